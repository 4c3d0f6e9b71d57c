package com.dorrivex.weidasheng.bean;

/**
 * level is held as text, so compare it as a string, not a number.
 */
public class AgentBean extends BaseBean {

    /**
     * generalize_uid : 股东邀请码
     * name : 一级城市合伙人
     * group : 省-市-区
     * level : 等级（分为省、市、区）
     */
    public String generalize_uid;
    public String name;
    public String group;
    public String level;
}
