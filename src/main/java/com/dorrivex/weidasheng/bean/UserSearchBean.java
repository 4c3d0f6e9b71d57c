package com.dorrivex.weidasheng.bean;

public class UserSearchBean extends BaseBean {

    /**
     * nickname : 老用户
     * upnickname : 老用户
     */
    public String nickname;
    /**
     * upnickname is a separate name field from nickname.
     */
    public String upnickname;
}
