// Stand-in for PayU's PayuHashes (PayU India SDK, not served): the hashes that go with a payment.
package com.payu.india.Model;

import android.os.Parcel;

public class PayuHashes extends ParamBag {
    public PayuHashes() {
    }

    private PayuHashes(Parcel in) {
        super(in);
    }

    public String getPaymentHash() { return get("payment_hash"); }
    public void setPaymentHash(String v) { set("payment_hash", v); }
    public String getPaymentRelatedDetailsForMobileSdkHash() { return get("payment_related_details_for_mobile_sdk_hash"); }
    public void setPaymentRelatedDetailsForMobileSdkHash(String v) { set("payment_related_details_for_mobile_sdk_hash", v); }
    public void setVasForMobileSdkHash(String v) { set("vas_for_mobile_sdk_hash", v); }
    public void setMerchantIbiboCodesHash(String v) { set("merchant_ibibo_codes_hash", v); }
    public void setStoredCardsHash(String v) { set("stored_cards_hash", v); }
    public void setSaveCardHash(String v) { set("save_card_hash", v); }
    public void setDeleteCardHash(String v) { set("delete_card_hash", v); }
    public void setEditCardHash(String v) { set("edit_card_hash", v); }
    public void setCheckOfferStatusHash(String v) { set("check_offer_status_hash", v); }

    public static final Creator<PayuHashes> CREATOR = new Creator<PayuHashes>() {
        @Override
        public PayuHashes createFromParcel(Parcel in) {
            return new PayuHashes(in);
        }

        @Override
        public PayuHashes[] newArray(int size) {
            return new PayuHashes[size];
        }
    };
}
