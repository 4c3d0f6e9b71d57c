/*
 * Shows one income record, received as a MyOrderBean through myActivityUtil.getObject. It displays
 * the record's type and time, and the account number joined with the consume text. The money
 * string is coloured by its sign: title_yellow when it contains "+", and text_black_middle when it
 * contains "-" or neither.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.widget.TextView;

import butterknife.BindView;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.MyOrderBean;
import com.dorrivex.weidasheng.util.StatusBarCompat;
import com.dorrivex.weidasheng.util.view.MyAppBarTwo;

public class MyOrderDetailActivity extends BaseActivity {
    @BindView(R.id.my_app_bar_two)
    MyAppBarTwo appBarTwo;

    private MyOrderBean myOrderBean;
    @BindView(R.id.order_name)
    TextView orderName;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.order_info)
    TextView orderInfo;

    @Override
    protected int inflateView() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onInitView() {

        myOrderBean = myActivityUtil.getObject(MyOrderBean.class);

        appBarTwo.setCenter("收益明细详情");


        orderName.setText(myOrderBean.type);
        // "-" is checked first, so a string that contains both signs, such as "+-5", gets the
        // black colour.
        if (myOrderBean.money.contains("-")){
            orderNum.setTextColor(getResources().getColor(R.color.text_black_middle));
            orderNum.setText(myOrderBean.money);
        }else if (myOrderBean.money.contains("+")){
            orderNum.setTextColor(getResources().getColor(R.color.title_yellow));
            orderNum.setText(myOrderBean.money);
        }else {
            orderNum.setTextColor(getResources().getColor(R.color.text_black_middle));
            orderNum.setText(myOrderBean.money);
        }

        orderTime.setText(myOrderBean.add_time);
        // The two values are joined with no separator.
        orderInfo.setText(myOrderBean.useraccountnum+myOrderBean.consume);

        StatusBarCompat.compat(this, getResources().getColor(R.color.title_yellow2));
    }

}
