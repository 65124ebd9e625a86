/*
 * Turns a request bean into JSON, posts it through the shared Volley queue and reports the outcome
 * to the Response it was built with. Communicate records the request type and builds the request
 * with listeners that capture that type. It then turns caching off and clears any stored entry,
 * and queues the request only when the device is online. When offline it shows an optional toast
 * and reports a noconnection error at once. Replies reach onResponseObtained with cached always
 * false, and failures reach onErrorObtained after being logged.
 */
package com.syrofen.messagecenter.socket;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Cache;
import com.android.volley.Cache.Entry;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.messagecenter.utility.Utility;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class RestClient {

	private int responseType = 0;
	private boolean showToast = true;
	private WeakReference<Context> weakReference;
	private com.syrofen.messagecenter.socket.Response resp;
	/**
	 * Static, so it holds the JSON last built by any client; this is what the error listener logs.
	 */
	public static String message ;

	/**
	 * Body of the latest Communicate call on this client; it is read when an error arrives, so
	 * with overlapping calls it may show a later request.
	 */
	private String jsonRequest ;
	public RestClient(Context context, com.syrofen.messagecenter.socket.Response resp, boolean showToast) {
		this.weakReference = new WeakReference<Context>(context);
		this.showToast = showToast;
		this.resp = resp;
	}
	
	


	public void Communicate(String url, Object request, int responseType) {

		// Must be set before the listeners are created below, because each one copies this field
		// into a final local.
		this.responseType = responseType;
		System.out.println("7869 response obtained id >>>>>>>>>>>>sss" + request.toString());
		JsonObjectRequest jsonObjRequest = null;

		try {

			RequestQueue queue = MegoAuthorizer.getVolleyRequestQueue(weakReference.get());

			// With a non-null body, Volley's JsonObjectRequest sends a POST.
			jsonObjRequest = new JsonObjectRequest(url, getJsonObject(request), createResponseListener(), createErrorListener());
			
			jsonRequest = getJsonObject(request).toString();
			
			// 20-second timeout, no retries, backoff multiplier 1.
			jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, 1.0f));

			// Caching is off and any stored entry for the key is removed, so a reply never comes
			// from an old entry.
			jsonObjRequest.setShouldCache(false);
			Cache cache = queue.getCache();
			cache.remove(jsonObjRequest.getCacheKey());

			// When offline nothing is queued, and the error callback runs before Communicate
			// returns.
			if (Utility.isOnline(weakReference.get())) {

				queue.add(jsonObjRequest);
				System.out.println("json obtained is here " + url + " a,d " + jsonObjRequest + " and ");

			} else {
				displayNoInternet();
				resp.onErrorObtained("noconnection", responseType);
			}

		} catch (JSONException e) {
			// A bean that fails to convert is only printed; neither callback runs.
			e.printStackTrace();

		}

	}

	/**
	 * Creates a listener for the JSON response
	 * 
	 * @return
	 */
	private Listener<JSONObject> createResponseListener() {
		final int requestType = responseType;
		return new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonResponse) {
				System.out.println("7869 response obtained id " + jsonResponse);

				resp.onResponseObtained(jsonResponse, requestType, false);

			}
		};
	}

	/**
	 * Creates an error listener for the JSON response
	 * 
	 * @return
	 */
	private ErrorListener createErrorListener() {
		final int requestType = responseType;
		return new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				System.out.println("response is here " + error);
				System.out.println("RestClient.onErrorResponse check for auth message");
				String response = error.getMessage();
				AuthLogger.log(message);
				AuthLogger.logException(error);
				AuthLogger.logException(new Exception("MegoUser onErrorResponse request= " + jsonRequest + " response= " + response));
				resp.onErrorObtained(error.getMessage(), requestType);

			}
		};
	}

	/**
	 * Generates JSON object from Pojo
	 * 
	 * @param object
	 * @return
	 * @throws JSONException
	 */
	private JSONObject getJsonObject(Object object) throws JSONException {
		// Only fields marked with @Expose are serialised; the text is kept in message before it is
		// parsed.
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		message = gson.toJson(object);
		System.out.println("RestClient.getJsonObject check for auth message");
		JSONObject jsonObject = new JSONObject(message);

		System.out.println("<<<checking json obtained is here");
		return jsonObject;

	}

	/**
	 * Returns the cached response body for the request, or null if none is cached.
	 */
	private String getCachedValue(RequestQueue queue, JsonObjectRequest jsObjRequest) {
		Cache cache = queue.getCache();

		Entry entry = cache.get(jsObjRequest.getCacheKey());
		System.out.println("78989 status of cache entry is here " + entry + " and " + jsObjRequest.getCacheKey());
		if (null != entry && null != entry.data) {
			// Decodes the bytes with the platform default charset.
			return new String(entry.data);

		}

		return null;
	}

	private boolean isCacheRequestApplicable() {

		// True only for types 3 and 4, ROOTPAGEDETAIL and NEXTPAGEDETAIL.
		return responseType == RestApiController.ROOTPAGEDETAIL || responseType == RestApiController.NEXTPAGEDETAIL;
	}

	private void displayNoInternet() {
		if (showToast)
			Toast.makeText(weakReference.get(), "No Internet Connection", Toast.LENGTH_SHORT).show();
	}

}
