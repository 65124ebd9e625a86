/*
 * Shows the cached FAQ in an always-open expandable list using the theme-five layout, whose own
 * header block is made visible and tinted from a colour passed to getInstance. onCreateView reads
 * the colour from the arguments, fills the faq field through fatchdata, copies
 * HelpConstant.theme_type into themetype, and binds faq.faqData to FAQExpandableListViewAdapter
 * before opening all groups. The header colour goes on relativeLayoutForHeader inside the
 * includethemefive view rather than on an includeHeader view. share and gson must be created
 * before fatchdata, and fatchdata must run before the list is built.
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

public class FAQThemeFive extends Fragment {

    private Context mContext;
    private ExpandableListView Expandable_list_faq;
    private ImageView imageView_back_faq;
    private TextView txt_headername_FAQ,header_title_FAQ;
    private LinearLayout Linearlayout_ispowered_by;
    LinearLayout relativeLayoutForHeader,linearthemefive,linearalltheme;
    private View includeHeader,includethemefive;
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
    ImageView imagev;
    private final static float SHADE_FACTOR = 0.8f;
    int themetype;

    /**
     * onCreateView relies on this factory having set the "colour_feed" argument; getArguments()
     * returns nothing for a fragment built with the plain constructor.
     */
    public static FAQThemeFive getInstance(String colour){
        FAQThemeFive frag = new FAQThemeFive();

        Bundle args = new Bundle();
        args.putString("colour_feed", colour);

        frag.setArguments(args);
        return  frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        colour_feed = getArguments().getString("colour_feed");

        View view = inflater.inflate(R.layout.segment_faq_themefive, container, false);
        this.mContext = getActivity();
        this.authorisedPreference = new AuthorisedPreference(mContext);
        share = MeHelpSharedPref.getInstance(mContext);
        gson = new Gson();

        fatchdata();

        // The static value is copied once at view creation; a later change to
        // HelpConstant.theme_type does not reach this fragment until its view is rebuilt.
        themetype = HelpConstant.theme_type;
        linearthemefive = (LinearLayout) view.findViewById(R.id.newthemefiveheader);
        // The header container is switched to VISIBLE here, whatever visibility the layout gives
        // it.
        linearthemefive.setVisibility(View.VISIBLE);

        includethemefive = view.findViewById(R.id.includethemefive);
        // Looked up inside includethemefive rather than the root view, so the header found is the
        // one in the theme-five block.
        relativeLayoutForHeader = (LinearLayout) includethemefive.findViewById(R.id.relativeLayoutForHeader);
        // Color.parseColor rejects a string it cannot read with IllegalArgumentException, ending
        // view creation; a value like "#009688" works.
        relativeLayoutForHeader.setBackgroundColor(Color.parseColor(colour_feed));

        txt_headername_FAQ = (TextView)view.findViewById (R.id.txt_headername_FAQ);

        txt_headername_FAQ.setTextColor(getResources().getColor(R.color.segment_megohelp_white));
        imageView_back_faq = (ImageView)view.findViewById (R.id.imageView_back_faq);
        Linearlayout_ispowered_by=(LinearLayout)view.findViewById (R.id.Linearlayout_ispowered_by);

        Expandable_list_faq = (ExpandableListView)view.findViewById (R.id.Expandable_list_faq);

        // faq is null when the cache holds "na" or bad JSON; an empty list is shown then.
        faqdata_in = faq != null ? faq.faqData : new ArrayList<FAQData>();

        /***************************************************************************************
         * getting data in array list for expandable listview for add data and add question and answer
         *****************************************************************************************/
        faqDatalist = faqdata_in;
        // The adapter holds the same list object as faq.faqData.
        listViewAdapter = new FAQExpandableListViewAdapter(mContext,faqDatalist);
        Expandable_list_faq.setAdapter(listViewAdapter);
        Expandable_list_faq.setIndicatorBounds(0, 0);
        Expandable_list_faq.setGroupIndicator(null);
        Expandable_list_faq.setChildIndicator(null);
        Expandable_list_faq.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // Reopening on every collapse means a group can never stay closed.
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
            // Opens groups 0 through size minus 1 after the adapter is set; two entries open
            // groups 0 and 1, and none opens nothing.
            Expandable_list_faq.expandGroup(i);
        }

        Color_faq = authorisedPreference.getThemeColor();

        return view;
    }

    /**
     * Reads the "Faq" preference and, unless it equals "na" ignoring case, parses it with Gson
     * into faq. Parse exceptions are printed and dropped, so on failure or "na" faq keeps its old
     * value, null in a new fragment.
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
