/*
 * Shows the FAQ sections as a list and opens the sub-question screen for the section the user
 * taps. onCreate sets the layout and colours the header and status bar from HelpConstant's theme
 * colour and number. setSurveyMenu then parses the FAQ JSON stored in MeHelpSharedPref under
 * Userquiery into faq and fills the list through SurveyMainQuery. A tap reads that same faq object
 * to collect the section's sub-question titles, hands them to UserSubQuery and closes this screen.
 * onResume adds a footer watermark.
 */
package com.syrofen.megohelper.userFAQ;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.R;
import com.syrofen.watermark.Watermark;
import com.syrofen.watermark.WatermarkUtill;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

public class UserParentQuery extends Activity{


	private MeHelpSharedPref share;
	private ArrayList<String> level_one;
	private ArrayList<String> level_two;
	private int level_one_pos;
	TextView testtitle;
	View vheader;

	Gson gson;
	UserFAQResponse faq;
	LinearLayout actionLinearHeader;
	TextView titleactionbar;
	ImageView imageback;
	String theme_type;
	String colour_theme;
	/**
	 * Each RGB channel of the theme colour is multiplied by this factor to get the darker status
	 * bar colour.
	 */
	private static final float SHADE_FACTOR = 0.8f;
	ListView listViewadmenu;
	SurveyMainQuery menuAdapter;
	SpotsDialog spotsDialog;
	

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		colour_theme= HelpConstant.theme_color;
		theme_type= String.valueOf(HelpConstant.theme_type);
		// The layout must be set before the findViewById calls below; otherwise those lookups
		// return null.
		setViewContent(theme_type);
		listViewadmenu=(ListView)findViewById(R.id.admenulistview);
		vheader=(View)findViewById(R.id.includeHeadersurveymenu);
		actionLinearHeader=(LinearLayout)vheader.findViewById(R.id.actionHeaderId);
		imageback=(ImageView)vheader.findViewById(R.id.faq_back_megohelper);
		titleactionbar = (TextView)vheader.findViewById(R.id.titleactionbar);
		// Color.parseColor throws IllegalArgumentException if theme_color is not a colour string
		// it can parse, and that ends onCreate.
		setstatusBarColor(Color.parseColor(colour_theme),this);
		actionLinearHeader.setBackgroundColor(Color.parseColor(colour_theme));
		titleactionbar.setTextColor(getResources().getColor(R.color.helper_white));
		titleactionbar.setText(HelpConstant.IS_HEADER_NEWUIUSERQUERY);
		testtitle=(TextView)findViewById(R.id.testtitle);
		testtitle.setVisibility(View.GONE);
		spotsDialog = startProgressDialog(this, "Process");

		gson=new Gson();

		share=MeHelpSharedPref.getInstance(this);
		setSurveyMenu();
		if(theme_type.equalsIgnoreCase("10") || theme_type.equalsIgnoreCase("1"))
		{
			imageback.setImageResource(R.drawable.googleuserqueri_back);
		}

		imageback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	

