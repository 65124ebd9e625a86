/*
 * Fetches account data for the enabled product modules on the IntentService worker thread. For
 * each intent, onHandleIntent picks one branch from the MeConstants flags and builds a four-item
 * list of action name, meward ID, token key and country code. MeUtility turns the list into a JSON
 * request and sends it to that module's URL from MePreference, and any non-null response goes to
 * the matching data helper. onStartCommand must run first because it creates authorisedPreference,
 * which every branch reads. The combined flags call the private request helpers in turn; the
 * shop-and-coin and all-modules cases then build the temporary data model.
 */
package com.syrofen.merchandising.service;

import android.app.IntentService;
import android.content.Intent;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.merchandising.handler.MeInappUtility;
import com.syrofen.merchandising.utility.MeCoinDataHelper;
import com.syrofen.merchandising.utility.MeConstants;
import com.syrofen.merchandising.utility.MePreference;
import com.syrofen.merchandising.utility.MeProDataHelper;
import com.syrofen.merchandising.utility.MeShopDataHelper;
import com.syrofen.merchandising.utility.MeUtility;

import java.util.ArrayList;
import java.util.List;

public class RequestIntentService extends IntentService {

    /**
     * Working values held in instance fields, so each branch and each helper overwrites them; they
     * are only valid within the current call.
     */
    String action = "";
    String tokenKey = "";
    String mewardID = "";
    String countryCode = "";
    String requestString = "";
    String responseString = "";
    AuthorisedPreference authorisedPreference;

    /**
     * Reused for every intent, so it is cleared at the start of each onHandleIntent to keep items
     * from the previous request out.
     */
    private List<String> paramlist = new ArrayList<String>();

    /**
     * The platform creates services through a public no-argument constructor; null is passed as
     * the IntentService worker name.
     */
    public RequestIntentService() {
        super(null);
    }

    public RequestIntentService(String name) {
        super(name);
    }

    /**
     * Runs on the main thread for each start, before the intent is queued for onHandleIntent, so
     * authorisedPreference exists before any handling; a new one is made on every start.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        authorisedPreference = new AuthorisedPreference(getApplicationContext());
        return super.onStartCommand(intent, flags, startId);
    }

    protected void onHandleIntent(Intent intent) {
        if (null != intent) {
            paramlist.clear();

            // Only the first true flag in this chain runs; for example, if IS_MECOIN and IS_ALL
            // are both true, only the coin details are fetched.
            if (MeConstants.IS_MECOIN) {
                action = "CoinsDetails";
                tokenKey = authorisedPreference.getTokenKey();
                mewardID = authorisedPreference.getMewardId();
                countryCode = MeUtility.getInstance().getCountryCode(this);
                // The items go in the order action, meward ID, token key, country code; the
                // helpers below build their lists in the same order.
                paramlist.add(action);
                paramlist.add(mewardID);
                paramlist.add(tokenKey);
                paramlist.add(countryCode);

                requestString = MeUtility.getInstance().makejsonRequestString(paramlist);
                responseString = MeUtility.getInstance().getJsonDataFromUrl(MePreference.getInstance(this).getCoinURL(), requestString);
                // A null response skips both storing the coin data and fetching subscribed
                // products.
                if (responseString != null) {
                    // Uses the service instance as the lock, the same monitor that the
                    // synchronized request helpers hold.
                    synchronized (this) {
                        MeCoinDataHelper.getInstance().setMeCoinData(this, responseString);
                    }
                    //call meInapputility for fetching subscribed products
                    MeInappUtility.getInstance().getSubscribedProductFromServer(this);
                }


            } else if (MeConstants.IS_MESHOP) {

                action = "ShopsDetails";
                tokenKey = authorisedPreference.getTokenKey();
                mewardID = authorisedPreference.getMewardId();
                countryCode = MeUtility.getInstance().getCountryCode(this);
                paramlist.add(action);
                paramlist.add(mewardID);
                paramlist.add(tokenKey);
                paramlist.add(countryCode);

                requestString = MeUtility.getInstance().makejsonRequestString(paramlist);
                responseString = MeUtility.getInstance().getJsonDataFromUrl(MePreference.getInstance(this).getShopURL(), requestString);
                System.out.println("Hello RequestIntentService.onHandleIntent() responseString>> " + responseString);
                if (responseString != null) {
                    synchronized (this) {
                        MeShopDataHelper.getInstance().setMeShopData(this, responseString);
                    }
                    MeInappUtility.getInstance().getSubscribedProductFromServer(this);
                }
            } else if (MeConstants.IS_MEPRO) {

                action = "BoxProDetails";
                tokenKey = authorisedPreference.getTokenKey();
                mewardID = authorisedPreference.getMewardId();
                countryCode = MeUtility.getInstance().getCountryCode(this);
                paramlist.add(action);
                paramlist.add(mewardID);
                paramlist.add(tokenKey);
                paramlist.add(countryCode);

                requestString = MeUtility.getInstance().makejsonRequestString(paramlist);
                responseString = MeUtility.getInstance().getJsonDataFromUrl(MePreference.getInstance(this).getProURL(), requestString);
                System.out.println("Hello RequestIntentService.onHandleIntent() responseString>> " + responseString);
                if (responseString != null) {
                    // Unlike the coin and shop branches, this branch stores without a lock and
                    // does not fetch subscribed products.
                    MeProDataHelper.getInstance().setMeProData(this, responseString);
                }

            } else if (MeConstants.IS_MEPRO_MECOIN) {

                // Each helper fetches and stores its own module in turn on the worker thread; a
                // null response from one does not stop the next.
                requestMeProData();
                requestMeCoinData();
            } else if (MeConstants.IS_MEPRO_MESHOP) {

                requestMeProData();
                requestMeShopData();
            } else if (MeConstants.IS_MESHOP_MECOIN) {

                System.out.println("Hello RequestIntentService.onHandleIntent() MeConstants_Meshop_Mecoin" + MeConstants.IS_MESHOP_MECOIN);
                requestMeCoinData();
                requestMeShopData();
                // Runs after both helpers return, even if one or both responses were null; the
                // combined branches never call getSubscribedProductFromServer.
                synchronized (this) {
                    MeInappUtility.getInstance().prepareTempDataModel(this);
                }
            } else if (MeConstants.IS_ALL) {
                requestMeProData();
                requestMeCoinData();
                requestMeShopData();
                synchronized (this) {
                    MeInappUtility.getInstance().prepareTempDataModel(this);
                }
            }

        }
    }


    /**
     * Follows the same steps as the IS_MECOIN branch, but builds the request with
     * makejsonRequestStringMeCoin, uses a fresh local list and fetches no subscribed products; it
     * still overwrites the tokenKey and mewardID fields.
     */
    private synchronized void requestMeCoinData() {
        tokenKey = authorisedPreference.getTokenKey();
        mewardID = authorisedPreference.getMewardId();
        // This local variable hides the countryCode field, so the helpers leave that field
        // unchanged.
        String countryCode = MeUtility.getInstance().getCountryCode(this);

        List<String> templist = new ArrayList<String>();
        templist.add("CoinsDetails");
        templist.add(mewardID);
        templist.add(tokenKey);
        templist.add(countryCode);

        String request = MeUtility.getInstance().makejsonRequestStringMeCoin(templist);
        String response = MeUtility.getInstance().getJsonDataFromUrl(MePreference.getInstance(this).getCoinURL(), request);
        if (response != null) {
            MeCoinDataHelper.getInstance().setMeCoinData(this, response);
        }
    }

