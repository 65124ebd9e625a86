/*
 * Callback that CartController uses to report whether a payment succeeded.
 */
package com.syrofen.megowallet;

public interface IPaymentSucessfull
{
    void onSuccess();
    void onFailure();
}
