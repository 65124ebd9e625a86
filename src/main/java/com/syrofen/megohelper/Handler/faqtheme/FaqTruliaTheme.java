/*
 * Shows the cached FAQ in an always-expanded list under a header tinted with a caller-chosen
 * colour. getInstance puts the colour in the fragment arguments. onCreateView reads that colour,
 * loads the FAQ JSON from MeHelpSharedPref through fatchdata(), and paints the include header, the
 * heading text view and the header layout with it. The parsed entries back a
 * FAQExpandableListViewAdapter, the heading shows faq.header when parsing succeeded, and the back
 * image finishes the host activity.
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

public class FaqTruliaTheme extends Fragment {

	private ExpandableListView Expandable_list_faq;
	private LinearLayout Linearlayout_ispowered_by;
	private Context mContext;
	private TextView header_title_FAQ, txt_headername_FAQ;
	private ArrayList<FAQData> faqDatalist = null;
	private int i;
	private ImageView imageView_back_faq;
	private RestApiController api;
	private FAQ faq;
	private FAQExpandableListViewAdapter listViewAdapter = null;
	private String hString;
	private Gson gson;
	private View includeHeader;
	private ArrayList<FAQData> faqdata_in = new ArrayList<FAQData>();
	private Map<String, String> answer1 = new HashMap<>();
	private MeHelpSharedPref share;
	LinearLayout relativeLayoutForHeader;
	String  colour_feed, theme_id, Color_faq;

	AuthorisedPreference authorisedPreference;

	/**
	 * Use this factory rather than the bare constructor: onCreateView reads the arguments without
	 * a null check, so a fragment built without them fails there.
	 */
	public static FaqTruliaTheme getInstance(String colour) {
		FaqTruliaTheme fr = new FaqTruliaTheme();
		Bundle args = new Bundle();
		args.putString("colour_feed", colour);
		fr.setArguments(args);
		return fr;
	}

	public FaqTruliaTheme() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = null;
		Bundle args = getArguments();
		// The colour must be a string Color.parseColor accepts, such as "#3F51B5" or "#FF3F51B5";
		// anything else makes the parseColor calls below throw IllegalArgumentException.
		colour_feed = args.getString("colour_feed");
		view = inflater.inflate(R.layout.faq_trulia, container, false);
		mContext = getActivity();
		authorisedPreference=new AuthorisedPreference(mContext);
		share=MeHelpSharedPref.getInstance(mContext);
		gson = new Gson();
		// Runs after share and gson are assigned, which fatchdata() needs, and before the list and
		// header code that read faq.
		fatchdata();
		relativeLayoutForHeader = (LinearLayout) view.findViewById(R.id.relativeLayoutForHeader);
		imageView_back_faq = (ImageView) view.findViewById(R.id.imageView_back_faq);
		txt_headername_FAQ = (TextView) view.findViewById(R.id.txt_headername_FAQ);
		Linearlayout_ispowered_by = (LinearLayout) view.findViewById(R.id.Linearlayout_ispowered_by);

		includeHeader = view.findViewById(R.id.includeHeader);
		Expandable_list_faq = (ExpandableListView) view.findViewById(R.id.Expandable_list_faq);
		header_title_FAQ=(TextView)view.findViewById(R.id.textheading);
		includeHeader.setBackgroundColor(Color.parseColor(colour_feed));
		txt_headername_FAQ.setTextColor(getResources().getColor(R.color.megohelp_white));
		imageView_back_faq.setImageResource(R.drawable.back_megogase_theme6blu_app);
		header_title_FAQ.setBackgroundColor(Color.parseColor(colour_feed));

		relativeLayoutForHeader.setBackgroundColor(Color.parseColor(colour_feed));
		// fatchdata() leaves faq null when the stored value is "na" or could not be parsed; an
		// empty list is used then.
		faqdata_in=faq != null ? faq.faqData : new ArrayList<FAQData>();


		// faqDatalist and faqdata_in now point to the same list object, so the adapter and the
		// expand loop below see identical contents.
		faqDatalist =faqdata_in;

		listViewAdapter = new FAQExpandableListViewAdapter(mContext, faqDatalist);
		Expandable_list_faq.setAdapter(listViewAdapter);



		Expandable_list_faq.setIndicatorBounds(0, 0);
		Expandable_list_faq.setGroupIndicator(null);
		Expandable_list_faq.setChildIndicator(null);

		// With no parsed FAQ the heading keeps whatever text the layout gives it.
		if (faq != null) {
			header_title_FAQ.setText(faq.header);
		}
		// Groups stay expanded: re-expand any group the user collapses
		Expandable_list_faq.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
			@Override
			public void onGroupCollapse(int i) {
				Expandable_list_faq.expandGroup(i);

			}
		});
		imageView_back_faq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});

		// Opens every group once at creation, for example indices 0 to 4 for five entries; with an
		// empty list nothing is expanded.
		for (int i = 0; i < faqDatalist.size(); i++) {
			Expandable_list_faq.expandGroup(i);
		}

		Color_faq= authorisedPreference.getThemeColor();
		return view;
	}



	/**
	 * Parses the "Faq" value into faq unless it equals "na" ignoring case; a Gson exception is
	 * printed and leaves faq unchanged, which means null on a new fragment.
	 */
	public void fatchdata()
	{
		if(!share.getUserObject("Faq").equalsIgnoreCase("na")) {
			String checkeduser = share.getUserObject("Faq");
			try {
				faq = gson.fromJson(checkeduser.toString(), FAQ.class);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

}
