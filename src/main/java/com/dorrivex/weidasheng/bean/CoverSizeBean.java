/*
 * Cover dimensions in floats; the constructor is the only way to set both at once.
 */
package com.dorrivex.weidasheng.bean;

public class CoverSizeBean extends BaseBean {
    public float width=0.0f;
    public float height=0.0f;

    /**
     * Overwrites the 0.0f initial values with the given width and height.
     */
    public CoverSizeBean(float width,float height){
        this.width=width;
        this.height=height;
    }
}
