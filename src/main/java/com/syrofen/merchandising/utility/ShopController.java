/*
 * Decides, for one cubeID, whether to run FeatureCallback.onFeatureClicked, show a trial, grace,
 * seasonal or other dialog, or throw an error. getIDStatusShop first tries a full-feature
 * shortcut. It then picks one branch from three facts: whether the local table has rows, whether
 * the cubeID is present and marked purchased, and whether the network is online. Offline branches
 * count elapsed whole days from the stored purchase time themselves, while online branches use
 * remaining-day values returned by MeInappUtility. Set finish with setFinish before calling; its
 * value is passed unchanged as the boolean argument of every showDialog and
 * showConnectionErrorDialog call.
 */
package com.syrofen.merchandising.utility;

import android.content.Context;

import com.syrofen.merchandising.R;
import com.syrofen.merchandising.callback.FeatureCallback;
import com.syrofen.merchandising.dialogs.CustomDialogFree;
import com.syrofen.merchandising.dialogs.CustomDialogGrace;
import com.syrofen.merchandising.dialogs.CustomDialogSeasonal;
import com.syrofen.merchandising.exception.SyrofenException;
import com.syrofen.merchandising.handler.MeInappUtility;

public class ShopController {

	/**
	 * Stored by the constructor, but getIDStatusShop uses its own context parameter instead.
	 */
	Context context;

	public ShopController(Context context) {

		this.context = context;
	}

	/**
	 * Defaults to false until setFinish is called.
	 */
	public boolean finish = false;

