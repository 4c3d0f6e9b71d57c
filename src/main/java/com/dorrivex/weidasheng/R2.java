/*
 * Holds Android resource IDs as compile-time int constants, grouped by resource kind into nested
 * classes for view IDs, drawables, dimensions, booleans, theme attributes and colors. Each value
 * packs three parts into one int, 0xPPTTEEEE: package byte, type byte and entry index. In this
 * file each nested class keeps a single type byte across all its fields, so the same field name in
 * two classes still yields two different numbers. The fields are static final ints set from
 * literals, so they are constant expressions that can appear in annotation arguments and switch
 * case labels. Java inlines such constants into the classes that read them, so a changed value
 * only takes effect in code recompiled against it. The support annotations on each field let lint
 * warn when an ID of one kind is passed where another kind is expected.
 */
package com.dorrivex.weidasheng;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.DimenRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;

/**
 * Final, with no instance fields and only static nested classes, so it acts purely as a namespace.
 * Callers write R2.kind.name, and the nested class picked must match the kind the receiving API
 * takes, because the compiler sees only int and cannot catch a drawable ID handed to a view
 * lookup.
 */
public final class R2 {
    /**
     * View ID constants. Every value here has package byte 0x7f and type byte 0x0f, so none can
     * equal a drawable (type 0x02) or dimension (type 0x09) value from this file even when the
     * field names match. Only the low 16-bit entry index tells IDs in this class apart.
     */
    public static final class id {
        /**
         * 0x7f0f0170 splits into package 0x7f, type 0x0f and entry 0x0170, which is 368. As a
         * decimal literal the same ID is 2131689840 (0x7f0f0000 = 2131689472, plus 368). Compare
         * the two forms against each other with that arithmetic, not by eye.
         */
        @IdRes
        public static final int water = 0x7f0f0170;
        /**
         * Entry 0x013c is 316, lower than the 368 of the field just above, so entries here do not
         * follow declaration order. Code must compare these IDs only for equality, never by range
         * or by their order in the class.
         */
        @IdRes
        public static final int wave_view = 0x7f0f013c;
        /**
         * Entry 0x0205 (517) sits directly above the 0x0204 (516) of the last field in this class,
         * although the two are declared at opposite ends. Adjacent entries carry no meaning beyond
         * being distinct.
         */
        @IdRes
        public static final int wbbinding = 0x7f0f0205;
        /**
         * Entry 0x00dd is 221. Like every ID here it is only a lookup key: the int alone does not
         * say which view class the ID is attached to.
         */
        @IdRes
        public static final int webview = 0x7f0f00dd;
        /**
         * The drawable class has a field of the same name whose value is 0x7f020212. The two never
         * clash, because the type bytes differ (0x0f here, 0x02 there), but an unqualified static
         * import of both classes would make the bare name ambiguous.
         */
        @IdRes
        public static final int wechat = 0x7f0f0183;
        /**
         * Entry 0x0168 is 360. The drawable class declares a field of the same name as 0x7f020213
         * (entry 531), so the qualifier R2.id or R2.drawable decides which ID a call receives.
         */
        @IdRes
        public static final int weibo = 0x7f0f0168;
        /**
         * Entry 0x0169 (361) is one above the 360 before it and one below the 362 after it, the
         * only run of three consecutive entries among the view IDs here.
         */
        @IdRes
        public static final int weixin_friends = 0x7f0f0169;
        /**
         * Entry 0x016a is 362, closing the 360 to 362 run. The field name is used exactly as
         * declared, and any reference must spell it the same way.
         */
        @IdRes
        public static final int weixin_moument = 0x7f0f016a;
        /**
         * Entry 0x0119 is 281, well apart from the 360s of the fields just before it, which again
         * shows that similar name prefixes do not imply nearby entries.
         */
        @IdRes
        public static final int weixinpay = 0x7f0f0119;
        /**
         * Entry 0x009c is 156. Field names here keep their mixed case, so the reference must match
         * the camel-case spelling exactly.
         */
        @IdRes
        public static final int withText = 0x7f0f009c;
        /**
         * Entry 0x01a3 (419) is directly below the 420 of the next field, so the pair are
         * neighbors both in name and in entry.
         */
        @IdRes
        public static final int works = 0x7f0f01a3;
        /**
         * Entry 0x01a4 is 420, one above the 419 declared before it.
         */
        @IdRes
        public static final int works_count = 0x7f0f01a4;
        /**
         * Entry 0x005b is 91, the lowest entry in this class. The value is a view ID in package
         * 0x7f and bears no relation to layout-size constants.
         */
        @IdRes
        public static final int wrap = 0x7f0f005b;
        /**
         * Entry 0x0077 is 119. This is a view ID, unrelated to the platform's
         * ViewGroup.LayoutParams.WRAP_CONTENT, which is -2. Passing one where the other is
         * expected compiles without complaint but means something else entirely.
         */
        @IdRes
        public static final int wrap_content = 0x7f0f0077;
        /**
         * Entry 0x0298 is 664, two below the 666 of the states field declared further down, so
         * this group's entries are interleaved with those of other fields.
         */
        @IdRes
        public static final int wrapper_controls = 0x7f0f0298;
        /**
         * Entry 0x02a6 (678) directly precedes the 0x02a7 (679) of the next field.
         */
        @IdRes
        public static final int wrapper_reset_rotate = 0x7f0f02a6;
        /**
         * Entry 0x02a7 is 679, one above the field before it.
         */
        @IdRes
        public static final int wrapper_rotate_by_angle = 0x7f0f02a7;
        /**
         * Entry 0x029a is 666, lower than the 678 and 679 declared just above it, so declaration
         * order and entry order disagree again.
         */
        @IdRes
        public static final int wrapper_states = 0x7f0f029a;
        /**
         * Entry 0x0331 is 817, the highest entry in this class; the lowest is 91, so entries span
         * 91 to 817 with many values not declared in this class.
         */
        @IdRes
        public static final int wvPopwin = 0x7f0f0331;
        /**
         * Entry 0x0204 is 516, one below the 517 declared near the top of the class.
         */
        @IdRes
        public static final int wxbinding = 0x7f0f0204;
    }

    /**
     * Drawable IDs, all with type byte 0x02. Apart from nine fields whose entries lie between
     * 0x0218 and 0x0220, the entries mostly rise by one per declaration from 0x0000, so a value
     * can usually be checked against its neighbor. The 0x7f020000 base equals 2130837504 in
     * decimal.
     */
    public static final class drawable {
        /**
         * Entry 0x0000, the first in the sequential run; 0x7f020000 is 2130706432 plus 2 × 65536,
         * which is 2130837504.
         */
        @DrawableRes
        public static final int ab_picker_camera = 0x7f020000;
        /**
         * Entry 1. The trailing digit in the name is part of the name and has no link to the entry
         * value.
         */
        @DrawableRes
        public static final int ab_picker_camera2 = 0x7f020001;
        /**
         * Entry 2, continuing the run by one.
         */
        @DrawableRes
        public static final int ab_picker_video = 0x7f020002;
        /**
         * Entry 3; the spelling with an extra underscore makes this a separate field from any name
         * without it.
         */
        @DrawableRes
        public static final int ab_picker_video_2 = 0x7f020003;
        /**
         * Entry 4, where the run of fields sharing the abc_ prefix begins; that run continues
         * through entry 0x56.
         */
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
        /**
         * Entry 0x0a is 10, still exactly in step with the declaration count from the top of the
         * class.
         */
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
        /**
         * Entry 0x17 is 23. Within a prefix group the entries follow the string order of the
         * names, not any numeric order inside them.
         */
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
        /**
         * Entry 0x23 is 35. The 16dp, 36dp and 48dp fields take 35, 36 and 37, and the half-star
         * trio repeats the pattern at 38 to 40.
         */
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
        /**
         * Entry 0x56 is 86, the last entry of the abc_ prefix group.
         */
        @DrawableRes
        public static final int abc_vector_test = 0x7f020056;
        /**
         * Entry 0x57 is 87, directly after the abc_ group ends.
         */
        @DrawableRes
        public static final int app_bar = 0x7f020057;
        @DrawableRes
        public static final int author_header = 0x7f020058;
        @DrawableRes
        public static final int author_header_bg = 0x7f020059;
        @DrawableRes
        public static final int avatar_default = 0x7f02005a;
        /**
         * Entry 0x5b is 91, while the three numbered variants that follow jump to 539, 540 and
         * 541. Related names therefore do not share nearby entries, and each field must be read on
         * its own.
         */
        @DrawableRes
        public static final int avd_hide_password = 0x7f02005b;
        /**
         * Entry 0x021b is 539, one of the nine out-of-sequence entries. Its neighbors in the
         * source are 91 and 540, so the plus-one rule used elsewhere in this class does not hold
         * here.
         */
        @DrawableRes
        public static final int avd_hide_password_1 = 0x7f02021b;
        /**
         * Entry 0x021c is 540, continuing the out-of-sequence run from 539.
         */
        @DrawableRes
        public static final int avd_hide_password_2 = 0x7f02021c;
        /**
         * Entry 0x021d is 541; the next field drops back to 92.
         */
        @DrawableRes
        public static final int avd_hide_password_3 = 0x7f02021d;
        /**
         * Entry 0x5c is 92, resuming the main run straight after the 91 of the matching hide
         * field.
         */
        @DrawableRes
        public static final int avd_show_password = 0x7f02005c;
        /**
         * Entry 0x021e is 542, continuing the high entries left off at 541 three fields earlier.
         */
        @DrawableRes
        public static final int avd_show_password_1 = 0x7f02021e;
        /**
         * Entry 0x021f is 543.
         */
        @DrawableRes
        public static final int avd_show_password_2 = 0x7f02021f;
        /**
         * Entry 0x0220 is 544, the highest entry in this class.
         */
        @DrawableRes
        public static final int avd_show_password_3 = 0x7f020220;
        /**
         * Entry 0x5d is 93, one above the 92 of the show field, so the main run simply skips the
         * six high entries declared between them.
         */
        @DrawableRes
        public static final int back = 0x7f02005d;
        /**
         * Entry 0x5e is 94. A name variant with a suffix is a different resource with its own
         * entry, not a tint or state of the base name.
         */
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
        /**
         * Entry 0x68 is 104, reached by counting on from 94 without gaps.
         */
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
        /**
         * Entry 0x6d is 109.
         */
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
        /**
         * Entry 0x78 is 120. Fields with the design_ prefix occupy 120 to 125 here.
         */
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
        /**
         * Entry 0x8a is 138.
         */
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
        /**
         * Entry 0x8f is 143. The attr class has a field of the same name with 0x7f010012; the two
         * are different kinds of resource, so passing the attr value to a drawable lookup would
         * resolve nothing useful.
         */
        @DrawableRes
        public static final int gallery_default_image = 0x7f02008f;
        /**
         * Entry 0x0218 is 536, the lowest of the nine out-of-sequence entries, declared between
         * entries 143 and 144.
         */
        @DrawableRes
        public static final int gallery_default_toolbar_close_image = 0x7f020218;
        /**
         * Entry 0x90 is 144, continuing the main run straight after the 143 two fields earlier.
         */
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
        /**
         * Entry 0xa0 is 160. The color class also has a field of this name, 0x7f0e0063, so
         * R2.drawable.gold and R2.color.gold are different ints and must not be swapped.
         */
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
         * Entry 0xb3 is 179; the next two fields take 180 and 181, matching the order of their
         * numeric suffixes only because those suffixes are zero-padded.
         */
        @DrawableRes
        public static final int icon_01 = 0x7f0200b3;
        /**
         * Entry 0xb4 is 180.
         */
        @DrawableRes
        public static final int icon_02 = 0x7f0200b4;
        /**
         * Entry 0xb5 is 181.
         */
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
        /**
         * Entry 0xba is 186; the suffixed variants take 187 and 188. The name alone does not show
         * whether they hold the same image.
         */
        @DrawableRes
        public static final int icon_back = 0x7f0200ba;
        /**
         * Entry 0xbb is 187.
         */
        @DrawableRes
        public static final int icon_back1 = 0x7f0200bb;
        /**
         * Entry 0xbc is 188.
         */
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
        /**
         * Entry 0xda is 218; the numbered variants through suffix 4 take 219 to 221 in suffix
         * order.
         */
        @DrawableRes
        public static final int icon_delete = 0x7f0200da;
        @DrawableRes
        public static final int icon_delete2 = 0x7f0200db;
        @DrawableRes
        public static final int icon_delete3 = 0x7f0200dc;
        /**
         * Entry 0xdd is 221, the last of the four numbered variants.
         */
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
        @DrawableRes
        public static final int icon_pen_nor = 0x7f02010c;
        @DrawableRes
        public static final int icon_pen_set = 0x7f02010d;
        /**
         * Entry 0x10e is 270. Fields with similar names elsewhere in this class sit at 431 and
         * 514, so each name must be referenced exactly and cannot be derived from another.
         */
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
         * Entry 0x134 is 308. The one, three and two levels take 308, 309 and 310 in that
         * alphabetical order, so the entry does not rank the levels.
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
        /**
         * Entry 0x141 is 321, with the suffix-2 variant at 322.
         */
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
        /**
         * Entry 0x151 is 337, the last of the icon_ prefix group.
         */
        @DrawableRes
        public static final int icon_zoom = 0x7f020151;
        @DrawableRes
        public static final int input_rectangle_gay = 0x7f020152;
        @DrawableRes
        public static final int input_rectangle_white = 0x7f020153;
        /**
         * Entry 0x154 is 340, where the jc_ prefix group begins.
         */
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
         * Entry 0x15a is 346. The battery levels 10, 100, 30, 50, 70 and 90 take 346 to 351 in
         * that string order, so 100 comes before 30; map a level to its drawable by name, not by
         * adding an offset.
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
        /**
         * Entry 0x188 is 392.
         */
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
         * Entry 0x0219 is 537, out of sequence between the 417 and 418 of the neighboring
         * notification fields.
         */
        @DrawableRes
        public static final int notification_template_icon_bg = 0x7f020219;
        /**
         * Entry 0x021a is 538.
         */
        @DrawableRes
        public static final int notification_template_icon_low_bg = 0x7f02021a;
        /**
         * Entry 0x01a2 is 418, continuing the main run from the 417 two fields earlier.
         */
        @DrawableRes
        public static final int notification_tile_bg = 0x7f0201a2;
        @DrawableRes
        public static final int notify_panel_notification_icon_bg = 0x7f0201a3;
        /**
         * Entry 0x1a4 is 420; the next field takes 421. Together they show that short names like
         * these are ordinary entries like any other.
         */
        @DrawableRes
        public static final int off = 0x7f0201a4;
        /**
         * Entry 0x1a5 is 421.
         */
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
        /**
         * Entry 0x1af is 431, distinct from the 270 and 514 of the similarly named fields
         * elsewhere in this class.
         */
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
        /**
         * Entry 0x1c5 is 453, with the suffix-1 variant at 454.
         */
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
        /**
         * Entry 0x1cc is 460; the next two fields take 461 and 462.
         */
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
        /**
         * Entry 0x202 is 514.
         */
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
        /**
         * Entry 0x211 is 529.
         */
        @DrawableRes
        public static final int wall = 0x7f020211;
        @DrawableRes
        public static final int wechat = 0x7f020212;
        @DrawableRes
        public static final int weibo = 0x7f020213;
        /**
         * Entry 0x214 is 532.
         */
        @DrawableRes
        public static final int white_radius = 0x7f020214;
        /**
         * Entry 0x215 is 533.
         */
        @DrawableRes
        public static final int x_et_svg_ic_clear_24dp = 0x7f020215;
        /**
         * Entry 0x216 is 534.
         */
        @DrawableRes
        public static final int x_et_svg_ic_hide_password_24dp = 0x7f020216;
        /**
         * Entry 0x217 is 535, the end of the main run, which the out-of-sequence block continues
         * at 536.
         */
        @DrawableRes
        public static final int x_et_svg_ic_show_password_24dp = 0x7f020217;
    }

