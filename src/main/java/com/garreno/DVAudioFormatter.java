/*
 * Re-encodes one audio file into an output file through a native formatter, with optional start
 * offset, length, fades and volume. The setters only store values; run() builds the muxer and
 * audio encoder, prepares the muxer, gives this object to the engine as updater, creates the
 * native formatter and pushes only the settings that differ from their defaults before starting
 * it. The engine's finish or cancel callback stops the muxer, deletes the native formatter and
 * notifies the listener. mNativeFormatter stays 0 until run() creates it, so cancel() before that
 * point does nothing.
 */
package com.garreno;

import android.util.Log;

import java.io.IOException;

public class DVAudioFormatter extends DVThread implements DVVideoRenderUpdater{

    private DVMediaAudioEncoder mAudioEncoder;
    private DVMediaMuxer mMuxer;
    private long mNativeFormatter = 0;
    private String mInputFilePath; 
    private String mOutputFilePath; 
    private float mStartTime; 
    private float mDuration; 
    private float mFadeInDuration;
    private float mFadeOutDuration; 
    private float mVolume;

    public DVAudioFormatter(String inputFile, String outputFile) {
        mInputFilePath = inputFile; 
        mOutputFilePath = outputFile; 
        mStartTime = 0f; 
        // -1 marks a length that was never set; run() forwards a length only when it is at least
        // 2.
        mDuration = -1f; 
        mFadeInDuration = 0f; 
        mFadeOutDuration = 0f; 
        mVolume = 1f; 
    }

    public  void setStartTime(float startTime) 
    {
        mStartTime = startTime;
    }

    public  void setDuration(float duration) 
    {
        // Example: 1.5 throws at once, while 2.0 is stored.
        if (duration < 2.0f) { 
            throw new RuntimeException("The duration time must be greater than 2"); 
        }
        mDuration = duration; 
    }

    public void setFadeInDuration(float fadeInDuration)
    {
        mFadeInDuration = fadeInDuration;
    }

    public void setFadeOutDuration(float fadeOutDuration)
    {
        mFadeOutDuration = fadeOutDuration;
    }
    
    public void setVolume(float volume) 
    {
        mVolume = volume; 
    }

    public void cancel()
    {
       if (mNativeFormatter != 0) 
       {
           GarreNo.sharedInstance().nativeCancelAudioFormatter(mNativeFormatter);
       }
    }

    public void run() {
        super.run();
        try {

            mMuxer = new DVMediaMuxer(mOutputFilePath);
            mAudioEncoder = new DVMediaAudioEncoder(mMuxer, null);
            mMuxer.prepare();
            // The updater is set before the formatter is created and started so its callbacks
            // reach this object.
            GarreNo.sharedInstance().nativeSetVideoRenderUpdater(this);
            mNativeFormatter = GarreNo.sharedInstance().nativeCreateAudioFormatter(mAudioEncoder, mInputFilePath);
            // Each setting is sent only when it differs from its default. Volume is sent only
            // within 0 up to but not including 1, so 0.5 is applied, while 1.0 and 1.5 are not
            // sent.
            if (mStartTime > 0) 
                GarreNo.sharedInstance().nativeSetAudioFormatterStartTime(mNativeFormatter, mStartTime); 
            if (mDuration >= 2) 
                GarreNo.sharedInstance().nativeSetAudioFormatterDuration(mNativeFormatter, mDuration); 
            if (mFadeInDuration > 0) 
                GarreNo.sharedInstance().nativeSetAudioFormatterFadeIn(mNativeFormatter, mFadeInDuration); 
            if (mFadeOutDuration > 0) 
                GarreNo.sharedInstance().nativeSetAudioFormatterFadeOut(mNativeFormatter, mFadeOutDuration); 
            if (mVolume < 1 && mVolume >= 0) 
                GarreNo.sharedInstance().nativeSetAudioFormatterVolume(mNativeFormatter, mVolume); 
            GarreNo.sharedInstance().nativeStartAudioFormatter(mNativeFormatter);
            
        } catch (IOException e) {
            e.printStackTrace();
            if (null != listener)
                listener.onCancel(this);
        }
    }

    public void renderStart()
    {
        if (null != listener)
            listener.OnStart(this);
    }

    /**
     * Audio-only output has no video encoder, so there is nothing to drain here.
     */
    public void newFrameWillBeAvailable()
    {
    }

    public void renderUpdate(float percent)
    {
        Log.d("percent", "update: " + percent);
        // Example: 0.73 becomes 73 after scaling and truncation.
        if (null != listener)
            listener.OnProgressChange(this, (int) (percent * 100));
        Log.d("percent", "update: " + percent);
    }

    public void renderFinish(boolean success)
    {
        // When success is false, the run is torn down as a cancel.
        if (success)
        { 
            if (mAudioEncoder != null)
            {
                mMuxer.stop();
            }
            GarreNo.sharedInstance().nativeDeleteAudioFormatter(mNativeFormatter);
            if (null != listener)
                listener.OnFinish(this);
        }
        else
            renderCancel();
    }

    public void renderCancel() 
    {
        // renderFinish(false) also routes here.
        if (mAudioEncoder != null) 
        {
             mMuxer.stop();
        }
        GarreNo.sharedInstance().nativeDeleteAudioFormatter(mNativeFormatter);
        if (null != listener)
            listener.onCancel(this);
    }
}
