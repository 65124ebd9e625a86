/*
 * Shows the pro-feature trial status based only on a remaining usage count, in a layout picked
 * from the stored theme type. onCreate binds the views, then chooses an active state when counts
 * is nonzero or an expired state when it is zero, each offering buy and, if with_ads is nonzero,
 * unlock with ads. onClick reports "continue", "skip" or "unlock" to an onDialogFinish host,
 * records the buy or ads choice through MePreference.setFinishWith, and stores the do-not-show
 * flag per boxID through ProUtility. Back press and each dismissing button reset finishWith to 0.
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

public class CustomDialogCount extends Dialog implements android.view.View.OnClickListener{
	/**
	 * Theme code from MePreference; 1, 2, 6, 7 and 8 pick their own layout, other values the
	 * default.
	 */
	private int themetype;

    /*Context for the activity*/
    private Context context;

	/**
	 * Remaining trial uses; zero switches to the expired state, and any nonzero value, even a
	 * negative one, is treated as active.
	 */
	private int counts;
    
	/**
	 * Nonzero shows and wires the ad unlock option; zero hides it with its label.
	 */
	private int with_ads;

   	/**
   	 * Key for the do-not-show status stored through ProUtility.
   	 */
   	private String boxID;
    
    /*Whether the activity is finished on back press*/
    private boolean dofinish = false;

    /*To get the callback from the activity*/
    private OnDialogResult dialogResult;

    /*Text view for title, content ,action and skip*/
    private TextView title,description,action,skip,done;

    /**
     * Label beside the ad option, hidden together with it.
     */
    private TextView unlockfree;
    
    /*Radio Group */
    private RadioGroup radioGroup;
    
    private RadioButton buyRadioBtn,unlockWithAdsRadioButton;

    /**
     * Only usable in the active state; the expired branch hides it.
     */
    private CheckBox dontShowCheckBox;
    
    /*--------------------------------  Mediator field-----------------------------*/

    /*interface for callback result from mediator*/
    public interface OnDialogResult{
    }

    /*--------------------------------  Constructors -------------------------------*/

    public CustomDialogCount(Context context, int theme,int counts, int with_ads,String boxID) {
        // theme is the dialog style; the layout choice comes from MePreference in onCreate.
        super(context, theme);
        this.context = context;
        this.counts = counts;
        this.with_ads = with_ads;
        this.boxID = boxID;
    }

    /*--------------------------------  Activity Life Cycle -------------------------------*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precedes setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        themetype = MePreference.getInstance(context).getThemeTypes();

        // Inflates before the lookups; each layout must hold every id below, since the views are
        // used without null checks.
        setContentViewAccordingToThemes(themetype);
        
        System.out.println("check<<<<<CustomDialogCount.onCreate<<<<<<<<<<<");
        title       = (TextView) findViewById(R.id.title);
        description = (TextView) findViewById(R.id.content);
        action      = (TextView) findViewById(R.id.action);
        skip        = (TextView) findViewById(R.id.skip);
        done        = (TextView) findViewById(R.id.done);
        radioGroup  = (RadioGroup) findViewById(R.id.radioBuyGroup);
        buyRadioBtn=(RadioButton)findViewById(R.id.buy);
        unlockWithAdsRadioButton=(RadioButton)findViewById(R.id.unlock_with_ads);
        unlockfree=(TextView)findViewById(R.id.free_text);
        dontShowCheckBox = (CheckBox)findViewById(R.id.dontshow);

        // Registered for both states; the expired one hides the box afterwards.
        dontShowCheckBox.setOnClickListener(this);


        /*Condition if counts not equals to zero */
        if(counts != 0){
            	
                // E.g. counts 4 gives "Trial Usage Active - 4 times", a blank line, then the
                // activation note.
                description.setText("Trial Usage Active - " +counts+ " times\n\nAll Pro Features are activated!");
         	
        	// Continue exists only in the active state.
        	action.setOnClickListener(this);
            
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
        /*Condition if counts equals to zero */
        else if(counts == 0){

            title.setText("Trial Usage Expired");
            title.setTextColor(Color.parseColor("#FC292D"));
            skip.setVisibility(View.VISIBLE);
            skip.setOnClickListener(this);
            dontShowCheckBox.setVisibility(View.GONE);
        	action.setVisibility(View.GONE);
        	
            // The description depends on with_ads: with ads it also points the user to the ad
            // unlock.
            if(with_ads!=0){
            	
            	 description.setText("All Pro features are locked now !\nTo unlock it for free use unlock with ads else simply buy it!");
            	
                  radioGroup.setOnClickListener(this);
                  unlockWithAdsRadioButton.setOnClickListener(this);
                  buyRadioBtn.setOnClickListener(this);
                  done.setOnClickListener(this);
            	
            }else{
            	 description.setText("All Pro features are locked now !");

                  radioGroup.setOnClickListener(this);
                  unlockWithAdsRadioButton.setVisibility(View.GONE);
              	unlockfree.setVisibility(View.GONE);
              	 
                  radioGroup.setOnClickListener(this);
                  buyRadioBtn.setOnClickListener(this);
                  done.setOnClickListener(this);
            	
            }

        }
    }


    /**
     * Action, skip and done call back and dismiss, then reset finishWith; the radios only record a
     * choice and keep the dialog open.
     */
    @Override
    public void onClick(View view) {

        /*Condition for action click */
        if(view.getId() == R.id.action){
            // Hosts set without onDialogFinish get no callback, but the dialog still closes.
            if(dialogResult !=null && dialogResult instanceof onDialogFinish){
                ((CustomDialogCount.onDialogFinish)dialogResult).finish("continue");
            }
            dismiss();
            MePreference.getInstance(context).setFinishWith(0);
        }
        /*Condition for skip click */
        else if(view.getId() == R.id.skip){
            if(dialogResult !=null && dialogResult instanceof onDialogFinish){
                ((CustomDialogCount.onDialogFinish)dialogResult).finish("skip");
            }
             dismiss();
            MePreference.getInstance(context).setFinishWith(0);	
        }//buy

        else if(view.getId()==R.id.buy){

                ((RadioButton) view).setChecked(true);
            // After a radio pick continue no longer responds, so done is the way forward.
            action.setClickable(false);
            // 1 records buy; done later lets the host see it before resetting.
            MePreference.getInstance(context).setFinishWith(1);
            int k=MePreference.getInstance(context).getFinishWith();
            System.out.println("value of finishWith got here..."+k);
        }//with_ads
        else if(view.getId()==R.id.unlock_with_ads){
                ((RadioButton) view).setChecked(true);
           
            action.setClickable(false);
            // 2 records unlock with ads.
            MePreference.getInstance(context).setFinishWith(2);
            int k=MePreference.getInstance(context).getFinishWith();
            System.out.println("value of finishWith got here..."+k);
        }//done
        else if(view.getId()==R.id.done) {

            if(dialogResult !=null && dialogResult instanceof CustomDialogCount.onDialogFinish){
                ((CustomDialogCount.onDialogFinish)dialogResult).finish("unlock");
            }
            dismiss();
            // Reset only after finish("unlock"), so the host still sees the radio choice during
            // its callback.
            MePreference.getInstance(context).setFinishWith(0);

        }else if(view.getId() == R.id.dontshow){

            CheckBox checkBox = (CheckBox)view;

            // The click arrives after the toggle, so isChecked is the new state: checked inserts
            // "1", unchecked updates to "0" for boxID.
            if(checkBox.isChecked()){
                checkBox.setChecked(true);
                ProUtility.getInstance(context).insertDontShowStatusInDB(boxID,"1");
            }else{
                checkBox.setChecked(false);
                ProUtility.getInstance(context).updateDontShowStatusInDB(boxID,"0");
            }

        }


    }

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

        // Finishes the host Activity too when the flag is set; context must then be an Activity
        // for the cast.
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
     * Codes 2, 1, 8, 7 and 6 get their own layouts, anything else the default one.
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
	 * Receives "continue", "skip" or "unlock" depending on which control closed the dialog.
	 */
	public interface onDialogFinish extends OnDialogResult {
        public void finish(String which);
    }
}
