package com.syrofen.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.syrofen.activities.interfaces.IPhoneNumberStatus;
import com.syrofen.activities.interfaces.IRemoveImage;
import com.syrofen.beans.ProfileCustomField;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.MegoUserSDK;
import com.syrofen.megouser.sdkinterfaces.IAdvanceHandler;
import com.syrofen.megouser.sdkinterfaces.IContactCallback;
import com.syrofen.megouser.sdkinterfaces.IEmailVerification;
import com.syrofen.megouser.sdkinterfaces.IUpdateImage;

/**
 * This is the Main class of Application Developer to interact with  MegoUser SDK
 * 
 *
 */
public class MegoUserSDK_ {

	/**
	 * Every method is guarded by this constant; while it is true each call goes straight to SDK_,
	 * and the false branches return false or null.
	 */
	private static final boolean Auth=true;
	private static MegoUserSDK_ meUserSDK;
	/**
	 * Held per wrapper, so each wrapper uses the SDK_ built for the activity it was created with.
	 */
	private SDK_ sdk;
	
	private MegoUserSDK_(Activity context, IAdvanceHandler iAdvancehanler) {
		if(Auth){
			sdk = SDK_.getInstance(context, iAdvancehanler);
		}
	}
	
	/**
	 * This method returns one new Instance of MegoUserSDK
	 * @param context activity
	 * @param iAdvancehanler IAdvanceHandler for implementing Custom Profile 
	 * @return Instance of MegoUserSDK_ 
	 */
	public static MegoUserSDK_ getInstance(Activity context, IAdvanceHandler iAdvancehanler){
		// Builds a new wrapper on each call instead of caching one, each with its own sdk field.
		return new MegoUserSDK_(context, iAdvancehanler);
	};
	
	/**
	 * This method performs necessary initialization of the SDK.This method need 
	 * to be called before using any features of MegoUser SDK
	 * @param megoUserType {@link MegoUserSDK.MegoUserType}
	 * @param clientId
	 * @param secureKey
	 * @throws MegoUserException
	 */
	public void initialize(MegoUserSDK.MegoUserType megoUserType,String clientId,String secureKey) throws MegoUserException 
	{
		if(Auth){
			sdk.initialize(megoUserType , clientId, secureKey);
		}
	}
	
	/**
	 * This method provide necessary initialization of SDK
	 * @param megoUserType {@link MegoUserSDK.MegoUserType}
	 * @param secureKey
	 * @throws MegoUserException
	 */
	public void initialize(MegoUserSDK.MegoUserType megoUserType,String secureKey) throws MegoUserException 
	{
		if(Auth){
			sdk.initialize(megoUserType,  secureKey);	
		}
		
	}
	
	/**
	 * This method provide necessary initialization of SDK
	 * @param megoUserType {@link MegoUserSDK.MegoUserType}
	 * @throws MegoUserException
	 */
	public void initialize(MegoUserSDK.MegoUserType megoUserType) throws MegoUserException
	{
		if(Auth){
			sdk.initialize(megoUserType);
		}
	}

	/**
	 * This method checks whether the user is already logged in or not
	 * @return true if the user is already logged in false otherwise
	 * @throws MegoUserException
	 */
	public static boolean  isLoggedIn(Context mContext) throws MegoUserException{
		
		if(Auth){
			return  SDK_.isLoggedIn(mContext);
		}else{
			return false;
		}
	}
	
	/**
	 * This method checks whether the user is registered or not.
	 * @return true is the user is already registered , false otherwise
	 * @throws MegoUserException
	 */
	public static boolean isRegistered(Context mContext) throws MegoUserException{

		if(Auth){
			return SDK_.isRegistered(mContext);
		}else{
			return false;
		}
		
	}
	
	/**
	 * This method provide functionality of logout the user from application
	 * @return true if user succesfully logout,false otherwise
	 * @throws MegoUserException
	 */
	public static boolean logout(Context mContext) throws MegoUserException{
		
		if(Auth){
			return SDK_.logout(mContext);
		}else{
			return false;
		}
		
	}
	
	/**
	 * This method provide the {@link UserProfileDetails.ProfileBuilder Object} to user for modification of different attributes related to user profile.
	 * @return {@link UserProfileDetails.ProfileBuilder Object}
	 */
	public UserProfileDetails.ProfileBuilder getUserObject() {
		if(Auth){
			return sdk.getUserObject();	
		}else{
			return null;
		}
		
		}


	/**
	 * This method send the {@link UserProfileDetails.ProfileBuilder Object} to the server for updation.
	 * @param profileBuilder
	 * @throws MegoUserException
	 */
	public void updateProfileDetails(UserProfileDetails.ProfileBuilder profileBuilder) throws MegoUserException {
		if(Auth){
			sdk.updateProfileDetails(profileBuilder);	
		}
		
	}

	
	public static void isEmailVerified(Context mContext,final IEmailVerification iEmailVerification) throws MegoUserException{
		if(Auth){
			SDK_.isEmailVerified(mContext, iEmailVerification);
		}
	}
	
