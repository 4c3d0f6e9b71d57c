/*
 * Starts a WeChat payment from a WXPayBean obtained through myActivityUtil and handles its result.
 * onInitView reads the bean. getData creates the IWXAPI with the bean's appid, passes the
 * launching intent to handleIntent, then sends a PayReq built from the bean's fields. The result
 * arrives in onResp, through handleIntent here or in onNewIntent. Success returns the bean tagged
 * "pay_success", and other payment codes show a failure toast. api is assigned only in getData, so
 * onNewIntent depends on getData having run with a non-null bean.
 */
package com.dorrivex.weidasheng.wxapi;

import android.content.Intent;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.bean.WXPayBean;
import com.dorrivex.weidasheng.util.MyLog;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    private WXPayBean wxPayBean;

    @Override
    protected int inflateView() {
        return 0;
    }

    @Override
    protected void onInitView() {
        wxPayBean = myActivityUtil.getObject(WXPayBean.class);
        getData(wxPayBean);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Delivers a redelivered intent to this handler, which is how onResp is reached when the
        // activity is reused.
        api.handleIntent(intent, this);
    }

    /**
     * 发起微信支付，订单信息为空时直接返回
     *
     * @param entity 微信支付所需订单信息
     */
    private void getData(final WXPayBean entity) {
        // With no order data, no api is created and the activity just steps back.
        if (entity == null) {
            myActivityUtil.stackBack();
        } else {
            api = WXAPIFactory.createWXAPI(this, entity.appid);
            api.handleIntent(getIntent(), this);
            wxPay(entity);
        }
    }

    private void wxPay(WXPayBean entity) {
        PayReq request = new PayReq();
        request.appId = entity.appid;
        request.partnerId = entity.partnerid;
        request.prepayId = entity.prepayid;
        request.packageValue = entity.packageX;
        request.nonceStr = entity.noncestr;
        // PayReq takes the timestamp as a string, so the bean's value is converted here.
        request.timeStamp = String.valueOf(entity.timestamp);
        request.sign = entity.sign;
        api.sendReq(request);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    //5         微信支付
    //-1        错误
    //-2        用户取消
    //0         成功
    @Override
    public void onResp(BaseResp baseResp) {
        MyLog.i("onPayFinish, errCode=>" + baseResp.errCode + ", errStr=>" + baseResp.errStr + ", transaction=>" + baseResp.transaction);

        // Type 5 is the payment response, per the codes listed above; any other response type just
        // steps back without a toast.
        if (baseResp.getType() == 5) {
            if (baseResp.errCode == 0) {
                MyToastUtil.showToast(this, "微信支付成功");
                myActivityUtil.stackBackWithObject(wxPayBean, "pay_success");
            } else {
                // Any nonzero code lands here, both -1 (error) and -2 (user cancelled).
                MyToastUtil.showToast(this, "微信支付失败");
                cancelOrder(wxPayBean.order_id);
            }

        } else {
            myActivityUtil.stackBack();
        }
    }

    private void cancelOrder(String order_id) {
    }
}
