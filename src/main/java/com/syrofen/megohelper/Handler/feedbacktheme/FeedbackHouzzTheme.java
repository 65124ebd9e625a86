/*
 * Shows a feedback form in a Fragment that collects an e-mail, a message and an optional picture,
 * posts them through RestApiController and reports the outcome in a dialog. With no review prompt
 * argument the form is configured from a FeedBack_Config JSON stored in MeHelpSharedPref; with one
 * it acts as a review form that also sends a star rating. A picked image arrives in
 * onActivityResult, is either decoded from the gallery or downloaded by MyAsyncTask, kept in
 * sbitmap, and Base64-encoded by image_convert_base64 at submit time. The e-mail, text and
 * thumbnail form a draft in shared preferences that "later" mode restores and that cancel mode or
 * a sent submit clears. Server replies come back through the Response callbacks, which close the
 * progress dialog and, on success, let the prompt's OK button finish the host activity.
 */
package com.syrofen.megohelper.Handler.feedbacktheme;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.RippleView;
import com.syrofen.megohelper.Handler.Utility;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.imageloader.ImageLoader;
import com.syrofen.megohelper.rest.incoming.FeedBack_Config;
import com.syrofen.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megohelper.rest.outgoing.FeedbackSubmition;
import com.syrofen.megohelper.rest.outgoing.ReviewSubmitFeedback;
import com.syrofen.megohelper.socket.MegoHelperEventLog;
import com.syrofen.megohelper.socket.Response;
import com.syrofen.megohelper.socket.RestApiController;

import dmax.dialog.SpotsDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Implements Response so that RestApiController can hand the submit outcome back to
 * onResponseObtained or onErrorObtained.
 */
public class FeedbackHouzzTheme extends Fragment implements Response {

	private Gson gson;

	/**
	 * Parsed by showDialogfeedback from the stored "FeedBack" JSON; its prompt, e-mail, button
	 * flags and screenshot flag are read only when feedbackreview is null.
	 */
	private FeedBack_Config feedback;
	Context mContext;
	private MeHelpSharedPref share;
	AuthorisedPreference authorisedPreference;

	private EditText feedBackeditText;
	private EditText emaiEditText;
	private RippleView submitRipple;
	private RippleView cancelRipple;

	private Button submitButton;
	private Button cancelButton;
	private LinearLayout linearsnapshot;
	private LinearLayout linearpowerby;

	private ImageView picimage;

	private ImageLoader imageLoader;

	private RestApiController api;

	ImageButton closebutton;
	LinearLayout feedback_main_layout;

	private String EMail;
	private String Desc;
	/**
	 * Developer address sent as devemail: feedback.email in config mode, review_emailid in review
	 * mode, otherwise null.
	 */
	String Email_dev;

	private FeedSubmitValue Submit;

	ExifInterface exif;
	/**
	 * Set only by a successful reply; the OK button in showPrompt reads it to finish the host
	 * activity and then resets it.
	 */
	private boolean finishActivity = false;
	/**
	 * Event id logged through MegoHelperEventLog when the reply says a rating was saved.
	 */
	String Event_Id ="CGH6V1U9U";
	private FeedBack_Config feedBack_config;
	private FeedbackSubmition feedbacksubmition;
	SpotsDialog spotsDialog;

	/**
	 * Filled by image_convert_base64 right before each submit, either with Base64 PNG data or with
	 * "NA".
	 */
	private String encodedImage;
	/**
	 * Bitmap that is uploaded: the full gallery decode, or the 50x50 copy made after a download.
	 */
	private Bitmap sbitmap;
	private ReviewSubmitFeedback reviewsubmitfeefback;

	private TextView textprompt;
	private TextView textprompt1;
	/**
	 * A non-null value selects review mode and becomes the prompt text.
	 */
	private String feedbackreview;
	/**
	 * In review mode, 1 shows the snapshot area and any other value hides it.
	 */
	private int snapshotreview;
	/**
	 * Star rating sent as rating_star in review mode only.
	 */
	private int ratingcount;

