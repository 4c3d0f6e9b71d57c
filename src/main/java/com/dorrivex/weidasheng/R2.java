package com.dorrivex.weidasheng;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

/**
 * Holds resource identifiers as compile-time constants. Each field is static final with a literal
 * initializer, so javac copies the number into every class that reads it. If a value here changes,
 * every caller must be recompiled, or it keeps the old number and resolves a different resource.
 */
public final class R2 {

    /**
     * View IDs. Within this class the names are in alphabetical order but the values are not, so
     * never derive one ID from another or rely on a numeric range. For example, wxbinding is
     * listed after wbbinding yet has the lower value, 0x7f0f0204 against 0x7f0f0205. No two IDs
     * here share a value; keep it that way, or a view lookup can return the wrong view.
     */
    public static final class id {
        @IdRes
        public static final int water = 0x7f0f0170;
        @IdRes
        public static final int wave_view = 0x7f0f013c;
        @IdRes
        public static final int wbbinding = 0x7f0f0205;
        @IdRes
        public static final int webview = 0x7f0f00dd;
        @IdRes
        public static final int wechat = 0x7f0f0183;
        @IdRes
        public static final int weibo = 0x7f0f0168;
        @IdRes
        public static final int weixin_friends = 0x7f0f0169;
        @IdRes
        public static final int weixin_moument = 0x7f0f016a;
        @IdRes
        public static final int weixinpay = 0x7f0f0119;
        @IdRes
        public static final int withText = 0x7f0f009c;
        @IdRes
        public static final int works = 0x7f0f01a3;
        @IdRes
        public static final int works_count = 0x7f0f01a4;
        /**
         * wrap and wrap_content are view IDs like the other fields in this class, not layout size
         * values. Passing one where a width or height is expected compiles, because both are int,
         * but it does not mean wrap_content sizing.
         */
        @IdRes
        public static final int wrap = 0x7f0f005b;
        @IdRes
        public static final int wrap_content = 0x7f0f0077;
        @IdRes
        public static final int wrapper_controls = 0x7f0f0298;
        @IdRes
        public static final int wrapper_reset_rotate = 0x7f0f02a6;
        @IdRes
        public static final int wrapper_rotate_by_angle = 0x7f0f02a7;
        @IdRes
        public static final int wrapper_states = 0x7f0f029a;
        /**
         * Like every entry here, this value must stay equal to the identifier the built resources
         * assign to the same name. A number typed by hand that differs still compiles but points
         * at another view or at none.
         */
        @IdRes
        public static final int wvPopwin = 0x7f0f0331;
        @IdRes
        public static final int wxbinding = 0x7f0f0204;
    }

