/*
 * Font list answer; only the data entries are kept from the envelope.
 */
package com.example.pinshilibrary.retrofit.bean;

import java.util.List;

public class FontBean {
    public List<DataBean> data;

    public static class DataBean {
        public String key; // 本地字体文件名
        public String url; // 字体下载路径
        public String new_img; // 预览图路径
    }
}
