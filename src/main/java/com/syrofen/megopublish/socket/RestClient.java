/*
 * Turns a request object into a JSON body, sends it through the shared Volley queue, and reports
 * the outcome to one Response listener, tagged with a request-type code. Communicate sets the
 * type, builds the request with listeners that capture that type, and evicts cached entries for
 * some types. It then answers from the cache or queues the request when the device is online, and
 * otherwise reports "noconnection".
 */
package com.syrofen.megopublish.socket;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.GsonBuilder;
import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megopublish.util.Utility;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class RestClient {

	private int responseType=0;
	private Response resp;
	private WeakReference<Context> weakReference;
	private String jsonRequest;

	/**
	 * This field is static, so it holds the last body serialized by any RestClient, and it is what
	 * the error listener logs.
	 */
	public static String message;

	public RestClient(Context contxt,Response respose){

		this.weakReference= new WeakReference<Context>(contxt);
		this.resp = respose;
	}



	/**
	 * Launches the volley request for the given data block.
	 * @param URL
	 * @param coreDataBlock data block serialized as the JSON body of the request
	 * @param responseType
	 */
	public void Communicate(String URL,Object coreDataBlock, int responseType) {

		// This must be set before the listeners are created, because they copy the field into
		// their own final variable at creation.
		this.responseType = responseType;
		System.out.println("7869 response obtained id " +responseType);
		try {
			RequestQueue queue = MegoAuthorizer.getVolleyRequestQueue(weakReference.get());
			// Because the body is non-null, Volley's JsonObjectRequest sends this request as a
			// POST.
			JsonObjectRequest jsonRequest_ = new JsonObjectRequest(URL, getJsonObject(coreDataBlock), createResponseListener(), createErrorListener());
			// This holds the body of the most recent Communicate call on this client and is used
			// only for error logging.
			jsonRequest = getJsonObject(coreDataBlock).toString();


			// The timeout is 20 seconds with zero retries, so the backoff multiplier of 1 has no
			// effect.
			jsonRequest_.setRetryPolicy(new DefaultRetryPolicy(
					20*1000,
					0,
					1f));
			jsonRequest_.setShouldCache(false);
			// When online, this drops any cached entry for a favourite request, or for a next-page
			// request that has a cache key, so stale data is not reused.
			if(Utility.isOnline(weakReference.get())&&(responseType ==RestApiController.PROCESS_FAV ||(responseType ==RestApiController.NEXTPAGEDETAIL && jsonRequest_.getCacheKey()!=null)))
			{
				System.out.println("value is here megopublish"+jsonRequest_.getCacheKey());
				queue.getCache().remove(jsonRequest_.getCacheKey());

			}

			// isCacheRequestApplicable returns false, so requests take the else branch and go to
			// the network.
			if(isCacheRequestApplicable()) {
				jsonRequest_.setShouldCache(true);
				String status = getCachedValue(queue, jsonRequest_);
				System.out.println("65656 cache status is here "+status+" and "+responseType);
				System.out.println("7869 response obtained id " +status);
				// A cached body of zero or one character counts as a miss. A hit is delivered as a
				// String, whereas network replies arrive as a JSONObject.
				if(status!=null &&status.length()>1)
				{
					this.resp.onResponseObtained(status, responseType, false);

				}else {
					if (Utility.isOnline(weakReference.get())) {
						queue.add(jsonRequest_);

					} else {
						displayNoInternet();
						// No request is queued; the caller receives the literal "noconnection" as
						// the error text.
						resp.onErrorObtained("noconnection", responseType);
					}

				}
			} else {

				if(Utility.isOnline(weakReference.get())) {
					queue.add(jsonRequest_);
					System.out.println("json obtained is here "+URL+" a,d "+jsonRequest_+" and ");
				} else {
					displayNoInternet();
					resp.onErrorObtained("noconnection", responseType);
				}
			}


		} catch (JSONException e) {
			// A serialization failure is only logged, and neither callback fires for this request.
			e.printStackTrace();
		}
	}

	private Listener<JSONObject> createResponseListener(){
		// Capturing the type here keeps each reply tagged with its own request, even if
		// Communicate runs again before it arrives.
		final int requestType = responseType;
		return new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				System.out.println("7869 response obtained id " +response);
				resp.onResponseObtained(response, requestType,false);
			}
		};
	}
	private ErrorListener createErrorListener(){
		final int requestType = responseType;
		return new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				System.out.println("response is here "+error);
				System.out.println("RestClient.onErrorResponse check for auth message");
				// The forwarded text is the VolleyError message, which can be null.
				String response = error.getMessage();
				AuthLogger.log(message);
				AuthLogger.logException(error);
				AuthLogger.logException(new Exception("MegoUser onErrorResponse request= " + jsonRequest + " response= " + response));
				resp.onErrorObtained(response, requestType);
			}
		};
	}

	/**
	 * Serializes the given object (fields with @Expose only) into a JSON object.
	 */
	private JSONObject getJsonObject(Object jsonObject) throws JSONException {
		JSONObject request = null;
		message = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(jsonObject);
		System.out.println("RestClient.getJsonObject check for auth message");
		request = new JSONObject(message);
		System.out.println("<<<checking json obtained is here");
		return request;
	}
	/**
	 * Returns the cached response body for the request, or null if none is cached.
	 */

	private String getCachedValue(RequestQueue queue, JsonObjectRequest jsonRequest_) {
		// Looks up the entry stored under the request's cache key.
		Cache.Entry entry = queue.getCache().get(jsonRequest_.getCacheKey());
		System.out.println("78989 status of cache entry is here "+entry+" and "+jsonRequest_.getCacheKey());

		if(entry!=null&& entry.data !=null) {
			// The cached bytes are decoded with the platform default charset.
			return new String(entry.data);
		}else{
			return null;
		}
	}

	private void displayNoInternet() {

	}

	private boolean isCacheRequestApplicable() {
		boolean	isApplicable = false;


		return isApplicable;
	}

}
