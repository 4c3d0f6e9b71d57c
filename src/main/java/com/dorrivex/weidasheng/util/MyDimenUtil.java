/*
 * Screen width and height for an activity, each handed straight to DimenUtil.
 */
package com.dorrivex.weidasheng.util;

import android.app.Activity;

public class MyDimenUtil {

    public static int getScreenWidth(Activity activity) {
        return DimenUtil.getScreenWidth(activity);
    }

    public static int getScreenHeight(Activity activity) {
        return DimenUtil.getScreenHeight(activity);
    }
}
