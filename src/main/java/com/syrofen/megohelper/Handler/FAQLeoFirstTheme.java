/*
 * One of the FAQ theme fragments, created through getInstance with a colour string. onCreateView
 * reads the stored FAQ JSON, colours the header with that colour and lists the FAQ groups in an
 * ExpandableListView through FAQExpandableListViewAdapter. After binding, every group is expanded,
 * and a collapse listener reopens any group that closes, so only the answers inside rows open and
 * close. Tapping the back image finishes the hosting activity.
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

public class FAQLeoFirstTheme extends Fragment {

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
    String theme_id, colour_feed, Color_faq;

    /**
     * Stores the colour under "colour_feed" in the arguments, which are kept when the fragment is
     * recreated. onCreateView passes it to Color.parseColor, so it must be a valid colour string.
     */
    public static FAQLeoFirstTheme getInstance(String object){
        FAQLeoFirstTheme fragment = new FAQLeoFirstTheme();
        Bundle bundle = new Bundle();
        bundle.putString("colour_feed", object);
        fragment.setArguments(bundle);
        return  fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getArguments() is only set when the fragment is built through getInstance, which is how
        // FAQActivity creates it.
        colour_feed = getArguments().getString("colour_feed");

        View ChildView = inflater.inflate(R.layout.faq_leofirst_theme, container, false);
        mContext = getActivity();
        share = MeHelpSharedPref.getInstance(mContext);
        gson = new Gson();
        // Must run before faq is used; faq stays null when nothing is stored ("na") or parsing
        // fails, and an empty list is shown below then.
        fatchdata();

        imageView_back_faq = (ImageView) ChildView.findViewById(R.id.imageView_back_faq);
        txt_headername_FAQ = (TextView) ChildView.findViewById(R.id.txt_headername_FAQ);
        Linearlayout_ispowered_by = (LinearLayout) ChildView.findViewById(R.id.Linearlayout_ispowered_by);
        includeHeader = (View) ChildView.findViewById(R.id.includeHeader);

        Expandable_list_faq = (ExpandableListView) ChildView.findViewById(R.id.Expandable_list_faq);

        includeHeader.setBackgroundColor(Color.parseColor(colour_feed));
        txt_headername_FAQ.setTextColor(getResources().getColor(R.color.helper_white));
        imageView_back_faq.setImageResource(R.drawable.mhelp_back);

        // With nothing parsed, an empty list is used, so the adapter and the expand loop below run
        // with zero groups.
        faqdata_in = faq != null ? faq.faqData : new ArrayList<FAQData>();

        faqDatalist = faqdata_in;

        // The adapter takes its theme from HelpConstant.theme_type, not from the id that chose
        // this fragment, so the row layouts follow that static value.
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

        // Back closes the whole hosting activity, not only this fragment.
        imageView_back_faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getActivity().finish();
            }
        });

        // Runs after setAdapter, since the list can only expand groups that its adapter reports.
        for (int i = 0; i < faqDatalist.size(); i++) {
            Expandable_list_faq.expandGroup(i);
        }


        return ChildView;
    }

    /**
     * A stored value of "na", compared ignoring case, means no FAQ, and faq is left untouched. Any
     * other value is parsed with Gson, and an exception is only logged, leaving faq null on the
     * first call.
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
