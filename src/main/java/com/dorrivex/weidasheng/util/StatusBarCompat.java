/*
 * Paints the status bar an ARGB color on Android 5.0 (API 21) and later; older versions are left
 * unchanged.
 */
package com.dorrivex.weidasheng.util;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public class StatusBarCompat {

    /**
     * color is an ARGB value.
     */
    public static void compat(Activity activity, int color) {
        // The flag is added first because setStatusBarColor only has an effect once the window
        // draws its own system bar backgrounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
