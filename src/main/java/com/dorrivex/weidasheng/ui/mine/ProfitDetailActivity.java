/*
 * Shows the author's income history as a paged recycler list built on BasicRecyclerViewActivity.
 * Each page requested with mPageIndex is parsed into ProfitBeans. The first response creates the
 * ProfitDetailAdapter, and later ones go to adapterNotify. The first load shows the loading
 * dialog, while refresh and load-more fetch quietly.
 */
package com.dorrivex.weidasheng.ui.mine;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dorrivex.weidasheng.BasicRecyclerViewActivity;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.ProfitBean;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;

import java.util.List;

public class ProfitDetailActivity extends BasicRecyclerViewActivity {

	@Override
	protected int inflateView() {
		return R.layout.activity_profit_detail;
	}

	@Override
	protected void onInitView() {
		// The base setup runs before the first request, which uses the adapter field and
		// mPageIndex.
		super.onInitView();

		appBar.setCenter("收益明细");

		moneyAuthorHistoryList(true);
	}

	private void moneyAuthorHistoryList(boolean isDialog) {
		new IClientUtil(baseActivity).setDialog(isDialog).moneyAuthorHistoryList(mPageIndex, new ICallback() {
			@Override
			public void dataSuccess(Object object, String message) {
				super.dataSuccess(object, message);
				List<ProfitBean> data = IParserUtil.parseArray(object.toString(), ProfitBean.class);
				// Responses after the first reuse the adapter, so refresh and load-more share this
				// path.
				if (adapter == null) {
					adapter = new ProfitDetailAdapter(baseActivity, data);
					adapterSet(adapter);
				} else {
					adapterNotify(data);
				}
			}
		});
	}

	@Override
	protected void onLoadmore() {
		moneyAuthorHistoryList(false);
	}

	@Override
	protected void onFireRefresh() {
		moneyAuthorHistoryList(false);
	}

	@Override
	protected void doURV(UltimateRecyclerView urv) {
		configLinearLayoutManager(urv);
	}
}
