/*
 * Builds a collage video editor: the user picks photos and videos as layers on a
 * FreeEditStyleView, chooses a background color or texture, music, a cover and an output length,
 * then renders an MP4 preview. A bottom radio group swaps one of four pre-inflated panels into a
 * single container, while the material tab opens a media picker instead. Picker results arrive in
 * onActivityResult and become layers, the music path or the cover path. The toolbar's right button
 * copies the edit view's state into a DVFragmentRender and runs it on a new thread. This activity
 * receives the renderer's callbacks to drive the progress dialog, and opens PreviewActivity when
 * rendering finishes.
 */
package com.example.pinshilibrary.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garreno.DVFragmentRender;
import com.garreno.DVProgressChangeListener;
import com.garreno.DVThread;
import com.example.pinshilibrary.R;
import com.example.pinshilibrary.adapter.BgColorAdapter;
import com.example.pinshilibrary.adapter.BgTextureAdapter;
import com.example.pinshilibrary.model.FreeEditLayerModel;
import com.example.pinshilibrary.model.PinTuAssetModel;
import com.example.pinshilibrary.retrofit.DownloadManager;
import com.example.pinshilibrary.util.AffineTransform;
import com.example.pinshilibrary.util.FakeData;
import com.example.pinshilibrary.util.MediaDecoder;
import com.example.pinshilibrary.util.PinShiUtils;
import com.example.pinshilibrary.util.WatermarkUtils;
import com.example.pinshilibrary.view.CustomProgressDialog;
import com.example.pinshilibrary.view.FreeEditStyleView;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class JigsawActivity extends AppCompatActivity implements View.OnClickListener, DVProgressChangeListener{

    private static final String TAG = "JigsawActivity";
    private Toolbar toolbar;
    private Button right_btn;
    private View bg_holder;
    private View time_holder;
    private View music_holder;
    private View cover_holder;
    private LinearLayout container;
    private RadioGroup rg;
    private SeekBar seekBarTime;
    private TextView tvDuration;

    private FreeEditStyleView mEditView;

    private AssetManager assetManager;
    private DVFragmentRender mFragmentRender;

    /**
     * Output file for the current render, named with a random UUID; set in onClick just before
     * render and handed to PreviewActivity when rendering finishes.
     */
    private String previewPath;
    private boolean addWatermark = true;

//    视频的长度、最大时长
    private int mDuration = 10*1000;
    /**
     * Upper bound for the output length in milliseconds; it starts at 30 s and
     * calculateMaxDuration raises it when a picked video is longer, resizing the seek bar.
     */
    private int mMaxDuration = 30*1000;
    /**
     * Lengths of the .mp4 files picked so far; entries are only appended, so the maximum covers
     * every pick during this activity's life.
     */
    private ArrayList<Integer> videoLengthList = new ArrayList<>();
    /**
     * One dialog serves both while picked media are compressed and while a render runs.
     */
    private CustomProgressDialog dialog;
//    音乐,封面
    private String musicPath;
    /**
     * Like musicPath above, stays null until a picker result arrives and is set back to null by
     * its delete button; render passes each to the renderer only when non-null.
     */
    private String mCoverImagePath;
    private View ll_music_name;
    private TextView tv_music_name;
    private Button btn_select_music;
    private Button btn_select_cover;
    private View ll_cover_name;
    private TextView tv_cover_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jigsaw);
        initToolbar();
        initBottomNav();
        // Assigned after initBottomNav, which works because the panel listeners only touch
        // mEditView when tapped later.
        mEditView = (FreeEditStyleView) findViewById(R.id.free_edit_view);
        mEditView.setBackgroundColor(0xFFFFFFFF);
        dialog = new CustomProgressDialog(this);
        assetManager = getResources().getAssets();
    }

    private void initToolbar() {
        right_btn = (Button) findViewById(R.id.right_btn);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        right_btn.setOnClickListener(this);
    }

    private void initBottomNav() {
        rg = (RadioGroup) findViewById(R.id.bottom_nav_radio_group);
        // Checked before the listener is attached, so this call does not fire it; bg_holder is
        // added by hand below.
        rg.check(R.id.bottom_radio_bg);
        container = (LinearLayout) findViewById(R.id.edit_container);
        // Each panel is inflated once and reused, so its widgets keep their state (seek position,
        // music and cover labels) across tab switches.
        bg_holder = View.inflate(this, R.layout.holder_bg, null);
        time_holder = View.inflate(this, R.layout.holder_time, null);
        music_holder = View.inflate(this, R.layout.holder_music, null);
        cover_holder = View.inflate(this, R.layout.holder_cover, null);
        container.addView(bg_holder);

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The container holds one panel at a time; each tab clears it and adds its own.
                container.removeAllViews();
                if (checkedId == R.id.bottom_radio_bg) {
                    container.addView(bg_holder);
                }
                else if(checkedId == R.id.bottom_radio_music){
                    container.addView(music_holder);
                }
                else if (checkedId == R.id.bottom_radio_cover){
                    container.addView(cover_holder);
                }
                else if (checkedId == R.id.bottom_radio_time) {
                    // Only the time panel is added with match-parent width and height (-1, -1).
                    container.addView(time_holder, new LinearLayout.LayoutParams(-1, -1));
                }
                else if (checkedId == R.id.bottom_radio_material){
//                素材选择界面
                    PinTuAssetModel.pickMultipleMediaAsset(JigsawActivity.this,10);
                    // Material is an action, not a panel: after opening the picker the selection
                    // goes back to background, which re-enters this listener and shows bg_holder
                    // again.
                    rg.check(R.id.bottom_radio_bg);
                }
            }
        });

        initEditView();
    }

    /**
     * Must run after the panels are inflated; its listeners write into mEditView or into fields
     * that render reads later.
     */
    private void initEditView() {

        //背景颜色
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
        //背景纹理
        RecyclerView list_bg_texture = (RecyclerView)bg_holder.findViewById(R.id.list_bg_texture);
        list_bg_texture.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        BgTextureAdapter textureAdapter = new BgTextureAdapter(this, FakeData.getTextureAssets());
        list_bg_texture.setAdapter(textureAdapter);
        textureAdapter.setOnItemClickListener(new BgTextureAdapter.OnClickListener() {
            @Override
            public void onClick(String name) {
                // Texture names are asset paths; on IOException the background stays as it was.
                try {
                    InputStream input = assetManager.open(name);
                    mEditView.setBackgroundImage(input);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });


//        音乐选择
        btn_select_music = (Button) music_holder.findViewById(R.id.btn_select_music);
        btn_select_music.setOnClickListener(this);
        ll_music_name = music_holder.findViewById(R.id.ll_music_name);
        music_holder.findViewById(R.id.btn_edit_music).setOnClickListener(this);
        music_holder.findViewById(R.id.btn_delete_music).setOnClickListener(this);
        tv_music_name = (TextView) music_holder.findViewById(R.id.tv_music_name);

//        封面选择
        btn_select_cover = (Button) cover_holder.findViewById(R.id.btn_select_cover);
        btn_select_cover.setOnClickListener(this);
        ll_cover_name = cover_holder.findViewById(R.id.ll_cover_name);
        cover_holder.findViewById(R.id.btn_edit_cover).setOnClickListener(this);
        cover_holder.findViewById(R.id.btn_delete_cover).setOnClickListener(this);
        tv_cover_name = (TextView) cover_holder.findViewById(R.id.tv_cover_name);

//        时间选择
        seekBarTime = (SeekBar) time_holder.findViewById(R.id.seek_bar_time);
        // Seek bar values are milliseconds minus 3000: max 30000 gives 27000, and the default
        // 10000 gives 7000.
        seekBarTime.setMax(durationToProgress(mMaxDuration));
        seekBarTime.setProgress(durationToProgress(mDuration));
        tvDuration = (TextView) time_holder.findViewById(R.id.tv_duration);
        // Integer division shows whole seconds, e.g. 12500 ms reads "12 s".
        tvDuration.setText(mDuration / 1000 + " s");
        seekBarTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 maps back to the 3000 ms minimum; render uses whatever mDuration
                // holds when it runs.
                mDuration = progressToDuration(progress);
                tvDuration.setText(mDuration / 1000 + " s");
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Records a picked video's length and recomputes the seek bar limit; a null or non-.mp4 path
     * adds nothing but still recomputes.
     */
    private void calculateMaxDuration(String path) {
        if (path != null) {
            // Compares the last four characters case-insensitively, so "clip.MP4" counts as a
            // video.
            if (path.substring(path.length() - 4, path.length()).equalsIgnoreCase(".mp4")) {
                MediaDecoder mediaDecoder = new MediaDecoder(path);
                int videoLength = mediaDecoder.getVideoFileLength();
                videoLengthList.add(videoLength);
                mediaDecoder.release();
            }
        }

        int max = 0;
        for (int i : videoLengthList) {
            max = Math.max(max, i);
        }

        // Resetting to 30000 before comparing makes the bound the larger of 30 s and the longest
        // recorded length.
        mMaxDuration = 30 * 1000;
        max = Math.max(max, mMaxDuration);
        mMaxDuration = max;
        // Only the bar's max changes; mDuration and the current progress are left as they are.
        seekBarTime.setMax(durationToProgress(mMaxDuration));
    }

    /**
     * Shifts milliseconds onto a seek bar whose zero means 3000 ms; progressToDuration is its
     * exact inverse.
     */
    private int durationToProgress(int duration) {
        return duration - 3000;
    }

    private int progressToDuration(int progress) {
        return progress + 3000;
    }

    /**
     * Needs previewPath set first, as onClick does, and a measured edit view, because its size
     * sets the output frame and the background bitmap.
     */
    private void render(){
        mFragmentRender = new DVFragmentRender(previewPath, mEditView.getMeasuredWidth(), mEditView.getMeasuredHeight());
        mFragmentRender.setDesiredFrameRate(15);
        // Passes a frame count at the 15 fps above, in whole seconds: 10000 ms gives 10*15 = 150
        // frames, 12500 ms gives 12*15 = 180.
        mFragmentRender.setDuration(mDuration/1000*15);
        if (musicPath != null){
            mFragmentRender.setMusic(musicPath);
        }
        int color = mEditView.getBackgroundColor();
        // Channels are scaled to 0..1 floats and alpha is dropped, so white 0xFFFFFFFF becomes (1,
        // 1, 1).
        mFragmentRender.setBackgroundColor((float)Color.red(color) / 255.0f, (float)Color.green(color) / 255.0f, (float)Color.blue(color) / 255.0f);
        if (mEditView.getBackgroundImage() != null) {

            // The background drawable is drawn at the edit view's size into an RGB_565 bitmap and
            // stored as a file, whose path goes to the renderer.
            Bitmap bg = Bitmap.createBitmap(mEditView.getMeasuredWidth(), mEditView.getMeasuredHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bg);
            mEditView.getBackgroundImageDrawable().draw(canvas);

            String bgPath = PinShiUtils.storeBitmap(bg);
            mFragmentRender.setBackgroundImage(bgPath);
        }

        if (mCoverImagePath != null){
            mFragmentRender.setCoverImage(mCoverImagePath);
        }

        // Each layer with content becomes one renderer source bound to one renderer layer; layers
        // with no asset or no content are skipped.
        for (FreeEditLayerModel layerModel : mEditView.mLayers) {
            if (layerModel.mAsset == null || !layerModel.mAsset.hasContent()) {
                continue;
            }
            layerModel.mAsset.prepareAssetForOutput();

//            素材的路径
            long source;
            // Video assets get a video source with audio disabled according to the asset's mute
            // flag; all others get a single-image source.
            if (layerModel.mAsset.hasVideo()) {
                source =  mFragmentRender.addSource(DVFragmentRender.kSingleVideoSourceType);
                mFragmentRender.disableSourceAudio(source, layerModel.mAsset.shouldMute());
            } else {
                source = mFragmentRender.addSource(DVFragmentRender.kSingleImageSourceType);
            }
            if (layerModel.mAsset.file != null) {
                mFragmentRender.addFileToSource(source, layerModel.mAsset.file);
            }

//            素材是在图层上的
            long layer = mFragmentRender.addLayer();
            mFragmentRender.setLayerSource(layer, source);
            Bitmap image = layerModel.mAsset.getCoverImage();
//            素材的长宽
            mFragmentRender.setLayerBounds(layer, 0, 0, image.getWidth(), image.getHeight());

//            位置和角度的变换 AffineTransform
            AffineTransform transform = layerModel.getTransform();
            mFragmentRender.setTransform(layer, transform.mA, transform.mB, transform.mC, transform.mD, transform.mE, transform.mF);

            // Three floats per corner, a tag then x and y; the tag is 0 for the first corner and 1
            // for the other three.
            float[] pathCommands = new float[12];
            PointF p;
            pathCommands[0] = 0;
            // Corners run clockwise from the image's top-left and are mapped through the layer
            // transform, giving the layer's outline in edit-view coordinates.
            p = transform.transform(new PointF(0, 0));
            pathCommands[1] = p.x;
            pathCommands[2] = p.y;

            pathCommands[3] = 1;
            p = transform.transform(new PointF(image.getWidth(), 0));
            pathCommands[4] = p.x;
            pathCommands[5] = p.y;

            pathCommands[6] = 1;
            p = transform.transform(new PointF(image.getWidth(), image.getHeight()));
            pathCommands[7] = p.x;
            pathCommands[8] = p.y;

            pathCommands[9] = 1;
            p = transform.transform(new PointF(0, image.getHeight()));
            pathCommands[10] = p.x;
            pathCommands[11] = p.y;

            mFragmentRender.setLayerPathCommands(layer, pathCommands);
        }
        if (addWatermark) {
            WatermarkUtils.addDefaultWatermark(mFragmentRender, mEditView.getMeasuredWidth(), mEditView.getMeasuredHeight(), this);
        }
        // Registered before the thread starts, so the start, progress, finish and cancel callbacks
        // all reach this activity.
        mFragmentRender.setDVProgressChangeListener(this);
        new Thread(mFragmentRender).start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right_btn){
            dialog.show();
            // Each render writes to a fresh random name, so earlier previews are not overwritten.
            previewPath = DownloadManager.getTempPath() + File.separator + UUID.randomUUID() + ".mp4";
            render();
        }
        else if (v.getId() == R.id.btn_select_music){
            // Select and edit both open the music picker; its result comes back in
            // onActivityResult.
            SelectMusicActivity.start(this);
        }
        else if (v.getId() == R.id.btn_edit_music){
            SelectMusicActivity.start(this);
        }
        else if (v.getId() == R.id.btn_delete_music){
            musicPath = null;
            btn_select_music.setVisibility(View.VISIBLE);
            ll_music_name.setVisibility(View.GONE);
        }
        else if (v.getId() == R.id.btn_select_cover){
            // Select and edit both open the single-picture picker, whose result continues through
            // ImageCutActivity.
            PinTuAssetModel.pickSinglePictureAsset(this);
        }
        else if (v.getId() == R.id.btn_edit_cover){
            PinTuAssetModel.pickSinglePictureAsset(this);
        }
        else if (v.getId() == R.id.btn_delete_cover){
            mCoverImagePath = null;
            btn_select_cover.setVisibility(View.VISIBLE);
            ll_cover_name.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SelectMusicActivity.REQUEST_FOR_MUSIC && resultCode == RESULT_OK){
            musicPath = data.getStringExtra("path");
            String title = data.getStringExtra("title");
            ll_music_name.setVisibility(View.VISIBLE);
            btn_select_music.setVisibility(View.GONE);
            tv_music_name.setText(title);
        }

        if (requestCode == PinTuAssetModel.REQUEST_FOR_MULTIPLE_MEDIA && resultCode == RESULT_OK) {
            List<String> list = Matisse.obtainPathResult(data);
            dialog.show();
            // compressImages runs with the dialog shown; its callback gets the path list that
            // becomes the layers.
            PinShiUtils.compressImages(this, list, new PinShiUtils.OnFinishListener() {
                @Override
                public void onFinish(ArrayList<String> imageList) {
                    ArrayList<Bitmap> bmList = new ArrayList<Bitmap>();
                    for (String path: imageList) {
                        // Every path adds exactly one bitmap, a thumbnail for .mp4 or a decoded
                        // image otherwise, so bmList matches imageList in length and order for
                        // addLayer.
                        if (path.substring(path.length() - 4, path.length()).equalsIgnoreCase(".mp4")){
                            bmList.add(PinShiUtils.getVideoThumbnail(path));
                            calculateMaxDuration(path);
                        }

                        else {
                            bmList.add(BitmapFactory.decodeFile(path));
                        }
                    }

                    mEditView.addLayer(bmList, imageList);
                    dialog.dismiss();
                }
            });
        } else if (requestCode == PinTuAssetModel.REQUEST_FOR_SINGLE_PICTURE && resultCode == RESULT_OK) {
            List<String> list = Matisse.obtainPathResult(data);
            // Only the first picked picture is used, cropped at the edit view's size so the cover
            // matches the output frame.
            ImageCutActivity.start(this, list.get(0), mEditView.getMeasuredWidth(), mEditView.getMeasuredHeight());
        }

        if (requestCode == ImageCutActivity.REQUEST_FOR_CUT_IMAGE && resultCode == RESULT_OK){
            mCoverImagePath = data.getStringExtra("path");
            ll_cover_name.setVisibility(View.VISIBLE);
            btn_select_cover.setVisibility(View.GONE);
            // Shows the text after the last "/", e.g. "/sdcard/tmp/c.jpg" shows "c.jpg".
            tv_cover_name.setText(mCoverImagePath.substring(mCoverImagePath.lastIndexOf("/") + 1, mCoverImagePath.length()));
        }
        
        // When the preview screen reports finish, this editor closes as well.
        if (requestCode==PreviewActivity.REQUEST_FINISH&&resultCode==RESULT_OK){
            finish();
        }
    }

    @Override
    public void OnStart(DVThread dvThread) {
        dialog.showProgress();
    }

    @Override
    public void OnProgressChange(DVThread dvThread, int i) {
        dialog.setProgress(i);
    }

    @Override
    public void OnFinish(DVThread dvThread) {
        dialog.reset();
        // On success the finished file at previewPath opens in PreviewActivity; on cancel only the
        // dialog is reset.
        PreviewActivity.start(this, previewPath);
    }

    @Override
    public void onCancel(DVThread dvThread) {
        dialog.reset();
    }
}
