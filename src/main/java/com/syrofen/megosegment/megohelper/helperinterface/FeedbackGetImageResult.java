/*
 * Callback that receives a request code, a result code and the result Intent.
 */
package com.syrofen.megosegment.megohelper.helperinterface;

import android.content.Intent;

public interface FeedbackGetImageResult {

	public void getImageResult(int requestCode, int resultCode, Intent data);
	
}
