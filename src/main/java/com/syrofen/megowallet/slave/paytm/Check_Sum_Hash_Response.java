/*
 * Gson target for the checksum server reply, read by PaytmController.
 */
package com.syrofen.megowallet.slave.paytm;

public class Check_Sum_Hash_Response {
    public String CHECKSUMHASH;
    public String ORDER_ID;
    public String payt_STATUS;
}
