/*
 * Wraps one native library instance: a single eagerly built object initializes native state once.
 * Its Java methods pass surfaces, encoders, paths and converted values (a Matrix becomes a float
 * array) to native calls. Several wrappers also register a DVVideoRenderUpdater, the Java object
 * that native reports back to. Many native methods are public and are called directly, as DVRender
 * does for layer data and audio tracks. In that audio-track group, a long returned by one call is
 * the handle the following calls take.
 */
package com.garreno;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.Surface;

public class GarreNo {

    static {
        // Static initializers run in textual order, so both libraries are loaded before the field
        // below builds the instance and its constructor calls nativeInit.
        System.loadLibrary("ffmpeg");
        System.loadLibrary("GarreNo");
    }

    /**
     * Created once when the class initializes; every caller shares it and the native state behind
     * it.
     */
    private static final com.garreno.GarreNo shared = new com.garreno.GarreNo();

    private GarreNo() {
        nativeInit();
    }

    /**
     * Every wrapper and native call in the package goes through this one instance, so all jobs
     * share the same native state.
     */
    public static com.garreno.GarreNo sharedInstance() {
        return shared;
    }

    public void destroy() {
        nativeDestroy();
    }



    public void prepareVideoFormatter(Surface surface,
                                      DVMediaAudioEncoder audioEncoder,
                                      String inputFilePath,
                                      int w,
                                      int h,
                                      Matrix transform,
                                      float startTime,
                                      float duration,
                                      com.garreno.DVVideoRenderUpdater updater) {

        // Matrix.getValues fills 9 floats in row-major 3x3 order: scale-x, skew-x, translate-x,
        // skew-y, scale-y, translate-y, then the three perspective entries. transform must be
        // non-null.
        float[] transformValues = new float[9];
        transform.getValues(transformValues);
        nativeInitVideoFormatter(surface,
                audioEncoder,
                inputFilePath,
                w,
                h,
                transformValues,
                startTime,
                duration);

        // The formatter is initialized before the updater is registered; a null updater skips
        // registration.
        if(updater != null) {
            nativeSetVideoRenderUpdater(updater);
        }
    }

    public void startVideoFormatter() {
        nativeStartVideoFormatter();
    }

    public void finishVideoFormatter() {
        nativeDeleteVideoFormatter();
    }

    /**
     * DVRender calls this from its constructor, ahead of createTemplateRender.
     */
    public void initVideoTemplate(String templateFolderPath) {
        nativeInitVideoTemplate(templateFolderPath);
    }

    public void createTemplateRender(com.garreno.DVVideoRenderUpdater updater, String outputFilePath, DVMediaAudioEncoder audioEncoder) {
        // Unlike prepareVideoFormatter, this registers the updater before the render is created.
        if(updater != null) {
            nativeSetVideoRenderUpdater(updater);
        }
        nativeCreateTemplateRender(outputFilePath, audioEncoder);
    }

    /**
     * DVRender passes the input surface of its DVMediaVideoEncoder here.
     */
    public void startTemplateRender(Surface surface) {
        nativeStartTemplateRender(surface);
    }

    /**
     * DVRender.cancel forwards here.
     */
    public void cancelVideoTemplateRender() {
        nativeCancelVideoTemplateRender();
    }
    public void deleteVideoTemplate() {
        nativeDeleteVideoTemplate();
    }

    /**
     * DVRender reads both dimensions after createTemplateRender to size its video encoder.
     */
    public int getTemplateWidth() {
        return nativeGetTemplateWidth();
    }

    public int getTemplateHeight() {
        return nativeGetTemplateHeight();
    }


    /**
     * Registers the updater, then builds the template from a video file path instead of a template
     * folder.
     */
    public void initWatermarkTemplateFromVideoFile(String videoFilePath, com.garreno.DVVideoRenderUpdater updater) {
        if(updater != null) {
            nativeSetVideoRenderUpdater(updater);
        }
        nativeInitVideoTemplateFromVideoFilePath(videoFilePath);
    }

    /**
     * The first argument is forwarded unchanged; DVRender passes its watermark file path here.
     */
    public void addWaterMask(String jsonConfig,
                             PointF anchor,
                             PointF position,
                             PointF scale,
                             float rotate,
                             int duration) {
        nativeSetWaterMaskLayerConfig(jsonConfig, anchor, position, scale, rotate, duration);
    }

    /**
     * Private natives are reached only through the wrappers above; public ones are also called
     * directly from other classes.
     */
    private native void nativeInit();
    private native void nativeDestroy();
    private native void nativeInitVideoFormatter(Surface surface, DVMediaAudioEncoder audioEncoder, String inputFilePath, int w, int h,float[] trans,float startTime, float duration);
    /**
     * Audio formatter group: the create call returns a long, and each setter, start, delete and
     * cancel call takes a long as its first argument.
     */
    public native long nativeCreateAudioFormatter(DVMediaAudioEncoder encoder, String audioFile);
    public native void nativeSetAudioFormatterStartTime(long flag, float startTime);

    public native void nativeSetAudioFormatterDuration(long flag, float duration);

