/*
 * Gson target for the register-rule reply, keeping only its msg.
 */
package com.syrofen.megoeventrestful.outgoing;

public class UniqueCoinGeneratorResponse {

    public String msg;
}
