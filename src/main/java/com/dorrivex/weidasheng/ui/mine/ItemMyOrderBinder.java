/*
 * View holder for an order row showing title, date and amount, tinted light grey while selected.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.dorrivex.weidasheng.R;

public class ItemMyOrderBinder extends UltimateRecyclerviewViewHolder {
    public static final int layout = R.layout.item_my_order;

    public TextView title;
    public TextView date;
    public TextView money;

    public ItemMyOrderBinder(View itemView, boolean isItem) {
        super(itemView);
        // Views are looked up only when isItem is true; otherwise all three fields stay null.
        if (isItem) {
            title = (TextView) itemView.findViewById(R.id.title);
            // The date field is bound to the date_time view id.
            date = (TextView) itemView.findViewById(R.id.date_time);
            money = (TextView) itemView.findViewById(R.id.money);
        }
    }

    @Override
    public void onItemSelected() {
        itemView.setBackgroundColor(Color.LTGRAY);
    }

    @Override
    public void onItemClear() {
        // Colour 0 is transparent, removing the grey set in onItemSelected.
        itemView.setBackgroundColor(0);
    }
}
