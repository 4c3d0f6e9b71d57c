/*
 * Shows account security settings: the stored user's nickname and phone, a nickname editor and an
 * entry to password change. onInitView fills the two text views from MyApp.mSP.getUserBean and
 * sets a light status bar with a white colour. Tapping the account row opens PopupEditInput filled
 * with the current nickname. Empty input is rejected with a toast, and anything else is sent
 * through IClientUtil.userSet. Tapping password_update opens PasswordUpdateActivity.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.UserBean;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.StatusBarUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.view.PopupEditInput;

public class SecurityActivity extends BaseActivity {

    @BindView(R.id.account)
    TextView account;

    @BindView(R.id.phone)
    TextView phone;

    @BindView(R.id.password_update)
    View passwordUpdate;

    UserBean userBean;

    @Override
    protected int inflateView() {
        return R.layout.activity_security;
    }

    @Override
    protected void onInitView() {
        appBar.setCenter("账号安全");

        userBean = MyApp.mSP.getUserBean();
        // With no stored user, both text views keep whatever text the layout gives them.
        if (userBean != null) {
            account.setText(userBean.nickname);
            phone.setText(userBean.phone);
        }

        //沉浸式状态栏
        StatusBarUtil.StatusBarLightMode(baseActivity);
        StatusBarUtil.setStatusBarColor(baseActivity, R.color.white);
    }

    /**
     * ButterKnife routes clicks on both ids here. super.onClickView runs first, then the switch
     * chooses the action by view id.
     */
    @Override
    @OnClick({R.id.account, R.id.password_update})
    protected void onClickView(View v) {
        super.onClickView(v);

        switch (v.getId()) {
            case R.id.account:
                new PopupEditInput(baseActivity).setSumitStr("提交").setInputContent(MyTextUtil.getText(account)).setOnSubmitClick(new PopupEditInput.OnSubmitClick() {
                    @Override
                    public void onSubmit(final CharSequence charSequence) {
                        if (MyTextUtil.isEmpty(charSequence)) {
                            MyToastUtil.showToast(baseActivity, "昵称不能为空");
                        } else {
                            // The new nickname is the first argument and null the second. On
                            // success only the account text view shows the submitted text;
                            // userBean is not changed here.
                            new IClientUtil(baseActivity).userSet(MyTextUtil.getText(charSequence), null, new ICallback() {
                                @Override
                                public void dataSuccess(Object object, String message) {
                                    super.dataSuccess(object, message);
                                    account.setText(charSequence);
                                }
                            });
                        }
                    }
                }).showPopup(v);
                break;
            case R.id.password_update:
                myActivityUtil.toActivity(PasswordUpdateActivity.class);
                break;
        }
    }
}
