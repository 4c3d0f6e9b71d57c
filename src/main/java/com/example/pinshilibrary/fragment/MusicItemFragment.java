/*
 * Shows a RecyclerView of tracks filled from MusicService with the category id and search text,
 * replacing the whole list on each answer. The search text can arrive through the arguments or
 * through setTitle, possibly before the views exist, so keyword is shared state read by
 * onCreateView. Only the newest request is kept: every load cancels the previous call first.
 * Tapping a track reuses a downloaded file or downloads it while the host activity's dialog shows
 * progress. It then opens the editor on the main thread.
 */
package com.example.pinshilibrary.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.example.pinshilibrary.R;
import com.example.pinshilibrary.activity.SelectMusicActivity;
import com.example.pinshilibrary.adapter.MusicItemAdapter;
import com.example.pinshilibrary.retrofit.DownloadManager;
import com.example.pinshilibrary.retrofit.MusicService;
import com.example.pinshilibrary.retrofit.ServiceGenerator;
import com.example.pinshilibrary.retrofit.bean.MusicListBean;
import com.example.pinshilibrary.util.MD5Util;
import com.example.pinshilibrary.util.ScreenUtils;
import com.example.pinshilibrary.view.SimpleDividerItemDecoration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Music of one category, or the search results for the text given to setTitle. A tapped track is
 * downloaded into DownloadManager.musicPath (its cover into the thumb folder) and handed to
 * SelectMusicActivity for cutting.
 */
public class MusicItemFragment extends Fragment {
    /**
     * Read from the arguments and sent as cate_id on each request.
     */
    private String cateId;
    /**
     * Null on a category page; on a search page it is the current text, where empty means nothing
     * to look up.
     */
    private String keyword;
    private RecyclerView list;
    private MusicItemAdapter adapter;
    /**
     * The newest request, kept so a later load or an emptied search can cancel it before its
     * answer fills the list.
     */
    private Call<MusicListBean> call;

    /**
     * Values go into the arguments so they survive the fragment being recreated.
     */
    public static MusicItemFragment newInstance(String cateId, String keyword) {
        MusicItemFragment fragment = new MusicItemFragment();
        Bundle args = new Bundle();
        args.putString("cate_id", cateId);
        args.putString("keyword", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cateId = getArguments().getString("cate_id");
        // setTitle may have run before onCreate; its text wins over the argument.
        if (keyword == null) {
            keyword = getArguments().getString("keyword");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = (RecyclerView) inflater.inflate(R.layout.fragment_music_item, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.addItemDecoration(new SimpleDividerItemDecoration(getContext(), ScreenUtils.dpToPx(3)));
        adapter = new MusicItemAdapter(getContext());
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new MusicItemAdapter.OnClickListener() {
            @Override
            public void onClick(String videoUrl, String title, String musicId, String thumbUrl) {
                download(videoUrl, title, thumbUrl);
            }
        });
        // Example: a null keyword (category) or "rain" loads at once; an empty search text leaves
        // the list empty until setTitle gets text.
        if (keyword == null || !keyword.isEmpty()) {
            load();
        }
        return list;
    }

    /**
     * Search page: the list follows the search text; an empty text clears it.
     */
    public void setTitle(String title) {
        keyword = title;
        // Before onCreateView there is no adapter; the text kept in keyword is loaded there
        // instead.
        if (adapter == null) {
            return;
        }
        // The pending call is cancelled so its late answer cannot refill the list just cleared.
        if (title.isEmpty()) {
            if (call != null) {
                call.cancel();
            }
            adapter.setData(new ArrayList<MusicListBean.DataBean>());
        } else {
            load();
        }
    }

    private void load() {
        if (call != null) {
            call.cancel();
        }
        // The sign field is the MD5 of a fixed key string; the same scheme is used by the template
        // request.
        call = ServiceGenerator.create(MusicService.class).getMusicList(cateId, keyword, MD5Util.MD5("YOUR_API_KEY"));
        call.enqueue(new Callback<MusicListBean>() {
            @Override
            public void onResponse(Call<MusicListBean> call, Response<MusicListBean> response) {
                // Retrofit gives a null body for an HTTP error status; envelope errors from the
                // converter arrive in onFailure instead.
                if (response.body() != null) {
                    adapter.setData(response.body().data);
                    // The footer is bound once the list has been laid out.
                    if (list.getChildCount() > 0) {
                        adapter.setFooterStateNoMore();
                    }
                }
            }

            @Override
            public void onFailure(Call<MusicListBean> call, Throwable t) {
                // A cancelled call also ends here, so no toast; getContext is null once the
                // fragment is detached.
                if (!call.isCanceled() && getContext() != null) {
                    Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The file name comes from the title, e.g. title Rain gives musicPath/Rain.mp3, so a track
     * downloaded before opens at once without the network.
     */
    private void download(String url, final String title, String thumbUrl) {
        final SelectMusicActivity activity = (SelectMusicActivity) getActivity();
        final String path = DownloadManager.musicPath + File.separator + title + ".mp3";
        if (new File(path).exists()) {
            activity.startMusicEditActivity(path, title);
            return;
        }
        // The cover is fetched without waiting or reporting; e.g. thumbUrl img/a.jpg with title
        // Rain is saved as thumb/Rain_a.jpg.
        if (thumbUrl != null) {
            new DownloadManager().downloadFile(ServiceGenerator.baseUrl() + "files/" + thumbUrl,
                    DownloadManager.getThumbPath() + File.separator + title + "_" + new File(thumbUrl).getName(),
                    new DownloadManager.DownloadListener() {
                        @Override
                        public void onDownloading(long fileSize, long fileSizeDownloaded) {
                        }

                        @Override
                        public void onFinish(String path) {
                        }

                        @Override
                        public void onFailed(IOException e) {
                        }
                    });
        }
        activity.dialog.show();
        activity.dialog.showProgress();
        new DownloadManager().downloadFile(ServiceGenerator.baseUrl() + "files/" + url, path,
                new DownloadManager.DownloadListener() {
                    @Override
                    public void onDownloading(long fileSize, long fileSizeDownloaded) {
                        // Multiplying first keeps the long math exact: 500000 of 2000000 bytes
                        // gives 50000000 / 2000000 = 25; dividing first would give 0. An unknown
                        // length (-1) or zero is skipped.
                        if (fileSize > 0) {
                            activity.dialog.setProgress((int) (100 * fileSizeDownloaded / fileSize));
                        }
                    }

                    @Override
                    public void onFinish(final String path) {
                        // DownloadManager calls this on its download thread, so the activity is
                        // started through runOnUiThread.
                        activity.dialog.reset();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.startMusicEditActivity(path, title);
                            }
                        });
                    }

                    @Override
                    public void onFailed(IOException e) {
                        activity.dialog.reset();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }
}
