/*
 * Lets the user pick a font and a text transparency for a bound TextLayoutView. The seek bar
 * stores transparency as 255 minus the view's alpha. Fonts arrive through two TextTypeFaceAdapter
 * callbacks: a ready Typeface is applied at once, while a FontBean is loaded from a local file
 * named by its key. When that file is missing, it is first downloaded through DownloadManager,
 * with progress shown in an optional CustomProgressDialog. Every change ends with postInvalidate
 * on the host view.
 */
package com.example.pinshilibrary.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import com.example.pinshilibrary.R;
import com.example.pinshilibrary.adapter.TextTypeFaceAdapter;
import com.example.pinshilibrary.retrofit.DownloadManager;
import com.example.pinshilibrary.retrofit.ServiceGenerator;
import com.example.pinshilibrary.retrofit.bean.FontBean;
import com.example.pinshilibrary.util.ScreenUtils;
import com.example.pinshilibrary.view.CustomProgressDialog;
import com.example.pinshilibrary.view.SpacingDecoration;
import com.example.pinshilibrary.view.TextLayoutView;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class TextTypefaceHolder extends BaseTextLayoutHolder implements SeekBar.OnSeekBarChangeListener, TextTypeFaceAdapter.OnClickListener {

    private RecyclerView list_text_typeface;
    private SeekBar seek_bar_text_transparent;

    private TextLayoutView tlv;
    private View view;
    private TextTypeFaceAdapter textTypeFaceAdapter;
    /**
     * Optional and supplied by setProgressDialog; while it is null, downloads run with no progress
     * shown.
     */
    private CustomProgressDialog progressDialog;

    public TextTypefaceHolder(ViewGroup root, Context context) {
        super(root, context);
    }

    @Override
    protected int getResId() {
        return R.layout.holder_text_typeface;
    }

    @Override
    protected void initView() {
        list_text_typeface = (RecyclerView) contentView.findViewById(R.id.list_text_typeface);
        seek_bar_text_transparent = (SeekBar) contentView.findViewById(R.id.seek_bar_text_transparent);
        // Matches the 0..255 alpha range, so every progress value maps to a valid alpha.
        seek_bar_text_transparent.setMax(255);
        seek_bar_text_transparent.setOnSeekBarChangeListener(this);
        list_text_typeface.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list_text_typeface.setHasFixedSize(true);
        textTypeFaceAdapter = new TextTypeFaceAdapter(context);
        textTypeFaceAdapter.setOnItemClickListener(this);
        list_text_typeface.setAdapter(textTypeFaceAdapter);
        list_text_typeface.addItemDecoration(new SpacingDecoration(ScreenUtils.dpToPx(3)));
    }

    /**
     * Example: a view with alpha 255 (opaque) puts the bar at 0, and alpha 55 puts it at 200.
     * setProgress can call onProgressChanged, which writes the same alpha back.
     */
    @Override
    public void bindTextLayoutView(TextLayoutView tlv, View view) {
        this.tlv = tlv;
        this.view = view;
        // The seek bar shows transparency, i.e. the inverse of the text alpha
        seek_bar_text_transparent.setProgress(255 - tlv.getTextAlpha());
    }

    public void setData(List<Typeface> tfs) {
        textTypeFaceAdapter.setTfs(tfs);
    }

    public void setFontBeans(List<FontBean.DataBean> fontBeans) {
        textTypeFaceAdapter.setFontBeans(fontBeans);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (tlv != null) {
            // Progress 200 gives alpha 55; dragging right makes the text more transparent.
            tlv.setTextAlpha(255 - progress);
            if (view != null) {
                view.postInvalidate();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onClick(Typeface typeface) {
        if (tlv != null) {
            tlv.setTitleFont(typeface);
            if (view != null) {
                view.postInvalidate();
            }
        }
    }

    @Override
    public void onClick(FontBean.DataBean fontBean) {
        if (tlv != null) {
            // The local path depends only on the bean's key, so a font downloaded once is loaded
            // from disk on later clicks.
            String path = DownloadManager.getFontFilePath(fontBean.key);
            final File fontFile = new File(path);
            if (fontFile.exists()) {
                tlv.setTitleFont(Typeface.createFromFile(fontFile));
                if (view != null)
                view.postInvalidate();
            } else {
                if (progressDialog != null) {
                    progressDialog.show();
                    progressDialog.showProgress();
                }
                // The server address is ServiceGenerator.baseUrl() followed by "files/" and the
                // bean's url, and the file is saved to the key-based path checked above.
                new DownloadManager().downloadFile(ServiceGenerator.baseUrl() + "files/" + fontBean.url,
                        path,
                        new DownloadManager.DownloadListener() {
                    @Override
                    public void onDownloading(long fileSize, long fileSizeDownloaded) {
                        if (progressDialog != null) {
                            // Example: 512 of 2048 bytes gives 25. If fileSize is 0, the float
                            // division gives infinity or NaN, which the int cast turns into
                            // Integer.MAX_VALUE or 0.
                            progressDialog.setProgress((int) (100.0F * fileSizeDownloaded / fileSize));
                        }
                    }

                    @Override
                    public void onFinish(String path) {
                        if (progressDialog != null) {
                            progressDialog.reset();
                        }
                        // Reads the tlv field when the download finishes, so the font goes to
                        // whichever view is bound at that moment, not the one bound when the
                        // download started.
                        tlv.setTitleFont(Typeface.createFromFile(path));
                        if (view != null)
                        view.postInvalidate();
                    }

                    @Override
                    public void onFailed(IOException e) {
                        if (progressDialog != null) {
                            progressDialog.reset();
                        }
                        // The toast is posted to the main looper, so it can be shown whatever
                        // thread reports the failure.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Has to be called before a download starts for that download's progress to appear in the
     * dialog.
     */
    public void setProgressDialog(CustomProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }
}
