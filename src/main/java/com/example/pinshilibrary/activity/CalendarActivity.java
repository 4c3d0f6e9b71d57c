/*
 * Lets the user edit a calendar-style poster loaded from a file path, add music, set a duration,
 * fill text from a quotation list, and render the result to a video. onCreate sets up the toolbar,
 * the bottom tabs (music, duration, quotation panel) and the edit view, then fetches the quotation
 * and font lists in the background. The edit view calls back through the delegate methods to ask
 * for media or the text editor. Picker results come back in onActivityResult by request code, with
 * the target layer kept in a field between the two steps. The right toolbar button copies mute,
 * duration and music into the model and renders to a temporary mp4, with the DV callbacks driving
 * the progress dialog and opening the preview when done.
 */
package com.example.pinshilibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.example.pinshilibrary.adapter.QuotationAdapter;
import com.example.pinshilibrary.model.PinTuAssetModel;
import com.example.pinshilibrary.model.PosterLayerModel;
import com.example.pinshilibrary.retrofit.DiyService;
import com.example.pinshilibrary.retrofit.DownloadManager;
import com.example.pinshilibrary.retrofit.MusicService;
import com.example.pinshilibrary.retrofit.ServiceGenerator;
import com.example.pinshilibrary.retrofit.bean.FontBean;
import com.example.pinshilibrary.retrofit.bean.QuotationBean;
import com.example.pinshilibrary.util.AffineTransform;
import com.example.pinshilibrary.util.FakeData;
import com.example.pinshilibrary.util.MD5Util;
import com.example.pinshilibrary.util.PinShiUtils;
import com.example.pinshilibrary.util.ScreenUtils;
import com.example.pinshilibrary.view.CalendarStyleEditView;
import com.example.pinshilibrary.view.CustomProgressDialog;
import com.example.pinshilibrary.view.PosterStyleEditView;
import com.example.pinshilibrary.view.SpacingDecoration;
import com.example.pinshilibrary.view.TextAssetEditorView;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts both as the edit view's delegate and as the render progress listener, so one instance
 * handles the media-picking round trip and the render callbacks.
 */
public class CalendarActivity extends AppCompatActivity implements View.OnClickListener, PosterStyleEditView.PosterStyleEditViewDelegate, DVProgressChangeListener {

    private Toolbar toolbar;
    private Button right_btn;
    private CalendarStyleEditView mEditView;
    private RadioGroup rg;
    private Button btn_select_music;
    private View ll_music_name;
    private TextView tv_music_name;
    private String musicPath;
    private View music_holder, time_holder;
    /**
     * Duration in milliseconds; the default 10000 shows as "10 s" and matches slider progress
     * 7000.
     */
    private int mDuration = 10000;
    private SeekBar seekBar;
    private TextView tvDuration;
    private TextAssetEditorView textEditView;
    /**
     * Layer that last asked for media in pickSingleMedia; onActivityResult writes the picked image
     * or cut video into it.
     */
    private PosterLayerModel layer;
    private CustomProgressDialog dialog;
    /**
     * Output file of the current render, set on each tap of the right button and read by OnFinish
     * to open the preview.
     */
    private String previewPath;
    private CheckBox cbMute;
    /**
     * Mirrors the mute checkbox; it reaches the model only when a render starts.
     */
    private boolean mMute;
    private LinearLayout nav_container;
    private LinearLayout ll_yulu;
    private QuotationAdapter adapter;
    private RecyclerView list;

