/*
 * Shows a reward ranking in a ListView with pull-to-refresh; the type argument picks one of two
 * rankings. quaryData sends type "1" to IClientUtil.totalRewardAuthorList and any other value to
 * totalAuthorRewardList, parses the reply into SupportBean rows and shows them through a new
 * MyAdpater. The inner adapter marks the first three rows with medal icons and numbers the rest.
 * Each of the three callbacks posts REFRESH_COMPLETE so that mHandler stops the spinner.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivex.weidasheng.BaseFragment;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.SupportBean;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.MyBaseAdapter;
import com.dorrivex.weidasheng.util.StatusBarCompat;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RewardRankingFragment extends BaseFragment {

    /**
     * Message code that makes mHandler stop the swipe spinner.
     */
    private static final int REFRESH_COMPLETE = 0X110;

    @BindView(R.id.id_swipe_ly)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.listView)
    ListView listView;
    private List<SupportBean> supportBeanList;
    private MyAdpater apater;
    /**
     * Starts as "1", but onInitView always overwrites it from the arguments. A missing key gives
     * null there, which selects the second query.
     */
    private String jumpType = "1";

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    swipeRefreshLayout.setRefreshing(false);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * The type string is the only value put in the arguments. onInitView calls getArguments
     * without a null check, so the fragment must be created through this method.
     */
    public static RewardRankingFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        RewardRankingFragment fragment = new RewardRankingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int inflateView() {
        return R.layout.fragment_support;
    }

    @Override
    protected void onInitView(View view) {
        // Starts empty; each successful reply replaces both the list and the adapter.
        supportBeanList = new ArrayList<>();

        //判断是达人排行还是赞助商
        jumpType = getArguments().getString("type");

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                quaryData();
            }
        });
        quaryData();

        // Tints the status bar with title_yellow2 each time the view is set up.
        StatusBarCompat.compat(baseActivity, getResources().getColor(R.color.title_yellow2));
    }

    private void quaryData() {
        // The constant comes first in equals, so a null jumpType takes the else branch instead of
        // throwing.
        if ("1".equals(jumpType)) {
            //查询赞助商
            new IClientUtil(baseActivity).totalRewardAuthorList(new ICallback() {
                @Override
                public void dataSuccess(Object object, String message) {
                    super.dataSuccess(object, message);
                    supportBeanList = IParserUtil.parseArray(object.toString(), SupportBean.class);
                    apater = new MyAdpater(supportBeanList);
                    listView.setAdapter(apater);
                    mHandler.sendEmptyMessage(REFRESH_COMPLETE);
                }

                @Override
                public void dataFailure(String message) {
                    super.dataFailure(message);
                    mHandler.sendEmptyMessage(REFRESH_COMPLETE);
                }

                @Override
                public void onFailure(Call call) {
                    super.onFailure(call);
                    mHandler.sendEmptyMessage(REFRESH_COMPLETE);
                }
            });
        } else {
            //查询打赏达人
            new IClientUtil(baseActivity).totalAuthorRewardList(new ICallback() {
                @Override
                public void dataSuccess(Object object, String message) {
                    super.dataSuccess(object, message);
                    supportBeanList = IParserUtil.parseArray(object.toString(), SupportBean.class);
                    apater = new MyAdpater(supportBeanList);
                    listView.setAdapter(apater);
                    mHandler.sendEmptyMessage(REFRESH_COMPLETE);
                }

                @Override
                public void dataFailure(String message) {
                    super.dataFailure(message);
                    mHandler.sendEmptyMessage(REFRESH_COMPLETE);
                }

                @Override
                public void onFailure(Call call) {
                    super.onFailure(call);
                    mHandler.sendEmptyMessage(REFRESH_COMPLETE);
                }
            });
        }
    }

    /**
     * Binds SupportBean rows to item_support views. It reuses the recycled view passed in when
     * there is one and inflates a new one otherwise.
     */
    public class MyAdpater extends MyBaseAdapter<SupportBean> {

        /**
         * Keeps the same list given to MyBaseAdapter so getView can index it directly by row
         * position.
         */
        List<SupportBean> list;

        public MyAdpater(List<SupportBean> list) {
            super(list);
            this.list = list;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            if (view == null) {
                view = View.inflate(baseActivity, R.layout.item_support, null);

            }

            // Child views are looked up on every call, for new and recycled row views alike.
            ImageView userIcon = (ImageView) view.findViewById(R.id.user_icon);
            ImageView sortIcon = (ImageView) view.findViewById(R.id.sort_icon);

            TextView userName = (TextView) view.findViewById(R.id.user_name);
            TextView supportNum = (TextView) view.findViewById(R.id.support_num);
            TextView sortNum = (TextView) view.findViewById(R.id.sort_num);

            SupportBean supportBean = list.get(i);
            userName.setText(supportBean.user_name);
            supportNum.setText(supportBean.money);

            // Every branch sets the visibility of both sortIcon and sortNum. A recycled view that
            // showed a medal at another position is therefore reset when it is reused lower down.
            if (i == 0) {
                sortIcon.setVisibility(View.VISIBLE);
                sortIcon.setImageResource(R.drawable.icon_support_level_one);
                sortNum.setVisibility(View.GONE);
            } else if (i == 1) {
                sortIcon.setVisibility(View.VISIBLE);
                sortIcon.setImageResource(R.drawable.icon_support_level_two);
                sortNum.setVisibility(View.GONE);
            } else if (i == 2) {
                sortIcon.setVisibility(View.VISIBLE);
                sortIcon.setImageResource(R.drawable.icon_support_level_three);
                sortNum.setVisibility(View.GONE);
            } else {
                sortIcon.setVisibility(View.GONE);
                sortNum.setVisibility(View.VISIBLE);
                // i + 1 is added as ints before joining with the string, so index 3 shows "4", not
                // "31".
                sortNum.setText(i + 1 + "");
            }

            MyApp.loadByUrlHasImg(supportBean.headimg, userIcon, R.drawable.logo_holder);

            return view;
        }
    }
}