    /**
     * Shop counterpart of requestMeCoinData: it uses the ShopsDetails action,
     * makejsonRequestStringMeShop, the shop URL and MeShopDataHelper.
     */
    private synchronized void requestMeShopData() {
        tokenKey = authorisedPreference.getTokenKey();
        mewardID = authorisedPreference.getMewardId();
        String countryCode = MeUtility.getInstance().getCountryCode(this);

        List<String> templist = new ArrayList<String>();
        templist.add("ShopsDetails");
        templist.add(mewardID);
        templist.add(tokenKey);
        templist.add(countryCode);

        String request = MeUtility.getInstance().makejsonRequestStringMeShop(templist);
        System.out.println("Hello RequestIntentService.onHandleIntent() requestMeShopData>> " + MePreference.getInstance(this).getShopURL());
        String response = MeUtility.getInstance().getJsonDataFromUrl(MePreference.getInstance(this).getShopURL(), request);
        System.out.println("Hello RequestIntentService.onHandleIntent() responseString>> " + response);
        if (response != null) {
            MeShopDataHelper.getInstance().setMeShopData(this, response);
        }
    }

    /**
     * Pro counterpart, using BoxProDetails, makejsonRequestStringMePro, the pro URL and
     * MeProDataHelper.
     */
    private synchronized void requestMeProData() {
        tokenKey = authorisedPreference.getTokenKey();
        mewardID = authorisedPreference.getMewardId();
        String countryCode = MeUtility.getInstance().getCountryCode(this);

        List<String> templist = new ArrayList<String>();
        templist.add("BoxProDetails");
        templist.add(mewardID);
        templist.add(tokenKey);
        templist.add(countryCode);

        String request = MeUtility.getInstance().makejsonRequestStringMePro(templist);
        String response = MeUtility.getInstance().getJsonDataFromUrl(MePreference.getInstance(this).getProURL(), request);
        if (response != null) {
            MeProDataHelper.getInstance().setMeProData(this, response);
        }
    }

}
