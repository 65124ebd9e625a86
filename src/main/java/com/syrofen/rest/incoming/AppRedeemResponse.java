/*
 * Wraps redeemed history entries, under the field name used, as an AppListData; the list starts
 * empty rather than null.
 */
package com.syrofen.rest.incoming;

import com.syrofen.megoauth.history.AppListData;
import com.syrofen.megoauth.history.RedeemDataDetail;

import java.util.ArrayList;
import java.util.List;

public class AppRedeemResponse implements AppListData
{
	public List<RedeemDataDetail> used = new ArrayList<RedeemDataDetail>();
}
