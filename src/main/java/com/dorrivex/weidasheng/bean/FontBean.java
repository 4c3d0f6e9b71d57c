/*
 * Font entry from the server, with id, name, preview image and download url, plus fields filled on
 * the device once the font is loaded.
 */
package com.dorrivex.weidasheng.bean;

import android.graphics.Typeface;

/**
 * 字体
 */
public class FontBean extends BaseBean {

    /**
     * id : id
     * font_name : 名字
     * img:图片
     * url : 地址
     */
    public String id;
    public String font_name;
    public String img;
    public String url;
    public String fontColor;
    public String key;
    /**
     * Runtime-only objects that do not come from the server JSON.
     */
    public Typeface fontTypeface;
    public CharSequence fontCharSequence;
    /**
     * Marks fonts supplied by the system rather than downloaded ones; defaults to false.
     */
    public boolean isSystemFont = false;
}
