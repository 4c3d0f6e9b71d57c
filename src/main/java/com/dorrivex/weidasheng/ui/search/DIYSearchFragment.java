/*
 * Searches DIY items by keyword and shows them in a three-column grid, telling the listener
 * whether the first page is empty. getDataChild resets to page 1 with no adapter and then
 * requests. It runs on view setup and from setSearchKey. Load-more and refresh call getData
 * directly and keep the current page index and adapter. The response is parsed as a bare array.
 * The first success after a reset builds the adapter and attaches the grid layout manager before
 * adapterSet.
 */
package com.dorrivex.weidasheng.ui.search;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dorrivex.weidasheng.BasicRecyclerViewFragment;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.DIYBean;
import com.dorrivex.weidasheng.ui.diy.DIYAdapter;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.SearchDataListener;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;

import java.util.List;

@SuppressLint("ValidFragment")
public class DIYSearchFragment extends BasicRecyclerViewFragment {
    /**
     * Empty until setSearchKey is called, so the first request from onInitView searches with an
     * empty key.
     */
    private String searchKey = "";
    private SearchDataListener searchDataListener;

    public DIYSearchFragment() {
    }

    @SuppressLint("ValidFragment")
    public DIYSearchFragment(SearchDataListener searchDataListener) {
        this.searchDataListener = searchDataListener;
    }

    @Override
    protected int inflateView() {
        return R.layout.fragment_diy_search;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        mPageIndex = 1;
        getDataChild();
    }

    @Override
    protected void onInitView(View mRootView) {
        super.onInitView(mRootView);
        getDataChild();
    }

    /**
     * Public reset: page 1, adapter dropped, then a request. No dialog flag is set on the client,
     * so the request uses IClientUtil's default.
     */
    public void getDataChild() {
        mPageIndex = 1;
        adapter = null;
        getData();
    }


    private void getData() {
        setmPageSize(9);
        new IClientUtil(baseActivity).diySearchList(searchKey, mPageIndex, 9, new ICallback() {
            @Override
            public void dataSuccess(Object data, String decodeData) {
                super.dataSuccess(data, decodeData);
                List<DIYBean> list = IParserUtil.parseArray(data.toString(), DIYBean.class);

                if (null == adapter) {
                    adapter = new DIYAdapter(baseActivity, list);
                    // The grid manager is configured here rather than in doURV, so it is attached
                    // only once an adapter exists. Each reset builds a new adapter and configures
                    // the grid again.
                    configGridLayoutManager(ultimateRecyclerView, 3, adapter);
                    adapterSet(list, adapter);
                } else {
                    adapterNotify(list, adapter);
                }
                if (null != searchDataListener) {
                    // An empty first page reports noData. An empty later page reports hasData, so
                    // results already shown keep the no-result panel hidden.
                    if (mPageIndex == 1 && list.size() == 0) {
                        searchDataListener.noData();
                    } else {
                        searchDataListener.hasData();
                    }
                }
            }

            @Override
            public void dataFailure(String message) {
                super.dataFailure(message);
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
        // Only the divider is set up here; the layout manager comes later with the first response.
        addDivider(R.color.white, 1.5f);

        urv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

}
