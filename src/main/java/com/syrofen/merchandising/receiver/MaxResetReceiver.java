/*
 * Resets per-box max counts and limit values from the number of whole days since app installation.
 * This runs only when a broadcast arrives while offline. For each box id it derives how many trial
 * days remain. While trial days remain, it resets the max count on the day pattern of the box's
 * max unit. Once the trial is over, it resets the limit value using the days elapsed after the
 * trial and the limit unit. Each reset goes through ProUtility.
 */
package com.syrofen.merchandising.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syrofen.merchandising.handler.ProUtility;
import com.syrofen.merchandising.utility.MePreference;
import com.syrofen.merchandising.utility.MeUtility;

import java.util.List;

public class MaxResetReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent != null) {

			long currentTime = MeUtility.getInstance().getCurrentDate();

			// Truncation happens before abs, so 2.5 days since installation counts as 2.
			long installiion = MePreference.getInstance(context)
					.getAppInstallationDate();

			// whole days since installation
			long diffdays = Math.abs((installiion - currentTime)
					/ (24 * 60 * 60 * 1000));

			List<String> boxIds = ProUtility.getInstance(context)
					.getAllBoxIDS();

			// A null list ends the broadcast here, while an empty list just runs no iterations.
			if (boxIds == null)
				return;
			else {

				// Online does nothing; the per-box resets happen only offline.
				if (MeUtility.getInstance().isNetworkOnline(context)) {
				} else {

					for (String boxId : boxIds) {

						int trialTotal = ProUtility.getInstance(context)
								.getTrialTotal(boxId);

						int trialStart = ProUtility.getInstance(context)
								.getStartDays(boxId);

						int trialLeft = ProUtility.getInstance(context)
								.getTrialLeft(boxId);

						// Within the trial, days left count down from trialTotal+trialStart; for
						// example, total 30, start 5 and day 10 give 25. Past total+start the
						// value is 0. On day 0, or between total and total+start, the stored
						// trialLeft is kept. The value is only used locally and is not written
						// back here.
						if (diffdays > 0 && diffdays <= trialTotal) {
							trialLeft = (int) ((trialTotal + trialStart) - diffdays);

						} else if ((diffdays > 0)
								&& (diffdays > trialTotal + trialStart)) {

							trialLeft = 0;

						}

						// A nonzero trialLeft selects the max-count ladder; each branch also
						// requires diffdays <= trialLeft, and only the first matching branch runs.
						if (trialLeft != 0) {
							int maxVal = ProUtility.getInstance(context)
									.getMaxCount(boxId);

							if (diffdays > 0 && diffdays <= trialLeft
									&& ProUtility.getInstance(context)
											.getMaxUnit(boxId).equalsIgnoreCase("Daily")) {
								// Daily resets on every run where 0 < diffdays <= trialLeft.
								ProUtility.getInstance(context)
										.updateMaxLimitInDB(boxId, maxVal);

							} else if (diffdays > 0 && diffdays % 7 == 0
									&& diffdays <= trialLeft
									&& ProUtility.getInstance(context)
											.getMaxUnit(boxId).equalsIgnoreCase("Weekly")) {
								// Weekly on an exact multiple, e.g. day 14 with trialLeft 25,
								// resets the max count.
								ProUtility.getInstance(context)
										.updateMaxLimitInDB(boxId, maxVal);

							} else if (diffdays > 0 && diffdays % 7 != 0
									&& diffdays <= trialLeft
									&& ProUtility.getInstance(context)
											.getMaxUnit(boxId).equalsIgnoreCase("Weekly")) {
								// Off a week boundary, cycle is trialTotal/7, so total 30 gives 4;
								// day 10 matches i=1 because 7<10<14. Days 1 to 6 match no i.
								int cycle = (int) (trialTotal / 7);
								for (int i = 1; i <= cycle; i++) {
									if ((diffdays > (i * 7))
											&& ((diffdays < (i + 1) * 7))) {
										ProUtility
												.getInstance(context)
												.updateMaxLimitInDB(
														boxId, maxVal);
									}
								}

							} else if (diffdays > 0 && diffdays % 30 == 0
									&& diffdays <= trialLeft
									&& ProUtility.getInstance(context)
											.getMaxUnit(boxId).equalsIgnoreCase("Monthly")) {
								ProUtility.getInstance(context)
										.updateMaxLimitInDB(boxId, maxVal);

							} else if (diffdays > 0 && diffdays % 30 != 0
									&& diffdays <= trialLeft
									&& ProUtility.getInstance(context)
											.getMaxUnit(boxId).equalsIgnoreCase("Monthly")) {
								// Monthly off a boundary: total 90 gives cycle 3, and day 45
								// matches i=1; a total under 30 gives cycle 0 and no reset.
								int cycle = (int) (trialTotal / 30);
								for (int i = 1; i <= cycle; i++) {
									if ((diffdays > (i * 30))
											&& ((diffdays < (i + 1) * 30))) {
										ProUtility
												.getInstance(context)
												.updateMaxLimitInDB(
														boxId, maxVal);
									}
								}

							} else if (diffdays > 0 && diffdays % 365 == 0
									&& diffdays <= trialLeft
									&& ProUtility.getInstance(context)
											.getMaxUnit(boxId).equalsIgnoreCase("Yearly")) {
								ProUtility.getInstance(context)
										.updateMaxLimitInDB(boxId, maxVal);

							} else if (diffdays > 0 && diffdays % 365 != 0
									&& diffdays <= trialLeft
									&& ProUtility.getInstance(context)
											.getMaxUnit(boxId).equalsIgnoreCase("Yearly")) {
								// Yearly: a trialTotal under 365 gives cycle 0, so this loop never
								// resets anything.
								int cycle = (int) (trialTotal / 365);
								for (int i = 1; i <= cycle; i++) {
									if ((diffdays > (i * 365))
											&& ((diffdays < (i + 1) * 365))) {
										ProUtility
												.getInstance(context)
												.updateMaxLimitInDB(
														boxId, maxVal);
									}
								}

							}

						}

						else if (diffdays > trialTotal) {

							// days elapsed after the trial ended
							int limitDiffDays = (int) (diffdays - trialTotal);

							// Reached when trialLeft is 0 and diffdays exceeds trialTotal; for
							// example, total 30 and day 40 give limitDiffDays 10. limitdays is the
							// stored period left and limitperiod the full period.
							int limitVal = ProUtility.getInstance(context)
									.getLimitValue(boxId);

							int limitdays = ProUtility.getInstance(context)
									.getLimitPeriodLeft(boxId);

							int limitperiod = ProUtility.getInstance(context)
									.getLimitPeriod(boxId);

							// The same unit ladder as the max branch, but it resets the limit
							// value and compares limitDiffDays against the stored period left.
							if (limitDiffDays > 0 && limitDiffDays <= limitdays
									&& ProUtility.getInstance(context)
											.getLimitUnit(boxId).equalsIgnoreCase("Daily")) {
								ProUtility.getInstance(context)
										.updateLimitValueInDB(boxId,
												limitVal);

							} else if (limitDiffDays > 0 && limitDiffDays % 7 == 0
									&& limitDiffDays <= limitdays
									&& ProUtility.getInstance(context)
											.getLimitUnit(boxId).equalsIgnoreCase("Weekly")) {
								ProUtility.getInstance(context)
										.updateLimitValueInDB(boxId,
												limitVal);

							} else if (limitDiffDays > 0 && limitDiffDays % 7 != 0
									&& limitDiffDays <= limitdays
									&& ProUtility.getInstance(context)
											.getLimitUnit(boxId).equalsIgnoreCase("Weekly")) {
								// This loop, like the monthly and yearly ones below, tests the
								// window against diffdays counted from installation, while cycle
								// comes from limitperiod; period 21 gives cycle 3.
								int cycle = (int) (limitperiod / 7);
								for (int i = 1; i <= cycle; i++) {
									if ((diffdays > (i * 7))
											&& ((diffdays < (i + 1) * 7))) {
										ProUtility
												.getInstance(context)
												.updateLimitValueInDB(
														boxId, limitVal);

									}
								}

							} else if (limitDiffDays > 0 && limitDiffDays % 30 == 0
									&& limitDiffDays <= limitdays
									&& ProUtility.getInstance(context)
											.getLimitUnit(boxId).equalsIgnoreCase("Monthly")) {
								ProUtility.getInstance(context)
										.updateLimitValueInDB(boxId,
												limitVal);

							} else if (limitDiffDays > 0 && limitDiffDays % 30 != 0
									&& limitDiffDays <= limitdays
									&& ProUtility.getInstance(context)
											.getLimitUnit(boxId).equalsIgnoreCase("Monthly")) {
								int cycle = (int) (limitperiod / 30);
								for (int i = 1; i <= cycle; i++) {
									if ((diffdays > (i * 30))
											&& ((diffdays < (i + 1) * 30))) {
										ProUtility
												.getInstance(context)
												.updateLimitValueInDB(
														boxId, limitVal);
									}
								}

							} else if (limitDiffDays > 0 && limitDiffDays % 365 == 0
									&& limitDiffDays <= limitdays
									&& ProUtility.getInstance(context)
											.getLimitUnit(boxId).equalsIgnoreCase("Yearly")) {
								ProUtility.getInstance(context)
										.updateLimitValueInDB(boxId,
												limitVal);

							} else if (limitDiffDays > 0 && limitDiffDays % 365 != 0
									&& limitDiffDays <= limitdays
									&& ProUtility.getInstance(context)
											.getLimitUnit(boxId).equalsIgnoreCase("Yearly")) {
								int cycle = (int) (limitperiod / 365);
								for (int i = 1; i <= cycle; i++) {
									if ((diffdays > (i * 365))
											&& ((diffdays < (i + 1) * 365))) {
										ProUtility
												.getInstance(context)
												.updateLimitValueInDB(
														boxId, limitVal);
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
