/*
 * Connects an Android app's in-app selling features to a remote service, keeping the selected
 * feature mode in the static MeConstants flags. The constructor reads three stored "1"/"0" values,
 * turns them into one mode flag through zoneValidator, and then builds ProController,
 * CoinShopController or both. zoneValidator must run before the controllers are created.
 * initializeSdk starts authorization. onSucessAuthorization then stores the service base URLs and
 * feature flags, replays saved usage counts and queued requests, and asks for zone data, coin
 * settings and the coin total. Server replies come back through onSuccessResponse, keyed by the
 * request code each RestAPIRequestController was built with. The remaining public methods route
 * work to a controller, RecepiesManager or TransactionManager according to the mode flags.
 */
package com.syrofen.merchandising.utility;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthMewardUpdater;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.IAuthorized;
import com.syrofen.megoauth.IUpdateChange;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.merchandising.R;
import com.syrofen.merchandising.bean.request.CoinsSettingRequest;
import com.syrofen.merchandising.bean.request.DeleteAppRequest;
import com.syrofen.merchandising.bean.request.DeleteFeatureRequest;
import com.syrofen.merchandising.bean.request.GetCoinsRequest;
import com.syrofen.merchandising.bean.request.UpdateCoinsRequest;
import com.syrofen.merchandising.bean.request.UpdateNotificationRequest;
import com.syrofen.merchandising.bean.response.DeleteAppResponse;
import com.syrofen.merchandising.bean.response.DeleteFeatureResponse;
import com.syrofen.merchandising.bean.response.GetCoinsResponse;
import com.syrofen.merchandising.bean.response.GetHostResponse;
import com.syrofen.merchandising.bean.response.UpdateItem;
import com.syrofen.merchandising.bean.response.UpdateNotificationResponse;
import com.syrofen.merchandising.callback.FeatureCallback;
import com.syrofen.merchandising.dialogs.CustomDialogUpdateNotification;
import com.syrofen.merchandising.exception.SyrofenException;
import com.syrofen.merchandising.handler.MeInappUtility;
import com.syrofen.merchandising.handler.MegoUserHandler;
import com.syrofen.merchandising.handler.PendingRequestManager;
import com.syrofen.merchandising.handler.ProUtility;
import com.syrofen.merchandising.handler.UsedCountItem;
import com.syrofen.merchandising.restapi.IServerResponse;
import com.syrofen.merchandising.restapi.RestAPIRequestController;
import com.syrofen.merchandising.service.RequestIntentService;
import com.syrofen.merchandising.service.UpdateCountIntentService;
import com.syrofen.merchandising.subscription.UnSubscription;
import com.syrofen.merchandising.transaction.ICoinsInfo;
import com.syrofen.merchandising.transaction.IPurchase;
import com.syrofen.merchandising.transaction.IPurchaseInfo;
import com.syrofen.merchandising.transaction.IRecepies;
import com.syrofen.merchandising.transaction.ITransaction;
import com.syrofen.merchandising.transaction.MevoException;
import com.syrofen.merchandising.transaction.Mode;
import com.syrofen.merchandising.transaction.RecepiesManager;
import com.syrofen.merchandising.transaction.TransactionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The class receives three kinds of callback: REST replies through IServerResponse, user-change
 * events from AuthMewardUpdater through IUpdateChange, and authorization results from
 * MegoAuthorizer through IAuthorized.
 */
public class IABManager implements IServerResponse,IUpdateChange,IAuthorized{
	
	
	private Context context;
	/**
	 * Stays null unless a mode flag that includes the pro feature was set when the constructor
	 * ran; every method that calls it checks the same flags first.
	 */
	ProController proController;
	/**
	 * Stays null unless a coin-only, shop-only, coin-and-shop or IS_ALL mode was set when the
	 * constructor ran.
	 */
	CoinShopController coinShopController;
	TransactionManager transactionManager;
	RecepiesManager recepiesManager;
	/**
	 * Assigned only in onSucessAuthorization, so reply code 9 and beginTransaction need a
	 * successful authorization before they can read it.
	 */
	AuthorisedPreference authorisedPreference;

