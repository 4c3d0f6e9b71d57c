/*
 * Payment order response: the order id, the payload for the payment SDK and the chosen channel.
 */
package com.dorrivex.weidasheng.bean;

public class PayBean extends BaseBean {

    /**
     * order_id : 订单id
     * pay_info : 加密信息
     * charge_type : 支付方式【1.微信、2支付宝】
     */
    public String order_id;
    public String pay_info;
    public String charge_type;

    /**
     * String constants, so compare them with charge_type using equals rather than ==.
     */
    public static final String charge_weixing = "1";
    public static final String charge_alipay = "2";

}
