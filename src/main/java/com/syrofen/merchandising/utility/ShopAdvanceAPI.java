/*
 * Gives an app read access to shop item fields stored in a local database, and runs an in-app
 * purchase for one item. Construct it, then call initializeIAB before purchaseCallback or
 * onActivityResult, because iabController stays null until initializeIAB runs. purchaseCallback
 * saves the cubeID and PurchaseCallback in fields. The purchase result arrives in
 * onPurchaseSuccess, which sends a server request, and the reply lands in onSuccessResponse or
 * onErrorResponse, which read those same saved fields. The database helper is static, so all
 * instances share the one built from the first constructor's Context.
 */
package com.syrofen.merchandising.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.merchandising.R;
import com.syrofen.merchandising.bean.request.PurchaseRequest;
import com.syrofen.merchandising.bean.response.PurchaseResponse;
import com.syrofen.merchandising.callback.PurchaseCallback;
import com.syrofen.merchandising.exception.SyrofenException;
import com.syrofen.merchandising.handler.Item;
import com.syrofen.merchandising.handler.MeInappUtility;
import com.syrofen.merchandising.handler.SyroFenDbHelper;
import com.syrofen.merchandising.handler.ProUtility;
import com.syrofen.merchandising.restapi.IServerResponse;
import com.syrofen.merchandising.restapi.RestAPIRequestController;

/**
 * Wraps the shop rows in the local database: read-only getters plus the in-app purchase flow. A
 * purchase goes through IABController and is then reported to the server under request code 3.
 * Every public method first requires MeConstants.PACKAGE_OWNED and then a known cubeID; otherwise
 * it throws SyrofenException.
 */
