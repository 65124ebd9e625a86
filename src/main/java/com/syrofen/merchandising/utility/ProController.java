/*
 * Decides, for one box ID, whether to run the caller's FeatureCallback, show a trial, count,
 * limit, max-exceeded or pro dialog, hand the ID to CoinShopController, or start a purchase or
 * deep link. It reads configuration and purchase state through ProUtility, MeInappUtility and
 * MePreference. getIDStatusPro is the entry point and tries its branches in a fixed order.
 * showDialog, showLimitDialog and showMaxExceededDialog build the follow-up dialogs, and their
 * result listeners share one purchase-routing pattern driven by the finish-with preference and the
 * MeConstants mode flags. The counters set holds per-ID session counters, fed by
 * initializeMaxItemCounter, addMaxItemCounter and removeMaxItemCounter and read by the max and
 * limit checks, so a counter must exist for an ID before those checks can act. Usage is stored
 * locally when offline and, when online, also sent to UpdateCountIntentService, and every
 * construction schedules two reset alarms one day ahead.
 */
package com.syrofen.merchandising.utility;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.syrofen.merchandising.R;
import com.syrofen.merchandising.callback.FeatureCallback;
import com.syrofen.merchandising.dialogs.CustomDialogBoth;
import com.syrofen.merchandising.dialogs.CustomDialogCount;
import com.syrofen.merchandising.dialogs.CustomDialogLimit;
import com.syrofen.merchandising.dialogs.CustomDialogMaxExceded;
import com.syrofen.merchandising.dialogs.CustomDialogMePro;
import com.syrofen.merchandising.dialogs.CustomDialogTrial;
import com.syrofen.merchandising.exception.SyrofenException;
import com.syrofen.merchandising.handler.ComparisonActivity;
import com.syrofen.merchandising.handler.MeInappUtility;
import com.syrofen.merchandising.handler.ProUtility;
import com.syrofen.merchandising.receiver.LimitResetReceiver;
import com.syrofen.merchandising.receiver.MaxResetReceiver;
import com.syrofen.merchandising.service.UpdateCountIntentService;

import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Dialog paths read the finish and parent flags while they run, so set them through setFinish and
 * setParent before calling getIDStatusPro.
 */
public class ProController {

	/**
	 * Context captured at construction. updateCount and the counter methods use it, not the
	 * context passed to getIDStatusPro, so the two may refer to different components.
	 */
	Context context;
	/**
	 * Session counters keyed by boxID and always matched ignoring case. Entries are added only in
	 * initializeMaxItemCounter and removed only in deAttacthMaxCounter.
	 */
	private Set<MaxCounter> counters = null;
	/**
	 * Scratch reference to the counter last matched by a lookup. Every method assigns it before
	 * reading it in the same loop, so it carries no meaning between calls.
	 */
	private MaxCounter maxCounter = null;
	/**
	 * When true, skip results finish the hosting Activity, the dialogs are told to finish it too,
	 * and the connection dialogs receive true as their first flag. The context must then be an
	 * Activity, because it is cast to one.
	 */
	private boolean finish = false;
	/**
	 * Parent mode. With trial time left, the max-type paths show the trial dialog instead of
	 * checking counters. With time out and a limit configured, several paths run the feature with
	 * no counter check at all.
	 */
	private boolean isParent = false;
	/**
	 * Box ID from the latest getIDStatusPro call. showMaxExceededDialog sends its purchase routing
	 * to this ID, so a later call with another ID changes where an older open dialog's unlock
	 * goes.
	 */
	private String BoxId;

	/**
	 * Every instance schedules both reset alarms again. Each alarm reuses the same PendingIntent
	 * identity, so constructing a new controller pushes both resets to one day after the newest
	 * construction.
	 */
	public ProController(Context context) {
		this.context = context;
		// Counters start empty for each instance, so counts gathered by one controller are not
		// seen by another.
		counters = new HashSet<MaxCounter>();
		resetMaxItemOnDayChange(context);
		resetLimitOnDayChange(context);
	}

