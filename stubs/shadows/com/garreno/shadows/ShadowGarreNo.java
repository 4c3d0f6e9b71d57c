// Robolectric shadow standing in for the native renderer behind com.garreno.GarreNo (libffmpeg and libGarreNo, not
// in the repo): no library is loaded. A render reports start, a frame and progress in ten steps, then writes the
// output the callers wait for and reports finish (or cancel, when cancelled meanwhile). The output is a copy of the
// job's input media (the formatted video or audio, the watermarked movie, the first video of a template or
// collage), with the input's Robolectric media data registered for it; a template or collage without any video
// gets an MP4 header of the job's length instead. Layers, watermarks, transforms and audio mixing are not drawn.
package com.garreno.shadows;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.media.MediaMetadataRetriever;
import android.view.Surface;

import com.garreno.DVMediaAudioEncoder;
import com.garreno.DVVideoRenderUpdater;
import com.garreno.GarreNo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Not instrumented although its package is under com.garreno.
@DoNotInstrument
@Implements(GarreNo.class)
public class ShadowGarreNo {
    private static final int STEPS = 10;
    private static final long STEP_MS = 30;
    // DVMediaVideoEncoder encodes at 15 fps, so a template's frame count is in 15ths of a second.
    private static final int FRAME_RATE = 15;
    private static final int[] KEYS = {MediaMetadataRetriever.METADATA_KEY_DURATION,
            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT,
            MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO,
            MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, MediaMetadataRetriever.METADATA_KEY_MIMETYPE};

    private DVVideoRenderUpdater updater;
    private volatile boolean cancelled;
    private long nextHandle = 1;
    private String formatterInput;
    private int formatterWidth, formatterHeight;
    private float formatterDuration;
    private String templateFolder, assetFolder, watermarkVideo, templateOutput;
    private String[] assetPaths = {}, alternativePaths = {};
    private int templateFrames;
    private final Map<Long, Object[]> audioJobs = new HashMap<>();
    private final Map<Long, Fragment> fragments = new HashMap<>();

    private static class Fragment {
        final List<String> files = new ArrayList<>();
        int frames, width, height;
        int frameRate = FRAME_RATE;
    }

    @Implementation
    protected static void __staticInitializer__() {
        // Robolectric runs this in place of GarreNo's own static initializer, so none of that
        // class's static setup happens under the shadow; the only thing done here is to set the
        // static field "shared" to a new instance made through its constructor.
        ReflectionHelpers.setStaticField(GarreNo.class, "shared", ReflectionHelpers.callConstructor(GarreNo.class));
    }

    @Implementation
    protected void nativeInit() {
    }

    @Implementation
    protected void nativeDestroy() {
    }

    @Implementation
    protected void nativeSetVideoRenderUpdater(DVVideoRenderUpdater updater) {
        this.updater = updater;
    }

    // The video formatter.

    @Implementation
    protected void nativeInitVideoFormatter(Surface surface, DVMediaAudioEncoder audioEncoder, String inputFilePath,
                                            int w, int h, float[] trans, float startTime, float duration) {
        formatterInput = inputFilePath;
        formatterWidth = w;
        formatterHeight = h;
        formatterDuration = duration;
        cancelled = false;
    }

    @Implementation
    protected void nativeStartVideoFormatter() {
        render(updater, formatterInput, outputOf(updater), (long) (formatterDuration * 1000), formatterWidth, formatterHeight);
    }

    @Implementation
    protected void nativeDeleteVideoFormatter() {
        formatterInput = null;
    }

    // Templates: a template folder, or a movie to watermark.

    @Implementation
    protected void nativeInitVideoTemplate(String templateFolderPath) {
        nativeDeleteVideoTemplate();
        templateFolder = templateFolderPath;
    }

    @Implementation
    protected void nativeInitVideoTemplateFromVideoFilePath(String videoFilePath) {
        nativeDeleteVideoTemplate();
        watermarkVideo = videoFilePath;
    }

    @Implementation
    protected void nativeCreateTemplateRender(String outputFilePath, DVMediaAudioEncoder audioEncoder) {
        templateOutput = outputFilePath;
        cancelled = false;
    }

