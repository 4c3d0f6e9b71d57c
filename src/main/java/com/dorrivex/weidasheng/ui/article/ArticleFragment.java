/*
 * Shows article categories as tabs over a pager, with one ArticleSubFragment per category.
 * onInitView starts an asynchronous category request and sizes the tab strip. When the request
 * succeeds, the parsed CategoryBean list feeds HeaderAdapter, the TabLayout is bound to the pager,
 * and each tab gets the CategoryBean at its position as its tag. setCurrentTabByCategoryId reads
 * those tags back, so it can only find a tab after the request has succeeded. dataFailure adds
 * nothing beyond the base callback.
 */
package com.dorrivex.weidasheng.ui.article;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.dorrivex.weidasheng.BaseFragment;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.CategoryBean;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.MyDimenUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.view.MySwipeViewPager;

import java.util.List;

public class ArticleFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    MySwipeViewPager viewPager;

    @Override
    protected int inflateView() {
        return R.layout.fragment_article;
    }

    @Override
    protected void onInitView(View view) {

        getData();

        // The tab strip height is one fifteenth of the screen height. For example, 1920 px gives
        // 128 px, and the integer division drops any remainder.
        int screenHeight = MyDimenUtil.getScreenHeight(baseActivity);
        ViewGroup.LayoutParams params = tabLayout.getLayoutParams();
        params.height = screenHeight / 15;
        tabLayout.setLayoutParams(params);
    }

    private void getData() {
        new IClientUtil(baseActivity).setDialog(false).categoryListArticle(new ICallback() {
            @Override
            public void dataSuccess(Object data, String msg) {
                super.dataSuccess(data, msg);

                // setupWithViewPager creates one tab per adapter page, with titles from
                // getPageTitle. Tags are therefore set by index in the same order as the adapter's
                // list.
                List<CategoryBean> labels = IParserUtil.parseArray(data.toString(), CategoryBean.class);

                HeaderAdapter adapter = new HeaderAdapter(getChildFragmentManager(), labels);
                viewPager.setCanScrollHorizon(false);
                // Keeps one page on each side of the current one alive.
                viewPager.setOffscreenPageLimit(1);
                viewPager.setAdapter(adapter);
                tabLayout.setupWithViewPager(viewPager);

                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);

                    if (tab != null)
                        tab.setTag(labels.get(i));
                }
            }

            @Override
            public void dataFailure(String form) {
                super.dataFailure(form);

            }
        });
    }

    /**
     * getItem turns the numeric cate_id into a string by concatenation, so 7 becomes "7". This is
     * the same form setCurrentTabByCategoryId compares against.
     */
    private class HeaderAdapter extends FragmentPagerAdapter {
        List<CategoryBean> labels;

        public HeaderAdapter(FragmentManager fm, List<CategoryBean> labels) {
            super(fm);
            this.labels = labels;
        }

        @Override
        public Fragment getItem(int position) {
            return ArticleSubFragment.newInstance("" + labels.get(position).cate_id);
        }

        @Override
        public int getCount() {
            return labels.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return labels.get(position).name;
        }

        /**
         * With this empty override the adapter never detaches a page's fragment when the pager
         * releases that page.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    /**
     * cate_id must not be null. Each tab's tag is checked in order and the first match is
     * selected. With no match, or before the categories load while the tab count is 0, the
     * selection stays as it is.
     */
    public void setCurrentTabByCategoryId(String cate_id){
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            CategoryBean labelBean = (CategoryBean) tab.getTag();
            if (cate_id.equals("" + labelBean.cate_id)) {
                if (viewPager != null)
                    viewPager.setCurrentItem(i);
                break;
            }
        }
    }
}
