/*
 * Collects status values, a time zone and an action, and sends them to the listener's mePush on
 * build. Every setter is protected, so outside this package only an empty event with null statuses
 * can be built through the factory.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

public final class MePushBuilder {

	private String RecieveStatus;
	private String OpenedStatus;
	private String ClickedStatus;
	private String Time_Zone;
	private EventListener listener;
	private String action;
	
	/**
	 * The listener is fixed here; if none exists yet, build does nothing.
	 */
	protected MePushBuilder() {
		listener = MegoAnalytics.getEventListener();
	}

	protected MePushBuilder setTimeZone(String tz) {
		this.Time_Zone = tz;
		return this;
	}
	
	protected MePushBuilder Recieved(String rcv) {
		this.RecieveStatus = rcv;
		return this;
	}

	protected MePushBuilder Opened(String OPen) {
		this.OpenedStatus = OPen;
		return this;
	}

	protected MePushBuilder Clicked(String click) {
		this.ClickedStatus = click;
		return this;
	}
	protected MePushBuilder setAction(String action) {
		this.action=action;
		return this;
	}
	/**
	 * Sends the literal "NA" as the first argument and false as the last, around the stored fields
	 * in the order received, opened, clicked, time zone, action.
	 */
	public void build() {
		if (listener != null)
			listener.mePush("NA", RecieveStatus, OpenedStatus, ClickedStatus,
					Time_Zone, action,false);
	}
}
