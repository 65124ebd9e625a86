/*
 * Activity that lists the survey menu groups cached as JSON under "UserSurveyMenu" in shared
 * preferences and, when the user picks one, fetches that group's details. A list tap or the next
 * ripple sends a SurveyMenuItemRequest through RestApiController with request code 18, and the
 * reply comes back through the Response callbacks. The reply is stored under "UserSurveyAdMenu",
 * then UserSurveyActivity is started and this screen finishes. Layout, back icon and button
 * colours are chosen from the theme type and colour in HelpConstant, and the status bar is drawn
 * in a darkened copy of that colour.
 */
package com.syrofen.megohelper.userSurvey;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.RippleView;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.socket.Response;
import com.syrofen.megohelper.socket.RestApiController;
import com.syrofen.watermark.Watermark;
import com.syrofen.watermark.WatermarkUtill;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

public class SurveyAddMenuAct extends Activity implements Response {

	SpotsDialog spotsDialog;
	Gson gson;
	SurveyMenuResponce surveyMenuResponce;
	ListView listViewadmenu;
	String colour_theme, theme_type;
	ArrayList<String> titileMenu;
	private MeHelpSharedPref share;
	ImageView imageback;
	SurveyMenuAdapter menuAdapter;
	TextView titleactionbar;
	/**
	 * Multiplier applied to each RGB channel in changeColorHSB; 0.8 keeps 80% of every channel,
	 * which darkens the colour.
	 */
	private static final float SHADE_FACTOR = 0.8f;
	LinearLayout actionLinearHeader;
	View vheader;
	RippleView nextripple, skipriple;
	/**
	 * Index of the menu entry the next ripple will request next; it is reset to 0 once it reaches
	 * the list size, so repeated taps cycle through the entries.
	 */
	int clickitems;
	LinearLayout surveyadmenuid;
	SurveyResponceNew usersurvey;
	TextView next, skip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		colour_theme = HelpConstant.theme_color;
		theme_type = String.valueOf(HelpConstant.theme_type);
		// The layout has to be set before any findViewById call below, because every lookup
		// searches the content view chosen here.
		setViewContent(theme_type);
		listViewadmenu = (ListView) findViewById(R.id.admenulistview);
		vheader = (View) findViewById(R.id.includeHeadersurveymenu);
		actionLinearHeader = (LinearLayout) vheader.findViewById(R.id.actionHeaderId);
		imageback = (ImageView) vheader.findViewById(R.id.faq_back_megohelper);
		titleactionbar = (TextView) vheader.findViewById(R.id.titleactionbar);
		next = (TextView) findViewById(R.id.nextbtnmenu);
		skip = (TextView) findViewById(R.id.skipbtnmenu);
		// Both buttons start invisible, and nothing in this class makes them visible again.
		next.setVisibility(View.INVISIBLE);
		skip.setVisibility(View.INVISIBLE);

