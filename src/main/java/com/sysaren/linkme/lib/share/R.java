package com.sysaren.linkme.lib.share;

public final class R {
    public static final class anim {
        public static final int pophide1 = 0x58040000;
        public static final int popshow1 = 0x58040001;
    }
    public static final class color {
        public static final int black = 0x58080000;
        public static final int edit_hint = 0x58080001;
        public static final int edit_text = 0x58080002;
        public static final int edit_text_content = 0x58080003;
        public static final int share_pop_bg = 0x58080004;
        public static final int white = 0x58080005;
    }
    public static final class dimen {
        public static final int text_large = 0x58060000;
        public static final int text_main = 0x58060001;
        public static final int text_middle = 0x58060002;
        public static final int text_min = 0x58060003;
        public static final int text_my_profile = 0x58060004;
        public static final int text_size_17dp = 0x58060005;
        public static final int text_size_24dp = 0x58060006;
        public static final int text_small = 0x58060007;
        public static final int text_x_large = 0x58060008;
        public static final int text_xx_large = 0x58060009;
    }
    public static final class drawable {
        public static final int ic_launcher = 0x58020000;
        public static final int more_item_bg = 0x58020001;
        public static final int more_item_bg_pressed = 0x58020002;
        public static final int more_item_bg_unpressed = 0x58020003;
        public static final int share_cancel_bt_bg = 0x58020004;
        public static final int share_icon_qq = 0x58020005;
        public static final int share_icon_qzone = 0x58020006;
        public static final int share_icon_sinawb = 0x58020007;
        public static final int share_icon_txt = 0x58020008;
        public static final int share_icon_txtpyq = 0x58020009;
        public static final int share_icon_wx = 0x5802000a;
        public static final int share_icon_wxpyq = 0x5802000b;
        public static final int wx_icon = 0x5802000c;
    }
    public static final class id {
        public static final int gv_share = 0x58090003;
        public static final int iv_item_share_grid = 0x58090000;
        public static final int share_content_pannel = 0x58090002;
        public static final int share_pop_cancel = 0x58090004;
        public static final int tv_item_share_grid = 0x58090001;
    }
    public static final class layout {
        public static final int activity_weibo_entry = 0x58030000;
        public static final int item_grid_share = 0x58030001;
        public static final int pop_share_layout = 0x58030002;
    }
    public static final class string {
        public static final int errcode_cancel = 0x58050000;
        public static final int errcode_deny = 0x58050001;
        public static final int errcode_network = 0x58050002;
        public static final int errcode_success = 0x58050003;
        public static final int errcode_unknown = 0x58050004;
        public static final int share_pop_cancel = 0x58050005;
        public static final int share_pop_non_imgs = 0x58050006;
        public static final int share_pop_top = 0x58050007;
        public static final int share_txt_qq = 0x58050008;
        public static final int share_txt_qzone = 0x58050009;
        public static final int share_txt_sina = 0x5805000a;
        public static final int share_txt_txt = 0x5805000b;
        public static final int share_txt_txtpyq = 0x5805000c;
        public static final int share_txt_wx = 0x5805000d;
        public static final int share_txt_wxpyq = 0x5805000e;
        public static final int share_vip_msg = 0x5805000f;
        public static final int share_vip_title = 0x58050010;
    }
    public static final class style {
        public static final int AnimationPreview1 = 0x58070000;
    }
}
