/*
 * Describes one media asset: its name, duration, media type, file location and UI data. It can
 * also record pixel indexes to crop; addCutPixelIndex appends them in call order and keeps
 * duplicates.
 */
package com.dorrivex.weidasheng.bean;

import java.util.ArrayList;
import java.util.List;

public class AssetsBean extends BaseBean {
    public int duration;
    public String name;
    //类型：0:图片 1:视频 2:音频
    public int type;
    public String uiFile;  // 图片/视频/音频 文件地址
    public String uiData;

    /**
     * Set independently of the list, so adding indexes does not switch this flag on.
     */
    public boolean needCut = false; // 是否需要裁切
    public List<Integer> cutPixelIndexList = new ArrayList<>();
    public Integer group;

    public void addCutPixelIndex(Integer pixelInex) {
        cutPixelIndexList.add(pixelInex);
    }
}
