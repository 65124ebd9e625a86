/*
 * Builds and runs a feedback form view. onCreateView inflates the layout and loads the stored
 * feedback configuration from shared preferences. It then sets up the prompt, buttons, draft
 * fields and screenshot area, either from that configuration (when feedbackreview is null) or from
 * the review values given to the constructor. Tapping the thumbnail starts an image-picking
 * activity, whose result comes back through onActivityResult and becomes a 50x50 thumbnail.
 * Submitting validates the input, encodes the thumbnail and posts it through RestApiController,
 * with this object as the Response callback that closes the progress dialog and shows the outcome.
 * Draft email, text and image live in MeHelpSharedPref between visits and are cleared after a
 * submit or in cancel mode.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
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
 * Receives onResponseObtained and onErrorObtained from the RestApiController that submitFeedBack
 * creates with this object as its listener.
 */
public class FeedBackMaximOne implements Response{
	

	private RestApiController api;
	private FeedbackSubmition feedbacksubmition;
	private FeedBack_Config feedBack_config;
	private EditText feedBackeditText;
	private EditText emaiEditText;
	private Button submitButton;
	private Button cancelButton;
	/**
	 * When null, the form runs in configured-feedback mode driven by the stored FeedBack_Config;
	 * otherwise this text becomes the prompt and the submission carries a star rating.
	 */
	private String feedbackreview;
	/**
	 * In review mode, a value of 1 shows the screenshot section; any other value leaves the
	 * layout's default visibility.
	 */
	private int snapshotreview;
	String review_emailid;
	private ReviewSubmitFeedback reviewsubmitfeefback;
	/**
	 * Sent as the rating_star string, only when feedbackreview is non-null.
	 */
	private int ratingcount;
	private LinearLayout linearsnapshot;
	private LinearLayout linearpowerby;
	private RippleView cancelRipple;
	private RippleView submitRipple;
	private String EMail, Desc;
	private TextView textprompt;
	private TextView textprompt1;
	private ImageView picimage;
	private MeHelpSharedPref share;
	/**
	 * Set to true by a recognised success response and reset when the prompt's OK button is
	 * pressed.
	 */
	private boolean finishActivity = false;
	/**
	 * The 50x50 thumbnail picked by the user; image_convert_base64 sends it as JPEG, or "NA" while
	 * it is null.
	 */
	private Bitmap sbitmap;
	private Bitmap photo;
	/**
	 * PNG Base64 of the current thumbnail, written to shared preferences as the draft image when
	 * the thumbnail is tapped and decoded again by getBitmap on the next visit.
	 */
	private String save_share_image;
	private Gson gson;
	private ImageLoader imageLoader;
	private FeedSubmitValue Submit;
	String msg;
	String ratmsg;
	AuthorisedPreference authorisedPreference;
	/**
	 * Configuration parsed by showDialogfeedback from the "FeedBack" preference entry; read by
	 * onCreateView only in configured-feedback mode.
	 */
	private FeedBack_Config feedback;
	private String encodedImage;
	String colour_feed;
	LayoutInflater inflater;
	Context mContext;
	String theme_id;
	/**
	 * Recipient developer address, taken from the configuration or from review_emailid and sent as
	 * devemail.
	 */
	String Email_dev;
	FeedBackgetActivityResult feedacti;
	/**
	 * Created and shown by submitFeedBack and dismissed by whichever callback arrives, so
	 * callbacks rely on a prior submitFeedBack call.
	 */
	SpotsDialog spotsDialog;
	
	String Event_Id="CGH6V1U9U";

	/**
	 * Only stores the arguments and prepares the inflater; onCreateView must run before any method
	 * that touches the views, preferences or Gson.
	 */
	public FeedBackMaximOne(Context mContext, String feedbackreview, int snapshotreview,
			int ratingcount, String colour_feed, String review_emailid) {
		this.mContext = mContext;
		this.feedbackreview = feedbackreview;
		this.snapshotreview = snapshotreview;
		this.ratingcount = ratingcount;
		this.colour_feed = colour_feed;
		this.review_emailid = review_emailid;
		inflater = LayoutInflater.from(mContext);

	}

	

