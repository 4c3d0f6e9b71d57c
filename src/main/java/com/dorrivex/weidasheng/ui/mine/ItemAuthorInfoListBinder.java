/*
 * Caches the views of one circle-style post row so an adapter can fill them without repeated
 * lookups: a click area, avatar, name, date and text, a comment icon, an image container, a flow
 * layout of likes and a reply container. Selecting or clearing the row only recolours its whole
 * background.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.util.view.CircleImageContainer;

import org.apmem.tools.layouts.FlowLayout;

public class ItemAuthorInfoListBinder extends UltimateRecyclerviewViewHolder {

    public final static int layout = R.layout.item_circle;
    public View clickHolder;
    public ImageView header;    // 头像
    public TextView name;    // 名字
    public TextView date;    // 时间
    public TextView content;    // 内容
    public View commentIcon;
    public CircleImageContainer imageViewContainer;    // 图片
    public FlowLayout likeContainer;    // 点赞
    public LinearLayout message_container;  // 回复

    public ItemAuthorInfoListBinder(View view, boolean isItem) {
        super(view);
        // Lookups run only for item rows; with isItem false every field stays null, so binding
        // code must not touch them on such holders.
        if (isItem) {
            clickHolder = view.findViewById(R.id.click_holder);

            header = (ImageView) view.findViewById(R.id.header);
            name = (TextView) view.findViewById(R.id.name);
            date = (TextView) view.findViewById(R.id.date);
            content = (TextView) view.findViewById(R.id.content);

            commentIcon = view.findViewById(R.id.comment_icon);
            // These casts throw ClassCastException if the views with these ids in the inflated
            // layout are not of the declared types.
            imageViewContainer = (CircleImageContainer) view.findViewById(R.id.image_container);
            likeContainer = (FlowLayout) view.findViewById(R.id.like_container);
            message_container = (LinearLayout) view.findViewById(R.id.message_container);
        }
    }

    @Override
    public void onItemSelected() {
        itemView.setBackgroundColor(Color.LTGRAY);//pick up the item
    }

    @Override
    public void onItemClear() {
        // Colour 0 is fully transparent ARGB, so whatever lies behind the row shows through again.
        itemView.setBackgroundColor(0);//idle
    }
}
