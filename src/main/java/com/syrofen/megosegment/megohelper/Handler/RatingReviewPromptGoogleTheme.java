/*
 * Builds a star-rating prompt from a review setup stored as JSON in shared preferences and colours
 * it with the app-wide theme colour. onCreateView must run first: it sets share and gson, loads
 * the review, fills the views and wires both buttons, and every later handler reads those fields.
 * Cancel opens a confirm dialog whose OK raises the stored skip count. Submit either posts a basic
 * star rating through RestApiController, with the reply coming back to onResponseObtained, or, in
 * advance mode, sends low ratings to FeedbackActivity and higher ones to the review URL.
 * updateCycleCount rewrites the stored "cycle#count" string.
 */
package com.syrofen.megosegment.megohelper.Handler;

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
import com.syrofen.megosegment.megohelper.imageloader.ImageLoader;
import com.syrofen.megosegment.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megosegment.megohelper.rest.incoming.RatingReview;
import com.syrofen.megosegment.megohelper.rest.outgoing.ReviewSubmitFeedback;
import com.syrofen.megosegment.megohelper.socket.Response;
import com.syrofen.megosegment.megohelper.socket.RestApiController;

import dmax.dialog.SpotsDialog;
import com.syrofen.megohelper.Handler.RippleView;
import com.syrofen.megohelper.Handler.Utility;

public class RatingReviewPromptGoogleTheme implements Response{

	Context mContext;
	/**
	 * Stays null until fatchAdata parses the stored JSON; every handler set up past the early
	 * return in onCreateView dereferences it.
	 */
	private RatingReview review;
	private boolean isLaunched;
	/**
	 * Set in onCreateView, not in the constructor, so the skip path and updateCycleCount need
	 * onCreateView to have run.
	 */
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
	 * Set true only after a successful submit reply, and set back to false when OK is tapped on
	 * the result prompt.
	 */
	private boolean finishActivity = false;
	FrameLayout theme_3app_icon2;
	LinearLayout theme_linear_rating1;
	String theme_id;
	private LinearLayout poweredby;
	private RippleView cancelRipple,submitRipple;
	/**
	 * Copied from HelpConstant.theme_color and passed to Color.parseColor in several places, so it
	 * must be a colour string parseColor accepts, such as "#RRGGBB", or those calls throw
	 * IllegalArgumentException.
	 */
	String theme_color;
	FeedSubmitValue Submit;
	String msg;
	/**
	 * Kept as a field so that onResponseObtained can dismiss the spinner that submitBasic showed
	 * for the request.
	 */
	SpotsDialog spotsDialog;
	TextView text_header;

	/**
	 * Only the context, the flag and an inflater are set here; all other setup waits for
	 * onCreateView.
	 */
	public RatingReviewPromptGoogleTheme(Context context,boolean isLaunched) {
		this.isLaunched = isLaunched;
		this.mContext = context;
		inflater = LayoutInflater.from(context);
	}
		
		public View onCreateView(){
			View magentoMainView = inflater.inflate(R.layout.segment_ratingreviewpromptgoogle, null, false);
			imageLoader = new ImageLoader(mContext);
			share = MeHelpSharedPref.getInstance(mContext);
			gson = new Gson();
			// Must run after share and gson are set, since it reads through both; review stays
			// null if nothing is stored, and then the prompt is left out, hidden.
			fatchAdata();
			if (review == null) {
				magentoMainView.setVisibility(View.GONE);
				return magentoMainView;
			}
			theme_id = String.valueOf(HelpConstant.theme_type);
			theme_color=HelpConstant.theme_color;
			rb = (RatingBar) magentoMainView.findViewById(R.id.ratingBar1);
			// The cast needs the RatingBar to use a layered progress drawable. Layer 2 is the
			// filled-star layer and gets the theme colour, while layer 0, the background, gets a
			// filter with colour 0, which is fully transparent.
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
			cancelRipple = (RippleView)magentoMainView.findViewById(R.id.rplgoogleremindlinear);
			submitRipple = (RippleView)magentoMainView.findViewById(R.id.rplgooglesubmitlinear);
			text_header = (TextView)magentoMainView.findViewById(R.id.text_header);

			// These views are forced visible first; the flag checks below may then hide the remind
			// and submit rows again.
			textView5.setVisibility(View.VISIBLE);
			textView7.setBackgroundColor(Color.parseColor(theme_color));
			textView7.setVisibility(View.VISIBLE);
			submit_rating.setVisibility(View.VISIBLE);
			theme_linear_rating1.setVisibility(View.VISIBLE);
            useColorDrawable();
			Drawable myIcon = mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo());  
			app_icon.setBackgroundDrawable(myIcon);
			String appLablePlayStore = Utility.getAppLable(mContext);
    		textView2.setText(appLablePlayStore);
    		text_header.setText(review.ratingprompt);

