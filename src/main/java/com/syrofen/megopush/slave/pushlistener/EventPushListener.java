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
 */
public class EventPushListener  implements Response
{
	private WeakReference<Context> weakReference;
	private NotificationActions not_actions;
	/**
	 * Stored by the two-argument constructor only; nothing shown reads it.
	 */
	private NotificationRequest request;

	/**
	 * 
	 * @param mainContext
	 *            used for Rest Api calling
	 * @param request
	 *            used for push id
	 */
	public EventPushListener(Context mainContext, NotificationRequest request)
	{
		weakReference = new WeakReference<Context>(mainContext);
		this.request=request;
		callService(request);
	}

	public EventPushListener(Context mainContext)
	{
		weakReference = new WeakReference<Context>(mainContext);
		// callService issues getEventRequest with action id 4 and a null request.
		callService(null);
	}

	public void callService(NotificationRequest request) {

		new RestApiController(weakReference.get(), this,RestApiController.FETCHEVENTDETAIL) .getEventRequest(request);

	}

	/**
	 * Initiating on Response Obtained to get Response from Server
	 * 
	 * @param response
	 *            server response holding the push JSON
	 */
	@Override
	public void onResponseObtained(Object response, int action_id,boolean isDataFromCache)
	{
		try
		{
			Push push = new Gson().fromJson(response.toString(), Push.class);
			// Unlike the other listeners, the token that triggers resolvePrompt here is "inapp",
			// not "prompt".
			String[] type = push.display.split(",");
			for (String string : type)
			{
				if (string.equalsIgnoreCase("notification"))
					resolvedEventPush(push, response.toString());
				if (string.equalsIgnoreCase("inapp"))
					resolvePrompt(push, response.toString());
				if (string.equalsIgnoreCase("messagecenter"))
					resolvedMessageCenter(push);
			}
		}
		catch (Exception e)
		{
			// Here parse and handling errors are printed rather than silently dropped; remaining
			// tokens are still skipped.
			e.printStackTrace();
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

	private void resolvedEventPush(Push push, String response)
	{
		// Event pushes reuse CustomPushNotifier; types other than standard or rich show nothing.
		if (push.notificationtype.equalsIgnoreCase("standard"))
		{
			new CustomPushNotifier(weakReference.get()).createStandardNotification(push);

		}
		else if (push.notificationtype.equalsIgnoreCase("rich"))
		{
			new CustomPushNotifier(weakReference.get()).createRichNotification(push);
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

	private void resolvePrompt(Push push, String response)
	{
		AppPrefrences prefrences = AppPrefrences.getAppPrefrences();
		// When live, the response is stored and DesktopNotification opens 1.5 s later with
		// NEW_TASK since the context need not be an Activity.
		if (prefrences.getLive(weakReference.get()))
		{
			prefrences.setDesktopNotification(weakReference.get(), response);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					weakReference.get().startActivity(
							new Intent(weakReference.get(), DesktopNotification.class)
									.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				}
			}, 1500);
		}
		else prefrences.setDesktopNotification(weakReference.get(), response);
	}

	/**
	 * Initiating resolvedMessageCenter to save list of nofification in DB to
	 * show in MsgCenter
	 * 
	 * @param push
	 *            used for getting the all information from push to save in
	 *            Database
	 */
	private void resolvedMessageCenter(Push push)
	{
		// Indexing element 0 precedes the null and empty check, so those cases throw.
		Object[] actions_and_values = push.actions.toArray();
		not_actions = (NotificationActions) actions_and_values[0];
		ArrayList<NotificationActions> actions = push.actions;
		LocationsDbHandler locationsDbHandler = new LocationsDbHandler(weakReference.get());
		if (actions != null && actions.size() > 0)
		{
			for (int index = 0; index < actions.size(); index++)
			{
				if (actions.get(index).action_type.equalsIgnoreCase("messagecenter"))
				{
					MessageCenter messagecentertable = new MessageCenter();
					messagecentertable.dateTime = push.time;
					messagecentertable.header = push.header;
					messagecentertable.icon_url = push.imageurl;
					messagecentertable.isLandingPage = actions.get(index).isLandingPage;
					messagecentertable.readStatus = 1;
					messagecentertable.subHeader = push.text;
					messagecentertable.redirection_url = actions.get(index).redirection_url;
					long table_id = locationsDbHandler.insertMessageContent(messagecentertable);
					if (messagecentertable.isLandingPage.equalsIgnoreCase("1"))
					{
						locationsDbHandler.insertLandingPage(getLandingPage(push.page, actions.get(index).action_type),
								table_id);
					}
					// After removal the index steps back so the element that slides into
					// this index is still checked.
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
			String type)
	{
		// Exact, case-sensitive match; null when absent.
		for (int index = 0; index < landingPages.size(); index++)
		{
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
