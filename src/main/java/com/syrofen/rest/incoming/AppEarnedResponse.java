/*
 * Wraps earned history entries as an AppListData; the list starts empty rather than null.
 */
package com.syrofen.rest.incoming;

import com.syrofen.megoauth.history.AppEarnedData;
import com.syrofen.megoauth.history.AppListData;

import java.util.ArrayList;
import java.util.List;

public final class AppEarnedResponse implements AppListData
{
	public List<AppEarnedData> data = new ArrayList<AppEarnedData>();

}
