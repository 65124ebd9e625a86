/*
 * A transparent activity that opens the gallery picker as soon as it is created. It hands whatever
 * result comes back to the FeedBackgetActivityResult singleton, then closes itself.
 */
package com.syrofen.megosegment.megohelper.Handler.feedbacktheme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import com.syrofen.megosegment.R;

public class FeedBackImageResultActivity extends Activity {
	String review_emailid=null;
	FeedBackgetActivityResult feedBackgetActivityResult;
	Context mContext;
	String colour_feed;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.segment_transparent_activity);
		Intent ingallery=new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Request code 0 is forwarded unchanged, so the receiver can check it.
		startActivityForResult(ingallery,0);
	}
	

	  @Override
	  public void onActivityResult(int requestCode, int resultCode, Intent data) 
	  {
	      super.onActivityResult(requestCode, resultCode, data);
	      // Cancelled picks are forwarded too, with their resultCode and possibly null data.
	      FeedBackgetActivityResult.getInstance().call(requestCode, resultCode, data);
	      // Finishing here removes the invisible activity once the result is delivered.
	      finish();
	  }
	}
