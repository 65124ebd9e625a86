/*
 * Shows a themed app-rating prompt whose settings come from a JSON review object stored in shared
 * preferences, and acts on the user's star choice. onCreateView must run first: it sets the prefs
 * handle, Gson, the parsed review and the theme colour that the dialogs and updateCycleCount read
 * later. A submit tap either posts a basic rating through RestApiController with this object as
 * the callback, or in advance mode opens the feedback screen or the store link. The server reply
 * arrives in onResponseObtained, which shows the outcome with showPrompt, while the cancel ripple
 * asks for confirmation before counting a skip.
 */
package com.syrofen.megosegment.megohelper.Handler.ratingtheme;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
 * Implements Response so RestApiController can report the request sent by submitBasic, tagged with
 * request code 13, back to onResponseObtained.
 */
public class RatingReviewPromptNewTheme implements Response {

	private TextView textView2,later, textView5, textView7;
	private LinearLayout  remindme, poweredby,submit_rating;


	private RippleView cancelRipple,submitRipple;
	Context mContext;
	LayoutInflater inflater;
	private boolean isLaunched;
	private RatingReview review;
	Gson gson;
	SpotsDialog spotsDialog;
	String msg;
	FeedSubmitValue Submit;
	private RatingBar rb;

	LinearLayout theme_linear_rating1;
	FrameLayout theme_3app_icon2;
	String theme_color, theme_id;
	TextView text_header;
	ImageLoader imageLoader;
	private boolean finishActivity = false;
	PromptsRateUtility ratecheck;
	private MeHelpSharedPref share;
	public RatingReviewPromptNewTheme(Context context, boolean isLaunched) {
		this.isLaunched = isLaunched;
		mContext = context;
		inflater = LayoutInflater.from(context);
	}

