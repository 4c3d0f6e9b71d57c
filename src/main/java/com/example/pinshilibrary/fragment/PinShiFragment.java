/*
 * Runs the tab that switches, by radio button, between a split-screen child fragment and a
 * two-column grid of poster or calendar templates. Choosing a template type clears the grid,
 * requests that type's list and records it in type, which later answers are checked against.
 * Tapping a template opens it straight away if it was unpacked before. Otherwise its zip is
 * downloaded next to the target folder and unpacked, then PosterActivity or CalendarActivity is
 * started on the main thread.
 */
package com.example.pinshilibrary.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.example.pinshilibrary.R;
import com.example.pinshilibrary.activity.CalendarActivity;
import com.example.pinshilibrary.activity.JigsawActivity;
import com.example.pinshilibrary.activity.PosterActivity;
import com.example.pinshilibrary.adapter.PosterAdapter;
import com.example.pinshilibrary.retrofit.DiyService;
import com.example.pinshilibrary.retrofit.DownloadManager;
import com.example.pinshilibrary.retrofit.ServiceGenerator;
import com.example.pinshilibrary.retrofit.bean.DiyListBean;
import com.example.pinshilibrary.util.MD5Util;
import com.example.pinshilibrary.util.PinShiUtils;
import com.example.pinshilibrary.util.ScreenUtils;
import com.example.pinshilibrary.view.CustomProgressDialog;
import com.example.pinshilibrary.view.SpacingDecoration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The 拼视 tab: split-screen templates, the jigsaw editor, and the poster and calendar templates
 * from the server. A poster or calendar template is downloaded as a zip and unpacked once.
 */
public class PinShiFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {
    private View splitScreenContainer;
    private RecyclerView list;
    private PosterAdapter adapter;
    /**
     * Template type now shown; it filters answers to earlier requests and is passed on to choose
     * the editor.
     */
    private String type;

    public static PinShiFragment newInstance() {
        return new PinShiFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pin_shi, container, false);
        splitScreenContainer = root.findViewById(R.id.split_screen_container);
        // After recreation the child fragment manager restores SplitScreenFragment itself; adding
        // it again would stack a second copy.
        if (getChildFragmentManager().findFragmentById(R.id.split_screen_container) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.split_screen_container, SplitScreenFragment.newInstance()).commit();
        }
        int spacing = ScreenUtils.dpToPx(6);
        list = (RecyclerView) root.findViewById(R.id.list_poster);
        list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        list.addItemDecoration(new SpacingDecoration(spacing));
        // The adapter gets the same column count and spacing as the layout manager and decoration.
        adapter = new PosterAdapter(getContext(), 2, spacing);
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new PosterAdapter.OnItemClickListener() {
            @Override
            public void onClick(DiyListBean.DataBean dataBean) {
                open(dataBean, type);
            }
        });
        root.findViewById(R.id.btn_jigsaw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), JigsawActivity.class));
            }
        });
        RadioGroup rg = (RadioGroup) root.findViewById(R.id.rg_pin_shi);
        rg.setOnCheckedChangeListener(this);
        // The listener fires only on later changes, so the button checked at inflation is applied
        // here by hand.
        onCheckedChanged(rg, rg.getCheckedRadioButtonId());
        return root;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id shows the grid; rb_poster loads poster and every other id loads
        // calendar.
        boolean split = checkedId == R.id.rb_split_screen;
        splitScreenContainer.setVisibility(split ? View.VISIBLE : View.GONE);
        list.setVisibility(split ? View.GONE : View.VISIBLE);
        if (!split) {
            loadTemplates(checkedId == R.id.rb_poster ? "poster" : "calendar");
        }
    }

    private void loadTemplates(final String templateType) {
        type = templateType;
        // Cleared right away so the previous type's items do not show while the new list loads.
        adapter.setData(new ArrayList<DiyListBean.DataBean>());
        ServiceGenerator.createDiy(DiyService.class).getTemplateList(templateType, MD5Util.MD5("YOUR_APP_KEY"))
                .enqueue(new Callback<DiyListBean>() {
                    @Override
                    public void onResponse(Call<DiyListBean> call, Response<DiyListBean> response) {
                        DiyListBean body = response.body();
                        // Drops stale answers: pick poster then calendar, and a late poster answer
                        // finds type calendar and is ignored.
                        if (body != null && body.data != null && templateType.equals(type)) {
                            adapter.setData(body.data);
                        }
                    }

                    @Override
                    public void onFailure(Call<DiyListBean> call, Throwable t) {
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void open(DiyListBean.DataBean dataBean, final String templateType) {
        final Activity activity = getActivity();
        // dir is temp/<key>; a config.json inside it marks a template already unpacked, e.g. key
        // spring uses temp/spring.
        final String dir = DownloadManager.getTempFilePath(dataBean.key);
        if (new File(dir, "config.json").exists()) {
            startEditor(activity, templateType, dir);
            return;
        }
        final CustomProgressDialog dialog = new CustomProgressDialog(activity);
        dialog.show();
        dialog.showProgress();
        // The zip is saved beside its folder, e.g. temp/spring.zip, and unpacked into temp/spring.
        new DownloadManager().downloadFile(ServiceGenerator.baseUrl() + "files/" + dataBean.zip, dir + ".zip",
                new DownloadManager.DownloadListener() {
                    @Override
                    public void onDownloading(long fileSize, long fileSizeDownloaded) {
                        if (fileSize > 0) {
                            // Same percentage as the music download: 100 * done / size, skipped
                            // while the size is unknown (-1) or zero.
                            dialog.setProgress((int) (100 * fileSizeDownloaded / fileSize));
                        }
                    }

                    @Override
                    public void onFinish(String path) {
                        dialog.reset();
                        PinShiUtils.unZip(path, dir, new PinShiUtils.OnFinishListener() {
                            @Override
                            public void onFinish(ArrayList<String> paths) {
                                // The editor is started through runOnUiThread because this
                                // listener runs off the main thread after the download.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        startEditor(activity, templateType, dir);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onFailed(IOException e) {
                        dialog.reset();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    /**
     * Only "poster" opens PosterActivity; any other type opens CalendarActivity.
     */
    private static void startEditor(Activity activity, String templateType, String dir) {
        if ("poster".equals(templateType)) {
            PosterActivity.start(activity, dir);
        } else {
            CalendarActivity.start(activity, dir);
        }
    }
}
