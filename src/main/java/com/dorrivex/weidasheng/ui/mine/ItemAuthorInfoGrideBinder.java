/*
 * Caches the cover image view of one author gallery grid cell and toggles the cell background
 * between light grey and transparent when the list library selects or clears it.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.dorrivex.weidasheng.R;

public class ItemAuthorInfoGrideBinder extends UltimateRecyclerviewViewHolder {

    public final static int layout = R.layout.item_author_gallery_gride;

    public ImageView cover;    // 图

    public ItemAuthorInfoGrideBinder(View view, boolean isItem) {
        super(view);
        // When isItem is false no lookup happens and cover stays null, so callers must check it.
        if (isItem) {
            cover = (ImageView) view.findViewById(R.id.cover);
        }
    }

    @Override
    public void onItemSelected() {
        itemView.setBackgroundColor(Color.LTGRAY);//pick up the item
    }

    @Override
    public void onItemClear() {
        itemView.setBackgroundColor(0);//idle
    }
}
