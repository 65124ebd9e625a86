/*
 * Builds the same free-versus-pro comparison screen as the other theme, but groups each top-level
 * feature and its descendants into its own card. loadComparisonThemes sets the content layout,
 * binds the three buttons to a shared listener, and reads the cubeID extra. For each top-level
 * feature it inflates a card from comparison_layout_leo_parent, fills it with comparison_layout
 * rows for up to three levels, and only then adds the card to the outer LinearLayout. The grey and
 * blue check drawables take the place of the tick icons, and the button handling is identical.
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

class ComparisonTheme3 implements ComparisonThemesInterface{

	Intent intent;
	Context context;
	Activity activity;
	TextView noThanks,buyNow,back;
	
	String cubeID;
	/**
	 * The context is cast to Activity here, so passing a non-Activity Context fails at
	 * construction.
	 */
	public ComparisonTheme3(Intent intent, Context context) {
		this.intent=intent;
		this.context=context;
		activity=(Activity)this.context;
	}

	@Override
	public void loadComparisonThemes() {
		
		// Setting the content view first is required so the findViewById calls resolve against
		// this layout.
		activity.setContentView(R.layout.activity_comparison_leo);
		noThanks=(TextView)activity.findViewById(R.id.noThanks);
		buyNow=(TextView)activity.findViewById(R.id.buyNow);
		back=(TextView)activity.findViewById(R.id.back);
		
		noThanks.setOnClickListener(listener);
		buyNow.setOnClickListener(listener);
		back.setOnClickListener(listener);
		
		// May be null when the Intent lacks the extra; it is forwarded as-is on buyNow.
		cubeID=intent.getStringExtra("cubeID");

		LinearLayout layout=(LinearLayout)activity.findViewById(R.id.layout);

		LayoutInflater inflater = activity.getLayoutInflater();
		
		List<Feature> comparisonlist= MeInappUtility.getInstance().getComparisonList(context);

		for (int i = 0; i < comparisonlist.size(); i++) {

			// Inflated with no parent, so the root layout params from the XML are not applied; the
			// card is attached to the outer layout only after all its rows are added.
			View childlayout = inflater.inflate(R.layout.comparison_layout_leo_parent, null);
			// Every row for this feature, at all three levels, goes into this card rather than the
			// outer layout.
			LinearLayout layout1=(LinearLayout)childlayout.findViewById(R.id.card);
			
			// Inflated against the outer layout for its layout params, even though it is finally
			// added to the card.
			View childlayout1 = inflater.inflate(R.layout.comparison_layout, layout,false);

			final TextView childName=(TextView)childlayout1.findViewById(R.id.name);
			final TextView childFreetxt=(TextView)childlayout1.findViewById(R.id.free);
			final ImageView childFreeicon=(ImageView)childlayout1.findViewById(R.id.freeImg);
			final ImageView childProicon=(ImageView)childlayout1.findViewById(R.id.proImg);

			childName.setTextColor(context.getResources().getColor(R.color.megopro_comparison_blue));
			childName.setTypeface(null, Typeface.BOLD);

			childName.setText(comparisonlist.get(i).getName());
			
			// Same ordered rule as the other theme. Example: type "free" with trial "0" shows the
			// grey check; a non-free type with trial "0" and count "0" shows red expired text;
			// trial "5" shows the check plus text formatted with "5".
			if (comparisonlist.get(i).getType().equalsIgnoreCase("paid")) {
				childFreetxt.setVisibility(View.INVISIBLE);
			}else if (comparisonlist.get(i).getTrial().equals("0")&&comparisonlist.get(i).getType().equalsIgnoreCase("free")) {
				childFreeicon.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));
			}else if (comparisonlist.get(i).getTrial().equals("0")&&(!comparisonlist.get(i).getCount().equals("0"))) {
				childFreeicon.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));
			}else if (comparisonlist.get(i).getTrial().equals("0")) {
				childFreetxt.setTextColor(Color.RED);
				childFreetxt.setText(context.getResources().getString(R.string.megopro_expired));
			}else{
				childFreeicon.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));
				childFreetxt.setTextColor(context.getResources().getColor(R.color.megopro_comparison_blue));
				childFreetxt.setText(String.format(context.getResources().getString(R.string.megopro_comparison_freeTxt),comparisonlist.get(i).getTrial()));
			}
			
			
						

			// The pro column shows the blue check on every row.
			childProicon.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkblue));
			
			layout1.addView(childlayout1);
			
			// Level 2
			if (comparisonlist.get(i).getChild()!=null&&comparisonlist.get(i).getChild().size()!=0) {
				for (int j = 0; j < comparisonlist.get(i).getChild().size(); j++) {
					final View childlayout2 = inflater.inflate(R.layout.comparison_layout, layout,false);
						
					final TextView childName1=(TextView)childlayout2.findViewById(R.id.name);
					final TextView childFreetxt1=(TextView)childlayout2.findViewById(R.id.free);
					final ImageView childFreeicon1=(ImageView)childlayout2.findViewById(R.id.freeImg);
					final ImageView childProicon1=(ImageView)childlayout2.findViewById(R.id.proImg);

					childName1.setTextColor(context.getResources().getColor(R.color.megopro_comparison_heading));
					
					childName1.setText(comparisonlist.get(i).getChild().get(j).getName());
					
					if (comparisonlist.get(i).getChild().get(j).getType().equalsIgnoreCase("paid")) {
						childFreetxt1.setVisibility(View.INVISIBLE);
					}else if (comparisonlist.get(i).getChild().get(j).getTrial().equals("0")&&comparisonlist.get(i).getChild().get(j).getType().equalsIgnoreCase("free")) {
						childFreeicon1.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));
					}else if (comparisonlist.get(i).getChild().get(j).getTrial().equals("0")&&(!comparisonlist.get(i).getChild().get(j).getCount().equals("0"))) {
						childFreeicon1.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));
					}else if (comparisonlist.get(i).getChild().get(j).getTrial().equals("0")) {
						childFreetxt1.setTextColor(Color.RED);
						childFreetxt1.setText(context.getResources().getString(R.string.megopro_expired));
					}else{
						childFreeicon1.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));
						childFreetxt1.setTextColor(context.getResources().getColor(R.color.megopro_comparison_blue));
						childFreetxt1.setText(String.format(context.getResources().getString(R.string.megopro_comparison_freeTxt),comparisonlist.get(i).getChild().get(j).getTrial()));
					}
					
					
								

					childProicon1.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkblue));
					
					layout1.addView(childlayout2);
					
					// Level 3
					if (comparisonlist.get(i).getChild().get(j).getChild()!=null&&comparisonlist.get(i).getChild().get(j).getChild().size()!=0) {
						for (int k = 0; k < comparisonlist.get(i).getChild().get(j).getChild().size(); k++) {
							final View childlayout3 = inflater.inflate(R.layout.comparison_layout, layout,false);
							
							final TextView childName2=(TextView)childlayout3.findViewById(R.id.name);
							final TextView childFreetxt2=(TextView)childlayout3.findViewById(R.id.free);
							final ImageView childFreeicon2=(ImageView)childlayout3.findViewById(R.id.freeImg);
							final ImageView childProicon2=(ImageView)childlayout3.findViewById(R.id.proImg);

							childName2.setTextColor(context.getResources().getColor(R.color.megopro_comparison_subheading));
							
							// Indents third-level names by 35 raw pixels, overriding the layout's
							// own padding.
							childName2.setPadding(35, 0, 0, 0);
							
							childName2.setText(comparisonlist.get(i).getChild().get(j).getChild().get(k).getName());
							
							if (comparisonlist.get(i).getChild().get(j).getChild().get(k).getType().equalsIgnoreCase("paid")) {
								childFreetxt2.setVisibility(View.INVISIBLE);
							}else if (comparisonlist.get(i).getChild().get(j).getChild().get(k).getTrial().equals("0")&&comparisonlist.get(i).getChild().get(j).getChild().get(k).getType().equalsIgnoreCase("free")) {
								childFreeicon2.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));
							}else if (comparisonlist.get(i).getChild().get(j).getChild().get(k).getTrial().equals("0")&&(!comparisonlist.get(i).getChild().get(j).getChild().get(k).getCount().equals("0"))) {
								childFreeicon2.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));
							}else if (comparisonlist.get(i).getChild().get(j).getChild().get(k).getTrial().equals("0")) {
								childFreetxt2.setTextColor(Color.RED);
								childFreetxt2.setText(context.getResources().getString(R.string.megopro_expired));
							}else{
								childFreeicon2.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));
								// Third-level trial text uses the in-app header colour, unlike the
								// blue used at the upper levels.
								childFreetxt2.setTextColor(context.getResources().getColor(R.color.megopro_inapp_header));
								childFreetxt2.setText(String.format(context.getResources().getString(R.string.megopro_comparison_freeTxt),comparisonlist.get(i).getChild().get(j).getChild().get(k).getTrial()));
							}
							
										

							childProicon2.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkblue));
							
							layout1.addView(childlayout3);
							
						}
					}

					
				}
				
			}
			// Adding the card after it is filled keeps one card per top-level feature, in list
			// order.
			layout.addView(childlayout);

		}

	
	}
	
	/**
	 * The listener dispatches on view id; it relies on activity from the constructor and on cubeID
	 * from loadComparisonThemes.
	 */
	private View.OnClickListener listener=new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			// noThanks and back behave the same and finish the Activity.
			if (view.getId()==R.id.noThanks) {
				activity.finish();
			}

			else if (view.getId()==R.id.buyNow) {

				// The deep link is used when IS_MEPRO is set. Otherwise the in-app purchase starts
				// only under IS_ALL, IS_MEPRO_MECOIN or IS_MEPRO_MESHOP, and if none is set the
				// tap is ignored.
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
