/*
 * Shows a user's earn and redeem history in two grid lists inside a ViewSwitcher, styled by a
 * numeric theme id and a page type read from AuthorisedPreference. onCreate inflates a
 * theme-specific tab header and looks up the views. setAllProperties then fills both lists from
 * JSON cached in preferences, applies the styling passes, marks the starting tab and starts a
 * network fetch. AuthController calls back into onResponseObtained with request code 3 for earn
 * data and 4 for redeem data; each reply is cached back to preferences and parsed into adapter
 * rows. The page type decides which history is fetched and whether the tab buttons can switch
 * between the two lists.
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
 * This class shows earn and redeem data list from server.
 */
public final class AppHistoryActivity extends Activity implements AuthResponse, Serializable, View.OnClickListener
{
	
	/**
	 * Declared because the activity implements Serializable; an explicit value stops Java from
	 * computing one from the class shape.
	 */
	private static final long serialVersionUID = 4002589060193549809L;

	/**
	 * Child indexes of viewSwitcher for the earn and redeem pages; setAllProperties and onClick
	 * compare them with getDisplayedChild().
	 */
	private static final int EARN_VIEW = 0, REDEEM_VIEW = 1 ;

	private RelativeLayout main_layout;

	/**
	 * Adapters are created only when a parsed response has at least one row; until then they stay
	 * null and the grid keeps showing its no-data text.
	 */
	private AppAdaptorr earnedAppAdapter, redeemAppAdapter;

	/**
	 * Tab containers whose weights and margins are rewritten by manageHeaderTabView and
	 * setHeaderViews; the casts there to LinearLayout.LayoutParams assume their parent is a
	 * LinearLayout.
	 */
	private FrameLayout earn_title;

	private FrameLayout redeem_title;

	private ImageView backButton;

	/**
	 * Tab buttons; onClick also compares them by identity to tell which tab was pressed.
	 */
	private TextView btn_earn, btn_redeem;

	private LinearLayout ll_parent_header, ll_tabs;

	/**
	 * tabstrip is the bar behind the tabs, and app_first_view and app_second_view are the
	 * selection indicators for the earn and redeem tabs; activateEarn and activateRedeem show one
	 * and hide the other.
	 */
	private View tabstrip,app_first_view, app_second_view;

	private ViewSwitcher viewSwitcher;

	private RelativeLayout rl_actionbar;

	/**
	 * total_coins shows the coin total, written whenever an earn response with a data array is
	 * parsed.
	 */
	private TextView app_header_txt, total_coins;

	/**
	 * The no-data texts are hidden only once a list with rows has been bound.
	 */
	private TextView no_data_earn, inapp_no_data_redeem, txt_coin_value;

	/**
	 * Parsed header colour; 0 means parsing failed, and the default theme in setHeaderViews then
	 * skips tinting the tab buttons. A fully transparent colour such as #00000000 also parses to 0
	 * and is treated the same way.
	 */
	private int headerColor;

	/**
	 * Raw colour string from preferences; many branches compare it with the empty string before
	 * calling getThemeColor, because parsing an empty string throws.
	 */
	private String themeColor;

	private AuthorisedPreference authPreference;

	private GridView earnListView, redeemListView;


	/**
	 * Page type from preferences. 1 fetches only earn history and 2 only redeem history. 3 fetches
	 * both and lets the tab buttons switch pages. Any other value fetches earn only but gets the
	 * equal-width tab layout.
	 */
	private int type;

	/** identifies which page of this class to show */
	public static final String TYPE ="meward_type";

