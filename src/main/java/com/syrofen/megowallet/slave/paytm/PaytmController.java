/*
 * Drives a Paytm payment in two server round trips around the Paytm SDK. initiatePaytmTransaction
 * records the order, customer, amount and Paytm config, then requests a checksum as type 28.
 * onResponseObtained stores the returned hash and order id, and when a hash arrived it calls
 * onStartTransaction, which opens the Paytm payment screen. Each SDK callback fills the shared
 * STATUS, RESPMSG and RESPCODE fields, notifies the IpaytmNotifier, and then calls
 * requestUpdateGateway, which reports the result to the server as type 29.
 * initiatePaytmTransaction must run first, because every other method reads the state it sets.
 */
package com.syrofen.megowallet.slave.paytm;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.syrofen.megowallet.slave.appicontroller.Response;
import com.syrofen.megowallet.slave.appicontroller.RestApiController;
import com.syrofen.megowallet.slave.rest.incoming.Paytm;
import com.syrofen.megowallet.slave.rest.outgoing.GatewayErrorResponse;
import com.syrofen.megowallet.slave.rest.outgoing.UpdateGatewayResponse;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
import com.paytm.pgsdk.PaytmClientCertificate;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import java.util.HashMap;

public class PaytmController implements Response {
    private Context context;
    /**
     * checksumHash is set from the type 28 reply and is used both in the SDK parameters and in the
     * gateway update.
     */
    private String checksumHash;
    private String merchantID;
    /**
     * orderID starts as the caller's value but is replaced by ORDER_ID from the checksum reply, so
     * the SDK receives the server's order id.
     */
    private String orderID;
    private String customerID;
    private String transactionAmount;
    private IpaytmNotifier ipaytmNotifier;
    private Paytm paytm;
    /**
     * STATUS, RESPMSG and RESPCODE are written by the SDK callbacks and read by
     * requestUpdateGateway. A callback that supplies no code leaves RESPCODE as it was, which
     * starts out empty.
     */
    String STATUS = "";
    String RESPCODE = "";
    String RESPMSG = "";
    /**
     * uniqueOrderId, not orderID, is the ORDERID reported in gateway updates.
     */
    String uniqueOrderId;

    public PaytmController(Context context) {
        this.context = context;
    }

    public void initiatePaytmTransaction(String customerID, String orderID, String totalAmount, Paytm paytm, IpaytmNotifier ipaytmNotifier, String uniqueOrderId) {

        this.uniqueOrderId = uniqueOrderId;
        this.ipaytmNotifier = ipaytmNotifier;
        this.customerID = customerID;
        this.orderID = orderID;
        this.transactionAmount = totalAmount;
        this.merchantID = paytm.merchantId;
        this.paytm = paytm;
        CheckSumHash_Request request = new CheckSumHash_Request(context, orderID, customerID, totalAmount, paytm);
        // Type 28 routes the checksum reply to onResponseObtained and any error to
        // onErrorObtained.
        new RestApiController(context, this, 28).sendPaytm(request);
    }

