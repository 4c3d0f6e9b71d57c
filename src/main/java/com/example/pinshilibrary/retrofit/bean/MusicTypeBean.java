/*
 * Category list answer; the envelope's code field is read into status next to data.
 */
package com.example.pinshilibrary.retrofit.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class MusicTypeBean {
    @JSONField(name = "code")
    public int status; // 1 成功
    public List<DataBean> data;

    public static class DataBean {
        public String cate_id;
        public String name;
    }
}
