/*
 * Declares no fields, so an instance carries no data.
 */
package com.syrofen.megosegment.megohelper.rest.incoming;

public class Messagecenter {

}