@SuppressWarnings("deprecation")
public class ShopAdvanceAPI implements IABController.IPurchaseResult,
		IServerResponse {
	/**
	 * Created in initializeIAB; null before then.
	 */
	private IABController iabController;
	/**
	 * Holds the developer payload of the last server purchase request; set in
	 * initiatePurchaseRequestMeShop.
	 */
	String skuID;


	/**
	 * Store setting read once in the constructor; purchaseCallback starts a purchase only when it
	 * equals "1", ignoring case.
	 */
	private String store;
	/**
	 * Static and lazily created, so later instances reuse the helper bound to the first Context
	 * passed in, whatever Context they receive.
	 */
	static SyroFenDbHelper dbHelper;
	Context context;
	/**
	 * cubeID and purchase hold the item and listener of the latest purchaseCallback call; a second
	 * call before the server replies replaces them, so the reply is applied to the newer item.
	 */
	String cubeID;
	PurchaseCallback purchase;

	public ShopAdvanceAPI(Context context) {
		this.context = context;
		store = MePreference.getInstance(context).getStore();
		if (dbHelper == null) {
			dbHelper = new SyroFenDbHelper(context);
		}
	}

	/**
	 * Each public getter follows the same order: the PACKAGE_OWNED check, then the cubeID
	 * existence check in the database, then a read of the shop row with a fixed default when
	 * getItem returns null.
	 */
	public String getPrice(String cubeID) throws SyrofenException {
		if (MeConstants.PACKAGE_OWNED) {
			if (isBoxIdExist(cubeID)) {
				Item item = getItem(cubeID);
				if (item != null)
					return item.getPrice();
				return "0.00";

			} else {
				throw new SyrofenException("Invalid cubeID");
			}

		} else {
			throw new SyrofenException("Unauthorized access to the API");
		}

	}

	public String getFeatureName(String cubeID) throws SyrofenException {
		if (MeConstants.PACKAGE_OWNED) {
			if (isBoxIdExist(cubeID)) {
				Item item = getItem(cubeID);
				if (item != null)
					return item.getName();
				return "Undefine Name";
			} else {
				throw new SyrofenException("Invalid cubeID");
			}
		} else {
			throw new SyrofenException("Unauthorized access to the API");
		}

	}

	/**
	 * The period getters from here down return 0 when the row cannot be read, so 0 cannot tell a
	 * missing row from a zero-length period.
	 */
	public int getPartialPeriod(String cubeID) throws SyrofenException {
		if (MeConstants.PACKAGE_OWNED) {
			if (isBoxIdExist(cubeID)) {
				Item item = getItem(cubeID);
				if (item != null)
					return item.getPartialPeriod();
				return 0;
			} else {
				throw new SyrofenException("Invalid cubeID");
			}

		} else {
			throw new SyrofenException("Unauthorized access to the API");
		}
	}

	public int getPartialPeriodLeft(String cubeID) throws SyrofenException {
		if (MeConstants.PACKAGE_OWNED) {
			if (isBoxIdExist(cubeID)) {
				Item item = getItem(cubeID);
				if (item != null)
					return item.getPartialLeft();
				return 0;
			} else {
				throw new SyrofenException("Invalid cubeID");
			}
		} else {
			throw new SyrofenException("Unauthorized access to the API");
		}
	}

	public int getSubscriptionPeriod(String cubeID) throws SyrofenException {
		if (MeConstants.PACKAGE_OWNED) {
			if (isBoxIdExist(cubeID)) {
				Item item = getItem(cubeID);
				if (item != null)
					return item.getSubscriptionPeriod();
				return 0;
			} else {
				throw new SyrofenException("Invalid cubeID");
			}
		} else {
			throw new SyrofenException("Unauthorized access to the API");
		}
	}

	public int getSubscriptionLeft(String cubeID) throws SyrofenException {
		if (MeConstants.PACKAGE_OWNED) {
			if (isBoxIdExist(cubeID)) {
				Item item = getItem(cubeID);
				if (item != null)
					return item.getSubscriptionLeft();
				return 0;
			} else {
				throw new SyrofenException("Invalid cubeID");
			}
		} else {
			throw new SyrofenException("Unauthorized access to the API");
		}

	}

	public int getGracePeriod(String cubeID) throws SyrofenException {
		if (MeConstants.PACKAGE_OWNED) {
			if (isBoxIdExist(cubeID)) {
				Item item = getItem(cubeID);
				if (item != null)
					return item.getGracePeriod();
				return 0;
			} else {
				throw new SyrofenException("Invalid cubeID");
			}
		} else {
			throw new SyrofenException("Unauthorized access to the API");
		}

	}

	public int getGracePeriodLeft(String cubeID) throws SyrofenException {
		if (MeConstants.PACKAGE_OWNED) {
			if (isBoxIdExist(cubeID)) {
				Item item = getItem(cubeID);
				if (item != null)
					return item.getGraceLeft();
				return 0;
			} else {
				throw new SyrofenException("Invalid cubeID");
			}
		} else {
			throw new SyrofenException("Unauthorized access to the API");
		}
	}

	public String getPurchaseStatus(String cubeID) throws SyrofenException {
		if (MeConstants.PACKAGE_OWNED) {
			if (isBoxIdExist(cubeID)) {
				Item item = getItem(cubeID);
				// Only a stored status of exactly 1 maps to PURCHASED; 0 or any other value, and a
				// missing row, give NOT_PURCHASED.
				if (item != null)
					return item.getPurchaseStatus() == 1 ? "PURCHASED"
							: "NOT_PURCHASED";
				return "NOT_PURCHASED";
			} else {
				throw new SyrofenException("Invalid cubeID");
			}
		} else {
			throw new SyrofenException("Unauthorized access to the API");
		}
	}

	public String getPurchaseTime(String cubeID) throws SyrofenException {
		if (MeConstants.PACKAGE_OWNED) {
			if (isBoxIdExist(cubeID)) {
				Item item = getItem(cubeID);
				if (item != null)
					return item.getPurchaseTime();
				return "0000-00-00 00:00:00";
			} else {
				throw new SyrofenException("Invalid cubeID");
			}
		} else {
			throw new SyrofenException("Unauthorized access to the API");
		}

	}

	/**
	 * Unlike the public getters this skips the existence check; it is called only from
	 * purchaseCallback, after that check has passed.
	 */
	private String getInappType(String cubeID) throws SyrofenException {
		if (MeConstants.PACKAGE_OWNED) {
			Item item = getItem(cubeID);
			if (item != null)
				return item.getInappType();
			return "Unknown Type";
		} else {
			throw new SyrofenException("Unauthorized access to the API");
		}
	}

	private String getInappID(String cubeID) throws SyrofenException {
		if (MeConstants.PACKAGE_OWNED) {
			Item item = getItem(cubeID);
			if (item != null)
				return item.getInappID();
			return "Unknown ID";
		} else {
			throw new SyrofenException("Unauthorized access to the API");
		}
	}

	/**
	 * When offline, a toast is shown and neither listener method is called; with a store value
	 * other than "1" nothing further happens either.
	 */
	public void purchaseCallback(Context context, String cubeID,
			PurchaseCallback purchase) throws SyrofenException {
		if (MeConstants.PACKAGE_OWNED) {
			if (isBoxIdExist(cubeID)) {
				this.cubeID = cubeID;
				this.purchase = purchase;

				// Recorded before the store and network checks, so it is saved even when no
				// purchase starts.
				ProUtility.getInstance(context).setPurchasedFrom(cubeID,
						"inapp");
				if (store
						.equalsIgnoreCase("1")) {

					if (MeUtility.getInstance().isNetworkOnline(context)) {

						// Needs initializeIAB to have run first; otherwise iabController is null
						// and this throws NullPointerException.
						iabController.onBuyClicked(cubeID, getInappID(cubeID),
								getInappType(cubeID));

					} else {
						Toast.makeText(context,
								context.getString(R.string.megopro_no_connection),
								Toast.LENGTH_SHORT).show();
					}

				}

			} else {
				throw new SyrofenException("Invalid cubeID");
			}

		} else {
			throw new SyrofenException("Unauthorized access to the API");
		}
	}

	private Item getItem(String cubeID) {
		// Reads from the "shop" table of the shared helper.
		return dbHelper.getItem(cubeID, "shop");
	}

	private void initiatePurchaseRequestMeShop(String orderID,
			String paymentMode) {
		this.skuID = paymentMode;
		// Request code 3 routes the reply to the case 3 branches of onSuccessResponse and
		// onErrorResponse.
		RestAPIRequestController controller = new RestAPIRequestController(
				context, this, 3, true);
		PurchaseRequest request = new PurchaseRequest(context, orderID,
				paymentMode);
		request.action = "BoxPurchaseThroughInApp";
		controller.makePurchaseRequestMeShop(request);
	}

	@Override
	public void onPurchaseSuccess(String itemID, String orderID,
			String developerPayload, String data) {
		// The developer payload is sent to the server as the payment mode of the purchase request.
		initiatePurchaseRequestMeShop(orderID, developerPayload);
	}

	@Override
	public void onPurchaseError(String errorMessage) {

	}

	@Override
	public void onSuccessResponse(Object obj, int requestCode) {
		Gson gson = new Gson();
		switch (requestCode) {
		case 3:
			PurchaseResponse response = gson.fromJson(obj.toString(),
					PurchaseResponse.class);

			// Success is decided by a case-sensitive substring match on the server message.
			if (response.msg.contains("successfully")) {
				// The status update and child unlock happen before onSuccess runs, so both are
				// done by the time the listener is told.
				MeInappUtility.getInstance().updatePurchaseStatus(context,
						cubeID, 1);
				
				if(MeInappUtility.getInstance().isPurchasedIDContainsChildFeatures(context, cubeID))
					MeInappUtility.getInstance().unlockChildFeaturesOfPurchasedParent(context, cubeID, 1);
				
				purchase.onSuccess("SUCCESS");
			} else {
				// A failed purchase reports through both methods: first onSuccess with "ERROR",
				// then onError carrying the server message.
				purchase.onSuccess("ERROR");
				purchase.onError("ERROR_IN_PURCHASE: " + response.msg);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onErrorResponse(String errorCode, int requestCode) {
		switch (requestCode) {
		case 3:
			// Uses the listener saved by the latest purchaseCallback call.
			purchase.onError("ERROR_IN_PURCHASE: " + errorCode);
			break;

		default:
			break;
		}
	}

	public void initializeIAB() {
		// The cast requires the constructor's Context to be an Activity; otherwise
		// ClassCastException is thrown.
		iabController = new IABController((Activity) context);
		iabController
				.initiateInAppStore(store);
		// Registers this object so purchase results come back to onPurchaseSuccess and
		// onPurchaseError.
		iabController.setPurchaseResult(this);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The host Activity must forward its own onActivityResult here so iabController receives
		// the results.
		iabController.onActivityResult(requestCode, resultCode, data);
	}

	private boolean isBoxIdExist(String cubeID) {

		// This lookup is the gate that every public method taking a cubeID passes before reading
		// the row.
		return dbHelper.isboxIdexists(cubeID);

	}
}
