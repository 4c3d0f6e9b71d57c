/*
 * Share menu at the bottom of the screen that reports which target the user picks and whether the
 * checkbox is ticked. Each showMenu call inflates a fresh content view, wires it up and shows it.
 * The PopupWindow is created on the first call and reused after that. Picking a radio option
 * closes the popup and calls the matching listener method, passing the radio group and the
 * checkbox state.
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

import com.dorrivex.weidasheng.R;

/**
 * @Description 分享到 弹窗
 */
public class PopupShareArticle {

    private Context context;
    /**
     * Read only in showMenu, so a change applies to the next showing, not to one already on
     * screen.
     */
    private boolean isShowCheckbox = true;

    PopupWindow mpopupWindow;
    private RadioGroup radioGroup;
    private CheckBox checkbox;
    private OnSelectListener onSelectListener;


    public PopupShareArticle(Context context) {
        this.context = context;
    }

    public PopupShareArticle setIsShowCheckbox(boolean isShowCheckbox) {
        this.isShowCheckbox = isShowCheckbox;
        return this;
    }

    /**
     * The radio handler calls the listener passed here; it is also stored in the field.
     */
    public void showMenu(View locationView, final OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
        View view = View.inflate(context, R.layout.popup_share_article, null);
        radioGroup = (RadioGroup) view.findViewById(R.id.radio);
        checkbox = (CheckBox) view.findViewById(R.id.checkbox);
        if (isShowCheckbox) {
            checkbox.setVisibility(View.VISIBLE);
        } else {
            checkbox.setVisibility(View.GONE);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // With a null listener, a pick neither closes the popup nor reports anything.
                if (onSelectListener != null) {
                    if (mpopupWindow != null)
                        mpopupWindow.dismiss();
                    // Each option maps to one listener method, and the checkbox state is read at
                    // the moment of the pick and passed as isNotHistory. Other ids are ignored,
                    // but the popup has already closed.
                    switch (checkedId) {
                        case R.id.qq:
                            onSelectListener.onQQ(group, checkbox.isChecked());
                            break;
                        case R.id.weibo:
                            onSelectListener.onWeibo(group, checkbox.isChecked());
                            break;
                        case R.id.weixin_friends:
                            onSelectListener.onWeixinFriends(group, checkbox.isChecked());
                            break;
                        case R.id.weixin_moument:
                            onSelectListener.onWeixinMoument(group, checkbox.isChecked());
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        // The empty handler makes the panel clickable, so taps inside it are consumed and do not
        // close the menu.
        view.findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Tapping holder closes the menu without reporting a choice.
        view.findViewById(R.id.holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mpopupWindow.dismiss();
            }
        });

        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
        view.findViewById(R.id.root).startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in));

        // Created only on the first showMenu; later calls reuse this window and only swap in the
        // new content view.
        if (mpopupWindow == null) {
            mpopupWindow = new PopupWindow(context);
            mpopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mpopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            mpopupWindow.setFocusable(true);
            mpopupWindow.setOutsideTouchable(true);
        }

        mpopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mpopupWindow.setContentView(view);
        // Shown at the bottom of the window that locationView belongs to, with no offset.
        mpopupWindow.showAtLocation(locationView, Gravity.BOTTOM, 0, 0);
        mpopupWindow.update();
    }

    public interface OnSelectListener {
        void onQQ(View v, boolean isNotHistory);

        void onWeibo(View v, boolean isNotHistory);

        void onWeixinFriends(View v, boolean isNotHistory);

        void onWeixinMoument(View v, boolean isNotHistory);
    }
}
