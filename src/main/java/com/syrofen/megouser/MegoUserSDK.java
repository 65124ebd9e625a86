package com.syrofen.megouser;

import android.content.Context;
import android.content.Intent;

import com.syrofen.activities.AccountHandler;
import com.syrofen.activities.MegoUserData;
import com.syrofen.activities.MegoUserUtility;
import com.syrofen.activities.SDK;
import com.syrofen.activities.SDK_;
import com.syrofen.activities.UserProfileDetails;
import com.syrofen.beans.ProfileCustomField;
import com.syrofen.megouser.sdkinterfaces.IAdvanceHandler;
import com.syrofen.megouser.sdkinterfaces.IContactCallback;
import com.syrofen.megouser.sdkinterfaces.IEmailVerification;
import com.syrofen.megouser.sdkinterfaces.IUpdateAccount;
import com.syrofen.megouser.sdkinterfaces.IUpdateImage;

import java.util.ArrayList;

/**
 * It is default handler of {@link MegoUser} SDK. Its functions delegate to the SDK object.
 * <br><b>Example: </b> To get following SDK initialized.
 * <pre><code>
 * MegoUserSDK megoUserSDK = MegoUserSDK.getInstance(context,handler);
 * try {
			megoUserSDK.initialize(MegoUserType.EMAIL_REG,email);
		} catch (MegoUserException e) {
			e.printStackTrace();
		}
 * </code></pre>
 */
public class MegoUserSDK {
	/**
	 * Held per wrapper, so each MegoUserSDK uses the SDK built for the activity it was created with.
	 */
	private SDK sdk;
	public final static boolean Auth=true;
	private MegoUserSDK(Context context,IAdvanceHandler handler){
		sdk= SDK.getInstance(context, handler);
	}
	/**
	 * @param context This is activity context.
	 * @param handler This is callback object for advance functionality.
	 * @return new {@link MegoUserSDK} object
	 */
	public static MegoUserSDK getInstance(Context context,IAdvanceHandler handler){
			// A new wrapper is returned on every call, with its own SDK for this context and handler.
			return new MegoUserSDK(context,handler);
	}
	/**
	 * Type of operation carried out, for example FACEBOOK_LOGIN for a Facebook login.
	 */
	public static enum MegoUserType {FACEBOOK_REG,FACEBOOK_LOGIN,GOOGLE_REG,GOOGLE_LOGIN,EMAIL_REG,EMAIL_LOGIN,FORGOT_PASW,PROFILE_UPDATE};


	/**
	 * Initializes the given type of operation.
	 * 
	 * @param megoUserType type of operation for this functionality like facebook or google plus
	 * registration, {@link MegoUser} registration, update profile details etc.
	 * @param data data for the operation.
	 * @throws MegoUserException on failure.
	 */

	public void initialize(MegoUserType megoUserType,String data) throws MegoUserException {
		sdk.initialize(megoUserType,data);
	}

	public void initialize(MegoUserType megoUserType,String oauth,String oauth_secrete) throws MegoUserException {
		sdk.initialize(megoUserType,oauth,oauth_secrete);
	}
	/**
	 * Initializes the given type of operation.
	 * @param megoUserType type of operation.
	 */
	
	public void initialize(MegoUserType megoUserType) throws MegoUserException {
		sdk.initialize(megoUserType);
	}


	/**
	 * Checks whether user is logged in or not.
	 * @param context This is Application or Activity object.
	 * @return true if user is logged in, else false.
	 */
	public static boolean isLoggedIn(Context context)  throws MegoUserException{
		return SDK_.isLoggedIn(context);
	}

	/**
	 * @param context This is Application or Activity object.
	 * @return true, if current user already registered for {@link MegoUser}. If not registered then it return false.
	 */
	public static boolean isRegistered(Context context)  throws MegoUserException{
		return SDK_.isRegistered(context);
	}
	
