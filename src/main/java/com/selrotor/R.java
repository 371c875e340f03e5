package com.selrotor;

public final class R {
    private R() {}

    public static final class animator {
        public static int button_anim_selector = 2130837504;
        public static int scale_down = 2130837545;
        public static int scale_up = 2130837546;
        private animator() {}
    }

    public static final class attr {
        public static int pickerFont = 2130904028;
        public static int pickerTextSize = 2130904029;
        private attr() {}
    }

    public static final class color {
        public static int background_dark = 2131034141;
        public static int black = 2131034146;
        public static int card_selector = 2131034157;
        public static int checkbox_tint = 2131034162;
        public static int color009705 = 2131034163;
        public static int color33FF5722 = 2131034164;
        public static int color7C7C7C = 2131034165;
        public static int color8692A6 = 2131034166;
        public static int color970010 = 2131034167;
        public static int color9A9A9A = 2131034168;
        public static int color_43586D = 2131034169;
        public static int color_5BA4FA = 2131034170;
        public static int color_FA9139 = 2131034171;
        public static int color_FDEC8B = 2131034172;
        public static int color_FFB76B = 2131034173;
        public static int grey = 2131034231;
        public static int highlight_text = 2131034232;
        public static int nav_item_icon_color = 2131035060;
        public static int nav_item_ripple = 2131035061;
        public static int nav_item_text_color = 2131035062;
        public static int purple_200 = 2131035073;
        public static int purple_500 = 2131035074;
        public static int purple_700 = 2131035075;
        public static int teal_200 = 2131035088;
        public static int teal_700 = 2131035089;
        public static int transparent = 2131035092;
        public static int white = 2131035095;
        private color() {}
    }

    public static final class drawable {
        public static int bg_black_rounded = 2131165306;
        public static int bg_crypto_gradient = 2131165307;
        public static int bg_default_gradient = 2131165308;
        public static int bg_gradient_black_orange = 2131165309;
        public static int bg_red_rounded = 2131165310;
        public static int bg_rounded_green = 2131165311;
        public static int button_gradient = 2131165320;
        public static int crypto_gradient = 2131165342;
        public static int cursor_white = 2131165343;
        public static int edit_text_bg = 2131165349;
        public static int edit_text_bg_grey = 2131165350;
        public static int editbox_gradient = 2131165351;
        public static int forex = 2131165352;
        public static int forex_gradient = 2131165353;
        public static int glow = 2131165354;
        public static int ic_back = 2131165358;
        public static int ic_background = 2131165359;
        public static int ic_bitcoin = 2131165360;
        public static int ic_dollar = 2131165369;
        public static int ic_drop_down = 2131165370;
        public static int ic_email = 2131165371;
        public static int ic_launcher_background = 2131165375;
        public static int ic_launcher_foreground = 2131165376;
        public static int ic_logo = 2131165377;
        public static int ic_logo_rounded = 2131165378;
        public static int ic_logo_text = 2131165379;
        public static int ic_menu = 2131165383;
        public static int ic_notification = 2131165389;
        public static int ic_password = 2131165390;
        public static int ic_refresh = 2131165391;
        public static int ic_search = 2131165392;
        public static int ic_shadow_orange = 2131165394;
        public static int nav_drawer_background = 2131165455;
        public static int nav_item_background = 2131165456;
        public static int placeholder = 2131165471;
        public static int tab_active = 2131165472;
        public static int tab_background = 2131165473;
        public static int tab_inactive = 2131165474;
        public static int thumb_selector = 2131165476;
        public static int track_selector = 2131165479;
        private drawable() {}
    }

    public static final class font {
        public static int poppins_bold = 2131230720;
        public static int poppins_extrabold = 2131230721;
        public static int poppins_regular = 2131230722;
        private font() {}
    }

