/*
 * Shows the survey menu as a dialog over a host activity, built from the same cached
 * UserSurveyMenu JSON as the activity version. onCreate inflates one fixed layout, tints the next
 * button and close icon with the theme colour, and darkens the host's status bar. Tapping a row,
 * or tapping next (which steps through the entries in turn), sends a menuSurveyDetail request with
 * this dialog as the callback. The reply is cached under UserSurvey, showUserSurveyView_get is
 * called on a new Helpdeskview, and the dialog dismisses. No progress indicator is shown while
 * waiting.
 */
package com.syrofen.megosegment.megohelper.userSurvey;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.HelpConstant;
import com.syrofen.megosegment.megohelper.Handler.Helpdeskview;
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megosegment.megohelper.Handler.MegoHelperException;
import com.syrofen.megohelper.Handler.RippleView;
import com.syrofen.megosegment.megohelper.socket.Response;
import com.syrofen.megosegment.megohelper.socket.RestApiController;

import java.util.ArrayList;

public class SurveyAddMenuIluianaDia extends Dialog implements Response{
    ListView listViewadmenu;
    private static final float SHADE_FACTOR = 0.8f;
    SurveyMenuResponce surveyMenuResponce;
    SurveyMenuAdapter menuAdapter;
    ArrayList<String> titileMenu;
    String colour_theme;
    Gson gson;
    ImageView iluina_close;
    TextView titleactionbar,nextbtnmenu;
    RippleView nextmenu;
    SurveyResponceNew usersurvey;
    int clickitems = 0;
    /**
     * Kept from the constructor because the status bar call needs an Activity-typed host, and
     * preferences, resources and requests all need a context.
     */
    Context context;
    private MeHelpSharedPref share;
    String theme_type;
    /**
     * themeResId is handed to Dialog to style the window; context must be an Activity, since
     * onCreate casts it to one.
     */
    public SurveyAddMenuIluianaDia(Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setViewContent, as window features cannot be requested once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        colour_theme = HelpConstant.theme_color;
        theme_type= String.valueOf(HelpConstant.theme_type);
        setViewContent();
        listViewadmenu = (ListView) findViewById(R.id.admenulistview);
        titleactionbar=(TextView)findViewById(R.id.text_header);
        iluina_close=(ImageView)findViewById(R.id.iluina_close);
        nextmenu=(RippleView)findViewById(R.id.nextmenu);
        nextbtnmenu=(TextView)findViewById(R.id.nextbtnmenu);
        // The next button's background in this layout must be a GradientDrawable for this cast and
        // tint to work.
        GradientDrawable drawable = (GradientDrawable) nextbtnmenu.getBackground().getCurrent();
        drawable.setColor(Color.parseColor(colour_theme));
        nextmenu.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // cycle through the menu entries, starting over after the last one
                if(surveyMenuResponce==null||surveyMenuResponce.menu_survey==null)
                    return;
                // With two entries, taps load 0 then 1; on the third tap clickitems equals 2,
                // resets to 0, and entry 0 loads again.
                if(surveyMenuResponce.menu_survey.size()==clickitems)
                    clickitems=0;
                userSurveyInitialize(surveyMenuResponce.menu_survey.get(clickitems).master_box_id);
                clickitems++;
            }
        });
        iluina_close.setBackgroundColor(Color.parseColor(colour_theme));
        iluina_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

         // Colours the host activity's window, not this dialog's, using the darkened theme colour.
         setstatusBarColor(Color.parseColor(colour_theme), (Activity) context);
        titleactionbar.setTextColor(context.getResources().getColor(R.color.segment_surveymenu_iluiana));
        titleactionbar.setText(context.getString(R.string.segment_helper_survey_name));
        gson=new Gson();
        share=MeHelpSharedPref.getInstance(context);
        // Runs last because it needs gson and share, both created just above.
        setSurveyMenu();
    }
    private void setSurveyMenu() {
        String userobj=share.getUserObject("UserSurveyMenu");
        // A cached value of na means no menu; the list stays empty and surveyMenuResponce stays
        // null, which makes next do nothing.
        if (userobj.equalsIgnoreCase("na"))
            return;
        String responsemenu=share.getUserObject("UserSurveyMenu");
        try {
            surveyMenuResponce = gson.fromJson(responsemenu.toString(), SurveyMenuResponce.class);
            titileMenu=new ArrayList<String>();
            // Titles follow menu order, so the row position clicked is the menu_survey index used
            // below.
            for (int i=0;i<surveyMenuResponce.menu_survey.size();i++){
                titileMenu.add(surveyMenuResponce.menu_survey.get(i).grouptittle);
            }
            menuAdapter=new SurveyMenuAdapter(context,titileMenu,theme_type);
            listViewadmenu.setAdapter(menuAdapter);
            menuAdapter.notifyDataSetChanged();
            listViewadmenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    userSurveyInitialize(surveyMenuResponce.menu_survey.get(i).master_box_id);
                }
            });
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onResponseObtained(Object response, int requestcode, boolean issuccess) {
        try{
            share.setUserObject("UserSurvey",response.toString());
            showSurveyItem();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void userSurveyInitialize(String masterboxid) {
        new RestApiController(context,this,18).requestUserMenuItemSurvey(new SurveyMenuItemRequest(context,masterboxid));
    }

    private void showSurveyItem() {
        try
        {
            new Helpdeskview(context).showUserSurveyView_get();
        } catch (MegoHelperException e)
        {
           e.printStackTrace();
        }
        // Dismisses even when showUserSurveyView_get throws MegoHelperException, so the menu does
        // not stay open after a reply.
        dismiss();
    }

    @SuppressLint("NewApi")
    public static void setstatusBarColor(int colour, Activity activity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(changeColorHSB(colour));
        }
    }

    @Override
    public void onErrorObtained(String message, int requestcode) {

    }

    /**
     * Same darkening as the activity: each channel is multiplied by 0.8 and truncated, so 100
     * becomes 80 and 15 becomes 12, with alpha forced opaque.
     */
    public static int changeColorHSB(int colour) {
        int r = Color.red(colour);
        int g = Color.green(colour);
        int b = Color.blue(colour);
        return Color.rgb((int) (r * SHADE_FACTOR), (int) (g * SHADE_FACTOR), (int) (b * SHADE_FACTOR));
    }



    private void setViewContent() {
        setContentView(R.layout.segment_survryaddmenuiluiana);
    }
}
