/*
 * Resolves a theme id and colour from the preferences or from HelpConstant, sets the matching
 * layout and status bar colour, and adds the fragment that getFragmentlauncher picks into
 * rating_parent_view. The theme id travels as a string, so one value chooses both the layout and
 * the fragment.
 */
package com.syrofen.megohelper.Handler;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.LinearLayout;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megohelper.Handler.ratingtheme.RatingRevieTrulia;
import com.syrofen.megohelper.Handler.ratingtheme.RatingReviewLeoSecond;
import com.syrofen.megohelper.Handler.ratingtheme.RatingReviewPromptHouzz;
import com.syrofen.megohelper.Handler.ratingtheme.RatingReviewPromptIluina;
import com.syrofen.megohelper.Handler.ratingtheme.RatingReviewPromptLeo3;
import com.syrofen.megohelper.Handler.ratingtheme.RatingReviewPromptMaxim;
import com.syrofen.megohelper.Handler.ratingtheme.RatingReviewPromptMaximOne;
import com.syrofen.megohelper.Handler.ratingtheme.RatingReviewPromptMaxomTwo;
import com.syrofen.megohelper.Handler.ratingtheme.RatingReviewPromptNewTheme;
import com.syrofen.megohelper.Handler.ratingtheme.RatingReviewPromptThemeSkyBlue;
import com.syrofen.megohelper.Handler.ratingtheme.RatingReviewPromptZomatoTheme;
import com.syrofen.megohelper.Handler.ratingtheme.RatingReviewPromtThemeFiveBlue;
import com.syrofen.megohelper.R;

/**
 * Hosts the rating prompt that ShowRatingReview opens: the theme id picks the outer layout and the
 * themed rating fragment, as the segment copy's RatingReviewPropmt does; "isLaunched" is handed on.
 */
public class RatingReviewPropmt extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(this);
		String theme_id;
		String colour_rating;
		// In the helper module the theme comes from the stored preferences; otherwise from the
		// static HelpConstant values as they stand when this runs.
		if (HelpConstant.Is_Helper_Module) {
			theme_id = String.valueOf(authorisedPreference.getThemeId());
			colour_rating = authorisedPreference.getThemeColor();
		} else {
			theme_id = String.valueOf(HelpConstant.theme_type);
			colour_rating = HelpConstant.theme_color;
		}
		// Only id "9" selects the trulia layout; every other id, 15 included, uses the main
		// layout.
		setContentView(theme_id.equals("9") ? R.layout.segment_ratingreview_maintrulia : R.layout.segment_rating_review_main);
		// Color.parseColor throws on a null or malformed colour string, which would end onCreate.
		FeedbackActivity.setstatusBarColor(Color.parseColor(colour_rating), this);

		Intent intent = getIntent();
		boolean isLaunched = intent.getBooleanExtra("isLaunched", false);
		// Both layouts must hold a LinearLayout with id rating_parent_view, or the cast or getId
		// fails.
		LinearLayout parent = (LinearLayout) findViewById(R.id.rating_parent_view);
		// After recreation the fragment manager restores the fragment already added; adding again
		// would stack a second prompt.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(parent.getId(), getFragmentlauncher(theme_id, isLaunched)).commit();
		}
	}

	/**
	 * Theme ids 1 to 15 as in the segment copy; 6 (Pinterest, which this copy lacks) and any other
	 * id get the Houzz prompt.
	 */
	public Fragment getFragmentlauncher(String theme_id, boolean isLaunched) {
		// The id comes from String.valueOf, so a stored 12 matches "12"; "1" has no case and
		// reaches the default as well.
		switch (theme_id) {
			case "2":
				return RatingReviewPromptIluina.getNewInstance(isLaunched);
			case "3":
				return RatingReviewPromptLeo3.getNewInstance(isLaunched);
			case "4":
				return RatingReviewPromptMaxim.getNewInstance(isLaunched);
			case "5":
				return RatingReviewPromptNewTheme.getNewInstance(isLaunched);
			case "7":
				return RatingReviewPromptZomatoTheme.getNewInstance(isLaunched);
			case "8":
				return RatingReviewPromptGoogleTheme.getNewInstance(isLaunched);
			case "9":
				return RatingReviewPromtThemeFiveBlue.getNewInstance(isLaunched);
			case "10":
				return RatingReviewPromptThemeSkyBlue.getNewInstance(isLaunched);
			case "11":
				return RatingReviewLeoFirstTheme.getNewInstance(isLaunched);
			case "12":
				return RatingReviewLeoSecond.getNewInstance(isLaunched);
			case "13":
				return RatingReviewPromptMaxomTwo.getNewInstance(isLaunched);
			case "14":
				return RatingReviewPromptMaximOne.getNewInstance(isLaunched);
			case "15":
				return RatingRevieTrulia.getNewInstance(isLaunched);
			default:
				return RatingReviewPromptHouzz.getNewInstance(isLaunched);
		}
	}
}
