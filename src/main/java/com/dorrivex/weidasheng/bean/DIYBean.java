package com.dorrivex.weidasheng.bean;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class DIYBean extends BaseBean {

    /**
     * Static final file names. Static fields are not written when an instance is serialized.
     */
    public final static String uiName = "ui.json";
    public final static String configName = "config.json";

    /**
     * diy_id : DIY_id
     * title : 标题
     * cover : 封面
     * video_url : 视频地址
     * add_time : 添加时间
     * label : ["标签1","标签2","标签3"]
     * like_num : 点赞数量
     * is_like : 当前用户是否点赞 0：否，1：是
     * user_id : 用户ID
     * nickname : 用户昵称
     * headimg : 用户头像
     * is_collect : 当前用户是否收藏
     */
    public String diy_id; // diy_id
    public String id;
    public String tpl_id;
    public String title; // 标题
    public String cover; // 封面
    public String video_url; // 视频地址
    public String add_time; // 添加时间
    /**
     * label stays null until set, so check it before iterating.
     */
    public List<String> label; // 标签
    public String tag;

    public String price;
    public String sead;
    public String pic;
    public String position;
    public String user_id;
    public String key;
    public String link;
    public String source;
    public String remark;
    public String data;
    public String alpha;
    public String duration;
    public String authorrewardvalue;
    public int is_collect;

    /**
     * is_buy starts at 0, so an instance that is not yet filled reads as not bought.
     */
    public int is_buy = 0;   // 是否已购买
    public String edit_type;  // 类型：video tpl font music
    public String make_vip_level;   // 制作VIP等级
    public String make_num;   // 制作消耗金币
    public String gold_price;   // 金币金额
    public String diamond_price; // 钻石金额

    // 评论部分
    public int is_like;
    public String like_num;
    public int is_comment;
    public String comment_num;
    /**
     * The frame size defaults to 300 by 300 as text. VideoBean defaults its frame size to 0.
     */
    public String frame_height="300";
    public String frame_width="300";

    // 评论列表
    public List<CommentBean> hot_comment;

    public String nickname;
    public String headimg;

    ///////////////////////////////////////////////////////////////////////////
    // 本地对象
    ///////////////////////////////////////////////////////////////////////////
    public List<AudioBean> tracks;
    /**
     * These local fields, like tracks above, are not in the key list and are filled on the device.
     */
    public String zipName;
    public String local_url;
    public String watermark_video_url;
    public ConfigBean configBean;


    /**
     * Each script line holds start and end as decimal text, for example 0.2 and 0.71, so parse
     * them before comparing.
     */
    public static class AudioBean extends BaseBean {
        /**
         * name : dingding
         * script : [{"start":"0.2","end":"0.71","content":"我是一个沉默的...","role":"A"},{"start":"0.71","end":"2.43","content":"<i>...尊重</i>","role":"B"}]
         * audio : 音频地址
         * id : 5
         */
        public String name;
        public String audio;
        public String id;
        public List<LineBean> script;
    }

    /**
     * One script line. role is a text label such as A or B.
     */
    public static class LineBean extends BaseBean {
        /**
         * start : 0.2
         * end : 0.71
         * content : 我是一个沉默的...
         * role : A
         */
        public String start;
        public String end;
        public String content;
        public String role;
    }

   ////////////////////////////////////////////////

    public JSONObject fontJsonObj;
    /**
     * path and assetsPath are plain strings, unlike the fastjson object above.
     */
    public String path;
    public String assetsPath;

}
