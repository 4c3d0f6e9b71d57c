/*
 * Fits text inside the view by shrinking it 1 px at a time, starting from a remembered largest
 * size, until a StaticLayout of the text is no taller than the padded box. maxTextSize holds the
 * size last asked for. Each text change, size change or new text size reruns the fit from that
 * size, so the text can grow back as well as shrink.
 */
package com.dorrivex.weidasheng.util.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that shrinks its text, down from the size last set, until it fits its box.
 */
public class AutoResizeTextView extends TextView {
    /**
     * Lower bound in pixels; text that still does not fit at this size overflows.
     */
    private static final float MIN_TEXT_SIZE_PX = 8;
    private float maxTextSize;

    public AutoResizeTextView(Context context) {
        super(context);
        // The size from the style or attributes becomes the upper bound.
        maxTextSize = getTextSize();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // getTextSize returns px whatever unit was passed; 16 sp at a scale of 2 stores 32.
        maxTextSize = getTextSize();
        // Before layout, width and height are 0, so the fit waits for onSizeChanged.
        resizeText(getWidth(), getHeight());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        resizeText(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resizeText(w, h);
    }

    private void resizeText(int width, int height) {
        int availableWidth = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int availableHeight = height - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // maxTextSize is still 0 while the TextView constructor sets the first text.
        if (maxTextSize == 0 || availableWidth <= 0 || availableHeight <= 0 || getText().length() == 0) {
            return;
        }
        // A copy, so trial sizes leave the view's own paint untouched.
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        // Starting at 40 px, this tries 40, 39 … and stops at the first size that fits, or at 8.
        while (size > MIN_TEXT_SIZE_PX) {
            paint.setTextSize(size);
            // The text wraps at availableWidth with the view's line spacing, so only the height
            // has to be compared.
            StaticLayout layout = new StaticLayout(getText(), paint, availableWidth, Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), true);
            if (layout.getHeight() <= availableHeight) {
                break;
            }
            size--;
        }
        // Calls super directly so that maxTextSize keeps the requested size instead of the shrunk
        // one.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
