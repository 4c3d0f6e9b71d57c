/*
 * Hosts three tabs of purchased items, one BuyedFragment per content type "1", "2" and "3", in a
 * MySwipeViewPager with setCanScrollHorizon(false). The app bar's right button toggles edit mode
 * on the fragment at index, and the delete view, shown only while that fragment is editing, asks
 * it to remove its checked items. index and currentFragment follow the selected page and are reset
 * on every page change. Each fragment writes its item count into the app bar title through its
 * back-reference to this activity.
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

//已购
public class BuyedActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    MySwipeViewPager viewPager;
    @BindView(R.id.delete)
    View delete;

    /**
     * Position of the selected page; it picks the fragment from buyedFragmentList for both the
     * edit toggle and delete.
     */
    private int index = 0;
    /**
     * static, so the array is shared by every instance of this activity and replaced each time
     * onInitView runs.
     */
    private static BuyedFragment[] buyedFragmentList;
    BuyedFragment currentFragment;

    @Override
    protected int inflateView() {
        return R.layout.activity_buyed;
    }

    @Override
    protected void onInitView() {
        appBar.setRight("编辑");
        appBar.setOnRightClickListener(new MyAppBar.OnRightClickListener() {
            @Override
            public void onClick(View view) {
                // Re-reads the fragment at index, so the toggle always acts on the page currently
                // shown.
                currentFragment = buyedFragmentList[index];
                boolean isEditAble = currentFragment.isEditAble;
                // The label and delete view show the state being entered: leaving normal mode
                // shows 取消 and the delete view, leaving edit mode shows 编辑 and hides it.
                if (!isEditAble) {
                    appBar.setRight("取消");
                    delete.setVisibility(View.VISIBLE);
                } else {
                    appBar.setRight("编辑");
                    delete.setVisibility(View.GONE);
                }
                // refreshData copies the new flag onto every item and, when edit mode is left,
                // unchecks them all.
                currentFragment.isEditAble = !isEditAble;
                currentFragment.refreshData();
            }
        });

        // Each fragment gets its type string and a back-reference it uses to set the app bar
        // title.
        BuyedFragment buyedFragment01 = BuyedFragment.newInstance("1").setBuyedActivity((BuyedActivity) baseActivity);
        BuyedFragment buyedFragment02 = BuyedFragment.newInstance("2").setBuyedActivity((BuyedActivity) baseActivity);
        BuyedFragment buyedFragment03 = BuyedFragment.newInstance("3").setBuyedActivity((BuyedActivity) baseActivity);

        buyedFragmentList = new BuyedFragment[]{buyedFragment01, buyedFragment02, buyedFragment03};
        currentFragment = buyedFragmentList[index];

        HeaderAdapter adapter = new HeaderAdapter(getSupportFragmentManager());
        viewPager.setCanScrollHorizon(false);
        // With three pages and a limit of 3, every fragment stays alive, so a tab keeps its list
        // and edit state when the user leaves it.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                // Each fragment remembers its own edit flag, so selecting a page reloads its items
                // and then syncs the app bar label and delete view with that page's mode.
                currentFragment = buyedFragmentList[position];
                currentFragment.refreshData();
                boolean isEditAble = currentFragment.isEditAble;
                if (isEditAble) {
                    appBar.setRight("取消");
                    delete.setVisibility(View.VISIBLE);
                } else {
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

    @OnClick({R.id.delete})
    @Override
    protected void onClickView(View view) {
        super.onClickView(view);
        switch (view.getId()) {
            case R.id.delete:
                currentFragment.buyDel();
                break;
        }
    }

    private class HeaderAdapter extends FragmentPagerAdapter {
        String[] labels = new String[]{"DIY", "小视频", "热文"};

        public HeaderAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Left empty, so the pager never detaches a page's fragment when it leaves view.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem can return a fragment the FragmentManager already holds
            // instead of the one built in onInitView; storing it back keeps buyedFragmentList and
            // currentFragment pointing at the fragment actually on screen.
            BuyedFragment fragment = (BuyedFragment) super.instantiateItem(container, position);
            fragment.setBuyedActivity(BuyedActivity.this);
            buyedFragmentList[position] = fragment;
            if (position == index) {
                currentFragment = fragment;
            }
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            // Called only when the FragmentManager has no fragment for this position yet.
            return buyedFragmentList[position];
        }

        @Override
        public int getCount() {
            // The three labels set the page count, which must match the length of
            // buyedFragmentList.
            return labels.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return labels[position];  //将tab中的类型名称显示
        }
    }
}
