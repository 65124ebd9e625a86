/*
 * Callback contract through which the event builder reports, per event id, whether the event
 * completed (true) or is not counted as completed (false).
 */
package com.syrofen.megoeventbuilder.bean;

public interface IsucessListener {

	/**
	 * Notify the caller with  success message and event id 
	 * @param eventID <br/>unique event identifier associated with particular eventID 
	 * @param status<br/> True if eventID completed successfully<br/>
	 * False if not consider the event in tracking/completed 
	 */
	public void onResponse(String eventID,boolean status);
}
