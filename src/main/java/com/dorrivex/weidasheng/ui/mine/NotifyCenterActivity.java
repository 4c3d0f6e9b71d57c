/*
 * Hosts three notification lists in a swipeable pager with a tab strip, each list a
 * NotifyCenterFragment for one message type. index and currentFragment track the selected page and
 * are updated by the page listener. The app-bar right button toggles the current fragment's edit
 * mode, which shows item checkboxes and the delete view. The delete view asks that same fragment
 * to delete its checked items. On every resume, processNofifycation checks the receiver's static
 * click flag and jumps to the page named by the launching intent's "type" extra.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.os.Bundle;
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
import com.dorrivex.weidasheng.MyReceiver;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.util.MyLog;
import com.dorrivex.weidasheng.util.StatusBarUtil;
import com.dorrivex.weidasheng.util.view.MyAppBar;
import com.dorrivex.weidasheng.util.view.MySwipeViewPager;

public class NotifyCenterActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    MySwipeViewPager viewPager;
    @BindView(R.id.delete)
    View delete;

    /**
     * The fragment that the edit button and delete view act on; it is re-read from
     * buyedFragmentList[index] whenever either is used.
     */
    NotifyCenterFragment currentFragment;

    /**
     * Index order is shared by pager position, tab label and message type: position 0 is type "1",
     * 1 is "2", 2 is "3". Each instance of this activity holds its own array, which onInitView
     * fills.
     */
    private NotifyCenterFragment[] buyedFragmentList;

    /**
     * Last pager position reported by onPageSelected; it starts at 0, the pager's first page.
     */
    private int index = 0; //那个position

    @Override
    protected int inflateView() {
        return R.layout.activity_notify_center;
    }

    @Override
    protected void onInitView() {
        appBar.setCenter("通知中心");
        appBar.setRight("编辑");
        // Reads the fragment's flag before flipping it. Not editing: the label becomes the cancel
        // text and delete shows. Editing: the label returns and delete hides. refreshData then
        // pushes the new flag to every item.
        appBar.setOnRightClickListener(new MyAppBar.OnRightClickListener() {
            @Override
            public void onClick(View view) {
                currentFragment = buyedFragmentList[index];
                final boolean isEditAble = currentFragment.isEditAble;
                if (!isEditAble) {
                    appBar.setRight("取消");
                    delete.setVisibility(View.VISIBLE);
                } else {
                    appBar.setRight("编辑");
                    delete.setVisibility(View.GONE);
                }
                currentFragment.isEditAble = !isEditAble;
                currentFragment.refreshData();
            }
        });
        // Each type string goes into that fragment's arguments, and each fragment is handed this
        // activity.
        NotifyCenterFragment materialFragment = NotifyCenterFragment.newInstance("1").setBuyedActivity((NotifyCenterActivity) baseActivity);
        NotifyCenterFragment systemFragment = NotifyCenterFragment.newInstance("2").setBuyedActivity((NotifyCenterActivity) baseActivity);
        NotifyCenterFragment replyFragment = NotifyCenterFragment.newInstance("3").setBuyedActivity((NotifyCenterActivity) baseActivity);
        buyedFragmentList = new NotifyCenterFragment[]{materialFragment, systemFragment, replyFragment};

        currentFragment = buyedFragmentList[index];
        HeaderAdapter adapter = new HeaderAdapter(getSupportFragmentManager());
        // A limit of 3 is at least the two neighbours of any of the three pages, so every page
        // stays created once built.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        // Tab labels come from HeaderAdapter.getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                currentFragment = buyedFragmentList[position];
                currentFragment.refreshData();
                final boolean isEditAble = currentFragment.isEditAble;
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


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on each return, after onInitView has set up the pager.
        processNofifycation();
    }

    /***
     * 处理通知跳转的逻辑
     */
    private void processNofifycation() {
        MyLog.i("notify isclick=>" + MyReceiver.isClick);
        // The flag is cleared only once a type other than "0" has been handled. Null extras or
        // type "0" leave it set. Example: type "2" selects page 1.
        if (MyReceiver.isClick) {
            Bundle bundle2 = getIntent().getExtras();
            MyLog.i("notify bundle=>" + bundle2);
            if (bundle2 != null) {
                String type = bundle2.getString("type");
                MyLog.i("notify type=>" + type);
                if (!"0".equals(type)) {
                    if (viewPager != null) {
                        if ("1".equals(type)) {
                            viewPager.setCurrentItem(0);
                        } else if ("2".equals(type)) {
                            viewPager.setCurrentItem(1);
                        } else if ("3".equals(type)) {
                            viewPager.setCurrentItem(2);
                        }
                    }
                    MyReceiver.isClick = false;

                }

            }
        }
    }

    /**
     * Deletes only from whichever page is current.
     */
    @OnClick({R.id.delete})
    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.delete:
                currentFragment.myCollectDel();
                break;

            default:
                break;
        }
    }

    /**
     * labels gives the page count, 3, and its order matches buyedFragmentList.
     */
    private class HeaderAdapter extends FragmentPagerAdapter {
        String[] labels = new String[]{"素材", "系统", "回复"};

        public HeaderAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for
            // the position.
            return buyedFragmentList[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super may return a fragment the FragmentManager already holds, such as one restored
            // after recreation, instead of calling getItem. Storing it back and re-linking this
            // activity keeps the array on the fragments actually shown.
            NotifyCenterFragment fragment = (NotifyCenterFragment) super.instantiateItem(container, position);
            buyedFragmentList[position] = fragment.setBuyedActivity(NotifyCenterActivity.this);
            return fragment;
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
         * Does not call super, so the pager never detaches these fragments.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

}
