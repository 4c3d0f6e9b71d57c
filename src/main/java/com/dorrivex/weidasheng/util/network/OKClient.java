/*
 * Sends form POSTs and file downloads over one shared OkHttpClient and returns every result on the
 * main thread through a Handler. post turns the parameter map into a form body and adds the
 * signed-in user's id and token. It can show a progress dialog, then reads the JSON reply to
 * choose dataSuccess, dataFailure or onFailure. The download methods pick a target file and a
 * result string, then share one path. That path wraps the body to report percent progress, streams
 * the bytes to disk and reports to an IDownloadListener. An instance's settings apply to each
 * later post made on it.
 */
package com.dorrivex.weidasheng.util.network;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.bean.DIYBean;
import com.dorrivex.weidasheng.bean.FontBean;
import com.dorrivex.weidasheng.bean.UserBean;
import com.dorrivex.weidasheng.util.MyLog;
import com.dorrivex.weidasheng.util.Util;
import com.dorrivex.weidasheng.util.view.ProgressUtil;
import com.dorrivex.weidasheng.util.view.okprogress.ProgressMyResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form POSTs to MyConstant.URL + path. The server answers {"code", "msg", "data"}: code 1 goes to
 * ICallback.dataSuccess(data, msg), any other code to dataFailure(msg), no answer to onFailure.
 * Every callback runs on the main thread.
 */
public class OKClient {
    /**
     * One client for all instances, so connections and threads are shared; downloads derive their
     * clients from it with newBuilder.
     */
    private static final OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Bound to the main looper; every callback to callers goes through it.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Used for the progress dialog and for failure toasts.
     */
    private Context context;
    private boolean isDialog = true;
    private boolean isToast = true;

    public OKClient(Context context) {
        this.context = context;
    }

    /**
     * Show a loading dialog while the request runs (default on).
     */
    public void setDialog(boolean isDialog) {
        this.isDialog = isDialog;
    }

    /**
     * Toast the message of a failure (default on).
     */
    public void setToast(boolean isToast) {
        this.isToast = isToast;
    }

    public void post(String path, Map<String, Object> params, ICallback iCallback) {
        // Uses the instance's current dialog and toast settings.
        post(path, params, iCallback, isDialog, isToast);
    }

    /**
     * The automatic version check: no dialog, and a failure (no update) is not toasted.
     */
    public void postVersion(String path, Map<String, Object> params, ICallback iCallback) {
        post(path, params, iCallback, false, false);
    }

