/*
 * View holder for a saved-item row. It caches the cover image, the more button, title, subtitle,
 * checkbox and tap area, and tints the row light grey while it is selected.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.dorrivex.weidasheng.R;

public class ItemMyCollectionBinder extends UltimateRecyclerviewViewHolder {
    /**
     * Layout id for this row, exposed as a constant for inflating the row.
     */
    public static final int layout = R.layout.item_my_collection;

    public View click_holder;
    public CheckBox checkBox;
    public ImageView cover;
    public ImageView collectionMore;
    public TextView title;
    public TextView titleSub;

    public ItemMyCollectionBinder(View itemView, boolean isItem) {
        super(itemView);
        // Fields are looked up only for item rows; for any other row all six stay null, so callers
        // must check before use.
        if (isItem) {
            cover = (ImageView) itemView.findViewById(R.id.cover);
            collectionMore = (ImageView) itemView.findViewById(R.id.collection_more);
            title = (TextView) itemView.findViewById(R.id.title);
            titleSub = (TextView) itemView.findViewById(R.id.title_sub);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            click_holder = itemView.findViewById(R.id.click_holder);
        }
    }

    @Override
    public void onItemSelected() {
        itemView.setBackgroundColor(Color.LTGRAY);
    }

    @Override
    public void onItemClear() {
        // Resets to a transparent background (colour 0) after the selection highlight.
        itemView.setBackgroundColor(0);
    }
}
