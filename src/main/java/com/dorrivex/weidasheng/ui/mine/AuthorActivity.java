/*
 * Shows the signed-in user's profile page and routes its taps. Every onResume calls userIndex,
 * which sends three separate requests: the profile, the group income amount and the agent level.
 * Each callback fills its own views, and the profile is also merged into the UserBean stored in
 * MyApp.mSP. Cover and header taps run a pick, crop, upload and set chain that ends in userIndex
 * again, and the agentBean field decides what a group income tap does. The token, filePath and
 * isCancelled fields are shared by the Qiniu video upload, its progressBar and the back key, which
 * can cancel a running upload.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.kbeanie.multipicker.api.VideoPicker;
import com.kbeanie.multipicker.api.callbacks.VideoPickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenVideo;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.AgentBean;
import com.dorrivex.weidasheng.bean.BaseBean;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * 个人主页-作者
 */
public class AuthorActivity extends BaseActivity{

    /**
     * Request code that onActivityResult compares against to recognise a video chosen from the
     * system picker.
     */
    private static final int SELECT_VIDEO = 1;
    /**
     * Bound to click_holder; userIndex swaps its background between the author and normal header
     * drawables depending on author_auth.
     */
    @BindView(R.id.click_holder) FrameLayout top_bg;
    @BindView(R.id.header) ImageView header;
    @BindView(R.id.cover) ImageView cover;
    @BindView(R.id.nickname) TextView nickName;
    @BindView(R.id.level) TextView level;
    @BindView(R.id.signature) TextView signature;
    @BindView(R.id.balance_holder) View balanceHolder;
    @BindView(R.id.balance) TextView balance;  //余额
    @BindView(R.id.buy_holder) View buyHolder;
    @BindView(R.id.buy) TextView buy;  //购买内容
    @BindView(R.id.collect_holder) View collectHolder;
    @BindView(R.id.collect) TextView collect;  //收藏内容
    @BindView(R.id.profit_layout) View profit_layout;  //收益面板
    @BindView(R.id.profit_account) TextView profitAccount;
    @BindView(R.id.profit) View profit;  //收益
    @BindView(R.id.group_income) TextView group_income;
    @BindView(R.id.contact) View contact;  //联系我们
    @BindView(R.id.help) View help;  //帮助
    @BindView(R.id.setting) View setting;  //设置
    @BindView(R.id.vip_apply) View vipApply;  //vip申请
    @BindView(R.id.author_apply_holder) View author_apply_holder;
    @BindView(R.id.author_apply) TextView authorApply;  //作者申请
    @BindView(R.id.group_layout) View groupLayout;
    @BindView(R.id.proxy_upgrade) View proxyUpgrade;
    @BindView(R.id.upload) View upload;
    @BindView(R.id.gallery) View gallery;
    @BindView(R.id.fans_count) TextView fansCount;
    @BindView(R.id.fangs_layout) View fangs_layout;

    /**
     * Last profile parsed by userIndex; null until the first successful response and replaced on
     * every resume.
     */
    private UserBean userBean;
    /**
     * Set in onInitView and used for the toast shown after an invite code is bound.
     */
    private Context mContext;

    /**
     * Local path of the chosen video, written by the pickVideo callback or onActivityResult and
     * read by uploadToQiniu.
     */
    private String filePath;

    /**
     * True means no upload is running. uploadToQiniu sets it false, a successful completion or the
     * back key sets it true, and the Qiniu cancellation signal polls it, so setting it true stops
     * a running upload.
     */
    boolean isCancelled = true;


    /**
     * Shows upload progress as a whole percentage from 0 to 100; hidden when no upload is running.
     */
    @BindView(R.id.progressbar) DonutProgress progressBar;

    /**
     * Qiniu upload token from appUptokenUrl; while it is null uploadToQiniu does nothing.
     */
    private String token;
    /**
     * Starts as an empty AgentBean so a group income tap before getUserAgentLevel answers still
     * has an object to read; each response replaces it.
     */
    private AgentBean agentBean = new AgentBean();

    @Override
    protected int inflateView() {
        return R.layout.activity_author;
    }

