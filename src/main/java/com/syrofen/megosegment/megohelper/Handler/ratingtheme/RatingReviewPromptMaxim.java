/*
 * Shows a themed in-app rating prompt, configured by a review JSON that is read from shared
 * preferences and parsed with Gson into a RatingReview. onCreateView must run first, because it
 * creates the preferences handle, the Gson instance, the theme colour and the views that the other
 * methods use. The user picks stars on a RatingBar or on four labelled buttons that set the bar.
 * On submit, "basic" mode posts the rating through RestApiController, and the reply arrives in
 * onResponseObtained, which shows a result dialog. "advance" mode sends low ratings to
 * FeedbackActivity and high ratings to review.url.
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
import com.syrofen.megosegment.megohelper.imageloader.ImageLoader;
import com.syrofen.megosegment.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megosegment.megohelper.rest.incoming.RatingReview;
import com.syrofen.megosegment.megohelper.rest.outgoing.ReviewSubmitFeedback;
import com.syrofen.megosegment.megohelper.socket.Response;
import com.syrofen.megosegment.megohelper.socket.RestApiController;

import dmax.dialog.SpotsDialog;

/**
 * Acts as both the click listener for the four rating labels and the Response callback for the
 * basic-mode submit request.
 */
public class RatingReviewPromptMaxim implements View.OnClickListener,Response {

	/** The rb. */
	private RatingBar rb;
	
	/** The later. */
	private TextView later;
	
	/** The text view5. */
	private TextView textView5;
	
	/** The remindme. */
	private LinearLayout remindme;
	
	/** The powered by. */
	private LinearLayout poweredby;
	
	/** The submit_rating. */
	private LinearLayout submit_rating;
	/**
	 * The actions for cancel and submit run from these ripples' completion callbacks, not from
	 * plain clicks.
	 */
	private RippleView cancelRipple, submitRipple;
	/** The text view7. */
	private TextView textView7;
	
	/** The share. */
	private MeHelpSharedPref share;
	
	/** The m context. */
	Context mContext;
	
	/** The is launched. */
	private boolean isLaunched;
	/**
	 * Set to true only after a confirmed successful submit, and cleared when the user taps OK on
	 * the result dialog.
	 */
	private boolean finishActivity = false;
	
	/** The spots dialog. */
	SpotsDialog spotsDialog;
	
	/** The Submit. */
	FeedSubmitValue Submit;
	
	/** The msg. */
	String msg;
	
	/** The text view2. */
	private TextView textView2;
	
	/** The review. */
	private RatingReview review;
	
	/** The image loader. */
	ImageLoader imageLoader;
	
	/** The ratecheck. */
	PromptsRateUtility ratecheck;
	
	/** The theme_3app_icon2. */
	FrameLayout theme_3app_icon2;

	LayoutInflater inflater;
	Gson gson;
	TextView  text_header;
	TextView oktext;
	TextView average;
	TextView good;
	TextView excellent;
	
	String theme_id;
	/**
	 * Passed to Color.parseColor in several places, so it must be a colour string that parseColor
	 * accepts, or those calls throw IllegalArgumentException.
	 */
	String theme_color;
	
