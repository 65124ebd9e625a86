/*
 * Builds a themed rating prompt view from a review configuration stored as JSON in shared
 * preferences, and handles its cancel and submit actions. onCreateView must run first: it loads
 * the configuration through fatchAdata, colors the stars and buttons from HelpConstant's theme
 * color, and hides the buttons the configuration turns off. A "basic" rating is posted through
 * RestApiController with this object as its Response callback, and onResponseObtained reports the
 * outcome. An "advance" rating opens a feedback screen for low stars or the review URL for high
 * stars. Cancelling asks for confirmation and then increments a stored skip count.
 */
package com.syrofen.megosegment.megohelper.Handler.ratingtheme;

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

public class RatingReviewPromtThemeFiveBlue implements Response {

	private RatingBar rb;
	private TextView textView5;
	private TextView submitBtn, later;
	private RippleView submitRipple,cancelRipple;
	private TextView textView2;
	private LinearLayout remindme,submit_rating,poweredby,theme_linear_rating1;
	private RatingReview review;
	/**
	 * Set to true only after a confirmed successful submit, and cleared when the success dialog's
	 * OK button is pressed.
	 */
	private boolean finishActivity = false;
	private boolean isLaunched;
	Context mContext;
	LayoutInflater inflater;
	Gson gson;
	PromptsRateUtility ratecheck;

	/**
	 * Holds the success text that the server reply is compared against in onResponseObtained.
	 */
	String msg;
	FeedSubmitValue Submit;
	private MeHelpSharedPref share;
	String theme_color, theme_id;
	FrameLayout theme_3app_icon2;
	ImageLoader imageLoader;
	SpotsDialog spotsDialog;





	/**
	 * Only stores the context and inflater; share and gson are created in onCreateView, so
	 * fatchAdata, submitBasic and updateCycleCount depend on onCreateView having run.
	 */
	public RatingReviewPromtThemeFiveBlue(Context context, boolean isLaunched) {
		this.isLaunched = isLaunched;
		this.mContext = context;
		inflater = LayoutInflater.from(mContext);
	}

	public View onCreateView() {

		View view = inflater.inflate(R.layout.segment_ratingreviewpromthemefive, null, false);
		imageLoader= new ImageLoader(mContext);
		share = MeHelpSharedPref.getInstance(mContext);
		gson= new Gson();
		// Must run before any use of review below; if the stored value is "na" or fails to parse,
		// review stays null and the prompt is left out, hidden.
		fatchAdata();
		if (review == null) {
			view.setVisibility(View.GONE);
			return view;
		}

		theme_id=String.valueOf(HelpConstant.theme_type);
		theme_color=HelpConstant.theme_color;
		rb = (RatingBar) view.findViewById(R.id.ratingBar1);
		LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
		// Layer 2 of the bar's progress drawable is tinted with the theme color; Color.parseColor
		// throws IllegalArgumentException unless theme_color is a valid color string such as
		// "#RRGGBB".
		stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP);
		stars.getDrawable(0).setColorFilter(0,PorterDuff.Mode.SRC_ATOP);


		textView2 = (TextView) view.findViewById(R.id.textView2);
		remindme = (LinearLayout) view.findViewById(R.id.remindlinear);
		poweredby = (LinearLayout) view.findViewById(R.id.powerdbylinear);

		later = (TextView) view.findViewById(R.id.textlater);
		submitBtn = (TextView) view.findViewById(R.id.textView7);

		ImageView imageView1 = (ImageView) view.findViewById(R.id.app_icon);
		textView5 = (TextView) view.findViewById(R.id.textView5);
		submit_rating=(LinearLayout) view.findViewById(R.id.submitlinear);
		theme_linear_rating1=(LinearLayout) view.findViewById(R.id.theme_linear_rating1);

		theme_3app_icon2=(FrameLayout) view.findViewById(R.id.theme_3app_icon2);
		cancelRipple = (RippleView) view.findViewById(R.id.rpltextlater);
		submitRipple = (RippleView) view.findViewById(R.id.rplsubmit);
		// These views are forced visible first so the configuration checks below decide what stays
		// shown.
		submitBtn.setVisibility(View.VISIBLE);
		submit_rating.setVisibility(View.VISIBLE);
		theme_linear_rating1.setVisibility(View.VISIBLE);

