/*
 * Turns touches on the picture into a tap, a drag or a pinch. ACTION_DOWN resets the gesture state
 * and calls onStart. While canMove is set, moves past the touch slop drag the view by raw screen
 * distance, and a second finger pinches its scale. UP or CANCEL calls onEnd, and an UP with no
 * movement becomes performClick. getResizeBitmap redraws the view through its own matrix into a
 * bitmap of the requested size.
 */
package com.dorrivex.weidasheng.util.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The replaceable picture of a template page. A tap reports a click; once setCanMove(true) one
 * finger moves it and two fingers zoom it. The move and zoom are the view's own translation and
 * scale, so getMatrix() returns them in display pixels.
 */
public class MyCoverView extends ImageView {
    private final List<OnViewClickListener> onViewClickListeners = new ArrayList<>();
    private OnOperateListener onOperateListener;
    private boolean canMove;
    /**
     * True once the gesture has dragged or pinched, which stops the final UP from counting as a
     * tap.
     */
    private boolean moved;
    private boolean rebase;
    private float lastX, lastY, startSpan, startScale;
    private final int touchSlop;

    public MyCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addOnViewClickListener(OnViewClickListener listener) {
        onViewClickListeners.add(listener);
    }

    public void setOnOperateListener(OnOperateListener onOperateListener) {
        this.onOperateListener = onOperateListener;
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    /**
     * The picture as it shows inside the view's own box, moved and zoomed, drawn at width x height.
     */
    public Bitmap getResizeBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The view must be laid out, since a zero width or height makes the scale infinite; e.g. a
        // 300 x 400 view drawn at 600 x 800 scales by 2.
        canvas.scale((float) width / getWidth(), (float) height / getHeight());
        canvas.concat(getMatrix());
        draw(canvas);
        return bitmap;
    }

    private float span(MotionEvent event) {
        // Pointer coordinates are local to the scaled view; times the scale gives screen pixels.
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy) * getScaleX();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Dragging uses raw coordinates because local ones would shift as the view itself
                // translates.
                lastX = event.getRawX();
                lastY = event.getRawY();
                moved = false;
                rebase = false;
                if (onOperateListener != null) {
                    onOperateListener.onStart();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (canMove) {
                    startSpan = span(event);
                    startScale = getScaleX();
                    // A pinch counts as movement, so lifting the fingers afterwards is no tap.
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                rebase = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!canMove) {
                    break;
                }
                if (event.getPointerCount() > 1) {
                    // A zero start span, two fingers on one point, would divide by zero, so the
                    // scale stays as it is. E.g. start scale 1, start span 200 and span 300 give
                    // 1.5.
                    if (startSpan > 0) {
                        float scale = startScale * span(event) / startSpan;
                        setScaleX(scale);
                        setScaleY(scale);
                    }
                } else if (rebase) {
                    // After the second finger lifts, the remaining one becomes the reference.
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    rebase = false;
                } else {
                    float dx = event.getRawX() - lastX;
                    float dy = event.getRawY() - lastY;
                    // Below the slop lastX and lastY stay put, so small moves add up: with a 24 px
                    // slop, three 10 px moves give dx 30, and the view then jumps 30.
                    if (moved || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                        moved = true;
                        setTranslationX(getTranslationX() + dx);
                        setTranslationY(getTranslationY() + dy);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onOperateListener != null) {
                    onOperateListener.onEnd();
                }
                // CANCEL still ends the operation but never counts as a tap.
                if (!moved && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                break;
        }
        // Returning true for every event, even with canMove off, keeps the rest of the gesture
        // coming to this view.
        return true;
    }

    @Override
    public boolean performClick() {
        // super.performClick also runs any ordinary OnClickListener; the extra listeners then run
        // in the order they were added.
        super.performClick();
        for (OnViewClickListener listener : onViewClickListeners) {
            listener.onViewClick(this);
        }
        return true;
    }

    public interface OnViewClickListener {
        void onViewClick(View view);
    }

    public interface OnOperateListener {
        void onStart();

        void onEnd();
    }
}
