/*
 * Shows an in-app rating prompt as a support Fragment, built from a RatingReview that fatchAdata
 * parses from the JSON stored under the "review" key in MeHelpSharedPref. onCreateView closes the
 * host activity when no review loads; otherwise it tints the stars and buttons with the theme
 * colour and wires the cancel and submit ripples. In "basic" mode a rating is posted through
 * RestApiController, and onResponseObtained or onErrorObtained report the result in a dialog. In
 * "advance" mode low ratings open FeedbackActivity and higher ones open review.url. onResume
 * updates the launch and cycle counters kept in shared preferences.
 */
package com.syrofen.megohelper.Handler.ratingtheme;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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

/**
 * Implements Response so the RestApiController started in submitBasic can report back through
 * onResponseObtained or onErrorObtained.
 */
public class RatingReviewPromptMaximOne extends Fragment implements Response{
	TextView textView5; 
	FrameLayout theme_3app_icon2 ;
	String theme_id,theme_color,msg;
	private boolean isLaunched;
	Button postbtnforText, cancelbtnforText;
	private LinearLayout poweredby ,submit_rating;
	private RatingReview review;
	private TextView app_name_theme_4,later;
	private LinearLayout remindme;
	Context mContext;
	private TextView text_header;
	private RatingBar rb;
	Gson gson;
	ImageLoader imageLoader ;
	private TextView textView2,textView7;
	FeedSubmitValue Submit;
	private MeHelpSharedPref share;
	SpotsDialog spotsDialog;
	 private RippleView cancelRipple,submitRipple;
	/**
	 * Set only after a successful basic submit; the next OK tap in showPrompt clears it and
	 * finishes the host activity.
	 */
	private boolean finishActivity=false;
	 LinearLayout theme_linear_rating1;
	PromptsRateUtility ratecheck ;
	
	/**
	 * Stores isLaunched in the argument bundle so it survives fragment recreation; onCreateView
	 * reads it back from getArguments().
	 */
	public static RatingReviewPromptMaximOne getNewInstance(boolean isLaunched){
		RatingReviewPromptMaximOne rateandreview=new RatingReviewPromptMaximOne();
		
		//Pass the values to bundle
		Bundle bundle=new Bundle();
		bundle.putBoolean("isLaunched",isLaunched);
		
		//Set the bundle to the fragment
		rateandreview.setArguments(bundle);
		return rateandreview;
	}
	
	@Override
	public View onCreateView(  final LayoutInflater inflater,  final ViewGroup container,  final Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ratingreviewpromptmaximone, container, false);
		// Relies on the fragment having been built through getNewInstance, which is what supplies
		// the arguments bundle.
		isLaunched= getArguments().getBoolean("isLaunched");
		mContext= getActivity();
		imageLoader=new ImageLoader(mContext);
		share = MeHelpSharedPref.getInstance(mContext);
		gson = new Gson();
		// Must run after share and gson are assigned, because fatchAdata reads the stored JSON
		// through share and parses it with gson.
		fatchAdata();
		// review stays null when the stored value is "na" or fails to parse; the activity is
		// closed and the bare view returned with no listeners wired.
		if (review == null) {
			getActivity().finish();
			return view;
		}
		AuthorisedPreference pref = new AuthorisedPreference(mContext);

