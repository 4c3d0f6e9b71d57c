/*
 * Shows the user's balance and a set of recharge amounts from the server, lets the user pick one
 * amount and a payment channel, and opens that channel's payment screen. onInitView reads an
 * optional purchase object, sizes the amount tiles, requests the balance page and starts listening
 * to the channel radio group. The balance reply fills in the name, the balance and one tile per
 * amount. Pressing pay needs a loaded balance and a picked amount, and the recharge reply opens
 * the Alipay or WeChat activity for a result. onResult then either returns the purchase object,
 * marked as charged, or opens the completion screen.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.BaseBean;
import com.dorrivex.weidasheng.bean.PayBean;
import com.dorrivex.weidasheng.bean.WXPayBean;
import com.dorrivex.weidasheng.ui.diy.DIYDetailActivity;
import com.dorrivex.weidasheng.util.DimenUtil;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.MyLog;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.StatusBarUtil;
import com.dorrivex.weidasheng.util.demo.AlipayActivity;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.wxapi.WXPayEntryActivity;

import java.io.Serializable;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class BalanceActivity extends BaseActivity {
    @BindView(R.id.nickname)
    TextView nickName;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;
    @BindView(R.id.order_group)
    RadioGroup radioGroup;
    @BindView(R.id.pay)
    View pay;

    /**
     * Channel code sent with the recharge: "1" for weixinpay and "2" for aliypay, matching the
     * branches in the recharge reply. It starts as "1", so pay works even if the user never
     * touches the group.
     */
    String chargeType = "1";
    /**
     * Stays null until the balancePage reply arrives; pay does nothing while it is null.
     */
    BalanceBean balanceBean;
    /**
     * The amount tiles are not inside one RadioGroup, so this field is how onRadioClickListener
     * unchecks the previous choice.
     */
    RadioButton currentRadioButton;
    /**
     * Taken from the checked tile's tag. It is sent as the recharge amount and passed to the
     * completion screen.
     */
    BalanceBean.QuotaBean currentQuotaBean;
    /**
     * Defaults only; onInitView replaces both before any tile is built.
     */
    int itemWidth = 300;
    int itemHeight = 100;
    DIYDetailActivity.DiyBuyObj buyObj;

    @Override
    protected int inflateView() {
        return R.layout.activity_balance;
    }

    @Override
    protected void onInitView() {
        appBar.setCenter("余额");
        // When this is null, onResult opens the completion screen instead of returning to a
        // purchase.
        buyObj = myActivityUtil.getObject(DIYDetailActivity.DiyBuyObj.class);
        // Two tiles fit per row at a 3:1 shape. For example, a 1080 px wide screen gives tiles of
        // 540 x 180.
        itemWidth = DimenUtil.getScreenWidth(baseActivity) / 2;
        itemHeight = itemWidth / 3;
        balancePage();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Ids other than the two channel buttons leave chargeType unchanged.
                switch (i) {
                    case R.id.weixinpay:
                        chargeType = "1";
                        break;
                    case R.id.aliypay:
                        chargeType = "2";
                        break;
                }
            }
        });

        StatusBarUtil.StatusBarLightMode(baseActivity);
        StatusBarUtil.setStatusBarColor(baseActivity, R.color.white);
    }

    /**
     * Gives the amount tiles single-choice behaviour. It checks the clicked button, unchecks the
     * previous one unless the same tile was clicked again, and remembers the button and its
     * QuotaBean.
     */
    private View.OnClickListener onRadioClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RadioButton radioButton = (RadioButton) view;
            radioButton.setChecked(true);

            if (currentRadioButton != null && currentRadioButton != radioButton) {
                currentRadioButton.setChecked(false);
            }
            currentRadioButton = radioButton;
            // The tag was set in addItem, so every tile's tag is a QuotaBean.
            currentQuotaBean = (BalanceBean.QuotaBean) view.getTag();
            MyLog.i("money=>" + currentQuotaBean.money_quota);
        }
    };

    @Override
    @OnClick({R.id.pay})
    protected void onClickView(View view) {
        super.onClickView(view);
        switch (view.getId()) {
            case R.id.pay:
                // A press before the balance page has loaded does nothing.
                if (balanceBean != null) {
                    if (currentQuotaBean == null) {
                        MyToastUtil.showToast(baseActivity, "请选择充值金额");
                        break;
                    }

                    if ("0".equals(chargeType)) {
                        MyToastUtil.showToast(baseActivity, "请选择支付方式");
                        break;
                    }

                    final String money = currentQuotaBean.money_quota;
                    // chargeType is read when the reply arrives, not when the request is sent, so
                    // changing the channel while the request is running changes which payment
                    // screen opens.
                    new IClientUtil(baseActivity).moneyRecharge(money, chargeType, new ICallback() {
                        @Override
                        public void dataSuccess(Object data, String hint) {
                            super.dataSuccess(data, hint);
                            PayBean payBean = IParserUtil.parseObject(data.toString(), PayBean.class);
                            MyLog.i("orderInfo=>" + payBean.pay_info);

                            if ("2".equals(chargeType)) {
                                // Alipay gets the whole PayBean. For WeChat, pay_info is parsed
                                // again into a WXPayBean.
                                myActivityUtil.toActivityWithObjectForResult(AlipayActivity.class, payBean);
                            } else if ("1".equals(chargeType)) {
                                WXPayBean wxPayBean = IParserUtil.parseObject(payBean.pay_info, WXPayBean.class);
                                myActivityUtil.toActivityWithObjectForResult(WXPayEntryActivity.class, wxPayBean);
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onResult(Intent data) {
        super.onResult(data);
        if (data != null) {
            // The type of the pay_success extra tells which channel finished. Any other value, or
            // no value at all, does nothing.
            Serializable pay_success = data.getSerializableExtra("pay_success");
            if (pay_success instanceof PayBean) {//支付宝
                if (buyObj != null) {
                    // The purchase flow gets its object back, flagged as charged, under the key
                    // buy_obj.
                    buyObj.isCharge = true;
                    myActivityUtil.stackBackWithObject(buyObj, "buy_obj");
                } else {
                    myActivityUtil.toActivityWithObject(ChargeCompleteActivity.class, currentQuotaBean);
                }
            } else if (pay_success instanceof WXPayBean) {
                if (buyObj != null) {
                    buyObj.isCharge = true;
                    myActivityUtil.stackBackWithObject(buyObj, "buy_obj");
                } else {
                    myActivityUtil.toActivityWithObject(ChargeCompleteActivity.class, currentQuotaBean);
                }
            }
        }
    }

    /**
     * Inflates one tile per quota, sized itemWidth x itemHeight and labelled with the amount plus
     * 金币. An empty list adds nothing. Tiles are only appended, so each call adds a full new set.
     */
    private void addItem(List<BalanceBean.QuotaBean> quota) {

        for (BalanceBean.QuotaBean quotaBean : quota) {
            View viewLayout = LayoutInflater.from(baseActivity).inflate(R.layout.balance_charge_item, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(itemWidth, itemHeight);
            viewLayout.setLayoutParams(params);

            RadioButton radioButton = (RadioButton) viewLayout.findViewById(R.id.radio);
            radioButton.setText(quotaBean.money_quota + "金币");
            radioButton.setTag(quotaBean);
            radioButton.setOnClickListener(onRadioClickListener);

            flowLayout.addView(viewLayout);
        }
    }

    /**
     * Called once from onInitView. The reply fills the header text and builds the amount tiles.
     */
    private void balancePage() {
        new IClientUtil(baseActivity).balancePage(new ICallback() {
            @Override
            public void dataSuccess(Object data, String hint) {
                super.dataSuccess(data, hint);
                balanceBean = IParserUtil.parseObject(data.toString(), BalanceBean.class);
                nickName.setText(balanceBean.nickname);
                balance.setText(balanceBean.money);
                addItem(balanceBean.quota);
            }
        });
    }

    /**
     * Filled field by field from the server JSON by IParserUtil. Money values stay strings and are
     * shown exactly as received.
     */
    public static class BalanceBean extends BaseBean {
        public String user_id;
        public String nickname;
        public String money;

        public List<QuotaBean> quota;

        public static class QuotaBean extends BaseBean {
            public String id;
            public String money_quota;
            public String add_time;
            public String sort;
        }
    }
}
