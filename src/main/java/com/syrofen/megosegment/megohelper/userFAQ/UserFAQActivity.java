/*
 * Builds and drives a themed FAQ query screen for a host Activity. onCreateView picks a layout by
 * theme type, binds and colours the views, and fills two linked spinners from FAQ JSON stored in
 * shared preferences. Picking a question or sub-question shows its answer and asks
 * RestApiController for that question's comments; the reply (request code 16) returns through the
 * Response callbacks and is filtered into the recent-comment list. The user can attach a camera or
 * gallery image, or a pdf/txt/doc file, through a helper activity whose result is routed into
 * onActivityResult. Sending goes to submitUserComment either directly or through
 * MeHelperCustomDialog, and its reply (code 19) is checked against a fixed success sentence.
 * onCreateView must run first, because it sets mContext, the theme fields, the views, gson and
 * share, which nearly every other method uses.
 */
package com.syrofen.megosegment.megohelper.userFAQ;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.HelpConstant;
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megosegment.megohelper.Handler.MeHelperCustomDialog;
import com.syrofen.megohelper.Handler.RippleView;
import com.syrofen.megohelper.userFAQ.UserQueryNewActivity;
import com.syrofen.megosegment.megohelper.Handler.feedbacktheme.FeedBackgetActivityResult;
import com.syrofen.megosegment.megohelper.helperinterface.FeedbackGetImageResult;
import com.syrofen.megosegment.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megosegment.megohelper.rest.outgoing.UserDetailForSub;
import com.syrofen.megosegment.megohelper.socket.Response;
import com.syrofen.megosegment.megohelper.socket.RestApiController;
import com.syrofen.megosegment.megohelper.userFetchComment.FetchAllComments;
import com.syrofen.megosegment.megohelper.userFetchComment.FetchAllCommentsMaxim;
import com.syrofen.megosegment.megohelper.userFetchComment.FetchCommentDetail;
import com.syrofen.megosegment.megohelper.userFetchComment.FetchFAQCommentRequest;
import com.syrofen.megosegment.megohelper.userFetchComment.FetchFAQCommentResponse;
import com.syrofen.megosegment.megohelper.userFetchComment.FetchUserFaqAdapter;

import dmax.dialog.SpotsDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;

/**
 * Use as all types of user query view
 * on this View user have all type of access
 * user can post his feedback about any function
 */
public class UserFAQActivity implements Response{
	/**
	 * Host context; it is cast to Activity for window metrics, the status bar and RESULT_OK, so it
	 * must be an Activity.
	 */
	Context mContext;
	LayoutInflater inflater;
	private Spinner spinnerLevelOne, spinnerLevelTwo;
	/**
	 * level_one holds the question titles in faq.addquery order, so a spinner position is also an
	 * addquery index. level_two is rebuilt on each level-one selection from that question's
	 * sub-queries, so its positions index subQueries the same way.
	 */
	private ArrayList<String> level_one, level_two;
	private FrameLayout queryLevel_one, queryLevel_two;
	private TextView parent_Answer, query_header,bottm_text,textview_1,textview_2,textview_3;
	TextView attachfilename,titleactionbar,idmoretxt;
	private TextView attatchedFileclick, attatchedFile;
	private EditText comment;
	private Button send, send1;
	private ListView listView;
	/**
	 * Screen width in pixels, captured once in onCreateView.
	 */
	int width;
	
	/**
	 * Multiplier applied to each RGB channel in changeColorHSB, e.g. a channel of 200 becomes 160.
	 */
	private static final float SHADE_FACTOR = 0.8f;
	private LinearLayout query_layout1, query_layout2, query_layout3;
	LinearLayout idAllcomments,underlineid,linearcomment;
	
	ImageView faq_back_megohelper,faq_back_megohelper_skyblue,attach_main;
	
	/**
	 * Parsed from the "Userquiery" preference in initializeValues; the spinner listeners that read
	 * it are installed only after that parse succeeds.
	 */
	private UserFAQResponse faq;
	/**
	 * Index of the currently selected question; the second spinner's listener pairs it with its
	 * own position to find the answer and the query id.
	 */
	private int level_one_pos;
	CustomAdapter adapter_one, adapter_two;
	/**
	 * Most recent MeHelperCustomDialog; its finish callbacks dismiss it through this field, so a
	 * newer dialog replaces the reference.
	 */
	MeHelperCustomDialog dialog;
	/**
	 * Created in initViews and filled step by step: queryid on spinner selection, extension on
	 * attachment pick, usercomments and attaichimage at send time. It is then passed to the submit
	 * request.
	 */
	UserDetailForSub detailForSub;
	
	/**
	 * Request codes compared in onActivityResult: 1 for a gallery image, 0 for a camera image, and
	 * 2 (REQUEST_FILE_CHOOSER) for a document.
	 */
	public  static final int REQUEST_GALLERY = 1;
	private static final int PICK_FROM_GALLERY = 101;
	public static final int REQUEST_CAMERA = 0;
	private static final int REQUEST_FILE_CHOOSER = 2;
	/**
	 * Shown or hidden by faq.allowattachment.isattachment; a click opens the attachment chooser
	 * dialog.
	 */
	private RelativeLayout attachFile;
	
	private MeHelpSharedPref share;
	Gson gson;
	
	private Uri imageUri;
	LinearLayout lcamera,lgallery,lfile;
	private LinearLayout includeHeader;
	/**
	 * Comma-split attachment modes from the FAQ; in showGalleryBox, "1", "2" and "3" reveal the
	 * camera, gallery and file rows.
	 */
	String[] attachmentModes;
	
	public static final String QUERY_TYPE_ADVANCE = "advanced";
	public static final String QUERY_TYPE_BASIC = "basic";
	
	// -- varaibles are used to set theme 
	int themetype;
	/**
	 * Theme colour string passed to Color.parseColor throughout, so it must be a format parseColor
	 * accepts, such as "#RRGGBB".
	 */
	String colour_theme;
	// ------------------------   theme different variables  ---------------------------------

	RippleView btn_ripple_send;
	
		
	boolean finishActivity;
	/**
	 * Created in submitUserComment and dismissed when the code-19 reply arrives in
	 * onResponseObtained.
	 */
	SpotsDialog spotsDialog;
	
