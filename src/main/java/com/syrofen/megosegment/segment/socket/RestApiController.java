/*
 * Sends segment and feedback requests to the web service and relays the answers to a
 * caller-supplied Response. The constructor holds the Context weakly, builds a RestClient with
 * this controller as its listener, and takes the base URLs from AuthorisedPreference.
 * getSegmentData posts to URL without a dialog, while getSubmitResponce first shows a progress
 * dialog and then posts to AUTH_UR_SEGMENT. Every RestClient callback comes back through
 * onResponseObtained or onErrorObtained, which dismiss any dialog before passing the result on.
 * The response type is fixed when the controller is built and goes with every request it sends.
 */
package com.syrofen.megosegment.segment.socket;

import android.app.Dialog;
import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.rest.incoming.FeedbackSubmitionSegment;
import com.syrofen.megosegment.rest.incoming.SegementRequest;
import com.syrofen.megosegment.util.Utility;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/** 
 *  RestApiController Which is used to send diffrent request to webservice.
 */
public class RestApiController implements Response{

	/**  RESPONSE TYPE CODE FOR AUTHRIZATION. */
	public static final int AUTHRIZATION = 0;

	/**  RESPONSE TYPE CODE FOR TABDETAIL. */
	public static final int TABDETAIL = 1;

	/**  RESPONSE TYPE CODE FOR CONFIGURATION. */
	public static final int CONFIGURATION = 2;

	/**  RESPONSE TYPE CODE FOR ROOTPAGEDETAIL. */
	public static final int ROOTPAGEDETAIL = 3; 

	/**  RESPONSE TYPE CODE FOR NEXTPAGEDETAIL. */
	public static final int NEXTPAGEDETAIL  = 4; 

	/**  RESPONSE TYPE CODE FOR GETRATING. */
	public static final int GETRATING = 6;

	/**  RESPONSE TYPE CODE FOR SETRATING. */
	public static final int SETRATING = 7;

	/**  RESPONSE TYPE CODE FOR GETALLRATING. */
	public static final int GETALLRATING = 8;

	/**  RESPONSE TYPE CODE FOR GETLOCALVERSION. */
	public static final int GETLOCALVERSION = 9;

	/**  RESPONSE TYPE CODE FOR GETLOCAL. */
	public static final int GETLOCAL = 10;

	/**  RESPONSE TYPE CODE FOR MYSTUFF. */
	public static final int MYSTUFF = 13;

	/**  RESPONSE TYPE CODE FOR GETSORTING. */
	public static final int GETSORTING = 14;

	/**  RESPONSE TYPE CODE FOR GETFILTERING. */
	public static final int GETFILTERING = 15;

	/**  RESPONSE TYPE CODE FOR GETFILTERINGSEARCH. */
	public static final int GETFILTERINGSEARCH = 20;



	/**  RESPONSE TYPE CODE FOR  GETCUSTOMFIELDPRICE. */
	public static final int GETCUSTOMFIELDPRICE = 17;
	/**  RESPONSE TYPE CODE FOR  REFRESHDATA. */
	public static final int REFRESHDATA = 16;

	/**  RESPONSE TYPE CODE FOR  PROCESS FAV. */
	public static final int PROCESS_FAV = 18;

	/**  RESPONSE TYPE CODE FOR  PROCESS FAV DELETE. */
	public static final int PROCESS_FAVDELETE = 19;

	/**  RESPONSE TYPE CODE FOR  REFRESHDATASEARCH. */
	public static final int REFRESHDATASEARCH = 21;

	/**  RESPONSE TYPE CODE FOR Feedback. */
	public static final int FEEDBACK = 22;

	/**
	 * Only GETLOCALVERSION_URL and GETLOCAL_URL are built from this base.
	 */
	private static String BASEURL="http://203.0.113.10/april/megogridservices/";

	/**
	 * Static initializers run in declaration order, so this base must stay declared above the
	 * endpoint constants that concatenate it.
	 */
	private static String BASEURL_1="http://203.0.113.11:9004/";

