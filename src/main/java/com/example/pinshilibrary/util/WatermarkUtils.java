/*
 * Places an image watermark on a DVFragmentRender. The image is registered as a single-image
 * source on its own layer and positioned with an AffineTransform. addDefaultWatermark saves a
 * bundled drawable as a PNG and sizes it. addWatermark then sets the layer's transform, a path
 * through the transformed corners, and bounds in bitmap pixels.
 */
package com.example.pinshilibrary.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.support.annotation.Nullable;

import com.garreno.DVFragmentRender;
import com.example.pinshilibrary.R;

public class WatermarkUtils {

    /**
     * Scales the icon to 3% of the frame height and places it 15 dp from the right edge and 7 dp
     * from the bottom edge. Example: a 1280-high frame and a 96-pixel-high icon give scale 0.4, so
     * a 200-pixel-wide icon becomes 80 by 38.4. A new PNG copy is saved on each call, because the
     * source takes a file path.
     */
    public static void addDefaultWatermark(DVFragmentRender fragmentRender, int width, int height, Context context) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_shuiyin);
        String filePath = PinShiUtils.storeBitmap(bitmap);
        float waterHeight = height * 0.03f;
        float scale = waterHeight / bitmap.getHeight();
        float waterWidth = bitmap.getWidth() * scale;
        AffineTransform transform = new AffineTransform();
        transform.translate(width - waterWidth - ScreenUtils.dpToPx(15)
                , height - waterHeight - ScreenUtils.dpToPx(7));
        transform.scale(scale, scale);
        addWatermark(fragmentRender, filePath, bitmap, transform);
    }

    public static void addWatermark(DVFragmentRender fragmentRender,
                                    String filePath,
                                    @Nullable   Bitmap bitmap,
                                    AffineTransform transform) {
        // 添加图片水印
        long source = fragmentRender.addSource(DVFragmentRender.kSingleImageSourceType);
        fragmentRender.addFileToSource(source, filePath);
        long layer = fragmentRender.addLayer();
        fragmentRender.setLayerSource(layer, source);

        // When bitmap is null, the file is decoded only to get the width and height used for the
        // path and bounds.
        Bitmap cover = bitmap;
        if (null == cover) {
            cover = BitmapFactory.decodeFile(filePath);
        }
        fragmentRender.setTransform(
                layer,
                transform.mA, transform.mB, transform.mC,
                transform.mD, transform.mE, transform.mF
        );

        // Twelve values: each of the four bitmap corners, mapped through the transform, is
        // preceded by a command value. That value is 0 for the first corner and 1 for the other
        // three, so the path outlines the placed image.
        float[] pathCommands = new float[12];

        pathCommands[0] = 0;
        PointF p = transform.transform(new PointF(0, 0));
        pathCommands[1] = p.x;
        pathCommands[2] = p.y;
        pathCommands[3] = 1;
        p = transform.transform(new PointF(cover.getWidth(), 0));
        pathCommands[4] = p.x;
        pathCommands[5] = p.y;
        pathCommands[6] = 1;
        p = transform.transform(new PointF(cover.getWidth(), cover.getHeight()));
        pathCommands[7] = p.x;
        pathCommands[8] = p.y;
        pathCommands[9] = 1;
        p = transform.transform(new PointF(0, cover.getHeight()));
        pathCommands[10] = p.x;
        pathCommands[11] = p.y;

        fragmentRender.setLayerPathCommands(layer, pathCommands);
        fragmentRender.setLayerBounds(layer, 0, 0,
                cover.getWidth(),
                cover.getHeight());
    }
}
