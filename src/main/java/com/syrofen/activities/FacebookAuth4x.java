/*
 * Runs the Facebook SDK login flow and collects the user's profile. connectFacebook stores the
 * callback and starts a read-permission login on the context, which must be an Activity. The host
 * must forward its onActivityResult here so the CallbackManager registered in fb_init can deliver
 * the outcome. On success, a Graph "me" request fetches fields chosen by megoUserType. A
 * login-type run with a callback ends with the email only; otherwise the profile picture is
 * downloaded, saved, and delivered with the filled FacebookUser. Paths that deliver a user, or
 * that report a missing email or an empty response, clear the access token through fb_Logout.
 */
package com.syrofen.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.ImageDownloader;
import com.facebook.internal.ImageRequest;
import com.facebook.internal.ImageResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.syrofen.megouser.MegoUserException;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookAuth4x
{
	private final Context mContext;

	/**
	 * Decides which Graph fields are requested and whether the picture step runs.
	 */
	private final MegoUserConstants.MegoUserType megoUserType;
	private CallbackManager callbackManager;
	/**
	 * One instance is reused across callbacks and is never reset, so values set in one run remain
	 * in later runs on this object.
	 */
	private final FacebookUser facebookUser = new FacebookUser();
	private static final String FIELDS = "fields";

	private static final String FNAME = "first_name";
	private static final String MNAME = "middle_name";
	private static final String LNAME = "last_name";
	private static final String AGE_RANGE = "age_range";
	private static final String GENDER = "gender";
	private static final String NAME = "name";
	private static final String ID = "id";
	private static final String PICTURE= "picture";
	private static final String EMAIL = "email";
	private static final String BIRTHDAY = "birthday";
	private MegoUserFacebook.facebookCallback callback;

	/**
	 * Only the "email" permission is requested at login. Other data comes through the Graph fields
	 * parameter.
	 */
	private static final String[] FEILDS_ARRAY = new String[]{EMAIL};
	/**
	 * REQUEST_FIELDS_LOGIN joins to "name,email". The registration list joins its ten names the
	 * same way, starting "id,name,first_name".
	 */
	private static final String REQUEST_FIELDS_LOGIN = TextUtils.join(",", new String[]{NAME, EMAIL});
	private static final String REQUEST_FIELDS_REG = TextUtils.join(",", new String[]{ID, NAME,FNAME,MNAME,LNAME, PICTURE,EMAIL,GENDER,BIRTHDAY,AGE_RANGE});
	
	/**
	 * Holds the downloaded picture until fb_Logout recycles it.
	 */
	Bitmap user_profile;
	public FacebookAuth4x(Context context, MegoUserConstants.MegoUserType megoUserType)
	{
		this.mContext = context;
		this.megoUserType = megoUserType;
		fb_init();
	}
	private void fb_init() {
		callbackManager = CallbackManager.Factory.create();

		FacebookSdk.sdkInitialize(mContext);
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

			@Override
			public void onSuccess(final LoginResult loginResult) {

					// loginResult is not used. fb_fetchUserInfo reads
					// AccessToken.getCurrentAccessToken() instead.
					fb_fetchUserInfo();
			}

			@Override
			public void onError(FacebookException exception) {
				
				// Errors and cancellations reach the caller only after connectFacebook has stored
				// a callback. Otherwise they are just printed.
				if(callback!=null){
					callback.onDone(null,exception);
				}else{

					System.out.println("<<<checking facebook callback null while error");
				}
			}

			@Override
			public void onCancel() {
				
				if(callback!=null){
					callback.onDone(null,new Exception("Cancelled by user"));
				}else{

					System.out.println("<<<checking FacebookAuth4x.onCancel");
				}
			}
		});
	}
	private void fb_fetchUserInfo() {
		AccessToken accessToken = AccessToken.getCurrentAccessToken();

		// With no current token, no request is made and no callback fires.
		if(accessToken != null) {
			GraphRequest data_request = GraphRequest.newMeRequest(  
					accessToken,  
					new GraphRequest.GraphJSONObjectCallback() {
						@Override
						public void onCompleted(JSONObject json_object, GraphResponse response) {
							try {
								if(json_object != null)
								{
									{
										facebookUser.setEmailId(json_object.optString(EMAIL));
										// optString returns "" for an absent key, so this check
										// also covers a missing email. That case is reported with
										// code 112.
										if(facebookUser.getEmailId()==null || facebookUser.getEmailId().equals(""))
										{
											fb_Logout();
											if(callback!=null){
												callback.onDone(null, new MegoUserException(112, "Could not retrieve email id from facebook"));
											}else {
												MegoUserUtility.display(mContext, "Could not retrieve email id from facebook");
											}
										}
										else{
											// A login-type run without a callback falls into the
											// else branch below, even though only name and email
											// were requested.
											if(megoUserType == MegoUserConstants.MegoUserType.FACEBOOK_LOGIN && callback!=null)
											{
												fb_Logout();
												callback.onDone(facebookUser, null);
											}
											else
											{
												facebookUser.setId(json_object.optString(ID));
												facebookUser.setFirstName(json_object.optString(FNAME));
												facebookUser.setLastName(json_object.optString(LNAME));
												// getJSONObject throws JSONException when age_range
												// is absent. The catch below only prints it, so no
												// callback fires.
												JSONObject ageRangeData = json_object.getJSONObject(AGE_RANGE);
												// The age is the range's "min" value as text. A
												// missing min gives optInt's 0, which becomes "0".
												facebookUser.setAge(String.valueOf(ageRangeData.optInt("min")));
												String gender = json_object.optString(GENDER);
												if(gender.length() > 0)
												{
													// Capitalizes the first letter, so "male" becomes
													// "Male". An empty string is left as it is.
													gender = Character.toUpperCase(gender.charAt(0))+gender.substring(1);
												}
												facebookUser.setGender(gender);
												fb_updateUI();
											}
										}
									}
								}
								else{
									fb_Logout();
									if(callback!=null){
										callback.onDone(null, new MegoUserException(122, "Error occurred in retrieving facebook credentials, Please try again."));
									}else {
										MegoUserUtility.display(mContext, "Error occurred in retrieving facebook credentials, Please try again.");
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}  
					);  

			Bundle permission_param = new Bundle();
			// Any other megoUserType sends an empty bundle, so no fields parameter is set.
			if(megoUserType == MegoUserConstants.MegoUserType.FACEBOOK_LOGIN)
			{
				permission_param.putString(FIELDS, REQUEST_FIELDS_LOGIN);
			}
			else if(megoUserType == MegoUserConstants.MegoUserType.FACEBOOK_REG)
			{
				permission_param.putString(FIELDS, REQUEST_FIELDS_REG);
			}
			data_request.setParameters(permission_param);
			// The request runs asynchronously, and its result arrives in onCompleted above.
			GraphRequest.executeBatchAsync(data_request);
		}

	}

	public void connectFacebook(MegoUserFacebook.facebookCallback callback)
	{
		this.callback = callback;
		// The cast requires the context to be an Activity; any other Context throws
		// ClassCastException here.
		LoginManager.getInstance().logInWithReadPermissions((Activity) mContext, Arrays.asList(FEILDS_ARRAY));

	}
	/**
	 * Returns true only when an unexpired token existed and was cleared. An expired token is left
	 * in place and the method returns false.
	 */
	private boolean fb_Logout()
	{
		boolean logout_status = false;
		if(user_profile != null)
		{
			user_profile.recycle();
			user_profile = null;
		}
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		if(accessToken != null && !accessToken.isExpired())
		{
			AccessToken.setCurrentAccessToken(null);
			if(AccessToken.getCurrentAccessToken() == null)
			{
				logout_status = true;
			}
		}
		return logout_status;
	}
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The CallbackManager delivers the login outcome only through this method, so the host
		// activity must call it.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	private void fb_updateUI() {
		// facebookUser is final and initialised at declaration, so only the token check decides
		// whether the download starts.
		if(AccessToken.getCurrentAccessToken() != null && facebookUser != null) {
			ImageRequest request = fb_getImageRequest();
			if (request != null) {
				ImageDownloader.downloadAsync(request);
			}
		}
	}

	private ImageRequest fb_getImageRequest() {
		MegoUserData megoUserData = MegoUserData.getInstance(mContext);
		// Width and height both come from getPictureSize, giving a square picture request.
		Uri imageUri = ImageRequest.getProfilePictureUri(facebookUser.getId(), megoUserData.getPictureSize(), megoUserData.getPictureSize());
		return new ImageRequest.Builder(mContext, imageUri)
				.setCallerTag(this)  
				.setCallback(
						new ImageRequest.Callback() {
							@Override
							public void onCompleted(ImageResponse response) {
								fb_processImageResponse(facebookUser.getId(),response);
							}
						})
				.build();
	}
	private void fb_processImageResponse(String contactId, ImageResponse response) {

		// A null response or a null bitmap ends the flow without calling the callback.
		if (response != null) {
			user_profile = response.getBitmap();
			if(user_profile!=null) {
				// The picture is saved as reg_profile.jpg under ".MegoUser". The returned path is
				// stored on facebookUser before the callback runs.
				String path = MegoUserUtility.saveImagetoSD(user_profile,".MegoUser","reg_profile.jpg",true);
				// Without a callback, the image is still saved, but the token is kept and nothing
				// is reported.
				if(callback!=null){
					fb_Logout();
					facebookUser.setLocalImgPath(path);
					callback.onDone(facebookUser,null);
				}
			}
		}
	}
}
