/*
 * Lists the current user's direct subordinates. On setup it requests them through
 * IClientUtil.getAllNext with the logged-in user's id, fills a ListView through MyAdpater and
 * reports the server's count to an optional listener. Tapping a row opens
 * SubordinateDetailActivity only when is_group differs from "0"; any other row shows a toast.
 * subordinatesList and the adapter are both set in the success callback, so rows, and clicks on
 * them, exist only after data arrives.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivex.weidasheng.BaseFragment;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.SubordinateBean;
import com.dorrivex.weidasheng.bean.SubordinateOuterBean;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.MyBaseAdapter;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;

import java.util.List;

/**
 * fragment 我的 下属
 */
@SuppressLint("ValidFragment")
public class SubordinatesFragment extends BaseFragment {
    @BindView(R.id.listView)
    ListView listView;

    private List<SubordinateBean> subordinatesList;
    private MyAdpater apater;
    /**
     * Null when the fragment is built with the no-argument constructor, which is also the one
     * Android uses to recreate a fragment; this is why the callback checks it before calling.
     */
    private QuaryDataSuccessListener quaryDataSuccessListener;

    public SubordinatesFragment(QuaryDataSuccessListener quaryDataSuccessListener) {
        this.quaryDataSuccessListener = quaryDataSuccessListener;
    }

    public SubordinatesFragment() {
    }

    @Override
    protected int inflateView() {
        return R.layout.fragment_subordinates;
    }

    @Override
    protected void onInitView(View parent) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // is_group must be non-null, because equals is called on it.
                if (!subordinatesList.get(position).is_group.equals("0")) {//是代理
                    myActivityUtil.toActivityWithObject(SubordinateDetailActivity.class, subordinatesList.get(position));
                } else {
                    MyToastUtil.showToast(baseActivity, "该用户不是代理无法进入");
                }
            }
        });

        // The stored user_id must be a decimal integer string, or parseInt throws before the
        // request is made.
        new IClientUtil(baseActivity).getAllNext(Integer.parseInt(MyApp.mSP.getUserBean().user_id), new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);

                SubordinateOuterBean subordinateOuterBean = IParserUtil.parseObject(object.toString(), SubordinateOuterBean.class);
                // Each success replaces both the list and the adapter, so a repeated load shows
                // only the latest result.
                subordinatesList = subordinateOuterBean.usersinfo;
                apater = new MyAdpater(subordinatesList);
                listView.setAdapter(apater);
                if (quaryDataSuccessListener != null) {
                    // count is forwarded as the raw string from the response; the list activity
                    // ignores null or empty values.
                    quaryDataSuccessListener.success(subordinateOuterBean.count);
                }
            }

            @Override
            public void dataFailure(String message) {
                super.dataFailure(message);
            }
        });
    }

    public interface QuaryDataSuccessListener {
        /**
         * Called after each successful load, with the subordinate count as text.
         */
        void success(String count);
    }


    public class MyAdpater extends MyBaseAdapter<SubordinateBean> {
        /**
         * The same list object that is handed to MyBaseAdapter; getView reads its rows from this
         * reference.
         */
        List<SubordinateBean> list;

        public MyAdpater(List<SubordinateBean> data) {
            super(data);
            this.list = data;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is; its child views are looked up again on every call
            // because no holder is cached.
            if (convertView == null)
                convertView = View.inflate(baseActivity, R.layout.item_subordinate, null);

            ImageView userIcon = (ImageView) convertView.findViewById(R.id.user_icon);
            TextView userName = (TextView) convertView.findViewById(R.id.user_name);
            TextView userPhone = (TextView) convertView.findViewById(R.id.user_phone);
            // final so the click listener below can capture this row's bean. The listener is
            // replaced on every bind, so a recycled row never keeps a previous row's bean.
            final SubordinateBean bean = list.get(position);
            userName.setText(bean.nickname);
            userPhone.setText(bean.phone);
            MyApp.loadByUrl(bean.headimg, userIcon);
            // Every row gets a listener that opens the detail page with the subordinate's id as
            // the passed object, but only for agents.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!bean.is_group.equals("0")) {//是代理
                        myActivityUtil.toActivityWithObject(SubordinateDetailActivity.class, bean.id);
                    } else {
                        MyToastUtil.showToast(baseActivity, "该用户不是代理无法进入");
                    }
                }
            });
            return convertView;
        }
    }
}
