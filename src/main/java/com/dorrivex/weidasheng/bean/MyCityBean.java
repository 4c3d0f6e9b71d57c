/*
 * A city under a province, holding its parent province id and its counties.
 */
package com.dorrivex.weidasheng.bean;

import java.util.ArrayList;
import java.util.List;

public class MyCityBean extends MyAreaBean {
    public String provinceId;
    /**
     * Starts as an empty list, so callers can add to it without a null check.
     */
    public List<MyCountyBean> data = new ArrayList<>();
}
