// Stand-in for the QQ open SDK (not served by the registry): only the members the app calls. It answers as a phone
// whose QQ app is signed in to one account: a login completes with that account's access_token (the same on every
// login), a share completes. The app keeps no QQ session of its own, so each login asks QQ again.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    /** The access_token of the account the phone's QQ app is signed in to. */
    static final String ACCOUNT_TOKEN = "qq-account-token-1";

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return false;
    }

    public void login(Activity activity, String scope, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.onComplete(new JSONObject().put("access_token", ACCOUNT_TOKEN).put("expires_in", 7776000));
                } catch (JSONException e) {
                    listener.onError(new UiError(-1, e.getMessage(), null));
                }
            }
        });
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(new JSONObject());
            }
        });
    }

    // The answers above come without a QQ screen, so no activity result is ever ours.
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
