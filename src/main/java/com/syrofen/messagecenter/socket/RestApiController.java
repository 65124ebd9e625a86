/*
 * Wraps a RestClient so callers can post message-center request beans and get results back through
 * their own Response. Each instance carries one responseType and one progress flag, both set at
 * construction, and every fetch method passes its bean to client.Communicate with that type,
 * posting to URLHelp. The controller gives itself to RestClient as the callback, so every result
 * or error first passes through onResponseObtained or onErrorObtained here. Those methods dismiss
 * any progress dialog and then forward to the caller's Response. Endpoint bases start from
 * built-in defaults, and each instance replaces them from stored preferences when the matching
 * status flags are active.
 */
package com.syrofen.messagecenter.socket;

import android.app.Dialog;
import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.messagecenter.R;
import com.syrofen.messagecenter.bean.outgoing.AddMessageCenter;
import com.syrofen.messagecenter.bean.outgoing.ClearMessage;
import com.syrofen.messagecenter.bean.outgoing.GetMessageCenter;
import com.syrofen.messagecenter.bean.outgoing.GetMessageCenterCount;
import com.syrofen.messagecenter.bean.outgoing.MessageCenterConfig;
import com.syrofen.messagecenter.bean.outgoing.SendAdminPush;
import com.syrofen.messagecenter.utility.Utility;

import java.lang.ref.WeakReference;

public class RestApiController implements Response {

	public void fetchMessageCenter(SendAdminPush me_checkout) {
	
	}

	/**
	 * Request-type codes handed in as responseType and returned unchanged in the callback, so
	 * callers can tell which request produced a result.
	 */
	public static final int AUTHRIZATION = 0;
	public static final int TABDETAIL = 1;
	public static final int MESSAGEADD = 1;
	public static final int CONFIGURATION = 2;
	public static final int ROOTPAGEDETAIL = 3;
	public static final int NEXTPAGEDETAIL = 4;
	public static final int NEXTITEMDETAIL = 5;
	public static final int GETRATING = 6;
	public static final int SETRATING = 7;
	public static final int GETALLRATING = 8;
	public static final int GETLOCALVERSION = 9;

	public static final int GETLOCAL = 10;
	
	public static final int MESSAGECENTERALL = 0;
	public static final int CLEARMESSAGE = 121;
	
	public static final int MESSAGECENTERALLCOUNT = 70;
	
	
	public static final int MYSTUFF = 13;
	public static final int GETSORTING = 14;
	public static final int GETFILTERING = 15;
	public static final int REFRESHDATA = 16;
	public static final int GETCUSTOMFIELDPRICE = 17;

	
	public static final int NEXTITEMDETAILFULL = 26;


	

	public static final int PROCESS_FAV = 18;
	public static String ADD_FAV = "Add";
	public static final int PROCESS_FAVDELETE = 19;
	public static String FAV_DELETE = "Delete";
	public static String GET_FAV="Getlist";

	public static final int GETFILTERINGSEARCH = 20;
	public static final int REFRESHDATASEARCH = 21;

	private static String BASEURL = "http://10.25.11.123/april/megogridservices/";

	private static String BASEURL_1 = "http://10.25.11.121:9004/";

	

	public static final int SUGGESTIONLIST = 23;
	public static final int SUGGESTIONLISTMAIN = 24;



	/**
	 * Built once at class load by concatenation, so later changes to BASEURL or BASEURL_1 do not
	 * alter these strings.
	 */
	public static final String AUTHENTICATE_URL = BASEURL_1 + "authentication";
	public static final String TABDETAIL_URL = BASEURL_1 + "header";
	public static final String CONFIGURATION_URL = BASEURL_1 + "getconfig";
	public static final String ROOTPAGE_URL = BASEURL_1 + "Rootitem";
	public static final String NEXTPAGE_URL = BASEURL_1 + "Nextlevel";

	public static final String SEARCHDETAIL_URL = BASEURL_1 + "searchkey";


