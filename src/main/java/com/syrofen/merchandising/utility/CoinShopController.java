/*
 * Decides whether the feature behind a box ID may be used, then either calls the caller's
 * FeatureCallback, shows a trial, grace, seasonal or purchase dialog, or throws. The constructors
 * create a CoinController, a ShopController or both according to the MeConstants mode flags, and
 * the simple status methods and the finish flag delegate to those controllers. getIDStatusCoinShop
 * itself reads only the MeInappUtility and MeUtility singletons. It first checks the full-feature
 * records, then walks a chain of cases keyed on whether the purchase table has data, whether the
 * box ID is present and purchased, and whether the network is online. Purchase and connection
 * dialogs receive the finish flag read through isFinish.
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

public class CoinShopController 
{
	Context context;
	/**
	 * Null unless the constructor's mode flags created it, so any method that delegates to a
	 * controller needs the matching mode.
	 */
	private CoinController coinController;
	private ShopController shopController;
	/**
	 * Cached finish flag, starting false; isFinish returns it unchanged when neither a single-mode
	 * flag nor IS_ALL is set.
	 */
	private boolean finish = false;
	
/**
 * Only the first matching flag group is used, so IS_MESHOP_MECOIN or IS_ALL gets both controllers
 * only when neither single-mode group matched first; with no flag set, both controllers stay null.
 */
public CoinShopController(Context context) 
	{
		super();
		this.context = context;
		if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
			coinController = new CoinController(context);
		}else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
			shopController = new ShopController(context);
		}else if (MeConstants.IS_MESHOP_MECOIN ||  MeConstants.IS_ALL) {
			coinController = new CoinController(context);
			shopController = new ShopController(context);
		}
	}
	
/**
 * Creates at most one controller, and only when IS_ALL is set: "coins" picks the coin controller
 * and "inapp" the shop controller, ignoring case. Any other type or mode leaves both null, and the
 * context field is not assigned here.
 */