    /**
     * Dimension IDs, all with type byte 0x09, base 0x7f090000 (2131296256). Entries 0x00 to 0x1e
     * are scattered among the declarations, while the rest mostly rise by one from 0x1f up to
     * 0x103, so entry order is not declaration order.
     */
    public static final class dimen {
        /**
         * Entry 0x0c is 12, and the next field takes 13, yet the one after that drops to entry 1.
         * These low entries are spread among the declarations rather than grouped.
         */
        @DimenRes
        public static final int abc_action_bar_content_inset_material = 0x7f09000c;

        @DimenRes
        public static final int abc_action_bar_content_inset_with_nav = 0x7f09000d;

        /**
         * Entry 0x01 is 1, declared third.
         */
        @DimenRes
        public static final int abc_action_bar_default_height_material = 0x7f090001;

        @DimenRes
        public static final int abc_action_bar_default_padding_end_material = 0x7f09000e;

        @DimenRes
        public static final int abc_action_bar_default_padding_start_material = 0x7f09000f;

        /**
         * Entry 0x1f is 31, where the main run starts; the following declarations take 32 to 41.
         */
        @DimenRes
        public static final int abc_action_bar_elevation_material = 0x7f09001f;

        @DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material = 0x7f090020;

        @DimenRes
        public static final int abc_action_bar_overflow_padding_end_material = 0x7f090021;

        @DimenRes
        public static final int abc_action_bar_overflow_padding_start_material = 0x7f090022;

        @DimenRes
        public static final int abc_action_bar_progress_bar_size = 0x7f090002;

        @DimenRes
        public static final int abc_action_bar_stacked_max_height = 0x7f090023;

        @DimenRes
        public static final int abc_action_bar_stacked_tab_max_width = 0x7f090024;

        @DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f090025;

        @DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material = 0x7f090026;

        @DimenRes
        public static final int abc_action_button_min_height_material = 0x7f090027;

        @DimenRes
        public static final int abc_action_button_min_width_material = 0x7f090028;

        @DimenRes
        public static final int abc_action_button_min_width_overflow_material = 0x7f090029;

        /**
         * Entry 0x00 is 0, the lowest in this class, declared in the middle of the entries 32 to
         * 42.
         */
        @DimenRes
        public static final int abc_alert_dialog_button_bar_height = 0x7f090000;

        /**
         * Entry 0x2a is 42, resuming the main run right after 41, with the 0 of the previous field
         * skipped over.
         */
        @DimenRes
        public static final int abc_button_inset_horizontal_material = 0x7f09002a;

        @DimenRes
        public static final int abc_button_inset_vertical_material = 0x7f09002b;

        @DimenRes
        public static final int abc_button_padding_horizontal_material = 0x7f09002c;

        @DimenRes
        public static final int abc_button_padding_vertical_material = 0x7f09002d;

        @DimenRes
        public static final int abc_cascading_menus_min_smallest_width = 0x7f09002e;

        @DimenRes
        public static final int abc_config_prefDialogWidth = 0x7f090005;

        @DimenRes
        public static final int abc_control_corner_material = 0x7f09002f;

        @DimenRes
        public static final int abc_control_inset_material = 0x7f090030;

        @DimenRes
        public static final int abc_control_padding_material = 0x7f090031;

        @DimenRes
        public static final int abc_dialog_fixed_height_major = 0x7f090006;

        @DimenRes
        public static final int abc_dialog_fixed_height_minor = 0x7f090007;

        @DimenRes
        public static final int abc_dialog_fixed_width_major = 0x7f090008;

        @DimenRes
        public static final int abc_dialog_fixed_width_minor = 0x7f090009;

        @DimenRes
        public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f090032;

        @DimenRes
        public static final int abc_dialog_list_padding_top_no_title = 0x7f090033;

        @DimenRes
        public static final int abc_dialog_min_width_major = 0x7f09000a;

        @DimenRes
        public static final int abc_dialog_min_width_minor = 0x7f09000b;

        @DimenRes
        public static final int abc_dialog_padding_material = 0x7f090034;

        @DimenRes
        public static final int abc_dialog_padding_top_material = 0x7f090035;

        @DimenRes
        public static final int abc_dialog_title_divider_material = 0x7f090036;

        @DimenRes
        public static final int abc_disabled_alpha_material_dark = 0x7f090037;

        @DimenRes
        public static final int abc_disabled_alpha_material_light = 0x7f090038;

        @DimenRes
        public static final int abc_dropdownitem_icon_width = 0x7f090039;

        @DimenRes
        public static final int abc_dropdownitem_text_padding_left = 0x7f09003a;

        @DimenRes
        public static final int abc_dropdownitem_text_padding_right = 0x7f09003b;

        @DimenRes
        public static final int abc_edit_text_inset_bottom_material = 0x7f09003c;

        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material = 0x7f09003d;

        @DimenRes
        public static final int abc_edit_text_inset_top_material = 0x7f09003e;

        @DimenRes
        public static final int abc_floating_window_z = 0x7f09003f;

        @DimenRes
        public static final int abc_list_item_padding_horizontal_material = 0x7f090040;

        @DimenRes
        public static final int abc_panel_menu_list_width = 0x7f090041;

        @DimenRes
        public static final int abc_progress_bar_height_material = 0x7f090042;

        @DimenRes
        public static final int abc_search_view_preferred_height = 0x7f090043;

        @DimenRes
        public static final int abc_search_view_preferred_width = 0x7f090044;

        @DimenRes
        public static final int abc_seekbar_track_background_height_material = 0x7f090045;

        @DimenRes
        public static final int abc_seekbar_track_progress_height_material = 0x7f090046;

        @DimenRes
        public static final int abc_select_dialog_padding_start_material = 0x7f090047;

        /**
         * Entry 0x1a is 26, another low entry placed among the 60s of the main run.
         */
        @DimenRes
        public static final int abc_switch_padding = 0x7f09001a;

        /**
         * Entry 0x48 is 72. The text-size fields take 72 to 87, apart from two toolbar sizes at 3
         * and 4.
         */
        @DimenRes
        public static final int abc_text_size_body_1_material = 0x7f090048;

        @DimenRes
        public static final int abc_text_size_body_2_material = 0x7f090049;

        @DimenRes
        public static final int abc_text_size_button_material = 0x7f09004a;

        @DimenRes
        public static final int abc_text_size_caption_material = 0x7f09004b;

        @DimenRes
        public static final int abc_text_size_display_1_material = 0x7f09004c;

        @DimenRes
        public static final int abc_text_size_display_2_material = 0x7f09004d;

        @DimenRes
        public static final int abc_text_size_display_3_material = 0x7f09004e;

        @DimenRes
        public static final int abc_text_size_display_4_material = 0x7f09004f;

        @DimenRes
        public static final int abc_text_size_headline_material = 0x7f090050;

        @DimenRes
        public static final int abc_text_size_large_material = 0x7f090051;

        @DimenRes
        public static final int abc_text_size_medium_material = 0x7f090052;

        @DimenRes
        public static final int abc_text_size_menu_header_material = 0x7f090053;

        @DimenRes
        public static final int abc_text_size_menu_material = 0x7f090054;

        @DimenRes
        public static final int abc_text_size_small_material = 0x7f090055;

        @DimenRes
        public static final int abc_text_size_subhead_material = 0x7f090056;

        /**
         * Entry 0x03 is 3, although its neighbors are 85 and 87.
         */
        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar = 0x7f090003;

        @DimenRes
        public static final int abc_text_size_title_material = 0x7f090057;

        /**
         * Entry 0x04 is 4.
         */
        @DimenRes
        public static final int abc_text_size_title_material_toolbar = 0x7f090004;

        /**
         * Entry 0x1e is 30, while the matching vertical margin takes 89, so paired names need not
         * have paired entries.
         */
        @DimenRes
        public static final int activity_horizontal_margin = 0x7f09001e;

        @DimenRes
        public static final int activity_margin = 0x7f090058;

