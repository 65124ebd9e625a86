/*
 * Labels for a single or recurring event, held as instance fields rather than static constants.
 */
package com.syrofen.megoeventbuilder.util;

public class OccurenceType {

	public String TYPE_ONCE = "once";
	public String TYPE_REOCURANCE = "recurrence";
}
