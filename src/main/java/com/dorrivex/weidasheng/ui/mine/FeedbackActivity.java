/*
 * Collects a feedback message and a contact detail and submits them from the app bar's right-hand
 * button. Both fields are checked, content first, and the request is sent only when both have
 * text. On success a toast shows the callback's second argument and the screen is popped from the
 * activity stack.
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
import com.dorrivex.weidasheng.util.StatusBarUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.view.MyAppBar;

/**
 * 问题反馈
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.contact)
    EditText contact;

    @Override
    protected int inflateView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onInitView() {
        appBar.setCenter("问题反馈");
        appBar.setRight("提交");
        appBar.setOnRightClickListener(new MyAppBar.OnRightClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first missing field is reported; contact is not checked until content
                // has text.
                if (MyTextUtil.isEmpty(content)) {
                    MyToastUtil.showToast(baseActivity, "反馈内容不能为空");
                } else if (MyTextUtil.isEmpty(contact)) {
                    MyToastUtil.showToast(baseActivity, "联系方式不能为空");
                } else {
                    // Both values are read with MyTextUtil.getText, the same helper family whose
                    // emptiness checks guard this branch.
                    new IClientUtil(baseActivity).feedbackAdd(MyTextUtil.getText(content), MyTextUtil.getText(contact), new ICallback() {
                        @Override
                        public void dataSuccess(Object data, String url) {
                            super.dataSuccess(data, url);

                            MyToastUtil.showToast(baseActivity, url);
                            // The screen closes only on success, so after a failed request the
                            // typed text stays for another try.
                            myActivityUtil.stackBack();
                        }
                    });
                }
            }
        });

        StatusBarUtil.StatusBarLightMode(baseActivity);
        StatusBarUtil.setStatusBarColor(baseActivity, R.color.white);
    }

    @Override
    @OnClick
    protected void onClickView(View v) {
        super.onClickView(v);

        switch (v.getId()) {
            case R.id.publish:
                break;
        }
    }
}
