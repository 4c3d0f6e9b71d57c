/*
 * Promotion dashboard data: invite counts, personal and team income by day, month and in total,
 * the invite code, and profile details of the user and their upline.
 */
package com.dorrivex.weidasheng.bean;

public class PromoteMoneyBean extends BaseBean {

    /**
     * person_invitecount:自己邀请的人数,
     * team_invitecount:团队邀请的人数,
     * team_monthachive:团队月收入,
     * invite:代理邀请码,
     * team_hisincome:团队收入,
     * pay_user:是否为vip,
     * person_monthachive:个人月收入
     * agentcount: Integer 股东数量
     * sub_usercount:Integer 分享出去的视频数量
     * active_count:Integer 伪活跃用户数
     */
    public String access_money;
    /**
     * Every figure is held as a String, including those the JSON documents as Integer, so numeric
     * use needs parsing and a null or empty check.
     */
    public String person_invitecount;
    public String team_invitecount;
    public String team_monthachive;
    public String invite;
    public String team_hisincome;
    public String pay_user;
    public String person_monthachive;
    public String person_monthamt;
    /**
     * Stock-holder count and shared-video count, also sent in PromoteMoneyBusinessDataBean under
     * the same keys.
     */
    public String agentcount;
    public String sub_usercount;
    public String person_hisincome;

    public String headimg;
    public String nickname;
    public String upnick_name;
    public String phone;
    /**
     * The daily figures sit beside the monthly and historical ones and come as separate keys.
     */
    public String person_dayamt;    // 今日个人收入
    public String team_dayachive;   // 今日团队收入
    public String active_count;
    /**
     * Kept as text, so parse it before using it as a fraction.
     */
    public String incomeratio;  // 当月可提现比例
    public String recomment_tip;    // 推荐点击放大

}
