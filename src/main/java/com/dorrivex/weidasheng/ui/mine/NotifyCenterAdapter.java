/*
 * Binds notification rows held as CollectionBean items in an UltimateRecyclerView list. Each row
 * is filled by one of three setters chosen by the bean's type, "1", "2" or "3". Edit state lives
 * on each bean: isEditAble shows the row's checkbox, and the checkbox listener writes isCheck back
 * to the bean the row shows. NotifyCenterFragment later reads isCheck to pick items for deletion.
 * Clicks on a type "1" row open a detail screen chosen by matter_type.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.CollectionBean;
import com.dorrivex.weidasheng.bean.VideoBean;
import com.dorrivex.weidasheng.ui.article.ArticleDetailActivity;
import com.dorrivex.weidasheng.ui.diy.DIYDetailActivity;
import com.dorrivex.weidasheng.ui.video.VideoDetailActivity;
import com.dorrivex.weidasheng.util.MyDateUtil;

import java.util.List;

public class NotifyCenterAdapter extends easyRegularAdapter<CollectionBean, ItemNotifyCenterBinder>
implements View.OnClickListener{

    private Context mContext;

    /**
     * hand becomes the adapter's backing list in the superclass.
     */
    public NotifyCenterAdapter(Context context, List<CollectionBean> hand) {
        super(hand);
        mContext = context;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.item_notify_center;
    }

    @Override
    protected ItemNotifyCenterBinder newViewHolder(View view) {
        // Normal rows pass true; header and footer holders pass false.
        return new ItemNotifyCenterBinder(view, true);
    }

    @Override
    public long generateHeaderId(int position) {
        // Returns 0 for every position, so all items share one header id.
        return 0;
    }

    @Override
    protected void withBindHolder(ItemNotifyCenterBinder holder, CollectionBean data, int position) {
        final String type = data.type;
        // A Java switch on a null String throws NullPointerException, so type must be set. Any
        // other value skips the type-specific binding.
        switch (type) {
            case "1":// 素材
                setSourceView(holder,data,position);
                break;
            case "2":// 系统
                setSystemView(holder,data,position);
                break;
            case "3":// 回复
                setReplyView(holder,data,position);
                break;
            default:
                break;
        }
        // Both listeners read the bean from the view's tag, so the tag must name this row's bean.
        holder.collectionMore.setTag(data);
        holder.collectionMore.setOnClickListener(this);
        // The listener is cleared before setChecked. Otherwise setting a recycled row's box would
        // fire the listener with the previous row's tag and change that bean's isCheck.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (data.isEditAble) {
            holder.checkBox.setVisibility(View.VISIBLE);
            if (data.isCheck) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        holder.checkBox.setTag(data);
        // Reattached only after the tag points at this row's bean.
        holder.checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
    }
    private void setSourceView(ItemNotifyCenterBinder holder, CollectionBean data, int postion){
        // Type "1" rows read data.info, so info must be non-null. add_time is formatted as
        // yyyy-MM-dd before the author's nickname.
        MyApp.loadByResUrl(data.info.cover,holder.cover);//发布的图片地址
        holder.title.setText(data.info.title);//标题
        holder.titleSub.setText(MyDateUtil.timeStamp2Date(data.info.add_time,"yyyy-MM-dd") + " | " + data.info.nickname + "制作");//描述
        // Only type "1" rows give click_holder a tag and listener here.
        holder.click_holder.setTag(data);
        holder.click_holder.setOnClickListener(this);
    }

    private void setSystemView(ItemNotifyCenterBinder holder, CollectionBean data, int postion){
        MyApp.loadByResUrl(data.cover,holder.cover);//发布的图片地址
        // The image is requested and then hidden, so system rows show only title and content.
        holder.cover.setVisibility(View.GONE);
        holder.title.setText(data.title);//标题
        holder.titleSub.setText(data.content);//描述

    }

    private void setReplyView(ItemNotifyCenterBinder holder, CollectionBean data, int postion){
        holder.cover.setVisibility(View.GONE);
        holder.title.setText(data.title);//标题
        holder.titleSub.setText(data.content);//描述
    }


    @Override
    public UltimateRecyclerviewViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new UltimateRecyclerviewViewHolder(parent);
    }

    @Override
    public ItemNotifyCenterBinder newFooterHolder(View view) {
        return new ItemNotifyCenterBinder(view, false);
    }

    @Override
    public ItemNotifyCenterBinder newHeaderHolder(View view) {
        return new ItemNotifyCenterBinder(view, false);
    }


    /**
     * matter_type "1" opens DIY detail with info.id, "2" opens video detail with a VideoBean
     * carrying that id, and "3" opens article detail. Other values do nothing. mContext must be a
     * BaseActivity. collectionMore clicks also arrive here and fall to default.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.click_holder:
                CollectionBean bean  = (CollectionBean) v.getTag();
                if ("1".equals(bean.matter_type))
                    ((BaseActivity) mContext).myActivityUtil.toActivityWithObject(DIYDetailActivity.class, bean.info.id);
                else if ("2".equals(bean.matter_type)) {
                    VideoBean videoBean = new VideoBean();
                    videoBean.video_id = bean.info.id;
                    ((BaseActivity) mContext).myActivityUtil.toActivityWithObject(VideoDetailActivity.class, videoBean);
                } else if ("3".equals(bean.matter_type))
                    ((BaseActivity) mContext).myActivityUtil.toActivityWithObject(ArticleDetailActivity.class, bean.info.id);
                break;

            default:
                break;
        }
    }

    /**
     * One listener is shared by all rows; the tag tells it which bean to update.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            final CollectionBean buyedBean = (CollectionBean) buttonView.getTag();
            if (isChecked) {
                buyedBean.isCheck = true;
            } else {
                buyedBean.isCheck = false;
            }
        }
    };
}
