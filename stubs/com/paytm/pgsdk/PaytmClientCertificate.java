// Stand-in for Paytm's PaytmClientCertificate (Paytm PG SDK, not served).
package com.paytm.pgsdk;

public class PaytmClientCertificate {
    /**
     * Both arguments are dropped by this stub.
     */
    public PaytmClientCertificate(String password, String fileName) {
    }
}
