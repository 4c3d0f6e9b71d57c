package com.dorrivex.weidasheng.bean;

import java.util.ArrayList;

public class VipBean extends BaseBean {

    /**
     * id : id
     * level : 会员等级
     * month : 月份
     * price : 购买金额
     * add_time : 开通时间
     * list : 描述
     */
    public String id;
    public String level;
    public String month;
    public String price;
    public String add_time;

    /**
     * list is declared as ArrayList, a concrete type, and stays null until set.
     */
    public ArrayList<VipBean> list;
}
