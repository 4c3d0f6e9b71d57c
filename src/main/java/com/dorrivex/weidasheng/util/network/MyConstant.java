package com.dorrivex.weidasheng.util.network;

import android.os.Environment;

/**
 * Server addresses and the app's folders. The server base comes from the system property
 * wds.server (with its trailing slash); files are served under its files/ path.
 */
public class MyConstant {
    public static final String URL = System.getProperty("wds.server", "http://127.0.0.1:8080/");
    public static final String RES_URL = URL + "files/";

    /**
     * The app folder, without a trailing separator. The folders below end with one.
     */
    public static final String WDS_ROOT = Environment.getExternalStorageDirectory() + "/wds";
    public static final String WDS_ASSET = WDS_ROOT + "/asset/";
    public static final String WDS_ZIP = WDS_ROOT + "/zip/";
    public static final String WDS_FONT = WDS_ROOT + "/font/";
    public static final String WDS_AUDIO = WDS_ROOT + "/audio/";
    public static final String WDS_VIDEO_DIY = WDS_ROOT + "/video_diy/";
    public static final String WDS_VIDEO_TINY = WDS_ROOT + "/video_tiny/";
    public static final String WDS_VIDEO_TINY_SOURCE = WDS_ROOT + "/video_tiny_source/";
}
