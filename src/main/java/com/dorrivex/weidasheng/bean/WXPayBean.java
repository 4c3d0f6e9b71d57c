package com.dorrivex.weidasheng.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class WXPayBean extends BaseBean {

    /**
     * timestamp : 时间戳
     * order_id : 订单id
     * partnerid : YOUR_PARTNER_ID
     * noncestr : 随机串
     * sign : 签名
     * prepayid : 预支付id
     * appid : YOUR_APP_ID
     * package : Sign=WXPay
     */
    public int timestamp;
    public String order_id;
    public String partnerid;
    public String noncestr;
    public String sign;
    public String prepayid;
    public String appid;
    /**
     * package is a Java keyword, so the field is named packageX and JSONField maps it to the
     * package key.
     */
    @JSONField(name = "package")
    public String packageX;
}
