/*
 * Shows an in-app rating prompt as a support Fragment, then sends the user's star rating to a REST
 * endpoint, a feedback screen or a store-style URL. onCreateView loads a stored RatingReview
 * configuration from MeHelpSharedPref, themes the views with a colour string and wires the four
 * rating labels, the cancel ripple and the submit ripple. The review's isadvancerating mode
 * decides where submit goes. In "basic" mode submitBasic posts the rating and the Response
 * callbacks show the result through showPrompt. In "advance" mode low ratings open
 * FeedbackActivity and high ratings open review.url. onResume updates the launch and cycle
 * counters kept in the same shared preferences.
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

/**
 * Implements Response so that RestApiController can deliver the review-submit result or error back
 * to this fragment.
 */
public class RatingReviewPromptMaxim extends Fragment implements View.OnClickListener, Response{

	/**
	 * True only for the first onResume after a launch requested through getNewInstance; cleared
	 * once the total launch count has been bumped.
	 */
	private boolean isLaunched;
	private LinearLayout remindme; 
	private LinearLayout poweredby;
	private TextView textView7,later;
	private TextView textView5;
	private RippleView cancelRipple;
	private RippleView submitRipple;
	private RatingBar rb;
	/**
	 * Parsed prompt configuration; stays null when nothing is stored or the JSON fails to parse,
	 * and onCreateView then closes the activity.
	 */
	private  RatingReview review;
	private MeHelpSharedPref share;
	private LinearLayout submit_rating;
	private TextView textView2;
	Context mContext;
	FrameLayout theme_3app_icon2;
	String theme_id;
	TextView text_header;
	/**
	 * Set only after a successful submit, so that dismissing the result dialog in showPrompt also
	 * finishes the activity.
	 */
	private boolean finishActivity = false;
	SpotsDialog spotsDialog;
	Gson gson;
	FeedSubmitValue Submit;
	String msg;
	ImageLoader imageLoader;
	/**
	 * Colour string passed to Color.parseColor everywhere; it must be a parseable value such as
	 * "#FF5722" or view setup throws.
	 */
	String theme_color;
	TextView oktext,average,good,excellent;
	
	PromptsRateUtility ratecheck;
	/**
	 * Puts the flag in the arguments bundle rather than a field so it survives fragment
	 * recreation; onCreateView reads it back.
	 */
	public static RatingReviewPromptMaxim getNewInstance(boolean isLaunched)
	{
		RatingReviewPromptMaxim ratingtheme=new RatingReviewPromptMaxim();
		Bundle args=new Bundle();
		args.putBoolean("isLaunched",isLaunched);
		ratingtheme.setArguments(args);
		return ratingtheme;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootview=inflater.inflate(R.layout.ratingreviewprompmaxim, container, false);
		// getArguments() is only filled when the fragment comes from getNewInstance; a fragment
		// built any other way fails here.
		isLaunched=getArguments().getBoolean("isLaunched");
		mContext = getActivity();
		imageLoader = new ImageLoader(mContext);
		share=MeHelpSharedPref.getInstance(mContext);
		gson= new Gson();
		fatchAdata();
		// Without a configuration there is nothing to show, so the host activity is finished and
		// the empty view returned before any field of review is read.
		if (review == null) {
			getActivity().finish();
			return rootview;
		}
		AuthorisedPreference preference= new AuthorisedPreference(mContext);
		// Inside the helper module the theme comes from the authorised preference store; otherwise
		// the static HelpConstant values are used.
		if(HelpConstant.Is_Helper_Module){
			theme_id=String.valueOf(preference.getThemeId());
			theme_color=preference.getThemeColor();
		}else{
			theme_id=String.valueOf(HelpConstant.theme_type);
	    	theme_color=HelpConstant.theme_color;
		}
		rb=(RatingBar) rootview.findViewById(R.id.ratingBar1);
		LayerDrawable progress = (LayerDrawable) rb.getProgressDrawable();
        // Layer 2 of the rating bar's LayerDrawable is tinted with the theme colour, so the bar's
        // progress drawable must have at least three layers.
        progress.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP); // for filled stars
        progress.getDrawable(0).setColorFilter(0, PorterDuff.Mode.SRC_ATOP); // for empty stars
		remindme=(LinearLayout) rootview.findViewById(R.id.remindlinear);
		
		poweredby=(LinearLayout) rootview.findViewById(R.id.powerdbylinear);
		later=(TextView) rootview.findViewById(R.id.textlater);
		textView7=(TextView) rootview.findViewById(R.id.textView7);
		textView5=(TextView) rootview.findViewById(R.id.textView5);
		submit_rating=(LinearLayout) rootview.findViewById(R.id.submitlinear);
		textView5.setVisibility(View.GONE);
		textView7.setTextColor(Color.parseColor(theme_color));
		later.setTextColor(Color.parseColor(theme_color));
		textView7.setVisibility(View.VISIBLE);
		submit_rating.setVisibility(View.VISIBLE);
		
