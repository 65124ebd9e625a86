/*
 * Callback interface that receives a social push as a plain string payload.
 */
package com.syrofen.megopush;

public interface OnPushCallBackSocial 
{
	public void Done(String socialPush );
}