	/**
	 * Access may be granted at once, later when a dialog reports its result, or not at all, so
	 * callers should not assume onFeatureClicked runs. Throws SyrofenException for a cubeID
	 * missing from a non-empty table, or when online with an empty table.
	 */
	@SuppressWarnings("deprecation")
	public void getIDStatusShop(final Context context, final String cubeID,
			final FeatureCallback clickable) throws SyrofenException {

		// The shortcut applies when a full-feature row exists and the table is non-empty, holds
		// this cubeID and is marked purchased; then access is granted. Its two branches differ
		// only in the online test, so together they cover both network states.
		if (MeInappUtility.getInstance().isFullFeatureExistsShop(context)) {
			if (!MeInappUtility.getInstance().isFullTableEmpty(context)
					&& MeInappUtility.getInstance().isFullPresent(context,
							cubeID)
					&& MeInappUtility.getInstance()
							.isFullShopPurchased(context)
					&& !MeUtility.getInstance().isNetworkOnline(context)) {

				clickable.onFeatureClicked();
				return;

			} else if (!MeInappUtility.getInstance().isFullTableEmpty(context)
					&& MeInappUtility.getInstance().isFullPresent(context,
							cubeID)
					&& MeInappUtility.getInstance()
							.isFullShopPurchased(context)
					&& MeUtility.getInstance().isNetworkOnline(context)) {

				clickable.onFeatureClicked();
				return;

			}

		}

		// Offline and purchased: the remaining time is computed locally from the stored purchase
		// time.
		if (!MeInappUtility.getInstance().isTableEmpty(context)
				&& MeInappUtility.getInstance()
						.isboxIdPresent(context, cubeID)
				&& MeInappUtility.getInstance().isPurchased(context, cubeID)
				&& !MeUtility.getInstance().isNetworkOnline(context)) {

			String inappType = MeInappUtility.getInstance().getInappType(
					context, cubeID);

			// Permanent items are granted straight away; an inappType matching none of the three
			// names does nothing.
			if (inappType.equalsIgnoreCase("permanent")) {

				clickable.onFeatureClicked();

			} else if (inappType.equalsIgnoreCase("subscription")) {

				if (MeInappUtility.getInstance().isFreeTrialActive(context,
						cubeID)) {

					long purchasedTime = MeInappUtility.getInstance()
							.getPurchaseTime(context, cubeID);
					// Elapsed days come from the millisecond difference divided by 86,400,000 and
					// made positive. An item purchased 10 days ago gives diff = -864,000,000, so
					// days = -10, then 10. Integer division drops part days, so 9.6 days counts as
					// 9.
					long diff = purchasedTime
							- MeUtility.getInstance().getCurrentDate();

					long days = diff / (24 * 60 * 60 * 1000);
					days = Math.abs(days);

					int trialPeriodTotal = MeInappUtility.getInstance()
							.getFreeTrialPeriod(context, cubeID);

					// With a 7-day trial and 3 days elapsed, remaining = 4, so the trial dialog
					// opens showing 4.
					int remaining = (int) ((int) trialPeriodTotal - days);

					if (remaining > 0) {
						CustomDialogFree cdd = new CustomDialogFree(context,
								R.style.inapp_ThemeWithCorners, remaining,
								cubeID);
						cdd.setOnDialogResult(new CustomDialogFree.onDialogFinish() {

							@Override
							public void finish(String result) {

								// On the trial dialog only "unlock" grants access; "skip" does
								// not.
								if (result.equals("skip")) {
									System.out.print("hello <<<skip");
								} else if (result.equals("unlock")) {
									clickable.onFeatureClicked();
								}

							}
						});
						cdd.show();
					} else {
						int subscriptionPeriodTotal = MeInappUtility
								.getInstance().getSubscriptionPeriod(context,
										cubeID);
						// Once the trial is over, access is granted while the subscription period
						// still exceeds the elapsed days, e.g. 30 - 10 = 20 > 0.
						if ((int) ((int) subscriptionPeriodTotal - days) > 0) {

							clickable.onFeatureClicked();

						} else {

							int gracePeriodTotal = MeInappUtility.getInstance()
									.getGracePeriod(context, cubeID);

							// Grace days are counted from the subscription end date rather than
							// the purchase time. With 5 grace days and the end 2 days past,
							// gracePeriodRemaining = 3.
							long subscriptionEndDate = MeUtility.getInstance()
									.getSubscriptionEndDate(purchasedTime,
											subscriptionPeriodTotal);

							long currentDate = MeUtility.getInstance()
									.getCurrentDate();

							long diffGrace = subscriptionEndDate - currentDate;

							long daysGrace = diffGrace / (24 * 60 * 60 * 1000);
							daysGrace = Math.abs(daysGrace);

							int gracePeriodRemaining = (int) ((int) gracePeriodTotal - daysGrace);

							if (gracePeriodRemaining > 0) {

								CustomDialogGrace cdd = new CustomDialogGrace(
										context,
										R.style.inapp_ThemeWithCorners,
										gracePeriodRemaining);
								cdd.setOnDialogResult(new CustomDialogGrace.onDialogFinish() {

									@Override
									public void finish(String result) {

										// On grace dialogs the roles flip: "skip" grants access
										// and "unlock" does not.
										if (result.equals("skip")) {
											clickable.onFeatureClicked();
										} else if (result.equals("unlock")) {
											System.out.print("hello <<<unlock");
										}

									}
								});
								cdd.show();

							} else {

								// Once grace is exhausted, the purchase status is reset to 0
								// before the dialog, so later calls take the not-purchased
								// branches.
								MeInappUtility.getInstance()
										.updatePurchaseStatus(context, cubeID,
												0);

								if (isFinish()) {

									MeUtility
											.getInstance()
											.showDialog(
													context,
													cubeID,
													true);

								} else {

									MeUtility
											.getInstance()
											.showDialog(
													context,
													cubeID,
													false);

								}

							}

						}

					}

				} else {

					// This is the same subscription and grace calculation as the trial-expired
					// path above, for items with no active free trial.
					long purchasedTime = MeInappUtility.getInstance()
							.getPurchaseTime(context, cubeID);
					long diff = purchasedTime
							- MeUtility.getInstance().getCurrentDate();

					long days = diff / (24 * 60 * 60 * 1000);
					days = Math.abs(days);

					int subscriptionPeriodTotal = MeInappUtility.getInstance()
							.getSubscriptionPeriod(context, cubeID);
					if ((int) ((int) subscriptionPeriodTotal - days) > 0) {

						clickable.onFeatureClicked();

					} else {

						int gracePeriodTotal = MeInappUtility.getInstance()
								.getGracePeriod(context, cubeID);

						long subscriptionEndDate = MeUtility.getInstance()
								.getSubscriptionEndDate(purchasedTime,
										subscriptionPeriodTotal);

						long currentDate = MeUtility.getInstance()
								.getCurrentDate();

						long diffGrace = subscriptionEndDate - currentDate;

						long daysGrace = diffGrace / (24 * 60 * 60 * 1000);
						daysGrace = Math.abs(daysGrace);

						int gracePeriodRemaining = (int) ((int) gracePeriodTotal - daysGrace);

						if (gracePeriodRemaining > 0) {
							CustomDialogGrace cdd = new CustomDialogGrace(
									context, R.style.inapp_ThemeWithCorners,
									gracePeriodRemaining);
							cdd.setOnDialogResult(new CustomDialogGrace.onDialogFinish() {

								@Override
								public void finish(String result) {

									if (result.equals("skip")) {
										clickable.onFeatureClicked();
									} else if (result.equals("unlock")) {
										System.out.print("hello <<<unlock");
									}

								}
							});
							cdd.show();

						} else {

							MeInappUtility.getInstance()
									.updatePurchaseStatus(context, cubeID, 0);

							if (isFinish()) {

								MeUtility
										.getInstance()
										.showDialog(
												context,
												cubeID,
												true);

							} else {

								MeUtility
										.getInstance()
										.showDialog(
												context,
												cubeID,
												false);

							}
						}

					}

				}

			} else if (inappType.equalsIgnoreCase("partial")) {

				// Partial items have no grace step: once partialTotal minus elapsed days reaches
				// 0, the dialog is shown and the status is left unchanged.
				long purchasedTime = MeInappUtility.getInstance()
						.getPurchaseTime(context, cubeID);
				long diff = purchasedTime
						- MeUtility.getInstance().getCurrentDate();

				long days = diff / (24 * 60 * 60 * 1000);
				days = Math.abs(days);

				int partialTotal = MeInappUtility.getInstance()
						.getPartialPeriod(context, cubeID);

				int partialRemaining = (int) ((int) partialTotal - days);

				if (partialRemaining > 0) {

					clickable.onFeatureClicked();

				} else {

					if (isFinish()) {

						MeUtility
								.getInstance()
								.showDialog(
										context,
										cubeID,
										true);

					} else {

						MeUtility
								.getInstance()
								.showDialog(
										context,
										cubeID,
										false);

					}

				}

			}

		} else if (!MeInappUtility.getInstance().isTableEmpty(context)
				&& MeInappUtility.getInstance()
						.isboxIdPresent(context, cubeID)
				&& !MeInappUtility.getInstance().isPurchased(context, cubeID)
				&& !MeUtility.getInstance().isNetworkOnline(context)) {

			// Offline and not purchased: only the dialog is shown, with no callback.
			if (isFinish()) {

				MeUtility
						.getInstance()
						.showDialog(
								context,
								cubeID,
								true);

			} else {

				MeUtility
						.getInstance()
						.showDialog(
								context,
								cubeID,
								false);

			}

		} else if (!MeInappUtility.getInstance().isTableEmpty(context)
				&& MeInappUtility.getInstance()
						.isboxIdPresent(context, cubeID)
				&& MeInappUtility.getInstance().isPurchased(context, cubeID)
				&& MeUtility.getInstance().isNetworkOnline(context)) {

			// Online and purchased: remaining days come from MeInappUtility rather than from a
			// local calculation.
			String purchaseType = MeInappUtility.getInstance().getInappType(
					context, cubeID);
			float price = 0;
			String priceValue = MeInappUtility.getInstance().getPrice(context,
					cubeID);
			// An empty or "0" price stays 0; any other text must parse as a float, or
			// NumberFormatException propagates. The price is used only by the seasonal dialog.
			if (!priceValue.equalsIgnoreCase("")
					&& !priceValue.equalsIgnoreCase("0")) {
				price = Float.parseFloat(priceValue);
			}

			if (purchaseType.equalsIgnoreCase("permanent")) {

				clickable.onFeatureClicked();

			} else if (purchaseType.equalsIgnoreCase("subscription")) {

				// Seasonal subscriptions are checked before free trials. Outside the active season
				// the seasonal dialog is shown instead of granting access.
				if (MeInappUtility.getInstance().isSeasonal(context, cubeID)) {

					String fromDate = MeInappUtility.getInstance()
							.getSeasonalFromDate(context, cubeID);
					String toDate = MeInappUtility.getInstance()
							.getSeasonalToDate(context, cubeID);
					if (MeInappUtility.getInstance().isSeasonalActive(context,
							cubeID)) {

						if (MeInappUtility.getInstance().getSubscriptionRemains(
								context, cubeID) > 0) {

							clickable.onFeatureClicked();

						} else {

							int grace = MeInappUtility.getInstance()
									.getGracePeriodRemain(context, cubeID);
							if (grace > 0) {
								CustomDialogGrace cdd = new CustomDialogGrace(
										context, R.style.inapp_ThemeWithCorners,
										grace);
								cdd.setOnDialogResult(new CustomDialogGrace.onDialogFinish() {

									@Override
									public void finish(String result) {

										if (result.equals("skip")) {

											clickable.onFeatureClicked();

										} else if (result.equals("unlock")) {
											System.out.print("hello <<<unlock");
										}

									}
								});
								cdd.show();

							} else {

								MeInappUtility.getInstance()
										.updatePurchaseStatus(context, cubeID,
												0);

								if (isFinish()) {

									MeUtility
											.getInstance()
											.showDialog(
													context,
													cubeID,
													true);

								} else {

									MeUtility
											.getInstance()
											.showDialog(
													context,
													cubeID,
													false);

								}

							}

						}

					} else {

						final CustomDialogSeasonal cdd = new CustomDialogSeasonal(
								context, R.style.inapp_ThemeWithCorners,
								fromDate, toDate, "", price);
						cdd.setOnDialogResult(new CustomDialogSeasonal.onDialogFinish() {

							@Override
							public void finish(String result) {

								// On the seasonal dialog "unlock" only closes the dialog, and
								// neither result grants access.
								if (result.equals("skip")) {

									System.out.print("hello <<<skip");

								} else if (result.equals("unlock")) {

									cdd.dismiss();

								}

							}
						});
						cdd.show();

					}

				} else {

					// For non-seasonal items the order is active trial first, then subscription,
					// then grace, the same order as the offline path.
					if (MeInappUtility.getInstance().isFreeTrialActive(context,
							cubeID)) {

						int remaining = MeInappUtility.getInstance()
								.getFreeTrialPeriodRemain(context, cubeID);

						if (remaining > 0) {
							CustomDialogFree cdd = new CustomDialogFree(
									context, R.style.inapp_ThemeWithCorners,
									remaining, cubeID);
							cdd.setOnDialogResult(new CustomDialogFree.onDialogFinish() {

								@Override
								public void finish(String result) {

									if (result.equals("skip")) {
										System.out.print("hello <<<skip");
									} else if (result.equals("unlock")) {
										clickable.onFeatureClicked();
									}

								}
							});
							cdd.show();
						} else {
							if (MeInappUtility.getInstance()
									.getSubscriptionRemains(context, cubeID) > 0) {

								clickable.onFeatureClicked();

							} else {

								int grace = MeInappUtility.getInstance()
										.getGracePeriodRemain(context, cubeID);
								if (grace > 0) {
									CustomDialogGrace cdd = new CustomDialogGrace(
											context,
											R.style.inapp_ThemeWithCorners,
											grace);
									cdd.setOnDialogResult(new CustomDialogGrace.onDialogFinish() {

										@Override
										public void finish(String result) {

											if (result.equals("skip")) {

												clickable.onFeatureClicked();

											} else if (result.equals("unlock")) {
												System.out
														.print("hello <<<unlock");
											}

										}
									});
									cdd.show();

								} else {

									MeInappUtility.getInstance()
											.updatePurchaseStatus(context,
													cubeID, 0);

									if (isFinish()) {

										MeUtility
												.getInstance()
												.showDialog(
														context,
														cubeID,
														true);

									} else {

										MeUtility
												.getInstance()
												.showDialog(
														context,
														cubeID,
														false);

									}

								}

							}
						}

					} else {

						if (MeInappUtility.getInstance().getSubscriptionRemains(
								context, cubeID) > 0) {

							clickable.onFeatureClicked();

						} else {

							int grace = MeInappUtility.getInstance()
									.getGracePeriodRemain(context, cubeID);
							if (grace > 0) {
								CustomDialogGrace cdd = new CustomDialogGrace(
										context, R.style.inapp_ThemeWithCorners,
										grace);
								cdd.setOnDialogResult(new CustomDialogGrace.onDialogFinish() {

									@Override
									public void finish(String result) {

										if (result.equals("skip")) {

											clickable.onFeatureClicked();

										} else if (result.equals("unlock")) {
											System.out.print("hello <<<unlock");
										}

									}
								});
								cdd.show();

							} else {

								MeInappUtility.getInstance()
										.updatePurchaseStatus(context, cubeID,
												0);

								if (isFinish()) {

									MeUtility
											.getInstance()
											.showDialog(
													context,
													cubeID,
													true);

								} else {

									MeUtility
											.getInstance()
											.showDialog(
													context,
													cubeID,
													false);

								}

							}

						}

					}

				}

			} else if (purchaseType.equalsIgnoreCase("partial")) {

				// The online partial check uses the stored remaining value, and the status is not
				// reset when it runs out.
				if (MeInappUtility.getInstance()
						.getPartialRemains(context, cubeID) > 0) {

					clickable.onFeatureClicked();

				} else {

					if (isFinish()) {

						MeUtility
								.getInstance()
								.showDialog(
										context,
										cubeID,
										true);

					} else {

						MeUtility
								.getInstance()
								.showDialog(
										context,
										cubeID,
										false);

					}

				}

			}
		} else if (!MeInappUtility.getInstance().isTableEmpty(context)
				&& MeInappUtility.getInstance()
						.isboxIdPresent(context, cubeID)
				&& !MeInappUtility.getInstance().isPurchased(context, cubeID)
				&& MeUtility.getInstance().isNetworkOnline(context)) {

			// Online but not purchased: the dialog is shown with no callback.
			if (this.isFinish()) {
				MeUtility
						.getInstance()
						.showDialog(
								context,
								cubeID,
								true);
			} else {
				MeUtility
						.getInstance()
						.showDialog(
								context,
								cubeID,
								false);
			}

		} else if (!MeInappUtility.getInstance().isTableEmpty(context)
				&& !MeInappUtility.getInstance()
						.isboxIdPresent(context, cubeID)) {

			// Reached only when the table has rows but not this cubeID, whatever the network
			// state.
			throw new SyrofenException("Invalid cubeID : " + cubeID);

		} else if (!MeUtility.getInstance().isNetworkOnline(context)) {
			// Reached when offline with an empty table, since every earlier branch needs a
			// non-empty table.
			if (isFinish()) {
				MeUtility.getInstance().showConnectionErrorDialog(context,
						"Connection not found!", "Error",
						"SETTINGS", true, false);
			} else {
				MeUtility.getInstance().showConnectionErrorDialog(context,
						"Connection not found!", "Error",
						"SETTINGS", false, false);
			}

		} else if (MeUtility.getInstance().isNetworkOnline(context)
				&& MeInappUtility.getInstance().isTableEmpty(context)) {
			// The relaunch dialog is shown and then the exception is thrown, so callers must
			// handle SyrofenException while the dialog stays visible.
			if (isFinish()) {
				MeUtility
						.getInstance()
						.showConnectionErrorDialog(
								context,
								"Internet connection found!<br>Please <font color='#37a3c5'>relaunch</font> the app to sync your app data.",
								"Note", "LAUNCH", true,
								true);
				throw new SyrofenException("Record not found");
			} else {
				MeUtility
						.getInstance()
						.showConnectionErrorDialog(
								context,
								"Internet connection found!<br>Please <font color='#37a3c5'>relaunch</font> the app to sync your app data.",
								"Note", "LAUNCH", false,
								true);
				throw new SyrofenException("Record not found");
			}

		}

	}

	/**
	 * @return the finish
	 */
	public boolean isFinish() {
		return finish;
	}

	/**
	 * @param finish
	 *            the finish to set
	 */
	public void setFinish(boolean finish) {
		// Call this before getIDStatusShop; the value in effect during that call is what its
		// dialog calls receive.
		this.finish = finish;
	}

}
