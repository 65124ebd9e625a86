/*
 * Spinner adapter listing CountryItem entries as name and phone code. Its count and items come
 * from countryList rather than ArrayAdapter's own storage. getItem returns the country name, so a
 * caller reading the selection gets a name string.
 */
package com.syrofen.megopublish.otp;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syrofen.megopublish.R;

import java.util.ArrayList;

public class CountryAdapter extends ArrayAdapter<String> {

    Context context;
    ArrayList<CountryItem> countryList;


    public CountryAdapter(@NonNull Context context, ArrayList<CountryItem> countryList) {
        // No items are handed to the superclass; the layout and text view ids still serve
        // ArrayAdapter's default drop-down view, which shows getItem, the name.
        super(context, R.layout.otp_item_row_list_spinner_view, R.id.country_name);
        this.countryList = countryList;
        this.context = context;
    }


    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
    {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on each call; convertView is not reused.
        View  view = layoutInflater.inflate(R.layout.otp_item_row_list_spinner_view, parent, false);

        TextView countryName = (TextView) view.findViewById(R.id.country_name);
        countryName.setText(countryList.get(position).name);
        TextView code=(TextView)view.findViewById(R.id.country_code);

        code.setText(countryList.get(position).phone);

return view;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    @Override
    public int getCount() {
        return  countryList.size();
    }

    @Override
    public String getItem(int position) {
        return countryList.get(position).name;
    }
}
