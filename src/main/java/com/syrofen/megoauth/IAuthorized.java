/*
 * Callback reporting an authorization result: success details or error.
 */
package com.syrofen.megoauth;

public interface IAuthorized {
    void onSucessAuthorization(String msg,String meward,String btoken);
    void onFailureAuthorization(String error);
}
