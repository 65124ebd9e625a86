/*
 * Hosts the FAQ screen by choosing one theme fragment and placing it in the linear_main_faq
 * container. onCreate reads the stored FAQ JSON and takes a theme id and colour either from
 * AuthorisedPreference or from HelpConstant, depending on HelpConstant.Is_Helper_Module.
 * setUpFeatureList then asks getFragmentlauncher for the fragment that matches the id.
 * getFragmentlauncher also tints the status bar, using setstatusBarColor and changeColorHSB to
 * darken the colour. theme_id and colour_feed must be assigned before setUpFeatureList runs,
 * because both are read there.
 */
package com.syrofen.megohelper.Handler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megohelper.Handler.faqtheme.FAQGoogleMTheme;
import com.syrofen.megohelper.Handler.faqtheme.FAQHouzzTheme;
import com.syrofen.megohelper.Handler.faqtheme.FAQIluinaTheme;
import com.syrofen.megohelper.Handler.faqtheme.FAQLeo3Theme;
import com.syrofen.megohelper.Handler.faqtheme.FAQMaximTheme;
import com.syrofen.megohelper.Handler.faqtheme.FAQNewTheme;
import com.syrofen.megohelper.Handler.faqtheme.FAQPniterestTheme;
import com.syrofen.megohelper.Handler.faqtheme.FAQThemeFive;
import com.syrofen.megohelper.Handler.faqtheme.FaqMaximTwoTheme;
import com.syrofen.megohelper.Handler.faqtheme.FaqNewCust;
import com.syrofen.megohelper.Handler.faqtheme.FaqTruliaTheme;
import com.syrofen.megohelper.Handler.faqtheme.FaqZomatoTheme;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.rest.incoming.FAQ;
import com.syrofen.megohelper.rest.incoming.FAQData;
import com.syrofen.megohelper.socket.RestApiController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FAQActivity extends AppCompatActivity {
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
    /**
     * Multiplier applied to each red, green and blue channel when darkening a colour for the
     * status bar; 0.8 keeps 80 percent of each channel.
     */
    private static final float SHADE_FACTOR = 0.8f;
    String theme_id, colour_feed, Color_faq;
    AuthorisedPreference authorisedPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.faq);

        share = MeHelpSharedPref.getInstance(this);
        gson = new Gson();

        // Parses the stored FAQ into faq before the theme is chosen; a parse failure only prints
        // the stack trace and does not stop onCreate.
        fatchAdata();
        authorisedPreference = new AuthorisedPreference(this);

        // The helper module takes its theme from the authorised preferences, and otherwise the
        // static HelpConstant values are used. The id is turned into a string because
        // getFragmentlauncher switches on string ids such as "13".
        if (HelpConstant.Is_Helper_Module) {
            theme_id = String.valueOf(authorisedPreference.getThemeId());
            colour_feed = String.valueOf(authorisedPreference.getThemeColor());
        } else {
            theme_id = String.valueOf(HelpConstant.theme_type);
            colour_feed = HelpConstant.theme_color;
        }

        System.out.println("FAQActivity.onCreate>>>>>>>theme_color=" + colour_feed);
        LinearLayout linearhelpall = (LinearLayout) findViewById(R.id.linear_main_faq);
        // Must come after theme_id and colour_feed are set, since both the fragment choice and the
        // status bar colour read them.
        setUpFeatureList(linearhelpall);
    }

    /**
     * Only a stored value other than "na" (compared ignoring case) is parsed with Gson. On any
     * exception the stack trace is printed and faq keeps its earlier value, which is null on the
     * first call.
     */
    public void fatchAdata() {
        if (!share.getUserObject("Faq").equalsIgnoreCase("na")) {

            String fDetails = share.getUserObject("Faq");
            try {
                faq = gson.fromJson(fDetails.toString(), FAQ.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns a new theme fragment built with colour_feed and, as a side effect, tints the status
     * bar. colour_feed must be a string Color.parseColor accepts, such as "#3F51B5", or parseColor
     * throws before any fragment is made. Ids "7", "12" and "14" all give the Zomato theme, and
     * "1" as well as any id outside "1" to "16" gives the Houzz theme. For example, theme_id "13"
     * yields FaqMaximTwoTheme.
     */
    public Fragment getFragmentlauncher(String themeType) {
        Fragment fragment = null;
        setstatusBarColor(Color.parseColor(colour_feed), FAQActivity.this);
        switch (themeType) {
            case "1":
                fragment = FAQHouzzTheme.getInstance(colour_feed);
                break;
            case "2":
                fragment = FAQIluinaTheme.getInstance(colour_feed);
                break;

            case "3":
                fragment = FAQLeo3Theme.getInstance(colour_feed);
                break;

            case "4":
                fragment = FAQMaximTheme.getInstance(colour_feed);
                break;

            case "5":
                fragment = FAQNewTheme.getInstance(colour_feed);
                break;

            case "6":
                fragment = FAQPniterestTheme.getInstance(colour_feed);
                break;

            case "7":
                fragment = FaqZomatoTheme.getInstance(colour_feed);
                break;

            case "8":
                fragment = FAQGoogleMTheme.getInstance(colour_feed);
                break;

            case "9":
                fragment = FAQThemeFive.getInstance(colour_feed);
                break;

            case "10":
                fragment = FAQSkyBlueTheme.getInstance(colour_feed);
                break;

            case "11":
                fragment = FAQLeoFirstTheme.getInstance(colour_feed);
                break;

            case "12":
                fragment = FaqZomatoTheme.getInstance(colour_feed);
                break;

            case "13":
                fragment = FaqMaximTwoTheme.getInstance(colour_feed);
                break;

            case "14":
                fragment = FaqZomatoTheme.getInstance(colour_feed);
                break;

            case "15":
                fragment = FaqTruliaTheme.getInstance(colour_feed);
                break;

            case "16":
                fragment = FaqNewCust.getInstance(colour_feed);
                break;
            default:
                fragment = FAQHouzzTheme.getInstance(colour_feed);
        }
        return fragment;
    }

    private void setUpFeatureList(LinearLayout framLayout) {
        FragmentManager manager = getSupportFragmentManager();
        // The fragment is built and the status bar tinted even when a fragment already in the
        // container is kept below.
        Fragment fragment = getFragmentlauncher(theme_id);
        // The fragment is added, not replaced, and only while the container holds none, so a
        // fragment restored after recreation is kept rather than stacked.
        if (manager.findFragmentById(framLayout.getId()) == null) {
            manager.beginTransaction().add(framLayout.getId(), fragment).commit();
        }
        // The container is made visible whether or not a new fragment was added.
        framLayout.setVisibility(View.VISIBLE);
    }

    /* FAQ colour*/
    public void setBacgroundTheme(String themeType) {
        // Themes "1" and "2" change nothing, "3" and "4" colour includeHeader with Color_faq, and
        // every other id tints the status bar with Color_faq instead.
        switch (themeType) {
            case "1":
            case "2":
                break;
            case "3":
                includeHeader.setBackgroundColor(Color.parseColor(Color_faq));
            case "4":
                includeHeader.setBackgroundColor(Color.parseColor(Color_faq));
                break;
            default:
                setstatusBarColor(Color.parseColor(Color_faq), FAQActivity.this);
        }
    }

    /*FAQ statusbar colour*/
    @SuppressLint("NewApi")
    public static void setstatusBarColor(int color, Activity activity) {
        // The status bar colour can only be set from Lollipop on, so nothing happens on older
        // versions. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(changeColorHSB(color));
        }
    }

    /**
     * Darkens a colour by scaling red, green and blue by SHADE_FACTOR and truncating; alpha is
     * dropped, so the result is opaque. For example, (63, 81, 181) becomes (50, 64, 144), since
     * 63*0.8=50.4, 81*0.8=64.8 and 181*0.8=144.8 are truncated.
     */
    public static int changeColorHSB(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.rgb((int) (r * SHADE_FACTOR), (int) (g * SHADE_FACTOR), (int) (b * SHADE_FACTOR));
    }


    @Override
    public void onResume() {
        super.onResume();

    }

}
