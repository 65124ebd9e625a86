/*
 * Fetches an automation push from the server and delivers it. pushGenerator stores the context
 * weakly and issues the request with this object as the Response listener. onResponseObtained
 * decodes the body into a Push and passes it, as an AdvancePush, to any callback registered with
 * HandlePush. It then routes the push by each comma-separated display entry to a notification, a
 * delayed prompt screen or message-center rows. Exceptions raised while handling a response are
 * caught and dropped.
 */
package com.syrofen.megopush.dig;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.gson.Gson;
import com.syrofen.megopush.AdvancePush;
import com.syrofen.megopush.DesktopNotification;
import com.syrofen.megopush.LandingPage;
import com.syrofen.megopush.NotificationActions;
import com.syrofen.megopush.Push;
import com.syrofen.megopush.slave.advCallback.HandlePush;
import com.syrofen.megopush.slave.apicontroller.Response;
import com.syrofen.megopush.slave.apicontroller.RestApiController;
import com.syrofen.megopush.slave.db.AppPrefrences;
import com.syrofen.megopush.slave.db.LocationsDbHandler;
import com.syrofen.megopush.slave.landing.MessageCenter;
import com.syrofen.megopush.slave.rest.incoming.NotificationRequest;
import com.syrofen.megopush.slave.ui.CustomAutomationNotifier;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AutomationPushListener implements Response, PushType
{
	
	private WeakReference<Context> context;
	private NotificationActions not_actions;

	@Override
	public void pushGenerator(Context context, NotificationRequest nRequest) 
	{
	      // Set before callService, which reads it; once the weak reference is cleared, each later
	      // get() returns null.
	      this.context = new WeakReference<Context>(context);
          callService(nRequest);		
	}

	private void callService(NotificationRequest nRequest) 
	{
		new RestApiController(context.get(), this, RestApiController.AUTOMATION_DETAILS).getAutomationRequest(nRequest);
		
	}

	@Override
	public void onResponseObtained(Object response, int statusCode,
			boolean successMsg) 
	{
		try{
            Gson gson = new Gson();
            Push push = gson.fromJson(response.toString(), Push.class);
            AdvancePush advancePush = new AdvancePush(push);
            HandlePush hShare = HandlePush.getInstance();
            // The callback sees the push before any display route runs, even if routing fails
            // afterwards.
            if (hShare.getOnPushCallBack() !=  null) 
			{
				hShare.getOnPushCallBack().Done(advancePush);
			}
            
            // Entries are matched case-insensitively but not trimmed, so "notification,prompt"
            // runs both routes while "notification, prompt" runs only the first; a null display
            // makes split throw into the catch below.
            String[] displays = push.display.split(",");
            for(String display : displays)
            {
                if (display.equalsIgnoreCase("notification")) {
                	resolveAutomationNotification(push, response.toString());
                }

                if (display.equalsIgnoreCase("prompt")) {
                	resolvePrompt(push, response.toString());
                }

                if (display.equalsIgnoreCase("messagecenter")) {
                	resolveMessageCenter(push);
                }

            }
		}catch(Exception e){}

	}

	@Override
	public void onErrorObtained(String error, int statusCode) 
	{
	
	}

	private void resolveAutomationNotification(Push push, String response) 
	{
		// In-app pushes post nothing here, and any type other than standard or rich is dropped as
		// well.
		if (!push.notificationtype.equalsIgnoreCase(Push.INAPP_PUSH)) {
			if (push.notificationtype
					.equalsIgnoreCase(Push.STANDARD_PUSH)) {
						CustomAutomationNotifier	customAutomationNotifier = new CustomAutomationNotifier(
								context.get());
								customAutomationNotifier.createStandardNotification(push);
					
				} else if (push.notificationtype.equalsIgnoreCase(Push.RICH_PUSH)) {
					CustomAutomationNotifier	customAutomationNotifier = new CustomAutomationNotifier(
							context.get());
					customAutomationNotifier.createRichNotification(push);
				}
		}
	}

	private void resolvePrompt(Push push, String response) 
	{
		AppPrefrences myPrefs = AppPrefrences.getAppPrefrences();
		// The response is saved as the pending prompt in both branches; only when getLive is true
		// is DesktopNotification also launched, 1500 ms later, with FLAG_ACTIVITY_NEW_TASK because
		// the context need not be an activity.
		if (myPrefs.getLive(context.get())) {

			myPrefs.setDesktopNotification(context.get(), response.toString());
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// This method will be executed once the timer is over
					context.get().startActivity(new Intent(context.get(),
							DesktopNotification.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				}
			}, 1500L);
		} else {
			myPrefs.setDesktopNotification(context.get(), response.toString());
		}
	}

	private void resolveMessageCenter(Push push) {
		// Each messagecenter action becomes one stored message built from the push's time, header,
		// image and text. Example: actions [messagecenter, link, messagecenter] store two rows and
		// leave push.actions as [link].
		Object[] actions = push.actions.toArray();
		not_actions = (NotificationActions) actions[0];
		ArrayList<NotificationActions> notificationActions = push.actions;
		LocationsDbHandler dbHandler = new LocationsDbHandler(context.get());
		if (notificationActions != null && notificationActions.size() > 0) {

			// Removing inside this forward loop shifts the next element into index i, so the index
			// steps back after each removal.
			for (int i = 0; i < notificationActions.size(); i++) {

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

					long id = dbHandler.insertMessageContent(action);
					// The landing page is linked to the row id returned just above; isLandingPage
					// must be non-null or this call throws.
					if (action.isLandingPage.equalsIgnoreCase("1"))
						dbHandler.insertLandingPage(
								getLandingPage(push.page, notificationActions.get(i).action_type), id);
					push.actions.remove(notificationActions.get(i));
					i--;

				}
			}
		}
	}

	private LandingPage getLandingPage(ArrayList<LandingPage> page,
			String action_type) {
		// Exact, case-sensitive match that returns the first hit, or null when no page has the
		// type.
		for (int i = 0; i < page.size(); i++) {
			if (page.get(i).action_type.equals(action_type))
				return page.get(i);
		}
		return null;
	}

}
