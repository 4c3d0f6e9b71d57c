/*
 * Plays back a freshly generated DIY video and lets the user re-edit its watermark, save it to the
 * gallery, or jump to another app to share it. The current file is named by diyBean.local_url and
 * resolved as MyConstant.WDS_VIDEO_DIY + local_url + ".mp4". onInitView points local_url at
 * zipName and builds the player. A successful return from the watermark editor swaps in the edited
 * file and rebuilds the player through initPlayer. Saving hands the path to a MediaScanner on a
 * background thread so the media store indexes it, and the isSave and isCancel flags decide
 * whether leaving for the home screen asks first.
 */
package com.dorrivex.weidasheng.ui.diy;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.CoverSizeBean;
import com.dorrivex.weidasheng.bean.DIYBean;
import com.dorrivex.weidasheng.util.DimenUtil;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.Util;
import com.dorrivex.weidasheng.util.network.MyConstant;
import com.dorrivex.weidasheng.util.view.MyAppBar;
import com.dorrivex.weidasheng.util.view.player.LandLayoutVideo;
import com.dorrivex.weidasheng.util.view.player.SampleListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 生成视频后的预览界面
 */

public class DIYWatermarkPreviewActivity extends BaseActivity {


    @BindView(R.id.detail_player)
    LandLayoutVideo detailPlayer;
    @BindView(R.id.player_click)
    FrameLayout player_click;
    /**
     * Object passed in by the launching screen; its local_url is changed to point at whichever
     * file is playing or being handed to the editor.
     */
    DIYBean diyBean;
    private OrientationUtils orientationUtils;
    /**
     * Starts true, so rotation can trigger fullscreen even before onPrepared sets it again.
     */
    private boolean isPlay = true;
    private boolean isPause = false;
    private boolean cache = true;
    private boolean isSave;//是否保存
    private boolean isUpdate;//是否更新页面
    private boolean isCancel;//是点了确定更改还是取消更改
    private boolean isReturn;//是否是返回键
    /**
     * Put back into local_url when the editor returns without a new file, undoing the switch to
     * zipName made just before the editor was launched.
     */
    private String playUrl;//打开水印编辑前正在播放的文件名


