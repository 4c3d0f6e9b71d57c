/*
 * Binds a list of video beans to rows that each hold an inline player, an author header, counters
 * and action buttons, and routes row actions to network calls and other screens. withBindHolder
 * fills the text and attaches shared click listeners, tagging each view with its bean so one
 * listener serves every row; it then calls onBindVideoPlayer, which configures the row's player,
 * sizes it through resizeUiSize and calculateImageSize, and attaches a touch listener. That
 * listener records the touched row in currentBean, currentHolder and currentPlayer before feeding
 * the class-wide gestureDetector: a single tap toggles playback and a double tap enters
 * fullscreen. Like, collect, share, download and reward flows gate edit features on level, and the
 * casts of mContext to Activity and BaseActivity require the adapter to be built with a
 * BaseActivity.
 */
package com.dorrivex.weidasheng.ui.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.CoverSizeBean;
import com.dorrivex.weidasheng.bean.PayBean;
import com.dorrivex.weidasheng.bean.UserBean;
import com.dorrivex.weidasheng.bean.VideoBean;
import com.dorrivex.weidasheng.bean.WXPayBean;
import com.dorrivex.weidasheng.ui.diy.DIYVideoPreviewActivity;
import com.dorrivex.weidasheng.ui.mine.AuthorInfoActivity;
import com.dorrivex.weidasheng.ui.mine.SupportListActivity;
import com.dorrivex.weidasheng.ui.mine.VipApplyActivity;
import com.dorrivex.weidasheng.util.DimenUtil;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.MyActivityUtil;
import com.dorrivex.weidasheng.util.MyDateUtil;
import com.dorrivex.weidasheng.util.MyLog;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.OtherShareTool;
import com.dorrivex.weidasheng.util.demo.AlipayActivity;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.network.MyConstant;
import com.dorrivex.weidasheng.util.network.OKClient;
import com.dorrivex.weidasheng.util.view.PopupShareVideo;
import com.dorrivex.weidasheng.util.view.PopupSupport;
import com.dorrivex.weidasheng.util.view.ProgressUtil;
import com.dorrivex.weidasheng.util.view.SupportPopupWindow;
import com.dorrivex.weidasheng.util.view.player.SampleListener;
import com.dorrivex.weidasheng.wxapi.WXPayEntryActivity;

import java.util.List;

