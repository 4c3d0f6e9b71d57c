/*
 * Shows order history as a sectioned list: each OrderDetailBean in taskList is one section whose
 * header shows its groupName, and each MyOrderBean in that bean's orderHistoryList is one row.
 * Each row shows the type, optional account and consumption details, and a coloured amount.
 * Tapping a row opens MyOrderDetailActivity with that row's bean. Row views are recycled through a
 * ViewHolderChild kept in the view's tag.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.MyOrderBean;
import com.dorrivex.weidasheng.bean.OrderDetailBean;
import com.dorrivex.weidasheng.util.view.SectionedBaseAdapter;

import java.util.List;

public class OrderListAdapter extends SectionedBaseAdapter {
	Context context ;

	public OrderListAdapter(Context context, List<OrderDetailBean> taskList) {
		this.context = context;
		this.taskList = taskList;
	}

	/**
	 * One entry per section, indexed by section number, and each entry's orderHistoryList is
	 * indexed by row position, so both lists must stay in step with the counts reported below.
	 */
	private List<OrderDetailBean> taskList;

	@Override
	public Object getItem(int section, int position) {
		return null;
	}

	@Override
	public long getItemId(int section, int position) {
		return 0;
	}

	@Override
	public int getSectionCount() {
		return taskList.size();
	}

	/**
	 * The row count of a section is the size of that section's orderHistoryList, so a section with
	 * an empty list shows only its header.
	 */
	@Override
	public int getCountForSection(int section) {
		return taskList.get(section).orderHistoryList.size();
	}

	@Override
	public View getItemView(int section, int position, View convertView,
			ViewGroup parent) {
		final MyOrderBean data = taskList.get(section).orderHistoryList.get(position);
		LayoutInflater mInflater = LayoutInflater.from(context);
		ViewHolderChild childHoler;
		// A new row view is inflated and its three TextViews looked up once; a recycled view
		// reuses the holder stored in its tag, so every field below must be set again on each
		// call.
		if (convertView == null) {
			childHoler = new ViewHolderChild();
			convertView = mInflater.inflate(R.layout.order_detail_list_item, parent, false);
			childHoler.orderName = (TextView) convertView.findViewById(R.id.order_name);
			childHoler.orderInfo = (TextView) convertView.findViewById(R.id.order_info);
			childHoler.orderNum = (TextView) convertView.findViewById(R.id.order_num);
			convertView.setTag(childHoler);
		} else {
			childHoler = (ViewHolderChild) convertView.getTag();
		}
		
		childHoler.orderName.setText(data.type);
		// The account number and consumption are joined and put in brackets only when the joined
		// text is not empty, e.g. "3" and "" give "(3)".
		if (!"".equals(data.useraccountnum + data.consume)) {
			childHoler.orderInfo.setText("(" + data.useraccountnum + data.consume + ")");
		} else {
			childHoler.orderInfo.setText("");
		}
		// The sign decides the colour, and "-" is checked first: "-12.00" gets text_black_middle,
		// "+5.00" gets title_yellow, and a value with neither sign falls back to
		// text_black_middle.
		if (data.money.contains("-")) {
			childHoler.orderNum.setTextColor(context.getResources().getColor(R.color.text_black_middle));
			childHoler.orderNum.setText(data.money);
		} else if (data.money.contains("+")) {
			childHoler.orderNum.setTextColor(context.getResources().getColor(R.color.title_yellow));
			childHoler.orderNum.setText(data.money);
		} else {
			childHoler.orderNum.setTextColor(context.getResources().getColor(R.color.text_black_middle));
			childHoler.orderNum.setText(data.money);
		}
		
		// The context is cast to BaseActivity to reach myActivityUtil, so the adapter must be
		// built with a BaseActivity context or a tap throws ClassCastException.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((BaseActivity)context).myActivityUtil.toActivityWithObject(MyOrderDetailActivity.class, data);
			}
		});
		
		return convertView;
	}

	@Override
	public View getSectionHeaderView(int section, View convertView,
			ViewGroup parent) {
		LinearLayout layout = null;
		if (convertView == null) {
			LayoutInflater inflator = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The header is inflated without a parent, and a recycled header is reused only as a
			// LinearLayout.
			layout = (LinearLayout) inflator.inflate(R.layout.history_list_head_item_myorder, null);
		} else {
			layout = (LinearLayout) convertView;
		}
		((TextView) layout.findViewById(R.id.date)).setText(taskList.get(section).groupName);
		
		return layout;
	}
	
	class ViewHolderChild {
		TextView orderName;
		TextView orderInfo;
		TextView orderNum;
	}

}
