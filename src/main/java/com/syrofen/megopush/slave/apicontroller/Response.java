/*
 * Callbacks that return a request's reply or error, tagged with the id the request was sent with.
 */
package com.syrofen.megopush.slave.apicontroller;

public interface Response {
    public void onResponseObtained(Object json_o, int responseId, boolean shloule_cache);
    public void onErrorObtained(String error_json, int responseId);
}
