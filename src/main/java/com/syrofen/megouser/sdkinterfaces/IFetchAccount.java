/*
 * Callback that receives the fetched profile details and any exception that occurred.
 */
package com.syrofen.megouser.sdkinterfaces;

import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.megouser.MegoUserException;

public interface IFetchAccount {

	void onComplete(MegoUserException megoUserException , ProfileDetailsResponse profileDetailsResponse);
	
}
