/*
 * Decides whether the feature behind a box id may be used. It reads purchase records through
 * MeInappUtility and network state through MeUtility. Then it either calls the caller's
 * FeatureCallback at once, shows a seasonal, free-trial or grace dialog whose result may call it
 * later, or shows a purchase or connection dialog. getIDStatusCoin checks cases in a fixed order:
 * a full-feature purchase first, then the id's own record split by purchased or not and offline or
 * online, then an id missing from a filled table, then an empty table. Offline branches count
 * remaining days from the stored purchase time, online branches read stored remaining counts, and
 * the finish flag set through setFinish is only passed on to the dialog helpers.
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

/**
 * Keeps a context and a flag; inside getIDStatusCoin the parameter named context shadows the
 * field, so every lookup there uses the argument rather than the constructor's value.
 */
public class CoinController 
{
	/**
	 * Instance variables
	 */
	Context context;
	/**
	 * Starts false and is read only to pick the boolean passed as the last flag to showDialog, or
	 * as the first of two flags to showConnectionErrorDialog, so setFinish must be called before
	 * getIDStatusCoin for it to have any effect.
	 */
	private boolean finish = false;
	
	/**
	 * Public constructor
	 * @param mcontext
	 */
	public CoinController(Context mcontext)
	{
		// Stores the given reference as is; no other member of this class reads it.
		this.context=mcontext;
	}

