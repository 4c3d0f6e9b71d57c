/*
 * Shows a finished article in a WebView and lets the user share its link or leave the article
 * flow. onInitView reads the ArticleBean handed over by the previous screen, keeps its url in a
 * field and loads that url with JavaScript enabled. The forward icon opens a PopupShareArticle
 * whose four callbacks map to numeric flags for share, which reuses the stored url and the bean's
 * title. The second app-bar button hands MyApp.destroyActivitys the simple names of the detail,
 * maker and display activities.
 */
package com.dorrivex.weidasheng.ui.article;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.ArticleBean;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.OtherShareTool;
import com.dorrivex.weidasheng.util.view.MyAppBar;
import com.dorrivex.weidasheng.util.view.PopupShareArticle;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetailDisplayActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webView;

    ArticleBean articleBean;
    String url;

    PopupShareArticle popupShareArticle;

    @Override
    protected int inflateView() {
        return R.layout.activity_article_detail_display;
    }

    @Override
    protected void onInitView() {

        // Each tap builds a new PopupShareArticle, so no popup state carries over between taps;
        // the four callbacks pass flags 1 to 4 to share and forward isEdit as received.
        appBar.setRightIcon(R.drawable.icon_forward);
        appBar.setOnRightClickListener(new MyAppBar.OnRightClickListener() {
            @Override
            public void onClick(View v) {
                popupShareArticle = new PopupShareArticle(baseActivity);
                popupShareArticle.setIsShowCheckbox(false);
                popupShareArticle.showMenu(v, new PopupShareArticle.OnSelectListener() {
                    @Override
                    public void onQQ(View v, boolean isEdit) {
                        share(1, isEdit);
                    }

                    @Override
                    public void onWeibo(View v, boolean isEdit) {
                        share(2, isEdit);
                    }

                    @Override
                    public void onWeixinMoument(View v, boolean isEdit) {
                        share(3, isEdit);
                    }

                    @Override
                    public void onWeixinFriends(View v, boolean isEdit) {
                        share(4, isEdit);
                    }
                });
            }
        });

        appBar.setRight_1("返回热文列表");
        appBar.setOnRightClickListener_1(new MyAppBar.OnRightClickListener() {
            @Override
            public void onClick(View v) {
                // The list is built from getSimpleName, so its entries follow the class names as
                // they stand.
                List<String> activityList = new ArrayList<>();
                activityList.add(ArticleDetailActivity.class.getSimpleName());
                activityList.add(ArticleMakerActivity.class.getSimpleName());
                activityList.add(ArticleDetailDisplayActivity.class.getSimpleName());
                MyApp.getInstance().destroyActivitys(activityList);
            }
        });

        // ArticleMakerActivity sends this bean through toActivityWithObject after copying the
        // server's new url into it, so url here is the made article's address.
        articleBean = myActivityUtil.getObject(ArticleBean.class);
        url = articleBean.url;

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    @Override
    @OnClick({})
    protected void onClickView(View v) {
        super.onClickView(v);
        switch (v.getId()) {

        }
    }

    /**
     * Flag 1 calls OtherShareTool.shareToQQ, 2 only shows a toast, and 3 and 4 call shareToWeChat
     * with false and true as the second argument; any other flag falls through the switch and does
     * nothing.
     */
    private void share(Integer flag, boolean isEdit) {
        String shareUrl = url;
        // With an empty url nothing is shared and no message is shown.
        if (!MyTextUtil.isEmpty(shareUrl)) {
            String shareTitle = articleBean.title;
            String shareContent = "微大圣，时事热文自定义";
            switch (flag) {
                case 1: {
                    OtherShareTool.shareToQQ(baseActivity, shareTitle, shareContent, shareUrl);
                    break;
                }
                case 2: {
                    MyToastUtil.showToast(baseActivity, "暂未支持微博分享");
                    break;
                }
                case 3: {
                    OtherShareTool.shareToWeChat(baseActivity, false, shareTitle, shareContent, shareUrl);
                    break;

                }
                case 4: {
                    OtherShareTool.shareToWeChat(baseActivity, true, shareTitle, shareContent, shareUrl);

                    break;
                }
            }
        }
    }


}