	public IABManager(Context context){
		
		this.context = context;

		transactionManager = new TransactionManager();
		recepiesManager = new RecepiesManager(context);
		 
		// The mode flags are derived only when at least one stored value is exactly "1", ignoring
		// case; otherwise they stay as they were and neither controller may be built.
		if ((MePreference.getInstance(this.context).getIsPro().equalsIgnoreCase("1")) || (MePreference.getInstance(this.context).getIsCoin().equalsIgnoreCase("1")) || (MePreference.getInstance(this.context).getIsShop().equalsIgnoreCase("1"))) {
			zoneValidator();
		}

		// The first matching branch wins, so IS_ALL is reached only when no narrower flag is set.
		// For example, stored pro=1, shop=1, coin=0 sets IS_MEPRO_MESHOP, and only ProController
		// is built.
		if (MeConstants.IS_MEPRO || MeConstants.IS_MEPRO_MECOIN
				|| MeConstants.IS_MEPRO_MESHOP) {
			proController = new ProController(this.context);

		} else if (MeConstants.IS_MECOIN || MeConstants.IS_MESHOP||MeConstants.IS_MESHOP_MECOIN) {
			coinShopController = new CoinShopController(this.context);
		
		} else if (MeConstants.IS_ALL) {
			proController = new ProController(this.context);
			coinShopController = new CoinShopController(this.context);
			
		}

		// Registers this object so that onUserChange runs when the authorized user changes.
		AuthMewardUpdater.getInstance().register(this);
		
		MeUtility.isMegoUserExist();


	}

	/**
	 * Offline, only a connection-error toast is shown. Online with reset false, nothing happens.
	 * Online with reset true, a MegoAuthorizer is created with this object as its listener, so the
	 * result arrives in onSucessAuthorization or onFailureAuthorization.
	 */
	public void initializeSdk(boolean reset){

		System.out.println("value is here intialize");
	
		System.out.println("value is here intialize"+MeUtility.getInstance().isNetworkOnline(context));
		if(MeUtility.getInstance().isNetworkOnline(context)){
			System.out.println("value is here intialize"+reset);
			if(reset){
				System.out.println("value is here intialize inside");
				MegoAuthorizer authorizer = new MegoAuthorizer(context);
				authorizer.register(this);
			}


		}else{

			showToast(context, context.getString(R.string.megopro_connection_error));
		}
	}

	public void setGoogleLicenceKey(String key){
		MePreference.getInstance(context).setGoogleLicenceKey(key);
	}

	/**
	 * Error replies are ignored for every request code, so a failed request leaves all stored
	 * state unchanged and is not retried here.
	 */
	@Override
	public void onErrorResponse(String s, int requestCode) {

	}

