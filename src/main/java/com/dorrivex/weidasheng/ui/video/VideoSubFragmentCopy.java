/*
 * Shows a paged list of one category's videos on the recycler-list base fragment, with playback
 * handled by JCVideoPlayer. newInstance puts the category id in the arguments, onInitView reads it
 * and loads the first page, and onLoadmore and onFireRefresh request further pages through
 * getData. doURV sets up the linear layout and dividers and adds a scroll listener whose callbacks
 * only call the superclass. onPause releases every JCVideoPlayer video.
 */
package com.dorrivex.weidasheng.ui.video;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dorrivex.weidasheng.BasicRecyclerViewFragment;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.VideoBean;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;

public class VideoSubFragmentCopy extends BasicRecyclerViewFragment {

    private String cateId;

    /**
     * The argument key "cateId" must match the key that onInitView reads.
     */
    public static VideoSubFragmentCopy newInstance(String cateId) {
        Bundle bundle = new Bundle();
        bundle.putString("cateId", cateId);
        VideoSubFragmentCopy fragment = new VideoSubFragmentCopy();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int inflateView() {
        return R.layout.fragment_video_sub;
    }

    @Override
    protected void onInitView(View view) {
        super.onInitView(view);
        // Read before getData because the request is built with cateId.
        cateId = getArguments().getString("cateId");
        getData(false);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The float touch coordinates from the adapter are truncated to ints by the casts, so 40.7
     * becomes 40.
     */
    private VideoAdapter.ShowMenuListener showMenuListener = new VideoAdapter.ShowMenuListener() {
        @Override
        public void show(float x, float y) {
            showDialog((int) x, (int) y);
        }
    };

    /**
     * Fetches the page at mPageIndex for cateId. The first successful reply creates the adapter,
     * attaches the menu listener and installs it through adapterSet; later replies pass the newly
     * parsed VideoBean items to adapterNotify with the existing adapter. A failure only reaches
     * the base callback.
     */
    private void getData(boolean isDialog) {

        new IClientUtil(baseActivity)
                .setDialog(isDialog)
                .videoList(cateId, "1", mPageIndex, new ICallback() {
                    @Override
                    public void dataSuccess(Object object, String paginationJson) {
                        super.dataSuccess(object, paginationJson);

                        List<VideoBean> data = IParserUtil.parseArray(object.toString(), VideoBean.class);

                        if (adapter == null) {
                            adapter = new VideoAdapter(baseActivity, data);
                            ((VideoAdapter) adapter).setShowMenuListener(showMenuListener);
                            adapterSet(data, adapter);
                        } else {
                            adapterNotify(data, adapter);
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
        getData(false);
    }

    @Override
    protected void onFireRefresh() {
        getData(false);
    }

    @Override
    protected void doURV(UltimateRecyclerView urv) {
        configLinearLayoutManager(ultimateRecyclerView);
        // The divider uses the app background colour, with 8 passed as its size argument.
        addDivider(R.color.bg_app_color, 8);

        urv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    /**
     * Shows dialog_video_more in a title-less dialog with a transparent background. It is placed
     * at the given window coordinates by setting x and y on the layout attributes before show.
     */
    private void showDialog(int x, int y) {
        AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);

        View layout = baseActivity.getLayoutInflater().inflate(R.layout.dialog_video_more, null);

        builder.setView(layout);

        final AlertDialog dialog = builder.create();

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);

        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.x = x;
        wmlp.y = y;

        dialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing in onPause stops every player as soon as the fragment leaves the foreground,
        // so a list that is no longer visible does not keep playing.
        JCVideoPlayer.releaseAllVideos();
    }


}
