/*
 * Loads the app's base config from the server, caches the raw JSON in MeSharedPrefMegoBase and
 * reports the outcome through IConfigFetcher.ondone. The class is a lazily created singleton with
 * two entry points. fetchConfig reuses the cache unless it is empty, a compulsory-hit flag is
 * "true", or the cached version key differs from the one in AuthorisedPreference.
 * fetchConfigAfterChange clears the cache and loads the config for a given store id. Both send
 * request code 4 through MegoBaseRestApiController. On error, both open a no-internet screen when
 * offline and show a toast otherwise.
 */
package com.syrofen.megobase.handler;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.rest.MeBaseResponse;
import com.syrofen.megobase.rest.MegoBaseRestApiController;
import com.syrofen.megobase.rest.incoming.MeBaseConfig;
import com.syrofen.megobase.rest.outgoing.MebasedRequest;
import com.syrofen.megobase.util.MeSharedPrefMegoBase;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

public class FetchConfiguration {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static FetchConfiguration ourInstance;
    /**
     * Set when either method sends a request and cleared when fetchConfig's request ends.
     */
    private boolean isProcessing;



    public static FetchConfiguration getInstance() {
        if (ourInstance==null){
            ourInstance = new FetchConfiguration();
        }
        return ourInstance;
    }

    private FetchConfiguration() {
    }

    /**
     * Resets the cached config and store id to "NA" before sending. Until a response arrives,
     * fetchConfig's case-insensitive "na" check therefore sees no cache and would fetch again.
     */
    public void fetchConfigAfterChange(final Context mcontext, final String storeId, final IConfigFetcher configFetcher)
    {

        AuthorisedPreference preference_engine =new AuthorisedPreference(mcontext);
        MeSharedPrefMegoBase.getInstance(mcontext).setUserObject1("NA");
        MeSharedPrefMegoBase.getInstance(mcontext).setstoreid("NA");
        isProcessing =true;
        MegoBaseRestApiController controller = new MegoBaseRestApiController(mcontext,new MeBaseResponse() {
            @Override
            public void onResponseObtained(Object response, int resultCode, boolean from_cache) {
                Gson gson = new Gson();
                try {


                    // On success the raw response and the store id passed in are saved. The saved
                    // version key is left unchanged.
                    MeSharedPrefMegoBase.getInstance(mcontext).setUserObject1(response.toString());
                    MeSharedPrefMegoBase.getInstance(mcontext).setstoreid(storeId);

                    configFetcher.ondone(true,"success");

                    }
             catch (Exception e)
                   {
                    e.printStackTrace();
                       configFetcher.ondone(false,"exception");
                       }
            }

            @Override
            public void onErrorObtained(String error, int resultCode) {
                // The cast to Activity is inside the try, so a non-Activity context only skips the
                // no-internet screen.
                if (!MeBaseUtility.isOnline(mcontext))
                {
                    try {
                        MeBaseUtility.startNoInternetActivity((Activity) mcontext, ".NoInternet");
                    } catch (Exception e) {
                    }
                }
                else {
                    Toast.makeText(mcontext,"Something went Wrong Please retry",Toast.LENGTH_SHORT).show();
                }



                // ondone is reported after the screen or toast in both branches, carrying the
                // error text.
                configFetcher.ondone(false,error);
            }
        },4,true);
        MebasedRequest request = new MebasedRequest(mcontext);
        request.storeid = storeId;
        controller.makemebasedRequest(request);

    }

