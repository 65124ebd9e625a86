/*
 * Shows the cached FAQ in this theme's layout as an expandable list that stays open, with the
 * header tinted by the colour given to getInstance. onCreateView reads that colour from the
 * arguments, sets up share, gson and an AuthorisedPreference, and calls fatchdata to parse the
 * JSON stored under "Faq" into faq. The parsed entries are handed to a
 * FAQExpandableListViewAdapter and every group is expanded. A collapse listener reopens any group
 * the user closes, and the back icon finishes the hosting activity.
 */
package com.syrofen.megohelper.Handler.faqtheme;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megohelper.Handler.FAQExpandableListViewAdapter;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.rest.incoming.FAQ;
import com.syrofen.megohelper.rest.incoming.FAQData;
import com.syrofen.megohelper.socket.RestApiController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FAQPniterestTheme extends Fragment{
	private Map<String, String> answer1 = new HashMap<String, String>();
	private ArrayList<FAQData> faqDatalist = null;
	private FAQExpandableListViewAdapter listViewAdapter = null;
	private ArrayList<FAQData> faqdata_in = new ArrayList<FAQData>();
	private View includeHeader;
	private ImageView imageView_back_faq;
	private TextView header_title_FAQ, txt_headername_FAQ;
	private LinearLayout Linearlayout_ispowered_by;
	private int i;
	private Context mContext;
	private ExpandableListView Expandable_list_faq;
	private MeHelpSharedPref share;
	private Gson gson;
	private FAQ faq;
	private String hString;
	private RestApiController api;
	String theme_id;
	String colour_feed;
	String Color_faq;
	AuthorisedPreference authorisedPreference;

	/**
	 * The colour is carried in the arguments Bundle and read back in onCreateView through
	 * getArguments(). It has to be a string that Color.parseColor understands, such as "#E60023",
	 * or inflating the screen throws IllegalArgumentException.
	 */
	public static FAQPniterestTheme getInstance(String colour_feed) {
		FAQPniterestTheme helper = new FAQPniterestTheme();
		Bundle args = new Bundle();
		args.putString("colour_feed", colour_feed);
		helper.setArguments(args);
		return helper;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		colour_feed = getArguments().getString("colour_feed");
		View rootView = inflater.inflate(R.layout.faq_pinterest, container, false);	
		mContext = getActivity();
		authorisedPreference = new AuthorisedPreference(mContext);
		share=MeHelpSharedPref.getInstance(mContext);
		gson=new Gson();
		// Must precede the faq.faqData reads; if the cache is "na" or unparseable, faq stays null
		// and an empty list is shown.
		fatchdata();
		imageView_back_faq = (ImageView) rootView.findViewById(R.id.imageView_back_faq);
		txt_headername_FAQ = (TextView) rootView.findViewById(R.id.txt_headername_FAQ);
		Linearlayout_ispowered_by= (LinearLayout) rootView.findViewById(R.id.Linearlayout_ispowered_by);
		includeHeader = (View) rootView.findViewById(R.id.includeHeader);
		Expandable_list_faq = (ExpandableListView) rootView.findViewById(R.id.Expandable_list_faq);

		// Only includeHeader takes the caller's colour. The header name is forced to the fixed
		// megohelp_white resource on the next line.
		includeHeader.setBackgroundColor(Color.parseColor(colour_feed));
		txt_headername_FAQ.setTextColor(getResources().getColor(R.color.megohelp_white));
		// A null faq leaves an empty list, so no groups are shown and the loop below never runs.
		faqdata_in = faq != null ? faq.faqData : new ArrayList<FAQData>();
		 
		faqDatalist = faqdata_in;
		listViewAdapter = new FAQExpandableListViewAdapter(mContext, faqDatalist);
		Expandable_list_faq.setAdapter(listViewAdapter);
		Expandable_list_faq.setIndicatorBounds(0, 0);
		Expandable_list_faq.setGroupIndicator(null);
		Expandable_list_faq.setChildIndicator(null);
		Expandable_list_faq.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

			@Override
			public void onGroupCollapse(int groupPosition) {
				// Expanding again from the collapse callback keeps answers permanently open.
				// Tapping open group 0 to close it calls expandGroup(0) straight away.
				Expandable_list_faq.expandGroup(groupPosition);

			}
		});

		imageView_back_faq.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();

			}
		});
		
		// Expands by index for each entry of the list given to the adapter. Two entries open
		// groups 0 and 1.
		for (int i = 0; i < faqDatalist.size(); i++) {
			Expandable_list_faq.expandGroup(i);
		}
		// The theme colour from AuthorisedPreference is fetched last and only kept in Color_faq.
		Color_faq = authorisedPreference.getThemeColor();
		return rootView;
	}
	/**
	 * Uses share and gson, so it must run after onCreateView has set them. The cached value "na",
	 * matched in any letter case, means there is no FAQ and parsing is skipped. A Gson failure is
	 * printed and ignored, and faq stays as it was.
	 */
	public void fatchdata(){
		if (!share.getUserObject("Faq").equalsIgnoreCase("na")) {

			String jsondata = share.getUserObject("Faq");
			try {
				faq = gson.fromJson(jsondata.toString(), FAQ.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
