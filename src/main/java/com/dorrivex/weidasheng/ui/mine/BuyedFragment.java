/*
 * Loads purchased items of one content type from the server and shows them in a recycler. The
 * first response builds BuyedAdapter, and later pages from refresh or load-more are handed to
 * adapterNotify. BuyedActivity sets isEditAble, refreshData pushes it onto every item, and buyDel
 * sends the ids of checked items to the server and removes those items locally once the server
 * accepts. Each response also writes the total count into the host activity's app bar title.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dorrivex.weidasheng.BasicRecyclerViewFragment;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.BaseBean;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;

import java.util.ArrayList;
import java.util.List;

public class BuyedFragment extends BasicRecyclerViewFragment {
    /**
     * Content type "1", "2" or "3", read from the arguments in onInitView; it picks the layout,
     * the column count and which id field is sent.
     */
    public String type = "1";
    public boolean isEditAble = false;

    private BuyedActivity buyedActivity;

    public static BuyedFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        // The type goes through arguments, which Android restores when it recreates the fragment;
        // the activity reference does not, and BuyedActivity's adapter sets it again.
        bundle.putString("type", type);
        BuyedFragment buyedFragment = new BuyedFragment();
        buyedFragment.setArguments(bundle);
        return buyedFragment;
    }

    public BuyedFragment setBuyedActivity(BuyedActivity buyedActivity) {
        this.buyedActivity = buyedActivity;
        return this;
    }

    public void refreshData() {
        // Does nothing until the first response has created the adapter.
        if (adapter != null) {
            List<BuyedBean> dataList = adapter.getObjects();
            if (dataList != null) {
                for (BuyedBean bean : dataList) {
                    bean.isEditAble = isEditAble;
                    // Leaving edit mode clears every check, so edit mode starts again with nothing
                    // selected.
                    if (!isEditAble) {
                        bean.isCheck = false;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected int inflateView() {
        return R.layout.fragment_buyed;
    }

    @Override
    protected void onInitView(View rootView) {
        super.onInitView(rootView);
        Bundle arguments = getArguments();
        // getArguments returns null for a fragment not built through newInstance, and this line
        // would then throw.
        type = arguments.getString("type");
        // Only the first load shows a dialog; refresh and load-more pass false.
        buyList(true);
    }

    private void buyList(boolean isDialog) {
        new IClientUtil(baseActivity)
                .setDialog(isDialog)
                .buyList(type, mPageIndex, new ICallback() {
                    @Override
                    public void dataSuccess(Object object, String message) {
                        super.dataSuccess(object, message);
                        ParserBean parserBean = IParserUtil.parseObject(object.toString(), ParserBean.class);
                        // Because the adapter is built once, the column count is fixed at that
                        // point: one column for type "3", three for the others.
                        if (adapter == null) {
                            adapter = new BuyedAdapter(type, baseActivity, parserBean.list);
                            if ("3".equals(type)) {
                                configGridLayoutManager(ultimateRecyclerView, 1, adapter);
                            } else {
                                configGridLayoutManager(ultimateRecyclerView, 3, adapter);
                            }
                            adapterSet(adapter);
                        } else {
                            adapterNotify(parserBean.list, adapter);
                            // Newly arrived beans start with default flags; refreshData stamps the
                            // current isEditAble on them, so a page loaded during edit mode also
                            // shows checkboxes.
                            refreshData();
                        }
                        // buyedActivity is null until setBuyedActivity runs; otherwise the title
                        // becomes 已购/ followed by the count, for example 已购/12.
                        if (buyedActivity != null) {
                            buyedActivity.appBar.setCenter("已购/" + parserBean.num);
                        }
                    }
                });
    }

    public void buyDel() {
        // The adapter exists only after the first list response; before that nothing can be deleted.
        if (adapter == null) {
            return;
        }
        List<BuyedBean> dataList = adapter.getObjects();

        // Ids and beans are collected together: the ids go to the server, and the beans are kept
        // so the same rows can be removed once the server confirms.
        List<String> idList = new ArrayList<>();
        final List<BuyedBean> deleteBeanList = new ArrayList<>();
        if (dataList != null) {
            for (BuyedBean bean : dataList) {
                if (bean.isCheck) {
                    deleteBeanList.add(bean);
                    // The id sent depends on type; under any other type a checked bean adds no id,
                    // and the empty-list check below then stops the request.
                    if ("1".equals(type)) {
                        idList.add(bean.diy_id);
                    } else if ("2".equals(type)) {
                        idList.add(bean.video_id);
                    } else if ("3".equals(type)) {
                        idList.add(bean.article_id);
                    }
                }
            }

            // With nothing checked, no request is made.
            if (idList.size() == 0) {
                return;
            }
            new IClientUtil(baseActivity)
                    .buyDel(type, idList, new ICallback() {
                        @Override
                        public void dataSuccess(Object object, String message) {
                            super.dataSuccess(object, message);
                            // Each bean's position is looked up again inside the loop because
                            // every removal shifts the rows after it.
                            for (BuyedBean bean : deleteBeanList) {
                                adapter.removeAt(adapter.getObjects().indexOf(bean));
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    @Override
    protected void onLoadmore() {
        buyList(false);
    }

    @Override
    protected void onFireRefresh() {
        buyList(false);
    }

    @Override
    protected void doURV(UltimateRecyclerView urv) {
        addDivider(R.color.white, 16);
        urv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    //解析
    private static class ParserBean extends BaseBean {
        /**
         * Shape of the list response: num feeds the title count and list holds the rows.
         */
        public int num;
        public List<BuyedBean> list;
    }

    //已购条目
    public static class BuyedBean extends BaseBean {
        /**
         * cover is loaded with loadByUrl for type "3" and with loadByResUrl otherwise; of the
         * three id fields, only the one matching the type is read.
         */
        public String cover;
        public String title;

        public String diy_id;//diyID
        public String video_id;//videoID
        public String article_id;//articleID

        public boolean isCheck = false;//是否被选中
        public boolean isEditAble = false;//是否处于编辑状态
    }
}
