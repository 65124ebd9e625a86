/*
 * Adapts a list of history entries for an Android list view, drawing every row through one
 * renderer picked by an integer theme type fixed at construction. getView first calls
 * getItemViewType. That call builds a fresh renderer for the theme and stores it in the matching
 * field. getView then hands the recycled view and item to that renderer and returns the view it
 * yields. Types 1 to 15 select named renderers, and any other value falls back to ThemeDefault.
 */
package com.syrofen.megoauth.history;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

class AppAdaptorr  extends BaseAdapter {

	private Context context;
	/**
	 * Read by both getItemViewType and getView and never reassigned, so every row goes through the
	 * same renderer.
	 */
	private int mThemeType;

	/**
	 * Entries are held only as AppListData, so each renderer tells earned and redeemed entries
	 * apart by their runtime type.
	 */
	private List<? extends AppListData> list;

	/**
	 * Each renderer field is assigned only when its theme is selected, so getView can use only the
	 * field for the current mThemeType.
	 */
	private ThemeHouzz themeHouzz;
	private ThemeIluiana themeIluiana;
	private ThemeLeo themeLeo;
	private ThemeMaxim themeMaxim;
	private ThemeNewTheme themeNewTheme;
	private ThemePinterest themePinterest;
	private ThemeZomato themeZomato;
	private ThemeGoogle themeGoogle;
	private ThemeBlue5 themeBlue5;
	private ThemeSkyblue themeSkyblue;
	private ThemeDefault themeDefault;
	private ThemeLeo1st themeLeo1st;
	private ThemeLeo2nd themeLeo2nd;
	private ThemeMaxim2 themeMaxim2;
	private ThemeMaxim1nd themeMaxim1;
	private ThemeTruia themeTrulia;

	AppAdaptorr(final Context context, final List<? extends AppListData> list, final int themeType)
	{
		this.context = context;
		this.list = list;
		mThemeType = themeType;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view requests no rows.
		return list != null ? list.size() : 0;
	}

	@Override
	public AppListData getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	// Creates the renderer for the selected theme; the view type is the theme type itself.
	@Override
	public int getItemViewType(int position) {
		// Runs on every call, so each row drawn builds a new renderer, with its own inflater and
		// ImageLoader, and replaces the one stored before.
		switch (mThemeType)
		{
		case 1:
			themeHouzz = new ThemeHouzz(context);
			break;
		case 2:
			themeIluiana = new ThemeIluiana(context);
			break;
		case 3:
			themeLeo = new ThemeLeo(context);
			break;
		case 4:
			themeMaxim = new ThemeMaxim(context);
			break;
		case 5:
			themeNewTheme = new ThemeNewTheme(context);
			break;
		case 6:
			themePinterest = new ThemePinterest(context);
			break;
		case 7:
			themeZomato = new ThemeZomato(context);
			break;
		case 8:
			themeGoogle = new ThemeGoogle(context);
			break;
		case 9:
			themeBlue5 = new ThemeBlue5(context);
			break;
		case 10:
			themeSkyblue = new ThemeSkyblue(context);
			break;
		case 11:
			themeLeo1st = new ThemeLeo1st(context);
			break;
		case 12:
			themeLeo2nd = new ThemeLeo2nd(context);
			break;
		case 13:
			themeMaxim2 = new ThemeMaxim2(context);
			break;
		case 14:
			themeMaxim1 = new ThemeMaxim1nd(context);
			break;
		case 15:
			themeTrulia = new ThemeTruia(context);
			break;
		default:
			themeDefault = new ThemeDefault(context);
			break;
		}
		return mThemeType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final AppListData item = getItem(position);

		// getItemViewType must run here before the dispatch, because it is what assigns the field
		// read below; for mThemeType 9 it creates a ThemeBlue5, whose getView case 9 then calls.
		switch(getItemViewType(position)){

		// Themes 1 and 4 and the default renderer take no position argument.
		case 1:
			convertView = themeHouzz.getView(convertView,item);
			break;

		case 2:
			convertView = themeIluiana.getView(position,convertView,item);
			break;

		case 3:
			convertView = themeLeo.getView(position,convertView,item);
			break;

		case 4:
			convertView = themeMaxim.getView(convertView,item);
			break;

		case 5:
			convertView = themeNewTheme.getView(position,convertView,item);
			break;

		case 6:
			convertView = themePinterest.getView(position,convertView,item);
			break;

		case 7:
			convertView = themeZomato.getView(position,convertView,item);
			break;

		case 8:
			convertView = themeGoogle.getView(position,convertView,item);
			break;

		case 9:
			convertView = themeBlue5.getView(position,convertView,item);
			break;

		case 10:
			convertView = themeSkyblue.getView(position,convertView,item);
			break;

		case 11:
			convertView = themeLeo1st.getView(position,convertView,item);
			break;

		case 12:
			convertView = themeLeo2nd.getView(position,convertView,item);
			break;

		case 13:
			convertView = themeMaxim2.getView(position,convertView,item);
			break;

		case 14:
			convertView = themeMaxim1.getView(position,convertView,item);
			break;

		case 15:
			convertView = themeTrulia.getView(position,convertView,item);
			break;

		default:
			convertView = themeDefault.getView(convertView,item);
			break;
		}

		// Null when the renderer recognised neither entry type and no recycled view was passed in.
		return convertView;
	}
}