		// Color.parseColor throws IllegalArgumentException if the theme colour string cannot be
		// parsed, which would stop onCreate here.
		SurveyAddMenuAct.setstatusBarColor(Color.parseColor(colour_theme), this);
		actionLinearHeader.setBackgroundColor(Color.parseColor(colour_theme));
		// Theme "12" sets plain background colours, while every other branch casts the button
		// background to GradientDrawable, so those layouts must give the buttons shape drawables
		// or a ClassCastException follows.
		if (theme_type.equalsIgnoreCase("12")) {
			next.setBackgroundColor(Color.parseColor(colour_theme));
			skip.setBackgroundColor(getResources().getColor(R.color.megohelp_auth_grey));
		} else if(theme_type.equalsIgnoreCase("13")){
			GradientDrawable draw = (GradientDrawable) next.getBackground().getCurrent();
			draw.setColor(Color.parseColor(colour_theme));
			skip.setTextColor(getResources().getColor(R.color.megohelp_white));
		}else if(theme_type.equalsIgnoreCase("14")){
			GradientDrawable draw = (GradientDrawable) next.getBackground().getCurrent();
			draw.setColor(Color.parseColor(colour_theme));
			GradientDrawable drawskip = (GradientDrawable) skip.getBackground().getCurrent();
			drawskip.setColor(Color.parseColor(colour_theme));
		}else if(theme_type.equalsIgnoreCase("15")){
			GradientDrawable draw = (GradientDrawable) next.getBackground().getCurrent();
			draw.setColor(Color.parseColor(colour_theme));
			GradientDrawable drawskip = (GradientDrawable) skip.getBackground().getCurrent();
			drawskip.setColor(Color.parseColor(colour_theme));
		}else{
			GradientDrawable draw = (GradientDrawable) next.getBackground().getCurrent();
			draw.setColor(Color.parseColor(colour_theme));
		}
		nextripple = (RippleView) findViewById(R.id.nextmenu);
		nextripple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			@Override
			public void onComplete(RippleView arg0) {
				// Wrap check before the lookup: with three entries, taps request indices 0, 1 and
				// 2; on the fourth tap clickitems equals 3, is reset to 0, and entry 0 is
				// requested again.
				if(surveyMenuResponce.menu_survey.size() == clickitems){
					clickitems = 0;
					
				}
				userSurveyInitialize(surveyMenuResponce.menu_survey.get(clickitems).master_box_id);
				clickitems++;
			}
		});
		skipriple = (RippleView) findViewById(R.id.skipmenu);
		skipriple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			@Override
			public void onComplete(RippleView arg0) {			
				finish();
			}
		});
		titleactionbar.setTextColor(getResources().getColor(R.color.helper_white));
		titleactionbar.setText(getString(R.string.helper_survey_name));		
		// The dialog is built once here, shown in userSurveyInitialize and dismissed in
		// onResponseObtained; it is cancelable, so the user can close it with back or by touching
		// outside it.
		spotsDialog = startProgressDialog(this, "Process");
		gson = new Gson();
		share = MeHelpSharedPref.getInstance(SurveyAddMenuAct.this);
		// This runs after gson and share are assigned because setSurveyMenu uses both.
		setSurveyMenu();
		// Only themes 7, 8, 10, 12, 14 and 15 replace the back icon; every other theme keeps the
		// image its layout defines.
		if (theme_type.equalsIgnoreCase("7") || theme_type.equalsIgnoreCase("8")) {
			imageback.setImageResource(R.drawable.googleuserqueri_back);
		} else if (theme_type.equalsIgnoreCase("10") || theme_type.equalsIgnoreCase("12")) {
			imageback.setImageResource(R.drawable.googleuserqueri_back);
		}else if (theme_type.equalsIgnoreCase("14") || theme_type.equalsIgnoreCase("15")) {
			imageback.setImageResource(R.drawable.back_megogase_theme6blu_app);
		}

		imageback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Parses the cached menu JSON and builds the titles in the same order as menu_survey, so a
	 * list position indexes menu_survey directly. The stored value "na" means nothing is cached,
	 * and then no adapter is set. A parse error is printed and the list stays empty.
	 */
	private void setSurveyMenu() {
		if (!share.getUserObject("UserSurveyMenu").equalsIgnoreCase("na")) {
			String responce = share.getUserObject("UserSurveyMenu");
			try {
				surveyMenuResponce = gson.fromJson(responce.toString(), SurveyMenuResponce.class);
				titileMenu = new ArrayList<String>();	
				for (int i = 0; i < surveyMenuResponce.menu_survey.size(); i++) {
					titileMenu.add(surveyMenuResponce.menu_survey.get(i).grouptittle);
				}
				menuAdapter = new SurveyMenuAdapter(SurveyAddMenuAct.this, titileMenu, theme_type);
				listViewadmenu.setAdapter(menuAdapter);
				menuAdapter.notifyDataSetChanged();
				listViewadmenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
						userSurveyInitialize(surveyMenuResponce.menu_survey.get(position).master_box_id);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Shows the progress dialog and then asks the controller for the details of the given box id,
	 * passing this activity as both the context and the Response callback.
	 */
	private void userSurveyInitialize(String panel_id) {		
		spotsDialog.show();
		new RestApiController(SurveyAddMenuAct.this, SurveyAddMenuAct.this, 18).requestUserMenuItemSurvey(new SurveyMenuItemRequest(this, panel_id));
	}

	@Override
	public void onResponseObtained(Object arg0, int arg1, boolean arg2) {
		try {
			spotsDialog.dismiss();
			share.setUserObject("UserSurveyAdMenu", arg0.toString());
			showSurveyItem();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onErrorObtained(String arg0, int arg1) {

	}

	private void showSurveyItem() {
		try {
			// The flag is set before the survey activity starts. A failure to start is only
			// printed, and this activity finishes either way, so back does not return to the menu.
			HelpConstant.IS_SURVEY_MENU = true;
			startActivity(new Intent(this, UserSurveyActivity.class));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		finish();
	}

	@SuppressLint("NewApi")
	public static void setstatusBarColor(int coleor, Activity activity) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// finally change the color
			window.setStatusBarColor(SurveyAddMenuAct.changeColorHSB(coleor));
		}
	}

	/**
	 * Scales each channel by SHADE_FACTOR and truncates the result; Color.rgb makes the result
	 * fully opaque, so any alpha in the input is lost. For example, 0xFF8040 gives r=204, g=102
	 * (102.4) and b=51 (51.2), which is 0xCC6633.
	 */
	public static int changeColorHSB(int color) {
		int r = (int) ((Color.red(color)) * SHADE_FACTOR);
		int b = (int) ((Color.blue(color)) * SHADE_FACTOR);
		int g = (int) ((Color.green(color)) * SHADE_FACTOR);
		return Color.rgb(r, g, b);
	}

	/**
	 * Maps the theme type string to a layout; "1" and "4" share one layout. Only the default case
	 * also recolours its root background white, which requires that background to be a
	 * GradientDrawable.
	 */
	private void setViewContent(String themetype) {
		switch (themetype) {
		case "1":
			setContentView(R.layout.surveyadmenuhouzmaxim);
			break;
		case "4":
			setContentView(R.layout.surveyadmenuhouzmaxim);
			break;
		case "3":
			setContentView(R.layout.surveyaddmenuleo);
			break;
		case "11":
			setContentView(R.layout.surveyadmenuleofirst);
			break;
		case "12":
			setContentView(R.layout.surveyadmenuleosecond);
			break;
		case "13":
			setContentView(R.layout.surveyadmenumaximtwo);
			break;
		case "14":
			setContentView(R.layout.surveyadmenumaximone);
			break;
		case "15":
			setContentView(R.layout.surveyadmenutrulia);
			break;
		default:
			setContentView(R.layout.surveyaddmenu);
			surveyadmenuid = (LinearLayout) findViewById(R.id.surveyadmenuid);
			GradientDrawable draw = (GradientDrawable) surveyadmenuid.getBackground().getCurrent();
			draw.setColor(getResources().getColor(R.color.helper_white));
			break;
		}
	}

	/**
	 * Returns the dialog without showing it; the caller decides when to call show.
	 */
	public static SpotsDialog startProgressDialog(Context context, String message) {
		SpotsDialog dialog = new SpotsDialog(context, message);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		try {
			Watermark.getInstance(this)
					.setWatermark((ViewGroup) findViewById(R.id.idmenusurveywatermark), WatermarkUtill.WatermarkType.FOOTER);
		} catch (Exception e) {
		}
	}
}