	/**
	 * Main gate: runs clickable.onFeatureClicked() when the box is allowed, otherwise shows a
	 * dialog or starts a purchase. Branches are tried in order and the first match wins. Throws
	 * SyrofenException for an ID missing from a non-empty table, and when online with an empty
	 * table.
	 */
	public void getIDStatusPro(final Context context, final String uniqueID, int maxValue, final FeatureCallback clickable)
			throws SyrofenException {
		// Set before any branch, because the max-exceeded dialog shown later reads this field
		// rather than the local ID.
		this.BoxId = uniqueID;
		// Mode pre-check. When a mode flag is set and the ID is in none of that mode's catalogs,
		// the feature is treated as free and nothing else is consulted. With no flag set, this
		// block does nothing and every ID goes on to the table checks.
		if (MeConstants.IS_ALL) {
			if (MeInappUtility.getInstance().isInPro(context, uniqueID) || MeInappUtility.getInstance().isInCoin(context, uniqueID)
					|| MeInappUtility.getInstance().isInShop(context, uniqueID)) {
				// self handle
			} else {
				// The early return also skips the empty-table and missing-ID errors at the end, so
				// an ID outside the catalogs can never trigger SyrofenException.
				clickable.onFeatureClicked();
				return;
			}
		} else if (MeConstants.IS_MEPRO_MECOIN) {
			if (MeInappUtility.getInstance().isInPro(context, uniqueID) || MeInappUtility.getInstance().isInCoin(context, uniqueID)) {

				// self handle

			} else {
				clickable.onFeatureClicked();
				return;
			}
		} else if (MeConstants.IS_MEPRO_MESHOP) {

			if (MeInappUtility.getInstance().isInPro(context, uniqueID) || MeInappUtility.getInstance().isInShop(context, uniqueID)) {
				// self handle
			} else {
				clickable.onFeatureClicked();
				return;
			}
		}

		// Each branch below queries ProUtility again. The ads-unlock test comes first, so an ID
		// unlocked through ads passes whatever its purchase or network state.
		if ((!ProUtility.getInstance(context).isTableEmpty()) && (ProUtility.getInstance(context).isBoxIDExist(uniqueID))
				&& (ProUtility.getInstance(context).isUnlockWithAdsPurchased(uniqueID))) {
			// No dialog, counter or usage write happens on this path, so ads-unlocked features are
			// never metered here.
			clickable.onFeatureClicked();
		} else if ((!ProUtility.getInstance(context).isTableEmpty()) && (ProUtility.getInstance(context).isBoxIDExist(uniqueID))
				&& ProUtility.getInstance(context).isPurchased(context, uniqueID) && !(MeUtility.getInstance().isNetworkOnline(context))) {
			// Purchased while offline: the ID is delegated to CoinShopController by catalog. Under
			// IS_ALL, an ID that is only in the Pro catalog matches neither test, so nothing
			// happens and the callback is not called.
			if (MeConstants.IS_ALL) {
				if (MeInappUtility.getInstance().isInCoin(context, uniqueID)) {
					// The two-argument constructor tags the controller with a catalog name. The
					// IS_MEPRO_* branches use the one-argument form instead.
					new CoinShopController(context, "coins").getIDStatusCoin(context, uniqueID, clickable);
				} else if (MeInappUtility.getInstance().isInShop(context, uniqueID)) {
					new CoinShopController(context, "inapp").getIDStatusShop(context, uniqueID, clickable);
				}
			} else if (MeConstants.IS_MEPRO_MECOIN) {
				new CoinShopController(context).getIDStatusCoin(context, uniqueID, clickable);
			} else if (MeConstants.IS_MEPRO_MESHOP) {
				new CoinShopController(context).getIDStatusShop(context, uniqueID, clickable);
			}
		} else if ((!ProUtility.getInstance(context).isTableEmpty()) && (ProUtility.getInstance(context).isBoxIDExist(uniqueID))
				&& (!ProUtility.getInstance(context).isPurchased(context, uniqueID)) && !(MeUtility.getInstance().isNetworkOnline(context))
				&& MeConstants.IS_ALL && !MeInappUtility.getInstance().isInPro(context, uniqueID)) {
			// Reached only under IS_ALL for an ID not in the Pro catalog. The pre-check has
			// already returned for IDs in no catalog, so the ID here is in coin or shop and one of
			// the two delegations runs.
			if (MeInappUtility.getInstance().isInCoin(context, uniqueID)) {
				new CoinShopController(context, "coins").getIDStatusCoin(context, uniqueID, clickable);
			} else if (MeInappUtility.getInstance().isInShop(context, uniqueID)) {
				new CoinShopController(context, "inapp").getIDStatusShop(context, uniqueID, clickable);
			} 
		}

		else if ((!ProUtility.getInstance(context).isTableEmpty()) && (ProUtility.getInstance(context).isBoxIDExist(uniqueID))
				&& (!ProUtility.getInstance(context).isPurchased(context, uniqueID)) && !(MeUtility.getInstance().isNetworkOnline(context))
				&& MeConstants.IS_MEPRO_MECOIN && !MeInappUtility.getInstance().isInPro(context, uniqueID)) {
			// Under IS_MEPRO_MECOIN, coin-catalog IDs go to the coin controller, and any other ID
			// is sent to its stored deep link.
			if (MeInappUtility.getInstance().isInCoin(context, uniqueID)) {
				new CoinShopController(context, "coins").getIDStatusCoin(context, uniqueID, clickable);

			} else {
				openDeepLink(context, uniqueID);
			}
		} else if ((!ProUtility.getInstance(context).isTableEmpty()) && (ProUtility.getInstance(context).isBoxIDExist(uniqueID))
				&& (!ProUtility.getInstance(context).isPurchased(context, uniqueID)) && !(MeUtility.getInstance().isNetworkOnline(context))
				&& MeConstants.IS_MEPRO_MESHOP && !MeInappUtility.getInstance().isInPro(context, uniqueID)) {
			if (MeInappUtility.getInstance().isInCoin(context, uniqueID)) {
				new CoinShopController(context, "inapp").getIDStatusShop(context, uniqueID, clickable);

			} else {
				openDeepLink(context, uniqueID);
			}

		} else if ((!ProUtility.getInstance(context).isTableEmpty()) && (ProUtility.getInstance(context).isBoxIDExist(uniqueID))
				&& (!ProUtility.getInstance(context).isPurchased(context, uniqueID)) && !(MeUtility.getInstance().isNetworkOnline(context))) {
			// offline: remaining trial days are derived from the installation date
			long daysSinceInstall = Math.abs((MePreference.getInstance(context).getAppInstallationDate()
					- MeUtility.getInstance().getCurrentDate()) / 86400000L);
			// Offline, the remaining trial is recomputed from whole days since install: 86400000
			// ms per day, with integer division and the absolute value, so the order of the two
			// dates does not matter.
			int trialTotal = ProUtility.getInstance(context).getTrialTotal(uniqueID);
			int trialLeft = ProUtility.getInstance(context).getTrialLeft(uniqueID);
			int trialStartDay = ProUtility.getInstance(context).getStartDays(uniqueID);
			int trialRemain = 0;
			// Inside the first trialTotal days, remaining = trialTotal + trialStartDay - days. For
			// example, total 7, start 2, day 3 gives 6. Day 0, or any day up to total + start,
			// falls back to the stored trialLeft, so day 8 of 7 + 2 uses trialLeft. Beyond that,
			// for example day 10, trialRemain stays 0.
			if (daysSinceInstall > 0L && daysSinceInstall <= trialTotal) {
				trialRemain = (int) (trialTotal + trialStartDay - daysSinceInstall);
			} else if (daysSinceInstall <= 0L || daysSinceInstall <= trialTotal + trialStartDay) {
				trialRemain = trialLeft;
			}

			// Count figures are read as stored; offline nothing recomputes them from dates.
			int countTotal = ProUtility.getInstance(context).getCountTotal(uniqueID);

			int countRemain = ProUtility.getInstance(context).getCountLeft(uniqueID);

			// Integer.parseInt throws NumberFormatException if the stored ads-unlock value is not
			// an integer string, and nothing in this method catches it.
			int unlockWithAds = Integer.parseInt(ProUtility.getInstance(context).getUnlockWithAds(uniqueID));

			// Start-day grace: if the computed remainder exceeds the trial length, the feature is
			// open. With the formula above this happens only while days < trialStartDay, for
			// example total 7, start 2, day 1 gives 8 > 7.
			if (trialStartDay != 0 && trialRemain > trialTotal) {
				printLogMessage("start days", ">0");
				clickable.onFeatureClicked();
			} else {
				// featureType picks the flow. free runs at once, paid shows the pro dialog, and
				// trial dispatches on trialType. Any other value, like an unknown trialType below,
				// neither calls back nor shows anything.
				String featureType = ProUtility.getInstance(context).getFeatureType(uniqueID);
				if (featureType.equalsIgnoreCase("free")) {
					printLogMessage("featureType", "free");
					clickable.onFeatureClicked();
				} else if (featureType.equalsIgnoreCase("paid")) {
					printLogMessage("featureType", "paid");
					int lockStatus = ProUtility.getInstance(context).getLockStatus(uniqueID);
					String featureName = ProUtility.getInstance(context).getFeatureName(uniqueID);

					// The pro dialog receives the feature name, the ads-unlock count and the lock
					// status. The user's choice comes back as a string through finish().
					CustomDialogMePro pro = new CustomDialogMePro(context, R.style.inapp_ThemeWithCorners, featureName, unlockWithAds,
							lockStatus);
					pro.setOnDialogResult(new CustomDialogMePro.onDialogFinish() {

						@Override
						public void finish(String which) {
							// unlock reads the finish-with preference. 0 only shows a toast asking
							// the user to choose a buy option. 1 starts an in-app purchase when
							// the ID is in the active mode's coin or shop catalog, and otherwise
							// opens the stored deep link. 2 runs the feature and records an ads
							// unlock. Every dialog below repeats this routing.
							if (which.equals("unlock")) {
								int finishWith = MePreference.getInstance(context).getFinishWith();
								if (finishWith == 0) {
									showToast(context, context.getString(R.string.megopro_choose_buy_option));
								} else if (finishWith == 1) {
									if (MeConstants.IS_ALL) {
										if (MeInappUtility.getInstance().isInCoin(context, uniqueID)
												|| MeInappUtility.getInstance().isInShop(context, uniqueID)) {

											MeUtility.getInstance().startInapp(context, uniqueID);
										} else {
											openDeepLink(context, uniqueID);
										}
									} else {
										// Outside IS_ALL, MESHOP is tested before MECOIN, so if
										// both flags were set the shop catalog would decide. With
										// neither flag set, the deep link is always used.
										if (MeConstants.IS_MEPRO_MESHOP) {

											if (MeInappUtility.getInstance().isInShop(context, uniqueID)) {
												MeUtility.getInstance().startInapp(context, uniqueID);

											} else {
												openDeepLink(context, uniqueID);
											}
										} else if (MeConstants.IS_MEPRO_MECOIN) {
											if (MeInappUtility.getInstance().isInCoin(context, uniqueID)) {
												MeUtility.getInstance().startInapp(context, uniqueID);

											} else {
												openDeepLink(context, uniqueID);
											}

										} else {
											openDeepLink(context, uniqueID);

										}
									}
								} else if (finishWith == 2) {

									// Grants the feature immediately, then calls
									// unlockFeaturesWithAds with 1 and stores "1" as the
									// ads-enabled preference.
									clickable.onFeatureClicked();
									ProUtility.getInstance(context).unlockFeaturesWithAds(1);
									MePreference.getInstance(context).setAdsEnable("1");
								}
							} else if (which.equals("skip")) {
								// skip
								openComparisonScreen(context,uniqueID);
							} else if (which.equals("features")) {
								// features only runs the callback and records nothing. skip, by
								// contrast, opens the comparison screen instead of finishing the
								// Activity.
								clickable.onFeatureClicked();
							}
						}
					});
					pro.show();
				} else if (featureType.equalsIgnoreCase("trial")) {
					printLogMessage("featureType", "trial");
					String trialType = ProUtility.getInstance(context).getTrialType(uniqueID);
					// Type 1 is time only. With days left and don't-show set, the feature runs
					// silently. Otherwise showDialog receives the stored count totals, and with a
					// nonzero trialTotal it shows the trial dialog only when countTotal is 0.
					if (trialType.equalsIgnoreCase("1")) {
						printLogMessage("trialType", "1");
						if (trialRemain > 0) {
							if (ProUtility.getInstance(context).isDontShowEnabled(uniqueID)) {
								clickable.onFeatureClicked();
							} else {
								showDialog(context, uniqueID, trialTotal, trialRemain, countTotal, countRemain, clickable);
							}
						} else {
							showDialog(context, uniqueID, trialTotal, trialRemain, countTotal, countRemain, clickable);
						}
					} else if (trialType.equalsIgnoreCase("2")) {
						printLogMessage("trialType", "2");
						// Type 2 is count only. With don't-show set, each call consumes one use
						// directly: total 5 and remaining 3 becomes 2, and the used figure 3 goes
						// to the count column of the used-count row.
						if (countRemain > 0) {
							if (ProUtility.getInstance(context).isDontShowEnabled(uniqueID)) {
								clickable.onFeatureClicked();
								countRemain--;
								int countUsed = countTotal - countRemain;
								// Offline the used count is written only locally. The online
								// branch further down also notifies UpdateCountIntentService.
								ProUtility.getInstance(context).updateCountInDB(uniqueID, countRemain);
								// The used-count row is inserted on the first use and updated
								// after that. The limit and max columns are written as "0"
								// alongside the count.
								if (!ProUtility.getInstance(context).isUsedCountBoxIDExists(uniqueID)) {
									ProUtility.getInstance(context).insertUsedCountInDB(uniqueID, String.valueOf(countUsed), "0", "0");
								} else {
									ProUtility.getInstance(context).updateUsedCountInDB(uniqueID, String.valueOf(countUsed), "0", "0");
								}
							} else {
								showDialog(context, uniqueID, trialTotal, trialRemain, countTotal, countRemain, clickable);
							}
						} else {
							showDialog(context, uniqueID, trialTotal, trialRemain, countTotal, countRemain, clickable);
						}
					} else if (trialType.equalsIgnoreCase("4")) {
						printLogMessage("trialType", "4");
						// Type 4 needs both a use and a day left. If either runs out, the user
						// goes to showDialog, which chooses among the trial, count, both and limit
						// dialogs from the totals.
						if (countRemain > 0 && trialRemain > 0) {
							if (ProUtility.getInstance(context).isDontShowEnabled(uniqueID)) {
								clickable.onFeatureClicked();
								countRemain--;
								int countUsed = countTotal - countRemain;
								ProUtility.getInstance(context).updateCountInDB(uniqueID, countRemain);
								if (!ProUtility.getInstance(context).isUsedCountBoxIDExists(uniqueID)) {
									ProUtility.getInstance(context).insertUsedCountInDB(uniqueID, String.valueOf(countUsed), "0", "0");
								} else {
									ProUtility.getInstance(context).updateUsedCountInDB(uniqueID, String.valueOf(countUsed), "0", "0");
								}
							} else {
								showDialog(context, uniqueID, trialTotal, trialRemain, countTotal, countRemain, clickable);
							}
						} else {
							showDialog(context, uniqueID, trialTotal, trialRemain, countTotal, countRemain, clickable);
						}
					} else if (trialType.equalsIgnoreCase("3")) {
						printLogMessage("trialType", "3");
						// Type 3 branches on maxType. 1 charges the session counter against the
						// stored remaining max, 2 compares it with the total max, and 3 compares
						// the caller's maxValue.
						String maxType = ProUtility.getInstance(context).getMaxType(uniqueID);

						if (maxType.equalsIgnoreCase("1")) {
							printLogMessage("maxType", "1");
							if (trialRemain > 0) {

								// if time left then

								CustomDialogTrial trial = new CustomDialogTrial(context, R.style.inapp_ThemeWithCorners, trialRemain,
										unlockWithAds, uniqueID);
								// The trial dialog is prepared here but shown only in parent mode.
								// In the non-parent path below, the counter check decides and this
								// listener never fires.
								trial.setOnDialogResult(new CustomDialogTrial.onDialogFinish() {

									@Override
									public void finish(String which) {

										if (which.equalsIgnoreCase("continue")) {
											clickable.onFeatureClicked();
										} else if (which.equalsIgnoreCase("skip")) {
											// skip finishes the host Activity only when finish is
											// set. Otherwise nothing further happens and the
											// feature does not run.
											if (isFinish()) {
												((Activity) context).finish();
											}
										} else if (which.equalsIgnoreCase("unlock")) {
											int finishWith = MePreference.getInstance(context).getFinishWith();
											if (finishWith == 0) {
												showToast(context, context.getString(R.string.megopro_choose_buy_option));
											} else if (finishWith == 1) {
												if (MeConstants.IS_ALL) {
													if (MeInappUtility.getInstance().isInCoin(context, uniqueID)
															|| MeInappUtility.getInstance().isInShop(context, uniqueID)) {

														MeUtility.getInstance().startInapp(context, uniqueID);
													} else {
														openDeepLink(context, uniqueID);
													}
												} else {
													if (MeConstants.IS_MEPRO_MESHOP) {

														if (MeInappUtility.getInstance().isInShop(context, uniqueID)) {
															MeUtility.getInstance().startInapp(context, uniqueID);

														} else {
															openDeepLink(context, uniqueID);
														}
													} else if (MeConstants.IS_MEPRO_MECOIN) {
														if (MeInappUtility.getInstance().isInCoin(context, uniqueID)) {
															MeUtility.getInstance().startInapp(context, uniqueID);

														} else {
															openDeepLink(context, uniqueID);
														}

													} else {
														openDeepLink(context, uniqueID);

													}
												}
											} else if (finishWith == 2) {
												clickable.onFeatureClicked();

												ProUtility.getInstance(context).unlockFeaturesWithAds(1);
												MePreference.getInstance(context).setAdsEnable("1");
											}
										}
									}
								});

								// Parent mode only shows the dialog. Running the feature then
								// depends on the user choosing continue or the ads unlock.
								if (isParent()) {
									trial.show();
								} else {
									// Only counters whose boxID matches ignoring case are
									// considered. If initializeMaxItemCounter was never called for
									// this ID, the loop finds nothing and the call ends with no
									// callback and no dialog.
									for (MaxCounter temp : counters) {
										if (temp.boxID.equalsIgnoreCase(uniqueID)) {
											maxCounter = temp;
											int currentMax = maxCounter.itemCount;
											int maxLeft = ProUtility.getInstance(context).getMaxCountLeft(uniqueID);

											// The feature is allowed while the session count fits
											// in the stored remaining max and that remainder is
											// nonzero. For example, itemCount 2 with maxLeft 5
											// runs the feature, stores 3, and writes 2 to the max
											// column. itemCount 6 with maxLeft 5 shows the
											// max-exceeded dialog with 5.
											if (currentMax <= maxLeft && maxLeft != 0) {
												clickable.onFeatureClicked();
												maxLeft = maxLeft - currentMax;
												ProUtility.getInstance(context).updateMaxLimitInDB(uniqueID, maxLeft);
												if (!ProUtility.getInstance(context).isUsedCountBoxIDExists(uniqueID)) {
													ProUtility.getInstance(context).insertUsedCountInDB(uniqueID, "0", "0", String.valueOf(currentMax));
												} else {
													ProUtility.getInstance(context).updateUsedCountInDB(uniqueID, "0", "0", String.valueOf(currentMax));
												}
											} else {
												showMaxExceededDialog(context, uniqueID, maxLeft, unlockWithAds, clickable);

											}
										}
									}
								}
							} else {
								// time is not left then
								if (trialRemain == 0 && ProUtility.getInstance(context).isLimit(uniqueID)) {

									// for parent
									if (isParent()) {
										// Time out with a limit configured: parent mode lets the
										// feature through without any limit bookkeeping.
										clickable.onFeatureClicked();
									} else {
										// Non-parent: the session itemCount is charged against the
										// remaining limit value. For example, 2 against 4 stores 2
										// and writes 2 to the limit column. A count larger than
										// the remainder shows the max-exceeded dialog with that
										// remainder.
										int limitValue = ProUtility.getInstance(context).getLimitValueLeft(uniqueID);

										for (MaxCounter temp : counters) {
											if (temp.boxID.equalsIgnoreCase(uniqueID)) {
												maxCounter = temp;
												int currentLimit = maxCounter.itemCount;
												if (currentLimit <= limitValue) {
													clickable.onFeatureClicked();
													limitValue = limitValue - currentLimit;
													ProUtility.getInstance(context).updateLimitValueInDB(uniqueID, limitValue);
													if (!ProUtility.getInstance(context).isUsedCountBoxIDExists(uniqueID)) {
														ProUtility.getInstance(context).insertUsedCountInDB(uniqueID, "0",
																String.valueOf(currentLimit), "0");
													} else {
														ProUtility.getInstance(context).updateUsedCountInDB(uniqueID, "0",
																String.valueOf(currentLimit), "0");
													}

												} else {
													showMaxExceededDialog(context, uniqueID, limitValue, unlockWithAds, clickable);
												}

											}
										}

									}
								} else {
									// Zero count totals make showDialog choose its trial-only
									// dialog whenever trialTotal is nonzero. If trialTotal is also
									// 0, nothing is shown.
									showDialog(context, uniqueID, trialTotal, trialRemain, 0, 0, clickable);
								}
							}
						} else if (maxType.equalsIgnoreCase("2")) {
							printLogMessage("maxType", "2");
							// maxType 2 reads but never writes. The session count is compared with
							// the total max on every call, so nothing is consumed in the table.
							for (MaxCounter temp : counters) {
								if (temp.boxID.equalsIgnoreCase(uniqueID)) {
									maxCounter = temp;
									int currentMax = maxCounter.itemCount;
									int maxCount = ProUtility.getInstance(context).getMaxCount(uniqueID);
									if (currentMax <= maxCount) {
										clickable.onFeatureClicked();
									} else {
										showMaxExceededDialog(context, uniqueID, maxCount, unlockWithAds, clickable);
									}

								}
							}
						} else if (maxType.equalsIgnoreCase("3")) {
							printLogMessage("maxType", "3");
							int maxCount = ProUtility.getInstance(context).getMaxCount(uniqueID);
							// maxType 3 depends on the caller: maxValue is the amount about to be
							// used, checked against the stored max, and no counter or table is
							// touched.
							if (maxValue <= maxCount) {
								clickable.onFeatureClicked();
							} else {
								showMaxExceededDialog(context, uniqueID, maxCount, unlockWithAds, clickable);
							}

						}
					} else if (trialType.equalsIgnoreCase("5")) {
						// Offline type 5 follows type 3's structure for maxType 1. maxType 2 and 3
						// are additionally gated on remaining trial time and on the limit period.
						printLogMessage("trialType", "5");
						String maxType = ProUtility.getInstance(context).getMaxType(uniqueID);

						if (maxType.equalsIgnoreCase("1")) {
							printLogMessage("maxType", "1");
							if (trialRemain > 0) {

								// if time left then

								CustomDialogTrial trial = new CustomDialogTrial(context, R.style.inapp_ThemeWithCorners, trialRemain,
										unlockWithAds, uniqueID);
								trial.setOnDialogResult(new CustomDialogTrial.onDialogFinish() {

									@Override
									public void finish(String which) {

										if (which.equalsIgnoreCase("continue")) {
											clickable.onFeatureClicked();
										} else if (which.equalsIgnoreCase("skip")) {
											if (isFinish()) {
												((Activity) context).finish();
											}
										} else if (which.equalsIgnoreCase("unlock")) {
											int finishWith = MePreference.getInstance(context).getFinishWith();
											if (finishWith == 0) {
												showToast(context, context.getString(R.string.megopro_choose_buy_option));
											} else if (finishWith == 1) {
												if (MeConstants.IS_ALL) {
													if (MeInappUtility.getInstance().isInCoin(context, uniqueID)
															|| MeInappUtility.getInstance().isInShop(context, uniqueID)) {

														MeUtility.getInstance().startInapp(context, uniqueID);
													} else {
														openDeepLink(context, uniqueID);
													}
												} else {
													if (MeConstants.IS_MEPRO_MESHOP) {

														if (MeInappUtility.getInstance().isInShop(context, uniqueID)) {
															MeUtility.getInstance().startInapp(context, uniqueID);

														} else {
															openDeepLink(context, uniqueID);
														}
													} else if (MeConstants.IS_MEPRO_MECOIN) {
														if (MeInappUtility.getInstance().isInCoin(context, uniqueID)) {
															MeUtility.getInstance().startInapp(context, uniqueID);

														} else {
															openDeepLink(context, uniqueID);
														}

													} else {
														openDeepLink(context, uniqueID);

													}
												}
											} else if (finishWith == 2) {
												clickable.onFeatureClicked();

												ProUtility.getInstance(context).unlockFeaturesWithAds(1);
												MePreference.getInstance(context).setAdsEnable("1");
											}
										}

									}
								});

								// Parent mode shows the dialog; every other caller goes through
								// the counter check below.
								if (isParent()) {
									trial.show();
								} else {
									for (MaxCounter temp : counters) {
										if (temp.boxID.equalsIgnoreCase(uniqueID)) {
											maxCounter = temp;

											int currentMax = maxCounter.itemCount;
											int maxLeft = ProUtility.getInstance(context).getMaxCountLeft(uniqueID);

											// Unlike the type 3 path above, there is no nonzero
											// check on maxLeft, so itemCount 0 with maxLeft 0
											// still runs the feature and stores 0.
											if (currentMax <= maxLeft) {
												clickable.onFeatureClicked();
												maxLeft = maxLeft - currentMax;
												ProUtility.getInstance(context).updateMaxLimitInDB(uniqueID, maxLeft);
												if (!ProUtility.getInstance(context).isUsedCountBoxIDExists(uniqueID)) {
													ProUtility.getInstance(context).insertUsedCountInDB(uniqueID, "0", "0",
															String.valueOf(currentMax));
												} else {
													ProUtility.getInstance(context).updateUsedCountInDB(uniqueID, "0", "0",
															String.valueOf(currentMax));
												}
											} else {
												showMaxExceededDialog(context, uniqueID, maxLeft, unlockWithAds, clickable);
											}
										}
									}
								}
							} else {
								// time is not left then
								if (trialRemain == 0 && ProUtility.getInstance(context).isLimit(uniqueID)) {

									// for parent
									if (isParent()) {
										clickable.onFeatureClicked();
									} else {
										int limitValue = ProUtility.getInstance(context).getLimitValueLeft(uniqueID);

										for (MaxCounter temp : counters) {
											if (temp.boxID.equalsIgnoreCase(uniqueID)) {
												maxCounter = temp;
												int currentLimit = maxCounter.itemCount;
												// Same limit charge as type 3: the session count is
												// subtracted from the remaining limit value and the
												// used figure is recorded in the limit column.
												if (currentLimit <= limitValue) {
													clickable.onFeatureClicked();
													limitValue = limitValue - currentLimit;
													ProUtility.getInstance(context).updateLimitValueInDB(uniqueID, limitValue);
													if (!ProUtility.getInstance(context).isUsedCountBoxIDExists(uniqueID)) {
														ProUtility.getInstance(context).insertUsedCountInDB(uniqueID, "0",
																String.valueOf(currentLimit), "0");
													} else {
														ProUtility.getInstance(context).updateUsedCountInDB(uniqueID, "0",
																String.valueOf(currentLimit), "0");
													}

												} else {
													showMaxExceededDialog(context, uniqueID, limitValue, unlockWithAds, clickable);
												}

											}
										}

									}
								} else {
									showDialog(context, uniqueID, trialTotal, trialRemain, 0, 0, clickable);
								}
							}

						} else if (maxType.equalsIgnoreCase("2")) {
							printLogMessage("maxType", "2");
							// if time left then

							if (trialRemain > 0) {

								// maxType 2 with time left reuses the trial dialog in parent mode,
								// and otherwise checks the total max below.
								CustomDialogTrial trial = new CustomDialogTrial(context, R.style.inapp_ThemeWithCorners, trialRemain,
										unlockWithAds, uniqueID);

								trial.setOnDialogResult(new CustomDialogTrial.onDialogFinish() {

									@Override
									public void finish(String which) {

										if (which.equalsIgnoreCase("continue")) {
											clickable.onFeatureClicked();
										} else if (which.equalsIgnoreCase("skip")) {
											if (isFinish()) {
												((Activity) context).finish();
											}
										} else if (which.equalsIgnoreCase("unlock")) {
											int finishWith = MePreference.getInstance(context).getFinishWith();
											if (finishWith == 0) {
												showToast(context, context.getString(R.string.megopro_choose_buy_option));
											} else if (finishWith == 1) {
												if (MeConstants.IS_ALL) {
													if (MeInappUtility.getInstance().isInCoin(context, uniqueID)
															|| MeInappUtility.getInstance().isInShop(context, uniqueID)) {

														MeUtility.getInstance().startInapp(context, uniqueID);
													} else {
														openDeepLink(context, uniqueID);
													}
												} else {
													if (MeConstants.IS_MEPRO_MESHOP) {

														if (MeInappUtility.getInstance().isInShop(context, uniqueID)) {
															MeUtility.getInstance().startInapp(context, uniqueID);

														} else {
															openDeepLink(context, uniqueID);
														}
													} else if (MeConstants.IS_MEPRO_MECOIN) {
														if (MeInappUtility.getInstance().isInCoin(context, uniqueID)) {
															MeUtility.getInstance().startInapp(context, uniqueID);

														} else {
															openDeepLink(context, uniqueID);
														}

													} else {
														openDeepLink(context, uniqueID);

													}
												}
											} else if (finishWith == 2) {
												clickable.onFeatureClicked();

												ProUtility.getInstance(context).unlockFeaturesWithAds(1);
												MePreference.getInstance(context).setAdsEnable("1");
											}
										}

									}
								});

								if (isParent()) {
									trial.show();
								} else {
									for (MaxCounter temp : counters) {
										if (temp.boxID.equalsIgnoreCase(uniqueID)) {
											maxCounter = temp;
											int currentMax = maxCounter.itemCount;
											int maxCount = ProUtility.getInstance(context).getMaxCount(uniqueID);
											// No remainder is stored, so within a session this
											// check passes for as long as itemCount stays at or
											// below the total max.
											if (currentMax <= maxCount) {
												clickable.onFeatureClicked();
											} else {
												showMaxExceededDialog(context, uniqueID, maxCount, unlockWithAds, clickable);
											}

										}
									}

								}
							} else {
								// time is not left then
								if (trialRemain == 0 && ProUtility.getInstance(context).isLimit(uniqueID)) {
									// for parent
									if (isParent()) {
										clickable.onFeatureClicked();
									} else {
										// Here the total limit value is used, not the remaining
										// one, and nothing is written back.
										int limitValue = ProUtility.getInstance(context).getLimitValue(uniqueID);
										for (MaxCounter temp : counters) {
											if (temp.boxID.equalsIgnoreCase(uniqueID)) {
												maxCounter = temp;
												int currentMax = maxCounter.itemCount;
												if (currentMax <= limitValue) {
													clickable.onFeatureClicked();
												} else {
													showMaxExceededDialog(context, uniqueID, limitValue, unlockWithAds, clickable);
												}
											}
										}
									}
								} else {
									// The limit is not configured, or trialRemain is nonzero on
									// this path, so the trial dialog is offered.
									showDialog(context, uniqueID, trialTotal, trialRemain, 0, 0, clickable);
								}
							}

						} else if (maxType.equalsIgnoreCase("3")) {
							printLogMessage("maxType", "3");
							// if time left then
							if (trialRemain > 0) {

								CustomDialogTrial trial = new CustomDialogTrial(context, R.style.inapp_ThemeWithCorners, trialRemain,
										unlockWithAds, uniqueID);

								trial.setOnDialogResult(new CustomDialogTrial.onDialogFinish() {

									@Override
									public void finish(String which) {

										if (which.equalsIgnoreCase("continue")) {
											clickable.onFeatureClicked();
										} else if (which.equalsIgnoreCase("skip")) {
											if (isFinish()) {
												((Activity) context).finish();
											}
										} else if (which.equalsIgnoreCase("unlock")) {
											int finishWith = MePreference.getInstance(context).getFinishWith();
											if (finishWith == 0) {
												showToast(context, context.getString(R.string.megopro_choose_buy_option));
											} else if (finishWith == 1) {
												if (MeConstants.IS_ALL) {
													if (MeInappUtility.getInstance().isInCoin(context, uniqueID)
															|| MeInappUtility.getInstance().isInShop(context, uniqueID)) {

														MeUtility.getInstance().startInapp(context, uniqueID);
													} else {
														openDeepLink(context, uniqueID);
													}
												} else {
													if (MeConstants.IS_MEPRO_MESHOP) {

														if (MeInappUtility.getInstance().isInShop(context, uniqueID)) {
															MeUtility.getInstance().startInapp(context, uniqueID);

														} else {
															openDeepLink(context, uniqueID);
														}
													} else if (MeConstants.IS_MEPRO_MECOIN) {
														if (MeInappUtility.getInstance().isInCoin(context, uniqueID)) {
															MeUtility.getInstance().startInapp(context, uniqueID);

														} else {
															openDeepLink(context, uniqueID);
														}

													} else {
														openDeepLink(context, uniqueID);

													}
												}
											} else if (finishWith == 2) {
												clickable.onFeatureClicked();

												ProUtility.getInstance(context).unlockFeaturesWithAds(1);
												MePreference.getInstance(context).setAdsEnable("1");
											}
										}

									}
								});

								// With time left, non-parent callers of maxType 3 are checked only
								// by their own maxValue against the stored max.
								if (isParent()) {
									trial.show();
								} else {
									int maxCount = ProUtility.getInstance(context).getMaxCount(uniqueID);
									if (maxValue <= maxCount) {
										clickable.onFeatureClicked();
									} else {
										showMaxExceededDialog(context, uniqueID, maxCount, unlockWithAds, clickable);
									}
								}
							} else {
								// time is not left then
								if (trialRemain == 0 && ProUtility.getInstance(context).isLimit(uniqueID)) {
									// for parent
									if (isParent()) {
										clickable.onFeatureClicked();
									} else {

										// After time out, maxType 3 still allows use while the
										// limit period has days left, checking maxValue against
										// the total max. Once the period is spent, showDialog
										// takes over.
										int valueLimit = ProUtility.getInstance(context).getLimitPeriodLeft(uniqueID);
										if (valueLimit > 0) {
											int maxCount = ProUtility.getInstance(context).getMaxCount(uniqueID);
											if (maxValue <= maxCount) {
												clickable.onFeatureClicked();
											} else {
												showMaxExceededDialog(context, uniqueID, maxCount, unlockWithAds, clickable);
											}
										} else {
											showDialog(context, uniqueID, trialTotal, trialRemain, 0, 0, clickable);
										}
									}
								} else {
									showDialog(context, uniqueID, trialTotal, trialRemain, 0, 0, clickable);
								}
							}
						}
					} // maxType ends
				} // trialtype end
			} // trial start day end
		} else if ((!ProUtility.getInstance(context).isTableEmpty()) && (ProUtility.getInstance(context).isBoxIDExist(uniqueID))
				&& (ProUtility.getInstance(context).isPurchased(context, uniqueID)) && (MeUtility.getInstance().isNetworkOnline(context))) {
			// Purchased and online: the ID is delegated exactly as in the offline purchased case,
			// by catalog for IS_ALL and by mode otherwise.
			if (MeConstants.IS_ALL) {

				if (MeInappUtility.getInstance().isInCoin(context, uniqueID)) {
					new CoinShopController(context, "coins").getIDStatusCoin(context, uniqueID, clickable);
				} else if (MeInappUtility.getInstance().isInShop(context, uniqueID)) {
					new CoinShopController(context, "inapp").getIDStatusShop(context, uniqueID, clickable);
				}
			} else {

				if (MeConstants.IS_MEPRO_MECOIN) {
					new CoinShopController(context).getIDStatusCoin(context, uniqueID, clickable);
				} else if (MeConstants.IS_MEPRO_MESHOP) {
					new CoinShopController(context).getIDStatusShop(context, uniqueID, clickable);
				}
			}

		} else if ((!ProUtility.getInstance(context).isTableEmpty()) && (ProUtility.getInstance(context).isBoxIDExist(uniqueID))
				&& (!ProUtility.getInstance(context).isPurchased(context, uniqueID)) && (MeUtility.getInstance().isNetworkOnline(context))
				&& MeConstants.IS_ALL && !MeInappUtility.getInstance().isInPro(context, uniqueID)) {
			// Online counterpart of the offline IS_ALL branch. By the pre-check, an ID that is not
			// in the Pro catalog is in coin or shop here.
			if (MeInappUtility.getInstance().isInCoin(context, uniqueID)) {

				new CoinShopController(context, "coins").getIDStatusCoin(context, uniqueID, clickable);

			} else if (MeInappUtility.getInstance().isInShop(context, uniqueID)) {

				new CoinShopController(context, "inapp").getIDStatusShop(context, uniqueID, clickable);

			} 

		} else if ((!ProUtility.getInstance(context).isTableEmpty()) && (ProUtility.getInstance(context).isBoxIDExist(uniqueID))
				&& (!ProUtility.getInstance(context).isPurchased(context, uniqueID)) && (MeUtility.getInstance().isNetworkOnline(context))
				&& MeConstants.IS_MEPRO_MECOIN && !MeInappUtility.getInstance().isInPro(context, uniqueID)) {
			if (MeInappUtility.getInstance().isInCoin(context, uniqueID)) {
				new CoinShopController(context, "coins").getIDStatusCoin(context, uniqueID, clickable);
			} else {
				openDeepLink(context, uniqueID);
			}

		} else if ((!ProUtility.getInstance(context).isTableEmpty()) && (ProUtility.getInstance(context).isBoxIDExist(uniqueID))
				&& (!ProUtility.getInstance(context).isPurchased(context, uniqueID)) && (MeUtility.getInstance().isNetworkOnline(context))
				&& MeConstants.IS_MEPRO_MESHOP && !MeInappUtility.getInstance().isInPro(context, uniqueID)) {
			if (MeInappUtility.getInstance().isInCoin(context, uniqueID)) {
				new CoinShopController(context, "inapp").getIDStatusShop(context, uniqueID, clickable);
			} else {
				openDeepLink(context, uniqueID);
			}

		} else if ((!ProUtility.getInstance(context).isTableEmpty()) && (ProUtility.getInstance(context).isBoxIDExist(uniqueID))
				&& (!ProUtility.getInstance(context).isPurchased(context, uniqueID)) && (MeUtility.getInstance().isNetworkOnline(context))) {
			// Online, the remaining trial is taken directly from the stored trialLeft instead of
			// the install-date arithmetic used offline.
			int trialTotal = ProUtility.getInstance(context).getTrialTotal(uniqueID);
			int trialRemain = ProUtility.getInstance(context).getTrialLeft(uniqueID);

			int countTotal = ProUtility.getInstance(context).getCountTotal(uniqueID);

			int countRemain = ProUtility.getInstance(context).getCountLeft(uniqueID);

			int unlockWithAds = Integer.parseInt(ProUtility.getInstance(context).getUnlockWithAds(uniqueID));

			int trialStartDay = ProUtility.getInstance(context).getStartDays(uniqueID);
			// The grace rule applies to the stored value. For example, trialLeft 9 with total 7
			// and nonzero start days opens the feature.
			if (trialStartDay != 0 && trialRemain > trialTotal) {
				printLogMessage("start days", ">0");
				clickable.onFeatureClicked();
			} else {

				// The dispatch on featureType matches the offline path. The branches differ from
				// it in how usage is persisted and in the period resets for types 3 and 5.
				String featureType = ProUtility.getInstance(context).getFeatureType(uniqueID);
				if (featureType.equalsIgnoreCase("free")) {
					printLogMessage("featureType", "free");
					clickable.onFeatureClicked();
				} else if (featureType.equalsIgnoreCase("paid")) {
					printLogMessage("featureType", "paid");
					int lockStatus = ProUtility.getInstance(context).getLockStatus(uniqueID);
					String featureName = ProUtility.getInstance(context).getFeatureName(uniqueID);

					CustomDialogMePro pro = new CustomDialogMePro(context, R.style.inapp_ThemeWithCorners, featureName, unlockWithAds,
							lockStatus);
					pro.setOnDialogResult(new CustomDialogMePro.onDialogFinish() {

						@Override
						public void finish(String which) {
							if (which.equals("unlock")) {
								int finishWith = MePreference.getInstance(context).getFinishWith();
								if (finishWith == 0) {
									showToast(context, context.getString(R.string.megopro_choose_buy_option));
								} else if (finishWith == 1) {
									if (MeConstants.IS_ALL) {
										if (MeInappUtility.getInstance().isInCoin(context, uniqueID)
												|| MeInappUtility.getInstance().isInShop(context, uniqueID)) {

											MeUtility.getInstance().startInapp(context, uniqueID);
										} else {
											openDeepLink(context, uniqueID);
										}
									} else {
										if (MeConstants.IS_MEPRO_MESHOP) {

											if (MeInappUtility.getInstance().isInShop(context, uniqueID)) {
												MeUtility.getInstance().startInapp(context, uniqueID);

											} else {
												openDeepLink(context, uniqueID);
											}
										} else if (MeConstants.IS_MEPRO_MECOIN) {
											if (MeInappUtility.getInstance().isInCoin(context, uniqueID)) {
												MeUtility.getInstance().startInapp(context, uniqueID);

											} else {
												openDeepLink(context, uniqueID);
											}

										} else {
											openDeepLink(context, uniqueID);

										}
									}
								} else if (finishWith == 2) {

									// As in the offline paid dialog, the ads choice grants
									// immediately and then records the unlock.
									clickable.onFeatureClicked();
									ProUtility.getInstance(context).unlockFeaturesWithAds(1);
									MePreference.getInstance(context).setAdsEnable("1");
								}
							} else if (which.equals("skip")) {
								// skip
								openComparisonScreen(context,uniqueID);
							} else if (which.equals("features")) {
								clickable.onFeatureClicked();
							}
						}
					});
					pro.show();
				} else if (featureType.equalsIgnoreCase("trial")) {
					printLogMessage("featureType", "trial");
					String trialType = ProUtility.getInstance(context).getTrialType(uniqueID);
					if (trialType.equalsIgnoreCase("1")) {
						printLogMessage("trialType", "1");
						// Type 1 online behaves exactly like offline, apart from where trialRemain
						// comes from.
						if (trialRemain > 0) {

							if (ProUtility.getInstance(context).isDontShowEnabled(uniqueID)) {
								clickable.onFeatureClicked();
							} else {
								showDialog(context, uniqueID, trialTotal, trialRemain, countTotal, countRemain, clickable);
							}
						} else {
							showDialog(context, uniqueID, trialTotal, trialRemain, countTotal, countRemain, clickable);
						}
					} else if (trialType.equalsIgnoreCase("2")) {
						printLogMessage("trialType", "2");
						// Online count consumption also marks the box ID in preferences and starts
						// UpdateCountIntentService with the used figure. For example, total 10 and
						// remaining 4 stores 3 and sends 7.
						if (countRemain > 0) {
							if (ProUtility.getInstance(context).isDontShowEnabled(uniqueID)) {
								clickable.onFeatureClicked();
								countRemain--;
								ProUtility.getInstance(context).updateCountInDB(uniqueID, countRemain);
								MePreference.getInstance(context).setUpdateCountBoxID(uniqueID);
								int countUsed = countTotal - countRemain;
								updateCount(uniqueID, countUsed, 0, 0);
							} else {
								showDialog(context, uniqueID, trialTotal, trialRemain, countTotal, countRemain, clickable);
							}
						} else {
							showDialog(context, uniqueID, trialTotal, trialRemain, countTotal, countRemain, clickable);
						}
					} else if (trialType.equalsIgnoreCase("4")) {
						printLogMessage("trialType", "4");
						// Type 4 online requires both remainders, then persists the use through
						// the same preference and service pair as type 2.
						if (countRemain > 0 && trialRemain > 0) {
							if (ProUtility.getInstance(context).isDontShowEnabled(uniqueID)) {
								clickable.onFeatureClicked();
								countRemain--;
								ProUtility.getInstance(context).updateCountInDB(uniqueID, countRemain);
								MePreference.getInstance(context).setUpdateCountBoxID(uniqueID);
								int countUsed = countTotal - countRemain;
								updateCount(uniqueID, countUsed, 0, 0);
							} else {
								showDialog(context, uniqueID, trialTotal, trialRemain, countTotal, countRemain, clickable);
							}
						} else {
							showDialog(context, uniqueID, trialTotal, trialRemain, countTotal, countRemain, clickable);
						}
					}

					else if (trialType.equalsIgnoreCase("3")) {
						printLogMessage("trialType", "3");
						// For online type 3, the max-used tally kept by MeInappUtility is reset
						// per period unit (Daily, Weekly, Monthly or Yearly) before maxType is
						// read. An unrecognised unit skips all resetting.
						String Max_unit = ProUtility.getInstance(context).getMaxUnit(uniqueID);
						if (Max_unit.equalsIgnoreCase("Daily")) {

							// maxUsedDayPassed is a stored trial-day marker in which 0 means
							// unset. It is seeded with trialTotal and read again, so the
							// comparisons below see the seeded value.
							int maxUsedDayPassed = MeInappUtility.getInstance().getMaxUsedDayPassed(context, uniqueID);

							if (maxUsedDayPassed == 0) {
								MeInappUtility.getInstance().updateMaxUsedDayPassed(context, uniqueID, String.valueOf(trialTotal));
							}
							maxUsedDayPassed = MeInappUtility.getInstance().getMaxUsedDayPassed(context, uniqueID);

							// With the reset flag clear, a marker that differs from today's
							// trialRemain zeroes the tally and sets the flag. A matching marker
							// keeps the flag clear and stores trialRemain again. With the flag
							// set, it is cleared only when the marker equals trialTotal.
							if (MeInappUtility.getInstance().getMaxUsedResetFlag(context, uniqueID) == 0) {

								if (maxUsedDayPassed != trialRemain) {
									MeInappUtility.getInstance().updateMaxUsed(context, uniqueID, "0");
									MeInappUtility.getInstance().updateMaxUsedResetFlag(context, uniqueID, "1");

								} else {
									MeInappUtility.getInstance().updateMaxUsedResetFlag(context, uniqueID, "0");
									MeInappUtility.getInstance().updateMaxUsedDayPassed(context, uniqueID, String.valueOf(trialRemain));
								}
							} else {

								if (maxUsedDayPassed == trialTotal) {
									MeInappUtility.getInstance().updateMaxUsedResetFlag(context, uniqueID, "0");
								}
							}
						} else if (Max_unit.equalsIgnoreCase("Weekly")) {

							int maxUsedDayPassed = MeInappUtility.getInstance().getMaxUsedDayPassed(context, uniqueID);

							if (maxUsedDayPassed == 0) {
								MeInappUtility.getInstance().updateMaxUsedDayPassed(context, uniqueID, String.valueOf(trialTotal));
							}
							maxUsedDayPassed = MeInappUtility.getInstance().getMaxUsedDayPassed(context, uniqueID);

							if (MeInappUtility.getInstance().getMaxUsedResetFlag(context, uniqueID) == 0) {

								if (maxUsedDayPassed != trialRemain) {
									// Weekly resets when the days since the marker are a multiple
									// of 7, or fall strictly inside a later week. For example,
									// marker 30 and trialRemain 20 give pending 10, and 10 % 7 =
									// 3. With trialTotal 30 the loop tries weeks 1 to 4, and 7 <
									// 10 < 14 triggers the reset. Pending 3 matches no week, so
									// nothing resets.
									int pendingDays = maxUsedDayPassed - trialRemain;
									if (pendingDays % 7 == 0) {
										MeInappUtility.getInstance().updateMaxUsed(context, uniqueID, "0");
										MeInappUtility.getInstance().updateMaxUsedResetFlag(context, uniqueID, "1");

									} else {
										if (pendingDays % 7 != 0) {
											int i = 1;
											// The bound trialTotal / 7 uses integer division, so a
											// trial shorter than 7 days never enters the loop.
											while (i <= trialTotal / 7) {

												if (pendingDays > i * 7 && pendingDays < (i + 1) * 7) {

													MeInappUtility.getInstance().updateMaxUsed(context, uniqueID, "0");
													MeInappUtility.getInstance().updateMaxUsedResetFlag(context, uniqueID, "1");

												}
												i++;
											}
										}
									}

								} else {
									MeInappUtility.getInstance().updateMaxUsedResetFlag(context, uniqueID, "0");
									MeInappUtility.getInstance().updateMaxUsedDayPassed(context, uniqueID, String.valueOf(trialRemain));
								}
							} else {

								if (maxUsedDayPassed == trialTotal) {
									MeInappUtility.getInstance().updateMaxUsedResetFlag(context, uniqueID, "0");
								}
							}
						} else if (Max_unit.equalsIgnoreCase("Monthly")) {
							int maxUsedDayPassed = MeInappUtility.getInstance().getMaxUsedDayPassed(context, uniqueID);

							if (maxUsedDayPassed == 0) {
								MeInappUtility.getInstance().updateMaxUsedDayPassed(context, uniqueID, String.valueOf(trialTotal));
							}
							maxUsedDayPassed = MeInappUtility.getInstance().getMaxUsedDayPassed(context, uniqueID);

							if (MeInappUtility.getInstance().getMaxUsedResetFlag(context, uniqueID) == 0) {

								if (maxUsedDayPassed != trialRemain) {
									// Monthly uses fixed 30-day blocks. Pending 45 with trialTotal
									// 90 gives 45 % 30 = 15, and 30 < 45 < 60 triggers the reset.
									int pendingDays = maxUsedDayPassed - trialRemain;
									if (pendingDays % 30 == 0) {
										MeInappUtility.getInstance().updateMaxUsed(context, uniqueID, "0");
										MeInappUtility.getInstance().updateMaxUsedResetFlag(context, uniqueID, "1");

									} else {
										if (pendingDays % 30 != 0) {
											int i = 1;
											while (i <= trialTotal / 30) {
												if (pendingDays > i * 30 && pendingDays < (i + 1) * 30) {

													MeInappUtility.getInstance().updateMaxUsed(context, uniqueID, "0");
													MeInappUtility.getInstance().updateMaxUsedResetFlag(context, uniqueID, "1");

												}
												i++;
											}
										}
									}

								} else {
									MeInappUtility.getInstance().updateMaxUsedResetFlag(context, uniqueID, "0");
									MeInappUtility.getInstance().updateMaxUsedDayPassed(context, uniqueID, String.valueOf(trialRemain));
								}
							} else {
								if (maxUsedDayPassed == trialTotal) {
									MeInappUtility.getInstance().updateMaxUsedResetFlag(context, uniqueID, "0");
								}
							}
						} else if (Max_unit.equalsIgnoreCase("Yearly")) {

							int maxUsedDayPassed = MeInappUtility.getInstance().getMaxUsedDayPassed(context, uniqueID);

							if (maxUsedDayPassed == 0) {
								MeInappUtility.getInstance().updateMaxUsedDayPassed(context, uniqueID, String.valueOf(trialTotal));
							}
							maxUsedDayPassed = MeInappUtility.getInstance().getMaxUsedDayPassed(context, uniqueID);

							if (MeInappUtility.getInstance().getMaxUsedResetFlag(context, uniqueID) == 0) {

								if (maxUsedDayPassed != trialRemain) {
									// Yearly uses 365-day blocks, and the loop runs only when
									// trialTotal is at least 365.
									int pendingDays = maxUsedDayPassed - trialRemain;
									if (pendingDays % 365 == 0) {
										MeInappUtility.getInstance().updateMaxUsed(context, uniqueID, "0");
										MeInappUtility.getInstance().updateMaxUsedResetFlag(context, uniqueID, "1");

									} else {
										if (pendingDays % 365 != 0) {
											int i = 1;
											while (i <= trialTotal / 365) {
												if (pendingDays > i * 365 && pendingDays < (i + 1) * 365) {

													MeInappUtility.getInstance().updateMaxUsed(context, uniqueID, "0");
													MeInappUtility.getInstance().updateMaxUsedResetFlag(context, uniqueID, "1");

												}
												i++;
											}
										}
									}

								} else {
									MeInappUtility.getInstance().updateMaxUsedResetFlag(context, uniqueID, "0");
									MeInappUtility.getInstance().updateMaxUsedDayPassed(context, uniqueID, String.valueOf(trialRemain));
								}
							} else {
								if (maxUsedDayPassed == trialTotal) {
									MeInappUtility.getInstance().updateMaxUsedResetFlag(context, uniqueID, "0");
								}
							}
						}

						// The period reset above runs whatever maxType turns out to be, including
						// types that never read the tally.
						String maxType = ProUtility.getInstance(context).getMaxType(uniqueID);

						if (maxType.equalsIgnoreCase("1")) {
							printLogMessage("maxType", "1");
							// maxType 1 online charges the session counter against the remaining
							// max while time is left. After that, limit periods take over.
							if (trialRemain > 0) {

								CustomDialogTrial trial = new CustomDialogTrial(context, R.style.inapp_ThemeWithCorners, trialRemain,
										unlockWithAds, uniqueID);
								trial.setOnDialogResult(new CustomDialogTrial.onDialogFinish() {

									@Override
									public void finish(String which) {
										if (which.equalsIgnoreCase("continue")) {
											clickable.onFeatureClicked();
										} else if (which.equalsIgnoreCase("skip")) {
											if (isFinish()) {
												((Activity) context).finish();
											}
										} else if (which.equalsIgnoreCase("unlock")) {
											int finishWith = MePreference.getInstance(context).getFinishWith();
											if (finishWith == 0) {
												showToast(context, context.getString(R.string.megopro_choose_buy_option));
											} else if (finishWith == 1) {
												if (MeConstants.IS_ALL) {
													if (MeInappUtility.getInstance().isInCoin(context, uniqueID)
															|| MeInappUtility.getInstance().isInShop(context, uniqueID)) {

														MeUtility.getInstance().startInapp(context, uniqueID);
													} else {
														openDeepLink(context, uniqueID);
													}
												} else {
													if (MeConstants.IS_MEPRO_MESHOP) {

														if (MeInappUtility.getInstance().isInShop(context, uniqueID)) {
															MeUtility.getInstance().startInapp(context, uniqueID);

														} else {
															openDeepLink(context, uniqueID);
														}
													} else if (MeConstants.IS_MEPRO_MECOIN) {
														if (MeInappUtility.getInstance().isInCoin(context, uniqueID)) {
															MeUtility.getInstance().startInapp(context, uniqueID);

														} else {
															openDeepLink(context, uniqueID);
														}

													} else {
														openDeepLink(context, uniqueID);

													}
												}
											} else if (finishWith == 2) {
												clickable.onFeatureClicked();
												ProUtility.getInstance(context).unlockFeaturesWithAds(1);
												MePreference.getInstance(context).setAdsEnable("1");
											}
										}

									}
								});
								// Parent mode only shows the trial dialog; it neither charges the
								// counter nor updates the tally.
								if (isParent()) {

									trial.show();
								} else {

									for (MaxCounter temp : counters) {
										if (temp.boxID.equalsIgnoreCase(uniqueID)) {
											maxCounter = temp;
											int currentMax = maxCounter.itemCount;
											int maxLeft = ProUtility.getInstance(context).getMaxCountLeft(uniqueID);

											// On success online, three stores change: the
											// remaining max in ProUtility, the cumulative tally in
											// MeInappUtility, and the server through updateCount
											// with the new tally. For example, tally 3, itemCount
											// 2 and maxLeft 6 give maxLeft 4, tally 5, and 5 sent.
											if (currentMax <= maxLeft && maxLeft != 0) {
												clickable.onFeatureClicked();
												maxLeft = maxLeft - currentMax;
												ProUtility.getInstance(context).updateMaxLimitInDB(uniqueID, maxLeft);
												// The tally is read before the existence check and
												// is used only when the row already exists. A new
												// row starts at itemCount instead.
												int maxUsedValue = MeInappUtility.getInstance().getMaxUsed(context, uniqueID);

												if (MeInappUtility.getInstance().isMaxUsedIDExists(context, uniqueID)) {
													MeInappUtility.getInstance().updateMaxUsed(context, uniqueID,
															String.valueOf((maxUsedValue + currentMax)));
												} else {
													MeInappUtility.getInstance().insertMaxUsed(context, uniqueID, String.valueOf(currentMax));

												}

												// Used Max Limit Update
												updateCount(uniqueID, 0, 0, MeInappUtility.getInstance().getMaxUsed(context, uniqueID));

											} else {
												showMaxExceededDialog(context, uniqueID, maxLeft, unlockWithAds, clickable);

											}
										}
									}
								}
							} else {
								// time is not left then
								if (trialRemain == 0 && ProUtility.getInstance(context).isLimit(uniqueID)) {

									// After time out, a configured limit period takes over. The
									// limit-used tally is reset per limit unit with the same
									// marker-and-flag scheme as the max tally, with
									// limitPeriodLeft as the moving value and getLimitPeriod as
									// the seed.
									int limitPeriodLeft = ProUtility.getInstance(context).getLimitPeriodLeft(uniqueID);
									if ((ProUtility.getInstance(context).getLimitUnit(uniqueID)).equalsIgnoreCase("Daily")) {

										int limitUsedDayPassed = MeInappUtility.getInstance().getLimitUsedDayPassed(context, uniqueID);

										if (limitUsedDayPassed == 0) {
											MeInappUtility.getInstance().updateLimitUsedDayPassed(context, uniqueID,
													String.valueOf(ProUtility.getInstance(context).getLimitPeriod(uniqueID)));
										}
										limitUsedDayPassed = MeInappUtility.getInstance().getLimitUsedDayPassed(context, uniqueID);
										if (MeInappUtility.getInstance().getLimitUsedResetFlag(context, uniqueID) == 0) {

											// Daily resets whenever the stored marker differs from
											// the days left in the limit period, provided the flag
											// is clear.
											if (limitUsedDayPassed != limitPeriodLeft) {
												MeInappUtility.getInstance().updateLimitUsed(context, uniqueID, "0");
												MeInappUtility.getInstance().updateLimitUsedResetFlag(context, uniqueID, "1");

											} else {
												MeInappUtility.getInstance().updateLimitUsedResetFlag(context, uniqueID, "0");
												MeInappUtility.getInstance().updateLimitUsedDayPassed(context, uniqueID,
														String.valueOf(limitPeriodLeft));
											}
										} else {

											if (limitUsedDayPassed == ProUtility.getInstance(context).getLimitPeriod(uniqueID)) {
												MeInappUtility.getInstance().updateLimitUsedResetFlag(context, uniqueID, "0");
											}
										}
									} else if ((ProUtility.getInstance(context).getLimitUnit(uniqueID)).equalsIgnoreCase("Weekly")) {

										int limitUsedDayPassed = MeInappUtility.getInstance().getLimitUsedDayPassed(context, uniqueID);

										if (limitUsedDayPassed == 0) {
											MeInappUtility.getInstance().updateLimitUsedDayPassed(context, uniqueID,
													String.valueOf(ProUtility.getInstance(context).getLimitPeriod(uniqueID)));
										}
										limitUsedDayPassed = MeInappUtility.getInstance().getLimitUsedDayPassed(context, uniqueID);
										if (MeInappUtility.getInstance().getLimitUsedResetFlag(context, uniqueID) == 0) {

											if (limitUsedDayPassed != limitPeriodLeft) {
												int pendingDays = limitUsedDayPassed - limitPeriodLeft;
												if (pendingDays % 7 == 0) {
													MeInappUtility.getInstance().updateLimitUsed(context, uniqueID, "0");
													MeInappUtility.getInstance().updateLimitUsedResetFlag(context, uniqueID, "1");
												} else {
													if (pendingDays % 7 != 0) {
														int i = 1;
														while (i <= trialTotal / 7) {
															if (pendingDays > i * 7 && pendingDays < (i + 1) * 7) {

																MeInappUtility.getInstance().updateLimitUsed(context, uniqueID, "0");
																MeInappUtility.getInstance().updateLimitUsedResetFlag(context, uniqueID, "1");

															}
															i++;
														}
													}
												}
											} else {
												MeInappUtility.getInstance().updateLimitUsedResetFlag(context, uniqueID, "0");
												MeInappUtility.getInstance().updateLimitUsedDayPassed(context, uniqueID,
														String.valueOf(trialRemain));
											}
										} else {
											if (limitUsedDayPassed == limitPeriodLeft) {
												MeInappUtility.getInstance().updateLimitUsedResetFlag(context, uniqueID, "0");
											}
										}
									} else if ((ProUtility.getInstance(context).getLimitUnit(uniqueID)).equalsIgnoreCase("Monthly")) {

										int limitUsedDayPassed = MeInappUtility.getInstance().getLimitUsedDayPassed(context, uniqueID);

										if (limitUsedDayPassed == 0) {
											MeInappUtility.getInstance().updateLimitUsedDayPassed(context, uniqueID,
													String.valueOf(ProUtility.getInstance(context).getLimitPeriod(uniqueID)));
										}
										limitUsedDayPassed = MeInappUtility.getInstance().getLimitUsedDayPassed(context, uniqueID);
										if (MeInappUtility.getInstance().getLimitUsedResetFlag(context, uniqueID) == 0) {

											if (limitUsedDayPassed != limitPeriodLeft) {

												int pendingDays = limitUsedDayPassed - limitPeriodLeft;

												if (pendingDays % 30 == 0) {
													MeInappUtility.getInstance().updateLimitUsed(context, uniqueID, "0");
													MeInappUtility.getInstance().updateLimitUsedResetFlag(context, uniqueID, "1");
												} else {
													if (pendingDays % 30 != 0) {
														int i = 1;
														while (i <= trialTotal / 30) {
															if (pendingDays > i * 30 && pendingDays < (i + 1) * 30) {

																MeInappUtility.getInstance().updateLimitUsed(context, uniqueID, "0");
																MeInappUtility.getInstance().updateLimitUsedResetFlag(context, uniqueID, "1");

															}
															i++;
														}
													}
												}
											} else {
												MeInappUtility.getInstance().updateLimitUsedResetFlag(context, uniqueID, "0");
												MeInappUtility.getInstance().updateLimitUsedDayPassed(context, uniqueID,
														String.valueOf(trialRemain));
											}
										} else {
											if (limitUsedDayPassed == limitPeriodLeft) {
												MeInappUtility.getInstance().updateLimitUsedResetFlag(context, uniqueID, "0");
											}
										}
									} else if ((ProUtility.getInstance(context).getLimitUnit(uniqueID)).equalsIgnoreCase("Yearly")) {

										int limitUsedDayPassed = MeInappUtility.getInstance().getLimitUsedDayPassed(context, uniqueID);

										if (limitUsedDayPassed == 0) {
											MeInappUtility.getInstance().updateLimitUsedDayPassed(context, uniqueID,
													String.valueOf(ProUtility.getInstance(context).getLimitPeriod(uniqueID)));
										}
										limitUsedDayPassed = MeInappUtility.getInstance().getLimitUsedDayPassed(context, uniqueID);
										if (MeInappUtility.getInstance().getLimitUsedResetFlag(context, uniqueID) == 0) {

											if (limitUsedDayPassed != limitPeriodLeft) {

												int pendingDays = limitUsedDayPassed - limitPeriodLeft;

												if (pendingDays % 365 == 0) {
													MeInappUtility.getInstance().updateLimitUsed(context, uniqueID, "0");
													MeInappUtility.getInstance().updateLimitUsedResetFlag(context, uniqueID, "1");
												} else {
													if (pendingDays % 365 != 0) {
														int i = 1;
														while (i <= trialTotal / 365) {
															if (pendingDays > i * 365 && pendingDays < (i + 1) * 365) {

																MeInappUtility.getInstance().updateLimitUsed(context, uniqueID, "0");
																MeInappUtility.getInstance().updateLimitUsedResetFlag(context, uniqueID, "1");

															}
															i++;
														}
													}
												}
											} else {
												MeInappUtility.getInstance().updateLimitUsedResetFlag(context, uniqueID, "0");
												MeInappUtility.getInstance().updateLimitUsedDayPassed(context, uniqueID,
														String.valueOf(trialRemain));
											}
										} else {
											if (limitUsedDayPassed == limitPeriodLeft) {
												MeInappUtility.getInstance().updateLimitUsedResetFlag(context, uniqueID, "0");
											}
										}
									}

									// Use is allowed only while the limit period has days left and
									// limitItemCount fits in a nonzero remaining limit. For
									// example, 1 against 3 stores 2. A spent period shows the
									// trial dialog instead.
									if (limitPeriodLeft > 0) {
										for (MaxCounter temp : counters) {
											if (temp.boxID.equalsIgnoreCase(uniqueID)) {
												maxCounter = temp;
												// limitItemCount is charged here, not itemCount;
												// addMaxItemCounter increases it only while
												// trialLeft is 0.
												int currentLimit = maxCounter.limitItemCount;
												int limitValue = ProUtility.getInstance(context).getLimitValueLeft(uniqueID);
												if (currentLimit <= limitValue && limitValue != 0) {
													clickable.onFeatureClicked();
													limitValue = limitValue - currentLimit;
													ProUtility.getInstance(context).updateLimitValueInDB(uniqueID, limitValue);

													int limitUsedValue = MeInappUtility.getInstance().getLimitUsed(context, uniqueID);
													if (MeInappUtility.getInstance().isMaxUsedIDExists(context, uniqueID)) {
														MeInappUtility.getInstance().updateLimitUsed(context, uniqueID,
																String.valueOf(limitUsedValue + currentLimit));
													}

													// Used Limit Update
													updateCount(uniqueID, 0, MeInappUtility.getInstance().getLimitUsed(context, uniqueID), 0);

												} else {
													showMaxExceededDialog(context, uniqueID, limitValue, unlockWithAds, clickable);
												}

											}
										}
									} else {
										// Limit period spent: showDialog with zero counts offers
										// the trial dialog and its purchase options.
										showDialog(context, uniqueID, trialTotal, trialRemain, 0, 0, clickable);
									}

								} else {
									showDialog(context, uniqueID, trialTotal, trialRemain, 0, 0, clickable);
								}
							}

						} else if (maxType.equalsIgnoreCase("2")) {
							printLogMessage("maxType", "2");
							for (MaxCounter temp : counters) {
								if (temp.boxID.equalsIgnoreCase(uniqueID)) {
									maxCounter = temp;
									int currentMax = maxCounter.itemCount;
									// maxType 2 online reads the total max without decrementing
									// anything, as in the offline path.
									int maxCount = ProUtility.getInstance(context).getMaxCount(uniqueID);
									if (currentMax <= maxCount) {
										clickable.onFeatureClicked();
									} else {
										showMaxExceededDialog(context, uniqueID, maxCount, unlockWithAds, clickable);
									}

								}
							}
						} else if (maxType.equalsIgnoreCase("3")) {
							printLogMessage("maxType", "3");
							int maxCount = ProUtility.getInstance(context).getMaxCount(uniqueID);
							// maxType 3 online again compares only the caller's maxValue.
							if (maxValue <= maxCount) {
								clickable.onFeatureClicked();
							} else {
								showMaxExceededDialog(context, uniqueID, maxCount, unlockWithAds, clickable);
							}

						}
					} else if (trialType.equalsIgnoreCase("5")) {
						printLogMessage("trialType", "5");
						String Max_unit = ProUtility.getInstance(context).getMaxUnit(uniqueID);
						// Declared outside the unit branches, but each branch reassigns it. An
						// unknown unit leaves it at 0 and skips every reset.
						int maxUsedDayPassed = 0;
						if (Max_unit.equalsIgnoreCase("Daily")) {

							maxUsedDayPassed = MeInappUtility.getInstance().getMaxUsedDayPassed(context, uniqueID);

							if (maxUsedDayPassed == 0) {
								MeInappUtility.getInstance().updateMaxUsedDayPassed(context, uniqueID, String.valueOf(trialTotal));
							}
							maxUsedDayPassed = MeInappUtility.getInstance().getMaxUsedDayPassed(context, uniqueID);

							if (MeInappUtility.getInstance().getMaxUsedResetFlag(context, uniqueID) == 0) {

								if (maxUsedDayPassed != trialRemain) {
									MeInappUtility.getInstance().updateMaxUsed(context, uniqueID, "0");
									MeInappUtility.getInstance().updateMaxUsedResetFlag(context, uniqueID, "1");

								} else {
									MeInappUtility.getInstance().updateMaxUsedResetFlag(context, uniqueID, "0");
									MeInappUtility.getInstance().updateMaxUsedDayPassed(context, uniqueID, String.valueOf(trialRemain));
								}
							} else {

								if (maxUsedDayPassed == trialTotal) {
									MeInappUtility.getInstance().updateMaxUsedResetFlag(context, uniqueID, "0");
								}
							}
						} else if (Max_unit.equalsIgnoreCase("Weekly")) {

							maxUsedDayPassed = MeInappUtility.getInstance().getMaxUsedDayPassed(context, uniqueID);

							if (maxUsedDayPassed == 0) {
								MeInappUtility.getInstance().updateMaxUsedDayPassed(context, uniqueID, String.valueOf(trialTotal));
							}
							maxUsedDayPassed = MeInappUtility.getInstance().getMaxUsedDayPassed(context, uniqueID);

							if (MeInappUtility.getInstance().getMaxUsedResetFlag(context, uniqueID) == 0) {

								if (maxUsedDayPassed != trialRemain) {
									int pendingDays = maxUsedDayPassed - trialRemain;
									if (pendingDays % 7 == 0) {
										MeInappUtility.getInstance().updateMaxUsed(context, uniqueID, "0");
										MeInappUtility.getInstance().updateMaxUsedResetFlag(context, uniqueID, "1");

									} else {
										if (pendingDays % 7 != 0) {
											int i = 1;
											while (i <= trialTotal / 7) {

												if (pendingDays > i * 7 && pendingDays < (i + 1) * 7) {

													MeInappUtility.getInstance().updateMaxUsed(context, uniqueID, "0");
													MeInappUtility.getInstance().updateMaxUsedResetFlag(context, uniqueID, "1");

												}
												i++;
											}
										}
									}

								} else {
									MeInappUtility.getInstance().updateMaxUsedResetFlag(context, uniqueID, "0");
									MeInappUtility.getInstance().updateMaxUsedDayPassed(context, uniqueID, String.valueOf(trialRemain));
								}
							} else {

								if (maxUsedDayPassed == trialTotal) {
									MeInappUtility.getInstance().updateMaxUsedResetFlag(context, uniqueID, "0");
								}
							}
						} else if (Max_unit.equalsIgnoreCase("Monthly")) {
							maxUsedDayPassed = MeInappUtility.getInstance().getMaxUsedDayPassed(context, uniqueID);

							if (maxUsedDayPassed == 0) {
								MeInappUtility.getInstance().updateMaxUsedDayPassed(context, uniqueID, String.valueOf(trialTotal));
							}
							maxUsedDayPassed = MeInappUtility.getInstance().getMaxUsedDayPassed(context, uniqueID);

							if (MeInappUtility.getInstance().getMaxUsedResetFlag(context, uniqueID) == 0) {

								if (maxUsedDayPassed != trialRemain) {
									int pendingDays = maxUsedDayPassed - trialRemain;
									if (pendingDays % 30 == 0) {
										MeInappUtility.getInstance().updateMaxUsed(context, uniqueID, "0");
										MeInappUtility.getInstance().updateMaxUsedResetFlag(context, uniqueID, "1");

									} else {
										if (pendingDays % 30 != 0) {
											int i = 1;
											while (i <= trialTotal / 30) {
												if (pendingDays > i * 30 && pendingDays < (i + 1) * 30) {

													MeInappUtility.getInstance().updateMaxUsed(context, uniqueID, "0");
													MeInappUtility.getInstance().updateMaxUsedResetFlag(context, uniqueID, "1");

												}
												i++;
											}
										}
									}

								} else {
									MeInappUtility.getInstance().updateMaxUsedResetFlag(context, uniqueID, "0");
									MeInappUtility.getInstance().updateMaxUsedDayPassed(context, uniqueID, String.valueOf(trialRemain));
								}
							} else {
								if (maxUsedDayPassed == trialTotal) {
									MeInappUtility.getInstance().updateMaxUsedResetFlag(context, uniqueID, "0");
								}
							}
						} else if (Max_unit.equalsIgnoreCase("Yearly")) {

							maxUsedDayPassed = MeInappUtility.getInstance().getMaxUsedDayPassed(context, uniqueID);

							if (maxUsedDayPassed == 0) {
								MeInappUtility.getInstance().updateMaxUsedDayPassed(context, uniqueID, String.valueOf(trialTotal));
							}
							maxUsedDayPassed = MeInappUtility.getInstance().getMaxUsedDayPassed(context, uniqueID);

							if (MeInappUtility.getInstance().getMaxUsedResetFlag(context, uniqueID) == 0) {

								if (maxUsedDayPassed != trialRemain) {
									int pendingDays = maxUsedDayPassed - trialRemain;
									if (pendingDays % 365 == 0) {
										MeInappUtility.getInstance().updateMaxUsed(context, uniqueID, "0");
										MeInappUtility.getInstance().updateMaxUsedResetFlag(context, uniqueID, "1");

									} else {
										if (pendingDays % 365 != 0) {
											int i = 1;
											while (i <= trialTotal / 365) {
												if (pendingDays > i * 365 && pendingDays < (i + 1) * 365) {

													MeInappUtility.getInstance().updateMaxUsed(context, uniqueID, "0");
													MeInappUtility.getInstance().updateMaxUsedResetFlag(context, uniqueID, "1");

												}
												i++;
											}
										}
									}

								} else {
									MeInappUtility.getInstance().updateMaxUsedResetFlag(context, uniqueID, "0");
									MeInappUtility.getInstance().updateMaxUsedDayPassed(context, uniqueID, String.valueOf(trialRemain));
								}
							} else {
								if (maxUsedDayPassed == trialTotal) {
									MeInappUtility.getInstance().updateMaxUsedResetFlag(context, uniqueID, "0");
								}
							}
						}

						String maxType = ProUtility.getInstance(context).getMaxType(uniqueID);
						if (maxType.equalsIgnoreCase("1")) {
							printLogMessage("maxType", "1");
							// Type 5 online with maxType 1 mirrors type 3: the max is charged
							// while time is left, and the limit period applies afterwards.
							if (trialRemain > 0) {

								CustomDialogTrial trial = new CustomDialogTrial(context, R.style.inapp_ThemeWithCorners, trialRemain,
										unlockWithAds, uniqueID);
								trial.setOnDialogResult(new CustomDialogTrial.onDialogFinish() {

									@Override
									public void finish(String which) {
										if (which.equalsIgnoreCase("continue")) {
											clickable.onFeatureClicked();
										} else if (which.equalsIgnoreCase("skip")) {
											if (isFinish()) {
												((Activity) context).finish();
											}
										} else if (which.equalsIgnoreCase("unlock")) {
											int finishWith = MePreference.getInstance(context).getFinishWith();
											if (finishWith == 0) {
												showToast(context, context.getString(R.string.megopro_choose_buy_option));
											} else if (finishWith == 1) {
												if (MeConstants.IS_ALL) {
													if (MeInappUtility.getInstance().isInCoin(context, uniqueID)
															|| MeInappUtility.getInstance().isInShop(context, uniqueID)) {

														MeUtility.getInstance().startInapp(context, uniqueID);
													} else {
														openDeepLink(context, uniqueID);
													}
												} else {
													if (MeConstants.IS_MEPRO_MESHOP) {

														if (MeInappUtility.getInstance().isInShop(context, uniqueID)) {
															MeUtility.getInstance().startInapp(context, uniqueID);

														} else {
															openDeepLink(context, uniqueID);
														}
													} else if (MeConstants.IS_MEPRO_MECOIN) {
														if (MeInappUtility.getInstance().isInCoin(context, uniqueID)) {
															MeUtility.getInstance().startInapp(context, uniqueID);

														} else {
															openDeepLink(context, uniqueID);
														}

													} else {
														openDeepLink(context, uniqueID);

													}
												}
											} else if (finishWith == 2) {
												clickable.onFeatureClicked();
												ProUtility.getInstance(context).unlockFeaturesWithAds(1);
												MePreference.getInstance(context).setAdsEnable("1");
											}
										}

									}
								});
								if (isParent()) {

									trial.show();
								} else {

									for (MaxCounter temp : counters) {
										if (temp.boxID.equalsIgnoreCase(uniqueID)) {
											maxCounter = temp;

											int currentMax = maxCounter.itemCount;
											int maxLeft = ProUtility.getInstance(context).getMaxCountLeft(uniqueID);

											if (currentMax <= maxLeft && maxLeft != 0) {
												clickable.onFeatureClicked();
												maxLeft = maxLeft - currentMax;
												ProUtility.getInstance(context).updateMaxLimitInDB(uniqueID, maxLeft);
												// The tally update and service call follow the same
												// order as in type 3, so the value sent already
												// includes this use.
												int maxUsedValue = MeInappUtility.getInstance().getMaxUsed(context, uniqueID);

												if (MeInappUtility.getInstance().isMaxUsedIDExists(context, uniqueID)) {
													MeInappUtility.getInstance().updateMaxUsed(context, uniqueID,
															String.valueOf((maxUsedValue + currentMax)));
												} else {
													MeInappUtility.getInstance().insertMaxUsed(context, uniqueID, String.valueOf(currentMax));

												}

												// Used Max Limit Update
												updateCount(uniqueID, 0, 0, MeInappUtility.getInstance().getMaxUsed(context, uniqueID));

											} else {
												showMaxExceededDialog(context, uniqueID, maxLeft, unlockWithAds, clickable);
											}
										}
									}
								}
							} else {
								// time is not left then
								if (trialRemain == 0 && ProUtility.getInstance(context).isLimit(uniqueID)) {

									// The limit units handled here are Daily, Weekly and Monthly.
									// Any other unit leaves the limit tally untouched before the
									// period gate below.
									int limitPeriodLeft = ProUtility.getInstance(context).getLimitPeriodLeft(uniqueID);
									if ((ProUtility.getInstance(context).getLimitUnit(uniqueID)).equalsIgnoreCase("Daily")) {

										int limitUsedDayPassed = MeInappUtility.getInstance().getLimitUsedDayPassed(context, uniqueID);

										if (limitUsedDayPassed == 0) {
											MeInappUtility.getInstance().updateLimitUsedDayPassed(context, uniqueID,
													String.valueOf(ProUtility.getInstance(context).getLimitPeriod(uniqueID)));
										}
										limitUsedDayPassed = MeInappUtility.getInstance().getLimitUsedDayPassed(context, uniqueID);
										if (MeInappUtility.getInstance().getLimitUsedResetFlag(context, uniqueID) == 0) {

											if (limitUsedDayPassed != limitPeriodLeft) {
												MeInappUtility.getInstance().updateLimitUsed(context, uniqueID, "0");
												MeInappUtility.getInstance().updateLimitUsedResetFlag(context, uniqueID, "1");

											} else {
												MeInappUtility.getInstance().updateLimitUsedResetFlag(context, uniqueID, "0");
												MeInappUtility.getInstance().updateLimitUsedDayPassed(context, uniqueID,
														String.valueOf(limitPeriodLeft));
											}
										} else {

											if (limitUsedDayPassed == ProUtility.getInstance(context).getLimitPeriod(uniqueID)) {
												MeInappUtility.getInstance().updateLimitUsedResetFlag(context, uniqueID, "0");
											}
										}
									} else if ((ProUtility.getInstance(context).getLimitUnit(uniqueID)).equalsIgnoreCase("Weekly")) {

										int limitUsedDayPassed = MeInappUtility.getInstance().getLimitUsedDayPassed(context, uniqueID);

										if (limitUsedDayPassed == 0) {
											MeInappUtility.getInstance().updateLimitUsedDayPassed(context, uniqueID,
													String.valueOf(ProUtility.getInstance(context).getLimitPeriod(uniqueID)));
										}
										limitUsedDayPassed = MeInappUtility.getInstance().getLimitUsedDayPassed(context, uniqueID);
										if (MeInappUtility.getInstance().getLimitUsedResetFlag(context, uniqueID) == 0) {

											if (limitUsedDayPassed != limitPeriodLeft) {
												int pendingDays = limitUsedDayPassed - limitPeriodLeft;
												if (pendingDays % 7 == 0) {
													MeInappUtility.getInstance().updateLimitUsed(context, uniqueID, "0");
													MeInappUtility.getInstance().updateLimitUsedResetFlag(context, uniqueID, "1");

												} else {
													if (pendingDays % 7 != 0) {
														int i = 1;
														while (i <= trialTotal / 7) {
															if (pendingDays > i * 7 && pendingDays < (i + 1) * 7) {

																MeInappUtility.getInstance().updateLimitUsed(context, uniqueID, "0");
																MeInappUtility.getInstance().updateLimitUsedResetFlag(context, uniqueID, "1");

															}
															i++;
														}
													}
												}
											} else {
												MeInappUtility.getInstance().updateLimitUsedResetFlag(context, uniqueID, "0");
												MeInappUtility.getInstance().updateLimitUsedDayPassed(context, uniqueID,
														String.valueOf(trialRemain));
											}
										} else {
											if (limitUsedDayPassed == limitPeriodLeft) {
												MeInappUtility.getInstance().updateLimitUsedResetFlag(context, uniqueID, "0");
											}
										}
									} else if ((ProUtility.getInstance(context).getLimitUnit(uniqueID)).equalsIgnoreCase("Monthly")) {

										int limitUsedDayPassed = MeInappUtility.getInstance().getLimitUsedDayPassed(context, uniqueID);

										if (limitUsedDayPassed == 0) {
											MeInappUtility.getInstance().updateLimitUsedDayPassed(context, uniqueID,
													String.valueOf(ProUtility.getInstance(context).getLimitPeriod(uniqueID)));
										}
										limitUsedDayPassed = MeInappUtility.getInstance().getLimitUsedDayPassed(context, uniqueID);
										if (MeInappUtility.getInstance().getLimitUsedResetFlag(context, uniqueID) == 0) {
											if (limitUsedDayPassed != limitPeriodLeft) {
												int pendingDays = limitUsedDayPassed - limitPeriodLeft;
												if (pendingDays % 30 == 0) {
													MeInappUtility.getInstance().updateLimitUsed(context, uniqueID, "0");
													MeInappUtility.getInstance().updateLimitUsedResetFlag(context, uniqueID, "1");

												} else {
													if (pendingDays % 30 != 0) {
														int i = 1;
														while (i <= trialTotal / 30) {
															if (pendingDays > i * 30 && pendingDays < (i + 1) * 30) {

																MeInappUtility.getInstance().updateLimitUsed(context, uniqueID, "0");
																MeInappUtility.getInstance().updateLimitUsedResetFlag(context, uniqueID, "1");

															}
															i++;
														}
													}
												}
											} else {
												MeInappUtility.getInstance().updateLimitUsedResetFlag(context, uniqueID, "0");
												MeInappUtility.getInstance().updateLimitUsedDayPassed(context, uniqueID,
														String.valueOf(trialRemain));
											}
										} else {
											if (limitUsedDayPassed == limitPeriodLeft) {
												MeInappUtility.getInstance().updateLimitUsedResetFlag(context, uniqueID, "0");
											}
										}
									}

									if (limitPeriodLeft > 0) {
										for (MaxCounter temp : counters) {
											if (temp.boxID.equalsIgnoreCase(uniqueID)) {
												maxCounter = temp;
												int currentLimit = maxCounter.limitItemCount;
												int limitValue = ProUtility.getInstance(context).getLimitValueLeft(uniqueID);
												if (currentLimit <= limitValue && limitValue != 0) {
													clickable.onFeatureClicked();
													limitValue = limitValue - currentLimit;
													ProUtility.getInstance(context).updateLimitValueInDB(uniqueID, limitValue);

													int limitUsedValue = MeInappUtility.getInstance().getLimitUsed(context, uniqueID);
													if (MeInappUtility.getInstance().isMaxUsedIDExists(context, uniqueID)) {
														MeInappUtility.getInstance().updateLimitUsed(context, uniqueID,
																String.valueOf(limitUsedValue + currentLimit));
													}

													// Used Limit Update
													updateCount(uniqueID, 0, MeInappUtility.getInstance().getLimitUsed(context, uniqueID), 0);

												} else {
													showMaxExceededDialog(context, uniqueID, limitValue, unlockWithAds, clickable);
												}
											}
										}
									} else {
										showDialog(context, uniqueID, trialTotal, trialRemain, 0, 0, clickable);
									}

								} else {
									showDialog(context, uniqueID, trialTotal, trialRemain, 0, 0, clickable);
								}
							}

						} else if (maxType.equalsIgnoreCase("2")) {
							// maxType 2 for type 5 is gated on time. With days left it behaves
							// like type 3's maxType 2; afterwards it needs the limit.
							printLogMessage("maxType", "2");
							// if time left then
							if (trialRemain > 0) {

								CustomDialogTrial trial = new CustomDialogTrial(context, R.style.inapp_ThemeWithCorners, trialRemain,
										unlockWithAds, uniqueID);

								trial.setOnDialogResult(new CustomDialogTrial.onDialogFinish() {

									@Override
									public void finish(String which) {

										if (which.equalsIgnoreCase("continue")) {
											clickable.onFeatureClicked();
										} else if (which.equalsIgnoreCase("skip")) {
											if (isFinish()) {
												((Activity) context).finish();
											}
										} else if (which.equalsIgnoreCase("unlock")) {
											int finishWith = MePreference.getInstance(context).getFinishWith();
											if (finishWith == 0) {
												showToast(context, context.getString(R.string.megopro_choose_buy_option));
											} else if (finishWith == 1) {
												if (MeConstants.IS_ALL) {
													if (MeInappUtility.getInstance().isInCoin(context, uniqueID)
															|| MeInappUtility.getInstance().isInShop(context, uniqueID)) {

														MeUtility.getInstance().startInapp(context, uniqueID);
													} else {
														openDeepLink(context, uniqueID);
													}
												} else {
													if (MeConstants.IS_MEPRO_MESHOP) {

														if (MeInappUtility.getInstance().isInShop(context, uniqueID)) {
															MeUtility.getInstance().startInapp(context, uniqueID);
														} else {
															openDeepLink(context, uniqueID);
														}
													} else if (MeConstants.IS_MEPRO_MECOIN) {
														if (MeInappUtility.getInstance().isInCoin(context, uniqueID)) {
															MeUtility.getInstance().startInapp(context, uniqueID);
														} else {
															openDeepLink(context, uniqueID);
														}
													} else {
														openDeepLink(context, uniqueID);

													}
												}
											} else if (finishWith == 2) {
												clickable.onFeatureClicked();
												ProUtility.getInstance(context).unlockFeaturesWithAds(1);
												MePreference.getInstance(context).setAdsEnable("1");
											}

										}
									}
								});

								if (isParent()) {
									trial.show();
								} else {
									for (MaxCounter temp : counters) {
										if (temp.boxID.equalsIgnoreCase(uniqueID)) {
											maxCounter = temp;
											int currentMax = maxCounter.itemCount;
											int maxCount = ProUtility.getInstance(context).getMaxCount(uniqueID);
											if (currentMax <= maxCount) {
												clickable.onFeatureClicked();
											} else {
												showMaxExceededDialog(context, uniqueID, maxCount, unlockWithAds, clickable);
											}
										}
									}
								}
							} else if (ProUtility.getInstance(context).isLimit(uniqueID)) {
								// After time out with a limit set, maxType 2 allows use while
								// limit-period days remain, still comparing the session itemCount
								// with the total max.
								if (ProUtility.getInstance(context).getLimitPeriodLeft(uniqueID) > 0) {
									for (MaxCounter temp : counters) {
										if (temp.boxID.equalsIgnoreCase(uniqueID)) {
											maxCounter = temp;
											int currentMax = maxCounter.itemCount;
											int maxCount = ProUtility.getInstance(context).getMaxCount(uniqueID);
											if (currentMax <= maxCount) {
												clickable.onFeatureClicked();
											} else {
												showMaxExceededDialog(context, uniqueID, maxCount, unlockWithAds, clickable);
											}
										}
									}
								} else {
									// The limit period is exhausted, so the user is offered the
									// trial dialog rather than the max-exceeded one.
									showDialog(context, uniqueID, trialTotal, trialRemain, 0, 0, clickable);
								}
							} else {
								showDialog(context, uniqueID, trialTotal, trialRemain, 0, 0, clickable);
							}

						} else if (maxType.equalsIgnoreCase("3")) {
							// maxType 3 for type 5 uses the same time and period gates, with the
							// caller's maxValue as the measure.
							printLogMessage("maxType", "3");
							// if time left then
							if (trialRemain > 0) {

								CustomDialogTrial trial = new CustomDialogTrial(context, R.style.inapp_ThemeWithCorners, trialRemain,
										unlockWithAds, uniqueID);

								trial.setOnDialogResult(new CustomDialogTrial.onDialogFinish() {

									@Override
									public void finish(String which) {

										if (which.equalsIgnoreCase("continue")) {
											clickable.onFeatureClicked();
										} else if (which.equalsIgnoreCase("skip")) {
											if (isFinish()) {
												((Activity) context).finish();
											}
										} else if (which.equalsIgnoreCase("unlock")) {
											int finishWith = MePreference.getInstance(context).getFinishWith();
											if (finishWith == 0) {
												showToast(context, context.getString(R.string.megopro_choose_buy_option));
											} else if (finishWith == 1) {
												if (MeConstants.IS_ALL) {
													if (MeInappUtility.getInstance().isInCoin(context, uniqueID)
															|| MeInappUtility.getInstance().isInShop(context, uniqueID)) {

														MeUtility.getInstance().startInapp(context, uniqueID);
													} else {
														openDeepLink(context, uniqueID);
													}
												} else {
													if (MeConstants.IS_MEPRO_MESHOP) {

														if (MeInappUtility.getInstance().isInShop(context, uniqueID)) {
															MeUtility.getInstance().startInapp(context, uniqueID);

														} else {
															openDeepLink(context, uniqueID);
														}
													} else if (MeConstants.IS_MEPRO_MECOIN) {
														if (MeInappUtility.getInstance().isInCoin(context, uniqueID)) {
															MeUtility.getInstance().startInapp(context, uniqueID);

														} else {
															openDeepLink(context, uniqueID);
														}

													} else {
														openDeepLink(context, uniqueID);

													}
												}
											} else if (finishWith == 2) {
												clickable.onFeatureClicked();
												ProUtility.getInstance(context).unlockFeaturesWithAds(1);
												MePreference.getInstance(context).setAdsEnable("1");
											}
										}

									}
								});

								if (isParent()) {
									trial.show();
								} else {
									int maxCount = ProUtility.getInstance(context).getMaxCount(uniqueID);
									if (maxValue <= maxCount) {
										clickable.onFeatureClicked();
									} else {
										showMaxExceededDialog(context, uniqueID, maxCount, unlockWithAds, clickable);
									}
								}
							} else if (ProUtility.getInstance(context).isLimit(uniqueID)) {
								// Limit-period gate for maxType 3. While days remain, maxValue is
								// checked against the total max.
								if (ProUtility.getInstance(context).getLimitPeriodLeft(uniqueID) > 0) {
									int maxCount = ProUtility.getInstance(context).getMaxCount(uniqueID);
									if (maxValue <= maxCount) {
										clickable.onFeatureClicked();
									} else {
										showMaxExceededDialog(context, uniqueID, maxCount, unlockWithAds, clickable);
									}
								} else {
									showDialog(context, uniqueID, trialTotal, trialRemain, 0, 0, clickable);
								}
							} else {
								// No limit is configured and the time is out, so the trial dialog
								// is the only route left.
								showDialog(context, uniqueID, trialTotal, trialRemain, 0, 0, clickable);
							}
						}
					} // maxType ends
				} // trialtype end
			} // trial start day end
		} else if ((!ProUtility.getInstance(context).isTableEmpty()) && (!ProUtility.getInstance(context).isBoxIDExist(uniqueID))) {
			// The ID is absent from a populated table. Unpurchased coin or shop IDs start a
			// purchase, purchased ones go to CoinShopController, and outside any mode the feature
			// runs. The exception below is still thrown afterwards, so callers must catch it even
			// when a purchase or callback has already started.
			if (MeConstants.IS_ALL) {

				if (MeInappUtility.getInstance().isInCoin(context, uniqueID)) {
					// Purchase state here comes from MeInappUtility, not from ProUtility, because
					// the ID has no ProUtility row.
					if (!MeInappUtility.getInstance().isPurchased(context, uniqueID)) {
						MeUtility.getInstance().startInapp(context, uniqueID);
					} else {
						new CoinShopController(context, "coins").getIDStatusCoin(context, uniqueID, clickable);
					}
				} else if (MeInappUtility.getInstance().isInShop(context, uniqueID)) {
					if (!MeInappUtility.getInstance().isPurchased(context, uniqueID)) {
						MeUtility.getInstance().startInapp(context, uniqueID);
					} else {
						new CoinShopController(context, "inapp").getIDStatusShop(context, uniqueID, clickable);
					}
				} 
			} else {
				// Under IS_MEPRO_MECOIN only coin IDs are acted on; any other ID gets no action
				// before the throw.
				if (MeConstants.IS_MEPRO_MECOIN) {
					if (MeInappUtility.getInstance().isInCoin(context, uniqueID)) {

						if (!MeInappUtility.getInstance().isPurchased(context, uniqueID)) {
							MeUtility.getInstance().startInapp(context, uniqueID);

						} else {
							new CoinShopController(context).getIDStatusCoin(context, uniqueID, clickable);

						}
					}
				} else if (MeConstants.IS_MEPRO_MESHOP) {
					if (MeInappUtility.getInstance().isInShop(context, uniqueID)
							&& !MeInappUtility.getInstance().isPurchased(context, uniqueID)) {
						MeUtility.getInstance().startInapp(context, uniqueID);

					} else if (MeInappUtility.getInstance().isInCoin(context, uniqueID)
							&& MeInappUtility.getInstance().isPurchased(context, uniqueID)) {
						new CoinShopController(context).getIDStatusShop(context, uniqueID, clickable);
					}
				} else {

					// With no mode flag, a missing ID still runs the feature, and the exception
					// follows regardless.
					clickable.onFeatureClicked();
				}
			}

			// The message includes the ID, so a caller's handler can report which box was not
			// configured.
			throw new SyrofenException("Invalid cubeID : " + uniqueID);
		} else if (!MeUtility.getInstance().isNetworkOnline(context)) {

			// Every branch above requires a non-empty table, so this one runs only with an empty
			// table while offline. It shows the no-network dialog, passes the finish flag as the
			// first boolean, and throws nothing.
			if(isFinish()){
			MeUtility.getInstance().showConnectionErrorDialog(context, context.getString(R.string.megopro_nonetwork_message),
					context.getString(R.string.megopro_nonetwork_title), context.getString(R.string.megopro_act_settings), true, false);
			}else{
				MeUtility.getInstance().showConnectionErrorDialog(context, context.getString(R.string.megopro_nonetwork_message),
						context.getString(R.string.megopro_nonetwork_title), context.getString(R.string.megopro_act_settings), false, false);
			}
		} else if ((MeUtility.getInstance().isNetworkOnline(context)) && (ProUtility.getInstance(context).isTableEmpty())) {
			
			// Online with an empty table, a relaunch dialog is shown and SyrofenException is
			// thrown whichever way the finish flag is set. Compared with the offline dialog, the
			// last boolean is true here.
			if(isFinish()){
				MeUtility.getInstance().showConnectionErrorDialog(context, context.getString(R.string.megopro_relaunch_message),
						context.getString(R.string.megopro_relaunch_title), context.getString(R.string.megopro_act_launch), true, true);
				throw new SyrofenException("Record not found");
			}else{
				MeUtility.getInstance().showConnectionErrorDialog(context, context.getString(R.string.megopro_relaunch_message),
						context.getString(R.string.megopro_relaunch_title), context.getString(R.string.megopro_act_launch), false, true);
				throw new SyrofenException("Record not found");

			}
		}
	}

