/*
 * Groups diamond transaction records under one period label, such as a month span.
 */
package com.dorrivex.weidasheng.bean;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailBean extends BaseBean {
    /**
     * groupName : 1个月
     * orderHistoryList:[]
     */

    public String groupName;
    /**
     * Starts empty, so iterating a group is safe without a null check.
     */
    public List<MyOrderBean> orderHistoryList = new ArrayList<>();
}
