/*
 * Builds and runs an in-app feedback form in one of two modes. If feedbackreview is null, general
 * mode is used and the form is configured from a FeedBack_Config JSON kept in shared preferences;
 * otherwise review mode uses the prompt, snapshot flag, rating and developer e-mail passed to the
 * constructor. onCreateView must run first, because it creates the shared-preference, Gson and
 * view references that every other method reads. Tapping the image starts
 * FeedBackImageResultActivity, and the picked image comes back through a callback into
 * onActivityResult. Submitting validates the input, posts a FeedbackSubmition through
 * RestApiController, and this object then receives the outcome in onResponseObtained or
 * onErrorObtained, which dismiss the progress dialog and show a result prompt.
 */
package com.syrofen.megosegment.megohelper.Handler.feedbacktheme;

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
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.HelpConstant;
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.RippleView;
import com.syrofen.megohelper.Handler.Utility;
import com.syrofen.megosegment.megohelper.helperinterface.FeedbackGetImageResult;
import com.syrofen.megosegment.megohelper.imageloader.ImageLoader;
import com.syrofen.megosegment.megohelper.rest.incoming.FeedBack_Config;
import com.syrofen.megosegment.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megosegment.megohelper.rest.outgoing.FeedbackSubmition;
import com.syrofen.megosegment.megohelper.rest.outgoing.ReviewSubmitFeedback;
import com.syrofen.megosegment.megohelper.socket.Response;
import com.syrofen.megosegment.megohelper.socket.RestApiController;

import dmax.dialog.SpotsDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Implements Response so that the RestApiController created in submitFeedBack can report its
 * result back to this object.
 */
