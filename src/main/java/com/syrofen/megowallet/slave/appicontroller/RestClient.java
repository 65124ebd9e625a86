/*
 * Sends an object as a JSON body through the Volley queue from MegoAuthorizer and reports the
 * reply or error to a Response callback, tagged with the numeric type of that call. Communicate
 * builds the body with getJsonObject, which can add table fields from CartPrefrence, then attaches
 * listeners that each copy the current type. The caller's Context is held weakly and passed both
 * to the queue lookup and to the preferences. A static helper reads a named JSON file from the app
 * assets.
 */
package com.syrofen.megowallet.slave.appicontroller;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megowallet.slave.rest.incoming.UpdateRegResponse;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class RestClient
{
	/**
	 * Keeps the context only weakly, so the client does not keep it alive; once it is collected,
	 * get() returns null and that null is what later calls pass on.
	 */
	public RestClient(Context caller,Response resp)
	{
		this.weakReference=new WeakReference<>(caller);
		this.resp=resp;
	}
	
	/**
	 * Last body built by getJsonObject, as Gson wrote it before the table fields were added; the
	 * error listener logs it.
	 */
	protected  String message;
	
	protected WeakReference<Context> weakReference;
	
	protected com.syrofen.megowallet.slave.appicontroller.Response resp;
	
	protected int responseType=0;
	
	
	/**
	 * Sends obj as a JSON body through the shared Volley queue. responseType is stored on the instance,
	 * and both listeners keep the type of their own call, so overlapping calls on one client
	 * report each reply under its own type.
	 */
	public void Communicate(String url, Object obj, int responseType)
	{		
		// Must be set before the listeners are built, since both copy this field at creation.
		this.responseType = responseType;
	 	try
		{
			 
			RequestQueue queue = MegoAuthorizer.getVolleyRequestQueue(weakReference.get());
			
			// With a non-null body this Volley constructor sends a POST; if getJsonObject returns
			// null the request goes out as a GET with no body.
			JsonObjectRequest jsObjRequest = new JsonObjectRequest
					(
							url,
							getJsonObject(obj),
							createResponseListener(),
							createErrorListener()
					);
			
			jsObjRequest.setShouldCache(false);
			
			// drop any cached entry for these response types
			if((responseType == 4 && jsObjRequest.getCacheKey() != null ) ||
					(responseType == 19 && jsObjRequest.getCacheKey() != null ) || 
					(responseType == 8 && jsObjRequest.getCacheKey() != null ) ||
					(responseType == 2 && jsObjRequest.getCacheKey() != null ))
			{
				queue.getCache().remove(jsObjRequest.getCacheKey());
			}
			
			// Each attempt may take up to 120000 ms, and one retry is allowed; a backoff
			// multiplier of 0 keeps the retry at the same timeout.
			jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(2 * 60 * 1000, 1, 0F));
			queue.add(jsObjRequest);
			
			
			System.out.println("<<<checking RestClient.Communicate() json obtained "+url);
		} catch (Exception e)
		{
			// A failure while building or queueing is only logged, so neither callback runs for
			// this call.
			Logger.getLogger("Cart Log===").log(Level.INFO, "", e);
		}
	}
	
	
	private com.android.volley.Response.Listener<JSONObject> createResponseListener()
	{
		final int requestType = responseType;
		return new com.android.volley.Response.Listener<JSONObject>()
		{
			@Override
			public void onResponse(JSONObject result)
			{
		    	System.out.println("<<<checking RestClient .onResponse() "+result.toString());
				resp.onResponseObtained(result,requestType,false);
			}
		};
	}
	
	
	private com.android.volley.Response.ErrorListener createErrorListener()
	{
		final int requestType = responseType;
		return new com.android.volley.Response.ErrorListener() 
		{
			@Override
			public void onErrorResponse(VolleyError error) 
			{
			 	// Volley's own message is preferred; only when it is null does the listener read
			 	// the server's reply body.
			 	if (error.getMessage() != null)
				{
					resp.onErrorObtained(error.getMessage(),requestType);
				} else
				{
					try {
						NetworkResponse response = error.networkResponse;
						// Decodes with the platform default charset and takes msg through
						// UpdateRegResponse; with no network response or an unparseable body, the
						// catch passes error.getMessage(), which is null in this branch.
						String jsonobtain=new String(response.data);
						UpdateRegResponse responseeReader=new Gson().fromJson(jsonobtain, UpdateRegResponse.class);
						resp.onErrorObtained(responseeReader.msg,requestType);
						System.out.println("volley logs is here json obtain is here "+jsonobtain);
					}
					catch (Exception e)
					{
						System.out.println("volley logs is here json obtain is here "+e);
						resp.onErrorObtained(error.getMessage(),requestType);
					}
				}
			 	
			 	System.out.println("<<<checking RestClient .onErrorResponse() "+error.toString());
				
				AuthLogger.logException(error);
				AuthLogger.log(message);
			}
		};
	}
	
	public boolean isCacheRequestApplicable()
	 {
		 return false;
	}
	
	/**
	 * Round-trips obj through Gson into an org.json object so keys can be added: a table number of
	 * "12" adds table_name and table_id, while "NA" in any case adds neither. If the Gson output
	 * is not a JSON object, such as a list, null is returned and message keeps its earlier value.
	 */
	public JSONObject getJsonObject(Object obj)
	{
		JSONObject jsonObject = null;
	 	String jsonobj = new Gson().toJson(obj);
	 	 
		try 
		{
			jsonObject = new JSONObject(jsonobj);
			
			CartPrefrence cartPrefrence = CartPrefrence.getInstance(weakReference.get());
			
			if(!cartPrefrence.getTableNo().equalsIgnoreCase("NA"))
			{
				jsonObject.put("table_name", cartPrefrence.getTableName());
				jsonObject.put("table_id", cartPrefrence.getTableNo());
			}
			message=jsonobj.toString();
		}
		 
		catch (JSONException e)
		{
			Logger.getLogger("Cart Log===").log(Level.INFO, "", e);
		}
		
		System.out.println("<<<checking RestClient.Communicate() json obtained");
		return jsonObject;
	}

	public String loadjsonfromAsset2(int responseType)
    {
     	return null;
    }
	 

		 
	 /**
	  * Reads filename plus ".json" into one buffer sized by available() and decodes it as UTF-8,
	  * so "menu" opens menu.json; a read of no bytes or an IOException gives null.
	  */
	 public static String loadJSONFromAsset(Context context,String filename) 
	 {
	        String json = "";
	        
	        try 
	        {
	            InputStream is = context.getAssets().open(filename+".json");
	            int size = is.available();
	            byte[] buffer = new byte[size];
	            if (is.read(buffer) > 0) 
				{
					is.close();
					json = new String(buffer, "UTF-8");
				} else
				{
					json =null ;
				}
	            
	        } catch (IOException ex) 
	        {
	        	Logger.getLogger("").log(Level.INFO, "", ex);
	        	json =null ;
	        }
	 
	        return json;
	 }
	 
}
