/*
 * Abstract base that supplies the id and name shared by province, city and county.
 */
package com.dorrivex.weidasheng.bean;

public abstract class MyAreaBean extends BaseBean {
    public String id;
    public String name;
}
