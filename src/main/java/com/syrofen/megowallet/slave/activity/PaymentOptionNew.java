/*
 * Drives checkout. onCreate asks for the store's gateways and the saved cards, and their replies
 * fill two lists and can reveal the card option. The continue button picks one way to pay in a
 * fixed order of precedence. Each way either sends an order at once or starts an outside payment
 * whose result arrives through onActivityResult, the Paytm notifier or the Braintree and PayPal
 * callbacks. Every order goes through sendOrder, which stores it with WebIntentService before the
 * request; the REST_PAYMENT reply clears it and hands over to MeCartUtill.paymentResponse.
 * Failures go through paymentFailed.
 */
package com.syrofen.megowallet.slave.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.braintreepayments.api.interfaces.BraintreeCancelListener;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.google.gson.Gson;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.BaseActivity;
import com.syrofen.megowallet.slave.WebIntentService;
import com.syrofen.megowallet.slave.adapters.PaymentOptionPaypalAdapter;
import com.syrofen.megowallet.slave.adapters.SaveCardAdapterNew;
import com.syrofen.megowallet.slave.appicontroller.Response;
import com.syrofen.megowallet.slave.appicontroller.RestApiController;
import com.syrofen.megowallet.slave.dialog.MecartSpotsDialog;
import com.syrofen.megowallet.slave.paypal.MegoPaypalCallback;
import com.syrofen.megowallet.slave.paypal.MegoPaypalManager;
import com.syrofen.megowallet.slave.paytm.IpaytmNotifier;
import com.syrofen.megowallet.slave.paytm.PaytmController;
import com.syrofen.megowallet.slave.rest.incoming.DeleteCardResponse;
import com.syrofen.megowallet.slave.rest.incoming.FinalPaymentResponse;
import com.syrofen.megowallet.slave.rest.incoming.NounceResponse;
import com.syrofen.megowallet.slave.rest.incoming.PaymentGatewayResponse;
import com.syrofen.megowallet.slave.rest.incoming.SavedCardData;
import com.syrofen.megowallet.slave.rest.incoming.SavedCardResponse;
import com.syrofen.megowallet.slave.rest.outgoing.DeleteCardRequest;
import com.syrofen.megowallet.slave.rest.outgoing.PaymentGatewayRequest;
import com.syrofen.megowallet.slave.rest.outgoing.PaymentRequest;
import com.syrofen.megowallet.slave.rest.outgoing.SavedCardRequest;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The payment choice of the cart: saved cards, the store's gateways (PayU, Paytm, PayPal through
 * Braintree, cash on delivery) and a new card. The chosen way pays, then the order is sent; a paid
 * order opens PaymentSuccessful, a failed one sends the cart back to refresh its total.
 */
