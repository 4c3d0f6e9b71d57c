/*
 * Holds the child views of one list row and tints the row grey while it is selected, clearing the
 * tint afterwards. The constructor looks up views only when hasTag is true. With false, every view
 * field stays null and callers must not touch them.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.dorrivex.weidasheng.R;

/**
 * item 视图.
 */
public class itemBuyedBinder extends UltimateRecyclerviewViewHolder {

    /**
     * Layout resource ids for the code that inflates rows; the holder itself never reads them.
     */
    public static final int layout = R.layout.item_buyed;
    public static final int layoutList = R.layout.item_buyed_list;

    public ImageView cover;
    public TextView title;
    public CheckBox checkBox;
    public View click_holder;

    public itemBuyedBinder(View itemView, boolean hasTag) {
        super(itemView);

        if (hasTag) {
            cover = (ImageView) itemView.findViewById(R.id.cover);
            title = (TextView) itemView.findViewById(R.id.title);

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
        // A colour of 0 is fully transparent, which removes the grey set in onItemSelected.
        itemView.setBackgroundColor(0);
    }
}
