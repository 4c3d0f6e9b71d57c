/*
 * Holds the views of one row in the DIY detail list and tints the row gray while it is selected. A
 * holder built with isItem false performs no view lookups, which leaves all five view fields null.
 */
package com.dorrivex.weidasheng.ui.diy;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.dorrivex.weidasheng.R;

public class ItemDIYDetailBinder extends UltimateRecyclerviewViewHolder {

	public static final int layout = R.layout.item_diy_detail;

	public ImageView header;
	public TextView name;
	public TextView content;
	public TextView time;
	public TextView commentLike;

	public ItemDIYDetailBinder(View itemView, boolean isItem) {
		super(itemView);
		if (isItem) {
			header = (ImageView) itemView.findViewById(R.id.header);
			name = (TextView) itemView.findViewById(R.id.nickname);
			time = (TextView) itemView.findViewById(R.id.time);
			content = (TextView) itemView.findViewById(R.id.content);
			commentLike = (TextView) itemView.findViewById(R.id.comment_like);

		}
	}

	@Override
	public void onItemSelected() {
		itemView.setBackgroundColor(Color.LTGRAY);
	}

	@Override
	public void onItemClear() {
		// 0 is a fully transparent color, which clears the gray set by onItemSelected.
		itemView.setBackgroundColor(0);
	}
}
