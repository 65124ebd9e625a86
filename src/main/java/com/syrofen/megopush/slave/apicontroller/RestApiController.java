/*
 * Builds and sends the push service requests. Each instance is bound to one caller Response and
 * one request id, creates its own RestClient, and offers one method per endpoint that posts the
 * given object to that endpoint's URL. The constructor rewrites the static URLs from the stored
 * unifiedkey, so every instance uses the URLs set by the latest construction. Replies come back
 * from RestClient into onResponseObtained or onErrorObtained here and are forwarded unchanged to
 * the caller's Response.
 */
package com.syrofen.megopush.slave.apicontroller;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopush.slave.rest.outgoing.DeviceIdRequest;
import com.syrofen.megopush.slave.rest.outgoing.DeviceRequestNew;
import com.syrofen.megopush.slave.rest.outgoing.LocationUpdateRequest;
import com.syrofen.rest.AuthController;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

public class RestApiController implements Response {



    /**
     * Weak so the controller does not keep the caller's context alive.
     */
    private WeakReference<Context> contxt;
    private RestClient client;
    private Response response;
    /**
     * The request id given to the constructor; every endpoint method sends it, and RestClient
     * passes it back with the reply.
     */
    private int responseType;
    private ProgressDialog dialog;
    private boolean isProgressShow = false;
    /**
     * Starts as AuthController.AUTH_URL and is replaced for this instance when the preferences
     * hold a usable unifiedkey.
     */
    private String MAIN_URL = AuthController.AUTH_URL;
    /**
     * These static URLs are shared by all instances; those that start as empty strings keep that
     * value until a controller is constructed while a usable unifiedkey is stored.
     */
    public static String BASEURL_GET_ANALYSIS_CONFIG = "";
    public static String BASEURL_TRIALS = "";
    public static String BASEURL_1 = "";
    public static String LOCATION_HTTP = "https://pushservices.example/me_push/LocationServices/locationhistory";
    public static String TEMP_URL = "http://10.25.11.128/megogridservices/me_push/LocationServices/mepushlocations";
    public static String BASEURL_Location = "";
    public static String BASEURL_EVENT = "";
    public static String BASEURL_AUTOMATION = "https://pushservices.example/me_push/Automation/Automationmepush";
    public static String BASEURL_CUSTOM_PUSH = "";
    public static String BASEURL_GETHOST = "http://hostlookup.example/gethost.php";
    public static String URL_AUTHENTICATION = "";
    public static String BASEURL_0 = "";
    private AuthorisedPreference authorisedPreference;

    /**
     * Request ids passed to the constructor and echoed back in the Response callbacks, so one
     * listener can tell replies apart.
     */
    public static final int GETTRIALPUSHDETAIL = 1;
    public static final int FETCHLOCATIONDETAIL = 3;
    public static final int FETCHEVENTDETAIL = 4;
    public static final int FETCHAUTHCONFIGDETAIL = 5;
    public static final int AUTHORIZATION = 0;
    public static final int CUSTOM_PUSH = 11;
    public static final int GET_LOCATION_PUSH_DETAILS = 6;
    public static final int AUTOMATION_DETAILS = 9;
    public static final int DEVICE_ID = 10;
    public static final int UPDATELOCATION = 2;
    public static final int LOCATIONHTTP = 8;
    public static final int GETHOST_IP = 7;

    public RestApiController(Context acontext, Response aresponse, int aResponseId) {
        this(acontext, aresponse, aResponseId, true);
    }

