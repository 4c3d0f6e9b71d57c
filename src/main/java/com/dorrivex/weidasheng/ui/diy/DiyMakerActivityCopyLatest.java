/*
 * Lets the user fill a video template and then render it to an MP4. It takes a DIYBean passed in
 * by the caller and builds one pager page per image group, or one per text group when the template
 * has only text, scaled to fit the screen. Each page stacks a cover the user fills from the
 * gallery, a template overlay image and text views placed from font JSON bounds. The right app-bar
 * button runs settingPixels and saveFontCover off the UI thread, which write the layers back as
 * PNGs at template size, and then starts the DVRender. Render callbacks post codes 0, 1 and 2 to
 * the handler, which drives the progress bar and navigation. onInitView must set resizeWidth,
 * resizeHeight and aRatio before the adapter exists, because instantiateItem reads them.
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
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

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
import com.dorrivex.weidasheng.util.view.AutoResizeTextView;
import com.dorrivex.weidasheng.util.view.MyAppBar;
import com.dorrivex.weidasheng.util.view.MyAutofitTextView;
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

public class DiyMakerActivityCopyLatest extends BaseActivity {

	@BindView(R.id.viewPager)
	MySwipeViewPager viewPager;
	@BindView(R.id.progressbar)
	DonutProgress progressBar;
	@BindView(R.id.cover_preview_container)
	MyCoverPreviewLayout coverPreviewContainer;

	/**
	 * Created in onInitView with the asset folder and an output path built from WDS_VIDEO_DIY plus
	 * zipName plus ".mp4"; it is started only after the layer PNGs are saved.
	 */
	private DVRender mRender;
	/**
	 * Written by the progress listener just before it posts message 0, so the handler reads the
	 * newest value.
	 */
	private int mProgress = 0;
	private DIYBean diyBean;
	private String assetsPath = null;
	/**
	 * Template pixel size, taken from configBean.size entries 0 and 1; every saved layer bitmap is
	 * produced at this size.
	 */
	private float sourceWidth = 0, sourceHeigt = 0;
	/**
	 * On-screen size of one page, the template scaled to fit the screen width and the height left
	 * under the bars.
	 */
	private float resizeWidth = 0, resizeHeight = 0;
	private JSONObject fontJsonObj;
	private ConfigBean configBean;
	/**
	 * The image list holds the first bean of each group with type 1, 2 or 3 and becomes the pager
	 * pages; the font list holds every type 4 bean.
	 */
	List<AssetsBean> assetsImgBeanList, assetsFontBeanList;
	CoverViewAdapter coverViewAdapter;
	AutoResizeTextView currentText;
	private int currentAssetsPosition = 0;
	/**
	 * Filled by instantiateItem with one entry per text layer whose JSON was found; saveFontCover
	 * renders each entry.
	 */
	List<FrameLayout> fontLayoutList = new ArrayList<>();
	/**
	 * Screen-to-template scale, resizeWidth / sourceWidth; a 1080-wide template shown 540 wide
	 * gives 0.5.
	 */
	private float aRatio = 1f;


	@Override
	protected int inflateView() {
		return R.layout.activity_diy_maker;
	}

	@Override
	protected void onInitView() {
		appBar.setAppBarBackground(R.color.diy_marker_bar);
		// When no DIYBean is passed, nothing below runs and the screen stays empty with no next
		// button.
		diyBean = myActivityUtil.getObject(DIYBean.class);
		if (diyBean != null) {
			appBar.setRight("下一步");
			appBar.setOnRightClickListener(new MyAppBar.OnRightClickListener() {
				@Override
				public void onClick(View view) {
					final ProgressUtil progressUtil = new ProgressUtil(baseActivity);
					// doInBackground keeps the bitmap work off the UI thread; onPostExecute runs
					// only after both saves return, so rendering never starts before the PNGs are
					// written.
					new AsyncTask<Void, Void, Void>() {

						@Override
						protected Void doInBackground(Void... params) {
							settingPixels();
							saveFontCover();
							return null;
						}

						@Override
						protected void onPreExecute() {
							super.onPreExecute();
							progressUtil.show();
						}

						@Override
						protected void onPostExecute(Void aVoid) {
							super.onPostExecute(aVoid);
							progressUtil.dismiss();
							// settingPixels wrote the cover PNGs into assetsPath, the same folder
							// this render is built on.
							mRender.fillTemplateAlternativeLayerPaths(assetsPath, assetsPath);
							mRender.addAudioTrack(assetsPath+"music.mp3");//背景音乐路径
							mRender.startTemplateRender();//开始渲染
						}
					}.execute();

				}
			});
			assetsPath = diyBean.assetsPath;
			fontJsonObj = diyBean.fontJsonObj;
			configBean = diyBean.configBean;
			mRender = new DVRender(assetsPath, MyConstant.WDS_VIDEO_DIY + diyBean.zipName + ".mp4");
			mRender.setDVProgressChangeListener(dvProgressChangeListener);

			// intValue drops any fraction, so a size of 1080.7 becomes 1080.
			sourceWidth = configBean.size.get(0).intValue();
			sourceHeigt = configBean.size.get(1).intValue();

			//需要减去状态栏和标题栏的高度
			resizeUiSize();

			// Must follow resizeUiSize, which sets resizeWidth; with source 1080 and resize 562.5
			// the ratio is about 0.52.
			aRatio = resizeWidth / sourceWidth;
			MyLog.i("textview aRatio=>" + aRatio);
			assetsImgBeanList = new ArrayList<>();
			assetsFontBeanList = new ArrayList<>();
			Map<Integer, AssetsBean> assetsImgBeanMap = new HashMap<>();

			// Types 1, 2 and 3 are deduplicated by group, so a group gives one page even if it has
			// several beans; every type 4 bean is kept for text overlays, and other types are
			// skipped.
			for (AssetsBean assetsBean : configBean.assets) {
				if (assetsBean.type == 1 || assetsBean.type == 2 || assetsBean.type == 3) {
					if (!assetsImgBeanMap.containsKey(assetsBean.group)) {
						assetsImgBeanMap.put(assetsBean.group, assetsBean);
						assetsImgBeanList.add(assetsBean);
					}
				} else if (assetsBean.type == 4) {
					assetsFontBeanList.add(assetsBean);
				}
			}

			//资源里面没有type为[1,2,3]的时,也就是只有文字的情况则直接将其添加到cover的list中
			Map<Integer, AssetsBean> assetsFontBeanMap = new HashMap<>();
			// Text beans are deduplicated by group in the same way; they then sit in both lists,
			// so each text group becomes a page and also supplies its own overlays.
			if (assetsImgBeanList.size() == 0 && assetsFontBeanList.size() != 0) {
				for (AssetsBean assetsBean : assetsFontBeanList) {
					if (!assetsFontBeanMap.containsKey(assetsBean.group)) {
						assetsFontBeanMap.put(assetsBean.group, assetsBean);
						assetsImgBeanList.add(assetsBean);
					}
				}
			}

			coverPreviewContainer.fillData(assetsImgBeanList, assetsPath, new MyCoverPreviewLayout.OnPreviewClickListener() {
				@Override
				public void onPreviewClick(View view, AssetsBean assetsBean, int position) {
					// Changing the page only when the index differs avoids resetting the current
					// page on a repeat tap.
					if (currentAssetsPosition != position) {
						viewPager.setCurrentItem(position);
						currentAssetsPosition = position;
					}
				}
			});

			coverViewAdapter = new CoverViewAdapter(baseActivity, assetsImgBeanList);
			viewPager.setAdapter(coverViewAdapter);
			viewPager.disableDrager(true);
			viewPager.setSmoothScroll(false);
		}
	}

	/**
	 * Each layout carries its AssetsBean tag from instantiateItem; it is drawn at screen size,
	 * scaled to template size and written under WDS_ASSET, zipName and the bean name.
	 */
	private void saveFontCover() {
		for (FrameLayout fontLayout : fontLayoutList) {
			AssetsBean assetsBean = (AssetsBean) fontLayout.getTag();
			saveImage(makeFontCover(fontLayout), MyConstant.WDS_ASSET + File.separator + diyBean.zipName + File.separator + assetsBean.name);
		}
	}

	/**
	 * Only pages that are currently children of the pager are saved, and only their covers of type
	 * 1, 2 or 3; each is scaled to template size and written to assetsPath plus the bean name.
	 */
	private void settingPixels() {
		for (int i = 0; i < viewPager.getChildCount(); i++) {
			View childView = viewPager.getChildAt(i);
			MyCoverView coverView = (MyCoverView) childView.findViewById(R.id.coverView_ui);
			AssetsBean assetsBean = (AssetsBean) coverView.getTag();
			if (assetsBean.type == 1 || assetsBean.type == 2 || assetsBean.type == 3) {
				Bitmap bitmap = coverView.getResizeBitmap((int) sourceWidth, (int) sourceHeigt);
				if (assetsBean.needCut) {
					// Pixels are read row by row, so index = y * width + x; in a 720-wide image
					// pixel (10, 2) is index 1450, the same indexing filterPixels used on the
					// alpha image.
					int[] bitmapPixelList = new int[bitmap.getWidth() * bitmap.getHeight()];
					bitmap.getPixels(bitmapPixelList, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
					List<Integer> cutPixelIndexList = assetsBean.cutPixelIndexList;
					for (Integer j = 0; j < cutPixelIndexList.size(); j++) {
						Integer integer = cutPixelIndexList.get(j);
						// Each listed index is cleared to fully transparent, cutting the
						// template's alpha area out of the user's cover.
						bitmapPixelList[integer.intValue()] = 0x00000000;//全透明
					}
					bitmap.setPixels(bitmapPixelList, 0, (int) sourceWidth, 0, 0, (int) sourceWidth, (int) sourceHeigt);
				}
				saveImage(bitmap, assetsPath + assetsBean.name);
			}
		}
	}


	/**
	 * An existing file is deleted first and replaced by a PNG; PNG is lossless, so the quality
	 * value 100 has no effect. Exceptions are only printed, so the caller is never told a save
	 * failed; the stream is closed in finally either way.
	 */
	private void saveImage(Bitmap finalBitmap, String path) {

		File file = new File(path);
		boolean isExists = file.exists();
		if (isExists) {
			file.delete();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}


	/**
	 * @param realSize  原始图的大小
	 * @param finalSize 最大的宽高限制
	 * @return 宽和高的限制大小
	 */
	private CoverSizeBean calculateImageSize(CoverSizeBean realSize, CoverSizeBean finalSize) {
		// Fits realSize into finalSize keeping aspect ratio: with 1080x1920 into 720x1000, width
		// 720 gives height 1280, which exceeds 1000, so width becomes 1000 / 1280 * 720 = 562.5
		// and height 1000.
		CoverSizeBean coverSizeBean;
		//最大宽度
		float max_width = finalSize.width;
		//最大高度
		float max_height = finalSize.height;

		//原始图片的宽度
		float realWidth = realSize.width;
		//原始图片的高度
		float realHeight = realSize.height;

		// A zero source side returns 0x0 before any division by it.
		if (realHeight == 0 || realWidth == 0) {
			coverSizeBean = new CoverSizeBean(0f, 0f);
		} else {
			coverSizeBean = new CoverSizeBean(0f, 0f);
			if (max_width != 0) {//如果max_width==0，表示不限制宽度
				coverSizeBean.height = (max_width / realWidth) * realHeight;
				coverSizeBean.width = max_width;
			}
			if (max_height != 0) {//如果max_height==0，表示不限制高度
				if (coverSizeBean.height > max_height) {
					coverSizeBean.width = (max_height / coverSizeBean.height) * coverSizeBean.width;
					coverSizeBean.height = max_height;
				}
			}
		}
		return coverSizeBean;
	}

	private void resizeUiSize() {
		final int tempW = DimenUtil.getScreenWidth(baseActivity);
		// Height reserved for the status bar, the title bar and the bottom holder dimension, all
		// in pixels, is taken off the screen height.
		final int heightHoldr = DimenUtil.getStatuBarHeight(baseActivity) + DimenUtil.getTitleBarHeight(baseActivity) + DimenUtil.getPix(baseActivity, R.dimen.item_video_diy_bottom_heigth_holder);
		final int tempH = DimenUtil.getScreenHeight(baseActivity) - heightHoldr;
		//计算经过缩放之后的ui的宽高
		CoverSizeBean coverSizeBean = calculateImageSize(new CoverSizeBean(sourceWidth, sourceHeigt), new CoverSizeBean(tempW, tempH));
		resizeWidth = coverSizeBean.width;
		resizeHeight = coverSizeBean.height;
	}

	/**
	 * Pages are cached by position in pageMap and destroyItem never removes them, so each page is
	 * inflated once and a cached page is returned without being added to the container again.
	 */
	private class CoverViewAdapter extends PagerAdapter {
		Context context;
		List<AssetsBean> assetsBeanList;
		Map<Integer, View> pageMap = new HashMap<>();

		CoverViewAdapter(Context context, List<AssetsBean> assetsBeanList) {
			this.context = context;
			this.assetsBeanList = assetsBeanList;
		}

		@Override
		public int getCount() {
			return assetsBeanList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}


		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View cachedLayout = pageMap.get(position);
			if (cachedLayout != null) {
				return cachedLayout;
			}

			View coverLayout = LayoutInflater.from(baseActivity).inflate(R.layout.diy_maker_cover, null);
			MyCoverView myCoverView = (MyCoverView) coverLayout.findViewById(R.id.coverView_ui);
			ImageView uiView = (ImageView) coverLayout.findViewById(R.id.uiView);
			FrameLayout fontRoot = (FrameLayout) coverLayout.findViewById(R.id.font_layout);

			ViewGroup.LayoutParams coverParams = myCoverView.getLayoutParams();
			coverParams.width = (int) resizeWidth;
			coverParams.height = (int) resizeHeight;
			myCoverView.setLayoutParams(coverParams);
			// Pages made from a text bean get no click listener, so only image pages open the
			// gallery.
			if (assetsBeanList.get(position).type != 4) {
				myCoverView.addOnViewClickListener(onViewClickListener);
			}


			ViewGroup.LayoutParams uiParams = uiView.getLayoutParams();
			uiParams.width = (int) resizeWidth;
			uiParams.height = (int) resizeHeight;
			uiView.setLayoutParams(uiParams);
			//添加字体
			for (AssetsBean fontBean : assetsFontBeanList) {
				if (fontBean.group == assetsBeanList.get(position).group) {
					if (fontBean.type == 4) {
						FrameLayout fontLayout = new FrameLayout(baseActivity);
						ViewGroup.LayoutParams fontParams = new ViewGroup.LayoutParams((int) resizeWidth, (int) resizeHeight);
						fontLayout.setLayoutParams(fontParams);
						fontRoot.addView(fontLayout);
						JSONObject jsonObject = fontJsonObj.getJSONObject(fontBean.uiData);
						if (jsonObject != null) {
							DiyFontBean diyFontBean = IParserUtil.parseObject(jsonObject.toString(), DiyFontBean.class);
							MyAutofitTextView textView = new MyAutofitTextView(baseActivity);
							textView.setFontCount(diyFontBean.max);

							// Keeps only the leading "#RRGGBB" part of the fill string, so any
							// characters after the seventh are ignored.
							textView.setTextColor(Color.parseColor(diyFontBean.fill.substring(0, 7)));
							textView.setGravity(Gravity.CENTER);
							// The typeface file is WDS_FONT plus the font name plus ".ttf".
							Typeface ftjt = Typeface.createFromFile(MyConstant.WDS_FONT + diyFontBean.font + ".ttf");
							textView.setTypeface(ftjt);
							fontLayout.addView(textView);
							// Size comes from bounds corners 0 and 3: corners (100, 200) and (500,
							// 300) give 400x100 template pixels, which with aRatio 0.5 become a
							// 200x50 view placed at (50, 100).
							int textW = diyFontBean.bounds.get(3).get(0).intValue() - diyFontBean.bounds.get(0).get(0).intValue();
							int textH = diyFontBean.bounds.get(3).get(1).intValue() - diyFontBean.bounds.get(0).get(1).intValue();
							FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) ( textW * aRatio), (int) (textH * aRatio));
							textView.setLayoutParams(params);
							MyLog.i("source W=>" + sourceWidth + ", resize W=> " + resizeWidth + "\n  source H=> " + sourceHeigt + ", resize H=>" + resizeHeight);
							MyLog.i("twxtH=>" + textH + ", font size=>" + diyFontBean.fontSize);
							// fontSize is halved and then scaled: 60 with aRatio 0.5 gives 15sp.
							textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (diyFontBean.fontSize / 2) * aRatio);
							textView.setX(diyFontBean.bounds.get(0).get(0).intValue() * aRatio);
							textView.setY(diyFontBean.bounds.get(0).get(1).intValue() * aRatio);
							textView.setText(diyFontBean.content);
							textView.setTag(diyFontBean);
							textView.setOnClickListener(onTextClick);

							// The bean tag lets saveFontCover name the output file.
							fontLayout.setTag(fontBean);
							fontLayoutList.add(fontLayout);
						}
					}
				}
			}
			AssetsBean assetsBean = assetsBeanList.get(position);
			// settingPixels runs on the same serial executor after this scan, so it reads needCut and
			// cutPixelIndexList through the tag once they are set.
			myCoverView.setTag(assetsBean);
			// filterPixels runs asynchronously and sets needCut and the cut indices on the same
			// bean tagged above.
			filterPixels(assetsBean, myCoverView);
			String uiviewPath = assetsPath + assetsBean.uiFile;
			fillUiView(uiviewPath, uiView);

			// Index 0 puts the new page at the bottom of the container's child order.
			container.addView(coverLayout, 0);
			pageMap.put(position, coverLayout);
			return coverLayout;
		}

		/**
		 * 点击封面时选择图片
		 */
		MyCoverView.OnViewClickListener onViewClickListener = new MyCoverView.OnViewClickListener() {
			@Override
			public void onViewClick(View view) {
				pickeImage((MyCoverView) view);
			}
		};

		View.OnClickListener onTextClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		};

	}

	@Override
	@OnClick({})
	protected void onClickView(View view) {
		super.onClickView(view);
		switch (view.getId()) {
		}
	}

	/**
	 * Progress from either thread type posts code 0, finish posts 1 and cancel posts 2; the
	 * handler then does the UI work on the thread that created it.
	 */
	DVProgressChangeListener dvProgressChangeListener = new DVProgressChangeListener() {
		@Override
		public void OnStart(DVThread dvThread) {

		}

		@Override
		public void OnProgressChange(DVThread dvThread, int i) {
			mProgress = i;
			if (dvThread instanceof DVVideoFormatter) {
				handler.sendEmptyMessage(0);
			} else if (dvThread instanceof DVRender) {
				handler.sendEmptyMessage(0);
			}
		}


		@Override
		public void OnFinish(DVThread dvThread) {
			handler.sendEmptyMessage(1);
		}

		@Override
		public void onCancel(DVThread dvThread) {
			handler.sendEmptyMessage(2);
		}
	};

	/**
	 * Code 0 shows and updates the progress bar, 1 hides it, shows a toast and opens
	 * DIYWatermarkPreviewActivity with diyBean, and 2 only hides it.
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
					myActivityUtil.toActivityWithObject(DIYWatermarkPreviewActivity.class, diyBean);
					break;
				case 2:
					progressBar.setVisibility(View.GONE);
					break;
			}
		}
	};


	/**
	 * 选择图片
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
	 * ARGB_8888 keeps the alpha channel and inMutable gives a bitmap that allows setPixels;
	 * decodeFile returns null when the file cannot be decoded.
	 */
	private Bitmap getBitmapFromFile(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inMutable = true;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		return bitmap;
	}

	/**
	 * Looks for uiData plus "_alpha.png" in the asset folder; if found, it marks the bean needCut
	 * and records every index whose ARGB value is non-zero, so any pixel other than transparent
	 * black is later cleared.
	 */
	private void filterPixels(final AssetsBean assetsBean, final MyCoverView myCoverView) {
		new AsyncTask<Void, Void, AssetsBean>() {

			@Override
			protected AssetsBean doInBackground(Void... params) {
				File needCutFile = new File(assetsPath + assetsBean.uiData + "_alpha.png");
				if (needCutFile.exists()) {
					assetsBean.needCut = true;
					Bitmap cutBitmap = getBitmapFromFile(assetsPath + assetsBean.uiData + "_alpha.png");
					int pixels[] = new int[cutBitmap.getHeight() * cutBitmap.getWidth()];
					cutBitmap.getPixels(pixels, 0, cutBitmap.getWidth(), 0, 0, cutBitmap.getWidth(), cutBitmap.getHeight());
					for (int i = 0; i < cutBitmap.getHeight() * cutBitmap.getWidth(); i++) {
						if (pixels[i] != 0) {
							assetsBean.addCutPixelIndex(i);
						}
					}
					MyLog.i("cut size=> " + assetsBean.cutPixelIndexList.size());
				}
				return assetsBean;
			}
		}.execute();
	}

	private void fillUiView(String path, ImageView uiView) {
		Bitmap cutBitmap = getBitmapFromFile(path);
		uiView.setImageBitmap(cutBitmap);
	}

	private void fillCoverView(String path, MyCoverView myCoverView) {
		myCoverView.setImageBitmap(getBitmapFromFile(path));
		myCoverView.invalidate();
	}

	/**
	 * Draws the view onto a screen-size bitmap and then scales it up to template size, for example
	 * 540x960 to 1080x1920.
	 */
	private Bitmap makeFontCover(View view) {
		Bitmap resizeBitmap = Bitmap.createBitmap((int) resizeWidth, (int) resizeHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(resizeBitmap);
		view.draw(canvas);
		return getResizeBitmap(resizeBitmap, (int) sourceWidth, (int) sourceHeigt);

	}

	/**
	 * Draws the source centred in the target and scales about the centre, so it fills the target:
	 * 540x960 to 1080x1920 is drawn at (270, 480), then scaled by 2 about (540, 960) to cover 0 to
	 * 1080 and 0 to 1920; filtering smooths the scaling.
	 */
	private Bitmap getResizeBitmap(Bitmap bitmap, int newWidth, int newHeight) {
		Bitmap scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);

		float ratioX = newWidth / (float) bitmap.getWidth();
		float ratioY = newHeight / (float) bitmap.getHeight();
		float middleX = newWidth / 2.0f;
		float middleY = newHeight / 2.0f;

		Matrix scaleMatrix = new Matrix();
		scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

		Canvas canvas = new Canvas(scaledBitmap);
		canvas.setMatrix(scaleMatrix);
		canvas.drawBitmap(bitmap, middleX - bitmap.getWidth() / 2, middleY - bitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
		return scaledBitmap;
	}
}
