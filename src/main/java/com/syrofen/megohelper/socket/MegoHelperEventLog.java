/*
 * Reports a completed event to the rewards SDK, gated by the "megorewardsinapp_status" flag in
 * AuthorisedPreference. When the flag is off, or the SDK classes are absent at runtime, it prints
 * a console message instead.
 */
package com.syrofen.megohelper.socket;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoeventssdkhandler.ActionPerformer;
import com.syrofen.megoeventssdkhandler.MegoRewardHandler;

public class MegoHelperEventLog {

	/**
	 * Event id callers pass to helpLogEvent for rating events.
	 */
	public static final String EVENT_RATING = "CGH6V1U9U";

	public static void helpLogEvent(Context context, String eventId) {
		AuthorisedPreference pref = new AuthorisedPreference(context);
		if (pref.isActive("megorewardsinapp_status")) {
			// Catching NoClassDefFoundError lets this run when the rewards SDK is not on the
			// classpath. The build and dispatch then fail at class loading and are skipped.
			try {

				// The builder marks the event "Complete" before ActionPerformer dispatches it.
				MegoRewardHandler.MewardBuilders b = new MegoRewardHandler.MewardBuilders().setEventID(eventId)
						.setEventStatus("Complete");

				new ActionPerformer(context).onActionperformed(b.build());

			} catch (NoClassDefFoundError e) {
				System.out.println("<<<checkhelp SDK not found");
			}
		} else {
			System.out
					.println("<<<checkhelp EventLogger.logEvent event SDK not enabled");
		}
	}

}
