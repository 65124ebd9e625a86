/*
 * Shows the cached FAQ as an always-expanded list for a customer-styled help screen. onCreateView
 * first sets up the preference helpers and Gson, then calls fatchdata(), which parses the JSON
 * kept under the "Faq" key of MeHelpSharedPref into the faq field. The view code after that call
 * reads the field, so this order matters. The parsed entries feed a FAQExpandableAdapterForCus,
 * and every group is expanded once and re-expanded on collapse. The back image finishes the host
 * activity.
 */
package com.syrofen.megohelper.Handler.faqtheme;

import android.content.Context;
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
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.rest.incoming.FAQ;
import com.syrofen.megohelper.rest.incoming.FAQData;
import com.syrofen.megohelper.socket.RestApiController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FaqNewCust extends Fragment {

    private ExpandableListView Expandable_list_faq;
    private LinearLayout Linearlayout_ispowered_by;
    private Context mContext;

    private TextView header_title_FAQ, txt_headername_FAQ;

    private ArrayList<FAQData> faqDatalist = null;
    private int i;
    private ImageView imageView_back_faq;
    private RestApiController api;
    private FAQ faq;
    private FAQExpandableAdapterForCus listViewAdapter = null;
    private String hString;
    private Gson gson;
    private View includeHeader;
    private ArrayList<FAQData> faqdata_in = new ArrayList<FAQData>();
    private Map<String, String> answer1 = new HashMap<>();
    private MeHelpSharedPref share;
    String theme_id, Color_faq;

    AuthorisedPreference authorisedPreference;

    /**
     * Stores the colour under the "colour_feed" argument key, the same key the factories of the
     * other theme fragments use.
     */
    public static FaqNewCust getInstance(String colour) {
        FaqNewCust fr = new FaqNewCust();
        Bundle args = new Bundle();
        args.putString("colour_feed", colour);
        fr.setArguments(args);
        return fr;
    }


    public FaqNewCust() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        Bundle args = getArguments();
        view = inflater.inflate(R.layout.faq_newcusttheme, container, false);
        mContext = getActivity();
        authorisedPreference=new AuthorisedPreference(mContext);
        share=MeHelpSharedPref.getInstance(mContext);
        gson = new Gson();
        // Must come after share and gson are assigned, since fatchdata() uses both, and before any
        // code that reads faq.
        fatchdata();
        imageView_back_faq = (ImageView) view.findViewById(R.id.imageView_back_faq);
        txt_headername_FAQ = (TextView) view.findViewById(R.id.txt_headername_FAQ);
        Linearlayout_ispowered_by = (LinearLayout) view.findViewById(R.id.Linearlayout_ispowered_by);

        includeHeader = view.findViewById(R.id.includeHeader);
        Expandable_list_faq = (ExpandableListView) view.findViewById(R.id.Expandable_list_faq);
        txt_headername_FAQ.setTextColor(getResources().getColor(R.color.helper_white));

        // faq stays null when the stored value is "na" or fails to parse; an empty list is
        // used then, since fatchdata() does not guard it.
        faqdata_in=faq != null ? faq.faqData : new ArrayList<FAQData>();


        faqDatalist =faq != null ? faq.faqData : new ArrayList<FAQData>();

        // The adapter is built over faqDatalist, so with an empty list the view shows no groups
        // and the expand loop below does nothing.
        listViewAdapter = new FAQExpandableAdapterForCus(mContext, faqDatalist);
        Expandable_list_faq.setAdapter(listViewAdapter);
        // Zero indicator bounds and null group and child indicators hide the default expand
        // arrows, since groups cannot stay collapsed here.
        Expandable_list_faq.setIndicatorBounds(0, 0);
        Expandable_list_faq.setGroupIndicator(null);
        Expandable_list_faq.setChildIndicator(null);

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

        // Expands each group once at creation; with three entries, groups 0, 1 and 2 open, so
        // every answer shows without a tap.
        for (int i = 0; i < faqDatalist.size(); i++) {
            Expandable_list_faq.expandGroup(i);
        }

        Color_faq= authorisedPreference.getThemeColor();


        return view;
    }



    /**
     * Parses the JSON cached under the "Faq" key into faq, skipping the parse when the stored
     * value equals "na" in any letter case, such as "NA". A parse failure is caught and its stack
     * trace printed, which leaves faq as it was, null on a fresh fragment. The value is read from
     * MeHelpSharedPref twice, once for the check and once for parsing.
     */
    public void fatchdata()
    {
        if(!share.getUserObject("Faq").equalsIgnoreCase("na")) {
            String checkeduser = share.getUserObject("Faq");

            // Writes the raw cached JSON to standard output before parsing it.
            System.out.println("<<<<<<<<<<<<<<<<<<<fatchdat---getuser : "+checkeduser);

            try {
                faq = gson.fromJson(checkeduser.toString(), FAQ.class);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