	/**
	 * this method set user query list
	 */
	private void setSurveyMenu() {

		try{
			level_one = new ArrayList<String>();

			// A stored value of "na", in any letter case, means no FAQ is saved. In that case the
			// list gets no adapter and stays empty.
			if(!share.getUserObject("Userquiery").equalsIgnoreCase("na")) {
				String jsonObject = share.getUserObject("Userquiery");

				faq = gson.fromJson(jsonObject.toString(), UserFAQResponse.class);

				// A missing query array leaves addquery null, so size() throws and the catch below
				// closes the screen.
				int level_size = faq.addquery.size();

				for (int i = 0; i < level_size; i++) {

					String title = faq.addquery.get(i).question_title;
					level_one.add(title);

				}

				menuAdapter = new SurveyMainQuery(this, level_one,theme_type);
				listViewadmenu.setAdapter(menuAdapter);
				menuAdapter.notifyDataSetChanged();


				listViewadmenu.setOnItemClickListener (new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {

						level_one_pos = position;
						level_two = new ArrayList<String>();

						for (int i = 0; i < faq.addquery.get(position).subQueries.size(); i++) {
							level_two.add(faq.addquery.get(position).subQueries.get(i).querySubquery);
						}

						// UserSubQuery receives the sub-question titles, the section heading and
						// the tapped position. finish() then removes this screen, so Back does not
						// return to it.
						Intent intent = new Intent(UserParentQuery.this, UserSubQuery.class);
						intent.putStringArrayListExtra("level_two",level_two);
						intent.putExtra("title_subquery",faq.querysection);
						intent.putExtra("level_one_pos",level_one_pos);

						startActivity(intent);
						finish();

					}
				});
			}
		}
		catch(Exception e)
		{
			// Any failure while reading or parsing the stored JSON closes the screen instead of
			// showing a partial list.
			finish();
		}



	}

	@SuppressLint("NewApi")
	public static void setstatusBarColor(int color, Activity activity){

		// Runs only on API 21 and up. The flag lets the window draw the status bar background, so
		// the colour set next takes effect.
		if (Build.VERSION.SDK_INT >= 21) {

			Window window = activity.getWindow();

			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(changeColorHSB(color));

		}
	}

	/**
	 * Example: #3366CC becomes red 51*0.8=40, green 102*0.8=81 and blue 204*0.8=163. Color.rgb
	 * makes the result fully opaque.
	 */
	public static int changeColorHSB(int color) {

		final int r=(int)(Color.red(color) * SHADE_FACTOR);
		final int g=(int)(Color.green(color) * SHADE_FACTOR);
		final int b=(int)(Color.blue(color) * SHADE_FACTOR);

		return Color.rgb(r, g, b);

	}


	private void setViewContent(String themetype){
		// Each branch sets the same usermainquery layout, so the theme number has no effect on the
		// layout.
		switch (themetype) {
		case "1":
			setContentView(R.layout.usermainquery);
			break;
		case "4":
			setContentView(R.layout.usermainquery);
			break;
		case "10":
			setContentView(R.layout.usermainquery);
			break;
		default:
			setContentView(R.layout.usermainquery);
			break;
		}
	}

	/**
	 * List adapter for the section titles. getItem and getItemId both return the position, not the
	 * title.
	 */
	class  SurveyMainQuery extends BaseAdapter{
		Context context;
		ArrayList<String> titles;

		LayoutInflater inflter;
		String themetype;

		SurveyMainQuery(Context applicationContext,ArrayList<String>array,String themetype2) {
			this.context=applicationContext;
			this.titles=array;
			this.themetype=themetype2;
			inflter=LayoutInflater.from(applicationContext);
		}
		@Override
		public int getCount() {
			return titles.size();
		}

		@Override
		public Object getItem(int positoin) {
			return positoin;
		}

		@Override
		public long getItemId(int positoin) {
			return positoin;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// A new row is inflated on every call and the passed view is ignored. setView returns
			// the same layout for every theme.
			View convertview=setView();
			TextView tvtitle=(TextView)convertview.findViewById(R.id.title);
			LinearLayout mainlayout=(LinearLayout)convertview.findViewById(R.id.linearback);
			tvtitle.setTextColor(context.getResources().getColor(R.color.megohelp_maxim_color14));
			tvtitle.setText(titles.get(position));
			// For themes 12, 4 and 11, the row background's current drawable is cast to
			// GradientDrawable and recoloured. The row layout's background must therefore be a
			// shape drawable for these themes.
			if(themetype.equalsIgnoreCase("12")|| themetype.equalsIgnoreCase("4")||themetype.equalsIgnoreCase("11")){
				GradientDrawable backGr = (GradientDrawable) mainlayout.getBackground().getCurrent();
				backGr.setColor(context.getResources().getColor(R.color.megohelp_maxim_color1));
			}

			return convertview;
		}

		private View setView(){

			switch (themetype) {
			case "1":
				return inflter.inflate(R.layout.rowitemuserparent, null);
			case "2":
				return inflter.inflate(R.layout.rowitemuserparent, null);
			default:
				return inflter.inflate(R.layout.rowitemuserparent, null);
			}

		}
		
	}

	/**
	 * Returns a cancellable SpotsDialog with the given message but does not show it; the caller
	 * decides when to call show().
	 */
	public static SpotsDialog startProgressDialog(Context context,String msg) {
		SpotsDialog mProgressDialog = new SpotsDialog(context, msg);
		mProgressDialog.setCancelable(true);
		mProgressDialog.setCanceledOnTouchOutside(true);
		return mProgressDialog;
	}
	@Override
	public void onResume(){
		super.onResume();
		try{
			// The watermark is applied on every resume. Any exception it throws is ignored, so the
			// screen still opens.
			Watermark.getInstance(this).setWatermark((ViewGroup)findViewById(R.id.idmenusurveywatermark), WatermarkUtill.WatermarkType.FOOTER);
		}
		catch (Exception e){

		}
	}

}
