/*
 * One of the FAQ theme fragments, created through getInstance with a colour string. onCreateView
 * parses the stored FAQ JSON and shows the newthemefiveheader header, painted with that colour. It
 * swaps the standard back image for imageView_back_skyblue and lists the FAQ groups through
 * FAQExpandableListViewAdapter. Every group is expanded after binding and reopened whenever it
 * collapses, so only the answers inside rows toggle. Tapping the visible back image finishes the
 * hosting activity.
 */
package com.syrofen.megohelper.Handler;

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
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.rest.incoming.FAQ;
import com.syrofen.megohelper.rest.incoming.FAQData;
import com.syrofen.megohelper.socket.RestApiController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FAQSkyBlueTheme extends Fragment {

    private Context mContext;

    private LinearLayout Linearlayout_ispowered_by;
    private RestApiController api;
    private Gson gson;

    private MeHelpSharedPref share;

    private FAQExpandableListViewAdapter listViewAdapter = null;
    private ArrayList<FAQData> faqdata_in = new ArrayList<>();

    private Map<String, String> answer1 = new HashMap<>();
    private ArrayList<FAQData> faqDatalist = null;

    private FAQ faq;
    private ExpandableListView Expandable_list_faq;
    private ImageView imageView_back_faq;
    private TextView txt_headername_FAQ;
    private int i;
    private TextView header_title_FAQ;
    private View includeHeader;
    private String hString;
    private static final float SHADE_FACTOR = 0.8f;
    String theme_id, colour_feed;
    LinearLayout linearalltheme,linearthemefive;
    private View includethemefive;
    int  themetype;

    private ImageView imageView_back_skyblue;
    ImageView faq_blue_back;
    ImageView imagev;

    /**
     * Puts the colour into the arguments under "colour_feed", which survive recreation. It is
     * later passed to Color.parseColor, so it must be a valid colour string such as "#2196F3".
     */
    public static FAQSkyBlueTheme getInstance(String object){
        FAQSkyBlueTheme fragment = new FAQSkyBlueTheme();
        Bundle bundle = new Bundle();
        bundle.putString("colour_feed", object);
        fragment.setArguments(bundle);
        return  fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The arguments are only present when the fragment was built through getInstance.
        colour_feed = getArguments().getString("colour_feed");

        View ChildView = inflater.inflate(R.layout.faq_skybluetheme, container, false);
        mContext = getActivity();
        share = MeHelpSharedPref.getInstance(mContext);
        gson = new Gson();
        // Must precede the use of faq below; with no stored data ("na") or a failed parse, faq
        // stays null and an empty list is shown.
        fatchdata();
        themetype=HelpConstant.theme_type;

        // Shows the alternative header and paints its includethemefive view with the passed
        // colour, with white header text on top.
        linearthemefive = (LinearLayout)ChildView.findViewById(R.id.newthemefiveheader);
        linearthemefive.setVisibility(View.VISIBLE);

        includethemefive = (View) ChildView.findViewById(R.id.includethemefive);
        includethemefive.setBackgroundColor(Color.parseColor(colour_feed));
        txt_headername_FAQ = (TextView) ChildView.findViewById(R.id.txt_headername_FAQ);
        txt_headername_FAQ.setTextColor(getResources().getColor(R.color.megohelp_white));

        imageView_back_faq = (ImageView) ChildView.findViewById(R.id.imageView_back_faq);
        imageView_back_skyblue=(ImageView)ChildView.findViewById(R.id.imageView_back_skyblue);
        // Only the sky-blue back image is visible, and only it receives the finish listener below.
        // The hidden imageView_back_faq gets no listener.
        imageView_back_faq.setVisibility(View.GONE);
        imageView_back_skyblue.setVisibility(View.VISIBLE);
        Linearlayout_ispowered_by = (LinearLayout) ChildView.findViewById(R.id.Linearlayout_ispowered_by);

        Expandable_list_faq = (ExpandableListView) ChildView.findViewById(R.id.Expandable_list_faq);

        // Falls back to an empty list when nothing was parsed, so the adapter and the expand loop
        // work with zero groups.
        faqdata_in = faq != null ? faq.faqData : new ArrayList<FAQData>();
        faqDatalist = faqdata_in;
        // The adapter reads HelpConstant.theme_type for its row layouts, the same static value
        // stored in themetype above.
        listViewAdapter = new FAQExpandableListViewAdapter(mContext, faqDatalist);


            Expandable_list_faq.setAdapter(listViewAdapter);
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

        // Back finishes the hosting activity rather than popping this fragment.
        imageView_back_skyblue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getActivity().finish();
            }
        });

        // Must follow setAdapter, since expandGroup only acts on groups the adapter reports.
        for (int i = 0; i < faqDatalist.size(); i++) {
            Expandable_list_faq.expandGroup(i);
        }


        return ChildView;
    }

    /**
     * A stored "na", compared ignoring case, means no FAQ, and faq stays untouched. Any other
     * value is parsed with Gson, and an exception only prints its stack trace, so faq remains null
     * on the first call.
     */
    public void fatchdata() {
        if (share.getUserObject("Faq").equalsIgnoreCase("na")) {

        } else {
            String fDetails = share.getUserObject("Faq");
            try {
                faq = (FAQ) gson.fromJson(fDetails.toString(), FAQ.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
