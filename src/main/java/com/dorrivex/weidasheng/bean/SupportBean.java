/*
 * One support record: supporter name, avatar path and amount as a string.
 */
package com.dorrivex.weidasheng.bean;

public class SupportBean extends BaseBean {

    /**
     * user_name : user_name
     * headimg:"/library/路径/",
     * money:"金额",
     */
    public String headimg;
    public String money;
    public String user_name;
}
