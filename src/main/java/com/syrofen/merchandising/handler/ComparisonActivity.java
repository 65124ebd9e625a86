/*
 * In onCreate, this Activity reads the stored theme number from MePreference. It hands its launch
 * Intent and itself to one comparison theme class, which then builds the whole screen.
 */
package com.syrofen.merchandising.handler;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.syrofen.merchandising.utility.MePreference;

public class ComparisonActivity  extends Activity{
	private int themeType;
	Context context=this;
	TextView noThanks,buyNow,back;
	String cubeID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read once per creation, so a changed theme only takes effect when the activity is
		// created again.
		themeType = MePreference.getInstance(context).getThemeTypes();
		setComparisonAccordingToThemes(themeType);
	}

	private void setComparisonAccordingToThemes(int themeType) 
	{
		// Values 1 to 7 pick their own class and 8 reuses ComparisonTheme6. Any other number, such
		// as 0 or 9, falls back to ComparisonTheme1.
		switch (themeType) 
		{
		case 1:
			new ComparisonThemeHouzz(getIntent(),this).loadComparisonThemes();
			break;

		case 2:
			new ComparisonTheme2(getIntent(),this).loadComparisonThemes();
			break;

		case 3:
			new ComparisonTheme3(getIntent(),this).loadComparisonThemes();
			break;

		case 4:
			new ComparisonTheme4(getIntent(),this).loadComparisonThemes();
			break;

		case 5:
			new ComparisonTheme5(getIntent(),this).loadComparisonThemes();
			break;

		case 6:
			new ComparisonTheme6(getIntent(),this).loadComparisonThemes();
			break;

		case 7:
			new ComparisonTheme7(getIntent(),this).loadComparisonThemes();
			break;
			
		case 8:
			new ComparisonTheme6(getIntent(),this).loadComparisonThemes();
			break;

		default:
			new ComparisonTheme1(getIntent(),this).loadComparisonThemes();
			break;
		}
	}
	}
