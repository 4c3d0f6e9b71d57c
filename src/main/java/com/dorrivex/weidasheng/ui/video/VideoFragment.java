/*
 * Shows the video section as a row of tabs, one for each category fetched from the server. Each
 * page is a VideoSubFragment built from the category id. Tabs and pager exist only after the
 * category request succeeds. Each tab then carries its CategoryBean as a tag, which
 * setCurrentTabByCategoryId reads to find the tab to select.
 */
package com.dorrivex.weidasheng.ui.video;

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

public class VideoFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    MySwipeViewPager viewPager;

    @Override
    protected int inflateView() {
        return R.layout.fragment_video;
    }

    @Override
    protected void onInitView(View view) {
        // The request runs asynchronously, so the tab bar is sized right away while its tabs
        // arrive later.
        categoryListVideo();
        int screenHeight = MyDimenUtil.getScreenHeight(baseActivity);
        ViewGroup.LayoutParams params = tabLayout.getLayoutParams();
        // Integer division: a 1920 px tall screen gives a 128 px tab bar.
        params.height = screenHeight / 15;
        tabLayout.setLayoutParams(params);
    }

    private void categoryListVideo() {
        new IClientUtil(baseActivity).setDialog(false).categoryListVideo(new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);
                // The order of the parsed list sets both tab order and page order, since the
                // adapter indexes this same list.
                List<CategoryBean> labels = IParserUtil.parseArray(object.toString(), CategoryBean.class);

                HeaderAdapter adapter = new HeaderAdapter(getChildFragmentManager(), labels);
                viewPager.setCanScrollHorizon(false);
                // Keeps up to two pages on each side of the current one alive instead of
                // rebuilding them.
                viewPager.setOffscreenPageLimit(2);
                viewPager.setAdapter(adapter);
                // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the tags
                // must be set after this call. Tab i matches labels.get(i) because getCount
                // returns labels.size().
                tabLayout.setupWithViewPager(viewPager);
                for (int i = 0, size = tabLayout.getTabCount(); i < size; i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (tab != null) tab.setTag(labels.get(i));
                }
            }

            @Override
            public void dataFailure(String message) {
                super.dataFailure(message);
            }
        });
    }

    /**
     * Compares against cate_id turned into a string, so "5" matches cate_id 5. It selects the
     * first match and stops. If nothing matches, or the categories have not loaded yet (zero
     * tabs), the current page stays the same.
     */
    public void setCurrentTabByCategoryId(String categoryId) {
        for (int i = 0, size = tabLayout.getTabCount(); i < size; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            CategoryBean categoryBean = (CategoryBean) tab.getTag();
            if (categoryId.equals("" + categoryBean.cate_id)) {
                if (viewPager != null) viewPager.setCurrentItem(i);
                break;
            }
        }
    }

    private class HeaderAdapter extends FragmentPagerAdapter {

        List<CategoryBean> labels;

        public HeaderAdapter(FragmentManager fm, List<CategoryBean> labels) {
            super(fm);
            this.labels = labels;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment exists yet for the position;
            // the category id is passed as a string.
            return VideoSubFragment.newInstance(labels.get(position).cate_id + "");
        }

        @Override
        public int getCount() {
            return labels.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return labels.get(position).name;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
