/*
 * Hosts two tabs in a swipe pager, one for MyUsersFragment and one for SubordinatesFragment, under
 * a TabLayout whose titles come from labels. When the subordinate fragment reports its count,
 * labels is rebuilt with the count in the second title and the adapter is notified so the tabs
 * refresh. A click on the search panel opens UserSearchActivity.
 */
package com.dorrivex.weidasheng.ui.mine;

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
import com.dorrivex.weidasheng.util.StatusBarCompat;
import com.dorrivex.weidasheng.util.view.MySwipeViewPager;

/**
 * 下属列表页
 */
public class SubordinatesListActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    MySwipeViewPager viewPager;

    /**
     * Indexes must line up with labels, because getCount uses labels.length while getItem reads
     * this array.
     */
    private Fragment[] fragments;        //  页
    private HeaderAdapter adapter;      //  顶部导航适配器
    private String[] labels = {"我的用户", "我的伙伴"};       //  标签
    private int index = 0;// 选中的标签下标

    Fragment currentFragment;

    @Override
    protected int inflateView() {
        return R.layout.activity_subordinates_list;
    }

    @Override
    protected void onInitView() {

        fragments = new Fragment[2];
        fragments[0] = MyUsersFragment.newInstance();
        // The callback reads adapter, which is assigned below. It only runs after the fragment has
        // loaded its data, by which point the pager already has the adapter.
        fragments[1] = new SubordinatesFragment(new SubordinatesFragment.QuaryDataSuccessListener() {
            @Override
            public void success(String count) {
                if (count != null && !"".equals(count)) {
                    // For a count of "12" the second title becomes 我的伙伴(12); a null or empty count
                    // keeps the previous titles.
                    labels = new String[]{"我的用户", "我的伙伴" + "(" + count + ")"};
                    adapter.notifyDataSetChanged();
                }

            }
        });


        adapter = new HeaderAdapter(getSupportFragmentManager());
        // With only two pages, a limit of 2 keeps both fragments created, so the partner list
        // loads and updates its tab title without being visited.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        // setupWithViewPager makes the tabs follow adapter changes, which is what lets
        // notifyDataSetChanged in the count callback refresh the titles.
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the selected tab and its fragment instance; this listener is the only
                // place either is written.
                index = position;
                currentFragment = fragments[index];
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        StatusBarCompat.compat(this, getResources().getColor(R.color.title_yellow2));
    }

    @OnClick({R.id.search_panel})
    @Override
    protected void onClickView(View v) {
        super.onClickView(v);
        switch (v.getId()) {
            case R.id.search_panel:
                myActivityUtil.toActivity(UserSearchActivity.class);
                break;
        }
    }


    private class HeaderAdapter extends FragmentPagerAdapter {

        public HeaderAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built instances, so the pager gets the same fragment objects every
            // time it asks.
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

        /**
         * Not calling super keeps FragmentPagerAdapter from detaching the fragment, so each tab
         * keeps its view.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 不销毁页面，保留各标签的 fragment
        }
    }

}
