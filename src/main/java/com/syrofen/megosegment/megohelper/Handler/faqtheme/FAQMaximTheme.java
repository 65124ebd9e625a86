/*
 * Shows the FAQ in the segment_faq_maxim layout and colors relativeLayoutForHeader with the string
 * passed to getInstance. onCreateView calls fatchdata to parse the FAQ JSON cached in
 * MeHelpSharedPref. It then binds the entries to FAQExpandableAdapterMaxim with every group
 * expanded, and re-expands any group that collapses. The back image finishes the activity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megosegment.megohelper.rest.incoming.FAQ;
import com.syrofen.megosegment.megohelper.rest.incoming.FAQData;
import com.syrofen.megosegment.megohelper.socket.RestApiController;

import java.util.ArrayList;

public class FAQMaximTheme extends Fragment {

    private TextView header_title_FAQ;
    private ImageView imageView_back_faq;
    private ExpandableListView Expandable_list_faq;
    private LinearLayout Linearlayout_ispowered_by;
    String theme_id;
    private RestApiController api;
    private FAQ faq;
    private Gson gson;
    private Context mContext;
    private FAQExpandableAdapterMaxim listViewAdapter = null;
    private ArrayList<FAQData> faqDatalist = null;
    private ArrayList<FAQData> faqdata_in = new ArrayList<FAQData>();
    private TextView txt_headername_FAQ;
    private MeHelpSharedPref share;
    private int i;
    String colour_feed;
    private View includeHeader;
    private RelativeLayout relative;


    /**
     * Stored under "colour_feed" and parsed with Color.parseColor, so theme_id must be a color
     * string such as "#607D8B"; anything else throws in onCreateView.
     */
    public static FAQMaximTheme getInstance(String theme_id) {
        FAQMaximTheme fragment = new FAQMaximTheme();
        Bundle args = new Bundle();
        args.putString("colour_feed", theme_id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must stay public and take no arguments so the framework can recreate the fragment.
     */
    public FAQMaximTheme() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        colour_feed = getArguments().getString("colour_feed");
        View rootView = inflater.inflate(
                R.layout.segment_faq_maxim, container, false);

        mContext = getActivity();
        share = MeHelpSharedPref.getInstance(mContext);
        gson = new Gson();
        // Called once share and gson exist; it must come before the list setup that reads faq.
        fatchdata();
        relative = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutForHeader);

        imageView_back_faq = (ImageView) rootView.findViewById(R.id.imageView_back_faq);
        txt_headername_FAQ = (TextView) rootView.findViewById(R.id.txt_headername_FAQ);
        Linearlayout_ispowered_by = (LinearLayout) rootView.findViewById(R.id.Linearlayout_ispowered_by);
        includeHeader = (View) rootView.findViewById(R.id.includeHeader);

        Expandable_list_faq = (ExpandableListView) rootView.findViewById(R.id.Expandable_list_faq);

        // The header color is set on relativeLayoutForHeader; a colour_feed that parseColor cannot
        // read throws IllegalArgumentException here.
        relative.setBackgroundColor(Color.parseColor(colour_feed));
        txt_headername_FAQ.setTextColor(getResources().getColor(R.color.segment_helper_white));

        // When faq is null, an empty list is used, so faqDatalist.size() in the loop below returns
        // zero.
        faqdata_in = faq != null ? faq.faqData : new ArrayList<FAQData>();
        faqDatalist = faqdata_in;
        listViewAdapter = new FAQExpandableAdapterMaxim(mContext, faqDatalist);
        Expandable_list_faq.setAdapter(listViewAdapter);

        // Hides the expand arrows, which would do nothing while groups are held open.
        Expandable_list_faq.setIndicatorBounds(0, 0);
        Expandable_list_faq.setGroupIndicator(null);
        Expandable_list_faq.setChildIndicator(null);

        // keep every group expanded
        Expandable_list_faq.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                Expandable_list_faq.expandGroup(groupPosition);
            }
        });

        imageView_back_faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the hosting activity, not only this fragment.
                getActivity().finish();

            }
        });


        // Follows setAdapter so the positions are valid; with two entries it expands groups 0 and
        // 1.
        for (int i = 0; i < faqDatalist.size(); i++) {

            Expandable_list_faq.expandGroup(i);

        }

        return rootView;

    }

    public void fatchdata() {

        // A cached "na", in any case, means nothing is stored, so faq keeps its current value,
        // null for a new fragment.
        if (!share.getUserObject("Faq").equalsIgnoreCase("na")) {
            String string = share.getUserObject("Faq");

            try {
                // A parse exception is only printed, so faq may remain null and onCreateView then
                // falls back to an empty list.
                faq = gson.fromJson(string.toString(), FAQ.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
