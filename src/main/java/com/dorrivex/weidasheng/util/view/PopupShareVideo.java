/*
 * Shows a share popup for a video, anchored at the bottom: its radio choices report a share target
 * together with the checkbox state, and it can optionally show a bottom bar with download and
 * collect actions. Callers configure it through the chaining setters and setBean, then call
 * showMenu, which reads those flags and the bean only while building a freshly inflated layout.
 * The bottom listener, by contrast, is read at click time. One PopupWindow is created on the first
 * showMenu and reused afterwards with new content. Each callback receives the checkbox state as
 * isOriginal, read at the moment of the click.
 */
package com.dorrivex.weidasheng.util.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.VideoBean;
import com.dorrivex.weidasheng.util.MyTextUtil;

public class PopupShareVideo {

    private Context context;
    PopupWindow mpopupWindow;

    /**
     * These flags are read only inside showMenu, so changing either after showing has no effect
     * until the next showMenu; by default the checkbox is shown and the bottom bar is hidden.
     */
    private boolean isShowCheckbox = true, isShowBottom = false;
    private RadioGroup radioGroup;
    private CheckBox checkbox;

    /**
     * Looked up when download or collect is clicked, so it may be set before or after showMenu;
     * while it is null, those clicks do nothing.
     */
    OnBottomListener onBottomListener;
    private View bottomHolder;
    private View donwload;
    private TextView collect;
    /**
     * Used only to pick the collect icon: with is_collect 0 it gets icon_colletion, any other
     * value gets icon_colletion_set, and a null bean leaves the layout's own icon.
     */
    VideoBean bean;

    public PopupShareVideo(Context context) {
        this.context = context;
    }

    /**
     * Returns this so it can chain with setIsShowBottom before showMenu.
     */
    public PopupShareVideo setIsShowCheckbox(boolean isShowCheckbox) {
        this.isShowCheckbox = isShowCheckbox;
        return this;
    }

    public PopupShareVideo setIsShowBottom(boolean isShowBottom) {
        this.isShowBottom = isShowBottom;
        return this;
    }

    public void showMenu(View locationView, final OnSelectListener onSelectListener) {
        final View view = View.inflate(context, R.layout.popup_share_video, null);
        radioGroup = (RadioGroup) view.findViewById(R.id.radio);
        checkbox = (CheckBox) view.findViewById(R.id.checkbox);
        bottomHolder = view.findViewById(R.id.bottom_holder);
        donwload = view.findViewById(R.id.download);
        collect = (TextView) view.findViewById(R.id.collect);
        if (bean != null) {
            if (bean.is_collect == 0) {
                MyTextUtil.setIconTop(collect, R.drawable.icon_colletion);
            } else {
                MyTextUtil.setIconTop(collect, R.drawable.icon_colletion_set);
            }
        }

        // The click handlers are attached only when the bar is shown, so the buttons of a hidden
        // bar have no handlers.
        if (isShowBottom) {
            bottomHolder.setVisibility(View.VISIBLE);
            donwload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBottomListener != null) {
                        onBottomListener.download(donwload, checkbox.isChecked());
                    }
                }
            });
            collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBottomListener != null) {
                        onBottomListener.collect(collect, checkbox.isChecked());
                    }
                }
            });
        } else {
            bottomHolder.setVisibility(View.GONE);
        }

        // Hiding uses GONE, but isChecked is still read in every callback, so a hidden checkbox
        // reports whatever state it has after inflation.
        if (isShowCheckbox) {
            checkbox.setVisibility(View.VISIBLE);
        } else {
            checkbox.setVisibility(View.GONE);
        }

        // Dismisses before dispatching, and only when a listener was passed; an unknown checked id
        // dismisses without any callback.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (onSelectListener != null) {
                    if (mpopupWindow != null) {
                        mpopupWindow.dismiss();
                    }
                    switch (checkedId) {
                        case R.id.weixin_friends:
                            onSelectListener.onWeixinFriends(group, checkbox.isChecked());
                            break;
                        case R.id.weixin_moument:
                            onSelectListener.onWeixinMoument(group, checkbox.isChecked());
                            break;
                        case R.id.qq:
                            onSelectListener.onQQ(group, checkbox.isChecked());
                            break;
                        case R.id.weibo:
                            onSelectListener.onWeibo(group, checkbox.isChecked());
                            break;
                    }
                }
            }
        });

        // The empty handler makes root clickable, so taps on the panel stay there, while taps on
        // holder dismiss the window.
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

        // Created once with full-screen size and focus; later calls only swap the content view.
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

    public void setOnBottomListener(OnBottomListener onBottomListener) {
        this.onBottomListener = onBottomListener;
    }

    public void setBean(VideoBean bean) {
        this.bean = bean;
    }

    public interface OnSelectListener {
        void onWeixinFriends(View v, boolean isOriginal);

        void onWeixinMoument(View v, boolean isOriginal);

        /**
         * 微博
         */
        void onWeibo(View v, boolean isOriginal);

        void onQQ(View v, boolean isOriginal);
    }

    public interface OnBottomListener {
        void download(View v, boolean isOriginal);

        void collect(View v, boolean isOriginal);
    }
}
