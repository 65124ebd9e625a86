/*
 * A plain holder for a cube's price, stock and status reply fields.
 */
package com.syrofen.rest.outgoing;

public class CustomPriceResponse {

	public String cubeid;
	public String msg;
	public String stockstatus;
	public String status;
	public String pricecurrency;

}
