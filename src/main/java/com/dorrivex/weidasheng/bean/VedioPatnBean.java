/*
 * Describes a video to process, with name, duration, input and output paths and float size; unlike
 * most beans it does not extend BaseBean.
 */
package com.dorrivex.weidasheng.bean;

public class VedioPatnBean {
    public String name;
    public int duration;
    public String inpath;
    public float width;
    /**
     * Height field, spelled as in the code.
     */
    public float hight;
    public String outpath;

}
