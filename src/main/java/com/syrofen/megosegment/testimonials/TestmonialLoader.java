/*
 * Builds and fills testimonial rows for a segment screen. getViewItem inflates an empty row, sizes
 * it to a banner height and appends it to a container; update_SegmentView later fills an existing
 * row with a Content's text and image. Both paths share updateView, whose flag decides whether
 * content is read. getData tags a list of contents with the testimonial view type.
 */
package com.syrofen.megosegment.testimonials;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrofen.megosegment.R;
import com.syrofen.megosegment.homepage.SegmentUtility;
import com.syrofen.megosegment.megohelper.Handler.RoundedImageView;
import com.syrofen.megosegment.testimonials.incoming.Content;

import java.util.ArrayList;

/**
 * 
 * this class manages the view of testimonial
 *
 */
public class TestmonialLoader {
	
	
	Context context;
	public RoundedImageView imageView;
	
	public TestmonialLoader(Context con){
		this.context=con;
		// Overwrites the shared static SegmentUtility.height each time a loader is built.
		SegmentUtility.height = SegmentUtility.deviceheight(context);
		
	}
	
	public void getViewItem(Context con, ViewGroup contentlayout){
		
		View view=LayoutInflater.from(con).inflate(R.layout.testimonial_rowitem, null);
		updateView(con, view,null,false);
		contentlayout.addView(view);
	}
	
	public void update_SegmentView(Context con, Content content, View view){
		
		updateView(con, view, content,true);
	}
	
	private void updateView(Context con,View view,Content content,boolean data){
		TextView tittletxt,descriptiontxt;
		TextView sectionHeadertxt=(TextView) view.findViewById(R.id.sectionnametxt);
		RelativeLayout linear=(RelativeLayout) view.findViewById(R.id.testimonial_linear);
		tittletxt=(TextView) view.findViewById(R.id.tittletxt);
		descriptiontxt=(TextView) view.findViewById(R.id.descriptiontxt);
		
		// FrameLayout.LayoutParams is used, so the parent of testimonial_linear in the row layout
		// must be a FrameLayout.
		linear.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, SegmentUtility.getBannerHeight(con,4)));
		
		// With data false only the sizing is applied, so content may be null on this path.
		if(!data)
			return;
		sectionHeadertxt.setText(content.tittle);
		tittletxt.setText(content.subtittle);
		descriptiontxt.setText(content.description);
	     // The image request gets the application Context, not the one passed in.
	     SegmentUtility.makeImageRequest(null, (RoundedImageView) view.findViewById(R.id.roundimage), content.imageurl, con.getApplicationContext());
	     
	}
	
	public ArrayList<Content> getData(ArrayList<Content> saveList){
		
		// 11 is the view type of the testimonial segment
		for(Content content:saveList){
			// Changes the given list in place and returns the same list.
			content.viewtype = 11;
		}
		return saveList;
	}
	
}
