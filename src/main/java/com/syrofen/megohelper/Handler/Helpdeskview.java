/*
 * Connects a host app to the help-desk screens (feedback, help, FAQ, tutorial, rating, user
 * queries and surveys) and keeps each screen's server payload as a JSON string in
 * MeHelpSharedPref, where "na" marks a key with nothing cached. initializeHelpSdk authorizes
 * through MegoAuthorizer and then sends the module-settings request. That response builds
 * listItem, a queue that hitdata drains one request at a time, because each queued response calls
 * hitdata again. The *_get methods either act on the cached payload or, for feedback, help, FAQ
 * and user queries, fetch it first. The show methods parse the cache with Gson, set static flags
 * in HelpConstant, and pass an operation string to showintentdesk, which opens the matching
 * activity or dialog.
 */
package com.syrofen.megohelper.Handler;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.IAuthorized;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.connectHelpIN.ConnectSdk;
import com.syrofen.megohelper.rest.incoming.FAQ;
import com.syrofen.megohelper.rest.incoming.FeedBack_Config;
import com.syrofen.megohelper.rest.incoming.Help;
import com.syrofen.megohelper.rest.incoming.ModuleHelperDataStatusResponse;
import com.syrofen.megohelper.rest.incoming.NoDataFound;
import com.syrofen.megohelper.rest.incoming.RatingReview;
import com.syrofen.megohelper.rest.incoming.Tuotorial;
import com.syrofen.megohelper.rest.outgoing.FaqRequest;
import com.syrofen.megohelper.rest.outgoing.FeedbackRequest;
import com.syrofen.megohelper.rest.outgoing.HelpRequest;
import com.syrofen.megohelper.rest.outgoing.ModuleHelperDataStatusRequest;
import com.syrofen.megohelper.rest.outgoing.RatingReviewRequest;
import com.syrofen.megohelper.rest.outgoing.SurveySubmitHistoryRequest;
import com.syrofen.megohelper.rest.outgoing.TutorialRequest;
import com.syrofen.megohelper.socket.Response;
import com.syrofen.megohelper.socket.RestApiController;
import com.syrofen.megohelper.staticsurvey.FixSurveyOpen;
import com.syrofen.megohelper.staticsurvey.SurveySubmitMenuHistoryAct;
import com.syrofen.megohelper.userFAQ.UserFAQActivity;
import com.syrofen.megohelper.userFAQ.UserFAQRequest;
import com.syrofen.megohelper.userFAQ.UserFAQResponse;
import com.syrofen.megohelper.userFetchComment.UserQueryAllCommentNew;
import com.syrofen.megohelper.userSurvey.SurveyAddMenuAct;
import com.syrofen.megohelper.userSurvey.SurveyAddMenuIluianaDia;
import com.syrofen.megohelper.userSurvey.SurveyMenuRequest;
import com.syrofen.megohelper.userSurvey.SurveyMenuResponce;
import com.syrofen.megohelper.userSurvey.SurveyRequest;
import com.syrofen.megohelper.userSurvey.SurveyResponceNew;
import com.syrofen.megohelper.userSurvey.UserSurveyActivity;
import com.syrofen.megohelper.userSurvey.UserSurveyDialogActivity;

import java.util.ArrayList;

/**
 * RestApiController calls back into this object. The int type constant given when each controller
 * is created comes back as responseType and picks the branch that stores the payload.
 */
public class Helpdeskview implements Response {
	Context context;
	private MeHelpSharedPref share;
	private AuthorisedPreference authorisedPreference;
	/**
	 * Re-read from AuthorisedPreference at the start of each show method, so it holds the
	 * registration state of the last such call.
	 */
	private boolean isUserRegister;
	/**
	 * Replaced by each new request. Only the controller for the most recent request stays
	 * referenced.
	 */
	private RestApiController controll;
	Gson gson;
	private FeedBack_Config feedback;
	private Help help;
	String Help_hit = "help";
	private Dialog dialog;
	private FAQ faq;
	private Tuotorial tuotorial;
	private UserFAQResponse userfaq;
	private RatingReview review;
	private SurveyMenuResponce usermenusurvey;
	private SurveyResponceNew usersurvey;
	private SurveySubmitHistoryRequest surveySubmitHistoryBean;
	/**
	 * Filled when a cached payload lacks the field a screen needs: the same JSON is re-read as
	 * NoDataFound. A Status of 0 produces a "data not found" toast in some paths.
	 */
	NoDataFound noDataFound;
	/**
	 * Pending module requests in the order setValue_From added them. hitdata removes them from the
	 * front.
	 */
	ArrayList<String> listItem;
	private ModuleHelperDataStatusResponse modulhelperDataSet;
	private ConnectSdk connectSdk;
	String Launch_hit = "launch";

	/**
	 * The preference helpers are built from the application context. The passed context is kept
	 * for startActivity calls, dialogs and toasts.
	 */
	public Helpdeskview(Context context) {
		this.context = context;
		authorisedPreference = new AuthorisedPreference(context.getApplicationContext());
		share = MeHelpSharedPref.getInstance(context.getApplicationContext());
		gson = new Gson();
	}

	/******************** FEEDBACK VIEW***********************/
	public void feedbackPromptView_get() {

		// When offline this method does nothing at all: no request, no toast and no exception.
		if (Utility.isOnline(context)) {

			// With a cached payload, IS_FEEDBACK follows its isuserconnect text. A parse failure
			// or a missing isuserconnect (NullPointerException) is caught and leaves the flag
			// false.
			if (!share.getUserObject("FeedBack").equalsIgnoreCase("na")) {
				try {
					feedback = gson.fromJson(share.getUserObject("FeedBack"), FeedBack_Config.class);
					if (feedback.isuserconnect.equalsIgnoreCase("true")) {
						HelpConstant.IS_FEEDBACK = true;
					} else {
						HelpConstant.IS_FEEDBACK = false;
					}
				} catch (Exception e) {
					e.printStackTrace();
					HelpConstant.IS_FEEDBACK = false;
				}

				try {
					// A MegoHelperException (offline, or flag set with empty cache) is printed and
					// not passed to the caller.
					feedbackPromptView();
				} catch (MegoHelperException e) {
					e.printStackTrace();
				}

			} else {
				// With nothing cached only the request is sent. The FEEDBACK response branch
				// stores the payload and sets the flag but opens nothing, so a later call is
				// needed to show the screen.
				zone_Hit_controller("FeedBack");
			}

		}

	}


