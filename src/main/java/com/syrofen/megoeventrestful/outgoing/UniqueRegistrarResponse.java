/*
 * Gson target for the rule registration reply, holding only msg.
 */
package com.syrofen.megoeventrestful.outgoing;

public class UniqueRegistrarResponse {

    public String msg;
}
