/*
 * Looks up users by the text typed in the search box and lists each match with its nickname and
 * its superior's nickname. Tapping the search button shows a toast if the box is empty; otherwise
 * it sends the text to the server through the client helper. On success the reply is parsed into a
 * list and a new adapter is set on the list view. Then either the result panel or the tip view is
 * shown, depending on whether any match came back.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.UserSearchBean;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.MyBaseAdapter;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.StatusBarCompat;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.view.MyAppBarTwo;

import java.util.List;

public class UserSearchActivity extends BaseActivity {

    @BindView(R.id.my_app_bar_two)
    MyAppBarTwo myAppBarTwo;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.search_result_panel)
    View searchResultPanel;
    @BindView(R.id.search_content)
    EditText searchContent;
    @BindView(R.id.search_tip)
    View searchTip;
    /**
     * The list and the adapter are both replaced on each successful search.
     */
    private List<UserSearchBean> beanList;
    private MyAdpater myAdpater;

    @Override
    protected int inflateView() {
        return R.layout.activity_user_search;
    }

    @Override
    protected void onInitView() {
        myAppBarTwo.setCenter("检测用户");
        StatusBarCompat.compat(this, getResources().getColor(R.color.title_yellow2));
    }

    @OnClick(R.id.search_btn)
    @Override
    protected void onClickView(View view) {
        super.onClickView(view);
        switch (view.getId()) {
            case R.id.search_btn:
                // Only an exactly empty string from the text helper stops the request. In that
                // case nothing is sent and the earlier results stay on screen.
                if ("".equals(MyTextUtil.getText(searchContent))) {
                    MyToastUtil.showToastLong(this, "查询内容为空");
                } else {
                    // The box is read again here, so the query is whatever the box holds at click
                    // time.
                    new IClientUtil(baseActivity).checkUserByPhon(MyTextUtil.getText(searchContent), new ICallback() {
                        @Override
                        public void dataSuccess(Object data, String msg) {
                            super.dataSuccess(data, msg);
                            // The reply data is turned into a string and parsed into beans. A null
                            // data would throw before parsing.
                            beanList = IParserUtil.parseArray(data.toString(), UserSearchBean.class);
                            myAdpater = new MyAdpater(beanList);
                            listView.setAdapter(myAdpater);
                            // For zero matches the panel is hidden and the tip shown; for one or
                            // more it is the reverse. The adapter is set in both cases.
                            if (beanList.size() > 0) {
                                searchResultPanel.setVisibility(View.VISIBLE);
                                searchTip.setVisibility(View.GONE);
                            } else {
                                searchResultPanel.setVisibility(View.GONE);
                                searchTip.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void dataFailure(String msg) {
                            // Beyond the base callback, a failure changes nothing here, so the
                            // previous results and visibility remain.
                            super.dataFailure(msg);
                        }
                    });
                }
                break;
        }
    }

    //自定义内部适配器类
    public class MyAdpater extends MyBaseAdapter<UserSearchBean> {
        /**
         * This is the same list given to the base adapter, kept so getView can read rows by
         * position.
         */
        List<UserSearchBean> list;

        public MyAdpater(List<UserSearchBean> list) {
            super(list);
            this.list = list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated only when no recycled view is given. Child views are looked up
            // again on every call because no holder is cached.
            if (convertView == null) {
                convertView = View.inflate(baseActivity, R.layout.item_user_search, null);
            }
            TextView userName = (TextView) convertView.findViewById(R.id.user_name);
            TextView superiorName = (TextView) convertView.findViewById(R.id.superior_name);
            UserSearchBean bean = list.get(position);
            // Both texts are reset on every bind, so a recycled row never shows a previous user's
            // names.
            userName.setText(bean.nickname);
            superiorName.setText(bean.upnickname);
            return convertView;
        }
    }
}
