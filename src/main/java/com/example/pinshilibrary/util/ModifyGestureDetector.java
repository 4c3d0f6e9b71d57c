/*
 * Gesture detector that passes events on as usual and then, on each finger lift, also calls the
 * listener's onUp.
 */
package com.example.pinshilibrary.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A GestureDetector that also reports the lift of the finger through MyGestureListener.onUp.
 */
public class ModifyGestureDetector extends GestureDetector {
    private MyGestureListener listener;

    public ModifyGestureDetector(Context context, MyGestureListener listener) {
        super(context, listener);
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // onUp runs after the base detector has handled the up event, whatever it returned, and
        // the base result is returned unchanged.
        boolean handled = super.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            listener.onUp(ev);
        }
        return handled;
    }

    public interface MyGestureListener extends GestureDetector.OnGestureListener {
        void onUp(MotionEvent e);
    }
}
