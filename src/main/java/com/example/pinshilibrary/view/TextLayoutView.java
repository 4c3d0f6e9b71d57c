/*
 * Renders a title and a subtitle as two StaticLayouts stacked and vertically centred on an
 * off-screen ARGB bitmap, which can be returned or written to a PNG file. Setters update both the
 * stored values and the two TextPaints, and snapView lays the text out through measureText before
 * drawing. measureText lowers the title size one pixel at a time until both blocks fit the bitmap
 * height, and the smaller size stays. saveState, which the constructor calls, snapshots the style
 * so restoreState can put it back through the same setters.
 */
package com.example.pinshilibrary.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.support.annotation.IntDef;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.example.pinshilibrary.model.Size;
import com.example.pinshilibrary.util.ScreenUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description:封装一个特定输出格式的文本排版，用来输出到图片
 * 特定输出格式：
 * 主标题和副标题使用不同的大小字体
 */

public class TextLayoutView {

    /**
     * 主标题的几种排列，顶部/中心
     */
    @IntDef({TOP, CENTER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Align {}
    /**
     * Values for Align; setAlignment(int) lays out as CENTER only for CENTER and treats any other
     * value as top.
     */
    public static final int TOP     = 0;
    public static final int CENTER  = 2;

    /**
     * Read once, on the first snapView call after it is set, where it replaces the bitmap size;
     * hasSetFixedSize then stops it from being applied again.
     */
    public  Size        mFixedSize;
    public  boolean     mHasDetailLabel    = true; // 是否显示描述信息（副标题）

    private String      title          = "\u4e3b\u6807\u9898";             // 主标题
    private String      subTitle       = "\u526f\u6807\u9898\u5185\u5bb9"; // 副标题
    private int         textColor      = Color.BLACK;
    /**
     * Title size in pixels; the subtitle paint always gets 0.6 of it, so a size of 50 gives a 30
     * px subtitle.
     */
    private int         textSize       = ScreenUtils.dpToPx(30);
    private Typeface    typeface       = Typeface.MONOSPACE;
    private int         alpha          = 255;
    /**
     * Vertical gap in pixels between title and subtitle, counted in the fitted height only when a
     * subtitle layout exists.
     */
    private int         SPACE;

    private int         defaultAlign   = CENTER;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;

    private Canvas         mCanvas;
    private int              defaultWidth   = 900;
    private int              defaultHeight  = 700;


    private Bitmap         bitmap;
    /**
     * Top of the text block, written by measureText (and by setAlignment(int)) and read by
     * snapView for both translations.
     */
    private float          offsetY;
    private int          bgColor           = 0;
    private final TextPaint textPaint;
    private final TextPaint subTitlePaint;

    private boolean        hasSetFixedSize;

    // 用于回退（restoreState）的备份变量
    private String      titleBackup;
    private String      subTitleBackup;
    private int         textSizeBackup;
    private int         alphaBackup;
    private int         textColorBackup;
    private int         bgColorBackup;
    private Typeface    typefaceBackup;
    /**
     * Only the eight values above are backed up; SPACE, mHasDetailLabel and the bitmap size are
     * not restored by restoreState.
     */
    private Layout.Alignment alignmentBackup;

    public TextLayoutView() {
        // 抗锯齿
        textPaint    = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(typeface);

        subTitlePaint = new TextPaint();
        subTitlePaint.setColor(textColor);
        subTitlePaint.setTextSize(textSize * 0.6f);
        subTitlePaint.setTypeface(typeface);

        // A default 900x700 bitmap exists from the start, so snapView works without updateSize or
        // mFixedSize.
        bitmap = Bitmap.createBitmap(defaultWidth, defaultHeight, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(bitmap);
        // Taken here, so restoreState without any later saveState returns to these defaults.
        saveState();
    }

    public void updateSize(int width, int height) {
        defaultWidth    = width;
        defaultHeight   = height;
        // A zero width or height is still stored for layout, but the previous bitmap and canvas
        // are kept.
        if (width != 0 && height != 0) {
            bitmap  = Bitmap.createBitmap(defaultWidth, defaultHeight, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(bitmap);
        }
    }

    /* 分域设置属性 */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.subTitle = content;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setAlignment(Layout.Alignment align) {
        this.alignment = align;
    }

    /**
     * measureText calls this to shrink the text, so the lowered size is kept in textSize and in
     * both paints.
     */
    public void setTitleTextSize(int size) {
        textSize = size;
        textPaint.setTextSize(size);
        subTitlePaint.setTextSize(size * 0.6f);
    }

    public void setColor(int color) {
        textColor = color;
        textPaint.setColor(color);
        subTitlePaint.setColor(color);
    }

    public void setSpace(int space) {
        this.SPACE = space;
    }

    public void setTitleFont(Typeface typeface) {
        this.typeface = typeface;
        textPaint.setTypeface(typeface);
        subTitlePaint.setTypeface(typeface);
    }

    public void setTextAlpha(int alpha) {
        this.alpha = alpha;
        textPaint.setAlpha(alpha);
        subTitlePaint.setAlpha(alpha);
    }

    /**
     * Builds the title layout when title is non-null and the subtitle layout only when
     * mHasDetailLabel is set and subTitle is non-null; a null slot means that block is skipped.
     * Both wrap at the bitmap width with the current Layout.Alignment.
     */
    private StaticLayout[] measureText() {
        StaticLayout[] layouts = new StaticLayout[2];
        StaticLayout titleLayout;
        if (title != null) {
            titleLayout    = new StaticLayout(title, textPaint, defaultWidth, alignment, 1.0f, 0.0f, false);
            layouts[0]  = titleLayout;
        } else {
            layouts[0] = null;
        }
        if (mHasDetailLabel && subTitle != null) {
            StaticLayout subTitleLayout = new StaticLayout(subTitle, subTitlePaint, defaultWidth, alignment, 1.0f, 0.0f, false);
            layouts[1] = subTitleLayout;
        } else {
            layouts[1] = null;
        }

        int titleHeight    = layouts[0] != null ? layouts[0].getHeight() : 0;
        int subTitleHeight = layouts[1] != null ? layouts[1].getHeight() : 0;
        float space = layouts[1] != null ? SPACE : 0;
        // Example: height 700 with title 400, subtitle 250 and space 60 gives 710, so the size
        // drops by one and layout repeats; the recursion stops once the text fits or the size
        // reaches 1.
        if ((titleHeight + subTitleHeight + space) > defaultHeight && textSize > 1) {
            // 超出高度时缩小字号重新排版
            setTitleTextSize(textSize - 1);
            return measureText();
        }

        // Centres the block: with height 700 and total 500, offsetY = 350 - 250 = 100.
        offsetY    = defaultHeight / 2.0f - (titleHeight + subTitleHeight + space) / 2.0f;
        return layouts;
    }

    // 提供快照
    public Bitmap snapView() {
        if (!hasSetFixedSize && mFixedSize != null) {
            defaultWidth    = (int) mFixedSize.width;
            defaultHeight   = (int) mFixedSize.height;
            bitmap          = Bitmap.createBitmap(defaultWidth, defaultHeight, Bitmap.Config.ARGB_8888);
            mCanvas         = new Canvas(bitmap);

            hasSetFixedSize = true;
        }

        StaticLayout[] layouts = measureText();

        // 主标题绘制
        mCanvas.save();
        {
            // Clearing to transparent first means a translucent bgColor does not build up over
            // earlier snapshots.
            mCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            mCanvas.drawColor(bgColor);
            mCanvas.translate(0, offsetY);
            if (layouts[0] != null) {
                layouts[0].draw(mCanvas);
            }
        }
        mCanvas.restore();
        mCanvas.drawBitmap(bitmap, 0, 0, null);

        // 副标题绘制
        mCanvas.save();
        {
            // The subtitle starts below the title's height plus SPACE; with no title it starts
            // SPACE below offsetY.
            mCanvas.translate(0, offsetY + (layouts[0] != null ? layouts[0].getHeight() : 0) + SPACE);
            if (layouts[1] != null) {
                layouts[1].draw(mCanvas);
            }
        }
        mCanvas.restore();
        mCanvas.drawBitmap(bitmap, 0, 0, null);

        // The same bitmap object is reused and overwritten by each later snapshot.
        return bitmap;
    }

    public Bitmap snapViewToPath(String path) {
        // Only a path ending in .png or .PNG is accepted; a null path fails at endsWith.
        if (!path.endsWith(".png") && !path.endsWith(".PNG")) {
            throw new IllegalArgumentException();
        }

        File imageFile = new File(path);
        // An existing file is removed before the new snapshot is written.
        if (imageFile.exists()) imageFile.delete();

        Bitmap bitmap = snapView();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    /**
     * Stores the Align value and, when both title and subtitle lay out, places the block at the
     * top or centres it, then redraws through snapView.
     */
    public void setAlignment(@Align int align) {
        this.defaultAlign = align;
        if (measureText()[0] != null && measureText()[1] != null) {
            float  totalHeight = measureText()[0].getHeight() + measureText()[1].getHeight() + SPACE;
            if (align == CENTER) {
                offsetY = defaultHeight / 2.0f - totalHeight / 2.0f;
            } else {
                offsetY = 0;
            }
        }

        snapView();
    }

    public int getAlign() {
        return this.defaultAlign;
    }

    public String getTitle() {
        return this.title;
    }

    public String getContent() {
        return this.subTitle;
    }

    public int getTextSize() {
        return this.textSize;
    }

    public int getTextAlpha() {
        return this.alpha;
    }

    /**
     * Copies the backups into the fields, then runs them back through the setters so both paints
     * pick up size, typeface, alpha and colour again.
     */
    public void restoreState() {
        title      = titleBackup;
        subTitle   = subTitleBackup;
        textSize   = textSizeBackup;
        alignment  = alignmentBackup;
        typeface   = typefaceBackup;
        alpha      = alphaBackup;
        textColor  = textColorBackup;
        bgColor    = bgColorBackup;
        // 持久到各画笔
        setTitle(title);
        setContent(subTitle);
        setTitleTextSize(textSize);
        // The Layout.Alignment argument selects the setAlignment(Layout.Alignment) overload, not
        // the Align one, so no redraw happens here.
        setAlignment(alignment);
        setTitleFont(typeface);
        setTextAlpha(alpha);
        setColor(textColor);
        setBgColor(bgColor);
    }

    /**
     * Overwrites the previous snapshot, so restoreState returns to the most recent call.
     */
    public void saveState() {
        titleBackup         = title;
        subTitleBackup      = subTitle;
        textSizeBackup      = textSize;
        alignmentBackup     = alignment;
        typefaceBackup      = typeface;
        alphaBackup         = alpha;
        textColorBackup     = textColor;
        bgColorBackup       = bgColor;
    }

}