        /**
         * Entry 0x59 is 89.
         */
        @DimenRes
        public static final int activity_vertical_margin = 0x7f090059;

        @DimenRes
        public static final int album_item_height = 0x7f09005a;

        @DimenRes
        public static final int appBarCenterTextSize = 0x7f09005b;

        @DimenRes
        public static final int appBarLeftTextSize = 0x7f09005c;

        @DimenRes
        public static final int appBarRightTextSize = 0x7f09005d;

        @DimenRes
        public static final int button_height = 0x7f09005e;

        @DimenRes
        public static final int compat_button_inset_horizontal_material = 0x7f09005f;

        @DimenRes
        public static final int compat_button_inset_vertical_material = 0x7f090060;

        @DimenRes
        public static final int compat_button_padding_horizontal_material = 0x7f090061;

        @DimenRes
        public static final int compat_button_padding_vertical_material = 0x7f090062;

        @DimenRes
        public static final int compat_control_corner_material = 0x7f090063;

        @DimenRes
        public static final int coner_button = 0x7f090064;

        /**
         * Entry 0x65 is 101. The d_ fields take 101 to 123 in string order of their names, so the
         * d_10 field comes before the d_2 field.
         */
        @DimenRes
        public static final int d_0_2 = 0x7f090065;

        @DimenRes
        public static final int d_0_5 = 0x7f090066;

        @DimenRes
        public static final int d_1 = 0x7f090067;

        /**
         * Entry 0x68 is 104, ahead of the d_2 field's 110 because the name is compared as text.
         */
        @DimenRes
        public static final int d_10 = 0x7f090068;

        @DimenRes
        public static final int d_12 = 0x7f090069;

        /**
         * Entry 0x6a is 106, between the d_12 field's 105 and the d_14 field's 107 for the same
         * string-order reason.
         */
        @DimenRes
        public static final int d_128 = 0x7f09006a;

        @DimenRes
        public static final int d_14 = 0x7f09006b;

        @DimenRes
        public static final int d_16 = 0x7f09006c;

        @DimenRes
        public static final int d_18 = 0x7f09006d;

        /**
         * Entry 0x6e is 110.
         */
        @DimenRes
        public static final int d_2 = 0x7f09006e;

        @DimenRes
        public static final int d_20 = 0x7f09006f;

        @DimenRes
        public static final int d_22 = 0x7f090070;

        @DimenRes
        public static final int d_24 = 0x7f090071;

        @DimenRes
        public static final int d_26 = 0x7f090072;

        @DimenRes
        public static final int d_32 = 0x7f090073;

        @DimenRes
        public static final int d_36 = 0x7f090074;

        @DimenRes
        public static final int d_38 = 0x7f090075;

        @DimenRes
        public static final int d_4 = 0x7f090076;

        @DimenRes
        public static final int d_40 = 0x7f090077;

        @DimenRes
        public static final int d_48 = 0x7f090078;

        @DimenRes
        public static final int d_6 = 0x7f090079;

        @DimenRes
        public static final int d_64 = 0x7f09007a;

        /**
         * Entry 0x7b is 123, the last of the d_ fields.
         */
        @DimenRes
        public static final int d_8 = 0x7f09007b;

        @DimenRes
        public static final int design_appbar_elevation = 0x7f09007c;

        @DimenRes
        public static final int design_bottom_navigation_active_item_max_width = 0x7f09007d;

        @DimenRes
        public static final int design_bottom_navigation_active_text_size = 0x7f09007e;

        @DimenRes
        public static final int design_bottom_navigation_elevation = 0x7f09007f;

        @DimenRes
        public static final int design_bottom_navigation_height = 0x7f090080;

        @DimenRes
        public static final int design_bottom_navigation_item_max_width = 0x7f090081;

        @DimenRes
        public static final int design_bottom_navigation_item_min_width = 0x7f090082;

        @DimenRes
        public static final int design_bottom_navigation_margin = 0x7f090083;

        @DimenRes
        public static final int design_bottom_navigation_shadow_height = 0x7f090084;

        @DimenRes
        public static final int design_bottom_navigation_text_size = 0x7f090085;

        @DimenRes
        public static final int design_bottom_sheet_modal_elevation = 0x7f090086;

        @DimenRes
        public static final int design_bottom_sheet_peek_height_min = 0x7f090087;

        @DimenRes
        public static final int design_fab_border_width = 0x7f090088;

        @DimenRes
        public static final int design_fab_elevation = 0x7f090089;

        @DimenRes
        public static final int design_fab_image_size = 0x7f09008a;

        /**
         * Entry 0x8b is 139. A field with a similar name without the design_ prefix takes 167;
         * they are separate resources that may hold different sizes.
         */
        @DimenRes
        public static final int design_fab_size_mini = 0x7f09008b;

        @DimenRes
        public static final int design_fab_size_normal = 0x7f09008c;

        @DimenRes
        public static final int design_fab_translation_z_pressed = 0x7f09008d;

        @DimenRes
        public static final int design_navigation_elevation = 0x7f09008e;

        @DimenRes
        public static final int design_navigation_icon_padding = 0x7f09008f;

        @DimenRes
        public static final int design_navigation_icon_size = 0x7f090090;

        /**
         * Entry 0x10 is 16, a low entry within the design_ group whose other entries are in the
         * 120s to 150s.
         */
        @DimenRes
        public static final int design_navigation_max_width = 0x7f090010;

        @DimenRes
        public static final int design_navigation_padding_bottom = 0x7f090091;

        @DimenRes
        public static final int design_navigation_separator_vertical_padding = 0x7f090092;

        @DimenRes
        public static final int design_snackbar_action_inline_max_width = 0x7f090011;

        @DimenRes
        public static final int design_snackbar_background_corner_radius = 0x7f090012;

        @DimenRes
        public static final int design_snackbar_elevation = 0x7f090093;

        @DimenRes
        public static final int design_snackbar_extra_spacing_horizontal = 0x7f090013;

        @DimenRes
        public static final int design_snackbar_max_width = 0x7f090014;

        @DimenRes
        public static final int design_snackbar_min_width = 0x7f090015;

        @DimenRes
        public static final int design_snackbar_padding_horizontal = 0x7f090094;

        @DimenRes
        public static final int design_snackbar_padding_vertical = 0x7f090095;

        @DimenRes
        public static final int design_snackbar_padding_vertical_2lines = 0x7f090016;

        @DimenRes
        public static final int design_snackbar_text_size = 0x7f090096;

        @DimenRes
        public static final int design_tab_max_width = 0x7f090097;

        @DimenRes
        public static final int design_tab_scrollable_min_width = 0x7f090017;

        @DimenRes
        public static final int design_tab_text_size = 0x7f090098;

        @DimenRes
        public static final int design_tab_text_size_2line = 0x7f090099;

        /**
         * Entry 0x9a is 154; a field with the same name plus the abc_ prefix takes 55, so the
         * prefix is part of the identity.
         */
        @DimenRes
        public static final int disabled_alpha_material_dark = 0x7f09009a;

        @DimenRes
        public static final int disabled_alpha_material_light = 0x7f09009b;

        @DimenRes
        public static final int expand_size = 0x7f09009c;

        @DimenRes
        public static final int fab_actions_spacing = 0x7f09009d;

        @DimenRes
        public static final int fab_icon_size = 0x7f09009e;

        @DimenRes
        public static final int fab_margin = 0x7f09009f;

        @DimenRes
        public static final int fab_min_significant_scroll = 0x7f0900a0;

        @DimenRes
        public static final int fab_mini_shadow_size = 0x7f0900a1;

        @DimenRes
        public static final int fab_plus_icon_size = 0x7f0900a2;

        @DimenRes
        public static final int fab_plus_icon_stroke = 0x7f0900a3;

        @DimenRes
        public static final int fab_shadow_offset = 0x7f0900a4;

        @DimenRes
        public static final int fab_shadow_radius = 0x7f0900a5;

        @DimenRes
        public static final int fab_shadow_size = 0x7f0900a6;

        /**
         * Entry 0xa7 is 167.
         */
        @DimenRes
        public static final int fab_size_mini = 0x7f0900a7;

        @DimenRes
        public static final int fab_size_normal = 0x7f0900a8;

        @DimenRes
        public static final int fab_stroke_width = 0x7f0900a9;

        @DimenRes
        public static final int fastscroll_default_thickness = 0x7f0900aa;

        @DimenRes
        public static final int fastscroll_margin = 0x7f0900ab;

        @DimenRes
        public static final int fastscroll_minimum_range = 0x7f0900ac;

        @DimenRes
        public static final int gallery_bucket_margin = 0x7f0900ad;

        @DimenRes
        public static final int gallery_default_toolbar_bottom_margin = 0x7f0900ae;

        @DimenRes
        public static final int gallery_default_toolbar_divider_height = 0x7f0900af;

        @DimenRes
        public static final int gallery_default_toolbar_height = 0x7f0900b0;

        @DimenRes
        public static final int gallery_default_toolbar_over_button_text_size = 0x7f0900b1;

        @DimenRes
        public static final int gallery_default_toolbar_text_size = 0x7f0900b2;

        @DimenRes
        public static final int gallery_divider_decoration_height = 0x7f0900b3;

        @DimenRes
        public static final int gallery_grid_item_margin = 0x7f0900b4;

        @DimenRes
        public static final int gallery_margin = 0x7f0900b5;

        @DimenRes
        public static final int gallery_ucrop_default_crop_frame_stroke_width = 0x7f0900b6;

        @DimenRes
        public static final int gallery_ucrop_default_crop_grid_stroke_width = 0x7f0900b7;

        @DimenRes
        public static final int gallery_ucrop_default_crop_rect_corner_touch_area_line_length = 0x7f0900b8;

        @DimenRes
        public static final int gallery_ucrop_default_crop_rect_corner_touch_threshold = 0x7f0900b9;

        @DimenRes
        public static final int gallery_ucrop_default_crop_rect_min_size = 0x7f0900ba;

        @DimenRes
        public static final int gallery_ucrop_height_crop_aspect_ratio_text = 0x7f0900bb;

        @DimenRes
        public static final int gallery_ucrop_height_divider_shadow = 0x7f0900bc;

        @DimenRes
        public static final int gallery_ucrop_height_horizontal_wheel_progress_line = 0x7f0900bd;

        @DimenRes
        public static final int gallery_ucrop_height_wrapper_controls = 0x7f0900be;

        @DimenRes
        public static final int gallery_ucrop_height_wrapper_states = 0x7f0900bf;

        @DimenRes
        public static final int gallery_ucrop_margin_horizontal_wheel_progress_line = 0x7f0900c0;

        @DimenRes
        public static final int gallery_ucrop_margit_top_widget_text = 0x7f0900c1;

        @DimenRes
        public static final int gallery_ucrop_padding_crop_frame = 0x7f0900c2;

        @DimenRes
        public static final int gallery_ucrop_progress_size = 0x7f0900c3;

        @DimenRes
        public static final int gallery_ucrop_size_dot_scale_text_view = 0x7f0900c4;

        @DimenRes
        public static final int gallery_ucrop_size_wrapper_rotate_button = 0x7f0900c5;

        @DimenRes
        public static final int gallery_ucrop_text_size_widget_text = 0x7f0900c6;

        @DimenRes
        public static final int gallery_ucrop_width_horizontal_wheel_progress_line = 0x7f0900c7;

        @DimenRes
        public static final int header_padding = 0x7f0900c8;

        @DimenRes
        public static final int highlight_alpha_material_colored = 0x7f0900c9;

        @DimenRes
        public static final int highlight_alpha_material_dark = 0x7f0900ca;

        @DimenRes
        public static final int highlight_alpha_material_light = 0x7f0900cb;

        @DimenRes
        public static final int hint_alpha_material_dark = 0x7f0900cc;

        @DimenRes
        public static final int hint_alpha_material_light = 0x7f0900cd;

        @DimenRes
        public static final int hint_pressed_alpha_material_dark = 0x7f0900ce;

