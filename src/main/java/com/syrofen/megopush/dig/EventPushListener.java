/*
 * Fetches the details of an event push and delivers it. pushGenerator keeps the context weakly and
 * the request in sRequest, then sends the request with this object as the Response listener.
 * onResponseObtained decodes the body into a Push and routes it by each comma-separated display
 * entry. Here the prompt route is triggered by "inapp" rather than "prompt", and standard pushes
 * go through createTrialNotification. Exceptions raised while handling a response are printed and
 * otherwise dropped.
 */
package com.syrofen.megopush.dig;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.gson.Gson;
import com.syrofen.megopush.DesktopNotification;
import com.syrofen.megopush.LandingPage;
import com.syrofen.megopush.NotificationActions;
import com.syrofen.megopush.Push;
import com.syrofen.megopush.slave.apicontroller.Response;
import com.syrofen.megopush.slave.apicontroller.RestApiController;
import com.syrofen.megopush.slave.db.AppPrefrences;
import com.syrofen.megopush.slave.db.LocationsDbHandler;
import com.syrofen.megopush.slave.landing.MessageCenter;
import com.syrofen.megopush.slave.rest.incoming.NotificationRequest;
import com.syrofen.megopush.slave.ui.CustomEventNotifier;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class EventPushListener implements Response, PushType {

	private NotificationRequest sRequest;
	private WeakReference<Context> weakReference;
	private NotificationActions not_actions;

	@Override
	public void pushGenerator(Context context, NotificationRequest sRequest) 
	{
		// Both fields are assigned before callService reads them; once the weak reference is
		// cleared, later get() calls return null.
		this.weakReference = new WeakReference<Context>(context);
		this.sRequest      = sRequest;
		callService(this.sRequest);
		
	}

	public void callService(NotificationRequest request) 
	{
		new RestApiController(this.weakReference.get(), this, RestApiController.FETCHEVENTDETAIL).getEventRequest(request);

	}

	@Override
	public void onResponseObtained(Object response, int statusCode,
			boolean successMsg) 
	{
		try{
            Gson gson    = new Gson();
            Push push    = gson.fromJson(response.toString(), Push.class);
            // Each entry is tested against all three routes in turn, so "notification,inapp" both
            // posts a notification and queues a prompt. The three ifs are separate statements
            // despite their indentation. Entries are not trimmed.
            String[] displays = push.display.split(",");
            
            for(String display : displays)
            {
				if (display.equalsIgnoreCase("notification")) 
					resolvedEventPush(push, response.toString());
					
					if (display.equalsIgnoreCase("inapp")) 
						resolvePrompt(push, response.toString());
					
					if (display.equalsIgnoreCase("messagecenter")) 
						resolvedMessageCenter(push);
					
				}
			}
		
		catch(Exception e){
			e.printStackTrace();
		}
	
	}

	@Override
	public void onErrorObtained(String error, int statusCode) {


	}

	private void resolvedEventPush(Push push, String response) 
	{
		// Standard pushes use createTrialNotification and rich pushes use createRichNotification;
		// any other type, including in-app, posts nothing.
		if (push.notificationtype.equalsIgnoreCase(Push.STANDARD_PUSH)) {
			
			CustomEventNotifier eventHandler = new CustomEventNotifier(this.weakReference.get());
			eventHandler.createTrialNotification(push);

		} else if (push.notificationtype.equalsIgnoreCase(Push.RICH_PUSH)) 
		{
			CustomEventNotifier  eventHandler = new CustomEventNotifier(this.weakReference.get());
			eventHandler.createRichNotification(push);
		}

	}

	private void resolvePrompt(Push push, String response) 
	{
		System.out.println("inside ding resolve prmpt");
		AppPrefrences myPrefs = AppPrefrences.getAppPrefrences();
		// The response is stored as the pending prompt in both branches; only when getLive is true
		// is DesktopNotification also launched, 1500 ms later, as a new task because the context
		// may not be an activity.
		if (myPrefs.getLive(this.weakReference.get())) 
		{
			myPrefs.setDesktopNotification(this.weakReference.get(), response.toString());
			new Handler().postDelayed(new Runnable() 
			{
				@Override
				public void run() {
					// This method will be executed once the timer is over
					weakReference.get().startActivity(new Intent(weakReference.get(),
							DesktopNotification.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				}
			}, 1500L);
		} else {
			myPrefs.setDesktopNotification(this.weakReference.get(), response.toString());
		}

	}

	private void resolvedMessageCenter(Push push) 
	{
		// Each messagecenter action becomes one stored message built from the push's time, header,
		// image and text, and is then removed from push.actions. Example: [messagecenter,
		// messagecenter] stores two rows and leaves an empty list.
		Object[] actions = push.actions.toArray();
		this.not_actions = (NotificationActions) actions[0];
		ArrayList<NotificationActions> notificationActions = push.actions;
		LocationsDbHandler dbHandler = new LocationsDbHandler(this.weakReference.get());
		System.out.println("got actions is here " + notificationActions.size());
		if (notificationActions != null && notificationActions.size() > 0) {

			// Removing inside this loop shifts the list, so the index steps back after each removal.
			for (int i = 0; i < notificationActions.size(); i++) {
				System.out.println("got type is here "
						+ notificationActions.get(i).action_type);
				if (notificationActions.get(i).action_type
						.equalsIgnoreCase("messagecenter")) {
					MessageCenter action = new MessageCenter();

					action.dateTime = push.time;
					action.header = push.header;
					action.icon_url = push.imageurl;
					action.isLandingPage = notificationActions.get(i).isLandingPage;
					action.readStatus = 1;
					action.subHeader = push.text;
					action.redirection_url = notificationActions.get(i).redirection_url;
					System.out.println("baaga got actions is here "
							+ action.subHeader + " and "
							+ action.redirection_url);
					long id = dbHandler.insertMessageContent(action);
					// The landing page is looked up with this action's type.
					if (action.isLandingPage.equalsIgnoreCase("1"))
						dbHandler.insertLandingPage(
								getLandingPage(push.page, notificationActions.get(i).action_type), id);
					// notificationActions is push.actions itself, so this removal shrinks the list
					// under the loop.
					push.actions.remove(notificationActions.get(i));
					i--;

				}
			}
		}

	}

	private LandingPage getLandingPage(ArrayList<LandingPage> page, String action_type) 
	{
		
		// Exact, case-sensitive comparison that returns the first matching page, or null when none
		// matches or the list is empty.
		for (int i = 0; i < page.size(); i++) 
		{
			if (page.get(i).action_type.equals(action_type))
				return page.get(i);
		}
		return null;
	}

}
