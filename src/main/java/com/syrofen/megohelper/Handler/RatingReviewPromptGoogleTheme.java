/*
 * Shows an in-app rating prompt whose content comes from a RatingReview stored as JSON in
 * MeHelpSharedPref, tinted with a theme color taken from AuthorisedPreference or HelpConstant.
 * onCreateView loads the review first and closes the host activity if there is none, then wires
 * two ripple buttons. The remind button asks for confirmation, counts a skip and closes. The
 * submit button routes by rating mode: "basic" posts the stars through RestApiController, whose
 * reply comes back through onResponseObtained or onErrorObtained and is shown with showPrompt;
 * "advance" sends low ratings to FeedbackActivity and high ones to the review URL. onResume
 * updates the stored cycle counter and the launch counter.
 */
package com.syrofen.megohelper.Handler;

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
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.imageloader.ImageLoader;
import com.syrofen.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megohelper.rest.incoming.RatingReview;
import com.syrofen.megohelper.rest.outgoing.ReviewSubmitFeedback;
import com.syrofen.megohelper.socket.MegoHelperEventLog;
import com.syrofen.megohelper.socket.Response;
import com.syrofen.megohelper.socket.RestApiController;

import dmax.dialog.SpotsDialog;

public class RatingReviewPromptGoogleTheme extends Fragment implements Response
{

	String theme_id;
	/**
	 * Set in onCreateView before any dialog can open, and passed to Color.parseColor by the star
	 * tint, both dialogs and the button states, so it must be a color string that parseColor
	 * accepts.
	 */
	String theme_color;
	private TextView textView7;
	private TextView textView5;
	private TextView textView2;
	/**
	 * Read from the arguments in onCreateView and cleared after the first onResume, so the total
	 * counter goes up once per created view, not on every resume.
	 */
	private boolean isLaunched;
	Context mContext;
	private RatingBar rb;
	private RatingReview review;
	private MeHelpSharedPref share;
	PromptsRateUtility ratecheck;
	/**
	 * Set to true only after a successful basic submit; showPrompt's OK button then closes the
	 * activity and resets it.
	 */
	private boolean finishActivity = false;

	FrameLayout theme_3app_icon2;
	LinearLayout theme_linear_rating1;

	private RippleView rplgoogleremindlinear,rplgooglesubmitlinear;
	private LinearLayout remindme;
	TextView text_header;
	private LinearLayout submit_rating;
	private LinearLayout poweredby;
	private TextView later;


