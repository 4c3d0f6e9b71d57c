/*
 * Shows one short video's detail screen. It takes the VideoBean passed in by the launching screen
 * and fetches the full record from the server. It fills the author header, the like and collect
 * state, the hot comments and the player from that record, and loads the latest comments in pages.
 * Like, collect and comment actions call the server and, on success, update videoBean and the
 * matching views in place instead of reloading the screen. The user's level decides whether
 * editing is allowed and whether downloads and shares use the plain or the watermarked video URL.
 * The player code wires fullscreen, rotation and a tap overlay, and the lifecycle methods pause
 * and release the player.
 */
package com.dorrivex.weidasheng.ui.video;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.support.annotation.IdRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.CommentBean;
import com.dorrivex.weidasheng.bean.CoverSizeBean;
import com.dorrivex.weidasheng.bean.UserBean;
import com.dorrivex.weidasheng.bean.VideoBean;
import com.dorrivex.weidasheng.ui.diy.DIYVideoPreviewActivity;
import com.dorrivex.weidasheng.ui.mine.AuthorInfoActivity;
import com.dorrivex.weidasheng.ui.mine.VipApplyActivity;
import com.dorrivex.weidasheng.util.DimenUtil;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.ListViewHeightUtil;
import com.dorrivex.weidasheng.util.MyDateUtil;
import com.dorrivex.weidasheng.util.MyLog;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.OtherShareTool;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.network.MyConstant;
import com.dorrivex.weidasheng.util.network.OKClient;
import com.dorrivex.weidasheng.util.view.InteractiveScrollView;
import com.dorrivex.weidasheng.util.view.MyAppBar;
import com.dorrivex.weidasheng.util.view.PopupEditInput;
import com.dorrivex.weidasheng.util.view.PopupShareVideo;
import com.dorrivex.weidasheng.util.view.ProgressUtil;
import com.dorrivex.weidasheng.util.view.player.LandLayoutVideo;
import com.dorrivex.weidasheng.util.view.player.SampleListener;

import java.util.List;

import okhttp3.Call;

/**
 * 小视频详情
 */

public class VideoDetailActivity extends BaseActivity {


    /**
     * Reports when the user scrolls to the bottom, which loads the next page of latest comments.
     */
    @BindView(R.id.scrollView)
    InteractiveScrollView scrollView;

    // 顶部视图
    ImageView header;
    TextView nickname, time, makeCount, likeCount, maker;
    TextView like, collect;
    View comment;
    ImageView like_icon;
    RadioGroup radioGroup;
    ListView listViewHot, listViewLatest;
    View hot_layout, latest_layout;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeLayout;
    private LandLayoutVideo detailPlayer;
    private FrameLayout player_click;
    private OrientationUtils orientationUtils;
    /**
     * Set again in onPrepared; onConfigurationChanged only switches fullscreen while this is true.
     */
    private boolean isPlay = true;
    /**
     * True between onPause and onResume, so rotations while the screen is in the background do not
     * toggle fullscreen.
     */
    private boolean isPause = false;
    /**
     * Passed to the player's setUp as its cache flag in playVideo.
     */
    private boolean cache = true;
    VideoBean videoBean;
    UserBean userBean;
    /**
     * Membership level of the saved user. It stays 0 when no user is stored, and 0 counts as a
     * non-member in every level check here.
     */
    int level = 0;
    /**
     * Read from the incoming bean before videoDetail replaces videoBean with the parsed server
     * record, so the flag comes from the launching screen.
     */
    boolean isAutoDownload = false;

