/*
 * Wraps HomePageClient for the home-page endpoints: the constructor builds the base URLs from a
 * stored preference, and each make method sends one request object to one of them. The controller
 * registers itself as the client's callback. It forwards each result or error to the caller's
 * HomePageResponse, then cancels any progress dialog it holds. The URL fields are static, so each
 * new controller rewrites them for all instances. SendMail and the HandleProgressShow methods
 * create progress dialogs on demand, and they all share one dialog field.
 */
package com.syrofen.megobase.socket;

import android.app.Activity;
import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.rest.outgoing.GetRootDetailHome;
import com.syrofen.megobase.rest.outgoing.HomeRecentRequest;
import com.syrofen.megobase.rest.outgoing.HomeScreenConfgRequest;
import com.syrofen.megobase.rest.outgoing.SendMailReq;

import dmax.dialog.SpotsDialog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class HomePageRestController implements HomePageResponse {


	/**
	 * Path suffix appended to the stored base key to form AUTH_UR_MEBASE.
	 */
	public static String AUTH_EXTENSION_MEBASE = "me_base/MeBase/mebase/";
	/**
	 * Static and null until some constructor finds a stored key longer than 2 characters.
	 */
	public static String AUTH_UR_MEBASE;

	public static String AUTH_EXTENSION_MEBASE_DEFAULT_PAGE = "me_base/MeBaseDefaultPages/mebase";
	public static String AUTH_UR_MEBASE_DEFAULT_PAGE;


	/**
	 * Request-type codes passed through as responseType; loadjsonfromAsset maps MEBASE and
	 * MEGOBASE_DEFAULT to their own asset files.
	 */
	public static final int MEBASE=2;

	public static final int MEGOBASE_DEFAULT=7;
	public static final int MEGOBASE_DEFAULT_MALE=8;
	public static final int MEGOBASE_DEFAULT_FEMALE=9;
	public static final int MEGOBASE_RECENTDEFAULT=10;


	/**
	 * Weak copy used for the UI-thread dialogs and asset loading, while the context field keeps a
	 * direct reference used by SendMail.
	 */
	private WeakReference<Context> contxt;

	
	private HomePageResponse response;

	/**
	 * Fixed at construction, so every request from one controller reports the same type.
	 */
	private int responseType;
	
	private HomePageClient client;
	private Context context;

	private SpotsDialog dialog;

	/**
	 * When false, HandleProgressShow, HandleProgressShowMebase and HandleProgressCancel do
	 * nothing; cancelProgressDialog and SendMail do not check it.
	 */
	private boolean isProgressShow;


	private final boolean ismebasedefaultOnline = true;

	
	/**
	 * Constructor
	 * @param ctx       Context
	 * @param resp      HomePageResponse
	 * @param responseType responseType
	 */
	public HomePageRestController(Context ctx, HomePageResponse resp, int responseType) {

		// Delegates with progress display enabled.
		this(ctx, resp, responseType,true);

	}


	/**
	 * Constructor
	 * @param context   Context
	 * @param resp      HomePageResponse
	 * @param responseType responseType
	 * @param isShowProgress boolean
	 */
	public HomePageRestController(Context context, HomePageResponse resp, int responseType, boolean isShowProgress)
	{

		this.contxt = new WeakReference<>(context);

		this.context=context;

		this.response=resp;
		
		this.responseType=responseType;
		
		this.isProgressShow = isShowProgress;

		this.context = context;

		// The client reports to this controller rather than to resp, so dialogs can be dismissed
		// after each result.
		client=new HomePageClient(contxt.get(), this);
		
		AuthorisedPreference preference = new AuthorisedPreference(context);

		System.out.println("MegoBaseRestApiController.MegoBaseRestApiController AUTH_UR_MEBASE IN IN check mainnn" + preference.getString("megobasekey"));

		// Reset on every construction, then overridden only when a key is stored.
		AUTH_UR_MEBASE_DEFAULT_PAGE="https://secureservice.example/me_base/MeBaseDefaultPages/mebase";

		// A stored key K gives K + "me_base/MeBase/mebase/"; a key of 0 to 2 characters leaves
		// AUTH_UR_MEBASE as an earlier controller set it, or null.
		if(preference.getString("megobasekey").length() > 2){
			
			AUTH_UR_MEBASE = preference.getString("megobasekey")+AUTH_EXTENSION_MEBASE;

			AUTH_UR_MEBASE_DEFAULT_PAGE = preference.getString("megobasekey")+AUTH_EXTENSION_MEBASE_DEFAULT_PAGE;

			System.out.println("AUTH_UR_Mebase"+AUTH_UR_MEBASE);
			System.out.println("AUTH_UR_Mebase"+AUTH_UR_MEBASE_DEFAULT_PAGE);
	
		}
		

	
	}




	/**
	 * The Male and Female variants send to the same URL with the same type, so they differ only in
	 * the request object supplied.
	 */
	public void makeDefaultPageRequest(HomeScreenConfgRequest declaration) {


			client.Communicate(AUTH_UR_MEBASE_DEFAULT_PAGE, declaration, responseType);


	}

	/**
	 * makeRecentPageRequest and makeRootDetailRequest both target AUTH_UR_MEBASE.
	 */
	public void makeRecentPageRequest(HomeRecentRequest declaration) {


			client.Communicate(AUTH_UR_MEBASE, declaration, responseType);


	}
	public void makeRootDetailRequest(GetRootDetailHome declaration) {


			client.Communicate(AUTH_UR_MEBASE, declaration, responseType);


	}

	public void makeDefaultPageRequestMale(HomeScreenConfgRequest declaration) {


			client.Communicate(AUTH_UR_MEBASE_DEFAULT_PAGE, declaration, responseType);


	}
	public void makeDefaultPageRequestFemale(HomeScreenConfgRequest declaration) {


			client.Communicate(AUTH_UR_MEBASE_DEFAULT_PAGE, declaration, responseType);


	}
	/**
	 * Must run on the UI thread since it shows the dialog directly, regardless of isProgressShow;
	 * onResponseObtained or onErrorObtained dismisses it.
	 */
	public void SendMail(SendMailReq declaration) {


		dialog =
				startProgressDialog(context, "Sending your data");
				dialog.show();

		client.Communicate(AUTH_UR_MEBASE, declaration, responseType);
	}
	


	public void HandleProgressCancel(){

		if(isProgressShow)
		if(dialog!=null)
		dialog.cancel();

	}

	/**
	 * Posts dialog creation to the UI thread, so it can be called from a background thread; the
	 * context must be an Activity or the cast throws ClassCastException, and nothing happens once
	 * it is collected.
	 */
	public void HandleProgressShow() {

		if(isProgressShow) {
			Activity activity = (Activity) contxt.get();
			if (activity != null)
				activity.runOnUiThread(new Runnable() {
					public void run() {
						dialog =
								startProgressDialog(contxt.get(), "Loading...");
						dialog.show();
					}
				});
		}


	}
	public void HandleProgressShowMebase() {

		if(isProgressShow) {
			Activity activity = (Activity) contxt.get();
			if (activity != null)
				activity.runOnUiThread(new Runnable() {
					public void run() {
						dialog =
								startProgressDialog(contxt.get(), "Building your app data please wait");
						dialog.show();
					}
				});
		}


	}
	/**
	 * The dialog can be dismissed by back or by a touch outside; callers must show it themselves.
	 */
	public static SpotsDialog startProgressDialog(Context context,
												  String message) {
		SpotsDialog dialog =
				new SpotsDialog(context, message);


		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);

		return dialog;
	}

	/**
	 * MEBASE reads base.json, MEGOBASE_DEFAULT reads homeconfig.json, and every other type reads
	 * mebase.json.
	 */
	public String loadjsonfromAsset(int requestType,Object declaration)
	{
		
		if (requestType == MEBASE) {

			
			return loadJSONFromAsset(contxt.get(), "base");
		} 

		if (requestType == MEGOBASE_DEFAULT) {

			
			return loadJSONFromAsset(contxt.get(), "homeconfig");
		} else {
			
			return loadJSONFromAsset(contxt.get(), "mebase");

		}	 
		
	}
	/**
	 * Same single-buffer UTF-8 read as HomePageClient.loadJSONFromAsset without the logging;
	 * returns null on IOException.
	 */
	private String loadJSONFromAsset(Context context, String name) {
		String json = null;
		try {
			InputStream is = context.getAssets().open(name + ".json");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();

			json = new String(buffer, "UTF-8");

		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}

		return json;
	}

	private void displayError() {

		
	}

	/**
	 * The caller's handler runs before the dialog is cancelled, so it still shows during that
	 * work.
	 */
	@Override
	public void onResponseObtained(Object response, int responseType, boolean isRemoveProgress) {

       
        System.out.println("<<<checking MegoBaseRestApiController.onResponseObtained() " +	 	  response.toString());
		this.response.onResponseObtained(response, responseType, isRemoveProgress);
		cancelProgressDialog();

	}


	@Override
	public void onErrorObtained(String error,int responseType) {

		response.onErrorObtained(error,responseType);
		System.out.println("<<<checking MegoBaseRestApiController.onErrorObtained() " +	 	  response.toString());
		cancelProgressDialog();
	}	
	/**
	 * Dismisses only while the weakly held context is alive; clearing the field lets the next show
	 * create a fresh dialog.
	 */
	public void cancelProgressDialog(){




		if (contxt.get() != null) {

			if (dialog != null) {
				dialog.cancel();
				dialog = null;
			}
		}


	}

}
