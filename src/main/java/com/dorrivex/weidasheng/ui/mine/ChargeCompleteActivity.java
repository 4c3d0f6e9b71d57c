/*
 * Shows a payment-complete title and the quota amount handed over by the previous screen, with the
 * gold-coin label in front.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.widget.TextView;

import butterknife.BindView;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.R;

/**
 * Description:充值完成
 */

public class ChargeCompleteActivity extends BaseActivity {

    @BindView(R.id.money)
    TextView money;


    @Override
    protected int inflateView() {
        return R.layout.activity_charge_complete;
    }

    @Override
    protected void onInitView() {
        appBar.setCenter("支付完成");

        // Reads the QuotaBean passed by the launching screen through myActivityUtil.
        BalanceActivity.BalanceBean.QuotaBean quotaBean = myActivityUtil.getObject(BalanceActivity.BalanceBean.QuotaBean.class);
        money.setText("金币"+quotaBean.money_quota);
    }



}
