/*
 * Runs an SDK's user registration and login flow and its app-data backup and restore.
 * Authorisation and a config request come first; initConfig copies the parsed RegConfig into the
 * MegoUserData preferences ("share") and the local MegoUserDBase, then processFurther picks a
 * screen from the stored user status, registration mode and theme. Every MegoUserController it
 * creates reports back to onResponseObtained or onErrorObtained, which dispatch on the numeric
 * flag the controller was built with, so a flag used in a request must have a matching branch
 * there. The reg_config, prompts_util, controller and responseHandler fields are shared by all of
 * these paths, and reg_config must be parsed before processFurther or initConfig reads it. Results
 * from other screens arrive through a local broadcast receiver, which is registered by
 * initiateRegistration or onResume and unregistered after its first message or by onPause.
 */
package com.syrofen.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.activities.MAXIM.MegoUserMAXIMMainPageNew;
import com.syrofen.activities.MAXIM.MegoUserMaximLoginNew;
import com.syrofen.activities.MAXIM.MegoUserMaximSmsVerification;
import com.syrofen.activities.mevolife.MevoMainPage;
import com.syrofen.activities.mevolife.MevoSignIn;
import com.syrofen.activities.zomato.LoginActivity;
import com.syrofen.activities.zomato.MegoUserZomatoSmsVerification;
import com.syrofen.activities.zomato.RegistrationActivity;
import com.syrofen.beans.AdvanceData;
import com.syrofen.beans.AdvanceOptions;
import com.syrofen.beans.CustomFeildValues;
import com.syrofen.beans.CustomFeilds;
import com.syrofen.beans.CustomPrompt;
import com.syrofen.beans.CustomPromptAppEvents;
import com.syrofen.beans.CustomPromptAppHeader;
import com.syrofen.beans.CustomPromptMenu;
import com.syrofen.beans.EmailVerification;
import com.syrofen.beans.ReVerification;
import com.syrofen.beans.RegConfig;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.IAuthorized;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserContact;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.R;
import com.syrofen.megouser.sdkinterfaces.IModuleCallback;
import com.syrofen.megouser.sdkinterfaces.IResponseHandler;
import com.syrofen.megouserutil.MegoAdvanceProfileDialog;
import com.syrofen.rest.MegoUserController;
import com.syrofen.rest.MegoUserResponse;
import com.syrofen.rest.incoming.GetChannelResponse;
import com.syrofen.rest.incoming.IsLoginResponse;
import com.syrofen.rest.incoming.RegResponse;
import com.syrofen.rest.incoming.RestoreResponse;
import com.syrofen.rest.outgoing.BackupRequest;
import com.syrofen.rest.outgoing.DeleteRequest;
import com.syrofen.rest.outgoing.GetChannelRequest;
import com.syrofen.rest.outgoing.IsLoginRequest;
import com.syrofen.rest.outgoing.IsRegisteredRequest;
import com.syrofen.rest.outgoing.RegConfigRequest;
import com.syrofen.rest.outgoing.RestoreRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MegoUserResponse so that its own controllers call back into it; the two dialog
 * listener methods it also implements are left empty.
 */
