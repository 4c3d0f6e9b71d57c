/*
 * After each scroll change, checks whether the viewport has reached the end of the last child or
 * the top, and calls the matching listener if one is set.
 */
package com.dorrivex.weidasheng.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that reports when a scroll reaches its top or its bottom.
 */
public class InteractiveScrollView extends ScrollView {
    private OnBottomReachedListener onBottomReachedListener;
    private OnTopReachedListener onTopReachedListener;

    public InteractiveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View child = getChildAt(getChildCount() - 1);
        // At the bottom when the child's bottom edge is at or above the viewport's bottom, e.g.
        // child bottom 2000, height 800, scrollY 1200 gives 0. Content shorter than the view also
        // meets this at t 0, so only the bottom listener fires then.
        if (child != null && child.getBottom() - (getHeight() + getScrollY()) <= 0) {
            if (onBottomReachedListener != null) {
                onBottomReachedListener.onBottomReached();
            }
        } else if (t == 0 && onTopReachedListener != null) {
            onTopReachedListener.onTopReached();
        }
    }

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    public void setOnTopReachedListener(OnTopReachedListener onTopReachedListener) {
        this.onTopReachedListener = onTopReachedListener;
    }

    public interface OnBottomReachedListener {
        void onBottomReached();
    }

    public interface OnTopReachedListener {
        void onTopReached();
    }
}
