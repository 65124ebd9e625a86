/*
 * Routes helper-module requests to the remote service and relays the replies to a caller-supplied
 * Response. Each sending method first checks connectivity through Utility.isOnline. It then either
 * hands the request object to RestClient with a base URL and the request code fixed at
 * construction, or, when that request's flag is false, answers at once with JSON read from a
 * bundled asset. RestClient is given this controller as its listener, so network replies pass
 * through onResponseObtained or onErrorObtained, which forward them to the caller and then dismiss
 * any progress dialog. The base URLs are static and are built in the constructor from the stored
 * megohelperkey preference.
 */
package com.syrofen.megosegment.megohelper.socket;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.Utility;
import com.syrofen.megosegment.megohelper.rest.outgoing.FaqRequest;
import com.syrofen.megosegment.megohelper.rest.outgoing.FeedbackRequest;
import com.syrofen.megosegment.megohelper.rest.outgoing.FeedbackSubmition;
import com.syrofen.megosegment.megohelper.rest.outgoing.HelpRequest;
import com.syrofen.megosegment.megohelper.rest.outgoing.ModuleHelperDataStatusRequest;
import com.syrofen.megosegment.megohelper.rest.outgoing.RatingReviewRequest;
import com.syrofen.megosegment.megohelper.rest.outgoing.ReviewSubmitFeedback;
import com.syrofen.megosegment.megohelper.rest.outgoing.TutorialRequest;
import com.syrofen.megosegment.megohelper.rest.outgoing.UserDetailForSub;
import com.syrofen.megosegment.megohelper.userFAQ.UserFAQRequest;
import com.syrofen.megosegment.megohelper.userFetchComment.FetchFAQCommentRequest;
import com.syrofen.megosegment.megohelper.userSurvey.SurveyMenuItemRequest;
import com.syrofen.megosegment.megohelper.userSurvey.SurveyMenuRequest;
import com.syrofen.megohelper.userSurvey.SurveyRequest;
import com.syrofen.megohelper.userSurveyComment.postSurveyComment.PostSurveyRequest;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class RestApiController implements Response {
	/**
	 * The context is held weakly, so every use goes through get(), which returns null once the
	 * context has been collected.
	 */
	private WeakReference<Context> contxt;
	/**
	 * The caller's listener. It receives asset fallbacks directly and network replies by way of
	 * this controller.
	 */
	private Response response;
	private boolean isHelpOnline;
	/**
	 * This request code is fixed at construction and passed to RestClient on every network call,
	 * whichever request method is used.
	 */
	private int responseType;
	private boolean isFaqOnline;
	private boolean isFeedbackOnline;
	private boolean isRatingReviewOnline;
	private boolean isTuotorialOnline;
	private boolean isSubMitOnline;

	private boolean isupdateOnline;
	private boolean isAuthorizationOnline;
	private MeHelpSharedPref sharedPref;
	/**
	 * The constructor overwrites this default. When false, HandleProgressShow and
	 * HandleProgressCancel do nothing.
	 */
	private boolean isProgressShow = false;
	/**
	 * Set by startProgressDialog. cancelProgressDialog resets it to null, but HandleProgressCancel
	 * leaves it set.
	 */
	private ProgressDialog dialog;
	private RestClient client;
	private boolean ischeck;
	/**
	 * These request-type codes pick the fallback asset in loadjsonfromAsset and are also the type
	 * reported to the listener.
	 */
	public static final int AUTHORIZATION = 1;
	public static final int REG_CONFIG = 2;
	public static final int FEEDBACK = 3;
	public static final int RATINGREVIEW = 4;
	public static final int HELP = 5;
	public static final int FAQ = 6;
	public static final int UPDATE = 7;
	public static final int TUTORIAL = 8;
	public static final int BROADCAST = 9;
	private boolean isBroadcastOnline;
	public static final int CHANGE_IP = 11;
	public static final int SUBMIT = 12;
	public static final int REVIEWSUBMIT = 13;
	public static final int CHECK = 14;
	public static String AUTH_URL_HELPER ="http://helper-services.example/";
	public static String AUTH_EXTENSION_Helper = "mego_helper/MegoHelper/megohelper/";
	private static final String CHANGE_IP_LINK = "http://hostlookup.example/gethost.php";
	/**
	 * This field is static, so all controllers share it. It is assigned only when the stored key
	 * is longer than two characters. Otherwise it keeps whatever an earlier construction set, or
	 * null if none did.
	 */
	public static String AUTH_UR_Helper;
	/**
	 * Reassigned on every construction, whatever the length of the stored key.
	 */
	public static String Module_data_URL;
	private boolean isSubMitReviewOnline;
	public static final int USER_FAQ = 15;
	public static final int GET_IDSCOMMENT = 16;
	public static final int GET_AllCOMMENT = 17;
	public static final int GET_USER_SURVEY = 18;
	public static final int SUBMIT_COMMENT = 19;
	public static final int  GET_USER_MENUSURVEY=20;
	public static final int SURVEY_SUBMIT_COMMENT=21;
	public static final int MODULE_SETTING_DATA=22;

	public static String MASTER_URL_HELPER="MasterService/syrofen/";


	private boolean isUserFaq;
	private boolean isUserSubmitComment;
	private boolean isUserFaqAllComments;
	private boolean isUserSurvey;
	private boolean isUserMenuSurvey;
	private boolean isSurveySubmitComment;
	private boolean isModuledatastatus;


	/**
	 * Sets every request flag to true, so each sending method takes its RestClient branch. It is
	 * the only code here that writes these flags, and it sets ischeck to false.
	 */
	public void setAllOnline() {

		isAuthorizationOnline = true;
		isHelpOnline = true;
		isTuotorialOnline = true;
		isFaqOnline = true;
		isBroadcastOnline = true;
		isupdateOnline = true;
		isFeedbackOnline = true;
		isRatingReviewOnline = true;
		isGetChannelOnline = true;
		isSubMitOnline = true;
		isSubMitReviewOnline = true;
		ischeck = false;
		isUserFaq=true;
		isUserSubmitComment=true;
		isUserFaqAllComments=true;
		isUserSurvey=true;
		isUserMenuSurvey=true;
		isSurveySubmitComment=true;
		isModuledatastatus=true;

	}

	private boolean isGetChannelOnline;

	/**
	 * Request methods send on the network only after this constructor has built the client and the
	 * static URLs.
	 */
	public RestApiController(Context context, Response response,
			int requstCode, boolean isProgressShow) {
		this.contxt = new WeakReference<Context>(context);
		this.response = response;
		this.responseType = requstCode;
		this.isProgressShow = isProgressShow;
		// Passing this rather than response lets the controller dismiss its dialog after
		// forwarding each RestClient reply.
		this.client = new RestClient(contxt.get(), this);
		setAllOnline();
		sharedPref = MeHelpSharedPref.getInstance(context);
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
		// Worked example: a stored key P of three or more characters gives AUTH_UR_Helper = P +
		// AUTH_EXTENSION_Helper. A key of length 0 to 2 leaves the earlier static value in place.
		if (authorisedPreference.getString("megohelperkey").length() > 2) {
			AUTH_UR_Helper = authorisedPreference.getString("megohelperkey")+ AUTH_EXTENSION_Helper;
			System.out.println("AUTH_UR_HelperAUTH_UR_Helper"+AUTH_UR_Helper);

		}

		Module_data_URL=authorisedPreference.getString("megohelperkey")+
				MASTER_URL_HELPER;

		System.out.println("AUTH_UR_HelperAUTH_UR_Helper"+Module_data_URL);

	}

	/**
	 * Defaults isProgressShow to true, so the context must be an Activity if HandleProgressShow is
	 * later called.
	 */
	public RestApiController(Context context, Response response, int requstCode) {
		this(context, response, requstCode, true);
	}

	/**
	 * Sending the feed back data to the server with the info 
	 * @param request
	 *          Request with cost of type FeedbackRequest
	 *          
	 */
	public void makeFeedBackRequest(FeedbackRequest request) {
		// When offline, displayError shows a message and the listener gets no callback.
		if (Utility.isOnline(contxt.get()))
		{

			if (isFeedbackOnline) {

				// Sends to the helper base URL with the constructor's request code rather than
				// FEEDBACK.
				client.Communicate(AUTH_UR_Helper, request, responseType);

			} else {
				cancelProgressDialog();
				// The asset is chosen by responseType, but the reported type is always 3
				// (FEEDBACK). For example, a controller built with FAQ delivers faq.json reported
				// as type 3.
				response.onResponseObtained(loadjsonfromAsset(responseType,request),3,true);
			}
		} else {
			displayError();
		}
	}

	/**
	 *  Sending the Rating and Review data.
	 *  @param request Requesst with cost of type RatingReviewRequest
	 */
	public void makeRatingReviewRequest(RatingReviewRequest request) {
		if (Utility.isOnline(contxt.get())) {
			if (isRatingReviewOnline) {

				client.Communicate(AUTH_UR_Helper, request, responseType);

			} else {
				cancelProgressDialog();
				// Reports 4 (RATINGREVIEW), whichever responseType chose the asset.
				response.onResponseObtained(loadjsonfromAsset(responseType,request),4,true);
			}
		} else {
			displayError();
		}

	}


	/***
	 *
	 *  Get Help data from MeWard Servers
	 *  @param request Request with cost of type  HelpRequest
	 */
	public void makeHelpRequest(HelpRequest request) {
		if (Utility.isOnline(contxt.get())) {
			if (isHelpOnline) {

				client.Communicate(AUTH_UR_Helper, request, responseType);
			} else {
				cancelProgressDialog();
				// Reports 5 (HELP) regardless of responseType.
				response.onResponseObtained(loadjsonfromAsset(responseType,request),5,true);
			}
		} else {
			displayError();
		}

	}

	/**
	 *  Get Frequently Ask Question from MeWard Servers
	 *  @param request Request with cost of type  FaqRequest
	 */
	public void makeFaqRequest(FaqRequest request) {
		if (Utility.isOnline(contxt.get())) {
			if (isFaqOnline) {

				client.Communicate(AUTH_UR_Helper, request, responseType);
			} else {
				cancelProgressDialog();
				// Reports 6 (FAQ) regardless of responseType.
				response.onResponseObtained(loadjsonfromAsset(responseType, request),6, true);
			}
		} else {
			displayError();
		}

	}

	/**
	 *  Get Tutorial From MeWard Servers
	 *  @param tutorialRequest Request with cost of type TutorialRequest
	 */
	public void makeTutorialRequest(TutorialRequest tutorialRequest) {
		if (Utility.isOnline(contxt.get())) {
			if (isTuotorialOnline) {

				client.Communicate(AUTH_UR_Helper, tutorialRequest, responseType);
			} else {
				cancelProgressDialog();
				// Reports 8 (TUTORIAL) regardless of responseType.
				response.onResponseObtained(loadjsonfromAsset(responseType,tutorialRequest),8,true);
			}
		} else {
			displayError();
		}
	}

		/**
							 *  Get MegoHelper Module Data Status Request from MeWard Servers
							 *  @param tutorialRequest Request with cost of type ModuleHelperDataStatusRequest
							 */
		public void makeModuleDataStatusRequest(ModuleHelperDataStatusRequest tutorialRequest) {
			if (Utility.isOnline(contxt.get())) {
				if (isModuledatastatus) {

					// Unlike the other requests, this one goes to Module_data_URL, the
					// master-service base, rather than AUTH_UR_Helper.
					client.Communicate(Module_data_URL, tutorialRequest, responseType);
				} else {
					cancelProgressDialog();
					// MODULE_SETTING_DATA is only the reported type. The asset still follows
					// responseType.
					response.onResponseObtained(loadjsonfromAsset(responseType,tutorialRequest),MODULE_SETTING_DATA,true);
				}
			} else {
				displayError();
			}
		}


	/**
	 *  Send Feedback Request To MeWard Servers
	 *  @param feedbackSubmition Request with cost of type FeedbackSubmition
	 */
	public void makeSubmitResponce(FeedbackSubmition feedbackSubmition) {
		if (Utility.isOnline(contxt.get())) {
			if (isSubMitOnline) {

				client.Communicate(AUTH_UR_Helper, feedbackSubmition, responseType);
			} else {
				cancelProgressDialog();
				// The asset follows responseType, and the reply is reported as SUBMIT (12).
				response.onResponseObtained(
						loadjsonfromAsset(responseType, feedbackSubmition),SUBMIT,
						true);
			}
		} else {
			displayError();
		}
	}

	/**
	 *  Send Rating Review Request To MeWard Servers
	 *  @param reviewSubmitFeedback Request with cost of type ReviewSubmitFeedback
	 */
	public void makeReviewSubmitResponce(
			ReviewSubmitFeedback reviewSubmitFeedback)
	{
		if (Utility.isOnline(contxt.get())) {
			if (isSubMitReviewOnline) {

				client.Communicate(AUTH_UR_Helper, reviewSubmitFeedback,
						responseType);
			} else {
				cancelProgressDialog();
				// Reports SUBMIT rather than REVIEWSUBMIT, so listeners see the same type as for
				// makeSubmitResponce.
				response.onResponseObtained(loadjsonfromAsset(responseType,reviewSubmitFeedback),SUBMIT,true);
			}
		} else {
			displayError();
		}
	}

	public void makeNewRequest() {
		if (responseType == AUTHORIZATION) {

		}
	}

	/**
	 *  Responstable for hidding the progressDialog 
	 */
	public void HandleProgressCancel()
	{
		// Cancels without clearing dialog, so a later cancelProgressDialog still finds this
		// instance and cancels it again.
		if (isProgressShow && dialog != null) {
			dialog.cancel();
		}
	}

	/**
	 * Responstable for ShowProgrossDialog
	 */
	public void HandleProgressShow()
	{
		if (isProgressShow) {
			// When isProgressShow is true, the context must be an Activity or the cast throws
			// ClassCastException. A collected context yields null, which the next check skips.
			Activity activity=(Activity) contxt.get();
			if (activity!=null) {

				// A ProgressDialog must be created on the UI thread, so the show is posted there,
				// which lets callers use this method from any thread.
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						startProgressDialog("Loading...");
					}
				});
			}

		}
	}

	/**
	 * Display Progress Dialog based on Message string paased
	 * @param message Message String For Display
	 */

	public void startProgressDialog(String message)
	{
		// The message argument becomes the dialog's title and the body is empty. This runs on the
		// calling thread, so off the UI thread go through HandleProgressShow instead.
		dialog = ProgressDialog.show(contxt.get(), message, "");
	}

	/**
	 * Maps a request-type code to an asset base name, and the object argument plays no part in the
	 * choice. REG_CONFIG, AUTHORIZATION and FEEDBACK all map to feedback, and so does any
	 * unmatched code. For example, SUBMIT_COMMENT (19) passes every branch and gets feedback.json.
	 */
	public  String loadjsonfromAsset(int  contexttype,Object  object )
	{
		if (contexttype==REG_CONFIG) {
			return loadJSONFromAsset(contxt.get(), "feedback");
		}else if (contexttype==AUTHORIZATION) {
			return loadJSONFromAsset(contxt.get(), "feedback");
		}else if (contexttype==FEEDBACK) {
			return loadJSONFromAsset(contxt.get(), "feedback");
		}
		else if (contexttype==RATINGREVIEW) {
			return  loadJSONFromAsset(contxt.get(), "rating");
		} else if (contexttype==HELP) {
			return loadJSONFromAsset(contxt.get(), "help");
		}
		else if (contexttype==FAQ) {
			return loadJSONFromAsset(contxt.get(), "faq");
		}
		else if (contexttype==UPDATE) {
			return loadJSONFromAsset(contxt.get(), "update");
		}
		else if (contexttype==TUTORIAL) {
			// The asset base name is spelled tuotorial and must match the bundled file exactly.
			return loadJSONFromAsset(contxt.get(), "tuotorial");
		}
		else if (contexttype==BROADCAST) {
			return loadJSONFromAsset(contxt.get(), "broadcast_Config");
		} else if (contexttype==USER_FAQ) {
			return loadJSONFromAsset(contxt.get(), "user_faq");
		}
		else if (contexttype==GET_AllCOMMENT) {
			return loadJSONFromAsset(contxt.get(), "get_comment");
		}
		else if (contexttype==GET_USER_SURVEY) {
			return loadJSONFromAsset(contxt.get(), "survey");
		}else{
			return loadJSONFromAsset(contxt.get(), "feedback");
		}

	}

	/**
	 * Reads assets/<loadType>.json into a buffer sized by available() and decodes it as UTF-8. It
	 * returns null if the asset cannot be opened or read, so fallback listeners must accept a null
	 * object.
	 */
	private String loadJSONFromAsset(Context context,String loadType) {
		String json = null;
		try {
			InputStream is = context.getAssets().open(loadType+".json");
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


	/**
	 * The fallback uses USER_FAQ for both the asset and the reported type, unlike the make methods
	 * above, which choose the asset by responseType.
	 */
	public void requestUserFAQ(UserFAQRequest request)
	{
		if (Utility.isOnline(contxt.get()))
		{
			if (isUserFaq) {
				client.Communicate(AUTH_UR_Helper, request, responseType);
			}else
			{
				cancelProgressDialog();
				response.onResponseObtained(loadjsonfromAsset(USER_FAQ, request),USER_FAQ,true);
			}
		}else
			displayError();
	}

	public void requestFetchComments(FetchFAQCommentRequest request)
	{
		if (Utility.isOnline(contxt.get()))
		{
			if (isUserFaqAllComments) {
				client.Communicate(AUTH_UR_Helper, request, responseType);

			}else
			{
				cancelProgressDialog();
				// GET_AllCOMMENT maps to get_comment.json and is also the reported type.
				response.onResponseObtained(loadjsonfromAsset(GET_AllCOMMENT, request),GET_AllCOMMENT,true);
			}
		}else
			displayError();
	}

	public void requestSubmitComments(UserDetailForSub request)
	{
		if (Utility.isOnline(contxt.get()))
		{
			if (isUserSubmitComment) {
				client.Communicate(AUTH_UR_Helper, request, responseType);

			}else
			{
				cancelProgressDialog();
				// SUBMIT_COMMENT has no asset branch, so this falls back to feedback.json.
				response.onResponseObtained(loadjsonfromAsset(SUBMIT_COMMENT, request),SUBMIT_COMMENT,true);
			}
		}else
			displayError();
	}

	public void requestUserSurvey(SurveyRequest request)
	{
		if (Utility.isOnline(contxt.get()))
		{
			if (isUserSurvey) {
				client.Communicate(AUTH_UR_Helper, request, responseType);
			}else
			{
				cancelProgressDialog();
				response.onResponseObtained(loadjsonfromAsset(GET_USER_SURVEY, request),GET_USER_SURVEY,true);
			}
		}else
			displayError();
	}

	public void requestUserMenuItemSurvey(SurveyMenuItemRequest request)
	{
		if (Utility.isOnline(contxt.get()))
		{
			// Gated by isUserSurvey, the same flag that requestUserSurvey checks, and answered
			// with the survey asset under GET_USER_SURVEY.
			if (isUserSurvey) {
				client.Communicate(AUTH_UR_Helper, request, responseType);
			}else
			{
				cancelProgressDialog();
				response.onResponseObtained(loadjsonfromAsset(GET_USER_SURVEY, request),GET_USER_SURVEY,true);
			}
		}else
			displayError();
	}

	public void requestUserMenuSurvey(SurveyMenuRequest request)
	{
		if (Utility.isOnline(contxt.get()))
		{
			if (isUserMenuSurvey) {
				client.Communicate(AUTH_UR_Helper, request, responseType);
			}else
			{
				cancelProgressDialog();
				// GET_USER_MENUSURVEY has no asset branch, so feedback.json is delivered under
				// that type.
				response.onResponseObtained(loadjsonfromAsset(GET_USER_MENUSURVEY, request),GET_USER_MENUSURVEY,true);
			}
		}else
			displayError();
	}

	public void surveySubmitComments(PostSurveyRequest request)
	{
		if (Utility.isOnline(contxt.get()))
		{
			if (isSurveySubmitComment) {
				client.Communicate(AUTH_UR_Helper, request, responseType);
			}else
			{
				cancelProgressDialog();
				// Reports SUBMIT_COMMENT, so by type alone listeners cannot tell this reply from
				// one made by requestSubmitComments.
				response.onResponseObtained(loadjsonfromAsset(SUBMIT_COMMENT, request),SUBMIT_COMMENT,true);
			}
		}else
			displayError();
	}

 


	 
	 /**
	  * Relays a RestClient reply to the caller before dismissing the dialog, so the listener runs
	  * while the dialog is still showing. object must be non-null because toString is called on it
	  * for logging.
	  */
	 @Override
		public void onResponseObtained(Object object, int respType,
				boolean isWeb) 
		{
		 System.out.println("<<<checking RestApiController.onResponseObtained() "+object.toString());
		 response.onResponseObtained(object, respType, isWeb);
			cancelProgressDialog();	
		}



		@Override
		public void onErrorObtained(String message, int type) {
		 // Same order as on success: the error is forwarded first, and then the dialog is
		 // cancelled.
		 response.onErrorObtained(message, type);
			cancelProgressDialog();
		}
		
		
		public void cancelProgressDialog(){
			// Does nothing once the context is collected or when no dialog exists. Resetting the
			// field to null makes repeat calls do nothing.
			if(contxt.get() !=null && dialog != null){	
				dialog.cancel();
				dialog = null;
			}
		}
		
		/**
		 * Shows a fixed connectivity message through Utility.display, and no Response callback
		 * follows.
		 */
		private void displayError() {			
			Utility.display(contxt.get(), "Internet Connection Problem, Please Restart Application");
		}
}
