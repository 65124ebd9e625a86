/*
 * Shows the cached FAQ in the theme-five layout: it reveals that theme's header block, tints it
 * with the colour passed to getInstance, and lists the FAQ entries in an expandable list that
 * stays open. onCreateView reads the colour argument, sets up share, gson and an
 * AuthorisedPreference, then calls fatchdata to parse the JSON stored under "Faq" into faq. The
 * entries go to a FAQExpandableListViewAdapter and all groups are expanded. A collapse listener
 * reopens any group the user closes, and the back icon finishes the hosting activity.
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

public class FAQThemeFive extends Fragment {
	private static final float SHADE_FACTOR = 0.8F;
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
	LinearLayout relativeLayoutForHeader,linearalltheme, linearthemefive;
	private View includethemefive;

	ImageView imagev;
	int themetype;

	/**
	 * The colour goes into the arguments Bundle, which onCreateView reads back with
	 * getArguments(). It must be accepted by Color.parseColor, for example "#FF5722", or colouring
	 * the header throws IllegalArgumentException.
	 */
	public static FAQThemeFive getInstance(String colour_feed) {
		FAQThemeFive helper = new FAQThemeFive();
		Bundle args = new Bundle();
		args.putString("colour_feed", colour_feed);
		helper.setArguments(args);
		return helper;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		colour_feed = getArguments().getString("colour_feed");
		View rootView = inflater.inflate(R.layout.faq_themefive, container,
				false);

		mContext = getActivity();
		authorisedPreference = new AuthorisedPreference(mContext);
		share = MeHelpSharedPref.getInstance(mContext);
		gson = new Gson();
		// Must run before faq.faqData is read; a cached "na" or bad JSON leaves faq null and an
		// empty list is shown.
		fatchdata();

		// Copies the shared HelpConstant.theme_type into themetype. Nothing later in this method
		// reads themetype.
		themetype = HelpConstant.theme_type;
		// theme five header
		linearthemefive = (LinearLayout) rootView
				.findViewById(R.id.newthemefiveheader);
		// The theme-five header container is shown explicitly whenever this fragment is built.
		linearthemefive.setVisibility(View.VISIBLE);

		includethemefive = (View) rootView.findViewById(R.id.includethemefive);
		
		// The lookup is scoped to includethemefive, so it finds the relativeLayoutForHeader inside
		// that included layout, and the cast requires that view to be a LinearLayout.
		relativeLayoutForHeader = (LinearLayout) includethemefive
				.findViewById(R.id.relativeLayoutForHeader);
		relativeLayoutForHeader.setBackgroundColor(Color
				.parseColor(colour_feed));
		

		txt_headername_FAQ = (TextView) rootView
				.findViewById(R.id.txt_headername_FAQ);
		txt_headername_FAQ.setTextColor(getResources().getColor(
				R.color.megohelp_white));
		imageView_back_faq = (ImageView) rootView
				.findViewById(R.id.imageView_back_faq);

		Linearlayout_ispowered_by = (LinearLayout) rootView
				.findViewById(R.id.Linearlayout_ispowered_by);
		Expandable_list_faq = (ExpandableListView) rootView
				.findViewById(R.id.Expandable_list_faq);

		// Both a null faq and a null faqData fall back to an empty list, so the adapter and the
		// expand loop always receive a non-null list.
		faqdata_in = (faq != null && faq.faqData != null) ? faq.faqData
				: new ArrayList<FAQData>();

		faqDatalist = faqdata_in;
		listViewAdapter = new FAQExpandableListViewAdapter(mContext,
				faqDatalist);
		Expandable_list_faq.setAdapter(listViewAdapter);
		Expandable_list_faq.setIndicatorBounds(0, 0);
		Expandable_list_faq.setGroupIndicator(null);
		Expandable_list_faq.setChildIndicator(null);
		Expandable_list_faq
				.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

					@Override
					public void onGroupCollapse(int groupPosition) {
						// Calling expandGroup from the collapse callback undoes every collapse.
						// Closing group 3 reopens group 3 immediately.
						Expandable_list_faq.expandGroup(groupPosition);

					}
				});

		imageView_back_faq.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();

			}
		});

		// Opens one group per entry of the list given to the adapter. Five entries expand groups 0
		// to 4.
		for (int i = 0; i < faqDatalist.size(); i++) {
			Expandable_list_faq.expandGroup(i);
		}
		// Reads the theme colour from AuthorisedPreference into Color_faq once the view is ready.
		// The header colouring above does not use it.
		Color_faq = authorisedPreference.getThemeColor();
		return rootView;
	}

	/**
	 * Needs share and gson to be assigned first, as onCreateView does. A stored "na", in any
	 * letter case, means no cached FAQ and skips parsing. Parse exceptions are printed and
	 * swallowed, leaving faq unchanged.
	 */
	public void fatchdata() {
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
