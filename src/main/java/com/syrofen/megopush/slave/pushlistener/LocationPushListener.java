/*
 * Requests location push details from the server and turns each reply into a notification. The
 * constructors start the request through RestApiController with this object as the callback, so
 * onResponseObtained receives the reply, parses it with Gson into a Push, and hands it to
 * resolveLocationPush. There, standard and rich pushes go to CustomLocationNotifier, and other
 * types show nothing.
 */
package com.syrofen.megopush.slave.pushlistener;

import android.content.Context;

import com.google.gson.Gson;
import com.syrofen.megopush.NotificationActions;
import com.syrofen.megopush.Push;
import com.syrofen.megopush.slave.apicontroller.Response;
import com.syrofen.megopush.slave.apicontroller.RestApiController;
import com.syrofen.megopush.slave.rest.incoming.NotificationRequest;
import com.syrofen.megopush.slave.ui.CustomLocationNotifier;

import java.lang.ref.WeakReference;

public class LocationPushListener  implements Response{
	/**
	 * Held weakly so this listener does not keep the context alive; get() returns null once it is
	 * collected.
	 */
	private WeakReference<Context> context;
	private NotificationActions notificationActions;
	
	public LocationPushListener(Context mainContext, NotificationRequest request) {
		
		this.context=new WeakReference<Context>(mainContext);
		callService(request);
	}
	public LocationPushListener(Context mainContext) {
		
		context=new WeakReference<Context>(mainContext);
		callService(null);
		// This second request uses the same callback, and onResponseObtained does not check
		// requestCode, so its reply is also parsed as a Push.
		new RestApiController(mainContext, this,RestApiController.FETCHEVENTDETAIL) .getEventRequest(null);
	}

	private void callService(NotificationRequest request) {
		new RestApiController(context.get(), this,RestApiController.GET_LOCATION_PUSH_DETAILS).getLocationRequest(request);
	}

	@Override
	public void onResponseObtained(Object response, int requestCode,boolean isDataFromCache) {
		try {
			// Any exception, such as a parse failure or a null notificationtype, is caught and
			// ignored, and no notification is shown.
			Push push = new Gson().fromJson(response.toString(), Push.class);
			resolveLocationPush(push,response.toString());
		} catch (Exception e) {
		}
	}
	
	private void resolveLocationPush(Push push,String response)
	{
		 // Types are compared ignoring case, so "Rich" matches the rich branch.
		 if (push.notificationtype.equalsIgnoreCase("inapp")) {
			// in-app pushes are not shown as notifications
		} else if (push.notificationtype.equalsIgnoreCase("standard")) {
			new CustomLocationNotifier(context.get()).createStandardLocationNotification(push);
		} else if (push.notificationtype.equalsIgnoreCase("rich")) {
			new CustomLocationNotifier(context.get()).createRichNotification(push);
		}
	}
	@Override
	public void onErrorObtained(String errorMessage, int statusCode) {
		// errors are ignored
	}

}