	/**
	 * Preview bitmap: the 50x50 gallery thumbnail, or the 1/8-size decode of a downloaded file.
	 */
	private Bitmap photo;
	/**
	 * Base64 PNG of the current preview thumbnail; it is copied into the draft on the next tap of
	 * the image.
	 */
	private String save_share_image;
	String msg;
	String ratmsg;
	/**
	 * Colour string passed to Color.parseColor for the button text and the dialog's OK button, so
	 * it must be a format that method accepts, such as "#RRGGBB".
	 */
	String colour_feed;
	/**
	 * HelpConstant.theme_type as text; the values "9" and "10" change the colours chosen in
	 * useColorDrawable.
	 */
	String theme_id;
	RelativeLayout RelativeLayout01;
	String review_emailid=null;

	/**
	 * Stores every value in the arguments bundle rather than in fields, so they survive when the
	 * system recreates the fragment; onCreateView reads them back under the same keys.
	 */
	public static FeedbackHouzzTheme newInstance(String feedbackReveiw, int snapshotreview,
			int ratingcount,String feed_colour,String review_emailid) {
		FeedbackHouzzTheme fg = new FeedbackHouzzTheme();
		Bundle bundle = new Bundle();
		bundle.putString("feedbackreview", feedbackReveiw);
		bundle.putInt("snapshotreview", snapshotreview);
		bundle.putInt("ratingcount", ratingcount);
		bundle.putString("colour_feed", feed_colour);
		bundle.putString("review_emailid", review_emailid);
		fg.setArguments(bundle);
		return fg;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle arg=getArguments();
		feedbackreview=arg.getString("feedbackreview");
		snapshotreview=arg.getInt("snapshotreview");
		ratingcount=arg.getInt("ratingcount");
		colour_feed=arg.getString("colour_feed");
		review_emailid=arg.getString("review_emailid");
		// mContext must be set before the ImageLoader, preferences and dialogs below are built,
		// since they all take it.
		mContext=getActivity();

		theme_id=String.valueOf(HelpConstant.theme_type);
		View view;
		view = inflater.inflate(R.layout.feedback_houzz, container, false);

		mContext=getActivity();
		imageLoader = new ImageLoader(mContext);
		authorisedPreference = new AuthorisedPreference(mContext);
		share = MeHelpSharedPref.getInstance(mContext);
		gson = new Gson();

		// This must run before the feedback fields are read below. If nothing is stored, or the
		// JSON fails to parse, feedback stays null and the form closes.
		showDialogfeedback();
		// Review mode opens even when no config was stored, because every config read below sits
		// behind a feedbackreview == null check.
		if (feedbackreview == null && feedback == null) {
			getActivity().finish();
			return view;
		}

		feedBackeditText = (EditText) view
				.findViewById(R.id.EditText_feedback_text);
		emaiEditText = (EditText) view
				.findViewById(R.id.EditText_feedback_email);
		submitRipple = (RippleView) view.findViewById(R.id.postbtn);
		cancelRipple = (RippleView) view.findViewById(R.id.cancelbtn);
		submitButton = (Button) view.findViewById(R.id.postbtnforText);
		cancelButton = (Button) view.findViewById(R.id.cancelbtnforText);
		linearsnapshot = (LinearLayout) view.findViewById(R.id.linearSnapshot);
		linearpowerby = (LinearLayout) view.findViewById(R.id.linearpowerdby);
		textprompt = (TextView) view.findViewById(R.id.textView11);
		textprompt1 = (TextView ) view.findViewById(R.id.textView12);
		LinearLayout linear=(LinearLayout)view.findViewById(R.id.linearpowerdby1);
		ImageView image=(ImageView)view.findViewById(R.id.imagepoweredby);


		picimage = (ImageView) view.findViewById(R.id.imagesnapshot);
		// Called only after submitButton and cancelButton are found, since it sets their text
		// colours directly.
		useColorDrawable();

		// Theme "9" forces the prompt text to black.
		if(theme_id.equalsIgnoreCase("9")){
			textprompt.setTextColor(getResources().getColor(R.color.megohelp_black));
			

		}
		
		
		if(feedbackreview==null){

			if (feedback.Prompt == null)
			{


			}
			else
			{
				textprompt.setText(Html.fromHtml(feedback.Prompt));

			}

			if (feedback.email == null)
			{


			}
			else
			{

				// Used as devemail in submitFeedBack; it stays null when the config has no e-mail.
				Email_dev=feedback.email;
			}


		}

		if(feedbackreview==null){

			if(feedback.Prompt!=null)
				textprompt.setText(Html.fromHtml(feedback.Prompt));

			// Button flags are compared as text: islater "true" restores a draft, iscancel "true"
			// discards it, iscancel "false" hides cancel; any other value leaves the layout's
			// cancel text.
			if (feedback.buttontext.islater.equalsIgnoreCase("true")) {
				cancelButton.setText(getResources().getString(R.string.later));

				// The preferences return "na" when no draft e-mail is stored, so the draft is
				// restored only after an earlier validate saved one.
				if(!share.get_Email_id().equalsIgnoreCase("na")){
					emaiEditText.setText(share.get_Email_id());

					feedBackeditText.setText(share.get_content());

					String myImagePath = share.get_imageurl();

					// The draft image is stored as Base64 PNG data. If decoding fails, the image
					// view is simply cleared.
					byte[] imageBytes = Base64.decode(myImagePath, Base64.DEFAULT);
					Bitmap bmp = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
					picimage.setImageBitmap(bmp);

				}
				else
				{
					feedBackeditText.setHint(getResources().getString(R.string.mehelp_feedbackcomment_hint));
				}
			} else if (feedback.buttontext.iscancel.equalsIgnoreCase("true")) {
				cancelButton.setText(getResources().getString(R.string.mehelp_cancel));

				// Cancel mode throws away any draft left by an earlier session.
				share.set_image_url(null);
				share.set_Email_id(null);
				share.set_content(null);
			} else if (feedback.buttontext.iscancel.equalsIgnoreCase("false")) {
				// Reached only when islater is not "true", so a later-mode form always keeps its
				// cancel button.
				cancelRipple.setVisibility(View.GONE);
			}

			if (feedback.buttontext.issubmit.equalsIgnoreCase("false")) {
				submitRipple.setVisibility(View.GONE);
			}



			// Only the exact text "true", in any case, shows the screenshot area.
			if (feedback.addscreenshot.equalsIgnoreCase("true")) {
				linearsnapshot.setVisibility(View.VISIBLE);
			} else {
				linearsnapshot.setVisibility(View.GONE);

			}
		}
		else
		{
			// In review mode the prompt is plain text, not parsed as HTML as the config prompt is.
			textprompt.setText(feedbackreview );

			if(snapshotreview==1)
				linearsnapshot.setVisibility(View.VISIBLE);
			else
				linearsnapshot.setVisibility(View.GONE);

			cancelButton.setText(getResources().getString(R.string.mehelp_cancel));
			
			if(review_emailid!=null)
			{
				Email_dev=review_emailid;
			}
			
		}

		// Starts a gallery pick with request code 0; the chosen image arrives later in
		// onActivityResult.
		picimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, 0);

