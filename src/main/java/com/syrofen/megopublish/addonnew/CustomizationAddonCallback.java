/*
 * Adds or removes a chosen add-on by cube id and price. The activity updates its list and running
 * total.
 */
package com.syrofen.megopublish.addonnew;

public interface CustomizationAddonCallback {

    void addToList(String group_name, String cube_id, String discounted_price);

    void removeFromList(String cube_id, String discounted_price);


}
