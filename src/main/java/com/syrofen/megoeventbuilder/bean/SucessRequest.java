/*
 * Has the same fields as FailureRequest but no constructor, so completionMillis stays 0 unless it
 * is assigned.
 */
package com.syrofen.megoeventbuilder.bean;

public class SucessRequest {

	public String ruleid;
	public String eventId;
	public long completionMillis;
}