public CoinShopController(Context context, String type) 
	{
		if (type.equalsIgnoreCase("coins")) {
			if (MeConstants.IS_ALL) {
				coinController = new CoinController(context);
			}
		}	
		
		else if (type.equalsIgnoreCase("inapp")) {
			if (MeConstants.IS_ALL) {
				shopController = new ShopController(context);
			}
		}	
	}
	/**
	 * Delegates to the coin controller, which must exist for the current mode; the shop variant
	 * below has the same requirement.
	 */
	public void getIDStatusCoin(Context context, String boxID, FeatureCallback feature) throws SyrofenException
	{
		coinController.getIDStatusCoin(context, boxID, feature);
	}
	public void getIDStatusShop(Context context, String boxID, FeatureCallback feature) throws SyrofenException
	{
		shopController.getIDStatusShop(context, boxID, feature);
	}
	/**
	 * The callback may fire now or later from a dialog's finish handler, so returning from this
	 * method does not mean access was decided. Throws SyrofenException when the table has data but
	 * not this box ID, or when online with an empty table.
	 */
	public void getIDStatusCoinShop(final Context context, final String boxID, final FeatureCallback clickable) throws SyrofenException
	{
		System.out.println("Hello CoinController.getIDStatusCoin() validation for boxID >>>> "+boxID);
		// Only the coin full-feature variant is tried when it exists, and the shop variant
		// otherwise. Within either, the offline and online branches do the same thing. The net
		// rule: a non-empty full table, the box present in it and a recorded full purchase grant
		// access at once whatever the network. Otherwise control falls through to the per-box
		// cases below.
		if (MeInappUtility.getInstance().isFullFeatureExistsCoin(context))
		{
			System.out.println("Hello CoinController.getIDStatusCoin() inside FullFeatureExists >>>> ");
			if (!MeInappUtility.getInstance().isFullTableEmpty(context)
					&& MeInappUtility.getInstance().isFullPresent(context, boxID) && MeInappUtility.getInstance().isFullCoinPurchased(context) 
					&& !MeUtility.getInstance().isNetworkOnline(context)) 
			{
				clickable.onFeatureClicked();
				return;
			}
			else if (!MeInappUtility.getInstance().isFullTableEmpty(context)
					&& MeInappUtility.getInstance().isFullPresent(context,boxID) && MeInappUtility.getInstance().isFullCoinPurchased(context) 
					&& MeUtility.getInstance().isNetworkOnline(context)) 
			{
				clickable.onFeatureClicked();
				return;
			}
		}else if (MeInappUtility.getInstance().isFullFeatureExistsShop(context))
		{
			System.out.println("Hello CoinController.getIDStatusCoin() inside FullFeatureExists >>>> ");
			if (!MeInappUtility.getInstance().isFullTableEmpty(context)
					&& MeInappUtility.getInstance().isFullPresent(context, boxID) && MeInappUtility.getInstance().isFullShopPurchased(context) 
					&& !MeUtility.getInstance().isNetworkOnline(context)) 
			{
				clickable.onFeatureClicked();
				return;
			}
			else if (!MeInappUtility.getInstance().isFullTableEmpty(context)
					&& MeInappUtility.getInstance().isFullPresent(context, boxID) && MeInappUtility.getInstance().isFullShopPurchased(context) 
					&& MeUtility.getInstance().isNetworkOnline(context)) 
			{
				clickable.onFeatureClicked();
				return;
			}
		}
		// Case 1, offline with the box purchased: remaining time is worked out here from the
		// stored purchase time and period lengths, while case 3 reads ready-made remaining values
		// from MeInappUtility.
		if (!MeInappUtility.getInstance().isTableEmpty(context)
				&& MeInappUtility.getInstance().isboxIdPresent(context, boxID) && MeInappUtility.getInstance().isPurchased(context, boxID) 
				&& !MeUtility.getInstance().isNetworkOnline(context)) 
		{
			System.out.println("Hello CoinController.getIDStatusCoin() inside condition No. 1 >>>>");
			String inappType = MeInappUtility.getInstance().getInappType(context, boxID);
			// A permanent purchase always grants access; an inapp type other than permanent,
			// subscription or partial does nothing, and the callback is not called.
			if (inappType.equalsIgnoreCase("permanent"))
			{
				clickable.onFeatureClicked();
			}
			else if (inappType.equalsIgnoreCase("subscription")) 
			{
				// During a free trial, days are counted from the purchase time both for the trial
				// and, once the trial has run out, for the subscription period.
				if (MeInappUtility.getInstance().isFreeTrialActive(context, boxID)) 
				{
					long purchaseTime = MeInappUtility.getInstance().getPurchaseTime(context,boxID);
					long curerntTime = MeUtility.getInstance().getCurrentDate();
					// whole days elapsed since purchase
					long spendTime = Math.abs((purchaseTime - curerntTime)/ (24 * 60 * 60 * 1000));
					int freeTotal = MeInappUtility.getInstance().getFreeTrialPeriod(context, boxID);
					// Integer division truncates before abs: a purchase 3.5 days ago gives 3 spent
					// days, so a 7-day trial leaves freeRemain 4 and the trial dialog shows.
					int freeRemain = (int) (freeTotal - spendTime);
					if (freeRemain > 0)
					{
						CustomDialogFree dialogInappFree = new CustomDialogFree(context,R.style.inapp_ThemeWithCorners,freeRemain,boxID);
						// Trial dialog: "skip" sends the user to unsubscribe and "unlock" grants
						// access; any other result does nothing.
						dialogInappFree.setOnDialogResult(new CustomDialogFree.onDialogFinish() 
						{
							@Override
							public void finish(String result) 
							{
								if (result.equals("skip")) 
								{
									MeUtility.getInstance().goToUnsubscribe(context,boxID);
								}else if (result.equals("unlock")) 
								{
									clickable.onFeatureClicked();
								}
							}
						});
						dialogInappFree.show();
						
					}else 
					{
						// Trial over: access continues while the period minus spent days is
						// positive; for example, 30 minus 31 spent gives -1 and moves on to the
						// grace check.
						int totalSubscritpionTime = MeInappUtility.getInstance().getSubscriptionPeriod(context,boxID);
						int subRemainTime = (int) (totalSubscritpionTime - spendTime);
						if (subRemainTime > 0) 
						{
							clickable.onFeatureClicked();
						} else 
						{
							int toatalGracePeriod = MeInappUtility.getInstance().getGracePeriod(context, boxID);
							// Grace days left are the grace period minus the whole days between
							// the subscription end date and now; with 7 grace days and an end date
							// 2 days past, graceRemain is 5 and the grace dialog shows.
							int graceRemain = (int) (toatalGracePeriod - (Math.abs(MeUtility.getInstance().getSubscriptionEndDate(purchaseTime,totalSubscritpionTime)- MeUtility.getInstance().getCurrentDate())/ (24 * 60 * 60 * 1000)));
							if (graceRemain > 0)
							{
								CustomDialogGrace dialog = new CustomDialogGrace(context,R.style.inapp_ThemeWithCorners,graceRemain);
								// The grace dialog reverses the trial dialog's meaning: "skip"
								// grants access, while "unlock" only logs.
								dialog.setOnDialogResult(new CustomDialogGrace.onDialogFinish() 
								{
									@Override
									public void finish(String result) 
									{
										if (result.equals("skip")) 
										{
											clickable.onFeatureClicked();
										} else if (result.equals("unlock")) 
										{
											System.out.println("Hello <<<<<<redirect user to earn credits");
										}
									}
								});
								dialog.show();
							} else 
							{
								// Grace used up: the stored purchase status is set to 0 before
								// showDialog runs, so the change holds whatever the user does in
								// the dialog.
								MeInappUtility.getInstance().updatePurchaseStatus(context, boxID, 0);
								// This if/else only forwards isFinish() as showDialog's last
								// argument; the same pattern recurs in every later case.
								if (isFinish()) 
								{
									MeUtility.getInstance().showDialog(context,boxID, true);
								} else 
								{
									MeUtility.getInstance().showDialog(context, boxID, false);
								}
							}
						}
					}
				}else 
				{
					// No trial: the same subscription and grace arithmetic as the trial branch,
					// without the trial dialog.
					long purchaseTime = MeInappUtility.getInstance()
							.getPurchaseTime(context, boxID);
					long curerntTime = MeUtility.getInstance().getCurrentDate();
					long spendTime = Math.abs((purchaseTime - curerntTime)/ (24 * 60 * 60 * 1000));
					int totalSubscritpionTime = MeInappUtility.getInstance()
							.getSubscriptionPeriod(context, boxID);
					int subRemainTime = (int) (totalSubscritpionTime - spendTime);
					if (subRemainTime > 0)
					{
						clickable.onFeatureClicked();
					} else 
					{
						int toatalGracePeriod = MeInappUtility.getInstance().getGracePeriod(context, boxID);
						int graceRemain = (int) (toatalGracePeriod - (Math.abs(MeUtility.getInstance().getSubscriptionEndDate(purchaseTime,totalSubscritpionTime)- MeUtility.getInstance().getCurrentDate())/ (24 * 60 * 60 * 1000)));
						if (graceRemain > 0) 
						{
							CustomDialogGrace dialog = new CustomDialogGrace(context, R.style.inapp_ThemeWithCorners,graceRemain);
							dialog.setOnDialogResult(new CustomDialogGrace.onDialogFinish() {

								@Override
								public void finish(String result) {
									if (result.equals("skip"))
									{
										clickable.onFeatureClicked();
										
									} else if (result.equals("unlock"))
									{
										 System.out.println("Hello <<<<<<redirect user to earn credits");
									}
								}
							});
							dialog.show();
						} else
						{
							MeInappUtility.getInstance().updatePurchaseStatus(context, boxID, 0);
							if (isFinish())
							{
								MeUtility.getInstance().showDialog(context,boxID, true);
							} else 
							{
								MeUtility.getInstance().showDialog(context,boxID, false);
							}
						}
					}
				}
			} else if (inappType.equalsIgnoreCase("partial")) 
			{
				// Partial purchase: access lasts while the partial period minus spent days is
				// positive; otherwise the purchase dialog shows and, unlike subscriptions, the
				// stored status is left as it is.
				long purchaseTime = MeInappUtility.getInstance().getPurchaseTime(context, boxID);
				long curerntTime = MeUtility.getInstance().getCurrentDate();
				long spendTime = Math.abs((purchaseTime - curerntTime)/ (24 * 60 * 60 * 1000));
				int totalPartialPeriod = MeInappUtility.getInstance().getPartialPeriod(context, boxID);
				int remPartialPeriod = (int) (totalPartialPeriod - spendTime);
				if (remPartialPeriod > 0)
				{
					clickable.onFeatureClicked();
				} else 
				{
					if (isFinish()) 
					{
						MeUtility.getInstance().showDialog(context, boxID, true);
					} else 
					{
						MeUtility.getInstance().showDialog(context, boxID, false);
					}
				}
			}
		} 
		
		else if (!MeInappUtility.getInstance().isTableEmpty(context)
				&& MeInappUtility.getInstance().isboxIdPresent(context, boxID) && !MeInappUtility.getInstance().isPurchased(context, boxID) 
				&& !MeUtility.getInstance().isNetworkOnline(context))
		{
			// Case 2, offline with the box known but not purchased: only the purchase dialog is
			// offered.
			System.out.println("Hello CoinController.getIDStatusCoin() inside condtion No. 2");
			if (isFinish()) 
			{
				MeUtility.getInstance().showDialog(context, boxID, true);
			} else 
			{
				MeUtility.getInstance().showDialog(context, boxID, false);
			}
		} 
		
		else if (!MeInappUtility.getInstance().isTableEmpty(context)
				&& MeInappUtility.getInstance().isboxIdPresent(context, boxID) && MeInappUtility.getInstance().isPurchased(context, boxID) 
				&& MeUtility.getInstance().isNetworkOnline(context)) 
		{
			// Case 3, online with the box purchased: the same type dispatch as case 1, but
			// remaining trial, subscription, grace and partial times come ready-computed from
			// MeInappUtility.
			System.out.println("Hello CoinController.getIDStatusCoin() inside condtion No. 3");
			String inappType = MeInappUtility.getInstance().getInappType(context, boxID);
			
			String credits = MeInappUtility.getInstance().getCredits(context,boxID);
			// Credits and price feed only the seasonal dialog. Empty or "0" gives 0; any other
			// text is parsed, and a non-numeric value makes parseInt or parseFloat throw
			// NumberFormatException.
			int arCoins = 0;
			if(credits.equalsIgnoreCase("") || credits.equalsIgnoreCase("0")){
				arCoins = 0;
			}else{
				arCoins = Integer.parseInt(credits);
			}
			String amount = MeInappUtility.getInstance().getPrice(context, boxID);
			float price = 0;
			if(amount.equalsIgnoreCase("") || amount.equalsIgnoreCase("0")){
				price = 0;
			}else{
				price = Float.parseFloat(amount);
			}
			
			
			if (inappType.equalsIgnoreCase("permanent")) {
				clickable.onFeatureClicked();
			} 
			else if (inappType.equalsIgnoreCase("subscription"))
			{
				// Seasonal subscriptions are checked before the free trial. Outside the season the
				// seasonal dialog shows at once. Inside it, remaining subscription time grants
				// access, then remaining grace shows the grace dialog, and the seasonal dialog
				// shows only after both are used up. Unlike the other expiry paths, the purchase
				// status is not updated here.
				if (MeInappUtility.getInstance().isSeasonal(context, boxID))
				{
					String seasonFrom = MeInappUtility.getInstance().getSeasonalFromDate(context, boxID);
					String seasonTo = MeInappUtility.getInstance().getSeasonalToDate(context, boxID);
					if (MeInappUtility.getInstance().isSeasonalActive(context,boxID)) 
					{
						int subRemain = MeInappUtility.getInstance().getSubscriptionRemains(context, boxID);
						if (subRemain > 0)
						{
							clickable.onFeatureClicked();
						} else {
							int seasonGraceRemain = MeInappUtility.getInstance().getGracePeriodRemain(context, boxID);
							if (seasonGraceRemain > 0) 
							{
								CustomDialogGrace dialog = new CustomDialogGrace(context, R.style.inapp_ThemeWithCorners,seasonGraceRemain);
								dialog.setOnDialogResult(new CustomDialogGrace.onDialogFinish() 
								{
									@Override
									public void finish(String result) 
									{
										if (result.equals("skip")) 
										{
											clickable.onFeatureClicked();
										} else if (result.equals("unlock")) {
											System.out.println("Hello <<<<<<redirect user to earn credits");
										}
									}
								});
								dialog.show();
							} else 
							{
								final CustomDialogSeasonal seasonalDialog = new CustomDialogSeasonal(context,R.style.inapp_ThemeWithCorners,seasonFrom, seasonTo,String.valueOf(arCoins), price);
								// Seasonal dialog: "unlock" just dismisses it and "skip" only
								// logs, so neither result grants access.
								seasonalDialog.setOnDialogResult(new CustomDialogSeasonal.onDialogFinish() {
									@Override
									public void finish(String result)
									{
										if (result.equals("skip")) 
										{
											System.out.println("Hello <<<<<<send the unsubscribe request here");
										}else if(result.equals("unlock"))
										{
											seasonalDialog.dismiss();
										}
									}
								});
								seasonalDialog.show();
							}
						}
					} 
					else 
					{
						final CustomDialogSeasonal seasonalDialog = new CustomDialogSeasonal(context,R.style.inapp_ThemeWithCorners,seasonFrom, seasonTo,String.valueOf(arCoins), price);
						seasonalDialog.setOnDialogResult(new CustomDialogSeasonal.onDialogFinish() {
							@Override
							public void finish(String result) 
							{
								if (result.equals("skip")) {
									System.out.println("Hello <<<<<<send the unsubscribe request here");
								}else if(result.equals("unlock"))
								{
									seasonalDialog.dismiss();
								}
							}
						});
						seasonalDialog.show();
					}
				}
				else if (MeInappUtility.getInstance().isFreeTrialActive(context, boxID)) 
				{
					// Trial days remaining come from MeInappUtility here rather than from the
					// purchase time as in case 1.
					int freeRemain = MeInappUtility.getInstance().getFreeTrialPeriodRemain(context, boxID);
					if (freeRemain > 0) 
					{
						CustomDialogFree dialogInappFree = new CustomDialogFree(context, R.style.inapp_ThemeWithCorners,freeRemain, boxID);
						dialogInappFree.setOnDialogResult(new CustomDialogFree.onDialogFinish() 
						{
							@Override
							public void finish(String result)
							{
								if (result.equals("skip"))
								{
									MeUtility.getInstance().goToUnsubscribe(context, boxID);
									
								} else if (result.equals("unlock"))
								{
									clickable.onFeatureClicked();
									
								}
							}
						});
						dialogInappFree.show();
						
					} else 
					{
						int subRemain = MeInappUtility.getInstance().getSubscriptionRemains(context, boxID);
						if (subRemain > 0) 
						{
							clickable.onFeatureClicked();
						} else 
						{
							int graceRemain = MeInappUtility.getInstance().getGracePeriodRemain(context, boxID);
							if (graceRemain > 0) 
							{
								CustomDialogGrace dialog = new CustomDialogGrace(context, R.style.inapp_ThemeWithCorners,graceRemain);
								dialog.setOnDialogResult(new CustomDialogGrace.onDialogFinish() 
								{
									@Override
									public void finish(String result) 
									{
										if (result.equals("skip")) 
										{
											clickable.onFeatureClicked();
										} else if (result.equals("unlock")) 
										{
											System.out.println("Hello <<<<<<redirect user to earn credits");
										}
									}
								});
								dialog.show();
							} else 
							{
								MeInappUtility.getInstance().updatePurchaseStatus(context, boxID, 0);
								if (isFinish())
								{
									MeUtility.getInstance().showDialog(context,boxID, true);
								} else 
								{
									MeUtility.getInstance().showDialog(context,boxID, false);
								}
							}
						}
					}
				} else 
				{
					// Plain subscription: remaining time first, then grace, then the status update
					// and purchase dialog, in the same order as the trial branch after the trial
					// ends.
					int subRemain = MeInappUtility.getInstance().getSubscriptionRemains(context, boxID);
					if (subRemain > 0) {
						clickable.onFeatureClicked();
					} 
					else 
					{
						int graceRemain = MeInappUtility.getInstance().getGracePeriodRemain(context, boxID);
						if (graceRemain > 0) 
						{
							CustomDialogGrace dialog = new CustomDialogGrace(context,R.style.inapp_ThemeWithCorners, graceRemain);
							dialog.setOnDialogResult(new CustomDialogGrace.onDialogFinish() 
							{
								@Override
								public void finish(String result) 
								{
									if (result.equals("skip")) 
									{
										clickable.onFeatureClicked();
									} else if (result.equals("unlock")) 
									{
										System.out.println("Hello <<<<<<redirect user to earn credits");
									}
								}
							});
							dialog.show();
						} else 
						{
							MeInappUtility.getInstance().updatePurchaseStatus(context, boxID, 0);
							if (isFinish()) 
							{
								MeUtility.getInstance().showDialog(context,boxID, true);
							} 
							else 
							{
								MeUtility.getInstance().showDialog(context,boxID, false);
							}
						}
					}
				}
			} 
			else if (inappType.equalsIgnoreCase("partial"))
			{
				// Partial: access while the remaining partial time is positive; otherwise the
				// purchase dialog, with the status left as it is.
				int partialRemains = MeInappUtility.getInstance().getPartialRemains(context, boxID);
				if (partialRemains > 0) 
				{
					clickable.onFeatureClicked();
				} else
				{
					if (isFinish())
					{
						MeUtility.getInstance().showDialog(context,boxID, true);
					} else 
					{
						MeUtility.getInstance().showDialog(context,boxID, false);
					}
				}
			}
		} 
		else if (!MeInappUtility.getInstance().isTableEmpty(context) 
				&& MeInappUtility.getInstance().isboxIdPresent(context, boxID) && !MeInappUtility.getInstance().isPurchased(context, boxID) 
				&& MeUtility.getInstance().isNetworkOnline(context))
		{
			// Case 4, online with the box known but not purchased: the purchase dialog, the same
			// as case 2.
			System.out.println("Hello CoinController.getIDStatusCoin() inside conditon No. 4");
			if (isFinish()) 
			{
				MeUtility.getInstance().showDialog(context,boxID, true);
			} 
			else 
			{
				MeUtility.getInstance().showDialog(context, boxID, false);
			}
		}
		else if (!MeInappUtility.getInstance().isTableEmpty(context)
				&& !MeInappUtility.getInstance().isboxIdPresent(context, boxID)) 
		{
			// Case 5: data exists but lacks this box ID. It is reached whatever the network state,
			// because cases 1 to 4 cover only boxes that are present.
			System.out.println("CoinController.getIDStatusCoin() inside condtion No. 5");
			throw new SyrofenException("Invalid BoxID Exception: " + boxID);
		} 
		else if (!MeUtility.getInstance().isNetworkOnline(context)) 
		{
			// Case 6: reaching here means the table is empty, since cases 1 to 5 settle every
			// non-empty table. Offline, the connection error dialog is shown and nothing is
			// thrown.
			System.out.println("CoinController.getIDStatusCoin() inside condtion No. 6");
			if (isFinish()) 
			{
				MeUtility.getInstance().showConnectionErrorDialog(context,"Connection not found!", "Error", "SETTINGS", true,false);
			} 
			else
			{
				MeUtility.getInstance().showConnectionErrorDialog(context,"Connection not found!", "Error", "SETTINGS", false,false);
			}
		} 
		else 
			if (MeUtility.getInstance().isNetworkOnline(context)&& MeInappUtility.getInstance().isTableEmpty(context))
			{
			// Case 7: the previous branch leaves only the online state, so this condition holds
			// whenever it is reached. The relaunch note is shown and then the exception is thrown,
			// so the caller sees an error while the dialog is up.
			System.out.println("CoinController.getIDStatusCoin() inside condtion No. 7");
			if (isFinish()) {
				MeUtility
						.getInstance()
						.showConnectionErrorDialog(
								context,
								"Internet connection found!<br>Please <font color='#37a3c5'>relaunch</font> the app to sync your app data.",
								"Note", "LAUNCH", true, true);
				throw new SyrofenException("No Data Found Exception");
			} else {
				MeUtility
						.getInstance()
						.showConnectionErrorDialog(
								context,
								"Internet connection found!<br>Please <font color='#37a3c5'>relaunch</font> the app to sync your app data.",
								"Note", "LAUNCH", false, true);
				throw new SyrofenException("No Data Found Exception");
			}
		}
	}
	
	public boolean isFinish()
	{
		// Refreshes the cached flag from the controller of the first matching mode; under IS_ALL
		// the shop controller's value is read last and is the one returned. Under modes such as
		// IS_MEPRO_MECOIN or IS_MESHOP_MECOIN no branch matches, and the last value given to
		// setFinish is returned.
		if (MeConstants.IS_MECOIN) 
		{
			finish = coinController.isFinish();
		}
		else if (MeConstants.IS_MESHOP) 
		{
			finish = shopController.isFinish();
		}
		else if (MeConstants.IS_ALL)
		{
			finish = coinController.isFinish();
			finish = shopController.isFinish();
		}
		return finish;
	}
	public void setFinish(boolean finish) 
	{
		// Stores the flag locally first, so isFinish can return it in modes without a matching
		// branch, then pushes it to the controller or controllers of the current mode.
		this.finish = finish;
		if (MeConstants.IS_MECOIN) 
		{
			coinController.setFinish(finish);
		}
		else if (MeConstants.IS_MESHOP) 
		{
			shopController.setFinish(finish);
		}
		else if (MeConstants.IS_ALL)
		{
			coinController.setFinish(finish);
			System.out.println("hello<<<<<<<<<<<<checked=checked=4="+finish);
			shopController.setFinish(finish);
		}
	}
}
