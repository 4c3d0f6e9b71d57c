// Stand-in for Matisse's SelectionCreator (not served by the registry): only the members the app calls. Capture,
// counting, thumbnail scale and image engine only change the look of the real picker; the stand-in's plain list
// ignores them.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public class SelectionCreator {
    private final Matisse matisse;
    private final ArrayList<String> imageExtensions = new ArrayList<>();
    private final ArrayList<String> videoExtensions = new ArrayList<>();
    private final boolean mediaTypeExclusive;
    private int maxSelectable = 1;
    private int themeId;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        this.matisse = matisse;
        this.mediaTypeExclusive = mediaTypeExclusive;
        for (MimeType type : mimeTypes) {
            Collections.addAll(type.video ? videoExtensions : imageExtensions, type.extensions);
        }
    }

    public SelectionCreator theme(int themeId) {
        this.themeId = themeId;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy strategy) {
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    /**
     * Unlike Matisse, whose maxSelectable throws IllegalArgumentException for a value below one,
     * this stub stores any value without a check.
     */
    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(GlideEngine engine) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(matisse.activity, MatisseActivity.class);
        intent.putStringArrayListExtra(MatisseActivity.EXTRA_IMAGE_EXTENSIONS, imageExtensions);
        intent.putStringArrayListExtra(MatisseActivity.EXTRA_VIDEO_EXTENSIONS, videoExtensions);
        intent.putExtra(MatisseActivity.EXTRA_THEME, themeId);
        intent.putExtra(MatisseActivity.EXTRA_MAX, maxSelectable);
        intent.putExtra(MatisseActivity.EXTRA_EXCLUSIVE, mediaTypeExclusive);
        matisse.activity.startActivityForResult(intent, requestCode);
    }
}
