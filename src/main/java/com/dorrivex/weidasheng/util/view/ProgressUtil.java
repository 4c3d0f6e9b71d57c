/*
 * Wraps one ProgressDialog per instance, shown with a message and hidden again.
 */
package com.dorrivex.weidasheng.util.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A loading dialog on an activity.
 */
public class ProgressUtil {
    private ProgressDialog dialog;

    public ProgressUtil(Context context) {
        dialog = new ProgressDialog(context);
        // Not cancelable, so back or an outside touch won't close it; only dismiss does.
        dialog.setCancelable(false);
    }

    public void show() {
        show("加载中...");
    }

    public void show(String message) {
        dialog.setMessage(message);
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