	public View onCreateView() {
		theme_id = String.valueOf(HelpConstant.theme_type);

		 View view=inflater.inflate(R.layout.segment_feedback_maximone, null, false);
		 imageLoader = new ImageLoader(mContext); 
		 authorisedPreference = new AuthorisedPreference(mContext);
		 share = MeHelpSharedPref.getInstance(mContext);
		 gson = new Gson();
		 // Runs after share and gson are assigned because it uses both, and it fills feedback,
		 // which the branches below read.
		 showDialogfeedback();	 
		 feedBackeditText = (EditText) view.findViewById(R.id.EditText_feedback_text);
		 emaiEditText = (EditText) view.findViewById(R.id.EditText_feedback_email);
		 submitRipple = (RippleView) view.findViewById(R.id.postbtn);
		 cancelRipple = (RippleView) view.findViewById(R.id.cancelbtn);
		 submitButton = (Button) view.findViewById(R.id.postbtnforText);
		 cancelButton = (Button) view.findViewById(R.id.cancelbtnforText);
		 linearsnapshot = (LinearLayout) view.findViewById(R.id.linearSnapshot);
		 linearpowerby = (LinearLayout) view.findViewById(R.id.linearpowerdby);
		 textprompt = (TextView) view.findViewById(R.id.textView11);
		 textprompt1 = (TextView) view.findViewById(R.id.textView12);
		 LinearLayout linearpowerby1 = (LinearLayout) view.findViewById(R.id.linearpowerdby1);
		 ImageView imagestile = (ImageView) view.findViewById(R.id.imagepoweredby);
		 picimage = (ImageView) view.findViewById(R.id.imagesnapshot);
		
		 
		
		 // The cancel ripple starts hidden, and no branch in this method makes it visible again.
		 cancelRipple.setVisibility(View.GONE);
		 
		 {
			 //passing color for the button backgrounds
			 GradientDrawable bgShapefor_submit = (GradientDrawable)submitButton.getBackground().getCurrent();
			 // The button backgrounds must be GradientDrawable shapes for these casts, and
			 // colour_feed must be a colour string Color.parseColor accepts, such as "#FF5722".
			 bgShapefor_submit.setColor(Color.parseColor(colour_feed));
			 GradientDrawable bgShapefor_cancl = (GradientDrawable)cancelButton.getBackground().getCurrent();
			 bgShapefor_cancl.setColor(Color.parseColor(colour_feed));
		 }
		 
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
		 
		 // Configured mode: the button and screenshot flags are strings compared
		 // case-insensitively with "true" or "false".
		 if(feedbackreview==null)
		   {
			 if(feedback.Prompt!=null)
		     {
		    	 textprompt.setText(feedback.Prompt);
		     }
			 
			if(feedback.buttontext.islater.equalsIgnoreCase("true"))
			{
				cancelButton.setText(mContext.getResources().getString(R.string.segment_later));

				// The preference value "na" means no saved draft; otherwise the email, text and
				// Base64 thumbnail saved by an earlier visit are restored.
				if(!share.get_Email_id().equalsIgnoreCase("na"))
				{
					emaiEditText.setText(share.get_Email_id());
					feedBackeditText.setText(share.get_content());
					Bitmap image = getBitmap(share.get_imageurl(), 0, 0);
					picimage.setImageBitmap(image);
				}
				else
				{
					emaiEditText.setHint(R.string.segment_mehelp_Email_help);
					feedBackeditText.setHint("Write your comments here");
				}
			}
			else if(feedback.buttontext.iscancel.equalsIgnoreCase("true"))
			{
				cancelButton.setText(mContext.getResources().getString(R.string.segment_cancel));
				share.set_image_url(null);
				share.set_Email_id(null);
				share.set_content(null);
			}
			else if(feedback.buttontext.iscancel.equalsIgnoreCase("false"))
			{
				cancelRipple.setVisibility(View.GONE);
			}
			
			
			if(feedback.buttontext.issubmit.equalsIgnoreCase("false"))
			{
				submitRipple.setVisibility(View.GONE);
			}
		    
		 
			
		    if(feedback.addscreenshot.equalsIgnoreCase("true"))
		    {
		    linearsnapshot.setVisibility(View.VISIBLE);
		    }
		    else
		    {
		    linearsnapshot.setVisibility(View.GONE);
		    }
		 
		 
		   }else{
				
				// Review mode: the passed text replaces the prompt, and the cancel label is always
				// the plain cancel string.
				textprompt.setText(feedbackreview);
				if(snapshotreview==1)
				    {
					linearsnapshot.setVisibility(View.VISIBLE);
				    }

				cancelButton.setText(mContext.getResources().getString(R.string.segment_cancel));

				if(review_emailid!=null)
				  {
					  Email_dev=review_emailid;
				   }
			}
		 
		  // Saves the current thumbnail as the draft before opening the picker, then registers a
		  // callback on the FeedBackgetActivityResult singleton that forwards the picker's result
		  // to onActivityResult.
		  picimage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent imageIntent = new Intent(mContext,FeedBackImageResultActivity.class);
				mContext.startActivity(imageIntent);
				share.set_image_url(save_share_image);
				
				FeedBackgetActivityResult.getInstance().setFeedbackGetImageResult(new FeedbackGetImageResult() {
					
					@Override
					public void getImageResult(int requestCode, int resultCode, Intent data) {
						onActivityResult(requestCode, resultCode, data);
					}
				});				
			}
		});
		 submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener()            
		 {
			@Override
			public void onComplete(RippleView v) {
				//call Rest API
				EMail = emaiEditText.getText().toString();
				// special code entered as email opens the details screen
				if (EMail.equalsIgnoreCase("*201617#")) 
		        {
           		    Intent intent = new Intent();
				    intent.setAction("com.mig.action.details");
				    intent.addCategory(Intent.CATEGORY_DEFAULT);
				    mContext.startActivity(intent);
		         }
				else if (validate()) {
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
	
	
	public void showDialogfeedback()
	{
		// The preference returns "na" when no configuration is stored; a JSON parse failure is
		// only logged and leaves feedback unchanged.
		if(!share.getUserObject("FeedBack").equalsIgnoreCase("na"))
		 {
		String jString_feed = share.getUserObject("FeedBack");
		try {
			feedback = gson.fromJson(jString_feed.toString(),
					FeedBack_Config.class);
			}catch(Exception e){
			e.printStackTrace();
			}
		 }
	}
	

//Validation for all requirement fields//	
	public boolean validate() {

		// Checks run in order: email format, then a non-empty description, then connectivity. Only
		// the first two show a field error; offline returns false silently. The draft is saved
		// before any check, so even invalid input persists.
		EMail = emaiEditText.getText().toString();
		Desc = feedBackeditText.getText().toString();
		
		share.set_Email_id(EMail);
		share.set_content(Desc);
		if (!validateEmailID(EMail))
			emaiEditText.setError(mContext.getResources().getString(R.string.segment_valid_email_id));
		else if (Desc!=null&&Desc.length() <= 0)
			feedBackeditText.setError(mContext.getResources().getString(R.string.segment_enter_your_feedback));
		else if (Utility.isOnline(mContext)) {
			return true;
		}
		return false;
	}

	private boolean validateEmailID(String email) {
		int at_indx = -1;
		int dot_indx = -1;
		boolean dot_fnd = false;
		int at_cnt = 0;
		if (email.length() < 6) {
			return false;
		} else {
			for (int k = 0; k < email.length(); k++) {
				if (email.charAt(k) == ' ') {
					return false;
				} else if (email.charAt(k) == '#') {
					return false;
				} else if (email.charAt(k) == '%') {
					return false;
				} else if (email.charAt(k) == '^') {
					return false;
				} else if (email.charAt(k) == '&') {
					return false;
				} else if (email.charAt(k) == '*') {
					return false;
				} else if (email.charAt(k) == '(') {
					return false;
				} else if (email.charAt(k) == ')') {
					return false;
				} else if (email.charAt(k) == '+') {
					return false;
				} else if (email.charAt(k) == '=') {
					return false;
				} else if (email.charAt(k) == ']') {
					return false;
				} else if (email.charAt(k) == '[') {
					return false;
				} else if (email.charAt(k) == '}') {
					return false;
				} else if (email.charAt(k) == '{') {
					return false;
				} else if (email.charAt(k) == '>') {
					return false;
				} else if (email.charAt(k) == '<') {
					return false;
				} else if (email.charAt(k) == '/') {
					return false;
				} else if (email.charAt(k) == '|') {
					return false;
				} else if (email.charAt(k) == '@') {
					at_indx = k;
					at_cnt++;
				} else if (email.charAt(k) == '.') {
					dot_fnd = true;
					dot_indx = k;
				}
				// Checked after every character using the latest indexes, so a dot directly after
				// an '@' fails, and so does a leading dot (index 0 equals -1 + 1).
				if (dot_indx == (at_indx + 1))
					return false;

			}
			if (at_cnt != 1)
				return false;
			if (dot_indx < at_indx)
				return false;
			if (dot_indx > (email.length() - 2))
				return false;
			if (dot_fnd)
				return true;
		}
		return false;

	}

	/**
	 * Fills encodedImage for submitFeedBack with a quality-100 JPEG in Base64 (Base64.DEFAULT
	 * inserts line breaks), or "NA" when no picture has been picked.
	 */
	public void image_convert_base64() {

		Bitmap bitmapimage = sbitmap != null ? sbitmap : null;
		if (bitmapimage != null) {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			bitmapimage.compress(Bitmap.CompressFormat.JPEG, 100,
					byteArrayOutputStream);
			byte[] byteArray = byteArrayOutputStream.toByteArray();
			encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
		} else {
			encodedImage = "NA";
		}
	}

	/**
	 * Lossless PNG encoding, used only for the draft thumbnail, which getBitmap decodes later.
	 */
	public String BitMapToString(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] imageBytes = baos.toByteArray();
		return Base64.encodeToString(imageBytes, Base64.DEFAULT);
	}

	public void onActivityResult(int requestCode,final int resultCode, final Intent data) {
		
		
			// Only request code 0 with RESULT_OK is handled; cancelled picks and failed decodes
			// leave the current thumbnail untouched.
			if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
				photo = picImageFromGallery(data);
				if (photo == null) {
					return;
				}

				// Scaled to a fixed 50x50 whatever the source shape, so aspect ratio is not kept.
				sbitmap = Bitmap.createScaledBitmap(photo, 50, 50, true);
				picimage.setImageBitmap(sbitmap);

				save_share_image = BitMapToString(sbitmap);
			} 

			
    }
	
	
	/**
	 * Resolves a file path from the picked Uri through the "_data" column, falling back to the
	 * Uri's own path when the query returns no cursor. It then decodes the file aimed at about 128
	 * pixels. Any exception is logged and yields null, which onActivityResult treats as no
	 * selection.
	 */
	private Bitmap picImageFromGallery(Intent data) {
		Bitmap sourceBitmap = null;
		ParcelFileDescriptor parcelFileDescriptor;
		try {
			parcelFileDescriptor = (mContext.getContentResolver())
					.openFileDescriptor(data.getData(), "r");
			parcelFileDescriptor.getFileDescriptor();
			Uri selectedImage = data.getData();
			Cursor filePathCursor = mContext.getContentResolver().query(
					selectedImage, null, null, null, null);
			String imagePath;
			if (filePathCursor == null) {
				imagePath = selectedImage.getPath();
			} else {
				filePathCursor.moveToFirst();
				int column_index = filePathCursor.getColumnIndex("_data");
				imagePath = filePathCursor.getString(column_index);
				filePathCursor.close();
			}
			// Paths of two characters or fewer are skipped, leaving the result null.
			if (imagePath != null && imagePath.length() > 2) {
				File file = new File(imagePath);
				sourceBitmap = decodeFile(file, 128);
			}
			parcelFileDescriptor.close();

		} catch (Exception e) {

			e.printStackTrace();
		}
		return sourceBitmap;
	}

	/**
	 * Decodes the Base64 image at 1/8 of each dimension (inSampleSize 8), keeping the restored draft
	 * thumbnail small. Returns null if the value is missing or cannot be decoded.
	 */
	private Bitmap getBitmap(String encoded, int reqwidth, int reqhegt) {
		if (encoded == null) {
			return null;
		}
		File image = new File(encoded);
		Bitmap bm = null;
		BitmapFactory.Options bitOptopn = new BitmapFactory.Options();
		bitOptopn.inSampleSize = 8;
		try {
			byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
			bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bitOptopn);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return bm;
	}

	/**
	 * Creates the progress dialog first but shows it only after the request is dispatched. Both
	 * branches fill the same fields, and the review branch also adds the rating.
	 */
	public void submitFeedBack() {
		spotsDialog=startProgressDialog(mContext, mContext.getResources().getString(R.string.segment_feedback_submit_process));
		EMail = emaiEditText.getText().toString();
		Desc = feedBackeditText.getText().toString();
		image_convert_base64();
		
		if(feedbackreview==null)
		{
		feedbacksubmition = new FeedbackSubmition(mContext);
		feedbacksubmition.email = EMail;
		feedbacksubmition.devemail = Email_dev;
		feedbacksubmition.message = Desc;
		feedbacksubmition.image = encodedImage;
		api = new RestApiController(mContext, this, 12 ,false);
		api.makeSubmitResponce(feedbacksubmition);
		}
		else
		{
		feedbacksubmition = new FeedbackSubmition(mContext);
		feedbacksubmition.email = EMail;
		feedbacksubmition.devemail = Email_dev;
		feedbacksubmition.message = Desc;
		feedbacksubmition.image = encodedImage;
		// For example, a ratingcount of 4 is sent as "4".
		feedbacksubmition.rating_star =	String.valueOf(ratingcount);
		api = new RestApiController(mContext, this, 12 ,false);
		api.makeSubmitResponce(feedbacksubmition);
		}
		
		spotsDialog.show();
	}

	/**
	 * The returned dialog is not yet shown; the caller decides when to show it. Back press and
	 * outside touch can dismiss it.
	 */
	public static SpotsDialog startProgressDialog(Context context, String message) {
		SpotsDialog dialog = new SpotsDialog(context, message);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
	
	/**
	 * Builds a one-button message dialog whose OK button uses the form colour; pressing OK
	 * dismisses the dialog and resets finishActivity.
	 */
	public void showPrompt(String msg) {
		final Dialog dialog = new Dialog(mContext,
				R.style.megohelper_ThemeWithCorners);
		dialog.setContentView(R.layout.segment_mehelpdialog);
		
		TextView message = (TextView) dialog.findViewById(R.id.msg);
		message.setText(msg);
		Button ok = (Button) dialog.findViewById(R.id.dialog_ok);
    	ok.setBackgroundColor(Color.parseColor(colour_feed));
    	
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
		    public void onClick(View paramView) {
				dialog.dismiss();
				if (finishActivity)
					finishActivity = false;
			}
		});
		
		dialog.show();
	}

	@Override
	public void onResponseObtained(Object response, int what_webservice,boolean status) {
		try {

			msg = "Email has been sent to Application Developer!";
			ratmsg = "Rating saved successfully";
			Submit = gson.fromJson(response.toString(),FeedSubmitValue.class);
			
			
		} catch (Exception e) {
			Submit = null;
			e.printStackTrace();
		}
		if (Submit != null && msg.equalsIgnoreCase(Submit.Massage)) {
			spotsDialog.dismiss();
			finishActivity = true;
			showPrompt(mContext.getResources().getString(R.string.segment_Thanks_valuable_feedback));
		}
		else if(Submit != null && ratmsg.equalsIgnoreCase(Submit.Massage))
		{
			spotsDialog.dismiss();
			finishActivity = true;
			showPrompt(mContext.getResources().getString(R.string.segment_Thanks_valuable_feedback));
		}
		else {
			spotsDialog.dismiss();
			showPrompt(mContext.getResources().getString(R.string.segment_your_feedback_is_not_submitted));
		}
	}

	@Override
	public void onErrorObtained(String errorMsg, int what_webservice) {
		// Network or server errors end the same way as an unrecognised response.
		spotsDialog.dismiss();
		showPrompt(mContext.getResources().getString(R.string.segment_your_feedback_is_not_submitted));
	}

	/**
	 * Maps EXIF orientation values 1 to 8 onto a matrix: 2 mirrors, 3 turns 180, 4 flips
	 * vertically, 5 transposes, 6 turns 90 clockwise, 7 transverses and 8 turns 270. Values 1 and
	 * unknown values return the source untouched.
	 */
	public static Bitmap rotateBitmap(Bitmap source, int orientation) {
		Matrix matrix = new Matrix();
		switch (orientation) {
		case 1:// ORIENTATION_NORMAL
			return source;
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
			return source;
		}

		try {
			Bitmap bmRotated = Bitmap.createBitmap(source, 0, 0,
					source.getWidth(), source.getHeight(), matrix, true);
			// The source is recycled once the rotated copy exists, so callers must use only the
			// returned bitmap; on OutOfMemoryError null is returned and the source stays usable.
			source.recycle();
			return bmRotated;
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return null;
		}
	}

	ExifInterface exif;
	int orientation;

	/**
	 * Stores the file's EXIF orientation in the orientation field, defaulting to
	 * ORIENTATION_UNDEFINED when the tag is absent.
	 */
	private void ecifinterface_method(String filePath) {

		try {
			exif = new ExifInterface(filePath);
		} catch (IOException e) {
			e.printStackTrace();
		}

		orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
				ExifInterface.ORIENTATION_UNDEFINED);
	}

	/**
	 * Decodes in two passes: the first reads only the bounds, and the second decodes with a
	 * power-of-two sample size, then corrects orientation from EXIF. OutOfMemoryError and I/O
	 * failures return null.
	 */
	public static Bitmap decodeFile(File f, int WIDTH) {
		try {

			/* Decode image size */
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			FileInputStream fis = new FileInputStream(f);
			BitmapFactory.decodeStream(fis, null, o);
			fis.close();
			int width_tmp = o.outWidth;
			int height_tmp = o.outHeight;
			int scale = 1;
			// Halves both sides while both halves stay at least WIDTH. For example, a 3000x2000
			// image with WIDTH 128 stops at 375x250 with scale 8.
			while (width_tmp / 2 >= WIDTH && height_tmp / 2 >= WIDTH) {
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			/* Decode with inSampleSize */
			BitmapFactory.Options o2 = new BitmapFactory.Options();

			// Backs off one halving, so the 3000x2000 example decodes with inSampleSize 4 to about
			// 750x500, at least twice the target on each side.
			o2.inSampleSize = scale >= 2 ? (scale / 2) : scale;

			fis = new FileInputStream(f);
			Bitmap sbit = BitmapFactory.decodeStream(fis, null, o2);
			fis.close();
			return setImgOrientation(f.getPath(), sbit, sbit.getWidth(),
					sbit.getHeight());

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			return null;
		}
		return null;
	}

	/**
	 * Only the 90, 180 and 270 rotation tags change the angle; a missing tag or any other value
	 * (flips included) keeps 0, though a new bitmap is still created. An unreadable file returns
	 * null, which the picker path treats as no image.
	 */
	public static Bitmap setImgOrientation(String imagePath,
			Bitmap photoReducedSize, int photoW, int photoH) {

		try {
			ExifInterface ei = new ExifInterface(imagePath);
			String rotation = ei.getAttribute(ExifInterface.TAG_ORIENTATION);
			int rotationAngle = 0;

			if (rotation != null) {
				int exifOrientation = Integer.parseInt(rotation);
				switch (exifOrientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotationAngle = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotationAngle = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotationAngle = 270;
					break;
				case ExifInterface.ORIENTATION_NORMAL:
					rotationAngle = 0;
					break;
				}
			}

			Matrix matrix = new Matrix();
			// Rotates about the bitmap's centre; createBitmap then sizes the output to the rotated
			// bounds, so a 90-degree turn makes 750x500 become 500x750.
			matrix.setRotate(rotationAngle, (float) photoReducedSize.getWidth() / 2,
					(float) photoReducedSize.getHeight() / 2);
			photoReducedSize = Bitmap.createBitmap(photoReducedSize, 0, 0, photoW, photoH, matrix, true);
			return photoReducedSize;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

	}
	
	/**
	 * Clears the field error on every edit, so an error set by validate disappears as soon as the
	 * user types in that field.
	 */
	public void setListenerWithEditText()
	{
		//EditText
		emaiEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				emaiEditText.setError(null);
			}
		});
		
		feedBackeditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				feedBackeditText.setError(null);
			}
		});
		
	}

}
