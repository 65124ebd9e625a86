/*
 * Fills the local event and property tables from the server when they are empty, and acts as its
 * own callback for the REST calls. makeVersionRequest clears both tables when RestUtility reports
 * a newer version, then fetches events, or skips to properties if events are already stored. The
 * events response then triggers the properties request. Each insert re-checks that its table is
 * still empty.
 */
package com.syrofen.megoevent;

import android.content.Context;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoeventbuilder.util.RestUtility;
import com.syrofen.megoeventpersistence.AppPrefrence;
import com.syrofen.megoeventpersistence.MewardDbHandler;
import com.syrofen.megoeventrestful.incoming.GetEventsRequest;
import com.syrofen.megoeventrestful.incoming.GetPropertiesRequest;
import com.syrofen.megoeventrestful.outgoing.GetEventsResponse;
import com.syrofen.megoeventrestful.outgoing.GetPropertiesResponse;
import com.syrofen.megoeventsSocket.Response;
import com.syrofen.megoeventsSocket.RestApiController;

import java.lang.ref.WeakReference;

public class MewardIntializer implements Response {

	private MewardDbHandler mewardDbHandler;
	/**
	 * get() returns null once the Context has been garbage collected.
	 */
	private WeakReference<Context> ctx;

	public MewardIntializer(Context cntx) {
		ctx=new WeakReference<Context>(cntx);
		mewardDbHandler=new MewardDbHandler(cntx);
	}

	@Override
	public void onResponseObtained(Object response, int what,boolean status) {
		Gson gson = new Gson();
		if (what == RestApiController.FETCHINAPPEVENTS) {
			// Rechecked so a response arriving after the table was filled adds no duplicate rows.
			if(mewardDbHandler.isEventTableEmpty()){
				GetEventsResponse eventsResponse=gson.fromJson(response.toString(), GetEventsResponse.class);
				AppPrefrence.setString(ctx.get(), "appversion", eventsResponse.version);
				mewardDbHandler.createEvents(eventsResponse.events);
			}
			makeGetpropertiesRequest();
		}
		else {
			// Only this branch is guarded: a failed properties parse or insert is swallowed, while
			// an events parse failure above propagates.
			try {
				if (what == RestApiController.FETCHINAPPPROPERTIES) {
					if(mewardDbHandler.isPropertyTableEmpty()){
						GetPropertiesResponse propertiesResponse=gson.fromJson(response.toString(), GetPropertiesResponse.class);
						mewardDbHandler.createProperties(propertiesResponse.data);
					}
				}
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onErrorObtained(String msg, int what) {

	}

	public void makeVersionRequest() {
		AuthorisedPreference authorisedPreference=new AuthorisedPreference(ctx.get());
		String appVersion=authorisedPreference.getString("megorewardsinappversionkey");
		System.out.println("Version value is here "+appVersion);
		// Only a non-empty stored version is compared; without one this method fetches nothing.
		if(appVersion!=null&&!appVersion.equalsIgnoreCase("")&&appVersion.length()>0)
		{
			if(RestUtility.isVersionUpgraded(ctx.get(), appVersion)) {
				// Clearing first makes both empty-table checks pass, so events and properties are
				// both fetched again.
				deleteTable();
				makeGeteventsRequest();
			}
		}
		
	}
	public void makeGeteventsRequest(){
		if(mewardDbHandler.isEventTableEmpty()){
			GetEventsRequest domain=new GetEventsRequest(ctx.get());
			RestApiController restApiController=new RestApiController(ctx.get(), this, RestApiController.FETCHINAPPEVENTS);
			restApiController.getGetAllEventsActions(domain);
		}
		else{
			makeGetpropertiesRequest();
		}
	}
	public void makeGetpropertiesRequest(){
		if(mewardDbHandler.isPropertyTableEmpty()){
			GetPropertiesRequest request=new GetPropertiesRequest(ctx.get());
			// This code comes back as what in onResponseObtained and routes the reply to the
			// properties branch.
			RestApiController controller=new RestApiController(ctx.get(), this, RestApiController.FETCHINAPPPROPERTIES);
			controller.getGetPropertiesActions(request);
		}
	}
	public void deleteTable(){
		mewardDbHandler.deleteAllEventsTable();
		mewardDbHandler.deleteAllPropertiesTable();
	}

}
