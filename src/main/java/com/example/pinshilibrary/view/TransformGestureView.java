/*
 * Turns raw touch events on this view into tap, one-finger pan and two-finger scale/rotate
 * callbacks on an optional delegate. onTouch is the only entry point; it keeps the current gesture
 * kind, the time of the first touch and the starting pointer positions between events. A release
 * within 150 ms of the first touch counts as a tap; otherwise a single finger starts a pan only
 * once 150 ms have passed. A second finger switches to free transform, whose scale and rotation
 * always compare the current positions with those recorded on the first move after the switch.
 */
package com.example.pinshilibrary.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.pinshilibrary.util.GeometryTool;

import java.util.Calendar;

/**
 * Description:封装的一层View，用于操作帧的移动，缩放和旋转，单击事件传递
 */

public class TransformGestureView extends View implements View.OnTouchListener {

    /**
     * kNone and kSingleTap make ACTION_MOVE do nothing until the next ACTION_DOWN.
     */
    private enum GestureType {
        kNone, kSingleTap, kPanGesture, kFreeTransformGesture
    }

    /**
     * Starting positions of the current phase; null means the next qualifying move is the first
     * and records them.
     */
    private PointF      mInitTransformPoint1;
    private PointF      mInitTransformPoint2;
    /**
     * Midpoint of the starting positions, reported unchanged for the whole transform even as the
     * fingers move.
     */
    private PointF      mTransformCenter;
    private GestureType mType;

    /**
     * Time of the last ACTION_DOWN, used for the 150 ms tap and pan threshold.
     */
    private long        mInitTransformTimeStamp;

    /**
     * May be null; gesture state is still tracked but no callbacks are made.
     */
    public TransformGestureViewDelegate mDelegate;

    /**
     * Pan deltas and free-transform scale and rotation are cumulative, measured from the phase's
     * starting positions rather than from the previous event.
     */
    public interface TransformGestureViewDelegate {
        void panTransformStarted(PointF point);    // 准备移动
        void panTransformChanged(PointF nextPoint, PointF delta);
        void panTransformEnded();
        void freeTransformStarted(PointF transformCenter);
        void freeTransformChanged(PointF transformCenter, float scale, float rotation);
        void freeTransformEnded();
        void singleTapDetected(PointF tapPoint);
    }

    public TransformGestureView(Context context) {
        this(context, null);
    }

    public TransformGestureView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransformGestureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The view listens to its own touches, so onTouch receives every event delivered to it.
        setOnTouchListener(this);

        mType = GestureType.kNone;
    }

    /*    TouchListener     */

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitTransformTimeStamp = Calendar.getInstance().getTimeInMillis();
                // Every new touch is treated as a possible pan until a release or a second finger
                // decides otherwise.
                mType = GestureType.kPanGesture;
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                long gap = Calendar.getInstance().getTimeInMillis() - mInitTransformTimeStamp;
                // Lifting any finger within 150 ms of the first touch is reported as a tap, even
                // in a two-finger gesture.
                if (gap < 150) {
                    mType = GestureType.kSingleTap;
                    if (mDelegate != null) {
                        // 点击位置（相对本View）
                        PointF currentPoint = new PointF(
                                event.getX(),
                                event.getY()
                        );
                        // The tap point is the first pointer's position in this view's
                        // coordinates.
                        mDelegate.singleTapDetected(currentPoint);
                    }
                } else {
                    if (mDelegate != null) {
                        if (mType == GestureType.kPanGesture) {
                            mDelegate.panTransformEnded();
                        } else if (mType == GestureType.kFreeTransformGesture) {
                            mDelegate.freeTransformEnded();
                        }
                    }
                    // Lifting one of two fingers also ends the gesture, so the remaining finger's
                    // moves are ignored until a new ACTION_DOWN.
                    mType = GestureType.kNone;
                }

                // Cleared so the next phase records fresh starting positions.
                mInitTransformPoint1 = null;
                mInitTransformPoint2 = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mType == GestureType.kPanGesture) {
                    gap = Calendar.getInstance().getTimeInMillis() - mInitTransformTimeStamp;
                    // Before 150 ms the move is ignored, which keeps a quick tap from also
                    // starting a pan.
                    if (gap >= 150) {
                        boolean justStarted = mInitTransformPoint1 == null;
                        if (justStarted) {
                            mInitTransformPoint1    = new PointF(
                                    event.getX(),
                                    event.getY()
                            );
                        }
                        if (mDelegate != null) {
                            if (justStarted) {
                                mDelegate.panTransformStarted(mInitTransformPoint1);
                            } else {
                                PointF currentPoint = new PointF(
                                        event.getX(),
                                        event.getY()
                                );
                                // Example: start (100, 200) and current (130, 180) give a delta of
                                // (30, -20) from the start point.
                                PointF translation  = new PointF(
                                        event.getX() - mInitTransformPoint1.x,
                                        event.getY() - mInitTransformPoint1.y
                                );
                                mDelegate.panTransformChanged(currentPoint, translation);
                            }
                        }
                    }

                } else if (mType == GestureType.kFreeTransformGesture) {
                    // Moves with fewer than two pointers are skipped while a transform is active.
                    if (event.getPointerCount() >= 2) {
                        boolean justStarted = mInitTransformPoint1 == null;
                        if (justStarted) {
                            mInitTransformPoint1    = new PointF(
                                    event.getX(0),
                                    event.getY(0)
                            );
                            mInitTransformPoint2    = new PointF(
                                    event.getX(1),
                                    event.getY(1)
                            );
                        }
                        if (mDelegate != null) {
                            if (justStarted) {
                                mTransformCenter = new PointF(
                                        (mInitTransformPoint1.x + mInitTransformPoint2.x) / 2.0f,
                                        (mInitTransformPoint1.y + mInitTransformPoint2.y) / 2.0f
                                );
                                mDelegate.freeTransformStarted(mTransformCenter);
                            } else {
                                PointF curPoint1    = new PointF(
                                        event.getX(0),
                                        event.getY(0)
                                );
                                PointF curPoint2    = new PointF(
                                        event.getX(1),
                                        event.getY(1)
                                );
                                PointF vec1         = new PointF(
                                        mInitTransformPoint2.x - mInitTransformPoint1.x,
                                        mInitTransformPoint2.y - mInitTransformPoint1.y
                                );
                                PointF vec2         = new PointF(
                                        curPoint2.x - curPoint1.x,
                                        curPoint2.y - curPoint1.y
                                );
                                // Scale is the current finger distance over the starting one, e.g.
                                // 150 / 100 = 1.5; rotation comes from the two finger-to-finger
                                // vectors.
                                float rotation      = GeometryTool.angleBetween(vec1, vec2);
                                float scale         = GeometryTool.distanceBetween(curPoint2, curPoint1)
                                                      / GeometryTool.distanceBetween(
                                                              mInitTransformPoint2,
                                                              mInitTransformPoint1
                                                      );
                                mDelegate.freeTransformChanged(mTransformCenter, scale, rotation);
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:  // 第二指落入屏幕，开始变换
                // Only the second finger starts a transform; a third finger leaves the current one
                // untouched.
                if (event.getPointerCount() == 2) {
                    mInitTransformPoint1 = null;
                    mInitTransformPoint2 = null;
                    mType = GestureType.kFreeTransformGesture;
                }
                break;
        }

        // Consuming every event keeps the following MOVE and UP events of the gesture coming to
        // this listener.
        return true;
    }
}
