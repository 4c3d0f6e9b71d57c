// Stand-in for the sticker library (com.xiaopo.flying.sticker, not served by the registry): dragging an icon with this
// event zooms and rotates the current sticker about its centre.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class ZoomIconEvent {
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
    }
}
