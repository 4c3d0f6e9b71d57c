/*
 * Shows the about-us page: the bar gets its title, then the server is asked for the "ABOUT"
 * agreement entry, and the page it points to opens in the bound WebView once the reply arrives.
 * The status bar is made white with light-mode icons.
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

public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webView;

    @Override
    protected int inflateView() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onInitView() {
        appBar.setCenter("关于我们");

        new IClientUtil(baseActivity)
                .agreement("ABOUT", new ICallback() {
                    @Override
                    public void dataSuccess(Object object, String message) {
                        super.dataSuccess(object, message);

                        webView.getSettings().setJavaScriptEnabled(true);

                        // The reply object is cast straight to a fastjson JSONObject, so it must
                        // carry a "url" string. JavaScript is enabled only after success, and
                        // until then the WebView stays empty.
                        webView.loadUrl(((JSONObject) object).getString("url"));
                    }
                });

        StatusBarUtil.StatusBarLightMode(baseActivity);
        StatusBarUtil.setStatusBarColor(baseActivity, R.color.white);
    }
}