	/**
	 * Instantiates a new rating review maxim.
	 */
	public RatingReviewPromptMaxim( Context mContext,boolean isLaunched)
	{
		this.isLaunched=isLaunched;
		this.mContext=mContext;
		// The inflater comes from the context given here, so the view that onCreateView builds
		// uses that context's theme.
		this.inflater = LayoutInflater.from(mContext);
	}
	
	
	/**
	 * Gets the on create view.
	 *
	 * @return the on create view
	 */
	public View onCreateView()
	{
		// The layout is inflated with no parent, so the caller must attach the returned view
		// itself.
		View convert = inflater.inflate(R.layout.segment_ratingreviewprompmaxim, null, false);
		// share and gson must be set before fatchAdata runs, because it uses both to read and
		// parse the stored review.
		imageLoader=new ImageLoader(mContext);
		share=MeHelpSharedPref.getInstance(mContext);
		gson=new Gson();

		fatchAdata();
		// With no stored config ("na") or one that could not be parsed, review is null and the
		// prompt is left out, hidden.
		if (review == null) {
			convert.setVisibility(View.GONE);
			return convert;
		}

		// Copies the static theme values at build time, so later changes to HelpConstant do not
		// reach this view.
		theme_id=String.valueOf(HelpConstant.theme_type);
		theme_color=HelpConstant.theme_color;


		rb= (RatingBar) convert.findViewById(R.id.ratingBar1);
		// The cast requires the bar's progress drawable to be a LayerDrawable. Layer 2 (the filled
		// stars) is tinted with the theme colour, and layer 0 (the empty-star background) becomes
		// transparent, so only selected stars show.
		LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
		stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP);
		stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);

		remindme=(LinearLayout) convert.findViewById(R.id.remindlinear);
		poweredby=(LinearLayout) convert.findViewById(R.id.powerdbylinear);
		later=(TextView) convert.findViewById(R.id.textlater);
		textView7=(TextView) convert.findViewById(R.id.textView7);
		textView5=(TextView) convert.findViewById(R.id.textView5);
		submit_rating=(LinearLayout) convert.findViewById(R.id.submitlinear);
		// These visibilities are the defaults, and the mode check below may hide the remind and
		// submit rows again.
		textView5.setVisibility(View.GONE);
		textView7.setTextColor(Color.parseColor(theme_color));
		later.setTextColor(Color.parseColor(theme_color));
		textView7.setVisibility(View.VISIBLE);
		submit_rating.setVisibility(View.VISIBLE);

		oktext = (TextView)convert.findViewById(R.id.ok_maxim);
		average = (TextView)convert.findViewById(R.id.average_maxim);
		good = (TextView)convert.findViewById(R.id.good_maxim);
		excellent = (TextView)convert.findViewById(R.id.excellent_maxim);

		cancelRipple = (RippleView)convert.findViewById(R.id.rplmaxremindlinear);
		submitRipple = (RippleView)convert.findViewById(R.id.rplmaxsubmitlinear);
		text_header =(TextView)convert.findViewById(R.id.text_header);
		// Each label maps to a fixed star count in onClick, so a tap on a label also moves the
		// RatingBar.
		oktext.setOnClickListener(this);
		average.setOnClickListener(this);
		good.setOnClickListener(this);
		excellent.setOnClickListener(this);



		// Nothing reacts to rating changes as they happen, and the submit handler reads
		// rb.getRating() when it runs.
		rb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
										boolean fromUser) {

			}
		});

		mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo());

		// The header text comes straight from the stored config.
		text_header.setText(review.ratingprompt);

		/*******Here check which type of Rating we are using******/

		if(review.isadvancerating.equalsIgnoreCase("basic"))
		{
			// A button is hidden only when its flag equals "false", ignoring case, and any other
			// value leaves it visible. If the mode is neither "basic" nor "advance", both buttons
			// stay visible.
			if(review.button_text.iscancelbtn.equalsIgnoreCase("false"))
			{
				remindme.setVisibility(View.GONE);
			}
			if(review.button_text.isSubmitbtn.equalsIgnoreCase("false"))
			{
				submit_rating.setVisibility(View.GONE);
			}
		}
		else if(review.isadvancerating.equalsIgnoreCase("advance"))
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


		// Buttons click
		cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

			@Override
			public void onComplete(RippleView rippleView) {
				// Cancel does not skip straight away; it first asks for confirmation in a dialog.
				onBackPressSkipWarning();

			}
		});

		submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

			@Override
			public void onComplete(RippleView rippleView) {
				if(review.isadvancerating.equalsIgnoreCase("basic"))
				{
					// The float rating turns into a decimal string, so four stars is sent as
					// "4.0". A rating below 1 sends nothing and shows no message.
					String star_count=String.valueOf(rb.getRating());
					if(rb.getRating()>=1)
					{
						submitBasic(star_count);
					}
				}
				else if(review.isadvancerating.equalsIgnoreCase("advance"))
				{
					// The cast truncates, so 3.5 becomes 3 and goes to feedback, and 0 matches
					// neither branch, so nothing happens.
					int count = (int)rb.getRating();
					if(count>=1  && count<=3)
					{
						Intent i=new Intent(mContext, FeedbackActivity.class);
						i.putExtra("FeedbackHeader", review.feedback);
						i.putExtra("SnapShotreview", review.screen_shop);
						i.putExtra("ratingcount",count);
						// FeedbackActivity reads these extra keys by name, so they must match the
						// keys it expects.
						i.putExtra("reve_emailid", review.rate_email);
						mContext.startActivity(i);


					}
					else if(count>3)
					{
						try {
							// If startActivity throws (for example when no app handles the URI),
							// the exception is swallowed and the rated-on-store flag is not set.
							mContext.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(review.url)));
							share.setRateCountFromgoogled(true);
						}
						catch (Exception e) {}
					}
				}
			}
		});

		// This runs last so that its colour state lists replace the plain text colours set earlier
		// on later and textView7.
		useColorDrawable();

		return convert;
	}

	/**
	 * The casts require the view's background to be a StateListDrawable, or they throw
	 * ClassCastException.
	 */
	public static void setDrawableStroke(View v){
		StateListDrawable sld =(StateListDrawable)v.getBackground();
		DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState) sld.getConstantState();
		dcs.getChildren();
	}




	/**
	 * On back press skip warning.
	 */
	private void onBackPressSkipWarning() {

		// OK confirms the skip and increments the stored skip count, while cancel only closes the
		// dialog and leaves the prompt open.
		final Dialog dialog = new Dialog(mContext,R.style.megohelper_ThemeWithCorners);
		dialog.setContentView(R.layout.segment_mehelpdialog);
		TextView msgtv=(TextView) dialog.findViewById(R.id.msg);
		msgtv.setText(mContext.getResources().getString(R.string.segment_skip_rate_it));
		Button dialog_ok = (Button) dialog.findViewById(R.id.dialog_ok);
		Button dialog_cancel = (Button) dialog.findViewById(R.id.dialog_cancel);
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
	 * User skipped reg.
	 */
	private void userSkippedReg() {

		// This is a read-then-write on the shared counter, so each confirmed skip raises it by
		// exactly one.
		int tempcount= share.getSkip_count();
		share.setSkip_count(tempcount+1);
		
	}


	/**
	 * Fatch adata.
	 */
	public  void fatchAdata()
	{
		// "na" marks that no config is stored, and review then stays null. A parse failure is only
		// printed, so review keeps its previous value.
		if(!share.getUserObject("review").equalsIgnoreCase("na"))
		{
			String jsonresp=share.getUserObject("review");
			try {
				review = gson.fromJson(jsonresp.toString(), RatingReview.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
	
		// Label to rating: ok is 2, average is 3, good is 4, excellent is 5. No label gives one
		// star, which only the bar itself can set.
		if (view.getId() == R.id.ok_maxim) {
			selectorForStar(2);
			
		} else if (view.getId() == R.id.average_maxim) {
			selectorForStar(3);
			
		} else if (view.getId() == R.id.good_maxim ) {
			selectorForStar(4);
			
		} else if (view.getId() == R.id.excellent_maxim ) {
			selectorForStar(5);
			
		}
		
	}
	
	/**
	 * Submit basic.
	 *
	 * @param rating_star the rating_star
	 */
	public void submitBasic(String rating_star) {

				// The progress dialog is created before the request and shown after it is started.
				// onResponseObtained dismisses it only on success.
				spotsDialog=startProgressDialog(mContext,mContext.getResources().getString(R.string.segment_feedback_submit_process));

				ReviewSubmitFeedback review_feed=new ReviewSubmitFeedback(mContext);
				// The payload carries the configured email and the star string from the submit
				// handler, such as "4.0".
				review_feed.devemail= review.rate_email;
				review_feed.rating_star= rating_star;

				// Passing this as the callback routes the reply to onResponseObtained, with 13 as
				// the request code.
				RestApiController restApiController = new RestApiController(mContext, RatingReviewPromptMaxim.this, 13, false);
				restApiController.makeReviewSubmitResponce(review_feed);
				spotsDialog.show();
	}
	
	
	/**
	 * Start progress dialog.
	 *
	 * @param activity the activity
	 * @param message the message
	 * @return the spots dialog
	 */
	public static SpotsDialog startProgressDialog(Context activity,String message) {

		// The dialog can be cancelled with back or with a touch outside, so a slow request does
		// not trap the user.
		SpotsDialog spotsDialog = new SpotsDialog(activity,message);

		spotsDialog.setCancelable(true);
		spotsDialog.setCanceledOnTouchOutside(true);

		return spotsDialog;

	}
	
	/* (non-Javadoc)
	 * @see com.syrofen.megosegment.megohelper.socket.Response#onResponseObtained(java.lang.Object, int, boolean)
	 */
	@Override
	public void onResponseObtained(Object response, int request, boolean result) {
		try {
			
			// Success means the server's Massage equals "Rating saved successfully", ignoring
			// case. If parsing throws, Submit and msg may still be null on a first response, and
			// the check below then treats that as a failure.
			Submit = gson.fromJson(response.toString(), FeedSubmitValue.class);
			msg = "Rating saved successfully";
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// msg and Submit are both fields, so a later failed parse compares against values left
		// from an earlier response.
		if (msg != null && Submit != null && msg.equalsIgnoreCase(Submit.Massage)) {
			spotsDialog.dismiss();
			// The flag is raised before the dialog appears so that its OK handler sees the success
			// state.
			finishActivity = true;
			showPrompt("Submit Rate Successfully..");
		} else {
			showPrompt("Unfortunately, your Rate is not submitted. Please try later");
		}
		
	}
	
	/**
	 * Show prompt.
	 *
	 * @param msg the msg
	 */
	public void showPrompt(String msg) {
		// Requires theme_color from onCreateView; if the prompt was built without a config,
		// theme_color is null and parseColor fails.
		final Dialog dialog = new Dialog(mContext, R.style.megohelper_ThemeWithCorners);
		dialog.setContentView(R.layout.segment_mehelpdialog);
		TextView dialog_msg = (TextView) dialog.findViewById(R.id.msg);
		dialog_msg.setText(msg);
		Button dialog_ok = (Button) dialog.findViewById(R.id.dialog_ok);
		dialog_ok.setBackgroundColor(Color.parseColor(theme_color));
		dialog_ok.setOnClickListener(new View.OnClickListener() {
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

	/**
	 * Update cycle count.
	 *
	 * @param context the context
	 */
	public void updateCycleCount(Context context)
	{
		// The stored value must be two integers joined by '#', as "cycle#count", or split and
		// parseInt throw. Example with dont_show_days 7 and stored "2#3": day 14 gives 14%7==0, so
		// it stores getCycle()+"#4". Day 10 gives 14>=10, still in cycle, so it also stores "#4".
		// Day 20 gives 20%7!=0 and 14<20, so the count resets to getCycle()+"#1".
		ratecheck=new PromptsRateUtility(context, review);


		long current_days=PromptsUtility.getDaysDiff(context);
		String[] retreivecount=share.getCycleCount().split("#");
		int retrivedcycle=Integer.parseInt(retreivecount[0]);
		int retrivedcount=Integer.parseInt(retreivecount[1]);


		// A zero dont_show_days skips the update entirely, which keeps the modulo and division
		// below from dividing by zero.
		if(review.dont_show_days!=0)
		{
			if(current_days%review.dont_show_days==0 || ( !(retrivedcycle*review.dont_show_days<current_days)))
			{
				share.setCycleCount(ratecheck.getCycle()+"#"+(retrivedcount+1));
			}
			else
			{
				long current_cycle = current_days/review.dont_show_days;
				share.setCycleCount(ratecheck.getCycle()+"#"+1);
			}
		}
	}
	/**
	 * A ColorStateList uses the first state that matches: a pressed view takes color1 and every
	 * other state takes the theme colour.
	 */
	private void useColorDrawable() {
		ColorStateList colorStateList = new ColorStateList(
				new int[][]{
						new int[]{android.R.attr.state_pressed},
						new int[]{-android.R.attr.state_pressed}
				},
				new int[] {
						mContext.getResources().getColor(R.color.segment_megohelp_maxim_color1),
						Color.parseColor(theme_color)
				}
		);
		later.setTextColor(colorStateList);
		// This is a second list with the same colours, so later and textView7 each get their own
		// instance.
		ColorStateList colorStateList2 = new ColorStateList(
				new int[][]{
						new int[]{android.R.attr.state_pressed},
						new int[]{-android.R.attr.state_pressed}
				},
				new int[] {
						mContext.getResources().getColor(R.color.segment_megohelp_maxim_color1),
						Color.parseColor(theme_color)
				}
		);

		textView7.setTextColor(colorStateList2);
	}
	
	/**
	 *  Maxim Background selector
	 * @param star the selected star count
	 */
	private void selectorForStar(int star) {
		// The chosen label gets the theme background and white text, while the other three go back
		// to color5 and color17. Values outside 2 to 5 change nothing. Setting rb here is what the
		// submit handler later reads.
		if (star == 2) {
			rb.setRating(2);

			oktext.setBackgroundColor(Color.parseColor(theme_color));
			average.setBackgroundColor(mContext.getResources().getColor(R.color.segment_megohelp_maxim_color5));
			good.setBackgroundColor(mContext.getResources().getColor(R.color.segment_megohelp_maxim_color5));
			excellent.setBackgroundColor(mContext.getResources().getColor(R.color.segment_megohelp_maxim_color5));

			oktext.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_white));
			average.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_maxim_color17));
			good.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_maxim_color17));
			excellent.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_maxim_color17));
			
		} else if (star == 3) {
			rb.setRating(3);

			oktext.setBackgroundColor(mContext.getResources().getColor(R.color.segment_megohelp_maxim_color5));
			average.setBackgroundColor(Color.parseColor(theme_color));
			good.setBackgroundColor(mContext.getResources().getColor(R.color.segment_megohelp_maxim_color5));
			excellent.setBackgroundColor(mContext.getResources().getColor(R.color.segment_megohelp_maxim_color5));

			oktext.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_maxim_color17));
			average.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_white));
			good.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_maxim_color17));
			excellent.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_maxim_color17));
			
		} else if (star == 4 ) {
			rb.setRating(4);
			oktext.setBackgroundColor(mContext.getResources().getColor(R.color.segment_megohelp_maxim_color5));
			average.setBackgroundColor(mContext.getResources().getColor(R.color.segment_megohelp_maxim_color5));
			good.setBackgroundColor(Color.parseColor(theme_color));
			excellent.setBackgroundColor(mContext.getResources().getColor(R.color.segment_megohelp_maxim_color5));

			oktext.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_maxim_color17));
			average.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_maxim_color17));
			good.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_white));
			excellent.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_maxim_color17));
			
		} else if (star == 5 ) {
			rb.setRating(5);
			oktext.setBackgroundColor(mContext.getResources().getColor(R.color.segment_megohelp_maxim_color5));
			average.setBackgroundColor(mContext.getResources().getColor(R.color.segment_megohelp_maxim_color5));
			good.setBackgroundColor(mContext.getResources().getColor(R.color.segment_megohelp_maxim_color5));
			excellent.setBackgroundColor(Color.parseColor(theme_color));

			oktext.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_maxim_color17));
			average.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_maxim_color17));
			good.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_maxim_color17));
			excellent.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_white));
			
		}
		
	}

	/* (non-Javadoc)
	 * @see com.syrofen.megosegment.megohelper.socket.Response#onErrorObtained(java.lang.String, int)
	 */
	@Override
	public void onErrorObtained(String error, int request) {
		
	}

}
