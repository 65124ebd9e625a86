/*
 * Reports an add-on being added or removed. The int is AddonRadioChekAdapter's current selection
 * count.
 */
package com.syrofen.megopublish.addonnew;

public interface RadioSelectVarientCallback {
    void onSelectVarient(AddOnProducts addOnProducts, int postion);

    void onRemoveall(String cubeid, AddOnProducts addOnProducts, int postion);
}
