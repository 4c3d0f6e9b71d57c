/*
 * Shows one DIY category as a three-column grid under a banner header, with an optional row of
 * child categories. If the category has children, the first child is auto-selected and its click
 * starts the fetch; otherwise the category itself is fetched. Each child selection bumps
 * mChildRequest, resets paging and drops the adapter, and getData discards responses that belong
 * to an older selection. Accepted responses reload the banner ads, then build or extend the
 * adapter. Banner clicks are dispatched on link_type.
 */
package com.dorrivex.weidasheng.ui.diy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dorrivex.weidasheng.BasicRecyclerViewFragment;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.BannerBean;
import com.dorrivex.weidasheng.bean.CategoryBean;
import com.dorrivex.weidasheng.bean.DIYBean;
import com.dorrivex.weidasheng.bean.VideoBean;
import com.dorrivex.weidasheng.ui.MainActivity;
import com.dorrivex.weidasheng.ui.article.ArticleDetailActivity;
import com.dorrivex.weidasheng.ui.video.VideoDetailActivity;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.MyDimenUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.view.LoopViewUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

/**
 * DIY 分类下的列表页，含子分类与广告横幅
 */
public class DIYSubFragment extends BasicRecyclerViewFragment {

	Banner banner;
	private View header;
	/**
	 * Static, so every instance shares one counter; getData increments it on each request and
	 * sends it as the first argument of diyList.
	 */
	public static Integer GETDATATIME = 0;

	private int mCateId;

	@BindView (R.id.child_category) LinearLayout flowLayout;
	private CategoryBean mCategoryBean;
	List<CategoryBean> childList;
	/**
	 * The DIYFragment passed to newInstance, or the parent fragment once the framework has
	 * restored this instance.
	 */
	private DIYFragment diyFragment;

	/**
	 * Selection token: getData captures it and drops the response if a newer child selection has
	 * happened since.
	 */
	private int mChildRequest;

	/**
	 * Returns the injected fragment, else the parent fragment when it is a DIYFragment, else null.
	 */
	private DIYFragment getDiyFragment() {
		if (diyFragment == null && getParentFragment() instanceof DIYFragment) {
			diyFragment = (DIYFragment) getParentFragment();
		}
		return diyFragment;
	}

	public static DIYSubFragment newInstance(DIYFragment diyFragment, CategoryBean categoryBean) {
		// The category goes into the arguments so it survives recreation, while the fragment
		// reference lives only in a field.
		Bundle bundle = new Bundle();
		bundle.putSerializable("mCategoryBean", categoryBean);

		DIYSubFragment diySubFragment = new DIYSubFragment();
		diySubFragment.setArguments(bundle);
		diySubFragment.diyFragment = diyFragment;

		return diySubFragment;
	}

	@Override
	protected int inflateView() { return R.layout.fragment_diy_sub; }

	@Override
	protected void onInitView(View view) {
		super.onInitView(view);
		mCategoryBean = (CategoryBean) getArguments().getSerializable("mCategoryBean");

		if (mCategoryBean != null) {
			mCateId = mCategoryBean.cate_id;

			int childSize = fillTabChild(mCategoryBean);

			// With no child row there is no auto-click, so the first fetch has to start here.
			if (childSize == 0) {
				getData();
			}
		}

	}

	TextView currentChildText;

	private int fillTabChild(CategoryBean categoryBean) {
		flowLayout.removeAllViews();
		childList = categoryBean.child;

		if (childList != null) {
			if (childList != null) {

				for (CategoryBean cate : childList) {
					View childView = LayoutInflater.from(baseActivity).inflate(R.layout.tab_child, null);
					TextView childText = (TextView) childView.findViewById(R.id.tab_child);
					childText.setText(cate.name);
					childText.setTag(cate);
					childText.setOnClickListener(onChildClick);

					flowLayout.addView(childView);

					// Selecting the first child calls getDataChild, which is how a category with
					// children gets its first data.
					if (childList.indexOf(cate) == 0) {
						childClick(childText);
					}
				}

				int screenHeight = MyDimenUtil.getScreenHeight(baseActivity);
				ViewGroup.LayoutParams params = flowLayout.getLayoutParams();
				// The child row is a fifteenth of the screen height, e.g. 128 px on a 1920 px tall
				// screen.
				params.height = screenHeight / 15;
				flowLayout.setLayoutParams(params);
			}

			return childList.size();

		} else {
			return 0;
		}
	}

	private void childClick(View v) {
		// Only one child is highlighted at a time: the previous one is reset before the tapped one
		// is tinted.
		if (currentChildText != null) {
			currentChildText.setTextColor(getResources().getColor(R.color.text_black));
		}

		currentChildText = (TextView) v;
		currentChildText.setTextColor(getResources().getColor(R.color.tint_color));

		CategoryBean categoryBean = (CategoryBean) currentChildText.getTag();
		mCateId = categoryBean.cate_id;

		getDataChild();
	}