	public static boolean logout(Context context)  throws MegoUserException{
		return SDK_.logout(context);
	}
	/**
	 * Following function returns the user object.
	 * @return {@link UserProfileDetails.ProfileBuilder} object of the user.
	 */
	public UserProfileDetails.ProfileBuilder getUserObject() throws MegoUserException{
		return sdk.getUserObject();
	}
	/** 
	 * Update user details with new data.
	 * @param userBuilder as {@link UserProfileDetails.ProfileBuilder} object
	 */
	public void updateProfileDetails(UserProfileDetails.ProfileBuilder userBuilder) throws MegoUserException{
		sdk.updateProfileDetails(userBuilder);
	}
	/**
	 * Call from onStart() of the activity.
	 */
	public void onStart(){
		sdk.onStart();
	}
	/**
	 * Call from onStop() of the activity.
	 */
	public void onStop(){
		sdk.onStop();
	}
	/**
	 * Call from onDestroy() of the activity.
	 */
	public void onDestroy(){
		sdk.onDestroy();
	}
	/**
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		sdk.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * This function will return field of the corresponding key.
	 * @param key define required field.
	 * @return {@link ProfileCustomField} associated with key.
	 */
	public ProfileCustomField getField(String key) 
	throws MegoUserException{
		return sdk.getField(key);
	}

	/**
	 * It checks whether email id is verified or not. The result is returned through
	 * {@link IEmailVerification}.
	 */
	public void checkEmailVerification(IEmailVerification verification) throws MegoUserException{
		 // Verification uses the context held by the shared SDK, not a context passed in here.
		 SDK_.isEmailVerified(sdk.getContext(), verification);
	}
	/**
	 * It use to update profile picture.
	 * @param profilePath This is required to send link/path of file to be update.
	 * @param handler callback of the update.
	 * @throws MegoUserException custom defined exception.
	 */
	public void updateProfilePicture(String profilePath,IUpdateImage handler)throws MegoUserException{
		sdk.updateProfilePicture(profilePath,handler);
	}
	/**
	 * This function returns contact details of current user through the callback.
	 * @throws MegoUserException Its return custom exception at the time error occurred during fetching contact.
	 */
	public void getUserContact(IContactCallback handler)throws MegoUserException{
		sdk.getUserContact(handler);
	} 
	public static void saveStore(Context context,String MegoUser_store_id,IUpdateAccount updateAccount) {
		MegoUserData megoUserData=MegoUserData.getInstance(context);
		// The store id is saved locally before the registration check, so it is kept even for
		// unregistered users or when the update fails.
		megoUserData.setUserStoreId(MegoUser_store_id);
		try {
			if(MegoUser.isRegistered(context)){
				ArrayList<ProfileCustomField> customfields=new ArrayList<ProfileCustomField>();
				// The store id is sent to the profile as a single custom field.
				ProfileCustomField customField= MegoUserUtility.getStoreCubeField(context, MegoUser_store_id);
				customfields.add(customField);
				AccountHandler accountHandler=new AccountHandler(context);
			 	UserProfileDetails details=new UserProfileDetails.ProfileBuilder(context).setCustom(customfields).build();
	 			accountHandler.updateProfileDetails(details, updateAccount); 
			}else
				updateAccount.onComplete(null);
		} catch (MegoUserException e) {
			// A failed registration check is reported through onComplete(null) instead of being
			// thrown.
			e.printStackTrace();
			updateAccount.onComplete(null);
		}
		
	}
	/**
	 * This function stores the anonymous email in the profile details of a registered user.
	 * @param context This is Application or Activity object.
	 * @param anonEmail anonymous email to be stored.
	 * @param updateAccount
	 */
	public static void saveAnonEmail(Context context,String anonEmail,IUpdateAccount updateAccount) {
			try {
				// The anonymous email is saved to the profile only for a registered user. Unlike
				// saveStore, nothing is stored locally first.
				if(MegoUser.isRegistered(context)){
					AccountHandler accountHandler=new AccountHandler(context);
				 	UserProfileDetails details=new UserProfileDetails.ProfileBuilder(context).setAnonymousEmail(anonEmail).build();
				 	accountHandler.updateProfileDetails(details, updateAccount); 
				}else
					updateAccount.onComplete(null);
			} catch (MegoUserException e) {
				e.printStackTrace();
				updateAccount.onComplete(null);
			}
			
		}
	/**
	 * The given first name is returned unchanged, and the context is not used.
	 */
	public static String getFirstname(Context context, String firstname) {
		return firstname;
	}
}
