/*
 * Shows the recommendation screen. On start it requests the user's promotion link through
 * IClientUtil.recommend and stores it in url, and the share button offers that link through
 * PopupShareUrl. A tap on share does nothing until the request has succeeded, because url stays
 * empty until then.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.OtherShareTool;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.view.PopupShareUrl;

public class RecommendUrlActivity extends BaseActivity {

    @BindView(R.id.share_url)
    View share;

    /**
     * 推广链接
     */
    String url;

    @Override
    protected int inflateView() {
        return R.layout.activity_recommend_url;
    }

    @Override
    protected void onInitView() {
        appBar.setCenter("推荐赚金币");

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Covers the cases where the request is still pending or has failed; either way
                // the tap does nothing.
                if (!MyTextUtil.isEmpty(url)) {
                    new PopupShareUrl(baseActivity).showPopup(v, new PopupShareUrl.OnSelectListener() {
                        @Override
                        public void onQQ(View v) {
                            OtherShareTool.shareToQQ(baseActivity, "微大圣推广链接", null, url);
                        }

                        @Override
                        public void onWeibo(View v) {
                            // The Weibo option only shows a notice and shares nothing.
                            MyToastUtil.showToast(baseActivity, "暂不支持微博推广");
                        }

                        @Override
                        public void onWeixinMoument(View v) {
                            // Both WeChat options call the same method and differ only in the
                            // boolean passed: false here, true for friends.
                            OtherShareTool.shareToWeChat(baseActivity, false, "微大圣推广链接", null, url);
                        }

                        @Override
                        public void onWeixinFriends(View v) {
                            OtherShareTool.shareToWeChat(baseActivity, true, "微大圣推广链接", null, url);
                        }
                    });
                }
            }
        });

        // Sent once per onInitView. The url field is written from this callback, so a tap that
        // comes before the reply is dropped by the check in the click listener.
        new IClientUtil(baseActivity).recommend(new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);
                JSONObject json = (JSONObject) object;
                url = json.getString("url");
            }
        });
    }
}
