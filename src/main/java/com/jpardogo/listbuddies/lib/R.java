package com.jpardogo.listbuddies.lib;

public final class R {
    public static final class attr {
        public static final int autoScrollFaster = 2130772100;
        public static final int gap = 2130772095;
        public static final int gapColor = 2130772096;
        public static final int listsDivider = 2130772098;
        public static final int listsDividerHeight = 2130772099;
        public static final int scrollFaster = 2130772101;
        public static final int selectorColor = 2130772187;
        public static final int speed = 2130772097;
    }
    public static final class styleable {
        public static final int[] ListBuddiesOptions = { 2130772095, 2130772096, 2130772097, 2130772098, 2130772099, 2130772100, 2130772101 };
        public static final int ListBuddiesOptions_autoScrollFaster = 5;
        public static final int ListBuddiesOptions_gap = 0;
        public static final int ListBuddiesOptions_gapColor = 1;
        public static final int ListBuddiesOptions_listsDivider = 3;
        public static final int ListBuddiesOptions_listsDividerHeight = 4;
        public static final int ListBuddiesOptions_scrollFaster = 6;
        public static final int ListBuddiesOptions_speed = 2;
        public static final int[] SelectorOptions = { 2130772187 };
        public static final int SelectorOptions_selectorColor = 0;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131427370;
        public static final int activity_vertical_margin = 2131427371;
        public static final int default_margin_between_lists = 2131427387;
    }
    public static final class string {
        public static final int action_settings = 2131623961;
        public static final int app_name = 2131623964;
        public static final int hello_world = 2131624014;
    }
    public static final class drawable {
        public static final int ic_launcher = 2130837646;
    }
    public static final class layout {
        public static final int gap = 2130968617;
        public static final int listbuddies = 2130968669;
    }
    public static final class id {
        public static final int gap = 2131493145;
        public static final int left = 2131492906;
        public static final int list_left = 2131493144;
        public static final int list_right = 2131493146;
        public static final int right = 2131492907;
    }
}