    public native void nativeSetAudioFormatterFadeIn(long flag, float duration);

    public native void nativeSetAudioFormatterFadeOut(long flag, float duration);

    public native void nativeSetAudioFormatterVolume(long flag, float volume);

    public native void nativeStartAudioFormatter(long flag);

    public native void nativeDeleteAudioFormatter(long flag);

    public native void nativeCancelAudioFormatter(long flag);

    private native void nativeStartVideoFormatter();
    private native void nativeDeleteVideoFormatter();
    private native void nativeInitVideoTemplate(String templateFolderPath);
    private native void nativeCreateTemplateRender(String outputFilePath, DVMediaAudioEncoder audioEncoder);
    private native void nativeStartTemplateRender(Surface surface);

    /**
     * DVRender's setters call these directly, passing their arguments unchanged.
     */
    public native void nativeSetTemplateRenderDuration(int totalFrames);
    public native void nativeSetTemplateLayerExtraData(int index, float[] extra);
    public native void nativeSetTemplateLayerAnimationType(int index, int type);
    public native void nativeFillAssetFileFolder(String assetFileFolderPath);
    public native void nativeFillAssetFilePaths(String[] assetFilePaths);
    public native void nativeFillAlternativeAssetFilePaths(String[] assetFilePaths);

    /**
     * One registration call shared by the template, formatter and watermark wrappers above.
     */
    public native void nativeSetVideoRenderUpdater(com.garreno.DVVideoRenderUpdater updater);


    private native void nativeCancelVideoTemplateRender();
    private native void nativeDeleteVideoTemplate();
    private native int nativeGetTemplateWidth();
    private native int nativeGetTemplateHeight();

    public native void nativeInitVideoTemplateFromVideoFilePath(String videoFilePath);
    public native void nativeSetWaterMaskLayerConfig(String jsonConfigPath,
                                                      PointF anchor,
                                                      PointF position,
                                                      PointF scale,
                                                      float rotate,
                                                      int duration);

    /**
     * DVRender.setupAudioTracks passes the long returned here to each of the four setters that
     * follow.
     */
    public native long nativeTemplateAddAudioTrack(String trackFilePath);
    public native void nativeTemplateSetAudioTrackStartTime(long flag, float startTime);
    public native void nativeTemplateSetAudioTrackInPoint(long flag, float inPoint);
    public native void nativeTemplateSetAudioTrackDuration(long flag, float duration);
    public native void nativeTemplateSetAudioTrackVolume(long flag, float volume);

    /**
     * Takes a track handle of the same long kind that nativeTemplateAddAudioTrack returns.
     */
    public native void nativeTemplateRemoveAudioTrack(long track);


    /**
     * Fragment group: create returns a long render handle that the other fragment calls take
     * first; nativeFragmentAddLayer, nativeFragmentAddSource and nativeFragmentAddColorLayer
     * return further longs that the layer and source calls take.
     */
    public native long nativeCreateFragmentRender(int w, int h);
    public native void nativeReleaseFragmentRender(long flagFragmentRender);
    public native void nativeFragmentStart(long fragmentRender, Surface surface, DVMediaAudioEncoder audioEncoder, DVVideoRenderUpdater updater);
    public native void nativeFragmentKill(long fragmentRender);
    /**
     * Colors are passed as separate float components; the color-layer and layer-background calls
     * add an alpha value.
     */
    public native void nativeFragmentSetBackgroundColor(long flagFragmentRender, float r, float g, float b);
    public native void nativeFragmentSetBackgroundImage(long flagFragmentRender, String filePath);
    public native void nativeFragmentSetCoverImage(long flagFragmentRender, String filePath);
    public native void nativeFragmentSetDuration(long flagFragmentRender, int durationInFrame);
    public native long nativeFragmentAddLayer(long flagFragmentRender);
    public native void nativeFragmentSetLayerBounds(long flagFragmentRender, long flagFragmentLayer, int x, int y, int w, int h);
    public native long nativeFragmentAddSource(long flagFragmentRender, int sourceType);
    public native void nativeFragmentSetLayerSource(long flagFragmentRender, long flagFragmentLayer, long flagFragmentSource);

    public native void nativeFragmentAddFileToSource(long flagFragmentRender,long flagFragmentSource, String filePath);
    public native long nativeFragmentAddColorLayer (long flagFragmentRender, float r, float g, float b, float a);
    public native void nativeFragmentSetLayerPathCommands(long flagFragmentRender,long flagFragmentLayer, float[] commands);
    public native void nativeFragmentSetLayerBackgroundColor(long flagFragmentRender, long flagFragmentLayer, float r, float g, float b, float a);
    public native void nativeFragmentSetTransform(long flagFragmentRender, long flagFragmentLayer, float a, float b, float c, float d, float tx, float ty);
    public native void nativeFragmentSetDesiredFrameRate(long flagFragmentRender, int frameRate);
    public native void nativeFragmentSetMusic(long flagFragmentRender, String filePath);
    public native void nativeFragmentDisableSourceAudio(long flagFragmentRender, long flagFragmentSource, boolean value);

}
