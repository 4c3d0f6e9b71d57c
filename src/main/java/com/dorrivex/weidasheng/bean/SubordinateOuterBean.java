/*
 * Paged subordinate result: the total count as a string and the users in this page.
 */
package com.dorrivex.weidasheng.bean;

import java.util.List;

public class SubordinateOuterBean extends BaseBean {

    /**
     *  usersinfo:a,
     *  count:c
     */
    public String count;
    /**
     * Null when the JSON omits the key, since this list has no initializer.
     */
    public List<SubordinateBean> usersinfo; // 下级列表
}
