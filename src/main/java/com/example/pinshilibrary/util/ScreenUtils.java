/*
 * Converts dp to pixels using the system display density, and reads the screen width in pixels.
 */
package com.example.pinshilibrary.util;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtils {

    public static int dpToPx(int dp) {
        // Adding 0.5 rounds the result, so 3 dp at density 1.5 gives 4.5 + 0.5, which is 5 px.
        return (int) (dp * screenScale() + 0.5f);
    }

    public static float screenScale() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
