/*
 * Shows the signed-in user's profile page: each resume reloads the profile, the agent level and
 * the recommend income from the server, fills the header views and copies the profile fields into
 * the locally stored user. Clicks open other screens, edit the nickname through a popup, or pick a
 * square-cropped image that is Base64-encoded, uploaded and then set as avatar or cover. Each
 * successful nickname or image change calls userIndex again so the page shows the server's new
 * values. agentBean, filled asynchronously in onResume, decides whether the recommend entry opens
 * the promote screen or an upgrade prompt.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.AgentBean;
import com.dorrivex.weidasheng.bean.UserBean;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.MyFileUtil;
import com.dorrivex.weidasheng.util.MyLog;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.view.MyAppBar;
import com.dorrivex.weidasheng.util.view.PopupEditInput;

/**
 * 我的
 */
public class MineActivity extends BaseActivity {

    @BindView(R.id.contact)
    View contact;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.nickname)
    TextView nickName;
    @BindView(R.id.level)
    TextView level;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.buy)
    TextView buy;
    @BindView(R.id.collect)
    TextView collect;
    @BindView(R.id.profit)
    View profit;
    @BindView(R.id.recommend)
    View recommend;
    @BindView(R.id.vip_apply)
    View vipApply;
    @BindView(R.id.group_layout)
    View groupLayout;
    @BindView(R.id.group_income)
    TextView group_income;
    @BindView(R.id.recommend_income)
    TextView recommend_income;
    @BindView(R.id.author_apply_holder)
    View author_apply_holder;
    @BindView(R.id.author_apply)
    TextView authorApply;
    @BindView(R.id.setting)
    View setting;
    @BindView(R.id.help)
    View help;

    /**
     * Latest profile parsed by userIndex; null until the first response arrives.
     */
    UserBean userBean;
    /**
     * Starts as a fresh instance so the recommend click can read its level before the agent-level
     * request returns; the click handler still checks for null as well.
     */
    private AgentBean agentBean = new AgentBean();


    @Override
    protected int inflateView() {
        return R.layout.activity_mine;
    }

    @Override
    protected void onInitView() {
        // Transparent app bar with a white back icon; the right icon leads to the notification
        // center.
        appBar.setAppBarTrans();
        appBar.setLeftIcon(R.drawable.back_white);
        appBar.setRightIcon(R.drawable.icon_message_center);
        appBar.setOnRightClickListener(new MyAppBar.OnRightClickListener() {
            @Override
            public void onClick(View v) {
                myActivityUtil.toActivity(NotifyCenterActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes changes made on other screens, such as a VIP upgrade,
        // show when the user comes back here.
        userIndex(true);
        new IClientUtil(baseActivity).getUserAgentLevel(new ICallback() {
            @Override
            public void dataSuccess(Object obj, String msg) {
                super.dataSuccess(obj, msg);
                // Replaces the default agentBean, so the recommend click uses the server's level
                // from now on.
                agentBean = IParserUtil.parseObject(obj.toString(), AgentBean.class);
            }
        });
        new IClientUtil(baseActivity).getAccessMoney(new ICallback() {
            @Override
            public void dataSuccess(Object obj, String msg) {
                super.dataSuccess(obj, msg);
                try {
                    // The amount is parsed as a float and cast to int, which truncates toward
                    // zero: "12.9" shows 12 and "-0.5" shows 0. Any exception while reading or
                    // parsing it clears the text.
                    recommend_income.setText("" + (int) Float.parseFloat(IParserUtil.getObj("amount", obj).toString()));
                } catch (Exception e) {
                    recommend_income.setText("");
                }
            }

            @Override
            public void dataFailure(String msg) {
                // On failure the income text keeps whatever it showed before.
                super.dataFailure(msg);
            }
        });
    }

    /**
     * Fetches the profile, with isDialog passed to setDialog, and on success refreshes the stored
     * user and every header view.
     */
    private void userIndex(boolean isDialog) {
        new IClientUtil(baseActivity).setDialog(isDialog).userIndex(new ICallback() {
            @Override
            public void dataSuccess(Object obj, String msg) {
                super.dataSuccess(obj, msg);
                userBean = IParserUtil.parseObject(obj.toString(), UserBean.class);
                // A null parse result skips both the stored-user update and all view updates.
                if (userBean != null) {

                    // Only the listed fields are copied onto the stored user before it is saved
                    // back as JSON; fields not listed, such as is_group, keep their stored values.
                    // With no stored user nothing is saved, but the views are still filled.
                    UserBean userBean1 = MyApp.mSP.getUserBean();
                    if (userBean1 != null) {
                        userBean1.headimg = userBean.headimg;
                        userBean1.nickname = userBean.nickname;
                        userBean1.homeimg = userBean.homeimg;
                        userBean1.money = userBean.money;
                        userBean1.author_money = userBean.author_money;
                        userBean1.author_auth = userBean.author_auth;
                        userBean1.level = userBean.level;
                        userBean1.add_time = userBean.add_time;
                        userBean1.status = userBean.status;
                        userBean1.sign = userBean.sign;
                        userBean1.collect_num = userBean.collect_num;
                        userBean1.buy = userBean.buy;
                        MyApp.mSP.setUserBeanByJson(JSON.toJSONString(userBean1));
                    }

                    nickName.setText(userBean.nickname);
                    // Images load only for non-empty URLs, so an empty URL leaves the previously
                    // shown image in place.
                    if (!MyTextUtil.isEmpty(userBean.headimg)) {
                        MyApp.loadByUrl(userBean.headimg, header);
                    }
                    if (!MyTextUtil.isEmpty(userBean.homeimg)) {
                        MyApp.loadByUrl(userBean.homeimg, cover);
                    }
                    balance.setText(userBean.money);
                    // String concatenation turns the values into text before they reach setText.
                    buy.setText("" + MineActivity.this.userBean.buy);
                    collect.setText("" + MineActivity.this.userBean.collect_num);

                    // Any is_group value other than "0", null included, hides the author-apply
                    // section. With "0" it is shown and the label follows author_auth: "0"
                    // unverified or rejected, "1" verified, "2" pending; any other value hides
                    // just the label while the holder stays visible.
                    if (!"0".equals(userBean.is_group)) {
                        author_apply_holder.setVisibility(View.GONE);
                    } else {
                        author_apply_holder.setVisibility(View.VISIBLE);
                        authorApply.setVisibility(View.VISIBLE);
                        if ("0".equals(MineActivity.this.userBean.author_auth)) {
                            // 未认证或被拒绝
                            authorApply.setText("未认证或被拒绝");
                        } else if ("1".equals(MineActivity.this.userBean.author_auth)) {
                            // 已验证
                            authorApply.setText("已验证");
                        } else if ("2".equals(MineActivity.this.userBean.author_auth)) {
                            // 申请中
                            authorApply.setText("申请中");
                        } else {
                            // The holder stays visible and clickable even though its label is
                            // hidden.
                            authorApply.setVisibility(View.GONE);
                        }
                    }

                    // Level "1" shows a gold icon and level "2" a diamond icon, both with empty
                    // text; "0", null and any other value show the VIP sign-up prompt instead.
                    String levelValue = MineActivity.this.userBean.level;
                    if ("0".equals(levelValue)) {
                        // 普通
                        levelValue = "(点击开通VIP)";
                    } else if ("1".equals(levelValue)) {
                        // 金卡
                        levelValue = "";
                        MyTextUtil.setIconLeft(baseActivity, level, R.drawable.icon_info_gold);
                    } else if ("2".equals(levelValue)) {
                        // 钻石
                        levelValue = "";
                        MyTextUtil.setIconLeft(baseActivity, level, R.drawable.icon_info_dimen);
                    } else {
                        // 普通
                        levelValue = "(点击开通VIP)";
                    }
                    level.setText(levelValue);
                }
            }

            @Override
            public void dataFailure(String msg) {
                super.dataFailure(msg);
            }
        });
    }

    /**
     * ButterKnife routes clicks on all of these ids to onClickView, including proxy_upgrade and
     * recommend_layout, which have no bound fields here.
     */
    @OnClick({R.id.cover, R.id.header, R.id.nickname, R.id.level, R.id.balance, R.id.buy, R.id.collect, R.id.profit, R.id.vip_apply, R.id.proxy_upgrade,
            R.id.group_income, R.id.author_apply_holder, R.id.setting, R.id.help, R.id.contact, R.id.recommend_layout})
    @Override
    protected void onClickView(View v) {
        super.onClickView(v);
        switch (v.getId()) {
            case R.id.header:
            // Header and cover share the picker; the clicked id travels through to uploadImg to
            // choose which image to update.
            case R.id.cover:
                pickeImage(v.getId());
                break;
            case R.id.nickname:
                // The popup starts with the current nickname. Empty input only shows a toast and
                // sends no request; otherwise userSet is called with null as its second argument,
                // and success reloads the profile.
                new PopupEditInput(baseActivity).setSumitStr("提交").setInputContent(MyTextUtil.getText(nickName)).setOnSubmitClick(new PopupEditInput.OnSubmitClick() {
                    @Override
                    public void onSubmit(CharSequence inputContent) {
                        if (MyTextUtil.isEmpty(inputContent))
                            MyToastUtil.showToast(baseActivity, "昵称不能为空");
                        else
                            new IClientUtil(baseActivity).userSet(MyTextUtil.getText(inputContent), null, new ICallback() {
                                @Override
                                public void dataSuccess(Object obj, String msg) {
                                    super.dataSuccess(obj, msg);
                                    userIndex(true);
                                }
                            });
                    }
                }).showPopup(v);
                break;
            // The level text and the vip_apply entry both open the VIP application screen.
            case R.id.level:
                myActivityUtil.toActivity(VipApplyActivity.class);
                break;
            case R.id.balance:
                myActivityUtil.toActivity(BalanceActivity.class);
                break;
            case R.id.buy:
                myActivityUtil.toActivity(BuyedActivity.class);
                break;
            case R.id.collect:
                myActivityUtil.toActivity(MyCollectionActivity.class);
                break;
            case R.id.profit:
                myActivityUtil.toActivity(ProfitActivity.class);
                break;
            case R.id.vip_apply:
                myActivityUtil.toActivity(VipApplyActivity.class);
                break;
            case R.id.proxy_upgrade:
                myActivityUtil.toActivity(ProxyUpgradeActivity.class);
                break;
            case R.id.group_income:
                myActivityUtil.toActivity(GroupIncomeActivity.class);
                break;

            case R.id.author_apply_holder:
                // The author agreement must be accepted first: only the positive button opens
                // AuthorApplyActivity, and cancel just closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
                builder.setTitle("作者使用协议");
                builder.setMessage(getResources().getString(R.string.agrrement));
                builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        myActivityUtil.toActivity(AuthorApplyActivity.class);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).create().show();
                break;

            case R.id.setting:
                myActivityUtil.toActivity(SettingActivity.class);
                break;
            case R.id.help:
                myActivityUtil.toActivity(HelpActivity.class);
                break;
            case R.id.contact:
                myActivityUtil.toActivity(ContactActivity.class);
                break;

            case R.id.recommend_layout:
                // A null agentBean or agent level "5" shows an upgrade prompt whose positive
                // button opens ProxyUpgradeActivity; every other level goes straight to
                // PromoteMoneyActivity.
                if (agentBean == null || "5".equals(agentBean.level)) {
                    AlertDialog.Builder b = new AlertDialog.Builder(baseActivity);
                    b.setMessage("升级代理获得代理权");
                    b.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            myActivityUtil.toActivity(ProxyUpgradeActivity.class);
                        }
                    });
                    b.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    }).create().show();
                    // Returning here skips the promote screen; it leaves the method just as break
                    // would.
                    return;
                }
                myActivityUtil.toActivity(PromoteMoneyActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the gallery for a single image, crops it to a 1:1 ratio with the bottom crop controls
     * hidden, and loads thumbnails with Picasso; viewId is captured for the upload callback.
     */
    private void pickeImage(final int viewId) {
        RxGalleryFinal.with(baseActivity).image().radio().crop().cropWithAspectRatio(1.0f, 1.0f).
                cropHideBottomControls(true).
                imageLoader(ImageLoaderType.PICASSO).subscribe(new RxBusResultSubscriber<ImageRadioResultEvent>() {
            @Override
            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                if (imageRadioResultEvent != null) {
                    // The cropped file, not the original pick, is Base64-encoded and uploaded.
                    String imgPath = imageRadioResultEvent.getResult().getCropPath();
                    MyLog.i("imgPath=>" + imgPath);
                    uploadImg(viewId, MyFileUtil.getBase64(imgPath));
                }
            }
        }).openGallery();
    }

    private void uploadImg(final int viewId, String imgBase64) {
        new IClientUtil(baseActivity).imageUpLoad(imgBase64, new ICallback() {
            @Override
            public void dataSuccess(Object obj, String msg) {
                super.dataSuccess(obj, msg);
                // The upload response is read as a JSONObject and its url field goes to the avatar
                // or cover setter; any other viewId uploads the image but sets nothing.
                String imgUrl = ((JSONObject) obj).getString("url");
                switch (viewId) {
                    case R.id.header:
                        userHeadimgSet(imgUrl);
                        break;

                    case R.id.cover:
                        userHomeimgSet(imgUrl);
                        break;
                }
            }

            @Override
            public void dataFailure(String msg) {
                super.dataFailure(msg);
            }
        });
    }

    /**
     * Saves the uploaded URL as the avatar, then reloads the profile so the header shows the new
     * image.
     */
    private void userHeadimgSet(String imgUrl) {
        new IClientUtil(baseActivity).userHeadimgSet(imgUrl, new ICallback() {
            @Override
            public void dataSuccess(Object obj, String msg) {
                super.dataSuccess(obj, msg);
                userIndex(true);
            }

            @Override
            public void dataFailure(String msg) {
                super.dataFailure(msg);
            }
        });
    }

    /**
     * Saves the uploaded URL as the cover image, then reloads the profile so the page shows it.
     */
    private void userHomeimgSet(String imgUrl) {
        new IClientUtil(baseActivity).userHomeimgSet(imgUrl, new ICallback() {
            @Override
            public void dataSuccess(Object obj, String msg) {
                super.dataSuccess(obj, msg);
                userIndex(true);
            }

            @Override
            public void dataFailure(String msg) {
                super.dataFailure(msg);
            }
        });
    }
}
