/*
 * Runs a PayPal one-time payment through Braintree for the current cart, hosted by a
 * PaymentOptionNew screen. initiatePurchase shows dialog 1 and asks the server for a client token
 * as request type 25. onResponseObtained checks that token, afterClientTokenGenerated builds a
 * BraintreeFragment from it, and setupBraintreeAndStartExpressCheckout starts the checkout. Every
 * failure path stops dialog 1 and reports onPaypalDone(false, null). A type 26 reply that parses
 * is reported as success.
 */
package com.syrofen.megowallet.slave.paypal;

import android.app.Activity;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.PayPal;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.models.PayPalRequest;
import com.google.gson.Gson;
import com.syrofen.megowallet.slave.activity.PaymentOptionNew;
import com.syrofen.megowallet.slave.appicontroller.Response;
import com.syrofen.megowallet.slave.appicontroller.RestApiController;
import com.syrofen.megowallet.slave.rest.incoming.ClientTokenResponse;
import com.syrofen.megowallet.slave.rest.incoming.NounceResponse;
import com.syrofen.megowallet.slave.rest.outgoing.GetClientTokenRequest;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

public class MegoPaypalManager implements Response {

    private BraintreeFragment mBraintreeFragment;
    /**
     * clientToken holds the token from a successful type 25 reply and is read by
     * afterClientTokenGenerated to build the fragment.
     */
    private String paymentNounce, clientToken;
    private Activity activity;
    private Gson gson;
    private PaymentOptionNew paymentOptionNew;
    private CartPrefrence cartPrefrence;
    private MegoPaypalCallback megoPaypalCallback;

    public MegoPaypalManager(Activity activity) {
        this.activity = activity;
        this.gson = new Gson();
        cartPrefrence = CartPrefrence.getInstance(activity);
        // The cast requires the hosting activity to be a PaymentOptionNew; any other Activity
        // throws ClassCastException here, before a payment can start.
        paymentOptionNew = (PaymentOptionNew) activity;
    }

    public void initiatePurchase(MegoPaypalCallback megoPaypalCallback) {
        paymentOptionNew.startDialog("Processing Payment", 1);
        // The callback is stored before the token request goes out, so every response and error
        // handler below can report through it.
        this.megoPaypalCallback = megoPaypalCallback;
        generateClientToken();
    }

    private void afterClientTokenGenerated() {
        try {
            System.out.println("MegoPaypalManager.afterClientTokenGenerated 11111");
            // newInstance throws InvalidArgumentException for a token it cannot use, and the catch
            // then closes the dialog and reports failure.
            mBraintreeFragment = BraintreeFragment.newInstance(activity, clientToken);
        }
        catch (InvalidArgumentException ex) {
            System.out.println("MegoPaypalManager.afterClientTokenGenerated 22222 ex " + ex);
            ex.printStackTrace();
            paymentOptionNew.stopDialog(1);
            megoPaypalCallback.onPaypalDone(false, null);
        }
        System.out.println("MegoPaypalManager.afterClientTokenGenerated 33333 " + mBraintreeFragment);
        if (mBraintreeFragment != null) {
            System.out.println("MegoPaypalManager.afterClientTokenGenerated 44444");
            setupBraintreeAndStartExpressCheckout();
        }
        else {
            paymentOptionNew.stopDialog(1);
            megoPaypalCallback.onPaypalDone(false, null);
        }
    }

    public void setupBraintreeAndStartExpressCheckout() {
        System.out.println("MegoPaypalManager.setupBraintreeAndStartExpressCheckout 111 " +cartPrefrence.getTotalPayU().replace(",", ""));
        // The cart total is stripped of commas before it becomes the amount, so "1,250.00" is sent
        // as "1250.00". The currency is always USD, and the intent is authorize rather than sale.
        PayPalRequest request = new PayPalRequest(cartPrefrence.getTotalPayU().replace(",", ""))
                .currencyCode("USD")
                .intent(PayPalRequest.INTENT_AUTHORIZE);
        PayPal.requestOneTimePayment(mBraintreeFragment, request);
    }


    private void generateClientToken() {
        // Type 25 tags this request so that onResponseObtained and onErrorObtained route its reply
        // to the token branch.
        new RestApiController(activity, this, 25,false)
                .getClientToken(new GetClientTokenRequest(activity));
    }

    // Request type 25 carries the client token, 26 the nonce result.
    @Override
    public void onResponseObtained(Object url, int type, boolean success) {
        NounceResponse nounceResponse=null;
        System.out.println("MegoPaypalManager.onResponseObtained 1111 ");
        if (type == 25) {
            ClientTokenResponse clientTokenResponse = null;
            try {
                clientTokenResponse = gson.fromJson(url.toString(), ClientTokenResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
                paymentOptionNew.stopDialog(1);
                megoPaypalCallback.onPaypalDone(false, null);
            }
            // The token is accepted only when the body parsed, its status flag is true and
            // MeCartUtill.isNotNull approves the token; any other case ends the attempt as failed.
            if (clientTokenResponse!=null && clientTokenResponse.status && MeCartUtill.isNotNull(clientTokenResponse.token)) {
                System.out.println("MegoPaypalManager.onResponseObtained 2222 ");
                clientToken = clientTokenResponse.token;
                afterClientTokenGenerated();
            } else {
                System.out.println("MegoPaypalManager.onResponseObtained 3333");
                paymentOptionNew.stopDialog(1);
                megoPaypalCallback.onPaypalDone(false, null);
            }
        }
        else if (type == 26) {
            try {
                nounceResponse = gson.fromJson(url.toString(), NounceResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
                paymentOptionNew.stopDialog(1);
                megoPaypalCallback.onPaypalDone(false, null);
            }
            // Success here means only that the type 26 body parsed into a NounceResponse; none of
            // its fields are checked.
            if (nounceResponse!=null) {
                megoPaypalCallback.onPaypalDone(true, nounceResponse);
            }
        }
    }

    @Override
    public void onErrorObtained(String rsp, int type) {
        System.out.println("MegoPaypalManager.onErrorObtained" );
        // An error for either request type ends the purchase the same way: dialog 1 closes and the
        // callback receives false with no nonce.
        if (type == 25) {
            paymentOptionNew.stopDialog(1);
            megoPaypalCallback.onPaypalDone(false, null);
        }
        else if (type == 26) {
            paymentOptionNew.stopDialog(1);
            megoPaypalCallback.onPaypalDone(false, null);
        }
    }

}