        @DimenRes
        public static final int hint_pressed_alpha_material_light = 0x7f0900cf;

        @DimenRes
        public static final int input_height = 0x7f0900d0;

        /**
         * Entry 0xd1 is 209. The name is used exactly as declared, and any reference must spell it
         * the same way.
         */
        @DimenRes
        public static final int item_caculate_height = 0x7f0900d1;

        @DimenRes
        public static final int item_caculate_width = 0x7f0900d2;

        @DimenRes
        public static final int item_diy_detail_height_holder = 0x7f0900d3;

        @DimenRes
        public static final int item_margin = 0x7f0900d4;

        @DimenRes
        public static final int item_size = 0x7f0900d5;

        @DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0900d6;

        @DimenRes
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0900d7;

        @DimenRes
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0900d8;

        @DimenRes
        public static final int item_video_caculate_height = 0x7f0900d9;

        @DimenRes
        public static final int item_video_diy_bottom_heigth_holder = 0x7f0900da;

        @DimenRes
        public static final int item_video_height_holder = 0x7f0900db;

        @DimenRes
        public static final int item_video_preview_height_holder = 0x7f0900dc;

        /**
         * Entry 0xdd is 221, with the normal-size variant at 222.
         */
        @DimenRes
        public static final int jc_start_button_w_h_fullscreen = 0x7f0900dd;

        @DimenRes
        public static final int jc_start_button_w_h_normal = 0x7f0900de;

        @DimenRes
        public static final int line = 0x7f0900df;

        @DimenRes
        public static final int line_button = 0x7f0900e0;

        @DimenRes
        public static final int line_input = 0x7f0900e1;

        @DimenRes
        public static final int media_grid_size = 0x7f0900e2;

        @DimenRes
        public static final int media_grid_spacing = 0x7f0900e3;

        @DimenRes
        public static final int notification_action_icon_size = 0x7f0900e4;

        @DimenRes
        public static final int notification_action_text_size = 0x7f0900e5;

        @DimenRes
        public static final int notification_big_circle_margin = 0x7f0900e6;

        @DimenRes
        public static final int notification_content_margin_start = 0x7f09001b;

        @DimenRes
        public static final int notification_large_icon_height = 0x7f0900e7;

        @DimenRes
        public static final int notification_large_icon_width = 0x7f0900e8;

        @DimenRes
        public static final int notification_main_column_padding_top = 0x7f09001c;

        @DimenRes
        public static final int notification_media_narrow_margin = 0x7f09001d;

        @DimenRes
        public static final int notification_right_icon_size = 0x7f0900e9;

        /**
         * Entry 0x19 is 25.
         */
        @DimenRes
        public static final int notification_right_side_padding_top = 0x7f090019;

        @DimenRes
        public static final int notification_small_icon_background_padding = 0x7f0900ea;

        @DimenRes
        public static final int notification_small_icon_size_as_large = 0x7f0900eb;

        @DimenRes
        public static final int notification_subtext_size = 0x7f0900ec;

        @DimenRes
        public static final int notification_top_pad = 0x7f0900ed;

        @DimenRes
        public static final int notification_top_pad_large_text = 0x7f0900ee;

        @DimenRes
        public static final int picker_border_size = 0x7f0900ef;

        /**
         * Entry 0x18 is 24.
         */
        @DimenRes
        public static final int picker_photo_size = 0x7f090018;

        @DimenRes
        public static final int picker_photo_spacing = 0x7f0900f0;

        @DimenRes
        public static final int pin_margin = 0x7f0900f1;

        @DimenRes
        public static final int pin_tab_height = 0x7f0900f2;

        @DimenRes
        public static final int seek_bar_image = 0x7f0900f3;

        /**
         * Entry 0xf4 is 244. The text_ fields take 244 to 249, with the suffixed large and normal
         * variants directly after their base names.
         */
        @DimenRes
        public static final int text_large = 0x7f0900f4;

        @DimenRes
        public static final int text_large_20 = 0x7f0900f5;

        @DimenRes
        public static final int text_large_22 = 0x7f0900f6;

        @DimenRes
        public static final int text_normal = 0x7f0900f7;

        @DimenRes
        public static final int text_normal_16 = 0x7f0900f8;

        @DimenRes
        public static final int text_small = 0x7f0900f9;

        @DimenRes
        public static final int tooltip_corner_radius = 0x7f0900fa;

        @DimenRes
        public static final int tooltip_horizontal_padding = 0x7f0900fb;

        @DimenRes
        public static final int tooltip_margin = 0x7f0900fc;

        @DimenRes
        public static final int tooltip_precise_anchor_extra_offset = 0x7f0900fd;

        @DimenRes
        public static final int tooltip_precise_anchor_threshold = 0x7f0900fe;

        @DimenRes
        public static final int tooltip_vertical_padding = 0x7f0900ff;

        /**
         * Entry 0x100 is 256; the touch variant that follows takes 257.
         */
        @DimenRes
        public static final int tooltip_y_offset_non_touch = 0x7f090100;

        @DimenRes
        public static final int tooltip_y_offset_touch = 0x7f090101;

        @DimenRes
        public static final int video_progress_dialog_margin_top = 0x7f090102;

        /**
         * Entry 0x103 is 259, the highest entry in this class.
         */
        @DimenRes
        public static final int video_volume_dialog_margin_left = 0x7f090103;
    }

    /**
     * Boolean IDs, written in decimal. All seven share type byte 0x0b and take entries 0 to 6 in
     * declaration order, as the literals from 2131427328 to 2131427334 show.
     */
    public static final class bool {

        /**
         * 2131427328 is 0x7f0b0000: 0x7f000000 is 2130706432, plus 0x0b × 65536 (720896). So this
         * is entry 0 of type 0x0b.
         */
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 2131427328;

        @BoolRes
        public static final int abc_allow_stacked_button_bar = 2131427329;

        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 2131427330;

        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 2131427331;

        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131427332;

        /**
         * 2131427333 is 0x7f0b0005, entry 5. The attr class has a similar name without the
         * default_ part, at 0x7f01002e; that value is an attribute ID and cannot be read as a
         * boolean resource.
         */
        @BoolRes
        public static final int gallery_default_ucrop_show_crop_frame = 2131427333;

        /**
         * 2131427334 is 0x7f0b0006, entry 6, the last boolean here.
         */
        @BoolRes
        public static final int gallery_default_ucrop_show_crop_grid = 2131427334;
    }

    /**
     * Theme attribute IDs, all with type byte 0x01. The fields up to the add-button group are
     * written in decimal and the rest in hex, but both denote the same kind of ID: 0x7f010000
     * equals 2130771968. Entries range from 0 to 0x27c, and declaration order follows neither name
     * nor entry throughout.
     */
    public static final class attr {

        /**
         * 2130772149 minus 2130771968 is 181, so this is 0x7f0100b5.
         */
        @AttrRes
        public static final int actionBarDivider = 2130772149;

        @AttrRes
        public static final int actionBarItemBackground = 2130772150;

        @AttrRes
        public static final int actionBarPopupTheme = 2130772143;

        /**
         * 2130772148 is 0x7f0100b4 (entry 180), one below the entry of the first field declared
         * here.
         */
        @AttrRes
        public static final int actionBarSize = 2130772148;

        @AttrRes
        public static final int actionBarSplitStyle = 2130772145;

        @AttrRes
        public static final int actionBarStyle = 2130772144;

        @AttrRes
        public static final int actionBarTabBarStyle = 2130772139;

        /**
         * 2130772138 is 0x7f0100aa (entry 170), the lowest of the decimal-written attributes.
         */
        @AttrRes
        public static final int actionBarTabStyle = 2130772138;

        @AttrRes
        public static final int actionBarTabTextStyle = 2130772140;

        @AttrRes
        public static final int actionBarTheme = 2130772146;

        @AttrRes
        public static final int actionBarWidgetTheme = 2130772147;

        @AttrRes
        public static final int actionButtonStyle = 2130772176;

        @AttrRes
        public static final int actionDropDownStyle = 2130772172;

        /**
         * 2130772401 is 0x7f0101b1 (entry 433); the two class-name attributes further down take
         * 434 and 435.
         */
        @AttrRes
        public static final int actionLayout = 2130772401;

        @AttrRes
        public static final int actionMenuTextAppearance = 2130772151;

        @AttrRes
        public static final int actionMenuTextColor = 2130772152;

        @AttrRes
        public static final int actionModeBackground = 2130772155;

        @AttrRes
        public static final int actionModeCloseButtonStyle = 2130772154;

        @AttrRes
        public static final int actionModeCloseDrawable = 2130772157;

        @AttrRes
        public static final int actionModeCopyDrawable = 2130772159;

        @AttrRes
        public static final int actionModeCutDrawable = 2130772158;

        @AttrRes
        public static final int actionModeFindDrawable = 2130772163;

        @AttrRes
        public static final int actionModePasteDrawable = 2130772160;

        @AttrRes
        public static final int actionModePopupWindowStyle = 2130772165;

        @AttrRes
        public static final int actionModeSelectAllDrawable = 2130772161;

        @AttrRes
        public static final int actionModeShareDrawable = 2130772162;

        @AttrRes
        public static final int actionModeSplitBackground = 2130772156;

        @AttrRes
        public static final int actionModeStyle = 2130772153;

        @AttrRes
        public static final int actionModeWebSearchDrawable = 2130772164;

        @AttrRes
        public static final int actionOverflowButtonStyle = 2130772141;

        @AttrRes
        public static final int actionOverflowMenuStyle = 2130772142;

        /**
         * 2130772403 is 0x7f0101b3, entry 435.
         */
        @AttrRes
        public static final int actionProviderClass = 2130772403;

        /**
         * 2130772402 is 0x7f0101b2, entry 434, declared after entry 435.
         */
        @AttrRes
        public static final int actionViewClass = 2130772402;

        @AttrRes
        public static final int activityChooserViewStyle = 2130772184;

        /**
         * 2130772374 is 0x7f010196 (entry 406). The pressed variant below is 405, and the
         * plus-icon and horizontal fields take 407 and 408.
         */
        @AttrRes
        public static final int addButtonColorNormal = 2130772374;

        @AttrRes
        public static final int addButtonColorPressed = 2130772373;

        @AttrRes
        public static final int addButtonIsHorizontal = 2130772376;

        @AttrRes
        public static final int addButtonPlusIconColor = 2130772375;
        /**
         * Entry 0 of type 0x01, the lowest attribute entry, equal to 2130771968 in decimal; the
         * hex form is used from here on.
         */
        @AttrRes
        public static final int album_dropdown_count_color = 0x7f010000;

        /**
         * 相册目录title颜色
         */
        @AttrRes
        public static final int album_dropdown_title_color = 0x7f010001;

        /**
         * 相册Element颜色
         */
        @AttrRes
        public static final int album_element_color = 0x7f010002;
        /**
         * Entry 0x03 is 3, between the Javadoc-commented fields at 2 and 4.
         */
        @AttrRes
        public static final int album_emptyView = 0x7f010003;

