/*
 * Represents a collected item with its author and a nested info block, plus a media section for
 * collected material. Two local flags support list selection and edit mode.
 */
package com.dorrivex.weidasheng.bean;

public class CollectionBean extends BaseBean {

    /**
     * add_time : 时间戳
     * diy_id : DIYid
     * author_id : 作者ID
     * title : 标题
     * cover : 封面
     * info : {"add_time":1576479383,"nickname":"反倒是","id":"7","title":"反倒是","cover":""}
     */
    public String add_time;
    public String diy_id;
    public String author_id;
    public String title;
    public String cover;
    public String tag;
    public String nickname;
    public String headimg;
    /**
     * Declared as an int, so the value is 0 when the key is absent.
     */
    public int works_num;

    /**
     * Nested summary of the collected work, holding its own id, title, cover, nickname and time,
     * separate from the top-level fields.
     */
    public InfoBean info;

    // 媒材内容
    public String make_num;
    /**
     * Prices are kept as strings, so any arithmetic first has to parse them.
     */
    public String price;
    public String make_vip_level;   // 成为VIP等级
    public String gold_price;   // 金币金额
    public String diamond_price; // 钻石金额
    public String matter_type;
    public String article_id;
    public String pic_one;
    public String type;
    public String video_id;
    public String content;
    public String pic_two;
    public String name;
    public String pic_three;
    public String msg_id;

    /**
     * Local selection state for edit lists; it starts unchecked and is not among the documented
     * server keys.
     */
    public boolean isCheck = false;
    /**
     * Local switch that shows whether the item can be edited or selected, defaulting to off.
     */
    public boolean isEditAble = false;

    public static class InfoBean extends BaseBean {
        /**
         * add_time : 1576479383
         * nickname : 反倒是
         * id : 7
         * title : 反倒是
         * cover : 封面
         */
        public String add_time;
        public String nickname;
        public String id;
        public String title;
        public String cover;
    }
}
