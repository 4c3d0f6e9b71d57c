/*
 * View holder for a row in a bank selection list. It caches the bank name, description, selection
 * icon and tap area, and tints the row light grey while it is selected.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.dorrivex.weidasheng.R;

public class ItemBankSelectBinder extends UltimateRecyclerviewViewHolder {
    /**
     * Layout resource inflated for this row type.
     */
    public static final int layout = R.layout.item_bank_select;

    public View selectHolder;
    public TextView bankName;
    public TextView bankDesc;
    public ImageView selectIcon;

    public ItemBankSelectBinder(View itemView, boolean isItem) {
        super(itemView);

        // With isItem false no child lookups happen and every view field stays null, so callers
        // must check before use.
        if (isItem) {
            bankName = (TextView) itemView.findViewById(R.id.bank_name);
            bankDesc = (TextView) itemView.findViewById(R.id.bank_desc);
            selectIcon = (ImageView) itemView.findViewById(R.id.select_icon);
            selectHolder = itemView.findViewById(R.id.select_holder);
        }
    }

    @Override
    public void onItemSelected() {
        itemView.setBackgroundColor(Color.LTGRAY);
    }

    @Override
    public void onItemClear() {
        // Colour 0 is fully transparent ARGB, clearing the grey set on selection.
        itemView.setBackgroundColor(0);
    }
}
