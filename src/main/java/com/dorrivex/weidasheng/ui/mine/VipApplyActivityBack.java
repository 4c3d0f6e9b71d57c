/*
 * Builds a membership purchase screen. One server call fetches the plan tiers, the upgrade offer
 * and the user's current tier, which fill a tabbed pager of VipApplyFragment pages, an upgrade
 * button and an expiry line. A second call refreshes the profile header and the cached user
 * record. Choosing a plan in a page, or tapping upgrade, stores the plan in vipBean and sets
 * isUpgrade, then opens a pay dialog whose confirm sends either a buy or an upgrade request. A low
 * balance leads to BalanceActivity for a result, and onResult repeats the same request when that
 * screen reports a charge.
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
import com.dorrivex.weidasheng.util.view.MyAppBar;
import com.dorrivex.weidasheng.util.view.MySwipeViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class VipApplyActivityBack extends BaseActivity {


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    MySwipeViewPager viewPager;

    @BindView(R.id.header)
    CircleImageView header;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.vip_date)
    TextView vip_date;
    @BindView(R.id.upgrade)
    TextView upgrade;

    UserBean userBean;

    /**
     * Static, so one reference holds the latest completion dialog; both of that dialog's buttons
     * dismiss whatever dialog this field points to, which is the one most recently created in
     * showPayCompleteDialog.
     */
    static Dialog completeDialog;


    /**
     * Plan the next payment is for: set by a page's pay callback or, for an upgrade, to a bean
     * carrying only a price. userBuy reads its id, and both success paths read its price, so it
     * must be set before showPayDialog runs.
     */
    private VipBean vipBean;
    private UpgradeBean upgradeBean;

    private String charge_type = "2"; // 1:微信, 2:支付宝
    private int is_display = 0;
    private String level = "0";


    /**
     * Chooses which request the pay dialog and onResult send: true after the upgrade button, false
     * after a page's pay callback.
     */
    private boolean isUpgrade = false;

    @Override
    protected int inflateView() {
        return R.layout.activity_vip_apply;
    }

    @Override
    protected void onInitView() {
        appBar.setAppBarTrans();
        appBar.setLeftIcon(R.drawable.back_white);
        appBar.setRight("我的账单");
        ((TextView)appBar.getRightView()).setTextColor(getResources().getColor(R.color.text_white));
        appBar.setOnRightClickListener(new MyAppBar.OnRightClickListener() {
            @Override
            public void onClick(View view) {
               myActivityUtil.toActivity(MyOrderActivity.class);
            }
        });
        // The price response is read as a DataParser holding tiers, upgrade offer and current
        // tier; everything below runs only on success.
        new IClientUtil(baseActivity).vipPrice(new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);
                DataParser dataParser =IParserUtil.parseObject(object.toString(),DataParser.class);
                // Tab titles come only from tiers whose level is "1" or "2". The adapter's count
                // is the title count, so pages follow tier order and stop at that count.
                ArrayList<String> labels = new ArrayList<>();
                for (VipBean bean : dataParser.vip) {
                    if ("1".equals(bean.level)) {
                        labels.add("会员");
                    } else if ("2".equals(bean.level)) {
                        labels.add("代理");
                    }
                }
                upgradeBean = dataParser.upgrade;
                // is_display 0 hides the upgrade button; any other value shows it with the upgrade
                // price.
                is_display = upgradeBean.is_display;

                if (is_display == 0) {
                    upgrade.setVisibility(View.GONE);
                } else {
                    upgrade.setVisibility(View.VISIBLE);
                    upgrade.setText("会员升级(:金币" + upgradeBean.upgrade_money+")");
                    upgrade.setVisibility(View.VISIBLE);
                    upgrade.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The upgrade keeps no plan id: the bean made here carries only the
                            // price, e.g. upgrade_money 30 gives price "30" and the dialog shows
                            // 金币30.
                            isUpgrade = true;
                            VipBean bean = new VipBean();
                            bean.price = upgradeBean.upgrade_money + "";
                            vipBean = bean;
                            showPayDialog();
                        }
                    });
                }

                InfoBean infoBean =dataParser.info;
                // Tier 0 hides the expiry line; tier 1 labels it as member and any other non-zero
                // tier as agent, followed by outdate formatted as year-month-day.
                if (infoBean.level == 0){
                    vip_date.setVisibility(View.GONE);

                }else{
                    vip_date.setVisibility(View.VISIBLE);
                    String type = infoBean.level == 1 ? "会员": "代理";
                    vip_date.setText(type+"到期时间为："+ MyDateUtil.timeStamp2Date(infoBean.outdate, "yyyy-MM-dd"));
                }
                HeaderAdapter adapter = new HeaderAdapter(getSupportFragmentManager(), labels, dataParser.vip, dataParser.upgrade);
                // Keeps up to two pages on each side alive, so with two tabs neither page is
                // rebuilt when swiping.
                viewPager.setOffscreenPageLimit(2);
                viewPager.setAdapter(adapter);

                tabLayout.setupWithViewPager(viewPager);
                // Opens on index 1, which the adapter builds with fragment type 2.
                viewPager.setCurrentItem(1);
            }
        });
        userIndex(false);
    }

    @Override
    @OnClick({})
    protected void onClickView(View view) {
        super.onClickView(view);
        switch (view.getId()) {
        }
    }

    @Override
    protected void onResult(Intent data) {
        super.onResult(data);
        if (data != null) {
            DIYDetailActivity.DiyBuyObj diyBuyObj = (DIYDetailActivity.DiyBuyObj) data.getSerializableExtra("buy_obj");
            if (diyBuyObj.isCharge){
                if (isUpgrade){
                    userUpgrade();
                }else {
                    userBuy();
                }
            }
        }
    }

    //VIP开通界面
    Dialog payDialog;

    /**
     * Builds the pay dialog from vipBean's price. The radio group changes charge_type, which keeps
     * its last value across dialogs, and confirm dismisses the dialog before sending the request
     * chosen by isUpgrade.
     */
    private void showPayDialog() {
        View builderView = baseActivity.getLayoutInflater().inflate(R.layout.dialog_vip_apply_pay, null);
        TextView price = (TextView) builderView.findViewById(R.id.price);
        RadioGroup group = (RadioGroup) builderView.findViewById(R.id.pay_group);
        price.setText("金币" + vipBean.price);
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
        View close = builderView.findViewById(R.id.dialog_remove);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        });
        View pay = builderView.findViewById(R.id.pay);
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
                if (isUpgrade){
                    userUpgrade();
                }else{
                    userBuy();
                }
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
        builder.setView(builderView);
        payDialog = builder.create();
        payDialog.show();
    }

    //用户购买
    private void userBuy() {
        // Sends the plan id with the chosen charge type. On success it shows the completion dialog
        // with the plan price and reloads the profile so balance and tier reflect the purchase.
        new IClientUtil(baseActivity).userBuy(vipBean.id, charge_type, new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);
                MyToastUtil.showToast(baseActivity,message);
                showPayCompleteDialog(vipBean.price);
                userIndex(false);
            }

            @Override
            public void dataFailure(String message) {
                super.dataFailure(message);
                // Only a failure message containing the insufficient-balance text opens the top-up
                // prompt; an empty or other message does nothing more here.
                if (!MyTextUtil.isEmpty(message)){
                    if (message.contains("余额不足")){
                        showCanNotBuyDialog();
                    }
                }
            }
        });
    }

    /**
     * Shows the completion dialog with the given price; its back button also leaves this screen
     * through stackBack, while the close button only dismisses.
     */
    public void showPayCompleteDialog(String priceValue){
        View builderView = baseActivity.getLayoutInflater().inflate(R.layout.dialog_vip_apply_complete, null);
        TextView priceView = (TextView) builderView.findViewById(R.id.price);
        priceView.setText("金币" + priceValue);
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
     * Confirming opens BalanceActivity for a result with a buy object whose isCharge starts false;
     * onResult acts only if that screen returns it set to true.
     */
    private void showCanNotBuyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
        builder.setTitle("提示")
                .setMessage("余额不足, 请先充值");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //购买数据对象
                DIYDetailActivity.DiyBuyObj diyBuyObj = new DIYDetailActivity.DiyBuyObj();
                diyBuyObj.isCharge = false;
                myActivityUtil.toActivityWithObjectForResult(BalanceActivity.class, diyBuyObj);

            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create().show();
    }

    //用户升级
    private void userUpgrade() {
        // Upgrade sends only the charge type; unlike userBuy, every failure opens the top-up
        // prompt, whatever the message.
        new IClientUtil(baseActivity).userUpgrade(charge_type, new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);
                showPayCompleteDialog(vipBean.price);
                userIndex(false);
            }

            @Override
            public void dataFailure(String message) {
                super.dataFailure(message);
                showCanNotBuyDialog();

            }
        });
    }

    //用户首页
    private void userIndex(boolean showDialog) {
        // Fills name, avatar and cover, optionally with a loading dialog; the cover first gets a
        // drawable chosen by author_auth, which homeimg then replaces when non-empty.
        new IClientUtil(baseActivity).setDialog(showDialog).userIndex(new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);
                userBean = IParserUtil.parseObject(object.toString(), UserBean.class);
                if (userBean != null) {
                    nickname.setText(userBean.nickname);
                    if (!MyTextUtil.isEmpty(userBean.headimg)){
                        MyApp.loadByUrl(userBean.headimg,header);
                    }

                    if ("1".equals(userBean.author_auth)) {
                        cover.setImageResource(R.drawable.author_header);
                    } else {
                        cover.setImageResource(R.drawable.user_header);
                    }

                    if (!MyTextUtil.isEmpty(userBean.homeimg)){
                        MyApp.loadByUrl(userBean.homeimg,cover);
                    }


                    //缓存用户信息
                    UserBean bean = MyApp.mSP.getUserBean();
                    // Only money, author_money, author_auth and level are copied onto the stored
                    // user, which is written back as JSON; with no stored user nothing is cached.
                    // VipApplyFragment reads level from this store when it builds its rows.
                    if (bean != null) {
                        bean.money = userBean.money;
                        bean.author_money = userBean.author_money;
                        bean.author_auth = userBean.author_auth;
                        bean.level = userBean.level;
                        String json = JSON.toJSONString(bean);
                        MyApp.mSP.setUserBeanByJson(json);
                    }
                }
            }

            @Override
            public void dataFailure(String message) {
                super.dataFailure(message);
            }
        });
    }


    /**
     * Shape of the price response: vip holds the tiers, each with its own plan list for one page,
     * upgrade the upgrade offer and info the user's tier and expiry.
     */
    static class DataParser extends BaseBean {
        public ArrayList<VipBean> vip;
        public UpgradeBean upgrade;
        public InfoBean info;
    }

    static class InfoBean extends BaseBean {

        /**
         * level : 0
         * 普通
         * <p>
         * level : 1
         * 会员
         */

        public int level;
        public String outdate;
    }
    static class UpgradeBean extends BaseBean {
        public int is_display;

        public int upgrade_money;
    }

    /**
     * Builds one VipApplyFragment per tab from the tier at the same index, passing that tier's
     * plans and position + 1 as the fragment type, so tab 0 gets type 1 and tab 1 gets type 2.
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
            // Each page's pay callback clears isUpgrade and stores the tapped plan before opening
            // the pay dialog.
            return VipApplyFragment.newInstance(vipBeanList.get(position).list, position + 1).setOnPayListener(new VipApplyFragment.OnPayListener() {
                @Override
                public void onPay(VipBean bean) {
                    isUpgrade = false;
                    vipBean = bean;
                    showPayDialog();
                }
            });
        }

        @Override
        public int getCount() {
            return labels.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return labels.get(position);
        }


        /**
         * With no base call, pages are not detached when they leave the offscreen range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }


}
