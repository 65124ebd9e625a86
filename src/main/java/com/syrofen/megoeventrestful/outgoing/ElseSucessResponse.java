/*
 * Gson target for the else-condition reply, holding only its msg text.
 */
package com.syrofen.megoeventrestful.outgoing;

public class ElseSucessResponse {

    public String msg;
}