	private View.OnClickListener onChildClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			childClick(v);
		}
	};

	public void getDataChild() {
		// Nulling the adapter makes the next accepted response build a new grid instead of
		// appending to the previous child's items.
		mChildRequest++;
		mPageIndex = 1;
		adapter = null;
		getData();
	}

	private void getData() {
		GETDATATIME++;
		final int childRequest = mChildRequest;
		setmPageSize(9);
		new IClientUtil(baseActivity).diyList(GETDATATIME, mCateId, mPageIndex, 9, new ICallback() {
			@Override
			public void dataSuccess(Object data, String msg) {
				super.dataSuccess(data, msg);
				// Example: tapping child A (token 1) then B (token 2) means A's late response sees
				// 1 != 2 and returns without touching the list.
				if (childRequest != mChildRequest) {
					return;
				}

				// Runs on every accepted response, including refresh and load-more pages.
				getAds();

				List<DIYBean> videoBeanList = IParserUtil.parseArray(data.toString(), DIYBean.class);

				if (adapter == null) {
					adapter = new DIYAdapter(baseActivity, videoBeanList);
					// A new adapter gets the three-column grid layout; later pages go through
					// adapterNotify.
					configGridLayoutManager(ultimateRecyclerView, 3, adapter);
					adapterSet(videoBeanList, adapter);
				} else {
					adapterNotify(videoBeanList, adapter);
				}
			}

			@Override
			public void dataFailure(String msg) {
				super.dataFailure(msg);
			}
		});
	}

	@Override
	protected void onLoadmore() {
		getData();
	}

	@Override
	protected void onFireRefresh() {
		getData();
	}

	@Override
	protected void doURV(UltimateRecyclerView urv) {
		enableNormalHeader(setupHeaderView());

		addDivider(R.color.white, 1.5f);

		urv.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				// Scrolling down through the content hides the child row, and scrolling back up
				// shows it. The parent's tab bar colour follows only when child categories exist.
				// When dy is 0, nothing changes.
				if (dy > 0) {
					flowLayout.setVisibility(View.GONE);

					if (childList != null && childList.size() > 0) {
						getDiyFragment().setTabLayoutColor(0);
					}
				} else if (dy < 0) {
					flowLayout.setVisibility(View.VISIBLE);

					if (childList != null && childList.size() > 0) {
						getDiyFragment().setTabLayoutColor(1);
					}

				}
			}
		});
	}

	private View setupHeaderView() {
		header = baseActivity.getLayoutInflater().inflate(R.layout.header_diy, null, false);
		banner = (Banner) header.findViewById(R.id.banner);
		// Pages auto-advance every 5000 ms.
		banner.setDelayTime(5000);
		return header;
	}

	private void initViewPager(final List<BannerBean> beanList) {
		// A null list leaves the banner as it was; the click position indexes the same list used
		// to build the pages.
		if (beanList != null) {
			new LoopViewUtil().init(baseActivity, banner, 750, 320, beanList).setBannerListener(new OnBannerListener() {
				@Override
				public void OnBannerClick(int position) {
					BannerBean bannerBean = beanList.get(position);
					onBannerClick(bannerBean);
				}
			});
		}
	}

	private void setBanner(List<BannerBean> bannerBeanList) {
		initViewPager(bannerBeanList);
	}

	private void getAds() {
		new IClientUtil(baseActivity).setDialog(false).getAds("INDEX_BANNER", new ICallback() {
			@Override
			public void dataSuccess(Object data, String msg) {
				super.dataSuccess(data, msg);
				List<BannerBean> bannerBeanList = IParserUtil.parseArray(data.toString(), BannerBean.class);

				setBanner(bannerBeanList);
			}

			@Override
			public void dataFailure(String msg) {
				super.dataFailure(msg);
			}
		});
	}

	private void onBannerClick(BannerBean bannerBean) {
		if (bannerBean != null) {
			// link_type picks the target. 0 opens the URL in a browser, 1 and 5 open DIY and
			// article details by id, and 2 switches the parent tab by category id. 3 opens a
			// video, 4 and 6 switch MainActivity tabs, and any other code is ignored.
			if ("0".equals(bannerBean.link_type)) {
				String url = bannerBean.link.url;
				if (url != null) {
					if (!url.startsWith("http")) { url = "http://" + url; }

					Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
					startActivity(browserIntent);
				}

			} else if ("1".equals(bannerBean.link_type)) {
				myActivityUtil.toActivityWithObject(DIYDetailActivity.class, bannerBean.link.id);

			} else if ("2".equals(bannerBean.link_type)) {
				getDiyFragment().setCurrentTabByCategoryId(bannerBean.link.id);

			} else if ("3".equals(bannerBean.link_type)) {
				VideoBean videoBean = new VideoBean();
				videoBean.video_id = bannerBean.link.id;
				myActivityUtil.toActivityWithObject(VideoDetailActivity.class, videoBean);

			} else if ("4".equals(bannerBean.link_type)) {
				// Needs the host activity to be MainActivity, or the cast throws.
				MainActivity mainActivity = (MainActivity) baseActivity;
				mainActivity.setCurrentVideoTab(bannerBean.link.id);

			} else if ("5".equals(bannerBean.link_type)) {
				myActivityUtil.toActivityWithObject(ArticleDetailActivity.class, bannerBean.link.id);

			} else if ("6".equals(bannerBean.link_type)) {
				MainActivity mainActivity = (MainActivity) baseActivity;
				mainActivity.setCurrentArticalTab(bannerBean.link.id);
			}
		}
	}

}
