/*
 * Inflates the layout that getResId names into contentView, without attaching it to root, then
 * calls initView. Both calls run inside this constructor, before any subclass field initializers
 * run.
 */
package com.example.pinshilibrary.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseHolder {

    protected View contentView;
    protected Context context;

    public BaseHolder(ViewGroup root, Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(getResId(), root, false);
        initView();
    }

    protected abstract int getResId();

    protected void initView() {}

    public View getContentView() {
        return contentView;
    }
}
