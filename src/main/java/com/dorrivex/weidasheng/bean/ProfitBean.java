package com.dorrivex.weidasheng.bean;

public class ProfitBean extends BaseBean {

    /**
     * nickname : 昵称
     * user_id : 用户id
     * old_value : 变化数值
     * value : 收入数值
     * type : 来源
     * add_time : 时间戳
     * id : 明细id
     * info : 描述
     */
    public String nickname;
    public String user_id;
    /**
     * old_value and value are text, so parse both before computing a change.
     */
    public String old_value;
    public String sure;
    public String value;
    public String type;
    public String add_time;
    public String id;
    public String info;
    /**
     * Rows without a moneyType count as diamonds, because the default is "1".
     */
    public String moneyType = "1";  // 1 钻石  2 金币
    public String group_balance;
    public String author_money;
}
