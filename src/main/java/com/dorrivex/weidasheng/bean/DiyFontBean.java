/*
 * Text-layer styling parsed from JSON: size, alignment, fill, font file, stroke, shadow, a max
 * value and bounds.
 */
package com.dorrivex.weidasheng.bean;

import java.util.List;

public class DiyFontBean extends BaseBean {
    public int fontSize;
    public int align;  // 0: center   1: left   2: right
    /**
     * Colors are kept as hex strings such as the stroke example, not as parsed ints.
     */
    public String fill;
    public String content;
    public String font;  //Bashful.ttf

    public String stroke; // "#303840"
    public int strokeWidth;
    public String shadowColor; //#000000
    public int shadowSize;  //0
    public int shadowDistance;  //0
    public int shadowAngle;  //0
    public int shadowAlpha;  //0

    public int max; // 24

    /**
     * Nested list of integer lists, so each inner list can carry one coordinate group.
     */
    public List<List<Integer>> bounds;
}
