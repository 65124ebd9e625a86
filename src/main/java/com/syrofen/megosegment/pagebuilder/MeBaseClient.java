/*
 * Sends JSON POST requests through the shared Volley queue from MegoAuthorizer and reports results
 * to a MeBaseResponse. Communicate turns an object into a request body with Gson. For every
 * response type except the form submission, it first looks in the queue's cache under a key made
 * from the URL and the body. A usable cached body goes straight to the callback, and nothing is
 * sent. The listeners copy the response type when they are created, and errors are logged through
 * AuthLogger before being passed on. Asset JSON loading and writing text to external storage are
 * separate static and instance helpers.
 */
package com.syrofen.megosegment.pagebuilder;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebService control class. Webservices are called from here, and the
 * JsonObject, ErrorListener and response listener are passed on.
 */
class MeBaseClient {


    /**
     * Shared by every instance and overwritten by each getJsonObject call, so an error listener
     * logs whatever body was serialized last, not necessarily the body of its own request.
     */
    public static String message;
    /**
     * Held weakly so the client does not keep the Context alive; if it has been collected, get()
     * yields null and that null is what reaches getVolleyRequestQueue.
     */
    private WeakReference<Context> weakReference;
    private MeBaseResponse resp;
    /**
     * Rewritten by every Communicate call; the listeners keep their own copy, so this field only
     * matters at the moment they are built.
     */
    private int responseType = 0;

    public MeBaseClient(Context context, MeBaseResponse resp) {
        super();
        this.weakReference = new WeakReference<Context>(context);
        this.resp = resp;
    }

    /**
     * Builds a POST from the Gson form of objectToPass. If a cached body with more than one
     * character exists, it is delivered at once and nothing is sent; otherwise the request is
     * queued. Any exception is printed and passed to the caller through onErrorObtained.
     */
    public void Communicate(String url, Object objectToPass, int responseType) {
        System.out.println("<<<checking RestClient.Communicate() "
                + responseType);
        // Must be set before the listeners are created below, because each listener captures this
        // field's value at creation.
        this.responseType = responseType;
        JsonObjectRequest jsonObjectRequest;
        RequestQueue volleyRequestQueue = null;
        try {
            // Any exception from here through queueing is caught below and reported through
            // onErrorObtained with the same responseType.
            volleyRequestQueue = MegoAuthorizer.getVolleyRequestQueue(weakReference.get());
            // Final so the anonymous subclass can append it to the cache key.
            final JSONObject body = getJsonObject(objectToPass);
            jsonObjectRequest = new JsonObjectRequest(url, body,
                    createResponseListener(), createErrorListener()) {
                // Requests to one URL with different bodies (boxes) keep apart entries.
                @Override
                public String getCacheKey() {
                    return super.getCacheKey() + body;
                }
            };
            // 20000 ms first timeout, 2 retries, default backoff: Volley grows the timeout by the
            // multiplier on each retry, so there are at most three attempts.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 2,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Lets Volley store replies in the queue's cache, which is what getCachedValue reads
            // on later calls with the same URL and body.
            jsonObjectRequest.setShouldCache(true);
            System.out.println("7869  jsonObjectRequest"+jsonObjectRequest);
            // A form submission (5) is always sent: the cache entry of this URL holds a page.
            if (isCacheRequestApplicable(responseType)) {
                // Any stored entry is used, whether or not Volley would consider it expired.
                String status = getCachedValue(volleyRequestQueue,
                        jsonObjectRequest);
                System.out
                        .println("7869 cache status is here " + status + " and "
                                + responseType);

                System.out.println("7869 response obtained id " + status);
                // A null, empty or one-character body counts as a miss and goes to the network. A
                // hit passes a String to the callback, whereas a network reply passes a
                // JSONObject; isFromCache is false in both cases.
                if (status != null && status.length() > 1) {
                    // Runs on the caller's thread before Communicate returns, unlike network
                    // replies, which come through the listeners.
                    this.resp.onResponseObtained(status, responseType, false);
                } else {
                    volleyRequestQueue.add(jsonObjectRequest);
                }
            } else {
                // Sent without a cache lookup, though the reply can still be stored because
                // caching is enabled on the request.
                volleyRequestQueue.add(jsonObjectRequest);
                System.out
                        .println("<<<checking RestClient.Communicate() json obtained "
                                + url
                                + " a,d "
                                + jsonObjectRequest.toString()
                                + " and "
                                + volleyRequestQueue);
            }


        } catch (Exception ex) {
            ex.printStackTrace();
            // getMessage() can be null, so callers must accept a null message.
            this.resp.onErrorObtained(ex.getMessage(), responseType);
        }
    }


