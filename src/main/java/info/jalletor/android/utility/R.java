package info.jalletor.android.utility;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f020008;
    }
    public static final class id {
        public static final int ll=0x7f090023;
        public static final int text1=0x7f09000c;
    }
    public static final class layout {
        public static final int list_preference=0x7f030005;
        public static final int list_preference_item=0x7f030006;
        public static final int setting_persian_preference_item=0x7f03000b;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int cansel=0x7f050001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
