/*
 * Draws a template's polygons as filled, outlined shapes from normalized points. onMeasure makes
 * the height the width times heightScale and keeps the inner width minus margins; onDraw maps each
 * point's x across that width and its y across width*heightScale, offset by the margin, and builds
 * one path of closed contours that is filled and then stroked.
 */
package com.example.pinshilibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.example.pinshilibrary.model.PointModelManager;
import com.example.pinshilibrary.model.PolygonModel;
import com.example.pinshilibrary.model.TemplateModel;

import java.util.ArrayList;

public class TemplateView extends View {
    /**
     * 填充对象
     */
    private Paint fillPaint;
    /**
     * 边框对象
     */
    private Paint strokePaint;
    private Path path;
    /**
     * 画布边距
     */
    private int margin = 10;
    /**
     * 宽高比例
     */
    private float heightScale = 4F / 3F;
    /**
     * 控制点管理类
     */
    private PointModelManager manager;
    /**
     * Inner drawing width in pixels, the measured width less the margin on both sides; it is 0
     * until the first measure.
     */
    private int width;
    private TemplateModel template;

    public TemplateView(Context context) {
        super(context);
        init(null, 0);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public TemplateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        fillPaint = new Paint();
        fillPaint.setARGB(0xff, 0xff, 0xe3, 0xcf);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setARGB(0xff, 0xfc, 0x60, 0x30);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(3);
        path = new Path();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: 300 px wide at 4/3 gives 400 px tall and an inner width of 280.
        setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * heightScale));
        this.width = getMeasuredWidth() - this.margin * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (template != null) {
            // Rewinding clears the previous frame's contours so shapes don't pile up across draws.
            path.rewind();
            //根据模板获取控制点管理类
            manager = template.getPointModelManager();
            for (PolygonModel polygon : manager.polygons) {
                for (ArrayList<PointF> points : polygon.polygonPoints) {
                    PointF p = points.get(0);
                    //起点
                    path.moveTo(p.x * width + margin, p.y * width * heightScale + margin);
                    for (int i = 1; i < points.size(); i++) {
                        PointF p1 = points.get(i);
                        //连线
                        path.lineTo(p1.x * width + margin, p1.y * width * heightScale + margin);
                    }
                    //闭合
                    path.close();
                }
            }
            drawPolygon(canvas, path);
        }
    }

    /**
     * 绘制图案
     *
     * @param canvas 画布
     * @param path   路径
     */
    private void drawPolygon(Canvas canvas, Path path) {
        canvas.drawPath(path, fillPaint);
        // The stroke is drawn after the fill so the outline stays on top.
        canvas.drawPath(path, strokePaint);
    }


    /**
     * 设置模板数据
     *
     * @param template 模板对象
     */
    public void setTemplate(TemplateModel template) {
        // The template is read on the next onDraw.
        this.template = template;
    }


    public void setHeightScale(float heightScale) {
        this.heightScale = heightScale;
        // Only redraws; the measured height picks up the new ratio on the next measure pass.
        invalidate();
    }

}
