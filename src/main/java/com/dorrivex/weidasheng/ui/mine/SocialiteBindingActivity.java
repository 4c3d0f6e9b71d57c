/*
 * Links the account to a third-party login (WeChat, QQ or Weibo through their SDKs) and shows
 * which links already exist. On start, bindingStatus fetches flags and marks each bound row. A tap
 * stores the provider in the shared type field and starts that SDK's authorization. The WeChat
 * code comes back as a broadcast caught by WXBindingReceiver, the QQ result comes through
 * onActivityResult into QQUiListener, and the Weibo result comes to SinaAuthListener. Each path
 * ends in bindingSocialite, which sends a SocialiteBean and, on success, marks the row chosen by
 * type, so type must still name the provider that started the flow.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.BaseBean;
import com.dorrivex.weidasheng.bean.SocialiteBean;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.MyLog;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.StatusBarUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialiteBindingActivity extends BaseActivity {

    /**
     * These rows also act as status labels; their text is set to "已绑定" once a link is confirmed.
     */
    @BindView(R.id.wxbinding)
    TextView wxbinding;
    @BindView(R.id.wbbinding)
    TextView wbbinding;
    @BindView(R.id.qqbinding)
    TextView qqbinding;

    @Override
    protected int inflateView() {
        return R.layout.activity_socialite_binding;
    }

    @Override
    protected void onInitView() {
        appBar.setCenter("第三方绑定");
        bindingStatus();
        StatusBarUtil.StatusBarLightMode(baseActivity);
        StatusBarUtil.setStatusBarColor(baseActivity, R.color.white);
    }

    @Override
    @OnClick({R.id.wxbinding, R.id.wbbinding, R.id.qqbinding})
    protected void onClickView(View view) {
        super.onClickView(view);
        switch (view.getId()) {
            case R.id.wxbinding:
                // 只注册一次，避免重复接收
                if (receiver == null) {
                    receiver = new WXBindingReceiver();
                    IntentFilter filter = new IntentFilter(WXBindingReceiver.WECHAT_BINDING_CODE);
                    // From API 33 a receiver registered at runtime needs an export flag;
                    // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app. The receiver
                    // stays registered until onDestroy.
                    if (Build.VERSION.SDK_INT >= 33) {
                        registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
                    } else {
                        registerReceiver(receiver, filter);
                    }
                }
                // Set before authorization starts because the receiver and the listeners read type
                // later, when they build the request.
                type = "wechat";
                weixinLogin();
                break;
            case R.id.wbbinding:
                type = "weibo";
                // This tap only records type and shows a "not supported" toast.
                MyToastUtil.showToast(baseActivity, "暂未支持");
                break;
            case R.id.qqbinding:
                type = "qq";
                qqLogin();
                break;
        }
    }

    // socialite bindingObj
    static class BindingObj extends BaseBean {
        public int is_qq;
        public int is_weibo;
        public int is_weixin;
    }

    /**
     * Null until bindingStatus succeeds; bindingSocialite updates its flags only when it is
     * present.
     */
    BindingObj bindingObj;

    /**
     * 查看第三方登录绑定状态
     */
    private void bindingStatus() {
        new IClientUtil(baseActivity).bindingStatus(new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);
                // If parsing gives null, all three rows keep their layout text.
                bindingObj = IParserUtil.parseObject(object.toString(), BindingObj.class);
                if (bindingObj != null) {
                    if (bindingObj.is_qq == 1) {
                        qqbinding.setText("已绑定");
                    }
                    if (bindingObj.is_weibo == 1) {
                        wbbinding.setText("已绑定");
                    }
                    if (bindingObj.is_weixin == 1) {
                        wxbinding.setText("已绑定");
                    }
                }
            }
        });
    }


    /**
     * A non-static inner class, so onReceive can read the activity's type and call
     * bindingSocialite.
     */
    public class WXBindingReceiver extends BroadcastReceiver {
        /**
         * The registration filter is built from this same constant, so a broadcast must use
         * exactly this action string to reach the receiver.
         */
        public static final String WECHAT_BINDING_CODE = "wechat.binding.code";

        @Override
        public void onReceive(Context context, Intent intent) {
            // The "code" extra becomes the bean's code; if the extra is missing, getStringExtra
            // gives null and that null is sent as it is.
            String wechatCode = intent.getStringExtra("code");
            SocialiteBean socialiteBean = new SocialiteBean();
            socialiteBean.code = wechatCode;
            socialiteBean.type = type;
            bindingSocialite(socialiteBean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check is needed because the receiver exists only after a WeChat tap, and
        // unregistering a receiver that was never registered throws.
        if (receiver != null) unregisterReceiver(receiver);
    }

    /**
     * Defaults to "qq", so an activity result that arrives before any tap is passed to the QQ SDK.
     */
    private String type = "qq";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are routed by the last tapped provider; when type is "wechat", neither branch
        // runs and the result is dropped.
        if ("qq".equals(type)) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new QQUiListener());
        } else if ("weibo".equals(type) && mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    // weixin 广播
    private WXBindingReceiver receiver;

    // weibo AccessToken
    private Oauth2AccessToken mAccessToken;
    // weibo Auth
    private AuthInfo mAuthInfo;
    // weibo sso
    private SsoHandler mSsoHandler;
    // weixin binding Api
    private IWXAPI mWeixinAPI;
    //qq logon
    private Tencent mTencent;

    private void weiboLogin() {
        // AuthInfo is built once and reused, while each call creates a new SsoHandler for its own
        // authorization.
        if (mAuthInfo == null) {
            mAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        }
        mSsoHandler = new SsoHandler(SocialiteBindingActivity.this, mAuthInfo);
        mSsoHandler.authorize(new SinaAuthListener());
    }

    private void weixinLogin() {
        if (mWeixinAPI == null) {
            // The API object is created once, but the installed-app check runs on every tap.
            mWeixinAPI = WXAPIFactory.createWXAPI(SocialiteBindingActivity.this, "YOUR_WEIXIN_APP_ID", true);
        }
        if (!mWeixinAPI.isWXAppInstalled()) {
            MyToastUtil.showToast(baseActivity, "没有安装微信应用！");
        } else {
            mWeixinAPI.registerApp("YOUR_WEIXIN_APP_ID");
            SendAuth.Req req = new SendAuth.Req();
            // The scope asks for user info, and the "binding" state string is sent along with the
            // request.
            req.scope = "snsapi_userinfo";
            req.state = "binding";
            mWeixinAPI.sendReq(req);
        }
    }

    private void qqLogin() {
        if (mTencent == null) {
            // Created lazily with the application context; login opens only when no session is
            // valid, so a tap while a session is still live starts nothing.
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        }
        MyLog.i("session=>" + mTencent.isSessionValid());
        if (!mTencent.isSessionValid()) {
            mTencent.login(SocialiteBindingActivity.this, "get_user_info,add_t", new QQUiListener());
        }
    }

    private void bindingSocialite(SocialiteBean socialiteBean) {
        new IClientUtil(baseActivity).bindingSocialite(socialiteBean, new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);
                // The row is chosen from the current type, and the cached flag is set along with
                // the label so bindingObj stays in step with the screen.
                if ("wechat".equals(type)) {
                    wxbinding.setText("已绑定");
                    if (bindingObj != null) {
                        bindingObj.is_weixin = 1;
                    }
                } else if ("qq".equals(type)) {
                    qqbinding.setText("已绑定");
                    if (bindingObj != null) {
                        bindingObj.is_qq = 1;
                    }
                } else if ("weibo".equals(type)) {
                    wbbinding.setText("已绑定");
                    if (bindingObj != null) {
                        bindingObj.is_weibo = 1;
                    }
                }
            }

            @Override
            public void dataFailure(String message) {
                // A failure goes only to the base handler; no label or flag changes.
                super.dataFailure(message);

            }


        });
    }

    /**
     * 微博认证授权回调类。
     * 1. SSO 授权时，需要在 {@link #onActivityResult} 中调用
     * {@link SsoHandler#authorizeCallBack} 后，该回调才会被执行。
     * 2. 非 SSO 授权时，当授权结束后，该回调就会被执行。
     */
    private class SinaAuthListener implements WeiboAuthListener {
        @Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            // A Weibo request carries the uid and token rather than a code.
            SocialiteBean socialiteBean = new SocialiteBean();
            socialiteBean.uid = mAccessToken.getUid();
            socialiteBean.access_token = mAccessToken.getToken();
            socialiteBean.type = type;
            bindingSocialite(socialiteBean);
        }

        @Override
        public void onCancel() {
            MyToastUtil.showToast(baseActivity, "取消授权");
        }

        @Override
        public void onWeiboException(WeiboException e) {
            MyLog.e("Auth exception : " + e.getMessage());
        }
    }


    /**
     * 自定义监听器实现IUiListener接口后，需要实现的3个方法
     * onComplete完成 onError错误 onCancel取消
     */

    private class QQUiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            try {
                // The result is cast to a JSONObject; if access_token is missing, JSONException is
                // thrown, its stack trace is printed and no binding request is sent.
                JSONObject jo = (JSONObject) o;
                MyLog.i("qq login result received");
                SocialiteBean socialiteBean = new SocialiteBean();
                socialiteBean.access_token = jo.getString("access_token");
                socialiteBean.type = type;
                bindingSocialite(socialiteBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            // Errors are only logged, and onCancel does nothing, so the row keeps its current text
            // in both cases.
            MyLog.i("qq login error=>" + uiError.errorMessage);
        }

        @Override
        public void onCancel() {
        }
    }
}
