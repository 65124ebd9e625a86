/*
 * Builds the FAQ screen: it inflates a layout, tints the header parts with the colour string given
 * to the constructor, and fills an expandable list from FAQ JSON cached in MeHelpSharedPref.
 * onCreateView drives everything and must be called once per screen, because it sets up the
 * preference objects and Gson that fatchdata relies on. Every group is expanded and re-expanded
 * whenever it collapses. The list's height is then fixed to the summed height of its rows, so it
 * shows all of its content at full length.
 */
package com.syrofen.megosegment.megohelper.Handler.faqtheme;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.FAQExpandableListViewAdapter;
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megosegment.megohelper.rest.incoming.FAQ;
import com.syrofen.megosegment.megohelper.rest.incoming.FAQData;
import com.syrofen.megosegment.megohelper.socket.RestApiController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FaqZomatoTheme {
	public ExpandableListView Expandable_list_faq;
	/**
	 * authorisedPreference is created in onCreateView and only read there, for the theme colour.
	 */
	private int i;AuthorisedPreference authorisedPreference;
	private LinearLayout Linearlayout_ispowered_by;
	private TextView txt_headername_FAQ,header_title_FAQ;

	private ImageView imageView_back_faq;
	private View includeHeader;
	LinearLayout relativeLayoutForHeader;
	private Gson gson;
	private RestApiController api;
	private MeHelpSharedPref share;
	private FAQ faq;
	private String hString;
	/**
	 * faqDatalist and faqdata_in end up pointing at the same list, which is also handed to the
	 * adapter.
	 */
	private ArrayList<FAQData> faqDatalist = null;
	private FAQExpandableListViewAdapter listViewAdapter = null;
	private ArrayList<FAQData> faqdata_in = new ArrayList<FAQData>(); 
	private Map<String, String> answer1 = new HashMap<String, String>();
	String theme_id;
	String colour_feed;
	String Color_faq;
	/**
	 * colour_feed must be a string that Color.parseColor accepts, such as "#FF5722". Otherwise
	 * onCreateView throws IllegalArgumentException at the first header tint.
	 */
	public FaqZomatoTheme(String colour_feed){

		this.colour_feed=colour_feed;

	}

	public View onCreateView(Context cntxt) {
		LayoutInflater lf=LayoutInflater.from(cntxt);
		View v_faq= lf.inflate(R.layout.segment_faq_zomato, null, false);
		System.out.println("FaqZomatoTheme.onCreateView faq is call android");
		authorisedPreference=new AuthorisedPreference(cntxt);
		// share and gson must be set before fatchdata runs, since it reads the cache through share
		// and parses with gson.
		share=MeHelpSharedPref.getInstance(cntxt);
		gson=new Gson();
		// Fills faq from the cached JSON. When it produced no value, the reads below fall back
		// to an empty list.
		fatchdata();
		relativeLayoutForHeader =(LinearLayout)v_faq.findViewById(R.id. relativeLayoutForHeader);
		imageView_back_faq      =(ImageView) v_faq.findViewById(R.id.imageView_back_faq);
		txt_headername_FAQ      =(TextView)v_faq.findViewById(R.id.txt_headername_FAQ);
		Linearlayout_ispowered_by=(LinearLayout)v_faq.findViewById(R.id.Linearlayout_ispowered_by);
		includeHeader           =(View)v_faq.findViewById(R.id.includeHeader);
		Expandable_list_faq     =(ExpandableListView)v_faq.findViewById(R.id.Expandable_list_faq);
		header_title_FAQ        =(TextView)v_faq.findViewById(R.id.textheading);
		/********************* manage feed theme parameter start ******************************/
		includeHeader.setBackgroundColor(Color.parseColor(colour_feed));

		//text color
		txt_headername_FAQ.setTextColor(cntxt.getResources().getColor(R.color.segment_megohelp_white));

		//header back arrow image setting
		imageView_back_faq.setImageResource(R.drawable.segment_googleuserqueri_back);
		header_title_FAQ.setBackgroundColor(Color.parseColor(colour_feed));
		relativeLayoutForHeader.setBackgroundColor(Color.parseColor(colour_feed));
		/********************************* end *********************************/

		//Parsing FAQs
		faqdata_in= faq != null ? faq.faqData : new ArrayList<FAQData>();
		System.out.println("FaqZomatoTheme.onCreateView check faq data in zomato");
		faqDatalist= faqdata_in;
		
		// The adapter also receives this theme object, not only the context and data.
		listViewAdapter = new FAQExpandableListViewAdapter(cntxt, faqDatalist,this);
		Expandable_list_faq.setAdapter(listViewAdapter);

		Expandable_list_faq.setIndicatorBounds(0,0);
		Expandable_list_faq.setGroupIndicator(null);
		Expandable_list_faq.setChildIndicator(null);
		// keep every group expanded
		Expandable_list_faq.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener()
		{
			public void onGroupCollapse(int groupPosition) {
				Expandable_list_faq.expandGroup(groupPosition);
			}
		});

		// Groups are expanded before measuring, so the flattened adapter count includes their
		// child rows.
		for (int i = 0; i < faqDatalist.size(); i++) {
			Expandable_list_faq.expandGroup(i);
		}

		Color_faq=authorisedPreference.getThemeColor();

		/********************************* hide view *********************************/
		includeHeader.setVisibility(View.GONE);
		
		// This must run after the adapter is set, or getAdapter returns null and no height is
		// applied.
		setListViewHeightBasedOnItems(Expandable_list_faq,cntxt);
		return v_faq;
	}
	
	
	
	
	
	public void fatchdata(){
		System.out.println("<<<<<<<<<<<<<<<<<<<fatchdat---getuserrrrr : we"+share.getUserObject("Faq"));
		// "na" marks an empty cache. Any other value is treated as JSON.
		if(!share.getUserObject("Faq").equalsIgnoreCase("na")){
			String 	faqJson=  share.getUserObject("Faq");
			System.out.println("<<<<<<<<<<<<<<<<<<<fatchdat---getuserrrrr : "+faqJson.toString());
			try {
				faq=gson.fromJson(faqJson.toString(), FAQ.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Sets the list's fixed height to the sum of each row's measured height plus a spacing
	 * dimension, plus one divider between each pair of rows. For example, three rows of 40px,
	 * spacing 10px and a 2px divider give 3×(40+10) + 2×2 = 154px. It returns false, changing
	 * nothing, when no adapter is attached.
	 */
	public static boolean setListViewHeightBasedOnItems(ListView listView, Context context) {
		ListAdapter adapter = listView.getAdapter();   
		if (adapter != null) { 
			int numberOfItems = adapter.getCount();
			int totalItemsHeight = 0; 
			for (int itemPos = 0; itemPos < numberOfItems; itemPos++) { 
				View item = adapter.getView(itemPos, null, listView);
				// measure(0,0) passes UNSPECIFIED specs, so each row reports its natural size
				// regardless of the list's width.
				item.measure(0, 0);
				totalItemsHeight += item.getMeasuredHeight()+(int)context.getResources().getDimension(R.dimen.segment_zamato_size11);
				System.out.println("eeSegmentLoader.initSegment check for test1s in if in expand"+totalItemsHeight);
				}   
			int totalDividersHeight = listView.getDividerHeight() * 
					(numberOfItems - 1); 
			ViewGroup.LayoutParams params = listView.getLayoutParams(); 
			params.height = totalItemsHeight + totalDividersHeight; 
			listView.setLayoutParams(params); 
			listView.requestLayout();
			return true;
		} else { return false;
		}
	}
}
