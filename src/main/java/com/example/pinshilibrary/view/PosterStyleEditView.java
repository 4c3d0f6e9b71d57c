/*
 * Shows a poster template's layers scaled to fit the view and turns touch gestures into edits on
 * those layers. setModel loads the model; onMeasure fits the poster's aspect ratio into the
 * available space and sets mOverallScale, which onDraw applies to the canvas and convertPoint
 * reverses for touch points. The view is its own gesture delegate: a single tap on the topmost hit
 * layer opens text editing or media picking through mEditDelegate, and a pan or pinch moves or
 * scales the topmost touchable layer under the finger. Dragging one layer over another touchable
 * layer shows a translucent preview, and releasing there swaps the two layers' assets. The changed
 * callbacks act only after a started callback has set mActiveLayer, and the ended callbacks clear
 * it.
 */
package com.example.pinshilibrary.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;

import com.example.pinshilibrary.model.PinTuAssetModel;
import com.example.pinshilibrary.model.PosterLayerModel;
import com.example.pinshilibrary.model.PosterStyleModel;
import com.example.pinshilibrary.util.AffineTransform;
import com.example.pinshilibrary.util.ScreenUtils;

public class PosterStyleEditView extends TransformGestureView implements TransformGestureView.TransformGestureViewDelegate{

    /**
     * Host callbacks for the editing UI around this view; pickSingleMedia gets a Runnable that
     * this view uses to redraw once the new media is in place.
     */
    public interface PosterStyleEditViewDelegate {
        void pickSingleMedia(PosterLayerModel model, Runnable runnable);
        void shouldDismissTextEditBoard();
        void shouldShowTextEditBoard(PosterLayerModel model);
        boolean isShowingTextEditBoard();
    }

    /**
     * Ratio of view pixels to poster units, set in onMeasure; it stays 1.0 until a model has been
     * measured.
     */
    public float mOverallScale = 1.0f;

    protected PosterStyleModel mModel = null;
    public PosterStyleEditViewDelegate mEditDelegate;

    public PosterStyleModel getModel() {
        return mModel;
    }

    public PosterStyleEditView(Context context) {
        this(context, null);
    }