    @Override
    protected int inflateView() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void onInitView() {

        // The launcher must pass a VideoBean: the next line and videoDetail read it with no null
        // check.
        videoBean = myActivityUtil.getObject(VideoBean.class);
        isAutoDownload = videoBean.isAutoDownload;
        userBean = MyApp.mSP.getUserBean();
        if (userBean != null) {
            // userBean.level must hold a decimal integer, or parseInt throws.
            level = Integer.parseInt(userBean.level);
        }

        appBar.setRightIcon(R.drawable.icon_forward);
        appBar.setOnRightClickListener(new MyAppBar.OnRightClickListener() {
            @Override
            public void onClick(View v) {

                onRightShow(v);
            }
        });
        // 顶部视图
        maker = (TextView) findViewById(R.id.maker);
        comment = findViewById(R.id.comment);
        header = (ImageView) findViewById(R.id.header);
        nickname = (TextView) findViewById(R.id.nickname);
        time = (TextView) findViewById(R.id.date);
        makeCount = (TextView) findViewById(R.id.make_count);
        likeCount = (TextView) findViewById(R.id.like_count);
        like = (TextView) findViewById(R.id.like);
        like_icon = (ImageView) findViewById(R.id.like_icon);
        collect = (TextView) findViewById(R.id.collect);
        radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
        listViewHot = (ListView) findViewById(R.id.listView_hot);
        listViewLatest = (ListView) findViewById(R.id.listView_latest);
        detailPlayer = (LandLayoutVideo) findViewById(R.id.detail_player);
        player_click = (FrameLayout) findViewById(R.id.player_click);

        hot_layout = findViewById(R.id.hot_layout);
        latest_layout = findViewById(R.id.latest_layout);

        // 按钮
        maker.setText("制作");

        // Switches which comment layout is visible. Either adapter may still be null if its
        // request has not returned yet, so each refresh is guarded.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                switch (checkedId) {
                    case R.id.rd_hot_comment:

                        latest_layout.setVisibility(View.GONE);
                        hot_layout.setVisibility(View.VISIBLE);
                        if (adapterHotAdapter != null) {
                            adapterHotAdapter.notifyDataSetChanged();
                        }
                        break;
                    case R.id.rd_latest_comment:

                        latest_layout.setVisibility(View.VISIBLE);
                        hot_layout.setVisibility(View.GONE);
                        if (adapterLatestAdapter != null) {
                            adapterLatestAdapter.notifyDataSetChanged();
                        }
                        break;


                    default:
                        break;
                }
            }
        });

        // The detail and first comment page are requested together, and their responses may come
        // back in either order. Only the detail request shows a loading dialog.
        videoDetail(true);
        videoNewComment();

        // Pull-to-refresh goes back to page 1 and drops the adapter, so the next response builds a
        // fresh list instead of appending to the old one.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                adapterLatestAdapter = null;
                videoNewComment();
            }
        });
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                adapterLatestAdapter = null;
                videoNewComment();
            }
        });
        // Increments page before the request, e.g. page 1 becomes 2, and videoNewComment appends
        // that page's comments to the existing adapter.
        scrollView.setOnBottomReachedListener(new InteractiveScrollView.OnBottomReachedListener() {

            @Override
            public void onBottomReached() {
                MyLog.i("onBottomReached");
                page++;
                videoNewComment();
            }
        });

        scrollView.setOnTopReachedListener(new InteractiveScrollView.OnTopReachedListener() {

            @Override
            public void onTopReached() {
                MyLog.i("onTopReached");
            }
        });
    }

    /**
     * downloadVideo disables the maker button and writes progress into it; returning to the screen
     * restores it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 按钮
        maker.setClickable(true);
        maker.setText("制作");

        // Re-reads the stored user so a level changed while this screen was hidden applies to
        // later edit, download and share checks.
        userBean = MyApp.mSP.getUserBean();
        if (userBean != null) {
            level = Integer.parseInt(userBean.level);
        }

        isPause = false;
    }

    @Override
    @OnClick({R.id.header_click_holder, R.id.maker})
    protected void onClickView(View v) {
        super.onClickView(v);
        switch (v.getId()) {
            case R.id.header_click_holder: // 作者信息
                // Opens the author page, passing only the video's user_id.
                myActivityUtil.toActivityWithObject(AuthorInfoActivity.class, videoBean.user_id);
                break;
            case R.id.maker: // 制作
                downloadVideo();
                break;
        }
    }


    /**
     * Runs only after videoDetail has parsed the server record. The like, collect and comment
     * listeners are attached here, so those controls do nothing until the detail arrives.
     */
    private void initData() {

        if (videoBean != null) {

            appBar.setCenter(videoBean.title);
            MyApp.loadByUrl(videoBean.headimg, header);

            nickname.setText(videoBean.nickname);
            // add_time is handed to MyDateUtil.timeStamp2Date together with the display pattern.
            time.setText(MyDateUtil.timeStamp2Date(videoBean.add_time, "yyyy-MM-dd HH:mm:ss"));
            makeCount.setText(videoBean.make_num + "次制作");
            likeCount.setText(videoBean.like_num + "喜欢");

            like_icon.setOnClickListener(onClickListener);
            collect.setOnClickListener(onClickListener);
            comment.setOnClickListener(onClickListener);

            // is_like == 1 means the current user already likes the video; any other value shows
            // the unliked style.
            if (videoBean.is_like == 1) {
                like_icon.setImageResource(R.drawable.icon_nice_set);
                like.setTextColor(getResources().getColor(R.color.tint_color));
            } else {
                like_icon.setImageResource(R.drawable.icon_nice);
                like.setTextColor(getResources().getColor(R.color.text_black_middle));
            }

            initPlayer(videoBean);
        }

    }

    /**
     * Builds the share popup. Its bottom listener handles download/edit and collect, and its menu
     * listener maps each platform to the position code that share() switches on.
     */
    private void onRightShow(View v) {

        PopupShareVideo videoShare = new PopupShareVideo(baseActivity);
        videoShare.setBean(videoBean);

        videoShare.setIsShowBottom(true).setOnBottomListener(new PopupShareVideo.OnBottomListener() {

            @Override
            public void download(View downlod, final boolean isEdit) {

                //会员才能编辑小视频，不是会员跳转会员
                if (level < 1 && isEdit) {

                    AlertDialog.Builder normalDialog = new AlertDialog.Builder(baseActivity);
                    normalDialog.setTitle("提示")
                            .setMessage("需要开通会员才能编辑小视频\n是否开通会员");
                    normalDialog.setPositiveButton("开通",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    myActivityUtil.toActivity(VipApplyActivity.class);
                                }
                            })
                            .setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                            .create().show();

                } else {

                    // Editing goes through downloadVideo, which opens VideoMakerActivity after the
                    // download finishes.
                    if (isEdit) {
                        downloadVideo();
                    } else {

                        final ProgressUtil progressUtil = new ProgressUtil(baseActivity);
                        progressUtil.show("正在下载视频");
                        // Members save the plain video; for level below 1 the watermarked URL
                        // replaces it.
                        String downloadUrl = videoBean.video_url;
                        if (level < 1) {
                            downloadUrl = videoBean.watermark_video_url;
                        }

                        // On success the listener receives the saved file's name. The path built
                        // below assumes it lies under WDS_VIDEO_TINY_SOURCE.
                        new IClientUtil(baseActivity).downloadVideo(downloadUrl, new OKClient.IDownloadListener() {
                            @Override
                            public void downloadSuccess(final String zipName) {

                                if (progressUtil != null) {
                                    progressUtil.dismiss();
                                }

                                MyLog.i("zipname=>" + zipName);
                                // The media scan runs on its own thread so the saved mp4 appears
                                // in the gallery. The toast below is shown right away and does not
                                // wait for the scan.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DIYVideoPreviewActivity.MediaScanner scanner = new DIYVideoPreviewActivity.MediaScanner(baseActivity);
                                        String[] filePaths = new String[]{MyConstant.WDS_VIDEO_TINY_SOURCE + zipName};
                                        String[] fileTypes = new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp4")};
                                        scanner.scanFiles(filePaths, fileTypes);
                                    }
                                }).start();

                                MyToastUtil.showToast(baseActivity, "小视频已经保存到相册");
                            }

                            @Override
                            public void update(int current, int total) {

                            }

                            @Override
                            public void downloadFail() {

                                // A failed download only closes the progress dialog; no message is
                                // shown.
                                if (progressUtil != null) {
                                    progressUtil.dismiss();
                                }
                            }
                        });
                    }
                }

            }

            @Override
            public void collect(View collect, boolean isEdit) {

                // Branches on the cached is_collect flag and passes the popup's own TextView, so
                // that view's icon is the one updated.
                if (videoBean.is_collect == 1) {
                    videoCollectDel((TextView) collect);
                } else {
                    videoCollectAdd((TextView) collect);
                }

            }
        });
        // Position codes: 1 QQ, 2 Weibo, 3 WeChat moments (shareToWeChat with false), 4 WeChat
        // friends (shareToWeChat with true).
        videoShare.showMenu(v, new PopupShareVideo.OnSelectListener() {

            @Override
            public void onWeixinMoument(View v, boolean isEdit) {
                share(3, videoBean, isEdit);
            }

            @Override
            public void onWeixinFriends(View v, boolean isEdit) {
                share(4, videoBean, isEdit);
            }

            @Override
            public void onWeibo(View v, boolean isEdit) {
                share(2, videoBean, isEdit);
            }

            @Override
            public void onQQ(View v, boolean isEdit) {
                share(1, videoBean, isEdit);
            }

        });
    }

    /**
     * Applies the same membership gate as the popup's download. An edit request downloads and
     * opens the maker; otherwise a link is shared.
     */
    private void share(Integer position, final VideoBean videoBean, boolean isEdit) {

        if (videoBean != null) {

            //会员才能编辑小视频，不是会员跳转会员
            if (level < 1 && isEdit) {

                AlertDialog.Builder normalDialog = new AlertDialog.Builder(baseActivity);
                normalDialog.setTitle("提示")
                        .setMessage("需要开通会员才能编辑小视频\n是否开通会员");
                normalDialog.setPositiveButton("开通",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                myActivityUtil.toActivity(VipApplyActivity.class);
                            }
                        })
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                        .create().show();
            } else {

                if (isEdit) {
                    downloadVideo();
                } else {

                    final String[] url = {""};
                    // Members share the plain video, others the watermarked one, both prefixed
                    // with RES_URL.
                    if (level > 0) {
                        url[0] = MyConstant.RES_URL + videoBean.video_url;
                    } else {
                        url[0] = MyConstant.RES_URL + videoBean.watermark_video_url;
                    }

                    String title = videoBean.title;
                    String titleContent = "微大圣，微信小视频专家";
                    if (!MyTextUtil.isEmpty(url[0])) {

                        // Position 2 only shows a "not supported" toast. Codes outside 1–4 do
                        // nothing.
                        switch (position) {
                            case 1:
                                OtherShareTool.shareToQQ(baseActivity, title, titleContent, url[0]);
                                break;
                            case 2:
                                MyToastUtil.showToast(baseActivity, "暂未支持微博分享");
                                break;
                            case 3:
                                OtherShareTool.shareToWeChat(baseActivity, false, title, titleContent, url[0]);
                                break;
                            case 4:
                                OtherShareTool.shareToWeChat(baseActivity, true, title, titleContent, url[0]);
                                break;
                        }
                    }
                }
            }
        }

    }

    /**
     * 1-based page of the latest-comments list. Refresh and a new comment reset it to 1; reaching
     * the bottom increments it.
     */
    private int page = 1;
    List<CommentBean> commentListLatest;
    VideoDetailCommentAdapter adapterLatestAdapter;
    VideoDetailCommentAdapter adapterHotAdapter;

    /**
     * Fetches one page of latest comments. With no adapter it creates one for that page; otherwise
     * it appends the page. The tab label then shows the running total, e.g. two pages of 10 give
     * "最新评论 / 20". Every callback stops the refresh spinner.
     */
    private void videoNewComment() {

        //page    页数
        new IClientUtil(baseActivity).videoNewComment(videoBean.video_id, page, new ICallback() {
            @Override
            public void dataSuccess(Object data, String msg) {
                super.dataSuccess(data, msg);

                swipeLayout.setRefreshing(false);

                commentListLatest = IParserUtil.parseArray(data.toString(), CommentBean.class);

                //最新评论
                if (adapterLatestAdapter == null) {
                    adapterLatestAdapter = new VideoDetailCommentAdapter(baseActivity, commentListLatest);
                    listViewLatest.setAdapter(adapterLatestAdapter);
                } else {
                    // Appends straight into the adapter's public list field, then tells the
                    // ListView to redraw.
                    adapterLatestAdapter.list.addAll(commentListLatest);
                    adapterLatestAdapter.notifyDataSetChanged();
                }

                //ListView的高度计算实现
                ListViewHeightUtil.getTotalHeightofListView(listViewLatest);

                ((RadioButton) radioGroup.findViewById(R.id.rd_latest_comment)).setText("最新评论 / " + adapterLatestAdapter.list.size());

            }

            @Override
            public void dataFailure(String error) {
                super.dataFailure(error);
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call call) {
                super.onFailure(call);
                swipeLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Downloads the full video and then opens VideoMakerActivity with videoBean. It always uses
     * video_url, whatever the level. The maker button stays unclickable until onResume; a failure
     * resets only its label.
     */
    private void downloadVideo() {

        if (videoBean != null) {

            maker.setClickable(false);
            final ProgressUtil progressUtil = new ProgressUtil(baseActivity);
            progressUtil.show();

            new IClientUtil(baseActivity).downloadVideo(videoBean.video_url, new OKClient.IDownloadListener() {
                @Override
                public void downloadSuccess(String zipName) {

                    if (progressUtil != null) {
                        progressUtil.dismiss();
                    }
                    myActivityUtil.toActivityWithObject(VideoMakerActivity.class, videoBean);
                }

                @Override
                public void update(int current, int total) {
                    // The label shows the raw current value with a percent sign; total is not
                    // used.
                    maker.setText(current + "%");
                }

                @Override
                public void downloadFail() {

                    maker.setText("制作");
                    if (progressUtil != null) {
                        progressUtil.dismiss();
                    }
                }
            });
        }

    }


    /**
     * Keyed by videoBean.id, not the video_id used for the detail and comment requests. With an
     * empty id no request is sent. On success the flag and the passed view's top icon switch to
     * collected.
     */
    private void videoCollectAdd(final TextView collectView) {

        if (!MyTextUtil.isEmpty(videoBean.id)) {
            new IClientUtil(baseActivity).videoCollectAdd(videoBean.id, new ICallback() {
                @Override
                public void dataSuccess(Object data, String msg) {
                    super.dataSuccess(data, msg);


                    MyToastUtil.showToast(baseActivity, msg);
                    videoBean.is_collect = 1;
                    MyTextUtil.setIconTop(collectView, R.drawable.icon_colletion_set);


                }

                @Override
                public void dataFailure(String error) {
                    // Failures only run the base handling; the flag and icon stay as they were.
                    super.dataFailure(error);
                }
            });
        }

    }

    private void videoCollectDel(final TextView collectView) {
        if (!MyTextUtil.isEmpty(videoBean.id)) {
            new IClientUtil(baseActivity).videoCollectDel(videoBean.id, new ICallback() {
                @Override
                public void dataSuccess(Object data, String msg) {
                    super.dataSuccess(data, msg);

                    MyToastUtil.showToast(baseActivity, msg);
                    videoBean.is_collect = 0;
                    MyTextUtil.setIconTop(collectView, R.drawable.icon_colletion);

                }

                @Override
                public void dataFailure(String error) {
                    super.dataFailure(error);
                }
            });
        }

    }

    /**
     * On success it marks the video liked, restyles the icon and text, and adds one to the string
     * like_num, e.g. "12" becomes "13". like_num must parse as an integer.
     */
    private void videoLikeAdd() {

        if (!MyTextUtil.isEmpty(videoBean.id)) {
            new IClientUtil(baseActivity).videoLikeAdd(videoBean.id, new ICallback() {
                @Override
                public void dataSuccess(Object data, String msg) {
                    super.dataSuccess(data, msg);
                    MyToastUtil.showToast(baseActivity, msg);
                    videoBean.is_like = 1;
                    like_icon.setImageResource(R.drawable.icon_nice_set);
                    like.setTextColor(getResources().getColor(R.color.tint_color));
                    int count = Integer.parseInt(videoBean.like_num);
                    videoBean.like_num = (count + 1) + "";
                    likeCount.setText(videoBean.like_num + "喜欢");
                }

                @Override
                public void dataFailure(String error) {
                    super.dataFailure(error);
                }
            });
        }
    }

    /**
     * Decrements only when the count is above 0, so "0" stays "0" rather than going negative.
     */
    private void videoLikeDel() {
        if (!MyTextUtil.isEmpty(videoBean.id)) {
            new IClientUtil(baseActivity).videoLikeDel(videoBean.id, new ICallback() {
                @Override
                public void dataSuccess(Object data, String msg) {
                    super.dataSuccess(data, msg);
                    MyToastUtil.showToast(baseActivity, msg);
                    videoBean.is_like = 0;
                    int count = Integer.parseInt(videoBean.like_num);
                    if (count > 0) {
                        videoBean.like_num = (count - 1) + "";
                    }
                    likeCount.setText(videoBean.like_num + "喜欢");
                    like_icon.setImageResource(R.drawable.icon_nice);
                    like.setTextColor(getResources().getColor(R.color.text_black_middle));
                }

                @Override
                public void dataFailure(String error) {
                    super.dataFailure(error);
                }
            });
        }


    }

    /**
     * isDialog is passed to setDialog for this request. On success videoBean is replaced by the
     * parsed server record, which feeds initData, the player and the hot-comment list.
     */
    private void videoDetail(boolean isDialog) {

        //video_id    视频ID

        new IClientUtil(baseActivity).setDialog(isDialog).videoDetail(videoBean.video_id, new ICallback() {
            @Override
            public void dataSuccess(Object data, String msg) {
                super.dataSuccess(data, msg);

                videoBean = IParserUtil.parseObject(data.toString(), VideoBean.class);
                if (videoBean != null) {

                    // If parsing yields null, this whole block is skipped and the views stay as
                    // laid out.
                    initData();

                    //热门评论
                    adapterHotAdapter = new VideoDetailCommentAdapter(baseActivity, videoBean.hot_comment);
                    listViewHot.setAdapter(adapterHotAdapter);

                    //ListView的高度计算实现
                    ListViewHeightUtil.getTotalHeightofListView(listViewHot);

                    ((RadioButton) radioGroup.findViewById(R.id.rd_hot_comment)).setText("热门评论 / " + videoBean.hot_comment.size());

                    // Auto-download uses the flag captured in onInitView from the incoming bean.
                    if (isAutoDownload) {
                        downloadVideo();
                    }
                }

            }

            @Override
            public void dataFailure(String error) {
                super.dataFailure(error);
            }
        });
    }

    /**
     * Empty text only shows a toast. After a successful post, paging resets and the latest list
     * reloads from page 1. Checking the latest tab then fires the RadioGroup listener, which makes
     * that list visible.
     */
    private void videoCommentAdd(CharSequence s) {
        if (MyTextUtil.isEmpty(s.toString())) {
            MyToastUtil.showToast(baseActivity, "评论内容不能为空");
        } else {
            new IClientUtil(baseActivity).videoCommentAdd(videoBean.id, MyTextUtil.getText(s.toString()), new ICallback() {
                @Override
                public void dataSuccess(Object data, String msg) {
                    super.dataSuccess(data, msg);

                    MyToastUtil.showToast(baseActivity, msg);
                    page = 1;
                    adapterLatestAdapter = null;
                    videoNewComment();
                    radioGroup.check(R.id.rd_latest_comment);

                }
            });
        }
    }

    /**
     * One listener shared by the like icon, collect text and comment view; initData attaches it to
     * all three.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.like_icon:// 喜欢
                    if (videoBean.is_like == 1) {
                        videoLikeDel();
                    } else {
                        videoLikeAdd();
                    }
                    break;

                case R.id.collect:// 收藏
                    if (videoBean.is_collect == 1) {
                        // Passes the page's own collect view, unlike the popup path, which passes
                        // the popup's view.
                        videoCollectDel(collect);
                    } else {
                        videoCollectAdd(collect);
                    }
                    break;

                case R.id.comment:// 评论
                    // Opens an input popup anchored to the tapped view; submitting hands the text
                    // to videoCommentAdd.
                    new PopupEditInput(baseActivity).setSumitStr("评论").setOnSubmitClick(new PopupEditInput.OnSubmitClick() {

                        @Override
                        public void onSubmit(CharSequence s) {
                            videoCommentAdd(s);
                        }
                    }).showPopup(v);

                    break;
            }
        }
    };


    //以下为视频播放相关的代码---------------------------------------------------------------------------------------------------


    private void initPlayer(VideoBean bean) {

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, detailPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        // orientationUtils starts disabled and is enabled in onPrepared, so rotation cannot go
        // fullscreen before playback starts.
        detailPlayer.setIsTouchWiget(true);
        detailPlayer.setRotateViewAuto(false);
        detailPlayer.setLockLand(false);
        detailPlayer.setShowFullAnimation(false);
        detailPlayer.setNeedLockFull(true);

        //调整触摸滑动快进的比例
        detailPlayer.setSeekRatio(1f);

        // The fullscreen button first rotates through orientationUtils, then opens window
        // fullscreen with the action bar and status bar hidden.
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                detailPlayer.startWindowFullscreen(baseActivity, true, true);
            }
        });
        // onQuitFullscreen turns the screen back to portrait through orientationUtils.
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
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }
        });
        // While the player is locked, sensor rotation is turned off; unlocking turns it back on.
        // onConfigurationChanged relies on this.
        detailPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });

        // The title and back button inside the player are hidden.
        resolveNormalVideoUI();

        //自动计算大小
        CoverSizeBean sizeBean = DimenUtil.getAutoSize(baseActivity, 0,
                R.dimen.item_diy_detail_height_holder, Float.parseFloat(bean.frame_width), Float.parseFloat(bean.frame_height));

        // DimenUtil.getAutoSize gets the frame_width and frame_height strings, which must parse as
        // floats.
        int videoWidth = (int) sizeBean.width;
        int videoHeight = (int) sizeBean.height;


        // A zero size falls back to full screen width and half that height, e.g. a 1080-pixel-wide
        // screen gives 1080 × 540.
        if (videoWidth == 0) {
            videoWidth = DimenUtil.getScreenWidth(baseActivity);
        }
        if (videoHeight == 0) {
            videoHeight = (DimenUtil.getScreenWidth(baseActivity)) / 2;
        }

        // Cover thumbnail shown before playback, center-cropped to fill the player.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        MyApp.loadByResUrl(bean.cover, imageView);
        detailPlayer.setThumbImageView(imageView);

        // The player and the player_click overlay get the same size, so the overlay covers the
        // player exactly.
        ViewGroup.LayoutParams playerLayout = detailPlayer.getLayoutParams();
        playerLayout.width = videoWidth;
        playerLayout.height = videoHeight;
        detailPlayer.setLayoutParams(playerLayout);

        ViewGroup.LayoutParams layoutParams = player_click.getLayoutParams();
        layoutParams.width = videoWidth;
        layoutParams.height = videoHeight;
        player_click.setLayoutParams(layoutParams);

        // Playback starts as soon as the player is set up.
        playVideo(MyConstant.RES_URL + bean.video_url, bean.title);

        // A double tap clicks the fullscreen button. A confirmed single tap clicks the start
        // button; the detector waits to rule out a double tap before reporting it.
        final GestureDetector gestureDetector = new GestureDetector(baseActivity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                detailPlayer.getFullscreenButton().performClick();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                detailPlayer.getStartButton().performClick();
                return true;
            }

        });

        // Setting a click listener, even an empty one, makes the overlay clickable.
        player_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Every touch on the overlay goes to the gesture detector, and its return value decides
        // whether the event is consumed.
        player_click.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

    }

    /**
     * Rotates back to portrait first. If backFromWindowFull reports that window fullscreen was
     * closed, back stops there; otherwise the activity handles back as usual.
     */
    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Pausing the video and setting isPause keeps rotations from switching fullscreen while the
     * screen is in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        detailPlayer.onVideoPause();
        isPause = true;
    }

    /**
     * Releases every player instance and the orientation listener when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoPlayer.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    /**
     * While playing and not paused, turning to landscape enters fullscreen if it is not already
     * on. Turning back to portrait leaves fullscreen and re-enables sensor rotation.
     */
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

    /**
     * Releases the current player before setUp loads the new URL. Playback is posted to start 200
     * ms later on the player's message queue.
     */
    private void playVideo(String url, String title) {

        //先释放
        detailPlayer.release();

        detailPlayer.setUp(url, cache, null, title);

        detailPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                detailPlayer.startPlayLogic();
            }
        }, 200);
    }

    /**
     * Only the player's own title and back button are hidden; the app bar still shows the title
     * set in initData.
     */
    private void resolveNormalVideoUI() {
        //隐藏标题和返回键
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
    }


}
