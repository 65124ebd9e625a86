/*
 * Builds a themed rating prompt view from a review configuration stored as JSON in shared
 * preferences, then acts on the star rating the user picks. onCreateView must run first: it
 * creates share and gson, loads review through fatchAdata, and hides the view when nothing usable
 * is stored. In "basic" mode the rating goes to the server through RestApiController, and the
 * reply comes back to onResponseObtained or onErrorObtained, which report it with showPrompt. In
 * "advance" mode one to three stars open FeedbackActivity and more stars open the review URL,
 * while cancel asks for confirmation and bumps a skip counter.
 */
package com.syrofen.megosegment.megohelper.Handler.ratingtheme;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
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

public class RatingReviewLeoSecond implements Response {
	Context mContext;
	LayoutInflater inflater;
	FeedSubmitValue Submit;
	private RatingReview review;
	private boolean isLaunched;
	private MeHelpSharedPref share;
	private LinearLayout main_layout_mg, remindme, poweredby,submit_rating;
	private TextView app_name_theme_4, textView2, text_header, later,textView7;
	Button cancelbtnforText, postbtnforText;
	TextView textView5;
	FrameLayout theme_3app_icon2;
	ImageView app_icon_theme4;
	private RatingBar rb;
	private RippleView cancelRipple, submitRipple;
	/**
	 * Set true after a successful submit and reset to false when the result dialog's OK button is
	 * pressed.
	 */
	private boolean finishActivity = false;
	LinearLayout theme_linear_rating1,idratingview;
	Gson gson;
	String theme_color, theme_id,msg;
	SpotsDialog spotsDialog;
	PromptsRateUtility ratecheck;
	ImageLoader imageLoader;
	
	
	
	/**
	 * Stores only the context and inflater; share, gson and imageLoader stay null until
	 * onCreateView runs, so fatchAdata and updateCycleCount depend on that call first.
	 */
	public RatingReviewLeoSecond(Context context, boolean isLaunched) {
		this.isLaunched=isLaunched;
		mContext = context;
		inflater = LayoutInflater.from(context);
	}

	public View onCreateView() {
		// Inflated with a null parent, so the caller is responsible for attaching the returned
		// view.
		View view = inflater.inflate(R.layout.segment_ratingreview_secondleo, null, false);
		imageLoader= new ImageLoader(mContext);
		share = MeHelpSharedPref.getInstance(mContext);
		gson = new Gson();
		// Must come after share and gson are created, because fatchAdata reads preferences through
		// share and parses with gson.
		fatchAdata();
		// With no stored review or unparseable JSON, the view is returned hidden with no widgets
		// bound and no listeners set.
		if (review == null) {
			view.setVisibility(View.GONE);
			return view;
		}
		theme_color = HelpConstant.theme_color;
		theme_id = String.valueOf(HelpConstant.theme_type);

		app_name_theme_4 = (TextView) view.findViewById(R.id.app_name_theme_4);
		rb = (RatingBar) view.findViewById(R.id.ratingBar1);

		// Takes the rating bar's layered drawable and recolours it by layer index: layer 2 gets
		// the theme colour and layer 0 is filtered with colour 0, which is fully transparent.
		LayerDrawable progressDrawable = (LayerDrawable) rb.getProgressDrawable();
		// Color.parseColor throws IllegalArgumentException if theme_color is not a hex colour
		// string or a recognised colour name, so theme_color must be valid before this view is
		// built.
		progressDrawable.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP);
		progressDrawable.getDrawable(0).setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
		textView2 = (TextView) view.findViewById(R.id.textView2);
		text_header = (TextView) view.findViewById(R.id.text_header);
		remindme = (LinearLayout) view.findViewById(R.id.remindlinear);
		poweredby = (LinearLayout) view.findViewById(R.id.powerdbylinear);
		later = (TextView) view.findViewById(R.id.textlater);
		textView7 = (TextView) view.findViewById(R.id.textView7);
		app_icon_theme4 = (ImageView) view.findViewById(R.id.app_icon_theme4);
		textView5 = (TextView) view.findViewById(R.id.textView5);
		theme_3app_icon2 = (FrameLayout) view.findViewById(R.id.theme_3app_icon2);
		cancelRipple = (RippleView) view.findViewById(R.id.rplcancelbtnforText);
		submitRipple = (RippleView) view.findViewById(R.id.rplpostbtnforText);
		main_layout_mg = (LinearLayout) view.findViewById(R.id.main_layout_mg);

