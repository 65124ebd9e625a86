// Stand-in for PayU's PaymentParams (PayU India SDK, not served): the fields of one payment.
package com.payu.india.Model;

import android.os.Parcel;

public class PaymentParams extends ParamBag {
    public PaymentParams() {
    }

    private PaymentParams(Parcel in) {
        super(in);
    }

    public String getKey() { return get("key"); }
    public void setKey(String v) { set("key", v); }
    public String getAmount() { return get("amount"); }
    public void setAmount(String v) { set("amount", v); }
    public String getProductInfo() { return get("productinfo"); }
    public void setProductInfo(String v) { set("productinfo", v); }
    public String getFirstName() { return get("firstname"); }
    public void setFirstName(String v) { set("firstname", v); }
    public String getEmail() { return get("email"); }
    public void setEmail(String v) { set("email", v); }
    public String getTxnId() { return get("txnid"); }
    public void setTxnId(String v) { set("txnid", v); }
    public String getSurl() { return get("surl"); }
    public void setSurl(String v) { set("surl", v); }
    public String getFurl() { return get("furl"); }
    public void setFurl(String v) { set("furl", v); }
    public String getUdf1() { return get("udf1"); }
    public void setUdf1(String v) { set("udf1", v); }
    public String getUdf2() { return get("udf2"); }
    public void setUdf2(String v) { set("udf2", v); }
    public String getUdf3() { return get("udf3"); }
    public void setUdf3(String v) { set("udf3", v); }
    public String getUdf4() { return get("udf4"); }
    public void setUdf4(String v) { set("udf4", v); }
    public String getUdf5() { return get("udf5"); }
    public void setUdf5(String v) { set("udf5", v); }
    public String getUserCredentials() { return get("user_credentials"); }
    public void setUserCredentials(String v) { set("user_credentials", v); }
    public String getOfferKey() { return get("offer_key"); }
    public void setPhone(String v) { set("phone", v); }
    public void setCity(String v) { set("city", v); }
    public void setState(String v) { set("state", v); }
    public void setCountry(String v) { set("country", v); }
    public void setZipCode(String v) { set("zipcode", v); }
    public void setAddress1(String v) { set("address1", v); }
    public void setHash(String v) { set("hash", v); }

    public static final Creator<PaymentParams> CREATOR = new Creator<PaymentParams>() {
        @Override
        public PaymentParams createFromParcel(Parcel in) {
            return new PaymentParams(in);
        }

        @Override
        public PaymentParams[] newArray(int size) {
            return new PaymentParams[size];
        }
    };
}
