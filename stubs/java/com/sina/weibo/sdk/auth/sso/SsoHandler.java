// Stand-in for the old Weibo SDK API (not served by the registry): only the members the app calls. There is no Weibo
// app or account here, so an authorization answers as cancelled.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorize(final WeiboAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }

    // No Weibo screen is ever started, so there is no result to hand on.
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
