/*
 * Records named app events with a rewards component, but only while an AuthorisedPreference flag
 * is active. logEvent builds a reward event with the given id and a fixed "Complete" status and
 * passes it to ActionPerformer. initializeEvent and terminateEvent only check the same flag. The
 * constants supply the event ids callers pass in, some as readable names and some as opaque codes.
 */
package com.syrofen.activities;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoeventssdkhandler.ActionPerformer;
import com.syrofen.megoeventssdkhandler.MegoRewardHandler;

public class MegoUserEventLogger 
{
	 
	  public static final String APP_DATA_BACKUP="App Data backup";
	  public static final String CUSTOM_SUBMISSION="AddCustomField";
	  public static final String CUSTOM_DELETE="DeleteCustomField";
	  public static final String CUSTOM_UPDATE="UpdateCustomField";
	  /**
	   * Several constants here share one identical code string, so events logged through them
	   * cannot be told apart by id.
	   */
	  public static final String ADVANCE_OPTION="RF52FPWGB";
	  public static final String FILE_BACKUP="File Backup";
	  public static final String PROFILE_PIC_UPLOAD="Profile Pic Upload";
	  public static final String LOGIN_PAGE_LOADED="Login Page";
	  public static final String SMS_SEND="RF52FPWGB";
	  public static final String SMS_RESEND="RF52FPWGB";
	  public static final String SMS_NO_USER_ACTION="RF52FPWGB";
	  public static final String EVENT_LOGIN= "D7PUIQXV0";
	  public static final String EVENT_REGISTER= "RL0D36VQM";
	  public static final String EVENT_DATA_BACKUP= "WVCAQQK1I";
	  public static final String EVENT_DATA_RESTORE= "RF52FPWGB";
	  public static final String FORGOT_PASSWORD="Forgot Password";
	  public static final String LOGOUT="Logout";
	  public static final String PROFILE_SETUP="Profile Setup";
	  public static final String PROFILE_SETUP_PAGE_LOADED="Profile Setup Page";
	  public static final String SIGNUP_PAGE_LOADED="SignUp Page";
	  public static final String EVENT_SIGNUP_WITH_EMAIL= "EmailSignUp";
	  public static final String EVENT_SIGNUP_WITH_FB= "FacebookSignUp";
	  public static final String EVENT_SIGNUP_WITH_GMAIL= "GooglePlusSignUp";
	  public static final String EVENT_LOGIN_WITH_EMAIL="EmailLogin";
	  public static final String EVENT_LOGIN_WITH_FB="FaceBookLogin";
	  public static final String EVENT_LOGIN_WITH_GMAIL="Google PlusLogin";
	  public static final String VERIFICATION_EMAIL_CHECK="Verification email";
	  public static final String APP_DATA_RESTORE="App Data restore";
	  public static final String FILE_RESTORE="File Restore";
	
	  public static void logEvent(final Context context, final String eventid) {
	       
		  // With the flag off, nothing is sent and only a log line is printed.
		  if (new AuthorisedPreference(context).isActive("megorewardsinapp_status"))
	        {
	            try {
	                // NoClassDefFoundError is caught because the reward classes may be absent at
	                // run time; the event is then dropped with a log line instead of crashing the
	                // caller.
	                new ActionPerformer(context).onActionperformed(new MegoRewardHandler.MewardBuilders().setEventID(eventid)
	                                        .setEventStatus("Complete")
	                                        .build());
	            } catch (NoClassDefFoundError e) {
	            	 System.out.println("<<<checking EventLogger.logEvent event SDK not found");
	           
	            }
	        }
		  else{
			  System.out.println("<<<checking EventLogger.logEvent event SDK not enabled");
		  }
	    }
	
	  /**
	   * Prints a line only when the flag is off; the event names are not read, and nothing else
	   * happens when the flag is on.
	   */
	  public static void initializeEvent(Context context,String... event) {
		  if (!new AuthorisedPreference(context).isActive("megorewardsinapp_status"))
		  {
			  System.out.println("<<<checking EventLogger.logEvent event SDK not enabled");
		  }
	  }
	  /**
	   * Like initializeEvent, this reads neither isRemoveEvent nor the event names and only prints
	   * when the flag is off.
	   */
	  public static void terminateEvent(Context context,boolean isRemoveEvent,String... event) {
		  if (!new AuthorisedPreference(context).isActive("megorewardsinapp_status"))
		  {
			  System.out.println("<<<checking EventLogger.logEvent event SDK not enabled");
		  }
	  }
	  
	  
}
