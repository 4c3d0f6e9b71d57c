/*
 * Hosts three swipeable pages under a tab strip. The first page is a reward list for one item,
 * built from the "video_id" and "type4support" extras of the launching intent. The other two are
 * ranking pages created with the arguments "1" and "2". The fragments are built once in onInitView
 * and stored in an array, and the pager adapter hands out those entries by position. Array order,
 * label order and tab order must therefore match. A page-change listener records the selected
 * position and fragment.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.SupportBean;
import com.dorrivex.weidasheng.bean.SupportHistoryBean;
import com.dorrivex.weidasheng.util.view.MyAppBarTwo;
import com.dorrivex.weidasheng.util.view.MySwipeViewPager;

import java.util.ArrayList;

public class SupportListActivity extends BaseActivity {

    @BindView(R.id.my_app_bar_two)
    MyAppBarTwo myAppBarTwo;
    @BindView(R.id.viewPager)
    MySwipeViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * This holds the position of the last selected page. It starts at 0 and only the page-change
     * listener changes it.
     */
    private int index = 0;
    /**
     * The index is the pager position, shared with HeaderAdapter.getItem.
     */
    private Fragment[] fragments;
    Fragment currentFragment;
    private ArrayList<SupportBean> supportBeanList;
    private ArrayList<SupportHistoryBean> supportHistoryBeanList;

    @Override
    protected int inflateView() {
        return R.layout.activity_support_list;
    }

    @Override
    protected void onInitView() {
        myAppBarTwo.setCenter("花果山土豪榜");
        // The length 3 must equal the adapter's label count, because getItem indexes this array by
        // pager position.
        fragments = new Fragment[3];
        Intent intent=getIntent();
        // Either extra is null if the intent lacks it; both are passed to the first page
        // unchanged.
        String video_id=intent.getStringExtra("video_id");
        String  type4support=intent.getStringExtra("type4support");
        fragments[0] = RewardListFragment.newInstance(type4support,video_id);
        fragments[1] = RewardRankingFragment.newInstance("1");
        fragments[2] = RewardRankingFragment.newInstance("2");
        HeaderAdapter headerAdapter = new HeaderAdapter(getSupportFragmentManager());
        // A limit of 3 on each side keeps all three pages attached whichever page is shown.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(headerAdapter);
        // Tabs take their titles from the adapter, so the adapter must be set before this call.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                // currentFragment stays null until the user first changes page, since nothing else
                // assigns it.
                currentFragment = fragments[position];
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private class HeaderAdapter  extends FragmentPagerAdapter {
        /**
         * Tab titles follow the same order as the fragments array, and their count sets the number
         * of pages.
         */
        String[] labels = {"打赏列表", "总打赏排名","作者收益榜"};
        public HeaderAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment rather than creating a new one. FragmentPagerAdapter
            // asks for it only when no fragment for that position is already attached.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return labels.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return labels[position];
        }

        // Intentionally does not call super, so pages are never destroyed
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
    /**
     * The click binding lists no ids, so no view routes clicks here through it. Any view passed in
     * goes to the base handler, and the switch adds no further handling.
     */
    @Override
    @OnClick({})
    protected void onClickView(View view) {
        super.onClickView(view);
        switch (view.getId()) {
            default:
                break;
        }
    }

}
