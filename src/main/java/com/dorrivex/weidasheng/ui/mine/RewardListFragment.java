/*
 * Lists reward records for one type and video id in a pinned-header list with pull-to-refresh.
 * newInstance supplies the two values, onInitView restores them from the arguments, and quaryData
 * sends them to IClientUtil.rewardAuthorList on first display and on each pull. A successful reply
 * is parsed into SupportBean objects, wrapped in one group and shown through a new
 * SupportHistoryAdapter. Success, data failure and network failure each post REFRESH_COMPLETE to
 * mHandler, which stops the spinner.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivex.weidasheng.BaseFragment;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.SupportBean;
import com.dorrivex.weidasheng.bean.SupportHistoryBean;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.view.UpLoadPinnedHeaderListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RewardListFragment extends BaseFragment {

    /**
     * The only message code mHandler acts on; any other what value falls to the empty default
     * branch.
     */
    private static final int REFRESH_COMPLETE = 0X111;

    private String type4support1;

    private String video_id;

    @BindView(R.id.id_swipe_ly)
    SwipeRefreshLayout swipeRefreshLayout;

    private LayoutInflater inflater;
    //下拉列表
    private UpLoadPinnedHeaderListView pinnedListview;
    private SupportHistoryAdapter apater;

    private ArrayList<SupportHistoryBean> rewardListBeanList;
    private RelativeLayout moredata;
    private ProgressBar progressBarView;
    private TextView progressBarTextView;

    //异步刷新
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Handler() binds to the looper of the thread that constructs the fragment, so
            // setRefreshing runs on that thread whichever thread delivers the network callback.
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
     * Both values go into fields and into the Bundle, so a fragment recreated by the system
     * through its no-arg constructor reads them back from its arguments.
     */
    public static RewardListFragment newInstance(String type4support, String video_id) {
        Bundle bundle = new Bundle();
        bundle.putString("type4support", type4support);
        bundle.putString("video_id", video_id);
        RewardListFragment fragment = new RewardListFragment();
        fragment.type4support1 = type4support;
        fragment.video_id = video_id;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int inflateView() {
        return R.layout.fragment_reward_list;
    }

    /**
     * 加载历史打赏列表使用的ListView
     */
    @Override
    protected void onInitView(View view) {
        // Values from the arguments replace those newInstance stored in the fields. This also
        // covers a fragment the system rebuilt with empty fields.
        if (getArguments() != null) {
            type4support1 = getArguments().getString("type4support");
            video_id = getArguments().getString("video_id");
        }
        pinnedListview = (UpLoadPinnedHeaderListView) view.findViewById(R.id.pinned_listview);
        inflater = LayoutInflater.from(getActivity());
        // The load-more footer is inflated with no parent, and its progress bar and text view are
        // kept in fields.
        moredata = (RelativeLayout) inflater.inflate(R.layout.history_up_moredata, null);
        progressBarView = (ProgressBar) moredata.findViewById(R.id.loadmore_foot_progressbar);
        progressBarTextView = (TextView) moredata.findViewById(R.id.loadmore_foot_text);

        // A pull repeats the same request; the spinner stops only when one of the callbacks posts
        // the handler message.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                quaryData();
            }
        });

        quaryData();
    }

    public void setListData(ArrayList list) {

    }

    private void quaryData() {
        new IClientUtil(baseActivity).rewardAuthorList(type4support1, video_id, new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);

                // A fresh list on every reply, so a refresh replaces the earlier data instead of
                // appending to it.
                rewardListBeanList = new ArrayList<SupportHistoryBean>();
                //打赏列表
                List<SupportBean> SupportBeanList = IParserUtil.parseArray(object.toString(), SupportBean.class);
                //可以打包在小分类实体，因为这里没有小分类，就只能打包在大分类实体了
                SupportHistoryBean supportHistoryBean = new SupportHistoryBean();
                //大分类标识
                supportHistoryBean.groupName = "";
                // Every parsed record goes into this single group, so the list handed to the
                // adapter holds exactly one group.
                supportHistoryBean.supportHistoryList = SupportBeanList;
                rewardListBeanList.add(supportHistoryBean);

                //适配数据
                apater = new SupportHistoryAdapter(getActivity(), rewardListBeanList);
                // Each success sets a new adapter instead of updating the old one.
                pinnedListview.setAdapter(apater);

                // Stops the refresh spinner through the handler. dataFailure sends this message
                // too.
                mHandler.sendEmptyMessage(REFRESH_COMPLETE);
            }

            @Override
            public void dataFailure(String message) {
                super.dataFailure(message);
                mHandler.sendEmptyMessage(REFRESH_COMPLETE);
            }

            // Network failure ends the spinner too, so each of the three overridden callbacks
            // stops it.
            @Override
            public void onFailure(Call call) {
                super.onFailure(call);
                mHandler.sendEmptyMessage(REFRESH_COMPLETE);
            }
        });
    }
}
