/*
 * Plain holder whose only field is a message string for a device id reply.
 */
package com.syrofen.megopush.slave.rest.incoming;

public class DeviceIdResponse {

    public String message;

}
