/*
 * Shows a one-tap feedback panel tinted with a caller-given colour, lets the user pick one of
 * three canned answers and optionally attach a gallery image, then posts the result and closes the
 * host activity. onCreateView first loads the stored config through showDialogfeedback, then sets
 * up the screen in one of two modes: stored-config mode when feedbackreview is null, or review
 * mode using the constructor values. Tapping an answer sets Desc. The submit ripple validates,
 * runs submitFeedBack, which encodes the image and sends a FeedbackSubmition through
 * RestApiController, and the reply comes back to onResponseObtained or onErrorObtained. Every
 * outcome ends in showPrompt, which shows a toast and finishes the activity.
 */
package com.syrofen.megosegment.megohelper.Handler.feedbacktheme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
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
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.HelpConstant;
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.RippleView;
import com.syrofen.megohelper.Handler.Utility;
import com.syrofen.megosegment.megohelper.imageloader.ImageLoader;
import com.syrofen.megosegment.megohelper.rest.incoming.FeedBack_Config;
import com.syrofen.megosegment.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megosegment.megohelper.rest.outgoing.FeedbackSubmition;
import com.syrofen.megosegment.megohelper.rest.outgoing.ReviewSubmitFeedback;
import com.syrofen.megosegment.megohelper.socket.Response;
import com.syrofen.megosegment.megohelper.socket.RestApiController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Implements Response so the RestApiController built in submitFeedBack reports back here, and
 * OnClickListener for the three answer texts and the close image.
 */
public class FeedbackZomatoNewUITheme extends Fragment implements Response,View.OnClickListener
{
	private ImageView picimage;
	private TextView textprompt,textprompt1;
	
