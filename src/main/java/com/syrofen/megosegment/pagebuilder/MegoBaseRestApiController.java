/*
 * Wraps MeBaseClient for one caller. The caller builds it with a context, a MeBaseResponse and a
 * response-type code, then calls a request method, which checks connectivity, may show a spinner
 * dialog on the UI thread, and passes the request and that code to the client. The client reports
 * back to this object, which forwards the result or error to the caller's MeBaseResponse and then
 * closes the spinner. Base URLs are built from a stored key into static fields shared by every
 * instance, and a helper reads bundled JSON assets chosen by request type.
 */
package com.syrofen.megosegment.pagebuilder;

import android.app.Activity;
import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megosegment.homepage.SegmentUtility;

import dmax.dialog.SpotsDialog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class MegoBaseRestApiController implements MeBaseResponse {

	/**
	 * Appended to the stored key. For example, the key "K/" gives AUTH_UR_MEBASE
	 * "K/me_base/MeBase/mebase/".
	 */
	public static String AUTH_EXTENSION_MEBASE = "me_base/MeBase/mebase/";
	public static String AUTH_EXTENSION_MEBASE_DEFAULT_PAGE = "me_base/MeBaseDefaultPages/mebase";
	/**
	 * Static and set only by the constructor when the stored key is longer than 2 characters.
	 * Otherwise it keeps the value from an earlier instance, or stays null if no instance has set
	 * it.
	 */
	public static String AUTH_UR_MEBASE;
	public static String AUTH_UR_MEBASE_DEFAULT_PAGE;
	private boolean isAuthorizationOnline;

	/**
	 * Response-type codes. The one passed to the constructor goes to the client with each request,
	 * and PageBuilderActivity filters replies on MEBASEEVENT.
	 */
	public static final int AUTHORIZATION = 1;
	public static final int MEBASE = 2;
	public static final int MEBASESUBMITION = 3;
	public static final int MEBASEGALLERY = 4;
	public static final int MEBASESUBMITIONFORM = 5;
	public static final int MEBASEEVENT = 8;
	public static final int MEBASESUBMITIONFORM_FACEBOOK = 6;
	public static final int MEGOBASE_DEFAULT = 7;
	public static final int CHANGE_IP = 11;
	
	

	public static final int LOCATE_STORE_REQUEST = 20;

	public static  String URL_DEFAULTPAGE = "http://devservices.example/me_base/MeBaseDefaultPages/mebase";




	public static final boolean ismebasePages = true;
	public static final boolean ismebaseOnline = true;
	public static final boolean ismebaseSubmitionOnline = true;
	public static final boolean ismebaseOnline_form = true;
	public static final boolean ismebasegalleryOnline = true;
	public static final boolean ismebasedefaultOnline = true;


	/*------------------------------------Giving Local Reference--------------------*/
	private WeakReference<Context> contxt ;
	private Context context ;
	private MeBaseResponse response ;
	private int responseType ;
	private boolean isProgressShow ;
	/*------------------------------------------------------------------------------*/
	private SpotsDialog dialog;
	
	//------------------------OBJECT TO MAKE API REQUESTS
	private MeBaseClient client ;
	private MeSharedPrefMegoBase sharedPref;
	 
	public MegoBaseRestApiController(Context context, MeBaseResponse response, int responseType, boolean isProgressShow){
		// The context is held weakly, and each later use re-reads contxt.get(), which returns null
		// once the context has been collected.
		contxt = new WeakReference<Context>(context);
		this.response = response ;
		this.responseType = responseType ;
		this.isProgressShow = isProgressShow ;
		//----INITIATING CLIENT
		client = new MeBaseClient(contxt.get(), this);
		sharedPref = MeSharedPrefMegoBase.getInstance(context);
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
		if(authorisedPreference.getString("megobasekey").length()>2){
			AUTH_UR_MEBASE = authorisedPreference.getString("megobasekey")+AUTH_EXTENSION_MEBASE;
			AUTH_UR_MEBASE_DEFAULT_PAGE = authorisedPreference.getString("megobasekey")+AUTH_EXTENSION_MEBASE_DEFAULT_PAGE;
			System.out.println("AUTH_UR_Mebase"+AUTH_UR_MEBASE);
			System.out.println("AUTH_UR_Mebase"+AUTH_UR_MEBASE_DEFAULT_PAGE);
		}

	}

    public void setAllOnline()
    {
        isAuthorizationOnline = false;
    }

	public MegoBaseRestApiController(Context context, MeBaseResponse response, int responseType){
		// Defaults to showing the progress spinner.
		this(context, response, responseType, true);
	}
	public void getpagesRequest(PagesRequest pagesRequest) {
		// When offline, the request is never sent and the caller's response gets no callback at
		// all. Only the connection message is displayed.
		if(SegmentUtility.isOnline(contxt.get())){
			HandleProgressShow();
			client.Communicate(AUTH_UR_MEBASE, pagesRequest, responseType);
		}else
			displayError();
	}

	public void makemebasedsubmitformmebase(FormSubmitionMeBase formSubmitionMeBase) {
		if(SegmentUtility.isOnline(contxt.get()))
		{
			HandleProgressShow();
			client.Communicate(AUTH_UR_MEBASE, formSubmitionMeBase ,responseType);
		}else
			displayError();
	}



	public void makeNewRequest(){
		switch (responseType) {
		case AUTHORIZATION:


			break;

		case MEGOBASE_DEFAULT:





			break;

			case MEBASE:





				break;
				case MEBASEEVENT:


			break;
			case MEBASESUBMITION:


		break;
		case MEBASEGALLERY:
						
		
		break;
		
		case MEBASESUBMITIONFORM:
			
		
		break;

			case MEBASESUBMITIONFORM_FACEBOOK:




		break;

		default:
			break;
		}
	}
	public void HandleProgressCancel() {
		if(isProgressShow && dialog != null){
			dialog.cancel();
		}
	}
	
	/**
	 * The dialog is built inside a runnable posted to the UI thread, so the dialog field is
	 * assigned only when that runnable runs. The context must be an Activity whenever
	 * isProgressShow is true, or the cast throws.
	 */
	public void HandleProgressShow() {
		if(isProgressShow){
			Activity a = (Activity) contxt.get();
			if (a != null) {
				a.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dialog = startProgressDialog(contxt.get(), "Loading...");
						dialog.show();
					}
				});
			}
		}
				
	}

	public void HandleProgressShowMebase() {
		if(isProgressShow){
			Activity a = (Activity) contxt.get();
			if (a != null) {
				a.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dialog = startProgressDialog(contxt.get(), "Building your app data please wait");
						dialog.show();
					}
				});
			}
		}

	}
	

	/**
	 * The spinner can be dismissed by back or by an outside touch. That closes only the dialog and
	 * does not stop the request.
	 */
	public static SpotsDialog startProgressDialog(Context ctx, String progressString) {

		SpotsDialog ringProgressDialog =
				new SpotsDialog(ctx, progressString);
		ringProgressDialog.setCancelable(true);
		ringProgressDialog.setCanceledOnTouchOutside(true);
		return ringProgressDialog;
	}
	/**
	 * MEBASE reads base.json, MEGOBASE_DEFAULT reads homeconfig.json, and every other code reads
	 * mebase.json. The result is null if the asset cannot be read.
	 */
	public String loadjsonfromAsset( int requestType, Object obj)
	{

		String json = null;
		if(requestType  == MEBASE) {
			json = loadJSONFromAsset(contxt.get(),"base");
		}else if(requestType == MEGOBASE_DEFAULT)
		{
			json =  loadJSONFromAsset(contxt.get(),"homeconfig");
		}else
		{
			json =  loadJSONFromAsset(contxt.get(),"mebase");
		}


		return json;

	}
	private String loadJSONFromAsset(Context context,String name) {
		String json = null;
		try {
			InputStream is = context.getAssets().open(name+ ".json");

			// available() is taken as the full asset size, the bytes are read in one call and
			// decoded as UTF-8. Any IOException is printed and turned into a null return.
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
	@Override
	public void onResponseObtained(Object result, int responseType, boolean isSuccess) {

		// result must be non-null, since its toString is called for the log before forwarding. The
		// caller is notified before the spinner closes.
		System.out.println("<<<checking MegoBaseRestApiController.onResponseObtained() "+ result.toString());
		response.onResponseObtained(result, responseType, isSuccess);
		cancelProgressDialog();
	}
	
	@Override
	public void onErrorObtained(String error, int errorCode) {
		response.onErrorObtained(error, errorCode);
		System.out.println("<<<checking MegoBaseRestApiController.onErrorObtained() "+ response.toString());
		cancelProgressDialog();
	}
	
	/**
	 * Nulls the field after cancelling, so repeated calls do nothing. The call is skipped once the
	 * weak context is gone.
	 */
	public void cancelProgressDialog() {
		if( contxt.get() != null && dialog != null ){
			dialog.cancel();
			dialog = null;
		}
	}
	
	private void displayError() {
		SegmentUtility.display(contxt.get(), "Internet Connection Problem, Please Restart Application");
	}

}
