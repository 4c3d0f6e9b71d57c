package com.dorrivex.weidasheng.bean;

public class MyOrderBean extends BaseBean {

    /**
     * detailType:dt,
     * useraccountnum:UA,
     * money:m,
     * consume:c,
     * type:type,
     * add_time:AT
     */

    //钻石明细
    public String detailType;
    /**
     * All amounts are text, so parse money and consume before summing them.
     */
    public String useraccountnum;
    public String money;
    public String consume;//钻石消耗
    public String type; // 收入类型 1 资金收入 2 消费支出
    public String add_time; // 时间戳

}
