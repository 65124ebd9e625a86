/*
 * Turns an incoming push payload into a NotificationRequest and hands it to the listener that
 * matches its type. Each constructor takes a different payload form, parses it, stores the Context
 * and dispatches at once, so building the object is the whole action and no later call is needed.
 * The request and context are kept in fields that handleNotificationDetail passes on to the chosen
 * listener.
 */
package com.syrofen.megopush.slave.bean;

import android.content.Context;

import com.syrofen.megopush.slave.downloader.Response;
import com.syrofen.megopush.slave.pushlistener.AutomationPushListener;
import com.syrofen.megopush.slave.pushlistener.CustomPushListener;
import com.syrofen.megopush.slave.pushlistener.EventPushListener;
import com.syrofen.megopush.slave.pushlistener.LocationPushListener;
import com.syrofen.megopush.slave.pushlistener.TrialPushListener;
import com.syrofen.megopush.slave.rest.incoming.NotificationRequest;

import java.util.Map;

public class NotificationListener {
	
	private NotificationRequest notificationRequest;
	private Context context;
	
	
	public NotificationListener(Context context, Response response){
		this.notificationRequest = new NotificationRequest(response);
		this.context = context;
		// A payload without a type is parsed but sent nowhere, which also keeps
		// handleNotificationDetail from calling equalsIgnoreCase on null.
		if (notificationRequest.notificationType != null) {
			handleNotificationDetail(notificationRequest);
		}
	}

	public NotificationListener(Context context, String json){
		this.notificationRequest = new NotificationRequest(json);
		this.context = context;
		System.out.println("UpdateMessageService.onMessageReceived check it is call test2");
		if (notificationRequest.notificationType != null) {
			handleNotificationDetail(notificationRequest);
		}
	}

	public NotificationListener(Context context, Map<String, String> json){
		this.notificationRequest = new NotificationRequest(json);
		this.context = context;
		System.out.println("UpdateMessageService.onMessageReceived check it is call test2");
		if (notificationRequest.notificationType != null) {
			handleNotificationDetail(notificationRequest);
		}
	}



	/**
	 * Types are matched case-insensitively against five fixed names, so Trial and trial reach the
	 * same listener; any other type falls through every branch and nothing is created.
	 */
	public void handleNotificationDetail(NotificationRequest request){
		System.out.println("152 type obtained is here "+request.notificationType);
		if(request.notificationType.equalsIgnoreCase("trial")){
			new TrialPushListener(context, notificationRequest);
		}else if(request.notificationType.equalsIgnoreCase("event")){
			new EventPushListener(context, notificationRequest);
		}else if(request.notificationType.equalsIgnoreCase("location_notify")){
			new LocationPushListener(context, notificationRequest);
		}else if(request.notificationType.equalsIgnoreCase("automation")){
			new AutomationPushListener(context, notificationRequest);
		}else if(request.notificationType.equalsIgnoreCase("custom")){
			new CustomPushListener(context, notificationRequest);
		}
	}
}
