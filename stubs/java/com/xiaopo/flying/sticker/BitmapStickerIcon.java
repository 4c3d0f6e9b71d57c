// Stand-in for the sticker library (com.xiaopo.flying.sticker, not served by the registry): an icon drawn on one corner
// of the current sticker; touching it runs its event.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class BitmapStickerIcon {
    // A gravity is a corner: 0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom.
    public static final int RIGHT_BOTTOM = 3;
    final int gravity;
    ZoomIconEvent iconEvent;
    private final Drawable drawable;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void setIconEvent(ZoomIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    float radius() {
        return Math.max(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()) / 2f;
    }

    void draw(Canvas canvas, float x, float y) {
        int r = (int) radius();
        drawable.setBounds((int) x - r, (int) y - r, (int) x + r, (int) y + r);
        drawable.draw(canvas);
    }
}
