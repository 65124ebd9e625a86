/*
 * Shows the cached FAQ as a fully expanded list that can't be collapsed, under a header tinted
 * with the colour given to getInstance. onCreateView first loads the FAQ object by parsing the
 * "Faq" entry of the helper's shared preferences with Gson. It then finds the views, hands the
 * section list to the adapter and expands every group. The colour reaches onCreateView only
 * through the fragment's argument bundle, so fragments built without getInstance have no colour to
 * read.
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

public class FAQGoogleMTheme extends Fragment {

	private View includeHeader;
	private ImageView imageView_back_faq;

	private TextView txt_headername_FAQ;
	private LinearLayout Linearlayout_ispowered_by;

	private ExpandableListView Expandable_list_faq;

	private Context mContext;
	private ArrayList<FAQData> faqDatalist = null;
	private FAQExpandableAdapterGoogle listViewAdapter = null;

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
	 * The colour goes into the arguments bundle rather than a field, so it is still there when the
	 * system recreates the fragment. It must be a string Color.parseColor accepts, such as
	 * "#3F51B5", or onCreateView throws.
	 */
	public static FAQGoogleMTheme getInstance(String color) {
		FAQGoogleMTheme theriske_feedback = new FAQGoogleMTheme();
		Bundle bundle = new Bundle();
		bundle.putString("colour_feed", color);
		theriske_feedback.setArguments(bundle);
		return theriske_feedback;

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// With no arguments, because the fragment was not made through getInstance, getArguments
		// returns null and this line throws.
		colour_feed = getArguments().getString("colour_feed");
		View v = inflater.inflate(R.layout.faq_googlem, container, false);

		mContext = getActivity();

		authorisedPreference = new AuthorisedPreference(mContext);
		share = MeHelpSharedPref.getInstance(mContext);
		gson = new Gson();

		// Must run before faq.faqData is read below. If the cache holds "na" or parsing fails, faq
		// stays null and an empty list is shown.
		fatchdata();
		imageView_back_faq = (ImageView) v.findViewById(R.id.imageView_back_faq);
		txt_headername_FAQ = (TextView) v.findViewById(R.id.txt_headername_FAQ);
		Linearlayout_ispowered_by = (LinearLayout) v
				.findViewById(R.id.Linearlayout_ispowered_by);
		includeHeader = (View) v.findViewById(R.id.includeHeader);

		Expandable_list_faq = (ExpandableListView) v
				.findViewById(R.id.Expandable_list_faq);

		includeHeader.setBackgroundColor(Color.parseColor(colour_feed));

		txt_headername_FAQ.setTextColor(getResources().getColor(
				R.color.megohelp_white));
		imageView_back_faq.setImageResource(R.drawable.googleuserqueri_back);

		// In both branches faqdata_in and faqDatalist end up as the same list object, so the
		// adapter and the expand loop below see identical data.
		if (faq != null) {
			faqdata_in = faq.faqData;
			faqDatalist = faq.faqData;
		} else {
			faqDatalist = faqdata_in;
		}

		listViewAdapter = new FAQExpandableAdapterGoogle(mContext, faqDatalist);
		Expandable_list_faq.setAdapter(listViewAdapter);
		// Zero bounds and null indicators remove the default group and child arrows.
		Expandable_list_faq.setIndicatorBounds(0, 0);
		Expandable_list_faq.setGroupIndicator(null);
		Expandable_list_faq.setChildIndicator(null);
		Expandable_list_faq
				.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

					@Override
					public void onGroupCollapse(int groupPosition) {
						// Re-expanding inside the collapse callback keeps every section open,
						// whatever the user taps.
						Expandable_list_faq.expandGroup(groupPosition);

					}
				});

		imageView_back_faq.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Finishes the whole host activity, not just this fragment.
				getActivity().finish();
			}
		});

		// Expands each group once at start, for example groups 0 to 3 for four sections. This
		// loop's i hides the field of the same name.
		for (int i = 0; i < faqDatalist.size(); i++) {
			Expandable_list_faq.expandGroup(i);
		}
		Color_faq = authorisedPreference.getThemeColor();
		return v;
	}

	/**
	 * Reads the "Faq" preference and parses it into faq unless it equals "na" ignoring case, so
	 * "NA" is skipped too. A parse exception is only printed and leaves faq unchanged.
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
