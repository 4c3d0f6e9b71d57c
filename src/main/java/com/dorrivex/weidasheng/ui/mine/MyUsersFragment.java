/*
 * Shows the signed-in user's users as a pinned-header list. onInitView finds the list view and
 * inflates a load-more footer with its progress bar and text. It then requests getAllUser for the
 * stored user id. The success callback parses the JSON array into groups, keeps only groups that
 * have users, and binds them through a new MyUsersAdapter.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrivex.weidasheng.BaseFragment;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.MyUsersBean;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.view.UpLoadPinnedHeaderListView;

import java.util.ArrayList;
import java.util.List;

public class MyUsersFragment extends BaseFragment {

    private UpLoadPinnedHeaderListView pinnedListview;
    private LayoutInflater inflater;
    private RelativeLayout moredata;
    private ProgressBar progressBarView;
    private TextView progressBarTextView;
    private MyUsersAdapter apater;
    private static final int REFRESH_COMPLETE = 0X111;
    private List<MyUsersBean> myUsersBeanList;
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    break;

                default:
                    break;
            }

        };
    };

    /**
     * The arguments bundle is empty, and nothing in this class reads it.
     */
    public static MyUsersFragment newInstance() {
        Bundle bundle = new Bundle();
        MyUsersFragment fragment = new MyUsersFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int inflateView() {
//        ====================我的用户=====================

        return R.layout.fragment_my_users;

    }

    @Override
    protected void onInitView(View view) {

        pinnedListview = (UpLoadPinnedHeaderListView) view
                .findViewById(R.id.pinned_listview);

        inflater = LayoutInflater.from(getActivity());

        // With a null parent, the LayoutInflater does not apply the root element's layout_
        // attributes from the XML.
        moredata = (RelativeLayout) inflater.inflate(
                R.layout.history_up_moredata, null);
        progressBarView = (ProgressBar) moredata.findViewById(R.id.loadmore_foot_progressbar);
        progressBarTextView = (TextView) moredata.findViewById(R.id.loadmore_foot_text);

        // user_id is held as a string and parsed here, so a non-numeric value throws
        // NumberFormatException before any request is sent.
        new IClientUtil(baseActivity).getAllUser(Integer.parseInt(MyApp.mSP.getUserBean().user_id),new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);


                // The loop below calls tempList.size() and each group's users.size() without null
                // checks, so the parsed list and every users field must be non-null.
                List<MyUsersBean> tempList = IParserUtil.parseArray(object.toString(),MyUsersBean.class);
                // 去除没用的展示
                myUsersBeanList = new ArrayList<MyUsersBean>();
                // Example: groups whose users sizes are 2, 0 and 1 leave the first and third, in
                // their original order.
                for (int i = 0;i<tempList.size();i++){
                    if (tempList.get(i).users.size()>0){
                        myUsersBeanList.add(tempList.get(i));
                    }
                }
                // Each successful response builds a new adapter and replaces whatever the list
                // showed before.
                apater = new MyUsersAdapter(baseActivity, myUsersBeanList);
                pinnedListview.setAdapter(apater);
            }

            @Override
            public void dataFailure(String message) {
                super.dataFailure(message);
            }
        });

    }

    public void setListData(ArrayList list){
    }

}
