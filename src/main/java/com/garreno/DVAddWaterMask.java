/*
 * Passes a watermark image and its placement to the shared GarreNo engine, then encodes the movie
 * given at construction into a new output file, optionally mixed with added audio tracks. The
 * constructor loads that movie as the engine's template. run() builds the muxer, creates an audio
 * encoder only if some added track has audio, registers the tracks with the engine, sizes the
 * video encoder from the template and starts rendering into the encoder's input surface. The
 * engine then drives the callbacks below, which drain the encoder, stop the muxer, delete the
 * template and notify the listener. Tracks must be added before run(), which reads the list once.
 */
package com.garreno;

import android.graphics.PointF;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

public class DVAddWaterMask extends DVThread implements DVVideoRenderUpdater {

    private final String waterMaskFilePath;
    /**
     * Anchor, position, scale, rotation and display duration are stored untouched and forwarded as
     * one call to addWaterMask in run().
     */
    private PointF anchor;
    private PointF position;
    private PointF scale;
    private float rotate;//旋转角度
    private int duration; //显示时间
    private DVMediaMuxer mMuxer;

    private DVMediaVideoEncoder mVideoEncoder;
    private DVMediaAudioEncoder mAudioEncoder;
    private String mOutputFile;

    /**
     * Filled by addAudioTrack; run() reads it twice, once to decide whether an audio encoder is
     * needed and once to register each entry with the native template.
     */
    private ArrayList<AudioTrack> mAudioTracks;

    /**
     * Per-track settings kept on the Java side until setupAudioTracks pushes them to the engine.
     * Defaults are start 0, in point 0, duration -1 and volume 1, and unset values are forwarded
     * as they are.
     */
    public class AudioTrack {
        private String mAudioPath;
        float  mStartTime = 0f;
        float  mInPoint = 0f;
        float  mDuration = -1f;
        float  mVolume = 1f;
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

        public void setVolume(float volume)
        {
            mVolume = volume;
        }
    }

    public DVAddWaterMask(String waterMaskFilePath,
                          PointF anchor, PointF position,PointF scale,
                          float rotate,int duration,String moviePath,String outputFilePath) {
        this.waterMaskFilePath = waterMaskFilePath;
        this.anchor = anchor;
        this.position = position;
        this.scale = scale;
        this.rotate = rotate;
        this.duration = duration;
        mOutputFile = outputFilePath;
        // The template is loaded here on the constructing thread, not in run(), so
        // getTemplateWidth and getTemplateHeight can be read later in run().
        GarreNo.sharedInstance().initWatermarkTemplateFromVideoFile(moviePath, this);
        mAudioTracks = new ArrayList<AudioTrack>();
    }

    @Override
    public void run() {
        super.run();
        try {

            GarreNo.sharedInstance().addWaterMask(waterMaskFilePath,anchor,position,scale,rotate,duration);
            mMuxer = new DVMediaMuxer(mOutputFile);

            // At most one audio encoder is built: the loop stops at the first track that reports
            // audio, and if none does mAudioEncoder stays null and null is handed to
            // createTemplateRender.
            if (mAudioTracks.size() > 0 )
            {
                for (AudioTrack audioTrack: mAudioTracks ) {
                    if ( hasAudio(audioTrack) ) {
                        mAudioEncoder = new DVMediaAudioEncoder(mMuxer, null);
                        break;
                    }
                }
            }

            GarreNo.sharedInstance().createTemplateRender(this, mOutputFile, mAudioEncoder);
            setupAudioTracks();
            // The video encoder takes the template's own width and height, so the output keeps the
            // source movie's size.
            mVideoEncoder = new DVMediaVideoEncoder(mMuxer, null, GarreNo.sharedInstance().getTemplateWidth(),
                    GarreNo.sharedInstance().getTemplateHeight());
            // The muxer is prepared only after every encoder is attached, and rendering starts
            // only after that, on the encoder's input surface.
            mMuxer.prepare();
            GarreNo.sharedInstance().startTemplateRender(mVideoEncoder.getSurface());
            }catch (IOException e){
            // Reached when building the muxer or an encoder, or probing a track, fails; no render
            // callbacks follow, so the listener is told about the cancel here.
            e.printStackTrace();
            if (null != listener)
                listener.onCancel(this);
        }
    }
    private boolean hasAudio(AudioTrack audioTrack) throws IOException {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(audioTrack.mAudioPath);
        String haveAudio = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
        mediaMetadataRetriever.release();
        // A missing metadata key gives null and counts as no audio.
        return haveAudio != null && haveAudio.contains("yes");
    }

