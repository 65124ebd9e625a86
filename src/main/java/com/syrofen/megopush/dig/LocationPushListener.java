/*
 * Handles a location push. pushGenerator keeps the context weakly and asks the location service
 * for the push details through RestApiController, and the reply comes back to onResponseObtained
 * on this same object. The reply is parsed with Gson into a Push. Based on its notificationtype,
 * it goes to CustomLocationNotifier as a standard or rich notification, while inapp and any other
 * type produce nothing.
 */
package com.syrofen.megopush.dig;

import android.content.Context;

import com.google.gson.Gson;
import com.syrofen.megopush.NotificationActions;
import com.syrofen.megopush.Push;
import com.syrofen.megopush.slave.apicontroller.Response;
import com.syrofen.megopush.slave.apicontroller.RestApiController;
import com.syrofen.megopush.slave.rest.incoming.NotificationRequest;
import com.syrofen.megopush.slave.ui.CustomLocationNotifier;

import java.lang.ref.WeakReference;

public class LocationPushListener implements Response, PushType {

    /**
     * Held weakly so a pending request does not keep the caller's context alive; each later use
     * reads it through get().
     */
    private WeakReference<Context> context;
    private NotificationActions notificationActions;

    @Override
    public void pushGenerator(Context context, NotificationRequest notificationRequest) {
        this.context = new WeakReference<>(context);
        callService(notificationRequest);
    }

    private void callService(NotificationRequest lNotificationRequest) {
        // The request is tagged with GET_LOCATION_PUSH_DETAILS, and that id is passed back with
        // the reply; getLocationRequest posts it to BASEURL_Location.
        new RestApiController(context.get(), this, RestApiController.GET_LOCATION_PUSH_DETAILS).getLocationRequest(lNotificationRequest);
    }


    @Override
    public void onResponseObtained(Object json_o, int responseId, boolean shloule_cache) {
        try {
            // The raw reply is turned back into text and parsed; any exception here or in the
            // routing below ends in the empty catch, so no notification is shown.
            Push push = new Gson().fromJson(json_o.toString(), Push.class);
            resolveLocationPush(push, json_o.toString());
        } catch (Exception lE) {
        }
    }

    private void resolveLocationPush(Push push1, String json) {
        if (!push1.notificationtype.equalsIgnoreCase("inapp")) {
            if (push1.notificationtype.equalsIgnoreCase("standard"))
                new CustomLocationNotifier(context.get()).createStandardLocationNotification(push1);
            else if(push1.notificationtype.equalsIgnoreCase("rich")){
                new CustomLocationNotifier(context.get()).createRichNotification(push1);
            }
        }
    }

    @Override
    public void onErrorObtained(String error_json, int responseId) {
    }
}
