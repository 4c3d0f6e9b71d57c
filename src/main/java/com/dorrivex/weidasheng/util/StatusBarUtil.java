/*
 * Two status bar tweaks for an activity. Dark icons are set on API 23 and later, and a color from
 * a resource id on API 21 and later. Lower versions are skipped.
 */
package com.dorrivex.weidasheng.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * 设置黑色字体: dark status bar icons for a light bar.
     */
    public static void StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // OR-ing keeps the flags already set on the decor view instead of replacing them.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * colorId is a colour resource id.
     */
    public static void setStatusBarColor(Activity activity, int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The id is resolved against the activity's current resources.
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorId));
        }
    }
}
