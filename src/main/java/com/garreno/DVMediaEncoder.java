package com.garreno;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * One MediaCodec encoder feeding one track of a DVMediaMuxer. The encoder registers itself with
 * the muxer, which prepares it and releases it once every encoder has stopped.
 */
public abstract class DVMediaEncoder {
    private static final String TAG = "MediaEncoder";
    protected static final int TIMEOUT_USEC = 10000;
    /**
     * After end of stream, drain gives up when no output came for this many timeouts (0.5 s).
     */
    private static final int MAX_EOS_WAITS = 50;

    protected final DVMediaMuxer mMuxer;
    protected final DVMediaEncoderListener mListener;
    protected MediaCodec mMediaCodec;
    protected MediaFormat mMediaFormat;
    protected int mTrackIndex = -1;
    protected boolean mIsEOS;
    protected boolean mMuxerStarted;
    protected boolean mIsPrepared;
    private final MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
    private long prevOutputPTSUs;

    public DVMediaEncoder(final DVMediaMuxer muxer, final DVMediaEncoderListener listener) {
        mMuxer = muxer;
        mListener = listener;
        muxer.addEncoder(this);
    }

    abstract void prepare() throws IOException;

    /**
     * Queues an empty input buffer flagged as end of stream. Surface-input encoders override this.
     */
    protected void signalEndOfInputStream() {
        final int index = mMediaCodec.dequeueInputBuffer(TIMEOUT_USEC);
        if (index >= 0) {
            mMediaCodec.queueInputBuffer(index, 0, 0, getPTSUs(), MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        }
        mIsEOS = true;
    }

    /**
     * Moves every available output buffer to the muxer. Before end of stream it returns as soon as
     * the codec has nothing more; after it, it waits for the end-of-stream buffer.
     */
    void drain() {
        if (mMediaCodec == null) {
            return;
        }
        int waits = 0;
        while (true) {
            final int status = mMediaCodec.dequeueOutputBuffer(mBufferInfo, TIMEOUT_USEC);
            if (status == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!mIsEOS || ++waits > MAX_EOS_WAITS) {
                    break;
                }
            } else if (status == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // Comes once, before the first encoded buffer; the muxer starts when every
                // encoder has added its track.
                if (mMuxerStarted) {
                    throw new RuntimeException("format changed twice");
                }
                mTrackIndex = mMuxer.addTrack(mMediaCodec.getOutputFormat());
                mMuxerStarted = mMuxer.start();
            } else if (status >= 0) {
                final ByteBuffer encodedData = mMediaCodec.getOutputBuffer(status);
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // The codec config went to the muxer with the output format.
                    mBufferInfo.size = 0;
                }
                if (mBufferInfo.size != 0 && encodedData != null && mMuxer.waitStarted()) {
                    mBufferInfo.presentationTimeUs = getPTSUs();
                    mMuxer.writeSampleData(mTrackIndex, encodedData, mBufferInfo);
                    prevOutputPTSUs = mBufferInfo.presentationTimeUs;
                }
                mMediaCodec.releaseOutputBuffer(status, false);
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }
            }
        }
    }

    protected void release() {
        Log.e(TAG, "release:");
        if (mMediaCodec != null) {
            try {
                mMediaCodec.stop();
            } catch (final IllegalStateException e) {
                Log.e(TAG, "failed releasing MediaCodec", e);
            }
            mMediaCodec.release();
            mMediaCodec = null;
        }
        mIsPrepared = false;
    }

    /**
     * Microseconds, never below the last written timestamp, as the muxer requires.
     */
    protected long getPTSUs() {
        long result = System.nanoTime() / 1000L;
        if (result < prevOutputPTSUs) {
            result = prevOutputPTSUs;
        }
        return result;
    }
}
