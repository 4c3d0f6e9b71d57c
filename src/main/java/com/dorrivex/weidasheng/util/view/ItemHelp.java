/*
 * Builds one help category as a vertical list: a fixed title TextView at index 0, then one
 * clickable row per HelpBean, rebuilt on each setData call.
 */
package com.dorrivex.weidasheng.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.bean.HelpBean;
import com.dorrivex.weidasheng.ui.mine.HelpDetailActivity;
import com.dorrivex.weidasheng.util.MyActivityUtil;

import java.util.List;

/**
 * One help category: its title, then one row per question; a row opens HelpDetailActivity with
 * the question's id.
 */
public class ItemHelp extends LinearLayout {
    private final TextView titleView;

    public ItemHelp(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setPadding(0, 16, 0, 8);
        addView(titleView);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setData(List<HelpBean> items) {
        // Rows are rebuilt each time, because the view is reused for other categories.
        removeViews(1, getChildCount() - 1);
        if (items == null) {
            return;
        }
        for (final HelpBean item : items) {
            TextView row = new TextView(getContext());
            row.setText(item.title);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.setPadding(24, 12, 0, 12);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast means the view must be inflated in a BaseActivity; the row's bean
                    // id is the object handed to HelpDetailActivity.
                    new MyActivityUtil((BaseActivity) getContext()).toActivityWithObject(HelpDetailActivity.class, item.id);
                }
            });
            addView(row);
        }
    }
}