	public static final String AUTHENTICATE_URL = BASEURL_1+"authentication";

	public static final String TABDETAIL_URL = BASEURL_1+"header";

	public static final String CONFIGURATION_URL = BASEURL_1+"getconfig";

	public static final String ROOTPAGE_URL = BASEURL_1+"Rootitem";

	public static final String NEXTPAGE_URL = BASEURL_1+"Nextlevel";

	public static final String SEARCHDETAIL_URL = BASEURL_1+"searchkey";


	public static final String GETRATING_URL = BASEURL_1+"viewrating";

	public static final String SETRATING_URL = BASEURL_1+"Addrating";

	public static final String GETALLRATING_URL = BASEURL_1+"rating";


	public static String ADD_FAV = "Add";

	public static String FAV_DELETE = "Delete";

	public static String GET_FAV = "Getlist";


	public static final String GETLOCALVERSION_URL = BASEURL+"addrating";

	public static final String GETLOCAL_URL = BASEURL+"addrating";


	public static boolean ISAUTHONLINE= false;

	public static boolean ISCONFIGONLINE= false;

	public static boolean ISTABONLINE= false;

	public static boolean ISSEARCHONLINE= false;

	public static boolean ISROOTONLINE= true;

	public static boolean ISNEXTONLINE= true;

	public static boolean ISGETRATINGONLINE= false;

	public static boolean ISSETRATINGONLINE= false;

	public static boolean ISGETALLRATING= false;


	public static boolean ISGETLOCALVERSION= false;

	public static boolean ISGETLOCAL= false;

	private static boolean ISGETREFRESHDATA= true;


	private static boolean ISFILTERHONLINE= true;

	private static boolean ISFILTERSEARCHONLINE= true;

	private static boolean ISGETREFRESHSEARCH= true;


	/** The response. */
	private Response response;

	/** The client. */
	private RestClient client;

	/** The response type. */
	private int responseType;



	/**  CONTXT. */
	private WeakReference<Context>contxt;


	/**  DIALOG FOR ADVANCED SEARCH. */
	private Dialog dialog_advance;

	/**
	 * Read only by HandleProgressCancel.
	 */
	private boolean isProgressShow = false;

	/**
	 * Static, so the value is shared by every controller instance; the last constructor whose
	 * helper key passed the length check sets it, and until then it stays null.
	 */
	public static String AUTH_UR_SEGMENT=null;

	public static String AUTH_EXTENSION_Helper="mego_helper/MegoHelper/megohelper/";

	/**
	 * URL starts as the default below and is rebuilt as megobasekey followed by this extension
	 * when megobase_status is active.
	 */
	private String BASE_EXTENSION="me_base/MeBase/mebase/";
	
	private String CART_EXTENSION="me_base/MeBaseProductInventory/productStock";
	
	private String URL="http://devservices.example/me_base/MeBase/mebase/";
	
	private String CART_URL ="http://devservices.example/me_base/MeBaseProductInventory/productStock";
	

	/**
	 * Instantiates a new rest api controller.
	 *
	 * @param context the context
	 * @param response the response
	 * @param responseType the response type
	 * @param isProgressShow the is progress show
	 */
	public RestApiController(Context context,Response response,int responseType,boolean isProgressShow) {
		// A weak reference keeps the controller from holding the Context alive, so contxt.get()
		// can return null once the Context has been collected.
		this.contxt=new WeakReference<Context>(context);
		this.response=response;
		this.responseType=responseType;
		// The client reports to this controller, not directly to the caller, so the dialog is
		// always dismissed before the caller hears back; contxt must be set first.
		client=new RestClient(contxt.get(), this);
		this.isProgressShow = isProgressShow;
		  AuthorisedPreference preference=new AuthorisedPreference(context);
		  // For a stored key P, URL becomes P followed by me_base/MeBase/mebase/ and CART_URL
		  // becomes P followed by the inventory path; otherwise the defaults remain.
		  if(preference.isActive("megobase_status")){
			  URL=preference.getString("megobasekey")+BASE_EXTENSION;
			  CART_URL =preference.getString("megobasekey")+CART_EXTENSION;
			  
		  }
		  
		  // A helper key of two characters or fewer leaves AUTH_UR_SEGMENT as it was.
		  if(preference.getString("megohelperkey").length()>2){
			  AUTH_UR_SEGMENT=preference.getString("megohelperkey")+AUTH_EXTENSION_Helper;
			  System.out.println("AUTH_UR_HelperAUTH_UR_Helper"+com.syrofen.megosegment.megohelper.socket.RestApiController.AUTH_UR_Helper);
		  }
		  
		
		  
	}

