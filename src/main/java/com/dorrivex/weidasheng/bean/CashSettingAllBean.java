/*
 * Holds the full withdrawal setup in one response: the withdrawal settings plus the user's Alipay
 * accounts and bank cards. Both lists use CashSettingBean, whose fields cover Alipay and bank-card
 * keys alike.
 */
package com.dorrivex.weidasheng.bean;

import java.util.List;

public class CashSettingAllBean extends BaseBean {

    /**
     * withdrawSet : {"alipay_id":"支付宝","add_time":"申请时间","id":"设置id","auto_withdraw_date":"自动提现日期（0-28日，30日，31日）","is_auto_withdraw":"是否自动提现（是否开启自动提现）【0，1】","bank_id":"银行卡id","withdraw_count_type":"账号类型（银行卡，微信，支付宝，微信）","user_id":"用户id"}
     * appAlipayList : [{"alipay_number":"支付宝账号","alipayholder":"支付宝账号持有人","user_id":"用户id","id":"数据id","alipay_id":"支付宝二维码id","withdraw_count_type":"账号类型（银行卡、微信、支付宝、微信）"}]
     * bankCardList : [{"cardholder":"持卡人","card_type_item":"银行卡类型（借记卡、信用卡）","bank_card_tail":"银行卡尾号","id":"数据id","reserve_tel":"预留手机号","bank_id":"银行卡id","card_number":"支付宝真实名","card_type":"银行卡所属银行","user_id":"用户id","withdraw_count_type":"账号类型（银行卡、微信、支付宝、微信）"}]
     */

    public DrawSetBean withdrawSet;
    /**
     * Entries here normally fill only the Alipay fields of CashSettingBean, and the bank-card
     * fields stay null.
     */
    public List<CashSettingBean> appAlipayList;
    /**
     * Entries here fill the bank-card fields, and the Alipay fields stay null unless the JSON also
     * carries them.
     */
    public List<CashSettingBean> bankCardList;
}
