/*
 * Sends a Gson-serialized object as a JSON request on a shared Volley queue and reports the result
 * through a HomePageResponse callback. Communicate turns the input into a request body and wraps
 * it in a request whose cache key includes that body. It then either serves a stored body for that
 * key straight to the callback or puts the request on the queue. The response and error listeners
 * copy responseType when they are created and forward results to the callback. Errors mentioning a
 * timeout or no connection are replaced by a small JSON error payload.
 */
package com.syrofen.megobase.socket;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megobase.handler.MeBaseUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

class HomePageClient {

    /**
     * Last serialized request body, set by getJsonObject; being static it is shared by every
     * client and overwritten by each request, so the error listener logs whichever body is current
     * when it fires.
     */
    public static String message;

	/**
	 * Held weakly so the client does not keep the context alive; get() can return null once it is
	 * collected, and that value flows into the queue lookup and the online check.
	 */
	private WeakReference<Context> weakReference;
	private HomePageResponse resp;
	/**
	 * Overwritten by every Communicate call; the listeners copy it when built, so a later call
	 * does not change the type reported for an earlier request.
	 */
	private int responseType=0;

	public HomePageClient(Context context, HomePageResponse response) {
		this.weakReference = new WeakReference<Context>(context);
		this.resp = response;
	}

	/**
	 * responseType must be stored before the listeners are created because they read the field.
	 * Any exception while building or queueing is printed and swallowed, and then the callback is
	 * never called.
	 */
	public void Communicate(String uri, Object jsonInput, int responseType) {
		System.out.println("<<<checking RestClient.Communicate() "+responseType);

		this.responseType=responseType;
		System.out.println("MeBaseClient.Communicate = " + uri);

		try {


			RequestQueue requestQueue = MegoAuthorizer.getVolleyRequestQueue(weakReference.get());


			// Also updates the static message as a side effect.
			final JSONObject body = getJsonObject(jsonInput);
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(uri,
					body,
					createResponseListener(),
					createErrorListener()) {
				// Requests to one URL with different bodies (actions, boxes) keep apart entries.
				@Override
				public String getCacheKey() {
					return super.getCacheKey() + body;
				}
			};


			// 20000 ms timeout, 2 retries, backoff multiplier 1.0: Volley adds timeout ×
			// multiplier per retry, so the three attempts wait 20 s, 40 s and 80 s before the
			// error listener runs.
			jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 2, 1.0f));
			// Caching stays on so that online responses fill the cache the offline branch reads.
			jsonObjectRequest.setShouldCache(true);

			System.out.println("7869  jsonObjectRequest"+jsonObjectRequest);


			// Only offline is a cached body for this request key served in place of a network call;
			// online the request goes to the network, so the data is refreshed.
			if (isCacheRequestApplicable(responseType)) {

				String requestedValue = getCachedValue(requestQueue, jsonObjectRequest);

				System.out.println("7869 cache status is here " + requestedValue +" and "+responseType);

				System.out.println("7869 response obtained id " + requestedValue);


					// A stored body of length 0 or 1 counts as a miss, so the request is queued
					// anyway and its outcome comes through the listeners.
					if (requestedValue != null && requestedValue.length() > 1) {

						// A cached hit is delivered as a String, while network results arrive as a
						// JSONObject, so receivers must handle both through the Object parameter.
						resp.onResponseObtained(requestedValue, responseType, false);
					} else {
						requestQueue.add(jsonObjectRequest);
					}

			} else {

				requestQueue.add(jsonObjectRequest);
				System.out.println("<<<checking RestClient.Communicate() json obtained "+uri+" a,d "+jsonObjectRequest.toString() +" and "+requestQueue);
			}


		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Result is true exactly when MeBaseUtility.isOnline reports false for the held context.
	 */
	private boolean isCacheRequestApplicable(int responseType) {
		boolean status = false;

		status = !MeBaseUtility.isOnline(weakReference.get());

		return status;
	}


