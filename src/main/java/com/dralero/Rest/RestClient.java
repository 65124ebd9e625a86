/*
 * Turns a request object into a JSON body, posts it on the shared Volley queue from MegoAuthorizer
 * and reports the reply to one Response callback. Communicate stores the request code and builds
 * the body with getJsonObject. It then creates both listeners, which copy that code, before the
 * request is queued. ResponseDetailRequest bodies are built by hand into a "data" array; any other
 * object goes through Gson, which keeps only @Expose fields.
 */
package com.dralero.Rest;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dralero.listener.Response;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.rest.outgoing.ResponseDetailData;
import com.syrofen.rest.outgoing.ResponseDetailRequest;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RestClient {
    /**
     * Holds the JSON text of the last body built through Gson; it is static, so every client
     * shares it.
     */
    public static String message;
    public static RequestQueue queue;
    /**
     * Weak reference for context
     */
    private WeakReference<Context> weakReference;
    /**
     * Callback for communication client
     */
    private Response resp;
    private int responseType = 0;

    public RestClient(Context context, Response com) {
        weakReference = new WeakReference<>(context);
        resp = com;
    }

    /**
     * The requestCode is kept in a field; each request's listeners keep the code of their own
     * call, so a later call on the same client does not change it.
     */
    public void Communicate(final String url, Object objectForJson, final int requestCode) {
        System.out.println("RestClient.Communsbdicate" );

        responseType = requestCode;

        System.out.println("7869  response btained id " + requestCode);
        // A JSONException from building the body is caught below, so the request is never queued
        // and no callback runs.
        try {
            RequestQueue queue = MegoAuthorizer.getVolleyRequestQueue(weakReference.get());
            // With a non-null body, this JsonObjectRequest constructor sends a POST.
            JsonObjectRequest requestOne = new JsonObjectRequest(url, getJsonObject(objectForJson),
                    createResponseListener(), createErrorListener());
            // 20 second timeout, zero retries and a backoff multiplier of 1, so a slow or failed
            // call reports one error instead of being repeated.
            requestOne.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
            // Caching is off so each call reaches the server.
            requestOne.setShouldCache(false);
            queue.add(requestOne);
            System.out.println("json obtained is here " + url + " a,d " + requestOne + " and ");

        } catch (JSONException e) {
            e.printStackTrace();

            System.out.println("RestClient.Communicate check call " + e);
        }
    }

    private com.android.volley.Response.Listener<JSONObject> createResponseListener() {
        // The field is copied now, when the listener is created, so a later Communicate cannot
        // change the code this listener reports.
        final int requestType = responseType;
        return new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObjResp) {
                System.out.println("7869 response obtained id " + jsonObjResp);

                resp.onResponseObtained(jsonObjResp, requestType, false);
            }
        };
    }

    private com.android.volley.Response.ErrorListener createErrorListener() {
        final int requestType = responseType;
        return new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("<<<checking AppClient .onErrorResponse() " + error.toString());
                System.out.println("RestClient.onErrorResponse check for auth message");
                // Only the error's message is passed on, not its status code or network response.
                String messageErr = error.getMessage();

                resp.onErrorObtained(messageErr, requestType);
            }
        };
    }

    private JSONObject getJsonObject(Object myObj) throws JSONException {
        JSONObject jsonObjectTemp = new JSONObject();
        // Each ResponseDetailData becomes one object in the "data" array, with some keys renamed
        // (DeviceModel to "device_model", OS to "os"). The mac_id is read from preferences for
        // each entry rather than taken from the data.
        if (myObj instanceof ResponseDetailRequest) {
            ResponseDetailRequest response1 = (ResponseDetailRequest) myObj;
            JSONArray json_array = new JSONArray();
            try {

                for (ResponseDetailData responseDetailData : response1.data) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("action", responseDetailData.action);
                    jsonObject.put("mewardid", responseDetailData.mewardid);
                    jsonObject.put("tokenkey", responseDetailData.tokenkey);
                    jsonObject.put("device_model", responseDetailData.DeviceModel);
                    jsonObject.put("errorresponse", responseDetailData.errorresponse);
                    jsonObject.put("timestamp", responseDetailData.timestamp);
                    jsonObject.put("os", responseDetailData.OS);
                    jsonObject.put("total_duration", responseDetailData.TotalDuration);
                    jsonObject.put("seller_uid", responseDetailData.seller_uid);
                    AuthorisedPreference authorisedPreference = new AuthorisedPreference(weakReference.get());
                    jsonObject.put("mac_id", authorisedPreference.getString("mac_id"));

                    jsonObject.put("responsecode", responseDetailData.responsecode);
                    jsonObject.put("url", responseDetailData.url);
                    jsonObject.put("request", responseDetailData.request);
                    json_array.put(jsonObject);
                }
                jsonObjectTemp.put("data", json_array);


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            // excludeFieldsWithoutExposeAnnotation keeps only @Expose fields, so a GetReferals
            // becomes {"mewardid":…,"tokenkey":…,"action":"getreferrals","os":"android"}; Gson
            // also drops null fields by default.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

            String json = gson.toJson(myObj);
            message = json;
            System.out.println("RestClient.getJsonObject check for auth message");
            // Gson text that is not a JSON object, such as "null" for a null argument, throws
            // JSONException here, and that exception reaches Communicate.
            jsonObjectTemp = new JSONObject(json);
            System.out.println("<<<checking json obtained is here");
        }

        return jsonObjectTemp;
    }
}
