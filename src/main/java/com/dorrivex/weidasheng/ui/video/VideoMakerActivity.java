/*
 * Lets the user place a text or image sticker over a video preview and then burns that overlay
 * into a new video file. onInitView reads the passed VideoBean, fits the preview to the screen
 * with calculateImageSize, and builds a two-page pager whose pages each own a StickerView, stored
 * in stickerViewList at the page index so currentTab picks the one being edited. Saving renders
 * that StickerView to a PNG and hands it to DVAddWaterMask on a worker thread, whose progress,
 * finish and cancel callbacks reach the UI thread as handler messages 0, 1 and 2.
 */
package com.dorrivex.weidasheng.ui.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.garreno.DVAddWaterMask;
import com.garreno.DVProgressChangeListener;
import com.garreno.DVThread;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.CoverSizeBean;
import com.dorrivex.weidasheng.bean.FontBean;
import com.dorrivex.weidasheng.bean.VideoBean;
import com.dorrivex.weidasheng.util.DimenUtil;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.MyLog;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.network.MyConstant;
import com.dorrivex.weidasheng.util.view.MyAppBar;
import com.dorrivex.weidasheng.util.view.MySwipeViewPager1;
import com.dorrivex.weidasheng.util.view.PopupVideoMaker;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 视频加水印添加
 */
public class VideoMakerActivity extends BaseActivity {


    /**
     * Color strings offered in the text-sticker popup; onInitView wraps each in a FontBean, and
     * the chosen one is later read back with Color.parseColor, so every entry must stay in a
     * format that method accepts.
     */
    public static String[] colorArray = {"#ffffff", "#efe0cd" , "#f7e083", "#d9d919", "#fffd00", "#c0fe03", "#87efe4", "#00ffff", "#f0f8ff", "#e47833","#32CD32","#8c7853","#5c3317","#4e2f2f","#000000"};
    @BindView(R.id.progressbar)
    DonutProgress progressBar;

    /**
     * Written by the watermark worker thread in OnProgressChange and read on the UI thread when
     * the handler gets message 0.
     */
    private int mProgress = 0;