	/**
	 * Picks the dialog from which totals are nonzero: trial only when only trialTotal is set,
	 * count only when only the count total is set, or both. When both totals are 0, nothing is
	 * shown and the callback never runs. The count and both dialogs fall back to the limit dialog
	 * once exhausted, if a limit exists.
	 */
	private void showDialog(final Context context, final String uniqueID, final int trialTotal, final int trialRemain, final int counTotal,
			final int countRemain, final FeatureCallback clickable) {

		// Read before the null check and parsed with Integer.parseInt in each dialog, so the
		// stored value must be an integer string.
		String unlockAdsViews = ProUtility.getInstance(context).getUnlockWithAds(uniqueID);
		if (uniqueID != null) {
			// for trial Dialog

			if ((trialTotal != 0) && (counTotal == 0)) {
				CustomDialogTrial trial = new CustomDialogTrial(context, R.style.inapp_ThemeWithCorners, trialRemain,
						Integer.parseInt(unlockAdsViews), uniqueID);
				// doFinishActivity is set before the listener and before show, so the dialog
				// itself is told to finish the host when finish is on.
				if (isFinish()) {
					trial.doFinishActivity(true);
				}
				trial.setOnDialogResult(new CustomDialogTrial.onDialogFinish() {

					@Override
					public void finish(String which) {

						if (which.equalsIgnoreCase("continue")) {
							clickable.onFeatureClicked();
						} else if (which.equalsIgnoreCase("skip")) {
							if (isFinish()) {
								((Activity) context).finish();
							}
						} else if (which.equalsIgnoreCase("unlock")) {
							int finishWith = MePreference.getInstance(context).getFinishWith();
							if (finishWith == 0) {
								showToast(context, context.getString(R.string.megopro_choose_buy_option));
							} else if (finishWith == 1) {
								if (MeConstants.IS_ALL) {
									if (MeInappUtility.getInstance().isInCoin(context, uniqueID) || MeInappUtility.getInstance().isInShop(context, uniqueID)) {

										MeUtility.getInstance().startInapp(context, uniqueID);
									} else {
										openDeepLink(context, uniqueID);
									}
								} else {
									if (MeConstants.IS_MEPRO_MESHOP) {

										if (MeInappUtility.getInstance().isInShop(context, uniqueID)) {
											MeUtility.getInstance().startInapp(context, uniqueID);
										} else {
											openDeepLink(context, uniqueID);
										}
									} else if (MeConstants.IS_MEPRO_MECOIN) {
										if (MeInappUtility.getInstance().isInCoin(context, uniqueID)) {
											MeUtility.getInstance().startInapp(context, uniqueID);

										} else {
											openDeepLink(context, uniqueID);
										}

									} else {
										openDeepLink(context, uniqueID);

									}
								}
							} else if (finishWith == 2) {
								clickable.onFeatureClicked();

								ProUtility.getInstance(context).unlockFeaturesWithAds(1);
								MePreference.getInstance(context).setAdsEnable("1");
							}
						}

					}
				});
				// The trial dialog's continue only runs the feature. Time is not consumed here; it
				// comes from the stored or computed remainder.
				trial.show();
			}

			else if ((trialTotal == 0) && (counTotal != 0)) {

				// A positive countRemain offers a counted continue. An exhausted count goes to the
				// limit dialog if a limit exists, and otherwise to a count dialog whose listener
				// has no continue case.
				if (countRemain > 0) {

					CustomDialogCount count = new CustomDialogCount(context, R.style.inapp_ThemeWithCorners, countRemain,
							Integer.parseInt(unlockAdsViews), uniqueID);
					if (isFinish()) {
						count.doFinishActivity(true);
					}
					count.setOnDialogResult(new CustomDialogCount.onDialogFinish() {

						@Override
						public void finish(String which) {
							if (which.equalsIgnoreCase("continue")) {
								clickable.onFeatureClicked();
								// Continue consumes one use. For example, countRemain 1 and total
								// 5 give remain 0 and used 5, and reaching 0 also stores the
								// current time as the last count usage.
								int remain = countRemain - 1;
								int used = counTotal - remain;
								System.out.println("Hello ProController.showDialog() countRemain >>>> " + remain);

								// execute for last usage of count
								if (remain == 0) {
									System.out.println("Hello ProController.showDialog() last usage called here >>>>");
									long currentTime = MeUtility.getInstance().getCurrentDate();
									ProUtility.getInstance(context).saveLastCountUsageTime(uniqueID, currentTime);
								}

								// The network state is checked when the user taps, not when the
								// dialog was built, so the online or offline split follows the
								// connection at that moment.
								if (MeUtility.getInstance().isNetworkOnline(context)) {
									ProUtility.getInstance(context).updateCountInDB(uniqueID, remain);
									MePreference.getInstance(context).setUpdateCountBoxID(uniqueID);
									updateCount(uniqueID, used, 0, 0);
								} else {
									// Offline, the used count goes only to the count column of the
									// local used-count row, inserted on first use, and nothing is
									// sent to the service.
									ProUtility.getInstance(context).updateCountInDB(uniqueID, remain);
									if (!ProUtility.getInstance(context).isUsedCountBoxIDExists(uniqueID)) {
										ProUtility.getInstance(context).insertUsedCountInDB(uniqueID, String.valueOf(used), "0", "0");
									} else {
										ProUtility.getInstance(context).updateUsedCountInDB(uniqueID, String.valueOf(used), "0", "0");
									}
								}

							} else if (which.equalsIgnoreCase("skip")) {
								if (isFinish()) {
									((Activity) context).finish();
								}
							} else if (which.equalsIgnoreCase("unlock")) {
								int finishWith = MePreference.getInstance(context).getFinishWith();
								if (finishWith == 0) {
									showToast(context, context.getString(R.string.megopro_choose_buy_option));
								} else if (finishWith == 1) {
									if (MeConstants.IS_ALL) {
										if (MeInappUtility.getInstance().isInCoin(context, uniqueID) || MeInappUtility.getInstance().isInShop(context, uniqueID)) {

											MeUtility.getInstance().startInapp(context, uniqueID);
										} else {
											openDeepLink(context, uniqueID);
										}
									} else {
										if (MeConstants.IS_MEPRO_MESHOP) {

											if (MeInappUtility.getInstance().isInShop(context, uniqueID)) {
												MeUtility.getInstance().startInapp(context, uniqueID);

											} else {
												openDeepLink(context, uniqueID);
											}
										} else if (MeConstants.IS_MEPRO_MECOIN) {
											if (MeInappUtility.getInstance().isInCoin(context, uniqueID)) {
												MeUtility.getInstance().startInapp(context, uniqueID);

											} else {
												openDeepLink(context, uniqueID);
											}

										} else {
											openDeepLink(context, uniqueID);

										}
									}

								} else if (finishWith == 2) {
									clickable.onFeatureClicked();

									ProUtility.getInstance(context).unlockFeaturesWithAds(1);
									MePreference.getInstance(context).setAdsEnable("1");
								}
							}
						}
					});
					count.show();
				} else if (ProUtility.getInstance(context).isLimit(uniqueID)) {

					// showLimitDialog receives the unit as its text, the remaining period as
					// count, the total value as maxLimit and the remaining value as currentValue.
					String limit_Unit = ProUtility.getInstance(context).getLimitUnit(uniqueID);
					int limit_Period = ProUtility.getInstance(context).getLimitPeriod(uniqueID);
					int limit_period_remaining = ProUtility.getInstance(context).getLimitPeriodLeft(uniqueID);

					int limit_value = ProUtility.getInstance(context).getLimitValue(uniqueID);
					int limit_value_remaining = ProUtility.getInstance(context).getLimitValueLeft(uniqueID);
					showLimitDialog(context, uniqueID, limit_Unit, limit_period_remaining, limit_value, limit_value_remaining, clickable,
							unlockAdsViews);
				} else {

					// Exhausted count with no limit configured: the listener handles only skip and
					// unlock, so a continue result does nothing.
					CustomDialogCount count = new CustomDialogCount(context, R.style.inapp_ThemeWithCorners, countRemain,
							Integer.parseInt(unlockAdsViews), uniqueID);
					if (isFinish()) {
						count.doFinishActivity(true);
					}
					count.setOnDialogResult(new CustomDialogCount.onDialogFinish() {
						@Override
						public void finish(String which) {
							if (which.equalsIgnoreCase("skip")) {
								if (isFinish()) {
									((Activity) context).finish();
								}
							} else if (which.equalsIgnoreCase("unlock")) {
								int finishWith = MePreference.getInstance(context).getFinishWith();
								if (finishWith == 0) {
									showToast(context, context.getString(R.string.megopro_choose_buy_option));
								} else if (finishWith == 1) {
									if (MeConstants.IS_ALL) {
										if (MeInappUtility.getInstance().isInCoin(context, uniqueID) || MeInappUtility.getInstance().isInShop(context, uniqueID)) {

											MeUtility.getInstance().startInapp(context, uniqueID);
										} else {
											openDeepLink(context, uniqueID);
										}
									} else {
										if (MeConstants.IS_MEPRO_MESHOP) {

											if (MeInappUtility.getInstance().isInShop(context, uniqueID)) {
												MeUtility.getInstance().startInapp(context, uniqueID);
											} else {
												openDeepLink(context, uniqueID);
											}
										} else if (MeConstants.IS_MEPRO_MECOIN) {
											if (MeInappUtility.getInstance().isInCoin(context, uniqueID)) {
												MeUtility.getInstance().startInapp(context, uniqueID);
											} else {
												openDeepLink(context, uniqueID);
											}
										} else {
											openDeepLink(context, uniqueID);

										}
									}
								} else if (finishWith == 2) {
									clickable.onFeatureClicked();
									ProUtility.getInstance(context).unlockFeaturesWithAds(1);
									MePreference.getInstance(context).setAdsEnable("1");
								}
							}
						}
					});
					count.show();
				}
			}

			// execute both dialog
			else if ((trialTotal != 0) && (counTotal != 0)) {
				// both time and count still left
				if ((countRemain > 0) && (trialRemain > 0)) {

					// Both time and uses are left: continue consumes a use exactly like the count
					// dialog, and the dialog shows both remainders.
					CustomDialogBoth both = new CustomDialogBoth(context, R.style.inapp_ThemeWithCorners, trialRemain, countRemain,
							Integer.parseInt(unlockAdsViews), uniqueID);
					if (isFinish()) {
						both.doFinishActivity(true);
					}
					both.setOnDialogResult(new CustomDialogBoth.onDialogFinish() {

						@Override
						public void finish(String which) {
							if (which.equalsIgnoreCase("continue")) {
								clickable.onFeatureClicked();
								int remain = countRemain - 1;
								int used = counTotal - remain;
								// The last-usage timestamp is saved only on the use that brings
								// the count to zero, that is, when countRemain was 1.
								if (remain == 0) {
									long currentTime = MeUtility.getInstance().getCurrentDate();
									ProUtility.getInstance(context).saveLastCountUsageTime(uniqueID, currentTime);
								}

								if (MeUtility.getInstance().isNetworkOnline(context)) {
									ProUtility.getInstance(context).updateCountInDB(uniqueID, remain);
									MePreference.getInstance(context).setUpdateCountBoxID(uniqueID);
									updateCount(uniqueID, used, 0, 0);
								} else {
									ProUtility.getInstance(context).updateCountInDB(uniqueID, remain);
									if (!ProUtility.getInstance(context).isUsedCountBoxIDExists(uniqueID)) {
										ProUtility.getInstance(context).insertUsedCountInDB(uniqueID, String.valueOf(used), "0", "0");
									} else {
										ProUtility.getInstance(context).updateUsedCountInDB(uniqueID, String.valueOf(used), "0", "0");
									}

								}
							} else if (which.equalsIgnoreCase("skip")) {
								if (isFinish()) {
									((Activity) context).finish();
								}
							} else if (which.equalsIgnoreCase("unlock")) {
								int finishWith = MePreference.getInstance(context).getFinishWith();
								if (finishWith == 0) {
									showToast(context, context.getString(R.string.megopro_choose_buy_option));
								} else if (finishWith == 1) {
									if (MeConstants.IS_ALL) {
										if (MeInappUtility.getInstance().isInCoin(context, uniqueID) || MeInappUtility.getInstance().isInShop(context, uniqueID)) {

											MeUtility.getInstance().startInapp(context, uniqueID);
										} else {
											openDeepLink(context, uniqueID);
										}
									} else {
										if (MeConstants.IS_MEPRO_MESHOP) {
											if (MeInappUtility.getInstance().isInShop(context, uniqueID)) {
												MeUtility.getInstance().startInapp(context, uniqueID);
											} else {
												openDeepLink(context, uniqueID);
											}
										} else if (MeConstants.IS_MEPRO_MECOIN) {
											if (MeInappUtility.getInstance().isInCoin(context, uniqueID)) {
												MeUtility.getInstance().startInapp(context, uniqueID);
											} else {
												openDeepLink(context, uniqueID);
											}
										} else {
											openDeepLink(context, uniqueID);

										}
									}
								} else if (finishWith == 2) {
									clickable.onFeatureClicked();
									ProUtility.getInstance(context).unlockFeaturesWithAds(1);
									MePreference.getInstance(context).setAdsEnable("1");
								}
							}
						}
					});
					both.show();

				} else if (ProUtility.getInstance(context).isLimit(uniqueID)) {

					String limit_Unit = ProUtility.getInstance(context).getLimitUnit(uniqueID);
					int limit_Period = ProUtility.getInstance(context).getLimitPeriod(uniqueID);
					int limit_period_remaining = ProUtility.getInstance(context).getLimitPeriodLeft(uniqueID);
					int limit_value = ProUtility.getInstance(context).getLimitValue(uniqueID);
					int limit_value_remaining = ProUtility.getInstance(context).getLimitValueLeft(uniqueID);
					// Either remainder has run out and a limit exists, so the limit dialog
					// replaces the both dialog.
					showLimitDialog(context, uniqueID, limit_Unit, limit_period_remaining, limit_value, limit_value_remaining, clickable,
							unlockAdsViews);
				} else {

					// Either remainder has run out and no limit exists: the both dialog is shown
					// with only skip and unlock handled.
					CustomDialogBoth both = new CustomDialogBoth(context, R.style.inapp_ThemeWithCorners, trialRemain, countRemain,
							Integer.parseInt(unlockAdsViews), uniqueID);
					if (isFinish()) {
						both.doFinishActivity(true);
					}
					both.setOnDialogResult(new CustomDialogBoth.onDialogFinish() {

						@Override
						public void finish(String which) {

							if (which.equalsIgnoreCase("skip")) {

								if (isFinish()) {
									((Activity) context).finish();
								}
							} else if (which.equalsIgnoreCase("unlock")) {
								int finishWith = MePreference.getInstance(context).getFinishWith();
								if (finishWith == 0) {
									showToast(context, context.getString(R.string.megopro_choose_buy_option));
								} else if (finishWith == 1) {
									if (MeConstants.IS_ALL) {
										if (MeInappUtility.getInstance().isInCoin(context, uniqueID) || MeInappUtility.getInstance().isInShop(context, uniqueID)) {

											MeUtility.getInstance().startInapp(context, uniqueID);
										} else {
											openDeepLink(context, uniqueID);
										}
									} else {
										if (MeConstants.IS_MEPRO_MESHOP) {

											if (MeInappUtility.getInstance().isInShop(context, uniqueID)) {
												MeUtility.getInstance().startInapp(context, uniqueID);
											} else {
												openDeepLink(context, uniqueID);
											}
										} else if (MeConstants.IS_MEPRO_MECOIN) {

											if (MeInappUtility.getInstance().isInCoin(context, uniqueID)) {
												MeUtility.getInstance().startInapp(context, uniqueID);
											} else {
												openDeepLink(context, uniqueID);
											}

										} else {
											openDeepLink(context, uniqueID);

										}
									}
								} else if (finishWith == 2) {
									clickable.onFeatureClicked();
									ProUtility.getInstance(context).unlockFeaturesWithAds(1);
									MePreference.getInstance(context).setAdsEnable("1");
								}
							}
						}
					});
					both.show();
				}
			}
		}
	}

