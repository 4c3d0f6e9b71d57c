package com.dorrivex.weidasheng.bean;

/**
 * A subset of the PromoteMoneyBean fields. Values listed as Integer are Strings here.
 */
public class PromoteMoneyBusinessDataBean extends BaseBean {
    /**
     * agentcount: Integer 股东数量
     * sub_usercount:Integer 分享出去的视频数量
     * person_hisincome:个人历史总收入
     * team_hisincome:团队历史总收入
     */
    public String agentcount;
    public String person_hisincome;
    public String sub_usercount;
    public String team_hisincome;
}
