/*
 * Shows one help article. The article id handed over by the opening screen is sent to the detail
 * request, and the reply's update time and content fill the header date and the WebView.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.BaseBean;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.MyDateUtil;
import com.dorrivex.weidasheng.util.StatusBarUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;

/**
 * 帮助中心详情
 */
public class HelpDetailActivity extends BaseActivity {

    @BindView(R.id.date_time)
    TextView date_time;
    @BindView(R.id.webview)
    WebView webView;

    @Override
    protected int inflateView() {
        return R.layout.activity_help_detail;
    }

    @Override
    protected void onInitView() {
        appBar.setCenter("帮助详情");

        // Read from the object the opening screen passed through myActivityUtil; the request is
        // sent with whatever value arrives here.
        String id = myActivityUtil.getObject(String.class);
        new IClientUtil(baseActivity).helpCenterDetail(id, new ICallback() {
            @Override
            public void dataSuccess(Object data, String url) {
                super.dataSuccess(data, url);
                PaserObj parserObj = IParserUtil.parseObject(data.toString(), PaserObj.class);
                // Only the date part is shown here, while the help list also shows the time.
                date_time.setText(MyDateUtil.timeStamp2Date(parserObj.update_time, "yyyy-MM-dd"));
                webView.getSettings().setJavaScriptEnabled(true);
                // content is loaded as a URL, not as inline HTML, and JavaScript is switched on
                // before loading so scripts on that page run.
                webView.loadUrl(parserObj.content);
            }
        });

        StatusBarUtil.StatusBarLightMode(baseActivity);
        StatusBarUtil.setStatusBarColor(baseActivity, R.color.white);
    }


    /**
     * Shape of the detail reply; only content and update_time are read here.
     */
    private static class PaserObj extends BaseBean {
        public String content;
        public String title;
        public String update_time;

    }
}