	/**
	 * Shows the limit dialog and charges one limit unit per continue. Unlike the other dialogs,
	 * unlock here skips the finish-with preference and goes straight to a purchase or the deep
	 * link.
	 */
	private void showLimitDialog(final Context mContext, final String uniqueID, String value, int count, int maxLimit, int currentValue,
			final FeatureCallback clickable, String unlockViews) {

		CustomDialogLimit limit = new CustomDialogLimit(mContext, R.style.inapp_ThemeWithCorners, value, count, maxLimit, currentValue,
				unlockViews, uniqueID);

		if (isFinish()) {
			limit.doFinishActivity(true);
		}

		limit.setOnDialogResult(new CustomDialogLimit.onDialogFinish() {

			@Override
			public void finish(String which) {
				if (which.equals("continue")) {
					clickable.onFeatureClicked();
					// For example, maxLimit 5 and currentValue 3 give remain 2 and used 3. remain
					// is stored through updateLimitValueLeft, and used goes to the limit column
					// offline or to the service's limit extra online.
					int remain = (currentValue - 1);
					int used = maxLimit - remain;
					if (MeUtility.getInstance().isNetworkOnline(mContext)) {
						// Online, the box ID is marked in preferences before the service is
						// started, as in the count paths.
						ProUtility.getInstance(mContext).updateLimitValueLeft(uniqueID, remain);
						MePreference.getInstance(mContext).setUpdateCountBoxID(uniqueID);
						updateCount(uniqueID, 0, used, 0);
					} else {
						ProUtility.getInstance(mContext).updateLimitValueLeft(uniqueID, remain);
						if (!ProUtility.getInstance(mContext).isUsedCountBoxIDExists(uniqueID)) {
							ProUtility.getInstance(mContext).insertUsedCountInDB(uniqueID, "0", String.valueOf(used), "0");
						} else {
							ProUtility.getInstance(mContext).updateUsedCountInDB(uniqueID, "0", String.valueOf(used), "0");
						}
					}

				} else if (which.equals("skip")) {
					if (isFinish()) {
						((Activity) mContext).finish();
					}
				} else if (which.equals("unlock")) {
					if (MeConstants.IS_ALL) {
						if (MeInappUtility.getInstance().isInCoin(mContext, uniqueID) || MeInappUtility.getInstance().isInShop(mContext, uniqueID)) {

							MeUtility.getInstance().startInapp(mContext, uniqueID);
						} else {
							openDeepLink(mContext, uniqueID);
						}
					} else {
						if (MeConstants.IS_MEPRO_MESHOP) {

							if (MeInappUtility.getInstance().isInShop(mContext, uniqueID)) {
								MeUtility.getInstance().startInapp(mContext, uniqueID);

							} else {
								openDeepLink(mContext, uniqueID);
							}
						} else if (MeConstants.IS_MEPRO_MECOIN) {
							if (MeInappUtility.getInstance().isInCoin(mContext, uniqueID)) {
								MeUtility.getInstance().startInapp(mContext, uniqueID);

							} else {
								openDeepLink(mContext, uniqueID);
							}

						} else {
							openDeepLink(mContext, uniqueID);

						}
					}
				}
			}
		});

		limit.show();

	}

