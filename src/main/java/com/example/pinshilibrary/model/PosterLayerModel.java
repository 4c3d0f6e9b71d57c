/*
 * Models one layer of a poster: an asset placed inside a polygon whose corners are kept in
 * mPoints. Each of the three static factories builds a layer from template JSON or a file path,
 * uses mTransform briefly to place it, then calls configPolygonPoints, which turns that placement
 * into four corners and resets mTransform to identity. getBounds, getPath and
 * getPolygonPathCommands are all derived from those corners. draw clips the canvas to the polygon
 * and draws the cover image scaled to fill its bounding box, combined with mTransform, and
 * isPointInLayer hit-tests the same polygon.
 */
package com.example.pinshilibrary.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.example.pinshilibrary.util.AffineTransform;
import com.example.pinshilibrary.util.GeometryTool;
import com.example.pinshilibrary.view.TextLayoutView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PosterLayerModel {

    /**
     * Identity once a factory finishes; in draw it changes only the bitmap matrix, while the clip
     * polygon built from mPoints stays fixed.
     */
    public AffineTransform mTransform;
    public float mAlpha = 1;
    public boolean mEditable = true;
    /**
     * Set by PosterStyleModel to the layer's config source index into the assets array.
     */
    public int mAssetId;
    /**
     * Polygon corners in poster coordinates, in the order top-left, top-right, bottom-right,
     * bottom-left as configPolygonPoints adds them; empty until that method runs.
     */
    public ArrayList<PointF> mPoints = new ArrayList<PointF>();
    private PinTuAssetModel mAssetModel;
    /**
     * Held weakly so a layer does not keep its owning style alive; configPolygonPoints reads the
     * poster size through it.
     */
    private WeakReference<PosterStyleModel> mManager;

    public PosterLayerModel(PosterStyleModel manager) {
        this.mManager = new WeakReference<PosterStyleModel>(manager);
        mTransform = new AffineTransform();
    }

    /**
     * The length test excludes the prefix, so "#RRGGBB" and "#RRGGBBAA" match. Alpha comes last:
     * "#FF000080" gives red at alpha 0x80. Any other length returns 0, which is fully transparent
     * black.
     */
    public static int parseRGBAColor(String value) {
        int index = 0;
        // A leading # or an uppercase 0X prefix is skipped; index marks where the hex digits
        // start.
        if (value.startsWith("#")) {
            index = 1;
        } else if (value.startsWith("0X")) {
            index = 2;
        }

        int red = 0, green = 0, blue = 0, alpha = 0xff;
        int len = value.length() - index;
        if (len == 6 || len == 8) {
            String redVal = value
                    .substring(index + 0, index + 0 + 2);

            String greenVal = value
                    .substring(index + 2, index + 2 + 2);

            String blueVal = value
                    .substring(index + 4, index + 4 + 2);


            red = Integer.parseInt(redVal, 16);
            green = Integer.parseInt(greenVal, 16);
            blue = Integer.parseInt(blueVal, 16);

            if (len == 8) {

                String alphaVal = value.substring(index + 6,
                        index + 6 + 2);

                alpha = Integer.parseInt(alphaVal, 16);
            }

            // Without an alpha pair the default 0xff stays, so "#336699" comes out opaque.
            return Color.argb(alpha, red, green, blue);
        }

        return 0;

    }

    /**
     * Builds a text layer whose TextLayoutView takes each key that is present, while absent keys
     * keep the view's defaults. Without bounds the translation stays zero, so the polygon starts
     * at the poster origin.
     */
    public static PosterLayerModel editableTextModel(JSONObject dic, Context context, PosterStyleModel manager) throws JSONException {
        PosterLayerModel layer = new PosterLayerModel(manager);
        layer.mAssetModel = new PinTuAssetModel(new TextLayoutView());

        layer.mAssetModel.getTextLayoutView().mHasDetailLabel = false;
        if (dic.has("content"))
            layer.mAssetModel.getTextLayoutView().setTitle(dic.getString("content"));
        if (dic.has("fontSize"))
            layer.mAssetModel.getTextLayoutView().setTitleTextSize(dic.getInt("fontSize"));
        if (dic.has("align"))
            layer.mAssetModel.getTextLayoutView().setAlignment(dic.getInt("align"));
        if (dic.has("fill"))
            layer.mAssetModel.getTextLayoutView().setColor(parseRGBAColor(dic.getString("fill")));
        if (dic.has("bounds")) {
            JSONArray bounds = dic.getJSONArray("bounds");
            JSONArray p1 = bounds.getJSONArray(0);
            JSONArray p2 = bounds.getJSONArray(1);
            JSONArray p3 = bounds.getJSONArray(2);
            JSONArray p4 = bounds.getJSONArray(3);

            Rect bound = GeometryTool.getRectFromCorners(new PointF((float) p1.getDouble(0), (float) p1.getDouble(1)),
                    new PointF((float) p2.getDouble(0), (float) p2.getDouble(1)),
                    new PointF((float) p3.getDouble(0), (float) p3.getDouble(1)),
                    new PointF((float) p4.getDouble(0), (float) p4.getDouble(1)));
            // The rect built from the four corners fixes the text box size, and updateTextAsset is
            // called only after that size is set.
            layer.mAssetModel.getTextLayoutView().mFixedSize = new Size(bound.width(), bound.height());
            layer.mAssetModel.updateTextAsset();
            // The top-left goes into the translation because configPolygonPoints reads mE and mF
            // as the text polygon's origin; it must come before that call, which then resets the
            // transform.
            layer.mTransform.setTranslate(bound.left, bound.top);

        }
        layer.mAssetModel.getTextLayoutView().saveState();
        layer.configPolygonPoints();

        return layer;
    }

    /**
     * Builds a media layer from the keys p, a, s, r and t, with the asset's bitmap decoded from
     * path.
     */
    public static PosterLayerModel editableMediaModel(JSONObject dic, String path, PosterStyleModel manager) {
        PosterLayerModel layer = new PosterLayerModel(manager);
        layer.mAssetModel = new PinTuAssetModel(path, BitmapFactory.decodeFile(path));
        PointF position = new PointF(0, 0), anchor = new PointF(0, 0), scale = new PointF(1, 1);
        float rotation = 0;
        JSONArray p, a, s;
        // The first missing or mistyped key ends parsing: values read before it are kept, and the
        // rest keep their defaults of origin, scale 1 and rotation 0.
        try {
            p = dic.getJSONArray("p");
            // Position and anchor are read as integers, scale as floats.
            position.set(p.getInt(0), p.getInt(1));
            a = dic.getJSONArray("a");
            anchor.set(a.getInt(0), a.getInt(1));
            s = dic.getJSONArray("s");
            scale.set((float) s.getDouble(0), (float) s.getDouble(1));
            // r is given in degrees and converted to radians, so 90 gives about 1.5708.
            rotation = (float) dic.getDouble("r") * ((float) Math.PI / 180.f);
            layer.mAlpha = (float) dic.getDouble("t");
        } catch (JSONException e) {

        }

        // The parsed placement sits in mTransform only until configPolygonPoints turns it into
        // corners and resets it.
        layer.mTransform.set(anchor, position, scale, rotation);

        layer.configPolygonPoints();
        return layer;
    }

    /**
     * Not editable, so touchable returns false; with the identity transform its polygon comes from
     * the poster's full size.
     */
    public static PosterLayerModel noneditablePictureModel(String path, PosterStyleModel manager) {
        PosterLayerModel layer = new PosterLayerModel(manager);
        layer.mAssetModel = new PinTuAssetModel(path, BitmapFactory.decodeFile(path));
        layer.mEditable = false;
        layer.configPolygonPoints();
        return layer;
    }

    public PinTuAssetModel getAsset() {
        return this.mAssetModel;
    }

    /**
     * Replacing the asset drops any user transform, so the new asset starts from identity; mPoints
     * are kept.
     */
    public void setAsset(PinTuAssetModel value) {
        this.mAssetModel = value;
        resetTransform();
    }

    private void resetTransform() {
        this.mTransform = new AffineTransform();
    }

    private void configPolygonPoints() {

        this.mPoints.clear();
        // Without a manager no corners are added, and mPoints stays empty.
        if (this.mManager == null)
            return;

        // A text polygon takes its size from a fresh snapshot of the text view, placed at mE, mF.
        // With mE 100, mF 200 and a 300x80 snapshot, the corners are (100,200), (400,200),
        // (400,280) and (100,280).
        if (this.mAssetModel.getAssetType() == PinTuAssetModel.PinTuAssetType.TEXT_ASSET) {
            Bitmap cover = this.mAssetModel.getTextLayoutView().snapView();
            this.mPoints.add(new PointF(mTransform.mE, mTransform.mF));
            this.mPoints.add(new PointF(mTransform.mE + cover.getWidth(), mTransform.mF));
            this.mPoints.add(new PointF(mTransform.mE + cover.getWidth(), mTransform.mF + cover.getHeight()));
            this.mPoints.add(new PointF(mTransform.mE, mTransform.mF + cover.getHeight()));
        }
        else {

            // Other assets map the poster-size rectangle through mTransform and use the rect that
            // GeometryTool builds from those four transformed corners.
            float ox = 0, oy = 0, ex = mManager.get().mSize.width, ey = mManager.get().mSize.height;
            Rect bounds = GeometryTool.getRectFromCorners(this.mTransform.transform(ox, oy), this.mTransform.transform(ex, oy), this.mTransform.transform(ox, ey), this.mTransform.transform(ex, ey));
            this.mPoints.add(new PointF(bounds.left, bounds.top));
            this.mPoints.add(new PointF(bounds.right, bounds.top));
            this.mPoints.add(new PointF(bounds.right, bounds.bottom));
            this.mPoints.add(new PointF(bounds.left, bounds.bottom));

        }

        // From here on the placement lives only in mPoints, and mTransform restarts at identity.
        this.resetTransform();

    }

    /**
     * Axis-aligned box around mPoints; with no points the sentinels remain, giving left 1e8 and
     * right -1e8.
     */
    public RectF getBounds() {
        float xmin = 1e8f;
        float xmax = -1e8f;
        float ymin = 1e8f;
        float ymax = -1e8f;
        for (PointF p : this.mPoints) {
            xmin = Math.min(p.x, xmin);
            xmax = Math.max(p.x, xmax);
            ymin = Math.min(p.y, ymin);
            ymax = Math.max(p.y, ymax);
        }
        return new RectF(xmin, ymin, xmax, ymax);
    }

    /**
     * Scales the cover image by the larger of the two ratios so it covers the bounds, then centres
     * it, and the overflow is cut off by the clip in draw. Bounds of 400x400 at (10,20) with an
     * 800x400 image give ratios 0.5 and 1, so scale is 1, tx is -190 and ty is 20. Returns null
     * when there is no cover image.
     */
    public AffineTransform getFitTransform() {
        AffineTransform transform = null;
        if (this.mAssetModel.getCoverImage() != null) {
            Bitmap coverImage = this.mAssetModel.getCoverImage();

            RectF bounds = this.getBounds();
            float scale = bounds.width() / coverImage.getWidth();
            if (!(scale > bounds.height() / coverImage.getHeight()))
                scale = bounds.height() / coverImage.getHeight();
            float dw = coverImage.getWidth() * scale;
            float dh = coverImage.getHeight() * scale;
            float tx = (bounds.width() - dw) / 2 + bounds.left;
            float ty = (bounds.height() - dh) / 2 + bounds.top;
            transform = new AffineTransform();
            transform.setScale(scale, scale);
            transform.mE = tx;
            transform.mF = ty;
        }
        return transform;
    }

    public Path getPath() {
        Path outputPath = new Path();
        // No points give an empty path; close joins the last corner back to the first.
        if (mPoints.size() > 0) {
            PointF p = this.mPoints.get(0);
            outputPath.moveTo(p.x, p.y);
            for (int i = 1; i < this.mPoints.size(); i++) {
                PointF p1;
                p1 = this.mPoints.get(i);
                outputPath.lineTo(p1.x, p1.y);

            }
            outputPath.close();
        }

        return outputPath;
    }

    /**
     * Flattens mPoints into triples of command, x and y: one kMoveTo, then one kLineTo for each
     * further point, so four corners give twelve floats. At least one point is needed, since
     * get(0) throws on an empty list.
     */
    public float[] getPolygonPathCommands() {

        ArrayList<Float> tempCommands = new ArrayList<>();
        PointF p = this.mPoints.get(0);
        tempCommands.add(PolygonModel.PathCommand.kMoveTo.v);
        tempCommands.add(p.x);
        tempCommands.add(p.y);

        for (int i = 1; i < this.mPoints.size(); i++) {
            PointF p1;
            p1 = this.mPoints.get(i);
            tempCommands.add(PolygonModel.PathCommand.kLineTo.v);
            tempCommands.add(p1.x);
            tempCommands.add(p1.y);

        }

        float[] commands = new float[tempCommands.size()];
        for (int i = 0; i < tempCommands.size(); i++) {
            commands[i] = tempCommands.get(i);
        }

        return commands;
    }

    public boolean touchable() {
        // Only editable single-media layers respond to touch; text layers and non-editable
        // pictures do not.
        return (this.mAssetModel.getAssetType() == PinTuAssetModel.PinTuAssetType.SINGLE_MEDIA_ASSET) && this.mEditable;
    }

    public void draw(Canvas canvas) {
        Path path = getPath();
        // save and restore keep the clip from reaching whatever is drawn after this layer.
        canvas.save();
        canvas.clipPath(path);
        // Called before getFitTransform reads the cover image.
        this.mAssetModel.updateTextAsset();
        AffineTransform transform = this.getFitTransform();
        if (transform != null) {
            // The user transform is multiplied into the fit transform, so only the bitmap
            // placement changes inside a fixed clip polygon.
            transform.multiply(this.mTransform);
            canvas.drawBitmap(this.mAssetModel.getCoverImage(), transform.getMatrix(), null);
        }
        canvas.restore();

    }

    /**
     * Even-odd ray test: each edge that spans the point's y and crosses at or to the right of its
     * x toggles c. For the square (0,0), (10,0), (10,10), (0,10) and the point (5,5), only the
     * edge at x=10 counts, so the result is true. Layers that are neither touchable nor text
     * always return false.
     */
    public boolean isPointInLayer(PointF point) {

        boolean c = false;
        if (touchable() || this.mAssetModel.getAssetType() == PinTuAssetModel.PinTuAssetType.TEXT_ASSET) {
            int i, j;
            for (i = 0, j = this.mPoints.size() - 1; i < this.mPoints.size(); j = i++) {
                PointF iPosition = this.mPoints.get(i);
                PointF jPosition = this.mPoints.get(j);
                // The division is only evaluated when the edge's ends lie on opposite sides of
                // point.y, so a horizontal edge never divides by zero.
                if (((iPosition.y >= point.y) != (jPosition.y >= point.y)) &&
                        (point.x <= (jPosition.x - iPosition.x) *
                                (point.y - iPosition.y) / (jPosition.y - iPosition.y) + iPosition.x)

                )
                    c = !c;
            }

        }
        return c;
    }
}
