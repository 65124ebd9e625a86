/*
 * Builds a themed star-rating prompt from a RatingReview stored as JSON under "review" and acts on
 * the user's choice. onCreateView must run first, because it creates the preferences handle, the
 * Gson instance and the theme color that the listeners, dialogs and updateCycleCount use. In basic
 * mode the rating is posted through RestApiController with this object as the Response callback,
 * and onResponseObtained reports the result in a dialog. In advanced mode a low score opens a
 * feedback screen and a high score opens the review URL. Cancelling asks for confirmation and then
 * increments the stored skip count.
 */
package com.syrofen.megosegment.megohelper.Handler;

import android.app.Dialog;
import android.content.Context;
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

public class RatingReviewLeoFirstTheme implements Response
{

	private LinearLayout remindme;
	private RatingBar rb;
	private TextView later;
	private TextView textView2;
	private LinearLayout submit_rating;
	private TextView textView7;
	private TextView textView5;
	private RatingReview review;
	LinearLayout theme_linear_rating1;
	private boolean isLaunched;
	/**
	 * Set when a submission succeeds and cleared when the user closes the result dialog.
	 */
	private boolean finishActivity=false;
	Context mContext;
	private LinearLayout poweredby;



	/**
	 * Created in submitBasic before the request is sent, and dismissed when the response arrives.
	 */
	SpotsDialog spotsDialog;

	PromptsRateUtility ratecheck;
	FeedSubmitValue Submit;
	String msg;

	private RippleView cancelRipple;

	private RippleView submitRipple;

	ImageLoader imageLoader;
	String theme_color;
	FrameLayout theme_3app_icon2;




	private MeHelpSharedPref share;
	String theme_id;

	Gson gson;
	LayoutInflater inflater;

	public RatingReviewLeoFirstTheme(Context context,boolean isLaunched)
	{
		this.isLaunched=isLaunched;
		this.mContext=context;
		inflater= LayoutInflater.from(mContext);

	}


