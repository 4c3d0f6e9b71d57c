/*
 * Fills a list view with the comments on a video and lets the user like or unlike each one.
 * getView binds one CommentBean per row and stores that bean as the tag on the like button, and
 * the single shared onClick reads it back. The click sends an add or remove request through
 * IClientUtil. Only the success callback changes the bean's is_like and like_num and then redraws
 * the list, so the beans stay the one source of what each row shows.
 */
package com.dorrivex.weidasheng.ui.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.CommentBean;
import com.dorrivex.weidasheng.util.MyBaseAdapter;
import com.dorrivex.weidasheng.util.MyDateUtil;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;

import java.util.List;

public class VideoDetailCommentAdapter extends MyBaseAdapter<CommentBean> implements View.OnClickListener {
    Context mContext;

    public VideoDetailCommentAdapter(Context context, List<CommentBean> hand) {
        super(hand);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still shows the previous comment, so every view below is reset on each
        // call, not only on first inflation.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_diy_detail, null);
        }

        ImageView header = (ImageView) convertView.findViewById(R.id.header);
        TextView name = (TextView) convertView.findViewById(R.id.nickname);
        TextView time = (TextView) convertView.findViewById(R.id.time);
        TextView content = (TextView) convertView.findViewById(R.id.content);
        TextView like = (TextView) convertView.findViewById(R.id.comment_like);
        final CommentBean data = list.get(position);
        // Only is_like equal to 0 counts as not liked; any other value gets the tinted colour and
        // the filled icon.
        if (data.is_like == 0) {
            like.setTextColor(mContext.getResources().getColor(R.color.text_black_middle));
            MyTextUtil.setIconLeft(mContext, like, R.drawable.icon_nice);
        } else {
            like.setTextColor(mContext.getResources().getColor(R.color.tint_color));
            MyTextUtil.setIconLeft(mContext, like, R.drawable.icon_nice_set);
        }
        // like_num is a string, so it is shown as text; it is not taken as a resource id.
        like.setText(data.like_num);
        // The bean is re-tagged on every bind because a recycled like button may now belong to a
        // different row.
        like.setTag(data);
        like.setOnClickListener(this);

        if (!MyTextUtil.isEmpty(data.headimg)) {
            MyApp.loadByUrl(data.headimg, header);
        } else {
            // Clearing cancels any pending load into this recycled image, so an avatar from an
            // earlier row does not stay or arrive late.
            Glide.clear(header);
        }
        name.setText(data.nickname);

        time.setText(MyDateUtil.timeStamp2Date(data.add_time, "yyyy-MM-dd HH:mm"));

        content.setText(data.content);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The bean's current is_like decides the direction: 0 sends an add request, anything else
        // sends a remove request.
        CommentBean data = (CommentBean) v.getTag();
        if (data.is_like == 0) {
            videoCommentLikeAdd(data);
        } else {
            videoCommentLikeDel(data);
        }
    }

    /**
     * Leaves the bean unchanged until the server reports success. On success it marks the comment
     * as liked and adds one to the count, so "12" becomes "13", then redraws every visible row.
     * like_num must hold a decimal integer, because Integer.parseInt throws on any other text.
     */
    private void videoCommentLikeAdd(final CommentBean data) {
        IClientUtil iClientUtil = new IClientUtil(mContext);
        iClientUtil.videoCommentLikeAdd(data.video_comment_id, new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);
                data.is_like = 1;
                int likeNum = Integer.parseInt(data.like_num);
                data.like_num = (likeNum + 1) + "";
                notifyDataSetChanged();
            }
        });
    }

    /**
     * This is the reverse of the add path. Nothing changes until success, then is_like is set to 0
     * and the count drops by one, so "13" becomes "12". dataFailure is not overridden here.
     */
    private void videoCommentLikeDel(final CommentBean data) {
        IClientUtil iClientUtil = new IClientUtil(mContext);
        iClientUtil.videoCommentLikeDel(data.video_comment_id, new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);
                data.is_like = 0;
                int likeNum = Integer.parseInt(data.like_num);
                data.like_num = (likeNum - 1) + "";
                notifyDataSetChanged();
            }
        });
    }
}
