/*
 * Hosts a split-screen collage editor whose cells (polygons in a PSView) each take a video, an
 * image, an image slideshow, a text block or a plain color, and then renders the collage to an MP4
 * preview. Picker and sub-screen results come back through onActivityResult and are written into
 * the polygon last tapped, which onSingleTap stores in a shared field. Bottom tabs swap panels for
 * border, background, duration, music and cover, and those panels feed the editor view or fields
 * that render() reads later. A video-length list sets the upper bound of the duration slider.
 * Render progress comes back through the DVProgressChangeListener methods, and the finished file
 * is handed to PreviewActivity.
 */
package com.example.pinshilibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garreno.DVFragmentRender;
import com.garreno.DVProgressChangeListener;
import com.garreno.DVThread;
import com.example.pinshilibrary.R;
import com.example.pinshilibrary.adapter.BgColorAdapter;
import com.example.pinshilibrary.adapter.BgTextureAdapter;
import com.example.pinshilibrary.model.PinTuAssetModel;
import com.example.pinshilibrary.model.PolygonModel;
import com.example.pinshilibrary.retrofit.DiyService;
import com.example.pinshilibrary.retrofit.DownloadManager;
import com.example.pinshilibrary.retrofit.ServiceGenerator;
import com.example.pinshilibrary.retrofit.bean.FontBean;
import com.example.pinshilibrary.util.AffineTransform;
import com.example.pinshilibrary.util.FakeData;
import com.example.pinshilibrary.util.MD5Util;
import com.example.pinshilibrary.util.MediaDecoder;
import com.example.pinshilibrary.util.PinShiUtils;
import com.example.pinshilibrary.util.WatermarkUtils;
import com.example.pinshilibrary.view.CustomProgressDialog;
import com.example.pinshilibrary.view.PSView;
import com.example.pinshilibrary.view.PointControlView;
import com.example.pinshilibrary.view.TextAssetEditorView;
import com.example.pinshilibrary.view.TextLayoutView;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for its own seek bars, buttons, cell taps and render progress, so each
 * callback tells its sources apart by comparing the view, its id or the request code.
 */
