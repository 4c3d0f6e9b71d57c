/*
 * Shows the logged-in user's fans in a list. When the view is set up, it reads the stored user and
 * requests the fans for that user id. It parses the reply into UserBean objects and gives them to
 * an inner adapter bound to the ListView. Nothing is requested when no user is stored, and in that
 * case the status bar styling is skipped as well.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.UserBean;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.MyBaseAdapter;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.StatusBarUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;

import java.util.List;

/**
 * 粉丝
 */
public class FansActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView listView;

    @Override
    protected int inflateView() {
        return R.layout.activity_fans;
    }

    @Override
    protected void onInitView() {
        appBar.setCenter("粉丝");

        UserBean bean = MyApp.mSP.getUserBean();
        if (bean != null) {
            // The list only appears once this callback runs; until then the ListView has no
            // adapter.
            new IClientUtil(baseActivity).fans(bean.user_id, new ICallback() {
                @Override
                public void dataSuccess(Object data, String url) {
                    super.dataSuccess(data, url);

                    // Every reply builds a fresh adapter rather than refilling an existing one.
                    List<UserBean> list = IParserUtil.parseArray(data.toString(), UserBean.class);
                    MyAdapter adapter = new MyAdapter(list);
                    listView.setAdapter(adapter);
                }
            });

            StatusBarUtil.StatusBarLightMode(baseActivity);
            StatusBarUtil.setStatusBarColor(baseActivity, R.color.white);
        }
    }

    /**
     * Adapter over the parsed users; each row shows an avatar and a nickname.
     */
    private class MyAdapter extends MyBaseAdapter<UserBean> {

        public MyAdapter(List<UserBean> list) {
            super(list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new item_fans view is inflated only when none is passed in, so
            // every field set below must be reset for each position.
            if (convertView == null)
                convertView = View.inflate(baseActivity, R.layout.item_fans, null);
            ImageView headerView = (ImageView) convertView.findViewById(R.id.header);
            TextView nicknameView = (TextView) convertView.findViewById(R.id.title_text);

            UserBean bean = list.get(position);

            // An empty avatar url clears any image Glide put into a recycled row, so the previous
            // user's picture does not linger.
            if (!MyTextUtil.isEmpty(bean.headimg))
                MyApp.loadByUrl(bean.headimg, headerView);
            else
                Glide.clear(headerView);
            nicknameView.setText(bean.nickname);

            return convertView;
        }
    }
}
