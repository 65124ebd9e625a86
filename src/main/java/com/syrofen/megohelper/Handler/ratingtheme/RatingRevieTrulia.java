/*
 * Shows an in-app rating prompt built from a review configuration stored as JSON in shared
 * preferences, themed with a colour taken from the authorised preferences or from HelpConstant.
 * onCreateView loads the configuration through fatchAdata, closes the host activity when none is
 * available, then tints the stars and buttons and wires the skip and submit ripples. In "basic"
 * mode, submit posts the star value through RestApiController, and onResponseObtained or
 * onErrorObtained reports the outcome through showPrompt. In "advance" mode, low ratings open
 * FeedbackActivity and higher ratings open review.url. onResume updates the stored cycle counter
 * and the launch counter.
 */
package com.syrofen.megohelper.Handler.ratingtheme;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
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

/**
 * Implements Response so that the RestApiController started in submitBasic can report back through
 * onResponseObtained and onErrorObtained.
 */
public class RatingRevieTrulia extends Fragment implements Response{
	/**
	 * Read from the fragment arguments. onResume counts it once and then clears it, so later
	 * resumes of the same instance do not add to the total again.
	 */
	private boolean isLaunched;
	private MeHelpSharedPref share;
	private RippleView  cancelRipple,submitRipple;
	private RatingBar rb;
	private TextView textView2,later,textView7,textView5;
	private LinearLayout remindme,poweredby,submit_rating ;
	private RatingReview review;
	/**
	 * Set to true only after a successful basic submission. The OK button in showPrompt reads it
	 * to decide whether to close the activity, then resets it.
	 */
	private boolean finishActivity = false;
	Context mContext;
	ImageLoader imageLoader;
	TextView  text_header;
	LinearLayout theme_linear_rating1;
    FrameLayout theme_3app_icon2;
	Gson gson;
	/**
	 * Submit and msg hold the last parsed server reply and the expected success text. msg is
	 * assigned only when a reply parses, and both keep their values between callbacks.
	 */
	FeedSubmitValue Submit;
	PromptsRateUtility ratecheck;
	SpotsDialog spotsDialog;
	String msg;

	/**
	 * theme_color is passed to Color.parseColor in several places, so it must be a colour string
	 * that parseColor accepts, such as "#RRGGBB"; otherwise parseColor throws
	 * IllegalArgumentException.
	 */
	String theme_id,theme_color;




	/**
	 * The flag is stored under the "isLaunched" key that onCreateView reads back. Passing true
	 * makes the first onResume raise the total registration count by one.
	 */
	public static RatingRevieTrulia getNewInstance(boolean isFirstTimeSession) {
		RatingRevieTrulia ratingThemeView=new RatingRevieTrulia ();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isLaunched", isFirstTimeSession);
		ratingThemeView.setArguments(bundle);
		return ratingThemeView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ratingreview_trulia, container, false);
		// getArguments is used without a null check, so the fragment has to be created through
		// getNewInstance.
		isLaunched = getArguments().getBoolean("isLaunched");
		mContext = getActivity();
		imageLoader = new ImageLoader(mContext);

		share = MeHelpSharedPref.getInstance(mContext);
		gson = new Gson();
		fatchAdata();
		// When no configuration could be loaded, the activity is finished and the bare inflated
		// view is returned, so none of the theming or listeners below are set up.
		if (review == null) {
			getActivity().finish();
			return view;
		}

		AuthorisedPreference authorisedPreference = new AuthorisedPreference(mContext);
		// Inside the helper module the theme comes from AuthorisedPreference; otherwise it comes
		// from the static HelpConstant values.
		if (HelpConstant.Is_Helper_Module) {
				theme_id=String.valueOf(authorisedPreference.getThemeId());
			    theme_color=authorisedPreference.getThemeColor();

		}else{
			theme_id=String.valueOf(HelpConstant.theme_type);
		    theme_color=HelpConstant.theme_color;

		}

