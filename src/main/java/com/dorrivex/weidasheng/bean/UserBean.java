package com.dorrivex.weidasheng.bean;

/**
 * 用户信息
 */
public class UserBean extends BaseBean {

    /**
     * headimg : 头像
     * phone : 手机号
     * nickname : 昵称
     * openid : 唯一标识
     * user_id : 用户id
     * is_group : 合伙人数据类型
     * id : 键id
     */
    public String sign;
    public String openid;
    public String nickname;
    public String id;
    public String phone;
    public String user_id;
    /**
     * is_group defaults to the text "0", so an unset user reads as group type 0.
     */
    public String is_group = "0";
    public String group_balance;
    public String level;
    public String headimg;
    public String status;
    public String token;
    public String type;
    public String homeimg;
    public String money;
    public String add_time;
    public String content;
    public int collect_num; // 用户作品
    public int buy;  // 用户购买
    public String author_money;  // 用户作品收入
    /**
     * is_register starts at 0.
     */
    public int is_register = 0;
    /**
     * is_follow starts at 2, the not-following value, so an unset user counts as not followed.
     */
    public int is_follow = 2;   // 0 1为关注 2为未关注
    public String author_auth;
    /**
     * follow_num defaults to "0" as text, not null.
     */
    public String follow_num = "0";
}
