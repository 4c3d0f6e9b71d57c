/*
 * Shows a strip of video thumbnails with two draggable handles that mark a selected span, stored
 * as fractions of the view width. setVideoPath loads frames on a background thread into a
 * synchronized list, and onDraw draws them before the handles, border lines and masks. The masks,
 * lines and handles all depend on the two percentages. Touch goes through dispatchTouchEvent and
 * onTouchEvent to the gesture detector. Its onDown picks which handle a drag moves, onScroll
 * shifts and clamps the percentages, then redraws and reports them to OnDragListener. onMeasure
 * must run before drags and thumbnail loading, because both read the measured size.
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
import android.media.MediaMetadataRetriever;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.example.pinshilibrary.R;
import com.example.pinshilibrary.util.AffineTransform;
import com.example.pinshilibrary.util.ModifyGestureDetector;
import com.example.pinshilibrary.util.MyGestureListener;
import com.example.pinshilibrary.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Drags keep mStartPercent within 0 to 1, mEndPercent within mStartPercent + distance to 1, and
 * the gap between them at least distance, starting from the full span 0 to 1.
 */
public class VideoCutView extends View {
    public VideoCutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Field initializers run after super returns and before the rest of this body, so
        // mHandlePaint, iconLeft and mHandleWidth are already set when used below.
        super(context, attrs, defStyleAttr);

