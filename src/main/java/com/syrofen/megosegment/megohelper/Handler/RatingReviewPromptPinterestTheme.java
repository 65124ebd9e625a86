/*
 * Builds a rating prompt from a review setup stored as JSON in shared preferences, with the theme
 * colour applied to the stars, a badge background and a close icon. onCreateView must be called
 * first, because it creates share and gson, loads the review and wires both buttons that every
 * handler relies on. Cancel asks for confirmation and counts a skip. Submit either sends a basic
 * rating through RestApiController, whose reply comes back to onResponseObtained and ends in an
 * AlertDialog, or, in advance mode, routes by star count to FeedbackActivity or the review URL.
 * updateCycleCount rewrites the stored "cycle#count" string.
 */
package com.syrofen.megosegment.megohelper.Handler;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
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
import com.syrofen.megosegment.megohelper.imageloader.ImageLoader;
import com.syrofen.megosegment.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megosegment.megohelper.rest.incoming.RatingReview;
import com.syrofen.megosegment.megohelper.rest.outgoing.ReviewSubmitFeedback;
import com.syrofen.megosegment.megohelper.socket.Response;
import com.syrofen.megosegment.megohelper.socket.RestApiController;

import dmax.dialog.SpotsDialog;
import com.syrofen.megohelper.Handler.RippleView;
import com.syrofen.megohelper.Handler.Utility;

public class RatingReviewPromptPinterestTheme implements Response{

	Context mContext;
	/**
	 * Stays null until fatchAdata succeeds; the button handlers and updateCycleCount all
	 * dereference it.
	 */
	private RatingReview review;
	private boolean isLaunched;
	private MeHelpSharedPref share;
	Gson gson;
	LayoutInflater inflater;
	ImageLoader imageLoader;
	private RatingBar rb;
	private TextView textView2;
	private TextView later;
	private LinearLayout remindme;
	private TextView textView7;
	private TextView textView5;
	private LinearLayout submit_rating;
	PromptsRateUtility ratecheck;
	/**
	 * Set true only by a successful submit reply and reset when the result dialog's button is
	 * pressed.
	 */
	private boolean finishActivity = false;
	FrameLayout theme_3app_icon2;
	LinearLayout theme_linear_rating1;
	String theme_id;
	private LinearLayout poweredby;
	private RippleView cancelRipple,submitRipple;
	/**
	 * Read here before the review loads, and passed to Color.parseColor, which throws
	 * IllegalArgumentException on a string it cannot parse.
	 */
	String theme_color;
	FeedSubmitValue Submit;
	String msg;
	/**
	 * A field so that the reply callback can dismiss the spinner started by submitBasic.
	 */
	SpotsDialog spotsDialog;
	TextView text_header;
	ImageView zomcrossid;

	/**
	 * Only stores the context and flag and makes an inflater; the real setup happens in
	 * onCreateView.
	 */
	public RatingReviewPromptPinterestTheme(Context context,boolean isLaunched) {
		this.isLaunched = isLaunched;
		this.mContext = context;
		inflater = LayoutInflater.from(context);
	}

	public View onCreateView(){
		View magentoMainView = inflater.inflate(R.layout.segment_ratingreviewpromptpinterest, null, false);
		imageLoader = new ImageLoader(mContext);
		share = MeHelpSharedPref.getInstance(mContext);
		theme_color=HelpConstant.theme_color;
		gson = new Gson();
		// This must follow the share and gson setup. If no review is stored, review stays null and
		// the prompt is left out, hidden.
		fatchAdata();
		if (review == null) {
			magentoMainView.setVisibility(View.GONE);
			return magentoMainView;
		}
		theme_id = String.valueOf(HelpConstant.theme_type);
		rb = (RatingBar) magentoMainView.findViewById(R.id.ratingBar1);
		// Filled stars, layer 2, take the theme colour; layer 0, the background, gets a filter
		// with colour 0, which is fully transparent. The cast fails unless the progress drawable
		// is layered.
		LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
		stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP);
		stars.getDrawable(0).setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
		textView2 = (TextView) magentoMainView.findViewById(R.id.textView2);
		remindme = (LinearLayout) magentoMainView.findViewById(R.id.remindlinear);
		poweredby = (LinearLayout) magentoMainView.findViewById(R.id.powerdbylinear);
		later = (TextView) magentoMainView.findViewById(R.id.textlater);

