/*
 * Holds the views of one article row, whose layout carries three alternative blocks: one with a
 * single cover, one with three covers, and another with a single cover, each with title, date and
 * count texts. When isItem is false the constructor returns right after super, leaving every field
 * null. Selecting a row paints it light gray, and clearing sets the background to 0, a fully
 * transparent color.
 */
package com.dorrivex.weidasheng.ui.article;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.dorrivex.weidasheng.R;

public class ItemArticleBinder extends UltimateRecyclerviewViewHolder {
    /**
     * Layout resource these holders are expected to be built from.
     */
    public static final int layout = R.layout.item_article;

    public View layout_1;
    public ImageView cover_1;
    public TextView title_1;
    public TextView date_1;
    public TextView count_1;

    public View layout_2;
    public ImageView cover_2_1;
    public ImageView cover_2_2;
    public ImageView cover_2_3;
    public TextView title_2;
    public TextView date_2;
    public TextView count_2;

    public View layout_3;
    public ImageView cover_3;
    public TextView title_3;
    public TextView date_3;
    public TextView count_3;

    public View clickHolder;

    public ItemArticleBinder(View itemView, boolean isItem) {
        super(itemView);

        // Non-item holders skip every lookup, so callers must not touch the fields on them.
        if (!isItem)
            return;

        clickHolder = itemView.findViewById(R.id.click_holder);

        title_1 = itemView.findViewById(R.id.title_1);
        date_1 = itemView.findViewById(R.id.date_1);
        count_1 = itemView.findViewById(R.id.count_1);
        cover_1 = itemView.findViewById(R.id.cover_1);

        title_2 = itemView.findViewById(R.id.title_2);
        date_2 = itemView.findViewById(R.id.date_2);
        count_2 = itemView.findViewById(R.id.count_2);
        cover_2_1 = itemView.findViewById(R.id.cover_2_1);
        cover_2_2 = itemView.findViewById(R.id.cover_2_2);
        cover_2_3 = itemView.findViewById(R.id.cover_2_3);

        title_3 = itemView.findViewById(R.id.title_3);
        date_3 = itemView.findViewById(R.id.date_3);
        count_3 = itemView.findViewById(R.id.count_3);
        cover_3 = itemView.findViewById(R.id.cover_3);

        layout_1 = itemView.findViewById(R.id.layout_1);
        layout_2 = itemView.findViewById(R.id.layout_2);
        layout_3 = itemView.findViewById(R.id.layout_3);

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
