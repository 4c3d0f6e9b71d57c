package com.dorrivex.weidasheng.bean;

public class CommentBean extends BaseBean {

    /**
     * diy_comment_id : 视频评论id
     * nickname : 用户昵称
     * headimg : 用户头像
     * add_time : 时间戳
     * is_like : 是否点赞
     */
    public String diy_comment_id;
    public String nickname;
    public String headimg;
    public String content;
    public String add_time;
    /**
     * is_like is an int flag, while like_num is text.
     */
    public int is_like;
    public String like_num;
    /**
     * Two comment id fields exist here, diy_comment_id and video_comment_id.
     */
    public String video_comment_id;
    public String reply_name;
}
