/*
 * Shows a full-screen rating screen whose Rate now action follows the RatingReview config stored
 * as JSON under "review". In basic mode the star value is sent to the server through
 * RestApiController, and the reply is shown by showPrompt; the reply reaches onResponseObtained
 * because this activity is the Response. In advance mode one to three stars open FeedbackActivity
 * and more stars open the config's url. Moving the rating bar above three stars opens this app's
 * store page at once, and the two other text views just close the screen.
 */
package com.syrofen.megohelper.Handler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megohelper.rest.incoming.RatingReview;
import com.syrofen.megohelper.rest.outgoing.ReviewSubmitFeedback;
import com.syrofen.megohelper.socket.MegoHelperEventLog;
import com.syrofen.megohelper.socket.Response;
import com.syrofen.megohelper.socket.RestApiController;

import dmax.dialog.SpotsDialog;

public class RateUsOld extends Activity implements Response {
	private RatingBar ratingBar;
	private TextView five_star, cancet, nothanks, desc;

	private boolean finishActivity = false;
	private RatingReview review;
	SpotsDialog spotsDialog;
	private MeHelpSharedPref share;
	FeedSubmitValue Submit;
	Gson gson;
	private String REVIEW_URL = "https://play.google.com/store/apps/details?id=com.example.sampleapp";
	public static boolean adsShowncurntEntry;
	String msg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.rate_us_old);
		share = MeHelpSharedPref.getInstance(this);
		five_star = (TextView) findViewById(R.id.textView4);
		ratingBar = (RatingBar) findViewById(R.id.ratingBar1);
		desc = (TextView) findViewById(R.id.textView2);
		gson = new Gson();
		// The config is loaded before any listener is set, so every tap sees either the stored
		// settings or a null review.
		fatchAdata();

		five_star.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (review == null) {
					finish();
					return;
				}
				// isadvancerating picks the mode; a value other than basic or advance skips
				// straight to the closing step below.
				if (review.isadvancerating.equalsIgnoreCase("basic")) {
					// The float rating is sent as text, so four stars go out as "4.0"; below one
					// star nothing is submitted.
					String RatingCounted = String.valueOf(ratingBar.getRating());
					if (ratingBar.getRating() >= 1) {
						submitBasic(RatingCounted);
						return;
					}

				} else if (review.isadvancerating.equalsIgnoreCase("advance")) {
					// The cast truncates, so a fractional rating such as 3.5 counts as 3 and opens
					// the feedback screen.
					int RatingCounted = (int) ratingBar.getRating();
					System.out.println("456456 =============================RatingCount=" + RatingCounted);
					if (RatingCounted >= 1 && RatingCounted <= 3) {
						Intent intent = new Intent(RateUsOld.this, FeedbackActivity.class);
						intent.putExtra("FeedbackHeader", review.feedback);
						intent.putExtra("SnapShotreview", review.screen_shop);
						intent.putExtra("ratingcount", RatingCounted);
						intent.putExtra("reve_emailid", review.rate_email);
						startActivity(intent);
						finish();
					} else if (RatingCounted > 3) {
						// If the url cannot be opened, the exception is only printed and the rated
						// flag is not set, but the tap still reaches the closing step.
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(review.url)));
							System.out.println("latest rating bar is here ");
							share.setRateCountFromgoogled(true);
							MegoHelperEventLog.helpLogEvent(RateUsOld.this, "CGH6V1U9U");

							finish();
						} catch (Exception e) {
							System.out.println("456456 RatingReviewPromptHouzz.onComplete>>>>>>" + e.toString());
							e.printStackTrace();

						}
					}

				}

				REVIEW_URL = "https://play.google.com/store/apps/details?id=" + getPackageName();
				System.out.println("456456 RatingReviewPromptHouzz.onComplete>>>>>>" + review.url);
				// Every other tap on this view closes the screen, including a rating below one star;
				// a basic submit stays open for its reply's prompt, whose OK closes it after a success.
				finish();
			}

		});
		cancet = (TextView) findViewById(R.id.textView5);
		cancet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RateUsOld.this.finish();
			}
		});
		nothanks = (TextView) findViewById(R.id.textView6);
		desc.setText("If you enjoy using this App, please rate the app 5 star. Thanks!");

		nothanks.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RateUsOld.this.finish();
			}
		});
		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				try {
					int rate = (int) ratingBar.getRating();
					if (rate > 3) {
						// The listener runs on every change, so picking four or five stars opens
						// the store page before Rate now is tapped; any failure here is ignored.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getPlayStoreUrl())));
					} else {
						Toast.makeText(RateUsOld.this, "Thanks for Rating", Toast.LENGTH_SHORT).show();

					}
				} catch (Exception e) {

				}
				// With rating settings stored, the screen stays open for Rate now to take the
				// rating on; without them Rate now only closes it, so the rating closes it here.
				if (review == null)
					RateUsOld.this.finish();
			}
		});

	}

	public String getPlayStoreUrl() {
		return "https://play.google.com/store/apps/details?id="
				+ getApplicationContext().getPackageName();
	}

	// Call When Basic Rate Count
	public void submitBasic(String RatingCount) {
		// The progress dialog can be dismissed by back or an outside touch. The request carries
		// the developer email from the config and uses REVIEWSUBMIT as its request code.
		spotsDialog = startProgressDialog(this,
				this.getResources().getString(R.string.feedback_submit_process));
		ReviewSubmitFeedback ob = new ReviewSubmitFeedback(this);
		ob.devemail = review.rate_email;
		ob.rating_star = RatingCount;
		RestApiController restapi = new RestApiController(this, this, RestApiController.REVIEWSUBMIT, false);
		restapi.makeReviewSubmitResponce(ob);
		spotsDialog.show();
	}

	public static SpotsDialog startProgressDialog(Context context, String message) {
		SpotsDialog dialog = new SpotsDialog(context, message);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	// Response Of Submit Rate
	@Override
	public void onResponseObtained(Object responseObject, int requestCode, boolean isSuccess) {

		try {
			Submit = gson.fromJson(responseObject.toString(), FeedSubmitValue.class);
			msg = "Rating saved successfully";
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Success means the reply's Massage equals "Rating saved successfully", ignoring case.
		// That path logs the event and sets finishActivity so the prompt's OK closes the screen.
		if (Submit != null && msg.equalsIgnoreCase(Submit.Massage)) {
			spotsDialog.dismiss();
			finishActivity = true;
			MegoHelperEventLog.helpLogEvent(this, "CGH6V1U9U");
			showPrompt("Submit Rate Successfully..");
		} else {
			showPrompt("Unfortunately, your Rate is not submitted. Please try later");
		}
	}

	@Override
	public void onErrorObtained(String errorMsg, int requestCode) {

	}

	// Shows a message dialog; closes the activity after a successful submit
	public void showPrompt(String macc) {
		final Dialog dialog = new Dialog(this, R.style.inapp_ThemeWithCorners);
		dialog.setContentView(R.layout.mehelpdialog);
		TextView txt = (TextView) dialog.findViewById(R.id.msg);
		txt.setText(macc);
		Button ok = (Button) dialog.findViewById(R.id.dialog_ok);
		// HelpConstant.theme_color must be a colour string that Color.parseColor accepts, or
		// building the prompt throws IllegalArgumentException.
		ok.setBackgroundColor(Color.parseColor(HelpConstant.theme_color));
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (finishActivity) {
					// Clearing the flag ties each close to a single successful submit.
					finishActivity = false;
					RateUsOld.this.finish();
				}
			}
		});
		dialog.show();
	}

	// Load the stored review config from shared preferences
	public void fatchAdata() {
		// The value "na" means nothing is stored. If the JSON cannot be parsed, review stays null
		// and Rate now then only closes the screen.
		if (!share.getUserObject("review").equalsIgnoreCase("na")) {
			String data = share.getUserObject("review");
			try {
				review = gson.fromJson(data.toString(), RatingReview.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

}
