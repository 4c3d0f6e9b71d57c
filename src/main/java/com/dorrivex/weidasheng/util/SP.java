/*
 * A process-wide singleton over one private SharedPreferences file. It stores the logged-in user
 * as JSON, the last recorded app version used to decide on the guide page, a balance-visibility
 * flag and a login background name. getInstance must run before any instance method, because it
 * creates the shared preferences handle. Writes use apply, so they are committed asynchronously.
 */
package com.dorrivex.weidasheng.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.dorrivex.weidasheng.bean.UserBean;

/**
 * 对sp 工具的再次封装和使用
 */
public class SP {
    private final static String sp_tag = "SPSHAREDPREFERENCES";

    private static SharedPreferences mSharedpreferences;
    private static SP mSP;
    private static Context mContext;


    private SP() {

    }




    public static SP getInstance(Context context) {
        // Each call replaces the stored context, and getVersionName uses the most recent one. The
        // preferences handle is created only once, from the first context passed in.
        mContext = context;
        if (mSP == null) {
            mSP = new SP();
        }
        if (mSharedpreferences == null) {
            mSharedpreferences = context.getSharedPreferences(sp_tag, Context.MODE_PRIVATE);
        }
        return mSP;
    }

    /**
     * 退出登录
     **/
    public void userDelete() {
        // Putting null under a key removes that entry from SharedPreferences.
        setUserBeanByJson(null);
    }

    /**
     * 以json存储用户数据
     */
    public void setUserBeanByJson(String userBean) {
        SharedPreferences.Editor editor = mSharedpreferences.edit();
       editor.putString("zjz_token", userBean);
        editor.apply();
    }

    /**
     * 获取存储的用户数据
     */
    public UserBean getUserBean() {
        // The user JSON is kept under "zjz_token" and parsed into a new UserBean on every call.
        return JSON.parseObject(mSharedpreferences.getString("zjz_token", null), UserBean.class);
    }

    /**
     * 是否展示引导页
     */
    public boolean isShowGuidePage() {
        String oldVersion = getVersion();
        // With no stored version, the guide page is shown. Otherwise it is shown when the stored
        // version differs from the installed versionName, for example "1.0" against "1.1". This
        // method only reads the value; setVersion must be called for the guide page to stop
        // showing.
        if (MyTextUtil.isEmpty(oldVersion)) {
            return true;
        }
        String currentVersion = getVersionName();
        return !oldVersion.equals(currentVersion);
    }

    /**
     * 存储版本名称
     */
    public void setVersion(String appVersion) {
        SharedPreferences.Editor editor = mSharedpreferences.edit();
        editor.putString("appVersion", appVersion);
        editor.apply();
    }

    private String getVersion() {
        return mSharedpreferences.getString("appVersion", null);
    }

    /**
     * 获取版本名称
     *
     * @return 当前应用的版本名称
     */
    public String getVersionName() {
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packInfo = null;
        String version = null;
        try {
            // If the package cannot be found, version stays null, and isShowGuidePage then returns
            // true.
            packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
    public void setIsShowBalance(boolean isShow){
        SharedPreferences.Editor editor = mSharedpreferences.edit();
        editor.putBoolean("isShowBalance", isShow);
        editor.apply();
    }

    public boolean getIsShowBalance(){
        // This returns false until setIsShowBalance has been called.
        return mSharedpreferences.getBoolean("isShowBalance",false);
    }
    public void setLoginBgName(String name){

        SharedPreferences.Editor editor = mSharedpreferences.edit();
        editor.putString("loginBgName", name);
        editor.apply();
    }
    public String getLoginBgName(){

        // The default name is returned when nothing has been stored.
        return mSharedpreferences.getString("loginBgName", "weidashengloginbg");
    }


}
