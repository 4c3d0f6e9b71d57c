/*
 * Support records grouped under one period label; the list starts empty.
 */
package com.dorrivex.weidasheng.bean;

import java.util.ArrayList;
import java.util.List;

public class SupportHistoryBean extends BaseBean {
    /**
     * groupName : 1个月
     * supportHistoryList:[]
     */

    public String groupName;
    public List<SupportBean> supportHistoryList = new ArrayList<>();

}
