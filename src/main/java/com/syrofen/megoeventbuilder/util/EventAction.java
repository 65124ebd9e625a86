/*
 * Names the three callback actions for a registered rule: logged on registration, completed when
 * its conditions are met, and not completed otherwise. The completed value begins with a capital
 * letter, while the other two are all lower case.
 */
package com.syrofen.megoeventbuilder.util;

public class EventAction {

	/**
	 * Rule has been  logged successfully and returns response to rule registration holder class with event id
	 */
	public static final String ACTION_LOGGED= "logged";
	/**
	 * Executed when rule completed based on conditions and callback returned to rule registration holder class with event id 
	 */
	public static final String ACTION_COMPLETED= "Complete";
	/**
	 * Executed when rule  not completed and callback returned to rule registration holder class with event id
	 */
	public static final String ACTION_NOT_COMPLETED= "notcompleted";
	

}
