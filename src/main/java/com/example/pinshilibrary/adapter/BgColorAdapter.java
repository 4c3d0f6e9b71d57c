/*
 * Shows a row of solid-color swatches and reports which color was picked. Each row is a
 * BgColorView built in code and given its color from the colors list when bound. A click hands
 * that view's current color to the listener registered with setOnItemClickListener.
 */
package com.example.pinshilibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.pinshilibrary.view.BgColorView;

import java.util.ArrayList;
import java.util.List;

public class BgColorAdapter extends RecyclerView.Adapter<BgColorAdapter.MyAdapter> {
    /**
     * Starts empty, so the one-argument constructor gives zero rows until setData runs. setData
     * and the two-argument constructor keep the caller's list reference.
     */
    private List<Integer> colors = new ArrayList<>();
    private Context context;
    private OnClickListener listener;

    public BgColorAdapter(Context context) {
        this.context = context;
    }

    public BgColorAdapter(Context context, List<Integer> colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public MyAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        // The swatch view is constructed directly rather than inflated, so every row uses the same
        // view type.
        BgColorView bcv = new BgColorView(context);
        return new MyAdapter(bcv);
    }

    @Override
    public void onBindViewHolder(MyAdapter holder, int position) {
        BgColorView itemView = (BgColorView) holder.itemView;
        itemView.setColor(colors.get(position));
    }

    class MyAdapter extends RecyclerView.ViewHolder {
        public MyAdapter(View itemView) {
            super(itemView);
            // The click reads the color back from the view rather than from the list, so it
            // reports whatever color was last bound to this holder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(((BgColorView)itemView).getColor());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public void setOnItemClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<Integer> colors) {
        this.colors = colors;
        notifyDataSetChanged();
    }

    public interface OnClickListener {
        void onClick(int color);
    }
}
