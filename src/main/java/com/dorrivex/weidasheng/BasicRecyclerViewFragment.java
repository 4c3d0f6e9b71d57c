package com.dorrivex.weidasheng;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.grid.BasicGridLayoutManager;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * A paged list in an UltimateRecyclerView (id ultimate_recycler_view). Pull to refresh asks for
 * page 1 through onFireRefresh, reaching the end asks for the next page through onLoadmore;
 * mPageIndex holds the page. The first page goes to adapterSet, later ones to adapterNotify; a
 * page shorter than the page size ends loading more.
 */
public abstract class BasicRecyclerViewFragment extends BaseFragment {
    @BindView(R.id.ultimate_recycler_view)
    public UltimateRecyclerView ultimateRecyclerView;
    public easyRegularAdapter adapter;
    public LinearLayoutManager linearLayoutManager;
    public int mPageIndex = 1;
    private int mPageSize = 10;

    protected abstract void onLoadmore();

    protected abstract void onFireRefresh();

    /**
     * Configure the list here: layout manager, header, dividers.
     */
    protected abstract void doURV(UltimateRecyclerView urv);

    @Override
    protected void onInitView(View rootView) {
        // A new view starts a new list.
        adapter = null;
        mPageIndex = 1;
        doURV(ultimateRecyclerView);
        ultimateRecyclerView.setLoadMoreView((View) null);
        ultimateRecyclerView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageIndex = 1;
                onFireRefresh();
            }
        });
        ultimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                mPageIndex++;
                onLoadmore();
            }
        });
    }

    public void setmPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public LinearLayoutManager configLinearLayoutManager(UltimateRecyclerView urv) {
        linearLayoutManager = new LinearLayoutManager(baseActivity);
        urv.setLayoutManager(linearLayoutManager);
        return linearLayoutManager;
    }

    /**
     * A grid of spanCount columns; the header spans the whole row.
     */
    public void configGridLayoutManager(UltimateRecyclerView urv, int spanCount, easyRegularAdapter adapter) {
        urv.setLayoutManager(new BasicGridLayoutManager(baseActivity, spanCount, adapter));
    }

    /**
     * A line of the colour resource under each row, height in dp.
     */
    public void addDivider(int colorId, float height) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics());
        ultimateRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(baseActivity)
                .color(getResources().getColor(colorId)).size(px).build());
    }

    public void enableNormalHeader(View header) {
        ultimateRecyclerView.setNormalHeader(header);
    }

    public void adapterSet(easyRegularAdapter adapter) {
        adapterSet(adapter.getObjects(), adapter);
    }

    public void adapterSet(List list, easyRegularAdapter adapter) {
        this.adapter = adapter;
        setAdapter(ultimateRecyclerView, list, adapter, mPageSize);
    }

    public void adapterNotify(List list) {
        adapterNotify(list, adapter);
    }

    public void adapterNotify(List list, easyRegularAdapter adapter) {
        notifyAdapter(ultimateRecyclerView, list, adapter, mPageIndex, mPageSize);
    }

    static void setAdapter(UltimateRecyclerView urv, List list, easyRegularAdapter adapter, int pageSize) {
        urv.setAdapter(adapter);
        enableLoadMore(urv, list, pageSize);
    }

    /**
     * Page 1 replaces the rows, a later page adds to them.
     */
    @SuppressWarnings("unchecked")
    static void notifyAdapter(UltimateRecyclerView urv, List list, easyRegularAdapter adapter, int pageIndex, int pageSize) {
        if (pageIndex == 1) {
            adapter.removeAll();
        }
        if (list != null) {
            adapter.insert(list);
        }
        urv.setRefreshing(false);
        enableLoadMore(urv, list, pageSize);
    }

    private static void enableLoadMore(UltimateRecyclerView urv, List list, int pageSize) {
        if (list == null || list.size() < pageSize) {
            urv.disableLoadmore();
        } else {
            urv.reenableLoadmore();
        }
    }
}
