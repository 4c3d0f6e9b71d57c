/*
 * Template list answer; only data is kept from the envelope, and key names the folder the template
 * is unpacked into.
 */
package com.example.pinshilibrary.retrofit.bean;

import java.util.List;

public class DiyListBean {
    public List<DataBean> data;

    public static class DataBean {
        public String key; // 模板名，也是解压目录名
        public String title;
        public String cover; // 封面路径
        public String img_width;
        public String img_height;
        public String zip; // 模板压缩包路径
    }
}