    /**
     * Builds the success listener; it depends on responseType having been set by Communicate
     * first.
     */
    private Response.Listener<JSONObject> createResponseListener() {
        final int requestType = responseType;
        Response.Listener<JSONObject> l = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out
                        .println("<<<checking RestClient .onResponse() "
                                + response.toString());
                // Uses the response type of the call that made this listener, not the field as it
                // stands when the reply arrives.
                MeBaseClient.this.resp.onResponseObtained(response, requestType,
                        false);
            }
        };
        return l;
    }

    /**
     * True for every type except MEBASESUBMITIONFORM.
     */
    private boolean isCacheRequestApplicable(int requestType) {
        return requestType != MegoBaseRestApiController.MEBASESUBMITIONFORM;
    }

    /**
     * Builds the failure listener, snapshotting responseType like createResponseListener.
     */
    private Response.ErrorListener createErrorListener() {
        final int requestType = responseType;
        Response.ErrorListener er = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


                AuthLogger.log(message);
                AuthLogger.logException(error);
                AuthLogger.log(message);
                AuthLogger.logException(error);
                System.out.println("<<<<<Authlogger");
                System.out
                        .println("<<<checking RestClient .onErrorResponse() "
                                + error.toString());

                String error1 = "";
                // Matches on the error's text form, e.g. "com.android.volley.TimeoutError" yields
                // {"msg": "TimeoutError","status": "0"}; other errors pass getMessage(), which can
                // be null.
                if (error.toString().contains("Timeout"))
                    error1 = "{\"msg\": \"TimeoutError\",\"status\": \"0\"}";
                else if (error.toString().contains("NoConnectionError"))
                    error1 = "{\"msg\": \"NoConnectionError\",\"status\": \"0\"}";
                else
                    error1 = error.getMessage();


                resp.onErrorObtained(error1, requestType);
            }
        };
        return er;

    }

    /**
     * Round-trips through Gson text into org.json; an object that serializes to a non-object, such
     * as null producing "null", makes the JSONObject constructor throw JSONException.
     */
    private JSONObject getJsonObject(Object obj) throws IOException,
            JSONException {

        Gson gson = new Gson();
        String requestValue = gson.toJson(obj);
        // Stored in the static field for the error listener's logging.
        message = requestValue;
        System.out.println("checkjsonmebase<<<<<<requestvalue<<<<" + requestValue);

        JSONObject json_object = new JSONObject(requestValue);
        System.out.println("<<<checking getJsonObject " + json_object);
        return json_object;
    }

    /**
     * Appends ".json" to the name, so "home" opens assets "home.json". Sizes the buffer from
     * available(), reads once and decodes as UTF-8; returns null on IOException.
     */
    public static String loadJSONFromAsset(Context ctx, String fileName) {
        System.out.println("<<<checking RestClient.loadJSONFromAsset() "
                + fileName);
        String json = null;
        try {
            InputStream is = ctx.getAssets().open(fileName + ".json");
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

    private String getCachedValue(RequestQueue volleyRequestQueue,
                                  JsonObjectRequest jsonObjectRequest) {
        String responseText = null;
        Cache cache = volleyRequestQueue.getCache();
        // Uses the overridden key, so the lookup finds only replies to this exact URL and body.
        Cache.Entry entry = cache.get(jsonObjectRequest.getCacheKey());
        System.out.println("78989 status of cache entry is here "
                + jsonObjectRequest.getCacheKey());
        System.out.println("78989 status of cache entry is here " + entry);

        if (entry != null) {
            if (null != entry.data) {
                // Decodes with the platform default charset.
                responseText = new String(entry.data);
            }
        }
        return responseText;
    }

    public void writeToFile(String data) {
        try {
            // Overwrites file.txt at the root of external storage on each call; the inner finally
            // closes the stream even if the write throws.
            FileOutputStream fileoutputstream = new FileOutputStream(new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/file.txt"));
            try {
                fileoutputstream.write(data.getBytes());
            } finally {
                fileoutputstream.close();
            }
        } catch (IOException e) {
            // Open and write failures are only logged, under the tag "Exception".
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }
}
