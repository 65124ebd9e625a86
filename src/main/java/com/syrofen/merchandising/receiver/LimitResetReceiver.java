/*
 * Refreshes stored per-box usage limits when a broadcast arrives. This happens only while the
 * device reports no network. For each count box id it reads the period, period left, value, unit
 * and last usage time from ProUtility. It measures the whole days since that last usage. Depending
 * on the Daily, Weekly or Monthly unit, it writes a new period left and resets the value left to
 * the full limit value.
 */
package com.syrofen.merchandising.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syrofen.merchandising.handler.ProUtility;
import com.syrofen.merchandising.utility.MeUtility;

import java.util.List;

public class LimitResetReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent != null) {
			// Online the receiver does nothing; every reset below runs only when the network check
			// reports offline.
			if (MeUtility.getInstance().isNetworkOnline(context)) {
			} else {
				long currentTime = MeUtility.getInstance().getCurrentDate();
				// A null or empty id list skips the loop entirely.
				List<String> limitBoxIds = ProUtility.getInstance(context)
						.getAllCountBoxIDS();
				if (limitBoxIds != null && limitBoxIds.size() > 0) {

					for (String limitId : limitBoxIds) {
						int limitperiod = ProUtility.getInstance(context)
								.getLimitPeriod(limitId);
						int limitleft = ProUtility.getInstance(context)
								.getLimitPeriodLeft(limitId);
						int limitVal = ProUtility.getInstance(context)
								.getLimitValue(limitId);
						String limitUnit = ProUtility.getInstance(context)
								.getLimitUnit(limitId);

						// Division truncates before abs, so 36 hours apart counts as 1 day, and a
						// last-usage time in the future also gives a positive count; on day 0 no
						// branch writes anything.
						long limitDate = ProUtility.getInstance(context)
								.getCountLastUsageDateTime(limitId);
						// whole days since the last usage
						long diffdays = Math
								.abs((limitDate - currentTime) / (24 * 60 * 60 * 1000));

						// The unit match ignores case; any unit other than Daily, Weekly or
						// Monthly leaves the box unchanged.
						if (limitUnit.equalsIgnoreCase("Daily")) {
							// Example: period 10, 3 days since last usage gives period left 7, and
							// the value left is reset to limitVal.
							if (diffdays > 0 && diffdays <= limitperiod) {
								limitleft = limitperiod - (int) diffdays;
								ProUtility.getInstance(context)
										.updateLimitPeriodLeft(limitId,
												String.valueOf(limitleft));
								ProUtility.getInstance(context)
										.updateLimitValueLeft(limitId,
												limitVal);
							}
						} else if (limitUnit.equalsIgnoreCase("Weekly")) {
							// On an exact week boundary, e.g. period 21 and 14 days, period left
							// becomes 7.
							if (diffdays > 0 && diffdays % 7 == 0) {
								if (diffdays <= limitperiod) {
									limitleft = limitperiod - (int) diffdays;
									ProUtility.getInstance(context)
											.updateLimitPeriodLeft(limitId,
													String.valueOf(limitleft));
									ProUtility.getInstance(context)
											.updateLimitValueLeft(limitId, limitVal);
								}
							} else if (diffdays > 0 && diffdays % 7 != 0) {
								if (diffdays <= limitperiod) {
									// Between boundaries, cycle counts whole weeks in the period;
									// with period 21 and 10 days, cycle is 3 and i=1 matches
									// because 7<10<14, so the stored period left is written back
									// unchanged and the value is reset. Days 1 to 6 match no i and
									// write nothing.
									int cycle = (int) (limitperiod / 7);
									for (int i = 1; i <= cycle; i++) {
										if ((diffdays > (i * 7))
												&& (diffdays < (i + 1) * 7)) {

											ProUtility
													.getInstance(context)
													.updateLimitPeriodLeft(
															limitId,
															String.valueOf(limitleft));
											ProUtility
													.getInstance(context)
													.updateLimitValueLeft(limitId,
															limitVal);

										}
									}
								}
							}
						} else if (limitUnit.equalsIgnoreCase("Monthly")) {
							// These branches mirror the weekly ones with 30-day steps, e.g. period
							// 60 and 30 days gives period left 30.
							if (diffdays > 0 && diffdays % 30 == 0) {
								if (diffdays <= limitperiod) {
									limitleft = limitperiod - (int) diffdays;

									ProUtility.getInstance(context)
											.updateLimitPeriodLeft(limitId,
													String.valueOf(limitleft));
									ProUtility.getInstance(context)
											.updateLimitValueLeft(limitId,
													limitVal);
								}
							} else if (diffdays > 0 && diffdays % 30 != 0) {
								if (diffdays <= limitperiod) {
									// With period 60 and 45 days, cycle is 2 and i=1 matches
									// (30<45<60); a period under 30 gives cycle 0, so nothing is
									// written.
									int cycle = (int) (limitperiod / 30);
									for (int i = 1; i <= cycle; i++) {
										if ((diffdays > (i * 30))
												&& ((diffdays < (i + 1) * 30))) {

											ProUtility
													.getInstance(context)
													.updateLimitPeriodLeft(
															limitId,
															String.valueOf(limitleft));
											ProUtility
													.getInstance(context)
													.updateLimitValueLeft(limitId,
															limitVal);

										}
									}
								}
							}

						}

					}

				}

			}

		}

	}

}
