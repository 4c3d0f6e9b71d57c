/*
 * Extends the poster editor: after each template load it scans the model's layers for text assets
 * and keeps the one whose text title is the main-title label and the one whose title is the
 * subtitle label. Callers read them through the two getters, which return null when the template
 * has no such layer.
 */
package com.example.pinshilibrary.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.example.pinshilibrary.model.PinTuAssetModel;
import com.example.pinshilibrary.model.PosterLayerModel;

/**
 * 日历模板编辑器
 */
public class CalendarStyleEditView extends PosterStyleEditView {


    private PosterLayerModel mTitleLayer = null;
    private PosterLayerModel mContentLayer = null;

    public CalendarStyleEditView(Context context) {
        super(context);
    }

    public CalendarStyleEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarStyleEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setModel(String folderName) throws Exception {
        super.setModel(folderName);
        // Cleared first so a template without these layers does not keep the previous template's
        // layers.
        mTitleLayer = null;
        mContentLayer = null;
        for (PosterLayerModel layer:mModel.mLayers){
            if(layer.getAsset().getAssetType() == PinTuAssetModel.PinTuAssetType.TEXT_ASSET){
                // When several layers share a title, the last matching one in mLayers is kept.
                if(layer.getAsset().getTextLayoutView().getTitle().equals("主标题")){
                    mTitleLayer = layer;
                }else if(layer.getAsset().getTextLayoutView().getTitle().equals("副标题")){
                    mContentLayer = layer;
                }
            }
        }
    }

    public PosterLayerModel getTitleLayer() {
        return mTitleLayer;
    }

    public PosterLayerModel getContentLayer() {
        return mContentLayer;
    }
}
