/*
 * Binds a list of comment records to rows whose layout and visible parts depend on a theme code
 * string. A tap on a row's attachment image downloads that attachment to external storage and
 * opens it with an ACTION_VIEW intent. getView inflates a layout chosen by setViewinfalte, caches
 * its views in a ViewHolder stored as the row tag, and refills every field on each call so
 * recycled rows show the current item. The click handler writes the attachment URL and comment
 * name into adapter fields that MyAsyncTask then reads, so those fields must be set before the
 * task is executed.
 */
package com.syrofen.megosegment.megohelper.userFetchComment;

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

import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.HelpConstant;
import com.syrofen.megosegment.megohelper.imageloader.ImageLoader;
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
import java.util.Date;
import java.util.Locale;

public class FatchCommentAdapter extends BaseAdapter {
	Context context;
	ArrayList<FetchCommentDetail> commentdetailAll;
	/**
	 * Holds the holder of the row being bound; getView reassigns it on every call, so it only
	 * refers to the current row inside that call.
	 */
	ViewHolder viewholder;
	LayoutInflater layoutInflater;
	ImageLoader imageloader;
	/**
	 * Input for MyAsyncTask, written by the attachment click handler just before each task is
	 * started.
	 */
	String UrlDownload, downloadimageName;
	/**
	 * Theme code such as "6" or "11"; it selects the row layout and which optional views are
	 * looked up and filled.
	 */
	String themetype;
	String theme_color;

	public FatchCommentAdapter(Context context,
			ArrayList<FetchCommentDetail> commentdetailAll, String themetype) {    
		this.context = context;
		this.commentdetailAll = commentdetailAll;
		this.themetype = themetype;
		layoutInflater = LayoutInflater.from(context);
		imageloader = new ImageLoader(context);
		theme_color=HelpConstant.theme_color;
	}

