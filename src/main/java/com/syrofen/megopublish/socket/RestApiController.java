/*
 * Sends typed request objects to a few base endpoints through a RestClient and passes the results
 * to the Response listener given at construction. Each request method may show a progress dialog
 * and check a static online flag. It then calls client.Communicate with one of four instance URLs
 * and a response code, which is usually the code fixed at construction. The client calls back into
 * this object, which dismisses the dialog before forwarding the data or error. The constructor can
 * replace the instance URLs from stored preferences, so every request uses the URLs chosen at
 * construction.
 */
package com.syrofen.megopublish.socket;

import android.app.Dialog;
import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.subscription.SubscribeRequest;
import com.syrofen.megopublish.tag.GetTagReq;
import com.syrofen.megopublish.tag.TagDataSelect;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.rest.incoming.CustomPriceRequest;
import com.syrofen.rest.incoming.GetCouponList;
import com.syrofen.rest.incoming.GetNextPageDetail;
import com.syrofen.rest.incoming.GetNextPageDetailWeb;
import com.syrofen.rest.incoming.GetRootDetail;
import com.syrofen.rest.incoming.GetRootDetail_web;
import com.syrofen.rest.incoming.GetSuggestionList;
import com.syrofen.rest.incoming.PlanStatus;
import com.syrofen.rest.incoming.ProductsLatest;
import com.syrofen.rest.incoming.SearchDataRequest;
import com.syrofen.rest.incoming.StoreRequest;
import com.syrofen.rest.incoming.UnregisterUpdationhit;
import com.syrofen.rest.incoming.UpdateTableMenu;
import com.syrofen.rest.outgoing.FilterSearchData;
import com.syrofen.rest.outgoing.FilterSearchDataHome;
import com.syrofen.rest.outgoing.GetFilterData;
import com.syrofen.rest.outgoing.MakeFavourite;
import com.syrofen.rest.outgoing.SendOtp;
import com.syrofen.rest.outgoing.SendOtpVrification;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * Acts as the RestClient's own Response, so every client callback passes through here before it
 * reaches the caller's listener.
 */
public class RestApiController implements Response {

    /**
     * Request codes are passed as the third argument of Communicate and come back in the
     * callbacks, so one listener can tell which request answered; the values have gaps (11, 12, 22
     * and 25 are absent), so a new code should take a value not already used.
     */
    public static final int AUTHRIZATION = 0;
    public static final int TABDETAIL = 1;
    public static final int CONFIGURATION = 2;
    public static final int ROOTPAGEDETAIL = 3;
    public static final int NEXTPAGEDETAIL = 4;
    public static final int NEXTITEMDETAIL = 5;
    public static final int GETRATING = 6;
    public static final int SETRATING = 7;
    public static final int GETALLRATING = 8;
    public static final int GETLOCALVERSION = 9;
    public static final int GETLOCAL = 10;
    public static final int MYSTUFF = 13;
    public static final int GETSORTING = 14;
    public static final int GETFILTERING = 15;
    public static final int REFRESHDATA = 16;
    public static final int GETCUSTOMFIELDPRICE = 17;
    public static final int PROCESS_FAV = 18;
    public static final int PROCESS_FAVDELETE = 19;
    public static final int GETFILTERINGSEARCH = 20;
    public static final int REFRESHDATASEARCH = 21;
    public static final int SUGGESTIONLIST = 23;
    public static final int SUGGESTIONLISTMAIN = 24;
    public static final int NEXTITEMDETAILFULL = 26;
    public static final int POPULATPRODUCT = 27;
    public static final int LATESTPRODUCT = 28;
    public static final int TOPSELLINGPRODUCT = 29;
    public static final int GET_TAG = 30;
    public static final int GETSTORE = 90;
    public static final int UPDATETABLE =91;
    public static final int UPDATETABLEBILLING =92;
    public static final int GETLPR =97;
    public static final int GETLPRDETAILS =98;
    public static final int NEXTPAGECOUPON =114;

    public static String ADD_FAV = "Add";
    public static String FAV_DELETE = "Delete";
    public static String GET_FAV = "Getlist";


    /**
     * The static final URL constants below are joined from these hosts once, when the class is
     * initialised, so assigning these fields later does not change those constants.
     */
    private static String BASEURL = "http://10.25.11.123/april/megogridservices/";
    private static String BASEURL_1 = "http://10.25.11.121:9004/";