		textView7 = (TextView) magentoMainView.findViewById(R.id.textView7);
		ImageView app_icon = (ImageView)  magentoMainView.findViewById(R.id.app_icon);
		textView5 = (TextView) magentoMainView.findViewById(R.id.textView5);
		submit_rating = (LinearLayout) magentoMainView.findViewById(R.id.submitlinear);
		theme_linear_rating1 = (LinearLayout) magentoMainView.findViewById(R.id.theme_linear_rating1);
		theme_3app_icon2 = (FrameLayout) magentoMainView.findViewById(R.id.theme_3app_icon2);
		cancelRipple = (RippleView)magentoMainView.findViewById(R.id.rplpintremindlinear);
		submitRipple = (RippleView)magentoMainView.findViewById(R.id.rplpintsubmitlinear);
		text_header = (TextView)magentoMainView.findViewById(R.id.text_header);
		zomcrossid  = (ImageView)magentoMainView.findViewById(R.id.zomcrossid);



		textView5.setVisibility(View.VISIBLE);
		textView7.setVisibility(View.VISIBLE);
		submit_rating.setVisibility(View.VISIBLE);

		theme_linear_rating1.setVisibility(View.VISIBLE);

		// Tints the badge's current background shape in place. The current drawable of textView7's
		// background must be a GradientDrawable, or the cast throws ClassCastException.
		GradientDrawable shape =  (GradientDrawable)textView7.getBackground().getCurrent();
		shape.setColor(Color.parseColor(theme_color));