    @Implementation
    protected void nativeStartTemplateRender(Surface surface) {
        render(updater, templateSource(), templateOutput, templateFrames * 1000L / FRAME_RATE,
                nativeGetTemplateWidth(), nativeGetTemplateHeight());
    }

    @Implementation
    protected void nativeCancelVideoTemplateRender() {
        cancelled = true;
    }

    @Implementation
    protected void nativeDeleteVideoTemplate() {
        templateFolder = assetFolder = watermarkVideo = templateOutput = null;
        assetPaths = alternativePaths = new String[0];
        templateFrames = 0;
    }

    @Implementation
    protected int nativeGetTemplateWidth() {
        return templateSize(0, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, 720);
    }

    @Implementation
    protected int nativeGetTemplateHeight() {
        return templateSize(1, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, 1280);
    }

    @Implementation
    protected void nativeSetTemplateRenderDuration(int totalFrames) {
        templateFrames = totalFrames;
    }

    @Implementation
    protected void nativeFillAssetFileFolder(String assetFileFolderPath) {
        assetFolder = assetFileFolderPath;
    }

    @Implementation
    protected void nativeFillAssetFilePaths(String[] paths) {
        assetPaths = paths;
    }

    @Implementation
    protected void nativeFillAlternativeAssetFilePaths(String[] paths) {
        alternativePaths = paths;
    }

    @Implementation
    protected long nativeTemplateAddAudioTrack(String trackFilePath) {
        return nextHandle++;
    }

    // Looks and sound only: nothing is drawn or mixed.
    @Implementation protected void nativeSetTemplateLayerExtraData(int index, float[] extra) { }
    @Implementation protected void nativeSetTemplateLayerAnimationType(int index, int type) { }
    @Implementation protected void nativeSetWaterMaskLayerConfig(String json, PointF anchor, PointF position, PointF scale, float rotate, int duration) { }
    @Implementation protected void nativeTemplateSetAudioTrackStartTime(long track, float startTime) { }
    @Implementation protected void nativeTemplateSetAudioTrackInPoint(long track, float inPoint) { }
    @Implementation protected void nativeTemplateSetAudioTrackDuration(long track, float duration) { }
    @Implementation protected void nativeTemplateSetAudioTrackVolume(long track, float volume) { }
    @Implementation protected void nativeTemplateRemoveAudioTrack(long track) { }

    // The audio formatter.

    @Implementation
    protected long nativeCreateAudioFormatter(DVMediaAudioEncoder encoder, String audioFile) {
        long handle = nextHandle++;
        audioJobs.put(handle, new Object[]{audioFile, updater, 0f});
        return handle;
    }

    @Implementation
    protected void nativeSetAudioFormatterDuration(long handle, float duration) {
        audioJobs.get(handle)[2] = duration;
    }

    @Implementation
    protected void nativeStartAudioFormatter(long handle) {
        Object[] job = audioJobs.get(handle);
        cancelled = false;
        DVVideoRenderUpdater jobUpdater = (DVVideoRenderUpdater) job[1];
        render(jobUpdater, (String) job[0], outputOf(jobUpdater), (long) ((Float) job[2] * 1000), 0, 0);
    }

    @Implementation
    protected void nativeCancelAudioFormatter(long handle) {
        cancelled = true;
    }

    @Implementation
    protected void nativeDeleteAudioFormatter(long handle) {
        audioJobs.remove(handle);
    }

    @Implementation protected void nativeSetAudioFormatterStartTime(long handle, float startTime) { }
    @Implementation protected void nativeSetAudioFormatterFadeIn(long handle, float duration) { }
    @Implementation protected void nativeSetAudioFormatterFadeOut(long handle, float duration) { }
    @Implementation protected void nativeSetAudioFormatterVolume(long handle, float volume) { }

    // The collage (fragment) render.

    @Implementation
    protected long nativeCreateFragmentRender(int w, int h) {
        long handle = nextHandle++;
        Fragment fragment = new Fragment();
        fragment.width = w;
        fragment.height = h;
        fragments.put(handle, fragment);
        return handle;
    }

