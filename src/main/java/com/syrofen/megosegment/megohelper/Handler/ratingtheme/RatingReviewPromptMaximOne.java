/*
 * Builds a themed rating prompt view from review settings stored as JSON in shared preferences,
 * and handles its buttons. onCreateView loads the settings through fatchAdata and hides the whole
 * view when nothing parses. Otherwise it tints the stars and buttons with the global theme colour
 * and shows or hides controls from the settings' button flags. In "basic" mode, submit posts the
 * star value through RestApiController, and onResponseObtained checks the reply and shows a result
 * dialog. In "advance" mode, submit opens a feedback screen or the review URL, while cancel asks
 * for confirmation before counting a skip. updateCycleCount rewrites a stored "cycle#seen" counter
 * string and relies on review already being loaded.
 */
package com.syrofen.megosegment.megohelper.Handler.ratingtheme;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.FeedbackActivity;
import com.syrofen.megosegment.megohelper.Handler.HelpConstant;
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megosegment.megohelper.Handler.PromptsRateUtility;
import com.syrofen.megosegment.megohelper.Handler.PromptsUtility;
import com.syrofen.megohelper.Handler.RippleView;
import com.syrofen.megohelper.Handler.Utility;
import com.syrofen.megosegment.megohelper.imageloader.ImageLoader;
import com.syrofen.megosegment.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megosegment.megohelper.rest.incoming.RatingReview;
import com.syrofen.megosegment.megohelper.rest.outgoing.ReviewSubmitFeedback;
import com.syrofen.megosegment.megohelper.socket.Response;
import com.syrofen.megosegment.megohelper.socket.RestApiController;

import dmax.dialog.SpotsDialog;

/**
 * Implements Response so that this object can be passed as the callback to RestApiController; only
 * the success callback has behaviour.
 */
public class RatingReviewPromptMaximOne implements Response {

	Context mContext;
	ImageLoader imageLoader;
	private MeHelpSharedPref share;
	private TextView app_name_theme_4;
	private RatingReview review;
	FrameLayout theme_3app_icon2;
	String theme_color, theme_id;
	private RippleView cancelRipple, submitRipple;
	private LinearLayout poweredby;

	private RatingBar rb;
	private LinearLayout submit_rating;
	/**
	 * finishActivity is set true after a successful submit and cleared again when the result
	 * dialog's OK is pressed.
	 */
	private boolean isLaunched, finishActivity = false;
	PromptsRateUtility ratecheck;
	FeedSubmitValue Submit;
	private TextView textView2, text_header, later;
	private LinearLayout remindme;
	private TextView textView7, textView5;
	SpotsDialog spotsDialog;
	String msg;
	LayoutInflater inflater;
	Button cancelbtnforText, postbtnforText;
	Gson gson;

	/**
	 * Only stores the context and flag and prepares the inflater; share, gson, review and
	 * theme_color are set in onCreateView, which must run before any other method here.
	 */
	public RatingReviewPromptMaximOne(Context context, boolean isLaunched) {

		this.isLaunched = isLaunched;
		mContext = context;
		inflater = LayoutInflater.from(mContext);
	}

