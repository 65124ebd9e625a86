/*
 * A pager page fragment that shows the FAQ screen in one of several themed child fragments.
 * onCreateView first parses any cached FAQ JSON from shared preferences into faq. It then reads
 * the theme type and colour from HelpConstant and gives its container layout the page's "position"
 * argument as its view id. Next it picks a theme fragment and adds it to that container through
 * the activity's support FragmentManager. Choosing the fragment also tints the status bar with a
 * darker shade of the theme colour, so colour_feed must hold a colour string that Color.parseColor
 * can parse.
 */
package com.syrofen.megosegment.megohelper.Handler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.faqtheme.FAQGoogleMTheme;
import com.syrofen.megosegment.megohelper.Handler.faqtheme.FAQHouzzTheme;
import com.syrofen.megosegment.megohelper.Handler.faqtheme.FAQIluinaTheme;
import com.syrofen.megosegment.megohelper.Handler.faqtheme.FAQLeo3Theme;
import com.syrofen.megosegment.megohelper.Handler.faqtheme.FAQMaximTheme;
import com.syrofen.megosegment.megohelper.Handler.faqtheme.FAQNewTheme;
import com.syrofen.megosegment.megohelper.Handler.faqtheme.FAQPniterestTheme;
import com.syrofen.megosegment.megohelper.Handler.faqtheme.FAQThemeFive;
import com.syrofen.megosegment.megohelper.Handler.faqtheme.FaqMaximTwoTheme;
import com.syrofen.megosegment.megohelper.rest.incoming.FAQ;
import com.syrofen.megosegment.megohelper.rest.incoming.FAQData;
import com.syrofen.megosegment.megohelper.socket.RestApiController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FAQActivity extends Fragment {
    private ImageView imageView_back_faq;
    private TextView header_title_FAQ, txt_headername_FAQ;
    private ExpandableListView Expandable_list_faq;
    private RestApiController api;
    private Context mContext = getActivity();
    private FAQ faq;
    private MeHelpSharedPref share;
    private Gson gson;
    private int i;
    private ArrayList<FAQData> faqDatalist = null;
    private FAQExpandableListViewAdapter listViewAdapter = null;
    String Color_faq;
    private LinearLayout Linearlayout_ispowered_by;
    private String hString;
    String theme_id;
    String colour_feed;
    private ArrayList<FAQData> faqdata_in = new ArrayList<>();
    private Map<String, String> answer1 = new HashMap<>();
    private View includeHeader;
    /**
     * Each RGB channel keeps 80% of its value when the status bar colour is derived.
     */
    private static final float SHADE_FACTOR = 0.8f;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View zomatoView = inflater.inflate(R.layout.segment_faq, container, false);
        share = MeHelpSharedPref.getInstance(getActivity());

        gson = new Gson();

        fatchAdata();

        // The theme type is turned into a string because getFragmentlauncher switches on string
        // case labels.
        theme_id = String.valueOf(HelpConstant.theme_type);
       colour_feed = HelpConstant.theme_color;

        // This needs an arguments bundle; if the "position" key is absent, getInt yields 0.
        int position = getArguments().getInt("position");
        LinearLayout linear_main_faq = (LinearLayout) zomatoView.findViewById(R.id.linear_main_faq);
        // add() finds its container by view id, so pages built with different positions get
        // distinct container ids.
        linear_main_faq.setId(position);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        Fragment fragment = getFragmentlauncher(theme_id);

        // commit() only schedules the transaction, so the theme fragment is attached after this
        // view has been returned.
        fragmentManager.beginTransaction()
                .add(linear_main_faq.getId(), fragment)
                .commit();

        linear_main_faq.setVisibility(View.VISIBLE);

        return zomatoView;
    }


    public void fatchAdata() {

        // A stored value of "na" in any letter case counts as no cached FAQ, and parsing is
        // skipped.
        if (!share.getUserObject("Faq").equalsIgnoreCase("na")) {
            String object = share.getUserObject("Faq");
            try {
                faq = gson.fromJson(object.toString(), FAQ.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * This method tints the status bar as a side effect and then maps the theme id to a fragment.
     * Ids "7" and "8" share one theme, as do "12" and "13", and any unlisted id falls back to the
     * same theme as "1".
     */
    public Fragment getFragmentlauncher(String theme_id) {
        setstatusBarColor(Color.parseColor(colour_feed),getActivity());
        switch (theme_id) {
            case "1":
                return FAQHouzzTheme.getInstance(colour_feed);
            case "2":
                return FAQIluinaTheme.getInstance(colour_feed);
            case "3":
                return FAQLeo3Theme.getInstance(colour_feed);
            case "4":
                return FAQMaximTheme.getInstance(colour_feed);
            case "5":
                return FAQNewTheme.getInstance(colour_feed);
            case "6":
                return FAQPniterestTheme.getInstance(colour_feed);
            case "7":
            case "8":
                return FAQGoogleMTheme.getInstance(colour_feed);

            case "9":
                return FAQThemeFive.getInstance(colour_feed);
            case "10":
                return FAQSkyBlueTheme.getInstance(colour_feed);
            case "11":
                return FAQLeoFirstTheme.getInstance(colour_feed);
            case "12":
                return FaqMaximTwoTheme.getInstance(colour_feed);

            case "13":
                return FaqMaximTwoTheme.getInstance(colour_feed);
            default:
                return FAQHouzzTheme.getInstance(colour_feed);
        }
    }

    /**
     * Only ids "3" and "4" recolour includeHeader from Color_faq, because "3" falls through into
     * "4"; other ids leave the header as it is.
     */
    public void setBacgroundTheme(String theme_id) {
        switch (theme_id) {
            case "3":
                includeHeader.setBackgroundColor(Color.parseColor(Color_faq));
            case "4":
                includeHeader.setBackgroundColor(Color.parseColor(Color_faq));
                break;
            default:
                break;
        }
    }
    @SuppressLint("NewApi")
    public static void setstatusBarColor(int color, Activity context) {
        // Below API 21 the status bar colour cannot be set, so the call does nothing there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = context.getWindow();
            // setStatusBarColor only takes effect while the window draws the system bar
            // backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(changeColorHSB(color));
        }
    }
    /**
     * Returns the given color darkened by SHADE_FACTOR.
     */
    public static int changeColorHSB(int color) {
        // For example, 0xFF8040 gives r = (int)(255 × 0.8) = 204, g = (int)(128 × 0.8) = 102 and b
        // = (int)(64 × 0.8) = 51, so the result is 0xCC6633. Color.rgb always returns a fully
        // opaque colour, so any alpha in the input is dropped.
        int r = (int) (Color.red(color) * SHADE_FACTOR);
        int g = (int) (Color.green(color) * SHADE_FACTOR);
        int b = (int) (Color.blue(color) * SHADE_FACTOR);
        return Color.rgb(r, g, b);
    }
}
