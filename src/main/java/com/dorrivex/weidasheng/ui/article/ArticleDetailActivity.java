/*
 * Shows one article, identified by an id handed over from the list, in a WebView and lets the user
 * star or share it. onInitView wires two app-bar buttons and then starts two requests.
 * articleDetails fills articleBean, loads its details_url and sets the star icon, while
 * ordinaryForward fetches the share link into shareUrl. Both buttons do nothing until articleBean
 * is set. Sharing with the edit box ticked passes through a verification request and then a level
 * check before ArticleMakerActivity opens; plain sharing needs shareUrl.
 */
package com.dorrivex.weidasheng.ui.article;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.ArticleBean;
import com.dorrivex.weidasheng.bean.UserBean;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.OtherShareTool;
import com.dorrivex.weidasheng.util.StatusBarUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.view.MyAppBar;
import com.dorrivex.weidasheng.util.view.PopupShareArticle;

public class ArticleDetailActivity extends BaseActivity {

    String id;
    @BindView(R.id.webview)WebView webView;

    PopupShareArticle popupShareArticle;

    String shareUrl;
    ArticleBean articleBean;

    @Override
    protected int inflateView() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void onInitView() {
        // Read before the two requests at the end of this method, since both send this id.
        id = myActivityUtil.getObject(String.class);
        appBar.setCenter("热文");
        appBar.setRightIcon(R.drawable.icon_star_nor);
        appBar.setOnRightClickListener(new MyAppBar.OnRightClickListener() {
            @Override
            public void onClick(View view) {
                // is_collect 0 goes with the empty star and leads to add; any other value leads to
                // delete.
                if(articleBean != null){
                    if(articleBean.is_collect == 0){
                        articleCollectAdd(articleBean);
                    }else{
                        articleCollectDel(articleBean);
                    }
                }
            }
        });
        appBar.setRightIcon_1(R.drawable.icon_forward);
        appBar.setOnRightClickListener_1(new MyAppBar.OnRightClickListener() {
            @Override
            public void onClick(View view) {
                if(articleBean != null){
                    // A fresh popup is built on every tap; its checkbox state arrives in each
                    // callback as isEdit.
                    popupShareArticle = new PopupShareArticle(baseActivity);
                    popupShareArticle.setIsShowCheckbox(true);
                    popupShareArticle.showMenu(view, new PopupShareArticle.OnSelectListener() {
                        @Override
                        public void onQQ(View view, boolean isEdit) {
                            // shareDetail's switch depends on these codes: 1 QQ, 2 Weibo, 3
                            // moments, 4 friends.
                            share(1,isEdit);
                        }

                        @Override
                        public void onWeibo(View view, boolean isEdit) {
                            share(2,isEdit);
                        }

                        @Override
                        public void onWeixinMoument(View view, boolean isEdit) {
                            share(3,isEdit);
                        }

                        @Override
                        public void onWeixinFriends(View view, boolean isEdit) {
                            share(4,isEdit);
                        }
                    });
                }
            }
        });

        articleDetails();
        ordinaryForward();


        //设置黑色字体
        StatusBarUtil.StatusBarLightMode(baseActivity);
        StatusBarUtil.setStatusBarColor(baseActivity,R.color.white);

    }

    private void articleDetails(){
        new IClientUtil(baseActivity).articleDetails(id, new ICallback() {
            @Override
            public void dataSuccess(Object object, String msg) {
                super.dataSuccess(object, msg);
                // The response text is parsed into ArticleBean, and JavaScript is switched on just
                // before details_url is loaded.
                articleBean = IParserUtil.parseObject(object.toString(),ArticleBean.class);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl(articleBean.details_url);

                if(articleBean.is_collect == 0){
                    appBar.setRightIcon(R.drawable.icon_star_nor);
                }else{
                    appBar.setRightIcon(R.drawable.icon_star_set);
                }
            }

            @Override
            public void dataFailure(String err) {
                super.dataFailure(err);
                // The screen is left on failure, since without articleBean neither app-bar button
                // can act.
                myActivityUtil.stackBack();
            }
        });
    }

