package com.dorrivex.weidasheng.bean;

public class SocialiteBean extends BaseBean {

    /**
     * uid : 第三方登陆id
     * access_token : token
     * openid : 随机标识
     * headimg : 用户头像
     * nickname : 用户昵称
     * phone : 手机号
     * phoneCode : 验证码
     * type :来源【qq、新浪、微信】
     * code : 微信code
     */
    public String uid;
    public String access_token;
    public String openid;
    public String headimg;
    public String nickname;
    public String phone;
    public String phoneCode;
    /**
     * type holds the login source as text, and code is used only with WeChat, per the list above.
     */
    public String type;
    public String code;
}
