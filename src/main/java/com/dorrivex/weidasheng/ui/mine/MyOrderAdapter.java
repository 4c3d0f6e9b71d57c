/*
 * Recycler adapter for order records. It inflates item_my_order for each row and creates
 * ItemMyOrderBinder holders, passing true for item rows and false for header and footer rows.
 * withBindHolder writes nothing into the holder, so every row shows only what the layout itself
 * contains.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.content.Context;
import android.view.View;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.MyOrderBean;

import java.util.List;

public class MyOrderAdapter extends easyRegularAdapter<MyOrderBean, ItemMyOrderBinder> {

    private Context mContext;

    public MyOrderAdapter(Context context, List<MyOrderBean> stringList) {
        super(stringList);
        mContext = context;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.item_my_order;
    }

    @Override
    protected ItemMyOrderBinder newViewHolder(View view) {
        return new ItemMyOrderBinder(view, true);
    }

    @Override
    public ItemMyOrderBinder newFooterHolder(View view) {
        return new ItemMyOrderBinder(view, false);
    }

    @Override
    public ItemMyOrderBinder newHeaderHolder(View view) {
        return new ItemMyOrderBinder(view, false);
    }

    @Override
    protected void withBindHolder(ItemMyOrderBinder holder, MyOrderBean data, int postion) {

    }
}
