/*
 * Password tab of the login pager: it validates the phone and password fields, sends them to the
 * server, and on success stores the returned user and opens the main screen. Its other two buttons
 * open registration and password recovery.
 */
package com.dorrivex.weidasheng.ui.account;

import android.content.Intent;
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

public class LoginPasswordFragment extends BaseFragment {

    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.password)
    TextView password;
    @BindView(R.id.regist)
    View regist;
    @BindView(R.id.login)
    View login;
    @BindView(R.id.password_forget)
    View passwordForget;

    @Override
    protected int inflateView() {
        return R.layout.fragment_login_password;
    }

    @Override
    protected void onInitView(View view) {

    }

    @Override
    @OnClick({R.id.login, R.id.regist, R.id.password_forget})
    protected void onClickView(View view) {
        super.onClickView(view);
        switch (view.getId()) {
            case R.id.login:
                login();
                break;
            case R.id.regist:
                myActivityUtil.toActivity(RegistActivity.class);
                break;
            case R.id.password_forget:
                myActivityUtil.toActivity(PasswordForgetPhoneActivity.class);
                break;
        }
    }


    /**
     * Checks the phone first, then the password; the first empty field produces a toast and
     * nothing is sent.
     */
    private void login() {
        if (MyTextUtil.isEmpty(phone)) {
            MyToastUtil.showToast(baseActivity, "电话不能为空");
        } else if (MyTextUtil.isEmpty(password)) {
            MyToastUtil.showToast(baseActivity, "密码不能为空");
        } else {
            new IClientUtil(baseActivity).login(MyTextUtil.getText(phone), MyTextUtil.getText(password), new ICallback() {
                @Override
                public void dataSuccess(Object object, String msg) {
                    super.dataSuccess(object, msg);
                    // The response object is serialized back to JSON for storage. Activities are
                    // cleared before MainActivity starts, so the new activity comes after the
                    // clear.
                    MyApp.mSP.setUserBeanByJson(JSON.toJSONString(object));
                    MyApp.getInstance().destroyActivitys();
                    startActivity(new Intent(baseActivity, MainActivity.class));
                }

                @Override
                public void dataFailure(String msg) {
                    // Failure handling is left to ICallback's default, and the fields keep their
                    // input for a retry.
                    super.dataFailure(msg);
                }
            });
        }
    }
}
