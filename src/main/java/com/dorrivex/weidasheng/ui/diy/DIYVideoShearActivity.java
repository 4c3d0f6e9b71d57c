/*
 * Lets the user trim a source video to a time range and export it at a target frame size. The
 * source path, output folder and name, target size and maximum duration come from a VedioPatnBean;
 * a MediaDecoder supplies the source's length and dimensions, and a VideoSeekBar picks the start
 * and end. A looping preview player sits under a touch overlay of the same size. The right app-bar
 * button builds a DVVideoFormatter from the seek bar times, the target size, the transform matrix
 * and isOpenTranslate. Its progress and cancel callbacks reach the views through the handler, and
 * on completion the output name is returned with result code 101. setAdaptSize and the save action
 * share transformSize and the transform field, so the matrix passed to the formatter is whichever
 * one the adapt toggle left in place.
 */
package com.dorrivex.weidasheng.ui.diy;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garreno.DVProgressChangeListener;
import com.garreno.DVThread;
import com.garreno.DVVideoFormatter;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.CoverSizeBean;
import com.dorrivex.weidasheng.bean.DIYBean;
import com.dorrivex.weidasheng.bean.VedioPatnBean;
import com.dorrivex.weidasheng.util.DimenUtil;
import com.dorrivex.weidasheng.util.MediaDecoder;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.Util;
import com.dorrivex.weidasheng.util.VideoSeekBar;
import com.dorrivex.weidasheng.util.view.MyAppBar;
import com.dorrivex.weidasheng.util.view.player.LandLayoutVideo;
import com.dorrivex.weidasheng.util.view.player.SampleListener;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 视频剪切
 */
public class DIYVideoShearActivity extends BaseActivity {

    @BindView(R.id.progressbar)
    DonutProgress progressBar;
    @BindView(R.id.detail_player)
    LandLayoutVideo detailPlayer;
    @BindView(R.id.player_click)
    FrameLayout player_click;
    @BindView(R.id.video_time)
    TextView videoTime;
    @BindView(R.id.translate)
    ImageView translate;
    @BindView(R.id.adapt_size)
    ImageView adaptSize;
    @BindView(R.id.am_video_seekbar)
    VideoSeekBar amVideoSeekbar;

    /**
     * Set again in onPrepared; together with isPause it gates the rotate-to-fullscreen handling in
     * onConfigurationChanged.
     */
    private boolean isPlay = true;
    /**
     * True between onPause and onResume; while it is set, orientation changes don't toggle
     * fullscreen.
     */
    private boolean isPause = false;

    private DIYBean diyBean;

    /**
     * Passed to the player's setUp in playVideo as its cache flag.
     */
    private boolean cache = true;

    private OrientationUtils orientationUtils;

    /**
     * Handed to the DVVideoFormatter constructor when saving; the translate button flips it, and
     * setTranslate only swaps the icon.
     */
    private boolean isOpenTranslate = true;
    /**
     * True shows the fit-to-target preview with a scaling transform; false shows the source aspect
     * with an identity transform.
     */
    private boolean isAdaptSize = true;

    /**
     * The bean's name plus the source extension; returned to the caller as the "outName" extra.
     */
    private String outName;
    private String outPath;
    private String path;//文件输入地址

    private VedioPatnBean vedioPatnBean;

    private MediaDecoder mediaDecoder;

    /**
     * Scale from source pixels to the target frame, chosen in onInitView so that the whole source
     * fits inside the target.
     */
    private float transformSize = 1;//转换系数
    /**
     * Latest progress from the formatter callback, read by the handler when it receives message 0.
     */
    private int mProgress = 0;

    @Override
    protected int inflateView() {
        return R.layout.activity_diy_video_shear;
    }

