package info.jalletor.android.makarem.resaleh;

public final class R {
    public static final class array {
        public static final int font_list=0x7f080000;
        public static final int font_list_farsi=0x7f080001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int divider=0x7f070003;
        public static final int main_background=0x7f070000;
        public static final int selected_text=0x7f070001;
        public static final int text_color=0x7f070002;
    }
    public static final class drawable {
        public static final int about1=0x7f020000;
        public static final int about2=0x7f020001;
        public static final int background_bmp=0x7f020002;
        public static final int body=0x7f020003;
        public static final int bottom=0x7f020004;
        public static final int close1=0x7f020005;
        public static final int close2=0x7f020006;
        public static final int content_item_selector=0x7f020007;
        public static final int ic_launcher=0x7f020008;
        public static final int light_color_gradient=0x7f020009;
        public static final int list1=0x7f02000a;
        public static final int list2=0x7f02000b;
        public static final int list_item_selector=0x7f02000c;
        public static final int main=0x7f02000d;
        public static final int main_about_selector=0x7f02000e;
        public static final int main_close_selector=0x7f02000f;
        public static final int main_content_selector=0x7f020010;
        public static final int main_search_selector=0x7f020011;
        public static final int persian_check=0x7f020012;
        public static final int popupback=0x7f020013;
        public static final int popupclose=0x7f020014;
        public static final int popuphome=0x7f020015;
        public static final int popupsearch=0x7f020016;
        public static final int search1=0x7f020017;
        public static final int search2=0x7f020018;
        public static final int setting=0x7f020019;
        public static final int setting_reshape=0x7f02001a;
        public static final int sms=0x7f02001b;
        public static final int splashscreen=0x7f02001c;
        public static final int text_size_setting=0x7f02001d;
        public static final int top=0x7f02001e;
    }
    public static final class id {
        public static final int SplashImageView=0x7f090026;
        public static final int TableLayout1=0x7f09000d;
        public static final int TheSplashLayout=0x7f090025;
        public static final int about_btn=0x7f090013;
        public static final int about_content1=0x7f090001;
        public static final int about_content2=0x7f090002;
        public static final int about_content3=0x7f090003;
        public static final int about_content4=0x7f090004;
        public static final int about_parent=0x7f090000;
        public static final int bottom=0x7f090019;
        public static final int bottom_leaf=0x7f09000a;
        public static final int bottom_sett=0x7f090022;
        public static final int close_btn=0x7f090012;
        public static final int conten=0x7f090009;
        public static final int content_btn=0x7f090010;
        public static final int custom_menu_item_icon=0x7f090005;
        public static final int custom_menu_table=0x7f090006;
        public static final int font_name=0x7f09001d;
        public static final int leaf_parent=0x7f090007;
        public static final int ll=0x7f090023;
        public static final int lock_screen_set=0x7f090020;
        public static final int lock_screen_text=0x7f090021;
        public static final int no_reshape=0x7f090016;
        public static final int parent=0x7f090017;
        public static final int prev_txt=0x7f09001c;
        public static final int preview_text=0x7f09001b;
        public static final int radio_group=0x7f090014;
        public static final int search_btn=0x7f09000f;
        public static final int seek=0x7f09001e;
        public static final int setting_reshape=0x7f09001f;
        public static final int spinner_txt=0x7f090024;
        public static final int tableRow1=0x7f09000e;
        public static final int tableRow2=0x7f090011;
        public static final int text1=0x7f09000c;
        public static final int tittle12=0x7f09000b;
        public static final int top=0x7f090018;
        public static final int top_leaf=0x7f090008;
        public static final int top_sett=0x7f09001a;
        public static final int yes_reshape=0x7f090015;
    }
    public static final class layout {
        public static final int about_layout=0x7f030000;
        public static final int custom_menu_item=0x7f030001;
        public static final int custom_menu_layout=0x7f030002;
        public static final int leaf_layout=0x7f030003;
        public static final int list_item1=0x7f030004;
        public static final int list_preference=0x7f030005;
        public static final int list_preference_item=0x7f030006;
        public static final int main=0x7f030007;
        public static final int persian_check_layout=0x7f030008;
        public static final int search_list_layout=0x7f030009;
        public static final int setting_layout=0x7f03000a;
        public static final int setting_persian_preference_item=0x7f03000b;
        public static final int spinner_lay=0x7f03000c;
        public static final int splash=0x7f03000d;
    }
    public static final class string {
        public static final int about1=0x7f050007;
        public static final int about2=0x7f050009;
        public static final int app_name=0x7f050000;
        public static final int cansel=0x7f050001;
        public static final int content_btn_txt=0x7f050004;
        public static final int dash=0x7f050006;
        public static final int empty=0x7f05000c;
        public static final int font_setting=0x7f05000d;
        public static final int hello=0x7f050002;
        public static final int leaf=0x7f050005;
        public static final int link1=0x7f050008;
        public static final int link2=0x7f05000a;
        public static final int lock_screen_setting=0x7f05000e;
        public static final int persian=0x7f05000b;
        public static final int search_btn_txt=0x7f050003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
    public static final class xml {
        public static final int searchable=0x7f040000;
    }
}
