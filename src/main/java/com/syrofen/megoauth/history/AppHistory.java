/*
 * Shows a user's earned and redeemed coin history as two grids in a ViewSwitcher, styled by a
 * theme number and by colors from preferences and the shared HistoryStyle. onCreate reads the
 * theme color and page type from AuthorisedPreference and builds the window and layout.
 * setAllProperties then fills both grids from JSON cached in preferences, applies the theme
 * styling, selects the starting tab and starts a network fetch. Results come back through
 * onResponseObtained under request code 3 (earn) or 4 (redeem); each is cached, parsed by
 * getAppEarnedResponse or getAppRedeemResponse and handed to an AppAdaptorr. The page type decides
 * which history is fetched, how the tabs are weighted and whether tab clicks can switch grids.
 */
package com.syrofen.megoauth.history;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.R;
import com.syrofen.rest.AuthController;
import com.syrofen.rest.AuthResponse;
import com.syrofen.rest.incoming.AppEarnedResponse;
import com.syrofen.rest.incoming.AppRedeemResponse;
import com.syrofen.rest.outgoing.GetEarnHistory;
import com.syrofen.rest.outgoing.GetRedeemHistory;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the AuthResponse callback for both history requests and as the single click listener for
 * the earn tab, redeem tab and back button, telling them apart by identity in onClick.
 */
public class AppHistory extends Activity implements AuthResponse , Serializable , View.OnClickListener
{
	private static final long serialVersionUID = 4002589060193549809L;

	private LinearLayout ll_tabs;

	/**
	 * Holds two children: index EARN_VIEW (0) shows the earn grid and REDEEM_VIEW (1) the redeem
	 * grid, and onClick flips between them.
	 */
	private ViewSwitcher viewSwitcher ;
	private GridView earnListView  , redeemListView ;
	public static final  String TYPE   = "meward_type" ;
	private View app_first_view , app_second_view ;
	private FrameLayout earn_title , redeem_title ;

	private ImageView backButton ;
	private TextView app_header_txt , no_data_earn , inapp_no_data_redeem  , total_coins , btn_earn, btn_redeem , txt_coin_value;
	/**
	 * Page type from preferences. 1 weights and fetches the earn tab, 2 does the same for the
	 * redeem tab, and 3 fetches both and is the only value that lets tab clicks switch grids. Any
	 * other value gets the type 3 layout but fetches earn only.
	 */
	private int type ;
	private RelativeLayout main_layout ;
	/**
	 * Picks the header layout and every theme-specific branch below; it starts at 50 and is not
	 * reassigned in this class, so each switch on it takes its default branch.
	 */
	private int MEVO_THEME_ID = 50;
	private AppAdaptorr  earnedAppAdapter, redeemAppAdapter ;
	private AuthorisedPreference authPreference ;
	/**
	 * Raw color string from preferences; getThemeColor parses it, and most uses first check that
	 * it is not empty, because parsing an empty string throws.
	 */
	private String themeColor ;
	private static final int EARN_VIEW = 0 ;
	private static final int REDEEM_VIEW = 1 ;
	/**
	 * Parsed HistoryStyle header color; 0 means no color was set or parsing failed, and
	 * setHeaderViews then leaves the default header unstyled.
	 */
	private int headerColor ;
	private View tabstrip;
	private LinearLayout ll_parent_header; 
	private RelativeLayout rl_actionbar;



	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Must run before setContentView, since Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		authPreference = new AuthorisedPreference(this);

