/*
 * Shows a feature comparison screen in the host activity, using the activity_comparison_new
 * layout, and handles its dismiss and buy buttons. The constructor stores the intent and casts the
 * context to an Activity. loadComparisonThemes installs the layout, attaches a shared click
 * listener, stores the cubeID extra and fills a LinearLayout with rows built from MeInappUtility's
 * comparison list, down to grandchildren. The buy action uses the cubeID stored by the latest
 * load, so loadComparisonThemes must be called before the buttons do anything.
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

class ComparisonTheme5 implements ComparisonThemesInterface{

	Intent intent;
	Context context;
	Activity activity;
	TextView noThanks,buyNow,back;
	/**
	 * Set from the intent's cubeID extra when the themes load and passed as-is to the deep-link or
	 * in-app call; null before loading or when the intent lacks the extra.
	 */
	String cubeID;
	public ComparisonTheme5(Intent intent, Context context) {
		this.intent = intent;
		this.context = context;
		// The host context must be an Activity or this cast throws ClassCastException; the
		// reference is later used for setContentView, findViewById, the layout inflater and
		// finish().
		activity = (Activity)this.context;
	}

	@Override
	public void loadComparisonThemes() {

		// Installing the layout first is required because each following findViewById searches
		// this new content view; repeated calls rebuild the screen from scratch.
		activity.setContentView(R.layout.activity_comparison_new);

		noThanks = (TextView)activity.findViewById(R.id.noThanks);
		buyNow = (TextView)activity.findViewById(R.id.buyNow);
		back = (TextView)activity.findViewById(R.id.back);
		
		noThanks.setOnClickListener(listener);
		buyNow.setOnClickListener(listener);
		back.setOnClickListener(listener);
		
		cubeID = intent.getStringExtra("cubeID");

		// All rows land in this container in depth-first order: a top-level feature, then each
		// child followed by its own children, before the next top-level feature.
		LinearLayout comparisonLayout = (LinearLayout)activity.findViewById(R.id.layout);

		LayoutInflater inflater = ((Activity)context).getLayoutInflater();
		ImageView freeImg,proImg;
		TextView name,free;

		View childview;

		// Fetched on each load; with an empty list no rows are added but the buttons remain wired.
		List<Feature> comparisonFeatures = MeInappUtility.getInstance().getComparisonList(context);

		for(int i=0;i<comparisonFeatures.size();i++){

			// Passing the container without attaching lets the row inherit proper layout params;
			// the row is attached by addView only after its views are filled.
			childview = inflater.inflate(R.layout.comparison_layout,comparisonLayout, false);

			name = (TextView)childview.findViewById(R.id.name);
			free = (TextView)childview.findViewById(R.id.free);
			freeImg = (ImageView)childview.findViewById(R.id.freeImg);
			proImg = (ImageView)childview.findViewById(R.id.proImg);

			// Bold blue names mark top-level rows, while nested rows use the heading and
			// subheading colours.
			name.setTextColor(context.getResources().getColor(R.color.megopro_comparison_blue));
			name.setTypeface(null, Typeface.BOLD);

			name.setText(comparisonFeatures.get(i).getName());

			// Only the first matching branch runs. Type paid hides the free text. Trial "0" with
			// type free, or trial "0" with a count such as "2", shows a grey check. Trial "0" with
			// count "0" shows the expired text in red. A trial like "7" shows the grey check and
			// the free text formatted with "7".
			if(comparisonFeatures.get(i).getType().equalsIgnoreCase("paid"))
				free.setVisibility(View.INVISIBLE);
			else if(comparisonFeatures.get(i).getTrial().equals("0") && 
					comparisonFeatures.get(i).getType().equalsIgnoreCase("free"))
				freeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));

			else if(comparisonFeatures.get(i).getTrial().equals("0") 
					&& !comparisonFeatures.get(i).getCount().equals("0"))
				freeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));

			else if(comparisonFeatures.get(i).getTrial().equals("0")){
				free.setTextColor(Color.RED);
				free.setText(context.getResources().getString(R.string.megopro_expired));
			}
			else{
				freeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));
				free.setTextColor(context.getResources().getColor(R.color.megopro_comparison_blue));
				free.setText(String.format(context.getResources().getString(R.string.megopro_comparison_freeTxt), 
						comparisonFeatures.get(i).getTrial()));
			}

			// The pro column always shows the blue check, regardless of the free-column outcome.
			proImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkblue));
			comparisonLayout.addView(childview);

			// Both a null and an empty child list skip the nested loop, leaving just the parent
			// row.
			if(comparisonFeatures.get(i).getChild()!=null && comparisonFeatures.get(i).getChild().size()!=0){

				for(int j=0;j<comparisonFeatures.get(i).getChild().size();j++){

					// Second-level rows apply the same free-column rules, with the heading colour
					// and without bold text.
					childview = inflater.inflate(R.layout.comparison_layout,comparisonLayout, false);

					name = (TextView)childview.findViewById(R.id.name);
					free = (TextView)childview.findViewById(R.id.free);
					freeImg = (ImageView)childview.findViewById(R.id.freeImg);
					proImg = (ImageView)childview.findViewById(R.id.proImg);

					name.setTextColor(context.getResources().getColor(R.color.megopro_comparison_heading));

					name.setText(((Feature) comparisonFeatures.get(i).getChild().get(j)).getName());

					if(((Feature) comparisonFeatures.get(i).getChild().get(j)).getType().equalsIgnoreCase("paid"))
						free.setVisibility(View.INVISIBLE);
					else if(((Feature) comparisonFeatures.get(i).getChild().get(j)).getTrial().equals("0") && 
							((Feature) comparisonFeatures.get(i).getChild().get(j)).getType().equalsIgnoreCase("free"))
						freeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));

					else if(((Feature) comparisonFeatures.get(i).getChild().get(j)).getTrial().equals("0") 
							&& !((Feature) comparisonFeatures.get(i).getChild().get(j)).getCount().equals("0"))
						freeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));

					else if(((Feature) comparisonFeatures.get(i).getChild().get(j)).getTrial().equals("0")){
						free.setTextColor(Color.RED);
						free.setText(context.getResources().getString(R.string.megopro_expired));
					}
					else{
						freeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));
						free.setTextColor(context.getResources().getColor(R.color.megopro_comparison_blue));
						free.setText(String.format(context.getResources().getString(R.string.megopro_comparison_freeTxt), 
								((Feature) comparisonFeatures.get(i).getChild().get(j)).getTrial()));
					}

					proImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkblue));
					comparisonLayout.addView(childview);

					// Rendering stops at this third level; any deeper nesting is not shown.
					if(((Feature) comparisonFeatures.get(i).getChild().get(j)).getChild()!=null 
							&& ((Feature) comparisonFeatures.get(i).getChild().get(j)).getChild().size()!=0){

						for(int k=0;k<((Feature) comparisonFeatures.get(i).getChild().get(j)).getChild().size();k++){

							childview = inflater.inflate(R.layout.comparison_layout,comparisonLayout, false);

							name = (TextView)childview.findViewById(R.id.name);
							free = (TextView)childview.findViewById(R.id.free);
							freeImg = (ImageView)childview.findViewById(R.id.freeImg);
							proImg = (ImageView)childview.findViewById(R.id.proImg);

							name.setTextColor(context.getResources().getColor(R.color.megopro_comparison_subheading));
							// The 35-pixel left padding indents grandchild names; being raw
							// pixels, the indent's physical size varies with screen density.
							name.setPadding(35, 0, 0, 0);

							name.setText(((Feature) ((Feature) comparisonFeatures.get(i).getChild().get(j)).getChild().get(k)).getName());

							if(((Feature) ((Feature) comparisonFeatures.get(i).getChild().get(j)).getChild().get(k)).getType().equalsIgnoreCase("paid"))
								free.setVisibility(View.INVISIBLE);
							else if(((Feature) ((Feature) comparisonFeatures.get(i).getChild().get(j)).getChild().get(k)).getTrial().equals("0") && 
									((Feature) ((Feature) comparisonFeatures.get(i).getChild().get(j)).getChild().get(k)).getType().equalsIgnoreCase("free"))
								freeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));

							else if(((Feature) ((Feature) comparisonFeatures.get(i).getChild().get(j)).getChild().get(k)).getTrial().equals("0") 
									&& !((Feature) ((Feature) comparisonFeatures.get(i).getChild().get(j)).getChild().get(k)).getCount().equals("0"))
								freeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));

							else if(((Feature) ((Feature) comparisonFeatures.get(i).getChild().get(j)).getChild().get(k)).getTrial().equals("0")){
								free.setTextColor(Color.RED);
								free.setText(context.getResources().getString(R.string.megopro_expired));
							}
							else{
								freeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkgrey));
								// Only the grandchild rows colour their trial text with the in-app
								// header colour; upper levels use the comparison blue.
								free.setTextColor(context.getResources().getColor(R.color.megopro_inapp_header));
								free.setText(String.format(context.getResources().getString(R.string.megopro_comparison_freeTxt), 
										((Feature) ((Feature) comparisonFeatures.get(i).getChild().get(j)).getChild().get(k)).getTrial()));
							}

							proImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkblue));
							comparisonLayout.addView(childview);

						}
					}
				}
			}
		}
	}


	/**
	 * Shared by the three buttons; the view id decides the action.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// No thanks and back behave identically, finishing the activity with no result.
			if(view.getId() == R.id.noThanks){
				activity.finish();
			}
			else if(view.getId() == R.id.buyNow){
				// IS_MEPRO takes priority and opens a deep link for cubeID. Failing that, IS_ALL,
				// IS_MEPRO_MECOIN or IS_MEPRO_MESHOP starts the in-app flow, and if no flag is set
				// the buy tap is ignored.
				if(MeConstants.IS_MEPRO)
					MeUtility.getInstance().openDeepLink(context,cubeID);
				else if(MeConstants.IS_ALL || MeConstants.IS_MEPRO_MECOIN || MeConstants.IS_MEPRO_MESHOP)
					MeUtility.getInstance().startInapp(context,cubeID);
			}
			else if(view.getId() == R.id.back){
				activity.finish();
			}

		}
	};
}
