/*
 * A support-library Fragment that shows an in-app rating prompt for the host app, using a rating
 * configuration stored as JSON in preferences and colored with a configured theme color. In
 * "basic" mode, a rating of at least one star is posted through RestApiController, and the answer
 * comes back through the Response callbacks. In "advance" mode, low ratings open FeedbackActivity
 * and higher ones open the configured review URL. onResume and the skip dialog update the
 * preference counters for skips, launches and display cycles. onCreateView must restore the review
 * before anything reads it, and it finishes the host activity when that fails.
 */
package com.syrofen.megohelper.Handler.ratingtheme;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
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
import com.syrofen.megohelper.Handler.RippleView;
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

public class RatingReviewPromtThemeFiveBlue extends Fragment implements Response {

	/**
	 * Parsed from the "review" preference by fatchAdata; it stays null when the preference is "na"
	 * or parsing fails.
	 */
	private RatingReview review;

	Context mContext;
	private TextView textView2, textView5, submitBtn, later;

	private LinearLayout remindme, poweredby, submit_rating;
	LinearLayout theme_linear_rating1;
	FrameLayout theme_3app_icon2;
	private RatingBar rb;
	private MeHelpSharedPref share;
	SpotsDialog spotsDialog;
	/**
	 * Set to the expected success text only after a response parses, then compared with
	 * Submit.Massage.
	 */
	String msg;
	Gson gson;
	/**
	 * Set true only after a successful submit; the OK button in showPrompt consumes and resets it,
	 * so the activity closes only after the user acknowledges success.
	 */
	private boolean finishActivity = false;
	FeedSubmitValue Submit;
	PromptsRateUtility ratecheck;
	/**
	 * Chosen in onCreateView from AuthorisedPreference or HelpConstant; theme_color must be a
	 * string Color.parseColor accepts, or every coloring step throws.
	 */
	String theme_id, theme_color;

	private RippleView cancelRipple, submitRipple;
	/**
	 * Copied from the arguments in onCreateView and consumed once in onResume.
	 */
	private boolean isLaunched;

	ImageLoader imageLoader;

	/**
	 * The flag goes into the arguments Bundle rather than a field, so the framework restores it
	 * when it re-creates the fragment.
	 */
	public static RatingReviewPromtThemeFiveBlue getNewInstance(boolean isLaunchedUser) {
		RatingReviewPromtThemeFiveBlue block = new RatingReviewPromtThemeFiveBlue();

		Bundle args = new Bundle();
		args.putBoolean("isLaunched", isLaunchedUser);
		block.setArguments(args);

		return block;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.ratingreviewpromthemefive, container, false);

		// getArguments returns null for an instance not built through getNewInstance, so this line
		// needs the factory.
		isLaunched = getArguments().getBoolean("isLaunched");

		mContext = getActivity();
		imageLoader = new ImageLoader(mContext);
		share = MeHelpSharedPref.getInstance(mContext);
		gson = new Gson();
		// share and gson must already be set here, because fatchAdata uses both.
		fatchAdata();
		// Returning right after finishing keeps every later step, all of which dereference review,
		// from running.
		if (review == null) {
			getActivity().finish();
			return rootView;
		}
		AuthorisedPreference helperPref = new AuthorisedPreference(mContext);
		if (HelpConstant.Is_Helper_Module) {

			theme_id = String.valueOf(helperPref.getThemeId());
			theme_color = helperPref.getThemeColor();
		} else {

			theme_id = String.valueOf(HelpConstant.theme_type);
			theme_color = HelpConstant.theme_color;
		}