    /**
     * Launches the editor with the path that onCreate hands to the edit view's setModel.
     */
    public static void start(Context context, String path) {
        Intent starter = new Intent(context, CalendarActivity.class);
        starter.putExtra("path", path);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        String path = getIntent().getStringExtra("path");
        initToolbar();
        // The dialog must exist before initBottomNav passes it to the text editor. initBottomNav
        // must also run before initQuotationList, which uses rg and nav_container.
        dialog = new CustomProgressDialog(this);
        initBottomNav();
        mEditView = (CalendarStyleEditView) findViewById(R.id.calendar_edit_view);
        try {
            // A failure to load the model is only printed; the activity stays open either way.
            mEditView.setModel(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mEditView.mEditDelegate = this;
        initQuotationList();
        requestData();
    }

    private void requestData() {
        // The request is signed with the MD5 of the key followed by this same parameter string, so
        // a change to the parameter changes the signature too.
        String param = "{page=1}";
        ServiceGenerator.create(MusicService.class).getQuotationList(param, MD5Util.MD5("YOUR_APP_KEY" + param)).enqueue(new Callback<QuotationBean>() {
            @Override
            public void onResponse(Call<QuotationBean> call, Response<QuotationBean> response) {
                QuotationBean quotation = response.body();
                // A null body or a failed call leaves the quotation list empty, and no error is
                // shown.
                if (quotation != null) {
                    adapter.setData(quotation.data);
                }
            }

            @Override
            public void onFailure(Call<QuotationBean> call, Throwable t) {

            }
        });
    }

    private void initQuotationList() {
        // Starts with the tab bar and its panel shown and the quotation panel hidden.
        rg.setVisibility(View.VISIBLE);
        nav_container.setVisibility(View.VISIBLE);
        ll_yulu = (LinearLayout) findViewById(R.id.ll_yulu);
        ll_yulu.setVisibility(View.GONE);
        findViewById(R.id.btn_close).setOnClickListener(this);
        list = (RecyclerView) findViewById(R.id.list_quotation);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new QuotationAdapter();
        list.setAdapter(adapter);
        list.addItemDecoration(new SpacingDecoration(ScreenUtils.dpToPx(17)));
        adapter.setOnItemClickListener(new QuotationAdapter.OnItemClickListener() {
            @Override
            public void onClick(QuotationBean.DataBean dataBean) {
                // Writes the chosen quotation's title and content into the poster's title and
                // content layers, redraws, then closes the panel and restores the tab bar.
                mEditView.getTitleLayer().getAsset().getTextLayoutView().setTitle(dataBean.title);
                mEditView.getContentLayer().getAsset().getTextLayoutView().setTitle(dataBean.content);
                mEditView.postInvalidate();
                ll_yulu.setVisibility(View.GONE);
                rg.setVisibility(View.VISIBLE);
                nav_container.setVisibility(View.VISIBLE);
            }
        });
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
        cbMute = (CheckBox) findViewById(R.id.cb_mute);
        // The checkbox state is only recorded here and takes effect on the next render.
        cbMute.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mMute = isChecked;
            }
        });
    }

    private void initBottomNav() {
        rg = (RadioGroup) findViewById(R.id.bottom_nav_radio_group);
        nav_container = (LinearLayout) findViewById(R.id.edit_container);
        music_holder = View.inflate(CalendarActivity.this, R.layout.holder_music, null);
        time_holder = View.inflate(CalendarActivity.this, R.layout.holder_time, null);
        // Shared by every holder so that whichever one is swapped in fills the container.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        nav_container.addView(music_holder, params);
        // The music tab is checked before the listener is attached, so this does not fire it;
        // music_holder was added by hand just above.
        rg.check(R.id.bottom_radio_music);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only one holder is shown at a time, so the container is cleared before adding.
                nav_container.removeAllViews();
                if (checkedId == R.id.bottom_radio_music) {
                    nav_container.addView(music_holder, params);
                } else if (checkedId == R.id.bottom_radio_time) {
                    nav_container.addView(time_holder, params);
                } else if (checkedId == R.id.bottom_radio_yulu) {
                    // The quotation tab does not use the container; it shows its own panel and
                    // hides the tab bar.
                    ll_yulu.setVisibility(View.VISIBLE);
                    rg.setVisibility(View.INVISIBLE);
                    // Re-checking music fires this listener again and puts music_holder back in
                    // the hidden container. Closing the panel then returns to the music tab, and
                    // the quotation tab can be chosen again later.
                    rg.check(R.id.bottom_radio_music);
                    nav_container.setVisibility(View.INVISIBLE);
                }
            }
        });
        btn_select_music = (Button) music_holder.findViewById(R.id.btn_select_music);
        btn_select_music.setOnClickListener(this);
        ll_music_name = music_holder.findViewById(R.id.ll_music_name);
        music_holder.findViewById(R.id.btn_edit_music).setOnClickListener(this);
        music_holder.findViewById(R.id.btn_delete_music).setOnClickListener(this);
        tv_music_name = (TextView) music_holder.findViewById(R.id.tv_music_name);
        seekBar = (SeekBar) time_holder.findViewById(R.id.seek_bar_time);
        tvDuration = (TextView) time_holder.findViewById(R.id.tv_duration);
        // Slider progress 0 to 27000 is offset by 3000 ms, giving durations from 3 s to 30 s.
        seekBar.setMax(30000 - 3000);
        tvDuration.setText(mDuration / 1000 + " s");
        seekBar.setProgress(durationToProgress(mDuration));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label truncates by integer division, so 12999 ms shows "12 s".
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
        textEditView = (TextAssetEditorView) findViewById(R.id.text_edit_view);
        textEditView.setFontData(FakeData.getTfs());
        textEditView.setColorData(FakeData.getColorsNoTransparent(), FakeData.getColors());
        textEditView.setProgressDialog(dialog);
        // Until this answers, the editor has only the local font data set just above.
        requestFontList();
    }

    private void requestFontList() {
        ServiceGenerator.createDiy(DiyService.class).requestFontList(MD5Util.MD5("YOUR_APP_KEY")).enqueue(new Callback<FontBean>() {
            @Override
            public void onResponse(Call<FontBean> call, Response<FontBean> response) {
                FontBean fontBean = response.body();
                if (fontBean != null) {
                    textEditView.setFontBeans(fontBean.data);
                }
            }

            @Override
            public void onFailure(Call<FontBean> call, Throwable t) {

            }
        });
    }

    /**
     * Maps slider progress to milliseconds, for example 7000 to 10000; durationToProgress is its
     * exact inverse.
     */
    private int progressToDuration(int progress) {
        return progress + 3000;
    }

    private int durationToProgress(int duration) {
        return duration - 3000;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right_btn) {
            dialog.show();
            // A random UUID name makes each render write a new file in the temp directory.
            previewPath = DownloadManager.getTempPath() + File.separator + UUID.randomUUID() + ".mp4";
            mEditView.getModel().mMute = mMute;
            // The model takes whole seconds, so 10999 ms becomes 10.
            mEditView.getModel().mDuration = mDuration / 1000;
            mEditView.getModel().mMusicPath = musicPath;
            // Progress comes back through OnStart, OnProgressChange, OnFinish and onCancel on this
            // activity.
            mEditView.getModel().render(previewPath, this, this);
        } else if (v.getId() == R.id.btn_select_music) {
            // Both the select and edit buttons open the music picker, whose result arrives as
            // REQUEST_FOR_MUSIC.
            SelectMusicActivity.start(this);
        } else if (v.getId() == R.id.btn_edit_music) {
            SelectMusicActivity.start(this);
        } else if (v.getId() == R.id.btn_delete_music) {
            // With the path cleared, the next render gets no music; the name row is swapped back
            // for the select button.
            musicPath = null;
            btn_select_music.setVisibility(View.VISIBLE);
            ll_music_name.setVisibility(View.GONE);
        } else if (v.getId() == R.id.btn_close) {
            ll_yulu.setVisibility(View.GONE);
            rg.setVisibility(View.VISIBLE);
            nav_container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void pickSingleMedia(PosterLayerModel layer, Runnable callback) {
        // The layer is kept because the picker's result arrives later in onActivityResult without
        // any reference to it.
        this.layer = layer;
        PinTuAssetModel.pickSingleMediaAsset(CalendarActivity.this);
    }

    @Override
    public void shouldShowTextEditBoard(PosterLayerModel layer) {
        if (ll_yulu.getVisibility() == View.VISIBLE) {//正在展示摘录列表
            ll_yulu.setVisibility(View.GONE);
            rg.setVisibility(View.VISIBLE);
            nav_container.setVisibility(View.VISIBLE);
        }
        // Binds the editor to this layer's text layout and to the edit view, so edits land in that
        // layer.
        textEditView.setTextLayoutView(layer.getAsset().getTextLayoutView(), mEditView);
        textEditView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isShowingTextEditBoard() {
        // Visibility alone tells the edit view whether the text board is open.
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
            // Only the first picked path is tested; a path ending in ".mp4" in any letter case
            // goes to trimming, and anything else is treated as an image.
            List<String> result = Matisse.obtainPathResult(data);
            String path = result.get(0);
            if (path.substring(path.length() - 4, path.length()).equalsIgnoreCase(".mp4")) {
                // The trimmed clip comes back as REQUEST_FOR_CUT_VIDEO and is put into the same
                // stored layer.
                VideoCutActivity.start(this, path);
            } else {
                dialog.show();
                // The dialog stays up until compression finishes.
                PinShiUtils.compressImages(this, result, new PinShiUtils.OnFinishListener() {
                    @Override
                    public void onFinish(ArrayList<String> list) {
                        dialog.dismiss();
                        if (layer != null) {
                            // The transform is reset so the new image is not drawn with the
                            // previous asset's placement.
                            layer.mTransform = new AffineTransform();
                            // The first compressed file supplies both the stored path and the
                            // decoded bitmap.
                            layer.setAsset(new PinTuAssetModel(list.get(0), BitmapFactory.decodeFile(list.get(0))));
                            mEditView.postInvalidate();
                        }
                    }
                });
            }
        } else if (requestCode == SelectMusicActivity.REQUEST_FOR_MUSIC && resultCode == RESULT_OK) {
            // The path is used on the next render; the title is only shown in the music row.
            musicPath = data.getStringExtra("path");
            String title = data.getStringExtra("title");
            ll_music_name.setVisibility(View.VISIBLE);
            btn_select_music.setVisibility(View.GONE);
            tv_music_name.setText(title);
        } else if (requestCode == VideoCutActivity.REQUEST_FOR_CUT_VIDEO && resultCode == RESULT_OK) {
            dialog.show();
            String path = data.getStringExtra("path");
            // The layer shows the clip's thumbnail while keeping the clip path.
            layer.setAsset(new PinTuAssetModel(path, PinShiUtils.getVideoThumbnail(path)));
            mEditView.postInvalidate();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            String durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//获取视频时间戳长度
            try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
            // The metadata value is a duration in milliseconds.
            int duration = Integer.parseInt(durationMs);
            // Only clips longer than 30 s stretch the slider. A 45000 ms clip gives max and
            // progress 42000, and the change listener then sets mDuration to 45000, shown as "45
            // s". Shorter clips leave the slider and mDuration as they were.
            if (duration > 30 * 1000) {
                seekBar.setMax(durationToProgress(duration));
                seekBar.setProgress(durationToProgress(duration));
            }
            dialog.dismiss();
        } else if (requestCode == PreviewActivity.REQUEST_FINISH && resultCode == RESULT_OK) {
            // When the preview reports finish, the editor closes as well.
            finish();
        }
    }

    @Override
    public void OnStart(DVThread dvThread) {
        // Switches the dialog from a plain spinner to a progress display once rendering begins.
        dialog.showProgress();
    }

    @Override
    public void OnProgressChange(DVThread dvThread, int i) {
        // Passes the render thread's progress value straight to the dialog.
        dialog.setProgress(i);
    }

    @Override
    public void OnFinish(DVThread dvThread) {
        dialog.reset();
        // The preview opens on the same path this render wrote to.
        PreviewActivity.start(this, previewPath);
    }

    @Override
    public void onCancel(DVThread dvThread) {
        // A cancelled render only resets the dialog; no preview is opened.
        dialog.reset();
    }
}
