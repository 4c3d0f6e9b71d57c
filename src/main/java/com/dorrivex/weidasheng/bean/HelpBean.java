package com.dorrivex.weidasheng.bean;

import java.util.List;

public class HelpBean extends BaseBean {

    /**
     * id : id
     * title : 标题
     * cate_name : 分类
     */
    public String id;
    public String title;
    public String cate_name;

    /**
     * list nests HelpBean items, so one type serves as both category and entry.
     */
    public List<HelpBean> list;

}