    private void setupAudioTracks() 
    {
        // Each native setter uses the handle returned for that track, so the four settings stay
        // attached to the right track.
        for (int i = 0; i < mAudioTracks.size(); ++i ) 
        { 
            AudioTrack audioTrack = mAudioTracks.get(i); 
            long track = GarreNo.sharedInstance().nativeTemplateAddAudioTrack(audioTrack.mAudioPath); 
            GarreNo.sharedInstance().nativeTemplateSetAudioTrackStartTime(track, audioTrack.mStartTime);
            GarreNo.sharedInstance().nativeTemplateSetAudioTrackInPoint(track, audioTrack.mInPoint);
            GarreNo.sharedInstance().nativeTemplateSetAudioTrackDuration(track, audioTrack.mDuration);
            GarreNo.sharedInstance().nativeTemplateSetAudioTrackVolume(track, audioTrack.mVolume);
        }
    }

    public void cancel()
    {
        // The encoders and muxer are not touched here.
        GarreNo.sharedInstance().cancelVideoTemplateRender();
    }

    public AudioTrack addAudioTrack(String audioPath) {
        AudioTrack audioTrack = new AudioTrack(audioPath);
        mAudioTracks.add(audioTrack);
        return audioTrack;
    }

    /**
     * AudioTrack does not override equals, so only the same instance returned by addAudioTrack is
     * removed.
     */
    public boolean removeAudioTrack(AudioTrack audioTrack) 
    {
        return mAudioTracks.remove(audioTrack); 
    }

    public AudioTrack getAudioTrackByIndex(int index) 
    {
        return mAudioTracks.get(index);
    }

    public void removeAudioTrackByIndex(int index)
    {
        // An index outside 0..count-1 throws IndexOutOfBoundsException from ArrayList.
        mAudioTracks.remove(index);
    }

    public int getAudioTrackCount()
    {
        return mAudioTracks.size();
    }
    @Override
    public void renderStart() {
        Log.d("percent", "start: ");
        if (null != listener)
            listener.OnStart(this);
    }

    @Override
    public void newFrameWillBeAvailable() {
        // Draining before each new frame moves encoded output into the muxer so the encoder does
        // not fill up; the null check covers calls before run() has built the encoder.
        if (mVideoEncoder != null)
            mVideoEncoder.drain();
    }

    @Override
    public void renderUpdate(float percent) {
        if (null != listener)
            listener.OnProgressChange(this, (int) (percent * 100));
    }

    @Override
    public void renderFinish(boolean success) {
        // End-of-stream is signalled and then drained so the last frames reach the muxer before it
        // is stopped.
        mVideoEncoder.signalEndOfInputStream();
        mVideoEncoder.drain();
        if ( mAudioTracks.size() > 0 )
        {
            if ( mAudioEncoder != null )
                mMuxer.stop();
        }
        mMuxer.stop();
        GarreNo.sharedInstance().deleteVideoTemplate();
        if (null != listener)
            listener.OnFinish(this);
    }

    @Override
    public void renderCancel() {
        mVideoEncoder.signalEndOfInputStream();
        mVideoEncoder.drain();
        if ( mAudioTracks.size() > 0 )
        {
            if ( mAudioEncoder != null )
                mMuxer.stop();
        }
        mMuxer.stop();
        GarreNo.sharedInstance().deleteVideoTemplate();
        if (null != listener)
            listener.onCancel(this);
    }
}
