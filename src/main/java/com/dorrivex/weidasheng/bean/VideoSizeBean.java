/*
 * Float width and height of a video; it does not extend BaseBean and so is not Serializable.
 */
package com.dorrivex.weidasheng.bean;

public class VideoSizeBean {
    public float width;
    public float height;
}
