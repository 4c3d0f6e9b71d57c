package com.dorrivex.weidasheng.bean;

public class BankBean extends BaseBean {

    /**
     * last_use_time : 上次使用时间
     * reserve_tel : 预留手机号
     * user_id : 用户id
     * card_number : 用户银行卡号
     * bank_type : 银行类型（1、农业银行；2、中国银行；3、中国交通银行；4、中国建设银行；5、中国邮政；6、中国工商银行；7、中国招商银行；8、中国民生银行；9、中国浦发银行；10、华夏银行；11、中国光大银行；12、中国广发银行；13、中国农商银行；14、中国平安银行；15、中国银行；16、中国中信银行）
     * card_type : 银行卡所属银行
     * add_time : 添加时间
     * cardholder : 持卡人
     * id : 银行卡id
     * card_type_item : 银行卡类型（借记卡、信用卡）
     */
    public String id;
    public String user_id;
    public String cardholder;
    public String last_use_time;
    public String card_type_item;
    /**
     * bank_card_tail is not in the key list above, and card_number holds the full number.
     */
    public String bank_card_tail;
    public String reserve_tel;
    public String card_number;
    /**
     * bank_type is a numeric code kept as text. Match it against the codes listed above as
     * strings.
     */
    public String bank_type;
    public String card_type;
    public String add_time;

    /**
     * Local selection flag, false by default and not among the listed keys.
     */
    public boolean isSelected = false;
}
