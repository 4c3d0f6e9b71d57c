/*
 * Receives WeChat SDK callbacks through the intent it is started with or that is delivered again
 * later. It forwards a successful authorization code as a broadcast inside the app.
 */
package com.dorrivex.weidasheng.wxapi;

import android.content.Intent;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录/绑定的回调：把授权 code 广播给发起请求的页面（state 为 login 或 binding）
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected int inflateView() {
        return 0;
    }

    @Override
    protected void onInitView() {
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_id));
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so getIntent returns the latest delivery rather than the first one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            // The action is built from the request state, e.g. state login gives
            // wechat.login.code; setPackage keeps the broadcast inside this app.
            sendBroadcast(new Intent("wechat." + resp.state + ".code").setPackage(getPackageName()).putExtra("code", resp.code));
        }
        // Runs for every response, including failed or cancelled authorizations and non-auth
        // responses.
        myActivityUtil.stackBack();
    }
}
