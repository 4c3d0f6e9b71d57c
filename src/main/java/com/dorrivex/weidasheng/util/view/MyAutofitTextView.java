/*
 * Auto-resizing text view that also carries an integer fontCount, starting at 0, which the shown
 * code only stores and returns for callers.
 */
package com.dorrivex.weidasheng.util.view;

import android.content.Context;
import android.util.AttributeSet;

public class MyAutofitTextView extends AutoResizeTextView {
    private int fontCount = 0;

    public MyAutofitTextView(Context context) {
        super(context);
    }

    public MyAutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyAutofitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getFontCount() {
        return fontCount;
    }

    public void setFontCount(int fontCount) {
        this.fontCount = fontCount;
    }

}
