/*
 * Adapter that turns a list of title strings into list rows whose layout depends on the theme
 * type. Item ids and items are the row positions themselves, so callers map a tapped position back
 * to their own data. Every getView call inflates a new row and never reuses the recycled view, and
 * themes 1, 4 and 11 also recolour the row background.
 */
package com.syrofen.megohelper.userSurvey;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megohelper.R;

import java.util.ArrayList;

public class SurveyMenuAdapter extends BaseAdapter {
	LayoutInflater inflter;
	Context context;
	ArrayList<String> strtitle;
	String themetype;
	public SurveyMenuAdapter(Context c, ArrayList<String> str, String themetype) {
		this.context = c;
		this.strtitle = str;
		this.themetype = themetype;
		inflter = (LayoutInflater.from(c));
	}
	@Override
	public int getCount() {

		return strtitle.size();
	}

	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;

	}

	@Override
	public View getView(final int position, View arg1, ViewGroup arg2) {
		// The recycled view arg1 is ignored, so a new row is inflated on every call.
		View vi = setView();
		TextView title = (TextView) vi.findViewById(R.id.title);
		LinearLayout linearLayout = (LinearLayout) vi.findViewById(R.id.linearback);
		title.setTextColor(context.getResources().getColor(R.color.megohelp_maxim_color14));
		title.setText(strtitle.get(position));
		// For these themes the row background must be a GradientDrawable, or this cast throws
		// ClassCastException.
		if (themetype.equalsIgnoreCase("1") || themetype.equalsIgnoreCase("4")||themetype.equalsIgnoreCase("11")) {
		GradientDrawable draw = (GradientDrawable) linearLayout.getBackground().getCurrent();
		draw.setColor(context.getResources().getColor(R.color.megohelp_maxim_color1));
		}
		return vi;

	}

	/**
	 * Themes "1", "4" and "11" share one row layout and "12" to "15" share another. Inflating with
	 * a null parent means the root layout parameters from the XML are not applied.
	 */
	private View setView() {
		View view = null;
		switch (themetype) {
		case "1":
			view = inflter.inflate(R.layout.rowssurveyadmenuhouzmaxim, null);
			break;
		case "4":
			view = inflter.inflate(R.layout.rowssurveyadmenuhouzmaxim, null);
			break;
		case "2":
			view = inflter.inflate(R.layout.rowssurveyadmenuiluiana, null);
			break;
		case "11":
			view = inflter.inflate(R.layout.rowssurveyadmenuhouzmaxim, null);
			break;
		case "12":
			view = inflter.inflate(R.layout.rowsurveyleofirstmenu, null);
			break;
		case "13":
			view = inflter.inflate(R.layout.rowsurveyleofirstmenu, null);
			break;
		case "14":
			view = inflter.inflate(R.layout.rowsurveyleofirstmenu, null);
			break;
		case "15":
			view = inflter.inflate(R.layout.rowsurveyleofirstmenu, null);
			break;
		default:
			view = inflter.inflate(R.layout.rowsurveyadmenu, null);
			break;
		}
		return view;

	}

}