	/**
	 * requestType is copied now so the listener reports the type of the call that created it.
	 */
	private Response.Listener<JSONObject> createResponseListener() {
		final int requestType = responseType;
		return new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				System.out.println("<<<checking RestClient .onResponse() "+response.toString());

				resp.onResponseObtained(response,requestType, false);

			}
		};
	}



	/**
	 * Example: a VolleyError whose toString contains "Timeout" yields {"msg":
	 * "TimeoutError","status": "0"}; an error matching neither string passes getMessage() through,
	 * which can be null.
	 */
	private Response.ErrorListener createErrorListener() {
		final int requestType = responseType;
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				AuthLogger.log(message);
				AuthLogger.logException(error);

				AuthLogger.log(message);
				AuthLogger.logException(error);
				System.out.println("<<<<<Authlogger");
                System.out.println("<<<checking RestClient .onErrorResponse() "+error.toString());

				String errorMsg = error.getMessage();

				// Checked first, so an error text containing both strings is reported as a
				// timeout.
				if(error.toString().contains("Timeout"))
				{
					errorMsg="{\"msg\": \"TimeoutError\",\"status\": \"0\"}";
 				}
				else
				if(error.toString().contains("NoConnectionError"))
				{
					errorMsg="{\"msg\": \"NoConnectionError\",\"status\": \"0\"}";
 				}


				resp.onErrorObtained(errorMsg,requestType);


			}
		};
	}

	/**
	 * Round-trips through a string because Gson produces text while Volley needs an org.json
	 * JSONObject; input that does not serialize to a JSON object makes the constructor throw
	 * JSONException, which Communicate catches.
	 */
	private JSONObject getJsonObject(Object object) throws IOException,
			JSONException {
		JSONObject jsonObject = null;

		// Convert object to JsonString
		Gson gson = new Gson();
		String jsonString = gson.toJson(object);
		message=jsonString;
		System.out.println("checkjsonmebase<<<<<<requestvalue<<<<"+jsonString);
		jsonObject = new JSONObject(jsonString);

		System.out.println("<<<checking getJsonObject "+jsonObject );
		return jsonObject;
	}

	/**
	 * Reads assets/<name>.json into one buffer sized by available() and filled by a single read(),
	 * decoded as UTF-8; returns null on IOException, e.g. a missing asset.
	 */
	public static String loadJSONFromAsset(Context context, String name) {
		System.out.println("<<<checking RestClient.loadJSONFromAsset() " +	  name);
		String json = null;
		try {
			InputStream is = context.getAssets().open(name + ".json");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();

			json = new String(buffer, "UTF-8");
			System.out.println("json retun is here" + json.length());

		} catch (IOException ex) {
			ex.printStackTrace();
			System.out.println("json retun is here" + ex);
			return null;
		}

		return json;
	}


	/**
	 * Decodes the stored bytes with the platform default charset and returns null when there is no
	 * entry or no data; the entry's expiry is not checked, so any stored body is used.
	 */
	private String getCachedValue(RequestQueue requestQueue,
								  JsonObjectRequest jsonObjectRequest) {
		// The lookup uses the request's cache key: the URL and the request body.
		Cache.Entry requestedEntry = requestQueue.getCache().get(jsonObjectRequest.getCacheKey());

		System.out.println("78989 status of cache entry is here "+jsonObjectRequest.getCacheKey() );
		System.out.println("78989 status of cache entry is here "+requestedEntry );

		if (requestedEntry != null && requestedEntry.data != null)
			return new String(requestedEntry.data);
		else
			return null;
	}

    /**
     * Overwrites file.txt at the root of external storage with the default-charset bytes of
     * response; an IOException is only logged.
     */
    public void writeToFile(String response) {

        try {
            FileOutputStream fOut = new FileOutputStream(new File(Environment.getExternalStorageDirectory().getAbsolutePath().toString()+"/file.txt"));
            try {
                fOut.write(response.getBytes());
            } finally {
                fOut.close();
            }
        } catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }


}
