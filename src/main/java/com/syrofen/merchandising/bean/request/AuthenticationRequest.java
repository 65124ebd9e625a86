/*
 * Declares a request type with no fields or behaviour of its own.
 */
package com.syrofen.merchandising.bean.request;

public class AuthenticationRequest {

}
