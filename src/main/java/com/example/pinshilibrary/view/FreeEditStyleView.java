/*
 * Edits a canvas of freely placed image layers over a solid color or a tiled background image.
 * Touches are sorted by time since ACTION_DOWN: moves after 150 ms become drags that either move
 * the active layer or, when they start on the rotate icon, rotate and scale it. An up within 150
 * ms is a tap that hits the delete or mute button, or else selects the topmost layer under the
 * finger. mLayers order is paint order, and the active layer is moved to the end so it draws on
 * top and is hit-tested first. onDraw paints the background, the layers and then the active
 * layer's control icons, and stores those icons' centres for the touch code.
 */
package com.example.pinshilibrary.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.pinshilibrary.R;
import com.example.pinshilibrary.model.FreeEditLayerModel;
import com.example.pinshilibrary.util.AffineTransform;
import com.example.pinshilibrary.util.GeometryTool;
import com.example.pinshilibrary.util.ScreenUtils;
import com.example.pinshilibrary.view.PointControlView.ImageHolder;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 贴纸底图编辑控件
 */
public class FreeEditStyleView extends View implements View.OnTouchListener {

    /**
     * Index order is paint order: the last layer draws on top, and selectLayerAtLocation searches
     * from the end.
     */
    public ArrayList<FreeEditLayerModel> mLayers = new ArrayList<>();
    private Bitmap mBackgroundImage;
    private BitmapDrawable mBackgroundImageDrawable;
    private int mBackgroundColor;
    private ImageHolder mDragIcon;
    private ImageHolder mDeleteButton;
    private ImageHolder mVideoAudioOn;
    private ImageHolder mVideoAudioOff;
    /**
     * Points at either mVideoAudioOn or mVideoAudioOff, following the mute state of the active
     * video layer.
     */
    private ImageHolder mVideoAudioEditButon;

    /**
     * True from the first move after 150 ms until ACTION_UP or ACTION_CANCEL.
     */
    private boolean mDragging;
    private boolean mFreeTransforming;
    /**
     * Updated on every move, so each move applies only the delta since the previous one.
     */
    private PointF mPreTransformInitLocation;

    /**
     * Scale and rotation captured when a rotate-icon drag starts; the gesture's scale and rotation
     * are applied to these, not to the live values.
     */
    private float mInitScale;
    private float mInitRotation;
    /**
     * Fixed for the whole drag, unlike mPreTransformInitLocation.
     */
    private PointF mFreeTransformInitLocation;
    private FreeEditLayerModel mActiveLayer;
    /**
     * Time of the last ACTION_DOWN in milliseconds; the 150 ms threshold against it separates taps
     * from drags.
     */
    private long mInitTransformTimeStamp;

    public FreeEditStyleView(Context context) {
        this(context, null);
    }

    public FreeEditStyleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreeEditStyleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOnTouchListener(this);
        mDragging = false;
        mFreeTransforming = false;

        mDragIcon = new ImageHolder(BitmapFactory.decodeResource(getResources(), R.drawable.icon_rotate), new PointF(0, 0));
        mDeleteButton = new ImageHolder(BitmapFactory.decodeResource(getResources(), R.drawable.icon_delete3), new PointF(0, 0));
        mVideoAudioOn = new ImageHolder(BitmapFactory.decodeResource(getResources(), R.drawable.icon_mute_set), new PointF(0, 0));
        mVideoAudioOff = new ImageHolder(BitmapFactory.decodeResource(getResources(), R.drawable.icon_mute), new PointF(0, 0));
        mVideoAudioEditButon = mVideoAudioOn;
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

