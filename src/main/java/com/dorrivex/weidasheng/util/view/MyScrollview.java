/*
 * Adapts one OnScrollListener to the two listeners of InteractiveScrollView.
 */
package com.dorrivex.weidasheng.util.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * InteractiveScrollView with the top and bottom callbacks in one listener.
 */
public class MyScrollview extends InteractiveScrollView {

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any top or bottom listeners set earlier. The listener must not be null, because the
     * wrappers call it without a check.
     */
    public void setOnScrollListener(final OnScrollListener onScrollListener) {
        setOnTopReachedListener(new OnTopReachedListener() {
            @Override
            public void onTopReached() {
                onScrollListener.onTop();
            }
        });
        setOnBottomReachedListener(new OnBottomReachedListener() {
            @Override
            public void onBottomReached() {
                onScrollListener.onBottom();
            }
        });
    }

    public interface OnScrollListener {
        void onTop();

        void onBottom();
    }
}