	/**
	 * Throws MegoHelperException when offline, or when IS_FEEDBACK is true and the cache is "na".
	 * With the flag false an empty cache just returns. Both flag states open the same screen when
	 * Prompt is present; the true branch also clears IS_HELP_INAPP_CHECK first.
	 */
	public void feedbackPromptView() throws MegoHelperException {
		isUserRegister = authorisedPreference.isUserRegistered();
		String excep = null;

		if (Utility.isOnline(context)) {
			if (HelpConstant.IS_FEEDBACK) {
				if (share.getUserObject("FeedBack").equalsIgnoreCase("na")) {
					excep = "Oops! megohelper not get any data";
				} else {
					feedback = gson.fromJson(share.getUserObject("FeedBack").toString(), FeedBack_Config.class);
					if (feedback.Prompt != null) {
						HelpConstant.IS_HELP_INAPP_CHECK = false;
						// A theme_type of 2 selects the Iluiana feedback layout. Any other value
						// uses the standard FeedbackActivity.
						if (HelpConstant.theme_type == 2) {
							showintentdesk("feedbackiluiana");
						} else {
							showintentdesk("feedback");
						}
					} else {

						// Prompt was null, so the payload is read again as NoDataFound. Only
						// Status 0 shows the toast; any other status ends silently.
						noDataFound = gson.fromJson(share.getUserObject("FeedBack").toString(), NoDataFound.class);
						if (noDataFound.Status == 0) {
							showMessage(context.getResources().getString(R.string.data_not_found_feedback));
						}

					}
				}
			}
			else
			{
				if (!share.getUserObject("FeedBack").equalsIgnoreCase("na")) {
					feedback = gson.fromJson(share.getUserObject("FeedBack").toString(), FeedBack_Config.class);
					if (feedback.Prompt != null) {
						if (HelpConstant.theme_type == 2) {
							showintentdesk("feedbackiluiana");
						} else {
							showintentdesk("feedback");
						}
					} else {

						noDataFound = gson.fromJson(share.getUserObject("FeedBack").toString(), NoDataFound.class);
						if (noDataFound.Status == 0) {
							showMessage(context.getResources().getString(R.string.data_not_found_feedback));
						}

					}
				}
			}
		} else {
			excep = "Oops! Internet Connection Problem";
		}

		if (excep != null) {
			throw new MegoHelperException(excep);
		}

	}

