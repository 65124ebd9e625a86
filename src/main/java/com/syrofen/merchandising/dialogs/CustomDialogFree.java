/*
 * Tells the user about a subscription's free trial: how many days, what will be charged and from
 * which date. The charge is shown in credits when MeConstants.IS_MECOIN is set, or as a currency
 * price when IS_MESHOP is set, both looked up by boxID through MeInappUtility. Tapping cancel
 * reports "skip" and tapping subscribe reports "unlock" to an onDialogFinish host, and both
 * dismiss.
 */
package com.syrofen.merchandising.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syrofen.merchandising.R;
import com.syrofen.merchandising.handler.MeInappUtility;
import com.syrofen.merchandising.utility.MeConstants;
import com.syrofen.merchandising.utility.MeUtility;

/**
 * Dialog informing about the free trial of a subscription.
 */

public class  CustomDialogFree extends Dialog implements android.view.View.OnClickListener {

    /**
     * Trial length shown in the text; the charge start date is computed separately from
     * getFreeTrialPeriod, not from this value.
     */
    private int trial;

    /*context for the class*/
    private Context context;
    
    /**
     * Product key passed to MeInappUtility for the trial period, credits and price.
     */
    private String boxID;

    /*To get the callback from the activity*/
    private OnDialogResult dialogResult;

    private TextView title,cancel,content,subscribe;

    /*--------------------------------  Mediator field-----------------------------*/

    /*Interface for callback result from mediator*/
    public interface OnDialogResult{
    }

    /*--------------------------------  Constructors -------------------------------*/

    public CustomDialogFree(Context context, int theme,int trial ,String boxID) {
        super(context, theme);
        this.trial = trial;
        this.boxID = boxID;
        this.context = context;
    }

    /*--------------------------------  Activity Life Cycle -------------------------------*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.free_grace_dialog_layout);

        System.out.println("check<<<<<CustomDialogFree.onCreate<<<<<<<<<<<");

        title  = (TextView) findViewById(R.id.title);

        cancel    = (TextView) findViewById(R.id.cancel);

        subscribe     = (TextView) findViewById(R.id.subscribe);

        content     = (TextView) findViewById(R.id.content);

        cancel.setOnClickListener(this);
        subscribe.setOnClickListener(this);
       
        /*date on which charging starts after the trial period*/
        int noOfDays = MeInappUtility.getInstance().getFreeTrialPeriod(context, boxID);
		// The product's trial length in days is turned by MeUtility into the displayed charge
		// start date.
		String strDate = MeUtility.getInstance().getSubscriptionStartDate(noOfDays);
		
        // IS_MECOIN is checked first; if neither flag is set the content and button labels stay as
        // the layout defines them.
        if (MeConstants.IS_MECOIN){
			
			String credits = MeInappUtility.getInstance().getCredits(context, boxID);
			content.setText(Html.fromHtml("<font color='#37a3c5'>You have " +trial+ " days trial</font>" + "<br>" + 
					"You will be charged <font color='#37a3c5'>" +credits +" credits</font> " +"starting " + "<font color='#37a3c5'> " + strDate + ".</font>" +
					"You can cancel your trial at any time"));


			cancel.setTextColor(Color.parseColor("#37a3c5"));
			// Here cancel reads UNSUBSCRIBE and subscribe reads SKIP; onClick still maps them by
			// id to "skip" and "unlock".
			cancel.setText("UNSUBSCRIBE");
			subscribe.setTextColor(Color.parseColor("#212121"));
			subscribe.setText("SKIP");
	
		}else if (MeConstants.IS_MESHOP){
			
			String price = MeInappUtility.getInstance().getPrice(context, boxID);
			String currencySymbol = MeInappUtility.getInstance().getCurrencySymbol(context, boxID);
			 content.setText(Html.fromHtml("<font color='#37a3c5'>You have " +trial+ " days trial</font>" + "<br>" + 
						"You will be charged <font color='#37a3c5'>" +currencySymbol+price +"</font> " +"starting " + "<font color='#37a3c5'> " + strDate + ".</font>" +
						"You can cancel your trial at any time"));
			
	    	// No unsubscribe option in this mode; INVISIBLE keeps its space in the layout, unlike
	    	// GONE.
	    	cancel.setVisibility(View.INVISIBLE);
	    	subscribe.setTextColor(Color.parseColor("#212121"));
			subscribe.setText("SKIP");
	
		}
       
    }


    @Override
    public void onClick(View view) {

        // Dispatches by view id, not by the label set in onCreate.
        if(view.getId() == R.id.cancel){

            // Only onDialogFinish listeners are told; the dialog dismisses regardless.
            if(dialogResult !=null && dialogResult instanceof onDialogFinish){
                ((onDialogFinish)dialogResult).finish("skip");
            }
            dismiss();

        }else if(view.getId() == R.id.subscribe){

            if(dialogResult !=null && dialogResult instanceof onDialogFinish){
                ((onDialogFinish)dialogResult).finish("unlock");
            }
            dismiss();

        }

    }

    public void setOnDialogResult(OnDialogResult s) {
        dialogResult = s;
    }

    public interface onDialogFinish extends OnDialogResult {
        /**
         * <p>
         * called with the choice made in the dialog
         * </p>
         */
        public void finish(String which);
    }

}
