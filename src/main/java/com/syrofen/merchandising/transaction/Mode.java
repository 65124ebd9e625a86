/*
 * Chooses how a box is bought: paid with coins, or through the in-app store.
 */
package com.syrofen.merchandising.transaction;

public enum Mode {

	COIN, SHOP
}