        // handle
        mHandlePaint.setColor(Color.rgb(252, 96, 48));
        // line
        mLinePaint = new Paint();
        mLinePaint.setColor(Color.rgb(252, 96, 48));
        // Kept as whole pixels; drawLine uses half of it, with integer division, to pull the
        // bottom line inside the view.
        mLineWidth = ScreenUtils.dpToPx(2);
        mLinePaint.setStrokeWidth(mLineWidth);
        // icon
        float scale = mHandleWidth / 2 / iconLeft.getWidth();
        // Scales the icon so its drawn width is half the handle width, with the same factor on
        // both axes so its aspect ratio is kept.
        mScalePoint.set(scale, scale);
        gestureDetector = new ModifyGestureDetector(context, new MyGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                super.onDown(e);
                // Splits the selected span into thirds to choose the drag mode: with start 0.2,
                // end 0.8 and width 1000, x below 400 moves the start, x above 600 moves the end,
                // and anything between moves both.
                float left = mStartPercent * mWidth;
                float right = mEndPercent * mWidth;
                float dif = (right - left) / 3;
                float leftTemp = left + dif;
                float rightTemp = right - dif;
                if (e.getX() < leftTemp) {
                    mDragMode = DragMode.kDragStart;
                } else if (e.getX() > rightTemp) {
                    mDragMode = DragMode.kDragEnd;
                } else {
                    mDragMode = DragMode.kDragBoth;
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous X minus the current X, so it is positive when the
                // finger moves left; subtracting it makes the handles follow the finger.
                float percent = distanceX / mWidth;
                switch (mDragMode) {
                    case kDragStart:
                        mStartPercent -= percent;
                        // Stops the left handle at least distance short of the end, and never
                        // below 0.
                        if (mStartPercent > mEndPercent - distance) {
                            mStartPercent = mEndPercent - distance;
                        } else if (mStartPercent < 0) {
                            mStartPercent = 0f;
                        }
                        break;
                    case kDragEnd:
                        mEndPercent -= percent;
                        // Mirrors the start case: the end stays at least distance past the start
                        // and never beyond 1.
                        if (mEndPercent < mStartPercent + distance) {
                            mEndPercent = mStartPercent + distance;
                        } else if (mEndPercent > 1f) {
                            mEndPercent = 1f;
                        }
                        break;
                    case kDragBoth:
                        // Shrinks the shift so the span slides without changing width: with start
                        // 0.1, end 0.5 and a shift of 0.15, percent becomes 0.1, giving start 0
                        // and end 0.4.
                        if (mStartPercent - percent < 0) {
                            percent = mStartPercent;
                        } else if (mEndPercent - percent > 1f) {
                            percent = mEndPercent - 1f;
                        }
                        mStartPercent -= percent;
                        mEndPercent -= percent;
                        break;
                }
                // The listener gets the already clamped percentages on every scroll step, along
                // with the current mode.
                if (dragListener != null) {
                    dragListener.onDrag(mDragMode, mStartPercent, mEndPercent);
                }
                invalidate();
                return true;
            }

            @Override
            public void onUp(MotionEvent ev) {
                if (dragListener != null) {
                    dragListener.onUp();
                }
            }
        });

    }

    public VideoCutView(Context context) {
        this(context, null);
    }

    public VideoCutView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public enum DragMode {
        kNone,
        kDragStart,
        kDragEnd,
        kDragBoth,
    }

    private static final String TAG = "VideoCutView";

    // 视图宽，高
    private int mWidth;
    private int mHeight;

    /**
     * One rectangle is reused for both masked regions.
     */
    private RectF maskRectF = new RectF();
    // gesture
    private GestureDetector gestureDetector;
    private DragMode mDragMode;
    /**
     * Shared by both handle icons, so it is reset to identity before each use.
     */
    private AffineTransform mIconMatrix = new AffineTransform();
    private RectF leftBounds = new RectF();
    private RectF rightBounds = new RectF();

    private PointF leftIconPosition = new PointF();
    private PointF mScalePoint = new PointF();
    private PointF rightIconPosition = new PointF();


    // 蒙版颜色
    private int mMaskColor = Color.argb(200, 255, 255, 255);
    // 视频路径
    private String mPath;
    // 缩略图列表
    private List<Bitmap> mThumbs = Collections.synchronizedList(new ArrayList<Bitmap>());
    // 单个图片宽度
    private float mThumbWidth;
    // 图片缩放
    private PointF mThumbScale;
    // 变换矩阵
    private AffineTransform mThumbMatrix = new AffineTransform();

    /**
     * An anchor at (0, 0) pins each thumbnail's top-left corner to its position.
     */
    private PointF mThumbAnchor = new PointF(0, 0);
    private PointF mThumbPosition = new PointF();
    // 起始位置的比例
    private float mStartPercent = 0.0f;
    // 结束位置的比例
    private float mEndPercent = 1.0f;

    // 两个拖动icon
    private final Bitmap iconLeft = BitmapFactory.decodeResource(getResources(), R.drawable.icon_video_left);
    private final Bitmap iconRight = BitmapFactory.decodeResource(getResources(), R.drawable.icon_video_right);
    // 图标的锚点
    private PointF anchor = new PointF(iconLeft.getWidth() * 0.5f, iconLeft.getHeight() * 0.5f);
    // 把手的宽
    private float mHandleWidth = ScreenUtils.dpToPx(20);
    private final Paint mHandlePaint = new Paint();
    // 左右范围的两根线
    private Paint mLinePaint;
    // 线的宽度
    private int mLineWidth;
    private OnDragListener dragListener;
    // 设置最小滑动比例
    private float distance;
    /**
     * Starts a new thread on every call, which clears the list and refills it. The frame at time 0
     * sets the scale, so its height matches the view. Enough frames are taken to cover the width,
     * spaced evenly over the duration. The measured mWidth and mHeight are read when the thread
     * runs.
     */
    public void setVideoPath(final String videoPath) {
        mPath = videoPath;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mPath != null) {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        mThumbs.clear();
                        retriever.setDataSource(mPath);

                        String timeStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        Bitmap oneSample = retriever.getFrameAtTime(0);
                        if (oneSample == null) {
                            return;
                        }
                        // mThumbScale and mThumbWidth are set before the first bitmap is added, so
                        // drawThumbs never reaches a non-empty list without a scale.
                        float scale = (float) mHeight / oneSample.getHeight();
                        mThumbScale = new PointF(scale, scale);
                        mThumbWidth = oneSample.getWidth() * scale;
                        // With width 1000 and a thumbnail width of 180, ceil(5.56) gives 6 frames.
                        int thumbCount = (int) Math.ceil(mWidth / mThumbWidth);
                        mThumbs.add(oneSample);
                        // postInvalidate is used instead of invalidate because this runs off the
                        // UI thread.
                        postInvalidate();
                        if (thumbCount != 0) {
                            // 时间单位为毫秒，getFrameAtTime 需要微秒
                            long slice = Integer.parseInt(timeStr) / thumbCount;
                            // Frame 0 is already added, so the loop starts at 1. With a 10000 ms
                            // duration and 6 frames, slice is 1666, and frame 1 is taken at
                            // 1666000 µs.
                            for (int index = 1; index < thumbCount; index++) {
                                Bitmap bitmap = retriever.getFrameAtTime(index * slice * 1000);
                                mThumbs.add(bitmap);
                                postInvalidate();
                            }
                        }
                    } finally {
                        // release declares IOException here, so it is caught inside the finally
                        // block.
                        try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
                    }
                }
            }
        }).start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        // The minimum gap is two handle widths as a fraction of the width: handles of 60 px on a
        // 1000 px view give 0.12, so the handles can touch but not overlap.
        distance = 2 * mHandleWidth / mWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The order matters. Handles must be drawn before drawLine and drawMask, because those
        // read leftBounds and rightBounds set during the same pass. The mask goes last, over the
        // thumbnails.
        drawThumbs(canvas);
        drawLeftHandle(canvas);
        drawRightHandle(canvas);
        drawLine(canvas);
        drawMask(canvas);
    }

    /**
     * 画缩略图
     *
     * @param canvas
     */
    private void drawThumbs(Canvas canvas) {
        // Iteration over a synchronized list needs this lock, since the loader thread may be
        // adding frames at the same time.
        synchronized (mThumbs) {
            for (int i = 0; i < mThumbs.size(); i++) {
                mThumbMatrix.setIdentity();
                mThumbPosition.set(mThumbWidth * i, 0);
                mThumbMatrix.set(mThumbAnchor, mThumbPosition, mThumbScale, 0);
                // getFrameAtTime can return null; those slots are left blank but still take up
                // their width.
                if (mThumbs.get(i) != null) {
                    canvas.drawBitmap(mThumbs.get(i), mThumbMatrix.getMatrix(), null);
                }
            }
        }
    }

    /**
     * 画左边的矩形和icon
     *
     * @param canvas
     */
    private void drawLeftHandle(Canvas canvas) {
        // 绘制把手
        leftBounds.set(mStartPercent * mWidth, 0, mStartPercent * mWidth + mHandleWidth, mHeight);
        // The left handle starts at the start position and extends rightward, inside the
        // selection.
        canvas.drawRect(leftBounds, mHandlePaint);
        // 绘制ICON
        mIconMatrix.setIdentity();
        // Centres the icon in the handle; the anchor is the icon's own centre.
        leftIconPosition.set(leftBounds.width() * 0.5f + leftBounds.left, leftBounds.height() * 0.5f);
        mIconMatrix.set(anchor, leftIconPosition, mScalePoint, 0);
        canvas.drawBitmap(iconLeft, mIconMatrix.getMatrix(), null);
    }

    private void drawRightHandle(Canvas canvas) {
        // The right handle ends at the end position and extends leftward, so both handles lie
        // inside the selected span.
        rightBounds.set(mEndPercent * mWidth - mHandleWidth, 0, mEndPercent * mWidth, mHeight);
        canvas.drawRect(rightBounds, mHandlePaint);
        // icon
        mIconMatrix.setIdentity();
        rightIconPosition.set(rightBounds.width() * 0.5f + rightBounds.left, rightBounds.height() * 0.5f);
        mIconMatrix.set(anchor, rightIconPosition, mScalePoint, 0);
        canvas.drawBitmap(iconRight, mIconMatrix.getMatrix(), null);
    }

    /**
     * 上下两条线
     *
     * @param canvas
     */
    private void drawLine(Canvas canvas) {
        // up
        canvas.drawLine(rightBounds.right, 0, leftBounds.left, 0, mLinePaint);
        // down
        canvas.drawLine(rightBounds.right, mHeight - mLineWidth / 2, leftBounds.left, mHeight - mLineWidth / 2, mLinePaint);
    }

    /**
     * 画遮罩
     *
     * @param canvas
     */
    private void drawMask(Canvas canvas) {
        // Covers everything left of the left handle and right of the right handle.
        maskRectF.set(0, 0, leftBounds.left, mHeight);
        drawMask(canvas, maskRectF);
        maskRectF.set(rightBounds.right, 0, mWidth, mHeight);
        drawMask(canvas, maskRectF);
    }

    private void drawMask(Canvas canvas, RectF rectF) {
        // Restoring drops the clip, so the second mask and later drawing are not confined to this
        // rectangle.
        canvas.save();
        canvas.clipRect(rectF);
        canvas.drawColor(mMaskColor);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All gesture work, including mode choice, clamping and listener calls, happens in the
        // detector's callbacks.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        super.dispatchTouchEvent(event);

        // Returning true keeps the parent sending the rest of the gesture to this view, whatever
        // onTouchEvent returned.
        return true;
    }

    /**
     * onDrag fires on each scroll step with clamped values; onUp fires when the gesture detector
     * reports the finger lifting.
     */
    public interface OnDragListener {
        void onUp();

        void onDrag(DragMode status, float startPercent, float endPercent);
    }

    public void setOnDragListener(OnDragListener dragListener) {
        this.dragListener = dragListener;
    }

}