	@Override
	public void onSuccessResponse(Object responseObject, int requestCode) {
		System.out.println("Hello IABManager.onSuccessResponse() response got here"+responseObject);

		Gson gson = new Gson();
		// The request codes match the senders: 2 getCoins, 4 deleteFeature, 5 deleteApp, 9
		// getHost, 12 getUpdateNotificationData, 18 initiateCoinsSettingRequest. Code 14 from
		// updateCoinsRequest has no case and falls to default.
		switch (requestCode) {
		case 2:
			try {
				// The reply is turned into text with toString and parsed as JSON; a parse failure
				// or a missing field is caught and printed, so one bad reply never reaches the
				// caller.
				GetCoinsResponse mgMetCoinsInappResponse = gson
						.fromJson(responseObject.toString(),GetCoinsResponse.class);
				MePreference.getInstance(context).setTotalCoins(
						mgMetCoinsInappResponse.coins);


			} catch (Exception e) {
				
				e.printStackTrace();
			}

			break;

		case 4:
			try {
				DeleteFeatureResponse deleteFeatureResponse = gson
						.fromJson(responseObject.toString(),DeleteFeatureResponse.class);
				// Success is detected by the substring "successfully" in msg. Only then are the
				// subscribed, don't-show and manage-count tables dropped and recreated, which
				// clears that local state. A null msg throws and ends in the catch.
				if(deleteFeatureResponse.msg.contains("successfully")){
					MeInappUtility.getInstance().dropRecreateSubscribedTable(context);
					MeInappUtility.getInstance().dropRecreateDontShowTable(context);
					MeInappUtility.getInstance().dropRecreateManageCountTable(context);
					showToast(context, deleteFeatureResponse.msg);
				}

			} catch (Exception e) {
			
				e.printStackTrace();
			}

			break;

		case 5:
			try {
				DeleteAppResponse deleteAppResponse = gson.fromJson(
						responseObject.toString(),DeleteAppResponse.class);
				// Handled the same way as a feature deletion: the same three tables are reset and
				// the toast is shown only when msg contains "successfully".
				if (deleteAppResponse.msg.contains("successfully")) {
					
					MeInappUtility.getInstance().dropRecreateSubscribedTable(context);
					MeInappUtility.getInstance().dropRecreateDontShowTable(context);
					MeInappUtility.getInstance().dropRecreateManageCountTable(context);
					showToast(context, deleteAppResponse.msg);
				}

			} catch (Exception e) {
				
				e.printStackTrace();
			}

			break;

			//Getting Update of log Notification..
		case 12:
			try {

				UpdateNotificationResponse updateNotificationResponse = gson.fromJson(responseObject.toString(),UpdateNotificationResponse.class);
				if(updateNotificationResponse != null){
					// Only items of type "subscription" are kept. For example, items of types
					// subscription and consumable give a list of one, so the flag becomes "1" and
					// that list is stored. With no matches the flag becomes "0" but the earlier
					// stored list stays. A null item list, or a status other than "1" or "0",
					// leaves the flag untouched.
					if(updateNotificationResponse.status.equalsIgnoreCase("1")){
						if(updateNotificationResponse.updateItems != null){
							List<UpdateItem> localList = new ArrayList<>();
							for(UpdateItem updateItem : updateNotificationResponse.updateItems){
								if(updateItem.inappType.equalsIgnoreCase("subscription")){
									localList.add(updateItem);
								}
							}
							if(localList.size()>0) {
								MePreference.getInstance(context).setUpdateAvailable("1");
								MePreference.getInstance(context).setUpdateLogResponse(localList);
							}else{
								MePreference.getInstance(context).setUpdateAvailable("0");
							}
						}
					}else if(updateNotificationResponse.status.equalsIgnoreCase("0")){
						MePreference.getInstance(context).setUpdateAvailable("0");
					}
				}
			}catch (Exception e){
				e.printStackTrace();
			}
			break;
		case 9:
			try {
				GetHostResponse hostResponse = gson.fromJson(responseObject.toString(),GetHostResponse.class);
				if (hostResponse != null) {
					
					// The unified link is saved first, because the auth URL is built by reading it
					// back and appending a fixed path. The pro, shop and coin links each get their
					// own fixed suffix.
					MePreference.getInstance(context).setIP(hostResponse.links.unifiedLink);
					MePreference
							.getInstance(context)
							.setAuthURL(
									MePreference.getInstance(context).getIP()
											+ "MasterService/syrofen/");
					
					MePreference.getInstance(context).setProURL(
							hostResponse.links.proLink + "me_pro/MePro/mepro/");
					
					MePreference.getInstance(context).setShopURL(
							hostResponse.links.shopLink
									+ "me_shop/MeShop/meshop/");
					
					MePreference.getInstance(context).setCoinURL(
							hostResponse.links.coinLink
									+ "me_coin/MeCoin/mecoin/");
					
					
					System.out.println("Hello Coin_URL: "+MePreference.getInstance(context).getCoinURL());

					// Each saved usage row starts one UpdateCountIntentService. A count that is
					// not a number throws NumberFormatException into the outer catch, which skips
					// the remaining rows and the pending-queue handling below.
					List<UsedCountItem> usedCountItems = ProUtility
							.getInstance(context).getUsedCountFromDB();

					if(usedCountItems != null){
						for (UsedCountItem usedCountItem : usedCountItems) {
							updateCount(usedCountItem.getBoxID(),
									Integer.parseInt(usedCountItem
											.getCountUsed()), Integer
											.parseInt(usedCountItem
													.getLimitUsed()), Integer
													.parseInt(usedCountItem.getMaxUsed()));
						}
					}

					List<String> pendingList = MeInappUtility.getInstance()
							.getPendingRequestQueue(context);

					// The queue drives the next step. A null queue leads to authorizationRequest
					// or getZoneData. A non-null queue sends each entry to PendingRequestManager
					// as its own service start. An empty but non-null queue does neither.
					if (pendingList == null) {

						String appSecret = context
								.getResources()
								.getString(R.string.appSecret);
						String appID = context
								.getResources().getString(R.string.appId);
						String devID = context
								.getResources().getString(R.string.devId);

						String store= context.getResources().getString(R.string.store);


						String tokenKey = authorisedPreference
								.getTokenKey();
						String mewardId = authorisedPreference
								.getMewardId();
						// The sentinel strings are compared ignoring case; either one still being
						// in place sends the flow to authorizationRequest instead of getZoneData.
						if(tokenKey.equalsIgnoreCase("undefine_tokenkey") || mewardId.equalsIgnoreCase("undefine_mewardid")){
							authorizationRequest();
						}else{
							getZoneData();

						}

					} else {

						for (String pendingRequest : pendingList) {
							Intent intent = new Intent(context,
									PendingRequestManager.class);
							Bundle data = new Bundle();
							data.putString("PendingRequest", pendingRequest);
							intent.putExtras(data);
							context.startService(intent);
						}

					}

				}

			} catch (Exception e) {
				
				e.printStackTrace();
			}
			break;
		
		case 18:
			// The raw reply text is stored unparsed under "coinSetting"; no field is checked.
			MePreference.getInstance(context).setUserObject("coinSetting",responseObject.toString());
            System.out.println("check===coinsetting="+responseObject.toString());

			break;

		default:
			break;
		}

	}

