/*
 * Holds the content behind one layer or polygon: a single image or video file with its bitmap, a
 * list of picture files with bitmaps, or a text view turned into bitmap snapshots. The constructor
 * that is chosen fixes the asset type, and the mutators check that type before touching the fields
 * it owns. The static pickers open the Matisse chooser, whose result returns to the activity under
 * one of the four request codes. Cover images, audio checks and output preparation branch on the
 * same type, and a mute flag is kept beside them for video.
 */
package com.example.pinshilibrary.model;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.example.pinshilibrary.retrofit.DownloadManager;
import com.example.pinshilibrary.view.TextLayoutView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.R;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

public class PinTuAssetModel {

    /**
     * These request codes let the activity's result handler tell which picker returned, so the
     * four values must stay distinct.
     */
    public static final int REQUEST_FOR_SINGLE_MEDIA = 492;
    public static final int REQUEST_FOR_MULTIPLE_MEDIA = 942;
    public static final int REQUEST_FOR_SINGLE_PICTURE = 346;
    public static final int REQUEST_FOR_MULTIPLE_PICTURE = 294;
    public enum PinTuAssetType {
        TEXT_ASSET, SINGLE_MEDIA_ASSET, PICTURE_SLIDE_ASSET
    }

    private boolean mute = false;

    private PinTuAssetType assetType;
    public String file;
    public List<String> files;
    private Bitmap bitmap;
    /**
     * Starts as an empty list so the text path can clear it and add snapshots; the slide
     * constructor replaces it with the caller's list.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    private TextLayoutView textLayoutView;
    /**
     * Last size given to updateAssetWithDisplaySize; both start at zero, so the first non-zero
     * size always triggers a re-layout.
     */
    private int lastWidth;
    private int lastHeight;

    public PinTuAssetModel(String file, Bitmap bitmap) {
        this.file = file;
        this.bitmap = bitmap;
        assetType = PinTuAssetType.SINGLE_MEDIA_ASSET;
    }

    public PinTuAssetModel(List<String> files, List<Bitmap> bitmaps) {
        this.files = files;
        this.bitmaps = bitmaps;
        assetType = PinTuAssetType.PICTURE_SLIDE_ASSET;
    }

    public PinTuAssetModel(TextLayoutView textLayoutView) {
        this.textLayoutView = textLayoutView;
        assetType = PinTuAssetType.TEXT_ASSET;
    }

