/*
 * Shows the cached FAQ entries in an expandable list on the segment_faq_pinterest layout, with the
 * header tinted from a colour passed through getInstance. onCreateView pulls that colour from the
 * arguments, calls fatchdata to turn the stored JSON into the faq field, then hands faq.faqData to
 * FAQExpandableListViewAdapter and opens every group. A collapse listener reopens groups so
 * answers stay shown, and the back image finishes the host activity. fatchdata depends on share
 * and gson already being set, and the list depends on fatchdata having run.
 */
package com.syrofen.megosegment.megohelper.Handler.faqtheme;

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
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.FAQExpandableListViewAdapter;
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megosegment.megohelper.rest.incoming.FAQ;
import com.syrofen.megosegment.megohelper.rest.incoming.FAQData;
import com.syrofen.megosegment.megohelper.socket.RestApiController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FAQPniterestTheme extends Fragment {

    private Context mContext;
    private ExpandableListView Expandable_list_faq;
    private ImageView imageView_back_faq;
    private TextView txt_headername_FAQ,header_title_FAQ;
    private LinearLayout Linearlayout_ispowered_by;
    private View includeHeader;
    private MeHelpSharedPref share;
    private Gson gson;
    private RestApiController api;
    private FAQExpandableListViewAdapter listViewAdapter = null;
    private ArrayList<FAQData> faqDatalist = null;
    private ArrayList<FAQData> faqdata_in = new ArrayList<FAQData>();
    private String hString;
    private int i;
    private FAQ faq;
    private Map<String, String> answer1 = new HashMap<String, String>();
    AuthorisedPreference authorisedPreference;
    String Color_faq;
    String theme_id;
    String colour_feed;

    /**
     * Keeps the colour in the fragment arguments, which the framework retains when it recreates
     * the fragment; onCreateView reads it from there, and a fragment created without this factory
     * has no arguments to read.
     */
    public static FAQPniterestTheme getInstance(String colour){
        FAQPniterestTheme frag = new FAQPniterestTheme();

        Bundle args = new Bundle();
        args.putString("colour_feed", colour);

        frag.setArguments(args);
        return  frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same key as written in getInstance; a mismatch would leave colour_feed null.
        colour_feed = getArguments().getString("colour_feed");

        View view = inflater.inflate(R.layout.segment_faq_pinterest, container, false);
        this.mContext = getActivity();
        this.authorisedPreference = new AuthorisedPreference(mContext);
        share = MeHelpSharedPref.getInstance(mContext);
        gson = new Gson();

        fatchdata();

        imageView_back_faq = (ImageView)view.findViewById (R.id.imageView_back_faq);
        txt_headername_FAQ = (TextView)view.findViewById (R.id.txt_headername_FAQ);
        Linearlayout_ispowered_by=(LinearLayout)view.findViewById (R.id.Linearlayout_ispowered_by);
        includeHeader = view.findViewById (R.id.includeHeader);

        Expandable_list_faq = (ExpandableListView)view.findViewById (R.id.Expandable_list_faq);

        // The colour string goes straight to Color.parseColor, which accepts forms like "#RRGGBB"
        // or "#AARRGGBB" and throws IllegalArgumentException otherwise.
        includeHeader.setBackgroundColor(Color.parseColor(colour_feed));
        txt_headername_FAQ.setTextColor(getResources().getColor(R.color.segment_megohelp_white));

        // If the cache held "na" or bad JSON, faq is null and an empty list is used
        // instead.
        faqdata_in = faq != null ? faq.faqData : new ArrayList<FAQData>();

        /***************************************************************************************
         * getting data in array list for expandable listview for add data and add question and answer
         *****************************************************************************************/
        faqDatalist = faqdata_in;
        // faqDatalist and faq.faqData are one list object, so the adapter shows exactly the parsed
        // entries.
        listViewAdapter = new FAQExpandableListViewAdapter(mContext,faqDatalist);
        Expandable_list_faq.setAdapter(listViewAdapter);
        Expandable_list_faq.setIndicatorBounds(0, 0);
        Expandable_list_faq.setGroupIndicator(null);
        Expandable_list_faq.setChildIndicator(null);
        Expandable_list_faq.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // Called from the collapse callback, this undoes every collapse, so the list
                // behaves as a fixed, fully open list.
                Expandable_list_faq.expandGroup(groupPosition);
            }
        });

        /***************************************************************************************
         * back button on Actionbar for  handle click event
         *****************************************************************************************/
        imageView_back_faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the entire host activity, not just this fragment.
                getActivity().finish();

            }
        });

        /***************************************************************************************
         * expand the group which are is in arrylist
         *****************************************************************************************/
        for (int i = 0; i < faqDatalist.size(); i++) {
            Expandable_list_faq.expandGroup(i);
        }

        Color_faq = authorisedPreference.getThemeColor();

        return view;
    }

    /**
     * Loads the FAQ cached under "Faq". The stored value "na" (checked case-insensitively) skips
     * parsing; otherwise Gson maps the JSON onto FAQ, and any exception is only printed. When
     * nothing parses, faq stays as it was, null for a fresh fragment, which onCreateView covers
     * with an empty list.
     */
    public void fatchdata() {
        if (!(share.getUserObject("Faq").equalsIgnoreCase("na"))) {
            String obj = share.getUserObject("Faq");
            try {
                this.faq = gson.fromJson(obj.toString(), FAQ.class);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
}
