/*
 * Declares a request type that holds no fields or behaviour.
 */
package com.syrofen.merchandising.bean.request;

public class GetHostRequest{

}
