/*
 * Keeps one pending order update as JSON in private shared preferences and sends it to the server
 * again when the service runs. savePending runs before an order is sent, and clearPending runs
 * once any answer arrives, so the stored request outlives only a send that got no answer.
 * onHandleIntent replays that request and clears it on success.
 */
package com.syrofen.megowallet.slave;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.syrofen.megowallet.slave.appicontroller.Response;
import com.syrofen.megowallet.slave.appicontroller.RestApiController;
import com.syrofen.megowallet.slave.rest.outgoing.PaymentRequest;

/**
 * Sends again the order of a payment that went through at the gateway but whose order update got
 * no answer (the connection dropped), so a paid order is not lost. Started with the cart.
 */
public class WebIntentService extends IntentService {

    /**
     * Only one pending request is kept under KEY_REQUEST; a new savePending overwrites any earlier
     * one.
     */
    private static final String PREFERENCE = "mecart_pending_payment";
    private static final String KEY_REQUEST = "request";

    public WebIntentService() {
        super("WebIntentService");
    }

    /**
     * Kept until the server answers the order update.
     */
    public static void savePending(Context context, PaymentRequest request) {
        context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE).edit().putString(KEY_REQUEST, new Gson().toJson(request)).apply();
    }

    public static void clearPending(Context context) {
        context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE).edit().remove(KEY_REQUEST).apply();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Nothing is saved when the last send was answered, so there is nothing to resend.
        String pending = getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE).getString(KEY_REQUEST, null);
        if (pending == null) {
            return;
        }
        final Context context = getApplicationContext();
        PaymentRequest request = new Gson().fromJson(pending, PaymentRequest.class);
        new RestApiController(context, new Response() {
            @Override
            public void onResponseObtained(Object response, int responseType, boolean isToUpdateOldValue) {
                clearPending(context);
            }

            // An error leaves the stored JSON in place, so the next run of onHandleIntent tries it
            // again.
            @Override
            public void onErrorObtained(String message, int responseType) {
            }
        }, RestApiController.REST_PAYMENT, false).updatePayment(request);
    }
}
