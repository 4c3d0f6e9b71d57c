/*
 * Renders a fixed text label onto a 400 by 700 bitmap, shows it in the layout's ImageView and
 * writes it as water.png under the asset directory. onInitView calls drawTextToBitmap once; the
 * method returns the bitmap even when the file write fails.
 */
package com.dorrivex.weidasheng.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.ImageView;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.util.MyLog;
import com.dorrivex.weidasheng.util.network.MyConstant;

import java.io.FileOutputStream;
import java.io.OutputStream;

public class TestActivity extends BaseActivity {

    @Override
    protected int inflateView() {
        return R.layout.activity_test;
    }

    @Override
    protected void onInitView() {
        ImageView imageView = (ImageView) findViewById(R.id.imageView);
        imageView.setImageBitmap(drawTextToBitmap(this));
    }

    public Bitmap drawTextToBitmap(Context gContext) {
        String gText = "微大圣";
        Resources resources = gContext.getResources();
        float scale = resources.getDisplayMetrics().density;
        //指定画布大小
        Bitmap bitmap = Bitmap.createBitmap(400, 700, Bitmap.Config.RGB_565);

        android.graphics.Bitmap.Config bitmapConfig = bitmap.getConfig();
        // set default bitmap config if none
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.RGB_565;
        }
        // work on a mutable copy
        bitmap = bitmap.copy(bitmapConfig, true);

        Canvas canvas = new Canvas(bitmap);
        // new antialised Paint
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // text color - white
        paint.setColor(Color.WHITE);
        // text size in pixels
        paint.setTextSize(40);

        // draw text near the bottom right corner
        Rect bounds = new Rect();
        paint.getTextBounds(gText, 0, gText.length(), bounds);
        MyLog.i("bounds w=>"+bounds.width()+", h=>"+bounds.height());
        MyLog.i("bitmap w=>"+bitmap.getWidth()+", h=>"+bitmap.getHeight());
        // The text ends 40 px from the right edge; with a 120 px wide label, x = 400 - 120 - 40 =
        // 240.
        int x = bitmap.getWidth() - bounds.width()-40;//距右边40
        // drawText treats y as the baseline, so with a 30 px tall label y = 700 - 30 = 670 places
        // the text just above the bottom.
        int y = bitmap.getHeight() - bounds.height();
        canvas.drawText(gText, x, y, paint);
        String mPath = MyConstant.WDS_ASSET +"water.png";
        try {
            // The path is plain concatenation, so WDS_ASSET must end with a separator and the
            // directory must exist, or the exception below is printed and no file is written.
            OutputStream os = new FileOutputStream(mPath);
            // Quality 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
