/*
 * Opens a video file with MediaMetadataRetriever and reads its duration, height and width once at
 * construction. It then extracts single frames at millisecond times. release() frees the retriever
 * when the caller is done.
 */
package com.example.pinshilibrary.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import lombok.SneakyThrows;

/**
 * 视频解码器
 **/

public class MediaDecoder {
    private static final String TAG = "MediaDecoder";
    private MediaMetadataRetriever retriever = null;
    private int fileLength = 0;
    public final int height;
    public final int width;

    /**
     * Integer.parseInt throws on null or non-numeric metadata, so a file without a duration or
     * video size fails construction. The catch releases the retriever before rethrowing.
     */
    public MediaDecoder(String filePath) {
        retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String tmp = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            this.fileLength = Integer.parseInt(tmp);
            tmp = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            height = Integer.parseInt(tmp);
            tmp = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            width = Integer.parseInt(tmp);
        } catch (RuntimeException e) {
            release();
            throw e;
        }
    }

    public Bitmap decodeFrame(long currentTime) {
        if (retriever == null)
            return null;

        // currentTime is in milliseconds and getFrameAtTime expects microseconds, so 1500 ms
        // becomes 1,500,000. OPTION_CLOSEST asks for the frame nearest that time rather than the
        // nearest sync frame.
        return retriever.getFrameAtTime(currentTime * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
    }

    public int getVideoFileLength() {
        return this.fileLength;
    }

    @SneakyThrows
    public void release() {
        retriever.release();
    }
}
