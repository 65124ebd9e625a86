/*
 * Gives callers read access to locally stored coin-type items and starts coin purchases over REST.
 * Each getter checks MeConstants.PACKAGE_OWNED, then that the cubeID exists, then reads the Item
 * for that id with type "coin" and returns one of its fields, or a default when no Item is
 * returned. purchaseCallback stores the cubeID and callback in fields, records "coins" as the
 * purchase source and, when online, sends a purchase request under task code 3. The server answer
 * comes back through onSuccessResponse or onErrorResponse, which read those stored fields. A
 * second purchaseCallback made before the first answer arrives overwrites them.
 */
package com.syrofen.merchandising.utility;

import android.content.Context;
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

public class CoinAdvanceAPI  implements IServerResponse
{
	Context context;
	/**
	 * Set by purchaseCallback and used by both response handlers to report the result.
	 */
	PurchaseCallback purchase;
	/**
	 * The id of the most recent purchase attempt; onSuccessResponse updates the status of this id.
	 */
	String cubeID;
	/**
	 * Static, so one helper, built from the first instance's context, is shared by all instances.
	 */
	static SyroFenDbHelper dbHelper;
	public CoinAdvanceAPI(Context context)
	{

		this.context = context;
		if(dbHelper==null)
			dbHelper = new SyroFenDbHelper(context);
	}



	/**
	 * The checks run in a fixed order: without PACKAGE_OWNED the call throws before cubeID is
	 * looked at, an unknown id throws next, and a known id with no coin Item returns 0.
	 */
	public int getCoins(String cubeID) throws SyrofenException
	{
		Item mItem;
		if(MeConstants.PACKAGE_OWNED)
		{
			if(!isBoxIdExist(cubeID))
				throw new SyrofenException("Invalid cubeID");
			mItem = getItem(cubeID);
			return mItem != null?mItem.getCoins():0;
		}
		else
			throw new SyrofenException("Unauthorized access to the API");
	}


	public String getFeatureName(String cubeID) throws SyrofenException
	{
		if(MeConstants.PACKAGE_OWNED)
		{
			if(!isBoxIdExist(cubeID))
				throw new SyrofenException("Invalid cubeID");

			Item item = getItem(cubeID);
			// When no coin Item is found, the literal "Undefine Name" is returned, not null.
			return item != null?item.getName():"Undefine Name";
		}
		else
			throw new SyrofenException("Unauthorized access to the API");
	}


	public int getPartialPeriod(String cubeID) throws SyrofenException
	{
		if(MeConstants.PACKAGE_OWNED)
		{
			if(!isBoxIdExist(cubeID))
				throw new SyrofenException("Invalid cubeID");

			Item item = getItem(cubeID);
			return item != null?item.getPartialPeriod():0;
		}
		else
			throw new SyrofenException("Unauthorized access to the API");
	}


	public int getPartialPeriodLeft(String cubeID) throws SyrofenException
	{
		if(MeConstants.PACKAGE_OWNED)
		{
			if(!isBoxIdExist(cubeID))
				throw new SyrofenException("Invalid cubeID");

			Item item = getItem(cubeID);
			return item != null?item.getPartialLeft():0;
		}
		else
			throw new SyrofenException("Unauthorized access to the API");
	}



	public int getSubscriptionPeriod(String cubeID) throws SyrofenException
	{
		if(MeConstants.PACKAGE_OWNED)
		{
			if(!isBoxIdExist(cubeID))
				throw new SyrofenException("Invalid cubeID");

			Item item = getItem(cubeID);
			return item != null?item.getSubscriptionPeriod():0;
		}
		else
			throw new SyrofenException("Unauthorized access to the API");

	}



	public int getSubscriptionLeft(String cubeID) throws SyrofenException
	{
		if(MeConstants.PACKAGE_OWNED)
		{
			if(!isBoxIdExist(cubeID))
				throw new SyrofenException("Invalid cubeID");

			Item item = getItem(cubeID);
			return item != null?item.getSubscriptionLeft():0;
		}
		else
			throw new SyrofenException("Unauthorized access to the API");
	}


	public int getGracePeriod(String cubeID) throws SyrofenException
	{
		if(MeConstants.PACKAGE_OWNED)
		{
			if(!isBoxIdExist(cubeID))
				throw new SyrofenException("Invalid cubeID");

			Item item = getItem(cubeID);
			return item != null?item.getGracePeriod():0;
		}
		else
			throw new SyrofenException("Unauthorized access to the API");
	}


