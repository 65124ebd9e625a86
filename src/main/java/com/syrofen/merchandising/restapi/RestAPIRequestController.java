/*
 * Sends every server request of the app through one RestAPIClient. Each public method may show a
 * progress dialog, then picks an endpoint URL and a type code and hands the request bean to
 * makeConnection. The client reports back through this class's IServerResponse methods, which pass
 * the response and type code on to the caller's listener and then close the dialog. Most endpoint
 * URLs are read from MePreference when the controller is built; a few are fixed strings.
 * Coin-update and coin-setting requests first go through EncrypteRequest and are sent to the
 * encryption endpoints.
 */
package com.syrofen.merchandising.restapi;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.syrofen.merchandising.R;
import com.syrofen.merchandising.bean.request.AuthenticationRequest;
import com.syrofen.merchandising.bean.request.BuyCoinsRequest;
import com.syrofen.merchandising.bean.request.CoinsSettingRequest;
import com.syrofen.merchandising.bean.request.CountUpdateRequest;
import com.syrofen.merchandising.bean.request.CurrentServerTimeRequest;
import com.syrofen.merchandising.bean.request.DeactivateAutoRenewRequest;
import com.syrofen.merchandising.bean.request.DeleteAppRequest;
import com.syrofen.merchandising.bean.request.DeleteFeatureRequest;
import com.syrofen.merchandising.bean.request.GetCoinsRequest;
import com.syrofen.merchandising.bean.request.GetHostRequest;
import com.syrofen.merchandising.bean.request.GoogleAccessTokenRequest;
import com.syrofen.merchandising.bean.request.MissingfigureRequest;
import com.syrofen.merchandising.bean.request.MultiplePurchaseRequest;
import com.syrofen.merchandising.bean.request.PurchaseRequest;
import com.syrofen.merchandising.bean.request.SendSubscriptionOnServerRequest;
import com.syrofen.merchandising.bean.request.UpdateCoinSettingRequest;
import com.syrofen.merchandising.bean.request.UpdateCoinsRequest;
import com.syrofen.merchandising.bean.request.UpdateNotificationRequest;
import com.syrofen.merchandising.transaction.TransactionRequest;
import com.syrofen.merchandising.utility.MePreference;

public class RestAPIRequestController implements IServerResponse
{
	// request type codes passed back with the response
	public static final int AUTHENTICATION = 1;
	public static final int GET_COINS = 2;
	public static final int PURCHASE_FEATURE = 3;
	public static final int DELETE_FEATURE = 4;
	public static final int DELETE_APP = 5;
	public static final int SUBSCRIPTION_REQUEST_ON_SERVER = 6;
	public static final int UNSUBSCRIBE_PRODUCT = 7;
	public static final int GOOGLE_ACCESSTOKEN = 8;
	public static final int GETHOST_IP = 9;
	public static final int PENDING_REQUEST = 10;
	public static final int UPDATECOUNT = 11;
	public static final int TEMP_RECORD = 12;
	public static final int BUY_CREDITS = 13;
	public static final int UPDATE_COINS = 14;
	public static final int CURRENT_SERVER_TIME = 15;
	public static final int TRANSACTION_COINS = 16;

	public static final int MISSING_IDS = 17;
	public static final int COINS_SETTING = 18;
	private static String IP = "";;

	/**
	 * Fixed host-lookup endpoint used only by getHost; it does not depend on MePreference.
	 */
	public static final String GETHOST = "http://hostlookup.example/host_manager/HostName/GetHostName";
	private Context context;
	private IServerResponse serverResponse;
	private int responseType;
	/**
	 * Holds the dialog from the latest showProgressDialog call; the callbacks set it back to null
	 * after cancelling it.
	 */
	private ProgressDialog dialog;
	/**
	 * When false, showProgressDialog does nothing, so dialog stays null and the callbacks skip the
	 * cancel step.
	 */
	private boolean isProgressShow = false;

	private BroadcastReceiver br = null;

	private RestAPIClient restAPIClient;

	public String BASE_URL = "";
	
	public static String URL_MISSING = "http://masterservice.example/MasterService/syrofen/";
	
	/**
	 * These URLs are copied from MePreference once, in the constructor, so preference changes made
	 * later are not seen by an existing controller.
	 */
	public String  URL_AUTHENTICATION;
	public String  URL_MECOIN;
	public String  URL_MECOIN_ENCRYPTION;
	public String  URL_AUTHENTICATION_ENCRYPTION;
	public String  URL_MESHOP;
	public String  URL_MEPRO;
	
	
	EncrypteRequest encrypteRequest;

