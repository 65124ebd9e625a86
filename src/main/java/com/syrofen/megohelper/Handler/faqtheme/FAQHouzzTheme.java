/*
 * Shows the cached FAQ in an expandable list that stays fully open, under a header tinted with the
 * colour passed to getInstance. onCreateView calls fatchdata to parse the "Faq" preference with
 * Gson into faq, falling back to an empty list when nothing was parsed. It then passes the
 * sections to FAQExpandableListViewAdapter and expands each group. A collapse listener re-opens
 * any group the user closes, and the back button finishes the host activity.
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
import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.rest.incoming.FAQ;
import com.syrofen.megohelper.rest.incoming.FAQData;
import com.syrofen.megohelper.socket.RestApiController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FAQHouzzTheme extends Fragment {

	private View includeHeader;
	private ImageView imageView_back_faq;

	private TextView txt_headername_FAQ;
	private LinearLayout Linearlayout_ispowered_by;

	private static final float SHADE_FACTOR = 0.8f;

	private ExpandableListView Expandable_list_faq;

	private Context mContext;
	private ArrayList<FAQData> faqDatalist = null;
	private FAQExpandableListViewAdapter listViewAdapter = null;

	private RestApiController api;

	private ArrayList<FAQData> faqdata_in = new ArrayList<FAQData>();

	private Map<String, String> answer1 = new HashMap<String, String>();
	private int i;

	private MeHelpSharedPref share;

	private String hString;
	private Gson gson;
	private TextView header_title_FAQ;
	private FAQ faq;
	LinearLayout linearalltheme;

	AuthorisedPreference authorisedPreference;
	String colour_feed, theme_id, Color_faq;
	ImageView imagev;
	LinearLayout linearthemefive;
	int themetype;
	private View includethemefive;

	/**
	 * Stores the colour in the arguments bundle, so it survives the system recreating the
	 * fragment. Color.parseColor must accept it, for example "#FF5722", or the header tint in
	 * onCreateView throws.
	 */
	public static FAQHouzzTheme getInstance(String color) {
		FAQHouzzTheme theriske_feedback = new FAQHouzzTheme();
		Bundle bundle = new Bundle();
		bundle.putString("colour_feed", color);
		theriske_feedback.setArguments(bundle);
		return theriske_feedback;

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Throws if the fragment was built without getInstance, because getArguments is then null.
		colour_feed = getArguments().getString("colour_feed");
		View v = inflater.inflate(R.layout.faq_houzz, container, false);

		mContext = getActivity();

		authorisedPreference = new AuthorisedPreference(mContext);
		share = MeHelpSharedPref.getInstance(mContext);
		gson = new Gson();

		// Must run before faq.faqData is read. A cached value of "na", in any letter case, or a
		// failed parse leaves faq null, and an empty list is shown below instead.
		fatchdata();
		// Read once from the static HelpConstant.theme_type when the view is created; later
		// changes to that value are not picked up here.
		themetype = HelpConstant.theme_type;

		includeHeader = (View) v.findViewById(R.id.includeHeader);

		txt_headername_FAQ = (TextView) v.findViewById(R.id.txt_headername_FAQ);
		// The title is white over the coloured header. Unlike some sibling themes, no image is set
		// on the back button in code.
		txt_headername_FAQ
				.setTextColor(getResources().getColor(R.color.helper_white));

		includeHeader.setBackgroundColor(Color.parseColor(colour_feed));

		imageView_back_faq = (ImageView) v
				.findViewById(R.id.imageView_back_faq);

		Linearlayout_ispowered_by = (LinearLayout) v
				.findViewById(R.id.Linearlayout_ispowered_by);
		Expandable_list_faq = (ExpandableListView) v
				.findViewById(R.id.Expandable_list_faq);

		// With no parsed FAQ, a fresh empty list is used, so the adapter and the expand loop see
		// zero groups rather than null.
		faqdata_in = faq != null ? faq.faqData : new ArrayList<FAQData>();
		faqDatalist = faqdata_in;

		listViewAdapter = new FAQExpandableListViewAdapter(mContext,
				faqDatalist);
		Expandable_list_faq.setAdapter(listViewAdapter);
		// Zero bounds plus null indicators hide the default group and child arrows.
		Expandable_list_faq.setIndicatorBounds(0, 0);
		Expandable_list_faq.setGroupIndicator(null);
		Expandable_list_faq.setChildIndicator(null);
		Expandable_list_faq
				.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

					@Override
					public void onGroupCollapse(int groupPosition) {
						// Expanding again the moment a group collapses means a tap on a header
						// never leaves that section closed.
						Expandable_list_faq.expandGroup(groupPosition);

					}
				});

		imageView_back_faq.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Ends the host activity, so the user leaves the whole screen rather than just
				// this fragment.
				getActivity().finish();
			}
		});

		// Opens every section at start; with three sections this expands groups 0, 1 and 2.
		for (int i = 0; i < faqDatalist.size(); i++) {
			Expandable_list_faq.expandGroup(i);
		}
	  Color_faq = authorisedPreference.getThemeColor();
		return v;
	}

	/**
	 * Skips parsing when the stored "Faq" value is "na" in any case, for example "Na". A Gson
	 * failure is caught and printed, and faq keeps its earlier value, which is null on the first
	 * run.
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
