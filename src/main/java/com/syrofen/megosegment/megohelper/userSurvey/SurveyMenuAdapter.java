/*
 * Feeds survey menu titles into a ListView, choosing a row layout from the theme type string.
 * getView inflates a new row on each call, sets its title text and colour, and for themes 1, 4 and
 * 11 tints the row background. getItem and getItemId both return the position, so click handlers
 * index their own menu list.
 */
package com.syrofen.megosegment.megohelper.userSurvey;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megosegment.R;

import java.util.ArrayList;

public class SurveyMenuAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> strtitle;
    LayoutInflater inflter;
    String themetype;
    SurveyMenuAdapter(Context applicationContext, ArrayList<String> strtitle, String themetype) {
        this.context = applicationContext;
        this.strtitle = strtitle;
        this.themetype= themetype;
        inflter = (LayoutInflater.from(applicationContext));
    }
    @Override
    public int getCount() {
        // Row count follows the titles list passed in, so the caller must not pass null.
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
    public View getView(int i, View convertdview, ViewGroup viewGroup) {
        // convertdview is never reused; every call inflates a fresh row.
        View convertView = setView();
        TextView titile = (TextView) convertView.findViewById(R.id.title);
        LinearLayout external_linear=(LinearLayout)convertView.findViewById(R.id.linearback);
        titile.setTextColor(context.getResources().getColor(R.color.segment_megohelp_maxim_color14));
        titile.setText(strtitle.get(i));
        // These themes need the linearback view's background to be a GradientDrawable; theme 11
        // gets the default row layout from setView yet is still tinted here.
        if(themetype.equalsIgnoreCase("1")||themetype.equalsIgnoreCase("4")||themetype.equalsIgnoreCase("11")) {
            GradientDrawable drawable = (GradientDrawable) external_linear.getBackground().getCurrent();
            drawable.setColor(context.getResources().getColor(R.color.segment_megohelp_maxim_color1));
        }
        return convertView;
    }

    private View setView() {
        // Themes 12 to 15 share one row layout and themes 1 and 4 share another; every unmatched
        // string uses the default row.
        switch (themetype){
            case "2":
                return inflter.inflate(R.layout.segment_rowssurveyadmenuiluiana, null);
            case "1":
                return inflter.inflate(R.layout.segment_rowssurveyadmenuhouzmaxim, null);
            case "4":
                return inflter.inflate(R.layout.segment_rowssurveyadmenuhouzmaxim, null);
            case "12":
                return inflter.inflate(R.layout.segment_rowsurveyleofirstmenu, null);
            case "13":
                return inflter.inflate(R.layout.segment_rowsurveyleofirstmenu, null);
            case "14":
                return inflter.inflate(R.layout.segment_rowsurveyleofirstmenu, null);
            case "15":
                return inflter.inflate(R.layout.segment_rowsurveyleofirstmenu, null);
                default:
                return inflter.inflate(R.layout.segment_rowsurveyadmenu, null);
        }

    }
}
