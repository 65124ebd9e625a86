/*
 * Lists the entries of a TestmonialMain in an Android list, one row per element of
 * testimonial.content. Each row shows the entry's title, subtitle and description.
 */
package com.syrofen.megosegment.testimonials;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrofen.megosegment.R;
import com.syrofen.megosegment.homepage.RoundedImageView;
import com.syrofen.megosegment.testimonials.incoming.TestmonialMain;

public class CustomTestmonialAdapter  extends BaseAdapter{

	public  RoundedImageView imageView ;
	TestmonialMain testmonialMain;
	Context context;
	LayoutInflater layoutInflater ; 

	public  CustomTestmonialAdapter (Context context,TestmonialMain testmonialMain){
		this.context = context;
		this.testmonialMain = testmonialMain;
		layoutInflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return testmonialMain.testimonial.content.size();
	}

	@Override
	public Object getItem(int position) {
		// Every position returns a null item and id 0, so callers cannot look up rows by item or
		// id.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call inflates a new row; inflating with a null parent
		// drops the root layout params set in the XML.
		View view=layoutInflater.inflate(R.layout.testimonial_rowitem, null);
		((TextView)view.findViewById(R.id.sectionnametxt)).setText(testmonialMain.testimonial.content.get(position).tittle);
		((TextView)view.findViewById(R.id.tittletxt)).setText(testmonialMain.testimonial.content.get(position).subtittle);
		((TextView)view.findViewById(R.id.descriptiontxt)).setText(testmonialMain.testimonial.content.get(position).description);
		
		return view;
	}

}
