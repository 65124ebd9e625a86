/*
 * Shows the pro-feature trial status using both a remaining day count and a remaining usage count,
 * in a layout chosen from the stored theme type. onCreate inflates the layout, binds the views and
 * picks one of two states: active when both counts are nonzero, expired otherwise, each optionally
 * offering an ad-based unlock when with_ads is nonzero. onClick turns taps into a string passed to
 * the host's onDialogFinish callback, records the radio choice through MePreference.setFinishWith,
 * and saves the do-not-show checkbox per boxID through ProUtility. setOnDialogResult should be
 * called before the user can tap, and doFinishActivity before back is pressed.
 */
package com.syrofen.merchandising.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syrofen.merchandising.R;
import com.syrofen.merchandising.handler.ProUtility;
import com.syrofen.merchandising.utility.MePreference;

/**
 * Dialog showing both the trial period and the trial usage of the pro features.
 */

public class CustomDialogBoth extends Dialog implements android.view.View.OnClickListener{
	
	/**
	 * Theme code read from MePreference in onCreate; only 1, 2, 6, 7 and 8 select a dedicated
	 * layout, any other value the default one.
	 */
	private int themetype;

	/*Context for the activity*/
    private Context context;

	/**
	 * Remaining trial days; zero here, or a zero counts, switches the dialog to its expired state.
	 */
	private int days;
    
	/**
	 * Remaining trial uses, shown as "N times" in the active state.
	 */
	private int counts;
    
	/**
	 * Nonzero keeps the unlock-with-ads option visible and clickable; zero hides it and its free
	 * label.
	 */
	private int with_ads;

   	/**
   	 * Key under which the do-not-show choice is stored through ProUtility.
   	 */
   	private String boxID;
    
    /*Whether the activity is finished on back press*/
    private boolean dofinish = false;

    /*To get the callback from the activity*/
    private OnDialogResult dialogResult;

    /*Text view for title, content ,action and skip*/
    private TextView title,contentTrial,contentUsage,contentDescription,action,skip,done;

    /**
     * Label next to the ad option, hidden together with it when with_ads is zero.
     */
    private TextView unlockfree;
    
    /*Radio Group */
    private RadioGroup radioGroup;
    
    private RadioButton buyRadioBtn,unlockWithAdsRadioButton;

    /**
     * Hidden in the expired state, so the do-not-show choice can only be made while the trial is
     * active.
     */
    private CheckBox dontShowCheckBox;

    /*--------------------------------  Mediator field-----------------------------*/

    /*Interface for callback result from mediator*/
    public interface OnDialogResult{
    }

    /*--------------------------------  Constructors -------------------------------*/

    public CustomDialogBoth(Context context, int theme,int days,int counts, int with_ads,String boxID) {
        // The theme argument is the dialog style; the layout theme is read separately in onCreate.
        super(context, theme);
        this.context = context;
        this.days = days;
        this.counts = counts;
        this.with_ads = with_ads;
        this.boxID = boxID;
    }

    /*--------------------------------  Activity Life Cycle -------------------------------*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        themetype = MePreference.getInstance(context).getThemeTypes();

        System.out.println("check<<<<<CustomDialogBoth.onCreate<<<<<<<<<<<"+themetype);

        // Inflation has to precede every findViewById below; each theme layout must contain all
        // these ids, because the views are used without null checks.
        setContentViewAccordingToThemes(themetype);

        title           = (TextView) findViewById(R.id.title);
        contentTrial    = (TextView) findViewById(R.id.content);
        contentUsage    = (TextView) findViewById(R.id.content_two);
        contentDescription      = (TextView) findViewById(R.id.content_three);
        action          = (TextView) findViewById(R.id.action);
        skip            = (TextView) findViewById(R.id.skip);
        done            = (TextView) findViewById(R.id.done);
        radioGroup      = (RadioGroup) findViewById(R.id.radioBuyGroup);
        buyRadioBtn=(RadioButton)findViewById(R.id.buy);
        unlockWithAdsRadioButton=(RadioButton)findViewById(R.id.unlock_with_ads);
        unlockfree=(TextView)findViewById(R.id.free_text);
        dontShowCheckBox = (CheckBox)findViewById(R.id.dontshow);

        // Registered before the state branches, but the expired branch hides the box afterwards.
        dontShowCheckBox.setOnClickListener(this);
        /*Condition if counts and days are not zero */
       

