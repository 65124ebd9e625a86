/*
 * Sends one JSON request through the shared Volley queue from MegoAuthorizer and hands the reply
 * or error to the Response given at construction. Communicate serialises the request with Gson
 * into a JSONObject and stores the request id and the request's text in fields. It then either
 * answers from the Volley cache or queues the request, and the listeners read those fields when
 * the reply arrives. Replies and errors are also logged through AuthLogger, and static helpers
 * read assets and read or write a small text file in the app's files directory.
 */
package com.syrofen.megopush.slave.apicontroller;

import android.content.Context;
import android.os.Environment;

import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megoauth.MegoAuthorizer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class RestClient {
    public Response resp;
    public WeakReference<Context> weakReference;
    private Object object;
    private String jsonRequest;
    /**
     * Set on each Communicate call and read only when a reply arrives, so the id reported is the
     * one from the latest call on this client.
     */
    public int responseType = 0;
    /**
     * Static and overwritten by every getJsonObject call in any instance; it holds the last
     * serialised request, which both listeners log.
     */
    public static String message;

    public RestClient(Context acontext, Response aresp) {
        weakReference = new WeakReference<Context>(acontext);
        resp = aresp;
    }

    public void Communicate(final String requesturl, Object request_o, final int aresponseID) {

        System.out.println("456  response obtained id " + aresponseID);

        this.object = request_o;
        this.responseType = aresponseID;
        try {

            RequestQueue queue = MegoAuthorizer.getVolleyRequestQueue(weakReference.get());
            // getJsonObject's result becomes the body; the listeners are created now but read
            // responseType and jsonRequest only when Volley calls them.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(requesturl, getJsonObject(request_o), createResponseListener(), createErrorListener());
            // Kept so the listeners can include the request in their log entries.
            jsonRequest = jsonObjectRequest.toString();
            System.out.println("RestClient.Communicate check request type for device update10" + "\t\t"+aresponseID+"\t\t"+(aresponseID==10));
            // isCacheRequestApplicable returns false for every id, so the request is always queued
            // and the cache branch is not taken.
            if (isCacheRequestApplicable(aresponseID))
            {
                // A cached body longer than one character would be returned at once as a String
                // rather than a JSONObject, with the cache flag false and nothing sent.
                String cachedResponse = getCachedValue(queue, jsonObjectRequest);
                if (cachedResponse != null && cachedResponse.length() > 1)
                    resp.onResponseObtained(cachedResponse, aresponseID, false);
                else queue.add(jsonObjectRequest);

            }else{
                queue.add(jsonObjectRequest);
                System.out.println("456 json obtained is here " + requesturl+" a,d "+jsonObjectRequest+" and ");
            }
            System.out.println("RestClient.Communicate check location request"+jsonObjectRequest+"\n"+requesturl);

        } catch (Exception e) {
            // An exception while building or queuing is only printed and never reaches resp, so
            // the caller gets no callback for that request.
            e.printStackTrace();
        }

    }
    public String loadjsonfromAsset(int responseID_){
        switch (responseID_){


            case RestApiController.AUTHORIZATION:

                break;

            default: break;
        }
        return null;
    }

    public boolean isCacheRequestApplicable(int cacheRequestId)
    {
        // Every id falls to the default branch, so this returns false for all ids.
        boolean isApplicable = true;
        switch (cacheRequestId)
        {
            default: isApplicable = false;
                     break;
        }
        return isApplicable;
    }



    private com.android.volley.Response.Listener<JSONObject> createResponseListener() {
        return new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response_o) {
                // The reply goes to resp first, as a JSONObject with the cache flag false, before
                // any logging.
                resp.onResponseObtained(response_o, responseType, false);
                AuthLogger.log(RestClient.message);
                System.out.println("RestClient.Communicate check request type for device update t10"+ "\t\t"+responseType+"\t\t"+(responseType==10));
                // A successful reply is also recorded through logException, together with the
                // request text.
                AuthLogger.logException(new Exception("MegoUser onErrorResponse request= "+jsonRequest+" response= "+response_o));
            }
        };
    }

    private com.android.volley.Response.ErrorListener createErrorListener() {
        return new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error_o) {
                String mes = error_o.getMessage();
                AuthLogger.log(RestClient.message);
                AuthLogger.logException(error_o);
                System.out.println("RestClient.Communicate check request type for device update t210"+ "\t\t"+responseType+"\t\t"+(responseType==10));
                AuthLogger.logException(new Exception("MegoUser onErrorResponse request= "+jsonRequest+" response= "+mes));
                // Only the error's message string reaches resp, paired with the id of the latest
                // Communicate call.
                resp.onErrorObtained(error_o.getMessage(), responseType);
            }
        };
    }
    /**
     * Serialises any object with Gson, keeps the text in the static message field, and parses it
     * into a JSONObject. On a JSONException it returns null, for example when the object
     * serialises to a JSON array or a bare string rather than an object.
     */
    public JSONObject getJsonObject(Object object) {
        Gson gson = new Gson();
        String json = gson.toJson(object);
        message = json;
        JSONObject loJsonObject = null;
        try {
            loJsonObject = new JSONObject(json);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        System.out.println("json obtaine d is here");
        return loJsonObject;
    }

    /**
     * Reads the asset named fileName plus ".json" in one read, decodes it as UTF-8, and returns
     * null on IOException.
     */
    public static String loadJSONFromAsset(Context context, String fileName) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(fileName + ".json");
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
    /**
     * Looks up the request's cache key in the queue's Volley cache and decodes the stored bytes
     * with the platform default charset; it returns null when there is no entry or no data.
     */
    public String getCachedValue(RequestQueue requestQueue,JsonObjectRequest jsonRequest){
        Cache cache = requestQueue.getCache();
        Cache.Entry entry = cache.get(jsonRequest.getCacheKey());
        if(entry != null && entry.data!=null)
            return  new String(entry.data);
        return null;
    }

    /**
     * Overwrites pushResponsecheck.txt in the app's files directory with the text plus a tab and
     * the current date; write errors are ignored.
     */
    public static void writeStringAsFile(final String fileContents,Context context) {
        System.out.println("RestClient.writeStringAsFile check file generate");
        File file = new File(context.getFilesDir(), "/pushResponsecheck.txt");
        try {
            FileWriter out = new FileWriter(file);
            out.write(fileContents+"\t"+new Date());
            out.close();
        } catch (IOException e) {
        }
    }
    /**
     * Reads the same file back, joining lines with no separator, so line breaks are lost; if the
     * file is missing or cannot be read, it returns whatever was read so far, or an empty string.
     */
    public  static  String readFileAsString(Context context) {
          Environment.getExternalStorageDirectory().getAbsolutePath();
          File file = new File(context.getFilesDir(), "/pushResponsecheck.txt");
          StringBuilder text = new StringBuilder();
          try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            String line;

            while ((line = br.readLine()) != null) {
                text.append(line);
            }
            
        }
        catch (IOException e) {
        }
        return text.toString();
         
    }


}
