/*
 * Callbacks registered with native through GarreNo.nativeSetVideoRenderUpdater to report start,
 * frames, progress and end.
 */
package com.garreno;

public interface DVVideoRenderUpdater {
    void renderStart();
    void newFrameWillBeAvailable();
    void renderUpdate(float percent);
    void renderFinish(boolean success);
    void renderCancel();
}
