/*
 * Withdraws earnings to a bank card. It receives a ProfitBean whose moneyType selects the balance
 * field and the request: "1" uses author_money and moneyWithdraw, "2" uses sure and
 * groupMoneyWithdraw. On start it loads the user's cards and preselects the first one. Tapping the
 * card row opens BankSelectActivity for a result that replaces the chosen card in onResult. Submit
 * checks the amount against the balance and requires a card before it sends the request, and a
 * successful withdrawal closes the screen.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.BankBean;
import com.dorrivex.weidasheng.bean.ProfitBean;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.MyLog;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.StatusBarUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;

import java.util.List;

public class ProfitCashActivity extends BaseActivity {
	@BindView(R.id.submit) View submit;

	@BindView(R.id.profit_text) TextView profitText;
	@BindView(R.id.card_change) TextView cardChange;
	@BindView(R.id.bank_name) TextView bankName;
	@BindView(R.id.money_edit) EditText moneyEdit;

	ProfitBean profitBean;
	String moneyType = "1";
	/**
	 * The card for the withdrawal. It is set by the first entry of the card list or by onResult,
	 * and submit refuses to run while it is null.
	 */
	BankBean bankBean;
	@Override
	protected int inflateView() {
		return R.layout.activity_profit_cash;
	}

	@Override
	protected void onInitView() {
		appBar.setCenter("收益提现");

		// The bean is only read from the starting intent; with none the screen closes.
		profitBean = myActivityUtil.getObject(ProfitBean.class);
		if (profitBean == null) {
			myActivityUtil.stackBack();
		} else {
			moneyType = profitBean.moneyType;
			if ("1".equals(moneyType)) {
				profitText.setText("收益余额" + profitBean.author_money);
			} else if ("2".equals(moneyType)) {
				profitText.setText("收益余额" + profitBean.sure);
			}
			bankCardList();
			StatusBarUtil.StatusBarLightMode(baseActivity);
			StatusBarUtil.setStatusBarColor(baseActivity, R.color.white);
		}
	}

	@Override
	@OnClick({R.id.submit, R.id.click_holder})
	protected void onClickView(View view) {
		super.onClickView(view);
		switch (view.getId()) {
			case R.id.submit:
				// The balance stays 0 for any moneyType other than "1" or "2", so every positive
				// amount is then refused as too large.
				float moneySource = 0f;
				if ("1".equals(moneyType)) {
					moneySource = Float.parseFloat(profitBean.author_money);
				} else if ("2".equals(moneyType)) {
					moneySource = Float.parseFloat(profitBean.sure + "");
				}
				String moneyStr = MyTextUtil.getText(moneyEdit);
				if (MyTextUtil.isEmpty(moneyStr)) {
					MyToastUtil.showToast(baseActivity, "提现金额不能为空");
					return;
				}
				float money;
				try {
					money = Float.parseFloat(moneyStr);
				} catch (NumberFormatException e) {
					MyToastUtil.showToast(baseActivity, "提现金额格式不正确");
					return;
				}
				// Only an amount above the balance is refused: with a balance of 100.5, "120"
				// shows a toast, while "100.5" passes.
				if (money > moneySource) {
					MyToastUtil.showToast(baseActivity, "提现金额不能大于收益余额");
					return;
				}
				if (bankBean == null) {
					MyToastUtil.showToast(baseActivity, "请重新选择银行卡");
					return;
				}
				// The amount is sent as the text the user typed, not as the parsed float.
				if ("1".equals(moneyType)) {
					moneyWithdraw(moneyStr, bankBean.id);
				} else if ("2".equals(moneyType)) {
					groupMoneyWithdraw(moneyStr, bankBean.id);
				}

				break;
			case R.id.click_holder:
				myActivityUtil.toActivityWithObjectForResult(BankSelectActivity.class, null);
				break;
		}

	}
	private void moneyWithdraw(String moneyStr, String bankcardId) {
		new IClientUtil(baseActivity).moneyWithdraw(moneyStr, bankcardId, new ICallback() {
			@Override
			public void dataSuccess(Object object, String message) {
				super.dataSuccess(object, message);
				MyToastUtil.showToast(baseActivity, message);
				myActivityUtil.stackBack();
			}
		});
	}

	private void groupMoneyWithdraw(String moneyStr, String bankcardId) {
		new IClientUtil(baseActivity).groupMoneyWithdraw(moneyStr, bankcardId, new ICallback() {
			@Override
			public void dataSuccess(Object object, String message) {
				super.dataSuccess(object, message);
				MyToastUtil.showToast(baseActivity, message);
				myActivityUtil.stackBack();
			}
		});
	}

	@Override
	protected void onResult(Intent intent) {
		super.onResult(intent);
		// A result without the "bank_obj" extra sets bankBean to null while the labels keep
		// showing the previous card, so the next submit asks for a card again.
		bankBean = (BankBean) intent.getSerializableExtra("bank_obj");
		MyLog.i("bankBean=>" + bankBean);
		if (bankBean != null) {
			bankName.setText(bankBean.cardholder + "(" + bankBean.bank_card_tail + ")");
			cardChange.setText("提现到" + bankBean.cardholder + ", 点击更换");
		}
	}

	private void bankCardList() {
		// The list loads with setDialog(false). An empty or missing list leaves bankBean null and
		// asks the user to pick a card.
		new IClientUtil(baseActivity).setDialog(false).bankCardList(new ICallback() {
			@Override
			public void dataSuccess(Object object, String message) {
				super.dataSuccess(object, message);
				List<BankBean> bankBeanList = IParserUtil.parseArray(object.toString(), BankBean.class);
				if (bankBeanList == null || bankBeanList.size() == 0) {
					cardChange.setText("点击选择银行卡");
					return;
				} else {
					bankBean = bankBeanList.get(0);
					bankName.setText(bankBean.cardholder + "(" + bankBean.bank_card_tail + ")");
					cardChange.setText("提现到" + bankBean.cardholder + ", 点击更换");
				}
			}
		});
	}
}
