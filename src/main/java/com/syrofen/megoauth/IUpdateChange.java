/*
 * Listener given the new meward id and token on user change.
 */
package com.syrofen.megoauth;

public interface IUpdateChange {
    void onUserChange(String mewardid, String tokenid);
}