        /**
         * 相册空图片占位提示文本颜色
         */
        @AttrRes
        public static final int album_emptyView_textColor = 0x7f010004;
        /**
         * Entry 0x05 is 5, ending the run of album_ attributes at 0 to 5.
         */
        @AttrRes
        public static final int album_thumbnail_placeholder = 0x7f010005;
        /**
         * Entry 0xfc is 252. The alertDialog fields take 251 to 254, with the Style variant at 251
         * declared third.
         */
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 0x7f0100fc;
        @AttrRes
        public static final int alertDialogCenterButtons = 0x7f0100fd;
        @AttrRes
        public static final int alertDialogStyle = 0x7f0100fb;
        @AttrRes
        public static final int alertDialogTheme = 0x7f0100fe;
        @AttrRes
        public static final int allowStacking = 0x7f010134;
        @AttrRes
        public static final int alpha = 0x7f01015c;
        @AttrRes
        public static final int alphabeticModifiers = 0x7f0101ae;
        /**
         * Entry 0x231 is 561, far from the arc_ attributes at 279 to 291 that follow it.
         */
        @AttrRes
        public static final int arcProgressStyle = 0x7f010231;
        @AttrRes
        public static final int arc_angle = 0x7f010118;
        @AttrRes
        public static final int arc_bottom_text = 0x7f010122;
        @AttrRes
        public static final int arc_bottom_text_size = 0x7f010123;
        @AttrRes
        public static final int arc_finished_color = 0x7f01011c;
        @AttrRes
        public static final int arc_max = 0x7f01011a;
        /**
         * Entry 0x117 is 279, the lowest arc_ entry, although the field is declared well inside
         * the group.
         */
        @AttrRes
        public static final int arc_progress = 0x7f010117;
        @AttrRes
        public static final int arc_stroke_width = 0x7f010119;
        @AttrRes
        public static final int arc_suffix_text = 0x7f01011f;
        @AttrRes
        public static final int arc_suffix_text_padding = 0x7f010121;
        @AttrRes
        public static final int arc_suffix_text_size = 0x7f010120;
        @AttrRes
        public static final int arc_text_color = 0x7f01011e;
        @AttrRes
        public static final int arc_text_size = 0x7f01011d;
        @AttrRes
        public static final int arc_unfinished_color = 0x7f01011b;
        @AttrRes
        public static final int arrowHeadLength = 0x7f010185;
        @AttrRes
        public static final int arrowShaftLength = 0x7f010186;
        @AttrRes
        public static final int aspectRatioX = 0x7f010169;
        @AttrRes
        public static final int aspectRatioY = 0x7f01016a;
        @AttrRes
        public static final int autoCompleteTextViewStyle = 0x7f010103;
        @AttrRes
        public static final int autoSizeMaxTextSize = 0x7f01009e;
        @AttrRes
        public static final int autoSizeMinTextSize = 0x7f01009d;
        @AttrRes
        public static final int autoSizePresetSizes = 0x7f01009c;
        @AttrRes
        public static final int autoSizeStepGranularity = 0x7f01009b;
        @AttrRes
        public static final int autoSizeTextType = 0x7f01009a;
        /**
         * Entry 0x72 is 114; the Split and Stacked variants take 116 and 115.
         */
        @AttrRes
        public static final int background = 0x7f010072;
        @AttrRes
        public static final int backgroundSplit = 0x7f010074;
        @AttrRes
        public static final int backgroundStacked = 0x7f010073;
        @AttrRes
        public static final int backgroundTint = 0x7f01025e;
        @AttrRes
        public static final int backgroundTintMode = 0x7f01025f;
        @AttrRes
        public static final int barLength = 0x7f010187;
        @AttrRes
        public static final int behavior_autoHide = 0x7f010194;
        @AttrRes
        public static final int behavior_hideable = 0x7f010132;
        @AttrRes
        public static final int behavior_overlapTop = 0x7f0101d9;
        @AttrRes
        public static final int behavior_peekHeight = 0x7f010131;
        @AttrRes
        public static final int behavior_skipCollapsed = 0x7f010133;
        @AttrRes
        public static final int borderAlpha = 0x7f0101ed;
        @AttrRes
        public static final int borderColor = 0x7f0101ec;
        @AttrRes
        public static final int borderWidth = 0x7f010192;
        @AttrRes
        public static final int borderlessButtonStyle = 0x7f0100d5;
        @AttrRes
        public static final int bottomEdgeSwipeOffset = 0x7f0101f2;
        @AttrRes
        public static final int bottomSheetDialogTheme = 0x7f01016c;
        @AttrRes
        public static final int bottomSheetStyle = 0x7f01016d;
        /**
         * Entry 0x06 is 6. This and the two fields after it fill entries 6 to 9, and declaration
         * order here follows the entries rather than the names.
         */
        @AttrRes
        public static final int bottomToolbar_apply_textColor = 0x7f010006;

        /**
         * 真彩专辑底部toolbar的背景颜色
         */
        @AttrRes
        public static final int bottomToolbar_bg = 0x7f010007;
        @AttrRes
        public static final int bottomToolbar_preview_textColor = 0x7f010008;

        /**
         * 相册拍照按钮相关属性
         */
        @AttrRes
        public static final int capture_textColor = 0x7f010009;
        /**
         * Entry 0x1eb is 491, while the field declared just before it has entry 9.
         */
        @AttrRes
        public static final int bringToFrontCurrentSticker = 0x7f0101eb;
        @AttrRes
        public static final int buttonBarButtonStyle = 0x7f0100d2;
        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 0x7f010101;
        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 0x7f010102;
        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 0x7f010100;
        @AttrRes
        public static final int buttonBarStyle = 0x7f0100d1;
        @AttrRes
        public static final int buttonGravity = 0x7f01023b;
        @AttrRes
        public static final int buttonPanelSideLayout = 0x7f010088;
        @AttrRes
        public static final int buttonStyle = 0x7f010104;
        @AttrRes
        public static final int buttonStyleSmall = 0x7f010105;
        @AttrRes
        public static final int buttonTint = 0x7f01015d;
        @AttrRes
        public static final int buttonTintMode = 0x7f01015e;
        @AttrRes
        public static final int checkboxStyle = 0x7f010106;
        @AttrRes
        public static final int checkedTextViewStyle = 0x7f010107;
        /**
         * Entry 0x13f is 319. The ci_ fields span 316 to 322, with the width field at 316 declared
         * last.
         */
        @AttrRes
        public static final int ci_animator = 0x7f01013f;
        @AttrRes
        public static final int ci_animator_reverse = 0x7f010140;
        @AttrRes
        public static final int ci_drawable = 0x7f010141;
        @AttrRes
        public static final int ci_drawable_unselected = 0x7f010142;
        @AttrRes
        public static final int ci_height = 0x7f01013d;
        @AttrRes
        public static final int ci_margin = 0x7f01013e;
        @AttrRes
        public static final int ci_width = 0x7f01013c;
        @AttrRes
        public static final int circleProgressStyle = 0x7f01022f;
        /**
         * Entry 0x146 is 326. The circle_ fields take 323 to 330 in an order unrelated to the
         * names.
         */
        @AttrRes
        public static final int circle_finished_color = 0x7f010146;
        @AttrRes
        public static final int circle_max = 0x7f010144;
        @AttrRes
        public static final int circle_prefix_text = 0x7f010149;
        @AttrRes
        public static final int circle_progress = 0x7f010143;
        @AttrRes
        public static final int circle_suffix_text = 0x7f01014a;
        @AttrRes
        public static final int circle_text_color = 0x7f010148;
        @AttrRes
        public static final int circle_text_size = 0x7f010147;
        @AttrRes
        public static final int circle_unfinished_color = 0x7f010145;
        /**
         * Entry 0x139 is 313. The civ_ fields take 312 to 315, just below the ci_ group.
         */
        @AttrRes
        public static final int civ_border_color = 0x7f010139;
        @AttrRes
        public static final int civ_border_overlay = 0x7f01013a;
        @AttrRes
        public static final int civ_border_width = 0x7f010138;
        @AttrRes
        public static final int civ_fill_color = 0x7f01013b;
        @AttrRes
        public static final int clickToClose = 0x7f0101f4;
        @AttrRes
        public static final int closeIcon = 0x7f0101de;
        @AttrRes
        public static final int closeItemLayout = 0x7f010084;
        @AttrRes
        public static final int collapseContentDescription = 0x7f01023d;
        @AttrRes
        public static final int collapseIcon = 0x7f01023c;
        @AttrRes
        public static final int collapsedTitleGravity = 0x7f010157;
        @AttrRes
        public static final int collapsedTitleTextAppearance = 0x7f010151;
        /**
         * Entry 0x181 is 385. R2.attr.color is an int field, while R2.color is a nested class, so
         * the two never collide.
         */
        @AttrRes
        public static final int color = 0x7f010181;
        /**
         * Entry 0xf3 is 243. The color class has a field of the same name, 2131623965
         * (0x7f0e001d), so an attribute lookup needs this value and a color lookup needs that one.
         */
        @AttrRes
        public static final int colorAccent = 0x7f0100f3;
        @AttrRes
        public static final int colorBackgroundFloating = 0x7f0100fa;
        @AttrRes
        public static final int colorButtonNormal = 0x7f0100f7;
        @AttrRes
        public static final int colorControlActivated = 0x7f0100f5;
        @AttrRes
        public static final int colorControlHighlight = 0x7f0100f6;
        @AttrRes
        public static final int colorControlNormal = 0x7f0100f4;
        @AttrRes
        public static final int colorError = 0x7f010113;
        /**
         * Entry 0xf1 is 241; the color class's field of the same name is 0x7f0e001e.
         */
        @AttrRes
        public static final int colorPrimary = 0x7f0100f1;
        /**
         * Entry 0xf2 is 242; the color class's field of the same name is 0x7f0e001f.
         */
        @AttrRes
        public static final int colorPrimaryDark = 0x7f0100f2;
        @AttrRes
        public static final int colorSwitchThumbNormal = 0x7f0100f8;
        @AttrRes
        public static final int commitIcon = 0x7f0101e3;
        /**
         * Entry 0x0a is 10, a low entry declared among entries in the 240s and 500s.
         */
        @AttrRes
        public static final int constraintSet = 0x7f01000a;
        @AttrRes
        public static final int contentDescription = 0x7f0101b4;
        @AttrRes
        public static final int contentInsetEnd = 0x7f01007d;
        @AttrRes
        public static final int contentInsetEndWithActions = 0x7f010081;
        @AttrRes
        public static final int contentInsetLeft = 0x7f01007e;
        @AttrRes
        public static final int contentInsetRight = 0x7f01007f;
        @AttrRes
        public static final int contentInsetStart = 0x7f01007c;
        @AttrRes
        public static final int contentInsetStartWithNavigation = 0x7f010080;
        @AttrRes
        public static final int contentScrim = 0x7f010152;
        @AttrRes
        public static final int controlBackground = 0x7f0100f9;
        @AttrRes
        public static final int counterEnabled = 0x7f010225;
        @AttrRes
        public static final int counterMaxLength = 0x7f010226;
        @AttrRes
        public static final int counterOverflowTextAppearance = 0x7f010228;
        @AttrRes
        public static final int counterTextAppearance = 0x7f010227;
        @AttrRes
        public static final int customNavigationLayout = 0x7f010075;
        @AttrRes
        public static final int debugDraw = 0x7f01019a;
        @AttrRes
        public static final int defaultQueryHint = 0x7f0101dd;
        @AttrRes
        public static final int delay_time = 0x7f010124;
        @AttrRes
        public static final int dialogPreferredPadding = 0x7f0100ca;
        @AttrRes
        public static final int dialogTheme = 0x7f0100c9;
        @AttrRes
        public static final int disappearedScale = 0x7f0101d7;
        @AttrRes
        public static final int displayOptions = 0x7f01006b;
        @AttrRes
        public static final int divider = 0x7f010071;
        @AttrRes
        public static final int dividerHorizontal = 0x7f0100d7;
        @AttrRes
        public static final int dividerPadding = 0x7f0101ad;
        @AttrRes
        public static final int dividerVertical = 0x7f0100d6;
        @AttrRes
        public static final int donutProgressStyle = 0x7f010230;
        /**
         * Entry 0x17a is 378. The donut_ fields take 367 to 384.
         */
        @AttrRes
        public static final int donut_background_color = 0x7f01017a;
        @AttrRes
        public static final int donut_circle_starting_degree = 0x7f01017e;
        @AttrRes
        public static final int donut_finished_color = 0x7f010172;
        @AttrRes
        public static final int donut_finished_stroke_width = 0x7f010173;
        @AttrRes
        public static final int donut_inner_bottom_text = 0x7f01017b;
        @AttrRes
        public static final int donut_inner_bottom_text_color = 0x7f01017d;
        @AttrRes
        public static final int donut_inner_bottom_text_size = 0x7f01017c;
        @AttrRes
        public static final int donut_inner_drawable = 0x7f010180;
        /**
         * Entry 0x170 is 368, one above the progress field's 367.
         */
        @AttrRes
        public static final int donut_max = 0x7f010170;
        @AttrRes
        public static final int donut_prefix_text = 0x7f010177;
        @AttrRes
        public static final int donut_progress = 0x7f01016f;
        @AttrRes
        public static final int donut_show_text = 0x7f01017f;
        @AttrRes
        public static final int donut_suffix_text = 0x7f010178;
        @AttrRes
        public static final int donut_text = 0x7f010179;
        @AttrRes
        public static final int donut_text_color = 0x7f010176;
        @AttrRes
        public static final int donut_text_size = 0x7f010175;
        @AttrRes
        public static final int donut_unfinished_color = 0x7f010171;
        @AttrRes
        public static final int donut_unfinished_stroke_width = 0x7f010174;
        @AttrRes
        public static final int download_bg_line_color = 0x7f010268;
        @AttrRes
        public static final int download_bg_line_width = 0x7f01026b;
        @AttrRes
        public static final int download_line_color = 0x7f010267;
        @AttrRes
        public static final int download_line_width = 0x7f01026a;
        @AttrRes
        public static final int download_text_color = 0x7f010269;
        @AttrRes
        public static final int download_text_size = 0x7f01026c;
        @AttrRes
        public static final int drag_edge = 0x7f0101ee;
        @AttrRes
        public static final int drawableSize = 0x7f010183;
        /**
         * Entry 0x0b is 11.
         */
        @AttrRes
        public static final int drawerArrowStyle = 0x7f01000b;
        @AttrRes
        public static final int dropDownListViewStyle = 0x7f0100e9;
        @AttrRes
        public static final int dropdownListPreferredItemHeight = 0x7f0100cd;
        /**
         * Entry 0x243 is 579.
         */
        @AttrRes
        public static final int duration = 0x7f010243;
        @AttrRes
        public static final int editTextBackground = 0x7f0100de;
        @AttrRes
        public static final int editTextColor = 0x7f0100dd;
        @AttrRes
        public static final int editTextStyle = 0x7f010108;
        @AttrRes
        public static final int elevation = 0x7f010082;
        @AttrRes
        public static final int errorEnabled = 0x7f010223;
        @AttrRes
        public static final int errorTextAppearance = 0x7f010224;
        @AttrRes
        public static final int excludeClass = 0x7f01024e;
        @AttrRes
        public static final int excludeId = 0x7f01024c;
        @AttrRes
        public static final int excludeName = 0x7f010250;
        @AttrRes
        public static final int expandActivityOverflowButtonDrawable = 0x7f010086;
        @AttrRes
        public static final int expanded = 0x7f01008e;
        @AttrRes
        public static final int expandedTitleGravity = 0x7f010158;
        @AttrRes
        public static final int expandedTitleMargin = 0x7f01014b;
        @AttrRes
        public static final int expandedTitleMarginBottom = 0x7f01014f;
        @AttrRes
        public static final int expandedTitleMarginEnd = 0x7f01014e;
        @AttrRes
        public static final int expandedTitleMarginStart = 0x7f01014c;
        @AttrRes
        public static final int expandedTitleMarginTop = 0x7f01014d;
        @AttrRes
        public static final int expandedTitleTextAppearance = 0x7f010150;
        @AttrRes
        public static final int fabSize = 0x7f010190;
        @AttrRes
        public static final int fadingMode = 0x7f010189;
        @AttrRes
        public static final int fastScrollEnabled = 0x7f0101d2;
        @AttrRes
        public static final int fastScrollHorizontalThumbDrawable = 0x7f0101d5;
        @AttrRes
        public static final int fastScrollHorizontalTrackDrawable = 0x7f0101d6;
        @AttrRes
        public static final int fastScrollVerticalThumbDrawable = 0x7f0101d3;
        @AttrRes
        public static final int fastScrollVerticalTrackDrawable = 0x7f0101d4;
        @AttrRes
        public static final int fixAspectRatio = 0x7f010168;
        @AttrRes
        public static final int font = 0x7f0101a5;
        @AttrRes
        public static final int fontFamily = 0x7f01009f;
        @AttrRes
        public static final int fontProviderAuthority = 0x7f01019e;
        @AttrRes
        public static final int fontProviderCerts = 0x7f0101a1;
        @AttrRes
        public static final int fontProviderFetchStrategy = 0x7f0101a2;
        @AttrRes
        public static final int fontProviderFetchTimeout = 0x7f0101a3;
        @AttrRes
        public static final int fontProviderPackage = 0x7f01019f;
        @AttrRes
        public static final int fontProviderQuery = 0x7f0101a0;
        @AttrRes
        public static final int fontStyle = 0x7f0101a4;
        @AttrRes
        public static final int fontWeight = 0x7f0101a6;
        @AttrRes
        public static final int foregroundInsidePadding = 0x7f0101a7;
        @AttrRes
        public static final int freezesAnimation = 0x7f0101aa;
        @AttrRes
        public static final int fromScene = 0x7f010248;
        /**
         * Entry 0x0c is 12. The gallery_ fields take 12 to 51 for the toolbar and camera group but
         * 621 to 636 for several crop fields.
         */
        @AttrRes
        public static final int gallery_camera_bg = 0x7f01000c;