	public View onCreateView() {
		View view = inflater.inflate(R.layout.segment_ratingreviewpromptmaximone, null, false);
		imageLoader = new ImageLoader(mContext);
		share = MeHelpSharedPref.getInstance(mContext);
		gson = new Gson();
		// Must run before anything reads review; if the stored object is "na" or fails to parse,
		// review stays null and the prompt is left out, hidden.
		fatchAdata();
		if (review == null) {
			view.setVisibility(View.GONE);
			return view;
		}
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, and this
		// value is parsed for the stars, both buttons and every dialog.
		theme_color = HelpConstant.theme_color;
		theme_id = String.valueOf(HelpConstant.theme_type);

		app_name_theme_4 = (TextView) view.findViewById(R.id.app_name_theme_4);
		rb = (RatingBar) view.findViewById(R.id.ratingBar1);

		// A RatingBar's progress drawable is a LayerDrawable whose layer 2 is the filled-star
		// progress layer, so that layer receives the theme colour.
		LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
		stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color),
				android.graphics.PorterDuff.Mode.SRC_ATOP);

		stars.getDrawable(0).setColorFilter(0,
				android.graphics.PorterDuff.Mode.SRC_ATOP);
		textView2 = (TextView) view.findViewById(R.id.textView2);
		text_header = (TextView) view.findViewById(R.id.text_header);

		remindme = (LinearLayout) view.findViewById(R.id.remindlinear);

		poweredby = (LinearLayout) view.findViewById(R.id.powerdbylinear);

		later = (TextView) view.findViewById(R.id.textlater);

		textView7 = (TextView) view.findViewById(R.id.textView7);
		textView5 = (TextView) view.findViewById(R.id.textView5);
		theme_3app_icon2 = (FrameLayout) view.findViewById(R.id.theme_3app_icon2);
		cancelRipple = (RippleView) view.findViewById(R.id.rplcancelbtnforText);
		submitRipple = (RippleView) view.findViewById(R.id.rplpostbtnforText);

		textView5.setVisibility(View.VISIBLE);
		textView7.setTextColor(mContext.getResources().getColor(
				R.color.segment_megohelp_black));
		textView7.setVisibility(View.VISIBLE);

		cancelbtnforText = (Button) view.findViewById(R.id.cancelbtnforText);
		postbtnforText = (Button) view.findViewById(R.id.postbtnforText);
		((GradientDrawable) cancelbtnforText.getBackground().getCurrent())
				.setColor(Color.parseColor(theme_color));
		((GradientDrawable) postbtnforText.getBackground().getCurrent())
				.setColor(Color.parseColor(theme_color));

		String app_lable = Utility.getAppLable(mContext);

		app_name_theme_4.setText(app_lable);

		text_header.setText(review.ratingprompt);

		// Both modes apply the same visibility rules; a flag hides its control only when it equals
		// "false" ignoring case, and a mode other than these two leaves both controls visible.
		if (review.isadvancerating.equalsIgnoreCase("basic")) {
			if (review.button_text.iscancelbtn.equalsIgnoreCase("false")) {
				remindme.setVisibility(View.GONE);
			}
			if (review.button_text.isSubmitbtn.equalsIgnoreCase("false")) {
				// The submit ripple wraps the submit button, so hiding it hides the button.
				submitRipple.setVisibility(View.GONE);
			}

		} else if (review.isadvancerating.equalsIgnoreCase("advance")) {
			if (review.button_text.iscancelbtn.equalsIgnoreCase("false")) {
				remindme.setVisibility(View.GONE);
			}
			if (review.button_text.isSubmitbtn.equalsIgnoreCase("false")) {
				submitRipple.setVisibility(View.GONE);
			}

		}

		cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

			@Override
			public void onComplete(RippleView rippleView) {

				onBackPressSkipWarning();

			}
		});

		submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

			@Override
			public void onComplete(RippleView rippleView) {
				// The rating is sent as a float string, so four stars become "4.0"; a rating below
				// one star sends nothing and gives no feedback.
				if (review.isadvancerating.equalsIgnoreCase("basic")) {

					String value = String.valueOf(rb.getRating());
					if (rb.getRating() >= 1.0) {
						submitBasic(value);
					}

				} else if (review.isadvancerating.equalsIgnoreCase("advance")) {

					// The cast truncates, so 3.5 stars becomes 3 and goes to the feedback form,
					// 4.0 goes to the store URL, and 0 does neither.
					int rating = (int) rb.getRating();
					// low ratings go to the feedback form, high ones to the store page
					if (rating >= 1 && rating <= 3) {
						Intent intent = new Intent(mContext,
								FeedbackActivity.class);
						intent.putExtra("FeedbackHeader", review.feedback);
						intent.putExtra("SnapShotreview", review.screen_shop);
						intent.putExtra("ratingcount", rating);
						intent.putExtra("reve_emailid", review.rate_email);
						mContext.startActivity(intent);

					}

					else if (rating > 3) {
						// startActivity throws when no app can open the URL; the catch then also
						// skips setRateCountFromgoogled, so the flag is stored only after the view
						// intent was started.
						try {
							Intent inGoogle = new Intent(Intent.ACTION_VIEW,
									Uri.parse(review.url));
							mContext.startActivity(inGoogle);
							share.setRateCountFromgoogled(true);
						} catch (Exception e) {
						}

					}

				}

			}
		});
		return view;
	}

	/**
	 * The cancel button only closes this dialog; the OK button closes it and records the skip.
	 */
	private void onBackPressSkipWarning() {
		final Dialog dialog = new Dialog(mContext, R.style.megohelper_ThemeWithCorners);
		dialog.setContentView(R.layout.segment_mehelpdialog);
		TextView text = (TextView) dialog.findViewById(R.id.msg);
		text.setText(mContext.getResources().getString(R.string.segment_skip_rate_it));
		Button dialogButton = (Button) dialog.findViewById(R.id.dialog_ok);

		Button dialog_cancel = (Button) dialog.findViewById(R.id.dialog_cancel);
		dialog_cancel.setVisibility(View.VISIBLE);
		dialog_cancel.setBackgroundColor(Color.parseColor(theme_color));
		dialogButton.setBackgroundColor(Color.parseColor(theme_color));
		dialog_cancel.setOnClickListener(new View.OnClickListener() {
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
			}
		});
		dialog.show();
	}

	private void userSkippedReg() {

		// Read-modify-write of the stored counter; each confirmed skip adds one.
		share.setSkip_count(share.getSkip_count() + 1);

	}

	/**
	 * "na" marks that no review settings are stored; a parse failure is only logged, leaving
	 * review as it was, which is null on the first call.
	 */
	public void fatchAdata() {
		if (!share.getUserObject("review").equalsIgnoreCase("na")) {

			String body = share.getUserObject("review");
			try {
				review = gson.fromJson(body.toString(), RatingReview.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sends the developer email and star string under call id 13 with this object as the callback,
	 * then shows the progress dialog that onResponseObtained dismisses on success.
	 */
	public void submitBasic(String value) {

		spotsDialog = RatingReviewPromptMaximOne.startProgressDialog(mContext,
				mContext.getResources().getString(
						R.string.segment_feedback_submit_process));

		ReviewSubmitFeedback reviewSubmitFeedback = new ReviewSubmitFeedback(
				mContext);
		reviewSubmitFeedback.devemail = review.rate_email;

		reviewSubmitFeedback.rating_star = value;

		new RestApiController(mContext, this, 13, false)
				.makeReviewSubmitResponce(reviewSubmitFeedback);
		spotsDialog.show();
	}

	/**
	 * The dialog can be closed by the back key or by touching outside it, and it is returned
	 * without being shown.
	 */
	public static SpotsDialog startProgressDialog(Context context, String message) {
		SpotsDialog progresdialog = null;

		progresdialog = new SpotsDialog(context, message);
		progresdialog.setCancelable(true);
		progresdialog.setCanceledOnTouchOutside(true);
		return progresdialog;
	}

	@Override
	public void onResponseObtained(Object object, int callId, boolean status) {

		// msg is assigned only if parsing succeeds, so a reply that cannot be parsed falls through
		// to the failure prompt when no earlier reply set these fields.
		try {
			Submit = gson.fromJson(object.toString(), FeedSubmitValue.class);
			msg = "Rating saved successfully";
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Success needs the server's Massage field to equal the fixed text ignoring case, for
		// example "rating saved successfully".
		if (msg != null && Submit != null && msg.equalsIgnoreCase(Submit.Massage)) {
			spotsDialog.dismiss();
			finishActivity = true;
			showPrompt("Submit Rate Successfully..");
		} else {

			showPrompt("Unfortunately, your Rate is not submitted. Please try later");
		}
	}

	/**
	 * Request errors are ignored here, and no prompt is shown for them.
	 */
	@Override
	public void onErrorObtained(String msg, int callId) {

	}

	/**
	 * Uses the same dialog layout as the skip confirmation, but this method neither shows nor
	 * wires the cancel button, so OK is the only action added here.
	 */
	public void showPrompt(String msg) {
		final Dialog dialog = new Dialog(mContext, R.style.megohelper_ThemeWithCorners);
		dialog.setContentView(R.layout.segment_mehelpdialog);
		TextView text = (TextView) dialog.findViewById(R.id.msg);
		text.setText(msg);

		Button dialog_ok = (Button) dialog.findViewById(R.id.dialog_ok);
		dialog_ok.setBackgroundColor(Color.parseColor(theme_color));
		dialog_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (finishActivity) {
					finishActivity = false;

				}
			}
		});
		dialog.show();
	}

	/**
	 * The stored string has the form "cycle#seen", for example "2#5"; split and parseInt throw if
	 * either part is missing or not a number.
	 */
	public void updateCycleCount(Context context) {
		ratecheck = new PromptsRateUtility(context, review);
		long activitylauchdays = PromptsUtility.getDaysDiff(context);

		String cycles = share.getCycleCount();

		String[] cyclesplit = cycles.split("#");

		/* cycle count */
		int cyclecount = Integer.parseInt(cyclesplit[0]);

		/* prompt seen count */
		int promptcount = Integer.parseInt(cyclesplit[1]);

		// A value of zero skips the whole update, which also avoids a modulo by zero. With 7 days,
		// 20 launch days and cycle 2, 20 % 7 is 6 and 14 < 20, so the seen count resets to 1; with
		// 21 days the remainder is 0, so the seen count becomes 6.
		if (review.dont_show_days != 0) {
			if (activitylauchdays % review.dont_show_days != 0
					&& (cyclecount * review.dont_show_days) < activitylauchdays) {

				// The value stored comes from ratecheck.getCycle(), not from this local quotient.
				long cycle = activitylauchdays / review.dont_show_days;
				share.setCycleCount(ratecheck.getCycle() + "#" + 1);

			} else {
				share.setCycleCount(ratecheck.getCycle() + "#" + (promptcount + 1));
			}
		}
	}

}
