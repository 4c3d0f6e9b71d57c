/*
 * Adds a bind step to BaseHolder: subclasses keep a TextLayoutView and the View to redraw, then
 * apply their controls' edits to it.
 */
package com.example.pinshilibrary.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.pinshilibrary.view.TextLayoutView;

public abstract class BaseTextLayoutHolder extends BaseHolder {
    public BaseTextLayoutHolder(ViewGroup root, Context context) {
        super(root, context);
    }
    public abstract void bindTextLayoutView(TextLayoutView tlv, View view);
}
