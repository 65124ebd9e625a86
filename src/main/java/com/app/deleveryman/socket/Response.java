/*
 * Callback contract used by RestClient and RestApiController; responseId echoes the id passed with
 * the request, letting one listener tell requests apart.
 */
package com.app.deleveryman.socket;

public interface Response
{
    /**
     * Called when a response is received.
     *
     * @param response Parsed response keyValue.
     */
    public void onResponseObtained(Object response, int responseId, boolean isFromCache);

    /**
     * Callback to handle Error response.
     *
     * @param errorMessage     error message
     */
    public void onErrorObtained( String errorMessage, int responseId);
}
