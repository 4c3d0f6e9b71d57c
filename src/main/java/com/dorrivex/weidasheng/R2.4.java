package com.dorrivex.weidasheng;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;

/**
 * Holds compile-time copies of the app's resource identifiers, grouped by resource type the same
 * way as R. Every field is static final with a literal value, so it can be used where Java
 * requires a constant expression, such as annotation arguments and switch case labels. Each value
 * must equal the matching field in R for the same build. If one drifts, a lookup either fails with
 * a resource-not-found error or silently returns a different resource.
 */
public final class R2 {

    /**
     * The nested class names are lowercase and match the resource type names, so callers write
     * R2.bool.name just as they would with R. Renaming a nested class breaks every such reference.
     */
    public static final class bool {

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
         * The two gallery_default_ucrop entries sit next to the abc_ entries only because the list
         * is sorted by name. Their values simply continue the sequence: 2131427332 is followed by
         * 2131427333 and 2131427334.
         */
        @BoolRes
        public static final int gallery_default_ucrop_show_crop_frame = 2131427333;

        @BoolRes
        public static final int gallery_default_ucrop_show_crop_grid = 2131427334;
    }

    /**
     * Attribute ids name theme or style attributes rather than values. Resolve them through a
     * theme or obtainStyledAttributes, not through getResources lookups by type.
     */
    public static final class attr {

        @AttrRes
        public static final int actionBarDivider = 2130772149;

        @AttrRes
        public static final int actionBarItemBackground = 2130772150;

        /**
         * Fields here are ordered by name, not by value. actionBarPopupTheme is 2130772143, lower
         * than actionBarDivider above it at 2130772149. Never derive one attribute id from another
         * by adding an offset.
         */
        @AttrRes
        public static final int actionBarPopupTheme = 2130772143;

        @AttrRes
        public static final int actionBarSize = 2130772148;

        @AttrRes
        public static final int actionBarSplitStyle = 2130772145;

        @AttrRes
        public static final int actionBarStyle = 2130772144;

        @AttrRes
        public static final int actionBarTabBarStyle = 2130772139;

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
         * The action ids are not contiguous. actionLayout is 2130772401, while the preceding
         * actionModeWebSearchDrawable-range entries sit near 2130772164. Code that iterates a
         * numeric range of ids would cross unrelated attributes.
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

        @AttrRes
        public static final int actionProviderClass = 2130772403;

        @AttrRes
        public static final int actionViewClass = 2130772402;

        @AttrRes
        public static final int activityChooserViewStyle = 2130772184;

        /**
         * Within the addButton group, name order and value order also disagree.
         * addButtonColorNormal is 2130772374, but addButtonColorPressed below it is 2130772373.
         * Match these by name only.
         */
        @AttrRes
        public static final int addButtonColorNormal = 2130772374;

        @AttrRes
        public static final int addButtonColorPressed = 2130772373;

        @AttrRes
        public static final int addButtonIsHorizontal = 2130772376;

        @AttrRes
        public static final int addButtonPlusIconColor = 2130772375;
    }

    /**
     * Color ids fall into two separate numeric bands that are interleaved by the alphabetical
     * listing. For example, abc_background_cache_hint_selector_material_dark is 2131624136, but
     * abc_input_method_navigation_guard further down is 2131623937, 199 lower. A value's position
     * in this list says nothing about its size.
     */
    public static final class color {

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
         * This entry drops back to the lower band, 2131623937, between neighbours in the
         * 21316241xx band. Keep each value exactly as listed rather than renumbering to look
         * sequential.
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

        @ColorRes
        public static final int abc_tint_switch_track = 2131624155;

        @ColorRes
        public static final int accent_material_dark = 2131623941;

        @ColorRes
        public static final int accent_material_light = 2131623942;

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

        @ColorRes
        public static final int colorAccent = 2131623965;

        @ColorRes
        public static final int colorPrimary = 2131623966;

        @ColorRes
        public static final int colorPrimaryDark = 2131623967;

        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 2131623968;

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
         * This is the smallest color id in the class, 2131623936, yet it appears in the middle of
         * the list because entries are sorted by name.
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
         * The two switch_thumb_material entries jump to 2131624166 and 2131624167, while the
         * switch_thumb entries around them are at 2131624083 to 2131624086. Similar names do not
         * mean adjacent ids.
         */
        @ColorRes
        public static final int switch_thumb_material_dark = 2131624166;

        @ColorRes
        public static final int switch_thumb_material_light = 2131624167;

        @ColorRes
        public static final int switch_thumb_normal_material_dark = 2131624085;

        @ColorRes
        public static final int switch_thumb_normal_material_light = 2131624086;

        /**
         * Used as it stands. The shown code gives only its value, 2131624087, which sits in the
         * lower band between style_color and tab_bg.
         */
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

        @ColorRes
        public static final int transparent = 2131624108;

        @ColorRes
        public static final int video_line_yellow = 2131624109;

        @ColorRes
        public static final int wds_bg = 2131624110;

        @ColorRes
        public static final int white = 2131624111;

        @ColorRes
        public static final int white_one = 2131624112;

        @ColorRes
        public static final int white_three = 2131624113;

        @ColorRes
        public static final int white_two = 2131624114;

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

        /**
         * As with the earlier groups, the apply and preview toolbar entries use the upper band,
         * 2131624168 and 2131624169, while their _text variants stay in the lower band at
         * 2131624121 and up.
         */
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
         * This is the last field in the class. The lower color band ends at 2131624135 here, and
         * the upper band starts at 2131624136 with the first abc_ entry.
         */
        @ColorRes
        public static final int zhihu_primary_dark = 2131624135;
    }
}
