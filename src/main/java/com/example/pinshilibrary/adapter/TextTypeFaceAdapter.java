/*
 * Lists fonts as preview images loaded from the server and reports the tapped font's data bean.
 * Rows, images and clicks all come from fontBeans, which is set with setFontBeans. Glide loads
 * each preview from the base URL's files/ path into the row's ImageView.
 */
package com.example.pinshilibrary.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.pinshilibrary.R;
import com.example.pinshilibrary.retrofit.ServiceGenerator;
import com.example.pinshilibrary.retrofit.bean.FontBean;

import java.util.ArrayList;
import java.util.List;

public class TextTypeFaceAdapter extends RecyclerView.Adapter<TextTypeFaceAdapter.MyHolder> {
    private List<Typeface> tfs = new ArrayList<>();
    private Context context;

    private OnClickListener listener;
    private List<FontBean.DataBean> fontBeans = new ArrayList<>();

    public TextTypeFaceAdapter(Context context) {
        this.context = context;
    }

    public TextTypeFaceAdapter(Context context, List<Typeface> tfs) {
        this.context = context;
        this.tfs = tfs;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of item_font must be an ImageView, because it is cast here and again in
        // onBindViewHolder.
        ImageView imgView = (ImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false);
        return new MyHolder(imgView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The preview URL is built from the base URL, then "files/", then the bean's new_img path.
        Glide.with(context).load(ServiceGenerator.baseUrl() + "files/" + fontBeans.get(position).new_img).into((ImageView) holder.itemView);
    }


    class MyHolder extends RecyclerView.ViewHolder {
        MyHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Only the FontBean overload of onClick is called from this adapter.
                        listener.onClick(fontBeans.get(getLayoutPosition()));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return fontBeans.size();
    }

    /**
     * Triggers a full refresh, which also makes rows pick up a font list given earlier to
     * setFontBeans.
     */
    public void setTfs(List<Typeface> tfs) {
        this.tfs = tfs;
        notifyDataSetChanged();
    }

    /**
     * The RecyclerView is not notified here, so new fonts appear only after a later refresh such
     * as setTfs.
     */
    public void setFontBeans(List<FontBean.DataBean> fontBeans) {
        this.fontBeans = fontBeans;
    }

    public void setOnItemClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Implementers must provide both overloads, even though the rows call only the FontBean one.
     */
    public interface OnClickListener {
        void onClick(FontBean.DataBean fontBean);
        void onClick(Typeface typeface);
    }
}