				// Runs before the new pick returns, so it saves the thumbnail from the previous
				// pick, or null when there was none.
				share.set_image_url(save_share_image);
			}
		});

		// Every branch finishes the host activity, so cancel or later always closes the whole
		// screen.
		cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

			@Override
			public void onComplete(RippleView view) {

				if(feedbackreview==null){


					if (feedback.buttontext.islater != null
							&& feedback.buttontext.islater.equalsIgnoreCase("true")) {
						getActivity().finish();

					} else {
						getActivity().finish(); 

					}
				}
				else
				{
					getActivity().finish();
				}
			}
		});

		submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

			@Override
			public void onComplete(RippleView view) {

				EMail = emaiEditText.getText().toString();

				// this code typed as the e-mail opens the details screen
				if (EMail.equalsIgnoreCase("*201617#")) {
					Intent intent = new Intent();
					intent.setAction("com.mig.action.details");
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					startActivity(intent);

				} else {

					// validate has already saved the e-mail and text as a draft, so a failed check
					// leaves them stored for a later opening.
					if ((validate())) {

						submitFeedBack();

						// The draft is cleared as soon as the request is sent, before any reply
						// arrives, so a failed submit does not bring it back.
						share.set_image_url(null);
						share.set_Email_id(null);
						share.set_content(null);

					}
				}
			}
		});

		emaiEditText.setBackgroundResource(R.drawable.mhelptheme1_editext_border);
		feedBackeditText.setBackgroundResource(R.drawable.mhelptheme1_editext_border);

		setListenerWithEditText();


		return view;
	}



	/**
	 * The "FeedBack" key holds the config JSON, with "na" meaning nothing is stored; a parse
	 * failure only logs and leaves the field unchanged.
	 */
	public void showDialogfeedback() {

		if (!share.getUserObject("FeedBack").equalsIgnoreCase("na")){
			String feedback = share.getUserObject("FeedBack");
			try{
				this.feedback = gson.fromJson(feedback.toString(),
						FeedBack_Config.class);
			}
			catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Saves the inputs as a draft first, then checks in order: e-mail format, non-empty text,
	 * network; the first failure stops the rest.
	 */
	public boolean validate() {

		EMail = emaiEditText.getText().toString();
		Desc = feedBackeditText.getText().toString();
		share.set_Email_id(EMail);
		share.set_content(Desc);

		// Email id validation
		if (!validateEmailID(EMail)) {
			emaiEditText.setError(getResources().getString(
					R.string.valid_email_id));
			return false;

		} else 
			if(Desc != null && Desc.length() <=  0) {
			feedBackeditText
					.setError(getResources().getString(
							R.string.enter_your_feedback));
			return false;
		} else {

			// Being offline returns false without any error shown on a field.
			if (Utility.isOnline(mContext))
				return true;
			else
				return false;
		}

	}


	private boolean validateEmailID(String email) {
		// Both positions start at -1, so before any '@' or '.' is seen they compare as equal only
		// through the check further down.
		int posOfDot = -1;
		int posOfAt = -1;
		boolean flag = false;

		if (email.length() < 6) {
			return false;
		}
		int count = 0;
		for (int i = 0; i < email.length(); i++) {
			if (email.charAt(i) == ' ') {

				return false;

			}
			if (email.charAt(i) == '#') {

				return false;

			}
			if (email.charAt(i) == '%') {

				return false;

			}
			if (email.charAt(i) == '^') {

				return false;

			}
			if (email.charAt(i) == '&') {

				return false;

			}
			if (email.charAt(i) == '*') {

				return false;

			}
			if (email.charAt(i) == '(') {

				return false;

			}
			if (email.charAt(i) == ')') {

				return false;

			}
			if (email.charAt(i) == '+') {

				return false;

			}
			if (email.charAt(i) == '=') {

				return false;

			}
			if (email.charAt(i) == ']') {

				return false;

			}
			if (email.charAt(i) == '[') {

				return false;

			}
			if (email.charAt(i) == '}') {

				return false;

			}
			if (email.charAt(i) == '{') {

				return false;

			}
			if (email.charAt(i) == '>') {

				return false;

			}
			if (email.charAt(i) == '<') {

				return false;

			}
			if (email.charAt(i) == '/') {

				return false;

			}
			if (email.charAt(i) == '|') {

				return false;

			}
			if (email.charAt(i) == '@') {
				posOfAt = i;
				count++;

			}

			// posOfDot keeps the last dot seen, and flag records that at least one dot exists.
			if (email.charAt(i) == '.') {
				posOfDot = i;
				flag = true;

			}

			// Runs after every character: it fails for a dot right after the '@', as in "a@.bc"
			// (dot 2, '@' 1), and for a leading dot, where 0 - 1 equals the starting -1.
			if (posOfDot - 1 == posOfAt) {
				return false;
			}
		}

		if (!(count == 1)) {
			return false;

		}

		// Fails when the last dot comes before the '@', as in "a.b@cdef".
		if (posOfDot < posOfAt) {
			return false;
		}

		// Requires at least one character after the last dot: for "abc@d." the dot at 5 is past 6
		// - 2 = 4, so it fails.
		if (posOfDot > email.length() - 2) {
			return false;
		}

		return flag;
	}

	/**
	 * Base64 of the picked bitmap, or "NA" when none was picked.
	 */
	public void image_convert_base64() {

		// Reads sbitmap, which onActivityResult or MyAsyncTask fills; with no pick it stays null
		// and "NA" is sent.
		Bitmap bitmap=  sbitmap != null ? sbitmap : null;

		if ((bitmap != null)) {

			encodedImage =BitMapToString(bitmap);

		} else {

			encodedImage = "NA";

		}
	}


	/**
	 * PNG is lossless, so the quality value has no effect; DEFAULT flags add line breaks to the
	 * Base64 text.
	 */
	public String BitMapToString(Bitmap bitmap) {
		ByteArrayOutputStream baos=new  ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte [] b=baos.toByteArray();
		return Base64.encodeToString(b, Base64.DEFAULT);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
			{
		super.onActivityResult(requestCode, resultCode, data);

		// "NA" stays when the lookup throws, for example when the picker was cancelled and data is
		// null.
		String url="NA";

		try{
			url=getRealPathFromURI(getActivity(),data.getData());}
		catch(Exception e){

		}

		// Request code 0 matches the pick started by the image click.
		if ((requestCode ==0) && (resultCode == Activity.RESULT_OK)) {

			// A MediaStore path that starts with "http" is fetched over the network by MyAsyncTask
			// instead of being decoded locally.
			if(url != null && url.startsWith("http")){
				new MyAsyncTask(url).execute();
			}
			else{
				sbitmap  = picImageFromGallery(data);
				// If decoding returned null, nothing is shown.
				if (sbitmap != null) {
				// Only the 50x50 copy is shown and kept for the draft; the full decode in sbitmap
				// is what gets uploaded.
				photo=Bitmap.createScaledBitmap(sbitmap, 50, 50, true);
				picimage.setImageBitmap(photo);

				save_share_image=	 BitMapToString(photo);
				}
			}
		}
	}


	/**
	 * Queries only the DATA column and returns its value from the first row; the cursor is closed
	 * in finally even when the query or the column lookup throws.
	 */
	public String getRealPathFromURI(Context context, Uri contentUri) {
		Cursor cursor = null;
		try { 
			String[] proj = { MediaStore.Images.Media.DATA };
			cursor = context.getContentResolver().query(contentUri,  proj, null, null, null);
			int column_index = 
					cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
	/**
	 * Returns null on any failure, since every exception is caught and only logged.
	 */
	private Bitmap picImageFromGallery(Intent data2) {
		String filePath = null;
		Bitmap mbitmap = null;
		try {
			final Uri imageUri = data2.getData();
			// Opening the descriptor fails at once for an unreadable URI, which sends control to
			// the catch before any decoding.
			ParcelFileDescriptor parcelFileDescriptor =  mContext.getContentResolver().openFileDescriptor(imageUri, "r");
			parcelFileDescriptor.getFileDescriptor();

			Uri pickedImage = data2.getData();

			Cursor cursor = mContext.getContentResolver().query(pickedImage,
					null, null, null, null);

			// With no cursor from the resolver, the URI's own path is used as the file path.
			if (cursor == null) {
				filePath = pickedImage.getPath();
			} else {
				cursor.moveToFirst();
				int idx = cursor
						.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
				filePath = cursor.getString(idx);
				cursor.close();
			}
			// A path of two characters or fewer is not decoded, so null is returned.
			if(filePath != null && filePath.length() > 2){
				// The value 128 is the target size for the halving loop in decodeFile.
				mbitmap =  decodeFile(new File(filePath),128);
			}

			parcelFileDescriptor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return mbitmap;
	}

	

	/**
	 * The progress dialog is stored in spotsDialog before the request starts because both
	 * callbacks dismiss it.
	 */
	public void submitFeedBack(){

		spotsDialog = startProgressDialog(mContext, 
				getResources().getString(R.string.feedback_submit_process));
		EMail = emaiEditText.getText().toString();
		Desc = feedBackeditText.getText().toString();
		// Encodes sbitmap into encodedImage, which both branches below send.
		image_convert_base64();

		
		if(feedbackreview==null){

			feedbacksubmition = new FeedbackSubmition(mContext);
			feedbacksubmition.email = EMail;
			feedbacksubmition.devemail = Email_dev;

			feedbacksubmition.message = Desc;
			feedbacksubmition.image = encodedImage;

			// Passing this makes the controller report back through onResponseObtained or
			// onErrorObtained.
			api = new RestApiController(mContext, this, RestApiController.SUBMIT, false);
			api.makeSubmitResponce(feedbacksubmition);

		}
		else
		{
			feedbacksubmition = new FeedbackSubmition(mContext);
			feedbacksubmition.email = EMail;
			feedbacksubmition.devemail = Email_dev;

			feedbacksubmition.message = Desc;
			feedbacksubmition.image = encodedImage;
			// The rating is sent as text, so a ratingcount of 4 becomes "4".
			feedbacksubmition.rating_star=String.valueOf(ratingcount);

			api = new RestApiController(mContext, this, RestApiController.SUBMIT, false);
			api.makeSubmitResponce(feedbacksubmition);


		}

		spotsDialog.show();


	}

	/**
	 * Builds the dialog without showing it; back or a touch outside can dismiss it while the
	 * request keeps running.
	 */
	public static SpotsDialog startProgressDialog(Context context,
			String message) {



		SpotsDialog spotDialog =  new SpotsDialog(context,message);

		spotDialog.setCancelable(true);
		spotDialog.setCanceledOnTouchOutside(true);


		return spotDialog;


	}

	/**
	 * The OK button dismisses the dialog, and it also finishes the activity only when a successful
	 * reply set finishActivity.
	 */
	public void showPrompt(String MSG) {
		final Dialog dialog = new Dialog(mContext,
				R.style.inapp_ThemeWithCorners);
		dialog.setContentView(R.layout.mehelpdialog);

		TextView msg = (TextView) dialog.findViewById(R.id.msg);

		msg.setText(MSG);

		Button dialogButton = (Button) dialog.findViewById(R.id.dialog_ok);
		dialogButton.setBackgroundColor(Color.parseColor(colour_feed));

		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();

				if (finishActivity) {


					finishActivity = false;
					getActivity().finish();

				}

			}
		});

		dialog.show();

	}


	/**
	 * A reply counts as a success only when its Massage equals one of two fixed texts, ignoring
	 * case; anything else, including a reply that fails to parse, shows the not-submitted prompt.
	 */
	@Override
	public void onResponseObtained(Object response, int resultCode, boolean isSucess){
		
		
		String obj = response.toString();
		try {


			// The message strings are assigned only after parsing succeeds. If parsing fails,
			// Submit and msg may be null, and the reply below then counts as not submitted.
			Submit = gson.fromJson(obj, FeedSubmitValue.class);
			msg = "Email has been sent to Application Developer!";
			ratmsg = "Rating saved successfully";
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (Submit != null && msg != null && msg.equalsIgnoreCase(Submit.Massage)){
			spotsDialog.dismiss();
			finishActivity = true;
			// The thank-you prompt now finishes the activity on OK because finishActivity was set
			// just above.
			showPrompt(getResources().getString(R.string.Thanks_valuable_feedback));

		}
		else if(Submit != null && ratmsg != null && ratmsg.equalsIgnoreCase(Submit.Massage)) {

			spotsDialog.dismiss();
			finishActivity = true;
			// Only a saved rating logs the event; a sent e-mail does not.
			MegoHelperEventLog.helpLogEvent(mContext, Event_Id);
			showPrompt(getResources().getString(R.string.Thanks_valuable_feedback));
		}
		else{

			// finishActivity stays false, so the OK button leaves the form open for another try.
			spotsDialog.dismiss();

			showPrompt(getResources().getString(R.string.your_feedback_is_not_submitted));

		}

	}


	@Override
	public void onErrorObtained(String error, int eventID) {

		// Network or server errors keep the form open, as a failed reply does.
		spotsDialog.dismiss();

		showPrompt(getResources().getString(R.string.your_feedback_is_not_submitted));
	}

	/**
	 * Downloads the image at UrlDownload into a file in external storage, then shows a preview of
	 * it on the main thread.
	 */
	class MyAsyncTask extends AsyncTask<Void,Void,File>{
		File fileToReturn=null;
		String UrlDownload;
		String filname;
		MyAsyncTask(String UrlDownload)
		{
			this.UrlDownload=UrlDownload;
		}
		@Override
		protected void onPostExecute(File file) {
			super.onPostExecute(file);


			// A failed download gives a null file here, and nothing is shown. The image is decoded
			// at 1/8 size, then forced to 50x50 for the preview.
			if (file == null) {
				return;
			}
			photo=getBitmap(file.getAbsolutePath(), 0, 0);

			sbitmap=Bitmap.createScaledBitmap(photo, 50, 50, true);

			picimage.setImageBitmap(sbitmap);

			save_share_image =BitMapToString(sbitmap);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// onPreExecute runs on the main thread before doInBackground, so filname is set before
			// the download needs it; the name is the current time in yyyy-MM-dd HH:mm:ss format
			// plus ".png".
			Calendar c = Calendar.getInstance();
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			filname = df.format(c.getTime())+".png";
		}

		@Override
		protected File doInBackground(Void... params) {
			int count;

			try {
				URL url = new URL(UrlDownload);
				HttpURLConnection connection = (HttpURLConnection)url.openConnection();
				connection.setRequestMethod("GET");
				connection.setDoOutput(false);
				connection.connect();


				// Files are written straight into the external storage root; the directory is
				// created only if it is missing.
				File sdCardRoot = Environment.getExternalStorageDirectory();
				if (!sdCardRoot.exists()) {
					sdCardRoot.mkdir();
				}

				File yourFile = new File(sdCardRoot,filname);
				FileOutputStream fileOutputStream = new FileOutputStream(yourFile);

				byte data[] = new byte[1024];
				InputStream input = connection.getInputStream();
				int lengthOfFile = connection.getContentLength();
				// Copies the body in 1024-byte chunks until read returns 0 or -1.
				while ((count = input.read(data)) > 0) {
					fileOutputStream.write(data, 0, count);
				}

				//      close the output stream when complete //
				fileOutputStream.close();
				fileToReturn=yourFile;


			} catch (final MalformedURLException e) {

				e.printStackTrace();
			} catch (final IOException e) {

				e.printStackTrace();
			}

			// Stays null when the URL is malformed or any I/O step throws, which onPostExecute
			// treats as no image.
			return fileToReturn;
		}
	}

	
	int orientation;
	String path_inage_help;

	/**
	 * Maps the EXIF orientation values 1 to 8 to a flip or rotation: 2 mirrors, 3 turns 180, 4
	 * turns 180 and mirrors, 5 turns 90 and mirrors, 6 turns 90, 7 turns -90 and mirrors, 8 turns
	 * -90. Values 1 and unknown ones return the source unchanged.
	 */
	public static Bitmap rotateBitmap(Bitmap source, int orientation) {
		Matrix matrix = new Matrix();
		switch (orientation) {

		case 1:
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
			// returned bitmap.
			source.recycle();
			return bmRotated;
		} catch (OutOfMemoryError e) {
			// On OutOfMemoryError null is returned and the source is not recycled.
			e.printStackTrace();
			return null;
		}

	}



	/**
	 * Stores the EXIF orientation of the file at path into the orientation field, which falls back
	 * to ORIENTATION_UNDEFINED when the tag is absent.
	 */
	private void ecifinterface_method(String path) {

		try {
			exif = new ExifInterface(path);
		} catch (IOException e) {
			e.printStackTrace();
		}

		orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
				ExifInterface.ORIENTATION_UNDEFINED);

	}

	

	/**
	 * Removes this fragment through a fragment transaction from the host activity's manager.
	 */
	private void closefragment() {
		getActivity().getFragmentManager().beginTransaction().remove(this)
		.commit();
	}


	public String getEmailFromUser()
	{
		// Always returns null.
		String Email=null;
		return Email;
	}

	

	/**
	 * ColorStateList uses the first matching state, and -state_pressed matches the not-pressed
	 * state. Themes "9" and "10" colour the cancel text colour_feed when pressed and black
	 * otherwise; other themes use maxim_color5 when pressed and colour_feed otherwise. Submit
	 * always uses the second scheme.
	 */
	private void useColorDrawable() {



		if(theme_id.equalsIgnoreCase("10") || theme_id.equalsIgnoreCase("9")){


			ColorStateList colors = new ColorStateList(new int[][] {

					new int[] { android.R.attr.state_pressed },
					new int[] { -android.R.attr.state_pressed }

			}, new int[] {


					Color.parseColor(colour_feed),
					(mContext.getResources().getColor(R.color.megohelp_black))
			});
			cancelButton.setTextColor(colors);
		}else
		{
			ColorStateList colors = new ColorStateList(new int[][] {

					new int[] { android.R.attr.state_pressed },
					new int[] { -android.R.attr.state_pressed }

			}, new int[] {


					(mContext.getResources().getColor(R.color.megohelp_maxim_color5)),
					Color.parseColor(colour_feed)
			});
			cancelButton.setTextColor(colors);
		}

		ColorStateList colors = new ColorStateList(new int[][] {

				new int[] { android.R.attr.state_pressed },
				new int[] { -android.R.attr.state_pressed }

		}, new int[] {

				(mContext
						.getResources()
						.getColor(R.color.megohelp_maxim_color5)),
						Color.parseColor(colour_feed) });

		submitButton.setTextColor(colors);

	}

	



	/**
	 * Clears a field's error mark as soon as its text changes, so a message set by validate
	 * disappears once the user edits that field.
	 */
	public void setListenerWithEditText() {

		emaiEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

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
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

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

	/**
	 * Reads only the image bounds first, then decodes the file with a fixed sample size and passes
	 * the result to setImgOrientation to be turned upright; a missing file, I/O error or
	 * OutOfMemoryError returns null.
	 */
	public static Bitmap decodeFile(File f,int i) {
		Bitmap b = null;

		int IMAGE_MAX_SIZE = i;

		try {
			// 1st decode: get size of image
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;

			FileInputStream fis = new FileInputStream(f);
			BitmapFactory.decodeStream(fis, null, o);
			fis.close();

			// calculate the scale
			int scale = 1;
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			// Halves both sides while each half stays at least IMAGE_MAX_SIZE: a 1000x800 file
			// with 128 goes to 500x400, then 250x200, and stops since 125 is below 128, giving
			// scale 4.
			while (true) {
				if (width_tmp / 2 < IMAGE_MAX_SIZE
						|| height_tmp / 2 < IMAGE_MAX_SIZE) {
					break;
				}
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			int sc = scale / 2;
			if (sc >= 2) {
				sc = sc;
			} else {
				sc = 2;
			}
			// decode with a fixed sample size
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = 10 ;
			fis = new FileInputStream(f);
			b = BitmapFactory.decodeStream(fis, null, o2);
			fis.close();

			int width = b.getWidth();
			int height = b.getHeight();
			// width and height are the decoded bitmap's own size, so the rotation below covers the
			// whole image.
			return setImgOrientation(f.getPath(), b, width, height);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError io) {
		}

		return null;
	}
	/**
	 * Only the EXIF values for 90, 180 and 270 degrees rotate the bitmap; a missing tag or any
	 * other value keeps it upright. An IOException while reading the tags returns null.
	 */
	public static Bitmap setImgOrientation(String url, Bitmap imgBitmap,
			int width, int height) {
		try {
			ExifInterface exif = new ExifInterface(url);
			int orientation = 0;
			String exOrientation = exif
					.getAttribute(ExifInterface.TAG_ORIENTATION);
			// A missing tag leaves orientation at 0, which matches no case, so rotate stays 0.
			if (exOrientation != null)
				orientation = Integer.parseInt(exOrientation);
			int rotate = 0;

			switch (orientation) {
			case ExifInterface.ORIENTATION_NORMAL:
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotate = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotate = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotate = 270;
				break;
			}
			Matrix matrix = new Matrix();
			// Turns about the centre; with 90 degrees a 100x75 bitmap becomes 75x100 once
			// createBitmap applies the matrix.
			matrix.setRotate(rotate, (float) imgBitmap.getWidth() / 2,
					(float) imgBitmap.getHeight() / 2);
			imgBitmap = Bitmap.createBitmap(imgBitmap, 0, 0, width, height,
					matrix, true);
		} catch (IOException e) {
			e.printStackTrace();
			imgBitmap = null;
		}
		return imgBitmap;
	}


	/**
	 * Decodes the file at one eighth of each side, so an 800x600 file gives a 100x75 bitmap; it
	 * returns null when the file can't be decoded.
	 */
	private Bitmap getBitmap(String path, int dens, int densDpi) {

		File imgFile = new  File(path);


		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 8;

		return BitmapFactory.decodeFile(path,options);
	}

	

}
