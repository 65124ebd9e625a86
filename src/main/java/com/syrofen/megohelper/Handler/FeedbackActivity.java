/*
 * Shows a feedback and rating screen whose layout and fragment are chosen by a theme id. onCreate
 * takes the theme id and color from AuthorisedPreference when HelpConstant.Is_Helper_Module is
 * true, and from HelpConstant otherwise. It sets the layout with setcontentByTheme, reads the
 * intent extras into fields, then builds the fragment with getFragmentlauncher, which passes those
 * fields on. The extras must therefore be read before that call. On API 21 and up the status bar
 * is tinted a darker shade of the theme color.
 */
package com.syrofen.megohelper.Handler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megohelper.Handler.feedbacktheme.FeedBackMaximOne;
import com.syrofen.megohelper.Handler.feedbacktheme.FeedBackMaximTwoTheme;
import com.syrofen.megohelper.Handler.feedbacktheme.FeedbackGoogleMTheme;
import com.syrofen.megohelper.Handler.feedbacktheme.FeedbackHouzzTheme;
import com.syrofen.megohelper.Handler.feedbacktheme.FeedbackIluinaTheme;
import com.syrofen.megohelper.Handler.feedbacktheme.FeedbackLeo3Theme;
import com.syrofen.megohelper.Handler.feedbacktheme.FeedbackLeoFirstTheme;
import com.syrofen.megohelper.Handler.feedbacktheme.FeedbackLeoSecondTheme;
import com.syrofen.megohelper.Handler.feedbacktheme.FeedbackMaximTheme;
import com.syrofen.megohelper.Handler.feedbacktheme.FeedbackNewTheme;
import com.syrofen.megohelper.Handler.feedbacktheme.FeedbackPinerestTheme;
import com.syrofen.megohelper.Handler.feedbacktheme.FeedbackTruliaTheme;
import com.syrofen.megohelper.Handler.feedbacktheme.FeedbackzomatoTheme;
import com.syrofen.megohelper.R;

public class FeedbackActivity extends Activity
{
	/**
	 * Filled from the intent extras in onCreate and handed unchanged to the theme fragment's
	 * newInstance.
	 */
	private int ratingcount;
	private String feedbackreview;
	private int snapshotreview;
	LinearLayout feedback_main_layout;
	private String rating_emailid;
	AuthorisedPreference authorisedPreference;
	String theme_id;
	String colour_feed;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		authorisedPreference = new AuthorisedPreference(this);
		// The helper-module flag decides whether the saved preference or the static HelpConstant
		// values give the theme.
		if(HelpConstant.Is_Helper_Module){
			// Turned into text so the string switches in setcontentByTheme and getFragmentlauncher
			// can match it.
			theme_id=String.valueOf(authorisedPreference.getThemeId());
			colour_feed=authorisedPreference.getThemeColor();
			}
			else{
				theme_id = String.valueOf(HelpConstant.theme_type);
				colour_feed= HelpConstant.theme_color;
			}
		
			// The layout must be set before the findViewById call below, which looks up the
			// container in it.
			setcontentByTheme(theme_id);
		Intent i = getIntent();
		feedbackreview = i.getStringExtra("FeedbackHeader");
		// A missing extra gives 0 here and 1 for ratingcount.
		snapshotreview = i.getIntExtra("SnapShotreview",0);
		ratingcount = i.getIntExtra("ratingcount",1);
		rating_emailid = i.getStringExtra("reve_emailid");
		feedback_main_layout = (LinearLayout)findViewById(R.id.feedback_main_layout);
		FragmentManager fragmentManager = getFragmentManager();
		// Called even on recreation, when the fragment is not added, so the status bar still gets
		// its color.
		Fragment fragment = getFragmentlauncher(theme_id);
		// The layout chosen for the theme must contain R.id.feedback_main_layout, or the lookup
		// returns null and this line fails. A recreated activity keeps its restored fragment.
		if (savedInstanceState == null)
		{
			fragmentManager.beginTransaction().add(feedback_main_layout.getId(),fragment).commit();
		}