		imageView1.setBackgroundDrawable(mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo()));
		String appLabel=Utility.getAppLable(mContext);
		textView2.setText(appLabel);

		// Both modes apply the same rules: a "false" flag hides the remind row or the submit row.
		// Any other isadvancerating value leaves both rows visible.
		if(review.isadvancerating.equalsIgnoreCase("basic")){
			if(review.button_text.iscancelbtn.equalsIgnoreCase("false")){
				remindme.setVisibility(View.GONE);
			}
			if(review.button_text.isSubmitbtn.equalsIgnoreCase("false")){
				submit_rating.setVisibility(View.GONE);
			}
		}else if(review.isadvancerating.equalsIgnoreCase("advance")){
			if(review.button_text.iscancelbtn.equalsIgnoreCase("false")){
				remindme.setVisibility(View.GONE);
			}  
			if(review.button_text.isSubmitbtn.equalsIgnoreCase("false")){
				submit_rating.setVisibility(View.GONE);
			}
		}  
		// Must come after later and submitBtn are looked up, because it sets their text colors.
		useColorDrawable();

		cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

			@Override
			public void onComplete(RippleView rippleView) {
				onBackPressSkipWarning();

			}
		});

		submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

			@Override
			public void onComplete(RippleView rippleView) {

				// In basic mode the float rating goes out as text, for example 4 stars gives
				// "4.0"; with zero stars nothing is sent and no message is shown.
				if(review.isadvancerating.equalsIgnoreCase("basic")){
					String ratingcount=String.valueOf(rb.getRating());
					if(rb.getRating() >= 1 ){
						submitBasic(ratingcount);
					}
				}else if(review.isadvancerating.equalsIgnoreCase("advance")){
					// The cast drops any half star, so 3.5 becomes 3 and opens the feedback
					// screen, while 4 or 5 opens the review URL; 0 does nothing.
					int ratingcount=(int) rb.getRating();

					if(ratingcount >= 1 && ratingcount <=3 ){
						Intent intent = new Intent(mContext, FeedbackActivity.class);

						intent.putExtra("FeedbackHeader",review.feedback);
						intent.putExtra("SnapShotreview",review.screen_shop);
						intent.putExtra("ratingcount",ratingcount);
						intent.putExtra("reve_emailid",review.rate_email);

						mContext.startActivity(intent);
					}else if(ratingcount > 3){
						// If the URL is null or no app can open it, the exception is swallowed and
						// the rated-from-store flag is not set, because it is written only after
						// startActivity returns.
						try{
							Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(review.url));
							mContext.startActivity(i);
							share.setRateCountFromgoogled(true);
						}catch (Exception e) {


						}
					}
				}
			}
		});

		return view;
	}


	/**
	 * The view's background must be a StateListDrawable, or the cast throws ClassCastException.
	 */
	public static void setDrawableStroke(View view) {
		StateListDrawable backgroundStates = (StateListDrawable) view.getBackground();

		DrawableContainer.DrawableContainerState container = (DrawableContainer.DrawableContainerState) backgroundStates.getConstantState();
		container.getChildren();

	}

	/**
	 * Cancel only closes this dialog; OK closes it and records one skip. The prompt view itself is
	 * left as it is.
	 */
	private void onBackPressSkipWarning() {
		final Dialog dialog = new Dialog(mContext, R.style.megohelper_ThemeWithCorners);
		dialog.setContentView(R.layout.segment_mehelpdialog);

		final TextView text = (TextView) dialog.findViewById(R.id.msg);
		text.setText(mContext.getResources().getString(R.string.segment_skip_rate_it));

		final Button dialog_ok = (Button) dialog.findViewById(R.id.dialog_ok);
		final Button dialog_cancel = (Button) dialog.findViewById(R.id.dialog_cancel);

		dialog_cancel.setVisibility(View.VISIBLE);
		dialog_cancel.setBackgroundColor(Color.parseColor(theme_color));
		dialog_ok.setBackgroundColor(Color.parseColor(theme_color));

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

			}

		});
		dialog.show();
	}
	/**
	 * Reads the stored count and writes it back plus one, so each confirmed skip adds exactly one.
	 */
	private void userSkippedReg() {
		share.setSkip_count(share.getSkip_count() + 1);
	}
	
	
	
	
	/**
	 * The stored string "na", in any letter case, means no configuration. A parse failure is
	 * logged and leaves review unchanged, so it stays null on the first load.
	 */
	public void fatchAdata() {
		if(!share.getUserObject("review").equalsIgnoreCase("na")){
			String review = share.getUserObject("review");
			try {
				this.review = gson.fromJson(review.toString(), RatingReview.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * The progress dialog is created before the request is made and shown right after it; id 13 is
	 * the request id passed to RestApiController with this object as the callback.
	 */
	public void submitBasic(String rating) {
		spotsDialog = startProgressDialog(mContext, mContext.getResources().getString(R.string.segment_feedback_submit_process));
		ReviewSubmitFeedback rev = new ReviewSubmitFeedback(mContext);
		rev.devemail=review.rate_email;
		rev.rating_star=rating;

		RestApiController submit = new RestApiController(mContext, this, 13,false);
		submit.makeReviewSubmitResponce(rev);
		spotsDialog.show();
	}
	
	
	
	/**
	 * The dialog can be cancelled with back or an outside touch, so the user can leave it even if
	 * no reply arrives.
	 */
	public static SpotsDialog startProgressDialog(Context context,
			String message) {
		SpotsDialog spotsDialog = new SpotsDialog(context, message);

		spotsDialog.setCancelable(true);

		spotsDialog.setCanceledOnTouchOutside(true);

		return spotsDialog;
	}
	
	

	/**
	 * Success is decided only by the parsed Massage field matching msg, ignoring case; the id and
	 * isSucess arguments are not consulted. The progress dialog is dismissed only on the success
	 * branch.
	 */
	@Override
	public void onResponseObtained(Object response, int id, boolean isSucess) {

		try {
			Submit = gson.fromJson(response.toString(), FeedSubmitValue.class);
			msg="Rating saved successfully";
		} catch (Exception e) {

			e.printStackTrace();
		}

		if(Submit != null && msg.equalsIgnoreCase(Submit.Massage) ){
			spotsDialog.dismiss();
			finishActivity=true;
			showPrompt("Submit Rate Successfully..");

		}else{
			showPrompt("Unfortunately, your Rate is not submitted. Please try later");
		}



	}

	/**
	 * Shows a one-button dialog in the theme color; pressing OK closes it and clears
	 * finishActivity.
	 */
	public void showPrompt(String msg) {
		final Dialog dialog = new Dialog(mContext, R.style.megohelper_ThemeWithCorners);
		dialog.setContentView(R.layout.segment_mehelpdialog);

		final TextView text = (TextView) dialog.findViewById(R.id.msg);
		text.setText(msg);

		final Button dialog_ok = (Button) dialog.findViewById(R.id.dialog_ok);

		dialog_ok.setBackgroundColor(Color.parseColor(theme_color));

		dialog_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(finishActivity){
					finishActivity=false;
				}
			}
		});
		dialog.show();

	}
	

	@Override
	public void onErrorObtained(String arg0, int arg1) {
		
	}
	
	private void setButtonView(){

		if (review.button_text.isSubmitbtn.equalsIgnoreCase("true")) {

		}
		if (review.button_text.iscancelbtn.equalsIgnoreCase("true")) {

		}
	}




	/**
	 * The cycle count is stored as "count#updates", for example "2#1"; the string needs a '#' and
	 * two integers, or split/parseInt throws. A dont_show_days of 0 skips all updates and so
	 * avoids dividing by zero.
	 */
	public void updateCycleCount(Context context){
		ratecheck=new PromptsRateUtility(context,review);
		long mNum_days = PromptsUtility.getDaysDiff(context);
		String s = share.getCycleCount();

		String[] split = s.split("#");
		int count=Integer.parseInt(split[0]);
		int update_count=Integer.parseInt(split[1]);
		if(review.dont_show_days != 0){

			// Example with dont_show_days 7 and count 2: at 14 days, 14 % 7 is 0, so the update
			// count rises and is stored as cycle#2. At 20 days, 20 % 7 is 6 and 2*7 = 14 is less
			// than 20, so the else branch resets the count to cycle#1.
			if(mNum_days % review.dont_show_days==0 || !(count*review.dont_show_days < mNum_days)){		

				update_count=update_count+1;	
				share.setCycleCount(ratecheck.getCycle()+"#"+update_count);
			}
			else{
				long remaning_cycle=mNum_days / review.dont_show_days;
				share.setCycleCount(ratecheck.getCycle()+"#"+1);		
			}}


	}



	/**
	 * ColorStateList takes the first state that matches, so a pressed button shows maxim_color1
	 * and any other state shows the theme color; both buttons get the same mapping.
	 */
	private void useColorDrawable() {

		int[] colors = new int[] { mContext.getResources().getColor(R.color.segment_megohelp_maxim_color1),Color.parseColor(theme_color) };
		int[][] states = new int[][] {new int[] { android.R.attr.state_pressed }, new int[] { -android.R.attr.state_pressed }};
		ColorStateList colorList = new ColorStateList(states, colors);
		later.setTextColor(colorList);


		int[] colors1 = new int[] { mContext.getResources().getColor(R.color.segment_megohelp_maxim_color1), Color.parseColor(theme_color)};
		int[][] states1 = new int[][] {new int[] { android.R.attr.state_pressed }, new int[] { -android.R.attr.state_pressed }};
		ColorStateList colorList1 = new ColorStateList(states1, colors1);
		submitBtn.setTextColor(colorList1);
	}

}
