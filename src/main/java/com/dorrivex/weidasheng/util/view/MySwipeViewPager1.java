package com.dorrivex.weidasheng.util.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same pager as MySwipeViewPager (setSmoothScroll and the swipe switches), under the name the
 * watermark screens use.
 */
public class MySwipeViewPager1 extends MySwipeViewPager {

    public MySwipeViewPager1(Context context) {
        super(context);
    }

    public MySwipeViewPager1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