	private Button submitButton;
	private Button cancelButton;
	private LinearLayout linearsnapshot,linearpowerby;
	private ImageLoader imageLoader;
	private RippleView submitRipple;
	private RippleView cancelRipple; 
	private FeedBack_Config feedBack_config;
	/**
	 * Config parsed from shared preferences by showDialogfeedback; stays null when nothing is
	 * stored ("na") or the JSON fails to parse.
	 */
	private FeedBack_Config feedback;
	private ReviewSubmitFeedback reviewsubmitfeefback;
	private FeedSubmitValue Submit;
	/**
	 * PNG Base64 of the 50x50 thumbnail, set in onActivityResult after a gallery pick.
	 */
	private String save_share_image;
	private MeHelpSharedPref share;
	private boolean finishActivity = false;
	/**
	 * Scaled thumbnail of the picked image; while null, image_convert_base64 encodes the bundled
	 * drawable instead.
	 */
	private Bitmap sbitmap;
	String Event_Id="CGH6V1U9U";
	Context mContext;
	/**
	 * Desc holds the text of the last tapped answer and is null until one is tapped; EMail is
	 * copied from Email_dev when submitting.
	 */
	private String Desc, EMail;
	private String feedbackreview;
	String colour_feed;
	private int snapshotreview;
	ImageButton closebutton;
	ProgressDialog progressDialog;
	private RestApiController api;
	private Bitmap photo;
	private String encodedImage;
	private int ratingcount;
	private Gson gson;
	ExifInterface exif;
	/**
	 * msg is the fixed success text that onResponseObtained compares with the server message;
	 * Email_dev is the developer address from the config or from review_emailid.
	 */
	String msg,Email_dev;
	LinearLayout feedback_main_layout,feedlinearlayout;
	private FeedbackSubmition feedbacksubmition;
	int orientation;
	String path_inage_help;
	RelativeLayout RelativeLayout01;
	String theme_id,review_emailid;
	TextView txtgraet, txtjob,txtappointed;
	ImageView crosszomato_cancel;
	/**
	 * Sets no fields, so feedbackreview stays null and onCreateView takes the stored-config path.
	 */
	@SuppressLint("ValidFragment")
	FeedbackZomatoNewUITheme() 
	{
		
	}
	
	
	/**
	 * A non-null feedbackreview selects review mode, where the prompt, the snapshot flag (1 shows
	 * the row) and the email come from these arguments instead of the stored config.
	 */
	public FeedbackZomatoNewUITheme(Context mContext, String feedbackreview,int snapshotreview,int ratingcount,String colour_feed,String review_emailid) {
		this.mContext=mContext;
		this.feedbackreview=feedbackreview;
		this.snapshotreview=snapshotreview;
		this.ratingcount=ratingcount;
		this.colour_feed=colour_feed;
		this.review_emailid=review_emailid;
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		    // Only the value "7" is checked below; it also colours the button text.
		    theme_id=String.valueOf(HelpConstant.theme_type);
			View view = inflater.inflate(R.layout.segment_feedbackzomato_uinew, container, false);
			// Replaces the constructor context with the host activity, which later toasts, dialogs
			// and resource lookups use.
			mContext = getActivity();
		    imageLoader = new ImageLoader(mContext);
			share = MeHelpSharedPref.getInstance(mContext);
			gson=new Gson();
			// Must run after share and gson are assigned, since it uses both, and before the
			// config branches below read feedback.
			showDialogfeedback(); 
			submitRipple=(RippleView)view.findViewById(R.id.postbtn);
			cancelRipple=(RippleView)view.findViewById(R.id.cancelbtn);
			submitButton=(Button)view.findViewById(R.id.postbtnforText);
			cancelButton=(Button)view.findViewById(R.id.cancelbtnforText);
			linearsnapshot=(LinearLayout)view.findViewById(R.id.linearSnapshot);
			linearpowerby=(LinearLayout)view.findViewById(R.id.linearpowerdby);
			textprompt=(TextView) view.findViewById(R.id.textView11);
			textprompt1=(TextView) view.findViewById(R.id.textView12);
			LinearLayout linearpowerby=(LinearLayout)view.findViewById(R.id.linearpowerdby1);
			ImageView crs=(ImageView) view.findViewById(R.id.imagepoweredby);
			txtgraet=(TextView)view.findViewById(R.id.EditTgreat);
			txtjob=(TextView)view.findViewById(R.id.EditTthejob);
			txtappointed=(TextView)view.findViewById(R.id.EditTdisappointed);
			crosszomato_cancel=(ImageView)view.findViewById(R.id.crosszomato_cancel);
			crosszomato_cancel.setOnClickListener(this);
			txtgraet.setOnClickListener(this);
			txtjob.setOnClickListener(this);
			txtappointed.setOnClickListener(this);
			picimage=(ImageView) view.findViewById(R.id.imagesnapshot);
			feedlinearlayout=(LinearLayout)view.findViewById(R.id.feedlinearlayout);
			((GradientDrawable)feedlinearlayout.getBackground()).setColor(Color.parseColor(colour_feed));
			if(theme_id.equalsIgnoreCase("7"))
			{
				submitButton.setTextColor(Color.parseColor(colour_feed));
				cancelButton.setTextColor(Color.parseColor(colour_feed));
			}
			
			// Any exception while applying the config, such as a missing field in the parsed JSON,
			// finishes the host activity.
			try
			{
				// Stored-config mode: the prompt and developer email come from the parsed
				// FeedBack_Config.
				if(feedbackreview==null)
				{
					
					if(feedback.Prompt!=null)
					{
						textprompt.setText(feedback.Prompt);
					}
					if(feedback.email!=null)
					{
					    Email_dev=feedback.email;
					}
						
				}
				if(feedbackreview==null)
				{
					if (feedback.Prompt!=null) 
					{
						textprompt.setText(feedback.Prompt);
					}
					
					// The button flags are strings compared case-insensitively with "true" or
					// "false". The "later" flag is checked first, so it wins over "cancel". With
					// "later", a stored image path is decoded at 1/8 scale when the stored email
					// is not "na".
					if(feedback.buttontext.islater.equalsIgnoreCase("true"))	/*======LATER=======*/
					{
						cancelButton.setText(getResources().getString(R.string.segment_later));
						if (!(share.get_Email_id().equalsIgnoreCase("na")))
						{
							getBitmap(share.get_imageurl(), 0, 0);
						}
					}
					else if(feedback.buttontext.iscancel.equalsIgnoreCase("true"))/*======CANCEL=======*/
					{
						cancelButton.setText(getResources().getString(R.string.segment_cancel));				/*Button txt*/
						// With "cancel", the saved image, email and content from an earlier
						// session are cleared.
						share.set_image_url(null);
						share.set_Email_id(null);
						share.set_content(null);
					}
					else if(feedback.buttontext.iscancel.equalsIgnoreCase("false"))
					{
					
						// The cancel control is hidden when the config says cancel is off.
						cancelRipple.setVisibility(View.GONE);
						
					}
					if(feedback.buttontext.issubmit.equalsIgnoreCase("false"))
					{
						submitRipple.setVisibility(View.GONE);
					}
				    // Any value other than "true" hides the snapshot row.
				    if(feedback.addscreenshot.equalsIgnoreCase("true"))
					{
					    linearsnapshot.setVisibility(View.VISIBLE);
					}
				    else
					{
					   linearsnapshot.setVisibility(View.GONE);
						
					}
				
				  }
				  else
				 {
					// Review mode: the snapshot row is made visible only when snapshotreview is 1,
					// otherwise it keeps its layout visibility; the cancel button always reads
					// "cancel".
					textprompt.setText(feedbackreview);
					if(snapshotreview==1)
				    {
					    linearsnapshot.setVisibility(View.VISIBLE);
					}
					cancelButton.setText(getResources().getString(R.string.segment_cancel));
					if(review_emailid!=null)
					{
						Email_dev=review_emailid;
					}
				  }
			 } catch (Exception e) 
			{
				getActivity().finish();
			}
			
			picimage.setOnClickListener(new View.OnClickListener() 
			{
				
				@Override
				public void onClick(View v) 
				{
				    // Request code 0 is the only code onActivityResult handles.
				    Intent imageGallery = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(imageGallery, 0);
					// Runs at tap time, before the new pick returns, so it stores the thumbnail
					// from the previous pick (null on the first).
					share.set_image_url(save_share_image);// save the encoded image
				}
			}); 
			cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
				
				@Override
				public void onComplete(RippleView rippleView) 
				{
					// Both branches finish the host activity.
					if (feedback!=null && feedback.buttontext.islater.equalsIgnoreCase("true"))
					{
						getActivity().finish();
					}
					else
					{
						getActivity().finish();
					}
				}
			});
	
			submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() 
	      {
					
					@Override
					public void onComplete(RippleView rippleView) 
					{
			      // Saved image, email and content are cleared right after the request is started,
			      // without waiting for the server reply.
			      if(validateZomato())
				  {
				        submitFeedBack();
                        share.set_image_url(null);
                        share.set_Email_id(null);
                        share.set_content(null);
				   }
				}
			});
			
			
			return view;
		}
		
		
		/**
		 * The key "FeedBack" holds a JSON string; "na" means nothing is stored. Parse errors are
		 * printed and leave feedback unchanged.
		 */
		public void showDialogfeedback()
		{
			if(!share.getUserObject("FeedBack").equalsIgnoreCase("na"))
			{
				String feedobj=share.getUserObject("FeedBack");
				try 
				{
					feedback=gson.fromJson(feedobj.toString(),FeedBack_Config.class);
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		}
		
		/**
		 * Saves the email and content before checking. It returns true only when the email passes
		 * validateEmailID, Desc is not empty and the device is online. Each failure shows a toast
		 * through showPrompt, which also finishes the activity. A null Desc skips the length
		 * check.
		 */
		public boolean validate()
		{
			share.set_Email_id(EMail);
			share.set_content(Desc);
			if(!validateEmailID(EMail))
			{
				showPrompt(getResources().getString(R.string.segment_mehelp_Please_enter_valid_email_id));
			}
			else if(Desc!=null && Desc.length()<=0)
			{
			
				showPrompt(getResources().getString(R.string.segment_mehelp_write_feedback));
			}
			else if(!Utility.isOnline(mContext))
			{
				
				showPrompt(getResources().getString(R.string.segment_mehelp_internet_error));
			}
			else
				return true;
			return false;
			
			
		}
		/**
		 * Used by the submit ripple: Desc is null until an answer is tapped, and that case, like
		 * being offline, closes the screen through showPrompt.
		 */
		public boolean validateZomato()
		{
			share.set_content(Desc);
			if(Desc == null)
			{
				showPrompt(getResources().getString(R.string.segment_mehelp_write_feedback_zomato));
			}
			else if(!Utility.isOnline(mContext))
			{
				
				showPrompt(getResources().getString(R.string.segment_mehelp_internet_error));
			}
			else
				return true;
			return false;
			
			
		}
		
		private boolean validateEmailID(String account) {
			
			boolean state = false;
			int atCount = 0;
			int at = -1;
			int dots = -1;
			boolean point = false;
			
			if(account.length()<6)
				state = false;
			else{
				for(int i = 0; i < account.length();i++){
					
					if(account.charAt(i) == ' '){
						return false;
					}
					else if(account.charAt(i) == '#'){
						return false;
					}
					else if(account.charAt(i) == '%'){
						return false;
					}
					else if(account.charAt(i) == '^'){
						return false;
					}
					else if(account.charAt(i) == '&'){
						return false;
					}
					else if(account.charAt(i) == '*'){
						return false;
					}
					else if(account.charAt(i) == '('){
						return false;
					}
					else if(account.charAt(i) == ')'){
						return false;
					}
					else if(account.charAt(i) == '+'){
						return false;
					}
					else if(account.charAt(i) == '='){
						return false;
					}
					else if(account.charAt(i) == ']'){
						return false;
					}
					else if(account.charAt(i) == '['){
						return false;
					}
					else if(account.charAt(i) == '}'){
						return false;
					}
					else if(account.charAt(i) == '{'){
						return false;
					}
					else if(account.charAt(i) == '>'){
						return false;
					}
					else if(account.charAt(i) == '<'){
						return false;
					}
					else if(account.charAt(i) == '/'){
						return false;
					}
					else if(account.charAt(i) == '|'){
						return false;
					}
					else if(account.charAt(i) == '@'){
						atCount++;
						at = i;	/*Here you need to take at so that later can check the less than dot as well as count how many @ present. */
					}else if(account.charAt(i) == '.'){
						dots = i;
						point = true;
					}
					
					// Checked on every character: a '.' right after the latest '@' fails, and so
					// does a leading '.', since both start at -1 and -1+1 equals index 0.
					if(dots == at+1)
						return false;
				}
				// dots and at hold the last positions seen, so only the last dot is compared with
				// the single '@'.
				if(atCount == 1){
					if(dots < at)
						return false;
					else if( dots > account.length()-2)
						return false;	/*here need to check length*/
					state = point; /*if dot present then point is success of isvalid */
				}
				else
					state = false;
			}
			return state;
		}
		
		/**
		 * JPEG quality 40 keeps the upload small. Base64.DEFAULT inserts line breaks into the
		 * result, and submitFeedBack sends it as the image field.
		 */
		public void image_convert_base64()
		{
			Bitmap icon = BitmapFactory.decodeResource(getResources(),R.drawable.segment_megopro_transp);
			if(sbitmap!=null)
				icon=sbitmap;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			icon.compress(Bitmap.CompressFormat.JPEG, 40, baos);
			byte[] byteArrayImage = baos.toByteArray();

			encodedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
			
		} 
		/**
		 * PNG is lossless, so the quality argument 100 has no effect on it.
		 */
		public String BitMapToString(Bitmap bitmap){
		    ByteArrayOutputStream baos = new  ByteArrayOutputStream();
		    bitmap.compress(Bitmap.CompressFormat.PNG,100, baos);
		    byte [] b=baos.toByteArray();
		    return Base64.encodeToString(b, Base64.DEFAULT);
		}
		/**
		 * A cancelled pick or an image that can't be decoded leaves the current thumbnail
		 * unchanged. The picked image is forced to 50x50, ignoring its aspect ratio.
		 */
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) 
		{
		    super.onActivityResult(requestCode, resultCode, imageReturnedIntent); 
		    switch(requestCode) 
		    { 
		    case 0:
		        if(resultCode == Activity.RESULT_OK)
		        {  
		        	photo=picImageFromGallery(imageReturnedIntent);
		        	if(photo==null)
		        		break;
		        	sbitmap=Bitmap.createScaledBitmap(photo, 50, 50, true);
		            picimage.setImageBitmap(sbitmap);
		             save_share_image=BitMapToString(sbitmap);
		         }
		         break; 
		    }
		}
		
		
		/**
		 * Resolves the picked URI to a file path through the DATA column, or takes the URI path
		 * when the query gives no cursor. The file is then decoded to about 128 pixels per side
		 * with EXIF rotation applied. Any exception yields null.
		 */
		private Bitmap picImageFromGallery(Intent imageReturnedIntent)
		{
			Bitmap newbmp = null;
			try {
				
			// Opening the descriptor first makes an unreadable URI fail into the catch and return
			// null before any path lookup.
			ParcelFileDescriptor parcelFileDescriptor =  mContext.getContentResolver().openFileDescriptor(imageReturnedIntent.getData(), "r");
		    parcelFileDescriptor.getFileDescriptor();
		     
		    Uri selectedImage = imageReturnedIntent.getData();
	        String[] filePathColumn = { MediaStore.Images.Media.DATA };
	        Cursor cursor = mContext.getContentResolver().query(selectedImage,null, null, null, null);
	        String picturePath = null;
	        if(cursor==null)
	        {
	        	picturePath=selectedImage.getPath();
	        }
	        else
	        {
	        	cursor.moveToFirst();
		        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
		        picturePath = cursor.getString(columnIndex);
		        cursor.close();
	        }
	       // Paths of two characters or fewer are skipped, leaving the result null.
	       if(picturePath!=null && picturePath.length()>2)
	       { 
	    	   newbmp=decodeFile(new File(picturePath),128);}
				 
			parcelFileDescriptor.close();
			
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return newbmp;
		}

		
		/**
		 * Ignores both limits and always decodes at inSampleSize 8, so a 4000x3000 file comes out
		 * about 500x375. It returns null when the file can't be decoded.
		 */
		private Bitmap  getBitmap(String bmpObj, int widthLimit, int heightLimit) {
			Bitmap bmp = null;
			File filePath = new File(bmpObj);
			BitmapFactory.Options bmpFactoryOption = new BitmapFactory.Options();
			bmpFactoryOption.inSampleSize = 8;
			bmp = BitmapFactory.decodeFile(bmpObj, bmpFactoryOption);
			
			return bmp;
		}
		
		/**
		 * The progress dialog stays up until a callback dismisses it. Both modes send the same
		 * fields, with email and devemail both set to Email_dev, using request type 12. The reply
		 * arrives asynchronously at onResponseObtained or onErrorObtained.
		 */
		public void submitFeedBack()
		{
			progressDialog=ProgressDialog.show(mContext,getResources().getString(R.string.segment_mehelp_Processing), getResources().getString(R.string.segment_mehelp_Please_wait));
			EMail=Email_dev;
			image_convert_base64();
			if(feedbackreview==null)
			{

				feedbacksubmition = new FeedbackSubmition(mContext);
				feedbacksubmition.email=EMail;
				feedbacksubmition.devemail=Email_dev;
				feedbacksubmition.message=Desc;
				feedbacksubmition.image=encodedImage;
				api = new RestApiController(mContext, this,12,false);
				api.makeSubmitResponce(feedbacksubmition);
			}
			else
			{
				
				feedbacksubmition = new FeedbackSubmition(mContext);
				feedbacksubmition.email=EMail;
				feedbacksubmition.devemail=Email_dev;
				feedbacksubmition.message=Desc;
				feedbacksubmition.image=encodedImage;
				api = new RestApiController(mContext, this,12,false);
				api.makeSubmitResponce(feedbacksubmition);
			}
			progressDialog.show();
		}
		
		/**
		 * Every message, success or failure, also finishes the host activity, so validation errors
		 * close the screen too.
		 */
		public void showPrompt(String promptMsg)
		{
			Toast.makeText(mContext, promptMsg, Toast.LENGTH_LONG).show();
			getActivity().finish();
		}



		/**
		 * Success needs the reply to parse as FeedSubmitValue and its Massage to equal the fixed
		 * text ignoring case, including the trailing space. If parsing fails, msg may still be
		 * null and the failure toast is shown.
		 */
		@Override
		public void onResponseObtained(Object responseMessage, int apitype,
				boolean source) 
		{
			try {
				Submit=gson.fromJson(responseMessage.toString(),FeedSubmitValue.class);
				msg="record has been inserted successfully ";
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(msg!=null && Submit!=null && msg.equalsIgnoreCase(Submit.Massage))
			{
			    progressDialog.dismiss();
				finishActivity=true;
				showPrompt("Thanks for your valuable feedback");
				
			}
			else
			{
				showPrompt("Unfortunately, your feedback is not submitted. Please try later");
			}
			
			
		}
		@Override
		public void onErrorObtained(String errMessage, int apitype) 
		{
			progressDialog.dismiss();
			showPrompt("Unfortunately, your feedback is not submitted. Please try later");
		}
		
		
		/**
		 * Maps an EXIF orientation code to a flip and/or rotation matrix. NORMAL and unknown codes
		 * return the source itself. Otherwise a new bitmap is built and the source is recycled, so
		 * callers must not reuse it. On OutOfMemoryError it returns null without recycling.
		 */
		public static Bitmap rotateBitmap(Bitmap source, int angle) {
			Bitmap bitmap=null;
			Matrix rotateMatrix = new Matrix();
			switch (angle) {

			case ExifInterface.ORIENTATION_NORMAL:
				return source;

			case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
				rotateMatrix.setScale(-1, 1);
				break;

			case ExifInterface.ORIENTATION_ROTATE_180:
				rotateMatrix.setRotate(180);
				break;

			case ExifInterface.ORIENTATION_FLIP_VERTICAL:
				rotateMatrix.setRotate(180);
				rotateMatrix.postScale(-1, 1);
				break;

			case ExifInterface.ORIENTATION_TRANSPOSE:
				rotateMatrix.setRotate(90);
				rotateMatrix.postScale(-1, 1);
				break;

			case ExifInterface.ORIENTATION_ROTATE_90:
				rotateMatrix.setRotate(90);
				break;

			case ExifInterface.ORIENTATION_TRANSVERSE:
				rotateMatrix.setRotate(-90);
				rotateMatrix.postScale(-1, 1);
				break;

			case ExifInterface.ORIENTATION_ROTATE_270:
				rotateMatrix.setRotate(-90);
				break;
				
			default:
				return source;
			}
			try {
				bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(),source.getHeight(), rotateMatrix, true);
				source.recycle();
				return bitmap;
			} catch (OutOfMemoryError e) 
			{
				e.printStackTrace();
				return null;
			}
		}
		/**
		 * Stores the orientation code in the field, or ORIENTATION_UNDEFINED when the tag is
		 * absent.
		 */
		private void ecifinterface_method(String picturePath) 
		{
		
			try {
				exif = new ExifInterface(picturePath);
			} catch (IOException e) {
				e.printStackTrace();
			}
			orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_UNDEFINED);
			
		}
		/**
		 * Removes only this fragment from the activity's fragment manager; the activity stays
		 * open.
		 */
		private void closefragment()
		{
			android.app.FragmentTransaction transaction=getActivity().getFragmentManager().beginTransaction();
			transaction.remove(this).commit();
		}
		
		
		/**
		 * Does two passes: a bounds-only decode to read the size, then a sampled decode. For
		 * 4000x3000 with WIDTH 128, halving goes 2000x1500, 1000x750, 500x375, 250x187 (scale 16)
		 * and stops because 125 < 128. Stepping back gives scale 8, so the bitmap decodes at about
		 * 500x375. Errors, including OutOfMemoryError, return null.
		 */
		public static Bitmap decodeFile(File f,int WIDTH)
		{
	    try
	    {
	        // Decode image size
	        BitmapFactory.Options o = new BitmapFactory.Options();
	        o.inJustDecodeBounds = true;
	        FileInputStream fis = new FileInputStream(f);
	        BitmapFactory.decodeStream(fis, null, o);
	        fis.close();

	        // Halve while both sides stay at least WIDTH, then step back once
	        int scale = 1;
	        int width_tmp = o.outWidth, height_tmp = o.outHeight;
	        while (width_tmp / 2 >= WIDTH && height_tmp / 2 >= WIDTH)
	        {
	            width_tmp /= 2;
	            height_tmp /= 2;
	            scale *= 2;
	        }
	        // Stepping back one halving keeps the decoded size at about twice WIDTH or more on
	        // each side, instead of the smallest size at or above it.
	        if (scale >= 2)
	        {
	            scale /= 2;
	        }

	        //Decode with inSampleSize
	        BitmapFactory.Options o2 = new BitmapFactory.Options();
	        o2.inSampleSize = scale;
	        fis = new FileInputStream(f);
	        Bitmap bmp = BitmapFactory.decodeStream(fis, null, o2);
	        fis.close();

	        // Uses the same file's EXIF data and the decoded bitmap's full size as the source
	        // region.
	        bmp = setImgOrientation(f.getPath(), bmp, bmp.getWidth(), bmp.getHeight());

	        return bmp;
	    }
	    catch (FileNotFoundException e) {
	        e.printStackTrace();
	    } catch (IOException e) {
	        e.printStackTrace();
	    } catch (OutOfMemoryError e) {

	    }
		    return null;
		}

		/**
		 * Recognizes only the 90, 180 and 270 rotation codes; any other code, or a missing tag,
		 * gives angle 0 and just copies the region. The last two arguments are the width and
		 * height of that region. createBitmap sizes the output to the rotated bounds, so 500x375
		 * turned 90 degrees becomes 375x500. IOException returns null.
		 */
		public static Bitmap setImgOrientation(String path, Bitmap src, int orient, int orient0) 
		{
		    ExifInterface exif;

		    try {
		        exif = new ExifInterface(path);

		        int angle = 0;

		        String attr = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
		        int orientation = 1;

		        if (attr != null)
		            orientation = Integer.parseInt(attr);

		        switch (orientation) {

		        case ExifInterface.ORIENTATION_ROTATE_90:
		            angle = 90;
		            break;

		        case ExifInterface.ORIENTATION_ROTATE_180:
		            angle = 180;
		            break;

		        case ExifInterface.ORIENTATION_ROTATE_270:
		            angle = 270;
		            break;

		        }

		        Matrix matrix = new Matrix();
		        matrix.setRotate(angle, (float) src.getWidth() / 2,
		                (float) src.getHeight() / 2);
		        Bitmap rotateImg = Bitmap.createBitmap(src, 0, 0, orient, orient0,
		                matrix, true);

		        return rotateImg;

		    } catch (IOException e) {
		        e.printStackTrace();
		    }
		        return null;
		 }
		/**
		 * Each answer sets Desc to its own text and turns only itself colour_feed, resetting the
		 * other two to the default font colour, so the last tap wins. The close image finishes the
		 * activity without submitting.
		 */
		@Override
		public void onClick(View v)
		{
			if(v.getId()==R.id.EditTgreat)
			{
				Desc=txtgraet.getText().toString();
				txtgraet.setTextColor(Color.parseColor(colour_feed));
				txtjob.setTextColor(getResources().getColor(R.color.segment_mhelpfontcolor));
				txtappointed.setTextColor(getResources().getColor(R.color.segment_mhelpfontcolor));
			}
			if(v.getId()==R.id.EditTthejob)
			{
				Desc=txtjob.getText().toString();
				txtgraet.setTextColor(getResources().getColor(R.color.segment_mhelpfontcolor));
				txtjob.setTextColor(Color.parseColor(colour_feed));
				txtappointed.setTextColor(getResources().getColor(R.color.segment_mhelpfontcolor));
			}
			if(v.getId()==R.id.EditTdisappointed)
			{
				Desc=txtappointed.getText().toString();
				txtgraet.setTextColor(getResources().getColor(R.color.segment_mhelpfontcolor));
				txtjob.setTextColor(getResources().getColor(R.color.segment_mhelpfontcolor));
				txtappointed.setTextColor(Color.parseColor(colour_feed));
			}
			if(v.getId()==R.id.crosszomato_cancel)
			{
				getActivity().finish();
			}
			
	}
		
}