	/**
	 * Tells the user the max or limit is exceeded and shows currentCount. Purchase routing reads
	 * the BoxId field set by the latest getIDStatusPro call.
	 */
	private void showMaxExceededDialog(final Context mContext, final String uniqueID, int currentCount, int unlockWithAds,
			final FeatureCallback clickable) {
		final CustomDialogMaxExceded dialogMaxExceded = new CustomDialogMaxExceded(mContext, R.style.inapp_ThemeWithCorners, currentCount,
				(unlockWithAds));

		dialogMaxExceded.setOnDialogResult(new CustomDialogMaxExceded.onDialogFinish() {

			@Override
			public void finish(String which) {
				if (which.equalsIgnoreCase("skip")) {
					// skip dismisses the dialog explicitly and never finishes the Activity,
					// whatever the finish flag says.
					dialogMaxExceded.dismiss();
				} else if (which.equals("unlock")) {
					int finishWith = MePreference.getInstance(mContext).getFinishWith();
					if (finishWith == 0) {
						showToast(mContext, mContext.getString(R.string.megopro_choose_buy_option));
					} else if (finishWith == 1) {
						if (MeConstants.IS_ALL) {
							if (MeInappUtility.getInstance().isInCoin(mContext, BoxId) || MeInappUtility.getInstance().isInShop(mContext, BoxId)) {
								MeUtility.getInstance().startInapp(mContext, BoxId);
							} else {
								openDeepLink(mContext, BoxId);
							}
						} else {
							if (MeConstants.IS_MEPRO_MESHOP) {
								if (MeInappUtility.getInstance().isInShop(mContext, BoxId)) {
									MeUtility.getInstance().startInapp(mContext, BoxId);
								} else {
									openDeepLink(mContext, BoxId);
								}
							} else if (MeConstants.IS_MEPRO_MECOIN) {
								if (MeInappUtility.getInstance().isInCoin(mContext, BoxId)) {
									MeUtility.getInstance().startInapp(mContext, BoxId);
								} else {
									openDeepLink(mContext, BoxId);
								}
							} else {
								openDeepLink(mContext, BoxId);

							}
						}
					} else if (finishWith == 2) {
						// The ads unlock runs the feature even though the max was exceeded; the
						// counters and the stored remainder are left unchanged.
						clickable.onFeatureClicked();
						ProUtility.getInstance(mContext).unlockFeaturesWithAds(1);
						MePreference.getInstance(mContext).setAdsEnable("1");
					}
				}
			}
		});

		dialogMaxExceded.show();

	}

