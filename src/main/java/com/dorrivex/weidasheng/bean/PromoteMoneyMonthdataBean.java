/*
 * Monthly subset of the promotion figures; it uses the same keys as PromoteMoneyBean, so one
 * payload can fill either class.
 */
package com.dorrivex.weidasheng.bean;

public class PromoteMoneyMonthdataBean extends BaseBean {

    /**
     * person_invitecount:自己邀请的人数,
     * team_invitecount:团队邀请的人数,
     * team_monthachive:团队月收入,
     * person_monthachive:个人月收入
     */
    public String person_invitecount;
    public String team_invitecount;
    public String team_monthachive;
    public String person_monthachive;

}
