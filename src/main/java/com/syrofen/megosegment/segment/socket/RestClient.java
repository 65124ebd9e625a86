/*
 * Wraps Volley to send one JSON request and deliver its outcome to a Response listener.
 * Communicate serializes the payload with Gson into a JSONObject and then chooses among an
 * immediate "noconnection" error, a cached body, or a network request. Listeners capture the
 * response type current at creation, so each answer carries the id of its own request. Caching
 * applies only to the root and next page types.
 */
package com.syrofen.megosegment.segment.socket;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megosegment.util.Utility;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Custom built Rest Client for performing HTTP Get/Post Requerst.
 */

public class RestClient {

	private WeakReference<Context> weakReference;
	private Response resp;
	/**
	 * Set by each Communicate call; isCacheRequestApplicable and both listener factories read it.
	 */
	private int responseType = 0;
	/**
	 * Static, so it holds the last serialized request body from any client; the error listener
	 * logs it.
	 */
	static  public String message;

	public RestClient(final Context context, final Response resp) {
		weakReference = new WeakReference<Context>(context);
		this.resp = resp;
	}

	/**
	 * Communicate.
	 * 
	 * @param URL
	 *            the URL
	 * @param data
	 *            the data
	 * @param id
	 *            the id
	 */
	public void Communicate(final String URL, final Object data,final int id) {
		// Must come first, because the cache check and the listeners read this field.
		this.responseType=id;
		// Offline requests that are not cacheable fail at once with a toast; cacheable types
		// continue so the cache can still answer them.
		if(!Utility.isOnline(weakReference.get()) && !isCacheRequestApplicable()) {
			displayNoInternet();
			resp.onErrorObtained("noconnection", id);
		}else {
			System.out.println("7869 response obtained id "+id);
			try {
				RequestQueue requestQueue = MegoAuthorizer.getVolleyRequestQueue(weakReference.get());
				// Because a non-null JSON body is passed, Volley sends this request as a POST.
				JsonObjectRequest jsObjRequest = new JsonObjectRequest(URL, getJsonObject(data), createResponseListener(), createErrorListener());
               // Caching lets a successful answer fill the Volley cache that getCachedValue reads
               // later.
               jsObjRequest.setShouldCache(true);
               if(isCacheRequestApplicable()){
            	   String cacheValue=getCachedValue(requestQueue, jsObjRequest);  
            	   System.out.println("65656 cache status is here "+cacheValue+" and "+id);
            	   System.out.println("7869 response obtained id "+cacheValue);

            	   // A cached string of two or more characters, such as "{}", counts as a hit and
            	   // is delivered as a String, not a JSONObject, so listeners must accept both
            	   // types.
            	   if (cacheValue != null && cacheValue.length()>1) {
            		   resp.onResponseObtained(cacheValue, id, false);
            	   }else{
            		   // On a cache miss the request goes to the network only when online; offline
            		   // it gets the same toast and "noconnection" error as above.
            		   if(Utility.isOnline(weakReference.get()))
            			   requestQueue.add(jsObjRequest);
            		   else{
  						 displayNoInternet();
  						resp.onErrorObtained("noconnection", id);
  						
  					}
            	   }
               }else{
            	   requestQueue.add(jsObjRequest);
            	   System.out.println("json obtained is here "+URL+" a,d "+jsObjRequest+" and ");
               }
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private com.android.volley.Response.Listener<JSONObject> createResponseListener() {
		// Copied into a final local so that a later Communicate call on the same client cannot
		// change the id an in-flight request reports.
		final int id = responseType;
		return new com.android.volley.Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				System.out.println("7869 response obtained id "+response);
				resp.onResponseObtained(response, id, false);
			}
		};
	}
	
	
	/**
	 * Creates the error listener.
	 *
	 * @return the response. error listener
	 */
	private com.android.volley.Response.ErrorListener createErrorListener(){
		final int id = responseType;
		return new com.android.volley.Response.ErrorListener() {
			@Override
			public void onErrorResponse(final VolleyError error) {
				System.out.println("response is here "+error);
				String message = error.getMessage();
				AuthLogger.log(RestClient.message);
				AuthLogger.logException(error);
				
				System.out.println("PackFragmentAdvance.onErrorObtained check first24");
				resp.onErrorObtained(message, id);
			}
		};
	}
	
	/**
	 * Gets the json object.
	 * 
	 * @param data
	 *            the data
	 * @return the json object
	 * @throws JSONException
	 *             the jSON exception
	 */
	private JSONObject getJsonObject(final Object data) throws JSONException {
		// Only fields marked with Gson's @Expose annotation are serialized.
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
				.create(); 
		String json = null;
		json = gson.toJson(data);
		message = json;
		// Throws JSONException when the Gson output is not a JSON object, for example "null" for a
		// null payload.
		JSONObject jsonobject = new JSONObject(json);
		System.out.println("<<<checking json obtained is here");
		return jsonobject;
	}


	/**
	 * Returns the cached response for the request, if there is one.
	 *
	 * @param requestQueue the request queue
	 * @param jsObjRequest the js obj request
	 * @return the cached response or null
	 */
	private String getCachedValue(RequestQueue requestQueue,JsonObjectRequest jsObjRequest)
	{

		String cachedResponse=null;	
		Cache.Entry cache_entry = requestQueue.getCache().get(jsObjRequest.getCacheKey());
		System.out.println("78989 status of cache entry is here "+cache_entry+" and "+jsObjRequest.getCacheKey());
		if (cache_entry != null && cache_entry.data != null ) {

			// Decodes the cached bytes with the platform default charset.
			cachedResponse = new String(cache_entry.data);
		}
		return cachedResponse;

	}
	
	/**
	 * Checks if is cache request applicable.
	 *
	 * @return the boolean
	 */
	private boolean isCacheRequestApplicable(){
		// True only for ROOTPAGEDETAIL (3) and NEXTPAGEDETAIL (4).
		return (responseType ==RestApiController.ROOTPAGEDETAIL || responseType==RestApiController.NEXTPAGEDETAIL);
	}


	/**
	 * Display no internet.
	 */
	private void displayNoInternet() {
		// Needs the Context to still be alive.
		Toast.makeText(weakReference.get(), "No Internet Connection", Toast.LENGTH_SHORT).show();
	}

}
