package com.example.pinshilibrary.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts half the spacing on every side of each item, so neighbouring items sit one spacing apart.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int half;

    public SpacingDecoration(int spacingPx) {
        half = spacingPx / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(half, half, half, half);
    }
}
