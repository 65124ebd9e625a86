/*
 * Coordinates box and coin purchases: it builds item and purchase-state lists from local data,
 * loads coin packs from the server, and drives two purchase paths. Coin purchases go straight to
 * the server (request code 3). In-app purchases go through IABController, whose onPurchaseSuccess
 * either tops up coins (code 14) or confirms the box with the server (code 3); a subscription
 * record (code 6) can follow that. The fields boxID and purchaseInfo and the stored purchase mode
 * carry state from the start call to the later responses, so initializeIAB and registerMevoError
 * must run before any purchase.
 */
package com.syrofen.merchandising.transaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.merchandising.R;
import com.syrofen.merchandising.bean.request.BuyCoinsRequest;
import com.syrofen.merchandising.bean.request.PurchaseRequest;
import com.syrofen.merchandising.bean.request.SendSubscriptionOnServerRequest;
import com.syrofen.merchandising.bean.request.UpdateCoinsRequest;
import com.syrofen.merchandising.bean.response.BuyCoinsItem;
import com.syrofen.merchandising.bean.response.BuyCoinsResponse;
import com.syrofen.merchandising.bean.response.PurchaseResponse;
import com.syrofen.merchandising.bean.response.SendSubscriptionOnServerResponse;
import com.syrofen.merchandising.bean.response.UpdateCoinsResponse;
import com.syrofen.merchandising.buy.credits.BuyCreditsItem;
import com.syrofen.merchandising.handler.MeInappUtility;
import com.syrofen.merchandising.handler.ProUtility;
import com.syrofen.merchandising.restapi.IServerResponse;
import com.syrofen.merchandising.restapi.RestAPIRequestController;
import com.syrofen.merchandising.subscription.SubscribedItem;
import com.syrofen.merchandising.utility.IABController;
import com.syrofen.merchandising.utility.MeConstants;
import com.syrofen.merchandising.utility.MePreference;
import com.syrofen.merchandising.utility.MeUtility;
import com.syrofen.merchandising.utility.ValidateOwnedProduct;

import java.util.ArrayList;
import java.util.List;

public class RecepiesManager implements IServerResponse, IABController.IPurchaseResult {

	/**
	 * Created only by initializeIAB; every in-app buy path and onActivityResult dereference it.
	 */
	private IABController iabController;
	/**
	 * Set by registerMevoError; it receives server failures for request codes 3 and 6.
	 */
	MevoError mevoError;

	Context context;
	String skuID;
	/**
	 * Box of the most recent startPurchase; the code 3 success handler updates this box, not one
	 * read from the response.
	 */
	String boxID;
	boolean skuidTrue;

	/**
	 * Store selector, read once from preferences in the constructor; only the value "1" starts an
	 * in-app buy.
	 */
	private String store;
	private BuyCreditsItem buyCreditsItem;
	/**
	 * Null until a code 13 response arrives, so getListBuyCoinsByCredit reports no items until
	 * then.
	 */
	private List<BuyCreditsItem> buyCreditsItemList;
	/**
	 * Latest caller to receive purchaseResult; each purchase start overwrites it.
	 */
	IPurchaseInfo purchaseInfo;
	IBuyCoins buycoins;

	/**
	 * The context must be an Activity if initializeIAB will be called, because it is cast there.
	 */
	public RecepiesManager(Context context) {
		this.context = context;
		store = MePreference.getInstance(context).getStore();
	}

	/**
	 * Builds one MevoItem per box ID, in input order, and always calls recepies; an empty input
	 * gives an empty list.
	 */
	public void getRecepiesList(List<String> boxIdList, IRecepies recepiesList) {
		List<MevoItem> mevoItemList = new ArrayList<MevoItem>();

		for (String cubeId : boxIdList) {
			MevoItem mevoItem = MeInappUtility.getInstance().getRecepiesItemList(context, cubeId);
			mevoItemList.add(mevoItem);
		}

		recepiesList.recepies(mevoItemList);
	}

	/**
	 * The coin packs arrive later in onSuccessResponse under code 13, which fills
	 * buyCreditsItemList for getListBuyCoinsByCredit.
	 */
	public void getBuyCoinList() {
		new RestAPIRequestController(context, this, 13, true).buyCreditsRequest(new BuyCoinsRequest(context));
	}

	/**
	 * Returns whatever the last code 13 response stored, which may be empty or partly filled if
	 * parsing stopped part-way.
	 */
	public void getListBuyCoinsByCredit(IBuyCoins list) {
		if (buyCreditsItemList != null) {
			list.buyCoinList(buyCreditsItemList);
		} else
			list.noItemsList("NO_Get_Item");
	}