	/**
	 * Checks the purchase state of the given box and either unlocks the feature or shows the matching dialog.
	 * @param context
	 * @param id
	 * @param clickable
	 */
	public void getIDStatusCoin(final Context context, final String id, final FeatureCallback clickable) throws SyrofenException
	{
		System.out.println("Hello CoinController.getIDStatusCoin() validation for boxID >>>> "+ id);
		
		// Full Featured with offline
		
		if(( MeInappUtility.getInstance().isFullFeatureExistsCoin(context ))) //FULL
		{
			System.out.println("Hello CoinController.getIDStatusCoin() inside FullFeatureExists >>>> ");

			// The offline and online branches differ only in the network test, so a full-feature
			// purchase that lists this id unlocks in either state. The early return keeps control
			// out of the per-id checks below, which could otherwise show a second dialog. When any
			// test fails, control falls through to the per-id checks.
			if((!MeInappUtility.getInstance().isFullTableEmpty(context)) && (MeInappUtility.getInstance().isFullPresent(context, id)) && (MeInappUtility.getInstance().isFullCoinPurchased(context)) && (!MeUtility.getInstance().isNetworkOnline(context)))	// full featured and purchased
			{	clickable.onFeatureClicked(); return; }
			
		// Full featured with online
			
			else if ((!MeInappUtility.getInstance().isFullTableEmpty(context)) && (MeInappUtility.getInstance().isFullPresent(context, id)) && (MeInappUtility.getInstance().isFullCoinPurchased(context)) && (MeUtility.getInstance().isNetworkOnline(context)))	// full featured and purchased
			{	clickable.onFeatureClicked(); return; }
		}
		
		// Each of the four per-id branches requires a filled table and a listed id, then one
		// combination of the purchased flag and network state. Together they cover every
		// purchase/network pair for a listed id, so only the later branches handle an unlisted id
		// or an empty table.
		if((!MeInappUtility.getInstance().isTableEmpty(context)) && (MeInappUtility.getInstance().isboxIdPresent(context, id)) && (MeInappUtility.getInstance().isPurchased(context, id)) && (!MeUtility.getInstance().isNetworkOnline(context)))	// cube present and purchased
		{
		
			System.out.println("Hello CoinController.getIDStatusCoin() inside condition No. 1 >>>>");
			// When the type is none of permanent, subscription or partial, no branch below matches
			// and the method returns without calling back or showing anything.
			String inappType = MeInappUtility.getInstance().getInappType(context, id);
				
			// A permanent purchase unlocks at once, with no date arithmetic.
			if(inappType.equalsIgnoreCase("permanent"))	// permanent purhcase
			{	clickable.onFeatureClicked();	}
			
			// offline: remaining periods are computed from the stored purchase time
			else if(inappType.equalsIgnoreCase("subscription"))	// subscription Based
			{					
				// This copy is what the dialog listeners below pass to goToUnsubscribe.
				final String id_orignal = id;
				
				if(MeInappUtility.getInstance().isSeasonal(context, id))
				{
					String seasonFromDate = MeInappUtility.getInstance().getSeasonalFromDate(context, id);
					String seasonETODate = MeInappUtility.getInstance().getSeasonalToDate(context, id);
					
					// Offline, the seasonal dialog gets the stored date strings, a credits value
					// of "0" and 0.00f. Its listener never calls the callback: "unlock" only
					// dismisses the dialog.
					final CustomDialogSeasonal dialogSeasonal = new CustomDialogSeasonal(context,R.style.inapp_ThemeWithCorners, seasonFromDate, seasonETODate, "0",0.00f);
					dialogSeasonal.setOnDialogResult(new CustomDialogSeasonal.onDialogFinish() 
					{
						
						@Override
						public void finish(String result)
						{
							if(result.equals("skip"))
							{	System.out.println("Hello <<<<<<send the unsubscribe request here");	}
							
							else if(result.equals("unlock"))
							{	dialogSeasonal.dismiss();	}
						
						}
					});
					
					dialogSeasonal.show();
				
				}
				else if(MeInappUtility.getInstance().isFreeTrialActive(context, id))	// free trial
				{
					long oldLong = MeInappUtility.getInstance().getPurchaseTime(context, id);	// purchasedTime in miliseconds
					
					// Divides the millisecond gap by 86,400,000, which truncates toward zero, and
					// then takes the absolute value, so the order of subtraction does not matter.
					// For example, a purchase 3.5 days ago gives -302,400,000 / 86,400,000 = -3,
					// and then 3.
					long noOfDays = Math.abs(( oldLong -  MeUtility.getInstance().getCurrentDate() ) / (24 * 60 * 60 * 1000));	// day from purchase to current date/Offline Date
					// For example, a 7-day trial read 3 days after purchase leaves 7 - 3 = 4 days;
					// exactly 7 days leaves 0, which counts as over.
					int freeTrialRemain = (int) (MeInappUtility.getInstance().getFreeTrialPeriod(context, id) - noOfDays); // free trail remaining from Offline date
					
					if(freeTrialRemain > 0)	// freetrial is not over
					{
						// free trial 
						
						final CustomDialogFree dialogFree = new CustomDialogFree(context, R.style.inapp_ThemeWithCorners, freeTrialRemain, id);
						// The callback runs only when the user picks "unlock", which is after
						// getIDStatusCoin has returned; "skip" goes to the unsubscribe flow with
						// the original id.
						dialogFree.setOnDialogResult(new CustomDialogFree.onDialogFinish() 
						{
							
							@Override
							public void finish(String result)
							{
								if(result.equals("skip"))
								{	MeUtility.getInstance().goToUnsubscribe(context, id_orignal);	}
								
								else if(result.equals("unlock"))
								{	clickable.onFeatureClicked();	}
							
							}
						});
						
						dialogFree.show();
						
					}

					else // free trial over
					{
						// subscription available
						
						int subscriptionPeriod = MeInappUtility.getInstance().getSubscriptionPeriod(context, id);
						// Counted from the same purchase time as the trial, so a 30-day
						// subscription read 31 days after purchase gives -1 and falls to the grace
						// check.
						int subscriptionRemain = (int) (subscriptionPeriod - noOfDays);
						
						if(subscriptionRemain > 0)	// free trial over but subscription available
						{	clickable.onFeatureClicked();	}
						
						else // free trial, as well as subscription over
						{
							// Check Grace Period Availale
							
							long noOfDaysFreeToSubscription = (MeUtility.getInstance().getSubscriptionEndDate(oldLong, subscriptionPeriod) - MeUtility.getInstance().getCurrentDate()) / (24 * 60 * 60 * 1000);
							long graceRemain = (int) (MeInappUtility.getInstance().getGracePeriod(context, id) - Math.abs(noOfDaysFreeToSubscription));
												
							if(graceRemain > 0)	// grace period available
							{
								final CustomDialogGrace dialogGrace = new CustomDialogGrace(context, R.style.inapp_ThemeWithCorners, (int)graceRemain);
								// In the grace dialog, "skip" unlocks the feature, while "unlock"
								// only logs.
								dialogGrace.setOnDialogResult(new CustomDialogGrace.onDialogFinish() 
								{
									
									@Override
									public void finish(String result) 
									{
										if(result.equals("skip"))
										{	clickable.onFeatureClicked();	}
										
										else if(result.equals("unlock"))
										{	System.out.println("Hello <<<<<<redirect user to earn megocoin_credit");	}
									
									}
								});
								
								dialogGrace.show();
								
							}
							else // Grace period is over, now update purchage status to '0'
							{
								// Setting the status to 0 before the dialog means the next call
								// for this id takes an unpurchased branch (condition 2 or 4)
								// instead of repeating this date arithmetic.
								MeInappUtility.getInstance().updatePurchaseStatus(context, id, 0);
								if (finish)
								{
									MeUtility.getInstance().showDialog(context, id, true);
								}else
								{
									MeUtility.getInstance().showDialog(context, id, false);
								}
								
							}
							
						}
					
					}
					
				} // end of free trial
				
				else // subscription 
				{
					
					long oldLong = MeInappUtility.getInstance().getPurchaseTime(context, id);	// purchasedTime in miliseconds
					long noOfDaysv1 = ( oldLong -  MeUtility.getInstance().getCurrentDate() ) ;
					// Same arithmetic as the trial path, done in two steps: the millisecond gap is
					// divided by one day and then made positive.
					long noOfDays = Math.abs( noOfDaysv1 / (24 * 60 * 60 * 1000) );	// day from purchase to current date/Offline Date
					
					 System.out.println("Hello Days in offline Mode: "+noOfDays);
					
					int subscriptionPeriod = MeInappUtility.getInstance().getSubscriptionPeriod(context, id);
					// Example: a 30-day period after 12 days gives 18, which unlocks; after 30
					// days it gives 0, which goes to the grace check.
					int subscriptionRemain = (int) (subscriptionPeriod - noOfDays);
					
					System.out.println("Hello subscriptionRemain in offline Mode: "+subscriptionRemain);
					
					if(subscriptionRemain > 0) // Feature available
					{	clickable.onFeatureClicked();	}
					
					else // Feature not available
					{
						
						// Same grace computation as in the trial branch, based on the stored
						// purchase time and subscription length.
						long noOfDaysFreeToSubscription = (MeUtility.getInstance().getSubscriptionEndDate(oldLong, subscriptionPeriod) - MeUtility.getInstance().getCurrentDate()) / (24 * 60 * 60 * 1000);
						long graceRemain = (int) (MeInappUtility.getInstance().getGracePeriod(context, id) - Math.abs(noOfDaysFreeToSubscription));
						
						if(graceRemain > 0)
						{
							final CustomDialogGrace dialogGrace = new CustomDialogGrace(context, R.style.inapp_ThemeWithCorners, (int)graceRemain);
							dialogGrace.setOnDialogResult(new CustomDialogGrace.onDialogFinish() 
							{
								
								@Override
								public void finish(String result) 
								{
									if(result.equals("skip"))
									{	clickable.onFeatureClicked();	}
									
									else if(result.equals("unlock"))
									{	System.out.println("Hello <<<<<<redirect user to earn credits");	}
								
								}
							});
							
							dialogGrace.show();
						}
						else
						{
							// The status is cleared before the purchase dialog is shown, just as
							// when a trial runs out.
							MeInappUtility.getInstance().updatePurchaseStatus(context, id, 0);
							if (finish)
							{
								MeUtility.getInstance().showDialog(context, id, true);
							}else
							{
								MeUtility.getInstance().showDialog(context, id, false);
							}
						}										
					}
					
				}
			}
			else if(inappType.equalsIgnoreCase("partial"))	// partial present
			{
				long oldLong = MeInappUtility.getInstance().getPurchaseTime(context, id);	// purchasedTime in miliseconds
				// A partial purchase counts its days from the stored purchase time in the same way
				// as the subscription path.
				long noOfDays = Math.abs(( oldLong -  MeUtility.getInstance().getCurrentDate() ) / (24 * 60 * 60 * 1000));	// day from purchase to current date
				// Example: a 10-day partial period read 4 days after purchase leaves 6 and
				// unlocks; read after 10 or more days it leaves 0 or less.
				int partialPeriod = (int) (MeInappUtility.getInstance().getPartialPeriod(context, id) - noOfDays);
				
				if(partialPeriod > 0)	// partial available
				{	clickable.onFeatureClicked();	}
				
				else	// partial finish
				{
					// Unlike subscription expiry, this path does not update the purchase status,
					// so the record stays marked purchased and later calls repeat this check.
					if (finish){
						MeUtility.getInstance().showDialog(context, id, true);
					}
					else
					{
						MeUtility.getInstance().showDialog(context, id, false);
					}
				}
			}
				
		}
		
		
		else if((!MeInappUtility.getInstance().isTableEmpty(context)) && (MeInappUtility.getInstance().isboxIdPresent(context, id)) && (!MeInappUtility.getInstance().isPurchased(context, id)) && (!MeUtility.getInstance().isNetworkOnline(context)))	// unpurchased productss
		{
			// A listed id that is not purchased shows the purchase dialog while offline; no
			// callback is made.
			System.out.println("Hello CoinController.getIDStatusCoin() inside condtion No. 2");
			
			
			if (finish){
				MeUtility.getInstance().showDialog(context, id, true);
			}
			else
			{
				MeUtility.getInstance().showDialog(context, id, false);
			}
		}
		
		// network available and data present: remaining periods come from the stored status
		
		else if((!MeInappUtility.getInstance().isTableEmpty(context)) && (MeInappUtility.getInstance().isboxIdPresent(context, id)) && ((MeInappUtility.getInstance().isPurchased(context, id) )) && (MeUtility.getInstance().isNetworkOnline(context)))	// cube present and purchased
		{		
			// Online, the remaining counts come straight from stored values through MeInappUtility
			// instead of being derived from the purchase time.
			System.out.println("Hello CoinController.getIDStatusCoin() inside condtion No. 3");

			
			String inappType = MeInappUtility.getInstance().getInappType(context, id);
			final String id_orignal = id;
			
			String credits = MeInappUtility.getInstance().getCredits(context, id);
			int amount = 0;
			// An empty string or "0" leaves amount at 0. Any other value goes through
			// Integer.parseInt, which throws NumberFormatException if the text is not a number.
			// The amount is used only by the seasonal dialog below.
			if(!(credits.equalsIgnoreCase("")) && !(credits.equalsIgnoreCase("0")))
			{
				amount = Integer.parseInt(credits);
			}
			
			if(inappType.equalsIgnoreCase("permanent"))	// permanent
			{ clickable.onFeatureClicked(); }
			
			else if(inappType.equalsIgnoreCase("subscription"))	// subscription for seasonal, free trial, subscription based, etc.
			{
					
				if(MeInappUtility.getInstance().isSeasonal(context, id))
				{
					
					String seasonFromDate = MeInappUtility.getInstance().getSeasonalFromDate(context, id);
					String seasonETODate = MeInappUtility.getInstance().getSeasonalToDate(context, id);
					
					// During an active season, the grace state decides between a grace dialog and
					// an immediate unlock.
					if(MeInappUtility.getInstance().isSeasonalActive(context, id)) // season active
					{
						
						// grace period
						
						if(MeInappUtility.getInstance().isGrace(context, id))	// user going through grace period
						{
							int gracePeriodRemain = MeInappUtility.getInstance().getGracePeriodRemain(context, id);
							
							if(gracePeriodRemain > 0)	// Grace period active
							{
								final CustomDialogGrace dialogGrace = new CustomDialogGrace(context, R.style.inapp_ThemeWithCorners, gracePeriodRemain);
								dialogGrace.setOnDialogResult(new CustomDialogGrace.onDialogFinish() 
								{ 
									@Override
									public void finish(String result)
									{
										if(result.equals("skip"))
										{	clickable.onFeatureClicked();	}
										
										else if(result.equals("unlock"))
										{	System.out.println("Hello <<<<<<redirect user to earn credits");	}
									
									}
								});
								
								dialogGrace.show();

							}
							
							else	// Grace Period Finish condition, so uppdate grace purchase status
							{
								// An active season with no grace left clears the purchase status
								// before showing the purchase dialog.
								MeInappUtility.getInstance().updatePurchaseStatus(context, id, 0);
								if (finish)
								{
									MeUtility.getInstance().showDialog(context, id, true);
								}else
								{
									MeUtility.getInstance().showDialog(context, id, false);
								}
								
							}
						
						}
						else	// not going through grace period
						{
							// An active season with no grace in progress unlocks directly.
							clickable.onFeatureClicked();
							
						}
					
					}
					else 	// season not active
					{
						// Display Popup with active and expire Date
						
						final CustomDialogSeasonal dialogSeasonal = new CustomDialogSeasonal(context,R.style.inapp_ThemeWithCorners, seasonFromDate, seasonETODate, String.valueOf(amount),0.00f);
						dialogSeasonal.setOnDialogResult(new CustomDialogSeasonal.onDialogFinish() 
						{
							
							@Override
							public void finish(String result) 
							{
								
								if(result.equals("skip"))
								{	System.out.println("Hello <<<<<<send the unsubscribe request here");	}
								
								else if(result.equals("unlock"))
								{	dialogSeasonal.dismiss();	}
							
							}
						});
						
						dialogSeasonal.show();

						
					}
					
						
				}
				else if(MeInappUtility.getInstance().isFreeTrialActive(context, id))	// not seasonal, free trial active
				{
					// Free Trial
					
					int freeTrialPeriodRemain = MeInappUtility.getInstance().getFreeTrialPeriodRemain(context, id);
					
					if(freeTrialPeriodRemain > 0)	// free trial available
					{
						final CustomDialogFree dialogFree = new CustomDialogFree(context, R.style.inapp_ThemeWithCorners, freeTrialPeriodRemain, id);
						dialogFree.setOnDialogResult(new CustomDialogFree.onDialogFinish() 
						{	
							@Override
							public void finish(String result)
							{
								if(result.equals("skip"))
								{	MeUtility.getInstance().goToUnsubscribe(context, id_orignal);	}
								
								else if(result.equals("unlock"))
								{	clickable.onFeatureClicked();	}
							
							}
						});
						
						dialogFree.show();
					}
					
					else 	// all free finished
					{
						// Check subcription
						
						int subscriptionRemain = MeInappUtility.getInstance().getSubscriptionRemains(context, id);
						
						if(subscriptionRemain > 0)
						{	clickable.onFeatureClicked();	}
						else
						{
							// Grace period Available
							
							int graceRemain = MeInappUtility.getInstance().getGracePeriodRemain(context, id);
							
							if(graceRemain > 0)	// grace true
							{
								// The grace dialog behaves as in every other grace path: "skip"
								// unlocks and "unlock" only logs.
								final CustomDialogGrace dialogGrace = new CustomDialogGrace(context, R.style.inapp_ThemeWithCorners, graceRemain);
								dialogGrace.setOnDialogResult(new CustomDialogGrace.onDialogFinish() 
								{
									@Override
									public void finish(String result) 
									{
										if(result.equals("skip"))
										{ clickable.onFeatureClicked(); }
										
										else if(result.equals("unlock"))
										{ System.out.println("Hello <<<<<<redirect user to earn credits"); }
									
									}
								});
								dialogGrace.show();
							}
							else
							{
								// With no subscription and no grace left, the status is cleared so
								// later calls land in condition 4.
								MeInappUtility.getInstance().updatePurchaseStatus(context, id, 0);
								if (finish)
								{
									MeUtility.getInstance().showDialog(context, id, true);
								}else
								{
									MeUtility.getInstance().showDialog(context, id, false);
								}
								
							}
							
						}
						
					}
					
					
				}	// end of free trial
				
				else
				{
					
					// Check subcription
					
					int subscriptionRemain = MeInappUtility.getInstance().getSubscriptionRemains(context, id);
					if(subscriptionRemain > 0)	// active subscription
					{	clickable.onFeatureClicked();	}
					
					else
					{
						// Grace period Available??
						
						int graceRemain = MeInappUtility.getInstance().getGracePeriodRemain(context, id);
						
						if(graceRemain > 0)
						{
							final CustomDialogGrace dialogGrace = new CustomDialogGrace(context, R.style.inapp_ThemeWithCorners, graceRemain);
							dialogGrace.setOnDialogResult(new CustomDialogGrace.onDialogFinish() 
							{
								
								@Override
								public void finish(String result) 
								{
									if(result.equals("skip"))
									{ clickable.onFeatureClicked(); }
									
									else if(result.equals("unlock"))
									{ System.out.println("Hello <<<<<<redirect user to earn credits"); }
								
								}
							});
							
							dialogGrace.show();
						}
						else // not available
						{
							// Expiry without grace clears the status, as in the other subscription
							// paths.
							MeInappUtility.getInstance().updatePurchaseStatus(context, id, 0);
							if (finish)
							{
								MeUtility.getInstance().showDialog(context, id, true);
							}else
							{
								MeUtility.getInstance().showDialog(context, id, false);
							}
							
						}
						
					}
					
				}
				
			}
			
			else if(inappType.equalsIgnoreCase("partial"))	// partial remaining
			{
				// The online partial path also leaves the purchase status unchanged when the count
				// reaches 0 or below.
				int partialRemain = MeInappUtility.getInstance().getPartialRemains(context, id);
				
				if(partialRemain > 0)	// available
				{	clickable.onFeatureClicked();	}
				
				else
				{
					if (finish)
					{
						MeUtility.getInstance().showDialog(context, id, true);
						
					}else
					{
						MeUtility.getInstance().showDialog(context, id, false);
					}
					
				}
			}
				
		}
		
		else if((!MeInappUtility.getInstance().isTableEmpty(context)) && (MeInappUtility.getInstance().isboxIdPresent(context, id)) && (!MeInappUtility.getInstance().isPurchased(context, id)) && (MeUtility.getInstance().isNetworkOnline(context)))	// unpurchased product
		{
			// isFinish returns the same field that the test below reads.
			System.out.println("Hello CoinController.getIDStatusCoin() inside conditon No. 4"+isFinish());


			System.out.println("hello<<<<<<<<<<<<checked=checked=7="+finish);
			if (finish)
			{
				MeUtility.getInstance().showDialog(context, id, true);
				
			}else
			{
				MeUtility.getInstance().showDialog(context, id, false);
			}
		}
		
		else if((!MeInappUtility.getInstance().isTableEmpty(context)) && (!MeInappUtility.getInstance().isboxIdPresent(context, id)))	// if cubes not available on e-Store
		{
			System.out.println("CoinController.getIDStatusCoin() inside condtion No. 5");
			// The callback runs before the exception is thrown, so a caller sees the feature open
			// and still receives a SyrofenException naming the id.
			clickable.onFeatureClicked();
			throw new SyrofenException("Invalid cubeID : "+ id);
		}
		else 
		{
			// Reached only with an empty table, because every case with a filled table is handled
			// above. Offline, this shows a connection error without throwing.
			if(!MeUtility.getInstance().isNetworkOnline(context))
			{
				System.out.println("CoinController.getIDStatusCoin() inside condtion No. 6");

				if (finish){
					// The finish flag only chooses the first of the two trailing booleans. The
					// second is false here and true in the online case below.
					MeUtility.getInstance().showConnectionErrorDialog(context,"Connection not found!", "Error", "SETTINGS",true,false);
				}
				else
				{
					MeUtility.getInstance().showConnectionErrorDialog(context,"Connection not found!", "Error", "SETTINGS",false,false);
				}
			}
			else if(MeUtility.getInstance().isNetworkOnline(context) && (MeInappUtility.getInstance().isTableEmpty(context)))
			{
				System.out.println("CoinController.getIDStatusCoin() inside condtion No. 7");

				if (finish)
				{
					MeUtility.getInstance().showConnectionErrorDialog(context,
							"Internet connection found!" + "<br>Please <font color='#37a3c5'>relaunch</font> the app to sync your app data.", "Note", "LAUNCH",true,true);
					// The exception is thrown right after the relaunch note is shown, in both
					// finish variants, so callers must handle it even though a dialog is already
					// on screen.
					throw new SyrofenException("Record not found");
					
				}
				else
				{
					
					MeUtility.getInstance().showConnectionErrorDialog(context,
							"Internet connection found!" + "<br>Please <font color='#37a3c5'>relaunch</font> the app to sync your app data.", "Note", "LAUNCH",false,true);
					throw new SyrofenException("Record not found");
					
				}
			}
		}
	}

	

	/**
	 * Reports the flag last set by setFinish, or false if it was never set.
	 */
	public boolean isFinish() {
		return finish;
	}



	/**
	 * Replaces the flag for every later call on this instance; nothing resets it after a call.
	 */
	public void setFinish(boolean finish) {
		this.finish = finish;
		System.out.println("hello<<<<<<<<<<<<checked=checked=5="+finish);
		System.out.println("hello<<<<<<<<<<<<checked=checked=6="+isFinish());
	}
}
