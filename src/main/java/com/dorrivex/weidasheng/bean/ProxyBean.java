package com.dorrivex.weidasheng.bean;

public class ProxyBean extends BaseBean {

    /**
     * reserve : 代理价格
     * name : 合伙人名称
     * id : 0
     * upgrade_amt : 升级费
     * isneed_upgrade : 是否可以升级（1是 0否）
     * headimg : 合伙人身份背景
     * level : 1
     */
    public int id;
    public String reserve;
    public String name;
    public String upgrade_amt;
    /**
     * isneed_upgrade is the text "1" or "0", so compare it with "1".
     */
    public String isneed_upgrade;
    public String headimg;
    public String level;
}
