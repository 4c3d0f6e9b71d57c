/*
 * Collects a phone number for password recovery, asks the server to send a code to it, and on
 * success opens PasswordForgetCodeActivity with that number as a string. A tap on the code button
 * reaches onClickView, which calls getVerifyCode. That method stops with a toast when the field is
 * empty; otherwise it sends the number through IClientUtil.phoneCode.
 */
package com.dorrivex.weidasheng.ui.account;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;

/*
* 找回密码
* 手机号
* */
public class PasswordForgetPhoneActivity extends BaseActivity {


    @BindView(R.id.verify_code_get)View codeGet;
    @BindView(R.id.phone)
    TextView phone;

    @Override
    protected int inflateView() {
        return R.layout.activity_password_forget_phone;
    }

    @Override
    protected void onInitView() {
        appBar.setCenter("找回密码");
    }

    @Override
    @OnClick({R.id.verify_code_get})
    protected void onClickView(View view){
        super.onClickView(view);
        switch (view.getId()) {
            case R.id.verify_code_get:
                getVerifyCode();
                break;
        }
    }

    private void getVerifyCode() {
        if(MyTextUtil.isEmpty(phone)){
            MyToastUtil.showToast(baseActivity,"电话不能为空");
            return;
        }

        // The second argument here is "2", where RegistActivity passes "0" for the same request; a
        // failure gets only ICallback's own handling.
        new IClientUtil(baseActivity).phoneCode(MyTextUtil.getText(phone), "2", new ICallback() {
            @Override
            public void dataSuccess(Object object, String msg) {
                super.dataSuccess(object, msg);
                MyToastUtil.showToast(baseActivity,"验证码正发送到您的手机，请注意查看");
                // The field is read again when the reply arrives, so an edit made while waiting is
                // what gets passed on.
                myActivityUtil.toActivityWithObject(PasswordForgetCodeActivity.class,MyTextUtil.getText(phone));
            }

            @Override
            public void dataFailure(String err) {
                super.dataFailure(err);
            }
        });
    }

}
