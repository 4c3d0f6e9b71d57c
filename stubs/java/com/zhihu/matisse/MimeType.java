// Stand-in for Matisse's MimeType (not served by the registry): the kinds the app picks, by file extension.
package com.zhihu.matisse;

public enum MimeType {
    JPEG(false, "jpg", "jpeg"),
    PNG(false, "png"),
    MP4(true, "mp4");

    final boolean video;
    final String[] extensions;

    MimeType(boolean video, String... extensions) {
        this.video = video;
        this.extensions = extensions;
    }
}