	/**
	 * Putting the flag in the arguments Bundle rather than a field lets it survive the fragment
	 * being recreated by the framework.
	 */
	public static RatingReviewPromptGoogleTheme getNewInstance(boolean isLaunched)
	{
		RatingReviewPromptGoogleTheme fragment = new RatingReviewPromptGoogleTheme();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isLaunched",isLaunched);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		final View view = inflater.inflate(R.layout.ratingreviewpromptgoogle, container, false);

		// This assumes the fragment was built through getNewInstance; otherwise getArguments()
		// returns null.
		isLaunched = getArguments().getBoolean("isLaunched");
		mContext=getActivity();
		imageLoader=new ImageLoader(mContext);
		share=MeHelpSharedPref.getInstance(mContext);
		gson=new Gson();
		// This must run before anything reads review below. If the stored value is "na" or fails
		// to parse, review stays null and the prompt closes.
		fatchAdata();
		if (review == null) {
			getActivity().finish();
			return view;
		}

		final AuthorisedPreference preference=new AuthorisedPreference(mContext);
		// In helper-module mode the theme comes from the auth preferences; otherwise it comes from
		// the static HelpConstant values.
		if (HelpConstant.Is_Helper_Module)	{
			theme_id=String.valueOf(preference.getThemeId());
			theme_color=preference.getThemeColor();
		}
		else {
			theme_id=String.valueOf(HelpConstant.theme_type);
			theme_color=HelpConstant.theme_color;
		}

		rb = (RatingBar) view.findViewById(R.id.ratingBar1);
		// The RatingBar's progress drawable is layered as background, secondary progress and
		// progress. Layer 2 (the filled stars) gets the theme color and layer 0 (the empty
		// background) is made transparent.
		LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
		stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP);
		stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);

		textView2 = (TextView) view.findViewById(R.id.textView2);
		remindme = (LinearLayout) view.findViewById(R.id.remindlinear);
		poweredby = (LinearLayout) view.findViewById(R.id.powerdbylinear);

		later= (TextView) view.findViewById(R.id.textlater);

		textView7 = (TextView) view.findViewById(R.id.textView7);
		final ImageView app_icon = (ImageView) view.findViewById(R.id.app_icon);
		textView5 = (TextView) view.findViewById(R.id.textView5);
		submit_rating = (LinearLayout) view.findViewById(R.id.submitlinear);
		theme_linear_rating1 = (LinearLayout) view.findViewById(R.id.theme_linear_rating1);
		theme_3app_icon2 = (FrameLayout) view.findViewById(R.id.theme_3app_icon2);
		rplgoogleremindlinear = (RippleView) view.findViewById(R.id.rplgoogleremindlinear);
		rplgooglesubmitlinear = (RippleView) view.findViewById(R.id.rplgooglesubmitlinear);

		text_header = (TextView) view.findViewById(R.id.text_header);

		textView5.setVisibility(View.VISIBLE);
		textView7.setBackgroundColor(Color.parseColor(theme_color));

		textView7.setVisibility(View.VISIBLE);
		submit_rating.setVisibility(View.VISIBLE);
		theme_linear_rating1.setVisibility(View.VISIBLE);

		useColorDrawable();

		Drawable appIcon = mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo());
		app_icon.setBackgroundDrawable(appIcon);

		final String appname = Utility.getAppLable(mContext);
		textView2.setText(appname);

		text_header.setText(review.ratingprompt);

		// Both modes apply the same rule: a flag equal to "false" in any case hides its button,
		// and any other value leaves it visible.
		if (review.isadvancerating.equalsIgnoreCase("basic")){
			if (review.button_text.iscancelbtn.equalsIgnoreCase("false")){
				remindme.setVisibility(View.GONE);
			}
			if (review.button_text.isSubmitbtn.equalsIgnoreCase("false")){
				submit_rating.setVisibility(View.GONE);
			}
		}
		else if (review.isadvancerating.equalsIgnoreCase("advance")){
			if (review.button_text.iscancelbtn.equalsIgnoreCase("false")){
				remindme.setVisibility(View.GONE);
			}
			if (review.button_text.isSubmitbtn.equalsIgnoreCase("false")){
				submit_rating.setVisibility(View.GONE);
			}
		}

		rplgoogleremindlinear.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

			@Override
			public void onComplete(RippleView rippleView) {

				onBackPressSkipWarning();

			}
		});

		rplgooglesubmitlinear.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

			@Override
			public void onComplete(RippleView rippleView) {

				// In basic mode the float rating goes to the server as text, so 3.5 stars is sent
				// as "3.5"; anything under one star does nothing.
				if (review.isadvancerating.equalsIgnoreCase("basic")){
					final String rating_start = String.valueOf(rb.getRating());
					if (rb.getRating() >= 1)
					{
						submitBasic(rating_start);
					}
				}
				else if (review.isadvancerating.equalsIgnoreCase("advance")){
					// Casting truncates the rating. For example, 3.5 becomes 3 and opens the
					// feedback screen, while 0.5 becomes 0 and is ignored. Only 4 and above open
					// the store URL.
					final int rating_count_start = (int) rb.getRating();
					if (rating_count_start >= 1 && rating_count_start <= 3)
					{
						Intent intent=new Intent(mContext,FeedbackActivity.class);
						intent.putExtra("FeedbackHeader", review.feedback);
						intent.putExtra("SnapShotreview", review.screen_shop);
						intent.putExtra("ratingcount", rating_count_start);
						intent.putExtra("reve_emailid", review.rate_email);
						getActivity().startActivity(intent);
						getActivity().finish();
					}
					else if (rating_count_start > 3)
					{
						// If parsing the URL or starting the view intent throws, nothing else
						// happens: the rated-on-Google flag stays unset and the activity stays
						// open.
						try
						{
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(review.url));
							getActivity().startActivity(intent);
							share.setRateCountFromgoogled(true);
							MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
							getActivity().finish();
						}
						catch (Exception exp)
						{

						}
					}
				}

			}
		});

		return view;
	}

	public static void setDrawableStroke(View element){

		StateListDrawable drawable = (StateListDrawable) element.getBackground();
		DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState) drawable.getConstantState();
		dcs.getChildren();

	}

	@Override
	public void onResume()
	{
		// review is null when onCreateView has already finished the activity, and updateCycleCount
		// reads review's fields.
		if (review != null) {
			updateCycleCount(mContext);
		}
		if (isLaunched)
		{
			int totalCount=share.getTotalReg_Count();
			share.setTotalReg_count(totalCount+1);
			isLaunched = false;
		}
		super.onResume();
	}


	/**
	 * The cancel button only closes the dialog and leaves the prompt up. OK counts a skip and
	 * closes the whole activity.
	 */
	private void onBackPressSkipWarning(){


		// custom dialog
		final Dialog dialog = new Dialog(mContext,R.style.inapp_ThemeWithCorners);
		dialog.setContentView(R.layout.mehelpdialog);

		TextView text_message	 = (TextView) dialog.findViewById(R.id.msg);
		text_message.setText(getResources().getString(R.string.skip_rate_it));
		final Button dialog_ok = (Button) dialog.findViewById(R.id.dialog_ok);
		final Button dialog_cancel = (Button) dialog.findViewById(R.id.dialog_cancel);
		dialog_cancel.setVisibility(View.VISIBLE);
		dialog_cancel.setBackgroundColor(Color.parseColor(theme_color));
		dialog_ok.setBackgroundColor(Color.parseColor(theme_color));

		// if button is clicked, close the custom dialog
		dialog_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		dialog_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();
				userSkippedReg();
				getActivity().finish(); 

			}
		});
		dialog.show();

	}	

	private void userSkippedReg()
	{
		share.setSkip_count(share.getSkip_count()+1);
	}


	ImageLoader imageLoader;
	Gson gson;
	/**
	 * The preference value "na" means no review is stored. A JSON parse failure is only logged, so
	 * review keeps its previous value, which is null on the first load.
	 */
	public void fatchAdata()
	{		
		if (!share.getUserObject("review").equalsIgnoreCase("na"))
		{
			String jsonObject = share.getUserObject("review");
			try
			{
				review = gson.fromJson(jsonObject.toString(),RatingReview.class);
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}
	}


	SpotsDialog spotsDialog;

	/**
	 * Request code 13 goes to RestApiController with this fragment as the Response callback. The
	 * spinner is shown after the request starts, and the success and error paths dismiss it.
	 */
	public void submitBasic(String rating_start) 
	{		
		spotsDialog = startProgressDialog(mContext, getResources().getString(R.string.feedback_submit_process));
		ReviewSubmitFeedback	rateusvalue= new ReviewSubmitFeedback(mContext);
		rateusvalue.devemail=review.rate_email;
		rateusvalue.rating_star=rating_start;
		RestApiController	RestApiController = new RestApiController(mContext, this,13, false);
		RestApiController.makeReviewSubmitResponce(rateusvalue);
		spotsDialog.show();

	}

	/**
	 * Cancelable on back press and on an outside touch, so the user can dismiss the spinner while
	 * the request is still pending.
	 */
	public static SpotsDialog startProgressDialog(Context context, String message) {
		SpotsDialog mSpotsDialog = new SpotsDialog(context, message);
		mSpotsDialog.setCancelable(true);
		mSpotsDialog.setCanceledOnTouchOutside(true);
		return mSpotsDialog;
	}

	FeedSubmitValue Submit;

	@Override
	public void onResponseObtained(Object object, int statusCode,
			boolean isOnline)
	{
		// A reply can arrive after the user has left the screen. Returning here keeps dialogs from
		// being built on a finishing or detached activity.
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		try {
			// If parsing fails, msg and Submit keep their earlier values. If either is null, the
			// reply below counts as not submitted.
			Submit = gson.fromJson(object.toString(),FeedSubmitValue.class);
			msg="Rating saved successfully";
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Success needs the server's Massage field to equal the local message, ignoring case; any
		// other text, such as an error message, falls through to the failure prompt.
		if(Submit != null && msg != null && msg.equalsIgnoreCase(Submit.Massage)){

			spotsDialog.dismiss();
			finishActivity = true;
			MegoHelperEventLog.helpLogEvent(mContext,"CGH6V1U9U");
			showPrompt("Submit Rate Successfully..");
		}
		else
		{
			// finishActivity stays false here, so OK only closes the dialog and the user can rate
			// again.
			showPrompt("Unfortunately, your Rate is not submitted. Please try later");
		}
	}
	String msg;
	@Override
	public void onErrorObtained(String errorMessage, int statusCode) {
		// The spinner may be null if no basic submit has started, hence the check before
		// dismissing it.
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		if (spotsDialog != null) {
			spotsDialog.dismiss();
		}
		showPrompt("Unfortunately, your Rate is not submitted. Please try later");
	}


	/**
	 * Shows a single-button message dialog. Closing it also closes the activity only when a submit
	 * has just succeeded.
	 */
	public void showPrompt(String str){


		// custom dialog
		final Dialog dialog = new Dialog(mContext,R.style.inapp_ThemeWithCorners);
		dialog.setContentView(R.layout.mehelpdialog);

		TextView text_message	 = (TextView) dialog.findViewById(R.id.msg);
		text_message.setText(str);
		final Button dialog_ok = (Button) dialog.findViewById(R.id.dialog_ok);
		dialog_ok.setBackgroundColor(Color.parseColor(theme_color));

		// if button is clicked, close the custom dialog
		dialog_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();
				if (finishActivity)
				{
					finishActivity=false;
					getActivity().finish();
				}
			}
		});
		dialog.show();

	}

	/**
	 * A new PromptsRateUtility is built on each call, and its getCycle() supplies the cycle part
	 * of the value written back.
	 */
	public void updateCycleCount(Context mContext)
	{
		ratecheck = new PromptsRateUtility(mContext,review);

		long days = PromptsUtility.getDaysDiff(mContext);
		String cyclvalue=share.getCycleCount();
		// stored as "<cycle>#<count>"
		String[] parts = cyclvalue.split("#");
		// Both parts must be integers, or parsing throws. For example, "2#5" gives cycle 2 and
		// count 5.
		int cycle=Integer.parseInt(parts[0]);
		int rate_msg_count=Integer.parseInt(parts[1]);
		// A zero interval skips the update entirely, which also avoids the division and modulo by
		// zero below.
		if(review.dont_show_days!=0){
			// With dont_show_days 7 and cycle 2: at 20 days, 20%7=6 and 14<20, so the count
			// restarts at 1; at 21 days, 21%7=0, so the count becomes 6.
			if ((days%review.dont_show_days)!=0&&cycle*review.dont_show_days< days){
				long newcycl=days/review.dont_show_days;
				share.setCycleCount(ratecheck.getCycle()+"#"+1);
			}else{
				share.setCycleCount(ratecheck.getCycle()+"#"+(rate_msg_count+1));	
			}
		}
	}

	/**
	 * Sets the "later" text to maxim_color1 while pressed and black otherwise.
	 */
	private void useColorDrawable() 
	{

		int[][] states = new int[][] {
				new int[] { android.R.attr.state_pressed}, // pressed
				new int[] {-android.R.attr.state_pressed}, // not pressed
		};

		int[] colors = new int[] {
				mContext.getResources().getColor(R.color.megohelp_maxim_color1),
				getResources().getColor(R.color.megohelp_black)

		};

		ColorStateList myList1 = new ColorStateList(states, colors);

		later.setTextColor(myList1);

		
		int[][] states1 = new int[][] {
				new int[] { android.R.attr.state_pressed}, // pressed
				new int[] {-android.R.attr.state_pressed}, // not pressed
		};

		int[] colors1 = new int[] {
				mContext.getResources().getColor(R.color.megohelp_maxim_color1),
				Color.parseColor(theme_color)

		};

		ColorStateList myList2 = new ColorStateList(states1, colors1);
	}
}