public final class RegistrationHandler implements
		MegoUserResponse, MegoAdvanceProfileDialog.CustomDialogListener {

	
	/**
	 * Held weakly and never replaced, so it only tells getfocus whether the Activity given at
	 * construction is still reachable.
	 */
	private final WeakReference<Activity> activity;
	/**
	 * All framework calls go through this reference; updateContext and delete replace it, and
	 * get() returns null once the context is collected.
	 */
	private WeakReference<Context> mContext;
	private final MegoUserDBase regDb;
	/**
	 * Reassigned by initEnterCount from the same singleton lookup, so both paths read the same
	 * stored data.
	 */
	private MegoUserData share;
	/**
	 * Null until a config response arrives or processFurther parses the cached JSON; initConfig
	 * and dbWork dereference it without a null check.
	 */
	private RegConfig reg_config;
	private PromptsUtility prompts_util;
	private MegoUserController controller;
	private final AuthorisedPreference authorisedPreference;
	private boolean IPChanged;
	/**
	 * Tracks whether mMessageReceiver is currently registered, so unRegisterBroadCast only
	 * unregisters a receiver that was added.
	 */
	private boolean isBroadCastRegistered;
	/**
	 * Set once by the first non-null handler passed to initiateRegistration; every callback below
	 * checks it for null first.
	 */
	private IResponseHandler responseHandler;
	/**
	 * Backup mode ("pref" or a file mode) set by callBackUp and read when the flag 18 response
	 * picks which event to end.
	 */
	private String mode;
	/**
	 * Read by DownloadFilesTask.onPostExecute as the version and type of the backup request it
	 * sends.
	 */
	String dataversion;
	String type;
	/**
	 * Passed to the backup service on restore so its result returns to SampleResultReceiver.
	 */
	final  SampleResultReceiver receiver;
	private final CheckUserPermission  checkUserPermission;
	/**
	 * Returns true while the construction-time Activity is still reachable; screen launches below
	 * are skipped when it is false.
	 */
	public boolean getfocus(){
		return activity.get()!=null?true:false;
	}
	
	
	/**
	 * Only the context is swapped; the activity reference is left alone, so getfocus still reports
	 * on the original Activity.
	 */
	public void updateContext(Context con){
	mContext=new WeakReference<Context>(con);	
	}
	
	private static String[] megouserPermissions={
		 Manifest.permission.INTERNET,
		 Manifest.permission.WRITE_EXTERNAL_STORAGE,
		 Manifest.permission.ACCESS_FINE_LOCATION,
		 Manifest.permission.ACCESS_NETWORK_STATE,
		 Manifest.permission.ACCESS_WIFI_STATE,
		 Manifest.permission.CHANGE_WIFI_STATE };
	/**
	 * The context is cast to Activity, so passing any other Context throws ClassCastException.
	 * When a valid SDK version is stored and it differs from the one in the authorised
	 * preferences, the SDK is initialised again and the new version is stored, e.g. stored "1.2"
	 * and preference "1.3" lead to initializeSDK and then saving "1.3".
	 */
	public RegistrationHandler(Context mcontext){
		activity=new WeakReference<Activity>((Activity)mcontext);
		mContext=new WeakReference<Context>(mcontext);
		regDb=new MegoUserDBase(mContext.get());
		share=MegoUserData.getInstance(mContext.get());
		authorisedPreference=new AuthorisedPreference(mContext.get().getApplicationContext());
		 receiver = new SampleResultReceiver(new Handler(),mContext.get().getApplicationContext());
		 checkUserPermission=new CheckUserPermission(mContext.get().getApplicationContext());
		// isValid rejects null, "" and "NA", so nothing is re-initialised when no version has been
		// stored yet.
		if(isValid(share.getMeUserVersion())&&!share.getMeUserVersion().equals(authorisedPreference.getString("megouserversionkey"))){
				System.out.println("RegistrationHandler.RegistrationHandler found version change from "+share.getMeUserVersion()+" to "+authorisedPreference.getString("megouserversionkey"));
			initializeSDK(); //re-initialize when the stored SDK version differs
			MegoUserData.getInstance(mContext.get()).setMeuserVersion(authorisedPreference.getString("megouserversionkey"));
		}
	
	}

	/**
	 * Asks MegoAuthorizer for ids. On success the callback fires only while the stored meward id
	 * is shorter than 3 characters (for example "NA"); after that it just logs and the caller's
	 * IAuth is never called.
	 */
	private void runAuthLayer(final boolean isInit,final IAuth auth){
		MegoAuthorizer auth_validator=new MegoAuthorizer(mContext.get().getApplicationContext());
		auth_validator.register(new IAuthorized() {
			
			@Override
			public void onSucessAuthorization(String regId,String tokenKey,String themeid) {

				// Each id is stored under both the app key and the user key, and only if
				// MegoUserUtility.isValid accepts it; the callback reports success even when
				// neither id was stored.
				if(share.getMewardId().length()<3){
					if(MegoUserUtility.isValid(regId)){
						share.setAppMewardId(regId);
						share.setMewardId(regId);
					}
					if(MegoUserUtility.isValid(tokenKey)){
						share.setAppTokenKey(tokenKey);
						share.setTokenKey(tokenKey);
					}
					auth.ondone(isInit,true,"success");
				}else{
					System.out.println("<<<checking RegistrationHandler.onSucessAuthorization meward exists ");
				}
			}
			
			@Override
			public void onFailureAuthorization(String msg) {

				auth.ondone(isInit,false,msg);
			}
		});
	}
	
	public void initializeSDK(){
		initialize();
		
	}
	
	/**
	 * Without an id it authorises first with isInit true, so the config request always uses flag
	 * -1. With an id it sends the flag -1 request directly. Flag -1 responses only run initConfig
	 * and show no screen.
	 */
	private void initialize(){
		if(share.getMewardId().equalsIgnoreCase("NA")){
		runAuthLayer(true,new IAuth() {
				
				@Override
				public void ondone(boolean isInit,boolean status, String msg) {

					if(status){
						MegoUserController control=isInit?new MegoUserController(mContext.get(),RegistrationHandler.this, -1,true):new MegoUserController(mContext.get(),RegistrationHandler.this, 2,true);//-1 for initialization 2 for similar to initiate reg
						control.makeRegConfig_Request(new RegConfigRequest(mContext.get()));
					}else{
						MegoUserUtility.display(mContext.get(), msg);
					}
				}
			});
		}else{
			controller = new MegoUserController(mContext.get(),
					RegistrationHandler.this, -1,true);
			controller.makeRegConfig_Request(new RegConfigRequest(mContext.get()));
		}
	
	}


	public void initiateRegistration() {
		initiateRegistration(null);
	}
	/**
	 * Order matters: the receiver is registered and the daily open count updated before any
	 * branch, so results from screens started below can reach responseHandler.
	 */
	public void initiateRegistration(IResponseHandler resp_handler) {
		// A handler passed on later calls is ignored while one is already set.
		if(resp_handler!=null && responseHandler==null){
			responseHandler=resp_handler;
		}
		registerBroadCast();
		initEnterCount();
		// isInit is false here, so once authorised the config request uses flag 2, whose response
		// runs initConfig and then processFurther(1).
		if (share.getMewardId().equalsIgnoreCase("NA")) {
			runAuthLayer(false,new IAuth() {
				
				@Override
				public void ondone(boolean isInit,boolean status, String msg) {

					if(status){
						MegoUserController control=isInit?new MegoUserController(mContext.get(),RegistrationHandler.this, -1,true):new MegoUserController(mContext.get(),RegistrationHandler.this, 2,true);//-1 for initialization 2 for similar to initiate reg
						control.makeRegConfig_Request(new RegConfigRequest(mContext.get()));
					}else{
						MegoUserUtility.display(mContext.get(), msg);
					}
				}
			});
		}else if (share.getUserStatus() == 3) {
			// When config is cached, email mode first asks for the channel (flag 14); its response
			// and its error both continue with processFurther(2). Other modes go straight to
			// processFurther.
			if (!share.getRegConfig().equalsIgnoreCase("NA")) {
				if (share.getReg_mode().equalsIgnoreCase("email")) {
					controller = new MegoUserController(mContext.get(),
							RegistrationHandler.this, 14,true);
					controller.makeGetChannelRequest(new GetChannelRequest(mContext
							.get()));
				} else {
					processFurther(2);
				}
			} else {
				controller = new MegoUserController(mContext.get(),
						RegistrationHandler.this, 2,true);
				controller.makeRegConfig_Request(new RegConfigRequest(mContext
						.get()));
			}
		} 
		else if(!share.getIsUserRegistered()&&share.getUserStatus()==0){
			
			if (!share.getRegConfig().equalsIgnoreCase("NA")) {
				if (share.getReg_mode().equalsIgnoreCase("email")) {
					controller = new MegoUserController(mContext.get(),
							RegistrationHandler.this, 14,true);
					controller.makeGetChannelRequest(new GetChannelRequest(mContext
							.get()));
				} else {
					processFurther(2);
				}
			} else {
				controller = new MegoUserController(mContext.get(),
						RegistrationHandler.this, 2,true);
				controller.makeRegConfig_Request(new RegConfigRequest(mContext
						.get()));
			}
			
		}else if(share.getUserStatus()==-1){
			if(share.getReg_mode().equalsIgnoreCase("email")){
				if(getfocus())
					showLogin(true);
			}else{
				if(getfocus())
				showRegSMS(true,false);
			}
		}else if(share.getUserStatus()>=1){
			processFurther(2);
		}else{
			processFurther(2);
		}
	}
	public void callProcessFurther(int to){
		processFurther(to);
	}

	/**
	 * Parses the cached config if present; with no config it requests one (flag 2) and the
	 * response re-enters with to = 1. Status 0 or 3 shows registration, 1 checks registration
	 * (email) or shows SMS, 2 logs in; other statuses do nothing. Any exception, e.g. from a null
	 * prompts_util, is only printed.
	 */
	private void processFurther(int to) {
		Gson gson=new Gson();
		try {
			
			String config=share.getRegConfig();
			// When the cache holds "NA", any reg_config already in the field is kept.
			if(!config.equalsIgnoreCase("NA")){
				reg_config=gson.fromJson(config, RegConfig.class);
			}
			
			if(share.getUserStatus()>=1)
				share.setUserRegistered(true);
			
			if(reg_config != null){
				prompts_util=new PromptsUtility(mContext.get(), reg_config);

				System.out.println("RegistrationHandler.processFurther "+share.getUserStatus());
				switch(share.getUserStatus()){
				
				case 0:
				case 3:
					if(share.getReg_mode().equalsIgnoreCase("email")){
						// For optional registration, prompts_util decides; if it declines, or the
						// Activity is gone, the handler gets error 113 instead of a screen.
						if(share.getRegType().equalsIgnoreCase("optional")){
							System.out.println("RegistrationHandler.processFurther "+prompts_util.showRegisteration()+"getfocus="+getfocus());
							if(prompts_util.showRegisteration()){
								if(getfocus())
								showRegEmail(false);
								else if(responseHandler!=null)
								responseHandler.onRegisterPromptInvocation(new MegoUserException(113, "Prompt will not come according to your CMS configuration"));
							}else{
								if(responseHandler!=null)
								responseHandler.onRegisterPromptInvocation(new MegoUserException(113, "Prompt will not come according to your CMS configuration"));
							}
						}else{
							if(getfocus())
							showRegEmail(false);
						}
					}else{
						
						// In SMS mode a false showRegisteration result produces no callback,
						// unlike email mode.
						if(share.getRegType().equalsIgnoreCase("optional")){
						if(prompts_util.showRegisteration()){
							if(getfocus())
							showRegSMS(false, true);
							else if(responseHandler!=null)
								responseHandler.onRegisterPromptInvocation(new MegoUserException(113, "Prompt will not come according to your CMS configuration"));
						}
						}else{
							if(getfocus())
							showRegSMS(false, true);
						}
					}
					break;
				case 1:
				if(share.getReg_mode().equalsIgnoreCase("email")){
					controller = new MegoUserController(mContext.get(),RegistrationHandler.this, 5,true);
					// Email status 1 asks the server whether the stored email is registered; the
					// reply is handled under flag 5.
					IsRegisteredRequest islogin=new IsRegisteredRequest(mContext.get());
					islogin.email_phone=share.getUserEmailId();
					controller.makeIsRegistered_Request(islogin);
				}else{
					if(getfocus())
					showRegSMS(false,true);
				}
				break;
				case 2:
					if(share.getReg_mode().equalsIgnoreCase("email"))
						processLogin();
					else{
					// to is 1 when coming from a fresh config response (show SMS registration) and
					// 2 from other callers (flag 15 login check); other values do nothing.
					if(to==1){
						if(getfocus())
						showRegSMS(false, true);
					}else if(to==2){
						showLoggedInSMS();
					}
					}
				break;
				}
			}else{
				controller= new MegoUserController(mContext.get(), this, 2,true);
				controller.makeRegConfig_Request(new RegConfigRequest(mContext.get()));
			}
		} catch (Exception e) {
			System.out.println("<<<checking Registration.initiateRegistration() "+e);
		}
	}



	/**
	 * The stored value has the form "days#count". When the day difference from PromptsUtility
	 * matches the stored days the count goes up, otherwise it restarts at 1: "12#3" with dif 12
	 * becomes "12#4", with dif 13 it becomes "13#1". A value without a numeric days part makes
	 * parseLong throw.
	 */
	private void initEnterCount(){
		share = MegoUserData.getInstance(mContext.get());
		String[] prev_data=share.getEnter_count().split("#");
		long dif=PromptsUtility.getDaysDiff(mContext.get());
		int count_enter =0;
		if(Long.parseLong(prev_data[0])==dif){
			count_enter=Integer.parseInt(prev_data[1]);
		}
		share.setEnter_count(dif+"#"+(count_enter+1));
	}
	
	
	/**
	 * Fills the DB tables only when no config was stored (fewer than 3 characters, e.g. "NA");
	 * later runs only refresh custom field settings. It then stores the config JSON and copies the
	 * settings into preferences, which needs a non-null reg_config.
	 */
	private void initConfig() {
		if (share.getRegConfig().length()<3 ) {
			dbWork();
		}else{
			updateShowInOfCustomFields();
		}
	
		if (share.getUserStatus() >= 1)
			share.setUserRegistered(true);
		
		share.setRegConfig(MegoUserUtility.writeValueAsString(reg_config));
		share.setThemeType(reg_config.configDetails.basic.general_prompt.theme);
		// Overrides the theme stored just above. Ids above 16 wrap by modulo 16 (17 gives
		// "theme1", 20 gives "theme4"), ids 1 to 4 are remapped (1 to "theme2", 2 to "theme4", 3
		// to "theme3", 4 to "theme1"), and the rest keep their number (5 gives "theme5").
		String theme=authorisedPreference.getThemeId()>16?	("theme"+authorisedPreference.getThemeId()%16):
			authorisedPreference.getThemeId()==1?"theme2":authorisedPreference.getThemeId()==2?"theme4":
				authorisedPreference.getThemeId()==3?"theme3":authorisedPreference.getThemeId()==4?"theme1":
				"theme"+String.valueOf(authorisedPreference.getThemeId());
			
			share.setThemeColor(authorisedPreference.getThemeColor());
			share.setThemeType(theme);
		// The status change is announced before the settings below are copied into preferences.
		MegoUserUtility.userStatusChanged(mContext.get(), share.getUserStatus());
		EmailVerification email = reg_config.configDetails.verification.email_verification;

		ReVerification rv=reg_config.configDetails.reverification;
		// Email verification counts as on only when it is enabled and its status parses to 2; a
		// non-numeric status makes Integer.valueOf throw out of initConfig.
		boolean everification = email.isEnabled() ? (Integer.valueOf(email.verification_status)==2):false;
		share.setReverificationOpEnabled(rv.isEnabled==1?true:false);
		share.setReverificationTime(rv.time);
		share.setEmailVerifEnabled(everification);
		share.setIsAgeEnabled(reg_config.configDetails.basic.fields.isAgeEnabled());
		share.setIsAdminEnabled(reg_config.configDetails.basic.fields.isadmin);
		share.setIsBillingEnabled(reg_config.configDetails.basic.fields.is_billing);
		share.setIsShippingEnabled(reg_config.configDetails.basic.fields.is_shipping);
		share.setIsProfilePicEnable(reg_config.configDetails.basic.fields.isProfilePicEnabled());
		share.setRegType(reg_config.configDetails.basic.general_prompt.reg_type);
		share.setScreenOrientation(reg_config.configDetails.basic.general_prompt.app_type);
		share.setApprovalType(reg_config.configDetails.basic.general_prompt.self_reg_approval);
		share.setReg_mode(reg_config.configDetails.basic.general_prompt.reg_mode);
		share.setShowPassword(reg_config.configDetails.basic.general.showpassword==1?true:false);
		share.setAdvanceOpEnabled(reg_config.configDetails.advance_options.isEnabled==1?true:false);
		share.setVerify_No(reg_config.configDetails.basic.general_prompt.verify_no==1?true:false);
		share.setMaxPromptDays(reg_config.configDetails.prompts.reg_prompt.moreLimit.daybaseLimit.maxPromptDays);
		share.setMaxRegCount(reg_config.configDetails.prompts.reg_prompt.moreLimit.daybaseLimit.maxPromptCount);
		share.setAppDataSyncEnable(reg_config.configDetails.appData.isEnabled==1);
		share.setAppDataSize(reg_config.configDetails.appData.size);
		share.setReverificationStatus(rv.verification);
		share.setAppDataMaxVersion(reg_config.configDetails.appData.version);
		share.setRelaxationTime(String.valueOf(reg_config.configDetails.login.login_req.relaxationtime));
		
		
	}
	


	/**
	 * Dispatches on the controller's flag: -1 stores config, 2 stores config then continues with
	 * processFurther(1), 5 is the registration status, 15 the login check, 14 the channel, 9
	 * deletion, 18 backup done and 19 restore info; 1 and -2 are ignored. Exceptions are printed,
	 * but for flag 14 the flow still goes on with processFurther(2).
	 */
	@Override
	public void onResponseObtained(Object object, int flag, boolean jsonError) {
		Gson gson=new Gson();
		if(flag==1||flag==-2) return;
		try{
		if(flag==-1){
			reg_config=gson.fromJson(object.toString(), RegConfig.class);
			initConfig();
		}
		else if(flag==2){
			reg_config=gson.fromJson(object.toString(), RegConfig.class);
			initConfig();
			processFurther(1);
		}else if(flag==5){
			RegResponse resp=gson.fromJson(object.toString(), RegResponse.class);
			// A positive status is saved; if no config is loaded yet, it is reloaded from
			// preferences so prompts_util exists for verifyEmailData. If it is still null, the
			// call throws and the catch below swallows it.
			if(resp.status>0){
				
				MegoUserUtility.setUserStatus(resp.status,mContext.get());
				
				if(reg_config==null){
					
					try {
						
						String config=share.getRegConfig();
						if(!config.equalsIgnoreCase("NA")){
							reg_config=gson.fromJson(config, RegConfig.class);
							prompts_util=new PromptsUtility(mContext.get(), reg_config);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				
				}
				MegoUserUtility.userStatusChanged(mContext.get(),share.getUserStatus() );
				// verifyEmailData chooses the step: 1 logs in, 2 marks status 8888 and then logs
				// in, 3 shows a blocking prompt; other values do nothing.
				if(resp.status==1){
					switch (prompts_util.verifyEmailData()) {
					case 1:
						processLogin();
						break;
					case 2:
								showEmailwithNotify();
						break;
					case 3:
						showForcePrompt();
						break;
					}
				}else if(resp.status==2){
					if(share.getReg_mode().equalsIgnoreCase("email")){
						processLogin();
					}
				}
				
			}
			
		}else if(flag==15){
			IsLoginResponse resp=gson.fromJson(object.toString(), IsLoginResponse.class);
			// allowlogin 0 means the session ended: the handler gets error 120, then the login or
			// SMS screen opens. Otherwise success (null) is reported directly if approval is
			// stored, or only after CheckApproval reports true; a false result sends no callback.
			if(resp.allowlogin==0){

				if(responseHandler!=null){
					responseHandler.onLoginCallBack(new MegoUserException(120,"Please Login again"));
				}
				if(share.getReg_mode().equalsIgnoreCase("email")){
					if(getfocus())
					showLogin(prompts_util.showRecovery());
				}else if(getfocus())
					showRegSMS(false,false);
			}else{
				boolean approved=MegoUserData.getInstance(mContext.get()).isApprovalApproved();
				if(!approved){
				CheckApproval ca=new CheckApproval(mContext.get());
				ca.request(new CheckApproval.IApprovalResult() {
					
					@Override
					public void onResult(boolean status) {

						if(status)
							if(responseHandler!=null)
							responseHandler.onLoginCallBack(null);
					}
				});
				}else{
					if(responseHandler!=null)
					responseHandler.onLoginCallBack(null);
				}
			}
		
		}
		else if(flag==14){
			GetChannelResponse response=gson.fromJson(object.toString(), GetChannelResponse.class);
			// The raw channel JSON is stored only when the verification type is email, but the
			// flow continues either way.
			if(response.channel.verification_type.equalsIgnoreCase("email"))
				share.setChannel(object.toString());
			processFurther(2);
		}
		else if(flag==9){
    		// Flag 9 follows delete(): the server message is shown and all stored user data is
    		// cleared, so the SDK must be set up again on the next start.
    		try{
    			JSONObject obj=new JSONObject(object.toString());
    			MegoUserUtility.display(mContext.get(),obj.getString("msg")+","+"Please Restart for Configuration");
    			MegoUserData.getInstance(mContext.get()).clear();
    		}catch(JSONException el){
    			el.printStackTrace();
    		}
    	}else if(flag==18){
    		try {
				MegoUserUtility.display(mContext.get(), "Backup Completed Successfully");
				// mode comes from callBackUp; "pref" ends the App Data backup event and anything
				// else ends the File Backup event.
				if(mode.equals("pref"))
					ModuleHandler.terminateEvent(mContext.get(), true, "App Data backup");
				else
					ModuleHandler.terminateEvent(mContext.get(), true, "File Backup");
				ModuleHandler.logEvent(mContext.get(), "WVCAQQK1I");
			} catch (Exception e) {
				e.printStackTrace();
			}
    		
    	}else if(flag==19){
    		// res.type follows the callBackUp format "base64(file name)#mode", and "NA" means
    		// nothing to restore. The decoded name is cut to its last path part, and the download
    		// service reports to receiver, which SampleResultReceiver handles as result code 11.
    		RestoreResponse res=gson.fromJson(object.toString(), RestoreResponse.class);
			String url=res.data;
    		if(!res.type.equalsIgnoreCase("NA")){
    			String [] typemode=res.type.split("#");
    			String name = new File(new String(Base64.decode(typemode[0], Base64.NO_PADDING))).getName();
    			Intent intent = new Intent(mContext.get(), MegoUser_BackupService.class);
    			//Starting download service
				intent.putExtra("receiver", receiver);
				intent.putExtra("url", url);
				intent.putExtra("name", name);
				intent.putExtra("mode", typemode[1]);
				mContext.get().startService(intent);
    	    		
		}else{
			MegoUserUtility.display(mContext.get(), "NO DATA FOR RESTORE");
		}
    	}
		}catch(Exception e){
			e.printStackTrace();
			if(flag==14)
				processFurther(2);
		}
	}

	/**
	 * The error body is parsed as a RegResponse; a body that fails to parse is silently dropped.
	 * For flags 1 and 2, checkInternetStatus shows a retry dialog for connection problems and
	 * returns false, so the message is displayed only for other errors. Flag 5 stays silent and
	 * flag 14 still continues the flow.
	 */
	@Override
	public void onErrorObtained(String value, int flag) {
		Gson gson=new Gson();
		try{
		RegResponse resp=gson.fromJson(value, RegResponse.class);
		if(flag==1){
			if(checkInternetStatus(resp.msg))
				MegoUserUtility.display(mContext.get(), "Authentication Failure "+resp.msg+" ,Please Restart Application");
		}else if(flag==-2){
			MegoUserUtility.display(mContext.get(), "Authentication Failure "+resp.msg+" ,Please Restart Application");
		}
		else if(flag==-1){
			MegoUserUtility.display(mContext.get(), "Configuration Failure "+resp.msg);
		}
		else if(flag==2){
			if(checkInternetStatus(resp.msg))
				MegoUserUtility.display(mContext.get(), "Configuration Failure "+resp.msg);
		}else if(flag==5){
		
		}
		else if(flag==14){
			
				processFurther(2);
		}else if(flag==18){
    		MegoUserUtility.display(mContext.get(), resp.msg);
    	}else if(flag==19){
    		MegoUserUtility.display(mContext.get(), resp.msg);
    	}else{
				MegoUserUtility.display(mContext.get(), flag+" -- "+resp.msg);
			}
		}catch(Exception e){
			}
	}

	/**
	 * Logs the page event and, when the user is unregistered or anonymous, opens the sign-up
	 * screen for the theme (theme5, theme6 or theme7, theme17). For other themes nothing starts,
	 * but the handler is still told the prompt was invoked.
	 */
	private void showRegEmail(boolean callFromChangeProfile) {

		ModuleHandler.initializeEvent(mContext.get(), "SignUp Page");
		
		if (!share.getIsUserRegistered()||MegoUser.isAnonymous()) {
			Intent intent=null;
			if (share.getThemeType().equalsIgnoreCase(
					"theme5")) {
				intent = new Intent(mContext.get(),
						MegoUserMAXIMMainPageNew.class);
			} else if (share.getThemeType().equalsIgnoreCase(
					"theme6")) {
				intent = new Intent(mContext.get(),
						RegistrationActivity.class);
			} else if (share.getThemeType().equalsIgnoreCase(
					"theme7")) {
				intent = new Intent(mContext.get(),
						RegistrationActivity.class);
			}  else if(share.getThemeType().equalsIgnoreCase("theme17")){
				 intent = new Intent(mContext.get(), MevoMainPage.class);
			 } 
			if(intent!=null){
			intent.putExtra("isLaunched", true);
			intent.putExtra("isMyAccount", callFromChangeProfile);
			mContext.get().startActivity(intent);
			}
			if(responseHandler!=null)
			responseHandler.onRegisterPromptInvocation(null);
		}
	}

	/**
	 * Picks the login screen by theme in the same way; state becomes the "showRecovery" extra, and
	 * other themes start nothing.
	 */
	private void showLogin(boolean state) {

		ModuleHandler.initializeEvent(mContext.get(), "Login Page");
		
		Intent intent=null;
		if (share.getThemeType().equalsIgnoreCase(
				"theme5")) {
			intent = new Intent(mContext.get(),
					MegoUserMaximLoginNew.class);
		} else if (share.getThemeType().equalsIgnoreCase(
				"theme6")) {
			intent = new Intent(mContext.get(), LoginActivity.class);
		} else if (share.getThemeType().equalsIgnoreCase(
				"theme7")) {
			intent = new Intent(mContext.get(), LoginActivity.class);
		} else if (share.getThemeType().equalsIgnoreCase(
				"theme17")) {
			intent = new Intent(mContext.get(), MevoSignIn.class);
		}
		if(intent!=null){
		intent.putExtra("showRecovery", state);
		intent.putExtra("isLaunched", true);
		mContext.get().startActivity(intent);
		}
	}

	private void showEReverification1() {

		Intent intent = new Intent(mContext.get(),
				MegoUserEmailReVerification.class);
		mContext.get().startActivity(intent);
	}

	/**
	 * Passes the marker status 8888 to userStatusChanged before going on with the usual login
	 * step.
	 */
	@SuppressLint("NewApi")
	private void showEmailwithNotify() {

		MegoUserUtility.userStatusChanged(mContext.get(), 8888);
		processLogin();
	}
	
	/**
	 * Dialog type 1 cannot be cancelled; an "ok" result finishes the current context, which must
	 * be an Activity for the cast to work.
	 */
	private void showForcePrompt(){
		
		MegoUserDialog megoDialog=new MegoUserDialog(mContext.get(),R.style.megouser_ThemeWithProgress,1,new MegoUserDialog.OnDialogResult() {
			
			@Override
			public void finish(String result) {
				if(result.equalsIgnoreCase("ok")){
				((Activity)mContext.get()).finish();
				}
			}
		}
		);
	
	     megoDialog.show();
	     megoDialog.setCancelable(false);
		
	}

	/**
	 * Shows login only for the Email channel when the user isn't remembered and is either logged
	 * out or configured to be prompted again; e.g. an Email user who is logged in and not prompted
	 * again goes to the login check instead.
	 */
	private void processLogin() {
		if(share.getUsedChannel().equals("Email") && !share.getIsRemembered() && ( !share.getIsUserLoggedIn() || prompts_util.showOnLoggedIn())){
			if(getfocus())
			showLogin(prompts_util.showRecovery());
		}else{
			showLoggedInEmail();
		}
		
	}
	
	/**
	 * The server login check (flag 15) runs only when the config requires multi-login checks;
	 * otherwise nothing happens.
	 */
	private void showLoggedInEmail() {
		
		if(prompts_util.checkMultiLoginReq()){
		controller = new MegoUserController(mContext.get(),
				RegistrationHandler.this, 15, true);
		controller.makeCheckLoginRequest(new IsLoginRequest(mContext.get()));
		}
	}
	
	/**
	 * Registered users get no screen and no error. For others the boxId must be in the app events
	 * table filled by insertCustomEventsInDB, or error 104 is thrown; a reg mode other than email
	 * or sms opens nothing.
	 */
	public void showRegisterById(String boxId) throws MegoUserException {
		boolean status = share.getIsUserRegistered();
		String error_message=null;
		int error_code=0;
		if (!status) {
			if(regDb.fetchAppEvent(boxId)==null){
				error_message="this boxId is not configured at CMS panel";error_code=104;
			}
			else{
			if (share.getReg_mode().equalsIgnoreCase("email")) {
				if(getfocus())
				showRegEmail(true);
			} else if (share.getReg_mode().equalsIgnoreCase("sms")) {
					if(getfocus())
					showRegSMS(false,false);
			}
		}
		}
		if(error_message!=null){
			throw new MegoUserException(error_code, error_message);
		}
		
	}

	/**
	 * Clears the events table first, so a disabled custom prompt leaves it empty. The menu and
	 * header boxes are stored as "Standard", then each app event with its own type.
	 */
	private void insertCustomEventsInDB() {
		regDb.clearEventsData();
		CustomPrompt prompts = reg_config.configDetails.prompts.custom_prompt;
		if (prompts.isEnabled()) {
			ArrayList<CustomPromptAppEvents> events = prompts.appevents;
			CustomPromptMenu menu = prompts.menu;
			regDb.insertAppEvents(menu.boxId, menu.boxTitle, "Standard");
			CustomPromptAppHeader header = prompts.appheader;
			regDb.insertAppEvents(header.boxId, header.boxTitle, "Standard");
			for (int i = 0; i < events.size(); i++) {
				CustomPromptAppEvents appevent = events.get(i);
				regDb.insertAppEvents(appevent.boxId, appevent.boxTitle,
						appevent.type);
			}
		}
	}

	// ***********************DELETE*****************************//
	public void delete(Context con) {
		// Replaces the context before the request, so the flag 9 response and its messages use
		// this context.
		mContext = new WeakReference<Context>(con);
		if (!MegoUserData.getInstance(con).getMewardId().equalsIgnoreCase("NA")) {
			MegoUserController controller = new MegoUserController(con,
					RegistrationHandler.this, 9, true);
			controller.makeDelete_Request(new DeleteRequest(con));
		} else {
			MegoUserUtility.display(con, "Already Deleted");
		}
	}


	/**
	 * Asks for RECEIVE_SMS first; if it is denied, nothing opens and no callback is made. When it
	 * is granted and the user is unregistered, the screen depends on the theme (theme5 or theme7
	 * only), and the handler is notified even when no screen matched.
	 */
	private void showRegSMS(final boolean isMyAccount,final boolean showSkip) {

		
		checkUserPermission.check(Manifest.permission.RECEIVE_SMS,new CheckUserPermission.IRequestResponse() {
			
			@Override
			public void onDone(Map<String, Boolean> permit, boolean hasSuccess) {

				if(hasSuccess){
					if (!share.getIsUserRegistered()) {
						Intent intent=null;
						if (share.getThemeType().equalsIgnoreCase(
								"theme5")) {
							intent = new Intent(mContext.get(),
									MegoUserMaximSmsVerification.class);
						}  
						else if (share.getThemeType().equalsIgnoreCase(
								"theme7")) {
							intent = new Intent(mContext.get(),
									MegoUserZomatoSmsVerification.class);
						}
					if(intent!=null){
					intent.putExtra("isLaunched", true);
					intent.putExtra("isMyAccount", isMyAccount);
					intent.putExtra("showSkip", showSkip);
						mContext.get().startActivity(intent);
						}
					if (responseHandler != null)
						responseHandler.onRegisterPromptInvocation(null);
				}
			}
		
	}
		});
		

		
	}

	/**
	 * Unlike the email path, the flag 15 login check is always sent here.
	 */
	private void showLoggedInSMS() {

		controller = new MegoUserController(mContext.get(),
				RegistrationHandler.this, 15,true);
		controller.makeCheckLoginRequest(new IsLoginRequest(mContext.get()));
	}

	/**
	 * Lists the required fields of the advance option for boxId that are still missing: email for
	 * anonymous users without an anonymous email, profilepic unless the image path contains
	 * "http", and other fields that have no value in the DB. If none are missing, onComplete runs.
	 * Otherwise the placement decides: custom opens a deep link, profile shows a dialog and prompt
	 * opens AdvanceOptionPrompt. Error 105 covers both a disabled option and an unknown boxId, and
	 * error 106 a deep link with no handler.
	 */
	public void callByAdvance(String boxId,IModuleCallback mcallback) throws MegoUserException {
		ModuleHandler.initializeEvent(mContext.get(), "RF52FPWGB");
		boolean isAllData = true;
		StringBuilder pendingDataList = new StringBuilder("");
		AdvanceData data = null;
		String error_message=null;
		int error_code=0;
		if (share.getAdvanceOpEnabled()) {
			data = regDb.fetchAdvanceData(boxId);
			if (data != null) {
				List<String> fields = data.required;
				for (String feild : fields) {
					if (MegoUser.isAnonymous()
							&& (feild.equals("email") && !isValid(MegoUserData.getInstance(mContext.get()).getAnonEmailId()))) {
						pendingDataList.append(feild + ",");
						isAllData = false;// anonymous users have no email id,
											// so email stays pending until an
											// anonymous email is set
					} else if (feild.equals("profilepic")
							&& !(MegoUserData.getInstance(mContext.get())
									.getUser_ImgPath().contains("http"))) {
						pendingDataList.append(feild + ",");
						isAllData = false;
					} else if (!feild.equals("profilepic") &&!regDb.isFeildValueExist(feild)) {
						pendingDataList.append(feild + ",");
						isAllData = false;
					}

				}
			} else {
				isAllData = true;
			}
		}
		if (data != null) {
			if (isAllData) {
				ModuleHandler.terminateEvent(mContext.get(), true,
						"RF52FPWGB", "success");
				mcallback.onComplete();
			} else {
				// The deep link string is used as the intent action, not as a URI; only
				// ActivityNotFoundException sets an error, and other failures just end the event.
				if (data.placement.equalsIgnoreCase("custom")) {
					String deepLinkUri = data.deeplink;
						try {
							Intent intent = new Intent();
							intent.setAction(deepLinkUri.trim());
							intent.addCategory(Intent.CATEGORY_DEFAULT);
							mContext.get().startActivity(intent);
						} catch (Exception e) {
						ModuleHandler.terminateEvent(mContext.get(), false,
							"RF52FPWGB", "custom deeplink not configured properly deeplink-"+deepLinkUri.trim());
							if(e instanceof ActivityNotFoundException){
							error_message="No Page to perform deeplink, Please recheck your deeplink";error_code=106;
							}
							
						}

				} else if (data.placement.equalsIgnoreCase("profile")) {
					System.out.println("<<<checking RegistrationHandler.callByAdvance "
							+ pendingDataList.toString());
				
					try{
							ModuleHandler.terminateEvent(mContext.get(), false,
									"RF52FPWGB", "fields pending-"+pendingDataList.toString());
							// Drops the trailing comma: required [email, city] with city missing
							// builds "city," and passes "city".
							showAdvanceProfileDialog(pendingDataList.toString().substring(0, pendingDataList.toString().length()-1));
					}catch(Exception e){
						e.printStackTrace();
					}
				} else if (data.placement.equalsIgnoreCase("prompt")) {
					try{
					ModuleHandler.terminateEvent(mContext.get(), false,
							"RF52FPWGB", "fields pending-"+pendingDataList.toString());
					Intent intent=new Intent(mContext.get(),AdvanceOptionPrompt.class);
					intent.putExtra("fields", pendingDataList.toString().substring(0, pendingDataList.toString().length()-1));
					mContext.get().startActivity(intent);
					}catch(Exception e){
						
					}
				}
			}
		} else {
			ModuleHandler.terminateEvent(mContext.get(), false, "RF52FPWGB",
					"Advance option is not enabled in configuration");
			error_message="Advance option is not enabled in configuration";error_code=105;
		}
		if(error_message!=null){
			throw new MegoUserException(error_code,error_message);
		}
	}
	
	
	/**
	 * Runs the same checks as callByAdvance, but for the profile placement it shows no dialog and
	 * logs no end event; it returns true so the caller can handle that case, and false in every
	 * other case.
	 */
	public boolean callByAdvanceBlog(String boxId,IModuleCallback mcallback) throws MegoUserException {
		boolean isShip=false;
		ModuleHandler.initializeEvent(mContext.get(), "RF52FPWGB");
		boolean isAllData = true;
		StringBuilder pendingDataList = new StringBuilder("");
		AdvanceData data = null;
		String error_message=null;
		int error_code=0;
		if (share.getAdvanceOpEnabled()) {
			data = regDb.fetchAdvanceData(boxId);
			if (data != null) {
				List<String> fields = data.required;
				for (String feild : fields) {
					if (MegoUser.isAnonymous()
							&& (feild.equals("email") && !isValid(MegoUserData.getInstance(mContext.get()).getAnonEmailId()))) {
						pendingDataList.append(feild + ",");
						isAllData = false;// anonymous users have no email id,
											// so email stays pending until an
											// anonymous email is set
					} else if (feild.equals("profilepic")
							&& !(MegoUserData.getInstance(mContext.get())
									.getUser_ImgPath().contains("http"))) {
						pendingDataList.append(feild + ",");
						isAllData = false;
					} else if (!feild.equals("profilepic") &&!regDb.isFeildValueExist(feild)) {
						pendingDataList.append(feild + ",");
						isAllData = false;
					}

				}
			} else {
				isAllData = true;
			}
		}
		if (data != null) {
			if (isAllData) {
				ModuleHandler.terminateEvent(mContext.get(), true,
						"RF52FPWGB", "success");
				mcallback.onComplete();
			} else {
				if (data.placement.equalsIgnoreCase("custom")) {
					String deepLinkUri = data.deeplink;
						try {
							Intent intent = new Intent();
							intent.setAction(deepLinkUri.trim());
							intent.addCategory(Intent.CATEGORY_DEFAULT);
							mContext.get().startActivity(intent);
						} catch (Exception e) {
						ModuleHandler.terminateEvent(mContext.get(), false,
								"RF52FPWGB", "custom deeplink not configured properly deeplink-"+deepLinkUri.trim());
							if(e instanceof ActivityNotFoundException){
							error_message="No Page to perform deeplink, Please recheck your deeplink";error_code=106;
							}
							
						}

				} else if (data.placement.equalsIgnoreCase("profile")) {
					System.out.println("<<<checking RegistrationHandler.callByAdvance "
							+ pendingDataList.toString());
					isShip=true;
				
				} else if (data.placement.equalsIgnoreCase("prompt")) {
					try{
					ModuleHandler.terminateEvent(mContext.get(), false,
							"RF52FPWGB", "fields pending-"+pendingDataList.toString());
					Intent intent=new Intent(mContext.get(),AdvanceOptionPrompt.class);
					intent.putExtra("fields", pendingDataList.toString().substring(0, pendingDataList.toString().length()-1));
					mContext.get().startActivity(intent);
					}catch(Exception e){
						
					}
				}
			}
		} else {
			ModuleHandler.terminateEvent(mContext.get(), false, "RF52FPWGB",
					"Advance option is not enabled in configuration");
			error_message="Advance option is not enabled in configuration";error_code=105;
		}
		if(error_message!=null){
			throw new MegoUserException(error_code,error_message);
		}
		return isShip;
	}

	// **************************CUSTOM FEILDS*****************************//

	private void insertCustomFeilds(CustomFeilds feilds) {
		// Clears the field table first; when custom fields are enabled, the fixed standard fields
		// are inserted before the configured ones.
		regDb.clearFeildsData();
		if (feilds.isEnabled == 1) {
			CustomFeildValues anom_email = MegoUserUtility
					.getCustomFieldInsertion("anon_email");
			regDb.insertCustomFeilds(anom_email);
			regDb.insertCustomFeilds(MegoUserUtility
											.getCustomFieldInsertion("phoneno"));
			regDb.insertCustomFeilds(MegoUserUtility
					.getCustomFieldInsertion("email"));
			regDb.insertCustomFeilds(MegoUserUtility
					.getCustomFieldInsertion("firstname"));
			regDb.insertCustomFeilds(MegoUserUtility
					.getCustomFieldInsertion("lasttname"));
			regDb.insertCustomFeilds(MegoUserUtility
					.getCustomFieldInsertion("age"));
			regDb.insertCustomFeilds(MegoUserUtility
					.getCustomFieldInsertion("gender"));
			regDb.insertCustomFeilds(MegoUserUtility
					.getCustomFieldInsertion("birthday"));
			regDb.insertCustomFeilds(MegoUserUtility
					.getCustomFieldInsertion("anniversary"));
			regDb.insertCustomFeilds(MegoUserUtility
					.getCustomFieldInsertion("relationship"));
			regDb.insertCustomFeilds(MegoUserUtility
					.getCustomFieldInsertion("addressline1"));
			regDb.insertCustomFeilds(MegoUserUtility
					.getCustomFieldInsertion("addressline2"));
			regDb.insertCustomFeilds(MegoUserUtility
					.getCustomFieldInsertion("city"));
			regDb.insertCustomFeilds(MegoUserUtility
					.getCustomFieldInsertion("state"));
			regDb.insertCustomFeilds(MegoUserUtility
					.getCustomFieldInsertion("postalcode"));
			regDb.insertCustomFeilds(MegoUserUtility
					.getCustomFieldInsertion("country"));
			regDb.insertCustomFeilds(MegoUserUtility
					.getCustomFieldInsertion("countrycode"));
			for (CustomFeildValues feild : feilds.values) {
				regDb.insertCustomFeilds(feild);
			}
		}
	}

	/**
	 * Paired with onResume so the receiver is attached only while the host is in the foreground.
	 */
	public void onPause() {
		unRegisterBroadCast();
	}

	public void onResume() {
		registerBroadCast();
	}

	// *************************ADVANCE OPTIONS*****************************//
	private void insertAdvanceOptions(AdvanceOptions op) {
		// Clears the table first, so disabled advance options leave it empty and callByAdvance
		// finds no data for any boxId.
		regDb.clearAdvanceOptionsData();
		if (op.isEnabled == 1) {
			for (AdvanceData feild : op.data) {
				regDb.insertAdvanceOptions(feild);
			}
		}
	}

	/**
	 * Runs only when no config was stored. The store cube id is read back after the inserts and
	 * saved to preferences only if isValid accepts it.
	 */
	private void dbWork() {
		insertCustomEventsInDB();
		insertCustomFeilds(reg_config.configDetails.basic.fields.custom_fields);
		insertAdvanceOptions(reg_config.configDetails.advance_options);
		String cubeId=regDb.fetchStoreCubeId();
		System.out.println("<<<checking RegistrationHandler.dbWork storeCubeId "+cubeId);
		if(!isValid(cubeId)){
			System.out.println("<<<checking RegistrationHandler.dbWork STORE ID NOT CONFIGURED ");
		}else{
		share.setStoreCubeId(cubeId);
		}
	}

	/**
	 * Updates each configured custom field in the DB; fields added to the config later are not
	 * inserted here.
	 */
	private void updateShowInOfCustomFields() {

		System.out.println("RegistrationHandler.updateShowInOfCustomFields");
		for(CustomFeildValues value:reg_config.configDetails.basic.fields.custom_fields.values){
			regDb.updateCustomFeild(value);
		}
	}
	/**
	 * Handles "custom_message_passer" broadcasts: a false or missing "status" turns the message
	 * into error -1, and "id" routes it to the login (login or contact) or register callback,
	 * while prompt ids are only logged. The receiver unregisters after the first message, so later
	 * messages need initiateRegistration or onResume to register it again.
	 */
	private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Get extra data included in the Intent
			String message = intent.getStringExtra("message");
			MegoUserException excep=null;
			if(!intent.getBooleanExtra("status", false)){
				excep=new MegoUserException(-1, message);
			}
			int toLogin_Reg=intent.getIntExtra("id", 0);
			if(responseHandler!=null&&(toLogin_Reg==MegoUserConstants.MSG_ID_LOGIN||toLogin_Reg==MegoUserConstants.MSG_ID_CONTACT)){
				responseHandler.onLoginCallBack(excep);
			}else if(responseHandler!=null&&toLogin_Reg==MegoUserConstants.MSG_ID_REGISTER){
					responseHandler.onRegisterCallBack(excep);
		}else if(responseHandler!=null&&toLogin_Reg==MegoUserConstants.MSG_ID_PROMPT){
			System.out.println("<<<checking RegistrationHandler.enclosing_method() ");
		}
			
		
			unRegisterBroadCast();
		}
	};
	/**
	 * The flag is cleared even when unregistering throws.
	 */
	private void unRegisterBroadCast() {
		try {
			if (isBroadCastRegistered)
				LocalBroadcastManager.getInstance(mContext.get()).unregisterReceiver(mMessageReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		isBroadCastRegistered = false;
		
	}
	private void registerBroadCast() {
		LocalBroadcastManager.getInstance(mContext.get()).registerReceiver(mMessageReceiver, new IntentFilter(
				"custom_message_passer"));
		isBroadCastRegistered = true;
		
	}

	/**
	 * Returns true for any message except the connection problem one. For that message it shows a
	 * non-cancellable dialog where "refresh" restarts initiateRegistration and "ok" finishes the
	 * Activity, and it returns false even if the dialog could not be shown.
	 */
	private boolean checkInternetStatus(String msg){
		if(msg.equalsIgnoreCase("Internet Connection Problem")){
			 try{
			MegoUserDialog megoDialog = new MegoUserDialog(mContext.get(),
					R.style.megouser_ThemeWithProgress,2, new MegoUserDialog.OnDialogResult(){

						@Override
						public void finish(String result) {
							if(result.equalsIgnoreCase("refresh")){
								initiateRegistration(null);
							}else if(result.equalsIgnoreCase("ok")){
								((Activity) mContext.get()).finish();
							}
						}});
			megoDialog.show();
			megoDialog.setCancelable(false);
			 }catch(Exception e){
				 
			 }
			return false;
		}else{
			return true;
		}
	}
	@Override
	public void onClickOk() {
		
	}

	@Override
	public void onClickCancel() {

	}
	/**
	 * isInit echoes the argument to runAuthLayer so the callback can pick the config flag.
	 */
	private interface IAuth{
		public void ondone(boolean isInit,boolean status,String msg);
	}

	/**
	 * Writes the map from prefs.getAll() with Java serialization and returns the absolute path in
	 * every case; write errors are only printed.
	 */
	private String saveSharedPreferencesToFile(File dst,SharedPreferences prefs) {
	    ObjectOutputStream output = null;
	    try {
	    
	        output = new ObjectOutputStream(new FileOutputStream(dst));
	        output.writeObject(prefs.getAll());
	    } catch (final Exception e) {
	        e.printStackTrace();
	    } finally {
	        try {
	            if (output != null) {
	                output.flush();
	                output.close();
	            }
	        } catch (final IOException ex) {
	            ex.printStackTrace();
	        }
	    }
	    return dst.getAbsolutePath();
	}
	/**
	 * Stores the version and keeps mode for the flag 18 response. type is "base64(file
	 * name)#mode", which the flag 19 restore branch splits on '#'; data is the whole file as
	 * Base64.
	 */
	private void callBackUp(File file,long version,String mode){	
		this.mode = mode;
		share.setAppDataVersion(String.valueOf(version));
		BackupRequest request = new BackupRequest(mContext.get());
		request.version = String.valueOf(version);
		request.type = Base64.encodeToString(file.getName().getBytes(),Base64.DEFAULT)+"#"+mode;
		request.data = MegoUserUtility.getBase64String(file);
		controller = new MegoUserController(mContext.get(),
				RegistrationHandler.this, 18,true);
		controller.makeSetBackUp(request);
	}
	/**
	 * Encodes the file off the main thread, then sends a backup (flag 18) using the dataversion
	 * and type fields.
	 */
	private class DownloadFilesTask extends AsyncTask<File, Integer, String> {
	     protected String doInBackground(File... files) {
	    	
	         return MegoUserUtility.getBase64String(files[0]);
	     }

	     protected void onProgressUpdate(Integer... progress) {
	 
	     }

	     protected void onPostExecute(String result) {
	    	BackupRequest request = new BackupRequest(mContext.get());
			request.version = dataversion;
			request.type = type;
			request.data = result;
			controller = new MegoUserController(mContext.get(),
					RegistrationHandler.this, 18,true);
			controller.makeSetBackUp(request);
	    	 
	     }
	 }
	/**
	 * Checks run in order: a null path gives 119, disabled sync 117, status below 1 gives 107, too
	 * large 118 and version too high 116. The size limit is the stored size times 1000 compared
	 * with File.length(): "500" allows up to 500000 bytes. An "NA" size or max version counts as
	 * 0, so any non-empty file or any positive version is refused.
	 */
	public void setBackUp(long version,String apppath,String mode) throws MegoUserException{
		String errmsg = null;
		int code = 0;
		if(apppath != null){
		if(share.getAppDataSyncEnable()){
		File appfolder = new File(apppath);
		if(share.getUserStatus() >= 1){
			long maxsize = !share.getAppDataSize().equalsIgnoreCase("NA")?(Long.parseLong(share.getAppDataSize())*1000):0;
			double maxversion = !share.getAppDataMaxVersion().equalsIgnoreCase("NA")?(Double.parseDouble(share.getAppDataMaxVersion())):0;
			if(maxsize >= appfolder.length()){
				if(version <= maxversion){
					callBackUp(appfolder, version, mode);
				}else{
					code = 116;
					errmsg = "Version not valid";
				}
			}else{
				code = 118;
				errmsg = String.format(mContext.get().getResources().getString(R.string.megouser_size_exceed),share.getAppDataSize());
			}
		}else{
			code = 107;
			errmsg = "You're not registered";
		}
		}else{
			code = 117;
			errmsg = "Back up not enable from cms";
		}
		}else{
			code = 119;
			errmsg = "Invalid file path";
		}
		if(errmsg != null){
			throw new MegoUserException(code, errmsg);
		}
	}
	
	/**
	 * Needs sync enabled (117) and status 1 or higher (107); the reply is handled under flag 19.
	 */
	public void getBackUp(long version,String mode) throws MegoUserException{
		String msg = null;
		int errcode = 0;
		if(share.getAppDataSyncEnable()){
		if(share.getUserStatus() >= 1){
		RestoreRequest req = new RestoreRequest(mContext.get());
		req.version = String.valueOf(version);
		controller = new MegoUserController(mContext.get(),RegistrationHandler.this, 19, true);
		controller.makeGetBackUp(req);
		}else{
			msg = "You're not registered";
			errcode = 107;
		}
		}else{
			msg = "Back up not enable from cms";
			errcode = 117;
		}
		if(msg != null){
			throw new MegoUserException(errcode, msg);
			}
	}
	/**
	 * Keeps prefs in UserBackupData so SampleResultReceiver can load the restored file into them
	 * when the download completes.
	 */
	public void restorePreference(long version, SharedPreferences prefs) throws MegoUserException{
		ModuleHandler.initializeEvent(mContext.get(), "App Data restore");
		 UserBackupData.getInstance().setPreferences(prefs);
		getBackUp(version, "pref");
	}
	public void restoreFile(long version) throws MegoUserException{
		ModuleHandler.initializeEvent(mContext.get(), "File Restore");
		getBackUp(version, "file");
	}
	/**
	 * Always writes to Backup.txt in the external storage root, overwriting the previous backup
	 * file.
	 */
	public String preftoFile(SharedPreferences prefs){
		 String outputFileName=saveSharedPreferencesToFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath(),"Backup.txt"),prefs);
		 return outputFileName;
	}
	/**
	 * A null prefs only shows a toast and throws nothing; otherwise the prefs are written to a
	 * file and sent with mode "pref".
	 */
	public void backuppreference(long version, SharedPreferences prefs) throws MegoUserException{
		if (prefs != null) {
			ModuleHandler.initializeEvent(mContext.get(), "App Data backup");
			String apppath = preftoFile(prefs);
			setBackUp(version,apppath, "pref");
			
		} else {
			MegoUserUtility.display(mContext.get(),"Please provide a valid SharedPreferences instance");
		}
	}
	
	/**
	 * Paths of 2 characters or fewer are refused with a toast instead of an exception.
	 */
	public void backupFile(long version,String apppath) throws MegoUserException{
		if (apppath != null && apppath.length()> 2) {
			ModuleHandler.initializeEvent(mContext.get(), "File Backup");
			setBackUp(version,apppath, "file");
			
		} else {
			MegoUserUtility.display(mContext.get(),"Please provide a valid file path");
		}
	}
	/**
	 * The Facebook and Google channels count as pending in every case; otherwise it needs email
	 * verification enabled, a registered user and status 1.
	 */
	public boolean isNotifyVerificationPending(){
		if(share.getUsedChannel().equals("Facebook"))
			return true;
		else if(share.getUsedChannel().equals("Google"))
			 return true;
		else if(share.getEmailVerifEnabled() && share.getIsUserRegistered() && share.getUserStatus() == 1)
			return true;
	  return false;
	}
	/**
	 * Contact is stored as "code:number", e.g. "44:12345" splits into country code "44" and number
	 * "12345". Each failed check throws its own code; a verified contact that doesn't split into
	 * exactly two parts throws with code 0 and a null message.
	 */
	public MegoUserContact getUserContact(Context context) throws MegoUserException{
		String msg=null;
		int code=0;
		MegoUserData data=MegoUserData.getInstance(context);
		if(data.getIsUserRegistered()){
			if(data.getIsUserLoggedIn()){
				if(data.getSMSVerificationStatus()){
				MegoUserContact usercontact=new MegoUserContact();
				String contact=data.getUserContac();
				String [] conarr=contact.split(":");
				if(conarr.length==2){
					usercontact.country_code=conarr[0];
					usercontact.contact_number=conarr[1];
					return usercontact;
				}
				}else{
					code=114;
					msg="Contact not verified";
				}
			}else{
				code=108;
				msg="You're not logged in";
			}
		}else{
			code=107;
			msg="You're not registered";
		}
		throw new MegoUserException(code,msg);
	}
	/**
	 * Kept in a field so its own OK listener can dismiss it.
	 */
	private MegoAdvanceProfileDialog megoAdvanceDialog;
	/**
	 * The context is cast to Activity. OK opens the account screen through AccountHandler and then
	 * closes the dialog; Cancel does nothing.
	 */
	private void showAdvanceProfileDialog(String data){
		megoAdvanceDialog = new MegoAdvanceProfileDialog((Activity)mContext.get(), 
				R.style.megouser_ThemeWithProgress,data,"To access this feature you need to add below fields on Profile page:",
				new MegoAdvanceProfileDialog.CustomDialogListener() {
			
			@Override
			public void onClickOk() {
				try{
				(new AccountHandler(mContext.get())).handleMyAccount();
				  megoAdvanceDialog.dismiss();
				  megoAdvanceDialog.cancel();
					}catch(Exception e){
						
					}
				}

			@Override
			public void onClickCancel() {
				
			}
		});

		megoAdvanceDialog.show();
	}
	/**
	 * Treats null, the empty string and "NA" in any letter case as missing.
	 */
	private boolean isValid(String msg) {
		return (msg != null &&!msg.equals("")&&!msg.equalsIgnoreCase("NA")
		);
	}
	/**
	 * Static with a weak context, so a pending restore result doesn't keep the handler or Activity
	 * alive.
	 */
	private static class SampleResultReceiver extends ResultReceiver {

		private WeakReference<Context> mContext;
		public SampleResultReceiver(Handler handler,Context context) {
			super(handler);
			mContext=new WeakReference<Context>(context);
		}

		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) {

			switch(resultCode) {

			// Code 11 carries the downloaded file path and its mode; "pref" loads the file into
			// the preferences saved by restorePreference, and any other mode only ends the File
			// Restore event. All other codes are ignored.
			case 11:	
				String known_file_path = resultData.getString("filePath");
				File file=null;
				if(known_file_path!=null){
					file = new File(known_file_path);
				}
				if(file!=null){
					String path=resultData.getString("mode");
					if (path != null && path.equalsIgnoreCase("pref")){
					File f = new File(known_file_path);
					MegoUserData.loadSharedPreferencesFromFile(f, UserBackupData.getInstance().getPreferences(mContext.get()));
					ModuleHandler.terminateEvent(mContext.get(), true, "App Data restore");
					}
					else
						ModuleHandler.terminateEvent(mContext.get(), true, "File Restore");
					Toast.makeText(mContext.get(), "Data Recovered",Toast.LENGTH_SHORT).show();
					ModuleHandler.logEvent(mContext.get(), "RF52FPWGB");
				}

				break;
			default:
				break;
			}

			super.onReceiveResult(resultCode, resultData);
		}

	}
}