        /**
         * 真彩相机的icon
         */
        @AttrRes
        public static final int gallery_camera_image = 0x7f01000d;

        /**
         * 真彩相册的checkbox颜色
         */
        @AttrRes
        public static final int gallery_checkbox_button_tint_color = 0x7f01000e;
        /**
         * Entry 0x0f is 15.
         */
        @AttrRes
        public static final int gallery_checkbox_text_color = 0x7f01000f;

        /**
         * 真彩相册Widget颜色
         */
        @AttrRes
        public static final int gallery_color_active_widget = 0x7f010010;

        /**
         * 真彩相册状态栏颜色
         */
        @AttrRes
        public static final int gallery_color_statusbar = 0x7f010011;

        /**
         * 该属性用于在Glide加载时，图片加载错误，关闭动画且显示默认图片
         */
        @AttrRes
        public static final int gallery_default_image = 0x7f010012;

        /**
         * 相册列表UIImageview的背景颜色
         */
        @AttrRes
        public static final int gallery_imageview_bg = 0x7f010013;

        /**
         * 相册空图片占位提示文本颜色
         */
        @AttrRes
        public static final int gallery_media_empty_tips = 0x7f010014;

        /**
         * 图片浏览的背景
         */
        @AttrRes
        public static final int gallery_page_bg = 0x7f010015;

        /**
         * 请求读写权限Toast的文本
         */
        @AttrRes
        public static final int gallery_request_storage_access_permission_tips = 0x7f010016;

        /**
         * 相册拍照按钮相关属性
         */
        @AttrRes
        public static final int gallery_take_image_text_color = 0x7f010017;
        /**
         * Entry 0x18 is 24; the toolbar fields continue through 39.
         */
        @AttrRes
        public static final int gallery_toolbar_bg = 0x7f010018;

        /**
         * Toolbar下方的View，设置为TextView时不可见即为Toolbar距离底部的高度
         */
        @AttrRes
        public static final int gallery_toolbar_bottom_margin = 0x7f010019;

        /**
         * 该属性用于设置toolbar的关闭按钮的颜色
         */
        @AttrRes
        public static final int gallery_toolbar_close_color = 0x7f01001a;

        /**
         * 该属性用于设置toolbar的关闭按钮x图标
         */
        @AttrRes
        public static final int gallery_toolbar_close_image = 0x7f01001b;

        /**
         * Toolbar下方分隔线样式
         */
        @AttrRes
        public static final int gallery_toolbar_divider_bg = 0x7f01001c;

        /**
         * Toolbar下方分隔线高度
         */
        @AttrRes
        public static final int gallery_toolbar_divider_height = 0x7f01001d;

        /**
         * 该属性用于设置toolbar的高度
         */
        @AttrRes
        public static final int gallery_toolbar_height = 0x7f01001e;
        /**
         * Entry 0x1f is 31. The over_button fields take 31 to 35.
         */
        @AttrRes
        public static final int gallery_toolbar_over_button_bg = 0x7f01001f;
        @AttrRes
        public static final int gallery_toolbar_over_button_normal_color = 0x7f010020;
        @AttrRes
        public static final int gallery_toolbar_over_button_pressed_color = 0x7f010021;
        @AttrRes
        public static final int gallery_toolbar_over_button_text_color = 0x7f010022;
        @AttrRes
        public static final int gallery_toolbar_over_button_text_size = 0x7f010023;

        /**
         * Toolbar文本颜色
         */
        @AttrRes
        public static final int gallery_toolbar_text_color = 0x7f010024;

        /**
         * 设置Toolbar上TextView的gravity
         */
        @AttrRes
        public static final int gallery_toolbar_text_gravity = 0x7f010025;

        /**
         * Toolbar文本大小
         */
        @AttrRes
        public static final int gallery_toolbar_text_size = 0x7f010026;