	/**
	 * Builds the screen in a fixed order: window flags and colours first, then the layout, then
	 * the theme header inflated into ll_tabs before the view lookups, and setAllProperties last
	 * because it needs every looked-up view.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView; called afterwards, Android throws
		// an AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		authPreference = new AuthorisedPreference(this);
		// Status bar colouring uses API 21 window calls; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be
		// set for setStatusBarColor to take effect.
		if(Build.VERSION.SDK_INT >= 21) 
		{
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			String statusColor = HistoryStyle.getInstance().getStatusBarColor();
			// A style colour is used only if it is longer than three characters and contains '#'.
			// For example "#FF0000" passes, while null or "red" falls back to AuthUtility's theme
			// colour.
			if(statusColor != null && statusColor.length() > 3 && statusColor.contains("#"))
				window.setStatusBarColor(Color.parseColor(statusColor));
			else
				AuthUtility.setThemeColorInStatusBar(this);
		}
		themeColor= authPreference.getThemeColor();
		type = authPreference.getPageType();
		// Parse failures are caught and printed, leaving headerColor at its default 0, which
		// setHeaderViews reads as no header colour.
		try 
		{
			if(HistoryStyle.getInstance().getHeaderColor() != null)
				headerColor = Color.parseColor(HistoryStyle.getInstance().getHeaderColor());
			else
				headerColor = Color.parseColor(authPreference.getThemeColor());
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		setContentView(R.layout.auth_history_layout);

		ll_tabs = (LinearLayout) findViewById(R.id.ll_tabs);
		// The theme header is added to ll_tabs before the lookups below, so any ids it contains
		// can be found through the activity.
		selectHeaderTabs();
		rl_actionbar=(RelativeLayout)findViewById(R.id.rl_actionbar);
		app_header_txt = (TextView) findViewById(R.id.app_header_txt);
		viewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher);
		earnListView = (GridView) findViewById(R.id.inapp_earnlist);
		redeemListView = (GridView) findViewById(R.id.inapp_redeemlist);                                                                                                                                                     
		earn_title = (FrameLayout) findViewById(R.id.earn_title);
		redeem_title = (FrameLayout) findViewById(R.id.redeem_title);
		backButton = (ImageView) findViewById(R.id.back_button);

		app_first_view = (View) findViewById(R.id.app_first_view);
		app_second_view = (View) findViewById(R.id.app_second_view);

		no_data_earn = (TextView) findViewById(R.id.inapp_no_data_earn);
		inapp_no_data_redeem = (TextView) findViewById(R.id.inapp_no_data_redeem);
		total_coins = (TextView) findViewById(R.id.total_coins);
		btn_earn = (TextView) findViewById(R.id.app_first_btn);
		btn_redeem = (TextView) findViewById(R.id.app_second_btn);
		main_layout = (RelativeLayout) findViewById(R.id.main_layout);
		txt_coin_value = (TextView) findViewById(R.id.txt_coin_value);
		tabstrip = findViewById(R.id.tabstrip);
		ll_parent_header = (LinearLayout) findViewById(R.id.ll_parent_header);
		// Must follow every findViewById above, since the styling and data methods dereference
		// these fields directly.
		setAllProperties();
		// The coin value label is shown only when the stored string passes AuthUtility.isValid and
		// the layout actually contains the view.
		String coinValue = authPreference.getString("coin_value");
		if(AuthUtility.isValid(coinValue) && txt_coin_value!=null){
			txt_coin_value.setVisibility(View.VISIBLE);
			txt_coin_value.setText(coinValue);
		}
	}


	/**
	 * Binds cached JSON from an earlier visit first, so the lists are filled immediately. The
	 * styling passes run next, then the starting tab is activated, and finally fetchData requests
	 * fresh data that onResponseObtained writes over the cache.
	 */
	private void setAllProperties() 
	{
		btn_earn.setOnClickListener(this);
		btn_redeem.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// An empty stored string means nothing has been cached yet, so that list keeps its no-data
		// text.
		if(!authPreference.getString("earndata").equalsIgnoreCase(""))
			setEarnData(authPreference.getString("earndata"));
		if(!authPreference.getString("redeemdata").equalsIgnoreCase(""))
			setRedeemData(authPreference.getString("redeemdata"));

		// Order matters where passes touch the same views. setTabsColor runs after setHeaderViews,
		// and activateEarn or activateRedeem runs last. In theme 7, for example, activateEarn's
		// button backgrounds override the ones setTabsColor just set.
		setViewsProperties();
		manageHeaderTabView();
		setHeaderViews();
		setTabsColor();
		// Type 2 opens on the redeem page, so the switcher moves to child 1; every other type
		// stays on child 0, the earn page.
		if(type == 2)
		{
			activateRedeem();
			viewSwitcher.setDisplayedChild(REDEEM_VIEW);
		}
		else
			activateEarn();
		// Runs after the cached data is bound, so a fresh response replaces both the screen
		// contents and the cache.
		fetchData();
	}



	/**
	 * Picks one header layout for each theme id from 1 to 15 and the generic header for any other
	 * id. Passing null as the parent means the header root's layout_* attributes are ignored, and
	 * addView gives it default LinearLayout params.
	 */
	private void selectHeaderTabs() {
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		switch (authPreference.getThemeId()) {
		case 1:
			ll_tabs.addView(layoutInflater.inflate(R.layout.auth_history_headerone, null));
			break;
		case 2:
			ll_tabs.addView(layoutInflater.inflate(R.layout.auth_history_headertwo, null));
			break;
		case 3:
			ll_tabs.addView(layoutInflater.inflate(R.layout.auth_history_headerthree, null));
			break;
		case 4:
			ll_tabs.addView(layoutInflater.inflate(R.layout.auth_history_headerfour, null));
			break;
		case 5:
			ll_tabs.addView(layoutInflater.inflate(R.layout.auth_history_headerfive, null));
			break;
		case 6:
			ll_tabs.addView(layoutInflater.inflate(R.layout.auth_history_headersix, null));
			break;
		case 7:
			ll_tabs.addView(layoutInflater.inflate(R.layout.auth_history_headerseven, null));
			break;
		case 8:
			ll_tabs.addView(layoutInflater.inflate(R.layout.auth_history_headereight, null));
			break;
		case 9:
			ll_tabs.addView(layoutInflater.inflate(R.layout.auth_history_header9ine, null));
			break;
		case 10:
			ll_tabs.addView(layoutInflater.inflate(R.layout.auth_history_header_ten, null));
			break;
		case 11:
			ll_tabs.addView(layoutInflater.inflate(R.layout.auth_history_header_eleven, null));
			break;
		case 12:
			ll_tabs.addView(layoutInflater.inflate(R.layout.auth_history_header_12, null));
			break;	
		case 13:
			ll_tabs.addView(layoutInflater.inflate(R.layout.auth_history_header_thirteen, null));
			break;
		case 14:
			ll_tabs.addView(layoutInflater.inflate(R.layout.auth_history_header14, null));
			break;
		case 15:
			ll_tabs.addView(layoutInflater.inflate(R.layout.auth_history_header_15, null));
			break;


		default:
			ll_tabs.addView(layoutInflater.inflate(R.layout.auth_history_header, null));
			break;
		}

	}

