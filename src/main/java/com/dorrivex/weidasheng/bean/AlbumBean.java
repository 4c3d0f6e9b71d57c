package com.dorrivex.weidasheng.bean;

import java.util.List;

public class AlbumBean extends BaseBean {

    /**
     * album_id : 相簿id
     * nickname : 用户昵称
     * headimg : 用户头像
     * content : 相簿说明
     * image : 图片
     * like_nickname:点赞人
     * add_time : 添加时间
     */
    public String album_id;
    public String nickname;
    public String headimg;
    public String content;
    /**
     * Local display flag, not among the keys listed above, and false on every new instance.
     */
    public boolean isShowCommentTips = false;
    public String add_time;
    public String like_count;
    /**
     * Liker and comment lists reuse UserBean and stay null until set.
     */
    public List<UserBean> like_nickname;
    public List<UserBean> msg;
    public List<String> image;
}
