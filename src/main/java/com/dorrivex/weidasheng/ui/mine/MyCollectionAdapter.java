/*
 * Binds collected items into a recycler list and opens the matching detail screen when a row is
 * tapped. The type string given at construction, "1" to "4", selects which bean fields fill the
 * shared cover, title and subtitle views, and which screen a tap opens. withBindHolder stores each
 * row's bean as a tag on its tap area, more button and checkbox, so the shared click and check
 * listeners can reach that bean. The checkbox writes isCheck straight into the bean. The owning
 * fragment reads the same isEditAble and isCheck fields to drive edit mode and deletion. Any other
 * type string fills no per-type fields, and a tap opens nothing.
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

import java.util.List;

public class MyCollectionAdapter extends easyRegularAdapter<CollectionBean, ItemMyCollectionBinder> implements View.OnClickListener {

    /**
     * onClick casts this to BaseActivity to reach myActivityUtil, so the context passed in must be
     * one.
     */
    private Context mContext;
    /**
     * The constructor always overwrites this. The value is compared as a string in both
     * withBindHolder and onClick.
     */
    private String type = "1";

    public MyCollectionAdapter(Context context, List<CollectionBean> hand, String type) {
        super(hand);
        this.type = type;
        mContext = context;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.item_my_collection;
    }

    @Override
    protected ItemMyCollectionBinder newViewHolder(View view) {
        return new ItemMyCollectionBinder(view, true);
    }

    @Override
    public long generateHeaderId(int i) {
        return 0;
    }

    @Override
    protected void withBindHolder(ItemMyCollectionBinder holder, CollectionBean data, int postion) {

        // Each case fills the same three views from different fields. For example, type "2" loads
        // cover with loadByResUrl and shows "制作数:" followed by make_num.
        switch (type) {
            case "1":
                setAuthorView(holder, data, postion);
                break;
            case "2":
                setDiyView(holder, data, postion);
                break;
            case "3":
                setVideoView(holder, data, postion);
                break;
            case "4":
                setArticleView(holder, data, postion);
                break;
        }

        // The bean goes in the tag so the one shared onClick can recover it without a position
        // lookup.
        holder.collectionMore.setTag(data);
        holder.collectionMore.setOnClickListener(this);

        holder.click_holder.setTag(data);
        holder.click_holder.setOnClickListener(this);

        // The listener is detached before setChecked. Otherwise, restoring a recycled row's state
        // would fire the listener with the previous bean still in the tag and overwrite that
        // bean's isCheck.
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

        // The new bean is tagged before the listener is reattached, so only user taps from here on
        // update this row's bean.
        holder.checkBox.setTag(data);
        holder.checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * Shows the author's avatar and nickname, with works_num before the suffix. For example, 5
     * gives "5个作品".
     */
    private void setAuthorView(ItemMyCollectionBinder holder, CollectionBean data, int postion) {
        MyApp.loadByUrl(data.headimg, holder.cover);
        holder.title.setText(data.nickname);
        holder.titleSub.setText(data.works_num + "个作品");
    }

    /**
     * A DIY cover goes through loadByResUrl, whereas the author and article covers go through
     * loadByUrl.
     */
    private void setDiyView(ItemMyCollectionBinder holder, CollectionBean data, int postion) {
        MyApp.loadByResUrl(data.cover, holder.cover);
        holder.title.setText(data.title);
        holder.titleSub.setText("制作数:" + data.make_num);
    }

    /**
     * Video rows put make_num, not works_num, in front of the "个作品" suffix.
     */
    private void setVideoView(ItemMyCollectionBinder holder, CollectionBean data, int postion) {
        MyApp.loadByResUrl(data.cover, holder.cover);
        holder.title.setText(data.title);
        holder.titleSub.setText(data.make_num + "个作品");
    }

    /**
     * The article cover comes from pic_one rather than cover.
     */
    private void setArticleView(ItemMyCollectionBinder holder, CollectionBean data, int postion) {
        MyApp.loadByUrl(data.pic_one, holder.cover);
        holder.title.setText(data.title);
        holder.titleSub.setText(data.make_num + "个作品");
    }

    @Override
    public UltimateRecyclerviewViewHolder onCreateHeaderViewHolder(ViewGroup itemView) {
        return new UltimateRecyclerviewViewHolder(itemView);
    }

    /**
     * Header and footer holders pass false to the binder constructor, where newViewHolder passes
     * true.
     */
    @Override
    public ItemMyCollectionBinder newFooterHolder(View view) {
        return new ItemMyCollectionBinder(view, false);
    }

    @Override
    public ItemMyCollectionBinder newHeaderHolder(View view) {
        return new ItemMyCollectionBinder(view, false);
    }

    @Override
    public void onClick(View view) {
        // Only the click_holder id is handled. Other views routed here, such as collectionMore,
        // fall through with no action.
        switch (view.getId()) {
            case R.id.click_holder:
                // The tag was set in withBindHolder, so it holds the bean of the row that was last
                // bound to this view.
                CollectionBean bean = (CollectionBean) view.getTag();
                BaseActivity baseActivity = (BaseActivity) mContext;
                switch (type) {
                    case "1":
                        // Types "1", "2" and "4" pass a bare id string. Type "3" instead passes a
                        // new VideoBean that carries only video_id.
                        baseActivity.myActivityUtil.toActivityWithObject(AuthorInfoActivity.class, bean.author_id);
                        break;
                    case "2":
                        baseActivity.myActivityUtil.toActivityWithObject(DIYDetailActivity.class, bean.diy_id);
                        break;
                    case "3":
                        VideoBean videoBean = new VideoBean();
                        videoBean.video_id = bean.video_id;
                        baseActivity.myActivityUtil.toActivityWithObject(VideoDetailActivity.class, videoBean);
                        break;
                    case "4":
                        baseActivity.myActivityUtil.toActivityWithObject(ArticleDetailActivity.class, bean.article_id);
                        break;
                }
                break;
        }
    }

    /**
     * Mirrors the checkbox state into the tagged bean's isCheck. This works because withBindHolder
     * sets the tag before it attaches this listener.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            CollectionBean buyedBean = (CollectionBean) buttonView.getTag();
            if (isChecked) {
                buyedBean.isCheck = true;
            } else {
                buyedBean.isCheck = false;
            }
        }
    };
}
