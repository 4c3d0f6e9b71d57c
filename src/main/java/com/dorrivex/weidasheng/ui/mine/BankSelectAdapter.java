/*
 * Draws each bank card row as its type plus its tail digits, and shows an icon on the selected
 * card. Tapping a row's select area makes that card the only selected one. The selection lives in
 * the beans' isSelected flags and in currentBean, which BankSelectActivity reads.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.BankBean;
import com.dorrivex.weidasheng.util.MyBaseAdapter;

import java.util.List;

public class BankSelectAdapter extends MyBaseAdapter<BankBean> implements View.OnClickListener {
    Context mContext;
    /**
     * The last card tapped, or null if none has been tapped yet.
     */
    public BankBean currentBean;


    public BankSelectAdapter(Context context, List<BankBean> stringList) {
        super(stringList);
        mContext = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled rows are reused; every view below is set again on each call, so no old content
        // remains.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_bank_select, null);
        }

        TextView bankName = (TextView) view.findViewById(R.id.bank_name);
        TextView bankDesc = (TextView) view.findViewById(R.id.bank_desc);
        ImageView selectIcon = (ImageView) view.findViewById(R.id.select_icon);
        View selectHolder = view.findViewById(R.id.select_holder);

        BankBean data = list.get(i);
        // For example, a card_type of ABC with tail 1234 shows ABC(1234).
        bankName.setText(data.card_type + "(" + data.bank_card_tail + ")");
        bankDesc.setText("提现到" + data.card_type);

        selectHolder.setTag(data);
        selectHolder.setOnClickListener(this);

        // Both branches set visibility, so a recycled row never keeps an icon from an earlier
        // card.
        if (data.isSelected) {
            selectIcon.setVisibility(View.VISIBLE);
        } else {
            selectIcon.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onClick(View view) {
        // Clears the previous card's flag, so only one card stays selected.
        if (currentBean != null) {
            currentBean.isSelected = false;
        }

        // The tag was set in getView, so it is always that row's BankBean.
        currentBean = (BankBean) view.getTag();
        currentBean.isSelected = true;
        // Redraws the rows, so the icon moves to the newly selected card.
        notifyDataSetChanged();//刷新状态
    }


}
