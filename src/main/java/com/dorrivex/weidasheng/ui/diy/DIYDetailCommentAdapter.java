/*
 * Renders comments with avatar, nickname, time, text and a like counter, and toggles likes from
 * the list itself. Each like view carries its CommentBean in its tag, and the adapter is its click
 * listener. A click sends an add or a delete request depending on is_like. Only on success does it
 * flip is_like, adjust the count (which is stored as a string) and redraw the whole list; the bean
 * is changed only inside dataSuccess.
 */
package com.dorrivex.weidasheng.ui.diy;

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

public class DIYDetailCommentAdapter extends MyBaseAdapter<CommentBean> implements View.OnClickListener {
    Context mContext;

    public DIYDetailCommentAdapter(Context context, List<CommentBean> hand) {
        super(hand);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Reused rows skip inflation but still look up every child view on each call.
            convertView = View.inflate(mContext, R.layout.item_diy_detail,
                    null);
        }

        ImageView header = ((ImageView) convertView.findViewById(R.id.header));
        TextView name = ((TextView) convertView.findViewById(R.id.nickname));
        TextView time = ((TextView) convertView.findViewById(R.id.time));
        TextView content = ((TextView) convertView.findViewById(R.id.content));
        TextView commentLike = ((TextView) convertView.findViewById(R.id.comment_like)); // 点赞

        CommentBean data = list.get(position);

        if (!MyTextUtil.isEmpty(data.headimg)) {
            MyApp.loadByUrl(data.headimg, header);
        } else {
            // Clearing the recycled image view keeps a previous row's avatar from showing when
            // this comment has none.
            Glide.clear(header);
        }

        name.setText(data.nickname);

        // add_time is formatted down to the minute.
        time.setText(MyDateUtil.timeStamp2Date(data.add_time, "yyyy-MM-dd HH:mm"));
        content.setText(data.content);

        commentLike.setTag(data);
        commentLike.setText("" + data.like_num);
        commentLike.setOnClickListener(this);

        // is_like 0 draws the plain icon and darker text; any other value counts as liked.
        if (data.is_like == 0){
            commentLike.setTextColor(mContext.getResources().getColor(R.color.text_black_middle));
            MyTextUtil.setIconLeft(mContext, commentLike, R.drawable.icon_nice);
        } else {
            commentLike.setTextColor(mContext.getResources().getColor(R.color.tint_color));
            MyTextUtil.setIconLeft(mContext, commentLike, R.drawable.icon_nice_set);
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        final CommentBean commentBean = (CommentBean) v.getTag();

        if (commentBean != null) {
            // The request is chosen from the state at click time; is_like only changes after the
            // server replies, so taps before a reply send the same request again.
            if (commentBean.is_like == 0){
                new IClientUtil(mContext).diyCommentLikeAdd(commentBean.diy_comment_id, new ICallback() {
                    @Override
                    public void dataSuccess(Object object, String message) {
                        super.dataSuccess(object, message);
                        commentBean.is_like = 1;
                        // like_num must parse as an integer or parseInt throws; "4" becomes "5".
                        int likeNum = Integer.parseInt(commentBean.like_num);
                        likeNum ++;
                        commentBean.like_num = "" + likeNum;

                        notifyDataSetChanged();
                    }
                });
            } else {
                new IClientUtil(mContext).diyCommentLikeDel(commentBean.diy_comment_id, new ICallback() {
                    @Override
                    public void dataSuccess(Object object, String message) {
                        super.dataSuccess(object, message);
                        commentBean.is_like = 0;

                        int likeNum = Integer.parseInt(commentBean.like_num);
                        // The count never drops below zero, so "0" stays "0".
                        if (likeNum > 0)
                        likeNum --;
                        commentBean.like_num = "" + likeNum;

                        notifyDataSetChanged();
                    }
                });
            }
        }
    }
}
