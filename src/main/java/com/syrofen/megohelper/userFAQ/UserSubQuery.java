/*
 * Shows the sub-query titles of one parent FAQ query, which are passed in through the intent, as a
 * list on a themed screen. The cached FAQ JSON in shared preferences supplies the ids behind each
 * row. Tapping a row opens UserQueryNewActivity for that sub-query. Tapping a row's view-all text
 * sends a comment fetch through RestApiController, and this activity is the listener for it. The
 * response is turned into a comment list and handed to UserQueryAllCommentNew. The status bar is
 * tinted a darker shade of the theme colour.
 */
package com.syrofen.megohelper.userFAQ;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.socket.Response;
import com.syrofen.megohelper.socket.RestApiController;
import com.syrofen.megohelper.userFetchComment.FetchCommentDetail;
import com.syrofen.megohelper.userFetchComment.FetchFAQCommentRequest;
import com.syrofen.megohelper.userFetchComment.FetchFAQCommentResponse;
import com.syrofen.megohelper.userFetchComment.UserQueryAllCommentNew;
import com.syrofen.megohelper.userSurvey.UserSurveyActivity;
import com.syrofen.watermark.Watermark;
import com.syrofen.watermark.WatermarkUtill;

import dmax.dialog.SpotsDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class UserSubQuery extends Activity implements Response {
	private MeHelpSharedPref share;
	View vheader;
	TextView titleactionbar;
	UserFAQResponse faq;
	String colour_theme;
	String theme_type;
	Gson gson;
	LinearLayout actionLinearHeader;
	MeHelpSharedPref helpSharedPref;
	ListView listViewadmenu;
	SurveyMainQuery menuAdapter;
	RestApiController apiController;
	ImageView imageback;
	ArrayList<FetchCommentDetail> commentdetailAll;
	String title_subquery;
	private ArrayList<String> level_two;
	private int level_one_pos;
	/**
	 * Each RGB channel of the status bar colour is scaled by this factor, so a channel of 200
	 * becomes 160.
	 */
	private static final float SHADE_FACTOR = 0.8F;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		colour_theme = HelpConstant.theme_color;
		theme_type = "1";
		// The layout must be set here, before the findViewById calls below, because every view
		// they look up comes from it.
		setViewContent(theme_type);
		helpSharedPref = MeHelpSharedPref.getInstance(UserSubQuery.this);
		listViewadmenu = (ListView) findViewById(R.id.admenulistview);
		vheader = (View) findViewById(R.id.includeHeadersurveymenu);
		 actionLinearHeader=(LinearLayout)vheader.findViewById(R.id.actionHeaderId);
		 imageback=(ImageView)vheader.findViewById(R.id.faq_back_megohelper);
		 titleactionbar=(TextView)vheader.findViewById(R.id.titleactionbar);
		 setstatusBarColor(Color.parseColor(colour_theme),UserSubQuery.this);
		 actionLinearHeader.setBackgroundColor(Color.parseColor(colour_theme));
		 titleactionbar.setTextColor(getResources().getColor(R.color.helper_white));
		 spotsDialog = startProgressDialog(this, "Process");
	    gson = new Gson();
	    share = MeHelpSharedPref.getInstance(UserSubQuery.this);
		
	    // The stored value "na" means nothing is cached, and then faq is not parsed here. When a
	    // value is present, the parsed object supplies the sub-query ids, looked up by parent
	    // position and then row position.
	    if (!share.getUserObject("Userquiery").equalsIgnoreCase("na")) {
			String value = share.getUserObject("Userquiery");
			faq = gson.fromJson(value.toString(), UserFAQResponse.class);
		}
	    Intent intent=getIntent();
	    level_two=intent.getStringArrayListExtra("level_two");
	    title_subquery=intent.getStringExtra("title_subquery");
	   titleactionbar.setText(HelpConstant.IS_HEADER_NEWUIUSERQUERY);
		// If the intent carries no parent position, it defaults to 0, which selects the first
		// query in faq.addquery.
		level_one_pos=intent.getIntExtra("level_one_pos",0);
		setSurveyMenu(level_two,level_one_pos);
		
		//Clicks assiged here to buttons
		if(theme_type.equalsIgnoreCase("10")||theme_type.equalsIgnoreCase("1"))
		imageback.setImageResource(R.drawable.googleuserqueri_back);
		imageback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});
		
	}

	/**
	 * Fills the list with the sub queries of the selected query.
	 * @param data sub query titles
	 * @param level_one_pos position of the parent query
	 */
	
	private void setSurveyMenu(final ArrayList<String> data, final int level_one_pos) {

		// Any exception while building or attaching the adapter closes the screen instead of
		// leaving an empty list.
		try{
			menuAdapter = new SurveyMainQuery(UserSubQuery.this, data, theme_type,level_one_pos);
			listViewadmenu.setAdapter(menuAdapter);
			menuAdapter.notifyDataSetChanged();

			listViewadmenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {

					// The id is read as faq.addquery[level_one_pos].subQueries[position]. The row
					// order of the level_two titles must therefore match the order of subQueries
					// for the right id to be opened.
					String quiryid = faq.addquery.get(level_one_pos).subQueries.get(position).querySubqueryId;

					Intent queryIntent = new Intent(UserSubQuery.this,UserQueryNewActivity.class);
					queryIntent.putExtra("queryid",quiryid);
					startActivity(queryIntent);
				}
			});
			
		}catch(Exception e){
			finish();
		}
		
	}
	private void requestFetchComments(String queryid) {
		// Passing this activity as the callback routes the result to onResponseObtained or
		// onErrorObtained under the GET_IDSCOMMENT key.
		apiController = new RestApiController(this, this, RestApiController.GET_IDSCOMMENT, false);
		apiController.requestFetchComments(new FetchFAQCommentRequest(this,queryid));
		share.setQuiryId(queryid);
	}

	@Override
	public void onResponseObtained(Object response, int key, boolean issuccess) {

		System.out.println("check_hello======responce_checkif1=" + response.toString());
		// Only GET_IDSCOMMENT responses are cached and parsed. Other keys still open the
		// all-comment screen, with commentdetailAll as it stands from any earlier parse.
		if(key == RestApiController.GET_IDSCOMMENT ) {
			share.setUserObject("FetchIdBaseComments", response.toString());
			userQuiriesDetail(response);
		}
		// The flag is cleared before the comment screen is started, so that screen sees it as
		// false.
		HelpConstant.IS_NEWUSERQUESRY_ALLCOMMENT = false;
		Intent callAllComment = new Intent(this,UserQueryAllCommentNew.class);
		Bundle bundle = new Bundle();
		// The list is passed as a Serializable bundle extra, so the receiving screen reads it
		// under "commentList".
		bundle.putSerializable("commentList", commentdetailAll);
		callAllComment.putExtras(bundle);
		startActivity(callAllComment);
	}
	private void userQuiriesDetail(Object responsec) {
		// Each call replaces commentdetailAll with a new list. When the response has no comments
		// array, the result is an empty list rather than null.
		FetchFAQCommentResponse data=gson.fromJson(responsec.toString(),FetchFAQCommentResponse.class);
		commentdetailAll = new ArrayList<FetchCommentDetail>();
		if(data.comments!=null){
			for(int j=0;j<data.comments.size();j++){

				FetchCommentDetail cvv=new FetchCommentDetail();

				cvv.setUserId(data.comments.get(j).userid);
				cvv.setName(data.comments.get(j).username);
				cvv.setImageIcon(data.comments.get(j).userpic);
				cvv.setComment(data.comments.get(j).comments);
				// The status shown is always this fixed text, whatever commentstatus the server
				// sends.
				cvv.setCommentstatus("Yet to be reveiwed");
				cvv.setAttachment(data.comments.get(j).attachment);
				cvv.setCreated(data.comments.get(j).created);

				System.out.println("UserFAQActivity.userQuiriesDetail==outside="+helpSharedPref.getTimeChangeStatus(""+j));
				// Saved status and date entries are keyed by list index as a string, for example
				// "0" or "1", not by comment id. When the saved status for an index differs from
				// the server's, the fixed text and today's date are stored under that index.
				if(!helpSharedPref.getTimeChangeStatus(""+j).equalsIgnoreCase(data.comments.get(j).commentstatus)){
					helpSharedPref.setTimeChangeStatus("Yet to be reveiwed",""+j);
					System.out.println("UserFAQActivity.userQuiriesDetail==inside="+helpSharedPref.getTimeChangeStatus(""+j));
					helpSharedPref.setChengeTimeStatus(getDate(),""+j);

				}

				// A comment with no response object gets "NA" as its response text, and its
				// response name and date are left unset.
				if(data.comments.get(j).responce==null){
					cvv.setResponce("NA");
				}else{
					if(data.comments.get(j).responce!=null){
						cvv.setResponce(data.comments.get(j).responce.response);
						cvv.setResponcename(data.comments.get(j).responce.responsename);
						cvv.setResponsecreate(data.comments.get(j).responce.created);
					}
				}
				commentdetailAll.add(cvv);
			}

		}
	}
	
	@Override
	public void onErrorObtained(String message, int key) {

		// Errors are only printed, so a failed fetch leaves the user on this screen with no
		// comment screen started.
		System.out.println("checkerror====Menuitem=" + message.toString());
	}

	/**
	 * The survey flag is set before the survey screen starts. This screen finishes even if
	 * starting the survey throws.
	 */
	@SuppressWarnings("unused")
	private void showSurveyItem() {

		try {
			HelpConstant.IS_SURVEY_MENU = true;
				Intent instaisincomment = new Intent(UserSubQuery.this, UserSurveyActivity.class);
				startActivity(instaisincomment);

		} catch (Exception e) {
			e.printStackTrace();
		}
		finish();
	}


	@SuppressLint("NewApi")
	public static void setstatusBarColor(int color, Activity act) {
		// Setting the status bar colour needs API 21 or newer, so on older versions the bar keeps
		// its default colour.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = act.getWindow();
			// let the window draw the status bar background
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// finally change the color
			window.setStatusBarColor(changeColorHSB(color));
		}
	}

	/**
	 * Colour 0xFF3366 gives red 255*0.8=204, green 51*0.8=40.8, truncated to 40, and blue
	 * 102*0.8=81.6, truncated to 81. Color.rgb also makes the result fully opaque.
	 */
	public static int changeColorHSB(int color) {
		return Color.rgb((int) (Color.red(color) * SHADE_FACTOR),
				(int) (Color.green(color) * SHADE_FACTOR),
				(int) (Color.blue(color) * SHADE_FACTOR));
	}

	private void setViewContent(String theme_type) {

		switch (theme_type) {
			case "1":
				setContentView(R.layout.usermainquery);
				break;
			default:
				setContentView(R.layout.usermainquery);
				break;

		}
	}

	SpotsDialog spotsDialog;

	/**
	 * The dialog is built cancelable, including by a touch outside it, and is returned without
	 * being shown.
	 */
	public static SpotsDialog startProgressDialog(Context context,String message) {
		SpotsDialog dialog = new SpotsDialog(context,message);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}
	@Override
	public void onResume() {
	    super.onResume();
	    // Any failure while applying the footer watermark is swallowed, so resuming continues
	    // without it.
	    try {
			 /*water mark code*/
	    	Watermark.getInstance(UserSubQuery.this).setWatermark((ViewGroup) findViewById(R.id.idmenusurveywatermark), WatermarkUtill.WatermarkType.FOOTER);
		} catch (Exception e) {
		}
	    
	  }
	
	private String getDate() {

		// The pattern gives day, full month name and four-digit year, separated by dots, with the
		// month name in the default locale.
		DateFormat dateFormat = new SimpleDateFormat("dd.MMMM.yyyy");
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());

		String date = dateFormat.format(cal.getTime());
		return date;
	}


	/**
	 * Each list row shows one sub-query title from strtitle. getItem returns the position itself,
	 * not the title.
	 */
	class SurveyMainQuery extends BaseAdapter {
		LayoutInflater inflter;
		ArrayList<String> strtitle;
		Context context;
		String themetype;
		int leve_one_pos;
		
		SurveyMainQuery(Context context, ArrayList<String> strtitle, String themetype,int level_one_pos) {
			this.context = context;
			this.strtitle = strtitle;
			this.themetype = themetype;
			this.leve_one_pos=level_one_pos;
			inflter = (LayoutInflater.from(context));
		}

		@Override
		public int getCount() {
			return strtitle.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// A new row is inflated on every call and convertView is not reused, so no state
			// carries over between recycled rows.
			View view = setView();
			TextView topheading = (TextView) view.findViewById(R.id.title);
			LinearLayout linLay = (LinearLayout)view.findViewById(R.id.linearback);
			TextView viewall = (TextView)view.findViewById(R.id.viewAlldetail);
		
			topheading.setTextColor(context.getResources().getColor(R.color.megohelp_maxim_color14));
			topheading.setText(strtitle.get(position));

			topheading.setCompoundDrawables(null, null, null, null);

			viewall.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
			
					// This uses the same parent and row lookup as the row click, but fetches
					// comments instead of opening the query screen.
					String quiryid = faq.addquery.get(level_one_pos).subQueries.get(position).querySubqueryId;

					requestFetchComments(quiryid);
				}
			});

			// Only themes "12", "4" and "11" recolour the row background, which must be a
			// GradientDrawable for the cast to succeed. With theme "1" this branch does not run.
			if(themetype.equalsIgnoreCase("12")||themetype.equalsIgnoreCase("4") || themetype.equalsIgnoreCase("11") ){
				GradientDrawable gradientDrawable = (GradientDrawable) linLay.getBackground().getCurrent();
				gradientDrawable.setColor(context.getResources().getColor(R.color.megohelp_maxim_color1));

			}



			return view;
		}

		private View setView() {
			View  view;
			switch(themetype){
				case "1":
					view = inflter.inflate(R.layout.rowsubuseritem, null);
					break;
				default:
					view = inflter.inflate(R.layout.rowsubuseritem, null);

					break;
			}
			return view;
		}
	}

}
