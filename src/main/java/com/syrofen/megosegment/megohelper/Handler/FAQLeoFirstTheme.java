/*
 * Fragment that shows the stored FAQ in the "Leo first" layout. It parses the JSON cached under
 * the "Faq" key with Gson, binds the resulting FAQData list to FAQExpandableListViewAdapter, and
 * expands every group. A collapse listener reopens any group that is collapsed. The header is
 * colored from the colour_feed argument, and the back image finishes the host activity.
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

public class FAQLeoFirstTheme extends Fragment {
	String colour_feed;
	
	private Context mContext;
	private RestApiController api;

	private ImageView imageView_back_faq;
	private TextView header_title_FAQ, txt_headername_FAQ;
	private FAQ faq;
	private String hString;
	private Gson gson;

	private ExpandableListView Expandable_list_faq;

	private ArrayList<FAQData> faqDatalist = null;
	private FAQExpandableListViewAdapter listViewAdapter = null;

	private int i;

	private MeHelpSharedPref share;
	private LinearLayout Linearlayout_ispowered_by;
	private android.view.View includeHeader;

	private ArrayList<FAQData> faqdata_in = new ArrayList<FAQData>();
	private Map<String, String> answer1 = new HashMap<String, String>();

	String theme_id, Color_faq;

	/**
	 * The color goes into the arguments so it survives fragment recreation; it must be a string
	 * Color.parseColor accepts, such as "#3F51B5", or onCreateView throws
	 * IllegalArgumentException.
	 */
	public static FAQLeoFirstTheme getInstance(String s_colour) {
		FAQLeoFirstTheme f_leo_first = new FAQLeoFirstTheme();
		Bundle bundle = new Bundle();
		bundle.putString("colour_feed", s_colour);
		f_leo_first.setArguments(bundle);
		return f_leo_first;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// getArguments() returns null if the fragment was created without getInstance.
		colour_feed = getArguments().getString("colour_feed");
		View rootView = inflater.inflate(R.layout.segment_faq_leofirst_theme, container, false);
		mContext = getActivity();
		share = MeHelpSharedPref.getInstance(mContext);
		gson = new Gson();
		// Must run before reading faq below; if stored data is "na" or cannot be parsed, faq stays
		// null and the list is shown empty.
		fatchdata();
		
		imageView_back_faq = (ImageView) rootView.findViewById(R.id.imageView_back_faq);
		txt_headername_FAQ = (TextView) rootView.findViewById(R.id.txt_headername_FAQ);
		Linearlayout_ispowered_by =  (LinearLayout) rootView.findViewById(R.id.Linearlayout_ispowered_by);
		includeHeader = rootView.findViewById(R.id.includeHeader);
		Expandable_list_faq = (ExpandableListView) rootView.findViewById(R.id.Expandable_list_faq);
		
		includeHeader.setBackgroundColor(Color.parseColor(colour_feed));
		txt_headername_FAQ.setTextColor(getResources().getColor(R.color.segment_helper_white));
		imageView_back_faq.setImageResource(R.drawable.segment_mhelp_back);
		
		// If nothing was parsed, the empty list created at field initialization is shown.
		if (faq != null) {
			faqdata_in = faq.faqData;
		}

		faqDatalist = faqdata_in;
		// The two-argument adapter constructor is used, so the adapter gets no theme object.
		listViewAdapter = new FAQExpandableListViewAdapter(mContext, faqDatalist);
		Expandable_list_faq.setAdapter(listViewAdapter);
		// Zero bounds and null indicators hide the default expand arrows.
		Expandable_list_faq.setIndicatorBounds(0, 0);
		Expandable_list_faq.setGroupIndicator(null);
		Expandable_list_faq.setChildIndicator(null);

		// Groups stay open: a collapsed group is expanded again
		Expandable_list_faq.setOnGroupCollapseListener(new OnGroupCollapseListener() {

			@Override
			public void onGroupCollapse(int groupPosition) {

				Expandable_list_faq.expandGroup(groupPosition);

			}
		});

		imageView_back_faq.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();

			}
		});

		// Groups can be expanded only after the adapter is set, because expandGroup works on
		// adapter positions.
		for (int i = 0; i < faqDatalist.size(); i++) {
			Expandable_list_faq.expandGroup(i);
		}
		
		
		return rootView;
	}
	
	public void fatchdata() {
		// The stored value "na" means no FAQ is cached; the lookup is repeated on the next line.
		if (!(share.getUserObject("Faq").equalsIgnoreCase("na"))) {
			String userObject = share.getUserObject("Faq");
			try {
				faq = gson.fromJson(userObject.toString(), FAQ.class);
			} catch (Exception e) {
				// A parse failure is only printed, and faq keeps its previous value, which is null
				// on first load.
				e.printStackTrace();
			}

		}
	}

}
