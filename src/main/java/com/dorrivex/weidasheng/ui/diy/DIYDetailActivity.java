/*
 * Shows one DIY template's detail screen and carries the user from viewing it to opening the
 * maker. On every resume the template is fetched again, which fills the header and price, sets up
 * the video player and reloads the paged latest comments. Like, collect, comment and reward
 * actions call the server and update diyBean and the views in place. Tapping the maker button runs
 * these steps in order: purchase, template detail, a local zip lookup or download, extraction,
 * config parsing and font download, and only then starts DiyMakerActivity with diyBean. diyBean,
 * page, adapterLatest and both font maps are shared by these asynchronous callbacks, so most steps
 * depend on an earlier one having filled them.
 */
package com.dorrivex.weidasheng.ui.diy;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.support.annotation.IdRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.AssetsBean;
import com.dorrivex.weidasheng.bean.BaseBean;
import com.dorrivex.weidasheng.bean.CommentBean;
import com.dorrivex.weidasheng.bean.CoverSizeBean;
import com.dorrivex.weidasheng.bean.DIYBean;
import com.dorrivex.weidasheng.bean.DiyFontBean;
import com.dorrivex.weidasheng.bean.FontBean;
import com.dorrivex.weidasheng.bean.PayBean;
import com.dorrivex.weidasheng.bean.UserBean;
import com.dorrivex.weidasheng.bean.WXPayBean;
import com.dorrivex.weidasheng.ui.mine.AuthorInfoActivity;
import com.dorrivex.weidasheng.ui.mine.BalanceActivity;
import com.dorrivex.weidasheng.ui.mine.SupportListActivity;
import com.dorrivex.weidasheng.util.DimenUtil;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.ListViewHeightUtil;
import com.dorrivex.weidasheng.util.MyDateUtil;
import com.dorrivex.weidasheng.util.MyDimenUtil;
import com.dorrivex.weidasheng.util.MyFileUtil;
import com.dorrivex.weidasheng.util.MyLog;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.OtherShareTool;
import com.dorrivex.weidasheng.util.StatusBarUtil;
import com.dorrivex.weidasheng.util.demo.AlipayActivity;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.network.MyConstant;
import com.dorrivex.weidasheng.util.network.OKClient;
import com.dorrivex.weidasheng.util.view.InteractiveScrollView;
import com.dorrivex.weidasheng.util.view.MyAppBar;
import com.dorrivex.weidasheng.util.view.PopupEditInput;
import com.dorrivex.weidasheng.util.view.PopupShareVideo;
import com.dorrivex.weidasheng.util.view.ProgressUtil;
import com.dorrivex.weidasheng.util.view.SupportPopupWindow;
import com.dorrivex.weidasheng.util.view.player.LandLayoutVideo;
import com.dorrivex.weidasheng.util.view.player.SampleListener;
import com.dorrivex.weidasheng.wxapi.WXPayEntryActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.Call;

public class DIYDetailActivity extends BaseActivity {

