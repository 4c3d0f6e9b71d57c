/*
 * Sets up a paged UltimateRecyclerView list for an activity, reusing the static setAdapter and
 * notifyAdapter helpers of BasicRecyclerViewFragment with a fixed page size of 10. The refresh and
 * load-more listeners move mPageIndex before calling the subclass. The subclass then fetches that
 * page and hands it to adapterSet or adapterNotify.
 */
package com.dorrivex.weidasheng;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.List;

/**
 * The activity form of BasicRecyclerViewFragment: a paged UltimateRecyclerView list with the same
 * page handling.
 */
public abstract class BasicRecyclerViewActivity extends BaseActivity {
    @BindView(R.id.ultimate_recycler_view)
    public UltimateRecyclerView ultimateRecyclerView;
    public easyRegularAdapter adapter;
    public int mPageIndex = 1;
    private int mPageSize = 10;

    protected abstract void onLoadmore();

    protected abstract void onFireRefresh();

    protected abstract void doURV(UltimateRecyclerView urv);

    @Override
    protected void onInitView() {
        doURV(ultimateRecyclerView);
        ultimateRecyclerView.setLoadMoreView((View) null);
        ultimateRecyclerView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset first, so the adapterNotify that follows sees page 1 and clears the old
                // rows.
                mPageIndex = 1;
                onFireRefresh();
            }
        });
        ultimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // Incremented before the call: after page 1 the subclass fetches page 2, and a
                // reply of, say, 4 items (under 10) then turns load-more off.
                mPageIndex++;
                onLoadmore();
            }
        });
    }

    public LinearLayoutManager configLinearLayoutManager(UltimateRecyclerView urv) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        urv.setLayoutManager(linearLayoutManager);
        return linearLayoutManager;
    }

    public void adapterSet(easyRegularAdapter adapter) {
        this.adapter = adapter;
        // The adapter's current objects decide load-more: fewer than 10 turns it off.
        BasicRecyclerViewFragment.setAdapter(ultimateRecyclerView, adapter.getObjects(), adapter, mPageSize);
    }

    public void adapterNotify(List list) {
        BasicRecyclerViewFragment.notifyAdapter(ultimateRecyclerView, list, adapter, mPageIndex, mPageSize);
    }
}