    		// Both modes apply the same rule. Each flag is compared to "false" ignoring case, so
    		// any other value keeps its button, and a mode other than basic or advance leaves both
    		// buttons visible.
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

			// Cancel does not skip directly: it opens a confirm dialog, and only that dialog's OK
			// counts a skip.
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

						// The float rating is sent as text, so 4 stars gives "4.0". A rating below
						// 1 sends nothing and shows nothing.
						String rate_star = String.valueOf(rb.getRating());
						if(rb.getRating()>=1){
							submitBasic(rate_star);

						}

					} else if(review.isadvancerating.equalsIgnoreCase("advance")){ 
						// The cast truncates, so 3.5 stars becomes 3 and goes to the feedback
						// screen, while 0.5 becomes 0 and does nothing.
						int rating= (int) rb.getRating();
						if(rating>=1&&rating<=3){
							Intent intent=new Intent(mContext,FeedbackActivity.class);
							intent.putExtra("FeedbackHeader", review.feedback);
							intent.putExtra("SnapShotreview",review.screen_shop);
							intent.putExtra("ratingcount", rating);
							intent.putExtra("reve_emailid", review.rate_email);
							mContext.startActivity(intent);

						}else if(rating>3){
							// The flag is stored only if startActivity returns normally. If it
							// throws, for example because no app can open the URL, the exception
							// is dropped and nothing is shown.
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
		 * Reads the child drawables of v's background. The background must be a StateListDrawable,
		 * or the cast throws ClassCastException.
		 */
		public static void setDrawableStroke(View v) {
            StateListDrawable shape = (StateListDrawable) v.getBackground();    
            DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState)shape.getConstantState();
            dcs.getChildren();
        }


	    /**
	     * Two-button confirm dialog: cancel only closes it, and OK closes it and records a skip.
	     */
	    private void onBackPressSkipWarning() {
			final Dialog dialog = new Dialog(mContext,R.style.megohelper_ThemeWithCorners);
			dialog.setContentView(R.layout.segment_mehelpdialog);
			((TextView)dialog.findViewById(R.id.msg)).setText(mContext.getResources().getString(R.string.segment_skip_rate_it));
			final Button Okbutton  = (Button)dialog.findViewById(R.id.dialog_ok);
			final Button dialog_cancel  = (Button)dialog.findViewById(R.id.dialog_cancel);
			dialog_cancel.setVisibility(View.VISIBLE);
			// Needs theme_color, so this dialog works only after onCreateView got past its early
			// return.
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
		 * Read-modify-write of the stored skip count, so 2 becomes 3.
		 */
		private void userSkippedReg() {
			int initial_count = share.getSkip_count();
			share.setSkip_count(initial_count+1);
		}
			/**
			 * "na", matched ignoring case, marks that nothing is stored. Malformed JSON prints a
			 * stack trace and leaves review as it was, which is null on the first call.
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
					// msg is set only after a successful parse. If parsing fails, Submit is
					// cleared and the failure prompt below is shown.
					msg = "Rating saved successfully";

				} catch (Exception e) {

					e.printStackTrace();
					Submit = null;

				}
				// Success needs Massage to equal the expected text ignoring case: "rating saved
				// successfully" counts, but any other wording takes the failure prompt. Only the
				// success branch dismisses the spinner.
				if (Submit != null && msg.equalsIgnoreCase(Submit.Massage)) {
					 spotsDialog.dismiss();
					finishActivity = true;
					showPrompt("Submit Rate Successfully..");

				}else{
					showPrompt("Unfortunately, your Rate is not submitted. Please try later");
				}

			}
			/**
			 * Request errors arrive here and are ignored, so no prompt is shown for them.
			 */
			@Override
			public void onErrorObtained(String msg, int requestCode) {


			}
			/**
			 * One-button dialog; its OK closes it and clears finishActivity if it was set.
			 */
			public void showPrompt(String msgText) {
				final Dialog dialog = new Dialog(mContext,R.style.megohelper_ThemeWithCorners);
				dialog.setContentView(R.layout.segment_mehelpdialog);
				((TextView)dialog.findViewById(R.id.msg)).setText(msgText);
				final Button Okbutton  = (Button)dialog.findViewById(R.id.dialog_ok);
				Okbutton.setBackgroundColor(Color.parseColor(theme_color));
				Okbutton.setOnClickListener(new View.OnClickListener() {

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
			 * The stored value must be "number#number", or parseInt throws NumberFormatException,
			 * or str[1] throws ArrayIndexOutOfBoundsException when there is no '#'. review must
			 * already be loaded.
			 */
			public void updateCycleCount(Context context) {
				ratecheck = new PromptsRateUtility(context, review);
				long currentTime = (long) PromptsUtility.getDaysDiff(context);
				String[] str = share.getCycleCount().split("#");
				int oldcycleNo = Integer.parseInt(str[0]);
				int oldCount = Integer.parseInt(str[1]);
				// When it is zero the update is skipped, so the modulo and division below never
				// get a zero divisor.
				if (review.dont_show_days != 0) {
					// With dont_show_days 7 and oldcycleNo 1, day 15 gives 15 % 7 = 1 and 7 < 15,
					// so the count restarts at 1. Day 14 gives 14 % 7 = 0, so the old count goes
					// up by one.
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
			 * Returns the spinner without showing it; the back key or a touch outside can cancel
			 * it once shown.
			 */
			public static SpotsDialog startProgressDialog(Context context,String msg) {
				SpotsDialog dialog = new SpotsDialog(context,msg);
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);

				return dialog;
			}

			/**
			 * Passing this as the Response routes the reply for request code 13 to
			 * onResponseObtained.
			 */
			public void submitBasic(String rate_star) {

				spotsDialog = startProgressDialog(mContext,mContext.getResources().getString(R.string.segment_feedback_submit_process));
				ReviewSubmitFeedback objf = new ReviewSubmitFeedback(mContext);
				objf.devemail = review.rate_email;
				objf.rating_star = rate_star;

				RestApiController fc = new RestApiController(mContext, this, 13,false);
				fc.makeReviewSubmitResponce(objf);

				// spotsDialog is assigned before the request starts, so the callback always finds
				// the spinner that belongs to this submit.
				spotsDialog.show();


			}
	/**
	 * Gives the "later" text a pressed colour and black otherwise. It must run after the view
	 * lookups, since it uses later.
	 */
	private void useColorDrawable() {
		ColorStateList colorStateListRip = new ColorStateList(
				new int[][] {
						new int[] { android.R.attr.state_pressed },
						new int[] { -android.R.attr.state_pressed } },
				new int[] {mContext.getResources().getColor(R.color.segment_megohelp_maxim_color1),
						mContext.getResources().getColor(R.color.segment_megohelp_black) });
		later.setTextColor(colorStateListRip);


		ColorStateList colorStateListRipSub = new ColorStateList(
				new int[][] {
						new int[] { android.R.attr.state_pressed },
						new int[] { -android.R.attr.state_pressed } },
				new int[] {mContext.getResources().getColor(R.color.segment_megohelp_maxim_color1),
						Color.parseColor(theme_color) });
	}

}
