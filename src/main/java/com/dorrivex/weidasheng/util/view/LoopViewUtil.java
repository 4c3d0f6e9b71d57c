/*
 * Sets a Banner's height from the screen width and a design aspect ratio, gives it a loader that
 * fetches each picture url through MyApp.loadByUrl, and starts it. init must run before
 * setBannerListener, which uses the stored banner.
 */
package com.dorrivex.weidasheng.util.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.bean.BannerBean;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a Banner with the pictures of BannerBeans, sized to the screen width at the design ratio.
 */
public class LoopViewUtil {
    private Banner banner;

    /**
     * @param designWidth  width of the design ratio, e.g. 750
     * @param designHeight height of the design ratio, e.g. 320
     */
    public LoopViewUtil init(BaseActivity baseActivity, Banner banner, int designWidth, int designHeight, List<BannerBean> beanList) {
        this.banner = banner;
        // Multiplying before dividing keeps the integer result close to the exact height, e.g.
        // 1080 * 320 / 750 gives 460.
        int height = baseActivity.getResources().getDisplayMetrics().widthPixels * designHeight / designWidth;
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // A banner with no layout params yet gets full-width params, so its height can still be
        // set.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        banner.setLayoutParams(params);
        List<String> images = new ArrayList<>();
        for (BannerBean bean : beanList) {
            images.add(bean.pic);
        }
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The cast holds because images holds only the pic strings of beanList.
                MyApp.loadByUrl((String) path, imageView);
            }
        });
        banner.setImages(images);
        banner.start();
        return this;
    }

    public void setBannerListener(OnBannerListener listener) {
        banner.setOnBannerListener(listener);
    }
}
