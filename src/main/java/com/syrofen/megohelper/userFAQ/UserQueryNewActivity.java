/*
 * Lets a user write a comment on one support query and send it with an optional attachment: a
 * camera photo, a gallery image, or a txt, pdf or doc file. onActivityResult fills the shared
 * attachment fields (sbitmap, extension, encodedImage). The send handlers then turn these into a
 * UserDetailForSub and either pass it through MeHelperCustomDialog or hand it straight to
 * submitUserComment. RestApiController reports back through onResponseObtained or onErrorObtained,
 * and both show a prompt whose OK button closes the screen. A theme colour read at start tints the
 * buttons, the dialogs and a darkened status bar.
 */
package com.syrofen.megohelper.userFAQ;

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
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.MeHelperCustomDialog;
import com.syrofen.megohelper.Handler.RippleView;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.imageloader.ImageLoader;
import com.syrofen.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megohelper.rest.outgoing.UserDetailForSub;
import com.syrofen.megohelper.socket.Response;
import com.syrofen.megohelper.socket.RestApiController;
import com.syrofen.megohelper.userFetchComment.FetchCommentDetail;
import com.syrofen.megohelper.userFetchComment.FetchFAQCommentResponse;
import com.syrofen.megohelper.userFetchComment.FetchUserFaqAdapter;
import com.syrofen.watermark.Watermark;
import com.syrofen.watermark.WatermarkUtill;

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
import java.net.URISyntaxException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class UserQueryNewActivity extends Activity implements Response {
	private static final int PICK_FROM_GALLERY = 101;
	/**
	 * Request codes 0, 1 and 2 must stay distinct, because onActivityResult tells the camera,
	 * gallery and file picker results apart only by this value.
	 */
	private static final int REQUEST_FILE_CHOOSER = 2;
	private TextView attatchedFileclick;
	private UserFAQResponse faq;
	MeHelpSharedPref helpSharedPref;
	String colour_theme;
	RippleView btn_ripple_send;
	private Button send;
    private EditText comment;
	Gson gson;
	int width ;
	private ListView listView;
	/**
	 * sbitmap holds the full chosen image that gets Base64 encoded on send, and photo holds its 50
	 * by 50 thumbnail shown in attach_main.
	 */
	Bitmap sbitmap,photo;
	RestApiController apiController;
	String [] str;

	FetchUserFaqAdapter fatchCommentAdapter;
    Object faqresponce;
    /**
     * Rebuilt from scratch on each userQuiriesDetail call, one entry per comment in the reply, in
     * reply order.
     */
    ArrayList<FetchCommentDetail> commentdetailAll;
    int themetype=1;
	UserDetailForSub detailForSub;
	private Button send1;
	
	LinearLayout linearcomment;
	public  static final String QUERY_TYPE_BASIC="basic";
	public static final String QUERY_TYPE_ADVANCE="advanced";
	private Uri imageUri;
	MeHelperCustomDialog dialog;
	LinearLayout lgallery,lfile,lcamera;
	/**
	 * "txt", "pdf" or "doc" means encodedImage already holds a picked file's Base64. Any other
	 * value, including this default and the "png" set for images, makes the send handlers
	 * re-encode sbitmap.
	 */
	String extension = "NA";
	ImageView faq_back_megohelper_skyblue,attach_main;
	File f;
	SpotsDialog spotsDialog;
	AuthorisedPreference authorisedPreference;
	public static final int REQUEST_CAMERA = 0;

	public static final int REQUEST_GALLERY = 1;
	/**
	 * Base64 of the current attachment, or "NA" when there is none; it is copied into the
	 * submitted detail or passed to the custom dialog.
	 */
	String encodedImage;
	/**
	 * Read from the "queryid" intent extra, and null when the extra is absent; every submission
	 * carries it.
	 */
	String queryid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, so this call has
		// to stay ahead of setContentViewTheme.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		authorisedPreference=new AuthorisedPreference(UserQueryNewActivity.this);
		

		if(HelpConstant.Is_Helper_Module){
			colour_theme=authorisedPreference.getThemeColor();
			themetype=authorisedPreference.getThemeId();
		}else{
			colour_theme=HelpConstant.theme_color;
			themetype=HelpConstant.theme_type;
		}
		themetype=1;
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		width = metrics.widthPixels;
		setContentViewTheme(themetype);
		helpSharedPref= MeHelpSharedPref.getInstance(UserQueryNewActivity.this);
		gson = new Gson();
		// "na" is the stored marker for no saved query settings. Without it faq stays null, and
		// the send path and the attachment dialog skip its settings.
		if(!helpSharedPref.getUserObject("Userquiery").equalsIgnoreCase("na")){
			String userqueriRsponse=helpSharedPref.getUserObject("Userquiery");
			System.out.println("UserQueryNewActivity.onCreate===="+userqueriRsponse.toString());
			faq=gson.fromJson(userqueriRsponse.toString(), UserFAQResponse.class);
		}
		queryid=getIntent().getStringExtra("queryid");
		// initViews must run after setContentViewTheme, since it looks up views in that layout.
		// setBacgroundTheme must run after initViews, since it tints send and attatchedFileclick,
		// which are null until then.
		initViews();
		setBacgroundTheme(themetype);
	
		
		
		// attach_main is the preview that onActivityResult and the download task fill with a
		// thumbnail of the chosen image.
		attach_main=(ImageView)findViewById(R.id.attach_main);

		
	}
	
	/**
	 * Every result of a submission ends here. OK both dismisses the dialog and finishes the
	 * activity, so after any prompt the user is returned to the previous screen.
	 */
	public  void showPrompt(String str){
		final Dialog dialog = new Dialog(UserQueryNewActivity.this,R.style.inapp_ThemeWithCorners);

		dialog.setContentView(R.layout.mehelpdialog);

		TextView msg=(TextView) dialog.findViewById(R.id.msg);
		msg.setText(str);
		// closes the dialog and the activity when OK is clicked
		Button dialog_ok = (Button) dialog.findViewById(R.id.dialog_ok);
		// Color.parseColor throws IllegalArgumentException when colour_theme is not a colour
		// string it can read.
		dialog_ok.setBackgroundColor(Color.parseColor(colour_theme));

		dialog_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				dialog.dismiss();
				UserQueryNewActivity.this.finish();

			}
		});
		
		dialog.show();
	}

	/**
	 * SUBMIT_COMMENT is the comment submission started in submitUserComment. A successful Gson parse of
	 * the reply counts as success, and a parse failure counts as not posted.
	 */
	@Override
	public void onResponseObtained(Object object, int jobId, boolean flag) {

		System.out.println("here is the response "+object.toString()+"======"+jobId+"====="+flag);
		if (jobId == RestApiController.SUBMIT_COMMENT) {
			//submit query
			String msg="";
			try {
				FeedSubmitValue response2=gson.fromJson(object.toString(), FeedSubmitValue.class);
				msg="Your message has been successfully sent. We will contact you very soon!";

			} catch (Exception e) {
				e.printStackTrace();
			}
			// spotsDialog was created by submitUserComment, so this branch relies on a submit
			// having run before a SUBMIT_COMMENT reply arrives.
			if(msg.contains("successfully"))
			{
				spotsDialog.dismiss();
				showPrompt("Your query has been sent successfully!");
			}
			else
			{
				spotsDialog.dismiss();
				showPrompt("Unfortunately, Your query has not been posted. Please try later");

			}
		}
		
	}


	@Override
	public void onErrorObtained(String error, int jobId) {
		// Only submit errors are reported, and errors for any other job id are ignored.
		if (jobId == RestApiController.SUBMIT_COMMENT) {
			showPrompt("Unfortunately, your comment is not submitted. Please try later");
		}

	}




			
		
	
	private void initViews() {
		
		attatchedFileclick = (TextView) findViewById(R.id.attatchedFileclick);
		comment = (EditText) findViewById(R.id.comment);
		listView = (ListView) findViewById(R.id.listViewrecentcomment);
		detailForSub=new UserDetailForSub(UserQueryNewActivity.this);
		send = (Button) findViewById(R.id.send);
		send1 = (Button) findViewById(R.id.send1);
		// send, send1 and the attachment label share one listener, which tells them apart by
		// comparing the clicked view.
		send.setOnClickListener(listener);
		send1.setOnClickListener(listener);
		
		attatchedFileclick.setOnClickListener(listener);
		listView=(ListView)findViewById(R.id.listViewrecentcomment);
		btn_ripple_send = (RippleView) findViewById(R.id.btn_ripple_send);
		// The main send path runs when the ripple animation finishes, not on the raw click.
		btn_ripple_send.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

			  @Override
			  public void onComplete(RippleView rippleView) {
					// A picked file's Base64 is kept as is. For any other attachment state,
					// encodedImage is rebuilt from sbitmap, and it becomes "NA" when no image is
					// chosen.
					if (!(extension.equalsIgnoreCase("txt")
							|| extension.equalsIgnoreCase("pdf") || extension
								.equalsIgnoreCase("doc"))) {

						image_convert_base64();
					}
					String commentText = comment.getText().toString();
					// getText().toString() gives an empty string rather than null for an empty
					// field, so only a zero-length comment is refused; a comment of spaces passes.
					if(commentText!=null && commentText.length()<=0){
						Toast.makeText(UserQueryNewActivity.this, getResources().getString(R.string.comment_empty),Toast.LENGTH_SHORT).show();
					}else{
						detailForSub.usercomments = comment.getText().toString();
						detailForSub.queryid=queryid;
						
					
						// With stored query settings that have input, the detail goes through
						// MeHelperCustomDialog, which gets the encoded attachment and returns the
						// completed detail in its finish callback. Without them, the attachment is
						// set here and the comment is sent at once.
						if(faq!=null && faq.input!=null){
							dialog = new MeHelperCustomDialog(UserQueryNewActivity.this,detailForSub,getWidth(),encodedImage, colour_theme);
							dialog.show();
							dialog.setOnDialogResult(new MeHelperCustomDialog.onDialogFinish() {
								@Override
								public void finish(UserDetailForSub detail) {
									submitUserComment(detail);
									// The field is cleared only once the request has been started,
									// so a refused empty comment keeps nothing to clear.
									comment.setText("");
									dialog.dismiss();
								}
							});
						
						
					}else{
						detailForSub.attaichimage=encodedImage;
						submitUserComment(detailForSub);
						comment.setText("");
					}
					}
			  }

			});
		if(themetype!=1){
		}
	}

	
	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			 // A click on send matches neither branch. send1 always goes through the custom dialog
			 // and skips the empty-comment check of the ripple path.
			 if (attatchedFileclick == v) {
						openGallery();
					}
				else if (send != v && send1 == v) {
						if (!(extension.equalsIgnoreCase("txt") || extension.equalsIgnoreCase("pdf") || extension.equalsIgnoreCase("doc"))) {
							image_convert_base64();
						}
						detailForSub.usercomments = comment.getText().toString();
						detailForSub.queryid=queryid;
					
							dialog = new MeHelperCustomDialog(UserQueryNewActivity.this,detailForSub,getWidth(),encodedImage, colour_theme);
							dialog.show();
							dialog.setOnDialogResult(new MeHelperCustomDialog.onDialogFinish() {
								@Override
								public void finish(UserDetailForSub detail) {
									Toast.makeText(UserQueryNewActivity.this, "submit user comment for values", Toast.LENGTH_SHORT).show();
									submitUserComment(detail);
									dialog.dismiss();
								}
							});
					}
					
				
				
			
			}

		

		
	};
	
	
		public void openGallery() {
				showGalleryBox();
			}
	/**
	 * Reads the DATA column of the first row. When the resolver returns no cursor, the raw Uri
	 * path is returned instead.
	 */
	public String getPath(Context context, Uri uri) throws URISyntaxException {
		Cursor cursor =  context.getContentResolver().query(uri, null, null, null, null);
		if (cursor == null) return uri.getPath();
		else {
			cursor.moveToFirst();
			int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
			String string = cursor.getString(idx);
			cursor.close();
			return string;
		}
}
	
	/**
	 * If loading fails, "NA" is returned, the marker for no attachment.
	 */
	public static String getBase64String(File file) {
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
	 * The whole file is read into one array sized from File.length, with read called in a loop
	 * because a single read may return fewer bytes than asked.
	 */
	private static byte[] loadFile(File file) throws IOException {
		InputStream is = new FileInputStream(file);

		long length = file.length();
		byte[] bytes = new byte[(int) length];

		int offset = 0;
		int numRead = 0;
		// The loop stops when the array is full or read returns -1. For a 3000-byte file read 1024
		// bytes at a time, offset goes 1024, 2048, 3000.
		while (offset < bytes.length
				&& ((numRead = is.read(bytes, offset, bytes.length - offset)) >= 0)) {
			offset += numRead;
		}

		// A stream that ends before the array is full gives a short read, and this is reported as
		// an IOException; getBase64String turns that into "NA".
		if (offset < bytes.length) {
			throw new IOException("Could not completely read file "
					+ file.getName());
		}
		is.close();
		return bytes;
	}

	/**
	 * Turns a comment-list reply into FetchCommentDetail entries. For each position it also
	 * records, in shared preferences, when that comment's status last changed.
	 */
	private void userQuiriesDetail(Object result) {

		FetchFAQCommentResponse commentResponse=gson.fromJson(result.toString(), FetchFAQCommentResponse.class);
		commentdetailAll=new ArrayList<FetchCommentDetail>();
		if(commentResponse.comments!=null){
			for (int i = 0; i < commentResponse.comments.size(); i++) {
				FetchCommentDetail detail=new FetchCommentDetail();
				detail.setUserId(commentResponse.comments.get(i).userid);
				detail.setName(commentResponse.comments.get(i).username);
				detail.setImageIcon(commentResponse.comments.get(i).userpic);
				detail.setComment(commentResponse.comments.get(i).comments);
				detail.setCommentstatus(commentResponse.comments.get(i).commentstatus);
				detail.setAttachment(commentResponse.comments.get(i).attachment);
				detail.setCreated(commentResponse.comments.get(i).created);
				
				
				System.out.println("UserFAQActivity.userQuiriesDetail==outside="+helpSharedPref.getTimeChangeStatus(""+i));
				// The stored status is keyed by list position i, not by a comment id. If the
				// status at position 0 changes from A to B, B is stored under "0" together with
				// today's date, and an unchanged status leaves both stored values alone.
				if(!helpSharedPref.getTimeChangeStatus(i+"").equalsIgnoreCase(commentResponse.comments.get(i).commentstatus)){
					helpSharedPref.setTimeChangeStatus(commentResponse.comments.get(i).commentstatus+"", i+"");
					System.out.println("UserFAQActivity.userQuiriesDetail==inside="+helpSharedPref.getTimeChangeStatus(""+i));
					helpSharedPref.setChengeTimeStatus(getDate(), i+"");
				}
				// A comment without a reply object gets "NA" as its response; its response name
				// and creation time are then not set.
				if(commentResponse.comments.get(i).responce==null){
					detail.setResponce("NA");
				}else if(commentResponse.comments.get(i).responce!=null){
					detail.setResponce(commentResponse.comments.get(i).responce.response);
					detail.setResponcename(commentResponse.comments.get(i).responce.responsename);
					detail.setResponsecreate(commentResponse.comments.get(i).responce.created);
				}
				commentdetailAll.add(detail) ;
			}
			
		}
	}



	/**
	 * Returns the display width in raw pixels, with no density conversion, and
	 * MeHelperCustomDialog receives it as its width argument.
	 */
	public int getWidth() {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics ();
		display.getMetrics(outMetrics);
		float dpWidth  = outMetrics.widthPixels ;
		return (int) dpWidth;
	}
	/**
	 * A new controller is made per submission, and its result comes back through
	 * onResponseObtained or onErrorObtained with job id SUBMIT_COMMENT.
	 */
	public void submitUserComment(UserDetailForSub detailsupport) {


		// The dialog is kept in a field so the response callback can dismiss it. It is shown only
		// after the request has been started.
		spotsDialog=startProgressDialog(UserQueryNewActivity.this, getResources().getString(R.string.userquiery_submit_process));
		apiController = new RestApiController(UserQueryNewActivity.this,
				UserQueryNewActivity.this, RestApiController.SUBMIT_COMMENT, false);
		apiController.requestSubmitComments(detailsupport);
		spotsDialog.show();
	}
	/**
	 * Returns the dialog unshown and cancelable by back or outside touch, so callers must call
	 * show themselves.
	 */
	public static SpotsDialog startProgressDialog(Context context,String string){
		SpotsDialog dialog = new SpotsDialog(context,string);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}
	
	 /**
	  * Always encodes as JPEG at quality 100, whatever extension says; "png" in extension only
	  * marks an image attachment.
	  */
	 public void image_convert_base64() {
			if (sbitmap != null) {
				Bitmap bm = sbitmap;
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);
				byte[] byteArray = stream.toByteArray();
				encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
			} else {
				encodedImage="NA";
			}
		}
		/**
		 * Encodes losslessly as PNG, unlike image_convert_base64, which uses JPEG.
		 */
		public String BitMapToString(Bitmap bitmap){
			ByteArrayOutputStream baos = new  ByteArrayOutputStream();
		    bitmap.compress(Bitmap.CompressFormat.PNG,100, baos);
		    byte [] b=baos.toByteArray();
		    return Base64.encodeToString(b, Base64.DEFAULT);
		    }
	 private Bitmap picImageFromGallery( Intent data )
	 {
		 Bitmap bitmap = null;

		    try {

		ParcelFileDescriptor parcelFileDescriptor;
		 // openFileDescriptor throws FileNotFoundException when the picked Uri cannot be opened,
		 // and the catch below then returns null.
		 parcelFileDescriptor = getContentResolver().openFileDescriptor(data.getData(), "r");

		 Uri selectedImageUri = data.getData();
		 String selectedPath="";
		                   Cursor cursor = getContentResolver().query(selectedImageUri, null, null, null,
		                      null);



		                   if (cursor == null) {
		                       selectedPath = selectedImageUri.getPath();
		                    } else {
		                        cursor.moveToFirst();
		                     int column_index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
		                        selectedPath = cursor.getString(column_index);
		                        cursor.close();
		                     }   

		                  // A path of two characters or fewer is not decoded, so the result stays
		                  // null.
		                  if (selectedPath != null && selectedPath.length() > 2) {
		                      File file = new File( selectedPath );
		                       // Decodes at reduced size with a target of 128 pixels and corrects
		                       // rotation from EXIF; see decodeFile.
		                       bitmap = decodeFile( file, 128);
		                    }
		            parcelFileDescriptor.close();
		    } catch ( Exception e) {
		        e.printStackTrace();
		    }
		                    return bitmap;
		}
	/**
	 * The two int arguments are not read, and the file is decoded at full size.
	 */
	private Bitmap getBitmap(String string, int i, int j) {
		File imagefile = new File(string);
         
        return BitmapFactory.decodeFile(imagefile.toString());
	}

	

		@Override
		protected void onActivityResult(final int requestCode,
				final int resultCode, final Intent data) {
			String path="NA";
			super.onActivityResult(requestCode, resultCode, data);
			try{
			 // A cancelled picker can deliver null data. The resulting exception is swallowed and
			 // path stays "NA", which sends the gallery case to the local decode.
			 path=getRealPathFromURI(UserQueryNewActivity.this, data.getData());
			}catch(Exception e){}
			new ImageLoader(UserQueryNewActivity.this);
			switch (requestCode) {
			case REQUEST_GALLERY:
				if (resultCode == RESULT_OK) {
					// A path starting with "http" points to a remote image, which MyAsyncTask
					// downloads before it is shown. Any other path is decoded locally.
					if(path!=null && path.startsWith("http")){
						new MyAsyncTask(path).execute();
						
					}else{

					sbitmap = picImageFromGallery(data);

					if(sbitmap!=null){
					// Only a successful decode replaces the preview and sets extension, so a
					// failed pick keeps the earlier attachment state.
					photo = Bitmap.createScaledBitmap(sbitmap, 50, 50, true);
					attach_main.setImageBitmap(photo);
					extension = "png";
					}
					}
				}
				
				break;
			case REQUEST_CAMERA:
				if (resultCode == RESULT_OK) {


					// The camera intent carries no output Uri, so only the small preview bitmap is
					// returned in the "data" extra. The extension is set to png so the photo is encoded.
					sbitmap = (Bitmap) data.getExtras().get("data");
					extension = "png";
					System.out.println("bp////"+sbitmap);
					Bitmap photo = Bitmap.createScaledBitmap(sbitmap, 50, 50, true);
					attach_main.setImageBitmap(photo);

				}
				break;
			case REQUEST_FILE_CHOOSER:
				if (resultCode == Activity.RESULT_OK) {
					
					// The image preview is cleared because a file attachment has no thumbnail.
					attach_main.setImageBitmap(null);
					String path1 = getDisplayName(this, data.getData());

					File pathFile = new File(path1);
					// The extension is the text after the last dot, so "report.pdf" gives "pdf". A
					// name with no dot has lastIndexOf -1, so the whole name becomes the
					// extension.
					extension=path1.substring(path1
							.lastIndexOf(".") + 1);
					
					// The chooser accepts any type, and this check is where only pdf, txt and doc
					// are admitted. The file is read through its content Uri, not through a path.
					if (extension.equalsIgnoreCase("pdf")||extension.equalsIgnoreCase("txt")||extension.equalsIgnoreCase("doc")) {
						detailForSub.extension=path1.substring(path1
								.lastIndexOf(".") + 1);
						encodedImage = readBase64(this, data.getData());
					}else{
						
						// For any other type, extension keeps the rejected value and the prompt's
						// OK closes the screen.
						showPrompt("Please select  doc, pdf or txt file only.");
						
					}
				}
				break;
			default:
				break;
			}

		}
		
		/**
		 * Throws IllegalArgumentException when the DATA column is missing and NullPointerException
		 * when the query returns no cursor, so callers wrap it in a try. The finally block closes
		 * any cursor that was opened.
		 */
		public String getRealPathFromURI(Context context, Uri contentUri) {
			Cursor cursor = null;
			try { 
				String[] proj = { MediaStore.Images.Media.DATA };
				cursor = context.getContentResolver().query(contentUri,  proj, null, null, null);
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				return cursor.getString(column_index);
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}

		
		/** The name the provider gives a picked file, else the uri's path; the UserFAQActivity screens read files by it too. */
		public static String getDisplayName(Context context, Uri uri) {
			String name = uri.getPath();
			Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst() && cursor.getString(0) != null) {
					name = cursor.getString(0);
				}
				cursor.close();
			}
			return name;
		}

		/** A picked file's bytes in Base64, or "NA", the marker for no attachment, when it can't be read. */
		public static String readBase64(Context context, Uri uri) {
			try {
				InputStream is = context.getContentResolver().openInputStream(uri);
				if (is == null) {
					return "NA";
				}
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int n;
				// Copies in 1024-byte chunks until read returns -1. A 2500-byte file arrives as
				// 1024, 1024 and 452 bytes.
				while ((n = is.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
				is.close();
				return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
			} catch (IOException e) {
				e.printStackTrace();
				return "NA";
			}
		}

		/**
		 * Inserts the bitmap into the device media store with the title "Title" and returns the
		 * content Uri string that insertImage gives back.
		 */
		public Uri getImageUri(Context inContext, Bitmap inImage) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
			String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
			System.out.println("check_Attachfile_extension=camera=getImageUri="+path);
			return Uri.parse(path);
		}
		
		public void showGalleryBox() {
			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.helper_inapp_send_gift);
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int width = metrics.widthPixels;
			LinearLayout rootLinearLayout = (LinearLayout) dialog.findViewById(R.id.rootLinearLayout);
			// The dialog is set 50 pixels narrower than the display width.
			rootLinearLayout.getLayoutParams().width = width - 50;

			Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
			// This cast requires the cancel button's background to resolve to a GradientDrawable;
			// any other background type throws ClassCastException.
			GradientDrawable shape = (GradientDrawable) btn_cancel.getBackground().getCurrent();
			shape.setColor(Color.parseColor(colour_theme));

			lcamera = (LinearLayout) dialog.findViewById(R.id.lcamera);
			lgallery = (LinearLayout) dialog.findViewById(R.id.lgellary);
			lfile = (LinearLayout) dialog.findViewById(R.id.lfile);
			
			// attachmentmode is a comma list. "1" shows camera, "2" shows gallery and "3" shows
			// file, and only the first three entries are looked at. A null mode, or no stored
			// settings, leaves all three options at their layout visibility.
			if(faq!=null && faq.allowattachment.attachmentmode!=null){
				
				str=faq.allowattachment.attachmentmode.split(",");
			
			}
			
			// "1" = camera, "2" = gallery, "3" = file
			if(faq!=null && faq.allowattachment.attachmentmode!=null){
				
				// Each entry is checked separately, so "1,3" shows camera and file and leaves
				// gallery at its layout visibility.
				if(str.length==1 && str[0]!=null){
					if(str[0].equalsIgnoreCase("1")){
						lcamera.setVisibility(View.VISIBLE);
						
					}else if(str[0].equalsIgnoreCase("2")){
						lgallery.setVisibility(View.VISIBLE);
					}else if(str[0].equalsIgnoreCase("3")){
						lfile.setVisibility(View.VISIBLE);	
					}
				}
				

					if(str.length==2 ){
						if(str[0]!=null){
							if(str[0].equalsIgnoreCase("1")){
								lcamera.setVisibility(View.VISIBLE);
							}else if(str[0].equalsIgnoreCase("2")){
								lgallery.setVisibility(View.VISIBLE);
							}else if(str[0].equalsIgnoreCase("3")){
								lfile.setVisibility(View.VISIBLE);	
							}
						}
						if(str[1]!=null){
							if(str[1].equalsIgnoreCase("1")){
								lcamera.setVisibility(View.VISIBLE);
							}else if(str[1].equalsIgnoreCase("2")){
								lgallery.setVisibility(View.VISIBLE);
							}else if(str[1].equalsIgnoreCase("3")){
								lfile.setVisibility(View.VISIBLE);
							}
						}
					}
				if(str.length==3){
						if(str[0]!=null){
							if(str[0].equalsIgnoreCase("1")){
								lcamera.setVisibility(View.VISIBLE);
							}else if(str[0].equalsIgnoreCase("2")){
								lgallery.setVisibility(View.VISIBLE);
							}else if(str[0].equalsIgnoreCase("3")){
								lfile.setVisibility(View.VISIBLE);	
							}
						}
						if(str[1]!=null){
							if(str[1].equalsIgnoreCase("1")){
								lcamera.setVisibility(View.VISIBLE);
							}else if(str[1].equalsIgnoreCase("2")){
								lgallery.setVisibility(View.VISIBLE);
							}else if(str[1].equalsIgnoreCase("3")){
								lfile.setVisibility(View.VISIBLE);
							}
						}
						if(str[2]!=null){
							if(str[2].equalsIgnoreCase("1")){
								lcamera.setVisibility(View.VISIBLE);
							}else if(str[2].equalsIgnoreCase("2")){
								lgallery.setVisibility(View.VISIBLE);
							}else if(str[2].equalsIgnoreCase("3")){
								lfile.setVisibility(View.VISIBLE);
							}
						}
					}
				
				}
		
			
			// Each option starts its picker and then dismisses the dialog; the result comes back
			// in onActivityResult under the matching request code.
			lcamera.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					startActivityForResult(takePicture, REQUEST_CAMERA);
					dialog.dismiss();
				}
			});

			lgallery.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent galleryintent = new Intent(
							Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(galleryintent, REQUEST_GALLERY);
					dialog.dismiss();
				}
			});

			lfile.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View v) {
					// Every MIME type is offered; onActivityResult does the filtering by
					// extension.
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
					intent.addCategory(Intent.CATEGORY_OPENABLE);
					intent.setType("*/*");
					Intent infile = Intent.createChooser(intent, "File");
					startActivityForResult(infile, REQUEST_FILE_CHOOSER);
					dialog.dismiss();
				
				}
			});

			btn_cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		}
		/**
		 * The status bar always gets the darkened theme colour, and only theme 1 also tints the
		 * send button's shape and the attachment label.
		 */
		public void setBacgroundTheme(int themetype) {
			setstatusBarColor(Color.parseColor(colour_theme),UserQueryNewActivity.this);

			if (themetype == 1) {
				GradientDrawable gradientDrawable = (GradientDrawable) send.getBackground().getCurrent();
				gradientDrawable.setColor(Color.parseColor(colour_theme));
				attatchedFileclick.setBackgroundColor(Color.parseColor(colour_theme));
			}

		}

		public void setContentViewTheme(int themetype) {
			System.out.println("UserFAQActivity.onCreate>>>>>themeType=1>" + themetype);
			if (themetype == 1) {
				setContentView(R.layout.helper_upload_layout);
			} else {
				setContentView(R.layout.helper_upload_layout);
			}
		}
	/**
	 * Divides by the screen density; at density 2.0, 100 px gives 50 dp.
	 */
	public static float dpFromPx(final Context context, final float px) {
		        return px / context.getResources().getDisplayMetrics().density;
		    }
		    
		
		    @Override
			protected void onResume() {
				super.onResume();
				try {
					
						// The footer watermark is applied on every resume, and any exception it
						// throws is ignored so the screen still opens.
						Watermark.getInstance(UserQueryNewActivity.this).setWatermark((ViewGroup) findViewById(R.id.idwatermark), WatermarkUtill.WatermarkType.FOOTER);
				} catch (Exception e) {

				}
			}
		    
		    /**
		     * Multiplies by the screen density; at density 2.0, 50 dp gives 100 px.
		     */
		    public static float pxFromDp(final Context context, final float dp) {
		        return dp * context.getResources().getDisplayMetrics().density;
		    }
		    /**
		     * Each RGB channel is scaled by this factor, which darkens the colour by 20 percent.
		     */
		    private static final float SHADE_FACTOR = 0.8f;

		    @SuppressLint("NewApi")
			public static void setstatusBarColor(int statusBarColors, Activity activity) {
		        // Window.setStatusBarColor exists only from API 21, and
		        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the colour to show.
		        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		            Window window = activity.getWindow();
		            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		            window.setStatusBarColor(changeColorHSB(statusBarColors));
		        }
		    }
		    @SuppressWarnings("ResourceType")
			public static int changeColorHSB(int color) {
		        int red = (int) (Color.red(color) * SHADE_FACTOR);
		        int green = (int) (Color.green(color) * SHADE_FACTOR);
		        int blue = (int) (Color.blue(color) * SHADE_FACTOR);
		        return Color.rgb(red, green, blue);
		    }
		    /**
		     * The first pass reads only the bounds. The loop then doubles scale while both halved
		     * sides stay at or above WIDTH, and scale is halved once more before the real decode.
		     * For 2000 by 1500 with WIDTH 128, the loop stops at scale 8, which is cut to 4,
		     * giving 500 by 375.
		     */
		    public static Bitmap decodeFile(File f, int WIDTH){
		        try {
		            //Decode image size
		            BitmapFactory.Options o = new BitmapFactory.Options();
		            o.inJustDecodeBounds = true;
		            FileInputStream stream1=new FileInputStream(f);
		            BitmapFactory.decodeStream(stream1,null,o);
		            stream1.close();

		            //Find the correct scale value. It should be the power of 2.
		            int width_tmp=o.outWidth, height_tmp=o.outHeight;   
		            int scale=1;
		            while(true){
		                if(width_tmp/2<WIDTH || height_tmp/2<WIDTH)
		                    break;
		                width_tmp/=2;
		                height_tmp/=2;
		                scale*=2;
		            }

		            //decode with current scale values
		            if(scale >= 2){
		            	 scale=scale/2;
			        }
		            BitmapFactory.Options o2 = new BitmapFactory.Options();
		            o2.inSampleSize=scale;
		            FileInputStream stream2=new FileInputStream(f);
		            Bitmap bitmap=BitmapFactory.decodeStream(stream2, null, o2);
		            stream2.close();
		            return setImgOrientation(f.getPath(), bitmap, bitmap.getWidth(), bitmap.getHeight());
		            
		        } catch (FileNotFoundException e) {
		            e.printStackTrace();
		        } catch (IOException e) {
		            e.printStackTrace();
		        }
		        catch (OutOfMemoryError o) {
		        	
				}
		        return null;
		    }

		    /**
		     * Reads the EXIF orientation and rotates around the bitmap's centre by 90, 180 or 270
		     * degrees. Any other orientation value, or a missing tag, leaves rotation at 0. widht
		     * and height must not exceed the bitmap's size, and decodeFile passes the bitmap's
		     * own. An unreadable EXIF block returns null.
		     */
		    public static	Bitmap setImgOrientation(final String filePath,
		            Bitmap bitMap, int widht, int height){
		            try {
		                ExifInterface exif = new ExifInterface(filePath);
		                // Getting the current orientation of the image
		                String orienString = exif.getAttribute(ExifInterface.TAG_ORIENTATION);

		                // Converting to int if the orientation is not null
		                int orientation = orienString != null ? Integer
		                        .parseInt(orienString) : ExifInterface.ORIENTATION_NORMAL;

		                // This value will be used to rotate the image
		                int rotate = 0;

		                switch (orientation) {
		                    case ExifInterface.ORIENTATION_ROTATE_270:
		                        rotate = 270;
		                        break;
		                    case ExifInterface.ORIENTATION_ROTATE_180:
		                        rotate = 180;
		                        break;
		                    case ExifInterface.ORIENTATION_ROTATE_90:
		                        rotate = 90;
		                        break;
		                }
		                Matrix matrix = new Matrix();
		                matrix.setRotate(rotate, (float) bitMap.getWidth() / 2, (float) bitMap
		                        .getHeight() / 2);
		                return  Bitmap.createBitmap(bitMap, 0, 0, widht, height,
		                        matrix, true);

		            } catch (IOException e) {
		                e.printStackTrace();
		            }
		            return null;
		        }

		        /**
		         * Formats the current day as day, full month name and year separated by dots, in
		         * the default locale; userQuiriesDetail stores it as a status-change time.
		         */
		        private String getDate() {
		            String sdate;
		            Calendar c;
		            DateFormat df;

		            df = new SimpleDateFormat("dd.MMMM.yyyy");
		            c = Calendar.getInstance();
		            c.setTimeInMillis(System.currentTimeMillis());

		            sdate = df.format(c.getTime());

		            return  sdate;
		        }


		
		    /**
		     * Downloads a remote gallery image to external storage off the UI thread, then shows
		     * it as the attachment on the UI thread.
		     */
		    class MyAsyncTask extends AsyncTask<Void, Void, File> {
				File fileToReturn = null;
				String filname;
				String UrlDownload;

				MyAsyncTask(String urlReceived) {
					UrlDownload = urlReceived;
				}

				@Override
				protected void onPostExecute(File result) {

					// result is null when the download fails, and nothing is attached then.
					if (result == null) return;
					// The downloaded file is decoded at full size and then shrunk to the 50 by 50
					// preview, with extension set so send encodes it.
					sbitmap = getBitmap(result.getAbsolutePath(),0,0);
					photo = Bitmap.createScaledBitmap(sbitmap, 50, 50, true);
					attach_main.setImageBitmap(photo);
					extension = "png";

				}

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					Calendar c = Calendar.getInstance();
					SimpleDateFormat df = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					String formattedDate = df.format(c.getTime());
					// The file name is built on the UI thread before doInBackground runs, so each
					// download gets a name from the time it started.
					filname = (formattedDate) + ".png";
				}

				@Override
				protected File doInBackground(Void... arg0) {
					try {
						URL url = new URL(UrlDownload);
						HttpURLConnection ucon = (HttpURLConnection) url
								.openConnection();
						ucon.setRequestMethod("GET");
						ucon.setDoOutput(false);
						ucon.connect();

						// The file goes in the root of external storage, and that directory is
						// created if it does not exist.
						File SDCardRoot = Environment.getExternalStorageDirectory();
						if (!SDCardRoot.exists())
							SDCardRoot.mkdir();

						File file = new File(SDCardRoot, filname);
						FileOutputStream fileOutput = new FileOutputStream(file);
						InputStream inputStream = ucon.getInputStream();
						byte[] buffer = new byte[1024];
						int bufferLength = 0;

						// The loop stops when read returns 0 or -1.
						while ((bufferLength = inputStream.read(buffer)) > 0) {
							fileOutput.write(buffer, 0, bufferLength);
						}
						fileOutput.close();

						// fileToReturn is set only after the whole body has been written, so any
						// exception leaves it null, and onPostExecute then skips the attachment.
						fileToReturn = file;
					} catch (MalformedURLException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

					return fileToReturn;
				}
			}

	
}