	public static final String GETRATING_URL = BASEURL_1 + "viewrating";
	public static final String SETRATING_URL = BASEURL_1 + "Addrating";
	public static final String GETALLRATING_URL = BASEURL_1 + "rating";
	public static final String GETLOCALVERSION_URL = BASEURL + "addrating";
	public static final String GETLOCAL_URL = BASEURL + "addrating";

	
	/**
	 * Caller's callback; every result and error is forwarded here after the dialog is dismissed.
	 */
	private Response response;
	/**
	 * Created with this controller as its callback, so replies come back through this class before
	 * reaching the caller.
	 */
	private RestClient client;
	/**
	 * Held weakly so the controller does not keep the context alive; get() returns null once it
	 * has been collected.
	 */
	private WeakReference<Context> contxt;
	/**
	 * Fixed for the instance, so one controller reports a single type code for all of its calls.
	 */
	private int responseType;
	public static boolean ISAUTHONLINE = false;
	public static boolean ISCONFIGONLINE = false;
	public static boolean ISTABONLINE = false;
	public static boolean ISSEARCHONLINE = false;
	public static boolean ISROOTONLINE = true;
	public static boolean ISNEXTONLINE = true;
	public static boolean ISGETRATINGONLINE = false;
	public static boolean ISSETRATINGONLINE = false;
	public static boolean ISGETALLRATING = false;
	public static boolean ISGETLOCALVERSION = false;
	public static boolean ISGETLOCAL = false;
	private static boolean ISGETREFRESHDATA = true;
	private static boolean ISFILTERHONLINE = true;
	private static boolean ISFILTERSEARCHONLINE = true;

	private static boolean ISGETREFRESHSEARCH = true;

	

	private boolean isProgressShow = false;
	/**
	 * Current dialog, or null when none is tracked; set by startProgressDialog and cleared by
	 * cancelProgressDialog.
	 */
	private Dialog dialog_advance;
	
	private String BASE_EXTENSION = "me_base/MeBase/mebase/";

private String BASE_EXTENSIONHELP = "mego_helper/MegoHelper/megohelper/";
	
private String CART_EXTENSION = "me_base/MeBaseProductInventory/productStock";
	

	/**
	 * Default bases; the constructors may overwrite them per instance from preferences.
	 */
	private String URL = "http://devservices.example/"+BASE_EXTENSION;
private String URLHelp = "http://secureservice.example/"+BASE_EXTENSIONHELP;
	
	private String URLPUSH = " http://secureservice.example/me_push/Push/push";
	
	private String CART_URL = "http://devservices.example/"+CART_EXTENSION;

	
	private AuthorisedPreference authorisedPreference;

	/**
	 * Prefixes each path fragment with the preference value under megobasekey when the matching
	 * status is active. For example, with key value K and megohelper_status active, URLHelp
	 * becomes K + mego_helper/MegoHelper/megohelper/. The client always has toasts enabled here.
	 */
	public RestApiController(Context context, Response response, int responseType, boolean isProgressShow) {
		super();
		this.contxt = new WeakReference<Context>(context);
		this.response = response;
		this.responseType = responseType;
		this.client = new RestClient(contxt.get(), this, true);
		this.isProgressShow = isProgressShow;
		
		authorisedPreference  = new AuthorisedPreference(context);
		
		if(authorisedPreference.isActive("megobase_status")){
			
			URL= (authorisedPreference.getString("megobasekey") + BASE_EXTENSION );
			
			CART_URL = (authorisedPreference.getString("megobasekey") + CART_EXTENSION );
			
		}

// Only this constructor rewrites URLPUSH; the five-argument one keeps the default.
if(authorisedPreference.isActive("megobase_status")){
			
			URLPUSH= (authorisedPreference.getString("megobasekey") + "me_push/Push/push" );
			
			
		}
		
		
		if(authorisedPreference.isActive("megohelper_status")){
URLHelp= (authorisedPreference.getString("megobasekey") + BASE_EXTENSIONHELP );
			
			
		}
		
		
	}

