/*
 * Encodes frames drawn onto an input Surface into an H.264 ("video/avc") stream at a fixed 15
 * frames per second. It extends DVMediaEncoder and shares that class's codec, format, listener and
 * state fields. prepare() must run before getSurface() returns anything: it builds the format,
 * creates and configures the MediaCodec, obtains the input surface and starts the codec. Callers
 * render into that surface, pull output through the inherited drain, and end with
 * signalEndOfInputStream(). Presentation times come from a frame counter, not a clock.
 */
package com.garreno;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;

public class DVMediaVideoEncoder extends DVMediaEncoder {
    private static final boolean DEBUG = true;
    private static final String TAG = "MediaVideoEncoder";
    private static final String MIME_TYPE = "video/avc";
    /**
     * Bits per pixel per frame; calcBitRate multiplies it by the 15 fps rate and the frame area.
     */
    private static final float BPP = 0.250f;


    private Surface mSurface;
    private final int mWidth;
    private final int mHeight;
    private static int[] recognizedFormats = {
            MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
    };
    /**
     * Counts frames handed out by getPTSUs; it starts at 0 in the constructor, and prepare does
     * not reset it.
     */
    private int frameIndex;


    public DVMediaVideoEncoder(final DVMediaMuxer muxer,final DVMediaEncoderListener listener, final int width, final int height) {
        super (muxer, listener);
        mWidth = width;
        mHeight = height;
        frameIndex = 0;
        Log.e(TAG, "MediaVideoEncoder: " );
    }

    public Surface getSurface() {
        return mSurface;
    }

    @Override
    void prepare() throws IOException {
        // Resets the inherited state so a new codec session starts with no track, no end of stream
        // and the muxer not started.
        mTrackIndex = -1;
        mIsEOS = false;
        mMuxerStarted = false;
        Log.e(TAG, "prepare: " );

        mMediaFormat = MediaFormat.createVideoFormat(MIME_TYPE, mWidth, mHeight);
        mMediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        mMediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, calcBitRate());
        // Key frame every 10 seconds; the frame rate of 15 must match the 15 used by calcBitRate
        // and getPTSUs.
        mMediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 10);
        mMediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
        Log.e(TAG, "format: " + mMediaFormat);

        mMediaCodec = MediaCodec.createEncoderByType(MIME_TYPE);
        mMediaCodec.configure(mMediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // MediaCodec allows createInputSurface only between configure and start, so this order is
        // required.
        mSurface = mMediaCodec.createInputSurface();
        mMediaCodec.start();

        if (DEBUG) Log.e(TAG, "prepare finishing");
        // Listener failures are printed and swallowed, so mIsPrepared below is still set.
        if (mListener != null) {
            try {
                mListener.onPrepared(this);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        mIsPrepared = true;
    }

    @Override
    protected void release() {
        if (DEBUG) Log.e(TAG, "release:");
        // The surface is released and cleared before the base class release runs.
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        super.release();
    }

    private int calcBitRate() {
        // Example: 1280x720 gives 0.25 * 15 * 921600 = 3,456,000 bit/s, logged as about 3.30 Mbps
        // after dividing by 1024 twice.
        final int bitrate = (int)(BPP * 15f  * mWidth * mHeight);
        Log.e(TAG, String.format("bitrate=%5.2f[Mbps]", bitrate / 1024f / 1024f));
        return bitrate;
    }

    private static final boolean isRecognizedViewFormat(final int colorFormat) {
        Log.e(TAG, "isRecognizedViewoFormat:colorFormat=" + colorFormat);
        final int n = recognizedFormats != null ? recognizedFormats.length : 0;
        for (int i = 0; i < n; i++) {
            if (recognizedFormats[i] == colorFormat) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void signalEndOfInputStream() {
        // A surface-input encoder cannot queue an end-of-stream buffer, so end of stream is
        // signalled on the codec itself and mIsEOS records it.
        Log.e(TAG, "sending EOS to encoder");
        mMediaCodec.signalEndOfInputStream();
        mIsEOS = true;
    }

    @Override
    protected long getPTSUs() {
        // Each call returns the current frame's time and advances the counter: frames 0, 1 and 15
        // give 0, 66666 and 1000000 microseconds; the long factor keeps the product from
        // overflowing int.
        return (frameIndex++ * 1000000L) / 15L;
    }
}
