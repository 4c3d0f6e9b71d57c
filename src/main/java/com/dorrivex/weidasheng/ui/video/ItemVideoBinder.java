/*
 * Holds the child views of one video list row so that an adapter can fill a recycled row without
 * looking each view up again. The constructor resolves every field from the given row view only
 * when the flag is true. When the flag is false the fields stay null, so callers must know which
 * kind of holder they built before touching them.
 */
package com.dorrivex.weidasheng.ui.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.dorrivex.weidasheng.R;

public class ItemVideoBinder extends UltimateRecyclerviewViewHolder {
    /**
     * The row resource the holder is meant for; the constructor looks up ids from item_video, so
     * the view passed in should be inflated from this layout.
     */
    public static final int layout = R.layout.item_video;
    // 将视图初始化放在构造方法中, 不需要每次都实例化控件.
    public TextView support;
    public TextView good;
    public TextView comment;
    public TextView play_count;
    public TextView video_lenght;
    public TextView nickname;
    public TextView video_title;
    public FrameLayout video_holder;
    public View share;
    public ImageView header;

    public View header_layout;
    public View holder_bottom;
    /**
     * The player widget itself, distinct from playerLayout, which is the frame found under the
     * jc_video_layout id.
     */
    public StandardGSYVideoPlayer gsyVideoPlayer;
    public FrameLayout playerLayout;

    /**
     * Pass true only for a view inflated from the row layout; with false only the base holder is
     * set up.
     */
    public ItemVideoBinder(View itemView, boolean isItem) {
        super(itemView);

        if (isItem) {
            // findViewById returns null for any id missing from the given view, so a view from
            // another layout leaves such fields null.
            support = itemView.findViewById(R.id.support);
            share = itemView.findViewById(R.id.share);
            good = itemView.findViewById(R.id.good);
            video_title = itemView.findViewById(R.id.video_title);
            comment = itemView.findViewById(R.id.comment);
            nickname = itemView.findViewById(R.id.nickname);
            header = itemView.findViewById(R.id.header);
            holder_bottom = itemView.findViewById(R.id.holder_bottom);
            play_count = itemView.findViewById(R.id.play_count);
            video_lenght = itemView.findViewById(R.id.video_lenght);
            playerLayout = itemView.findViewById(R.id.jc_video_layout);
            video_holder = itemView.findViewById(R.id.vidoe_holder);
            header_layout = itemView.findViewById(R.id.header_layout);
            gsyVideoPlayer = itemView.findViewById(R.id.video_item_player);

        }
    }
}
