/*
 * Groups subordinate users under one date label, such as the example in the comment.
 */
package com.dorrivex.weidasheng.bean;

import java.util.ArrayList;
import java.util.List;

public class MyUsersBean extends BaseBean {

    /**
     * date_time:"今天",
     * users:[]
     */
    public String date_time;
    /**
     * Starts empty, so a group with no users is never null.
     */
    public List<SubordinateBean> users = new ArrayList<>();

}
