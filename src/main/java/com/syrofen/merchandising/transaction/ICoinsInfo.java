/*
 * Callback that delivers the coin balance fetched from the server, or an error code with its text.
 */
package com.syrofen.merchandising.transaction;

public interface ICoinsInfo {
    void totalCoins(int coins);
    void fetchError(String errorCode,String error);
}
