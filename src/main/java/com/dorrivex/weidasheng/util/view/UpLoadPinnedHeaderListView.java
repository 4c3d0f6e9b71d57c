/*
 * Draws the current section's header over the top of the list after the rows are drawn. The header
 * view comes from the sectioned adapter and is reused until the top row's section changes.
 * setAdapter drops that cached view, and dispatchDraw measures, lays out and draws it on every
 * frame, sliding it up as the next header arrives.
 */
package com.dorrivex.weidasheng.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView for a SectionedBaseAdapter that keeps the header of the topmost section pinned at the
 * top; the next header pushes it up.
 */
public class UpLoadPinnedHeaderListView extends ListView {
    private SectionedBaseAdapter sectionedAdapter;
    private View pinnedHeader;
    private int pinnedSection = -1;

    public UpLoadPinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Any other adapter type leaves this null, which turns pinning off in dispatchDraw.
        sectionedAdapter = adapter instanceof SectionedBaseAdapter ? (SectionedBaseAdapter) adapter : null;
        pinnedHeader = null;
        pinnedSection = -1;
        super.setAdapter(adapter);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (sectionedAdapter == null || sectionedAdapter.getCount() == 0 || getChildCount() == 0) {
            return;
        }
        // Adapter position of the top row; a negative value means a ListView header view is at the
        // top, so nothing is pinned.
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        if (first < 0) {
            return;
        }
        int section = sectionedAdapter.getSectionForPosition(first);
        if (section != pinnedSection || pinnedHeader == null) {
            // The previous view is handed back so the adapter can reuse it for the new section.
            pinnedHeader = sectionedAdapter.getSectionHeaderView(section, pinnedHeader, this);
            pinnedSection = section;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        pinnedHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        pinnedHeader.layout(0, 0, width, pinnedHeader.getMeasuredHeight());
        int offset = 0;
        // The next section's header, once it reaches the pinned one, pushes it up.
        if (getChildCount() > 1 && sectionedAdapter.isSectionHeader(first + 1)) {
            int nextTop = getChildAt(1).getTop();
            // Example: a 40 px header with the next header's top at 25 gives offset -15, so it is
            // drawn 15 px higher; at 60 the min keeps it at 0.
            offset = Math.min(0, nextTop - pinnedHeader.getMeasuredHeight());
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), offset);
        pinnedHeader.draw(canvas);
        canvas.restore();
    }

    public interface OnLoadingMoreLinstener {
        void OnLoadingMore();
    }
}