	TextView bottm_text_recent;
	 /**
	  * Rebuilt on each comment-fetch reply and holds only the open comments. It is cleared on any
	  * error and handed to the all-comments dialog or activity.
	  */
	 ArrayList<FetchCommentDetail>commentdetailAll;
	 FetchUserFaqAdapter fatchCommentAdapter;
	
	 /**
	  * Base64 attachment payload sent with the comment. It is "NA" when image_convert_base64 finds
	  * no bitmap, and for a pdf/txt/doc file it is set when the file is picked.
	  */
	 String encodedImage;
	 boolean isattachment_get;
	 /**
	  * Starts as "NA", becomes "png" after an image pick and the file's suffix after a file pick.
	  * At send time it decides whether the bitmap is re-encoded.
	  */
	 String extension="NA";
	 
	 /**
	  * A new controller is made for each request; the request code given to it selects the branch
	  * of onResponseObtained that handles the reply.
	  */
	 RestApiController apiController;
	 
	 File f;
	 FeedBackgetActivityResult feedBackgetActivityResult;
	 

	/**
	 * Order matters here: the theme fields are read before the layout is inflated, initViews runs
	 * before setBacgroundTheme because theming touches the bound views, and gson and share are set
	 * before initializeValues parses the stored FAQ.
	 */
	public View onCreateView(Context context){		
		mContext = context;	
		this.inflater=LayoutInflater.from(mContext);
		themetype=HelpConstant.theme_type;
		colour_theme=HelpConstant.theme_color;		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);		
		width = displaymetrics.widthPixels;
		// With a null container the layout is inflated unattached, and its root view is returned
		// for the caller to place.
		View rootview=setContentViewTheme(themetype,inflater,null);
		initViews(rootview);
		setBacgroundTheme(themetype,rootview);
		gson=new Gson();		
		// returns a static instance of the shared preference
		share = MeHelpSharedPref.getInstance(mContext);
		attach_main=(ImageView)rootview.findViewById(R.id.attach_main);
		initializeValues();	
		
		
		return rootview;
	}
	
	/**
	 * Shows a one-button message dialog with the OK button tinted in the theme colour. The caller
	 * is not told when it is dismissed, so flow continues right after show().
	 */
	public void showPrompt(String string) {
		Dialog mege=new Dialog(mContext, R.style.megohelper_ThemeWithCorners);
		mege.setContentView(R.layout.segment_mehelpdialog);
		TextView message=(TextView)mege.findViewById(R.id.msg);
		message.setText(string);
		Button button = (Button) mege.findViewById(R.id.dialog_ok);	
		button.setBackgroundColor(Color.parseColor(colour_theme));
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mege.dismiss();
			}
		});			
		mege.show();
	}

	/**
	 * Routes replies by request code: 16 is a comment fetch started by requestFetchComments, and
	 * 19 is a submit started by submitUserComment. Other codes are ignored.
	 */
	@Override
	public void onResponseObtained(Object responseData, int requestCode,
			boolean statusCode) {
		if(requestCode == 16){
			// fetch comment
			share.setUserObject("FetchIdBaseComments",responseData.toString());
			userQuiriesDetail(responseData);
		}
		else if(requestCode == 19){
			// submit comment
		
			// using this string we validate response of server 
			String responsestring="";
			FeedSubmitValue responsevalue=null;
			try{										
				responsevalue=gson.fromJson(responseData.toString(), FeedSubmitValue.class);	
				responsestring="Your message has been successfully sent. We will contact you very soon!";
			}catch(Exception e){
				e.printStackTrace();
			}										
			if(responsevalue != null && responsestring.equalsIgnoreCase(responsevalue.Massage)){														 
				spotsDialog.dismiss();
				finishActivity=true;	
				showPrompt("Your query has been sent successfully!");	
			}else{
				spotsDialog.dismiss();
				showPrompt("Unfortunately, Your query has not been posted. Please try later");
			}				
		}
	}

	/**
	 * Any failed request empties the comment list and refreshes it, which hides the comment
	 * sections. Only a failed submit (code 19) also shows a prompt.
	 */
	@Override
	public void onErrorObtained(String errorData, int requestCode) {
		if(requestCode == 19){
			// for submit response
			showPrompt("Unfortunately, your comment is not submitted. Please try later");		
		}
		if (commentdetailAll != null && commentdetailAll.size() > 0) {
			commentdetailAll.clear();
		}
		setListViewAllComments();
	}
	

	/**
	 * Does nothing when the stored FAQ is the "na" marker. Any exception, for example a null
	 * allowattachment or addquery, is caught by the outer catch and stops setup at that point,
	 * leaving later views unconfigured.
	 */
	private void initializeValues() {
		try {
			level_one = new ArrayList<String>();

			if(!share.getUserObject("Userquiery").equalsIgnoreCase("na")){
				String rawData = share.getUserObject("Userquiery");
				System.out.println("UserFAQActivity.initializeValues==="+rawData.toString());			
				faq = gson.fromJson(rawData.toString(), UserFAQResponse.class);
				query_header.setText(faq.querysection);
				// A "basic" FAQ has one level, so the second spinner and the answer view are
				// hidden, and comments are fetched from the first spinner's selection instead.
				if(faq.type.equalsIgnoreCase("basic")){
					queryLevel_two.setVisibility(View.GONE);
					parent_Answer.setVisibility(View.GONE);
				}
				
				// ----------------   manage attachment visibility -------------
				if(faq.allowattachment.isattachment){
					attachFile.setVisibility(View.VISIBLE);
				}else{
					attachFile.setVisibility(View.GONE);
				}
				
				// Titles are added in addquery order, so spinner position equals list index.
				for (int index = 0, length = faq.addquery.size(); index < length; index++) {
					String question_title = faq.addquery.get(index).question_title;
					level_one.add(question_title);
				}
				if(themetype==8){
					adapter_one = new CustomAdapter(mContext, level_one);
				}else{
					adapter_one = new CustomAdapter(mContext, level_one);
				}
				spinnerLevelOne.setAdapter(adapter_one);
				// Setting the adapter normally makes the Spinner report its initial selection, so
				// the first question's sub-queries are loaded without user action.
				spinnerLevelOne
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(
							AdapterView<?> parentView,
							View arg1,
							int position, long id) {
						// Saved for the second spinner, whose own position only indexes within
						// this question's subQueries.
						level_one_pos = position;
						level_two = new ArrayList<String>();
						for (int j = 0; j < faq.addquery.get(position).subQueries
								.size(); j++) {
							level_two
							.add(faq.addquery.get(position).subQueries
									.get(j).querySubquery);							
						}
						// A basic FAQ has no second-level pick to trigger the fetch, so it happens
						// here with the question's id.
						if(faq.type.equalsIgnoreCase("basic")){
							detailForSub.queryid=faq.addquery.get(level_one_pos).queryid;
							// request for fetch comment of id base
							requestFetchComments(faq.addquery.get(level_one_pos).queryid);
						}
						if(themetype==8){
							adapter_two = new CustomAdapter(mContext, level_two);
						}else{
							adapter_two = new CustomAdapter(mContext, level_two);
						}
						
						
						// The new adapter replaces the old sub-query list, so the second spinner
						// shows only this question's sub-queries.
						spinnerLevelTwo.setAdapter(adapter_two);
					}

					@Override
					public void onNothingSelected(
							AdapterView<?> parentView) {
					}
				});
				spinnerLevelTwo
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(
							AdapterView<?> parentView,
							View arg1, int position,
							long id) {
						// Shows the chosen sub-query's answer and fetches comments for the parent
						// question's id, not a per-sub-query id. Index errors, for example empty
						// subQueries, are swallowed.
						try{
						String queryAnswer = faq.addquery
								.get(level_one_pos).subQueries
								.get(position).queryanswer;
						parent_Answer.setText(queryAnswer);				
						detailForSub.queryid=faq.addquery.get(level_one_pos).queryid;
						// request for fetch comment of id base
						requestFetchComments(faq.addquery.get(level_one_pos).queryid);
						}catch(Exception e){
							
						}
						
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Code 16 routes the reply to the fetch branch of onResponseObtained; the id is also saved in
	 * shared preferences.
	 */
	private void requestFetchComments(String queryid){
		
		apiController=new RestApiController(mContext, this,16, false);
		apiController.requestFetchComments(new FetchFAQCommentRequest(mContext, queryid));
		
		share.setQuiryId(queryid);				
	}
	
	/**
	 * Binds every view and wires its listeners; detailForSub is created here, so this must run
	 * before any spinner listener writes queryid.
	 */
	private void initViews(View view) {
		
		titleactionbar=(TextView)view.findViewById(R.id.titleactionbar);
		// get back button form layout
		faq_back_megohelper = (ImageView) view.findViewById(R.id.faq_back_megohelper);
		// get file attachment 
		attatchedFileclick = (TextView) view.findViewById(R.id.attatchedFileclick);
		attatchedFile = (TextView) view.findViewById(R.id.attatchedFile);
		query_header = (TextView) view.findViewById(R.id.query_header);
		parent_Answer = (TextView) view.findViewById(R.id.parent_Answer);
		parent_Answer.setMovementMethod(new ScrollingMovementMethod());
		attachFile = (RelativeLayout) view.findViewById(R.id.attatchFile);		
		queryLevel_one = (FrameLayout) view.findViewById(R.id.queryLevel_one);
		queryLevel_two = (FrameLayout) view.findViewById(R.id.queryLevel_two);
		
		// for submit button
		comment = (EditText) view.findViewById(R.id.comment);
		send = (Button) view.findViewById(R.id.send);
		send1 = (Button) view.findViewById(R.id.send1);
		
		listView = (ListView) view.findViewById(R.id.listViewrecentcomment);

		spinnerLevelOne = (Spinner) view.findViewById(R.id.spinner_level_one);
		spinnerLevelTwo = (Spinner) view.findViewById(R.id.spinner_level_two);
		bottm_text_recent=(TextView)view.findViewById(R.id.bottm_text_recent);
		// All three attachment views share the listener below, which opens the attachment chooser.
		attatchedFileclick.setOnClickListener(listener);
		attatchedFile.setOnClickListener(listener);
		attachFile.setOnClickListener(listener);
		
		detailForSub=new UserDetailForSub(mContext);
		
		
		send.setOnClickListener(listener);
		send1.setOnClickListener(listener);
		includeHeader=(LinearLayout)view.findViewById(R.id.actionHeaderId);
		textview_1=(TextView)view.findViewById(R.id.textview_1);
		textview_2=(TextView)view.findViewById(R.id.textview_2);
		textview_3=(TextView)view.findViewById(R.id.textview_3);
		query_layout1=(LinearLayout)view.findViewById(R.id.query_layout1);
		query_layout2=(LinearLayout)view.findViewById(R.id.query_layout2);
		query_layout3=(LinearLayout)view.findViewById(R.id.query_layout3);
		attach_main=(ImageView)view.findViewById(R.id.attach_main);
		idAllcomments=(LinearLayout)view.findViewById(R.id.idAllcomments);
		idmoretxt=(TextView)view.findViewById(R.id.idmoretxt);
		underlineid=(LinearLayout)view.findViewById(R.id.underlineid); 
		// --  variables of  ripple view component
		btn_ripple_send=(com.syrofen.megohelper.Handler.RippleView)view.findViewById(R.id.btn_ripple_send);
		// The send path used when the ripple animation completes: it prepares the attachment,
		// checks the comment and submits, either through the details dialog or directly.
		btn_ripple_send.setOnRippleCompleteListener(new com.syrofen.megohelper.Handler.RippleView.OnRippleCompleteListener() {
			@Override
			public void onComplete(RippleView rippleView) {
			
			// document attachments are already encoded, only images need converting
			if(!(extension.equalsIgnoreCase("txt")||extension.equalsIgnoreCase("pdf")||extension.equalsIgnoreCase("doc"))){
				image_convert_base64();
			}
				
				String queryComment=comment.getText().toString();
				// An empty comment only shows a toast and sends nothing.
				if(queryComment != null && queryComment.length()>0){
							detailForSub.usercomments=comment.getText().toString();
							// When the FAQ defines input, MeHelperCustomDialog gets the encoded
							// attachment, collects extra details and submits from its finish
							// callback. Otherwise the attachment goes into detailForSub and is
							// submitted at once; the comment box is cleared either way.
							if(faq.input != null){
								dialog = new MeHelperCustomDialog(mContext, detailForSub, getWidth(),encodedImage,colour_theme);
								dialog.show();
								dialog.setOnDialogResult(new MeHelperCustomDialog.onDialogFinish() {
									@Override
									public void finish(UserDetailForSub details) {
										submitUserComment(details);
										comment.setText("");
										dialog.dismiss();
									}
								});	
							}else{
								detailForSub.attaichimage=encodedImage;
								submitUserComment(detailForSub);
								comment.setText("");
							}
					
					
				}else{
					Toast.makeText(mContext,mContext.getResources().getString(R.string.segment_comment_empty),Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		// Theme 1 hides the all-comments link, its text and its underline; every other theme makes
		// the link open the full list.
		if(themetype != 1){
		idAllcomments.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Themes 4 and 6 show the list in a dialog. The others pass it to FetchAllComments
				// as a Serializable extra, so its FetchCommentDetail elements must be
				// serializable.
				if(themetype==4||themetype==6){
					new FetchAllCommentsMaxim(mContext, R.style.CustomDialog,commentdetailAll).show();					
				}else{
					Intent commentfetch=new Intent(mContext,FetchAllComments.class);
					Bundle b = new Bundle();
					b.putSerializable("commentList", commentdetailAll);
					commentfetch.putExtras(b);
					mContext.startActivity(commentfetch);
				}				
			}
		}) ;
		
		// Theme 13 uses white link text; the others use the theme colour.
		if(themetype==13){
			idmoretxt.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_white));
		}else{
			idmoretxt.setTextColor(Color.parseColor(colour_theme));
		}
		}else{
			idmoretxt.setVisibility(View.GONE);
			underlineid.setVisibility(View.GONE);
			idAllcomments.setVisibility(View.GONE);
			
		}
		
		faq_back_megohelper.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		// variable assign value
		titleactionbar.setText(mContext.getResources().getString(R.string.segment_all_comments));
		includeHeader.setVisibility(View.GONE);
	}

	/**
	 * A null list, as before any fetch, changes nothing. A non-empty list shows the all-comments
	 * link, the recent header and the underline, and an empty list hides them; in both cases a new
	 * adapter is built.
	 */
	public void setListViewAllComments() {
		if (commentdetailAll != null) {
			commentdetailAll.size();
		}
		
		if (commentdetailAll != null) {
			if (commentdetailAll.size() > 0) {
				// linearcomment is found only for theme 15 in setBacgroundTheme, hence this guard
				// before touching it.
				if(themetype==15){
					if(linearcomment.getVisibility()==View.GONE){
						linearcomment.setVisibility(View.VISIBLE);
					}
				}
				idAllcomments.setVisibility(View.VISIBLE);
				bottm_text_recent.setVisibility(View.VISIBLE);
				underlineid.setVisibility(View.VISIBLE);
			} else {
				if(themetype==15){
					linearcomment.setVisibility(View.GONE);
				}
				idAllcomments.setVisibility(View.GONE);
				bottm_text_recent.setVisibility(View.GONE);
				underlineid.setVisibility(View.GONE);
			}
			
			
			fatchCommentAdapter = new FetchUserFaqAdapter(mContext, commentdetailAll);
			listView.setAdapter(fatchCommentAdapter);
			fatchCommentAdapter.notifyDataSetChanged();
			}
		 
		
	}

	/**
	 * Click handler shared by the three attachment views and both send buttons.
	 */
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
		
			if(attatchedFileclick == arg0){
				openGallery();
			}else if(attatchedFile == arg0){
				openGallery();
			}else if(attachFile == arg0){
				openGallery();
			}else if(send == arg0){				
				
			}else if(send1==arg0){
				// This path encodes the bitmap and opens MeHelperCustomDialog whatever the comment
				// length or faq.input; the dialog's finish callback submits and dismisses it.
				image_convert_base64();
				
				detailForSub.usercomments=comment.getText().toString();			
				dialog = new MeHelperCustomDialog(mContext, detailForSub, getWidth(),encodedImage,colour_theme);	
				dialog.show();
				dialog.setOnDialogResult(new MeHelperCustomDialog.onDialogFinish() {
					@Override
					public void finish(UserDetailForSub details) {
						Toast.makeText(mContext, "submit user comment for values",Toast.LENGTH_SHORT).show();
						
						submitUserComment(details);
						dialog.dismiss();
					}
				});
			}
		}
	};
	
	public void openGallery(){		
		showGalleryBox();
	}
	
	
    /**
     * Resolves a content Uri to a file path through the MediaStore DATA column of the first row;
     * when the resolver returns no cursor it falls back to the Uri's own path.
     */
    public String getPath(Context context, Uri uri) throws URISyntaxException {
  
       Cursor cursor = context.getContentResolver().query(uri,  null,  null, null,  null);
       String result = null;
       if (cursor == null) {
    	   result = uri.getPath();
       } else {
           cursor.moveToFirst();
           int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
           result = cursor.getString(idx);
           cursor.close();
        }
       return result;
        }
	  
	 /**
	  * If loading fails, "NA" is returned, the marker for no attachment.
	  */
	 public static String getBase64String( File file) {
	        // Base64.DEFAULT wraps the output with line breaks, so the result can span several
	        // lines.
	        byte[] bytes = null;
			try {
				bytes = loadFile(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (bytes == null) return "NA";
	        return Base64.encodeToString(bytes, Base64.DEFAULT);
	    }
	 /**
	  * Sizes the buffer from file.length() and reads in a loop, because a single read may return
	  * fewer bytes than asked. If end of stream comes before the buffer is full, an IOException is
	  * thrown.
	  */
	 private static byte[] loadFile(File file) throws IOException {
	        InputStream is = new FileInputStream(file);
	 
	        long length = file.length();
	        byte[] bytes = new byte[(int)length];
	 
	        int offset = 0;
	        int numRead = 0;
	        while (offset < bytes.length
	               && (numRead=is.read(bytes, offset, bytes.length-offset)) >= 0) {
	            offset += numRead;
	        }
	 
	        if (offset < bytes.length) {
	            throw new IOException("Could not completely read file "+file.getName());
	        }
	 
	        is.close();
	        return bytes;
	    }
	
	/**
	 * Opens the attachment-source dialog, 50 px narrower than the screen (e.g. 1030 px on a 1080
	 * px display), and reveals only the rows the FAQ's attachment modes allow.
	 */
	@SuppressWarnings("deprecation")
	public void showGalleryBox()
	{	   
         final Dialog dialogat = new Dialog(mContext);
		 dialogat.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 dialogat.setContentView(R.layout.segment_helper_inapp_send_gift);
		 DisplayMetrics displaymetrics = new DisplayMetrics();
		 ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		 int width = displaymetrics.widthPixels;
		 LinearLayout lout=(LinearLayout)dialogat.findViewById(R.id.rootLinearLayout);
 		 lout.getLayoutParams().width=width-50;
 		 
			Button canceldialog=(Button)dialogat.findViewById(R.id.btn_cancel);
			((GradientDrawable)canceldialog.getBackground().getCurrent()).setColor(Color.parseColor(colour_theme));
			 lcamera=(LinearLayout)dialogat.findViewById(R.id.lcamera);
			 lgallery=(LinearLayout)dialogat.findViewById(R.id.lgellary);
			 lfile=(LinearLayout)dialogat.findViewById(R.id.lfile);
			
			 // split comma separated string
		        
			 if(faq.allowattachment.attachmentmode != null){
				 attachmentModes = faq.allowattachment.attachmentmode.split(",");  
			 }
			 
			 if(faq.allowattachment.attachmentmode != null){
			 // Only lists of one to three entries are handled, and each entry must match exactly
			 // apart from case. "1,3" reveals camera and file, while "1, 2" reveals only camera
			 // because " 2" keeps its space.
			 if(attachmentModes.length == 1){
				 if(attachmentModes[0] != null ){
					 if(attachmentModes[0].equalsIgnoreCase("1")){
						 lcamera.setVisibility(View.VISIBLE);
					 }else if(attachmentModes[0].equalsIgnoreCase("2")){
						 lgallery.setVisibility(View.VISIBLE);
					 }else if(attachmentModes[0].equalsIgnoreCase("3")){
						 lfile.setVisibility(View.VISIBLE);
					 }
				 }
			 }
			 if(attachmentModes.length == 2){
				 if(attachmentModes[0] != null ){
					 if(attachmentModes[0].equalsIgnoreCase("1")){
						 lcamera.setVisibility(View.VISIBLE);
					 }else if(attachmentModes[0].equalsIgnoreCase("2")){
						 lgallery.setVisibility(View.VISIBLE);
					 }else if(attachmentModes[0].equalsIgnoreCase("3")){
						 lfile.setVisibility(View.VISIBLE);
					 }
				 }	
				 if(attachmentModes[1] != null ){
					 if(attachmentModes[1].equalsIgnoreCase("1")){
						 lcamera.setVisibility(View.VISIBLE);
					 }else if(attachmentModes[1].equalsIgnoreCase("2")){
						 lgallery.setVisibility(View.VISIBLE);
					 }else if(attachmentModes[1].equalsIgnoreCase("3")){
						 lfile.setVisibility(View.VISIBLE);
					 }
				 }	
			 }
			 if(attachmentModes.length == 3){	
				 if(attachmentModes[0] != null ){
					 if(attachmentModes[0].equalsIgnoreCase("1")){
						 lcamera.setVisibility(View.VISIBLE);
					 }else if(attachmentModes[0].equalsIgnoreCase("2")){
						 lgallery.setVisibility(View.VISIBLE);
					 }else if(attachmentModes[0].equalsIgnoreCase("3")){
						 lfile.setVisibility(View.VISIBLE);
					 }
				 }	
				 if(attachmentModes[1] != null ){
					 if(attachmentModes[1].equalsIgnoreCase("1")){
						 lcamera.setVisibility(View.VISIBLE);
					 }else if(attachmentModes[1].equalsIgnoreCase("2")){
						 lgallery.setVisibility(View.VISIBLE);
					 }else if(attachmentModes[1].equalsIgnoreCase("3")){
						 lfile.setVisibility(View.VISIBLE);
					 }
				 }	
				 if(attachmentModes[2] != null ){
					 if(attachmentModes[2].equalsIgnoreCase("1")){
						 lcamera.setVisibility(View.VISIBLE);
					 }else if(attachmentModes[2].equalsIgnoreCase("2")){
						 lgallery.setVisibility(View.VISIBLE);
					 }else if(attachmentModes[2].equalsIgnoreCase("3")){
						 lfile.setVisibility(View.VISIBLE);
					 }
				 }	
			 }
		}
	
			// Each row starts UserqueryAttachmentActivity with a "came" extra naming the source.
			// It then registers a callback on the FeedBackgetActivityResult singleton, which is
			// the way results reach onActivityResult, since this class is not itself an Activity.
			lcamera.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v){
					Intent intent=new Intent(mContext,UserqueryAttachmentActivity.class);
					intent.putExtra("came", "camera");
					mContext.startActivity(intent);
					FeedBackgetActivityResult feed=FeedBackgetActivityResult.getInstance();
					feed.setFeedbackGetImageResult(new FeedbackGetImageResult() {						
						@Override
						public void getImageResult(int requestcode, int resultcode, Intent result) {							
							onActivityResult(requestcode, resultcode, result);
						}
					});
					dialogat.dismiss();

				}
			});
			lgallery.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v){
					Intent intent=new Intent(mContext,UserqueryAttachmentActivity.class);
					intent.putExtra("came", "gellary");
					mContext.startActivity(intent);
					FeedBackgetActivityResult feed=FeedBackgetActivityResult.getInstance();
					feed.setFeedbackGetImageResult(new FeedbackGetImageResult() {						
						@Override
						public void getImageResult(int requestcode, int resultcode, Intent result) {
							onActivityResult(requestcode, resultcode, result);
						}
					});
					dialogat.dismiss();

				}
			});
			lfile.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v){
					Intent intent=new Intent(mContext,UserqueryAttachmentActivity.class);
					intent.putExtra("came", "File");
					mContext.startActivity(intent);
					FeedBackgetActivityResult feed=FeedBackgetActivityResult.getInstance();
					feed.setFeedbackGetImageResult(new FeedbackGetImageResult() {						
						@Override
						public void getImageResult(int requestcode, int resultcode, Intent result) {
							onActivityResult(requestcode, resultcode, result);
						}
					});
					dialogat.dismiss();

				}
			});	
			canceldialog.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{					
					dialogat.dismiss();					
				}
			});
		 dialogat.show();
		
	}
	
	/**
	 * The local faq here is the comment response and hides the FAQ field. Only comments whose
	 * status is "open", ignoring case, are kept: statuses open, closed, OPEN give two entries.
	 */
	private void userQuiriesDetail(Object responseData) {
		FetchFAQCommentResponse faq = gson.fromJson(responseData.toString(), FetchFAQCommentResponse.class);
		commentdetailAll = new ArrayList<FetchCommentDetail>();
		if(faq.comments != null){
			FetchCommentDetail commentdetail = null;
			for (int menuIndex = 0; menuIndex < faq.comments.size(); menuIndex++) {				
				if(faq.comments.get(menuIndex).commentstatus.equalsIgnoreCase("open")){							
					commentdetail = new FetchCommentDetail();
					commentdetail.setUserId(faq.comments.get(menuIndex).userid);
					commentdetail.setName(faq.comments.get(menuIndex).username);
					commentdetail.setImageIcon(faq.comments.get(menuIndex).userpic);
					commentdetail.setComment(faq.comments.get(menuIndex).comments);
					commentdetail.setCommentstatus(faq.comments.get(menuIndex).commentstatus);
					// attchments
					commentdetail.setAttachment(faq.comments.get(menuIndex).attachment);
					commentdetail.setCreated(faq.comments.get(menuIndex).created);
					
					// A comment with no reply gets "NA" as its response text; otherwise the reply
					// text, name and time are copied.
					if(faq.comments.get(menuIndex).responce == null ){
						commentdetail.setResponce("NA");
					}else if(faq.comments.get(menuIndex).responce != null){
						
						commentdetail.setResponce(faq.comments.get(menuIndex).responce.response);
						commentdetail.setResponcename(faq.comments.get(menuIndex).responce.responsename);
						commentdetail.setResponsecreate(faq.comments.get(menuIndex).responce.created);
					}
					
					commentdetailAll.add(commentdetail);
					}			
				
				}	
			}					
			 
	
		
		setListViewAllComments();
		listView.setScrollContainer(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
			}
		});
		// Returning true for ACTION_MOVE consumes drag gestures, so the list does not scroll
		// itself.
		listView.setOnTouchListener(new View.OnTouchListener() {
	        // consume move gestures on the list
	        @Override
	        public boolean onTouch(View v, MotionEvent event) {
	        return event.getAction() == MotionEvent.ACTION_MOVE;
	        }
	    });
		
	}

	// calculate height and width of device
		public int getWidth(){
			// Reads the current display width in pixels; MeHelperCustomDialog receives it when it
			// is created.
			Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();  
			DisplayMetrics outMetrics = new DisplayMetrics ();
			display.getMetrics(outMetrics);
			return outMetrics.widthPixels;			
		}
		
		/**
		 * Code 19 routes the reply to the submit branch of onResponseObtained, which dismisses
		 * this progress dialog.
		 */
		public void submitUserComment(UserDetailForSub details){
			spotsDialog = startProgressDialog(mContext,
					mContext.getResources().getString(R.string.segment_userquiery_submit_process));
			apiController=new RestApiController(mContext, this, 19, false);
			// request for submit response
			apiController.requestSubmitComments(details);
			spotsDialog.show();
		}
		
	/**
	 * The dialog is cancelable by back and by outside touch; the caller must call show().
	 */
	public static SpotsDialog startProgressDialog(Context context, String str)
	{
		SpotsDialog progressDialog = new SpotsDialog(context,str);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);
		return progressDialog;

	}
	
	
	
	
	/**
	 * Compresses the full picked bitmap, not the 50x50 preview, as JPEG at quality 100. Flag 0 is
	 * Base64.DEFAULT.
	 */
	public void image_convert_base64() {

		if (sbitmap != null) {

			Bitmap bm = sbitmap;
			// Bitmap to byte array
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			bm.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
			byte[] byteArray = byteArrayOutputStream.toByteArray();

			// byte array to base64
		  encodedImage =
			Base64.encodeToString(byteArray, 0);
		} else {

			encodedImage = "NA";
		}
	}
	/**
	 * Same as image_convert_base64 but lossless PNG, returning the string instead of storing it.
	 */
	public  String BitMapToString(Bitmap bitmap){
	      ByteArrayOutputStream baos = new ByteArrayOutputStream();
	       bitmap.compress(Bitmap.CompressFormat.PNG,100, baos);
	       byte [] b=baos.toByteArray();
	       return Base64.encodeToString(b, Base64.DEFAULT);
	  }
	
	/**
	 * The descriptor open fails early for an unreadable Uri. The path comes from the DATA column,
	 * or from the Uri when there is no cursor, and paths of two characters or fewer are skipped.
	 * Decoding targets about 128 px, and any exception yields null.
	 */
	private Bitmap picImageFromGallery(Intent data) {
		ParcelFileDescriptor parcelFileDescriptor=null;
		Bitmap image = null;
		try{
		parcelFileDescriptor =
				mContext.getContentResolver().openFileDescriptor(data.getData(), "r");
		parcelFileDescriptor.getFileDescriptor();
		Uri selectedImage = data.getData();
		//retrieving the file path
        Cursor cursor = mContext.getContentResolver().query(selectedImage,null,
                null, null, null);
        String filePath;
        if (cursor == null) {
            filePath = selectedImage.getPath();
        } else {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            filePath = cursor.getString(columnIndex);
            cursor.close();
        }

        //start compressing the image
        if(filePath != null && filePath.length() > 2){
            File fil = new File(filePath);
             image = UserFAQActivity.decodeFile(fil, 128);
        }
		parcelFileDescriptor.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return image;
	}

	
	/**
	 * Decodes the file at its full size through BitmapFactory, which returns null when the file
	 * cannot be decoded.
	 */
	private Bitmap  getBitmap(String path,int screenWidth,int screenHeight){
		File file=new File(path);
		path=file.toString();
		return BitmapFactory.decodeFile(path);
	}
	/**
	 * sbitmap holds the full picked image for encoding at send time, and photo is its 50x50
	 * preview.
	 */
	Bitmap sbitmap,photo;
	@SuppressWarnings("deprecation")
	public void onActivityResult(int requestCode, int resultCode, Intent data) {		
		if (resultCode == ((Activity) mContext).RESULT_OK && requestCode == REQUEST_GALLERY) {
			
			sbitmap=picImageFromGallery(data);
			if (sbitmap != null) {
			photo = Bitmap.createScaledBitmap(sbitmap, 50, 50, true);
			attach_main.setImageBitmap(photo);	
			}
			extension="png";
			detailForSub.extension=null;
		}
		else if (resultCode == ((Activity) mContext).RESULT_OK && requestCode == REQUEST_CAMERA) {
			
			sbitmap=(Bitmap)data.getExtras().get("data");
			Bitmap  photo = Bitmap.createScaledBitmap(sbitmap, 50, 50, true);			
			attach_main.setImageBitmap(photo);
			extension="png";
			detailForSub.extension=null;
		}
		// For files, the extension is whatever follows the last dot of the file name. Only pdf, txt
		// and doc are encoded; anything else shows a prompt and keeps the previous attachment
		// value.
		if (requestCode == REQUEST_FILE_CHOOSER && resultCode == Activity.RESULT_OK) {
			// The preview is cleared before validation, so a rejected file also removes the image
			// thumbnail.
			attach_main.setImageBitmap(null);
			Uri uri = data.getData();
			String path = UserQueryNewActivity.getDisplayName(mContext, uri);			
			// The suffix after the last dot, e.g. "report.final.PDF" gives "PDF", which passes the
			// case-insensitive check. A name without a dot, such as "README", gives the whole name
			// and is rejected.
			extension= path.substring(path.lastIndexOf(".") + 1);
			if(extension.equalsIgnoreCase("pdf")||extension.equalsIgnoreCase("txt")||extension.equalsIgnoreCase("doc")){
				detailForSub.extension=path.substring(path.lastIndexOf(".") + 1);
				encodedImage = UserQueryNewActivity.readBase64(mContext, uri);
			}else{
				showPrompt("Please select doc, pdf or txt file only.");
			}
			
			
		}
	}
	/**
	 * Inserts the bitmap into MediaStore with the title "Title" and returns the Uri of the new
	 * entry.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
	    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	    inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
	    String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
	    return Uri.parse(path);
	  }

	/**
	 * Returns the DATA column of the first row the resolver gives for this Uri.
	 */
	public String getRealPathFromURI(Uri uri) {
	    Cursor cursor = mContext.getContentResolver().query(uri, null, null, null, null); 
	    cursor.moveToFirst(); 
	    int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA); 
	    return cursor.getString(idx); 
	}

	/**
	 * Applies the colours and icons of the given theme type to the query view
	 * @param themetype
	 * @param rootview
	 */
	public void setBacgroundTheme(int themetype,View rootview){
		// The status bar gets a darker shade of the theme colour, and the header takes the colour
		// unchanged.
		setstatusBarColor(Color.parseColor(colour_theme), (Activity) mContext);
		includeHeader.setBackgroundColor(Color.parseColor(colour_theme));
		titleactionbar.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_white));
		// Casting send's background to GradientDrawable requires that theme's layout to give the
		// button a shape drawable, or a ClassCastException follows.
		switch (themetype) {
		case 1:
			//default themee
			((GradientDrawable)  send.getBackground().getCurrent()).setColor(Color.parseColor(colour_theme));
			faq_back_megohelper.setImageResource(R.drawable.segment_mhelp_back);
			bottm_text_recent.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_maxim_color9));
			break;
			case 2:
				((GradientDrawable)  send.getBackground().getCurrent()).setColor(Color.parseColor(colour_theme));
				send.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_white));
				faq_back_megohelper.setImageResource(R.drawable.segment_btn_back_illuana);
			break;
			case 3:
				comment.setTextColor(mContext.getResources().getColor(R.color.segment_leo_faq_que_color));
				send.setBackgroundColor(Color.parseColor(colour_theme));
				titleactionbar.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_white));
				
				
			break;
			case 4:
				((GradientDrawable)  send.getBackground().getCurrent()).setColor(Color.parseColor(colour_theme));
				comment.setTextColor(mContext.getResources().getColor(R.color.segment_userquiery_maximtext));
				parent_Answer.setTextColor(mContext.getResources().getColor(R.color.segment_userquiery_maximtext));
				break;
			case 5:
				
			break;
			// Case 6 has no break, so it also runs case 7: the button is tinted, and case 7's back
			// icon replaces the one set here.
			case 6:
				faq_back_megohelper.setImageResource(R.drawable.segment_back_pinterest);
			case 7:
				((GradientDrawable)  send.getBackground()).setColor(Color.parseColor(colour_theme));
				faq_back_megohelper.setImageResource(R.drawable.segment_googleuserqueri_back);
			break;
			case 8:
			
			bottm_text_recent.setBackgroundColor(Color.parseColor(colour_theme));
			faq_back_megohelper.setImageResource(R.drawable.segment_googleuserqueri_back);
			break;
			case 9:
			
			faq_back_megohelper.setImageResource(R.drawable.segment_mhelp_back);
			break;
			case 10:
				// This theme's layout has a separate back image, so it replaces the default one.
				faq_back_megohelper_skyblue=(ImageView)rootview.findViewById(R.id.faq_back_megohelper_skyblue);
				faq_back_megohelper.setVisibility(View.GONE);
				faq_back_megohelper_skyblue.setVisibility(View.VISIBLE);
				faq_back_megohelper_skyblue.setImageResource(R.drawable.segment_googleuserqueri_back);
				faq_back_megohelper_skyblue.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					}
				});
			break;
			case 11:
				((GradientDrawable)  send.getBackground()).setColor(Color.parseColor(colour_theme));
				faq_back_megohelper.setImageResource(R.drawable.segment_mhelp_back);
			break;
			case 12:
	 			send.setBackgroundColor(Color.parseColor(colour_theme));
	 			send.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_white));
	 			faq_back_megohelper.setImageResource(R.drawable.segment_googleuserqueri_back);
			break;
			case 13:
				((GradientDrawable)  send.getBackground().getCurrent()).setColor(Color.parseColor(colour_theme));
				
			break;
			case 14:
				((GradientDrawable)  send.getBackground()).setColor(Color.parseColor(colour_theme));
				attach_main.setBackgroundColor(Color.parseColor(colour_theme));
				send.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_white));
				faq_back_megohelper.setImageResource(R.drawable.segment_googleuserqueri_back);
			break;
			case 15:
				// Theme 15 is the only theme that binds linearcomment, which
				// setListViewAllComments toggles for this theme.
				linearcomment=(LinearLayout)rootview.findViewById(R.id.getcomment_trulia);
				((GradientDrawable)  send.getBackground().getCurrent()).setColor(Color.parseColor(colour_theme));
				send.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_white));
				faq_back_megohelper.setImageResource(R.drawable.segment_googleuserqueri_back);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Layout theme 
	 * This method different theme apply on different type of layout
	 * @param themetype
	 * @param inflater
	 * @param container
	 * @return the inflated layout for the theme
	 */
	public View setContentViewTheme(int themetype,LayoutInflater inflater,@Nullable ViewGroup container){
		View view=null;
		// Themes 1, 5 and any unlisted value all inflate the default layout.
		switch (themetype) {
		case 1:
			//default themee
			 view=inflater.inflate(R.layout.segment_faq_user, container,false);
			break;
			case 2:
				 view=inflater.inflate(R.layout.segment_iluiana_faq_user, container,false);
			break;
			case 3:
				view=inflater.inflate(R.layout.segment_leo_faq_user, container,false);
			break;
			case 4:
				view=inflater.inflate(R.layout.segment_maxim_faq_user, container,false);
  			break;
			case 5:
				view=inflater.inflate(R.layout.segment_faq_user, container,false);						
			break;
			case 6:
				view=inflater.inflate(R.layout.segment_faq_userpinterest, container,false);
			break;
			case 7:
				view=inflater.inflate(R.layout.segment_faq_userzomato, container,false);
			break;
			case 8:
				view=inflater.inflate(R.layout.segment_faq_usergoogle, container,false);
			break;
			case 9:
				view=inflater.inflate(R.layout.segment_themebluefive_faq_user, container,false);
				
			break;
			case 10:
				view=inflater.inflate(R.layout.faq_user_skybluetheme, container,false);
			break;
			case 11:
				view=inflater.inflate(R.layout.segment_faq_userleofirst, container,false);
			break;
			case 12:
				view=inflater.inflate(R.layout.segment_leosecond_faquser, container,false);
			break;
			case 13:				
				 view=inflater.inflate(R.layout.segment_maximtwo_faq_user, container,false);
			break;
			case 14:				
				 view=inflater.inflate(R.layout.segment_faq_usermaximone, container,false);
			break;
			case 15:				
				 view=inflater.inflate(R.layout.segment_trulia_faq_user, container,false);
			break;
			
		default:
			 view=inflater.inflate(R.layout.segment_faq_user, container,false);
			break;
		}
		return view;
	}

	/**
	 * Divides by the display density, e.g. 100 px at density 2.0 gives 50 dp.
	 */
	public static float dpFromPx(final Context context, final float px) {
		return px / context.getResources().getDisplayMetrics().density;
	}
	/**
	 * Multiplies by the display density, e.g. 16 dp at density 3.0 gives 48 px.
	 */
	public static float pxFromDp(final Context context, final float dp) {
		return dp * context.getResources().getDisplayMetrics().density;
	}

	@SuppressLint("NewApi")
	public static void setstatusBarColor(int statusBarColor,Activity activity) {

		// The window colour call exists from API 21. The window also needs
		// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, or it does not draw the colour.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

			Window window = activity.getWindow();

			// let the window draw the system bar background
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			// finally change the color
			window.setStatusBarColor(changeColorHSB(statusBarColor));
		}
	}

	/**
	 * Scales each channel by SHADE_FACTOR and truncates, e.g. 0x3399CC becomes red 40, green 122,
	 * blue 163. Color.rgb makes the result fully opaque.
	 */
	public static int changeColorHSB(int originalColor){
		int rr = (int)(SHADE_FACTOR * Color.red(originalColor));
		int gg = (int)(SHADE_FACTOR * Color.green(originalColor));
		int bb = (int)(SHADE_FACTOR * Color.blue(originalColor));
		return    Color.rgb(rr, gg, bb);
	}

	public static Bitmap decodeFile(File f, int WIDTH) {
		try {
			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			// The first pass reads only the dimensions, so no pixels are allocated.
			o.inJustDecodeBounds = true;
			FileInputStream stream1 = new FileInputStream(f);
			BitmapFactory.decodeStream(stream1, null, o);
			stream1.close();

			// Find the correct scale value. It should be the power of 2.
			final int REQUIRED_WIDTH = WIDTH;
			// The scale doubles while both halved sides stay at least WIDTH. For 1000x800 and
			// WIDTH 128 the sides go 500x400 and then 250x200, stopping at scale 4.
			int scale = 1;
			while (o.outWidth / 2 >= REQUIRED_WIDTH
					&& o.outHeight / 2 >= REQUIRED_WIDTH) {
				o.outWidth /= 2;
				o.outHeight /= 2;
				scale *= 2;
			}

			// Backing off one step decodes at twice the reached size, so the example above uses
			// scale 2 and gives about 500x400.
			if (scale >= 2)
				scale = scale / 2;
			// Decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			FileInputStream stream2 = new FileInputStream(f);
			Bitmap bitmap = BitmapFactory.decodeStream(stream2, null, o2);
			stream2.close();
			// A missing file, an IO error or running out of memory during decoding returns null
			// instead of a bitmap.
			return setImgOrientation(f.getPath(), bitmap,
					bitmap.getWidth(), bitmap.getHeight());

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError o) {

		}
		return null;
	}

	/**
	 * Maps the EXIF orientation to 0, 90, 180 or 270 degrees and rotates the bitmap around its
	 * centre with filtering. Other values, including mirrored orientations, give no rotation, and
	 * failure to read the EXIF data returns null.
	 */
	public static Bitmap setImgOrientation(String photoPath,
			Bitmap getBitmap, int width, int height) {
		try {
			int rotate = 0;
			ExifInterface ei = new ExifInterface(photoPath);
			String orientString = ei
					.getAttribute(ExifInterface.TAG_ORIENTATION);
			int orientation = orientString != null ? Integer
					.parseInt(orientString)
					: ExifInterface.ORIENTATION_NORMAL;

			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotate = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotate = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotate = 270;
				break;
			case ExifInterface.ORIENTATION_NORMAL:
				rotate = 0;
				break;
			default:
				rotate = 0;
				break;
			}

			Matrix matrix = new Matrix();
			matrix.setRotate(rotate, (float) getBitmap.getWidth() / 2,
					(float) getBitmap.getHeight() / 2);
			Bitmap out = Bitmap.createBitmap(getBitmap, 0, 0, width,
					height, matrix, true);
			return out;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
