/*
 * Draws a box between two horizontal lines whose left and right edges the user drags to select a
 * time range within a set duration. Each edge has an icon below it and a time label above it.
 * onMeasure resets the box to the full width and derives the start and end times. onTouchEvent
 * grabs whichever edge is near the touch, and trackTouchEvent moves that edge. It clamps the edge,
 * converts its x to a time proportional to duration, tells the listener and redraws.
 */
package com.example.pinshilibrary.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.example.pinshilibrary.R;
import com.example.pinshilibrary.util.AffineTransform;
import com.example.pinshilibrary.util.TimeFormat;

public class WaveView extends View {

    private float startX;
    private float endX;
    private String startTimeStr;
    private String endTimeStr;
    private float halfWidthStart;
    private float halfWidthEnd;
    private WaveView.OnDragListener listener;
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        super.dispatchTouchEvent(event);
        return true;
    }

    /**
     * Both callbacks receive a time in the same unit as duration: the end time for the right edge,
     * the start time for the left edge.
     */
    public interface OnDragListener {
        void onRightDrag(long duration);

        void onLiftDrag(long duration);
    }

    public void setOnDragListener(WaveView.OnDragListener listener) {
        this.listener = listener;
    }

    private static final String TAG = "WaveView";
    private Paint paint;
    private Paint rectPaint;
    private Paint strokePaint;
    /**
     * The selection box. Its top and bottom are fixed by onMeasure; only left and right move when
     * dragging.
     */
    private RectF rectF;
    private Bitmap icon;
    private float iconHeight;

    private AffineTransform mIconMatrix;
    private float paddingTop;
    private long duration;
    private Paint textPaint;
    private long mStartTime;
    private long mEndTime;
    private float timeTextHeight;
    private PointF iconPosition;
    private PointF anchor;
    private PointF iconScale;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        paddingTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, dm);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);

        rectPaint = new Paint();
        rectPaint.setARGB(180, 14, 65, 30);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(3);
        strokePaint.setARGB(255, 95, 251, 0);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        float textTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, dm);
        textPaint.setTextSize(textTextSize);
        textPaint.setAntiAlias(true);

        rectF = new RectF();
        icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_jianji);
        iconHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, dm);
        // The same factor on both axes makes the drawn icon iconHeight tall while keeping its
        // proportions.
        float scale = iconHeight / (icon.getHeight());

        mIconMatrix = new AffineTransform();
        anchor = new PointF();
        iconPosition = new PointF();
        iconScale = new PointF(scale, scale);
        mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        timeTextHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, dm);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The box sits below the label area and leaves two icon heights at the bottom for the edge
        // icons. Every measure pass resets it to the full width.
        rectF.set(0, timeTextHeight + paddingTop, getMeasuredWidth(), getMeasuredHeight() - iconHeight * 2);
        // Because left is 0 and right is the full width here, these come out as 0 and duration.
        mStartTime = (long) (rectF.left / getMeasuredWidth() * duration);
        mEndTime = (long) (rectF.right / getMeasuredWidth() * duration);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The top line marks the box's top edge; the next line marks its bottom edge.
        canvas.drawLine(0, timeTextHeight + paddingTop, getMeasuredWidth(), timeTextHeight + paddingTop, paint);
        canvas.drawLine(0, rectF.bottom, getMeasuredWidth(), rectF.bottom, paint);
        canvas.drawRect(rectF, rectPaint);
        canvas.drawRect(rectF, strokePaint);
        drawTimeText(canvas);
        drawIcon(canvas);
    }

    private void drawIcon(Canvas canvas) {
        // A top-centre anchor hangs each icon centred on its edge, a quarter icon height below the
        // box.
        anchor.set(icon.getWidth() / 2, 0);
        iconPosition.set(rectF.left, rectF.bottom + iconHeight / 4);
        mIconMatrix.setIdentity();
        mIconMatrix.set(anchor, iconPosition, iconScale, 0);
        canvas.drawBitmap(icon, mIconMatrix.getMatrix(), null);
        anchor.set(icon.getWidth() / 2, 0);
        iconPosition.set(rectF.right, rectF.bottom + iconHeight / 4);
        mIconMatrix.setIdentity();
        mIconMatrix.set(anchor, iconPosition, iconScale, 0);
        canvas.drawBitmap(icon, mIconMatrix.getMatrix(), null);
    }

    private void drawTimeText(Canvas canvas) {
        startTimeStr = TimeFormat.format(mStartTime);
        endTimeStr = TimeFormat.format(mEndTime);
        halfWidthStart = textPaint.measureText(startTimeStr) / 2;
        // Centres the start label on the left edge, but never lets it start before x = 0.
        startX = rectF.left- halfWidthStart < 0 ? 0 : rectF.left- halfWidthStart;
        halfWidthEnd = textPaint.measureText(endTimeStr) / 2;
        // Centres the end label on the right edge, unless that would pass the view's right side;
        // then it ends exactly at the width. With width 1000, right 990 and a label 80 wide, endX
        // becomes 920.
        endX = rectF.right + halfWidthEnd > getMeasuredWidth() ? getMeasuredWidth() - halfWidthEnd * 2 :rectF.right - halfWidthEnd;
        float startY = paddingTop + 20;
        // If the labels would overlap, the end label is raised above the start label's baseline.
        float endY = startX + halfWidthStart * 2 < endX ? paddingTop + 20 : paddingTop - 5;
        canvas.drawText(startTimeStr, startX, startY, textPaint);
        canvas.drawText(endTimeStr, endX, endY, textPaint);
    }

    /**
     * mStartTime and mEndTime are recomputed only in onMeasure and while dragging, so a new
     * duration shows up in them only at the next of those.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The left edge is checked first, so when both edges are within reach on a narrow
                // box, the left one is grabbed.
                if (inLeftRange(event)) {
                    mTouchDownX = event.getX();
                    mIsDragLeft = true;
                    onStartTrackingTouch();
                } else if (inRightRange(event)) {
                    mTouchDownX = event.getX();
                    mIsDragLeft = false;
                    onStartTrackingTouch();
                } else {
                    // Touches away from both edges are declined, and mIsDragging stays false, so
                    // later moves are ignored.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsDragging) {
                    trackTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIsDragging) {
                    trackTouchEvent(event);
                    onStopTrackingTouch();
                }
                break;
            // A cancel ends the drag without applying the last position.
            case MotionEvent.ACTION_CANCEL:
                if (mIsDragging) {
                    onStopTrackingTouch();
                }
                break;
        }
        return true;
    }

    private void beginDrag(MotionEvent event) {
        onStartTrackingTouch();
        trackTouchEvent(event);
    }

    private float mScaledTouchSlop;
    private float mTouchDownX;
    private boolean mIsDragging;
    private boolean mIsDragLeft;

    private void trackTouchEvent(MotionEvent event) {
        float x = event.getX();
        if (mIsDragLeft) {
            // Keeps the left edge between 0 and 30 px short of the right edge. With width 1000,
            // duration 60000 and x 250, the start time becomes 15000.
            rectF.left = Math.max(0, Math.min(x, rectF.right - 30));
            mStartTime = (long) ((rectF.left / getMeasuredWidth()) * duration);
            if (listener != null) {
                listener.onLiftDrag(mStartTime);
            }
            if (rectF.left > rectF.right - 30) {
                rectF.left = rectF.right - 30;
            }

        } else {
            // Keeps the right edge between 30 px past the left edge and the view width.
            rectF.right = Math.min(getMeasuredWidth(), Math.max(x, rectF.left + 30));
            mEndTime = (long) ((rectF.right / getMeasuredWidth()) * duration);
            if (listener != null) {
                listener.onRightDrag(mEndTime);
            }

            if (rectF.right < rectF.left + 30) {
                rectF.right = rectF.left + 30;
            }
        }

        invalidate();
    }


    private boolean inLeftRange(MotionEvent event) {
        // An edge can be grabbed within 40 px of it on either side.
        return Math.abs(event.getX() - rectF.left) < 40;
    }

    private boolean inRightRange(MotionEvent event) {
        return Math.abs(event.getX() - rectF.right) < 40;
    }

    void onStartTrackingTouch() {
        mIsDragging = true;
    }

    void onStopTrackingTouch() {
        mIsDragging = false;
    }
}