		oktext=(TextView) rootview.findViewById(R.id.ok_maxim);
		average=(TextView) rootview.findViewById(R.id.average_maxim);
		good=(TextView) rootview.findViewById(R.id.good_maxim);
		excellent=(TextView) rootview.findViewById(R.id.excellent_maxim);
		
		cancelRipple =(RippleView) rootview.findViewById(R.id.rplmaxremindlinear);
		submitRipple =(RippleView) rootview.findViewById(R.id.rplmaxsubmitlinear);
		
		text_header=(TextView)rootview.findViewById(R.id.text_header);
		
		// The four labels act as shortcut buttons that set the bar to 2, 3, 4 or 5 stars in
		// onClick.
		oktext.setOnClickListener(this);
		average.setOnClickListener(this);
		good.setOnClickListener(this);
		excellent.setOnClickListener(this);
		rb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
			}
		});
		mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo());
		
		text_header.setText(review.ratingprompt);
		// Both modes apply the same rule: a button is hidden only when its flag string equals
		// "false" ignoring case, any other value keeps it visible, and an unknown mode hides
		// nothing.
		if(review.isadvancerating.equalsIgnoreCase("basic"))
		{
				if(review.button_text.iscancelbtn.equalsIgnoreCase("false"))
				{
					remindme.setVisibility(View.GONE);
				}
				if(review.button_text.isSubmitbtn.equalsIgnoreCase("false"))
				{
					submit_rating.setVisibility(View.GONE);
				}
				
		}else if(review.isadvancerating.equalsIgnoreCase("advance"))
		{
			if(review.button_text.iscancelbtn.equalsIgnoreCase("false"))
			{
				remindme.setVisibility(View.GONE);
			}
			if(review.button_text.isSubmitbtn.equalsIgnoreCase("false"))
			{
				submit_rating.setVisibility(View.GONE);
			}
		}
		
		
		cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			
			@Override
			public void onComplete(RippleView rippleView) {
				
				// Cancelling does not close at once; it first asks for confirmation in
				// onBackPressSkipWarning.
				onBackPressSkipWarning();
				
			}
		});
		
		submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			
			@Override
			public void onComplete(RippleView rippleView) {
				
				if(review.isadvancerating.equalsIgnoreCase("basic"))
				{
					String params=String.valueOf(rb.getRating());
					// A rating below one star sends nothing and shows no message, so the prompt
					// simply stays open.
					if (rb.getRating()>=1f) {
						// The rating goes as the float's string form, e.g. 4 stars becomes "4.0".
						submitBasic(params);
					} 
					
				}else if(review.isadvancerating.equalsIgnoreCase("advance"))
				{
					// The cast truncates, so a rating of 3.5 counts as 3 and goes to the feedback
					// screen rather than the URL.
					int star=(int)rb.getRating();
					if(star>=1 && star<=3)
					{
						Intent intent= new Intent(mContext, FeedbackActivity.class);
						intent.putExtra("FeedbackHeader", review.feedback);
						intent.putExtra("SnapShotreview", review.screen_shop);
						intent.putExtra("ratingcount", star);
						intent.putExtra("reve_emailid",review.rate_email);
						startActivity(intent);
						// Finishing the host activity after starting FeedbackActivity keeps the
						// prompt from reappearing when the user navigates back.
						getActivity().finish();
					}else if(star>3)
					{
						try {
							
							// If no activity can handle the URL, the exception is swallowed before
							// the rated flag, event log and finish run, and the prompt remains on
							// screen.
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
		
		useColorDrawable();
		return rootview;
	}
	public static void setDrawableStroke(View v) {
	    
        // The view's background must be a StateListDrawable or this cast throws
        // ClassCastException.
        StateListDrawable drawableList = (StateListDrawable) v.getBackground();
        DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) drawableList.getConstantState();
        drawableContainerState.getChildren();
 }
	@Override
	public void onResume() {
		// The same null guard as onCreateView, since onResume still runs after the activity was
		// asked to finish.
		if (review != null)
			updateCycleCount(mContext);
		if (isLaunched) {
			// Clearing the flag right after the increment makes the total count go up once per
			// fragment instance, not on every resume.
			share.setTotalReg_count(share.getTotalReg_Count()+1);
			isLaunched = false;
		}
		super.onResume();
	}
	
	private void onBackPressSkipWarning() {

		// Confirmation dialog: cancel only closes it, while OK records a skip and closes the host
		// activity.
		final Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
		dialog.setContentView(R.layout.mehelpdialog);
		
		 TextView text = (TextView) dialog.findViewById(R.id.msg);
		 text.setText(getResources().getString(R.string.skip_rate_it));
		 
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
		// Read-modify-write of the skip counter in shared preferences; each confirmed skip adds
		// exactly one.
		share.setSkip_count((share.getSkip_count()+1));
	}
	public void fatchAdata()
	{
		// "na" is the marker the preference store uses for "no value"; only other values are
		// parsed as JSON.
		String gsondata="na";
		gsondata=share.getUserObject("review");
		if(!gsondata.equalsIgnoreCase("na"))
		{
			String data=share.getUserObject("review");
			try{
				
				// A parse failure is printed and leaves review null, which onCreateView treats as
				// "nothing to show".
				review=gson.fromJson(data.toString(), RatingReview.class);
				
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	@Override
	public void onClick(View v) {
		// Each label sets its star value (ok 2, average 3, good 4, excellent 5), gets the theme
		// colour background with white text, and the other three go back to the neutral background
		// and text colours.
		if(v.getId()==R.id.ok_maxim)
		{
			rb.setRating(2.0f);
			
			oktext.setBackgroundColor(Color.parseColor(theme_color));
			average.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
			good.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
			excellent.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
			
			oktext.setTextColor(getResources().getColor(R.color.megohelp_white));
			average.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
			good.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
			excellent.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
		}else if(v.getId()==R.id.average_maxim)
		{
			rb.setRating(3.0f);
			oktext.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
			average.setBackgroundColor(Color.parseColor(theme_color));
			good.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
			excellent.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
			
			oktext.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
			average.setTextColor(getResources().getColor(R.color.megohelp_white));
			good.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
			excellent.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
		}else if(v.getId()==R.id.good_maxim)
		{
			rb.setRating(4.0f);
			oktext.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
			average.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
			good.setBackgroundColor(Color.parseColor(theme_color));
			excellent.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
			
			oktext.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
			average.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
			good.setTextColor(getResources().getColor(R.color.megohelp_white));
			excellent.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
			
			
			
		}else if(v.getId()==R.id.excellent_maxim)
		{
			rb.setRating(5.0f);
			oktext.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
			average.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
			good.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
			excellent.setBackgroundColor(Color.parseColor(theme_color));
			
			oktext.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
			average.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
			good.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
			excellent.setTextColor(getResources().getColor(R.color.megohelp_white));
		}
		
	}
	public void submitBasic(String rating_star)
	{
		// The progress dialog is created before the request and shown right after it is started;
		// the response or error callback dismisses it.
		spotsDialog=RatingReviewPromptMaxim.startProgressDialog(mContext, getResources().getString(R.string.feedback_submit_process));
		ReviewSubmitFeedback basic= new ReviewSubmitFeedback(mContext);
		basic.devemail=review.rate_email;
		basic.rating_star=rating_star;
		// Passing this as the listener routes the server reply to onResponseObtained or
		// onErrorObtained with the REVIEWSUBMIT request code.
		RestApiController controller= new RestApiController(mContext, this, RestApiController.REVIEWSUBMIT, false);
		controller.makeReviewSubmitResponce(basic);
		spotsDialog.show();
		
	}
	public static SpotsDialog startProgressDialog(Context context,String msg) {

		SpotsDialog dialog = new SpotsDialog(context, msg);
		// Cancelable by back or outside touch, so the user can hide the spinner while the request
		// is still running.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	@Override
	public void onResponseObtained(Object responce, int REQUEST_CODE, boolean isCache) {
		// The reply may arrive after the activity has closed; touching dialogs then would need a
		// live window, so the callback returns early.
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}

		try{
			
			Submit=gson.fromJson(responce.toString(), FeedSubmitValue.class);
			// The server's message is compared case-insensitively with this fixed text; any other
			// text, a missing field or a parse failure counts as not saved.
			msg="Rating saved successfully";
			
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
		if(Submit != null && msg != null && msg.equalsIgnoreCase(Submit.Massage))
		{
			spotsDialog.dismiss();
			// Setting the flag before showPrompt makes its OK button close the activity only on
			// the success path.
			finishActivity=true;
			MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
			showPrompt("Submit Rate Successfully..");
		}
		else
			{
				showPrompt("Unfortunately, your Rate is not submitted. Please try later");
			}
		
	}

	@Override
	public void onErrorObtained(String errorMsg, int REQUEST_CODE) {
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		// Dismisses the spinner before the failure dialog; finishActivity stays false, so the user
		// can try submitting again.
		spotsDialog.dismiss();
		showPrompt("Unfortunately, your Rate is not submitted. Please try later");
		
		
	}
	
	public void showPrompt(String Message)
	{
		final Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
		dialog.setContentView(R.layout.mehelpdialog);
		
		 TextView text = (TextView) dialog.findViewById(R.id.msg);
		 text.setText(Message);
		 
		 Button ok = (Button) dialog.findViewById(R.id.dialog_ok);
		 ok.setBackgroundColor(Color.parseColor(theme_color));
		 ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The flag is reset before finishing, so a later dialog does not inherit the close
				// action.
				if(finishActivity)
				{
					finishActivity=false;
					getActivity().finish();
				}
			}
		});
		dialog.show();
			
	}

	public void updateCycleCount(Context mcontext) {

		// Stored cycle value has the form "cycle#count", e.g. "2#3"; both parts must parse as
		// integers or this method throws.
		ratecheck=new PromptsRateUtility(mcontext, review);
		
		 long totalcount=0;
		
	
		 long diffInDays= PromptsUtility.getDaysDiff(mcontext);
		 String [] spiltdata=share.getCycleCount().split("#");

		int number_cycle=Integer.parseInt(spiltdata[0]);
		int count_cycle=Integer.parseInt(spiltdata[1]);
		// A zero dont_show_days skips the update entirely, which also keeps the modulo and
		// division below from dividing by zero.
		if(review.dont_show_days != 0) {
			// stay in the current cycle, or start a new one with count 1 once its days have passed
			if((diffInDays % review.dont_show_days)==0 || number_cycle*(review.dont_show_days)>=diffInDays)
			{
				
				 // Example: dont_show_days 7, stored cycle 2, 10 days elapsed: 10 % 7 is 3, but
				 // 2*7=14 >= 10, so the count rises by one; at 15 days both tests fail and the
				 // count resets to 1.
				 share.setCycleCount((ratecheck.getCycle())+"#"+( count_cycle+ 1 ));
				
			}
			else{
				
				 totalcount=(diffInDays/review.dont_show_days);
				 share.setCycleCount((ratecheck.getCycle())+"#1");
			}
		}
	}
	/**
	 * Later and textView7 show a different colour while pressed and the theme colour otherwise;
	 * this replaces the plain text colours set earlier, so it must run after theme_color is read.
	 */
	private void useColorDrawable() {
	    
	    ColorStateList colorStateListlater = new ColorStateList(
	            new int[][]{

	                new int[]{android.R.attr.state_pressed},
	                new int[]{-android.R.attr.state_pressed}
	            },
	            new int[]{
	      
	               getResources().getColor(R.color.megohelp_maxim_color1),
	               Color.parseColor(theme_color)
	            }
	    );
	    ColorStateList colorStateListSkip = new ColorStateList(
	            new int[][]{

	                new int[]{android.R.attr.state_pressed},
	                new int[]{-android.R.attr.state_pressed}
	            },
	            new int[]{
	      
	                getResources().getColor(R.color.megohelp_maxim_color1),
	     			Color.parseColor(theme_color)
	            }
	    );
	    later.setTextColor(colorStateListlater);
	    textView7.setTextColor(colorStateListSkip);
	    
	}
	
	/**
	 * Applies the same highlighting as onClick from a star number; values other than 2 to 5 leave
	 * the bar and labels unchanged.
	 */
	private void selectorForStar(int star)
	{
		if(star ==2)
		{
			rb.setRating(2.0f);
			
			oktext.setBackgroundColor(Color.parseColor(theme_color));
			average.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
			good.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
			excellent.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
			
			oktext.setTextColor(getResources().getColor(R.color.megohelp_white));
			average.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
			good.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
			excellent.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
		}else if(star ==3)
		{
			rb.setRating(3.0f);
			oktext.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
			average.setBackgroundColor(Color.parseColor(theme_color));
			good.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
			excellent.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
			
			oktext.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
			average.setTextColor(getResources().getColor(R.color.megohelp_white));
			good.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
			excellent.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
		}else if(star ==4)
		{
			rb.setRating(4.0f);
			oktext.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
			average.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
			good.setBackgroundColor(Color.parseColor(theme_color));
			excellent.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
			
			oktext.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
			average.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
			good.setTextColor(getResources().getColor(R.color.megohelp_white));
			excellent.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
		}else if(star ==5)
		{
			rb.setRating(5.0f);
			oktext.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
			average.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
			good.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
			excellent.setBackgroundColor(Color.parseColor(theme_color));
			
			oktext.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
			average.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
			good.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
			excellent.setTextColor(getResources().getColor(R.color.megohelp_white));
		}
	}
}
