package com.syrofen.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;

import com.syrofen.beans.EmailVerification;
import com.syrofen.beans.LoginRequirement;
import com.syrofen.beans.MoreCounts;
import com.syrofen.beans.MoreLimits;
import com.syrofen.beans.RegConfig;
import com.syrofen.beans.RegPromptMoreThanOnce;
import com.syrofen.beans.RegistrationPrompt;
import com.syrofen.beans.UserSkip;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class PromptsUtility {

	private final MegoUserData share;
	private final RegConfig reg_config;
	private final Context mContext;


	public PromptsUtility(Context context,RegConfig reg_config){
		
		this.share = MegoUserData.getInstance(context);
		this.mContext = context;
		this.reg_config = reg_config;
	}

	/**
	 * it defienes the time gap definied by the customer to show the registration screen again and again
	 * @return returns true or false
	 * condition 1 on launch registration has been showed
	 * condition 2 more limits check if enabled on dashboard
	 * condition 3 maximim times for skip button pressed
	 * condition 4 maximum count of days of registration
	 */
	public boolean showRegisteration(){

		// Day number counted from install, where the install day is day 1.
		long day = getDaysDiff(mContext);
		RegistrationPrompt reg_prompt = reg_config.configDetails.prompts.reg_prompt;
		if(reg_prompt.isEnabled()){
			// A first-launch prompt is shown only until the launch flag is set, and it skips every
			// limit below.
			if(!share.getREGLaunchHappened()){
				if(reg_prompt.isOnFirstLaunch()){
					return true;
				}
			}

			MoreLimits moreLimit = reg_prompt.moreLimit;
			if(!moreLimit.isEnabled()){
				return processRegShow(reg_prompt, day);
			}

			// Both limits default to pass, so a disabled limit never blocks the prompt.
			boolean skipReg = true,dayReg = true;


			UserSkip userskip = moreLimit.userskip;
			if(userskip.isEnabled()){
				int skipcount = userskip.skipCount;
				if(share.getSkip_count()>=skipcount){
					skipReg = false;
				}else{
					skipReg = true;
				}
			}


			if(moreLimit.daybaseLimit.isEnabled()){
				int cycle_count = 0,day_minus_count= 0;
				// Cycle data is stored as "cycle#countInCycle"; a value without both parts throws
				// here.
				day_minus_count = Integer.parseInt(share.getCycleCount().split("#")[1]);
				// Once past the prompt window, a stale cycle is rolled forward and its count reset
				// to 0; the prompt stays suppressed on this call.
				if(day>share.getMaxPromptDays()){
					cycle_count = Integer.parseInt(share.getCycleCount().split("#")[0]);
					if(cycle_count<getCycle(mContext)){
						share.setCycleCount(getCycle(mContext)+"#0");
						dayReg =false;
					}else{
						int t_cycle_count = Integer.parseInt(share.getCycleCount().split("#")[0]);
						if(t_cycle_count!=getCycle(mContext)){
							dayReg =false;
						}else if(day_minus_count<share.getMaxRegCount()){
							dayReg =true;
						}else{
							dayReg =false;
						}
					}
				}else if (day_minus_count<share.getMaxRegCount()){
					dayReg =true;
				}else{
					dayReg =false;
				}
			}

			// Even with both limits passed, the day and count schedule in processRegShow decides
			// the result.
			if(skipReg && dayReg){
				return processRegShow(reg_prompt, day);
			}

		}

		return false;

	}

	/**
	 * counting how many times registration screen shows to the user 
	 * @param context
	 */
	public void updateCycleCount(Context context){
		// Advances the stored cycle and count after a prompt is shown; nothing is stored when the
		// interval is 0.
		long day = getDaysDiff(context);
		int cycleCount =0;
		String[] data = share.getCycleCount().split("#");
		int cycle_count = Integer.parseInt(data[0]);
		int day_minus_count = Integer.parseInt(data[1]);
		if(share.getMaxPromptDays()!=0){
			// On a cycle boundary day the count keeps growing instead of resetting.
			if(day%share.getMaxPromptDays()==0){
				cycleCount = getCycle(context);
				share.setCycleCount(cycleCount+"#"+(day_minus_count+1));
				return;
			}else{
				// A day beyond the stored cycle starts a new cycle with count 1.
				if((cycle_count*share.getMaxPromptDays())<day){
					cycle_count = (int) (day/share.getMaxPromptDays());
					cycleCount = getCycle(context);
					share.setCycleCount(cycleCount+"#"+1);
					return;
				}else{
					share.setCycleCount(getCycle(context)+"#"+(day_minus_count+1));
					return;
				}


			}
		}
	}

	/**
	 * get the cycle of the registration 
	 * @param context
	 * @return
	 */
	public int getCycle(Context context){
		// Cycle is the ceiling of day / interval; with interval 7, days 1 to 7 give cycle 1 and
		// day 8 gives cycle 2.
		long day = getDaysDiff(context);
		int cycleCount =0;
		// no cycle can be computed without a prompt interval
		if(share.getMaxPromptDays()==0){
			return 0;
		}
		if(day%share.getMaxPromptDays()==0){
			try{
				cycleCount = (int) (day/share.getMaxPromptDays());
				return cycleCount;
			}catch(Exception e){
				return 0;
			}
		}else{
			try{
				cycleCount = (int) (day/share.getMaxPromptDays());
				return cycleCount+1;
			}catch(Exception e){
				return 0;
			}

		}
	}
	/**
	 * Shows the prompt only on a configured start day, and only when the stored enter count for
	 * that day matches one of the listed counts.
	 */
	private boolean processRegShow(RegistrationPrompt prompt,long day){
		RegPromptMoreThanOnce morethanonce = prompt.morethanonce;
		if(morethanonce.isEnabled()){
			for(int i=0;i<morethanonce.morecount.size();i++){
				MoreCounts morecount = morethanonce.morecount.get(i);
				if(day==morecount.startDay){
					int oldCount = 0;
					String[] data = share.getEnter_count().split("#");
					// Enter count is stored as "day#count" and counts only when it belongs to
					// today; otherwise it is taken as 0.
					if(Integer.parseInt(data[0])==day){
						oldCount = Integer.parseInt(data[1]);
					}
					int [] i_arr = morecount.count;
					if(i_arr!=null){
						for(int j = 0;j<i_arr.length;j++){
							if(oldCount==i_arr[j]){
								return true;
							}
						}
					}


				}
			}
		}
		return false;
	}

	/**
	 * It defineds the status of forget password for the user
	 * @return returns true or false according to forget password recovery failed
	 */
	public boolean showRecovery(){
		LoginRequirement login_req = reg_config.configDetails.login.login_req;
		if(login_req.isEnabled()){
			if(login_req.isOneTime()){
				return login_req.isOneTimeRecoveryEnabled();
			}else if(login_req.isEveryTime()){
				return login_req.isEveryTimeRecoveryEnabled();
			}
		}
		// Recovery is offered by default when no login requirement applies.
		return true;
	}

	/**
	 * It defineds the status for the user to automatic login
	 * @return
	 */
	public boolean showOnLoggedIn(){
		LoginRequirement login_req = reg_config.configDetails.login.login_req;
		if(login_req.isEnabled()&&login_req.isOneTime()){
			return false;
		}
		else if(login_req.isEnabled()&&login_req.isEveryTime()){
			if(login_req.isRelaxEnabled()){
				// Relaxation time is stored in minutes as text and converted to milliseconds; for
				// example 5 gives 300000.
				int minute = Integer.parseInt(share.getRelaxationTime());
				long relaxTime = minute*1000L*60;
				if((System.currentTimeMillis()-share.getLastLoginTime())<relaxTime){
					return false;
				}else{
					// Once the relaxation window has passed, the user is logged out as a side
					// effect of this check.
					share.setUserLoggedIn(false);
					return true;
				}
			}
		}
		return false;
	}
	/*
	 * This metod defines the status for log in
	 * @return true when Login Requirement is enabled and one time
	 */
	public boolean checkMultiLoginReq(){
		LoginRequirement login_req = reg_config.configDetails.login.login_req;
		if(login_req.isEnabled()){
			if(login_req.isOneTime()){
				return true;
			}else{
				return false;
			}
		}
		return false;
	}

	/*
	 * This metod defines the email verification of the registered user
	 * if EmailVerification is enable then we return the verification_status
	 * @return returns the integer value defines the status of Email verification
	 */
	public int verifyEmailData(){
		EmailVerification email_verification = reg_config.configDetails.verification.email_verification;
		if(email_verification.isEnabled()){
			// verification_status must parse as an integer or this throws; a disabled verification
			// returns 1.
			return Integer.valueOf(email_verification.verification_status);
		}else{
			return 1;
		}
	}


	/*
	 * This method takes the context as a parameter and return the capture gap between install date and today's date
	 * @param context it is the context of activity
	 * @return returns the day 
	 */
	@SuppressLint("NewApi")
	public static long getDaysDiff(Context context){

		// If the package lookup fails, the install time stays 0 and the day count is measured from
		// the epoch.
		long diff = System.currentTimeMillis();
		long milliseconds = 0;
		try
		{
			milliseconds = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
			SimpleDateFormat format = new SimpleDateFormat("dd:MM:yy hh:mm:ss" , Locale.US);
		}
		catch(PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}

		// Whole days plus 1; an install 36 hours ago gives 1 + 1 = 2.
		return (diff - milliseconds)/(1000*60*60*24) + 1;
	}

}