    /**
     * Allows one JPEG, PNG or MP4 and camera capture stored through a FileProvider authority; the
     * pick returns under REQUEST_FOR_SINGLE_MEDIA.
     */
    public static void pickSingleMediaAsset(Activity activity) {
        Matisse.from(activity)
                .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.MP4), false)
                .theme(R.style.Matisse_Dracula)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.pinshi.fileprovider"))
                .maxSelectable(1)
                .thumbnailScale(0.7f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_FOR_SINGLE_MEDIA);
    }

    /**
     * Same filters as the single picker, but the selection is numbered and capped at numOfMax
     * items.
     */
    public static void pickMultipleMediaAsset(Activity activity, int numOfMax) {
        Matisse.from(activity)
                .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.MP4), false)
                .theme(R.style.Matisse_Dracula)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.pinshi.fileprovider"))
                .countable(true)
                .maxSelectable(numOfMax)
                .thumbnailScale(0.7f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_FOR_MULTIPLE_MEDIA);
    }

    /**
     * Pictures only; this picker passes true as the second choose argument, while the other
     * pickers pass false.
     */
    public static void pickSinglePictureAsset(Activity activity) {
        Matisse.from(activity)
                .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG), true)
                .theme(R.style.Matisse_Dracula)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.pinshi.fileprovider"))
                .maxSelectable(1)
                .thumbnailScale(0.7f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_FOR_SINGLE_PICTURE);
    }

    /**
     * Unlike the other pickers, this one offers no camera capture.
     */
    public static void pickMultiplePictureAsset(Activity activity, int numOfMax) {
        Matisse.from(activity)
                .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG), false)
                .theme(R.style.Matisse_Dracula)
                .countable(true)
                .maxSelectable(numOfMax)
                .thumbnailScale(0.7f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_FOR_MULTIPLE_PICTURE);
    }

    public PinTuAssetType getAssetType() {
        return assetType;
    }

    public void addFile(String path, Bitmap bitmap) {

        // A single-media asset takes a file only while it has no bitmap, so later adds are ignored
        // and replaceFile must be used instead; text assets ignore both branches.
        if (assetType == PinTuAssetType.SINGLE_MEDIA_ASSET && this.bitmap == null) {
            file = path;
            this.bitmap = bitmap;
        } else if (assetType == PinTuAssetType.PICTURE_SLIDE_ASSET) {
            files.add(path);
            bitmaps.add(bitmap);
        }
    }

    public void replaceFile(String path, Bitmap bitmap, int atIndex) {

        if (assetType == PinTuAssetType.SINGLE_MEDIA_ASSET) {
            file = path;
            this.bitmap = bitmap;
        } else if (assetType == PinTuAssetType.PICTURE_SLIDE_ASSET && bitmaps.size() > atIndex) {
            files.set(atIndex, path);
            bitmaps.set(atIndex, bitmap);
        }
    }

    public void setTextLayoutView(TextLayoutView textLayoutView){
        // Has no effect on image or slide assets, because they are not TEXT_ASSET.
        if (assetType == PinTuAssetType.TEXT_ASSET) {
            this.textLayoutView = textLayoutView;
        }
    }

    public TextLayoutView getTextLayoutView(){
        return textLayoutView;
    }

    public boolean hasContent() {
        if (assetType == PinTuAssetType.SINGLE_MEDIA_ASSET) {
            return bitmap != null;
        } else if (assetType == PinTuAssetType.TEXT_ASSET) {
            return textLayoutView != null;
        } else if (assetType == PinTuAssetType.PICTURE_SLIDE_ASSET) {
            // A slide asset counts as having content whenever its list exists, even when the list
            // is empty.
            return bitmaps != null;
        }

        return false;
    }

    public Bitmap getCoverImage() {

        Bitmap coverImage = null;
        switch (assetType) {
            case TEXT_ASSET:
                // Text assets render a fresh snapshot from the view on every call instead of
                // reading the cached bitmaps; the other types return null when no bitmap is
                // loaded, which callers such as FreeEditLayerModel cannot handle.
                coverImage = textLayoutView.snapView();
                break;
            case SINGLE_MEDIA_ASSET:
                if (bitmap != null) {
                    coverImage = bitmap;
                }
                break;
            case PICTURE_SLIDE_ASSET:
                if (bitmaps.size() > 0) {
                    coverImage = bitmaps.get(0);
                }
                break;
        }
        return coverImage;
    }

    public void updateAssetWithDisplaySize(int width, int height) {
        if (textLayoutView != null) {

            // Re-layout and re-snapshot only when the size differs from the last one, after which
            // the bitmaps list holds exactly that one snapshot.
            if (lastWidth != width || lastHeight != height) {

                lastWidth = width;
                lastHeight = height;
                textLayoutView.updateSize(width, height);
                Bitmap snap = textLayoutView.snapView();
                bitmaps.clear();
                bitmaps.add(snap);
            }
        }
    }

    public void updateTextAsset(){
        if (textLayoutView != null) {
            Bitmap snap = textLayoutView.snapView();
            bitmaps.clear();
            bitmaps.add(snap);
        }
    }

    public void prepareAssetForOutput(){
        if (textLayoutView != null) {
            // Writes the text snapshot as a PNG with a random UUID name in the download temp
            // folder and points file at it, so output code can treat text like an image file.
            String outputPath = DownloadManager.getTempPath() + File.separator + UUID.randomUUID() + ".png";
            file = outputPath;
            textLayoutView.snapViewToPath(outputPath);
        }
    }

    public boolean hasVideo() {
        // Video is detected by file suffix only: "clip.mp4" and "CLIP.MP4" match, but "clip.Mp4"
        // does not.
        return assetType == PinTuAssetType.SINGLE_MEDIA_ASSET && file != null && (file.endsWith("mp4") || file.endsWith("MP4"));
    }

    public boolean hasAudio() {
        boolean result = false;
        if (hasVideo()) {
            MediaMetadataRetriever r = new MediaMetadataRetriever();
            try {
                // If setDataSource throws, finally still releases the retriever, and any exception
                // from release is swallowed.
                r.setDataSource(file);
                String hasAudio = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
                // A null value means the metadata reports no audio track; otherwise the value must
                // contain "yes".
                if (hasAudio != null && hasAudio.contains("yes")) {
                    result = true;
                }
            } finally {
                try {
                    r.release();
                } catch (Exception ignored) {
                }
            }
        }
        return result;
    }

    public boolean shouldMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }
}
