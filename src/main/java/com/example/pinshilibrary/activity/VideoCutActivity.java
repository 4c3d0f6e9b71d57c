/*
 * Plays a video and lets the user choose a range with VideoCutView handles, looping playback
 * inside that range. The toolbar's right button stops playback and renders the range to a
 * temporary mp4 with DVVideoFormatter on a new thread, scaling so that neither side exceeds 1024.
 * The formatter's callbacks drive the progress dialog, and on finish the output path is returned
 * with RESULT_OK. The range is kept as fractions of the duration, which is known only once the
 * player is prepared.
 */
package com.example.pinshilibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.VideoView;

import com.garreno.DVProgressChangeListener;
import com.garreno.DVThread;
import com.garreno.DVVideoFormatter;
import com.example.pinshilibrary.R;
import com.example.pinshilibrary.retrofit.DownloadManager;
import com.example.pinshilibrary.view.CustomProgressDialog;
import com.example.pinshilibrary.view.VideoCutView;

import java.util.UUID;

public class VideoCutActivity extends AppCompatActivity implements MediaPlayer.OnPreparedListener,
		VideoCutView.OnDragListener, MediaPlayer.OnCompletionListener, DVProgressChangeListener {
	private static final String TAG = "VideoCutActivity";
	
	public static final int REQUEST_FOR_CUT_VIDEO = 1571;
	
	private VideoView mVideoView;
	
	/**
	 * Milliseconds, set in onPrepared; it is 0 until then, so earlier seeks or a render would use
	 * a zero range.
	 */
	private int mDuration;
	
	/**
	 * Range bounds as fractions from 0 to 1 reported by VideoCutView; the default covers the whole
	 * clip.
	 */
	private float mStartPercent = 0f;
	
	private float mEndPercent = 1f;
	
	private String path;
	
	// Loops playback within the selected range
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (mVideoView.getCurrentPosition() > (mEndPercent * mDuration)) {
				mVideoView.seekTo((int) (mStartPercent * mDuration));
			}
			handler.sendEmptyMessageDelayed(0, 300);
			return false;
		}
	});
	
	private CheckBox cbMute;
	private CustomProgressDialog dialog;
	
	public static void start(Activity activity, String path) {
		Intent starter = new Intent(activity, VideoCutActivity.class);
		starter.putExtra("path", path);
		activity.startActivityForResult(starter, REQUEST_FOR_CUT_VIDEO);
	}
	
	private int mVideoWidth, mVideoHeight;
	/**
	 * Factor applied through the Matrix in render; it stays 1 when neither side exceeds 1024.
	 */
	private float mScale = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_cut);
		path = getIntent().getStringExtra("path");
		initToolbar();
		dialog = new CustomProgressDialog(this);
		dialog.setCancelable(false);
		mVideoView = (VideoView) findViewById(R.id.video_view);
		mVideoView.setVideoPath(path);
		mVideoView.setOnPreparedListener(this);
		mVideoView.setOnCompletionListener(this);
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		// Both dimensions must come back as numeric strings for parseInt below.
		retriever.setDataSource(path);
		String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
		String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
		try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
		mVideoWidth = Integer.parseInt(width);
		mVideoHeight = Integer.parseInt(height);
		// Scale the longer side down to 1024 and align the other side to a multiple of 16
		if (mVideoWidth > 1024 || mVideoHeight > 1024) {
			if (mVideoWidth > mVideoHeight) {
				mScale = 1024f / mVideoWidth;
				mVideoWidth = 1024;
				mVideoHeight = (int) (mVideoHeight * mScale);
				mVideoHeight = mVideoHeight - mVideoHeight % 16;
			} else {
				mScale = 1024f / mVideoHeight;
				mVideoHeight = 1024;
				mVideoWidth = (int) (mVideoWidth * mScale);
				mVideoWidth = mVideoWidth - mVideoWidth % 16;
			}
		}
		VideoCutView editView = (VideoCutView) findViewById(R.id.video_cut);
		editView.setVideoPath(path);
		editView.setOnDragListener(this);
		cbMute = (CheckBox) findViewById(R.id.cb_mute);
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
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		findViewById(R.id.right_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mVideoView.stopPlayback();
				render();
			}
		});
	}
	
	private String outputPath;
	
	/**
	 * The output gets a random UUID name in the temp folder, and audio is kept unless mute is
	 * checked. Times are given in seconds: 60000 ms with a range of 0.25 to 0.75 gives start 15
	 * and duration 30.
	 */
	private void render() {
		outputPath = DownloadManager.getTempFilePath(UUID.randomUUID() + ".mp4");
		Matrix matrix = new Matrix();
		matrix.setScale(mScale, mScale);
		DVVideoFormatter dvVideoFormatter =
				new DVVideoFormatter(path, outputPath, matrix, !cbMute.isChecked());
		dvVideoFormatter.setWidth(mVideoWidth);
		dvVideoFormatter.setHeight(mVideoHeight);
		dvVideoFormatter.setStartTime(mStartPercent * mDuration / 1000);
		dvVideoFormatter.setDuration(mDuration * (mEndPercent - mStartPercent) / 1000);
		dvVideoFormatter.setDVProgressChangeListener(this);
		dialog.show();
		new Thread(dvVideoFormatter).start();
	}
	
	@Override
	public void onPrepared(MediaPlayer mp) {
		// The duration is only known here, and playback starts right away.
		mDuration = mp.getDuration();
		mp.start();
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		// When the file ends, playback restarts from the range start rather than from zero.
		mp.seekTo((int) (mStartPercent * mDuration));
		mp.start();
	}
	
	@Override
	public void onDrag(VideoCutView.DragMode dragMode, float startPercent, float endPercent) {
		// The loop is stopped so it does not seek against the drag; the preview jumps to the moved
		// handle, or to the start when both move.
		handler.removeMessages(0);
		mStartPercent = startPercent;
		mEndPercent = endPercent;
		switch (dragMode) {
			case kDragStart:
				mVideoView.seekTo((int) (mDuration * startPercent));
				break;
			case kDragEnd:
				mVideoView.seekTo((int) (mDuration * endPercent));
				break;
			case kDragBoth:
				mVideoView.seekTo((int) (mDuration * startPercent));
				break;
		}
	}
	
	@Override
	public void onUp() {
		// The finger was lifted, so the range loop resumes.
		handler.sendEmptyMessage(0);
	}
	
	@Override
	public void OnStart(DVThread thread) {
		dialog.showProgress();
	}
	
	@Override
	public void OnProgressChange(DVThread thread, int progress) {
		dialog.setProgress(progress);
	}
	
	@Override
	public void OnFinish(DVThread thread) {
		dialog.reset();
		Intent data = new Intent();
		data.putExtra("path", outputPath);
		// The caller reads the rendered file's location from the path extra.
		setResult(RESULT_OK, data);
		finish();
	}
	
	@Override
	public void onCancel(DVThread thread) {
		// A cancelled render only resets the dialog, leaving the user on this screen.
		dialog.reset();
	}
	
	@Override
	protected void onDestroy() {
		// Pending loop messages are dropped so the handler cannot touch the VideoView after
		// destruction.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
