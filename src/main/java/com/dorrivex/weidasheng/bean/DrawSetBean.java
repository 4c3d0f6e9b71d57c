package com.dorrivex.weidasheng.bean;

public class DrawSetBean extends BaseBean {

    /**
     * alipay_id : 支付宝
     * add_time : 申请时间
     * id : 设置id
     * auto_withdraw_date : 自动提现日期（0-28日，30日，31日）
     * is_auto_withdraw : 是否自动提现（是否开启自动提现）【0，1】
     * bank_id : 银行卡id
     * withdraw_count_type : 账号类型（银行卡，微信，支付宝，微信）
     * user_id : 用户id
     */
    public String alipay_id;
    public String add_time;
    public int id;
    /**
     * Defaults to empty text rather than null, so string calls on it do not throw before a value
     * is set.
     */
    public String auto_withdraw_date="";
    /**
     * Text "0" or "1" per the list above, not a boolean.
     */
    public String is_auto_withdraw;
    public String bank_id;
    public String withdraw_count_type;
    public String user_id;
}