	/**
	 * Same URL setup as the four-argument constructor, but the caller decides whether the client
	 * shows its no-connection toast.
	 */
	public RestApiController(Context context, Response response, int responseType, boolean isProgressShow, boolean isToast) {
		super();
		this.contxt = new WeakReference<Context>(context);
		this.response = response;
		this.responseType = responseType;
		this.client = new RestClient(contxt.get(), this, isToast);
		this.isProgressShow = isProgressShow;
		
		authorisedPreference  = new AuthorisedPreference(context);
		if(authorisedPreference.isActive("megobase_status")){
			
			URL= (authorisedPreference.getString("megobasekey") + BASE_EXTENSION );
			
			CART_URL = (authorisedPreference.getString("megobasekey") + CART_EXTENSION );
			
		}
		
		if(authorisedPreference.isActive("megohelper_status")){
URLHelp= (authorisedPreference.getString("megobasekey") + BASE_EXTENSIONHELP );
			
			
		}
	}

	/**
	 * Default Progress Dialog is Show
	 * 
	 * @param context
	 * @param response
	 * @param responseType
	 */
	public RestApiController(Context context, Response response, int responseType) {
		// Delegates to the four-argument constructor, so toasts stay on as well.
		this(context, response, responseType, true);
	}

	
	

	/**
	 * Shows the dialog first (when enabled) and then sends; the dialog closes when either callback
	 * arrives.
	 */
	public void fetchMessageCenterApp(GetMessageCenter getMsg) {
		
				HandleProgressShow();
				client.Communicate(URLHelp, getMsg,
					responseType);
		
	}
	
	/**
	 * Unlike fetchMessageCenterApp, sends without a progress dialog.
	 */
	public void fetchMessageCenter(GetMessageCenter getMsg) {
			client.Communicate(URLHelp, getMsg,
					responseType);
	}
	
	
	/**
	 * Overload chosen by the bean's static type; this one shows the dialog before sending the
	 * clear request.
	 */
	public void fetchMessageCenter(ClearMessage clearmsg) {
		
			
				HandleProgressShow();
			
				client.Communicate(URLHelp, clearmsg,
					responseType);
		
	}
	
	public void fetchMessageCenter(GetMessageCenterCount mCenter) {
		
		
			client.Communicate(URLHelp, mCenter,
					responseType);
		
	}
	
	
	
	public void fetchMessageCenter(AddMessageCenter addMessageCenter) {
		System.out.println("RestApiController.fetchMessageCenter check call mian >>>>>>>>>>addd");
				client.Communicate(URLHelp, addMessageCenter,
					responseType);
	}	
	
	
	/**
	 * Posts the config bean to URLHelp with the instance's responseType and no dialog.
	 */
	public void getNextLevelDetail(MessageCenterConfig mebase) {
		System.out.println("on next level is here "+ mebase);
		client.Communicate(URLHelp, mebase, responseType);
	}
	
	/**
	 * The dialog is closed before forwarding, so no dialog is still showing when the caller's
	 * handler runs.
	 */
	@Override
	public void onResponseObtained(Object response, int responseType, boolean cached) {
		
		cancelProgressDialog();
		this.response.onResponseObtained(response, responseType, cached);

	}

	/**
	 * Same order for errors, including the noconnection error that RestClient reports
	 * synchronously when offline.
	 */
	@Override
	public void onErrorObtained(String error, int errorType) {
		cancelProgressDialog();
		this.response.onErrorObtained(error, errorType);
	}
 	
	/**
	 * Cancels any earlier dialog first so at most one is tracked; showing it needs a live context.
	 */
	private void startProgressDialog(String message) {
		cancelProgressDialog();
		dialog_advance = Utility.startProgressDialog(contxt.get(), message);
		dialog_advance.show();
	}

	/**
	 * Only a showing dialog is dismissed and forgotten; exceptions from dismiss are printed and
	 * ignored.
	 */
	private void cancelProgressDialog() {
		try {
			if (dialog_advance != null && dialog_advance.isShowing()) {
				dialog_advance.dismiss();
				dialog_advance = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Progress Cancel
	 */
	public void HandleProgressCancel()
	{
		// Dismisses without clearing dialog_advance; a later cancelProgressDialog skips it because
		// isShowing is then false.
		if(isProgressShow &&dialog_advance!=null)
		{
			dialog_advance.dismiss();
		}
	}
	/**
	 * Progress Show
	 */
	private void HandleProgressShow()
	{
		// The title comes from the context's resources, so the context must still be reachable
		// here.
		if(isProgressShow)
		{
			startProgressDialog(contxt.get().getResources().getString(R.string.megopublish_fetch_title));			
		}
	}
}
