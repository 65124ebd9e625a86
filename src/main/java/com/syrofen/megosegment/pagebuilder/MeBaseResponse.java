/*
 * Receives MeBaseClient results, tagged with the request's response type, or error text.
 */
package com.syrofen.megosegment.pagebuilder;

public interface MeBaseResponse {

	void onResponseObtained(Object object, int request, boolean isFromCache);

	void onErrorObtained(String message, int requestType);

}