		// Forces the container visible whatever visibility the chosen layout declares.
		feedback_main_layout.setVisibility(View.VISIBLE);
	}

	public Fragment getFragmentlauncher(String theme_id)
	{
			// colour_feed must be a string Color.parseColor accepts, such as "#RRGGBB", or it
			// throws IllegalArgumentException before any fragment is built.
			setstatusBarColor(Color.parseColor(colour_feed),FeedbackActivity.this);
		// Ids "1", "9", "10" and any unlisted id all give the Houzz fragment.
		switch (theme_id)
		{
		   case "1":
			return FeedbackHouzzTheme.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);

		   case "2":
			   return FeedbackIluinaTheme.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);

		  case "3":
			return FeedbackLeo3Theme.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
	    case "15":
		return FeedbackTruliaTheme.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
		  case "4":
			  return FeedbackMaximTheme.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
		  case "5":
			  return FeedbackNewTheme.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
			  case "6":
				  return FeedbackPinerestTheme.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
			  case "7":
				  return FeedbackzomatoTheme.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
			  case "8":
				  return FeedbackGoogleMTheme.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
		  case "9":
			  return FeedbackHouzzTheme.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
		  case "10":
			  return FeedbackHouzzTheme.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
		  case "11":
			  return FeedbackLeoFirstTheme.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
		  case "12":
			  return FeedbackLeoSecondTheme.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
		  case "13":
			  return FeedBackMaximTwoTheme.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
		 case "14":
			 return FeedBackMaximOne.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);

			default:
			return FeedbackHouzzTheme.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
		}
	}


	public void setcontentByTheme(String theme_id)
	{
		// Layout and fragment are paired per id. For example, "12" gets the zomato layout with the
		// LeoSecond fragment, "13" the trulia layout with the MaximTwo fragment, and "5", "6",
		// "9", "10", "11" and "14" the default feedback layout.
		switch (theme_id)
		{
			case "1":
				setContentView(R.layout.feedback);
				break;
			case "2":
				setContentView(R.layout.feedback_mainiluiana);
				break;
			case "3":
				setContentView(R.layout.feedbackleo);
				break;
			case "12":
				setContentView(R.layout.feedbackzomato);
				break;
			case "15":
				setContentView(R.layout.feedbacktrulia);
				break;
			case "13":
				setContentView(R.layout.feedbacktrulia);
				break;
			case "8":
				setContentView(R.layout.feedbackgoogle);
				break;

		case "4":
			setContentView(R.layout.feedbackmaxim);
			break;
		case "7":
			setContentView(R.layout.feedbackzomato);
			break;
		default:
			setContentView(R.layout.feedback);
			break;
		}
	}

	/**
	 * setStatusBarColor exists only from API 21, and the version check below guards that call.
	 */
	@SuppressLint("NewApi")
	public static void setstatusBarColor(int color,Activity mActivity)
	{
		if (Build.VERSION.SDK_INT >= 21)
		{
			Window window = mActivity.getWindow();
			// The window must draw the system bar backgrounds for setStatusBarColor to take
			// effect.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(changeColorHSB(color));
		}
	}
	private static final float SHADE_FACTOR = 0.8f;
	/**
	 * Scales each RGB channel by SHADE_FACTOR and truncates. For example, (63, 81, 181) becomes
	 * (50, 64, 144). Color.rgb returns an opaque color, so any alpha in the input is dropped.
	 */
	public static int changeColorHSB(final int color)
	{
		final int red = (int) (Color.red(color) * SHADE_FACTOR);
		final int green = (int) (Color.green(color) * SHADE_FACTOR);
		final int blue = (int) (Color.blue(color) * SHADE_FACTOR);

		return Color.rgb(red, green, blue);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
