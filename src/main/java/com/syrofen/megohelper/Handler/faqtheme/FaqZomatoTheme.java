/*
 * Shows the cached FAQ in an always-expanded list beneath a header tinted with the colour passed
 * to getInstance, with the header name and back icon taken from HelpConstant. onCreateView reads
 * the colour argument and HelpConstant.theme_type, then calls fatchdata() to parse the JSON stored
 * under "Faq" in MeHelpSharedPref. It then colours the header views, fills a
 * FAQExpandableListViewAdapter and expands every group. The collapse listener and the initial
 * expand loop together keep all answers visible, and the back image finishes the host activity.
 */
package com.syrofen.megohelper.Handler.faqtheme;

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
import com.syrofen.megohelper.Handler.FAQExpandableListViewAdapter;
import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.rest.incoming.FAQ;
import com.syrofen.megohelper.rest.incoming.FAQData;
import com.syrofen.megohelper.socket.RestApiController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FaqZomatoTheme extends Fragment {

    private ExpandableListView Expandable_list_faq;
    private LinearLayout Linearlayout_ispowered_by;
    private Context mContext;
    private TextView header_title_FAQ, txt_headername_FAQ;
    private ArrayList<FAQData> faqDatalist = null;
    private int i;
    private ImageView imageView_back_faq;
    private RestApiController api;
    private FAQ faq;
    private FAQExpandableListViewAdapter listViewAdapter = null;
    private String hString;
    private Gson gson;
    private View includeHeader;
    private ArrayList<FAQData> faqdata_in = new ArrayList<FAQData>();
    private Map<String, String> answer1 = new HashMap<>();
    private MeHelpSharedPref share;
    LinearLayout relativeLayoutForHeader;
    String  colour_feed, Color_faq;
    int theme_id;

    /**
     * Stores the colour under "colour_feed"; onCreateView reads the arguments with no null check,
     * so fragments must come from this factory.
     */
    public static FaqZomatoTheme getInstance(String colour) {
        FaqZomatoTheme fr = new FaqZomatoTheme();
        Bundle args = new Bundle();
        args.putString("colour_feed", colour);
        fr.setArguments(args);
        return fr;
    }

    AuthorisedPreference authorisedPreference;

    public FaqZomatoTheme() {
        super();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        Bundle args = getArguments();
        // Color.parseColor below throws IllegalArgumentException unless this string is a form it
        // accepts, such as "#RRGGBB" or "#AARRGGBB"; three views are painted with it.
        colour_feed = args.getString("colour_feed");
        view = inflater.inflate(R.layout.faq_zomato, container, false);
        mContext = getActivity();
       // The static theme_type is copied once per view creation, so a later change to it affects
       // only views created afterwards.
       theme_id=HelpConstant.theme_type;
        authorisedPreference=new AuthorisedPreference(mContext);
        share=MeHelpSharedPref.getInstance(mContext);
        gson = new Gson();
        // Needs share and gson from the two lines above; it sets faq before the header and list
        // code read it.
        fatchdata();
        relativeLayoutForHeader = (LinearLayout) view.findViewById(R.id.relativeLayoutForHeader);
        imageView_back_faq = (ImageView) view.findViewById(R.id.imageView_back_faq);
        txt_headername_FAQ = (TextView) view.findViewById(R.id.txt_headername_FAQ);
        Linearlayout_ispowered_by = (LinearLayout) view.findViewById(R.id.Linearlayout_ispowered_by);

        includeHeader = view.findViewById(R.id.includeHeader);
        Expandable_list_faq = (ExpandableListView) view.findViewById(R.id.Expandable_list_faq);
        header_title_FAQ=(TextView)view.findViewById(R.id.textheading);
        includeHeader.setBackgroundColor(Color.parseColor(colour_feed));
        txt_headername_FAQ.setTextColor(getResources().getColor(R.color.megohelp_white));
        // The header name comes from HelpConstant.IS_HEADER_FAQ, not from the parsed FAQ, so it
        // shows even when no FAQ was loaded.
        txt_headername_FAQ.setText(HelpConstant.IS_HEADER_FAQ);
        // Theme type 12 gets the back_megogase_theme6blu_app icon; every other value, including 0,
        // falls to googleuserqueri_back.
        if(theme_id == 12)
        {
            imageView_back_faq.setImageResource(R.drawable.back_megogase_theme6blu_app);
        }
        else
        {
            imageView_back_faq.setImageResource(R.drawable.googleuserqueri_back);
        }
        header_title_FAQ.setBackgroundColor(Color.parseColor(colour_feed));

        relativeLayoutForHeader.setBackgroundColor(Color.parseColor(colour_feed));
        // faq is null when the store holds "na" or parsing failed, and an empty list is used
        // then.
        faqdata_in=faq != null ? faq.faqData : new ArrayList<FAQData>();


        // Both fields now hold the same list object, so the adapter and the expand loop work on
        // identical entries.
        faqDatalist =faqdata_in;

        listViewAdapter = new FAQExpandableListViewAdapter(mContext, faqDatalist);
        Expandable_list_faq.setAdapter(listViewAdapter);



        Expandable_list_faq.setIndicatorBounds(0, 0);
        Expandable_list_faq.setGroupIndicator(null);
        Expandable_list_faq.setChildIndicator(null);

        // faq.header fills the heading only after a successful parse; otherwise the layout's own
        // text stays.
        if (faq != null) {
            header_title_FAQ.setText(faq.header);
        }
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

        // Expands each group once at creation; four entries open groups 0 to 3, and an empty list
        // opens none.
        for (int i = 0; i < faqDatalist.size(); i++) {
            Expandable_list_faq.expandGroup(i);
        }

        Color_faq= authorisedPreference.getThemeColor();
        return view;
    }


    /**
     * Parses the "Faq" JSON into faq unless the stored value equals "na" in any letter case. A
     * Gson exception is printed and leaves faq unchanged, so it stays null on a new fragment and
     * onCreateView falls back to an empty list.
     */
    public void fatchdata()
    {
        if(!share.getUserObject("Faq").equalsIgnoreCase("na")) {
            String checkeduser = share.getUserObject("Faq");
            try {
                faq = gson.fromJson(checkeduser.toString(), FAQ.class);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


}
