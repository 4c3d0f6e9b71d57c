/*
 * Holds a 2D affine map as six floats and builds it from anchor, position, scale and rotation, or
 * from identity, translation or scale. multiply, translate and scale compose onto the current map
 * in place, transform maps points, getInverse undoes the map and getMatrix hands it to Android
 * drawing.
 */
package com.example.pinshilibrary.util;

import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * 2D affine transform: x' = mA * x + mC * y + mE, y' = mB * x + mD * y + mF.
 */
public class AffineTransform {
    public float mA = 1, mB, mC, mD = 1, mE, mF;

    public AffineTransform() {
    }

    public AffineTransform(AffineTransform t) {
        mA = t.mA;
        mB = t.mB;
        mC = t.mC;
        mD = t.mD;
        mE = t.mE;
        mF = t.mF;
    }

    /**
     * Maps anchor onto position, scaling and then rotating (radians) around it.
     */
    public void set(PointF anchor, PointF position, PointF scale, float radians) {
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        mA = cos * scale.x;
        mB = sin * scale.x;
        mC = -sin * scale.y;
        mD = cos * scale.y;
        // The offsets are chosen so that anchor lands on position. For example, anchor (10,0),
        // position (100,50), scale (2,2) and angle 0 give mA 2 and mE 100 - 20 = 80, and 2 * 10 +
        // 80 = 100.
        mE = position.x - (mA * anchor.x + mC * anchor.y);
        mF = position.y - (mB * anchor.x + mD * anchor.y);
    }

    /**
     * In place: the result applies this transform first, then o.
     */
    public void multiply(AffineTransform o) {
        // o's linear part is applied to this map's columns and offset. If this map shifts x by 5
        // and o scales by 2, e becomes 2 * 5 = 10, so the origin goes to 5 and then to 10.
        float a = o.mA * mA + o.mC * mB;
        float b = o.mB * mA + o.mD * mB;
        float c = o.mA * mC + o.mC * mD;
        float d = o.mB * mC + o.mD * mD;
        float e = o.mA * mE + o.mC * mF + o.mE;
        float f = o.mB * mE + o.mD * mF + o.mF;
        mA = a;
        mB = b;
        mC = c;
        mD = d;
        mE = e;
        mF = f;
    }

    public PointF transform(PointF p) {
        return transform(p.x, p.y);
    }

    public PointF transform(float x, float y) {
        return new PointF(mA * x + mC * y + mE, mB * x + mD * y + mF);
    }

    public AffineTransform getInverse() {
        // The determinant must be non-zero, since a zero one gives infinite or NaN coefficients.
        float det = mA * mD - mB * mC;
        AffineTransform t = new AffineTransform();
        t.mA = mD / det;
        t.mB = -mB / det;
        t.mC = -mC / det;
        t.mD = mA / det;
        t.mE = (mC * mF - mD * mE) / det;
        t.mF = (mB * mE - mA * mF) / det;
        return t;
    }

    public Matrix getMatrix() {
        Matrix matrix = new Matrix();
        // Android's Matrix takes its nine values row by row, so the first row is mA, mC, mE and
        // the last row is the fixed 0, 0, 1.
        matrix.setValues(new float[]{mA, mC, mE, mB, mD, mF, 0, 0, 1});
        return matrix;
    }

    public void setIdentity() {
        setScale(1, 1);
    }

    public void setTranslate(float x, float y) {
        setIdentity();
        mE = x;
        mF = y;
    }

    public void setScale(float sx, float sy) {
        mA = sx;
        mB = 0;
        mC = 0;
        mD = sy;
        mE = 0;
        mF = 0;
    }

    /**
     * Translates points before the current transform is applied.
     */
    public void translate(float x, float y) {
        // The shift passes through the current linear part, so with mA 2, translate(1, 0) adds 2
        // to mE.
        mE += mA * x + mC * y;
        mF += mB * x + mD * y;
    }

    /**
     * Scales points before the current transform is applied.
     */
    public void scale(float sx, float sy) {
        mA *= sx;
        mB *= sx;
        mC *= sy;
        mD *= sy;
    }
}
