package com.dorrivex.weidasheng.bean;

/**
 * One row for either an Alipay account or a bank card, so fields of the other kind stay null.
 */
public class CashSettingBean extends BaseBean {

    /**
     * alipay_number : 支付宝账号
     * alipayholder : 支付宝账号持有人
     * user_id : 用户id
     * id : 数据id
     * alipay_id : 支付宝二维码id
     * withdraw_count_type : 账号类型（银行卡、微信、支付宝、微信）
     * cardholder : 持卡人
     * card_type_item : 银行卡类型（借记卡、信用卡）
     * bank_card_tail : 银行卡尾号
     * reserve_tel : 预留手机号
     * bank_id : 银行卡id
     * card_number : 支付宝真实名
     * card_type : 银行卡所属银行
     */
    public String alipay_number;
    public String alipayholder;
    public String user_id;
    /**
     * id is an int here but a String in BankBean, so ids of the two types cannot be compared
     * directly.
     */
    public int id;
    public String alipay_id;
    public String withdraw_count_type;
    public String cardholder;
    public String card_type_item;
    public String bank_card_tail;
    public String reserve_tel;
    public String bank_id;
    public String card_number;
    public String card_type;
}
