/*
 * Downloads a file over HTTP with OkHttp into a named file in the given directory, and records the
 * file name through MyApp.mSP.setLoginBgName once the whole body has been written. downLoadFile
 * removes any existing file of that name, then queues the request and returns at once. The
 * callback runs later, off the calling thread, streams the body to disk in 2048-byte chunks, and
 * deletes the file if reading, writing or closing throws.
 */
package com.dorrivex.weidasheng.util;

import android.util.Log;

import com.dorrivex.weidasheng.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownLoad {

    /**
     * @param fileUrl     文件url
     * @param destFileDir 存储目标目录
     * @param fileName    存储文件名称
     */
    public static void downLoadFile(String fileUrl, String destFileDir, final String fileName) {
        //创建okhttpClient对象
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final File file = new File(destFileDir, fileName);

        // The old file at the target path is removed before the request is queued, so a failed
        // download leaves no stale file behind.
        if (file.exists()) {
            file.delete();
        }

        //创建一个Request
        Request request = new Request.Builder().url(fileUrl).build();

        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("error", "下载失败—-" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];//缓存大小
                int len;
                FileOutputStream fos = null;
                try {
                    // A reply outside the 2xx range closes the body and returns before the output
                    // file is created, so no name is recorded.
                    if (!response.isSuccessful()) {
                        Log.e("error", "下载失败" + response.code());
                        response.body().close();
                        return;
                    }
                    long total = response.body().contentLength();
                    Log.i("下载文件大小：", "total------>" + total);
                    long current = 0;
                    is = response.body().byteStream();
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        current += len;
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    // Reached only after every chunk has been written and flushed without an
                    // exception.
                    MyApp.mSP.setLoginBgName(fileName);
                } catch (IOException e) {
                    if (file.exists()) {
                        file.delete();
                    }
                    Log.e("error", "下载失败" + e.toString());
                } finally {
                    // Both streams are closed on every path, success or failure; an error while
                    // closing also deletes the file.
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        if (file.exists()) {
                            file.delete();
                        }
                        Log.e("error", e.toString());
                    }
                }
            }
        });
    }
}