public class SplitScreenEditActivity extends AppCompatActivity
        implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, PSView.OnSingleTapListener,
        DVProgressChangeListener {

    /**
     * Intent key for the picked file paths; only the first start overload puts it.
     */
    public static final String PATHS = "paths";

    private static final String TAG = "SplitScreenEditActivity";

    private static final String TEMPLATE_ID = "templateId"; // Intent parameter to initialize the PinShi grid.

    private View ll_music_name;

    private View cover_holder;
    private Button btn_select_cover;
    private TextView tv_cover_name;
    private View ll_cover_name;
    /**
     * Path of the cropped cover image returned by ImageCutActivity; while null, render() adds no
     * cover.
     */
    private String mCoverImagePath;

    private View rim_toolbar_buttons;

    private LinearLayout container;
    private View bg_holder;

    private AssetManager assetManager;
    private String previewPath;
    private CustomProgressDialog dialog;

    private PSView mEditView;
    private PointControlView mPointControlView;
    /**
     * Puts no maxCount extra, so onCreate falls back to a media picker limit of 1.
     */
    public static void start(Context context, ArrayList<String> paths, String templateId, boolean mIsSquare) {
        Intent starter = new Intent(context, SplitScreenEditActivity.class);
        starter.putExtra(PATHS, paths);
        starter.putExtra(TEMPLATE_ID, templateId);
        starter.putExtra("isSquare", mIsSquare);
        context.startActivity(starter);
    }
    /**
     * mCount becomes the maxCount extra, which onCreate passes to the multi-media picker as its
     * selection limit.
     */
    public static void start(Context context, String templateId, int mCount,boolean mIsSquare) {
        Intent starter = new Intent(context, SplitScreenEditActivity.class);
        starter.putExtra(TEMPLATE_ID,templateId);
        starter.putExtra("maxCount",mCount);
        starter.putExtra("isSquare",mIsSquare);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_split_screen_edit);

        final String templateId = getIntent().getStringExtra(TEMPLATE_ID);

        this.initToolbar();

        this.initBottomNav();

        dialog = new CustomProgressDialog(this);
        dialog.setCancelable(false);

        this.initTextAssetEditor();
        mEditView = (PSView) findViewById(R.id.ps_view);
        mEditView.setOnSingleTapListener(this);
        // Read from the intent before the pre-draw listener runs, so setTemplate already sees the
        // square or free aspect flag.
        mEditView.mIsSquare = getIntent().getBooleanExtra("isSquare",false);
        ViewTreeObserver vto1 = mEditView.getViewTreeObserver();
        vto1.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Apply the template once, before the first draw.
                mEditView.setTemplate(templateId);
                // Removing the listener inside its own callback makes the template apply a single
                // time rather than on every frame.
                mEditView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });

        this.mPointControlView = (PointControlView) findViewById(R.id.point_control_view);
        // The point control view drives the same PSView, both as delegate and as direct reference,
        // so dragging its points reshapes the cells shown in mEditView.
        this.mPointControlView.mDelegate = mEditView;
        this.mPointControlView.setVisibility(View.GONE);
        this.mPointControlView.mPsView = this.mEditView;
        FrameLayout out_layout = (FrameLayout) findViewById(R.id.out_layout);
        out_layout.requestLayout();


        // Opens the picker as soon as the screen is created; the selection comes back as
        // REQUEST_FOR_MULTIPLE_MEDIA and is spread over the cells by setAssets.
        int mCount = getIntent().getIntExtra("maxCount",1);
        PinTuAssetModel.pickMultipleMediaAsset(this, mCount);

        initPopupWindow();

        topLine = findViewById(R.id.topLine);

        assetManager = getResources().getAssets();

    }

    private void initTextAssetEditor() {
        editor = (TextAssetEditorView) findViewById(R.id.text_edit_view);
        editor.setFontData(FakeData.getTfs());
        editor.setColorData(FakeData.getColorsNoTransparent(), FakeData.getColors());
        editor.setOnFinishListener(new TextAssetEditorView.OnFinishListener() {
            @Override
            public void onFinish() {
                editor.setVisibility(View.GONE);
            }
        });
        editor.setProgressDialog(dialog);

        // Font loading runs asynchronously, so the editor starts with the local font data and gets
        // the server font list only if the response has a body; a failed call is ignored.
        this.requestFontList();
    }
    private void requestFontList() {
        DiyService diyService = ServiceGenerator.createDiy(DiyService.class);
        Call<FontBean> fontBeanCall = diyService.requestFontList(MD5Util.MD5("YOUR_FONT_API_KEY"));
        fontBeanCall.enqueue(new Callback<FontBean>() {
            @Override
            public void onResponse(Call<FontBean> call, Response<FontBean> response) {
                // A body of null, such as an error response, leaves the editor with only the local
                // fonts.
                if (response.body() != null) {
                    editor.setFontBeans(response.body().data);
                }
            }

            @Override
            public void onFailure(Call<FontBean> call, Throwable t) {

            }
        });

    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // locate the preview button.
        toolbar.findViewById(R.id.right_btn).setOnClickListener(this);

        // btn_back starts hidden, and its visibility doubles as the flag for whether point-control
        // mode is on (see the ll_edit branch in onClick).
        btn_back = toolbar.findViewById(R.id.ll_back);
        btn_back.setOnClickListener(this);

        toolbar.findViewById(R.id.ll_edit).setOnClickListener(this);

        // Group of back and edit buttons that belongs to the border tab only; other tabs, the text
        // editor and the video popup hide it.
        rim_toolbar_buttons = toolbar.findViewById(R.id.ll_back_edit);
    }

    private void initBottomNav() {
        this.rg = (RadioGroup) findViewById(R.id.bottom_nav_radio_group);

        // By default the rim holder is present in the container layout.
        this.rg.check(R.id.bottom_radio_rim);

        this.container = (LinearLayout) findViewById(R.id.edit_container);
        // All five panels are inflated once here and kept, so switching tabs only detaches and
        // reattaches them and their seek bar positions and labels survive.
        this.rim_holder = View.inflate(this, R.layout.holder_rim, null);
        this.bg_holder = View.inflate(this, R.layout.holder_bg, null);
        this.time_holder = View.inflate(this, R.layout.holder_time, null);
        this.music_holder = View.inflate(this, R.layout.holder_music, null);
        this.cover_holder = View.inflate(this, R.layout.holder_cover, null);
        this.container.addView(this.rim_holder);
        this.rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The container holds just one panel at a time, so it is emptied before the chosen
                // panel is added.
                container.removeAllViews();
                if (checkedId == R.id.bottom_radio_rim) {
                    container.addView(rim_holder);
                    rim_toolbar_buttons.setVisibility(View.VISIBLE);

                } else {
                    // Leaving the border tab turns point-control mode off, so the point overlay
                    // never stays on screen under another panel.
                    closePointControl();
                    rim_toolbar_buttons.setVisibility(View.GONE);
                    if (checkedId == R.id.bottom_radio_bg) {
                        container.addView(bg_holder);
                    } else if (checkedId == R.id.bottom_radio_music) {
                        container.addView(music_holder);
                    } else if (checkedId == R.id.bottom_radio_cover) {
                        container.addView(cover_holder);
                    } else if (checkedId == R.id.bottom_radio_time) {
                        // Only the duration panel is added with MATCH_PARENT in both directions;
                        // the other panels keep their default layout params.
                        container.addView(time_holder, new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    }
                }
            }
        });


        // Must run after the panels are inflated, because it looks up the seek bars and buttons
        // inside them.
        initEditView();
    }

    private View btn_back;
    private RadioGroup rg;
    private View rim_holder;

    private SeekBar seekBarPadding;
    private SeekBar seekBarRadius;
    private SeekBar seekBarTime;
    private View time_holder;
    private Button btn_select_music;
    private TextView tvDuration;
    private TextView tv_music_name;
    private View music_holder;
    private void initEditView() {
        this.seekBarPadding = (SeekBar) rim_holder.findViewById(R.id.seek_bar_padding);
        // Both border sliders run from 0 to 100, and onProgressChanged divides by 100 to get a
        // fraction, so 35 becomes 0.35.
        this.seekBarPadding.setMax(100);
        this.seekBarRadius = (SeekBar) rim_holder.findViewById(R.id.seek_bar_radius);
        this.seekBarRadius.setMax(100);
        this.seekBarPadding.setOnSeekBarChangeListener(this);
        this.seekBarRadius.setOnSeekBarChangeListener(this);

        RecyclerView list_bg_color = (RecyclerView) bg_holder.findViewById(R.id.list_bg_color);
        list_bg_color.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        BgColorAdapter bgAdapter = new BgColorAdapter(this, FakeData.getColorsNoTransparent());
        list_bg_color.setAdapter(bgAdapter);
        bgAdapter.setOnItemClickListener(new BgColorAdapter.OnClickListener() {
            @Override
            public void onClick(int color) {
                mEditView.setBackgroundColor(color);
            }
        });

        RecyclerView list_bg_texture = (RecyclerView) bg_holder.findViewById(R.id.list_bg_texture);
        list_bg_texture.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        BgTextureAdapter textureAdapter = new BgTextureAdapter(this, FakeData.getTextureAssets());
        list_bg_texture.setAdapter(textureAdapter);
        textureAdapter.setOnItemClickListener(new BgTextureAdapter.OnClickListener() {
            @Override
            public void onClick(String name) {
                try {
                    // Opens the texture by name from the app assets; a missing file only logs its
                    // stack trace and leaves the background as it was.
                    mEditView.setBackgroundImage(assetManager.open(name));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        btn_select_music = (Button) music_holder.findViewById(R.id.btn_select_music);
        btn_select_music.setOnClickListener(this);

        ll_music_name = music_holder.findViewById(R.id.ll_music_name);
        music_holder.findViewById(R.id.btn_edit_music).setOnClickListener(this);
        music_holder.findViewById(R.id.btn_delete_music).setOnClickListener(this);
        tv_music_name = (TextView) music_holder.findViewById(R.id.tv_music_name);

        btn_select_cover = (Button) cover_holder.findViewById(R.id.btn_select_cover);
        btn_select_cover.setOnClickListener(this);

        ll_cover_name = cover_holder.findViewById(R.id.ll_cover_name);
        cover_holder.findViewById(R.id.btn_edit_cover).setOnClickListener(this);
        cover_holder.findViewById(R.id.btn_delete_cover).setOnClickListener(this);
        tv_cover_name = (TextView) cover_holder.findViewById(R.id.tv_cover_name);

        this.seekBarTime = (SeekBar) time_holder.findViewById(R.id.seek_bar_time);
        // The duration slider is offset by 3 s, so with the default 30 s maximum its range is 0 to
        // 27000 and its left end means 3 s.
        seekBarTime.setMax(durationToProgress(mMaxDuration));
        // The default 10 s duration sits at progress 7000.
        seekBarTime.setProgress(durationToProgress(mDuration));
        seekBarTime.setOnSeekBarChangeListener(this);
        this.tvDuration = (TextView) time_holder.findViewById(R.id.tv_duration);
        // Integer division drops the fraction, so 10999 ms shows as "10 s".
        this.tvDuration.setText(mDuration / 1000 + " s");
    }
    /**
     * Maps a duration in milliseconds to slider progress by taking off the 3000 ms floor, so 3000
     * ms is progress 0; progressToDuration below is the exact inverse.
     */
    private int durationToProgress(int duration){
        return duration - 3000;
    }
    private int progressToDuration(int progress){
        return progress + 3000;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    private TextLayoutView tlv;
    private String musicPath;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == seekBarPadding) {
            // Padding and corner rounding go to PSView as fractions from 0.0 to 1.0; render()
            // later reads the rounding back through getRoundCornerPercent.
            mEditView.setExpand(progress / 100f);
        } else if (seekBar == seekBarRadius) {
            mEditView.setRoundCornerPercent(progress / 100f);
        } else if (seekBar == seekBarTime) {
            // Only the duration slider updates a field; render() reads mDuration when export
            // starts.
            this.mDuration = progressToDuration(progress);
            this.tvDuration.setText(mDuration / 1000 + " s");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    private DVFragmentRender mFragmentRender;
    /**
     * Output length in milliseconds, set by the duration slider and never below 3000 given the
     * slider offset.
     */
    private int mDuration = 10 * 1000;
    /**
     * Slider upper bound in milliseconds; calculateMaxDuration raises it above 30 s when a cell
     * holds a longer video.
     */
    private int mMaxDuration = 30 * 1000;
    /**
     * Lengths of the videos placed in cells, one entry per video, kept in step by
     * calculateMaxDuration.
     */
    private ArrayList<Integer> videoLengthList = new ArrayList<>();
    private boolean addWatermark = true;
    /**
     * Builds a DVFragmentRender that writes to previewPath at the editor's measured size, adds
     * background, cover, music, then one layer per cell, and runs it on a new thread. previewPath
     * has to be set first, as onClick does.
     */
    private void render() {
        mFragmentRender = new DVFragmentRender(previewPath, mEditView.getMeasuredWidth(), mEditView.getMeasuredHeight());
        mFragmentRender.setDesiredFrameRate(15);

        // Duration is given in frames: 10000 ms becomes 10 * 15 = 150 frames at 15 fps; the
        // integer division drops partial seconds, so 10500 ms also gives 150 frames.
        mFragmentRender.setDuration(mDuration / 1000 * 15);
        int backgroundColor = mEditView.getBackgroundColor();
        // Color channels are scaled from 0–255 to 0.0–1.0, so red 255 becomes 1.0; alpha is not
        // passed.
        mFragmentRender.setBackgroundColor(Color.red(backgroundColor) / 255f,
                Color.green(backgroundColor) / 255f, Color.blue(backgroundColor) / 255f);

        // A background image is rasterized to an RGB_565 bitmap at the view's measured size and
        // saved, because the renderer takes the background as a file path.
        if (mEditView.getBackgroundImageDrawable() != null) {
            Bitmap bitmap = Bitmap.createBitmap(mEditView.getMeasuredWidth(), mEditView.getMeasuredHeight(),
                    Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            mEditView.getBackgroundImageDrawable().draw(canvas);
            String backgroundFile = PinShiUtils.storeBitmap(bitmap);
            mFragmentRender.setBackgroundImage(backgroundFile);
        }
        if(mCoverImagePath != null){

            mFragmentRender.setCoverImage(mCoverImagePath);
        }
        if (musicPath != null) {
            mFragmentRender.setMusic(musicPath);
        }
        // Layers are added in the order of the manager's polygon list, each clipped to its own
        // path, bounds and transform.
        for (PolygonModel polygonModel : mEditView.getManager().polygons) {
            float[] pathPoints = polygonModel.getPolygonPathCommands(mEditView.getRoundCornerPercent());
            // A cell whose path commands are null gets no layer at all.
            if (pathPoints == null) {
                continue;
            }
            long layer;
            if(polygonModel.assetModel != null && polygonModel.assetModel.hasContent()) {

                // Called before the asset's file or files are read below, so output data is ready
                // when sources get their files.
                polygonModel.assetModel.prepareAssetForOutput();
                long source = 0;
                switch (polygonModel.assetModel.getAssetType()) {
                    case SINGLE_MEDIA_ASSET:
                        if (polygonModel.assetModel.hasVideo()) {
                            source = mFragmentRender.addSource(DVFragmentRender.kSingleVideoSourceType);
                            // A video source can have its own audio switched off with the cell's
                            // mute flag, set from the popup checkbox.
                            mFragmentRender.disableSourceAudio(source, polygonModel.assetModel.shouldMute());
                        } else {
                            source = mFragmentRender.addSource(DVFragmentRender.kSingleImageSourceType);
                        }
                        if(polygonModel.assetModel.file != null) {
                            mFragmentRender.addFileToSource(source, polygonModel.assetModel.file);
                        }
                        break;
                    case PICTURE_SLIDE_ASSET:
                        source = mFragmentRender.addSource(DVFragmentRender.kSingleImageSequenceSourceType);
                        if(polygonModel.assetModel.files != null) {
                            for (String file : polygonModel.assetModel.files) {
                                mFragmentRender.addFileToSource(source, file);
                            }
                        }
                        break;
                    case TEXT_ASSET:
                        source = mFragmentRender.addSource(DVFragmentRender.kSingleImageSourceType);
                        if(polygonModel.assetModel.file != null) {
                            mFragmentRender.addFileToSource(source, polygonModel.assetModel.file);
                        }
                        break;
                }
                // The layer is created after the source is filled and then bound to it; an asset
                // type outside the three cases leaves source at 0.
                layer = mFragmentRender.addLayer();
                mFragmentRender.setLayerSource(layer, source);
            }
            else{
                int color = polygonModel.getBackgroundColor();

                // A cell with no content is drawn as a solid color layer with full opacity.
                layer = mFragmentRender.addColorLayer(Color.red(color) / 255f,
                            Color.green(color) / 255f, Color.blue(color) / 255f, 1);
            }

            mFragmentRender.setLayerPathCommands(layer, pathPoints);
            RectF rect = polygonModel.getBounds();
            // Bounds are cast to int, so fractional edges are truncated, so a left of 12.7 becomes
            // 12.
            mFragmentRender.setLayerBounds(layer, (int) rect.left, (int) rect.top, (int) rect.width(), (int) rect.height());
            // The six affine transform coefficients of the cell's content are passed unchanged, so
            // the output shows the same pan and zoom as the editor.
            mFragmentRender.setTransform(layer, polygonModel.mImageTransform.mA, polygonModel.mImageTransform.mB,
                    polygonModel.mImageTransform.mC, polygonModel.mImageTransform.mD,
                    polygonModel.mImageTransform.mE, polygonModel.mImageTransform.mF);
        }

        if (addWatermark) {
            WatermarkUtils.addDefaultWatermark(mFragmentRender, mEditView.getMeasuredWidth(), mEditView.getMeasuredHeight(), this);
        }
        mFragmentRender.setDVProgressChangeListener(this);
        // Rendering runs off the UI thread; progress, finish and cancel come back through the
        // DVProgressChangeListener methods below.
        new Thread(mFragmentRender).start();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right_btn) {
            dialog.show();
            // Each preview gets a fresh random file name in the temp folder, so repeated renders
            // do not overwrite each other.
            previewPath = DownloadManager.getTempPath() + File.separator + UUID.randomUUID() + ".mp4";
            render();
        } else if (v.getId() == R.id.ll_back) {
            // Resets the cell shapes and redraws the point overlay so it matches.
            mEditView.reset();
            mPointControlView.update();
        } else if (v.getId() == R.id.ll_edit) {
            // Hidden back button means point-control mode is off: it is turned on by showing the
            // overlay bound to the editor's polygon manager and hiding the border panel; otherwise
            // it is turned off.
            if (btn_back.getVisibility() == View.GONE) {
                btn_back.setVisibility(View.VISIBLE);
                rim_holder.setVisibility(View.INVISIBLE);

                mPointControlView.setVisibility(View.VISIBLE);
                mPointControlView.setManager(mEditView.getManager());
                ((FrameLayout) findViewById(R.id.out_layout)).requestLayout();
                mPointControlView.update();
            } else {
                closePointControl();
            }
        }else if(v.getId() == R.id.btn_select_music){
            // Select and edit both open the music picker; its result is handled under
            // REQUEST_FOR_MUSIC.
            SelectMusicActivity.start(this);
        }else if(v.getId() == R.id.btn_edit_music){
            SelectMusicActivity.start(this);
        }else if(v.getId() == R.id.btn_delete_music){
            // Clearing musicPath is enough for render() to leave the music out; the name row is
            // hidden and the select button shown again.
            musicPath = null;
            btn_select_music.setVisibility(View.VISIBLE);
            ll_music_name.setVisibility(View.GONE);

        }else if(v.getId() == R.id.btn_select_cover){
            // Picking a cover goes through a single-picture pick and then ImageCutActivity before
            // mCoverImagePath is set.
            PinTuAssetModel.pickSinglePictureAsset(this);
        }else if(v.getId() == R.id.btn_edit_cover){
            PinTuAssetModel.pickSinglePictureAsset(this);
        }else if(v.getId() == R.id.btn_delete_cover){
            // Clearing the cover path makes render() skip the cover image.
            mCoverImagePath = null;
            btn_select_cover.setVisibility(View.VISIBLE);
            ll_cover_name.setVisibility(View.GONE);
        }else if (v.getId() == R.id.popup_text) {
            // Called with null, so only the video length of the cell being replaced by text is
            // taken off the list and the slider maximum is worked out again.
            calculateMaxDuration(null);
            // A cell that already holds text keeps its TextLayoutView; any other cell gets a new
            // one and an identity transform.
            if (polygon.assetModel == null || polygon.assetModel.getAssetType() != PinTuAssetModel.PinTuAssetType.TEXT_ASSET) {
                tlv = new TextLayoutView();
                polygon.assetModel = new PinTuAssetModel(tlv);
                polygon.mImageTransform = new AffineTransform();
                mEditView.postInvalidate();
            }
            editor.setTextLayoutView(polygon.assetModel.getTextLayoutView(), mEditView);
            editor.setVisibility(View.VISIBLE);
            popupWindow.dismiss();

            // The border tab's buttons are hidden while the text editor is open and shown again by
            // the finish listener set below.
            if (rg.getCheckedRadioButtonId() == R.id.bottom_radio_rim) {
                rim_toolbar_buttons.setVisibility(View.GONE);
            }

            editor.setOnFinishListener(new TextAssetEditorView.OnFinishListener() {
                @Override
                public void onFinish() {
                    if (rg.getCheckedRadioButtonId() == R.id.bottom_radio_rim) {
                        rim_toolbar_buttons.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if (v.getId() == R.id.popup_album) {
            PinTuAssetModel.pickSingleMediaAsset(this);
            // Album picks one video or image for the tapped cell (REQUEST_FOR_SINGLE_MEDIA);
            // slideshow picks up to 10 pictures for it (REQUEST_FOR_MULTIPLE_PICTURE).
            popupWindow.dismiss();
        } else if (v.getId() == R.id.popup_slideshow) {
            PinTuAssetModel.pickMultiplePictureAsset(this, 10);
            popupWindow.dismiss();
        }
    }

    /**
     * Turns off point-control mode: hides the back button and overlay and shows the border panel
     * again.
     */
    private void closePointControl() {
        btn_back.setVisibility(View.GONE);
        rim_holder.setVisibility(View.VISIBLE);
        mPointControlView.setVisibility(View.GONE);
        ((FrameLayout) findViewById(R.id.out_layout)).requestLayout();
    }

    private TextAssetEditorView editor;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs RESULT_OK, so a cancelled picker changes nothing.
        if (requestCode == SelectMusicActivity.REQUEST_FOR_MUSIC && resultCode == RESULT_OK) {
            musicPath = data.getStringExtra("path");
            String musicName = data.getStringExtra("title");
            ll_music_name.setVisibility(View.VISIBLE);
            btn_select_music.setVisibility(View.GONE);
            tv_music_name.setText(musicName);
        } else if (requestCode == PinTuAssetModel.REQUEST_FOR_SINGLE_MEDIA && resultCode == RESULT_OK) {
            final List<String> paths = Matisse.obtainPathResult(data);
            dialog.show();
            String path = paths.get(0);
            // Runs before the cell's asset is replaced, so the old video's length is still
            // readable and can be removed from the list.
            this.calculateMaxDuration(path);
            // The type is judged by the last four characters of the path: ".mp4" in any case is a
            // video with a thumbnail; anything else is an image.
            if (path.substring(path.length() - 4, path.length()).equalsIgnoreCase(".mp4")) {
                polygon.assetModel = new PinTuAssetModel(path,PinShiUtils.getVideoThumbnail(path));
                mEditView.postInvalidate();
                dialog.dismiss();
                if (editor.getVisibility() == View.VISIBLE) {
                    editor.setVisibility(View.GONE);
                }
            } else {
                // Images are compressed first, and the cell is set in the callback with the first
                // compressed file decoded to a bitmap.
                PinShiUtils.compressImages(SplitScreenEditActivity.this, paths, new PinShiUtils.OnFinishListener() {
                    @Override
                    public void onFinish(ArrayList<String> compressPaths) {
                        polygon.assetModel = new PinTuAssetModel(compressPaths.get(0), BitmapFactory.decodeFile(compressPaths.get(0)));
                        mEditView.postInvalidate();
                        dialog.dismiss();
                        if (editor.getVisibility() == View.VISIBLE) {
                            editor.setVisibility(View.GONE);
                        }
                    }
                });

            }
        } else if (requestCode == PinTuAssetModel.REQUEST_FOR_MULTIPLE_MEDIA && resultCode == RESULT_OK) {

            // Fills every cell at once from the first picker; all files go through compressImages
            // and are then split into videos and images by their extension.
            final List<String> paths = Matisse.obtainPathResult(data);
            final ArrayList<PinTuAssetModel> assets = new ArrayList<>(paths.size());
            dialog.show();
            PinShiUtils.compressImages(SplitScreenEditActivity.this, paths, new PinShiUtils.OnFinishListener() {
                @Override
                public void onFinish(ArrayList<String> compressPaths) {
                    for (String path : compressPaths) {
                        // Each video found here adds its length, which can raise the duration
                        // slider maximum.
                        if (path.substring(path.length() - 4, path.length()).equalsIgnoreCase(".mp4")) {
                            assets.add(new PinTuAssetModel(path, PinShiUtils.getVideoThumbnail(path)));
                            calculateMaxDuration(path);
                        } else {
                            assets.add(new PinTuAssetModel(path, BitmapFactory.decodeFile(path)));
                        }
                    }
                    // The assets are handed to PSView, which places them across the cells.
                    if (mEditView != null) {
                        mEditView.setAssets(assets);
                    }
                    dialog.dismiss();
                }
            });
        } else if (requestCode == PinTuAssetModel.REQUEST_FOR_MULTIPLE_PICTURE && resultCode == RESULT_OK) {

            final List<String> paths = Matisse.obtainPathResult(data);
            final ArrayList<Bitmap> bitmaps = new ArrayList<>(paths.size());
            // A slideshow holds no video, so the replaced cell's video length, if any, is removed.
            calculateMaxDuration(null);

            dialog.show();
            PinShiUtils.compressImages(SplitScreenEditActivity.this, paths, new PinShiUtils.OnFinishListener() {
                @Override
                public void onFinish(ArrayList<String> compressPaths) {
                    for (String path : compressPaths) {
                        bitmaps.add(BitmapFactory.decodeFile(path));
                        polygon.assetModel = new PinTuAssetModel(compressPaths, bitmaps);

                        mEditView.postInvalidate();
                        dialog.dismiss();
                    }
                }
            });
            if (editor.getVisibility() == View.VISIBLE) {
                editor.setVisibility(View.GONE);
            }
        } else if (requestCode == PinTuAssetModel.REQUEST_FOR_SINGLE_PICTURE && resultCode == RESULT_OK) {
            final List<String> paths = Matisse.obtainPathResult(data);
            // Passes the editor's measured size so the crop screen can cut the cover to the output
            // size.
            ImageCutActivity.start(this,paths.get(0),mEditView.getMeasuredWidth(),mEditView.getMeasuredHeight());

        } else if (requestCode == ImageCutActivity.REQUEST_FOR_CUT_IMAGE && resultCode == RESULT_OK) {
            mCoverImagePath = data.getStringExtra("path");
            ll_cover_name.setVisibility(View.VISIBLE);
            btn_select_cover.setVisibility(View.GONE);
            // Shows only the file name, the text after the last '/'.
            tv_cover_name.setText(mCoverImagePath.substring(mCoverImagePath.lastIndexOf("/")+1,mCoverImagePath.length()));
        }else if(requestCode == PreviewActivity.REQUEST_FINISH && resultCode == RESULT_OK){
            finish();
        }
    }

    /**
     * Keeps videoLengthList and the slider maximum in step when a cell's content changes: removes
     * the current cell's video length, adds the new path's length if it is an .mp4, then sets the
     * maximum to the longest video or 30 s, whichever is larger.
     */
    private void calculateMaxDuration(String path){
        if(polygon != null && polygon.assetModel != null && polygon.assetModel.hasVideo()){
            MediaDecoder mediaDecoder = new MediaDecoder(polygon.assetModel.file);
            int length = mediaDecoder.getVideoFileLength();
            mediaDecoder.release();
            // Integer.valueOf makes this remove(Object), dropping one entry equal to the length
            // rather than treating the length as an index.
            videoLengthList.remove(Integer.valueOf(length));
        }
        if(path != null && path.substring(path.length() - 4, path.length()).equalsIgnoreCase(".mp4")) {
            MediaDecoder mediaDecoder = new MediaDecoder(path);
            int length = mediaDecoder.getVideoFileLength();
            videoLengthList.add(length);
            mediaDecoder.release();
        }

        int newMaxDuration = 0;
        for(int l : videoLengthList){
            newMaxDuration = Math.max(newMaxDuration,l);
        }
        // Example: lengths [12000, 45000] give 45000, so the slider maximum becomes 42000; an
        // empty list or only shorter videos keep 30000.
        mMaxDuration = 30 * 1000;
        if(newMaxDuration > mMaxDuration){
            mMaxDuration = newMaxDuration;
        }

        // Only the slider maximum changes here; mDuration is not updated.
        seekBarTime.setMax(durationToProgress(mMaxDuration));
    }

    private CheckBox cbMute;
    private PopupWindow popupWindow;
    private void initPopupWindow() {
        View popupView = getLayoutInflater().inflate(R.layout.menu_popup_window, null);
        optionsView = popupView.findViewById(R.id.ll_options);
        popupView.findViewById(R.id.popup_text).setOnClickListener(this);
        popupView.findViewById(R.id.popup_album).setOnClickListener(this);
        popupView.findViewById(R.id.popup_slideshow).setOnClickListener(this);
        this.cbMute = (CheckBox) popupView.findViewById(R.id.cb_mute);


        popupWindow = new PopupWindow(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take touches and dismiss itself on back; the full-screen size
        // makes its root view catch taps outside the options.
        popupWindow.setFocusable(true);
        // The mute checkbox is visible only for a video cell, so its visibility tells this
        // listener whether onSingleTap hid the border buttons and whether they need to be shown
        // again.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(cbMute.getVisibility() == View.VISIBLE){
                    cbMute.setVisibility(View.GONE);
                    if (rg.getCheckedRadioButtonId() == R.id.bottom_radio_rim) {
                        rim_toolbar_buttons.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Click to dismiss the popup window.
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Writes straight to the asset of the tapped cell; render() later reads it through
        // shouldMute.
        this.cbMute.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                polygon.assetModel.setMute(isChecked);
            }
        });
    }

    private View optionsView;
    private View topLine;
    private PolygonModel polygon;

    @Override
    public void onSingleTap(PointF coord, PolygonModel polygon) {
        this.polygon = polygon;
        popupWindow.showAsDropDown(topLine, 0, 0);
        optionsView.setX(coord.x);
        optionsView.setY(coord.y);
        if (polygon.assetModel != null) {
            // The checkbox is synced before it is shown, so its listener writes the state the cell
            // already has rather than a leftover one.
            cbMute.setChecked(polygon.assetModel.shouldMute());
        }

        // Only a cell holding video shows the mute option, and the border buttons are hidden while
        // it is shown.
        if (polygon.assetModel != null && polygon.assetModel.hasVideo()) {
            cbMute.setVisibility(View.VISIBLE);
            rim_toolbar_buttons.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnStart(DVThread thread) {
        dialog.showProgress();
    }

    @Override
    public void OnProgressChange(DVThread thread, int progress) {
        // Progress above 100 is clamped so the dialog never shows more than 100.
        if(progress > 100){
            progress = 100;
        }
        dialog.setProgress(progress);
    }

    @Override
    public void OnFinish(DVThread thread) {
        dialog.reset();
        // Opens the preview for the file just rendered; PreviewActivity can later close this
        // screen through REQUEST_FINISH.
        PreviewActivity.start(this, previewPath);
    }

    @Override
    public void onCancel(DVThread thread) {
        dialog.reset();
    }
}
