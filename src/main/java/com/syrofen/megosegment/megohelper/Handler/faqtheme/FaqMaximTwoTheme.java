/*
 * Shows the cached FAQ in an always-open expandable list on the maxim-two layout, with the header
 * text taken from the cached data and three header views tinted with a colour passed to
 * getInstance. onCreateView reads that colour back from the arguments, parses the cached JSON
 * through fatchdata, swaps in a different back icon, and binds faq.faqData to
 * FAQExpandableListViewAdapter before opening every group. The header title is filled only after
 * fatchdata, because both the list and the title come from the faq field it sets.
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

public class FaqMaximTwoTheme extends Fragment{
    private Context mContext;
    private ExpandableListView Expandable_list_faq;
    private ImageView imageView_back_faq;
    private TextView txt_headername_FAQ,header_title_FAQ;
    private LinearLayout Linearlayout_ispowered_by;
    LinearLayout relativeLayoutForHeader;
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
     * The "colour_feed" argument set here is required: onCreateView reads it without a fallback.
     */
    public static FaqMaximTwoTheme getInstance(String colour){
        FaqMaximTwoTheme frag = new FaqMaximTwoTheme();

        Bundle args = new Bundle();
        args.putString("colour_feed", colour);

        frag.setArguments(args);
        return  frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        colour_feed = getArguments().getString("colour_feed");

        View view = inflater.inflate(R.layout.segment_faq_maximtwo, container, false);
        this.mContext = getActivity();
        this.authorisedPreference = new AuthorisedPreference(mContext);
        share = MeHelpSharedPref.getInstance(mContext);
        gson = new Gson();

        fatchdata();

        relativeLayoutForHeader = (LinearLayout)view.findViewById(R.id.relativeLayoutForHeader);

        imageView_back_faq = (ImageView)view.findViewById (R.id.imageView_back_faq);
        txt_headername_FAQ = (TextView)view.findViewById (R.id.txt_headername_FAQ);
        Linearlayout_ispowered_by=(LinearLayout)view.findViewById (R.id.Linearlayout_ispowered_by);
        includeHeader = view.findViewById (R.id.includeHeader);
        Expandable_list_faq = (ExpandableListView)view.findViewById (R.id.Expandable_list_faq);
        header_title_FAQ =(TextView)view.findViewById(R.id.textheading);

        // One colour_feed string is parsed three times here and below, for includeHeader, the
        // title and relativeLayoutForHeader; a value Color.parseColor cannot read, such as one not
        // of the "#RRGGBB" form or a known colour name, throws IllegalArgumentException on this
        // first call.
        includeHeader.setBackgroundColor(Color.parseColor(colour_feed));
        txt_headername_FAQ.setTextColor(getResources().getColor(R.color.segment_megohelp_white));

        // Replaces whatever image the layout gives the back button with
        // segment_googleuserqueri_back.
        imageView_back_faq.setImageResource(R.drawable.segment_googleuserqueri_back);

        header_title_FAQ.setBackgroundColor(Color.parseColor(colour_feed));
        relativeLayoutForHeader.setBackgroundColor(Color.parseColor(colour_feed));

        // faq is null when the cache held "na" or unparsable JSON, and an empty list is then shown.
        faqdata_in = faq != null ? faq.faqData : new ArrayList<FAQData>();

        /***************************************************************************************
         * getting data in array list for expandable listview for add data and add question and answer
         *****************************************************************************************/
        faqDatalist = faqdata_in;
        // faqDatalist is the same list object as faq.faqData, so the adapter shows the parsed
        // entries directly.
        listViewAdapter = new FAQExpandableListViewAdapter(mContext,faqDatalist);
        Expandable_list_faq.setAdapter(listViewAdapter);
        Expandable_list_faq.setIndicatorBounds(0, 0);
        Expandable_list_faq.setGroupIndicator(null);
        Expandable_list_faq.setChildIndicator(null);
        // When faq is null the title gets null, which a TextView shows as empty text.
        header_title_FAQ.setText(faq != null ? faq.header : null);
        Expandable_list_faq.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // Re-expands each group the moment it collapses, keeping all answers on screen.
                Expandable_list_faq.expandGroup(groupPosition);
            }
        });

        /***************************************************************************************
         * back button on Actionbar for  handle click event
         *****************************************************************************************/
        imageView_back_faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the host activity rather than removing only this fragment.
                getActivity().finish();

            }
        });

        /***************************************************************************************
         * expand the group which are is in arrylist
         *****************************************************************************************/
        for (int i = 0; i < faqDatalist.size(); i++) {
            // Runs after setAdapter, opening each group from 0 to size minus 1; four entries open
            // groups 0 through 3.
            Expandable_list_faq.expandGroup(i);
        }

        // The theme colour from AuthorisedPreference is kept in Color_faq; the tinting above uses
        // colour_feed instead.
        Color_faq = authorisedPreference.getThemeColor();

        return view;
    }

    /**
     * Turns the "Faq" preference into the faq field with Gson. The value "na", matched without
     * regard to case, skips parsing, and any parse exception is printed and swallowed; in both
     * cases faq is left unchanged, null for a fresh fragment, which is why onCreateView checks faq
     * before use.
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
