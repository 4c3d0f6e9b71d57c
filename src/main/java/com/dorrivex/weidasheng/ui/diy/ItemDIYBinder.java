/*
 * Holds the child views of one DIY list row, looked up by id once when the holder is made, and
 * tints the row light grey while it is selected.
 */
package com.dorrivex.weidasheng.ui.diy;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.dorrivex.weidasheng.R;

public class ItemDIYBinder extends UltimateRecyclerviewViewHolder {

    public View coverLayout;
    public ImageView cover;
    public TextView title;
    public TextView price;
    public TextView count;
    public TextView level;
    public TextView tag;
    public ImageView icon;
    public View line;

    public ItemDIYBinder(View itemView, boolean isItem) {
        super(itemView);
        // Header and footer holders pass false and keep every field null.
        if (isItem) {
            // Each lookup gives null if the row layout lacks that id, so a layout without, say,
            // tag leaves tag null.
            coverLayout = itemView.findViewById(R.id.cover_layout);
            cover = (ImageView) itemView.findViewById(R.id.cover);
            title = (TextView) itemView.findViewById(R.id.title);
            price = (TextView) itemView.findViewById(R.id.price);
            count = (TextView) itemView.findViewById(R.id.count);
            level = (TextView) itemView.findViewById(R.id.level);
            tag = (TextView) itemView.findViewById(R.id.tag);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            line = itemView.findViewById(R.id.line);
        }
    }

    @Override
    public void onItemSelected() {
        itemView.setBackgroundColor(Color.LTGRAY);
    }

    @Override
    public void onItemClear() {
        // 0 is fully transparent, which also drops any background the layout gave the row.
        itemView.setBackgroundColor(0);
    }
}
