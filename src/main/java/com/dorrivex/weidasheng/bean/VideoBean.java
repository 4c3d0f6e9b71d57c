package com.dorrivex.weidasheng.bean;

import java.util.List;

public class VideoBean extends BaseBean {


    /**
     * video_id : 视频id
     * title : 标题
     * add_time : 添加时间
     * like_num : 点赞数
     * play_num : 播放数
     * is_like : 是否点赞【0不点赞 1已点赞】
     * user_id : 用户id
     * nickname : 用户昵称
     * headimg : 用户头像
     * cover : 封面
     * video_url : 视频
     * label  标签
     */
    public String video_id;
    public String title;
    /**
     * add_time and the frame size default to "0" as text.
     */
    public String add_time = "0";
    public String like_num;
    public String play_num;
    public int is_like;
    public String user_id;
    public String nickname;
    public String headimg;
    public String cover;
    public String video_url;
    /**
     * A frame size of 0 means unset, so guard it before using it as a divisor or ratio.
     */
    public String frame_height = "0";
    public String frame_width = "0";
    public List<String> label;

    // 制作VIP和VIP权限开放
    public String make_vip_level;
    public int is_buy; // 当前用户是否已购买权限
    public String make_num;
    public String price;
    public String gold_price;   // 金币金额
    public String diamond_price; // 钻石金额
    public String id;

    //评论
    public int is_comment;
    public String comment_num;
    public List<CommentBean> hot_comment;
    public int is_collect; // 是否收藏

    /////////////////////////////////////////////////////////////////////////////

    public String local_url; // 本地地址
    /**
     * These local fields are not in the key list above.
     */
    public String watermark_video_url; // 添加水印后路径
    /**
     * isAutoDownload is false by default.
     */
    public boolean isAutoDownload = false; // 下载
    public String watermark; // 水印
    public String authorrewardvalue;
    public String duration;
}
