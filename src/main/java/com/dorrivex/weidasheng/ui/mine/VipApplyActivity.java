/*
 * Runs the membership purchase screen. On start it sends three independent requests: agent level,
 * membership prices and user profile. The price response builds one tab page per kept entry and
 * can show an upgrade button on the second page. A page's pay callback or the upgrade button
 * stores the target VipBean and isUpgrade in fields and opens the pay dialog, whose pay button
 * sends a purchase or an upgrade with the chosen charge_type. A low balance leads to
 * BalanceActivity for a result, and onResult repeats the same request when the returned object
 * reports a charge; each success refetches the profile.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.AgentBean;
import com.dorrivex.weidasheng.bean.BaseBean;
import com.dorrivex.weidasheng.bean.UserBean;
import com.dorrivex.weidasheng.bean.VipBean;
import com.dorrivex.weidasheng.ui.diy.DIYDetailActivity;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.MyDateUtil;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.view.MyAppBarTwo;
import com.dorrivex.weidasheng.util.view.MySwipeViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 会员申请
 */
public class VipApplyActivity extends BaseActivity {

    @BindView(R.id.my_app_bar_two)
    MyAppBarTwo myAppBarTwo;
    @BindView(R.id.proxy_name)
    TextView proxyame;
    @BindView(R.id.header)
    CircleImageView header;
    @BindView(R.id.vip_level)
    TextView vipLevel;
    @BindView(R.id.vip_date)
    TextView vip_date;
    @BindView(R.id.icon_level)
    ImageView iconLevel;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    MySwipeViewPager viewPager;

    /**
     * Entry being paid for, set just before each showPayDialog call; the dialog price text,
     * userBuy's id and the completion dialog's price all read it later.
     */
    private VipBean vipBean;

    /**
     * Upgrade button taken from the second page; stays null when fewer than two pages are built.
     */
    TextView upgrade;

    /**
     * Kept across dialogs, so the radio choice made in one pay dialog is preselected the next time
     * one opens.
     */
    private String charge_type = "2";// 1微信支付 2支付宝支付

    /**
     * Copied from the price response's upgrade block: 0 hides the upgrade button, any other value
     * shows it.
     */
    private int is_display = 0;
    private UpgradeBean upgradeBean;

    UserBean userBean;
    Dialog payDialog;
    Dialog completeDialog;

    private String level = "0";

    /**
     * Chooses the request that the pay button and onResult send: true means userUpgrade, false
     * means userBuy. Each path sets it before opening the pay dialog.
     */
    private boolean isUpgrade = false;

    @Override
    protected int inflateView() {
        return R.layout.activity_vip_apply;
    }

    /**
     * Pages in display order, filled by the price callback and read by HeaderAdapter.getItem and
     * the upgrade-button lookup; slots with no entry stay null.
     */
    private Fragment[] fragments = new Fragment[2];

