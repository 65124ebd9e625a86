/*
 * Fetches a custom push from the server and delivers it. pushGenerator stores the context weakly
 * and issues the request with this object as the Response listener. onResponseObtained decodes the
 * body into a Push and routes it by each comma-separated display entry to a standard or rich
 * notification, a delayed prompt screen or message-center rows. Unlike the automation listener, it
 * invokes no HandlePush callback. Exceptions raised while handling a response are silently
 * dropped.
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
import com.syrofen.megopush.slave.pushlistener.CustomPushNotifier;
import com.syrofen.megopush.slave.rest.incoming.NotificationRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CustomPushListener implements Response, PushType {

	private WeakReference<Context> context;
	private NotificationActions not_actions;

	@Override
	public void pushGenerator(Context context, NotificationRequest nRequest) 
	{
		// Must be set before callService, which passes context.get() to RestApiController.
		this.context = new WeakReference<Context>(context);
		callService(nRequest);
	}

	private void callService(NotificationRequest nRequest) 
	{
		new RestApiController(context.get(), this, RestApiController.CUSTOM_PUSH).getCustomPushRequest(nRequest);
	}

	@Override
	public void onResponseObtained(Object response, int statusCode,
			boolean successMsg) 
	{
		try{
            Gson gson = new Gson();
            Push push = gson.fromJson(response.toString(), Push.class);
            // Entries are compared case-insensitively and untrimmed, so "prompt,messagecenter"
            // runs both routes while " prompt" matches neither; a null display throws into the
            // catch below.
            String[] displays = push.display.split(",");
            for(String display : displays)
            {
				if (display.equalsIgnoreCase("notification")) {
					resolveCustomNotification(push, response.toString());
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
	public void onErrorObtained(String error, int statusCode) {

	}

	private void resolveCustomNotification(Push push, String response) {
		// Only standard and rich types post a notification through CustomPushNotifier; any other
		// type, in-app included, is ignored.
		if (push.notificationtype
				.equalsIgnoreCase(Push.STANDARD_PUSH)) {
			CustomPushNotifier customAutomationNotifier = new CustomPushNotifier(context.get());
			customAutomationNotifier
							.createStandardNotification(push);

		} else if (push.notificationtype
				.equalsIgnoreCase(Push.RICH_PUSH)) {
			CustomPushNotifier customAutomationNotifier = new CustomPushNotifier(context.get());
			customAutomationNotifier.createRichNotification(push);
		}
	}

	private void resolvePrompt(Push push, String response) {
		AppPrefrences myPrefs = AppPrefrences.getAppPrefrences();
		// The response is kept as the pending prompt either way; when getLive is true,
		// DesktopNotification is also started after 1500 ms as a new task.
		if (myPrefs.getLive(context.get())) {

			myPrefs.setDesktopNotification(context.get(), response.toString());
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// This method will be executed once the timer is over
					context.get().startActivity(
							new Intent(context.get(),
									DesktopNotification.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				}
			}, 1500L);
		} else {
			myPrefs.setDesktopNotification(context.get(), response.toString());
		}
	}

	private void resolveMessageCenter(Push push) {
		// Stores one message row per messagecenter action and removes that action from
		// push.actions, which is the same list the loop walks. Example: [link, messagecenter]
		// stores one row and leaves [link].
		Object[] actions = push.actions.toArray();
		not_actions = (NotificationActions) actions[0];
		ArrayList<NotificationActions> notificationActions = push.actions;
		LocationsDbHandler dbHandler = new LocationsDbHandler(context.get());
		if (notificationActions != null && notificationActions.size() > 0) {

			// Each removal steps the index back so the following element is still visited.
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
					// isLandingPage must be non-null or this throws; the stored page is linked to
					// the message row id returned just above.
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
		// Case-sensitive exact match that returns the first hit, or null when none matches.
		for (int i = 0; i < page.size(); i++) {
			if (page.get(i).action_type.equals(action_type))
				return page.get(i);
		}
		return null;
	}

}