	/**
	 * Lifecycle calls are expected to be forwarded from the host activity's matching callbacks.
	 */
	public void onStart(){
		if(Auth){
			sdk.onStart();
		}
	};
	
	public void onStop(){
		if(Auth){
			sdk.onStop();
		}
	};
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(Auth){
			sdk.onActivityResult(requestCode, resultCode, data);
		}
		
	}
	
	/**
	 * This method get the set field of megouser profile
	 * @param fieldName name of field
	 * @return Object of {@link ProfileCustomField}
	 * @throws MegoUserException
	 */
	public ProfileCustomField getField(String fieldName) throws MegoUserException{
		if(Auth){
			return sdk.getField(fieldName);	
		}else{
			return null;
		}
	}

	/**
	 * This method updates profile picture with profile picPath
	 * @param profilePicPath path of profile pic
	 * @throws MegoUserException 
	 */
	public void updateProfilePicture(String profilePicPath, IUpdateImage updateImage) throws MegoUserException {
		if(Auth){
			sdk.updateProfilePicture(profilePicPath, updateImage);	
		}
		
		
	}

	/**
	 * This method check whether user email is verified or not
	 * @throws MegoUserException 
	 */
	public void checkEmailVerification(final IEmailVerification iEmailVerification) throws MegoUserException {
		
		if(Auth){
			// Uses the context held by this wrapper's sdk instance.
			SDK_.isEmailVerified(sdk.getContext(),iEmailVerification);
		}
		

	}

	/**
	 * This method fetches user contact details
	 * @throws MegoUserException 
	 */
	public void getUserContact(IContactCallback iContactCallback) throws MegoUserException {

		if(Auth){
			sdk.getUserContact(iContactCallback);
		}
		
	}

	/**
	 * This method create backup of file
	 * @param fileName
	 * @param idAlias
	 * @throws MegoUserException
	 */
	public void createFileBackup(String fileName,long idAlias) throws MegoUserException {
		if(Auth){
			sdk.createFileBackup(fileName,idAlias);
		}
	}

	/**
	 * This method restores file of {@code idAlias}
	 * @param idAlias
	 * @throws MegoUserException 
	 */
	public void restoreFile(long idAlias) throws MegoUserException {
		
		if(Auth){
			sdk.restoreFile(idAlias);	
		}
		
	}

	/**
	 * This method backup sharedPreferences with alias_id idAlias 
	 * @param idAlias
	 * @param mSharedPreferences
	 * @throws MegoUserException 
	 */
	public void createPreferenceBackup(long idAlias,SharedPreferences mSharedPreferences) throws MegoUserException {
		if(Auth){
			sdk.createPreferenceBackup(idAlias,mSharedPreferences);	
		}
	}
	
	/**
	 * Restores the preference of {@code idAlias} into the desired Preference
	 * @param idAlias
	 * @param mSharedPreferences
	 * @throws MegoUserException 
	 */
	public void restorePreference(long idAlias,SharedPreferences mSharedPreferences) throws MegoUserException {
		if(Auth){
			sdk.restorePreference(idAlias,mSharedPreferences);
		}
		
	}
	/**
	 * This method removes profile picture
	 * <li>Refer {@link IRemoveImage} class for implementing call back
	 * @param removeImage
	 */
	public void removeProfilePicture(IRemoveImage removeImage){
		if(Auth){
			sdk.removeProfilePicture(removeImage);
		}
	}

	/**
	 * The silently flag is ignored; this behaves the same as the one-argument overload.
	 */
	public void updateProfileDetails(UserProfileDetails.ProfileBuilder profileBuilder, boolean silently) throws MegoUserException {
		if(Auth){
			sdk.updateProfileDetails(profileBuilder);	
		}
		
		
	}
/**
 * This method is use for verifying the mobile via SMS
 * @param phoneNumber
 * @param countryCode
 * @param iSmsRegister
 */
	public void makeSmsRequest(String phoneNumber, String countryCode,SDK_.ISmsRegister iSmsRegister) {
		if(Auth){
			sdk.makeSmsRequest(phoneNumber, countryCode,iSmsRegister);
		}
		
	}
/**
 * make OTP 
 * @param otp
 * @param phoneNumber
 * @param iSmsOtp
 */
	public void makeOtpVerification(String otp, String phoneNumber,
			SDK_.ISmsOtp iSmsOtp) {
		if(Auth){
			sdk.makeOtpVerification(otp, phoneNumber, iSmsOtp);
			
		}
		
	}
/**
 * verify Mobile 
 * @param context
 * @param phoneNumber
 * @param countryCode
 * @param iPhoneNumberStatus
 */
	public void verifyMobile(Context context,String phoneNumber, String countryCode,
			IPhoneNumberStatus iPhoneNumberStatus) {
		if(Auth){
			sdk.verifyMobile(context, phoneNumber, countryCode, iPhoneNumberStatus);
		}
		
	}

	

}
