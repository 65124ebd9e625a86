package com.syrofen.megouser.sdkinterfaces;

import com.syrofen.megouser.MegoUserException;

/**
 * Callback for register and login
 * 
 *
 */
public interface IResponseHandler {

	/**
	 * callback for register user 
	 * 
	 * @param megoUserException  if there is error then this parameter will contain Exception else contain null
	 */
	void onRegisterCallBack(MegoUserException megoUserException);

	/**
	 * callback for register advance user 
	 * 
	 * @param megoUserException  if there is error then this parameter will contain Exception else contain null
	 */
	void onRegisterPromptInvocation(MegoUserException megoUserException);

	/**
	 * callback for login user 
	 * 
	 * @param megoUserException  if there is error then this parameter will contain Exception else contain null
	 */
	void onLoginCallBack(MegoUserException megoUserException);
}
