/*
 * Shows the survey menu as a full-screen activity. onCreate picks a layout and colours from the
 * global theme settings, then fills the list from menu JSON cached in shared preferences under
 * UserSurveyMenu. Tapping a row, or tapping the next button (which steps through the entries in
 * turn), sends a menuSurveyDetail request through RestApiController while a progress dialog shows.
 * When onResponseObtained fires, the raw reply is cached under UserSurvey, UserSurveyActivity is
 * started and this screen finishes. Skip and the back arrow just finish.
 */
package com.syrofen.megosegment.megohelper.userSurvey;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.HelpConstant;
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.RippleView;
import com.syrofen.megosegment.megohelper.socket.Response;
import com.syrofen.megosegment.megohelper.socket.RestApiController;
import com.syrofen.watermark.Watermark;
import com.syrofen.watermark.WatermarkUtill;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

public class SurveyAddMenuAct extends Activity implements Response {
    ListView listViewadmenu;
    /**
     * Multiplier applied to each RGB channel by changeColorHSB to darken the theme colour for the
     * status bar.
     */
    private static final float SHADE_FACTOR = 0.8f;
    /**
     * Parsed menu; stays null when nothing is cached, which the next button checks before
     * indexing.
     */
    SurveyMenuResponce surveyMenuResponce;
    SurveyMenuAdapter menuAdapter;
    ArrayList<String> titileMenu;
    String colour_theme;
    Gson gson;
    ImageView imageback;
    TextView titleactionbar;
    LinearLayout actionLinearHeader;
    SurveyResponceNew usersurvey;
    LinearLayout surveyadmenuid;
    View vheader;
    /**
     * Index of the entry the next button loads on its next tap; it wraps to 0 once it reaches the
     * list size.
     */
    int clickitems = 0;
    private MeHelpSharedPref share;
    SpotsDialog spotsDialog;
    String theme_type;
    TextView next, skip;
    RippleView nextripple, skipriple;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setViewContent calls setContentView, because Android rejects window
        // features requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        colour_theme = HelpConstant.theme_color;
        theme_type = String.valueOf(HelpConstant.theme_type);
        // The layout has to be in place before any findViewById below, since every view lookup
        // depends on which theme layout was inflated.
        setViewContent(theme_type);
        listViewadmenu = (ListView) findViewById(R.id.admenulistview);
        vheader = (View) findViewById(R.id.includeHeadersurveymenu);
        actionLinearHeader = (LinearLayout) vheader.findViewById(R.id.actionHeaderId);
        imageback = (ImageView) vheader.findViewById(R.id.faq_back_megohelper);
        titleactionbar = (TextView) vheader.findViewById(R.id.titleactionbar);
        next = (TextView) findViewById(R.id.nextbtnmenu);
        skip = (TextView) findViewById(R.id.skipbtnmenu);
        // Color.parseColor throws IllegalArgumentException on a malformed theme colour string,
        // which would stop onCreate here.
        setstatusBarColor(Color.parseColor(colour_theme), SurveyAddMenuAct.this);
        actionLinearHeader.setBackgroundColor(Color.parseColor(colour_theme));
        // Theme 12 uses flat background colours, while the other branches cast the button
        // backgrounds to GradientDrawable, so those layouts must give the buttons shape drawables
        // or the cast fails.
        if (theme_type.equalsIgnoreCase("12")) {
            next.setBackgroundColor(Color.parseColor(colour_theme));
            skip.setBackgroundColor(getResources().getColor(R.color.segment_megohelp_auth_grey));
        } else if (theme_type.equalsIgnoreCase("13")) {
            GradientDrawable drawablebtnnext = (GradientDrawable) next.getBackground().getCurrent();
            drawablebtnnext.setColor(Color.parseColor(colour_theme));
            skip.setTextColor(getResources().getColor(R.color.segment_megohelp_white));
        } else if (theme_type.equalsIgnoreCase("14")) {
            GradientDrawable drawablebtnnext = (GradientDrawable) next.getBackground().getCurrent();
            drawablebtnnext.setColor(Color.parseColor(colour_theme));
            GradientDrawable drawableskip = (GradientDrawable) skip.getBackground().getCurrent();
            drawableskip.setColor(Color.parseColor(colour_theme));
        } else if (theme_type.equalsIgnoreCase("15")) {
            GradientDrawable drawablebtnnext = (GradientDrawable) next.getBackground().getCurrent();
            drawablebtnnext.setColor(Color.parseColor(colour_theme));
            GradientDrawable drawableskip = (GradientDrawable) skip.getBackground().getCurrent();
            drawableskip.setColor(Color.parseColor(colour_theme));
        } else {
            GradientDrawable drawablebtnnext = (GradientDrawable) next.getBackground().getCurrent();
            drawablebtnnext.setColor(Color.parseColor(colour_theme));
        }
        nextripple = (RippleView) findViewById(R.id.nextmenu);
        nextripple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Returns quietly when the menu was never loaded or is empty, so get(clickitems)
                // below is never called on an empty list.
                if (surveyMenuResponce == null || surveyMenuResponce.menu_survey == null || surveyMenuResponce.menu_survey.isEmpty())
                    return;
                // cycle through the menu entries, starting over after the last one
                if (surveyMenuResponce.menu_survey.size() == clickitems)
                    clickitems = 0;
                // With three entries, taps load entries 0, 1 and 2; on the fourth tap clickitems
                // equals 3, is reset, and entry 0 loads again.
                userSurveyInitialize(surveyMenuResponce.menu_survey.get(clickitems).master_box_id);
                clickitems++;

            }
        });
        skipriple = (RippleView) findViewById(R.id.skipmenu);
        skipriple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finish();
            }
        });
        titleactionbar.setTextColor(getResources().getColor(R.color.segment_helper_white));
        titleactionbar.setText(getString(R.string.segment_helper_survey_name));
        // The dialog is only built here; userSurveyInitialize shows it and onResponseObtained
        // dismisses it, so it must exist before any row can be tapped.
        spotsDialog = startProgressDialog(this, "Process");
        gson = new Gson();
        // share must be set before setSurveyMenu, which reads the cached menu through it.
        share = MeHelpSharedPref.getInstance(SurveyAddMenuAct.this);
        setSurveyMenu();
        // Themes 7, 8, 10, 12 and 15 swap in the same back icon; other themes keep whatever the
        // layout declares.
        if (theme_type.equalsIgnoreCase("7") || theme_type.equalsIgnoreCase("8")) {
            imageback.setImageResource(R.drawable.segment_googleuserqueri_back);
        } else if (theme_type.equalsIgnoreCase("10") || theme_type.equalsIgnoreCase("12")) {
            imageback.setImageResource(R.drawable.segment_googleuserqueri_back);
        } else if (theme_type.equalsIgnoreCase("15")) {
            imageback.setImageResource(R.drawable.segment_googleuserqueri_back);
        }
        imageback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setSurveyMenu() {
        // The string na, compared case-insensitively, marks that no menu was cached; the list is
        // then left empty and surveyMenuResponce stays null.
        String userobj = share.getUserObject("UserSurveyMenu");
        if (userobj.equalsIgnoreCase("na"))
            return;
        String responsemenu = share.getUserObject("UserSurveyMenu");
        // Any parse or null failure is caught and printed, leaving the list without an adapter
        // rather than crashing the screen.
        try {
            surveyMenuResponce = gson.fromJson(responsemenu.toString(), SurveyMenuResponce.class);
            titileMenu = new ArrayList<>();
            // Titles are added in menu order, so list position i matches menu_survey index i in
            // the click handler below.
            for (int i = 0; i < surveyMenuResponce.menu_survey.size(); i++) {
                titileMenu.add(surveyMenuResponce.menu_survey.get(i).grouptittle);
            }
            menuAdapter = new SurveyMenuAdapter(this, titileMenu, theme_type);
            listViewadmenu.setAdapter(menuAdapter);
            menuAdapter.notifyDataSetChanged();
            listViewadmenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    userSurveyInitialize(surveyMenuResponce.menu_survey.get(i).master_box_id);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseObtained(Object response, int requestcode, boolean issuccess) {
        try {
            spotsDialog.dismiss();
            // The reply is written to preferences before showSurveyItem runs, so it is stored
            // before UserSurveyActivity is started.
            share.setUserObject("UserSurvey", response.toString());
            showSurveyItem();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSurveyItem() {
        try {
            startActivity(new Intent(SurveyAddMenuAct.this, UserSurveyActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even if startActivity threw, so this menu screen closes after any reply.
        finish();
    }

    @SuppressLint("NewApi")
    public static void setstatusBarColor(int colour, Activity activity) {

        // setStatusBarColor exists from API 21 on; older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // Without this flag the window does not draw the status bar background, and the colour
            // set next would not show.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(changeColorHSB(colour));
        }
    }

    @Override
    public void onErrorObtained(String message, int requestcode) {

    }

    /**
     * Scales each channel by SHADE_FACTOR and truncates: #FF6633 gives 255*0.8=204, 102*0.8=81.6
     * to 81, 51*0.8=40.8 to 40, so rgb(204, 81, 40); Color.rgb makes the result fully opaque.
     */
    public static int changeColorHSB(int colour) {
        int r = Color.red(colour);
        int g = Color.green(colour);
        int b = Color.blue(colour);
        return Color.rgb((int) (r * SHADE_FACTOR), (int) (g * SHADE_FACTOR), (int) (b * SHADE_FACTOR));
    }

    private void userSurveyInitialize(String masterboxid) {
        spotsDialog.show();
        // Request code 18 is passed to RestApiController, and this activity is given as the
        // Response callback that receives onResponseObtained.
        new RestApiController(this, this, 18).requestUserMenuItemSurvey(new SurveyMenuItemRequest(this, masterboxid));
    }

    private void setViewContent(String themetype) {
        // Java tries the listed cases before default whatever their order, so only theme strings
        // other than 1, 3, 4 and 11 to 15 reach the default layout, including 2.
        switch (themetype) {
            default:
                setContentView(R.layout.segment_surveyaddmenu);
                surveyadmenuid = (LinearLayout) findViewById(R.id.surveyadmenuid);
                // Only the default layout gets its root background recoloured white, which needs
                // that background to be a GradientDrawable.
                GradientDrawable drawable = (GradientDrawable) surveyadmenuid.getBackground().getCurrent();
                drawable.setColor(getResources().getColor(R.color.segment_helper_white));
                break;
            case "1":
                setContentView(R.layout.segment_surveyadmenuhouzmaxim);
                break;
            case "3":
                setContentView(R.layout.segment_surveyaddmenuleo);
                break;
            case "4":
                setContentView(R.layout.segment_surveyadmenuhouzmaxim);
                break;
            case "11":
                setContentView(R.layout.segment_surveyadmenuleofirst);
                break;
            case "12":
                setContentView(R.layout.segment_surveyadmenuleosecond);
                break;
            case "13":
                setContentView(R.layout.segment_surveyadmenumaximtwo);
                break;
            case "14":
                setContentView(R.layout.segment_surveyadmenumaximone);
                break;
            case "15":
                setContentView(R.layout.segment_surveyadmenutrulia);
                break;
        }
    }

    /**
     * Both the back key and a touch outside cancel the dialog, so the user can dismiss it while a
     * request is pending.
     */
    public static SpotsDialog startProgressDialog(Context context, String message) {
        SpotsDialog dialog = new SpotsDialog(context, message);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Any exception from the watermark call is swallowed, so a failure there does not stop
            // the screen from resuming.
            Watermark.getInstance(SurveyAddMenuAct.this).setWatermark((ViewGroup) findViewById(R.id.idmenusurveywatermark), WatermarkUtill.WatermarkType.FOOTER);
        } catch (Exception e) {
        }
    }
}
