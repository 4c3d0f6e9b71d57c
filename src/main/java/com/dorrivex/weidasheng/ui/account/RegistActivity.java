/*
 * Registers a new account from a phone number, an SMS code and a password, with a 60-second
 * countdown on the code button. getVerifyCode asks for a code through phoneCode with "0"; a
 * success starts the countdown and a failure resets the button. The register tap validates all
 * three fields, then on success stores the returned user as JSON in MyApp.mSP and opens
 * MainActivity after destroyActivitys. handler, runnable and count are shared by startTimer,
 * stopTimer, the runnable itself and onDestroy, which removes pending callbacks.
 */
package com.dorrivex.weidasheng.ui.account;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.ui.MainActivity;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;

/*
* 注册
* 手机号
* 验证码
* 密码
* */
public class RegistActivity extends BaseActivity {

    private final static int timerCount = 60;


    @BindView(R.id.verify_code_get)TextView verify;
    @BindView(R.id.regist)View regist;

    @BindView(R.id.phone)TextView phone;
    @BindView(R.id.password)EditText password;
    @BindView(R.id.verify_code)TextView code;


    /**
     * Seconds left in the current countdown; both startTimer and stopTimer reset it to timerCount.
     */
    private int count = timerCount;//计时器
    private Handler handler = new Handler();

    @Override
    protected int inflateView() {
        return R.layout.activity_regist;
    }

    @Override
    protected void onInitView() {
        appBar.setCenter("注册");
    }

    @Override
    @OnClick({R.id.verify_code_get,R.id.regist})
    protected void onClickView(View view){
        super.onClickView(view);
        switch (view.getId()) {
            case R.id.verify_code_get:
                getVerifyCode();
                break;
            case R.id.regist:
                if(MyTextUtil.isEmpty(phone)){
                    MyToastUtil.showToast(baseActivity,"电话不能为空");
                    return;
                }
                if(MyTextUtil.isEmpty(code)){
                    MyToastUtil.showToast(baseActivity,"验证码不能为空");
                    return;
                }
                if(MyTextUtil.isEmpty(password)){
                    MyToastUtil.showToast(baseActivity,"密码不能为空");
                    return;
                }
                // Length is checked only after the empty check, and the bounds are inclusive: 6
                // and 15 characters pass, while 5 or 16 are rejected.
                int newL = MyTextUtil.getEditTextLenght(password);
                if(newL < 6 || newL > 15){
                    MyToastUtil.showToast(baseActivity,"密码长度不能小于6位或者大于15位");
                    return;
                }
                new IClientUtil(baseActivity).register(MyTextUtil.getText(phone), MyTextUtil.getText(password), MyTextUtil.getText(code), new ICallback() {
                    @Override
                    public void dataSuccess(Object object, String msg) {
                        super.dataSuccess(object, msg);
                        // fastjson turns the response object back into a JSON string for storage
                        // before any screen changes.
                        MyApp.mSP.setUserBeanByJson(JSON.toJSONString(object));
                        MyApp.getInstance().destroyActivitys();
                        startActivity(new Intent(baseActivity, MainActivity.class));
                    }

                    @Override
                    public void dataFailure(String err) {
                        super.dataFailure(err);
                    }
                });
                break;
        }
    }

    private void getVerifyCode() {
        if(MyTextUtil.isEmpty(phone)){
            MyToastUtil.showToast(baseActivity,"电话不能为空");
            return;
        }

        new IClientUtil(baseActivity).phoneCode(MyTextUtil.getText(phone), "0", new ICallback() {
            @Override
            public void dataSuccess(Object object, String msg) {
                super.dataSuccess(object, msg);
                startTimer();
                MyToastUtil.showToast(baseActivity,"验证码正发送到您的手机，请注意查看");
            }

            @Override
            public void dataFailure(String err) {
                super.dataFailure(err);
                // Called on failure so that a countdown left from an earlier request is cancelled
                // and the button becomes usable again.
                stopTimer();
            }
        });
    }

    private void startTimer() {
        count = timerCount;
        verify.setClickable(false);
        // Removing first means repeated successes never leave two copies of runnable queued, which
        // would make the count fall twice per second.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    private void stopTimer() {
        count = timerCount;
        verify.setClickable(true);
        verify.setText("验证");
        handler.removeCallbacks(runnable);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            count--;
            // Trace: the immediate post drops count from 60 to 59 and shows 59s, and each later
            // run comes one second after the previous. The sixtieth run reaches 0, re-enables the
            // button and stops rescheduling, so 59s down to 1s are shown.
            if (count > 0) {
                verify.setClickable(false);
                verify.setText(count + "s");
                handler.postDelayed(this, 1000);
            } else {
                verify.setClickable(true);
                verify.setText("验证");
                handler.removeCallbacks(this);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removed before destruction so that no queued run touches the views of a finished
        // activity.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
