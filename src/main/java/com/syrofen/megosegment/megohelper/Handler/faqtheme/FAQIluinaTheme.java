/*
 * Renders the FAQ in the segment_faq_iluina layout. The color from getInstance's arguments fills
 * layoutHeader and is also handed to FAQExpandableAdapterIluina. The entries come from the FAQ
 * JSON that fatchdata parses out of MeHelpSharedPref. After binding, every group is expanded, any
 * collapse is reversed at once, and the list is set to scroll to its end as content changes. The
 * back button finishes the activity.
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
import android.widget.ListView;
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

public class FAQIluinaTheme extends Fragment {


    private TextView txt_headername_FAQ;
    private ImageView imageView_back_faq;
    private ExpandableListView Expandable_list_faq;
    private LinearLayout Linearlayout_ispowered_by;
    String theme_id;
    private RestApiController api;
    private FAQ faq;
    private Gson gson;
    private Context mContext;
    private FAQExpandableAdapterIluina listViewAdapter = null;
    private ArrayList<FAQData> faqDatalist = null;
    private ArrayList<FAQData> faqdata_in = new ArrayList<FAQData>();
    private Map<String, String> answer1 = new HashMap<String, String>();
    AuthorisedPreference authorisedPreference;
    String Color_faq;
    private MeHelpSharedPref share;
    private TextView header_title_FAQ;
    private int i;
    private String hString;
    String colour_feed;
    LinearLayout layoutHeader;

    /**
     * The argument is stored under "colour_feed" and parsed with Color.parseColor in onCreateView,
     * so it must be a color string such as "#009688"; any other text throws there.
     */
    public static FAQIluinaTheme getInstance(String theme_id) {
        FAQIluinaTheme fragment = new FAQIluinaTheme();
        Bundle args = new Bundle();
        args.putString("colour_feed", theme_id);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Public and empty so the system can re-instantiate the fragment; the color is restored from
     * the arguments Bundle.
     */
    public FAQIluinaTheme() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        colour_feed = getArguments().getString("colour_feed");
        View rootView = inflater.inflate(
                R.layout.segment_faq_iluina, container, false);

        mContext = getActivity();
        authorisedPreference = new AuthorisedPreference(mContext);
        share = MeHelpSharedPref.getInstance(mContext);
        gson = new Gson();

        // Needs share and gson from the lines above and must come before the list setup, which
        // reads the faq it fills.
        fatchdata();


        imageView_back_faq = (ImageView) rootView.findViewById(R.id.imageView_back_faq);
        txt_headername_FAQ = (TextView) rootView.findViewById(R.id.txt_headername_FAQ);
        Linearlayout_ispowered_by = (LinearLayout) rootView.findViewById(R.id.Linearlayout_ispowered_by);
        layoutHeader = (LinearLayout) rootView.findViewById(R.id.layoutHeader);



        Expandable_list_faq = (ExpandableListView) rootView.findViewById(R.id.Expandable_list_faq);
        layoutHeader.setBackgroundColor(Color.parseColor(colour_feed));
        txt_headername_FAQ.setTextColor(getResources().getColor(R.color.segment_helper_white));
        imageView_back_faq.setImageResource(R.drawable.segment_btn_back_illuana);
        // A null faq simply keeps the empty list created by the field initializer, so a missing
        // cache still yields an empty list rather than null.
        if (faq != null) faqdata_in = faq.faqData;
        faqDatalist = faqdata_in;
        listViewAdapter = new FAQExpandableAdapterIluina(mContext, faqDatalist, colour_feed);
        Expandable_list_faq.setAdapter(listViewAdapter);

        // Zero indicator bounds and null indicators hide the arrows that the always-open groups
        // would not use.
        Expandable_list_faq.setIndicatorBounds(0, 0);
        Expandable_list_faq.setGroupIndicator(null);
        Expandable_list_faq.setChildIndicator(null);
        // With TRANSCRIPT_MODE_ALWAYS_SCROLL the list jumps to its last row whenever its data set
        // changes, even if the user has scrolled elsewhere.
        Expandable_list_faq.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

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
                // Finishes the host activity instead of removing only this fragment.
                getActivity().finish();

            }
        });


        // Placed after setAdapter so each group position is valid; four entries mean expandGroup
        // on positions 0 through 3.
        for (int i = 0; i < faqDatalist.size(); i++) {

            Expandable_list_faq.expandGroup(i);

        }
        Color_faq = authorisedPreference.getThemeColor();

        return rootView;

    }


    public void fatchdata() {

        // A cached "na", matched case-insensitively, means no FAQ is stored; parsing is skipped
        // and faq stays as it was, null for a new fragment.
        if (!share.getUserObject("Faq").equalsIgnoreCase("na")) {
            String string = share.getUserObject("Faq");

            try {
                // Parse errors are swallowed after printing, so faq may stay null and onCreateView
                // then shows an empty list.
                faq = gson.fromJson(string.toString(), FAQ.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
