/*
 * Gives paths under PinShi on external storage, except the save folder under DCIM, and creates
 * each folder when its getter is called. downloadFile streams a URL through one shared
 * OkHttpClient, reporting progress, completion or failure to the listener.
 */
package com.example.pinshilibrary.retrofit;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Folders of the editor, and file downloads. The listener is called on the download thread.
 */
public class DownloadManager {
    /**
     * One client for every download, so OkHttp shares its connection pool and threads across them.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Computed once when the class loads and not created here; downloadFile creates missing parent
     * folders itself.
     */
    public static String musicPath = root() + "/music";

    private static String root() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/PinShi";
    }

    /**
     * The mkdirs result is ignored; an existing folder is fine and the path is returned either
     * way.
     */
    private static String dir(String path) {
        new File(path).mkdirs();
        return path;
    }

    public static String getTempPath() {
        return dir(root() + "/temp");
    }

    /**
     * Creates only the temp folder, not the named entry inside it.
     */
    public static String getTempFilePath(String name) {
        return getTempPath() + File.separator + name;
    }

    public static String getThumbPath() {
        return dir(root() + "/thumb");
    }

    public static String getFontFilePath(String key) {
        return dir(root() + "/font") + File.separator + key + ".ttf";
    }

    public static String getSaveDir() {
        return dir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/PinShi");
    }

    /**
     * Writes to path + ".part" and renames it to path once complete, so path exists only whole.
     */
    public void downloadFile(String url, final String path, final DownloadListener listener) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(path);
                File part = new File(path + ".part");
                try {
                    // An HTTP error status becomes an IOException carrying the code and URL, so it
                    // takes the same cleanup and onFailed path.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + call.request().url());
                    }
                    file.getParentFile().mkdirs();
                    ResponseBody body = response.body();
                    // contentLength is -1 when the server sends no length; it is passed to the
                    // listener unchanged.
                    long total = body.contentLength();
                    long done = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Called after each chunk of up to 8192 bytes with the running total,
                            // e.g. (20000, 8192), then (20000, 16384).
                            listener.onDownloading(total, done);
                        }
                    }
                    if (!part.renameTo(file)) {
                        throw new IOException("cannot write " + path);
                    }
                } catch (IOException e) {
                    // The partial file is removed so a broken download never stays on disk.
                    part.delete();
                    listener.onFailed(e);
                    return;
                } finally {
                    // Closed on every path, before onFinish runs.
                    response.close();
                }
                listener.onFinish(path);
            }
        });
    }

    public interface DownloadListener {
        void onDownloading(long fileSize, long fileSizeDownloaded);

        void onFinish(String path);

        void onFailed(IOException e);
    }
}
