/*
 * Plays a DIY template video, lists its dub script lines, and lets the user record a microphone
 * take over it, then renders the final video with background music and the dub track. onInitView
 * splits the template tracks into bgmBean and recordBean and downloads the bgm audio into bgPath.
 * The record icon toggles startRecord and stopRecord, and a successful take replaces
 * recordBean.audio with the new file. The app-bar right button calls MergeVideo. Render progress
 * reaches the UI through dvProgressChangeListener, mProgress and handler, and a finished render
 * opens the watermark preview with zipName renamed.
 */
package com.dorrivex.weidasheng.ui.diy;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garreno.DVProgressChangeListener;
import com.garreno.DVRender;
import com.garreno.DVThread;
import com.garreno.DVVideoFormatter;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.DIYBean;
import com.dorrivex.weidasheng.util.MyLog;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.network.MyConstant;
import com.dorrivex.weidasheng.util.network.OKClient;
import com.dorrivex.weidasheng.util.view.MyAppBar;
import com.dorrivex.weidasheng.util.view.ProgressUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DIYRecordActivity extends BaseActivity {

	@BindView (R.id.jc_video) JCVideoPlayerStandard jcVideoPlayer;
	@BindView (R.id.video_layout) FrameLayout playerLayout;
	@BindView (R.id.line_container) LinearLayout line_container;
	@BindView (R.id.record_icon) ImageView record_icon;
	@BindView (R.id.video_holder) View video_holder;
	@BindView (R.id.progressbar) DonutProgress progressBar;
	/**
	 * Latest render percent, written by the render listener and read by handler when it processes
	 * message 0.
	 */
	private int mProgress = 0;

	DIYBean diyBean;
	MediaRecorder recorder;

	List<DIYBean.LineBean> lineBeanList = new ArrayList<>();
	DIYBean.AudioBean bgmBean = null;
	DIYBean.AudioBean recordBean = null;

	boolean isRecording = false;
	/**
	 * Offset passed to the dub track as its in-point in MergeVideo; it starts at 1 and only
	 * timeStart changes it.
	 */
	int startPoint = 1;
	Timer mTimer;

	@Override
	protected int inflateView() { return R.layout.activity_diy_record; }

	@Override
	protected void onInitView() {
		diyBean = myActivityUtil.getObject(DIYBean.class);

		appBar.setAppBarBackground(R.color.diy_marker_bar);
		appBar.setRight("完成");
		((TextView) appBar.getRightView()).setTextColor(getResources().getColor(R.color.text_white));
		appBar.setOnRightClickListener(new MyAppBar.OnRightClickListener() {
			@Override
			public void onClick(View view) {
				MergeVideo();
			}
		});

		// The template video path is built from zipName; the rendered file later uses the same
		// prefix with a _record suffix.
		jcVideoPlayer.setUp(MyConstant.WDS_VIDEO_DIY + diyBean.zipName + ".mp4", 0, "");
		jcVideoPlayer.startVideo();

		List<DIYBean.AudioBean> audioBeanList = diyBean.tracks;

		// Tracks are matched by name. The bgm track becomes the background music. Each dub track
		// replaces recordBean and appends its script lines, so with several dub tracks every one
		// adds lines but only the last is recorded over.
		for (DIYBean.AudioBean audioBean : audioBeanList) {
			if ("bgm".equals(audioBean.name)) {
				bgmBean = audioBean;

			} else if ("dub".equals(audioBean.name)) {
				recordBean = audioBean;

				lineBeanList.addAll(audioBean.script);
			}
		}

		for (DIYBean.LineBean lineBean : lineBeanList) {
			// One row per script line, showing the role and a colon, then the line text.
			View lineView = baseActivity.getLayoutInflater().inflate(R.layout.item_record, null);
			line_container.addView(lineView);

			TextView role = (TextView) lineView.findViewById(R.id.role);
			TextView content = (TextView) lineView.findViewById(R.id.content);

			role.setText(lineBean.role + ":");
			content.setText(lineBean.content);
		}

		// The dialog closes on success or failure; on failure bgPath stays null and MergeVideo
		// leaves out the background track.
		if (bgmBean != null) {
			final ProgressUtil progressUtil = new ProgressUtil(baseActivity);
			progressUtil.show();

			new IClientUtil(baseActivity).downloadAudio(bgmBean, new OKClient.IDownloadListener() {
				@Override
				public void downloadSuccess(String audioPath) {
					bgPath = audioPath;

					progressUtil.dismiss();
				}

				@Override
				public void update(int percent, int total) {

				}

				@Override
				public void downloadFail() {
					progressUtil.dismiss();
				}
			});
		}

	}

	private void MergeVideo() {
		String folder = diyBean.assetsPath;
		// Renders from the template's assets folder into zipName + _record.mp4 beside the source
		// video, reporting to dvProgressChangeListener.
		DVRender mRender = new DVRender(folder, MyConstant.WDS_VIDEO_DIY + diyBean.zipName + "_record.mp4");
		mRender.setDVProgressChangeListener(dvProgressChangeListener);
		mRender.fillAssetFileFolder(folder);

		String bmgMusicDuration = diyBean.duration;
		if (!MyTextUtil.isEmpty(bgPath)) {
			DVRender.AudioTrack audioTrackBmg = mRender.addAudioTrack(bgPath);
			System.out.println("bmg duration=>" + bmgMusicDuration);

			if (!MyTextUtil.isEmpty(bmgMusicDuration)) {
				// A duration of "0" is treated as 30, so "0" gives setDuration(30) and "45" gives
				// 45; any other value must parse as an int.
				if ("0".equals(bmgMusicDuration)) {
					bmgMusicDuration = "30";
				}

				audioTrackBmg.setDuration(Integer.parseInt(bmgMusicDuration));
				audioTrackBmg.setVolume(0.5f);
			}
		}

		// After a successful startRecord, recordBean.audio points at the recorded file, so the
		// user's take is mixed in at full volume instead of the template dub.
		if (recordBean != null && !MyTextUtil.isEmpty(recordBean.audio)) {
			DVRender.AudioTrack audioTrack1 = mRender.addAudioTrack(recordBean.audio);
			audioTrack1.setInPoint(startPoint);
			if (!MyTextUtil.isEmpty(bmgMusicDuration)) {
				// Repeats the "0" to 30 mapping because this branch also runs when no background
				// path was downloaded and the earlier rewrite was skipped.
				audioTrack1.setDuration("0".equals(bmgMusicDuration) ? 30 : Integer.parseInt(bmgMusicDuration));
			}
			audioTrack1.setVolume(1.0f);
		}

		mRender.startTemplateRender();
	}

	private void startRecord() {
		// Does nothing while a take is running or when the template has no dub track.
		if (!isRecording && recordBean != null) {
			MyToastUtil.showToast(baseActivity, "开始配音");
			// Restarts the video from the beginning so the take lines up with the picture.
			jcVideoPlayer.resetProgressAndTime();
			jcVideoPlayer.startVideo();

			recorder = new MediaRecorder();
			String audioLinePath = null;
			try {
				// Every take writes to the same file, replacing the previous one.
				audioLinePath = MyConstant.WDS_AUDIO + "peiying.mp3";
				recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
				recorder.setOutputFile(audioLinePath);
				recorder.prepare();
				recorder.start();
			} catch (Exception e) {
				e.printStackTrace();
				recorder.release();
				recorder = null;
				return;
			}

			isRecording = true;
			record_icon.setImageResource(R.drawable.icon_mute_stop);

			recordBean.audio = audioLinePath;
		}
	}

	private void stopRecord() {
		if (isRecording) {
			MyToastUtil.showToast(baseActivity, "配音结束");
			jcVideoPlayer.resetProgressAndTime();
			jcVideoPlayer.release();

			// isRecording is cleared and the icon reset only when a recorder and a dub track
			// exist.
			if (recorder != null && recordBean != null) {
				recorder.stop();
				recorder.release();
				recorder = null;

				isRecording = false;
				record_icon.setImageResource(R.drawable.icon_mute_start);
			}
		}
	}

	private void timeStart() {
		// Resets startPoint to 0; the one-shot task then adds 1 a second later on the timer's own
		// thread.
		startPoint = 0;
		TimerTask mTimerTask = new TimerTask() {
			@Override
			public void run() {
				startPoint++;
			}
		};

		mTimer = new Timer();
		mTimer.schedule(mTimerTask, 1000);
	}

	private void timeCancel() {
		// Does nothing if timeStart was never called.
		if (mTimer != null) { mTimer.cancel(); }
	}

	@Override
	@OnClick ({R.id.record_icon, R.id.video_holder})
	protected void onClickView(View view) {
		super.onClickView(view);
		switch (view.getId()) {
			case R.id.record_icon:
				if (isRecording) {
					stopRecord();
				} else {
					startRecord();
				}
				break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		JCVideoPlayer.releaseAllVideos();
	}

	@Override
	public void onBackPressed() {
		// The player handles back first; the activity closes only when backPress returns false.
		if (!JCVideoPlayer.backPress()) { super.onBackPressed(); }
	}

	@Override
	protected void onDestroy() {
		if (recorder != null) {
			try {
				// MediaRecorder.stop throws a RuntimeException when no valid audio was captured;
				// catching it lets release still run.
				recorder.stop();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			recorder.release();
			recorder = null;
		}
		super.onDestroy();
	}

	DVProgressChangeListener dvProgressChangeListener = new DVProgressChangeListener() {
		public void OnStart(DVThread dvThread) {
			MyLog.i("DVRender start......");
		}

		public void OnProgressChange(DVThread dvThread, int percent) {
			mProgress = percent;

			// Formatter and render progress send the same message, so the donut shows whichever
			// stage reported last.
			if (dvThread instanceof DVVideoFormatter) {
				handler.sendEmptyMessage(0);
			} else if (dvThread instanceof DVRender) {
				handler.sendEmptyMessage(0);
			}

		}

		public void OnFinish(DVThread dvThread) {
			handler.sendEmptyMessage(1);

		}

		public void onCancel(DVThread dvThread) {
			handler.sendEmptyMessage(2);
		}
	};

	/**
	 * The no-argument Handler binds to the looper of the thread constructing the activity, the
	 * main thread, so view updates requested by the render callbacks run there.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {

				case 0:
					progressBar.setVisibility(View.VISIBLE);
					progressBar.setProgress(mProgress);
					break;

				case 1:
					progressBar.setVisibility(View.GONE);

					// Appending _record makes zipName + .mp4 name the rendered output file before
					// the bean is passed on.
					diyBean.zipName = diyBean.zipName + "_record";
					myActivityUtil.toActivityWithObject(DIYWatermarkPreviewActivity.class, diyBean);
					break;

				case 2:
					progressBar.setVisibility(View.GONE);
					break;
			}
		}

	};

	/**
	 * Local path of the downloaded background music; null until downloadSuccess runs.
	 */
	String bgPath;
}