	/**
	 * method to set different view style
	 */
	private void setViewsProperties() 
	{
		// Themes 1, 6 and 8 keep the layout defaults, and unknown ids get a light grey page
		// background. setPadding takes raw pixels, so padding 15 is 15 px on every screen density.
		switch (authPreference.getThemeId()) 
		{
		case 1:
			break;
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
			break;
		case 5:
			earnListView.setNumColumns(1);
			redeemListView.setNumColumns(1);
			break;	
		case 6:
			break;
		case 7:
			viewSwitcher.setBackgroundColor(Color.parseColor("#E4E4E4"));
			main_layout.setBackgroundColor(Color.parseColor("#E4E4E4"));
			ll_tabs.setPadding(8, 8, 8, 5);
			break;
		case 8:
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
		default:	
			main_layout.setBackgroundColor(Color.parseColor("#E6E6E6"));
			break;
		}
	}



	@TargetApi(14)
	private void setHeaderViews() 
	{

		switch (authPreference.getThemeId())
		{
		case 1:
			// houzz_padding is declared in case 1, but its scope is the whole switch block, so
			// later cases reuse the name. Each case assigns it before use, because jumping to a
			// later case skips the initialiser.
			int houzz_padding = getResources().getDimensionPixelSize(R.dimen.auth_houzz_back_padding);
			backButton.setPadding(houzz_padding, houzz_padding, houzz_padding, houzz_padding);
			backButton.setImageResource(R.drawable.auth_houzz_back_icon);
			// Most themes colour the bar from AuthUtility.getThemeColor(this), not from the
			// themeColor field; theme 10 and the default branch use the field through
			// getThemeColor().
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			app_header_txt.setTextColor(getResources().getColor(R.color.auth_white));
			total_coins.setTextColor(getResources().getColor(R.color.auth_white));
			app_header_txt.setTextSize(22);
			total_coins.setTextSize(22);
			break;
		case 2:
			houzz_padding = getResources().getDimensionPixelSize(R.dimen.auth_houzz_back_padding);
			backButton.setPadding(houzz_padding, houzz_padding, houzz_padding, houzz_padding);	
			// The margin edits change the existing LayoutParams objects in place, which takes
			// effect here because onCreate runs before the first layout pass.
			LinearLayout.LayoutParams params =(LinearLayout.LayoutParams) earn_title.getLayoutParams();
			params.setMargins(0, 0, 0, 0);
			params =(LinearLayout.LayoutParams) redeem_title.getLayoutParams();
			params.setMargins(0, 0, 0, 0);
			backButton.setImageResource(R.drawable.auth_btn_back_illuana);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			app_header_txt.setTextColor(getResources().getColor(R.color.auth_white));
			total_coins.setTextColor(getResources().getColor(R.color.auth_white));
			app_header_txt.setTextSize(20);
			total_coins.setTextSize(20);
			break;
		case 3:
			houzz_padding = getResources().getDimensionPixelSize(R.dimen.auth_houzz_back_padding);
			backButton.setPadding(houzz_padding, houzz_padding, houzz_padding, houzz_padding);	
			backButton.setImageResource(R.drawable.auth_houzz_back_icon);
			LinearLayout.LayoutParams params3 =(LinearLayout.LayoutParams ) earn_title.getLayoutParams();
			params3.setMargins(0, 0, 7, 0);
			params3 =(LinearLayout.LayoutParams ) redeem_title.getLayoutParams();
			params3.setMargins(7, 0, 0, 0);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			app_header_txt.setTextColor(getResources().getColor(R.color.auth_white));
			total_coins.setTextColor(getResources().getColor(R.color.auth_white));
			app_header_txt.setTextSize(20);
			total_coins.setTextSize(20);
			break;
		case 4:
			houzz_padding = getResources().getDimensionPixelSize(R.dimen.auth_houzz_back_padding);
			backButton.setPadding(houzz_padding, houzz_padding, houzz_padding, houzz_padding);	
			backButton.setImageResource(R.drawable.auth_houzz_back_icon);
			app_header_txt.setTextSize(20);
			app_header_txt.setAllCaps(true);
			total_coins.setTextSize(20);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			btn_earn.setBackgroundColor(getResources().getColor(R.color.auth_maxim_bg));
			btn_redeem.setBackgroundColor(getResources().getColor(R.color.auth_maxim_bg));
			break;	
		case 5:
			houzz_padding = getResources().getDimensionPixelSize(R.dimen.auth_houzz_back_padding);
			backButton.setPadding(houzz_padding, houzz_padding, houzz_padding, houzz_padding);	
			app_header_txt.setTextSize(20);
			total_coins.setTextSize(20);
			backButton.setImageResource(R.drawable.auth_houzz_back_icon);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			total_coins.setBackgroundResource(R.drawable.auth_coins_bg);			
			total_coins.setPadding(10, 3, 16, 3);

			break;
		case 6:
			houzz_padding = getResources().getDimensionPixelSize(R.dimen.auth_zomato_back_padding);
			backButton.setPadding(houzz_padding, houzz_padding, houzz_padding, houzz_padding);
			backButton.setImageResource(R.drawable.auth_leo1st_back);
			LinearLayout.LayoutParams params6 =(LinearLayout.LayoutParams ) earn_title.getLayoutParams();
			params6.setMargins(0, 0, 7, 0);
			params6 =(LinearLayout.LayoutParams ) redeem_title.getLayoutParams();
			params6.setMargins(7, 0, 0, 0);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			app_header_txt.setTextColor(getResources().getColor(R.color.auth_white));
			total_coins.setTextColor(getResources().getColor(R.color.auth_white));
			app_header_txt.setTextSize(22);
			// These casts assume backButton and app_header_txt sit inside a RelativeLayout.
			RelativeLayout.LayoutParams redparams=(RelativeLayout.LayoutParams)backButton.getLayoutParams();
			redparams.setMargins(0, 0, 2, 0);
			redparams=(RelativeLayout.LayoutParams)app_header_txt.getLayoutParams();
			redparams.setMargins(2, 0, 0, 0);
			total_coins.setTextSize(22);
			break;		
		case 7:
			houzz_padding =  getResources().getDimensionPixelSize(R.dimen.auth_houzz_back_padding);
			backButton.setPadding(houzz_padding, houzz_padding, houzz_padding, houzz_padding);
			backButton.setImageResource(R.drawable.auth_history_zomato_back);
			// Puts the credit icon to the left of the coin text, sized to the drawable's own
			// bounds.
			total_coins.setCompoundDrawablesWithIntrinsicBounds(R.drawable.auth_credit, 0, 0, 0);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			app_header_txt.setTextColor(getResources().getColor(android.R.color.white));
			total_coins.setTextColor(getResources().getColor(android.R.color.white));
			app_header_txt.setTextSize(22);
			total_coins.setTextSize(22);
			break;
		case 8:
			houzz_padding = getResources().getDimensionPixelSize(R.dimen.auth_zomato_back_padding);
			backButton.setPadding(houzz_padding, houzz_padding, houzz_padding, houzz_padding);
			backButton.setImageResource(R.drawable.auth_leo1st_back);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			app_header_txt.setTextColor(getResources().getColor(android.R.color.white));
			total_coins.setTextColor(getResources().getColor(android.R.color.white));
			app_header_txt.setTextSize(22);
			total_coins.setTextSize(22);
			break;
		case 9:
			houzz_padding = getResources().getDimensionPixelSize(R.dimen.auth_houzz_back_padding);
			backButton.setPadding(houzz_padding, houzz_padding, houzz_padding, houzz_padding);
			backButton.setImageResource(R.drawable.auth_houzz_back_icon);	
			app_header_txt.setTextSize(15);
			total_coins.setTextSize(15);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			total_coins.setBackgroundResource(R.drawable.auth_coins_bg);
			total_coins.setPadding(10, 0, 10, 0);
			
			break;
		case 10:
			houzz_padding = getResources().getDimensionPixelSize(R.dimen.auth_zomato_back_padding);
			backButton.setPadding(houzz_padding, houzz_padding, houzz_padding, houzz_padding);
			backButton.setImageResource(R.drawable.auth_leo1st_back);
			app_header_txt.setTextSize(20);
			total_coins.setTextSize(20);
			rl_actionbar.setBackgroundColor(getThemeColor());
			total_coins.setBackgroundResource(R.drawable.auth_coins_bg);	
			total_coins.setPadding(10, 0, 10, 0);
			break;			
		case 11:
			houzz_padding = getResources().getDimensionPixelSize(R.dimen.auth_zomato_back_padding);
			backButton.setPadding(houzz_padding, houzz_padding, houzz_padding, houzz_padding);
			backButton.setImageResource(R.drawable.auth_leo1st_back);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			app_header_txt.setTextColor(getResources().getColor(android.R.color.white));
			total_coins.setTextColor(getResources().getColor(android.R.color.white));
			app_header_txt.setTextSize(22);
			total_coins.setTextSize(22);			
			break;
		case 12:
			houzz_padding = getResources().getDimensionPixelSize(R.dimen.auth_zomato_back_padding);
			backButton.setPadding(houzz_padding, houzz_padding, houzz_padding, houzz_padding);
			backButton.setImageResource(R.drawable.auth_leo1st_back);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			app_header_txt.setTextColor(getResources().getColor(android.R.color.white));
			total_coins.setTextColor(getResources().getColor(android.R.color.white));
			app_header_txt.setTextSize(22);
			total_coins.setTextSize(22);			
			break;
		case 13:
			houzz_padding = getResources().getDimensionPixelSize(R.dimen.auth_zomato_back_padding);
			backButton.setPadding(houzz_padding, houzz_padding, houzz_padding, houzz_padding);
			total_coins.setCompoundDrawablesWithIntrinsicBounds(R.drawable.auth_credit, 0, 0, 0);
			backButton.setImageResource(R.drawable.auth_leo1st_back);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			app_header_txt.setTextColor(getResources().getColor(android.R.color.white));
			total_coins.setTextColor(getResources().getColor(android.R.color.white));
			app_header_txt.setTextSize(22);
			total_coins.setTextSize(22);			
			break;			
		case 14:
			houzz_padding = getResources().getDimensionPixelSize(R.dimen.auth_houzz_back_padding);
			backButton.setPadding(houzz_padding, houzz_padding, houzz_padding, houzz_padding);
			backButton.setImageResource(R.drawable.auth_blue5back_icn);	
			app_header_txt.setTextSize(15);
			total_coins.setTextSize(15);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			total_coins.setBackgroundResource(R.drawable.auth_coins_bg);
			total_coins.setPadding(10, 0, 10, 0);
			break;
		case 15:
			houzz_padding = getResources().getDimensionPixelSize(R.dimen.auth_houzz_back_padding);
			backButton.setPadding(houzz_padding, houzz_padding, houzz_padding, houzz_padding);
			backButton.setImageResource(R.drawable.auth_blue5back_icn);	
			app_header_txt.setTextSize(15);
			total_coins.setTextSize(15);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			total_coins.setBackgroundResource(R.drawable.auth_coins_bg);
			total_coins.setPadding(10, 0, 10, 0);
			break;			
		default:
			// The default theme tints the tab buttons only when headerColor parsed to a non-zero
			// value. It tints the bar only when themeColor is non-empty, since getThemeColor would
			// throw on an empty string.
			if (headerColor != 0) 
			{
				if(!themeColor.equals(""))
					rl_actionbar.setBackgroundColor(getThemeColor());
				btn_earn.setBackgroundColor(headerColor);
				btn_redeem.setBackgroundColor(headerColor);
			} 
			break;
		}
	}

	
	/**
	 * Sets tab widths by page type. Types 1 and 2 give the one usable tab weight 2 and show its
	 * indicator, while the other tab keeps its weight from the layout. Any other type splits the
	 * width 1:1 and installs switcher animations, since only that mode can switch pages.
	 */
	private void manageHeaderTabView()
	{
		LinearLayout.LayoutParams earnViewWeightParams =(LinearLayout.LayoutParams)  earn_title.getLayoutParams();
		LinearLayout.LayoutParams redeemViewWeightParams = (LinearLayout.LayoutParams) redeem_title.getLayoutParams();

		switch (type) 
		{
		case 1:
			earnViewWeightParams.weight = 2f;
			app_first_view.setVisibility(View.VISIBLE);
			break;

		case 2:
			redeemViewWeightParams.weight = 2f;
			app_second_view.setVisibility(View.VISIBLE);
			break;

		default:
			earnViewWeightParams.weight = 1f;
			redeemViewWeightParams.weight = 1f;
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			try
			{
				int slideToLeft = R.anim.auth_anim_slidetoleft;
				// The in animation falls back to the slide-to-left resource when the style returns
				// 0, but the out animation is loaded as given. If it cannot be loaded, the catch
				// skips both setInAnimation and setOutAnimation, and pages change without
				// animation.
				Animation in = AnimationUtils.loadAnimation(this,HistoryStyle.getInstance().getInAnimation() == 0 ? slideToLeft : HistoryStyle.getInstance().getInAnimation());
				Animation out = AnimationUtils.loadAnimation(this,HistoryStyle.getInstance().getOutAnimation());
				viewSwitcher.setInAnimation(in);
				viewSwitcher.setOutAnimation(out);
			}
			catch(Exception exception){}
			break;
		}

	}

