/*
 * Builds the default comparison screen inside a host Activity. It sets the activity_comparison
 * layout and wires the three buttons to one click listener. It then fills the layout container
 * with one row per feature from MeInappUtility's comparison list, descending two levels into
 * children. Each row shows the feature name, a free-tier cell derived from the feature's type,
 * trial and count, and always a blue check in the pro column. The buy button opens a deep link or
 * the in-app flow for the Intent's cubeID, depending on MeConstants flags.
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

class ComparisonTheme1 implements ComparisonThemesInterface
{

	Intent intent;
	Context context;
	TextView noThanks,buyNow,back;
	String cubeID;
	Activity activity;

	/**
	 * context must be an Activity, because it is cast here. Any other Context throws
	 * ClassCastException at construction.
	 */
	public ComparisonTheme1(Intent intent,Context context)
	{
		this.intent=intent;
		this.context=context;
		this.activity=(Activity) this.context;
	}
	
	@Override
	public void loadComparisonThemes() 
	{

		// The content view is set first because every findViewById below searches this layout.
		activity.setContentView(R.layout.activity_comparison);
		

		noThanks=(TextView)activity.findViewById(R.id.noThanks);
		buyNow=(TextView)activity.findViewById(R.id.buyNow);
		back=(TextView)activity.findViewById(R.id.back);

		// All three buttons share one listener, which branches on the view ID.
		noThanks.setOnClickListener(listener);
		buyNow.setOnClickListener(listener);
		back.setOnClickListener(listener);
		// Kept for the buy button. It is null if the Intent lacks a cubeID extra.
		cubeID=intent.getStringExtra("cubeID");

		LinearLayout layout=(LinearLayout) activity.findViewById(R.id.layout);
		LayoutInflater inflator=activity.getLayoutInflater();

		// Rows are added in list order, each parent followed directly by its children and
		// grandchildren.
		List<Feature> parent= MeInappUtility.getInstance().getComparisonList(context);

		for(int i=0;i<parent.size();i++) {
			// Inflated with attachToRoot false so the container's layout params apply, and the row
			// is attached by the explicit addView below.
			View child=inflator.inflate(R.layout.comparison_layout, layout,false);
			TextView name=(TextView)child.findViewById(R.id.name);
			TextView free=(TextView)child.findViewById(R.id.free);
			ImageView freeImg=(ImageView)child.findViewById(R.id.freeImg);
			ImageView proImg=(ImageView)child.findViewById(R.id.proImg);

			name.setTextColor(context.getResources().getColor(R.color.megopro_comparison_blue));
			name.setTypeface(null, Typeface.BOLD);

			name.setText(parent.get(i).getName());

			// Free-cell rules are checked in order. Paid hides the free text. Trial "0" with type
			// free gives a grey check. Trial "0" with a count other than "0" also gives a grey
			// check. Trial "0" otherwise shows red expired text. For example, type "x", trial "0"
			// and count "0" shows expired, while trial "7" gives a grey check with 7 formatted
			// into the text. Type is matched ignoring case, but trial and count must match "0"
			// exactly, and none may be null.
			if(parent.get(i).getType().equalsIgnoreCase("paid")) {
				free.setVisibility(View.INVISIBLE);
			}
			else if(parent.get(i).getTrial().equals("0")&& parent.get(i).getType().equalsIgnoreCase("free")) {
				freeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));
			}
			else if(parent.get(i).getTrial().equals("0") && !parent.get(i).getCount().equals("0")) {
				freeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));
			}
			else if(parent.get(i).getTrial().equals("0")) {
				free.setTextColor(Color.RED);
				free.setText(context.getResources().getString(R.string.megopro_expired));
			}
			else{
				freeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));
				free.setTextColor(context.getResources().getColor(R.color.megopro_comparison_blue));
				free.setText(String.format( context.getResources().getString(R.string.megopro_comparison_freeTxt), parent.get(i).getTrial()));
			}
			// The pro column gets the blue check whatever branch ran.
			proImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkblue));
			layout.addView(child);
			// A null child list is treated like an empty one, and the nested loop is skipped.
			if(parent.get(i).getChild()==null || parent.get(i).getChild().size()==0){
				continue;
			}
			// sub menu
			for(int j=0;j<parent.get(i).getChild().size();j++) {
				View child1=inflator.inflate(R.layout.comparison_layout, layout,false);
				TextView name1=(TextView)child1.findViewById(R.id.name);
				TextView free1=(TextView)child1.findViewById(R.id.free);
				ImageView freeImg1=(ImageView)child1.findViewById(R.id.freeImg);
				ImageView proImg1=(ImageView)child1.findViewById(R.id.proImg);

				// Second-level rows differ from parents only in heading color and a non-bold name;
				// the free-cell rules are identical.
				name1.setTextColor(context.getResources().getColor(R.color.megopro_comparison_heading));

				name1.setText(parent.get(i).getChild().get(j).getName());
				
				if(parent.get(i).getChild().get(j).getType().equalsIgnoreCase("paid")) {
					free1.setVisibility(View.INVISIBLE);
				}
				else if(parent.get(i).getChild().get(j).getTrial().equals("0") && parent.get(i).getChild().get(j).getType().equalsIgnoreCase("free")) {
					freeImg1.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));
				}
				else if(parent.get(i).getChild().get(j).getTrial().equals("0") && !parent.get(i).getChild().get(j).getCount().equals("0")) {
					freeImg1.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));
				}
				else if(parent.get(i).getChild().get(j).getTrial().equals("0")) {
					free1.setTextColor(Color.RED);
					free1.setText(context.getResources().getString(R.string.megopro_expired));
				}
				else{
					freeImg1.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));
					free1.setTextColor(context.getResources().getColor(R.color.megopro_comparison_blue));
					free1.setText(String.format( context.getResources().getString(R.string.megopro_comparison_freeTxt), parent.get(i).getChild().get(j).getTrial()));
				}
				proImg1.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkblue));
				layout.addView(child1);
				if(parent.get(i).getChild().get(j).getChild()==null || parent.get(i).getChild().get(j).getChild().size()==0){
					continue;
				}
				// sub sub menu
				for(int k=0;k<parent.get(i).getChild().get(j).getChild().size();k++) {
					View child2=inflator.inflate(R.layout.comparison_layout, layout,false);
					TextView name2=(TextView)child2.findViewById(R.id.name);
					TextView free2=(TextView)child2.findViewById(R.id.free);
					ImageView freeImg2=(ImageView)child2.findViewById(R.id.freeImg);
					ImageView proImg2=(ImageView)child2.findViewById(R.id.proImg);

					name2.setTextColor(context.getResources().getColor(R.color.megopro_comparison_subheading));
					// setPadding takes raw pixels, so the 35-pixel indent looks narrower on denser
					// screens.
					name2.setPadding(35, 0, 0, 0);
					name2.setText(parent.get(i).getChild().get(j).getChild().get(k).getName());
					
					if(parent.get(i).getChild().get(j).getChild().get(k).getType().equalsIgnoreCase("paid")) {
						free2.setVisibility(View.INVISIBLE);
					}
					else if(parent.get(i).getChild().get(j).getChild().get(k).getTrial().equals("0")&& parent.get(i).getChild().get(j).getChild().get(k).getType().equalsIgnoreCase("free")) {
						freeImg2.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));
					}
					else if(parent.get(i).getChild().get(j).getChild().get(k).getTrial().equals("0")&& !parent.get(i).getChild().get(j).getChild().get(k).getCount().equals("0")) {
						freeImg2.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));
					}
					else if(parent.get(i).getChild().get(j).getChild().get(k).getTrial().equals("0")) {
						free2.setTextColor(Color.RED);
						free2.setText(context.getResources().getString(R.string.megopro_expired));
					}
					else{
						freeImg2.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));
						// Unlike the upper levels, the trial text here uses the
						// megopro_inapp_header color.
						free2.setTextColor(context.getResources().getColor(R.color.megopro_inapp_header));
						free2.setText(String.format( context.getResources().getString(R.string.megopro_comparison_freeTxt), parent.get(i).getChild().get(j).getChild().get(k).getTrial()));
					}
					proImg2.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkblue));
					layout.addView(child2);
				}
			}
		}

	}
	// find the click listenet of view

	private android.view.View.OnClickListener listener=new android.view.View.OnClickListener() {

		// The listener field is initialized at construction, before loadComparisonThemes attaches
		// it, so the buttons never receive a null listener.
		@Override
		public void onClick(View v) {
			// noThanks and back both just finish the host activity.
			if(v.getId()==R.id.noThanks) {
				activity.finish();
			}
			else if(v.getId()==R.id.buyNow) {
				// IS_MEPRO takes priority and opens the deep link. Otherwise, the in-app flow
				// starts only if IS_ALL, IS_MEPRO_MECOIN or IS_MEPRO_MESHOP is set; with none of
				// them set, the tap does nothing.
				if(MeConstants.IS_MEPRO){
					MeUtility.getInstance().openDeepLink(context, cubeID);
				}
				else {
					if(MeConstants.IS_ALL || MeConstants.IS_MEPRO_MECOIN || MeConstants.IS_MEPRO_MESHOP) {
						MeUtility.getInstance().startInapp(context,cubeID);
					}
				}
			}
			else if(v.getId() == R.id.back){
				activity.finish();
			}
		}
	};

	}
