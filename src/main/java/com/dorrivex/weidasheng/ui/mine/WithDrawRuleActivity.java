/*
 * Shows the withdrawal rules: it sets the bar title, requests the rules, then renders the returned
 * ruletext value as HTML in a single text view.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;

public class WithDrawRuleActivity extends BaseActivity {
    @BindView(R.id.content_text)
    TextView content_text;


    @Override
    protected int inflateView() {
        return R.layout.activity_withdrawrule;
    }

    @Override
    protected void onInitView() {
        appBar.setCenter("微大圣提现规则");
        // Only success is handled; a failed request leaves the text as the layout sets it.
        new IClientUtil(baseActivity).getWithdrawule(new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);
                // Any exception while reading or casting ruletext leaves the text empty and
                // shows a short notice.
                try{
                    String ruleText = (String)IParserUtil.getObj("ruletext",object);
                    content_text.setText(Html.fromHtml(ruleText));
                }catch (Exception e){
                    Toast.makeText(WithDrawRuleActivity.this, "提现规则加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * No view has a click case here, so clicks reach only the base handler.
     */
    @Override
    protected void onClickView(View view) {
        super.onClickView(view);
        switch (view.getId()) {
        }
    }
}
