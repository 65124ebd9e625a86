/*
 * Wraps one com.syrofen.analytics.Analyser built from the context and passes each call, along with
 * any AnalyserException it throws, through unchanged.
 */
package com.syrofen.com.syrofen.Analytics;

import android.content.Context;

import com.syrofen.analytics.AnalyserException;

/**
 * The name under which the user module reaches the event analyser: every call goes to
 * com.syrofen.analytics.Analyser.
 */
public class Analyser {

	private final com.syrofen.analytics.Analyser analyser;

	public Analyser(Context context) {
		analyser = new com.syrofen.analytics.Analyser(context);
	}

	public void intialize(String name) throws AnalyserException {
		analyser.intialize(name);
	}

	public void setStatus(String name, String status, String message) throws AnalyserException {
		analyser.setStatus(name, status, message);
	}
}
