/*
 * Callback contract for delivering home-page request results and errors.
 */
package com.syrofen.megobase.socket;

public interface HomePageResponse {

	void onResponseObtained(Object response,int responseType, boolean isRemoveProgress);

	void onErrorObtained(String error,int responseType);

}
