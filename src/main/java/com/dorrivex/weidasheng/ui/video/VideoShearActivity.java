/*
 * An Android screen that plays one video and lets the user place a text or image watermark over
 * it, then burns that watermark into a new video file. The video view and two pager pages share
 * one display size, fitted from the source frame size into the screen space. Page 0 holds a text
 * sticker and page 1 an image sticker, each on its own StickerView. The seek bar sets the alpha of
 * the current sticker. On save, the selected tab's StickerView is rendered to a PNG at source
 * resolution and passed to DVAddWaterMask on a worker thread. Its progress, finish and cancel
 * callbacks reach the UI thread through the handler, which on finish records the purchase and
 * opens the preview screen.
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

public class VideoShearActivity extends BaseActivity{

    /**
     * Each colour becomes one FontBean in colorList, offered as a text colour in the sticker
     * popup; each entry must be accepted by Color.parseColor, which the popup callback applies to
     * it.
     */
    public static String[] colorArray = {"#ffffff", "#efe0cd", "#f7e083", "#fffd00", "#c0fe03", "#87efe4"};

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    MySwipeViewPager1 viewPager;
    @BindView(R.id.videoview)
    VideoView videoView;

    private CoverViewAdapter coverViewAdapter;

    @BindView(R.id.play)
    ImageView play;
    @BindView(R.id.share_holder)
    View shareHolder;
    @BindView(R.id.progressbar)
    DonutProgress progressBar;

    private DVAddWaterMask addWaterMask;
    /**
     * Written by the worker thread's progress callback and read on the UI thread when the handler
     * gets message 0.
     */
    private int mProgress = 0;

    /**
     * Parsed from the VideoBean frame size; used to fit the display size and as the pixel size of
     * the saved sticker PNG, so the overlay matches the video frame.
     */
    private float sourceWidth = 0;
    private float sourceHeigt = 0;

    /**
     * Fitted display size, applied to the video view and to each page's sticker and ui views so
     * the overlay sits exactly over the video.
     */
    private float resizeWidth = 0;
    private float resizeHeight = 0;

    /**
     * Starts true because the prepared listener starts playback at once; the play button reads it
     * to choose between pause and start.
     */
    private boolean isPlaying = true;
    private VideoBean videoBean;

    /**
     * Last StickerView taken from stickerViewList for the current tab; the seek bar and tab
     * listeners update the alpha of its current sticker.
     */
    private StickerView stickerView;

    /**
     * Index equals pager position, since instantiateItem adds at that index and getStickerView
     * reads it by currentTab.
     */
    private List<StickerView> stickerViewList = new ArrayList<>();

    private int currentTab = 0;

    @BindView(R.id.seekBar)
    SeekBar seekBar;
    /**
     * Last alpha chosen on the seek bar, starting at 255; it is reapplied to the current sticker
     * whenever a tab is selected.
     */
    private int seekBarProgress = 255;
    /**
     * Filled asynchronously by fontList, so the text popup may see an empty list until the font
     * request succeeds.
     */
    private List<FontBean> videoFontBeanList = new ArrayList<>();
    private List<FontBean> colorList = new ArrayList<>();

    @Override
    protected int inflateView() {
        return R.layout.activity_video_shear;
    }

    /**
     * The font request and colour list are set up before the VideoBean check, so they exist even
     * when no bean was passed; without a bean the method returns with no save action, video, pager
     * or listeners set up.
     */
    @Override
    protected void onInitView() {
        appBar.setAppBarBackground(R.color.diy_marker_bar);
        appBar.setCenter("裁剪片段", R.color.text_white);

        fontList();
        for (String color: colorArray) {
            FontBean videoFontBean = new FontBean();
            videoFontBean.fontColor = color;
            colorList.add(videoFontBean);
        }

        videoBean = myActivityUtil.getObject(VideoBean.class);
        if (videoBean == null) {
            return;
        }

        appBar.setRight("保存", R.color.text_white);
        appBar.setOnRightClickListener(new MyAppBar.OnRightClickListener() {
            @Override
            public void onClick(View view) {
                // Disables save so a second export cannot start; it is enabled again in onResume
                // or when the export is cancelled.
                view.setEnabled(false);

                stickerView = getStickerView();
                // Rendered at the source frame size so the PNG's pixels line up with the video's;
                // the same tag.png file name is used on every save.
                File pngFile = stickerView.save(new File(MyConstant.WDS_ROOT, "tag.png"), (int) sourceWidth, (int) sourceHeigt);
                String pngPath = pngFile.getPath();

                // 将贴纸图片作为水印合成到视频
                addWaterFromVideoFile(pngPath);
            }
        });

        // Float.parseFloat throws NumberFormatException for non-numeric text and
        // NullPointerException for null, so both frame fields must hold numbers.
        sourceWidth = Float.parseFloat(videoBean.frame_width);
        sourceHeigt = Float.parseFloat(videoBean.frame_height);
        // Must run before the adapter is set, because instantiateItem sizes each page from
        // resizeWidth and resizeHeight.
        resizeUiSize();

        coverViewAdapter = new CoverViewAdapter(baseActivity);
        viewPager.setAdapter(coverViewAdapter);
        viewPager.setSmoothScroll(false);
        // With only two pages, a limit of one keeps both pages built, so both StickerViews stay in
        // stickerViewList.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);

        ViewGroup.LayoutParams videoParams = videoView.getLayoutParams();
        videoParams.width = (int) resizeWidth;
        videoParams.height = (int) resizeHeight;
        videoView.setLayoutParams(videoParams);

        // Plays the same source path that the export later reads as its input video.
        videoView.setVideoURI(Uri.parse(MyConstant.WDS_VIDEO_TINY_SOURCE + videoBean.watermark_video_url));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                isPlaying = true;
                play.setImageResource(R.drawable.icon_stop);
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                isPlaying = false;
                play.setImageResource(R.drawable.icon_play);
            }
        });


        // The sticker is captured when a drag starts and only that sticker's alpha changes; if no
        // sticker is current at that moment the drag changes nothing.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            Sticker sticker;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (sticker != null) {
                    if(stickerView != null) {
                        seekBarProgress = progress;
                        sticker.setAlpha(seekBarProgress);
                        stickerView.invalidate();
                        MyLog.i("seekbar=>" + progress + ", sticker=>" + sticker.getClass().getSimpleName());
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Re-reads the StickerView for the current tab, since the user may have switched
                // pages since the last drag.
                stickerView = getStickerView();
                if(stickerView != null) {
                    sticker = stickerView.getCurrentSticker();
                    if (sticker != null) {
                        MyLog.i("onStartTrackingTouch stiker=>" + sticker.getClass().getSimpleName());
                    }
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Updates currentTab first so getStickerView returns the newly shown page's view.
                currentTab = tab.getPosition();
                stickerView = getStickerView();
                // Null when the page has no current sticker, in which case no alpha is applied.
                Sticker sticker = stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                // Gives the sticker on the newly selected page the alpha last chosen on the seek
                // bar.
                sticker.setAlpha(seekBarProgress);
                stickerView.invalidate();

                MyLog.i("sticker=>" + sticker.getClass().getSimpleName());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables save on return to this screen, for example after the preview screen, since
        // save disables itself.
        appBar.getRightView().setEnabled(true);
    }

    /**
     * Throws IndexOutOfBoundsException if the page for currentTab has not been instantiated yet.
     */
    private StickerView getStickerView () {
        return stickerViewList.get(currentTab);
    }

    /**
     * Builds an export from the sticker PNG at path, the source video and a new output name, then
     * runs it off the UI thread. Example: time 1234 and watermark_video_url "a.mp4" give local_url
     * "1234_a.mp4", written under WDS_VIDEO_TINY; the millisecond prefix keeps each export's
     * output name distinct.
     */
    private void addWaterFromVideoFile(final String path) {
        // 配置水印视频路径
        videoBean.local_url = System.currentTimeMillis() + "_" + videoBean.watermark_video_url;

        // Anchor and position at the origin with scale one place the PNG unscaled at the top-left;
        // since the PNG has the source frame size, it covers the whole frame.
        PointF anchor = new PointF(0, 0);
        PointF position = new PointF(0, 0);
        PointF scale = new PointF(1, 1);
        addWaterMask = new DVAddWaterMask(path,
                anchor,
                position,
                scale,
                0f, 100000, MyConstant.WDS_VIDEO_TINY_SOURCE + videoBean.watermark_video_url,
                MyConstant.WDS_VIDEO_TINY + videoBean.local_url);
        // Audio is taken from the same source video, so the output keeps the original sound.
        addWaterMask.addAudioTrack(MyConstant.WDS_VIDEO_TINY_SOURCE + videoBean.watermark_video_url);

        // 添加进度的回调
        addWaterMask.setDVProgressChangeListener(new DVProgressChangeListener() {
            @Override
            public void OnStart(DVThread dvThread) {
            }

            @Override
            public void OnProgressChange(DVThread dvThread, int nPro) {
                mProgress = nPro;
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

        // 开始添加水印
        new Thread(addWaterMask).start();
    }


    /**
     * Scales realSize to maxSize.width, then shrinks it to maxSize.height if still too tall,
     * keeping the aspect ratio. Example: real 1080x1920 into max 720x1000 gives height
     * 720/1080*1920 = 1280, which exceeds 1000, so width becomes 1000/1280*720 = 562.5 and height
     * 1000. A zero real dimension, or a zero max width, yields 0x0.
     */
    private CoverSizeBean calculateImageSize(CoverSizeBean realSize, CoverSizeBean maxSize) {
        CoverSizeBean size;
        if (realSize.height == 0 || realSize.width == 0) {
            size =  new CoverSizeBean(0,0);
        } else {
            size = new CoverSizeBean(0, 0);
            if (maxSize.width != 0) {   //按最大的宽缩放
                size.height = maxSize.width / realSize.width * realSize.height;
                size.width = maxSize.width;
            }

            if (maxSize.height != 0 && size.height > maxSize.height) {  //按需改变宽
                size.width = (maxSize.height / size.height) * size.width;
                size.height = maxSize.height;
            }
        }
        return size;
    }

    /**
     * The available area comes from the screen size offset by two dimension resources; the fitted
     * result is cached in resizeWidth and resizeHeight.
     */
    private void resizeUiSize() {
        int tempW = DimenUtil.getWidthOffsetScreen(baseActivity, R.dimen.item_caculate_width);
        int tempH = DimenUtil.getHeightOffsetScreen(baseActivity, R.dimen.item_video_caculate_height);
        CoverSizeBean coverSizeBean = calculateImageSize(new CoverSizeBean(sourceWidth, sourceHeigt), new CoverSizeBean(tempW, tempH));
        resizeWidth = coverSizeBean.width;
        resizeHeight = coverSizeBean.height;

        MyLog.i("resizeWidth=> " + resizeWidth + ", resizeHeight=> " + resizeHeight);
    }


    /**
     * Always two pages; each inflates its own StickerView, sizes it to the video, seeds one
     * sticker and records the view in stickerViewList.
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
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent; it is attached to the container explicitly below.
            View coverLayout = LayoutInflater.from(baseActivity).inflate(R.layout.video_maker_cover, null);
            StickerView stickerView = (StickerView) coverLayout.findViewById(R.id.sticker_view);
            ImageView uiView = (ImageView) coverLayout.findViewById(R.id.uiView);

            // Sticker and ui views take the same size as the video view so sticker coordinates
            // match the rendered video area.
            ViewGroup.LayoutParams coverParams = stickerView.getLayoutParams();
            coverParams.width = (int) resizeWidth;
            coverParams.height = (int) resizeHeight;
            stickerView.setLayoutParams(coverParams);

            ViewGroup.LayoutParams uiParams = uiView.getLayoutParams();
            uiParams.width = (int) resizeWidth;
            uiParams.height = (int) resizeHeight;
            uiView.setLayoutParams(uiParams);

            BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(baseActivity,
                    R.drawable.icon_turn),  3);
            zoomIcon.setIconEvent(new ZoomIconEvent());

            stickerView.setIcons(Arrays.asList(zoomIcon));
            stickerView.setBackgroundColor(Color.TRANSPARENT);
            stickerView.setLocked(false);
            stickerView.setConstrained(true);
            addStickerListener(stickerView);


            // The sticker type seeded here decides what a click does in addStickerListener: the
            // drawable opens the gallery, the text sticker opens the font popup.
            if (position == 1) {
                Drawable drawable =
                        ContextCompat.getDrawable(baseActivity, R.drawable.sticker_holder );
                stickerView.addSticker(new DrawableSticker(drawable));
            } else {
                TextSticker sticker = new TextSticker(baseActivity);
                sticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
                sticker.setText("Hello! 微大圣~");
                sticker.setTextColor(Color.WHITE);
                sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                sticker.resizeText();
                stickerView.addSticker(sticker);
            }
            // Inserted at the page position so getStickerView's currentTab index finds this view.
            stickerViewList.add(position, stickerView);
            container.addView(coverLayout);
            return coverLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {}

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same page order as instantiateItem: 0 for the text sticker page, 1
            // for the image sticker page.
            return position == 1 ? "图片水印" : position == 0 ? "文字水印": "";
        }

        /**
         * Only clicks are handled: text stickers open the font and colour popup and drawable
         * stickers open the gallery; other events are ignored.
         */
        private void addStickerListener(final StickerView stickerView) {

            stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
                @Override
                public void onStickerAdded(@NonNull final Sticker sticker) {
                }

                @Override
                public void onStickerClicked(@NonNull final Sticker sticker) {
                    //贴纸编辑
                    if (sticker instanceof TextSticker) {

                        PopupVideoMaker popupVideoMaker = new PopupVideoMaker(baseActivity);
                        // The popup is anchored on the app bar and receives the font list and
                        // colour list; its callback edits the clicked sticker in place.
                        popupVideoMaker.showMenu(appBar, videoFontBeanList, colorList, new PopupVideoMaker.OnStickerListener() {
                            @Override
                            public void onSticker(FontBean videoFontBean) {
                                if (videoFontBean.fontCharSequence.toString() != null) {
                                    ((TextSticker)sticker).setText(videoFontBean.fontCharSequence.toString());
                                }else {
                                    ((TextSticker)sticker).setText("");
                                }
                                // The colour is changed only when one was chosen, so the text
                                // otherwise keeps its previous colour.
                                if (videoFontBean.fontColor != null) {
                                    ((TextSticker)sticker).setTextColor(Color.parseColor(videoFontBean.fontColor));
                                }
                                ((TextSticker)sticker).setTypeface(videoFontBean.fontTypeface);
                                ((TextSticker)sticker).resizeText();
                                // resizeText re-measures the sticker for its new text and
                                // typeface; replace then puts it back in the view before
                                // redrawing.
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
     * Created as a field of the activity, so it is bound to the main thread's looper and every
     * message is handled on the UI thread.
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

                    // Purchase is reported with dialog and toast off, and its result is not
                    // awaited; the preview opens right after the request is sent.
                    new IClientUtil(baseActivity).setDialog(false).setToast(false).buyVideo(videoBean.id, new ICallback(){
                        @Override
                        public void dataSuccess(Object object, String message) {
                            super.dataSuccess(object, message);
                        }
                    });
                    // The bean passed on carries the new local_url, naming the file the export
                    // just wrote.
                    myActivityUtil.toActivityWithObject(VideoPreviewActivity.class, videoBean);
                    break;
                case 2:
                    progressBar.setVisibility(View.GONE);
                    // On cancel the save action is enabled again, since no preview screen will be
                    // opened.
                    appBar.getRightView().setEnabled(true);
                    break;
            }
        }
    };

    @OnClick({R.id.play})
    @Override
    protected void onClickView(View view) {
        super.onClickView(view);
        switch (view.getId()) {
            case R.id.play:
                ImageView playView = (ImageView) view;
                if (isPlaying) {
                    videoView.pause();
                    playView.setImageResource(R.drawable.icon_play);
                    isPlaying = false;
                } else {
                    videoView.start();
                    playView.setImageResource(R.drawable.icon_stop);
                    isPlaying = true;
                }
              break;
            default:
                break;

        }
    }

    /**
     * Opens the gallery for one image, cropped to a 1:1 ratio; the result replaces the clicked
     * sticker with a new DrawableSticker from the cropped thumbnail path.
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
                        if(null != imageRadioResultEvent){
                           String imgPath = imageRadioResultEvent.getResult().getThumbnailBigPath();
                            // The old sticker is removed before the new one is added, so the page
                            // keeps a single image sticker.
                            stickerView.remove(sticker);
                            //贴纸
                            DrawableSticker drawableSticker = new DrawableSticker(Drawable.createFromPath(imgPath));
                            stickerView.addSticker(drawableSticker);
                            stickerView.invalidate();
                        }
                    }
                })
                .openGallery();
    }

    /**
     * Decodes the file as a mutable ARGB_8888 bitmap so it can be drawn into; BitmapFactory
     * returns null when the file cannot be decoded.
     */
    private Bitmap getBitmapFromFile(String path) {
        BitmapFactory.Options bfo = new BitmapFactory.Options();
        bfo.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bfo.inMutable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, bfo);
        return bitmap;

    }

    /**
     * On each success the list is rebuilt: a system font entry with Typeface.DEFAULT comes first,
     * followed by the fonts parsed from the response, so the system font is always the first
     * choice.
     */
    private void fontList(){
        new IClientUtil(baseActivity).setDialog(false).fontList(new ICallback(){
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);
                if (videoFontBeanList != null) {
                    videoFontBeanList.clear();
                }

                FontBean systemFontBean = new FontBean();
                systemFontBean.isSystemFont = true;
                systemFontBean.fontTypeface = Typeface.DEFAULT;
                systemFontBean.key = "system_font";
                systemFontBean.font_name = "系统文字";

                videoFontBeanList.add(systemFontBean);
                videoFontBeanList.addAll(IParserUtil.parseArray(object.toString(), FontBean.class));
            }
        });
    }

}
