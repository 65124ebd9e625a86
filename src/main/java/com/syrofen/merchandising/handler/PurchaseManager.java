/*
 * Sends purchase requests for a box and SKU to the server and handles the replies. Either initiate
 * method stores the box and SKU ids, then starts a REST call tagged with request id 3.
 * onSuccessResponse reads those stored ids when the reply arrives and chooses a dialog, buyer
 * callback and follow-up call from the MeConstants mode flags. Subscription purchases are then
 * reported to the server under request id 6. Failures go to the PurchaseError listener set through
 * registerPurchaseError, so it must be registered before any failure reply arrives.
 */
package com.syrofen.merchandising.handler;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.merchandising.R;
import com.syrofen.merchandising.bean.request.GoogleAccessTokenRequest;
import com.syrofen.merchandising.bean.request.PurchaseRequest;
import com.syrofen.merchandising.bean.request.SendSubscriptionOnServerRequest;
import com.syrofen.merchandising.bean.response.PurchaseResponse;
import com.syrofen.merchandising.bean.response.SendSubscriptionOnServerResponse;
import com.syrofen.merchandising.callback.IBuyResponse;
import com.syrofen.merchandising.exception.PurchaseException;
import com.syrofen.merchandising.restapi.IServerResponse;
import com.syrofen.merchandising.restapi.RestAPIRequestController;
import com.syrofen.merchandising.utility.MeConstants;
import com.syrofen.merchandising.utility.MePreference;
import com.syrofen.merchandising.utility.MeUtility;

public class PurchaseManager implements IServerResponse {
	/**
	 * Receives onBuySuccess only on the coin paths and onBuyFailure when the request id 3 call
	 * errors.
	 */
	IBuyResponse buyResponse;
	Context context;
	/**
	 * Overwritten by each initiate call and read later in the response callback, so a second
	 * purchase started before the first reply arrives changes the ids used for the first.
	 */
	String boxID, skuID;
	/**
	 * Stays null until registerPurchaseError is called, and it is dereferenced with no null check.
	 */
	PurchaseError purchaseError;

	/**
	 * Both arguments are stored as given; the context is later used for the REST controllers,
	 * preferences, string resources, dialogs and toasts.
	 */
	public PurchaseManager(Context mContext, IBuyResponse buyResponse) {
		this.context = mContext;
		this.buyResponse = buyResponse;
	}

	/**
	 * @param mBoxId
	 *            : box id in purchase request
	 * @param mSkuId
	 *            : in app id in request
	 */
	public void initiatePurchaseRequestMeCoin(String mBoxId, String mSkuId) {
		// The ids are stored before the request is sent because the response callback has no other
		// way to know which box was bought.
		boxID = mBoxId;
		skuID = mSkuId;
		// The 3 here is the request id that the success and error callbacks test for to recognise
		// a purchase reply.
		RestAPIRequestController restAPIRequestController = new RestAPIRequestController(context, this,
		        3, true);
		restAPIRequestController.makePurchaseRequest(new PurchaseRequest(context, mBoxId, mSkuId));
	}

	/**
	 * Same flow as the coin variant, but it overrides the request's action and sends it through
	 * the shop endpoint method.
	 */
	public void initiatePurchaseRequestMeShop(String mBoxId, String mSkuId) {
		boxID = mBoxId;
		skuID = mSkuId;
		RestAPIRequestController req = new RestAPIRequestController(context, this, 3, true);
		PurchaseRequest pRequest = new PurchaseRequest(context, mBoxId, mSkuId);
		// Only this variant sets action; the coin variant keeps whatever PurchaseRequest sets by
		// default.
		pRequest.action = "BoxPurchaseThroughInApp";
		req.makePurchaseRequestMeShop(pRequest);
	}

