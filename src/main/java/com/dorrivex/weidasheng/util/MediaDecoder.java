package com.dorrivex.weidasheng.util;

/**
 * The pinshi decoder with its sizes and length (ms) as text.
 */
public class MediaDecoder extends com.example.pinshilibrary.util.MediaDecoder {

    public MediaDecoder(String filePath) {
        super(filePath);
    }

    public String getWidth() {
        return String.valueOf(width);
    }

    public String getHeight() {
        return String.valueOf(height);
    }

    public String getVedioFileLength() {
        return String.valueOf(getVideoFileLength());
    }
}
