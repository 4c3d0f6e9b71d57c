package com.dorrivex.weidasheng;

import android.support.annotation.AttrRes;

/**
 * Holder for int ids of attribute resources, one nested class per resource type. Every field is
 * static final and set from a literal, so each is a compile-time constant. That lets the fields
 * appear in annotation values and switch labels. It also means the value is copied into any class
 * that reads it, so a changed value only reaches those classes after they are recompiled too.
 */
public final class R2 {
    /**
     * Each value here must equal the id that the app's resource table gives the attribute of the
     * same name. If a value differs, code that passes it to a lookup gets a different attribute or
     * none at all, and nothing in this class detects that.
     */
    public static final class attr {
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
         * This attribute and album_emptyView_textColor below are separate ids, 0x7f010003 and
         * 0x7f010004. A theme value set for one is not seen by code that reads the other.
         */
        @AttrRes
        public static final int album_emptyView = 0x7f010003;

        /**
         * 相册空图片占位提示文本颜色
         */
        @AttrRes
        public static final int album_emptyView_textColor = 0x7f010004;
        /**
         * The album_* ids take 0x7f010000 to 0x7f010005, but that run is not reserved for them.
         * The next field's value jumps to 0x7f0100fc, so the range of an id says nothing about the
         * feature it belongs to.
         */
        @AttrRes
        public static final int album_thumbnail_placeholder = 0x7f010005;
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 0x7f0100fc;
        @AttrRes
        public static final int alertDialogCenterButtons = 0x7f0100fd;
        /**
         * Field order is by name, not by value. alertDialogStyle is 0x7f0100fb, which is lower
         * than the 0x7f0100fc and 0x7f0100fd just above it. Nothing should assume that
         * neighbouring fields hold neighbouring or ascending ids.
         */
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
         * bottomToolbar_apply_textColor, bottomToolbar_bg and bottomToolbar_preview_textColor are
         * three distinct ids (0x7f010006 to 0x7f010008). Styling the bottom toolbar fully needs
         * each set on its own.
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
         * capture_textColor, just above, sits out of name order between bottomToolbar_* and
         * bringToFront*. Its place in the file has no effect, since only the field name and value
         * are used.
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
        @AttrRes
        public static final int color = 0x7f010181;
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
        @AttrRes
        public static final int colorPrimary = 0x7f0100f1;
        @AttrRes
        public static final int colorPrimaryDark = 0x7f0100f2;
        @AttrRes
        public static final int colorSwitchThumbNormal = 0x7f0100f8;
        @AttrRes
        public static final int commitIcon = 0x7f0101e3;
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
        @AttrRes
        public static final int drawerArrowStyle = 0x7f01000b;
        @AttrRes
        public static final int dropDownListViewStyle = 0x7f0100e9;
        @AttrRes
        public static final int dropdownListPreferredItemHeight = 0x7f0100cd;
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
         * album_emptyView_textColor and gallery_media_empty_tips carry the same description, and
         * so do capture_textColor and gallery_take_image_text_color. They are still different ids
         * (0x7f010004 vs 0x7f010014, 0x7f010009 vs 0x7f010017). A value given to one of a pair
         * does not apply to the other.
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
         * The gallery_ucrop_* ids fall into two separate runs. One is 0x7f010028 to 0x7f010033 and
         * the other is 0x7f01026d to 0x7f01027c. Similar names from the two runs are different
         * attributes: gallery_ucrop_show_crop_grid is 0x7f01002f while gallery_ucrop_show_grid is
         * 0x7f010279.
         */
        @AttrRes
        public static final int gallery_ucrop_artv_ratio_title = 0x7f01026d;
        @AttrRes
        public static final int gallery_ucrop_artv_ratio_x = 0x7f01026e;
        @AttrRes
        public static final int gallery_ucrop_artv_ratio_y = 0x7f01026f;
        /**
         * gallery_ucrop_aspect_ratio_x/y are separate ids from aspectRatioX/Y (0x7f010169 and
         * 0x7f01016a) and from gallery_ucrop_artv_ratio_x/y. Each pair is read on its own.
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
         * gallery_ucrop_frame_color (0x7f01027b) and gallery_ucrop_crop_frame_color (0x7f010029)
         * are different ids. The same holds for gallery_ucrop_grid_color (0x7f010276) and
         * gallery_ucrop_image_grid_color (0x7f01002b). Renaming or merging any of them changes
         * which attribute the callers read.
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
        @AttrRes
        public static final int gallery_ucrop_show_frame = 0x7f01027c;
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
         * Short generic names such as height, color, alpha and background are used exactly as they
         * stand. Code refers to them as attr.height and so on, so renaming one breaks every
         * reference to it.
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
        @AttrRes
        public static final int itemTextColor = 0x7f0101bc;
    }
}
