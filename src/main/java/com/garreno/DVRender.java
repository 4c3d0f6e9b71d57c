/*
 * Renders a video template into an MP4 file through the shared GarreNo native instance, on its own
 * thread. The constructor loads the template; setters send layer, asset, duration and watermark
 * settings straight to native, while audio tracks stay in a Java list until run() sends them.
 * run() builds the muxer, the optional audio encoder, the native render (registering this object
 * as its updater) and the video encoder, then starts native drawing into the encoder's surface.
 * Through the DVVideoRenderUpdater methods, frame notices drain the encoder, progress goes to the
 * listener, and finish or cancel close the encoder and muxer and delete the native template.
 */
package com.garreno;

import android.graphics.PointF;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

public class DVRender extends DVThread implements com.garreno.DVVideoRenderUpdater {

    /**
     * Values passed as animationType to setLayerAnimationType.
     */
    public static final int kStaticAnimationType = 0;
    public static final int kNormalAnimationType = 1;
    public static final int kCornerPinAnimationType = 2;

    private DVMediaVideoEncoder mVideoEncoder;
    private DVMediaAudioEncoder mAudioEncoder;
    private DVMediaMuxer mMuxer;

    /**
     * Tracks collected before run(); only those present when run() reaches setupAudioTracks are
     * sent to native, and a non-empty list is what makes run() create an audio encoder.
     */
    private ArrayList<AudioTrack> mAudioTracks;

    private String mTemplateFolder;
    private String mOutputFile;

    /**
     * Template init happens at once on the shared GarreNo. All renders use that one native
     * instance.
     */
    public DVRender(String templateFolderPath, String outputFilePath) {
        mTemplateFolder = templateFolderPath;
        mOutputFile = outputFilePath;
        com.garreno.GarreNo.sharedInstance().initVideoTemplate(mTemplateFolder);
        mAudioTracks = new ArrayList<>();
    }

    public void startTemplateRender() {
        // DVRender is itself a Thread, but here it is wrapped as the Runnable of a new Thread, so
        // run() executes on that new thread.
        new Thread(this).start();
    }

    @Override
    public void run() {


            // The check ignores case; a wrong extension throws a RuntimeException on the render
            // thread, outside the IOException handler, so the listener is not called.
            if (!mOutputFile.toLowerCase().endsWith(".mp4")) {
                throw new RuntimeException("it is must end whit .mp4");
            }

            try {
                mMuxer = new DVMediaMuxer(mOutputFile);

                // The audio encoder must exist before createTemplateRender, which receives it;
                // with no tracks it stays null.
                if (mAudioTracks.size() > 0) {
                    mAudioEncoder = new DVMediaAudioEncoder(mMuxer, null);
                }

                // This registers this object as the native updater before mVideoEncoder is
                // assigned, which is why newFrameWillBeAvailable tests it for null.
                com.garreno.GarreNo.sharedInstance().createTemplateRender(this, mOutputFile, mAudioEncoder);
                setupAudioTracks();


                // Sized from the template loaded in the constructor.
                mVideoEncoder = new DVMediaVideoEncoder(mMuxer, null,
                        com.garreno.GarreNo.sharedInstance().getTemplateWidth(),
                        com.garreno.GarreNo.sharedInstance().getTemplateHeight());
                mMuxer.prepare();
                // getSurface returns null until the encoder's prepare has created the surface, so
                // it is read only after mMuxer.prepare().
                com.garreno.GarreNo.sharedInstance().startTemplateRender(mVideoEncoder.getSurface());

            } catch (IOException e) {
                e.printStackTrace();
                // Setup failures from I/O are reported as a cancel, not a finish.
                if(listener != null) {
                    listener.onCancel(this);
                }
            }

    }

    /**
     * Set the time of the video
     * @param totalFrames total frame number
     */
    public void setDuration(int totalFrames) {
        com.garreno.GarreNo.sharedInstance().nativeSetTemplateRenderDuration(totalFrames);
    }

    /**
     *  set the layer extra data
     * @param layerIndex layer index
     * @param data extra data
     */
    public void setLayerExtraData(int layerIndex, float[] data) {
        if(data != null) {
            com.garreno.GarreNo.sharedInstance().nativeSetTemplateLayerExtraData(layerIndex, data);
        }
    }

    /**
     *
     * @param layerIndex  layer index
     * @param animationType animation type
     */
    public void setLayerAnimationType(int layerIndex, int animationType) {
        com.garreno.GarreNo.sharedInstance().nativeSetTemplateLayerAnimationType(layerIndex, animationType);
    }

    /**
     * Set the asset folder path
     * @param assetFileFolder asset folder path
     */
    public void fillAssetFileFolder(String assetFileFolder) {
        com.garreno.GarreNo.sharedInstance().nativeFillAssetFileFolder(assetFileFolder);
    }

    /**
     * Set the asset file paths.
     * @param assetFilePaths asset file paths
     */
    public void fillAssetFilePaths(String[] assetFilePaths) {
        com.garreno.GarreNo.sharedInstance().nativeFillAssetFilePaths(assetFilePaths);
    }

    /**
     * Set the alternative asset file paths.
     * @param assetFilePaths alternative asset file paths
     */
    public void fillAlternativeAssetFilePaths(String[] assetFilePaths) {
        com.garreno.GarreNo.sharedInstance().nativeFillAlternativeAssetFilePaths(assetFilePaths);
    }

