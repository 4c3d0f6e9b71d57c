package com.dorrivex.weidasheng.bean;

import java.util.List;

public class CategoryBean extends BaseBean {

    /**
     * cate_id : 分类id
     * add_time : 时间戳
     * name : 名
     */
    public int cate_id;
    public int add_time;
    public String name;

    /**
     * Subcategories use the same type, so the tree can nest to any depth. This field is null until
     * set.
     */
    public List<CategoryBean> child;

}
