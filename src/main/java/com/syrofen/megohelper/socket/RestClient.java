package com.syrofen.megohelper.socket;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megoauth.MegoAuthorizer;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends Gson-serialised request objects through the shared Volley queue and reports results to the
 * Response callback, tagged with the id passed to Communicate.
 */
public class RestClient {
    /**
     * Held weakly so a pending request does not keep an Activity alive; get() may return null once
     * the context is collected.
     */
    public WeakReference<Context> weakReference;
    public Response resp;
    /**
     * Shared by both listeners, so a second Communicate call before the first response arrives
     * relabels the first response with the newer id.
     */
    public int responseType = 0;
    /**
     * Static, so it holds the JSON of the most recent request from any instance; the error
     * listener logs it.
     */
    public static String message;


    //used constructor with context and interface 	 
    public RestClient(Context c, Response res) {
        this.weakReference = new WeakReference<Context>(c);
        this.resp = res;

    }

    //function called for making request with request parameter,url,response id
    public void Communicate(final String URL, final Object jsonvalue, int id) {
        // Stored before the request is queued because the listeners read it when the response
        // arrives.
        this.responseType = id;
        try {
            RequestQueue reqmanager = MegoAuthorizer.getVolleyRequestQueue(weakReference.get());//volley instance
            System.out.println("RestClient.Communicate====0=" + URL);

            //making object of JSONObjectRequest for getting/creating request object
            JsonObjectRequest req = new JsonObjectRequest(URL, getJsonObject(jsonvalue), createResponseListener(), createErrorListener());
            // DefaultRetryPolicy(20000, 0, 1f) means one attempt of up to 20 s, with no retries
            // and no backoff growth.
            int socketTimeout = 20000;//20 seconds, no retries
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
            req.setRetryPolicy(policy);
            req.setShouldCache(false);

            reqmanager.add(req);//make request to server

        } catch (Exception e) {
            //called in case any exception occured in process
            e.printStackTrace();
        }

    }

    //making listener for reading response from server   
    private com.android.volley.Response.Listener<JSONObject> createResponseListener() {
        return new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                //calling interface  method after getting response
                resp.onResponseObtained(response, responseType, false);
            }
        };
    }

    //making listener for checking is any error happening while rest communication
    private com.android.volley.Response.ErrorListener createErrorListener() {
        return new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AuthLogger.log(message);
                AuthLogger.logException(error);
                String sresponse = null;
                // Matches on the toString() of the Volley error class, so timeouts and missing
                // connectivity become a small JSON body with status "0".
                if (error.toString().contains("Timeout")) {
                    sresponse = "{\"msg\": \"" + "TimeoutError" + "\",\"status\": \"" + "" + 0 + "" + "\"}";
                } else if (error.toString().contains("NoConnectionError")) {
                    sresponse = "{\"msg\": \"" + "NoConnectionError" + "\",\"status\": \"" + "" + 0 + "" + "\"}";
                } else {
                    // For other errors this may be null, and onErrorObtained then receives null.
                    sresponse = error.getMessage();
                }
                resp.onErrorObtained(sresponse, responseType);//interface id for error method              
            }
        };
    }

    //getting jsonobect data from simple java object.
    public JSONObject getJsonObject(Object keyValue) throws IOException, JSONException {
        String json = new Gson().toJson(keyValue);
        message = json;
        System.out.println("checkjson<<<<<<requestvalue<<<<" + json);
        return new JSONObject(json);
    }
}
