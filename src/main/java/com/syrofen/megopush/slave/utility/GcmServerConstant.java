/*
 * Holds the GCM sender ID as one public string constant.
 */
package com.syrofen.megopush.slave.utility;

public class GcmServerConstant {
	
	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

}
