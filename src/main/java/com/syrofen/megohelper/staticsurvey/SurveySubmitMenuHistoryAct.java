/*
 * Lists submitted survey groups from a JSON history kept in MeHelpSharedPref, styled by theme
 * values held in HelpConstant. onCreate chooses a layout for the theme code, tints the header,
 * status bar and buttons, then setSurveyMenu parses the "SurveySubmithistory" value and fills the
 * list with group titles. Tapping a row writes that group as JSON under
 * "UserSurveysubmitHistoryMenu", opens SurveySubmitHistory, and finishes this screen. The Response
 * callback writes the same key. Skip and back both finish.
 */
package com.syrofen.megohelper.staticsurvey;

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
import com.syrofen.megohelper.rest.incoming.SurveySubmitAllHistoryResponse;
import com.syrofen.megohelper.socket.Response;
import com.syrofen.megohelper.userSurvey.SurveyMenuAdapter;
import com.syrofen.megohelper.userSurvey.SurveyResponceNew;
import com.syrofen.watermark.Watermark;
import com.syrofen.watermark.WatermarkUtill;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

public class SurveySubmitMenuHistoryAct extends Activity implements Response{
    ListView listViewadmenu;
	TextView skip,next, titleactionbar;
	RippleView nextripple,skipriple;
	String theme_type;
	ImageView imageback;
	String colour_theme;
	private MeHelpSharedPref share;
	LinearLayout actionLinearHeader;
	LinearLayout surveyadmenuid;
	View vheader;
	int clickitems;
	SurveyMenuAdapter menuAdapter;
	SurveyResponceNew usersurvey;
	ArrayList<String> titileMenu;
	SurveySubmitAllHistoryResponse surveyMenuResponce;
	SpotsDialog spotsDialog;
	Gson gson;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		colour_theme = HelpConstant.theme_color;
		// The theme code is turned into a string so it can be compared with codes such as "12" in
		// the checks and the switch below.
		theme_type = String.valueOf(HelpConstant.theme_type);
		// This must come before every findViewById below, since those views belong to the layout
		// chosen here.
		setViewContent(theme_type);
		listViewadmenu=(ListView)findViewById(R.id.admenulistview);
		vheader=(View)findViewById(R.id.includeHeadersurveymenu);
		actionLinearHeader = (LinearLayout)vheader.findViewById(R.id.actionHeaderId);
		imageback=(ImageView)vheader.findViewById(R.id.faq_back_megohelper);
		titleactionbar=(TextView)vheader.findViewById(R.id.titleactionbar);
		
		next=(TextView)findViewById(R.id.nextbtnmenu);
		skip=(TextView)findViewById(R.id.skipbtnmenu);
		// Color.parseColor throws IllegalArgumentException if the theme colour string cannot be
		// parsed.
		setstatusBarColor(Color.parseColor(colour_theme),this);
		actionLinearHeader.setBackgroundColor(Color.parseColor(colour_theme));
		// Theme 12 sets flat colours. Themes 13 to 15 and the fallback recolour shape drawables,
		// so those layouts must give the buttons GradientDrawable backgrounds or the cast fails.
		// Theme 13 also whitens the skip text, and themes 14 and 15 tint both buttons.
		if(theme_type.equalsIgnoreCase("12"))
		{
			next.setBackgroundColor(Color.parseColor(colour_theme));
			skip.setBackgroundColor(getResources().getColor(R.color.megohelp_auth_grey));
		}else if(theme_type.equalsIgnoreCase("13"))
		{
			GradientDrawable shapeDrawable = (GradientDrawable) next.getBackground().getCurrent();
			shapeDrawable.setColor(Color.parseColor(colour_theme));
			skip.setTextColor(getResources().getColor(R.color.megohelp_white));
		}else if(theme_type.equalsIgnoreCase("14"))
		{
			GradientDrawable shapeDrawable = (GradientDrawable) next.getBackground().getCurrent();
			shapeDrawable.setColor(Color.parseColor(colour_theme));
			GradientDrawable shapeDrawable1 = (GradientDrawable) skip.getBackground().getCurrent();
			shapeDrawable1.setColor(Color.parseColor(colour_theme));
		}else if(theme_type.equalsIgnoreCase("15"))
		{
			GradientDrawable shapeDrawable = (GradientDrawable) next.getBackground().getCurrent();
			shapeDrawable.setColor(Color.parseColor(colour_theme));
			GradientDrawable shapeDrawable1 = (GradientDrawable) skip.getBackground().getCurrent();
			shapeDrawable1.setColor(Color.parseColor(colour_theme));
		}
		else
		{
			GradientDrawable shapeDrawable = (GradientDrawable) next.getBackground().getCurrent();
			shapeDrawable.setColor(Color.parseColor(colour_theme));
		}
		nextripple=(RippleView)findViewById(R.id.nextmenu);
		nextripple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

