/*
 * Loads a poster template from a folder, turns it into layers, and hands them to DVFragmentRender
 * for output. The constructor reads config.json for the poster size and the layer and asset lists,
 * and ui.json for per-layer layout data, building a PosterLayerModel for each handled layer type.
 * render walks mLayers in order and gives each layer a source from its asset along with its
 * polygon commands, bounds and transform. It then adds the watermark when addWatermark is set,
 * plus music if a path is given, and starts the render on a new thread.
 */
package com.example.pinshilibrary.model;

import android.content.Context;
import android.graphics.RectF;

import com.garreno.DVFragmentRender;
import com.garreno.DVProgressChangeListener;
import com.example.pinshilibrary.util.FileUtils;
import com.example.pinshilibrary.util.WatermarkUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PosterStyleModel {

    public String mFolder;
    public Size mSize;
    public boolean mMute;
    /**
     * Fixed at 10 by the constructor; render multiplies it by 15.
     */
    public float mDuration;
    public ArrayList<PosterLayerModel> mLayers;
    public String mMusicPath;
    DVFragmentRender mRender;
    private boolean addWatermark = true;
    /**
     * Number of entries in the config's assets array.
     */
    private int mConfigAssetCount;

    public PosterStyleModel(String folder, Context context) throws JSONException {
        this.mFolder = folder;
        this.mMute = false;
        this.mLayers = new ArrayList<>();
        // Both file paths are joined with exactly one slash, whether or not folder ends with one.
        String configFilePath;
        if (folder.endsWith("/"))
            configFilePath = folder + "config.json";
        else
            configFilePath = folder + "/" + "config.json";

        String uiFilePath;
        if (folder.endsWith("/"))
            uiFilePath = folder + "ui.json";
        else
            uiFilePath = folder + "/" + "ui.json";

        JSONObject config = new JSONObject(FileUtils.readFile2String(configFilePath, "utf-8"));
        JSONObject ui = new JSONObject(FileUtils.readFile2String(uiFilePath, "utf-8"));
        this.mDuration = (float)10;

        JSONArray size = config.getJSONArray("size");

        // size holds the width, then the height.
        this.mSize = new Size((float) size.getDouble(0), (float) size.getDouble(1));

        JSONArray layers = config.getJSONArray("layers");
        JSONArray assets = config.getJSONArray("assets");

        mConfigAssetCount = assets.length();
        // Layers keep config order; layers of unhandled types are left out, so no entry is null.
        for (int i = 0; i < layers.length(); i++) {
            JSONObject layer = layers.getJSONObject(i);
            // A layer's source is an index into assets, and it is stored below as mAssetId.
            JSONObject asset = assets.getJSONObject(layer.getInt("source"));
            PosterLayerModel layerModel = null;
            // Types 4 and 1 to 3 look up their layout in ui.json under the asset's uiData name;
            // type 5 needs only the asset file.
            int type = layer.getInt("type");
            if (type == 5) { // no-editable picture
                layerModel = PosterLayerModel.noneditablePictureModel(folder.endsWith("/") ? folder + asset.getString("name") : folder + "/" + asset.getString("name"), this);
            } else if (type == 4) { // editable text
                JSONObject data = ui.getJSONObject(asset.getString("uiData"));
                layerModel = PosterLayerModel.editableTextModel(data, context, this);
            } else {
                if (type == 1 || type == 2 || type == 3) { // editable media
                    JSONObject data = ui.getJSONObject(asset.getString("uiData"));
                    layerModel = PosterLayerModel.editableMediaModel(data, folder.endsWith("/") ? folder + asset.getString("name") : folder + "/" + asset.getString("name"), this);
                }
            }
            if (layerModel != null) {
                layerModel.mAssetId = layer.getInt("source");
                mLayers.add(layerModel);
            }
        }
    }

    /**
     * Returns true as soon as one layer's asset has video, and false when there are no layers.
     */
    public boolean hasVideoAssets() {
        boolean value = false;
        for (PosterLayerModel layerModel : this.mLayers) {
            if (layerModel.getAsset().hasVideo()) {
                value = true;
                break;
            }
        }
        return value;
    }

    // 渲染
    public void render(String outputFile, DVProgressChangeListener listener, Context context) {

        // Width and height are truncated to int.
        mRender = new DVFragmentRender(outputFile, (int) mSize.width, (int) mSize.height);
        // A duration of 10 passes 150, the same factor of 15 as the frame rate set next.
        mRender.setDuration((int) (this.mDuration * 15));
        mRender.setDesiredFrameRate(15);
        mRender.setBackgroundColor(0.0f, 0.0f, 0.0f);

        for (com.example.pinshilibrary.model.PosterLayerModel layer : this.mLayers) {
            long source = 0;

            // Each asset is prepared before its file or files are read for the source.
            layer.getAsset().prepareAssetForOutput();
            switch (layer.getAsset().getAssetType()) {
                case TEXT_ASSET:

                    source = mRender.addSource(DVFragmentRender.kSingleImageSourceType);
                    if (layer.getAsset().file != null)
                        mRender.addFileToSource(source, layer.getAsset().file);
                    break;
                case PICTURE_SLIDE_ASSET:
                    source = mRender.addSource(DVFragmentRender.kSingleImageSequenceSourceType);
                    if (layer.getAsset().files != null) {
                        for (String s : layer.getAsset().files) {
                            mRender.addFileToSource(source, s);
                        }
                    }
                    break;
                case SINGLE_MEDIA_ASSET:
                    if (layer.getAsset().hasVideo()) {
                        source = mRender.addSource(DVFragmentRender.kSingleVideoSourceType);
                        // Video sources receive the mMute flag through disableSourceAudio.
                        mRender.disableSourceAudio(source, this.mMute);
                    } else {
                        source = mRender.addSource(DVFragmentRender.kSingleImageSourceType);
                    }
                    if (layer.getAsset().file != null)
                        mRender.addFileToSource(source, layer.getAsset().file);
                    break;
                // Other types leave source at 0, which is still passed to setLayerSource below.
                default:
                    break;
            }


            // Each template layer becomes one render layer, in mLayers order, with its clip
            // polygon, truncated bounds and the six transform components.
            long timeLayer = mRender.addLayer();
            mRender.setLayerSource(timeLayer, source);
            mRender.setLayerPathCommands(timeLayer, layer.getPolygonPathCommands());
            RectF bounds = layer.getBounds();
            mRender.setLayerBounds(timeLayer, (int) bounds.left, (int) bounds.top, (int) bounds.width(), (int) bounds.height());
            mRender.setTransform(timeLayer, layer.mTransform.mA, layer.mTransform.mB, layer.mTransform.mC, layer.mTransform.mD, layer.mTransform.mE, layer.mTransform.mF);
        }
        // The watermark is added after all template layers.
        if (this.addWatermark)

            WatermarkUtils.addDefaultWatermark(mRender, (int) mSize.width, (int) mSize.height, context);

        if (this.mMusicPath != null)
            mRender.setMusic(this.mMusicPath);

        // The listener is set before the thread starts, so it is in place for the whole render;
        // render itself returns without waiting.
        mRender.setDVProgressChangeListener(listener);
        new Thread(mRender).start();
    }

}
