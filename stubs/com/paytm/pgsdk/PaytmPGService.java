// Stand-in for Paytm's PaytmPGService (Paytm PG SDK, not served): a payment service, not rebuilt. Every transaction
// answers TXN_FAILURE (nothing is paid) unless a test has called setStatusForTest.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class PaytmPGService {
    private static String statusForTest = "TXN_FAILURE";
    private PaytmOrder order;

    private PaytmPGService() {
    }

    public static PaytmPGService getStagingService() {
        return new PaytmPGService();
    }

    /**
     * Identical to the staging service in this stub, where Paytm's points at its production
     * servers.
     */
    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    /** For tests only: the STATUS the next transactions answer (the default is TXN_FAILURE). */
    public static void setStatusForTest(String status) {
        statusForTest = status;
    }

    public void initialize(PaytmOrder order, PaytmClientCertificate certificate) {
        this.order = order;
    }

    /**
     * The context and both flags are ignored and no payment screen opens; the response holds only
     * STATUS, RESPMSG, ORDERID and TXNAMOUNT.
     */
    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                        final PaytmPaymentTransactionCallback callback) {
        final Bundle response = new Bundle();
        response.putString("STATUS", statusForTest);
        response.putString("RESPMSG", "TXN_SUCCESS".equals(statusForTest) ? "Txn Success" : "Payment not made");
        if (order != null) {
            response.putString("ORDERID", order.params.get("ORDER_ID"));
            response.putString("TXNAMOUNT", order.params.get("TXN_AMOUNT"));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onTransactionResponse(response);
            }
        });
    }
}
