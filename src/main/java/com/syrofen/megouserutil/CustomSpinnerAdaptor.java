/*
 * Adapts a list of CountryInfo entries for a country spinner. The base ArrayAdapter is given no
 * items, so getCount and getItem are served from the caller's list instead. The collapsed view
 * shows only the country name and reuses recycled views through a holder, while each drop-down row
 * shows the name and the zipcode. isCustom chooses between two color resources for the text in
 * both views.
 */
package com.syrofen.megouserutil;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syrofen.beans.CountryInfo;
import com.syrofen.megouser.R;

import java.util.List;

/**
 * Custom spinner adaptor(extends ArrayAdaptor)
 * 
 *
 */
public final class CustomSpinnerAdaptor extends ArrayAdapter{

    private final Context context;
    private final List<CountryInfo> itemList;
    private final boolean isCustom;
    
    public CustomSpinnerAdaptor(Context context, int textViewResourceId,
            List<CountryInfo> objects ,boolean isCustom) {
        // No objects are passed to the superclass; getCount and getItem read itemList, which is
        // held by reference, not copied.
        super(context, textViewResourceId);
        this.context = context;
        this.itemList = objects;
        this.isCustom=isCustom;
    }
   
    @Override
	public int getCount(){
       return itemList.size();
    }

    @Override
	public Object getItem(int position){
       return itemList.get(position);
    }
   
    /**
     * Inflates a new row on every call, ignoring convertView, then fills the name and zipcode for
     * that position.
     */
    @Override
	public View getDropDownView(int position, View convertView,
            ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.megouser_country_spinner_row,
                parent, false);
        TextView label = (TextView) row.findViewById(R.id.tv);
        TextView code = (TextView) row.findViewById(R.id.code_text);
        label.setText(itemList.get(position).name);
        code.setText(itemList.get(position).zipcode);
		
		// isCustom selects the custom text color resource; otherwise the default one is used, for
		// both labels.
		if(isCustom){	
			label.setTextColor(ContextCompat.getColor(context, R.color.megouser_custom_textcolor));
			code.setTextColor(ContextCompat.getColor(context, R.color.megouser_custom_textcolor));
		}
		else{
			label.setTextColor(ContextCompat.getColor(context, R.color.megouser_textcolor));
			code.setTextColor(ContextCompat.getColor(context, R.color.megouser_textcolor));	
		}
        return row;
    }
 
    @Override
	public View getView(int position, View convertView,
            ViewGroup parent) {
    	ViewHolder holder;
        // On first use, inflates the layout and caches its TextView in the view's tag; later calls
        // reuse the recycled view and its holder, which skips findViewById.
        if (convertView == null) {
        	holder=new ViewHolder(); 
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.megouser_country_spinnerparent,
                    parent, false);
            holder.textView = (TextView) convertView.findViewById(R.id.ptv);
            convertView.setTag(holder);
        }
        else { holder=(ViewHolder)convertView.getTag(); }

		holder.textView.setText(itemList.get(position).name);
		
		if(isCustom)
			holder.textView.setTextColor(ContextCompat.getColor(context, R.color.megouser_custom_textcolor));
		else
			holder.textView.setTextColor(ContextCompat.getColor(context, R.color.megouser_textcolor));
		
        return convertView;
    }
    
    private class ViewHolder{
    	private TextView textView;
    }
    
}
