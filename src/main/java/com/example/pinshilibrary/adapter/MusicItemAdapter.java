/*
 * Shows a paged music list followed by one footer row that displays either loading progress or the
 * end of the list. getItemCount adds one to the song count, and getItemViewType marks the last
 * position as the footer. onCreateViewHolder then inflates the matching layout, and
 * onBindViewHolder either fills a song row or remembers the footer holder. The footer state
 * methods act on that remembered holder. A song tap passes its video URL, title, id and thumbnail
 * path to the listener, while setData replaces the songs and addData appends a page.
 */
package com.example.pinshilibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.pinshilibrary.R;
import com.example.pinshilibrary.holder.FooterViewHolder;
import com.example.pinshilibrary.retrofit.ServiceGenerator;
import com.example.pinshilibrary.retrofit.bean.MusicListBean;
import com.example.pinshilibrary.util.TimeFormat;

import java.util.ArrayList;
import java.util.List;

public class MusicItemAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<MusicListBean.DataBean> dataBeans = new ArrayList<>();

    private OnClickListener listener;
    /**
     * These are view-type tags compared in onCreateViewHolder; only the fact that they differ
     * matters.
     */
    private final int FOOTER = 23;
    private final int ITEM = 34;
    /**
     * This is null until the footer row is first bound, and both setFooterState methods
     * dereference it.
     */
    private FooterViewHolder footerHolder;


    public MusicItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == ITEM ?
                new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_list, parent, false)) :
                new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_music_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MusicItemAdapter.MyHolder) {
            // Only song rows reach this branch, and they sit at positions below dataBeans.size(),
            // so the lookup stays in range.
            MusicListBean.DataBean dataBean = dataBeans.get(position);
            MyHolder myHolder = (MyHolder) holder;
            myHolder.tv_name.setText(dataBean.title);
            myHolder.tv_singer.setText(dataBean.author);
            // duration must parse as an int; otherwise parseInt throws NumberFormatException and
            // the bind fails.
            myHolder.tv_duration.setText(TimeFormat.formatSecond(Integer.parseInt(dataBean.duration)));
            // Local songs show a row number instead of artwork. "%3d" pads to three characters, so
            // position 0 shows "  1".
            if (dataBean.isLocal) {
                myHolder.iv_avatar.setVisibility(View.GONE);
                myHolder.tv_index.setVisibility(View.VISIBLE);
                myHolder.tv_index.setText(String.format("%3d", position + 1));
            } else {
                myHolder.iv_avatar.setVisibility(View.VISIBLE);
                myHolder.tv_index.setVisibility(View.GONE);
                // Artwork is chosen in this order: a server thumbnail under the base URL's files/
                // path, then a local thumbnail path, then the default avatar alone.
                if (dataBean.thumb_url != null) {
                    Glide.with(context).load(ServiceGenerator.baseUrl() + "files/" + dataBean.thumb_url)
                            .centerCrop()
                            .placeholder(R.drawable.avatar_default)
                            .into(myHolder.iv_avatar);
                } else if (dataBean.thumbPath != null) {
                    Glide.with(context).load(dataBean.thumbPath)
                            .placeholder(R.drawable.avatar_default)
                            .into(myHolder.iv_avatar);
                } else {
                    Glide.with(context).load(R.drawable.avatar_default).into(myHolder.iv_avatar);
                }
            }
        } else {
            footerHolder = (FooterViewHolder) holder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 songs the count is 4, so position 3 is FOOTER and positions 0 to 2 are
        // ITEM. With no songs, the only row is the footer.
        return position == getItemCount() - 1 ? FOOTER : ITEM;
    }

    class MyHolder extends RecyclerView.ViewHolder{
        private final TextView tv_singer;
        private final TextView tv_name;
        private final TextView tv_duration;
        private final ImageView iv_avatar;
        private final TextView tv_index;

        MyHolder(View itemView) {
            super(itemView);
            tv_index = (TextView) itemView.findViewById(R.id.tv_music_index);
            tv_name = (TextView) itemView.findViewById(R.id.tv_music_name);
            tv_singer = (TextView) itemView.findViewById(R.id.tv_music_singer);
            iv_avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            tv_duration = (TextView) itemView.findViewById(R.id.tv_duration);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Looks up the song by the row's current layout position, so the callback
                        // gets the song shown at the tapped row.
                        MusicListBean.DataBean dataBean = dataBeans.get(getLayoutPosition());
                        listener.onClick(dataBean.video_url, dataBean.title, dataBean.music_id, dataBean.thumb_url);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer row, which is present even when the song list is empty.
        return dataBeans.size() + 1;
    }

    /**
     * A null list keeps the current songs but still refreshes every row.
     */
    public void setData(List<MusicListBean.DataBean> dataBeans) {
        if (dataBeans != null) {
            this.dataBeans = dataBeans;
        }
        notifyDataSetChanged();
    }

    /**
     * Appends in place into the list held by the adapter, so a list handed to setData must be
     * mutable.
     */
    public void addData(List<MusicListBean.DataBean> dataBeans) {
        if (dataBeans != null) {
            this.dataBeans.addAll(dataBeans);
        }
        notifyDataSetChanged();
    }

    /**
     * Call this only after the footer row has been bound; before that footerHolder is null.
     */
    public void setFooterStateNoMore() {
        footerHolder.tv.setText("没有更多了");
        footerHolder.progressBar.setVisibility(View.GONE);
    }

    /**
     * Shows the spinner with the loading text, under the same precondition as
     * setFooterStateNoMore.
     */
    public void setFooterStateRefreshing() {
        footerHolder.tv.setText("加载中...");
        footerHolder.progressBar.setVisibility(View.VISIBLE);
    }

    public void setOnItemClickListener(OnClickListener onClickListener) {
        this.listener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(String videoUrl, String title, String musicId, String thumbUrl);
    }
}
