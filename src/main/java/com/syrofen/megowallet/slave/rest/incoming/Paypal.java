/*
 * Plain holder for a single merchant identifier string, without Gson annotations.
 */
package com.syrofen.megowallet.slave.rest.incoming;

public class Paypal {


    public String merchantId;
}
