/*
 * Builds the FAQ screen for this theme: the caller's colour tints three views (the included
 * header, the heading text and the header row), the heading shows faq.header, and the FAQ entries
 * appear in an expandable list that stays open. onCreateView reads the colour from the arguments,
 * sets up share, gson and an AuthorisedPreference, then calls fatchdata to parse the JSON stored
 * under "Faq" into faq. The entries go to a FAQExpandableListViewAdapter and every group is
 * expanded. A collapse listener reopens closed groups, and the back icon finishes the hosting
 * activity.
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

public class FaqMaximTwoTheme extends Fragment{
	private Map<String, String> answer1 = new HashMap<String, String>();
	private ArrayList<FAQData> faqDatalist = null;
	private FAQExpandableListViewAdapter listViewAdapter = null;
	private ArrayList<FAQData> faqdata_in = new ArrayList<FAQData>();
	private View includeHeader;
	private ImageView imageView_back_faq;
	private TextView header_title_FAQ, txt_headername_FAQ;
	private LinearLayout Linearlayout_ispowered_by;
	LinearLayout relativeLayoutForHeader;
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
	 * The colour is stored in the arguments Bundle for onCreateView to read back through
	 * getArguments(). It is parsed three times with Color.parseColor, so it must be a valid colour
	 * string such as "#673AB7", or the first parse throws IllegalArgumentException.
	 */
	public static FaqMaximTwoTheme getInstance(String colour_feed) {
		FaqMaximTwoTheme helper = new FaqMaximTwoTheme();
		Bundle args = new Bundle();
		args.putString("colour_feed", colour_feed);
		helper.setArguments(args);
		return helper;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		colour_feed = getArguments().getString("colour_feed");
		View rootView = inflater.inflate(R.layout.faq_maximtwo, container, false);
		mContext = getActivity();
		authorisedPreference = new AuthorisedPreference(mContext);
		share=MeHelpSharedPref.getInstance(mContext);
		gson=new Gson();
		// Must run before faq is read for the list and heading; a cached "na" or bad JSON leaves
		// faq null, and those reads then fall back to an empty list and heading.
		fatchdata();
		// The cast requires the view with id relativeLayoutForHeader in faq_maximtwo to be a
		// LinearLayout, even though the id names a RelativeLayout.
		relativeLayoutForHeader= (LinearLayout) rootView.findViewById(R.id.relativeLayoutForHeader);
		imageView_back_faq = (ImageView) rootView.findViewById(R.id.imageView_back_faq);
		txt_headername_FAQ = (TextView) rootView.findViewById(R.id.txt_headername_FAQ);
		Linearlayout_ispowered_by = (LinearLayout) rootView.findViewById(R.id.Linearlayout_ispowered_by);
		includeHeader = (View) rootView.findViewById(R.id.includeHeader);
		Expandable_list_faq = (ExpandableListView) rootView.findViewById(R.id.Expandable_list_faq);
		// The heading view comes from the textheading id, not from a header_title id.
		header_title_FAQ = (TextView) rootView.findViewById(R.id.textheading);
		includeHeader.setBackgroundColor(Color.parseColor(colour_feed));
		txt_headername_FAQ.setTextColor(getResources().getColor(R.color.megohelp_white));
		header_title_FAQ.setBackgroundColor(Color.parseColor(colour_feed));
		relativeLayoutForHeader.setBackgroundColor(Color.parseColor(colour_feed));
		
		// A missing faq or a null faqData both give an empty list, so the adapter and the expand
		// loop never receive null.
		faqdata_in = (faq != null && faq.faqData != null) ? faq.faqData : new ArrayList<FAQData>();
		
		faqDatalist = faqdata_in;
		listViewAdapter = new FAQExpandableListViewAdapter(mContext, faqDatalist);
		Expandable_list_faq.setAdapter(listViewAdapter);
		Expandable_list_faq.setIndicatorBounds(0, 0);
		Expandable_list_faq.setGroupIndicator(null);
		Expandable_list_faq.setChildIndicator(null);
		// With no parsed faq the text is set to null, which TextView shows as empty text.
		header_title_FAQ.setText(faq != null ? faq.header : null);
		 
		Expandable_list_faq.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

			@Override
			public void onGroupCollapse(int groupPosition) {
				// Calling expandGroup again from the collapse callback keeps every answer open.
				// Collapsing group 1 reopens group 1 at once.
				Expandable_list_faq.expandGroup(groupPosition);

			}
		});
		
		imageView_back_faq.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();

			}
		});
		
		// Expands by index for each entry of the list given to the adapter. Three entries open
		// groups 0, 1 and 2.
		for (int i = 0; i < faqDatalist.size(); i++) {
			Expandable_list_faq.expandGroup(i);
		}
		// The theme colour is taken from AuthorisedPreference after the view is built and only
		// stored in Color_faq.
		Color_faq = authorisedPreference.getThemeColor();
		return rootView;
	}
	/**
	 * Relies on share and gson being set by onCreateView beforehand. The cached string "na",
	 * matched in any letter case, means no FAQ is stored and parsing is skipped. A Gson exception
	 * is printed and swallowed, so faq keeps its previous value.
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
