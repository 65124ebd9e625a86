package com.syrofen.megowallet.slave.rest.incoming;

/**
 * Reply to an order paid with a PayPal nonce: the reply of any paid order.
 */
public class NounceResponse extends FinalPaymentResponse {
}
