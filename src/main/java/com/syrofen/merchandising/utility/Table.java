/*
 * A plain enum naming two table kinds; it holds no fields or methods.
 */
package com.syrofen.merchandising.utility;

public enum Table {
	COIN_TABLE, SHOP_TABLE
}
