/*
 * Callback interface that delivers a Bitmap together with a long duration value.
 */
package com.dorrivex.weidasheng.util;

import android.graphics.Bitmap;

public interface OnGetBitmapListener {
    void getBitmap(Bitmap bitmap,long duration);
}
