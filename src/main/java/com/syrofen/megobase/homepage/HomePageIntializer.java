/*
 * Each call to intializeHomePage makes this instance the static registered one and sends a default
 * page request through HomePageRestController, with this object as the response handler. A
 * successful reply is stored only while the instance is still registered and is then reported
 * through onDone. Errors reach onFailure whenever a listener remains. The listener is the only
 * per-request state, and unregister clears it without touching registered.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;

import com.syrofen.megobase.handler.MeBaseUtility;
import com.syrofen.megobase.rest.outgoing.HomeScreenConfgRequest;
import com.syrofen.megobase.socket.HomePageResponse;
import com.syrofen.megobase.socket.HomePageRestController;
import com.syrofen.megobase.util.MeSharedPrefMegoBase;

/**
 * Fetches the default pages configuration (the home page, or the home-builder page of a box) and
 * stores it as the home page request, where the home fragment reads it. The listener hears once,
 * unless unregister() was called before the reply. As all requests share that stored page, a new
 * request unregisters the one before it: a home that was replaced (a store change builds a new
 * one) hears no reply.
 */
public class HomePageIntializer implements HomePageResponse {

    /**
     * The most recent instance to send a request; replies to older instances are dropped before
     * they touch the stored page.
     */
    private static HomePageIntializer registered;
    private Context context;
    private IHomeIntializer homeIntializer;

    public HomePageIntializer(Context context) {
        this.context = context;
    }

    /**
     * @param storeId store whose home page is wanted; "NA" or empty sends the request's default
     * @param boxId   box of a home-builder page, null for the home page
     */
    public void intializeHomePage(IHomeIntializer homeIntializer, String storeId, String boxId) {
        // Clears the previous listener, so a home that was replaced never hears onDone or
        // onFailure.
        if (registered != null) {
            registered.unregister();
        }
        registered = this;
        this.homeIntializer = homeIntializer;
        HomeScreenConfgRequest request = new HomeScreenConfgRequest(context);
        if (MeBaseUtility.isValid(storeId)) {
            request.storeid = storeId;
        }
        request.page_box_id = boxId;
        new HomePageRestController(context, this, HomePageRestController.MEGOBASE_DEFAULT, false)
                .makeDefaultPageRequest(request);
    }

    public void unregister() {
        homeIntializer = null;
    }

    @Override
    public void onResponseObtained(Object response, int responseType, boolean isRemoveProgress) {
        // Checked before storing, so a late reply to a replaced request cannot overwrite the page
        // the current home reads.
        if (registered != this) {
            return;
        }
        MeSharedPrefMegoBase.getInstance(context).setHomePageRequest(response.toString());
        if (homeIntializer != null) {
            homeIntializer.onDone();
        }
    }

    @Override
    public void onErrorObtained(String error, int responseType) {
        if (homeIntializer != null) {
            homeIntializer.onFailure();
        }
    }

    public interface IHomeIntializer {
        void onDone();

        void onFailure();
    }
}
