/*
 * ViewPager with three switches set from outside. Horizontal scrolling is reported only after
 * setCanScrollHorizon(true). Ancestors can be told not to intercept touches on each intercept
 * pass. The one-argument setCurrentItem uses a stored smooth-scroll flag, which is false by
 * default.
 */
package com.dorrivex.weidasheng.util.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * @Description 自定义 ViewPager
 */
public class MySwipeViewPager extends ViewPager {

    private Context context;
    private boolean disable = false;
    private boolean smoothScroll = false;
    private boolean canScrollHorizontall = false;

    public MySwipeViewPager(Context context) {
        super(context);
        inits(context);
    }

    public MySwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        inits(context);
    }

    private void inits(Context context) {
        this.context = context;
    }

    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    public void disableDrager(boolean disable) {
        this.disable = disable;
    }

    public void setCanScrollHorizon(boolean canScrollHorizontall) {
        this.canScrollHorizontall = canScrollHorizontall;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // While the flag is off, which is the default, anything that asks whether the pager can
        // scroll horizontally is told it cannot.
        if (!canScrollHorizontall)
            return false;
        else
            return super.canScrollHorizontally(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Each intercept pass applies the flag again: while disable is true, ancestors are asked
        // not to intercept the touch stream, but the pager still runs its own interception below.
        this.requestDisallowInterceptTouchEvent(disable);
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // Uses the stored flag instead of the platform's default, so setCurrentItem(2) jumps
        // without animation unless setSmoothScroll(true) was called.
        super.setCurrentItem(item, smoothScroll);
    }

}
