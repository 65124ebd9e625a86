package com.syrofen.megouser;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Patterns;

import com.syrofen.activities.AccountHandler;
import com.syrofen.activities.FinishListener;
import com.syrofen.activities.MegoUserData;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.activities.RegistrationHandler;
import com.syrofen.activities.SDK_;
import com.syrofen.activities.UserProfileDetails;
import com.syrofen.megouser.sdkinterfaces.IEmailVerification;
import com.syrofen.megouser.sdkinterfaces.IFetchAccount;
import com.syrofen.megouser.sdkinterfaces.IModuleCallback;
import com.syrofen.megouser.sdkinterfaces.IProfileCallback;
import com.syrofen.megouser.sdkinterfaces.IResponseHandler;
import com.syrofen.megouser.sdkinterfaces.IUpdateAccount;
import com.syrofen.megouser.sdkinterfaces.IUserDetail;

import java.lang.ref.WeakReference;

/**
 * MegoUser is the entry point of the MegoUser SDK. It helps to:
 * 1) Show the user's profile detail/account view.
 * 2) Carry out the {@link MegoUser} registration process.
 * 3) Fetch account details of the registered user.
 * 4) Carry out user's login/logout functionality.
 * 5) Back up and restore files and preferences.
 */
public final class MegoUser {
	/**
	 * These fields are static, so every MegoUser object shares one registration handler, one
	 * account handler and one stored context.
	 */
	private static RegistrationHandler registrationHandler;
	private static AccountHandler accountHandler;
	private static MegoUser megoUser;
	
	/**
	 * A weak reference keeps the SDK from holding the activity in memory. Every use of
	 * mContext.get() therefore needs the activity to still be alive.
	 */
	private static WeakReference<Context> mContext;
	
