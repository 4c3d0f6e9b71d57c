/*
 * Binds ArticleBean items to rows of an UltimateRecyclerView list, where each item_article row
 * holds three alternative sections and data.type chooses which one is visible. Each row's click
 * area carries its bean as a tag and this adapter as its listener, so onClick recovers the bean
 * and opens ArticleDetailActivity with its id. The context given to the constructor is cast to
 * BaseActivity in onClick, so it must be one.
 */
package com.dorrivex.weidasheng.ui.article;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.ArticleBean;
import com.dorrivex.weidasheng.util.MyDateUtil;

import java.util.List;

public class ArticleAdapter extends easyRegularAdapter<ArticleBean,ItemArticleBinder> implements View.OnClickListener {

    private Context mContext;

    public ArticleAdapter(Context context, List<ArticleBean> hand) {
        super(hand);
        mContext = context;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.item_article;
    }

    @Override
    protected ItemArticleBinder newViewHolder(final View view) {
        // Normal rows pass true; the header and footer holders below pass false to the same
        // constructor.
        return new ItemArticleBinder(view,true);
    }

    @Override
    public long generateHeaderId(int i) {
        // Returns 0 for every position, so no item gets a header id of its own.
        return 0;
    }

    @Override
    protected void withBindHolder(ItemArticleBinder holder, ArticleBean data, int i) {

        // Tag and listener are reset on every bind, so a recycled holder always reports the bean
        // it now shows.
        holder.clickHolder.setTag(data);
        holder.clickHolder.setOnClickListener(this);

        // Types "1" and "3" each show one cover and "2" shows three; any other type changes
        // neither visibility nor content, leaving whatever the holder last bound.
        if("1".equals(data.type)){//布局1：一张封面图
            holder.layout_1.setVisibility(View.VISIBLE);
            holder.layout_2.setVisibility(View.GONE);
            holder.layout_3.setVisibility(View.GONE);

            holder.title_1.setText(data.title);
            // add_time becomes a yyyy-MM-dd string through MyDateUtil, and make_num is prefixed to
            // the label, so 12 reads 12次制作.
            holder.date_1.setText(MyDateUtil.timeStamp2Date(data.add_time,"yyyy-MM-dd"));
            holder.count_1.setText(data.make_num + "次制作");

            String url = data.pic_one;
            MyApp.loadByUrl(url,holder.cover_1);
        }else if("2".equals(data.type)){//布局2：三张封面图
            holder.layout_1.setVisibility(View.GONE);
            holder.layout_2.setVisibility(View.VISIBLE);
            holder.layout_3.setVisibility(View.GONE);

            holder.title_2.setText(data.title);
            holder.date_2.setText(MyDateUtil.timeStamp2Date(data.add_time,"yyyy-MM-dd"));
            holder.count_2.setText(data.make_num + "次制作");

            MyApp.loadByUrl(data.pic_one,holder.cover_2_1);
            MyApp.loadByUrl(data.pic_two,holder.cover_2_2);
            MyApp.loadByUrl(data.pic_three,holder.cover_2_3);
        }else if("3".equals(data.type)){//布局3：一张封面图
            holder.layout_1.setVisibility(View.GONE);
            holder.layout_2.setVisibility(View.GONE);
            holder.layout_3.setVisibility(View.VISIBLE);

            holder.title_3.setText(data.title);
            holder.date_3.setText(MyDateUtil.timeStamp2Date(data.add_time,"yyyy-MM-dd"));
            holder.count_3.setText(data.make_num + "次制作");

            MyApp.loadByUrl(data.pic_one,holder.cover_3);
        }

    }


    @Override
    public UltimateRecyclerviewViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        return new UltimateRecyclerviewViewHolder(viewGroup);
    }


    @Override
    public ItemArticleBinder newFooterHolder(final View view) {
        return new ItemArticleBinder(view,false);
    }

    @Override
    public ItemArticleBinder newHeaderHolder(final View view) {
        return new ItemArticleBinder(view,false);
    }

    @Override
    public void onClick(View v) {
        // The tag set in withBindHolder is the bean, and only its id is passed on.
        ArticleBean articleBean = (ArticleBean) v.getTag();
        ((BaseActivity)mContext).myActivityUtil.toActivityWithObject(ArticleDetailActivity.class,articleBean.id);

    }
}
