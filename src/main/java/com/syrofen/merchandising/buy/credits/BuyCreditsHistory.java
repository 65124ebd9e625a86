/*
 * Activity that only shows the buy-credits history layout; it loads no data and wires no views.
 */
package com.syrofen.merchandising.buy.credits;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.syrofen.merchandising.R;

public class BuyCreditsHistory extends Activity {
	
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_credits_history);
	}
}
