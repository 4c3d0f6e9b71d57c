/*
 * Builds horizontal RecyclerView dividers drawn with a paint whose stroke width and colour come
 * from the public size and color fields.
 */
package com.dorrivex.weidasheng.util.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;
import com.dorrivex.weidasheng.R;

/**
 * @Description 分割线
 *
 */
public class MyDecoration {

    private Context mContext;
    public float size = 2f;
    /**
     * A colour resource id resolved in getHorizontalDivider. Set size and color before that call,
     * because each call builds a new Paint and dividers already built keep their old values.
     */
    public int color = R.color.bg_app_color;

    public MyDecoration(Context context) {
        this.mContext = context;
    }


    public RecyclerView.ItemDecoration getHorizontalDivider() {
        Paint paint = new Paint();
        paint.setStrokeWidth(size);
        paint.setColor(mContext.getResources().getColor(color));
        paint.setAntiAlias(true);

        return new HorizontalDividerItemDecoration.Builder(mContext).paint(paint).build();
    }
}
