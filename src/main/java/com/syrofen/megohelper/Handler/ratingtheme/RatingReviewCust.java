/*
 * Shows a rating screen inside a support-library Fragment, driven by a RatingReview config that is
 * parsed from a bundled asset, and then acts on the star value the user picks. onCreateView loads
 * that config first and takes the theme from AuthorisedPreference or HelpConstant. It then tints
 * the rating bars and hides the remind or submit rows as the config's button flags say. On submit,
 * "basic" mode posts the first bar's rating through RestApiController and handles the reply in
 * onResponseObtained, while "advance" mode sends low ratings to FeedbackActivity and higher ones
 * to the config's URL. onResume updates launch and cycle counters kept in MeHelpSharedPref.
 */
package com.syrofen.megohelper.Handler.ratingtheme;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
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
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.imageloader.ImageLoader;
import com.syrofen.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megohelper.rest.incoming.RatingReview;
import com.syrofen.megohelper.rest.outgoing.ReviewSubmitFeedback;
import com.syrofen.megohelper.socket.MegoHelperEventLog;
import com.syrofen.megohelper.socket.Response;
import com.syrofen.megohelper.socket.RestApiController;

import dmax.dialog.SpotsDialog;

public class RatingReviewCust extends Fragment implements Response{

	private TextView textView2,textView5,textView7;
	/**
	 * Comes from the fragment arguments; the first onResume counts one launch and then clears it.
	 */
	private boolean isLaunched;
	/**
	 * Filled by fatchAdata; the view setup, the submit handling and updateCycleCount all read its
	 * fields.
	 */
	private RatingReview review;
	PromptsRateUtility ratecheck;
	private RatingBar rb,rb1,rb2,rb3;
	private LinearLayout remindme,poweredby,submit_rating;
	private TextView later;
	private MeHelpSharedPref share;
	SpotsDialog spotsDialog;
	private RippleView cancelRipple, submitRipple;
	/**
	 * Expected success text, assigned only when the submit reply parses without an exception.
	 */
	String msg;
	FeedSubmitValue Submit;
	Gson gson;
	/**
	 * Set after a confirmed submission; the OK button in showPrompt checks it and clears it before
	 * closing the host activity.
	 */
	private boolean finishActivity=false;
	
	ImageLoader imageLoader;
	Context mContext;
	LinearLayout theme_linear_rating1;
	FrameLayout theme_3app_icon2;
	
	/**
	 * theme_color goes to Color.parseColor, so it must be a colour string that method accepts.
	 */
	String theme_color,theme_id;
	TextView text_header;
	
	
	
	 /**
	  * Stores the flag in the argument Bundle, which the framework keeps when it recreates the
	  * fragment.
	  */
	 public static RatingReviewCust getNewInstance(boolean isLaunched) {

		 RatingReviewCust manual = new RatingReviewCust();
			Bundle bdl = new Bundle();
			bdl.putBoolean("isLaunched", isLaunched);

			manual.setArguments(bdl);

			return manual;
		}

		@Override
		public View onCreateView(LayoutInflater inflater,
				ViewGroup container, Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.ratingreview_cust, container, false);
			// getArguments() is non-null only when the fragment was built through getNewInstance.
			isLaunched = getArguments().getBoolean("isLaunched");
			mContext = getActivity();
			imageLoader = new ImageLoader(mContext);
			share = MeHelpSharedPref
					.getInstance(mContext);
			
			// gson must exist before fatchAdata runs, because fatchAdata parses with it.
			gson=new Gson();
			
			// Loads review before the theme lookup and the button-flag checks below read it.
			fatchAdata();
			
			AuthorisedPreference prefs = new AuthorisedPreference(mContext);
		
			if(HelpConstant.Is_Helper_Module){
				this.theme_id =String.valueOf(prefs.getThemeId());	
				this.theme_color=prefs.getThemeColor();
				
			}else {
				this.theme_id =String.valueOf(HelpConstant.theme_type);
				this.theme_color=HelpConstant.theme_color;
				
			}
		
			rb=(RatingBar)v.findViewById(R.id.ratingBar1);
			rb1=(RatingBar)v.findViewById(R.id.ratingBar2);
			rb2=(RatingBar)v.findViewById(R.id.ratingBar3);
			rb3=(RatingBar)v.findViewById(R.id.ratingBar4);
			
