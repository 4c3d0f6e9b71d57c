/*
 * Runs the promotion center screen, where each of three buttons starts its own flow. The QR code
 * button asks IClientUtil.downloadImg for an image address. downloadQrcode then fetches that
 * address on a background AsyncTask, writes it under MyConstant.WDS_ROOT, registers it with the
 * system gallery and confirms with a dialog back on the main thread. The link button gets the
 * promotion address from IClientUtil.downloadUrl, puts it on the clipboard through copy and
 * confirms with a dialog. The console button only opens RecommendConsoleActivity.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.network.MyConstant;
import com.dorrivex.weidasheng.util.view.ProgressUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class RecommendActivity extends BaseActivity {

    @BindView(R.id.console)
    View console;

    @BindView(R.id.qrcode)
    View qrcode;

    @BindView(R.id.url_copy)
    View url_copy;

    String url;

    @Override
    protected int inflateView() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void onInitView() {
        appBar.setCenter("推广中心");

        qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback casts the reply to a JSONObject, reads its url key and hands that
                // address to downloadQrcode. Only the success callback is overridden in this
                // listener, so failures get no handling here.
                new IClientUtil(baseActivity).downloadImg(new ICallback() {
                    @Override
                    public void dataSuccess(Object object, String message) {
                        super.dataSuccess(object, message);
                        JSONObject json = (JSONObject) object;
                        String url = json.getString("url");
                        downloadQrcode(url);
                    }
                });
            }
        });

        url_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new IClientUtil(baseActivity).downloadUrl(new ICallback() {
                    @Override
                    public void dataSuccess(Object object, String message) {
                        super.dataSuccess(object, message);
                        JSONObject json = (JSONObject) object;
                        String url = json.getString("url");
                        // The text is copied before the dialog is built, so the confirmation
                        // appears only once the clipboard holds the link.
                        copy(url);
                        AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
                        builder.setTitle("操作成功").setMessage("推广专用链接已经复制到剪贴板");
                        // The listener body is empty; the dialog closes on its own when its
                        // positive button is pressed, as AlertDialog buttons do.
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create().show();
                    }
                });
            }
        });

        console.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myActivityUtil.toActivity(RecommendConsoleActivity.class);
            }
        });
    }

    //　复制文字到剪贴板
    public void copy(String str) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Leading and trailing whitespace is trimmed before copying, and str must not be null
        // because trim is called on it.
        cmb.setText(str.trim());
    }

    public void downloadQrcode(String url) {
        // Created on the calling thread so that onPreExecute and onPostExecute, which run on the
        // main thread, can show and dismiss it.
        final ProgressUtil progressUtil = new ProgressUtil(baseActivity);
        new AsyncTask<Void, Void, Void>() {
            // These fields carry state from doInBackground to onPostExecute. saved becomes true
            // only after the whole stream has been copied and both streams closed without an
            // IOException.
            File appDir;
            String fileName;
            File file;
            boolean saved;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (progressUtil != null) {
                    progressUtil.show("正在下载...");
                }
            }

            @Override
            protected Void doInBackground(Void... voids) {
                InputStream is = null;
                OutputStream os = null;
                try {
                    URL aURL = new URL(url);
                    URLConnection conn = aURL.openConnection();
                    conn.setUseCaches(true);   //缓存
                    conn.connect();
                    is = conn.getInputStream();
                    appDir = new File(MyConstant.WDS_ROOT);

                    //下载
                    fileName = "微大圣推广二维码.png";
                    // mkdir creates only the last directory level, so it succeeds only when the
                    // parent of WDS_ROOT already exists.
                    if (!appDir.exists()) {
                        appDir.mkdir();
                    }
                    // Because the file name is fixed, each download overwrites the previous copy
                    // in the same folder.
                    file = new File(appDir, fileName);
                    os = new FileOutputStream(file);
                    // Copies in 1024-byte chunks until read returns -1 at end of stream. Each
                    // write uses bytesRead, so a short last chunk of, say, 300 bytes writes only
                    // those 300.
                    byte buffer[] = new byte[1024];
                    while (true) {
                        int bytesRead = is.read(buffer);
                        if (bytesRead == -1) {
                            break;
                        }
                        os.write(buffer, 0, bytesRead);
                    }
                    is.close();
                    os.flush();
                    os.close();
                    saved = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    // On any IOException the method returns once the finally block has run. It
                    // skips the gallery steps, and saved stays false, so onPostExecute shows no
                    // dialog.
                    return null;
                } finally {
                    // This block releases the streams when an exception left them open; on the
                    // normal path they were already closed above.
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (os != null) {
                            os.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // Inserting into MediaStore adds the image to the gallery. Any exception here
                    // is caught, so the scan broadcast below still runs.
                    MediaStore.Images.Media.insertImage(getContentResolver(),
                            file.getAbsolutePath(), fileName, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                        .parse("file://" + appDir + "/" + fileName)));
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (progressUtil != null) {
                    progressUtil.dismiss();
                }
                // The dialog is shown only when the image was downloaded and saved.
                if (!saved) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
                builder.setTitle("操作成功").setMessage("推广专用二维码已经保存到相册，请在系统相册查看");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
            }
        }.execute();
    }
}
