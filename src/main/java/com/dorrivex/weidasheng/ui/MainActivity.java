/*
 * Hosts the app's main screen: a three-page ViewPager (DIY, short video, and a PinShi page) tied
 * to a TabLayout, plus a header avatar and a search button. onInitView builds the pages once and
 * may start a version check whose server reply is shown in a download dialog. Each onResume
 * reloads the stored user, shows the avatar, registers the push alias and deletes temporary files
 * on a background thread. Other screens reach into the pager through setCurrentVideoTab and
 * setCurrentArticalTab, which rely on the fixed page order set in onInitView.
 */
package com.dorrivex.weidasheng.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.example.pinshilibrary.fragment.PinShiFragment;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.PayBean;
import com.dorrivex.weidasheng.bean.UserBean;
import com.dorrivex.weidasheng.bean.VersionBean;
import com.dorrivex.weidasheng.bean.WXPayBean;
import com.dorrivex.weidasheng.ui.article.ArticleFragment;
import com.dorrivex.weidasheng.ui.diy.DIYFragment;
import com.dorrivex.weidasheng.ui.mine.AuthorActivity;
import com.dorrivex.weidasheng.ui.mine.SupportListActivity;
import com.dorrivex.weidasheng.ui.search.SearchActivity;
import com.dorrivex.weidasheng.ui.video.VideoFragment;
import com.dorrivex.weidasheng.ui.video.VideoSubFragment;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.MyFileUtil;
import com.dorrivex.weidasheng.util.MyLog;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.StatusBarUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.network.MyConstant;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class MainActivity extends BaseActivity {

    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.collect)
    ImageView collect;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    UserBean userBean;

    /**
     * Page fragments in tab order; the same array is handed to HeaderAdapter and is read by index
     * in setCurrentVideoTab and setCurrentArticalTab.
     */
    Fragment[] fragmentList;

    @Override
    protected int inflateView() {
        return R.layout.activity_main;
    }

    @Override
    protected void onInitView() {

        //初始化ViewPage
        fragmentList = new Fragment[3];
        // Index 0 is DIY, 1 is the video page and 2 is the PinShi page; the adapter's labels array
        // must keep this order.
        fragmentList[0] = new DIYFragment();
        fragmentList[1] = new VideoFragment();
        fragmentList[2] = PinShiFragment.newInstance();
        HeaderAdapter adapter = new HeaderAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        //切换页面时释放所有视频播放
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stops any player still running on the page being left, so audio from one tab
                // does not keep playing on another.
                GSYVideoPlayer.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //版本更新提示
        if (MyApp.REMINDTIME < 2) {
            // 328 is passed as the client version that the server compares against.
            checkVersion(328);
            MyApp.REMINDTIME++;
        }

        StatusBarUtil.StatusBarLightMode(baseActivity);
        StatusBarUtil.setStatusBarColor(baseActivity, R.color.white);

    }

    /**
     * 检测版本是否更新
     *
     * @param VersionCode 客户端版本
     */
    public void checkVersion(final Integer VersionCode) {
        IClientUtil client = new IClientUtil(baseActivity);
        client.checkVersion(VersionCode, new ICallback() {
            VersionBean versionBean = null;

            @Override
            public void dataSuccess(Object data, String tip) {
                AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
                builder.setTitle("提示").setMessage(tip);
                // The parsed bean is kept in the callback's field so the download button below can
                // read its URL when it is tapped.
                versionBean = IParserUtil.parseObject(data.toString(), VersionBean.class);
                builder.setPositiveButton("前往下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Hands the download URL to whatever app handles ACTION_VIEW, usually a
                        // browser.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(versionBean.getUrl()));
                        startActivity(intent);
                    }
                }).setNegativeButton("下次", new DialogInterface.OnClickListener() {
                    // Empty handler; the dialog closes itself when the button is tapped.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
            }
        });
    }

    /**
     * Supplies the prebuilt fragments and the tab titles to the ViewPager; the page count comes
     * from labels, so fragmentList needs at least as many entries.
     */
    private class HeaderAdapter extends FragmentPagerAdapter {

        String[] labels = {"DIY", "小视频", "拼视"};
        Fragment[] fragmentList;

        public HeaderAdapter(FragmentManager fm, Fragment[] fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList[position];
        }

        @Override
        public int getCount() {
            return labels.length;
        }

        /**
         * 设置标题
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return labels[position];
        }

        /**
         * Left empty so pages scrolled out of range stay attached instead of being detached as
         * FragmentPagerAdapter normally does.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * 顶部导航指定跳转
     *
     * @param categroryId
     */
    public void setCurrentVideoTab(String categroryId) {
        viewPager.setCurrentItem(1);
        //指定到顶部导航第二个页面
        VideoFragment videoFragment = (VideoFragment) fragmentList[1];
        videoFragment.setCurrentTabByCategoryId(categroryId);
    }

    /**
     * 顶部导航指定跳转
     *
     * @param categroryId
     */
    public void setCurrentArticalTab(String categroryId) {
        viewPager.setCurrentItem(2);
        //指定到顶部导航第三个页面
        if (fragmentList[2] instanceof ArticleFragment) {
            ArticleFragment articleFragment = (ArticleFragment) fragmentList[2];
            articleFragment.setCurrentTabByCategoryId(categroryId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read on every resume so a login or logout done in another screen shows up when the user
        // comes back here.
        userBean = MyApp.mSP.getUserBean();

        //已经登陆
        if (userBean != null && !MyTextUtil.isEmpty(userBean.headimg)) {
            MyLog.i("userBean phone=>" + userBean.phone + ", nickname=>" + userBean.nickname);
            MyApp.loadByUrl(userBean.headimg, header);
            setJPush(userBean.user_id);
        }

        //清理临时文件
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }

            @Override
            protected Void doInBackground(Void... params) {
                // Both directories are passed to MyFileUtil.deleteChildFile off the main thread so
                // file I/O does not block the UI on each resume.
                File asset = new File(MyConstant.WDS_ASSET);
                File sourceFile = new File(MyConstant.WDS_VIDEO_TINY_SOURCE);
                MyFileUtil.deleteChildFile(asset);
                MyFileUtil.deleteChildFile(sourceFile);
                return null;
            }
        }.execute();
    }

    @OnClick({R.id.header, R.id.collect})
    @Override
    protected void onClickView(View v) {
        super.onClickView(v);
        switch (v.getId()) {
            case R.id.header:
                if (userBean == null) {
                    myActivityUtil.toActivity(AuthorActivity.class);
                } else {
                    myActivityUtil.toActivity(AuthorActivity.class);
                }
                break;
            case R.id.collect:
                // Passes the current tab index, for example 1 while the video tab is shown, so the
                // search screen knows which section it was opened from.
                myActivityUtil.toActivityWithObject(SearchActivity.class, viewPager.getCurrentItem());
                break;
        }
    }

    /**
     * 设置推送信息
     *
     * @param user_id
     */
    private void setJPush(String user_id) {
        if (!MyTextUtil.isEmpty(user_id)) {
            // The user id serves both as the alias and as the only tag, so pushes can target one
            // user either way.
            String alias = user_id;
            String tags = user_id;
            Set<String> tagSet = new HashSet<>(Arrays.asList(tags));
            JPushInterface.setAliasAndTags(this, alias, tagSet, new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                    // A result code of 0 is logged as success; any other code is logged as
                    // failure, with no retry.
                    switch (i) {
                        case 0:
                            Log.i("TAG", "设置别名成功");
                            break;

                        default:
                            Log.i("TAG", "设置别名失败");
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        //先结束全屏，在退出程序
        if (!VideoSubFragment.onBackPressed(baseActivity)) {
            finish();
        }
    }

    @Override
    protected void onResult(Intent data) {
        super.onResult(data);
        if (data != null) {
            if (data.hasExtra("pay_success")) {
                Serializable obj = data.getSerializableExtra("pay_success");

                // Either payment result, Alipay's PayBean or WeChat's WXPayBean, opens the support
                // list; a missing extra or any other type does nothing.
                if (obj instanceof PayBean) {//支付宝
                    startActivity(new Intent(this, SupportListActivity.class));
                } else if (obj instanceof WXPayBean) {//微信
                    startActivity(new Intent(this, SupportListActivity.class));
                }
            }
        }
    }
}
