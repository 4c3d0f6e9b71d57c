/*
 * Sets a new password for a phone number handed over by the previous screen through
 * myActivityUtil.getObject. onInitView fills phoneStr, so it must run before any confirm tap.
 * resetPwd then checks both values and sends them to IClientUtil.resetPwd. On success the user is
 * told to sign in again, destroyActivitys is called, the stored user is removed through
 * MyApp.mSP.userDelete, and NewLoginActivity is opened.
 */
package com.dorrivex.weidasheng.ui.account;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;

/*
* 找回密码 - 验证通过后,重置新密码
* */
public class PasswordForgetUpdateActivity extends BaseActivity {


    @BindView(R.id.confirm)View confirm;
    @BindView(R.id.password)
    EditText password;
    String phoneStr;

    @Override
    protected int inflateView() {
        return R.layout.activity_password_forget_update;
    }

    @Override
    protected void onInitView() {
        appBar.setCenter("重置密码");

        phoneStr = myActivityUtil.getObject(String.class);
    }

    @Override
    @OnClick({R.id.confirm})
    protected void onClickView(View view){
        super.onClickView(view);
        switch (view.getId()) {
            case R.id.confirm:
                resetPwd();
                break;
        }
    }

    private void resetPwd(){
        // Phone is checked before password, and the first empty one stops the request; no length
        // rule applies here, unlike the 6 to 15 check in RegistActivity.
        if(MyTextUtil.isEmpty(phoneStr)){
            MyToastUtil.showToast(baseActivity,"电话不能为空");
            return;
        }
        if(MyTextUtil.isEmpty(password)){
            MyToastUtil.showToast(baseActivity,"密码不能为空");
            return;
        }

        new IClientUtil(baseActivity).resetPwd(MyTextUtil.getText(phoneStr), MyTextUtil.getText(password), new ICallback() {
            @Override
            public void dataSuccess(Object object, String msg) {
                super.dataSuccess(object, msg);
                MyToastUtil.showToast(baseActivity,"密码修改成功，请重新登录");
                // The clean-up comes first, so NewLoginActivity is started after destroyActivitys
                // and the user deletion rather than before them.
                myActivityUtil.destroyActivitys();
                MyApp.mSP.userDelete();
                myActivityUtil.toActivity(NewLoginActivity.class);
            }

            @Override
            public void dataFailure(String err) {
                super.dataFailure(err);
            }
        });
    }

}