        /**
         * 该属性用于设置toolbar上的widget的颜色，即辅色
         */
        @AttrRes
        public static final int gallery_toolbar_widget_color = 0x7f010027;
        /**
         * Entry 0x26d is 621, far from the 40 to 51 of the other crop fields with the
         * gallery_ucrop_ prefix.
         */
        @AttrRes
        public static final int gallery_ucrop_artv_ratio_title = 0x7f01026d;
        @AttrRes
        public static final int gallery_ucrop_artv_ratio_x = 0x7f01026e;
        @AttrRes
        public static final int gallery_ucrop_artv_ratio_y = 0x7f01026f;
        /**
         * Entry 0x270 is 624, distinct from the 0x169 (361) of the attribute whose name lacks the
         * gallery_ucrop_ prefix.
         */
        @AttrRes
        public static final int gallery_ucrop_aspect_ratio_x = 0x7f010270;
        @AttrRes
        public static final int gallery_ucrop_aspect_ratio_y = 0x7f010271;
        @AttrRes
        public static final int gallery_ucrop_color_crop_background = 0x7f010028;
        @AttrRes
        public static final int gallery_ucrop_crop_frame_color = 0x7f010029;
        @AttrRes
        public static final int gallery_ucrop_crop_frame_stroke_width = 0x7f01002a;
        @AttrRes
        public static final int gallery_ucrop_dimmed_color = 0x7f010274;
        /**
         * Entry 0x27b is 635, separate from the crop_frame_color field at 41.
         */
        @AttrRes
        public static final int gallery_ucrop_frame_color = 0x7f01027b;
        @AttrRes
        public static final int gallery_ucrop_frame_stroke_size = 0x7f01027a;
        @AttrRes
        public static final int gallery_ucrop_grid_color = 0x7f010276;
        @AttrRes
        public static final int gallery_ucrop_grid_column_count = 0x7f010278;
        @AttrRes
        public static final int gallery_ucrop_grid_row_count = 0x7f010277;
        @AttrRes
        public static final int gallery_ucrop_grid_stroke_size = 0x7f010275;
        @AttrRes
        public static final int gallery_ucrop_image_grid_color = 0x7f01002b;
        @AttrRes
        public static final int gallery_ucrop_image_grid_stroke_size = 0x7f01002c;
        @AttrRes
        public static final int gallery_ucrop_image_outer_frame_bg = 0x7f01002d;
        @AttrRes
        public static final int gallery_ucrop_oval_dimmed_layer = 0x7f010273;
        @AttrRes
        public static final int gallery_ucrop_show_crop_frame = 0x7f01002e;
        @AttrRes
        public static final int gallery_ucrop_show_crop_grid = 0x7f01002f;
        @AttrRes
        public static final int gallery_ucrop_show_crop_grid_column_count = 0x7f010030;
        @AttrRes
        public static final int gallery_ucrop_show_crop_grid_row_count = 0x7f010031;
        /**
         * Entry 0x27c is 636, the highest attribute entry in this class.
         */
        @AttrRes
        public static final int gallery_ucrop_show_frame = 0x7f01027c;
        /**
         * Entry 0x279 is 633, separate from the show_crop_grid field at 47.
         */
        @AttrRes
        public static final int gallery_ucrop_show_grid = 0x7f010279;
        @AttrRes
        public static final int gallery_ucrop_show_oval_crop_frame = 0x7f010272;
        @AttrRes
        public static final int gallery_ucrop_title_text = 0x7f010032;
        @AttrRes
        public static final int gallery_ucrop_vector_ic_crop = 0x7f010033;
        @AttrRes
        public static final int gapBetweenBars = 0x7f010184;
        @AttrRes
        public static final int gifSource = 0x7f0101a8;
        @AttrRes
        public static final int goIcon = 0x7f0101df;
        @AttrRes
        public static final int guidelines = 0x7f010167;
        @AttrRes
        public static final int hasShadow = 0x7f01020d;
        @AttrRes
        public static final int headerLayout = 0x7f0101bf;
        /**
         * Entry 0x34 is 52.
         */
        @AttrRes
        public static final int height = 0x7f010034;
        @AttrRes
        public static final int hideOnContentScroll = 0x7f01007b;
        @AttrRes
        public static final int hintAnimationEnabled = 0x7f010229;
        @AttrRes
        public static final int hintEnabled = 0x7f010222;
        @AttrRes
        public static final int hintTextAppearance = 0x7f010221;
        @AttrRes
        public static final int homeAsUpIndicator = 0x7f0100cf;
        @AttrRes
        public static final int homeLayout = 0x7f010076;
        /**
         * Entry 0x6f is 111. This is an attribute ID, unrelated to the many drawable fields whose
         * names start with icon_.
         */
        @AttrRes
        public static final int icon = 0x7f01006f;
        @AttrRes
        public static final int iconTint = 0x7f0101b6;
        @AttrRes
        public static final int iconTintMode = 0x7f0101b7;
        @AttrRes
        public static final int iconifiedByDefault = 0x7f0101db;
        @AttrRes
        public static final int imageButtonStyle = 0x7f0100df;
        @AttrRes
        public static final int imageResource = 0x7f01016b;
        @AttrRes
        public static final int image_scale_type = 0x7f010130;
        @AttrRes
        public static final int indeterminateProgressStyle = 0x7f010078;
        @AttrRes
        public static final int indicator_drawable_selected = 0x7f01012e;
        @AttrRes
        public static final int indicator_drawable_unselected = 0x7f01012f;
        @AttrRes
        public static final int indicator_height = 0x7f01012c;
        @AttrRes
        public static final int indicator_margin = 0x7f01012d;
        /**
         * Entry 0x12b is 299. The indicator_ fields take 299 to 303.
         */
        @AttrRes
        public static final int indicator_width = 0x7f01012b;
        @AttrRes
        public static final int initialActivityCount = 0x7f010085;
        @AttrRes
        public static final int insetForeground = 0x7f0101d8;
        @AttrRes
        public static final int interpolator = 0x7f010245;
        @AttrRes
        public static final int isLightTheme = 0x7f010035;
        @AttrRes
        public static final int isOpaque = 0x7f0101a9;
        @AttrRes
        public static final int isOpened = 0x7f010210;
        @AttrRes
        public static final int is_auto_play = 0x7f010126;
        @AttrRes
        public static final int itemBackground = 0x7f0101bd;
        @AttrRes
        public static final int itemIconTint = 0x7f0101bb;
        @AttrRes
        public static final int itemPadding = 0x7f01007a;
        @AttrRes
        public static final int itemTextAppearance = 0x7f0101be;
        /**
         * Entry 0x1bc is 444; the item fields above take 439 to 443 in an order unrelated to the
         * names.
         */
        @AttrRes
        public static final int itemTextColor = 0x7f0101bc;
    }

    /**
     * Color IDs, written in decimal, all with type byte 0x0e, so 2131623936 is entry 0. Entries
     * fall into a stretch from 0 to 199 and a second stretch from 200 to 234 that is interleaved
     * with the first in declaration order.
     */
    public static final class color {

        /**
         * 2131624136 minus 2131623936 is 200, so this is 0x7f0e00c8, the start of the 200-and-up
         * stretch. The abc_ fields in that stretch run from 200 to 219.
         */
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 2131624136;

        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 2131624137;

        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 2131624138;

        @ColorRes
        public static final int abc_btn_colored_text_material = 2131624139;

        @ColorRes
        public static final int abc_color_highlight_material = 2131624140;

        @ColorRes
        public static final int abc_hint_foreground_material_dark = 2131624141;

        @ColorRes
        public static final int abc_hint_foreground_material_light = 2131624142;

        /**
         * 2131623937 is entry 1, declared among entries in the 200s.
         */
        @ColorRes
        public static final int abc_input_method_navigation_guard = 2131623937;

        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 2131624143;

        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 2131624144;

        @ColorRes
        public static final int abc_primary_text_material_dark = 2131624145;

        @ColorRes
        public static final int abc_primary_text_material_light = 2131624146;

        @ColorRes
        public static final int abc_search_url_text = 2131624147;

        /**
         * 2131623938 is entry 2; the pressed and selected variants take 3 and 4.
         */
        @ColorRes
        public static final int abc_search_url_text_normal = 2131623938;

        @ColorRes
        public static final int abc_search_url_text_pressed = 2131623939;

        @ColorRes
        public static final int abc_search_url_text_selected = 2131623940;

        @ColorRes
        public static final int abc_secondary_text_material_dark = 2131624148;

        @ColorRes
        public static final int abc_secondary_text_material_light = 2131624149;

        @ColorRes
        public static final int abc_tint_btn_checkable = 2131624150;

        @ColorRes
        public static final int abc_tint_default = 2131624151;

        @ColorRes
        public static final int abc_tint_edittext = 2131624152;

        @ColorRes
        public static final int abc_tint_seek_thumb = 2131624153;

        @ColorRes
        public static final int abc_tint_spinner = 2131624154;

        /**
         * 2131624155 is entry 219, the last of the abc_ fields in the upper stretch.
         */
        @ColorRes
        public static final int abc_tint_switch_track = 2131624155;

        /**
         * 2131623941 is entry 5, continuing the lower stretch after 4.
         */
        @ColorRes
        public static final int accent_material_dark = 2131623941;

        @ColorRes
        public static final int accent_material_light = 2131623942;

        /**
         * 2131623943 is entry 7.
         */
        @ColorRes
        public static final int appBarTextColor = 2131623943;

        @ColorRes
        public static final int author_text = 2131623944;

        @ColorRes
        public static final int background_floating_material_dark = 2131623945;

        @ColorRes
        public static final int background_floating_material_light = 2131623946;

        @ColorRes
        public static final int background_material_dark = 2131623947;

        @ColorRes
        public static final int background_material_light = 2131623948;

        @ColorRes
        public static final int bg_app_color = 2131623949;

        @ColorRes
        public static final int bg_bottom_nav = 2131623950;

        @ColorRes
        public static final int bg_holder_nav = 2131623951;

        @ColorRes
        public static final int bg_item_swiping_active_state = 2131623952;

        @ColorRes
        public static final int bg_item_swiping_state = 2131623953;

        @ColorRes
        public static final int bg_yulu = 2131623954;

        @ColorRes
        public static final int black_translucent = 2131623955;

        @ColorRes
        public static final int bottom_nav_text_color = 2131623956;

        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 2131623957;

        @ColorRes
        public static final int bright_foreground_disabled_material_light = 2131623958;

        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 2131623959;

        @ColorRes
        public static final int bright_foreground_inverse_material_light = 2131623960;

        @ColorRes
        public static final int bright_foreground_material_dark = 2131623961;

        @ColorRes
        public static final int bright_foreground_material_light = 2131623962;

        @ColorRes
        public static final int button_material_dark = 2131623963;

        @ColorRes
        public static final int button_material_light = 2131623964;

        /**
         * 2131623965 is entry 29 (0x7f0e001d). The attr class has a field of the same name at
         * 0x7f0100f3.
         */
        @ColorRes
        public static final int colorAccent = 2131623965;

        @ColorRes
        public static final int colorPrimary = 2131623966;

        @ColorRes
        public static final int colorPrimaryDark = 2131623967;

        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 2131623968;

        /**
         * 2131624156 is entry 220, continuing the upper stretch after 219.
         */
        @ColorRes
        public static final int design_error = 2131624156;

        @ColorRes
        public static final int design_fab_shadow_end_color = 2131623969;

        @ColorRes
        public static final int design_fab_shadow_mid_color = 2131623970;

        @ColorRes
        public static final int design_fab_shadow_start_color = 2131623971;

        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 2131623972;

        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 2131623973;

        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 2131623974;

        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 2131623975;

        @ColorRes
        public static final int design_snackbar_background_color = 2131623976;

        @ColorRes
        public static final int design_tint_password_toggle = 2131624157;

        /**
         * 2131623977 is entry 41.
         */
        @ColorRes
        public static final int diamond = 2131623977;

        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 2131623978;

        @ColorRes
        public static final int dim_foreground_disabled_material_light = 2131623979;

        @ColorRes
        public static final int dim_foreground_material_dark = 2131623980;

        @ColorRes
        public static final int dim_foreground_material_light = 2131623981;

        @ColorRes
        public static final int diy_marker_bar = 2131623982;

        @ColorRes
        public static final int dracula_album_dropdown_count_text = 2131623983;

        @ColorRes
        public static final int dracula_album_dropdown_thumbnail_placeholder = 2131623984;

        @ColorRes
        public static final int dracula_album_dropdown_title_text = 2131623985;

        @ColorRes
        public static final int dracula_album_empty_view = 2131623986;

        @ColorRes
        public static final int dracula_album_popup_bg = 2131623987;

        /**
         * 2131624158 is entry 222.
         */
        @ColorRes
        public static final int dracula_bottom_toolbar_apply = 2131624158;

        @ColorRes
        public static final int dracula_bottom_toolbar_apply_text = 2131623988;

        @ColorRes
        public static final int dracula_bottom_toolbar_apply_text_disable = 2131623989;

        @ColorRes
        public static final int dracula_bottom_toolbar_bg = 2131623990;

        @ColorRes
        public static final int dracula_bottom_toolbar_preview = 2131624159;

        @ColorRes
        public static final int dracula_bottom_toolbar_preview_text = 2131623991;

        @ColorRes
        public static final int dracula_bottom_toolbar_preview_text_disable = 2131623992;

        @ColorRes
        public static final int dracula_capture = 2131623993;

        @ColorRes
        public static final int dracula_item_checkCircle_backgroundColor = 2131623994;

        @ColorRes
        public static final int dracula_item_checkCircle_borderColor = 2131623995;

        @ColorRes
        public static final int dracula_item_placeholder = 2131623996;

        @ColorRes
        public static final int dracula_page_bg = 2131623997;

        @ColorRes
        public static final int dracula_preview_bottom_toolbar_apply = 2131624160;

        @ColorRes
        public static final int dracula_preview_bottom_toolbar_apply_text = 2131623998;

        @ColorRes
        public static final int dracula_preview_bottom_toolbar_apply_text_disable = 2131623999;

        @ColorRes
        public static final int dracula_preview_bottom_toolbar_back_text = 2131624000;

        @ColorRes
        public static final int dracula_primary = 2131624001;

        @ColorRes
        public static final int dracula_primary_dark = 2131624002;

        @ColorRes
        public static final int error_color_material = 2131624003;

        @ColorRes
        public static final int foreground_material_dark = 2131624004;

        @ColorRes
        public static final int foreground_material_light = 2131624005;

        @ColorRes
        public static final int gallery_bucket_list_decoration_color = 2131624006;

        @ColorRes
        public static final int gallery_bucket_list_item_normal_color = 2131624007;

        @ColorRes
        public static final int gallery_bucket_list_item_pressed_color = 2131624008;

        @ColorRes
        public static final int gallery_default_checkbox_button_tint_color = 2131624009;