    TextView nickname, time, makeCount, likeCount, like, collect;
    ListView listViewHot, listViewLatest;
    View hot_layout, latest_layout;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeLayout;  /*刷新*/
    @BindView(R.id.scrollView)
    InteractiveScrollView scrollView;

    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.level)
    TextView level;
    @BindView(R.id.line)
    View line;

    ImageView header;
    ImageView like_icon;
    ImageView collect_icon;
    View comment;

    RadioGroup radioGroup;

    /*作者操作*/
    @BindView(R.id.reward)
    TextView reward; /*打赏*/
    @BindView(R.id.maker)
    TextView maker;  /*制作*/
    /**
     * Replaced by each diyDetail response and then changed in place by the buy, template detail,
     * download, unzip and like/collect callbacks. It is null until the first response, which is
     * why the share and maker paths check it before use.
     */
    DIYBean diyBean;
    /**
     * Template id passed in when the screen opens. It keys the detail, latest comment and reward
     * requests.
     */
    String diyId;
    UserBean userBean;

    /**
     * Together these gate onConfigurationChanged: rotation only enters or leaves fullscreen while
     * isPlay is true and the activity is not paused. onPause sets isPause and onResume clears it.
     */
    private boolean isPlay = true, isPause = false;

    private LandLayoutVideo detailPlayer;

    /**
     * Passed as the cache flag to the player's setUp in playVideo.
     */
    private boolean cache = true;


    private OrientationUtils orientationUtils;
    private FrameLayout playerLayout;
    /*下载相关*/
    Map<String, FontBean> fontBeanMap = new HashMap<>();

    /**
     * User level as a string. The values "0", "1" and "2" choose between price, gold_price and
     * diamond_price, and its integer value picks the share URL. It stays "0" when no user is
     * stored.
     */
    String vip = "0";
    /**
     * Successful font downloads in the current batch; downloadFont resets it to 0 before starting.
     */
    int countDownload = 0;
    private SupportPopupWindow supportPopupWindow;

    private View player_click;
    DIYDetailCommentAdapter adapterHot;
    List<CommentBean> commentListLatest;
    DIYDetailCommentAdapter adapterLatest;
    /**
     * Assets of type 4 from config.json, rebuilt by each parseConfig call.
     */
    List<AssetsBean> assetsFontList;
    /**
     * Only fonts that are not yet present as .ttf files, keyed by font name, so each missing font
     * is downloaded once.
     */
    private Map<String, DiyFontBean> diyFontBeanMap;
    /**
     * One-based page of latest comments. Refresh, a new detail load and a posted comment set it
     * back to 1; reaching the bottom increments it.
     */
    private int page = 1;


    @Override
    protected int inflateView() {
        return R.layout.activity_diy_detail;
    }

    @Override
    protected void onInitView() {
        // The template id comes from the launching screen. When it is empty the screen shows a
        // toast and goes back, and none of the listeners below are bound.
        diyId = myActivityUtil.getObject(String.class);
        if (MyTextUtil.isEmpty(diyId)) {
            MyToastUtil.showToast(baseActivity, "模板不存在");
            myActivityUtil.stackBack();
        } else {
            /*初始化*/
            userBean = MyApp.mSP.getUserBean();
            if (userBean != null) {
                vip = userBean.level;
            }
            appBar.setRightIcon(R.drawable.icon_forward);
            appBar.setOnRightClickListener(new MyAppBar.OnRightClickListener() {
                @Override
                public void onClick(View view) {
                    if (diyBean != null) {
                        // Users below level 1 share the watermarked video. For example, vip "0"
                        // gives level 0 and watermark_video_url, while "1" or "2" shares the plain
                        // video_url.
                        int level = Integer.parseInt(vip);
                        String videoUrl = MyConstant.RES_URL + diyBean.video_url;
                        if (level < 1) {
                            videoUrl = MyConstant.RES_URL + diyBean.watermark_video_url;
                        }
                        showSharePopup(videoUrl, view);
                    }
                }
            });
            // Requested once at startup without a progress dialog. Its response fills fontBeanMap,
            // which downloadFont reads later in the maker flow.
            fontList();  //获取字体列表

            header = (ImageView) findViewById(R.id.header);
            nickname = (TextView) findViewById(R.id.nickname);
            time = (TextView) findViewById(R.id.date);
            makeCount = (TextView) findViewById(R.id.make_count);
            likeCount = (TextView) findViewById(R.id.like_count);
            like = (TextView) findViewById(R.id.like);
            collect = (TextView) findViewById(R.id.collect);
            radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
            listViewHot = (ListView) findViewById(R.id.listView_hot);
            listViewLatest = (ListView) findViewById(R.id.listView_latest);
            hot_layout = findViewById(R.id.hot_layout);
            latest_layout = findViewById(R.id.latest_layout);

            like_icon = (ImageView) findViewById(R.id.like_icon);
            collect_icon = (ImageView) findViewById(R.id.collect_icon);
            comment = findViewById(R.id.comment);
            comment.setOnClickListener(onClickListener);

            playerLayout = (FrameLayout) findViewById(R.id.player_layout);
            detailPlayer = (LandLayoutVideo) findViewById(R.id.detail_player);
            player_click = findViewById(R.id.player_click);


            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    // Exactly one of the two comment layouts is visible. The shown adapter is
                    // notified so its rows are redrawn after the layout becomes visible.
                    switch (checkedId) {
                        case R.id.rd_hot_comment:
                            latest_layout.setVisibility(View.GONE);
                            hot_layout.setVisibility(View.VISIBLE);
                            if (adapterHot != null) {
                                adapterHot.notifyDataSetChanged();
                            }
                            break;
                        case R.id.rd_latest_comment:
                            latest_layout.setVisibility(View.VISIBLE);
                            hot_layout.setVisibility(View.GONE);
                            if (adapterLatest != null) {
                                adapterLatest.notifyDataSetChanged();
                            }
                            break;
                    }
                }
            });
            swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {

                    // A new page 1 with a null adapter makes diyNewComment build a fresh adapter
                    // from the response instead of appending to the old list.
                    page = 1;
                    adapterLatest = null;
                    diyNewComment();
                }
            });
            scrollView.setOnBottomReachedListener(new InteractiveScrollView.OnBottomReachedListener() {

                @Override
                public void onBottomReached() {
                    MyLog.i("onBottomReached");
                    // Asks for the next page, whose rows are appended. For example, after page 1
                    // is shown, reaching the bottom requests page 2 and adds its comments to
                    // adapterLatest.list.
                    page++;
                    diyNewComment();
                }
            });
            scrollView.setOnTopReachedListener(new InteractiveScrollView.OnTopReachedListener() {

                @Override
                public void onTopReached() {
                    MyLog.i("onTopReached");
                }
            });
            StatusBarUtil.StatusBarLightMode(baseActivity);
            StatusBarUtil.setStatusBarColor(baseActivity, R.color.white);
        }
    }

    /*初始化播放器*/
    private void initPlayer() {
        // initPlayer runs on every detail load, and so on every resume. The previous
        // OrientationUtils listener is released before a new one is created so listeners do not
        // pile up.
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        orientationUtils = new OrientationUtils(this, detailPlayer);
        // Orientation following stays off until onPrepared turns it on, so rotating before
        // playback starts does not switch the screen.
        orientationUtils.setEnable(false);

        detailPlayer.setIsTouchWiget(true);
        //关闭自动旋转
        detailPlayer.setRotateViewAuto(false);
        detailPlayer.setLockLand(false);
        detailPlayer.setShowFullAnimation(false);
        detailPlayer.setNeedLockFull(true);

        detailPlayer.setSeekRatio(1);

        // The fullscreen button is hidden further down, but the double-tap handler still calls
        // performClick on it. That runs this listener, which rotates to landscape and then opens
        // the window fullscreen.
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();

                detailPlayer.startWindowFullscreen(baseActivity, true, true);
            }
        });


        detailPlayer.setStandardVideoAllCallBack(new SampleListener() {
            @Override
            public void onPrepared(String url, Object... objects) {

                super.onPrepared(url, objects);
                //开始播放了才能旋转和全屏
                orientationUtils.setEnable(true);
                isPlay = true;
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                // Leaving fullscreen returns the screen to portrait.
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }

            }
        });

        detailPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });

        //隐藏标题和返回键
        resolveNormalVideoUI();

        //按视频宽高计算播放器尺寸
        CoverSizeBean coverSizeBean = DimenUtil.getAutoSize(baseActivity,
                0, R.dimen.item_diy_detail_height_holder,
                Float.parseFloat(diyBean.frame_width), Float.parseFloat(diyBean.frame_height));
        ViewGroup.LayoutParams params = playerLayout.getLayoutParams();
        params.width = (int) coverSizeBean.width;
        params.height = (int) coverSizeBean.height;
        playerLayout.setLayoutParams(params);

        // The cover is loaded into a center-cropped ImageView that the player shows as its
        // thumbnail before playback.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        MyApp.loadByResUrl(diyBean.cover, imageView);

        detailPlayer.setThumbImageView(imageView);

        detailPlayer.getFullscreenButton().setVisibility(View.GONE);

        ViewGroup.LayoutParams videoParams = detailPlayer.getLayoutParams();
        videoParams.width = (int) coverSizeBean.width;
        videoParams.height = (int) coverSizeBean.height;
        detailPlayer.setLayoutParams(videoParams);

        /*播放视频*/
        playVideo(MyConstant.RES_URL + diyBean.video_url, diyBean.title);
        // Touches on the player_click overlay go through this detector. A double tap clicks the
        // fullscreen button. A single tap is confirmed only after the double-tap window has
        // passed, so a double tap does not also toggle play.
        GestureDetector gestureDetector = new GestureDetector(baseActivity, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent e) {

                 /*双击 全屏*/
                detailPlayer.getFullscreenButton().performClick();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                /*单击 播放*/
                detailPlayer.getStartButton().performClick();
                return true;
            }
        });

        // Setting a click listener makes the overlay clickable. The view then claims ACTION_DOWN
        // even when the detector returns false for it, so the later events of a tap still reach
        // the detector.
        player_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        player_click.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                /*双击全屏，单击播放*/
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    private void showSharePopup(String videoUrl, View view) {
        // The title is read when the popup is built. The URL comes from the caller, which chooses
        // it by user level.
        final String title = diyBean.title;
        new PopupShareVideo(baseActivity)
                .setIsShowCheckbox(false)
                .showMenu(view, new PopupShareVideo.OnSelectListener() {
                    @Override
                    public void onQQ(View view, boolean isEdit) {
                        // QQ and both WeChat targets share the same title, fixed description and
                        // URL, and the boolean picks WeChat friends or moments. Weibo only shows a
                        // toast. isEdit is not used because the checkbox is hidden.
                        OtherShareTool.shareToQQ(baseActivity, title, "微大圣，专业视频DIY软件", videoUrl);
                    }

                    @Override
                    public void onWeibo(View view, boolean isEdit) {
                        MyToastUtil.showToast(baseActivity, "暂未支持微博分享");
                    }

                    @Override
                    public void onWeixinMoument(View view, boolean isEdit) {
                        OtherShareTool.shareToWeChat(baseActivity, false, title, "微大圣，专业视频DIY软件", videoUrl);
                    }

                    @Override
                    public void onWeixinFriends(View view, boolean isEdit) {
                        OtherShareTool.shareToWeChat(baseActivity, true, title, "微大圣，专业视频DIY软件", videoUrl);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the pause flag so rotation handling resumes, and re-enables the maker button that
        // a tap disabled.
        isPause = false;
        maker.setClickable(true);

        // The user is read again on every return, so vip reflects the stored level, for example
        // after a recharge screen.
        userBean = MyApp.mSP.getUserBean();
        if (userBean != null) {
            vip = userBean.level;
        }
        // The template is fetched again with a dialog on each resume. Its callback rebuilds the
        // header, the player and both comment lists, and it replaces diyBean, including is_buy.
        diyDetail(true);  //获取模板详情
    }

    @OnClick({R.id.header_click_holder, R.id.reward_holder, R.id.maker})
    @Override
    protected void onClickView(View view) {
        super.onClickView(view);
        switch (view.getId()) {
            case R.id.header_click_holder: /*进入作者信息*/
                // Opens the author page with the template owner's user_id as the passed object.
                myActivityUtil.toActivityWithObject(AuthorInfoActivity.class, diyBean.user_id);
                break;
            case R.id.reward_holder:  /*打赏*/

                showSupportDialog();
                break;
            case R.id.maker:  /*制作*/
                // The button is disabled so repeated taps cannot start several purchase or
                // download flows. onResume or a cancelled buy dialog enables it again.
                maker.setClickable(false);
                makerDiy();
                break;
        }
    }

    @Override
    protected void onResult(Intent intent) {
        super.onResult(intent);
        if (intent != null) {
            // Only a returned DiyBuyObj whose isCharge is true retries buyDiy. The
            // insufficient-balance dialog in buyDiy sends one with isCharge false to
            // BalanceActivity.
            if (intent.hasExtra("buy_obj")) {
                DiyBuyObj buyObj = (DiyBuyObj) intent.getSerializableExtra("buy_obj");
                if (buyObj.isCharge) {
                    buyDiy();
                }
            }

            // The reward flow passes a PayBean to the Alipay screen and a WXPayBean to the WeChat
            // screen. A returned pay_success of either type opens SupportListActivity without the
            // type4support and video_id extras that the popup's list button adds.
            if (intent.hasExtra("pay_success")) {
                Serializable obj = intent.getSerializableExtra("pay_success");
                if (obj instanceof PayBean) { /*打赏成功*/
                    startActivity(new Intent(this, SupportListActivity.class));
                } else if (obj instanceof WXPayBean) { /*打赏成功*/
                    startActivity(new Intent(this, SupportListActivity.class));
                }
            }
        }

    }

    /*制作模板*/
    private void makerDiy() {
        if (diyBean != null) {
            // is_buy 0 goes through the price dialog and is_buy 1 skips purchase. Any other value
            // does nothing, and the button is enabled again only on the next onResume.
            if (diyBean.is_buy == 0) {  /*未购买*/
                showBuyDialog();
            } else if (1 == diyBean.is_buy) {    /*已购买*/
                diyTplDetail();
            }
        }
    }

    private void showBuyDialog() {
        // The price follows the user's level. For example, vip "2" with diamond_price "5" gives
        // 5.0 and the message "此次购买花费 5.0金币". A level other than "0", "1" or "2" leaves the price
        // at 0, so the template is bought without asking.
        float diyPrice = 0;
        if ("0".equals(vip)) {
            diyPrice = Float.parseFloat(diyBean.price);
        } else if ("1".equals(vip)) {
            diyPrice = Float.parseFloat(diyBean.gold_price);
        } else if ("2".equals(vip)) {
            diyPrice = Float.parseFloat(diyBean.diamond_price);
        }
        /*免费直接购买*/
        if (diyPrice == 0) {
            // A zero price buys at once, with no confirmation dialog.
            buyDiy();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            builder.setTitle("提示").setMessage("此次购买花费 " + diyPrice + "金币");
            builder.setPositiveButton("购买", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    buyDiy();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Cancelling re-enables the maker button so the user can tap it again.
                    maker.setClickable(true);
                }

            }).create().show();
        }
    }

    /*购买DIY*/
    private void buyDiy() {
        // On success is_buy is set locally, so a second tap skips purchase until the next detail
        // load. The flow then continues to the template detail.
        new IClientUtil(baseActivity).buyDiy(diyBean.id, new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);
                MyToastUtil.showToast(baseActivity, message);
                diyBean.is_buy = 1;
                diyTplDetail();
            }

            @Override
            public void dataFailure(String message) {
                super.dataFailure(message);
                // Any failure of the buy request shows the insufficient-balance dialog, whatever
                // message the server returned.
                AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
                builder.setTitle("提示").setMessage("余额不足, 请先充值");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        /*余额不足, 跳转充值*/
                        DiyBuyObj buyObj = new DiyBuyObj();
                        buyObj.isCharge = false;
                        // Opens the balance screen for a result. onResult checks isCharge on the
                        // returned object before buying again.
                        myActivityUtil.toActivityWithObjectForResult(BalanceActivity.class, buyObj);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        maker.setClickable(true);
                    }

                }).create().show();
            }
        });
    }

    /*先判断本地是否存在, 不存在再下载*/
    private void downloadFile() {
        // The zip directory is listed off the UI thread. onPostExecute then picks between a
        // download and extracting the copy already present.
        if (diyBean != null) {
            final ProgressUtil progressUtil = new ProgressUtil(baseActivity);
            new AsyncTask<Void, Void, Boolean>() {//防止阻塞UI
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressUtil.show("正在下载");
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    boolean isExists = false;
                    List<String> zipFileNameList = MyFileUtil.getFileNameList(MyConstant.WDS_ZIP);
                    for (String path : zipFileNameList) {
                        // Matching is by exact file name. For example, key "k1" matches "k1.zip",
                        // zipName becomes "k1" and assetsPath becomes WDS_ASSET + "k1" +
                        // separator.
                        if (path.equals(diyBean.key + ".zip")) {
                            diyBean.zipName = diyBean.key;
                            diyBean.assetsPath = MyConstant.WDS_ASSET + diyBean.zipName + File.separator;
                            isExists = true;
                            break;
                        }
                    }
                    return isExists;
                }

                @Override
                protected void onPostExecute(Boolean isExists) {
                    super.onPostExecute(isExists);
                    progressUtil.dismiss();
                    // A zip already present is extracted again on each run, so the asset folder is
                    // rebuilt from the archive every time the user makes this template.
                    if (!isExists) {
                        downloadZip();
                    } else {
                        try {
                            unzip(new File(MyConstant.WDS_ZIP + diyBean.zipName + ".zip"), new File(diyBean.assetsPath));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute();
        }
    }

    /*下载Zip*/
    private void downloadZip() {
        // The button text is saved before it is replaced by progress such as "42%", so a failed
        // download can put it back and re-enable the button.
        final CharSequence makerText = maker.getText();
        new IClientUtil(baseActivity).downloadZip(diyBean.data, diyBean.key, new OKClient.IDownloadListener() {
            @Override
            public void downloadSuccess(String zipName) {

                // zipName from the downloader names both the archive path under WDS_ZIP and the
                // asset folder under WDS_ASSET, so the downloaded file must sit at WDS_ZIP +
                // zipName + ".zip".
                diyBean.zipName = zipName;
                diyBean.assetsPath = MyConstant.WDS_ASSET + diyBean.zipName + File.separator;
                try {
                    unzip(new File(MyConstant.WDS_ZIP + diyBean.zipName + ".zip"), new File(diyBean.assetsPath));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void update(int percent, int total) {
                maker.setText(percent + "%");
            }

            @Override
            public void downloadFail() {
                maker.setText(makerText);
                maker.setClickable(true);
                MyToastUtil.showToast(baseActivity, "下载失败");
            }
        });

    }

    /*解压*/
    public void unzip(File zipFile, File targetDirectory) {
        // Returns at once. Extraction, config parsing and the next step all happen in the
        // asynchronous task.
        unZipTask(zipFile, targetDirectory);
    }

    private boolean parseConfig() {
        // ui.json is parsed into a JSONObject that maps each control's uiData to its settings.
        // config.json supplies the asset list that is filtered below.
        diyBean.fontJsonObj = JSON.parseObject(MyTextUtil.getJsonFromFile(diyBean.assetsPath + "ui.json"));
        diyBean.configBean = MyTextUtil.getConfigBean(diyBean.assetsPath + "config.json");

        assetsFontList = new ArrayList<>(); //字体
        /*取出assets里是文字的控件*/
        for (AssetsBean assetsBean : diyBean.configBean.assets) {
            // Type 4 marks the text controls, the only assets that need a font.
            if (assetsBean.type == 4) {
                assetsFontList.add(assetsBean);
            }
        }
        /*取出本地还没有的字体*/
        diyFontBeanMap = new HashMap<>();
        for (AssetsBean assetsBean : assetsFontList) {
            // A text asset with no matching entry in ui.json is skipped.
            JSONObject jsonObject = diyBean.fontJsonObj.getJSONObject(assetsBean.uiData);
            if (jsonObject != null) {
                DiyFontBean diyFontBean = IParserUtil.parseObject(jsonObject.toString(), DiyFontBean.class);
                // The map key is the font name, so several text controls using the same missing
                // font produce one download. A font already stored as WDS_FONT + font + ".ttf" is
                // left out.
                if (!diyFontBeanMap.containsKey(diyFontBean.font)) {
                    //文件不存在，则需要下载
                    if (!new File(MyConstant.WDS_FONT + diyFontBean.font + ".ttf").exists()) {
                        diyFontBeanMap.put(diyFontBean.font, diyFontBean);
                    }
                }
            }
        }
        // Returns true when at least one font is missing, and false when every needed font is
        // already on disk.
        boolean isNeedDownloadFont = true;
        if (diyFontBeanMap.size() == 0) {
            isNeedDownloadFont = false;
            //没有字体，执行跳转或刷新UI
        }
        return isNeedDownloadFont;
    }

    private void unZipTask(final File zipFile, final File targetDirectory) {
        // This dialog stays up through extraction and config parsing, and onPostExecute dismisses
        // it.
        final ProgressDialog progressDialog = new ProgressDialog(baseActivity);
        progressDialog.setMessage("正在解压");
        new AsyncTask<Void, Void, Boolean>() {//防止阻塞UI
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog.show();
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                /*递归创建文件夹*/
                if (targetDirectory.exists()) {
                    targetDirectory.delete();
                }
                // mkdirs creates every missing parent of the asset folder.
                targetDirectory.mkdirs();

                ZipInputStream zis = null;
                try {
                    zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
                    ZipEntry ze;
                    int count;
                    byte[] buffer = new byte[8192];
                    // The trailing separator matters for the prefix test below. Without it, a
                    // target "/x/abc" would accept "/x/abc2/f" as inside.
                    String targetPath = targetDirectory.getCanonicalPath() + File.separator;

                    /*解压文件*/
                    while ((ze = zis.getNextEntry()) != null) {
                        File file = new File(targetDirectory, ze.getName());
                        /*跳过指向目标目录之外的条目*/
                        if (!file.getCanonicalPath().startsWith(targetPath)) {
                            continue;
                        }
                        // A directory entry needs its own folder and a file entry needs its
                        // parent. If the folder cannot be created, the exception path below
                        // deletes the zip and reports failure.
                        File dir = ze.isDirectory() ? file : file.getParentFile();
                        if (!dir.isDirectory() && !dir.mkdirs()) {
                            throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());
                        }
                        if (ze.isDirectory()) {
                            continue;
                        }
                        // Each entry is copied in 8192-byte chunks until read returns -1, and the
                        // output is closed in finally even when a write fails.
                        FileOutputStream fout = new FileOutputStream(file);
                        try {
                            while ((count = zis.read(buffer)) != -1) {
                                fout.write(buffer, 0, count);
                            }
                        } finally {
                            fout.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The broken archive goes, so the next tap downloads it again.
                    zipFile.delete();
                    // null marks an extraction failure, kept apart from parseConfig's true and
                    // false results.
                    return null;
                } finally {
                    if (zis != null) {
                        try {
                            zis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // parseConfig runs on this background thread after the stream is closed, only when
                // extraction succeeded. It reads ui.json and config.json from assetsPath, so that path
                // must already be set on diyBean.
                return parseConfig();
            }

            @Override
            protected void onPostExecute(Boolean isNeedDownloadFont) {
                super.onPostExecute(isNeedDownloadFont);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // There are three outcomes: null shows a failure toast and re-enables the maker
                // button, true downloads the missing fonts, and false opens the maker at once.
                if (isNeedDownloadFont == null) {
                    MyToastUtil.showToast(baseActivity, "解压失败");
                    maker.setClickable(true);
                } else if (isNeedDownloadFont) {
                    downloadFont();
                } else {
                    myActivityUtil.toActivityWithObject(DiyMakerActivity.class, diyBean);
                }
            }
        }.execute();
    }

    private void downloadFont() {
        final ProgressDialog progressDialog = new ProgressDialog(baseActivity);
        progressDialog.setMessage("正在下载字体");
        // The dialog blocks the screen until the last font finishes or any one download fails.
        progressDialog.show();

        // The batch size is fixed before the downloads start, and only successes are counted. For
        // example, with three missing fonts the third success dismisses the dialog and opens the
        // maker. A failure only dismisses the dialog, so the count never reaches the batch size
        // and the maker is not opened.
        final int mapSize = diyFontBeanMap.size();
        countDownload = 0;
        for (Map.Entry<String, DiyFontBean> entry : diyFontBeanMap.entrySet()) {
            MyLog.i("font = " + entry.getKey());
            // Download details come from fontBeanMap, looked up by the font name taken from
            // ui.json.
            new IClientUtil(baseActivity).downloadFont(fontBeanMap.get(entry.getKey()), new OKClient.IDownloadListener() {
                @Override
                public void downloadSuccess(String zipName) {
                    countDownload += 1;
                    if (countDownload == mapSize) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        myActivityUtil.toActivityWithObject(DiyMakerActivity.class, diyBean);
                    }
                }

                @Override
                public void update(int percent, int total) {

                }

                @Override
                public void downloadFail() {
                    progressDialog.dismiss();
                }
            });
        }
    }

    /*获取模板详情*/
    private void diyDetail(boolean isDialog) {
        // isDialog controls whether the request shows a progress dialog. onResume passes true.
        new IClientUtil(baseActivity).setDialog(isDialog).diyDetail(diyId, new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);
                // The whole bean is replaced, so values set locally, such as is_buy after buying,
                // give way to the server's values.
                diyBean = IParserUtil.parseObject(object.toString(), DIYBean.class);
                /*热门评论*/
                adapterHot = new DIYDetailCommentAdapter(baseActivity, diyBean.hot_comment);
                listViewHot.setAdapter(adapterHot);
                // The list height is recomputed right after the new adapter is set.
                ListViewHeightUtil.getTotalHeightofListView(listViewHot);
                RadioButton hotBtn = (RadioButton) radioGroup.findViewById(R.id.rd_hot_comment);
                // The tab label shows the hot comment count. For example, 4 comments give "热门评论 /
                // 4".
                hotBtn.setText("热门评论 / " + diyBean.hot_comment.size());
                // initView runs before the comment reload and also sets up the player.
                initView();
                page = 1;
                adapterLatest = null;
                diyNewComment();
            }

            @Override
            public void dataFailure(String message) {
                super.dataFailure(message);
                // The screen closes when the template cannot be loaded.
                myActivityUtil.stackBack();
            }
        });
    }

    /*获取最新评论*/
    private void diyNewComment() {
        new IClientUtil(baseActivity).diyNewComment(diyId, page, new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);
                // The refresh spinner is stopped on success and in both failure callbacks.
                swipeLayout.setRefreshing(false);
                commentListLatest = IParserUtil.parseArray(object.toString(), CommentBean.class);
                // With a null adapter this page becomes the whole list; otherwise it is appended.
                // For example, pages 1 and 2 with 10 comments each give 20 rows and the label
                // "最新评论 / 20".
                if (adapterLatest == null) {
                    adapterLatest = new DIYDetailCommentAdapter(baseActivity, commentListLatest);
                    listViewLatest.setAdapter(adapterLatest);
                } else {
                    adapterLatest.list.addAll(commentListLatest);
                    adapterLatest.notifyDataSetChanged();
                }
                // The height is recomputed 200 ms later, after the ListView has taken the new rows
                // into its layout.
                listViewLatest.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listViewLatest.requestLayout();
                        ListViewHeightUtil.getTotalHeightofListView(listViewLatest);
                    }
                }, 200);
                RadioButton latestBtn = (RadioButton) radioGroup.findViewById(R.id.rd_latest_comment);
                latestBtn.setText("最新评论 / " + adapterLatest.list.size());

            }

            @Override
            public void dataFailure(String message) {
                super.dataFailure(message);
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call call) {
                super.onFailure(call);
                swipeLayout.setRefreshing(false);
            }
        });
    }

    /*模板详情*/
    private void diyTplDetail() {
        new IClientUtil(baseActivity).diyTplDetail(diyBean.tpl_id, new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                // Only key, data, path and tracks are copied into the existing diyBean, so is_buy,
                // prices and the other loaded fields stay as they are. downloadZip later uses data
                // and key, and the local zip lookup uses key.
                DIYBean bean = IParserUtil.parseObject(object.toString(), DIYBean.class);
                diyBean.key = bean.key;
                diyBean.data = bean.data;
                diyBean.path = bean.path;
                diyBean.tracks = bean.tracks;
                downloadFile();  /*模板下载*/
            }

            @Override
            public void dataFailure(String message) {
                super.dataFailure(message);
            }
        });
    }

    /*初始化UI*/
    private void initView() {
        if (diyBean != null) {
            price.setText(diyBean.price + "(VIP:" + diyBean.gold_price + ")" +
                    "金币/次");

            // A bought template shows "已购买". Otherwise the gold icon, level and line depend only
            // on the base price, while the text uses the price for the user's level. For example,
            // vip "1" with price "2" and gold_price "0" shows the icon with "免费".
            if (1 == diyBean.is_buy) {
                price.setText("已购买");
            } else {
                if (Float.parseFloat(diyBean.price) == 0) {
                    icon.setVisibility(View.GONE);
                    level.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                } else {
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageResource(R.drawable.icon_gold);
                    level.setVisibility(View.VISIBLE);
                    level.setTextColor(baseActivity.getResources().getColor(R.color.gold));
                    line.setVisibility(View.VISIBLE);
                }
                float diyPrice = 0;
                if ("0".equals(vip)) {
                    diyPrice = Float.parseFloat(diyBean.price);
                } else if ("1".equals(vip)) {
                    diyPrice = Float.parseFloat(diyBean.gold_price);
                } else if ("2".equals(vip)) {
                    diyPrice = Float.parseFloat(diyBean.diamond_price);
                }
                if (diyPrice == 0) {
                    price.setText("免费");
                } else {
                    price.setText("金币：" + diyPrice);
                }
            }

            appBar.setCenter(diyBean.title);  //标题
            MyApp.loadByUrl(diyBean.headimg, header);
            nickname.setText(diyBean.nickname);  //昵称
            // add_time is turned into a date string with the given pattern.
            time.setText(MyDateUtil.timeStamp2Date(diyBean.add_time, "yyyy-MM-dd HH:mm:ss"));//发布时间
            makeCount.setText(diyBean.make_num + "次制作");//制作次数
            likeCount.setText(diyBean.like_num + "喜欢");//喜欢
            /*初始化图标*/
            like_icon.setOnClickListener(onClickListener);
            collect_icon.setOnClickListener(onClickListener);
            /*初始化打赏人数*/
            reward.setText(diyBean.authorrewardvalue);

            /*初始化点赞/收藏*/
            // 0: 未点赞,未收藏, 1: 点赞,收藏
            if (diyBean.is_like == 0) {
                like.setTextColor(getResources().getColor(R.color.text_black_small));
                like_icon.setImageResource(R.drawable.icon_nice);
            } else {
                like.setTextColor(getResources().getColor(R.color.tint_color));
                like_icon.setImageResource(R.drawable.icon_nice_set);
            }
            if (diyBean.is_collect == 0) {
                collect.setTextColor(getResources().getColor(R.color.text_black_small));
                collect_icon.setImageResource(R.drawable.icon_collection_diy_nor);
            } else {
                collect.setTextColor(getResources().getColor(R.color.tint_color));
                collect_icon.setImageResource(R.drawable.icon_collection_diy_set);
            }
            // Only an exact "0" is replaced, and both sides use the screen width. For example, on
            // a 1080-pixel-wide screen an unknown frame becomes "1080" by "1080", a square player.
            if ("0".equals(diyBean.frame_width)) {
                diyBean.frame_width = MyDimenUtil.getScreenWidth(baseActivity) + "";
            }
            if ("0".equals(diyBean.frame_height)) {
                diyBean.frame_height = MyDimenUtil.getScreenWidth(baseActivity) + "";
            }

            // The player is set up last because initPlayer parses the corrected frame sizes and
            // the cover.
            initPlayer();
        }

    }

    /*评论*/
    private void diyCommentAdd(CharSequence editText) {
        // Empty input only shows a toast and no request is sent.
        if (MyTextUtil.isEmpty(editText)) {
            MyToastUtil.showToast(baseActivity, "评论内容不能为空");
        } else {
            new IClientUtil(baseActivity).diyCommentAdd(diyBean.id, MyTextUtil.getText(editText), new ICallback() {
                @Override
                public void dataSuccess(Object object, String message) {
                    super.dataSuccess(object, message);
                    MyToastUtil.showToast(baseActivity, message);
                    // After posting, the latest list reloads from page 1 so the new comment is
                    // included.
                    page = 1;
                    adapterLatest = null;
                    diyNewComment();// 执行获取最新评论
                }
            });
        }
    }

    /*收藏*/
    private void diyCollectAdd() {
        // Nothing is sent when the template id is empty. Success sets is_collect and the icon; the
        // like count is not touched.
        if (!MyTextUtil.isEmpty(diyBean.id)) {
            new IClientUtil(baseActivity).diyCollectAdd(diyBean.id, new ICallback() {
                @Override
                public void dataSuccess(Object object, String message) {
                    super.dataSuccess(object, message);
                    diyBean.is_collect = 1;
                    collect.setTextColor(getResources().getColor(R.color.tint_color));
                    collect_icon.setImageResource(R.drawable.icon_collection_diy_set);
                }

                @Override
                public void dataFailure(String message) {
                    super.dataFailure(message);
                }
            });
        }
    }

    /*取消收藏*/
    private void diyCollectDel() {
        // Mirrors diyCollectAdd: on success it clears is_collect and restores the unset icon.
        if (!MyTextUtil.isEmpty(diyBean.id)) {
            new IClientUtil(baseActivity).diyCollectDel(diyBean.id, new ICallback() {
                @Override
                public void dataSuccess(Object object, String message) {
                    super.dataSuccess(object, message);
                    diyBean.is_collect = 0;
                    collect.setTextColor(getResources().getColor(R.color.text_black_small));
                    collect_icon.setImageResource(R.drawable.icon_collection_diy_nor);
                }

                @Override
                public void dataFailure(String message) {
                    super.dataFailure(message);
                }
            });
        }
    }

    /*点赞*/
    private void diyLikeAdd() {
        if (!MyTextUtil.isEmpty(diyBean.id)) {
            new IClientUtil(baseActivity).diyLikeAdd(diyBean.id, new ICallback() {
                @Override
                public void dataSuccess(Object object, String message) {
                    super.dataSuccess(object, message);
                    diyBean.is_like = 1;
                    like.setTextColor(getResources().getColor(R.color.tint_color));
                    like_icon.setImageResource(R.drawable.icon_nice_set);
                    // like_num is kept as a string and increased by one locally, for example "12"
                    // becomes "13", without fetching the count again.
                    int likeNum = Integer.parseInt(diyBean.like_num);
                    diyBean.like_num = (likeNum + 1) + "";
                    likeCount.setText(diyBean.like_num + "喜欢");
                }

                @Override
                public void dataFailure(String message) {
                    super.dataFailure(message);
                }
            });
        }
    }

    /*取消点赞*/
    private void diyLikeDel() {
        if (!MyTextUtil.isEmpty(diyBean.id)) {
            new IClientUtil(baseActivity).diyLikeDel(diyBean.id, new ICallback() {
                @Override
                public void dataSuccess(Object object, String message) {
                    super.dataSuccess(object, message);
                    diyBean.is_like = 0;
                    like.setTextColor(getResources().getColor(R.color.text_black_small));
                    like_icon.setImageResource(R.drawable.icon_nice);
                    int likeNum = Integer.parseInt(diyBean.like_num);
                    // The local count does not go below zero, so "0" stays "0".
                    if (likeNum > 0) {
                        likeNum -= 1;
                        diyBean.like_num = likeNum + "";
                    }
                    likeCount.setText(diyBean.like_num + "喜欢");
                }

                @Override
                public void dataFailure(String message) {
                    super.dataFailure(message);
                }
            });
        }
    }

    /*获取字体列表*/
    private void fontList() {
        // No dialog is shown. When the list holds duplicate keys, the first FontBean for each key
        // is kept.
        new IClientUtil(baseActivity).setDialog(false).fontList(new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);
                List<FontBean> fontBeanList = IParserUtil.parseArray(object.toString(), FontBean.class);
                for (FontBean fontBean : fontBeanList) {
                    if (!fontBeanMap.containsKey(fontBean.key)) {
                        fontBeanMap.put(fontBean.key, fontBean);
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The screen returns to portrait first. If backFromWindowFull returns true, this press
        // only left fullscreen and the activity stays open.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses and isPause stops rotation from changing fullscreen while the activity
        // is in the background.
        if (detailPlayer != null) {
            detailPlayer.onVideoPause();
        }
        isPause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player and the orientation listener when the activity ends.
        GSYVideoPlayer.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (!detailPlayer.isIfCurrentIsFullscreen()) {
                    detailPlayer.startWindowFullscreen(baseActivity, true, true);
                }
            } else {
                if (detailPlayer.isIfCurrentIsFullscreen()) {
                    StandardGSYVideoPlayer.backFromWindowFull(this);
                }
                if (orientationUtils != null) {
                    orientationUtils.setEnable(true);
                }
            }
        }
    }

    private void playVideo(String videoUrl, String title) {
        // The previous source is released before the new one is set up. Playback starts 200 ms
        // later through postDelayed.
        detailPlayer.release();
        detailPlayer.setUp(videoUrl, cache, null, title);
        detailPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                detailPlayer.startPlayLogic();
            }
        }, 200);
    }

    private void resolveNormalVideoUI() {
        //隐藏标题和返回键
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
    }

    private void showSupportDialog() {
        // Any open popup is dismissed first, so only one reward popup is shown at a time.
        if (supportPopupWindow != null) {
            supportPopupWindow.dismiss();
        }
        supportPopupWindow = new SupportPopupWindow(this);
        supportPopupWindow.setSupportPopupWindowListener(new SupportPopupWindow.SupportPopupWindowListener() {
            @Override
            public void supportList() {
                Intent intent = new Intent(DIYDetailActivity.this, SupportListActivity.class);
                intent.putExtra("type4support", "2");
                intent.putExtra("video_id", diyBean.id);
                startActivity(intent);
            }

            @Override
            public void submint(final int money) {
                AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
                builder.setMessage("选择支付方式");
                builder.setPositiveButton("支付宝", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The last argument is 2 here and 1 in the WeChat branch. All other
                        // arguments are the same: owner id, chosen amount, 2 and the template id.
                        new IClientUtil(baseActivity).rewardAuthor(diyBean.user_id, money, 2, diyId, 2, new ICallback() { //打赏
                            @Override
                            public void dataSuccess(Object object, String message) {
                                super.dataSuccess(object, message);
                                PayBean payBean = IParserUtil.parseObject(object.toString(), PayBean.class);
                                MyLog.i("orderInfo=>" + payBean.pay_info);
                                // The whole PayBean goes to the Alipay screen for a result.
                                // onResult reacts to a pay_success extra holding a PayBean.
                                myActivityUtil.toActivityWithObjectForResult(AlipayActivity.class,
                                        payBean);
                            }

                            @Override
                            public void dataFailure(String message) {
                                super.dataFailure(message);
                            }
                        });
                        dialog.cancel();
                    }

                }).setNegativeButton("微信", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        new IClientUtil(baseActivity).rewardAuthor(diyBean.user_id, money, 2, diyId, 1, new ICallback() { //打赏
                            @Override
                            public void dataSuccess(Object object, String message) {
                                super.dataSuccess(object, message);
                                PayBean payBean = IParserUtil.parseObject(object.toString(), PayBean.class);
                                // For WeChat, pay_info holds JSON that is parsed into a WXPayBean
                                // before the payment screen opens.
                                WXPayBean wxPayBean = IParserUtil.parseObject(payBean.pay_info, WXPayBean.class);
                                myActivityUtil.toActivityWithObjectForResult(WXPayEntryActivity.class,
                                        wxPayBean);
                            }

                            @Override
                            public void dataFailure(String message) {
                                super.dataFailure(message);
                            }
                        });
                        dialog.cancel();
                    }

                }).create().show();
                // The popup closes as soon as the payment-method dialog is shown.
                supportPopupWindow.dismiss();
            }
        });
        // The popup is anchored at the bottom center of the root view.
        supportPopupWindow.showAtLocation((View) findViewById(R.id.activity_diy_datail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * One listener serves the like icon, the collect icon and the comment view. Each icon toggles
     * from its current flag, so the same tap adds or removes.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.like_icon:
                    if (diyBean.is_like == 1) {
                        diyLikeDel();
                    } else {
                        diyLikeAdd();
                    }
                    break;
                case R.id.collect_icon:
                    if (diyBean.is_collect == 1) {
                        diyCollectDel();
                    } else {
                        diyCollectAdd();
                    }
                    break;
                case R.id.comment:
                    // The comment popup's submit passes its text to diyCommentAdd, which checks
                    // for empty input.
                    new PopupEditInput(baseActivity).setSumitStr("评论").setOnSubmitClick(new PopupEditInput.OnSubmitClick() {
                        @Override
                        public void onSubmit(CharSequence edit) {
                            diyCommentAdd(edit.toString());
                        }
                    }).showPopup(v);
                    break;
            }
        }
    };

    /**
     * Carried as the buy_obj extra to BalanceActivity and read back in onResult, where isCharge
     * true starts buyDiy again.
     */
    public static class DiyBuyObj extends BaseBean {
        public boolean isCharge = false;

    }
}
