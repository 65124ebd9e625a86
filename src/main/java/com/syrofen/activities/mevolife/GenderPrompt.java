package com.syrofen.activities.mevolife;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megouser.R;

/**
 * The class which opens the Activity to choose the gender of the user and
 * returns the choice as the result.
 */
public class GenderPrompt extends Activity {

	/** The Context Object */
	private Context mContext;

	/**
	 * Overridden method from Activity class. This lifecycle method is called
	 * only for once at the start of the Activity
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gender_prompt);
		mContext = this;
		initView();
	}

	/**
	 * This method initializes the UI components and also perform onclick events
	 * on them.
	 */
	private void initView() {
		final LinearLayout maleLayout = (LinearLayout) findViewById(R.id.iv_male);
		final LinearLayout femaleLayout = (LinearLayout) findViewById(R.id.iv_female);
		final ImageView male = (ImageView) findViewById(R.id.male);
		final ImageView female = (ImageView) findViewById(R.id.female);
		final TextView maletext=(TextView) findViewById(R.id.male_text);
		final TextView femaletext=(TextView) findViewById(R.id.female_text);

		// The incoming extra key is lowercase "gender" while the result is returned under
		// "Gender"; callers must use each key as written.
		final String gender = getIntent().getStringExtra("gender");

		// If user has already gender saved the same will be selected
		if (null != gender) {
			if (gender.equalsIgnoreCase("Male")) {
				male.setImageResource(R.drawable.profile_male_s);
				maletext.setTextColor(ContextCompat.getColor(GenderPrompt.this, R.color.yellowbackground));

			} else if (gender.equalsIgnoreCase("Female")) {
				female.setImageResource(R.drawable.profile_female_s);
				femaletext.setTextColor(ContextCompat.getColor(GenderPrompt.this, R.color.yellowbackground));

			}
		}

		
		
		// Onclick event on male
		maleLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// The highlight is swapped before finishing only so the choice shows during the
				// closing transition; the result does not depend on it.
				male.setImageResource(R.drawable.profile_male_s);
				maletext.setTextColor(ContextCompat.getColor(mContext, R.color.yellowbackground));

				female.setImageResource(R.drawable.profile_female);
				femaletext.setTextColor(ContextCompat.getColor(mContext, R.color.mevo_b2b2b2));

				// The returned text comes from a string resource, so callers comparing it should
				// use the same resource rather than a literal.
				Intent i = new Intent();
				i.putExtra("Gender",
						getResources().getString(R.string.mevo_male));
				setResult(RESULT_OK, i);
				// Choosing finishes at once with RESULT_OK; backing out without a choice returns
				// no data.
				finish();

			}

		});

		// Onclick event on Female
		femaleLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Mirror of the male handler with the highlight reversed.
				male.setImageResource(R.drawable.profile_male);
				maletext.setTextColor(ContextCompat.getColor(mContext, R.color.mevo_b2b2b2));

				female.setImageResource(R.drawable.profile_female_s);
				femaletext.setTextColor(ContextCompat.getColor(mContext, R.color.yellowbackground));

				Intent i = new Intent();
				i.putExtra("Gender",
						getResources().getString(R.string.mevo_female));
				setResult(RESULT_OK, i);
				finish();

			}
		});
	}
}
