/*
 * Callback that delivers the items built for the requested box IDs, or a message.
 */
package com.syrofen.merchandising.transaction;

import java.util.List;

public interface IRecepies {
	void recepies(List<MevoItem> list);
	void noItems(String msg);
}
