package com.syrofen.megosegment.megohelper.socket;

/**
 * 
 * Interface which is used to obtain a response from the remote server. The default application should implements this interface
 * 
 */
public interface Response {
	/**
	 * On response is called if a response is fetched from the remote server
	 * @param responseObj
	 * 	          the response object from the remote server
	 * @param requestType
	 *            the request type from which the response is received
	 * @param isWeb
	 * 	            true if the request is of web type
	 */
	public void onResponseObtained(Object responseObj, int requestType, boolean isWeb);

	/**
	 * On error is called if any  error occurred during the response fetching from the remote server
	 * @param errormsg
	 *          the error message
	 * @param requestType
	 *            the request type on which the error is occurred
	 */
	public void onErrorObtained(String errormsg, int requestType);
}
