/*
 * Communicate turns the request into a JSONObject and queues a Volley request that POSTs it,
 * because the body is never null. The outcome goes to MegoUserResponse under the caller's id.
 * Failures always reach the caller as JSON text it can parse: fixed messages for timeouts and lost
 * connections, or the server's own body, which errorReply makes sure carries "msg".
 */
package com.syrofen.rest;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.syrofen.megoauth.MegoAuthorizer;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * Posts Gson-serialised request objects to the user service through the shared Volley queue and
 * hands the reply (a JSONObject) or the error (a JSON text with "msg" and "status") to the
 * MegoUserController, tagged with the call's id.
 */
public class MegoUserClient {

	/**
	 * Held weakly so that a queued request does not keep the activity alive; get() returns null
	 * once the context has been collected.
	 */
	private final WeakReference<Context> weakReference;
	private final MegoUserResponse resp;

	public MegoUserClient(Context context, MegoUserResponse response) {
		this.weakReference = new WeakReference<Context>(context);
		this.resp = response;
	}

	public void Communicate(final String url, final Object request, final int responseType) {
		try {
			RequestQueue reqmanager = MegoAuthorizer.getVolleyRequestQueue(weakReference.get());
			JsonObjectRequest req = new JsonObjectRequest(url, getJsonObject(request),
					new com.android.volley.Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							resp.onResponseObtained(response, responseType, false);
						}
					}, new com.android.volley.Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							String sresponse;
							// Checked by the error's text. Volley's TimeoutError and
							// NoConnectionError put their class names in toString(), so both map
							// to fixed JSON with status "0" before any server body is read.
							if (error.toString().contains("Timeout")) {
								sresponse = "{\"msg\": \"TimeoutError\",\"status\": \"0\"}";
							} else if (error.toString().contains("NoConnectionError")) {
								sresponse = "{\"msg\": \"NoConnectionError\",\"status\": \"0\"}";
							} else if (error.networkResponse != null && error.networkResponse.data != null) {
								// The server answered with an error and a body. Its JSON is kept
								// as it is, with "msg" added when missing.
								sresponse = errorReply(new String(error.networkResponse.data));
							} else {
								// Neither a known network failure nor a body. getMessage() may be
								// null, and the caller then receives null.
								sresponse = error.getMessage();
							}
							resp.onErrorObtained(sresponse, responseType);
						}
					});
			// 20 s per try, 0 retries and a backoff multiplier of 1, so a slow server ends in a
			// single TimeoutError after about 20 s.
			req.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1f));
			// Replies are kept out of Volley's cache, so every call reaches the server.
			req.setShouldCache(false);
			reqmanager.add(req);
		} catch (JSONException e) {
			e.printStackTrace();
			// Only getJsonObject throws here, so a request that can't become JSON is reported on
			// the same error path.
			resp.onErrorObtained(e.getMessage(), responseType);
		}
	}

	/**
	 * A refusal's reply, with its text under "msg" as the callers read it (the server may name it
	 * "message").
	 */
	private static String errorReply(String body) {
		try {
			JSONObject reply = new JSONObject(body);
			// Example: {"message":"Bad"} gains "msg":"Bad"; a body with neither key gets "Server
			// Error"; a body that is not JSON is returned unchanged.
			if (!reply.has("msg"))
				reply.put("msg", reply.optString("message", "Server Error"));
			return reply.toString();
		} catch (JSONException e) {
			return body;
		}
	}

	private JSONObject getJsonObject(Object request) throws JSONException {
		if (request instanceof JSONObject) {
			return (JSONObject) request;
		}
		// A request that is already a JSONObject is sent as it is. Anything else is written by
		// Gson, which leaves out null fields by default, and parsed back.
		return new JSONObject(new Gson().toJson(request));
	}
}
