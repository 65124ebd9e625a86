package com.special.ResideMenu;

public final class R {
	private R() {
	}

	public static final class attr {
		public static final int mm_strokeWidth = 2130772438;
		public static final int mm_rtlEnabled = 2130772439;
		public static final int mm_transformDuration = 2130772437;
		public static final int mm_scale = 2130772436;
		public static final int rv_ripplePadding_menu_reside = 2130772488;
		public static final int rv_zoomDuration_menu_reside = 2130772484;
		public static final int rv_framerate_menu_reside = 2130772482;
		public static final int rv_zoomScale_menu_reside = 2130772490;
		public static final int rv_centered_menu_reside = 2130772486;
		public static final int rv_color_menu_reside = 2130772485;
		public static final int mm_color = 2130772434;
		public static final int rv_zoom_menu_reside = 2130772489;
		public static final int rv_alpha_menu_reside = 2130772481;
		public static final int rv_rippleDuration_menu_reside = 2130772483;
		public static final int rv_type_menu_reside = 2130772487;
		public static final int mm_visible = 2130772435;

		private attr() {
		}
	}

	public static final class color {
		public static final int line_select_white_reside = 2131689839;
		public static final int line_select_list_reside = 2131689838;

		private color() {
		}
	}

	public static final class dimen {
		public static final int text_width_menu_size = 2131429538;
		public static final int textsize_manue_user = 2131429541;
		public static final int textsize_manue = 2131429540;
		public static final int user_menue_size = 2131429548;
		public static final int mm_up_arrow_margin = 2131430239;
		public static final int textsize_manue_user_sign = 2131429542;

		private dimen() {
		}
	}

	public static final class drawable {
		public static final int shadow = 2130839263;
		public static final int syrofen_megobase_iluina_arrow_collapsed1 = 2130838428;
		public static final int syrofen_megobase_iluina_arrow_expand_residemenue = 2130838429;
		public static final int tran_dummy_base1 = 2130839361;
		public static final int reside_list_selected_mebase = 2130839100;
		public static final int ic_launcher = 2130838184;
		public static final int menu_new = 2130838806;
		public static final int plan_drawable = 2130838981;
		public static final int mebase_profile_pic1 = 2130838375;
		public static final int home_baseapp = 2130838118;

		private drawable() {
		}
	}

	public static final class id {
		public static final int childview_orderbooking = 2131823303;
		public static final int tv_title_helpdesk = 2131823288;
		public static final int layout_left_menu_purchase = 2131823294;
		public static final int childview_helpdesk = 2131823289;
		public static final int layout_left_menu_helpdesk = 2131823256;
		public static final int iv_icon_orderbooking = 2131823301;
		public static final int iv_icon_helpdesk = 2131823287;
		public static final int childview_iluina = 2131823278;
		public static final int childview_location = 2131823299;
		public static final int doubleRipple_menu = 2131820697;
		public static final int iv_icon_purchase = 2131823295;
		public static final int layout_left_menu_sync = 2131823272;
		public static final int linear_help = 2131823286;
		public static final int userImageText = 2131823310;
		public static final int layout_left_menu_fav = 2131823268;
		public static final int layout_left_menu_nearme = 2131823257;
		public static final int layout_left_menu_bookingtable = 2131823259;
		public static final int sv_menu_holder = 2131823248;
		public static final int tv_title_location = 2131823298;
		public static final int sv_right_menu = 2131823274;
		public static final int layout_left_menu = 2131823252;
		public static final int layout_left_menu_helper_n = 2131823267;
		public static final int layout_left_menu_logout = 2131823273;
		public static final int iv_icon_bookingtable = 2131823279;
		public static final int iv_icon_icon_not = 2131823316;
		public static final int iv_icon = 2131823276;
		public static final int iv_shadow = 2131823247;
		public static final int tv_title_logout = 2131823307;
		public static final int iv_background = 2131823246;
		public static final int layout_left_menu_history = 2131823254;
		public static final int tv_title_profile = 2131823311;
		public static final int layout_left_menu_order_booking = 2131823255;
		public static final int childview_history = 2131823293;
		public static final int layout_left_menu_redeem = 2131823270;
		public static final int layout_left_menu_userquery = 2131823264;
		public static final int iv_icon_logout = 2131823306;
		public static final int simpleRipple_menu = 2131820699;
		public static final int layout_left_menu_faq = 2131823262;
		public static final int tv_title_bookingtable = 2131823280;
		public static final int linear_feedback = 2131823285;
		public static final int rectangle_menu = 2131820698;
		public static final int tv_title_profile_sign = 2131823312;
		public static final int fav_iluina = 2131823284;
		public static final int layout_left_menu_feedback = 2131823263;
		public static final int layout_left_menu_store = 2131823271;
		public static final int layout_left_menu_inapp = 2131823260;
		public static final int layout_left_menu_coupon = 2131823269;
		public static final int sv_left_menu = 2131823249;
		public static final int iv_icon_profile = 2131823309;
		public static final int layout_left_menu_survey = 2131823265;
		public static final int layout_left_menu_location = 2131823253;
		public static final int linear_faq = 2131823283;
		public static final int tv_title_purchase = 2131823296;
		public static final int layout_left_menu_orderbooking = 2131823300;
		public static final int layout_left_menu_user = 2131823251;
		public static final int layout_left_menu_booktable = 2131823258;
		public static final int tv_title_booktable = 2131823282;
		public static final int iv_icon_booktable = 2131823281;
		public static final int linear_rating = 2131823290;
		public static final int tv_title_profile_not = 2131823315;
		public static final int layout_left_menu_meuser_not = 2131823313;
		public static final int tv_title_history = 2131823292;
		public static final int layout_left_menu_helper = 2131823261;
		public static final int layout_left_menu_meuser = 2131823308;
		public static final int iv_icon_location = 2131823297;
		public static final int iv_icon_profile_not = 2131823314;
		public static final int linear_survey = 2131823304;
		public static final int linear_userquery = 2131823305;
		public static final int tv_title = 2131823277;
		public static final int iv_icon_history = 2131823291;
		public static final int layout_left_menu_help = 2131823266;
		public static final int layout_left_menu_watermark = 2131823250;
		public static final int layout_right_menu = 2131823275;
		public static final int tv_title_orderbooking = 2131823302;