	/**
	 * The counts travel as String extras. Because callers parse them and String.valueOf formats
	 * them again, a stored "007" arrives as "7".
	 */
	private void updateCount(String boxId, int countValue, int limitValue, int maxCountValue) {
		Intent intent = new Intent(context,UpdateCountIntentService.class);
		intent.putExtra("boxid", boxId);
		intent.putExtra("countvalue", String.valueOf(countValue));
		intent.putExtra("limitvalue", String.valueOf(limitValue));
		intent.putExtra("maxcountvalue", String.valueOf(maxCountValue));
		context.startService(intent);
	}

	/**
	 * Synchronized on this instance. Its reply, code 9, rebuilds the service URLs and continues
	 * into the count replay and the pending-queue handling.
	 */
	private synchronized void getHost(final Context context) {

		new RestAPIRequestController(context, this, 9, false);
	}

	/**
	 * Its reply, code 12, refreshes the stored update flag and the subscription update list that
	 * showUpdates reads.
	 */
	private synchronized void getUpdateNotificationData(final Context context){

		RestAPIRequestController controller = new RestAPIRequestController(context, this,12, false);
		UpdateNotificationRequest updateNotificationRequest = new UpdateNotificationRequest(context);
		controller.getUpdateNotificationData(updateNotificationRequest);
	}

	
	/**
	 * Its reply, code 4, clears the three local tables and shows a toast when the server reports
	 * success.
	 */
	public void deleteFeature(final Context context) {

		RestAPIRequestController controller = new RestAPIRequestController(context, this,
				4, true);
		DeleteFeatureRequest deleteFeature = new DeleteFeatureRequest(context);
		controller.deleteFeatureRequest(deleteFeature);
	}
	
	
	public void deleteApp(final Context context) {

		RestAPIRequestController controller = new RestAPIRequestController(context, this,
				5, true);
		DeleteAppRequest deleteApp = new DeleteAppRequest(context);
		controller.deleteAppRequest(deleteApp);
	}
	
	/**
	 * Starts RequestIntentService and then the coin-settings request, code 18, whose reply is
	 * stored raw.
	 */
	private void getZoneData() {
		System.out.println("IABManager.getZoneData 123456 ");
		Intent intent = new Intent(context, RequestIntentService.class);
		context.startService(intent);
		initiateCoinsSettingRequest();
	}
	
	/**
	 * When isConnected returns true, nothing else runs and initCallback is not called here.
	 * Otherwise the first set mode flag picks the handler: every mode that includes pro, IS_ALL
	 * among them, uses ProController, and the coin and shop modes use the matching
	 * CoinShopController method. With no flag set, nothing happens.
	 */
	public void getIDStatus( Context context, String id, int rank,FeatureCallback initCallback) throws SyrofenException{
		
		if (isConnected(id)) {

		} else {
			
			
			if (MeConstants.IS_MEPRO) {

				proController.getIDStatusPro(context, id, rank, initCallback);

			} else if (MeConstants.IS_MECOIN) {
			
				coinShopController.getIDStatusCoin(context, id, initCallback);

			} else if (MeConstants.IS_MESHOP) {
			
				coinShopController.getIDStatusShop(context, id, initCallback);

			} else if (MeConstants.IS_MESHOP_MECOIN) {
			
				coinShopController.getIDStatusCoinShop(context, id,initCallback);

			} else if (MeConstants.IS_ALL) {
			
				proController.getIDStatusPro(context, id, rank, initCallback);
			

			}
			else if(MeConstants.IS_MEPRO_MECOIN){
				proController.getIDStatusPro(context, id, rank, initCallback);
			
			}
			else if(MeConstants.IS_MEPRO_MESHOP){
				proController.getIDStatusPro(context, id, rank, initCallback);
			}

		
		}
	}

	private boolean isConnected(String id) {

		

		// Stays 0 when no mode flag matches or ProUtility throws, and 0 leads to a false result.
		int statusType = 0;

		if (MeConstants.IS_MEPRO) {

			try {
				// Only the pro-only mode reads the status from ProUtility; every other mode reads
				// it from MeInappUtility.
				statusType = ProUtility.getInstance(context).getConnectInfo(id);
			} catch (SyrofenException e) {

				e.printStackTrace();
			}

		} else if (MeConstants.IS_MECOIN || MeConstants.IS_MESHOP || MeConstants.IS_MESHOP_MECOIN) {


			statusType = MeInappUtility.getInstance().getConnectInfo(
					context, id);
			
		
		}else if (MeConstants.IS_MEPRO_MESHOP || MeConstants.IS_MEPRO_MECOIN || MeConstants.IS_ALL) {


			statusType = MeInappUtility.getInstance().getConnectInfo(
					context, id);
		}

		// The result is true only when the status is 1, the user is not registered,
		// isMegoUserExist returns non-null and showPrompt returns true; every other path returns
		// false.
		if (statusType == 1) {


			AuthorisedPreference preference = new AuthorisedPreference(context);
			
			if (preference.isUserRegistered()) {
				return false;
			} else {
				if(MeUtility.isMegoUserExist()!=null){
						return MegoUserHandler.showPrompt(context);
				}
				
			}

		}

		return false;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		recepiesManager.onActivityResult(requestCode, resultCode, data);	
	}

