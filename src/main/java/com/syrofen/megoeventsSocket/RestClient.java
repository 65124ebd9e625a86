/*
 * Turns a request object into JSON with Gson, posts it on the shared Volley queue, and reports the
 * reply or a reduced error text to one Response listener. Communicate builds the request with two
 * listeners, each capturing the response type current at that moment, so replies arriving out of
 * order keep their own type.
 */
package com.syrofen.megoeventsSocket;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megoauth.MegoAuthorizer;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one listener and the last request's response type; each request's callbacks keep the
 * type of their own Communicate call.
 */
public class RestClient {

    private String json;
    private Object object;
    public int responseType = 0;
    public Response resp;
    public WeakReference<Context> weakReference;
    /**
     * Serializes the body, builds the request and queues it; it returns before any reply, which
     * later arrives through the listeners created here.
     */
    public void Communicate(String url, Object object, int responseType)
    {
        this.object = object;
        this.responseType = responseType;
        System.out.println("event id is here "+responseType);

        try {
            System.out.println("event id is here send coupon non secure");
            RequestQueue queue = MegoAuthorizer.getVolleyRequestQueue(weakReference.get());
            JsonObjectRequest jsonRequest = new JsonObjectRequest(url, getJsonObject(object), createResponseListener(), createErrorListener());
            // Ten-second timeout and zero retries, so a slow server produces one TimeoutError
            // after about ten seconds rather than a repeated send.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
            queue.add(jsonRequest);
        } catch (JSONException e) {
            // Need to propogate to the user
        }
    }
    private com.android.volley.Response.Listener<JSONObject> createResponseListener() {
        // A final copy is needed because the next Communicate call overwrites the field.
        final int requestType = responseType;
        return new com.android.volley.Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                System.out.println("response is here "+response);
                // the request body carries the token key, so it is kept out of the log
                AuthLogger.logException(new Exception("error obtained is here Success and request is here"));
                resp.onResponseObtained(response, requestType, false);
            }

        };
    }

    private com.android.volley.Response.ErrorListener createErrorListener() {
        final int requestType = responseType;
        return new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("response is here errror" + error);
                AuthLogger.logException(new Exception("error obtained is here failure and request is here"));
                if (error.networkResponse != null) {
                    System.out.println("Value is here  " + new String(error.networkResponse.data));
                }
                String res = "";
                // Errors are told apart by class name in their text: timeouts and missing
                // connections become fixed JSON with status 0, and anything else uses the server
                // body or, lacking one, the error message.
                if (error.toString().contains("Timeout")) {
                    res = "{\"msg\": \"TimeoutError\",\"status\": \"0\"}";
                } else if (error.toString().contains("NoConnectionError")) {
                    res = "{\"msg\": \"NoConnectionError\",\"status\": \"0\"}";
                } else {
                    if (error.networkResponse != null)
                        res = new String(error.networkResponse.data);
                    else
                        res = error.getMessage();
                }

                try {
                    System.out.println("Value is here " + res);
                    // Keeps only the reply's response field when present. The fixed timeout JSON
                    // has no such key, so getString throws, the catch leaves res untouched, and
                    // the caller receives the whole JSON text.
                    res = new JSONObject(res).getString("response");
                } catch (Exception e) {
                    System.out.println("Value is here " + e);
                    e.printStackTrace();

                }
                resp.onErrorObtained(res, requestType);
            }
        };
    }


    /**
     * Gson produces text and Volley needs a JSONObject, so the body is parsed back; null fields
     * become absent keys.
     */
    public JSONObject getJsonObject(Object request) throws JSONException {
        Gson gson = new Gson();
        json = gson.toJson(request);
        System.out.println("Value is here data ");
        return new JSONObject(json);
    }

    public RestClient(Context context, Response resp) {
        weakReference = new WeakReference<Context>(context);
        this.resp = resp;
    }
    /**
     * Returns the queue's cached body for this request's cache key as a string, or null when
     * nothing is cached.
     */
    public String getCachedValue(RequestQueue queue, JsonObjectRequest jsonRequest) {

        Cache.Entry entry = queue.getCache().get(jsonRequest.getCacheKey());
        if (entry != null && entry.data != null) {

            try {
                return new String(entry.data);

            } catch (Exception e) {
            }
        }
        return null;
    }

    public boolean isCacheRequestApplicable(int responseType) {
        // Always false, so no response type is treated as cacheable.
        return false;
    }

}
