/*
 * Phone-and-code tab of the login pager. getVerifyCode asks the server to send a code to the
 * entered phone. On success it starts a 60-second countdown on the request button through a
 * Handler and a self-reposting Runnable; on failure it resets the button. verifyLogin sends the
 * phone and code to the server and, on success, stores the user and opens the main screen. The
 * count field is shared by the runnable, startTimer and stopTimer, and onDestroyView cancels
 * pending ticks.
 */
package com.dorrivex.weidasheng.ui.account;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dorrivex.weidasheng.BaseFragment;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.ui.MainActivity;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;

public class LoginPhoneFragment extends BaseFragment {

    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.verify_code)
    TextView code;
    @BindView(R.id.verify_code_get)
    TextView verify;
    @BindView(R.id.regist)
    View regist;
    @BindView(R.id.login)
    View login;

    /**
     * Length of the countdown in seconds, and the value count resets to.
     */
    private static final int timerCount = 60;
    private int count = timerCount;
    private Handler handler = new Handler();
    /**
     * Each tick lowers count by one and, while count stays positive, shows the remaining seconds
     * and reposts itself a second later. Starting from 60, the first tick runs at once and shows
     * "59s". After 59 more seconds count reaches 0, and the button becomes clickable again with
     * its original label.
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

    @Override
    protected int inflateView() {
        return R.layout.fragment_login_phone;
    }

    @Override
    protected void onInitView(View view) {

    }

    @Override
    @OnClick({R.id.login, R.id.verify_code_get, R.id.regist})
    protected void onClickView(View view) {
        super.onClickView(view);
        switch (view.getId()) {
            case R.id.login:
                verifyLogin();
                break;
            case R.id.verify_code_get:
                getVerifyCode();
                break;
            case R.id.regist:
                myActivityUtil.toActivity(RegistActivity.class);
                break;
        }
    }

    private void getVerifyCode() {
        if (MyTextUtil.isEmpty(phone)) {
            MyToastUtil.showToast(baseActivity, "电话不能为空");
        } else {
            // The second argument "1" is passed unchanged; LoginSocialitePhoneActivity passes "3"
            // to the same call.
            new IClientUtil(baseActivity).phoneCode(MyTextUtil.getText(phone), "1", new ICallback() {
                @Override
                public void dataSuccess(Object object, String msg) {
                    super.dataSuccess(object, msg);
                    // The countdown starts only after the server accepts the request, so a
                    // rejected request leaves the button usable.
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
        // Checks the phone first, then the code; the first empty field produces a toast and
        // nothing is sent.
        if (MyTextUtil.isEmpty(phone)) {
            MyToastUtil.showToast(baseActivity, "电话不能为空");
        } else if (MyTextUtil.isEmpty(code)) {
            MyToastUtil.showToast(baseActivity, "验证码不能为空");
        } else {
            new IClientUtil(baseActivity).verifyLogin(MyTextUtil.getText(phone), MyTextUtil.getText(code), new ICallback() {
                @Override
                public void dataSuccess(Object object, String msg) {
                    super.dataSuccess(object, msg);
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

    private void startTimer() {
        count = timerCount;
        verify.setClickable(false);
        // Clearing pending ticks first stops a second start from running two chains at once, which
        // would count down twice per second.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    private void stopTimer() {
        count = timerCount;
        verify.setClickable(true);
        // Restores the button label immediately rather than waiting for the chain to reach zero.
        verify.setText("获取验证码");
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroyView() {
        // Pending ticks are dropped before the view goes away, because the runnable writes to the
        // verify view.
        handler.removeCallbacks(runnable);
        super.onDestroyView();
    }
}
