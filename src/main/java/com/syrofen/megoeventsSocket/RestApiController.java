/*
 * Sends request bodies through a RestClient and returns results to a caller's Response. Each
 * controller is bound to one response type at construction, and every send method posts to the
 * address getUrls builds for it. RestClient reports back to this object, which forwards each
 * callback unchanged. The address is rebuilt from a stored base value on every call, so a changed
 * base applies to the next request.
 */
package com.syrofen.megoeventsSocket;

import android.app.ProgressDialog;
import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoeventrestful.incoming.CoupenSuccessRequest;
import com.syrofen.megoeventrestful.incoming.ElseSucessRequest;
import com.syrofen.megoeventrestful.incoming.GetEventsRequest;
import com.syrofen.megoeventrestful.incoming.GetPropertiesRequest;
import com.syrofen.megoeventrestful.incoming.GetRuleVersionRequest;
import com.syrofen.megoeventrestful.incoming.SucessRequest;
import com.syrofen.megoeventrestful.incoming.UniqueCoinGeneratorRequest;
import com.syrofen.megoeventrestful.incoming.UniqueRegistrarRequest;
import com.syrofen.megoeventrestful.incoming.UniqueSucessRequest;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

public class RestApiController implements Response {
    /**
     * Response type codes given at construction and echoed in callbacks so one Response can tell
     * requests apart; 1 to 6 cover the event-rule calls.
     */
    public static final int FETCHINAPPEVENTS = 1;
    public static final int FETCHINAPPPROPERTIES = 2;
    public static final int SENDSUCCESS = 3;
    public static final int GETVERSION = 4;
    public static final int SENDELSESUCESS = 5;
    public static final int SENDCOUPUNSUCESS = 6;

    /**
     * Codes for the unique-id requests, numbered apart from the event-rule codes.
     */
    public static final int REGISTERFORUNIQUEIDS = 25;
    public static final int SENGUNIQUESUCCESS = 26;
    public static final int CHECKUNIQUESUCESS = 27;

    private Response response;
    /**
     * Fixed at construction; each send method passes it to getUrls and RestClient, so one
     * controller serves one kind of request.
     */
    private int responseType;

    private RestClient client;
    private boolean isProgressShow = false;
    private ProgressDialog dialog;
    /**
     * A weak reference does not keep the context alive, so contxt.get() can return null once it is
     * collected.
     */
    private WeakReference<Context> contxt;


    public RestApiController(Context context, Response response, int responseType, boolean isProgressShow) {
        this.contxt = new WeakReference<Context>(context);
        this.response = response;
        this.responseType = responseType;
        // The client reports to this controller, not the caller's listener, so every result passes
        // through the two override methods below.
        client = new RestClient(contxt.get(), (Response) this);

    }

    public RestApiController(Context context, Response response, int responseType) {
        this(context, response, responseType, true);
    }

    /**
     * Reads a text asset line by line and joins lines with no separator, so lines "a" and "b"
     * yield "ab". On any failure the text read so far is returned, empty if opening failed.
     */
    public String ReadFromfile(String fileName, Context context) {
        StringBuilder returnString = new StringBuilder();
        InputStream fIn = null;
        InputStreamReader isr = null;
        BufferedReader input = null;
        try {
            fIn = context.getResources().getAssets()
                    .open(fileName, Context.MODE_WORLD_READABLE);
            isr = new InputStreamReader(fIn);
            input = new BufferedReader(isr);
            String line = "";
            while ((line = input.readLine()) != null) {
                returnString.append(line);
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            try {
                if (isr != null)
                    isr.close();
                if (fIn != null)
                    fIn.close();
                if (input != null)
                    input.close();
            } catch (Exception e2) {
                e2.getMessage();
            }
        }
        return returnString.toString();
    }


    /*Override Methods for restAPiResponse and errol*/
    @Override
    public void onResponseObtained(Object response,int responsetype, boolean isCached) {
        // Forwards RestClient's result unchanged, with the type RestClient captured for that
        // request.
        this.response.onResponseObtained(response,responsetype, isCached);

    }

    @Override
    public void onErrorObtained(String error,int responsetype) {
        System.out.println("error obtained is here "+error);
        this.response.onErrorObtained(error,responsetype);

    }

    public void getVersionCode(GetRuleVersionRequest rule)
    {
        // No send method checks that the body matches responseType; address and callback type come
        // from the controller, not the request.
        client.Communicate(getUrls(0,responseType), rule, responseType);
    }

    public void sendSucessStatus(SucessRequest sucessRequest)
    {
        System.out.println("url is here "+getUrls(0,responseType));
        client.Communicate(getUrls(0,responseType), sucessRequest, responseType);
    }

    public void sendCouponSucess(CoupenSuccessRequest sucessRequest)
    {
        System.out.println("url is here "+getUrls(0,responseType));
        client.Communicate(getUrls(0,responseType), sucessRequest, responseType);
    }

    public void sendElseSucessStatus(ElseSucessRequest sucessRequest)
    {
        System.out.println("url is here "+getUrls(0,responseType));
        client.Communicate(getUrls(0,responseType), sucessRequest, responseType);
    }

    public void getGetAllEventsActions(GetEventsRequest evtsrequest) {
        System.out.println("url is here "+getUrls(0,responseType));
        client.Communicate(getUrls(0,responseType), evtsrequest, responseType);
    }

    public void getGetPropertiesActions(GetPropertiesRequest propsrequest) {
        System.out.println("url is here "+getUrls(0,responseType));
        client.Communicate(getUrls(0,responseType), propsrequest, responseType);
    }

    public void registerForUniqueId(UniqueRegistrarRequest request)
    {
        client.Communicate(getUrls(0,responseType), request, responseType);
    }

    public void uniqueIdCoinGenerator(UniqueCoinGeneratorRequest request){
        client.Communicate(getUrls(0,responseType), request, responseType);
    }

    public void sendSucessMessages(UniqueSucessRequest request){
        // Index 1 selects the in-app rules address; every other send method uses index 0, the
        // event-rules address.
        client.Communicate(getUrls(1,responseType), request, responseType);
    }

    /**
     * Builds the address from the base stored under a fixed key: index 0 picks the event-rules
     * path, any other value the in-app path. A stored value that is null, empty or one character
     * is replaced by a built-in full address; otherwise the path is appended directly, so the base
     * must end with a slash.
     */
    public String getUrls(int fetchPropertyUrl,int responseType)
    {
        String url = "";
        AuthorisedPreference pref = new AuthorisedPreference(contxt.get());
        url = pref.getString("megorewardsinappkey");
        if(fetchPropertyUrl == 0)
        {
            // Example: a stored "x" has length 1 and falls back to the default, while a longer
            // base gets the path added.
            if (url == null || url.equalsIgnoreCase("") || url.length() <= 1) {
                url = "https://services.example/event_rules/EventRules/eventrules";
            }
            else
            {
                // Both arms append the same event-rules path, so the response type does not change
                // the address.
                if (responseType == SENDSUCCESS || responseType == SENDCOUPUNSUCESS) {
                    url = url + "event_rules/EventRules/eventrules";
                } else
                    url = url + "event_rules/EventRules/eventrules";
            }
        }
        else//for user for unique number
        {
            if (url == null || url.equalsIgnoreCase("") || url.length() <= 1) {
                url = "https://services.example/me_wards/InappAction/inapprules";

            }
            else
                url = url + "me_wards/InappAction/inapprules";
        }
        return url;
    }
}
