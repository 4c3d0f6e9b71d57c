/*
 * Shows a photo scaled to the width of a fixed-size frame centered in the view, dims everything
 * outside the frame and outlines it with corner marks, and lets the user drag the photo vertically
 * so a different band sits inside the frame. setBitmap and rotationBitmap build the scaled display
 * copy and place it in bRect. onSizeChanged recomputes the frame and replays whichever of the two
 * applies, and onTouchEvent shifts bRect by the accumulated distanceY. createBitmap maps the frame
 * back into source pixels through newRatio and distanceY to produce the cropped output. Both
 * bitmap setters need a laid-out view, since scaling depends on the frame width.
 */
package com.example.pinshilibrary.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class PhotoFrameView extends View {
    /**
     * Display copy scaled to the frame width; it is drawn at bRect and used for the drag and crop
     * arithmetic.
     */
    private Bitmap bitmap;
    /**
     * rawBitmap is the source as passed to setBitmap; rawRotationBitmap is that source rotated by
     * index quarter turns at full size, and it stays null until the first rotation, which is how
     * onSizeChanged and createBitmap tell the two cases apart.
     */
    Bitmap rawBitmap, rawRotationBitmap;
    /**
     * Number of quarter turns applied; rotationBitmap increments it before building the matrix, so
     * the first call rotates by 90 degrees.
     */
    int index;
    private Matrix mMatrix;
    /**
     * Vertical offset of the photo from its centered position, positive downward, accumulated by
     * drags and reset to 0 whenever the photo is rebuilt.
     */
    float distanceY;
    /**
     * Display width divided by source width, e.g. 300 / 1000 = 0.3; createBitmap divides by it to
     * turn display pixels into source pixels.
     */
    private float newRatio;
    /**
     * Black at alpha 150 of 255, painted outside the frame.
     */
    private int mDimmedColor;
    /**
     * Crop frame, centered in the view and sized rectWidth by rectHeight; only onSizeChanged sets
     * it.
     */
    private RectF mRectF;
    private Paint mPaint;
    float startY;
    private Paint cPaint;
    /**
     * Corner marks are lines cornerLength pixels long drawn with this stroke width.
     */
    float cornerStrokeWidth = 5;
    float cornerLength = 30;
    /**
     * Where the display bitmap's top-left is drawn; it is also the hit area for starting a drag.
     */
    private RectF bRect;
    /**
     * Sizes used by onMeasure when the parent does not give an exact size.
     */
    private int DEFAULT_WIDTH = 720;
    private int DEFAULT_HEIGHT = 1280;
    /**
     * Frame size in pixels; the setters below make the frame as large as the default view size.
     */
    private float rectWidth = 300;
    private float rectHeight = 300;

    /**
     * Reused by createBitmap to draw into its output bitmap.
     */
    private Canvas mCanvas;

    /**
     * mRectF is only rebuilt in onSizeChanged, so the new width reaches the frame on the next size
     * change, not on this invalidate.
     */
    public void setDefaultWidth(int defaultWidth) {
        DEFAULT_WIDTH = defaultWidth;
        rectWidth = defaultWidth;
        invalidate();
    }

    public void setDefaultHeight(int defaultHeight) {
        DEFAULT_HEIGHT = defaultHeight;
        rectHeight = defaultHeight;
        invalidate();
    }

    public PhotoFrameView(Context context) {
        super(context);
        init();
    }

    public PhotoFrameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoFrameView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        mDimmedColor = Color.argb(150, 0, 0, 0);
        mRectF = new RectF();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.GRAY);

        bRect = new RectF();
        cPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cPaint.setColor(Color.WHITE);
        cPaint.setStrokeWidth(cornerStrokeWidth);

        mCanvas = new Canvas();
    }

    /**
     * Clears any rotation and drag offset before scaling. Before layout the frame has zero width,
     * the scaled copy is null and bitmap keeps its previous value; onSizeChanged calls this again
     * once the frame exists.
     */
    public void setBitmap(Bitmap bitmap) {
        this.rawBitmap = bitmap;
        rawRotationBitmap = null;
        mMatrix = null;
        index = 0;
        distanceY = 0;
        if (calculationBitmapRatio(rawBitmap) != null)
            this.bitmap = calculationBitmapRatio(rawBitmap);

        // The bitmap is as wide as the frame, so left ends up at the frame's left edge; vertically
        // it is centered in the view, e.g. view height 1280 and bitmap height 600 give top 340.
        if (this.bitmap != null)
            bRect.set(mRectF.left + (mRectF.width() / 2 - this.bitmap.getWidth() / 2), (getHeight() - this.bitmap.getHeight()) / 2f,
                    mRectF.left + this.bitmap.getWidth(), (getHeight() - this.bitmap.getHeight()) / 2f + this.bitmap.getHeight());
        invalidate();

    }

    /**
     * Each call adds 90 degrees and rotates the untouched rawBitmap from scratch, so turns do not
     * compound resampling. The full-size result is kept in rawRotationBitmap for createBitmap, and
     * the scaled copy replaces bitmap. Requires rawBitmap and a frame with width, since bitmap is
     * dereferenced below.
     */
    public void rotationBitmap() {
        mMatrix = new Matrix();
        mMatrix.setRotate(++index * 90);
        rawRotationBitmap = Bitmap.createBitmap(rawBitmap, 0, 0, rawBitmap.getWidth(), rawBitmap.getHeight(), mMatrix, false);
        Log.d("rotationBitmap", ": " + index * 90);

        // Same-size filtered copy of the source that is then rotated for the display bitmap.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(rawBitmap, rawBitmap.getWidth(), rawBitmap.getHeight(), true);
        Bitmap rotationBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), mMatrix, false);

        bitmap = calculationBitmapRatio(rotationBitmap);

        bRect.set(mRectF.left + (mRectF.width() / 2 - bitmap.getWidth() / 2), (getHeight() - bitmap.getHeight()) / 2f,
                mRectF.left + bitmap.getWidth(), (getHeight() - bitmap.getHeight()) / 2f + bitmap.getHeight());
        // A new orientation starts centered, matching the bRect just set.
        distanceY = 0;
        invalidate();
    }


    /**
     * wrap_content and unspecified sizes become an exact DEFAULT_WIDTH by DEFAULT_HEIGHT, e.g. 720
     * by 1280 even if the parent offers less; only EXACTLY specs pass through unchanged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int newWidthMeasureSpec = wMode == MeasureSpec.UNSPECIFIED || wMode == MeasureSpec.AT_MOST ? MeasureSpec.makeMeasureSpec(DEFAULT_WIDTH, MeasureSpec.EXACTLY) : widthMeasureSpec;
        int newHeightMeasureSpec = hMode == MeasureSpec.UNSPECIFIED || hMode == MeasureSpec.AT_MOST ? MeasureSpec.makeMeasureSpec(DEFAULT_HEIGHT, MeasureSpec.EXACTLY) : heightMeasureSpec;
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Centers the frame, e.g. a 720 by 1280 view with a 300 by 300 frame gives left 210, top
        // 490, right 510, bottom 790.
        mRectF.set(w / 2f - rectWidth / 2f, h / 2f - rectHeight / 2f, w / 2f + rectWidth / 2f, h / 2f + rectHeight / 2f);
        if (rawRotationBitmap != null) {
            // Rebuilds the current rotation for the new frame.
            index--;
            rotationBitmap();
        } else if (rawBitmap != null) setBitmap(rawBitmap);
    }

    /**
     * The photo is drawn first, then the dim layer over it outside the frame, then the outline and
     * corners on top so they are not dimmed.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        drawPhoto(canvas);
        drawLayer(canvas);
        drawBounds(canvas);
    }

    private void drawPhoto(Canvas canvas) {
        if (bitmap != null)
            canvas.drawBitmap(bitmap, bRect.left, bRect.top, null);
    }

    private void drawBounds(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(mRectF, mPaint);
        // reset also drops the anti-alias flag set in init; only the gray color is restored.
        mPaint.reset();
        mPaint.setColor(Color.GRAY);

        drawRectCorner(canvas, mRectF, cPaint);
    }

    /**
     * Each corner gets one horizontal and one vertical line of cornerLength. Each line starts half
     * a stroke width beyond the corner, so the two strokes overlap fully and the corner is filled
     * square.
     */
    private void drawRectCorner(Canvas canvas, RectF rectF, Paint paint) {
        //左上角
        canvas.drawLine(rectF.left - cornerStrokeWidth / 2, rectF.top, rectF.left + cornerLength, rectF.top, paint);
        canvas.drawLine(rectF.left, rectF.top - cornerStrokeWidth / 2, rectF.left, rectF.top + cornerLength, paint);
        //左下角
        canvas.drawLine(rectF.left - cornerStrokeWidth / 2, rectF.bottom, rectF.left + cornerLength, rectF.bottom, paint);
        canvas.drawLine(rectF.left, rectF.bottom + cornerStrokeWidth / 2, rectF.left, rectF.bottom - cornerLength, paint);
        //右上角
        canvas.drawLine(rectF.right + cornerStrokeWidth / 2, rectF.top, rectF.right - cornerLength, rectF.top, paint);
        canvas.drawLine(rectF.right, rectF.top - cornerStrokeWidth / 2, rectF.right, rectF.top + cornerLength, paint);
        //右下角
        canvas.drawLine(rectF.right + cornerStrokeWidth / 2, rectF.bottom, rectF.right - cornerLength, rectF.bottom, paint);
        canvas.drawLine(rectF.right, rectF.bottom + cornerStrokeWidth / 2, rectF.right, rectF.bottom - cornerLength, paint);
    }

    /**
     * The DIFFERENCE clip excludes the frame, so drawColor dims only the area around it; save and
     * restore keep that clip from affecting drawBounds.
     */
    private void drawLayer(Canvas canvas) {
        canvas.save();
        canvas.clipRect(mRectF, Region.Op.DIFFERENCE);
        canvas.drawColor(mDimmedColor);
        canvas.restore();
    }

    /**
     * Always returns true so the view receives the whole gesture. Moves only count while the
     * finger is over bRect, and a step that would take distanceY out of isCanDrag's range is
     * undone, leaving the photo where it was.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isRect(event))
                    startY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isRect(event)) {
                    float moveY = event.getY() - startY;
                    distanceY += moveY;
                    if (isCanDrag()) {
                        // Left is pinned to the frame's left edge; only the vertical position
                        // follows distanceY.
                        bRect.set(mRectF.left, (getHeight() - bitmap.getHeight()) / 2f + distanceY,
                                mRectF.left + bitmap.getWidth(), (getHeight() - bitmap.getHeight()) / 2f + distanceY + bitmap.getHeight());
                    } else {
                        distanceY -= moveY;
                    }
                    invalidate();
                }
                // Updated on every move, even outside bRect, so re-entering the photo does not
                // produce one large jump.
                startY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startY = 0;
                break;
        }
        return true;
    }

    private boolean isRect(MotionEvent event) {
        return bRect.contains(event.getX(), event.getY());
    }

    /**
     * Downward drags stop when the photo's top reaches the frame top, and upward drags stop when
     * its bottom reaches the frame bottom. With view height 1280, frame top 490 and bottom 790, a
     * 600 pixel high photo starts at top 340 and may move from -150 to 150. A photo shorter than
     * the frame gets two empty ranges, so even 0 fails and it cannot be dragged.
     */
    private boolean isCanDrag() {
        return (0 <= distanceY && distanceY <= mRectF.top - (getHeight() - bitmap.getHeight()) / 2f) ||
                (distanceY <= 0 && distanceY >= mRectF.bottom - (getHeight() - bitmap.getHeight()) / 2f - bitmap.getHeight());
    }

    /**
     * Scales to the frame width keeping the aspect ratio and stores the factor in newRatio, e.g.
     * 300/1000 = 0.3. Returns null while the frame has no width.
     */
    private Bitmap calculationBitmapRatio(Bitmap bitmap) {

        Bitmap newBitmap = null;
        if (mRectF.width() > 0) {
            int desireWidth = (int) mRectF.width();
            newRatio = desireWidth / (float) bitmap.getWidth();
            // For example, a 1000 by 800 source at ratio 0.3 becomes 300 by 240, with the height
            // truncated to an int.
            int desireHeight = (int) (newRatio * bitmap.getHeight());
            newBitmap = Bitmap.createScaledBitmap(bitmap, desireWidth, desireHeight, false);
        }
        return newBitmap;
    }

    /**
     * Returns the part of the source, or of its rotated copy, that lies inside the frame, at
     * source resolution. nOutHeight is the frame height in source pixels, e.g. 300 / (0.3 +
     * 0.0001) truncates to 999; the small addend keeps the division finite.
     */
    public Bitmap createBitmap() {
        Bitmap result = null;
        int nOutHeight;
        if (rawRotationBitmap == null) {
            if (rawBitmap.getWidth() > rawBitmap.getHeight()) {
                nOutHeight = (int) (mRectF.height() * (1 / (newRatio + 0.0001)));
            } else {
                if (bitmap != null)
                    nOutHeight = (int) (mRectF.height() * (1 / (newRatio + 0.0001)));
                else
                    nOutHeight = (int) (mRectF.height() * (newRatio + 0.0001));
            }
            result = Bitmap.createBitmap(rawBitmap.getWidth(), nOutHeight, Bitmap.Config.ARGB_8888);
        } else {
            nOutHeight = (int) (mRectF.height() * (1 / (newRatio + 0.0001)));
            result = Bitmap.createBitmap(rawRotationBitmap.getWidth(), nOutHeight, Bitmap.Config.ARGB_8888);
        }

        mCanvas.setBitmap(result);
        // Distance from the photo's top to the frame top in display pixels, less the drag offset,
        // e.g. 490 - 340 - 50 = 100 for distanceY 50; the crop below scales it by 1 / newRatio to
        // about 333 source rows.
        int bitmapY = (int) (mRectF.top - (getHeight() - bitmap.getHeight()) / 2f);
        bitmapY = (int) (bitmapY - distanceY);

        // True when the photo's height-to-width ratio is below the frame's, meaning the whole
        // photo fits inside the frame vertically; the full source is then drawn vertically
        // centered on the new, initially transparent result through mCanvas.
        if (((float) bitmap.getHeight()) / bitmap.getWidth() < mRectF.height() / mRectF.width()) {
            Bitmap afterBitmap;
            if (mMatrix == null) {
                afterBitmap = Bitmap.createBitmap(rawBitmap, 0, 0, rawBitmap.getWidth(), rawBitmap.getHeight(), null, true);
            } else {
                afterBitmap = Bitmap.createBitmap(rawRotationBitmap, 0, 0, rawRotationBitmap.getWidth(), rawRotationBitmap.getHeight(), null, true);
            }

            mCanvas.drawBitmap(afterBitmap,
                    0f,
                    (result.getHeight() - afterBitmap.getHeight()) >> 1, null);
        } else {
            // Otherwise a full-width strip nOutHeight rows tall is cut from the source, starting
            // at the frame's offset; the larger addend gives slightly fewer rows, e.g. 300 /
            // 0.3008 truncates to 997.
            nOutHeight = (int) (mRectF.height() * (1 / (newRatio + 0.0008)));
            if (rawRotationBitmap == null) {
                result = Bitmap.createBitmap(rawBitmap, 0, (int) (bitmapY * (1f / newRatio)), rawBitmap.getWidth(), nOutHeight);
            } else {
                result = Bitmap.createBitmap(rawRotationBitmap, 0, (int) (bitmapY * (1f / newRatio)), rawRotationBitmap.getWidth(), nOutHeight);
            }
        }

        return result;
    }
}