    @Override
    protected void onInitView() {
        myAppBarTwo.setRight("我的账单");
        myAppBarTwo.setAppBarTrans();
        myAppBarTwo.setOnRightClickListener(new MyAppBarTwo.OnRightClickListener() {
            @Override
            public void onClick(View view) {
                myActivityUtil.toActivity(MyOrderActivity.class);
            }
        });

        // Fills only the proxy name and level icon. The icon is shown for any level other than
        // "5", and a null level leaves it as laid out.
        new IClientUtil(baseActivity).getUserAgentLevel(new ICallback() {
            @Override
            public void dataSuccess(Object data, String msg) {
                super.dataSuccess(data, msg);

                AgentBean agentBean = IParserUtil.parseObject(data.toString(), AgentBean.class);
                if (agentBean != null) {
                    proxyame.setText(agentBean.name);
                    if (agentBean.level != null && !"5".equals(agentBean.level)) {
                        iconLevel.setVisibility(View.VISIBLE);
                    }
                }


            }
        });

        // This response drives the whole page. It is parsed into DataParser, and its vip list then
        // yields the labels, fragments and adapter in one matching order.
        new IClientUtil(baseActivity).vipPrice(new ICallback() {
            @Override
            public void dataSuccess(Object data, String msg) {
                super.dataSuccess(data, msg);
                DataParser dataParser = IParserUtil.parseObject(data.toString(), DataParser.class);
                ArrayList<String> labels = new ArrayList<>();

                ArrayList<VipBean> tempList = new ArrayList<>();

                // Reverses the server's vip list, keeping only level "1" and "2" entries, so that
                // tabs, labels and fragments use the reversed order. For example, a response of
                // [A, B] becomes [B, A], and B is shown on the first tab.
                for (int i = dataParser.vip.size(); i > 0; i--) {
                    VipBean entry = dataParser.vip.get(i - 1);
                    if ("1".equals(entry.level) || "2".equals(entry.level))
                        tempList.add(entry);
                }

                // From here on dataParser.vip is the filtered, reversed list, so labels, fragments
                // and the adapter all index the same order.
                dataParser.vip = tempList;

                // A tab label is added only for level "1" or "2". getCount uses labels.size(), and
                // only those levels are kept above, so every fragment gets a page. Labels and
                // fragments must stay index-aligned.
                for (VipBean vipBean : dataParser.vip) {
                    if ("1".equals(vipBean.level))
                        labels.add("会员");
                    else if ("2".equals(vipBean.level))
                        labels.add("代理");

                }

                // Kept in a field because the upgrade click listener reads upgrade_money later,
                // after this callback returns.
                upgradeBean = dataParser.upgrade;
                is_display = upgradeBean.is_display;
                InfoBean infoBean = dataParser.info;
                // Level 0 is a plain user and leaves vip_date as laid out. Level 1 reads as member
                // and any other non-zero level as agent; for example, level 1 shows the member
                // label plus outdate formatted as yyyy-MM-dd HH:mm.
                if (infoBean.level == 0) {
                    vipLevel.setText("身份：普通用户");
                } else {
                    vip_date.setVisibility(View.VISIBLE);
                    String levelStr = infoBean.level == 1 ? "会员" : "代理";
                    vipLevel.setText("身份：" + levelStr);
                    vip_date.setText(levelStr + "特权到期时间为：" + MyDateUtil.timeStamp2Date(infoBean.outdate, "yyyy-MM-dd HH:mm"));
                }

                for (int i = 0; i < dataParser.vip.size(); i++) {
                    // Each page gets its entry's list and a 1-based index, so the first page gets
                    // 1 and the second 2. The pay listener clears isUpgrade, so a payment after an
                    // earlier upgrade attempt is sent as a purchase.
                    fragments[i] = VipApplyFragment.newInstance(dataParser.vip.get(i).list, i+1).setOnPayListener(new VipApplyFragment.OnPayListener() {
                        @Override
                        public void onPay(VipBean vipBean) {
                            isUpgrade = false;
                            VipApplyActivity.this.vipBean = vipBean;
                            showPayDialog();
                        }
                    });
                }

                HeaderAdapter headerAdapter = new HeaderAdapter(getSupportFragmentManager(), labels, dataParser.vip, dataParser.upgrade);
                // A limit of 2 keeps neighbouring pages alive; together with the empty
                // destroyItem, the pages in fragments are not torn down while swiping.
                viewPager.setOffscreenPageLimit(2);
                viewPager.setAdapter(headerAdapter);
                // setupWithViewPager reads tab titles through getPageTitle, so labels must be
                // filled before this call.
                tabLayout.setupWithViewPager(viewPager);
                viewPager.setCurrentItem(0);

                // This needs a second fragment to exist, so nothing more is done when the list
                // has fewer than two entries. The upgrade button lives inside that second page.
                if (fragments[1] == null)
                    return;
                upgrade = ((VipApplyFragment) fragments[1]).getUpgrade();

                if (is_display == 0) {
                    upgrade.setVisibility(View.GONE);
                } else {
                    upgrade.setVisibility(View.VISIBLE);
                    upgrade.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Upgrade pays with a new VipBean that carries only a price built from
                            // upgrade_money; for example, 300 becomes "300". No id is set, and
                            // userUpgrade sends none.
                            isUpgrade = true;
                            VipBean vipBean = new VipBean();
                            vipBean.price = "" + upgradeBean.upgrade_money;
                            VipApplyActivity.this.vipBean = vipBean;
                            showPayDialog();
                        }
                    });
                }

            }
        });

        // Loads the profile without a loading dialog, mainly to fill the header image and refresh
        // the stored user.
        userIndex(false);
    }

    /**
     * The upgrade-entry button opens ProxyUpgradeActivity; no other view id is handled here.
     */
    @OnClick(R.id.vip_up_btn)
    @Override
    protected void onClickView(View view) {
        super.onClickView(view);
        switch (view.getId()) {
            case R.id.vip_up_btn:
                myActivityUtil.toActivity(ProxyUpgradeActivity.class);
                break;
        }
    }

    @Override
    protected void onResult(Intent intent) {
        super.onResult(intent);

        if (intent != null) {
            DIYDetailActivity.DiyBuyObj diyBuyObj = (DIYDetailActivity.DiyBuyObj) intent.getSerializableExtra("buy_obj");
            if (diyBuyObj.isCharge) {
                if (isUpgrade)
                    userUpgrade();
                else
                    userBuy();
            }
        }
    }

    /**
     * Builds a new dialog on each call and stores it in payDialog, so the inner listeners can
     * dismiss it. The shown price is vipBean.price after the coin label, and the radio group
     * starts on charge_type and writes any change back to it.
     */
    private void showPayDialog() {
        View builderView = baseActivity.getLayoutInflater().inflate(R.layout.dialog_vip_apply_pay, null);
        TextView price = (TextView) builderView.findViewById(R.id.price);
        RadioGroup group = (RadioGroup) builderView.findViewById(R.id.pay_group);
        price.setText("金币" + vipBean.price);
        group.check("1".equals(charge_type) ? R.id.weixinpay : R.id.aliypay);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.weixinpay:
                        charge_type = "1";
                        break;
                    case R.id.aliypay:
                        charge_type = "2";
                        break;
                }
            }
        });
        builderView.findViewById(R.id.dialog_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        });

        builderView.findViewById(R.id.pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first; then the request chosen by isUpgrade is sent with the
                // current charge_type.
                payDialog.dismiss();
                if (isUpgrade)
                    userUpgrade();
                else
                    userBuy();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
        builder.setView(builderView);
        payDialog = builder.create();
        payDialog.show();
    }

    /**
     * Sends the chosen entry's id and charge_type. On success it shows the server message and a
     * completion dialog with the paid price, then refetches the profile so the stored balance and
     * level change.
     */
    private void userBuy() {
        new IClientUtil(baseActivity).userBuy(vipBean.id, charge_type, new ICallback() {
            @Override
            public void dataSuccess(Object data, String msg) {
                super.dataSuccess(data, msg);
                MyToastUtil.showToast(baseActivity, msg);
                showPayCompleteDialog(vipBean.price);
                userIndex(false);
            }

            @Override
            public void dataFailure(String msg) {
                super.dataFailure(msg);

                // Only a message containing the insufficient-balance text offers a recharge; an
                // empty message or any other failure gets nothing here beyond super.dataFailure.
                if (!MyTextUtil.isEmpty(msg) && msg.contains("余额不足")) {
                    showCanNotBuyDialog();
                }
            }
        });
    }

    /**
     * Public, and shared by purchase and upgrade. The close button only dismisses the dialog,
     * while the back button also leaves this screen through stackBack.
     */
    public void showPayCompleteDialog(String price) {
        View builderView = baseActivity.getLayoutInflater().inflate(R.layout.dialog_vip_apply_complete, null);
        TextView textView = (TextView) builderView.findViewById(R.id.price);
        textView.setText("金币" + price);
        builderView.findViewById(R.id.dialog_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                completeDialog.dismiss();
            }
        });
        builderView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                completeDialog.dismiss();
                myActivityUtil.stackBack();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
        builder.setView(builderView);
        completeDialog = builder.create();
        completeDialog.show();
    }

    /**
     * The confirm button opens BalanceActivity for a result, passing a DiyBuyObj with isCharge
     * false; the cancel button does nothing beyond closing the dialog.
     */
    private void showCanNotBuyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
        builder.setTitle("提示").setMessage("余额不足, 请先充值");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DIYDetailActivity.DiyBuyObj obj = new DIYDetailActivity.DiyBuyObj();
                obj.isCharge = false;
                myActivityUtil.toActivityWithObjectForResult(BalanceActivity.class, obj);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
    }

    /**
     * Unlike userBuy, this sends only charge_type, and any failure shows the recharge prompt
     * whatever its message. On success the completion dialog shows the upgrade price set by the
     * upgrade button.
     */
    private void userUpgrade() {
        new IClientUtil(baseActivity).userUpgrade(charge_type, new ICallback() {
            @Override
            public void dataSuccess(Object data, String msg) {
                super.dataSuccess(data, msg);
                showPayCompleteDialog(vipBean.price);
                userIndex(false);
            }

            @Override
            public void dataFailure(String msg) {
                super.dataFailure(msg);
                showCanNotBuyDialog();
            }
        });
    }

    /**
     * isDialog is passed to setDialog; each call in this class passes false.
     */
    private void userIndex(boolean isDialog) {
        new IClientUtil(baseActivity).setDialog(isDialog).userIndex(new ICallback() {
            @Override
            public void dataSuccess(Object data, String msg) {
                super.dataSuccess(data, msg);
                userBean = IParserUtil.parseObject(data.toString(), UserBean.class);
                if (userBean != null) {
                    if (!MyTextUtil.isEmpty(userBean.headimg)) {
                        // The header image loads only when headimg is non-empty; otherwise the
                        // view keeps its current image.
                        MyApp.loadByUrl(userBean.headimg, header);
                    }
                    // Only money, author_money, author_auth and level are copied into the stored
                    // user, so its other fields are kept. Nothing is written when no local user
                    // exists.
                    UserBean localUserBean = MyApp.mSP.getUserBean();
                    if (localUserBean != null) {
                        localUserBean.money = userBean.money;
                        localUserBean.author_money = userBean.author_money;
                        localUserBean.author_auth = userBean.author_auth;
                        localUserBean.level = userBean.level;
                        MyApp.mSP.setUserBeanByJson(JSON.toJSONString(localUserBean));
                    }
                }
            }

            @Override
            public void dataFailure(String msg) {
                super.dataFailure(msg);
            }
        });
    }

    /**
     * The info block of the price response: the current membership level and an outdate timestamp
     * for its expiry.
     */
    static class InfoBean extends BaseBean {
        public int level;
        public String outdate;
    }


    /**
     * The upgrade block: whether the upgrade button shows, and the amount charged for it.
     */
    static class UpgradeBean extends BaseBean {
        public int is_display;
        public int upgrade_money;
    }

    /**
     * Shape of the price response; after parsing, vip is replaced by the filtered, reversed list.
     */
    static class DataParser extends BaseBean {
        public InfoBean info;
        public UpgradeBean upgrade;
        public ArrayList<VipBean> vip;
    }

    /**
     * ViewPager适配器
     */
    private class HeaderAdapter extends FragmentPagerAdapter {

        ArrayList<String> labels;
        ArrayList<VipBean> vipBeanList;
        UpgradeBean upgradeBean;

        public HeaderAdapter(FragmentManager fm, ArrayList<String> labels, ArrayList<VipBean> vipBeanList, UpgradeBean upgradeBean) {
            super(fm);
            this.labels = labels;
            this.vipBeanList = vipBeanList;
            this.upgradeBean = upgradeBean;
        }

        @Override
        public Fragment getItem(int position) {

            // Returns the fragments built in the price callback rather than creating new ones;
            // position indexes fragments and labels alike.
            return fragments[position];
        }

        @Override
        public int getCount() {
            // The page count comes from labels, which have one entry per kept VipBean, so each
            // position maps to a filled fragments slot.
            return labels.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return labels.get(position);
        }

        // Fragments are kept alive; nothing is destroyed here.
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
