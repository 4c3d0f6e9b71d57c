// Stand-in for the media picker library (vn.tungdx.mediapicker, not served by the registry): what may be picked.
// The stand-in neither crops nor records, so the crop and record-warning options are accepted and change nothing.
package vn.tungdx.mediapicker;

import java.io.Serializable;

public class MediaOptions implements Serializable {
    public final boolean canSelectVideo;
    public final int maxVideoDuration;

    private MediaOptions(Builder builder) {
        canSelectVideo = builder.canSelectVideo;
        maxVideoDuration = builder.maxVideoDuration;
    }

    public static class Builder {
        private boolean canSelectVideo;
        private int maxVideoDuration = Integer.MAX_VALUE;

        public Builder setIsCropped(boolean cropped) {
            return this;
        }

        public Builder setFixAspectRatio(boolean fix) {
            return this;
        }

        public Builder canSelectBothPhotoVideo() {
            canSelectVideo = true;
            return this;
        }

        public Builder setMaxVideoDuration(int maxVideoDuration) {
            this.maxVideoDuration = maxVideoDuration;
            return this;
        }

        public Builder setShowWarningBeforeRecordVideo(boolean show) {
            return this;
        }

        public MediaOptions build() {
            return new MediaOptions(this);
        }
    }
}
