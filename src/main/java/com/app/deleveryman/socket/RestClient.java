/*
 * Turns a request wrapper into JSON with Gson and posts it through the Volley queue obtained from
 * MegoAuthorizer, reporting the reply or error to the Response listener given at construction.
 * Each request's callbacks carry the id passed to its own Communicate call.
 */
package com.app.deleveryman.socket;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megoauth.MegoAuthorizer;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class RestClient
{
    private Response resp;
    private WeakReference<Context> weakReference;
    private RequestQueue queue;
    private String jsonRequest;
    private int responseType = 0;
    /**
     * Static and overwritten by every getJsonObject call in any instance; the error listener logs
     * whatever it holds when the error arrives.
     */
    public static   String message;

    public RestClient(Context context, Response listener)
    {
        weakReference = new WeakReference<Context>(context);
        this.resp = listener;
    }

    public void Communicate(String url, Object wrapper, int responseType)
    {
        System.out.println("7869 response obtained id "+responseType);
        this.responseType = responseType;
        try {
            queue = MegoAuthorizer.getVolleyRequestQueue(weakReference.get());
            // With a non-null body this Volley constructor sends a POST; a JSONException while
            // building the body is printed, and nothing is queued or reported to the listener.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, getJsonObject(wrapper), createResponseListener(), createErrorListener());
            // Tagging with the wrapper lets the queue cancel this request by that same object.
            jsonObjectRequest.setTag(wrapper);
            // Timeout of 20000 ms, zero retries and backoff multiplier 1, so a slow or failed call
            // reports one error after a single attempt.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000,0,1.0f));
            queue.add(jsonObjectRequest);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    private com.android.volley.Response.Listener<JSONObject> createResponseListener()
    {
        // Copied now because the field changes on the next Communicate call; the anonymous
        // listener reads this copy when the reply arrives later.
        final int requestType = responseType;
        return new com.android.volley.Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                System.out.println("7869 responsewww obtained id "+response);
                resp.onResponseObtained(response, requestType,false);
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
                   System.out.println("response is here "+error);
                System.out.println("RestClient.onErrorResponse check for auth message");
               AuthLogger.log(message);
                AuthLogger.logException(error);
                AuthLogger.logException(new Exception("MegoUser onErrorResponse request= "+jsonRequest+" response= "+error.getMessage()));

                // Only the error's message text reaches the listener, and it can be null, since a
                // Throwable's getMessage may return null.
                String errorResponseString = error.getMessage();
                resp.onErrorObtained(errorResponseString, requestType);
            }
        };
    }

    private JSONObject getJsonObject(Object wrapper) throws JSONException
    {
        // Only fields marked @Expose are written, under their @SerializedName keys; e.g.
        // OrderStatusRequest.tranactionid becomes "orderId", and null fields are left out by
        // Gson's default.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
         message=gson.toJson(wrapper);
        System.out.println("RestClient.getJsonObject check for auth message");
        JSONObject jsonObject;
         jsonObject = new JSONObject(message);
        System.out.println("<<<checking json obtained is here");
        return jsonObject;
    }

     private String getCachedValue(RequestQueue queue, JsonObjectRequest jsonObjectRequest)
    {
        Cache.Entry entry = queue.getCache().get(jsonObjectRequest.getCacheKey());
        System.out.println("78989 status of cache entry is here "+ entry+" and "+jsonObjectRequest.getCacheKey());
        if (entry != null && entry.data != null) {
            // Decodes the cached bytes with the platform default charset.
            return new String(entry.data);
        }
        return null;
    }

    /**
     * Whether to cache this request in {@link RequestQueue}; caching is always off.
     */
    private boolean isCacheRequestApplicable(int responseType) {
return false;
    }

    private void displayNoInternet()
    {
        Toast.makeText(weakReference.get(), "No Internet Connection", Toast.LENGTH_SHORT).show();
    }

}