			// The cast and the indices 0 and 2 assume each bar's progress drawable is a layer list
			// with at least three layers.
			LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
			stars.getDrawable(2).setColorFilter(Color.parseColor("#FFFFFF"), android.graphics.PorterDuff.Mode.SRC_ATOP); // for filled stars
			stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.SRC_ATOP); // for empty stars
			
			LayerDrawable stars1 = (LayerDrawable) rb1.getProgressDrawable();
			stars1.getDrawable(2).setColorFilter(Color.parseColor("#FFFFFF"), android.graphics.PorterDuff.Mode.SRC_ATOP); // for filled stars
			stars1.getDrawable(0).setColorFilter(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.SRC_ATOP); // for empty stars
			
			LayerDrawable stars2 = (LayerDrawable) rb2.getProgressDrawable();
			stars2.getDrawable(2).setColorFilter(Color.parseColor("#FFFFFF"), android.graphics.PorterDuff.Mode.SRC_ATOP); // for filled stars
			stars2.getDrawable(0).setColorFilter(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.SRC_ATOP); // for empty stars
			
			LayerDrawable stars3 = (LayerDrawable) rb3.getProgressDrawable();
			stars3.getDrawable(2).setColorFilter(Color.parseColor("#FFFFFF"), android.graphics.PorterDuff.Mode.SRC_ATOP); // for filled stars
			stars3.getDrawable(0).setColorFilter(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.SRC_ATOP); // for empty stars
			
			
			
			
			textView2=(TextView)v.findViewById(R.id.textView2);
			remindme = (LinearLayout) v.findViewById(R.id.remindlinear);
			poweredby = (LinearLayout) v.findViewById(R.id.powerdbylinear);
			later=(TextView)v.findViewById(R.id.textlater);
			textView7=(TextView)v.findViewById(R.id.textView7);
			ImageView img = (ImageView) v.findViewById(R.id.app_icon);
			textView5 = (TextView) v.findViewById(R.id.textView5);
			submit_rating = (LinearLayout) v.findViewById(R.id.submitlinear);
			theme_linear_rating1 = (LinearLayout) v.findViewById(R.id.theme_linear_rating1);
			theme_3app_icon2 = (FrameLayout) v.findViewById(R.id.theme_3app_icon2);
			
			cancelRipple 	= (RippleView) v.findViewById(R.id.rplhouzetextlater);
			submitRipple 	= (RippleView) v.findViewById(R.id.rplhouzesubmit);
			text_header     = (TextView)v.findViewById(R.id.text_header);
			
			
			// These rows are made visible first so that the config checks below decide which of
			// them end up hidden.
			textView7.setVisibility(View.VISIBLE);
			submit_rating.setVisibility(View.VISIBLE);
			theme_linear_rating1.setVisibility(View.VISIBLE);
			

			// Shows the host application's own launcher icon.
			img.setBackgroundDrawable(mContext.getPackageManager()
					.getApplicationIcon(mContext.getApplicationInfo()));
				
			// Both modes follow the same rule: a flag equal to "false", in any case, hides its
			// row, and any other value leaves the row shown.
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
			
			// Cancel asks for confirmation through a dialog instead of closing straight away.
			cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
				public void onComplete(RippleView rippleView) {
					
					onBackPressSkipWarning();
				}
			});
			
			submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
				public void onComplete(RippleView rippleView) {
					 
					 // In basic mode a rating of at least one star is sent as text, for example
					 // 3.5 stars becomes "3.5"; a zero rating does nothing.
					 if (review.isadvancerating.equalsIgnoreCase("basic")) {

							String star = String.valueOf(rb.getRating());
							if (rb.getRating() >= 1.0) {

								submitBasic(star);
							} 
						}
						else if (review.isadvancerating.equalsIgnoreCase("advance")) {

							// The cast drops the fraction, so 3.5 stars becomes 3 and goes to
							// feedback; 0 matches neither branch and nothing happens.
							int star = (int) rb.getRating();
							// low ratings go to the feedback screen, high ones to the store page
							if(star ==1 || star==2  || star ==3 ){
								Intent submitintent = new Intent(mContext, FeedbackActivity.class);
								submitintent.putExtra("FeedbackHeader", review.feedback);
								submitintent.putExtra("SnapShotreview", review.screen_shop);
								submitintent.putExtra("ratingcount", star);
								submitintent.putExtra("reve_emailid", review.rate_email);
								// The host activity finishes right after starting feedback, so
								// pressing back does not return to this screen.
								getActivity().startActivity(submitintent);
								getActivity().finish();
							}
							else if(star>3){
								// If no app can open the URL, the exception is swallowed, so the
								// rate flag is not set and the screen stays open.
								try{
									getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
										Uri.parse(review.url)));
									share.setRateCountFromgoogled(true);
									MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
									getActivity().finish();
								}catch(Exception e){}
							}
						}
					
				}
			});

			return v;
		}

	public static void setDrawableStroke(View v) {
        StateListDrawable background = (StateListDrawable) v.getBackground(); //Background has to be defined as an item in Drawable folder
        DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState) background.getConstantState();
        dcs.getChildren();
	}
	
	@Override
	public void onResume() {
		// Runs on every resume, not only on launch, so each return to the screen goes through the
		// cycle and click logic again.
		updateCycleCount(mContext);
		if(isLaunched){
			share.setTotalReg_count(share
					.getTotalReg_Count() + 1);
			isLaunched = false;
		}
		super.onResume();
		}
	
	
	
	
	 /**
	  * Confirmation dialog: OK adds one to the skip count and closes the host activity, while
	  * Cancel only dismisses the dialog.
	  */
	 private void onBackPressSkipWarning() {

		 final Dialog dialog=new Dialog(mContext,R.style.inapp_ThemeWithCorners);
		 	dialog.setContentView(R.layout.mehelpdialog);
			TextView msgview=(TextView)dialog.findViewById(R.id.msg);
			 msgview.setText(getResources().getString(R.string.skip_rate_it));
			Button ok=(Button)dialog.findViewById(R.id.dialog_ok);
			Button cancel=(Button)dialog.findViewById(R.id.dialog_cancel);

			cancel.setVisibility(View.VISIBLE);
			cancel.setBackgroundColor(Color.parseColor(theme_color));
			ok.setBackgroundColor(Color.parseColor(theme_color));
			cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			dialog.dismiss();
			
				}
			});
			
			ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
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
	  * Reads the RATINGREVIEW JSON through loadjsonfromAsset and parses it into review; a parse
	  * failure is printed and review is not assigned.
	  */
	 public void fatchAdata() {
		 
		 
		 RestApiController apiController = new RestApiController(mContext, this, RestApiController.RATINGREVIEW);

		 String response=apiController.loadjsonfromAsset( RestApiController.RATINGREVIEW,  new RatingReview());
		 System.out.println("<<<<<<<<<<<<<<<<<<<fatchdat---getuser : "+response); 
			 try {
					review = gson.fromJson(response, RatingReview.class);
					
				} 
			 catch (Exception e) {e.printStackTrace();}
	
		
		}
	 
	 /**
	  * Sends the developer email and the star string through a REVIEWSUBMIT controller with this
	  * fragment as the callback, so the reply arrives in onResponseObtained; the progress dialog
	  * appears once the request has been issued.
	  */
	 public void submitBasic(String star){
 			
			spotsDialog = startProgressDialog(mContext, getResources().getString(R.string.feedback_submit_process));
			
			ReviewSubmitFeedback rsf=new ReviewSubmitFeedback(mContext);
			rsf.devemail=review.rate_email;
			rsf.rating_star=star;
			RestApiController apiController = new RestApiController(mContext, this, RestApiController.REVIEWSUBMIT,
					false);
			apiController.makeReviewSubmitResponce(rsf);
			spotsDialog.show();
		}
		
		/**
		 * The dialog can be closed with back or by touching outside it, so the user can leave it
		 * while a request is still pending.
		 */
		public static SpotsDialog startProgressDialog(Context con, String msg) {

			SpotsDialog spotsDialog = new SpotsDialog(con, msg);
			spotsDialog.setCancelable(true);
			spotsDialog.setCanceledOnTouchOutside(true);

			return spotsDialog;
		}

		@Override
		public void onResponseObtained(Object jsonObject, int requestcode,
				boolean isSuccess) {
			try {
			 // A submission counts as successful only when the parsed Massage equals the success
			 // text, ignoring case; any other reply shows the failure prompt.
			 Submit = gson.fromJson(jsonObject.toString(), FeedSubmitValue.class);
			msg="Rating saved successfully";

			
				} 
			catch (Exception e) {e.printStackTrace();}
			
			if(Submit!=null && msg.equalsIgnoreCase(Submit.Massage)){
				spotsDialog.dismiss();
				finishActivity=true;
				MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
			showPrompt(msg);
			}
			else showPrompt("Unfortunately, your Rate is not submitted. Please try later");
			
		}

		/**
		 * Request errors reported here are not acted on by this fragment.
		 */
		@Override
		public void onErrorObtained(String error, int requestcode) {
			
		}

		
		/**
		 * Shows a one-button themed dialog; its OK button closes the host activity only after a
		 * confirmed submission, and clears the flag first so a later prompt does not close it
		 * again.
		 */
		public void showPrompt(String msg1) {

			final Dialog alertDialog = new Dialog(mContext,R.style.inapp_ThemeWithCorners);
			alertDialog.setContentView(R.layout.mehelpdialog);

			TextView alerttxt = (TextView) alertDialog
					.findViewById(R.id.msg);
			alerttxt.setText(msg1);
			Button ok = (Button) alertDialog
					.findViewById(R.id.dialog_ok);
			ok.setBackgroundColor(Color.parseColor(theme_color));
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					
					alertDialog.dismiss();
					if(finishActivity){
						finishActivity=false;
						getActivity().finish();
					}
				}
			});
			alertDialog.show();

		}
		
		private void setButtonView(){
			if(review.button_text.isSubmitbtn.equalsIgnoreCase("true")){

			}
			if(review.button_text.iscancelbtn.equalsIgnoreCase("true")){
				
			}
		
		}
		
		/**
		 * The stored value has the form "cycle#clickCount" and must hold two integers, otherwise
		 * the parsing throws. When dont_show_days is 0, nothing is written. Example with
		 * dont_show_days 7 and stored "1#4": if diffDays is 10, then 10 % 7 = 3 and 1*7 < 10, so a
		 * new cycle starts and ratecheck.getCycle()+"#1" is stored. If diffDays is 14, the
		 * remainder is 0, so ratecheck.getCycle()+"#5" is stored.
		 */
		public void updateCycleCount(Context context) {
			
			ratecheck = new PromptsRateUtility(context, review);

			long diffDays = PromptsUtility.getDaysDiff(context);
			// stored as "cycle#clickCount"
			String[] count = share.getCycleCount().split("#");
			int cycle = Integer.parseInt(count[0]);
			int clickCount = Integer.parseInt(count[1]);
			long divisibleDays;
			if (review.dont_show_days != 0) {
				if (diffDays % review.dont_show_days != 0
						&& cycle * review.dont_show_days < diffDays) {
					divisibleDays = diffDays / review.dont_show_days;
					cycle++;
					clickCount = 1;
					// The stored cycle number comes from ratecheck.getCycle(), not from the local
					// cycle that was just incremented.
					share.setCycleCount(ratecheck.getCycle() + "#"
									+ clickCount);
				} else {
					share.setCycleCount(ratecheck.getCycle() + "#"
							+ (clickCount + 1));
				}

			}
		}
		/**
		 * Builds a text colour list that uses the resource colour while pressed and the theme
		 * colour otherwise, and applies it to the later and textView7 labels.
		 */
		private void useColorDrawable(){
			
			ColorStateList csl=new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed},
					new int[]{-android.R.attr.state_pressed}},
					new int[]{mContext.getResources().getColor(R.color.megohelp_maxim_color1),Color.parseColor(theme_color)});
			
			later.setTextColor(csl);
			ColorStateList csl1=new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed},
			new int[]{-android.R.attr.state_pressed}},
			new int[]{mContext.getResources().getColor(R.color.megohelp_maxim_color1),Color.parseColor(theme_color)});
			textView7.setTextColor(csl1);
		}
}
