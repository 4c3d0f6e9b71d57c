/*
 * One subordinate user in the team list, with profile, join time, date label, id and group flag.
 */
package com.dorrivex.weidasheng.bean;

public class SubordinateBean extends BaseBean {

    /**
     *  headimg:lf,
     *  nickname:nn,
     *  phone:ph,
     *  add_time:AT,
     *  date_time:"今天"
     *  id:id
     */

    //我的下级
    public String headimg;
    public String nickname;
    public String phone;
    public String add_time;
    public String date_time;
    public String id; // 下级id
    /**
     * Not among the documented keys; it is null unless something sets it.
     */
    public String superiorName;
    public String is_group;
}
