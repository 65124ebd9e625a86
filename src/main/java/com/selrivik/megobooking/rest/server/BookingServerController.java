/*
 * Each instance carries one callback, one request code and the spinner choice, so every request it
 * sends reports under that code. The constructor resolves two hosts from AuthorisedPreference. The
 * public methods only choose a URL, either a base path or the booking host. The private
 * communicate serialises the request with Gson, posts it on MegoAuthorizer's shared Volley queue,
 * and routes the reply or the error text to the callback.
 */
package com.selrivik.megobooking.rest.server;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.selrivik.megobooking.Interface.BookingResponse;
import com.selrivik.megobooking.beans.SendAdminPush;
import com.selrivik.megobooking.rest.SetDeviceRequest;
import com.selrivik.megobooking.rest.incoming.BookingConfirmationRequest;
import com.selrivik.megobooking.rest.incoming.GetCatagorylist;
import com.selrivik.megobooking.rest.incoming.MultyStoreRequest;
import com.selrivik.megobooking.rest.outgoing.ProcessEventBook;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoAuthorizer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one booking request as JSON over Volley and hands the JSON reply (or the error text) to
 * its BookingResponse with the request code given here; shows a spinner meanwhile when asked.
 */
public class BookingServerController {

    /**
     * Paths appended to the base host; booking calls go to bookingUrl with no path added.
     */
    private static final String BASE_EXTENSION = "/me_base/MeBase/mebase";
    private static final String ADMIN_EXTENSION = "/admin_user/AdminUser/user";
    private static final String EVENT_EXTENSION = "/event_rules/EventRules/eventrules";

    private Context context;
    private BookingResponse response;
    private int requestCode;
    private boolean showProgress;
    /**
     * Set only while a spinner is showing; hideProgress clears it again.
     */
    private ProgressDialog progressDialog;
    private String bookingUrl = "https://services.example";
    private String baseUrl = "https://services.example";

    public BookingServerController(Context context, BookingResponse response, int requestCode, boolean showProgress) {
        this.context = context;
        this.response = response;
        this.requestCode = requestCode;
        this.showProgress = showProgress;
        AuthorisedPreference preference = new AuthorisedPreference(context);
        // The base host is resolved first because bookingUrl falls back to it; with neither key
        // active, both hosts keep their field defaults.
        if (preference.isActive("megobase_status")) {
            baseUrl = preference.getString("megobasekey");
        }
        if (preference.isActive("megobooking_status")) {
            bookingUrl = preference.getString("megobookingkey");
        } else {
            bookingUrl = baseUrl;
        }
    }

    public void fetchStore(MultyStoreRequest request) {
        communicate(baseUrl + BASE_EXTENSION, request);
    }

    public void getCatagoryList(GetCatagorylist request) {
        communicate(bookingUrl, request);
    }

    public void makeBookingConfirmation(BookingConfirmationRequest request) {
        communicate(bookingUrl, request);
    }

    public void sendPushToAdmin(SendAdminPush request) {
        communicate(baseUrl + ADMIN_EXTENSION, request);
    }

    public void setDeviceIdRequest(SetDeviceRequest request) {
        communicate(bookingUrl, request);
    }

    public void processEvent(ProcessEventBook request) {
        communicate(baseUrl + EVENT_EXTENSION, request);
    }

    /**
     * Any booking request (configuration, slots, history, cancel, status update).
     */
    public void communicate(Object request) {
        communicate(bookingUrl, request);
    }

    private void communicate(String url, Object request) {
        JSONObject body;
        try {
            // If Gson produces something other than a JSON object, for example "null" for a null
            // request, JSONException is thrown and reported through onErrorObtained, and nothing
            // is sent.
            body = new JSONObject(new Gson().toJson(request));
        } catch (JSONException e) {
            response.onErrorObtained(e.getMessage(), requestCode);
            return;
        }
        // The spinner starts only after the body is built, so a serialisation failure never leaves
        // one on screen.
        showProgress();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject reply) {
                hideProgress();
                // The status flag is always true here; failures arrive only through
                // onErrorObtained.
                response.onResponseObtained(reply, requestCode, true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgress();
                String message = error.getMessage();
                // When the server sent a body, that raw body, decoded with the platform default
                // charset, replaces Volley's message.
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    message = new String(error.networkResponse.data);
                }
                // A timeout or other error with no message and no body still gives the callback
                // non-null text.
                response.onErrorObtained(message == null ? "Something went wrong" : message, requestCode);
            }
        });
        // Timeout of 20000 ms, zero retries, backoff multiplier 1.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
        MegoAuthorizer.getVolleyRequestQueue(context).add(jsonObjectRequest);
    }

    private void showProgress() {
        // Needs an Activity that is not finishing. With an application context, or with
        // showProgress false, no spinner appears, but the request is still sent.
        if (showProgress && context instanceof Activity && !((Activity) context).isFinishing()) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // dismiss can throw when the dialog's window is already detached, for example after
            // the activity is destroyed; the exception is printed and the flow goes on.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        progressDialog = null;
    }
}
