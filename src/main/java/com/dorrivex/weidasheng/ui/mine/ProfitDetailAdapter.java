/*
 * Fills the rows of a profit-detail list, backed by an easyRegularAdapter over ProfitBean records,
 * and uses the item_profit_detail layout for every kind of row. Each bind writes the record's
 * description, its add time formatted as yyyy-MM-dd HH:mm:ss by MyDateUtil, and an amount whose
 * sign and colour come from the record's type.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.content.Context;
import android.view.View;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.ProfitBean;
import com.dorrivex.weidasheng.util.MyDateUtil;

import java.util.List;

public class ProfitDetailAdapter extends easyRegularAdapter<ProfitBean, ItemProfitDetailBinder> {

    /**
     * Held only so that colour resources can be resolved while binding.
     */
    private Context mContext;

    public ProfitDetailAdapter(Context context, List<ProfitBean> stringList) {
        super(stringList);
        mContext=context;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.item_profit_detail;
    }

    /**
     * Normal rows pass true to the binder, while header and footer holders pass false; what the
     * flag does is decided inside ItemProfitDetailBinder.
     */
    @Override
    protected ItemProfitDetailBinder newViewHolder(View view) {
        return new ItemProfitDetailBinder(view, true);
    }

    @Override
    public ItemProfitDetailBinder newFooterHolder(View view) {
        return new ItemProfitDetailBinder(view, false);
    }

    @Override
    public ItemProfitDetailBinder newHeaderHolder(View view) {
        return new ItemProfitDetailBinder(view, false);
    }

    @Override
    protected void withBindHolder(ItemProfitDetailBinder holder, ProfitBean data, int position) {
        holder.title.setText(data.info);

        holder.date.setText(MyDateUtil.timeStamp2Date(data.add_time,"yyyy-MM-dd HH:mm:ss"));

        // Type "1" gets a minus sign and green text and type "2" gets a plus sign and red text, so
        // a value of 30 reads -30 or +30. Any other type, null included, prints the raw value in
        // mid black.
        if("1".equals(data.type) ){      //1支出  2收入
            holder.money.setTextColor(mContext.getResources().getColor(R.color.text_green));
            holder.money.setText("-"+data.value);
        }else if("2".equals(data.type) ){
            holder.money.setTextColor(mContext.getResources().getColor(R.color.text_red));
            holder.money.setText("+"+data.value);
        }else{
            holder.money.setTextColor(mContext.getResources().getColor(R.color.text_black_middle));
            holder.money.setText(data.value);
        }

    }


}
