/*
 * Lets the user place a text or image sticker over a preview of a video, then burns that sticker
 * layer into the video as a watermark. onInitView picks the source: a "path" extra, or else a
 * DIYBean from the activity util. It then sizes the preview and the sticker pages to fit the
 * screen, and wires playback, the alpha seek bar and tab switching. Each tab page owns a
 * StickerView, kept in stickerViewList by position. Saving renders the current page to a PNG at
 * the video's pixel size and starts a DVAddWaterMask job on a background thread, whose callbacks
 * reach the UI only through handler messages 0, 1 and 2.
 */
package com.dorrivex.weidasheng.ui.diy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.garreno.DVAddWaterMask;
import com.garreno.DVProgressChangeListener;
import com.garreno.DVThread;
import com.example.pinshilibrary.retrofit.DownloadManager;
import com.example.pinshilibrary.util.MediaDecoder;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.CoverSizeBean;
import com.dorrivex.weidasheng.bean.DIYBean;
import com.dorrivex.weidasheng.bean.FontBean;
import com.dorrivex.weidasheng.util.DimenUtil;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.MyLog;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.network.MyConstant;
import com.dorrivex.weidasheng.util.view.MyAppBar;
import com.dorrivex.weidasheng.util.view.MySwipeViewPager1;
import com.dorrivex.weidasheng.util.view.PopupVideoMaker;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DIYWaterMakerActivity extends BaseActivity {

	/**
	 * Hex colors offered in the text sticker popup; onInitView wraps each one in a FontBean for
	 * colorList in this order, and Color.parseColor later reads the chosen value.
	 */
	public static String[] colorArray = {"#ffffff", "#efe0cd", "#f7e083", "#d9d919", "#fffd00", "#c0fe03", "#87efe4",
			"#00ffff", "#f0f8ff", "#e47833", "#32CD32", "#8c7853", "#5c3317", "#4e2f2f", "#000000"};
	@BindView(R.id.videoview)
	VideoView videoView;
	@BindView(R.id.play)
	ImageView play;           //播放按钮视图
	@BindView(R.id.progressbar)
	DonutProgress progressBar;  //进度视图
	@BindView(R.id.share_holder)
	View shareHolder;
	@BindView(R.id.seekBar)
	SeekBar seekBar;
	@BindView(R.id.tabLayout)
	TabLayout tabLayout;
	@BindView(R.id.viewPager)
	MySwipeViewPager1 viewPager;
	/*
	 视频水印  */
	private DVAddWaterMask addWaterMask;
	/*
		视频路径参数 */
	private MediaDecoder mediaDecoder;
	/**
	 * Latest percentage reported by the watermark thread; it is written off the UI thread and read
	 * by handler case 0.
	 */
	private int mProgress = 0;
	/**
	 * Video size in pixels, taken from the DIYBean frame fields or from MediaDecoder; it drives
	 * the preview scaling and also sets the pixel size of the saved sticker PNG.
	 */
	private float sourceWidth = 0;    // 视频宽度
	private float sourceHeigt = 0;      // 视频高度
	/**
	 * Fitted preview size computed by resizeUiSize; it is applied to the VideoView and to each
	 * page's StickerView and uiView so the three overlap.
	 */
	private float resizeWidth = 0;
	private float resizeHeight = 0;
	/*
		播放控制参数 */
	private boolean isPlaying = true;  // 播放按钮是否正在执行
	private CoverViewAdapter coverViewAdapter;
	private String path;             //接收文件路径
	/**
	 * One StickerView per tab page, with list index equal to tab position; getStickerView reads it
	 * through currentTab.
	 */
	private List<StickerView> stickerViewList = new ArrayList<>();
	private int currentTab = 0;
	/**
	 * Last StickerView fetched by Save, the seek bar or a tab change; the seek bar only changes
	 * alpha when this and its captured sticker are non-null.
	 */
	private StickerView stickerView;
	/*
		透明度进度值参数 */
	private int seekBarProgress = 255;
	/*
		加水印后输出参数 */
	private String outputFile;                       //输出文件
	/**
	 * Set only for DIY input, as "water_" plus local_url; it is returned with the DIYBean so the
	 * caller can locate the output in the DIY video folder.
	 */
	private String outfileName = "";                 // 输出文件名以便建立数据关系
	/*
		DIY进入为有参数的参数 */
	private DIYBean diyBean;                           //直接从DIY数据列表列表中进入
	/**
	 * Font choices for the text popup, with the system font first and the server fonts after it;
	 * the list is refilled on each fontList response.
	 */
	private List<FontBean> videoFontBeanList = new ArrayList<>();
	private List<FontBean> colorList = new ArrayList<>();
	/**
	 * Created during activity construction with the no-argument constructor, so it runs on the
	 * main thread. Case 0 shows the donut at mProgress. Case 1 reports success, tells the server
	 * about the purchase for DIY input, and returns the result. Case 2 hides progress and
	 * re-enables Save.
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
					MyToastUtil.showToast(baseActivity, "视频水印添加成功");
					// 直接原创类
					if (diyBean != null) {
						//通知后台已购买
						new IClientUtil(baseActivity).setDialog(false).setToast(false).buyVideo(diyBean.id, new ICallback() {
							@Override
							public void dataSuccess(Object object, String message) {
								super.dataSuccess(object, message);

							}
						});
					}
					//返回预览
					Intent intent = new Intent();
					// DIY input returns the bean plus the output name; other input returns the
					// output file path. The caller gets result code 1000 either way.
					if (diyBean != null) {
						intent.putExtra("diyBean", diyBean);
						intent.putExtra("outfileName", outfileName);
					} else {
						intent.putExtra("outputFile", outputFile);
					}
					setResult(1000, intent);
					finish();
					break;
				case 2:
					progressBar.setVisibility(View.GONE);
					appBar.getRightView().setEnabled(true);
					break;
			}
		}
	};

	@Override
	protected int inflateView() {
		return R.layout.activity_video_maker;
	}

	@Override
	protected void onInitView() {
		//使用自己的背景用于最上层视图使用
		appBar.setAppBarBackground(R.color.diy_marker_bar);
		appBar.setCenter("视频加水印", R.color.text_white);
		//文字列表+默认系统字体
		fontList();

		// Each color becomes a FontBean with only fontColor set.
		for (String s : colorArray) {
			FontBean videoFontBean = new FontBean();
			videoFontBean.fontColor = s;
			colorList.add(videoFontBean);
		}
		//获取视频路径或者文件参数
		diyBean = getIntent().hasExtra("path") ? null : myActivityUtil.getObject(DIYBean.class);
		// A "path" extra takes precedence over the stored DIYBean. If neither gives an input,
		// onInitView returns before Save, the listeners and the adapter are set up.
		if (diyBean == null) {
			path = getIntent().getStringExtra("path");
			if (path == null) {
				return;
			} else {
				// 读取video file参数
				mediaDecoder = new MediaDecoder(path);
			}
		}
		// 保存按钮
		appBar.setRight("保存", R.color.text_white);
		// Save disables itself to block repeated taps. It is enabled again by handler case 2 or by
		// onResume, while success finishes the activity.
		appBar.setOnRightClickListener(new MyAppBar.OnRightClickListener() {
			@Override
			public void onClick(View view) {
				//防止多次点击
				view.setEnabled(false);
				//生成水印图片
				stickerView = getStickerView();
				// The page is rendered to tag.png under the root folder at the video's pixel size,
				// not the preview size, which matches the zero offset and 1x scale passed in
				// addWaterFromVideoFile.
				File file = stickerView.save(new File(MyConstant.WDS_ROOT, "tag.png"), (int) sourceWidth, (int) sourceHeigt);
				String path = file.getPath();
				//添加水印
				addWaterFromVideoFile(path);
			}
		});
		// 视频原始尺寸
		if (diyBean != null) {
			// The frame sizes are stored as strings; a non-numeric value makes parseFloat throw
			// NumberFormatException.
			sourceWidth = Float.parseFloat(diyBean.frame_width);
			sourceHeigt = Float.parseFloat(diyBean.frame_height);
		} else if (mediaDecoder != null) {
			sourceWidth = mediaDecoder.width;
			sourceHeigt = mediaDecoder.height;
		}
		//显示合适的比例
		resizeUiSize();
		// The adapter builds the pages and registers their StickerViews in stickerViewList, so
		// resizeUiSize must already have run for the pages to get the fitted size.
		coverViewAdapter = new CoverViewAdapter(baseActivity);
		viewPager.setAdapter(coverViewAdapter);
		viewPager.setSmoothScroll(false);
		// With two pages and an offscreen limit of 1, both pages are instantiated, so both
		// stickerViewList entries exist for tab switching.
		viewPager.setOffscreenPageLimit(1);
		tabLayout.setupWithViewPager(viewPager);

		// The VideoView gets the same fitted size as the sticker pages so the overlay lines up
		// with the picture.
		ViewGroup.LayoutParams videoLayoutParams = videoView.getLayoutParams();
		videoLayoutParams.width = (int) resizeWidth;
		videoLayoutParams.height = (int) resizeHeight;
		videoView.setLayoutParams(videoLayoutParams);

		//播放视频功能
		if (diyBean != null) {
			videoView.setVideoURI(Uri.parse(MyConstant.WDS_VIDEO_DIY + diyBean.local_url + ".mp4"));
		} else if (path != null) {
			videoView.setVideoPath(path);
		}
		// Playback starts as soon as the video is prepared, and isPlaying and the icon are updated
		// to match so the first tap pauses.
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
				isPlaying = true;
				play.setImageResource(R.drawable.icon_stop);
			}
		});
		// At the end isPlaying turns false, so the next tap calls start and plays the video again.
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				isPlaying = false;
				play.setImageResource(R.drawable.icon_play);
			}
		});

		// 透明度调节当前选中的水印
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			// Sticker captured when the touch starts; alpha changes made while dragging apply only
			// to this sticker.
			Sticker sticker;

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Progress changes that come before any touch are ignored, because sticker is only
				// set in onStartTrackingTouch.
				if (sticker != null && stickerView != null) {
					seekBarProgress = progress;
					sticker.setAlpha(seekBarProgress);
					stickerView.invalidate();
					MyLog.i("seekbar=>" + progress + ", sticker=>" + sticker.getClass().getSimpleName());
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				stickerView = getStickerView();
				if (stickerView != null) {
					sticker = stickerView.getCurrentSticker();
					MyLog.i("onStartTrackingTouch stiker=>" + (sticker != null ? sticker.getClass().getSimpleName() : null));
				}
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		//TabLayout设置事件
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Switching tabs applies the last alpha value to the current sticker of the newly
				// shown page, so both pages share one transparency setting.
				currentTab = tab.getPosition();
				stickerView = getStickerView();
				Sticker sticker = stickerView.getCurrentSticker();
				if (sticker != null) {
					sticker.setAlpha(seekBarProgress);
					stickerView.invalidate();
					MyLog.i("sticker=>" + sticker.getClass().getSimpleName());
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});
	}

	/**
	 * 重置按钮状态
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Turns Save back on when the screen returns, for example from the gallery picker.
		appBar.getRightView().setEnabled(true);
	}


	/**
	 * Requires the page at currentTab to have been instantiated already.
	 */
	private StickerView getStickerView() {
		return stickerViewList.get(currentTab);
	}

	/**
	 * 加水印处理视频
	 *
	 * @param path 水印图片路径
	 */
	private void addWaterFromVideoFile(String path) {
		// 添加水印
		if (diyBean != null) {
			outfileName = "water_" + diyBean.local_url;
		}
		// 水印路径锚点
		PointF anchorPoint = new PointF(0, 0);
		// 水印偏移位置
		PointF pointFSta = new PointF(0, 0);
		// 水印缩放比率
		PointF scaleFactor = new PointF(1, 1);
		// 输入输出
		String inputPath;
		// DIY input reads and writes in the DIY video folder, so local_url "abc" reads abc.mp4 and
		// writes water_abc.mp4. Other input writes to a temp file named after the current time in
		// milliseconds.
		if (diyBean != null) {
			inputPath = MyConstant.WDS_VIDEO_DIY + diyBean.local_url + ".mp4";
			outputFile = MyConstant.WDS_VIDEO_DIY + outfileName + ".mp4";
		} else {
			inputPath = this.path;
			outputFile = DownloadManager.getTempFilePath(System.currentTimeMillis() + ".mp4");
		}
		// 截取视频参数时间s=>ms
		int outputDuration = 100 * 1000;
		addWaterMask = new DVAddWaterMask(path, anchorPoint, pointFSta, scaleFactor, 0, outputDuration, inputPath, outputFile);
		// 添加视频音轨
		if (diyBean != null) {
			// For DIY input the audio track comes from a file named after zipName, not local_url;
			// other input reuses the source video for audio.
			addWaterMask.addAudioTrack(MyConstant.WDS_VIDEO_DIY + diyBean.zipName + ".mp4");
		} else {
			addWaterMask.addAudioTrack(this.path);
		}
		// Adding listeners :
		addWaterMask.setDVProgressChangeListener(new DVProgressChangeListener() {
			@Override
			public void OnStart(DVThread dvThread) {
			}

			@Override
			public void OnProgressChange(DVThread dvThread, int i) {
				// Runs on the worker thread, so the value is stored in mProgress and message 0
				// shows it on the main thread.
				mProgress = i;
				handler.sendEmptyMessage(0);
			}

			@Override
			public void OnFinish(DVThread dvThread) {
				handler.sendEmptyMessage(1);
			}

			@Override
			public void onCancel(DVThread dvThread) {
				handler.sendEmptyMessage(2);
			}
		});
		// The job runs on a plain new thread, and all UI changes go through handler.
		new Thread(addWaterMask).start();
	}

	/**
	 * 图片适配适配预览窗口
	 *
	 * @param coverSizeBean 原始尺寸
	 * @param maxSize       最大尺寸
	 * @return CoverSizeBean
	 */
	private CoverSizeBean calculateImageSize(CoverSizeBean coverSizeBean, CoverSizeBean maxSize) {
		CoverSizeBean coverSizeBeanResult;
		// A zero source dimension yields 0 x 0, which leaves the preview and sticker pages with
		// zero size.
		if (coverSizeBean.height == 0 || coverSizeBean.width == 0) {
			return new CoverSizeBean(0, 0);
		} else {
			coverSizeBeanResult = new CoverSizeBean(0, 0);
		}
		// First the result is fitted to the maximum width. For example, a 640x360 source with a
		// 1280x1000 limit gives height 1280 / 640 * 360 = 720 and width 1280, which fits under
		// 1000 and is kept.
		if (maxSize.width != 0) {
			coverSizeBeanResult.height = maxSize.width / coverSizeBean.width * coverSizeBean.height;
			coverSizeBeanResult.width = maxSize.width;
		}
		// If the width-fitted height goes over the maximum height, both sides shrink so the height
		// equals the limit, keeping the aspect ratio; a zero limit skips this check.
		if (maxSize.height != 0 && coverSizeBeanResult.height > maxSize.height) {
			coverSizeBeanResult.width = maxSize.height / coverSizeBeanResult.height * coverSizeBeanResult.width;
			coverSizeBeanResult.height = maxSize.height;
		}
		return coverSizeBeanResult;
	}

	/**
	 * ui适配屏幕大小
	 */
	private void resizeUiSize() {
		// The limits come from DimenUtil with the two dimension resources. The fitted result is
		// stored in resizeWidth and resizeHeight for the VideoView and the pages.
		int tempW = DimenUtil.getWidthOffsetScreen(baseActivity, R.dimen.item_caculate_width);
		int tempH = DimenUtil.getHeightOffsetScreen(baseActivity, R.dimen.item_video_caculate_height);
		CoverSizeBean coverSizeBean = calculateImageSize(new CoverSizeBean(sourceWidth, sourceHeigt),
				new CoverSizeBean(tempW, tempH));
		resizeWidth = coverSizeBean.width;
		resizeHeight = coverSizeBean.height;
		MyLog.i("resizeWidth=> " + resizeWidth + ", resizeHeight=> " + resizeHeight);
	}

	/**
	 * 播放
	 *
	 * @param view 被点击的视图
	 */
	@OnClick({R.id.play})
	@Override
	protected void onClickView(View view) {
		super.onClickView(view);
		switch (view.getId()) {
			case R.id.play:
				ImageView playView = (ImageView) view;
				// Toggles on isPlaying, which the prepared and completion listeners keep in step
				// with the player.
				if (isPlaying) {
					videoView.pause();
					playView.setImageResource(R.drawable.icon_play);
					isPlaying = false;
				} else {
					videoView.start();
					playView.setImageResource(R.drawable.icon_stop);
					isPlaying = true;
				}
				break;
		}
	}


	/**
	 * 选择图片,取图片路径
	 */
	private void pickeImage(final StickerView stickerView, final Sticker sticker) {
		// Opens the gallery for one image cropped to a 1:1 square and loaded with Picasso; the
		// result replaces the clicked sticker on the given page.
		RxGalleryFinal.with(baseActivity)
				.image()
				.radio()
				.crop()
				.cropHideBottomControls(true)
				.cropWithAspectRatio(1f, 1f)
				.imageLoader(ImageLoaderType.PICASSO)
				.subscribe(new RxBusResultSubscriber<ImageRadioResultEvent>() {
					@Override
					protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
						if (imageRadioResultEvent != null) {
							String path = imageRadioResultEvent.getResult().getThumbnailBigPath();
							//去掉原来的再加进去
							stickerView.remove(sticker);
							stickerView.addSticker(new DrawableSticker(Drawable.createFromPath(path)));
							stickerView.invalidate();
						}
					}
				})
				.openGallery();
	}

	/**
	 * Supplies two pages, 0 for a text watermark and 1 for an image watermark. Each page's
	 * StickerView is sized to the preview and added to stickerViewList at its position.
	 */
	private class CoverViewAdapter extends PagerAdapter {
		Context context;

		CoverViewAdapter(Context context) {
			this.context = context;
		}

		/**
		 * Return the number of views available.
		 */
		@Override
		public int getCount() {
			return 2;
		}

		/**
		 * Determines whether a page View is associated with a specific key object
		 * as returned by {@link #instantiateItem(ViewGroup, int)}. This method is
		 * required for a PagerAdapter to function properly.
		 *
		 * @param view   Page View to check for association with <code>object</code>
		 * @param object Object to check for association with <code>view</code>
		 * @return true if <code>view</code> is associated with the key object <code>object</code>
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * Returns the position of the given page object, using the default behaviour.
		 *
		 * @param object Object that needs to verify
		 * @return Object position in the adapter
		 */
		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		/**
		 * Create the page for the given position and add it to the container.
		 *
		 * @param container The containing View in which the page will be shown.
		 * @param position  The page position to be instantiated.
		 * @return Returns the page view.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			View view = LayoutInflater.from(baseActivity).inflate(R.layout.video_maker_cover, null);

			// sticker view
			final StickerView stickerView = (StickerView) view.findViewById(R.id.sticker_view);
			// uiview
			ImageView uiView = (ImageView) view.findViewById(R.id.uiView);

			//resize to caculate width and height
			ViewGroup.LayoutParams stickerLayoutParams = stickerView.getLayoutParams();
			// The sticker area and uiView take the fitted preview size so they sit exactly over
			// the VideoView.
			stickerLayoutParams.width = (int) resizeWidth;
			stickerLayoutParams.height = (int) resizeHeight;
			stickerView.setLayoutParams(stickerLayoutParams);

			ViewGroup.LayoutParams uiLayoutParams = uiView.getLayoutParams();
			uiLayoutParams.width = (int) resizeWidth;
			uiLayoutParams.height = (int) resizeHeight;
			uiView.setLayoutParams(uiLayoutParams);

			//完成自定义按钮
			BitmapStickerIcon turnSticker = new BitmapStickerIcon(
					ContextCompat.getDrawable(baseActivity, R.drawable.icon_turn),
					BitmapStickerIcon.RIGHT_BOTTOM);
			// A single control icon at the bottom-right corner zooms the sticker; no other icons
			// are set.
			turnSticker.setIconEvent(new ZoomIconEvent());
			stickerView.setIcons(Arrays.asList(turnSticker));

			stickerView.setBackgroundColor(Color.TRANSPARENT);
			stickerView.setLocked(false);
			stickerView.setConstrained(true);

			// 增加监听事件
			addStickerListener(stickerView);

			//如果是对应的图片tab
			if (position == 1) {
				// Page 1 starts with a placeholder image that the user taps to pick a real one.
				Drawable defaultSticker = ContextCompat.getDrawable(baseActivity, R.drawable.sticker_holder);
				stickerView.addSticker(new DrawableSticker(defaultSticker));
			} else {
				// Page 0 starts with default white, centered text on a transparent background
				// drawable, and resizeText fits the text before it is added.
				TextSticker textSticker = new TextSticker(baseActivity);
				textSticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
				textSticker.setText("Hello! 微大圣~");
				textSticker.setTextColor(Color.WHITE);
				textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
				textSticker.resizeText();

				stickerView.addSticker(textSticker);
			}
			// 添加引用
			stickerViewList.add(position, stickerView);
			container.addView(view);

			return view;
		}

		/**
		 * Pages are kept; nothing is removed here.
		 *
		 * @param container The containing View from which the page would be removed.
		 * @param position  The page position.
		 * @param object    The same object that was returned by
		 *                  {@link #instantiateItem(ViewGroup, int)}.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

		}

		/**
		 * Returns the tab title for the given page.
		 *
		 * @param position The position of the title requested
		 * @return A title for the requested page
		 */
		@Override
		public CharSequence getPageTitle(int position) {
			// Gives tab 0 the text title and tab 1 the image title; any other position gets an
			// empty string.
			return position == 1 ? "图片水印" : position == 0 ? "文字水印" : "";
		}

		/**
		 * 添加监听器
		 *
		 * @param stickerView 需要监听的StickerView
		 */
		private void addStickerListener(final StickerView stickerView) {

			//添加点击事件
			stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
				@Override
				public void onStickerAdded(@NonNull Sticker sticker) {
				}

				@Override
				public void onStickerClicked(@NonNull final Sticker sticker) {
					// A text sticker opens the font and color popup anchored at the app bar, and
					// an image sticker opens the gallery picker.
					if (sticker instanceof TextSticker) {//文字编辑
						//选择字体+颜色
						final PopupVideoMaker popupVideoMaker = new PopupVideoMaker(baseActivity);
						popupVideoMaker.showMenu(appBar, videoFontBeanList, colorList, new PopupVideoMaker.OnStickerListener() {
							@Override
							public void onSticker(FontBean videoFontBean) {
								//修改文字
								if (videoFontBean.fontCharSequence.toString() != null) {
									((TextSticker) sticker).setText(videoFontBean.fontCharSequence.toString());
								} else {
									((TextSticker) sticker).setText("");
								}
								// The color changes only when one was chosen, but the typeface is
								// always applied. resizeText, replace and invalidate then redraw
								// the edited sticker.
								if (videoFontBean.fontColor != null) {
									((TextSticker) sticker).setTextColor(Color.parseColor(videoFontBean.fontColor));
								}
								//最后修改font
								((TextSticker) sticker).setTypeface(videoFontBean.fontTypeface);
								((TextSticker) sticker).resizeText();
								stickerView.replace(sticker);
								stickerView.invalidate();
							}
						});
					} else if (sticker instanceof DrawableSticker) {
						//选择图片+改变
						pickeImage(stickerView, sticker);
					}
				}

				@Override
				public void onStickerDeleted(@NonNull Sticker sticker) {
				}

				@Override
				public void onStickerDragFinished(@NonNull Sticker sticker) {
				}

				@Override
				public void onStickerZoomFinished(@NonNull Sticker sticker) {
				}

				@Override
				public void onStickerFlipped(@NonNull Sticker sticker) {
				}

				@Override
				public void onStickerDoubleTapped(@NonNull Sticker sticker) {
				}

			});

		}

	}

	/**
	 * 从文件读取可修改的ARGB_8888 bitmap
	 *
	 * @param path 图片文件路径
	 * @return 解码后的bitmap
	 */
	private Bitmap getBitmapFromFile(String path) {
		// Decodes the file as a mutable ARGB_8888 bitmap; BitmapFactory returns null if the file
		// cannot be decoded.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inMutable = true;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		return bitmap;
	}

	/**
	 * 获取字体列表
	 */
	private void fontList() {
		// The request runs without a dialog, and videoFontBeanList stays empty until the response
		// arrives.
		new IClientUtil(baseActivity).setDialog(false).fontList(new ICallback() {
			@Override
			public void dataSuccess(Object object, String message) {
				super.dataSuccess(object, message);
				if (videoFontBeanList != null) {
					// Clearing before adding keeps repeated responses from duplicating entries.
					videoFontBeanList.clear();
				}

				// 默认文字添加第一位
				FontBean systemFontBean = new FontBean();
				// The system font is added first so that it is always at index 0, ahead of the
				// server fonts.
				systemFontBean.isSystemFont = true;
				systemFontBean.fontTypeface = Typeface.DEFAULT;
				systemFontBean.key = "system_font";
				systemFontBean.font_name = "系统文字";
				videoFontBeanList.add(systemFontBean);

				// The server fonts are parsed from the string form of the response and appended
				// after the system font.
				videoFontBeanList.addAll(IParserUtil.parseArray(object.toString(), FontBean.class));
			}
		});
	}
}