    @BindView(R.id.videoview)
    VideoView videoView;
    @BindView(R.id.viewPager)
    MySwipeViewPager1 viewPager;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.play)
    ImageView play;

    private VideoBean videoBean;

    private CoverViewAdapter coverViewAdapter;

    /**
     * Pixel size of the source video frames, parsed from the VideoBean; the saved sticker PNG is
     * rendered at this size so it lines up with the real frames rather than the preview.
     */
    private float sourceWidth = 0;
    private float sourceHeigt = 0;
    /**
     * Preview size computed by resizeUiSize; the video view and both sticker pages are all laid
     * out at exactly this size so the overlay matches the preview.
     */
    private float resizeWidth = 0;
    private float resizeHeight = 0;

    @BindView(R.id.share_holder)
    View shareHolder;

    /**
     * Mirrors the player state so the play button can toggle; the prepared and completion
     * listeners keep it in step with the icon.
     */
    private boolean isPlaying = true;
    /**
     * Holds the StickerView of the selected tab, refreshed through getStickerView before each use
     * because the selected tab can change.
     */
    private StickerView stickerView;
    private List<StickerView> stickerViewList = new ArrayList<>();

    /**
     * Index of the selected tab, which is also the index into stickerViewList.
     */
    private int currentTab = 0;
    /**
     * Last alpha chosen on the seek bar, kept so it can be reapplied to the current sticker of a
     * newly selected tab.
     */
    private int seekBarProgress = 255;
    private DVAddWaterMask addWaterMask;
    private List<FontBean> videoFontBeanList = new ArrayList<>();
    /**
     * One FontBean per colorArray entry, only fontColor set, passed as the color choices to the
     * popup.
     */
    private List<FontBean> colorList = new ArrayList<>();

    @Override
    protected int inflateView() {
        return R.layout.activity_video_maker;
    }

    @Override
    protected void onInitView() {

        // The font list request is asynchronous, so videoFontBeanList stays empty until its
        // response arrives.
        appBar.setAppBarBackground(R.color.diy_marker_bar);
        appBar.setCenter("视频加水印", R.color.text_white);

        //字体列表
        fontList();

        for (String color : colorArray) {
            FontBean videoFontBean = new FontBean();
            videoFontBean.fontColor = color;
            colorList.add(videoFontBean);
        }
        // Without a VideoBean nothing below runs: no save button, pager, video or listeners are
        // set up.
        videoBean = myActivityUtil.getObject(VideoBean.class);
        if (videoBean != null) {
            appBar.setRight("保存", R.color.text_white);
            appBar.setOnRightClickListener(new MyAppBar.OnRightClickListener() {
                @Override
                public void onClick(View view) {
                    // Disabled so a second tap cannot start another export; it is enabled again on
                    // cancel (message 2) and in onResume.
                    view.setEnabled(false);
                    stickerView = getStickerView();
                    // Renders the selected page's stickers to tag.png at the source frame size, so
                    // only that tab's watermark is exported.
                    File pngFile = stickerView.save(new File(MyConstant.WDS_ROOT, "tag.png"), (int) sourceWidth, (int) sourceHeigt);
                    addWaterFromVideoFile(pngFile.getPath());
                }
            });

            // The frame sizes are strings in the bean; a non-numeric value makes parseFloat throw
            // here.
            sourceWidth = Float.parseFloat(videoBean.frame_width);
            sourceHeigt = Float.parseFloat(videoBean.frame_height);

            // Must run before the adapter and the video layout below, since both read resizeWidth
            // and resizeHeight.
            resizeUiSize();

            coverViewAdapter = new CoverViewAdapter(baseActivity);
            viewPager.setAdapter(coverViewAdapter);
            viewPager.setSmoothScroll(false);//去掉滑动效果
            // With two pages, a limit of 1 keeps both pages, and so both StickerViews in
            // stickerViewList, alive while switching.
            viewPager.setOffscreenPageLimit(1);

            tabLayout.setupWithViewPager(viewPager);

            ViewGroup.LayoutParams videoParams = videoView.getLayoutParams();
            videoParams.width = (int) resizeWidth;
            videoParams.height = (int) resizeHeight;
            videoView.setLayoutParams(videoParams);
            videoView.setVideoURI(Uri.parse(MyConstant.WDS_VIDEO_TINY_SOURCE + videoBean.video_url));
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Playback starts automatically once prepared, so the flag and icon are set to
                    // the playing state here.
                    mediaPlayer.start();
                    isPlaying = true;
                    play.setImageResource(R.drawable.icon_stop);
                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Resets to the paused state so the next tap on the play button calls start
                    // and replays.
                    isPlaying = false;
                    play.setImageResource(R.drawable.icon_play);
                }
            });

            //设置透明度
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                // The sticker captured at touch start; it stays null until the first drag, so
                // progress changes before any touch do nothing.
                Sticker sticker;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (null != sticker && stickerView != null) {
                        seekBarProgress = progress;
                        sticker.setAlpha(seekBarProgress);
                        stickerView.invalidate();

                        MyLog.i("seekbar=>" + progress + ", sticker=>" + sticker.getClass().getSimpleName());
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Looked up at touch start rather than once, because the selected tab and its
                    // current sticker can change between drags.
                    stickerView = getStickerView();
                    if (null != stickerView) {
                        sticker = stickerView.getCurrentSticker();
                        MyLog.i("onStartTrackingTouch stiker=>" + (sticker == null ? null : sticker.getClass().getSimpleName()));
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            // 切换页签时把当前透明度应用到该页的贴纸
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Updated before getStickerView so the lookup returns the newly selected
                    // page's view.
                    currentTab = tab.getPosition();
                    stickerView = getStickerView();
                    Sticker sticker = stickerView.getCurrentSticker();
                    if (sticker != null) {
                        sticker.setAlpha(seekBarProgress);
                        stickerView.invalidate();

                        MyLog.i("sticker=>" + sticker.getClass().getSimpleName());
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        appBar.getRightView().setEnabled(true);
    }

    /**
     * Relies on stickerViewList being indexed by page position, as instantiateItem fills it with
     * add(position, ...).
     */
    private StickerView getStickerView() {
        return stickerViewList.get(currentTab);
    }

    private void addWaterFromVideoFile(final String watermarkFile) {

        // A timestamp prefix gives every save its own output name, and the source file named by
        // video_url is left untouched.
        videoBean.local_url = System.currentTimeMillis() + "_" + videoBean.video_url;

        // Anchor and position at the origin with scale 1 lay the PNG, which already has the full
        // frame size, over the frame unchanged.
        PointF anchorPoint = new PointF(0, 0);
        PointF position = new PointF(0, 0);
        PointF scalePoint = new PointF(1, 1);

        addWaterMask = new DVAddWaterMask(watermarkFile,
                anchorPoint,
                position,
                scalePoint,
                0,
                100000,
                MyConstant.WDS_VIDEO_TINY_SOURCE + videoBean.video_url,
                MyConstant.WDS_VIDEO_TINY + videoBean.local_url);
        //设置音轨
        addWaterMask.addAudioTrack(MyConstant.WDS_VIDEO_TINY_SOURCE + videoBean.video_url);

        addWaterMask.setDVProgressChangeListener(new DVProgressChangeListener() {
            @Override
            public void OnStart(DVThread dvThread) {

            }

            // Called on the worker thread, so only the value is stored and the view update is
            // posted to the handler.
            @Override
            public void OnProgressChange(DVThread dvThread, int progress) {
                mProgress = progress;
                handler.sendEmptyMessage(0);
            }

            @Override
            public void OnFinish(DVThread dvThread) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onCancel(DVThread dvThread) {
                handler.sendEmptyMessage(2);
            }
        });
        // The export runs on its own thread; the UI learns about it only through the handler
        // messages sent by the listener.
        Thread th = new Thread(addWaterMask);
        th.start();
    }

    /**
     * Receives the worker's messages on the UI thread: 0 shows progress from mProgress, 1 is
     * success, 2 is cancellation.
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
                    MyToastUtil.showToast(baseActivity, "视频水印添加成功");
                    //购买
                    new IClientUtil(baseActivity).setDialog(false).setToast(false).buyVideo(videoBean.id, new ICallback() {
                        @Override
                        public void dataSuccess(Object object, String message) {
                            super.dataSuccess(object, message);
                        }
                    });

                    // videoBean now carries the local_url of the new file, so the preview screen
                    // gets the watermarked video.
                    myActivityUtil.toActivityWithObject(VideoPreviewActivity.class, videoBean);
                    break;
                case 2:
                    progressBar.setVisibility(View.GONE);
                    // Re-enables the save button because the export did not finish and the user
                    // may retry.
                    appBar.getRightView().setEnabled(true);
                    break;
            }
        }
    };

    /**
     * @param realSize 原图尺寸
     * @param maxSize  自定义UI尺寸
     * @return 计算图片显示尺寸
     */
    private CoverSizeBean calculateImageSize(CoverSizeBean realSize, CoverSizeBean maxSize) {

        // 结果
        CoverSizeBean result;

        // 原图尺寸为0时, 结果尺寸为0
        if (realSize.height == 0 || realSize.width == 0) {
            result = new CoverSizeBean(0, 0);
        }
        else {
            // 初始化结果尺寸
            result = new CoverSizeBean(0, 0);
            // 按UI宽度等比缩放
            if (maxSize.width != 0) {
                // First fit to the UI width, scaling the height by the same ratio; e.g. a 1080 x
                // 1920 source in a 600 x 800 area gives 600 x 1066.7.
                result.height = (maxSize.width / realSize.width) * realSize.height;
                result.width = maxSize.width;
            }
            // 原图高度大于UI高度，按比例缩小，最大不超过UI高度，宽度和高度都被缩小
            if (maxSize.height != 0 && result.height > maxSize.height) {
                // Then, if too tall, shrink both sides by the height ratio; continuing the
                // example, 800 / 1066.7 = 0.75 gives 450 x 800, which fits both limits.
                result.width = (maxSize.height / result.height) * result.width;
                result.height = maxSize.height;
            }
        }
        return result;
    }

    private void resizeUiSize() {
        // The available area is the screen size less the offsets given by these dimension
        // resources.
        int tempW = DimenUtil.getWidthOffsetScreen(baseActivity, R.dimen.item_caculate_width);
        int tempH = DimenUtil.getHeightOffsetScreen(baseActivity, R.dimen.item_video_caculate_height);

        CoverSizeBean coverSizeBean = new CoverSizeBean(sourceWidth, sourceHeigt);
        CoverSizeBean calculateSize = new CoverSizeBean(tempW, tempH);

        CoverSizeBean targetSize = calculateImageSize(coverSizeBean, calculateSize);

        resizeWidth = targetSize.width;
        resizeHeight = targetSize.height;

        MyLog.i("resizeWidth=> " + resizeWidth + ", resizeHeight=> " + resizeHeight);
    }

    @Override
    @OnClick(R.id.play)
    protected void onClickView(View view) {
        super.onClickView(view);

        switch (view.getId()) {
            case R.id.play:
                ImageView iv = (ImageView) view;
                // Toggles on the tracked flag rather than querying the VideoView, so it relies on
                // the prepared and completion listeners keeping it correct.
                if (isPlaying) {
                    videoView.pause();
                    iv.setImageResource(R.drawable.icon_play);
                    isPlaying = false;
                } else {
                    videoView.start();
                    iv.setImageResource(R.drawable.icon_stop);
                    isPlaying = true;
                }
                break;
        }
    }

    /**
     * Supplies exactly two pages, a text watermark at position 0 and an image watermark at
     * position 1, each with its own StickerView sized to the preview.
     */
    private class CoverViewAdapter extends PagerAdapter {

        Context context;

        CoverViewAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated layout itself, so the page key and its view are
            // the same object.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // 生成item布局
            View coverLayout = LayoutInflater.from(baseActivity).inflate(R.layout.video_maker_cover, null);
            StickerView stickerView = (StickerView) coverLayout.findViewById(R.id.sticker_view);
            ImageView uiView = (ImageView) coverLayout.findViewById(R.id.uiView);

            // Sized to the resize values so the sticker area covers the video preview exactly.
            ViewGroup.LayoutParams coverParams = stickerView.getLayoutParams();
            coverParams.width = (int) resizeWidth;
            coverParams.height = (int) resizeHeight;
            stickerView.setLayoutParams(coverParams);

            ViewGroup.LayoutParams uiParams = uiView.getLayoutParams();
            uiParams.width = (int) resizeWidth;
            uiParams.height = (int) resizeHeight;
            uiView.setLayoutParams(uiParams);

            BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(baseActivity, R.drawable.icon_turn),
                    3);
            zoomIcon.setIconEvent(new ZoomIconEvent());
            // Only the zoom icon is set, so the sticker controls offer zooming through this icon
            // and nothing else.
            stickerView.setIcons(Arrays.asList(zoomIcon));

            //设置(sticker)背景
            stickerView.setBackgroundColor(Color.TRANSPARENT);
            // 是否可以操作
            stickerView.setLocked(false);
            // Keeps stickers within the view's bounds, so they stay inside the exported frame.
            stickerView.setConstrained(true);

            addStickerListener(stickerView);

            // 第二页为图片水印，第一页为文字水印
            if (position == 1) {
                // The image page starts with a placeholder drawable; tapping it opens the gallery
                // to replace it.
                Drawable drawable = ContextCompat.getDrawable(baseActivity, R.drawable.sticker_holder);
                stickerView.addSticker(new DrawableSticker(drawable));
            } else {
                TextSticker sticker = new TextSticker(baseActivity);
                sticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
                sticker.setText("Hello! 微大圣~");
                sticker.setTextColor(Color.WHITE);
                sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                // Called after the text and style are set so the sticker is sized to its text.
                sticker.resizeText();
                stickerView.addSticker(sticker);
            }
            // Inserted at the page position so getStickerView can index the list by tab.
            stickerViewList.add(position, stickerView);
            container.addView(coverLayout);
            return coverLayout;
        }

        /**
         * Pages are never removed, so the views recorded in stickerViewList stay attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 1 ? "图片水印" : position == 0 ? "文字水印" : "";
        }

        private void addStickerListener(final StickerView stickerView) {

            stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
                @Override
                public void onStickerAdded(@NonNull Sticker sticker) {

                }


                @Override
                public void onStickerClicked(@NonNull Sticker sticker) {
                    // Text stickers open the font and color popup; drawable stickers open the
                    // image picker instead.
                    if (sticker instanceof TextSticker) {
                        PopupVideoMaker popupVideoMaker = new PopupVideoMaker(baseActivity);
                        popupVideoMaker.showMenu(appBar, videoFontBeanList, colorList, new PopupVideoMaker.OnStickerListener() {
                            @Override
                            public void onSticker(FontBean videoFontBean) {
                                // An entry with no text clears the sticker's text.
                                if (videoFontBean.fontCharSequence != null) {
                                    ((TextSticker) sticker).setText(videoFontBean.fontCharSequence.toString());
                                } else {
                                    ((TextSticker) sticker).setText("");
                                }

                                // Color is changed only when the chosen entry has one, keeping the
                                // previous color otherwise.
                                if (videoFontBean.fontColor != null) {
                                    ((TextSticker) sticker).setTextColor(Color.parseColor(videoFontBean.fontColor));
                                }

                                ((TextSticker) sticker).setTypeface(videoFontBean.fontTypeface);
                                ((TextSticker) sticker).resizeText();
                                // After the text, color and typeface change, replacing the sticker
                                // with itself and invalidating redraws it at its new size.
                                stickerView.replace(sticker);
                                stickerView.invalidate();
                            }
                        });
                    } else if (sticker instanceof DrawableSticker) {
                        pickeImage(stickerView, sticker);
                    }
                }

                @Override
                public void onStickerDeleted(@NonNull Sticker sticker) {

                }


                @Override
                public void onStickerDragFinished(@NonNull Sticker sticker) {

                }

                @Override
                public void onStickerZoomFinished(@NonNull Sticker sticker) {

                }

                @Override
                public void onStickerFlipped(@NonNull Sticker sticker) {

                }

                @Override
                public void onStickerDoubleTapped(@NonNull Sticker sticker) {

                }
            });
        }

    }

    /**
     * Opens a single-image picker with a square crop; on a result the old sticker is removed and a
     * new DrawableSticker is built from the cropped image.
     */
    private void pickeImage(final StickerView stickerView, final Sticker sticker) {
        RxGalleryFinal
                .with(baseActivity)
                .image()
                .radio()
                .crop()
                .cropHideBottomControls(true)
                .cropWithAspectRatio(1, 1)
                .imageLoader(ImageLoaderType.PICASSO)
                .subscribe(new RxBusResultSubscriber<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        if (null != imageRadioResultEvent) {
                            // The big thumbnail path of the picked image is used as the sticker
                            // source.
                            String imgPath = imageRadioResultEvent.getResult().getThumbnailBigPath();
                            // Removed before adding so the page holds just the new image sticker,
                            // not both.
                            stickerView.remove(sticker);

                            Drawable drawable = Drawable.createFromPath(imgPath);
                            DrawableSticker drawableSticker = new DrawableSticker(drawable);
                            stickerView.addSticker(drawableSticker);
                            stickerView.invalidate();
                        }
                    }
                })
                .openGallery();
    }

    private Bitmap getBitmapFromFile(String path) {
        // Decodes into a mutable ARGB_8888 bitmap, so the result can be drawn on and keeps an
        // alpha channel.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inMutable = true;

        Bitmap bitmap = BitmapFactory.decodeFile(path, options);

        return bitmap;
    }

    /**
     * Loads the fonts for the text popup from the server and rebuilds the list when the response
     * arrives.
     */
    private void fontList() {
        new IClientUtil(baseActivity).setDialog(false).fontList(new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);

                if (videoFontBeanList != null) {
                    // Cleared first so a repeated response does not duplicate entries.
                    videoFontBeanList.clear();
                }
                // A built-in entry using Typeface.DEFAULT is always placed first, ahead of the
                // fonts parsed from the response.
                FontBean systemFontBean = new FontBean();
                systemFontBean.isSystemFont  = true;
                systemFontBean.fontTypeface = Typeface.DEFAULT;
                systemFontBean.key = "system_font";
                systemFontBean.font_name = "系统文字";
                videoFontBeanList.add(systemFontBean);
                List<FontBean> list = IParserUtil.parseArray(object.toString(), FontBean.class);
                videoFontBeanList.addAll(list);

            }
        });
    }
}
