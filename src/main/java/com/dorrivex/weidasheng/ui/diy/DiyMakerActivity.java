/*
 * Lets the user fill a video template's pages with their own photos, clips, text and music, then
 * exports the finished video. onInitView reads the template config from the passed DIYBean and
 * groups its assets into one pager page per group. It sizes everything by the ratio between the
 * available screen area and the template size. Pressing the next button saves every still-image
 * cover and text layer back into the asset folder at template size, masking pixels from the
 * group's alpha image, then converts video pages one after another through DVVideoFormatter. After
 * the last conversion, makeAllVideo hands all asset paths, the music and an optional watermark to
 * DVRender, and a finished render opens the recording or watermark preview screen. Progress and
 * completion reach the UI only through the handler, which drops messages after onDestroy.
 */
package com.dorrivex.weidasheng.ui.diy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.alibaba.fastjson.JSONObject;
import com.garreno.DVProgressChangeListener;
import com.garreno.DVRender;
import com.garreno.DVThread;
import com.garreno.DVVideoFormatter;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.kbeanie.multipicker.api.AudioPicker;
import com.kbeanie.multipicker.api.callbacks.AudioPickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenAudio;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.AssetsBean;
import com.dorrivex.weidasheng.bean.AssetsPointBean;
import com.dorrivex.weidasheng.bean.ConfigBean;
import com.dorrivex.weidasheng.bean.CoverSizeBean;
import com.dorrivex.weidasheng.bean.DIYBean;
import com.dorrivex.weidasheng.bean.DiyFontBean;
import com.dorrivex.weidasheng.bean.VedioPatnBean;
import com.dorrivex.weidasheng.bean.VideoSizeBean;
import com.dorrivex.weidasheng.util.DimenUtil;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.MyLog;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.Util;
import com.dorrivex.weidasheng.util.network.MyConstant;
import com.dorrivex.weidasheng.util.view.MyAppBar;
import com.dorrivex.weidasheng.util.view.MyAutofitTextView;
import com.dorrivex.weidasheng.util.view.MyCoverPreviewLayout;
import com.dorrivex.weidasheng.util.view.MyCoverView;
import com.dorrivex.weidasheng.util.view.MySwipeViewPager;
import com.dorrivex.weidasheng.util.view.PopupEditDiyInput;
import com.dorrivex.weidasheng.util.view.ProgressUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

public class DiyMakerActivity extends BaseActivity {

    /*模版数据*/
    private DIYBean diyBean;

    @BindView(R.id.progressbar)
    DonutProgress progressBar;
    /**
     * Latest percentage from whichever formatter or render callback fired last; written by those
     * callbacks and read by the handler when it updates the donut bar.
     */
    private int mProgress = 0;

    @BindView(R.id.cover_preview_container)
    MyCoverPreviewLayout coverPreviewContainer;
    CoverViewAdapter coverViewAdapter;

    @BindView(R.id.viewPager)
    MySwipeViewPager viewPager;

    /**
     * Every type 1 to 4 asset in config order, text included; makeAllVideo builds the render's
     * path array from it index for index.
     */
    List<AssetsBean> assetsBeanList;
    /**
     * Type 4 (text) assets; instantiateItem adds a text layer for each one whose group matches the
     * page.
     */
    List<AssetsBean> assetsFontBeanList;
    private ConfigBean configBean;
    /**
     * Folder of the template's files; names are appended directly, so it has to end with a
     * separator. Saved images, converted clips and music.mp3 all land here.
     */
    private String assetsPath = null;

    /*源模版尺寸和换算后实际使用的尺寸*/
    private float sourceWidth = 0;
    private float sourceHeigt = 0;
    private float resizeWidth = 0;
    private float resizeHeight = 0;

    /*当前选择的模版Index*/
    private int currentAssetsPosition = 0;
    /**
     * JSON keyed by an asset's uiData: image and video entries hold a p point array, and text
     * entries hold the font attributes parsed into DiyFontBean.
     */
    private JSONObject fontJsonObj;

    /*文字最外层anchorLayout*/
    List<FrameLayout> fontLayoutList = new ArrayList<>();
    /*ui-文字按钮位置Point*/
    Map<String, AssetsPointBean> stringAssetsPointBeanMap = new HashMap<>();

    private static final int REQUEST_MEDIA = 100;
    /*是否正在做视频*/
    private boolean isNext;

    /*当前模版可替换的组件图片/或者视频*/
    List<AssetsBean> assetsImgBeanList;

    @Override
    protected int inflateView() {
        return R.layout.activity_diy_maker;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the three bar buttons each time the screen returns, for example when the user
        // comes back from the record or watermark screen after an export.
        enableBarButtons();
    }

    private void enableBarButtons() {
        appBar.getRightView().setEnabled(true);
        appBar.getRightView_2().setEnabled(true);
        appBar.getRightView_1().setEnabled(true);
    }

    /**
     * Set in onDestroy; the handler checks it and drops progress or finish messages that arrive
     * after the activity is gone.
     */
    private boolean isDestroy;

    @Override
    protected void onDestroy() {
        isDestroy = true;
        super.onDestroy();
    }

