/*
 * Dialog counterpart of the survey menu screen, using one fixed layout: it reads the same cached
 * "UserSurveyMenu" JSON, lists the group titles and requests a group's details with request code
 * 18 when one is tapped. On reply it stores the raw string under "UserSurvey", asks Helpdeskview
 * to show the survey view and dismisses itself. The context it is built with is cast to Activity
 * to colour the status bar, so it must be an Activity. No progress dialog is shown while a request
 * is pending.
 */
package com.syrofen.megohelper.userSurvey;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.Helpdeskview;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.MegoHelperException;
import com.syrofen.megohelper.Handler.RippleView;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.socket.Response;
import com.syrofen.megohelper.socket.RestApiController;

import java.util.ArrayList;

public class SurveyAddMenuIluianaDia extends Dialog implements Response {

	Gson gson;
	SurveyMenuResponce surveyMenuResponce;
	ListView listViewadmenu;
	String colour_theme, theme_type;
	ArrayList<String> titileMenu;
	private MeHelpSharedPref share;
	SurveyMenuAdapter menuAdapter;
	TextView titleactionbar, nextbtnmenu;
	private static final float SHADE_FACTOR = 0.8f;
	ImageView iluina_close;
	/**
	 * The hosting context, used for resources, preferences and requests; onCreate casts it to
	 * Activity.
	 */
	Context context;
	/**
	 * Index of the next entry the next ripple requests, wrapping to 0 when it reaches the list
	 * size.
	 */
	int clickitems = 0;
	RippleView nextmenu;
	SurveyResponceNew usersurvey;

	public SurveyAddMenuIluianaDia(Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		colour_theme = HelpConstant.theme_color;
		theme_type = String.valueOf(HelpConstant.theme_type);
		setViewContent();
		listViewadmenu = (ListView) findViewById(R.id.admenulistview);
		titleactionbar = (TextView) findViewById(R.id.text_header);
		iluina_close = (ImageView) findViewById(R.id.iluina_close);
		nextmenu = (RippleView) findViewById(R.id.nextmenu);
		nextbtnmenu = (TextView) findViewById(R.id.nextbtnmenu);
		nextbtnmenu.setVisibility(View.INVISIBLE);
		nextmenu.setVisibility(View.INVISIBLE);
		// The hidden next button still gets the theme colour; its background must be a
		// GradientDrawable or this cast fails.
		GradientDrawable drawnext = (GradientDrawable) nextbtnmenu.getBackground().getCurrent();
		drawnext.setColor(Color.parseColor(colour_theme));
		nextmenu.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			@Override
			public void onComplete(RippleView arg0) {
				// With two entries, taps request 0 and 1, and the third tap resets clickitems from
				// 2 to 0 before requesting again.
				if (surveyMenuResponce.menu_survey.size() == clickitems) {
					clickitems = 0;
				}
				userSurveyInitialize(surveyMenuResponce.menu_survey.get(clickitems).master_box_id);
				clickitems++;
			}
		});
		iluina_close.setBackgroundColor(Color.parseColor(colour_theme));
		iluina_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// This cast throws ClassCastException if the dialog was created with a context that is not
		// an Activity.
		SurveyAddMenuIluianaDia.setstatusBarColor(Color.parseColor(colour_theme), (Activity) context);
		titleactionbar.setTextColor(context.getResources().getColor(R.color.surveymenu_iluiana));
		titleactionbar.setText(context.getString(R.string.helper_survey_name));
		gson = new Gson();
		share = MeHelpSharedPref.getInstance(context);
		setSurveyMenu();
	}

	/**
	 * Same parsing as the activity version: "na" means no cached menu, and the title order matches
	 * menu_survey so list positions index it directly. Parse errors are printed and the list is
	 * left unset.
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
				menuAdapter = new SurveyMenuAdapter(context, titileMenu, theme_type);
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
	 * Passes this dialog as the Response callback; the reply arrives in onResponseObtained.
	 */
	private void userSurveyInitialize(String panel_id) {
		new RestApiController(context, SurveyAddMenuIluianaDia.this, 18).requestUserMenuItemSurvey(new SurveyMenuItemRequest(context, panel_id));
	}

	@Override
	public void onResponseObtained(Object arg0, int arg1, boolean arg2) {
		try {
			share.setUserObject("UserSurvey", arg0.toString());
			showSurveyItem();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onErrorObtained(String arg0, int arg1) {

	}

	/**
	 * A MegoHelperException from showing the survey view is only printed, and the dialog is
	 * dismissed in either case.
	 */
	private void showSurveyItem() {
		try {
			new Helpdeskview(context).showUserSurveyView_get();
		} catch (MegoHelperException e) {
			e.printStackTrace();
		}
		dismiss();

	}

	@SuppressLint("NewApi")
	public static void setstatusBarColor(int coleor, Activity activity) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// finally change the color
			window.setStatusBarColor(SurveyAddMenuIluianaDia.changeColorHSB(coleor));
		}
	}

	/**
	 * Keeps 80% of each channel, truncated; for example 0x6464C8 becomes r=80, g=80, b=160, which
	 * is 0x5050A0, fully opaque.
	 */
	public static int changeColorHSB(int color) {
		int r = (int) ((Color.red(color)) * SHADE_FACTOR);
		int b = (int) ((Color.blue(color)) * SHADE_FACTOR);
		int g = (int) ((Color.green(color)) * SHADE_FACTOR);
		return Color.rgb(r, g, b);
	}

	private void setViewContent() {
		setContentView(R.layout.survryaddmenuiluiana);
	}

}