        @ColorRes
        public static final int gallery_default_checkbox_text_color = 2131624010;

        @ColorRes
        public static final int gallery_default_color_statusbar = 2131624011;

        @ColorRes
        public static final int gallery_default_color_toolbar_bg = 2131624012;

        @ColorRes
        public static final int gallery_default_color_toolbar_icon = 2131624013;

        @ColorRes
        public static final int gallery_default_color_toolbar_text = 2131624014;

        @ColorRes
        public static final int gallery_default_page_bg = 2131624015;

        @ColorRes
        public static final int gallery_default_take_image_text_color = 2131624016;

        @ColorRes
        public static final int gallery_default_toolbar_divider_bg = 2131624017;

        @ColorRes
        public static final int gallery_default_toolbar_over_button_normal_color = 2131624018;

        @ColorRes
        public static final int gallery_default_toolbar_over_button_pressed_color = 2131624019;

        @ColorRes
        public static final int gallery_default_toolbar_over_button_text_color = 2131624020;

        @ColorRes
        public static final int gallery_default_toolbar_text_color = 2131624021;

        @ColorRes
        public static final int gallery_default_toolbar_widget_color = 2131624022;

        @ColorRes
        public static final int gallery_default_ucrop_color_crop_background = 2131624023;

        @ColorRes
        public static final int gallery_default_ucrop_color_default_crop_frame = 2131624024;

        @ColorRes
        public static final int gallery_default_ucrop_color_default_crop_grid = 2131624025;

        @ColorRes
        public static final int gallery_default_ucrop_color_default_dimmed = 2131624026;

        @ColorRes
        public static final int gallery_default_ucrop_color_default_logo = 2131624027;

        @ColorRes
        public static final int gallery_default_ucrop_color_progress_wheel_line = 2131624028;

        @ColorRes
        public static final int gallery_default_ucrop_color_widget = 2131624029;

        @ColorRes
        public static final int gallery_default_ucrop_color_widget_active = 2131624030;

        @ColorRes
        public static final int gallery_default_ucrop_color_widget_background = 2131624031;

        @ColorRes
        public static final int gallery_default_ucrop_color_widget_text = 2131624032;

        @ColorRes
        public static final int gallery_media_grid_block_color = 2131624033;

        @ColorRes
        public static final int gallery_take_image_item_bg = 2131624034;

        @ColorRes
        public static final int gallery_text_color_selector = 2131624161;

        @ColorRes
        public static final int gallery_ucrop_scale_text_view_selector = 2131624162;

        /**
         * 2131624035 is entry 99 (0x7f0e0063). The drawable field of the same name is 0x7f0200a0.
         */
        @ColorRes
        public static final int gold = 2131624035;

        @ColorRes
        public static final int grey = 2131624036;

        @ColorRes
        public static final int highlighted_text_material_dark = 2131624037;

        @ColorRes
        public static final int highlighted_text_material_light = 2131624038;

        @ColorRes
        public static final int icon_gray = 2131624039;

        /**
         * 2131624040 is entry 104. The numbered-word variants one, three and two take 105 to 107
         * in that alphabetical order.
         */
        @ColorRes
        public static final int light_grey = 2131624040;

        @ColorRes
        public static final int light_grey_one = 2131624041;

        @ColorRes
        public static final int light_grey_three = 2131624042;

        @ColorRes
        public static final int light_grey_two = 2131624043;

        @ColorRes
        public static final int material_blue_grey_800 = 2131624044;

        @ColorRes
        public static final int material_blue_grey_900 = 2131624045;

        @ColorRes
        public static final int material_blue_grey_950 = 2131624046;

        @ColorRes
        public static final int material_deep_teal_200 = 2131624047;

        @ColorRes
        public static final int material_deep_teal_500 = 2131624048;

        /**
         * 2131624049 is entry 113. The grey shades 100, 300, 50 and 600 take 113 to 116 in string
         * order, so 50 follows 300.
         */
        @ColorRes
        public static final int material_grey_100 = 2131624049;

        @ColorRes
        public static final int material_grey_300 = 2131624050;

        @ColorRes
        public static final int material_grey_50 = 2131624051;

        @ColorRes
        public static final int material_grey_600 = 2131624052;

        @ColorRes
        public static final int material_grey_800 = 2131624053;

        @ColorRes
        public static final int material_grey_850 = 2131624054;

        @ColorRes
        public static final int material_grey_900 = 2131624055;

        /**
         * 2131623936 is 0x7f0e0000, entry 0, the lowest color entry.
         */
        @ColorRes
        public static final int notification_action_color_filter = 2131623936;

        @ColorRes
        public static final int notification_icon_bg_color = 2131624056;

        @ColorRes
        public static final int notification_material_background_media_default_color = 2131624057;

        @ColorRes
        public static final int picker_color = 2131624058;

        @ColorRes
        public static final int picker_grid_state_focused = 2131624059;

        @ColorRes
        public static final int picker_grid_state_pressed = 2131624060;

        @ColorRes
        public static final int picker_imageloading = 2131624061;

        @ColorRes
        public static final int pin_primary = 2131624062;

        @ColorRes
        public static final int pin_text = 2131624063;

        @ColorRes
        public static final int popup_video_maker_text_selector = 2131624163;

        @ColorRes
        public static final int post_dropdown_text_selector = 2131624164;

        @ColorRes
        public static final int preview_bottom_size = 2131624064;

        @ColorRes
        public static final int preview_bottom_toolbar_bg = 2131624065;

        @ColorRes
        public static final int primary_dark_material_dark = 2131624066;

        @ColorRes
        public static final int primary_dark_material_light = 2131624067;

        @ColorRes
        public static final int primary_material_dark = 2131624068;

        @ColorRes
        public static final int primary_material_light = 2131624069;

        @ColorRes
        public static final int primary_text_default_material_dark = 2131624070;

        @ColorRes
        public static final int primary_text_default_material_light = 2131624071;

        @ColorRes
        public static final int primary_text_disabled_material_dark = 2131624072;

        @ColorRes
        public static final int primary_text_disabled_material_light = 2131624073;

        /**
         * 2131624165 is entry 229 of the upper stretch.
         */
        @ColorRes
        public static final int radio_text_selector = 2131624165;

        @ColorRes
        public static final int ripple_material_dark = 2131624074;

        @ColorRes
        public static final int ripple_material_light = 2131624075;

        @ColorRes
        public static final int search_view_text_hint = 2131624076;

        @ColorRes
        public static final int secondary_text_default_material_dark = 2131624077;

        @ColorRes
        public static final int secondary_text_default_material_light = 2131624078;

        @ColorRes
        public static final int secondary_text_disabled_material_dark = 2131624079;

        @ColorRes
        public static final int secondary_text_disabled_material_light = 2131624080;

        @ColorRes
        public static final int select_music_title_nor = 2131624081;

        @ColorRes
        public static final int style_color = 2131624082;

        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 2131624083;

        @ColorRes
        public static final int switch_thumb_disabled_material_light = 2131624084;

        /**
         * 2131624166 is entry 230, while the normal and disabled variants of this name sit in the
         * lower stretch at 149 and 147.
         */
        @ColorRes
        public static final int switch_thumb_material_dark = 2131624166;

        @ColorRes
        public static final int switch_thumb_material_light = 2131624167;

        @ColorRes
        public static final int switch_thumb_normal_material_dark = 2131624085;

        @ColorRes
        public static final int switch_thumb_normal_material_light = 2131624086;

        @ColorRes
        public static final int t = 2131624087;

        @ColorRes
        public static final int tab_bg = 2131624088;

        @ColorRes
        public static final int tab_text = 2131624089;

        @ColorRes
        public static final int tab_text_sel = 2131624090;

        @ColorRes
        public static final int text_black = 2131624091;

        @ColorRes
        public static final int text_black_middle = 2131624092;

        @ColorRes
        public static final int text_black_small = 2131624093;

        @ColorRes
        public static final int text_blue = 2131624094;

        @ColorRes
        public static final int text_color_music_duration = 2131624095;

        @ColorRes
        public static final int text_color_music_index = 2131624096;

        @ColorRes
        public static final int text_color_music_name = 2131624097;

        @ColorRes
        public static final int text_color_music_singer = 2131624098;

        @ColorRes
        public static final int text_green = 2131624099;

        @ColorRes
        public static final int text_orange = 2131624100;

        @ColorRes
        public static final int text_red = 2131624101;

        @ColorRes
        public static final int text_white = 2131624102;

        @ColorRes
        public static final int tint_color = 2131624103;

        @ColorRes
        public static final int title_yellow = 2131624104;

        @ColorRes
        public static final int title_yellow2 = 2131624105;

        @ColorRes
        public static final int tooltip_background_dark = 2131624106;

        @ColorRes
        public static final int tooltip_background_light = 2131624107;

        /**
         * 2131624108 is entry 172. It has package byte 0x7f, so it is a different ID from the
         * platform's android.R.color.transparent.
         */
        @ColorRes
        public static final int transparent = 2131624108;

        @ColorRes
        public static final int video_line_yellow = 2131624109;

        @ColorRes
        public static final int wds_bg = 2131624110;

        /**
         * 2131624111 is entry 175, likewise separate from the platform's android.R.color.white.
         */
        @ColorRes
        public static final int white = 2131624111;

        /**
         * 2131624112 is entry 176. The three, two variants below take 177 and 178.
         */
        @ColorRes
        public static final int white_one = 2131624112;

        @ColorRes
        public static final int white_three = 2131624113;

        @ColorRes
        public static final int white_two = 2131624114;

        /**
         * 2131624115 is entry 179.
         */
        @ColorRes
        public static final int window_bg = 2131624115;

        @ColorRes
        public static final int zhihu_album_dropdown_count_text = 2131624116;

        @ColorRes
        public static final int zhihu_album_dropdown_thumbnail_placeholder = 2131624117;

        @ColorRes
        public static final int zhihu_album_dropdown_title_text = 2131624118;

        @ColorRes
        public static final int zhihu_album_empty_view = 2131624119;

        @ColorRes
        public static final int zhihu_album_popup_bg = 2131624120;

        @ColorRes
        public static final int zhihu_bottom_toolbar_apply = 2131624168;

        @ColorRes
        public static final int zhihu_bottom_toolbar_apply_text = 2131624121;

        @ColorRes
        public static final int zhihu_bottom_toolbar_apply_text_disable = 2131624122;

        @ColorRes
        public static final int zhihu_bottom_toolbar_bg = 2131624123;

        @ColorRes
        public static final int zhihu_bottom_toolbar_preview = 2131624169;

        @ColorRes
        public static final int zhihu_bottom_toolbar_preview_text = 2131624124;

        @ColorRes
        public static final int zhihu_bottom_toolbar_preview_text_disable = 2131624125;

        @ColorRes
        public static final int zhihu_capture = 2131624126;

        @ColorRes
        public static final int zhihu_item_checkCircle_backgroundColor = 2131624127;

        @ColorRes
        public static final int zhihu_item_checkCircle_borderColor = 2131624128;

        @ColorRes
        public static final int zhihu_item_placeholder = 2131624129;

        @ColorRes
        public static final int zhihu_page_bg = 2131624130;

        /**
         * 2131624170 is entry 234 (0xea), the highest value in this class.
         */
        @ColorRes
        public static final int zhihu_preview_bottom_toolbar_apply = 2131624170;

        @ColorRes
        public static final int zhihu_preview_bottom_toolbar_apply_text = 2131624131;

        @ColorRes
        public static final int zhihu_preview_bottom_toolbar_apply_text_disable = 2131624132;

        @ColorRes
        public static final int zhihu_preview_bottom_toolbar_back_text = 2131624133;

        @ColorRes
        public static final int zhihu_primary = 2131624134;

        /**
         * 2131624135 is entry 199, the top of the lower stretch and one below the 200 that starts
         * the other.
         */
        @ColorRes
        public static final int zhihu_primary_dark = 2131624135;
    }
}
