/*
 * Builds the rows of a comment list from FetchCommentDetail entries. The row layout and content
 * are chosen by the global theme type, which is read once in the constructor. For new rows,
 * getView inflates a theme-specific layout through setLayoutInFlate and caches the child views in
 * a ViewHolder tag. It then fills in the name or ticket status, comment text, avatar, reply block,
 * attachment icon and a time label. The avatar, reply and attachment fields use the text "NA" to
 * mean absent. Under theme 1 a "more" link opens FetchAllCommentsMaxim with the whole list.
 */
package com.syrofen.megohelper.userFetchComment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.imageloader.ImageLoader;
import com.syrofen.megohelper.userFAQ.ExpandableTextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The Class FetchUserFaqAdapter.
 */
public class FetchUserFaqAdapter extends BaseAdapter {
	LayoutInflater layoutInflater;
	/**
	 * Reassigned on every getView call to the holder of the row being bound, so it only refers to
	 * the current row while that call runs.
	 */
	ViewHolder viewholder;
	Context context;
	ArrayList<FetchCommentDetail> commentdetailAll;
	ImageLoader imageloader;
	/**
	 * Copied once here, so a later change to HelpConstant.theme_type does not affect rows this
	 * adapter builds.
	 */
	int theme_type; 
	MeHelpSharedPref meHelpSharedPref;
	/**
	 * Instantiates a new fetch user faq adapter.
	 *
	 * @param context the context
	 * @param commentdetailAllnew the commentdetail all
	 */
	public FetchUserFaqAdapter(Context context,ArrayList<FetchCommentDetail> commentdetailAllnew) {
		this.context = context;
		commentdetailAll = commentdetailAllnew;
		layoutInflater = LayoutInflater.from(context);
		imageloader=new ImageLoader(context);
		theme_type=HelpConstant.theme_type;
		meHelpSharedPref = MeHelpSharedPref.getInstance(context);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {

		// Any non-empty list yields exactly one row, which is the first comment; an empty list
		// yields zero rows.
		if(commentdetailAll.size()>0){
			return 1;
		}
		else{
			return commentdetailAll.size();
		}		
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		// Returns the position number itself, not the FetchCommentDetail at that position.
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		long timedifferent = 0;

		// A new row is inflated with the theme layout and its child views are looked up once and
		// stored as the tag; a recycled row reuses that cached holder.
		if (convertView == null){
			convertView = setLayoutInFlate(theme_type);
			viewholder = new ViewHolder();
			viewholder.userpic =(ImageView)convertView.findViewById(R.id.imageviewuser);
			viewholder.Username =(TextView)convertView.findViewById(R.id.txtusername);
			viewholder.timecomment = (TextView)convertView.findViewById(R.id.timecomment);
			viewholder.responceText = (TextView)convertView.findViewById(R.id.txtUserResponce);
			viewholder.userimagelinear=(LinearLayout)convertView.findViewById(R.id.linearuserimage);	
			viewholder.responceForComment =(LinearLayout)convertView.findViewById(R.id.responceforComment);
			viewholder.attachmendidview=(ImageView)convertView.findViewById(R.id.attachmendidview);
			viewholder.textHouzz=(TextView)convertView.findViewById(R.id.houzmoreId);
			viewholder.userStatus=(TextView)convertView.findViewById(R.id.txtuserStatus);
			viewholder.usercommentexpand=	(ExpandableTextView)convertView.findViewById(R.id.expand_text_view);
			convertView.setTag(viewholder);
		}
		else{
			viewholder = (ViewHolder) convertView.getTag();
		}

		// Theme 1 colours the "more" link with the theme colour and opens a dialog showing the
		// full list, not just the one row shown here.
		if(theme_type==1){
			viewholder.textHouzz.setTextColor(Color.parseColor(HelpConstant.theme_color));
			viewholder.textHouzz.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					FetchAllCommentsMaxim fullcomment=new FetchAllCommentsMaxim(context,R.style.CustomDialog,commentdetailAll);
					fullcomment.show();
				}
			});
		}
		if(theme_type==7){
			// This view is looked up on every call because it is not cached when the holder is
			// first built.
			viewholder.timecommentchenge = (TextView)convertView.findViewById(R.id.timecommentchenge);
			viewholder.userStatus.setText(commentdetailAll.get(position).getCommentstatus());
			// The change-time text is read from shared preferences keyed by the row position as a
			// string, for example "0" for the first row.
			viewholder.timecommentchenge.setText(meHelpSharedPref.getChengeTimeStatus(""+position));
			// Status matching ignores case: "Open" gets the open colour, "CLOSED" the closed
			// colour, and anything else the in-progress colour.
			if(commentdetailAll.get(position).getCommentstatus().equalsIgnoreCase("open")){
				viewholder.userStatus.setTextColor(context.getResources().getColor(R.color.ticket_open));
			}else if(commentdetailAll.get(position).getCommentstatus().equalsIgnoreCase("closed")){
				viewholder.userStatus.setTextColor(context.getResources().getColor(R.color.ticket_close));
			}
			else{
				viewholder.userStatus.setTextColor(context.getResources().getColor(R.color.ticket_inprogress));
			}
		}
		else{
			viewholder.Username.setText(commentdetailAll.get(position).getName());
		}


		viewholder.usercommentexpand.setText(commentdetailAll.get(position).getComment());
		viewholder.usercommentexpand.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {

			@Override
			public void onExpandStateChanged(TextView textView, boolean isExpanded) {
			}
		});
		String url = commentdetailAll.get(position).getImageIcon();
		System.out.println("FetchUserFaqAdapter.getView>>>>>>"+url);
		// "NA" marks a missing picture
		if (!url.contains("NA")) {
			// Both http and https addresses go through the image loader; anything else is treated
			// as a local file path and decoded directly, and decodeFile returns null when it
			// cannot decode, which leaves the view without a bitmap.
			if (url.startsWith("http")) {
				imageloader.DisplayImage(url, context, viewholder.userpic);
			} else {
				Bitmap bit = BitmapFactory.decodeFile(url);
				viewholder.userpic.setImageBitmap(bit);
			} 
		}
		// A reply of "NA" in any letter case hides the whole reply block; otherwise the block is
		// shown with the reply text.
		if(commentdetailAll.get(position).getResponce().equalsIgnoreCase("NA")){
			viewholder.responceForComment.setVisibility(View.GONE);
		}else{
			viewholder.responceForComment.setVisibility(View.VISIBLE);
			viewholder.responceText.setText(commentdetailAll.get(position).getResponce());
		}
		if(commentdetailAll.get(position).getAttachment().equalsIgnoreCase("NA")){
			viewholder.attachmendidview.setVisibility(View.GONE);
		}else{
			viewholder.attachmendidview.setVisibility(View.VISIBLE);
		}
		// created must be epoch milliseconds as digits; any other text makes parseLong throw
		// NumberFormatException.
		long added = Long.parseLong(commentdetailAll.get(position).created);
		if (theme_type == 7) {
			viewholder.timecomment.setText(getDate(added));
		} else {
			// getDaysDiff counts started days plus one: a comment 5 hours old gives 0+1 = 1 and
			// shows "today", while one 30 hours old gives 1+1 = 2 and shows days-ago with 2-1 = 1.
			timedifferent = getDaysDiff(added);
			if (timedifferent == 1) {
				viewholder.timecomment.setText(context.getResources().getString(R.string.helper_today_nopara));
			} else {
				viewholder.timecomment.setText(context.getString(R.string.helper_days_ago_nopara, timedifferent - 1));
			}
		}

		return convertView;
	}

	/**
	 * Change date time format.
	 *
	 * @param date the date
	 * @return the time in milliseconds, or 0 if the date cannot be parsed
	 */
	public long changeDateTimeFormat(String date )
	{
		// Parses text of the form "yyyy-MM-dd HH:mm:ss" in the default time zone and returns epoch
		// milliseconds, or 0 when parsing fails.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		long dateinmilies =0;
		Date datevalue = null;
		try {
			datevalue = dateFormat.parse(date);
			dateinmilies = datevalue.getTime();
		} catch (ParseException e1) {
			e1.printStackTrace();
		}

		return dateinmilies;

	}

	/**
	 * Gets the days diff.
	 *
	 * @param olrtime the olrtime
	 * @return the days diff
	 */
	@SuppressLint("NewApi")
	public long getDaysDiff(long olrtime){
		long numOfDays = 0;
		// Integer division truncates partial days, and a timestamp in the future makes the
		// difference negative.
		numOfDays=System.currentTimeMillis() - olrtime;
		numOfDays=numOfDays/(1000 * 60 * 60 * 24);
		numOfDays+=1;
		return numOfDays; 

	}


	/**
	 * Adds the more text.
	 *
	 * @param txt the txt
	 * @param str the str
	 */
	private void addMoreText(TextView txt, String str) {
		if (str.length() > 0) {
			// substring(0, 0) is always empty, so for any non-empty input only the coloured
			// "more..." HTML is shown; an empty input sets empty text.
			String value = str.substring(0, 0)	+ "<font color='" + "#f6872d"+ "' size='" + "14" + "'>\t"	+ "more..."	+ "</font>";
			txt.setText(Html.fromHtml(value));
		} else {
			txt.setText(str);
		}
	}

	/**
	 * Sets the layout in flate.
	 *
	 * @param themetypepassed the themetypepassed
	 * @return the view
	 */
	private View setLayoutInFlate(int themetypepassed){
		View convertview;
		// Themes 1, 7, 12 and 13 each have their own row layout, and every other theme falls back
		// to itemrecentcomment. Inflating with a null parent means the row's layout params are not
		// taken from the list.
		switch (themetypepassed){
		case 1:
			convertview = layoutInflater.inflate(R.layout.itemrecentcommenthouz, null, false);
			break;
		case 7:
			convertview = layoutInflater.inflate(R.layout.itemrecentticket, null, false);
			break;
		case 12:
			convertview = layoutInflater.inflate(R.layout.itemrecentcomment_leosecond, null, false);
			break;
		case 13:
			convertview = layoutInflater.inflate(R.layout.item_reccentcomment_maximtwo, null, false);
			break;
		default:
			System.out.println("FetchUserFaqAdapter.setLayoutInFlate<<<<<<<<<<");
			convertview = layoutInflater.inflate(R.layout.itemrecentcomment, null, false);
			break;
		}
		return convertview;
	}
	private String getDate(long timeStamp){

		// Formats with a two-digit day, full month name and four-digit year, separated by dots,
		// using the default locale and time zone.
		DateFormat sdf = new SimpleDateFormat("dd.MMMM.yyyy");
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timeStamp);
		return sdf.format(cal.getTime());
	}
	
	/**
	 * Caches a row's child views so a recycled row skips the findViewById lookups.
	 */
	public static class ViewHolder{
		ImageView userpic,attachmendidview;
		TextView Username;
		TextView usercomment;
		ExpandableTextView usercommentexpand;
		TextView timecomment;
		TextView timecommentchenge;
		LinearLayout userimagelinear;
		TextView responceText;
		LinearLayout responceForComment;
		TextView textHouzz;
		TextView userStatus;
	}

}