    @Override
    protected void onInitView() {
        appBar.setAppBarBackground(R.color.diy_marker_bar);
        ((TextView) appBar.getRightView()).setTextColor(getResources().getColor(R.color.text_white));
        appBar.setCenter("裁剪片段", R.color.text_white);
        appBar.setRight("保存");

        diyBean = new DIYBean();
        diyBean.zipName = "";
        MyApp.mSP.getUserBean();
        diyBean.local_url = diyBean.zipName;

        diyBean.title = "";
        // Everything below depends on this bean: input path, output folder and name, target width
        // and hight, and maximum duration.
        vedioPatnBean = myActivityUtil.getObject(VedioPatnBean.class);

        path = vedioPatnBean.inpath;
        String sourceName = Util.getFileName(path);
        // Keeps the source extension from its first dot: "clip.mp4" with name "cut" gives
        // "cut.mp4", while "a.b.mp4" keeps ".b.mp4". A file name with no dot makes substring start
        // at -1, which throws.
        outName = vedioPatnBean.name + sourceName.substring(sourceName.indexOf("."), sourceName.length());
        outPath = vedioPatnBean.outpath + outName;

        mediaDecoder = new MediaDecoder(path);
        // The decoder reports length as a millisecond string; "12340" becomes 12.34 and is shown
        // as "12.3秒". The seek bar listener later overwrites this label with the selected span.
        float len = Float.parseFloat(mediaDecoder.getVedioFileLength()) / 1000;
        DecimalFormat fnum = new DecimalFormat("##0.0");
        String lenStr = fnum.format(len) + "秒";
        videoTime.setText(lenStr);

        setTranslate(isOpenTranslate);
        translate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpenTranslate = !isOpenTranslate;
                setTranslate(isOpenTranslate);

            }
        });

        float sourWidth = Float.parseFloat(mediaDecoder.getWidth());
        float sourHeight = Float.parseFloat(mediaDecoder.getHeight());

        // Compares height-to-width ratios and scales by the tighter side, so the whole source fits
        // in the target. A 1920x1080 source for a 720x1280 target takes the width branch, giving
        // 720/1920 = 0.375, so the frame becomes 720x405.
        if ((sourHeight / sourWidth - vedioPatnBean.hight / vedioPatnBean.width) < 0) {//按照宽为基准
            transformSize = vedioPatnBean.width / sourWidth;

        } else {//按照高为基准
            transformSize = vedioPatnBean.hight / sourHeight;
        }

        // Must run after transformSize is set, because the adapt branch builds its matrix from it.
        setAdaptSize(isAdaptSize, sourWidth, sourHeight);

        adaptSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAdaptSize = !isAdaptSize;
                setAdaptSize(isAdaptSize, sourWidth, sourHeight);

            }
        });

        // Clears earlier state before loading the source; the seek bar then limits the selectable
        // span to the bean's duration.
        amVideoSeekbar.reset();
        float videoFrame = 2000f;
        amVideoSeekbar.setVideoUri(true, path, videoFrame);
        amVideoSeekbar.setMaxVideoDuration(vedioPatnBean.duration);
        amVideoSeekbar.setMoveListener(new VideoSeekBar.MoveListener() {
            @Override
            public void moving(float cutTotalTime) {
                // Seek bar times are in milliseconds: a negative span is shown as 0, and 4500 is
                // shown as "4.5秒".
                if (cutTotalTime < 0) {
                    cutTotalTime = 0;
                }
                DecimalFormat fnum = new DecimalFormat("##0.0");
                String lenStr = fnum.format(cutTotalTime / 1000) + "秒";
                videoTime.setText(lenStr);
            }

            @Override
            public void finishMove() {

            }

        });

        initVideo();
    }

    private void initVideo() {
        appBar.setOnRightClickListener(new MyAppBar.OnRightClickListener() {
            @Override
            public void onClick(View view) {


                // Disabled so that a second tap can't start another formatter; it is enabled again
                // by the cancel message and in onResume.
                view.setEnabled(false);
                // Receives the transform field as it stands at click time, so the preview mode
                // chosen last (scaled or identity) decides the output mapping.
                formatter = new DVVideoFormatter(path, outPath, transform, isOpenTranslate);
                // The formatter takes seconds while the seek bar gives milliseconds: a selection
                // from 1500 to 6500 yields start 1.5 and duration 5.0.
                formatter.setDuration((amVideoSeekbar.getEndTime() - amVideoSeekbar.getStartTime())/1000f);
                formatter.setHeight((int) vedioPatnBean.hight);
                formatter.setWidth((int) vedioPatnBean.width);
                formatter.setStartTime(amVideoSeekbar.getStartTime()/1000f);

                formatter.setDVProgressChangeListener(new DVProgressChangeListener() {
                    @Override
                    public void OnStart(DVThread dvThread) {

                    }

                    @Override
                    public void OnProgressChange(DVThread dvThread, int progress) {
                        // Stored in a field and posted as message 0, so the progress view is
                        // updated by the main-thread handler rather than directly in this
                        // callback.
                        mProgress = progress;
                        Log.i("test", "mProgress=" + mProgress);
                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void OnFinish(DVThread dvThread) {
                        // Toast, result and finish run on the UI thread; result code 101 with the
                        // "outName" extra tells the caller which file was written.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MyToastUtil.showToast(baseActivity, "视频剪切成功");
                                handler.sendEmptyMessage(1);
                                Intent intent = new Intent();
                                intent.putExtra("outName", outName);
                                DIYVideoShearActivity.this.setResult(101, intent);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onCancel(DVThread dvThread) {
                        // Message 2 hides the progress view and enables the save button again, so
                        // the user can retry.
                        handler.sendEmptyMessage(2);
                    }
                });
                // doInBackground does no work; startTemplateDVVideoFormatter is called from
                // onPostExecute, which runs on the main thread once the task completes.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        formatter.startTemplateDVVideoFormatter();
                    }
                }.execute();


            }
        });
        // initPlayer reads the diyBean set up in onInitView for its frame size, cover and title.
        initPlayer();

    }


    /**
     * Created as a field initializer, so it is bound to the main looper. Message 0 shows the
     * progress view and updates it, 1 hides it after success, and 2 hides it and enables saving
     * again.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(mProgress);

                    break;


                case 1:
                    progressBar.setVisibility(View.GONE);

                    break;
                case 2:
                    progressBar.setVisibility(View.GONE);
                    appBar.getRightView().setEnabled(true);

                    break;

            }
        }
    };

    private DVVideoFormatter formatter;

    /**
     * Starts as identity; setAdaptSize either sets a centring scale on it in place or replaces it
     * with a fresh identity matrix.
     */
    private Matrix transform = new Matrix();

    private void openOtherApp(String pkgName, String startActivityName) {

        // Launches the named activity of another package; FLAG_ACTIVITY_NEW_TASK starts it in its
        // own task.
        ComponentName componet = new ComponentName(pkgName, startActivityName);
        Intent intent = new Intent();
        //由ComponentName启动指定包名的应用程序
        intent.setComponent(componet);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Fits realSize into maxSize and keeps the aspect ratio: it first scales to the box width,
     * then shrinks to the box height if the result is still too tall. 1920x1080 into 1080x500
     * gives 1080x607.5, then about 888.9x500. A zero real side or a zero box width returns 0x0; a
     * zero box height skips the second pass.
     */
    private CoverSizeBean calculateImageSize(CoverSizeBean realSize, CoverSizeBean maxSize) {
        CoverSizeBean size;
        if (realSize.height == 0 || realSize.width == 0) {
            size = new CoverSizeBean(0, 0);
        } else {
            size = new CoverSizeBean(0, 0);
            if (maxSize.width != 0) {
                size.height = maxSize.width / realSize.width * realSize.height;
                size.width = maxSize.width;
            }

            if (maxSize.height != 0 && size.height > maxSize.height) {
                size.width = maxSize.height / size.height * size.width;
                size.height = maxSize.height;
            }
        }
        return size;
    }

    private CoverSizeBean resizeUiSize(float sourceWidth, float sourceHeigt) {
        // The box is the screen width by a height that DimenUtil derives from the preview-height
        // dimension.
        int tempW = DimenUtil.getScreenWidth(baseActivity);
        int tempH = DimenUtil.getHeightOffsetScreen(baseActivity, R.dimen.item_video_preview_height_holder);
        return calculateImageSize(new CoverSizeBean(sourceWidth, sourceHeigt), new CoverSizeBean(tempW, tempH));
    }

    /**
     * 判断是否安装微信客户端
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        // Flags 0 requests only basic PackageInfo. The loop returns true on the first exact
        // package-name match, and false when nothing matches or the list is null.
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否有可用的qq客户端
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        // Same scan as isWeixinAvilible, against a different fixed package name.
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, detailPlayer);
//通过onConfigurationChanged方法中的newConfig.orientation获得是否是横屏
//通过用户操作屏幕的横竖屏来触发
        orientationUtils.setEnable(false);

        detailPlayer.setIsTouchWiget(true);
//关闭自动旋转
        detailPlayer.setRotateViewAuto(false);
        detailPlayer.setLockLand(false);
        detailPlayer.setShowFullAnimation(false);
        detailPlayer.setNeedLockFull(true);


        detailPlayer.setSeekRatio(1);
        detailPlayer.setLooping(true);
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
//第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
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
                // Leaving fullscreen also restores portrait orientation.
                if (orientationUtils != null)
                    orientationUtils.backToProtVideo();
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


        resolveNormalVideoUI();

        // Preview box from diyBean's frame_width and frame_height. A zero width falls back to the
        // screen width, and a zero height to half the screen width.
        CoverSizeBean coverSizeBean = DimenUtil.getAutoSize(baseActivity, 0, R.dimen.item_video_preview_height_holder, Float.parseFloat(diyBean.frame_width), Float.parseFloat(diyBean.frame_height));
        int videoWidth = (int) coverSizeBean.width;
        int videoHeight =(int) coverSizeBean.height;
        if (videoWidth == 0) {
            videoWidth = DimenUtil.getScreenWidth(baseActivity);
        }
        if (videoHeight == 0) {
            videoHeight = DimenUtil.getScreenWidth(baseActivity) / 2;
        }
        // Cover image shown before playback starts, loaded from diyBean.cover.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        MyApp.loadByResUrl(diyBean.cover, imageView);
        detailPlayer.setThumbImageView(imageView);

        ViewGroup.LayoutParams videoParams = detailPlayer.getLayoutParams();
        videoParams.width = videoWidth;
        videoParams.height =videoHeight;
        detailPlayer.setLayoutParams(videoParams);

        // The touch overlay gets the player's size, so taps anywhere on the preview reach the
        // gesture detector.
        ViewGroup.LayoutParams layoutParams = player_click.getLayoutParams();
        layoutParams.width = videoWidth;
        layoutParams.height =videoHeight;
        player_click.setLayoutParams(layoutParams);

        playVideo(path, diyBean.title);

        // A double tap triggers the fullscreen button and a confirmed single tap triggers the
        // start button, so the overlay stands in for the player's own controls.
        final GestureDetector gestureDetector = new GestureDetector(baseActivity, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                // 双击全屏
                detailPlayer.getFullscreenButton().performClick();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // 单击播放
                detailPlayer.getStartButton().performClick();
                return true;
            }

        });
        // The empty listener makes the overlay clickable, so it keeps receiving the whole touch
        // stream even when the gesture detector returns false.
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
        //先返回正常状态
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // backFromWindowFull returns true when the player was in window fullscreen and consumes
        // the back press; only otherwise does the activity handle it.
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        // Enables the save button again each time the screen resumes.
        appBar.getRightView().setEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback; isPause then blocks rotation-driven fullscreen until onResume.
        detailPlayer.onVideoPause();

        isPause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player state, stops orientation listening and lets the seek bar free
        // its resources.
        GSYVideoPlayer.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }

        if (amVideoSeekbar != null)
            amVideoSeekbar.destroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // Landscape enters window fullscreen unless it is already active; any other
            // orientation leaves fullscreen and enables rotation handling again.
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
        // Drops any earlier source before setUp; playback starts 200 ms later through a delayed
        // post on the player.
        detailPlayer.release();
        detailPlayer.setUp(url, cache, null, title);
        detailPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                detailPlayer.startPlayLogic();
            }
        }, 200);

    }

    private void resolveNormalVideoUI() {
        // 隐藏标题
        detailPlayer.getTitleTextView().setVisibility(View.GONE);

        // 隐藏返回键
        detailPlayer.getBackButton().setVisibility(View.GONE);
    }


    private void setAdaptSize(boolean isAdapt, float sourWidth, float sourHeight) {
        // Preview box from diyBean's frame size; both modes use its width.
        CoverSizeBean coverSizeBean = DimenUtil.getAutoSize(baseActivity, 0, R.dimen.item_video_preview_height_holder, Float.parseFloat(diyBean.frame_width), Float.parseFloat(diyBean.frame_height));
        if (isAdapt) {
            adaptSize.setImageResource(R.drawable.icon_big_see);
            ViewGroup.LayoutParams videoParams = detailPlayer.getLayoutParams();
            videoParams.width = (int) coverSizeBean.width;
            videoParams.height = (int) coverSizeBean.height;
            detailPlayer.setLayoutParams(videoParams);

            // Scaling by s about pivot p maps x to s·x + p(1 − s). This pivot places the source
            // origin at ((width − s·sourWidth)/2, (hight − s·sourHeight)/2), which centres the
            // scaled frame in the target. For a 1920x1080 source into 720x1280 with s = 0.375,
            // that point is (0, 437.5).
            transform.setScale(transformSize, transformSize, (vedioPatnBean.width - transformSize * sourWidth) / (2 - transformSize * 2), (vedioPatnBean.hight - transformSize * sourHeight) / (2 - transformSize * 2));

        } else {
            adaptSize.setImageResource(R.drawable.icon_smal_see);

            // A fresh matrix replaces the field, so a formatter built earlier keeps the old one.
            transform = new Matrix();
            ViewGroup.LayoutParams videoParams = detailPlayer.getLayoutParams();
            // Player height follows the source aspect at the box width: box width 1080 and a
            // 1920x1080 source give 0.5625 and a height of 607.
            float sizeBl = coverSizeBean.width / (Integer.parseInt(mediaDecoder.getWidth()));
            videoParams.width = (int) coverSizeBean.width;
            videoParams.height =(int) (Integer.parseInt(mediaDecoder.getHeight()) * sizeBl);
            detailPlayer.setLayoutParams(videoParams);

        }
    }

    /**
     * Only swaps the icon; the flag itself goes to the formatter at save time.
     */
    private void setTranslate(boolean isOpen) {
        if (isOpen) {
            translate.setImageResource(R.drawable.icon_translate_open);
        } else {
            translate.setImageResource(R.drawable.icon_translate_close);
        }
    }

    /**
     * Scans a batch of files through one MediaScannerConnection. scanFiles stores the paths and
     * connects, the connect callback queues every file, and the connection closes once as many
     * completions as paths have arrived.
     */
    public static class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
        private MediaScannerConnection mediaScanConn = null;
        private String[] filePaths; // 要扫描的文件路径
        private String[] mimeTypes; // 要扫描的文件的mime type
        /**
         * Counts completions in the current batch and goes back to 0 on disconnect.
         */
        private int scanTimes = 0; // 扫描次数，即已经扫描了多少个文件了
        private int size;

        public MediaScanner(Context context) {
            this.mediaScanConn = new MediaScannerConnection(context, this);
        }

        // 开始扫描
        public void scanFiles(String[] filePaths, String[] mimeTypes) { // 供调用的扫描方法，输入为文件路径列表
            this.filePaths = filePaths;
            this.mimeTypes = mimeTypes;
            // size sets how many completions close the connection.
            if (filePaths != null) size = filePaths.length;
            this.mediaScanConn.connect();
        }

        // 当与媒体扫描服务连接上时执行这个方法，在该方法中调用扫描单个文件的扫描方法
        @Override
        public void onMediaScannerConnected() {
            // mimeTypes is indexed alongside filePaths, so it must be at least as long. Both
            // arrays are cleared after queuing, while the completion count relies on size.
            for (int i = 0; i < this.filePaths.length; i++) {
                this.mediaScanConn.scanFile(this.filePaths[i], this.mimeTypes[i]);
            }
            this.filePaths = null;
            this.mimeTypes = null;
        }

        // 当媒体扫描完成时执行这个方法，在该方法中调用MediaScannerConnection对象的断开连接方法
        @Override
        public void onScanCompleted(String path, Uri uri) {
            this.scanTimes++;
            if (this.scanTimes == this.size) { // 如果已经扫描到文件列表中的最后一个文件，则断开连接，并把扫描次数清零
                this.mediaScanConn.disconnect();
                this.scanTimes = 0;
            }
        }
    }
}
