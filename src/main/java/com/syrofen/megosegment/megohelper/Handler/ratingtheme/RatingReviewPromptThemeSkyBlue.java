/*
 * Builds a themed star-rating prompt view from a review configuration kept as JSON in shared
 * preferences. onCreateView must run first: it sets up the shared preferences, the Gson parser,
 * the loaded review and the theme color that the later methods rely on. In "basic" mode a rating
 * of at least one star is posted through RestApiController. The reply comes back in
 * onResponseObtained, which shows a result dialog through showPrompt. In "advance" mode ratings of
 * 1 to 3 open FeedbackActivity and higher ratings open the review URL. updateCycleCount keeps a
 * separate "cycle#count" string in preferences up to date.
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

/**
 * Implements Response so that the RestApiController created in submitBasic can deliver its result
 * to onResponseObtained.
 */
public class RatingReviewPromptThemeSkyBlue implements Response {
	
	private RatingBar rb;
	private TextView textView2,later,textView7;
	private LinearLayout remindme;
	private TextView textView5;
	private LinearLayout submit_rating;
	private LinearLayout poweredby;
	LinearLayout theme_linear_rating1;
	/**
	 * Stays null until fatchAdata parses a stored configuration; onCreateView returns a hidden
	 * view while it is null.
	 */
	private RatingReview review;
	