	public RestAPIRequestController(Context context,
			IServerResponse serverResponse, int responseType,
			boolean isProgressShow)
	{
		this.context = context;
		URL_AUTHENTICATION=MePreference.getInstance(context).getAuthURL();
		URL_MECOIN=MePreference.getInstance(context).getCoinURL();
		URL_MECOIN_ENCRYPTION=MePreference.getInstance(context).getCoinEncryptURL();
		URL_AUTHENTICATION_ENCRYPTION=MePreference.getInstance(context).getAuthEncryptURL();
		URL_MESHOP=MePreference.getInstance(context).getShopURL();
		URL_MEPRO=MePreference.getInstance(context).getProURL();
		this.serverResponse = serverResponse;
		this.responseType = responseType;
		this.isProgressShow = isProgressShow;

		// The client is given this controller as its listener, so every response passes through
		// onSuccessResponse or onErrorResponse here before it reaches serverResponse.
		restAPIClient = new RestAPIClient(context, this);

		encrypteRequest = new EncrypteRequest(context);
	}

	@Override
	public void onSuccessResponse(Object response, int requestType)
	{
		// The caller's listener runs while the dialog is still showing; only after it returns is
		// the dialog cancelled and the reference cleared.
		serverResponse.onSuccessResponse(response, requestType);
		if (dialog != null)
		{
			dialog.cancel();
			dialog = null;
		}
	}

	@Override
	public void onErrorResponse(String response, int requestType)
	{
		// Same order as on success: forward the error text and type code first, then close the
		// dialog.
		serverResponse.onErrorResponse(response, requestType);
		if (dialog != null)
		{
			dialog.cancel();
			dialog = null;
		}
	}

	public void showProgressDialog(String title, String message)
	{
		if (isProgressShow)
			dialog = ProgressDialog.show(context, title, message);
	}

	/**
	 * Uses the fixed GETHOST URL and reports as GETHOST_IP.
	 */
	public void getHost(GetHostRequest request) {
		showProgressDialog("Requesting....", "wait please....");
		restAPIClient.makeConnection(GETHOST,
				request, GETHOST_IP);
	}

	public void makeAuthenticationRequest(AuthenticationRequest request) {
		showProgressDialog("Authenticating...", "Please wait...");
		restAPIClient.makeConnection(URL_AUTHENTICATION,
				request, AUTHENTICATION);
	}

	/**
	 * The coin request is sent to the authentication URL rather than URL_MECOIN, and its result
	 * arrives with GET_COINS.
	 */
	public void getCoinsRequest(GetCoinsRequest request) {
		showProgressDialog("Updating coins", "Please wait...");
		System.out.println("Hello Url response got here"+URL_AUTHENTICATION);
		restAPIClient.makeConnection(URL_AUTHENTICATION,
				request, GET_COINS);
	}

	public void makePurchaseRequest(PurchaseRequest request)
	{
		showProgressDialog("Purchase initiated...", "Please wait...");
		// Single purchases go to the coin URL, while the two shop variants below use a fixed shop
		// URL; all three report as PURCHASE_FEATURE.
		restAPIClient.makeConnection(URL_MECOIN, request,
				PURCHASE_FEATURE);
	}
	/**
	 * Shows no dialog, so the response callbacks find dialog null unless an earlier request left
	 * one open.
	 */
	public void makeMultiplePurchaseRequest(MultiplePurchaseRequest request)
	{
		restAPIClient.makeConnection("http://shopservice.example/me_shop/Shop/meshop", request,
				PURCHASE_FEATURE);
	}

	/**
	 * Same fixed shop URL and type code as makeMultiplePurchaseRequest, but with a progress
	 * dialog.
	 */
	public void makePurchaseRequestMeShop(PurchaseRequest request)
	{
		showProgressDialog("Purchase initiated...", "Please wait...");
		restAPIClient.makeConnection(
				"http://shopservice.example/me_shop/Shop/meshop",
				request, PURCHASE_FEATURE);
	}

	public void sendSubscriptionRequestOnServer(
			SendSubscriptionOnServerRequest request)
	{
		showProgressDialog("Sending request", "Please wait...");
		restAPIClient.makeConnection(URL_MESHOP,
				request, SUBSCRIPTION_REQUEST_ON_SERVER);
	}

	public void getGoogleAccessToken(GoogleAccessTokenRequest request)
	{
		showProgressDialog("Requesting Token", "wait...");
		// Goes to the same URL_MESHOP as sendSubscriptionRequestOnServer; a listener can tell the
		// two replies apart only by GOOGLE_ACCESSTOKEN versus SUBSCRIPTION_REQUEST_ON_SERVER.
		restAPIClient.makeConnection(URL_MESHOP,
				request, GOOGLE_ACCESSTOKEN);
	}

	public void deleteFeatureRequest(DeleteFeatureRequest request)
	{
		showProgressDialog("Deleting features", "Please wait...");
		restAPIClient.makeConnection(URL_AUTHENTICATION,
				request, DELETE_FEATURE);
	}

