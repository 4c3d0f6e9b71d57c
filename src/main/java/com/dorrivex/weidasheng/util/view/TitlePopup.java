/*
 * Builds a row of equally wide white-text actions in a focusable popup, and show places it just
 * left of the anchor, centred on it vertically. A tap dismisses the popup and calls the listener
 * with the most recent anchor, so one popup can serve many rows.
 */
package com.dorrivex.weidasheng.util.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The 赞 / 评论 / 删除 actions of an album row, shown left of the tapped icon. Each action reports
 * the anchor view, whose tag carries the row's data. 删除 shows only for the album's owner.
 */
public class TitlePopup extends PopupWindow {
    private OnItemOnClickListener itemOnClickListener;
    private View anchor;

    public TitlePopup(Context context, int width, int height, boolean isSelf) {
        super(width, height);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable, with focusable and outside-touchable set, lets a touch outside
        // the popup or back dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout layout = new LinearLayout(context);
        layout.setBackgroundColor(Color.rgb(0x4c, 0x51, 0x54));
        layout.addView(action(context, "赞", 0));
        layout.addView(action(context, "评论", 1));
        if (isSelf) {
            layout.addView(action(context, "删除", 2));
        }
        setContentView(layout);
    }

    private TextView action(Context context, String text, final int which) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        // Zero width with weight 1 shares the popup's width equally, so two or three actions split
        // it into halves or thirds.
        view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (itemOnClickListener == null) {
                    return;
                }
                // which is 0 for 赞 and 1 for 评论; any other value goes to onDelete.
                if (which == 0) {
                    itemOnClickListener.onPraiseClick(anchor);
                } else if (which == 1) {
                    itemOnClickListener.onCommentClick(anchor);
                } else {
                    itemOnClickListener.onDelete(anchor);
                }
            }
        });
        return view;
    }

    public void setItemOnClickListener(OnItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    public void show(View anchor) {
        this.anchor = anchor;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // x puts the popup's right edge at the anchor's left, and y centres it; e.g. an anchor at
        // y 500 and 40 high, with a 100-high popup, gives y 470.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - getWidth(),
                location[1] - (getHeight() - anchor.getHeight()) / 2);
    }

    public interface OnItemOnClickListener {
        void onCommentClick(View view);

        void onDelete(View view);

        void onPraiseClick(View view);
    }
}