    @Override
    protected int inflateView() {
        return R.layout.activity_diy_watermark_preview;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000 && resultCode == 1000 && data.hasExtra("outfileName")) {//从水印编辑界面返回的
            diyBean.local_url = data.getStringExtra("outfileName");
            isSave = false;
            isCancel = false;
            initPlayer();//再次播放新的视频
        } else if (requestCode == 10000 && playUrl != null) {
            diyBean.local_url = playUrl;
        }
    }

    @Override
    protected void onInitView() {
        diyBean = myActivityUtil.getObject(DIYBean.class);
        // Start from the unwatermarked output, so local_url begins equal to zipName.
        diyBean.local_url = diyBean.zipName;
        appBar.setAppBarBackground(R.color.diy_marker_bar);
        appBar.setRight("返回首页", R.color.text_white);
        appBar.setOnRightClickListener(new MyAppBar.OnRightClickListener() {
            @Override
            public void onClick(View view) {
                // Once the user has declined saving, the tap closes the detail, maker and this
                // screen by class simple name. While the file is unsaved it asks first, and once
                // saved it closes directly.
                if (isCancel) {
                    List<String> activityListDestroy = new ArrayList<>();
                    activityListDestroy.add(DIYDetailActivity.class.getSimpleName());
                    activityListDestroy.add(DiyMakerActivity.class.getSimpleName());
                    activityListDestroy.add(DIYWatermarkPreviewActivity.class.getSimpleName());
                    myActivityUtil.destroyActivitys(activityListDestroy);
                } else if (!isSave) {//用户已编辑但未保存，询问用户是否保存
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(baseActivity);
                    builder.setMessage("还没有保存视频，是否先保存视频再返回主页？");
                    builder.setPositiveButton("保存视频并返回", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            List<String> activityListDestroy = new ArrayList<>();
                            activityListDestroy.add(DIYDetailActivity.class.getSimpleName());
                            activityListDestroy.add(DiyMakerActivity.class.getSimpleName());
                            activityListDestroy.add(DIYWatermarkPreviewActivity.class.getSimpleName());
                            myActivityUtil.destroyActivitys(activityListDestroy);
                            // This path scans the file but leaves isSave unchanged, and the toast
                            // appears without waiting for the scan to finish.
                            saveFile();
                            MyToastUtil.showToast(baseActivity, "保存成功");
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Recording the refusal lets the next tap on the right button leave
                            // without asking again.
                            isCancel = true;
                            dialog.cancel();
                        }
                    }).create().show();
                } else {
                    List<String> activityListDestroy = new ArrayList<>();
                    activityListDestroy.add(DIYDetailActivity.class.getSimpleName());
                    activityListDestroy.add(DiyMakerActivity.class.getSimpleName());
                    activityListDestroy.add(DIYWatermarkPreviewActivity.class.getSimpleName());
                    myActivityUtil.destroyActivitys(activityListDestroy);
                }
            }
        });
        initPlayer();
    }


    @Override
    @OnClick({R.id.water, R.id.compress, R.id.qq, R.id.weixin_friends, R.id.weibo, R.id.save})
    protected void onClickView(View view) {
        super.onClickView(view);
        switch (view.getId()) {
            case R.id.water://水印
                // Remember the playing file so a cancelled edit can restore it, then give the
                // editor the zipName version rather than the currently playing edited file.
                playUrl = diyBean.local_url;
                diyBean.local_url = diyBean.zipName;
                myActivityUtil.toActivityWithObjectForResult(DIYWaterMakerActivity.class, 10000, diyBean);
                break;
            case R.id.compress://压缩
                MyToastUtil.showToast(baseActivity, "后续功能暂不显示");
                break;
            case R.id.qq://qq
                // Sharing needs the video in the gallery, because the target app is only opened
                // and the user picks the file there; isSave stays false here.
                if (!isSave) {
                    saveFile();
                }

                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(baseActivity);
                builder.setMessage("跳转后，手动选择相册中已保存的视频进行分享");
                builder.setPositiveButton("打开", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Launches a fixed package and launcher activity; openOtherApp turns a
                        // missing app into a toast.
                        openOtherApp("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
                break;
            case R.id.weixin_friends://微信好友
                if (!isSave) {
                    saveFile();
                }

                android.app.AlertDialog.Builder builder_wechat = new android.app.AlertDialog.Builder(baseActivity);
                builder_wechat.setMessage("跳转后，手动选择相册中已保存的视频进行分享");
                builder_wechat.setPositiveButton("打开", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openOtherApp("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
                break;
            case R.id.weibo://微博
                MyToastUtil.showToast(baseActivity, "暂不支持微博");
                break;
            case R.id.save://保存
                // Only the first press scans, and later presses just report that the file is
                // saved. A successful edit clears isSave again, so the new file can be saved.
                if (!isSave) {
                    isSave = true;
                    saveFile();
                    MyToastUtil.showToast(baseActivity, "保存成功");
                } else {
                    MyToastUtil.showToast(baseActivity, "文件已保存");
                }
                break;
        }
    }

    /**
     * Runs the scan on a new thread with the application context, which is not tied to this
     * screen. The path is read from local_url when the thread runs, not when saveFile is called.
     */
    private void saveFile() {
        Util.isFastDoubleClick(2000);
        new Thread(new Runnable() {
            @Override
            public void run() {
                DIYVideoPreviewActivity.MediaScanner mediaScanner = new DIYVideoPreviewActivity.MediaScanner(getApplicationContext());
                String filePaths[] = new String[]{MyConstant.WDS_VIDEO_DIY + diyBean.local_url + ".mp4"};
                // The MIME type comes from the platform's extension map for "mp4", with one entry
                // per path, matched by index.
                String mimeTypes[] = new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp4")};
                mediaScanner.scanFiles(filePaths, mimeTypes);
            }
        }).start();
    }

    /**
     * Opens a specific activity in another app. If that package or activity is absent,
     * a toast is shown instead.
     */
    private void openOtherApp(String pkgName, String startActivityName) {
        ComponentName componet = new ComponentName(pkgName, startActivityName);
        Intent intent = new Intent();
        intent.setComponent(componet);
        // NEW_TASK starts the other app in its own task instead of on top of this screen's stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            MyToastUtil.showToast(baseActivity, "未安装该应用");
        }
    }

    /**
     * 将原始的真实尺寸转化为目标尺寸
     *
     * @param realSize
     * @param maxSize
     * @return
     */
    private CoverSizeBean calculateImageSize(CoverSizeBean realSize, CoverSizeBean maxSize) {
        CoverSizeBean coverSizeBean;
        // A zero real dimension would divide by zero below, so (0, 0) is returned at once.
        if (realSize.height == 0 || realSize.width == 0) {
            return new CoverSizeBean(0, 0);
        } else {
            coverSizeBean = new CoverSizeBean(0, 0);
        }

        // First fit to the max width, keeping the aspect ratio: real 200×100 with max width 400
        // gives height 400 / 200 × 100 = 200 and width 400. A zero max width skips this step and
        // leaves both values at 0.
        if (maxSize.width != 0) {
            coverSizeBean.height = maxSize.width / realSize.width * realSize.height;
            coverSizeBean.width = maxSize.width;
        }

        // If the fitted result is taller than the max height, both sides shrink by maxHeight /
        // height so the height lands exactly on the max. A zero max height skips the clamp.
        if (maxSize.height != 0) {
            if (coverSizeBean.height > maxSize.height) {
                coverSizeBean.width = maxSize.height / coverSizeBean.height * coverSizeBean.width;
                coverSizeBean.height = maxSize.height;
            }
        }
        return coverSizeBean;
    }

    /**
     * 将原始尺寸转为ui的显示尺寸
     *
     * @param sourceWidth  原始宽
     * @param sourceHeigt  原始高
     * @return 转化后的尺寸
     */
    private CoverSizeBean resizeUiSize(float sourceWidth, float sourceHeigt) {
        // The bounding box is the full screen width and a height that DimenUtil derives from the
        // item_video_preview_height_holder dimension.
        int tempW = DimenUtil.getScreenWidth(baseActivity);
        int tempH = DimenUtil.getHeightOffsetScreen(baseActivity, R.dimen.item_video_preview_height_holder);
        return calculateImageSize(new CoverSizeBean(sourceWidth, sourceHeigt), new CoverSizeBean(tempW, tempH));
    }

    /**
     * Called from onInitView and again after each successful edit, so it releases the previous
     * OrientationUtils listener before binding a new one to the same player.
     */
    private void initPlayer() {
        //隐藏返回按钮
        detailPlayer.setBackVisibility(View.GONE);

        //外部辅助的旋转
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        orientationUtils = new OrientationUtils(this, detailPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);


        detailPlayer.setIsTouchWiget(true);
        //关闭自动旋转
        detailPlayer.setRotateViewAuto(false);
        detailPlayer.setLockLand(false);
        detailPlayer.setShowFullAnimation(false);
        detailPlayer.setNeedLockFull(true);

        detailPlayer.setSeekRatio(1);

        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OrientationUtils updates its orientation state before the player enters window
                // fullscreen.
                orientationUtils.resolveByClick();
                //直接横屏
                detailPlayer.startWindowFullscreen(baseActivity, true, true);
            }
        });

        detailPlayer.setStandardVideoAllCallBack(new SampleListener() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);

                // Rotation and fullscreen are enabled only from here, because orientationUtils was
                // created disabled above.
                isPlay = true;
                //开始播放了才能旋转和全屏
                orientationUtils.setEnable(true);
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


        // While the controls are locked, OrientationUtils is disabled so rotating neither enters
        // nor leaves fullscreen; unlocking re-enables it.
        detailPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });

        //隐藏标题和返回按钮
        resolveNormalVideoUI();

        //自定义图片大小和视频播放器大小
        CoverSizeBean coverSizeBean = DimenUtil.getAutoSize(baseActivity, 0, R.dimen.item_video_preview_height_holder, Float.parseFloat(diyBean.frame_width), Float.parseFloat(diyBean.frame_height));
        // getAutoSize gets the frame width and height parsed from diyBean's strings; a non-numeric
        // string makes Float.parseFloat throw NumberFormatException.
        int videoWidth = (int) coverSizeBean.width;
        int videoHeight = (int) coverSizeBean.height;

        // A zero size falls back to a 2:1 box, so a 1080-pixel-wide screen gives 1080 × 540.
        if (videoWidth == 0) {
            videoWidth = DimenUtil.getScreenWidth(baseActivity);
        }

        if (videoHeight == 0) {
            videoHeight = DimenUtil.getScreenWidth(baseActivity) / 2;
        }

        //加载封面图片
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        MyApp.loadByResUrl(diyBean.cover, imageView);
        detailPlayer.setThumbImageView(imageView);

        // The player and the touch overlay get identical sizes so the overlay covers exactly the
        // video area.
        ViewGroup.LayoutParams videoParams = detailPlayer.getLayoutParams();
        videoParams.width = videoWidth;
        videoParams.height = videoHeight;
        detailPlayer.setLayoutParams(videoParams);

        ViewGroup.LayoutParams linkParams = player_click.getLayoutParams();
        linkParams.width = videoWidth;
        linkParams.height = videoHeight;
        player_click.setLayoutParams(linkParams);

        // Uses the same path formula as saveFile, so the file that plays is the file that gets
        // scanned.
        playVideo(MyConstant.WDS_VIDEO_DIY + diyBean.local_url + ".mp4", diyBean.title);
        // onSingleTapConfirmed fires only after a second tap is ruled out, so a double tap goes to
        // fullscreen without also toggling playback.
        final GestureDetector gestureDetector = new GestureDetector(baseActivity, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                //单击播放/暂停
                detailPlayer.getStartButton().performClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                //双击全屏
                detailPlayer.getFullscreenButton().performClick();

                return true;
            }
        });

        // An empty listener still makes the overlay clickable. The overlay then consumes the touch
        // sequence even when the detector returns false on the down event.
        player_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        player_click.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // OrientationUtils first restores portrait. If the player was in window fullscreen,
        // backFromWindowFull leaves it and the press is consumed; otherwise the screen closes
        // normally.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, rotations do not switch fullscreen in onConfigurationChanged.
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every GSY player instance, not only this one, then drops the orientation
        // listener.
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

            // Turning to landscape enters fullscreen if it is not already on. Any other
            // orientation leaves fullscreen and re-enables OrientationUtils, which the lock
            // listener may have turned off.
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


    private void playVideo(String url, String title) {
        // Releasing first stops the earlier source, so a call after an edit replaces the old file.
        // The start is posted 200 ms later on the player view, after setUp has run.
        detailPlayer.release();

        //设置播放url
        detailPlayer.setUp(url, cache, null, title);
        detailPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                detailPlayer.startPlayLogic();
            }
        }, 200);
    }


    /**
     * 隐藏标题和返回按钮
     */
    private void resolveNormalVideoUI() {
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
    }


    /**
     * 通知系统扫描新的媒体文件
     */
    public static class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
        /**
         * The connection is created in the constructor and used once per scanFiles call. scanFiles
         * connects, onMediaScannerConnected scans each path, and onScanCompleted counts the
         * callbacks and disconnects when the count reaches size.
         */
        private MediaScannerConnection mediaScanConn = null;
        private String filePaths[];
        private String mimeTypes[];
        private int size;
        private int scanTimes = 0;

        public MediaScanner(Context context) {
            mediaScanConn = new MediaScannerConnection(context, this);
        }

        /**
         * Must be called before the connection completes, because onMediaScannerConnected reads
         * filePaths; types needs an entry at the same index as each path.
         */
        public void scanFiles(String[] paths, String[] types) {
            this.filePaths = paths;
            this.mimeTypes = types;
            if (paths != null)
                this.size = paths.length;
            mediaScanConn.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            for (int i = 0; i < filePaths.length; i++)
                mediaScanConn.scanFile(filePaths[i], mimeTypes[i]);
            // The arrays are dropped once every scan has been requested, while size is kept for
            // completion counting.
            this.filePaths = null;
            this.mimeTypes = null;
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            scanTimes++;
            // With one path, the first completion disconnects and resets the counter to zero.
            if (scanTimes == size) {
                mediaScanConn.disconnect();
                scanTimes = 0;
            }
        }
    }

}
