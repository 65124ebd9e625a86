/*
 * Displays the cached FAQ as an expandable list kept fully open, below a header coloured from the
 * argument passed to getInstance. onCreateView runs fatchdata first, which turns the "Faq" shared
 * preference into a FAQ object with Gson, then falls back to an empty list when nothing was
 * parsed. The sections go to FAQExpandableAdapterLeo3, and every group is expanded. Collapsing is
 * undone at once by a listener, and the back button finishes the host activity.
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
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.rest.incoming.FAQ;
import com.syrofen.megohelper.rest.incoming.FAQData;
import com.syrofen.megohelper.socket.RestApiController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FAQLeo3Theme extends Fragment {

	private View includeHeader;
	private ImageView imageView_back_faq;

	private TextView txt_headername_FAQ;
	private LinearLayout Linearlayout_ispowered_by;

	private ExpandableListView Expandable_list_faq;

	private Context mContext;
	private ArrayList<FAQData> faqDatalist = null;
	private FAQExpandableAdapterLeo3 listViewAdapter = null;

	private RestApiController api;

	private ArrayList<FAQData> faqdata_in = new ArrayList<FAQData>();

	private Map<String, String> answer1 = new HashMap<String, String>();
	private int i;

	private MeHelpSharedPref share;

	private String hString;
	private Gson gson;
	private TextView header_title_FAQ;
	private FAQ faq;

	AuthorisedPreference authorisedPreference;
	String colour_feed, theme_id, Color_faq;

	/**
	 * Keeps the colour in the arguments bundle so it is restored if the system recreates the
	 * fragment. It must parse with Color.parseColor, for example "#E91E63", or the header tint
	 * throws.
	 */
	public static FAQLeo3Theme getInstance(String color) {
		FAQLeo3Theme theriske_feedback = new FAQLeo3Theme();
		Bundle bundle = new Bundle();
		bundle.putString("colour_feed", color);
		theriske_feedback.setArguments(bundle);
		return theriske_feedback;

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Without getInstance there are no arguments, so getArguments returns null and this line
		// throws.
		colour_feed = getArguments().getString("colour_feed");
		View v = inflater.inflate(R.layout.faq_leo, container, false);

		mContext = getActivity();

		authorisedPreference = new AuthorisedPreference(mContext);
		share = MeHelpSharedPref.getInstance(mContext);
		gson = new Gson();

		// faq is filled only when the cached "Faq" value is not "na" and parses. Otherwise
		// an empty list is shown below.
		fatchdata();
		imageView_back_faq = (ImageView) v.findViewById(R.id.imageView_back_faq);
		txt_headername_FAQ = (TextView) v.findViewById(R.id.txt_headername_FAQ);
		Linearlayout_ispowered_by = (LinearLayout) v
				.findViewById(R.id.Linearlayout_ispowered_by);
		includeHeader = (View) v.findViewById(R.id.includeHeader);

		Expandable_list_faq = (ExpandableListView) v
				.findViewById(R.id.Expandable_list_faq);

		includeHeader.setBackgroundColor(Color.parseColor(colour_feed));

		// Only the title colour is set here; the back button image is left as the layout defines
		// it.
		txt_headername_FAQ.setTextColor(getResources().getColor(
				R.color.megohelp_white));

		// A missing FAQ yields a new empty list, so the adapter and the loop below start with zero
		// groups instead of null.
		faqdata_in = faq != null ? faq.faqData : new ArrayList<FAQData>();
		faqDatalist = faqdata_in;

		listViewAdapter = new FAQExpandableAdapterLeo3(mContext, faqDatalist);
		Expandable_list_faq.setAdapter(listViewAdapter);
		// Zero indicator bounds and null indicators hide the built-in group and child arrows.
		Expandable_list_faq.setIndicatorBounds(0, 0);
		Expandable_list_faq.setGroupIndicator(null);
		Expandable_list_faq.setChildIndicator(null);
		Expandable_list_faq
				.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

					@Override
					public void onGroupCollapse(int groupPosition) {
						// Re-opening the group as soon as it collapses keeps every answer section
						// visible.
						Expandable_list_faq.expandGroup(groupPosition);

					}
				});

		imageView_back_faq.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Finishes the host activity, leaving the whole screen rather than popping this
				// fragment.
				getActivity().finish();
			}
		});

		// Expands each group once at start, for example 0 and 1 for two sections; the loop
		// variable hides the field i.
		for (int i = 0; i < faqDatalist.size(); i++) {
			Expandable_list_faq.expandGroup(i);
		}
		Color_faq = authorisedPreference.getThemeColor();
		return v;
	}

	/**
	 * Leaves faq untouched when the stored "Faq" value equals "na" ignoring case. A Gson parse
	 * error is printed and swallowed, so faq stays null on a first run.
	 */
	public void fatchdata() {

		if (!share.getUserObject("Faq").equalsIgnoreCase("na")) {
			String userJson = share.getUserObject("Faq");

			try {
				faq = gson.fromJson(userJson.toString(), FAQ.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

}
