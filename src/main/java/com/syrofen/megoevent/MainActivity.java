/*
 * Displays one reward prompt from the extras DialogCreator puts in its intent. The mevolife flag
 * chooses between two layouts. Closing the prompt sets DialogCreator.isCancel back to true, so the
 * queued messages continue.
 */
package com.syrofen.megoevent;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class MainActivity extends Activity{

	private TextView credit,message,header;
	private Button done;
	public static final String KEY_CREDIT="credit",KEY_MESSAGE="message",KEY_HEADER="header",KEY_ISMEVOLIFE="ismevolife";

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		if(getIntent().getExtras().getBoolean(KEY_ISMEVOLIFE))
		{
			setContentView(R.layout.creditsprompt_new);
			credit =(TextView) findViewById(R.id.meward_rewardPoints);
			message=(TextView) findViewById(R.id.meward_rewardText);
			header=(TextView) findViewById(R.id.meward_heading);
			done=(Button) findViewById(R.id.meward_done);
		}
		else{
			setContentView(R.layout.activity_dialog);
			credit =(TextView) findViewById(R.id.meward_rewardPoints_new);
			message=(TextView) findViewById(R.id.meward_rewardText_new);
			header=(TextView) findViewById(R.id.meward_heading_new);
			done=(Button) findViewById(R.id.meward_done_new);
		}
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				// Lets DialogCreator's timer count again, so the next message appears about two
				// seconds after this one closes.
				DialogCreator.isCancel=true;
				finish();
			}
		});
		try {
			String credits=getIntent().getExtras().getString(KEY_CREDIT);
			String messages=getIntent().getExtras().getString(KEY_MESSAGE);
			String headers=getIntent().getExtras().getString(KEY_HEADER);
	
			// A null message extra shows as the text null, and the credit line always gets the
			// Credits suffix.
			credit.setText(credits+" Credits");
			message.setText(""+messages);
			if(headers!= null && headers.length()>0)
			{
				header.setText(""+headers);
			}
			else
			{
				header.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
	
		
	}
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		// Back releases the queue in the same way as the done button.
		DialogCreator.isCancel=true;
	}
	
}