    @Override
    protected void onInitView() {
        // Transparent app bar with a back arrow; the right icon opens the notification center.
        appBar.setAppBarTrans();
        appBar.setLeftIcon(R.drawable.back_white);
        appBar.setRightIcon(R.drawable.icon_message_center);
        appBar.setOnRightClickListener(new MyAppBar.OnRightClickListener() {
            @Override
            public void onClick(View v) {
                myActivityUtil.toActivity(NotifyCenterActivity.class);
            }
        });
        // Assigned before any request is sent, so the callbacks below can use it.
        mContext = this;
        // The upload token is fetched once per activity creation, not on resume, and then kept for
        // the activity's life.
        appUptokenUrl();
        fullScreen(this);
    }

    /**
     * On API 21 and above, content is laid out under the status and navigation bars, and both bars
     * get explicit transparent colors. On API 19 and 20 the translucent window flags are used
     * instead. Below 19 the window is left unchanged.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                //实现沉浸式状态栏的核心方法:
                //设置状态栏为透明色
                //这段代码，是解决4.4和5.0全透明状态栏的方法。源码为5.0下的全透明状态栏的实现
                View decorView = activity.getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;//使用一个标志，来控制状态栏的效果。效果就是如状态栏的图片一样，全屏的效果
                decorView.setSystemUiVisibility(option);//设置是根据上面一行代码的FLAG来实现的
                // setStatusBarColor and setNavigationBarColor only take effect once the window
                // carries this flag, so it must be added before them.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//标记背景
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);//设置状态栏为透明色
                activity.getWindow().setNavigationBarColor(Color.TRANSPARENT);//设置导航栏为透明色
            } else {
                //透明状态栏 透明导航栏
                //这段代码，是解决4.4的全透明StatusBar的方法
                Window window = activity.getWindow();
                WindowManager.LayoutParams winParams = window.getAttributes();
                final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                final int bits2 = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                // OR-ing keeps whatever window flags were already set and only adds the two
                // translucent ones.
                winParams.flags |= bits;
                winParams.flags |= bits2;
                // Changes to winParams reach the window only when they are passed back through
                // setAttributes.
                window.setAttributes(winParams);
            }

        }
    }

    /**
     * Reloading on every resume picks up changes made in other screens, such as a VIP or author
     * application, when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        userIndex();
    }

    /**
     * Sends three requests with no ordering between them. Each callback touches only its own views
     * and fields, so the order in which they answer does not matter.
     */
    private void userIndex() {
        new IClientUtil(baseActivity).userIndex(new ICallback() {
            @Override
            public void dataSuccess(Object object, String msg) {
                super.dataSuccess(object, msg);
                // A null parse result leaves every view as it was.
                userBean = IParserUtil.parseObject(object.toString(), UserBean.class);
                if (userBean != null) {
                    // Only the listed fields are copied into the stored bean, so fields that are
                    // not listed, such as the id used by the gallery tap, keep their stored
                    // values. If no bean is stored, nothing is saved.
                    UserBean localUserBean = MyApp.mSP.getUserBean();
                    if (localUserBean != null) {
                        localUserBean.headimg = userBean.headimg;
                        localUserBean.nickname = userBean.nickname;
                        localUserBean.homeimg = userBean.homeimg;
                        localUserBean.money = userBean.money;
                        localUserBean.author_money = userBean.author_money;
                        localUserBean.author_auth = userBean.author_auth;
                        localUserBean.level = userBean.level;
                        localUserBean.add_time = userBean.add_time;
                        localUserBean.status = userBean.status;
                        localUserBean.sign = userBean.sign;
                        localUserBean.collect_num = userBean.collect_num;
                        localUserBean.buy = userBean.buy;
                        localUserBean.is_group = userBean.is_group;
                        // The merged bean is written back as JSON, so other screens reading
                        // MyApp.mSP see the refreshed values.
                        MyApp.mSP.setUserBeanByJson(JSON.toJSONString(localUserBean));
                    }
                    nickName.setText(userBean.nickname);
                    // An image is loaded only for a non-empty URL; an empty value leaves the
                    // previous image in place.
                    if(!MyTextUtil.isEmpty(userBean.headimg)){
                        MyApp.loadByUrl(userBean.headimg, header);
                    }
                    if(!MyTextUtil.isEmpty(userBean.homeimg)){
                        MyApp.loadByUrl(userBean.homeimg, cover);
                    }
                    signature.setText(userBean.sign);
                    fansCount.setText(userBean.follow_num);
                    balance.setText(userBean.money);
                    // Concatenating with an empty string makes the argument a string, so setText
                    // uses its CharSequence overload.
                    buy.setText(userBean.buy + "");
                    collect.setText(userBean.collect_num + "");
                    profitAccount.setText(userBean.author_money + "");

                    // author_auth "1" (labelled verified below) shows the profit panel, the fans
                    // row and the author header. Any other value hides them and shows the author
                    // application entry instead.
                    if("1".equals(userBean.author_auth)){
                        profit_layout.setVisibility(View.VISIBLE);
                        author_apply_holder.setVisibility(View.GONE);
                        fangs_layout.setVisibility(View.VISIBLE);
                        top_bg.setBackgroundResource(R.drawable.author_header_bg);
                    } else {
                        profit_layout.setVisibility(View.GONE);
                        author_apply_holder.setVisibility(View.VISIBLE);
                        fangs_layout.setVisibility(View.GONE);
                        top_bg.setBackgroundResource(R.drawable.normal_header_bg);
                        authorApply.setVisibility(View.VISIBLE);
                        // The label reads not verified or rejected for "0" and applying for "2";
                        // any other value hides the label.
                        if ("0".equals(userBean.author_auth)) {
                            authorApply.setText("未认证或被拒绝");
                        } else if ("1".equals(userBean.author_auth)) {
                            authorApply.setText("已验证");
                        } else if ("2".equals(userBean.author_auth)) {
                            authorApply.setText("申请中");
                        } else {
                            authorApply.setVisibility(View.GONE);
                        }
                    }

                    // Level "0" or an unknown value shows the prompt to open VIP. Level "1" shows
                    // the gold icon and level "2" the other icon, and in both cases the text is
                    // cleared.
                    String text = userBean.level;
                    if ("0".equals(text)) {
                        text = "(点击开通VIP)";
                    } else if ("1".equals(text)) {
                        text = "";
                        MyTextUtil.setIconLeft(baseActivity, level, R.drawable.icon_info_gold);
                    } else if ("2".equals(text)) {
                        text = "";
                        MyTextUtil.setIconLeft(baseActivity, level, R.drawable.icon_info_dimen);
                    } else {
                        text = "(点击开通VIP)";
                    }
                    level.setText(text);
                }
            }

            @Override
            public void dataFailure(String msg) {
                super.dataFailure(msg);
            }
        });


        new IClientUtil(baseActivity).getAccessMoney(new ICallback() {
            @Override
            public void dataSuccess(Object object, String msg) {
                super.dataSuccess(object, msg);
                try {
                    // The amount is parsed as a float and truncated, so "12.8" shows as 12. A
                    // missing key or a value that is not a number blanks the text.
                    group_income.setText((int)Float.parseFloat(IParserUtil.getObj("amount", object).toString()) + "");
                } catch (Exception e) {
                    group_income.setText("");
                }
            }

            @Override
            public void dataFailure(String msg) {
                super.dataFailure(msg);
            }
        });

        new IClientUtil(baseActivity).getUserAgentLevel(new ICallback() {
            @Override
            public void dataSuccess(Object object, String msg) {
                super.dataSuccess(object, msg);
                // There is no failure override here, so a failed request leaves the previous
                // agentBean in use.
                agentBean = IParserUtil.parseObject(object.toString(), AgentBean.class);
            }
        });

    }