    public void fetchConfig(final ConfigType configType, final Context mcontext, final IConfigFetcher configFetcher) {

        System.out.println("1234567 = MeSharedPrefMegoBase  "+MeSharedPrefMegoBase.getInstance(mcontext).getUserObject1());
        AuthorisedPreference preference_engine =new AuthorisedPreference(mcontext);

        System.out.println("FetchConfiguration.fetchConfig 99 my version saved "+MeSharedPrefMegoBase.getInstance(mcontext).getObject_versionkey());
        System.out.println("FetchConfiguration.fetchConfig 99 config "+MeSharedPrefMegoBase.getInstance(mcontext).getUserObject1());
        System.out.println("FetchConfiguration.fetchConfig 99 auth version"+preference_engine.getString("megobaseversionkey"));
        // Uses the cache only when all three checks pass. For example, with a stored config, a
        // compulsory flag of "false" and both version keys "7", ondone(true) is called at once and
        // no request is sent. Failing any one check leads to the request below.
        if (!MeSharedPrefMegoBase.getInstance(mcontext).getUserObject1().equalsIgnoreCase("na")&&!MeSharedPrefMegoBase.getInstance(mcontext).getCompulsurtHit().equalsIgnoreCase("true")&& MeSharedPrefMegoBase.getInstance(mcontext).getObject_versionkey().equals(preference_engine.getString("megobaseversionkey")))
        {
            configFetcher.ondone(true,"success");
        }
        else
        {
            boolean versionChanged = false;
            // versionChanged is true only when an earlier key was saved and differs. For example,
            // a saved key of "3" against "4" gives true, while a saved "NA" on first run gives
            // false.
            if (!MeSharedPrefMegoBase.getInstance(mcontext).getObject_versionkey().equals(preference_engine.getString("megobaseversionkey")))
            {
                versionChanged=MeSharedPrefMegoBase.getInstance(mcontext).getObject_versionkey().equalsIgnoreCase("na")?false:true;
            }
            // The new key is saved only with the config fetched for it, so a failed fetch is tried again.
            final String versionKey = preference_engine.getString("megobaseversionkey");
            System.out.println("FetchConfiguration.fetchConfig 99 inside");

            // Copied into a variable that is never reassigned so the anonymous callback can read
            // it.
            boolean finalB = versionChanged;

            System.out.println("FetchConfiguration.fetchConfig 123165156");
            isProcessing =true;

            // This request carries no store id, unlike the one in fetchConfigAfterChange.
            new MegoBaseRestApiController(mcontext,new MeBaseResponse() {
                @Override
                public void onResponseObtained(Object response, int resultCode, boolean from_cache) {
                    Gson gson = new Gson();
                    try {
                        System.out.println("FetchConfiguration.setView Fetchconfig response--"+ response);
                        System.out.println("FetchConfiguration.setView Fetchconfig response--2"+ response.toString());

                        // The raw response is saved only once it has parsed and its store id was read,
                        // so a failure leaves the config stored before it.
                        MeBaseConfig meBaseConfig = gson.fromJson(response.toString(), MeBaseConfig.class);

                        // Store id and company name are only taken over when the saved version key was not replaced
                        if (!finalB) {
                            // A response without appfunctions throws here; the catch below then
                            // reports ondone(false, "exception") and nothing is saved.
                            MeSharedPrefMegoBase.getInstance(mcontext).setstoreid(meBaseConfig.appfunctions.storeid);
                            CartPrefrence.getInstance(mcontext).setRestaurantName(meBaseConfig.companyname);
                        }


                        MeSharedPrefMegoBase.getInstance(mcontext).setUserObject1(response.toString());
                        // Saves the key captured when the request started, pairing it with the
                        // config it was fetched for.
                        MeSharedPrefMegoBase.getInstance(mcontext).setObject_versionkey(versionKey);
                        configFetcher.ondone(true,"success");

                        isProcessing =false;




                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        configFetcher.ondone(false,"exception");
                        System.out.println("FetchConfiguration.setView Fetchconfig e--"+e.toString());
                    }

                }

                @Override
                public void onErrorObtained(String error, int resultCode) {

                    System.out.println("FetchConfiguration.onErrorObtained errormsg----"+error);
                    System.out.println("FetchConfiguration.onErrorObtained responseType----"+resultCode);
                    if (!MeBaseUtility.isOnline(mcontext))
                    {
                        try {
                            // Both error branches finish the calling Activity after the screen or
                            // toast. This path therefore expects an Activity context.
                            MeBaseUtility.startNoInternetActivity((Activity) mcontext, ".NoInternet");
                            ((Activity)mcontext).finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        Toast.makeText(mcontext,"Something went Wrong Please retry",Toast.LENGTH_SHORT).show();
                        ((Activity)mcontext).finish();
                    }

                    configFetcher.ondone(false,error);
                    isProcessing =false;
                }
            },4,true).makemebasedRequest(new MebasedRequest(mcontext));


        }



    }
    /**
     * Receives true with "success", or false with "exception" or the server's error text.
     */
    public interface IConfigFetcher
    {
        void ondone(boolean isSuccess,String message);
    }
    public enum ConfigType
    {
        INIT,PROCESS
    }
}