    private void ordinaryForward(){
        if(!MyTextUtil.isEmpty(id)){
            // setDialog(false) keeps this background request from showing a dialog; no failure
            // handler is overridden, so on error shareUrl stays null.
            new IClientUtil(baseActivity).setDialog(false).ordinaryForward(id, new ICallback() {
                @Override
                public void dataSuccess(Object object, String msg) {
                    super.dataSuccess(object, msg);
                    // The response is cast to a fastjson JSONObject, and its url entry becomes the
                    // share link.
                    shareUrl = ((JSONObject)object).getString("url");
                }
            });
        }
    }

    /**
     * In edit mode shareDetail runs only after verification succeeds; otherwise it runs at once.
     */
    private void share(Integer type,boolean isEdit){
        if(isEdit){
            new IClientUtil(baseActivity).verification(new ICallback() {
                @Override
                public void dataSuccess(Object object, String msg) {
                    super.dataSuccess(object, msg);
                    shareDetail(type,isEdit);
                }
            });
        }else{
            shareDetail(type,isEdit);
        }
    }

    private void shareDetail(Integer type,boolean isEdit){
        if(isEdit){
            // Defaults to "0" when no user is stored, which fails the "2" check below.
            String level = "0";
            UserBean userBean = MyApp.mSP.getUserBean();
            if(userBean != null){
                level = userBean.level;
            }

            // Only level "2" opens the editor with the whole articleBean; every other level, the
            // default included, gets a toast.
            if("2".equals(level)){
                myActivityUtil.toActivityWithObject(ArticleMakerActivity.class,articleBean);
            }else{
                MyToastUtil.showToast(baseActivity,"钻石会员才有编辑功能");
            }
        }else {
            // Without shareUrl the tap does nothing and shows no message, whatever the type.
            if (!MyTextUtil.isEmpty(shareUrl)) {
                String title = articleBean.title;
                String text = "微大圣，时事热文自定义";

                // Type 2 only shows a toast. Types 3 and 4 both go to shareToWeChat, false for
                // moments and true for friends, with the same title, fixed text and link.
                switch (type) {
                    case 1:
                        OtherShareTool.shareToQQ(baseActivity, title, text, shareUrl);
                        break;
                    case 2:
                        MyToastUtil.showToast(baseActivity, "暂未支持微博分享");
                        break;
                    case 3:
                        OtherShareTool.shareToWeChat(baseActivity, false, title, text, shareUrl);
                        break;
                    case 4:
                        OtherShareTool.shareToWeChat(baseActivity, true, title, text, shareUrl);
                        break;
                }
            }
        }
    }

    /*
    *  添加收藏
    * */
    private void articleCollectAdd(final ArticleBean bean){
        new IClientUtil(baseActivity).articleCollectAdd(bean.id, new ICallback() {
            @Override
            public void dataSuccess(Object object, String msg) {
                super.dataSuccess(object, msg);

                MyToastUtil.showToast(baseActivity,msg);
                // bean is the same object as articleBean, so after this change the next star tap
                // takes the delete branch.
                bean.is_collect = 1;
                appBar.setRightIcon(R.drawable.icon_star_set);
            }
        });
    }

    /*
   *  取消收藏
   * */
    private void articleCollectDel(final ArticleBean bean){
        // Mirrors articleCollectAdd: the flag and icon change only after the server accepts the
        // removal.
        new IClientUtil(baseActivity).articleCollectDel(bean.id, new ICallback() {
            @Override
            public void dataSuccess(Object object, String msg) {
                super.dataSuccess(object, msg);

                MyToastUtil.showToast(baseActivity,msg);
                bean.is_collect = 0;
                appBar.setRightIcon(R.drawable.icon_star_nor);
            }
        });
    }

    /**
     * No views are bound to clicks here and the switch has no cases, so every click only reaches
     * BaseActivity.
     */
    @Override
    @OnClick({})
    protected void onClickView(View view){
        super.onClickView(view);
        switch (view.getId()) {

        }
    }



}
