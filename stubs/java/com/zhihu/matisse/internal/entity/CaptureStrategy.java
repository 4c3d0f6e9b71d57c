// Stand-in for Matisse's CaptureStrategy (not served by the registry): only the constructor the app calls. The
// stand-in picker has no camera, so nothing is captured.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