		Drawable myIcon = mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo());  
		zomcrossid.setBackgroundColor(Color.parseColor(theme_color));
		app_icon.setBackgroundDrawable(myIcon);

		String appLablePlayStore = Utility.getAppLable(mContext);
		textView2.setText(appLablePlayStore);
		text_header.setText(review.ratingprompt);

		// Both modes hide a button when its flag equals "false" ignoring case. A mode other than
		// basic or advance leaves both buttons shown.
		if (review.isadvancerating.equalsIgnoreCase("basic")) {

			if (review.button_text.iscancelbtn
					.equalsIgnoreCase("false")) {
				remindme.setVisibility(View.GONE);
			}
			if (review.button_text.isSubmitbtn
					.equalsIgnoreCase("false")) {
				submit_rating.setVisibility(View.GONE);
			}

		} else if (review.isadvancerating.equalsIgnoreCase("advance")) {
			if (review.button_text.iscancelbtn
					.equalsIgnoreCase("false")) {
				remindme.setVisibility(View.GONE);
			}
			if (review.button_text.isSubmitbtn
					.equalsIgnoreCase("false")) {
				submit_rating.setVisibility(View.GONE);
			}
		}

		// The cancel action only opens a confirmation; the skip is counted when that dialog's OK
		// is tapped.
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

					// The rating is sent as text, so 3 stars gives "3.0". Anything under 1 star
					// does nothing.
					String rate_star = String.valueOf(rb.getRating());
					if(rb.getRating()>=1){
						submitBasic(rate_star);

					}

				} else if(review.isadvancerating.equalsIgnoreCase("advance")){ 
					// Truncating cast: 2.5 stars becomes 2 and opens feedback, 4.5 becomes 4 and
					// opens the URL, and 0.5 becomes 0 and does nothing.
					int rating= (int) rb.getRating();
					if(rating>=1&&rating<=3){
						Intent intent=new Intent(mContext,FeedbackActivity.class);
						intent.putExtra("FeedbackHeader",review.feedback);
						intent.putExtra("SnapShotreview",review.screen_shop);
						intent.putExtra("ratingcount", rating);
						intent.putExtra("reve_emailid", review.rate_email);
						mContext.startActivity(intent);

					}else if(rating>3){
						// setRateCountFromgoogled(true) runs only if starting the URL activity did
						// not throw; any exception is swallowed without feedback.
						try{ 

							mContext.startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse(review.url)));
							share.setRateCountFromgoogled(true);
							
						}catch(Exception e){

						}
					}
				}
			}
		});
		return magentoMainView;

	}
	/**
	 * Reads the child drawables of v's background, which must be a StateListDrawable, or the cast
	 * throws ClassCastException.
	 */
	public static void setDrawableStroke(View v) {
		StateListDrawable shape = (StateListDrawable) v.getBackground();    
		DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState)shape.getConstantState();
		dcs.getChildren();
	}


	/**
	 * Cancel just closes the dialog; OK closes it and adds one to the stored skip count.
	 */
	private void onBackPressSkipWarning() {
		final Dialog dialog = new Dialog(mContext,R.style.megohelper_ThemeWithCorners);
		dialog.setContentView(R.layout.segment_mehelpdialog);
		((TextView)dialog.findViewById(R.id.msg)).setText(mContext.getResources().getString(R.string.segment_skip_rate_it));
		final Button Okbutton  = (Button)dialog.findViewById(R.id.dialog_ok);
		final Button dialog_cancel  = (Button)dialog.findViewById(R.id.dialog_cancel);
		dialog_cancel.setVisibility(View.VISIBLE);
		dialog_cancel.setBackgroundColor(Color.parseColor(theme_color));
		Okbutton.setBackgroundColor(Color.parseColor(theme_color));

		dialog_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();


			}
		});
		Okbutton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();
				userSkippedReg();
			}

		});
		dialog.show();
	}
	/**
	 * Adds one to the stored skip count, so 0 becomes 1.
	 */
	private void userSkippedReg() {
		int initial_count = share.getSkip_count();
		share.setSkip_count(initial_count+1);
	}
	/**
	 * A stored value of "na", ignoring case, means no review. If the JSON cannot be parsed, the
	 * stack trace is printed and review keeps its previous value.
	 */
	public void fatchAdata(){
		if(!share.getUserObject("review").equalsIgnoreCase("na")){
			String	jsonStrr = share.getUserObject("review");
			try {
				review = gson.fromJson(jsonStrr.toString(), RatingReview.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void onResponseObtained(Object resp, int requestCode, boolean resetShareObj) {
		try {
			Submit = gson.fromJson(resp.toString(),
					FeedSubmitValue.class);
			// If parsing throws, msg and Submit stay unset, and on the first response the check
			// below takes the failure branch.
			msg = "Rating saved successfully";

		} catch (Exception e) {

			e.printStackTrace();

		}
		// Success needs a parsed reply whose Massage matches the expected text ignoring case; only
		// that path dismisses the spinner and sets finishActivity.
		if (msg != null && Submit != null && msg.equalsIgnoreCase(Submit.Massage)) {
			spotsDialog.dismiss();
			finishActivity = true;
			showPrompt("Submit Rate Successfully..");

		}else{
			showPrompt("Unfortunately, your Rate is not submitted. Please try later");
		}

	}
	/**
	 * Errors from the request are ignored; no dialog appears for them.
	 */
	@Override
	public void onErrorObtained(String msg, int requestCode) {


	}
	/**
	 * Uses a platform AlertDialog with title and button text from resources, not the themed dialog
	 * used for the skip prompt.
	 */
	public void showPrompt(String msgText) {
		AlertDialog alertDialog = new AlertDialog.Builder(mContext)
		.create();
		alertDialog.setTitle(mContext.getResources().getString(R.string.segment_mehelp_Note));
		alertDialog.setMessage(msgText);
		alertDialog.setButton(
				mContext.getResources().getString(R.string.segment_mehelp_Ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();

						if (finishActivity) {
							finishActivity = false;

						}

					}
				});
		alertDialog.show();

	}
	/**
	 * getCycleCount must hold two integers joined by '#', for example "2#5". Otherwise parseInt
	 * throws NumberFormatException, or a missing second part throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void updateCycleCount(Context context) {
		ratecheck = new PromptsRateUtility(context, review);
		long currentTime = (long) PromptsUtility.getDaysDiff(context);
		String[] str = share.getCycleCount().split("#");
		int oldcycleNo = Integer.parseInt(str[0]);
		int oldCount = Integer.parseInt(str[1]);
		// Zero days skips the whole update, so the divisor below is never zero.
		if (review.dont_show_days != 0) {
			// With dont_show_days 5 and oldcycleNo 2, day 12 gives 12 % 5 = 2 and 10 < 12, so the
			// count resets to 1. Day 10 gives 10 % 5 = 0, so oldCount goes up by one.
			if (currentTime % review.dont_show_days != 0 && oldcycleNo * review.dont_show_days < currentTime) {

				long cycles = (long) (currentTime / review.dont_show_days);
				share.setCycleCount(ratecheck.getCycle() + "#" + 1);
			} else {

				share.setCycleCount(ratecheck.getCycle() + "#"
						+ (oldCount + 1));
			}
		}
	}

	/**
	 * Builds but does not show the spinner; once shown, the back key or a touch outside can cancel
	 * it.
	 */
	public static SpotsDialog startProgressDialog(Context context,String msg) {
		SpotsDialog dialog = new SpotsDialog(context,msg);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);

		return dialog;
	}

	/**
	 * This object is the Response for request code 13, so the server reply lands in
	 * onResponseObtained.
	 */
	public void submitBasic(String rate_star) {

		spotsDialog = startProgressDialog(mContext,mContext.getResources().getString(R.string.segment_feedback_submit_process));
		ReviewSubmitFeedback objf = new ReviewSubmitFeedback(mContext);
		objf.devemail = review.rate_email;
		objf.rating_star = rate_star;

		RestApiController fc = new RestApiController(mContext, this, 13,false);
		fc.makeReviewSubmitResponce(objf);

		// The spinner is shown after the request is started, but it was stored in spotsDialog
		// first, so the callback can dismiss it.
		spotsDialog.show();


	}

}
