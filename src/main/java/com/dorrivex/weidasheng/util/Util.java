package com.dorrivex.weidasheng.util;

public class Util {
    private static long lastClickTime;

    /**
     * The last segment of a path or URL.
     */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * True when the previous call was less than interval ms ago.
     */
    public static boolean isFastDoubleClick(int interval) {
        long time = System.currentTimeMillis();
        boolean isFast = time - lastClickTime < interval;
        lastClickTime = time;
        return isFast;
    }
}
