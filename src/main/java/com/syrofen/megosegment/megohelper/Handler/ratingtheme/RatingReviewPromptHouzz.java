/*
 * Builds a themed star-rating prompt from a review configuration stored as JSON in shared
 * preferences, and routes the user's rating. onCreateView loads that configuration, tints the
 * stars and buttons with the theme color, and wires two ripple buttons. "Later" asks for
 * confirmation and then bumps a skip counter. "Submit" either posts the rating to a REST endpoint
 * or, in advance mode, opens a feedback screen or the review URL depending on the stars. Network
 * results return through the Response callbacks, which close the progress dialog and show a
 * message. onCreateView must run before the other methods, since it sets share, gson, review and
 * theme_color.
 */
package com.syrofen.megosegment.megohelper.Handler.ratingtheme;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public class RatingReviewPromptHouzz implements Response {
	private RippleView cancelRipple, submitRipple;
	private TextView later, textView5, textView7, textView2;
	private LinearLayout remindme, submit_rating, poweredby;
	LinearLayout theme_linear_rating1;
	private RatingReview review;
	private MeHelpSharedPref share;
	/**
	 * finishActivity becomes true only after a successful submission and is cleared when the
	 * result dialog's OK button is pressed.
	 */
	private boolean isLaunched, finishActivity = false;
	private RatingBar rb;
	ImageLoader imageLoader;
	Gson gson;
	TextView text_header;
	Context mContext;
	FeedSubmitValue Submit;
	SpotsDialog spotsDialog;
	String msg;
	PromptsRateUtility ratecheck;
	FrameLayout theme_3app_icon2;
	LayoutInflater inflater;
	String theme_id, theme_color;

	/**
	 * The constructor only stores its arguments and builds the inflater; all other setup waits for
	 * onCreateView.
	 */
	public RatingReviewPromptHouzz(Context context, boolean launch) {
		isLaunched = launch;
		mContext = context;
		inflater = LayoutInflater.from(mContext);
	}

	public View onCreateView() {
		View view = inflater.inflate(R.layout.segment_ratingreviewprompthouzz,
				null, false);

		imageLoader = new ImageLoader(mContext);
		share = MeHelpSharedPref.getInstance(mContext);
		gson = new Gson();
		// fatchAdata reads through share and parses with gson, so it must come after the two lines
		// above.
		fatchAdata();
		// When nothing is stored or the JSON can't be parsed, review stays null, and the view is
		// returned hidden with no listeners attached.
		if (review == null) {
			view.setVisibility(View.GONE);
			return view;
		}
		// theme_color is later passed to Color.parseColor, which throws IllegalArgumentException
		// on a string it can't parse.
		theme_id = String.valueOf(HelpConstant.theme_type);
		theme_color = HelpConstant.theme_color;
		rb = (RatingBar) view.findViewById(R.id.ratingBar1);
		// In a RatingBar progress drawable, layer 2 draws the filled stars and layer 0 the
		// background, so only selected stars show, in the theme color.
		LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
		stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color),
				PorterDuff.Mode.SRC_ATOP);
		stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
		textView2 = (TextView) view.findViewById(R.id.textView2);
		remindme = (LinearLayout) view.findViewById(R.id.remindlinear);
		poweredby = (LinearLayout) view.findViewById(R.id.powerdbylinear);
		later = (TextView) view.findViewById(R.id.textlater);
		textView7 = (TextView) view.findViewById(R.id.textView7);
		ImageView icon = (ImageView) view.findViewById(R.id.app_icon);
		textView5 = (TextView) view.findViewById(R.id.textView5);
		submit_rating = (LinearLayout) view.findViewById(R.id.submitlinear);
		theme_linear_rating1 = (LinearLayout) view
				.findViewById(R.id.theme_linear_rating1);
		theme_3app_icon2 = (FrameLayout) view
				.findViewById(R.id.theme_3app_icon2);
		cancelRipple = (RippleView) view.findViewById(R.id.rplhouzetextlater);
		submitRipple = (RippleView) view.findViewById(R.id.rplhouzesubmit);
		text_header = (TextView) view.findViewById(R.id.text_header);
		textView5.setVisibility(View.INVISIBLE);
		textView7.setVisibility(View.VISIBLE);
		submit_rating.setVisibility(View.VISIBLE);
		theme_linear_rating1.setVisibility(View.VISIBLE);
		// Must run after later and textView7 are looked up, because it sets their text colors.
		useColorDrawable();
		Drawable drawable = mContext.getPackageManager()
				.getApplicationIcon(mContext.getApplicationInfo());
		icon.setBackgroundDrawable(drawable);
		String appname = Utility.getAppLable(mContext);
		text_header.setText(review.ratingprompt);
		textView2.setText(appname);
		textView5.setText(review.ratingprompt);
		// Both modes apply the same rule: a button is hidden only when its flag equals "false",
		// ignoring case. Any other value, or any other mode string, leaves both buttons visible.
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
		cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

			@Override
			public void onComplete(RippleView rippleView) {
				onBackPressSkipWarning();
			}
		});
		submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

			@Override
			public void onComplete(RippleView rippleView) {
				// In basic mode a rating below one star is ignored. Otherwise the float is sent as
				// text, so four stars is sent as "4.0".
				if (review.isadvancerating.equalsIgnoreCase("basic")) {
					String getrb = String.valueOf(rb.getRating());
					if (rb.getRating() >= 1.0f) {
						submitBasic(getrb);
					}
				} else if (review.isadvancerating
						.equalsIgnoreCase("advance")) {
					// Low ratings open the feedback form, higher ones go to the store page
					int rating = (int) rb.getRating();
					// The cast truncates, so 3.5 stars becomes 3 and opens the feedback form. Zero
					// stars matches neither branch and does nothing.
					if (rating >= 1 && rating <= 3) {
						Intent intent = new Intent(mContext,
								FeedbackActivity.class);
						intent.putExtra("FeedbackHeader", review.feedback);
						intent.putExtra("SnapShotreview", review.screen_shop);
						intent.putExtra("ratingcount", rating);
						intent.putExtra("reve_emailid", review.rate_email);
						mContext.startActivity(intent);
					} else if (rating > 3) {
						// If starting the view intent throws, the exception is swallowed and
						// setRateCountFromgoogled is never reached, so the flag stays unset.
						try {
							mContext.startActivity(new Intent(
									Intent.ACTION_VIEW, Uri.parse(review.url)));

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
	 * The view's background must be a StateListDrawable, otherwise the cast throws
	 * ClassCastException.
	 */
	public static void setDrawableStroke(View view) {
		DrawableContainer.DrawableContainerState drcs = (DrawableContainer.DrawableContainerState) ((StateListDrawable) view
				.getBackground()).getConstantState();
		drcs.getChildren();
	}

	/**
	 * Shows a confirmation dialog with both buttons in the theme color. Cancel only closes it,
	 * while OK closes it and records a skip.
	 */
	private void onBackPressSkipWarning() {
		final Dialog dialog = new Dialog(mContext,
				R.style.megohelper_ThemeWithCorners);
		dialog.setContentView(R.layout.segment_mehelpdialog);
		((TextView) dialog.findViewById(R.id.msg)).setText(mContext
				.getResources().getString(R.string.segment_skip_rate_it));
		Button dialog_ok = ((Button) dialog.findViewById(R.id.dialog_ok));
		Button dialog_cancel = ((Button) dialog.findViewById(R.id.dialog_cancel));
		dialog_cancel.setVisibility(View.VISIBLE);
		dialog_cancel.setBackgroundColor(Color.parseColor(theme_color));
		dialog_ok.setBackgroundColor(Color.parseColor(theme_color));
		dialog_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		dialog_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				dialog.dismiss();
				userSkippedReg();

			}
		});
		dialog.show();

	}

	private void userSkippedReg() {
		// Each confirmed skip raises the stored skip count by one. The count is kept in shared
		// preferences, so it carries over between prompts.
		share.setSkip_count(share.getSkip_count() + 1);
	}

	/**
	 * The string "na" marks that no review has been stored. Parse errors are printed, and review
	 * keeps its previous value, which is null on the first call.
	 */
	public void fatchAdata() {
		if (!share.getUserObject("review").equalsIgnoreCase("na")) {
			String jsonObjectString = share.getUserObject("review");

			try {
				review = (RatingReview) gson.fromJson(
						jsonObjectString.toString(), RatingReview.class);
			} catch (Exception e1) {
				e1.printStackTrace();
			}

		}
	}

	/**
	 * The progress dialog is built before the request and shown after it is dispatched with index
	 * 13. Because this object is passed as the Response, the controller reports back through
	 * onResponseObtained or onErrorObtained, and both dismiss the dialog.
	 */
	public void submitBasic(String no_star) {
		spotsDialog = startProgressDialog(mContext, mContext.getResources()
				.getString(R.string.segment_feedback_submit_process));
		ReviewSubmitFeedback submit = new ReviewSubmitFeedback(mContext);
		submit.devemail = review.rate_email;
		submit.rating_star = no_star;
		new RestApiController(mContext, this,
				13, false).makeReviewSubmitResponce(submit);

		spotsDialog.show();
	}

	/**
	 * The dialog can be cancelled with back or a touch outside, so the user is never stuck waiting
	 * on the request.
	 */
	public static SpotsDialog startProgressDialog(Context context, String msg) {

		SpotsDialog progress = new SpotsDialog(context, msg);
		progress.setCancelable(true);
		progress.setCanceledOnTouchOutside(true);
		return progress;
	}

	@Override
	public void onResponseObtained(Object resultSet, int URLIndex,
			boolean isSuccess) {

		// Success means the server's Massage field equals the expected text, ignoring case. For
		// example, "rating saved successfully" passes, while any other message or a null Submit
		// takes the failure branch.
		try {
			Submit = gson.fromJson(resultSet.toString(), FeedSubmitValue.class);
			msg = "Rating saved successfully";
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (msg != null && Submit != null && msg.equalsIgnoreCase(Submit.Massage)) {
			spotsDialog.dismiss();
			finishActivity = true;
			showPrompt(msg);
		} else {
			spotsDialog.dismiss();
			showPrompt("Unfortunately, your Rate is not submitted. Please try later");
		}
	}

	@Override
	public void onErrorObtained(String error, int URLIndex) {
		// Relies on spotsDialog having been created by submitBasic before the request was sent.
		spotsDialog.dismiss();
		showPrompt("Unfortunately, your Rate is not submitted. Please try later");
	}

	/**
	 * Needs theme_color to be set already, since it colors the OK button. Pressing OK closes the
	 * dialog and resets finishActivity.
	 */
	public void showPrompt(String msg) {

		final Dialog dialog = new Dialog(mContext,
				R.style.megohelper_ThemeWithCorners);
		dialog.setContentView(R.layout.segment_mehelpdialog);
		((TextView) dialog.findViewById(R.id.msg)).setText(msg);
		Button dialog_ok = ((Button) dialog.findViewById(R.id.dialog_ok));
		dialog_ok.setBackgroundColor(Color.parseColor(theme_color));
		dialog_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				if (finishActivity) {
					finishActivity = false;
				}
			}

		});
		dialog.show();
	}

	private void setButtonView() {
		if (review.button_text.isSubmitbtn.equalsIgnoreCase("true")) {
		}
		if (review.button_text.iscancelbtn.equalsIgnoreCase("true")) {
		}
	}

	/**
	 * The cycle count is stored as "cycle#count", so "2#5" gives cycle 2 and count 5. A string
	 * without '#' or with non-numeric parts throws. Both review and share must already be set by
	 * onCreateView.
	 */
	public void updateCycleCount(Context context) {

		ratecheck = new PromptsRateUtility(context, review);
		long getmilli = PromptsUtility
				.getDaysDiff(context);
		String s = share.getCycleCount();
		String[] arry = s.split("#");
		int cycle = Integer.parseInt(arry[0]);
		int count = Integer.parseInt(arry[1]);
		// A zero dont_show_days skips the update entirely, which also avoids dividing by zero.
		if (review.dont_show_days != 0) {
			// With dont_show_days 7, a getDaysDiff value of 20 and cycle 2: 20 % 7 is 6 and 2 * 7
			// = 14 < 20, so the count restarts at 1 under the new cycle. With a value of 14 the
			// remainder is 0, so the else branch adds one to the count.
			if (getmilli % review.dont_show_days != 0
					&& cycle * review.dont_show_days < getmilli) {
				long a = getmilli / review.dont_show_days;
				share.setCycleCount(ratecheck.getCycle() + "#"
						+ 1);
			} else {
				share.setCycleCount(ratecheck.getCycle() + "#"
						+ (count + 1));
			}
		}
	}

	/**
	 * A ColorStateList uses the first state set that matches. The pressed state therefore gets the
	 * resource color, and every other state gets the theme color.
	 */
	private void useColorDrawable() {

		int[][] states = new int[][] {
				new int[] { android.R.attr.state_pressed },
				new int[] { -android.R.attr.state_pressed }, };

		int[] colors = new int[] {
				mContext.getResources().getColor(
						R.color.segment_megohelp_maxim_color1),
				Color.parseColor(theme_color) };

		ColorStateList colorList = new ColorStateList(states, colors);

		later.setTextColor(colorList);

		int[][] states1 = new int[][] {
				new int[] { android.R.attr.state_pressed },
				new int[] { -android.R.attr.state_pressed }, };

		int[] colors1 = new int[] {
				mContext.getResources().getColor(
						R.color.segment_megohelp_maxim_color1),
				Color.parseColor(theme_color) };

		ColorStateList textcolor = new ColorStateList(states1, colors1);
		textView7.setTextColor(textcolor);

	}
}