    @Implementation
    protected void nativeReleaseFragmentRender(long render) {
        fragments.remove(render);
    }

    @Implementation
    protected void nativeFragmentSetDuration(long render, int durationInFrame) {
        fragments.get(render).frames = durationInFrame;
    }

    @Implementation
    protected void nativeFragmentSetDesiredFrameRate(long render, int frameRate) {
        fragments.get(render).frameRate = frameRate;
    }

    @Implementation
    protected void nativeFragmentAddFileToSource(long render, long source, String filePath) {
        fragments.get(render).files.add(filePath);
    }

    @Implementation
    protected long nativeFragmentAddLayer(long render) {
        return nextHandle++;
    }

    @Implementation
    protected long nativeFragmentAddSource(long render, int sourceType) {
        return nextHandle++;
    }

    @Implementation
    protected long nativeFragmentAddColorLayer(long render, float r, float g, float b, float a) {
        return nextHandle++;
    }

    @Implementation
    protected void nativeFragmentStart(long render, Surface surface, DVMediaAudioEncoder audioEncoder,
                                       DVVideoRenderUpdater updater) {
        Fragment fragment = fragments.get(render);
        cancelled = false;
        render(updater, firstVideo(fragment.files), outputOf(updater),
                fragment.frames * 1000L / Math.max(1, fragment.frameRate), fragment.width, fragment.height);
    }

    @Implementation
    protected void nativeFragmentKill(long render) {
        cancelled = true;
    }

    @Implementation protected void nativeFragmentSetBackgroundColor(long render, float r, float g, float b) { }
    @Implementation protected void nativeFragmentSetBackgroundImage(long render, String filePath) { }
    @Implementation protected void nativeFragmentSetCoverImage(long render, String filePath) { }
    @Implementation protected void nativeFragmentSetLayerBounds(long render, long layer, int x, int y, int w, int h) { }
    @Implementation protected void nativeFragmentSetLayerSource(long render, long layer, long source) { }
    @Implementation protected void nativeFragmentSetLayerPathCommands(long render, long layer, float[] commands) { }
    @Implementation protected void nativeFragmentSetLayerBackgroundColor(long render, long layer, float r, float g, float b, float a) { }
    @Implementation protected void nativeFragmentSetTransform(long render, long layer, float a, float b, float c, float d, float tx, float ty) { }
    @Implementation protected void nativeFragmentSetMusic(long render, String filePath) { }
    @Implementation protected void nativeFragmentDisableSourceAudio(long render, long source, boolean value) { }

    // The work.

