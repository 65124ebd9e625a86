/*
 * Spinner adapter over a list of strings whose views are styled by the theme number copied from
 * HelpConstant when the adapter is built. getView makes the closed spinner row from spinner_item,
 * and getDropDownView picks one of three drop-down layouts. Both then set the text colour or size
 * for certain theme numbers and fill in the string at that position.
 */
package com.syrofen.megohelper.userFAQ;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.R;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter implements
        SpinnerAdapter {
    private final Context activity;
    private ArrayList<String> items;
    int theme_type;

    public CustomAdapter(Context context,
                         ArrayList<String> forSpinner) {

        items = forSpinner;
        activity = context;
        // The theme is read only once, here, so a later change to HelpConstant.theme_type does not
        // restyle an existing adapter.
        theme_type= HelpConstant.theme_type;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getDropDownView(final int position, View convertView,
                                ViewGroup parent) {
        View view;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Themes 6 and 7 use the leo item, theme 9 uses the themefive item, and every other theme,
        // including 1, uses sppiner_dropdown_itemh.
        if (theme_type == 6 || theme_type == 7) {
            view = inflater.inflate(R.layout.spinner_dropdownleoitem, parent,
                    false);
        } else if(theme_type == 1){
            view = inflater.inflate(R.layout.sppiner_dropdown_itemh, parent,
                    false);

        }
        else if(theme_type == 9){
            view = inflater.inflate(R.layout.sppiner_dropdown_themefive, parent,
                    false);
        }
        else {
            view = inflater.inflate(R.layout.sppiner_dropdown_itemh, parent,
                    false);
        }
        TextView titleforspinner = (TextView) view
                .findViewById(R.id.titledrop);
        // Theme 8 gets white text and theme 15 gets a resource colour, while other themes keep the
        // layout's colour. Theme 3 also gets 14sp text.
        if(theme_type == 8)
            titleforspinner.setTextColor(Color.parseColor("#FFFFFF"));
        else if (theme_type == 15){
            titleforspinner.setTextColor(activity.getResources().getColor(R.color.pinterest_color_faq1));
        }
        titleforspinner.setText((items.get(position)));
        if (theme_type == 3)
            titleforspinner.setTextSize(14);

        return view;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on each call and convertView is not used. The text colour then
        // follows the theme, and theme 3 also sets the text to 14sp.
        View view = inflater.inflate(R.layout.spinner_item, null, false);

        TextView titleforspinner = (TextView) view
                .findViewById(R.id.titletextspinner);
        titleforspinner.setText((items.get(position)));
        if (theme_type == 8)
            titleforspinner.setTextColor(Color.parseColor("#FFFFFF"));
        else if (theme_type == 4) {
            titleforspinner.setTextColor(activity.getResources().getColor(
                    R.color.userquiery_maximtext));
        } else if (theme_type == 3) {
            titleforspinner.setTextColor(activity.getResources().getColor(
                    R.color.leo_faq_que_color));
            titleforspinner.setTextSize(14);
        } else if (theme_type == 9) {
            titleforspinner.setTextColor(activity.getResources().getColor(
                    R.color.pinterest_color_faq1));
        } else if (theme_type == 15) {
            titleforspinner.setTextColor(activity.getResources().getColor(
                    R.color.pinterest_color_faq1));
        }
        return view;
    }

}
