/*
 * Shows income detail records in a pinned-header list with pull-to-refresh. onInitView inflates a
 * load-more footer view, wires the swipe gesture to quaryData and calls it once. quaryData fetches
 * incomelistDetails and wraps every parsed record in one group with an empty groupName. It then
 * builds a new list and adapter on each success. Success, data failure and network failure each
 * post REFRESH_COMPLETE to mHandler, which stops the swipe spinner. moneyHistoryList requests one
 * page of money history by mPageIndex.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.MyOrderBean;
import com.dorrivex.weidasheng.bean.OrderDetailBean;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.StatusBarCompat;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.view.MyAppBarTwo;
import com.dorrivex.weidasheng.util.view.UpLoadPinnedHeaderListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyOrderActivity extends BaseActivity implements UpLoadPinnedHeaderListView.OnLoadingMoreLinstener {


    /**
     * A footer row with its own progress bar and text, inflated without a parent.
     */
    private RelativeLayout moredata;
    private UpLoadPinnedHeaderListView pinnedListview;
    private LayoutInflater inflater;
    private ProgressBar progressBarView;
    private TextView progressBarTextView;
    private OrderListAdapter orderListAdapter;
    @BindView(R.id.my_app_bar_two)
    MyAppBarTwo appBarTwo;

    private List<OrderDetailBean> orderDetailBeansList;
    /**
     * The only message code that mHandler acts on.
     */
    private static final int REFRESH_COMPLETE = 0X111;
    @BindView(R.id.id_swipe_ly)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created during activity construction on the main thread, so its messages run where
     * setRefreshing must be called.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case REFRESH_COMPLETE:
                    swipeRefreshLayout.setRefreshing(false);
                    break;
            }
        }

    };
    /**
     * Page number for moneyHistoryList, starting at 1.
     */
    private int mPageIndex=1;

    @Override
    protected int inflateView() {
        return R.layout.activity_profit_detail;
    }

    @Override
    protected void onInitView() {
        appBarTwo.setCenter("收益明细");
        pinnedListview = (UpLoadPinnedHeaderListView) findViewById(R.id.pinned_listview);
        inflater = LayoutInflater.from(this);
        moredata = (RelativeLayout) inflater.inflate(R.layout.history_up_moredata, null);
        progressBarView = (ProgressBar) moredata.findViewById(R.id.loadmore_foot_progressbar);
        progressBarTextView = (TextView) moredata.findViewById(R.id.loadmore_foot_text);

        // A pull re-runs the whole income query. It does not page.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                quaryData();
            }
        });

        quaryData();

        StatusBarCompat.compat(this, getResources().getColor(R.color.title_yellow2));
    }

    private void quaryData() {

        new IClientUtil(baseActivity).incomelistDetails(new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);
                // A new one-group list and a new adapter replace the previous ones on every
                // successful refresh.
                OrderDetailBean orderDetailBean=new OrderDetailBean();
                orderDetailBeansList=new  ArrayList<OrderDetailBean>();
                orderDetailBean.groupName =  "";
                List<MyOrderBean> myOrderBeansList= IParserUtil.parseArray(object.toString(),MyOrderBean.class);
                orderDetailBean.orderHistoryList=myOrderBeansList;
                orderDetailBeansList.add(orderDetailBean);
                orderListAdapter = new OrderListAdapter(MyOrderActivity.this, orderDetailBeansList);
                pinnedListview.setAdapter(orderListAdapter);
                // REFRESH_COMPLETE turns the swipe spinner off; a failure posts it too.
                mHandler.sendEmptyMessage(REFRESH_COMPLETE);
            }

            @Override
            public void dataFailure(String message) {
                super.dataFailure(message);
                mHandler.sendEmptyMessage(REFRESH_COMPLETE);
            }

            // Network-level failure arrives here rather than in dataFailure, so it needs its own
            // post to stop the spinner.
            @Override
            public void onFailure(Call call) {
                super.onFailure(call);
                mHandler.sendEmptyMessage(REFRESH_COMPLETE);
            }
        });
    }

    @Override
    public void OnLoadingMore() {

    }

    /**
     * The Dialog flag goes to setDialog, which returns the client so the request call can be
     * chained onto it.
     */
    private void moneyHistoryList(boolean Dialog) {
        IClientUtil iClientUtil = new IClientUtil(baseActivity);
        iClientUtil.setDialog(Dialog).moneyHistoryList(mPageIndex, new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);


                List<MyOrderBean> myOrderBeansList = IParserUtil.parseArray(object.toString(), MyOrderBean.class);

            }

        });
    }

}
