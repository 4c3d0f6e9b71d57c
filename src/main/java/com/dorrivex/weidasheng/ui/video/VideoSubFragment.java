/*
 * Shows a paged, refreshable list of one category's videos on the recycler-list base fragment, and
 * ties GSY video playback to the list and to the fragment lifecycle. newInstance stores the
 * category id in the arguments. onInitView reads it back, installs a scroll listener and loads the
 * first page; later pages and refreshes arrive through onLoadmore and onFireRefresh, which all
 * call getData. The scroll listener releases playback once the playing row leaves the screen,
 * unless mFull, kept by onConfigurationChanged, marks landscape. Adapter rows open a positioned
 * menu dialog through showMenuListener.
 */
package com.dorrivex.weidasheng.ui.video;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.dorrivex.weidasheng.BasicRecyclerViewFragment;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.VideoBean;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;

import java.util.List;

public class VideoSubFragment extends BasicRecyclerViewFragment {

    @BindView(R.id.video_full_container)
    FrameLayout video_full_container;

    private String cateId;
    /**
     * True while the configuration is landscape. Only onConfigurationChanged sets it, and the
     * scroll listener reads it so that scrolling in full screen does not stop playback.
     */
    boolean mFull = false;

    /**
     * The category id travels in the argument bundle under the key "cateId", which onInitView
     * reads back with the same key; unlike a plain field, the bundle survives when the fragment is
     * re-created.
     */
    public static VideoSubFragment newInstance(String cateId) {
        Bundle bundle = new Bundle();
        bundle.putString("cateId", cateId);
        VideoSubFragment fragment = new VideoSubFragment();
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
        // Must run before getData below, because the request is built with cateId.
        cateId = getArguments().getString("cateId");

        ultimateRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;
            int firstVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // linearLayoutManager is assigned in doURV; these are the adapter positions of the
                // first and last rows on screen.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // Only a non-negative play position is treated as a playing row; otherwise nothing
                // is checked.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("RecyclerView2List")
                            && (position < firstVisibleItem || position > lastVisibleItem)) {
                        // Example: rows 3 to 7 are visible and row 1 is playing, so 1 < 3 and
                        // playback is released, and every row is rebound so row 1 shows its idle
                        // state. In landscape, where mFull is true, the same scroll keeps playing.
                        if (!mFull) {
                            GSYVideoPlayer.releaseAllVideos();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        getData(false);
    }

    /**
     * The adapter reports touch coordinates as floats; the casts truncate them, so 12.9 becomes
     * 12, before they position the dialog.
     */
    private VideoAdapter.ShowMenuListener showMenuListener = new VideoAdapter.ShowMenuListener() {
        @Override
        public void show(float x, float y) {
            showDialog((int) x, (int) y);
        }
    };

    /**
     * Requests the page at mPageIndex for cateId, passing "1" through unchanged. On success the
     * reply text is parsed into VideoBean items. The first reply creates the VideoAdapter and
     * wires the menu listener before adapterSet installs it; later replies go to adapterNotify
     * with the existing adapter. Failures only reach the base callback.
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
        // Keeps the layout manager in the shared field because the scroll listener added in
        // onInitView reads visible positions from it.
        linearLayoutManager = configLinearLayoutManager(ultimateRecyclerView);
        addDivider(R.color.bg_app_color, 8);
    }

    /**
     * Wraps dialog_video_more in a title-less dialog with a transparent window background and
     * places it by writing x and y into the window's layout attributes. The no-title feature is
     * requested before show, because window features must be set before the content is installed.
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
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape, including portrait and undefined, clears mFull.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;
        } else {
            mFull = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shared player pauses and resumes together with the fragment, so video does not keep
        // playing while the fragment is in the background.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //释放所有
        GSYVideoPlayer.releaseAllVideos();
    }


    /**
     * Static hook for the host activity's back handling. It returns the player's answer about
     * leaving window full screen, which the caller can use to decide whether to run its own back
     * action.
     */
    public static boolean onBackPressed(Activity activity) {
        return StandardGSYVideoPlayer.backFromWindowFull(activity);
    }
}
