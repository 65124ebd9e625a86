/*
 * Reads in-app product IDs from a shared local database helper and sends product ID lists to the
 * server. A billing processor is created with the subscription and permanent ID lists and this
 * object as its callback; lists delivered through subsSKU or inappSKU are each posted in a request
 * tagged with status code 17, and successful responses carrying that code are parsed with Gson.
 */
package com.syrofen.merchandising.handler;

import android.content.Context;

import com.google.gson.Gson;
import com.syrofen.merchandising.android.iab.v3.BillingProcessor;
import com.syrofen.merchandising.bean.request.MissingfigureRequest;
import com.syrofen.merchandising.bean.response.MissingFigureResponce;
import com.syrofen.merchandising.callback.ISkuResponse;
import com.syrofen.merchandising.restapi.IServerResponse;
import com.syrofen.merchandising.restapi.RestAPIRequestController;
import com.syrofen.merchandising.utility.MePreference;

import java.util.ArrayList;
import java.util.Iterator;

public class MissingFigure implements ISkuResponse, IServerResponse{
	/**
	 * Static, so one helper is shared by every instance; only the first constructor call creates
	 * it, using that call's context.
	 */
	private static SyroFenDbHelper dbHelper;
BillingProcessor billingProcessor;
Context context;
	public MissingFigure(Context context) {
		if(dbHelper==null){
			dbHelper = new SyroFenDbHelper(context);
		}
		this.context = context;
		
	}
	
	public ArrayList<String> getSubscriptionInappIDS(){
	return	dbHelper.getSubscriptionInappIDS();
	}
	public ArrayList<String> getPermanentInappIDS(){
		return	dbHelper.getPermanentInappIDS();
	}
	public ArrayList<String>getAllInappIDS(){
		return dbHelper.getAllInappIDS();
	}
	public synchronized void initiateBillingProcessor(Context context) {
		// The licence key is read from stored preferences at call time, so it reflects whatever
		// was saved before this call.
		String googlelicencekey = MePreference.getInstance(context).getGoogleLicenceKey();
		BillingProcessor billingProcessor = new BillingProcessor(context, googlelicencekey, getSubscriptionInappIDS(), getPermanentInappIDS(), this);
	}
	public void destroyBillingProcessor(){
		if(billingProcessor!=null){
			billingProcessor=null;
		}
	}
	@Override
	public void subsSKU(ArrayList<String> recordsList) {
		if(recordsList!=null){
			for (Iterator<String> iterator = recordsList.iterator(); iterator.hasNext();) {
				iterator.next();
			}
		}
		
		sendMissingInappIDRequest(recordsList);
	
	}
	@Override
	public void inappSKU(ArrayList<String> recordsList) {
		if(recordsList!=null){
			for (Iterator<String> iterator = recordsList.iterator(); iterator.hasNext();) {
				iterator.next();
			}
		}
		
		sendMissingInappIDRequest(recordsList);
			
	
	}
	@Override
	public void onSuccessResponse(Object response, int status) {
		if(status==17){
			Gson gs = new Gson();
			
			try{
				MissingFigureResponce apires = gs.fromJson(response.toString(), MissingFigureResponce.class);
			}catch(Exception e){
			}
		}
			
	
	}
	

	@Override
	public void onErrorResponse(String message, int status) {
		
	}
	/**
	 * The code 17 passed here is the one onSuccessResponse checks, so changing one requires
	 * changing the other.
	 */
	private void sendMissingInappIDRequest(ArrayList<String> subscriptionInappID){
		new RestAPIRequestController(context, this, 17, false)
		.sendMissingIDS(new MissingfigureRequest(context, subscriptionInappID));
	}

}
