/*
 * Shows the user's promotion earnings and leads on to a withdrawal screen or an earnings detail
 * list. The summary is fetched on every resume, so it refreshes after returning from either
 * screen. The parsed ProfitBean is kept in a field and later handed to the withdrawal screen.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.ProfitBean;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.view.MyAppBar;

/**
 * 推广收益
 */
public class GroupIncomeActivity extends BaseActivity {

    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.profit)
    TextView profit;
    @BindView(R.id.profit_sure)
    TextView profit_sure;
    @BindView(R.id.cash)
    View cash;


    /**
     * Null until the first reply arrives; the cash button does nothing while it is null.
     */
    ProfitBean profitBean;

    @Override
    protected int inflateView() {
        return R.layout.activity_group_income;
    }

    @Override
    protected void onInitView() {
        appBar.setCenter("推广收益");
        appBar.setRight("收益明细");
        appBar.setOnRightClickListener(new MyAppBar.OnRightClickListener() {
            @Override
            public void onClick(View v) {
                myActivityUtil.toActivity(ProfitDetailActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onInitView repeats the request each time the screen comes
        // back to the front.
        groupIncome();
    }

    private void groupIncome() {
        new IClientUtil(baseActivity).groupIncome(new ICallback() {
            @Override
            public void dataSuccess(Object data, String url) {
                super.dataSuccess(data, url);

                profitBean = IParserUtil.parseObject(data.toString(), ProfitBean.class);
                nickname.setText("用户名: " + profitBean.nickname);
                // Concatenating with an empty string hands setText text, whatever type
                // group_balance has.
                profit.setText("" + profitBean.group_balance);
                profit_sure.setText("由于政策原因，收益累计和提现有时间间隔，\n详情查看帮助中心或联系客服咨询，\n您可提现的收益余额为：" + profitBean.sure);
            }
        });
    }


    @Override
    @OnClick({R.id.cash})
    protected void onClickView(View v) {
        super.onClickView(v);
        switch (v.getId()) {
            case R.id.cash:
                if (profitBean != null) {
                    // The bean is tagged with money type "2" before it is passed to the withdrawal
                    // screen.
                    profitBean.moneyType = "2";
                    myActivityUtil.toActivityWithObject(ProfitCashActivity.class, profitBean);
                }
                break;
        }
    }
}
