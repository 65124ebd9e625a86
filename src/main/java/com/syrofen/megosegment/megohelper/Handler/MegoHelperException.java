/*
 * Defines a checked exception for the helper code, with preset messages for connectivity and
 * no-data failures, and constructors taking a message, a cause or both.
 */
package com.syrofen.megosegment.megohelper.Handler;

public final class MegoHelperException extends Exception {

	public static final String NO_INTERNET = "Oops! Internet Connection Problem";
	public static final String NO_DATA = "Oops! megohelper not get any data";

	private static final long serialVersionUID = 796716036596259602L;

	public MegoHelperException(String msg) {
		super(msg);
	}

	public MegoHelperException(Throwable throwable) {
		super(throwable);
	}

	public MegoHelperException(String msg, Throwable throwable) {
		super(msg, throwable);
	}

}