	public void deleteAppRequest(DeleteAppRequest request)
	{
		showProgressDialog("Deleting Application", "wait...");
		restAPIClient.makeConnection(URL_AUTHENTICATION,
				request, DELETE_APP);
	}

	public void unsubscribeProduct(DeactivateAutoRenewRequest request)
	{
		showProgressDialog("Processing request", "wait...");
		restAPIClient.makeConnection(URL_AUTHENTICATION,
				request, UNSUBSCRIBE_PRODUCT);
	}

	public void updateCountRequest(CountUpdateRequest request)
	{
		showProgressDialog("Updating record", "please wait...");
		restAPIClient.makeConnection(
				URL_MEPRO,
				request, UPDATECOUNT);
	}
	/**
	 * The only synchronized request method; it holds the controller's lock while the dialog is
	 * shown and the TEMP_RECORD request is handed to the client.
	 */
	public synchronized void getUpdateNotificationData(UpdateNotificationRequest request)
	{
		showProgressDialog("Updating record", "please wait...");
		restAPIClient.makeConnection(
				URL_AUTHENTICATION,
				request, TEMP_RECORD);
	}
	/**
	 * Sent to the shop URL without a progress dialog.
	 */
	public void buyCreditsRequest(BuyCoinsRequest request)
	{
		restAPIClient.makeConnection(
				URL_MESHOP,
				request, BUY_CREDITS);
	}
	public void updateCoinsRequestForMevo(UpdateCoinsRequest request)
	{
		showProgressDialog("Updating coins", "please wait...");
		// The client sends the object returned by setforEncript, not the raw request.
		restAPIClient.makeConnection(
				URL_AUTHENTICATION_ENCRYPTION,
				encrypteRequest.setforEncript(request), UPDATE_COINS);
	}
	/**
	 * Reports as UPDATE_COINS, like updateCoinsRequestForMevo, so the type code alone does not
	 * show which of the two was sent.
	 */
	public void updateCoinsRequest(UpdateCoinSettingRequest request)
	{
		showProgressDialog("Updating coins", "please wait...");
		restAPIClient.makeConnection(
				URL_AUTHENTICATION_ENCRYPTION,
				encrypteRequest.setforEncript(request), UPDATE_COINS);
	}

	public void getCurrentServerTime(CurrentServerTimeRequest request)
	{
		showProgressDialog("fetching server time", "please wait...");
		restAPIClient.makeConnection(URL_AUTHENTICATION,
				request, CURRENT_SERVER_TIME);
	}

	
	public void sendTransactionRequest(TransactionRequest request)
	{
		showProgressDialog("sending request", "please wait...");
		restAPIClient.makeConnection(
				URL_AUTHENTICATION,
				request, TRANSACTION_COINS);
	}
	
	public void sendMissingIDS(MissingfigureRequest request)
	{
		showProgressDialog("sending data", "please wait...");
		restAPIClient.makeConnection(URL_AUTHENTICATION,
				request, MISSING_IDS);
	}

	public void makeCoinsettingRequest(CoinsSettingRequest request)
	{
		// Encrypted like the coin updates but sent to the coin encryption URL, with no dialog, and
		// reported as COINS_SETTING.
		restAPIClient.makeConnection(URL_MECOIN_ENCRYPTION,encrypteRequest.setforEncript(
				request), COINS_SETTING);
	}	
	
	
	// closes the progress dialog and shows an error when the connection drops
	private void checkInternetConnection()
	{
		// The receiver is created and registered only while br is null; once it is set, later
		// calls register nothing, so it is never registered twice.
		if (br == null)
		{
			br = new BroadcastReceiver()
			{

				@Override
				public void onReceive(Context context, Intent intent)
				{
					Bundle extras = intent.getExtras();
					// Connectivity broadcasts carry the NetworkInfo under the "networkInfo" extra;
					// its state decides what happens next.
					NetworkInfo info = (NetworkInfo) extras
							.getParcelable("networkInfo");
					State state = info.getState();
					Log.d("TEST Internet", info.toString() + " "
							+ state.toString());
					// Only a disconnect while a dialog is open has an effect; other states, and a
					// disconnect with no dialog, are only logged.
					if (state == State.DISCONNECTED)
					{
						if (dialog != null)
						{
							dialog.cancel();
							dialog = null;
							// The receiver unregisters itself through the context passed to
							// onReceive before the error toast is shown.
							context.unregisterReceiver(br);
							Toast.makeText(context,
									context.getString(R.string.megopro_connection_error),
									Toast.LENGTH_LONG).show();
						}

					}
				}
			};
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			context.registerReceiver(br, intentFilter);
		}
	}
}
