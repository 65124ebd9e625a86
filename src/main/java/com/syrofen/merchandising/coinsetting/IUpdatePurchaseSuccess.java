/*
 * Callback for purchase and unsubscribe outcomes, each reported as a message string.
 */
package com.syrofen.merchandising.coinsetting;

public interface IUpdatePurchaseSuccess
{
    public void onPurchaseSuccess(String success);
    public void onPurchaseFailure(String failure);

}
