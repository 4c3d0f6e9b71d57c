/*
 * Settings screen: each tappable row either opens another screen or, for cache clearing, logout
 * and version checks, first shows a confirm dialog. Cache work runs on AsyncTask. checkCacheSize
 * sums four folders named by MyConstant paths and shows the total in whole megabytes. cacheClear
 * empties those same folders in the background and then calls checkCacheSize again, so the label
 * shows what is left. Logout deletes the stored user before leaving for StartActivity. The version
 * check asks the server through IClientUtil and, on success, offers a download link taken from the
 * parsed VersionBean.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.VersionBean;
import com.dorrivex.weidasheng.ui.StartActivity;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.MyFileUtil;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.StatusBarUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.network.MyConstant;

import java.io.File;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.notifycation_setting)
    View notifycationSetting;
    @BindView(R.id.cache)
    View cache_clear;
    @BindView(R.id.feedback)
    View feedback;
    @BindView(R.id.binding)
    View binding;
    @BindView(R.id.security)
    View security;
    @BindView(R.id.agreement)
    View agreement;
    @BindView(R.id.about_us)
    View aboutUs;
    @BindView(R.id.about_version)
    TextView aboutVersion;
    @BindView(R.id.logout)
    View logout;
    /**
     * Written only from checkCacheSize's onPostExecute, on the main thread.
     */
    @BindView(R.id.cache_size)
    TextView cacheSize;

    @Override
    protected int inflateView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onInitView() {
        appBar.setCenter("设置");
        // Starts the background scan; the label keeps its layout text until the sum is ready.
        checkCacheSize();
        // Concatenating with an empty string turns the stored name into text; a null name would be
        // shown as "null".
        aboutVersion.setText("" + MyApp.mSP.getVersionName());
        StatusBarUtil.StatusBarLightMode(baseActivity);
        StatusBarUtil.setStatusBarColor(baseActivity, R.color.white);
    }

    @Override
    @OnClick({R.id.security, R.id.binding, R.id.notifycation_setting, R.id.cache, R.id.feedback, R.id.agreement, R.id.about_us, R.id.check_version, R.id.logout})
    protected void onClickView(View view) {
        // The base handling runs before the id switch below.
        super.onClickView(view);
        switch (view.getId()) {
            case R.id.security://安全中心
                myActivityUtil.toActivity(SecurityActivity.class);
                break;
            case R.id.binding://第三方绑定
                myActivityUtil.toActivity(SocialiteBindingActivity.class);
                break;
            case R.id.notifycation_setting://通知设置
                myActivityUtil.toActivity(NotifycationSettingActivity.class);

                break;
            case R.id.cache://缓存清理
                // Files are cleared only from the positive button; the negative button closes the
                // dialog and leaves everything in place.
                AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
                builder.setTitle("提示")
                        .setMessage("确定要清空缓存吗？");
                builder.setPositiveButton("清理", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cacheClear();
                    }

                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 什么都不做
                    }
                }).create().show();
                break;
            case R.id.feedback://意见反馈
                myActivityUtil.toActivity(FeedbackActivity.class);
                break;
            case R.id.agreement://用户协议
                myActivityUtil.toActivity(AgreementActivity.class);
                break;
            case R.id.about_us://关于我们
                myActivityUtil.toActivity(AboutUsActivity.class);
                break;
            case R.id.check_version://检测版本
                // The number is passed unchanged to the server request as the version code.
                checkVersion(328);

                break;
            case R.id.logout://退出
                AlertDialog.Builder  builder1 = new AlertDialog.Builder(baseActivity);
                builder1.setTitle("提示")
                        .setMessage("确定退出登录");
                builder1.setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The stored user is deleted before the activities are closed and
                        // StartActivity is opened, so the start screen is reached only after the
                        // user data is gone.
                        MyApp.mSP.userDelete();
                        MyApp.getInstance().destroyActivitys();
                        myActivityUtil.toActivity(StartActivity.class);
                    }

                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 什么都不做
                    }
                }).create().show();
                break;
        }
    }

    /**
     * 检测缓存大小
     */
    private void checkCacheSize() {
        // The type arguments are no input, no progress and a Long byte total as the result.
        new AsyncTask<Void, Void, Long>() {
            @Override
            protected void onPostExecute(Long aLong) {
                super.onPostExecute(aLong);
                // Two integer divisions truncate: 5,767,168 bytes becomes 5632 and then 5, shown
                // as "5M"; anything under 1,048,576 bytes shows "0M".
                cacheSize.setText(aLong / 1024 / 1024 + "M");
            }

            @Override
            protected Long doInBackground(Void... params) {
                // These four folders are the same ones cleared in cacheClear; both lists must
                // change together, or the shown size will not match what gets deleted.
                File assets = new File(MyConstant.WDS_ASSET);
                File font = new File(MyConstant.WDS_FONT);
                File videoTinySource = new File(MyConstant.WDS_VIDEO_TINY_SOURCE);
                File zip = new File(MyConstant.WDS_ZIP);

                long asset = MyFileUtil.getFolderSize(assets);
                long fontSize = MyFileUtil.getFolderSize(font);
                long tiny = MyFileUtil.getFolderSize(videoTinySource);
                long zipSize = MyFileUtil.getFolderSize(zip);
                // The total is the plain sum of the four folder sizes, with no check for overlap
                // between them.
                return asset + fontSize + tiny + zipSize;
            }
        }.execute();
    }

    /**
     * 清除缓存
     */
    private void cacheClear() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // onPostExecute runs on the main thread after doInBackground has returned, so the
                // toast and the new measurement come after every deleteChildFile call.
                MyToastUtil.showToast(baseActivity, "清理完毕");
                // Measuring again, rather than writing "0M", shows whatever really remains in the
                // folders.
                checkCacheSize();
            }

            @Override
            protected Void doInBackground(Void... params) {
                // Same four paths as checkCacheSize, each handled in turn off the main thread;
                // null is returned only because the task's result type is Void.
                File assets = new File(MyConstant.WDS_ASSET);
                File font = new File(MyConstant.WDS_FONT);
                File videoTinySource = new File(MyConstant.WDS_VIDEO_TINY_SOURCE);
                File zip = new File(MyConstant.WDS_ZIP);
                MyFileUtil.deleteChildFile(assets);
                MyFileUtil.deleteChildFile(font);
                MyFileUtil.deleteChildFile(videoTinySource);
                MyFileUtil.deleteChildFile(zip);
                return null;
            }
        }.execute();
    }

    /**
     * 检查版本
     *
     * @param VersionCode
     */
    public void checkVersion(Integer VersionCode) {
        // Only dataSuccess is overridden, so any other outcome is left to ICallback's own
        // handling.
        new IClientUtil(baseActivity).checkVersionButton(VersionCode, new ICallback() {
            // Held as a field of the callback so that the download button's listener, built in the
            // same call, can read it when it is tapped.
            VersionBean versionBean = null;

            @Override
            public void dataSuccess(Object object, String message) {


                // The dialog text is the server's message as received, not a string built here.
                AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
                builder.setTitle("提示")
                        .setMessage(message);
                // Parsed before the buttons are set, so the positive button reads the bean from
                // this same response.
                versionBean = IParserUtil.parseObject(object.toString(), VersionBean.class);
                builder.setPositiveButton("前往下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_VIEW with the parsed URL lets the system choose an app that can
                        // open the link, such as a browser.
                        Intent intent = new Intent("android.intent.action.VIEW",
                                Uri.parse(versionBean.getUrl()));
                        startActivity(intent);
                    }

                }).setNegativeButton("下次", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 什么都不做
                    }
                }).create().show();
            }
        });
    }
}
