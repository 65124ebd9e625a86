/*
 * Static hooks: showPrompt always returns true, and initMegoUser has an empty body.
 */
package com.syrofen.merchandising.handler;

import android.content.Context;

public class MegoUserHandler {
	public static boolean showPrompt(Context context){
		return true;
	}

	public static void initMegoUser(Context context){
	}
}
