/*
 * Searches videos by keyword, lists them with inline players, and tells the listener whether the
 * first page is empty. A reset through setSearchKey starts at page 1 with a new VideoAdapter. The
 * adapter gets a menu listener that opens a popup dialog at the touch point. A scroll listener
 * releases all players when the one playing in this list leaves the visible range, unless the
 * screen is in landscape, which onConfigurationChanged tracks in mFull. Pause, resume and destroy
 * are passed to the shared video manager so playback follows the fragment's lifecycle.
 */
package com.dorrivex.weidasheng.ui.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.dorrivex.weidasheng.BasicRecyclerViewFragment;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.VideoBean;
import com.dorrivex.weidasheng.ui.video.VideoAdapter;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.SearchDataListener;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;

import java.util.List;

@SuppressLint("ValidFragment")
public class VideoSearchFragment extends BasicRecyclerViewFragment {
    private String searchKey = "";
    private SearchDataListener searchDataListener;
    private View noSearchResult;

    public VideoSearchFragment() {
    }

    @SuppressLint("ValidFragment")
    public VideoSearchFragment(SearchDataListener searchDataListener) {
        this.searchDataListener = searchDataListener;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        mPageIndex = 1;
        adapter = null;
        getData(true);
    }

    @Override
    protected int inflateView() {
        return R.layout.fragment_video_sub;
    }

    @Override
    protected void onInitView(View mRootView) {
        super.onInitView(mRootView);
        // The listener reads linearLayoutManager, which doURV assigns, so it relies on doURV
        // having run during super.onInitView.
        ultimateRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The visible range is recomputed on every scroll event and compared with the
                // manager's current play position.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                //不小于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("RecyclerView2List")
                            && (position < firstVisibleItem || position > lastVisibleItem)) {
                        // In landscape mFull is true and playback continues. For example, with
                        // position 2 playing and rows 5 to 9 visible in portrait, all players are
                        // released and the rows are redrawn.
                        if (!mFull) {
                            GSYVideoPlayer.releaseAllVideos();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        getData(true);
    }

    private void getData(boolean showDialog) {
        // The dialog is shown only for resets and the first load; load-more and refresh pass
        // false.
        new IClientUtil(baseActivity).setDialog(showDialog).videoSearchList(searchKey, 1, mPageIndex, 9, new ICallback() {
            @Override
            public void dataSuccess(Object data, String decodeData) {
                super.dataSuccess(data, decodeData);
                List<VideoBean> list = IParserUtil.parseArray(data.toString(), VideoBean.class);

                if (null == adapter) {
                    adapter = new VideoAdapter(baseActivity, list);
                    ((VideoAdapter) adapter).setShowMenuListener(showMenuListener);
                    adapterSet(list, adapter);
                } else {
                    adapterNotify(list, adapter);
                }
                if (null != searchDataListener) {
                    // Only an empty first page reports noData; an empty later page keeps hasData
                    // so earlier results stay shown.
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
        getData(false);
    }

    @Override
    protected void onFireRefresh() {
        getData(false);
    }

    @Override
    protected void doURV(UltimateRecyclerView urv) {
        // The returned manager is stored for the scroll listener's visible-range checks.
        linearLayoutManager = configLinearLayoutManager(ultimateRecyclerView);
        addDivider(R.color.bg_app_color, 8f);
    }


    /**
     * Builds a popup from dialog_video_more with a transparent window background. The given
     * coordinates are written into the window's layout params before show, so they take effect
     * when the dialog appears.
     */
    private void showDialog(int x, int y) {
        AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);

        LayoutInflater inflater = baseActivity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_video_more, null);

        builder.setView(layout);

        AlertDialog dialog = builder.create();
        // requestWindowFeature has to come before the dialog is shown, because window features
        // cannot be changed once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.x = x;
        wmlp.y = y;

        dialog.show();
    }

    private VideoAdapter.ShowMenuListener showMenuListener = new VideoAdapter.ShowMenuListener() {
        @Override
        public void show(float x, float y) {
            // The float coordinates are truncated toward zero, so 120.7 becomes 120.
            showDialog((int) x, (int) y);
        }
    };

    /**
     * True while the device is in landscape; the scroll listener then keeps the current player.
     */
    boolean mFull = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Any orientation other than landscape, including portrait and undefined, clears the flag.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;
        } else {
            mFull = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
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
        // Releasing every player on destroy means no video keeps playing after the fragment is
        // gone.
        GSYVideoPlayer.releaseAllVideos();
    }

    /**
     * Static, so a host activity can call it from its back handling without holding this fragment.
     * It returns the player library's backFromWindowFull result.
     */
    public static boolean onBackPressed(Activity baseActivity) {
        return StandardGSYVideoPlayer.backFromWindowFull(baseActivity);
    }
}
