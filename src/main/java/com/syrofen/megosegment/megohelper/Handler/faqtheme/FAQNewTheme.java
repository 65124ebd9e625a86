/*
 * Shows the cached FAQ as an always-expanded list of questions and answers under a header tinted
 * with a colour given at creation. getInstance puts the colour in the argument bundle;
 * onCreateView reads it back, loads the cached JSON through fatchdata, binds the entries to
 * FAQExpandableAdapterNewtheme and opens every group. Inside onCreateView, share and gson must be
 * set before fatchdata runs, and fatchdata must run before the list is built from the faq field.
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
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megosegment.megohelper.rest.incoming.FAQ;
import com.syrofen.megosegment.megohelper.rest.incoming.FAQData;
import com.syrofen.megosegment.megohelper.socket.RestApiController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FAQNewTheme extends Fragment {
    private Context mContext;
    private ExpandableListView Expandable_list_faq;
    private ImageView imageView_back_faq;
    private TextView txt_headername_FAQ,header_title_FAQ;
    private LinearLayout Linearlayout_ispowered_by;
    private View includeHeader;
    private MeHelpSharedPref share;
    private Gson gson;
    private RestApiController api;
    private FAQExpandableAdapterNewtheme listViewAdapter = null;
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
     * Use this factory rather than the constructor, since onCreateView reads "colour_feed" from
     * getArguments(). The colour must be a string Color.parseColor accepts, such as "#3F51B5"; it
     * is only parsed when the view is created.
     */
    public static FAQNewTheme getInstance(String colour){
        FAQNewTheme frag = new FAQNewTheme();

        Bundle args = new Bundle();
        args.putString("colour_feed", colour);

        frag.setArguments(args);
        return  frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        colour_feed = getArguments().getString("colour_feed");

        View view = inflater.inflate(R.layout.segment_faq_newtheme, container, false);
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

        // Color.parseColor throws IllegalArgumentException for a string it cannot read, which
        // fails view creation.
        includeHeader.setBackgroundColor(Color.parseColor(colour_feed));
        txt_headername_FAQ.setTextColor(getResources().getColor(R.color.segment_helper_white));

        // faq is null when nothing was cached ("na") or the cached JSON failed to parse, and an
        // empty list is used then.
        faqdata_in = faq != null ? faq.faqData : new ArrayList<FAQData>();

        /***************************************************************************************
         * getting data in array list for expandable listview for add data and add question and answer
         *****************************************************************************************/
        faqDatalist = faqdata_in;
        // The adapter gets the very list object held in faq.faqData, not a copy.
        listViewAdapter = new FAQExpandableAdapterNewtheme(mContext,faqDatalist);
        Expandable_list_faq.setAdapter(listViewAdapter);
        // Zero bounds and null indicators remove the default expand arrows, which would mean
        // nothing here because groups never stay collapsed.
        Expandable_list_faq.setIndicatorBounds(0, 0);
        Expandable_list_faq.setGroupIndicator(null);
        Expandable_list_faq.setChildIndicator(null);
        Expandable_list_faq.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // Reopens a group as soon as it collapses, so tapping a question header leaves its
                // answer visible.
                Expandable_list_faq.expandGroup(groupPosition);
            }
        });

        /***************************************************************************************
         * back button on Actionbar for  handle click event
         *****************************************************************************************/
        imageView_back_faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Parses the cached "Faq" preference into faq with Gson. "na", in any letter case, means
     * nothing is cached and parsing is skipped; a parse exception is printed and swallowed. Either
     * way faq keeps its prior value, which is null on a new fragment.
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
