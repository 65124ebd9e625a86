/*
 * Shows the cached FAQ as an expandable list that stays open, under a header tinted with a colour
 * the caller passes in. getInstance puts the colour into the fragment arguments. onCreateView
 * reads it back, sets up share and gson, then calls fatchdata, which parses the JSON stored under
 * "Faq" into faq. The parsed entries feed a FAQExpandableAdapterMaxim, every group is expanded,
 * and a collapse listener reopens any group the user closes. The back icon finishes the hosting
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.rest.incoming.FAQ;
import com.syrofen.megohelper.rest.incoming.FAQData;
import com.syrofen.megohelper.socket.RestApiController;

import java.util.ArrayList;

public class FAQMaximTheme extends Fragment {
	private RestApiController api;
	private Context mContext;
	private ExpandableListView Expandable_list_faq;
	private TextView header_title_FAQ, txt_headername_FAQ;
	private View includeHeader;
	private LinearLayout Linearlayout_ispowered_by;
	private int i;
	private RelativeLayout relative;
	private Gson gson;
	private FAQ faq;
	private MeHelpSharedPref share;
	private ArrayList<FAQData> faqDatalist = null;
	private FAQExpandableAdapterMaxim listViewAdapter = null;
	private ArrayList<FAQData> faqdata_in = new ArrayList<FAQData>();
	String colour_feed;
	String theme_id;
	private ImageView imageView_back_faq;

	/**
	 * The colour is kept in the arguments Bundle so that onCreateView can read it back with
	 * getArguments(). It must be a string that Color.parseColor accepts, such as "#3F51B5", or
	 * building the view throws IllegalArgumentException.
	 */
	public static FAQMaximTheme getInstance(String colour_feed) {
		FAQMaximTheme helper = new FAQMaximTheme();
		Bundle args = new Bundle();
		args.putString("colour_feed", colour_feed);
		helper.setArguments(args);
		return helper;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		colour_feed = getArguments().getString("colour_feed");
		View rootView = inflater.inflate(R.layout.faq_maxim, container, false);
		mContext = getActivity();
		share=MeHelpSharedPref.getInstance(mContext);
		gson=new Gson();
		// Must run before faq is read below; if nothing is cached or parsing fails, faq stays null
		// and an empty list is shown.
		fatchdata();
		
		relative = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutForHeader);
		imageView_back_faq = (ImageView) rootView.findViewById(R.id.imageView_back_faq);
		txt_headername_FAQ = (TextView) rootView.findViewById(R.id.txt_headername_FAQ);
		Linearlayout_ispowered_by= (LinearLayout) rootView.findViewById(R.id.Linearlayout_ispowered_by);
		includeHeader = (View) rootView.findViewById(R.id.includeHeader);
		Expandable_list_faq = (ExpandableListView) rootView.findViewById(R.id.Expandable_list_faq);

		relative.setBackgroundColor(Color.parseColor(colour_feed));
		txt_headername_FAQ.setTextColor(getResources().getColor(R.color.helper_white));
		// When faq is null this falls back to an empty list, so the adapter and the expand loop
		// below get zero groups.
		faqdata_in = faq != null ? faq.faqData : new ArrayList<FAQData>();
		
		faqDatalist = faqdata_in;
		listViewAdapter = new FAQExpandableAdapterMaxim(mContext, faqDatalist);
		Expandable_list_faq.setAdapter(listViewAdapter);
		Expandable_list_faq.setIndicatorBounds(0, 0);
		Expandable_list_faq.setGroupIndicator(null);
		Expandable_list_faq.setChildIndicator(null);
		Expandable_list_faq.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

			@Override
			public void onGroupCollapse(int groupPosition) {
				// Expanding the group again from inside its own collapse callback keeps every
				// answer visible. Collapsing group 1 triggers expandGroup(1) at once.
				Expandable_list_faq.expandGroup(groupPosition);

			}
		});

		imageView_back_faq.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();

			}
		}); 
		// Calls expandGroup once for each entry of the list given to the adapter. With three
		// entries, groups 0, 1 and 2 open.
		for (int i = 0; i < faqDatalist.size(); i++) {
			Expandable_list_faq.expandGroup(i);
		}
		return rootView;
	}
	/**
	 * Needs share and gson to be set first, as onCreateView does. The stored string "na", in any
	 * letter case, means nothing is cached, and parsing is skipped. A parse failure is printed and
	 * swallowed, so faq keeps whatever it held before.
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
