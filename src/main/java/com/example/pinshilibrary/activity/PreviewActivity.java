/*
 * Plays a rendered mp4 passed as the "path" extra and offers a row of action icons to save it to
 * the save directory, request a watermark, or save and then launch another app for sharing. A
 * Handler reposts message 100 to keep the seek bar in step with playback; play starts that loop,
 * and pause, completion and onStop stop it. Saving copies either the original file or a
 * watermarked outputFile on a worker thread, guarded by isSaving and isSaved, then asks the media
 * scanner to index the copy. The activity is started for a result and returns RESULT_OK when the
 * user leaves through the right button, so the caller can close too.
 */
package com.example.pinshilibrary.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.example.pinshilibrary.R;
import com.example.pinshilibrary.retrofit.DownloadManager;
import com.example.pinshilibrary.util.MediaScanner;
import com.example.pinshilibrary.util.PinShiUtils;
import com.example.pinshilibrary.util.ScreenUtils;
import com.example.pinshilibrary.view.CustomProgressDialog;
import com.example.pinshilibrary.view.SpacingDecoration;

import java.util.ArrayList;

public class PreviewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code used by start; the calling activity checks it to close itself on RESULT_OK.
     */
    public static final int REQUEST_FINISH = 9542;
    /**
     * The watermark screen's result is accepted only with result code 1000 and an "outputFile"
     * extra.
     */
    public static final int REQUEST_CODE_WATERMARK = 2398;
    /**
     * Each message moves the bar to the current position and reposts itself after 300 ms, so one
     * sendEmptyMessage(100) starts a loop that runs until removeMessages(100).
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            seekbar.setProgress(videoView.getCurrentPosition());
            handler.sendEmptyMessageDelayed(100, 300);
            return false;
        }
    });
    private static final String TAG = "PreviewActivity";

    public static void start(Activity activity, String path) {
        Intent starter = new Intent(activity, PreviewActivity.class);
        starter.putExtra("path", path);
        activity.startActivityForResult(starter, REQUEST_FINISH);
    }

    private Toolbar toolbar;
    private VideoView videoView;
    private ImageButton btn_play;
    private SeekBar seekbar;
    private String path;
    /**
     * The icon index is the adapter position that the click switch below acts on, so the order
     * here must match the cases.
     */
    private int[] res = {R.drawable.icon_save, R.drawable.icon_wwatermark, R.drawable.icon_compression, R.drawable.icon_wechat1, R.drawable.icon_weibo1, R.drawable.icon_qq2};
    /**
     * Null until a watermark result arrives; once set, saving copies this file instead of path.
     */
    private String outputFile;
    private CustomProgressDialog dialog;
    /**
     * Destination of the latest copy, set at the start of saveToDisk and shown in the toasts.
     */
    private String tarPath;
    /**
     * isSaving blocks a second copy while one runs, and isSaved makes later saves only show the
     * path.
     */
    private boolean isSaving;
    private boolean isSaved;
    /**
     * Set only by the save choice in the exit dialog, so the activity finishes once the copy
     * completes.
     */
    private boolean exit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        path = getIntent().getStringExtra("path");
        initToolbar();
        initList();
        initVideoView(path);
        dialog = new CustomProgressDialog(this);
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
    }

    private void initList() {
        RecyclerView list = findViewById(R.id.list_preview);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.addItemDecoration(new SpacingDecoration(ScreenUtils.dpToPx(7)));
        list.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row is a bare ImageView; binding sets its icon and click action.
                return new RecyclerView.ViewHolder(new ImageView(PreviewActivity.this)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                ((ImageView) holder.itemView).setImageResource(res[position]);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (position) {
                            case 0:
                                save();
                                break;
                            case 1:
                                // Implicit intent with the "watermark" action; whichever activity
                                // handles it receives the current path.
                                Intent intent = new Intent("watermark");
                                intent.putExtra("path", path);
                                startActivityForResult(intent, REQUEST_CODE_WATERMARK);
                                break;
                            case 2:
                                break;
                            case 3:
                                // The save (or the toast if already saved) starts together with
                                // the dialog, whose message tells the user to pick the saved video
                                // from the gallery after the other app opens.
                                save();
                                AlertDialog.Builder builder = new AlertDialog.Builder(PreviewActivity.this);
                                builder.setMessage("跳转后，手动选择相册中已保存的视频进行分享");
                                builder.setPositiveButton("打开", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        openOtherApp("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).create().show();
                                break;
                            case 4:
                                Toast.makeText(PreviewActivity.this, "暂不支持微博", Toast.LENGTH_SHORT).show();
                                break;
                            case 5:
                                save();
                                AlertDialog.Builder builder2 = new AlertDialog.Builder(PreviewActivity.this);
                                builder2.setMessage("跳转后，手动选择相册中已保存的视频进行分享");
                                builder2.setPositiveButton("打开", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        openOtherApp("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).create().show();
                                break;
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return res.length;
            }
        });
    }

    private void save() {
        // Three cases: already saved shows the path; a copy in progress does nothing; otherwise
        // the flag is set and the copy runs on a new thread.
        if (!isSaved) {
            if (!isSaving) {
                isSaving = true;
                dialog.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        saveToDisk();
                    }
                }).start();
            }
        } else {
            Toast.makeText(PreviewActivity.this, "文件已保存至：" + tarPath, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Launches a fixed component of another app in a new task; without that app a toast is shown.
     */
    private void openOtherApp(String pkgName, String startActivityName) {
        ComponentName cn = new ComponentName(pkgName, startActivityName);
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "未安装该应用", Toast.LENGTH_SHORT).show();
        }
    }

    private void saveToDisk() {
        // The millisecond count after "ps_" gives each save a new file name.
        tarPath = DownloadManager.getSaveDir() + "/ps_" + System.currentTimeMillis() + ".mp4";
        isSaving = true;
        String srcPath;
        // A watermarked output, when present, is the file that gets saved.
        if (outputFile == null) {
            srcPath = path;
        } else {
            srcPath = outputFile;
        }
        PinShiUtils.copyFile(srcPath, tarPath, new PinShiUtils.OnFinishListener() {
            @Override
            public void onFinish(ArrayList<String> paths) {
                // With isSaved true, later icon taps only toast the path and the right button
                // exits at once.
                isSaved = true;
                isSaving = false;
                hideProgress();
                scan();
                // Finishing waits for the copy so a save chosen in the exit dialog is complete
                // before the result is returned.
                if (exit) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    private void scan() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaScanner mediaScanner = new MediaScanner(PreviewActivity.this);
                String[] filePaths = new String[]{tarPath};    //视频路径
                // The MIME type for the "mp4" extension is looked up through MimeTypeMap for the
                // scan.
                String[] mimeTypes = new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp4")}; //用的MimeTypeMap获取的mimeType
                mediaScanner.scanFiles(filePaths, mimeTypes); //开始扫描
            }
        }).start();
    }

    private void hideProgress() {
        // runOnUiThread lets this be called from the worker thread that runs saveToDisk, since
        // toasts and dialogs must be touched on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(PreviewActivity.this, "文件已保存至：" + tarPath, Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

    private void initVideoView(String path) {
        if (path != null) {
            videoView = findViewById(R.id.video_view);
            btn_play = findViewById(R.id.btn_play);
            btn_play.setOnClickListener(this);
            final TextView tv_duration = findViewById(R.id.tv_preview_duration);
            seekbar = findViewById(R.id.seek_bar_preview);
            videoView.setVideoPath(path);
            // Once prepared, the label and seek bar range are set and playback starts
            // automatically.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Adding 200 before dividing rounds durations within 0.2 s of the next second
                    // upward: 9850 ms shows "10S", 9700 ms shows "9S".
                    tv_duration.setText(((mp.getDuration() + 200) / 1000) + "S");
                    // The bar is measured in milliseconds, matching getCurrentPosition used by the
                    // handler.
                    seekbar.setMax(mp.getDuration());
                    play();
                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    btn_play.setBackgroundResource(R.drawable.icon_on);
                    handler.removeMessages(100);
                    // The polling loop is stopped here, so the bar is moved to the end explicitly.
                    seekbar.setProgress(seekbar.getMax());
                }
            });
            seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags seek; the handler's updates arrive with fromUser false and
                    // do not seek back.
                    if (fromUser) {
                        videoView.seekTo(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right_btn) {
            // Once saved, the screen exits with RESULT_OK directly; otherwise the dialog's "不保存"
            // (don't save) button exits at once, while "保存" (save) sets exit and defers finishing
            // until the copy completes.
            if (isSaved) {
                setResult(RESULT_OK);
                finish();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("想要保存已制作的视频吗？");
                builder.setPositiveButton("不保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }).setNegativeButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exit = true;
                        save();
                    }
                }).create().show();
            }
        } else if (v.getId() == R.id.btn_play) {
            // The button toggles on the player's current state, and play and pause also switch the
            // icon and the polling loop.
            if (!videoView.isPlaying()) {
                play();
            } else {
                pause();
            }
        }
    }


    private void pause() {
        videoView.pause();
        handler.removeMessages(100);
        btn_play.setBackgroundResource(R.drawable.icon_on);
    }

    private void play() {
        videoView.start();
        handler.sendEmptyMessage(100);
        btn_play.setBackgroundResource(R.drawable.icon_off);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops seek bar polling while the screen is hidden; the next play call restarts it.
        handler.removeMessages(100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_WATERMARK && resultCode == 1000) {
            outputFile = data.getStringExtra("outputFile");
            // Clearing isSaved makes the next save copy the watermarked file, and the player is
            // reloaded with it.
            isSaved = false;
            initVideoView(outputFile);
        }
    }
}