    public void onStartTransaction() {
        PaytmPGService Service=null;
        // Only an environment equal to "sandbox", ignoring case, selects the staging service; any
        // other value, such as "live", selects production, and a null environment throws here.
        if(paytm.environment.equalsIgnoreCase("sandbox")){
            System.out.println("PaytmController.onStartTransaction 11111 " );
            Service = PaytmPGService.getStagingService();
        }

        else {
            System.out.println("PaytmController.onStartTransaction 22222 ");
            Service = PaytmPGService.getProductionService();
        }
        // These parameters repeat the values sent in CheckSumHash_Request, except that orderID now
        // holds the order id returned with the checksum.
        HashMap<String, String> req_paramsdemo = new HashMap<>();
        req_paramsdemo.put("MID", merchantID);
        req_paramsdemo.put("MERC_UNQ_REF", MeCartUtill.getMercUnqRef(context));
        req_paramsdemo.put("ORDER_ID", orderID);
        req_paramsdemo.put("CUST_ID", customerID);
        req_paramsdemo.put("INDUSTRY_TYPE_ID", paytm.industryType);
        req_paramsdemo.put("CHANNEL_ID", paytm.channelId);
        req_paramsdemo.put("TXN_AMOUNT", transactionAmount);
        req_paramsdemo.put("WEBSITE", paytm.website);
        req_paramsdemo.put("CALLBACK_URL","https://securegw-stage.paytm.in/theia/paytmCallback?ORDER_ID" + orderID);
        System.out.println("oijjoiwquruew--=checksumHash" + checksumHash);
        // CHECKSUMHASH is added only when it is non-empty; onResponseObtained calls this method
        // only after checking that it is non-null.
        if (checksumHash != null && !checksumHash.equalsIgnoreCase(""))
            req_paramsdemo.put("CHECKSUMHASH", checksumHash);
        PaytmOrder Order = new PaytmOrder(req_paramsdemo);
        PaytmClientCertificate Client_Certi = new PaytmClientCertificate("Paytm12345","7777777777");
        // initialize must come before startPaymentTransaction, which opens the payment UI and
        // reports back through the callbacks below.
        Service.initialize(Order, Client_Certi);
        System.out.println("Paytm.onStartTransaction---- just check");
            Service.startPaymentTransaction(context, true, true, new PaytmPaymentTransactionCallback() {

                @Override
                public void someUIErrorOccurred(String s) {
                    System.out.println("someUIErrorOccurred " +s);
                    // The notifier is told before STATUS and RESPMSG are set; requestUpdateGateway
                    // still sees the new values because it runs last.
                    ipaytmNotifier.onPaytmFailure(s);
                    STATUS = "TXN_FAILURE";
                    RESPMSG = s;
                    requestUpdateGateway("failure");
                }

                @Override
                public void onTransactionResponse(Bundle inResponse) {
                    System.out.println("PaytmController.onTransactionResponse "+inResponse.get("STATUS"));
                    // STATUS is copied from the SDK bundle. DESCRIPTION and PARAMETER overwrite
                    // RESPMSG and RESPCODE only when they are present.
                    STATUS = inResponse.get("STATUS").toString();
                    if (inResponse.get("DESCRIPTION") != null)
                        RESPMSG = inResponse.get("DESCRIPTION").toString();
                    if (inResponse.get("PARAMETER") != null)
                        RESPCODE = inResponse.get("PARAMETER").toString();

                    // Only TXN_FAILURE, ignoring case, counts as failure. Any other status, for
                    // example PENDING, goes to onPaytmSuccess and is reported to the server as
                    // success.
                    if (STATUS.equalsIgnoreCase("TXN_FAILURE")) {
                        ipaytmNotifier.onPaytmFailure("txn_failure");
                        requestUpdateGateway("failure");
                    }
                    else {
                        ipaytmNotifier.onPaytmSuccess(inResponse);
                        requestUpdateGateway("success");
                    }
                    System.out.println("Paytm.onTransactionResponsejust onTransactionResponse---  " + inResponse);
                    Log.d("LOG", "Payment Transaction : " + inResponse);
                }

                @Override
                public void networkNotAvailable() {
                    System.out.println("chechchechchechchechchechcehcehcekeckckchcheclhechkehchchechcheck  networkNotAvailable");
                    STATUS = "TXN_FAILURE";
                    RESPMSG = "networkNotAvailable";
                    // The notifier gets an empty reason here, while the server update carries
                    // networkNotAvailable in RESPMSG.
                    ipaytmNotifier.onPaytmFailure("");
                    requestUpdateGateway("failure");
                }

                @Override
                public void clientAuthenticationFailed(String inErrorMessage) {
                    STATUS = "TXN_FAILURE";
                    RESPMSG = inErrorMessage;
                    ipaytmNotifier.onPaytmFailure(inErrorMessage);
                    requestUpdateGateway("failure");
                    System.out.println("chechchechchechchechchechcehcehcekeckckchcheclhechkehchchechcheck clientAuthenticationFailed");
                }

                @Override
                public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl) {
                    STATUS = "TXN_FAILURE";
                    RESPMSG = inErrorMessage + " " + inFailingUrl;
                    // The page error code becomes RESPCODE, so a code of 404 gives "404". The
                    // message plus the failing URL become RESPMSG.
                    RESPCODE = String.valueOf(iniErrorCode);
                    System.out.println("chechchechchechchechchechcehcehcekeckckchcheclhechkehchchechcheck  3");
                    ipaytmNotifier.onPaytmFailure(inErrorMessage);
                    requestUpdateGateway("failure");
                }

                @Override
                public void onBackPressedCancelTransaction() {
                    System.out.println("chechchechchechchechchechcehcehcekeckckchcheclhechkehchchechcheck  4");
                    STATUS = "TXN_FAILURE";
                    RESPMSG = "onBackPressedCancelTransaction";
                    // Backing out of the payment screen counts as a failure, and the notifier
                    // receives an empty reason.
                    ipaytmNotifier.onPaytmFailure("");
                    requestUpdateGateway("failure");
                }

                @Override
                public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                    STATUS = "TXN_FAILURE";
                    RESPMSG = inErrorMessage;
                    Log.d("LOG", "Payment Transaction Failed 1" + inErrorMessage);
                    Log.d("LOG", "Payment Transaction Failed 2" + inResponse);
                    // PARAMETER from the cancel bundle replaces RESPCODE when present; otherwise
                    // the earlier value is kept.
                    if (inResponse.get("PARAMETER") != null)
                        RESPCODE = inResponse.get("PARAMETER").toString();
                   System.out.println("chechKchecKchecKchecKchecKcHeCKcHeCKCECKcekeckckchcheclhechkehchchechcheck  5");
                    Log.d("LOG", "Payment Transaction Failed" + inErrorMessage);
                    Log.d("LOG", "Payment Transaction Failed" + inResponse);
                    ipaytmNotifier.onPaytmFailure(inErrorMessage);
                    requestUpdateGateway("failure");
                }

            });


    }

    @Override
    public void onResponseObtained(Object url, int type, boolean success) {
        System.out.println("Paytm.onResponseObtained2-------12     " );
        if (type == 28) {
            Check_Sum_Hash_Response check_sum_hash_response = null;
            System.out.println("Paytm.onResponseObtained-------123     " );
            System.out.println("Match_Making.onResponseObtained=-=-=-=--=");
            Gson gson = new Gson();
            try {
                // If parsing throws, or Gson returns null so that reading CHECKSUMHASH throws, the
                // catch resets checksumHash to null and the failure branch below runs.
                check_sum_hash_response = gson.fromJson(url.toString(), Check_Sum_Hash_Response.class);
                checksumHash = check_sum_hash_response.CHECKSUMHASH;
                orderID = check_sum_hash_response.ORDER_ID;

            } catch (Exception e) {
                checksumHash = null;
                e.printStackTrace();
            }
            System.out.println("Paytm.onResponseObtained-=---- -     "   +checksumHash);
                // Without a hash the SDK is never started; the caller is told "error" and the
                // server receives a failure update.
                if(checksumHash!=null)
                    onStartTransaction();
                else {
                    ipaytmNotifier.onPaytmFailure("error");
                    requestUpdateGateway("failure");
                }
        }
    }

    @Override
    public void onErrorObtained(String err, int cod) {
        // Only checksum errors are handled; replies and errors for the type 29 gateway update are
        // ignored by both handlers.
        if (cod ==28) {
            ipaytmNotifier.onPaytmFailure(err);
            requestUpdateGateway("failure");
        }
    }

    /**
     * Builds the gateway report from the shared transaction state, so it must run after a callback
     * has set STATUS, RESPMSG and RESPCODE. The currency comes from CartPrefrence, not from the
     * Paytm config.
     */
    public void requestUpdateGateway(String globalStatus) {
        GatewayErrorResponse txnresponse = new GatewayErrorResponse();
        txnresponse.ORDERID = uniqueOrderId;
        txnresponse.CHECKSUMHASH = checksumHash;
        txnresponse.MID = merchantID;
        txnresponse.TXNAMOUNT = transactionAmount;
        txnresponse.CURRENCY = CartPrefrence.getInstance(context).getCurrencyType();
        txnresponse.RESPCODE = RESPCODE;
        txnresponse.STATUS = STATUS;
        txnresponse.RESPMSG = RESPMSG;
        // globalStatus, always "success" or "failure" from the callers here, travels alongside the
        // detailed txnresponse in a request tagged 29.
        new RestApiController(context, this, 29).UpdateGatewayResp(new UpdateGatewayResponse(context, uniqueOrderId, globalStatus, txnresponse));
    }
}