	/**
	 * Coin top-up through the in-app store. The credits amount is saved first, so
	 * onPurchaseSuccess can tell this is a top-up (any stored value other than "0"). Nothing
	 * happens unless store is "1".
	 */
	public void purchaseCoinsBycredit(String credits, String mewardId, String price, IPurchaseInfo info) {
		this.purchaseInfo = info;
		if (store.equalsIgnoreCase("1")) {
			MePreference.getInstance(context).setPurchasedCoins(credits);
			// When offline, only a toast is shown and info is never called.
			if (MeUtility.getInstance().isNetworkOnline(context)) {
				iabController.onBuyClicked(mewardId, price, "partial");
			} else {
				Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Reports purchased coins with the first transaction mode; the code 14 reply resets the stored
	 * purchased coins to "0".
	 */
	public void updateCoinsRequest(Context context, String Coins) {
		new RestAPIRequestController(context, this, 14, true).updateCoinsRequestForMevo(new UpdateCoinsRequest(context,
				Coins, MeConstants.TRANSACTION_MODE[0]));
	}

	/**
	 * Runs owned-product validation first, then builds purchase state from local data.
	 * isSkuIdValid does not filter anything, so the list is built on every validation callback,
	 * whatever the result.
	 */
	public void getPurchaseStatus(final List<String> cubeIDList, final IPurchase purchase) {
		getInAppValidId(new IBillingProcessorStatus() {
			@Override
			public void purchaseSkuIdStstus(boolean isSkuIdValid) {
				System.out.println("check<<<<<<<RequestIntentService.onHandleIntent1" + isSkuIdValid);
				List<PurchaseItem> purchaseItemList = new ArrayList<PurchaseItem>();
				for (String cubeID : cubeIDList) {
					PurchaseItem purchaseItem = MeInappUtility.getInstance().getPurchaseInfo(context, cubeID);
					purchaseItemList.add(purchaseItem);

				}
				purchase.purchaseStatus(purchaseItemList);
			}

		});

	}

	/**
	 * In both modes, a local status of "1" for the box blocks the purchase with a toast and info
	 * is not called. COIN marks the box as bought with coins and asks the server directly. SHOP
	 * saves the mode and starts an in-app buy.
	 */
	public void startPurchase(final String boxID, Mode mode, final IPurchaseInfo info) {
		this.boxID = boxID;
		this.purchaseInfo = info;

		if (mode == Mode.COIN) {
			boolean isPurchased = MeInappUtility.getInstance().getPurchaseStatus(context, boxID, mode).equalsIgnoreCase("1");
			if (isPurchased) {
				Toast.makeText(context, "You have already purchased this plan", Toast.LENGTH_SHORT).show();
			} else {
				// This saved mode is read back in onSuccessResponse to choose the coins or the
				// inapp bookkeeping.
				MePreference.getInstance(context).setMeVoPurchaseMode("COIN");
				ProUtility.getInstance(context).setPurchasedFrom(boxID, "coins");
				initiatePurchaseRequestMeCoin(boxID, "NA");
			}

		} else if (mode == Mode.SHOP) {
			boolean isInappPurchased = MeInappUtility.getInstance().getPurchaseStatus(context, boxID, mode).equalsIgnoreCase("1");
			if (isInappPurchased) {
				Toast.makeText(context, "You have already purchased this plan", Toast.LENGTH_SHORT).show();

			} else {
				ProUtility.getInstance(context).setPurchasedFrom(boxID, "inapp");
				MePreference.getInstance(context).setMeVoPurchaseMode("SHOP");
				if (store.equalsIgnoreCase("1")) {
					// Setting purchased coins to "0" tells onPurchaseSuccess to confirm the box
					// instead of topping up coins.
					MePreference.getInstance(context).setPurchasedCoins("0");
					if (MeUtility.getInstance().isNetworkOnline(context)) {
						// Passes the box ID with the in-app product ID and in-app type looked up
						// for this box.
						iabController.onBuyClicked(boxID, MeInappUtility.getInstance().getInappID(context, boxID), MeInappUtility.getInstance().getInappType(context, boxID));
					} else {
						Toast.makeText(context, "No Internet connection, Purchase request can not be initiated.", Toast.LENGTH_SHORT).show();
					}
				} else if (store.equalsIgnoreCase("2")) {

				} else if (store.equalsIgnoreCase("3")) {

				}
			}
		}
	}

	/**
	 * Coin purchases send "NA" as the in-app ID; the reply is handled under code 3.
	 */
	public void initiatePurchaseRequestMeCoin(String boxID, String inAppId) {
		new RestAPIRequestController(context, this, 3, true).makePurchaseRequest(new PurchaseRequest(context, boxID, inAppId));
	}

	/**
	 * Uses the same code 3 as coin purchases, but with the in-app action name, so both replies
	 * share one success handler.
	 */
	public void initiatePurchaseRequestMeShop(String boxId, String inappId) {
		skuID = inappId;
		RestAPIRequestController controller = new RestAPIRequestController(context, this, 3, true);
		PurchaseRequest purchaseRequest = new PurchaseRequest(context, boxId, inappId);
		purchaseRequest.action = "BoxPurchaseThroughInApp";
		controller.makePurchaseRequestMeShop(purchaseRequest);
	}

	/**
	 * The reply is only shown as a toast; errors go to mevoError.
	 */
	public void sendSubscriptionRequestOnServer(Context context, String boxID, String skuId, String purchaseToken) {
		new RestAPIRequestController(context, this, 6, false).sendSubscriptionRequestOnServer(new SendSubscriptionOnServerRequest(context, boxID, skuId, purchaseToken));
	}

	@Override
	public void onSuccessResponse(Object response, int requestCode) {
		Gson gson = new Gson();

		if (requestCode == 3) {
			PurchaseResponse purchaseResponse = gson.fromJson(response.toString(), PurchaseResponse.class);

			// Success means msg contains the substring "successfully"; any other message counts as
			// failure.
			if (purchaseResponse.msg.contains("successfully")) {

				// Records the purchase time and status for the box first, then unlocks its child
				// features, then the sub-children that getPurchasedParentSubChildBoxIDs returns.
				MeInappUtility.getInstance().setPurchaseTime(context, MeUtility.getInstance().getCurrentDate(), boxID);
				MeInappUtility.getInstance().updatePurchaseStatus(context, boxID, 1);
				if (MeInappUtility.getInstance().isPurchasedIDContainsChildFeatures(context, boxID)) {
					MeInappUtility.getInstance().unlockChildFeaturesOfPurchasedParent(context, boxID, 1);
				}

				List<String> superChildBoxIDs = new ArrayList<String>();
				superChildBoxIDs = MeInappUtility.getInstance().getPurchasedParentSubChildBoxIDs(context, boxID);

				// A null result skips sub-child unlocking; the empty list created just above is
				// always replaced.
				if (superChildBoxIDs != null) {
					MeInappUtility.getInstance().unlockAllSubChildOfPurchasedParent(context, superChildBoxIDs, "1");
				}

				// The stored purchase mode decides which bookkeeping runs; the COIN and SHOP
				// branches exclude each other.
				if (MePreference.getInstance(context).getMeVoPurchaseMode().equalsIgnoreCase("COIN")) {
					MeInappUtility.getInstance().updateSubscribedFromColumn(context, boxID, "coins");
					SubscribedItem subscribedItem = MeInappUtility.getInstance().getSubscribedProduct(context, boxID);
					if (subscribedItem != null) {
						MeInappUtility.getInstance().insertSubscribedProductInDb(context, boxID, subscribedItem.getName(), subscribedItem.getDuration(), "coins",
								subscribedItem.getCoins(), subscribedItem.getPurchaseTime(), "NA", subscribedItem.getPurchaseStatus());
					}
				}

				// The caller hears of success before the SHOP branch sends the subscription
				// record, so a later failure of that record arrives only through mevoError.
				purchaseInfo.purchaseResult(1);

				if (MePreference.getInstance(context).getMeVoPurchaseMode().equalsIgnoreCase("SHOP")) {

					if (!MePreference.getInstance(context).getMeVoPurchaseMode().equalsIgnoreCase("Undefine_Mode")) {
						// Uses the purchase token that onPurchaseSuccess saved.
						sendSubscriptionRequestOnServer(context, boxID, MeInappUtility.getInstance().getInappID(context, boxID), MePreference.getInstance(context).getPurchaseToken());
					}

					MeInappUtility.getInstance().updateSubscribedFromColumn(context, boxID, "inapp");
					SubscribedItem subscribedItem = MeInappUtility.getInstance().getSubscribedProduct(context, boxID);
					if (subscribedItem != null) {
						MeInappUtility.getInstance().insertSubscribedProductInDb(context, boxID, subscribedItem.getName(), subscribedItem.getDuration(), "inapp", "NA",
								subscribedItem.getPurchaseTime(), subscribedItem.getPrice(), subscribedItem.getPurchaseStatus());
					}
				}
			} else {
				// The caller is told of the failure before mevoError is called, so
				// registerMevoError must already have run.
				purchaseInfo.purchaseResult(0);
				mevoError.mevoError(new MevoException(response.toString()), response.toString());
			}
		}

		else if (requestCode == 6) {
			try {
				// The same message is toasted on success or failure; parse errors are only
				// printed.
				SendSubscriptionOnServerResponse sendSubscriptionResponse = gson.fromJson(response.toString(), SendSubscriptionOnServerResponse.class);
				if (sendSubscriptionResponse.msg.contains("successfully")) {
					Toast.makeText(context, sendSubscriptionResponse.msg, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, sendSubscriptionResponse.msg, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		} else if (requestCode == 13) {
			// The list is replaced on every response, so a parse failure midway keeps only the
			// packs parsed so far, for example two of five.
			buyCreditsItemList = new ArrayList<BuyCreditsItem>();
			try {
				BuyCoinsResponse buyCoinsResponse = gson.fromJson(response.toString(), BuyCoinsResponse.class);
				// Every pack takes the currency symbol from the top level of the response.
				for (BuyCoinsItem BuyCoinsItem : buyCoinsResponse.coinsItemList) {
					buyCreditsItem = new BuyCreditsItem();
					buyCreditsItem.setCurrencySymbol(buyCoinsResponse.currencyType);
					buyCreditsItem.setBuyPrice(BuyCoinsItem.itemPrice);
					buyCreditsItem.setCredits(BuyCoinsItem.itemCoins);
					buyCreditsItem.setBoxID(BuyCoinsItem.itemID);
					buyCreditsItem.setInappType(BuyCoinsItem.itemInappType);
					buyCreditsItem.setInappID(BuyCoinsItem.itemInappID);
					buyCreditsItemList.add(buyCreditsItem);
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}

		}

		else if (requestCode == 14) {
			try {
				// The reset happens before parsing, so the pending coin amount is cleared even if
				// the reply cannot be parsed.
				MePreference.getInstance(context).setPurchasedCoins("0");
				UpdateCoinsResponse updateCoinsResponse = gson.fromJson(response.toString(), UpdateCoinsResponse.class);
				if (updateCoinsResponse.msg.contains("successfully")) {

				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}

		}

	}

	@Override
	public void onErrorResponse(String error, int requestCode) {
		if (requestCode == 3) {
			mevoError.mevoError(new MevoException(error), error);
			purchaseInfo.purchaseResult(0);
		} else if (requestCode == 6) {
			mevoError.mevoError(new MevoException(error), error);
		}

	}

	@Override
	public void onPurchaseError(String error) {

	}

	@Override
	public void onPurchaseSuccess(String transactionId, String mewardId, String skuId, String purchaseToken) {
		// The token is saved first because the SHOP success handler sends it with the subscription
		// record.
		MePreference.getInstance(context).setPurchaseToken(purchaseToken);
		if (!MePreference.getInstance(context).getPurchasedCoins().equalsIgnoreCase("0")) {
			purchaseInfo.purchaseResult(1);
			updateCoinsRequest(context, MePreference.getInstance(context).getPurchasedCoins());
		} else
			initiatePurchaseRequestMeShop(mewardId, skuId);
	}

	/**
	 * Must run before any buy or onActivityResult; if the context is not an Activity, the cast
	 * throws ClassCastException.
	 */
	public void initializeIAB() {
		iabController = new IABController((Activity) context);
		iabController.initiateInAppStore(store);
		iabController.setPurchaseResult(this);
	}

	/**
	 * The host Activity forwards its result here so that IABController sees the billing result.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		iabController.onActivityResult(requestCode, resultCode, data);
	}

	public void getInAppValidId(final IBillingProcessorStatus billingProcessorStatus) {
		// The validation result goes to the given callback; the Google licence key comes from
		// preferences.
		new ValidateOwnedProduct(context, MePreference.getInstance(context).getGoogleLicenceKey()).setISkuIdStatus(billingProcessorStatus);
	}

	public void registerMevoError(MevoError error) {
		this.mevoError = error;
	}

	/**
	 * Sink for server failures; ex wraps the same text that is passed as str.
	 */
	public interface MevoError {
		void mevoError(MevoException ex, String str);
	}

}