    public static final class id {
        public static int bottom_sheet = 2131296357;
        public static int btnClear = 2131296362;
        public static int btnCopy = 2131296363;
        public static int btnDone = 2131296364;
        public static int btnLogin = 2131296365;
        public static int btnPrimary = 2131296366;
        public static int btnSecondary = 2131296367;
        public static int cvCard = 2131296409;
        public static int disclaimer_title = 2131296431;
        public static int drawerLayout = 2131296441;
        public static int etEmail = 2131296458;
        public static int etPassword = 2131296459;
        public static int flContainer = 2131296474;
        public static int flSelectMaster = 2131296475;
        public static int flSelectSymbol = 2131296476;
        public static int flSelectTime = 2131296477;
        public static int flSelectTradeType = 2131296478;
        public static int itemIcon = 2131296523;
        public static int itemTitle = 2131296524;
        public static int ivImage = 2131296526;
        public static int ivLogo = 2131296527;
        public static int ivMenu = 2131296528;
        public static int ivMessage = 2131296529;
        public static int ivRefresh = 2131296530;
        public static int ivSearch = 2131296531;
        public static int llButton = 2131296545;
        public static int loginContainer = 2131296546;
        public static int loginLoader = 2131296547;
        public static int mainProgressBar = 2131296549;
        public static int navRecyclerView = 2131296608;
        public static int nav_home = 2131296609;
        public static int nav_profile = 2131296610;
        public static int nav_settings = 2131296611;
        public static int navigationView = 2131296612;
        public static int parentLL = 2131296661;
        public static int parentMain = 2131296662;
        public static int rememberMeCheckbox = 2131296681;
        public static int rlEmpty = 2131296689;
        public static int rvChat = 2131296692;
        public static int rvData = 2131296693;
        public static int rvPosts = 2131296694;
        public static int rvTrade = 2131296695;
        public static int slidingBackground = 2131296729;
        public static int switchButton = 2131296760;
        public static int switchPhone = 2131296761;
        public static int switch_button = 2131296762;
        public static int tabContainer = 2131296763;
        public static int tabExchange = 2131296764;
        public static int tabLeverage = 2131296765;
        public static int toastTV = 2131296803;
        public static int toolbar = 2131296805;
        public static int tradeCategory = 2131296810;
        public static int tradeDate = 2131296811;
        public static int tradeTitle = 2131296812;
        public static int tvAlert = 2131296824;
        public static int tvChatNotificaton = 2131296825;
        public static int tvClear = 2131296826;
        public static int tvData = 2131296827;
        public static int tvDisclaimer = 2131296828;
        public static int tvDone = 2131296829;
        public static int tvLabel = 2131296830;
        public static int tvMaster = 2131296831;
        public static int tvMessage = 2131296832;
        public static int tvPlus = 2131296833;
        public static int tvPrivacy = 2131296834;
        public static int tvSearch = 2131296835;
        public static int tvSelectMaster = 2131296836;
        public static int tvSelectSymbol = 2131296837;
        public static int tvSelectTime = 2131296838;
        public static int tvSelectTradeStatus = 2131296839;
        public static int tvSymbol = 2131296840;
        public static int tvTerm = 2131296841;
        public static int tvTime = 2131296842;
        public static int tvTitle = 2131296843;
        public static int tvTradeNotificaton = 2131296844;
        public static int tvUserName = 2131296845;
        public static int tvValue = 2131296846;
        public static int wheelPicker = 2131296863;
        private id() {}
    }

    public static final class layout {
        public static int activity_category = 2131492892;
        public static int activity_chat = 2131492893;
        public static int activity_idea_detail = 2131492894;
        public static int activity_login = 2131492895;
        public static int activity_main = 2131492896;
        public static int activity_search = 2131492897;
        public static int activity_search_wheel = 2131492898;
        public static int activity_setting = 2131492899;
        public static int activity_splash = 2131492900;
        public static int bottom_sheet_search = 2131492901;
        public static int dialog_generic = 2131492918;
        public static int drawer_item = 2131492920;
        public static int item_category = 2131492923;
        public static int item_chat = 2131492924;
        public static int item_notification = 2131492925;
        public static int item_price_row_black = 2131492926;
        public static int item_price_row_green = 2131492927;
        public static int item_price_row_red = 2131492928;
        public static int item_serach_view = 2131492929;
        public static int item_trade_idea = 2131492930;
        public static int layout_toast = 2131492931;
        public static int nav__header = 2131492985;
        private layout() {}
    }

    public static final class menu {
        public static int drawer_menu = 2131623936;
        private menu() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;
        private mipmap() {}
    }

    public static final class string {
        public static int Select_symbol = 2131886080;
        public static int alert = 2131886108;
        public static int app_name = 2131886110;
        public static int asian_notification = 2131886112;
        public static int chat_notification = 2131886129;
        public static int clear = 2131886130;
        public static int done = 2131886155;
        public static int email_subscription = 2131886157;
        public static int enter_your_email = 2131886158;
        public static int enter_your_password = 2131886159;
        public static int error_message = 2131886162;
        public static int forgot_password = 2131886167;
        public static int gcm_defaultSenderId = 2131886168;
        public static int google_api_key = 2131886169;
        public static int google_app_id = 2131886170;
        public static int google_crash_reporting_api_key = 2131886171;
        public static int google_storage_bucket = 2131886172;
        public static int ideastatus = 2131886175;
        public static int lindon_notification = 2131886179;
        public static int master = 2131886263;
        public static int phone_notification = 2131886361;
        public static int project_id = 2131886362;
        public static int remember_me = 2131886365;
        public static int search = 2131886366;
        public static int select_master = 2131886371;
        public static int select_order_type = 2131886372;
        public static int select_symbol = 2131886373;
        public static int select_time = 2131886374;
        public static int sign_in = 2131886378;
        public static int signal_notification = 2131886379;
        public static int time = 2131886388;
        public static int time_of_day = 2131886389;
        public static int us_notification = 2131886392;
        private string() {}
    }

    public static final class style {
        public static int ShapeAppearance_NavDrawerItem = 2131952049;
        public static int Theme_Selrotor = 2131952327;
        public static int WhiteAccent = 2131952448;
        public static int inputBoxStyle = 2131952862;
        private style() {}
    }

    public static final class styleable {
        public static int[] NumberPickerBinding = { 2130904028, 2130904029 };
        public static int NumberPickerBinding_pickerFont = 0;
        public static int NumberPickerBinding_pickerTextSize = 1;
        private styleable() {}
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;
        public static int network_security_config = 2132082694;
        private xml() {}
    }
}
