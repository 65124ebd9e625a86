/*
 * Warns that a payment is past due with a number of grace days left, and reports the user's choice
 * to the host: cancel sends "skip", confirm sends "unlock", and either dismisses. It shares its
 * layout with the free-trial dialog but overwrites the title and both button labels.
 */
package com.syrofen.merchandising.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syrofen.merchandising.R;

/**
 * Dialog informing about the grace period of an overdue payment.
 */
public class CustomDialogGrace  extends Dialog implements android.view.View.OnClickListener {

	/**
	 * Days left, inserted into the message; e.g. 3 reads "3 days left as grace period".
	 */
	private int grace;

	private OnDialogResult dialogResult;
	
	private TextView title,cancel,content,subscribe;

	/*--------------------------------  Mediator field-----------------------------*/

	/*Interface for callback result from mediator*/
	public interface OnDialogResult{
	}

	/*--------------------------------  Constructors -------------------------------*/

	public CustomDialogGrace(Context context, int theme,int grace) {
		// The context is not kept; this dialog uses none after construction.
		super(context, theme);
		this.grace = grace;
	}

	/*--------------------------------  Activity Life Cycle -------------------------------*/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		

		setContentView(R.layout.free_grace_dialog_layout);

		System.out.println("check<<<<<CustomDialogGrace.onCreate<<<<<<<<<<<");

		title  = (TextView) findViewById(R.id.title);

		cancel    = (TextView) findViewById(R.id.cancel);

		subscribe     = (TextView) findViewById(R.id.subscribe);

		content     = (TextView) findViewById(R.id.content);

		cancel.setOnClickListener(this);
		subscribe.setOnClickListener(this);
		
		title.setText("Note");
		content.setText(Html.fromHtml("Your payment is past due with <font color='#37a3c5'>" + grace +" days</font> left as grace period. Please clear your dues to ensure uninterrupted services of this feature"));
		cancel.setText("CANCEL");
		subscribe.setText("CONFIRM");
		
		
	}

	@Override
	public void onClick(View view) {
		
		// Dispatches by view id; the subscribe view is the one labelled CONFIRM.
		if(view.getId() == R.id.cancel){
			
			// Only onDialogFinish listeners are told; the dialog dismisses regardless.
			if(dialogResult !=null && dialogResult instanceof onDialogFinish){
				((onDialogFinish)dialogResult).finish("skip");
			}
			dismiss();
			
		}
		else if(view.getId() == R.id.subscribe){
			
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
		 * @param which the choice made in the dialog
		 */
		public void finish(String which);
	}

}
