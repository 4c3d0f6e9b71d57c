/*
 * Lists the user's bank cards with a footer for adding a new one, and returns the chosen card to
 * the caller through the app bar's right button. The list is fetched again on every onResume, so a
 * card added from the footer appears when the user comes back. Each reload builds a new adapter,
 * which drops any earlier selection.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.BankBean;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.view.MyAppBar;

import java.util.List;

public class BankSelectActivity extends BaseActivity {
    @BindView(R.id.ultimate_recycler_view)
    ListView listView;
    BankSelectAdapter adapter;

    @Override
    protected int inflateView() {
        return R.layout.activity_bank_select;
    }

    @Override
    protected void onInitView() {
        appBar.setCenter("选择银行卡");
        appBar.setRight("确定");
        // Does nothing until a card has been tapped. The chosen card goes back under the key
        // bank_obj.
        appBar.setOnRightClickListener(new MyAppBar.OnRightClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter != null && adapter.currentBean != null) {
                    myActivityUtil.stackBackWithObject(adapter.currentBean, "bank_obj");
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and again after returning from BankAddActivity.
        bankCardList(true);
    }

    private void bankCardList(boolean isDialog) {
        new IClientUtil(baseActivity).setDialog(isDialog).bankCardList(new ICallback() {
            @Override
            public void dataSuccess(Object data, String hint) {
                super.dataSuccess(data, hint);
                List<BankBean> bankBeanList = IParserUtil.parseArray(data.toString(), BankBean.class);
                adapter = new BankSelectAdapter(baseActivity, bankBeanList);
                listView.setAdapter(adapter);
                adapter.currentBean = null;
                addFooter();
            }
        });
    }

    private void addFooter() {
        // Guards against a second footer, because this runs after every reload and the ListView
        // keeps its footer between adapters.
        if (listView.getFooterViewsCount() <= 0) {
            View footerView = View.inflate(baseActivity, R.layout.item_bank_add_footer, null);
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myActivityUtil.toActivity(BankAddActivity.class);
                }
            });

            listView.addFooterView(footerView);
        }
    }

}
