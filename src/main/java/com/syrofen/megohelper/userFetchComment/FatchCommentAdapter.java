/*
 * Binds a list of FetchCommentDetail records to list rows whose layout and wiring depend on a
 * theme code string given at construction. getView inflates a theme-specific layout through
 * setViewinfalte, caches its child views in a ViewHolder, then fills in the name, comment text,
 * avatar, optional reply block, attachment marker and a relative age computed by getDaysDiff.
 * Tapping an attachment copies that row's URL and name into adapter fields and runs MyAsyncTask.
 * That task builds a file name in onPreExecute, downloads into external storage off the main
 * thread and hands the file to a viewer app. Child views that are looked up only for certain
 * themes are read only under those same theme checks.
 */
package com.syrofen.megohelper.userFetchComment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.imageloader.ImageLoader;
import com.syrofen.megohelper.userFAQ.CircularImageView;
import com.syrofen.megohelper.userFAQ.ExpandableTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FatchCommentAdapter extends BaseAdapter {

	Context context;
	/**
	 * The constructor stores this reference as given, and getCount and getView index it directly
	 * by list position.
	 */
	ArrayList<FetchCommentDetail> commentdetailAll;
	LayoutInflater layoutInflater;
	/**
	 * Holds the child views of one inflated row and is stored as that row's tag, so recycled rows
	 * skip findViewById; fields for views that exist only in some themes stay null in the others.
	 */
	public static class ViewHolder {

		TextView Username, usercomment, timecomment, responceText,txtresponcername,timecommentResponce,timecommentchange;
		CircularImageView userpic;
		LinearLayout userimagelinear,responceForComment;
		CardView commentitemid;
		ImageView attachment;
		TextView attaichmenttext,attachmenttext;
		ExpandableTextView expandtv;
		TextView txtUserStatus;
	}



	MeHelpSharedPref meHelpSharedPref;


	/**
	 * A single field reassigned on every getView call, so it always points at the holder of the
	 * row most recently bound.
	 */
	ViewHolder viewholder;
	ImageLoader imageloader;
	String theme_color,themetype;
	/**
	 * Set by the attachment click just before MyAsyncTask runs; the task reads these shared
	 * adapter fields in onPreExecute and doInBackground rather than keeping its own copy.
	 */
	String UrlDownload,downloadimageName;
	public FatchCommentAdapter(Context context,
							   ArrayList<FetchCommentDetail> commentdetailAll,String themetype) {
		this.context = context;
		this.commentdetailAll = commentdetailAll;
		this.themetype=themetype;
		layoutInflater=LayoutInflater.from(context);
		imageloader = new ImageLoader(context);
		// Copied once at construction; used for the theme 9 card tint and the prompt button
		// colour.
		theme_color= HelpConstant.theme_color;
		meHelpSharedPref =MeHelpSharedPref.getInstance(context);
	}

	@Override
	public int getCount() {
		// Equals the list size in every case, so an empty list gives zero rows.
		return commentdetailAll.size() > 0 ? commentdetailAll.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position boxed as an Integer, not the comment record; callers that need the
		// data index commentdetailAll themselves.
		return arg0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	/**
	 * Parses "yyyy-MM-dd HH:mm:ss" with the default time zone into epoch milliseconds; an
	 * unparseable string is logged and yields 0.
	 */
	public long changeDateTimeFormat(String dt){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.US);
		long chagetime=0;
		try
		{
			Date mDate = sdf.parse(dt);
			chagetime = mDate.getTime();
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return chagetime;
	}
	/**
	 * Counts whole days elapsed since time1 (integer division, truncated) and adds one, so 1 means
	 * less than a day. Example: 30 hours ago gives 108000000 / 86400000 = 1, plus 1 = 2, and
	 * callers show 2 - 1 = 1 day ago. A time up to a day in the future truncates to 0 and also
	 * reads as 1.
	 */
	@SuppressLint("NewApi")
	public long  getDaysDiff( long time1){

		long currentime =System.currentTimeMillis();
		long time2= 1 * 1000 * 60 * 60 * 24;
		long dayCount=(currentime-time1)/time2;
		dayCount=dayCount+1;
		return dayCount;

	}

	/**
	 * Formats as day, full month name and year joined by dots, using the default locale and time
	 * zone.
	 */
	private String getDate(long milliSeconds) {
		// Create a DateFormatter object for displaying date in specified format.
		SimpleDateFormat formatter = new SimpleDateFormat("dd.MMMM.yyyy");

		// Create a calendar object that will convert the date and time value in milliseconds to date.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(milliSeconds);

		return formatter.format(calendar.getTime());
	}
	@Override
	public View getView(final int position, View convertview, final ViewGroup viewgroup) {
		// A null convertview means a fresh row, so the theme layout is inflated and its views
		// cached; otherwise the cached holder is reused.
		if (convertview == null) {
			convertview=setViewinfalte(themetype);
			viewholder = new ViewHolder();
			// Only these four themes look up an avatar view, matching the avatar branch further
			// down.
			if(themetype.equalsIgnoreCase("1")||themetype.equalsIgnoreCase("4")||themetype.equalsIgnoreCase("6")||themetype.equalsIgnoreCase("11")) {
				viewholder.userpic = (CircularImageView) convertview
						.findViewById(R.id.imageviewuser);
			}
			viewholder.Username=(TextView)convertview.findViewById(R.id.txtusername);
			viewholder.timecomment=(TextView) convertview.findViewById(R.id.timecomment);
			viewholder.responceText=(TextView) convertview.findViewById(R.id.txtUserResponce);
			viewholder.userimagelinear=(LinearLayout)convertview.findViewById(R.id.linearuserimage);
			viewholder.responceForComment=(LinearLayout)convertview.findViewById(R.id.responceforComment);
			viewholder.commentitemid=(CardView)convertview.findViewById(R.id.commentitemid);
			viewholder.attachment=(ImageView)convertview.findViewById(R.id.attaichmentview);
			viewholder.txtresponcername=(TextView)convertview.findViewById(R.id.txtresponcername);
			viewholder.timecommentResponce=(TextView)convertview.findViewById(R.id.timecommentResponce);
			viewholder.expandtv=(ExpandableTextView) convertview.findViewById(R.id.expand_text_view);
			if(themetype.equalsIgnoreCase("6")){

				viewholder.attaichmenttext = (TextView) convertview
						.findViewById(R.id.attaichmenttext);
			}else if(themetype.equalsIgnoreCase("7")){
				viewholder.txtUserStatus =(TextView) convertview.findViewById(R.id.txtUserStatus);
				viewholder.timecommentchange =(TextView) convertview.findViewById(R.id.timecommentchange);
			}


			if(themetype.equalsIgnoreCase("11")){
				viewholder.attachmenttext = (TextView) convertview
							.findViewById(R.id.attachmenttext);
				}

			// The tag carries the holder so the else branch can recover it when the row is
			// recycled.
			convertview.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertview.getTag();
		}
		if(themetype.equalsIgnoreCase("7")){
			// The shared-preference entry is keyed by the list position as a string, so it follows
			// the row index rather than the comment itself.
			String tempDatestatus=meHelpSharedPref.getChengeTimeStatus(position+"");

			viewholder.timecommentchange.setText(tempDatestatus);

			viewholder.txtUserStatus.setText(commentdetailAll.get(position).getCommentstatus());
			// Status matching ignores case: "open" and "closed" get their own colours, and any
			// other value gets the in-progress colour.
			if(commentdetailAll.get(position).getCommentstatus().equalsIgnoreCase("open")){
				viewholder.txtUserStatus.setTextColor(context.getResources().getColor(R.color.ticket_open));
			}else if(commentdetailAll.get(position).getCommentstatus().equalsIgnoreCase("closed")){
				viewholder.txtUserStatus.setTextColor(context.getResources().getColor(R.color.ticket_close));
			}else{
				viewholder.txtUserStatus.setTextColor(context.getResources().getColor(R.color.ticket_inprogress));
			}
		}
		else if(!themetype.equalsIgnoreCase("6")) {
			viewholder.Username.setText(commentdetailAll.get(position).getName());
		}
		if(themetype.equalsIgnoreCase("9")) {
			if (position % 2 == 0) {
				viewholder.commentitemid.setCardBackgroundColor(context.getResources().getColor(
						R.color.megohelp_maxim_color1));
			} else {
				// Inserts alpha 0x70 after the '#', e.g. "#3F51B5" becomes "#703F51B5", which
				// parseColor reads as a translucent ARGB tint for odd rows.
				String colorFire = theme_color.replace("#", "#70");
				System.out.println("FatchCommentAdapter.getView" + colorFire);
				viewholder.commentitemid.setCardBackgroundColor(Color.parseColor(colorFire));
			}
		}

		// The expand listener is empty, so expanding or collapsing changes only the view's own
		// state.
		viewholder.expandtv.setText(commentdetailAll.get(position).getComment());
		viewholder.expandtv.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
			@Override
			public void onExpandStateChanged(TextView textView, boolean isExpanded) {

			}
		});

		String imageIcon=commentdetailAll.get(position).getImageIcon();
		if(themetype.equalsIgnoreCase("11")||themetype.equalsIgnoreCase("4")||themetype.equalsIgnoreCase("1")||themetype.equalsIgnoreCase("6")) {
			// A value starting with "http" is loaded through ImageLoader; anything else is treated
			// as a local file path, and decodeFile returns null when it cannot decode it, which
			// clears the avatar.
			if (imageIcon.startsWith("http")) {
				imageloader.DisplayImage(imageIcon, context, viewholder.userpic);
			} else {
				Bitmap bmp = BitmapFactory.decodeFile(imageIcon);
				viewholder.userpic.setImageBitmap(bmp);
			}
		}
		// "NA" (any case) marks a comment without a reply. Because rows are recycled, the else
		// branch must set VISIBLE again.
		if(commentdetailAll.get(position).getResponce().equalsIgnoreCase("NA")){

			viewholder.responceForComment.setVisibility(View.GONE);
		}else{
			viewholder.responceForComment.setVisibility(View.VISIBLE);
			viewholder.responceText.setText(commentdetailAll.get(position).getResponce());
			viewholder.txtresponcername.setText(commentdetailAll.get(position).getResponcename());
			// The reply timestamp is stored as epoch milliseconds in text; a non-numeric value
			// throws NumberFormatException out of getView.
			long responceDate= Long.parseLong(commentdetailAll.get(position).getResponsecreate());
			// Theme 6 writes the reply age into timecomment, which the comment-date block further
			// down then overwrites for the same theme.
			if(themetype.equalsIgnoreCase("6")){
				if(getDaysDiff(responceDate) == 1){
					viewholder.timecomment.setText(context.getResources().getString(R.string.helper_today));
				}
				else {
					// The string takes the day count minus one, e.g. getDaysDiff 3 shows 2.
					viewholder.timecomment.setText(context.getString(R.string.helper_days_ago, getDaysDiff(responceDate) - 1));
				}
			}
			else{
				if(getDaysDiff(responceDate) == 1){
					viewholder.timecommentResponce.setText(context.getResources().getString(R.string.helper_today_nopara));
				}else{
					viewholder.timecommentResponce.setText(context.getString(R.string.helper_days_ago_nopara, getDaysDiff(responceDate)-1));
				}

			}
		}


// Theme 6 marks attachments only with a text label; the other themes toggle the attachment icon,
// and theme 11 also toggles its text label.
if(themetype.equalsIgnoreCase("6")) {

	if(commentdetailAll.get(position).getAttachment().equalsIgnoreCase("NA")){

	viewholder.attaichmenttext.setVisibility(View.GONE);
	}
	else{
		viewholder.attaichmenttext.setVisibility(View.VISIBLE);
	}

}
		else {
	if(commentdetailAll.get(position).getAttachment().equalsIgnoreCase("NA")){

		viewholder.attachment.setVisibility(View.GONE);

		if(themetype.equalsIgnoreCase("11")) {
			viewholder.attachmenttext.setVisibility(View.GONE);
		}
	}
	else{
		viewholder.attachment.setVisibility(View.VISIBLE);

		if(themetype.equalsIgnoreCase("11")) {
			viewholder.attachmenttext.setVisibility(View.VISIBLE);
			}
	}
		}
		// The creation time is read straight from the field and must hold epoch milliseconds.
		long	commentdate = Long.parseLong(commentdetailAll.get(position).created);
		if(themetype.equalsIgnoreCase("6")){
			if(getDaysDiff(commentdate) == 1){
				viewholder.timecomment.setText(context.getString(R.string.helper_today));
			}
			else {
				viewholder.timecomment.setText(context.getString(R.string.helper_days_ago, getDaysDiff(commentdate)-1));
			}

		}else if(themetype.equalsIgnoreCase("7")){
			// Theme 7 shows an absolute date instead of a relative age.
			viewholder.timecomment.setText(getDate(commentdate));
		}
		else{
			System.out.println("FatchCommentAdapter.getView==="+getDaysDiff(commentdate)+"==date=="+getDate(commentdate));
			if(getDaysDiff(commentdate) == 1){
				viewholder.timecomment.setText((context.getString(R.string.helper_today_nopara)));
			}else{
				viewholder.timecomment.setText((context.getString(R.string.helper_days_ago_nopara,getDaysDiff(commentdate)-1)));
			}
		}

// Attached for every theme and rebound on each getView call, so the click uses the current row's
// position. The fields are set before execute because onPreExecute runs synchronously inside
// execute on this thread and reads them.
viewholder.attachment.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View v) {
		UrlDownload=commentdetailAll.get(position).getAttachment();
		downloadimageName=commentdetailAll.get(position).getName();
		new MyAsyncTask().execute();

	}
});
		return convertview;
	}


	/**
	 * Maps theme codes to row layouts; several codes share a layout, and any code not listed falls
	 * to itemcommentdetail. Inflating with a null parent means the root's layout parameters from
	 * XML are not applied.
	 */
	private View setViewinfalte(String themetype){
		View view=null;
		switch (themetype) {
			case "1":
				view = layoutInflater.inflate(
						R.layout.itemcommentmaximdetail, null, false);
				break;
			case "2":
				view = layoutInflater.inflate(
						R.layout.itemcommentiluanadetail, null, false);
				break;
			case "3":
				view = layoutInflater.inflate(R.layout.itemcommentdetail, null, false);
				break;
			case "4":
				view = layoutInflater.inflate(R.layout.itemcommentmaximdetail, null, false);
				break;
			case "5":
					view = layoutInflater.inflate(R.layout.itemcommentiluanadetail, null, false);
				break;
				case "6":
					view = layoutInflater.inflate(R.layout.itemcommentpinterestdetail, null, false);
				break;
			case "7":
					view = layoutInflater.inflate(R.layout.itemcommentdetailtickets, null, false);
				break;
			case "9":
				view = layoutInflater.inflate(R.layout.itemcommentdetailthemefive, null, false);
				break;
			case "11":
				view = layoutInflater.inflate(R.layout.itemcommentdetailleofirst, null, false);
				break;
			case "12":
				view = layoutInflater.inflate(R.layout.itemcommentdetailleosecond, null, false);
				break;
			case "14":
				view = layoutInflater.inflate(R.layout.itemcommentdetail_trulia, null, false);
				break;
			case "15":
				view = layoutInflater.inflate(R.layout.itemcommentdetail_trulia, null, false);
				break;
			case "13":
				view = layoutInflater.inflate(R.layout.itemcommentdetail, null, false);
				break;
			default:
				view = layoutInflater.inflate(R.layout.itemcommentdetail, null, false);
				break;
		}
return view;

	}
	// downloads the attachment and opens it
	class MyAsyncTask extends AsyncTask<Void, Void, File> {
		/**
		 * Stays null unless the whole copy completes; onPostExecute treats null as failure.
		 */
		File fileToReturn = null;
		String result,filname;
		TextView tv;

		/**
		 * Built with the adapter's context when the task object is created, which happens on the
		 * attachment click.
		 */
		public ProgressDialog dialog = new ProgressDialog(context);

		MyAsyncTask() {
			dialog.setMessage("Loading...");
			dialog.setCancelable(true);
			dialog.setIndeterminate(true);

		}


		/**
		 * Runs on a worker thread. Any MalformedURLException or IOException, including one from
		 * the path check, is logged and leaves the result null.
		 */
		protected File doInBackground(Void... params) {
			try {
				URL url = new URL(UrlDownload);
				HttpURLConnection urlConnection = (HttpURLConnection) url
						.openConnection();
				urlConnection.setRequestMethod("GET");
				urlConnection.setDoOutput(false);

				// connect
				urlConnection.connect();

				// set the path where we want to save the file
				File dir = Environment.getExternalStorageDirectory();
				// The file is written directly into the external storage root, under the name
				// prepared in onPreExecute.
				if (!dir.exists()) {
					dir.mkdir();
				}

				File SDCardRoot = dir;

				// create a new file
				File file = new File(SDCardRoot, filname);
				// The row's name becomes part of the path, so a name resolving outside the root
				// aborts with null. Example: root /storage/emulated/0 with name "a/../../b.pdf"
				// resolves to /storage/emulated/b.pdf and is rejected.
				if (!isInsideDirectory(SDCardRoot, file)) {
					urlConnection.disconnect();
					return null;
				}

				// this will be used to write the downloaded data into the file

				FileOutputStream fileOutput = new FileOutputStream(file);

				// this will be used in reading the data from the internet
				InputStream inputStream = urlConnection.getInputStream();

				urlConnection.getContentLength();

				// create a buffer...
				byte[] buffer = new byte[1024];
				// read returns -1 at end of stream, which ends the loop; each chunk of up to 1024
				// bytes is written as received.
				int bufferLength = 0; // used to store a temporary size of the
				// buffer

				// now, read through the input buffer and write the contents to
				// the file
				while ((bufferLength = inputStream.read(buffer)) > 0) {
					fileOutput.write(buffer, 0, bufferLength);
				}
				// close the output stream when done
				fileOutput.close();
				// Reached only after the full copy and close succeed.
				fileToReturn = file;
			} catch (final MalformedURLException e) {
				e.printStackTrace();
			} catch (final IOException e) {
				e.printStackTrace();
			}

			return fileToReturn;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();


			// The extension is taken after the last '.'. For example, ".../a.pdf" gives "pdf", so
			// filname becomes name + ".pdf". Any other extension is appended as it is.
			result = UrlDownload.substring(UrlDownload.lastIndexOf('.') + 1)
					.trim();
			// These named cases lowercase the suffix, e.g. "PDF" gives ".pdf", while the else
			// branch keeps the original case, e.g. "JPG" stays ".JPG". With no '.' in the URL,
			// lastIndexOf gives -1 and the whole URL becomes the extension.
			if (result.equalsIgnoreCase("png")) {

				filname = downloadimageName + ".png";

			} else if (result.equalsIgnoreCase("txt")) {
					filname = downloadimageName + ".txt";

			} else if (result.equalsIgnoreCase("doc")) {
					filname = downloadimageName + ".doc";


			} else if (result.equalsIgnoreCase("pdf")) {
					filname = downloadimageName + ".pdf";

			} else {
					filname = downloadimageName + "." + result;
			}
			// Shown before the background work starts; onPostExecute dismisses it on both the
			// failure and success paths.
			dialog.show();


		}

		@Override
		protected void onPostExecute(final File result) {
			// On failure only the progress dialog is closed and nothing is opened.
			if (result == null) {
				dialog.dismiss();
				return;
			}
			File sdCard = new File(result.getAbsolutePath());
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			// Asks another app to view the file, typed by its extension through getMimeType.
			intent.setDataAndType(Uri.fromFile(sdCard), getMimeType(sdCard.getAbsolutePath()));
			context.startActivity(intent);

			dialog.dismiss();

		}

		/**
		 * Shows a themed confirmation naming the file; pressing OK dismisses it and opens the file
		 * the same way onPostExecute does.
		 */
		public void showPrompt(final File filepath) {

			final Dialog dialog = new Dialog(context,R.style.inapp_ThemeWithCorners);
			dialog.setContentView(R.layout.mehelpdialog);
			TextView msg = (TextView) dialog.findViewById(R.id.msg);
			msg.setText(context.getString(R.string.helper_openfile, filepath.getName()));
			Button btnSubmit = (Button) dialog.findViewById(R.id.dialog_ok);
			btnSubmit.setBackgroundColor(Color.parseColor(theme_color));
			btnSubmit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					File sdCard = new File(filepath.getAbsolutePath());
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(sdCard), getMimeType(sdCard.getAbsolutePath()));
					context.startActivity(intent);

				}
			});
			dialog.show();
		}

		/**
		 * Compares canonical paths, so ".." segments and links are resolved first. The trailing
		 * separator is appended so that a sibling such as /storage/emulated/0x does not pass as
		 * inside /storage/emulated/0.
		 */
		private boolean isInsideDirectory(File dir, File file) throws IOException {
			String dirPath = dir.getCanonicalPath();
			if (!dirPath.endsWith(File.separator)) {
				dirPath = dirPath + File.separator;
			}
			return file.getCanonicalPath().startsWith(dirPath);
		}

		private String getMimeType(String filepath) {

			String type = null;
			// Takes the text after the last '.' in the whole path, e.g. "/x/report.pdf" gives
			// "pdf" and "application/pdf"; an extension MimeTypeMap does not know yields null.
			String extension=filepath.split("\\.")[filepath.split("\\.").length-1];
			if (extension != null) {
				MimeTypeMap mime = MimeTypeMap.getSingleton();
				type = mime.getMimeTypeFromExtension(extension);
			}
			return type;
		}

	}
}
