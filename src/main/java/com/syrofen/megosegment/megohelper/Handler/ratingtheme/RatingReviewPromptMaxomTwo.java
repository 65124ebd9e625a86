/*
 * Builds a themed rating-prompt view from a RatingReview that is stored as JSON in shared
 * preferences, then routes the user's star choice. onCreateView must run before the other instance
 * methods, because it sets share, gson, review and theme_color, which they all read. In "basic"
 * mode the star value is posted through RestApiController with request tag 13; onResponseObtained
 * then parses the reply and shows a success or failure dialog. In "advance" mode, low ratings open
 * FeedbackActivity and higher ones open review.url. The cancel control asks for confirmation
 * before counting a skip, and updateCycleCount rewrites the stored "cycle#repeat" string.
 */
package com.syrofen.megosegment.megohelper.Handler.ratingtheme;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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

public class RatingReviewPromptMaxomTwo implements Response {

	LayoutInflater inflater;
	private TextView app_name_theme_4;
	private TextView later;
	private TextView textView2;
	private LinearLayout remindme;
	private LinearLayout poweredby;
	private LinearLayout submit_rating;
	private RatingReview review;
	private RatingBar rb;
	private MeHelpSharedPref share;
	Context mContext;
	private RippleView cancelRipple;
	private boolean isLaunched;
	private RippleView submitRipple;
	private TextView textView7;
	FeedSubmitValue Submit;
	private TextView textView5;
	String theme_id;
	String theme_color;
	ImageButton idcancel_cross;
	FrameLayout theme_3app_icon2;
	private boolean finishActivity=false;
	Button cancelbtnforText;
	Button postbtnforText;
	LinearLayout theme_linear_rating1;
	TextView text_header;
	String msg;
	SpotsDialog spotsDialog;
	PromptsRateUtility ratecheck;
	ImageLoader imageLoader ;
	ImageView app_icon_theme4;
	Gson gson;
	/**
	 * Only the context, the launched flag and the inflater are set here; every other field is
	 * filled in by onCreateView.
	 */
	public RatingReviewPromptMaxomTwo(Context context,boolean launched) {
		this.isLaunched=launched;
		mContext=context;
		inflater= LayoutInflater.from(context);

	}

	public View onCreateView()
	{
		// Inflated with no parent and attachToRoot false, so the caller decides where the returned
		// view is attached.
		View view=inflater.inflate(R.layout.segment_ratingreviewpromptmaximtwo, null,false);

		imageLoader= new ImageLoader(mContext);
		share=MeHelpSharedPref.getInstance(mContext);
		gson=new Gson();	
		// share and gson are assigned just above because fatchAdata reads both; calling it earlier
		// would throw a NullPointerException.
		fatchAdata();
		// With no stored review, or one that failed to parse, the view is hidden and returned
		// before theme_color or any listener is set.
		if (review == null) {
			view.setVisibility(View.GONE);
			return view;
		}
		theme_color=HelpConstant.theme_color;
		theme_id=String.valueOf(HelpConstant.theme_type);
		app_name_theme_4=(TextView)view.findViewById(R.id.app_name_theme_4);
		rb=(RatingBar) view.findViewById(R.id.ratingBar1);
		// In a RatingBar's layer list, layer 2 is the filled progress and layer 0 the background,
		// so filled stars take the theme colour and empty stars become invisible.
		LayerDrawable stars = (LayerDrawable)rb.getProgressDrawable();
		stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP);
		stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
		textView2=(TextView)view.findViewById(R.id.textView2);
		text_header=(TextView)view.findViewById(R.id.text_header);
		remindme=(LinearLayout)view.findViewById(R.id.remindlinear);
		poweredby=(LinearLayout)view.findViewById(R.id.powerdbylinear);
		later=(TextView)view.findViewById(R.id.textlater);
		textView7=(TextView)view.findViewById(R.id.textView7);
		app_icon_theme4=(ImageView)view.findViewById(R.id.app_icon_theme4);

		textView5=(TextView)view.findViewById(R.id.textView5);
		theme_3app_icon2=(FrameLayout)view.findViewById(R.id.theme_3app_icon2);
		cancelRipple=(RippleView)view.findViewById(R.id.rplcancelbtnforText);
		submitRipple=(RippleView)view.findViewById(R.id.rplpostbtnforText);
		idcancel_cross=(ImageButton)view.findViewById(R.id.idcancel_cross);

