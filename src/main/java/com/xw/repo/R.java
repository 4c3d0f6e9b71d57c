package com.xw.repo;

public final class R {

    public static final class attr {
        public static final int x_clearDrawable = 2130772579;
        public static final int x_disableClear = 2130772578;
        public static final int x_disableEmoji = 2130772582;
        public static final int x_hidePwdDrawable = 2130772581;
        public static final int x_separator = 2130772577;
        public static final int x_showPwdDrawable = 2130772580;
    }

    public static final class string {
        public static final int app_name = 2131230783;
    }

    public static final class styleable {
        public static final int XEditText_x_clearDrawable = 2;
        public static final int XEditText_x_disableClear = 1;
        public static final int XEditText_x_disableEmoji = 5;
        public static final int XEditText_x_hidePwdDrawable = 4;
        public static final int XEditText_x_separator = 0;
        public static final int XEditText_x_showPwdDrawable = 3;
        public static final int[] XEditText = {2130772577, 2130772578, 2130772579, 2130772580, 2130772581, 2130772582};
    }

    public static final class drawable {
        public static final int x_et_svg_ic_clear_24dp = 2130838037;
        public static final int x_et_svg_ic_hide_password_24dp = 2130838038;
        public static final int x_et_svg_ic_show_password_24dp = 2130838039;
    }
}
