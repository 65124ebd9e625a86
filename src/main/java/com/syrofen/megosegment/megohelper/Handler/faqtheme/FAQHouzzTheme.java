/*
 * Displays the FAQ list in the segment_faq_houzz layout. getInstance passes a header color through
 * the fragment arguments, and onCreateView reads it, loads the cached FAQ JSON via fatchdata and
 * binds the entries to FAQExpandableListViewAdapter. Every group is expanded once the adapter is
 * set and is re-expanded whenever it collapses, and the back image finishes the activity.
 * onCreateView also copies the current HelpConstant.theme_type into themetype.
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
import com.syrofen.megosegment.megohelper.Handler.HelpConstant;
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megosegment.megohelper.rest.incoming.FAQ;
import com.syrofen.megosegment.megohelper.rest.incoming.FAQData;
import com.syrofen.megosegment.megohelper.socket.RestApiController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FAQHouzzTheme extends Fragment {

    private static final float SHADE_FACTOR = 0.8f;
    private TextView header_title_FAQ;
    ImageView imagev;
    private TextView txt_headername_FAQ;
    private ImageView imageView_back_faq;
    private ExpandableListView Expandable_list_faq;
    private LinearLayout Linearlayout_ispowered_by;
    String theme_id;
    private RestApiController api;
    private FAQ faq;
    private Gson gson;
    private Context mContext;
    private FAQExpandableListViewAdapter listViewAdapter = null;
    private ArrayList<FAQData> faqDatalist = null;
    private ArrayList<FAQData> faqdata_in = new ArrayList<FAQData>();
    private Map<String, String> answer1 = new HashMap<String, String>();
    AuthorisedPreference authorisedPreference;
    String Color_faq;
    private MeHelpSharedPref share;
    LinearLayout linearalltheme, linearthemefive;
    private int i;
    private String hString;
    String colour_feed;
    private View includeHeader;
    private View includethemefive;
    int themetype;
    /**
     * theme_id becomes the header background through Color.parseColor, so it has to be a parseable
     * color such as "#FF5722".
     */
    public static FAQHouzzTheme getInstance(String theme_id) {
        FAQHouzzTheme fragment = new FAQHouzzTheme();
        Bundle args = new Bundle();
        args.putString("colour_feed", theme_id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework needs this public no-argument constructor to recreate the fragment, so any
     * state must travel in the Bundle built by getInstance.
     */
    public FAQHouzzTheme() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        colour_feed = getArguments().getString("colour_feed");
        View rootView = inflater.inflate(
                R.layout.segment_faq_houzz, container, false);

        mContext = getActivity();
        authorisedPreference = new AuthorisedPreference(mContext);
        share = MeHelpSharedPref.getInstance(mContext);
        gson = new Gson();

        // Depends on share and gson created just above; the faq it sets is read when the list data
        // is chosen further down.
        fatchdata();

        // Takes a snapshot of the static value at view creation, so later changes to
        // HelpConstant.theme_type are not seen by this fragment.
        themetype = HelpConstant.theme_type;

        includeHeader = rootView.findViewById(R.id.includeHeader);
        txt_headername_FAQ = (TextView) rootView.findViewById(R.id.txt_headername_FAQ);
        txt_headername_FAQ.setTextColor(getResources().getColor(R.color.segment_helper_white));
        // Throws IllegalArgumentException if colour_feed is not a color parseColor understands,
        // which aborts the whole view creation.
        includeHeader.setBackgroundColor(Color.parseColor(colour_feed));
        imageView_back_faq = (ImageView) rootView.findViewById(R.id.imageView_back_faq);

        Linearlayout_ispowered_by = (LinearLayout) rootView.findViewById(R.id.Linearlayout_ispowered_by);

        Expandable_list_faq = (ExpandableListView) rootView.findViewById(R.id.Expandable_list_faq);


        // With nothing cached or a failed parse, faq is null and an empty list stands in, so the
        // size check in the expand loop sees zero.
        faqdata_in = faq != null ? faq.faqData : new ArrayList<FAQData>();
        faqDatalist = faqdata_in;
        listViewAdapter = new FAQExpandableListViewAdapter(mContext, faqDatalist);
        Expandable_list_faq.setAdapter(listViewAdapter);

        // Clearing the bounds and both indicators removes the arrow icons, since rows never stay
        // collapsed.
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
                // Closes the hosting activity, not just this fragment.
                getActivity().finish();

            }
        });


        // Must come after setAdapter; for a list of two entries it calls expandGroup(0) and
        // expandGroup(1).
        for (int i = 0; i < faqDatalist.size(); i++) {

            Expandable_list_faq.expandGroup(i);

        }
        // Reads the theme color kept by AuthorisedPreference; the header color here comes from the
        // arguments instead.
        Color_faq = authorisedPreference.getThemeColor();

        return rootView;

    }

    public void fatchdata() {

        // A stored "na", in any case, means no FAQ has been cached, so parsing is skipped and faq
        // keeps its current value.
        if (!share.getUserObject("Faq").equalsIgnoreCase("na")) {
            String string = share.getUserObject("Faq");

            try {
                // An exception here is only logged, which leaves faq null so onCreateView shows an
                // empty list.
                faq = gson.fromJson(string.toString(), FAQ.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