	/**
	 * method to set theme color for pages
	 */
	private void setTabsColor() {
		// Every branch runs only when themeColor is non-empty; themes 3 and 4 and unknown ids get
		// no colouring here. Theme 13 tints the earn button from AuthUtility's colour and the
		// redeem button from the themeColor field.
		switch (authPreference.getThemeId()) 
		{
		case 1:
			if(!themeColor.equals(""))
			{
				tabstrip.setBackgroundColor(getThemeColor());
				app_first_view.setBackgroundColor(getThemeColor());
				app_second_view.setBackgroundColor(getThemeColor());				
			}
			break;

		case 2:
			if(!themeColor.equals(""))
			{
				btn_earn.setTextColor(getThemeColor());
				btn_redeem.setTextColor(getThemeColor());
				app_first_view.setBackgroundColor(getThemeColor());
				app_second_view.setBackgroundColor(getThemeColor());
			}
			break;			
		case 5:
			if(!themeColor.equals(""))
			{
				tabstrip.setVisibility(View.GONE);
				btn_earn.setBackgroundColor(getThemeColor());
				btn_redeem.setBackgroundColor(getThemeColor());
			}
			break;	
		case 6:
			if(!themeColor.equals(""))
			{
				app_first_view.setBackgroundColor(getThemeColor());
				app_second_view.setBackgroundColor(getThemeColor());
			}
			break;	
		case 7:
			if(!themeColor.equals(""))
			{
				btn_earn.setBackgroundColor(getThemeColor());
				btn_redeem.setBackgroundColor(getThemeColor());
				app_first_view.setBackgroundColor(getResources().getColor(R.color.auth_white));
				app_second_view.setBackgroundColor(getResources().getColor(R.color.auth_white));
			}

			break;
		case 8:
			if(!themeColor.equals(""))
			{
				tabstrip.setBackgroundColor(getThemeColor());
				btn_earn.setBackgroundColor(getThemeColor());
				btn_redeem.setBackgroundColor(getThemeColor());
				app_first_view.setBackgroundColor(getResources().getColor(R.color.auth_white));
				app_second_view.setBackgroundColor(getResources().getColor(R.color.auth_white));
			}
			break;	
		case 9:
			if(!themeColor.equals(""))
			{
				tabstrip.setVisibility(View.GONE);
				btn_earn.setBackgroundColor(getThemeColor());
				btn_redeem.setBackgroundColor(getThemeColor());				
			}


			break;	
		case 10:
			if(!themeColor.equals(""))
			{
				tabstrip.setVisibility(View.GONE);
				btn_earn.setBackgroundColor(Color.parseColor("#e1e1e1"));
				btn_redeem.setBackgroundColor(Color.parseColor("#e1e1e1"));				
				app_first_view.setBackgroundColor(getThemeColor());
				app_second_view.setBackgroundColor(getThemeColor());
			}

			break;	
		case 11:
			if(!themeColor.equals(""))
			{
				tabstrip.setBackgroundColor(getThemeColor());
				btn_earn.setBackgroundColor(getThemeColor());
				btn_redeem.setBackgroundColor(getThemeColor());
			}
			break;	
		case 12:
			if(!themeColor.equals(""))
			{
				tabstrip.setBackgroundColor(getThemeColor());
				btn_earn.setBackgroundColor(getThemeColor());
				btn_redeem.setBackgroundColor(getThemeColor());
			}
			break;	
		case 13:
			if(!themeColor.equals(""))
			{
				AuthUtility.getDrawableTheme(btn_earn, Color.parseColor(AuthUtility.getThemeColor(this)));
				AuthUtility.getDrawableTheme(btn_redeem, getThemeColor());		
				app_first_view.setBackgroundColor(getResources().getColor(R.color.auth_white));
				app_second_view.setBackgroundColor(getResources().getColor(R.color.auth_white));
			}
			break;
		case 14:
			if(!themeColor.equals(""))
			{
				tabstrip.setBackgroundColor(getThemeColor());
				btn_earn.setBackgroundColor(getThemeColor());
				btn_redeem.setBackgroundColor(getThemeColor());
			}
			break;	
		case 15:
			if(!themeColor.equals(""))
			{
				tabstrip.setBackgroundColor(getThemeColor());
				btn_earn.setBackgroundColor(getThemeColor());
				btn_redeem.setBackgroundColor(getThemeColor());
			}
			break;	

		default:
			break;
		}
	}


