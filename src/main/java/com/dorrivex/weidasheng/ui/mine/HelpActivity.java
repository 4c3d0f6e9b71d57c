/*
 * Lists help-centre questions grouped by category, with the time the content was last updated. One
 * request returns both the update timestamp and the category list, parsed through the private
 * ParserObj. Each category becomes one row whose ItemHelp view shows the bracketed category name
 * and that category's entries.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.BaseBean;
import com.dorrivex.weidasheng.bean.HelpBean;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.MyBaseAdapter;
import com.dorrivex.weidasheng.util.MyDateUtil;
import com.dorrivex.weidasheng.util.StatusBarUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.view.ItemHelp;

import java.util.List;

/**
 * 帮助中心
 */
public class HelpActivity extends BaseActivity {

    @BindView(R.id.date_time)
    TextView date_time;
    @BindView(R.id.listView)
    ListView listView;

    @Override
    protected int inflateView() {
        return R.layout.activity_help;
    }

    @Override
    protected void onInitView() {
        appBar.setCenter("帮助中心");

        new IClientUtil(baseActivity).helpCenterList(new ICallback() {
            @Override
            public void dataSuccess(Object data, String url) {
                super.dataSuccess(data, url);

                ParserObj parserObj = IParserUtil.parseObject(data.toString(), ParserObj.class);
                // The timestamp string is formatted as year-month-day hour:minute:second.
                date_time.setText(MyDateUtil.timeStamp2Date(parserObj.last_update_time, "yyyy-MM-dd HH:mm:ss"));
                listView.setAdapter(new MyHelpAdpater(parserObj.problem));
            }
        });

        StatusBarUtil.StatusBarLightMode(baseActivity);
        StatusBarUtil.setStatusBarColor(baseActivity, R.color.white);
    }

    /**
     * One row per HelpBean; item_help is inflated only when no recycled view is given, and title
     * and entries are set every time so a reused row shows the current category.
     */
    class MyHelpAdpater extends MyBaseAdapter<HelpBean> {

        public MyHelpAdpater(List<HelpBean> list) {
            super(list);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null)
                view = View.inflate(baseActivity, R.layout.item_help, null);

            ItemHelp itemHelp = (ItemHelp) view.findViewById(R.id.list_item);
            HelpBean bean = list.get(position);
            // Wraps the category name in 【】, so a category named 账户 shows as 【账户】.
            itemHelp.setTitleText("【" + bean.cate_name + "】");
            itemHelp.setData(bean.list);

            return view;
        }
    }

    /**
     * Shape of the help-centre reply: last_update_time feeds the header and problem feeds the
     * adapter.
     */
    private static class ParserObj extends BaseBean {
        public String last_update_time;
        public List<HelpBean> problem;
    }
}
