/*
 * Shows one article category as a paged list with an image banner as its header. The category id
 * comes from the fragment arguments; when it is empty, onInitView returns to the previous screen,
 * otherwise it sizes the banner and loads the first page. Each server response carries a top list
 * for the banner and a list for the rows. The first response builds both the banner and the row
 * adapter; later ones only feed rows through adapterNotify. Tapping a banner page opens the detail
 * screen with that article's id.
 */
package com.dorrivex.weidasheng.ui.article;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dorrivex.weidasheng.BasicRecyclerViewFragment;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.ArticleBean;
import com.dorrivex.weidasheng.bean.BaseBean;
import com.dorrivex.weidasheng.util.DimenUtil;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.MyDateUtil;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class ArticleSubFragment extends BasicRecyclerViewFragment {

    String cateId;
    int bannerHeight = 200;

    /**
     * Stores the id under "cateId", the key onInitView reads back.
     */
    public static ArticleSubFragment newInstance(String param) {
        Bundle b = new Bundle();
        b.putString("cateId", param);
        ArticleSubFragment postFragment = new ArticleSubFragment();
        postFragment.setArguments(b);
        return postFragment;

    }

    @Override
    protected int inflateView() {
        return R.layout.fragment_article_sub;
    }

    @Override
    protected void onInitView(View rootView) {
        super.onInitView(rootView);

        // A missing or empty id cannot load anything, so the fragment pops itself off the stack
        // instead.
        cateId = getArguments().getString("cateId") == null ? null : getArguments().getString("cateId");
        if (MyTextUtil.isEmpty(cateId)) {
            myActivityUtil.stackBack();
        } else {
            // Keeps the banner at a 720:400 width-to-height ratio in integer pixels, multiplying
            // before dividing, e.g. a 1080 px wide screen gives 1080 * 400 / 720 = 600.
            bannerHeight = DimenUtil.getScreenWidth(baseActivity) * 400 / 720;
            // Only this first load shows a progress dialog; refresh and load-more call
            // getData(false).
            getData(true);
        }
    }

    @Override
    protected void onLoadmore() {
        getData(false);
    }

    @Override
    protected void onFireRefresh() {
        getData(false);
    }

    @Override
    protected void doURV(UltimateRecyclerView URV) {
        configLinearLayoutManager(ultimateRecyclerView);

        // Inflated against the recycler view for its layout params but not attached; initViewPager
        // skips the banner while this header is still null.
        header = LayoutInflater.from(baseActivity).inflate(R.layout.header_article_viewpager, ultimateRecyclerView.mRecyclerView, false);

        enableNormalHeader(header);
    }

    /**
     * Shape of the articleList payload: list holds the feed rows, top the banner items.
     */
    private static class ParserObject extends BaseBean {
        public List<ArticleBean> list;
        public List<ArticleBean> top;
    }

    private void getData(boolean isDialog) {
        new IClientUtil(baseActivity).setDialog(isDialog).articleList(cateId, mPageIndex, new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);

                ParserObject data = IParserUtil.parseObject(object.toString(), ParserObject.class);

                // A null adapter marks the first response, the only point where the banner is set
                // up and the row adapter created; every later response only passes its rows to
                // adapterNotify.
                if (adapter == null) {
                    initViewPager(data.top);
                    adapter = new ArticleAdapter(baseActivity, data.list);
                    adapterSet(data.list, adapter);
                } else {
                    adapterNotify(data.list, adapter);
                }

            }

            @Override
            public void dataFailure(String message) {
                super.dataFailure(message);
            }
        });
    }

    private View header;
    private BannerAdapter bannerAdapter;

    private void initViewPager(List<ArticleBean> beanList) {
        // Without banner data or a header view there is nothing to bind, so the banner stays
        // unset.
        if (beanList == null || header == null) {
            return;
        }

        if (bannerAdapter == null) {
            bannerAdapter = new BannerAdapter(baseActivity, beanList);
            ViewPager viewPager = header.findViewById(R.id.viewPager);
            ViewGroup.LayoutParams params = viewPager.getLayoutParams();
            // Applies the ratio height computed in onInitView before the adapter is attached.
            params.height = bannerHeight;
            viewPager.setLayoutParams(params);
            viewPager.setAdapter(bannerAdapter);

            CircleIndicator viewPagerIndicator = header.findViewById(R.id.viewPagerIndicator);
            // The indicator takes its pages from the pager, so it is bound after the pager has its
            // adapter.
            viewPagerIndicator.setViewPager(viewPager);
        } else {
            bannerAdapter.notifyDataSetChanged();
        }
    }

    private class BannerAdapter extends PagerAdapter {
        Context context;
        List<ArticleBean> beanList;

        BannerAdapter(Context context, List<ArticleBean> beanList) {
            this.context = context;
            this.beanList = beanList;
        }

        @Override
        public int getCount() {
            return beanList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with no parent and added at index 0; the returned view itself is the page
            // key that isViewFromObject compares by identity and destroyItem removes.
            View layout = LayoutInflater.from(baseActivity).inflate(R.layout.header_article, null);
            container.addView(layout, 0);

            ImageView imageView = layout.findViewById(R.id.cover);
            MyApp.loadByUrl(beanList.get(position).pic_one, imageView);
            // The bean is kept in the tag so the shared click listener can recover which article
            // was tapped.
            imageView.setTag(beanList.get(position));
            imageView.setOnClickListener(onClickListener);

            TextView title = layout.findViewById(R.id.title_text);
            TextView date = layout.findViewById(R.id.date);
            TextView count = layout.findViewById(R.id.count);
            title.setText(beanList.get(position).title);
            date.setText(MyDateUtil.timeStamp2Date(beanList.get(position).add_time, "yyyy-MM-dd"));
            // make_num followed by the fixed "次制作" suffix.
            count.setText(beanList.get(position).make_num + "次制作");

            return layout;
        }

        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleBean articleBean = (ArticleBean) v.getTag();
                myActivityUtil.toActivityWithObject(ArticleDetailActivity.class, articleBean.id);
            }
        };

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