		if(HelpConstant.Is_Helper_Module){
			theme_id=String.valueOf(pref.getThemeId());
			theme_color = pref.getThemeColor();
		}
		else{
			theme_id=String.valueOf(HelpConstant.theme_type);
			theme_color=HelpConstant.theme_color;
			}
		
		
		app_name_theme_4= (TextView) view.findViewById(R.id.app_name_theme_4);
        rb = (RatingBar) view.findViewById(R.id.ratingBar1);
		// In RatingBar's default progress drawable, layer 2 draws the filled stars (tinted with
		// the theme colour) and layer 0 the empty background (made transparent); Color.parseColor
		// throws if theme_color is not a parseable colour.
		LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
		stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color),
				android.graphics.PorterDuff.Mode.SRC_ATOP);
		stars.getDrawable(0).setColorFilter(Color.TRANSPARENT,
				android.graphics.PorterDuff.Mode.SRC_ATOP);
		textView2=(TextView) view.findViewById(R.id.textView2);
		text_header=(TextView) view.findViewById(R.id.text_header);
		remindme=(LinearLayout) view.findViewById(R.id.remindlinear);
		poweredby=(LinearLayout) view.findViewById(R.id.powerdbylinear);
		later=(TextView) view.findViewById(R.id.textlater);
		textView7 = (TextView) view.findViewById(R.id.textView7);
		textView5 = (TextView) view.findViewById(R.id.textView5);
		theme_3app_icon2=(FrameLayout) view.findViewById(R.id.theme_3app_icon2);
		 cancelRipple=(RippleView) view.findViewById(R.id.rplcancelbtnforText);
		 submitRipple=(RippleView) view.findViewById(R.id.rplpostbtnforText);
		 textView5.setVisibility(View.VISIBLE);
		 textView7.setTextColor(getResources().getColor(R.color.megohelp_black));
		 textView7.setVisibility(View.VISIBLE);
		cancelbtnforText= (Button) view.findViewById(R.id.cancelbtnforText);
		 postbtnforText = (Button) view.findViewById(R.id.postbtnforText);
			// getCurrent() returns the background's currently shown state, which is cast to
			// GradientDrawable so both buttons can be filled with the theme colour.
			GradientDrawable gd = (GradientDrawable) cancelbtnforText.getBackground().getCurrent();
			gd.setColor(Color.parseColor(theme_color));
			gd = (GradientDrawable) postbtnforText.getBackground().getCurrent();
			gd.setColor(Color.parseColor(theme_color));
			String applbale=Utility.getAppLable(mContext);
			app_name_theme_4.setText(applbale);
			text_header.setText(review.ratingprompt);
			// Both modes apply the same rules: "false" (any case) in iscancelbtn hides the whole
			// remind-me row, and in isSubmitbtn hides the submit ripple; any other mode value
			// leaves both visible.
			if(review.isadvancerating.equalsIgnoreCase("basic")){
				if(review.button_text.iscancelbtn.equalsIgnoreCase("false")){
					remindme.setVisibility(View.GONE);
				}
				if(review.button_text.isSubmitbtn.equalsIgnoreCase("false")){
					submitRipple.setVisibility(View.GONE);
				}
			}else if(review.isadvancerating.equalsIgnoreCase("advance")){
				if(review.button_text.iscancelbtn.equalsIgnoreCase("false")){
					remindme.setVisibility(View.GONE);
				}
				if(review.button_text.isSubmitbtn.equalsIgnoreCase("false")){
					submitRipple.setVisibility(View.GONE);
				}
			}

			// The listener fires once the ripple animation ends; cancelling asks for confirmation
			// instead of closing at once.
			cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
				@Override
				public void onComplete(RippleView rippleView) {
					onBackPressSkipWarning();
				}
			});
			submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
				@Override
				public void onComplete(RippleView rippleView) {
					// Basic mode sends the float rating as text, e.g. four stars becomes "4.0"; a
					// zero rating does nothing.
					if(review.isadvancerating.equalsIgnoreCase("basic")){
						String ratingcount = String.valueOf(rb.getRating());
						if (rb.getRating() >= 1) {
							submitBasic(ratingcount);
						}
					}
					else if(review.isadvancerating.equalsIgnoreCase("advance")){
						// The cast truncates, so 3.5 stars becomes 3 and goes to FeedbackActivity;
						// 1 to 3 goes to feedback, 4 and above opens review.url, and 0 does
						// nothing.
						int ratingcount = (int) rb.getRating();
							if (ratingcount >= 1 && ratingcount <= 3) {
								Intent intent = new Intent(mContext, FeedbackActivity.class);
								intent.putExtra("FeedbackHeader", review.feedback);
								intent.putExtra("SnapShotreview", review.screen_shop);
								intent.putExtra("ratingcount", ratingcount);
								intent.putExtra("reve_emailid", review.rate_email);
								startActivity(intent);
								getActivity().finish();
							} else if (ratingcount > 3) {
								// If startActivity throws, for example when no app can open the
								// URI, the exception is caught, the flag is not set and the prompt
								// stays open.
								try {
									startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(review.url)));
									share.setRateCountFromgoogled(true);
									MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
									getActivity().finish();
								} catch (Exception e) {
								}
							}
					}

				}
			});
		
		
		return view;
	}
	@Override
	public void onResume() {
		// Guarded because updateCycleCount reads review.dont_show_days and review is null when
		// loading failed.
		if (review != null)
			updateCycleCount(mContext);
		
		// isLaunched is cleared after the first increment, so later onResume calls on the same
		// instance do not count the launch again.
		if(isLaunched){
			int rateCount = share.getTotalReg_Count();
			share.setTotalReg_count(rateCount+1);
			isLaunched=false;
		}
		
		
		super.onResume();
	}
	
	
	/**
	 * Confirmation dialog for skipping: its cancel button only dismisses, while OK records a skip
	 * and finishes the host activity.
	 */
	private void onBackPressSkipWarning() {

		final Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
		dialog.setContentView(R.layout.mehelpdialog);

		TextView text = (TextView) dialog.findViewById(R.id.msg);
		text.setText(getResources().getString(R.string.skip_rate_it));

		Button dialogButton = (Button) dialog.findViewById(R.id.dialog_ok);
		Button dialogcancel = (Button) dialog.findViewById(R.id.dialog_cancel);

		dialogcancel.setVisibility(View.VISIBLE);
		dialogcancel.setBackgroundColor(Color.parseColor(theme_color));
		dialogButton.setBackgroundColor(Color.parseColor(theme_color));
		
		dialogcancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();
				// The skip is counted before finish so it is recorded even though the prompt
				// closes.
				userSkippedReg();
				getActivity().finish();

			}
		});
		dialog.show();

	
	}
	
	private void userSkippedReg() {

		int skip_count = share.getSkip_count();
		share.setSkip_count(skip_count + 1);
	}
	
	
	/**
	 * "na" marks that no review is stored; a parse failure is printed and leaves review as it was,
	 * which onCreateView then treats as missing.
	 */
	public void fatchAdata(){
		
		
		
		if(!share.getUserObject("review").equalsIgnoreCase("na")){
		String recive= share.getUserObject("review");
	
		
		try {
			review = gson.fromJson(recive.toString(), RatingReview.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}}
		
	}
	/**
	 * The progress dialog is created before the request starts and shown after it; the response
	 * callbacks dismiss it.
	 */
	public void submitBasic(String ratestar) {
		spotsDialog = startProgressDialog(mContext, getResources().getString(R.string.feedback_submit_process));

		ReviewSubmitFeedback reviewsubmit = new ReviewSubmitFeedback(mContext);
		reviewsubmit.devemail = review.rate_email;
		reviewsubmit.rating_star = ratestar;
		new RestApiController(mContext, this, RestApiController.REVIEWSUBMIT,false).makeReviewSubmitResponce(reviewsubmit);
		spotsDialog.show();
	}
	/**
	 * Cancelable by back press and by outside touch, so the user can hide it while the request is
	 * still running; the callback still arrives afterwards.
	 */
	public static SpotsDialog startProgressDialog(Context con,String massege)
	{
		SpotsDialog spotsDialog = new SpotsDialog(con,massege);
		spotsDialog.setCancelable(true);
		spotsDialog.setCanceledOnTouchOutside(true);
	return spotsDialog;
	}
	@Override
	public void onResponseObtained(Object object, int statuscode, boolean success) {
		// Callbacks can arrive after the host activity has finished; returning early avoids
		// building dialogs on a finished activity.
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}

		try {
			// msg is set only when parsing succeeds; success means the server's Massage equals
			// "Rating saved successfully", ignoring case.
			Submit = gson.fromJson(object.toString(), FeedSubmitValue.class);
			msg = "Rating saved successfully";
		} catch (Exception e) {
			e.printStackTrace();

		}

		// Setting finishActivity before showing the prompt makes its OK button close the activity.
		if (Submit != null && msg.equalsIgnoreCase(Submit.Massage)) {
			spotsDialog.dismiss();
			finishActivity=true;
			MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
			showPrompt("Submit Rate Successfully..");

		} else {
			showPrompt("Unfortunately, your Rate is not submitted. Please try later");
		}

	}
	@Override
	public void onErrorObtained(String msg, int statuscode) {
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		// Null-checked because spotsDialog is only assigned in submitBasic.
		if (spotsDialog != null) {
			spotsDialog.dismiss();
		}
		showPrompt("Unfortunately, your Rate is not submitted. Please try later");

	}
	
	/**
	 * One-button dialog; OK closes the activity only when finishActivity is set, clearing the flag
	 * first so a later prompt does not close it again.
	 */
	public void showPrompt(String feedback) {

    	
		final Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
		dialog.setContentView(R.layout.mehelpdialog);

		TextView text = (TextView) dialog.findViewById(R.id.msg);
		text.setText(feedback);

		Button dialogButton = (Button) dialog.findViewById(R.id.dialog_ok);
		// if button is clicked, close the custom dialog
		dialogButton.setBackgroundColor(Color.parseColor(theme_color));
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(finishActivity){
					finishActivity=false;
					getActivity().finish();
				}
			}
		});
		dialog.show();
	}
	/**
	 * The stored cycle value has the form "cycle#shownCount". Example with dont_show_days 7 and
	 * cycle 1: daysNow 10 gives 10 % 7 = 3 and 7 < 10, so the value becomes getCycle() + "#1";
	 * daysNow 14 gives 14 % 7 = 0, so the shown count is incremented instead.
	 */
	public void updateCycleCount(Context mContext) {

		ratecheck = new PromptsRateUtility(mContext, review);
		long daysNow = PromptsUtility.getDaysDiff(mContext);

		// The split expects two numeric parts; any other form makes the indexing or parseInt
		// throw.
		String CycleCountAndShownCount[] = share.getCycleCount().split("#");
		int cycle = Integer.parseInt(CycleCountAndShownCount[0]);
		int shownCount = Integer.parseInt(CycleCountAndShownCount[1]);

		// Dont show days now
		int dontShowDays = review.dont_show_days;

		// Skipping when dont_show_days is 0 also avoids the ArithmeticException that % by zero
		// would throw.
		if (dontShowDays != 0) // if dont show days = 0 , no cycles will be
								// counted
		{
			if (daysNow % dontShowDays != 0 && ((cycle * dontShowDays) < daysNow)) {
				long days = (daysNow) / dontShowDays;
				share.setCycleCount(ratecheck.getCycle() + "#1");

			} else {
				
				// Keeps the cycle from ratecheck but adds one to the shown count.
				share.setCycleCount(ratecheck.getCycle() + "#" + (shownCount + 1));
			}
		}
	}
	
}
