/*
 * Draws a pill-shaped track with a round knob at its left end when off and its right end when on.
 * setOpened is the only state change. It redraws without calling the listener, so a listener that
 * answers a tap with setOpened causes no loop.
 */
package com.dorrivex.weidasheng.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch. A tap asks the listener to switch (toggleToOn / toggleToOff); the listener sets
 * the new state with setOpened. Without a listener the tap switches it at once.
 */
public class SwitchView extends View {
    private boolean opened;
    private OnStateChangedListener onStateChangedListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onStateChangedListener == null) {
                    setOpened(!opened);
                } else if (opened) {
                    onStateChangedListener.toggleToOff(SwitchView.this);
                } else {
                    onStateChangedListener.toggleToOn(SwitchView.this);
                }
            }
        });
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener onStateChangedListener) {
        this.onStateChangedListener = onStateChangedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default 48 x 28 dp, e.g. 96 x 56 px at density 2, unless the parent's spec caps or fixes
        // the size.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec), resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height fully rounds the track's ends.
        float w = getWidth(), h = getHeight(), r = h / 2;
        paint.setColor(opened ? Color.rgb(0x4c, 0xd9, 0x64) : Color.rgb(0xcc, 0xcc, 0xcc));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob's centre sits one radius in from the chosen end; its radius is 2 px less than
        // the track's, which leaves a rim.
        canvas.drawCircle(opened ? w - r : r, r, r - 2, paint);
    }

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }
}
