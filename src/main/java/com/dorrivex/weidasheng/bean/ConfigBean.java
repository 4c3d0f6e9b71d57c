/*
 * Template configuration: duration, canvas size as an integer list, the assets it uses and the
 * ordered layers that draw them.
 */
package com.dorrivex.weidasheng.bean;

import java.util.List;

public class ConfigBean extends BaseBean {
    public int duration;
    /**
     * Stored as a list rather than separate width and height fields.
     */
    public List<Integer> size;
    public List<AssetsBean> assets;
    public List<LayersBean> layers;

    public static class LayersBean extends BaseBean
    {
        //图层类型：0:图片;1:路径;3:多路;4:文字
        public int type;
        //动画：0:无,1:左进,2:上进,3:右进
        public int animation;
        //混合模式：0:正常,1:溶解,2:暗色,3:正片叠底,4:颜色加深,5:线性加深,6:深色
        public int blend;
        //层JSON数据
        public String data;
        /**
         * Free-form extra string and an integer source kept alongside each layer's JSON data.
         */
        public String extra;
        public int source;
    }

}
