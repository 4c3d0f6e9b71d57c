/*
 * Decodes a GIF stream into a Movie and redraws it in a loop, picking the frame from the time
 * elapsed since the first draw. setGifResource resets that start time and asks for new layout and
 * drawing. onMeasure then asks for the GIF's own size, and onDraw keeps scheduling frames while
 * the GIF has a duration.
 */
package com.dorrivex.weidasheng.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

/**
 * Plays an animated GIF from a stream.
 */
public class GifView extends View {
    private Movie movie;
    private long movieStart;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie does not draw on a hardware canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Throws IllegalArgumentException when the stream is not a GIF this runtime can decode.
     */
    public void setGifResource(InputStream is) {
        try {
            movie = Movie.decodeStream(is);
        } catch (LinkageError e) {
            // A runtime without the native GIF decoder.
            movie = null;
        }
        if (movie == null) {
            throw new IllegalArgumentException("GIF not decoded");
        }
        // Zero means not started, so the next onDraw takes its own time as the start.
        movieStart = 0;
        requestLayout();
        invalidate();
    }

    public int getGifWidth() {
        return movie == null ? 0 : movie.width();
    }

    public int getGifHeight() {
        return movie == null ? 0 : movie.height();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // resolveSize keeps the GIF's size unless the parent's spec caps or fixes it.
            setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        int duration = movie.duration();
        // The frame time wraps at the duration, e.g. 2500 ms elapsed in a 1000 ms GIF shows time
        // 500; a zero duration pins it to the first frame.
        movie.setTime(duration == 0 ? 0 : (int) ((now - movieStart) % duration));
        movie.draw(canvas, 0, 0);
        // A zero-duration GIF draws once and schedules no more frames.
        if (duration > 0) {
            postInvalidateOnAnimation();
        }
    }
}
