/*
 * A support Fragment that shows a themed star-rating prompt, built from a RatingReview stored as
 * JSON in MeHelpSharedPref under the key "review". onCreateView loads that review, tints the
 * RatingBar with the theme color, and shows or hides the cancel and submit buttons from
 * review.button_text. Cancel opens a confirm dialog that counts a skip and closes the host
 * activity. Submit posts the rating through RestApiController, with this fragment as the Response
 * callback, and the callbacks report the result in a dialog. onResume updates the stored prompt
 * cycle and the launch count.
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

public class RatingReviewPromptNewTheme extends Fragment implements Response
{

	private LinearLayout remindme, submit_rating;
	LinearLayout theme_linear_rating1;
	private LinearLayout poweredby;
	private TextView textView7, textView2, later, textView5;
	Context mContext;
	private RippleView cancelRipple, submitRipple;
	private RatingReview review;
	private MeHelpSharedPref share;
	/**
	 * finishActivity is set after a successful submit so that the OK in showPrompt closes the host
	 * activity. isLaunched marks a launch that has not yet been counted in onResume.
	 */
	private boolean finishActivity = false, isLaunched;
	PromptsRateUtility ratecheck;
	String theme_color,theme_id, msg;
	FrameLayout theme_3app_icon2;
	private RatingBar rb;
	ImageLoader imageLoader;
	FeedSubmitValue Submit;
	Gson gson;
	TextView text_header;
	SpotsDialog spotsDialog;

	/**
	 * The flag is kept in the arguments Bundle, so Android restores it when it re-creates the
	 * fragment. onCreateView reads it back under the same key.
	 */
	public static RatingReviewPromptNewTheme getNewInstance(boolean isLaunch) {
		RatingReviewPromptNewTheme newfragment = new RatingReviewPromptNewTheme();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isLaunched", isLaunch);
		newfragment.setArguments(bundle);
		return newfragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View v = inflater.inflate(R.layout.ratingreviewpromptnewtheme, container, false);
		// getArguments() is null unless the fragment came from getNewInstance, so other
		// construction paths fail here.
		isLaunched = getArguments().getBoolean("isLaunched");
		mContext = getActivity();
		imageLoader = new ImageLoader(mContext);
		share = MeHelpSharedPref.getInstance(mContext);
		gson=new Gson();
		// Must run before any use of review below. If nothing is stored or parsing fails, review
		// stays null and the prompt closes.
		fatchAdata();
		if (review == null) {
			getActivity().finish();
			return v;
		}
		// Forces basic mode whatever the stored JSON said, so the basic visibility rules and the
		// basic submit path apply.
		review.isadvancerating="basic";
		AuthorisedPreference authorisedpreference=new AuthorisedPreference(mContext);
		// In the helper module the theme comes from AuthorisedPreference; otherwise it comes from
		// the static values in HelpConstant.
		if (HelpConstant.Is_Helper_Module) {
			 theme_id = String.valueOf(authorisedpreference.getThemeId());
			 theme_color=authorisedpreference.getThemeColor();	
		} else {
			 theme_id=String.valueOf(HelpConstant.theme_type);
			 theme_color=HelpConstant.theme_color;
		}

		rb = (RatingBar) v.findViewById(R.id.ratingBar1);
		// Assumes the RatingBar's progress drawable is a LayerDrawable. Layer 2 (filled stars)
		// takes the theme color and layer 0 (the empty background) turns transparent.
		// Color.parseColor throws IllegalArgumentException if theme_color is not a format it
		// accepts.
		LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
		stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP);
		stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);

		textView2 = (TextView) v.findViewById(R.id.textView2);
		remindme = (LinearLayout) v.findViewById(R.id.remindlinear);
		poweredby = (LinearLayout) v.findViewById(R.id.powerdbylinear);
		later = (TextView) v.findViewById(R.id.textlater);
		textView7 = (TextView) v.findViewById(R.id.textView7);
		ImageView app_icon = (ImageView) v.findViewById(R.id.app_icon);
		textView5 = (TextView) v.findViewById(R.id.textView5);
		submit_rating = (LinearLayout) v.findViewById(R.id.submitlinear);
		theme_linear_rating1 = (LinearLayout) v.findViewById(R.id.theme_linear_rating1);
		theme_3app_icon2 = (FrameLayout) v.findViewById(R.id.theme_3app_icon2);

		cancelRipple = (RippleView) v.findViewById(R.id.rplnewremindlinear);
		submitRipple = (RippleView) v.findViewById(R.id.rplnewsubmitlinear);
		text_header = (TextView) v.findViewById(R.id.text_header);


		textView5.setVisibility(View.GONE);
		textView7.setTextColor(getResources().getColor(R.color.megohelp_black));
		textView7.setVisibility(View.VISIBLE);;
		submit_rating.setVisibility(View.VISIBLE);
		theme_linear_rating1.setVisibility(View.VISIBLE);
		app_icon.setBackgroundDrawable(mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo()));
		String label = Utility.getAppLable(mContext);
		textView2.setText(label);
		textView5.setVisibility(View.GONE);
		text_header.setText(review.ratingprompt);



		// Flags are compared as strings, and only "false" in any letter case hides a button. Any
		// other value, including "true", leaves it visible.
		if (review.isadvancerating.equalsIgnoreCase("basic")) {

			if (review.button_text.iscancelbtn.equalsIgnoreCase("false")) {
				remindme.setVisibility(View.GONE);
			}
			if (review.button_text.isSubmitbtn.equalsIgnoreCase("false")) {
				submit_rating.setVisibility(View.GONE);
			}
		} else if(review.isadvancerating.equalsIgnoreCase("advance")){
			if(review.button_text.iscancelbtn.equalsIgnoreCase("false")){
				remindme.setVisibility(View.GONE);
			}
			if(review.button_text.isSubmitbtn.equalsIgnoreCase("false")){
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
				if (review.isadvancerating.equalsIgnoreCase("basic")) {

					// getRating returns a float, so 3.5 stars is sent as "3.5". A zero-star rating
					// does nothing and the prompt stays open.
					String rat = String.valueOf(rb.getRating());
					if (rb.getRating() >= 1) {
						submitBasic(rat);
					}
				}else if(review.isadvancerating.equalsIgnoreCase("advance")){


					// The cast truncates, so 3.5 stars becomes 3 and goes to FeedbackActivity.
					// Only 4 or 5 opens the review URL.
					int rating = (int) rb.getRating();
					if (rating >= 1 && rating <= 3) {
						Intent i1 = new Intent(mContext, FeedbackActivity.class);
						i1.putExtra("FeedbackHeader",  review.feedback);
						i1.putExtra("SnapShotreview", review.screen_shop);
						i1.putExtra("ratingcount",rating );
						i1.putExtra("reve_emailid", review.rate_email);
						startActivity(i1);
						getActivity().finish();
					} else if (rating > 3) {
						// If startActivity throws, for example because no app handles the URL, the
						// exception is swallowed. In that case the Google rate flag is not set and
						// the prompt stays open.
						try {

							Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(review.url));
							startActivity(i);
							share.setRateCountFromgoogled(true);
							MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
							getActivity().finish();
						} catch (Exception ex) {
						}
					}
				}
			}
		});
		return v;
	}

	/**
	 * Casts the view's background to StateListDrawable and reads its children, so any other
	 * background type throws ClassCastException.
	 */
	public static void setDrawableStroke(View view){

		StateListDrawable background = (StateListDrawable) view.getBackground();
		DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState) background.getConstantState();
		dcs.getChildren();
	}


	@Override
	public void onResume() {
		// review is null only when onCreateView has already started finishing the activity, and
		// updateCycleCount dereferences review.
		if (review != null) {
			updateCycleCount(mContext);
		}
		// Counts a launch once and then clears the flag, so later resumes are not counted. A new
		// onCreateView reads the argument again.
		if (isLaunched) {
			share.setTotalReg_count(share.getTotalReg_Count() + 1);
			isLaunched = false;
		}
		super.onResume();
	}

	/**
	 * Cancel in this dialog only dismisses it and keeps the prompt open. OK records a skip and
	 * closes the host activity.
	 */
	private void onBackPressSkipWarning() {
		final Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
		dialog.setContentView(R.layout.mehelpdialog);
		TextView msg = (TextView) dialog.findViewById(R.id.msg);
		msg.setText(getResources().getString(R.string.skip_rate_it));
		Button ok = (Button) dialog.findViewById(R.id.dialog_ok);
		Button cancel = (Button) dialog.findViewById(R.id.dialog_cancel);
		cancel.setVisibility(View.VISIBLE);
		cancel.setBackgroundColor(Color.parseColor(theme_color));
		ok.setBackgroundColor(Color.parseColor(theme_color));

		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				dialog.dismiss();

			}
		});

		ok.setOnClickListener(new View.OnClickListener() {
			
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
	 * "na" (any case) means nothing is stored. If the JSON fails to parse, the error is caught and
	 * review stays null, which makes onCreateView close the prompt.
	 */
	public void fatchAdata() {
		if (!share.getUserObject("review").equalsIgnoreCase("na")) {
			String reviewobject = share.getUserObject("review");
			try {
				review = gson.fromJson(reviewobject.toString(), RatingReview.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}


	/**
	 * The payload carries the developer email from the review and the star string. The spotsDialog
	 * is kept in a field so that onResponseObtained and onErrorObtained can dismiss it.
	 */
	public void submitBasic(String rating_star) {
		spotsDialog = startProgressDialog(mContext, getResources().getString(R.string.feedback_submit_process));
		ReviewSubmitFeedback feed = new ReviewSubmitFeedback(mContext);
		feed.devemail = review.rate_email;
		feed.rating_star = rating_star;
		RestApiController navigatetocontroller=new RestApiController(mContext, this, RestApiController.REVIEWSUBMIT, false);
		navigatetocontroller.makeReviewSubmitResponce(feed);
		spotsDialog.show();
	}

	/**
	 * The dialog can be dismissed by back or by a touch outside it, so the user is never locked in
	 * while a request is pending.
	 */
	public static SpotsDialog startProgressDialog(final Context context,String msg) {
		SpotsDialog dialog=null;
		dialog=new SpotsDialog(context, msg);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	@Override
	public void onResponseObtained(Object result, int requestId,	boolean isSuccess) {
		// Responses can arrive after the activity is gone. Building dialogs on a finishing
		// activity would fail, so such responses are dropped.
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}

		// msg is set only when the response parses. Success requires the server's Massage field to
		// equal "Rating saved successfully", ignoring case.
		try {
			Submit = gson.fromJson(result.toString(), FeedSubmitValue.class);
			msg = "Rating saved successfully";

		} catch (Exception e) {
			e.printStackTrace();
		}
		if(msg != null && Submit != null && msg.equalsIgnoreCase(Submit.Massage))
		{
			spotsDialog.dismiss();
			// Makes the OK in the following dialog finish the host activity.
			finishActivity = true;

			MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");

			showPrompt("Submit Rate Successfully..");

		}else {
			showPrompt("Unfortunately, your Rate is not submitted. Please try later");
		}
	}


	/**
	 * OK always dismisses the dialog. It closes the host activity only when a success set
	 * finishActivity, and it clears the flag first.
	 */
	public void showPrompt(String message){
		final Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
		dialog.setContentView(R.layout.mehelpdialog);
		TextView msg = (TextView) dialog.findViewById(R.id.msg);
		msg.setText(message);
		Button ok = (Button) dialog.findViewById(R.id.dialog_ok);
		ok.setBackgroundColor(Color.parseColor(theme_color));

		ok.setOnClickListener(new View.OnClickListener() {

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
	 * The stored cycle count has the form "cycle#counter", for example "2#5", and a string without
	 * '#' or with non-numeric parts throws here. With dont_show_days 7, cycle 2 and datediff 20:
	 * 20 % 7 is 6 and 2*7=14 < 20, so the counter resets and ratecheck.getCycle()+"#1" is stored.
	 * With datediff 21, 21 % 7 is 0, so the else branch stores ratecheck.getCycle()+"#6". When
	 * dont_show_days is 0, nothing is stored, which also avoids a modulo by zero.
	 */
	public void updateCycleCount(Context context) {
		ratecheck = new PromptsRateUtility(context, review);
		long datediff = PromptsUtility.getDaysDiff(context);
		String cycleCount = share.getCycleCount();
		@SuppressWarnings("unused")
		long diffcycles = 0;
		String[] spcycle = cycleCount.split("#");

		int cycle = Integer.parseInt(spcycle[0]);
		int counter = Integer.parseInt(spcycle[1]);
		if (review.dont_show_days != 0) {
			if (datediff % review.dont_show_days != 0
					&& ((cycle * review.dont_show_days) < datediff)) {
				diffcycles = datediff / review.dont_show_days;
				counter = 1;
				share.setCycleCount(ratecheck.getCycle() + "#" + counter);
			} else {
				counter = counter + 1;
				share.setCycleCount(ratecheck.getCycle() + "#" + counter);
			}
		}
	}




	/**
	 * finishActivity is not set here, so the OK in the failure dialog leaves the prompt open for
	 * another try.
	 */
	@Override
	public void onErrorObtained(String error, int requestId) {
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		if (spotsDialog != null) {
			spotsDialog.dismiss();
		}
		showPrompt("Unfortunately, your Rate is not submitted. Please try later");
	}

}
