package com.example.pinshilibrary.util;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Adds saved files to the media store so they show up in the gallery.
 */
public class MediaScanner {
    private Context context;

    public MediaScanner(Context context) {
        this.context = context.getApplicationContext();
    }

    public void scanFiles(String[] paths, String[] mimeTypes) {
        MediaScannerConnection.scanFile(context, paths, mimeTypes, null);
    }
}
