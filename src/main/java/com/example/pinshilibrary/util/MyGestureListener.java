/*
 * Adapts the framework's simple gesture listener to ModifyGestureDetector's listener interface,
 * handling that interface's onUp callback by doing nothing.
 */
package com.example.pinshilibrary.util;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 继承GestureDetector.SimpleOnGestureListener
 **/

public class MyGestureListener extends GestureDetector.SimpleOnGestureListener implements ModifyGestureDetector.MyGestureListener {
    @Override
    public void onUp(MotionEvent e) {
        
    }
}
