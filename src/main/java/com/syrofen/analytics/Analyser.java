/*
 * Records named analytics events in a local store through MewardDbHandler, then forwards them with
 * AuthLogger.sendEventTofabric. Callers are expected to call intialize when an event starts,
 * setStatus when it ends, and pushAllEventTofabric to send the stored entries, deleting each one
 * after it is sent.
 */
package com.syrofen.analytics;

import android.content.Context;

import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megoeventpersistence.MewardDbHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Analyser {

	private WeakReference<Context> context;
	private MewardDbHandler megoRewardHandler;
	public Analyser(Context context)
	{
		this.context = new WeakReference<Context>(context);
		megoRewardHandler = new MewardDbHandler(this.context.get());
		
	}
	public void intialize(String name)
	{
		// An existing entry with this name means an earlier run was never completed. It is closed
		// as "failure" with message "blank" before a fresh entry is created for the same name.
		Boolean value = megoRewardHandler.isEventExist(name);
		System.out.println("value os event is here "+value);
		
		if(value)
		{
			//means event still in peding state so complete it as fail and start fresh new event
			EventAnalytics evt=new EventAnalytics();
			evt.name=name;
			evt.status="failure";
			evt.eventMessage="blank";
			megoRewardHandler.updateAnalyticEntity(evt);
			megoRewardHandler.createAnalyticEntity(name);
			System.out.println("value os event is here ");
		}else
		{
			System.out.println("value os event is here else");
			megoRewardHandler.createAnalyticEntity(name);
		}
	}
	/**
	 * Overwrites the status and message of the stored entry with this name. The body performs no
	 * checks of its own.
	 */
	public void setStatus(String name,String status,String message) throws AnalyserException
	{
		EventAnalytics evt=new EventAnalytics();
		evt.name=name;
		evt.status =status;
		evt.eventMessage =message;
		megoRewardHandler.updateAnalyticEntity(evt);
	}
	public void pushAllEventTofabric()
	{
	    ArrayList<EventAnalytics> analList =   megoRewardHandler.fetchAllPullParamter();

        try {
            for (int i = 0; i < analList.size(); i++) {
                Map<String, String> map = new HashMap<String, String>();
                // A null status, or one of two characters or fewer, is reported as "failure", so
                // "ok" becomes failure. "success" is sent alone, and any other status also carries
                // its message under "error".
                if (analList.get(i).status == null || analList.get(i).status.length() <= 2) {
                    map.put("status", "failure");
                } else {
                    map.put("status", analList.get(i).status);
                    if (!analList.get(i).status.equals("success")) {
                        map.put("error", analList.get(i).eventMessage);
                    }
                }
                System.out.println("Got value is here " + analList.get(i).name + " and map is here " + map);
                AuthLogger.sendEventTofabric(analList.get(i).name, map);
                // An entry is deleted only after its send call returns. An exception ends the
                // loop, so later entries stay stored for the next push.
                megoRewardHandler.deletePullData(analList.get(i).name);
            }

            analList.clear();
        } catch(Exception e)
        {
            e.printStackTrace();
        }


	}
	
}