    /**
     * Each constant below is built from BASEURL_1 except the last two, which use BASEURL and end
     * in the same path.
     */
    public static final String AUTHENTICATE_URL = BASEURL_1 + "authentication";
    public static final String TABDETAIL_URL = BASEURL_1 + "header";
    public static final String CONFIGURATION_URL = BASEURL_1 + "getconfig";
    public static final String ROOTPAGE_URL = BASEURL_1 + "Rootitem";
    public static final String NEXTPAGE_URL = BASEURL_1 + "Nextlevel";
    public static final String SEARCHDETAIL_URL = BASEURL_1 + "searchkey";
    public static final String GETRATING_URL = BASEURL_1 + "viewrating";
    public static final String SETRATING_URL = BASEURL_1 + "Addrating";
    public static final String GETALLRATING_URL = BASEURL_1 + "rating";
    public static final String GETLOCALVERSION_URL = BASEURL + "addrating";
    public static final String GETLOCAL_URL = BASEURL + "addrating";

    /**
     * These switches are static, so changing one affects every controller in the process, not just
     * this instance.
     */
    public static boolean ISAUTHONLINE = false;
    public static boolean ISCONFIGONLINE = false;
    public static boolean ISTABONLINE = false;
    public static boolean ISSEARCHONLINE = false;
    public static boolean ISROOTONLINE = true;
    public static boolean ISNEXTONLINE = true;
    public static boolean ISGETRATINGONLINE = false;
    public static boolean ISSETRATINGONLINE = false;
    public static boolean ISGETALLRATING = false;
    public static boolean ISGETLOCALVERSION = false;
    public static boolean ISGETLOCAL = false;
    /**
     * These private flags gate the filter, refresh, suggestion, table-update and search requests,
     * and only this class can change them.
     */
    private static boolean ISGETREFRESHDATA = true;
    private static boolean ISFILTERHONLINE = true;
    private static boolean ISFILTERSEARCHONLINE = true;
    private static boolean ISGETREFRESHSEARCH = true;

    private RestClient client;
    /**
     * Held weakly so that a pending request does not keep the Context alive; each get() may return
     * null once that Context has been collected.
     */
    private WeakReference<Context> contxt;
    private Response response;
    /**
     * The response code used by most request methods, fixed for the life of this controller.
     */
    private int responseType;
    private boolean isProgressShow = false;
    private AuthorisedPreference authorisedPreference ;
    /**
     * Only one dialog is held at a time, because startProgressDialog cancels the current one
     * before it creates another.
     */
    private Dialog dialog_advance;


       /**
        * Path suffixes are appended directly to the configured host with no separator added, so
        * the host must end with a slash; for example, host "h/" plus this suffix gives
        * "h/me_base/MeBase/mebase/".
        */
       private String BASE_EXTENSION = "me_base/MeBase/mebase/";

   private  String CART_EXTENSION ="me_base/MeBaseProductInventory/productStock";

  private  String COUPON_EXTENSION ="me_coupons/Coupon/mecoupons";

    private String USER_EXTENTION ="me_users/MeUser/meuser/";

  /**
   * Default endpoints, kept when the stored base-host status is not active.
   */
  private    String URL = "http://dev-api.example/me_base/MeBase/mebase/";
   private     String URL_USER= "http://users-api.example/me_users/MeUser/meuser/";
    private   String URLCOUPON = "https://secure-api.example/me_coupons/Coupon/mecoupons";
  private      String CART_URL ="http://dev-api.example/me_base/MeBaseProductInventory/productStock";

    /**
     * Shows the progress dialog by default.
     */
    public RestApiController(Context context, Response responseL, int contenttype) {
        this(context,responseL,contenttype,true);
    }

    public RestApiController(Context context, Response responseL, int contenttype, boolean isProgress) {

        contxt = new WeakReference<Context>(context);
        response = responseL;
        responseType = contenttype;
        // Passes this controller, not the caller's listener, so the dialog can be dismissed before
        // results are forwarded.
        this.client = new RestClient(contxt.get(), this);
        this.isProgressShow = isProgress;
        authorisedPreference = new AuthorisedPreference(context);

        // Use the configured base host for all endpoints, keeping its scheme
        if(authorisedPreference.isActive("megobase_status")) {

            // Preferences are read only here, so a host changed later in preferences does not
            // affect requests made through an existing controller.
            URL = authorisedPreference.getString("megobasekey") + BASE_EXTENSION;

            CART_URL = authorisedPreference.getString("megobasekey")+ CART_EXTENSION;

            URLCOUPON = authorisedPreference.getString("megobasekey")+ COUPON_EXTENSION;

            URL_USER = authorisedPreference.getString("megobasekey")+ USER_EXTENTION;


        }


    }

