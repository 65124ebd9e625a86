/*
 * Drives a set of in-app helper screens (feedback, help, FAQ, tutorial, rating prompt, user
 * queries, survey and survey menu), each backed by JSON that MeHelpSharedPref caches under its own
 * key, where "na" means nothing is cached. The help, FAQ, feedback and user-query *_get methods
 * show their screen from the cache when online, and when the key is "na" they send a request
 * instead. The request's integer code comes back to onResponseObtained or onErrorObtained, which
 * store the reply under that key and set static HelpConstant flags that pick the registered-user
 * path or the direct path. showintentdesk then turns a type string into an activity, dialog or
 * rating prompt. At launch initializeHelpSdk checks a stored version key and, when it differs,
 * clears the cache and requests module status; the reply saves per-module switches and builds a
 * queue that hitdata works through one request per callback.
 */
package com.syrofen.megosegment.megohelper.Handler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.IAuthorized;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.connectHelpIN.ConnectSdk;
import com.syrofen.megosegment.megohelper.dbhandler.SQLDBHanlper;
import com.syrofen.megosegment.megohelper.rest.incoming.FAQ;
import com.syrofen.megosegment.megohelper.rest.incoming.FeedBack_Config;
import com.syrofen.megosegment.megohelper.rest.incoming.Help;
import com.syrofen.megosegment.megohelper.rest.incoming.ModuleHelperDataStatusResponse;
import com.syrofen.megosegment.megohelper.rest.incoming.NoDataFound;
import com.syrofen.megosegment.megohelper.rest.incoming.RatingReview;
import com.syrofen.megosegment.megohelper.rest.incoming.Tuotorial;
import com.syrofen.megosegment.megohelper.rest.outgoing.FaqRequest;
import com.syrofen.megosegment.megohelper.rest.outgoing.FeedbackRequest;
import com.syrofen.megosegment.megohelper.rest.outgoing.HelpRequest;
import com.syrofen.megosegment.megohelper.rest.outgoing.ModuleHelperDataStatusRequest;
import com.syrofen.megosegment.megohelper.rest.outgoing.RatingReviewRequest;
import com.syrofen.megosegment.megohelper.rest.outgoing.TutorialRequest;
import com.syrofen.megosegment.megohelper.socket.Response;
import com.syrofen.megosegment.megohelper.socket.RestApiController;
import com.syrofen.megosegment.megohelper.userFAQ.UserFAQActivity;
import com.syrofen.megosegment.megohelper.userFAQ.UserFAQRequest;
import com.syrofen.megosegment.megohelper.userFAQ.UserFAQResponse;
import com.syrofen.megosegment.megohelper.userSurvey.SurveyAddMenuAct;
import com.syrofen.megosegment.megohelper.userSurvey.SurveyAddMenuIluianaDia;
import com.syrofen.megosegment.megohelper.userSurvey.SurveyMenuRequest;
import com.syrofen.megosegment.megohelper.userSurvey.SurveyMenuResponce;
import com.syrofen.megohelper.userSurvey.SurveyRequest;
import com.syrofen.megosegment.megohelper.userSurvey.SurveyResponceNew;
import com.syrofen.megosegment.megohelper.userSurvey.UserSurveyActivity;
import com.syrofen.megosegment.megohelper.userSurvey.UserSurveyDialogActivity;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserConfig;
import com.syrofen.merchandising.utility.IABManager;

import java.util.ArrayList;
import com.syrofen.megohelper.Handler.Utility;

/**
 * The IS_* switches and theme values live in static HelpConstant fields rather than in this
 * object, so a flag set by one instance's callback steers every later show call. Each request
 * passes this object as the Response, and the callbacks match dataCode against the same integers
 * given to RestApiController.
 */
public class Helpdeskview implements Response {

	/**
	 * Used to start screens and show toasts, and cast to Activity in the survey paths for
	 * unregistered users; a non-Activity context there raises ClassCastException, which those
	 * paths do not catch.
	 */
	Context context;
	private AuthorisedPreference authorisedPreference;
	private RestApiController controll;
	private boolean isUserRegister;
	private IABManager iabManager;
	private ConnectSdk connectSdk;
	private Dialog dialog;
	/**
	 * Last module-status reply (code 22) that parsed; assigned only in onResponseObtained.
	 */
	private ModuleHelperDataStatusResponse modulhelperDataSet;
	
	/**
	 * Type keys handed to zone_Hit_controller, which compares them ignoring case.
	 */
	String Help_hit="help";
	String Launch_hit="launch";

	/**
	 * Store for every cached reply, the helper version key, the per-module view switches and the
	 * tutorial check read in showintentdesk.
	 */
	private MeHelpSharedPref share;
	Gson gson;
	SQLDBHanlper dbHelper;
	private FAQ faq;
	private Help help;
	NoDataFound noDataFound;
	private RatingReview review;
	private FeedBack_Config feedback;
	private Tuotorial tuotorial;
	private UserFAQResponse userfaq;
	private SurveyResponceNew usersurvey;
	private SurveyMenuResponce usermenusurvey;
	
	/**
	 * Pending module requests, built by setValue_From in a fixed order and taken from the front by
	 * hitdata; null until the first module-status reply has been handled.
	 */
	ArrayList<String> listItem;
	

	/**
	 * Both preference stores are built from the application context, while the context passed in
	 * is kept for screens and toasts.
	 */
	public Helpdeskview(Context context) {
		this.context = context;
		authorisedPreference = new AuthorisedPreference(
				context.getApplicationContext());
		share = MeHelpSharedPref
				.getInstance(context.getApplicationContext());
		gson = new Gson();
	}

	/**
	 * Offline, nothing happens. With cached feedback JSON, IS_FEEDBACK follows its isuserconnect
	 * field ("true" in any case turns it on; a parse failure or a missing field turns it off) and
	 * the prompt is tried at once. With "na" a feedback request (code 3) goes out, and
	 * onResponseObtained shows the prompt when it returns.
	 */
	public void feedbackPromptView_get() {

		if(Utility.isOnline(context))
		{
			if (!share.getUserObject("FeedBack").equalsIgnoreCase("na")) {

				
				try
				{
					feedback = gson.fromJson(share.getUserObject("FeedBack"),
							FeedBack_Config.class);
	
					if(feedback.isuserconnect.equalsIgnoreCase("true"))
					{
						HelpConstant.IS_FEEDBACK = true;
					}
					else
					{
						HelpConstant.IS_FEEDBACK = false;
					}
				}
				catch (Exception e) {
					e.printStackTrace();
					HelpConstant.IS_FEEDBACK = false;
				}
				


				// A MegoHelperException from the show step is only printed, so whoever calls this
				// method sees no error.
				try {
					feedbackPromptView();
				} catch (MegoHelperException e) {
					e.printStackTrace();
				}
			} else {

				zone_Hit_controller("FeedBack");

			}

		}

	}

