package com.dorrivex.weidasheng.util.demo;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.bean.PayBean;
import com.dorrivex.weidasheng.util.MyLog;
import com.dorrivex.weidasheng.util.MyToastUtil;

/**
 * 支付宝支付。This build has no Alipay SDK, so no order can be paid here: the screen tells the
 * user and goes back without "pay_success", as a failed payment in WXPayEntryActivity does.
 */
public class AlipayActivity extends BaseActivity {

    @Override
    protected int inflateView() {
        return 0;
    }

    @Override
    protected void onInitView() {
        PayBean payBean = myActivityUtil.getObject(PayBean.class);
        if (payBean != null) {
            MyLog.i("alipay order=>" + payBean.order_id + " not paid: no Alipay client");
            MyToastUtil.showToast(this, "未安装支付宝，支付未完成");
        }
        myActivityUtil.stackBack();
    }
}