	/**
	 * The store is reset from resources, then the flags are re-derived and zone data fetched
	 * again. zoneValidator only ever sets flags to true, so a flag set earlier stays set. Any
	 * exception is swallowed.
	 */
	@Override
	public void onUserChange(String arg0, String arg1) {
		MePreference.getInstance(context).setStore(context.getResources().getString(R.string.store));
		try {
			if ((MePreference.getInstance(this.context).getIsPro().equalsIgnoreCase("1")) || (MePreference.getInstance(this.context).getIsCoin().equalsIgnoreCase("1")) || (MePreference.getInstance(this.context).getIsShop().equalsIgnoreCase("1"))) {
				zoneValidator();
				getZoneData();
			}
		}catch (Exception ex){

		}

	}

	@Override
	public void onSucessAuthorization(String s, String s1, String s2) {
		// A new AuthorisedPreference is created on each authorization, replacing the one read by
		// code 9 and beginTransaction.
		authorisedPreference=new AuthorisedPreference(context);
		MePreference.getInstance(context).setThemeColor(authorisedPreference.getThemeColor());
		MePreference.getInstance(context).setThemeTypes(0);

		System.out.println("Hello URl=UnifiedLKey "+ authorisedPreference.getString("unifiedkey").length());
		// Each key follows the same rule: a non-empty key is followed by its fixed service path,
		// and an empty key falls back to a fixed default host with the same path. The auth and
		// coin URLs also store an encrypt-URL copy, but only when their key is non-empty.
		if(authorisedPreference.getString("unifiedkey").length()>0){
			MePreference.getInstance(context).setAuthEncryptURL(authorisedPreference.getString("unifiedkey")+ "MasterService/syrofen/");
			String UrlValue =authorisedPreference.getString("unifiedkey")+ "MasterService/syrofen/";

			MePreference.getInstance(context).setAuthURL(UrlValue);

		}else{
			MePreference.getInstance(context).setAuthURL("http://services.example/MasterService/syrofen/");
		}

		if(authorisedPreference.getString("megoprokey").length()>0){
			MePreference.getInstance(context).setProURL(authorisedPreference.getString("megoprokey")+ "me_pro/MePro/mepro/");
		}else{
			MePreference.getInstance(context).setProURL("http://services.example/me_pro/MePro/mepro/");
		}


		if(authorisedPreference.getString("megoshopkey").length()>0){

			MePreference.getInstance(context).setShopURL(authorisedPreference.getString("megoshopkey")+ "me_shop/MeShop/meshop/");

		}else{
			MePreference.getInstance(context).setShopURL("http://services.example/me_shop/MeShop/meshop/");
		}



		if(authorisedPreference.getString("megocoinkey").length()>0){
			MePreference.getInstance(context).setCoinEncryptURL(authorisedPreference.getString("megocoinkey")+ "me_coin/MeCoin/mecoin/");
			String Url = authorisedPreference.getString("megocoinkey")+ "me_coin/MeCoin/mecoin/";
			MePreference.getInstance(context).setCoinURL(Url);


		}else{
			MePreference.getInstance(context).setCoinURL("http://services.example/me_coin/MeCoin/mecoin/");
		}


		System.out.println("Hello URl=Auth_URL_ENCR 110: "+MePreference.getInstance(context).getAuthEncryptURL());
		System.out.println("Hello URl=Auth_URL 111: "+MePreference.getInstance(context).getAuthURL());
		System.out.println("Hello URl=Coin_URL: 113"+MePreference.getInstance(context).getCoinURL());
		System.out.println("Hello URl=Coin_URL_ENCR: 1133"+MePreference.getInstance(context).getCoinEncryptURL());


		// A feature flag is "1" exactly when its key is non-empty. The constructor, onUserChange
		// and zoneValidator later read these flags to choose the mode.
		if(!authorisedPreference.getString("megoprokey").equalsIgnoreCase("")){
			MePreference.getInstance(context).setIsPro("1");

		}else{
			MePreference.getInstance(context).setIsPro("0");
		}

		if(!authorisedPreference.getString("megocoinkey").equalsIgnoreCase("")){
			MePreference.getInstance(context).setIsCoin("1");
		}else{
			MePreference.getInstance(context).setIsCoin("0");
		}


		if(!authorisedPreference.getString("megoshopkey").equalsIgnoreCase("")){
			MePreference.getInstance(context).setIsShop("1");
		}else{
			MePreference.getInstance(context).setIsShop("0");

		}




		MePreference.getInstance(context).setStore(context.getResources().getString(R.string.store));

		// s2 must match this pattern. A ParseException jumps to the catch, which skips the count
		// replay, the queue, zone data and coins, while the URLs and flags above are already
		// saved.
		SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.US);

