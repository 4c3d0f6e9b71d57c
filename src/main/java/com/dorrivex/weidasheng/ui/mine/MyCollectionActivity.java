/*
 * Shows the user's collections in four tabs, one MyCollectionFragment per type argument "1" to
 * "4", in a ViewPager linked to a TabLayout. The activity tracks the selected tab in index and
 * currentFragment. The app bar's right button flips that fragment's isEditAble flag and shows the
 * delete view while editing, and the delete click calls the current fragment's myCollectDel. Edit
 * mode belongs to each fragment, so switching tabs refreshes the new fragment and restores the
 * button text and delete visibility from its own flag.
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
import com.dorrivex.weidasheng.util.StatusBarUtil;
import com.dorrivex.weidasheng.util.view.MyAppBar;
import com.dorrivex.weidasheng.util.view.MySwipeViewPager;

/**
 * 收藏
 */
public class MyCollectionActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    MySwipeViewPager viewPager;
    MyCollectionFragment currentFragment;

    @BindView(R.id.delete)
    View delete;

    @Override
    protected int inflateView() {
        return R.layout.activity_my_collection;
    }

    private int index = 0;

    @Override
    protected void onInitView() {
        appBar.setCenter("收藏");
        appBar.setRight("编辑");
        appBar.setOnRightClickListener(new MyAppBar.OnRightClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the fragment from index, sets the button text and delete view for the
                // new mode, then flips the flag and refreshes so the list redraws in that mode.
                currentFragment = buyedFragmentList[index];
                boolean isEditAble = currentFragment.isEditAble;
                if (!isEditAble) {
                    appBar.setRight("取消");
                    delete.setVisibility(View.VISIBLE);
                }else{
                    appBar.setRight("编辑");
                    delete.setVisibility(View.GONE);
                }
                currentFragment.isEditAble = !isEditAble;
                currentFragment.refreshData();
            }
        });

        // setBuyedActivity returns the fragment, so each one is created and linked back to this
        // activity in a single chain.
        MyCollectionFragment authorFragment = MyCollectionFragment.newInstance("1").setBuyedActivity((MyCollectionActivity) baseActivity);
        MyCollectionFragment diyFragment = MyCollectionFragment.newInstance("2").setBuyedActivity((MyCollectionActivity) baseActivity);
        MyCollectionFragment videoFragment = MyCollectionFragment.newInstance("3").setBuyedActivity((MyCollectionActivity) baseActivity);
        MyCollectionFragment articleFragment = MyCollectionFragment.newInstance("4").setBuyedActivity((MyCollectionActivity) baseActivity);

        buyedFragmentList = new MyCollectionFragment[]{authorFragment, diyFragment, videoFragment, articleFragment};
        currentFragment = buyedFragmentList[index];
        FragmentManager fragmentManager = getSupportFragmentManager();
        HeaderAdapter adapter = new HeaderAdapter(fragmentManager);
        // A limit of 4 exceeds the other three pages, so every tab stays created and keeps its
        // edit flag while the user switches tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(adapter);

        // Tab titles come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // index is updated before anything else so the edit button, which reads the
                // fragment from index, acts on the page now shown.
                index = position;
                currentFragment = buyedFragmentList[position];
                currentFragment.refreshData();
                boolean isEditAble = currentFragment.isEditAble;
                if (isEditAble) {
                    appBar.setRight("取消");
                    delete.setVisibility(View.VISIBLE);
                }else{
                    appBar.setRight("编辑");
                    delete.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        StatusBarUtil.StatusBarLightMode(baseActivity);
        StatusBarUtil.setStatusBarColor(baseActivity, R.color.white);
    }

    /**
     * Filled in onInitView; null before it runs.
     */
    private MyCollectionFragment[] buyedFragmentList;

    private class HeaderAdapter extends FragmentPagerAdapter {
        String[] labels = {"作者", "DIY", "小视频", "热文"};

        public HeaderAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the FragmentManager has no fragment for
            // the position yet, so it hands out the pre-built instances.
            return buyedFragmentList[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation the pager reuses restored fragments, so keep the array in step with them.
            MyCollectionFragment fragment = (MyCollectionFragment) super.instantiateItem(container, position);
            buyedFragmentList[position] = fragment.setBuyedActivity(MyCollectionActivity.this);
            // If this page is the selected one, currentFragment is pointed at the instance
            // actually shown so edit and delete act on it.
            if (position == index) {
                currentFragment = buyedFragmentList[position];
            }
            return buyedFragmentList[position];
        }

        @Override
        public int getCount() {
            return labels.length;
        }

        /**
         * Left empty so pages are never detached, which keeps every fragment and its edit state
         * alive once created.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return labels[position];
        }

    }


    @OnClick({2131689763, 2131689764, 2131689765})
    @Override
    public void onClickView(View v) {
        // Only the delete view is handled; any other bound click falls to default and does
        // nothing.
        switch (v.getId()) {

            case R.id.delete:
                // The current fragment does the deleting; the activity only forwards the click.
                currentFragment.myCollectDel();
                break;
            default:
                break;
        }
    }

}
