/*
 * Prints the event's category, action and label to standard output, separated by double tabs.
 */
package com.syrofen.megopublish.analytics;

import android.app.Activity;
import android.os.Bundle;

public class ChocoAnalytics {

	public static void LogEvent(Activity activity,
			String category, String action, String label){

		System.out.println("ChocoAnalytics.LogEvent check value "+category+  "\t\t"+ action + "\t\t"+ label);
		Bundle bundle = new Bundle();
		
	}
		
}