    /**
     * 设置背景颜色
     *
     * @param color
     */
    @Override
    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
        // Dropping the image makes onDraw fill with this color instead.
        mBackgroundImage = null;
        mBackgroundImageDrawable = null;
        postInvalidate();
    }

    /**
     * 设置背景图片
     *
     * @param file
     */
    public void setBackgroundImage(InputStream file) {
        // If the stream cannot be decoded the bitmap is null, and onDraw falls back to the
        // background color.
        mBackgroundImage = BitmapFactory.decodeStream(file);
        mBackgroundImageDrawable = new BitmapDrawable(getContext().getResources(), mBackgroundImage);
        // REPEAT on both axes tiles an image smaller than the view across the whole area.
        mBackgroundImageDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // Bounds use the current size. onDraw refreshes them to the view size before drawing.
        mBackgroundImageDrawable.setBounds(new Rect(0, 0, getWidth(), getHeight()));
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth = getMeasuredWidth();
        int measureHeight = getMeasuredHeight();
        // Rounds each dimension down to a multiple of 16: a width of 1080 becomes 1072, while 1920
        // stays 1920.
        measureWidth -= measureWidth % 16;
        measureHeight -= measureHeight % 16;
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down only records the time; selection and flags change on the later move or
                // up.
                mInitTransformTimeStamp = Calendar.getInstance().getTimeInMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves within 150 ms of the down are ignored entirely, so a short tap never
                // shifts a layer.
                if ((Calendar.getInstance().getTimeInMillis() - mInitTransformTimeStamp) >= 150) {
                    if (!mDragging) {
                        mDragging = true;

                        mPreTransformInitLocation = new PointF(event.getX(), event.getY());
                        mFreeTransformInitLocation = new PointF(event.getX(), event.getY());
                        // On the first qualifying move, with no selection, the layer under the
                        // finger is picked and brought to the front. With a selection, a start
                        // within 30 × screenScale of the rotate icon enters free transform;
                        // otherwise the selected layer is dragged even if the finger is off it.
                        if (mActiveLayer == null) {
                            mActiveLayer = selectLayerAtLocation(new PointF(event.getX(), event.getY()));
                            enableEditState();
                        } else if (GeometryTool.distanceBetween(new PointF(event.getX(), event.getY()), mDragIcon.mCenter) < ScreenUtils.screenScale() * 30) {
                            mFreeTransforming = true;
                            mInitScale = mActiveLayer.mScale;
                            mInitRotation = mActiveLayer.mRotation;
                        }
                        // Handles a hit test that found no layer, clearing edit state.
                        if (mActiveLayer == null) {
                            disableEditState();
                        }
                    } else if (mActiveLayer != null) {
                        if (!mFreeTransforming) {
                            // Adds the finger's delta since the last move to the centre and clamps
                            // it to the view. A centre x of 100 with the finger going from 50 to
                            // 70 becomes 120.
                            mActiveLayer.mCenter.x = GeometryTool.clamp(event.getX() - mPreTransformInitLocation.x + mActiveLayer.mCenter.x, 0, (float) getMeasuredWidth());                  //根据拖动路径移动元素
                            mActiveLayer.mCenter.y = GeometryTool.clamp(event.getY() - mPreTransformInitLocation.y + mActiveLayer.mCenter.y, 0, (float) getMeasuredHeight());
                            mPreTransformInitLocation.set(event.getX(), event.getY());
                        } else {
                            PointF finalControlPoint = new PointF(event.getX(), event.getY());
                            // Both offsets are measured from the layer centre. Rotation is the
                            // angle between them and scale is the ratio of their lengths: a start
                            // offset of 100 px and a current one of 150 px gives mInitScale × 1.5.
                            PointF initOffset = new PointF(mFreeTransformInitLocation.x - mActiveLayer.mCenter.x, mFreeTransformInitLocation.y - mActiveLayer.mCenter.y);
                            PointF finalOffset = new PointF(finalControlPoint.x - mActiveLayer.mCenter.x, finalControlPoint.y - mActiveLayer.mCenter.y);

                            float rotation = GeometryTool.angleBetween(initOffset, finalOffset);
                            float scale = GeometryTool.distanceBetween(new PointF(0, 0), finalOffset) / GeometryTool.distanceBetween(new PointF(0, 0), initOffset);

                            mActiveLayer.mScale = mInitScale * scale;
                            mActiveLayer.mRotation = mInitRotation + rotation;
                        }
                        postInvalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A drag end only clears the flags; the layer stays selected.
                if ((Calendar.getInstance().getTimeInMillis() - mInitTransformTimeStamp) >= 150) {
                    mFreeTransforming = false;
                    mDragging = false;
                } else {
                    mFreeTransforming = false;
                    mDragging = false;
                    // For a tap, buttons come first; otherwise the topmost layer under the finger
                    // is selected, or the selection is cleared if none is hit.
                    if (!tapButtonAction(new PointF(event.getX(), event.getY()))) {
                        mActiveLayer = selectLayerAtLocation(new PointF(event.getX(), event.getY()));
                        if (mActiveLayer == null) {
                            disableEditState();
                        } else {
                            enableEditState();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mFreeTransforming = false;
                mDragging = false;
                break;
        }
        return true;
    }

    /**
     * 点击了编辑按钮
     *
     * @param pointF
     * @return
     */
    private boolean tapButtonAction(PointF pointF) {

        // Button centres are those computed by the last onDraw that had an active layer. The
        // buttons respond only while a layer is active.
        if (mActiveLayer != null && GeometryTool.distanceBetween(pointF, mDeleteButton.mCenter) < ScreenUtils.screenScale() * 30.0f) {
            // Delete is checked before the audio button, so the delete button wins where the two
            // hit areas overlap.
            removeActiveLayer();
        } else if (mActiveLayer != null && mActiveLayer.mAsset.hasVideo() && ((GeometryTool.distanceBetween(pointF, mVideoAudioEditButon.mCenter) < ScreenUtils.screenScale() * 30.0f))) {
            toggleAssetAudioMute();
        } else {
            return false;
        }
        // Returns true only when a button used the tap, which stops onTouch from reselecting.
        return true;
    }

    /**
     * 添加控件{LayerModel}
     *
     * @param images 覆盖图片
     * @param files  实际文件路径
     */
    public void addLayer(ArrayList<Bitmap> images, ArrayList<String> files) {

        // ceil(n / 3), then reduced to the last row index and capped at 2, so the grid has at most
        // three rows. Five images give rows 0 and 1.
        int maxRows = (images.size() - 1) / 3 + 1;   //最多用3行
        maxRows = Math.min(2, maxRows - 1);
        float xpadding = 10.0f;
        float ypadding = 10.0f;
        // Cells share the measured height, so the view must be measured first. Rows + 1 paddings
        // of 10 px sit between and around the rows.
        float layerHeight = (getMeasuredHeight() - ypadding * (maxRows + 2)) / (float) (maxRows + 1);
        int index = 0;


        for (int row = 0; row <= maxRows; row++) {

            int maxCol;
            // Ten images are split 3, 4 and 3 across the three rows; otherwise each row takes up
            // to three images.
            if (images.size() == 10 && row == 1) {
                maxCol = 4;
            } else {
                maxCol = images.size() - row * 3;
                maxCol = Math.min(maxCol, 3);
            }

            // For five images at a width of 1000, row 1 has two cells of (1000 − 30) / 2 = 485 px.
            float layerWidth = (getMeasuredWidth() - (maxCol + 1) * xpadding) / (float) maxCol;

            for (int col = 0; col < maxCol; col++) {

                RectF imageRect = new RectF(col * layerWidth + (col + 1) * xpadding, row * layerHeight + (row + 1) * ypadding, col * layerWidth + (col + 1) * xpadding + layerWidth, row * layerHeight + (row + 1) * ypadding + layerHeight);

                // images and files are read with the same index, so they must be paired in the
                // same order.
                Bitmap image = images.get(index);   //1.获得图片
                float imageWidth = image.getWidth();
                float imageHeight = image.getHeight();


                float horizontalScale = layerWidth / imageWidth;
                float verticalScale = layerHeight / imageHeight;
                // The smaller of the two ratios fits the whole image inside its cell, centred
                // there.
                float startingScaleFactor = Math.min(horizontalScale, verticalScale);
                FreeEditLayerModel layerView = new FreeEditLayerModel(files.get(index), image);                 //添加控件
                layerView.mCenter = new PointF(imageRect.centerX(), imageRect.centerY());
                layerView.mScale = startingScaleFactor;
                mLayers.add(layerView);
                // Each new layer becomes active in turn, so the last one added ends up selected.
                // An empty list adds nothing and keeps the current selection.
                mActiveLayer = layerView;

                if (mActiveLayer.mAsset.hasVideo()) {
                    if (mActiveLayer.mAsset.shouldMute()) {
                        mVideoAudioEditButon = mVideoAudioOff;
                    } else {
                        mVideoAudioEditButon = mVideoAudioOn;
                    }
                }

                index++;
            }

        }
        enableEditState();
    }

    /**
     * 开启编辑
     */
    public void enableEditState() {
        // Removing and re-adding moves the active layer to the end of the list, so it draws on top
        // and is hit first.
        mLayers.remove(mActiveLayer);
        if (mActiveLayer != null) {
            mLayers.add(mActiveLayer);
            if (mActiveLayer.mAsset.hasVideo()) {
                mVideoAudioEditButon = mActiveLayer.mAsset.shouldMute() ? mVideoAudioOff : mVideoAudioOn;
            }
        }
        postInvalidate();
    }

    /**
     * 关闭编辑
     */
    public void disableEditState() {
        // Only clears the selection; the button centres keep their last values, but
        // tapButtonAction ignores them while no layer is active.
        mActiveLayer = null;
        postInvalidate();
    }

    /**
     * 删除选中的控件
     */
    private void removeActiveLayer() {
        if (mActiveLayer != null) {
            mLayers.remove(mActiveLayer);
            disableEditState();
        }
    }

    /**
     * 区域内是否包含
     *
     * @param location
     * @return
     */
    public FreeEditLayerModel selectLayerAtLocation(PointF location) {
        // Searches from last to first so the topmost drawn layer wins where layers overlap.
        for (int i = mLayers.size() - 1; i >= 0; i--) {
            if (mLayers.get(i).isPointInLayer(location)) {
                return mLayers.get(i);
            }
        }
        return null;
    }

    /**
     * 设置/取消 静音
     */
    public void toggleAssetAudioMute() {
        if (mActiveLayer != null && mActiveLayer.mAsset.hasVideo()) {
            // Flips the asset's mute state and then points the button at the icon for the new
            // state.
            mActiveLayer.mAsset.setMute(!mActiveLayer.mAsset.shouldMute());
            if (mActiveLayer.mAsset.shouldMute()) {
                mVideoAudioEditButon = mVideoAudioOff;
            } else {
                mVideoAudioEditButon = mVideoAudioOn;
            }
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        if (mBackgroundImage == null) {
            canvas.drawColor(mBackgroundColor);
        } else {
            // Bounds are reset on each draw so the tiles cover the view after a resize.
            mBackgroundImageDrawable.setBounds(0, 0, getWidth(), getHeight());
            mBackgroundImageDrawable.draw(canvas);
        }


        for (int i = 0; i < mLayers.size(); i++) {
            FreeEditLayerModel layer = mLayers.get(i);
            // Each cover image is drawn with its layer's own matrix, which carries position, scale
            // and rotation.
            canvas.drawBitmap(layer.mAsset.getCoverImage(), layer.getTransformMatrix(), null);

        }


        if (mActiveLayer != null) {
            Bitmap image = mActiveLayer.mAsset.getCoverImage();
            // The icons are anchored at the cover image's bottom-right and top-right corners in
            // layer space and mapped through the layer transform, so they follow its scale and
            // rotation. The mapped points become the centres used by the touch hit tests.
            PointF rotateIconTemplateLocation = new PointF(image.getWidth(), image.getHeight());
            PointF deleteButtonTemplateLocation = new PointF(image.getWidth(), 0);
            AffineTransform layerTransform = mActiveLayer.getTransform();
            mDragIcon.mCenter = layerTransform.transform(rotateIconTemplateLocation);
            PointF translation1 = mDragIcon.getImageBoundsCenter();
            Matrix transform1 = new Matrix();
            // Shifts the icon bitmap so its centre sits on the mapped corner.
            transform1.setTranslate(mDragIcon.mCenter.x - translation1.x, mDragIcon.mCenter.y - translation1.y);
            canvas.drawBitmap(mDragIcon.mImage, transform1, null);

            mDeleteButton.mCenter = layerTransform.transform(deleteButtonTemplateLocation);
            PointF translation2 = mDeleteButton.getImageBoundsCenter();
            Matrix transform2 = new Matrix();
            transform2.setTranslate(mDeleteButton.mCenter.x - translation2.x, mDeleteButton.mCenter.y - translation2.y);
            canvas.drawBitmap(mDeleteButton.mImage, transform2, null);

            if (mActiveLayer.mAsset.hasVideo()) {
                PointF audioButtonTemplateLocation = new PointF(0, 0);
                // Offsets are divided by mScale so they stay a fixed size in view space after the
                // layer's scaling. The icon's centre is then stored for tapButtonAction.
                PointF audioButtonAxisTemplateLocation = new PointF(15 / mActiveLayer.mScale, 15 / mActiveLayer.mScale);
                audioButtonAxisTemplateLocation = layerTransform.transform(audioButtonAxisTemplateLocation);
                layerTransform.set(audioButtonTemplateLocation, audioButtonAxisTemplateLocation, new PointF(1, 1), mActiveLayer.mRotation);
                canvas.drawBitmap(mVideoAudioEditButon.mImage, layerTransform.getMatrix(), null);
                mVideoAudioEditButon.mCenter = layerTransform.transform(new PointF(30 / mActiveLayer.mScale, 30 / mActiveLayer.mScale));
            }
        }


        canvas.restore();
    }

}
