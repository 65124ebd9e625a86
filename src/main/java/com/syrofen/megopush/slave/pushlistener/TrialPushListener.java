package com.syrofen.megopush.slave.pushlistener;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.gson.Gson;
import com.syrofen.megopush.DesktopNotification;
import com.syrofen.megopush.Push;
import com.syrofen.megopush.slave.apicontroller.Response;
import com.syrofen.megopush.slave.apicontroller.RestApiController;
import com.syrofen.megopush.slave.db.AppPrefrences;
import com.syrofen.megopush.slave.rest.incoming.NotificationRequest;
import com.syrofen.megopush.slave.ui.CustomTrialNotifier;

import java.lang.ref.WeakReference;

/**
 * This class is responsible for calling Rest Api for fetching Notification Data
 * 
 */
public class TrialPushListener  implements Response
{

	private WeakReference<Context> weakReference;

	/**
	 * 
	 * @param mainContext
	 *            used for Rest Api calling
	 * @param request
	 *            used for push id
	 */
	public TrialPushListener(Context mainContext, NotificationRequest request)
	{
		weakReference = new WeakReference<Context>(mainContext);
		callService(request);
	}

	public TrialPushListener(Context mainContext)
	{
		weakReference = new WeakReference<Context>(mainContext);
		callService(null);
		// Sends a trial data request with a null request and an event request with action id 4.
		new RestApiController(weakReference.get(), this,RestApiController.FETCHEVENTDETAIL) .getEventRequest(null);
	}

	public void callService(NotificationRequest request) {
		// Action id 1 tags this trial data request.
		new RestApiController(weakReference.get(), this,RestApiController.GETTRIALPUSHDETAIL) .getDataRequest(request);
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

			// Called once unconditionally and again for a "notification" token, so such a push is
			// handled twice.
			resolvedTrialPush(push, response.toString());
			String[] type = push.display.split(",");
			for (String string : type)
			{
				System.out.println("<<<<555 getting the display str ==  " + string);
				if (string.equalsIgnoreCase("notification"))
					resolvedTrialPush(push, response.toString());
				if (string.equalsIgnoreCase("prompt"))
				{
					resolvePrompt(push, response.toString());
				}

			}
		}
		catch (Exception e)
		{
		}
	}

	private void resolvePrompt(Push push, String response)
	{
		AppPrefrences prefrences = AppPrefrences.getAppPrefrences();
		// When live, the stored response is shown by DesktopNotification after 1.5 s; otherwise it
		// is only stored.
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
		else
			prefrences.setDesktopNotification(weakReference.get(), response);
	}

	/**
	 * Initiating resolveTrialPush to gets validation weather Its Push if it is
	 * inapp then it gets saved in Shared Preference else Custom Notification is
	 * created
	 * 
	 * @param push
	 *            used for getting display type
	 * @param response
	 *            used for saving notification in shared preference
	 */
	public void resolvedTrialPush(Push push, String response)
	{
		if (push.notificationtype.equalsIgnoreCase("inapp"))
		{
			// inapp trial pushes are only saved for later display, never shown as notifications.
			AppPrefrences.getAppPrefrences().setDesktopNotification(weakReference.get(), response);
		}
		else if (push.notificationtype.equalsIgnoreCase("standard"))
		{
			new CustomTrialNotifier(weakReference.get()).createTrialNotification(push);
		}
		else if (push.notificationtype.equalsIgnoreCase("rich"))
		{
			// && binds tighter than ||: shown when isAction is "false" with no actions, or "true"
			// with a non-empty list. A null isAction, or "true" with null actions, throws.
			if (push.isAction.equalsIgnoreCase("false") && push.actions==null||push.isAction.equalsIgnoreCase("true")
					&&push.actions.size() > 0)
				new CustomTrialNotifier(weakReference.get()).createRichNotification(push);
		}
	}
	
	@Override
	public void onErrorObtained(String message, int status) {
		// errors are ignored
	}
}
