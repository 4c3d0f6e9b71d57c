/*
 * Shows a list of comments, each with an avatar, nickname, time, text and a like count, and
 * toggles a like on the server when the count is tapped. getView tags the count view with its
 * row's CommentBean and makes the adapter its click listener. onClick reads that tag, sends an add
 * or delete request based on is_like, and on success updates the bean. Rows are recycled, so a
 * callback repaints a view only if it still carries the same bean.
 */
package com.dorrivex.weidasheng.ui.diy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.CommentBean;
import com.dorrivex.weidasheng.util.MyBaseAdapter;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;

import java.util.List;

public class DIYDetailAdapter extends MyBaseAdapter<CommentBean> implements View.OnClickListener {

    /**
     * The same list handed to the superclass; getView reads rows from it by position.
     */
    List<CommentBean> list;
    Context mContext;

    public DIYDetailAdapter(Context context, List<CommentBean> list) {
        super(list);
        this.mContext = context;
        this.list = list;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // A recycled row is reused as is; its child views are looked up again below because no
        // holder is kept.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_diy_detail, null);
        }

        ImageView header = (ImageView) view.findViewById(R.id.header);
        TextView name = (TextView) view.findViewById(R.id.nickname);
        TextView time = (TextView) view.findViewById(R.id.time);
        TextView content = (TextView) view.findViewById(R.id.content);
        TextView commentLike = (TextView) view.findViewById(R.id.comment_like);


        CommentBean data = list.get(position);
        MyApp.loadByUrl(data.headimg, header);
        name.setText(data.nickname);
        time.setText(data.add_time);
        content.setText(data.content);
        commentLike.setText(data.like_num + "");
        // The tag lets onClick find this row's comment, and lets callbacks check that the view was
        // not rebound to another row.
        commentLike.setTag(data);
        commentLike.setOnClickListener(this);

        // Zero means not liked and shows gray; any other value shows the tint color.
        if (data.is_like == 0) {
            MyTextUtil.setTintColor(mContext, commentLike, R.color.icon_gray);
        } else {
            MyTextUtil.setTintColor(mContext, commentLike, R.color.tint_color);
        }

        return view;
    }

    @Override
    public void onClick(final View v) {

        final CommentBean commentBean = (CommentBean) v.getTag();
        // A view with no tag does nothing.
        if (null != commentBean) {
            if (commentBean.is_like == 0) {
                new IClientUtil(mContext).diyCommentLikeAdd(commentBean.diy_comment_id, new ICallback() {
                    @Override
                    public void dataSuccess(Object object, String message) {
                        super.dataSuccess(object, message);
                        // The bean is updated even when its view was recycled, so the next getView
                        // for this row shows the new state.
                        commentBean.is_like = 1;
                        if (v.getTag() == commentBean) {
                            MyTextUtil.setTintColor(mContext, v, R.color.tint_color);
                        }
                        // like_num must be a decimal string, or parseInt throws; "4" becomes "5".
                        int myLikeNum = Integer.parseInt(commentBean.like_num);
                        commentBean.like_num = (myLikeNum + 1) + "";
                        if (v.getTag() == commentBean) {
                            ((TextView) v).setText(commentBean.like_num + "");
                        }
                    }
                });
            } else {
                new IClientUtil(mContext).diyCommentLikeDel(commentBean.diy_comment_id, new ICallback() {
                    @Override
                    public void dataSuccess(Object object, String message) {
                        super.dataSuccess(object, message);
                        commentBean.is_like = 0;
                        if (v.getTag() == commentBean) {
                            MyTextUtil.setTintColor(mContext, v, R.color.icon_gray);
                        }
                        int myLikeNum = Integer.parseInt(commentBean.like_num);
                        // The count never goes below zero: "3" becomes "2", but "0" stays "0".
                        if (myLikeNum > 0) {
                            myLikeNum = myLikeNum - 1;
                        }
                        commentBean.like_num = myLikeNum + "";
                        if (v.getTag() == commentBean) {
                            ((TextView) v).setText(commentBean.like_num + "");
                        }
                    }
                });
            }

        }

    }
}
