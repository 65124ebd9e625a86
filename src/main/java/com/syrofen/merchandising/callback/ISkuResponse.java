/*
 * Receives two string lists, one per method: subscriptions and inapp entries.
 */
package com.syrofen.merchandising.callback;

import java.util.ArrayList;

public interface ISkuResponse {

	public void subsSKU(ArrayList<String> subscriptionList);
	public void inappSKU(ArrayList<String> inappList);
}
