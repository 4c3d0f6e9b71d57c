// Stand-in for the media picker library (vn.tungdx.mediapicker, not served by the registry): one picked photo or video.
package vn.tungdx.mediapicker;

import android.content.Context;

import java.io.Serializable;

public class MediaItem implements Serializable {
    private final boolean video;
    private final String path;

    public MediaItem(boolean video, String path) {
        this.video = video;
        this.path = path;
    }

    public boolean isPhoto() {
        return !video;
    }

    public boolean isVideo() {
        return video;
    }

    public String getPathOrigin(Context context) {
        return path;
    }
}
