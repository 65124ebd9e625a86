/*
 * Receives the outcome of a Paytm transaction from PaytmController.
 */
package com.syrofen.megowallet.slave.paytm;

import android.os.Bundle;

public interface IpaytmNotifier {
    void onPaytmSuccess(Bundle bundle);
    void onPaytmFailure(String reason);
}
