// Stand-in for the sticker library (com.xiaopo.flying.sticker, not served by the registry): a sticker of text laid out
// inside its background drawable; resizeText() picks the largest text size that fits.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * This stub has no fallback background, so getWidth(), resizeText() and draw() throw
 * NullPointerException until setDrawable() is called. The library's constructor uses a transparent
 * drawable when none is given.
 */
public class TextSticker extends Sticker {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final float maxTextSize, minTextSize, padding;
    private Drawable drawable;
    private String text = "";
    private int textColor = Color.BLACK;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private StaticLayout layout;

    public TextSticker(Context context) {
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        maxTextSize = 32 * density;
        minTextSize = 6 * density;
        padding = 4 * density;
        paint.setTextSize(maxTextSize);
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        layout = null;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        layout = null;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        layout = null;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        layout = null;
    }

    public void resizeText() {
        float size = maxTextSize;
        paint.setTextSize(size);
        layout = makeLayout();
        while (size > minTextSize && layout.getHeight() > getHeight() - 2 * padding) {
            size = Math.max(minTextSize, size - 1);
            paint.setTextSize(size);
            layout = makeLayout();
        }
    }

    private StaticLayout makeLayout() {
        int width = Math.max(1, (int) (getWidth() - 2 * padding));
        return new StaticLayout(text, paint, width, alignment, 1f, 0f, false);
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        if (layout == null) {
            layout = makeLayout();
        }
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.setAlpha(alpha);
        drawable.draw(canvas);
        paint.setColor(textColor);
        paint.setAlpha(Color.alpha(textColor) * alpha / 255);
        canvas.translate(padding, (getHeight() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