    private void render(DVVideoRenderUpdater updater, String source, String output, long durationMs, int width, int height) {
        updater.renderStart();
        for (int i = 1; i <= STEPS; i++) {
            if (cancelled) {
                updater.renderCancel();
                return;
            }
            updater.newFrameWillBeAvailable();
            try {
                Thread.sleep(STEP_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            updater.renderUpdate(i / (float) STEPS);
        }
        try {
            write(source, output, durationMs, width, height);
        } catch (IOException e) {
            updater.renderFinish(false);
            return;
        }
        updater.renderFinish(true);
    }

    private static void write(String source, String output, long durationMs, int width, int height) throws IOException {
        File out = new File(output);
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        if (source != null) {
            if (!new File(source).isFile()) {
                throw new FileNotFoundException(source);
            }
            if (!new File(source).getCanonicalPath().equals(out.getCanonicalPath())) {
                Files.copy(new File(source).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            copyMediaData(source, output);
        } else {
            writeEmptyMovie(out, durationMs);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(output), new ShadowMediaPlayer.MediaInfo((int) durationMs, 0));
            ShadowMediaMetadataRetriever.addMetadata(output, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        }
        if (durationMs > 0) {
            ShadowMediaMetadataRetriever.addMetadata(output, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        }
        if (width > 0 && height > 0) {
            ShadowMediaMetadataRetriever.addMetadata(output, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
            ShadowMediaMetadataRetriever.addMetadata(output, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
        }
    }

    // The copy gets the media data the runner registered for its source.
    private static void copyMediaData(String source, String output) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(source);
            for (int key : KEYS) {
                String value = retriever.extractMetadata(key);
                if (value != null) {
                    ShadowMediaMetadataRetriever.addMetadata(output, key, value);
                }
            }
            // The frames at each half second, as the runner registers them.
            Bitmap frame;
            for (long us = 0; (frame = retriever.getFrameAtTime(us)) != null; us += 500000) {
                ShadowMediaMetadataRetriever.addFrame(output, us, frame);
            }
        } catch (RuntimeException ignored) {
            // No media data was registered for the source.
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
        ShadowMediaPlayer.MediaInfo info = ShadowMediaPlayer.getMediaInfo(DataSource.toDataSource(source));
        if (info != null) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(output), info);
        }
    }

    // ftyp, then a moov holding only the movie header (mvhd, version 0, time scale 1000): a movie of that
    // length with no tracks.
    private static void writeEmptyMovie(File out, long durationMs) throws IOException {
        DataOutputStream data = new DataOutputStream(new FileOutputStream(out));
        try {
            data.writeInt(24);
            data.write("ftypisom".getBytes(StandardCharsets.US_ASCII));
            data.writeInt(0x200);
            data.write("isommp41".getBytes(StandardCharsets.US_ASCII));
            data.writeInt(8 + 108);
            data.write("moov".getBytes(StandardCharsets.US_ASCII));
            data.writeInt(108);
            data.write("mvhd".getBytes(StandardCharsets.US_ASCII));
            data.writeInt(0);
            data.writeInt(0);
            data.writeInt(0);
            data.writeInt(1000);
            data.writeInt((int) durationMs);
            data.writeInt(0x00010000);
            data.writeShort(0x0100);
            data.write(new byte[10]);
            for (int value : new int[]{0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000}) {
                data.writeInt(value);
            }
            data.write(new byte[24]);
            data.writeInt(1);
        } finally {
            data.close();
        }
    }

    private String templateSource() {
        if (watermarkVideo != null) {
            return watermarkVideo;
        }
        List<String> candidates = new ArrayList<>(Arrays.asList(alternativePaths));
        candidates.addAll(Arrays.asList(assetPaths));
        for (String folder : new String[]{assetFolder, templateFolder}) {
            String[] names = folder == null ? null : new File(folder).list();
            if (names != null) {
                Arrays.sort(names);
                for (String name : names) {
                    candidates.add(new File(folder, name).getPath());
                }
            }
        }
        return firstVideo(candidates);
    }

    private static String firstVideo(List<String> paths) {
        for (String path : paths) {
            if (path != null && path.toLowerCase().matches(".*\\.(mp4|mov|m4v|3gp|mkv|webm)") && new File(path).isFile()) {
                return path;
            }
        }
        return null;
    }

    // A template's size is config.json's "size"; otherwise its video's; otherwise 720x1280.
    private int templateSize(int index, int key, int fallback) {
        try {
            if (templateFolder != null) {
                File config = new File(templateFolder, "config.json");
                if (config.isFile()) {
                    String text = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
                    JSONArray size = new JSONObject(text).optJSONArray("size");
                    if (size != null) {
                        return size.getInt(index);
                    }
                }
            }
            String source = templateSource();
            if (source != null) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(source);
                    String value = retriever.extractMetadata(key);
                    if (value != null) {
                        return Integer.parseInt(value);
                    }
                } finally {
                    retriever.release();
                }
            }
        } catch (Exception ignored) {
            // Unreadable config or no media data: the fallback size.
        }
        return fallback;
    }

    // Native code is told no output path where the muxer writes the file; it is the job's own.
    private static String outputOf(DVVideoRenderUpdater updater) {
        for (String field : new String[]{"mOutputFile", "mOutputFilePath"}) {
            try {
                return ReflectionHelpers.getField(updater, field);
            } catch (RuntimeException ignored) {
                // The other name.
            }
        }
        throw new IllegalStateException("no output file in " + updater);
    }
}