    private void post(String path, Map<String, Object> params, final ICallback iCallback, boolean dialog, boolean toast) {
        FormBody.Builder body = new FormBody.Builder();
        // Null values are left out, and a List becomes repeated key[] fields; ids = [3, 5] sends
        // ids[]=3 and ids[]=5.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof List) {
                for (Object item : (List<?>) value) {
                    body.add(entry.getKey() + "[]", String.valueOf(item));
                }
            } else if (value != null) {
                body.add(entry.getKey(), value.toString());
            }
        }
        // The signed-in user goes with every request, unless the caller sends its own.
        UserBean user = MyApp.mSP == null ? null : MyApp.mSP.getUserBean();
        if (user != null) {
            // containsKey means a caller's entry stops the automatic one, even when its value is
            // null and so was not sent.
            if (!params.containsKey("user_id")) body.add("user_id", String.valueOf(user.user_id));
            if (!params.containsKey("token")) body.add("token", String.valueOf(user.token));
        }
        // path is appended as is; with URL ending in a slash, "user/login" gives URL +
        // "user/login".
        Request request = new Request.Builder().url(MyConstant.URL + path).post(body.build()).build();
        MyLog.i("post " + path);

        // Set before the request goes out so ICallback's default failure handlers know where and
        // whether to toast; if one callback object is reused, the latest post's settings win.
        iCallback.toastContext = context;
        iCallback.isToast = toast;
        // A context that is not an Activity never gets a dialog.
        final ProgressUtil progressUtil = dialog && context instanceof Activity ? new ProgressUtil(context) : null;
        if (progressUtil != null) {
            progressUtil.show();
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                // This runs on an OkHttp thread, so dismissing the dialog and calling back are
                // posted to the main thread.
                MyLog.e("post failed " + call.request().url() + " " + e);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressUtil != null) {
                            progressUtil.dismiss();
                        }
                        iCallback.onFailure(call);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                final JSONObject json;
                try {
                    // string() reads the whole reply; a reply that is not JSON throws and is
                    // handled like a network failure.
                    json = JSON.parseObject(response.body().string());
                } catch (RuntimeException e) {
                    onFailure(call, new IOException(e));
                    return;
                }
                // A null parse result is also treated as a network failure.
                if (json == null) {
                    onFailure(call, new IOException("empty response"));
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressUtil != null) {
                            progressUtil.dismiss();
                        }
                        // getIntValue gives 0 when code is missing, so only an explicit 1
                        // succeeds; {"code":0,"msg":"x"} calls dataFailure("x").
                        if (json.getIntValue("code") == 1) {
                            iCallback.dataSuccess(json.get("data"), json.getString("msg"));
                        } else {
                            iCallback.dataFailure(json.getString("msg"));
                        }
                    }
                });
            }
        });
    }

    /**
     * Saves to WDS_ZIP + zipName + ".zip" and reports zipName.
     */
    public void downloadZip(String url, String zipName, IDownloadListener listener) {
        // The listener receives zipName, not the file path.
        download(url, new File(MyConstant.WDS_ZIP + zipName + ".zip"), zipName, listener);
    }

    /**
     * Saves the bean's audio under WDS_AUDIO and reports the local path.
     */
    public void downloadAudio(DIYBean.AudioBean audioBean, IDownloadListener listener) {
        // The file name is the last segment of the audio url; "a/b.mp3" is saved as WDS_AUDIO +
        // "b.mp3".
        File file = new File(MyConstant.WDS_AUDIO + Util.getFileName(audioBean.audio));
        download(audioBean.audio, file, file.getPath(), listener);
    }

    /**
     * Saves to WDS_FONT + key + ".ttf" and reports the local path.
     */
    public void downloadFont(FontBean fontBean, IDownloadListener listener) {
        if (fontBean == null) {
            // A missing bean fails at once, on the caller's thread rather than through the
            // handler.
            listener.downloadFail();
            return;
        }
        File file = new File(MyConstant.WDS_FONT + fontBean.key + ".ttf");
        download(fontBean.url, file, file.getPath(), listener);
    }

    /**
     * Saves to WDS_VIDEO_TINY_SOURCE + url and reports url, so that path is where callers find it.
     */
    public void downloadVideo(String url, IDownloadListener listener) {
        // The url itself becomes a path under the source folder, so slashes in it make subfolders,
        // which download creates with mkdirs.
        download(url, new File(MyConstant.WDS_VIDEO_TINY_SOURCE + url), url, listener);
    }

    /**
     * A url without a scheme is relative to MyConstant.RES_URL. Progress goes out as a percentage
     * of 100; a failed download leaves no file.
     */
    private void download(String url, final File file, final String result, final IDownloadListener listener) {
        final ProgressMyResponseBody.ProgressListener progressListener = new ProgressMyResponseBody.ProgressListener() {
            // The last percent sent, so the listener is posted only when the whole-number percent
            // changes.
            int lastPercent = -1;

            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                // Integer percent; 512 KB read of 2048 KB gives 25, and an unknown length (-1)
                // reports 0 throughout.
                final int percent = contentLength > 0 ? (int) (bytesRead * 100 / contentLength) : 0;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.update(percent, 100);
                        }
                    });
                }
            }
        };
        // A separate client is built for each download, with its own progress listener; the
        // network interceptor wraps each response body in the progress-reporting body.
        OkHttpClient client = okHttpClient.newBuilder().addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                return response.newBuilder().body(new ProgressMyResponseBody(response.body(), progressListener)).build();
            }
        }).build();
        // "x.zip" becomes RES_URL + "x.zip"; an http or https url is used unchanged.
        String address = url.startsWith("http://") || url.startsWith("https://") ? url : MyConstant.RES_URL + url;
        MyLog.i("download " + address + " -> " + file);
        client.newCall(new Request.Builder().url(address).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.e("download failed " + call.request().url() + " " + e);
                // Deletes any partial file before reporting failure.
                file.delete();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.downloadFail();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // A non-2xx answer is closed and reported with its status code, and nothing is
                    // written to the file.
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // The mkdirs result is not checked; if the folder cannot be made, opening the file
                // throws, and the catch below handles it.
                file.getParentFile().mkdirs();
                // Both streams close on exit; reading through the wrapped body is what drives the
                // progress updates.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                } catch (IOException e) {
                    // A read or write error takes the same failure path, which deletes the partial
                    // file.
                    onFailure(call, e);
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // result is the name or path chosen by the public method, which is not
                        // always the file path.
                        listener.downloadSuccess(result);
                    }
                });
            }
        });
    }

    public interface IDownloadListener {
        void downloadSuccess(String nameOrPath);

        void update(int percent, int total);

        void downloadFail();
    }
}
