/*
 * Shows one stored help page on a themed screen. onCreate takes a theme colour and id, either from
 * the saved authorisation preferences or from HelpConstant. setXmlViewTheme then inflates the
 * layout for that id and binds the views that only that layout has, and after that the shared
 * header and WebView are looked up. fetchHelpRequest reads the "Help" entry from shared
 * preferences, parses it with Gson and hands it to init. init rewrites the HTML for some themes,
 * loads it, picks back icons and calls setBacgroundTheme, whose switch must match the one in
 * setXmlViewTheme case for case.
 */
package com.syrofen.megohelper.Handler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.imageloader.ImageLoader;
import com.syrofen.megohelper.rest.incoming.Help;
import com.syrofen.watermark.Watermark;
import com.syrofen.watermark.WatermarkUtill;

public class HelpActivity extends AppCompatActivity {

    private Context mContext;
    private LinearLayout header_main;
    private View includeHeader;
    private ImageLoader imageloader;
    /**
     * Bound only by setXmlViewTheme for theme id 2, so it is null under every other theme.
     */
    LinearLayout main_helpview_iluina;
    /**
     * Copied from help.ispowereplatform in init.
     */
    boolean Logo_View;
    /**
     * Must be a string Color.parseColor accepts, such as "#3F51B5", or setstatusBarColor and
     * setBacgroundTheme throw IllegalArgumentException.
     */
    String Theme_color_Help;
    private String Imagepath_help;
    /**
     * Compared as an int in init and, through String.valueOf, as a string in both theme switches.
     */
    int ThemeID_Help;
    RelativeLayout main_layout_houzz_help;
    FrameLayout maxim_linearid;
    WebView webcontent;
    /**
     * Looked up inside setBacgroundTheme for ids 8, 9, 10, 12, 14 and 15, never in
     * setXmlViewTheme.
     */
    TextView titlehelper;
    ImageView back_help_iluina;
    ImageView back_maxim_help;
    TextView help_textview_hcontent1;
    private ImageView help_header_image;
    ImageView help_header_back;
    AuthorisedPreference authorisedPreference;
    /**
     * Holds the help JSON under the key "Help", with "na" meaning nothing is stored.
     */
    private MeHelpSharedPref share;
    private Gson gson;
    /**
     * Assigned in fetchHelpRequest before init runs, because setBacgroundTheme reads help.title
     * through this field rather than through init's parameter.
     */
    private Help help;
    private String iconurl;
    private TextView txt_headername_help;
    private RelativeLayout heading_leo_help;
    TextView heading_leo_help_text;
    private LinearLayout zomatoheader;
    private TextView zomatoimage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageloader = new ImageLoader(HelpActivity.this);
        authorisedPreference = new AuthorisedPreference(HelpActivity.this);

