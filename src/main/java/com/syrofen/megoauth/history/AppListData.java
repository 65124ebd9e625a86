/*
 * A marker type with no members that lets earned and redeemed entries share one adapter list.
 */
package com.syrofen.megoauth.history;

public interface AppListData {
}