		rb = (RatingBar)view.findViewById(R.id.ratingBar1);


		// A RatingBar progress drawable is a LayerDrawable whose layer 2 is the filled-star
		// progress and layer 0 the background. Only the filled stars get the theme colour; the
		// background gets a fully transparent filter.
		LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
		stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP);
		
		stars.getDrawable(0).setColorFilter(0, PorterDuff.Mode.SRC_ATOP);




		textView2 = (TextView) view.findViewById(R.id.textView2);
		remindme = (LinearLayout) view.findViewById(R.id.remindlinear);
		poweredby = (LinearLayout) view.findViewById(R.id.powerdbylinear);
		later = (TextView) view.findViewById(R.id.textlater);
		textView7 = (TextView) view.findViewById(R.id.textView7);

		ImageView imageView1 = (ImageView) view.findViewById(R.id.app_icon);
		textView5 = (TextView) view.findViewById(R.id.textView5);
		submit_rating = (LinearLayout) view.findViewById(R.id.submitlinear);
		theme_linear_rating1 = (LinearLayout) view.findViewById(R.id.theme_linear_rating1);
        theme_3app_icon2 = (FrameLayout)view.findViewById(R.id.theme_3app_icon2);

		cancelRipple  =(RippleView) view.findViewById(R.id.rplhouzetextlater);
		submitRipple  =(RippleView) view.findViewById(R.id.rplhouzesubmit);

		text_header=(TextView) view.findViewById(R.id.text_header);


        textView7.setVisibility(View.VISIBLE);
        submit_rating.setVisibility(View.VISIBLE);
        theme_linear_rating1.setVisibility(View.VISIBLE);

		// These casts require the backgrounds of textView7 and later to be shape drawables
		// (GradientDrawable); any other background type fails with ClassCastException.
		GradientDrawable drawable5 = (GradientDrawable)textView7.getBackground();
        drawable5.setColor(Color.parseColor(theme_color));

        GradientDrawable drawable6 = (GradientDrawable)later.getBackground();
        drawable6.setColor(Color.parseColor(theme_color));

		// Shows the host application's own launcher icon, read from the package manager.
		imageView1.setBackgroundDrawable(mContext.getPackageManager()
				.getApplicationIcon(mContext.getApplicationInfo()));
	
		String app_name = Utility.getAppLable(mContext);
		text_header.setText(review.ratingprompt);
		textView2.setText(app_name);
		
	// Both modes apply the same rule: a "false" flag hides the cancel row or the submit row. Any
	// other mode value leaves both rows visible.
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
				onBackPressSkipWarning();
				
			}
		});
		submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			@Override
			public void onComplete(RippleView rippleView) {

				
				// In basic mode the float rating becomes text, so four stars is sent as "4.0".
				// Zero stars sends nothing and gives no feedback.
				if(review.isadvancerating.equalsIgnoreCase("basic"))
				{
					String ratestring = String.valueOf(rb.getRating());
					if(ratestring != null && rb.getRating() >= 1){
						//Store data In Server 
						submitBasic(ratestring);	
					}

	
				}
				else if(review.isadvancerating.equalsIgnoreCase("advance"))
				{
					// The cast truncates, so 3.5 stars becomes 3 and goes to FeedbackActivity,
					// while 4.0 opens review.url. Zero stars does nothing.
					int rating = (int) rb.getRating();
					if( rating >=1 && rating <=3)
				    {
					Intent intent = new Intent(mContext, FeedbackActivity.class);
					intent.putExtra("FeedbackHeader", review.feedback);
					intent.putExtra("SnapShotreview", review.screen_shop);
					intent.putExtra("ratingcount", rating);
					intent.putExtra("reve_emailid", review.rate_email);
					getActivity().startActivity(intent);
					getActivity().finish();
				    }else if(rating > 3)
					{
						// If starting the view intent throws (for example no app handles the URL),
						// the exception is swallowed: the prompt stays open and the rated-on-store
						// flag is not set.
						try {
							getActivity().startActivity(
									new Intent(Intent.ACTION_VIEW, Uri
											.parse(review.url)));
						
							// Reached only after startActivity returns without an exception, so
							// the flag records that the store page was actually opened.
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

	
	
	
	// Reads the child drawables of the view's state list background
	public static void setDrawableStroke(View view) {
	    StateListDrawable selector = (StateListDrawable) view.getBackground();
	    DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) selector.getConstantState();
	    drawableContainerState.getChildren();
	}

	

	@Override
	public void onResume() {
		// review is null when loading failed; in that case the cycle update is skipped, but the
		// launch count below still rises.
		if (review != null)
			updateCycleCount(mContext);
		if(isLaunched)
		{
			share.setTotalReg_count(share.getTotalReg_Count()+1);
			isLaunched = false;
		}
		super.onResume();
	}

	/**
	 * Confirms a skip. The OK button adds one to the skip count and closes the activity, while the
	 * cancel button only dismisses the dialog.
	 */
	private void onBackPressSkipWarning() {
		final Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
		dialog.setContentView(R.layout.mehelpdialog);
		TextView textView = (TextView) dialog.findViewById(R.id.msg);
		textView.setText(getResources().getString(R.string.skip_rate_it));

		Button btnback = (Button) dialog.findViewById(R.id.dialog_ok);
		Button btncancel = (Button) dialog.findViewById(R.id.dialog_cancel);
		btncancel.setVisibility(View.VISIBLE);


		btncancel.setBackgroundColor(Color.parseColor(theme_color));
		btnback.setBackgroundColor(Color.parseColor(theme_color));

		btncancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});


		btnback.setOnClickListener(new View.OnClickListener() {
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
		share.setSkip_count(share.getSkip_count()+1);
	}
	/**
	 * Leaves review null when the stored value is "na" or the JSON cannot be parsed; onCreateView
	 * then closes the activity.
	 */
	public void fatchAdata() {


				// The stored value "na" means no review configuration has been saved; review then
				// stays null and the prompt closes.
				if( !share.getUserObject("review").equalsIgnoreCase("na")) {
					String	responce     = share.getUserObject("review");
					try{
						review = gson.fromJson(responce.toString(), RatingReview.class);
					}catch (Exception e) {
						e.printStackTrace();
					}
				}

	}
	
	
	/**
	 * Builds the payload from the configured developer email and the star text, sends it, and
	 * shows a progress dialog that the callbacks below dismiss.
	 */
	public void submitBasic(String myvalue)
	{
		spotsDialog=startProgressDialog(mContext,getResources().getString(R.string.feedback_submit_process));
		ReviewSubmitFeedback reviewSubmitFeedback = new ReviewSubmitFeedback(mContext);
		reviewSubmitFeedback.devemail = review.rate_email;
		reviewSubmitFeedback.rating_star = myvalue;

		new RestApiController(mContext,this,RestApiController.REVIEWSUBMIT,false).makeReviewSubmitResponce(reviewSubmitFeedback);
		spotsDialog.show();
		
	}
	/**
	 * Returns the dialog without showing it; the caller must call show. It can be cancelled by
	 * back or by a touch outside.
	 */
	public static SpotsDialog startProgressDialog(Context context, String message) {
		SpotsDialog pcdialog = new SpotsDialog(context, message);
		pcdialog.setCancelable(true);
		pcdialog.setCanceledOnTouchOutside(true);
		return pcdialog;
	}

	@Override
	public void onResponseObtained(Object objectResponse, int service, boolean errorMessage) {
		// Callbacks can arrive after the user has left. Without this guard the dialogs below would
		// be built on a finished activity.
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		try {
			Submit = gson.fromJson(objectResponse.toString(), FeedSubmitValue.class);
			msg = "Rating saved successfully";
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Success means the server's Massage equals the expected text, ignoring case; for example,
		// "rating saved successfully" matches. Only then is finishActivity set, so the OK press
		// closes the prompt.
		if(msg != null && Submit != null && msg.equalsIgnoreCase(Submit.Massage) )
		{
			spotsDialog.dismiss();
			finishActivity = true;
		 	MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
			showPrompt(msg);
		}else {
			showPrompt("Unfortunately, your Rate is not submitted. Please try later");
		}
	}

	@Override
	public void onErrorObtained(String msg, int service) {
		// Failure leaves finishActivity false, so after the message the rating prompt stays open
		// and the user can submit again.
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		if (spotsDialog != null) {
			spotsDialog.dismiss();
		}
		showPrompt("Unfortunately, your Rate is not submitted. Please try later");
	}

	/**
	 * Used for both success and failure messages. Closing the activity is left to the
	 * finishActivity flag instead of the caller.
	 */
	public void showPrompt(String msg){
		final Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
		dialog.setContentView(R.layout.mehelpdialog);
		TextView textView = (TextView) dialog.findViewById(R.id.msg);
		textView.setText(msg);
		Button btnback = (Button) dialog.findViewById(R.id.dialog_ok);
		btnback.setBackgroundColor(Color.parseColor(theme_color));
		btnback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(finishActivity){
					finishActivity = false;
					if (getActivity() != null) {
						getActivity().finish();
					}
				}
			}
		});
		dialog.show();
	}
	
	private void setButtonView()
	{
		review.button_text.isSubmitbtn.equalsIgnoreCase("true");
		review.button_text.iscancelbtn.equalsIgnoreCase("true");
	}



	/**
	 * The stored cycle value has the form "total#count"; for example, "2#5" gives total 2 and
	 * count 5. With dont_show_days 7 and a day difference of 20, 20 % 7 is 6 and 2*7=14 is below
	 * 20, so the count resets to "cycle#1". Otherwise it becomes "cycle#6". A dont_show_days of 0
	 * leaves the stored value untouched and avoids a division by zero.
	 */
	public void updateCycleCount(Context context){


		// Runs from onResume, so it depends on review having been loaded in onCreateView; if the
		// stored JSON was "na" or failed to parse, onResume skips it.
		ratecheck=	new PromptsRateUtility(context,review);
		long date_diff = PromptsUtility.getDaysDiff(context);

		// The stored string must hold two integer parts separated by '#'; otherwise parseInt or
		// the array index throws.
		String dataString = share.getCycleCount();
		String datas[]    = dataString.split("#");
		int total_cycle_count = Integer.parseInt(datas[0]);
		int counts = Integer.parseInt(datas[1]);
		if(review.dont_show_days !=0){

			if((date_diff % review.dont_show_days) != 0 && (total_cycle_count * review.dont_show_days)< date_diff){
				long quotient = date_diff/review.dont_show_days;
			
				share.setCycleCount(ratecheck.getCycle()+"#"+1);
			}else{
				share.setCycleCount(ratecheck.getCycle()+"#"+(counts+1));
			}
		}



	}
	
	/**
	 * Gives the later and textView7 text a press-dependent colour: the resource colour while
	 * pressed, and the theme colour otherwise.
	 */
	private void useColorDrawable() {
		ColorStateList colorStateList = new ColorStateList(
			    new int[][]{
			            new int[]{android.R.attr.state_pressed },     // pressed state
			            new int[]{-android.R.attr.state_pressed }   // default state
			    },
			    new int[]{
			    		mContext.getResources().getColor(R.color.megohelp_maxim_color1),
			    		Color.parseColor(theme_color),
			    }
		);

		later.setTextColor(colorStateList);
		ColorStateList colorStateList1 = new ColorStateList(
			    new int[][]{
			            new int[]{android.R.attr.state_pressed },     // pressed state
			            new int[]{-android.R.attr.state_pressed }   // default state
			    },
			    new int[]{
			    		mContext.getResources().getColor(R.color.megohelp_maxim_color1),
			    		Color.parseColor(theme_color),
			    }
		);

		textView7.setTextColor(colorStateList1);
	}

}