    /**
     * Replies carry GETFILTERING instead of the construction-time code.
     */
    public void getFilteringDetail(GetFilterData fltrdetail)
    {
        HandleProgressShow();
        if (ISFILTERHONLINE) {

            client.Communicate( URL, fltrdetail, GETFILTERING);
        }

    }
    /**
     * OTP sending, OTP verification and registration updates all go to the user endpoint with the
     * construction-time code.
     */
    public void senOptData(SendOtp fltrdetail)
    {
        HandleProgressShow();
        client.Communicate( URL_USER, fltrdetail, this.responseType);

    }
    public void senOptDataVer(SendOtpVrification fltrdetail)
    {
        HandleProgressShow();
        client.Communicate( URL_USER, fltrdetail, this.responseType);

    }

    public void upadateRegistation(UnregisterUpdationhit fltrdetail)
    {
        HandleProgressShow();
        client.Communicate( URL_USER, fltrdetail, this.responseType);

    }

    /**
     * Replies carry GETFILTERINGSEARCH instead of the construction-time code.
     */
    public void getFilteringSearch(FilterSearchData fltrdetail)
    {
        HandleProgressShow();
        if (ISFILTERSEARCHONLINE) {

            client.Communicate( URL, fltrdetail, GETFILTERINGSEARCH);
        }

    }
    public void getTagDta(GetTagReq tags) {
        HandleProgressShow();

        client.Communicate( URL, tags, this.responseType);


    }

    public void processFavourite(MakeFavourite fav)
    {
        HandleProgressShow();
        client.Communicate( URL, fav, this.responseType);

    }
    /**
     * Shows no progress dialog, and replies always carry TABDETAIL, whatever code the controller
     * was built with.
     */
    public void makemebasedRequest(SubscribeRequest subscribe) {


        client.Communicate(URL, subscribe, TABDETAIL);


    }

    /**
     * The caller picks the reply code, for example LATESTPRODUCT or POPULATPRODUCT, so one
     * controller can issue several product requests that stay distinguishable.
     */
    public void makemebasedRequest(ProductsLatest lpr,int value) {


        client.Communicate(URL, lpr, value);

    }

    /**
     * Nothing is sent when isZip is true or ISROOTONLINE is false, and then the listener gets no
     * callback at all.
     */
    public void getRootlevelDetail(GetRootDetail inputdetail, boolean isZip) {

        if (!isZip) {
            if (ISROOTONLINE)
                client.Communicate(URL, inputdetail, this.responseType);

        }

    }

    public void processPurchasedItemRequest(PlanStatus pstatus) {

        HandleProgressShow();
        client.Communicate(URL, pstatus, this.responseType);

    }
    public void getFilferSearchDataHome(FilterSearchDataHome pstatus) {

        HandleProgressShow();
        client.Communicate(URL, pstatus, this.responseType);


    }

    public void getRootlevelDetail(GetRootDetail_web inputdetail, boolean isZip) {

        if (!isZip) {
            if (ISROOTONLINE)
                client.Communicate(URL, inputdetail, this.responseType);

        }

    }

    /**
     * Store and latest-product requests share the ISROOTONLINE gate with the root-level requests
     * and show no dialog.
     */
    public void getStore(StoreRequest storerequest, boolean isZip) {

        if (!isZip) {
            if (ISROOTONLINE) {
                client.Communicate(URL, storerequest, this.responseType);
            }

        }

    }

    public void getLpr(ProductsLatest latestproduct, boolean isZip) {

        if (!isZip) {
            if (ISROOTONLINE) {
                client.Communicate(URL, latestproduct, this.responseType);
            }

        }

    }

    /**
     * doResume and netLost are accepted but not read; only ISNEXTONLINE decides whether the
     * request is sent.
     */
    public void getNextLevelDetail(GetNextPageDetail inputdetail,boolean doResume, int netLost) {
        HandleProgressShow();
        System.out.println("on next level is here "+inputdetail);
        if (ISNEXTONLINE) {
            client.Communicate (URL, inputdetail, this.responseType);

        }

    }

    /**
     * The coupon list goes to the coupon endpoint rather than the base URL, with the same
     * ISNEXTONLINE gate.
     */
    public void getNextLevelDetail(GetCouponList inputdetail) {
        HandleProgressShow();
        System.out.println("on next level is here "+inputdetail);
        if (ISNEXTONLINE) {
            client.Communicate (URLCOUPON, inputdetail, this.responseType);
        }

    }

