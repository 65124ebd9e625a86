/*
 * Static helpers that report in-app events. logEvent always builds a completed-event record and
 * hands it to ActionPerformer. initializeEvent and terminateEvent first check the
 * "megorewardsinapp_status" flag through AuthorisedPreference and only then call Analyser,
 * printing a console note when the flag is off or the Analyser class cannot be loaded.
 */
package com.syrofen.activities;

import android.content.Context;

import com.syrofen.analytics.AnalyserException;
import com.syrofen.com.syrofen.Analytics.Analyser;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoeventssdkhandler.ActionPerformer;
import com.syrofen.megoeventssdkhandler.MegoRewardHandler;

public class EventModule {

	/**
	 * The status is always "Complete", and the event id is passed through unchanged.
	 */
	public static void logEvent(Context context, String eventid) {
		new AuthorisedPreference(context);
		MegoRewardHandler.MewardBuilders builder = new MegoRewardHandler.MewardBuilders();
		builder.setEventID(eventid);
		builder.setEventStatus("Complete");
		ActionPerformer performer = new ActionPerformer(context);
		performer.onActionperformed(builder.build());
	}

	public static void initializeEvent(Context context, String... value) {
		AuthorisedPreference preference = new AuthorisedPreference(context);
		if (preference.isActive("megorewardsinapp_status")) {
			try {

				// Only value[0] is used. A call with no values throws
				// ArrayIndexOutOfBoundsException here, which neither catch clause handles.
				new Analyser(context).intialize(value[0]);

			} catch (NoClassDefFoundError e) {
				// Catching NoClassDefFoundError lets the app keep running when the analytics
				// classes are absent at runtime.
				System.out.println("<<<checking EventLogger.logEvent event SDK not found");
			} catch (AnalyserException e) {
				e.printStackTrace();
			}
		} else {
			System.out.println("<<<checking EventLogger.logEvent event SDK not enabled");
		}
	}

	public static void terminateEvent(Context context, boolean isSuccess, String... value) {
		AuthorisedPreference preference = new AuthorisedPreference(context);
		if (preference.isActive("megorewardsinapp_status")) {
			try {
				// The state is taken only when exactly two values are given. ("id","s") gives
				// state "s", while ("id") and ("id","s","x") both give "".
				String state = value.length == 2 ? value[1] : "";
				new Analyser(context).setStatus(value[0], isSuccess ? "success" : "error", state);

			} catch (NoClassDefFoundError e) {
				System.out.println("<<<checking EventLogger.logEvent event SDK not found");
			} catch (AnalyserException e) {
				e.printStackTrace();
			}
		} else {
			System.out.println("<<<checking EventLogger.logEvent event SDK not enabled");
		}
	}

}
