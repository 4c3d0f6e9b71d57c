/*
 * Decides from the file-name extension alone, ignoring case under a fixed locale, whether a path
 * names a common image format.
 */
package com.example.pinshilibrary.util;

import java.util.Locale;

public class MediaFile {

    public static boolean isImageFileType(String path) {
        String name = path.toLowerCase(Locale.US);
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                || name.endsWith(".gif") || name.endsWith(".bmp") || name.endsWith(".webp");
    }
}
