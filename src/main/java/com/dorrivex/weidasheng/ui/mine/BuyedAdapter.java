/*
 * Binds purchased items of one content type into cells that show a cover image, a title and a
 * selection checkbox. Type "3" uses a list-row layout and loads covers with loadByUrl; the other
 * types use a grid cell with a fixed cover height and loadByResUrl. A tap on a cell opens the
 * matching detail screen, and the checkbox writes straight into each BuyedBean's isCheck, which
 * BuyedFragment reads when deleting.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.marshalchen.ultimaterecyclerview.UltimateGridLayoutAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.VideoBean;
import com.dorrivex.weidasheng.ui.article.ArticleDetailActivity;
import com.dorrivex.weidasheng.ui.diy.DIYDetailActivity;
import com.dorrivex.weidasheng.ui.mine.BuyedFragment.BuyedBean;
import com.dorrivex.weidasheng.ui.video.VideoDetailActivity;
import com.dorrivex.weidasheng.util.MyTextUtil;

import java.util.List;

public class BuyedAdapter extends UltimateGridLayoutAdapter<BuyedBean, itemBuyedBinder> {

    private float coverHeight = 400;//封面高度

    private BaseActivity baseActivity;
    private String type = "1";

    public BuyedAdapter(String type, BaseActivity baseActivity, List<BuyedBean> hand) {
        super(hand);
        this.type = type;
        this.baseActivity = baseActivity;
        // Works out to half the screen width: for a width of 1080, 1080 / 3 = 360, times 3 = 1080,
        // divided by 2 = 540.
        coverHeight = MyTextUtil.getScreenWidth(baseActivity) / 3.0f * 3.0f / 2.0f;//封面高度：长 ＝ 3：2
    }

    @Override
    protected int getNormalLayoutResId() {
        // The list layout goes with the single column BuyedFragment sets for type "3"; the other
        // types use the cell layout in three columns.
        return "3".equals(type) ? R.layout.item_buyed_list : R.layout.item_buyed;
    }

    @Override
    protected itemBuyedBinder newViewHolder(View view) {
        return new itemBuyedBinder(view, true);
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    protected void withBindHolder(itemBuyedBinder holder, BuyedBean data, int position) {
    }

    @Override
    protected void bindNormal(itemBuyedBinder holder, BuyedBean data, int position) {
        // Only grid cells get the computed cover height; the list row keeps the height from its
        // layout.
        if (!"3".equals(type)) {
            ViewGroup.LayoutParams params = holder.cover.getLayoutParams();
            params.height = (int) coverHeight;
            holder.cover.setLayoutParams(params);
        }
        if ("3".equals(type)) {
            MyApp.loadByUrl(data.cover, holder.cover);
        } else {
            MyApp.loadByResUrl(data.cover, holder.cover);
        }
        holder.title.setText(data.title);

        // The bean travels on the view tag, so one shared listener serves every row.
        holder.click_holder.setTag(data);
        holder.click_holder.setOnClickListener(onClickListener);

        // a recycled holder still carries the previous item's listener and tag
        holder.checkBox.setOnCheckedChangeListener(null);
        // Holders are reused across rows, so visibility and the checked state are set again from
        // the bean on every bind.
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
        // The listener is attached only after setChecked, so restoring the state above does not
        // write back into any bean.
        holder.checkBox.setTag(data);
        holder.checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The tag set in bindNormal names the bean this box belongs to; keeping the flag on
            // the bean rather than the view lets it survive scrolling.
            BuyedBean data = (BuyedBean) buttonView.getTag();
            if (isChecked) {
                data.isCheck = true;
            } else {
                data.isCheck = false;
            }
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            BuyedBean bean = (BuyedBean) view.getTag();
            // Type "1" passes diy_id, "2" wraps video_id in a new VideoBean, and "3" passes
            // article_id; any other type makes the tap do nothing.
            if ("1".equals(type)) {
                baseActivity.myActivityUtil.toActivityWithObject(DIYDetailActivity.class, bean.diy_id);
            } else if ("2".equals(type)) {
                VideoBean videoBean = new VideoBean();
                videoBean.video_id = bean.video_id;
                baseActivity.myActivityUtil.toActivityWithObject(VideoDetailActivity.class, videoBean);
            } else if ("3".equals(type)) {
                baseActivity.myActivityUtil.toActivityWithObject(ArticleDetailActivity.class, bean.article_id);

            }
        }
    };

    @Override
    public UltimateRecyclerviewViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new UltimateRecyclerviewViewHolder(parent);
    }

    @Override
    public itemBuyedBinder newFooterHolder(View view) {
        // Header and footer holders pass false as the second argument, unlike the true used for
        // normal rows in newViewHolder.
        return new itemBuyedBinder(view, false);
    }

    @Override
    public itemBuyedBinder newHeaderHolder(View view) {
        return new itemBuyedBinder(view, false);
    }
}
