/*
 * Renders the cached FAQ in an expandable list that is kept fully expanded, under a header whose
 * background is the colour from getInstance. onCreateView first fills faq through fatchdata, which
 * parses the "Faq" shared preference with Gson. It then passes the sections and the same colour
 * string to FAQExpandableAdapterIluina. A collapse listener immediately re-expands any closed
 * group, and the back button finishes the host activity.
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
import android.widget.ListView;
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

public class FAQIluinaTheme extends Fragment {

	LinearLayout layoutHeader;
	private ImageView imageView_back_faq;

	private TextView txt_headername_FAQ;
	private LinearLayout Linearlayout_ispowered_by;

	private ExpandableListView Expandable_list_faq;

	private Context mContext;
	private ArrayList<FAQData> faqDatalist = null;
	private FAQExpandableAdapterIluina listViewAdapter = null;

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
	 * The colour travels in the arguments bundle so it survives recreation of the fragment. It
	 * must be a form Color.parseColor accepts, such as "#009688", or onCreateView throws.
	 */
	public static FAQIluinaTheme getInstance(String color) {
		FAQIluinaTheme theriske_feedback = new FAQIluinaTheme();
		Bundle bundle = new Bundle();
		bundle.putString("colour_feed", color);
		theriske_feedback.setArguments(bundle);
		return theriske_feedback;

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Creating the fragment without getInstance leaves getArguments null, and this call then
		// throws.
		colour_feed = getArguments().getString("colour_feed");
		View v = inflater.inflate(R.layout.faq_iluina, container, false);

		mContext = getActivity();

		authorisedPreference = new AuthorisedPreference(mContext);
		share = MeHelpSharedPref.getInstance(mContext);
		gson = new Gson();

		// Loads faq from the cached JSON. This must come before faq.faqData is read below; if the
		// cache held "na" or the parse failed, an empty list is shown.
		fatchdata();
		imageView_back_faq = (ImageView) v.findViewById(R.id.imageView_back_faq);
		txt_headername_FAQ = (TextView) v.findViewById(R.id.txt_headername_FAQ);
		Linearlayout_ispowered_by = (LinearLayout) v
				.findViewById(R.id.Linearlayout_ispowered_by);
		layoutHeader = (LinearLayout) v.findViewById(R.id.layoutHeader);

		Expandable_list_faq = (ExpandableListView) v
				.findViewById(R.id.Expandable_list_faq);

		// Tints layoutHeader, a LinearLayout in this layout, rather than an included header view.
		layoutHeader.setBackgroundColor(Color.parseColor(colour_feed));
		txt_headername_FAQ.setTextColor(getResources().getColor(
				R.color.helper_white));
		imageView_back_faq.setImageResource(R.drawable.btn_back_illuana);

		// When faq is null, faqdata_in keeps the empty list from its field initializer, so
		// faqDatalist below is never null on that path.
		if (faq != null) {
			faqdata_in = faq.faqData;
		}
		faqDatalist = faqdata_in;

		// This adapter also receives colour_feed, so the rows can use the same colour as the
		// header.
		listViewAdapter = new FAQExpandableAdapterIluina(mContext, faqDatalist,
				colour_feed);
		Expandable_list_faq.setAdapter(listViewAdapter);
		Expandable_list_faq.setIndicatorBounds(0, 0);
		Expandable_list_faq.setGroupIndicator(null);
		Expandable_list_faq.setChildIndicator(null);
		// With this transcript mode the list scrolls to its bottom whenever the adapter's data
		// changes.
		Expandable_list_faq.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		Expandable_list_faq
				.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

					@Override
					public void onGroupCollapse(int groupPosition) {
						// Re-expanding from the collapse callback stops any section from staying
						// closed.
						Expandable_list_faq.expandGroup(groupPosition);

					}
				});

		imageView_back_faq.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Closes the whole host activity, not only this fragment.
				getActivity().finish();
			}
		});

		// Expands each section once the adapter is set, for example groups 0 to 4 for five
		// sections. This loop's i shadows the field i.
		for (int i = 0; i < faqDatalist.size(); i++) {
			Expandable_list_faq.expandGroup(i);
		}
		Color_faq = authorisedPreference.getThemeColor();
		return v;
	}

	/**
	 * Parses the "Faq" preference into faq unless it equals "na" ignoring case. Any exception from
	 * Gson is printed and otherwise ignored, so faq keeps its earlier value.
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
