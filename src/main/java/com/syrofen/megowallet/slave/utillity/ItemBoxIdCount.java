/*
 * Plain holder pairing a box id with two counts and a last-used box id.
 */
package com.syrofen.megowallet.slave.utillity;

public class ItemBoxIdCount {

	public String boxid;
	public int totalcount;
	public int count;
	public String lastusedboxid;

}