	public int getGracePeriodLeft(String cubeID) throws SyrofenException
	{
		if(MeConstants.PACKAGE_OWNED)
		{
			if(!isBoxIdExist(cubeID))
				throw new SyrofenException("Invalid cubeID");

			Item item = getItem(cubeID);
			return item != null?item.getGraceLeft():0;
		}
		else
			throw new SyrofenException("Unauthorized access to the API");
	}


	public String getPurchaseStatus(String cubeID) throws SyrofenException
	{
		if(MeConstants.PACKAGE_OWNED)
		{
			if(!isBoxIdExist(cubeID))
				throw new SyrofenException("Invalid cubeID");

			Item item = getItem(cubeID);
			// Only a stored status of 1 gives "PURCHASED"; any other value, or a missing Item,
			// gives "NOT_PURCHASED".
			return item != null?(item.getPurchaseStatus() == 1?"PURCHASED":"NOT_PURCHASED"):"NOT_PURCHASED";
		}
		else
			throw new SyrofenException("Unauthorized access to the API");

	}


	public String getPurchaseTime(String cubeID) throws SyrofenException
	{
		if(MeConstants.PACKAGE_OWNED)
		{
			if(!isBoxIdExist(cubeID))
				throw new SyrofenException("Invalid cubeID");

			Item item = getItem(cubeID);
			// A missing Item gives an all-zero date-time string in the same layout, not null.
			return item != null?item.getPurchaseTime():"0000-00-00 00:00:00";
		}
		else
			throw new SyrofenException("Unauthorized access to the API");
	}



	public void purchaseCallback(Context context,String cubeID,PurchaseCallback purchase) throws SyrofenException
	{
		// Both fields are set before any check, so even a call that then throws replaces the
		// values the response handlers will use.
		this.cubeID = cubeID;
		this.purchase = purchase;
		if(MeConstants.PACKAGE_OWNED)
		{
			if(!isBoxIdExist(cubeID))
				throw new SyrofenException("Invalid cubeID");

			// Written before the network check, so "coins" is recorded even when the device is
			// offline and no request is sent.
			ProUtility.getInstance(context).setPurchasedFrom(cubeID,"coins");
			// When offline, only a toast is shown and the callback is never called.
			if(MeUtility.getInstance().isNetworkOnline(context))
				initiatePurchaseRequestMeCoin(context,cubeID,"na");
			else
				Toast.makeText(context,context.getString(R.string.megopro_no_connection),Toast.LENGTH_SHORT).show();
		}
		else
			throw new SyrofenException("Unauthorized access to the API");


	}




	private Item getItem(String cubeID) {
		// The lookup passes type "coin", while isBoxIdExist checks the id alone, so an id can pass
		// that check and still return no Item here.
		return dbHelper.getItem(cubeID, "coin");
	}


	@Override
	public void onSuccessResponse(Object objectResp, int taskCode) {
		PurchaseResponse resp;
		Gson gson = new Gson();
		switch (taskCode) {
		// Matches the task code that initiatePurchaseRequestMeCoin registers; answers with any
		// other code are ignored.
		case 3:
			resp = gson.fromJson(objectResp.toString(), PurchaseResponse.class);
			// The result is chosen by a substring match: a message containing "successfully" sets
			// status 1, unlocks child features when the id has any, and then reports "SUCCESS".
			if(resp.msg.contains("successfully"))
			{
				MeInappUtility.getInstance().updatePurchaseStatus(context, cubeID, 1);

				if(MeInappUtility.getInstance().isPurchasedIDContainsChildFeatures(context, cubeID))
					MeInappUtility.getInstance().unlockChildFeaturesOfPurchasedParent(context, cubeID,1);

				purchase.onSuccess("SUCCESS");
			}
			else
			{
				// On failure the callback is called twice: first onSuccess with "ERROR", then
				// onError with the server message.
				purchase.onSuccess("ERROR");
				purchase.onError("ERROR_IN_PURCHASE: "+resp.msg);
			}

			break ;

		default:
			break;
		}

	}


	@Override
	public void onErrorResponse(String objectResp, int taskCode) {
		purchase.onError(objectResp);

	}



	/**
	 * Initiate Purchase Request
	 * @param purchasedID
	 * @param type
	 */
	private void initiatePurchaseRequestMeCoin(Context context,final String purchasedID,final String type)
	{
		// Registers this object as the listener under task code 3, which onSuccessResponse
		// switches on.
		RestAPIRequestController mRestAPIRequestController =  new RestAPIRequestController(context, this,  3,true);
		PurchaseRequest pur = new PurchaseRequest(context,purchasedID,type);
		mRestAPIRequestController.makePurchaseRequest(pur);
	}
	private boolean isBoxIdExist(String cubeID)
	{
		return dbHelper.isboxIdexists(cubeID);
		
	}

}