public class PaymentOptionNew extends BaseActivity implements Response, IpaytmNotifier, MegoPaypalCallback,
        PaymentMethodNonceCreatedListener, BraintreeErrorListener, BraintreeCancelListener {

    /**
     * Matched, ignoring case, against the tag of the checked gateway row, and stored as the
     * gateway type.
     */
    public static final String PAYPAL = "Paypal";
    public static final String PAYTM = "Paytm";
    /**
     * onActivityResult handles only results with this request code and ignores all others.
     */
    private static final int PAYU_REQUEST = 100;

    private CartPrefrence cartPrefrence;
    /**
     * Set from the PAYMENT_GATEWAY reply, even one with a false status; while it is null,
     * payWithCard falls back to "stripe".
     */
    private PaymentGatewayResponse gateways;
    /**
     * Created only from a successful gateway reply, so it is null before that; every use checks
     * for null.
     */
    private PaymentOptionPaypalAdapter walletAdapter;
    private SaveCardAdapterNew savedCardAdapter;
    /**
     * Kept in a field because onPaymentMethodNonceCreated passes it as the Response for the
     * SENDING_NOUNCE request.
     */
    private MegoPaypalManager paypalManager;
    private MecartSpotsDialog progressDialog;
    private Button continueButton;
    private CheckBox stripeOption;
    private View cardForm;
    private TextView savedCardTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cartPrefrence = CartPrefrence.getInstance(this);
        MeCartUtill.setActionBar(this, "Payment");
        setContentView(R.layout.mecart_payment_option);

        ((TextView) findViewById(R.id.payment_total)).setText("Amount payable " + MeCartUtill.setValue(cartPrefrence, cartPrefrence.getTotalPayU()));
        savedCardTitle = (TextView) findViewById(R.id.saved_card_title);
        RecyclerView savedCardList = (RecyclerView) findViewById(R.id.saved_card_list);
        savedCardList.setLayoutManager(new LinearLayoutManager(this));
        savedCardAdapter = new SaveCardAdapterNew(this);
        savedCardList.setAdapter(savedCardAdapter);
        ((RecyclerView) findViewById(R.id.wallet_list)).setLayoutManager(new LinearLayoutManager(this));
        cardForm = findViewById(R.id.card_form);
        stripeOption = (CheckBox) findViewById(R.id.stripe_option);
        // The card option, the saved cards and the gateways act as one choice. Checking the card
        // option clears the other two and enables continue in the theme colour; unchecking it only
        // hides the form.
        stripeOption.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    uncheckSavedCards();
                    if (walletAdapter != null) {
                        walletAdapter.uncheckGateways();
                    }
                    setContinueBackGroundColor(cartPrefrence.getThemeColor(), true);
                }
                cardForm.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        continueButton = (Button) findViewById(R.id.payment_continue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickContinue();
            }
        });

        // The PAYMENT_GATEWAY reply closes this dialog, and so does any error reply; the
        // saved-card reply does not touch it.
        startDialog(getResources().getString(R.string.please_wait), 0);
        new RestApiController(this, this, RestApiController.PAYMENT_GATEWAY, false).getPaymentGatewayRequest(new PaymentGatewayRequest(this));
        loadSavedCards();
    }

    private void loadSavedCards() {
        new RestApiController(this, this, RestApiController.REST_GET_SAVED_CARD, false).getCardDetails(new SavedCardRequest(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onClickContinue() {
        // Order of precedence: a checked saved card wins, then the card option or a gateway tagged
        // Credit Card, then any other gateway; with nothing checked, a toast asks for a choice.
        // Example: a saved card checked together with the PayU row pays with the saved card.
        SavedCardData savedCard = savedCardAdapter.getCheckSaved();
        CheckBox gateway = walletAdapter == null ? null : walletAdapter.getCheckBoxWalletClicked();
        if (savedCard != null) {
            payWithSavedCard(savedCard);
        } else if (stripeOption.isChecked() || (gateway != null && "Credit Card".equalsIgnoreCase((String) gateway.getTag()))) {
            payWithCard();
        } else if (gateway != null) {
            payWithGateway((String) gateway.getTag());
        } else {
            Toast.makeText(this, getResources().getString(R.string.select_payment_type), Toast.LENGTH_SHORT).show();
        }
    }

    private void payWithGateway(String gateway) {
        // Cash on delivery needs no outside payment, so the order is sent at once; a null request
        // from CashOnDelivery sends nothing.
        if ("COD".equalsIgnoreCase(gateway)) {
            cartPrefrence.setGateWayType("COD");
            PaymentRequest request = MeCartUtill.CashOnDelivery(this, null, cartPrefrence);
            if (request != null) {
                sendOrder(request);
            }
        } else if ("PayU".equalsIgnoreCase(gateway)) {
            cartPrefrence.setGateWayType("PayU");
            // Reached only from a gateway row, and such rows exist only after the gateway reply
            // has set gateways.
            MeCartUtill.startPayU(this, cartPrefrence, gateways.payU.pkey, gateways.payU.pvalue, false);
        } else if (PAYTM.equalsIgnoreCase(gateway)) {
            cartPrefrence.setGateWayType(PAYTM);
            // This dialog stays up until sendOrder replaces it or paymentFailed closes it.
            startDialog("Processing Payment", 2);
            // The amount loses its thousands separators, so "1,250.00" becomes "1250.00". The
            // cart's transaction id fills both id arguments, and the result returns through
            // onPaytmSuccess or onPaytmFailure.
            new PaytmController(this).initiatePaytmTransaction(cartPrefrence.getEmailId(), cartPrefrence.getPaUTransID(),
                    cartPrefrence.getTotalPayU().replace(",", ""), gateways.paytm, this, cartPrefrence.getPaUTransID());
        } else if (PAYPAL.equalsIgnoreCase(gateway)) {
            cartPrefrence.setGateWayType(PAYPAL);
            paypalManager = new MegoPaypalManager(this);
            paypalManager.initiatePurchase(this);
        }
    }

    private void payWithSavedCard(final SavedCardData savedCard) {
        // The CVV is asked for in a dialog; closing it with isDone false leaves the screen
        // unchanged.
        new CvvActivity(this, new CvvActivity.OnDilaogClick() {
            @Override
            public void onDone(boolean isDone, String cvv) {
                if (isDone) {
                    PaymentRequest request = MeCartUtill.makePaymentFromSaveCardNew(PaymentOptionNew.this, new ArrayList<String>(), cvv, savedCard, cartPrefrence);
                    if (request != null) {
                        sendOrder(request);
                    }
                }
            }
        }).show();
    }

    private void payWithCard() {
        // Spaces are removed so that a number typed in groups is read as one string.
        String number = ((EditText) findViewById(R.id.card_number)).getText().toString().replace(" ", "");
        cartPrefrence.setPaymentType("card");
        // The gateway name comes from the reply's stripe data when that is present, otherwise it
        // is the literal "stripe".
        cartPrefrence.setGateWayType(gateways != null && gateways.stripeData != null && MeCartUtill.isNotNull(gateways.stripeData.gateway) ? gateways.stripeData.gateway : "stripe");
        // The card type depends only on the first digit: 4 gives visa, 5 gives master_card, 3
        // gives american_express, and anything else, including an empty number, gives NA.
        cartPrefrence.setCardType(number.startsWith("4") ? "visa" : number.startsWith("5") ? "master_card" : number.startsWith("3") ? "american_express" : "NA");
        MeCartUtill.paymentOptionProceedNew(this, cartPrefrence, new ArrayList<String>(),
                ((EditText) findViewById(R.id.card_name)).getText().toString(), number,
                ((EditText) findViewById(R.id.card_month)).getText().toString(),
                ((EditText) findViewById(R.id.card_year)).getText().toString(),
                ((EditText) findViewById(R.id.card_cvv)).getText().toString(),
                ((CheckBox) findViewById(R.id.card_save)).isChecked(),
                new MegoCartCallback.PaymentOptionListener() {
                    @Override
                    public void onClickProceed(PaymentRequest paymentRequest, boolean isPaymentFromWallet) {
                        // A null request sends nothing and leaves the form open for another try.
                        if (paymentRequest != null) {
                            sendOrder(paymentRequest);
                        }
                    }
                });
    }

    /**
     * Sends the paid (or cash) order. It stays pending for WebIntentService until the server
     * answers.
     */
    private void sendOrder(PaymentRequest request) {
        // This replaces any open dialog; the REST_PAYMENT reply or its error closes it.
        startDialog(getResources().getString(R.string.please_wait), 3);
        // Stored before the call rather than after, so that a drop between sending and replying
        // still leaves a copy to resend.
        WebIntentService.savePending(this, request);
        new RestApiController(this, this, RestApiController.REST_PAYMENT, false).updatePayment(request);
    }

    /**
     * The cart's total and transaction are renewed after a failed payment.
     */
    private void paymentFailed(String reason) {
        stopDialog(0);
        Toast.makeText(this, MeCartUtill.isNotNull(reason) ? reason : "Payment failed", Toast.LENGTH_SHORT).show();
        // RESULT_OK with refreshCart asks the calling screen to refresh; it is set before finish
        // so that the caller receives it.
        setResult(Activity.RESULT_OK, new Intent().putExtra("refreshCart", true));
        // A booking flow registered with the controller is told of the failure with the same text.
        MegoCartCallback.OnBookingDone bookingDone = MegoCartController.getInstance(this).getBookingDoneInstance();
        if (bookingDone != null) {
            bookingDone.onDone(false, MeCartUtill.isNotNull(reason) ? reason : "Payment failed");
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PAYU_REQUEST) {
            return;
        }
        // Status stays null when PayU did not return RESULT_OK, sent no payu_response or sent JSON
        // that cannot be read; all three count as failure below.
        String status = null;
        if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("payu_response") != null) {
            try {
                status = new JSONObject(data.getStringExtra("payu_response")).optString("status");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only a status of "success", in any case, sends the order with the cart's transaction id;
        // on failure, the message prefers the result extra.
        if ("success".equalsIgnoreCase(status)) {
            sendOrder(MeCartUtill.makeFinalRequest_PAYU(this, cartPrefrence.getPaUTransID(), cartPrefrence, new ArrayList<String>(), MeCartUtill.getMercUnqRef(this)));
        } else {
            paymentFailed(data != null && data.getStringExtra("result") != null ? data.getStringExtra("result") : "PayU payment failed");
        }
    }

    @Override
    public void onPaytmSuccess(Bundle bundle) {
        // Passes the TXNID from the Paytm bundle to the final request, which then goes through
        // sendOrder.
        sendOrder(MeCartUtill.makeFinalRequest_PAYTM(this, bundle.getString("TXNID"), cartPrefrence, new ArrayList<String>(), MeCartUtill.getMercUnqRef(this)));
    }

    @Override
    public void onPaytmFailure(String reason) {
        paymentFailed(reason);
    }

    @Override
    public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
        // The nonce bypasses sendOrder: it goes as a SENDING_NOUNCE request with paypalManager as
        // the Response, so it is never stored for WebIntentService.
        PaymentRequest request = MeCartUtill.makeFinalRequest_PAYPAL(this, cartPrefrence.getPaUTransID(), cartPrefrence, new ArrayList<String>(),
                MeCartUtill.getMercUnqRef(this), paymentMethodNonce.getNonce(), "NA");
        new RestApiController(this, paypalManager, RestApiController.SENDING_NOUNCE, false).updatePayment(request);
    }

    @Override
    public void onError(Exception error) {
        // Braintree errors and cancels both end in paymentFailed, which closes the screen.
        paymentFailed(error.getMessage());
    }

    @Override
    public void onCancel(int requestCode) {
        paymentFailed("Payment cancelled");
    }

    @Override
    public void onPaypalDone(boolean isPaymentSuccessful, NounceResponse nounceResponse) {
        // Success needs all three: the callback's flag, a reply, and a true status in that reply.
        // Otherwise the reply's message is shown; a null msg becomes "Payment failed" inside
        // paymentFailed.
        stopDialog(1);
        if (isPaymentSuccessful && nounceResponse != null && nounceResponse.status) {
            MeCartUtill.paymentResponse(this, nounceResponse, cartPrefrence);
        } else {
            paymentFailed(nounceResponse != null ? nounceResponse.msg : "PayPal payment failed");
        }
    }

    @Override
    public void onResponseObtained(Object response, int responseType, boolean isToUpdateOldValue) {
        // All replies sent to this activity arrive here and are told apart by responseType; any
        // type not listed has no effect.
        Gson gson = new Gson();
        if (responseType == RestApiController.PAYMENT_GATEWAY) {
            stopDialog(0);
            gateways = response == null ? null : gson.fromJson(response.toString(), PaymentGatewayResponse.class);
            // A missing reply and a false status both show only a toast, leaving walletAdapter
            // null and the gateway list empty.
            if (gateways == null || !gateways.status) {
                Toast.makeText(this, gateways != null && MeCartUtill.isNotNull(gateways.msgs) ? gateways.msgs : "No payment option available", Toast.LENGTH_SHORT).show();
                return;
            }
            ArrayList<String> wallets = new ArrayList<>();
            // A "stripe" entry is not a row: it only reveals the card option, and every other name
            // becomes a gateway row. Example: [PayU, stripe, Paytm] gives the rows PayU and Paytm
            // plus the card option.
            for (String wallet : gateways.wallet_data) {
                if ("stripe".equalsIgnoreCase(wallet)) {
                    stripeOption.setVisibility(View.VISIBLE);
                } else {
                    wallets.add(wallet);
                }
            }
            walletAdapter = new PaymentOptionPaypalAdapter(this, wallets, false, gateways.isCodAvailable);
            ((RecyclerView) findViewById(R.id.wallet_list)).setAdapter(walletAdapter);
        } else if (responseType == RestApiController.REST_GET_SAVED_CARD) {
            SavedCardResponse cards = response == null ? null : gson.fromJson(response.toString(), SavedCardResponse.class);
            // A missing reply or a missing data list is shown as no cards, which also hides the
            // saved-card title.
            ArrayList<SavedCardData> list = cards == null || cards.data == null ? new ArrayList<SavedCardData>() : cards.data;
            savedCardAdapter.setList(list);
            savedCardTitle.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        } else if (responseType == RestApiController.REST_DELETE_SAVED_CARD) {
            DeleteCardResponse deleted = response == null ? null : gson.fromJson(response.toString(), DeleteCardResponse.class);
            if (deleted != null && MeCartUtill.isNotNull(deleted.msg)) {
                Toast.makeText(this, deleted.msg, Toast.LENGTH_SHORT).show();
            }
            // The list is reloaded after every delete reply, whatever its status.
            loadSavedCards();
        } else if (responseType == RestApiController.REST_PAYMENT) {
            // Cleared first because the server has answered, even if the reply is a failure, so
            // WebIntentService will not send this order again.
            WebIntentService.clearPending(this);
            stopDialog(3);
            FinalPaymentResponse payment = response == null ? null : gson.fromJson(response.toString(), FinalPaymentResponse.class);
            // A reply that is missing or cannot be read is handled as a failed payment with the
            // default text.
            if (payment == null) {
                paymentFailed(null);
                return;
            }
            MeCartUtill.paymentResponse(this, payment, cartPrefrence);
            // paymentResponse decides where to go next; a false status also sets the same
            // refreshCart result that paymentFailed sets.
            if (!payment.status) {
                setResult(Activity.RESULT_OK, new Intent().putExtra("refreshCart", true));
            }
        }
    }

    @Override
    public void onErrorObtained(String message, int responseType) {
        // Any error closes the dialog, but only payment and gateway errors are shown; saved-card
        // and delete errors pass silently.
        stopDialog(responseType);
        // A payment error leaves the order stored for WebIntentService, because clearPending runs
        // only when a reply arrives.
        if (responseType == RestApiController.REST_PAYMENT || responseType == RestApiController.PAYMENT_GATEWAY) {
            Toast.makeText(this, MeCartUtill.isNotNull(message) ? message : getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    public void removeSavedCard(SavedCardData card) {
        DeleteCardRequest request = new DeleteCardRequest(this);
        // The server identifies the card by its last four digits and its customer id.
        request.last4 = card.last4;
        request.customerid = card.custmer_id;
        new RestApiController(this, this, RestApiController.REST_DELETE_SAVED_CARD, true).getDeleteSavedCardStatus(request);
    }

    public void setContinueBackGroundColor(String color, boolean enabled) {
        // Color.parseColor throws IllegalArgumentException on text it cannot read, so color must
        // be a colour string such as "#RRGGBB".
        continueButton.setBackgroundColor(Color.parseColor(color));
        continueButton.setEnabled(enabled);
    }

    /**
     * One loading dialog at a time; the caller's number only tells whose it is.
     */
    public void startDialog(String message, int from) {
        // Skipped while the activity is finishing, so nothing new is shown on a closing screen.
        if (isFinishing()) {
            return;
        }
        // Closing the old dialog first keeps at most one on screen and leaves the field pointing
        // at the new one.
        stopDialog(from);
        progressDialog = MecartSpotsDialog.startProgressDialog(this, message);
    }

    public void stopDialog(int from) {
        // Works when no dialog is open; from is never read, so any caller closes whichever dialog
        // is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public void unCheckStripeOption() {
        stripeOption.setChecked(false);
    }

    public void uncheckSavedCards() {
        savedCardAdapter.uncheckSaved();
    }

    /**
     * Clears the gateway rows and the card option, leaving a saved card as the only possible
     * choice.
     */
    public void uncheckWalletGateways() {
        if (walletAdapter != null) {
            walletAdapter.uncheckGateways();
        }
        stripeOption.setChecked(false);
    }
}
