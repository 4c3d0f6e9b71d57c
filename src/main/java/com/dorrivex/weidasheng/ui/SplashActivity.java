/*
 * Shows the guide images in a swipeable pager. The enter button records the current version as
 * seen, then opens the main screen when a user is stored, or the login screen otherwise, and
 * closes this screen.
 */
package com.dorrivex.weidasheng.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.ui.account.NewLoginActivity;

/**
 * 引导页：每个版本第一次启动时显示一次
 */
public class SplashActivity extends BaseActivity {
    /**
     * Page order; adding an id here adds a page, since the count and each page come from this
     * array.
     */
    private static final int[] GUIDES = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};

    @Override
    protected int inflateView() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onInitView() {
        ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return GUIDES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page key is the ImageView itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are built on demand and removed again in destroyItem, so the pager holds
                // only the pages it keeps alive.
                ImageView imageView = new ImageView(baseActivity);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(GUIDES[position]);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        findViewById(R.id.guide_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing the version is what stops the guide from showing on the next launch.
                MyApp.mSP.setVersion(MyApp.mSP.getVersionName());
                // A stored user bean counts as logged in.
                if (MyApp.mSP.getUserBean() != null) {
                    myActivityUtil.toActivity(MainActivity.class);
                } else {
                    myActivityUtil.toActivity(NewLoginActivity.class);
                }
                myActivityUtil.stackBack();
            }
        });
    }
}
