/*
 * Builds a free-versus-pro feature comparison screen inside the host Activity and handles its
 * three buttons. loadComparisonThemes replaces the Activity's content view and binds noThanks,
 * buyNow and back to one shared listener. It reads the cubeID extra, then walks the feature list
 * from MeInappUtility up to three levels deep. It inflates one comparison_layout row per feature
 * and appends every row, at every level, directly into the same LinearLayout in depth-first order.
 * The listener reads cubeID at click time, so loadComparisonThemes must run before any click.
 */
package com.syrofen.merchandising.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.merchandising.R;
import com.syrofen.merchandising.utility.MeConstants;
import com.syrofen.merchandising.utility.MeUtility;

import java.util.List;

/**
 * Carries the launching Intent and the Context across from construction to loadComparisonThemes
 * and the click listener.
 */
class ComparisonTheme2 implements ComparisonThemesInterface{

	Intent intent;
	Context context;
	Activity activity;
	TextView noThanks,buyNow,back;

	String cubeID;
	/**
	 * The context must be an Activity, because the cast on the last line throws ClassCastException
	 * otherwise.
	 */
	public ComparisonTheme2(Intent intent, Context context) {
		this.intent=intent;
		this.context=context;
		activity=(Activity)this.context;
		
	}

	@Override
	public void loadComparisonThemes() {
		
		// This must come first, because the findViewById lookups that follow search only the
		// layout set here.
		activity.setContentView(R.layout.activity_comparison_iluiana);
		noThanks=(TextView)activity.findViewById(R.id.noThanks);
		buyNow=(TextView)activity.findViewById(R.id.buyNow);
		back=(TextView)activity.findViewById(R.id.back);
		
		noThanks.setOnClickListener(listener);
		buyNow.setOnClickListener(listener);
		back.setOnClickListener(listener);
		
		// Stored for the buyNow handler; if the extra is absent this is null and is passed on
		// unchanged.
		cubeID=intent.getStringExtra("cubeID");

		LinearLayout layout=(LinearLayout)activity.findViewById(R.id.layout);

		LayoutInflater inflater = activity.getLayoutInflater();
		
		List<Feature> comparisonlist= MeInappUtility.getInstance().getComparisonList(context);

		// A top-level row is added before its children, and each child before its own children.
		// Feature A with children B and C, where B has child D, gives rows A, B, D, C.
		for (int i = 0; i < comparisonlist.size(); i++) {
			
			// Passing the parent with false applies the LinearLayout's layout params from the XML
			// root without attaching; the row is attached by the addView below.
			View childlayout = inflater.inflate(R.layout.comparison_layout, layout,false);

			final TextView childName=(TextView)childlayout.findViewById(R.id.name);
			final TextView childFreetxt=(TextView)childlayout.findViewById(R.id.free);
			final ImageView childFreeicon=(ImageView)childlayout.findViewById(R.id.freeImg);
			final ImageView childProicon=(ImageView)childlayout.findViewById(R.id.proImg);

			childName.setTextColor(context.getResources().getColor(R.color.megopro_comparison_yellow));
			childName.setTypeface(null, Typeface.BOLD);

			childName.setText(comparisonlist.get(i).getName());
			
			// Free-column rule, checked in order. "paid" hides the free text. Trial "0" with type
			// "free" shows only the tick. Trial "0" with a count other than "0" also shows only
			// the tick. Any other trial "0" shows red expired text. A non-zero trial shows the
			// tick plus the trial value formatted into the free-text string. Example: type
			// "basic", trial "7" falls to the last branch and formats "7".
			if (comparisonlist.get(i).getType().equalsIgnoreCase("paid")) {
				childFreetxt.setVisibility(View.INVISIBLE);
			}else if (comparisonlist.get(i).getTrial().equals("0")&&comparisonlist.get(i).getType().equalsIgnoreCase("free")) {
				childFreeicon.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_tickiluiana_one));
			}else if (comparisonlist.get(i).getTrial().equals("0")&&(!comparisonlist.get(i).getCount().equals("0"))) {
				childFreeicon.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_tickiluiana_one));
			}else if (comparisonlist.get(i).getTrial().equals("0")) {
				childFreetxt.setTextColor(Color.RED);
				childFreetxt.setText(context.getResources().getString(R.string.megopro_expired));
			}else{
				childFreeicon.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_tickiluiana_one));
				childFreetxt.setTextColor(context.getResources().getColor(R.color.megopro_comparison_yellow));
				childFreetxt.setText(String.format(context.getResources().getString(R.string.megopro_comparison_freeTxt),comparisonlist.get(i).getTrial()));
			}
			
			
						

			// The pro column gets the tick on every row, whatever the free-column outcome.
			childProicon.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_tickiluiana_two));
			
			layout.addView(childlayout);
			
			// Level 2
			if (comparisonlist.get(i).getChild()!=null&&comparisonlist.get(i).getChild().size()!=0) {
				for (int j = 0; j < comparisonlist.get(i).getChild().size(); j++) {
					final View childlayout1 = inflater.inflate(R.layout.comparison_layout, layout,false);
						
					final TextView childName1=(TextView)childlayout1.findViewById(R.id.name);
					final TextView childFreetxt1=(TextView)childlayout1.findViewById(R.id.free);
					final ImageView childFreeicon1=(ImageView)childlayout1.findViewById(R.id.freeImg);
					final ImageView childProicon1=(ImageView)childlayout1.findViewById(R.id.proImg);

					childName1.setTextColor(context.getResources().getColor(R.color.megopro_comparison_heading));
					
					childName1.setText(comparisonlist.get(i).getChild().get(j).getName());
					
					if (comparisonlist.get(i).getChild().get(j).getType().equalsIgnoreCase("paid")) {
						childFreetxt1.setVisibility(View.INVISIBLE);
					}else if (comparisonlist.get(i).getChild().get(j).getTrial().equals("0")&&comparisonlist.get(i).getChild().get(j).getType().equalsIgnoreCase("free")) {
						childFreeicon1.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_tickiluiana_one));
					}else if (comparisonlist.get(i).getChild().get(j).getTrial().equals("0")&&(!comparisonlist.get(i).getChild().get(j).getCount().equals("0"))) {
						childFreeicon1.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_tickiluiana_one));
					}else if (comparisonlist.get(i).getChild().get(j).getTrial().equals("0")) {
						childFreetxt1.setTextColor(Color.RED);
						childFreetxt1.setText(context.getResources().getString(R.string.megopro_expired));
					}else{
						childFreeicon1.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_tickiluiana_one));
						childFreetxt1.setTextColor(context.getResources().getColor(R.color.megopro_comparison_yellow));
						childFreetxt1.setText(String.format(context.getResources().getString(R.string.megopro_comparison_freeTxt),comparisonlist.get(i).getChild().get(j).getTrial()));
					}
					
					
								

					childProicon1.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_tickiluiana_two));
					
					layout.addView(childlayout1);
					
					// Level 3
					if (comparisonlist.get(i).getChild().get(j).getChild()!=null&&comparisonlist.get(i).getChild().get(j).getChild().size()!=0) {
						for (int k = 0; k < comparisonlist.get(i).getChild().get(j).getChild().size(); k++) {
							final View childlayout2 = inflater.inflate(R.layout.comparison_layout, layout,false);
							
							final TextView childName2=(TextView)childlayout2.findViewById(R.id.name);
							final TextView childFreetxt2=(TextView)childlayout2.findViewById(R.id.free);
							final ImageView childFreeicon2=(ImageView)childlayout2.findViewById(R.id.freeImg);
							final ImageView childProicon2=(ImageView)childlayout2.findViewById(R.id.proImg);

							childName2.setTextColor(context.getResources().getColor(R.color.megopro_comparison_subheading));
							
							// setPadding takes pixels and replaces any padding the row layout
							// defined, indenting third-level names by 35 px on every screen
							// density.
							childName2.setPadding(35, 0, 0, 0);
							
							childName2.setText(comparisonlist.get(i).getChild().get(j).getChild().get(k).getName());
							
							if (comparisonlist.get(i).getChild().get(j).getChild().get(k).getType().equalsIgnoreCase("paid")) {
								childFreetxt2.setVisibility(View.INVISIBLE);
							}else if (comparisonlist.get(i).getChild().get(j).getChild().get(k).getTrial().equals("0")&&comparisonlist.get(i).getChild().get(j).getChild().get(k).getType().equalsIgnoreCase("free")) {
								childFreeicon2.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_tickiluiana_one));
							}else if (comparisonlist.get(i).getChild().get(j).getChild().get(k).getTrial().equals("0")&&(!comparisonlist.get(i).getChild().get(j).getChild().get(k).getCount().equals("0"))) {
								childFreeicon2.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_tickiluiana_one));
							}else if (comparisonlist.get(i).getChild().get(j).getChild().get(k).getTrial().equals("0")) {
								childFreetxt2.setTextColor(Color.RED);
								childFreetxt2.setText(context.getResources().getString(R.string.megopro_expired));
							}else{
								childFreeicon2.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_tickiluiana_one));
								// Only at this level does trial text use the in-app header colour
								// instead of the yellow used above.
								childFreetxt2.setTextColor(context.getResources().getColor(R.color.megopro_inapp_header));
								childFreetxt2.setText(String.format(context.getResources().getString(R.string.megopro_comparison_freeTxt),comparisonlist.get(i).getChild().get(j).getChild().get(k).getTrial()));
							}
							
										

							childProicon2.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_tickiluiana_two));
							
							layout.addView(childlayout2);
							
						}
					}

					
				}
				
			}

		}

	
	}
	
	/**
	 * A single listener serves all three buttons and tells them apart by view id.
	 */
	private View.OnClickListener listener=new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			// noThanks and back both just close the Activity.
			if (view.getId()==R.id.noThanks) {
				activity.finish();
			}

			else if (view.getId()==R.id.buyNow) {

				// IS_MEPRO is checked first and wins. Otherwise the in-app flow starts only if one
				// of the three other flags is set; with none set, buyNow does nothing.
				if(MeConstants.IS_MEPRO)
				{
					MeUtility.getInstance().openDeepLink(context,cubeID);
				}else{
					if (MeConstants.IS_ALL||MeConstants.IS_MEPRO_MECOIN||MeConstants.IS_MEPRO_MESHOP) {
						MeUtility.getInstance().startInapp(context,cubeID);
					}
				}
			}

			else if (view.getId()==R.id.back) {
				activity.finish();
			}
			
		}
	};

	

}
