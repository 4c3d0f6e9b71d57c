/*
 * Re-encodes one input video into an output file through the shared GarreNo native formatter,
 * applying a Matrix transform and a time window and optionally keeping the source audio. Setters
 * must be called before start, since run() reads them; a zero width, height or duration means the
 * value comes from the file's metadata. run() builds the muxer, the audio encoder when wanted and
 * present, and a video encoder sized for the rotation, then passes the encoder surface and this
 * object as updater to native and starts it. The DVVideoRenderUpdater callbacks drain the encoder,
 * forward progress and tear everything down at the end.
 */
package com.garreno;

import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import java.io.IOException;

public class DVVideoFormatter extends com.garreno.DVThread implements com.garreno.DVVideoRenderUpdater {

    private DVMediaVideoEncoder mVideoEncoder;
    private DVMediaAudioEncoder mAudioEncoder;
    private DVMediaMuxer mMuxer;
    private Matrix mTransform;
    private int width = 0;
    private int height = 0;
    private String mInputFile;
    private String mOutputFile;
    private boolean mKeepAudio;
    private float mStartTime = 0.0f;
    private float mDuration = 0.0f;


    public DVVideoFormatter(String inputFile, String outputFile, Matrix transform, boolean keepAudio) {
        mInputFile = inputFile;
        mOutputFile = outputFile;
        mKeepAudio = keepAudio;

        // A null transform becomes an identity Matrix, since prepareVideoFormatter reads its
        // values.
        if(transform == null) {
            transform = new Matrix();
        }
        mTransform = transform;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setStartTime(float mStartTime) {
        this.mStartTime = mStartTime;
    }

    public void setDuration(float mDuration) {
        // Any duration below 0.5 seconds throws; the default 0 remains only when this is never
        // called, and then run() derives it from the file.
        if(mDuration < 0.5) {
            throw  new RuntimeException("The mDuration time must be greater than zero");
        }
        this.mDuration = mDuration;
    }

    public void startTemplateDVVideoFormatter() {
        // run() executes on a new Thread that wraps this object as its Runnable.
        new Thread(this).start();
    }

    @Override
    public void run() {
        super.run();
        try {
            mMuxer = new DVMediaMuxer(mOutputFile);
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            retr.setDataSource(mInputFile);
            if(mKeepAudio) {
                String hasAudio = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
                // Audio is kept only when requested and the metadata reports an audio track;
                // otherwise mAudioEncoder stays null and native receives null.
                if(hasAudio != null && hasAudio.contains("yes")) {
                    mAudioEncoder = new DVMediaAudioEncoder(mMuxer, null);
                }
            }

            if(width == 0) {
                String wStr = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                // A missing metadata value makes valueOf throw a runtime exception that the
                // IOException handler below does not catch.
                width = Integer.valueOf(wStr);
            }
            if(height == 0) {
                String hStr = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                height = Integer.valueOf(hStr);
            }

            if(mDuration == 0) {
                String dStr = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // Metadata gives milliseconds: a 12000 ms file with start time 2 gives 12 - 2 = 10
                // seconds.
                mDuration = (Float.valueOf(dStr)) / 1000;
                mDuration -= mStartTime;
            }

            String rotationStr = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            float rotation = Float.valueOf(rotationStr);
            try { retr.release(); } catch (IOException e) { e.printStackTrace(); }

            float needWidth = width, needHeight = height;
            // At 90 or 270 degrees the encoder is sized with width and height swapped, so
            // 1920x1080 becomes 1080x1920, while native still receives the unswapped width and
            // height.
            if(rotation == 90 || rotation == 270) {
                needWidth = height;
                needHeight = width;
            }
            mVideoEncoder = new DVMediaVideoEncoder(mMuxer,null, (int)needWidth, (int)needHeight);
            // mMuxer.prepare comes before getSurface, which returns null until the encoder's
            // prepare has run.
            mMuxer.prepare();
            com.garreno.GarreNo.sharedInstance().prepareVideoFormatter(
                    mVideoEncoder.getSurface(), mAudioEncoder,
                    mInputFile, width, height, mTransform,
                    mStartTime, mDuration, this);
            com.garreno.GarreNo.sharedInstance().startVideoFormatter();
        } catch (IOException e) {
            e.printStackTrace();
            if(listener != null) {
                listener.onCancel(this);
            }
        }

    }

    @Override
    public void renderStart() {
        if(listener != null) {
            listener.OnStart(this);
        }
    }

    @Override
    public void newFrameWillBeAvailable() {
        if (mVideoEncoder != null) {
            mVideoEncoder.drain();
        }
    }

    @Override
    public void renderUpdate(float percent) {
        Log.d("percent", "update: " + percent);
        if(listener != null) {
            // No cap or offset here: 0.5 reports 50, and fractions are truncated toward zero.
            listener.OnProgressChange(this, (int)(percent * 100));
        }
        Log.d("percent", "update: " + percent);
    }

    @Override
    public void renderFinish(boolean success) {
        // On failure the run is torn down as a cancel, and the listener gets onCancel.
        if (!success) {
            renderCancel();
        } else {
            // End of stream and drain come before the muxer stops; the native formatter is deleted
            // before the listener is told.
            mVideoEncoder.signalEndOfInputStream();
            mVideoEncoder.drain();
            mMuxer.stop();
            if(mAudioEncoder != null) {
                mMuxer.stop();
            }
            com.garreno.GarreNo.sharedInstance().finishVideoFormatter();
            if(listener != null) {
                listener.OnFinish(this);
            }
        }
    }

    @Override
    public void renderCancel() {

        // Same teardown as the success path, reported as onCancel.
        mVideoEncoder.signalEndOfInputStream();
        mVideoEncoder.drain();
        mMuxer.stop();
        if(mAudioEncoder != null) {
            mMuxer.stop();
        }
        com.garreno.GarreNo.sharedInstance().finishVideoFormatter();
        if(listener != null) {
            listener.onCancel(this);
        }

    }

}
