/*
 * Callback that receives either the list of coin packs or a message when none are loaded.
 */
package com.syrofen.merchandising.transaction;

import com.syrofen.merchandising.buy.credits.BuyCreditsItem;

import java.util.List;

public interface IBuyCoins {
	void buyCoinList(List<BuyCreditsItem> list);
	void noItemsList(String msg);
}
