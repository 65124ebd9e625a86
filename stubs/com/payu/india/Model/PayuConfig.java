// Stand-in for PayU's PayuConfig (PayU India SDK, not served): which PayU environment a payment goes to.
package com.payu.india.Model;

import android.os.Parcel;

public class PayuConfig extends ParamBag {
    public PayuConfig() {
    }

    private PayuConfig(Parcel in) {
        super(in);
    }

    public void setEnvironment(int environment) {
        set("environment", String.valueOf(environment));
    }

    public static final Creator<PayuConfig> CREATOR = new Creator<PayuConfig>() {
        @Override
        public PayuConfig createFromParcel(Parcel in) {
            return new PayuConfig(in);
        }

        @Override
        public PayuConfig[] newArray(int size) {
            return new PayuConfig[size];
        }
    };
}
