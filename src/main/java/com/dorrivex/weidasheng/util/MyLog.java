package com.dorrivex.weidasheng.util;

import android.util.Log;

import com.alibaba.fastjson.JSON;

/**
 * The app's logger: one tag for every message.
 */
public class MyLog {
    private static final String TAG = "wds";

    public static void i(String msg) {
        Log.i(TAG, "" + msg);
    }

    public static void e(String msg) {
        Log.e(TAG, "" + msg);
    }

    /**
     * Logs the JSON text indented.
     */
    public static void json(String json) {
        Log.i(TAG, JSON.toJSONString(JSON.parse(json), true));
    }
}
