/*
 * Banner entry from server JSON: image, title, position, sort, link type and a nested link target.
 */
package com.dorrivex.weidasheng.bean;

public class BannerBean extends BaseBean {

    /**
     * pic :
     * position : 1
     * link_type : article
     * add_time : 1547202399
     * id : 3
     */
    public String remark;
    public String title;
    public String pic;
    public String position;
    public String add_time;
    public String id;
    public String sort;
    public String link_type;

    /**
     * Extends BaseBean so the nested link serializes together with its banner.
     */
    public static class LinkBean extends BaseBean {

        /**
         * id : 3
         * url :
         */
        public String id;
        public String url;
    }

    /**
     * Stays null when the JSON has no link object.
     */
    public LinkBean link;

}