	/**
	 * Parses the reply as JSON from data.toString(); only request ids 3 and 6 have branches, and
	 * replies with any other id are ignored.
	 */
	@Override
	public void onSuccessResponse(Object data, int requestId) {

		Gson gson = new Gson();
		if (requestId == 3) {
			try {
				// In this try block any exception, including a null msg or a parse failure, is
				// caught and dropped, so the later steps do not run.
				PurchaseResponse purchase = gson.fromJson(data.toString(), PurchaseResponse.class);
				// The seasonal from and to dates are reformatted, then HTML-escaped before they go
				// into the dialog text; this runs for every reply, even a failed one.
				String date1 = TextUtils.htmlEncode(MeUtility.getInstance().changeToDateMonthYearFormat(
				        MeInappUtility.getInstance().getSeasonalFromDate(context, boxID)));
				String date2 = TextUtils.htmlEncode(MeUtility.getInstance().changeToDateMonthYearFormat(
				        MeInappUtility.getInstance().getSeasonalToDate(context, boxID)));
				String purchasedSeasonal = String.format(context.getString(R.string.megopro_content_with_season), date1,
				        date2);

				// Success is decided by a substring match on the server message, not by a status
				// field.
				if (purchase.msg.contains("successfully")) {

					// The flags are tested in this order and the first true group wins; if none is
					// set, a successful reply produces no dialog and no callback.
					if ((MeConstants.IS_MECOIN) || (MeConstants.IS_MEPRO_MECOIN)) {
						buyResponse.onBuySuccess(boxID, skuID);
						// The seasonal text is used only when the box is known locally and marked
						// seasonal; otherwise the generic text is shown.
						if ((MeInappUtility.getInstance().isboxIdPresent(context, boxID) && MeInappUtility.getInstance()
						        .isSeasonal(context, boxID)))
							MeUtility.getInstance().showPurchaseSuccessDialog(context,
							        context.getString(R.string.megopro_success_title), purchasedSeasonal,
							        context.getString(R.string.megopro_okay));
						else
							MeUtility.getInstance().showPurchaseSuccessDialog(
							        context,
							        context.getString(R.string.megopro_success_title),
							        context.getString(R.string.megopro_content_without_season),
							        context.getString(R.string.megopro_okay));
					} else if ((MeConstants.IS_MESHOP) || (MeConstants.IS_MEPRO_MESHOP)) {

						// Shop purchases show the dialog but do not call onBuySuccess.
						if ((MeInappUtility.getInstance().isboxIdPresent(context, boxID) && MeInappUtility.getInstance()
						        .isSeasonal(context, boxID)))
							MeUtility.getInstance().showPurchaseSuccessDialog(context,
							        context.getString(R.string.megopro_success_title), purchasedSeasonal,
							        context.getString(R.string.megopro_okay));
						else
							MeUtility.getInstance().showPurchaseSuccessDialog(
							        context,
							        context.getString(R.string.megopro_success_title),
							        context.getString(R.string.megopro_content_without_season),
							        context.getString(R.string.megopro_okay));

						// if subscription type
						if (MePreference.getInstance(context).getInappType()
						        .equalsIgnoreCase("subscription")) {
							// The token comes from preferences, not from this reply, so it must
							// already have been saved when the purchase was made.
							String purchaseToken = MePreference.getInstance(context).getPurchaseToken();
							sendSubscriptionRequestOnServer(context, boxID, skuID, purchaseToken);
						}

						return;

					} else if (MeConstants.IS_ALL) {
						// Stays empty when no table matches, which sends the flow to the non-coin
						// branch below.
						String from = "";
						// Each test holds only when the named table is not blank and contains the
						// box id; the tables are checked in the order mepro, mecoin, meshop, so a
						// box listed in both mepro and meshop takes its source from mepro.
						if(!(MeInappUtility.getInstance().isTableBlank(context, "mepro") || !(MeInappUtility
						        .getInstance().isCubeIDPresent(context, boxID, "mepro")))){
							from = ProUtility.getInstance(context).getPurchasedFrom(boxID);	
						}else if(!(MeInappUtility.getInstance().isTableBlank(context, "mecoin") || !(MeInappUtility
						        .getInstance().isCubeIDPresent(context, boxID, "mecoin")))){
							from = ProUtility.getInstance(context).getPurchasedFrom(boxID, "mecoin");
						}else if(!(MeInappUtility.getInstance().isTableBlank(context, "meshop") || !(MeInappUtility
						        .getInstance().isCubeIDPresent(context, boxID, "meshop")))){
							from = ProUtility.getInstance(context).getPurchasedFrom(boxID, "meshop");
						}
						
						// A coin purchase notifies the buyer callback; any other source instead
						// reports a subscription to the server when the stored in-app type is
						// subscription.
						if (from.equalsIgnoreCase("coins")) {
							buyResponse.onBuySuccess(boxID, skuID);
							if ((MeInappUtility.getInstance().isboxIdPresent(context, boxID) && MeInappUtility
							        .getInstance().isSeasonal(context, boxID)))
								MeUtility.getInstance().showPurchaseSuccessDialog(context,
								        context.getString(R.string.megopro_success_title), purchasedSeasonal,
								        context.getString(R.string.megopro_okay));
							else
								MeUtility.getInstance().showPurchaseSuccessDialog(
								        context,
								        context.getString(R.string.megopro_success_title),
								        context.getString(R.string.megopro_content_without_season),
								        context.getString(R.string.megopro_okay));
						} else {
							if ((MeInappUtility.getInstance().isboxIdPresent(context, boxID) && MeInappUtility
							        .getInstance().isSeasonal(context, boxID)))
								MeUtility.getInstance().showPurchaseSuccessDialog(context,
								        context.getString(R.string.megopro_success_title), purchasedSeasonal,
								        context.getString(R.string.megopro_okay));
							else
								MeUtility.getInstance().showPurchaseSuccessDialog(
								        context,
								        context.getString(R.string.megopro_success_title),
								        context.getString(R.string.megopro_content_without_season),
								        context.getString(R.string.megopro_okay));
							// Compared case-insensitively, so "Subscription" also matches.
							if (MePreference.getInstance(context).getInappType()
							        .equalsIgnoreCase("subscription")) {
								String purchaseToken = MePreference.getInstance(context).getPurchaseToken();
								sendSubscriptionRequestOnServer(context, boxID, skuID, purchaseToken);
							}

						}
					} else if (MeConstants.IS_MESHOP_MECOIN) {
						// In this mode the purchase source is read from a single lookup instead of
						// the three-table search used for IS_ALL.
						String purchasefrom = MeInappUtility.getInstance().getPurchaseFrom(context, boxID);
						// The branches mirror the IS_ALL case: only "coins" calls onBuySuccess,
						// and only the other branch sends a subscription.
						if (purchasefrom.equalsIgnoreCase("coins")) {
							buyResponse.onBuySuccess(boxID, skuID);

							if ((MeInappUtility.getInstance().isboxIdPresent(context, boxID) && MeInappUtility
							        .getInstance().isSeasonal(context, boxID)))
								MeUtility.getInstance().showPurchaseSuccessDialog(context,
								        context.getString(R.string.megopro_success_title), purchasedSeasonal,
								        context.getString(R.string.megopro_okay));
							else
								MeUtility.getInstance().showPurchaseSuccessDialog(
								        context,
								        context.getString(R.string.megopro_success_title),
								        context.getString(R.string.megopro_content_without_season),
								        context.getString(R.string.megopro_okay));

						} else {
							if ((MeInappUtility.getInstance().isboxIdPresent(context, boxID) && MeInappUtility
							        .getInstance().isSeasonal(context, boxID)))
								MeUtility.getInstance().showPurchaseSuccessDialog(context,
								        context.getString(R.string.megopro_success_title), purchasedSeasonal,
								        context.getString(R.string.megopro_okay));
							else
								MeUtility.getInstance().showPurchaseSuccessDialog(
								        context,
								        context.getString(R.string.megopro_success_title),
								        context.getString(R.string.megopro_content_without_season),
								        context.getString(R.string.megopro_okay));
							// if subscription type
							if (MePreference.getInstance(context).getInappType()
							        .equalsIgnoreCase("subscription")) {
								String purchaseToken = MePreference.getInstance(context).getPurchaseToken();
								sendSubscriptionRequestOnServer(context, boxID, skuID, purchaseToken);
							}

						}
					}

				} else {
					// The listener hears about the failure, but onBuyFailure is not called on this
					// path.
					purchaseError.error(new PurchaseException(purchase.msg), purchase.msg);
					// The saved request JSON is queued as pending data for this box together with
					// the value "1".
					String requeString = MePreference.getInstance(context).getRequestJson();
					MeInappUtility.getInstance().insertPendingRequestData(context, requeString,
					        "1", boxID);

				}

			} catch (Exception e) {

			}

		}

		else if (requestId == 6) {
			try {
				SendSubscriptionOnServerResponse obj = gson.fromJson(data.toString(),
				        SendSubscriptionOnServerResponse.class);
				// The server message is shown as a short toast whatever its content.
				if (obj.msg.contains("successfully")) {
					Toast.makeText(context, obj.msg, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, obj.msg, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Request id 3 notifies both the PurchaseError listener and the buyer callback; request id 6
	 * notifies only the listener.
	 */
	@Override
	public void onErrorResponse(String message, int requestId) {

		if (requestId == 3) {
			purchaseError.error(new PurchaseException(message), message);
			buyResponse.onBuyFailure(message);
		} else if (requestId == 6) {
			purchaseError.error(new PurchaseException(message), message);
		}

	}

	/**
	 * Synchronized on this manager; it is tagged with request id 8, which neither callback branch
	 * matches.
	 */
	public synchronized void getGoogleAccessToken(Context mContext, String packageName, String productId,
	        String purchaseToken) {

		RestAPIRequestController comm = new RestAPIRequestController(mContext, this, 8, false);
		comm.getGoogleAccessToken(new GoogleAccessTokenRequest(mContext, packageName, productId, purchaseToken));
	}

	// Send subscription purchase to server
	public void sendSubscriptionRequestOnServer(Context mContext, String Cubeid, String inappid,
	        String PurchaseToken) {
		// Tagged with request id 6 so that its reply reaches the toast branch of
		// onSuccessResponse.
		RestAPIRequestController communication = new RestAPIRequestController(mContext, this,
		        6, false);
		communication.sendSubscriptionRequestOnServer(new SendSubscriptionOnServerRequest(mContext, Cubeid, inappid,
		        PurchaseToken));
	}

	/**
	 * Replaces any earlier listener; call it before starting a purchase so that failure paths have
	 * a target.
	 */
	public void registerPurchaseError(PurchaseError mPurchaseError) {
		this.purchaseError = mPurchaseError;
	}

	/**
	 * Receives each failure as an exception wrapping the message, along with the same message as
	 * plain text.
	 */
	public interface PurchaseError {
		public void error(PurchaseException exception, String message);
	}

}