	/**
	 * Throws MegoHelperException when offline, or when IS_FEEDBACK is on but nothing is cached. A
	 * reply with a Prompt opens the feedback screen; without one the same text is read again as
	 * NoDataFound, and a toast appears only for Status 0.
	 */
	public void feedbackPromptView() throws MegoHelperException {

		String error_Message = null;
		isUserRegister = authorisedPreference.isUserRegistered();

		if (Utility.isOnline(context)) {

			if (HelpConstant.IS_FEEDBACK) {

				if (share.getUserObject("FeedBack").equalsIgnoreCase("na")) {

					error_Message = "Oops! megohelper not get any data";

				} else {
					feedback = gson.fromJson(share
							.getUserObject("FeedBack").toString(),
							FeedBack_Config.class);

					if (feedback.Prompt != null) {

						// Registered users start IABManager before the screen opens; if its class
						// cannot be loaded, the NoClassDefFoundError is caught and the screen
						// still opens with IS_HELP_INAPP_CHECK off. This branch has no path for
						// unregistered users, so they get no screen here.
						if (isUserRegister) {
							try {
								iabManager = new IABManager(context);
								iabManager.initializeSdk(true);
								HelpConstant.IS_HELP_INAPP_CHECK = true;
								showintentdesk("feedback");

							} catch (NoClassDefFoundError e) {
								HelpConstant.IS_HELP_INAPP_CHECK = false;
								showintentdesk("feedback");
							}

						} 

					} else {
						noDataFound = gson.fromJson(share.getUserObject("FeedBack").toString(), NoDataFound.class);
						if(noDataFound.Status == 0) {
							showMessage(context.getResources().getString(R.string.segment_data_not_found_feedback));
						}

					}

				}

			} else {

				// With IS_FEEDBACK off the registration step is skipped and the cached data alone
				// decides; "na" here is not treated as an error, so nothing is thrown.
				if (!share.getUserObject("FeedBack").equalsIgnoreCase("na")) {
					feedback = gson.fromJson(share
							.getUserObject("FeedBack").toString(),
							FeedBack_Config.class);

					if (feedback.Prompt != null) {
						showintentdesk("feedback");

					} else {
						noDataFound = gson.fromJson(share.getUserObject("FeedBack").toString(), NoDataFound.class);
						if(noDataFound.Status == 0) {
							showMessage(context.getResources().getString(R.string.segment_data_not_found_feedback));
						}
					}

				}

			}

		} else {

			error_Message = "Oops! Internet Connection Problem";
		}

		if (error_Message != null) {

			throw new MegoHelperException(error_Message);
		}

	}

