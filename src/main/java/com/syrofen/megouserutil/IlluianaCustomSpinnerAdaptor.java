/*
 * Spinner adapter over CountryInfo entries, built like CustomSpinnerAdaptor but with its own
 * collapsed layout. The base ArrayAdapter receives no items, and getCount reports the size of the
 * supplied list. Drop-down rows show the name and zipcode in a color chosen by isCustom. The
 * collapsed view shows only the name and reuses recycled views through a holder.
 */
package com.syrofen.megouserutil;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syrofen.beans.CountryInfo;
import com.syrofen.megouser.R;

import java.util.List;

public class IlluianaCustomSpinnerAdaptor extends ArrayAdapter{

    private final Context context;
    private final List<CountryInfo> itemList;
    private final boolean isCustom;
    
    public IlluianaCustomSpinnerAdaptor(Context context, int textViewResourceId,
            List<CountryInfo> objects ,boolean isCustom) {
        // The items stay in itemList, held by reference, and getCount reports its size.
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
	public View getDropDownView(int position, View convertView,
            ViewGroup parent) {
        // Builds a fresh row on every call without using convertView.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.megouser_country_spinner_row,
                parent, false);
        TextView label = (TextView) row.findViewById(R.id.tv);
        TextView code = (TextView) row.findViewById(R.id.code_text);
        label.setText(itemList.get(position).name);
        code.setText(itemList.get(position).zipcode);
		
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
        // Inflates the Illuiana layout once and stores its text view in the tag, so recycled views
        // skip findViewById.
        if (convertView == null) {
        	holder=new ViewHolder(); 
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.mego_user_spinner_text_illuiana,
                    parent, false);
            holder.textView = (TextView) convertView.findViewById(R.id.ptv);
            convertView.setTag(holder);
        }
        else { holder=(ViewHolder)convertView.getTag(); }

		holder.textView.setText(itemList.get(position).name);
		
		// The collapsed text color comes from a hex literal rather than a color resource.
		if(isCustom)
			holder.textView.setTextColor(Color.parseColor("#443b21"));
		else
			holder.textView.setTextColor(Color.parseColor("#443b21"));
		
        return convertView;
    }
    
    private class ViewHolder{
    	private TextView textView;
    }
    
}