	FrameLayout theme_3app_icon2;
	private MeHelpSharedPref share;
	String msg;
	TextView text_header;
	private RippleView cancelRipple,submitRipple;
	FeedSubmitValue Submit;
	Gson gson;
	ImageLoader imageLoader;
	PromptsRateUtility ratecheck;
	SpotsDialog spotsDialog;
	LayoutInflater inflater;
	/**
	 * Assigned in onCreateView and later passed to Color.parseColor by the dialogs, so those
	 * dialogs must only be built after the view exists.
	 */
	String theme_color;
	String theme_id;
	Context mContext;
	private boolean isLaunched;
	/**
	 * Set to true on a confirmed submit and cleared again when the result dialog's OK button is
	 * pressed.
	 */
	private boolean finishActivity=false;
	/**
	 * Only stores the context and creates the inflater; the preferences, Gson and review are set
	 * up later in onCreateView.
	 */
	public RatingReviewPromptThemeSkyBlue(Context context,boolean launched)
	{
		this.isLaunched=launched;
		this.mContext=context;
		inflater=LayoutInflater.from(mContext);
	}

	
	public View onCreateView() {
		View view=inflater.inflate(R.layout.segment_ratingreviewpromptthemeskyblue, null, false);
		
		imageLoader=new ImageLoader(mContext);
	    share=MeHelpSharedPref.getInstance(mContext);
		gson=new Gson();
		// Must come after share and gson are assigned on the lines above, because fatchAdata reads
		// through both of them.
		fatchAdata();
		// With no stored configuration the view is returned as GONE and no listeners are attached.
		if (review == null) {
			view.setVisibility(View.GONE);
			return view;
		}
		theme_id=String.valueOf(HelpConstant.theme_type);
		theme_color=HelpConstant.theme_color;

		rb=(RatingBar)view.findViewById(R.id.ratingBar1);	
		// In the RatingBar progress drawable, layer 0 is the empty-star background, which is made
		// transparent here so only the tinted filled stars show.
		LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
		stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP); // for filled stars
		stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);


		textView2 = (TextView) view.findViewById(R.id.textView2) ;
		remindme= (LinearLayout) view.findViewById(R.id.remindlinear);
		poweredby=(LinearLayout)view.findViewById(R.id.powerdbylinear);
		later=(TextView)view.findViewById(R.id.textlater);
		textView7=(TextView)view.findViewById(R.id.textView7);
		ImageView app_icon=(ImageView)view.findViewById(R.id.app_icon);		 
		textView5 = (TextView) view.findViewById(R.id.textView5) ;
		submit_rating=(LinearLayout)view.findViewById(R.id.submitlinear);
		theme_linear_rating1=(LinearLayout)view.findViewById(R.id.theme_linear_rating1);
		theme_3app_icon2=(FrameLayout)view.findViewById(R.id.theme_3app_icon2);
		cancelRipple=(RippleView)view.findViewById(R.id.rpltextlater);
		submitRipple=(RippleView)view.findViewById(R.id.rplsubmit);
		text_header = (TextView) view.findViewById(R.id.text_header);
		textView5.setVisibility(View.GONE);
		textView7.setTextColor(Color.parseColor(theme_color));
		textView7.setVisibility(View.VISIBLE);
		submit_rating.setVisibility(View.VISIBLE);
		theme_linear_rating1.setVisibility(View.VISIBLE);
		// Needs later, textView7 and theme_color, which are all assigned above this call.
		useColorDrawable();
		app_icon.setBackgroundDrawable(mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo()));
		String activity_txt_app= Utility.getAppLable(mContext);
		text_header.setText(review.ratingprompt);
		 textView2.setText(activity_txt_app);
		 
		 // Both modes apply the same rule: a button is hidden only when its flag equals "false",
		 // ignoring case, and any other value keeps it visible.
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
		 
		 // Skipping is confirmed through a dialog, and only after the ripple animation has
		 // finished.
		 cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			
			@Override
			public void onComplete(RippleView rippleView) {
				onBackPressSkipWarning();
			}
		});
		 
		 submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			
			@Override
			public void onComplete(RippleView rippleView) {
				
				if(review.isadvancerating.equalsIgnoreCase("basic"))
				{
					// The fractional rating is sent as text, so 4.5 stars becomes "4.5"; a rating
					// below 1 is silently not submitted.
					String rating_star = String.valueOf(rb.getRating());

					if (rb.getRating() >= 1) { 
						submitBasic(rating_star);
					}
				}
				else if(review.isadvancerating.equalsIgnoreCase("advance"))
				{
					// The cast truncates the rating: 3.5 becomes 3 and goes to feedback, while 0.5
					// becomes 0 and matches neither branch.
					int rating_star = (int) rb.getRating();

					if (rating_star >= 1 && rating_star <= 3) {
						Intent intent = new Intent(mContext, FeedbackActivity.class);
						intent.putExtra("FeedbackHeader", review.feedback);
						intent.putExtra("SnapShotreview", review.screen_shop);
						intent.putExtra("ratingcount", rating_star);
						intent.putExtra("reve_emailid",review.rate_email);
						mContext.startActivity(intent);
					}
					else if(rating_star > 3)
						{
						try {
							Intent intent11 = new Intent(Intent.ACTION_VIEW, Uri.parse(review.url));
							mContext.startActivity(intent11);
							// This runs after startActivity, so the flag is stored only when the
							// view intent launched without throwing.
							share.setRateCountFromgoogled(true);
						} catch (Exception e) {

						}
					}
				}
			}
			 
		 });
		
		return view;
	}
	
	
	

	   /**
	    * The view's background must be a StateListDrawable, otherwise the cast throws
	    * ClassCastException.
	    */
	   public  static void  setDrawableStroke(View v1) {
           StateListDrawable stateList = (StateListDrawable) v1.getBackground();
           DrawableContainer.DrawableContainerState drawableContainerState =  (DrawableContainer.DrawableContainerState) stateList.getConstantState();
           drawableContainerState.getChildren();

   }
   
   /**
    * Shows a two-button confirmation dialog; OK records a skip, while cancel only closes the
    * dialog.
    */
   private void onBackPressSkipWarning() {
		 final Dialog dialog = new Dialog(mContext,R.style.megohelper_ThemeWithCorners);
		    dialog.setContentView(R.layout.segment_mehelpdialog);
		    TextView msg=(TextView)dialog.findViewById(R.id.msg);
		    msg.setText(mContext.getResources().getString(R.string.segment_skip_rate_it));
		    
		    Button dialog_ok=(Button)dialog.findViewById(R.id.dialog_ok);
		    Button dialog_cancle =(Button)dialog.findViewById(R.id.dialog_cancel);
		    dialog_cancle.setVisibility(View.VISIBLE);
					dialog_cancle.setBackgroundColor(Color.parseColor(theme_color));
					dialog_ok.setBackgroundColor(Color.parseColor(theme_color));
					
					dialog_cancle.setOnClickListener(new View.OnClickListener() {
						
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
		 * Adds one to the stored skip count, for example turning 2 into 3.
		 */
		private void userSkippedReg() {
	        	int count = share.getSkip_count();
	        	count++;
	        	share.setSkip_count(count);
	        	
		}
		
	/**
	 * The stored text "na" means there is no configuration; a parse failure is printed and leaves
	 * review unchanged.
	 */
	public void fatchAdata()
	{
		if (!share.getUserObject("review").equalsIgnoreCase("na")) {
			String user = share.getUserObject("review");
			try {
				review = gson.fromJson(user.toString(),	RatingReview.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * The request is created before the progress dialog is shown; request code 13 is passed back
	 * to onResponseObtained.
	 */
	public void submitBasic(String rating_star) {
		spotsDialog =startProgressDialog(mContext,mContext.getResources().getString(R.string.segment_feedback_submit_process));
		ReviewSubmitFeedback submit = new ReviewSubmitFeedback(mContext);
		submit.devemail=review.rate_email;
		submit.rating_star=rating_star;
		new RestApiController(mContext, this, 13, false).makeReviewSubmitResponce(submit);
		spotsDialog.show();
	}
	
	/**
	 * The dialog can be closed with the back button or by a touch outside it.
	 */
	public static SpotsDialog startProgressDialog(Context mCon,String msg) {
		SpotsDialog progressDialog = new SpotsDialog(mCon,msg);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);
		return progressDialog;
	}

	@Override
	public void onResponseObtained(Object object, int requestcode, boolean iSsuccess) {

		try {
			// Success is decided by comparing, without regard to case, the server's Massage field
			// with the fixed text "Rating saved successfully". If parsing fails and Submit is
			// null, the else branch runs.
			Submit = gson.fromJson(object.toString(),
					FeedSubmitValue.class);
			msg="Rating saved successfully";
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (msg != null && Submit != null && msg.equalsIgnoreCase(Submit.Massage)) {
			spotsDialog.dismiss();
			finishActivity=true;
			showPrompt("Submit Rate Successfully..");
		} else {
			showPrompt("Unfortunately, your Rate is not submitted. Please try later");
		}		
	}


	/**
	 * Shows a single-button message dialog tinted with the theme color; OK closes it and clears
	 * finishActivity.
	 */
	public void showPrompt(String msg) {
		final Dialog dialog = new Dialog(mContext,R.style.megohelper_ThemeWithCorners);
		dialog.setContentView(R.layout.segment_mehelpdialog);
		TextView messg=(TextView)dialog.findViewById(R.id.msg);
		messg.setText(msg);
		
		Button dialog_ok=(Button)dialog.findViewById(R.id.dialog_ok);
		dialog_ok.setBackgroundColor(Color.parseColor(theme_color));
		
		dialog_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
				if(finishActivity)
				{
					finishActivity=false;
				}
			}
		});
		dialog.show();
	}
	
	
	private void setButtonView()
	{
		if(review.button_text.isSubmitbtn.equalsIgnoreCase("true"))
		{
		}
		if(review.button_text.iscancelbtn.equalsIgnoreCase("true"))
		{
		}
	}
	
	

	/**
	 * The stored value has the form "cycle#count" and must hold two integers split by '#',
	 * otherwise the split or the parse throws. Example with dont_show_days 7 and diff 10: 10 % 7
	 * is 3. If the stored cycle is 1, then 7 < 10 and the count resets, giving getCycle()+"#1". If
	 * the stored cycle is 2, then 14 >= 10 and the count is raised by one. With diff 14, 14 % 7 is
	 * 0, so the count is also raised by one.
	 */
	public void updateCycleCount(Context context) {
		ratecheck = new PromptsRateUtility(context, review);
		long diff = PromptsUtility.getDaysDiff(context);
		String count = share.getCycleCount();
		String[] ar = count.split("#");
		int cycle = Integer.parseInt(ar[0]);
		int cycle_count = Integer.parseInt(ar[1]);

		// When dont_show_days is zero nothing is written, which also keeps the modulo and the
		// division below from using a zero divisor.
		if (review.dont_show_days != 0) {

			if ((diff % review.dont_show_days) != 0) {
				
				if ((cycle * review.dont_show_days) < diff) {
					long temp_cycle = (diff / review.dont_show_days);
					share.setCycleCount(ratecheck.getCycle()+"#1");
				} else {
					share.setCycleCount(ratecheck.getCycle()+"#"+(cycle_count + 1));
				}
			} else {
				share.setCycleCount(ratecheck.getCycle()+"#"+(cycle_count + 1));
			}

		}
	}


	@Override
	public void onErrorObtained(String object, int requestcode) {
		
	}
	/**
	 * Builds two opposite color state lists: "later" is black normally and theme-colored while
	 * pressed, and textView7 is the reverse. Pressed is listed first because the first matching
	 * state set wins.
	 */
	private void useColorDrawable()
	{
		ColorStateList csl = new ColorStateList(
		        new int[][]{
		                new int[] { android.R.attr.state_pressed},   // pressed
		                new int[] {-android.R.attr.state_pressed }  // not pressed
		        },
		        new int[] {
		                Color.parseColor(theme_color),    // pressed
		                mContext.getResources().getColor(R.color.segment_megohelp_black)   // not pressed
		        }
		);

		
			
			later.setTextColor(csl);
		
		ColorStateList csl1 = new ColorStateList(
		        new int[][]{
		                new int[] { android.R.attr.state_pressed},   // pressed
		                new int[] {-android.R.attr.state_pressed }  // not pressed
		        },
		        new int[] {
		        		mContext.getResources().getColor(R.color.segment_megohelp_black), 
		                Color.parseColor(theme_color)   // not pressed
		                
		        }
		);

		// Replaces the plain theme color that onCreateView gave textView7 earlier, so it now
		// changes with the pressed state.
		textView7.setTextColor(csl1);
	}
	
	
}
