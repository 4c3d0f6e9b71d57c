/*
 * Inflates the registration layout, sets a centered app-bar title, and passes every click to the
 * base activity's handler before the local switch.
 */
package com.dorrivex.weidasheng.ui.account;

import android.view.View;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.R;

public class DemoActivity extends BaseActivity {

    @Override
    protected int inflateView() {
        return R.layout.activity_regist;
    }

    @Override
    protected void onInitView() {
        appBar.setCenter("注册");
    }

    @Override
    protected void onClickView(View view) {
        super.onClickView(view);
        switch (view.getId()) {

        }
    }
}
