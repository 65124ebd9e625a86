/*
 * Shows an in-app rating prompt as a Fragment, built from a RatingReview object stored as JSON in
 * shared preferences under "review". onCreateView loads that object, colours the stars and buttons
 * with a theme colour, and wires the rating bar and submit button. In "basic" mode the star value
 * is posted through RestApiController; this fragment, as the Response callback, then reports
 * success or failure in a dialog. In "advance" mode low ratings open FeedbackActivity and higher
 * ones open the review URL. onResume advances the counters in shared preferences that track when
 * the prompt cycles.
 */
package com.syrofen.megohelper.Handler.ratingtheme;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megohelper.Handler.FeedbackActivity;
import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.PromptsRateUtility;
import com.syrofen.megohelper.Handler.PromptsUtility;
import com.syrofen.megohelper.Handler.Utility;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.imageloader.ImageLoader;
import com.syrofen.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megohelper.rest.incoming.RatingReview;
import com.syrofen.megohelper.rest.outgoing.ReviewSubmitFeedback;
import com.syrofen.megohelper.socket.MegoHelperEventLog;
import com.syrofen.megohelper.socket.Response;
import com.syrofen.megohelper.socket.RestApiController;

import dmax.dialog.SpotsDialog;

public class RatingReviewPromptIluina extends Fragment implements
		Response {

	/**
	 * Set to true only after a successful basic submission; the OK button in showPrompt reads it
	 * and clears it, so the host activity closes only after the success message is acknowledged.
	 */
	private boolean finishActivity = false;
	/**
	 * Copied from the arguments in onCreateView; onResume adds to the total count once and then
	 * clears it, so later resumes of the same fragment are not counted.
	 */
	private boolean isLaunched = false;

	/**
	 * Keeps the flag in the argument bundle so it survives fragment recreation; onCreateView reads
	 * it through getArguments, so the fragment must be created here.
	 */
	public static RatingReviewPromptIluina getNewInstance(
			boolean isLaunched) {
		RatingReviewPromptIluina fragment = new RatingReviewPromptIluina();
		Bundle extras = new Bundle();
		extras.putBoolean("isLaunched", isLaunched);
		fragment.setArguments(extras);
		return fragment;
	}

	FrameLayout theme_3app_icon2;
	LinearLayout theme_linear_rating1;
	private RatingBar ratingBar123;
	private TextView textView2;
	private LinearLayout poweredby, submit_rating;
	private TextView later, textView7, textView5 ,text_header;
	ImageView remindme;
	ImageLoader imageLoader;
	private RatingReview review;
	Context mContext;
	private MeHelpSharedPref share;
	Gson gson;
	FeedSubmitValue Submit;
	SpotsDialog spotsDialog;
	String msg;
	String theme_color;
	String theme_id;

	PromptsRateUtility ratecheck;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.ratingreviewpromptiluina,
				container, false);
		isLaunched = getArguments().getBoolean("isLaunched");
		mContext = getActivity();
		imageLoader = new ImageLoader(mContext);
		share = MeHelpSharedPref.getInstance(mContext);
		gson = new Gson();

		// fatchAdata leaves review null when the stored value is "na" or the JSON fails to parse;
		// the activity is then finished and a bare view is returned before any listener is
		// attached.
		fatchAdata();
		if (review == null) {
			getActivity().finish();
			return view;
		}

		AuthorisedPreference auth = new AuthorisedPreference(mContext);

		// The theme id and colour come from the auth preferences when running as the helper
		// module, and from the static HelpConstant values otherwise.
		if(HelpConstant.Is_Helper_Module){
			theme_id = String.valueOf(auth.getThemeId());
			theme_color = auth.getThemeColor();
		}else{
			theme_id = String.valueOf(HelpConstant.theme_type);
			theme_color = HelpConstant.theme_color;

		}

		ratingBar123 = (RatingBar) view.findViewById(R.id.ratingBar123);
		// A RatingBar progress drawable layers background, secondary progress and progress;
		// tinting layer 2 colours the filled stars and making layer 0 transparent hides the
		// empty-star background. Color.parseColor throws if theme_color is not a colour string it
		// accepts.
		LayerDrawable stars = (LayerDrawable) ratingBar123.getProgressDrawable();
		stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP);
		stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);

		textView2 = (TextView) view.findViewById(R.id.textView2);

		remindme = (ImageView) view.findViewById(R.id.remindme);
		poweredby = (LinearLayout) view.findViewById(R.id.powerdbylinear);
		later = (TextView) view.findViewById(R.id.textlater);

		textView7 = (TextView) view.findViewById(R.id.textView7);

		ImageView appicon = (ImageView) view.findViewById(R.id.app_icon);
		textView5 = (TextView) view.findViewById(R.id.textView5);
		submit_rating = (LinearLayout) view.findViewById(R.id.submitlinear);

		text_header = (TextView) view.findViewById(R.id.text_header);

		textView5.setVisibility(View.VISIBLE);

		textView7.setTextColor(getResources().getColor(R.color.megohelp_black));

		textView7.setVisibility(View.VISIBLE);

		submit_rating.setVisibility(View.VISIBLE);
		appicon.setBackgroundDrawable(mContext.getPackageManager()
				.getApplicationIcon(mContext.getApplicationInfo()));
		String appname = Utility.getAppLable(mContext);

		textView2.setText(appname);
		
		textView5.setText(review.ratingprompt);
		text_header.setText(review.ratingprompt);
		// The button flags are strings, so only a case-insensitive "false" hides a button; any
		// other value, including "FALSE", leaves it visible.
		if (review.isadvancerating.equalsIgnoreCase("basic")) {

			if (review.button_text.iscancelbtn.equalsIgnoreCase("false")) {

				remindme.setVisibility(View.GONE);
			}

			if (review.button_text.isSubmitbtn.equalsIgnoreCase("false")) {
				submit_rating.setVisibility(View.GONE);
			}

		} else if (review.isadvancerating.equalsIgnoreCase("advance")) {

			if (review.button_text.iscancelbtn.equalsIgnoreCase("false")) {

				remindme.setVisibility(View.GONE);
			}

			if (review.button_text.isSubmitbtn.equalsIgnoreCase("false")) {
				submit_rating.setVisibility(View.GONE);
			}

		}

		remindme.setBackgroundColor(Color.parseColor(theme_color));

		// Closes the prompt without increasing the skip count, unlike the confirmation dialog in
		// onBackPressSkipWarning.
		remindme.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});

		ratingBar123
				.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

					@Override
					public void onRatingChanged(RatingBar ratingBar,
							float rating, boolean fromUser) {
						// Fires on every rating change; in basic mode any value of at least 1 is
						// submitted at once, so tapping the third star sends "3.0".
						if (review.isadvancerating.equalsIgnoreCase("basic")) {
							String ratingvalue = String
									.valueOf(ratingBar123.getRating());
							if (ratingBar123.getRating() >= 1.0) {
							
								submitBasic(ratingvalue);
							}

						} else if (review.isadvancerating
								.equalsIgnoreCase("advance")) {
							// The cast truncates, so 3.5 becomes 3 and goes to FeedbackActivity,
							// while 4.0 opens the store URL; a rating of 0 matches neither branch
							// and does nothing.
							int rating_count = (int) (ratingBar123.getRating());
							if (rating_count >= 1 && rating_count <= 3) {
								Intent intent = new Intent(mContext,
										FeedbackActivity.class);
								intent.putExtra("FeedbackHeader",
										review.feedback);
								intent.putExtra("SnapShotreview",
										review.screen_shop);
								intent.putExtra("ratingcount", rating_count);
								intent.putExtra("reve_emailid",review.rate_email);
								startActivity(intent);
								getActivity().finish();
							} else if (rating_count > 3) {
								// The store URL may be malformed or have no handler on the device
								try {
									startActivity(new Intent(Intent.ACTION_VIEW,
											Uri.parse(review.url)));
									// The flag and event log are recorded only after startActivity
									// returns, so a failed launch leaves the prompt open and
									// records nothing.
									share.setRateCountFromgoogled(true);
									MegoHelperEventLog
											.helpLogEvent(
													mContext,
													"CGH6V1U9U");
									getActivity().finish();

								} catch (Exception e) {
								}

							}

						}

					}
				});
		submit_rating.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (review.isadvancerating.equalsIgnoreCase("basic")) {
					String ratingvalue = String
							.valueOf(ratingBar123.getRating());
					submitBasic(ratingvalue);

				} else if (review.isadvancerating
						.equalsIgnoreCase("advance")) {
					int rating_count = (int) (ratingBar123.getRating());
					// Unlike the rating listener, this branch has no lower bound, so a rating of 0
					// also opens FeedbackActivity. The store branch here does not finish the
					// activity.
					if (rating_count <= 3) {
						Intent intent = new Intent(mContext,
								FeedbackActivity.class);
						intent.putExtra("FeedbackHeader",
								review.feedback);
						intent.putExtra("SnapShotreview",
								review.screen_shop);
						intent.putExtra("ratingcount", rating_count);
						startActivity(intent);
						getActivity().finish();
					} else if (rating_count > 3) {

						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse(review.url)));
					}

				}
			}
		});

		return view;
	}

	public static void setDrawableStroke(View disabledButton) {

		StateListDrawable drawable = (StateListDrawable) disabledButton
				.getBackground();
		DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) drawable
				.getConstantState();
		drawableContainerState.getChildren();

	}

	@Override
	public void onResume() {
		// updateCycleCount dereferences review, so it runs only when the data loaded.
		if (review != null)
			updateCycleCount(mContext);

		if (isLaunched) {
			share.setTotalReg_count(share.getTotalReg_Count() + 1);
			isLaunched = false;
		}
		super.onResume();
	}

	/**
	 * Asks for confirmation before skipping; cancel only dismisses the dialog, while OK adds one
	 * to the skip count and closes the activity.
	 */
	private void onBackPressSkipWarning() {
		final Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);

		dialog.setContentView(R.layout.mehelpdialog);
		TextView textView2 = (TextView) dialog.findViewById(R.id.msg);
		textView2.setText(getResources().getString(R.string.skip_rate_it));
		Button dialogButton = (Button) dialog.findViewById(R.id.dialog_ok);
		Button cancel_Button = (Button) dialog.findViewById(R.id.dialog_cancel);
		cancel_Button.setVisibility(View.VISIBLE);

		cancel_Button.setBackgroundColor(Color.parseColor(theme_color));
		dialogButton.setBackgroundColor(Color.parseColor(theme_color));

		cancel_Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

				userSkippedReg();
				getActivity().finish();
			}
		});
		dialog.show();

	}

	private void userSkippedReg() {
		share.setSkip_count(share.getSkip_count() + 1);

	}

	public void fatchAdata() {
		// "na" is the value that marks a missing review; any other stored string is parsed as
		// RatingReview.
		if (!share.getUserObject("review").equalsIgnoreCase("na")) {
			String reviewobj = share.getUserObject("review");

			try {
				review = gson.fromJson(reviewobj.toString(),
						RatingReview.class);
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	}

	/**
	 * Creates the progress dialog, sends the request with this fragment as callback, then shows
	 * the dialog; onResponseObtained or onErrorObtained later dismisses it and reports the result.
	 */
	public void submitBasic(String rating_star) {
		spotsDialog = RatingReviewPromptIluina
				.startProgressDialog(
						mContext,
						getResources()
								.getString(R.string.feedback_submit_process));
		ReviewSubmitFeedback review_submit = new ReviewSubmitFeedback(mContext);

		review_submit.devemail = review.rate_email;
		review_submit.rating_star = rating_star;
		RestApiController apiController = new RestApiController(mContext,
				this, RestApiController.REVIEWSUBMIT, false);
		apiController.makeReviewSubmitResponce(review_submit);
		spotsDialog.show();
	}

	/**
	 * Back presses and outside touches cancel the dialog, but the pending request still completes
	 * and its callback still shows a result dialog.
	 */
	public static SpotsDialog startProgressDialog(Context context, String msg) {
		SpotsDialog pgdlg = new SpotsDialog(context, msg);
		pgdlg.setCancelable(true);
		pgdlg.setCanceledOnTouchOutside(true);
		return pgdlg;
	}

	@Override
	public void onResponseObtained(Object responseObject, int requestCode,
			boolean isReceived) {
		// Callbacks can arrive after the activity is closing; the dialogs below need a live
		// activity context, so they return early.
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}

		try {

			// msg is set only when parsing succeeds, and success needs the server's Massage field
			// to equal that text, ignoring case. Both fields persist across responses.
			Submit = gson.fromJson(responseObject.toString(),
					FeedSubmitValue.class);
			msg = "Rating saved successfully";

		} catch (Exception e) {

			e.printStackTrace();
		}
		if (msg != null && Submit != null && msg.equalsIgnoreCase(Submit.Massage)) {

			spotsDialog.dismiss();
			finishActivity = true;
			MegoHelperEventLog.helpLogEvent(mContext,
					"CGH6V1U9U");
			showPrompt("Submit Rate Successfully..");

		} else {

			showPrompt("Unfortunately, your Rate is not submitted. Please try later");
		}

	}

	@Override
	public void onErrorObtained(String error, int requestCode) {
		// spotsDialog is null if no submission has started, so it is dismissed only when it
		// exists.
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		if (spotsDialog != null) {
			spotsDialog.dismiss();
		}
		showPrompt("Unfortunately, your Rate is not submitted. Please try later");
	}

	/**
	 * Builds a one-button dialog in the theme colour; pressing OK closes the activity only after a
	 * successful submission, and otherwise leaves the prompt open for another try.
	 */
	public void showPrompt(String msg) {
		final Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);

		dialog.setContentView(R.layout.mehelpdialog);
		TextView textView2 = (TextView) dialog.findViewById(R.id.msg);
		textView2.setText(msg);
		Button dialogButton = (Button) dialog.findViewById(R.id.dialog_ok);

		dialogButton.setBackgroundColor(Color.parseColor(theme_color));

		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (finishActivity) {
					finishActivity = false;
					getActivity().finish();
				}
			}
		});
		dialog.show();
	}

	/**
	 * The stored cycle string has the form "cycle#days", and Integer.parseInt throws if either
	 * part is missing or not a number. A dont_show_days of 0 skips the update, which also avoids a
	 * division by zero in the modulo.
	 */
	public void updateCycleCount(Context mContext) {

		ratecheck = new PromptsRateUtility(mContext, review);
		long dayscount = PromptsUtility.getDaysDiff(mContext);
		String[] cyclecount = share.getCycleCount().split("#");
		int cyclecountnum = Integer.parseInt(cyclecount[0]);
		int daysnum = Integer.parseInt(cyclecount[1]);
		if (review.dont_show_days != 0) {
			// Example: with dont_show_days 7, dayscount 10 and a stored cycle of 1, 10 % 7 is 3
			// and 1 × 7 is less than 10, so the day count resets to 1. Otherwise the stored day
			// count goes up by one.
			if ((dayscount % review.dont_show_days != 0)
					&& (cyclecountnum * review.dont_show_days < dayscount)) {

				long remainder = dayscount / review.dont_show_days;

				// Both branches take the new cycle value from PromptsRateUtility, which is built
				// from the current review.
				share.setCycleCount(ratecheck.getCycle() + "#" + 1);
			} else {

				share.setCycleCount(ratecheck.getCycle() + "#" + (daysnum + 1));

			}
		}

	}

}