		rb = (RatingBar) rootView.findViewById(R.id.ratingBar1);
		// The cast needs the RatingBar progress drawable to be a LayerDrawable with at least three
		// layers; the theme color is applied to layer 2, and layer 0 gets a filter with color 0.
		LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
		stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP);
		stars.getDrawable(0).setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
		textView2 = (TextView) rootView.findViewById(R.id.textView2);
		remindme = (LinearLayout) rootView.findViewById(R.id.remindlinear);
		poweredby = (LinearLayout) rootView.findViewById(R.id.powerdbylinear);

		later = (TextView) rootView.findViewById(R.id.textlater);
		submitBtn = (TextView) rootView.findViewById(R.id.textView7);
		ImageView app_icon = (ImageView) rootView.findViewById(R.id.app_icon);

		textView5 = (TextView) rootView.findViewById(R.id.textView5);
		submit_rating = (LinearLayout) rootView.findViewById(R.id.submitlinear);

		theme_linear_rating1 = (LinearLayout) rootView.findViewById(R.id.theme_linear_rating1);
		theme_3app_icon2 = (FrameLayout) rootView.findViewById(R.id.theme_3app_icon2);

		cancelRipple = (RippleView) rootView.findViewById(R.id.rpltextlater);
		submitRipple = (RippleView) rootView.findViewById(R.id.rplsubmit);

		// These start visible and are hidden below only when the configuration says so.
		submitBtn.setVisibility(View.VISIBLE);
		submit_rating.setVisibility(View.VISIBLE);
		theme_linear_rating1.setVisibility(View.VISIBLE);

		app_icon.setBackgroundDrawable(mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo()));

		String appName = Utility.getAppLable(mContext);
		textView2.setText(appName);

		// Both modes hide the same views; any other mode value leaves both rows visible, and a
		// null mode string throws here.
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

		useColorDrawable();

		// Cancelling does not close the prompt directly; it asks for confirmation first.
		cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

			@Override
			public void onComplete(RippleView rippleView) {
				onBackPressSkipWarning();
			}
		});
		submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

			@Override
			public void onComplete(RippleView rippleView) {
				if (review.isadvancerating.equalsIgnoreCase("basic")) {

					// The float rating becomes text such as "3.0"; zero stars sends nothing.
					String ratingCount = String.valueOf(rb.getRating());

					if (rb.getRating() >= 1) {
						submitBasic(ratingCount);
					}
				} else if (review.isadvancerating.equalsIgnoreCase("advance")) {

					// The cast truncates, so 3.5 stars becomes 3 and goes to feedback, 4.5 becomes
					// 4 and opens the URL, and 0 does nothing.
					int rateCount = (int) rb.getRating();

					if (rateCount >= 1 && rateCount <= 3) {
						Intent ratecount = new Intent(mContext, FeedbackActivity.class);

						ratecount.putExtra("FeedbackHeader", review.feedback);
						ratecount.putExtra("SnapShotreview", review.screen_shop);
						ratecount.putExtra("ratingcount", rateCount);
						ratecount.putExtra("reve_emailid", review.rate_email);
						getActivity().startActivity(ratecount);
						getActivity().finish();

					} else if (rateCount > 3) {

						try {
							// If starting the view intent throws, the catch leaves the prompt open
							// without setting the rated flag or logging the event.
							getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(review.url)));
							share.setRateCountFromgoogled(true);

							MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
							getActivity().finish();
						} catch (Exception e) {
						}
					}
				}
			}
		});

		return rootView;
	}

	public static void setDrawableStroke(View v) {
		StateListDrawable sld = (StateListDrawable) v.getBackground();
		DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState) sld.getConstantState();
		dcs.getChildren();
	}

	@Override
	public void onResume() {
		// review is null only when onCreateView already finished the activity, so the cycle update
		// is skipped then.
		if (review != null)
			updateCycleCount(mContext);
		if (isLaunched) {
			// The launch count rises once for this instance; resetting the flag stops later
			// resumes from counting again.
			share.setTotalReg_count(share.getTotalReg_Count() + 1);
			isLaunched = false;
		}

		super.onResume();

	}

	/**
	 * Cancel only dismisses the dialog; OK records a skip and then finishes the activity.
	 */
	private void onBackPressSkipWarning() {
		final Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
		dialog.setContentView(R.layout.mehelpdialog);

		TextView msg = ((TextView) dialog.findViewById(R.id.msg));
		msg.setText(getResources().getString(R.string.skip_rate_it));

		Button dialogOk = (Button) dialog.findViewById(R.id.dialog_ok);
		Button cancel = (Button) dialog.findViewById(R.id.dialog_cancel);

		cancel.setVisibility(View.VISIBLE);
		cancel.setBackgroundColor(Color.parseColor(theme_color));
		dialogOk.setBackgroundColor(Color.parseColor(theme_color));
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		dialogOk.setOnClickListener(new View.OnClickListener() {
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

	/**
	 * 
	 * Gets the rating object from preference
	 * 
	 * */
	public void fatchAdata() {

		// "na" is the stored marker for no review; a parse failure is only printed, which leaves
		// review null.
		if (!(share.getUserObject("review").equalsIgnoreCase("na"))) {
			String userSign = share.getUserObject("review");

			try {
				review = gson.fromJson(userSign.toString(), RatingReview.class);
			} catch (Exception e) {

				e.printStackTrace();
			}

		}

	}

	public void submitBasic(String ratingCount) {

		// The progress dialog is built before the request and shown after it; the user can dismiss
		// it by tapping outside.
		spotsDialog = startProgressDialog(mContext, getResources().getString(R.string.feedback_submit_process));
		ReviewSubmitFeedback reviewFeedback = new ReviewSubmitFeedback(mContext);
		reviewFeedback.devemail = review.rate_email;
		reviewFeedback.rating_star = ratingCount;

		// Passing this routes the result to onResponseObtained or onErrorObtained under the
		// REVIEWSUBMIT request code.
		RestApiController apiController = new RestApiController(mContext, this, RestApiController.REVIEWSUBMIT, false);
		apiController.makeReviewSubmitResponce(reviewFeedback);

		spotsDialog.show();

	}

	public static SpotsDialog startProgressDialog(Context context, String msg) {
		SpotsDialog dialog = new SpotsDialog(context, msg);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);

		return dialog;
	}

	@Override
	public void onResponseObtained(Object response, int requestCode, boolean IsTaskSuccess) {
		// Returning early when the host is gone or finishing avoids building dialogs on a dead
		// window.
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		try {
			Submit = gson.fromJson(response.toString(), FeedSubmitValue.class);
			msg = "Rating saved successfully";
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Success needs a parsed response whose Massage equals msg, ignoring case; for example,
		// "rating saved successfully" counts, and any other text takes the failure branch.
		if (Submit != null && msg != null && msg.equalsIgnoreCase(Submit.Massage)) {
			spotsDialog.dismiss();
			finishActivity = true;

			MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
			showPrompt("Submit Rate Successfully..");
		} else {
			showPrompt("Unfortunately, your Rate is not submitted. Please try later");
		}
	}

	/**
	 * The OK button always dismisses; it finishes the activity only when a successful submit set
	 * finishActivity.
	 */
	public void showPrompt(String message) {
		final Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
		dialog.setContentView(R.layout.mehelpdialog);

		TextView msg = ((TextView) dialog.findViewById(R.id.msg));
		msg.setText(message);

		Button dialogOk = (Button) dialog.findViewById(R.id.dialog_ok);

		dialogOk.setBackgroundColor(Color.parseColor(theme_color));

		dialogOk.setOnClickListener(new View.OnClickListener() {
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

	@Override
	public void onErrorObtained(String msg, int requestCode) {
		// Same host check as the success path; the null test covers a spotsDialog that was never
		// created.
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		if (spotsDialog != null) {
			spotsDialog.dismiss();
		}
		showPrompt("Unfortunately, your Rate is not submitted. Please try later");
	}

	private void setButtonView() {

		boolean isSubmitBtn = review.button_text.isSubmitbtn.equalsIgnoreCase("true");
		boolean isCancelBtn = review.button_text.iscancelbtn.equalsIgnoreCase("true");

	}

	/**
	 * Each call writes a new "cycle#count" value, but only when dont_show_days is non-zero, which
	 * also avoids a modulo or division by zero.
	 */
	public void updateCycleCount(Context context) {
		ratecheck = new PromptsRateUtility(context, review);
		long totalDays = 0;

		totalDays = PromptsUtility.getDaysDiff(context);

		// stored as "cycle#count"
		String[] cycle = share.getCycleCount().split("#");
		// For example, "2#3" parses to previousCycle 2 and cycleCount 3; a value without '#' or
		// with non-numeric parts throws here.
		int previousCycle = Integer.parseInt(cycle[0]);
		int cycleCount = Integer.parseInt(cycle[1]);

		if (review.dont_show_days != 0) {
			// With dont_show_days 7, previousCycle 2 and totalDays 15: 15 % 7 is 1 and 14 < 15, so
			// a new cycle starts with count 1. With totalDays 14, 14 % 7 is 0, so the count
			// becomes 4.
			if ((totalDays % review.dont_show_days != 0) && (review.dont_show_days * previousCycle < totalDays)) {
				long currentCycle = totalDays / review.dont_show_days;

				share.setCycleCount(ratecheck.getCycle() + "#" + 1);

			} else {

				share.setCycleCount(ratecheck.getCycle() + "#" + (cycleCount + 1));

			}
		}

	}

	private void useColorDrawable() {

		// The pressed state uses the resource color and every other state uses the theme color;
		// the same two-state list is built again below for the submit text.
		ColorStateList attr1Drawable = new ColorStateList(new int[][] { new int[] { android.R.attr.state_pressed },
				new int[] { -android.R.attr.state_pressed }
		},
				new int[] { mContext.getResources().getColor(R.color.megohelp_maxim_color1),
						Color.parseColor(theme_color) });
		later.setTextColor(attr1Drawable);
		final ColorStateList attr1Drawable1 = new ColorStateList(new int[][] { new int[] { android.R.attr.state_pressed },
				new int[] { -android.R.attr.state_pressed }
		},
				new int[] { mContext.getResources().getColor(R.color.megohelp_maxim_color1),
						Color.parseColor(theme_color) });
		submitBtn.setTextColor(attr1Drawable1);

	}

}
