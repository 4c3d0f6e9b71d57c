package com.dorrivex.weidasheng.util.network;

import android.content.Context;

import com.dorrivex.weidasheng.util.MyToastUtil;

import okhttp3.Call;

/**
 * Result of one OKClient request, delivered on the main thread. Subclasses override what they
 * need and call super.
 */
public abstract class ICallback {
    /**
     * Set by OKClient: where failures are toasted, and whether they are.
     */
    Context toastContext;
    boolean isToast;

    /**
     * data is the envelope's data (a fastjson JSONObject or JSONArray, or a plain value); msg is
     * its message.
     */
    public void dataSuccess(Object data, String msg) {
    }

    public void dataFailure(String msg) {
        if (isToast && toastContext != null) {
            MyToastUtil.showToast(toastContext, msg);
        }
    }

    /**
     * The request got no usable answer.
     */
    public void onFailure(Call call) {
        if (isToast && toastContext != null) {
            MyToastUtil.showToast(toastContext, "网络连接失败，请稍后重试");
        }
    }
}
