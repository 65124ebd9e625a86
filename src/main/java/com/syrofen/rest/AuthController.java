package com.syrofen.rest;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.rest.outgoing.AuthorizationRequest;
import com.syrofen.rest.outgoing.GetEarnHistory;
import com.syrofen.rest.outgoing.GetHostRequest;
import com.syrofen.rest.outgoing.GetRedeemHistory;
import com.syrofen.rest.outgoing.ResponseDetailData;
import com.syrofen.rest.outgoing.ResponseDetailsaver;
import com.syrofen.rest.outgoing.UpdateAuthorizationRequest;
import com.syrofen.rest.outgoing.UpdateReffrelRequest;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Talks to the authorisation service: host lookup, authorisation, its update, and the earn and
 * redeem history. Each request is the bean's fields plus an "action" naming the call; the reply
 * JSONObject goes to the AuthResponse with the request code given here.
 */
public class AuthController {

    /** Default authorisation service, used until the host lookup has stored "unifiedkey". */
    public static String AUTH_URL = "https://secureservice.example/MasterService/syrofen/";
    public static String AUTH_EXTENSION = "MasterService/syrofen/";

    /** In host mode the services' addresses are looked up at the "dynamic_link" address first. */
    public static boolean isHostTestMode = false;

    public static final String ACTION_GETHOST = "gethost";
    public static final String ACTION_AUTHORIZATION = "authorization";
    public static final String ACTION_UPDATE_AUTHORIZATION = "updateauthorization";
    public static final String ACTION_EARN_HISTORY = "earnhistory";
    public static final String ACTION_REDEEM_HISTORY = "redeemhistory";
    public static final String ACTION_UPDATE_REFFREL = "updatereward";

    private final WeakReference<Context> context;
    private final AuthResponse authResponse;
    private final int requestCode;
    private final AuthorisedPreference preference;

    private static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getDeclaredClass() == WeakReference.class;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    public AuthController(Context context, AuthResponse authResponse, int requestCode) {
        this.context = new WeakReference<>(context);
        this.authResponse = authResponse;
        this.requestCode = requestCode;
        this.preference = new AuthorisedPreference(context);
    }

    public static void setHostMode(boolean hostMode) {
        isHostTestMode = hostMode;
    }

    private String getAuthUrl() {
        String unified = preference.getString(AuthorisedPreference.UNIFIED_KEY);
        return unified.length() > 2 ? unified + AUTH_EXTENSION : AUTH_URL;
    }

    /** Looks the services' addresses up at the address stored under "dynamic_link". */
    public void makeHostRequest(GetHostRequest request) {
        send(preference.getString(AuthorisedPreference.DYNAMIC_LINK), ACTION_GETHOST, request);
    }

    public void makeAuthorizationRequest(AuthorizationRequest request) {
        send(getAuthUrl(), ACTION_AUTHORIZATION, request);
    }

    public void makeAuthorizationUpdateRequest(UpdateAuthorizationRequest request) {
        send(getAuthUrl(), ACTION_UPDATE_AUTHORIZATION, request);
    }

    public void getEarnedData(GetEarnHistory request) {
        send(getAuthUrl(), ACTION_EARN_HISTORY, request);
    }

    public void getRedeemData(GetRedeemHistory request) {
        send(getAuthUrl(), ACTION_REDEEM_HISTORY, request);
    }

    public void updateReffrelStatus(UpdateReffrelRequest request) {
        send(getAuthUrl(), ACTION_UPDATE_REFFREL, request);
    }

    private void send(final String url, final String action, Object bean) {
        final long started = System.currentTimeMillis();
        JsonObject body = GSON.toJsonTree(bean).getAsJsonObject();
        body.addProperty("action", action);
        final JSONObject json;
        try {
            json = new JSONObject(body.toString());
        } catch (JSONException e) {
            authResponse.onErrorObtained(e.getMessage(), requestCode);
            return;
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, json,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        log(action, url, json, started, "200", "");
                        authResponse.onResponseObtained(response, requestCode, true);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A refusal carries its reason in the body; a failed connection has only the message.
                String message = error.networkResponse != null && error.networkResponse.data != null
                        ? new String(error.networkResponse.data) : error.getMessage();
                log(action, url, json, started, error.networkResponse != null ? String.valueOf(error.networkResponse.statusCode) : "0", message);
                authResponse.onErrorObtained(message, requestCode);
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
        request.setShouldCache(false);
        MegoAuthorizer.getVolleyRequestQueue(context.get()).add(request);
    }

    /** Keeps the call's outcome in ResponseDetailsaver; the app uploads the saved calls when it goes to the background. */
    private void log(String action, String url, JSONObject request, long started, String code, String error) {
        Context ctx = context.get();
        if (ctx == null)
            return;
        ResponseDetailData data = new ResponseDetailData();
        data.action = action;
        data.url = url;
        data.request = request.toString();
        data.responsecode = code;
        data.errorresponse = error;
        data.timestamp = String.valueOf(System.currentTimeMillis());
        data.TotalDuration = String.valueOf(System.currentTimeMillis() - started);
        data.DeviceModel = Build.MODEL;
        data.mewardid = preference.getMewardId();
        data.tokenkey = preference.getTokenKey();
        ResponseDetailsaver.getResponseDetailsaverInsatance(ctx).insertResponseDetail(data);
    }
}
