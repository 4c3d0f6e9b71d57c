/*
 * Lets the user fill a video template: each page shows a template overlay image above a picture
 * picked from the gallery, plus text boxes placed from the template's font data. onInitView reads
 * the template config, fits the template size to the screen and builds the pages. Tapping a
 * picture opens a single-image picker, and tapping a text opens the input field, whose edits are
 * mirrored live into that text. The app bar's right button first captures every page picture and
 * text layer at template size on the main thread, then writes them as PNG files in a background
 * task, and only then starts the template render. Render progress and completion go through a
 * Handler to a progress ring and then to the watermark preview screen.
 */
package com.dorrivex.weidasheng.ui.diy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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

import com.alibaba.fastjson.JSONObject;
import com.garreno.DVProgressChangeListener;
import com.garreno.DVRender;
import com.garreno.DVThread;
import com.garreno.DVVideoFormatter;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.AssetsBean;
import com.dorrivex.weidasheng.bean.ConfigBean;
import com.dorrivex.weidasheng.bean.CoverSizeBean;
import com.dorrivex.weidasheng.bean.DIYBean;
import com.dorrivex.weidasheng.bean.DiyFontBean;
import com.dorrivex.weidasheng.util.DimenUtil;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.MyLog;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.network.MyConstant;
import com.dorrivex.weidasheng.util.view.MyAppBar;
import com.dorrivex.weidasheng.util.view.MyCoverPreviewLayout;
import com.dorrivex.weidasheng.util.view.MyCoverView;
import com.dorrivex.weidasheng.util.view.MySwipeViewPager;
import com.dorrivex.weidasheng.util.view.ProgressUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiyMakerActivityCopy extends BaseActivity {

    @BindView(R.id.viewPager)
    MySwipeViewPager viewPager;
    @BindView(R.id.cover_preview_container)
    MyCoverPreviewLayout coverPreviewContainer;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.progressbar)
    DonutProgress progressBar;

    /**
     * Latest render progress, written by the progress listener and read by the handler when it
     * updates the ring.
     */
    private int mProgress = 0;
    private String assetsPath = null;

    /**
     * Template size in template pixels, read from the config's size list. Every saved layer is
     * scaled back to this size.
     */
    private float sourceWidth = 0;
    private float sourceHeigt = 0;
    /**
     * Template size fitted to the on-screen area by resizeUiSize; page views and text layers are
     * laid out at this size.
     */
    private float resizeWidth = 0;
    private float resizeHeight = 0;
    /**
     * Index of the page shown, so the preview strip only switches the pager when a different page
     * is tapped.
     */
    private int currentAssetsPosition = 0;
    /**
     * One entry per group, the first asset of type 1, 2 or 3 seen for it; each entry becomes a
     * page.
     */
    List<AssetsBean> assetsImgList;

    CoverViewAdapter coverViewAdapter;
    /**
     * Type 4 assets, the text layers; each is attached to every page whose asset has the same
     * group.
     */
    List<AssetsBean> assetsFontList;

    /**
     * Text view being edited; set by the text click listener and written by the input field's
     * watcher.
     */
    TextView currentText;
    /**
     * Container of each text layer created so far, tagged with its asset; saveFontCover draws each
     * one to a bitmap.
     */
    List<FrameLayout> fontLayoutList = new ArrayList<>();

    /**
     * Created on the thread that builds the activity, the main thread, so progress callbacks touch
     * views only through it. what 0 shows and updates the ring, 1 reports the finished video and
     * opens the watermark preview with diyBean, 2 hides the ring after a cancel.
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
                    MyToastUtil.showToast(baseActivity, "视频已经合成");
                    String file = MyConstant.WDS_VIDEO_DIY + diyBean.zipName + ".mp4";
                    myActivityUtil.toActivityWithObject(DIYWatermarkPreviewActivity.class, diyBean);
                    break;
                case 2:
                    progressBar.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Turns render events into handler messages; progress from the formatter and from the renderer
     * both update the same ring value.
     */
    DVProgressChangeListener dvProgressChangeListener = new DVProgressChangeListener() {
        @Override
        public void OnStart(DVThread thread) {
        }

        @Override
        public void OnProgressChange(DVThread thread, int progress) {
            mProgress = progress;
            // Other DVThread kinds only store the value and trigger no redraw.
            if ((thread instanceof DVVideoFormatter)) {
                handler.sendEmptyMessage(0);
            } else if ((thread instanceof DVRender)) {
                handler.sendEmptyMessage(0);
            }
        }

        @Override
        public void OnFinish(DVThread thread) {
            handler.sendEmptyMessage(1);
        }

        @Override
        public void onCancel(DVThread thread) {
            handler.sendEmptyMessage(2);
        }
    };

    @Override
    protected int inflateView() {
        return R.layout.activity_diy_maker;
    }

    DIYBean diyBean;

    ConfigBean configBean;
    JSONObject fontJsonObj;

    @Override
    protected void onInitView() {
        appBar.setAppBarBackground(R.color.diy_marker_bar);
        diyBean = myActivityUtil.getObject(DIYBean.class);
        // Without a template bean nothing else is set up, and the app bar gets no right button.
        if (diyBean == null) return;
        appBar.setRight("下一步");
        // Order on click: onPreExecute captures all bitmaps from the live views on the main
        // thread, doInBackground only writes the captured bitmaps, and onPostExecute starts the
        // render once every write has finished.
        appBar.setOnRightClickListener(new MyAppBar.OnRightClickListener() {
            @Override
            public void onClick(View view) {
                final ProgressUtil progressUtil = new ProgressUtil(baseActivity);
                AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... params) {
                        // The page images and the text overlays drawn in onPreExecute are written
                        // to disk here, off the main thread, before the template render starts.
                        saveFailed = false;
                        for (Map.Entry<String, Bitmap> entry : pendingImages.entrySet()) {
                            saveImage(entry.getValue(), entry.getKey());
                        }
                        return null;
                    }

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        progressUtil.show();
                        // Drops bitmaps left from an earlier tap so only the current pages and
                        // texts are written.
                        pendingImages.clear();
                        // Both capture steps read and draw views, so they run here on the main
                        // thread and not in doInBackground.
                        settingPixels();
                        saveFontCover();
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        progressUtil.dismiss();
                        // Any failed write stops here, before the render, so the render never
                        // starts on an incomplete set of layers.
                        if (saveFailed) {
                            MyToastUtil.showToast(baseActivity, "图片保存失败");
                            return;
                        }
                        // The asset folder, where the page images were just written, is passed to
                        // the renderer, and that folder's music.mp3 is added as the soundtrack.
                        mRender.fillTemplateAlternativeLayerPaths(assetsPath, assetsPath);
                        mRender.addAudioTrack(assetsPath + "music.mp3");
                        mRender.startTemplateRender();
                    }
                };
                asyncTask.execute();

            }
        });
        assetsPath = diyBean.assetsPath;
        fontJsonObj = diyBean.fontJsonObj;
        configBean = diyBean.configBean;
        // The render reads from the asset folder and writes the finished video to the DIY video
        // folder under the template's zip name.
        mRender = new DVRender(assetsPath, MyConstant.WDS_VIDEO_DIY + diyBean.zipName + ".mp4");
        mRender.setDVProgressChangeListener(dvProgressChangeListener);
        // size holds width then height, in template pixels.
        sourceWidth = configBean.size.get(0);
        sourceHeigt = configBean.size.get(1);
        resizeUiSize();
        // Must be set before the adapter is built, since every text size and position uses it.
        // Example: a 360 by 640 template shown at 720 by 1280 gives 2.
        aRatio = resizeWidth / sourceWidth;
        MyLog.i("textview aRatio=>" + aRatio);
        assetsImgList = new ArrayList<>();
        assetsFontList = new ArrayList<>();
        Map<Integer, AssetsBean> assetsBeanMap = new HashMap<>();
        // Assets of type 1, 2 or 3 become pages, keeping only the first of each group; type 4
        // assets are text layers; other types are ignored.
        for (AssetsBean assetsBean : configBean.assets) {
            if (assetsBean.type == 1 || assetsBean.type == 2 || assetsBean.type == 3) {
                if (!assetsBeanMap.containsKey(assetsBean.group)) {
                    assetsBeanMap.put(assetsBean.group, assetsBean);
                    assetsImgList.add(assetsBean);
                }
            } else if (assetsBean.type == 4) {
                assetsFontList.add(assetsBean);
            }
        }
        // A template with only text layers uses the text assets themselves as pages.
        if (assetsImgList.size() == 0) {
            assetsImgList.addAll(assetsFontList);
        }
        coverPreviewContainer.fillData(assetsImgList, assetsPath, new MyCoverPreviewLayout.OnPreviewClickListener() {
            @Override
            public void onPreviewClick(View view, AssetsBean assetsBean, int position) {
                if (currentAssetsPosition != position) {
                    viewPager.setCurrentItem(position);
                    currentAssetsPosition = position;
                }
            }
        });
        coverViewAdapter = new CoverViewAdapter(baseActivity, assetsImgList);
        viewPager.setAdapter(coverViewAdapter);
        // Paging is driven only by the preview strip: swiping is disabled and jumps happen without
        // animation.
        viewPager.disableDrager(true);
        viewPager.setSmoothScroll(false);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // currentText is set by the text click listener before the input is shown and
                // filled, so edits go to the tapped text.
                if (s != null) {
                    currentText.setText(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The send key closes the keyboard and hides the input; the watcher has already
                // copied the text into the view.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    input.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Draws each text layer's container and queues the bitmap, already at template size, under the
     * template's folder in WDS_ASSET with the asset's name as file name. Nothing is written here;
     * doInBackground writes the queue.
     */
    private void saveFontCover() {
        for (FrameLayout frameLayout : fontLayoutList) {
            AssetsBean assetsBean = (AssetsBean) frameLayout.getTag();
            Bitmap bitmap = makeFontCover(frameLayout);
            String file = MyConstant.WDS_ASSET + File.separator + diyBean.zipName + File.separator + assetsBean.name;
            pendingImages.put(file, bitmap);
        }
    }

    /**
     * Queues one template-size bitmap per page the pager holds, at the asset folder path plus the
     * page asset's name. Only pages the adapter has created are children of the pager, and
     * destroyItem never removes them, so every page created so far is included.
     */
    private void settingPixels() {
        String imgPath;
        Bitmap bitmap;
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View itemView = viewPager.getChildAt(i);
            MyCoverView coverViewUI = (MyCoverView) itemView.findViewById(R.id.coverView_ui);
            AssetsBean assetsBean = (AssetsBean) coverViewUI.getTag();
            bitmap = coverViewUI.getResizeBitmap((int) sourceWidth, (int) sourceHeigt);
            // Masked pages set each listed index to 0, which in ARGB is fully transparent. The
            // indexes are positions in the mask bitmap, so they match only when the mask has the
            // template size; setPixels uses the template width as row stride for the same reason.
            if (assetsBean.needCut) {
                int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
                bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                List<Integer> indexs = assetsBean.cutPixelIndexList;
                for (Integer j = 0; j < indexs.size(); j++) {
                    int index = indexs.get(j);
                    pixels[index] = 0x000000;
                }
                bitmap.setPixels(pixels, 0, (int) sourceWidth, 0, 0, (int) sourceWidth, (int) sourceHeigt);
            }
            imgPath = assetsPath + assetsBean.name;
            pendingImages.put(imgPath, bitmap);
        }
    }

    /**
     * Any existing file is deleted and replaced. PNG is lossless, so the quality value has no
     * effect. Write errors are printed and recorded in saveFailed, which the caller checks.
     */
    private void saveImage(Bitmap finalBitmap, String path) {
        File file = new File(path);
        boolean exists = file.exists();
        if (exists) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            if (!finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                saveFailed = true;
            }
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            saveFailed = true;
        }
    }

    /**
     * Fits realSize inside showSize keeping its aspect ratio: first scales to the show width,
     * then, if the result is taller than the show height, scales down to that height. A zero real
     * dimension gives 0 by 0. Example: real 360 by 640 in a 720 by 1600 box gives 720 by 1280,
     * which already fits the height.
     */
    private CoverSizeBean calculateImageSize(CoverSizeBean realSize, CoverSizeBean showSize) {
        CoverSizeBean resultSize;
        if (realSize.height == 0 || realSize.width == 0) {
            resultSize = new CoverSizeBean(0, 0);
        } else {
            resultSize = new CoverSizeBean(0, 0);
            if (showSize.width != 0) {
                resultSize.height = (showSize.width / realSize.width) * realSize.height;
                resultSize.width = showSize.width;
            }
            if (showSize.height != 0 && resultSize.height > showSize.height) {
                resultSize.width = (showSize.height / resultSize.height) * resultSize.width;
                resultSize.height = showSize.height;
            }
        }
        return resultSize;
    }

    /**
     * The fitting box comes from DimenUtil with the two dimension resources; the fitted size is
     * kept for page layout and for aRatio.
     */
    private void resizeUiSize() {
        int tempW = DimenUtil.getWidthOffsetScreen(baseActivity, R.dimen.item_caculate_width);
        int tempH = DimenUtil.getHeightOffsetScreen(baseActivity, R.dimen.item_caculate_height);
        CoverSizeBean resizeSize = calculateImageSize(new CoverSizeBean(sourceWidth, sourceHeigt), new CoverSizeBean(tempW, tempH));
        this.resizeWidth = resizeSize.width;
        this.resizeHeight = resizeSize.height;
    }

    @OnClick(value = {})
    @Override
    protected void onClickView(View v) {
        super.onClickView(v);
        switch (v.getId()) {
        }
    }

    /**
     * Opens a single-choice gallery picker; the picked image's original path is decoded and shown
     * in the tapped page's cover view. A null event is ignored.
     */
    private void pickeImage(final MyCoverView myCoverView) {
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

    /**
     * Decodes as mutable ARGB_8888, one int of alpha and colour per pixel; BitmapFactory returns
     * null when the file can't be decoded.
     */
    private Bitmap getBitmapFromFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inMutable = true;
        Bitmap cutBitmap = BitmapFactory.decodeFile(path, options);
        return cutBitmap;
    }

    private void fillUiView(String path, ImageView uiView) {
        Bitmap cutBitmap = getBitmapFromFile(path);
        uiView.setImageBitmap(cutBitmap);
    }

    private void fillCoverView(final String path, final MyCoverView coverView) {
        Bitmap bitmap = getBitmapFromFile(path);
        coverView.setImageBitmap(bitmap);
    }

    /**
     * Each position's page is built once and kept in pageViews; destroyItem does nothing, so
     * created pages stay in the pager and their text layers are registered only once.
     */
    private class CoverViewAdapter extends PagerAdapter {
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

        Map<Integer, View> pageViews = new HashMap<>();

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        MyCoverView.OnViewClickListener onViewClickListener = new MyCoverView.OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                pickeImage((MyCoverView) view);
            }
        };


        /**
         * Makes the tapped text the edit target and opens the input with its current text; setText
         * fires the watcher, which writes the same value back.
         */
        View.OnClickListener onTextClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentText = (TextView) view;
                DiyFontBean diyFontBean = (DiyFontBean) currentText.getTag();
                input.setVisibility(View.VISIBLE);
                input.setText(currentText.getText());
            }

        };

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A cached page is returned as it is, without being added again or registering its
            // texts again.
            View cachedView = pageViews.get(position);
            if (cachedView != null) {
                return cachedView;
            }
            View coverView = LayoutInflater.from(baseActivity).inflate(R.layout.diy_maker_cover, null);
            MyCoverView coverViewUI = (MyCoverView) coverView.findViewById(R.id.coverView_ui);
            ImageView uiView = (ImageView) coverView.findViewById(R.id.uiView);
            FrameLayout itemTextContainerView = (FrameLayout) coverView.findViewById(R.id.font_layout);
            // The picture view and the overlay view share the fitted size, so they line up with
            // each other and with the text layers.
            ViewGroup.LayoutParams params = coverViewUI.getLayoutParams();
            params.width = (int) resizeWidth;
            params.height = (int) resizeHeight;
            coverViewUI.setLayoutParams(params);
            coverViewUI.addOnViewClickListener(onViewClickListener);
            params = uiView.getLayoutParams();
            params.width = (int) resizeWidth;
            params.height = (int) resizeHeight;
            uiView.setLayoutParams(params);
            // Each text asset in this page's group gets its own full-page container, so drawing it
            // later yields one layer holding only that text.
            for (AssetsBean assetsBean : assetsFontList) {
                if (assetsBean.group == assetsBeanList.get(position).group) {
                    FrameLayout frameLayout = new FrameLayout(baseActivity);
                    ViewGroup.LayoutParams textParams = new ViewGroup.LayoutParams((int) resizeWidth, (int) resizeHeight);
                    frameLayout.setLayoutParams(textParams);
                    itemTextContainerView.addView(frameLayout);
                    // uiData keys the text's style in the font JSON; a missing entry leaves an
                    // empty container that is never registered for saving.
                    JSONObject jsonObject = fontJsonObj.getJSONObject(assetsBean.uiData);
                    if (jsonObject != null) {
                        DiyFontBean diyFontBean = IParserUtil.parseObject(jsonObject.toString(), DiyFontBean.class);
                        TextView textView = new TextView(baseActivity);
                        textView.setMaxEms(diyFontBean.max);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        // Keeps the first seven characters, the length of a #RRGGBB string, for
                        // Color.parseColor.
                        String mFillColor = diyFontBean.fill.substring(0, 7);
                        textView.setTextColor(Color.parseColor(mFillColor));
                        textView.setGravity(Gravity.CENTER);
                        Typeface typeFace = Typeface.createFromFile(MyConstant.WDS_FONT + diyFontBean.font + ".ttf");
                        textView.setTypeface(typeFace);
                        frameLayout.addView(textView);
                        // bounds holds corner points in template pixels: width and height are
                        // point 3 minus point 0, and point 0 gives the position, all scaled by
                        // aRatio. Example: x from 40 to 240 with aRatio 2 gives a 400 px wide view
                        // placed at x 80.
                        int textW = (diyFontBean.bounds.get(3).get(0) - diyFontBean.bounds.get(0).get(0));
                        int textH = (diyFontBean.bounds.get(3).get(1) - diyFontBean.bounds.get(0).get(1));
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (textW * aRatio), (int) (textH * aRatio));
                        textView.setLayoutParams(lp);
                        MyLog.i("source W=>" + sourceWidth + ", resize W=> " + resizeWidth + "\n  source H=> " + sourceHeigt + ", resize H=>" + resizeHeight);
                        MyLog.i("twxtH=>" + textH + ", font size=>" + diyFontBean.fontSize);
                        // The template size is in template pixels, scaled to the screen. For example,
                        // fontSize 60 with aRatio 0.5 gives 30 px.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, diyFontBean.fontSize * aRatio);
                        textView.setX(diyFontBean.bounds.get(0).get(0) * aRatio);
                        textView.setY(diyFontBean.bounds.get(0).get(1) * aRatio);
                        textView.setText(diyFontBean.content);
                        textView.setTag(diyFontBean);
                        textView.setOnClickListener(onTextClick);
                        frameLayout.setTag(assetsBean);
                        fontLayoutList.add(frameLayout);
                    }
                }
            }
            AssetsBean assetsBean = assetsBeanList.get(position);
            // The alpha mask marks the pixels that are cleared from the picked image before saving
            if (new File(assetsPath + assetsBean.uiData + "_alpha.png").exists()) {
                assetsBean.needCut = true;
                Bitmap cutBitmap = getBitmapFromFile(assetsPath + assetsBean.uiData + "_alpha.png");
                int[] pixels = new int[cutBitmap.getHeight() * cutBitmap.getWidth()];
                cutBitmap.getPixels(pixels, 0, cutBitmap.getWidth(), 0, 0, cutBitmap.getWidth(), cutBitmap.getHeight());
                // Every non-zero mask pixel is recorded; only pixels whose int value is exactly 0,
                // fully transparent black, are left out.
                for (int i = 0; i < cutBitmap.getHeight() * cutBitmap.getWidth(); i++) {
                    if (pixels[i] != 0x000000) {
                        assetsBean.addCutPixelIndex(i);
                    }
                }
                MyLog.i("cut size=> " + assetsBean.cutPixelIndexList.size());
            }
            coverViewUI.setTag(assetsBean);
            String uiviewPath = assetsPath + assetsBean.uiFile;
            fillUiView(uiviewPath, uiView);
            container.addView(coverView, 0);
            pageViews.put(position, coverView);
            return coverView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    /**
     * Draws the container at on-screen size, then scales it to template size, the same size as the
     * page images.
     */
    private Bitmap makeFontCover(View layoutContainer) {
        Bitmap bitmap = Bitmap.createBitmap((int) resizeWidth, (int) resizeHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        layoutContainer.draw(canvas);
        bitmap = getResizeBitmap(bitmap, (int) sourceWidth, (int) sourceHeigt);
        return bitmap;
    }

    /**
     * Scales around the target centre: the source is drawn centred and the matrix stretches it to
     * fill. Example: 360 by 640 to 720 by 1280 draws at (180, 320) and scales by 2 about (360,
     * 640), which maps that corner to (0, 0).
     */
    private Bitmap getResizeBitmap(Bitmap bm, int newWidth, int newHeight) {
        Bitmap resizedBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        float ratioX = newWidth / (float) bm.getWidth();
        float ratioY = newHeight / (float) bm.getHeight();
        float middleX = newWidth / 2.0f;
        float middleY = newHeight / 2.0f;
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(resizedBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bm, middleX - bm.getWidth() / 2, middleY - bm.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
        return resizedBitmap;
    }

    @Override
    public void onBackPressed() {
        // A visible input is hidden first, so back closes text editing before leaving the screen.
        if (input.getVisibility() == View.VISIBLE) {
            input.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Created in onInitView; the right button's task starts it after the layer files are written.
     */
    private DVRender mRender;

    /**
     * Target path to bitmap, filled on the main thread and written in the background; a repeated
     * path keeps only the last bitmap.
     */
    private final Map<String, Bitmap> pendingImages = new HashMap<>();

    /**
     * Set by saveImage on any failed write, cleared before each write run and checked after it.
     */
    private boolean saveFailed;

    /**
     * Screen pixels per template pixel, resizeWidth over sourceWidth.
     */
    private float aRatio = 1F;

}
