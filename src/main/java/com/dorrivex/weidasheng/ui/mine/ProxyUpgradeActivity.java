/*
 * Shows the upgrade levels available to the current user and runs the paid upgrade flow for a
 * chosen level. On start, the user id is sent to getUpGradeRules, and the parsed ProxyBean list is
 * shown through an inner adapter. Each row's button asks the server for a price difference,
 * confirms the amount in a dialog, and then offers two payment routes. Each route requests an
 * order through Upgrade and opens either AlipayActivity or WXPayEntryActivity for a result. When a
 * payment result comes back in onResult carrying a PayBean or WXPayBean, the level list is fetched
 * again so the rows reflect the new state.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.PayBean;
import com.dorrivex.weidasheng.bean.ProxyBean;
import com.dorrivex.weidasheng.bean.WXPayBean;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.MyBaseAdapter;
import com.dorrivex.weidasheng.util.MyLog;
import com.dorrivex.weidasheng.util.StatusBarCompat;
import com.dorrivex.weidasheng.util.demo.AlipayActivity;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.view.MyAppBarTwo;
import com.dorrivex.weidasheng.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

public class ProxyUpgradeActivity extends BaseActivity {
    /**
     * Raw List that each successful fetch replaces with a new parsed list. The adapter is rebuilt
     * around that new list rather than updated in place.
     */
    private List proxyBeanList;

    @BindView(R.id.my_app_bar_two)
    MyAppBarTwo myAppBarTwo;
    @BindView(R.id.agency_rule_listView)
    ListView agencyRuleListView;

    /**
     * Replaced on every successful fetch. The ListView then gets the new instance through
     * setAdapter.
     */
    private ProxyListAdapterextends myAdapter;

    @Override
    protected int inflateView() {
        // The base activity inflates this layout, and the @BindView fields become usable only
        // after that.
        return R.layout.activity_proxy_upgrade;
    }

    /**
     * Sets the title, starts the first fetch of upgrade rules, and tints the status bar. The fetch
     * is asynchronous, so the list stays empty until dataSuccess runs.
     */
    @Override
    protected void onInitView() {
        myAppBarTwo.setCenter("付费充值");
        proxyBeanList = new ArrayList<ProxyBean>();
        // The user id stored in the shared preferences is a string. It is parsed to an int here
        // because the request takes an int.
        new IClientUtil(baseActivity).getUpGradeRules(Integer.parseInt(MyApp.mSP.getUserBean().user_id), new ICallback() {
            @Override
            public void dataSuccess(Object data, String success) {
                super.dataSuccess(data, success);
                // Parses the response text as a JSON array of ProxyBean. Each element becomes one
                // row in the list.
                proxyBeanList = IParserUtil.parseArray(data.toString(), ProxyBean.class);
                myAdapter = new ProxyListAdapterextends(proxyBeanList);
                agencyRuleListView.setAdapter(myAdapter);
            }

            @Override
            public void dataFailure(String error) {
                super.dataFailure(error);
            }
        });

        // Tints the status bar with the yellow title colour so it matches the app bar.
        StatusBarCompat.compat(this, getResources().getColor(R.color.title_yellow2));
    }

    @Override
    protected void onClickView(View v) {
        super.onClickView(v);
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Receives the result of the payment screens opened for a result below. Only an extra named
     * "pay_success" holding a PayBean or a WXPayBean triggers a refresh. A null Intent, a missing
     * extra or any other type leaves the list unchanged.
     */
    @Override
    protected void onResult(Intent data) {
        super.onResult(data);
        if (data != null) {
            Object object = data.getSerializableExtra("pay_success");
            if (object instanceof PayBean) {
                // PayBean results come back from the AlipayActivity route. This branch repeats the
                // same fetch as onInitView so the rows show the upgraded state.
                new IClientUtil(baseActivity).getUpGradeRules(Integer.parseInt(MyApp.mSP.getUserBean().user_id), new ICallback() {
                    @Override
                    public void dataSuccess(Object data, String success) {
                        super.dataSuccess(data, success);
                        proxyBeanList = IParserUtil.parseArray(data.toString(), ProxyBean.class);
                        myAdapter = new ProxyListAdapterextends(proxyBeanList);
                        agencyRuleListView.setAdapter(myAdapter);
                    }

                    @Override
                    public void dataFailure(String error) {
                        super.dataFailure(error);
                    }
                });
            } else if (object instanceof WXPayBean) {
                // WXPayBean results come back from the WXPayEntryActivity route. The refresh is
                // identical to the PayBean branch.
                new IClientUtil(baseActivity).getUpGradeRules(Integer.parseInt(MyApp.mSP.getUserBean().user_id), new ICallback() {
                    @Override
                    public void dataSuccess(Object data, String success) {
                        super.dataSuccess(data, success);
                        proxyBeanList = IParserUtil.parseArray(data.toString(), ProxyBean.class);
                        myAdapter = new ProxyListAdapterextends(proxyBeanList);
                        agencyRuleListView.setAdapter(myAdapter);
                    }

                    @Override
                    public void dataFailure(String error) {
                        super.dataFailure(error);
                    }
                });
            }
        }
    }


    /**
     * Builds one row per upgrade level. Each row shows an icon, a name, a list of rule lines and
     * an upgrade button.
     */
    private class ProxyListAdapterextends extends MyBaseAdapter<ProxyBean> {
        /**
         * Refers to the same list that was passed to the superclass, and getView reads rows from
         * it by position.
         */
        private List<ProxyBean> dataList;

        public ProxyListAdapterextends(List<ProxyBean> list) {
            super(list);
            this.dataList = list;
        }

        /**
         * Recycled rows keep their old rule lines and old click listener. For this reason the rule
         * panel is emptied and the listener is replaced on every call.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A null view means there is no recycled row, so a new row is inflated from
            // item_agency_rule.
            if (view == null) {
                view = View.inflate(baseActivity, R.layout.item_agency_rule, null);
            }
            ImageView agencyRuleIcon = (ImageView) view.findViewById(R.id.agency_rule_icon);
            TextView agencyRuleName = (TextView) view.findViewById(R.id.agency_rule_name);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.rule_content_panel);
            TextView upgradetn = (TextView) view.findViewById(R.id.upgrade_btn);
            // Declared final so the click listener and the nested dialog callbacks can read this
            // row's level and name.
            final ProxyBean data = dataList.get(position);
            agencyRuleName.setText(data.name);
            String[] ruleText;
            // Without this, a recycled row would show the previous item's rule lines followed by
            // the current ones.
            linearLayout.removeAllViews();
            // A null or empty reserve adds no rule lines, and the panel stays empty.
            if (data.reserve != null && !"".equals(data.reserve)) {
                // Rules are separated by the full-width semicolon. For example, "A；B" gives two
                // lines. String.split drops trailing empty pieces, so "A；" gives one line.
                ruleText = data.reserve.split("；");
                for (int i = 0; i < ruleText.length; i++) {
                    View v = View.inflate(baseActivity, R.layout.item_rule_content, null);
                    TextView rule = (TextView) v.findViewById(R.id.agency_rule_text_one);
                    rule.setText(ruleText[i]);
                    linearLayout.addView(v);
                }
                String text = ruleText[0];
            }
            // Only the exact string "0" disables the button. Any other value, null included,
            // enables it.
            upgradetn.setEnabled(!"0".equals(data.isneed_upgrade));

            // Loads the level's icon from its headimg URL into the recycled ImageView, which
            // replaces any previous image.
            MyApp.loadByUrl(data.headimg, agencyRuleIcon);
            // Clicking first fetches the price difference for this level. No dialog appears until
            // that request succeeds.
            upgradetn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the level is sent here. The server works out the amount due, and
                    // dataSuccess reads it from the response.
                    new IClientUtil(baseActivity).getDiffPriceUpgrade(data.level, new ICallback() {
                        @Override
                        public void dataSuccess(Object object, String success) {
                            super.dataSuccess(object, success);
                            // Reads diff_amt as an Integer and turns it into text. For example, 50
                            // becomes "50", and that same string is shown in the message and sent
                            // with either payment request.
                            final String money = (Integer) IParserUtil.getObj("diff_amt", object) + "";
                            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
                            builder.setTitle("升级" + data.name);
                            builder.setMessage("获得" + data.name + "权限，您需要支付升级费用" + money + "元");
                            //为对话框设置肯定Button
                            builder.setPositiveButton("支付", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The confirm button opens a second dialog that picks the
                                    // payment route. Each route sends the same level, user id and
                                    // amount, and they differ only in the pay-type string and the
                                    // screen opened.
                                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(baseActivity);
                                    builder.setMessage("选择支付方式");
                                    builder.setPositiveButton("支付宝", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Sends pay type "2" for this route. It then parses
                                            // the order into a PayBean and passes it to
                                            // AlipayActivity for a result, which later arrives in
                                            // onResult.
                                            new IClientUtil(baseActivity).Upgrade(data.level, Integer.parseInt(MyApp.mSP.getUserBean().user_id), money, "2", new ICallback() {
                                                @Override
                                                public void dataSuccess(Object data, String message) {
                                                    super.dataSuccess(data, message);
                                                    PayBean payBean = IParserUtil.parseObject(data.toString(), PayBean.class);
                                                    MyLog.i("orderInfo=>" + payBean.pay_info);
                                                    //调用支付宝支付
                                                    myActivityUtil.toActivityWithObjectForResult(AlipayActivity.class, payBean);
                                                }
                                            });
                                            // The dialog closes as soon as the request is sent,
                                            // without waiting for it to finish. A failure is
                                            // handled only by the base ICallback.
                                            dialog.cancel();
                                        }
                                    }).setNegativeButton("微信", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Sends pay type "1" for this route. It parses the
                                            // order, then parses its pay_info again as the
                                            // WXPayBean given to WXPayEntryActivity.
                                            new IClientUtil(baseActivity).Upgrade(data.level, Integer.parseInt(MyApp.mSP.getUserBean().user_id), money, "1", new ICallback() {
                                                @Override
                                                public void dataSuccess(Object data, String message) {
                                                    super.dataSuccess(data, message);
                                                    PayBean payBean = IParserUtil.parseObject(data.toString(), PayBean.class);
                                                    MyLog.i("orderInfo=>" + payBean.pay_info);
                                                    // For this route, pay_info holds a nested JSON
                                                    // object rather than a plain order string, so it
                                                    // needs a second parse.
                                                    WXPayBean wxPayBean = IParserUtil.parseObject(payBean.pay_info, WXPayBean.class);
                                                    //调用微信支付
                                                    myActivityUtil.toActivityWithObjectForResult(WXPayEntryActivity.class, wxPayBean);
                                                }
                                            });
                                            dialog.cancel();
                                        }
                                    });
                                    builder.create().show();
                                }
                            }).setNegativeButton("放弃", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Declining simply closes the confirmation dialog, and no
                                    // order is requested.
                                    dialog.cancel();
                                }
                            });
                            // Shows the confirmation dialog, and this builder is the outer one.
                            // The inner payment dialog uses its own builder, created when the user
                            // confirms.
                            builder.create().show();
                        }

                        @Override
                        public void dataFailure(String error) {
                            super.dataFailure(error);
                        }
                    });

                }
            });
            // Returns the same row object it received when one was recycled, now refilled for this
            // position.
            return view;
        }
    }


}