	/******************** HELP VIEW ***********************/
	public void showHelpview_get() {

		if (Utility.isOnline(context)) {

			if (!share.getUserObject("Help").equalsIgnoreCase("na")) {
				try {
					help = gson.fromJson(share.getUserObject("Help"), Help.class);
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

			} else {
				zone_Hit_controller("help");
			}

		}

	}


	/**
	 * The outer connectivity check means offline calls return without an exception. With IS_HELP
	 * true the screen opens only for registered users, and unregistered users get nothing. With
	 * IS_HELP false it opens whatever the registration state.
	 */
	public void helpview() throws MegoHelperException {

		if (Utility.isOnline(context)) {
			isUserRegister = authorisedPreference.isUserRegistered();
			String excep = null;

			if (Utility.isOnline(context)) {
				if (HelpConstant.IS_HELP) {

					if (share.getUserObject("Help").equalsIgnoreCase("na")) {
						excep = "Oops! megohelper not get any data";
					} else {
						help = gson.fromJson(share.getUserObject("Help").toString(), Help.class);
						if (help.title != null) {
							if (isUserRegister) {

								// If starting the screen hits a NoClassDefFoundError,
								// IS_HELP_INAPP_CHECK is cleared and the same operation is tried
								// again.
								try {
									HelpConstant.IS_HELP_INAPP_CHECK = true;

									// Theme 4 or 2 opens HelpMaximActivity, and every other theme
									// opens HelpActivity.
									if (HelpConstant.theme_type == 4 || HelpConstant.theme_type == 2) {
										showintentdesk("helpmaximactivity");
									} else {
										showintentdesk("help");
									}

								} catch (NoClassDefFoundError e) {
									HelpConstant.IS_HELP_INAPP_CHECK = false;
									if (HelpConstant.theme_type == 4 || HelpConstant.theme_type == 2) {
										showintentdesk("helpmaximactivity");
									} else {
										showintentdesk("help");
									}
								}
							}

						} else {
							// A payload without title is treated as a no-data reply. Status 0
							// gives the help-specific toast.
							noDataFound = gson.fromJson(share.getUserObject("Help").toString(), NoDataFound.class);
							if (noDataFound.Status == 0) {
								showMessage(context.getResources().getString(R.string.data_not_found_help));
							}
						}
					}

				} else {
					if (!share.getUserObject("Help").equalsIgnoreCase("na")) {
						help = gson.fromJson(share.getUserObject("Help").toString(), Help.class);
						if (help.title != null) {

							if (HelpConstant.theme_type == 4 || HelpConstant.theme_type == 2) {
								showintentdesk("helpmaximactivity");
							} else {
								showintentdesk("help");
							}
						} else {
							noDataFound = gson.fromJson(share.getUserObject("Help").toString(), NoDataFound.class);
							if (noDataFound.Status == 0) {
								showMessage(context.getResources().getString(R.string.data_not_found_help));
							}
						}
					}
				}
			} else {
				excep = "Oops! Internet Connection Problem";
			}

			if (excep != null) {
				throw new MegoHelperException(excep);
			}

		}

	}

	/******************** FAQ VIEW***********************/
	public void showFaqView_get(String headerType) {
		// The header type is stored in HelpConstant before the connectivity check, so it changes
		// even when the call does nothing else.
		HelpConstant.IS_HEADER_FAQ = headerType;
		if (Utility.isOnline(context)) {
			if (!share.getUserObject("Faq").equalsIgnoreCase("na")) {
				try {
					faq = gson.fromJson(share.getUserObject("Faq"), FAQ.class);
					if (faq.isuserconnect.equalsIgnoreCase("true")) {
						HelpConstant.IS_FAQ = true;
					} else {
						HelpConstant.IS_FAQ = false;
					}
				} catch (Exception e) {
					e.printStackTrace();
					HelpConstant.IS_FAQ = false;
				}

				try {
					showFaqView();
				} catch (MegoHelperException e) {
					e.printStackTrace();
				}

			} else {
				// With no cached FAQ the request is sent. The FAQ response stores the payload and
				// continues the hitdata queue but does not open the screen.
				zone_Hit_controller("faq");
			}

		}

	}


	/**
	 * Same structure as feedbackPromptView. The FAQ screen needs faqData, otherwise the payload is
	 * re-read as NoDataFound.
	 */
	public void showFaqView() throws MegoHelperException {
		isUserRegister = authorisedPreference.isUserRegistered();
		String excep = null;

		if (Utility.isOnline(context)) {
			if (HelpConstant.IS_FAQ) {

				if (share.getUserObject("Faq").equalsIgnoreCase("na")) {
					excep = "Oops! megohelper not get any data";
				} else {
					faq = gson.fromJson(share.getUserObject("Faq").toString(), FAQ.class);
					if (faq.faqData != null) {
						HelpConstant.IS_HELP_INAPP_CHECK = false;
						showintentdesk("faq");
					} else {
						noDataFound = gson.fromJson(share.getUserObject("Faq").toString(), NoDataFound.class);
						if (noDataFound.Status == 0) {
							showMessage("Oops! megohelper not get any data");
							showMessage(context.getResources().getString(R.string.data_not_found_FAQ));
						}
					}
				}

			} else {
				if (!share.getUserObject("Faq").equalsIgnoreCase("na")) {
					faq = gson.fromJson(share.getUserObject("Faq").toString(), FAQ.class);
					if (faq.faqData != null) {
						showintentdesk("faq");
					} else {
						noDataFound = gson.fromJson(share.getUserObject("Faq").toString(), NoDataFound.class);
						if (noDataFound.Status == 0) {
							showMessage(context.getResources().getString(R.string.data_not_found_FAQ));
						}
					}
				}
			}
		} else {
			excep = "Oops! Internet Connection Problem";
		}

		if (excep != null) {
			throw new MegoHelperException(excep);
		}

	}

	/******************** TUTORIAL VIEW ***********************/
	public void showTutorailAccessView_get() throws MegoHelperException {
		// There is no fetch path here. It depends on the "Tutorial" cache and IS_TUTORIAL, which
		// are filled only when the queued TUTORIAL request answers. A missing tutorial_obj_data
		// ends silently with noDataFound filled.
		isUserRegister = authorisedPreference.isUserRegistered();
		String excep = null;

		if (Utility.isOnline(context)) {
			if (HelpConstant.IS_TUTORIAL) {

				if (share.getUserObject("Tutorial").equalsIgnoreCase("na")) {
					excep = "Oops! megohelper not get any data";
				} else {
					tuotorial = gson.fromJson(share.getUserObject("Tutorial").toString(), Tuotorial.class);
					if (tuotorial.tutorial_obj_data != null) {
						HelpConstant.IS_HELP_INAPP_CHECK = false;
						showintentdesk("tutorial");
					} else {
						noDataFound = gson.fromJson(share.getUserObject("Tutorial").toString(), NoDataFound.class);
					}
				}

			} else {
				if (!share.getUserObject("Tutorial").equalsIgnoreCase("na")) {
					tuotorial = gson.fromJson(share.getUserObject("Tutorial").toString(), Tuotorial.class);
					if (tuotorial.tutorial_obj_data != null) {
						showintentdesk("tutorial");
					} else {
						noDataFound = gson.fromJson(share.getUserObject("Tutorial").toString(), NoDataFound.class);
					}
				}
			}
		} else {
			excep = "Oops! Internet Connection Problem";
		}

		if (excep != null) {
			throw new MegoHelperException(excep);
		}

	}

	/******************** RATE US VIEW ***********************/
	public void showRtView() {
		// RateUsOld is started directly, without checking the "review" cache. The cache is only
		// read for the log line, and a startActivity failure is printed and swallowed.
		System.out.println("check<==Helpdeskview.showRtView" + share.getUserObject("review"));

		try {
			Intent intent = new Intent(context, RateUsOld.class);
			context.startActivity(intent);
		} catch (Exception e) {
			System.out.println("exception is yhere " + e);
			e.printStackTrace();
		}

	}

	public void showFixSurveyView() {
		// The static-survey request is sent first, but the check below reads whatever
		// "UserSurveyStatic" holds at that moment. The STATIC_SURVEY response branch only stores
		// the payload and opens nothing.
		fixSurvryInitialize();
		System.out.println("check<==Helpdeskview.showRtView" + share.getUserObject("UserSurveyStatic"));

		if (!share.getUserObject("UserSurveyStatic").equalsIgnoreCase("na")) {
			try {

				showintentdesk("staticsurvey");

			} catch (Exception e) {

			}
		}

	}

	public void showSurveySubmitHistory() {
		// initializeSurveyHistory requests data only while the history cache is "na". Once a
		// payload is stored this path reuses it.
		initializeSurveyHistory();
		System.out.println("check<==Helpdeskview.showRtView" + share.getUserObject("SurveySubmithistory"));

		if (!share.getUserObject("SurveySubmithistory").equalsIgnoreCase("na")) {
			try {

				showintentdesk("surveysubmithistory");

			} catch (Exception e) {

			}
		}

	}


	/******************** RATING VIEW ***********************/
	public void showRatingView_get() throws MegoHelperException {
		// Mirrors the tutorial method for the "review" cache. A present ratingprompt hands off to
		// ShowRatingReview.ratingPromptView via showintentdesk.
		isUserRegister = authorisedPreference.isUserRegistered();
		String excep = null;

		if (Utility.isOnline(context)) {
			if (HelpConstant.IS_RATINGREVIEW) {

				if (share.getUserObject("review").equalsIgnoreCase("na")) {
					excep = "Oops! megohelper not get any data";
				} else {
					review = gson.fromJson(share.getUserObject("review").toString(), RatingReview.class);
					if (review.ratingprompt != null) {
						HelpConstant.IS_HELP_INAPP_CHECK = false;
						showintentdesk("rating");
					} else {
						noDataFound = gson.fromJson(share.getUserObject("review").toString(), NoDataFound.class);
					}

				}

			} else {
				if (!share.getUserObject("review").equalsIgnoreCase("na")) {
					review = gson.fromJson(share.getUserObject("review").toString(), RatingReview.class);
					if (review.ratingprompt != null) {
						showintentdesk("rating");
					} else {
						noDataFound = gson.fromJson(share.getUserObject("review").toString(), NoDataFound.class);
					}
				}
			}
		} else {
			excep = "Oops! Internet Connection Problem";
		}

		if (excep != null) {
			throw new MegoHelperException(excep);
		}

	}


	/******************** USER QUIERY VIEW***********************/
	public void showUserQuiery_get(String headerType) {
		// Unlike the feedback and help paths, the USER_FAQ response calls showUserQuiery itself.
		// On an empty cache the screen therefore opens once the reply arrives.
		HelpConstant.IS_HEADER_NEWUIUSERQUERY = headerType;
		if (Utility.isOnline(context)) {

			if (!share.getUserObject("Userquiery").equalsIgnoreCase("na")) {
				try {
					userfaq = gson.fromJson(share.getUserObject("Userquiery"), UserFAQResponse.class);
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
				} catch (MegoHelperException e) {
					e.printStackTrace();
				}

			} else {
				zone_Hit_controller("Userquiery");
			}

		}

	}


	/**
	 * The screen needs addquery in the cached payload. Otherwise Status 0 of the NoDataFound
	 * re-read shows the user-queries toast.
	 */
	public void showUserQuiery() throws MegoHelperException {
		isUserRegister = authorisedPreference.isUserRegistered();
		String excep = null;

		if (Utility.isOnline(context)) {

			if (HelpConstant.IS_USER_FAQ) {
				if (share.getUserObject("Userquiery").equalsIgnoreCase("na")) {
					excep = "Oops! megohelper not get any data";
				} else {
					userfaq = gson.fromJson(share.getUserObject("Userquiery").toString(), UserFAQResponse.class);
					if (userfaq.addquery != null) {
						HelpConstant.IS_HELP_INAPP_CHECK = false;
						showintentdesk("userquiery");
					} else {
						noDataFound = gson.fromJson(share.getUserObject("Userquiery").toString(), NoDataFound.class);
						if (noDataFound.Status == 0) {
							showMessage(context.getResources().getString(R.string.data_not_found_UserQueries));
						}
					}
				}
			} else {
				if (!share.getUserObject("Userquiery").equalsIgnoreCase("na")) {
					userfaq = gson.fromJson(share.getUserObject("Userquiery").toString(), UserFAQResponse.class);
					if (userfaq.addquery != null) {
						showintentdesk("userquiery");
					} else {
						noDataFound = gson.fromJson(share.getUserObject("Userquiery").toString(), NoDataFound.class);
						if (noDataFound.Status == 0) {
							showMessage(context.getResources().getString(R.string.data_not_found_UserQueries));
						}
					}
				}
			}
		} else {
			excep = "Oops! Internet Connection Problem";
		}

		if (excep != null) {
			throw new MegoHelperException(excep);
		}

	}


	/******************** USER SURVEY VIEW***********************/
	public void showUserSurveyView_get() throws MegoHelperException {
		// Opens the survey on every online path except one: a registered user with IS_USER_SURVEY
		// true and an empty "UserSurvey" cache, which throws. The unregistered path and the
		// flag-false path do not check the cache. Theme 2 uses the dialog-style activity.
		isUserRegister = authorisedPreference.isUserRegistered();
		String excep = null;

		if (Utility.isOnline(context)) {
			if (HelpConstant.IS_USER_SURVEY) {

				if (isUserRegister) {

					if (share.getUserObject("UserSurvey").equalsIgnoreCase("na")) {
						excep = "Oops! megohelper not get any data";
					} else {

						try {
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

					try {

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

			} else {
				if (HelpConstant.theme_type == 2) {
					showintentdesk("usersurveydialog");
				} else {
					showintentdesk("usersurvey");
				}

			}
		} else {
			excep = "Oops! Internet Connection Problem";
		}

		if (excep != null) {
			throw new MegoHelperException(excep);
		}

	}


	/******************** SURVEY MENU ***********************/
	public void showSurveyMenuView_get() throws MegoHelperException {
		// Same decision tree as the user survey, for the menu survey. Theme 2 or 5 shows
		// SurveyAddMenuIluianaDia as a dialog on the stored context instead of starting
		// SurveyAddMenuAct.
		isUserRegister = authorisedPreference.isUserRegistered();
		String excep = null;

		if (Utility.isOnline(context)) {
			if (HelpConstant.IS_USER_MENUSURVEY) {

				if (isUserRegister) {

					if (share.getUserObject("UserSurveyMenu").equalsIgnoreCase("na")) {
						excep = "Oops! megohelper not get any data";
					} else {

						try {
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

						HelpConstant.IS_HELP_INAPP_CHECK = false;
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
				if (HelpConstant.theme_type == 2 || HelpConstant.theme_type == 5) {
					showintentdesk("SurveMenuDialog");
				} else {
					showintentdesk("SurveMenu");
				}

			}
		} else {
			excep = "Oops! Internet Connection Problem";
		}

		if (excep != null) {
			throw new MegoHelperException(excep);
		}

	}


	/**
	 * Opens the survey only when the cached payload's visibility equals "appentry" (any case).
	 * Every exception, including a malformed cache, is swallowed, so nothing reaches the caller.
	 */
	public void showSurveyAppEntry() {
		if (!share.getUserObject("UserSurvey").equalsIgnoreCase("na")) {
			HelpConstant.IS_SURVEY_MENU = false;
			System.out.println("Helpdeskview.showSurveyAppEntry======" + share.getUserObject("UserSurvey").toString());
			try {
				usersurvey = gson.fromJson(share.getUserObject("UserSurvey").toString(), SurveyResponceNew.class);
				if (usersurvey.visibility != null) {
					if (usersurvey.visibility.equalsIgnoreCase("appentry")) {
						try {
							showUserSurveyView_get();
						} catch (MegoHelperException e) {
							e.printStackTrace();
						}
					}
				} else {
					noDataFound = gson.fromJson(share.getUserObject("UserSurvey").toString(), NoDataFound.class);
				}
			} catch (Exception e) {
			}
		}
	}


	/**
	 * Exit-time counterpart of showSurveyAppEntry. It opens the survey only for visibility
	 * "appexit".
	 */
	public void showSurveyAppExit() {

		if (!share.getUserObject("UserSurvey").equalsIgnoreCase("na")) {
			share.getUserObject("UserSurvey");
			try {
				usersurvey = gson.fromJson(share.getUserObject("UserSurvey").toString(), SurveyResponceNew.class);
				if (usersurvey.visibility != null) {
					if (usersurvey.visibility.equalsIgnoreCase("appexit")) {
						try {
							showUserSurveyView_get();
						} catch (MegoHelperException e) {
							e.printStackTrace();
						}
					}
				} else {
					noDataFound = gson.fromJson(share.getUserObject("UserSurvey").toString(), NoDataFound.class);
				}
			} catch (Exception e) {

			}
		}
	}


	/**
	 * The parse here is outside any try, so a cached value that is not valid JSON makes Gson throw
	 * JsonSyntaxException to the caller. The menu opens only when menu_survey is non-null and
	 * non-empty.
	 */
	public void showSurveyAdMenu() {

		if (!share.getUserObject("UserSurveyMenu").equalsIgnoreCase("na")) {
			usermenusurvey = gson.fromJson(share.getUserObject("UserSurveyMenu").toString(), SurveyMenuResponce.class);
			if (usermenusurvey.menu_survey != null && usermenusurvey.menu_survey.size() != 0) {
				try {
					showSurveyMenuView_get();
				} catch (MegoHelperException e) {
				}
			} else {
				noDataFound = gson.fromJson(share.getUserObject("UserSurveyMenu").toString(), NoDataFound.class);
			}

		}
	}

	/**
	 * Offline calls do nothing. Online, the all-comments screen opens with no cache check.
	 */
	private void showallticketsbyNewser_get() throws MegoHelperException {

		if (Utility.isOnline(context)) {
			showintentdesk("allticketsbyNewser");
		}

	}


	/**
	 * Both statics are set before the screen starts, so they are in place when it opens.
	 */
	public void showAllTicketsForNewUI(String headerType) {
		HelpConstant.IS_HEADER_ALLCOMMENT = headerType;
		HelpConstant.IS_NEWUSERQUESRY_ALLCOMMENT = true;

		try {
			showallticketsbyNewser_get();
		} catch (MegoHelperException e) {
			e.printStackTrace();
		}
	}

	/******************** HITTING API'S ***********************/
	private void helpinitialize() {

		// Sent without its own connectivity check. Its only caller, zone_Hit_controller, is
		// reached from showHelpview_get after isOnline passes.
		controll = new RestApiController(context, this, RestApiController.HELP);
		controll.makeHelpRequest(new HelpRequest(context));

	}


	/**
	 * When offline no request is sent, so no callback arrives and the hitdata chain stops at this
	 * item.
	 */
	private void tutorialInitialize() {
		if (Utility.isOnline(context)) {
			controll = new RestApiController(context, this, RestApiController.TUTORIAL);
			controll.makeTutorialRequest(new TutorialRequest(context));
		}
	}


	/**
	 * Sends the launch request whose response calls setModuleView and then starts draining the
	 * queue.
	 */
	private void moduleInitialize() {
		if (Utility.isOnline(context)) {
			controll = new RestApiController(context, this, RestApiController.MODULE_SETTING_DATA);
			controll.makeModuleDataStatusRequest(new ModuleHelperDataStatusRequest(context));
		}
	}


	private void feedbackInitialize() {

		controll = new RestApiController(context, this, RestApiController.FEEDBACK);
		controll.makeFeedBackRequest(new FeedbackRequest(context));

	}


	private void rateInitialize() {
		if (Utility.isOnline(context)) {
			controll = new RestApiController(context, this, RestApiController.RATINGREVIEW, false);
			controll.makeRatingReviewRequest(new RatingReviewRequest(context));
		}
	}


	private void fixSurvryInitialize() {
		if (Utility.isOnline(context)) {
			controll = new RestApiController(context, this, RestApiController.STATIC_SURVEY, false);
			controll.makeStaicSurveyRequest(new ModuleHelperDataStatusRequest(context));
		}
	}


	/**
	 * The request is sent only when nothing is cached under "SurveySubmithistory". Its response
	 * branch stores the payload without opening a screen.
	 */
	private void initializeSurveyHistory() {
		System.out.println("Helpdeskview.initializeSurveyHistory" + share.getUserObject("SurveySubmithistory").equalsIgnoreCase("na"));

		if (share.getUserObject("SurveySubmithistory").equalsIgnoreCase("na")) {
			controll = new RestApiController(context, this, RestApiController.SURVEY_SUBMIT_HISTORY);
			controll.setSurveySubmitHistory(new SurveySubmitHistoryRequest(context));

		}
	}


	/**
	 * Used both by showFaqView_get and as the last queue step in hitdata. In both cases the FAQ
	 * response calls hitdata again.
	 */
	private void faqInitialize() {

		controll = new RestApiController(context, this, RestApiController.FAQ);
		controll.makeFaqRequest(new FaqRequest(context));

	}

	private void userQuiryInitialize() {
		controll = new RestApiController(context, this, RestApiController.USER_FAQ);
		controll.requestUserFAQ(new UserFAQRequest(context));

	}

	/**
	 * Offline means no request and no GET_USER_SURVEY callback. hitServiceEvent's flag then waits
	 * for a later response.
	 */
	private void userSurveyInitialize() {
		if (Utility.isOnline(context)) {
			controll = new RestApiController(context, this, RestApiController.GET_USER_SURVEY);
			controll.requestUserSurvey(new SurveyRequest(context));
		}
	}

	private void userMenuSurveyInitialize() {
		controll = new RestApiController(context, this, RestApiController.GET_USER_MENUSURVEY);
		controll.requestUserMenuSurvey(new SurveyMenuRequest(context));
	}


	/******************** START INTENT AS PER OPERATION ************************/
	private void showintentdesk(String operation) {

		// startActivity is always called on the stored context; the context inside each Intent
		// only names the target class. An unknown operation string reaches default and opens
		// nothing.
		if (HelpConstant.IS_HELP_INAPP_CHECK) {

			switch (operation) {
				case "feedback":
					context.startActivity(new Intent(context.getApplicationContext(), FeedbackActivity.class));
					break;
				case "feedbackiluiana":
					context.startActivity(new Intent(context.getApplicationContext(), FeedbackIluianaActivity.class));
					break;

				case "help":
					context.startActivity(new Intent(context.getApplicationContext(), HelpActivity.class));
					break;
				case "tutorial":

					// The tutorial opens only when the tutorial check value is "na" or "false"
					// (case-insensitive). Any other value skips it.
					if (share.get_Tutorial_chech().equalsIgnoreCase("na")) {
						context.startActivity(new Intent(context.getApplicationContext(), TutorialActivity.class));
					} else if (share.get_Tutorial_chech().equalsIgnoreCase("false")) {
						context.startActivity(new Intent(context.getApplicationContext(), TutorialActivity.class));
					}

					break;
				case "faq":
					context.startActivity(new Intent(context.getApplicationContext(), FAQActivity.class));
					break;
				case "rating":
					// Rating operations go through ShowRatingReview rather than an activity
					// intent: "rating" shows the prompt, and "ratingreview" shows the review
					// prompt.
					new ShowRatingReview(context).ratingPromptView();
					break;

				case "ratingreview":
					new ShowRatingReview(context).showRatingReviewPrompt();
					break;
				case "userquiery":
					context.startActivity(new Intent(context, UserFAQActivity.class));
					break;
				case "usersurvey":
					context.startActivity(new Intent(context, UserSurveyActivity.class));
					break;
				case "SurveMenu":
					context.startActivity(new Intent(context, SurveyAddMenuAct.class));
					break;
				case "SurveMenuDialog":
					new SurveyAddMenuIluianaDia(context, R.style.CustomDialog).show();
					break;
				case "usersurveydialog":
					context.startActivity(new Intent(context, UserSurveyDialogActivity.class));
					break;
				case "helpmaximactivity":
					context.startActivity(new Intent(context, HelpMaximActivity.class));
					break;
				case "staticsurvey":
					context.startActivity(new Intent(context, FixSurveyOpen.class));
					break;
				case "surveysubmithistory":
					context.startActivity(new Intent(context, SurveySubmitMenuHistoryAct.class));
					break;
				case "allticketsbyNewser":
					context.startActivity(new Intent(context.getApplicationContext(), UserQueryAllCommentNew.class));
					break;
				default:
					break;
			}
		} else {
			switch (operation) {
				case "feedback":
					context.startActivity(new Intent(context.getApplicationContext(), FeedbackActivity.class));
					break;
				case "feedbackiluiana":
					context.startActivity(new Intent(context.getApplicationContext(), FeedbackIluianaActivity.class));
					break;
				case "help":
					context.startActivity(new Intent(context.getApplicationContext(), HelpActivity.class));
					break;
				case "tutorial":
					if (share.get_Tutorial_chech().equalsIgnoreCase("na")) {
						context.startActivity(new Intent(context.getApplicationContext(), TutorialActivity.class));
					} else if (share.get_Tutorial_chech().equalsIgnoreCase("false")) {
						context.startActivity(new Intent(context.getApplicationContext(), TutorialActivity.class));
					}
					break;
				case "faq":
					context.startActivity(new Intent(context.getApplicationContext(), FAQActivity.class));
					break;
				case "rating":
					new ShowRatingReview(context).ratingPromptView();
					break;
				case "ratingreview":
					new ShowRatingReview(context).showRatingReviewPrompt();
					break;
				case "userquiery":
					context.startActivity(new Intent(context, UserFAQActivity.class));
					break;
				case "usersurvey":
					context.startActivity(new Intent(context, UserSurveyActivity.class));
					break;
				case "SurveMenu":
					context.startActivity(new Intent(context, SurveyAddMenuAct.class));
					break;
				case "SurveMenuDialog":
					new SurveyAddMenuIluianaDia(context, R.style.CustomDialog).show();
					break;
				case "usersurveydialog":
					context.startActivity(new Intent(context, UserSurveyDialogActivity.class));
					break;
				case "helpmaximactivity":
					context.startActivity(new Intent(context, HelpMaximActivity.class));
					break;
				case "staticsurvey":
					context.startActivity(new Intent(context, FixSurveyOpen.class));
					break;
				case "surveysubmithistory":
					context.startActivity(new Intent(context, SurveySubmitMenuHistoryAct.class));
					break;
				case "allticketsbyNewser":
					context.startActivity(new Intent(context.getApplicationContext(), UserQueryAllCommentNew.class));
					break;
				default:
					break;
			}
		}

	}


	/******************** RESPONSE FROM REST ***********************/
	@Override
	public void onResponseObtained(Object response, int responseType, boolean success) {
		// Each response type is tested with its own independent if. Every branch stores
		// response.toString() under its key before parsing, so the raw payload is cached even when
		// Gson or a field check fails.
		System.out.println("checkHelp<<<<<<<<<<<<<responseType" + responseType + "====" + response);
		if (responseType == RestApiController.MODULE_SETTING_DATA) {
			share.setUserObject("module_setData_helper", response.toString());
			try {
				modulhelperDataSet = gson.fromJson(response.toString(), ModuleHelperDataStatusResponse.class);
				setModuleView(modulhelperDataSet);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// hitdata also runs when setModuleView throws. If the throw happened before
			// setValue_From rebuilt listItem, hitdata sees the previous list, or null.
			hitdata();

		}
		if (responseType == RestApiController.TUTORIAL) {
			share.setUserObject("Tutorial", response.toString());
			try {
				tuotorial = gson.fromJson(response.toString(), Tuotorial.class);
				if (tuotorial.isuserconnect.equalsIgnoreCase("true")) {
					HelpConstant.IS_TUTORIAL = true;
				} else {
					HelpConstant.IS_TUTORIAL = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				HelpConstant.IS_TUTORIAL = false;
			}
			// Calling hitdata here moves the queue on to its next entry, for example from tutorial
			// to rate_us.
			hitdata();

		}

		if (responseType == RestApiController.RATINGREVIEW) {
			share.setUserObject("review", response.toString());

			try {
				review = gson.fromJson(response.toString(), RatingReview.class);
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
		if (responseType == RestApiController.GET_USER_MENUSURVEY) {

			share.setUserObject("UserSurveyMenu", response.toString());
			try {
				usermenusurvey = gson.fromJson(response.toString(), SurveyMenuResponce.class);
				// The flag becomes true whenever the payload parses. This branch has no
				// isuserconnect check, unlike the other module branches.
				HelpConstant.IS_USER_MENUSURVEY = true;
			} catch (Exception e) {
				e.printStackTrace();
				HelpConstant.IS_USER_MENUSURVEY = false;
			}
			hitdata();

		}

		if (responseType == RestApiController.GET_USER_SURVEY) {

			share.setUserObject("UserSurvey", response.toString());
			try {
				usersurvey = gson.fromJson(response.toString(), SurveyResponceNew.class);
				HelpConstant.IS_USER_SURVEY = true;
				// A parsed survey marks the survey view visible and resets the submitted status,
				// which showSurveyStatus later reports.
				share.setSurveyView(true);
				share.setSubmitSurveyStatus(false);
			} catch (Exception e) {
				e.printStackTrace();
				HelpConstant.IS_USER_SURVEY = false;
			}
			// The event flag is set only in hitServiceEvent and is not cleared here. While it
			// stays set, each GET_USER_SURVEY response, including one from the launch queue, also
			// opens the survey.
			if (share.getEventSurveyOpenSatus()) {
				showOpenSurveyEvent();
			}
			hitdata();

		}
		if (responseType == RestApiController.FEEDBACK) {
			share.setUserObject("FeedBack", response.toString());
			try {
				feedback = gson.fromJson(response.toString(), FeedBack_Config.class);
				if (feedback.isuserconnect.equalsIgnoreCase("true")) {
					HelpConstant.IS_FEEDBACK = true;
				} else {
					HelpConstant.IS_FEEDBACK = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				HelpConstant.IS_FEEDBACK = false;
			}

		}

		// HELP and FEEDBACK responses do not call hitdata. They are sent outside the queue, from
		// the *_get methods.
		if (responseType == RestApiController.HELP) {
			share.setUserObject("Help", response.toString());
			try {
				help = gson.fromJson(response.toString(), Help.class);
				if (help.isuserconnect.equalsIgnoreCase("true")) {
					HelpConstant.IS_HELP = true;
				} else {
					HelpConstant.IS_HELP = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				HelpConstant.IS_HELP = false;
			}

		}

		if (responseType == RestApiController.FAQ) {

			share.setUserObject("Faq", response.toString());
			try {
				faq = gson.fromJson(response.toString(), FAQ.class);
				if (faq.isuserconnect.equalsIgnoreCase("true")) {
					HelpConstant.IS_FAQ = true;
				} else {
					HelpConstant.IS_FAQ = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				HelpConstant.IS_FAQ = false;
			}
			hitdata();

		}

		if (responseType == RestApiController.USER_FAQ) {

			share.setUserObject("Userquiery", response.toString());
			try {
				userfaq = gson.fromJson(response.toString(), UserFAQResponse.class);
				if (userfaq.isuserconnect.equalsIgnoreCase("true")) {
					HelpConstant.IS_USER_FAQ = true;
				} else {
					HelpConstant.IS_USER_FAQ = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				HelpConstant.IS_USER_FAQ = false;
			}

			// Opens the user-query screen straight after caching. Any MegoHelperException is
			// dropped.
			try {
				showUserQuiery();
			} catch (MegoHelperException e) {
			}

		}

		if (responseType == RestApiController.STATIC_SURVEY) {
			try {
				share.setUserObject("UserSurveyStatic", response.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (responseType == RestApiController.SURVEY_SUBMIT_HISTORY) {
			try {
				share.setUserObject("SurveySubmithistory", response.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}


	}


	/**
	 * The error text is cached under the same key as a payload. The key is then no longer "na", so
	 * later show calls parse this text instead of fetching again.
	 */
	@Override
	public void onErrorObtained(String errorMessage, int responseType) {
		System.out.println("checkHelp<<<<<<<<<<<<<onErrorObtained" + responseType + "===" + errorMessage.toString());
		if (responseType == RestApiController.MODULE_SETTING_DATA) {
			share.setUserObject("module_setData_helper", errorMessage.toString());

			hitdata();
		}
		if (responseType == RestApiController.TUTORIAL) {
			share.setUserObject("Tutorial", errorMessage.toString());
			hitdata();

		}

		if (responseType == RestApiController.RATINGREVIEW) {
			share.setUserObject("review", errorMessage.toString());
			hitdata();

		}

		if (responseType == RestApiController.GET_USER_MENUSURVEY) {
			share.setUserObject("UserSurveyMenu", errorMessage.toString());
			// The error text is tried as JSON. If it is not JSON, noDataFound becomes null and the
			// else branch runs.
			try {
				noDataFound = gson.fromJson(errorMessage.toString(), NoDataFound.class);
			} catch (com.google.gson.JsonSyntaxException e) {
				noDataFound = null;
			}
			// A message containing "Survey Submitted" (for example "Survey Submitted already")
			// hides the menu survey flag. Any other error keeps it shown.
			if (noDataFound != null && noDataFound.msg != null && noDataFound.msg.contains("Survey Submitted")) {
				System.out.println("<<<<<<Helpdeskview.onErrorObtained==if===>" + errorMessage.toString());
				share.setMenuSurveyView(false);
			} else {
				share.setMenuSurveyView(true);
				System.out.println("<<<<<<Helpdeskview.onErrorObtained==else===>" + errorMessage.toString());
			}
			System.out.println("<<<<<<Helpdeskview.onErrorObtained=====>" + errorMessage.toString());
			hitdata();
		}

		if (responseType == RestApiController.GET_USER_SURVEY) {
			// Clearing the survey view makes showSurveyStatus return false after a failed survey
			// fetch.
			share.setSurveyView(false);
			share.setUserObject("UserSurvey", errorMessage.toString());
			hitdata();
		}

		if (responseType == RestApiController.FEEDBACK) {
			share.setUserObject("FeedBack", errorMessage.toString());
		}

		if (responseType == RestApiController.HELP) {
			share.setUserObject("Help", errorMessage.toString());
		}

		if (responseType == RestApiController.FAQ) {

			share.setUserObject("Faq", errorMessage.toString());
			hitdata();

		}

		if (responseType == RestApiController.USER_FAQ) {

			share.setUserObject("Userquiery", errorMessage.toString());

		}
	}


	/**
	 * The request for the given type is sent only after MegoAuthorizer reports success. A failed
	 * authorization runs the empty callback, so no request is made and the theme statics stay
	 * unchanged.
	 */
	private void init_controller(final String type) {

		MegoAuthorizer authorizer = new MegoAuthorizer(context);
		authorizer.register(new IAuthorized() {

			@Override
			public void onFailureAuthorization(String reason) {

			}

			@Override
			public void onSucessAuthorization(String userId, String first_name, String last_name) {
				// The request is issued before the theme is copied into HelpConstant. The theme
				// values are read later, when a show method picks a screen.
				zone_Hit_controller(type);
				HelpConstant.theme_type = authorisedPreference.getThemeId();
				try {
					if (authorisedPreference.getThemeColor() != null) {
						HelpConstant.theme_color = authorisedPreference.getThemeColor();
					} else {
						// A null theme color, or an exception from the getter, falls back to the
						// same fixed color.
						HelpConstant.theme_color = "#d895b7";
					}
				} catch (Exception e) {
					HelpConstant.theme_color = "#d895b7";
				}

				HelpConstant.Is_Helper_Module = true;
				System.out.println("Helpdeskview.onSucessAuthorization>>>>>>>>themetype=1=" + HelpConstant.theme_type);
				System.out.println("Helpdeskview.onSucessAuthorization>>>>>>>>themetype=2=" + HelpConstant.theme_color);
			}

		});

	}

	/**
	 * Matching is case-insensitive, and strings other than the five listed do nothing. "launch"
	 * seeds the queue through the module-settings response.
	 */
	private void zone_Hit_controller(String str) {

		if (str.equalsIgnoreCase("launch")) {
			moduleInitialize();
		} else if (str.equalsIgnoreCase("help")) {
			helpinitialize();
		} else if (str.equalsIgnoreCase("faq")) {
			faqInitialize();
		} else if (str.equalsIgnoreCase("Userquiery")) {
			userQuiryInitialize();
		} else if (str.equalsIgnoreCase("FeedBack")) {
			feedbackInitialize();
		}
	}


	/**
	 * Toast.LENGTH_LONG keeps the message on screen for the platform's long duration.
	 */
	private void showMessage(String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Compares the stored helper version key with the one in AuthorisedPreference. When they
	 * match, it authorizes and launches. When they differ, it clears the cached help data,
	 * authorizes, saves the new key and also sends the launch request immediately, so that request
	 * can go out twice.
	 */
	public void initializeHelpSdk() {
		System.out.println("Helpdeskview.initializeHelpSdk getObject_helper_versionkey  shared pre -- " + share.getObject_helper_versionkey());
		System.out.println("Helpdeskview.initializeHelpSdk getObject_helper_versionkey ---" + authorisedPreference.getString("megohelperversionkey"));
		if (share.getObject_helper_versionkey().equals(authorisedPreference.getString("megohelperversionkey"))) {
			init_controller("launch");
		} else {
			share.clearNew_helpdata();
			init_controller("launch");
			share.setObject_helper_versionkey(authorisedPreference.getString("megohelperversionkey"));
			zone_Hit_controller("launch");
		}
		// "na" means no key has been stored yet. The current key is written so the next start can
		// compare against it.
		if (share.getObject_helper_versionkey().equals("na")) {
			share.setObject_helper_versionkey(authorisedPreference.getString("megohelperversionkey"));
		}

	}


	private void hitServices() {
		share.getUserObject("module_setData_helper");
		modulhelperDataSet.survey.equalsIgnoreCase("true");
	}


	/**
	 * Every field of moduleObj is compared with equalsIgnoreCase, so a null field throws
	 * NullPointerException. onResponseObtained catches it, the flags after that field are not
	 * written, and setValue_From is not reached.
	 */
	private void setModuleView(ModuleHelperDataStatusResponse moduleObj) {
		if (moduleObj.help.equalsIgnoreCase("true")) {
			share.setHelpView(true);
		} else {
			share.setHelpView(true);
		}
		if (moduleObj.feedBack.equalsIgnoreCase("true")) {
			share.setFeedbackView(true);
		} else {
			share.setFeedbackView(true);
		}
		if (moduleObj.faq.equalsIgnoreCase("true")) {
			share.setFaqView(true);
		} else {
			share.setFaqView(true);
		}
		if (moduleObj.helper_rateus.equalsIgnoreCase("true")) {
			share.setRatingView(true);
		} else {
			share.setRatingView(true);
		}
		if (moduleObj.helper_tutorial.equalsIgnoreCase("true")) {
			share.setTutorialView(true);
		} else {
			share.setTutorialView(true);
		}
		if (moduleObj.userQuery.equalsIgnoreCase("true")) {
			share.setUserQuieryView(true);
		} else {
			share.setUserQuieryView(true);
		}
		if (moduleObj.redeemHistory.equalsIgnoreCase("true")) {
			share.setRedeemHistoryView(true);
		} else {
			share.setRedeemHistoryView(true);
		}
		if (moduleObj.coupon.equalsIgnoreCase("true")) {
			share.setCuponView(true);
		} else {
			share.setCuponView(true);
		}
		if (moduleObj.booking.equalsIgnoreCase("true")) {
			share.setbookingView(true);
		} else {
			share.setbookingView(true);
		}
		if (moduleObj.helper_survey_menu.equalsIgnoreCase("true")) {
			share.setMenuSurveyView(true);
		} else {
			share.setMenuSurveyView(true);
		}
		if (moduleObj.inventory.equalsIgnoreCase("true")) {
			share.setInventoryView(true);
		} else {
			share.setInventoryView(true);
		}
		if (moduleObj.nearby.equalsIgnoreCase("true")) {
			share.setNearView(true);
		} else {
			share.setNearView(true);
		}

		if (moduleObj.blog.equalsIgnoreCase("true")) {
			share.setBlogStatus(true);
		} else {
			share.setBlogStatus(true);
		}

		if (moduleObj.meuser.equalsIgnoreCase("true")) {
			share.setMeUserStatus(true);
		} else {
			share.setMeUserStatus(true);
		}

		if (moduleObj.agent.equalsIgnoreCase("true")) {
			share.setAgentStatus(true);
		} else {
			share.setAgentStatus(true);
		}

		if (moduleObj.messageCenter.equalsIgnoreCase("true")) {
			share.setMessageCenter(true);
		} else {
			share.setMessageCenter(true);
		}

		if (moduleObj.push.equalsIgnoreCase("true")) {
			share.setPushStatus(true);
		} else {
			share.setPushStatus(true);
		}

		if (moduleObj.social.equalsIgnoreCase("true")) {
			share.setSocialStatuss(true);
		} else {
			share.setSocialStatuss(true);
		}

		setValue_From(moduleObj);
	}


	/**
	 * These status getters only read flags persisted in MeHelpSharedPref and make no request. They
	 * reflect the last module, survey or error response handled.
	 */
	public boolean showHelpStatus() {
		return share.getHelpView();
	}


	public boolean showFeedBackStatus() {
		return share.getFeedbackView();
	}


	public boolean showTutorialStatus() {
		return share.getTutorialView();
	}


	public boolean showFaqStatus() {
		return share.getFaqView();
	}


	public boolean showRatingStatus() {
		return share.getRatingView();
	}


	public boolean showUserQuieryStatus() {
		return share.getUserQuieryView();
	}


	/**
	 * Set true by a parsed GET_USER_SURVEY response and false by its error branch.
	 */
	public boolean showSurveyStatus() {
		return share.getSurveyView();
	}


	public boolean showRedeemStatus() {
		return share.getRedeemHistoryView();
	}


	public boolean showCuponStatus() {
		return share.getCuponView();
	}


	public boolean showBookingStatus() {
		return share.getbookingView();
	}


	/**
	 * Also written by the GET_USER_MENUSURVEY error branch, depending on whether the message says
	 * the survey was submitted.
	 */
	public boolean showMenuSurveyStatus() {
		return share.getMenuSurveyView();
	}


	public boolean showInventoryViewStatus() {
		return share.getInventoryView();
	}


	public boolean showNearViewStatus() {
		return share.getNearView();
	}


	public boolean showBlogsStatus() {
		return share.getBlogStatus();
	}


	public boolean showMeUserStatus() {
		return share.getMeUserStatuss();
	}


	public boolean showAgentStatus() {
		return share.getAgentStatuss();
	}


	/**
	 * Replaces any pending queue with a new list and changes the passed object's helper_tutorial
	 * and survey fields to "true". Example: with helper_rateus "false" and helper_survey_menu
	 * "true", the queue becomes [tutorial, survey, menu_survey, faq].
	 */
	public void setValue_From(ModuleHelperDataStatusResponse moduleObj) {
		listItem = new ArrayList<String>();
		moduleObj.helper_tutorial = "true";
		if (moduleObj.helper_tutorial.equalsIgnoreCase("true")) {
			listItem.add("tutorial");
		}
		if (moduleObj.helper_rateus.equalsIgnoreCase("true")) {
			listItem.add("rate_us");
		}
		moduleObj.survey = "true";
		if (moduleObj.survey.equalsIgnoreCase("true")) {
			listItem.add("survey");
		}
		if (moduleObj.helper_survey_menu.equalsIgnoreCase("true")) {
			listItem.add("menu_survey");
		}
		if (moduleObj.helper_survey_menu.equalsIgnoreCase("true")) {
			listItem.add("faq");
		}
	}

	// Fires the next queued module request; each response calls back in here.
	private void hitdata() {
		// Any exception while picking or starting the next request is swallowed, which ends the
		// chain quietly.
		try {
			// Nothing happens when the queue is null (module settings never parsed) or empty (all
			// requests done). The FAQ response at the end of the queue therefore stops the chain.
			if (listItem != null && listItem.size() > 0) {
				// The head is removed before its request starts, so the callback's own hitdata
				// call sees the next entry. For [tutorial, rate_us], the module reply starts
				// TUTORIAL, and that reply starts RATINGREVIEW. That reply finds the list empty.
				if (listItem.get(0).equalsIgnoreCase("tutorial")) {
					listItem.remove(0);
					tutorialInitialize();
				} else if (listItem.get(0).equalsIgnoreCase("rate_us")) {
					listItem.remove(0);
					rateInitialize();
				} else if (listItem.get(0).equalsIgnoreCase("survey")) {
					listItem.remove(0);
					userSurveyInitialize();
				} else if (listItem.get(0).equalsIgnoreCase("menu_survey")) {
					listItem.remove(0);
					userMenuSurveyInitialize();
				} else if (listItem.get(0).equalsIgnoreCase("faq")) {
					listItem.remove(0);
					faqInitialize();
				}

			}
		} catch (Exception e) {
		}
	}


	/**
	 * The request is sent and then the event flag is set. The GET_USER_SURVEY response reads the
	 * flag when it arrives and opens the survey through showOpenSurveyEvent.
	 */
	public void hitServiceEvent() {
		userSurveyInitialize();
		share.setEventSurveyOpenSatus(true);
	}


	/**
	 * Runs the normal survey-opening rules. A MegoHelperException, for example when offline, is
	 * printed and not rethrown.
	 */
	private void showOpenSurveyEvent() {
		try {
			showUserSurveyView_get();
		} catch (MegoHelperException e) {
			e.printStackTrace();
		}
	}

}