	/**
	 * This receiver casts the stored context to Activity and finishes it, so it relies on
	 * getInstance having stored an Activity.
	 */
	private final BroadcastReceiver finishReceiver=new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			((Activity)mContext.get()).finish();
			// The receiver unregisters itself after finishing the activity, so it acts on only one
			// broadcast.
			mContext.get().unregisterReceiver(finishReceiver);
		}
	};
	/**
	 * @param context This is Activity or Application context.
	 */
	private MegoUser(Context context) {
		// Each construction replaces the shared static registrationHandler, so methods on older
		// MegoUser objects also use the newest handler.
		registrationHandler=new RegistrationHandler(context);
		FinishListener.getInstance().set(context);
	}
	
	public void initSDK(){
		 registrationHandler.initializeSDK();
	}

	/**
	 * Keeps a weak reference to the given activity and returns a {@link MegoUser} object.
	 * @param context This is the Activity used for the user's account operations.
	 * @return object of {@link MegoUser}
	 */
	public static MegoUser getInstance(Activity context) {
		// The stored activity is replaced on every call, even when an existing object is returned.
		// Later calls then act on the most recently passed activity.
		mContext=new WeakReference<Context>(context);
		if(megoUser==null)
			return new MegoUser(context);
		else
			return MegoUser.megoUser;
	}
	
	/**
	 * This function initiates the {@link MegoUser} registration process. The result is delivered
	 * to the given {@link IResponseHandler}.
	 */
	public void initiateRegistration(IResponseHandler handler) {
		registrationHandler.initiateRegistration(handler);
	}
	/**
	 * This initiates the {@link MegoUser} registration process without a callback.
	 */
	public void initiateRegistration() {
		registrationHandler.initiateRegistration();
	}
	/**
	 * It opens the {@link MegoUser} screen for the user's personal information/details.
	 */
	public void showAccount()throws MegoUserException{
		// Initialize AccountHandler object for handling part of user's account.
		if(accountHandler==null)
			accountHandler=new AccountHandler(mContext.get());
		// After Initialization of account handling, then handle user account action.
		accountHandler.handleMyAccount();
	}
	/**
	 * It opens the {@link MegoUser} screen for the user's personal information/details.
	 * @param callback This is callback which is passed to the account handler.
	 */
	public void showAccount(IProfileCallback callback) throws MegoUserException{
		// Initialize AccountHandler object for handling part of user's account.
		if(accountHandler==null)
			accountHandler=new AccountHandler(mContext.get());

		// After Initialization of account handling, then handle user account action with callback updation.
		accountHandler.handleMyAccount(callback);
	}
	/**
	 * It logs out the current user.
	 * @param context This is Application or Activity object.
	 */
	public static boolean logout(Context context)throws MegoUserException{
		return MegoUserSDK.logout(context);
	}
	/**
	 * It logs out the user on {@link Activity} and notifies the given listener.
	 * @param activity
	 * @param listener
	 */
	public static void logout(Activity activity,SDK_.ILogout listener){
		SDK_.logout(activity,listener);
	}
	/**
	 * It returns current user status. It identify whether this user is logged in or not.
	 * @param context This is Application or Activity object.
	 * @return true if user is logged in, else false.
	 */
	public static boolean isLoggedIn(Context context)throws MegoUserException {
		return MegoUserSDK.isLoggedIn(context);
	}
	/**
	 * @param context This is Application or Activity object.
	 * @return true, if current user already registered for {@link MegoUser}. If not registered then it return false.
	 */
	public static boolean isRegistered(Context context)throws MegoUserException{
		return MegoUserSDK.isRegistered(context);
	}
	/**
	 * Shows registration for the given cube id.
	 * @param cubeId id passed to the registration handler.
	 * @throws MegoUserException
	 */
	public void showRegisterByCubeId(String cubeId)throws MegoUserException{
		registrationHandler.showRegisterById(cubeId);
	}
	/**
	 * Invokes the module related to the given key (for eg. chat, survey).
	 * @param key It contain key to the related module.
	 * @param handler callback of the module, see {@link IModuleCallback}.
	 */
	public void callModule(String key,IModuleCallback handler) throws MegoUserException{
		 registrationHandler.callByAdvance(key, handler);
	}
	public boolean callModuleBlog(String key,IModuleCallback handler) throws MegoUserException{
		return  registrationHandler.callByAdvanceBlog(key, handler);
	}
	/**
	 * This verify by application whether user email is verified or not.
	 * 
	 */
	public void checkEmailVerification(final IEmailVerification verification) {
		 SDK_.isEmailVerified(mContext.get(), verification);
	}
	/**
	 * It fetches profile details of current user of this application.
	 * The result is returned through {@link IFetchAccount} interface.
	 */
	private void getUserDetails(final IFetchAccount account) {
		// The account handler is created lazily and then shared, so it stays bound to the context
		// that was current when it was first needed.
		if(accountHandler==null)
			accountHandler=new AccountHandler(mContext.get());

		accountHandler.fetchProfileDetails(account);
	}

	/**
	 * Unlike getUserDetails, this passes true to fetchProfileDetails, which is the only difference
	 * between the two fetch paths.
	 */
	private void getUserDetailsOnline(final IFetchAccount account) {
		if(accountHandler==null)
			accountHandler=new AccountHandler(mContext.get());

		accountHandler.fetchProfileDetails(true,account);
	}

	/**
	 * An error is turned into onDone(null), so callers see a null response instead of an
	 * exception.
	 */
	public void getUserDetailsNew(final IUserDetail userDetail) {
		getUserDetailsOnline(new IFetchAccount() {
			
			@Override
			public void onComplete(MegoUserException exception,ProfileDetailsResponse detailsResponse) {
				if(exception==null)
					userDetail.onDone(detailsResponse);
				else
					userDetail.onDone(null);
			}
		});
	}
	/**
	 * The exception is ignored here and the response is passed on as received, even when the fetch
	 * failed.
	 */
	public void getUserDetails(final IUserDetail userDetail) {
		getUserDetails(new IFetchAccount() {

			@Override
			public void onComplete(MegoUserException exception,ProfileDetailsResponse detailsResponse) {
				userDetail.onDone(detailsResponse);
			}
		});
	}
	/**
	 * It deletes the registered {@link MegoUser} account of the current user.
	 */
	public void delete(){
		 registrationHandler.delete(mContext.get());
	}

	/**
	 * It backs up a file. For restoring this backed up file, the same backup id is required.
	 * @param filename This represent to file name which need to be backed up.
	 * @param backupId This back id is mapped related to backup file.
	 * @throws MegoUserException This is custom defined exception.
	 */
	public void createFileBackup(String filename,long backupId) throws MegoUserException{
		registrationHandler.backupFile(backupId,filename);
	}

	/**
	 * It restores the file which was backed up earlier for particular backup id.
	 * @param backupId This back id is mapped related to backup file.
	 * @throws MegoUserException This is custom defined exception.
	 */
	public void restoreFile(long backupId) throws MegoUserException{
		registrationHandler.restoreFile(backupId);
	}

	/**
	 * This function backs up the data of the given {@link SharedPreferences}.
	 * @param backupId This back id is mapped related to the backup.
	 * @param preference This is {@link SharedPreferences} object which is required to be backed up.
	 * @throws MegoUserException on failure of the backup.
	 */
	public void createPreferenceBackup(long backupId,SharedPreferences preference) throws MegoUserException{
		registrationHandler.backuppreference(backupId, preference);
	}

	/**
	 * It restores the backed up data for the given backup id.
	 * @param backupId This back id is mapped related to the backup.
	 * @param preference This is {@link SharedPreferences} object, in which backed up data will be populated.
	 * @throws MegoUserException on failure of the restore.
	 */
	public void restorePreference(long backupId,SharedPreferences preference) throws MegoUserException{
		registrationHandler.restorePreference(backupId, preference);		
	}
	/**
	 * This function return contact details of current user.
	 * @return MegoUserContact single object containing current user contact information.
	 * @throws MegoUserException Its return custom exception at the time error occurred during fetching contact.
	 */
	public MegoUserContact getUserContact()throws MegoUserException{
		return registrationHandler.getUserContact(mContext.get());
	}
	/**
	 * @return true if a verification is pending.
	 */
	public boolean isNotifyVerificationPending(){
		return registrationHandler.isNotifyVerificationPending();
	}
	public void onPause(){
		registrationHandler.onPause();
	} 
	public void onResume(){
		registrationHandler.onResume();
	} 
	/**
	 * Return is currently login user is ANON or non anon
	 * @return true if user is anonymos else return false
	 */
	public static boolean isAnonymous(){
		// A user counts as anonymous only when the stored email id is not a valid email address
		// and is equal to the app token key.
		boolean isEmail= Patterns.EMAIL_ADDRESS.matcher(MegoUserData.getInstance(mContext.get()).getUserEmailId()).matches();
		if(!isEmail && MegoUserData.getInstance(mContext.get()).getUserEmailId().equals(MegoUserData.getInstance(mContext.get()).getAppTokenKey()))
			return true;
		else
			return false;
	}
	/**
	 * Initializes anonymous user registration when no user email is stored, and
	 * updates the profile details of an anonymous user.
	 * @param updateAccount
	 */
	public void initializeAnonymous(IUpdateAccount updateAccount) {
		// A stored email id shorter than 3 characters is treated as absent. The user is then
		// marked registered and logged in with status 3, and the app token key is stored as the
		// email id.
		if(MegoUserData.getInstance(mContext.get()).getUserEmailId().length()<3){
		MegoUserData megoUserData=MegoUserData.getInstance(mContext.get());
		megoUserData.setUserRegistered(true);
		megoUserData.setUserLoggedIn(true);
		megoUserData.setUser_Status(3);
		// Storing the token key as the email id is what makes isAnonymous return true afterwards.
		megoUserData.setUserEmailId(megoUserData.getAppTokenKey());
		}else
			System.out.println("<<<checking MegoUser.initializeAnonymous anon already running ");
		System.out.println("<<<checking MegoUser.initializeAnonymous anon already running "+isAnonymous());
	// The profile is updated only for an anonymous user, using a profile built from the context
	// alone.
	if(isAnonymous()){
		AccountHandler anonymousHandler=new AccountHandler(mContext.get());
		UserProfileDetails details=new UserProfileDetails.ProfileBuilder(mContext.get()).build();
		anonymousHandler.updateProfileDetails(details, updateAccount);  
	}
		// onComplete(null) is called on every path, in addition to any callback made by the
		// profile update above.
		updateAccount.onComplete(null);
	} 
	public static void sync(){
		// This opens email registration for the stored activity, passing true.
		SDK_.showRegEmail(mContext.get(),true);
	}
	public static void megouser_login(){
		SDK_.showLogin(mContext.get(),true);
	}
	/**
	 * If isShipping is enabled then it will return true else return false.
	 * @param context This is Appplication or Activity context.
	 * @return true if isShipping is enabled.
	 */
	public static boolean isShippingEnabled(Context context) {
		// The value is read from stored MegoUserData for the given context, not from the stored
		// activity.
		return MegoUserData.getInstance(context).getIsShippingEnabled();
	}
	/**
	 * If isBilling is enabled then it will return true else return false.
	 * @param context This is Appplication or Activity context.
	 * @return true if isBilling is enabled.
	 */
	public static boolean isBillingEnabled(Context context) {
		return MegoUserData.getInstance(context).getIsBillingEnabled();
	}
}
