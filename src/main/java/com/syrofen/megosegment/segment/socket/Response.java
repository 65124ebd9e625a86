package com.syrofen.megosegment.segment.socket;

/** 
 *  Interface which is used to return webservice response to different classes.
 */
public interface Response {
	/**
	 * On response obtained.
	 *
	 * @param objectX the object x
	 * @param responseType the response type
	 * @param isCache the is cache
	 */
	public void onResponseObtained(Object objectX, int responseType, boolean isCache);
	
	/**
	 * On error obtained.
	 *
	 * @param message the message
	 * @param responseType the response type
	 */
	public void onErrorObtained(String message, int responseType);
}
