/*
 * Callbacks for request results, each tagged with the caller's response type.
 */
package com.syrofen.merchandising.restapi;

public interface IServerResponse 
{
	public void onSuccessResponse(Object response, int responseType);
	public void onErrorResponse(String errorMessage, int responseType);  
	
}
