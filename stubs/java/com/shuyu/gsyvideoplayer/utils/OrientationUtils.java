// Stand-in for GSYVideoPlayer's OrientationUtils (not served by the registry): turns the activity between portrait and
// landscape on click or, while enabled and the player rotates automatically, as the device turns.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * Sets the activity to portrait or landscape. A click flips it; while enabled and the player
 * rotates automatically, the device angle decides: 330–30 degrees gives portrait, 60–120 or
 * 240–300 gives landscape.
 */
public class OrientationUtils {
    private final Activity activity;
    private final OrientationEventListener listener;
    private boolean enable = true;
    private boolean landscape;

    public OrientationUtils(Activity activity, final GSYVideoPlayer player) {
        this.activity = activity;
        listener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (!enable || !player.isRotateViewAuto() || rotation == ORIENTATION_UNKNOWN) {
                    return;
                }
                if ((rotation >= 330 || rotation <= 30) && landscape) {
                    setLandscape(false);
                } else if (rotation >= 60 && rotation <= 300 && (rotation <= 120 || rotation >= 240) && !landscape) {
                    setLandscape(true);
                }
            }
        };
        listener.enable();
    }

    private void setLandscape(boolean landscape) {
        this.landscape = landscape;
        activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void resolveByClick() {
        setLandscape(!landscape);
    }

    public void backToProtVideo() {
        if (landscape) {
            setLandscape(false);
        }
    }

    public void releaseListener() {
        listener.disable();
    }
}
