/*
 * Turns a request object into JSON, sends it as a Volley JSON request, and reports the result to
 * one MeBaseResponse. Communicate records the call's type before it builds the request. The
 * listeners built then capture that value, so overlapping calls still report their own type.
 * Serialization keeps only fields marked with Expose. There is a cache lookup path, but
 * isCacheRequestApplicable returns false for every type, so each call adds its request to the
 * network queue.
 */
package com.syrofen.megobase.rest;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.GsonBuilder;
import com.syrofen.megoauth.MegoAuthorizer;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

class RestClient {


    /**
     * Id of the most recent call; each request's listeners keep the id of their own call.
     */
    public int responseType=0;
    private MeBaseResponse resp;

    /**
     * Held weakly so the client does not keep the context alive; the queue lookup gets whatever
     * get() returns at call time.
     */
    private WeakReference<Context> weakReference;
    RestClient(Context context,MeBaseResponse resp){
        weakReference=new WeakReference<Context>(context);
        this.resp=resp;
    }

    /**
     * A JSONException while serializing is printed, and then neither callback fires for that call.
     */
    void Communicate(String url,Object data,int responseType){
      System.out.println("7869 response obtained id "+responseType);

        // Must be set before the listeners are created below, because each listener copies this
        // value.
        this.responseType=responseType;

        try {

            // One request queue is shared by all calls.
            RequestQueue requestQueue = MegoAuthorizer.getVolleyRequestQueue(weakReference.get());

            JsonObjectRequest request = new JsonObjectRequest(url, getJsonObject(data), createResponseListener(), createErrorListener());
            request.setTag(data);
            // The 20000 ms timeout with zero retries means a slow call fails once with a timeout
            // error.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    20000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            if (isCacheRequestApplicable(responseType)){
                String value= getCachedValue(requestQueue,request);
                System.out.println("65656 cache booking_status is here "+value+" and "+responseType);
                System.out.println("7869 response obtained id "+value);

                // A cached body longer than one character is answered at once as a string with the
                // cache flag false; otherwise the request goes to the network.
                if (null!=value && value.length()>1){
                    resp.onResponseObtained(value,responseType,false);
                }else{
                    requestQueue.add(request);
                }
            }else{
                requestQueue.add(request);
                System.out.println("json obtained is here "+url +  " a,d "+request+" and ");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Success passes the parsed JSONObject itself, not a string, together with the type captured
     * here.
     */
    private Response.Listener<JSONObject> createResponseListener()
    {
        final int callType = responseType;
        return new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                System.out.println("<<<checking response obtained id "+response);
                resp.onResponseObtained(response,callType,false);
            }
        };
    }
    /**
     * Turns the error into a message. Text containing Timeout becomes a TimeoutError JSON string
     * and text containing NoConnectionError becomes a NoConnectionError JSON string. Anything else
     * passes Volley's own message, which may be null.
     */
    private Response.ErrorListener createErrorListener()
    {
        final int callType = responseType;
        return new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                System.out.println("<<<checking AppClient .onErrorResponse() "+error.toString());
                String msg = error.getMessage();
                if(error.toString().contains("Timeout"))
                {
                    msg = "{\"msg\": \"TimeoutError\",\"status\": \"0\"}";
                }
                else if(error.toString().contains("NoConnectionError"))
                {
                    msg = "{\"msg\": \"NoConnectionError\",\"status\": \"0\"}";
                }
                resp.onErrorObtained(msg,callType);


            }
        };
    }
    /**
     * Only fields marked Expose go into the body. Example: an AccordianDetails would send only
     * accordian_title and accordian_description, and its image fields would be left out.
     */
    private JSONObject getJsonObject(Object data) throws JSONException {
        String json = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(data);
        JSONObject obj = new JSONObject(json);
        System.out.println("<<<checking RestClient.Communicate() json obtained");
        return obj;
    }
    /**
     * Looks up the queue's cache by the request's cache key and decodes the stored bytes with the
     * platform default charset; returns null when there is no entry or no data.
     */
    private String getCachedValue(RequestQueue requestQueue,JsonObjectRequest request){
        Cache cache = requestQueue.getCache();
        Cache.Entry entry = cache.get(request.getCacheKey());
        System.out.println("<<<checking RestClient.getCachedValue "+request.getCacheKey());
        if (entry != null && entry.data!=null) {
            return new String(entry.data);

        }else{
            return null;
        }
    }
    private boolean isCacheRequestApplicable(int responsetype){
        // No response type is served from the cache
        return false;
    }


}
