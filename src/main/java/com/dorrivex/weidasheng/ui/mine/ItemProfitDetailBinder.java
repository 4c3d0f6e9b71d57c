/*
 * Holds the title, date and money text views of one profit-detail row for an UltimateRecyclerView
 * adapter, looking them up only when isItem is true; selection paints the row light gray and
 * clearing it sets a transparent background.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.dorrivex.weidasheng.R;

public class ItemProfitDetailBinder extends UltimateRecyclerviewViewHolder {
    public static final int layout = R.layout.item_profit_detail;

    public TextView title;
    public TextView date;
    public TextView money;

    public ItemProfitDetailBinder(View inflate, boolean isItem) {
        super(inflate);
        if (isItem) {
            title = (TextView) inflate.findViewById(R.id.title);
            // The date field is bound to the date_time id.
            date = (TextView) inflate.findViewById(R.id.date_time);
            money = (TextView) inflate.findViewById(R.id.money);
        }
    }

    @Override
    public void onItemSelected() {
        itemView.setBackgroundColor(Color.LTGRAY);
    }

    @Override
    public void onItemClear() {
        itemView.setBackgroundColor(0);
    }
}
