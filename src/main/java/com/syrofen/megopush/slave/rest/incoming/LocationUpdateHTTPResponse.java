/*
 * Plain holder for a location update reply, with an authentication string and a message.
 */
package com.syrofen.megopush.slave.rest.incoming;

public class LocationUpdateHTTPResponse {

    public String authentication;
    public String msg;

}
