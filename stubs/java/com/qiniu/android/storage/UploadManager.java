// Stand-in for the Qiniu Android SDK (its UploadManager can't be pointed at the replacement server): put() sends the
// file as a multipart form (token, key, file, plus the options' params) to the replacement server's qiniu/upload on a
// worker thread, reports progress and checks the cancellation signal while sending, and calls the completion handler
// on the main thread. A success is an HTTP 200 whose JSON answer holds the stored "key"; anything else is a failure
// carrying the answer's text.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.dorrivex.weidasheng.util.network.MyConstant;
import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public final class UploadManager {
    // No pooled connections: a cancelled upload leaves its half-written request on the connection.
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().connectionPool(new ConnectionPool(0, 1, TimeUnit.SECONDS)).build();
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Every file goes out as one multipart form in a single attempt with no retry, and an empty
     * file is still posted with its progress jumping straight to 1; the Qiniu SDK uploads large
     * files in chunks, retries failed requests and rejects a zero-size file before sending
     * anything.
     */
    public void put(final String filePath, final String key, final String token, final UpCompletionHandler handler,
                    final UploadOptions options) {
        new Thread() {
            @Override
            public void run() {
                ResponseInfo info;
                JSONObject json = null;
                try {
                    File file = new File(filePath);
                    MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("token", token)
                            .addFormDataPart("key", key);
                    if (options != null && options.params != null) {
                        for (Map.Entry<String, String> param : options.params.entrySet()) {
                            body.addFormDataPart(param.getKey(), param.getValue());
                        }
                    }
                    body.addFormDataPart("file", file.getName(), new FileBody(file, key, options));
                    Request request = new Request.Builder().url(MyConstant.URL + "qiniu/upload").post(body.build()).build();
                    Response response = CLIENT.newCall(request).execute();
                    String text = response.body().string();
                    JSONObject answer = new JSONObject(text);
                    if (response.code() == 200 && answer.has("key")) {
                        info = new ResponseInfo(200, null);
                        json = answer;
                    } else {
                        info = new ResponseInfo(response.code(), text);
                    }
                } catch (CancelledException e) {
                    info = new ResponseInfo(ResponseInfo.CANCELLED, "cancelled by user");
                } catch (Exception e) {
                    info = new ResponseInfo(-1, e.toString());
                }
                final ResponseInfo result = info;
                final JSONObject response = json;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.complete(key, result, response);
                    }
                });
            }
        }.start();
    }

    // An interrupted-IO exception, so OkHttp does not retry the request.
    private static class CancelledException extends InterruptedIOException {
    }

    private class FileBody extends RequestBody {
        private final File file;
        private final String key;
        private final UploadOptions options;

        FileBody(File file, String key, UploadOptions options) {
            this.file = file;
            this.key = key;
            this.options = options;
        }

        @Override
        public MediaType contentType() {
            String type = options != null && options.mimeType != null ? options.mimeType : "application/octet-stream";
            return MediaType.parse(type);
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = file.length(), sent = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            InputStream in = new FileInputStream(file);
            try {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
                        throw new CancelledException();
                    }
                    sink.write(buffer, 0, n);
                    sent += n;
                    final double percent = total == 0 ? 1 : (double) sent / total;
                    if (options != null && options.progressHandler != null && (int) (percent * 100) != lastPercent) {
                        lastPercent = (int) (percent * 100);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                options.progressHandler.progress(key, percent);
                            }
                        });
                    }
                }
            } finally {
                in.close();
            }
        }
    }
}
