/*
 * Presents the FAQ list in the segment_faq_leo layout. The header color arrives through
 * getInstance's arguments, fatchdata turns the cached "Faq" JSON from MeHelpSharedPref into a FAQ
 * object, and onCreateView binds its entries to FAQExpandableAdapterLeo3. Groups start expanded
 * and a collapse listener reopens them, and the back image finishes the activity. The back icon is
 * whatever the layout defines, since no image is set here.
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

public class FAQLeo3Theme extends Fragment {

    private TextView header_title_FAQ;
    private ImageView imageView_back_faq;
    private ExpandableListView Expandable_list_faq;
    private LinearLayout Linearlayout_ispowered_by;
    String theme_id;
    private RestApiController api;
    private FAQ faq;
    private Gson gson;
    private Context mContext;
    private FAQExpandableAdapterLeo3 listViewAdapter = null;
    private ArrayList<FAQData> faqDatalist = null;
    private ArrayList<FAQData> faqdata_in = new ArrayList<FAQData>();
    private Map<String, String> answer1 = new HashMap<String, String>();
    AuthorisedPreference authorisedPreference;
    String Color_faq;
    private MeHelpSharedPref share;
    private TextView txt_headername_FAQ;
    private int i;
    private String hString;
    String colour_feed;
    private View includeHeader;

    /**
     * theme_id is saved as "colour_feed" and later parsed by Color.parseColor, so only color
     * strings like "#E91E63" work; others throw IllegalArgumentException.
     */
    public static FAQLeo3Theme getInstance(String theme_id) {
        FAQLeo3Theme fragment = new FAQLeo3Theme();
        Bundle args = new Bundle();
        args.putString("colour_feed", theme_id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must stay public and empty so the framework can recreate the fragment; configuration belongs
     * in the arguments Bundle.
     */
    public FAQLeo3Theme() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        colour_feed = getArguments().getString("colour_feed");
        View rootView = inflater.inflate(
                R.layout.segment_faq_leo, container, false);

        mContext = getActivity();
        authorisedPreference = new AuthorisedPreference(mContext);
        share = MeHelpSharedPref.getInstance(mContext);
        gson = new Gson();

        // Must run after share and gson are set and before faqdata_in is chosen, because that step
        // reads the faq this call produces.
        fatchdata();

        imageView_back_faq = (ImageView) rootView.findViewById(R.id.imageView_back_faq);
        txt_headername_FAQ = (TextView) rootView.findViewById(R.id.txt_headername_FAQ);
        Linearlayout_ispowered_by = (LinearLayout) rootView.findViewById(R.id.Linearlayout_ispowered_by);
        includeHeader = (View) rootView.findViewById(R.id.includeHeader);

        Expandable_list_faq = (ExpandableListView) rootView.findViewById(R.id.Expandable_list_faq);


        includeHeader.setBackgroundColor(Color.parseColor(colour_feed));
        txt_headername_FAQ.setTextColor(getResources().getColor(R.color.segment_megohelp_white));

        // A null faq, from an empty cache or a failed parse, falls back to an empty list, so the
        // loop below expands nothing.
        faqdata_in = faq != null ? faq.faqData : new ArrayList<FAQData>();
        faqDatalist = faqdata_in;
        listViewAdapter = new FAQExpandableAdapterLeo3(mContext, faqDatalist);
        Expandable_list_faq.setAdapter(listViewAdapter);

        // These calls remove the expand arrows, which would have no meaning with groups forced
        // open.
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
                // Finishes the whole activity hosting the fragment.
                getActivity().finish();

            }
        });


        // Needs the adapter in place first; for five entries it expands groups 0 to 4.
        for (int i = 0; i < faqDatalist.size(); i++) {

            Expandable_list_faq.expandGroup(i);

        }
        // Fetches the theme color from AuthorisedPreference; the header above is colored from
        // colour_feed, not from this value.
        Color_faq = authorisedPreference.getThemeColor();

        return rootView;

    }

    public void fatchdata() {

        // The value "na", compared ignoring case, stands for nothing cached; then no parse happens
        // and faq is left unchanged.
        if (!share.getUserObject("Faq").equalsIgnoreCase("na")) {
            String string = share.getUserObject("Faq");

            try {
                // If parsing throws, the error is only printed and faq stays null, so
                // onCreateView shows an empty list.
                faq = gson.fromJson(string.toString(), FAQ.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