    public RestApiController(Context acontext, Response response, int aResponseId, boolean ashouldduplicate) {
        contxt = new WeakReference<>(acontext);
        this.response = response;
        this.responseType = aResponseId;
        // The client reports to this controller, not to the caller, so replies pass through the
        // forwarding methods below.
        client = new RestClient(contxt.get(), this);

        // Preferences are read on every construction, so a changed key takes effect for the next
        // controller built.
        authorisedPreference = new AuthorisedPreference(acontext);

        // Each URL is rebuilt only when unifiedkey is non-empty and megopushkey is longer than two
        // characters. The key is used as a plain prefix with no separator added; for example, a
        // unifiedkey of "u/" makes MAIN_URL "u/MasterService/syrofen".
        if (!authorisedPreference.getString("unifiedkey").equalsIgnoreCase("") && authorisedPreference.getString("megopushkey").length()>2){
            MAIN_URL = authorisedPreference.getString("unifiedkey") + "MasterService/syrofen";}

        // From here on the assignments go to static fields, so they change the URLs for every
        // instance, including ones already built.
        if (!authorisedPreference.getString("unifiedkey").equalsIgnoreCase("") && authorisedPreference.getString("megopushkey").length()>2){
            BASEURL_TRIALS = authorisedPreference.getString("unifiedkey") + "me_push/Mepushtrialservices/mepushtrials";}

        if (!authorisedPreference.getString("unifiedkey").equalsIgnoreCase("") && authorisedPreference.getString("megopushkey").length()>2){
            BASEURL_EVENT = authorisedPreference.getString("unifiedkey") + "me_push/Eventservices/mepushevents";}

        if (!authorisedPreference.getString("unifiedkey").equalsIgnoreCase("") && authorisedPreference.getString("megopushkey").length()>2){
            BASEURL_AUTOMATION = authorisedPreference.getString("unifiedkey") + "me_push/Automation/Automationmepush";}

        if (!authorisedPreference.getString("unifiedkey").equalsIgnoreCase("") && authorisedPreference.getString("megopushkey").length()>2){
            LOCATION_HTTP = authorisedPreference.getString("unifiedkey") + "me_push/LocationServices/locationhistory";}

        if (!authorisedPreference.getString("unifiedkey").equalsIgnoreCase("") && authorisedPreference.getString("megopushkey").length()>2){
            BASEURL_Location = authorisedPreference.getString("unifiedkey") + "me_push/LocationServices/mepushlocations";}


        if (!authorisedPreference.getString("unifiedkey").equalsIgnoreCase("") && authorisedPreference.getString("megopushkey").length()>2){
            BASEURL_CUSTOM_PUSH = authorisedPreference.getString("unifiedkey") + "me_push/Custom/mepushcustom";}

    }


    /**
     * The object is serialised by RestClient and sent under this instance's request id; the other
     * endpoint methods below work the same way and differ only in the URL.
     */
    public void getDataRequest(Object request_o) {
        client.Communicate(BASEURL_TRIALS, request_o, responseType);
    }

    public void getEventRequest(Object request_o) {
        client.Communicate(BASEURL_EVENT, request_o, responseType);

    }

    /**
     * Both authorisation calls post to MAIN_URL, which may be this instance's unifiedkey-based URL
     * rather than the default.
     */
    public void authorized(DeviceIdRequest request_o) {
        client.Communicate(MAIN_URL, request_o, responseType);
    }

    public void authorized_(DeviceRequestNew drn) {
        client.Communicate(MAIN_URL, drn, responseType);
    }

    /**
     * Location push details go to BASEURL_Location, while location history updates use
     * getHTTPLocation and LOCATION_HTTP instead.
     */
    public void getLocationRequest(Object request_o) {
        client.Communicate(BASEURL_Location, request_o, responseType);
    }

    public void getHTTPLocation(LocationUpdateRequest request_o) {
        client.Communicate(LOCATION_HTTP, request_o, responseType);
    }

    public void getAutomationRequest(Object request_o) {
        client.Communicate(BASEURL_AUTOMATION, request_o, responseType);
    }

    public void getCustomPushRequest(Object request_o) {
        client.Communicate(BASEURL_CUSTOM_PUSH, request_o, responseType);
    }

    @Override
    public void onResponseObtained(Object jsonObj, int responseId, boolean shloule_cache) {

        // Forwarded as received; the id is the one RestClient was given, normally this instance's
        // responseType.
        response.onResponseObtained(jsonObj, responseId, shloule_cache);
    }

    @Override
    public void onErrorObtained(String error_json, int responseId) {
        response.onErrorObtained(error_json, responseId);
    }


    private String loadjsonfromAsset(int fileName, Object data_o) {
        return loadJSONFromAsset(contxt.get(), "waititmerfinally");
    }


    /**
     * Reads a whole asset as ISO-8859-1 text line by line, appending a newline after every line
     * including the last; an IOException returns an empty string.
     */
    public String getJsonFromAssets(Context context, String fileName) {
        String jsonString;
        AssetManager manager=context.getAssets();
        try {
            InputStream is = manager.open(fileName+"");

            BufferedReader reader = new BufferedReader(new InputStreamReader(is,"iso-8859-1"),8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }

            jsonString = sb.toString();

            is.close();

            return jsonString;

        } catch (IOException ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Reads the asset named fileName plus ".json" with one read into a buffer sized by available()
     * and decodes it as UTF-8; an IOException returns null.
     */
    public String loadJSONFromAsset(Context context, String fileName) {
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

}