	@Override
	public int getCount() {
		// Check Condition for get Size
		return commentdetailAll.size() > 0 ? commentdetailAll.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the FetchCommentDetail stored at it.
		return position;
	}  

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override  
	public View getView(final int position, View convertView, ViewGroup parent) { 
		View view = convertView;
		// A null convertView means there is no recycled row, so a new one is inflated and its
		// views are looked up once.
		if (view == null) {
			// Inflate the row layout for the current theme
			view = setViewinfalte(themetype);
			viewholder = new ViewHolder();

			// Set id with Fetch Comment AllTHemeS
			if (themetype.equalsIgnoreCase("1") 
					|| themetype.equalsIgnoreCase("4")
					|| themetype.equalsIgnoreCase("6")
					|| themetype.equalsIgnoreCase("11")) {

				// user picture only exists in these theme layouts
				viewholder.userpic = (CircularImageView) view.findViewById(R.id.imageviewuser);
			}

			// Set Id for name and Time simiulation
			viewholder.Username = (TextView) view.findViewById(R.id.txtusername);
			viewholder.timecomment = (TextView) view.findViewById(R.id.timecomment);
			
			// Set id for get user responce and responce simiullation
			viewholder.responceText = (TextView) view.findViewById(R.id.txtUserResponce);
			viewholder.userimagelinear = (LinearLayout) view.findViewById(R.id.linearuserimage);
			viewholder.responceForComment = (LinearLayout) view.findViewById(R.id.responceforComment);
			viewholder.commentitemid=(CardView)view.findViewById(R.id.commentitemid);
			
			// set id for get attachment
			viewholder.attachment = (ImageView) view.findViewById(R.id.attaichmentview);
			viewholder.txtresponcername = (TextView) view.findViewById(R.id.txtresponcername);
			viewholder.timecommentResponce=(TextView)view.findViewById(R.id.timecommentResponce);		
			// expandable comment text
			viewholder.expandtv=(ExpandableTextView)view.findViewById(R.id.expand_text_view);
			
			// pinterest 
			if (themetype.equalsIgnoreCase("6")) {
				// Themes 6 and 11 use different ids for their attachment label, so each is looked
				// up only for its own theme and the other field stays null.
				viewholder.attaichmenttext = (TextView) view.findViewById(R.id.attaichmenttext);
			}

			if (themetype.equalsIgnoreCase("11")) {         
				viewholder.attachmenttext = (TextView) view.findViewById(R.id.attachmenttext);
			}

			// Storing the holder as the tag lets a recycled row skip the findViewById calls.
			view.setTag(viewholder);

		} else {
			// get Tag View
			viewholder = (ViewHolder) view.getTag();
		}

		// alternate card colors for theme 9
		if (themetype.equalsIgnoreCase("9")) {
			// Both branches set a color because a recycled card keeps the color of the row it
			// showed before; positions 0, 2, 4 get the first color and 1, 3, 5 the second.
			if (position%2==0) {    
				viewholder.commentitemid.setCardBackgroundColor(context.getResources().getColor(R.color.segment_megohelp_maxim_color1));
			} else {
				viewholder.commentitemid.setCardBackgroundColor(context.getResources().getColor( R.color.segment_theme_blue_fivelistodd));  
			}
		}

		// set Name on USER side
		viewholder.Username.setText(commentdetailAll.get(position).getName());
        
		// set comment
		viewholder.expandtv.setText(commentdetailAll.get(position).getComment());
		viewholder.expandtv.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
			
			@Override
			public void onExpandStateChanged(TextView textView, boolean isExpanded) {
			}
		});

		// Set user icon  with Circle for user
		String imageIcon = commentdetailAll.get(position).getImageIcon();
		if (themetype.equalsIgnoreCase("11") || themetype.equalsIgnoreCase("4")
				|| themetype.equalsIgnoreCase("1") || themetype.equalsIgnoreCase("6")) {
			// Icons starting with http go through ImageLoader; anything else is treated as a local
			// file path and decoded directly.
			if (imageIcon.startsWith("http")) {
				imageloader.DisplayImage(imageIcon, context, viewholder.userpic);
			} else {
				Bitmap photo = BitmapFactory.decodeFile(imageIcon);
				viewholder.userpic.setImageBitmap(photo);
			}
		}

		// Check user responce on  here and set visibility accorindly
		if (commentdetailAll.get(position).getResponce().equalsIgnoreCase("NA")) {
			// The string NA marks a comment with no response; the block is hidden here and shown
			// again in the other branch, since the row may be recycled.
			viewholder.responceForComment.setVisibility(View.GONE);
		} else {
			viewholder.responceForComment.setVisibility(View.VISIBLE);
			// set responce message
			viewholder.responceText.setText(commentdetailAll.get(position).getResponce());
			// set responce user name
			viewholder.txtresponcername.setText(commentdetailAll.get(position).getResponcename());

			// Parsed as epoch milliseconds, because getDaysDiff subtracts it from
			// System.currentTimeMillis; text that is not a whole number makes parseLong throw.
			long timecomment=Long.parseLong(commentdetailAll.get(position).getResponsecreate());	
			if (themetype.equalsIgnoreCase("6")) {
				// getDaysDiff adds one to the whole days elapsed, so subtracting one gives the
				// elapsed count: 30 hours ago gives 1 + 1 - 1 = 1, and anything under 24 hours
				// gives 0, shown as today.
				long daysDiff=(getDaysDiff(timecomment)-1);

				if (daysDiff==0) {
					viewholder.timecomment.setText(context.getResources().getString(R.string.segment_helper_today));
				} else {
					viewholder.timecomment.setText(context.getString(R.string.segment_helper_days_ago, daysDiff));
				}  
			} else {
				long daysDiff=(getDaysDiff(timecomment)-1);
				if (daysDiff==0) { 
					viewholder.timecommentResponce.setText(context.getResources().getString(R.string.segment_helper_today_nopara));
				} else {
					viewholder.timecommentResponce.setText(context.getString(R.string.segment_helper_days_ago_nopara, daysDiff));
				} 
			}
		}

		// set here attachmenet on No attachment
	
		if (themetype.equalsIgnoreCase("6")) {//pinterest
			// Theme 6 shows only a text label for an attachment; NA means there is none.
			if (!commentdetailAll.get(position).getAttachment().equalsIgnoreCase("NA")) {
				viewholder.attaichmenttext.setVisibility(View.VISIBLE);	
			} else {
				viewholder.attaichmenttext.setVisibility(View.GONE);	
			}
		} else {
			if (!commentdetailAll.get(position).getAttachment().equalsIgnoreCase("NA")) {
				viewholder.attachment.setVisibility(View.VISIBLE);
				// Theme 11 also has a text label beside the attachment image, toggled together
				// with it.
				if (themetype.equalsIgnoreCase("11")) {//leofirst
					viewholder.attachmenttext.setVisibility(View.VISIBLE);
				}
			} else {
				if (themetype.equalsIgnoreCase("11")) {//leofirst
					viewholder.attachmenttext.setVisibility(View.GONE);
				}
				viewholder.attachment.setVisibility(View.GONE);
			}       
		} 
		// set UserComment Time 
		long timecomment=Long.parseLong(commentdetailAll.get(position).created);
		if (themetype.equalsIgnoreCase("6")) {
			// getdiff for pinterest daysa go
			long daysDiff=(getDaysDiff(timecomment)-1);
			if (daysDiff==0) {
				viewholder.timecomment.setText(context.getString(R.string.segment_helper_today));
			} else {
				viewholder.timecomment.setText(context.getString(R.string.segment_helper_days_ago, daysDiff));
			}      
		} else {
			long daysDiff=(getDaysDiff(timecomment)-1);
			if (daysDiff==0) {
				viewholder.timecomment.setText(context.getString(R.string.segment_helper_today_nopara));
			} else {
				viewholder.timecomment.setText(context.getString(R.string.segment_helper_days_ago_nopara, daysDiff));
			}    
		}     
 
		// download Attachment on User side using ASync Task
		viewholder.attachment.setOnClickListener(new View.OnClickListener() {
			@Override  
			public void onClick(View v) {  
				// These fields must be set before execute, because onPreExecute reads them as soon
				// as the task starts.
				UrlDownload=commentdetailAll.get(position).getAttachment();
				downloadimageName=commentdetailAll.get(position).getName();
				// set View for attaichment on click
				new MyAsyncTask().execute();
			}
		});
		return view;
	}

	// create view in inflter
	private View setViewinfalte(String themetype) {
		// Themes 1 and 4, 2 and 5, and 14 and 15 share layouts, and any unlisted code gets the
		// default one. Inflating with no parent and attach false returns the bare row view.
		switch (themetype) {
		case "1":
			return layoutInflater.inflate(R.layout.segment_itemcommentmaximdetail, null,false);

		case "4":
			return layoutInflater.inflate(R.layout.segment_itemcommentmaximdetail, null,false);

		case "6":
			return layoutInflater.inflate(R.layout.segment_itemcommentpinterestdetail, null,false);

		case "11":
			return layoutInflater.inflate(R.layout.segment_itemcommentdetailleofirst, null,false);
			
		case "12":
			return layoutInflater.inflate(R.layout.segment_itemcommentdetailleosecond, null,false);
			
		case "2":
			return layoutInflater.inflate(R.layout.segment_itemcommentiluanadetail, null,false);	
			
		case "5":
			return layoutInflater.inflate(R.layout.segment_itemcommentiluanadetail, null,false);
			
		case "9":
			return layoutInflater.inflate(R.layout.segment_itemcommentdetailthemefive, null,false);
			
		case "14":
			return layoutInflater.inflate(R.layout.segment_itemcommentdetail_trulia, null,false);	
			
		case "15":
			return layoutInflater.inflate(R.layout.segment_itemcommentdetail_trulia, null,false);	
			
		default:
			return layoutInflater.inflate(R.layout.segment_itemcommentdetail, null,false); 
		}
	}

	// ViewHolder holding the views of one comment row
	public static class ViewHolder {
		ImageView attachment;
		TextView attaichmenttext,usercomment,responceText,timecomment,
		Username,txtresponcername,timecommentResponce,attachmenttext;
		CircularImageView userpic;   
		LinearLayout userimagelinear, responceForComment;
		CardView commentitemid;
		ExpandableTextView expandtv;
	}

	// Async Task to download file from URL on click
	class MyAsyncTask extends AsyncTask<Void, Void, File> {
		/**
		 * Stays null unless the whole download completes, so any failure hands null to
		 * onPostExecute.
		 */
		File fileToReturn = null;
		String result;
		/**
		 * Built with the adapter's context when the task is constructed, so each tap gets its own
		 * dialog.
		 */
		public ProgressDialog dialog = new ProgressDialog(context);  
		TextView tv;  
		String filname; 

		MyAsyncTask() { 
			dialog.setMessage("Loading...");
			dialog.setCancelable(true);
			dialog.setIndeterminate(true);
		}

		// Open the downloaded file
		@Override
		protected void onPostExecute(File result) {
			// A null result means the download failed; the dialog is closed and nothing is opened.
			if (result == null) {
				dialog.dismiss();
				return;
			}
			File file = new File(result.getAbsolutePath());
			Intent intent = new Intent();
			intent.setAction(android.content.Intent.ACTION_VIEW);
			// The MIME type comes from the file's extension, which matches the name built in
			// onPreExecute.
			intent.setDataAndType(Uri.fromFile(file),
					getMimeType(file.getAbsolutePath()));
			context.startActivity(intent);
			dialog.dismiss();   
		}

		// Execute before BackgroundProcess
		@Override
		protected void onPreExecute() {  
			super.onPreExecute();  
			// The extension is the text after the last dot of the URL. Any other extension is
			// appended as it is.
			result=UrlDownload.substring(UrlDownload.lastIndexOf('.') + 1).trim();
			// Example: an attachment ending in report.PDF gives PDF, which matches pdf ignoring
			// case, so a comment name of user yields user.pdf.
			if (result.equalsIgnoreCase("png")) {  
				filname=downloadimageName+".png";    
			} else if (result.equalsIgnoreCase("txt")) {
				filname=downloadimageName+".txt";
			} else if (result.equalsIgnoreCase("doc")) {
				filname=downloadimageName+".doc";

			} else if (result.equalsIgnoreCase("pdf")) {
				filname=downloadimageName+".pdf";
			} else {
				filname=downloadimageName+"."+result;
			}
			// Shown on the main thread before doInBackground starts; both paths through
			// onPostExecute dismiss it.
			dialog.show();
		}

		@Override
		protected File doInBackground(Void... arg0) {
			try {
				URL url = new URL(UrlDownload);
				HttpURLConnection c = (HttpURLConnection) url.openConnection();
				c.setRequestMethod("GET"); 
				c.setDoOutput(false);
				c.connect();

				// set here Downaload path on External Storage
				File extStorageDirectory = Environment.getExternalStorageDirectory();
				if (!extStorageDirectory.exists())
					extStorageDirectory.mkdir();
				File outputFile = new File(extStorageDirectory, filname);
				// Both paths are made canonical so that any ../ parts in the name, which comes
				// from the comment's name, are resolved before comparing; a name that leaves the
				// storage directory throws, and the task returns null.
				String basePath = extStorageDirectory.getCanonicalPath();
				String outputPath = outputFile.getCanonicalPath();
				// A separator is appended to the base before the prefix test so that a sibling
				// directory whose name merely starts with the base name does not pass.
				if (!outputPath.startsWith(basePath.endsWith(File.separator)
						? basePath : basePath + File.separator)) {
					throw new IOException("Invalid file name: " + filname);
				}
				FileOutputStream fos = new FileOutputStream(outputFile);
				InputStream is = c.getInputStream();
				c.getContentLength();

				// Declareation for File download
				byte[] buffer = new byte[1 * 1024];
				int len1 = 0;

				// downlaod here
				while ((len1 = is.read(buffer)) > 0) {
					fos.write(buffer, 0, len1);
				}
				fos.close();
				// Assigned only after the stream is closed, so an exception during the copy leaves
				// the result null.
				fileToReturn = outputFile;
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return fileToReturn;
		}

		// Open Prompt with Ok button for force user to click on button
		public void showPrompt(final File filepath) {
			// Shows a themed dialog naming the file; its OK button closes the dialog and opens the
			// file with the same ACTION_VIEW intent as onPostExecute.
			final Dialog dialog = new Dialog(context,
					R.style.megohelper_ThemeWithCorners);
			dialog.setContentView(R.layout.segment_mehelpdialog);
			TextView msg = (TextView) dialog.findViewById(R.id.msg);
			msg.setText(context.getString(R.string.segment_helper_openfile,
					filepath.getName()));  
			Button okbtn = (Button) dialog.findViewById(R.id.dialog_ok);
			okbtn.setBackgroundColor(Color.parseColor(theme_color));
			okbtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Open Downloaded  file here on click
					dialog.dismiss();
					File file = new File(filepath.getAbsolutePath());
					Intent intent = new Intent();
					intent.setAction(android.content.Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(file),
							getMimeType(file.getAbsolutePath()));
					context.startActivity(intent);
				}
			}); 

			dialog.show();
		}

		// get MIME TYPE
		private String getMimeType(String filePath) {
			MimeTypeMap myMime;
			// The extension is the text after the last dot of the whole path, or the whole path if
			// it has no dot; an unknown extension gives a null type, which is passed on.
			String[] extArray = filePath.split("\\.");
			String mimeType = null;
			String extension = extArray[extArray.length - 1];
			if (extension != null) {
				myMime = MimeTypeMap.getSingleton();
				mimeType = myMime.getMimeTypeFromExtension(extension);
			}
			return mimeType;
		}
	}

	public long changeDateTimeFormat(String createtime)
	{
		// Stays 0 when the text does not match the pattern, so callers get the epoch start instead
		// of an exception.
		long timemili=0L; 

		// Expects year-month-day then hour:minute:second in 24-hour form; Locale.US keeps parsing
		// independent of the device language.
		SimpleDateFormat srcdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.US);   

		try {            
			Date date = srcdf.parse(createtime); 
			timemili=date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}	
        
		return timemili;
	}
	@SuppressLint("NewApi")
	public long getDaysDiff(long time)
	{
		long second=1000;
		long minute=60;
		long hour=60;
		long day=24;
		// Elapsed milliseconds divided by 86,400,000 give truncated whole days, then one is added.
		// A time 10 hours ago gives 0 + 1 = 1, and a time less than a day in the future also gives
		// 1, since integer division truncates toward zero.
		long diff=System.currentTimeMillis()-time;
		diff=diff/(second*minute*hour*day);
		diff=diff+1;
		return diff;
	}
}
