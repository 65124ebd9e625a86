/*
 * Serializes a request object with Gson and sends it as JSON on a Volley queue picked by URL
 * substring. The outcome goes to an IServerResponse. makeConnection stores the response type and
 * builds the body, saving the JSON text to MePreference. It then attaches listeners that capture
 * that type when they are created. Success passes the JSONObject through; errors are parsed for a
 * msg field, falling back to the raw error text. Exceptions thrown while building or queueing are
 * printed, and no callback fires.
 */
package com.syrofen.merchandising.restapi;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.merchandising.utility.MePreference;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class RestAPIClient {

	public IServerResponse serverResponse;
	public int responseType;
	private Context context;

	public RestAPIClient(Context context, IServerResponse serverResponse) {
		this.context = context;
		this.serverResponse = serverResponse;
	}

	public void makeConnection(String url, Object requestObject,
			int responseType) {
		// responseType is stored on the instance; each call's callbacks keep the type of their
		// own call.
		this.responseType = responseType;
		try {

			JsonObjectRequest jsonObjectRequest = null;
			RequestQueue volleyRequestQueue = null;

			// The first match wins in the order Master, MeShop, MeCoin, MePro; any other URL gets
			// the megoshopkey queue, the same as MeShop.
			if (url.contains("Master")) {
				volleyRequestQueue = MegoAuthorizer.getVolleyRequestQueue(
						"unifiedkey", context);
			} else if (url.contains("MeShop")) {
				volleyRequestQueue = MegoAuthorizer.getVolleyRequestQueue(
						"megoshopkey", context);

			} else if (url.contains("MeCoin")) {
				volleyRequestQueue = MegoAuthorizer.getVolleyRequestQueue(
						"megocoinkey", context);
			} else if (url.contains("MePro")) {
				volleyRequestQueue = MegoAuthorizer.getVolleyRequestQueue(
						"megoprokey", context);

			} else {
				volleyRequestQueue = MegoAuthorizer.getVolleyRequestQueue(
						"megoshopkey", context);
			}

			// The body is built before the listeners, so a serialization failure jumps to the
			// catch and nothing is queued.
			jsonObjectRequest = new JsonObjectRequest(url,
					getJsonRequestObject(requestObject), onSuccessResponseListener(), onErrorResponseListener());

			// 20-second timeout, zero retries and backoff multiplier 1.0, so a timeout goes
			// straight to the error listener.
			jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0,
					1.0f));

			// Caching is turned off, so a stored response is never returned for a repeated call.
			jsonObjectRequest.setShouldCache(false);

			volleyRequestQueue.add(jsonObjectRequest);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Serializes with default Gson settings, stores the JSON text through MePreference, then
	 * parses it back. Input that isn't a JSON object, such as null (which Gson writes as "null"),
	 * throws JSONException.
	 */
	private JSONObject getJsonRequestObject(Object requestObject)
			throws JSONException, IOException {
		Gson gson = new Gson();
		String gsonObject = gson.toJson(requestObject);

		MePreference.getInstance(context).setRequestJson(gsonObject);
		return new JSONObject(gsonObject);
	}

	/**
	 * Returns the response body as text only for HTTP 400 with data; any other status or a missing
	 * response gives null.
	 */
	private String getError(VolleyError error) {
		String res = null;
		NetworkResponse networkResponse = error.networkResponse;
		if (networkResponse != null && networkResponse.data != null) {
			switch (networkResponse.statusCode) {
			case 400: {
				res = new String(networkResponse.data);
				printLog("getError", res);
			}
			}
		}
		return res;
	}

	/**
	 * The body is empty, so calls to it produce no output.
	 */
	private void printLog(String res, String message) {
	}

	private Response.Listener<JSONObject> onSuccessResponseListener() {
		// Copying the field into a final local freezes its value at the moment the listener is
		// created.
		final int requestType = responseType;
		return new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject object) {

				printLog("onSuccessResponseListener", object.toString());
				System.out.println("onSuccessResponseListener "
						+ object.toString());
				serverResponse.onSuccessResponse(object, requestType);
			}
		};
	}

	private Response.ErrorListener onErrorResponseListener() {
		final int requestType = responseType;
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				printLog("onErrorResponseListener", error.toString());
				System.out.println("onErrorResponseListener "
						+ error.toString());
				try {
					// Expects the error text to be a JSON body after the Volley class prefix; if
					// parsing fails, the raw error text is passed to onErrorResponse instead.
					String errorString = error.toString().replace(
							"com.android.volley.VolleyError:", "").trim();
					JSONObject jsonObject = new JSONObject(errorString);
					String errorMessage = jsonObject.optString("msg");
					String status = jsonObject.optString("onSuccess");
					serverResponse.onErrorResponse(errorMessage, requestType);
				} catch (JSONException e) {
					e.printStackTrace();
					serverResponse.onErrorResponse(error.toString(), requestType);
				}
			}
		};
	}
}
