/*
 * Chooses one of fifteen page themes by the themeId string given at construction and renders a
 * Datum with it. getView builds the chosen theme object, clears the parent, adds that theme's
 * onCreateView result as the parent's only child and returns the parent itself. Any id outside "1"
 * to "15" uses the same theme as "11".
 */
package com.syrofen.megosegment.pagebuilder;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

/**
 * This class we will Add the View Direct to the view group
 *
 */
public class PageBuilderController {

	private Context context;
	
	/**
	 * Matched as an exact string, so " 5" or "05" fall to the default theme; it must not be null,
	 * because a switch on a null String throws NullPointerException.
	 */
	private String themeId;

	Fragment fragment;

	public PageBuilderController(Context context,String themeId) {

		this.context = context;
		
		this.themeId = themeId;

	}

	/**
	 * Returns the parent passed in, never the theme's own view, and drops whatever the parent held
	 * before; a new theme object is made on every call.
	 */
	public View getView(Datum datum, ViewGroup parent) {

		View view = null;

		

		switch (themeId) {

		case "1":
			PageBuilderAddFragment1 addFragment1 = new PageBuilderAddFragment1(
					context, datum);
			parent.removeAllViews();
			parent.addView(addFragment1.onCreateView());
			view = parent;
			break;

		case "2":
			PageBuilderIluianaTheme iluianaTheme = new PageBuilderIluianaTheme(
					context, datum);
			parent.removeAllViews();
			parent.addView(iluianaTheme.onCreateView());
			view = parent;
			break;
		case "3":
			PageBuilderAddFragment1Leo3 addFragment1Leo3 = new PageBuilderAddFragment1Leo3(context, datum);
			parent.removeAllViews();
			parent.addView(addFragment1Leo3.onCreateView());
			view = parent;
			break;
		case "4":
			PageBuilderAddMaxim addMaxim = new PageBuilderAddMaxim(context, datum);
			parent.removeAllViews();
			parent.addView(addMaxim.onCreateView());
			view = parent;
			break;

		// Theme "5" renders with PageBuilderAddNewTheme, whose form submissions report back to the
		// object created here.
		case "5":
			PageBuilderAddNewTheme addNewTheme=new PageBuilderAddNewTheme(context, datum);
			parent.removeAllViews();
			parent.addView(addNewTheme.onCreateView());
			view=parent;
			break;
		case "6":
			PageBuilderPinterestTheme pinterestTheme=new PageBuilderPinterestTheme(context, datum);
			parent.removeAllViews();
			parent.addView(pinterestTheme.onCreateView());
			view=parent;
			break;
		case "7":
			PageBuilderZomatoTheme zomatoTheme=new PageBuilderZomatoTheme(context, datum);
			parent.removeAllViews();
			parent.addView(zomatoTheme.onCreateView());
			view=parent;
			break;
		case "8":
			PageBuildergoogleTheme pageBuildergoogleTheme=new PageBuildergoogleTheme(context, datum);
			parent.removeAllViews();
			parent.addView(pageBuildergoogleTheme.onCreateView());
			view=parent;
			break;
		case "9":
			PageBuilderTheme5Blu pageBuilderTheme5Blu=new PageBuilderTheme5Blu(context, datum);
			parent.removeAllViews();
			parent.addView(pageBuilderTheme5Blu.onCreateView());
			view=parent;
			break;
		case "10":

            PageBuilderTheme6blue  theme6blue = new PageBuilderTheme6blue(context, datum);

            parent.removeAllViews();

            parent.addView(theme6blue.onCreateView());

            view = parent;

            break;
		case "11":

			PageBuilderThemeLeo1 themeLeo1=new PageBuilderThemeLeo1(context, datum);
			parent.removeAllViews();

			parent.addView(themeLeo1.onCreateView());

			view = parent;

			break;
		case "12":

			 PageBuilderLeo2 pageBuilderLeo2=new PageBuilderLeo2(context, datum);
			parent.removeAllViews();

			parent.addView(pageBuilderLeo2.onCreateView());

			view = parent;

			break;
		case "13":

			PageBuilderMaxim2Theme pageBuilderMaxim2Theme=new PageBuilderMaxim2Theme(context, datum);
			parent.removeAllViews();

			parent.addView(pageBuilderMaxim2Theme.onCreateView());

			view = parent;

			break;
		case "14":

			PageBuilderMaxim1Theme pageBuilderMaxim1Theme=new PageBuilderMaxim1Theme(context, datum);
			parent.removeAllViews();

			parent.addView(pageBuilderMaxim1Theme.onCreateView());

			view = parent;

			break;
		case "15":

			PageBuilderThemeTrulia pageBuilderThemeTrulia=new PageBuilderThemeTrulia(context, datum);
			parent.removeAllViews();

			parent.addView(pageBuilderThemeTrulia.onCreateView());

			view = parent;

			break;

		// Uses the same class as case "11", so an empty or unknown id still yields a page.
		default:
			PageBuilderThemeLeo1 themeLeo11=new PageBuilderThemeLeo1(context, datum);
			parent.removeAllViews();

			parent.addView(themeLeo11.onCreateView());

			view = parent;

			break;
		}

		return view;

	}

}
