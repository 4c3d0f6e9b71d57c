/*
 * Draws a template's polygons as outlines and places a draggable icon over each point and each
 * move button, all positioned from the TemplateModel's point manager. update converts model
 * positions into this view's coordinates using the offset between this view and mPsView, building
 * the icon maps on its first call and refreshing their centers afterwards. onDraw and onTouchEvent
 * iterate those maps, so mManager and mPsView must be set and update run once before the view
 * draws or is touched. A touch near an icon selects it, and each move then changes the model
 * through the point manager, calls update and notifies mDelegate.
 */
package com.example.pinshilibrary.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.example.pinshilibrary.R;
import com.example.pinshilibrary.model.MoveButtonModel;
import com.example.pinshilibrary.model.PointModel;
import com.example.pinshilibrary.model.PolygonModel;
import com.example.pinshilibrary.model.TemplateModel;
import com.example.pinshilibrary.util.GeometryTool;
import com.example.pinshilibrary.util.ScreenUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PointControlView extends View {
    /**
     * Offset subtracted from model coordinates to get view coordinates. update replaces it with
     * this view's position minus mPsView's, e.g. lefts of 100 and 120 give -20, so model x 50
     * lands at view x 70.
     */
    private float PointControlViewPaddingX = -20;
    private float PointControlViewPaddingY = -20;
    private TemplateModel mManager = null;
    private Bitmap mPointControl = null;
    private Bitmap mLeftRightButtonControlImage = null;
    private Bitmap mUpDownButtonControlImage = null;

    /**
     * Its left and top, together with this view's, give the coordinate offset; update does nothing
     * while it is null.
     */
    public PSView mPsView;
    /**
     * Optional; it is told after each drag step that changed a point or button.
     */
    public PointControlViewDelegate mDelegate;
    /**
     * Icons keyed by point id and by move-button id; both maps are null until update's first run.
     */
    private HashMap<String, ImageHolder> mPointControls = null;
    private HashMap<String, ImageHolder> mButtonControls = null;
    /**
     * Last touch position, so each move yields the delta since the previous event.
     */
    private float mPreX;
    private float mPreY;
    /**
     * Id of the icon grabbed on the last down, or null; both are cleared on up or cancel.
     */
    private String mActivePointID;
    private String mActiveButtonID;
    /**
     * Created in setManager, so polygons can only be stroked once a manager is set.
     */
    private Paint mStrokePaint;

    /**
     * An icon plus the point its center should sit at in this view's coordinates; mCenter is null
     * while the model has no position, and the icon is then neither drawn nor hit.
     */
    public static class ImageHolder {
        public ImageHolder(Bitmap bitmap, PointF center) {
            this.mImage = bitmap;
            this.mCenter = center;
        }

        public Bitmap mImage;
        public PointF mCenter;

        /**
         * Half the bitmap size; translating by mCenter minus this puts the bitmap's middle on
         * mCenter.
         */
        public PointF getImageBoundsCenter() {
            return new PointF(mImage.getWidth() * 0.5f, mImage.getHeight() * 0.5f);
        }
    }

    public PointControlView(Context context) {
        this(context, null);
    }

    public PointControlView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // One icon is shared by all point handles; move buttons get one of the other two,
        // depending on their direction.
        mPointControl = BitmapFactory.decodeResource(getResources(), R.drawable.icon_move01);
        mLeftRightButtonControlImage = BitmapFactory.decodeResource(getResources(), R.drawable.icon_move02);
        mUpDownButtonControlImage = BitmapFactory.decodeResource(getResources(), R.drawable.icon_move03);
    }

    /**
     * Only the first manager is kept, and later calls are ignored. The stroke is 3 pixels times
     * the screen scale.
     */
    public void setManager(TemplateModel manager) {
        if (mManager == null) {
            mManager = manager;
            mStrokePaint = new Paint();
            mStrokePaint.setStyle(Paint.Style.STROKE);
            mStrokePaint.setStrokeWidth(3 * ScreenUtils.screenScale());
            mStrokePaint.setColor(Color.rgb(252, 96, 48));
            postInvalidate();
        }
    }

    /**
     * Returns null when any point has no position, so a polygon is drawn whole or not at all;
     * positions are shifted by the padding into view coordinates.
     */
    public Path getPathFromPolygon(PolygonModel polygon) {
        Path path = new Path();

        PointF p = mManager.getPointModelManager().getPointById(polygon.points.get(0)).getPosition();
        if (p != null) {
            path.moveTo(p.x - PointControlViewPaddingX, p.y - PointControlViewPaddingY);

            // Starts at index 0, so the first point is visited again after moveTo; close then
            // joins the last point back to it.
            for (int i = 0; i < polygon.points.size(); i++) {
                p = mManager.getPointModelManager().getPointById(polygon.points.get(i)).getPosition();
                if (p != null)
                    path.lineTo(p.x - PointControlViewPaddingX, p.y - PointControlViewPaddingY);
                else
                    return null;
            }

            path.close();
            return path;
        }

        return null;
    }

    /**
     * Polygons are drawn first and icons over them, with button icons last so they sit on top of
     * point icons.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mManager != null) {
            canvas.save();
            for (PolygonModel polygon : mManager.polygons) {
                Path path = getPathFromPolygon(polygon);
                if (path != null) {
                    canvas.drawPath(path, mStrokePaint);
                }
            }


            Iterator<Map.Entry<String, ImageHolder>> iter = mPointControls.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, ImageHolder> entry = iter.next();
                ImageHolder btn = entry.getValue();
                if (btn.mCenter != null) {
                    PointF center = btn.getImageBoundsCenter();
                    Matrix matrix = new Matrix();
                    matrix.setTranslate(btn.mCenter.x - center.x, btn.mCenter.y - center.y);
                    canvas.drawBitmap(btn.mImage, matrix, null);
                }
            }

            iter = mButtonControls.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, ImageHolder> entry = iter.next();
                ImageHolder btn = entry.getValue();
                if (btn.mCenter != null) {
                    PointF center = btn.getImageBoundsCenter();
                    Matrix matrix = new Matrix();
                    matrix.setTranslate(btn.mCenter.x - center.x, btn.mCenter.y - center.y);
                    canvas.drawBitmap(btn.mImage, matrix, null);
                }

            }

            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Pointer down and up actions of extra fingers match no case and change nothing.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                mPreX = event.getX();
                mPreY = event.getY();

                PointF location = new PointF(mPreX, mPreY);
                Iterator<Map.Entry<String, ImageHolder>> iter = mPointControls.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, ImageHolder> entry = iter.next();

                    // Only movable points can be grabbed, and point icons are checked before
                    // button icons, so a point wins when both are within reach. Among several
                    // icons in reach, the first found in HashMap order is taken, and that order is
                    // not defined.
                    if (mManager.getPointModelManager().getPointById(entry.getKey()).movable) {
                        ImageHolder btn = entry.getValue();
                        float distance = btn.mCenter == null ? Float.MAX_VALUE : GeometryTool.distanceBetween(location, btn.mCenter);
                        // Hit radius is 30 pixels times the screen scale.
                        if (distance < 30 * ScreenUtils.screenScale()) {
                            mActivePointID = entry.getKey();
                            return true;
                        }
                    }
                }

                iter = mButtonControls.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, ImageHolder> entry = iter.next();

                    ImageHolder btn = entry.getValue();
                    float distance = btn.mCenter == null ? Float.MAX_VALUE : GeometryTool.distanceBetween(location, btn.mCenter);
                    if (distance < 30 * ScreenUtils.screenScale()) {
                        mActiveButtonID = entry.getKey();
                        return true;
                    }
                }

                // Returns true even on a miss so the gesture keeps being delivered; moves then
                // change nothing while both ids are null.
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                float deltaX = event.getX() - mPreX;
                mPreX = event.getX();

                float deltaY = event.getY() - mPreY;
                mPreY = event.getY();

                if (mActivePointID != null) {
                    // A VECTOR_BASE point is placed at the finger itself, converted back to model
                    // coordinates by adding the padding that update subtracts; any other point is
                    // moved by the delta.
                    if (mManager.getPointModelManager().getPointById(mActivePointID).getPointType() == PointModel.PointModelType.VECTOR_BASE) {
                        PointF location = new PointF(mPreX + PointControlViewPaddingX, mPreY + PointControlViewPaddingY);
                        Log.e("Pan gesture", "" + location);
                        mManager.getPointModelManager().setPoint(mActivePointID, location);
                    } else {
                        mManager.getPointModelManager().movePoint(mActivePointID, new PointF(deltaX, deltaY));
                    }
                    update();
                    if (mDelegate != null)
                        mDelegate.pointControlUpdated();
                }

                // Move buttons are always moved by the delta.
                if (mActiveButtonID != null) {
                    mManager.getPointModelManager().getMoveButtoById(mActiveButtonID).movePositonBy(new PointF(deltaX, deltaY));
                    update();
                    if (mDelegate != null)
                        mDelegate.pointControlUpdated();
                }
                break;
            }
            // Ends the selection, so the next gesture must grab an icon again.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                mActiveButtonID = null;
                mActivePointID = null;
            }
            break;
        }

        return true;
    }

    /**
     * The holders are created only on the first call, from the points and buttons present then;
     * later calls refresh centers for those ids only. postInvalidate lets this be called off the
     * UI thread.
     */
    public void update() {
        if (mManager == null || mPsView == null) {
            return;
        }
        // Recomputed on each call, so icons follow any layout change of either view.
        PointControlViewPaddingX = getLeft() - mPsView.getLeft();
        PointControlViewPaddingY = getTop() - mPsView.getTop();

        if (mPointControls == null) {
            mPointControls = new HashMap<String, ImageHolder>();
            mButtonControls = new HashMap<String, ImageHolder>();
            ImageHolder view;

            // create button controls
            for (MoveButtonModel p : mManager.moveButtons) {
                PointF position = p.getPosition();

                if (p.getDirection() == MoveButtonModel.MoveButtonDirection.UP_DOWN) {
                    view = new ImageHolder(mUpDownButtonControlImage, position == null ? null : new PointF(position.x - PointControlViewPaddingX, position.y - PointControlViewPaddingY));
                } else {
                    view = new ImageHolder(mLeftRightButtonControlImage, position == null ? null : new PointF(position.x - PointControlViewPaddingX, position.y - PointControlViewPaddingY));
                }

                mButtonControls.put(p.id, view);
            }

            // create point controls
            for (PointModel p : mManager.getPointModelManager().getPoints()) {
                PointF position = p.getPosition();
                view = new ImageHolder(mPointControl, position == null ? null : new PointF(position.x - PointControlViewPaddingX, position.y - PointControlViewPaddingY));
                mPointControls.put(p.id, view);
            }
        } else {
            // update point and button controls
            Iterator<Map.Entry<String, ImageHolder>> iter = mPointControls.entrySet().iterator();
            // Each position is copied into a new PointF, so later model changes show only after
            // the next update.
            while (iter.hasNext()) {
                Map.Entry<String, ImageHolder> entry = iter.next();
                PointModel p = mManager.getPointModelManager().getPointById(entry.getKey());
                PointF position = p.getPosition();
                if (position != null) {
                    ImageHolder btn = entry.getValue();
                    btn.mCenter = new PointF(position.x - PointControlViewPaddingX, position.y - PointControlViewPaddingY);
                } else {
                    ImageHolder btn = entry.getValue();
                    btn.mCenter = null;
                }
            }

            iter = mButtonControls.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, ImageHolder> entry = iter.next();
                MoveButtonModel p = mManager.getPointModelManager().getMoveButtoById(entry.getKey());
                PointF position = p.getPosition();
                if (position != null) {
                    ImageHolder btn = entry.getValue();
                    btn.mCenter = new PointF(position.x - PointControlViewPaddingX, position.y - PointControlViewPaddingY);
                } else {
                    ImageHolder btn = entry.getValue();
                    btn.mCenter = null;
                }
            }
        }

        postInvalidate();
    }

    /**
     * Implemented by the owner to react after a drag step has changed the template.
     */
    public interface PointControlViewDelegate {
        void pointControlUpdated();
    }
}