		textView5.setVisibility(View.VISIBLE);
		
		textView7.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_black));
		textView7.setVisibility(View.VISIBLE);

		cancelbtnforText = (Button) view.findViewById(R.id.cancelbtnforText);
		postbtnforText = (Button) view.findViewById(R.id.postbtnforText);
		idratingview = (LinearLayout) view.findViewById(R.id.idratingview);
		
		
		((GradientDrawable) postbtnforText.getBackground().getCurrent()).setColor(mContext.getResources()
				.getColor(R.color.segment_megohelp_auth_grey));
		((GradientDrawable) cancelbtnforText.getBackground().getCurrent()).setColor(Color.parseColor(theme_color));

		Drawable app_icon = mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo());
		app_icon_theme4.setImageDrawable(app_icon);

		String app_name = Utility.getAppLable(mContext);
		app_name_theme_4.setText(app_name);

		text_header.setText(review.ratingprompt);

		// Both modes apply the same visibility rules; a mode value other than "basic" or "advance"
		// leaves both buttons visible. Here and in the submit handler, isadvancerating and the
		// button_text flags must be non-null.
		if (review.isadvancerating.equalsIgnoreCase("basic")) {
			if (review.button_text.iscancelbtn.equalsIgnoreCase("false")) {
				remindme.setVisibility(View.GONE);
			}
			if (review.button_text.isSubmitbtn.equalsIgnoreCase("false")) {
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

				// Basic mode submits only when at least one star is chosen; below that the tap
				// does nothing. For example, 3.5 stars is sent as the string "3.5".
				if (review.isadvancerating.equalsIgnoreCase("basic")) {// basic
					String rating_count = String.valueOf(rb.getRating());
					if (rb.getRating() >= 1.0f) {
						submitBasic(rating_count);
					}
				} else if (review.isadvancerating.equalsIgnoreCase("advance")) {
					// The cast truncates, so 3.5 stars counts as 3 and opens feedback, while 0.5
					// becomes 0 and matches neither branch.
					int rating_count = (int)rb.getRating();
					if (rating_count>=1 && rating_count<=3) {
						Intent feed = new Intent(mContext, FeedbackActivity.class);
						feed.putExtra("FeedbackHeader", review.feedback);
						feed.putExtra("SnapShotreview", review.screen_shop);
						feed.putExtra("ratingcount", rating_count);
						feed.putExtra("reve_emailid", review.rate_email);
						mContext.startActivity(feed);
					} else if(rating_count>3) {
						Intent gpstart;
						try {
							// If the URL cannot be parsed or no app handles it, the exception is
							// swallowed; the rated flag is set only after startActivity returns
							// normally.
							gpstart = new Intent("android.intent.action.VIEW", Uri.parse(review.url));
							mContext.startActivity(gpstart);
							share.setRateCountFromgoogled(true);

						}  catch (Exception e) {
						}

					}
				}
			}
		});
		((GradientDrawable) idratingview.getBackground().getCurrent()).setColor(Color.parseColor(theme_color));
		return view;
	}

	private void onBackPressSkipWarning() {

		// Shows a two-button confirmation dialog: cancel just closes it, and OK closes it and
		// records a skip.
		final Dialog dialog = new Dialog(mContext, R.style.megohelper_ThemeWithCorners);
		dialog.setContentView(R.layout.segment_mehelpdialog);
		((TextView) dialog.findViewById(R.id.msg)).setText(mContext.getResources().getString(R.string.segment_skip_rate_it));
		Button btn_ok = (Button) dialog.findViewById(R.id.dialog_ok);
		Button btn_cancel = (Button) dialog.findViewById(R.id.dialog_cancel);
		btn_cancel.setVisibility(View.VISIBLE);
		btn_cancel.setBackgroundColor(Color.parseColor(theme_color));
		btn_ok.setBackgroundColor(Color.parseColor(theme_color));
		btn_cancel.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		btn_ok.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				userSkippedReg();
			}
		});

		dialog.show();

	}

	private void userSkippedReg() {
		// Adds one to the persisted skip counter.
		int str = share.getSkip_count();
		share.setSkip_count(str + 1);
	}
	public void fatchAdata() {
		// The stored value "na" means no review is saved; a parse failure is only logged and
		// leaves review unchanged.
		if (!share.getUserObject("review").equalsIgnoreCase("na")) {
			String obj = share.getUserObject("review");
			try {
				review = gson.fromJson(obj.toString(), RatingReview.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void submitBasic(String rating_count) {
		// The request uses code 13, and its result arrives asynchronously in this object's
		// Response callbacks; the spinner is shown after the request is issued.
		spotsDialog = startProgressDialog(mContext, mContext.getResources().getString(R.string.segment_feedback_submit_process));
		ReviewSubmitFeedback sub = new ReviewSubmitFeedback(mContext);
		sub.devemail =review.rate_email;
		sub.rating_star = rating_count;
		new RestApiController(mContext, this, 13, false).makeReviewSubmitResponce(sub);
		spotsDialog.show();
	}

	public static SpotsDialog startProgressDialog(Context context, String messageToDisplay) {
		SpotsDialog awesomeProgressDialog = new SpotsDialog(context, messageToDisplay);
		// The spinner can be dismissed by the back key or an outside touch, independently of the
		// request.
		awesomeProgressDialog.setCancelable(true);
		awesomeProgressDialog.setCanceledOnTouchOutside(true);
		return awesomeProgressDialog;
	}

	@Override
	public void onResponseObtained(Object result, int code, boolean isArray) {
		try {
			// msg receives the expected text only when parsing succeeds, so a parse failure leaves
			// msg null on a first call and falls to the failure prompt.
			Submit = gson.fromJson(result.toString(), FeedSubmitValue.class);
			msg="Rating saved successfully";
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Success requires the server's Massage field to equal "Rating saved successfully",
		// ignoring case.
		if (Submit != null && msg != null && msg.equalsIgnoreCase(Submit.Massage)) {
			spotsDialog.dismiss();
			finishActivity = true;
			showPrompt("Submit Rate Successfully..");
		} else {
			showPrompt("Unfortunately, your Rate is not submitted. Please try later");
		}
	}

	@Override
	public void onErrorObtained(String message, int code) {
		// Transport or server errors close the spinner and show the generic failure message.
		spotsDialog.dismiss();
		showPrompt("Unfortunately, your Rate is not submitted. Please try later");
	}

	public void showPrompt(String message) {
		// Single-button dialog that uses the same layout as the skip confirmation, with OK tinted
		// in the theme colour.
		final Dialog dialog = new Dialog(mContext, R.style.megohelper_ThemeWithCorners);
		dialog.setContentView(R.layout.segment_mehelpdialog);
		((TextView) dialog.findViewById(R.id.msg)).setText(message);
		Button btn_ok = (Button) dialog.findViewById(R.id.dialog_ok);
		btn_ok.setBackgroundColor(Color.parseColor(theme_color));
		btn_ok.setOnClickListener(new android.view.View.OnClickListener() {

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

	// Stored cycle count has the form "<cycle>#<count>"
	public void updateCycleCount(Context contex) {
		// Reads the stored "<cycle>#<count>" value and rewrites it with the cycle from
		// PromptsRateUtility. The count either grows by one or restarts at 1, based on days
		// elapsed versus dont_show_days. The stored value must contain '#' followed by an integer,
		// or the split or parseInt throws.
		ratecheck = new PromptsRateUtility(contex, review);
		long ratingdate = PromptsUtility.getDaysDiff(contex);
		String tempAtr[] = share.getCycleCount().split("#");
		int cyl = Integer.parseInt(tempAtr[0]);
		int count = Integer.parseInt(tempAtr[1]);

		// A zero interval skips the update entirely, which also keeps the modulo and division
		// below from running on zero.
		if (review.dont_show_days != 0) {
			// With dont_show_days 7: at 14 days, 14 % 7 is 0, so the count increments. At 10 days
			// with cyl 2, 2 * 7 = 14 >= 10, so it also increments. At 16 days with cyl 2, neither
			// test holds.
			if (ratingdate % review.dont_show_days == 0 || cyl * review.dont_show_days >= ratingdate) {
				share.setCycleCount(ratecheck.getCycle() + "#" + (count + 1));
			} else {

				long itr = ratingdate / review.dont_show_days;
				// When neither condition holds, the count restarts at 1 under the new cycle value.
				share.setCycleCount(ratecheck.getCycle() + "#" + 1);
			}
		}

	}

}
