// Part of the PayU India SDK stand-in (com.payu.india, not served): named string values that travel in an Intent.
package com.payu.india.Model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

abstract class ParamBag implements Parcelable {
    final Bundle values;

    ParamBag() {
        values = new Bundle();
    }

    ParamBag(Parcel in) {
        values = in.readBundle(ParamBag.class.getClassLoader());
    }

    String get(String name) {
        return values.getString(name);
    }

    void set(String name, String value) {
        values.putString(name, value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(values);
    }
}
