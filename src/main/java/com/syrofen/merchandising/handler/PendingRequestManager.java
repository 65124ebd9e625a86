/*
 * Replays one stored request on a background thread: the request text from the intent extras is
 * posted to the shop or coin endpoint chosen by mode flags, and the stored copy is deleted once
 * the JSON reply's msg contains successfully.
 */
package com.syrofen.merchandising.handler;

import android.app.IntentService;
import android.content.Intent;

import com.syrofen.merchandising.utility.IABManager;
import com.syrofen.merchandising.utility.MeConstants;
import com.syrofen.merchandising.utility.MePreference;
import com.syrofen.merchandising.utility.MeUtility;

import org.json.JSONException;
import org.json.JSONObject;

public class PendingRequestManager  extends IntentService {

	public PendingRequestManager() {
		super(null);
	}

	public PendingRequestManager(String name) {
		super(name);
	}
	IABManager iabManager;

	@Override
	protected void onHandleIntent(Intent intent) {
		if(intent!=null){
			 String params = intent.getExtras().getString("PendingRequest");
			 String inappData = null;
				
				// Flags are checked in order, so the first matching mode decides the URL; when
				// none match, inappData stays null and the stored request is kept.
				if(MeConstants.IS_MESHOP||MeConstants.IS_MEPRO_MESHOP){
					inappData =MeUtility.getInstance().getJsonDataFromUrl(MePreference.getInstance(this).getShopURL(), params);
				}else if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN){
					inappData =MeUtility.getInstance().getJsonDataFromUrl(MePreference.getInstance(this).getCoinURL(), params);
				}else if(MeConstants.IS_MESHOP_MECOIN){
					// In the combined mode the saved purchase source picks the endpoint: price
					// goes to the shop URL, anything else to the coin URL.
					if(MePreference.getInstance(this).getPurchaseRequestFrom().equalsIgnoreCase("price")){
						inappData =MeUtility.getInstance().getJsonDataFromUrl(MePreference.getInstance(this).getShopURL(), params);
					}else{
						inappData =MeUtility.getInstance().getJsonDataFromUrl(MePreference.getInstance(this).getCoinURL(), params);
					}
					
				}
				try {
					// the stored request is dropped once the server confirms it
					if(inappData!=null){
						JSONObject ob = new JSONObject(inappData);
						if(ob.getString("msg").contains("successfully")){
							MeInappUtility.getInstance().deletePendingRequest(this, params);
						}
					}
				} catch (JSONException e) {
					// A malformed reply is only logged, leaving the stored request in place.
					e.printStackTrace();
				}
		}
	}
}
