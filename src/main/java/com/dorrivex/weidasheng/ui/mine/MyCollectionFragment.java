/*
 * Pages through the user's collected items of one type and handles edit-mode selection and bulk
 * deletion. newInstance stores the type in the arguments, and onInitView reads it back before the
 * first getData. Refresh and load-more call the same getData with the base class's mPageIndex. The
 * first successful response creates a MyCollectionAdapter. Later responses go through
 * adapterNotify and then refreshData, so new rows pick up the current isEditAble. myCollectDel
 * sends the ids of the checked rows and removes those rows locally only after the server reports
 * success.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.os.Bundle;
import android.view.View;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.BasicRecyclerViewFragment;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.CollectionBean;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionFragment extends BasicRecyclerViewFragment {

    private BaseActivity buyedActivity;
    public boolean isEditAble = false;
    String type;

    /**
     * The type is kept in the arguments Bundle, which Android restores when it recreates the
     * fragment, so onInitView can still read it.
     */
    public static MyCollectionFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        MyCollectionFragment buyedFragment = new MyCollectionFragment();
        buyedFragment.setArguments(bundle);
        return buyedFragment;
    }

    public MyCollectionFragment setBuyedActivity(MyCollectionActivity buyedActivity) {
        this.buyedActivity = buyedActivity;
        return this;
    }

    /**
     * Copies isEditAble into every loaded bean. Leaving edit mode also clears isCheck, so a later
     * delete cannot act on old selections. The notify then shows or hides every checkbox. This
     * does nothing before the first load.
     */
    public void refreshData() {
        if (adapter != null) {
            List<CollectionBean> buyedBeanList = adapter.getObjects();
            if (buyedBeanList != null) {
                for (CollectionBean buyedBean : buyedBeanList) {
                    buyedBean.isEditAble = isEditAble;
                    if (!isEditAble) {
                        buyedBean.isCheck = false;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected int inflateView() {
        return R.layout.fragment_my_collection;
    }

    @Override
    protected void onInitView(View view) {
        super.onInitView(view);
        // Must run before getData, because both the request and the adapter depend on type.
        type = getArguments().getString("type");
        getData();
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
        configLinearLayoutManager(ultimateRecyclerView);
    }

    /**
     * Requests the page at mPageIndex for the current type. The success callback either builds the
     * adapter or merges the rows into it.
     */
    private void getData() {
        new IClientUtil(baseActivity).collectList(type, mPageIndex, new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);
                List<CollectionBean> data = IParserUtil.parseArray(object.toString(), CollectionBean.class);

                // On a later load, refreshData runs after adapterNotify so the newly added beans
                // take the current edit flags and cleared checks.
                if (adapter == null) {
                    adapter = new MyCollectionAdapter(baseActivity,data,type);
                    adapterSet(adapter);
                } else {
                    adapterNotify(data);
                    refreshData();
                }
            }

            @Override
            public void dataFailure(String message) {
                super.dataFailure(message);
            }
        });
    }

    /**
     * Does nothing until data has loaded once. The id field sent per row follows the same type
     * mapping as the adapter.
     */
    public void myCollectDel() {
        if (adapter == null) {
            return;
        }
        List<CollectionBean> buyedBeanList = adapter.getObjects();
        List<String> idList = new ArrayList<>();
        final List<CollectionBean> deleteBeanList = new ArrayList<>();
        if (buyedBeanList != null) {
            for (CollectionBean buyedBean : buyedBeanList) {
                if (buyedBean.isCheck) {
                    deleteBeanList.add(buyedBean);
                    if ("1".equals(this.type)) {
                        idList.add(buyedBean.author_id);
                    } else if ("2".equals(this.type)) {
                        idList.add(buyedBean.diy_id);
                    } else if ("3".equals(this.type)) {
                        idList.add(buyedBean.video_id);
                    } else if ("4".equals(this.type)) {
                        idList.add(buyedBean.article_id);
                    }
                }
            }
            // When nothing is checked, no request is sent.
            if (idList.size() != 0) {

                new IClientUtil(baseActivity).myCollectDel(this.type,idList, new ICallback() {
                    @Override
                    public void dataSuccess(Object object, String message) {
                        super.dataSuccess(object, message);
                        // Each bean's index is looked up again, because every removal shifts the
                        // rows after it. For example, with rows 1 and 3 checked, removing row 1
                        // moves the second bean to index 2.
                        for (CollectionBean buyedBean : deleteBeanList) {
                            adapter.removeAt(adapter.getObjects().indexOf(buyedBean));
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }
}
