/*
 * Holds the views of one notification-center list row for an UltimateRecyclerView adapter, which
 * reads the layout id from the static field and fills the public view fields. Views are looked up
 * only when isItem is true. Selecting a row paints it light gray and clearing the selection makes
 * it transparent.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.dorrivex.weidasheng.R;

public class ItemNotifyCenterBinder extends UltimateRecyclerviewViewHolder {
    public static final int layout = R.layout.item_notify_center;

    public ImageView collectionMore;
    public ImageView cover;

    public CheckBox checkBox;
    public View click_holder;
    public TextView title;
    public TextView titleSub;

    public ItemNotifyCenterBinder(View inflate, boolean isItem) {
        super(inflate);
        // When isItem is false every view field stays null, so an adapter must not bind data into
        // such a holder.
        if (isItem) {
            cover = (ImageView) inflate.findViewById(R.id.cover);
            collectionMore = (ImageView) inflate.findViewById(R.id.collection_more);
            title = (TextView) inflate.findViewById(R.id.title);
            titleSub = (TextView) inflate.findViewById(R.id.title_sub);
            checkBox = (CheckBox) inflate.findViewById(R.id.checkbox);
            click_holder = inflate.findViewById(R.id.click_holder);
        }
    }

    @Override
    public void onItemSelected() {
        itemView.setBackgroundColor(Color.LTGRAY);
    }

    @Override
    public void onItemClear() {
        // A color of 0 is fully transparent, so this replaces any background the layout set
        // instead of restoring it.
        itemView.setBackgroundColor(0);
    }
}
