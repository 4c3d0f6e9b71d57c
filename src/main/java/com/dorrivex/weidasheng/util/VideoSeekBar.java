/*
 * A trimming bar for a local video. setVideoUri reads the length and thumbnail frames on a worker
 * thread and posts each result to the main thread. onDraw lays the frames side by side and dims
 * whatever lies outside the chosen range, and a touch drags the nearer of two handles. startTime
 * and endTime, in ms, hold the selection. The listener gets the selected length while dragging,
 * and finishMove when the finger lifts. Each posted result is checked against the loader field, so
 * destroy, reset or a new setVideoUri drops late results.
 */
package com.dorrivex.weidasheng.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频裁剪条：按帧间隔取缩略图铺满整条，两个滑块选出一段（毫秒），长度不少于0.5秒（DVVideoFormatter的下限）、不超过最大时长
 */
public class VideoSeekBar extends View {

    public interface MoveListener {
        void moving(float cutTotalTime);

        void finishMove();
    }

    /**
     * Filled only on the main thread through post, and read by onDraw.
     */
    private final List<Bitmap> frames = new ArrayList<>();
    private final Paint paint = new Paint();
    private final Rect rect = new Rect();
    private MoveListener moveListener;
    /**
     * The current loader thread; posted runnables compare it by identity to drop stale work.
     */
    private Thread loader;
    private float duration;
    /**
     * Shortest selection, in ms.
     */
    private static final float MIN_DURATION = 500;
    /**
     * Longest selection in ms; Float.MAX_VALUE means no limit.
     */
    private float maxDuration = Float.MAX_VALUE;
    private float startTime, endTime;
    private int dragging; // 0 none, 1 start handle, 2 end handle
    private final float handleWidth;

    public VideoSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels, for example 24 px at density 3.
        handleWidth = 8 * getResources().getDisplayMetrics().density;
    }

    public void reset() {
        destroy();
        // A zero duration makes onTouchEvent ignore touches and timeToX return 0, so the bar stays
        // inert until a new video loads.
        duration = startTime = endTime = 0;
        invalidate();
    }

    /**
     * Reads the length of the local file at path and a frame every frameInterval ms, off the main
     * thread. isLocal is kept for the callers; only local files are passed.
     */
    public void setVideoUri(boolean isLocal, final String path, final float frameInterval) {
        // Stops any earlier loader first, so its late results are discarded.
        destroy();
        loader = new Thread(new Runnable() {
            @Override
            public void run() {
                // Kept so the posted runnables can check they still belong to the current loader.
                final Thread self = Thread.currentThread();
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(path);
                    String len = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // Duration metadata is text in ms. When it is missing, length is 0, the frame
                    // loop does not run, and touches stay ignored.
                    final float length = len == null ? 0 : Float.parseFloat(len);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // A newer load, or destroy, has replaced loader, so this result is
                            // dropped.
                            if (loader != self) {
                                return;
                            }
                            duration = length;
                            startTime = 0;
                            // The first selection starts at 0 and is capped at the maximum; a
                            // 20000 ms video with a 15 s maximum selects 0 to 15000.
                            endTime = Math.min(duration, maxDuration);
                            notifyMoving();
                            invalidate();
                        }
                    });
                    // frameInterval must be above 0 for the loop to end. An interrupt from destroy
                    // stops it early. With length 10000 and interval 1000, frames are taken at 0,
                    // 1000 … 9000, ten in all.
                    for (float t = 0; t < length && !Thread.currentThread().isInterrupted(); t += frameInterval) {
                        // getFrameAtTime takes microseconds, hence × 1000; CLOSEST_SYNC returns
                        // the nearest sync frame instead of an exact one.
                        final Bitmap frame = retriever.getFrameAtTime((long) (t * 1000), MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        if (frame != null) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    if (loader != self) {
                                        return;
                                    }
                                    frames.add(frame);
                                    invalidate();
                                }
                            });
                        }
                    }
                } catch (RuntimeException e) {
                    // Failures from setDataSource, parsing or frame reads end the load; frames
                    // already posted stay shown.
                    MyLog.e("VideoSeekBar: " + e);
                } finally {
                    try {
                        // A failure in release is swallowed so it cannot escape the thread.
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
            }
        });
        loader.start();
    }

    /**
     * @param seconds the longest selection, in seconds (the template's duration)
     */
    public void setMaxVideoDuration(int seconds) {
        // 0 or less lifts the limit; 15 becomes 15000 ms.
        maxDuration = seconds > 0 ? seconds * 1000f : Float.MAX_VALUE;
        // Shortens a selection that is now too long; start 2000 and end 20000 with a 15 s maximum
        // give end 17000. The listener is not told.
        endTime = Math.min(endTime, startTime + maxDuration);
        invalidate();
    }

    public void setMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public float getStartTime() {
        return startTime;
    }

    public float getEndTime() {
        return endTime;
    }

    public void destroy() {
        if (loader != null) {
            loader.interrupt();
            loader = null;
        }
        // Only the frames are cleared; the times stay, which is why reset zeroes them itself.
        frames.clear();
    }

    private float timeToX(float time) {
        // Maps ms to pixels linearly; 5000 ms of 10000 on a 600 px bar gives x 300.
        return duration == 0 ? 0 : time / duration * getWidth();
    }

    private void notifyMoving() {
        if (moveListener != null) {
            moveListener.moving(endTime - startTime);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (!frames.isEmpty()) {
            // Each frame gets an equal slice of the width, whatever its own size, and is scaled
            // into rect.
            float cell = (float) w / frames.size();
            for (int i = 0; i < frames.size(); i++) {
                rect.set((int) (i * cell), 0, (int) ((i + 1) * cell), h);
                canvas.drawBitmap(frames.get(i), null, rect, null);
            }
        } else {
            canvas.drawColor(Color.DKGRAY);
        }
        float startX = timeToX(startTime), endX = timeToX(endTime);
        // Translucent black (alpha 0x99) covers the parts outside the selection.
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, startX, h, paint);
        canvas.drawRect(endX, 0, w, h, paint);
        paint.setColor(Color.YELLOW);
        // The start handle sits just right of startX and the end handle just left of endX, so both
        // stay inside the range.
        canvas.drawRect(startX, 0, startX + handleWidth, h, paint);
        canvas.drawRect(endX - handleWidth, 0, endX, h, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (duration == 0) {
            // The event is not consumed when no video is loaded, so it goes to the parent.
            return false;
        }
        // The touch x is turned into ms and clamped to 0..duration.
        float time = Math.max(0, Math.min(duration, event.getX() / getWidth() * duration));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Picks the nearer handle, and a tie goes to start; with start 0 and end 8000, a
                // touch at 3000 drags start.
                dragging = Math.abs(time - startTime) <= Math.abs(time - endTime) ? 1 : 2;
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 1) {
                    // Start stays at least 500 ms before end and no more than maxDuration before
                    // it; with end 8000, a 5000 ms maximum and the finger at 1000, start becomes
                    // 3000.
                    startTime = Math.max(Math.min(time, endTime - MIN_DURATION), endTime - maxDuration);
                } else if (dragging == 2) {
                    // The same rule from the other side; with start 2000, a 5000 ms maximum and
                    // the finger at 9000, end becomes 7000.
                    endTime = Math.min(Math.max(time, startTime + MIN_DURATION), startTime + maxDuration);
                }
                // The listener hears every move, even when a clamp left the length unchanged.
                notifyMoving();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared so that moves after a cancel change neither handle.
                dragging = 0;
                if (moveListener != null) {
                    moveListener.finishMove();
                }
                break;
        }
        return true;
    }
}
