/*
 * Shows a full-screen popup, anchored at the bottom, with a radio group of share targets, and
 * reports the chosen target to a listener the caller supplies. Each showPopup call inflates a
 * fresh layout and wires its handlers. It then reuses the one PopupWindow created on the first
 * call, swapping in the new content before showing it at the bottom of locationView's window.
 * Choosing a radio dismisses the popup first and then calls the matching listener method with the
 * RadioGroup; tapping holder dismisses without a callback.
 */
package com.dorrivex.weidasheng.util.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.dorrivex.weidasheng.R;

public class PopupShareUrl {

    private Context context;
    PopupWindow mpopupWindow;

    private OnSelectListener onSelectListener;
    private RadioGroup radioGroup;

    public PopupShareUrl(Context context) {
        this.context = context;
    }

    public void showPopup(View locationView, final OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;

        final View view = View.inflate(context, R.layout.popup_share_url, null);
        radioGroup = (RadioGroup) view.findViewById(R.id.radio);
        // Only the four listed ids call the listener; any other checked id, including the -1
        // reported when a check is cleared, still dismisses the window but calls nothing.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (onSelectListener != null) {
                    if (mpopupWindow != null) {
                        mpopupWindow.dismiss();
                    }
                    switch (checkedId) {
                        case R.id.weibo:
                            onSelectListener.onWeibo(group);
                            break;
                        case R.id.qq:
                            onSelectListener.onQQ(group);
                            break;
                        case R.id.weixin_friends:
                            onSelectListener.onWeixinFriends(group);
                            break;
                        case R.id.weixin_moument:
                            onSelectListener.onWeixinMoument(group);
                            break;
                    }
                }
            }
        });

        // The empty handler makes root clickable, so taps on the panel are consumed by root and
        // only taps that land on holder reach the dismissing handler.
        view.findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        view.findViewById(R.id.holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mpopupWindow.dismiss();
            }
        });

        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
        view.findViewById(R.id.root).startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in));

        // The window is created and configured once; later calls keep these settings and only
        // replace the content view, so a second showPopup reuses the same window.
        if (mpopupWindow == null) {
            mpopupWindow = new PopupWindow(context);
            mpopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mpopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            mpopupWindow.setFocusable(true);
            mpopupWindow.setOutsideTouchable(true);
        }

        mpopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mpopupWindow.setContentView(view);
        mpopupWindow.showAtLocation(locationView, Gravity.BOTTOM, 0, 0);
        mpopupWindow.update();
    }

    public interface OnSelectListener {
        void onWeixinFriends(View v);

        void onWeixinMoument(View v);

        /**
         * 微博
         */
        void onWeibo(View v);

        void onQQ(View v);
    }
}