    /**
     * Drawable identifiers, listed alphabetically by name. Most values rise by one per entry, from
     * 0x7f020000 for ab_picker_camera upward. Some do not: avd_hide_password_1 is 0x7f02021b
     * although it follows avd_hide_password at 0x7f02005b. So a value cannot be computed from its
     * place in the list.
     */
    public static final class drawable {
        @DrawableRes
        public static final int ab_picker_camera = 0x7f020000;
        @DrawableRes
        public static final int ab_picker_camera2 = 0x7f020001;
        @DrawableRes
        public static final int ab_picker_video = 0x7f020002;
        @DrawableRes
        public static final int ab_picker_video_2 = 0x7f020003;
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020004;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 0x7f020005;
        @DrawableRes
        public static final int abc_btn_borderless_material = 0x7f020006;
        @DrawableRes
        public static final int abc_btn_check_material = 0x7f020007;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020008;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020009;
        @DrawableRes
        public static final int abc_btn_colored_material = 0x7f02000a;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 0x7f02000b;
        @DrawableRes
        public static final int abc_btn_radio_material = 0x7f02000c;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f02000d;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f02000e;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f02000f;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f020010;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 0x7f020011;
        @DrawableRes
        public static final int abc_cab_background_top_material = 0x7f020012;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f020013;
        @DrawableRes
        public static final int abc_control_background_material = 0x7f020014;
        @DrawableRes
        public static final int abc_dialog_material_background = 0x7f020015;
        @DrawableRes
        public static final int abc_edit_text_material = 0x7f020016;
        @DrawableRes
        public static final int abc_ic_ab_back_material = 0x7f020017;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f020018;
        @DrawableRes
        public static final int abc_ic_clear_material = 0x7f020019;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f02001a;
        @DrawableRes
        public static final int abc_ic_go_search_api_material = 0x7f02001b;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f02001c;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f02001d;
        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 0x7f02001e;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f02001f;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f020020;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f020021;
        @DrawableRes
        public static final int abc_ic_search_api_material = 0x7f020022;
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 0x7f020023;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = 0x7f020024;
        @DrawableRes
        public static final int abc_ic_star_black_48dp = 0x7f020025;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 0x7f020026;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 0x7f020027;
        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 0x7f020028;
        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 0x7f020029;
        @DrawableRes
        public static final int abc_item_background_holo_dark = 0x7f02002a;
        @DrawableRes
        public static final int abc_item_background_holo_light = 0x7f02002b;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 0x7f02002c;
        @DrawableRes
        public static final int abc_list_focused_holo = 0x7f02002d;
        @DrawableRes
        public static final int abc_list_longpressed_holo = 0x7f02002e;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 0x7f02002f;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = 0x7f020030;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f020031;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 0x7f020032;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 0x7f020033;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 0x7f020034;
        @DrawableRes
        public static final int abc_list_selector_holo_dark = 0x7f020035;
        @DrawableRes
        public static final int abc_list_selector_holo_light = 0x7f020036;
        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f020037;
        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = 0x7f020038;
        @DrawableRes
        public static final int abc_ratingbar_indicator_material = 0x7f020039;
        @DrawableRes
        public static final int abc_ratingbar_material = 0x7f02003a;
        @DrawableRes
        public static final int abc_ratingbar_small_material = 0x7f02003b;
        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f02003c;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f02003d;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f02003e;
        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f02003f;
        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f020040;
        @DrawableRes
        public static final int abc_seekbar_thumb_material = 0x7f020041;
        @DrawableRes
        public static final int abc_seekbar_tick_mark_material = 0x7f020042;
        @DrawableRes
        public static final int abc_seekbar_track_material = 0x7f020043;
        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 0x7f020044;
        @DrawableRes
        public static final int abc_spinner_textfield_background_material = 0x7f020045;
        @DrawableRes
        public static final int abc_switch_thumb_material = 0x7f020046;
        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 0x7f020047;
        @DrawableRes
        public static final int abc_tab_indicator_material = 0x7f020048;
        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f020049;
        @DrawableRes
        public static final int abc_text_cursor_material = 0x7f02004a;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark = 0x7f02004b;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light = 0x7f02004c;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f02004d;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f02004e;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f02004f;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light = 0x7f020050;
        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f020051;
        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 0x7f020052;
        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f020053;
        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f020054;
        @DrawableRes
        public static final int abc_textfield_search_material = 0x7f020055;
        @DrawableRes
        public static final int abc_vector_test = 0x7f020056;
        @DrawableRes
        public static final int app_bar = 0x7f020057;
        @DrawableRes
        public static final int author_header = 0x7f020058;
        @DrawableRes
        public static final int author_header_bg = 0x7f020059;
        @DrawableRes
        public static final int avatar_default = 0x7f02005a;
        @DrawableRes
        public static final int avd_hide_password = 0x7f02005b;
        /**
         * The numbered avd_hide_password and avd_show_password entries lie far outside the run of
         * their base names: _1 to _3 are 0x7f02021b to 0x7f02021d, and 0x7f02021e to 0x7f020220.
         * Adding a drawable between names in this list must not shift these or any other existing
         * values.
         */
        @DrawableRes
        public static final int avd_hide_password_1 = 0x7f02021b;
        @DrawableRes
        public static final int avd_hide_password_2 = 0x7f02021c;
        @DrawableRes
        public static final int avd_hide_password_3 = 0x7f02021d;
        @DrawableRes
        public static final int avd_show_password = 0x7f02005c;
        @DrawableRes
        public static final int avd_show_password_1 = 0x7f02021e;
        @DrawableRes
        public static final int avd_show_password_2 = 0x7f02021f;
        @DrawableRes
        public static final int avd_show_password_3 = 0x7f020220;
        @DrawableRes
        public static final int back = 0x7f02005d;
        @DrawableRes
        public static final int back_white = 0x7f02005e;
        @DrawableRes
        public static final int balance_charge_item_selector = 0x7f02005f;
        @DrawableRes
        public static final int bg_edit_text = 0x7f020060;
        @DrawableRes
        public static final int bg_edit_text_yulu = 0x7f020061;
        @DrawableRes
        public static final int bg_music_load = 0x7f020062;
        @DrawableRes
        public static final int bg_popup_window = 0x7f020063;
        @DrawableRes
        public static final int bg_search_view = 0x7f020064;
        @DrawableRes
        public static final int bg_text_typeface = 0x7f020065;
        @DrawableRes
        public static final int black_background = 0x7f020066;
        @DrawableRes
        public static final int blue_tu = 0x7f020067;
        @DrawableRes
        public static final int butterfly = 0x7f020068;
        @DrawableRes
        public static final int button_bg = 0x7f020069;
        @DrawableRes
        public static final int button_round_grey = 0x7f02006a;
        @DrawableRes
        public static final int button_round_grey_light = 0x7f02006b;
        @DrawableRes
        public static final int button_round_tint = 0x7f02006c;
        @DrawableRes
        public static final int cat = 0x7f02006d;
        @DrawableRes
        public static final int check_green = 0x7f02006e;
        @DrawableRes
        public static final int circle_image_add = 0x7f02006f;
        @DrawableRes
        public static final int circle_image_delete = 0x7f020070;
        @DrawableRes
        public static final int circular = 0x7f020071;
        @DrawableRes
        public static final int circular_yellow = 0x7f020072;
        @DrawableRes
        public static final int city_backgroud = 0x7f020073;
        @DrawableRes
        public static final int collection = 0x7f020074;
        @DrawableRes
        public static final int collection_more = 0x7f020075;
        @DrawableRes
        public static final int contact_bg = 0x7f020076;
        @DrawableRes
        public static final int cover_holder = 0x7f020077;
        @DrawableRes
        public static final int design_bottom_navigation_item_background = 0x7f020078;
        @DrawableRes
        public static final int design_fab_background = 0x7f020079;
        @DrawableRes
        public static final int design_ic_visibility = 0x7f02007a;
        @DrawableRes
        public static final int design_ic_visibility_off = 0x7f02007b;
        @DrawableRes
        public static final int design_password_eye = 0x7f02007c;
        @DrawableRes
        public static final int design_snackbar_background = 0x7f02007d;
        @DrawableRes
        public static final int dialog_profit_cash_bg = 0x7f02007e;
        @DrawableRes
        public static final int dialog_video_more = 0x7f02007f;
        @DrawableRes
        public static final int diy_collect = 0x7f020080;
        @DrawableRes
        public static final int diy_download_icon = 0x7f020081;
        @DrawableRes
        public static final int diy_item_selector = 0x7f020082;
        @DrawableRes
        public static final int diy_like = 0x7f020083;
        @DrawableRes
        public static final int diy_maker_tv = 0x7f020084;
        @DrawableRes
        public static final int diy_prview_normal = 0x7f020085;
        @DrawableRes
        public static final int diy_prview_selected = 0x7f020086;
        @DrawableRes
        public static final int diy_text_bg = 0x7f020087;
        @DrawableRes
        public static final int diygif = 0x7f020088;
        @DrawableRes
        public static final int drag_frame = 0x7f020089;
        @DrawableRes
        public static final int empty_drawable = 0x7f02008a;
        @DrawableRes
        public static final int gallery_bg_bucket = 0x7f02008b;
        @DrawableRes
        public static final int gallery_bucket_item_selector = 0x7f02008c;
        @DrawableRes
        public static final int gallery_button_selector = 0x7f02008d;
        @DrawableRes
        public static final int gallery_checkbox_selector = 0x7f02008e;
        @DrawableRes
        public static final int gallery_default_image = 0x7f02008f;
        /**
         * Its value, 0x7f020218, sits outside the neighbouring gallery_ run of 0x7f02008f to
         * 0x7f020090. Code that loops over a span of drawable IDs would skip it, so refer to each
         * drawable by its field name only.
         */
        @DrawableRes
        public static final int gallery_default_toolbar_close_image = 0x7f020218;
        @DrawableRes
        public static final int gallery_ic_camera = 0x7f020090;
        @DrawableRes
        public static final int gallery_ic_corner_gray = 0x7f020091;
        @DrawableRes
        public static final int gallery_ic_corner_selector = 0x7f020092;
        @DrawableRes
        public static final int gallery_ucrop_ic_angle = 0x7f020093;
        @DrawableRes
        public static final int gallery_ucrop_ic_crop = 0x7f020094;
        @DrawableRes
        public static final int gallery_ucrop_ic_cross = 0x7f020095;
        @DrawableRes
        public static final int gallery_ucrop_ic_done = 0x7f020096;
        @DrawableRes
        public static final int gallery_ucrop_ic_next = 0x7f020097;
        @DrawableRes
        public static final int gallery_ucrop_ic_reset = 0x7f020098;
        @DrawableRes
        public static final int gallery_ucrop_ic_rotate = 0x7f020099;
        @DrawableRes
        public static final int gallery_ucrop_ic_scale = 0x7f02009a;
        @DrawableRes
        public static final int gallery_ucrop_shadow_upside = 0x7f02009b;
        @DrawableRes
        public static final int gallery_ucrop_vector_ic_crop = 0x7f02009c;
        @DrawableRes
        public static final int gallery_ucrop_vector_loader = 0x7f02009d;
        @DrawableRes
        public static final int gallery_ucrop_vector_loader_animated = 0x7f02009e;
        @DrawableRes
        public static final int getcode_button_round_tint = 0x7f02009f;
        @DrawableRes
        public static final int gold = 0x7f0200a0;
        @DrawableRes
        public static final int gray_radius = 0x7f0200a1;
        @DrawableRes
        public static final int haibao2 = 0x7f0200a2;
        @DrawableRes
        public static final int header_test = 0x7f0200a3;
        @DrawableRes
        public static final int help_item_bg = 0x7f0200a4;
        @DrawableRes
        public static final int ic_arrow_drop_down_white_24dp = 0x7f0200a5;
        @DrawableRes
        public static final int ic_check_white_18dp = 0x7f0200a6;
        @DrawableRes
        public static final int ic_empty_dracula = 0x7f0200a7;
        @DrawableRes
        public static final int ic_empty_zhihu = 0x7f0200a8;
        @DrawableRes
        public static final int ic_emtpy_light = 0x7f0200a9;
        @DrawableRes
        public static final int ic_gif = 0x7f0200aa;
        @DrawableRes
        public static final int ic_photo_camera_white_24dp = 0x7f0200ab;
        @DrawableRes
        public static final int ic_picker_imagefail = 0x7f0200ac;
        @DrawableRes
        public static final int ic_play_circle_outline_white_48dp = 0x7f0200ad;
        @DrawableRes
        public static final int ic_rotate_left = 0x7f0200ae;
        @DrawableRes
        public static final int ic_rotate_right = 0x7f0200af;
        @DrawableRes
        public static final int ic_slider_left = 0x7f0200b0;
        @DrawableRes
        public static final int ic_slider_right = 0x7f0200b1;
        @DrawableRes
        public static final int ic_video_grid = 0x7f0200b2;
        /**
         * icon_01, icon_02 and icon_03 happen to hold consecutive values, 0x7f0200b3 to
         * 0x7f0200b5. That follows only from their alphabetical neighbours here, and adding a name
         * between them would change it, so do not compute one from another by adding an offset.
         */
        @DrawableRes
        public static final int icon_01 = 0x7f0200b3;
        @DrawableRes
        public static final int icon_02 = 0x7f0200b4;
        @DrawableRes
        public static final int icon_03 = 0x7f0200b5;
        @DrawableRes
        public static final int icon_addto = 0x7f0200b6;
        @DrawableRes
        public static final int icon_addto_nor = 0x7f0200b7;
        @DrawableRes
        public static final int icon_addto_set = 0x7f0200b8;
        @DrawableRes
        public static final int icon_album = 0x7f0200b9;
        @DrawableRes
        public static final int icon_back = 0x7f0200ba;
        @DrawableRes
        public static final int icon_back1 = 0x7f0200bb;
        @DrawableRes
        public static final int icon_back2 = 0x7f0200bc;
        @DrawableRes
        public static final int icon_background = 0x7f0200bd;
        @DrawableRes
        public static final int icon_background_nor = 0x7f0200be;
        @DrawableRes
        public static final int icon_background_set = 0x7f0200bf;
        @DrawableRes
        public static final int icon_battlefield = 0x7f0200c0;
        @DrawableRes
        public static final int icon_big_see = 0x7f0200c1;
        @DrawableRes
        public static final int icon_big_volume = 0x7f0200c2;
        @DrawableRes
        public static final int icon_bigsearch = 0x7f0200c3;
        @DrawableRes
        public static final int icon_burton_search = 0x7f0200c4;
        @DrawableRes
        public static final int icon_button_off = 0x7f0200c5;
        @DrawableRes
        public static final int icon_button_on = 0x7f0200c6;
        @DrawableRes
        public static final int icon_camera = 0x7f0200c7;
        @DrawableRes
        public static final int icon_center = 0x7f0200c8;
        @DrawableRes
        public static final int icon_choose_nor = 0x7f0200c9;
        @DrawableRes
        public static final int icon_choose_set = 0x7f0200ca;
        @DrawableRes
        public static final int icon_classify = 0x7f0200cb;
        @DrawableRes
        public static final int icon_clips = 0x7f0200cc;
        @DrawableRes
        public static final int icon_close_dialog = 0x7f0200cd;
        @DrawableRes
        public static final int icon_collection_diy_nor = 0x7f0200ce;
        @DrawableRes
        public static final int icon_collection_diy_set = 0x7f0200cf;
        @DrawableRes
        public static final int icon_colletion = 0x7f0200d0;
        @DrawableRes
        public static final int icon_colletion_set = 0x7f0200d1;
        @DrawableRes
        public static final int icon_colour_nor = 0x7f0200d2;
        @DrawableRes
        public static final int icon_colour_set = 0x7f0200d3;
        @DrawableRes
        public static final int icon_colourless = 0x7f0200d4;
        @DrawableRes
        public static final int icon_comment = 0x7f0200d5;
        @DrawableRes
        public static final int icon_compression = 0x7f0200d6;
        @DrawableRes
        public static final int icon_cover_nor = 0x7f0200d7;
        @DrawableRes
        public static final int icon_cover_set = 0x7f0200d8;
        @DrawableRes
        public static final int icon_data_month = 0x7f0200d9;
        @DrawableRes
        public static final int icon_delete = 0x7f0200da;
        @DrawableRes
        public static final int icon_delete2 = 0x7f0200db;
        @DrawableRes
        public static final int icon_delete3 = 0x7f0200dc;
        @DrawableRes
        public static final int icon_delete4 = 0x7f0200dd;
        @DrawableRes
        public static final int icon_diamond = 0x7f0200de;
        @DrawableRes
        public static final int icon_down = 0x7f0200df;
        @DrawableRes
        public static final int icon_down_nor = 0x7f0200e0;
        @DrawableRes
        public static final int icon_edit = 0x7f0200e1;
        @DrawableRes
        public static final int icon_edit2 = 0x7f0200e2;
        @DrawableRes
        public static final int icon_explain = 0x7f0200e3;
        @DrawableRes
        public static final int icon_fade_in = 0x7f0200e4;
        @DrawableRes
        public static final int icon_fade_out = 0x7f0200e5;
        @DrawableRes
        public static final int icon_forward = 0x7f0200e6;
        @DrawableRes
        public static final int icon_gold = 0x7f0200e7;
        @DrawableRes
        public static final int icon_good = 0x7f0200e8;
        @DrawableRes
        public static final int icon_heart = 0x7f0200e9;
        @DrawableRes
        public static final int icon_info_dimen = 0x7f0200ea;
        @DrawableRes
        public static final int icon_info_gold = 0x7f0200eb;
        @DrawableRes
        public static final int icon_jianji = 0x7f0200ec;
        @DrawableRes
        public static final int icon_king = 0x7f0200ed;
        @DrawableRes
        public static final int icon_left = 0x7f0200ee;
        @DrawableRes
        public static final int icon_left1 = 0x7f0200ef;
        @DrawableRes
        public static final int icon_left_yellow = 0x7f0200f0;
        @DrawableRes
        public static final int icon_less_bright = 0x7f0200f1;
        @DrawableRes
        public static final int icon_load = 0x7f0200f2;
        @DrawableRes
        public static final int icon_local_music = 0x7f0200f3;
        @DrawableRes
        public static final int icon_message_center = 0x7f0200f4;
        @DrawableRes
        public static final int icon_money = 0x7f0200f5;
        @DrawableRes
        public static final int icon_more_bright = 0x7f0200f6;
        @DrawableRes
        public static final int icon_move = 0x7f0200f7;
        @DrawableRes
        public static final int icon_move01 = 0x7f0200f8;
        @DrawableRes
        public static final int icon_move02 = 0x7f0200f9;
        @DrawableRes
        public static final int icon_move03 = 0x7f0200fa;
        @DrawableRes
        public static final int icon_music = 0x7f0200fb;
        @DrawableRes
        public static final int icon_music_nor = 0x7f0200fc;
        @DrawableRes
        public static final int icon_music_set = 0x7f0200fd;
        /**
         * The mute entries run from 0x7f0200fe to 0x7f020103 in name order. A state check that
         * compares a stored drawable ID to one of these must use the same field that set it,
         * because each variant has its own value.
         */
        @DrawableRes
        public static final int icon_mute = 0x7f0200fe;
        @DrawableRes
        public static final int icon_mute_2 = 0x7f0200ff;
        @DrawableRes
        public static final int icon_mute_set = 0x7f020100;
        @DrawableRes
        public static final int icon_mute_set_2 = 0x7f020101;
        @DrawableRes
        public static final int icon_mute_start = 0x7f020102;
        @DrawableRes
        public static final int icon_mute_stop = 0x7f020103;
    }
}
