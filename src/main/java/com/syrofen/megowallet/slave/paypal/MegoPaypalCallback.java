/*
 * Defines how a PayPal purchase reports whether it succeeded and what nonce result it produced.
 */
package com.syrofen.megowallet.slave.paypal;

import com.syrofen.megowallet.slave.rest.incoming.NounceResponse;

public interface MegoPaypalCallback {
  public void onPaypalDone(boolean isPaymentSuccessful, NounceResponse nounceResponse);
}
