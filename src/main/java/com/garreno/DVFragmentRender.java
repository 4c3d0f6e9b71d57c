/*
 * Builds a video from layers and media sources held in a native fragment render, then encodes it
 * to an .mp4 file. The constructor rounds the output size and creates the native render. Every
 * configuration method forwards to it through the mRender handle, while addSource, addFileToSource
 * and disableSourceAudio also mirror source files and mute flags into mSources. hasAudio reads
 * that mirror to decide whether an audio encoder is needed. run() builds the muxer and encoders
 * and starts the native render with the encoder's surface; the engine's callbacks then drain, stop
 * the muxer and notify the listener, while release() frees the native render separately.
 */
package com.garreno;

import android.media.MediaMetadataRetriever;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DVFragmentRender extends DVThread implements DVVideoRenderUpdater {
    /**
     * Source types accepted by addSource and passed unchanged to the engine.
     */
    public static int kSingleImageSourceType = 0;
    public static int kSingleImageSequenceSourceType = 1;
    public static int kSingleVideoSourceType = 2;
    
    private long mRender; 
    private String mOutputFile; 
    private int mOutputWidth; 
    private int mOutputHeight;
    private String mMusicPath; 
    private DVMediaMuxer mMuxer;
    private DVMediaVideoEncoder mVideoEncoder;
    private DVMediaAudioEncoder mAudioEncoder;
    /**
     * Keyed by the native source handle that addSource returns, mapping each source to its files
     * and mute flag.
     */
    private HashMap<Long,SourceItem> mSources;
    private MediaMetadataRetriever mMediaMetadataRetriever;

    private class SourceItem
    {
        public boolean mMute;
        public ArrayList<String> mFiles; 
        public SourceItem() 
        {
            mMute = false;
            mFiles = new ArrayList<String>(); 
        }
    }

    public DVFragmentRender(String outputFile, int outputWidth, int outputHeight) 
    {
        // round the output size down to a multiple of 16
        outputWidth -= outputWidth % 16;
        // Example: 1080 leaves remainder 8 and becomes 1072, while 720 stays 720.
        outputHeight -= outputHeight % 16;
        mOutputFile = outputFile;
        mOutputWidth = outputWidth;
        mOutputHeight = outputHeight;
        mRender = GarreNo.sharedInstance().nativeCreateFragmentRender(mOutputWidth, mOutputHeight);
        mSources = new HashMap<Long, SourceItem>(); 
    }

    /**
     * The length is counted in frames, not seconds.
     */
    public void setDuration(int durationInFrames) 
    {
        GarreNo.sharedInstance().nativeFragmentSetDuration(mRender, durationInFrames);
    }

    public void setMusic(String musicPath) 
    {
        // Kept locally because hasAudio returns true whenever music is set, even if no source file
        // has audio.
        mMusicPath = musicPath; 
        GarreNo.sharedInstance().nativeFragmentSetMusic(mRender, musicPath);
    }

    public void setBackgroundImage(String filePath) 
    {
        GarreNo.sharedInstance().nativeFragmentSetBackgroundImage(mRender, filePath);  
    }

    public void setCoverImage(String filePath) 
    {
        GarreNo.sharedInstance().nativeFragmentSetCoverImage(mRender, filePath);  
    }

    public void setBackgroundColor(float red, float green, float blue) 
    {
        GarreNo.sharedInstance().nativeFragmentSetBackgroundColor(mRender, red, green, blue);
    }

    public void setDesiredFrameRate(int frameRate) 
    {
        GarreNo.sharedInstance().nativeFragmentSetDesiredFrameRate(mRender, frameRate); 
    }

    public long addLayer() 
    {
        return GarreNo.sharedInstance().nativeFragmentAddLayer(mRender); 
    }

    public long addColorLayer(float red, float green, float blue, float alpha)
    {
        return GarreNo.sharedInstance().nativeFragmentAddColorLayer(mRender, red, green, blue, alpha); 
    }
    
    public long addSource(int sourceType) 
    {
        long source = GarreNo.sharedInstance().nativeFragmentAddSource(mRender, sourceType); 
        // An empty entry is stored so that later addFileToSource and disableSourceAudio calls find
        // this source.
        mSources.put(source, new SourceItem());
        return source;
    }

    public void disableSourceAudio(long source, boolean disable) 
    {
        // A handle not created by addSource has no entry, so only the native call takes effect for
        // it.
        SourceItem sourceItem = mSources.get(source); 
        if (sourceItem != null)
            sourceItem.mMute = disable;
        GarreNo.sharedInstance().nativeFragmentDisableSourceAudio(mRender, source, disable);
    }

    public void setLayerSource(long layer, long source)
    {
        GarreNo.sharedInstance().nativeFragmentSetLayerSource(mRender, layer, source);
    }

    public void setLayerBounds(long layer, int x, int y, int width, int height) 
    {
        GarreNo.sharedInstance().nativeFragmentSetLayerBounds(mRender, layer, x, y, width, height);
    }

    public void setLayerPathCommands(long layer, float[] commands) 
    {
        GarreNo.sharedInstance().nativeFragmentSetLayerPathCommands(mRender, layer, commands);
    }

    public void setLayerBackgroundColor(long layer, float red, float green, float blue, float alpha)
    {
        GarreNo.sharedInstance().nativeFragmentSetLayerBackgroundColor(mRender, layer, red, green, blue, alpha);
    }

    public void setTransform(long layer, float a, float b,
                             float c, float d, float e, float f) {
        // The six coefficients are forwarded to the engine in the order given.
        GarreNo.sharedInstance().nativeFragmentSetTransform(mRender, layer, a, b, c, d, e, f);
    }
    
    public void addFileToSource(long source, String filePath) 
    {
        SourceItem sourceItem = mSources.get(source); 
        if (sourceItem != null) 
            sourceItem.mFiles.add(filePath);
        GarreNo.sharedInstance().nativeFragmentAddFileToSource(mRender, source, filePath);
    }

    public void kill() 
    {
        GarreNo.sharedInstance().nativeFragmentKill(mRender);
    }

    public void release() 
    {
        GarreNo.sharedInstance().nativeReleaseFragmentRender(mRender);
    }

    private boolean fileHasAudio(String filePath)
    {
        // The retriever is released in finally, so it is freed even when setDataSource throws.
        // Errors from release are printed and dropped, while errors from setDataSource still reach
        // the caller.
        mMediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mMediaMetadataRetriever.setDataSource(filePath);
            String haveAudio = mMediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
            return haveAudio != null && haveAudio.contains("yes");
        } finally {
            try {
                mMediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Muted sources are skipped and only files ending in .mp4, .MP4, .mov or .MOV are probed, so a
     * name like .Mp4 is not checked. The first file with audio returns true. Example: one muted
     * source holding a clip with sound and no music gives false.
     */
    private boolean hasAudio()
    {
        for (Map.Entry<Long, SourceItem> entry : mSources.entrySet()) { 
            if (entry.getValue().mMute)
                continue; 
            for(String filePath: entry.getValue().mFiles) { 
                if (filePath.endsWith(".mp4") || filePath.endsWith(".MP4") || filePath.endsWith(".mov") || filePath.endsWith(".MOV"))
                { 
                    if (fileHasAudio(filePath)) 
                        return true; 
                }  
            } 
        } 
        return mMusicPath != null; 
    } 

    public void run()
    {
        // The comparison is on the lowercased name, so .MP4 passes. The throw comes before the
        // try, so no muxer is built and the listener is not notified.
        if (!mOutputFile.toLowerCase().endsWith(".mp4")) {
            throw new RuntimeException("it is must end whit .mp4");
        }

        try {
            mMuxer = new DVMediaMuxer(mOutputFile);
            if (hasAudio()) {
                mAudioEncoder = new DVMediaAudioEncoder(mMuxer, null);
            }

            mVideoEncoder = new DVMediaVideoEncoder(mMuxer, null, mOutputWidth,mOutputHeight);
            mMuxer.prepare();
            // mAudioEncoder is null when hasAudio found nothing, and the engine receives that
            // null.
            GarreNo.sharedInstance().nativeFragmentStart(mRender, mVideoEncoder.getSurface(), mAudioEncoder, this);
        }catch (IOException e) {
            e.printStackTrace();
            if (null != listener)
                listener.onCancel(this);
        }
    }

    public void renderStart() {
        if (null != listener)
            listener.OnStart(this);
    }

    public void newFrameWillBeAvailable() {
        if (mVideoEncoder != null)
            mVideoEncoder.drain();
    }


    public void renderUpdate(float percent)
    {
        if (null != listener)
            listener.OnProgressChange(this, (int) ((percent + 0.02) * 100));
        Log.d("percent", "update: " + (int) ((percent + 0.02) * 100));
    }

    public void renderFinish(boolean isStop) {
        // End-of-stream is signalled, then drained so the last frames reach the muxer before it
        // stops.
        mVideoEncoder.signalEndOfInputStream();
        Log.d("render", ": finish");
        mVideoEncoder.drain();
        if (mAudioEncoder != null) {
            mMuxer.stop();
        }
        mMuxer.stop();
        // mRender is not freed here; release() does that.
        GarreNo.sharedInstance().deleteVideoTemplate();
        if (null != listener)
            listener.OnFinish(this);
    }

    public void renderCancel() {
        // The same teardown as renderFinish, except the listener receives onCancel.
        mVideoEncoder.signalEndOfInputStream();
        mVideoEncoder.drain();
        if (mAudioEncoder != null) {
            mMuxer.stop();
        }
        mMuxer.stop();
        GarreNo.sharedInstance().deleteVideoTemplate();
        if (null != listener)
            listener.onCancel(this);
    }
}
