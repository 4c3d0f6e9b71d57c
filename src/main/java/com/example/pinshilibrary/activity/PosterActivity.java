/*
 * Hosts the poster editor: the path from the launching intent is loaded into a
 * PosterStyleEditView, which calls back through its delegate when a layer needs new media or a
 * text editing board. A bottom radio group swaps a music panel and a duration panel into one
 * container, and those panels, together with the mute checkbox, fill musicPath, mDuration and
 * mMute. The right toolbar button copies those three settings into the view's model and renders an
 * mp4 to a temp path, with the DVProgressChangeListener callbacks driving the progress dialog.
 * When rendering finishes the preview screen opens, and a RESULT_OK from it closes this screen as
 * well.
 */
package com.example.pinshilibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garreno.DVProgressChangeListener;
import com.garreno.DVThread;
import com.example.pinshilibrary.R;
import com.example.pinshilibrary.model.PinTuAssetModel;
import com.example.pinshilibrary.model.PosterLayerModel;
import com.example.pinshilibrary.retrofit.DiyService;
import com.example.pinshilibrary.retrofit.DownloadManager;
import com.example.pinshilibrary.retrofit.ServiceGenerator;
import com.example.pinshilibrary.retrofit.bean.FontBean;
import com.example.pinshilibrary.util.AffineTransform;
import com.example.pinshilibrary.util.FakeData;
import com.example.pinshilibrary.util.MD5Util;
import com.example.pinshilibrary.util.PinShiUtils;
import com.example.pinshilibrary.view.CustomProgressDialog;
import com.example.pinshilibrary.view.PosterStyleEditView;
import com.example.pinshilibrary.view.TextAssetEditorView;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PosterActivity extends AppCompatActivity implements View.OnClickListener, PosterStyleEditView.PosterStyleEditViewDelegate, DVProgressChangeListener {

    private LinearLayout nav_container;
    private Toolbar toolbar;
    private Button btn_select_music;
    private RadioGroup rg;
    private View music_holder;
    private View time_holder;
    /**
     * Shown only while a text layer is being edited; its visibility is the state that
     * isShowingTextEditBoard reports.
     */
    private TextAssetEditorView textEditView;
    private PosterStyleEditView mEditView;
    /**
     * The layer last passed to pickSingleMedia; the image and cut-video results below write their
     * new asset into it.
     */
    private PosterLayerModel layer;
    private View ll_music_name;
    private TextView tv_music_name;
    private CustomProgressDialog dialog;
    private CheckBox cbMute;
    /**
     * Temp mp4 path chosen fresh for each render and read again in OnFinish to open the preview.
     */
    private String previewPath;


    /**
     * The path travels as the "path" extra and is read back in onCreate.
     */
    public static void start(Context context, String path) {
        Intent starter = new Intent(context, PosterActivity.class);
        starter.putExtra("path", path);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster);
        String path = getIntent().getStringExtra("path");
        initToolbar();
        dialog = new CustomProgressDialog(this);
        initBottomNav();
        mEditView = findViewById(R.id.poster_style_view);
        // If setModel throws, the exception is only printed and onCreate carries on.
        try {
            mEditView.setModel(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registering the delegate routes media picks and text-board requests from the view to the
        // methods of this activity.
        mEditView.mEditDelegate = this;
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        findViewById(R.id.right_btn).setOnClickListener(this);
        // The checkbox only records its state in mMute; the value reaches the model on the next
        // render.
        cbMute = (CheckBox) findViewById(R.id.cb_mute);
        cbMute.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mMute = isChecked;
            }
        });
    }

    private void initBottomNav() {
        rg = findViewById(R.id.bottom_nav_radio_group);
        nav_container = findViewById(R.id.toolbar_container);
        // Both panels are inflated once with no parent and reused, so their child views and
        // listeners survive tab switches.
        music_holder = View.inflate(this, R.layout.holder_music, null);
        time_holder = View.inflate(this, R.layout.holder_time, null);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        nav_container.addView(music_holder, params);
        // The music panel is added and its button checked before the listener is set, so the
        // container matches the selection without a callback firing.
        rg.check(R.id.bottom_radio_music);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Removing first is required because Android throws when a view that still has a
                // parent is added again.
                nav_container.removeAllViews();
                if (checkedId == R.id.bottom_radio_music) {
                    nav_container.addView(music_holder, params);
                } else if (checkedId == R.id.bottom_radio_time) {
                    nav_container.addView(time_holder, params);
                }
            }
        });
        btn_select_music = music_holder.findViewById(R.id.btn_select_music);
        btn_select_music.setOnClickListener(this);
        ll_music_name = music_holder.findViewById(R.id.ll_music_name);
        music_holder.findViewById(R.id.btn_edit_music).setOnClickListener(this);
        music_holder.findViewById(R.id.btn_delete_music).setOnClickListener(this);
        tv_music_name = music_holder.findViewById(R.id.tv_music_name);
        seekBar = time_holder.findViewById(R.id.seek_bar_time);
        tvDuration = time_holder.findViewById(R.id.tv_duration);
        // With the 3000 offset, progress 0 to 27000 maps to 3000 to 30000 ms; the default 10000 ms
        // gives progress 7000 and the label "10 s".
        seekBar.setMax(27000);
        seekBar.setProgress(durationToProgress(mDuration));
        tvDuration.setText((mDuration / 1000) + " s");
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For example, progress 4500 gives 7500 ms, shown as "7 s" after integer division.
                mDuration = progressToDuration(progress);
                tvDuration.setText((mDuration / 1000) + " s");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        textEditView = findViewById(R.id.text_edit_view);
        // Local fonts and colours are set first; the server font list requested below is added
        // asynchronously.
        textEditView.setFontData(FakeData.getTfs());
        textEditView.setColorData(FakeData.getColorsNoTransparent(), FakeData.getColors());
        textEditView.setProgressDialog(dialog);
        requestFontList();
    }

    private void requestFontList() {
        DiyService diyService = ServiceGenerator.createDiy(DiyService.class);
        // enqueue runs the call asynchronously, and Retrofit on Android delivers the callbacks on
        // the main thread, so the editor view can be updated directly in onResponse.
        diyService.requestFontList(MD5Util.MD5("YOUR_FONT_API_KEY")).enqueue(new Callback<FontBean>() {
            @Override
            public void onResponse(Call<FontBean> call, Response<FontBean> response) {
                FontBean body = response.body();
                // A missing body or a failure leaves the editor with only the local fonts set
                // above.
                if (body != null) {
                    textEditView.setFontBeans(body.data);
                }
            }

            @Override
            public void onFailure(Call<FontBean> call, Throwable t) {
            }
        });
    }

    /**
     * Duration in milliseconds; field initializers run before onCreate, so initBottomNav can read
     * the default.
     */
    private int mDuration = 10000;
    private SeekBar seekBar;
    private TextView tvDuration;

    /**
     * Inverse of progressToDuration; both apply the 3000 ms minimum offset.
     */
    private int durationToProgress(int duration) {
        return duration - 3000;
    }

    private int progressToDuration(int progress) {
        return progress + 3000;
    }

    private String musicPath;
    private boolean mMute;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right_btn) {
            // The dialog is shown before rendering starts; OnStart, OnProgressChange and
            // OnFinish/onCancel then switch it to a progress bar, update it and reset it.
            dialog.show();
            previewPath = DownloadManager.getTempPath() + File.separator + UUID.randomUUID() + ".mp4";
            // The model takes whole seconds, so 10000 ms becomes 10 and 7999 ms becomes 7.
            mEditView.getModel().mDuration = mDuration / 1000;
            mEditView.getModel().mMute = mMute;
            mEditView.getModel().mMusicPath = musicPath;
            // The activity itself is passed in, and its DVProgressChangeListener methods below
            // receive the render progress.
            mEditView.getModel().render(previewPath, this, this);
        } else if (v.getId() == R.id.btn_select_music) {
            // Select and edit open the same picker; its result arrives in onActivityResult under
            // REQUEST_FOR_MUSIC.
            SelectMusicActivity.start(this);
        } else if (v.getId() == R.id.btn_edit_music) {
            SelectMusicActivity.start(this);
        } else if (v.getId() == R.id.btn_delete_music) {
            // A null musicPath is what the model receives on the next render, and the panel goes
            // back to showing only the select button.
            musicPath = null;
            btn_select_music.setVisibility(View.VISIBLE);
            ll_music_name.setVisibility(View.GONE);
        }
    }

    @Override
    public void pickSingleMedia(PosterLayerModel layer, Runnable callback) {
        // Stores the requesting layer because the picked media only comes back later, in
        // onActivityResult.
        this.layer = layer;
        PinTuAssetModel.pickSingleMediaAsset(PosterActivity.this);
    }

    @Override
    public void shouldShowTextEditBoard(PosterLayerModel layer) {
        // Binds the editor to this layer's text layout and to the edit view before showing it.
        textEditView.setTextLayoutView(layer.getAsset().getTextLayoutView(), mEditView);
        textEditView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isShowingTextEditBoard() {
        return textEditView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void shouldDismissTextEditBoard() {
        textEditView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PinTuAssetModel.REQUEST_FOR_SINGLE_MEDIA && resultCode == RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            // Only the first picked path decides the media type and, for images, only the first
            // compressed result becomes the asset.
            String path = paths.get(0);
            // Takes the last four characters, so "clip.MP4" gives ".MP4", which matches ignoring
            // case and sends the file to the trimming screen; any other ending is treated as an
            // image.
            String s = path.substring(path.length() - 4, path.length());
            if (s.equalsIgnoreCase(".mp4")) {
                VideoCutActivity.start(PosterActivity.this, path);
            } else {
                dialog.show();
                PinShiUtils.compressImages(this, paths, new PinShiUtils.OnFinishListener() {
                    @Override
                    public void onFinish(ArrayList<String> paths) {
                        dialog.dismiss();
                        if (layer != null) {
                            // A new AffineTransform replaces the one the layer used for its
                            // previous asset.
                            layer.mTransform = new AffineTransform();
                            layer.setAsset(new PinTuAssetModel(paths.get(0), BitmapFactory.decodeFile(paths.get(0))));
                            // postInvalidate asks the edit view to redraw with the new asset.
                            mEditView.postInvalidate();
                        }
                    }
                });
            }
        } else if (requestCode == SelectMusicActivity.REQUEST_FOR_MUSIC && resultCode == RESULT_OK) {
            // The music picker returns "path" and "title" extras; the panel then swaps the select
            // button for the name row.
            musicPath = data.getStringExtra("path");
            String title = data.getStringExtra("title");
            ll_music_name.setVisibility(View.VISIBLE);
            btn_select_music.setVisibility(View.GONE);
            tv_music_name.setText(title);
        } else if (requestCode == VideoCutActivity.REQUEST_FOR_CUT_VIDEO && resultCode == RESULT_OK) {
            dialog.show();
            String path = data.getStringExtra("path");
            // The trimmed video's thumbnail serves as the layer's bitmap.
            layer.setAsset(new PinTuAssetModel(path, PinShiUtils.getVideoThumbnail(path)));
            mEditView.postInvalidate();
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            retr.setDataSource(path);
            // The duration metadata is a string of milliseconds.
            String length = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            try { retr.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
            int duration = Integer.parseInt(length);
            // Clips over 30 s stretch the range. For example, 45000 ms sets max and progress to
            // 42000, and the listener turns that back into mDuration 45000 and the label "45 s".
            // Shorter clips leave the bar unchanged.
            if (duration > 30 * 1000) {
                seekBar.setMax(durationToProgress(duration));
                seekBar.setProgress(durationToProgress(duration));
            }
            dialog.dismiss();
        } else if (requestCode == PreviewActivity.REQUEST_FINISH && resultCode == RESULT_OK) {
            // The preview returns RESULT_OK when the user is done, and this editor closes as well.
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
        // previewPath was set in onClick before render started, so it names the file just written.
        PreviewActivity.start(this, previewPath);
    }

    @Override
    public void onCancel(DVThread dvThread) {
        // A cancelled render only resets the dialog and stays on the editor.
        dialog.reset();
    }
}
