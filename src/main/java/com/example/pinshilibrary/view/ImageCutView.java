/*
 * Draws a fixed-size crop frame centred in the view, with a bitmap scaled to the frame's width and
 * centred vertically on it. On API 26 and above it also dims everything outside the frame, then
 * adds thick marks at the four corners. onMeasure and setSize both recompute left, top and rectF,
 * which onDraw reads on each pass, and setBitmap swaps the image that gets drawn.
 */
package com.example.pinshilibrary.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.example.pinshilibrary.R;

/**
 *
 * 裁剪选中区域的View
 *
 */

public class ImageCutView extends View {
    private static final String TAG = "ImageCutView";

    /**
     * Frame size in pixels; onDraw derives the bitmap scale from width alone, so height only sets
     * the frame and the vertical centring.
     */
    private int width = 600; //截取区域宽度
    private int height = 800;//截取区域高度
    private Paint paint;
    /**
     * Each corner mark runs this many pixels along both edges from the corner.
     */
    private int cornerLength = 100;//截取区域拐角长度
    private int cornerStrokeWidth = 8;//拐角画笔宽度
    private Paint cornerPaint;//拐角画笔
    /**
     * Both stay 0 until the first onMeasure or setSize computes them.
     */
    private float left, top;  //截取区域的距离左边距和上边距的距高
    private RectF rectF;
    private Bitmap bitmap;
    private Matrix matrix;

    public ImageCutView(Context context) {
        this(context, null);
    }

    public ImageCutView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageCutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);

        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(cornerStrokeWidth);

        rectF = new RectF();
        matrix = new Matrix();
        // Default image decoded at construction; onDraw reads its size on every draw until
        // setBitmap replaces it.
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.haibao2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Centres the cut rect in the measured view, e.g. a 1080 wide view with width 600 gives
        // left 240. setSize recomputes the rect the same way for new width and height.
        left = (getMeasuredWidth() - width) / 2.0f;
        top = (getMeasuredHeight() - height) / 2.0f;
        rectF.set(left, top, left + width, top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制图片
        int initw = bitmap.getWidth();
        int inith = bitmap.getHeight();
        // Fits the bitmap to the frame width: a 1200 wide bitmap with width 600 gives scale 0.5.
        float scale = width * 1.0f / initw;
        matrix.reset();
        matrix.preScale(scale, scale);
        // Scaling is applied first, then the shift into view coordinates. A 1200x2000 bitmap at
        // scale 0.5 is 1000 tall, so it is shifted up by (800 - 1000) / 2 = -100 and overhangs the
        // frame by 100 above and below.
        matrix.postTranslate(left, top + (height - inith * scale) / 2);
        canvas.drawBitmap(bitmap, matrix, null);
        //绘制一个边框
        canvas.drawRect(rectF, paint);
        //绘制透明度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // clipOutRect exists only from API 26, so older devices get no dim overlay; save and
            // restore keep the clip from cutting off the corner marks drawn next.
            canvas.save();
            canvas.clipOutRect(rectF);
            //第一个参数是透明度定义范围是0-255
            canvas.drawColor(Color.argb(150, 0, 0, 0));
            canvas.restore();
        }
        //绘制拐角
        drawRectCorner(canvas, rectF, cornerPaint);
    }

    /**
     * 绘制矩形的四个角
     *
     * @param canvas
     * @param rectF
     * @param cornerPaint
     */

    private void drawRectCorner(Canvas canvas, RectF rectF, Paint cornerPaint) {
        //左上角
        canvas.drawLine(rectF.left - cornerStrokeWidth / 2, rectF.top, rectF.left + cornerLength, rectF.top, cornerPaint);
        // The horizontal strokes start half a stroke width (8 / 2 = 4 in integer division) past
        // the corner, so they cover the square left where they meet the vertical strokes and the
        // join looks solid. The other three corners mirror this.
        canvas.drawLine(rectF.left, rectF.top - cornerStrokeWidth / 2, rectF.left, rectF.top + cornerLength, cornerPaint);

        //左下角
        canvas.drawLine(rectF.left - cornerStrokeWidth / 2, rectF.bottom, rectF.left + cornerLength, rectF.bottom, cornerPaint);
        canvas.drawLine(rectF.left, rectF.bottom + cornerStrokeWidth / 2, rectF.left, rectF.bottom - cornerLength, cornerPaint);

        //右上角
        canvas.drawLine(rectF.right + cornerStrokeWidth / 2, rectF.top, rectF.right - cornerLength, rectF.top, cornerPaint);
        canvas.drawLine(rectF.right, rectF.top - cornerStrokeWidth / 2, rectF.right, rectF.top + cornerLength, cornerPaint);

        //右下角
        canvas.drawLine(rectF.right + cornerStrokeWidth / 2, rectF.bottom, rectF.right - cornerLength, rectF.bottom, cornerPaint);
        canvas.drawLine(rectF.right, rectF.bottom + cornerStrokeWidth / 2, rectF.right, rectF.bottom - cornerLength, cornerPaint);
    }

    /**
     * 设置宽度和高度
     *
     * @param w
     * @param h
     */
    public void setSize(int w, int h) {
        // Recomputes the cut rect against the current measured size, then redraws.
        width = w;
        height = h;
        // Before the first measure getMeasuredWidth is 0, so left comes out negative; onMeasure
        // recentres the frame once layout runs.
        left = (getMeasuredWidth() - width) / 2.0f;
        top = (getMeasuredHeight() - height) / 2.0f;
        rectF.set(left, top, left + width, top + height);
        //重新绘制
        invalidate();
    }

    public void setBitmap(Bitmap bitmap){
        // The new bitmap is rescaled to the frame width on the next draw, so callers need no
        // resize step.
        this.bitmap=bitmap;
        invalidate();
    }

    /**
     * 旋转图片
     */
    public void rotate(){

    }

}
