/*
 * Places one picture-backed layer in world space by a centre, a uniform scale and a rotation, and
 * hit-tests points against it. Both transform getters build the same AffineTransform anchored at
 * the cover image's centre. So mCenter, mScale and mRotation must be set, and the asset must yield
 * a cover image, before either getter or isPointInLayer is called.
 */
package com.example.pinshilibrary.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;

import com.example.pinshilibrary.util.AffineTransform;

public class FreeEditLayerModel {
    public PinTuAssetModel mAsset;

    /// World position
    public PointF mCenter;
    public float mScale;
    public float mRotation;

    public FreeEditLayerModel(String filePath, Bitmap cover) {
        mAsset = new PinTuAssetModel(filePath,cover);
    }

//如果点在已有的内容里面就说明是移动图
    public boolean isPointInLayer(PointF position) {
        Bitmap coverImage = mAsset.getCoverImage();
        // Inverting maps the world point back into the cover bitmap's pixel space, so the check
        // below is a plain rectangle test where points on the edges count as inside.
        AffineTransform t = getTransform().getInverse();
        PointF transformedPoint = t.transform(position);

        if (transformedPoint.x >= 0 && transformedPoint.x <= coverImage.getWidth() &&
                transformedPoint.y >= 0 && transformedPoint.y <= coverImage.getHeight()) {
            return true;
        }
        return false;
    }

    public Matrix getTransformMatrix(){
        AffineTransform t = new AffineTransform();
        Bitmap coverImage = mAsset.getCoverImage();
        // The anchor is half the cover size, for example (200, 150) for a 400x300 bitmap, so scale
        // and rotation pivot on the image centre, which lands on mCenter.
        t.set(new PointF(coverImage.getWidth()*0.5f, coverImage.getHeight()*0.5f), mCenter,new PointF(mScale, mScale), mRotation);
        return t.getMatrix();
    }

    public AffineTransform getTransform(){
        AffineTransform t = new AffineTransform();
        Bitmap coverImage = mAsset.getCoverImage();
        t.set(new PointF(coverImage.getWidth()*0.5f, coverImage.getHeight()*0.5f), mCenter,new PointF(mScale, mScale), mRotation);
        return t;
    }
}
