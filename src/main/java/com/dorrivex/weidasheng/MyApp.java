package com.dorrivex.weidasheng;

import android.app.Application;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.dorrivex.weidasheng.util.SP;
import com.dorrivex.weidasheng.util.network.MyConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: the stored preferences, image loading, and the stack of open BaseActivitys.
 */
public class MyApp extends Application {
    public static SP mSP;
    /**
     * Sent as "sign" with payments and version checks; from the system property wds.sign.
     */
    public static String ANDROID_SIGN = System.getProperty("wds.sign", "android");
    /**
     * How many times the version check has run in this process.
     */
    public static int REMINDTIME = 0;

    private static MyApp instance;

    static {
        // Glide keeps its request under its own tag key: the adapters set their beans as view tags.
        ViewTarget.setTagId(R.id.glide_tag);
    }
    private List<BaseActivity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mSP = SP.getInstance(this);
        for (String dir : new String[]{MyConstant.WDS_ASSET, MyConstant.WDS_ZIP, MyConstant.WDS_FONT, MyConstant.WDS_AUDIO,
                MyConstant.WDS_VIDEO_DIY, MyConstant.WDS_VIDEO_TINY, MyConstant.WDS_VIDEO_TINY_SOURCE}) {
            new File(dir).mkdirs();
        }
    }

    public static MyApp getInstance() {
        return instance;
    }

    /**
     * An absolute image URL.
     */
    public static void loadByUrl(String url, ImageView imageView) {
        Glide.with(instance).load(url).dontAnimate().into(imageView);
    }

    /**
     * A path relative to MyConstant.RES_URL.
     */
    public static void loadByResUrl(String path, ImageView imageView) {
        loadByUrl(MyConstant.RES_URL + path, imageView);
    }

    public static void loadByLocal(String filePath, ImageView imageView) {
        Glide.with(instance).load(new File(filePath)).dontAnimate().into(imageView);
    }

    /**
     * resId shows while loading and when the load fails.
     */
    public static void loadByUrlHasImg(String url, ImageView imageView, int resId) {
        Glide.with(instance).load(url).placeholder(resId).error(resId).dontAnimate().into(imageView);
    }

    public void pushActivity(BaseActivity activity) {
        activityList.add(activity);
    }

    public void pullActivity(BaseActivity activity) {
        activityList.remove(activity);
    }

    /**
     * Closes the topmost activity.
     */
    public void stackBack() {
        if (!activityList.isEmpty()) {
            activityList.remove(activityList.size() - 1).finish();
        }
    }

    /**
     * Closes every activity.
     */
    public void destroyActivitys() {
        List<BaseActivity> activities = new ArrayList<>(activityList);
        activityList.clear();
        for (BaseActivity activity : activities) {
            activity.finish();
        }
    }

    /**
     * Closes the activities whose class simple names are listed.
     */
    public void destroyActivitys(List<String> names) {
        for (BaseActivity activity : new ArrayList<>(activityList)) {
            if (names.contains(activity.getClass().getSimpleName())) {
                activityList.remove(activity);
                activity.finish();
            }
        }
    }
}