		private id() {
		}
	}

	public static final class layout {
		public static final int residemenu_itemuser = 2131035130;
		public static final int residemenu_item_fav = 2131035111;
		public static final int residemenu_item_bookingtable = 2131035107;
		public static final int residemenu_item = 2131035106;
		public static final int residemenu_item_helpdeskview = 2131035116;
		public static final int residemenu_item_fav1 = 2131035112;
		public static final int residemenu_item_storeactivity = 2131035124;
		public static final int residemenu_item_redeemhistory = 2131035123;
		public static final int residemenu_item_helper = 2131035117;
		public static final int residemenu_item_orderbooking = 2131035122;
		public static final int residemenu_item_nearme = 2131035121;
		public static final int residemenu_custom = 2131035103;
		public static final int residemenu_item_help_view = 2131035115;
		public static final int residemenu_item_help = 2131035114;
		public static final int residemenu_item_sync = 2131035126;
		public static final int residemenu_item_location = 2131035120;
		public static final int residemenu_custom_right_scrollview = 2131035105;
		public static final int residemenu_item_inapp = 2131035119;
		public static final int residemenu_item_watermark = 2131035128;
		public static final int residemenu_custom_left_scrollview = 2131035104;
		public static final int residemenu_item_history = 2131035118;
		public static final int residemenu_item_faq = 2131035110;
		public static final int residemenu_item_feedback = 2131035113;
		public static final int residemenu_itemlogout = 2131035129;
		public static final int residemenu_item_booktable = 2131035108;
		public static final int residemenu_item_coupon = 2131035109;
		public static final int residemenu_item_userquery = 2131035127;
		public static final int residemenu_item_survey = 2131035125;

		private layout() {
		}
	}

	public static final class string {
		public static final int app_name = 2131362032;

		private string() {
		}
	}

	public static final class styleable {
		public static final int MaterialMenuView_mm_color = 0;
		public static final int MaterialMenuView_mm_rtlEnabled = 5;

		static {
			ResideMenuRippleView = new int[]{2130772481, 2130772482, 2130772483, 2130772484, 2130772485, 2130772486,
					2130772487, 2130772488, 2130772489, 2130772490};
			MaterialMenuView = new int[]{2130772434, 2130772435, 2130772436, 2130772437, 2130772438, 2130772439};
			ResideMenuRippleView_rv_ripplePadding_menu_reside = 7;
			ResideMenuRippleView_rv_centered_menu_reside = 5;
			ResideMenuRippleView_rv_color_menu_reside = 4;
			ResideMenuRippleView_rv_zoom_menu_reside = 8;
			ResideMenuRippleView_rv_zoomScale_menu_reside = 9;
			ResideMenuRippleView_rv_rippleDuration_menu_reside = 2;
			ResideMenuRippleView_rv_zoomDuration_menu_reside = 3;
			ResideMenuRippleView_rv_framerate_menu_reside = 1;
			ResideMenuRippleView_rv_type_menu_reside = 6;
			ResideMenuRippleView_rv_alpha_menu_reside = 0;
		}

		public static final int MaterialMenuView_mm_transformDuration = 3;
		public static final int MaterialMenuView_mm_scale = 2;
		public static final int MaterialMenuView_mm_visible = 1;
		public static final int[] MaterialMenuView;
		public static final int ResideMenuRippleView_rv_ripplePadding_menu_reside;
		public static final int[] ResideMenuRippleView;
		public static final int ResideMenuRippleView_rv_centered_menu_reside;
		public static final int ResideMenuRippleView_rv_color_menu_reside;
		public static final int ResideMenuRippleView_rv_zoom_menu_reside;
		public static final int ResideMenuRippleView_rv_zoomScale_menu_reside;
		public static final int ResideMenuRippleView_rv_rippleDuration_menu_reside;
		public static final int ResideMenuRippleView_rv_zoomDuration_menu_reside;
		public static final int ResideMenuRippleView_rv_framerate_menu_reside;
		public static final int ResideMenuRippleView_rv_type_menu_reside;
		public static final int MaterialMenuView_mm_strokeWidth = 4;
		public static final int ResideMenuRippleView_rv_alpha_menu_reside;
		private styleable() {
		}
	}
}