    /**
     * This variant shows no progress dialog, unlike the other next-level overloads.
     */
    public void getNextLevelDetail(TagDataSelect inputdetail,boolean doResume, int netLost) {

        System.out.println("on next level is here "+inputdetail);
        if (ISNEXTONLINE) {
            client.Communicate (URL, inputdetail, this.responseType);

        }

    }

    public void getNextLevelDetail(GetNextPageDetailWeb inputdetail,boolean doResume, int netLost) {
        HandleProgressShow();
        System.out.println("on next level is here "+inputdetail);
        if (ISNEXTONLINE) {
            client.Communicate (URL, inputdetail, this.responseType);

        }

    }
    /**
     * The Direct variants skip both the ISNEXTONLINE check and the progress dialog, so they always
     * send.
     */
    public void getNextLevelDetailDirect(GetNextPageDetail inputdetail, int netLost) {
         System.out.println("on next level is here "+inputdetail);
        client.Communicate(URL, inputdetail, this.responseType);

    }

    public void getNextLevelDetailDirect(GetNextPageDetailWeb inputdetail, int netLost) {
        System.out.println("on next level is here "+inputdetail);
        client.Communicate(URL, inputdetail, this.responseType);

    }


    /**
     * Appends ".json" to the name, so "menu" opens the asset "menu.json"; the buffer is sized from
     * available(), and any IOException gives null instead of an exception.
     */
    public static String loadJSONFromAsset(Context context, String strFileName) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(strFileName + ".json");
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
     * Shows a dialog, then sends only while ISGETREFRESHDATA is set.
     */
    public void getRefreshData(CustomPriceRequest inputdetail) {
        HandleProgressShow();
        if (ISGETREFRESHDATA) {
            client.Communicate(URL, inputdetail, this.responseType);
        }
    }

    /**
     * Suggestion and table-update requests share the ISGETREFRESHDATA gate but show no dialog.
     */
    public void getSuggestionList(GetSuggestionList inputdetail) {

        if (ISGETREFRESHDATA) {
            client.Communicate(URL, inputdetail, this.responseType);
        }
    }

    public void updateTableData(UpdateTableMenu updatetable) {

        if (ISGETREFRESHDATA) {
            client.Communicate(URL, updatetable, this.responseType);
        }
    }

    /**
     * Search has its own gate, ISGETREFRESHSEARCH, so it can be switched off apart from the
     * refresh requests.
     */
    public void getSearchData(SearchDataRequest inputdetail) {
        HandleProgressShow();
        if (ISGETREFRESHSEARCH) {

            client.Communicate(URL, inputdetail, this.responseType);
        }
    }

    /**
     * Closes the progress dialog and forwards the response to the caller.
     */
    @Override
    public void onResponseObtained(Object response_data, int responseType, boolean fromCache) {

        cancelProgressDialog();
        // Forwards the code the client passed back, which shadows the field, so requests sent with
        // codes like GETFILTERING or TABDETAIL reach the listener with those codes.
        response.onResponseObtained(response_data, responseType, fromCache);
    }

    @Override
    public void onErrorObtained(String response_data, int responseType) {
        // The dialog is also cleared on errors, so a failed request does not leave the spinner
        // showing.
        cancelProgressDialog();
        response.onErrorObtained(response_data, responseType);
    }

    /**
     * Cancelling first keeps at most one dialog on screen when requests overlap.
     */
    private void startProgressDialog(String msg) {

        cancelProgressDialog();
        dialog_advance = Utility.startProgressDialog(contxt.get(), msg);
        dialog_advance.show();
    }


    /**
     * Dismisses and clears the reference only while the dialog is showing; any exception from
     * dismissing, such as a detached window, is printed and not allowed to reach the response
     * callback.
     */
    private void cancelProgressDialog() {
        try {
            if (dialog_advance != null && dialog_advance.isShowing()) {
                dialog_advance.dismiss();
                dialog_advance = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Acts only when progress display was enabled at construction; it dismisses without clearing
     * the reference, so a later cancelProgressDialog finds the dialog not showing and does
     * nothing.
     */
    public void HandleProgressCancel() {
        if (this.isProgressShow) {
            if (dialog_advance != null) {
                dialog_advance.dismiss();
            }
        }

    }
    /**
     * Reads the dialog title through the weakly held Context on each call, so the text follows
     * that Context's current resources.
     */
    private void HandleProgressShow() {
        if (this.isProgressShow) {

            startProgressDialog(this.contxt.get().getResources().getString(R.string.megopublish_fetch_title));
        }
    }



}
