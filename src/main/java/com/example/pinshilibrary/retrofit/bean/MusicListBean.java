/*
 * Track list answer, also used for tracks on the device; isLocal and thumbPath are not part of the
 * server's data.
 */
package com.example.pinshilibrary.retrofit.bean;

import java.util.List;

public class MusicListBean {
    public List<DataBean> data;

    public static class DataBean {
        public String music_id;
        public String title;
        public String author;
        public String duration; // 秒
        public String thumb_url; // 封面路径
        public String video_url; // 音频路径，本地音乐为文件路径
        public boolean isLocal;
        public String thumbPath; // 本地封面

        public DataBean() {
        }

        /**
         * For a track with a local cover image; isLocal stays false.
         */
        public DataBean(String title, String author, String url, String duration, String thumbPath) {
            this.title = title;
            this.author = author;
            this.video_url = url;
            this.duration = duration;
            this.thumbPath = thumbPath;
        }

        /**
         * For a track flagged as local; thumbPath stays null.
         */
        public DataBean(String title, String author, String url, String duration, boolean isLocal) {
            this.title = title;
            this.author = author;
            this.video_url = url;
            this.duration = duration;
            this.isLocal = isLocal;
        }
    }
}
