/*
 * Shows the terms page: the bar gets its title and the server's "AGREEMENT" entry is requested. On
 * success the returned "url" opens in the bound WebView with JavaScript on. The status bar is made
 * white with light-mode icons.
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

public class AgreementActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webView;

    @Override
    protected int inflateView() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void onInitView() {
        appBar.setCenter("条款");

        new IClientUtil(baseActivity)
                .agreement("AGREEMENT", new ICallback() {
                    @Override
                    public void dataSuccess(Object object, String message) {
                        super.dataSuccess(object, message);

                        webView.getSettings().setJavaScriptEnabled(true);

                        // The reply is cast to a fastjson JSONObject and must hold a "url" string.
                        // Nothing loads if the request fails.
                        webView.loadUrl(((JSONObject) object).getString("url"));

                    }
                });

        StatusBarUtil.StatusBarLightMode(baseActivity);
        StatusBarUtil.setStatusBarColor(baseActivity, R.color.white);
    }
}
