/*
 * Shows a modal loading dialog with a spinning image and a percentage label. Each public method
 * posts its work to the owning activity through runOnUiThread, so callers can use it from worker
 * threads. The spin runs only while the dialog window has focus. reset hides the label, sets it
 * back to 0% and dismisses the dialog, in that order.
 */
package com.example.pinshilibrary.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.pinshilibrary.R;

public class CustomProgressDialog extends Dialog {

    private ObjectAnimator objectAnimator;
    private TextView tvProgress;
    /**
     * Stored by the public constructor after delegation; every runOnUiThread call goes through it.
     */
    private Activity activity;

    public CustomProgressDialog(@NonNull Activity activity) {
        this(activity, R.style.Custom_Progress);
        this.activity = activity;
    }

    /**
     * Private, so the only way in is the Activity constructor, which then stores the activity.
     */
    private CustomProgressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        setContentView(R.layout.layout_progress_dialog);

        tvProgress = (TextView) findViewById(R.id.tv_progress);

        //旋转动画
        ImageView imageView = (ImageView) findViewById(R.id.loading_image_view);
        // One full turn every 500 ms, restarting forever, so the image spins twice per second
        // until end() is called.
        objectAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0, 360);
        objectAnimator.setDuration(500);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);


        // 点击外部区域不取消对话框
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Starting on focus gain and ending on focus loss keeps the animator from running while
        // the dialog is hidden or covered.
        if (hasFocus) {
            objectAnimator.start();// 开始动画
        } else {
            objectAnimator.end();//结束动画
        }
    }

    public void showProgress() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvProgress.setVisibility(View.VISIBLE);
            }
        });
    }

    public void setProgress(int progress) {
        // Clamps only the top, and the final copy is needed by the anonymous Runnable. 130 shows
        // "100%", while -5 shows "-5%".
        final int progress1 = (progress > 100 ? 100 : progress);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvProgress.setText(progress1 + "%");
            }
        });
    }

    private void hideProgress() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvProgress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The three posts run in this order on the UI thread, so the label is hidden and reset before
     * the dialog is dismissed.
     */
    public void reset() {
        hideProgress();
        setProgress(0);
        dismissOnUI();
    }

    public void showOnUI() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show();
            }
        });
    }

    public void dismissOnUI() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }
}