		// setStatusBarColor needs API 21, and it takes effect only with the
		// draw-system-bar-backgrounds flag added first.
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			String statusBarColor = HistoryStyle.getInstance().getStatusBarColor();
			// A HistoryStyle color is used only when it is longer than three characters and
			// contains '#', for example "#1E88E5"; anything else, including null, falls back to
			// the app theme color via AuthUtility.
			if(statusBarColor != null  && statusBarColor.length() > 3 && statusBarColor.contains("#")){
				window.setStatusBarColor(Color.parseColor(statusBarColor));
			} else {
				AuthUtility.setThemeColorInStatusBar(this);
			}
		}
		
		// Both values are read before the layout is built because setAllProperties, called below,
		// relies on them for styling, tab selection and fetching.
		themeColor = authPreference.getThemeColor() ;
		type       = authPreference.getPageType() ;

		// Any parse failure is caught and leaves headerColor at 0, the same result as when no
		// header color is set.
		try {
			if(HistoryStyle.getInstance().getHeaderColor()!=null)
				headerColor = Color.parseColor(HistoryStyle.getInstance().getHeaderColor());

		} catch(Exception e){
			e.printStackTrace();
		}


		setContentView(R.layout.auth_history_layout);

		ll_tabs 			= (LinearLayout) findViewById(R.id.ll_tabs);
		
		// Adds the theme's header before the lookups below, so any views the inflated header
		// supplies are already in the hierarchy when findViewById searches it.
		selectHeaderTabs();
		
		rl_actionbar		= (RelativeLayout) findViewById(R.id.rl_actionbar);
		app_header_txt 		= (TextView) findViewById(R.id.app_header_txt);
		viewSwitcher 		= (ViewSwitcher) findViewById(R.id.viewSwitcher);
		earnListView 		= (GridView) findViewById(R.id.inapp_earnlist);
		redeemListView 		= (GridView) findViewById(R.id.inapp_redeemlist);
		earn_title 			= (FrameLayout) findViewById(R.id.earn_title);
		redeem_title 		= (FrameLayout) findViewById(R.id.redeem_title);
		backButton 			= (ImageView)findViewById(R.id.back_button) ;
		app_first_view 		= (View) findViewById(R.id.app_first_view);
		app_second_view 	= (View) findViewById(R.id.app_second_view);
		no_data_earn 		= (TextView) findViewById(R.id.inapp_no_data_earn);
		inapp_no_data_redeem = (TextView) findViewById(R.id.inapp_no_data_redeem);
		total_coins 		= (TextView) findViewById(R.id.total_coins);
		btn_earn 			= (TextView) findViewById(R.id.app_first_btn);
		btn_redeem 			= (TextView) findViewById(R.id.app_second_btn);
		main_layout 		= (RelativeLayout) findViewById(R.id.main_layout);
		txt_coin_value 		= (TextView) findViewById(R.id.txt_coin_value);
		tabstrip			= (View)findViewById(R.id.tabstrip);
		ll_parent_header	= (LinearLayout)findViewById(R.id.ll_parent_header);

		// Runs only after every view field is assigned, since it dereferences them without null
		// checks.
		setAllProperties();

		// Shown only when the stored value passes AuthUtility.isValid and the current layout
		// actually contains the view, so a header without txt_coin_value is tolerated.
		String coin_value = authPreference.getString("coin_value");
		if(AuthUtility.isValid(coin_value) && txt_coin_value !=null) {
			txt_coin_value.setVisibility(View.VISIBLE);
			txt_coin_value.setText(coin_value);
		}
	}

	/**
	 * Wires the click listeners, renders any cached history, applies theme styling, selects the
	 * starting tab and finally requests fresh data, in that order.
	 */
	private void setAllProperties() {
		btn_earn.setOnClickListener(this);
		btn_redeem.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		// Cached responses are drawn first so the grids have content while the network request is
		// outstanding; an empty cache leaves the grids and no-data texts as the layout defines
		// them.
		if(!authPreference.getString("earndata").equalsIgnoreCase(""))
			setEarnData(authPreference.getString("earndata")) ;

		if(!authPreference.getString("redeemdata").equalsIgnoreCase(""))
			setRedeemData(authPreference.getString("redeemdata")) ;
		
		// manageHeaderTabView sets indicator visibility for the page type, and the activateEarn or
		// activateRedeem call below runs after it so the selected tab's styling wins.
		setViewsProperties();
		manageHeaderTabView();
		setHeaderViews();
		setTabsColor() ;

		// page type 2 opens on the redeem tab
		if(type==2)
		{
			activateRedeem() ;
			// setDisplayedChild jumps straight to the redeem grid; type 2 never installs switcher
			// animations, and onClick switches only for type 3, so this grid stays shown.
			viewSwitcher.setDisplayedChild(REDEEM_VIEW);
		}
		else
			activateEarn() ;

		// Runs last so fresh results replace the cached grids through onResponseObtained.
		fetchData();

	}
	
	/**
	 * Adds exactly one header layout to ll_tabs, chosen by MEVO_THEME_ID. Inflating with a null
	 * root drops the inflated root's layout_ attributes, so addView gives it default LinearLayout
	 * parameters.
	 */
	private void selectHeaderTabs() {
		LayoutInflater inflater = LayoutInflater.from(this);
		switch (MEVO_THEME_ID) {
		
			case 1:
				ll_tabs.addView(inflater.inflate(R.layout.auth_history_headerone, null));
				break;
				
			case 2:
				ll_tabs.addView(inflater.inflate(R.layout.auth_history_headertwo, null));
				break;
				
			case 3:
				ll_tabs.addView(inflater.inflate(R.layout.auth_history_headerthree, null));
				break;
				
			case 4:
				ll_tabs.addView(inflater.inflate(R.layout.auth_history_headerfour, null));
				break;
				
			case 5:
				ll_tabs.addView(inflater.inflate(R.layout.auth_history_headerfive, null));
				break;
				
			case 6:
				ll_tabs.addView(inflater.inflate(R.layout.auth_history_headersix, null));
				break;
				
			case 7:
				ll_tabs.addView(inflater.inflate(R.layout.auth_history_headerseven, null));
				break;
				
			case 8:
				ll_tabs.addView(inflater.inflate(R.layout.auth_history_headereight, null));
				break;
				
			case 9:
				ll_tabs.addView(inflater.inflate(R.layout.auth_history_header9ine, null));
				break;
				
			case 10:
				ll_tabs.addView(inflater.inflate(R.layout.auth_history_header_ten, null));
				break;
				
			case 11:
				ll_tabs.addView(inflater.inflate(R.layout.auth_history_header_eleven, null));
				break;
				
			case 12:
				ll_tabs.addView(inflater.inflate(R.layout.auth_history_header_12, null));
				break;
				
			case 13:
				ll_tabs.addView(inflater.inflate(R.layout.auth_history_header_thirteen, null));
				break;
				
			case 14:
				ll_tabs.addView(inflater.inflate(R.layout.auth_history_header14, null));
				break;
				
			case 15:
				ll_tabs.addView(inflater.inflate(R.layout.auth_history_header_15, null));
				break;


			default:
				// Taken for any theme number outside 1 to 15, including the current value 50.
				ll_tabs.addView(inflater.inflate(R.layout.auth_history_header, null));
				break;
		}
	}

	/**
	 * Adjusts grid column counts, paddings and backgrounds per theme; the setPadding values are
	 * raw pixels, not dp, so they look smaller on dense screens.
	 */
	private void setViewsProperties() {
		switch(MEVO_THEME_ID){
		case 1:
		case 6:
		case 8:
			break ;

		case 2:
			earnListView.setNumColumns(2);
			redeemListView.setNumColumns(1);
			break;

		case 3:
			viewSwitcher.setBackgroundResource(R.color.auth_leo_bg);
			main_layout.setBackgroundColor(getResources().getColor(R.color.auth_leo_bg));
			ll_tabs.setPadding(5, 5, 5, 2);

			break;

		case 4:
			viewSwitcher.setBackgroundResource(R.color.auth_maxim_bg);
			earnListView.setPadding(15, 15, 15, 15);
			redeemListView.setPadding(15, 15, 15, 15);
			break ;

		case 5:
			earnListView.setNumColumns(1);
			redeemListView.setNumColumns(1);
			break;
			
		case 7:
			viewSwitcher.setBackgroundColor(Color.parseColor("#E4E4E4"));
			main_layout.setBackgroundColor(Color.parseColor("#E4E4E4"));
			ll_tabs.setPadding(8,8,8,5);
			break;
			
		case 9:
			earnListView.setNumColumns(1);
			redeemListView.setNumColumns(1);
			break;
		case 10:
			earnListView.setNumColumns(1);
			redeemListView.setNumColumns(2);
			redeemListView.setBackgroundColor(getResources().getColor(R.color.auth_white));
			break;
		case 11:
			earnListView.setNumColumns(1);
			redeemListView.setNumColumns(1);
			break;
		case 12:
			earnListView.setNumColumns(2);
			redeemListView.setNumColumns(2);
			break;
		case 13:
			ll_tabs.setPadding(15, 18, 15, 18);
			ll_tabs.setBackgroundColor(Color.parseColor("#000000"));
			redeemListView.setBackgroundColor(getResources().getColor(android.R.color.black));
			break;
		case 14:
			earnListView.setNumColumns(1);
			redeemListView.setNumColumns(1);
			break;
		case 15:
			earnListView.setNumColumns(1);
			redeemListView.setNumColumns(1);
			break;
		// The default theme only tints the outer layout, so column counts stay as the layout XML
		// defines them.
		default:
			main_layout.setBackgroundColor(Color.parseColor("#E6E6E6"));
			break;
		}
	}

	/**
	 * TargetApi covers setAllCaps, which was added in API 14.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void setHeaderViews() 
	 {
		switch(MEVO_THEME_ID)
		{
		case 1:
			// padi is a dimension resource converted to pixels and applied equally to all four
			// sides of the back icon; later cases reuse this local, which is declared here but
			// scoped to the whole switch block.
			int padi = getResources().getDimensionPixelSize(R.dimen.auth_houzz_back_padding) ;
			backButton.setPadding(padi, padi, padi, padi);

			backButton.setImageResource(R.drawable.auth_houzz_back_icon);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			app_header_txt.setTextColor(getResources().getColor(R.color.auth_white));
			total_coins.setTextColor(getResources().getColor(R.color.auth_white));

			// setTextSize with a bare float takes sp units, so these sizes scale with the user's
			// font setting.
			app_header_txt.setTextSize(22);
			total_coins.setTextSize(22);

			break ;

		case 2:
			padi = getResources().getDimensionPixelSize(R.dimen.auth_houzz_back_padding) ;
			backButton.setPadding(padi, padi, padi, padi);

			// The cast assumes earn_title's parent is a LinearLayout, otherwise it throws
			// ClassCastException; the margins are changed on the existing params object in place.
			LinearLayout.LayoutParams earn_tile_lp = (LinearLayout.LayoutParams) earn_title.getLayoutParams();
			earn_tile_lp.setMargins(0, 0, 0, 0);

			LinearLayout.LayoutParams redeem_title_lp = (LinearLayout.LayoutParams) redeem_title.getLayoutParams();
			redeem_title_lp.setMargins(0, 0, 0, 0);

			backButton.setImageResource(R.drawable.auth_btn_back_illuana);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			app_header_txt.setTextColor(getResources().getColor(R.color.auth_white));
			total_coins.setTextColor(getResources().getColor(R.color.auth_white));
			
			app_header_txt.setTextSize(20);
			total_coins.setTextSize(20);
		
			break;

		case 3:
			padi = getResources().getDimensionPixelSize(R.dimen.auth_houzz_back_padding) ;
			backButton.setPadding(padi, padi, padi, padi);

			backButton.setImageResource(R.drawable.auth_houzz_back_icon);

			earn_tile_lp = (LinearLayout.LayoutParams) earn_title.getLayoutParams();
			earn_tile_lp.setMargins(0, 0, 7, 0);

			redeem_title_lp = (LinearLayout.LayoutParams) redeem_title.getLayoutParams();
			redeem_title_lp.setMargins(7, 0, 0, 0);
			
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			app_header_txt.setTextColor(getResources().getColor(R.color.auth_white));
			total_coins.setTextColor(getResources().getColor(R.color.auth_white));

			app_header_txt.setTextSize(20);
			total_coins.setTextSize(20);

			break ;

		case 4:
			padi = getResources().getDimensionPixelSize(R.dimen.auth_houzz_back_padding) ;
			backButton.setPadding(padi, padi, padi, padi);

			backButton.setImageResource(R.drawable.auth_houzz_back_icon);
			
			app_header_txt.setTextSize(20);
			app_header_txt.setAllCaps(true);
			total_coins.setTextSize(20);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			btn_earn.setBackgroundColor(getResources().getColor(R.color.auth_maxim_bg));
			btn_redeem.setBackgroundColor(getResources().getColor(R.color.auth_maxim_bg));
			break ;

		case 5:
			padi = getResources().getDimensionPixelSize(R.dimen.auth_houzz_back_padding) ;
			backButton.setPadding(padi, padi, padi, padi);

			app_header_txt.setTextSize(20);
			total_coins.setTextSize(20);
			backButton.setImageResource(R.drawable.auth_houzz_back_icon);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));

			total_coins.setBackgroundResource(R.drawable.auth_coins_bg);
			total_coins.setPadding(10, 3, 16, 3);
			break ;

		case 6:
			padi = getResources().getDimensionPixelSize(R.dimen.auth_zomato_back_padding) ;
			backButton.setPadding(padi, padi, padi, padi);

			backButton.setImageResource(R.drawable.auth_leo1st_back);

			earn_tile_lp = (LinearLayout.LayoutParams) earn_title.getLayoutParams();
			earn_tile_lp.setMargins(0, 0, 7, 0);

			redeem_title_lp = (LinearLayout.LayoutParams) redeem_title.getLayoutParams();
			redeem_title_lp.setMargins(7, 0, 0, 0);

			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			app_header_txt.setTextColor(getResources().getColor(R.color.auth_white));
			total_coins.setTextColor(getResources().getColor(R.color.auth_white));
			
			app_header_txt.setTextSize(22);
			
			// These casts assume backButton and app_header_txt sit directly in a RelativeLayout.
			RelativeLayout.LayoutParams rl_back = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
			rl_back.setMargins(0, 0, 2, 0);
			
			RelativeLayout.LayoutParams rl_header = (RelativeLayout.LayoutParams) app_header_txt.getLayoutParams();
			rl_header.setMargins(2, 0, 0, 0);
			
			total_coins.setTextSize(22);
			
			break;

		case 7:
			padi = getResources().getDimensionPixelSize(R.dimen.auth_zomato_back_padding) ;
			backButton.setPadding(padi, padi, padi, padi);

			total_coins.setCompoundDrawablesWithIntrinsicBounds(R.drawable.auth_credit, 0, 0, 0);
			backButton.setImageResource(R.drawable.auth_leo1st_back);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			app_header_txt.setTextColor(getResources().getColor(android.R.color.white));
			total_coins.setTextColor(getResources().getColor(android.R.color.white));
			
			app_header_txt.setTextSize(22);
			total_coins.setTextSize(22);
			
			break;

		case 8:
			padi = getResources().getDimensionPixelSize(R.dimen.auth_zomato_back_padding) ;
			backButton.setPadding(padi, padi, padi, padi);

			backButton.setImageResource(R.drawable.auth_leo1st_back);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			app_header_txt.setTextColor(getResources().getColor(android.R.color.white));
			total_coins.setTextColor(getResources().getColor(android.R.color.white));
			app_header_txt.setTextSize(22);
			total_coins.setTextSize(22);

			break;
		case 9:
			padi = getResources().getDimensionPixelSize(R.dimen.auth_houzz_back_padding) ;
			backButton.setPadding(padi, padi, padi, padi);

			backButton.setImageResource(R.drawable.auth_houzz_back_icon);

			app_header_txt.setTextSize(15);
			total_coins.setTextSize(15);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));

			total_coins.setBackgroundResource(R.drawable.auth_coins_bg);
			total_coins.setPadding(10, 0, 10, 0);

			break ;
		case 10:
			padi = getResources().getDimensionPixelSize(R.dimen.auth_zomato_back_padding) ;
			backButton.setPadding(padi, padi, padi, padi);

			backButton.setImageResource(R.drawable.auth_leo1st_back);

			app_header_txt.setTextSize(20);
			total_coins.setTextSize(20);
			// Uses the preference theme color, while the other cases parse
			// AuthUtility.getThemeColor(this).
			rl_actionbar.setBackgroundColor(getThemeColor());

			total_coins.setBackgroundResource(R.drawable.auth_coins_bg);
			total_coins.setPadding(10, 0, 10, 0);
			break;
		case 11:
			padi = getResources().getDimensionPixelSize(R.dimen.auth_zomato_back_padding) ;
			backButton.setPadding(padi, padi, padi, padi);

			backButton.setImageResource(R.drawable.auth_leo1st_back);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			app_header_txt.setTextColor(getResources().getColor(android.R.color.white));
			total_coins.setTextColor(getResources().getColor(android.R.color.white));
			app_header_txt.setTextSize(22);
			total_coins.setTextSize(22);

			break;
		case 12:
			padi = getResources().getDimensionPixelSize(R.dimen.auth_zomato_back_padding) ;
			backButton.setPadding(padi, padi, padi, padi);

			backButton.setImageResource(R.drawable.auth_leo1st_back);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			app_header_txt.setTextColor(getResources().getColor(android.R.color.white));
			total_coins.setTextColor(getResources().getColor(android.R.color.white));
			app_header_txt.setTextSize(22);
			total_coins.setTextSize(22);

			break;
		case 13:
			padi = getResources().getDimensionPixelSize(R.dimen.auth_zomato_back_padding) ;
			backButton.setPadding(padi, padi, padi, padi);

			total_coins.setCompoundDrawablesWithIntrinsicBounds(R.drawable.auth_credit, 0, 0, 0);
			backButton.setImageResource(R.drawable.auth_leo1st_back);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			app_header_txt.setTextColor(getResources().getColor(android.R.color.white));
			total_coins.setTextColor(getResources().getColor(android.R.color.white));

			app_header_txt.setTextSize(22);
			total_coins.setTextSize(22);

			break ;
		case 14:
			padi = getResources().getDimensionPixelSize(R.dimen.auth_houzz_back_padding) ;
			backButton.setPadding(padi, padi, padi, padi);

			backButton.setImageResource(R.drawable.auth_blue5back_icn);

			app_header_txt.setTextSize(15);
			total_coins.setTextSize(15);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));

			total_coins.setBackgroundResource(R.drawable.auth_coins_bg);
			total_coins.setPadding(10, 0, 10, 0);
			break;
		case 15:
			padi = getResources().getDimensionPixelSize(R.dimen.auth_houzz_back_padding) ;
			backButton.setPadding(padi, padi, padi, padi);

			backButton.setImageResource(R.drawable.auth_blue5back_icn);

			app_header_txt.setTextSize(15);
			total_coins.setTextSize(15);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));

			total_coins.setBackgroundResource(R.drawable.auth_coins_bg);
			total_coins.setPadding(10, 0, 10, 0);
			break;

		default :
			// Default header styling applies only when HistoryStyle supplied a parseable header
			// color; a fully transparent black such as "#00000000" also parses to 0 and so counts
			// as unset.
			if(headerColor != 0)
			{
				backButton.setImageResource(R.drawable.auth_mevo_toolback);
				// parseColor throws if themeColor is empty, so the action bar takes the theme
				// color only when one is stored.
				if(!themeColor.equals(""))
					rl_actionbar.setBackgroundColor(getThemeColor());
				btn_earn.setBackgroundColor(headerColor);
				btn_redeem.setBackgroundColor(headerColor);
			}

			break ;
		}
	}

	/**
	 * Sizes the two tab frames by page type. Type 1 gives the earn frame weight 2 and type 2 gives
	 * the redeem frame weight 2, leaving the other frame's weight as the layout sets it; every
	 * other type splits the row evenly and installs the switch animations.
	 */
	private void manageHeaderTabView()
	{
		LinearLayout.LayoutParams earn_tile_lp =  (LinearLayout.LayoutParams) earn_title.getLayoutParams();
		LinearLayout.LayoutParams redeem_title_lp = (LinearLayout.LayoutParams) redeem_title.getLayoutParams();

		switch (type)
		{
		case 1:
			earn_tile_lp.weight = 2;
			app_first_view.setVisibility(View.VISIBLE);
			break;

		case 2:
			redeem_title_lp.weight = 2 ;
			app_second_view.setVisibility(View.VISIBLE);
			break;

		default:
			earn_tile_lp.weight = 1;
			redeem_title_lp.weight = 1 ;

			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);

			try {
				// The slide-to-left animation is the fallback when HistoryStyle returns 0 for the
				// in-animation resource.
				int res = R.anim.auth_anim_slidetoleft ;
				if(HistoryStyle.getInstance().getInAnimation()!=0)
					res = HistoryStyle.getInstance().getInAnimation() ;
				Animation animationIn = AnimationUtils.loadAnimation(this, res); 
				// The out-animation has no fallback. If it is 0 or either load throws, the catch
				// swallows it, and because the setters come after both loads neither animation is
				// installed, so switching is instant.
				Animation animationOut = AnimationUtils.loadAnimation(this, HistoryStyle.getInstance().getOutAnimation());

				viewSwitcher.setInAnimation(animationIn);
				viewSwitcher.setOutAnimation(animationOut);
			} catch (Exception e){

			}
			break;
		}
	}

	/**
	 * Colors the tab strip, tab buttons and indicator views; every branch that calls getThemeColor
	 * is skipped when themeColor is empty, so it never parses an empty string here.
	 */
	private void setTabsColor() {
		switch (MEVO_THEME_ID) {
	
		case 1:
			if(!themeColor.equals("")){
				tabstrip.setBackgroundColor(getThemeColor());
				app_first_view.setBackgroundColor(getThemeColor());
				app_second_view.setBackgroundColor(getThemeColor());
			}
			break ;

		case 2:
			if(!themeColor.equals("")){
				btn_earn.setTextColor(getThemeColor());
				btn_redeem.setTextColor(getThemeColor());
				app_first_view.setBackgroundColor(getThemeColor());
				app_second_view.setBackgroundColor(getThemeColor());
			}

			break ;

		case 3:
			break ;

		case 5:

			if(!themeColor.equals("")){
				tabstrip.setVisibility(View.GONE);
				btn_earn.setBackgroundColor(getThemeColor());
				btn_redeem.setBackgroundColor(getThemeColor());
			}

			break ;

		case 6:

			if(!themeColor.equals("")){
				app_first_view.setBackgroundColor(getThemeColor());
				app_second_view.setBackgroundColor(getThemeColor());
			}

			break ;

		case 7:

			if(!themeColor.equals("")){
				btn_earn.setBackgroundColor(getThemeColor());
				btn_redeem.setBackgroundColor(getThemeColor());
				app_first_view.setBackgroundColor(getResources().getColor(R.color.auth_white));
				app_second_view.setBackgroundColor(getResources().getColor(R.color.auth_white));
			}

			break ;

		case 8:

			if(!themeColor.equals("")){
				tabstrip.setBackgroundColor(getThemeColor());
				btn_earn.setBackgroundColor(getThemeColor());
				btn_redeem.setBackgroundColor(getThemeColor());
				app_first_view.setBackgroundColor(getResources().getColor(R.color.auth_white));
				app_second_view.setBackgroundColor(getResources().getColor(R.color.auth_white));
			}

			break ;
		case 9:
			if(!themeColor.equals("")){
				tabstrip.setVisibility(View.GONE);
				btn_earn.setBackgroundColor(getThemeColor());
				btn_redeem.setBackgroundColor(getThemeColor());

			}
			break;
		case 10:
			if(!themeColor.equals("")){
				tabstrip.setVisibility(View.GONE);
				btn_earn.setBackgroundColor(Color.parseColor("#e1e1e1"));
				btn_redeem.setBackgroundColor(Color.parseColor("#e1e1e1"));
				app_first_view.setBackgroundColor(getThemeColor());
				app_second_view.setBackgroundColor(getThemeColor());
			}
			break;

		case 11:
			if(!themeColor.equals("")){
				tabstrip.setBackgroundColor(getThemeColor());
				btn_earn.setBackgroundColor(getThemeColor());
				btn_redeem.setBackgroundColor(getThemeColor());
			}
			break;
		case 12:
			if(!themeColor.equals("")){
				tabstrip.setBackgroundColor(getThemeColor());
				btn_earn.setBackgroundColor(getThemeColor());
				btn_redeem.setBackgroundColor(getThemeColor());
			}
			break;
		case 13:

			if(!themeColor.equals("")){
				AuthUtility.getDrawableTheme(btn_earn, Color.parseColor(AuthUtility.getThemeColor(this)));
				AuthUtility.getDrawableTheme(btn_redeem,getThemeColor());
				app_first_view.setBackgroundColor(getResources().getColor(R.color.auth_white));
				app_second_view.setBackgroundColor(getResources().getColor(R.color.auth_white));
			}

			break ;
		case 14:
			if(!themeColor.equals("")){
				tabstrip.setBackgroundColor(getThemeColor());
				btn_earn.setBackgroundColor(getThemeColor());
				btn_redeem.setBackgroundColor(getThemeColor());
			}

			break;
		case 15:
			if(!themeColor.equals("")){
				tabstrip.setBackgroundColor(getThemeColor());
				btn_earn.setBackgroundColor(getThemeColor());
				btn_redeem.setBackgroundColor(getThemeColor());
			}

			break;
		// The default theme changes no tab colors here; its button colors come from setHeaderViews
		// when headerColor is set.
		default:
			break;
		}
	}

	

	/**
	 * Styles the tabs for the earn grid being shown. The visible one of app_first_view and
	 * app_second_view marks the active tab, and some themes swap text and background colors
	 * instead. Called at start-up and from onClick before the switcher moves.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void activateEarn() {
		switch (MEVO_THEME_ID) {
		case 1:

			// Without a stored theme color the selected earn tab falls back to a fixed resource
			// color, while the redeem tab gets the unselected color in both cases.
			if(themeColor.equals(""))
				btn_earn.setTextColor(getResources().getColor(R.color.auth_houzz_btn_s));
			else
				btn_earn.setTextColor(getThemeColor());
				
				btn_redeem.setTextColor(getResources().getColor(R.color.auth_houzz_btn_un));
				app_first_view.setVisibility(View.VISIBLE);
				app_second_view.setVisibility(View.GONE);
				
			break ;

		case 2:
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			break ;

		case 3:
			btn_earn.setTextColor(getResources().getColor(android.R.color.white));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_leo_tab_color));
			btn_earn.setBackgroundColor(getResources().getColor(R.color.auth_leo_tab_color));
			btn_redeem.setBackgroundColor(getResources().getColor(android.R.color.white));
			// This theme marks the active tab by swapping its text and background colors, so both
			// indicators are hidden.
			app_first_view.setVisibility(View.GONE);
			app_second_view.setVisibility(View.GONE);

			break ;

		case 4:
			btn_earn.setTextColor(getResources().getColor(R.color.auth_maxim_btn_s));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_maxim_btn_un));
			btn_redeem.setAllCaps(true);
			btn_earn.setAllCaps(true);

			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			break ;


		case 5:

			btn_earn.setTextColor(getResources().getColor(R.color.auth_white));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_newtheme_btn_un));

			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);

			break ;

		case 6:

			if(themeColor.equals(""))
				btn_earn.setTextColor(getResources().getColor(R.color.auth_pinterest_redeem_text));
			else
				btn_earn.setTextColor(getThemeColor());
			
				btn_redeem.setTextColor(getResources().getColor(R.color.auth_pinterest_redeem_text));

			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);

			break ;

		case 7:

			btn_redeem.setTextColor(getThemeColor());
			btn_redeem.setBackgroundColor(getResources().getColor(android.R.color.white));
			
			btn_earn.setTextColor(getResources().getColor(android.R.color.white));
			btn_earn.setBackgroundColor(getThemeColor());
			
			app_first_view.setVisibility(View.GONE);
			app_second_view.setVisibility(View.GONE);

			break ;

		case 8:
			if (themeColor.equals(""))
				btn_earn.setTextColor(getResources().getColor(R.color.auth_google_text));
			else
				btn_earn.setTextColor(getResources().getColor(R.color.auth_white));
				btn_earn.setTextSize(17);
				btn_redeem.setTextSize(17);
				btn_redeem.setTextColor(getResources().getColor(R.color.auth_google_text));
				app_first_view.setVisibility(View.VISIBLE);
				app_second_view.setVisibility(View.GONE);

			break ;

		case 9:
			btn_earn.setTextSize(15);
			btn_redeem.setTextSize(15);
			btn_earn.setTextColor(getResources().getColor(R.color.auth_white));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_white));

			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			break;
		case 10:
			btn_earn.setTextColor(getThemeColor());
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_leo1st_btn_txt));

			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);

			break;
		case 11:
			btn_earn.setTextSize(15);
			btn_redeem.setTextSize(15);
			btn_earn.setTextColor(getResources().getColor(R.color.auth_white));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_header_texttheme11));

			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);

			break;
		case 12:
			btn_earn.setTextSize(17);
			btn_redeem.setTextSize(17);
			btn_earn.setTextColor(getResources().getColor(R.color.auth_white));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_white));

			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);

			break;
		case 13:

			AuthUtility.getDrawableTheme(btn_redeem, Color.parseColor(AuthUtility.getThemeColor(this)), getResources().getColor(android.R.color.black));			
			AuthUtility.getDrawableTheme(btn_earn, Color.parseColor(AuthUtility.getThemeColor(this)));

			app_first_view.setVisibility(View.GONE);
			app_second_view.setVisibility(View.GONE);

			break ;
		// Default theme: only the earn indicator is shown.
		default:
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Counterpart of activateEarn for the redeem grid, with the earn and redeem roles of each case
	 * exchanged.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void activateRedeem() {

		switch (MEVO_THEME_ID) {
		case 1:

			btn_earn.setTextColor(getResources().getColor(R.color.auth_houzz_btn_un));
			if(themeColor.equals(""))
				btn_redeem.setTextColor(getResources().getColor(R.color.auth_houzz_btn_s));
			else
				btn_redeem.setTextColor(getThemeColor());
				
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
				
			break ;

		case 2:
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
			break ;

		case 3:
			btn_redeem.setTextColor(getResources().getColor(android.R.color.white));
			btn_earn.setTextColor(getResources().getColor(R.color.auth_leo_tab_color));
			btn_earn.setBackgroundColor(getResources().getColor(android.R.color.white));
			btn_redeem.setBackgroundColor(getResources().getColor(R.color.auth_leo_tab_color));
			app_second_view.setVisibility(View.GONE);
			app_first_view.setVisibility(View.GONE);
			break ;

		case 4:
			btn_earn.setTextColor(getResources().getColor(R.color.auth_maxim_btn_un));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_maxim_btn_s));
			btn_redeem.setAllCaps(true);
			btn_earn.setAllCaps(true);
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
			break ;


		case 5:

			btn_earn.setTextColor(getResources().getColor(R.color.auth_newtheme_btn_un));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_white));
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);

			break ;

		case 6:

			btn_earn.setTextColor(getResources().getColor(R.color.auth_pinterest_redeem_text));

			if(themeColor.equals(""))
				btn_redeem.setTextColor(getResources().getColor(R.color.auth_pinterest_redeem_text));
			else
				btn_redeem.setTextColor(getThemeColor());
				
			
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);

			break ;

		case 7:

			btn_redeem.setTextColor(getResources().getColor(android.R.color.white));
			btn_redeem.setBackgroundColor(getThemeColor());
			
			btn_earn.setTextColor(getThemeColor());
			btn_earn.setBackgroundColor(getResources().getColor(android.R.color.white));
			
			app_second_view.setVisibility(View.GONE);
			app_first_view.setVisibility(View.GONE);

			break ;
		case 8:
			btn_earn.setTextSize(17);
			btn_redeem.setTextSize(17);
			btn_earn.setTextColor(getResources().getColor(R.color.auth_google_text));
			if(themeColor.equals(""))
				btn_redeem.setTextColor(getResources().getColor(R.color.auth_white));
			else
				btn_redeem.setTextColor(getResources().getColor(R.color.auth_white));
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);

			break ;

		case 9:
			btn_earn.setTextColor(getResources().getColor(R.color.auth_white));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_white));

			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);

			break ;
		case 10:
			btn_earn.setTextColor(getResources().getColor(R.color.auth_leo1st_btn_txt));
			btn_redeem.setTextColor(getThemeColor());
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);

			break;
		case 11:
			btn_earn.setTextSize(15);
			btn_redeem.setTextSize(15);
			btn_earn.setTextColor(getResources().getColor(R.color.auth_header_texttheme11));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_white));
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
			break;
		case 12:
			btn_earn.setTextSize(17);
			btn_redeem.setTextSize(17);
			btn_earn.setTextColor(getResources().getColor(R.color.auth_white));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_white));
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);

			break;
		case 13:

			AuthUtility.getDrawableTheme(btn_earn, getThemeColor(), getResources().getColor(android.R.color.black));
			AuthUtility.getDrawableTheme(btn_redeem, getThemeColor());

			app_second_view.setVisibility(View.GONE);
			app_first_view.setVisibility(View.GONE);
			break;

		// Default theme: only the redeem indicator is shown.
		default:

			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
			break;
		}
	}
	
	/**
	 * Parses themeColor with Color.parseColor; for example "#FF5722" gives 0xFFFF5722, while an
	 * empty or malformed string throws IllegalArgumentException, which is why most callers check
	 * for an empty string first.
	 */
	private int getThemeColor() {
		return Color.parseColor(themeColor);
	}

	/**
	 * Parses a raw earn-history JSON string and, only when it yields at least one entry, installs
	 * a new AppAdaptorr on the earn grid and hides the no-data text. An empty result changes
	 * nothing, so a fresh empty response leaves earlier cached items on screen.
	 */
	private void setEarnData(String res){

		AppEarnedResponse earnedResponse = getAppEarnedResponse(res);

		if (earnedResponse != null)
		{
			if(earnedResponse.data != null && earnedResponse.data.size() > 0)
			{
				earnedAppAdapter = new  AppAdaptorr(this,earnedResponse.data,MEVO_THEME_ID) ;
				earnListView.setAdapter(earnedAppAdapter);
				no_data_earn.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Same flow as setEarnData for the redeem grid, reading the used list; an empty list leaves
	 * the grid and no-data text unchanged.
	 */
	private void setRedeemData(String res){

		AppRedeemResponse redeemResponse = getAppRedeemResponse(res);

		if (redeemResponse != null) {
			if (redeemResponse.used != null && redeemResponse.used.size() > 0) 
			{
				redeemAppAdapter = new  AppAdaptorr(this,redeemResponse.used,MEVO_THEME_ID) ;
				redeemListView.setAdapter(redeemAppAdapter) ;
				inapp_no_data_redeem.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Branches only on requestCode and a non-null response; the response's string form is stored
	 * for the next launch and rendered now. Codes other than 3 and 4 are ignored apart from the
	 * chaining check below.
	 */
	@Override
	public void onResponseObtained(Object response, int requestCode,
			boolean isSuccess) 
	{
		System.out.println("12345 onResponseObtained");
		
		// request code 3 is the earn history, 4 the redeem history
		if (requestCode == 3){
			
			if(response!=null)
			{
				authPreference.setString("earndata", response.toString());
				setEarnData(response.toString()) ;
			}
			
		} else if (requestCode == 4){

			if(response!=null)
			{
				authPreference.setString("redeemdata", response.toString());
				setRedeemData(response.toString()) ;
			}
		}
		
		// page type 3 shows both tabs, so the redeem history is loaded after the earn history
		if(type==3 && requestCode == 3 )
		{
			// For type 3 the redeem request is chained after the earn reply, even a null one, so
			// the two requests are not issued together; an earn error goes to onErrorObtained
			// instead, and no redeem request follows it.
			fetchRedeemData() ;
		}
	}

	/**
	 * Shows the same short toast for either request code; any cached history already on screen
	 * stays in place.
	 */
	@Override
	public void onErrorObtained(String response, int requestCode) {
		System.out.println("12345 onErrorObtained");
		Toast.makeText(this, getString(R.string.auth_unable_to_connect), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Builds an AppEarnedResponse from the earn JSON. An empty string or "NA" yields an empty
	 * response; otherwise the data array is read item by item. As a side effect it stores
	 * total_coins under usercoins and shows it in the header.
	 */
	public AppEarnedResponse getAppEarnedResponse(String response)
	{
		AppEarnedResponse eresp = new AppEarnedResponse();

		if(!response.equals("")&&!response.equals("NA"))
		{
			try
			{
				JSONObject js = new JSONObject(response);
				if(js.has("data"))
				{
					JSONArray jArray = js.getJSONArray("data");
					// optString returns an empty string, not null, when total_coins is missing, so
					// that case stores and shows an empty value.
					String totalcoins =js.optString("total_coins");
					if(totalcoins!=null)
					{
						authPreference.setString("usercoins", totalcoins);
						total_coins.setText(authPreference.getString("usercoins"));
					}

					// Each field uses a throwing getter, so one item missing a key ends the loop
					// via the catch; items parsed before it stay in the response and later ones
					// are dropped. Example: with five items where the third lacks status, two
					// items are returned.
					for ( int a = 0 ;a<jArray.length();a++)
					{
						AppEarnedData earnedData =  new AppEarnedData();
						JSONObject jobject = jArray.getJSONObject(a);

						// The zigzag resource alternates by position; see getZigZagColor.
						earnedData.zigzagColor = getZigZagColor(a);
						earnedData.icon     = jobject.getString("icon");
						earnedData.title    = jobject.getString("title");
						earnedData.datetime = jobject.getLong("datetime");
						earnedData.type     = jobject.getString("type");
						earnedData.coins    = jobject.getInt("coins");
						earnedData.status    = jobject.getString("status");
						earnedData.history_type    = jobject.getString("history_type");

						eresp.data.add(earnedData);
					}

				}

			}catch (JSONException e) {

				e.printStackTrace();
			}
		}
		return eresp;
	}

	/**
	 * Returns a color resource id, not a color value, so the receiver must resolve it through
	 * Resources. The first item stands alone and the rest alternate in pairs.
	 */
	private int getZigZagColor(int position) {
		int color1 = R.color.auth_zigzagone ;
		int color2 = R.color.auth_zigzagtwo  ;

		// Integer division: position 0 gives 1/2=0, even, so color1; positions 1 and 2 give 1,
		// odd, so color2; positions 3 and 4 give 2, even, so color1; the pattern runs
		// 1,2,2,1,1,2,2.
		if((position+1)/2%2 == 0)
			return color1 ;
		return color2 ;

	}

	/**
	 * Builds an AppRedeemResponse from the redeem JSON's used array; an empty string or "NA"
	 * yields an empty response, as does a body without a used key.
	 */
	public AppRedeemResponse getAppRedeemResponse(String response)
	{
		AppRedeemResponse resp = new AppRedeemResponse();

		if (!response.equals("") && !response.equals("NA")) 
		{
			try {

				JSONObject obj = new JSONObject(response);

				if (obj.has("used")) 
				{
					JSONArray array = obj.getJSONArray("used");

					for (int j = 0; j < array.length(); j++) 
					{
						RedeemDataDetail rededeemDataDetail = new RedeemDataDetail();
						JSONObject jobject = array.getJSONObject(j);

						rededeemDataDetail.zigzagColor = getZigZagColor(j); 
						// Lenient opt getters fill missing keys with defaults (an empty string, or
						// 0 for timestamp), so an incomplete item is still listed; only malformed
						// JSON, a non-array used value or a non-object entry stops parsing.
						rededeemDataDetail.title       = jobject.optString("title");
						rededeemDataDetail.box_id      = jobject.optString("box_id");
						rededeemDataDetail.coins       = jobject.optString("coins");
						rededeemDataDetail.box_image   = jobject.optString("box_image");
						rededeemDataDetail.timestamp   = jobject.optLong("timestamp");
						rededeemDataDetail.history_type    = jobject.optString("history_type");

						resp.used.add(rededeemDataDetail);
					}
				}

			} catch (JSONException e) {

				e.printStackTrace();
			}
		}
		return resp;
	}

	/**
	 * Starts the first request for the page type: redeem for type 2 and earn for everything else;
	 * type 3 gets its redeem history chained from onResponseObtained.
	 */
	private void fetchData() {
		switch (type) {
		
		case 1:
			fetchEarnData();
			break;
			
		case 2:
			fetchRedeemData();
			break;
			
		default :
			fetchEarnData();
			break ;
		}
	}

	private void fetchEarnData() 
	{
		GetEarnHistory getEarnHistory = new GetEarnHistory(this);
		// Request code 3 matches the earn branch in onResponseObtained.
		AuthController controller1 = new AuthController(this, this, 3);
		try 
		{
			// A failure to start the request is swallowed with no toast, leaving any cached
			// history on screen.
			controller1.getEarnedData(getEarnHistory);
		} catch (Exception e){

		}
	}

	private void fetchRedeemData() 
	{
		GetRedeemHistory getRedeemHistory = new GetRedeemHistory(this);
		// Request code 4 matches the redeem branch in onResponseObtained.
		AuthController controller2 = new AuthController(this, this, 4);
		try 
		{
			// As with the earn request, a failure here is swallowed silently.
			controller2.getRedeemData(getRedeemHistory);
		} catch (Exception e){

		}
	}


	/**
	 * Tab clicks switch grids only for page type 3 and only toward the grid not already shown; a
	 * click on the active tab, or any tab click for other types, does nothing.
	 */
	@Override
	public void onClick(View v)
	{
		if(v==btn_earn)
		{
			if(type==3 &&  viewSwitcher.getDisplayedChild() == REDEEM_VIEW)
			{
				// Tab styling is updated before the switch so it changes together with the grid
				// animation.
				activateEarn() ;
				// With two children, showNext from index 1 wraps around to index 0, the earn grid.
				viewSwitcher.showNext();
			}
		}
		else if (v==btn_redeem)
		{
			if(viewSwitcher.getDisplayedChild() == EARN_VIEW)
			{
				if(type==3) 
				{
					activateRedeem() ;
					// showPrevious from index 0 wraps around to index 1, the redeem grid.
					viewSwitcher.showPrevious();
				}
			} 
		} else if (v==backButton) {
			// Closes the activity; the history cached in preferences is kept for the next visit.
			finish();
		}
	}

}
