/*
 * Callback for a coin-spending transaction: success with the new balance, or an error code and
 * text.
 */
package com.syrofen.merchandising.transaction;

public interface ITransaction {
    void onTransactionSuccess(String msgCode,int balanceCoins);
    void onTransactionFailure(String errorCode,String error);
}