	/**
	 * Styles the earn tab as selected and the redeem tab as unselected; it is called at start-up
	 * and from onClick. Most themes mark the selection by showing app_first_view and hiding
	 * app_second_view. Themes 3, 7 and 13 hide both and mark it only through button text and
	 * background colours.
	 */
	@TargetApi(14)
	@SuppressWarnings("deprecation")
	private void activateEarn() {
		switch (authPreference.getThemeId()) {
		case 1:
			// With no stored theme colour, the fixed selected-tab colour is used instead of
			// parsing an empty string.
			if(themeColor.equals(""))
				btn_earn.setTextColor(getResources().getColor(R.color.auth_houzz_btn_s));
			else
				btn_earn.setTextColor(getThemeColor());

			btn_redeem.setTextColor(getResources().getColor(R.color.auth_houzz_btn_un));
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			break;

		case 2:				
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			break;
		case 3:	
			btn_earn.setTextColor(getResources().getColor(android.R.color.white));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_leo_tab_color));
			btn_earn.setBackgroundColor(getResources().getColor(R.color.auth_leo_tab_color));
			btn_redeem.setBackgroundColor(getResources().getColor(android.R.color.white));
			app_first_view.setVisibility(View.GONE);
			app_second_view.setVisibility(View.GONE);
			break;
		case 4:				
			btn_earn.setTextColor(getResources().getColor(R.color.auth_maxim_btn_s));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_maxim_btn_un));
			btn_redeem.setAllCaps(true);
			btn_earn.setAllCaps(true);
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			break;
		case 5:				
			btn_earn.setTextColor(getResources().getColor(R.color.auth_white));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_newtheme_btn_un));
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			break;	
		case 6:		
			if(themeColor.equals(""))
				btn_earn.setTextColor(getResources().getColor(R.color.auth_pinterest_redeem_text));
			else
				btn_earn.setTextColor(getThemeColor());
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_pinterest_redeem_text));
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			break;

		case 7:
			btn_redeem.setTextColor(getThemeColor());
			btn_redeem.setBackgroundColor(getResources().getColor(android.R.color.white));
			btn_earn.setTextColor(getResources().getColor(android.R.color.white));
			btn_earn.setBackgroundColor(getThemeColor());
			app_first_view.setVisibility(View.GONE);
			app_second_view.setVisibility(View.GONE);
			break;
		case 8:
			if(themeColor.equals(""))
			{
				btn_earn.setTextColor(getResources().getColor(R.color.auth_google_text));
			}
			else{
				btn_earn.setTextColor(getResources().getColor(R.color.auth_white));
			}
			btn_earn.setTextSize(17);
			btn_redeem.setTextSize(17);
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_google_text));
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			break;	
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
			// The three-argument getDrawableTheme call, with black as the extra colour, styles the
			// unselected tab, and the two-argument call styles the selected one; activateRedeem
			// swaps the two buttons.
			AuthUtility.getDrawableTheme(btn_redeem, Color.parseColor(AuthUtility.getThemeColor(this)), getResources().getColor(android.R.color.black));
			AuthUtility.getDrawableTheme(btn_earn, Color.parseColor(AuthUtility.getThemeColor(this)));
			app_first_view.setVisibility(View.GONE);
			app_second_view.setVisibility(View.GONE);
			break;

		default:				
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Mirrors activateEarn: for each theme the redeem tab gets the selected styling and the earn
	 * tab the unselected styling, and app_second_view is shown in place of app_first_view.
	 */
	@TargetApi(14)
	@SuppressWarnings("deprecation")
	private void activateRedeem() 
	{		
		switch (authPreference.getThemeId()) {
		case 1:
			btn_earn.setTextColor(getResources().getColor(R.color.auth_houzz_btn_un));
			if(themeColor.equals(""))
				btn_redeem.setTextColor(getResources().getColor(R.color.auth_houzz_btn_s));
			else
				btn_redeem.setTextColor(getThemeColor());
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
			break;
		case 2:

			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
			break;		
		case 3:	
			btn_redeem.setTextColor(getResources().getColor(android.R.color.white));
			btn_earn.setTextColor(getResources().getColor(R.color.auth_leo_tab_color));
			btn_earn.setBackgroundColor(getResources().getColor(android.R.color.white));
			btn_redeem.setBackgroundColor(getResources().getColor(R.color.auth_leo_tab_color));
			app_second_view.setVisibility(View.GONE);
			app_first_view.setVisibility(View.GONE);
			break;
		case 4:				
			btn_earn.setTextColor(getResources().getColor(R.color.auth_maxim_btn_un));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_maxim_btn_s));
			btn_redeem.setAllCaps(true);
			btn_earn.setAllCaps(true);
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
			break;
		case 5:				
			btn_earn.setTextColor(getResources().getColor(R.color.auth_newtheme_btn_un));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_white));
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
			break;	
		case 6:		
			btn_earn.setTextColor(getResources().getColor(R.color.auth_pinterest_redeem_text));
			if(themeColor.equals(""))
				btn_redeem.setTextColor(getResources().getColor(R.color.auth_pinterest_redeem_text));
			else
				btn_redeem.setTextColor(getThemeColor());
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
			break;				
		case 7:
			btn_redeem.setTextColor(getResources().getColor(android.R.color.white));
			btn_redeem.setBackgroundColor(getThemeColor());
			btn_earn.setTextColor(getThemeColor());
			btn_earn.setBackgroundColor(getResources().getColor(android.R.color.white));
			app_second_view.setVisibility(View.GONE);
			app_first_view.setVisibility(View.GONE);
			break;
		case 8:
			btn_earn.setTextSize(17);
			btn_redeem.setTextSize(17);
			btn_earn.setTextColor(getResources().getColor(R.color.auth_google_text));
			if(themeColor.equals(""))
			{
				btn_redeem.setTextColor(getResources().getColor(R.color.auth_white));
			}
			else{
				btn_redeem.setTextColor(getResources().getColor(R.color.auth_white));
			}
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
			break;
		case 9:				
			btn_earn.setTextColor(getResources().getColor(R.color.auth_white));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_white));
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
			break;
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
		default:				
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
			break;
		}
	}


	/**
	 * Parses themeColor on every call. Color.parseColor accepts #RRGGBB, #AARRGGBB and some colour
	 * names, and throws IllegalArgumentException for anything else, including an empty string.
	 */
	private int getThemeColor() {
		return Color.parseColor(themeColor);
	}



	/**
	 * Binds the parsed rows only when at least one came back. An empty or failed parse leaves the
	 * current adapter and no-data text untouched, so rows already shown from the cache stay
	 * visible.
	 */
	private void setEarnData(String data){
		AppEarnedResponse earnedAppList = getAppEarnedResponse(data);

		if(earnedAppList != null && earnedAppList.data != null && earnedAppList.data.size() > 0){
			earnedAppAdapter = new AppAdaptorr(this, earnedAppList.data,authPreference.getThemeId());
			earnListView.setAdapter(earnedAppAdapter);
			no_data_earn.setVisibility(View.GONE);
		}				
	}

	/**
	 * Same rule as setEarnData, applied to the 'used' list of the redeem response.
	 */
	private void setRedeemData(String data){
		AppRedeemResponse redeemAppList = getAppRedeemResponse(data);

		if(redeemAppList != null && redeemAppList.used != null && redeemAppList.used.size() > 0){
			redeemAppAdapter = new AppAdaptorr(this, redeemAppList.used,authPreference.getThemeId());
			redeemListView.setAdapter(redeemAppAdapter);
			inapp_no_data_redeem.setVisibility(View.GONE);
		}				
	}

	/**
	 * Request codes match those given to AuthController: 3 is the earn history and 4 the redeem
	 * history. Each non-null result is stored raw in preferences before parsing, so
	 * setAllProperties can show it on the next launch.
	 */
	@Override
	public void onResponseObtained(Object result, int requestCode, boolean isReffreshable) {
		if(requestCode == 3){			
			if(result!= null)
			{
				authPreference.setString("earndata", result.toString());
				setEarnData(result.toString());
			}
			// For type 3, the redeem request starts only after the earn reply arrives, even when
			// that reply is null, so the two requests run one after the other.
			if(type == 3)
				fetchRedeemData();
		}else if(requestCode == 4){
			if(result!=null)
			{
				authPreference.setString("redeemdata", result.toString());
				setRedeemData(result.toString());
			}
		}		
	}

	@Override
	public void onErrorObtained(String error, int requestCode) {
		// Shows the same message for both request codes; the lists already on screen are left as
		// they are.
		Toast.makeText(this, getString(R.string.auth_unable_to_connect), Toast.LENGTH_SHORT).show();		
	}		

	/**
	 * Returns an empty response without parsing for an empty string or the literal "NA". Otherwise
	 * it reads the 'data' array, and a reply without that key also yields an empty response.
	 */
	public AppEarnedResponse getAppEarnedResponse(String earnData){
		AppEarnedResponse earnedResponse = new AppEarnedResponse();

		if(earnData.equals("") || earnData.equals("NA")){
			return earnedResponse;
		}
		try {
			JSONObject earnedAppObj = new JSONObject(earnData);
			if(earnedAppObj.has("data")){

				JSONArray dataArray = earnedAppObj.getJSONArray("data");

				// optString returns an empty string, not null, for an absent key. So whenever
				// 'data' exists, this stores the total (or an empty string if 'total_coins' is
				// missing) and shows it in the header.
				String total_coins_earned = earnedAppObj.optString("total_coins");

				if(total_coins_earned != null){
					authPreference.setString("usercoins", total_coins_earned);
					total_coins.setText(authPreference.getString("usercoins"));
				}

				// Rows are read with the throwing getters, so a row missing any of these keys
				// raises JSONException. The catch sits outside the loop and keeps the rows already
				// added: if row 2 of 5 lacks 'status', only rows 0 and 1 are returned.
				for (int i = 0; i < dataArray.length(); i++) 
				{
					AppEarnedData earnedAppData = new AppEarnedData();
					JSONObject dataObj = dataArray.getJSONObject(i);	
					// Background colour resource chosen by row position, see getZigZagColor.
					earnedAppData.zigzagColor = getZigZagColor(i);

					earnedAppData.icon = dataObj.getString("icon");
					earnedAppData.title = dataObj.getString("title");
					earnedAppData.datetime = dataObj.getLong("datetime");
					earnedAppData.type = dataObj.getString("type");
					earnedAppData.coins = dataObj.getInt("coins");
					earnedAppData.status = dataObj.getString("status");
					earnedAppData.history_type = dataObj.getString("history_type");
					earnedResponse.data.add(earnedAppData);
				}
			}
		} catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return earnedResponse;
	}

	/**
	 * Returns a colour resource id, not a colour value. (pos+1)/2 gives 0, 1, 1, 2, 2, 3 for pos 0
	 * to 5, so rows 0 to 5 get zigzagone, zigzagtwo, zigzagtwo, zigzagone, zigzagone, zigzagtwo.
	 */
	private int getZigZagColor(int pos) {
		int color = R.color.auth_zigzagone;

		if(!((((pos+1)/2)%2) == 0)){
			color = R.color.auth_zigzagtwo;
		}
		return color;
	}

	/**
	 * Same empty-string and "NA" shortcut as the earn parser. Unlike it, each row is read with opt
	 * getters, so missing fields become empty strings or 0 instead of throwing. The coin total is
	 * not touched.
	 */
	public AppRedeemResponse getAppRedeemResponse(String redeemData){
		AppRedeemResponse redeemDataDetails = new AppRedeemResponse();

		if(redeemData.equals("") || redeemData.equals("NA")){
			return redeemDataDetails;
		}
		try {
			JSONObject appJsonObj = new JSONObject(redeemData);

			// A reply without a 'used' key gives an empty list, which setRedeemData treats as
			// nothing to show.
			if(appJsonObj.has("used")){
				JSONArray usedArray = appJsonObj.getJSONArray("used");

				for (int i = 0; i < usedArray.length(); i++) {
					RedeemDataDetail redeemData_detail = new RedeemDataDetail();
					JSONObject usedObj = usedArray.getJSONObject(i);
					redeemData_detail.zigzagColor = getZigZagColor(i);

					redeemData_detail.title = usedObj.optString("title");
					redeemData_detail.box_id = usedObj.optString("box_id");
					// coins is kept as a string here, while the earn parser reads it as an int.
					redeemData_detail.coins  = usedObj.optString("coins");
					redeemData_detail.box_image = usedObj.optString("box_image");
					redeemData_detail.timestamp = usedObj.optLong("timestamp");
					redeemData_detail.history_type = usedObj.optString("history_type");
					redeemDataDetails.used.add(redeemData_detail);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return redeemDataDetails;

	}


	/**
	 * Type 1 and any unknown type start with the earn request, and type 2 with the redeem request.
	 * Type 3 also starts with earn, and onResponseObtained chains the redeem request after it.
	 */
	private void fetchData(){
		switch (type) {
		case 1:
			fetchEarnData();
			break;
		case 2:
			fetchRedeemData();
			break;
		default:
			fetchEarnData();
			break;
		}
	}


	/**
	 * Request code 3 is what onResponseObtained uses to route the earn reply. An exception thrown
	 * while starting the request is swallowed, so it shows no toast.
	 */
	private void fetchEarnData(){
		GetEarnHistory earn_data = new GetEarnHistory(this);
		AuthController requestController = new AuthController(this, this, 3);

		try {
			requestController.getEarnedData(earn_data);
		} catch (Exception e) {
		}
	}

	/**
	 * Same as fetchEarnData but with request code 4, which routes the reply to the redeem branch.
	 */
	private void fetchRedeemData(){
		GetRedeemHistory redeemObj = new GetRedeemHistory(this);
		AuthController requestController = new AuthController(this, this, 4);

		try {
			requestController.getRedeemData(redeemObj);
		} catch (Exception e) {
		}
	}

	/**
	 * Tab buttons switch pages only for type 3, and only when the other page is showing, so
	 * pressing the active tab does nothing. A ViewSwitcher holds two children and wraps around:
	 * showNext from child 1 goes to 0 (earn), and showPrevious from child 0 goes to 1 (redeem).
	 */
	@Override
	public void onClick(View v) 
	{
		if(v == btn_earn){
			if(type == 3){
				if (viewSwitcher.getDisplayedChild() == REDEEM_VIEW)
				{
					// Restyles the tabs before switching, so the button colours and indicator
					// change together with the page.
					activateEarn();
					viewSwitcher.showNext();
				}
			}
		}else if(v == btn_redeem){
			if(viewSwitcher.getDisplayedChild() == EARN_VIEW){
				if(type == 3){
					activateRedeem();
					viewSwitcher.showPrevious();
				}
			}
		}else if(v == backButton){			
			// Closes the activity without setting a result.
			finish();
		}
	}


}
