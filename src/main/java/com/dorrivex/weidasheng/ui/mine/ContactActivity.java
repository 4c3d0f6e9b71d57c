/*
 * Customer-service screen. It asks the server for the CUSTOMER_SERVICE agreement entry, loads the
 * returned url into a WebView, and sets a light-mode status bar coloured white. The page loads
 * only when that request succeeds; on failure nothing is loaded into the WebView.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.webkit.WebView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.util.StatusBarUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;

/**
 * Description: 联系客服
 */

public class ContactActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webView;

    @Override
    protected int inflateView() {
        return R.layout.activity_contact;
    }

    @Override
    protected void onInitView() {
        appBar.setCenter("联系客服");
        new IClientUtil(baseActivity)
                .agreement("CUSTOMER_SERVICE", new ICallback() {
                    @Override
                    public void dataSuccess(Object object, String message) {
                        super.dataSuccess(object, message);
                        // JavaScript is turned on just before the customer-service page loads. The
                        // response is cast to a fastjson JSONObject and its url field is read.
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.loadUrl(((JSONObject) object).getString("url"));
                    }
                });

        //设置状态栏的颜色
        StatusBarUtil.StatusBarLightMode(baseActivity);
        // The status bar is styled right away, without waiting for the network request.
        StatusBarUtil.setStatusBarColor(baseActivity, R.color.white);

    }
}
