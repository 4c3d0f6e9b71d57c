/*
 * Sign-in screen that offers two local login tabs in a pager plus third-party authorization
 * through the QQ, WeChat and Weibo SDKs. A button click records the provider in type and starts
 * that provider's flow. The result comes back through a listener, onActivityResult or a broadcast
 * receiver, and the handler that receives it builds a SocialiteBean stamped with type.
 * loginSocialite then sends that bean to the server and either opens the phone-binding screen or
 * stores the user and opens the main screen. type must be set before a flow starts, because each
 * result path reads it.
 */
package com.dorrivex.weidasheng.ui.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.SocialiteBean;
import com.dorrivex.weidasheng.bean.UserBean;
import com.dorrivex.weidasheng.ui.MainActivity;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.MyLog;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.view.MySwipeViewPager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    MySwipeViewPager viewPager;
    @BindView(R.id.custom_login)
    View customLogin;

    /**
     * Created on the first QQ click and reused; its session state decides whether qqLogin starts a
     * new login.
     */
    private Tencent mTencent;
    /**
     * Created on the first WeChat click and reused for later attempts.
     */
    private IWXAPI mWeixinAPI;
    /**
     * Stays null until the first WeChat click registers it; onDestroy relies on that null to
     * decide whether to unregister.
     */
    private WXLoginReceiver receiver;
    /**
     * Provider of the flow in progress; onActivityResult uses it to route results, and each result
     * handler copies it into the SocialiteBean sent to the server.
     */
    private String type = "qq";//授权类型(qq/wechat/weibo)

    /**
     * Replaced on each weiboLogin call; onActivityResult forwards Weibo results to it only when it
     * is non-null.
     */
    private SsoHandler mSsoHandler;

    /**
     * 微博授权得到的 Token
     */
    private Oauth2AccessToken mAccessToken;
    private AuthInfo mAuthInfo;

    @Override
    protected int inflateView() {
        return R.layout.activity_login;
    }

    @Override
    protected void onInitView() {
        appBar.setLeftShow(false);
        appBar.setCenter("注册登录");

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // The adapter puts phone-code login at index 0 and password login at index 1, so selecting
        // item 1 opens the password tab first.
        viewPager.setCurrentItem(1);
    }

    @Override
    @OnClick({R.id.qq, R.id.wechat, R.id.weibo, R.id.custom_login})
    protected void onClickView(View view) {
        super.onClickView(view);
        switch (view.getId()) {
            // The Weibo button records the provider and shows a not-supported toast; no
            // authorization starts from this branch.
            case R.id.weibo:
                type = "weibo";
                MyToastUtil.showToast(baseActivity, "暂未支持");
                break;
            case R.id.wechat:
                // The receiver is registered on the first WeChat click and kept until onDestroy,
                // so repeated clicks don't register duplicates.
                if (receiver == null) {
                    receiver = new WXLoginReceiver();
                    IntentFilter filter = new IntentFilter(WXLoginReceiver.WECHAT_LOGIN_CODE);
                    // On API 33 and later, the RECEIVER_NOT_EXPORTED flag keeps broadcasts from
                    // other apps from reaching this receiver.
                    if (Build.VERSION.SDK_INT >= 33) {
                        registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
                    } else {
                        registerReceiver(receiver, filter);
                    }
                }

                // The receiver reads type when the broadcast arrives, so this value must still be
                // current at that moment.
                type = "wechat";
                weixinLogin();
                break;
            case R.id.qq:
                type = "qq";
                qqLogin();
                break;
            case R.id.custom_login:
                // Goes to the main screen without any login request, then calls stackBack on the
                // activity helper.
                myActivityUtil.toActivity(MainActivity.class);
                myActivityUtil.stackBack();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routing depends on the provider clicked last. QQ results go to the Tencent SDK with a
        // new QQUiListener, and Weibo results go to the SSO handler if one exists. Any other type
        // is ignored here.
        if ("qq".equals(type)) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new QQUiListener());
        } else if ("weibo".equals(type) && mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 微博登录
     */
    private void weiboLogin() {
        // AuthInfo is built once and reused, while the SsoHandler below is rebuilt on each call.
        if (mAuthInfo == null) {
            mAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        }
        mSsoHandler = new SsoHandler(this, mAuthInfo);

        mSsoHandler.authorize(new SinaAuthListener());
    }

    /**
     * 微信登录
     */
    private void weixinLogin() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        if (mWeixinAPI == null) {
            mWeixinAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        }

        // Stops with a toast when the WeChat app is missing, before registering or sending
        // anything.
        if (!mWeixinAPI.isWXAppInstalled()) {
            MyToastUtil.showToast(baseActivity, "没有安装微信应用！");
            return;
        }

        // 将该app注册到微信
        mWeixinAPI.registerApp("YOUR_WECHAT_APP_ID");

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat echoes the state value back with its response, alongside the code requested under
        // the user-info scope.
        req.state = "login";
        mWeixinAPI.sendReq(req);
    }

    /**
     * QQ登录
     */
    private void qqLogin() {
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        }
        MyLog.i("session=>" + mTencent.isSessionValid());
        // While the cached session is still valid, no login starts and no server call follows from
        // this click; otherwise QQUiListener receives the authorization result.
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "get_user_info,add_t", new QQUiListener());
        }
    }

    /**
     * Sends the provider credentials to the server and branches on is_register. A value of 0
     * copies the server's openid, headimg, nickname and type into the same bean and opens
     * LoginSocialitePhoneActivity to finish binding a phone. Any other value is treated as a
     * completed login.
     */
    private void loginSocialite(final SocialiteBean socialiteBean) {
        new IClientUtil(baseActivity).loginSocialite(socialiteBean, new ICallback() {
            @Override
            public void dataSuccess(Object object, String msg) {
                super.dataSuccess(object, msg);
                UserBean userBean = IParserUtil.parseObject(object.toString(), UserBean.class);
                if (userBean.is_register == 0) {//0未绑定，需绑定手机
                    socialiteBean.openid = userBean.openid;
                    socialiteBean.headimg = userBean.headimg;
                    socialiteBean.nickname = userBean.nickname;
                    socialiteBean.type = userBean.type;
                    MyToastUtil.showToast(baseActivity, "请绑定手机");
                    myActivityUtil.toActivityWithObject(LoginSocialitePhoneActivity.class, socialiteBean);
                } else {
                    // Order matters: the user is saved first, then existing activities are
                    // cleared, then MainActivity is opened, so the new screen starts after the
                    // clear.
                    MyApp.mSP.setUserBeanByJson(JSON.toJSONString(userBean));
                    MyApp.getInstance().destroyActivitys();
                    myActivityUtil.toActivity(MainActivity.class);
                }
            }

            @Override
            public void dataFailure(String msg) {
                super.dataFailure(msg);
            }
        });
    }

    /**
     * 微信登录接收到code后，获取用户信息
     */
    public class WXLoginReceiver extends BroadcastReceiver {

        /**
         * Action the receiver is registered for; the broadcast must carry the WeChat code in the
         * "code" extra.
         */
        public static final String WECHAT_LOGIN_CODE = "wechat.login.code";

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives a null code, which is still placed in the bean and sent.
            String code = intent.getStringExtra("code");
            final SocialiteBean bean = new SocialiteBean();
            bean.code = code;
            bean.type = type;
            loginSocialite(bean);
        }
    }

    /**
     * Receives QQ authorization results from both qqLogin and onActivityResult, and turns a
     * successful one into a server login.
     */
    private class QQUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            try {
                // The cast expects the SDK to deliver a JSONObject. A missing access_token raises
                // JSONException, which is only printed, so no server login happens.
                JSONObject jsonObject = (JSONObject) response;
                MyLog.i("qq login result=>" + response.toString());

                SocialiteBean bean = new SocialiteBean();
                bean.access_token = jsonObject.getString("access_token");
                bean.type = type;

                loginSocialite(bean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            MyLog.i("qq login error=>" + uiError.errorMessage);
        }

        /**
         * Cancelling QQ authorization shows nothing and leaves type unchanged.
         */
        @Override
        public void onCancel() {

        }
    }

    /**
     * 微博认证授权回调类。
     * SSO 授权时，需要在 {@link #onActivityResult} 中调用 {@link SsoHandler#authorizeCallBack} 后，
     * 该回调才会被执行。
     */
    private class SinaAuthListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            // The Weibo uid plus access token identify the user to the server.
            SocialiteBean bean = new SocialiteBean();
            bean.uid = mAccessToken.getUid();
            bean.access_token = mAccessToken.getToken();
            bean.type = type;

            loginSocialite(bean);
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


    private class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * Its length of 2 sets getCount, and its order must match getItem: index 0 is phone
         * verification and index 1 is password.
         */
        String[] labels = {"手机验证登录", "密码登录"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            if (position == 0) {
                fragment = new LoginPhoneFragment();
            } else if (position == 1) {
                fragment = new LoginPasswordFragment();
            } else {
                // Never reached while getCount is 2; any other position gets a blank fragment
                // rather than null.
                fragment = new Fragment();
            }
            return fragment;
        }


        @Override
        public int getCount() {
            return labels.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return labels[position];
        }

        /**
         * Skipping super stops FragmentPagerAdapter from detaching a page when it leaves the
         * screen, so both tabs keep their input and any running countdown.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 不销毁页面
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters only if a WeChat click registered the receiver; unregistering a receiver
        // that was never registered throws IllegalArgumentException.
        if (receiver != null) unregisterReceiver(receiver);
    }

    //TODO 调试用方法
    private void customLogin() {
        String phone = "13800000000";
        String password = "YOUR_PASSWORD";

        // Same request and success handling as the password tab's login, but with fixed values
        // instead of field input.
        new IClientUtil(baseActivity).login(MyTextUtil.getText(phone), MyTextUtil.getText(password), new ICallback() {
            @Override
            public void dataSuccess(Object object, String msg) {
                super.dataSuccess(object, msg);
                MyApp.mSP.setUserBeanByJson(JSON.toJSONString(object));
                MyApp.getInstance().destroyActivitys();
                startActivity(new Intent(baseActivity, MainActivity.class));
            }

            @Override
            public void dataFailure(String msg) {
                super.dataFailure(msg);
            }
        });
    }
}
