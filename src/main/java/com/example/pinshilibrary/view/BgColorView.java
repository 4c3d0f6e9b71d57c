/*
 * Draws a fixed-size color swatch: a filled circle 27dp across inside a margin, with a 2dp ring
 * drawn over it. When the color is exactly 0x00000000 it draws no fill and instead draws a
 * diagonal line clipped to the circle. setColor updates the fill paint and asks for a redraw, and
 * onDraw reads the same color field to pick between the two cases.
 */
package com.example.pinshilibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.example.pinshilibrary.util.ScreenUtils;

public class BgColorView extends View {
    /**
     * Holds a pixel value: init sets it from 27dp, so the swatch size follows screen density.
     */
    private float px;        //圆点直径
    private int color = 0xFF000000;
    private Paint solidPaint;
    private Paint StrokePaint;

    private int strokeColor = 0xFFFFFFFF;
    /**
     * Starts as a dp count; init replaces it with the pixel value, so after construction it is in
     * pixels.
     */
    private int margin = 5;      //外边距

    private Path path;      //绘制斜线用到的path

    public BgColorView(Context context) {
        super(context);
        init(null, 0);
    }

    public BgColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public BgColorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {

        px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 27, getResources().getDisplayMetrics());

        margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, getResources().getDisplayMetrics());    //将dip转换成像素

        solidPaint = new Paint();
        solidPaint.setStyle(Paint.Style.FILL);
        solidPaint.setAntiAlias(true);
        solidPaint.setColor(color);


        StrokePaint = new Paint();
        StrokePaint.setAntiAlias(true);
        StrokePaint.setStyle(Paint.Style.STROKE);
        StrokePaint.setStrokeWidth(ScreenUtils.dpToPx(2));
        StrokePaint.setColor(strokeColor);


        path = new Path();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's measure specs and always reports a fixed size, with 5 extra pixels
        // of width. At density 2, px is 54 and margin is 10, so the view is 79 by 74 pixels.
        setMeasuredDimension((int) px + margin * 2 + 5, (int) px + margin * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the int value zero takes this branch; a transparent color with nonzero RGB bits
        // still goes to the filled branch.
        if (color == 0x00000000) {
            canvas.save();
            path.reset();
            canvas.clipPath(path);                     //清空上次绘制的path路径
            path.addCircle(px / 2 + margin, px / 2 + margin, px / 2, Path.Direction.CW);   //设置canvas在画画时先进行clip，让其只画在圆点这一块儿
            // REPLACE makes the circle the whole clip, so the line below is cut to the circle;
            // save and restore undo the clip before the ring is drawn.
            canvas.clipPath(path, Region.Op.REPLACE);
            // Runs from the top-right corner to the bottom-left corner of the measured bounds, so
            // only its middle part stays inside the clip.
            canvas.drawLine(getMeasuredWidth(), 0, 0, getMeasuredHeight(), StrokePaint);      //画线
            canvas.restore();
        } else {
            canvas.drawCircle(px / 2 + margin, px / 2 + margin, px / 2, solidPaint); //画实心
        }
        // Drawn last in both branches so the ring sits on top of the fill or the line.
        canvas.drawCircle(px / 2 + margin, px / 2 + margin, px / 2, StrokePaint);    //只画圆环
    }


    /**
     * 设置颜色值
     *
     * @param color
     */
    public void setColor(int color) {
        this.color = color;
        solidPaint.setColor(color);
        invalidate();
    }

    /**
     * 获取颜色值
     *
     * @return
     */
    public int getColor() {
        return this.color;
    }

}
