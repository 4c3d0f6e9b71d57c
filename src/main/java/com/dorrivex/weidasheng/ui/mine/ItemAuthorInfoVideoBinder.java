/*
 * Caches the views of one video row in an author's list: an embedded standard video player, a
 * title, an avatar, a nickname, text views for support, good and comment, a share view and a
 * bottom holder view. Like the other binders, it only changes the row background on select and
 * clear.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.dorrivex.weidasheng.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class ItemAuthorInfoVideoBinder extends UltimateRecyclerviewViewHolder {

    public final static int layout = R.layout.item_author_info_video;
    public JCVideoPlayerStandard jcVideoPlayer;
    public TextView video_title;    // 标题
    public ImageView header;    // 头像
    public TextView nickname;   // 用戶名
    public TextView support;    // 顶
    public TextView good;    // 赞
    public TextView comment;    // 评论
    public View share;    // 分享
    public View holder_bottom;

    public ItemAuthorInfoVideoBinder(View view, boolean isItem) {
        super(view);
        // Views are looked up only when isItem is true; otherwise every field, including the
        // player, stays null.
        if (isItem) {
            // The view with this id must be the library's standard player class, or this cast
            // fails at runtime.
            jcVideoPlayer = (JCVideoPlayerStandard) view.findViewById(R.id.jc_video);
            support = (TextView) view.findViewById(R.id.support);
            share = view.findViewById(R.id.share);
            good = (TextView) view.findViewById(R.id.good);
            video_title = (TextView) view.findViewById(R.id.video_title);
            comment = (TextView) view.findViewById(R.id.comment);
            nickname = (TextView) view.findViewById(R.id.nickname);
            header = (ImageView) view.findViewById(R.id.header);
            holder_bottom = view.findViewById(R.id.holder_bottom);
        }
    }

    @Override
    public void onItemSelected() {
        itemView.setBackgroundColor(Color.LTGRAY);//pick up the item
    }

    @Override
    public void onItemClear() {
        itemView.setBackgroundColor(0);//idle
    }
}
