/*
 * Shows a full-screen start screen for two seconds and then routes the user. A Handler fires
 * gotoPage after the delay, and onDestroy cancels it so a screen closed early does not navigate.
 * The route is the guide page on first use, otherwise the main screen for a stored user or the
 * login screen without one.
 */
package com.dorrivex.weidasheng.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.UserBean;
import com.dorrivex.weidasheng.ui.account.NewLoginActivity;
import com.dorrivex.weidasheng.util.MyLog;
import com.dorrivex.weidasheng.util.SP;

public class StartActivity extends BaseActivity {
    private SP sp;
    private final Handler handler = new Handler();
    /**
     * Kept in a field so the same instance can be removed in onDestroy.
     */
    private final Runnable gotoPageRunnable = new Runnable() {
        @Override
        public void run() {
            gotoPage();
        }
    };
    @Override
    protected int inflateView() {
        return R.layout.activity_start;
    }

    @Override
    protected void onInitView() {
        sp = MyApp.mSP;
        // The 2000 ms delay is how long the start screen stays visible.
        handler.postDelayed(gotoPageRunnable, 2000);
        fullScreen(this);

    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(gotoPageRunnable);
        super.onDestroy();
    }

    /**
     * 设置成全屏
     */
    private void fullScreen(Activity activity) {
        // API 21 and up lays the content under a transparent status bar; API 19 and 20 use
        // translucent status and navigation flags; older versions keep the default window.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                // LAYOUT_FULLSCREEN lets the layout extend under the status bar, and LAYOUT_STABLE
                // keeps insets steady when bars show or hide.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // Drawing the bar backgrounds is required for setStatusBarColor to take effect.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                int flagTranslucentNavigation = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                attributes.flags |= flagTranslucentStatus;
                attributes.flags |= flagTranslucentNavigation;
                window.setAttributes(attributes);
            }
        }
    }

    private void gotoPage() {
        //是否第一次进入应用
        if (sp.isShowGuidePage()) {
            myActivityUtil.toActivity(SplashActivity.class);
            // Called after each navigation so the start screen is taken off the stack and back
            // does not return to it.
            myActivityUtil.stackBack();
        } else {
            // A non-null stored user counts as logged in; its JSON is logged before opening the
            // main screen.
            UserBean userBean = sp.getUserBean();
            if (userBean != null) {//已经登录
                MyLog.json(JSON.toJSONString(userBean));
                myActivityUtil.toActivity(MainActivity.class);
            } else {
                myActivityUtil.toActivity(NewLoginActivity.class);
            }
            myActivityUtil.stackBack();
        }
    }


}