    @Override
    protected void onInitView() {
        appBar.setAppBarBackground(R.color.diy_marker_bar);
        ((TextView) appBar.getRightView()).setTextColor(getResources().getColor(R.color.text_white));
        // Null means no template was passed; then nothing below runs and the bar buttons get no
        // listeners.
        diyBean = myActivityUtil.getObject(DIYBean.class);
        if (diyBean != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Kept so instantiateItem can convert template font sizes from pixels to sp.
            scaledDensity = metrics.scaledDensity;
            renderProgressUtil = new ProgressUtil(baseActivity);
            //init换背景音乐
            appBar.setRight_1("换背景音乐");
            ((TextView) appBar.getRightView_1()).setTextColor(getResources().getColor(R.color.text_white));
            appBar.setOnRightClickListener_1(new MyAppBar.OnRightClickListener() {
                @Override
                public void onClick(View view) {
                    if (Util.isFastDoubleClick(400)) return;
                    pickAudio();
                }
            });

            //init图片/视频
            appBar.setRight_2("图片/视频");
            ((TextView) appBar.getRightView_2()).setTextColor(getResources().getColor(R.color.text_white));
            appBar.setOnRightClickListener_2(new MyAppBar.OnRightClickListener() {
                @Override
                public void onClick(View view) {
                    jumpSelectPhotoVideo();
                }
            });

            //init 下一步
            appBar.setRight("下一步");
            appBar.setOnRightClickListener(new MyAppBar.OnRightClickListener() {
                @Override
                public void onClick(View view) {
                    // The buttons are disabled while exporting and turned back on in onResume or when
                    // the export fails.
                    // makeIndex is reset to -1 so conversion starts from the first page.
                    view.setEnabled(false);
                    // Full-screen panel shown over the editor during export; the empty click
                    // listener set at the end of onInitView makes it absorb taps.
                    findViewById(R.id.all_panle).setVisibility(View.VISIBLE);
                    isNext = true;
                    appBar.getRightView_2().setEnabled(false);
                    appBar.getRightView_1().setEnabled(false);
                    makeIndex = -1;
                    // settingPixels does bitmap and file work, so it runs in doInBackground. It
                    // starts makeVideo or makeAllVideo itself, which is why onPostExecute has
                    // nothing to do.
                    new AsyncTask<Void, Void, Void>() {

                        @Override
                        protected Void doInBackground(Void... params) {
                            settingPixels();
                            return null;
                        }

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                        }
                    }.execute();

                }
            });
            assetsPath = diyBean.assetsPath;
            fontJsonObj = diyBean.fontJsonObj;

            configBean = diyBean.configBean;
            // size holds the template's width, then its height, in template pixels. Saved images
            // and the render use these values, while the screen uses resizeWidth and resizeHeight.
            sourceWidth = configBean.size.get(0);
            sourceHeigt = configBean.size.get(1);
            resizeUiSize();
            // Stored as strings on the bean, which travels to the next screen; makeAllVideo parses
            // them back to size the watermark.
            diyBean.frame_width = "" + sourceWidth;
            diyBean.frame_height = "" + sourceHeigt;
            /*文字放大倍数要乘以原始缩放比例，否则放大之后看起来比例会不一样*/
            aRatio = resizeWidth / sourceWidth;
            MyLog.i("textview aRatio=>" + aRatio);
            assetsImgBeanList = new ArrayList<>();
            assetsFontBeanList = new ArrayList<>();
            /*全部需要的assets_image*/
            assetsBeanList = new ArrayList<>();
            Map<Integer, AssetsBean> assetsImgBeanMap = new HashMap<>();
            for (int i = 0; i < configBean.assets.size(); i++) {
                // Asset i is paired with layer size-1-i, so the two lists run in opposite order;
                // with three assets, asset 0 takes layer 2's data. Each name needs a dot, because
                // the key is the name up to its last dot, and layers must have at least as many
                // entries as assets.
                assetToDataJson.put(configBean.assets.get(i).name.substring(0, configBean.assets.get(i).name.lastIndexOf(".")),
                        configBean.layers.get(configBean.assets.size() - i - 1).data);
            }
            for (AssetsBean assetsBean : configBean.assets) {
                if (assetsBean.type == 1 || assetsBean.type == 2 || assetsBean.type == 3 || assetsBean.type == 4) { //图片、视频和文字
                    // Keeps one representative asset per group, and each representative becomes
                    // one pager page. The first asset seen wins, unless it is text (type 4); then
                    // the group's first non-text asset replaces it. A group made only of text
                    // stays a text page.
                    if (!assetsImgBeanMap.containsKey(assetsBean.group)) {
                        assetsImgBeanMap.put(assetsBean.group, assetsBean);
                    } else {
                        AssetsBean assetsBeanTemp = assetsImgBeanMap.get(assetsBean.group);
                        if (assetsBeanTemp.type == 4 && assetsBean.type != 4) { //字体最外层
                            assetsImgBeanMap.remove(assetsBean.group);
                            assetsImgBeanMap.put(assetsBean.group, assetsBean);
                        }
                    }
                    // Rebuilt and re-sorted on every pass, so only the final pass counts. Pages
                    // and preview thumbnails follow ascending group number, and position i always
                    // means assetsImgBeanList.get(i).
                    assetsImgBeanList = new ArrayList<>(assetsImgBeanMap.values());
                    Collections.sort(assetsImgBeanList, new Comparator<AssetsBean>() {
                        @Override
                        public int compare(AssetsBean o1, AssetsBean o2) {
                            return o1.group.compareTo(o2.group);
                        }
                    });
                    // Every kept asset goes here in config order, whichever asset was chosen as
                    // the page above.
                    assetsBeanList.add(assetsBean);
                    if (assetsBean.type == 4) {
                        assetsFontBeanList.add(assetsBean);
                    }
                    if (assetsBean.type == 1 ||
                            assetsBean.type == 2 ||
                            assetsBean.type == 3) {
                        //解析每个模版的p点的位置
                        JSONObject jsonObject = fontJsonObj.getJSONObject(assetsBean.uiData);
                        if (jsonObject != null) {
                            AssetsPointBean assetsPointBean = new AssetsPointBean();
                            assetsPointBean.uiData = assetsBean.uiData;
                            // p is the hint point in template pixels, x then y; addGif centres the
                            // animated hint there.
                            assetsPointBean.p = IParserUtil.parseArray(jsonObject.getJSONArray("p").toString(), Integer.class);
                            stringAssetsPointBeanMap.put(assetsPointBean.uiData, assetsPointBean);
                            MyLog.i("point x=>" + assetsPointBean.p.get(0) + ", y=>" + assetsPointBean.p.get(1));
                        }
                    }
                }
            }
            //preview显示
            coverPreviewContainer.fillData(assetsImgBeanList, assetsPath, new MyCoverPreviewLayout.OnPreviewClickListener() {
                @Override
                public void onPreviewClick(View view, AssetsBean assetsBean, int position) {
                    // Swiping is disabled below, so this preview click is where the pager moves
                    // and currentAssetsPosition changes; picker results are written to that
                    // position.
                    if (currentAssetsPosition != position) {
                        viewPager.setCurrentItem(position);
                        currentAssetsPosition = position;
                    }
                }
            });
            //viewPager显示中间主场景
            coverViewAdapter = new CoverViewAdapter(baseActivity, assetsImgBeanList);
            viewPager.setAdapter(coverViewAdapter);
            viewPager.disableDrager(true);
            viewPager.setSmoothScroll(false);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Hides the new page's tap hint two seconds after it appears. The lookup is
                    // null for a page not yet built, which invisibleGif tolerates.
                    invisibleGif(coverViewAdapter.gifMap.get(position));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // An empty listener makes the export panel clickable, so it consumes touches meant for
            // the editor beneath it.
            findViewById(R.id.all_panle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * new Handler() binds to the calling thread's looper, so call this from the main thread; the
     * view is hidden 2000 ms later unless it is null.
     */
    private void invisibleGif(final View gifView) {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (gifView != null)
                    gifView.setVisibility(View.GONE);
            }
        }, 2000);
    }

    /**
     * Renders every text layer built so far into a template-size bitmap and writes it as PNG over
     * the text asset's own file, so the render picks up the edited text under the original name.
     */
    private void saveFontCover() {
        for (FrameLayout fontLayout : fontLayoutList) {
            AssetsBean assetsBean = (AssetsBean) fontLayout.getTag();
            MyLog.i("fontcover=>" + assetsBean.name);
            saveImage(makeFontCover(fontLayout), assetsPath + assetsBean.name);
        }
    }

    /*保存替换后的图片，按透明图位置裁剪像素，再合成视频*/
    private void settingPixels() {
        // Walks only built pages, since myCoverViewMap holds instantiated positions only; video
        // covers are left to makeVideo.
        boolean isHasVideo = false;
        for (MyCoverView myCoverView : coverViewAdapter.myCoverViewMap.values()) {
            AssetsBean assetsBean = (AssetsBean) myCoverView.getTag();
            if (assetsBean.type == 1 || assetsBean.type == 2 || assetsBean.type == 3) {
                // A cover counts as video when type is 2, or type is 3 with .mp4 in its name; the
                // same test recurs in makeAllVideo and makeVideo.
                if (assetsBean.type == 2 || (assetsBean.type == 3 && assetsBean.name.contains(".mp4"))) {
                    isHasVideo = true;
                    continue;
                }
                // Takes the cover's image at template size, so an index recorded on the alpha
                // image points at the same pixel here.
                Bitmap bitmap = myCoverView.getResizeBitmap((int) sourceWidth, (int) sourceHeigt);
                // needCut and cutPixelIndexList are filled by filterPixels' background task.
                // Indices are row-major on the alpha image, so that image must match the
                // template's size. The pixels are written back with stride sourceWidth, so the
                // bitmap must be exactly sourceWidth wide.
                if (assetsBean.needCut) {
                    int[] bitmapPixelList = new int[bitmap.getWidth() * bitmap.getHeight()];
                    bitmap.getPixels(bitmapPixelList, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                    List<Integer> cutPixelIndexList = assetsBean.cutPixelIndexList;
                    for (Integer j = 0; j < cutPixelIndexList.size(); j++)
                        bitmapPixelList[cutPixelIndexList.get(j)] = Color.TRANSPARENT;
                    bitmap.setPixels(bitmapPixelList, 0, (int) sourceWidth, 0, 0, (int) sourceWidth, (int) sourceHeigt);
                }
                // Writes PNG under the asset's current name, which onActivityResult may have
                // changed to the picked file's extension.
                saveImage(bitmap, assetsPath + assetsBean.name);
            }
        }
        /*保存字体cover*/
        saveFontCover();
        // The loop keeps overwriting, so makeAllVideoIndex ends as the highest built position
        // holding a video; makeVideo treats that page's completion as the signal to render.
        for (int i = 0; i < coverViewAdapter.getCount(); i++) {
            if (coverViewAdapter.myCoverViewMap.containsKey(i)) {
                MyCoverView myCoverView = coverViewAdapter.myCoverViewMap.get(i);
                AssetsBean assetsBean = (AssetsBean) myCoverView.getTag();
                if (assetsBean.type == 2 || (assetsBean.type == 3 && assetsBean.name.contains(".mp4"))) {
                    makeAllVideoIndex = i;
                }
            }
        }
        if (!isHasVideo) {
            makeAllVideo();
        } else {
            makeVideo();
        }
    }

    /**
     * Highest page position whose clip has finished converting; -1 before the first, and reset on
     * each press of the next button.
     */
    private int makeIndex = -1;//制作进度
    private int makeAllVideoIndex = 0;
    /*每组转换后视频文件名的时间戳前缀*/
    private Map<Integer, String> videoNames = new HashMap<>();

    /*最后合成视频的进度回调*/
    DVProgressChangeListener dvProgressChangeListener = new DVProgressChangeListener() {
        @Override
        public void OnStart(DVThread dvThread) {
            MyLog.i("DVRender start......");
            // The export progress dialog is dropped when rendering begins; from then on the donut
            // bar shows progress.
            if (renderProgressUtil != null) {
                renderProgressUtil.dismiss();
            }
        }

        @Override
        public void OnProgressChange(DVThread dvThread, int i) {
            // Both thread types post message 0, so the same donut bar shows formatter or render
            // progress; other DVThread types post nothing.
            mProgress = i;
            //判断是否是DVVideoFormatter
            if (dvThread instanceof DVVideoFormatter) {
                handler.sendEmptyMessage(0);
            } else if (dvThread instanceof DVRender) {//判断是否是DVRender
                handler.sendEmptyMessage(0);
            }
        }

        @Override
        public void OnFinish(DVThread dvThread) {
            // Message 1 leaves the editor for the next screen, carrying diyBean.
            handler.sendEmptyMessage(1);
        }

        @Override
        public void onCancel(DVThread dvThread) {
            handler.sendEmptyMessage(2);
        }
    };

    /**
     * The task does no background work; its onPostExecute performs the render setup on the main
     * thread.
     */
    private void makeAllVideo() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // A millis prefix gives each export a new output file, and the new name stays on
                // diyBean for the next screen. For example, demo becomes the current millis, an
                // underscore, then demo.
                diyBean.zipName = System.currentTimeMillis() + "_" + diyBean.zipName;
                mRender = new DVRender(assetsPath, MyConstant.WDS_VIDEO_DIY + diyBean.zipName + ".mp4");
                String Waterpath = drawTextToBitmap(baseActivity, Float.parseFloat(diyBean.frame_width), Float.parseFloat(diyBean.frame_height));
                PointF anchor = new PointF(0, 0);
                PointF position = new PointF(0, 0);
                PointF scale = new PointF(1, 1);
                mRender.setDVProgressChangeListener(dvProgressChangeListener);
                // One entry per assetsBeanList item, in the same order, passed to
                // fillAlternativeAssetFilePaths, so the order must follow the config.
                String[] assetFiles = new String[assetsBeanList.size()];
                for (int j = 0; j < assetsBeanList.size(); j++) {
                    AssetsBean assetsBean = assetsBeanList.get(j);
                    if (assetsBean.type == 2 || (assetsBean.type == 3 && assetsBean.name.contains(".mp4"))) {
                        // A video asset whose group was converted gets that conversion's prefix:
                        // group 3 mapped to 1234_ turns clip.mp4 into assetsPath plus
                        // 1234_clip.mp4. Every other asset keeps its plain name.
                        if (videoNames.containsKey(assetsBean.group)) {
                            assetFiles[j] = assetsPath + videoNames.get(assetsBean.group) + assetsBeanList.get(j).name;
                        } else {
                            assetFiles[j] = assetsPath + assetsBeanList.get(j).name;
                        }
                    } else {
                        assetFiles[j] = assetsPath + assetsBeanList.get(j).name;
                    }
                }
                mRender.fillAlternativeAssetFilePaths(assetFiles);
                // music.mp3 is present after pickAudio copied a track there, or if the file was
                // already in the folder; without it no audio track is added.
                File mp3File = new File(assetsPath + "music.mp3");
                if (mp3File.exists()) {
                    DVRender.AudioTrack audioTrack = mRender.addAudioTrack(assetsPath + "music.mp3");
                    // A duration of 0 leaves the track's duration unset, and any other value is
                    // applied. A non-numeric string throws NumberFormatException.
                    int duration = Integer.parseInt(diyBean.duration);
                    if (duration != 0)
                        audioTrack.setDuration(duration);
                }
                // The watermark is added only when the user's level is the string 0.
                if ("0".equals(MyApp.mSP.getUserBean().level)) {
                    mRender.addWaterMask(Waterpath, anchor, position, scale, 0, 100000);
                }
                mRender.startTemplateRender();
            }
        }.execute();

    }

    private DVRender mRender;
    private DVVideoFormatter formatter;

    /**
     * Converts the first video page after makeIndex and returns. Its finish callback sets
     * makeIndex and, through the handler, calls this again. Once makeIndex equals
     * makeAllVideoIndex, the first loop pass takes the early branch and starts the final render,
     * so clips convert strictly one at a time.
     */
    private void makeVideo() {
        for (int i = 0; i < coverViewAdapter.getCount(); i++) {
            // Positions up to makeIndex are done; this check can pass only once makeIndex is at
            // least 0.
            if (i <= makeIndex) {
                if (makeIndex == makeAllVideoIndex) {
                    makeAllVideo();
                    return;
                } else
                    continue;
            }
            if (coverViewAdapter.myCoverViewMap.containsKey(i)) {
                MyCoverView myCoverView = coverViewAdapter.myCoverViewMap.get(i);
                final AssetsBean assetsBean = (AssetsBean) myCoverView.getTag();
                if (assetsBean.type == 2 || (assetsBean.type == 3 && assetsBean.name.contains(".mp4"))) {
                    // initScale maps screen pixels to template pixels: a view 540 wide on a 1080
                    // template gives 0.5, so a 100 px translation becomes 200.
                    float initScale = (float) myCoverView.getWidth() / configBean.size.get(0);
                    Matrix matrix = myCoverView.getMatrix();
                    float[] m = new float[9];
                    matrix.getValues(m);
                    // Only the translation entries, indices 2 and 5, are rescaled; the scale and
                    // rotation entries pass through unchanged.
                    m[2] = m[2] / initScale;
                    m[5] = m[5] / initScale;
                    matrix.setValues(m);
                    final int index = i;
                    // The millis prefix names the converted copy, so the source clip stays in
                    // place; the prefix is stored per group in videoNames when conversion
                    // finishes.
                    final String nameTemp = System.currentTimeMillis() + "_";
                    formatter = new DVVideoFormatter(assetsPath + assetsImgBeanList.get(i).name,
                            assetsPath + nameTemp + assetsImgBeanList.get(i).name, matrix, true);
                    formatter.setDVProgressChangeListener(new DVProgressChangeListener() {
                        @Override
                        public void OnStart(DVThread dvThread) {

                        }

                        @Override
                        public void OnProgressChange(DVThread dvThread, int i) {
                            mProgress = i;
                            Log.i("test", "mProgress=" + mProgress);
                            handler.sendEmptyMessage(10);
                        }

                        @Override
                        public void OnFinish(DVThread dvThread) {
                            // videoNames and makeIndex are set before index+10000 is posted, so
                            // the next makeVideo run sees this page as done and knows the
                            // converted name.
                            handler.sendEmptyMessage(11);
                            videoNames.put(assetsBean.group, nameTemp);
                            makeIndex = index;
                            handler.sendEmptyMessage(index + 10000);
                        }

                        @Override
                        public void onCancel(DVThread dvThread) {
                            handler.sendEmptyMessage(12);
                        }
                    });
                    // The formatter is started from onPostExecute, on the main thread, after this
                    // empty task passes through the AsyncTask executor.
                    new AsyncTask<Void, Void, Void>() {

                        @Override
                        protected Void doInBackground(Void... params) {

                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            formatter.startTemplateDVVideoFormatter();
                        }
                    }.execute();
                    // Returns after starting one conversion; the loop resumes on the next handler
                    // message.
                    return;
                }
            }
        }

    }

    /*导出视频进度条*/
    ProgressUtil renderProgressUtil;

    /**
     * Created while the activity is constructed on the main thread, so messages posted from the
     * formatter and render callbacks are handled there and the views are touched on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isDestroy) {
                return;
            }
            switch (msg.what) {
                case 0:
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(mProgress);
                    break;
                case 1:
                    progressBar.setVisibility(View.GONE);
                    // With recorded tracks the bean goes to the record screen; otherwise it goes
                    // to the watermark preview, which returns a result.
                    if (diyBean.tracks != null && diyBean.tracks.size() > 0) {//如果有录音
                        myActivityUtil.toActivityWithObject(DIYRecordActivity.class, diyBean);
                    } else {
                        myActivityUtil.toActivityWithObjectForResult(DIYWatermarkPreviewActivity.class, diyBean);
                    }
                    break;
                // Render cancelled: the export panel is removed and the bar re-enabled so the user
                // can try again; case 12 does the same for a cancelled clip conversion.
                case 2:
                    progressBar.setVisibility(View.GONE);
                    findViewById(R.id.all_panle).setVisibility(View.GONE);
                    enableBarButtons();
                    break;
                case 10:
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(mProgress);
                    break;
                // One clip finished; the bar stays hidden until the next conversion or the render
                // reports progress.
                case 11:
                    progressBar.setVisibility(View.GONE);
                    break;
                case 12:
                    progressBar.setVisibility(View.GONE);
                    findViewById(R.id.all_panle).setVisibility(View.GONE);
                    enableBarButtons();
                    break;
                default:
                    /*单个视频转换完成，继续下一个*/
                    if (msg.what >= 10000 && msg.what <= 10018) {
                        makeVideo();
                    }
                    break;
            }
        }
    };

    /*保存为PNG*/
    private void saveImage(Bitmap finalBitmap, String path) {
        // Any existing file is deleted first. Failures are only printed, so the caller cannot tell
        // that a write failed; the quality value has no effect for PNG.
        File file = new File(path);
        if (file.exists()) file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 计算图片的最终展示size
     *
     * @param realSize 图片的实际size
     * @param maxSize  控件的最大size
     * @return 图片的最终显示size（实际填充到控件的显示size）
     */
    private CoverSizeBean calculateImageSize(CoverSizeBean realSize, CoverSizeBean maxSize) {
        // Fits the max width first, keeping the aspect ratio, then shrinks to the max height if
        // the result is too tall. For a 1080x1920 template in a 720x1000 area, height
        // 720/1080*1920 = 1280 exceeds 1000, so width becomes 1000/1280*720 = 562.5 and height
        // 1000. A zero real dimension returns 0x0, and a zero max width leaves the height 0, so
        // the height step never fires.
        CoverSizeBean currentSize;
        if (realSize.height == 0 || realSize.width == 0) {
            currentSize = new CoverSizeBean(0, 0);
        } else {
            currentSize = new CoverSizeBean(0, 0);

            if (maxSize.width != 0) {

                currentSize.height = maxSize.width / realSize.width * realSize.height;
                currentSize.width = maxSize.width;
            }

            if (maxSize.height != 0) {
                if (currentSize.height > maxSize.height) {
                    currentSize.width = maxSize.height / currentSize.height * currentSize.width;
                    currentSize.height = maxSize.height;
                }
            }
        }
        return currentSize;
    }


    /*按屏幕可用区域换算模版的显示尺寸*/
    private void resizeUiSize() {
        // Available height is the screen height minus the status bar, the title bar and the
        // editor's bottom holder; the width is the full screen width.
        int tempW = DimenUtil.getScreenWidth(baseActivity);
        int heightHoldr = DimenUtil.getStatuBarHeight(baseActivity) + +DimenUtil.getTitleBarHeight(baseActivity) +
                DimenUtil.getPix(baseActivity, R.dimen.item_video_diy_bottom_heigth_holder);
        int tempH = DimenUtil.getScreenHeight(baseActivity) - heightHoldr;
        CoverSizeBean coverSizeBean = calculateImageSize(new CoverSizeBean(sourceWidth, sourceHeigt), new CoverSizeBean(tempW, tempH));
        resizeWidth = coverSizeBean.width;
        resizeHeight = coverSizeBean.height;
    }

    @Override
    @OnClick({})
    protected void onClickView(View view) {
        super.onClickView(view);
        switch (view.getId()) {
        }
    }

    /*单选相册图片*/
    private void pickeImage(final MyCoverView myCoverView) {
        // Single-image gallery pick; the chosen original path is decoded straight into the given
        // cover.
        RxGalleryFinal
                .with(baseActivity)
                .image()
                .radio()
                .imageLoader(ImageLoaderType.PICASSO)
                .subscribe(new RxBusResultSubscriber<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        if (imageRadioResultEvent != null) {
                            String imgPath = imageRadioResultEvent.getResult().getOriginalPath();
                            MyLog.i("imgPath=>" + imgPath);
                            fillCoverView(imgPath, myCoverView);
                        }
                    }
                })
                .openGallery();
    }

    private Bitmap getBitmapFromFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // ARGB_8888 and mutable, so the bitmap keeps alpha and can be changed in place; decodeFile
        // returns null when the file cannot be decoded.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inMutable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap;
    }

    /*记录uiData对应_alpha图中需要裁剪的像素位置*/
    private void filterPixels(final AssetsBean assetsBean, final MyCoverView myCoverView) {
        // Runs on the AsyncTask serial executor. Index i is row-major, y*width + x: on a 1080-wide
        // mask, pixel (10, 2) is 2170. Color.TRANSPARENT is 0, so only pixels with all four
        // channels zero are skipped; any other pixel is recorded, even one with alpha 0 and colour
        // bits set.
        new AsyncTask<Void, Void, AssetsBean>() {
            @Override
            protected AssetsBean doInBackground(Void... params) {
                // Without a uiData_alpha.png file, needCut is left unchanged and no indices are
                // added.
                File needCutFile = new File(assetsPath + assetsBean.uiData + "_alpha.png");
                if (needCutFile.exists()) {
                    assetsBean.needCut = true;
                    Bitmap cutBitmap = getBitmapFromFile(assetsPath + assetsBean.uiData + "_alpha.png");
                    int[] pixels = new int[cutBitmap.getHeight() * cutBitmap.getWidth()];
                    cutBitmap.getPixels(pixels, 0, cutBitmap.getWidth(), 0, 0, cutBitmap.getWidth(), cutBitmap.getHeight());
                    for (int i = 0; i < cutBitmap.getHeight() * cutBitmap.getWidth(); i++) {
                        if (pixels[i] != Color.TRANSPARENT) {
                            assetsBean.addCutPixelIndex(i);
                        }
                    }
                    MyLog.i("cut size=> " + assetsBean.cutPixelIndexList.size());
                }
                return assetsBean;
            }
        }.execute();


    }

    /*uiImg*/
    private void fillUiView(String path, ImageView uiView) {
        Bitmap cutBitmap = getBitmapFromFile(path);
        uiView.setImageBitmap(cutBitmap);
    }

    /*填充可替换图片*/
    private void fillCoverView(String path, MyCoverView myCoverView) {
        myCoverView.setImageBitmap(getBitmapFromFile(path));
        myCoverView.invalidate();
    }

    /*文字图层转为源尺寸图片*/
    private Bitmap makeFontCover(FrameLayout view) {
        // The layer is laid out at display size, so it is drawn at resizeWidth x resizeHeight and
        // then stretched to template size, for example from 540x960 up to 1080x1920.
        Bitmap resizeBitmap = Bitmap.createBitmap((int) resizeWidth, (int) resizeHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resizeBitmap);
        view.draw(canvas);
        return getResizeBitmap(resizeBitmap, (int) sourceWidth, (int) sourceHeigt);
    }

    /*缩放图片到指定尺寸*/
    private Bitmap getResizeBitmap(Bitmap resizeBitmap, int newWidth, int newHeight) {
        Bitmap bitmapOrigin = resizeBitmap;
        resizeBitmap = Bitmap.createBitmap(newWidth,
                newHeight, Bitmap.Config.ARGB_8888);
        // Scales x and y independently about the new centre and draws the source centred, which
        // fills the target exactly. For 540x960 to 1080x1920 the ratio is 2, the source is drawn
        // at (270, 480), and scaling about (540, 960) stretches it over 0..1080 by 0..1920. The
        // aspect ratio changes when the two ratios differ.
        final float ratioX = newWidth / (float) bitmapOrigin.getWidth();
        final float ratioY = newHeight / (float) bitmapOrigin.getHeight();
        final float middleX = newWidth / 2.0f;
        final float middleY = newHeight / 2.0f;
        final Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        final Canvas canvas = new Canvas(resizeBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bitmapOrigin, middleX - bitmapOrigin.getWidth() / 2, middleY - bitmapOrigin.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
        return resizeBitmap;
    }

    /*选择音乐库原曲*/
    private void pickAudio() {
        // Only the first chosen file is used; it is copied over music.mp3 in the asset folder, the
        // name makeAllVideo looks for.
        audioPicker = new AudioPicker(baseActivity);
        audioPicker.setAudioPickerCallback(new AudioPickerCallback() {
            @Override
            public void onAudiosChosen(List<ChosenAudio> files) {
                if (files != null && files.size() != 0) {
                    ChosenAudio audio = files.get(0);
                    String audioFile = audio.getOriginalPath();
                    MyLog.i("audio=>" + audioFile);
                    File mp3File = new File(assetsPath + "music.mp3");
                    try {
                        copyFile(new File(audioFile), mp3File);
                        MyToastUtil.showToast(baseActivity, "成功替换背景音乐");
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyToastUtil.showToast(baseActivity, "替换背景音乐失败");
                    }
                }
            }

            @Override
            public void onError(String message) {

            }
        });
        audioPicker.pickAudio();
    }


    /**
     * 拷贝文件
     *
     * @param sourceFile 源文件
     * @param destFile   目标文件
     * @throws IOException 读取文件异常
     */
    public static void copyFile(File sourceFile, File destFile) throws IOException {
        // Creates missing parent folders and replaces any existing target, then copies the source
        // through file channels.
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }
        if (destFile.exists()) {
            destFile.delete();
        }
        destFile.createNewFile();
        FileChannel source = null;
        FileChannel destination = null;
        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            destination.transferFrom(source, 0, source.size());
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }

    AudioPicker audioPicker;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result hides the export panel.
        findViewById(R.id.all_panle).setVisibility(View.GONE);
        // 9777 is treated as the audio picker's request; on success the result data is handed back
        // to audioPicker.
        if (requestCode == 9777) {//如果是原曲音乐
            if (resultCode == Activity.RESULT_OK) {
                audioPicker.submit(data);
            }
        }
        if (requestCode == REQUEST_MEDIA) {
            if (resultCode == Activity.RESULT_OK) {
                mMediaSelectedList = MediaPickerActivity.getMediaItemSelected(data);
                if (mMediaSelectedList != null) {
                    // Only the first item is used: each branch breaks, and the loop also stops if
                    // the current page has no built cover.
                    for (MediaItem mediaItem : mMediaSelectedList) {
                        if (!coverViewAdapter.myCoverViewMap.containsKey(currentAssetsPosition)) {
                            break;
                        }
                        // Remembered for the video-trim result, which arrives in a later
                        // onActivityResult call.
                        myCoverViewTemp = coverViewAdapter.myCoverViewMap.get(currentAssetsPosition);
                        if (mediaItem.isPhoto()) {
                            String source = Util.getFileName(mediaItem.getPathOrigin(this));
                            // Keeps the asset's base name but takes the picked file's extension:
                            // img_2.png with a picked photo.jpg becomes img_2.jpg. The bean is the
                            // same object held as the cover's tag and in assetsBeanList, so
                            // settingPixels saves and makeAllVideo renders under the new name.
                            assetsImgBeanList.get(currentAssetsPosition).name = assetsImgBeanList.get(currentAssetsPosition).name.substring(0, assetsImgBeanList.get(currentAssetsPosition).name.lastIndexOf("."))
                                    + source.substring(source.lastIndexOf("."), source.length());
                            myCoverViewTemp.setCanMove(true);
                            fillCoverView(mediaItem.getPathOrigin(this), myCoverViewTemp);
                            break;
                        } else if (mediaItem.isVideo()) {
                            myCoverViewTemp.setCanMove(true);
                            /*跳转视频裁剪*/
                            VedioPatnBean vedioPatnBean = new VedioPatnBean();
                            // The trim screen receives the source clip, the asset folder as
                            // output, the template size, diyBean's duration and the asset's base
                            // name.
                            vedioPatnBean.inpath = mediaItem.getPathOrigin(this);
                            vedioPatnBean.outpath = assetsPath;
                            vedioPatnBean.width = sourceWidth;
                            vedioPatnBean.hight = sourceHeigt;
                            vedioPatnBean.duration = Integer.parseInt(diyBean.duration);
                            vedioPatnBean.name = assetsImgBeanList.get(currentAssetsPosition).name.substring(0, assetsImgBeanList.get(currentAssetsPosition).name.lastIndexOf("."));
                            myActivityUtil.toActivityWithObjectForResult(DIYVideoShearActivity.class, VEDIO_REQUEST_MEDIA, vedioPatnBean);
                            break;
                        }
                    }

                } else {
                    Log.e("error", "操作异常，请退出重试");
                }
            }
        } else if (resultCode == VEDIO_REQUEST_MEDIA && data.hasExtra("outName")) {
            myCoverViewTemp.setImageBitmap(null);
            MediaMetadataRetriever mediaRetriever = new MediaMetadataRetriever();
            mediaRetriever.setDataSource(assetsPath + data.getStringExtra("outName"));
            // The frame at one second (1,000,000 µs), nearest sync frame, is stretched to display
            // size as the cover's preview; the asset name then switches to the trimmed clip.
            Bitmap videoBitmap = mediaRetriever.getFrameAtTime(1000000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            try { mediaRetriever.release(); } catch (IOException e) { e.printStackTrace(); }
            myCoverViewTemp.setImageBitmap(resizeImage(videoBitmap, (int) resizeWidth, (int) resizeHeight));
            myCoverViewTemp.invalidate();
            assetsImgBeanList.get(currentAssetsPosition).name = data.getStringExtra("outName");
        }
    }

    /**
     * Stretches to exactly w x h with separate x and y factors and filtering; 1920x1080 to 540x960
     * uses 0.28125 across and about 0.889 down.
     */
    public Bitmap resizeImage(Bitmap bitmap, int w, int h) {
        Bitmap BitmapOrg = bitmap;

        int width = BitmapOrg.getWidth();
        int height = BitmapOrg.getHeight();
        int newWidth = w;
        int newHeight = h;

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width, height, matrix, true);
        return resizedBitmap;

    }

    private float aRatio = 1;// ui zoom ratio.
    private float scaledDensity = 1;// screen zoom ratio.
    private List<MediaItem> mMediaSelectedList;
    /**
     * Cover chosen at the last media pick; the video-trim result is applied to it later.
     */
    private MyCoverView myCoverViewTemp;
    /**
     * Asset base name mapped to the layer data paired with it in onInitView.
     */
    private Map<String, String> assetToDataJson = new HashMap<>();
    private Map<Integer, VideoSizeBean> videoBitmapSize = new HashMap<>();
    private static final int VEDIO_REQUEST_MEDIA = 101;

    /**
     * Each page is the inflated cover layout: a movable cover and an overlay image, both sized to
     * resizeWidth x resizeHeight, plus a text root and a hint layer.
     */
    private class CoverViewAdapter extends PagerAdapter {
        /**
         * The maps are keyed by page position, and a page is built once: destroyItem removes
         * nothing, so pages stay attached and instantiateItem hands back the stored page.
         * settingPixels and makeVideo walk the adapter's positions and fetch views from these maps.
         */
        Map<Integer, View> gifMap = new HashMap<>();
        Map<Integer, MyCoverView> myCoverViewMap = new HashMap<>();
        Map<Integer, View> pageMap = new HashMap<>();

        Context context;
        List<AssetsBean> assetsBeanList;

        CoverViewAdapter(Context context, List<AssetsBean> assetsBeanList) {
            this.context = context;
            this.assetsBeanList = assetsBeanList;
        }

        @Override
        public int getCount() {
            return assetsBeanList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (pageMap.containsKey(position)) return pageMap.get(position);
            View coverLayout = LayoutInflater.from(baseActivity).inflate(R.layout.diy_maker_cover, null);
            FrameLayout gifLayout = (FrameLayout) coverLayout.findViewById(R.id.cover_root);
            MyCoverView myCoverView = (MyCoverView) coverLayout.findViewById(R.id.coverView_ui);
            final ImageView uiView = (ImageView) coverLayout.findViewById(R.id.uiView);
            FrameLayout fontRoot = (FrameLayout) coverLayout.findViewById(R.id.font_layout);
            if (!gifMap.containsKey(position)) gifMap.put(position, gifLayout);
            if (!myCoverViewMap.containsKey(position)) myCoverViewMap.put(position, myCoverView);
            // While the cover is being moved the overlay drops to half opacity; it returns to full
            // when the gesture ends.
            myCoverView.setOnOperateListener(new MyCoverView.OnOperateListener() {
                @Override
                public void onStart() {
                    uiView.setAlpha(0.5f);
                }

                @Override
                public void onEnd() {
                    uiView.setAlpha(1f);
                }
            });
            /*设置correct resizeSize*/
            ViewGroup.LayoutParams coverParams = myCoverView.getLayoutParams();
            coverParams.width = (int) resizeWidth;
            coverParams.height = (int) resizeHeight;
            myCoverView.setLayoutParams(coverParams);
            // Text pages get no tap handler. On other pages a tap clears the hint, which is
            // reached through the id_holder tag, and opens the picker.
            if (assetsBeanList.get(position).type != 4) {
                myCoverView.setTag(R.id.id_holder, gifLayout);
                myCoverView.addOnViewClickListener(onViewClickListener);
            }

            /*设置correct resizeSize*/
            ViewGroup.LayoutParams uiParams = uiView.getLayoutParams();
            uiParams.width = (int) resizeWidth;
            uiParams.height = (int) resizeHeight;
            uiView.setLayoutParams(uiParams);
            /*字体可能不存在*/
            for (AssetsBean fontBean : assetsFontBeanList) {
                if (fontBean.group.equals(assetsBeanList.get(position).group) && fontBean.type == 4) {
                    /*底层布局*/
                    FrameLayout fontLayout = new FrameLayout(baseActivity);
                    ViewGroup.LayoutParams fontParams = new ViewGroup.LayoutParams((int) resizeWidth, (int) resizeHeight);
                    fontLayout.setLayoutParams(fontParams);
                    fontRoot.addView(fontLayout);
                    //背景
                    FrameLayout fontLayoutBg = new FrameLayout(baseActivity);
                    ViewGroup.LayoutParams fontParamsBg = new ViewGroup.LayoutParams((int) resizeWidth, (int) resizeHeight);
                    fontLayoutBg.setLayoutParams(fontParamsBg);
                    fontRoot.addView(fontLayoutBg);
                    FrameLayout textBg = new FrameLayout(baseActivity);
                    fontLayoutBg.addView(textBg);
                    /*解析数据*/
                    JSONObject jsonObject = fontJsonObj.getJSONObject(fontBean.uiData);
                    if (jsonObject != null) {
                        DiyFontBean diyFontBean = IParserUtil.parseObject(jsonObject.toString(), DiyFontBean.class);
                        MyAutofitTextView textView = new MyAutofitTextView(baseActivity);
                        fontLayout.addView(textView);
                        fontLayoutList.add(fontLayout);
                        textView.setFontCount(diyFontBean.max);
                        // parseColor gets the first seven characters, so fill has to start with a
                        // #RRGGBB colour.
                        textView.setTextColor(Color.parseColor(diyFontBean.fill.substring(0, 7)));
                        textView.setGravity(Gravity.CENTER);
                        textView.setTypeface(Typeface.createFromFile(MyConstant.WDS_FONT + diyFontBean.font + ".ttf"));
                        // bounds[0] is the box's top-left and bounds[3] the corner used as
                        // bottom-right, in template pixels; size and position are scaled by
                        // aRatio. With x from 100 to 500 at aRatio 0.5, the view is 200 px wide at
                        // x 50.
                        int textWidth = diyFontBean.bounds.get(3).get(0) - diyFontBean.bounds.get(0).get(0);
                        int textHeight = diyFontBean.bounds.get(3).get(1) - diyFontBean.bounds.get(0).get(1);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                (int) (textWidth * aRatio), (int) (textHeight * aRatio));
                        textView.setLayoutParams(params);
                        textView.setX(diyFontBean.bounds.get(0).get(0) * aRatio);
                        textView.setY(diyFontBean.bounds.get(0).get(1) * aRatio);
                        // The background frame reuses the same params and position, so it covers
                        // exactly the text box.
                        textBg.setLayoutParams(params);
                        textBg.setX(diyFontBean.bounds.get(0).get(0) * aRatio);
                        textBg.setY(diyFontBean.bounds.get(0).get(1) * aRatio);
                        textBg.setBackgroundResource(R.drawable.diy_text_bg);
                        MyLog.i("twxtH=>" + textHeight + ", font size=>" + diyFontBean.fontSize);
                        MyLog.i("source W=>" + sourceWidth + ", resize W=> " + resizeWidth + "\n  source H=> " + sourceHeigt + ", resize H=>" + resizeHeight);
                        /*模版字号为像素，换算为sp后按显示比例缩放*/
                        float textSp = (float) diyFontBean.fontSize / scaledDensity;
                        // The net size is fontSize * aRatio pixels: 60 px at scaledDensity 3 is 20
                        // sp, halved to 10 sp, which renders as 30 px.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSp * aRatio);
                        textView.setText(diyFontBean.content);
                        textView.setTag(diyFontBean);
                        textView.setOnClickListener(onTextClick);
                        // Tagged with its asset so saveFontCover knows which file to overwrite.
                        fontLayout.setTag(fontBean);
                        fontLayout.invalidate();
                    }
                }
            }
            AssetsBean assetsBean = assetsBeanList.get(position);
            // settingPixels runs on the same serial executor after this scan, so it reads needCut and
            // cutPixelIndexList through the tag once they are set.
            myCoverView.setTag(assetsBean);
            filterPixels(assetsBean, myCoverView);
            /*添加gif*/
            addGif(uiView, gifLayout, assetsBean, aRatio);
            /*填充ui*/
            String uiviewPath = assetsPath + assetsBean.uiFile;
            fillUiView(uiviewPath, uiView);
            // Index 0 places the page beneath pages already added to the container.
            container.addView(coverLayout, 0);
            // The starting page gets no page-change event, so its hint is hidden here; other pages
            // hide theirs in onPageSelected.
            if (position == 0) {
                invisibleGif(gifLayout);
            }
            pageMap.put(position, coverLayout);
            return coverLayout;
        }

        MyCoverView.OnViewClickListener onViewClickListener = new MyCoverView.OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                FrameLayout gifLayout = (FrameLayout) view.getTag(R.id.id_holder);
                gifLayout.removeAllViews();
                gifLayout.setVisibility(View.GONE);
                jumpSelectPhotoVideo();
            }
        };

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        /*添加gif*/
        private void addGif(ImageView baseFrame, FrameLayout pointFrame, AssetsBean assetsBean, float aRatio) {
            // Runs only when the uiData has a p point with both x and y. A fixed 150x150 px hint
            // is centred on the point scaled by aRatio: p (400, 600) at 0.5 puts its top-left at
            // (125, 225).
            AssetsPointBean pointBean = stringAssetsPointBeanMap.get(assetsBean.uiData);
            if (pointBean != null && pointBean.p != null && pointBean.p.size() > 1) {
                pointFrame.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams pointParams = pointFrame.getLayoutParams();
                pointParams.width = baseFrame.getLayoutParams().width;
                pointParams.height = baseFrame.getLayoutParams().height;
                pointFrame.setLayoutParams(pointParams);
                GifImageView gifImageView = new GifImageView(baseActivity);
                gifImageView.setImageResource(R.drawable.diygif);
                pointFrame.addView(gifImageView);
                ViewGroup.LayoutParams layoutParams = gifImageView.getLayoutParams();
                layoutParams.width = 150;
                layoutParams.height = 150;
                gifImageView.setLayoutParams(layoutParams);
                int gifw = layoutParams.width;
                int gifh = layoutParams.height;
                gifImageView.setX(pointBean.p.get(0) * aRatio - gifw / 2);
                gifImageView.setY(pointBean.p.get(1) * aRatio - gifh / 2);
            }
        }
    }

    /*TextView*/
    MyAutofitTextView currentText;//current text.

    /*点击文字弹出编辑框*/
    View.OnClickListener onTextClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Keeps the tapped text view and opens the edit popup anchored on it, handing the
            // popup the view itself.
            currentText = (MyAutofitTextView) v;
            PopupEditDiyInput popupEditInput = new PopupEditDiyInput(baseActivity);
            popupEditInput.setCurrentText(currentText).setOnSubmitClick(new PopupEditDiyInput.OnSubmitClick() {

                @Override
                public void onSubmit(CharSequence charSequence) {
                }
            }).showPopup(v);
        }
    };

    private void jumpSelectPhotoVideo() {
        if (Util.isFastDoubleClick(400)) return;
        // Type 1 pages pick a cropped photo with a fixed aspect ratio. Types 2 and 3 allow a photo
        // or a video of up to 30 minutes (1,800,000 ms). A text page (type 4) opens nothing.
        int type = assetsImgBeanList.get(currentAssetsPosition).type;
        MediaOptions.Builder builder;
        MediaOptions options;
        builder = new MediaOptions.Builder();
        if (type == 1) {
            options = builder.setIsCropped(true)
                    .setFixAspectRatio(true)
                    .build();
            MediaPickerActivity.open(DiyMakerActivity.this, REQUEST_MEDIA, options);
        } else if (type == 2 || type == 3) {
            options = builder.canSelectBothPhotoVideo()
                    .setMaxVideoDuration(30 * 60 * 1000)
                    .setShowWarningBeforeRecordVideo(true)
                    .setFixAspectRatio(true)
                    .build();
            MediaPickerActivity.open(DiyMakerActivity.this, REQUEST_MEDIA, options);
        }
    }


    /**
     * Builds a transparent frame-size PNG with the app name in white at alpha 76 of 255 and 40 px.
     * The baseline sits 20 px above the bottom and the text starts 140 px from the right edge, so
     * a 1080x1920 frame draws it at (940, 1900). The water.png path is returned even when the
     * write failed.
     */
    public String drawTextToBitmap(Context gContext,
                                   float width, float height) {
        String gText = "微大圣";
        Resources resources = gContext.getResources();
        float scale = resources.getDisplayMetrics().density;

        Bitmap bitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        Bitmap.Config bitmapConfig = bitmap.getConfig();
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        bitmap = bitmap.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(bitmap);

        // new antialised Paint
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setAlpha(76);
        // text size in pixels
        paint.setTextSize(40);
        Rect bounds = new Rect();
        paint.getTextBounds(gText, 0, gText.length(), bounds);
        // draw text near the bottom right corner
        int x = bitmap.getWidth() - 140;
        int y = bitmap.getHeight() - 20;
        canvas.drawText(gText, x, y, paint);
        String path = MyConstant.WDS_ASSET + "water.png";
        try {
            OutputStream stream = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }
}