	/**
	 * Shorthand that sets isProgressShow to true.
	 */
	public RestApiController(Context context,Response response,int responseType) {

		this(context, response, responseType,true);
	}

	/**
	 * Requests the segment data.
	 *
	 * @param request the request
	 */
	public void getSegmentData(SegementRequest  request){

		// No dialog here; the answer arrives through onResponseObtained with the type given at
		// construction.
		client.Communicate(URL, request, responseType);

	}

	public void getSubmitResponce(FeedbackSubmitionSegment request){
		// The dialog is raised before the request goes out, so it is already up when a callback
		// comes in to dismiss it.
		HandleProgressShow();
		System.out.println("RestApiController.getSubmitResponce check value"+request.message);
		client.Communicate(AUTH_UR_SEGMENT, request, responseType);
	}


	/**
	 * On response obtained.
	 *
	 * @param object the object
	 * @param responseType the response type
	 * @param isCache the is cache
	 */
	@Override
	public void onResponseObtained(Object object, int responseType,boolean isCache) {
		 // Dismissing first means the caller's listener runs with no progress dialog on screen.
		 cancelProgressDialog();
		 
		response.onResponseObtained(object, responseType,isCache);
	}

	/**
	 * On error obtained.
	 *
	 * @param message the message
	 * @param responseType the response type
	 */
	@Override
	public void onErrorObtained(String message, int responseType) {
		 // The error path dismisses too, so a failed request never leaves the dialog showing.
		 cancelProgressDialog();
		response.onErrorObtained(message, responseType);
	}


	/**
	 * Start progress dialog.
	 */
	private void startProgressDialog(String message) {

		// Cancelling first keeps a second call from leaving an earlier dialog showing with no
		// reference to it.
		cancelProgressDialog();
		dialog_advance = Utility.startProgressDialog(contxt.get(),message);
		dialog_advance.show();
	}

	/**
	 * Cancel progress dialog.
	 */
	private void cancelProgressDialog() {
		// Only a showing dialog is dismissed and cleared; one that is not showing stays
		// referenced.
		if (dialog_advance != null && dialog_advance.isShowing()) {
			dialog_advance.dismiss();
			dialog_advance=null;
		}
	}


	/**
	 * Unlike cancelProgressDialog, this keeps the reference and acts only when isProgressShow is
	 * true.
	 */
	public void HandleProgressCancel(){
		if(isProgressShow){
			if(dialog_advance != null)
			dialog_advance.dismiss();
		}
			
	}


	private void HandleProgressShow(){

		// Needs the Context to still be alive to resolve the title string.
		startProgressDialog(contxt.get().getResources().getString(R.string.megosegment_fetch_title));
	}

	/**
	 * Opens the asset named result plus ".json" (for example "root" opens root.json), reads it
	 * into a buffer sized by available(), and decodes it as UTF-8; an IOException yields null.
	 */
	private String loadJSONFromAsset(String result) {
		System.out.println("json retun is here"+result);
		String json = null;
		try {

			InputStream is = contxt.get().getAssets().open(result+".json");

			int size = is.available();

			byte[] buffer = new byte[size];

			is.read(buffer);

			is.close();

			json = new String(buffer, "UTF-8");

			System.out.println("json retun is here"+json.length());

		} catch (IOException ex) {
			ex.printStackTrace();
			System.out.println("json retun is here"+ex);
			return null;
		}

		return json;
	}


}
