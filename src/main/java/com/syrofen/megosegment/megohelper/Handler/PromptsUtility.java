/*
 * Decides whether to show a registration prompt and which login and e-mail verification rules
 * apply, reading rules from a RegConfig and per-user counters from MegoUserData. Time is counted
 * in 1-based days since install by getDaysDiff and grouped by getCycle into cycles of
 * getMaxPromptDays days. showRegisteration reads the stored "<cycle>#<prompt count>" string to cap
 * prompts per cycle, and updateCycleCount advances it when a prompt is shown, so both must be used
 * for the cap to hold.
 */
package com.syrofen.megosegment.megohelper.Handler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;

import com.syrofen.activities.MegoUserData;
import com.syrofen.beans.EmailVerification;
import com.syrofen.beans.LoginRequirement;
import com.syrofen.beans.MoreCounts;
import com.syrofen.beans.MoreLimits;
import com.syrofen.beans.Prompts;
import com.syrofen.beans.RegConfig;
import com.syrofen.beans.RegPromptMoreThanOnce;
import com.syrofen.beans.RegistrationPrompt;
import com.syrofen.beans.UserSkip;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class PromptsUtility {
	private MegoUserData share;
	private Context mContext;
	private RegConfig reg_config;
	
	public  PromptsUtility(Context context,RegConfig reg_configDetails) {
		share=MegoUserData.getInstance(context);
		this.mContext=context;
		this.reg_config=reg_configDetails;
	}
	/**
	 * On first launch, if the rule allows it, the prompt shows at once; otherwise processRegShow
	 * decides. When extra limits are on, the skip cap and the per-cycle cap must both pass before
	 * processRegShow is asked.
	 */
	public boolean showRegisteration()
	{
		long regEntered=getDaysDiff(mContext);
		Prompts promptObject=reg_config.configDetails.prompts;
		if(promptObject.auto_prompt.isEnabled())
		{
		
		}
		RegistrationPrompt regConfig=promptObject.reg_prompt; 
		if(regConfig.isEnabled())
		{
			if(!share.getREGLaunchHappened() && regConfig.isOnFirstLaunch())
			{
				return true;
			}
			else
			{
				MoreLimits moreLimitObject=regConfig.moreLimit;
				if(!moreLimitObject.isEnabled())
				{
					return processRegShow(regConfig,regEntered);
				}
				else
				{
					boolean userSkipAllowed=true;
					UserSkip usSkp=moreLimitObject.userskip;
					if(usSkp.isEnabled())
					{
						int skipCount=usSkp.skipCount;
						// Once the stored skip count reaches the limit, for example 3 skips with
						// skipCount 3, the prompt is blocked.
						if(share.getSkip_count()>= skipCount)
							userSkipAllowed=false;
					}
					boolean cyclableRegllow=true;
					if(moreLimitObject.daybaseLimit.isEnabled())
					{
						
						int promptcount= Integer.parseInt(share.getCycleCount().split("#")[1]);
						
						// Example with 7-day cycles and stored "1#4" on day 10, which is cycle 2:
						// the stored cycle is older, so "2#0" is written and the prompt is
						// allowed.
						if(regEntered > share.getMaxPromptDays())
						{
							/********
							 * check for if the first cycle previleges have been utilized?
							 * if not then ignore the max count reg and set withing new limit
							 */
							if(Integer.parseInt(share.getCycleCount().split("#")[0])<getCycle(mContext))
							{
								/******
								 * OK Allow to undergo till thresold limit whatever it is 
								 */
								share.setCycleCount(getCycle(mContext)+"#"+"0");
							}
							else
							{
								/****
								 * if the cycle is equal and the reg previlege is exhausted.
								 */
								if((Integer.parseInt(share.getCycleCount().split("#")[0])==getCycle(mContext)&promptcount <share.getMaxRegCount()))
								{
									/**Mean allow to show according to limit**/
								}
								else
								{
									cyclableRegllow=false;
								}
							
							}
						}
						else
						{
							// Inside the first window only the count is checked, so stored "1#5"
							// with a maximum of 5 blocks the prompt.
							if(promptcount >= share.getMaxRegCount())
							{
								cyclableRegllow=false;
							}
						}
					 }
					if((userSkipAllowed &  cyclableRegllow))
					{
						return processRegShow(regConfig,regEntered);
					}
					
				}
			}
		}
		return false;
	}

	/**
	 * Call this method as you are going to show the registration screen. this 
	 * will update the stored cycle and prompt count.
	 */
	public void updateCycleCount(Context context)
	{
		
		// Example with 7-day cycles and stored "1#3": on day 10 the day is past the old cycle's
		// end (7), so "2#1" is stored. On day 5 the value becomes "1#4". On day 14, an exact
		// multiple, the reset is skipped and the value becomes "2#4". With a cycle length of 0,
		// nothing is stored.
		long regEntered=getDaysDiff(context);
		/**
		 * stored format is like "<cycle>#<prompt count>"
		 */
		String currentcycle[]=share.getCycleCount().split("#");
		int initalcycle= Integer.parseInt(currentcycle[0]);
		int initalPromptCount=Integer.parseInt(currentcycle[1]);
		
		if(share.getMaxPromptDays()!=0)
		{
			if(!(regEntered%share.getMaxPromptDays()==0))
			{
					if((initalcycle * (share.getMaxPromptDays()))<regEntered)
						{
							/****
							 * new cycle started
							 */
							long divideCycle=regEntered/ share.getMaxPromptDays();
							share.setCycleCount(getCycle(context)+"#"+"1");
							return ;
						}
				
			}
			share.setCycleCount(getCycle(context)+"#"+(initalPromptCount+1));
		}
		
		
	}
	
	
	/**
	 * Rounds the day number up to a cycle index: with 7-day cycles, days 1 to 7 give 1, and days
	 * 10 and 14 give 2.
	 */
	public int getCycle(Context context)
	{
		long regEntereded=getDaysDiff(context);
		// A max prompt days of 0 gives cycle 0.
		if(share.getMaxPromptDays()==0)
		{
			return 0;
		}
		if(!(regEntereded%share.getMaxPromptDays()==0))
		{
			try
			{
				return (int) (regEntereded/ share.getMaxPromptDays())+1;
			}
			catch (Exception e) {
				return 0;
			}
			
		}
		else
		{
			try
			{
				return (int) (regEntereded/ share.getMaxPromptDays());
			}
			catch (Exception e) {
				return 0;
			}
			
		}
	}
	
	/**
	 * Only entries whose startDay equals today's day number are checked. The stored
	 * "<day>#<count>" enter count is used only if it was written today; otherwise it counts as 0.
	 * Example: startDay 3 with counts {0,2} on day 3 shows the prompt for stored "3#2", and for
	 * "2#5", which is taken as 0.
	 */
	private boolean processRegShow(RegistrationPrompt regConfig,long daysEnterd)
	{
		RegPromptMoreThanOnce promptMoreObject=regConfig.morethanonce;
		
		boolean showRegPrompt=false;
		if(promptMoreObject.isEnabled())
		{
			for(int i=0;i<promptMoreObject.morecount.size();i++)
			{
				MoreCounts counts=promptMoreObject.morecount.get(i); if(daysEnterd==counts.startDay)
				{
					int enrtercount=0;
					int startday=Integer.parseInt(share.getEnter_count().split("#")[0]);
					if(startday==daysEnterd)
					{
						enrtercount=Integer.parseInt(share.getEnter_count().split("#")[1]);
					}
					else
					{
						enrtercount=0;	
					}
					for(int j=0;j<counts.count.length;j++)
					{
						if(enrtercount==counts.count[j])
						{
							return true ;
						}
					}
				}
			}
		}
		return showRegPrompt;
	}
	/**
	 * Uses the recovery flag for the active login mode; a disabled requirement, or one with
	 * neither mode, allows recovery.
	 */
	public boolean showRecovery()
	{
		LoginRequirement login_req=reg_config.configDetails.login.login_req; 
		if(login_req.isEnabled())
		{
			if(login_req.isOneTime())
			{
				return login_req.isOneTimeRecoveryEnabled();
			}
			else if(login_req.isEveryTime())
			{
				return login_req.isEveryTimeRecoveryEnabled();
			}
		}
		
		return true;
	}
	
	/**
	 * Once the relaxation period has passed since the last login, the prompt shows and the
	 * logged-in flag is cleared. For example, "30" minutes means 1,800,000 ms. Any configuration
	 * that is neither one-time nor every-time with relaxation shows the prompt.
	 */
	public boolean showOnLoggedIn()
	{
		LoginRequirement login_req=reg_config.configDetails.login.login_req;
		if(login_req.isEnabled() && login_req.isOneTime())
		{
			/*
			 * as one time and logged-in will be displayed as logged-in user
			 * it could be login or user-data submitted.
			 * */
			return false;
		}
		else if(login_req.isEnabled() && login_req.isEveryTime() && login_req.isRelaxEnabled())
		{
			int relaxminutes=Integer.parseInt(share.getRelaxationTime());
			// relaxminutes*1000L*60 is long arithmetic, so large relaxation times do not overflow.
			if((System.currentTimeMillis()-share.getLastLoginTime()) >= (relaxminutes*1000L*60))
			{
				//relaxation time elapsed. will show the login prompt.
				share.setUserLoggedIn(false);
				return true;
			}
			else
			{
				return false;
			}
		}
		
		return true;
	}
	
	public boolean checkMultiLoginReq()
	{
		LoginRequirement login_req=reg_config.configDetails.login.login_req;
		if(login_req.isEnabled())
		{
			if(login_req.isOneTime())
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the verification status as an int when e-mail verification is enabled, otherwise 1.
	 */
	public int verifyEmailData() {
		
		EmailVerification email_verification =reg_config.configDetails.verification.email_verification;
		if(email_verification.isEnabled())
		{
			return Integer.valueOf(email_verification.verification_status);
		}
		return 1;
	}
	
	/**
	 * Whole days since first install plus one, so the install day is day 1. For example, 36 hours
	 * after install gives 36/24 = 1, plus 1 = 2. If the package lookup throws, the install time
	 * stays 0 and days are counted from the epoch.
	 */
	@SuppressLint("NewApi")
	public static long getDaysDiff(Context context)
	{
		
		long presenttime=System.currentTimeMillis();
		long dispFirstInstall=0;
		try {
			dispFirstInstall=context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
			new SimpleDateFormat("dd:MM:yy hh:mm:ss", Locale.US);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return (presenttime-dispFirstInstall)/(24*3600*1000)+1;
		
	}
}
