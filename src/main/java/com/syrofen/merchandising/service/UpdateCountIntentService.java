/*
 * Reports a box's used-count values to the pro URL from a background intent, and deletes the
 * locally stored used count for that box once the server confirms. The intent carries the string
 * extras boxid, countvalue, limitvalue and maxcountvalue. These are sent with the meward ID and
 * token key from authorisedPreference, which onStartCommand creates before any intent is handled.
 */
package com.syrofen.merchandising.service;

import android.app.IntentService;
import android.content.Intent;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.merchandising.handler.ProUtility;
import com.syrofen.merchandising.utility.MePreference;
import com.syrofen.merchandising.utility.MeUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCountIntentService extends IntentService{

	
	AuthorisedPreference authorisedPreference;
	public UpdateCountIntentService() {
		super(null);
	}
	
	public UpdateCountIntentService(String name) {
		super(name);
	}
	public int onStartCommand(Intent intent, int flags, int startId) {
		authorisedPreference = new AuthorisedPreference(getApplicationContext());
		return super.onStartCommand(intent, flags, startId);
	}
	
	protected void onHandleIntent(Intent intent) {
		
		if (null != intent) {
			List<String> templist = new ArrayList<String>();
			String boxid = intent.getStringExtra("boxid");
			String countvalue = intent.getStringExtra("countvalue");
			String limitvalue = intent.getStringExtra("limitvalue");
			String maxcountvalue = intent.getStringExtra("maxcountvalue");
			
			String mewardID = authorisedPreference.getMewardId();
			String tokenKey = authorisedPreference.getTokenKey();
			
			// The order is action, meward ID, token key, box ID, count, limit, max count; a
			// missing extra is added as null.
			templist.add("CountUpdate");
			templist.add(mewardID);
    		templist.add(tokenKey);
    		templist.add(boxid);
    		templist.add(countvalue);
    		templist.add(limitvalue);
    		templist.add(maxcountvalue);
    		
    		String request = MeUtility.getInstance().makejsonRequestCountUpdate(templist);
    		// A null request skips the network call, so nothing is sent or deleted.
    		if(request != null) {
    			String response = MeUtility.getInstance().getJsonDataFromUrl(MePreference.getInstance(this).getProURL(), request);
    			if(response != null) {
    				try {
    					JSONObject jsonObject = new JSONObject(response);
    					// A missing "msg" makes getString throw JSONException, which is caught
    					// below, so nothing is deleted; otherwise the message must contain the
    					// exact substring "sucessfully", spelled as here.
    					String returnMassage = jsonObject.getString("msg");
    					
    					//delete used count data
    					if(returnMassage.contains("sucessfully")) {
    					
    						// Deletes only when a used-count record for this boxid exists.
    						if(ProUtility.getInstance(this).isUsedCountBoxIDExists(boxid)) {
    							ProUtility.getInstance(this).deleteUsedCountInDB(boxid);
    						}
    					}
					} catch (JSONException e) {
						e.printStackTrace();
					}
    			}
    			
    		}
		}
		
	}
	
	
}
