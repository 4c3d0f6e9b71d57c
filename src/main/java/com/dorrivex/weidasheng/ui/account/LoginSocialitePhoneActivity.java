/*
 * Phone-binding screen opened when a social login returns an account with no phone. It reads the
 * SocialiteBean handed over by the previous screen. The user can request a verification code, with
 * the same 60-second button countdown as the phone login tab. The phone and code are then added to
 * that bean and sent to the server. On success the returned user is stored, activities are cleared
 * and the main screen opens.
 */
package com.dorrivex.weidasheng.ui.account;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.SocialiteBean;
import com.dorrivex.weidasheng.ui.MainActivity;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;

public class LoginSocialitePhoneActivity extends BaseActivity {

    private static final int timerCount = 60;
    private int count = timerCount;
    private Handler handler = new Handler();
    /**
     * Countdown tick: it lowers count and, while count is positive, shows the remaining seconds
     * and reposts itself after 1000 ms. Starting from 60, the first tick shows "59s", and 59
     * seconds later the button is restored.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            count--;
            if (count > 0) {
                verify.setClickable(false);
                verify.setText(count + "s");
                handler.postDelayed(this, 1000);
            } else {
                verify.setClickable(true);
                verify.setText("获取验证码");
                handler.removeCallbacks(this);
            }
        }
    };
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.verify_code)
    TextView code;
    @BindView(R.id.verify_code_get)
    TextView verify;

    @BindView(R.id.login)
    View login;

    /**
     * Holds the provider credentials plus the openid, headimg, nickname and type that
     * LoginActivity copies in; it stays null if no object was passed.
     */
    SocialiteBean bean;

    @Override
    protected int inflateView() {
        return R.layout.activity_login_socialite_phone;
    }

    @Override
    public void onInitView() {
        appBar.setCenter("绑定手机号");
        // Read once during view setup; verifyLogin depends on it being present.
        bean = myActivityUtil.getObject(SocialiteBean.class);
    }

    @Override
    @OnClick({R.id.login, R.id.verify_code_get})
    protected void onClickView(View view) {
        super.onClickView(view);
        switch (view.getId()) {
            case R.id.login:
                verifyLogin();
                break;
            case R.id.verify_code_get:
                getVerifyCode();
                break;
        }
    }

    private void getVerifyCode() {
        if (MyTextUtil.isEmpty(phone)) {
            MyToastUtil.showToast(baseActivity, "电话不能为空");
        } else {
            // "3" is passed where LoginPhoneFragment passes "1" to the same call.
            new IClientUtil(baseActivity).phoneCode(MyTextUtil.getText(phone), "3", new ICallback() {
                @Override
                public void dataSuccess(Object object, String msg) {
                    super.dataSuccess(object, msg);
                    // The countdown starts only after the server accepts the request; a failure
                    // resets the button through stopTimer.
                    startTimer();
                    MyToastUtil.showToast(baseActivity, "验证码正发送到您的手机，请注意查看");
                }

                @Override
                public void dataFailure(String msg) {
                    super.dataFailure(msg);
                    stopTimer();
                }
            });
        }

    }

    private void verifyLogin() {
        // Without a bean there is nothing to bind, so the click does nothing, not even a toast.
        if (bean != null) {
            if (MyTextUtil.isEmpty(phone)) {
                MyToastUtil.showToast(baseActivity, "电话不能为空");
            } else if (MyTextUtil.isEmpty(code)) {
                MyToastUtil.showToast(baseActivity, "验证码不能为空");
            } else {
                // Phone and code are written into the shared bean before sending, so a retry
                // overwrites them with the current input.
                bean.phone = MyTextUtil.getText(phone);
                bean.phoneCode = MyTextUtil.getText(code);
                new IClientUtil(baseActivity).loginSocialitePhone(bean, new ICallback() {
                    @Override
                    public void dataSuccess(Object object, String msg) {
                        super.dataSuccess(object, msg);
                        // Same order as the other login paths: store the user, clear activities,
                        // then open MainActivity.
                        MyApp.mSP.setUserBeanByJson(JSON.toJSONString(object));
                        MyApp.getInstance().destroyActivitys();
                        myActivityUtil.toActivity(MainActivity.class);
                    }

                    @Override
                    public void dataFailure(String msg) {
                        super.dataFailure(msg);
                    }
                });
            }
        }
    }

    private void startTimer() {
        count = timerCount;
        verify.setClickable(false);
        // Removing pending ticks before posting keeps a repeated start from running two countdown
        // chains at once.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    private void stopTimer() {
        count = timerCount;
        verify.setClickable(true);
        // Resets the label and makes the button clickable at once, so the user can request a code
        // again after a failure.
        verify.setText("获取验证码");
        handler.removeCallbacks(runnable);
    }


    @Override
    protected void onDestroy() {
        // Pending ticks are cancelled before destruction, because the runnable updates the verify
        // view and reposts itself.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