	/**
	 * fatchAdata must run before the review fields are read below; if no review is stored, review
	 * stays null and the prompt is left out, hidden.
	 */
	public View onCreateView()
	{



		View rootView = inflater.inflate(R.layout.segment_ratingreviewpromptleofirst, null, false);
		imageLoader=new ImageLoader(mContext);
		share=MeHelpSharedPref.getInstance(mContext);
		gson=new Gson();

		fatchAdata();
		if (review == null) {
			rootView.setVisibility(View.GONE);
			return rootView;
		}

		theme_id= String.valueOf(HelpConstant.theme_type);
		theme_color=HelpConstant.theme_color;
		

		rb = (RatingBar)rootView.findViewById(R.id.ratingBar1);
		// Layer 2 of the star drawable is tinted with the theme color and layer 0 is made
		// transparent. theme_color must be a string Color.parseColor accepts, such as "#RRGGBB",
		// or it throws.
		LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
		stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP);
		stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);

		textView2 = (TextView)rootView.findViewById(R.id.textView2);
		remindme = (LinearLayout) rootView.findViewById(R.id.remindlinear);
		poweredby = (LinearLayout) rootView.findViewById(R.id.powerdbylinear);
		later = (TextView) rootView.findViewById(R.id.textlater);
		textView7 = (TextView)rootView.findViewById(R.id.textView7);
		ImageView iv5 = (ImageView)rootView.findViewById(R.id.app_icon);
		textView5 = (TextView)rootView.findViewById(R.id.textView5);
		submit_rating = (LinearLayout)rootView.findViewById(R.id.submitlinear);
		theme_linear_rating1 = (LinearLayout) rootView.findViewById(R.id.theme_linear_rating1);
		theme_3app_icon2 = (FrameLayout) rootView.findViewById(R.id.theme_3app_icon2);

		cancelRipple=(RippleView) rootView.findViewById(R.id.rplpintremindlinear);
		submitRipple=(RippleView) rootView.findViewById(R.id.rplpintsubmitlinear);



		textView5.setVisibility(android.view.View.VISIBLE);	
		textView7.setVisibility(android.view.View.VISIBLE);
		submit_rating.setVisibility(android.view.View.VISIBLE);
		theme_linear_rating1.setVisibility(android.view.View.VISIBLE);

		// The header shows the app's own icon and label.
		Drawable drawable = mContext.getPackageManager().getApplicationIcon(
				mContext.getApplicationInfo());
		iv5.setBackgroundDrawable(drawable);
		String appNamer=Utility.getAppLable(mContext);
		textView2.setText(appNamer);
		// Both modes hide the cancel row when iscancelbtn is "false" and the submit row when
		// isSubmitbtn is "false", ignoring case. Any other mode value leaves both rows visible.
		if(review.isadvancerating.equalsIgnoreCase("basic"))
		{
			if(review.button_text.iscancelbtn.equalsIgnoreCase("false"))
			{
				remindme.setVisibility(android.view.View.GONE);
			}
			if(review.button_text.isSubmitbtn.equalsIgnoreCase("false"))
			{
				submit_rating.setVisibility(android.view.View.GONE);
			}


		}
		else if(review.isadvancerating.equalsIgnoreCase("advance"))
		{


			if(review.button_text.iscancelbtn.equalsIgnoreCase("false"))
			{
				remindme.setVisibility(android.view.View.GONE);
			}
			if(review.button_text.isSubmitbtn.equalsIgnoreCase("false"))
			{
				submit_rating.setVisibility(android.view.View.GONE);
			}

		}




		cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			@Override
			public void onComplete(final RippleView rippleView) {
				onBackPressSkipWarning();
			}
		});



		submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			@Override
			public void onComplete(final RippleView rippleView) {

				if(review.isadvancerating.equalsIgnoreCase("basic"))
				{

					// Basic mode sends the float rating as text, so 4 stars becomes "4.0"; below
					// one star, nothing is sent.
					String Ring=String.valueOf(rb.getRating());

					if(rb.getRating()>=1.0)
					{

						submitBasic(Ring);

					}

				}

				else if(review.isadvancerating.equalsIgnoreCase("advance"))
				{

					// Advanced mode truncates the rating, so 3.5 stars counts as 3. Ratings of 1
					// to 3 open FeedbackActivity with the review's feedback, screen_shop and
					// rate_email values plus the count. Ratings of 4 or more open review.url and
					// record that the user went to rate; 0 does nothing. A failure to start the
					// URL intent is swallowed.
					int Ringcount=(int) (rb.getRating());


					if(Ringcount>=1 && Ringcount<=3)
					{
						Intent refeed=new Intent(mContext,FeedbackActivity.class);
						refeed.putExtra("FeedbackHeader", review.feedback);
						refeed.putExtra("SnapShotreview",review.screen_shop);
						refeed.putExtra("ratingcount",Ringcount);
						refeed.putExtra("reve_emailid",review.rate_email);
						mContext.startActivity(refeed);

					}
					else if(Ringcount>3)
					{


						try
						{
							Intent goToMarket = new Intent(Intent.ACTION_VIEW)
									.setData(Uri.parse(review.url));
							mContext.startActivity(goToMarket);
							share.setRateCountFromgoogled(true);

						}
						catch(Exception e)
						{

						}


					}
				}

			}
		});






		/**
		 * here set the rating layout drawable color
		 */
		((GradientDrawable) later.getBackground().getCurrent()).setColor(Color.parseColor(theme_color));
		((GradientDrawable) textView7.getBackground().getCurrent()).setColor(Color.parseColor(theme_color));


		return rootView;
	}

	public static void setDrawableStroke(View theView) 
	{ 
		StateListDrawable sLD = (StateListDrawable)theView.getBackground(); 
		Drawable.ConstantState cS = sLD.getConstantState(); 
		DrawableContainer.DrawableContainerState dCS = (DrawableContainer.DrawableContainerState) cS; 
		dCS.getChildren(); 

	}



	/**
	 * In the skip confirmation dialog, cancel only closes it, while OK closes it and records a
	 * skip through userSkippedReg.
	 */
	private void onBackPressSkipWarning() {

		final Dialog warningdialog = new Dialog(mContext,R.style.megohelper_ThemeWithCorners);

		warningdialog.setContentView(R.layout.segment_mehelpdialog);
		TextView dialogtext=(TextView) warningdialog.findViewById(R.id.msg);

		dialogtext.setText(mContext.getResources().getString(R.string.segment_skip_rate_it));



		Button ok= (Button) warningdialog.findViewById(R.id.dialog_ok);
		Button cancel= (Button) warningdialog.findViewById(R.id.dialog_cancel);
		cancel.setVisibility(android.view.View.VISIBLE);

		cancel.setBackgroundColor(Color.parseColor(theme_color));
		ok.setBackgroundColor(Color.parseColor(theme_color));

		cancel.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {

				warningdialog.dismiss();



			}
		});


		ok.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				warningdialog.dismiss();
				userSkippedReg();

			}
		});


		warningdialog.show();
	}


	/**
	 * Adds one to the skip count kept in MeHelpSharedPref, so 2 becomes 3.
	 */
	private void userSkippedReg()
	{
		int skip_count=share.getSkip_count()+1;
		share.setSkip_count(skip_count);

	}

	/**
	 * "na" marks that no review is stored. If the JSON does not parse, the error is printed and
	 * review keeps its earlier value, which is null on a new instance.
	 */
	public void fatchAdata()
	{



		if(!share.getUserObject("review").equalsIgnoreCase("na"))
		{
			String rr=share.getUserObject("review");

			try{
				review=gson.fromJson(rr.toString(), RatingReview.class);
			}
			catch (Exception e) {

				e.printStackTrace();
			}




		}


	}

	/**
	 * Needs review to be loaded. Sends the rating with the review's rate_email through
	 * RestApiController, with this object as callback, then shows the progress dialog.
	 */
	public void submitBasic(String rat)
	{

		spotsDialog= startProgressDialog(mContext, mContext.getResources().getString(R.string.segment_feedback_submit_process));
		ReviewSubmitFeedback sub=new ReviewSubmitFeedback(mContext);
		sub.devemail=review.rate_email;
		sub.rating_star=rat;

		new RestApiController(mContext, this, 13, false).makeReviewSubmitResponce(sub);
		spotsDialog.show();
	}

	/**
	 * The dialog can be dismissed with back or by touching outside it; callers must show it
	 * themselves.
	 */
	public static SpotsDialog startProgressDialog(Context c, String msg)
	{
		SpotsDialog spotsDialog = new SpotsDialog(c,msg);
		spotsDialog.setCancelable(true);
		spotsDialog.setCanceledOnTouchOutside(true);
		return spotsDialog;
	}


	/**
	 * Success requires the reply to parse as FeedSubmitValue with a Massage equal to "Rating saved
	 * successfully", ignoring case. Any other reply, or a parse failure, shows the failure
	 * message. The progress dialog is dismissed in both cases.
	 */
	@Override
	public void onResponseObtained(Object result, int id, boolean status) {


		Submit=null;
		msg="Rating saved successfully";
		try
		{
			// A parse failure leaves Submit unset, so the submission is reported as failed.
			Submit=gson.fromJson(result.toString(), FeedSubmitValue.class);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		if(Submit!=null && msg.equalsIgnoreCase(Submit.Massage))
		{

			spotsDialog.dismiss();
			finishActivity=true;

			showPrompt("Submit Rate Successfully..");


		}
		else
		{
			spotsDialog.dismiss();
			showPrompt("Unfortunately, your Rate is not submitted. Please try later");

		}


	}

	/**
	 * A one-button message dialog in the theme color; closing it also resets finishActivity.
	 */
	public void showPrompt(String msg)
	{



		final Dialog prompotDialog= new Dialog(mContext,R.style.megohelper_ThemeWithCorners);
		prompotDialog.setContentView(R.layout.segment_mehelpdialog);
		((TextView) prompotDialog.findViewById(R.id.msg)).setText(msg);

		Button ok= (Button) prompotDialog.findViewById(R.id.dialog_ok);
		ok.setBackgroundColor(Color.parseColor(theme_color));


		ok.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				prompotDialog.dismiss();
				
				if(finishActivity)
				{
					finishActivity=false;

					
				}

			}
		});


		prompotDialog.show();
	}

	@Override
	public void onErrorObtained(String result, int id) {

	}

	/**
	 * Follows the same cycle rule as PromptsUtility.updateCycleCount, with review.dont_show_days
	 * as the cycle length and PromptsRateUtility.getCycle for the cycle number. With 10-day cycles
	 * and stored "1#2", day 15 is past the old cycle's end (10), so the count restarts at 1. On
	 * day 7, or on day 20 (an exact multiple), the count becomes 3. With dont_show_days of 0,
	 * nothing is stored. Needs onCreateView to have set share and review first.
	 */
	public void updateCycleCount(Context context)
	{
		ratecheck=new PromptsRateUtility(context,review);
		long regEntered=PromptsUtility.getDaysDiff(context);
		/**
		 * stored format is like "<cycle>#<prompt count>"
		 */
		String currentcycle[]=share.getCycleCount().split("#");
		int initalcycle= Integer.parseInt(currentcycle[0]);
		int initalPromptCount=Integer.parseInt(currentcycle[1]);

		if(review.dont_show_days!=0)
		{
			if(!(regEntered%review.dont_show_days==0))
			{
				if((initalcycle * (review.dont_show_days))<regEntered)
				{
					/****
					 * new cycle started
					 */
					long divideCycle=regEntered/ review.dont_show_days;
					share.setCycleCount(ratecheck.getCycle()+"#"+"1");
					return ;
				}

			}
			share.setCycleCount(ratecheck.getCycle()+"#"+(initalPromptCount+1));
		}


	}
}
