/*
 * Spinner adapter over a CountryItem list with two layouts: getView builds the closed spinner row
 * and getDropDownView builds each row of the open list. Both show the emoji passed through
 * Utility.getCurrencySymbol, the name and the phone code, differing only in layout and code
 * format. Every call inflates a fresh view instead of reusing the recycled one.
 */
package com.syrofen.megopublish.otp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrofen.megopublish.R;
import com.syrofen.megopublish.util.Utility;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter {
    ArrayList<CountryItem> country;
    Context context;
    LayoutInflater inflter;

    public CustomAdapter(Context applicationContext,ArrayList<CountryItem> country) {
        this.context = applicationContext;
        this.country = country;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return country.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflated with no parent, so the layout's root layout parameters are not applied.
        view = inflter.inflate(R.layout.otp_item_select_list_spinner, null);
        TextView icon = (TextView) view.findViewById(R.id.country_icon);


        icon.setText(Utility.getCurrencySymbol( country.get(i).emoji));

        TextView ss = (TextView) view.findViewById(R.id.country_code);

        // The closed row wraps the code in brackets, e.g. phone "44" shows "(+44)".
        ss.setText("("+"+"+country.get(i).phone+")");



        TextView names = (TextView) view.findViewById(R.id.country_name);
        names.setText(country.get(i).name);

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {


        View view = inflter.inflate(R.layout.otp_item_row_list_spinner_view, null);

        TextView icon = (TextView) view.findViewById(R.id.country_icon);
        icon.setText(Utility.getCurrencySymbol( country.get(position).emoji));

        TextView names = (TextView) view.findViewById(R.id.country_name);




        TextView ss = (TextView) view.findViewById(R.id.country_code);
        // The open list shows the bare prefix, e.g. "+44".
        ss.setText("+"+country.get(position).phone);

        names.setText(country.get(position).name);




        return view;
    }
}
