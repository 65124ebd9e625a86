/*
 * A MecomMainView whose getType always returns 4 and whose describeContents returns 0.
 */
package com.syrofen.theme.bean;

public class Item extends MecomMainView {

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
