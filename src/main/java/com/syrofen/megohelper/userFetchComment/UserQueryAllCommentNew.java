/*
 * Shows a list of user comments on a themed screen, picking the layout, header, back icon and a
 * darker status-bar shade from a theme type and colour. Comments either come ready-made from the
 * launching intent or, when HelpConstant.IS_NEWUSERQUESRY_ALLCOMMENT is set, are loaded from the
 * server. In that case the cached user-query JSON is read first, and fetched when the cache holds
 * "na". It yields every sub-query id, and one comment request is sent per id, strictly one after
 * another, with count as the shared cursor. Each response appends to commentdetailAll and the list
 * adapter is rebuilt, so comments appear incrementally.
 */
package com.syrofen.megohelper.userFetchComment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.socket.Response;
import com.syrofen.megohelper.socket.RestApiController;
import com.syrofen.megohelper.userFAQ.UserFAQRequest;
import com.syrofen.megohelper.userFAQ.UserFAQResponse;
import com.syrofen.watermark.Watermark;
import com.syrofen.watermark.WatermarkUtill;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class UserQueryAllCommentNew extends Activity implements Response {
	MeHelpSharedPref helpSharedPref;
	RestApiController apiController;
	ListView listView;
	TextView titleactionbar;
	FetchFAQCommentResponse responcefaq;
	Gson gson;

	String colour_theme;
	/**
	 * Multiplier applied to each RGB channel of the theme colour to get the status-bar colour, so
	 * 0.8 darkens it by a fifth.
	 */
	private final static float SHADE_FACTOR = 0.8f;
	LinearLayout actionHeaderId;
	String UrlDownload;
	UserFAQResponse faq;
	/**
	 * Index into subqueryId of the next id to request. It is advanced right after each request is
	 * sent and reset to 0 once the last response has been handled.
	 */
	int count = 0;
	ArrayList<String> subqueryId;
	ArrayList<FetchCommentDetail> commentDetails;
	AuthorisedPreference authorisedPreference;
	LinearLayout relativeLayoutForHeader;
	TextView txt_headername_commment;
	ImageView imageView_back_comment;
	/**
	 * Accumulates comments from every GET_IDSCOMMENT response and is not cleared while the
	 * activity lives, so each response adds to the earlier ones.
	 */
	ArrayList<FetchCommentDetail> commentdetailAll;
	TextView title_recentcomment;

	/**
	 * Theme type as a string that selects the layout and back icon. The helper module always uses
	 * "7".
	 */
	String themetypeint;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, and setContentView only
		// happens inside setViewForAllComment below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		super.onCreate(savedInstanceState);
		authorisedPreference = new AuthorisedPreference(UserQueryAllCommentNew.this);
		if (HelpConstant.Is_Helper_Module) {
			colour_theme = authorisedPreference.getThemeColor();
			themetypeint = "7";
		} else {
			colour_theme = HelpConstant.theme_color;
			themetypeint = String.valueOf(HelpConstant.theme_type);
		}
		setViewForAllComment(themetypeint);
		// colour_theme must be a string Color.parseColor accepts, such as "#RRGGBB", otherwise it
		// throws IllegalArgumentException.
		setstatusBarColor(Color.parseColor(colour_theme),
				UserQueryAllCommentNew.this);
		
		// Theme "9" has its own header view (includethemefive) with a separate back button; every
		// other theme uses actionHeaderId.
		if (themetypeint.equalsIgnoreCase("9")) {
			relativeLayoutForHeader = (LinearLayout) findViewById(R.id.includethemefive);
			relativeLayoutForHeader.setBackgroundColor(Color
					.parseColor(colour_theme));
			txt_headername_commment= (TextView) findViewById(R.id.txt_headername_FAQ);
			
			txt_headername_commment.setTextColor(getResources().getColor(R.color.megohelp_white));
			txt_headername_commment.setText(getString(R.string.all_comments));
			imageView_back_comment = (ImageView) findViewById(R.id.imageView_back_faq);
			imageView_back_comment.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		} else {
			actionHeaderId = (LinearLayout) findViewById(R.id.actionHeaderId);
			actionHeaderId.setBackgroundColor(Color.parseColor(colour_theme));
			titleactionbar = (TextView) findViewById(R.id.titleactionbar);
			titleactionbar.setText(getResources().getString(
					R.string.all_comments));
			titleactionbar.setTextColor(getResources().getColor(
					R.color.helper_white));

			ImageView back = (ImageView) findViewById(R.id.faq_back_megohelper);
			if (themetypeint.equalsIgnoreCase("7")) {
				back.setImageResource(R.drawable.googleuserqueri_back);
				// title_recentcomment is only looked up for the theme "7" layout, which is the
				// only branch that reaches this line.
				if (HelpConstant.IS_NEWUSERQUESRY_ALLCOMMENT) {
					title_recentcomment.setText(HelpConstant.IS_HEADER_ALLCOMMENT);
				} else{
					title_recentcomment.setText(HelpConstant.IS_HEADER_NEWUIUSERQUERY);
				}
			} else if (themetypeint.equalsIgnoreCase("2")) {
				back.setImageResource(R.drawable.btn_back_illuana);
			}else if (themetypeint.equalsIgnoreCase("11")||themetypeint.equalsIgnoreCase("12")||themetypeint.equalsIgnoreCase("14")) {
				back.setImageResource(R.drawable.googleuserqueri_back);
			}  else if (themetypeint.equalsIgnoreCase("15")) {
				back.setImageResource(R.drawable.back_megogase_theme6blu_app);
			}
			back.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
		// gson and helpSharedPref must be set before the loaders below run, because both loaders
		// use them.
		gson = new Gson();
		helpSharedPref = MeHelpSharedPref.getInstance(UserQueryAllCommentNew.this);
		listView = (ListView) findViewById(R.id.listView);
		// Created empty before any response arrives so that userQuiriesDetail can append to it.
		commentdetailAll = new ArrayList<FetchCommentDetail>();
		if (HelpConstant.IS_NEWUSERQUESRY_ALLCOMMENT) {
			checkvalueForComments();
		} else {
			setCommentBysubId();
		}
	}

	private void setCommentBysubId() {
		// The caller passes the whole list under "commentList", and it is shown without any
		// network call.
		commentDetails = (ArrayList<FetchCommentDetail>) getIntent()
				.getSerializableExtra("commentList");

		FatchCommentAdapter fatchCommentAdapter = new FatchCommentAdapter(
				UserQueryAllCommentNew.this, commentDetails, themetypeint);
		listView.setAdapter(fatchCommentAdapter);
		fatchCommentAdapter.notifyDataSetChanged();

	}



	/**
	 * Types "2" and "5" share a layout, and any unlisted type falls back to the default allcomment
	 * layout.
	 */
	private void setViewForAllComment(String themetypeint) {
		switch (themetypeint) {
		case "2":
			setContentView(R.layout.allcommentthemeiluiana);
			break;

		case "5":
			setContentView(R.layout.allcommentthemeiluiana);
			break;
		case "9":
			setContentView(R.layout.allcommentthemefive);
			break;
		case "7":
			setContentView(R.layout.allticketsforzomato);
			title_recentcomment=(TextView)findViewById(R.id.title_recentcomment);
			break;
		case "13":
			setContentView(R.layout.maximtwo_allcomment);
			
			break;	
		case "3":
			setContentView(R.layout.allcommentthemeleo);
			break;	
		case "11":
			setContentView(R.layout.allcommentleo_first);
			break;
		case "12":
			setContentView(R.layout.allcomment_leosecond);
			break;
		case "14":
			setContentView(R.layout.allcomment_maximone);
			break;
		case "15":
			setContentView(R.layout.allcomment_trulia);
			break;
		default:
			setContentView(R.layout.allcomment);
			break;
			
		
			
		}
	
		
		
	}


	@Override
	protected void onResume() {
		super.onResume();
		try {
			// The footer watermark is applied on every resume, and any exception is swallowed so
			// the screen still shows.
			Watermark.getInstance(UserQueryAllCommentNew.this).setWatermark(
					(ViewGroup) findViewById(R.id.idallcomentwatermark),
					WatermarkUtill.WatermarkType.FOOTER);
		} catch (Exception e) {
		}
	}

	@Override
	public void onResponseObtained(Object responceObj, int apiCode,
			boolean mIsSuccess) {
		// The latest raw response is stored under "FetchIdBaseComments" and overwritten by each
		// later one.
		if (apiCode == RestApiController.GET_IDSCOMMENT) {
			helpSharedPref.setUserObject("FetchIdBaseComments",
					responceObj.toString());

			System.out
					.println("UserQueryAllCommentNew.checkvalueForComments1=="
							+ (count == subqueryId.size()));
			// With three ids, requests go out for 0, 1 and 2, leaving count at 1, 2 and 3. Only
			// the third response sees 3 == size, so it is parsed without a further request and
			// count returns to 0.
			if (count == subqueryId.size()) {
				userQuiriesDetail(responceObj);
				count = 0;
				System.out
						.println("UserQueryAllCommentNew.checkvalueForComments2=="
								+ (count == subqueryId.size()));
				return;
			} else {
				userQuiriesDetail(responceObj);
				fetchDcommentDetail();

			}

		} else if (apiCode == RestApiController.USER_FAQ) {
			// Caches the user-query JSON and re-enters checkvalueForComments, which now finds it
			// and starts the comment requests.
			helpSharedPref.setUserObject("Userquiery", responceObj.toString());
			checkvalueForComments();
		}

	}


	@Override
	public void onErrorObtained(String error, int apiCode) {
	}

	private void checkvalueForComments() {
		// "na" is treated as no cached user-query data, which triggers a USER_FAQ request whose
		// response comes back through onResponseObtained.
		if (!helpSharedPref.getUserObject("Userquiery").equalsIgnoreCase("na")) {
			String userqueryResponce = helpSharedPref.getUserObject("Userquiery");
			faq = gson.fromJson(userqueryResponce.toString(),
					UserFAQResponse.class);
			subqueryId = new ArrayList<String>();
			// Flattens the sub-queries of all queries in order. One query with two sub-queries
			// followed by one with a single sub-query gives three ids.
			for (int i = 0; i < faq.addquery.size(); i++) {
				for (int j = 0; j < faq.addquery.get(i).subQueries.size(); j++) {
					System.out
							.println("UserQueryAllCommentNew.checkvalueForComments=="
									+ i
									+ "="
									+ j
									+ "=="
									+ faq.addquery.get(i).subQueries.get(j).querySubqueryId);
					subqueryId.add(faq.addquery.get(i).subQueries.get(j).querySubqueryId);
				}
			}
			fetchDcommentDetail();
		} else {

			getUserQueryData();
		}
	}

	private void getUserQueryData() {

		apiController = new RestApiController(UserQueryAllCommentNew.this, this, RestApiController.USER_FAQ);
		UserFAQRequest request = new UserFAQRequest(UserQueryAllCommentNew.this);
		apiController.requestUserFAQ(request);
	}

	private void fetchDcommentDetail() {
		System.out
				.println("UserQueryAllCommentNew.checkvalueForComments=fetchDcommentDetail="
						+ subqueryId.size());
		if (subqueryId.size() != 0 && subqueryId.size() > 0) {
			// Only one request is outstanding at a time; the next one is sent from
			// onResponseObtained when this one answers.
			requestFetchComments(subqueryId.get(count));
			count++;

		}

	}

	private void requestFetchComments(String querySubqueryId) {

		apiController = new RestApiController(UserQueryAllCommentNew.this, this,
				RestApiController.GET_IDSCOMMENT, false);
		FetchFAQCommentRequest request = new FetchFAQCommentRequest(this,
				querySubqueryId);
		apiController.requestFetchComments(request);
		// Records the id of the sub-query most recently requested.
		helpSharedPref.setQuiryId(querySubqueryId);
	}

	private void userQuiriesDetail(Object responce) {
		System.out.println("check_hello======responce_checkif1="
				+ responce.toString());
		FetchFAQCommentResponse responceuserQueryAllCom = gson.fromJson(
				responce.toString(), FetchFAQCommentResponse.class);

		System.out.println("check_hello======responce_checkif1="
				+ responce.toString());
		// When comments is null, nothing is appended, but the adapter is still rebuilt below.
		if (responceuserQueryAllCom.comments != null) {

			for (int i = 0; i < responceuserQueryAllCom.comments.size(); i++) {

				FetchCommentDetail bean = new FetchCommentDetail();
				bean.setUserId(responceuserQueryAllCom.comments.get(i).userid);

				bean.setName(responceuserQueryAllCom.comments.get(i).username);

				bean.setImageIcon(responceuserQueryAllCom.comments.get(i).userpic);

				bean.setComment(responceuserQueryAllCom.comments.get(i).comments);

				// The displayed status is always this literal, whatever the server's commentstatus
				// is.
				bean.setCommentstatus("Yet to be reveiwed");

				bean.setAttachment(responceuserQueryAllCom.comments.get(i).attachment);

				bean.setCreated(responceuserQueryAllCom.comments.get(i).created);
				System.out
						.println("UserFAQActivity.userQuiriesDetail==outside="
								+ helpSharedPref.getTimeChangeStatus(i + ""));

				// Keys are the index i within this response, so they restart at 0 for every
				// sub-query. When the stored status differs from the server's commentstatus, the
				// literal and today's date are saved under that same key.
				if (!helpSharedPref.getTimeChangeStatus(i + "")
						.equalsIgnoreCase(
								responceuserQueryAllCom.comments.get(i).commentstatus)) {

					helpSharedPref.setTimeChangeStatus("Yet to be reveiwed",
							i + "");
					System.out
							.println("UserFAQActivity.userQuiriesDetail==inside="
									+ helpSharedPref.getTimeChangeStatus(i
											+ ""));
					helpSharedPref.setChengeTimeStatus(getDate(), i + "");
				}
				// With no response object, the text becomes "NA" and the responder name and time
				// stay unset.
				if (responceuserQueryAllCom.comments.get(i).responce == null) {
					bean.setResponce("NA");
				} else if (responceuserQueryAllCom.comments.get(i).responce != null) {
					bean.setResponce(responceuserQueryAllCom.comments.get(i).responce.response);
					bean.setResponcename(responceuserQueryAllCom.comments
							.get(i).responce.responsename);
					bean.setResponsecreate(responceuserQueryAllCom.comments
							.get(i).responce.created);
				}
				commentdetailAll.add(bean);
			}
		}

		System.out
				.println("UserQueryAllCommentNew.userQuiriesDetail========"
						+ commentdetailAll.size());

		// A new adapter over the whole accumulated list replaces the old one after each response.
		FatchCommentAdapter fatchCommentAdapter = new FatchCommentAdapter(
				UserQueryAllCommentNew.this, commentdetailAll, themetypeint);
		listView.setAdapter(fatchCommentAdapter);
		fatchCommentAdapter.notifyDataSetChanged();

	}

	private String getDate() {
		String dateTobeDisplayed;
		// The pattern gives a two-digit day, the full month name in the default locale and a
		// four-digit year, separated by dots.
		DateFormat dateFormat = new SimpleDateFormat("dd.MMMM.yyyy");
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		dateTobeDisplayed = dateFormat.format(cal.getTime());
		return dateTobeDisplayed;
	}

	@SuppressLint("NewApi")
	public static void setstatusBarColor(int colorActionbar, Activity act) {
		// Colouring the status bar needs API 21 or later, and below that the bar is left
		// unchanged. The flag is required for setStatusBarColor to draw.
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = act.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(changeColorHSB(colorActionbar));
		}
	}

	public static int changeColorHSB(int color) {
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);

		// Compound assignment casts the product back to int, truncating it. For 0xFF3366 the
		// channels 255, 51 and 102 become 204, 40 and 81.
		red *= SHADE_FACTOR;
		green *= SHADE_FACTOR;
		blue *= SHADE_FACTOR;

		// Color.rgb returns a fully opaque colour, so any alpha in the input is dropped.
		return Color.rgb(red, green, blue);
	}

}