	/**
	 * Help counterpart of feedbackPromptView_get for the "Help" key and IS_HELP. Cached data is
	 * shown directly, and "na" sends a help request (code 5) whose reply calls helpview.
	 */
	public void showHelpview_get() {
		
		if(Utility.isOnline(context))
		{
			if (!share.getUserObject("Help").equalsIgnoreCase("na")) {

				
			try
			{
				help = gson.fromJson(share.getUserObject("Help"),
						Help.class);
				if(help.isuserconnect.equalsIgnoreCase("true"))
				{
					HelpConstant.IS_HELP = true;
				}
				else
				{
					HelpConstant.IS_HELP = false;
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				HelpConstant.IS_HELP = false;
			}
				
				
				
				try {
					helpview();
				} catch (MegoHelperException e) {
					e.printStackTrace();
				}
			} else {
				zone_Hit_controller(Help_hit);
			}

		}
		
	}

	/**
	 * Picks HelpMaximActivity when theme_type is 4 or 2 and HelpActivity for other values. When
	 * offline the outer check fails and the method returns without throwing, unlike the other show
	 * methods.
	 */
	public void helpview() throws MegoHelperException {

		if (Utility.isOnline(context)) {

			String error_Message = null;
			isUserRegister = authorisedPreference.isUserRegistered();
			if (Utility.isOnline(context)) {

				if (HelpConstant.IS_HELP) {

					if (share.getUserObject("Help")
							.equalsIgnoreCase("na")) {

						error_Message = "Oops! megohelper not get any data";

					} else {

						help = gson.fromJson(share.getUserObject("Help")
								.toString(), Help.class);
						// A non-null title marks usable help data; otherwise the text is read as
						// NoDataFound, and only Status 0 gives the help toast.
						if (help.title != null) {

							if (isUserRegister) {
								try {

									synchronized (this) {
										iabManager = new IABManager(
												context);
										iabManager
												.initializeSdk(true);
									}

									HelpConstant.IS_HELP_INAPP_CHECK = true;

									if (HelpConstant.theme_type == 4 || HelpConstant.theme_type == 2) {

										showintentdesk("helpmaximactivity");
									} else {
										showintentdesk("help");
									}

								} catch (NoClassDefFoundError e) {
									// In this fallback only theme 4 picks the maxim screen, so
									// theme 2 opens HelpActivity here but HelpMaximActivity on the
									// success path above.
									HelpConstant.IS_HELP_INAPP_CHECK = false;
									if (HelpConstant.theme_type == 4) {
										showintentdesk("helpmaximactivity");
									} else {
										showintentdesk("help");
									}
								}
							} else {
								// For an unregistered user the help screen opens only from the
								// catch, that is when MegoUserConfig cannot be loaded; if the
								// builder is created, this branch opens nothing. The FAQ,
								// tutorial, rating and user-query methods follow the same pattern.
								try {
									
									new MegoUserConfig.ConfigBuilder(context);
								} catch (NoClassDefFoundError e) {
									HelpConstant.IS_HELP_INAPP_CHECK = false;
									if (HelpConstant.theme_type == 4
											|| HelpConstant.theme_type == 2) {

										showintentdesk("helpmaximactivity");
									} else {
										showintentdesk("help");
									}
								}
							}

						} else {
							noDataFound = gson.fromJson(share.getUserObject("Help").toString(), NoDataFound.class);
							if(noDataFound.Status == 0) {
								showMessage(context.getResources().getString(R.string.segment_data_not_found_help));
							}

						}

					}

				} else{

					if (!share.getUserObject("Help")
							.equalsIgnoreCase("na")) {
						help = gson.fromJson(share.getUserObject("Help")
								.toString(), Help.class);
						if (help.title != null) {

							if (HelpConstant.theme_type == 4 || HelpConstant.theme_type == 2) {
								showintentdesk("helpmaximactivity");
							} else {
								showintentdesk("help");
							}

						} else {
							noDataFound = gson.fromJson(share.getUserObject("Help").toString(), NoDataFound.class);
							if(noDataFound.Status == 0) {
								showMessage(context.getResources().getString(R.string.segment_data_not_found_help));
							}
						}

					}

				}

			} else {

				error_Message = "Oops! Internet Connection Problem";

			}
			
			if (error_Message != null) {

				throw new MegoHelperException(error_Message);
			}

		}

	}

	/**
	 * FAQ counterpart of showHelpview_get, using the "Faq" key, IS_FAQ, and request code 6 through
	 * zone_Hit_controller("faq").
	 */
	public void showFaqView_get() {
		if(Utility.isOnline(context))
		{
			if (!share.getUserObject("Faq").equalsIgnoreCase("na")) {

				
				try
				{
					faq = gson.fromJson(share.getUserObject("Faq"),
							FAQ.class);
					if(faq.isuserconnect.equalsIgnoreCase("true"))
					{
						HelpConstant.IS_FAQ = true;
					}
					else
					{
						HelpConstant.IS_FAQ = false;
					}
				}
				catch (Exception e) {
					e.printStackTrace();
					HelpConstant.IS_FAQ = false;
				}
				
				
				
				try {
					showFaqView();
				} catch (MegoHelperException e) {
					e.printStackTrace();
				}
			} else {
				zone_Hit_controller("faq");
			}

		}
		
	}

	/**
	 * Opens FAQActivity when faqData is present. The registered and unregistered paths follow
	 * helpview, so an unregistered user whose MegoUserConfig loads gets no screen.
	 */
	public void showFaqView() throws MegoHelperException {
		String error_Message = null;

		isUserRegister = authorisedPreference.isUserRegistered();

		if (Utility.isOnline(context)) {

			if (HelpConstant.IS_FAQ) {

				if (share.getUserObject("Faq")
						.equalsIgnoreCase("na")) {

					error_Message = "Oops! megohelper not get any data";

				} else {

					faq = gson.fromJson(share
							.getUserObject("Faq").toString(),
							FAQ.class);

					if (faq.faqData != null) {

						if (isUserRegister) {
							try {

								iabManager = new IABManager(context);
								iabManager.initializeSdk(true);

								HelpConstant.IS_HELP_INAPP_CHECK = true;
								showintentdesk("faq");

							} catch (NoClassDefFoundError e) {

								HelpConstant.IS_HELP_INAPP_CHECK = false;
								showintentdesk("faq");
							}

						} else {

							try {
								
								new MegoUserConfig.ConfigBuilder(context);
							} catch (NoClassDefFoundError e) {

								HelpConstant.IS_HELP_INAPP_CHECK = false;
								showintentdesk("faq");

							}

						}

					} else {
						 noDataFound = gson.fromJson(share.getUserObject("Faq").toString(), NoDataFound.class);
						if(noDataFound.Status == 0) {
							// Status 0 gives two toasts in a row: the fixed text first, then the
							// resource string.
							showMessage("Oops! megohelper not get any data");
							showMessage(context.getResources().getString(R.string.segment_data_not_found_FAQ));
						}

					}

				}

			}

			else {
					if (!share.getUserObject("Faq")
							.equalsIgnoreCase("na")) {
						
					
						faq = gson.fromJson(share
								.getUserObject("Faq").toString(),
								FAQ.class);
			
						if (faq.faqData != null) {
	
							showintentdesk("faq");
						}
	
						else {
							noDataFound = gson.fromJson(share.getUserObject("Faq").toString(), NoDataFound.class);
							if(noDataFound.Status == 0) {
								
								showMessage(context.getResources().getString(R.string.segment_data_not_found_FAQ));
							}
						}
					}
			}
				
		}

		else {
			error_Message = "Oops! Internet Connection Problem";

		}
		
		if (error_Message != null) {

			throw new MegoHelperException(error_Message);
		}

	}
	
	/**
	 * Unlike showHelpview_get, this method sends no request of its own. It reads the "Tutorial"
	 * key that the launch queue fills (code 8), and it does nothing visible when tutorial_obj_data
	 * is null. Even after the tutorial type is chosen, showintentdesk opens TutorialActivity only
	 * while get_Tutorial_chech() returns "na".
	 */
	public void showTutorailAccessView_get() throws MegoHelperException {

		String error_Message = null;

		isUserRegister = authorisedPreference.isUserRegistered();

		if (Utility.isOnline(context)) {

			if (HelpConstant.IS_TUTORIAL) {

				if (share.getUserObject("Tutorial")
						.equalsIgnoreCase("na")) {

					error_Message = "Oops! megohelper not get any data";

				} else {

					tuotorial = gson.fromJson(share
							.getUserObject("Tutorial").toString(),
							Tuotorial.class);

					if (tuotorial.tutorial_obj_data != null) {

						if (isUserRegister) {
							try {

								iabManager = new IABManager(context);
								iabManager.initializeSdk(true);

								HelpConstant.IS_HELP_INAPP_CHECK = true;
								showintentdesk("tutorial");

							} catch (NoClassDefFoundError e) {

								HelpConstant.IS_HELP_INAPP_CHECK = false;
								showintentdesk("tutorial");
							}

						} else {

							try {
								
								new MegoUserConfig.ConfigBuilder(context);
							} catch (NoClassDefFoundError e) {

								HelpConstant.IS_HELP_INAPP_CHECK = false;
								showintentdesk("tutorial");

							} catch (Exception e) {
							}

						}

					} else {
						noDataFound = gson.fromJson(share.getUserObject("Tutorial").toString(), NoDataFound.class);
						if(noDataFound.Status == 0) {
						}

					}

				}
			}
			else {

				if (!share.getUserObject("Tutorial")

				.equalsIgnoreCase("na")) {

					tuotorial = gson.fromJson(share
							.getUserObject("Tutorial").toString(),
							Tuotorial.class);

					if (tuotorial.tutorial_obj_data != null) {

						showintentdesk("tutorial");

					}

					else {
						noDataFound = gson.fromJson(share.getUserObject("Tutorial").toString(), NoDataFound.class);
						if(noDataFound.Status == 0) {

						}
					}
				}
			}

		}

		else {

			error_Message = "Oops! Internet Connection Problem";

		}

		if (error_Message != null) {

			throw new MegoHelperException(error_Message);
		}

	}

	/**
	 * Shows the stored rating-review prompt whenever the "review" key holds anything other than
	 * "na". It checks neither connectivity nor IS_RATINGREVIEW, and exceptions from the prompt are
	 * swallowed.
	 */
	public void showRtView() {

		if (!share.getUserObject("review")
				.equalsIgnoreCase("na")) {

			
			try
			{
				showintentdesk("ratingreview");
			}
			catch (Exception e) {
			}
			
		}

	}
	
	/**
	 * Rating counterpart of showTutorailAccessView_get. It relies on the "review" key filled by
	 * the queued request (code 4), uses ratingprompt as the presence check, and reaches
	 * ShowRatingReview.ratingPromptView through showintentdesk.
	 */
	public void showRatingView_get() throws MegoHelperException {

		String error_Message = null;

		isUserRegister = authorisedPreference.isUserRegistered();

		if (Utility.isOnline(context)) {

			if (HelpConstant.IS_RATINGREVIEW) {

				if(share.getUserObject("review").equalsIgnoreCase("na")) {

					error_Message = "Oops! megohelper not get any data";

				} else {

					review = gson.fromJson(share.getUserObject("review").toString(), RatingReview.class);

					if(review.ratingprompt != null) {

						if(isUserRegister) {
							try {

								iabManager = new IABManager(context);
								iabManager.initializeSdk(true);
								HelpConstant.IS_HELP_INAPP_CHECK = true;
								showintentdesk("rating");

							} catch (NoClassDefFoundError e) {

								HelpConstant.IS_HELP_INAPP_CHECK = false;
								showintentdesk("rating");
							}

						} else {

							try {
								
								new MegoUserConfig.ConfigBuilder(context);
							} catch (NoClassDefFoundError e) {

								HelpConstant.IS_HELP_INAPP_CHECK = false;
								showintentdesk("rating");
							}
						}
					} else {
						noDataFound = gson.fromJson(share.getUserObject("review").toString(), NoDataFound.class);
						if(noDataFound.Status == 0) {

						}
					}
				}
			}
			else {
				if (!share.getUserObject("review").equalsIgnoreCase("na")) {

					review = gson.fromJson(share.getUserObject("review").toString(), RatingReview.class);

					if(review.ratingprompt != null) {

						showintentdesk("rating");
					} else {

						noDataFound = gson.fromJson(share.getUserObject("review").toString(), NoDataFound.class);
						if(noDataFound.Status == 0) {

						}
					}
				}
			}
		}
		else {

			error_Message = "Oops! Internet Connection Problem";
		}

		if (error_Message != null) {

			throw new MegoHelperException(error_Message);
		}

	}
	
/**
 * User-query counterpart of showHelpview_get for the "Userquiery" key and IS_USER_FAQ; with
 * nothing cached it sends request code 15.
 */
public void showUserQuiery_get() {
		
		if(Utility.isOnline(context))
		{
			if (!share.getUserObject("Userquiery").equalsIgnoreCase("na")) {

				
				try
				{
					userfaq = gson.fromJson(share.getUserObject("Userquiery"),
							UserFAQResponse.class);
					if(userfaq.isuserconnect.equalsIgnoreCase("true"))
					{
						HelpConstant.IS_USER_FAQ = true;
					}
					else
					{
						HelpConstant.IS_USER_FAQ = false;
					}
				}
				catch (Exception e) {
					e.printStackTrace();
					HelpConstant.IS_USER_FAQ = false;
				}
				
				
				
				try {
					showUserQuiery();
				} catch (MegoHelperException e) {
					e.printStackTrace();
				}
			} else {
				zone_Hit_controller("Userquiery");
			}

		}
	}

	/**
	 * addquery decides whether UserFAQActivity opens; otherwise a Status 0 reply gives the
	 * user-queries toast.
	 */
	public void showUserQuiery() throws MegoHelperException {

		String error_Message = null;

		isUserRegister = authorisedPreference.isUserRegistered();

		if (Utility.isOnline(context)) {

			if (HelpConstant.IS_USER_FAQ) {

				if (share.getUserObject("Userquiery")
						.equalsIgnoreCase("na")) {

					error_Message = "Oops! megohelper not get any data";

				} else {

					userfaq = gson.fromJson(share
							.getUserObject("Userquiery").toString(),
							UserFAQResponse.class);

					if (userfaq.addquery != null) {

						if (isUserRegister) {
							try {

								iabManager = new IABManager(context);
								iabManager.initializeSdk(true);

								HelpConstant.IS_HELP_INAPP_CHECK = true;
								showintentdesk("userquiery");

							} catch (NoClassDefFoundError e) {

								HelpConstant.IS_HELP_INAPP_CHECK = false;
								showintentdesk("userquiery");
							}

						} else {

							try {
								
								new MegoUserConfig.ConfigBuilder(context);
							} catch (NoClassDefFoundError e) {

								HelpConstant.IS_HELP_INAPP_CHECK = false;
								showintentdesk("userquiery");

							}

						}

					} else {
						 noDataFound = gson.fromJson(share.getUserObject("Userquiery").toString(), NoDataFound.class);
						if(noDataFound.Status == 0){
							showMessage(context.getResources().getString(R.string.segment_data_not_found_UserQueries));
						}

					}

				}

			}

			else {
					if (!share.getUserObject("Userquiery")

							.equalsIgnoreCase("na")) {
	
						userfaq = gson.fromJson(share
								.getUserObject("Userquiery").toString(),
								UserFAQResponse.class);
						
						if (userfaq.addquery != null) {
	
							showintentdesk("userquiery");
	
						}
						
						else
						{
							noDataFound = gson.fromJson(share.getUserObject("Userquiery").toString(), NoDataFound.class);
							if(noDataFound.Status == 0){
								showMessage(context.getResources().getString(R.string.segment_data_not_found_UserQueries));
							}
						}
	
					}
			}
				

		} else {

			error_Message = "Oops! Internet Connection Problem";

		}

		if (error_Message != null) {

			throw new MegoHelperException(error_Message);
		}

	}

	/**
	 * The survey JSON is not parsed here; only the flag, registration state and theme matter.
	 * Theme 2 opens UserSurveyDialogActivity and any other theme opens UserSurveyActivity. The
	 * "na" check applies only to registered users with IS_USER_SURVEY on.
	 */
	public void showUserSurveyView_get() throws MegoHelperException {

		String error_Message = null;

		isUserRegister = authorisedPreference.isUserRegistered();

		if (Utility.isOnline(context)) {

			if (HelpConstant.IS_USER_SURVEY) {

				if (isUserRegister) {

					if (share.getUserObject("UserSurvey")
							.equalsIgnoreCase("na")) {

						error_Message = "Oops! megohelper not get any data";

					} else {

						
						try {

							iabManager = new IABManager(context);
							iabManager.initializeSdk(true);

							HelpConstant.IS_HELP_INAPP_CHECK = true;
							if (HelpConstant.theme_type == 2) {
								showintentdesk("usersurveydialog");
							} else {

								showintentdesk("usersurvey");
							}

						} catch (NoClassDefFoundError e) {

							HelpConstant.IS_HELP_INAPP_CHECK = false;
							if (HelpConstant.theme_type == 2) {
								showintentdesk("usersurveydialog");
							} else {

								showintentdesk("usersurvey");
							}
						}

					}

				} else {

					// Unregistered users are sent into registration through MegoUser, which needs
					// context to be an Activity; the survey screen then opens as soon as that call
					// returns.
					try {
						new MegoUserConfig.ConfigBuilder(context);
						MegoUser.getInstance((Activity) context)
								.initiateRegistration();

						HelpConstant.IS_HELP_INAPP_CHECK = false;
						if (HelpConstant.theme_type == 2) {
							showintentdesk("usersurveydialog");
						} else {

							showintentdesk("usersurvey");
						}

					} catch (NoClassDefFoundError e) {

						HelpConstant.IS_HELP_INAPP_CHECK = false;

						if (HelpConstant.theme_type == 2) {
							showintentdesk("usersurveydialog");
						} else {

							showintentdesk("usersurvey");
						}

					}

				}

			}

			else {

				// With IS_USER_SURVEY off the screen still opens, even when nothing is cached for
				// the survey.
				if (HelpConstant.theme_type == 2) {
					showintentdesk("usersurveydialog");
				} else {

					showintentdesk("usersurvey");
				}

			}

		} else {

			error_Message = "Oops! Internet Connection Problem";

		}

		if (error_Message != null) {

			throw new MegoHelperException(error_Message);
		}

	}
	
	/**
	 * Same structure as showUserSurveyView_get for the survey menu. Themes 2 and 5 show the
	 * SurveyAddMenuIluianaDia dialog, and other themes start SurveyAddMenuAct.
	 */
	public void showSurveyMenuView_get() throws MegoHelperException {

		String error_Message = null;

		isUserRegister = authorisedPreference.isUserRegistered();

		if (Utility.isOnline(context)) {

			if (HelpConstant.IS_USER_MENUSURVEY) {

				if (isUserRegister) {

					if (share.getUserObject("UserSurveyMenu")
							.equalsIgnoreCase("na")) {

						error_Message = "Oops! megohelper not get any data";

					} else {

						
						try {

							iabManager = new IABManager(context);
							iabManager.initializeSdk(true);

							HelpConstant.IS_HELP_INAPP_CHECK = true;
							if (HelpConstant.theme_type == 2 || HelpConstant.theme_type == 5) {
								showintentdesk("SurveMenuDialog");
							} else {

								showintentdesk("SurveMenu");
							}

						} catch (NoClassDefFoundError e) {

							HelpConstant.IS_HELP_INAPP_CHECK = false;
							if (HelpConstant.theme_type == 2 || HelpConstant.theme_type == 5) {
								showintentdesk("SurveMenuDialog");
							} else {

								showintentdesk("SurveMenu");
							}
						}

					}

				} else {

					try {
						new MegoUserConfig.ConfigBuilder(context);
						MegoUser.getInstance((Activity) context)
								.initiateRegistration();

						HelpConstant.IS_HELP_INAPP_CHECK = false;
						if (HelpConstant.theme_type == 2 || HelpConstant.theme_type==5) {
							showintentdesk("SurveMenuDialog");
						} else {

							showintentdesk("SurveMenu");
						}

					} catch (NoClassDefFoundError e) {

						HelpConstant.IS_HELP_INAPP_CHECK = false;

						if (HelpConstant.theme_type == 2|| HelpConstant.theme_type==5) {
							showintentdesk("SurveMenuDialog");
						} else {

							showintentdesk("SurveMenu");
						}

					}

				}

			}

			else {

				if (HelpConstant.theme_type == 2 || HelpConstant.theme_type==5) {
					showintentdesk("SurveMenuDialog");
				} else {

					showintentdesk("SurveMenu");
				}

			}

		} else {

			error_Message = "Oops! Internet Connection Problem";

		}

		if (error_Message != null) {

			throw new MegoHelperException(error_Message);
		}

	}

	/**
	 * Shows the user survey only if the cached reply's visibility equals "appentry", ignoring
	 * case. showSurveyAppExit matches "appexit", so one cached survey answers at most one of the
	 * two hooks.
	 */
	public void showSurveyAppEntry() {

		if (!share.getUserObject("UserSurvey")
				.equalsIgnoreCase("na")) {

			// Parse errors and null fields end in the outer catch, so a cached error text or
			// malformed reply simply shows nothing.
			try
			{
				usersurvey = gson.fromJson(share.getUserObject("UserSurvey").toString(), SurveyResponceNew.class);
	
				if (usersurvey.visibility != null) {
					if (usersurvey.visibility.equalsIgnoreCase("appentry")) {
						try {
							showUserSurveyView_get();
						} catch (MegoHelperException e) {
							e.printStackTrace();
						}
					}
	
				}
	
				else {
					noDataFound = gson.fromJson(share.getUserObject("UserSurvey").toString(), NoDataFound.class);
					if (noDataFound.Status == 0) {
	
					}
				}
			}
			catch (Exception e) {
			}
			

		}

	}

	/**
	 * Exit-time twin of showSurveyAppEntry: it matches visibility "appexit" and swallows failures
	 * the same way.
	 */
	public void showSurveyAppExit() {

		
		if (!share.getUserObject("UserSurvey")
				.equalsIgnoreCase("na")) {

			share.getUserObject("UserSurvey");
			
			
			try
			{
				usersurvey = gson.fromJson(share.getUserObject("UserSurvey").toString(), SurveyResponceNew.class);
	
				if (usersurvey.visibility != null) {
					if (usersurvey.visibility.equalsIgnoreCase("appexit")) {
						try {
							showUserSurveyView_get();
						} catch (MegoHelperException e) {
							e.printStackTrace();
						}
					}
	
				}
	
				else {
					noDataFound = gson.fromJson(share.getUserObject("UserSurvey").toString(), NoDataFound.class);
					if (noDataFound.Status == 0) {
	
					}
				}
			}
			catch (Exception e) {
			}
		

		}

	}
	
	/**
	 * Needs a non-empty menu_survey list before it calls showSurveyMenuView_get, whose exception
	 * is dropped silently. The JSON parse here sits outside any try, so a parse error from the
	 * cached text reaches the caller.
	 */
	public void showSurveyAdMenu() {

		if (!share.getUserObject("UserSurveyMenu")
				.equalsIgnoreCase("na")) {

			usermenusurvey = gson.fromJson(share.getUserObject("UserSurveyMenu")
					.toString(), SurveyMenuResponce.class);

			if (usermenusurvey.menu_survey != null
					&& usermenusurvey.menu_survey.size() != 0) {

				try {
					showSurveyMenuView_get();
				} catch (MegoHelperException e) {

				}

			} else {
				noDataFound = gson.fromJson(share.getUserObject("UserSurveyMenu").toString(), NoDataFound.class);
				if (noDataFound.Status == 0) {

				}
			}

		}

	}

	
	// request codes: 3 feedback, 4 rating review, 5 help, 6 faq, 8 tutorial,
	// 15 user faq, 18 user survey, 20 user survey menu, 22 module data status
	private void helpinitialize() {
		// Reached from showHelpview_get after its connectivity check; the reply to code 5 goes on
		// to call helpview.
		controll = new RestApiController(context, this,
				5);

		controll.makeHelpRequest(new HelpRequest(context));

	}
	
	/**
	 * Sends nothing when offline or when tutorial data is already cached. In that case no reply
	 * arrives to advance the queue, so the remaining entries of listItem wait until hitdata is
	 * called again.
	 */
	private void tutorialInitialize() {
		if(Utility.isOnline(context))
		{
			if (share.getUserObject("Tutorial").equalsIgnoreCase("na")) {
				
				controll = new RestApiController(context, this,
						8);
				controll.makeTutorialRequest(new TutorialRequest(context));
			}
		}
		

	}
	
	/**
	 * Requests module status (code 22); its reply or error is what starts the hitdata queue.
	 */
	private void moduleInitialize() {
		if(Utility.isOnline(context))
		{
			{
				
				controll = new RestApiController(context, this,
						22);
				controll.makeModuleDataStatusRequest(new ModuleHelperDataStatusRequest(context));
			}
		}
		

	}
	

	/**
	 * Sent from feedbackPromptView_get after its connectivity check; the reply to code 3 goes on
	 * to call feedbackPromptView.
	 */
	private void feedbackInitialize() {

		controll = new RestApiController(context, this,
				3);

		controll.makeFeedBackRequest(new FeedbackRequest(context));

	}

	/**
	 * Offline, no request goes out, which stalls the queue in the same way as tutorialInitialize.
	 */
	private void rateInitialize() {

		if(Utility.isOnline(context))
				{
					controll = new RestApiController(context, this,
							4, false);
					controll.makeRatingReviewRequest(new RatingReviewRequest(
							context));
				}
	}

	private void faqInitialize() {

		controll = new RestApiController(context, this,
				6);

		controll.makeFaqRequest(new FaqRequest(context));

	}

	private void userQuiryInitialize() {
		
		controll = new RestApiController(context, this,
				15);

		controll.requestUserFAQ(new UserFAQRequest(context));

	}

	/**
	 * Also needs connectivity and stalls the queue when offline; the reply to code 18 sets
	 * IS_USER_SURVEY but opens no screen.
	 */
	private void userSurveyInitialize() {
		
		if(Utility.isOnline(context))
		{
			controll = new RestApiController(context, this,18);
			controll.requestUserSurvey(new SurveyRequest(context));
		}
		

	}
	/**
	 * Last possible queue entry; the reply or error for code 20 calls hitdata, which finds the
	 * list empty when this was the final request.
	 */
	private void userMenuSurveyInitialize() {
		

		controll = new RestApiController(context, this,20);
		controll.requestUserMenuSurvey(new SurveyMenuRequest(context));

	}


	/**
	 * Both branches map each type string to the same screen, so IS_HELP_INAPP_CHECK does not
	 * change what opens here; callers set it to record whether IABManager started. The match on
	 * type is case-sensitive, and an unknown type falls to default and opens nothing.
	 */
	private void showintentdesk(String type) {
		
		
		
		if(HelpConstant.IS_HELP_INAPP_CHECK)
		{
			
			switch (type) {
			case "feedback":
				
				context.startActivity(new Intent(context.getApplicationContext(),FeedbackActivity.class));
				break;
				
			case "help":
				
				context.startActivity(new Intent(context.getApplicationContext(),HelpActivity.class));
				break;
			case "helpmaximactivity":
				
				context.startActivity(new Intent(context,HelpMaximActivity.class));
				break;
				
			case "tutorial":
				
				// TutorialActivity opens only while the stored tutorial check is "na"; once the
				// store holds any other value, this case opens nothing.
				if(share.get_Tutorial_chech().equalsIgnoreCase("na"))
				{
					context.startActivity(new Intent(context.getApplicationContext(),TutorialActivity.class));
				}
				
				break;	
			case "faq":
				
				context.startActivity(new Intent(context.getApplicationContext(),FAQActivity.class));
				
				break;
			case "rating":
				
				new ShowRatingReview(context).ratingPromptView();
				break;
				
			case "ratingreview":
				
				new ShowRatingReview(context).showRatingReviewPrompt();
				break;	
				
			case "userquiery":
				
				Intent intent_userQuery=new Intent(context, UserFAQActivity.class);
				context.startActivity(intent_userQuery);
				break;
				
			case "usersurvey":
				
				Intent intent_survey=new Intent(context, UserSurveyActivity.class);
				context.startActivity(intent_survey);
				break;
			case "SurveMenu":
				
				Intent intent_survey_menu=new Intent(context, SurveyAddMenuAct.class);
				context.startActivity(intent_survey_menu);
				break;
			
			case "SurveMenuDialog":
				
				new SurveyAddMenuIluianaDia(context, R.style.CustomDialog).show();
				break;	
			case "usersurveydialog":
				
				Intent intent_survey_dialog=new Intent(context, UserSurveyDialogActivity.class);
				context.startActivity(intent_survey_dialog);
				break;
				
				

			default:
				break;
			}
			
		}
		else
		{
			switch (type) {
			case "feedback":
				
				context.startActivity(new Intent(context.getApplicationContext(),FeedbackActivity.class));
				break;
				
			case "help":
				
				context.startActivity(new Intent(context.getApplicationContext(),HelpActivity.class));
				break;
				
			case "helpmaximactivity":
				
				context.startActivity(new Intent(context,HelpMaximActivity.class));
				break;
				
			case "tutorial":
				
				if(share.get_Tutorial_chech().equalsIgnoreCase("na"))
				{
					context.startActivity(new Intent(context.getApplicationContext(),TutorialActivity.class));
				}
				
				break;	
			case "faq":
				
				context.startActivity(new Intent(context.getApplicationContext(),FAQActivity.class));
				
				break;
				
			case "rating":
				
				new ShowRatingReview(context).ratingPromptView();
				break;
				
			case "ratingreview":
				
				new ShowRatingReview(context).showRatingReviewPrompt();
				break;	
				
			case "userquiery":
				
				Intent intent_userQuery=new Intent(context, UserFAQActivity.class);
				context.startActivity(intent_userQuery);
				break;
				
			case "usersurvey":
				
				Intent intent_survey=new Intent(context, UserSurveyActivity.class);
				context.startActivity(intent_survey);
				break;
			
			case "SurveMenu":
				
				Intent intent_survey_menu=new Intent(context, SurveyAddMenuAct.class);
				context.startActivity(intent_survey_menu);
				break;
				
			case "SurveMenuDialog":
			
			new SurveyAddMenuIluianaDia(context, R.style.CustomDialog).show();
			break;
				
				
			case "usersurveydialog":
				
				Intent intent_survey_dialog=new Intent(context, UserSurveyDialogActivity.class);
				context.startActivity(intent_survey_dialog);
				break;

			default:
				break;
			}
			
		}
		
	
	}

	/**
	 * Each branch stores data.toString() under its module key before parsing, so the cache holds
	 * the reply even when parsing fails. Codes 22, 8, 4, 20 and 18 belong to the launch queue and
	 * end by calling hitdata.
	 */
	@Override
	public void onResponseObtained(Object data, int dataCode,
			boolean isStoredLocally) {

		 System.out.println("checkHelp<<<<<<<<<<<<<responseType"+dataCode+"===="+data);
		
		
	
		
		
		// Example: for a reply with helper_tutorial "true", helper_rateus "false", survey "TRUE"
		// and helper_survey_menu "true", setValue_From leaves [tutorial, survey, menu_survey], and
		// hitdata then removes "tutorial" and sends code 8. If setModuleView throws on a missing
		// field, the catch skips setValue_From, and hitdata still runs on whatever listItem
		// already held.
		if(dataCode == 22 )
		{
			
			share.setUserObject("module_setData_helper", data.toString());
			
			try {
				modulhelperDataSet = gson.fromJson(data.toString(), ModuleHelperDataStatusResponse.class);
				
				setModuleView(modulhelperDataSet);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			hitdata();
			
		}
		
		// IS_TUTORIAL follows isuserconnect; any exception, including a missing field, leaves it
		// false.
		if (dataCode == 8) {
			share.setUserObject("Tutorial", data.toString());
			
			
			try {
				tuotorial = gson.fromJson(data.toString(),Tuotorial.class);
				
				if (tuotorial.isuserconnect.equalsIgnoreCase("true")) {
					HelpConstant.IS_TUTORIAL = true;
				} else {
					HelpConstant.IS_TUTORIAL = false;
				}

			} catch (Exception e) {
				e.printStackTrace();
				HelpConstant.IS_TUTORIAL = false;
			}
			
			hitdata();
		}
		
		if (dataCode == 4) {
			share.setUserObject("review", data.toString());
			
			try {
				review = gson.fromJson(data.toString(),RatingReview.class);
				
				if (review.isuserconnect.equalsIgnoreCase("true")) {
					HelpConstant.IS_RATINGREVIEW = true;
				} else {
					HelpConstant.IS_RATINGREVIEW = false;
				}

			} catch (Exception e) {
				e.printStackTrace();
				HelpConstant.IS_RATINGREVIEW = false;
			}
			hitdata();
		}
		
		// For the survey menu the flag turns on whenever the reply parses; isuserconnect is not
		// consulted.
		if (dataCode == 20) {
			share.setUserObject("UserSurveyMenu", data.toString());
			
			try {
				usermenusurvey = gson.fromJson(data.toString(),
						SurveyMenuResponce.class);

				
				HelpConstant.IS_USER_MENUSURVEY = true;
				
			} catch (Exception e) {
				e.printStackTrace();
				HelpConstant.IS_USER_MENUSURVEY = false;
			}
			hitdata();
		}
		
		// As with code 20, a successful parse alone turns IS_USER_SURVEY on.
		if (dataCode == 18) {
			share.setUserObject("UserSurvey", data.toString());
			
			try {
				usersurvey = gson.fromJson(data.toString(),
						SurveyResponceNew.class);

				
				HelpConstant.IS_USER_SURVEY = true;
				
			} catch (Exception e) {
				e.printStackTrace();
				HelpConstant.IS_USER_SURVEY = false;
			}
			hitdata();
		}
		

		if (dataCode == 3) {
			share.setUserObject("FeedBack", data.toString());
			
			
			try {
				feedback = gson.fromJson(data.toString(),FeedBack_Config.class);
				
				if (feedback.isuserconnect.equalsIgnoreCase("true")) {
					HelpConstant.IS_FEEDBACK = true;
				} else {
					HelpConstant.IS_FEEDBACK = false;
				}

			} catch (Exception e) {
				e.printStackTrace();
				HelpConstant.IS_FEEDBACK = false;
			}
			// Feedback is fetched on demand rather than through the queue, so the prompt is tried
			// as soon as the reply is stored and hitdata is not called; help, FAQ and user queries
			// do the same.
			try {
				feedbackPromptView();
			} catch (MegoHelperException e1) {
				e1.printStackTrace();
			}
		}
		
		if (dataCode == 5) {
			share.setUserObject("Help",data.toString());
			
			try {
				help = gson.fromJson(data.toString(),Help.class);
				
				if (help.isuserconnect.equalsIgnoreCase("true")) {
					HelpConstant.IS_HELP = true;
				} else {
					HelpConstant.IS_HELP = false;
				}

			} catch (Exception e) {
				e.printStackTrace();
				HelpConstant.IS_HELP = false;
			}
			try {
				helpview();
			} catch (MegoHelperException e) {
				e.printStackTrace();
			}
		}
		
		
		if (dataCode == 6) {
			share.setUserObject("Faq",data.toString());
			
			try {
				faq = gson.fromJson(data.toString(),FAQ.class);
				
				if (faq.isuserconnect.equalsIgnoreCase("true")) {
					HelpConstant.IS_FAQ = true;
				} else {
					HelpConstant.IS_FAQ = false;
				}

			} catch (Exception e) {
				e.printStackTrace();
				HelpConstant.IS_FAQ = false;
			}
			
			
			// A MegoHelperException here is dropped without printing, unlike codes 3 and 5.
			try {
				showFaqView();
			} catch (MegoHelperException e1) {
			}
		}
		
		if (dataCode == 15) {
			
			share.setUserObject("Userquiery",data.toString());
			
			try {
				userfaq = gson.fromJson(data.toString(),
						UserFAQResponse.class);
				
				if (userfaq.isuserconnect.equalsIgnoreCase("true")) {
					HelpConstant.IS_USER_FAQ = true;
				} else {
					HelpConstant.IS_USER_FAQ = false;
				}

			} catch (Exception e) {
				e.printStackTrace();
				HelpConstant.IS_USER_FAQ = false;
			}
			
			
			try {
				showUserQuiery();
			} catch (MegoHelperException e1) {
			}
		}
	
		

	}

	/**
	 * errorMessege must be non-null, because the first line calls toString on it. The error text
	 * is stored under the module key, so the key stops being "na" and later *_get calls read this
	 * text instead of sending a new request. Queue codes still call hitdata, so one failed request
	 * does not stop the ones after it.
	 */
	@Override
	public void onErrorObtained(String errorMessege, int dataCode) {
		
		System.out.println("checkHelp<<<<<<<<<<<<<onErrorObtained"+dataCode+"==="+errorMessege.toString());
		
		
		
		if (dataCode == 22 ) {
			share.setUserObject("module_setData_helper", errorMessege.toString());
			hitdata();
		}
		if (dataCode == 8) {
			share.setUserObject("Tutorial", errorMessege.toString());
			hitdata();
		}
		if (dataCode == 4) {
			share.setUserObject("review", errorMessege.toString());
			hitdata();
		}
		
		if (dataCode == 20) {
			
			share.setUserObject("UserSurveyMenu", errorMessege.toString());
			
			// The error text for code 20 is read as JSON with a msg field. If it is not, the
			// exception is caught and hitdata below still runs, so the queue keeps moving.
			try {
				noDataFound = gson.fromJson(errorMessege.toString(), NoDataFound.class);
				if(noDataFound.msg.equalsIgnoreCase("Survey Submitted")) {
					System.out.println("<<<<<<Helpdeskview.onErrorObtained==if===>"+errorMessege.toString());
				}
				else
				{
					System.out.println("<<<<<<Helpdeskview.onErrorObtained==else===>"+errorMessege.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			hitdata();
		}
		
		if (dataCode == 18) {
			share.setUserObject("UserSurvey", errorMessege.toString());
			hitdata();
		}
		
		
		// For codes 3, 5, 6 and 15 the error is only stored; no screen, toast or hitdata follows.
		if (dataCode == 3) {
			share.setUserObject("FeedBack",errorMessege.toString());
		}
		if (dataCode == 5) {
			share.setUserObject("Help",errorMessege.toString());
		}
		if (dataCode == 6) {
			share.setUserObject("Faq",errorMessege.toString());
		}
		if (dataCode == 15) {
			
			share.setUserObject("Userquiery",errorMessege.toString());
			
			
		}
		

	}
	/**
	 * When the stored helper version key equals "megohelperversionkey" from the authorised
	 * preferences, only authorisation runs and the cached data is reused, so no module-status
	 * request is sent. When they differ, the cache is cleared, authorisation runs, the new key is
	 * saved, and module status is requested (code 22), which rebuilds the queue.
	 */
	public void  initializeHelpSdk(){
		
		if(share.getObject_helper_versionkey().equals(authorisedPreference.getString("megohelperversionkey")))
		{
			
			init_controller(Launch_hit);
			
		}
		else
		{
			share.clearNew_helpdata();
			
			init_controller(Launch_hit);
			
			share.setObject_helper_versionkey(authorisedPreference.getString("megohelperversionkey"));
			
			zone_Hit_controller(Launch_hit);
			
		}
		
		
		if(share.getObject_helper_versionkey().equals("na"))
		{
			share.setObject_helper_versionkey(authorisedPreference.getString("megohelperversionkey"));
		}
		
		
	}
	
	
	/**
	 * Registers with MegoAuthorizer. On success it copies the theme colour from the preferences
	 * and sets theme_type to 15, so until something else changes it, the checks for 2, 4 and 5 in
	 * the show methods pick their default screens. A failed authorisation leaves both values as
	 * they were.
	 */
	private void init_controller(String type)
	{
		new MegoAuthorizer(context).register(new IAuthorized() {
			
			@Override
			public void onSucessAuthorization(String txn, String signature,
					String pack_name) {
				
				
				
				HelpConstant.theme_color = authorisedPreference.getThemeColor();
				
				HelpConstant.theme_type= 15;
				
				System.out.println("Helpdeskview.onSucessAuthorization>>>>>>>>themetype=1="+HelpConstant.theme_type);
				System.out.println("Helpdeskview.onSucessAuthorization>>>>>>>>themetype=2="+HelpConstant.theme_color);
				
			}
			@Override
			public void onFailureAuthorization(String message) {
				
			}
		});
		
		
	}
	
	
	/**
	 * Maps a type key, ignoring case, to its initializer. Tutorial, rating and the surveys have no
	 * entry here and are reached through hitdata, and an unknown key sends nothing.
	 */
	private void zone_Hit_controller(String type)
	{
		if(type.equalsIgnoreCase(Launch_hit))
		{
			moduleInitialize();
		}
		else
		if(type.equalsIgnoreCase(Help_hit))
		{
			helpinitialize();
			
		}
		else
		if(type.equalsIgnoreCase("faq"))
		{
			faqInitialize();
		}
		else
		if(type.equalsIgnoreCase("Userquiery"))
		{
			userQuiryInitialize();
		}
		else
		if(type.equalsIgnoreCase("FeedBack"))
		{
			feedbackInitialize();
		}
		
		
		
	}
	
	private void showMessage(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
	
	
	private void hitServices()
	{
		share.getUserObject("module_setData_helper");
		ModuleHelperDataStatusResponse rec = modulhelperDataSet;
		
		rec.survey.equalsIgnoreCase("true");
	}
	
	

	/**
	 * Each field counts as on only when it equals "true", ignoring case; anything else turns the
	 * switch off. A null field throws NullPointerException before the later switches and
	 * setValue_From are reached.
	 */
	private void setModuleView(ModuleHelperDataStatusResponse rec) {
		
		if(rec.help.equalsIgnoreCase("true"))
		{
			share.setHelpView(true);
		}
		else
		{
			share.setHelpView(false);
		}
		
		if(rec.feedBack.equalsIgnoreCase("true"))
		{
			share.setFeedbackView(true);
		}
		else
		{
			share.setFeedbackView(false);
		}
		
		if(rec.faq.equalsIgnoreCase("true"))
		{
			share.setFaqView(true);
		}
		else
		{
			share.setFaqView(false);
		}
		
		if(rec.helper_rateus.equalsIgnoreCase("true"))
		{
			share.setRatingView(true);
		}
		else
		{
			share.setRatingView(false);
		}
		
		
		
		if(rec.helper_tutorial.equalsIgnoreCase("true"))
		{
			share.setTutorialView(true);
		}
		else
		{
			share.setTutorialView(false);
		}
		
		if(rec.userQuery.equalsIgnoreCase("true"))
		{
			share.setUserQuieryView(true);
		}
		else
		{
			share.setUserQuieryView(false);
		}
		
		if(rec.survey.equalsIgnoreCase("true"))
		{
			share.setSurveyView(true);
		}
		else
		{
			share.setSurveyView(false);
		}
		
		if(rec.redeemHistory.equalsIgnoreCase("true"))
		{
			share.setRedeemHistoryView(true);
		}
		else
		{
			share.setRedeemHistoryView(false);
		}
		
		if(rec.coupon.equalsIgnoreCase("true"))
		{
			share.setCuponView(true);
		}
		else
		{
			share.setCuponView(false);
		}
		
		if(rec.booking.equalsIgnoreCase("true"))
		{
			share.setbookingView(true);
		}
		else
		{
			share.setbookingView(false);
		}
		
		
		if(rec.helper_survey_menu.equalsIgnoreCase("true"))
		{
			System.out.println("<<<<<<Helpdeskview.onErrorObtained==setModuleView===>");
			share.setMenuSurveyView(true);
		}
		else
		{
			share.setMenuSurveyView(false);
		}
		
		if(rec.inventory.equalsIgnoreCase("true"))
		{
			share.setInventoryView(true);
		}
		else
		{
			share.setInventoryView(false);
		}
		
		setValue_From(rec);
		
		
	}

	/**
	 * These getters return the switches last saved by setModuleView, so they reflect the most
	 * recent module-status reply, or what the store held before the first one.
	 */
	public  boolean showHelpStatus(){
		
		return share.getHelpView();
	}
	
	public boolean showFeedBackStatus(){
		
		return share.getFeedbackView();
	}
	
	public boolean showTutorialStatus(){
		
		return share.getTutorialView();
	}
	
	public boolean showFaqStatus(){
		
		return share.getFaqView();
	}
	
	public boolean showRatingStatus(){
		
		return share.getRatingView();
	}
	
	public boolean showUserQuieryStatus(){
		
		return share.getUserQuieryView();
	}
	
	public boolean showSurveyStatus(){
		
		return share.getSurveyView();
	}
	
	public boolean showRedeemStatus(){
		
		return share.getRedeemHistoryView();
	}
	
	public boolean showCuponStatus(){
		
		return share.getCuponView();
	}
	
	public boolean showBookingStatus(){
		
		return share.getbookingView();
	}
	
	public boolean showMenuSurveyStatus(){
		
		return share.getMenuSurveyView();
	}
	
	public boolean showInventoryViewStatus(){
		
		return share.getInventoryView();
	}
	
	
	
	/**
	 * Rebuilds listItem from scratch in the fixed order tutorial, rate_us, survey, menu_survey,
	 * which is the order in which hitdata sends the requests. Calling it again replaces any
	 * pending entries, and with all four off the list is empty, so hitdata does nothing.
	 */
	public void setValue_From(ModuleHelperDataStatusResponse rec)
	{
		listItem=new ArrayList<String>();
		
		
		if(rec.helper_tutorial.equalsIgnoreCase("true"))
		{
			
			listItem.add("tutorial");
		}
		
		if(rec.helper_rateus.equalsIgnoreCase("true"))
		{
			
			listItem.add("rate_us");
		}
		
		if(rec.survey.equalsIgnoreCase("true"))
		{
			
			listItem.add("survey");
		}
		
		
		if(rec.helper_survey_menu.equalsIgnoreCase("true"))
		{
			
			listItem.add("menu_survey");
		}
		
		
		
	}
	
	
	// fires the next queued module request, one per response
	private void  hitdata()
	{
		
		System.out.println("<<<<<<Helpdeskview.onErrorObtained==hitdata===>");
		try
		{
			// Each call removes the head before sending, so an entry is tried once. The empty
			// catch hides a failing initializer, and the rest of the queue then waits for the next
			// call.
			if (listItem != null && listItem.size() > 0) {
				if (listItem.get(0).equalsIgnoreCase("tutorial")) {
					listItem.remove(0);
					tutorialInitialize();
	
				} else if (listItem.get(0).equalsIgnoreCase("rate_us")) {
					listItem.remove(0);
					rateInitialize();
	
				}
				else if (listItem.get(0).equalsIgnoreCase("survey")) {
					listItem.remove(0);
					userSurveyInitialize();
	
				}
				else if (listItem.get(0).equalsIgnoreCase("menu_survey")) {
					listItem.remove(0);
					userMenuSurveyInitialize();
	
				}
			}
		}
		catch (Exception e) {
		}
		
		
		

	}
	
}
