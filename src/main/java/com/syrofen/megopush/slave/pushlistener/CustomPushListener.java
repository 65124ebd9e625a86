package com.syrofen.megopush.slave.pushlistener;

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

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * This class is responsible for calling Rest Api for fetching Notification Data
 * 
 */
public class CustomPushListener  implements Response{
	/**
	 * Held weakly so a pending request does not keep the caller's context alive; get() may return
	 * null later.
	 */
	private WeakReference<Context> context;
	private NotificationActions not_actions;
	
	/**
	 * 
	 * @param mainContext
	 *            used for Rest Api calling
	 * @param request
	 *            used for push id
	 */
	public CustomPushListener(Context mainContext, NotificationRequest request) {
		context=new WeakReference<Context>(mainContext);
		callService(request);
	}
	public CustomPushListener(Context mainContext) {
		context=new WeakReference<Context>(mainContext);
		// The no-argument form sends a custom request with a null request and also an event
		// request, so two responses can arrive on this listener.
		callService(null);
		new RestApiController(mainContext, this,RestApiController.FETCHEVENTDETAIL) .getEventRequest(null);
	}

	private void callService(NotificationRequest request) {
		// Action id 11 tags this custom push request.
		new RestApiController(context.get(), this,RestApiController.CUSTOM_PUSH).getCustomPushRequest(request);
	}

	/**
	 * Initiating on Response Obtained to get Response from Server
	 * 
	 * @param response
	 *            server response holding the push JSON
	 */
	@Override
	public void onResponseObtained(Object response, int action_id,boolean isDataFromCache) {
		try {
			// Any failure while parsing or handling a token, including null fields, is swallowed
			// and ends processing of the remaining tokens.
			Push push = new Gson().fromJson(response.toString(), Push.class);
			// display is comma-separated; each matching token triggers its own handler.
			String[] type = push.display.split(",");
			for (String string : type) {
				if (string.equalsIgnoreCase("notification"))
					resolveCustomNotification(push, response.toString());
				if (string.equalsIgnoreCase("prompt"))
					resolvePrompt(push, response.toString());
				if (string.equalsIgnoreCase("messagecenter"))
					resolveMessageCenter(push);

			}
		} catch (Exception e) {
		}
	}

	/**
	 * Initiating resolveCustomPush to create a Custom Notification for
	 * standard and rich pushes
	 * 
	 * @param push
	 *            used for getting notification type
	 * @param response
	 *            raw server response
	 */
	private void resolveCustomNotification(Push push, String response) {
		// Only standard and rich types produce a notification; others are ignored.
		if (push.notificationtype.equalsIgnoreCase("standard"))
			new CustomPushNotifier(context.get())
					.createStandardNotification(push);
		else if (push.notificationtype.equalsIgnoreCase("rich"))
			new CustomPushNotifier(context.get()).createRichNotification(push);
	}

	/**
	 * Initiating resolvePrompt to show in App Notification
	 * 
	 * @param push
	 *            used for getting display type
	 * @param response
	 *            used for saving notification in shared preference
	 */
	private void resolvePrompt(Push push, String response) {
		AppPrefrences prefrences = AppPrefrences.getAppPrefrences();
		// When live, the saved response is shown by DesktopNotification after a 1.5 s delay;
		// otherwise it is only saved.
		if (prefrences.getLive(context.get())) {
			prefrences.setDesktopNotification(context.get(), response);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					context.get().startActivity(
							new Intent(context.get(), DesktopNotification.class)
									.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				}
			}, 1500);
		} else
			prefrences.setDesktopNotification(context.get(), response);
	}

	/**
	 * Initiating resolvedMessageCenter to save list of nofification in DB to
	 * show in MsgCenter
	 * 
	 * @param push
	 *            used for getting the all information from push to save in
	 *            Database
	 */
	private void resolveMessageCenter(Push push) {
		// Element 0 is read before the null and size check, so a null or empty list throws here.
		Object[] actions_and_values = push.actions.toArray();
		not_actions = (NotificationActions) actions_and_values[0];
		ArrayList<NotificationActions> actions = push.actions;
		LocationsDbHandler locationsDbHandler = new LocationsDbHandler(
				context.get());
		if (actions != null && actions.size() > 0) {
			for (int index = 0; index < actions.size(); index++) {
				if (actions.get(index).action_type
						.equalsIgnoreCase("messagecenter")) {
					MessageCenter messagecentertable = new MessageCenter();
					messagecentertable.dateTime = push.time;
					messagecentertable.header = push.header;
					messagecentertable.icon_url = push.imageurl;
					messagecentertable.isLandingPage = actions.get(index).isLandingPage;
					messagecentertable.readStatus = 1;
					messagecentertable.subHeader = push.text;
					messagecentertable.redirection_url = actions.get(index).redirection_url;
					long table_id = locationsDbHandler
							.insertMessageContent(messagecentertable);
					if (messagecentertable.isLandingPage
							.equalsIgnoreCase("1")) {
						locationsDbHandler.insertLandingPage(getLandingPage(
								push.page, actions.get(index).action_type), table_id);
					}
					// Removing while iterating by index shifts the next element into this slot,
					// so the index is stepped back to visit it.
					push.actions.remove(actions.get(index));
					index--;
				}
			}
		}

	}

	/**
	 * Initiating getLandingPage to get the Object of landingPage
	 * 
	 * @param landingPages
	 *            landing pages to search
	 * @param type
	 *            action type of the wanted landing page
	 */
	private LandingPage getLandingPage(ArrayList<LandingPage> landingPages,
			String type) {
		for (int index = 0; index < landingPages.size(); index++) {
			if (landingPages.get(index).action_type.equals(type))
				return landingPages.get(index);
		}
		return null;
	}

	@Override
	public void onErrorObtained(String message, int status) {
		// errors are ignored
	}

}
