/*
 * Chooses endpoint URLs and sends requests through a RestClient, acting as that client's Response
 * listener. Every result or error is passed straight to the listener given at construction. The
 * constructor settles the base URLs, so each send method only picks its URL and hands the body to
 * RestClient.Communicate. Every request from one controller carries the same request type.
 */
package com.dralero.Rest;

import android.content.Context;

import com.dralero.Rest.Outgoing.GetReferals;
import com.dralero.firebase.SetDeviceRequest;
import com.dralero.listener.Response;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.rest.outgoing.ResponseDetailRequest;

import java.lang.ref.WeakReference;

import util.BaseUtility;

public class RestApiController implements Response {
    public static final int REFERnEARN = 1;
    public static String SYROFEN_EXTENTION = "MasterService/syrofen/";
    public static String AUTH_EXTENSION_MEBASE = "me_base/MeBase/mebase/";

    public static String LOGURL_EXTENTION = "DemoApps/appLogs";
    public Context mContext;
    private WeakReference<Context> contxt;
    private Response response;
    /**
     * Passed as the request code to every Communicate call and returned unchanged in the
     * callbacks, so the listener can tell which kind of request replied.
     */
    private int responseType;
    private String url = "https://secureservice.example/me_base/MeBase/mebase/";
    private String push_url = "https://secureservice.example/MasterService/syrofen/";
    private String logurl;

    public RestClient client;

    public RestApiController(Context context, Response responseListener, int requestType) {

        contxt = new WeakReference<>(context);
        this.response = responseListener;
        this.mContext = context;
        this.responseType = requestType;

        client = new RestClient(contxt.get(), this);

        AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
        if (authorisedPreference.getString("megobasekey").length() > 2) {
            url = authorisedPreference.getString("megobasekey") + AUTH_EXTENSION_MEBASE;
            push_url = authorisedPreference.getString("megobasekey") + SYROFEN_EXTENTION;
            logurl = authorisedPreference.getString("megobasekey") + LOGURL_EXTENTION;
        }
    }

    public void makemebasedRequest(GetReferals getReferals) {
        client.Communicate(url, getReferals, responseType);
    }

    public void setDeviceIdRequest(SetDeviceRequest createPushRequest) {
        // When any of the three fields is rejected, nothing is sent and neither callback runs.
        if (BaseUtility.isValid(createPushRequest.tokenkey) && BaseUtility.isValid(createPushRequest.mac_id) && BaseUtility.isValid(createPushRequest.device_id)) {
            client.Communicate(push_url, createPushRequest, responseType);
        }
    }

    public void makeLogsRequest(ResponseDetailRequest responseDetail) {
        client.Communicate(logurl , responseDetail, responseType);
    }

    @Override
    public void onResponseObtained(Object obj, int responseCode, boolean b) {
        response.onResponseObtained(obj, responseCode, b);
    }

    @Override
    public void onErrorObtained(String message, int responseType) {
        response.onErrorObtained(message, responseType);
    }





}
