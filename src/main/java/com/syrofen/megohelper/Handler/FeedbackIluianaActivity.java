/*
 * Shows the feedback screen for two themes, with the theme id and color always taken from
 * HelpConstant. Id "2" gets the Iluiana layout and fragment, and every other id gets the default
 * feedback layout with the Houzz fragment. onCreate sets the layout, reads the intent extras, then
 * builds the fragment, which carries the extras and the color. It also tints the status bar a
 * darker shade of that color on API 21 and up.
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

import com.syrofen.megohelper.Handler.feedbacktheme.FeedbackHouzzTheme;
import com.syrofen.megohelper.Handler.feedbacktheme.FeedbackIluinaTheme;
import com.syrofen.megohelper.R;

public class FeedbackIluianaActivity extends Activity
{
	private int ratingcount;
	private String feedbackreview;
	private int snapshotreview;

	LinearLayout feedback_main_layout;
	private String rating_emailid;
	String theme_id;
	String colour_feed;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		theme_id= String.valueOf(HelpConstant.theme_type);
		// The layout is set before the container lookup below depends on it.
		setcontentByTheme(theme_id);

		// Must be assigned before getFragmentlauncher, which parses it for the status bar and
		// passes it to the fragment.
		colour_feed= HelpConstant.theme_color;
		Intent i = getIntent();
		feedbackreview = i.getStringExtra("FeedbackHeader");
		snapshotreview = i.getIntExtra("SnapShotreview",0);
		// Missing extras default to 0 for the snapshot value and 1 for the rating count.
		ratingcount = i.getIntExtra("ratingcount",1);
		rating_emailid = i.getStringExtra("reve_emailid");
		feedback_main_layout = (LinearLayout)findViewById(R.id.feedback_main_layout);
		FragmentManager fragmentManager = getFragmentManager();
		// Built on every creation so the status bar color is applied, but added only when there is
		// no saved state.
		Fragment fragment = getFragmentlauncher(theme_id);
		if (savedInstanceState == null)
		{
			fragmentManager.beginTransaction().add(feedback_main_layout.getId(),fragment).commit();
		}

		feedback_main_layout.setVisibility(View.VISIBLE);
	}

	public Fragment getFragmentlauncher(String theme_id)
	{
		// Color.parseColor throws IllegalArgumentException if the theme color is not a parseable
		// color string.
		setstatusBarColor(Color.parseColor(colour_feed),FeedbackIluianaActivity.this);
		switch (theme_id)
		{
			case "2":
				return FeedbackIluinaTheme.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
			default:
				return FeedbackHouzzTheme.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
		}
	}


	public void setcontentByTheme(String theme_id)
	{
		switch (theme_id)
		{
			case "2":
				setContentView(R.layout.feedback_mainiluiana);
				break;
			default:
				setContentView(R.layout.feedback);
				break;
		}
	}

	@SuppressLint("NewApi")
	public static void setstatusBarColor(int color,Activity mActivity)
	{
		if (Build.VERSION.SDK_INT >= 21)
		{
			Window window = mActivity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(changeColorHSB(color));
		}
	}
	private static final float SHADE_FACTOR = 0.8f;
	/**
	 * Multiplies each channel by 0.8 and truncates. For example, pure red (255, 0, 0) becomes
	 * (204, 0, 0), and the result is always opaque.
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
