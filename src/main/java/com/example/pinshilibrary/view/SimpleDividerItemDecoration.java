/*
 * Item decoration that leaves a gap of heightPx under every item and fills each gap with an opaque
 * light-grey bar spanning the list between its side paddings.
 */
package com.example.pinshilibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A light line of the given height under each item of a vertical list.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int heightPx;
    private final Paint paint = new Paint();

    public SimpleDividerItemDecoration(Context context, int heightPx) {
        this.heightPx = heightPx;
        paint.setColor(0xFFEEEEEE);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so the gap sits below each child and onDraw paints
        // exactly that strip.
        outRect.set(0, 0, 0, heightPx);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(parent.getPaddingLeft(), child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight(), child.getBottom() + heightPx, paint);
        }
    }
}
