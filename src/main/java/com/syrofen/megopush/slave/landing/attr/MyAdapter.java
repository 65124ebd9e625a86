/*
 * Turns a list of MessageCenter entries into rows for an Android list view. getView reuses
 * recycled rows through a ViewHolder stored in the row's tag, then fills in the text, an age
 * label, the new-marker visibility and an icon loaded through ImageLoader. setData swaps the
 * backing list, and the count, item and id methods all index that same list.
 */
package com.syrofen.megopush.slave.landing.attr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrofen.megopush.R;
import com.syrofen.megopush.slave.utility.ImageLoader;
import com.syrofen.megopush.slave.landing.MessageCenter;

import java.util.ArrayList;

public class MyAdapter extends BaseAdapter {
	ArrayList<MessageCenter> dataobj =new ArrayList<MessageCenter>();
	Context con;
	ImageLoader imageLoader;
	
	public MyAdapter(Context context,ArrayList<MessageCenter> object)
	{
		// The constructor copies the entries into the adapter's own list, while setData later
		// stores the passed list by reference.
		dataobj.addAll(object);
		con=context;
		imageLoader = new ImageLoader(con);
	}
	public void setData(ArrayList<MessageCenter> arrayList) {
		dataobj = arrayList;
		// Makes the list view ask for getCount and getView again against the new list.
		this.notifyDataSetChanged();
	}
	class ViewHolder {
		public TextView header,subheader,dateTime;
		public ImageView icon,icon_new;
		public RelativeLayout icon_listitem;

	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final ViewHolder holder;
		if (convertView == null) {
	       LayoutInflater inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.listviewitem, null);
			holder.header = (TextView) convertView.findViewById(R.id.icon_text);
			holder.subheader = (TextView) convertView.findViewById(R.id.icon_text1);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon_image);
			holder.icon_new = (ImageView) convertView.findViewById(R.id.icon_new);
			holder.dateTime = (TextView) convertView.findViewById(R.id.icon_time);
			holder.icon_listitem = (RelativeLayout) convertView.findViewById(R.id.icon_listitem);
			
			// Keeping the holder in the tag lets recycled rows skip the findViewById lookups in
			// the else branch.
			convertView.setTag(holder);
	    	}
		else
		{
			holder = (ViewHolder) convertView.getTag();
	    	}
		MessageCenter data=dataobj.get(position);
		holder.header.setText(data.header);
		holder.subheader.setText(data.subHeader);
		
		// Split the time since the push was sent (milliseconds) into its components for the time label
		long  elapsed = System.currentTimeMillis() - data.dateTime;
		// Example: 90,000,000 ms elapsed gives 1500 minutes, so 0 after %60. It gives 25 hours, so
		// 1 after %24, and it gives 1 day, so the label reads "1 days ago".
		int   minute  = (int) ((elapsed / (1000 * 60) % 60));
		int   hour    = (int) ((elapsed / (1000 * 60 * 60)) % 24);
		int   day     = (int) (elapsed / (1000 * 60 * 60 * 24));
		
		// The largest nonzero unit wins. Under a minute, or a future timestamp (negative elapsed
		// truncates toward zero), leaves the label empty.
		if(day>0){
			holder.dateTime.setText(day+" days ago");
		}else if(day<=0 && hour>0){
			holder.dateTime.setText(hour+" hours ago");
		}else if(day<=0 && hour<=0 && minute>0){
			holder.dateTime.setText(minute+" min ago");
		}else{
			holder.dateTime.setText("");
		}
		
		// Only a readStatus of 1 shows the marker. INVISIBLE keeps its space in the layout, so
		// rows stay aligned.
		if(data.readStatus==1){
			holder.icon_new.setVisibility(View.VISIBLE);
		}else{
			holder.icon_new.setVisibility(View.INVISIBLE);
		}
		imageLoader.DisplayImage(data.icon_url, con, holder.icon, "MEDIUM", R.drawable.app_icon);
		return convertView;
	}
	@Override
	public int getCount() {
		return dataobj.size();
	}
	@Override
	public Object getItem(int position) {
		return dataobj.get(position);	
	}
	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift whenever setData replaces the list.
		return position;
	}

}