    /**
     * ButterKnife routes taps on the listed views here, and the super call runs before the switch
     * on the view id.
     */
    @Override
    @OnClick({2131689728, 2131689729, 2131689727, 2131689710, 2131689712, 2131689714, 2131689717, 2131689704,
            2131689702, 2131689719, 2131689708, 2131689730, 2131689724, 2131689707, 2131689709, 2131689723, 2131689703,
            2131689725, 2131689705, 2131689721})
    protected void onClickView(final View view) {
        super.onClickView(view);
        switch (view.getId()) {
            // Cover and header both go through pickeImage. The view id travels down to uploadImg,
            // where it decides which image field the uploaded URL updates.
            case R.id.cover:
                pickeImage(view.getId());
                break;
            case R.id.header:
                pickeImage(view.getId());
                break;
            case R.id.fangs_layout:
                myActivityUtil.toActivity(FansActivity.class);
                break;
            case R.id.nickname: {
                // The popup is prefilled with the shown nickname. Empty input is rejected with a
                // toast, so only non-empty text reaches userSet.
                new PopupEditInput(baseActivity).setSumitStr("提交")
                        .setInputContent(MyTextUtil.getText(nickName))
                        .setOnSubmitClick(new PopupEditInput.OnSubmitClick() {

                            @Override
                            public void onSubmit(CharSequence text) {
                                if (MyTextUtil.isEmpty(text)) {
                                    MyToastUtil.showToast(baseActivity, "昵称不能为空");
                                } else {
                                    // Nickname goes in the first userSet argument with null in the
                                    // second; on success userIndex reloads the page.
                                    new IClientUtil(baseActivity).userSet(MyTextUtil
                                            .getText(text), null, new ICallback() {

                                        @Override
                                        public void dataSuccess(Object object, String msg) {
                                            super.dataSuccess(object, msg);
                                            userIndex();
                                        }
                                    });
                                }
                            }
                        }).showPopup(view);
            }
            break;
            case R.id.level: {
                myActivityUtil.toActivity(VipApplyActivity.class);
            }
            break;
            case R.id.signature: {
                // Unlike the nickname, the signature is sent even when empty, in the second
                // userSet argument with null in the first.
                new PopupEditInput(baseActivity).setSumitStr("提交")
                        .setInputContent(MyTextUtil.getText(signature))
                        .setOnSubmitClick(new PopupEditInput.OnSubmitClick() {

                            @Override
                            public void onSubmit(CharSequence text) {
                                new IClientUtil(baseActivity).userSet(null, MyTextUtil
                                        .getText(text), new ICallback() {

                                    @Override
                                    public void dataSuccess(Object object, String msg) {
                                        super.dataSuccess(object, msg);
                                        userIndex();
                                    }
                                });
                            }
                        }).showPopup(view);
            }
            break;
            case R.id.balance_holder: {
                myActivityUtil.toActivity(BalanceActivity.class);
            }
            break;
            case R.id.buy_holder: {
                myActivityUtil.toActivity(BuyedActivity.class);
            }
            break;
            case R.id.collect_holder: {
                myActivityUtil.toActivity(MyCollectionActivity.class);
            }
            break;
            case R.id.profit: {
                myActivityUtil.toActivity(ProfitActivity.class);
            }
            break;
            case R.id.vip_apply: {
                myActivityUtil.toActivity(VipApplyActivity.class);
            }
            break;
            case R.id.proxy_upgrade: {
                myActivityUtil.toActivity(ProxyUpgradeActivity.class);
            }
            break;
            case R.id.group_income: {

                // Both generalize_uid and group equal to "0" means no mentor is bound yet, so the
                // user is asked for an invite code instead of being sent to income.
                if(agentBean.generalize_uid.equals("0") && agentBean.group.equals("0")){
                    AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
                    final EditText inputServer = new EditText(baseActivity);
                    builder.setMessage("请输入邀请码,绑定您的导师");
                    builder.setView(inputServer);
                    builder.setPositiveButton("提交", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The code is sent exactly as typed, including an empty string.
                            String invite_code = inputServer.getText().toString();

                            new IClientUtil(baseActivity).bindInvite(invite_code, new ICallback() {
                                @Override
                                public void dataSuccess(Object object, String msg) {
                                    super.dataSuccess(object, msg);
                                    MyToastUtil.showToast(mContext, msg);
                                    // After a successful bind the agent level is fetched again, so
                                    // the next tap on group income takes the other branch once the
                                    // server reports the binding.
                                    new IClientUtil(baseActivity).getUserAgentLevel(new ICallback() {
                                        @Override
                                        public void dataSuccess(Object object, String msg) {
                                            super.dataSuccess(object, msg);
                                            agentBean = IParserUtil.parseObject(object.toString(), AgentBean.class);
                                            new TagAliasCallback() {
                                                @Override
                                                public void gotResult(int responseCode, String alias, Set<String> tags) {

                                                }
                                            };
                                        }
                                    });
                                }
                            });
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create().show();
                } else {
                    // Goes to the income screen only when the level is not "5" and group parses to
                    // a positive integer. For example, level "3" with group "2" opens
                    // PromoteMoneyActivity, while level "5" or group "0" offers an upgrade. group
                    // must be a decimal integer string for the parse.
                    if(agentBean != null && !"5".equals(agentBean.level) && Integer.parseInt(agentBean.group) > 0){
                        myActivityUtil.toActivity(PromoteMoneyActivity.class);
                    } else {
                        // The upgrade dialog leads to ProxyUpgradeActivity only through its agree
                        // button; cancel just closes it.
                        AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
                        builder.setMessage("升级代理获得代理权");
                        builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                myActivityUtil.toActivity(ProxyUpgradeActivity.class);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create().show();
                    }
                }
            }
            break;
            case R.id.gallery: {
                // Opens the author page with the id from the stored UserBean, so a bean must
                // already be stored in MyApp.mSP.
                myActivityUtil.toActivityWithObject(AuthorInfoActivity.class, MyApp.mSP.getUserBean().id);
            }
            break;
            case R.id.author_apply_holder: {
                // The author agreement text from resources is shown first, and only the agree
                // button continues to AuthorApplyActivity.
                final AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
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
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
            }
            break;
            case R.id.setting: {
                myActivityUtil.toActivity(SettingActivity.class);
            }
            break;
            case R.id.help: {
                myActivityUtil.toActivity(HelpActivity.class);
            }
            break;
            case R.id.contact: {
                myActivityUtil.toActivity(ContactActivity.class);
            }
            break;
            case R.id.upload: {
                // Opens the upload screen without a path, unlike pickVideo, which passes the
                // chosen file path.
                myActivityUtil.toActivity(AffirmUploadVideo.class);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Kept as a field because onActivityResult must hand the picker result back to this same
     * instance through submit.
     */
    VideoPicker videoPicker;

    /**
     * Only the first chosen video is used. Its original path is stored in filePath and passed to
     * AffirmUploadVideo. An empty list and picker errors both leave everything unchanged.
     */
    private void pickVideo() {
        videoPicker = new VideoPicker(baseActivity);
        videoPicker.setVideoPickerCallback(new VideoPickerCallback() {
            @Override
            public void onVideosChosen(List<ChosenVideo> list) {
                if (list != null && list.size() != 0) {
                    ChosenVideo chosenVideo = list.get(0);
                    MyLog.i("chosen video=>" + chosenVideo.getOriginalPath());
                    filePath = chosenVideo.getOriginalPath();
                    MyLog.i("video=>" + filePath);
                    myActivityUtil.toActivityWithObject(AffirmUploadVideo.class, filePath);
                }
            }

            @Override
            public void onError(String s) {

            }
        });
        videoPicker.pickVideo();
    }


    /**
     * Opens a single-choice gallery with a forced square (1 by 1) crop and Picasso loading. The
     * cropped file is read as Base64 and uploaded, and viewId is captured so the result knows
     * which image it replaces.
     */
    private void pickeImage(final int viewId) {
        RxGalleryFinal
                .with(baseActivity)
                .image()
                .radio()
                .crop()
                .cropWithAspectRatio(1, 1)
                .cropHideBottomControls(true)
                .imageLoader(ImageLoaderType.PICASSO)
                .subscribe(new RxBusResultSubscriber<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        if (imageRadioResultEvent != null) {
                            // The crop path is used rather than the original, so the upload is
                            // always the square image.
                            final String imgPath = imageRadioResultEvent.getResult().getCropPath();
                            MyLog.i("imgPath=>" + imgPath);
                            uploadImg(viewId, MyFileUtil.getBase64(imgPath));
                        }
                    }
                })
                .openGallery();

    }


    /**
     * Sends the Base64 image, then reads "url" from the response, which must be a fastjson
     * JSONObject for the cast. The cover id updates the home image, the header id updates the head
     * image, and any other id stops after the upload.
     */
    private void uploadImg(final int viewId, String img_base64) {
        new IClientUtil(baseActivity).imageUpLoad(img_base64, new ICallback() {

            @Override
            public void dataSuccess(Object object, String msg) {
                super.dataSuccess(object, msg);
                JSONObject jsonObject = (JSONObject) object;
                String url = jsonObject.getString("url");
                switch (viewId) {
                    case R.id.cover:
                        userHomeimgSet(url);
                        break;
                    case R.id.header:
                        userHeadimgSet(url);
                        break;
                    default:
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
     * Stores the given URL as the head image despite the parameter name, then reloads the page so
     * the header shows it.
     */
    private void userHeadimgSet(String homeimg) {
        new IClientUtil(baseActivity).userHeadimgSet(homeimg, new ICallback() {

            @Override
            public void dataSuccess(Object object, String msg) {
                super.dataSuccess(object, msg);
                userIndex();
            }

            @Override
            public void dataFailure(String msg) {
                super.dataFailure(msg);
            }
        });
    }

    /**
     * Stores the URL as the home (cover) image, then reloads the page through userIndex.
     */
    private void userHomeimgSet(String homeimg) {
        new IClientUtil(baseActivity).userHomeimgSet(homeimg, new ICallback() {

            @Override
            public void dataSuccess(Object object, String msg) {
                super.dataSuccess(object, msg);
                userIndex();
            }

            @Override
            public void dataFailure(String msg) {
                super.dataFailure(msg);
            }
        });
    }

    /**
     * Shape of the upload token response; only uptoken is read.
     */
    private static class TokenBean extends BaseBean{
        public String uptoken;
    }

    /**
     * Does nothing unless both the token and a file path are present. The object key is the
     * current time in yyyy_MM_dd_HH_mm form, an underscore, a random UUID and ".mp4", so two
     * uploads in the same minute still get different keys.
     */
    private void uploadToQiniu(){
        if(token != null && filePath != null) {
            // Cleared before put so the cancellation signal does not stop the upload as soon as it
            // starts.
            isCancelled = false;
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
            UploadManager uploadManager = new UploadManager();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm");//获取当前时间，进一步转化为字符串
            Date date = new Date();
            String filename = sdf.format(date) + "_" + UUID.randomUUID().toString() + ".mp4";//上传文件的文件名称
            uploadManager.put(filePath, filename, token,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, org.json.JSONObject res) {
                            Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                            // Success sets isCancelled back to true, so the back key leaves the
                            // screen again. After a failure it stays false, and the next back
                            // press only resets it and hides the already hidden bar.
                            if (info.isOK()) {
                                Log.i("qiniu", "Upload Success");
                                isCancelled = true;
                            } else {
                                Log.i("qiniu", "Upload Fail");
                            }
                            progressBar.setVisibility(View.GONE);
                        }
                    }, new UploadOptions(null, null, false,
                            new UpProgressHandler() {
                                public void progress(String key, double percent) {
                                    Log.i("qiniu", key + ": " + percent);
                                    // percent runs from 0 to 1, so 0.42 shows as 42.
                                    progressBar.setProgress((int)(100 * percent));
                                }
                            }, new UpCancellationSignal() {
                        // Polled by the upload manager while uploading; returning true stops the
                        // transfer.
                        public boolean isCancelled() {
                            return isCancelled;
                        }
                    }));
        }
    }

    private void appUptokenUrl(){
        // Requested with the dialog option off. The token is kept only when the response parses;
        // otherwise it stays null.
        new IClientUtil(baseActivity).setDialog(false)
                .appUptokenUrl(new ICallback() {
                    @Override
                    public void dataSuccess(Object obj, String status) {
                        super.dataSuccess(obj, status);
                        TokenBean tokenBean = IParserUtil.parseObject(obj.toString(), TokenBean.class);
                        if(tokenBean != null){
                            token = tokenBean.uptoken;
                        }
                    }

                    @Override
                    public void dataFailure(String msg) {
                        super.dataFailure(msg);
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; a cancelled pick leaves filePath unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_VIDEO) {
                //获取视频路径
                Uri selectedVideoUri = data.getData();
                MyLog.i("uri=>" + selectedVideoUri.toString());
                // The URI is kept only if its text contains "video" and not "images", and the path
                // then comes from Uri.getPath.
                if(!selectedVideoUri.toString().contains("images") && selectedVideoUri.toString().contains("video")) {
                    filePath = selectedVideoUri.getPath();
                    MyLog.i("video=>" + filePath);
                }


            } else if(requestCode == 5333){
                // Hands the result to the picker created in pickVideo, which must have run before
                // this result arrives.
                videoPicker.submit(data);

            }
        }

    }

    /**
     * The back key is always consumed through isCustomBackKey. Other keys report unhandled without
     * calling the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean isRet = false;
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            isRet = isCustomBackKey();
        }
        return isRet;
    }

    /**
     * While an upload runs, the first back press cancels it through the polled flag and hides the
     * progress bar, keeping the screen open. Otherwise it leaves through stackBack. It always
     * returns true.
     */
    private boolean isCustomBackKey() {
        MyLog.i("onBackPressed");
        if(!isCancelled){
            isCancelled = true;
            progressBar.setVisibility(View.GONE);
        } else {
            myActivityUtil.stackBack();
        }
        return true;
    }
}