public class FeedbackTruliaTheme implements Response {
	/**
	 * ratingcount is sent as rating_star only in review mode; snapshotreview equal to 1 shows the
	 * snapshot area in that mode.
	 */
	private  int ratingcount;
	private  String feedbackreview;
	private  int snapshotreview;
Context mContext;
/**
 * Set to true after a successful submit and reset to false when the OK button of the prompt dialog
 * is clicked.
 */
private boolean finishActivity = false;
private FeedBack_Config feedBack_config;
private LinearLayout linearsnapshot,linearpowerby;
private TextView textprompt,textprompt1;
private EditText feedBackeditText,emaiEditText;
/**
 * Base64 PNG of the last picked 50x50 thumbnail; it is copied into preferences the next time the
 * image is tapped.
 */
private String save_share_image;
	FeedBackgetActivityResult feedacti;
/**
 * Filled by image_convert_base64 right before each submit, with either the JPEG base64 of sbitmap
 * or the literal "NA".
 */
private String encodedImage;
private FeedbackSubmition feedbacksubmition;
private Button submitButton ,cancelButton;
/**
 * Set only by showDialogfeedback, and stays null when the stored preference is "na" or the JSON
 * fails to parse.
 */
private FeedBack_Config feedback;
private String EMail,Desc;
LayoutInflater inflater;
private RippleView submitRipple,cancelRipple;
private MeHelpSharedPref  share;
private RestApiController api;
/**
 * photo is the decoded gallery image and sbitmap its 50x50 copy; sbitmap is also the image that
 * gets submitted.
 */
private Bitmap photo,sbitmap;
private FeedSubmitValue Submit;
 SpotsDialog spotsDialog;
private Gson gson;
private ReviewSubmitFeedback reviewsubmitfeefback;
String      Event_Id  ="CGH6V1U9U";
 RelativeLayout RelativeLayout01;
 ImageButton closebutton;
private  ImageLoader  imageLoader;
String Email_dev,msg,ratmsg;
String theme_id,colour_feed;
private ImageView picimage;

String review_emailid;

/**
 * Only stores the arguments and obtains an inflater; no view exists until onCreateView is called.
 */
public FeedbackTruliaTheme(Context mContext,String feedbackreview,int snapshotreview,int ratingcount,String colour_feed,String review_emailid){
	 this.mContext=mContext;
	 this.feedbackreview= feedbackreview;
	 this.snapshotreview=snapshotreview;
	 this.ratingcount=ratingcount;
	 this.colour_feed=colour_feed;
	 this.review_emailid=review_emailid;
	
	 inflater = LayoutInflater.from(mContext);
}


/**
 * Inflates the layout, loads the configuration, applies the colour and mode settings to the
 * widgets, and wires the image, submit and text listeners before returning the view.
 */
public View onCreateView(){
	
	theme_id=String.valueOf(HelpConstant.theme_type);	
	View view=inflater.inflate(R.layout.segment_feedback_trulia, null,false);
	imageLoader=new ImageLoader(mContext);
	share =MeHelpSharedPref.getInstance(mContext);
	gson = new Gson();
	// Must run after share and gson are assigned and before the general-mode branches below, which
	// read fields of feedback.
	showDialogfeedback(); 
	feedBackeditText =(EditText)view.findViewById(R.id.EditText_feedback_text);
	emaiEditText = (EditText)view.findViewById(R.id.EditText_feedback_email);
	submitRipple= (RippleView) view.findViewById(R.id.postbtn);
	cancelRipple= (RippleView) view.findViewById(R.id.cancelbtn);
	submitButton = (Button)view.findViewById(R.id.postbtnforText);
	cancelButton = (Button)view.findViewById(R.id.cancelbtnforText);
	
	linearsnapshot=(LinearLayout)view.findViewById(R.id.linearSnapshot);
	linearpowerby= (LinearLayout)view.findViewById(R.id.linearpowerdby);
	textprompt = (TextView)view.findViewById(R.id.textView11);
	textprompt1  = (TextView)view.findViewById(R.id.textView12);
	final LinearLayout linearpoweredby  = (LinearLayout)view.findViewById(R.id.linearpowerdby1);
	ImageView poweredbyImage = (ImageView) view.findViewById(R.id.imagepoweredby);
	picimage= (ImageView) view.findViewById(R.id.imagesnapshot);
	
	((GradientDrawable) submitButton.getBackground()).setColor(Color.parseColor(colour_feed));
	((GradientDrawable) cancelButton.getBackground()).setColor(Color.parseColor(colour_feed));
	// Hidden by default; general mode shows it again only when iscancel is "true", and review mode
	// leaves it hidden.
	cancelRipple.setVisibility(View.GONE );
	
	if(feedbackreview==null){
		
		if(feedback.Prompt!=null){
			textprompt.setText(feedback.Prompt);
		}
	// This developer address becomes devemail in the submission sent by general mode.
	if(feedback.email!=null){
    Email_dev=feedback.email;
       } 
	
	}
	
	
	if(feedbackreview==null){
		
		
		if(feedback.Prompt!=null){
			textprompt.setText(feedback.Prompt);
		}
		// A later-style form restores the draft that validate() saved: e-mail, text and thumbnail.
		// A stored e-mail of "na" is treated as no draft, so hints are shown instead.
		if(feedback.buttontext.islater.equalsIgnoreCase("true")){
			
			cancelButton.setText(mContext.getResources().getString(R.string.segment_later));
			if(!share.get_Email_id().equalsIgnoreCase("na")){
				emaiEditText.setText(share.get_Email_id());
				feedBackeditText.setText(share.get_content());
				Bitmap act=null;
				String storedImage=share.get_imageurl();
				if(storedImage!=null){
					// The stored value is the PNG thumbnail written from save_share_image; if
					// nothing is stored, act stays null and the image view is cleared.
					byte[] imageBytes=Base64.decode(storedImage, Base64.DEFAULT);
					act=BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
				}
				picimage.setImageBitmap(act);
			}else{
				
				emaiEditText.setHint(R.string.segment_mehelp_Email_help);
				feedBackeditText.setHint(mContext.getResources().getString(R.string.segment_mehelp_feedbackcomment_hint));
			}	
		}else if(feedback.buttontext.iscancel.equalsIgnoreCase("true")){ 
			
			
			cancelButton.setText((mContext.getResources().getString(R.string.segment_mehelp_cancel)));
			
			// A cancel-style form starts fresh by dropping any saved draft.
			share.set_image_url(null);
			share.set_Email_id(null);
			share.set_content(null);
		}
		
		
// Each flag counts as on only when it equals "true" ignoring case; any other value hides that
// control.
if(feedback.buttontext.iscancel.equalsIgnoreCase("true")){
			
			cancelRipple.setVisibility(View.VISIBLE);
		}else{
			cancelRipple.setVisibility(View.GONE);
		}
		
		
		if(feedback.buttontext.issubmit.equalsIgnoreCase("true")){
			
			submitRipple.setVisibility(View.VISIBLE);
		}else{
			submitRipple.setVisibility(View.GONE);
		}
		
		if(feedback.addscreenshot.equalsIgnoreCase("true")){
			
			linearsnapshot.setVisibility(View.VISIBLE);
		}else{
			linearsnapshot.setVisibility(View.GONE);
		}
		
	}
	else{
	
	// Review mode shows the constructor prompt; when snapshotreview is not 1, the snapshot area
	// keeps its layout default visibility.
	textprompt.setText(feedbackreview);
	
	if(snapshotreview==1){
		
		linearsnapshot.setVisibility(View.VISIBLE);
	}
	cancelButton.setText(mContext.getResources().getString(R.string.segment_mehelp_cancel));
	// In this mode Email_dev is assigned nowhere else, so it stays null when no review address was
	// given.
	if(review_emailid!=null){	
		Email_dev=review_emailid;
	}
}
	
	
	// Saves the current thumbnail to preferences, launches the picker activity, and registers a
	// callback on the singleton that forwards the eventual result to onActivityResult.
	picimage.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
		Intent IImage = new Intent(mContext,FeedBackImageResultActivity.class);
		mContext.startActivity(IImage);
		share.set_image_url(save_share_image);	
		FeedBackgetActivityResult.getInstance().setFeedbackGetImageResult(new FeedbackGetImageResult() {
			@Override
			public void getImageResult(int requestCode, int resultCode,
					Intent data) {
			onActivityResult(requestCode, resultCode, data);
			}
		});
		
		}
	});
	
	
	// Reads the e-mail first because both the special code check and validate() depend on it; a
	// successful validation submits and then clears the saved draft.
	submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
		@Override
		public void onComplete(RippleView rippleView) {
			EMail = emaiEditText.getText().toString();
			// this code typed as e-mail opens the details screen instead of submitting
			if(EMail.equalsIgnoreCase("*201617#")) {
				Intent intent = new Intent();
		        intent.setAction("com.mig.action.details");
		        intent.addCategory(Intent.CATEGORY_DEFAULT);
		        mContext.startActivity(intent);
			}  else if(validate()){
				submitFeedBack();
				share.set_image_url(null);
				share.set_Email_id(null);
				share.set_content(null);
			}
		}
	});
	setListenerWithEditText();
		
	return view;
	
}
	
	/**
	 * Parses the JSON stored under "FeedBack" into feedback, where "na" means nothing is stored; a
	 * parse failure is only logged.
	 */
	public void showDialogfeedback(){
		if(!share.getUserObject("FeedBack").equalsIgnoreCase("na")){
			String arraylist=share.getUserObject("FeedBack");
			try {
				feedback = gson.fromJson(arraylist.toString(), FeedBack_Config.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	
	/**
	 * Saves the e-mail and text as a draft before checking them, so a rejected attempt can still
	 * be restored by a later-style form. Checks run in this order: e-mail format, empty text, then
	 * connectivity.
	 */
	public boolean validate(){
	boolean flag=false;
	Desc = feedBackeditText.getText().toString();
	share.set_Email_id(EMail);
	share.set_content(Desc);
    
    if (!validateEmailID(EMail)) {
		emaiEditText.setError(mContext.getResources().getString(R.string.segment_valid_email_id));
	   } else if (Desc != null && Desc.length() <= 0) {
		feedBackeditText.setError(mContext.getResources().getString(R.string.segment_enter_your_feedback));
	   } else if (Utility.isOnline(mContext)) {
		flag = true;
	  }
	
	return flag;
}
	
private boolean validateEmailID(String validate) {
	int countOfA = 0;
	int indexofA = -1;
	int indexofDot = -1;
	boolean hasDot = false;
	if (validate.length() < 6)
		return false;
	for (int i = 0; i < validate.length(); ++i) {
		if (validate.charAt(i) == ' ') {
			return false;
		}
		if (validate.charAt(i) == '#') {
			return false;
		}
		if (validate.charAt(i) == '%') {
			return false;
		}
		if (validate.charAt(i) == '^') {
			return false;
		}
		if (validate.charAt(i) == '&') {
			return false;
		}
		if (validate.charAt(i) == '*') {
			return false;
		}
		if (validate.charAt(i) == '(') {
			return false;
		}
		if (validate.charAt(i) == ')') {
			return false;
		}
		if (validate.charAt(i) == '+') {
			return false;
		}
		if (validate.charAt(i) == '=') {
			return false;
		}
		if (validate.charAt(i) == ']') {
			return false;
		}
		if (validate.charAt(i) == '[') {
			return false;
		}
		if (validate.charAt(i) == '}') {
			return false;
		}
		if (validate.charAt(i) == '{') {
			return false;
		}
		if (validate.charAt(i) == '>') {
			return false;
		}
		if (validate.charAt(i) == '<') {
			return false;
		}
		if (validate.charAt(i) == '/') {
			return false;
		}
		if (validate.charAt(i) == '|') {
			return false;
		}
		if (validate.charAt(i) == '@') {
			countOfA++;
			indexofA = i;
		}
		if (validate.charAt(i) == '.') {
			indexofDot = i;
			hasDot = true;
		}
		// Compared on every character using the latest positions seen, so it rejects a dot right
		// after the @ and also a dot at index 0, since indexofA+1 is 0 before any @ is found.
		if (indexofDot == indexofA + 1) {
			return false;
		}
	}
	if (countOfA != 1) {
		return false;
	}
	// Only the last dot is kept, so "a.b@c" fails here because that dot comes before the @.
	if (indexofDot < indexofA) {
		return false;
	}
	// The last dot may not be the final character; "ab@cd." is rejected because its dot index 5 is
	// greater than 6-2.
	if (indexofDot > validate.length() - 2) {
		return false;
	}
	return hasDot;
}

	    /**
	     * Only onActivityResult sets sbitmap, so the server receives "NA" whenever no image was
	     * picked while this object existed.
	     */
	    public void image_convert_base64(){
	    	Bitmap base64_img_convert=null;
	      if(sbitmap!=null){ 
	        	base64_img_convert=sbitmap;
	        }else{
	        	base64_img_convert=null;
	        }
	      
	    if(base64_img_convert!=null){
	    	ByteArrayOutputStream baos=new ByteArrayOutputStream();  
	    	base64_img_convert.compress(Bitmap.CompressFormat.JPEG, 100, baos);
	    	encodedImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT); 
			   
		}
		else{
			encodedImage = "NA";
		}
	    
	}
	    
	    /**
	     * The draft thumbnail is stored as PNG, while the submitted image is encoded as JPEG by
	     * image_convert_base64.
	     */
	    public String BitMapToString(Bitmap bitmap){
	        ByteArrayOutputStream baos=new  ByteArrayOutputStream();
	        bitmap.compress(Bitmap.CompressFormat.PNG,100, baos);
	        byte [] b=baos.toByteArray();
	        return Base64.encodeToString(b, Base64.DEFAULT);
	    }
	
	/**
	 * Acts only on request code 0 with RESULT_OK. The picked image is decoded at a target width of
	 * 128 and then forced to 50x50 without keeping its aspect ratio.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {	
		if(requestCode == 0 && resultCode == Activity.RESULT_OK){
		photo = picImageFromGallery(data);
		if(photo == null){
			return;
		}
		sbitmap = Bitmap.createScaledBitmap(photo, 50, 50, true);
     	picimage.setImageBitmap(sbitmap);
        save_share_image= BitMapToString(sbitmap);
     	 }
	}
	/**
	 * Resolves a file path for the picked URI, using the MediaStore DATA column or, when the query
	 * returns no cursor, the URI path. Any exception is logged and leaves the result null.
	 */
	private Bitmap picImageFromGallery(Intent data) {
		 Bitmap photo = null;
		   String imagePath = null;
		    try {
		    ParcelFileDescriptor parcelFileDescriptor = mContext.getContentResolver().openFileDescriptor(data.getData(), "r");
		    parcelFileDescriptor.getFileDescriptor();
		    Uri selectedImage = data.getData();
		    Cursor cursor = mContext.getContentResolver().query(selectedImage, null, null, null, null);
		    if (cursor == null) {
		    	imagePath = selectedImage.getPath();
		    } else {
		    	cursor.moveToFirst();
		    	int idx = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
		        imagePath = cursor.getString(idx);
		        cursor.close();
		    	       }
		    // Paths of two characters or fewer are skipped, which also leaves photo null.
		    if(imagePath!=null && imagePath.length() > 2) {
		    	photo=decodeFile(new File(imagePath), 128);
		    }
		     parcelFileDescriptor.close();
		    } catch (Exception e) {
		    e.printStackTrace();
		   }
	     return photo;
	}
	
	/**
	 * Shows a progress dialog, encodes the image, and sends the submission under API id 12; review
	 * mode adds rating_star. The response callbacks dismiss the dialog.
	 */
	public void submitFeedBack(){
    	spotsDialog = startProgressDialog(mContext, mContext.getResources().getString(R.string.segment_feedback_submit_process));
    	image_convert_base64();
    	
    	if(feedbackreview==null){
    		feedbacksubmition = new FeedbackSubmition(mContext);
        	feedbacksubmition.email=EMail;	
    		feedbacksubmition.devemail=Email_dev;
    		feedbacksubmition.message=Desc;
    		feedbacksubmition.image=encodedImage;  		
    		api = new RestApiController(mContext, this, 12, false);
    		api.makeSubmitResponce(feedbacksubmition);
    		
    	}else{
    		feedbacksubmition = new FeedbackSubmition(mContext);
        	feedbacksubmition.email=EMail;	
    		feedbacksubmition.devemail=Email_dev;
    		feedbacksubmition.message=Desc;
    		feedbacksubmition.image=encodedImage;	
    		feedbacksubmition.rating_star=String.valueOf(ratingcount);  		
    		api = new RestApiController(mContext, this, 12, false);
    		api.makeSubmitResponce(feedbacksubmition);	
    	}
    		spotsDialog.show();	
    }

      /**
       * The dialog can be dismissed with back or by touching outside, while the request itself
       * keeps running.
       */
      public static SpotsDialog startProgressDialog(Context context,
			String message) {
		SpotsDialog spotsDialog = new SpotsDialog(context, message);
		spotsDialog.setCancelable(true);
		spotsDialog.setCanceledOnTouchOutside(true);
		return spotsDialog;
     }

	/**
	 * Shows a modal message whose OK button is tinted with colour_feed.
	 */
	public void showPrompt(String message) {
		final Dialog dialog = new Dialog(mContext, R.style.megohelper_ThemeWithCorners);
		dialog.setContentView(R.layout.segment_mehelpdialog);
		TextView msgTxt = (TextView) dialog.findViewById(R.id.msg);
		msgTxt.setText(message);
		Button ok = (Button) dialog.findViewById(R.id.dialog_ok);
		ok.setBackgroundColor(Color.parseColor(colour_feed));
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				dialog.dismiss();
				if(finishActivity==true){
					finishActivity=false;
				}
			}
		});
		dialog.show();

	}

					  /**
					   * apiid and status are not consulted. Success means the server's Massage
					   * equals one of two fixed strings, ignoring case; a parse failure or any
					   * other text shows the not-submitted prompt.
					   */
					  @Override
	public void onResponseObtained(Object response, int apiid, boolean status) {
						try {
							// msg and ratmsg are assigned only after a successful parse, and a
							// null Submit returns before they are read.
							Submit = gson.fromJson(response.toString(), FeedSubmitValue.class);
							msg = "Email has been sent to Application Developer!";
							ratmsg = "Rating saved successfully";
						  }
						  catch (Exception e) {
							 e.printStackTrace();
							 Submit = null;
						  }
						if (Submit == null){
							spotsDialog.dismiss();
							showPrompt(mContext.getResources().getString(R.string.segment_your_feedback_is_not_submitted));
							return;
						}
						if (msg.equalsIgnoreCase(Submit.Massage)){
							spotsDialog.dismiss();
							finishActivity = true;
							showPrompt(mContext.getResources().getString(R.string.segment_Thanks_valuable_feedback));
							
						}else if(ratmsg.equalsIgnoreCase(Submit.Massage)){
							spotsDialog.dismiss();
							finishActivity = true;
							showPrompt(mContext.getResources().getString(R.string.segment_Thanks_valuable_feedback));
						}else{
							spotsDialog.dismiss();
							showPrompt(mContext.getResources().getString(R.string.segment_your_feedback_is_not_submitted));
						}
	}
	
	@Override
	public void onErrorObtained(String errorResponse, int responsecode) {
		spotsDialog.dismiss();
		showPrompt(mContext.getResources().getString(R.string.segment_your_feedback_is_not_submitted));
	}
	
	    /**
	     * Maps EXIF orientation codes to a matrix: 3, 6 and 8 are pure rotations, 2, 4, 5 and 7
	     * add a horizontal mirror, and 1 or an unknown code returns src untouched.
	     */
	    public static Bitmap rotateBitmap(Bitmap src, int orientation) {
	        // create new matrix object
	        Matrix matrix = new Matrix();

	        // based on orientation set rotation
	        switch (orientation) {
	            case 1:
	                return src;
	            case 2:
	                matrix.setScale(-1, 1);
	                break;
	            case 3:
	                matrix.setRotate(180);
	                break;
	            case 4:
	                matrix.setRotate(180);
	                matrix.postScale(-1, 1);
	                break;
	            case 5:
	                matrix.setRotate(90);
	                matrix.postScale(-1, 1);
	                break;
	            case 6:
	                matrix.setRotate(90);
	                break;
	            case 7:
	                matrix.setRotate(-90);
	                matrix.postScale(-1, 1);
	                break;
	            case 8:
	                matrix.setRotate(-90);
	                break;
	            default:
	                return src;
	        }

	        // return result bitmap after rotation
	        try {
	            // On success the source bitmap is recycled, so callers must not use src
	            // afterwards; null is returned if memory runs out.
	            Bitmap bmRotated = Bitmap.createBitmap(src, 0, 0, src.getWidth(),src.getHeight(), matrix, true);
	            src.recycle();
	            return bmRotated;
	        } catch (OutOfMemoryError e) {
	            e.printStackTrace();
	            return null;
	        }
	    }
    
	 /**
	  * Written by ecifinterface_method, which reads the "Orientation" tag with 0 as the default
	  * when the tag is absent.
	  */
	 ExifInterface exif;
	 int orientation;
	        private void ecifinterface_method(String path){      
			try {
			 exif = new ExifInterface(path);
			} catch (IOException e) {
				e.printStackTrace();
			}
			orientation =exif.getAttributeInt("Orientation", 0);
			}
	
		/**
		 * Clears the error that validate() set on each field as soon as its text changes.
		 */
		public void setListenerWithEditText() {
				emaiEditText.addTextChangedListener(new TextWatcher() {
					@Override
					public void afterTextChanged(Editable s) {
						emaiEditText.setError(null);
					}
					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
						
					}
					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						
					}
				});
				feedBackeditText.addTextChangedListener(new TextWatcher() {
					@Override
					public void afterTextChanged(Editable s) {
						feedBackeditText.setError(null);
					}
					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
						
					}
					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						
					}
				});
				
			}
			
		 private void getTextValue() {
		}

	 String path_inage_help;
    	    /**
    	     * Decodes in two passes, reading the bounds first and then the pixels with a
    	     * power-of-two sample size, and returns null on I/O errors or when memory runs out.
    	     */
    	    public static Bitmap decodeFile(File f,int WIDTH){
    	               try {
    	                       //Decode image size
    	                       BitmapFactory.Options o = new BitmapFactory.Options();
    	                       int scale = 1;
    	                       o.inJustDecodeBounds = true;
    	                       FileInputStream fis = new FileInputStream(f);
    	                       BitmapFactory.decodeStream(fis, null, o);
    	                       fis.close();
    	                       
    	                       // halve the size while both sides stay at least WIDTH
    	                       int width = o.outWidth;
    	                       int height = o.outHeight;
    	                       // Example: a 1000x800 image with WIDTH 128 halves to 500x400 and
    	                       // then 250x200, and stops because 125 < 128, so scale ends at 4.
    	                       while (width / 2 >= WIDTH && height / 2 >= WIDTH) {
    	                           width /= 2;
    	                           height /= 2;
    	                           scale *= 2;
    	                       }
    	                       // Halving scale keeps each decoded side at least 2*WIDTH when the
    	                       // image was large enough; in the example the sample size is 2,
    	                       // giving about 500x400.
    	                       int sampleSize = scale >= 2 ? scale / 2 : scale;
    	               
    	                       //Decode with inSampleSize
    	                       BitmapFactory.Options o2 = new BitmapFactory.Options();
    	                       o2.inSampleSize = sampleSize;
    	                       
    	                       FileInputStream fis2 = new FileInputStream(f);
    	                       Bitmap b = BitmapFactory.decodeStream(fis2, null, o2);
    	                       fis2.close();
    	                       return setImgOrientation(f.getPath(), b, b.getWidth(), b.getHeight());
    	               
    	               } catch (FileNotFoundException e) {
    	                       e.printStackTrace();
    	               } catch (IOException e) {
    	                       e.printStackTrace();
    	               }catch (OutOfMemoryError l) {
    	                      
    	               }
    	               return null;
    	         }
    	         
    	  /**
    	   * Only rotations of 90, 180 and 270 degrees are applied; mirrored or normal codes leave
    	   * temp at 0, which still produces a copy through an identity matrix. An unreadable file
    	   * gives null.
    	   */
    	  public static Bitmap  setImgOrientation(String path, Bitmap bitmap, int ImageWidth, int ImageHeight ){
    	               int temp = 0;
    		
    	               try {
    	                 ExifInterface exif = new ExifInterface(path);
    	                 String orientString = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
    	     
    	                 int orientation = orientString != null ? Integer.parseInt(orientString) :  ExifInterface.ORIENTATION_NORMAL;     
    	      
    	                      switch(orientation) {
    	                             case ExifInterface.ORIENTATION_ROTATE_180:temp=180;break;          		
    	                             case ExifInterface.ORIENTATION_ROTATE_90:temp=90;break;
    	                             case ExifInterface.ORIENTATION_ROTATE_270:temp=270;break;
    	               }                           
    				
    	            Matrix matrix = new Matrix();
    	            // Rotates about the centre; because createBitmap fits the transformed bounds,
    	            // a 90 or 270 degree turn swaps width and height.
    	            matrix.setRotate(temp, (bitmap.getWidth()/2.0F), (bitmap.getHeight()/2.0F));
    	            bitmap=Bitmap.createBitmap(bitmap, 0, 0, ImageWidth, ImageHeight, matrix, true); 
    	           } catch (IOException e1){
    	                  e1.printStackTrace();
    	                  bitmap = null;
    	           }
    	          return bitmap;
    	 }
	
	
}
