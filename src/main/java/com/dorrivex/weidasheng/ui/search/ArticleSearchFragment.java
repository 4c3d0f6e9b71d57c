/*
 * Runs a keyword article search and shows the result pages in a linear list, telling the listener
 * whether the first page came back empty. setSearchKey resets to page 1 with no adapter and
 * requests with a loading dialog. onInitView also requests with a dialog. Load-more and
 * pull-to-refresh reuse the current adapter and page index and request without a dialog. The first
 * success after a reset builds the adapter through adapterSet, and later successes pass their list
 * to adapterNotify.
 */
package com.dorrivex.weidasheng.ui.search;

import android.annotation.SuppressLint;
import android.view.View;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dorrivex.weidasheng.BasicRecyclerViewFragment;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.ArticleBean;
import com.dorrivex.weidasheng.bean.BaseBean;
import com.dorrivex.weidasheng.ui.article.ArticleAdapter;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.SearchDataListener;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;

import java.util.List;

@SuppressLint("ValidFragment")
public class ArticleSearchFragment extends BasicRecyclerViewFragment {
    /**
     * Empty until setSearchKey is called, so the request made from onInitView sends an empty
     * query.
     */
    private String searchKey = "";
    private SearchDataListener searchDataListener;

    public ArticleSearchFragment() {
    }

    @SuppressLint("ValidFragment")
    public ArticleSearchFragment(SearchDataListener searchDataListener) {
        this.searchDataListener = searchDataListener;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        mPageIndex = 1;
        // Dropping the adapter makes the next success build a new one through adapterSet instead
        // of notifying the old one that holds the previous key's results.
        adapter = null;
        getData(true);
    }

    @Override
    protected int inflateView() {
        return R.layout.fragment_article_sub;
    }

    @Override
    protected void onInitView(View mRootView) {
        super.onInitView(mRootView);
        getData(true);
    }

    @Override
    protected void onLoadmore() {
        getData(false);
    }

    @Override
    protected void onFireRefresh() {
        getData(false);
    }

    @Override
    protected void doURV(UltimateRecyclerView urv) {
        configLinearLayoutManager(ultimateRecyclerView);
    }

    private void getData(boolean showDialog) {
        // The page size of 9 matches the size passed to the request on the next line.
        setmPageSize(9);
        new IClientUtil(baseActivity).setDialog(showDialog).articleSearchList(searchKey, mPageIndex, 9, new ICallback() {
            @Override
            public void dataSuccess(Object data, String decodeData) {
                super.dataSuccess(data, decodeData);
                ParserObject parserObject = IParserUtil.parseObject(data.toString(), ParserObject.class);
                if (null == adapter) {
                    adapter = new ArticleAdapter(baseActivity, parserObject.list);
                    adapterSet(parserObject.list, adapter);
                } else {
                    adapterNotify(parserObject.list, adapter);
                }
                if (null != searchDataListener) {
                    // Only an empty first page counts as no results. Page 1 with 0 items calls
                    // noData. Page 3 with 0 items calls hasData, so the no-result panel stays
                    // hidden.
                    if (mPageIndex == 1 && parserObject.list.size() == 0) {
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

    /**
     * Shape of the parsed response; only list feeds the adapter and the empty check.
     */
    private static class ParserObject extends BaseBean {
        public List<ArticleBean> list;
        public List<ArticleBean> top;
    }

}