	private void showToast(Context context, String messaeg) {
		Toast.makeText(context, messaeg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Sends usage to UpdateCountIntentService as string extras: boxid plus count, limit and max
	 * values, where callers pass 0 for the kinds they are not updating. It starts the service from
	 * the constructor's context.
	 */
	private void updateCount(final String id, int countValue, int limitValue, int maxValue) {
		Intent updatedata = new Intent(context, UpdateCountIntentService.class);
		updatedata.putExtra("boxid", id);
		updatedata.putExtra("countvalue", String.valueOf(countValue));
		updatedata.putExtra("limitvalue", String.valueOf(limitValue));
		updatedata.putExtra("maxcountvalue", String.valueOf(maxValue));
		context.startService(updatedata);
	}

	/**
	 * Registers a new session counter for boxId. Each existing counter for the ID is first
	 * increased by addMaxItemCounter, then a fresh counter is added anyway. Call it before
	 * getIDStatusPro, or the counter checks find nothing.
	 */
	public void initializeMaxItemCounter(String boxId) {

		for (MaxCounter maxCount : counters) {
			if (maxCount.boxID.equalsIgnoreCase(boxId)) {
				addMaxItemCounter(boxId);
			}
		}
		maxCounter = new MaxCounter();
		maxCounter.boxID = boxId;
		counters.add(maxCounter);
	}

	public void addMaxItemCounter(String boxId) {

		// Only max types 1 and 2 change counters. The undefined marker returns early, and any
		// other value falls through both tests.
		String Max_type = ProUtility.getInstance(context).getMaxType(boxId);
		if (Max_type.equalsIgnoreCase("undefineMaxType")) {
			return;
		}

		if (Max_type.equalsIgnoreCase("1")) {

			// trialLeft is compared as text with "0". While trial days remain, itemCount grows;
			// after that limitItemCount grows, matching the field that the time-left and time-out
			// checks read.
			String trialLimit = ProUtility.getInstance(context).getTrialLeft(boxId) + "";
			if (!trialLimit.equalsIgnoreCase("0")) {
				for (MaxCounter temp : counters) {
					if (temp.boxID.equalsIgnoreCase(boxId)) {
						maxCounter = temp;
						maxCounter.itemCount++;
					}
				}
			}

			else {
				for (MaxCounter temp : counters) {
					if (temp.boxID.equalsIgnoreCase(boxId)) {
						maxCounter = temp;
						maxCounter.limitItemCount++;
					}
				}
			}
		} else if (Max_type.equalsIgnoreCase("2")) {
			// maxType 2 has no time phase, so it always uses itemCount.
			for (MaxCounter temp : counters) {
				if (temp.boxID.equalsIgnoreCase(boxId)) {
					maxCounter = temp;
					maxCounter.itemCount++;
				}
			}
		}
	}

	/**
	 * Mirror of addMaxItemCounter. It decrements the same field and never goes below 0, and the
	 * first matching counter already at 0 ends the method.
	 */
	public void removeMaxItemCounter(String boxId) {
		String Max_type = ProUtility.getInstance(context).getMaxType(boxId);
		if (Max_type.equalsIgnoreCase("undefineMaxType")) {
			return;
		}

		if (Max_type.equalsIgnoreCase("1")) {
			String trialLimit = ProUtility.getInstance(context).getTrialLeft(boxId) + "";
			if (!trialLimit.equalsIgnoreCase("0")) {
				for (MaxCounter temp : counters) {
					if (temp.boxID.equalsIgnoreCase(boxId)) {
						maxCounter = temp;
						if (maxCounter.itemCount > 0) {
							maxCounter.itemCount--;
						} else {
							return;
						}
					}
				}
			} else {
				for (MaxCounter temp : counters) {
					if (temp.boxID.equalsIgnoreCase(boxId)) {
						maxCounter = temp;
						if (maxCounter.limitItemCount > 0) {
							maxCounter.limitItemCount--;
						} else {
							return;
						}
					}
				}
			}
		}

		else if (Max_type.equalsIgnoreCase("2")) {
			for (MaxCounter temp : counters) {
				if (temp.boxID.equalsIgnoreCase(boxId)) {
					maxCounter = temp;
					if (maxCounter.itemCount > 0) {
						maxCounter.itemCount--;
					} else {
						return;
					}
				}
			}
		}
	}

	/**
	 * Removes matching counters, but only those with a positive count in the field for the current
	 * phase. A counter at 0 stays in the set.
	 */
	public void deAttacthMaxCounter(String boxId) {

		String Max_type = ProUtility.getInstance(context).getMaxType(boxId);

		if (Max_type.equalsIgnoreCase("undefineMaxType")) {
			return;
		}

		if (Max_type.equalsIgnoreCase("1")) {

			String timeLimit = ProUtility.getInstance(context).getTrialLeft(boxId) + "";
			if (!timeLimit.equalsIgnoreCase("0")) {
				// Removal goes through the iterator, so the set can change during the scan without
				// a ConcurrentModificationException.
				Iterator<MaxCounter> iterator = counters.iterator();
				while (iterator.hasNext()) {
					MaxCounter temp = iterator.next();
					if (temp.boxID.equalsIgnoreCase(boxId)) {
						maxCounter = temp;
						if (maxCounter.itemCount > 0) {
							iterator.remove();
						}
					}
				}
			}

			else {
				Iterator<MaxCounter> iterator = counters.iterator();
				while (iterator.hasNext()) {
					MaxCounter temp = iterator.next();
					if (temp.boxID.equalsIgnoreCase(boxId)) {
						maxCounter = temp;
						if (maxCounter.limitItemCount > 0) {
							iterator.remove();
						}
					}
				}
			}
		} else if (Max_type.equalsIgnoreCase("2")) {
			// maxType 2 always tests itemCount, whatever the trial state.
			Iterator<MaxCounter> iterator = counters.iterator();
			while (iterator.hasNext()) {
				MaxCounter temp = iterator.next();
				if (temp.boxID.equalsIgnoreCase(boxId)) {
					maxCounter = temp;
					if (maxCounter.itemCount > 0) {
						iterator.remove();
					}
				}
			}
		}
	}

	private void printLogMessage(String key, String value) {}

	public boolean isFinish() {
		return finish;
	}

	public void setFinish(boolean finish) {
		this.finish = finish;
	}

	public boolean isParent() {
		return isParent;
	}

	public void setParent(boolean isParent) {
		this.isParent = isParent;
	}

	/**
	 * Opens the stored deep link by using its trimmed text as an Intent action. null, a single
	 * space, "NA" in any case, or an empty value shows a toast instead. startActivity throws
	 * ActivityNotFoundException if no component handles that action.
	 */
	private void openDeepLink(Context context, String cubeid) {
		String deep_link = ProUtility.getInstance(context).getDeepLinkUrl(cubeid);
		if (deep_link != null && !deep_link.equalsIgnoreCase(" ") && !deep_link.equalsIgnoreCase("NA") && !deep_link.equalsIgnoreCase("")) {
			Intent intent = new Intent(deep_link.trim());
			context.startActivity(intent);
		} else {

			Toast.makeText(context, context.getString(R.string.megopro_no_deep_link), Toast.LENGTH_SHORT).show();

		}
	}

	/**
	 * Starts ComparisonActivity with the box ID under the cubeID extra. It is reached from the pro
	 * dialog's skip choice.
	 */
	private void openComparisonScreen(Context context, String cubeId) {
		Intent featureCompare = new Intent(context, ComparisonActivity.class);
		featureCompare.putExtra("cubeID", cubeId);
		context.startActivity(featureCompare);
	}

	private void openDeepLinkMeVoLife(Context context) {
		context.startActivity(new Intent(context.getPackageName() + ".mego.meward.recipe.RecipePurchase"));
	}

	/**
	 * Schedules MaxResetReceiver one day ahead (86,400,000 ms, within int range) as an RTC_WAKEUP
	 * alarm. Request code 1 with FLAG_UPDATE_CURRENT reuses the same PendingIntent, so each call
	 * replaces the pending alarm rather than adding another.
	 */
	private void resetMaxItemOnDayChange(Context context) {

		long when = new GregorianCalendar().getTimeInMillis() + 1000 * 60 * 60 * 24;
		Intent intent = new Intent(context, MaxResetReceiver.class);
		PendingIntent sender = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC_WAKEUP, when, sender);
	}

	/**
	 * Same scheduling for LimitResetReceiver. It shares request code 1, but the different target
	 * class keeps its PendingIntent, and so its alarm, separate from the max reset.
	 */
	private void resetLimitOnDayChange(Context context) {

		long when = new GregorianCalendar().getTimeInMillis() + 1000 * 60 * 60 * 24;
		Intent intent = new Intent(context, LimitResetReceiver.class);
		PendingIntent sender = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC_WAKEUP, when, sender);
	}
}
