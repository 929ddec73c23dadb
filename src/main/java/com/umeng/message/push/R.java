package com.umeng.message.push;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int umeng_union_close = 2131165512;
        public static final int umeng_union_close2 = 2131165513;
        public static final int umeng_union_floating_admark = 2131165514;
        public static final int umeng_union_floating_close = 2131165515;
        public static final int umeng_union_mark = 2131165516;
        public static final int umeng_union_mark2 = 2131165517;
        private drawable() {}
    }
    public static final class id {
        public static final int notification_bar_image = 2131231217;
        public static final int u_push_notification_banner_image = 2131231628;
        public static final int u_push_notification_content = 2131231629;
        public static final int u_push_notification_icon = 2131231630;
        public static final int u_push_notification_title = 2131231631;
        public static final int u_push_notification_top = 2131231632;
        public static final int umeng_ad_close = 2131231636;
        public static final int umeng_ad_floataction_layout = 2131231637;
        public static final int umeng_ad_img = 2131231638;
        public static final int umeng_ad_mark = 2131231639;
        private id() {}
    }
    public static final class layout {
        public static final int umeng_floataction_layout = 2131427570;
        public static final int upush_bar_image_notification = 2131427575;
        public static final int upush_notification_banner = 2131427576;
        private layout() {}
    }
    public static final class string {
        public static final int app_name = 2131755036;
        private string() {}
    }
}
