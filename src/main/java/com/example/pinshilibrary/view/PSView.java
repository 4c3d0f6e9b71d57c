/*
 * A collage view that fills the polygons of a template with either a flat colour or a clipped,
 * transformed image, all over a solid or tiled background. It registers itself as its own gesture
 * delegate. A pan or scale/rotate gesture picks the polygon under the finger and snapshots its
 * image transform; each update then rebuilds that polygon's transform from the snapshot. Dragging
 * onto another polygon sets mSwitchImage, which makes onDraw leave the source as a plain colour
 * and show a translucent thumbnail at the finger; on release the two assets swap. Templates load
 * from a JSON asset at the measured size, and assets carry over across template changes.
 */
package com.example.pinshilibrary.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;

import com.example.pinshilibrary.model.PinTuAssetModel;
import com.example.pinshilibrary.model.PolygonModel;
import com.example.pinshilibrary.model.Size;
import com.example.pinshilibrary.model.TemplateModel;
import com.example.pinshilibrary.util.AffineTransform;
import com.example.pinshilibrary.util.PinShiUtils;
import com.example.pinshilibrary.util.ScreenUtils;

import java.io.InputStream;
import java.util.ArrayList;

public class PSView extends TransformGestureView implements PointControlView.PointControlViewDelegate,
        TransformGestureView.TransformGestureViewDelegate {
    private TemplateModel mTemplate;
    private float mRoundCornerPercent;
    private static final String TAG = "PSView";
    /**
     * Maps the expand value onto the edge inset: expand 0.5 gives an inset of 10.
     */
    private static final float ExpandLimit = 20.0f;
    private int[] colors = new int[]{Color.BLUE, Color.CYAN,
            Color.GRAY, Color.BLACK, Color.GREEN, Color.RED,
            Color.BLUE, Color.MAGENTA, Color.YELLOW};
    private int mBackgroundColor;
    private float mExpandValue;
    private Bitmap mBackgroundImage;
    private Paint mBackgroundPaint;
    private Paint mBitmapPaint;
    private Paint mTransparentBitmapPaint;
    /**
     * Snapshot of the active polygon's image transform taken at gesture start; each change builds
     * on it, so the gesture values are totals since the start, not steps.
     */
    private AffineTransform mInitTransform;
    /**
     * Set when a pan or free gesture starts over a touchable polygon; cleared when the gesture
     * ends.
     */
    private PolygonModel mActivePolygon;
    // 用于存储将要放入的素材
    private ArrayList<PinTuAssetModel> mTempAssets;
    /**
     * Read by onMeasure to choose a square layout over a 3:4 layout.
     */
    public boolean mIsSquare;
    private BitmapDrawable mBackgroundImageDrawable;
    /**
     * The polygon currently under the finger while dragging; it receives the asset if the finger
     * is released there.
     */
    private PolygonModel mSwithDestPolygon;
    /**
     * Where the dragged thumbnail is centred in onDraw.
     */
    private PointF mPanGestureLcoation;
    private AffineTransform mTempPolygonTransform;
    private OnSingleTapListener singleTapListener;
    // 拖拽图片到其他多边形上时为true，松手后交换图片
    private boolean mSwitchImage = false;

    public PSView(Context context) {
        this(context, null);
    }

    public PSView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PSView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);
        mTransparentBitmapPaint = new Paint();
        // Alpha 100 of 255 makes the dragged thumbnail see-through.
        mTransparentBitmapPaint.setAlpha(100);
        mTransparentBitmapPaint.setAntiAlias(true);
        mBackgroundColor = Color.WHITE;
        mBackgroundImage = null;
        mActivePolygon = null;
        // Assigning mDelegate to this view routes gesture events to the delegate methods
        // overridden below.
        mDelegate = this;
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);

        mPanGestureLcoation = new PointF();
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public Bitmap getBackgroundImage() {
        return mBackgroundImage;
    }

    public BitmapDrawable getBackgroundImageDrawable() {
        return mBackgroundImageDrawable;
    }

    @Override
    public void setBackgroundColor(int color) {
        this.mBackgroundColor = color;
        // Clearing the image makes onDraw fall back to the colour fill.
        mBackgroundImage = null;
        mBackgroundImageDrawable = null;
        postInvalidate();
    }

    public void setBackgroundImage(InputStream source) {
        mBackgroundImage = BitmapFactory.decodeStream(source);
        mBackgroundImageDrawable = new BitmapDrawable(this.getContext().getResources(), mBackgroundImage);
        mBackgroundImageDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // The tile bounds use the size at call time, so calling this before layout gives empty
        // bounds.
        Rect bounds = new Rect(0, 0, this.getWidth(), this.getHeight());
        mBackgroundImageDrawable.setBounds(bounds);
        postInvalidate();
    }

    public void setExpand(float expand) {
        this.mExpandValue = expand;
        // mTemplate must already be set; the inset is reapplied at once with the new value.
        this.mTemplate.getPointModelManager().updateEdgeInset(
                mExpandValue * ExpandLimit);
        postInvalidate();
    }

    public void setRoundCornerPercent(float roundCornerPercent) {
        this.mRoundCornerPercent = roundCornerPercent;
        postInvalidate();
    }

    public float getRoundCornerPercent() {
        return mRoundCornerPercent;
    }

    public TemplateModel getManager() {
        return mTemplate;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mIsSquare) {
            int width = getMeasuredWidth();
            // 取整
            width = width - width % 16;
            setMeasuredDimension(width, width);
        } else {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            // Fits a 3:4 portrait box inside the measured space. For 900x1000, 900 × 4/3 = 1200
            // exceeds 1000, so width becomes 750. Rounding then gives 736x992.
            if ((float) width * (4.0f / 3.0f) > height) {
                width = (int) ((float) height * (3.0f / 4.0f));
            } else {
                height = (int) ((float) width * (4.0f / 3.0f));
            }
            // 取整为16的倍数
            width = width - width % 16;
            height = height - height % 16;
            setMeasuredDimension(width, height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mBackgroundImage == null) {
            canvas.drawColor(this.mBackgroundColor);
        } else {
            mBackgroundImageDrawable.draw(canvas);
        }
        if (mTemplate != null) {
            for (PolygonModel polygon : mTemplate.polygons) {
                Path path = polygon.getPolygonPath(1.0f,
                        this.mRoundCornerPercent);
                // Polygons without a path are skipped entirely.
                if (path == null) {
                    continue;
                }
                // 没有图片或图片正被拖拽时，用多边形背景色填充

                if ((polygon.assetModel == null)
                        || !polygon.assetModel.hasContent()
                        || ((mSwitchImage == true) && (mActivePolygon == polygon))) {
                    // Placeholder fill for polygons with no content, and for the polygon whose
                    // image is being dragged away. The next block uses the opposite condition, so
                    // each polygon gets exactly one of the two.
                    canvas.save();
                    mBackgroundPaint.setColor(polygon.getBackgroundColor());
                    canvas.drawPath(path, mBackgroundPaint);
                    canvas.restore();
                }
                if (polygon.assetModel != null
                        && polygon.assetModel.hasContent()
                        && ((mSwitchImage == false) || (mActivePolygon != polygon))) {
                    // Clipping to the polygon path keeps the image, and its rounded corners,
                    // inside the polygon.
                    canvas.save();
                    canvas.clipPath(path);

                    RectF bounds = polygon.getBounds();
                    // Tells the asset the pixel size it is shown at before its cover image is
                    // fetched.
                    polygon.assetModel.updateAssetWithDisplaySize(
                            (int) bounds.width(), (int) bounds.height());

                    // Combines the polygon's fit transform with the user's pan, scale and rotate
                    // transform to place the image.
                    mTempPolygonTransform = polygon.getFitTransform(1.0f);
                    mTempPolygonTransform.multiply(polygon.mImageTransform);
                    canvas.drawBitmap(polygon.assetModel.getCoverImage(),
                            mTempPolygonTransform.getMatrix(), mBitmapPaint);
                    canvas.restore();
                }
            }
            // Thumbnail is 100 × screenScale wide, with height keeping the aspect ratio. At scale
            // 3 a 600x400 cover becomes 300x200 and is centred on the finger.
            if (mSwitchImage == true && mActivePolygon != null) {
                //拖拽时绘制被拖拽的图片
                Bitmap bitmap = mActivePolygon.assetModel.getCoverImage();
                int dstWidth = (int) (100 * ScreenUtils.screenScale());
                int dstHeight = (int) (dstWidth / (float) (bitmap.getWidth()) * bitmap.getHeight());
                Rect dstRect = new Rect((int) (mPanGestureLcoation.x - (double) dstWidth * 0.5), (int) (mPanGestureLcoation.y - (double) dstHeight * 0.5), (int) (mPanGestureLcoation.x + (double) dstWidth * 0.5), (int) (mPanGestureLcoation.y + (double) dstHeight * 0.5));
                Log.e("Dest Rect", dstRect + "");
                canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), dstRect, mTransparentBitmapPaint);
            }
        }
    }

    @Override
    public void pointControlUpdated() {
        // Moving the control points reshapes the polygons, so the current inset is reapplied
        // before redrawing.
        this.mTemplate.getPointModelManager().updateEdgeInset(
                mExpandValue * ExpandLimit);
        postInvalidate();
    }

    public void reset() {
        // Restores the control points, then reapplies the current inset so the expand setting
        // survives the reset.
        this.mTemplate.getPointModelManager().reset();
        this.mTemplate.getPointModelManager().updateEdgeInset(
                mExpandValue * ExpandLimit);
        postInvalidate();
    }

    public void setTemplate(String templateID) {
        // Uses the measured size so the template is built for this view; it needs to run after
        // measurement.
        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();
        String jsonString = PinShiUtils.getStringFromAssets(getContext(),
                "gridLayoutControlPoint.json");
        TemplateModel template = PinShiUtils.getTemplateFromJsonWithId(
                jsonString, new Size(width, height), templateID);
        this.setTemplateModel(template);
    }

    /**
     * Assets carry over by index up to the smaller polygon count. For example, going from 4
     * polygons to 3 keeps the first 3 assets and drops the fourth.
     */
    private void setTemplateModel(TemplateModel tmp) {
        if (mTemplate != null) {
            mTempAssets = new ArrayList<PinTuAssetModel>();
            for (int i = 0; i < mTemplate.polygons.size() && i < tmp.polygons.size(); i++) {
                mTempAssets.add(mTemplate.polygons.get(i).assetModel);
            }
        }
        mTemplate = tmp;
        // The inset starts at 0 here even if mExpandValue is non-zero, until setExpand or
        // pointControlUpdated applies it.
        mTemplate.getPointModelManager().updateEdgeInset(0);
        // This also applies assets that were stored by setAssets before any template existed.
        if (mTempAssets != null) {
            for (int i = 0; i < mTempAssets.size(); i++) {
                mTemplate.polygons.get(i).assetModel = mTempAssets.get(i);
            }
        }
        postInvalidate();
    }

    public void setAssets(ArrayList<PinTuAssetModel> assets) {
        if (mTemplate != null) {
            // The list may not be longer than the template's polygon list, since each index is
            // used to look up a polygon.
            for (int i = 0; i < assets.size(); i++) {
                mTemplate.polygons.get(i).assetModel = assets.get(i);
            }

            postInvalidate();
        } else {
            // Stored and applied by setTemplateModel once a template is set.
            mTempAssets = assets;
        }

    }

    private boolean polygonShouldResponseToTouch(PolygonModel polygon) {
        // Only polygons holding a single media asset react to pan and free gestures.
        return polygon.assetModel != null
                && (polygon.assetModel.getAssetType() == PinTuAssetModel.PinTuAssetType.SINGLE_MEDIA_ASSET);
    }

    @Override
    public void singleTapDetected(PointF location) {
        if (mTemplate == null) {
            return;
        }
        // The loop does not stop at the first hit, so every polygon containing the point is
        // reported.
        for (PolygonModel polygon : mTemplate.polygons) {
            if (polygon.isPointInside(location)) {
                if (singleTapListener != null) {
                    singleTapListener.onSingleTap(location, polygon);
                }
            }

        }
    }

    @Override
    public void panTransformStarted(PointF location) {
        if (mTemplate == null) {
            return;
        }
        // With no break, the last matching polygon in list order becomes active.
        for (PolygonModel polygon : mTemplate.polygons) {
            if (polygonShouldResponseToTouch(polygon)) {
                if (polygon.isPointInside(location)) {
                    mInitTransform = new AffineTransform(polygon.mImageTransform);
                    mActivePolygon = polygon;
                }
            }
        }
    }

    @Override
    public void panTransformChanged(PointF location, PointF translation) {
        if (mActivePolygon == null) {
            return;
        }

        // The full translation since gesture start is applied to the snapshot, which replaces the
        // transform rather than adding to it.
        AffineTransform trans = new AffineTransform();
        trans.setTranslate(translation.x, translation.y);
        mActivePolygon.mImageTransform = new AffineTransform(mInitTransform);
        mActivePolygon.mImageTransform.multiply(trans);
        mPanGestureLcoation.set(location);

        boolean switchImage = false;
        // The first other polygon under the finger becomes the swap target; leaving all others
        // clears the swap state.
        for (PolygonModel polygon : mTemplate.polygons) {
            if (polygon != mActivePolygon && polygon.isPointInside(location)) {
                mSwithDestPolygon = polygon;
                switchImage = true;
                mSwitchImage = true;
                break;
            }
        }
        if (!switchImage) {
            mSwithDestPolygon = null;
            mSwitchImage = false;
        }
        postInvalidate();
    }

    @Override
    public void panTransformEnded() {
        if (mActivePolygon != null) {
            if (mSwitchImage) {
                mActivePolygon.switchAssetWith(mSwithDestPolygon);
                // Both image transforms are reset because the offsets belonged to the images
                // before the swap.
                mActivePolygon.mImageTransform = new AffineTransform();
                mSwithDestPolygon.mImageTransform = new AffineTransform();
                mSwithDestPolygon = null;
                mSwitchImage = false;
                invalidate();
            }
        }
        // Cleared whether or not a swap happened; without a swap the dragged offset stays in the
        // polygon's transform.
        mActivePolygon = null;
    }

    @Override
    public void freeTransformStarted(PointF location) {
        if (mTemplate == null) {
            return;
        }
        for (PolygonModel polygon : mTemplate.polygons) {
            if (polygonShouldResponseToTouch(polygon)) {
                if (polygon.isPointInside(location)) {
                    AffineTransform transform = polygon.getFitTransform(1.0f);
                    transform.multiply(polygon.mImageTransform);
                    transform.getInverse();
                    mInitTransform = new AffineTransform(polygon.mImageTransform);
                    mActivePolygon = polygon;
                }
            }
        }
    }

    @Override
    public void freeTransformChanged(PointF location, float scale, float rotation) {
        if (mActivePolygon == null) {
            return;
        }
        AffineTransform tranform = new AffineTransform();
        // Builds a scale and rotation transform from the gesture's location, scale and rotation.
        // It is applied to the snapshot, so the values are totals since the gesture started.
        tranform.set(location, location, new PointF(scale, scale), rotation);
        mActivePolygon.mImageTransform = new AffineTransform(mInitTransform);
        mActivePolygon.mImageTransform.multiply(tranform);
        postInvalidate();

    }

    @Override
    public void freeTransformEnded() {
        // Nothing is swapped here; the scaled or rotated transform stays on the polygon.
        mActivePolygon = null;
    }

    /**
     * Receives each polygon that contains a single tap.
     */
    public static interface OnSingleTapListener {
        public void onSingleTap(PointF location, PolygonModel selectedPolygon);
    }

    public void setOnSingleTapListener(OnSingleTapListener l) {
        this.singleTapListener = l;
    }


}