		try {
			Date date=simpleDateFormat.parse(s2);
			long millis=date.getTime();
			MePreference.getInstance(context).setAppInstallationDate(millis);

			// Usage counts are replayed only in modes that include pro, with one
			// UpdateCountIntentService start per saved row.
			if (MeConstants.IS_MEPRO || MeConstants.IS_MEPRO_MECOIN
					|| MeConstants.IS_MEPRO_MESHOP || MeConstants.IS_ALL){
				List<UsedCountItem> usedCountItems = ProUtility
						.getInstance(context).getUsedCountFromDB();

				if(usedCountItems != null){
					for (UsedCountItem usedCountItem : usedCountItems) {
						updateCount(usedCountItem.getBoxID(),
								Integer.parseInt(usedCountItem
										.getCountUsed()), Integer
										.parseInt(usedCountItem
												.getLimitUsed()), Integer
												.parseInt(usedCountItem.getMaxUsed()));
					}
				}

			}



			List<String> pendingList = MeInappUtility.getInstance()
					.getPendingRequestQueue(context);

			// Unlike reply code 9, a null queue does nothing here, and zone data is fetched
			// whether or not a queue exists.
			if (pendingList != null) {

				for (String pendingRequest : pendingList) {
					Intent intent = new Intent(context,
							PendingRequestManager.class);
					Bundle data = new Bundle();
					data.putString("PendingRequest", pendingRequest);
					intent.putExtras(data);
					context.startService(intent);
				}

			}

			// The mode flags are re-derived from the values just stored. Then zone data with coin
			// settings, code 18, and the coin total, code 2, are requested.
			zoneValidator();
			getZoneData();

			getCoins(context);

		} catch (Exception e) {

		}

	}

	@Override
	public void onFailureAuthorization(String arg0) {

	}

	/**
	 * Sets exactly one flag when the three values form a known combination; it never clears a
	 * flag. For example, pro=0, shop=1, coin=1 sets IS_MESHOP_MECOIN. All "0", or any value other
	 * than "0" or "1", sets nothing, and a null value throws.
	 */
	private synchronized void zoneValidator() {

		String isPro = MePreference.getInstance(this.context).getIsPro();
		String isCoin = MePreference.getInstance(this.context).getIsCoin();
		String isShop = MePreference.getInstance(this.context).getIsShop();

		if(isPro.equalsIgnoreCase("1") && isShop.equalsIgnoreCase("0") && isCoin.equalsIgnoreCase("0")){
			MeConstants.IS_MEPRO = true;
		}
		else if(isPro.equalsIgnoreCase("0") && isShop.equalsIgnoreCase("1") && isCoin.equalsIgnoreCase("0")){
			MeConstants.IS_MESHOP = true;
		}
		else if(isPro.equalsIgnoreCase("0") && isShop.equalsIgnoreCase("0") && isCoin.equalsIgnoreCase("1")){
			MeConstants.IS_MECOIN = true;
		}
		else if(isPro.equalsIgnoreCase("0") && isShop.equalsIgnoreCase("1") && isCoin.equalsIgnoreCase("1")){
			MeConstants.IS_MESHOP_MECOIN = true;
		}

		else if(isPro.equalsIgnoreCase("1") && isShop.equalsIgnoreCase("1") && isCoin.equalsIgnoreCase("0")){
			MeConstants.IS_MEPRO_MESHOP = true;
		}

		else if(isPro.equalsIgnoreCase("1") && isShop.equalsIgnoreCase("0") && isCoin.equalsIgnoreCase("1")){
			MeConstants.IS_MEPRO_MECOIN = true;
		}
		else if(isPro.equalsIgnoreCase("1") && isShop.equalsIgnoreCase("1") && isCoin.equalsIgnoreCase("1")){
			MeConstants.IS_ALL = true;
		}


	}
	
	
	/**
	 * Acts only in IS_ALL mode. It narrows the mode to the set of non-empty tables, checking pairs
	 * before single tables. For example, non-empty mepro and meshopv with an empty mecoin give
	 * IS_MEPRO_MESHOP and clear IS_ALL. If all three tables are empty, IS_ALL stays set.
	 */
	private synchronized void zoneValidatorForData(){

		if(MeConstants.IS_ALL){

			if(!MeInappUtility.getInstance().isTableBlank(context, "mepro") && !MeInappUtility.getInstance().isTableBlank(context, "mecoin") && !MeInappUtility.getInstance().isTableBlank(context, "meshopv")){
				MeConstants.IS_ALL=true;


			}else if(!MeInappUtility.getInstance().isTableBlank(context, "mepro") && !MeInappUtility.getInstance().isTableBlank(context, "mecoin") ){
				MeConstants.IS_MEPRO_MECOIN = true;
				MeConstants.IS_ALL=false;

			}
			else if(!MeInappUtility.getInstance().isTableBlank(context, "mepro") && !MeInappUtility.getInstance().isTableBlank(context, "meshopv")){
				MeConstants.IS_MEPRO_MESHOP = true;
				MeConstants.IS_ALL=false;

			}else if(!MeInappUtility.getInstance().isTableBlank(context, "mecoin") && !MeInappUtility.getInstance().isTableBlank(context, "meshopv")){
				MeConstants.IS_MESHOP_MECOIN = true;
				MeConstants.IS_ALL=false;

			}
			else if(!MeInappUtility.getInstance().isTableBlank(context, "mepro")){
				MeConstants.IS_MEPRO = true;
				MeConstants.IS_ALL=false;

			}else if(!MeInappUtility.getInstance().isTableBlank(context, "mecoin")){
				MeConstants.IS_MECOIN = true;
				MeConstants.IS_ALL=false;


			}else if(!MeInappUtility.getInstance().isTableBlank(context, "meshopv")){
				MeConstants.IS_MESHOP = true;
				MeConstants.IS_ALL=false;
			}
		}


	}

	/**
	 * This method and the three box-counter methods below act only in modes that include pro; in
	 * any other mode they do nothing.
	 */
	public void initializeBoxCounter(String key){

		if(MeConstants.IS_MEPRO || MeConstants.IS_MEPRO_MESHOP || MeConstants.IS_MEPRO_MECOIN || MeConstants.IS_ALL ){

			proController.initializeMaxItemCounter(key);
		}
	}

	public void addBoxCounter(String key){

		if(MeConstants.IS_MEPRO || MeConstants.IS_MEPRO_MESHOP || MeConstants.IS_MEPRO_MECOIN || MeConstants.IS_ALL ){

			proController.addMaxItemCounter(key);
		}
	}


	public void removeBoxCounter(String key){

		if(MeConstants.IS_MEPRO || MeConstants.IS_MEPRO_MESHOP || MeConstants.IS_MEPRO_MECOIN || MeConstants.IS_ALL ){

			proController.removeMaxItemCounter(key);
		}
	}

	public void destroyBoxCounter(String key){

		if(MeConstants.IS_MEPRO || MeConstants.IS_MEPRO_MESHOP || MeConstants.IS_MEPRO_MECOIN || MeConstants.IS_ALL ){

			proController.deAttacthMaxCounter(key);
		}
	}

	private void showToast(Context context,String msg){

		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}


	/**
	 * The pro combinations update only ProController. IS_ALL updates both controllers, but is
	 * reached only when no earlier flag is set.
	 */
	public void setFinish(boolean lock){


		if(MeConstants.IS_MEPRO || MeConstants.IS_MEPRO_MESHOP || MeConstants.IS_MEPRO_MECOIN){

			proController.setFinish(lock);
		}else if(MeConstants.IS_MECOIN || MeConstants.IS_MESHOP||MeConstants.IS_MESHOP_MECOIN){

			coinShopController.setFinish(lock);
		}else if(MeConstants.IS_ALL){

			proController.setFinish(lock);
			coinShopController.setFinish(lock);
		}
	}

	public void setParent(boolean value){

		if(MeConstants.IS_MEPRO || MeConstants.IS_MEPRO_MESHOP || MeConstants.IS_MEPRO_MECOIN || MeConstants.IS_ALL ){

			proController.setParent(value);
		}
	}

	/**
	 * Shows the list stored by reply code 12. The dialog is dismissed and the update flag reset to
	 * "0" only when it reports "unlock"; any other status leaves both as they are.
	 */
	public void showUpdates(Context context1){

		final Context context = context1;
		final List<UpdateItem> localList = MePreference.getInstance(context).getUpdateLogResponse();

		final CustomDialogUpdateNotification customDialogUpdateNotification = new CustomDialogUpdateNotification(context,R.style.inapp_ThemeWithCorners,localList);
		customDialogUpdateNotification.setOnDialogResult(new CustomDialogUpdateNotification.onDialogFinish() {
			@Override
			public void finish(String status) {
				if (status.equalsIgnoreCase("unlock")) {
					MePreference.getInstance(context).setUpdateAvailable("0");
					customDialogUpdateNotification.dismiss();
				}
			}
		});
		customDialogUpdateNotification.show();
	}

	/**
	 * Only the coin-only mode reports a stored "1" as true; every other mode returns false
	 * whatever is stored.
	 */
	public boolean isUpdateAvailable(Context context1){

		if(MeConstants.IS_MECOIN){
			String status = MePreference.getInstance(context1).isUpdateAvailable();
			if(status.equalsIgnoreCase("1")){
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}

	}
	
	
	public void initiateCoinsSettingRequest(){
		
		RestAPIRequestController controller = new RestAPIRequestController(context, this,
				18, true);
		CoinsSettingRequest coinsSettingRequest = new CoinsSettingRequest(context);
		controller.makeCoinsettingRequest(coinsSettingRequest);
	}
	
	public void updateCoinsRequest(Context context,String coinid){

		RestAPIRequestController controller = new RestAPIRequestController(context, this,
				14, true);
		// The request uses the first entry of TRANSACTION_MODE; a reply with code 14 has no case
		// in onSuccessResponse.
		UpdateCoinsRequest updateCoinsRequest =new UpdateCoinsRequest(context, coinid,MeConstants.TRANSACTION_MODE[0]);
		
		
	}
	
	
	public void getRecepiesList(List<String> recepiesIdList,IRecepies iRecepies){
		recepiesManager.getRecepiesList(recepiesIdList,iRecepies);
	}
	
	
	/**
	 * The purchase starts first and the error listener is registered after it. The listener stores
	 * "1" and the cause, or "0" when called with null. The throw depends only on the flag value
	 * stored when the check below runs.
	 */
	public void startPurchase(String recepieId,Mode mode,IPurchaseInfo iPurchaseInfo) throws MevoException{
		recepiesManager.startPurchase(recepieId,mode,iPurchaseInfo);
        recepiesManager.registerMevoError(new RecepiesManager.MevoError() {

            @Override
            public void mevoError(MevoException e, String cause) {

                if(e==null){
                    MePreference.getInstance(context).setException("0");
                    MePreference.getInstance(context).setExceptionMsg("No Exception Raised");
                }else{
                    MePreference.getInstance(context).setException("1");
                    MePreference.getInstance(context).setExceptionMsg(cause);
                }
            }
        });
        if(MePreference.getInstance(context).getException().equalsIgnoreCase("1")){
            throw new MevoException(MePreference.getInstance(context).getExceptionMsg());
        }
	}

	
	public void purchaseCoinsBycredit(String recepieId,String itemId,String value,IPurchaseInfo iPurchaseInfo) throws MevoException{
		recepiesManager.purchaseCoinsBycredit(recepieId, itemId, value, iPurchaseInfo);

	}
	
	public void initializeIAB(){
		recepiesManager.initializeIAB();
	}
	public void getPurchaseStatus(List<String> recepiesIdList,IPurchase iPurchase){
		recepiesManager.getPurchaseStatus(recepiesIdList,iPurchase);
	}
	
	/**
	 * Its reply, code 2, stores the coin total in MePreference.
	 */
	private void getCoins(Context context) {
		RestAPIRequestController controller = new RestAPIRequestController(
				context, this, 2, false);
		GetCoinsRequest getCoinsRequest = new GetCoinsRequest(context);
		controller.getCoinsRequest(getCoinsRequest);
	}
	
	
	/**
	 * When fId contains the token key, every occurrence of it is removed first. For example, with
	 * token "k1", "k1item" becomes "item". Both branches send the same transaction request.
	 */
	public void beginTransaction(String fId,String coin,ITransaction iTransaction){
		String tokenKey = authorisedPreference.getTokenKey();
		if(fId.contains(tokenKey)){
			fId=fId.replace(tokenKey, "");
			transactionManager.sendTransactionRequest(context,fId,coin, iTransaction);
		}else{
			transactionManager.sendTransactionRequest(context,fId, coin,iTransaction);
		}

	}

	public void getTotalCoinsInfo(ICoinsInfo iCoinsInfo) {
		transactionManager.getCoinsInfo(context,iCoinsInfo);

	}

	private void authorizationRequest(){


	}
	/**
	 * Opens UnSubscription from the stored context; an ActivityNotFoundException is printed and
	 * not passed on.
	 */
	public void openUnSubscribePage(){
		try {
			Intent intent = new Intent(context, UnSubscription.class);
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}

	}


}
