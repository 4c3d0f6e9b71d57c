/*
 * A county, the lowest area level, linked to its city by cityId.
 */
package com.dorrivex.weidasheng.bean;

public class MyCountyBean extends MyAreaBean {
    public String cityId;
}