        // Inside the helper module the saved preferences win, otherwise the values already put
        // into HelpConstant are used.
        if (HelpConstant.Is_Helper_Module) {
            Theme_color_Help = authorisedPreference.getThemeColor();
            ThemeID_Help = authorisedPreference.getThemeId();

        } else {

            Theme_color_Help = HelpConstant.theme_color;
            ThemeID_Help = HelpConstant.theme_type;
        }
        // Must come before the lookups below, since those views exist only once setContentView has
        // run. If the chosen layout has no includeHeader, includeHeader.findViewById throws
        // NullPointerException.
        setXmlViewTheme(String.valueOf(ThemeID_Help));
        includeHeader = findViewById(R.id.includeHeader);
        help_header_image = (ImageView) includeHeader.findViewById(R.id.help_header_image);
        txt_headername_help = (TextView) includeHeader.findViewById(R.id.txt_headername_help);
        help_header_back = (ImageView) includeHeader.findViewById(R.id.help_header_back);
        webcontent = (WebView) findViewById(R.id.help_textview_hcontent);
        // share and gson must be set before fetchHelpRequest, which uses both.
        share = MeHelpSharedPref.getInstance(HelpActivity.this);
        gson = new Gson();
        // When nothing is stored, init never runs, so the content, header colour and back
        // listeners stay unset.
        fetchHelpRequest();
    }

    private boolean HELP_LOGO = true;

    private void fetchHelpRequest() {

        // Compared ignoring case, so "NA" is treated as empty as well.
        if (!share.getUserObject("Help").equalsIgnoreCase("na")) {
            String responseJson = share.getUserObject("Help");
            try {
                // Malformed JSON throws JsonSyntaxException. It, and any exception from init, is
                // only printed, which can leave the screen partly themed.
                help = gson.fromJson(responseJson.toString(), Help.class);
                init(help);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void init(Help help) {
        // Only an exact "<body>" tag is rewritten, for example into "<body bgcolor=#3F51B5>". A
        // body tag with attributes passes through unchanged.
        if (ThemeID_Help == 2) {
            String textreplace = help.content.replace("<body>", "<body bgcolor=" + Theme_color_Help + ">");
            webcontent.loadDataWithBaseURL("", textreplace, "text/html", "utf-8", "");

        } else if (ThemeID_Help == 13) {
            // Wraps the body text in white font tags and swaps the exact black span style for
            // white. The WebView is made fully transparent so the layout's background shows behind
            // the white text.
            String textreplace = help.content.replace("<body>", "<body>" + "<font color=" + "#FFFFFF" + ">");
            String textreplace1 = textreplace.replace("</body>", "</font>" + "</body>");
            String blackSpan = "<span style=\"color: #000000;\">";
            String replacecolor = textreplace1.replace(blackSpan, "<span style=\"color: #ffffff;\">");
            webcontent.setBackgroundColor(0x00000000);
            webcontent.loadDataWithBaseURL("", replacecolor, "text/html", "utf-8", "");
        } else {
            webcontent.loadDataWithBaseURL("", help.content, "text/html", "utf-8", "");
        }
        Logo_View = help.ispowereplatform;
        Imagepath_help = help.appicon;

        // For id 8 the visible back control is help_header_image. setBacgroundTheme attaches
        // finish to it through setBackThemeListener.
        if (ThemeID_Help == 7) {
            help_header_back.setImageResource(R.drawable.googleuserqueri_back);
        } else if (ThemeID_Help == 8) {
            help_header_back.setVisibility(View.GONE);
            help_header_image.setVisibility(View.VISIBLE);
            help_header_image.setImageResource(R.drawable.googleuserqueri_back);
        } else if ((ThemeID_Help == 10) || (ThemeID_Help == 11)) {
            help_header_back.setImageResource(R.drawable.googleuserqueri_back);
        } else if ((ThemeID_Help == 12) || (ThemeID_Help == 14) || (ThemeID_Help == 15)) {
            help_header_back.setImageResource(R.drawable.back_megogase_theme6blu_app);
        }
        if (ThemeID_Help == 9) {
            help_header_back.getVisibility();
        }
        // Runs last, because it needs both the bound views and the assigned help.
        setBacgroundTheme(String.valueOf(ThemeID_Help));
    }

    /**
     * Each case may only touch fields that setXmlViewTheme bound for the same id. The shared
     * fields are help_textview_hcontent1 for 2, 4 and 13, main_helpview_iluina for 2,
     * heading_leo_help for 3, and maxim_linearid for 4. Using them under another id gives a
     * NullPointerException.
     */
    public void setBacgroundTheme(String bacgroundTheme) {
        // Colours the shared header on every theme, so Theme_color_Help must parse here too.
        includeHeader.setBackgroundColor(Color.parseColor(Theme_color_Help));
        // The header back icon finishes the screen under every theme. Some cases also wire
        // help_header_image or a layout-specific back view.
        setBackNewBlueListener();
        // Ids outside 1 to 15 fall to default, which uses black header text. This matches the
        // fallback layout chosen in setXmlViewTheme.
        switch (bacgroundTheme) {
            case "1":
                txt_headername_help.setTextColor(getResources().getColor(R.color.megohelp_white));
                break;
            case "2":
                help_textview_hcontent1.setText(help.title);
                help_textview_hcontent1.setTextColor(getResources().getColor(R.color.megohelp_white));
                main_helpview_iluina.setBackgroundColor(Color.parseColor(Theme_color_Help));
                // The back view is bound only for id 2, so this listener cannot move to another
                // case.
                back_help_iluina.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                break;
            case "3":
                heading_leo_help.setBackgroundColor(getResources().getColor(R.color.megohelp__leo_bg));
                heading_leo_help_text.setText(help.title);
                heading_leo_help_text.setTextColor(getResources().getColor(R.color.leo_help_head));
                break;
            case "4":
                maxim_linearid.setBackgroundColor(Color.parseColor(Theme_color_Help));
                help_textview_hcontent1.setText(help.title);
                help_textview_hcontent1.setTextColor(getResources().getColor(R.color.megohelp_white));
                back_maxim_help.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                break;
            case "5":
                txt_headername_help.setTextColor(getResources().getColor(R.color.megohelp_white));
                break;
            case "6":
                ((TextView) findViewById(R.id.help_header)).setText(help.title);
                txt_headername_help.setTextColor(getResources().getColor(R.color.megohelp_white));
                break;
            case "7":
                txt_headername_help.setTextColor(getResources().getColor(R.color.megohelp_white));
                break;
            case "8":
                // Rebound on each call because only the layouts for these ids are expected to hold
                // titlehelper.
                titlehelper = (TextView) findViewById(R.id.titlehelper);
                titlehelper.setText(help.title);
                txt_headername_help.setTextColor(getResources().getColor(R.color.megohelp_white));
                setBackThemeListener();
                break;
            case "9":
                titlehelper = (TextView) findViewById(R.id.titlehelper);
                titlehelper.setText(help.title);
                txt_headername_help.setTextColor(getResources().getColor(R.color.megohelp_white));
                // Gives the WebView the detail background colour of this theme family. Ids 10 and
                // 11 set the same colour.
                webcontent.setBackgroundColor(getResources().getColor(R.color.theme_blue_helpDetailBack));
                setBackNewBlueListener();
                break;
            case "10":
                titlehelper = (TextView) findViewById(R.id.titlehelper);
                titlehelper.setText(help.title);
                txt_headername_help.setTextColor(getResources().getColor(R.color.megohelp_white));
                webcontent.setBackgroundColor(getResources().getColor(R.color.theme_blue_helpDetailBack));
                setBackThemeListener();
                break;
            case "11":
                txt_headername_help.setTextColor(getResources().getColor(R.color.megohelp_white));
                webcontent.setBackgroundColor(getResources().getColor(R.color.theme_blue_helpDetailBack));
                setBackThemeListener();
                break;
            case "12":
                titlehelper = (TextView) findViewById(R.id.titlehelper);
                titlehelper.setText(help.title);
                txt_headername_help.setTextColor(getResources().getColor(R.color.megohelp_white));
                break;
            case "13":
                help_textview_hcontent1.setText(help.title);
                help_textview_hcontent1.setTextColor(getResources().getColor(R.color.megohelp_white));
                break;
            case "14":
                titlehelper = (TextView) findViewById(R.id.titlehelper);
                titlehelper.setText(help.title);
                // Only id 14 shows the title in bold, even though 12, 14 and 15 share one layout.
                titlehelper.setTypeface(null, Typeface.BOLD);
                txt_headername_help.setTextColor(getResources().getColor(R.color.megohelp_white));
                break;
            case "15":
                titlehelper = (TextView) findViewById(R.id.titlehelper);
                titlehelper.setText(help.title);
                txt_headername_help.setTextColor(getResources().getColor(R.color.megohelp_white));
                break;
            default:
                txt_headername_help.setTextColor(getResources().getColor(R.color.megohelp_black));

        }
    }


    public void setXmlViewTheme(String xmlViewTheme) {
        // Colours the status bar from the theme before any layout is inflated, for every theme id.
        setstatusBarColor(Color.parseColor(Theme_color_Help), HelpActivity.this);
        // Ids 12, 14 and 15 share one layout, and default inflates the same layout as id 1.
        switch (xmlViewTheme) {
            case "1":
                setContentView(R.layout.houzz_helpview);
                main_layout_houzz_help = (RelativeLayout) findViewById(R.id.main_layout_houzz_help);

                break;
            case "2":
                setContentView(R.layout.iliuana_helpview);
                // Ids 2, 4 and 13 each bind help_textview_hcontent1 from their own layout.
                // setBacgroundTheme then writes the title into it.
                help_textview_hcontent1 = (TextView) findViewById(R.id.help_textview_hcontent1);
                main_helpview_iluina = (LinearLayout) findViewById(R.id.main_helpview_iluina);
                back_help_iluina = (ImageView) findViewById(R.id.back_help_iluina);
                break;
            case "3":
                setContentView(R.layout.helpview_leo);
                heading_leo_help_text = (TextView) findViewById(R.id.heading_leo_help_text);
                heading_leo_help = (RelativeLayout) findViewById(R.id.heading_leo_help);
                break;
            case "4":
                setContentView(R.layout.maxim_helpview);
                maxim_linearid = (FrameLayout) findViewById(R.id.maxim_linearid);
                help_textview_hcontent1 = (TextView) findViewById(R.id.help_textview_hcontent1);
                back_maxim_help = (ImageView) findViewById(R.id.back_maxim_help);
                break;
            case "5":
                setContentView(R.layout.newtheme_helpview);
                break;
            case "6":
                setContentView(R.layout.pinterest_helpview);
                break;
            case "7":
                setContentView(R.layout.zomato_helpview);
                break;
            case "8":
                setContentView(R.layout.google_helpview);
                break;
            case "9":
                setContentView(R.layout.theme_blue_help);
                break;
            case "10":
                setContentView(R.layout.theme_skyblue_help);
                break;
            case "11":
                setContentView(R.layout.leo_first_helpview);
                break;
            case "12":
                setContentView(R.layout.trulia_helpview);
                break;

            case "13":
                setContentView(R.layout.maximtwo_helpview);
                help_textview_hcontent1 = (TextView) findViewById(R.id.help_textview_hcontent1);
                break;
            case "14":
                setContentView(R.layout.trulia_helpview);
                break;
            case "15":
                setContentView(R.layout.trulia_helpview);
                break;
            default:
                setContentView(R.layout.houzz_helpview);
                break;

        }
    }

    //Used to define a Constant
    private static final float SHADE_FACTOR = 0.8f;

    /**
     * @param theColor To change the rgb color fixed values
     * @return change the rgb color
     */
    public static int changeColorHSB(int theColor) {
        // Darkens each channel by truncation and drops alpha, so the result is opaque. For
        // example, red 255, green 128, blue 64 become 204, 102 and 51.
        return Color.rgb(
                (int) (Color.red(theColor) * SHADE_FACTOR),
                (int) (Color.green(theColor) * SHADE_FACTOR),
                (int) (Color.blue(theColor) * SHADE_FACTOR));

    }

    /**
     * @param themecolor To apply the status bar color
     */
    @SuppressLint("NewApi")
    public static void setstatusBarColor(int themecolor, Activity context_FAQ) {
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= 21) {
            int HSB_statusbarColor = changeColorHSB(themecolor);
            Window w = context_FAQ.getWindow();
            // The window draws the status bar colour only when this flag is set.
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(HSB_statusbarColor);
        }
    }


    private void setBackThemeListener() {
        // Used where help_header_image is shown as the back control, as with id 8.
        help_header_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void setBackNewBlueListener() {
        // Called on every theme from setBacgroundTheme, so pressing the header back icon always
        // ends the activity.
        help_header_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, not only once, and places a footer watermark into the idwatermark
        // view.
        Watermark.getInstance(HelpActivity.this).setWatermark((ViewGroup) findViewById(R.id.idwatermark), WatermarkUtill.WatermarkType.FOOTER);
    }
}
