package com.syrofen.megouser.sdkinterfaces;

import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.MegoUserSDK;

/**
 * callback for getting user information.
 *
 *
 */
public interface IAdvanceHandler {

	/**
	 * get user information
	 * @param userType  MegoUserSDK.MegoUserType.guest if the user is anonymous else MegoUserSDK.MegoUserType.Known if user is known 
	 * @param megoUserException  if error occurs then this parameter will contain exception  else it will contain null
	 * @param profileDetailsResponse  if error occurs then this parameter will contain null else it will contain ProfileDetailResponse instance contains user detail
	 */
	void onResponse(MegoUserSDK.MegoUserType userType, MegoUserException megoUserException ,ProfileDetailsResponse profileDetailsResponse);

}
