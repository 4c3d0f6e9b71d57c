/*
 * Lets the user choose a span of an audio file on a waveform, preview it with a MediaPlayer and
 * export it to a new file. onCreate prepares the player synchronously and passes the track
 * duration to the WaveView, whose drag callbacks and the play button keep startTime and endTime in
 * step with the selection. While previewing, a Handler checks the position once a second and
 * pauses at the chosen end, with optional volume ramps for fade-in and fade-out. The fade flags
 * and the 0–100 volume are fields shared by preview and save. save runs a DVAudioFormatter on a
 * new thread while the progress dialog shows its progress, then returns the temp file path and
 * title as the activity result.
 */
package com.example.pinshilibrary.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garreno.DVAudioFormatter;
import com.garreno.DVProgressChangeListener;
import com.garreno.DVThread;
import com.example.pinshilibrary.R;
import com.example.pinshilibrary.retrofit.DownloadManager;
import com.example.pinshilibrary.view.CustomProgressDialog;
import com.example.pinshilibrary.view.WaveView;

import java.io.IOException;

public class CutMusicActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Request code passed to startActivityForResult by start; on RESULT_OK the returned intent
     * carries "path" (the cut file) and "title".
     */
    public static final int REQUEST_FOR_CUT_MUSIC = 823;
    private static final String TAG = "CutMusicActivity";
    private WaveView wave_view;
    private SeekBar sb_music_volume;
    private CheckBox cb_music_fade_in; // 渐显
    private ImageButton btn_play_music;
    private CheckBox cb_music_fade_out; // 渐隐
    private TextView tv_music_name; // 演唱者 - 歌名

    private String path;
    private String title;
    private MediaPlayer mediaPlayer;
    private CustomProgressDialog dialog;

    private boolean isFadeIn;
    private boolean isFadeOut;
    /**
     * Percentage from 0 to 100, kept equal to the seek bar and divided by 100 for MediaPlayer's
     * 0.0–1.0 scale, e.g. 60 becomes 0.6.
     */
    private int volume = 100;
    /**
     * Selection bounds in milliseconds; during preview endTime can be 500 ms earlier than the
     * WaveView's end when fade-out is on.
     */
    private long startTime;
    private long endTime;

    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException; the
     * result comes back through onActivityResult with REQUEST_FOR_CUT_MUSIC.
     */
    public static void start(Context context, String path, String title) {
        Intent starter = new Intent(context, CutMusicActivity.class);
        starter.putExtra("path", path);
        starter.putExtra("title", title);
        ((Activity) context).startActivityForResult(starter, REQUEST_FOR_CUT_MUSIC);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_music);
        path = getIntent().getStringExtra("path");
        title = getIntent().getStringExtra("title");
        initToolbar();
        initView();

        mediaPlayer = new MediaPlayer();
        try {
            // prepare() is synchronous. If it throws IOException, the player is released and the
            // screen closes.
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            wave_view.setDuration(mediaPlayer.getDuration());
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            finish();
        }
        // finish() does not stop the rest of onCreate, so the null check skips reading metadata
        // when preparing failed.
        if (mediaPlayer != null) setMusicName();
        dialog = new CustomProgressDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        // Cancelling with the back key is allowed; save hooks that cancel to stop the running
        // formatter.
        dialog.setCancelable(true);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ActionBar actionBar = getSupportActionBar();
        // The toolbar title is hidden because the track name is shown in tv_music_name.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // right_btn is the save action and is handled in onClick.
        View button = toolbar.findViewById(R.id.right_btn);
        button.setOnClickListener(this);
    }

    private void initView() {
        wave_view = (WaveView) findViewById(R.id.wave_view);
        sb_music_volume = (SeekBar) findViewById(R.id.sb_music_volume);
        cb_music_fade_in = (CheckBox) findViewById(R.id.cb_music_fade_in);
        btn_play_music = (ImageButton) findViewById(R.id.btn_play_music);
        cb_music_fade_out = (CheckBox) findViewById(R.id.cb_music_fade_out);
        tv_music_name = (TextView) findViewById(R.id.tv_music_name);

        btn_play_music.setOnClickListener(this);
        cb_music_fade_in.setOnCheckedChangeListener(this);
        cb_music_fade_out.setOnCheckedChangeListener(this);

        sb_music_volume.setMax(100);
        sb_music_volume.setProgress(100);
        sb_music_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every change is recorded for preview and save, but only user drags are applied
                // to the player at once.
                volume = progress;
                if (fromUser)
                    mediaPlayer.setVolume(progress / 100f, progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // If the start handle moves during playback, the player seeks to the new start
        // immediately; a new end is reread from the WaveView on the next play or save.
        wave_view.setOnDragListener(new WaveView.OnDragListener() {
            @Override
            public void onLiftDrag(long startTime) {
                CutMusicActivity.this.startTime = startTime;
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.seekTo((int) CutMusicActivity.this.startTime);
                }
            }

            @Override
            public void onRightDrag(long endTime) {
                CutMusicActivity.this.endTime = endTime;
            }
        });
    }

    private void setMusicName() {
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        metadataRetriever.setDataSource(path);
        String artist = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        // A failed release is ignored because the artist string has already been read.
        try {
            metadataRetriever.release();
        } catch (Exception ignored) {
        }
        // Without an artist tag only the title is shown; otherwise the text is artist, " - ", then
        // title.
        if (artist == null) {
            tv_music_name.setText(title);
        } else {
            tv_music_name.setText(artist + " - " + title);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.right_btn) {
            dialog.show();
            // Bounds are reread from the WaveView so the saved span matches what is on screen even
            // if no drag callback fired.
            startTime = wave_view.getStartTime();
            endTime = wave_view.getEndTime();
            save(path, startTime, endTime, isFadeIn, isFadeOut, volume);
        } else if (view.getId() == R.id.btn_play_music) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                // The fade-in ramps from silence to the chosen volume over 500 ms, running in
                // parallel with the seek below.
                if (isFadeIn) {
                    volumeGradient(mediaPlayer, 0f, volume / 100f, null);
                }

                startTime = wave_view.getStartTime();
                mediaPlayer.seekTo((int) startTime);
                endTime = wave_view.getEndTime();
                if (isFadeOut) {
                    // Polling stops 500 ms early so the 500 ms fade-out in the handler ends close
                    // to the selected end: e.g. an end of 30000 pauses polling from 29500 on.
                    // Because polling runs once a second, the actual stop can lag by up to a
                    // second.
                    endTime = endTime - 500;
                }
                // Sends the first poll now; handleMessage then schedules each later one.
                handler.sendEmptyMessage(200);
                btn_play_music.setImageResource(R.drawable.icon_button_off);
            } else {
                mediaPlayer.pause();
                // Removing pending 200 messages stops polling while paused, so a stale poll cannot
                // pause a later playback.
                handler.removeMessages(200);
                btn_play_music.setImageResource(R.drawable.icon_button_on);
            }
        }
    }

    // Polls the playback position and stops playback once the selected end is reached
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {

            // Below endTime the next check is scheduled one second later; at or past it, playback
            // is stopped.
            int currentPosition = mediaPlayer.getCurrentPosition();
            if (currentPosition < endTime) {
                handler.sendEmptyMessageDelayed(200, 1000);
            } else {
                if (isFadeOut) {
                    // Fades from the chosen volume to 0, then pauses and restores the volume so
                    // the next play starts at the seek bar level.
                    volumeGradient(mediaPlayer, volume / 100f, 0f, new DoneCallBack() {
                        @Override
                        public void onComplete() {
                            mediaPlayer.pause();
                            mediaPlayer.setVolume(volume / 100f, volume / 100f);
                            btn_play_music.setImageResource(R.drawable.icon_button_on);
                        }
                    });
                } else {
                    mediaPlayer.pause();
                    btn_play_music.setImageResource(R.drawable.icon_button_on);
                }
            }
            return false;
        }
    });

    private void save(String path, long startTime, long endTime, boolean isFadeIn, boolean isFadeOut, int volume) {
        // The output file is named after the current time in milliseconds with an .mp3 suffix, in
        // DownloadManager's temp location.
        String tempFilePath = DownloadManager.getTempFilePath(System.currentTimeMillis() + ".mp3");
        Log.d(TAG, "save: " + path + "/" + startTime + "/" + endTime + "/" + isFadeIn + isFadeOut + "/" + volume);

        final DVAudioFormatter dvAudioFormatter = new DVAudioFormatter(path, tempFilePath);
        // The formatter takes seconds: a selection from 12500 to 42500 ms becomes start 12.5 s and
        // duration 30.0 s.
        dvAudioFormatter.setStartTime(startTime / 1000f);
        dvAudioFormatter.setDuration((endTime - startTime) / 1000f);
        // Volume goes in as a 0.0–1.0 factor, e.g. 80 becomes 0.8.
        dvAudioFormatter.setVolume(volume / 100f);
        dvAudioFormatter.setDVProgressChangeListener(new DVProgressChangeListener() {
            @Override
            public void OnStart(DVThread dvThread) {
                dialog.showProgress();
            }

            @Override
            public void OnProgressChange(DVThread dvThread, int percent) {
                dialog.setProgress(percent);
            }

            // On success the temp path and the original title are set as the result before the
            // screen closes.
            @Override
            public void OnFinish(DVThread dvThread) {
                dialog.reset();
                Intent data = new Intent();
                data.putExtra("path", tempFilePath);
                data.putExtra("title", title);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onCancel(DVThread dvThread) {
                // After a cancel only the dialog is reset and the screen stays open, so the user
                // can adjust and save again.
                dialog.reset();
            }
        });
        // Cancelling the dialog, for example with the back key, cancels the formatter held in this
        // call.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dvAudioFormatter.cancel();
            }
        });
        // The formatter is a Runnable and runs on its own thread so the UI stays responsive while
        // the dialog shows progress.
        new Thread(dvAudioFormatter).start();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // One listener serves both check boxes; they are told apart by reference.
        if (compoundButton == cb_music_fade_in) {
            isFadeIn = isChecked;
        } else if (compoundButton == cb_music_fade_out) {
            isFadeOut = isChecked;
        }
    }

    /**
     * Called by volumeGradient once its volume ramp has ended.
     */
    interface DoneCallBack {
        void onComplete();
    }

    /**
     * Ramps both channels linearly from "from" to "to" over 500 ms, e.g. 0 to 0.8 reaches 0.4 at
     * 250 ms; the callback may be null.
     */
    public static void volumeGradient(final MediaPlayer mediaPlayer, final float from, final float to, @Nullable final DoneCallBack doneCallBack) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                // If setVolume throws, the animation is cancelled, which also calls
                // onAnimationCancel.
                try {
                    mediaPlayer.setVolume(animatedValue, animatedValue);
                } catch (Exception e) {
                    animation.cancel();
                }
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Animator.cancel also calls onAnimationEnd after onAnimationCancel, so the
                // callback runs even when the ramp was cut short.
                if (doneCallBack != null) {
                    doneCallBack.onComplete();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                try {
                    // On cancel the volume goes back to the ramp's starting level.
                    mediaPlayer.setVolume(from, from);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending polls are removed before the player is released so none of them reads from a
        // released player.
        handler.removeMessages(200);
        // mediaPlayer is null when preparing failed in onCreate.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }
}
