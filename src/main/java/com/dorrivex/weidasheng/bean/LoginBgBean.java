package com.dorrivex.weidasheng.bean;

/**
 * 登录背景
 */
public class LoginBgBean extends BaseBean {

    /**
     * image : 图片
     */
    public String image="";

}
