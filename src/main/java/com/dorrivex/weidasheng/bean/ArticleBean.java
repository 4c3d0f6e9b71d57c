package com.dorrivex.weidasheng.bean;

/**
 * 文章
 */
public class ArticleBean extends BaseBean {

    /**
     * id : id
     * cate_id : 分类id
     * title : 标题
     * pic_one : 图1
     * pic_two : 图2
     * pic_three: 图3
     * add_time:发布时间
     * details_url:详情
     * make_details_url:制作详情
     */
    public String id;
    public String pic_one;
    public String pic_two;
    public String pic_three;
    public String cate_id;
    public String title;
    public String add_time;
    /**
     * Prices are kept as text and must be parsed before any arithmetic.
     */
    public String price;
    public String details_url;
    public String make_details_url;
    public String make_num;
    public String gold_price;   // 金币金额
    public String diamond_price; // 钻石金额

    /**
     * The fields below are not in the key list above.
     */
    public String pid;
    public String type;
    public String name;
    public String sort;
    public String url;
    public String click_num;

    /**
     * is_collect and is_buy are ints, while other flags in these beans are text, so check each by
     * its own type.
     */
    public int is_collect;
    public int is_buy; // 是否已购买
}
