/*
 * Single no-argument callback, onLoadMore, that implementers supply and callers invoke.
 */
package com.syrofen.messagecenter.utility;

public interface OnLoadMoreListener {
    void onLoadMore();
}
