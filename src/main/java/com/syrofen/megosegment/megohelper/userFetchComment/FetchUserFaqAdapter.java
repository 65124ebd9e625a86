/*
 * Binds comments to list rows as a preview: getCount exposes at most one row. getView inflates a
 * layout chosen by theme type, caches its child views in a ViewHolder kept in the view tag, and
 * fills in the name, expandable comment text, avatar, reply panel, attachment icon and an age
 * label. Under theme 1 the row's "more" text is tinted with the theme colour and opens
 * FetchAllCommentsMaxim with the full list.
 */
package com.syrofen.megosegment.megohelper.userFetchComment;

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

import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.HelpConstant;
import com.syrofen.megosegment.megohelper.imageloader.ImageLoader;
import com.syrofen.megohelper.userFAQ.ExpandableTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class FetchUserFaqAdapter extends BaseAdapter {

    ViewHolder viewholder;
    Context context;
    ArrayList<FetchCommentDetail> commentdetailAll;
    LayoutInflater layoutInflater;
    ImageLoader imageloader;
    /**
     * A copy taken in the constructor: a later change to HelpConstant.theme_type does not alter
     * the layout or click behaviour of this adapter.
     */
    int theme_type;


    public FetchUserFaqAdapter( Context context  ,ArrayList<FetchCommentDetail> commentdetailAll) {

        this.context = context ;
        this.commentdetailAll = commentdetailAll;
        layoutInflater  = LayoutInflater.from(context);
        imageloader=new ImageLoader(context);
        theme_type=HelpConstant.theme_type;

    }

    @Override
    public int getCount() {
        // only a single comment is previewed; the rest is shown in the dialog
        return commentdetailAll.size() >0 ? 1 : commentdetailAll.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed as an Integer, not the FetchCommentDetail at that
        // position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        // A new row is inflated and its views looked up once; a recycled row already carries its
        // holder in the tag, and since the layout depends only on the fixed theme_type, it has the
        // expected children.
        if(view==null)
        {

             view=setLayoutInFlate(theme_type);
            viewholder=new ViewHolder();
            viewholder.userpic=(ImageView)view.findViewById(R.id.imageviewuser);
            viewholder.Username=(TextView)view.findViewById(R.id.txtusername);
            viewholder.timecomment=(TextView)view.findViewById(R.id.timecomment);
            viewholder.responceText=(TextView)view.findViewById(R.id.txtUserResponce);
            viewholder.userimagelinear=(LinearLayout)view.findViewById(R.id.linearuserimage);
            viewholder.responceForComment=(LinearLayout)view.findViewById(R.id.responceforComment);
            viewholder.attachmendidview=(ImageView)view.findViewById(R.id.attachmendidview);
            viewholder.textHouzz = (TextView) view.findViewById(R.id.houzmoreId);
            viewholder.usercommentexpand = (ExpandableTextView) view.findViewById(R.id.expand_text_view);
            view.setTag(viewholder);
        }
        else
        {
            viewholder=(ViewHolder)view.getTag();
        }
        if(theme_type==1) {
            viewholder.textHouzz.setTextColor(Color.parseColor(HelpConstant.theme_color));
            // The listener is replaced on each bind, and the dialog receives the adapter's whole
            // list, not only the previewed row.
            viewholder.textHouzz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FetchAllCommentsMaxim maximDialog = new FetchAllCommentsMaxim(context, R.style.CustomDialog,commentdetailAll);
                    maximDialog.show();

                }
            });


        }

        viewholder.Username.setText(commentdetailAll.get(i).getName());

        viewholder.usercommentexpand.setText(commentdetailAll.get(i).getComment());
        viewholder.usercommentexpand.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {
            }
        });

        String imagepath=commentdetailAll.get(i).getImageIcon();
        // The prefix test also accepts https URLs, which go to ImageLoader; anything else is
        // treated as a local file path, and a file BitmapFactory cannot decode yields null,
        // leaving the image empty.
        if(imagepath.startsWith("http"))
        {
            imageloader.DisplayImage(imagepath,context,viewholder.userpic);
        }
        else
        {
            Bitmap bitmap=BitmapFactory.decodeFile(imagepath);
            viewholder.userpic.setImageBitmap(bitmap);
        }

        if(commentdetailAll.get(i).getResponce().equalsIgnoreCase("NA")){
            viewholder.responceForComment.setVisibility(View.GONE);
        }else {
            viewholder.responceForComment.setVisibility(View.VISIBLE);
            viewholder.responceText.setText(commentdetailAll.get(i).getResponce());

        }
        if(!commentdetailAll.get(i).getAttachment().equalsIgnoreCase("NA")){
            viewholder.attachmendidview.setVisibility(View.VISIBLE);
        }else {

            viewholder.attachmendidview.setVisibility(View.GONE);

        }


        String dateStr = commentdetailAll.get(i).created;
        long convertDate = Long.parseLong(dateStr);
        // Example: a comment 30 hours old gives 108,000,000 ms / 86,400,000 = 1 whole day, so
        // getDaysDiff returns 2 and the days-ago string is formatted with 1; anything under 24
        // hours returns 1 and shows the today text.
        long diff=getDaysDiff(convertDate);

        if(diff==1) {
            viewholder.timecomment.setText(context.getResources().getString(R.string.segment_helper_today_nopara));
        }
        else {
            viewholder.timecomment.setText(context.getString(R.string.segment_helper_days_ago_nopara ,diff-1));
        }


        return view;
    }
    public long changeDateTimeFormat(String string){
        long value=0;
        // Parses text in the pattern yyyy-MM-dd HH:mm:ss, with US locale and the device's default
        // time zone, into epoch milliseconds; text that does not match logs the ParseException and
        // returns 0.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            Date d = f.parse(string);
            value = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return value;
    }
    // whole days since the given time, plus one (1 means today)
    @SuppressLint("NewApi")
    public long getDaysDiff(long date){
        final long oneDayInMilli = (long) 1000 * 60 * 60 * 24;
        long now = System.currentTimeMillis();
        long diff=now-date;
        // Division truncates toward zero, so 47 hours counts as 1 day, and a time up to a day in
        // the future also counts as 0.
        long count=diff/oneDayInMilli;
        return count+1;

    }

    private void addMoreText( final TextView textView , String textViewText) {

        int showLength = 0;
        final String txt = textViewText;
        // Text longer than showLength is cut to its first showLength characters and followed by an
        // orange "more..." marker rendered through Html.fromHtml; with showLength at 0, any
        // non-empty text shows only the marker, and empty text is set unchanged.
        if (txt.length() > showLength) {
            textView.setText(Html.fromHtml(txt.substring(0, showLength) + "<font color='#f6872d' size='14'>\tmore...</font>"));
        }
        else {
            textView.setText(textViewText);
        }
    }

    /**
     * Themes 1, 12 and 13 each have their own row layout; theme 2 and every other value use
     * segment_itemrecentcomment.
     */
    private View setLayoutInFlate(int theme_type) {

        View viewof;
        if (theme_type == 1) {
            viewof = layoutInflater.inflate(R.layout.segment_itemrecentcommenthouz, null, false);
        } else if (theme_type == 2) {
            viewof = layoutInflater.inflate(R.layout.segment_itemrecentcomment, null, false);

        } else if (theme_type == 12) {

            viewof = layoutInflater.inflate(R.layout.segment_itemrecentcomment_leosecond, null, false);
        } else if (theme_type == 13) {
            viewof = layoutInflater.inflate(R.layout.segment_item_reccentcomment_maximtwo, null, false);
        }else {
            viewof = layoutInflater.inflate(R.layout.segment_itemrecentcomment, null, false);
        }
        return viewof;
    }



   /**
    * Holds the row's child views so that a recycled row can be rebound without findViewById.
    */
   public static class ViewHolder
    {
        TextView Username;
        ImageView userpic,attachmendidview;
        TextView usercomment,timecomment,responceText,textHouzz;
        LinearLayout userimagelinear,responceForComment;
        ExpandableTextView usercommentexpand;
    }
}
