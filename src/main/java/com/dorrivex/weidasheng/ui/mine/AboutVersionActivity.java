/*
 * Shows the app version: a label followed by the version name that MyApp.mSP returns when the
 * screen opens.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.widget.TextView;

import butterknife.BindView;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;

public class AboutVersionActivity extends BaseActivity {

    @BindView(R.id.version_name)
    TextView version_name;

    @Override
    protected int inflateView() {
        return R.layout.activity_about_version;
    }

    @Override
    protected void onInitView() {
        appBar.setCenter("关于版本");
        version_name.setText("版本号：" + MyApp.mSP.getVersionName());
    }

}
