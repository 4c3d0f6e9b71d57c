/*
 * Shows a list of CommentBean replies in a RecyclerView, each drawn as one colored line in a
 * single TextView. A reply with a reply_name reads "nickname 回复 reply_name: content" with both
 * names colored. One without a reply_name reads "nickname : content" with only the nickname
 * colored. Clicks and long clicks go to a listener, with the tapped reply and the adapter's data
 * comment attached to the item view as tags.
 */
package com.dorrivex.weidasheng.ui.video;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.CommentBean;

import java.util.List;

public class DiyVideoReplyAdapter extends RecyclerView.Adapter<DiyVideoReplyAdapter.ViewHolder> {

    public List<CommentBean> dataReply;

    /**
     * Set only through the two-argument constructor and null otherwise; every click attaches it to
     * the item view under the R.id.content_item tag key.
     */
    public CommentBean data;


    public DiyVideoReplyAdapter(List<CommentBean> datas) {
        this.dataReply = datas;
    }

    public DiyVideoReplyAdapter(List<CommentBean> dataReply, CommentBean data) {
        this.data = data;
        this.dataReply = dataReply;
    }

    /**
     * Swaps the list reference instead of copying it, then redraws every row; a null list shows no
     * rows.
     */
    public void updateData(List<CommentBean> data) {
        this.dataReply = data;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView contentitem;

        private View mConvertView;
        private SparseArray<View> mViews;

        public ViewHolder(View itemView) {
            super(itemView);
            contentitem = (TextView) itemView.findViewById(R.id.content_item);
            mConvertView = itemView;
            mViews = new SparseArray<View>();
        }
    }

    /**
     * One color is shared by the nickname span and the reply target span.
     */
    int color = Color.BLUE;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.diyvideo_reply_item, viewGroup, false);
        return new ViewHolder(view);
    }

    /*
     * 设置数据
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        SpannableStringBuilder builder = new SpannableStringBuilder();
        String host = dataReply.get(position).reply_name;
        String nickname = dataReply.get(position).nickname;
        String comment = dataReply.get(position).content;
        // A non-null reply_name picks the reply format, and the span offsets below depend on the
        // exact " 回复 " separator in its format string.
        if (host != null) {
            // ssb中显示的文字
            String replaytext = String.format("%s 回复 %s: %s", nickname, host, comment);

            SpannableString string = new SpannableString(replaytext);

            // 设置某一段字的颜色
            string.setSpan(new ForegroundColorSpan(color), 0, nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Starting at nickname.length()+3 takes in the space before the target name and ends
            // right after that name. For example, nickname "abc" and reply_name "xy" give "abc 回复
            // xy: ...", with the span over 6..9, which is " xy".
            string.setSpan(new ForegroundColorSpan(color), nickname.length() + 3, nickname.length() + 4 + host.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.append(string);

        } else {
            // ssb中显示的文字
            String replaytext = String.format("%s : %s", nickname, comment);

            SpannableString string = new SpannableString(replaytext);

            // 设置某一段字的颜色
            string.setSpan(new ForegroundColorSpan(color), 0, nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.append(string);
        }

        viewHolder.contentitem.setTag(dataReply.get(position));
        viewHolder.contentitem.setText(builder);

        // Listeners are attached only if one is already set, so setting it after rows are bound
        // leaves those rows without click handling until they are rebound.
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The default tag holds the reply at this position and the keyed tag holds
                    // data, so the listener reads both from the one view.
                    v.setTag(dataReply.get(position));
                    v.setTag(R.id.content_item, data);
                    mOnItemClickListener.onClick(v);
                }
            });


            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    v.setTag(dataReply.get(position));
                    v.setTag(R.id.content_item, data);
                    mOnItemClickListener.onLongClick(v);
                    // Returning true consumes the long press, so onClick does not also fire
                    // on release.
                    return true;
                }
            });
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view);

        void onLongClick(View view);
    }

    @Override
    public int getItemCount() {
        return null == dataReply ? 0 : dataReply.size();
    }
}
