package com.syrofen.megosegment.megohelper.socket;

import android.content.Context;
import android.os.Environment;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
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
     * Id of the most recent Communicate call; each request's listeners report the id passed with
     * that request.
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
        // Stored as the most recent id; the listeners keep the id of their own request.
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

            //checking is request to be cached or need from server
            if (isCacheRequestApplicable(id)) {
                String value = getCachedValue(reqmanager, req);
                // Values of length 0 or 1 count as a cache miss and fall through to a network
                // request.
                if (value != null && value.length() > 1) {
                    // The cached value is a String here, while the network path passes a
                    // JSONObject, so callers must handle both types.
                    resp.onResponseObtained(value, id, false);//call interface with id
                } else {
                    reqmanager.add(req);//make request to server

                }

            } else {
                reqmanager.add(req);//make request to server

            }

        } catch (Exception e) {
            //called in case any exception occured in process
            e.printStackTrace();
        }

    }

    //making listener for reading response from server   
    private com.android.volley.Response.Listener<JSONObject> createResponseListener() {
        final int id = responseType;
        return new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                //calling interface  method after getting response
                resp.onResponseObtained(response, id, false);
            }
        };
    }

    //making listener for checking is any error happening while rest communication
    private com.android.volley.Response.ErrorListener createErrorListener() {
        final int id = responseType;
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
                resp.onErrorObtained(sresponse, id);//interface id for error method              
            }
        };
    }

    //getting jsonobect data from simple java object.
    public JSONObject getJsonObject(Object keyValue) throws IOException, JSONException {
        String json = new Gson().toJson(keyValue);
        message = json;
        System.out.println("checkjson<<<<<<requestvalue<<<<");
        return new JSONObject(json);
    }

    //reads "<fname>.json" from the assets folder, null on failure
    public static String loadJSONFromAsset(Context context, String fname) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(fname + ".json");

            // available() is taken as the full asset size and a single read() fills the buffer;
            // both rely on the asset stream returning the whole file at once.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }


    //function for getting response data from cache
    public String getCachedValue(RequestQueue reqmanager, JsonObjectRequest req) {
        String strresult = null;
        Cache cache = reqmanager.getCache();
        Cache.Entry entry = cache.get(req.getCacheKey());
        if (entry != null && entry.data != null) {
            // Decodes with the platform default charset.
            strresult = new String(entry.data);
        }

        return strresult;
    }


    //writes the given text to file.txt on external storage
    public void writeToFile(String message) {
        // Overwrites the same file on every call.
        File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/file.txt");
        try {
            FileOutputStream out = new FileOutputStream(path);
            try {
                out.write(message.getBytes());
            } finally {
                out.close();
            }
        } catch (IOException e) {

        }
    }

    //checking according to response is cache request is allowed
    public boolean isCacheRequestApplicable(int id) {

        //TODO id checking not implemented now
        return false;
    }
}
