/*
 * One page of the notification center, for the message type given in its arguments. getData
 * requests messageList for that type at the base class's mPageIndex. The first response creates
 * the adapter, and later ones go through adapterNotify. The activity sets isEditAble and calls
 * refreshData, which copies the flag to every loaded bean and clears checks when edit mode ends.
 * myCollectDel sends the checked items' msg_ids to messageDel and, on success, removes those beans
 * from the adapter.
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

public class NotifyCenterFragment extends BasicRecyclerViewFragment {

    private BaseActivity buyedActivity;

    String type;
    /**
     * Set by NotifyCenterActivity; it reaches the rows only through refreshData.
     */
    public boolean isEditAble = false;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; type
     * travels in the arguments instead.
     */
    public NotifyCenterFragment() {

    }

    public static NotifyCenterFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        NotifyCenterFragment fragment = new NotifyCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Returns this so it can chain onto newInstance.
     */
    public NotifyCenterFragment setBuyedActivity(NotifyCenterActivity buyedActivity) {
        this.buyedActivity = buyedActivity;
        return this;
    }


    public void refreshData() {
        if (adapter != null) {
            List<CollectionBean> buyedBeanList = (List<CollectionBean>) adapter.getObjects();
            if (buyedBeanList != null) {
                for (CollectionBean buyedBean : buyedBeanList) {
                    buyedBean.isEditAble = isEditAble;
                    // Leaving edit mode clears every check, so a later edit session starts with
                    // nothing selected and myCollectDel cannot pick up old selections.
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
        // Must be read before getData, which sends it.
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

    private void getData() {
        // This class never changes mPageIndex. Load-more and pull-to-refresh both send whatever
        // value the base class holds.
        new IClientUtil(baseActivity).messageList(type, mPageIndex, new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);
                List<CollectionBean> data = IParserUtil.parseArray(object.toString(), CollectionBean.class);

                if (adapter == null) {
                    adapter = new NotifyCenterAdapter(baseActivity, data);
                    adapterSet(adapter);
                } else {
                    // refreshData gives newly added beans the current edit flag.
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
     * Does nothing until data has loaded once.
     */
    public void myCollectDel() {
        if (adapter == null) {
            return;
        }
        List<CollectionBean> buyedBeanList = (List<CollectionBean>) adapter.getObjects();
        List<String> idList = new ArrayList<String>();
        final List<CollectionBean> deleteBeanList = new ArrayList<CollectionBean>();
        if (buyedBeanList != null) {
            for (CollectionBean buyedBean : buyedBeanList) {
                if (buyedBean.isCheck) {
                    deleteBeanList.add(buyedBean);
                    // Ids are collected in list order, matching deleteBeanList.
                    idList.add(buyedBean.msg_id);
                }
            }
            if (idList.size() == 0) {
                return;
            }

            new IClientUtil(baseActivity).messageDel(idList, new ICallback() {

                @Override
                public void dataSuccess(Object object, String message) {
                    super.dataSuccess(object, message);
                    // indexOf is looked up again for each bean because each removal shifts later
                    // positions. Example: checked items at 1 and 3; after removing 1, the second
                    // is found at 2.
                    for (CollectionBean buyedBean : deleteBeanList) {
                        adapter.removeAt(adapter.getObjects().indexOf(buyedBean));
                    }
                    adapter.notifyDataSetChanged();
                }

            });
        }
    }

}