	public View onCreateView() {
		View view = inflater.inflate(R.layout.segment_ratingreviewpromptnewtheme,
				null, false);
		imageLoader = new ImageLoader(mContext);
		share = MeHelpSharedPref.getInstance(mContext);
		gson = new Gson();
		// Must run before the widgets are filled in, because review is read below; if the stored
		// object is "na" or fails to parse, review stays null and the prompt is left out, hidden.
		fatchAdata();
		if (review == null) {
			view.setVisibility(View.GONE);
			return view;
		}
		// theme_color must be a string that Color.parseColor accepts, such as "#RRGGBB"; the stars
		// here and every dialog button below are tinted with it.
		theme_id = String.valueOf(HelpConstant.theme_type);
		theme_color = HelpConstant.theme_color;

		rb = (RatingBar) view.findViewById(R.id.ratingBar1);
		// The cast relies on the RatingBar's progress drawable being layered: layer 2 (filled
		// stars) gets the theme colour and layer 0 (background) becomes transparent.
		LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
		stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color),
				PorterDuff.Mode.SRC_ATOP);
		stars.getDrawable(0).setColorFilter(
				Color.TRANSPARENT,
				PorterDuff.Mode.SRC_ATOP);	
		textView2 = (TextView) view.findViewById(R.id.textView2);

		remindme = (LinearLayout) view.findViewById(R.id.remindlinear);
		poweredby = (LinearLayout) view.findViewById(R.id.powerdbylinear);
		later = (TextView) view.findViewById(R.id.textlater);
		textView7 = (TextView) view.findViewById(R.id.textView7);
		ImageView app_icon = (ImageView) view.findViewById(R.id.app_icon);
		textView5 = (TextView) view.findViewById(R.id.textView5);
		submit_rating = (LinearLayout) view.findViewById(R.id.submitlinear);
		theme_linear_rating1 = (LinearLayout) view
				.findViewById(R.id.theme_linear_rating1);
		theme_3app_icon2 = (FrameLayout) view
				.findViewById(R.id.theme_3app_icon2);
		cancelRipple=(RippleView) view.findViewById(R.id. rplnewremindlinear);
		submitRipple=(RippleView) view.findViewById(R.id.rplnewsubmitlinear);
		text_header = (TextView) view.findViewById(R.id.text_header);

		textView5.setVisibility(View.GONE);

		textView7.setTextColor(mContext.getResources().getColor(
				R.color.segment_megohelp_black));		

		textView7.setVisibility(View.VISIBLE);
		submit_rating.setVisibility(View.VISIBLE);
		theme_linear_rating1.setVisibility(View.VISIBLE);



		app_icon.setBackgroundDrawable(mContext.getPackageManager()
				.getApplicationIcon(mContext.getApplicationInfo()));
		String lable = Utility.getAppLable(mContext);
		textView2.setText(lable);
		textView5.setVisibility(View.GONE);
		text_header.setText(review.ratingprompt);
		// Both modes apply the same rule: a button is hidden only when its flag string equals
		// "false" ignoring case; any other flag value, or a mode other than basic or advance,
		// leaves it visible.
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
		
		
		
		

		cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

			@Override
			public void onComplete(RippleView rippleView) {
				onBackPressSkipWarning();
			}   
		}); 
		
		submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

			@Override
			public void onComplete(RippleView rippleView) {
				// Basic mode sends the raw float as text, e.g. 3.5 becomes "3.5", and sends
				// nothing below one star. Advance mode truncates first, so 3.5 becomes 3 and opens
				// feedback, 4 or 5 opens review.url, and 0 does nothing.
				String rating_star="0";
				if(review.isadvancerating.equalsIgnoreCase("basic")){
					rating_star = String.valueOf(rb.getRating());
					if(rb.getRating()>=1){
						submitBasic(rating_star);
					}
				}else if(review.isadvancerating.equalsIgnoreCase("advance")){
					int rate=(int) rb.getRating();
					if(rate>=1 && rate<=3){
						Intent int1 = new Intent(mContext,FeedbackActivity.class);
						int1.putExtra("FeedbackHeader", review.feedback);
						int1.putExtra("SnapShotreview", review.screen_shop);
						int1.putExtra("ratingcount", rate);
						int1.putExtra("reve_emailid", review.rate_email);//for getting mail id of developer
						mContext.startActivity(int1);
					}else if(rate>3){
						// If starting the view intent throws, for example when nothing can open
						// the URL, the catch skips setRateCountFromgoogled, so the flag is only
						// set once the store link has been launched.
						try{
							mContext.startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse(review.url)));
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
	 * Requires the view's background to be a StateListDrawable, otherwise the cast throws
	 * ClassCastException; the children array it reads is not kept.
	 */
	public static void setDrawableStroke(View v) {
		StateListDrawable shape = (StateListDrawable) v.getBackground();
		DrawableContainer.DrawableContainerState containerState = (DrawableContainer.DrawableContainerState) shape
				.getConstantState();
		containerState.getChildren();
	}

	/**
	 * Confirmation before skipping: Cancel only closes the dialog, while OK closes it and then
	 * records the skip.
	 */
	private void onBackPressSkipWarning() {
		final Dialog dlg = new Dialog(mContext,
				R.style.megohelper_ThemeWithCorners);
		dlg.setContentView(R.layout.segment_mehelpdialog);
		TextView textView = (TextView) dlg.findViewById(R.id.msg);
		textView.setText(mContext.getResources().getString(
				R.string.segment_skip_rate_it));
		Button dialog_ok = (Button) dlg.findViewById(R.id.dialog_ok);
		Button dialog_cancel = (Button) dlg.findViewById(R.id.dialog_cancel);
		dialog_cancel.setVisibility(View.VISIBLE);
		dialog_cancel.setBackgroundColor(Color.parseColor(theme_color));
		dialog_ok.setBackgroundColor(Color.parseColor(theme_color));
		dialog_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.dismiss();

			}
		});
		dialog_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.dismiss();
				userSkippedReg();
			}
		});
		dlg.show();
	}

	/**
	 * Read, increment and write back, e.g. a stored count of 2 becomes 3.
	 */
	private void userSkippedReg() {
		int skip_count = share.getSkip_count();
		skip_count++;
		share.setSkip_count(skip_count);
	}

	public void fatchAdata() {
		// "na" marks that no review object is stored under the "review" key, so parsing is skipped
		// and review keeps its current value.
		if (!share.getUserObject("review").equalsIgnoreCase("na")) {
			String Userresponce = share.getUserObject("review");
			try {
				review = gson.fromJson(Userresponce.toString(),
						RatingReview.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	

	/**
	 * The progress dialog is built before the request starts and shown right after it, and
	 * onResponseObtained dismisses it when the reply arrives.
	 */
	public void submitBasic(String rating_star) {
		spotsDialog = startProgressDialog(mContext,
				mContext.getResources()
						.getString(R.string.segment_feedback_submit_process));
		ReviewSubmitFeedback feedback = new ReviewSubmitFeedback(mContext);
		feedback.devemail = review.rate_email;
		feedback.rating_star = rating_star;	
		new RestApiController(mContext, this, 13, false)
				.makeReviewSubmitResponce(feedback);
		spotsDialog.show();
	}

	/**
	 * Back or a touch outside closes the dialog, but that does not stop the request already sent.
	 */
	public static SpotsDialog startProgressDialog(Context mContext, String msg) {
		SpotsDialog spotsDialog = new SpotsDialog(mContext, msg);
		spotsDialog.setCancelable(true);
		spotsDialog.setCanceledOnTouchOutside(true);
		return spotsDialog;
	}

	@Override
	public void onResponseObtained(Object t, int requestCodeId, boolean status) {
		try {
			// msg is set only when the reply parses; success needs the server's Massage field to
			// equal that text ignoring case.
			Submit = gson.fromJson(t.toString(), FeedSubmitValue.class);
			msg = "Rating saved successfully";
		} catch (Exception e) {
			e.printStackTrace();
		}

		// spotsDialog is dismissed here without a null check, which relies on submitBasic having
		// created it before this reply.
		if (msg != null && Submit != null && msg.equalsIgnoreCase(Submit.Massage)) {
			spotsDialog.dismiss();
			finishActivity = true;
			showPrompt("Submit Rate Successfully..");
		} else {
			if (spotsDialog != null) {
				spotsDialog.dismiss();
			}
			showPrompt("Unfortunately, your Rate is not submitted. Please try later");
		}
	}
	public void showPrompt(String smg) {

		final android.app.Dialog dlg = new android.app.Dialog(mContext,
				R.style.megohelper_ThemeWithCorners);
		dlg.setContentView(R.layout.segment_mehelpdialog);
		TextView textView = (TextView) dlg.findViewById(R.id.msg);
		textView.setText(smg);
		Button dialog_ok = (Button) dlg.findViewById(R.id.dialog_ok);
		// Uses the theme colour set in onCreateView, so this must not be called before it.
		dialog_ok.setBackgroundColor(Color.parseColor(theme_color));
		dialog_ok.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.dismiss();
				// Only clears the success flag set in onResponseObtained; the dialog is closed
				// either way.
				if (finishActivity) {
					finishActivity = false;
				}
			}
		});

		dlg.show();
	}

	/**
	 * An error shows no message here; the progress dialog, made cancelable by startProgressDialog,
	 * stays until the user closes it.
	 */
	@Override
	public void onErrorObtained(String error, int requestCodeId) {
		
	}
	/**
	 * Keeps a "cycle#count" preference, e.g. "2#5", from the day difference given by
	 * PromptsUtility and review.dont_show_days, and does nothing when dont_show_days is 0.
	 */
	public void updateCycleCount(Context mContext) {
		ratecheck = new PromptsRateUtility(mContext, this.review);
		long dayCount = PromptsUtility.getDaysDiff(mContext);
		long arrData[] = new long[2];
		// The stored string must split into at least two integer parts, otherwise indexing or
		// Integer.parseInt throws.
		String str[] = share.getCycleCount().split("#");
		for (int i = 0; i < 2; i++) {
			arrData[i] = Integer.parseInt(str[i]);
		}

		int cycle = (int) arrData[0];
		int count = (int) arrData[1];
		if (review.dont_show_days != 0) {
			// Example with dont_show_days 7 and cycle 2: day 20 gives 20 % 7 = 6 and 14 < 20, so
			// the count resets to "#1"; day 21 divides evenly, so count 5 becomes 6. The cycle
			// part always comes from ratecheck.getCycle(), not from the parsed value.
			if (dayCount % review.dont_show_days != 0
					&& ((cycle * review.dont_show_days) < dayCount)) {
				long devbt = dayCount / review.dont_show_days;
				share.setCycleCount(ratecheck.getCycle() + "#" + "1");
			} else {
				count++;
				share.setCycleCount(ratecheck.getCycle() + "#" + count);
			}
		}
	}
}
