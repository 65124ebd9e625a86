package com.syrofen.megoevent;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int about_choco = 2131362003;
        public static final int absolut_fitness = 2131362004;
        public static final int appId = 2131362030;
        public static final int appSecret = 2131362031;
        public static final int app_name = 2131362032;
        public static final int appid = 2131362034;
        public static final int auth_apphistory = 2131362039;
        public static final int auth_apphistory_earned = 2131362040;
        public static final int auth_apphistory_redeemed = 2131362041;
        public static final int auth_credits = 2131362042;
        public static final int auth_credits_maxim = 2131362043;
        public static final int auth_history_not_enabled = 2131362044;
        public static final int auth_inapp_fragment_text = 2131362045;
        public static final int auth_no_internet = 2131362046;
        public static final int auth_unable_to_connect = 2131362047;
        public static final int business_txt = 2131362064;
        public static final int business_website_txt = 2131362065;
        public static final int choco = 2131362183;
        public static final int devId = 2131362229;
        public static final int devid = 2131362230;
        public static final int email = 2131362249;
        public static final int free = 2131362288;
        public static final int grid = 2131362303;
        public static final int powered_by = 2131362972;
        public static final int secretkey = 2131363009;
        public static final int sellerid = 2131363128;
        public static final int stunning = 2131363172;
        public static final int txt_done = 2131363211;
        public static final int txt_wow = 2131363212;
        public static final int webApp_txt = 2131363229;
    }
    public static final class style {
        private style() {}

        public static final int AppThemeUpdate = 2131558577;
        public static final int ThemeWithCorners = 2131558813;
        public static final int inapp_ThemeWithCorners = 2131558928;
    }
    public static final class layout {
        private layout() {}

        public static final int activity_dialog = 2131034156;
        public static final int auth_history_header = 2131034297;
        public static final int auth_history_header14 = 2131034298;
        public static final int auth_history_header9ine = 2131034299;
        public static final int auth_history_header_12 = 2131034300;
        public static final int auth_history_header_15 = 2131034301;
        public static final int auth_history_header_eleven = 2131034302;
        public static final int auth_history_header_ten = 2131034303;
        public static final int auth_history_header_thirteen = 2131034304;
        public static final int auth_history_headereight = 2131034305;
        public static final int auth_history_headerfive = 2131034306;
        public static final int auth_history_headerfour = 2131034307;
        public static final int auth_history_headerone = 2131034308;
        public static final int auth_history_headerseven = 2131034309;
        public static final int auth_history_headersix = 2131034310;
        public static final int auth_history_headerthree = 2131034311;
        public static final int auth_history_headertwo = 2131034312;
        public static final int auth_history_layout = 2131034313;
        public static final int auth_history_redeem_rowfive = 2131034314;
        public static final int auth_history_redeem_rowfour = 2131034315;
        public static final int auth_history_redeem_rowone = 2131034316;
        public static final int auth_history_redeem_rowsix = 2131034317;
        public static final int auth_history_redeem_rowthree = 2131034318;
        public static final int auth_history_redeem_rowtwo = 2131034319;
        public static final int auth_history_row = 2131034320;
        public static final int auth_history_row_12 = 2131034321;
        public static final int auth_history_row_14 = 2131034322;
        public static final int auth_history_row_15 = 2131034323;
        public static final int auth_history_row_9ne_redeem = 2131034324;
        public static final int auth_history_row__redeem13 = 2131034325;
        public static final int auth_history_row_earn_10 = 2131034326;
        public static final int auth_history_row_earn_11 = 2131034327;
        public static final int auth_history_row_earn_9ine = 2131034328;
        public static final int auth_history_row_nine = 2131034329;
        public static final int auth_history_row_redeem_10 = 2131034330;
        public static final int auth_history_row_redeem_11 = 2131034331;
        public static final int auth_history_row_ten_earn = 2131034332;
        public static final int auth_history_roweight = 2131034333;
        public static final int auth_history_rowfive = 2131034334;
        public static final int auth_history_rowfour = 2131034335;
        public static final int auth_history_rowone = 2131034336;
        public static final int auth_history_rowseven = 2131034337;
        public static final int auth_history_rowsix = 2131034338;
        public static final int auth_history_rowthree = 2131034339;
        public static final int auth_history_rowtwo = 2131034340;
        public static final int creditsprompt = 2131034423;
        public static final int creditsprompt_new = 2131034424;
        public static final int mego_watermark_menu = 2131034783;
        public static final int mego_watermark_menu3 = 2131034784;
        public static final int mego_watermark_prompt = 2131034787;
        public static final int mego_watermark_prompt2 = 2131034788;
        public static final int mego_watermark_splash = 2131034789;
        public static final int mego_watermark_splash2 = 2131034790;
        public static final int update_activity = 2131035645;
    }
    public static final class id {
        private id() {}

        public static final int bottom = 2131820566;
        public static final int description = 2131820923;

        public static final int image = 2131820739;

        public static final int left = 2131820568;

        public static final int right = 2131820569;

        public static final int title = 2131820743;

        public static final int triangle = 2131820721;
        public static final int upper = 2131821123;
        public static final int textView = 2131821148;
        public static final int progressBar2 = 2131821029;

        public static final int earn_title = 2131821297;
        public static final int app_tabs = 2131821295;
        public static final int redeem_title = 2131821300;
        public static final int rl_actionbar = 2131821296;
        public static final int app_first_btn = 2131821298;
        public static final int app_first_view = 2131821299;
        public static final int app_second_btn = 2131821301;
        public static final int app_second_view = 2131821302;
        public static final int tabstrip = 2131821303;
        public static final int ll_parent_header = 2131821304;
        public static final int parentContainer = 2131821305;
        public static final int main_layout = 2131821306;
        public static final int app_header_txt = 2131821307;
        public static final int back_button = 2131821308;
        public static final int total_coins = 2131821309;
        public static final int ll_tabs = 2131821311;
	    public static final int activity_main = 2131823668;
        public static final int btn_update = 2131823669;
        public static final int viewSwitcher = 2131821312;
        public static final int inapp_no_data_earn = 2131821314;
        public static final int inapp_earnlist = 2131821315;
        public static final int inapp_no_data_redeem = 2131821317;
        public static final int inapp_redeemlist = 2131821318;
        public static final int options = 2131821320;
        public static final int appIconholderRelativelayout = 2131821328;
        public static final int bannerImageRelativeLayout = 2131821329;
        public static final int infoLinearLayout = 2131821331;
        public static final int mainLayout = 2131821334;
        public static final int sideViewLeft = 2131821333;
        public static final int below = 2131821332;
        public static final int bannerImage = 2131821330;
        public static final int upperLL = 2131821327;
        public static final int randomcolor = 2131821326;
        public static final int typeCreditLinearLayout = 2131821325;
        public static final int infoRelativeLayout = 2131821324;
        public static final int earnedcredits = 2131821323;
        public static final int divider = 2131821322;
        public static final int choice_image = 2131821321;
        public static final int app_icon_holder = 2131821319;
        public static final int txt_coin_value = 2131821310;
        public static final int trophy = 2131821636;
        public static final int textview_credit = 2131821632;
        public static final int text_view_message = 2131821633;
        public static final int button_done = 2131821634;
        public static final int desc = 2131821066;
        public static final int ll = 2131821579;

        public static final int message = 2131821387;


        public static final int meward_rewardText = 2131821637;
        public static final int meward_rewardText_new = 2131820849;
        public static final int meward_heading = 2131821635;
        public static final int meward_heading_new = 2131820850;
        public static final int meward_rewardPoints = 2131821638;
        public static final int meward_rewardPoints_new = 2131820848;
        public static final int meward_done = 2131821639;
        public static final int meward_done_new = 2131820851;

        public static final int mark_ll_menu = 2131822458;

        public static final int mark_ll_popup = 2131821986;
        public static final int mark_iv_icon = 2131821988;
        public static final int mark_rl_choco = 2131821987;

        public static final int watermark_mevo = 2131822464;
        public static final int mark_tv_choco = 2131821990;
        public static final int mark_tv_grid = 2131821991;
        public static final int mark_tv_stunnign = 2131821992;
        public static final int mark_tv_for = 2131821993;

        public static final int mark_rl_chocogrid = 2131822459;

        public static final int watermark_choco = 2131822466;
        public static final int markchoco_icon = 2131822467;

        public static final int mark_rl_splash = 2131822468;
        public static final int mark_mevo_icon = 2131822465;
    }

    public static final class drawable {
        private drawable() {}

        public static final int auth_back_rect_white = 2130837691;
        public static final int auth_blue5back_icn = 2130837692;
        public static final int auth_btn_back_illuana = 2130837693;
        public static final int auth_cart_icon = 2130837694;
        public static final int auth_choice_action = 2130837695;
        public static final int auth_choice_cart = 2130837696;
        public static final int auth_choice_coin = 2130837697;
        public static final int auth_choice_download = 2130837698;
        public static final int auth_choice_gift = 2130837699;
        public static final int auth_choice_loyalty = 2130837700;
        public static final int auth_choice_share = 2130837701;
        public static final int auth_choice_share2 = 2130837702;
        public static final int auth_choice_shop = 2130837703;
        public static final int auth_circle_shape = 2130837704;
        public static final int auth_coins_bg = 2130837705;
        public static final int auth_credit = 2130837706;
        public static final int auth_custom_rect = 2130837707;
        public static final int auth_earn_icon = 2130837708;
        public static final int auth_event_icon = 2130837709;
        public static final int auth_giftgray_icon = 2130837710;
        public static final int auth_gray_bg = 2130837711;
        public static final int auth_history_line_maxim = 2130837712;
        public static final int auth_history_zomato_back = 2130837713;
        public static final int auth_houzz_back_icon = 2130837714;
        public static final int auth_icon_theme10 = 2130837715;
        public static final int auth_inapp_app_row_round = 2130837716;
        public static final int auth_inapp_vdivider = 2130837717;
        public static final int auth_leo1st_back = 2130837718;
        public static final int auth_loyalty_icon = 2130837719;
        public static final int auth_mevo_toolback = 2130837720;
        public static final int auth_rect_rounded = 2130837721;
        public static final int auth_rect_rounded_theme10 = 2130837722;
        public static final int auth_rect_rounded_theme10a = 2130837723;
        public static final int auth_rect_roundedtheme13 = 2130837724;
        public static final int auth_rect_roundedtheme13a = 2130837725;
        public static final int auth_transp = 2130837726;
        public static final int semi_transp = 2130839260;

        public static final int sign_in_background = 2130839273;
        public static final int sign_in_background111 = 2130839274;

        public static final int update_back_rect_white =2130839389;

        public static final int watermark_btn_backg =2130839409;

        public static final int promptback_bottom = 2130839027;

        public static final int promptbackround = 2130839028;

        public static final int promptbackroundbottom = 2130839029;

        public static final int meward_icon = 2130838817;
        public static final int meward_icon1 = 2130838818;
        public static final int meward_line = 2130838821;
        public static final int meward_iconmevo = 2130838819;
        public static final int meward_image = 2130838820;
        public static final int mark_mevo_icon = 2130838345;
        public static final int mark_choco_icon = 2130838344;
        public static final int meward_prompt_new_upper_back = 2130838823;
        public static final int meward_prompt_new_done_back = 2130838822;
        public static final int meward_promptbackround = 2130838824;
        public static final int meward_promptbackroundbottom = 2130838825;


    }
    public static final class dimen {
        private dimen() {}

        public static final int auth_Roboto_10sp = 2131427341;
        public static final int auth_Roboto_11sp = 2131427342;
        public static final int auth_Roboto_12sp = 2131427343;
        public static final int auth_Roboto_13sp = 2131427344;
        public static final int auth_Roboto_14sp = 2131427345;
        public static final int auth_Roboto_15sp = 2131427346;
        public static final int auth_Roboto_16sp = 2131427347;
        public static final int auth_Roboto_18sp = 2131427348;
        public static final int auth_Roboto_20sp = 2131427349;
        public static final int auth_Roboto_22sp = 2131427350;
        public static final int auth_Roboto_24sp = 2131427351;
        public static final int auth_Roboto_26sp = 2131427352;
        public static final int auth_Roboto_27sp = 2131427353;
        public static final int auth_Roboto_30sp = 2131427354;
        public static final int auth_Roboto_34sp = 2131427355;
        public static final int auth_Roboto_80sp = 2131427356;

        public static final int auth_camp_icon_leftpadding = 2131429991;
        public static final int auth_campaign_list_right_image_text_hw = 2131427357;
        public static final int auth_dimen_10dp = 2131429992;

        public static final int auth_dimen_12sp = 2131429994;

        public static final int auth_dimen_15dp = 2131429996;

        public static final int auth_dimen_15sp = 2131429998;

        public static final int auth_dimen_16sp = 2131430000;

        public static final int auth_dimen_18dp = 2131430002;

        public static final int auth_dimen_18sp = 2131430004;

        public static final int auth_dimen_1dp = 2131430006;

        public static final int auth_dimen_20dp = 2131430008;

        public static final int auth_dimen_25dp = 2131430010;

        public static final int auth_dimen_2dp = 2131430012;

        public static final int auth_dimen_4dp = 2131430014;

        public static final int auth_dimen_5dp = 2131430016;

        public static final int auth_dimen_padding11 = 2131430018;

        public static final int auth_dimen_padding15 = 2131430019;

        public static final int auth_dimen_padding16 = 2131430020;

        public static final int auth_dimen_padding3 = 2131430023;

        public static final int auth_dimen_padding6 = 2131430024;

        public static final int auth_dimen_padding9 = 2131430025;
        public static final int auth_dimeng_6dp = 2131430026;
        public static final int auth_google_height = 2131427358;
        public static final int auth_google_height_bottom = 2131427359;
        public static final int auth_google_height_upper = 2131427360;
        public static final int auth_google_icon_rl_margin_bottom = 2131427361;
        public static final int auth_google_icon_rl_margin_left_right = 2131427362;
        public static final int auth_google_icon_rl_margin_top = 2131427363;
        public static final int auth_google_infoll_padding_bottom = 2131427364;
        public static final int auth_google_infoll_padding_left = 2131427365;
        public static final int auth_history_list_right_image_text_hw = 2131430028;

        public static final int auth_houzz_back_padding = 2131427366;
        public static final int auth_inapp_dialog_btn = 2131430029;

        public static final int auth_inapp_dialog_btntheme13 = 2131430030;

        public static final int auth_inapp_dialog_btntruila = 2131430031;

        public static final int auth_inapp_dialog_header = 2131430032;
        public static final int auth_inapp_text_header = 2131430033;

        public static final int auth_send_gift_info_textsize = 2131427367;
        public static final int auth_twodigit_padding = 2131427368;
        public static final int auth_zomato_back_padding = 2131427369;
        public static final int mark_dimen_18dp = 2131430210;



        public static final int credits_prompt_bottom_part_height = 2131427406;
        public static final int credits_prompt_btn_padding = 2131427407;
        public static final int credits_prompt_btn_textsize = 2131427408;
        public static final int credits_prompt_done_btn_marginbottom = 2131427409;
        public static final int credits_prompt_done_btn_width = 2131427410;
        public static final int credits_prompt_heading_text_size = 2131427411;
        public static final int credits_prompt_icon_mevo_margin_bottom = 2131427412;
        public static final int credits_prompt_main_root_margin = 2131427413;
        public static final int credits_prompt_reward_point_text_size = 2131427414;
        public static final int credits_prompt_reward_text_size = 2131427415;
        public static final int credits_prompt_upper_rl_padding = 2131427416;
        public static final int credist_prompt_spacing_upper_rl_components = 2131427405;

    }
    public static final class color {
        private color() {}

        public static final int auth_blue5_sub_title_color = 2131689494;
        public static final int auth_blue5_txt_color = 2131689495;
        public static final int auth_google_text = 2131689496;
        public static final int auth_grey = 2131689497;
        public static final int auth_grey_new = 2131689498;
        public static final int auth_header = 2131689499;
        public static final int auth_header_texttheme11 = 2131689500;
        public static final int auth_header_view_line = 2131689501;
        public static final int auth_historyrow_text = 2131689502;
        public static final int auth_houzz_bg = 2131689503;
        public static final int auth_houzz_btn_bg = 2131689504;
        public static final int auth_houzz_btn_s = 2131689505;
        public static final int auth_houzz_btn_un = 2131689506;
        public static final int auth_iluiana_text = 2131689507;
        public static final int auth_leo1st_btn_title_txt = 2131689508;
        public static final int auth_leo1st_btn_txt = 2131689509;
        public static final int auth_leo1st_sub_txt_color = 2131689510;
        public static final int auth_leo_bg = 2131689511;
        public static final int auth_leo_tab_color = 2131689512;
        public static final int auth_maxim_bg = 2131689513;
        public static final int auth_maxim_btn_s = 2131689514;
        public static final int auth_maxim_btn_un = 2131689515;
        public static final int auth_maxim_line_color = 2131689516;
        public static final int auth_newtheme_bg = 2131689517;
        public static final int auth_newtheme_btn_un = 2131689518;
        public static final int auth_newtheme_header = 2131689519;
        public static final int auth_pinterest_btn_s = 2131689520;
        public static final int auth_pinterest_line_view = 2131689521;
        public static final int auth_pinterest_redeem_text = 2131689522;
        public static final int auth_randomone = 2131689523;
        public static final int auth_randomthree = 2131689524;
        public static final int auth_randomtwo = 2131689525;

        public static final int auth_subheading = 2131689527;
        public static final int auth_text_color2 = 2131689528;
        public static final int auth_text_ed = 2131689529;
        public static final int auth_update_back = 2131689530;
        public static final int auth_white = 2131689531;
        public static final int auth_yellow = 2131689532;
        public static final int auth_zigzagone = 2131689533;
        public static final int auth_zigzagtwo = 2131689534;

        public static final int houzz_desc_color = 2131689807;
        public static final int color_mark_yello = 2131689677;
        public static final int color_mark_bkg= 2131689665;

        public static final int color_mark_gray =2131689669;
        public static final int color_mark_green =2131689671;
        public static final int color_mark_header = 2131689673;

        public static final int color_mark_text = 2131689675;
        public static final int color_mark_black = 2131689667;
        public static final int color_mark1 = 2131689662;

    }

    public static final class anim {
        private anim() {}

        public static final int auth_anim_slidetoleft = 2131099660;
    }
}
