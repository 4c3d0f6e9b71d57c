package com.garreno;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Writes the encoders' tracks into one .mp4. It starts once every encoder has added its track, and
 * stop() is called once per encoder: the last call finishes the file and releases the encoders.
 */
public class DVMediaMuxer {
    private static final String TAG = "MediaMuxer";
    /**
     * How long an encoder with output waits for the other encoders' tracks (2 s).
     */
    private static final long START_WAIT_MS = 2000;

    private final MediaMuxer mMediaMuxer;
    private final ArrayList<DVMediaEncoder> mEncoders = new ArrayList<>();
    private int mTrackCount;
    private int mStopCount;
    private boolean mIsStarted;

    public DVMediaMuxer(String outputPath) throws IOException {
        // The output's folder may not exist yet (a small video's name is its server path).
        new File(outputPath).getAbsoluteFile().getParentFile().mkdirs();
        mMediaMuxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    synchronized void addEncoder(DVMediaEncoder encoder) {
        mEncoders.add(encoder);
    }

    /**
     * Prepares every encoder constructed with this muxer, so it comes after all of them.
     */
    public void prepare() throws IOException {
        for (DVMediaEncoder encoder : mEncoders) {
            encoder.prepare();
        }
    }

    synchronized int addTrack(MediaFormat format) {
        if (mIsStarted) {
            throw new IllegalStateException("muxer already started");
        }
        final int trackIndex = mMediaMuxer.addTrack(format);
        Log.e(TAG, "addTrack: trackNum=" + mEncoders.size() + ", trackIx=" + trackIndex + ", format=" + format);
        return trackIndex;
    }

    synchronized boolean start() {
        mTrackCount++;
        if (mTrackCount == mEncoders.size()) {
            mMediaMuxer.start();
            mIsStarted = true;
            notifyAll();
        }
        return mIsStarted;
    }

    synchronized boolean waitStarted() {
        final long end = System.currentTimeMillis() + START_WAIT_MS;
        while (!mIsStarted && mStopCount == 0 && System.currentTimeMillis() < end) {
            try {
                wait(10);
            } catch (final InterruptedException e) {
                break;
            }
        }
        return mIsStarted;
    }

    synchronized void writeSampleData(int trackIndex, ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo) {
        if (mIsStarted) {
            mMediaMuxer.writeSampleData(trackIndex, byteBuf, bufferInfo);
        }
    }

    /**
     * The encoders that are not at end of stream yet are ended and drained before the file is
     * closed.
     */
    public synchronized void stop() {
        mStopCount++;
        if (mStopCount < mEncoders.size()) {
            return;
        }
        for (DVMediaEncoder encoder : mEncoders) {
            if (encoder.mIsPrepared && !encoder.mIsEOS) {
                encoder.signalEndOfInputStream();
                encoder.drain();
            }
            encoder.release();
        }
        if (mIsStarted) {
            mIsStarted = false;
            try {
                mMediaMuxer.stop();
            } catch (final IllegalStateException e) {
                Log.e(TAG, "muxer stop failed", e);
            }
        }
        mMediaMuxer.release();
        Log.e(TAG, "muxer stopped");
    }
}
