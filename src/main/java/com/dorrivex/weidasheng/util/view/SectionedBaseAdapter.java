/*
 * Maps a flat ListView position to a section and a position within it by walking the sections in
 * order; each section takes one header slot plus its item count. The final BaseAdapter methods use
 * that mapping to call the section-based abstract methods a subclass implements. Headers and items
 * get separate view types, and headers are not clickable.
 */
package com.dorrivex.weidasheng.util.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of sections, each a header row followed by its item rows, laid out as one flat list.
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public final int getCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            // The +1 is the header slot, e.g. item counts 2, 0 and 3 give 8 rows; an empty section
            // still shows its header.
            count += getCountForSection(section) + 1;
        }
        return count;
    }

    /**
     * The section of a flat position.
     */
    public final int getSectionForPosition(int position) {
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int end = start + getCountForSection(section) + 1;
            if (position < end) {
                return section;
            }
            start = end;
        }
        // A position past the last row returns the last section; with no sections the result is
        // -1.
        return getSectionCount() - 1;
    }

    /**
     * The position of a flat position inside its section; -1 for the section header.
     */
    public final int getPositionInSection(int position) {
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int end = start + getCountForSection(section) + 1;
            if (position < end) {
                // Minus one for the header: with counts 2, 0 and 3, position 6 lies in section 2,
                // which starts at 4, so it is item 1.
                return position - start - 1;
            }
            start = end;
        }
        // Positions past the end also give -1, so isSectionHeader treats them as headers.
        return -1;
    }

    public final boolean isSectionHeader(int position) {
        return getPositionInSection(position) == -1;
    }

    @Override
    public final Object getItem(int position) {
        return isSectionHeader(position) ? null : getItem(getSectionForPosition(position), getPositionInSection(position));
    }

    @Override
    public final long getItemId(int position) {
        return isSectionHeader(position) ? -1 : getItemId(getSectionForPosition(position), getPositionInSection(position));
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (isSectionHeader(position)) {
            return getSectionHeaderView(getSectionForPosition(position), convertView, parent);
        }
        return getItemView(getSectionForPosition(position), getPositionInSection(position), convertView, parent);
    }

    @Override
    public final int getViewTypeCount() {
        // Two types let the list recycle header and item views separately, so a convertView passed
        // in comes from the same kind of row.
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        return isSectionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public boolean isEnabled(int position) {
        return !isSectionHeader(position);
    }
}