    /**
     * Set the alternative asset file paths from folders: each file of the template folder is taken
     * under the same name from the alternative folder.
     */
    public void fillTemplateAlternativeLayerPaths(String templateFolderPath, String alternativeFolderPath) {
        // File.list returns null for a missing or unreadable folder; that becomes an empty array,
        // so an empty path list is sent.
        String[] names = new java.io.File(templateFolderPath).list();
        if (names == null) names = new String[0];
        // Sorting makes the order independent of the file system listing: a template folder
        // holding b.png and a.png yields alt/a.png, then alt/b.png.
        java.util.Arrays.sort(names);
        String[] paths = new String[names.length];
        for (int i = 0; i < names.length; i++) paths[i] = new java.io.File(alternativeFolderPath, names[i]).getPath();
        fillAlternativeAssetFilePaths(paths);
    }

    public void cancel() {
        com.garreno.GarreNo.sharedInstance().cancelVideoTemplateRender();
    }

    /**
     *  add water mask image
     * @param WaterMaskFilePath mask file path
     * @param anchor anchor point
     * @param position position point
     * @param scale scale
     * @param rotate rotate
     * @param duration duration
     */
    public void addWaterMask(String WaterMaskFilePath,
                             PointF anchor,
                             PointF position,
                             PointF scale,
                             float rotate,
                             int duration) {

        GarreNo.sharedInstance().addWaterMask(WaterMaskFilePath, anchor, position, scale, rotate, duration);
    }


    /**
     * AudioTrack is an inner class, so it is created here bound to this render; the returned
     * object can still be configured until run() reads it.
     */
    public AudioTrack addAudioTrack(String audioTrackFilePath) {
        AudioTrack audioTrack = new AudioTrack(audioTrackFilePath);
        mAudioTracks.add(audioTrack);
        return audioTrack;
    }

    public boolean removeAudioTrack(AudioTrack audioTrack) {
        // AudioTrack does not override equals, so only the same object is removed; returns false
        // when it is not in the list.
        return mAudioTracks.remove(audioTrack);
    }

    public AudioTrack getAudioTrackByIndex(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to count minus 1.
        return mAudioTracks.get(index);
    }

    public void removeAudioTrackByIndex(int index) {
        mAudioTracks.remove(index);
    }

    public int getAudioTrackCount() {
        return mAudioTracks.size();
    }

    private void setupAudioTracks() {
        for(int i = 0; i < mAudioTracks.size(); ++i) {
            AudioTrack audioTrack = mAudioTracks.get(i);
            // Each track gets a native handle, and all four settings are applied to that handle,
            // with the defaults used when no setter was called.
            long trackId = com.garreno.GarreNo.sharedInstance().nativeTemplateAddAudioTrack(audioTrack.mAudioPath);
            com.garreno.GarreNo.sharedInstance().nativeTemplateSetAudioTrackStartTime(trackId, audioTrack.mStartTime);
            com.garreno.GarreNo.sharedInstance().nativeTemplateSetAudioTrackInPoint(trackId, audioTrack.mInPoint);
            com.garreno.GarreNo.sharedInstance().nativeTemplateSetAudioTrackDuration(trackId, audioTrack.mDuration);
            com.garreno.GarreNo.sharedInstance().nativeTemplateSetAudioTrackVolume(trackId, audioTrack.mVolume);
        }
    }

    public class AudioTrack {
        private String mAudioPath;

        /**
         * Defaults sent to native for any setter left uncalled.
         */
        float mStartTime = 0.0f;
        float mInPoint = 0.0f;
        float mDuration = -1.0f;
        float mVolume = 1.0f;

        public AudioTrack(String audioPath) {
            mAudioPath = audioPath;
        }

        public void setStartTime(float startTime) {
            mStartTime = startTime;
        }

        public void setInPoint(float inPoint) {
            mInPoint = inPoint;
        }

        public void setDuration(float duration) {
            mDuration = duration;
        }

        public void setVolume(float volume) {
            mVolume = volume;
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
        // Drains pending encoder output each time a new frame is announced.
        if (mVideoEncoder != null) {
            mVideoEncoder.drain();
        }
    }

    @Override
    public void renderUpdate(float percent) {
        if(listener != null) {
            // Adds 0.02 before scaling and caps at 100: 0.5 reports 52, and 0.99 reports 100
            // instead of 101.
            listener.OnProgressChange(this, Math.min(100, (int)((percent + 0.02) * 100)));
        }
        // The logged value is not capped, so it can show 101 or 102.
        Log.d("percent", "update: " + (int)((percent + 0.02) * 100));
    }

    @Override
    public void renderFinish(boolean success) {
        // End of stream is signalled first, so the drain that follows can flush the last output
        // before the muxer stops.
        mVideoEncoder.signalEndOfInputStream();
        Log.d("render", ": finish");
        mVideoEncoder.drain();
        // One stop per encoder. This condition checks that mAudioEncoder was created.
        if (mAudioEncoder != null) {
            mMuxer.stop();
        }
        mMuxer.stop();
        // The native template is deleted before the listener hears of the finish.
        com.garreno.GarreNo.sharedInstance().deleteVideoTemplate();
        if(listener != null) {
            listener.OnFinish(this);
        }
    }

    @Override
    public void renderCancel() {
        // Same teardown as renderFinish, ending in onCancel instead of OnFinish.
        mVideoEncoder.signalEndOfInputStream();
        mVideoEncoder.drain();
        if (mAudioEncoder != null) {
            mMuxer.stop();
        }
        mMuxer.stop();
        com.garreno.GarreNo.sharedInstance().deleteVideoTemplate();
        if(listener != null) {
            listener.onCancel(this);
        }
    }

}
