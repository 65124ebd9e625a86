/*
 * Holder for a failed gateway callback's fields, each a string defaulting to "NA", so unset values
 * serialize as that marker instead of being null or dropped; GatewayFailureRequest nests it under
 * gatewayErrorResponse.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

public class GatewayErrorResponse {

        public String GATEWAYNAME = "NA";
        public String BANKNAME = "NA";
        public String MID = "NA";
        public String TXNID = "NA";
        public String RESPCODE = "NA";
        public String status = "NA";
        public String STATUS = "NA";
        public String CURRENCY = "NA";
        public String BANKTXNID = "NA";
        public String CHECKSUMHASH = "NA";
        public String type = "NA";
        public String ORDERID = "NA";
        public String TXNDATE = "NA";
        public String RESPMSG = "NA";
        public String TXNAMOUNT = "NA";
        public String PAYMENTMODE = "NA";
}
