// Stand-in for PayU's payment screen PayUBaseActivity (PayU UI SDK, not served): a payment service, not rebuilt.
// It takes no payment: it finishes at once with RESULT_CANCELED.
package com.payu.payuui.Activity;

import android.app.Activity;
import android.os.Bundle;

public class PayUBaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