			@Override
			public void onComplete(RippleView rippleView) {
			}
		});
		skipriple=(RippleView)findViewById(R.id.skipmenu);
		skipriple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

			@Override
			public void onComplete(RippleView rippleView) {
				finish();
			}
		});
		titleactionbar.setTextColor(getResources().getColor(R.color.helper_white));
		titleactionbar.setText(getString(R.string.helper_survey_name));
		// The dialog is only created here; onResponseObtained dismisses it.
		spotsDialog=SurveySubmitMenuHistoryAct.startProgressDialog(this, "Process");
		gson=new Gson();
		share = MeHelpSharedPref.getInstance(this);
		setSurveyMenu();
		// Themes not listed keep the back icon from their layout.
		if(theme_type.equalsIgnoreCase("7")||theme_type.equalsIgnoreCase("8"))
		{
		 imageback.setImageResource(R.drawable.googleuserqueri_back);
		}else if(theme_type.equalsIgnoreCase("10")||theme_type.equalsIgnoreCase("12"))
		{
			
		 imageback.setImageResource(R.drawable.googleuserqueri_back);
		}else if(theme_type.equalsIgnoreCase("14")||theme_type.equalsIgnoreCase("15"))
		{
		 imageback.setImageResource(R.drawable.back_megogase_theme6blu_app);
		}
		imageback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}
	
	private void setSurveyMenu()
	{
		// Only a stored value other than "na" (case-insensitive) is parsed. Any parse or field
		// error is caught and printed, leaving the list without an adapter.
		if(!share.getUserObject("SurveySubmithistory").equalsIgnoreCase("na"))
		{
			String historyJson = share.getUserObject("SurveySubmithistory");
			try {
				surveyMenuResponce = gson.fromJson(historyJson.toString(), SurveySubmitAllHistoryResponse.class);
				System.out.println("<<<<<<<<<<<<<<<<<<onResponseO==Successfully==surveyMenuResponce==1="+surveyMenuResponce.survey_history.size());
				titileMenu=new ArrayList<String>();
				for(int i=0;i<surveyMenuResponce.survey_history.size();i++)
				{
				// Titles keep the order of survey_history, so a list position maps straight back
				// to its entry in showSurveyItem.
				titileMenu.add(surveyMenuResponce.survey_history.get(i).grouptittle);
				}
				menuAdapter=new SurveyMenuAdapter(this,titileMenu,theme_type);
				listViewadmenu.setAdapter(menuAdapter);
				menuAdapter.notifyDataSetChanged();
				listViewadmenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
						showSurveyItem(position);
					}
				});
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Dismisses the progress dialog and stores the response's text under the same key that
	 * showSurveyItem writes. Errors are only printed.
	 */
	@Override
	public void onResponseObtained(Object object, int type,boolean fromDB)
	{
		try{
			spotsDialog.dismiss();
			share.setUserObject("UserSurveysubmitHistoryMenu",object.toString());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onErrorObtained(String error,int code)
	{
		
	}
/**
 * Stores the tapped group as JSON for the detail screen to read, then finishes even when an
 * exception was caught, so going back skips this list.
 */
private void showSurveyItem(int pos)
{
	try {
		String ss=gson.toJson(surveyMenuResponce.survey_history.get(pos));
		System.out.println("SurveySubmitMenuHistoryAct.showSurveyItem>>>>>>>"+ss);
		share.setUserObject("UserSurveysubmitHistoryMenu",ss);
		Intent itemdetail=new Intent(this,SurveySubmitHistory.class);
		startActivity(itemdetail);
	} catch (Exception e) {
		e.printStackTrace();
	}
	
	finish();
}
	/**
	 * Each colour channel is multiplied by this to give a darker status bar.
	 */
	private static final float SHADE_FACTOR = 0.8f;
	@SuppressLint("NewApi")
	public static void setstatusBarColor(int colorpart, Activity activity) {
		// Status bar colouring needs API 21 or later; older versions keep the default bar.
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(changeColorHSB(colorpart));
		}
	}

	/**
	 * Scales red, green and blue by 0.8 and truncates; Color.rgb makes the result fully opaque.
	 * For 0xFF3366: 255 becomes 204, 51 becomes 40 (40.8 truncated), and 102 becomes 81 (81.6
	 * truncated), giving rgb(204,40,81).
	 */
	public static int changeColorHSB(int color) {
		int red = (int) (Color.red(color) * SHADE_FACTOR);
		int green = (int) (Color.green(color) * SHADE_FACTOR);
		int blue = (int) (Color.blue(color) * SHADE_FACTOR);
		return Color.rgb(red, green, blue);
	}
	private void setViewContent(String theme_type)
	{
		// Codes "1" and "4" share a layout. Any unlisted code falls to the default layout, whose
		// container background is also set to white.
		switch (theme_type) {
		case "1":
			setContentView(R.layout.surveyadmenuhouzmaxim);
			break;
		case "3":
			setContentView(R.layout.surveyaddmenuleo);
			break;
		case "4":
			setContentView(R.layout.surveyadmenuhouzmaxim);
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
			surveyadmenuid=(LinearLayout)findViewById(R.id.surveyadmenuid);
			GradientDrawable shapeDrawableadd = (GradientDrawable) surveyadmenuid.getBackground().getCurrent();
			shapeDrawableadd.setColor(getResources().getColor(R.color.helper_white));
			break;
		}
	}
	/**
	 * Builds a dialog that can be cancelled by back or by an outside touch; the caller decides
	 * when to show it.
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
		// If the watermark container is missing from the chosen layout or the call throws, the
		// exception is ignored and the screen shows without the footer.
		try {
			Watermark.getInstance(this).setWatermark((ViewGroup)findViewById(R.id.idmenusurveywatermark), WatermarkUtill.WatermarkType.FOOTER);
		} catch (Exception e) {
		}
  }
}
