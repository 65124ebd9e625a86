package com.syrofen.megopush.slave.pushlistener;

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

/**
 * This class is responsible for calling Rest Api for fetching Notification Data
 * 
 */
public class AutomationPushListener  implements Response{
	/**
	 * Held weakly so a pending request does not keep the caller's context alive; every use calls
	 * get(), which returns null once the context has been collected.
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
	public AutomationPushListener(Context mainContext, NotificationRequest request) {
		context=new WeakReference<Context>(mainContext);
		callService(request);
	}
	public AutomationPushListener(Context mainContext) {
		context=new WeakReference<Context>(mainContext);
		// Only the event request with action id 4 is sent here; no automation request is made by
		// this constructor.
		new RestApiController(mainContext, this,RestApiController.FETCHEVENTDETAIL) .getEventRequest(null);
	}

	private void callService(NotificationRequest request) {
		// Action id 9 tags this automation request in the response callback.
		new RestApiController(context.get(), this,RestApiController.AUTOMATION_DETAILS).getAutomationRequest(request);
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
			// Any parse failure, or a null field used below, throws into the empty catch, so a
			// malformed push is dropped without any trace.
			Push push = new Gson().fromJson(response.toString(), Push.class);
			AdvancePush advpush=new AdvancePush(push);
			// The callback runs before display handling, so it sees every parsed push even when
			// display names no known target.
			HandlePush hpush = HandlePush.getInstance();
			if(hpush.getOnPushCallBack()!=null)
				hpush.getOnPushCallBack().Done(advpush);
			System.out.println("<<<<555 get push "+push);
			System.out.println("<<<<555 get response "+response.toString());
			// display is a comma-separated list such as "notification,prompt"; each token is
			// matched case-insensitively and several targets can fire for one push.
			String[] type = push.display.split(",");
			for (String string : type) {
				System.out.println("<<<<555 getting the display str ==  "+string);
				if (string.equalsIgnoreCase("notification"))
					resolveAutomationNotification(push, response.toString());
				if (string.equalsIgnoreCase("prompt")) {
					resolvePrompt(push, response.toString());
				}

				if (string.equalsIgnoreCase("messagecenter"))
					resolveMessageCenter(push);

			}
		} catch (Exception e) {
		}
	}

	/**
	 * Initiating resolveAutomationPush to create a Custom Notification for
	 * standard and rich pushes; inapp pushes are skipped
	 * 
	 * @param push
	 *            used for getting notification type
	 * @param response
	 *            raw server response
	 */
	private void resolveAutomationNotification(Push push, String response) {
		System.out.println("<<<<555 inside resolve Automation "+push.notificationtype);
		// Types other than standard and rich, including inapp, create no notification.
		if (push.notificationtype.equalsIgnoreCase("inapp")) {
			// in-app pushes are not shown as notifications
		} else if (push.notificationtype.equalsIgnoreCase("standard")) {
			System.out.println("<<<<555 inside resolve standard");
			new CustomAutomationNotifier(context.get())
					.createStandardNotification(push);
		} else if (push.notificationtype.equalsIgnoreCase("rich")) {
			System.out.println("<<<<555 inside resolve rich");
			new CustomAutomationNotifier(context.get())
			.createRichNotification(push);
		}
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
		// When live, the response is stored first so DesktopNotification can read it, then the
		// activity starts 1.5 s later; otherwise it is only stored.
		if (prefrences.getLive(context.get())) {
			prefrences.setDesktopNotification(context.get(), response);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// NEW_TASK is required because the context may not be an Activity.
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
		// Reading element 0 before the null and size check throws on a null or empty list.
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
					// Removing during the index loop shifts the next element into the current
					// index, so the index steps back to visit it.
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
		// Returns null when no page matches; that null is passed on to insertLandingPage.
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
