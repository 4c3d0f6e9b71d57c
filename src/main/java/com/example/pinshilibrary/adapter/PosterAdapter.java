/*
 * Shows posters in a grid of spanCount columns. Each image is sized to the column width, and its
 * height is scaled to keep the poster's aspect ratio. The column width is computed once from the
 * screen width, span count and spacing. Each bind sets the image's layout size from that width and
 * the poster's stated dimensions, then Glide loads the cover from the server. A tap passes the
 * poster's data bean to the listener, and addData appends a page while reporting only the inserted
 * range.
 */
package com.example.pinshilibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.pinshilibrary.R;
import com.example.pinshilibrary.retrofit.ServiceGenerator;
import com.example.pinshilibrary.retrofit.bean.DiyListBean;
import com.example.pinshilibrary.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class PosterAdapter extends RecyclerView.Adapter<PosterAdapter.MyHolder> {
    private Context context;
    private List<DiyListBean.DataBean> beans = new ArrayList<>();
    private OnItemClickListener listener;
    private int spanCount;
    private int spacingPx;
    /**
     * This is the per-column width in pixels: screen width minus spanCount gaps, split evenly. For
     * example, a 1080 px screen with 2 columns and 20 px gaps gives (1080 - 40) / 2 = 520.
     */
    private final float itemWith;

    public PosterAdapter(Context context, int spanCount, int spacingPx) {
        this.context = context;
        this.spanCount = spanCount;
        this.spacingPx = spacingPx;
        itemWith = (ScreenUtils.getScreenWidth(context) - spanCount * spacingPx) / spanCount;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poster, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        DiyListBean.DataBean dataBean = beans.get(position);
        holder.title.setText(dataBean.title);

        // These are fallback dimensions for when the server omits them. Only their 246:434 ratio
        // matters, because the displayed width is always itemWith.
        int imageWidth = 246;
        int imageHeight = 434;
        // Non-empty dimension strings must be integers, or parseInt throws NumberFormatException
        // during the bind.
        if (!TextUtils.isEmpty(dataBean.img_width)) {
            imageWidth = Integer.parseInt(dataBean.img_width);
        }
        if (!TextUtils.isEmpty(dataBean.img_height)) {
            imageHeight = Integer.parseInt(dataBean.img_height);
        }
        // Example with the fallback size and a 520 px column: scale = 520 / 246 ≈ 2.11, so the
        // height becomes (int)(434 × 2.11) = 917 px.
        float scale = itemWith / (float) imageWidth;

        // This cast requires iv_poster's parent in item_poster to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
        layoutParams.width = (int) itemWith;
        layoutParams.height = (int) (imageHeight * scale);

        Glide.with(context).load(ServiceGenerator.baseUrl() + "files/" + dataBean.cover).into(holder.image);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView title;

        MyHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_poster);
            title = (TextView) itemView.findViewById(R.id.tv_poster_title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(beans.get(getLayoutPosition()));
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
        return beans.size();
    }

    /**
     * Keeps the caller's list reference. addData later appends into that same list, so it must be
     * mutable and not null.
     */
    public void setData(List<DiyListBean.DataBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }
    public void addData(List<DiyListBean.DataBean> data) {
        if (data != null) {
            // The old size is read before addAll so the notified range starts at the first new
            // row. For example, 10 beans plus 5 new ones gives notifyItemRangeInserted(10, 5).
            int size = beans.size();
            beans.addAll(data);
            notifyItemRangeInserted(size, data.size());
        }
    }

    public interface OnItemClickListener {
        void onClick(DiyListBean.DataBean dataBean);
    }
}
