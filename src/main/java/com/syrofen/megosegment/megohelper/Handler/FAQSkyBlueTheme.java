/*
 * Fragment that shows the stored FAQ in the sky-blue layout. It parses the JSON cached under the
 * "Faq" key with Gson, binds the FAQData list to FAQExpandableListViewAdapter, and expands every
 * group. A collapse listener reopens any group that is collapsed. It shows the theme-five header
 * tinted with the colour_feed argument, and it swaps the default back image for the sky-blue one,
 * which finishes the host activity.
 */
package com.syrofen.megosegment.megohelper.Handler;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupCollapseListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.rest.incoming.FAQ;
import com.syrofen.megosegment.megohelper.rest.incoming.FAQData;
import com.syrofen.megosegment.megohelper.socket.RestApiController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FAQSkyBlueTheme extends Fragment {
	String colour_feed;
	ImageView faq_blue_back;
	private Context mContext;
	private RestApiController api;

	private ImageView imageView_back_faq,imageView_back_skyblue;
	private TextView header_title_FAQ, txt_headername_FAQ;
	private FAQ faq;
	private String hString;
	private Gson gson;
	private View includethemefive;

	private ExpandableListView Expandable_list_faq;

	private ArrayList<FAQData> faqDatalist = null;
	private FAQExpandableListViewAdapter listViewAdapter = null;

	private int i;

	private MeHelpSharedPref share;
	private LinearLayout Linearlayout_ispowered_by;
	LinearLayout linearalltheme;

	private ArrayList<FAQData> faqdata_in = new ArrayList<FAQData>();
	private Map<String, String> answer1 = new HashMap<String, String>();

	String theme_id;
	int themetype;
    private static final float SHADE_FACTOR = 0.8f;
	LinearLayout linearthemefive;
	ImageView imagev;

	/**
	 * The color is kept in the arguments so it survives recreation; it must be parseable by
	 * Color.parseColor, such as "#03A9F4", or onCreateView throws IllegalArgumentException.
	 */
	public static FAQSkyBlueTheme getInstance(String s_colour) {
		FAQSkyBlueTheme f_skyblue = new FAQSkyBlueTheme();
		Bundle bundle = new Bundle();
		bundle.putString("colour_feed", s_colour);
		f_skyblue.setArguments(bundle);
		return f_skyblue;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// getArguments() returns null if the fragment was not built through getInstance.
		colour_feed = getArguments().getString("colour_feed");
		View rootView = inflater.inflate(R.layout.segment_faq_skybluetheme, container, false);
		mContext = getActivity();
		share = MeHelpSharedPref.getInstance(mContext);
		gson = new Gson();
		// Must run before faq is read; when nothing is stored or parsing fails, faq stays null and
		// an empty list is shown.
		fatchdata();
		// A snapshot of the global theme at view creation; the adapter reads HelpConstant itself.
		themetype = HelpConstant.theme_type;
		linearthemefive = (LinearLayout) rootView.findViewById(R.id.newthemefiveheader);
		// The theme-five header must be made visible here for the tinted bar to show.
		linearthemefive.setVisibility(View.VISIBLE);
		includethemefive = rootView.findViewById(R.id.includethemefive);
		includethemefive.setBackgroundColor(Color.parseColor(colour_feed));


		txt_headername_FAQ = (TextView) rootView.findViewById(R.id.txt_headername_FAQ);
		txt_headername_FAQ.setTextColor(getResources().getColor(R.color.segment_megohelp_white));
		imageView_back_faq = (ImageView) rootView.findViewById(R.id.imageView_back_faq);
		imageView_back_skyblue = (ImageView) rootView.findViewById(R.id.imageView_back_skyblue);

		// Only the sky-blue back image is shown and given a click listener; the default one stays
		// hidden.
		imageView_back_faq.setVisibility(View.GONE);
		imageView_back_skyblue.setVisibility(View.VISIBLE);
		

		
		Linearlayout_ispowered_by =  (LinearLayout) rootView.findViewById(R.id.Linearlayout_ispowered_by);
		Expandable_list_faq = (ExpandableListView) rootView.findViewById(R.id.Expandable_list_faq);
		
		// When nothing was stored or parsing failed, a fresh empty list is bound, so no groups are
		// shown.
		faqdata_in = faq != null ? faq.faqData : new ArrayList<FAQData>();

		faqDatalist = faqdata_in;
		// The two-argument adapter constructor gives the adapter no theme object.
		listViewAdapter = new FAQExpandableListViewAdapter(mContext, faqDatalist); 
		Expandable_list_faq.setAdapter(listViewAdapter);
		// Zero bounds and null indicators remove the default expand arrows.
		Expandable_list_faq.setIndicatorBounds(0, 0);
		Expandable_list_faq.setGroupIndicator(null);
		Expandable_list_faq.setChildIndicator(null);

		// Groups stay open: a collapsed group is expanded again
		Expandable_list_faq.setOnGroupCollapseListener(new OnGroupCollapseListener() {

			@Override
			public void onGroupCollapse(int groupPosition) {

				// Expanding inside the collapse callback undoes every collapse, so answers stay
				// visible.
				Expandable_list_faq.expandGroup(groupPosition);

			}
		});

		imageView_back_skyblue.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();

			}
		});

		// Runs after setAdapter because expandGroup uses adapter group positions.
		for (int i = 0; i < faqDatalist.size(); i++) {
			Expandable_list_faq.expandGroup(i);
		}
		
		
		return rootView;
	}



	public void fatchdata() {
		// "na" is the stored marker for no cached FAQ; the value is fetched again on the next
		// line.
		if (!(share.getUserObject("Faq").equalsIgnoreCase("na"))) {
			String userObject = share.getUserObject("Faq");
			try {
				faq = gson.fromJson(userObject.toString(), FAQ.class);
			} catch (Exception e) {
				// The exception is only printed, and faq keeps its earlier value, which is null on
				// first load.
				e.printStackTrace();
			}

		}
	}

}
