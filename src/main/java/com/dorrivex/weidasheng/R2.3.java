package com.dorrivex.weidasheng;

import android.support.annotation.DimenRes;

/**
 * Holds Android resource ids grouped by resource type, and only the dimension group is present
 * here. Each field is a static final int with a constant initializer, so it is a compile-time
 * constant. The compiler copies the value into every class that reads it, which also lets it
 * appear in annotation values and switch case labels. A changed value therefore reaches callers
 * only after they are recompiled.
 */
public final class R2 {
    /**
     * The lowercase class name mirrors the resource type, so references read R2.dimen.name. All
     * 260 values share the upper 16 bits 0x7f09 and differ only in the low 16 bits. Those low bits
     * run without a gap from 0x0000 to 0x0103, and 0x0104 = 260 gives exactly one entry per
     * constant. Each id must stay unique inside this group, because two names sharing an id would
     * always fetch the same dimension.
     */
    public static final class dimen {
        @DimenRes
        public static final int abc_action_bar_content_inset_material = 0x7f09000c;

        @DimenRes
        public static final int abc_action_bar_content_inset_with_nav = 0x7f09000d;

        @DimenRes
        public static final int abc_action_bar_default_height_material = 0x7f090001;

        @DimenRes
        public static final int abc_action_bar_default_padding_end_material = 0x7f09000e;

        @DimenRes
        public static final int abc_action_bar_default_padding_start_material = 0x7f09000f;

        /**
         * This is 0x001f, the last slot of the out-of-order block. The next name alphabetically,
         * abc_action_bar_icon_vertical_padding_material, takes 0x0020, and the strictly ordered
         * run starts there.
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
         * This holds the lowest entry, 0x0000. The first 32 entries, 0x0000 through 0x001f, are
         * not in name order. From 0x0020 upward, ids rise with the alphabetical order of the
         * names. An id therefore cannot be worked out from its neighbours in this listing; look it
         * up by name.
         */
        @DimenRes
        public static final int abc_alert_dialog_button_bar_height = 0x7f090000;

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

        @DimenRes
        public static final int abc_switch_padding = 0x7f09001a;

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

        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar = 0x7f090003;

        @DimenRes
        public static final int abc_text_size_title_material = 0x7f090057;

        @DimenRes
        public static final int abc_text_size_title_material_toolbar = 0x7f090004;

        /**
         * This entry sits in the out-of-order block at 0x001e. The name right after it,
         * activity_margin, takes 0x0058 in the ordered run. Neighbouring names can therefore be
         * far apart in id.
         */
        @DimenRes
        public static final int activity_horizontal_margin = 0x7f09001e;

        @DimenRes
        public static final int activity_margin = 0x7f090058;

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
         * Names are ordered as strings, not as numbers. d_0_2 and d_0_5 come first because the
         * character '0' sorts before '1'.
         */
        @DimenRes
        public static final int d_0_2 = 0x7f090065;

        @DimenRes
        public static final int d_0_5 = 0x7f090066;

        /**
         * d_1 is 0x0067 and d_10 follows at 0x0068, because "d_10" sorts right after "d_1" as
         * text.
         */
        @DimenRes
        public static final int d_1 = 0x7f090067;

        @DimenRes
        public static final int d_10 = 0x7f090068;

        @DimenRes
        public static final int d_12 = 0x7f090069;

        @DimenRes
        public static final int d_128 = 0x7f09006a;

        @DimenRes
        public static final int d_14 = 0x7f09006b;

        @DimenRes
        public static final int d_16 = 0x7f09006c;

        @DimenRes
        public static final int d_18 = 0x7f09006d;

        /**
         * d_2 gets 0x006e, six entries after d_1, because d_10 through d_18 sort between them. The
         * number in a d_ name does not track its id.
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

        /**
         * d_40 is 0x0077 and comes after d_4 at 0x0076, the same string ordering as d_1 and d_10.
         */
        @DimenRes
        public static final int d_40 = 0x7f090077;

        @DimenRes
        public static final int d_48 = 0x7f090078;

        @DimenRes
        public static final int d_6 = 0x7f090079;

        @DimenRes
        public static final int d_64 = 0x7f09007a;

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

        /**
         * Worked example of the id layout: 0x7f0900c8 has low 16 bits 0x00c8 = 200. This makes it
         * the 201st entry counting from 0x0000.
         */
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
         * This entry sits in the out-of-order block at 0x0018. picker_border_size and
         * picker_photo_spacing, just around it in the listing, take 0x00ef and 0x00f0.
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

        @DimenRes
        public static final int tooltip_y_offset_non_touch = 0x7f090100;

        @DimenRes
        public static final int tooltip_y_offset_touch = 0x7f090101;

        @DimenRes
        public static final int video_progress_dialog_margin_top = 0x7f090102;

        /**
         * This is the highest id, 0x7f090103, with entry 0x0103 = 259, the last of the 260. A
         * constant added by hand must take the id the resource table assigns to that name, and
         * must not reuse one already listed.
         */
        @DimenRes
        public static final int video_volume_dialog_margin_left = 0x7f090103;
    }
}
