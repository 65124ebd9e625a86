/*
 * Request body for an UnregisterUpdation call, with the registration mode fixed to email and
 * credentials read from MainApplication at construction.
 */
package com.syrofen.rest.incoming;

import com.syrofen.mecomapp.MainApplication;

public class UnregisterUpdationhit 
{
	public String action= "UnregisterUpdation";
	public String registrationmode = "email";
	public String tokenkey = MainApplication.getTokenKey();
	public String mewardid = MainApplication.getMewardId();
	
}
