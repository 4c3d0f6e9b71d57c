/*
 * Lists quotations as numbered rows showing a title and content, and reports the tapped
 * quotation's data bean to the listener. Rows are read straight from the data list by position.
 * setData swaps in a new list and redraws every row.
 */
package com.example.pinshilibrary.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.pinshilibrary.R;
import com.example.pinshilibrary.retrofit.bean.QuotationBean;

import java.util.ArrayList;
import java.util.List;

public class QuotationAdapter extends RecyclerView.Adapter<QuotationAdapter.MyHolder> {
    /**
     * Starts empty, so the no-argument constructor shows nothing until setData runs. A list passed
     * in is held by reference.
     */
    private List<QuotationBean.DataBean> data = new ArrayList<>();

    private OnItemClickListener listener;

    public QuotationAdapter() {
    }

    public QuotationAdapter(List<QuotationBean.DataBean> data) {
        this.data = data;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quotation, parent, false);
        return new MyHolder(root);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Row numbers are 1-based: position 0 shows "1" and position 9 shows "10".
        holder.tv_order.setText(String.format("%d", position + 1));
        holder.tv_title.setText(data.get(position).title);
        holder.tv_content.setText(data.get(position).content);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_order;
        private TextView tv_title;
        private TextView tv_content;

        public MyHolder(View itemView) {
            super(itemView);
            tv_order = (TextView) itemView.findViewById(R.id.tv_order);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Uses the row's current layout position, so the bean passed on is the one
                        // shown at the tapped row.
                        listener.onClick(data.get(getLayoutPosition()));
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * A null list would make getItemCount throw, so pass an empty list to clear the rows.
     */
    public void setData(List<QuotationBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClick(QuotationBean.DataBean dataBean);
    }
}