		textView5.setVisibility(View.VISIBLE);
		textView7.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_black));
		textView7.setVisibility(View.VISIBLE); 
		
		cancelbtnforText=(Button)view.findViewById(R.id.cancelbtnforText);
		postbtnforText=(Button)view.findViewById(R.id.postbtnforText);
 		// getCurrent returns the drawable for the button's current state, and the cast requires
 		// that drawable to be a GradientDrawable.
 		GradientDrawable post=(GradientDrawable)postbtnforText.getBackground().getCurrent();
		post.setColor(Color.parseColor(theme_color));
		
		Drawable icon=mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo());		
		app_icon_theme4.setBackgroundDrawable(icon);
		
		String Name= Utility.getAppLable(mContext);
		app_name_theme_4.setText(Name);
		text_header.setText(review.ratingprompt);
		
		// Both modes apply the same rule: a case-insensitive "false" flag hides the remind row or
		// the submit ripple. Any other mode value leaves both controls visible.
		if(review.isadvancerating.equalsIgnoreCase("basic")){


			if(review.button_text.iscancelbtn.equalsIgnoreCase("false")){
				remindme.setVisibility(View.GONE);
			}

			if(review.button_text.isSubmitbtn.equalsIgnoreCase("false"))
			{
				submitRipple.setVisibility(View.GONE);
			}
		}

		else if(review.isadvancerating.equalsIgnoreCase("advance"))
		{

			if(review.button_text.iscancelbtn.equalsIgnoreCase("false")){
				remindme.setVisibility(View.GONE);
			}

			if(review.button_text.isSubmitbtn.equalsIgnoreCase("false"))
			{
				submitRipple.setVisibility(View.GONE);
			}
		}
		idcancel_cross.setOnClickListener(new View.OnClickListener() {  

			@Override
			public void onClick(View v) {
			}
		});

		cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

			@Override
			public void onComplete(RippleView rippleView) {
				onBackPressSkipWarning();	
			}
		});
		submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

			@Override
			public void onComplete(RippleView rippleView) {
				// A zero rating does nothing; otherwise the float is sent as text, for example 4
				// stars becomes "4.0".
				if(review.isadvancerating.equalsIgnoreCase("basic")){
					String str=String.valueOf(rb.getRating());
					if(rb.getRating()>=1){
						submitBasic(str);

					}
				}
				else if(review.isadvancerating.equalsIgnoreCase("advance"))
				{
					// The cast truncates, so 3.5 stars gives 3 and goes to the feedback form; 0
					// matches neither branch and is ignored.
					int count=(int) rb.getRating();
					// Low ratings go to the feedback form, high ratings to the store page
					if(count>=1 && count<=3){			
						Intent in= new Intent(mContext,FeedbackActivity.class);
						in.putExtra("FeedbackHeader", review.feedback);
						in.putExtra("SnapShotreview", review.screen_shop);
						in.putExtra("ratingcount",count);
						in.putExtra("reve_emailid", review.rate_email);
						mContext.startActivity(in);					

					}

					else if(count>3){
						// The google-rate flag is set only if startActivity returns normally; any
						// exception, such as a URL that cannot be parsed or handled, is swallowed
						// and leaves the flag unchanged.
						try {
							mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(review.url)));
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
	 * Shows a confirmation dialog built on the same layout as showPrompt. OK dismisses it and
	 * records a skip, while cancel only dismisses it.
	 */
	private void onBackPressSkipWarning() {
		final Dialog dialog =new Dialog(mContext,R.style.megohelper_ThemeWithCorners);
		dialog.setContentView(R.layout.segment_mehelpdialog);
		TextView msg=(TextView)dialog.findViewById(R.id.msg);
		msg.setText(mContext.getResources().getString(R.string.segment_skip_rate_it));
		Button dialog_ok=(Button)dialog.findViewById(R.id.dialog_ok);
		Button dialog_cancel=(Button)dialog.findViewById(R.id.dialog_cancel);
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
	
	private void userSkippedReg(){
			// Read-modify-write of the stored skip counter, adding one per confirmed skip.
			share.setSkip_count(share.getSkip_count()+1);
	}

	public void fatchAdata(){
		// The stored value "na" means nothing was saved; a parse failure is printed and leaves
		// review unchanged, which is null on the first call.
		if(!share.getUserObject("review").equalsIgnoreCase("na")){
			String str=share.getUserObject("review");
			try{
			review=gson.fromJson(str.toString(),RatingReview.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		}
	}
	/**
	 * The progress dialog is shown after the request is dispatched and is dismissed only in the
	 * success branch of onResponseObtained.
	 */
	public void submitBasic(String str){
		spotsDialog=  startProgressDialog(mContext, mContext.getResources().getString(R.string.segment_feedback_submit_process));
		ReviewSubmitFeedback fd= new ReviewSubmitFeedback(mContext);
		fd.devemail=review.rate_email;
		fd.rating_star=str;
		RestApiController api= new RestApiController(mContext,this, 13,false);
		api.makeReviewSubmitResponce(fd);
		spotsDialog.show();
	}

	/**
	 * Both back and touch-outside dismiss the dialog, so the user can leave while the request is
	 * still running.
	 */
	public static SpotsDialog startProgressDialog(Context context,String msg) {
		SpotsDialog spotsDialog= new SpotsDialog(context,msg);
		spotsDialog.setCancelable(true);
		spotsDialog.setCanceledOnTouchOutside(true);

		return spotsDialog;
	}
	@Override
	public void onResponseObtained(Object Request, int requestTag,
			boolean status) {
		try {
			// msg is assigned only after the reply parses. A parse failure on the first response
			// therefore leaves msg null, and the code falls through to the failure prompt.
			Submit=gson.fromJson(Request.toString(), FeedSubmitValue.class);
			msg="Rating saved successfully";
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Success requires the server's Massage to equal "Rating saved successfully", ignoring
		// case.
		if(msg!=null && Submit!=null && msg.equalsIgnoreCase(Submit.Massage)){
			spotsDialog.dismiss();
			// Set here so that the OK handler in showPrompt can clear it when the success dialog
			// is closed.
			finishActivity=true;
			showPrompt("Submit Rate Successfully..");
		}
		else{

			showPrompt("Unfortunately, your Rate is not submitted. Please try later");
		}


	}

	@Override
	public void onErrorObtained(String Request, int requestTag) {

	}
	/**
	 * Reads theme_color, so this throws unless onCreateView has already loaded a review.
	 */
	public void showPrompt(String msg){
		final Dialog dialog =new Dialog(mContext,R.style.megohelper_ThemeWithCorners);
		dialog.setContentView(R.layout.segment_mehelpdialog);
		TextView msgg=(TextView)dialog.findViewById(R.id.msg);
		msgg.setText(msg);
		Button dialog_ok=(Button)dialog.findViewById(R.id.dialog_ok);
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

	/**
	 * Needs share and review from onCreateView, and a stored cycle string of the form
	 * "hit#repeat"; a string without "#" or with non-numeric parts throws.
	 */
	public void updateCycleCount(Context context){
		ratecheck=new PromptsRateUtility(context, review);
		long days=PromptsUtility.getDaysDiff(context);
		
		String cycleDetails[];
		cycleDetails = share.getCycleCount().split("#");
		int cyclehit = Integer.parseInt(cycleDetails[0]);
		int repeatCount = Integer.parseInt(cycleDetails[1]);
		// A zero interval skips the update entirely, which also avoids dividing by zero in the
		// modulo below.
		if (review.dont_show_days != 0) {
			int hasCycled=(int) (days%review.dont_show_days);

			// With dont_show_days 7 and days 14, 14%7 is 0, so the repeat count goes up, for
			// example "#2" becomes "#3". With days 10 and hit 1, 10%7 is 3 and 1*7 is below 10, so
			// the else branch stores "#1".
			if((hasCycled==0) || ((cyclehit*review.dont_show_days)>=days)) {
				repeatCount++;
				share.setCycleCount(ratecheck.getCycle()+"#"+repeatCount);

			} else {

				long day=days/review.dont_show_days;
				share.setCycleCount(ratecheck.getCycle()+"#1");
			}

		}
	}


}
