/*
 * Static plane-geometry helpers on PointF: clamping, point projection, distance, cross and dot
 * products, signed angles, mapping a point through a Matrix, building an affine matrix from scale,
 * rotation and translation, and the integer bounding box of four corners. None of them keeps
 * state, and the methods that return points or matrices allocate new objects.
 */
package com.example.pinshilibrary.util;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;

/**
 * 几何运算
 **/
public class GeometryTool {

    /**
     * The max bound is applied last, so it wins when min > max. For example, clamp(5, 0, 3) gives
     * 3.
     */
    public static float clamp(float value, float minNumber, float maxNumber) {
        return Math.min(maxNumber, Math.max(value, minNumber));
    }

    /**
     * @return 返回点在线段上的投影点, a在起点,b在终点
    */
    public static PointF project(PointF c, PointF a, PointF b) {
        // k is (c·d)/(d·d) and the result is a + k·d. For a=(0,0), b=(2,0) and c=(1,1), d=(2,0),
        // k=2/4=0.5 and the result is (1,0).
        PointF d = new PointF(b.x - a.x, b.y - a.y);

        // When a equals b, d is zero and the division would give NaN, so a copy of a is returned
        // instead.
        if (d.x != 0 || d.y != 0){
            float k = dotPoint(c, d) / dotPoint(d,d);
            return new PointF(d.x * k + a.x, d.y * k + a.y);
        } else {
            return new PointF(a.x, a.y);
        }
    }

    /**
     * Returns the same factor k as project without turning it into a point. It is not clamped, so
     * it can fall outside 0..1, and it is 0 when a equals b.
     */
    public static float projectPercent(PointF c, PointF a, PointF b) {
        PointF d = new PointF(b.x - a.x, b.y - a.y);

        if (d.x != 0 || d.y != 0){
            float k = dotPoint(c, d) / dotPoint(d,d);
            return k;
        } else {
            return 0.0f;
        }
    }

    private static float dotPoint(PointF a, PointF b) {
        return a.x * b.x + a.y * b.y;
    }

    /**
     * @return 两点间距离
    */
    public static float distanceBetween(PointF a, PointF b) {
        return (float) Math.sqrt((a.x - b.x) * (a.x - b.x) + (a.y - b.y) * (a.y - b.y));
    }

    /**
     * 叉积
    */
    public static float cross(float x1, float y1, float x2, float y2) {
        // This is the z-component of the 3D cross product. Its sign tells which side of the first
        // vector the second one lies on.
        return x1 * y2 - x2 * y1;
    }

    /**
     * 点积
    */
    public static float dot(float x1, float y1, float x2, float y2) {
        return x1 * x2 + y1 * y2;
    }


    public static float angleBetween(PointF a, PointF b) {
        // atan2(cross, dot) gives the signed angle from a to b in radians, in (-π, π]. For a=(1,0)
        // and b=(0,1), cross=1 and dot=0, giving π/2.
        return (float)Math.atan2(cross(a.x, a.y, b.x, b.y), dot(a.x, a.y, b.x, b.y));
    }

    public static int[] getPolygonPresetColor() {
        return new int[]{
                Color.rgb(0xcc, 0xcc, 0xcc) , Color.rgb(0xF1, 0xab, 0xa9)
                ,Color.rgb(0xfe, 0xab, 0xa9), Color.rgb(0xb2, 0xfe, 0x94),Color.rgb(0xa9, 0xfc, 0xb3)
                ,Color.rgb(0xbe, 0xce, 0xfa), Color.rgb(0xf1, 0x9c, 0xf8),Color.rgb(0x5e, 0xaa, 0xe9)
                ,Color.rgb(0x71, 0xad, 0xa8)};
    }

    public static PointF applyTransformOnPoint(PointF o, Matrix matrix) {
        float[] values=new float[9];
        matrix.getValues(values);
        // getValues returns the matrix in row-major order. Only the first two rows are used, so
        // the perspective row is ignored and the result matches the matrix only when it is affine.
        float x = (float)((double) values[0] * o.x + (double)values[1] * o.y + values[2]);
        float y = (float)((double) values[3] * o.x + (double)values[4] * o.y + values[5]);
        return new PointF(x,y);
    }

    /**
     * 创建以(0,0)点为旋转中心的变换矩阵
     * @param c 目前中心
     * @param step 移动后的中心
     * @param shrink_ratio 缩放比率,x轴方向放大(拉伸)倍数
     * @param theta 弧度制,顺时针
    */
    public static  Matrix createTransformWithCenter(PointF c , PointF step, PointF shrink_ratio, float theta) {
        Matrix matrix = new Matrix();

        // The upper-left 2x2 block is the rotation by theta times the per-axis scale, and step
        // fills the translation column, so each point p maps to R·S·p + step.
        float[] m = new float[]{
                (float) (shrink_ratio.x * Math.cos(theta)), (float) (shrink_ratio.y * -Math.sin(theta)), step.x,
                (float) (shrink_ratio.x * Math.sin(theta)), (float) (shrink_ratio.y * Math.cos(theta)), step.y,
                0, 0, 1
        };

        matrix.setValues(m);
        // postTranslate applies after the matrix, so the final map is R·S·p + step − c. For
        // theta=0, scale (1,1), step (10,0) and c (4,0), a point moves by (6,0).
        matrix.postTranslate(-c.x, -c.y);
        return matrix;

    }

    public static Rect getRectFromCorners(PointF corner0, PointF corner1, PointF corner2, PointF corner3) {
        // The large sentinels make sure the first corner replaces all four bounds.
        float l = 100000000;
        float r = -100000000;
        float t = 100000000;
        float b = -100000000;

        l = Math.min(corner0.x, l);
        r = Math.max(corner0.x, r);
        t = Math.min(corner0.y, t);
        b = Math.max(corner0.y, b);

        l = Math.min(corner1.x, l);
        r = Math.max(corner1.x, r);
        t = Math.min(corner1.y, t);
        b = Math.max(corner1.y, b);

        l = Math.min(corner2.x, l);
        r = Math.max(corner2.x, r);
        t = Math.min(corner2.y, t);
        b = Math.max(corner2.y, b);

        l = Math.min(corner3.x, l);
        r = Math.max(corner3.x, r);
        t = Math.min(corner3.y, t);
        b = Math.max(corner3.y, b);

        // The casts truncate toward zero, so l=-1.5 becomes -1 and r=3.7 becomes 3.
        return new Rect((int) l, (int)t, (int)r, (int)b);
    }

}
