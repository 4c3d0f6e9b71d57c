/*
 * Loads the category list and turns it into a tab strip over a pager, with one DIYSubFragment per
 * category. Each tab keeps its CategoryBean in its tag, which lets setCurrentTabByCategoryId jump
 * to a page by id. The strip background is white for a category without children and the app
 * background color otherwise; it is updated on every page change and once for the initial page.
 * The scroll_more view shows only while the strip is scrolled to its start.
 */
package com.dorrivex.weidasheng.ui.diy;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import com.dorrivex.weidasheng.BaseFragment;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.CategoryBean;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.MyDimenUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.view.MySwipeViewPager;

import java.util.List;

public class DIYFragment extends BaseFragment {

	@BindView(R.id.tabLayout)
	TabLayout tabLayout;

	@BindView(R.id.viewPager)
	MySwipeViewPager viewPager;

	@BindView(R.id.scroll_more)
	View scroll_more;

	@Override
	protected int inflateView() {
		return R.layout.fragment_diy;
	}

	@Override
	protected void onInitView(View rootView) {
		// The request is started before the strip is sized below; the pager gets its adapter only
		// when the categories arrive.
		categoryList();

		int screenHeight = MyDimenUtil.getScreenHeight(baseActivity);
		ViewGroup.LayoutParams params = tabLayout.getLayoutParams();
		// Strip height is a fifteenth of the screen height, e.g. 1920 / 15 = 128 px.
		params.height = screenHeight / 15;
		tabLayout.setLayoutParams(params);

		tabLayout.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				// Any horizontal scroll away from the start hides scroll_more, and returning to 0
				// shows it again.
				int scrollX = tabLayout.getScrollX();
				if (scrollX == 0) {
					scroll_more.setVisibility(View.VISIBLE);
				} else {
					scroll_more.setVisibility(View.GONE);
				}
			}
		});
	}

	private void categoryList() {
		new IClientUtil(baseActivity).categoryList(new ICallback() {
			@Override
			public void dataSuccess(Object object, String message) {
				super.dataSuccess(object, message);
				final List<CategoryBean> labels = IParserUtil.parseArray(object.toString(), CategoryBean.class);
				HeaderAdapter adapter = new HeaderAdapter(getChildFragmentManager(), labels);

				viewPager.setCanScrollHorizon(false);
				// The stock ViewPager raises limits below 1 to 1, so neighbouring pages are still
				// kept.
				viewPager.setOffscreenPageLimit(0);
				viewPager.setAdapter(adapter);
				tabLayout.setupWithViewPager(viewPager);

				for (int i = 0; i < tabLayout.getTabCount(); i++) {
					TabLayout.Tab tab = tabLayout.getTabAt(i);
					if (tab != null) {
						// Tabs are created from the adapter in label order, so index i matches
						// labels.get(i).
						tab.setTag(labels.get(i));
					}
				}

				viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					}

					@Override
					public void onPageSelected(int position) {
						CategoryBean categoryBean = labels.get(position);
						if (categoryBean.child != null && categoryBean.child.size() > 0) {
							setTabLayoutColor(1);
						} else {
							setTabLayoutColor(0);
						}
					}

					@Override
					public void onPageScrollStateChanged(int state) {
					}
				});

				// onPageSelected does not fire for the initial page, so set its colour here.
				if (labels.size() > 0) {
					CategoryBean current = labels.get(viewPager.getCurrentItem());
					setTabLayoutColor(current.child != null && current.child.size() > 0 ? 1 : 0);
				}
			}

			@Override
			public void dataFailure(String message) {
				super.dataFailure(message);
			}
		});
	}

	private class HeaderAdapter extends FragmentPagerAdapter {
		List<CategoryBean> labels;

		public HeaderAdapter(FragmentManager fm, List<CategoryBean> labels) {
			super(fm);
			this.labels = labels;
		}

		@Override
		public Fragment getItem(int position) {
			// The parent fragment is passed in along with the category.
			return DIYSubFragment.newInstance(DIYFragment.this, labels.get(position));
		}

		@Override
		public int getCount() {
			return labels.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return labels.get(position).name;
		}

		/**
		 * Empty override, so the default detach of pages that leave the kept range does not
		 * happen.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}
	}

	public void setTabLayoutColor(int childCount) {
		if (childCount == 0) {
			tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
		} else {
			tabLayout.setBackgroundColor(getResources().getColor(R.color.bg_app_color));
		}
	}

	//设置当前选中的 Tab Position。
	public void setCurrentTabByCategoryId(String categoryId) {
		for (int i = 0; i < tabLayout.getTabCount(); i++) {
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			CategoryBean categoryBean = (CategoryBean) tab.getTag();
			// Compares against cate_id as text; the first matching tab wins, and an unknown id
			// leaves the page unchanged. Before the categories load there are no tabs, so nothing
			// happens.
			if (categoryId.equals("" + categoryBean.cate_id)) {
				if (viewPager != null) {
					viewPager.setCurrentItem(i);
				}
				break;
			}
		}
	}
}
