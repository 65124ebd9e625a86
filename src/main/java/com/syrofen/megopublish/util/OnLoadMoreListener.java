/*
 * Callback pair for paged loading: one call asks for more items, the other reports that loading
 * finished.
 */
package com.syrofen.megopublish.util;

public interface OnLoadMoreListener
{
	public void onLoadMore();
	public void onLoadComplete();
}
