/*
 * Shows the pictures picked for a new post as 100 dp squares, with an optional add tile at the
 * end. addItem rebuilds every cell from the caller's list and so drops the add tile; addAddButton
 * must be called afterwards if the tile should show, and the limit from setSize decides whether it
 * does. Deletions change the caller's list in place and are reported through OnItemClick.
 */
package com.dorrivex.weidasheng.util.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;

import java.util.List;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

/**
 * The picked pictures of a new post, three to a row, each with a delete mark, followed by an add
 * button while fewer than size pictures are shown.
 */
public class ItemCirclePublishLayout extends GridLayout {
    /**
     * Picture limit: the add tile goes in only while fewer items are shown. It stays 0 until
     * setSize is called, which keeps the tile out.
     */
    private int size;
    private OnItemClick onItemClick;
    private View addButton;
    private List<MediaBean> items;

    public ItemCirclePublishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public ItemCirclePublishLayout setSize(int size) {
        this.size = size;
        return this;
    }

    public ItemCirclePublishLayout setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
        return this;
    }

    /**
     * Adds the add button at the end, unless it is already shown or the size limit is reached.
     */
    public void addAddButton(BaseActivity baseActivity) {
        // The tile is built once and reused, so repeated calls keep one view and one click
        // handler.
        if (addButton == null) {
            TextView add = new TextView(baseActivity);
            add.setText("+");
            add.setTextSize(32);
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(Color.rgb(0xee, 0xee, 0xee));
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.onAdd();
                    }
                }
            });
            addButton = add;
        }
        int count = items == null ? 0 : items.size();
        // A tile already in the grid has a parent and is skipped, so it is never added twice; e.g.
        // with size 9 and 9 items it stays out.
        if (addButton.getParent() == null && count < size) {
            addView(addButton, cellParams());
        }
    }

    public void deleteAddButton() {
        if (addButton != null) {
            removeView(addButton);
        }
    }

    /**
     * Shows the pictures of list. Deleting one removes it from list itself.
     */
    public void addItem(BaseActivity baseActivity, List<MediaBean> list) {
        // items keeps the caller's list itself, so the delete handler and the tile count both see
        // later changes to it.
        items = list;
        removeAllViews();
        for (final MediaBean bean : list) {
            final FrameLayout item = new FrameLayout(baseActivity);
            ImageView imageView = new ImageView(baseActivity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            item.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            MyApp.loadByLocal(bean.getThumbnailBigPath(), imageView);
            TextView delete = new TextView(baseActivity);
            delete.setText("×");
            delete.setTextColor(Color.WHITE);
            delete.setBackgroundColor(0x99000000);
            delete.setPadding(12, 0, 12, 0);
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean leaves the caller's list and its cell leaves the grid. The add tile
                    // is not re-added here, so onDelete is where a caller can call addAddButton
                    // again.
                    items.remove(bean);
                    removeView(item);
                    if (onItemClick != null) {
                        onItemClick.onDelete();
                    }
                }
            });
            item.addView(delete, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            addView(item, cellParams());
        }
    }

    private LayoutParams cellParams() {
        // 100 dp in pixels, e.g. 300 px at density 3; the 4 px margins are raw pixels.
        int side = (int) (100 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams();
        params.width = side;
        params.height = side;
        params.setMargins(4, 4, 4, 4);
        return params;
    }

    public interface OnItemClick {
        void onAdd();

        void onDelete();
    }
}
