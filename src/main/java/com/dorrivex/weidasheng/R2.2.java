package com.dorrivex.weidasheng;

import android.support.annotation.DrawableRes;

/**
 * Holds drawable resource IDs as compile-time constants, so they can appear where Java requires a
 * constant, such as annotation arguments and switch case labels. Because javac copies static final
 * int constants into every class that reads them, a caller keeps the old number until it is
 * recompiled. Rebuild dependents whenever these values change. Each value must equal the ID
 * packaged for that resource. Otherwise a lookup loads another drawable or throws
 * Resources.NotFoundException.
 */
public final class R2 {

    /**
     * The lowercase nested name mirrors R.drawable, so a reference reads R2.drawable.name in the
     * same shape as R.drawable.name.
     */
    public static final class drawable {
        @DrawableRes
        public static final int icon_nice = 0x7f020104;
        @DrawableRes
        public static final int icon_nice_set = 0x7f020105;
        @DrawableRes
        public static final int icon_nice_video = 0x7f020106;
        @DrawableRes
        public static final int icon_non_visual = 0x7f020107;
        @DrawableRes
        public static final int icon_number = 0x7f020108;
        @DrawableRes
        public static final int icon_off = 0x7f020109;
        @DrawableRes
        public static final int icon_on = 0x7f02010a;
        @DrawableRes
        public static final int icon_other = 0x7f02010b;
        /**
         * The _nor and _set variants are separate constants that happen to be adjacent here
         * (0x7f02010c, 0x7f02010d). Adjacency follows name order only. Switching state means
         * picking the other constant, not adding 1.
         */
        @DrawableRes
        public static final int icon_pen_nor = 0x7f02010c;
        @DrawableRes
        public static final int icon_pen_set = 0x7f02010d;
        @DrawableRes
        public static final int icon_play = 0x7f02010e;
        @DrawableRes
        public static final int icon_point_nor = 0x7f02010f;
        @DrawableRes
        public static final int icon_point_set = 0x7f020110;
        @DrawableRes
        public static final int icon_progress_nor = 0x7f020111;
        @DrawableRes
        public static final int icon_progress_set = 0x7f020112;
        @DrawableRes
        public static final int icon_qq = 0x7f020113;
        @DrawableRes
        public static final int icon_qq1 = 0x7f020114;
        @DrawableRes
        public static final int icon_qq2 = 0x7f020115;
        @DrawableRes
        public static final int icon_regain = 0x7f020116;
        @DrawableRes
        public static final int icon_right = 0x7f020117;
        @DrawableRes
        public static final int icon_right1 = 0x7f020118;
        @DrawableRes
        public static final int icon_right_nor = 0x7f020119;
        @DrawableRes
        public static final int icon_right_set = 0x7f02011a;
        @DrawableRes
        public static final int icon_rim_nor = 0x7f02011b;
        @DrawableRes
        public static final int icon_rim_set = 0x7f02011c;
        @DrawableRes
        public static final int icon_rotate = 0x7f02011d;
        @DrawableRes
        public static final int icon_samllsaerch = 0x7f02011e;
        @DrawableRes
        public static final int icon_save = 0x7f02011f;
        @DrawableRes
        public static final int icon_say = 0x7f020120;
        @DrawableRes
        public static final int icon_scissors = 0x7f020121;
        @DrawableRes
        public static final int icon_search = 0x7f020122;
        @DrawableRes
        public static final int icon_search_sign = 0x7f020123;
        @DrawableRes
        public static final int icon_search_small = 0x7f020124;
        @DrawableRes
        public static final int icon_search_small_yellow = 0x7f020125;
        @DrawableRes
        public static final int icon_secret = 0x7f020126;
        @DrawableRes
        public static final int icon_select = 0x7f020127;
        @DrawableRes
        public static final int icon_select_line = 0x7f020128;
        @DrawableRes
        public static final int icon_service_data = 0x7f020129;
        @DrawableRes
        public static final int icon_shuiyin = 0x7f02012a;
        @DrawableRes
        public static final int icon_sideshow = 0x7f02012b;
        @DrawableRes
        public static final int icon_size_nor = 0x7f02012c;
        @DrawableRes
        public static final int icon_size_set = 0x7f02012d;
        @DrawableRes
        public static final int icon_smal_see = 0x7f02012e;
        @DrawableRes
        public static final int icon_small = 0x7f02012f;
        @DrawableRes
        public static final int icon_small_volume = 0x7f020130;
        @DrawableRes
        public static final int icon_star_nor = 0x7f020131;
        @DrawableRes
        public static final int icon_star_set = 0x7f020132;
        @DrawableRes
        public static final int icon_stop = 0x7f020133;
        /**
         * Entry order is alphabetical by name, not by the number the name spells. one =
         * 0x7f020134, three = 0x7f020135 and two = 0x7f020136, so level two is not level one plus
         * 1.
         */
        @DrawableRes
        public static final int icon_support_level_one = 0x7f020134;
        @DrawableRes
        public static final int icon_support_level_three = 0x7f020135;
        @DrawableRes
        public static final int icon_support_level_two = 0x7f020136;
        @DrawableRes
        public static final int icon_t = 0x7f020137;
        @DrawableRes
        public static final int icon_time_nor = 0x7f020138;
        @DrawableRes
        public static final int icon_time_set = 0x7f020139;
        @DrawableRes
        public static final int icon_translate_close = 0x7f02013a;
        @DrawableRes
        public static final int icon_translate_open = 0x7f02013b;
        @DrawableRes
        public static final int icon_turn = 0x7f02013c;
        @DrawableRes
        public static final int icon_typeface_nor = 0x7f02013d;
        @DrawableRes
        public static final int icon_typeface_set = 0x7f02013e;
        @DrawableRes
        public static final int icon_video_left = 0x7f02013f;
        @DrawableRes
        public static final int icon_video_right = 0x7f020140;
        @DrawableRes
        public static final int icon_vip1 = 0x7f020141;
        @DrawableRes
        public static final int icon_vip2 = 0x7f020142;
        @DrawableRes
        public static final int icon_vip_background = 0x7f020143;
        @DrawableRes
        public static final int icon_visual = 0x7f020144;
        @DrawableRes
        public static final int icon_wechat = 0x7f020145;
        @DrawableRes
        public static final int icon_wechat1 = 0x7f020146;
        @DrawableRes
        public static final int icon_weibo = 0x7f020147;
        @DrawableRes
        public static final int icon_weibo1 = 0x7f020148;
        @DrawableRes
        public static final int icon_whirl = 0x7f020149;
        @DrawableRes
        public static final int icon_white_compress = 0x7f02014a;
        @DrawableRes
        public static final int icon_white_qq = 0x7f02014b;
        @DrawableRes
        public static final int icon_white_save = 0x7f02014c;
        @DrawableRes
        public static final int icon_white_water = 0x7f02014d;
        @DrawableRes
        public static final int icon_white_wechat = 0x7f02014e;
        @DrawableRes
        public static final int icon_white_weibo = 0x7f02014f;
        @DrawableRes
        public static final int icon_wwatermark = 0x7f020150;
        @DrawableRes
        public static final int icon_zoom = 0x7f020151;
        @DrawableRes
        public static final int input_rectangle_gay = 0x7f020152;
        @DrawableRes
        public static final int input_rectangle_white = 0x7f020153;
        @DrawableRes
        public static final int jc_add_volume = 0x7f020154;
        @DrawableRes
        public static final int jc_back_normal = 0x7f020155;
        @DrawableRes
        public static final int jc_back_pressed = 0x7f020156;
        @DrawableRes
        public static final int jc_back_tiny_normal = 0x7f020157;
        @DrawableRes
        public static final int jc_back_tiny_pressed = 0x7f020158;
        @DrawableRes
        public static final int jc_backward_icon = 0x7f020159;
        /**
         * The names sort as strings, so 100 lands between 10 and 30: level_10 = 0x7f02015a,
         * level_100 = 0x7f02015b, level_30 = 0x7f02015c. Choosing a battery icon by offset from
         * level_10 picks the wrong one. Map each level to its constant explicitly.
         */
        @DrawableRes
        public static final int jc_battery_level_10 = 0x7f02015a;
        @DrawableRes
        public static final int jc_battery_level_100 = 0x7f02015b;
        @DrawableRes
        public static final int jc_battery_level_30 = 0x7f02015c;
        @DrawableRes
        public static final int jc_battery_level_50 = 0x7f02015d;
        @DrawableRes
        public static final int jc_battery_level_70 = 0x7f02015e;
        @DrawableRes
        public static final int jc_battery_level_90 = 0x7f02015f;
        @DrawableRes
        public static final int jc_bottom_bg = 0x7f020160;
        @DrawableRes
        public static final int jc_bottom_progress = 0x7f020161;
        @DrawableRes
        public static final int jc_bottom_seek_progress = 0x7f020162;
        @DrawableRes
        public static final int jc_bottom_seek_thumb = 0x7f020163;
        @DrawableRes
        public static final int jc_brightness_video = 0x7f020164;
        @DrawableRes
        public static final int jc_clarity_popwindow_bg = 0x7f020165;
        @DrawableRes
        public static final int jc_click_back_selector = 0x7f020166;
        @DrawableRes
        public static final int jc_click_back_tiny_selector = 0x7f020167;
        @DrawableRes
        public static final int jc_click_error_selector = 0x7f020168;
        @DrawableRes
        public static final int jc_click_pause_selector = 0x7f020169;
        @DrawableRes
        public static final int jc_click_play_selector = 0x7f02016a;
        @DrawableRes
        public static final int jc_click_replay_selector = 0x7f02016b;
        @DrawableRes
        public static final int jc_click_share_selector = 0x7f02016c;
        @DrawableRes
        public static final int jc_close_volume = 0x7f02016d;
        @DrawableRes
        public static final int jc_dialog_progress = 0x7f02016e;
        @DrawableRes
        public static final int jc_dialog_progress_bg = 0x7f02016f;
        @DrawableRes
        public static final int jc_enlarge = 0x7f020170;
        @DrawableRes
        public static final int jc_error_normal = 0x7f020171;
        @DrawableRes
        public static final int jc_error_pressed = 0x7f020172;
        @DrawableRes
        public static final int jc_forward_icon = 0x7f020173;
        @DrawableRes
        public static final int jc_loading = 0x7f020174;
        @DrawableRes
        public static final int jc_loading_bg = 0x7f020175;
        @DrawableRes
        public static final int jc_pause_normal = 0x7f020176;
        @DrawableRes
        public static final int jc_pause_pressed = 0x7f020177;
        @DrawableRes
        public static final int jc_play_normal = 0x7f020178;
        @DrawableRes
        public static final int jc_play_pressed = 0x7f020179;
        @DrawableRes
        public static final int jc_restart_normal = 0x7f02017a;
        @DrawableRes
        public static final int jc_restart_pressed = 0x7f02017b;
        @DrawableRes
        public static final int jc_seek_thumb_normal = 0x7f02017c;
        @DrawableRes
        public static final int jc_seek_thumb_pressed = 0x7f02017d;
        @DrawableRes
        public static final int jc_share_normal = 0x7f02017e;
        @DrawableRes
        public static final int jc_share_pressed = 0x7f02017f;
        @DrawableRes
        public static final int jc_shrink = 0x7f020180;
        @DrawableRes
        public static final int jc_title_bg = 0x7f020181;
        @DrawableRes
        public static final int jc_volume_icon = 0x7f020182;
        @DrawableRes
        public static final int jc_volume_progress_bg = 0x7f020183;
        @DrawableRes
        public static final int jpush_ic_richpush_actionbar_back = 0x7f020184;
        @DrawableRes
        public static final int jpush_ic_richpush_actionbar_divider = 0x7f020185;
        @DrawableRes
        public static final int jpush_richpush_btn_selector = 0x7f020186;
        @DrawableRes
        public static final int jpush_richpush_progressbar = 0x7f020187;
        @DrawableRes
        public static final int like = 0x7f020188;
        @DrawableRes
        public static final int line_divider = 0x7f020189;
        @DrawableRes
        public static final int loader_place_holder = 0x7f02018a;
        @DrawableRes
        public static final int loading_progress = 0x7f02018b;
        @DrawableRes
        public static final int lock = 0x7f02018c;
        @DrawableRes
        public static final int login_bg_gif = 0x7f02018d;
        @DrawableRes
        public static final int login_btn_text_color_selector = 0x7f02018e;
        @DrawableRes
        public static final int login_button_round_tint = 0x7f02018f;
        @DrawableRes
        public static final int login_content_bg = 0x7f020190;
        @DrawableRes
        public static final int logo_holder = 0x7f020191;
        @DrawableRes
        public static final int message_tip_bg = 0x7f020192;
        @DrawableRes
        public static final int more = 0x7f020193;
        @DrawableRes
        public static final int n1bi1 = 0x7f020194;
        @DrawableRes
        public static final int n3bi4 = 0x7f020195;
        @DrawableRes
        public static final int nav_bg = 0x7f020196;
        @DrawableRes
        public static final int nav_left = 0x7f020197;
        @DrawableRes
        public static final int navigation_empty_icon = 0x7f020198;
        @DrawableRes
        public static final int normal_header_bg = 0x7f020199;
        @DrawableRes
        public static final int notification_action_background = 0x7f02019a;
        @DrawableRes
        public static final int notification_bg = 0x7f02019b;
        @DrawableRes
        public static final int notification_bg_low = 0x7f02019c;
        @DrawableRes
        public static final int notification_bg_low_normal = 0x7f02019d;
        @DrawableRes
        public static final int notification_bg_low_pressed = 0x7f02019e;
        @DrawableRes
        public static final int notification_bg_normal = 0x7f02019f;
        @DrawableRes
        public static final int notification_bg_normal_pressed = 0x7f0201a0;
        @DrawableRes
        public static final int notification_icon_background = 0x7f0201a1;
        /**
         * These two values (0x7f020219, 0x7f02021a) sit out of sequence between 0x7f0201a1 and
         * 0x7f0201a2. The constants are therefore not sorted by value in declaration order. Never
         * derive an ID from a neighbour by arithmetic, and don't binary-search the values in this
         * order.
         */
        @DrawableRes
        public static final int notification_template_icon_bg = 0x7f020219;
        @DrawableRes
        public static final int notification_template_icon_low_bg = 0x7f02021a;
        @DrawableRes
        public static final int notification_tile_bg = 0x7f0201a2;
        @DrawableRes
        public static final int notify_panel_notification_icon_bg = 0x7f0201a3;
        @DrawableRes
        public static final int off = 0x7f0201a4;
        @DrawableRes
        public static final int on = 0x7f0201a5;
        @DrawableRes
        public static final int password_close = 0x7f0201a6;
        @DrawableRes
        public static final int password_icon = 0x7f0201a7;
        @DrawableRes
        public static final int password_open = 0x7f0201a8;
        @DrawableRes
        public static final int pay_aliypay = 0x7f0201a9;
        @DrawableRes
        public static final int pay_select_selector = 0x7f0201aa;
        @DrawableRes
        public static final int pay_uncheck = 0x7f0201ab;
        @DrawableRes
        public static final int pay_weixin = 0x7f0201ac;
        @DrawableRes
        public static final int picker_actionbar_translucent = 0x7f0201ad;
        @DrawableRes
        public static final int picker_photogrid_selector = 0x7f0201ae;
        @DrawableRes
        public static final int play = 0x7f0201af;
        @DrawableRes
        public static final int popup_money_rd = 0x7f0201b0;
        @DrawableRes
        public static final int popup_share_video_rd = 0x7f0201b1;
        @DrawableRes
        public static final int popup_video_maker_rd = 0x7f0201b2;
        @DrawableRes
        public static final int proxy_upgrade_btn_round_tint = 0x7f0201b3;
        @DrawableRes
        public static final int proxy_upgrade_btntwo_round_tint = 0x7f0201b4;
        @DrawableRes
        public static final int ptr_rotate_arrow = 0x7f0201b5;
        @DrawableRes
        public static final int qq = 0x7f0201b6;
        @DrawableRes
        public static final int radio_bg_1_1 = 0x7f0201b7;
        @DrawableRes
        public static final int radio_bg_3_4 = 0x7f0201b8;
        @DrawableRes
        public static final int radio_bg_bg = 0x7f0201b9;
        @DrawableRes
        public static final int radio_bg_cover = 0x7f0201ba;
        @DrawableRes
        public static final int radio_bg_fade_in_out = 0x7f0201bb;
        @DrawableRes
        public static final int radio_bg_material = 0x7f0201bc;
        @DrawableRes
        public static final int radio_bg_music = 0x7f0201bd;
        @DrawableRes
        public static final int radio_bg_rim = 0x7f0201be;
        @DrawableRes
        public static final int radio_bg_text_color = 0x7f0201bf;
        @DrawableRes
        public static final int radio_bg_text_edit = 0x7f0201c0;
        @DrawableRes
        public static final int radio_bg_text_indicator = 0x7f0201c1;
        @DrawableRes
        public static final int radio_bg_text_size = 0x7f0201c2;
        @DrawableRes
        public static final int radio_bg_text_typeface = 0x7f0201c3;
        @DrawableRes
        public static final int radio_bg_time = 0x7f0201c4;
        @DrawableRes
        public static final int radio_mute = 0x7f0201c5;
        @DrawableRes
        public static final int radio_mute1 = 0x7f0201c6;
        @DrawableRes
        public static final int radio_text_color = 0x7f0201c7;
        @DrawableRes
        public static final int red_tu = 0x7f0201c8;
        @DrawableRes
        public static final int round_left_tint = 0x7f0201c9;
        @DrawableRes
        public static final int s1bi1 = 0x7f0201ca;
        @DrawableRes
        public static final int s3bi4 = 0x7f0201cb;
        @DrawableRes
        public static final int s_1 = 0x7f0201cc;
        @DrawableRes
        public static final int s_2 = 0x7f0201cd;
        @DrawableRes
        public static final int s_3 = 0x7f0201ce;
        @DrawableRes
        public static final int search_edittext_bg = 0x7f0201cf;
        @DrawableRes
        public static final int seek_bar_bg = 0x7f0201d0;
        @DrawableRes
        public static final int selector_music_text_color = 0x7f0201d1;
        @DrawableRes
        public static final int semicircle_corner_rectangle = 0x7f0201d2;
        @DrawableRes
        public static final int shape_gray_square_bg = 0x7f0201d3;
        @DrawableRes
        public static final int shape_round_gray = 0x7f0201d4;
        @DrawableRes
        public static final int shape_round_tint = 0x7f0201d5;
        @DrawableRes
        public static final int shape_round_tint_rectangle = 0x7f0201d6;
        @DrawableRes
        public static final int shape_round_tint_video_maker = 0x7f0201d7;
        @DrawableRes
        public static final int shape_round_white = 0x7f0201d8;
        @DrawableRes
        public static final int shape_round_white_rectangle = 0x7f0201d9;
        @DrawableRes
        public static final int share_normal = 0x7f0201da;
        @DrawableRes
        public static final int share_pressed = 0x7f0201db;
        @DrawableRes
        public static final int start_img = 0x7f0201dc;
        @DrawableRes
        public static final int sticker_holder = 0x7f0201dd;
        @DrawableRes
        public static final int sticker_ic_close_white_18dp = 0x7f0201de;
        @DrawableRes
        public static final int sticker_ic_flip_white_18dp = 0x7f0201df;
        @DrawableRes
        public static final int sticker_ic_scale_white_18dp = 0x7f0201e0;
        @DrawableRes
        public static final int sticker_transparent_background = 0x7f0201e1;
        @DrawableRes
        public static final int subordinate_bg_round_white = 0x7f0201e2;
        @DrawableRes
        public static final int support_round_rectangle = 0x7f0201e3;
        @DrawableRes
        public static final int timelinedefaultmarker = 0x7f0201e4;
        @DrawableRes
        public static final int toolbar_trans_bg = 0x7f0201e5;
        @DrawableRes
        public static final int tooltip_frame_dark = 0x7f0201e6;
        @DrawableRes
        public static final int tooltip_frame_light = 0x7f0201e7;
        @DrawableRes
        public static final int ui4 = 0x7f0201e8;
        @DrawableRes
        public static final int unlock = 0x7f0201e9;
        @DrawableRes
        public static final int urv_floating_action_button_fab_bg_mini = 0x7f0201ea;
        @DrawableRes
        public static final int urv_floating_action_button_fab_bg_normal = 0x7f0201eb;
        @DrawableRes
        public static final int urv_floating_action_button_ic_fab_star = 0x7f0201ec;
        @DrawableRes
        public static final int user_account = 0x7f0201ed;
        @DrawableRes
        public static final int user_header = 0x7f0201ee;
        @DrawableRes
        public static final int usersearch_button_round = 0x7f0201ef;
        @DrawableRes
        public static final int usersearch_edit_round = 0x7f0201f0;
        @DrawableRes
        public static final int video_back = 0x7f0201f1;
        @DrawableRes
        public static final int video_backward_icon = 0x7f0201f2;
        @DrawableRes
        public static final int video_brightness_6_white_36dp = 0x7f0201f3;
        @DrawableRes
        public static final int video_click_error_selector = 0x7f0201f4;
        @DrawableRes
        public static final int video_click_pause_selector = 0x7f0201f5;
        @DrawableRes
        public static final int video_click_play_selector = 0x7f0201f6;
        @DrawableRes
        public static final int video_dialog_progress = 0x7f0201f7;
        @DrawableRes
        public static final int video_dialog_progress_bg = 0x7f0201f8;
        @DrawableRes
        public static final int video_enlarge = 0x7f0201f9;
        @DrawableRes
        public static final int video_error_normal = 0x7f0201fa;
        @DrawableRes
        public static final int video_error_pressed = 0x7f0201fb;
        @DrawableRes
        public static final int video_forward_icon = 0x7f0201fc;
        @DrawableRes
        public static final int video_loading = 0x7f0201fd;
        @DrawableRes
        public static final int video_loading_bg = 0x7f0201fe;
        @DrawableRes
        public static final int video_mark_progressbar = 0x7f0201ff;
        @DrawableRes
        public static final int video_pause_normal = 0x7f020200;
        @DrawableRes
        public static final int video_pause_pressed = 0x7f020201;
        @DrawableRes
        public static final int video_play = 0x7f020202;
        @DrawableRes
        public static final int video_play_normal = 0x7f020203;
        @DrawableRes
        public static final int video_play_pressed = 0x7f020204;
        @DrawableRes
        public static final int video_progress = 0x7f020205;
        @DrawableRes
        public static final int video_seek_progress = 0x7f020206;
        @DrawableRes
        public static final int video_seek_thumb = 0x7f020207;
        @DrawableRes
        public static final int video_seek_thumb_normal = 0x7f020208;
        @DrawableRes
        public static final int video_seek_thumb_pressed = 0x7f020209;
        @DrawableRes
        public static final int video_shrink = 0x7f02020a;
        @DrawableRes
        public static final int video_small_close = 0x7f02020b;
        @DrawableRes
        public static final int video_title_bg = 0x7f02020c;
        @DrawableRes
        public static final int video_volume_icon = 0x7f02020d;
        @DrawableRes
        public static final int video_volume_progress_bg = 0x7f02020e;
        @DrawableRes
        public static final int vip_up_btn_round = 0x7f02020f;
        @DrawableRes
        public static final int vip_up_panel_round = 0x7f020210;
        @DrawableRes
        public static final int wall = 0x7f020211;
        @DrawableRes
        public static final int wechat = 0x7f020212;
        @DrawableRes
        public static final int weibo = 0x7f020213;
        @DrawableRes
        public static final int white_radius = 0x7f020214;
        @DrawableRes
        public static final int x_et_svg_ic_clear_24dp = 0x7f020215;
        @DrawableRes
        public static final int x_et_svg_ic_hide_password_24dp = 0x7f020216;
        /**
         * This is the last constant declared, but not the largest value.
         * notification_template_icon_low_bg above is 0x7f02021a, higher than this 0x7f020217.
         * Don't treat the last entry as an upper bound when range-checking IDs.
         */
        @DrawableRes
        public static final int x_et_svg_ic_show_password_24dp = 0x7f020217;
    }
}
