/*
 * AAC-LC encoder for mono 16-bit PCM at 44.1 kHz. prepare configures and starts the codec and then
 * marks it ready. After that, each encode call queues one chunk of PCM and drains finished output
 * to the shared muxer through the base class.
 */
package com.garreno;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * AAC encoder whose input is 16-bit mono PCM at 44.1 kHz, handed in by the native side through
 * encode().
 */
public class DVMediaAudioEncoder extends DVMediaEncoder {
    private static final String TAG = "MediaAudioEncoder";
    private static final String MIME_TYPE = "audio/mp4a-latm";
    private static final int SAMPLE_RATE = 44100;
    private static final int BIT_RATE = 64000;

    /**
     * The base constructor registers this encoder with the muxer, and the muxer's prepare later
     * calls prepare here.
     */
    public DVMediaAudioEncoder(final DVMediaMuxer muxer, final DVMediaEncoderListener listener) {
        super(muxer, listener);
    }

    @Override
    void prepare() throws IOException {
        // These fields are reset so that a fresh track gets added and the muxer start is awaited
        // again.
        mTrackIndex = -1;
        mIsEOS = false;
        mMuxerStarted = false;
        mMediaFormat = MediaFormat.createAudioFormat(MIME_TYPE, SAMPLE_RATE, 1);
        mMediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        mMediaFormat.setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_IN_MONO);
        mMediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        Log.e(TAG, "format: " + mMediaFormat);

        mMediaCodec = MediaCodec.createEncoderByType(MIME_TYPE);
        mMediaCodec.configure(mMediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mMediaCodec.start();
        if (mListener != null) {
            try {
                // A failing listener is only logged, so the encoder still becomes ready.
                mListener.onPrepared(this);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        // This flag is set last, so encode ignores input until the codec has started.
        mIsPrepared = true;
    }

    /**
     * Queues length bytes of PCM and drains what the codec has encoded so far.
     */
    public void encode(final byte[] pcm, final int length) {
        if (!mIsPrepared || mIsEOS) {
            return;
        }
        // This waits up to TIMEOUT_USEC for a free input buffer. If none frees up, this chunk is
        // not queued, but pending output is still drained.
        final int index = mMediaCodec.dequeueInputBuffer(TIMEOUT_USEC);
        if (index >= 0) {
            final ByteBuffer input = mMediaCodec.getInputBuffer(index);
            input.clear();
            // length must not exceed the input buffer's capacity, or put throws.
            input.put(pcm, 0, length);
            mMediaCodec.queueInputBuffer(index, 0, length, getPTSUs(), 0);
        }
        drain();
    }
}
