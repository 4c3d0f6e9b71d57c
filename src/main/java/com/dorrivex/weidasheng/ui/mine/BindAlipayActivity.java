/*
 * Shows a form for a real name and an Alipay account, checks that both are filled on submit, and
 * sends them to the server through IClientUtil.alipayAdd. The submit tap reaches onClickView
 * through BindAlipayActivity_ViewBinding, which also fills the annotated view fields. A successful
 * response pops this screen off the activity stack.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.view.MyAppBarTwo;

public class BindAlipayActivity extends BaseActivity {
    @BindView(R.id.my_app_bar_two)
    MyAppBarTwo myAppBarTwo;
    @BindView(R.id.alipay_name)
    EditText alipayName;
    @BindView(R.id.alipay_number)
    EditText alipayNumber;
    View submit;

    private boolean isFirst;

    @Override
    protected int inflateView() {
        return R.layout.activity_alipay_bind;
    }

    @Override
    protected void onInitView() {
        myAppBarTwo.setCenter("添加支付宝帐号");
        // The Boolean from myActivityUtil is auto-unboxed into a primitive, so a null result would
        // throw a NullPointerException here.
        isFirst = myActivityUtil.getObject(Boolean.class);
    }

    @OnClick(R.id.submit)
    @Override
    protected void onClickView(View view) {
        super.onClickView(view);
        switch (view.getId()) {
            case R.id.submit:
                // The checks run in order and stop at the first empty field, so one tap shows at
                // most one toast and nothing is sent until both fields hold text.
                if (MyTextUtil.isEmpty(alipayName)) {
                    MyToastUtil.showToast(baseActivity, "真实姓名不能为空");
                    return;
                }
                if (MyTextUtil.isEmpty(alipayNumber)) {
                    MyToastUtil.showToast(baseActivity, "支付宝帐号不能为空");
                    return;
                }

                new IClientUtil(baseActivity)
                        .alipayAdd(MyTextUtil.getText(alipayName), MyTextUtil.getText(alipayNumber), new ICallback() {
                            @Override
                            public void dataSuccess(Object object, String message) {
                                super.dataSuccess(object, message);
                                // stackBack runs only inside dataSuccess, so the form stays open
                                // unless the server accepts the account.
                                myActivityUtil.stackBack();
                            }
                        });
                break;
        }
    }
}
