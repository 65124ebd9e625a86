/*
 * Spinner adapter that shows a list of strings and picks layouts, text colours and text size from
 * the theme number it captures when built. The closed spinner uses one layout for every theme and
 * only restyles its text. The drop-down rows also switch layout by theme.
 */
package com.syrofen.megosegment.megohelper.userFAQ;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.HelpConstant;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter implements SpinnerAdapter {
    private final Context activity;
    private ArrayList<String> asr;
    int theme_type;

    /**
     * The list is kept by reference, so later changes to it show on the next redraw. theme_type is
     * copied once here, so a later change to HelpConstant.theme_type does not affect an adapter
     * that already exists.
     */
    public CustomAdapter(Context context, ArrayList<String> asr) {
        this.asr = asr;
        activity = context;
        theme_type = HelpConstant.theme_type;
    }

    @Override
    public int getCount() {
        return asr.size();
    }

    @Override
    public Object getItem(int i) {
        return asr.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are just positions, so an id follows its position and not its string if the list
        // is reordered.
        return i;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {


        View dropview;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Themes 6 and 7 use the leo drop-down layout and 9 the themefive layout. Theme 1 and
        // every other value use the itemh layout; for example, theme 3 gets itemh with text size
        // 14, set below.
        if (theme_type == 6 || theme_type == 7) {
            dropview = inflater.inflate(
                    R.layout.segment_spinner_dropdownleoitem, parent, false);


        } else if(theme_type==1)
        {
           dropview = inflater.inflate(
                    R.layout.segment_sppiner_dropdown_itemh, parent, false);
        }
        else if(theme_type==9)
        {
            dropview = inflater.inflate(
                    R.layout.segment_sppiner_dropdown_themefive, parent, false);
        }
        else {
            dropview = inflater.inflate(R.layout.segment_sppiner_dropdown_itemh,
                    parent, false);
        }

        TextView title = (TextView) dropview.findViewById(R.id.titledrop);
        if (theme_type == 8) {
            title.setTextColor(Color.parseColor("#FFFFFF"));
        }

        title.setText(asr.get(position));
        if (theme_type == 3) {
            title.setTextSize(14);
        }


        return dropview;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View mview = inflater.inflate(R.layout.segment_spinner_item, null, false);

        TextView title = (TextView) mview.findViewById(R.id.titletextspinner);

        title.setText(asr.get(position));
        // Theme 8 gets white text, and themes 4, 3 and 9 each get their own colour resource, with
        // 3 also set to size 14. Other themes keep the layout's styling.
        if (theme_type == 8) {
            title.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (theme_type == 4) {
            title.setTextColor(activity.getResources().getColor(R.color.segment_userquiery_maximtext));

        } else if (theme_type == 3) {
            title.setTextColor(activity.getResources().getColor(R.color.segment_leo_faq_que_color));
            title.setTextSize(14);

        } else if (theme_type == 9) {
            title.setTextColor(activity.getResources().getColor(R.color.segment_pinterest_color_faq1));
        }

        return title;
    }

}