public class VideoAdapter extends easyRegularAdapter<VideoBean, ItemVideoBinder> {
    /**
     * Created with the application context and shared by all rows; it reads the current* fields
     * that the row touch listener sets just before each event, so it always acts on whichever row
     * was touched last.
     */
    final GestureDetector gestureDetector = new GestureDetector(MyApp.getInstance(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            MyLog.i("double");
            // The double-tap event callback fires for each event of the second tap, so the
            // ACTION_UP check clicks fullscreen once per double tap. The button is hidden, but
            // performClick still runs its listener, which calls resolveFullBtn.
            if (currentPlayer != null && e.getActionMasked() == MotionEvent.ACTION_UP) {
                currentPlayer.getFullscreenButton().performClick();
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            MyLog.i("single");
            if (currentPlayer != null && currentBean != null) {
                // Clicking the start button toggles the shared player for this row; the row state
                // is copied into finals because the current* fields can switch to another row
                // before the delayed check runs.
                currentPlayer.getStartButton().performClick();
                final VideoBean tappedBean = currentBean;
                final ItemVideoBinder tappedHolder = currentHolder;
                final StandardGSYVideoPlayer tappedPlayer = currentPlayer;
                // After 2000 ms the play is counted only if the video is still playing, so a tap
                // that paused it, or a playback stopped within that time, adds nothing.
                currentPlayer.getStartButton().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // GSYVideoManager is one player shared by all rows, so this also checks
                        // that the tapped row still owns playback and still shows the tapped video.
                        if (GSYVideoManager.instance().getMediaPlayer().isPlaying()
                                && GSYVideoManager.instance().getPlayPosition() == tappedPlayer.getPlayPosition()
                                && tappedHolder.video_holder.getTag() == tappedBean) {
                            videoPlayNumAdd(tappedHolder, tappedBean);
                        }
                    }
                }, 2000);
            }
            return true;
        }
    });
    /**
     * Passed to setPlayTag for every row's player.
     */
    public static final String TAG = "RecyclerView2List";
    /**
     * The hosting activity; resizeUiSize casts it to Activity.
     */
    private Context mContext;
    /**
     * Membership level of the logged-in user, 0 when no user is stored; values below 1 get
     * watermarked URLs and are blocked from the edit flows.
     */
    int level = 0;
    private UserBean userBean;
    private SupportPopupWindow supportPopupWindow;
    /**
     * Row last touched in a video area, filled by the touch listener from the view tags; all three
     * stay null until the first touch, which the gesture callbacks check for.
     */
    private VideoBean currentBean;
    private ItemVideoBinder currentHolder;
    private StandardGSYVideoPlayer currentPlayer;
    public interface ShowMenuListener {
        void show(float x, float y);
    }

    public ShowMenuListener showMenuListener;

    /**
     * Reads the stored user once, so level reflects the user at construction time;
     * Integer.parseInt throws if userBean.level is not a decimal integer.
     */
    public VideoAdapter(Context context, List<VideoBean> beans) {
        super(beans);
        mContext = context;
        userBean = MyApp.mSP.getUserBean();
        if (userBean != null) {
            level = Integer.parseInt(userBean.level);
        }
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.item_video;
    }

    @Override
    protected ItemVideoBinder newViewHolder(View view) {
        // Normal rows pass true to ItemVideoBinder, while the header and footer holders below pass
        // false.
        return new ItemVideoBinder(view, true);
    }

    @Override
    public long generateHeaderId(int position) {
        // Every position reports the same header id, 0.
        return 0;
    }

    @Override
    protected void withBindHolder(final ItemVideoBinder holder, final VideoBean data, final int position) {
        // Views served by a class-level listener carry the bean as their tag, so the listener
        // recovers which video was clicked from the view alone.
        holder.header.setTag(data);
        holder.header.setOnClickListener(onHeaderClick);
        MyApp.loadByUrl(data.headimg, holder.header);
        // An empty title hides the title view; visibility is set in both branches because recycled
        // rows keep the state left by their previous bean. A null title throws here.
        if (data.title.equals("")) {
            holder.video_title.setVisibility(View.GONE);
        } else {
            holder.video_title.setVisibility(View.VISIBLE);
            holder.video_title.setText(data.title);
        }
        holder.nickname.setText(data.nickname);
        holder.comment.setText(data.comment_num);
        holder.play_count.setText("播放次数:" + " " + data.play_num);
        // duration is a whole number of seconds held as a string and formatted by secToTime; a
        // non-numeric value throws NumberFormatException.
        holder.video_lenght.setText(MyDateUtil.secToTime(Integer.parseInt(data.duration)));
        holder.support.setText(data.authorrewardvalue);
        holder.good.setText(data.like_num);
        holder.good.setTag(data);
        holder.good.setOnClickListener(onGoodClick);
        // is_like 0 shows the plain icon and any other value the set icon, matching the toggle in
        // onGoodClick.
        if (data.is_like == 0) {
            MyTextUtil.setIconLeft(mContext, holder.good, R.drawable.icon_nice);
        } else {
            MyTextUtil.setIconLeft(mContext, holder.good, R.drawable.icon_nice_set);
        }
        holder.share.setTag(data);
        holder.share.setOnClickListener(onShareClick);
        holder.holder_bottom.setTag(data);
        holder.holder_bottom.setOnClickListener(onBottomClick);
        holder.header_layout.setTag(data);
        // The header layout and the bottom area both open the detail screen through onBottomClick.
        holder.header_layout.setOnClickListener(onBottomClick);
        // Unlike the shared listeners, this one is a new closure on each bind that captures data
        // directly.
        holder.support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSupportDialog(data);
            }
        });
        onBindVideoPlayer(holder, position, data);
    }

    public void onBindVideoPlayer(final ItemVideoBinder holder, int position, final VideoBean data) {
        StandardGSYVideoPlayer gsyVideoPlayer = holder.gsyVideoPlayer;
        // A new cover ImageView is built on every bind, so a recycled row shows the current bean's
        // cover.
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        MyApp.loadByResUrl(data.cover, imageView);
        // The player's own touch gestures are turned off; taps reach playback through
        // video_holder's touch listener and gestureDetector instead.
        gsyVideoPlayer.setIsTouchWiget(false);
        gsyVideoPlayer.setThumbImageView(imageView);
        String url = MyConstant.RES_URL + data.video_url;
        gsyVideoPlayer.setUp(url, true, null, data.title);
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        // The listener stays attached even though the button is hidden next, because the double
        // tap in gestureDetector triggers it with performClick.
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(gsyVideoPlayer);
            }
        });
        gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
        gsyVideoPlayer.setRotateViewAuto(true);
        gsyVideoPlayer.setLockLand(true);
        gsyVideoPlayer.setPlayTag(TAG);
        //设置全屏动画
        gsyVideoPlayer.setShowFullAnimation(false);
        gsyVideoPlayer.setNeedLockFull(true);
        // The adapter position is stored on the player; the delayed single-tap check compares it
        // with GSYVideoManager's play position to confirm this row still owns playback.
        gsyVideoPlayer.setPlayPosition(position);
        // Each of the three callbacks clears the shared manager's mute flag, so sound stays on
        // when inline playback is prepared and when entering or leaving fullscreen.
        gsyVideoPlayer.setStandardVideoAllCallBack(new SampleListener() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                    //不静音
                    GSYVideoManager.instance().setNeedMute(false);
                }
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                //退出全屏后不静音
                GSYVideoManager.instance().setNeedMute(false);
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                GSYVideoManager.instance().setNeedMute(false);
            }
        });
        // frame_width and frame_height are parsed as floats, and non-numeric strings throw. For a
        // 540 by 960 frame on a 1080 pixel wide screen with a high enough height limit,
        // calculateImageSize returns 1080 by 1920.
        CoverSizeBean coverSizeBean = resizeUiSize(Float.parseFloat(data.frame_width), Float.parseFloat(data.frame_height));
        int videoWidth = (int) coverSizeBean.width;
        int videoHeight = (int) coverSizeBean.height;
        // A zero size, which calculateImageSize returns when a frame dimension is zero, falls back
        // to the screen width and half of it, giving a 2:1 box.
        if (videoWidth == 0) {
            videoWidth = DimenUtil.getScreenWidth((Activity) mContext);
        }
        if (videoHeight == 0) {
            videoHeight = DimenUtil.getScreenWidth((Activity) mContext) / 2;
        }
        ViewGroup.LayoutParams params = holder.playerLayout.getLayoutParams();
        params.width = videoWidth;
        // Height is capped at the width so no player is taller than square; the 1080 by 1920
        // example becomes 1080 by 1080.
        if (videoHeight > videoWidth) {
            params.height = videoWidth;
        } else {
            params.height = videoHeight;
        }
        holder.playerLayout.setLayoutParams(params);
        // The player view gets the same clamped size as its container.
        ViewGroup.LayoutParams videoParams = holder.gsyVideoPlayer.getLayoutParams();
        videoParams.width = videoWidth;
        if (videoHeight > videoWidth) {
            videoParams.height = videoWidth;
        } else {
            videoParams.height = videoHeight;
        }
        holder.gsyVideoPlayer.setLayoutParams(videoParams);
        // The bean, the player and the holder are stored as tags so the touch listener can fill
        // the current* fields from the touched view alone.
        holder.video_holder.setTag(data);
        holder.video_holder.setTag(R.id.id_holder, holder.gsyVideoPlayer);
        holder.video_holder.setTag(R.id.id_holder_1, holder);
        // The empty click listener makes the view clickable, so it claims ACTION_DOWN even when
        // gestureDetector returns false and keeps receiving the rest of the gesture.
        holder.video_holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.video_holder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The current* fields are written before the event reaches gestureDetector, whose
                // callbacks read them.
                currentBean = (VideoBean) v.getTag();
                currentPlayer = (StandardGSYVideoPlayer) v.getTag(R.id.id_holder);
                currentHolder = (ItemVideoBinder) v.getTag(R.id.id_holder_1);
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // Opens the row's player in a fullscreen window attached to mContext.
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }

    /**
     * Reattaches the bean tag and the shared like listener to a holder's good view, the same as
     * withBindHolder does inline.
     */
    private void setGoodStatus(ItemVideoBinder holder, final VideoBean videoBean) {
        holder.good.setTag(videoBean);
        holder.good.setOnClickListener(onGoodClick);
    }

    /**
     * On success the bean is marked liked and like_num, kept as a string, is parsed and
     * incremented; notifyDataSetChanged then rebinds every row so the count and icon refresh. The
     * bean changes only in dataSuccess.
     */
    protected void videoLikeAdd(final VideoBean videoBean) {
        new IClientUtil(mContext).videoLikeAdd(videoBean.video_id, new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);
                videoBean.is_like = 1;
                int num = Integer.parseInt(videoBean.like_num);
                videoBean.like_num = "" + (num + 1);
                notifyDataSetChanged();
            }
        });
    }

    protected void videoLikeDel(final VideoBean videoBean) {
        new IClientUtil(mContext).videoLikeDel(videoBean.video_id, new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);
                videoBean.is_like = 0;
                int num = Integer.parseInt(videoBean.like_num);
                // The count is only decremented while positive, so "0" stays "0".
                if (num > 0) {
                    videoBean.like_num = "" + (num - 1);
                }
                notifyDataSetChanged();
            }
        });
    }

    private void videoCollectAdd(final VideoBean videoBean, final TextView collectView) {
        // Nothing is sent when video_id is empty. The icon changes on the popup view passed in
        // rather than on a list row, so the list is not rebound.
        if (!MyTextUtil.isEmpty(videoBean.video_id)) {
            new IClientUtil(mContext).videoCollectAdd(videoBean.video_id, new ICallback() {
                @Override
                public void dataSuccess(Object object, String message) {
                    super.dataSuccess(object, message);
                    MyToastUtil.showToast(mContext, message);
                    videoBean.is_collect = 1;
                    MyTextUtil.setIconTop(collectView, R.drawable.icon_colletion_set);
                }

                @Override
                public void dataFailure(String message) {
                    super.dataFailure(message);
                }
            });
        }
    }

    /**
     * Mirror of videoCollectAdd: clears is_collect and restores the unset icon, showing a fixed
     * toast text instead of the server message.
     */
    private void videoCollectDel(final VideoBean videoBean, final TextView collectView) {
        if (!MyTextUtil.isEmpty(videoBean.video_id)) {
            new IClientUtil(mContext).videoCollectDel(videoBean.video_id, new ICallback() {
                @Override
                public void dataSuccess(Object object, String message) {
                    super.dataSuccess(object, message);
                    MyToastUtil.showToast(mContext, "取消收藏");
                    videoBean.is_collect = 0;
                    MyTextUtil.setIconTop(collectView, R.drawable.icon_colletion);
                }

                @Override
                public void dataFailure(String message) {
                    super.dataFailure(message);
                }
            });
        }
    }

    private View.OnClickListener onBottomClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final VideoBean data = (VideoBean) v.getTag();
            // Clearing isAutoDownload opens the detail screen for viewing; the edit paths in the
            // share flow set it to true before opening the same screen.
            data.isAutoDownload = false;
            ((BaseActivity) mContext).myActivityUtil.toActivityWithObject(VideoDetailActivity.class, data);
        }
    };
    private View.OnClickListener onGoodClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final VideoBean bean = (VideoBean) v.getTag();
            // Chooses add or delete from the bean's current is_like, so each click toggles the
            // like once the server call succeeds.
            if (bean.is_like == 0) {
                videoLikeAdd(bean);
            } else {
                videoLikeDel(bean);
            }
        }
    };

    private View.OnClickListener onHeaderClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the author's profile, passing only the bean's user_id.
            VideoBean videoBean = (VideoBean) v.getTag();
            ((BaseActivity) mContext).myActivityUtil.toActivityWithObject(AuthorInfoActivity.class, videoBean.user_id);
        }
    };

    private View.OnClickListener onSupportClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final PopupSupport popupSupport = new PopupSupport(mContext);
            PopupSupport.OnSelectListener onSelectListener = new PopupSupport.OnSelectListener() {
                @Override
                public void onPay(View pay) {
                }
            };
            popupSupport.showMenu(v, onSelectListener);
        }
    };

    private View.OnClickListener onShareClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final VideoBean videoBean = (VideoBean) v.getTag();
            // The popup shows a bottom row for download and collect plus a checkbox; the boolean
            // each action reports is handled as the edit flag.
            PopupShareVideo popupShareVideo = new PopupShareVideo(mContext);
            popupShareVideo.setBean(videoBean);
            popupShareVideo.setIsShowBottom(true).setOnBottomListener(new PopupShareVideo.OnBottomListener() {
                @Override
                public void download(View downlod, boolean isEdit) {
                    // Three cases: an edit requested below level 1 shows a confirm dialog whose
                    // positive button opens VipApplyActivity, an edit by a member opens the detail
                    // screen with isAutoDownload set, and anything else downloads the video
                    // directly.
                    if (level < 1  && isEdit) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("提示").setMessage("需要开通会员才能编辑小视频\n是否开通会员");
                        builder.setPositiveButton("开通", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((BaseActivity) mContext).myActivityUtil.toActivity(VipApplyActivity.class);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create().show();
                    } else if (isEdit) {
                        videoBean.isAutoDownload = true;
                        ((BaseActivity) mContext).myActivityUtil.toActivityWithObject(VideoDetailActivity.class, videoBean);
                    } else {
                        final ProgressUtil progressUtil = new ProgressUtil(mContext);
                        progressUtil.show("正在下载视频");
                        String downloadUrl = videoBean.video_url;
                        // Users below level 1 download the watermarked file. Unlike sharing, the
                        // path is passed without the RES_URL prefix.
                        if (level < 1) {
                            downloadUrl = videoBean.watermark_video_url;
                        }
                        new IClientUtil(mContext).downloadVideo(downloadUrl, new OKClient.IDownloadListener() {
                            @Override
                            public void downloadSuccess(final String zipname) {
                                if (progressUtil != null)
                                    progressUtil.dismiss();
                                MyLog.i("zipname=>" + zipname);
                                // A new thread hands the saved mp4, located at
                                // WDS_VIDEO_TINY_SOURCE plus the returned name, to the media
                                // scanner so it shows up in the gallery; the toast does not wait
                                // for the scan.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DIYVideoPreviewActivity.MediaScanner mediaScanner = new DIYVideoPreviewActivity.MediaScanner(mContext);
                                        String filePaths[] = new String[1];
                                        filePaths[0] = MyConstant.WDS_VIDEO_TINY_SOURCE + zipname;
                                        String mimeTypes[] = new String[1];
                                        mimeTypes[0] = MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp4");
                                        mediaScanner.scanFiles(filePaths, mimeTypes);
                                    }
                                }).start();
                                MyToastUtil.showToast(mContext, "小视频已经保存到相册");
                            }

                            @Override
                            public void update(int i, int i1) {

                            }

                            @Override
                            public void downloadFail() {
                                // On failure the progress dialog is only dismissed; no message is
                                // shown here.
                                if (progressUtil != null)
                                    progressUtil.dismiss();
                            }
                        });
                    }
                }

                @Override
                public void collect(View collect, boolean isEdit) {
                    // is_collect 1 means collected, so each press toggles; the clicked view is
                    // cast to TextView for the icon update.
                    if (videoBean.is_collect == 1) {
                        videoCollectDel(videoBean, (TextView) collect);
                    } else {
                        videoCollectAdd(videoBean, (TextView) collect);
                    }
                }
            });
            popupShareVideo.setIsShowCheckbox(true).showMenu(v, new PopupShareVideo.OnSelectListener() {
                @Override
                public void onQQ(View qq, boolean isCheck) {
                    // The four targets map to types 1 to 4, which shareDetail switches on.
                    share(1, videoBean, isCheck);
                }

                @Override
                public void onWeibo(View weibo, boolean isCheck) {
                    share(2, videoBean, isCheck);
                }

                @Override
                public void onWeixinMoument(View weixinMoument, boolean isCheck) {
                    share(3, videoBean, isCheck);
                }

                @Override
                public void onWeixinFriends(View weixinFriends, boolean isCheck) {
                    share(4, videoBean, isCheck);
                }
            });
        }
    };

    /**
     * A null bean does nothing. Edit shares first call verification and continue to shareDetail
     * only from its success callback; plain shares go there directly.
     */
    private void share(final Integer type, final VideoBean videoBean, final boolean isEdit) {
        if (videoBean != null) {
            if (isEdit) {
                new IClientUtil(mContext).verification(new ICallback() {
                    @Override
                    public void dataSuccess(Object object, String message) {
                        super.dataSuccess(object, message);
                        shareDetail(type, videoBean, isEdit);
                    }
                });
            } else {
                shareDetail(type, videoBean, isEdit);
            }
        }
    }

    private void shareDetail(Integer type, VideoBean videoBean, boolean isEdit) {
        // Same level gate as the download action: an edit below level 1 offers membership through
        // VipApplyActivity, an edit by a member opens the detail screen with auto download, and
        // only non-edit shares reach the share tools.
        if (level < 1 && isEdit) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("提示").setMessage("需要开通会员才能编辑小视频\n是否开通会员");
            builder.setPositiveButton("开通", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((BaseActivity) mContext).myActivityUtil.toActivity(VipApplyActivity.class);
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).create().show();
        } else if (isEdit) {
            videoBean.isAutoDownload = true;
            ((BaseActivity) mContext).myActivityUtil.toActivityWithObject(VideoDetailActivity.class, videoBean);
        } else {
            BaseActivity baseActivity = (BaseActivity) mContext;
            String shareUrl = MyConstant.RES_URL + videoBean.video_url;
            // Members share the original file and others the watermarked one; both become absolute
            // URLs with RES_URL.
            if (level < 1) {
                shareUrl = MyConstant.RES_URL + videoBean.watermark_video_url;
            }
            String shareTitle = videoBean.title;
            String shareContent = "微大圣，微信小视频专家";
            if (!MyTextUtil.isEmpty(shareUrl)) {
                // Type 1 shares to QQ, 3 and 4 to WeChat with the boolean false and true
                // respectively, 2 only shows a toast, and any other value does nothing.
                switch (type) {
                    case 1://qq 好友
                        OtherShareTool.shareToQQ(baseActivity, shareTitle, shareContent, shareUrl);
                        break;
                    case 2:// 微博
                        MyToastUtil.showToast(baseActivity, "暂未支持微博分享");
                        break;
                    case 3://微信 朋友圈
                        OtherShareTool.shareToWeChat(baseActivity, false, shareTitle, shareContent, shareUrl);
                        break;
                    case 4://微信 好友
                        OtherShareTool.shareToWeChat(baseActivity, true, shareTitle, shareContent, shareUrl);
                        break;
                }
            }
        }
    }

    @Override
    public UltimateRecyclerviewViewHolder onCreateHeaderViewHolder(final ViewGroup parent) {
        // The header holder wraps the parent view passed in.
        return new UltimateRecyclerviewViewHolder(parent);
    }

    @Override
    public ItemVideoBinder newFooterHolder(View view) {
        return new ItemVideoBinder(view, false);
    }

    @Override
    public ItemVideoBinder newHeaderHolder(View view) {
        return new ItemVideoBinder(view, false);
    }

    public void setShowMenuListener(ShowMenuListener showMenuListener) {
        this.showMenuListener = showMenuListener;
    }

    /**
     * Scales realSize to fill maxSize.width while keeping its aspect ratio, then, if that height
     * exceeds maxSize.height, scales both down so the height equals the limit. A zero real
     * dimension or a zero width limit yields 0 by 0, which the caller replaces with screen-based
     * defaults; a zero height limit skips the second step.
     */
    private static CoverSizeBean calculateImageSize(CoverSizeBean realSize, CoverSizeBean maxSize) {
        CoverSizeBean resultSize = null;

        if (realSize.height == 0 || realSize.width == 0) {
            resultSize = new CoverSizeBean(0, 0);
        } else {
            resultSize = new CoverSizeBean(0, 0);
            if (maxSize.width != 0) {
                resultSize.height = maxSize.width / realSize.width * realSize.height;
                resultSize.width = maxSize.width;
            }

            if (maxSize.height != 0 && resultSize.height > maxSize.height) {
                resultSize.width = maxSize.height / resultSize.height * resultSize.width;
                resultSize.height = maxSize.height;
            }
        }
        return resultSize;
    }

    private CoverSizeBean resizeUiSize(float sourceWidth, float sourceHeigt) {

        // The width limit is the full screen width, and the height limit comes from
        // getHeightOffsetScreen with the item_video_height_holder dimension.
        int tempW = DimenUtil.getScreenWidth((Activity) mContext);
        int tempH = DimenUtil.getHeightOffsetScreen((Activity) mContext, R.dimen.item_video_height_holder);
        return calculateImageSize(new CoverSizeBean(sourceWidth, sourceHeigt), new CoverSizeBean(tempW, tempH));
    }

    /**
     * The holder parameter shadows the field of the same name, so the label updated on success
     * belongs to the row captured at tap time; the counter changes only locally and only in
     * dataSuccess.
     */
    private void videoPlayNumAdd(final ItemVideoBinder currentHolder, final VideoBean videoBean) {
        new IClientUtil(mContext).setDialog(false).videoPlayNumAdd(videoBean.video_id, new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);
                int num = Integer.parseInt(videoBean.play_num);
                videoBean.play_num = "" + (num + 9);
                currentHolder.play_count.setText("播放次数:" + " " + videoBean.play_num);
            }
        });
    }
    /**
     * A popup from an earlier call is dismissed first, so the field holds only the popup now being
     * shown.
     */
    private void showSupportDialog(final VideoBean data) {
        if (supportPopupWindow != null) {
            supportPopupWindow.dismiss();
        }
        supportPopupWindow = new SupportPopupWindow((Activity) mContext);

        supportPopupWindow.setSupportPopupWindowListener(new SupportPopupWindow.SupportPopupWindowListener() {
            @Override
            public void supportList() {
                // Lists supporters of this video, passing type4support "1" and the video id as
                // extras.
                Intent intent = new Intent(mContext, SupportListActivity.class);
                intent.putExtra("type4support", "1");
                intent.putExtra("video_id",data.video_id);
                mContext.startActivity(intent);
            }

            @Override
            public void submint(final int money) {
                // The amount chosen in the popup feeds a payment-method dialog; the popup is
                // dismissed as soon as that dialog shows, so the button callbacks rely only on the
                // captured data and money.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("选择支付方式");
                builder.setPositiveButton("支付宝", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Positive button: rewardAuthor creates an order whose response is parsed
                        // into a PayBean and forwarded to AlipayActivity for a result; the dialog
                        // is cancelled right away without waiting for the request.
                        new IClientUtil(mContext).rewardAuthor(data.user_id, money, 1,data.video_id,2, new ICallback() {
                            @Override
                            public void dataSuccess(Object object, String message) {
                                super.dataSuccess(object, message);
                                PayBean payBean = IParserUtil.parseObject(object.toString(), PayBean.class);
                                MyLog.i("orderInfo=>" + payBean.pay_info);
                                MyActivityUtil myActivityUtil = new MyActivityUtil((BaseActivity) mContext);
                                myActivityUtil.toActivityWithObjectForResult(AlipayActivity.class, payBean);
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
                        // Negative button: the same request with a different final argument;
                        // pay_info is parsed a second time into a WXPayBean, which
                        // WXPayEntryActivity receives.
                        new IClientUtil(mContext).rewardAuthor(data.user_id, money, 1,data.video_id,1, new ICallback() {
                            @Override
                            public void dataSuccess(Object object, String message) {
                                super.dataSuccess(object, message);
                                PayBean payBean = IParserUtil.parseObject(object.toString(), PayBean.class);
                                MyLog.i("orderInfo=>" + payBean.pay_info);
                                WXPayBean wxPayBean = IParserUtil.parseObject(payBean.pay_info, WXPayBean.class);
                                MyActivityUtil myActivityUtil = new MyActivityUtil((BaseActivity) mContext);
                                myActivityUtil.toActivityWithObjectForResult(WXPayEntryActivity.class, wxPayBean);
                            }

                            @Override
                            public void dataFailure(String message) {
                                super.dataFailure(message);
                            }
                        });
                        dialog.cancel();
                    }
                }).create().show();
                supportPopupWindow.dismiss();
            }
        });

        // Anchored to the hosting activity's window, whichever screen holds the list.
        supportPopupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

}