    public PosterStyleEditView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PosterStyleEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registers this view as the gesture delegate, so the gesture callbacks below are called
        // for its touches.
        mDelegate = this;
        mTransparentBitmapPaint = new Paint();
        // Alpha 100 out of 255 makes the drag preview translucent.
        mTransparentBitmapPaint.setAlpha(100);
        mTransparentBitmapPaint.setAntiAlias(true);
        mPanGestureLcoation = new PointF();
    }

    public void setModel(String name) throws Exception {
        // If PosterStyleModel throws, the exception propagates and mModel keeps its previous
        // value.
        mModel = new PosterStyleModel(name, getContext());
        // A new layout too, as onMeasure sizes the view and mOverallScale from the model.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mModel != null) {
            int measuredWidth = getMeasuredWidth();
            int measuredHeight = getMeasuredHeight();

            // determine layout size
            float ar = mModel.mSize.height / mModel.mSize.width;
            int width, height;

            // Example: a 600x800 poster gives ar 1.333; in 1080x1920, 1080*1.333=1440 fits, so the
            // result is 1080x1440; in 1080x1200, 1440 is too tall, so height is 1200 and width is
            // 1200*0.75=900.
            if (measuredWidth * ar > measuredHeight) {
                width = (int) (measuredHeight * (mModel.mSize.width / mModel.mSize.height));
                height = measuredHeight;
            } else {
                width = measuredWidth;
                height = (int) (measuredWidth * (mModel.mSize.height / mModel.mSize.width));
            }
            // The scale is taken before the sizes are trimmed, so for 1080 over 600 it is 1.8 and
            // not the trimmed width's ratio.
            mOverallScale = ((float) width) / mModel.mSize.width;
            // Rounds both sides down to a multiple of 16, for example 1080 to 1072; 1440 stays
            // 1440.
            width -= width % 16;
            height -= height % 16;
            setMeasuredDimension(width, height);
        }
    }

    private Paint mTransparentBitmapPaint;
    private boolean mSwitchImage = false;
    private PointF mPanGestureLcoation;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mModel != null) {
            canvas.save();
            canvas.scale(mOverallScale, mOverallScale);
            // Layers are drawn in list order, so later layers cover earlier ones; this is why the
            // hit tests search from the end.
            for (PosterLayerModel layerModel : mModel.mLayers) {
                // the dragged layer is drawn as a translucent preview below
                if (mSwitchImage && mActiveLayer == layerModel) {
                    continue;
                }
                layerModel.draw(canvas);
            }
            if (mSwitchImage && mActiveLayer != null) {
                Bitmap bitmap = mActiveLayer.getAsset().getCoverImage();
                // Dividing by mOverallScale cancels the canvas scale, so the preview is about
                // 70*screenScale pixels wide at any poster size; at scale 1.8 and screenScale 3,
                // dwidth is 116 poster units, about 209 px on screen.
                int dwidth = (int)(70.0 / mOverallScale * ScreenUtils.screenScale());
                // Keeps the cover image's aspect ratio at the chosen width.
                int dheight = (int)((float)dwidth / bitmap.getWidth() * bitmap.getHeight());
                // Centres the preview on the finger, with the stored view-pixel location converted
                // into poster units.
                Rect dest = new Rect(
                        (int)(mPanGestureLcoation.x / mOverallScale - dwidth * 0.5),
                        (int)(mPanGestureLcoation.y / mOverallScale - dheight * 0.5),
                        (int)(mPanGestureLcoation.x / mOverallScale + dwidth * 0.5),
                        (int)(mPanGestureLcoation.y / mOverallScale + dheight * 0.5)
                        );
                Log.e("Dest Rect", "" + dest);
                canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), dest, mTransparentBitmapPaint);
            }
            canvas.restore();
        }
    }

    /**
     * mActiveLayer is the layer being dragged or pinched; mSwithDestLayer is the other touchable
     * layer under the finger during a pan, the swap target.
     */
    PosterLayerModel mActiveLayer, mSwithDestLayer;
    /**
     * The redraw runnable uses postInvalidate, which can be called from a non-UI thread.
     */
    private void handleImageChange(PosterLayerModel model) {
        if (mEditDelegate != null) {
            mEditDelegate.pickSingleMedia(model, new Runnable() {
                @Override
                public void run() {
                    postInvalidate();
                }
            });
        }
    }

    private void handleTextChange(PosterLayerModel model) {
        if (mEditDelegate != null) {
            // Dismissing before showing rebinds the board to the tapped layer when it is already
            // open for another one.
            mEditDelegate.shouldDismissTextEditBoard();
            mEditDelegate.shouldShowTextEditBoard(model);
        }
    }

    private PointF convertPoint(PointF p) {
        // Converts view pixels into poster units; at scale 1.8, (540, 360) becomes (300, 200).
        // Translations go through it too.
        return new PointF(p.x / mOverallScale, p.y / mOverallScale);
    }

    @Override
    public void singleTapDetected(PointF location) {
        if (mModel != null) {
            PointF l = convertPoint(location);
            // Searches from the top layer down and does not check touchable, so a tap reaches any
            // layer that contains the point.
            for (int i = mModel.mLayers.size() - 1; i >= 0; i--) {
                PosterLayerModel model = mModel.mLayers.get(i);
                if (model.isPointInLayer(l)) {
                    if (model.getAsset().getAssetType() == PinTuAssetModel.PinTuAssetType.TEXT_ASSET) {
                        handleTextChange(model);
                    } else {
                        if (mEditDelegate != null) {
                            mEditDelegate.shouldDismissTextEditBoard();
                        }
                        handleImageChange(model);
                    }
                    // Only the topmost hit layer is handled.
                    return;
                };
            }
        }
    }


    /**
     * Copy of the active layer's transform at gesture start; each changed call rebuilds from it,
     * so changes are not compounded across events.
     */
    private AffineTransform mInitTransform;
    @Override
    public void panTransformStarted(PointF location) {
        if (mModel != null) {
            // Find the most recently added layer that can be transformed.
            PointF l = convertPoint(location);
            if (mEditDelegate != null) {
                mEditDelegate.shouldDismissTextEditBoard();
            }

            // Picks the topmost touchable layer containing the point; if none is hit, mActiveLayer
            // is not set here.
            for (int i = mModel.mLayers.size() - 1; i >= 0; i--) {
                PosterLayerModel model = mModel.mLayers.get(i);
                if (model.touchable() && model.isPointInLayer(l)) {
                    mActiveLayer = model;
                    mInitTransform = new AffineTransform(mActiveLayer.mTransform);
                    break;
                };
            }
        }
    }

    @Override
    public void panTransformChanged(PointF location, PointF translation) {
        if (mActiveLayer != null) {
            // Because the translation is applied to the start snapshot, it is treated as the
            // offset from where the gesture began.
            PointF t = convertPoint(translation);
            AffineTransform transform = new AffineTransform();
            transform.setTranslate(t.x, t.y);
            mActiveLayer.mTransform = new AffineTransform(mInitTransform);
            mActiveLayer.mTransform.multiply(transform);
            // Stored in view pixels; onDraw converts it when it places the preview.
            mPanGestureLcoation.set(location);
            PointF l = convertPoint(location);
            boolean found = false;
            // Unlike the tap search, this checks layers from the bottom up and takes the first
            // touchable one under the finger other than the dragged layer.
            for (PosterLayerModel m : mModel.mLayers) {
                if (m != mActiveLayer && m.touchable() && m.isPointInLayer(l)) {
                    mSwithDestLayer = m;
                    found = true;
                    mSwitchImage = true;
                    break;
                }
            }
            // Moving off every other layer cancels the pending swap and the preview.
            if (!found) {
                mSwithDestLayer = null;
                mSwitchImage = false;
            }
            postInvalidate();
        }
    }

    @Override
    public void panTransformEnded() {
        // Only the assets are exchanged; each layer keeps its own transform, including the drag
        // offset already applied to mActiveLayer.
        if (mActiveLayer != null && mSwitchImage) {
            PinTuAssetModel tempAsset = mActiveLayer.getAsset();
            mActiveLayer.setAsset(mSwithDestLayer.getAsset());
            mSwithDestLayer.setAsset(tempAsset);
            mSwithDestLayer = null;
            mSwitchImage = false;
            invalidate();
        }
        // Cleared in every case, so later changed calls do nothing until the next start.
        mActiveLayer = null;
    }

    @Override
    public void freeTransformStarted(PointF location) {
        if (mModel != null) {
            // Find the most recently added layer that can be transformed.
            PointF l = convertPoint(location);
            if (mEditDelegate != null) {
                mEditDelegate.shouldDismissTextEditBoard();
            }

            for (int i = mModel.mLayers.size() - 1; i >= 0; i--) {
                PosterLayerModel model = mModel.mLayers.get(i);
                if (model.touchable() && model.isPointInLayer(l)) {
                    mActiveLayer = model;
                    mInitTransform = new AffineTransform(mActiveLayer.mTransform);
                    break;
                }
            }
        }
    }

    @Override
    public void freeTransformChanged(PointF location, float scale, float radian) {
        if (mActiveLayer != null) {
            PointF l = convertPoint(location);
            AffineTransform transform = new AffineTransform();
            // The pinch centre in poster units is passed as both points, with uniform scale and
            // the rotation, and the result is combined with the start snapshot below.
            transform.set(l, l, new PointF(scale, scale), radian);
            mActiveLayer.mTransform = new AffineTransform(mInitTransform);
            mActiveLayer.mTransform.multiply(transform);
            postInvalidate();
        }
    }

    @Override
    public void freeTransformEnded() {
        // A pinch never swaps assets, so ending only releases the layer.
        mActiveLayer = null;
    }

}
