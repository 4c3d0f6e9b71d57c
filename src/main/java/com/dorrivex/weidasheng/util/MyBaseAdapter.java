/*
 * Supplies BaseAdapter's count, item and id from a single list, so a subclass only has to build
 * each row; list is public, so callers may replace or edit it directly.
 */
package com.dorrivex.weidasheng.util;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * BaseAdapter over a list; subclasses write getView only.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    public List<T> list;

    public MyBaseAdapter(List<T> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        // position must lie in 0 to getCount() - 1.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }
}
