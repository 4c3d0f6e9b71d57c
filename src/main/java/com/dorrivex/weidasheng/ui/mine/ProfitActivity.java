/*
 * Shows the author's username and income, reloading them from the server on every resume so the
 * amount is fresh after returning from a withdrawal. The right app-bar action opens
 * MyOrderActivity. The cash button passes the loaded ProfitBean, marked as money type "1", on to
 * ProfitCashActivity.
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
import com.dorrivex.weidasheng.util.StatusBarUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.view.MyAppBar;

public class ProfitActivity extends BaseActivity {
	@BindView(R.id.cash) View cash;

	@BindView(R.id.nickname) TextView nickname;
	@BindView(R.id.profit) TextView profit;

	/**
	 * Stays null until the first income response arrives; the cash button checks it so it does
	 * nothing before then.
	 */
	ProfitBean profitBean;
	@Override
	protected int inflateView() {
		return R.layout.activity_profit;
	}

	@Override
	protected void onInitView() {
		appBar.setCenter("作品收益");
		appBar.setRight("收益明细");
		appBar.setOnRightClickListener(new MyAppBar.OnRightClickListener() {
			@Override
			public void onClick(View view) {
				myActivityUtil.toActivity(MyOrderActivity.class);
			}
		});
		StatusBarUtil.StatusBarLightMode(baseActivity);
		StatusBarUtil.setStatusBarColor(baseActivity, R.color.white);

	}
	@Override
	protected void onResume() {
		super.onResume();
		authorIncome();
	}
	private void authorIncome() {
		new IClientUtil(baseActivity).authorIncome(new ICallback() {
			@Override
			public void dataSuccess(Object object, String message) {
				super.dataSuccess(object, message);
				// The parsed bean is kept because the cash button forwards this same object.
				profitBean = IParserUtil.parseObject(object.toString(), ProfitBean.class);
				nickname.setText("用户名: " + profitBean.nickname);
				profit.setText("￥" + profitBean.author_money);
			}
		});
	}
	@Override
	@OnClick({R.id.cash})
	protected void onClickView(View view) {
		super.onClickView(view);
		switch (view.getId()) {
			case R.id.cash:
				if (profitBean != null) {
					// Type "1" tells ProfitCashActivity to use author_money as the balance.
					profitBean.moneyType = "1";
					myActivityUtil.toActivityWithObject(ProfitCashActivity.class, profitBean);
				}
				break;
		}

	}
}
