/*
 * Converts screen and resource sizes to pixels for layout code. Screen size comes from the default
 * display and dimens come by resource id. getAutoSize fits a source rectangle into the screen
 * minus optional margins.
 */
package com.dorrivex.weidasheng.util;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.CoverSizeBean;

/**
 * Sizes in px. Dimen arguments are resource ids.
 */
public class DimenUtil {

    private static DisplayMetrics getMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // A fresh object is filled on each call, so every getter queries the display again.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static int getScreenWidth(Activity activity) {
        return getMetrics(activity).widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return getMetrics(activity).heightPixels;
    }

    public static int getStatuBarHeight(Activity activity) {
        // The id is 0 when the platform has no such dimen, and the height is then 0.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The height of the app's title bar, MyAppBar.
     */
    public static int getTitleBarHeight(Activity activity) {
        return getPix(activity, R.dimen.my_appbar_height);
    }

    public static int getPix(Activity activity, int dimenId) {
        return activity.getResources().getDimensionPixelSize(dimenId);
    }

    public static int getWidthOffsetScreen(Activity activity, int dimenId) {
        return getScreenWidth(activity) - getPix(activity, dimenId);
    }

    public static int getHeightOffsetScreen(Activity activity, int dimenId) {
        return getScreenHeight(activity) - getPix(activity, dimenId);
    }

    /**
     * Fits a width x height source into the screen less the two dimens (0 = no offset), keeping
     * its aspect ratio. A zero source size gives 0 x 0.
     */
    public static CoverSizeBean getAutoSize(Activity activity, int widthOffsetId, int heightOffsetId, float width, float height) {
        // 0 selects the full screen size, since no resource has id 0.
        float showWidth = widthOffsetId == 0 ? getScreenWidth(activity) : getWidthOffsetScreen(activity, widthOffsetId);
        float showHeight = heightOffsetId == 0 ? getScreenHeight(activity) : getHeightOffsetScreen(activity, heightOffsetId);
        CoverSizeBean result = new CoverSizeBean(0, 0);
        if (width == 0 || height == 0) {
            return result;
        }
        result.width = showWidth;
        // Fit to width first: on a 1080x1920 screen a 1280x720 source gives 1080 x 607.5, which
        // fits.
        result.height = showWidth / width * height;
        // Too tall: a 720x2560 source first gives 1080 x 3840, then scales down to 540 x 1920.
        if (result.height > showHeight) {
            result.width = showHeight / result.height * result.width;
            result.height = showHeight;
        }
        return result;
    }
}
