/*
 * Sends request objects through a RestClient and passes each result back to a listener the caller
 * supplies. The controller registers itself as the client's callback, so every response and error
 * passes through onResponseObtained or onErrorObtained here. Those methods close any loading
 * dialog before they forward the result to the caller's listener. The endpoint is a fixed base
 * path, and the constructor replaces its prefix with a stored preference value when that value is
 * longer than two characters. Two request methods check connectivity first and, when offline,
 * answer from a bundled asset or a fixed error string instead of the network.
 */
package com.syrofen.megobase.rest;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.rest.outgoing.GalleryRequest;
import com.syrofen.megobase.rest.outgoing.MebasedRequest;
import com.syrofen.megobase.rest.outgoing.StoreRequest;

import dmax.dialog.SpotsDialog;

import java.io.IOException;
import java.io.InputStream;

public class MegoBaseRestApiController implements MeBaseResponse {

    /**
     * Request-type codes that travel with each request and come back in the callbacks; BASE_MENU
     * is the code makemebasedRequest reports for its offline asset answer.
     */
    public static final int GET_STORE=1;
    public static final int BASE_MENU=4;
    public static final int GALLERY_LIST=5;
    public static final int MEGOBASE_LOCATEME=6;
    private Context contxt;
    private RestClient client;
    /**
     * The caller's listener; every result this controller receives from the client is forwarded
     * here.
     */
    private MeBaseResponse meBaseResponse;
    /**
     * Tag sent with every request made through this controller and reported back with its result.
     */
    private int responseType;
    /**
     * When true, makelocateme shows a loading dialog, and the context must then be an Activity.
     */
    private boolean isProgressShow=false;
    private static boolean isLive = true;
    /**
     * Built and shown on the UI thread by HandleProgressShow, then closed and cleared by
     * cancelProgressDialog when a result arrives.
     */
    private SpotsDialog dialog;
    public static String AUTH_EXTENSION_MEBASE="me_base/MeBase/mebase/";

    /**
     * Endpoint used by every request method; the constructor may replace the part before
     * AUTH_EXTENSION_MEBASE.
     */
    private String URL = "https://secureservice.example/"+AUTH_EXTENSION_MEBASE;

    private boolean ISCONFIGONLINE=true;

    private String url = "https://alphaservices.example/"+AUTH_EXTENSION_MEBASE;
    private AuthorisedPreference authorisedPreference;

    /**
     * The client gets this controller rather than the caller's listener, so results reach the
     * dialog handling first. Example: a stored megobasekey of three or more characters becomes the
     * prefix of URL, while a value of two characters or fewer leaves the default.
     */
    public MegoBaseRestApiController(Context context, MeBaseResponse meBaseResponse, int responseType,boolean isProgressShow) {
        authorisedPreference = new AuthorisedPreference(context);
        this.meBaseResponse = meBaseResponse;
        this.responseType = responseType;
        this.contxt=context;
        client = new RestClient(context,this);
        this.isProgressShow=isProgressShow;
        if (authorisedPreference.getString("megobasekey").length()>2){
            URL=authorisedPreference.getString("megobasekey")+AUTH_EXTENSION_MEBASE;
        }

    }

    /**
     * Returns true only when there is an active network that is connected or connecting; with no
     * active network it returns false.
     */
    private boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (null!=activeNetwork) {
            if(activeNetwork.isConnectedOrConnecting())
                return true;
        } else
            return false;
        return false;
    }
    /**
     * When offline, this answers at once with the text of the bundled mebasedrequest.json under
     * BASE_MENU and with the cache flag true. That answer skips the dialog handling, and the text
     * is null if the asset cannot be read.
     */
    public void makemebasedRequest(MebasedRequest request)
    {
        if (isOnline(contxt))
        {
            client.Communicate(URL,request,responseType);
        }else{
            meBaseResponse.onResponseObtained(loadJSONFromAsset(this.contxt,"mebasedrequest"),BASE_MENU,true);
        }

    }

    /**
     * Offline, this answers synchronously with the no-connection error RestClient reports, under
     * this controller's responseType.
     */
    public void makeGalleryRequest(GalleryRequest request)
    {
        if (isOnline(contxt))
        {
            client.Communicate(URL,request,responseType);
        }else{
            meBaseResponse.onErrorObtained("{\"msg\": \"NoConnectionError\",\"status\": \"0\"}",responseType);
        }

    }
    /**
     * Sends a StoreRequest with no connectivity check, so any offline failure comes back through
     * the client's error listener.
     */
    public void makemebasedRequest(StoreRequest request)
    {
        client.Communicate(URL,request,responseType);
    }

    @Override
    public void onResponseObtained(Object response, int responseType,boolean isCacheRequest) {
        System.out.println("<<<checking RestApiController.setView() "+response.toString());
        cancelProgressDialog();
        meBaseResponse.onResponseObtained(response,responseType,isCacheRequest);
    }

    @Override
    public void onErrorObtained(String error ,int responseType) {
        cancelProgressDialog();
        meBaseResponse.onErrorObtained(error,responseType);
    }


    /**
     * Reads the whole asset named Filename plus .json into a UTF-8 string, sizing the buffer from
     * available() and reading once. Returns null on any IOException.
     */
    public String loadJSONFromAsset(Context context,String Filename) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(Filename+".json");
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
     * Shows the loading dialog, if enabled, before sending; the dialog closes when the response or
     * error callback runs.
     */
    public void makelocateme(Object obj){
        HandleProgressShow();
        client.Communicate(URL,obj,responseType);
    }

    /**
     * Sends the same way as makelocateme but never shows the dialog.
     */
    public void makelocationApp(Object obj){
        client.Communicate(URL,obj,responseType);
    }

    /**
     * The cast happens before the try block, so a true isProgressShow requires an Activity
     * context. The dialog is created and shown on the UI thread.
     */
    public void HandleProgressShow() {

        if (isProgressShow) {
            Activity mainActivity = (Activity) contxt;
            System.out.println("BlogRestController.HandleProgressShow " + mainActivity);
            if (mainActivity != null) {
                try {
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog= MegoBaseRestApiController.startProgressDialog(contxt,"Loading...");
                            dialog.show();
                        }
                    });
                } catch (Exception e) {
                    System.out.println("BlogRestController.run exception" + e);
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Builds a dialog the user can dismiss with back or by touching outside it; the caller still
     * has to call show().
     */
    public static SpotsDialog startProgressDialog(Context context, String mMessage) {
        SpotsDialog dialog = new SpotsDialog(context, mMessage);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
    /**
     * Closes and clears the dialog only when it is showing; any exception while closing is
     * ignored.
     */
    private void cancelProgressDialog() {
        try {
            if (contxt != null) {
                if (contxt != null && dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                    dialog = null;
                }
            }
        } catch (Exception e) {

        }
    }
}
