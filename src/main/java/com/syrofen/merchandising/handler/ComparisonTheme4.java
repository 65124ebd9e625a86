/*
 * Builds a feature comparison screen inside the host activity and routes its three buttons. The
 * constructor keeps the launching intent and casts the context to an Activity.
 * loadComparisonThemes then installs the activity_comparison_maxim layout and wires the buttons to
 * one shared listener. It reads the cubeID extra and appends one inflated comparison_layout row
 * per feature from MeInappUtility, walking up to three levels of nested features depth first. The
 * listener reads cubeID at click time, and the buttons respond only after loadComparisonThemes has
 * run.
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

class ComparisonTheme4 implements ComparisonThemesInterface{

	Intent intent;
	Context context;
	Activity activity;
	TextView noThanks,buyNow,back;
	/**
	 * Filled from the intent's cubeID extra during loadComparisonThemes and handed unchanged to
	 * the purchase call in the listener; null before that call or when the extra is absent.
	 */
	String cubeID;
	public ComparisonTheme4(Intent intent, Context context) {
		this.intent = intent;
		this.context = context;
		// The cast ties this class to an Activity context: any other Context makes the constructor
		// throw ClassCastException. The content view, the inflater and finish() all go through
		// this reference.
		activity = (Activity)this.context;
	}

	@Override
	public void loadComparisonThemes() {

		// Must run before the findViewById calls below, since they look up views in the layout
		// this installs; calling loadComparisonThemes again replaces the whole screen and rebuilds
		// every row.
		activity.setContentView(R.layout.activity_comparison_maxim);

		noThanks = (TextView)activity.findViewById(R.id.noThanks);
		buyNow = (TextView)activity.findViewById(R.id.buyNow);
		back = (TextView)activity.findViewById(R.id.back);
		
		noThanks.setOnClickListener(listener);
		buyNow.setOnClickListener(listener);
		back.setOnClickListener(listener);
		
		cubeID = intent.getStringExtra("cubeID");

		// Receives every feature row, appended in order and never removed here. The list therefore
		// reads: a top-level feature, each of its children followed by that child's own children,
		// then the next top-level feature.
		LinearLayout comparisonLayout = (LinearLayout)activity.findViewById(R.id.layout);

		LayoutInflater inflater = ((Activity)context).getLayoutInflater();
		ImageView freeImg,proImg;
		TextView name,free;

		View childview;

		// The list is fetched anew on each load; an empty list leaves the container with no rows
		// while the buttons still work.
		List<Feature> comparisonFeatures = MeInappUtility.getInstance().getComparisonList(context);

		for(int i=0;i<comparisonFeatures.size();i++){

			// Inflated against the container without attaching, so the row picks up the
			// container's layout params; addView below attaches it once its contents are set.
			childview = inflater.inflate(R.layout.comparison_layout,comparisonLayout, false);

			name = (TextView)childview.findViewById(R.id.name);
			free = (TextView)childview.findViewById(R.id.free);
			freeImg = (ImageView)childview.findViewById(R.id.freeImg);
			proImg = (ImageView)childview.findViewById(R.id.proImg);

			// Top-level rows are bold in the blue comparison colour, which sets them apart from
			// the heading and subheading colours used for nested rows.
			name.setTextColor(context.getResources().getColor(R.color.megopro_comparison_blue));
			name.setTypeface(null, Typeface.BOLD);

			name.setText(comparisonFeatures.get(i).getName());

			// Branches are tried in order and only the first match applies. Type paid hides the
			// free-column text. Trial "0" with type free, or trial "0" with count "5", shows the
			// grey check. Trial "0" with count "0" marks the free column expired in red. Any other
			// trial, such as "3", shows the grey check plus the free text formatted with "3".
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

			// Every row gets the blue check in the pro column, whichever free-column branch was
			// taken.
			proImg.setImageDrawable(context.getResources().getDrawable(R.drawable.megopro_checkblue));
			comparisonLayout.addView(childview);

			// Null and empty child lists are both skipped, so a feature without children adds only
			// its own row.
			if(comparisonFeatures.get(i).getChild()!=null && comparisonFeatures.get(i).getChild().size()!=0){

				for(int j=0;j<comparisonFeatures.get(i).getChild().size();j++){

					// Second-level rows use the same row layout and free-column rules as top-level
					// rows; they differ only in the heading colour and in having no bold typeface.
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

					// Only this third level is rendered; children nested below these grandchildren
					// produce no rows.
					if(((Feature) comparisonFeatures.get(i).getChild().get(j)).getChild()!=null 
							&& ((Feature) comparisonFeatures.get(i).getChild().get(j)).getChild().size()!=0){

						for(int k=0;k<((Feature) comparisonFeatures.get(i).getChild().get(j)).getChild().size();k++){

							childview = inflater.inflate(R.layout.comparison_layout,comparisonLayout, false);

							name = (TextView)childview.findViewById(R.id.name);
							free = (TextView)childview.findViewById(R.id.free);
							freeImg = (ImageView)childview.findViewById(R.id.freeImg);
							proImg = (ImageView)childview.findViewById(R.id.proImg);

							name.setTextColor(context.getResources().getColor(R.color.megopro_comparison_subheading));
							// A left padding of 35 pixels indents third-level names under their
							// parent; setPadding takes raw pixels, so the indent does not scale
							// with screen density.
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
								// Third-level trial text uses the in-app header colour instead of
								// the comparison blue used at the upper levels.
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
	 * One listener serves all three buttons and tells them apart by view id.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// No thanks and back both just close the activity without setting a result.
			if(view.getId() == R.id.noThanks){
				activity.finish();
			}
			else if(view.getId() == R.id.buyNow){
				// IS_MEPRO is checked first, so when it is set a deep link for cubeID opens.
				// Otherwise any of the other three flags starts the in-app flow for cubeID, and
				// with no flag set the tap does nothing.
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