        if(counts != 0 && days != 0){


            contentTrial.setText("Trial Period -  "+days+" days");
            contentUsage.setVisibility(View.VISIBLE);
            
            contentUsage.setText("Trial Usage -  "+counts+" times");
            contentDescription.setVisibility(View.VISIBLE);
            contentDescription.setText("All Pro Features are accessible now !");

            // Continue is only wired here; in the expired state the action view is hidden and skip
            // takes its place.
            action.setOnClickListener(this);
            
            // In either case the radio buttons and done are wired; only the ad option's visibility
            // differs.
            if(with_ads!=0){
            	
            	  radioGroup.setOnClickListener(this);
                  unlockWithAdsRadioButton.setOnClickListener(this);
                  buyRadioBtn.setOnClickListener(this);
                  done.setOnClickListener(this);
            	
            }else{
            	
            	unlockWithAdsRadioButton.setVisibility(View.GONE);
            	unlockfree.setVisibility(View.GONE);
            	
            	 radioGroup.setOnClickListener(this);
                 buyRadioBtn.setOnClickListener(this);
                 done.setOnClickListener(this);
            	
            }
          
        }
        /*Condition if counts or days equals to zero */
        else if(counts == 0 || days == 0){

            title.setText("Trial Usage Expired");
            title.setTextColor(Color.parseColor("#FC292D"));
            
            contentTrial.setText("All Pro features are locked now !");
           
            dontShowCheckBox.setVisibility(View.GONE);
            action.setVisibility(View.GONE);
            skip.setVisibility(View.VISIBLE);
            skip.setOnClickListener(this);
            
            if(with_ads!=0){
            	
            	  radioGroup.setOnClickListener(this);
                  unlockWithAdsRadioButton.setOnClickListener(this);
                  buyRadioBtn.setOnClickListener(this);
                  done.setOnClickListener(this);
            	
            }else{
            	
            	unlockWithAdsRadioButton.setVisibility(View.GONE);
            	unlockfree.setVisibility(View.GONE);

            	 radioGroup.setOnClickListener(this);
                 buyRadioBtn.setOnClickListener(this);
                 done.setOnClickListener(this);
            	
            }

        }


    }

    /**
     * Dispatches by view id. Action, skip and done notify the host with "continue", "skip" or
     * "unlock", dismiss, and reset finishWith to 0; buy and unlock-with-ads only record 1 or 2 and
     * keep the dialog open.
     */
    @Override
    public void onClick(View view) {

        /*Condition for action click */
        if(view.getId() == R.id.action){
            // Hosts registered with only OnDialogResult, not onDialogFinish, get no callback, yet
            // the dialog still dismisses.
            if(dialogResult !=null && dialogResult instanceof onDialogFinish){
                ((CustomDialogBoth.onDialogFinish)dialogResult).finish("continue");
            }
             dismiss();
            MePreference.getInstance(context).setFinishWith(0);         

        }
        /*Condition for skip click */
        else if(view.getId() == R.id.skip){
            if(dialogResult !=null && dialogResult instanceof onDialogFinish){
                ((CustomDialogBoth.onDialogFinish)dialogResult).finish("skip");
            }
            dismiss();
            MePreference.getInstance(context).setFinishWith(0); 	        

        }//buy
        else if(view.getId()==R.id.buy){

                ((RadioButton) view).setChecked(true);
            // Disables continue once a purchase option is picked, so the user goes on through
            // done.
            action.setClickable(false);
            // 1 marks the buy choice; a later done tap lets the host see it before it is reset.
            MePreference.getInstance(context).setFinishWith(1);
            int k=MePreference.getInstance(context).getFinishWith();
            System.out.println("value of finishWith got here..."+k);
        }//with_ads
        else if(view.getId()==R.id.unlock_with_ads){
                ((RadioButton) view).setChecked(true);
            action.setClickable(false);
            // 2 marks the unlock-with-ads choice.
            MePreference.getInstance(context).setFinishWith(2);
            int k=MePreference.getInstance(context).getFinishWith();
            System.out.println("value of finishWith got here..."+k);
        }//done
        else if(view.getId()==R.id.done){

            if(dialogResult !=null && dialogResult instanceof onDialogFinish){
                ((CustomDialogBoth.onDialogFinish)dialogResult).finish("unlock");
            }

             dismiss();
            // Reset only after finish("unlock") returns, so the host's callback still sees the 1
            // or 2 chosen above.
            MePreference.getInstance(context).setFinishWith(0);

        }
        else if(view.getId() == R.id.dontshow){

            // The check state has already toggled when the click arrives, so isChecked is the new
            // value: checked inserts "1" for boxID, unchecked updates it to "0".
            CheckBox checkBox = (CheckBox)view;
            if(checkBox.isChecked()){
                checkBox.setChecked(true);
                ProUtility.getInstance(context).insertDontShowStatusInDB(boxID,"1");
            }else{
                checkBox.setChecked(false);
                ProUtility.getInstance(context).updateDontShowStatusInDB(boxID, "0");
            }

        }


    }

    /**
     * The listener must implement onDialogFinish to receive results.
     */
    public void setOnDialogResult(OnDialogResult s) {
        dialogResult = s;
    }



    /**
     * <p>
     * method to handle back press of dialog
     * </p>
     */

    @Override
    public void onBackPressed() {

        // With dofinish set, the host Activity is finished as well, so context must then be an
        // Activity or the cast fails. Both paths reset finishWith to 0, dropping any radio choice
        // made without pressing done.
        if(isFinishActivity()){
            super.onBackPressed();
            ((Activity)context).finish();
            MePreference.getInstance(context).setFinishWith(0);
            
        
        }else{
            super.onBackPressed();
                     
            MePreference.getInstance(context).setFinishWith(0);
        }
    }

    /**
     * <p>
     * a method to dofinishActivity
     * </p>
     */

    public void doFinishActivity(boolean finish){

        dofinish = finish;

    }

    /**
     * <p>
     * a method to return dofinishActivity
     * </p>
     */

    public boolean isFinishActivity(){
        return dofinish;
    }

    /**
     * Maps theme codes 2, 1, 8, 7 and 6 to their own layouts; every other code, including 0, uses
     * the default layout.
     */
    private void setContentViewAccordingToThemes(int themeType){
        switch (themeType) {
            case 2:

                setContentView(R.layout.iluiana_custom_dialog_layout_lollipop);

                break;

            case 1:

                setContentView(R.layout.houzz_custom_dialog_layout_lollipop);

                System.out.println("CustomDialogBoth.onCreate<<<<<<<<<houzz<<"+themetype);

                break;

            case 8:

                setContentView(R.layout.google_custom_dialog_layout_lollipop);

                break;

            case 7:

                setContentView(R.layout.pinterest_custom_dialog_layout_lollipop);

                break;

            case 6:

                setContentView(R.layout.zomato_custom_dialog_layout_lollipop);

                break;

            default:

                setContentView(R.layout.custom_dialog_layout_lollipop);

                System.out.println("CustomDialogBoth.onCreate<<<<<<<<<default<<"+themetype);

                break;


        }

    }

    /**
     * Callback a host implements to learn which control closed the dialog: "continue", "skip" or
     * "unlock".
     */
    public interface onDialogFinish extends OnDialogResult {
        public void finish(String which);
    }
}
